/*
 * Maps one row of table CENCMB_COMPRPAGO_REGUL_DET onto an object and writes it back through JDBC.
 * Each column is kept as a value, a Null flag and a Modified flag. The setters mark columns as
 * modified, and insert and update build their SQL from those columns only, while insertAll always
 * writes every column. OPTIMIST_LOCK works as a version counter: both inserts write 1, update
 * writes the next value and matches the old one in its WHERE clause, and delete matches it too, so
 * a stale object gets GcgcCorruptedRegisterException instead of silently overwriting. read, search
 * and loadResultSet build objects from query rows, the static count, sum, max and min helpers run
 * aggregates over caller-supplied WHERE text, and newId takes the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * For every column the Null flag starts true and the Modified flag starts false, so a fresh object
 * reads as all-null and writes nothing to insert or update until setters run.
 */
public class CencmbComprpagoRegulDet {


// column - N_COMPRPAGO_REGUL_DET 
   private long nComprpagoRegulDet;

   /**
    * While this is true the getter returns 0, so callers must check isNullNComprpagoRegulDet to
    * tell a stored zero from SQL NULL.
    */
   private boolean nComprpagoRegulDetNull = true;

   /**
    * Set by both the setter and setNull; insert, update and loadResultSet leave it as it is, so
    * once set it keeps the column in every later insert or update from this object.
    */
   private boolean nComprpagoRegulDetModified;

// column - N_USUARIO 
   private long nUsuario;

   private boolean nUsuarioNull = true;

   private boolean nUsuarioModified;

// column - FEC_HOR_ACT 
   private Date fecHorAct;

   private boolean fecHorActNull = true;

   private boolean fecHorActModified;

// column - OPTIMIST_LOCK 
   private long optimistLock;

   /**
    * Holds the lock value that update and delete put in their WHERE clause; insert, insertAll and
    * a successful update overwrite it.
    */
   private boolean optimistLockNull = true;

   private boolean optimistLockModified;

// column - N_COMPRPAGO_REGUL 
   private long nComprpagoRegul;

   private boolean nComprpagoRegulNull = true;

   private boolean nComprpagoRegulModified;

// column - VALOR_PRECIO_REG 
   private double valorPrecioReg;

   private boolean valorPrecioRegNull = true;

   private boolean valorPrecioRegModified;

// column - N_CONT_COMB_PRECIOS 
   private long nContCombPrecios;

   private boolean nContCombPreciosNull = true;

   private boolean nContCombPreciosModified;

// column - N_CONT_COMB_PRECIOS_MARCO 
   private long nContCombPreciosMarco;

   private boolean nContCombPreciosMarcoNull = true;

   private boolean nContCombPreciosMarcoModified;

   public long getNComprpagoRegulDet() {
      return nComprpagoRegulDet;
   }

   /**
    * Any value, zero included, clears the Null flag and marks the column for the next insert or
    * update.
    */
   public void setNComprpagoRegulDet(long _nComprpagoRegulDet) {
      nComprpagoRegulDet = _nComprpagoRegulDet;
      nComprpagoRegulDetModified = true;
      nComprpagoRegulDetNull = false;
   }

   /**
    * Stores 0 and marks the column modified, so the next insert or update binds SQL NULL rather
    * than leaving the column out.
    */
   public void setNullNComprpagoRegulDet() {
      nComprpagoRegulDet = 0;
      nComprpagoRegulDetModified = true;
      nComprpagoRegulDetNull = true;
   }

   /**
    * Delegates to sumByCriteria; _where is raw SQL placed after WHERE, and a null or blank one
    * sums the whole table.
    */
   public static double sumNComprpagoRegulDet(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "N_COMPRPAGO_REGUL_DET");
   }

   public boolean isNullNComprpagoRegulDet() {
      return nComprpagoRegulDetNull;
   }

   public long getNUsuario() {
      return nUsuario;
   }

   public void setNUsuario(long _nUsuario) {
      nUsuario = _nUsuario;
      nUsuarioModified = true;
      nUsuarioNull = false;
   }

   public void setNullNUsuario() {
      nUsuario = 0;
      nUsuarioModified = true;
      nUsuarioNull = true;
   }

   public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "N_USUARIO");
   }

   public boolean isNullNUsuario() {
      return nUsuarioNull;
   }

   public Date getFecHorAct() {
      return fecHorAct;
   }

   public void setFecHorAct(Date _fecHorAct) {
      // The value is stored after SQLLanguageHelper.simpleDateWithoutTime, and the Null flag
      // follows the stored result rather than the argument.
      fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
   }

   /**
    * Stores the given Date unchanged, unlike setFecHorAct; a null argument sets the Null flag.
    */
   public void setFecHorActExtended(Date _fecHorAct) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
   }

   public void setNullFecHorAct() {
      fecHorAct = null;
      fecHorActModified = true;
      fecHorActNull = true;
   }

   public boolean isNullFecHorAct() {
      return fecHorActNull;
   }

   public long getOptimistLock() {
      return optimistLock;
   }

   /**
    * insert, insertAll and update ignore this value when binding OPTIMIST_LOCK, since they compute
    * their own; it only feeds the WHERE of update and delete.
    */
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

   public long getNComprpagoRegul() {
      return nComprpagoRegul;
   }

   public void setNComprpagoRegul(long _nComprpagoRegul) {
      nComprpagoRegul = _nComprpagoRegul;
      nComprpagoRegulModified = true;
      nComprpagoRegulNull = false;
   }

   public void setNullNComprpagoRegul() {
      nComprpagoRegul = 0;
      nComprpagoRegulModified = true;
      nComprpagoRegulNull = true;
   }

   public static double sumNComprpagoRegul(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "N_COMPRPAGO_REGUL");
   }

   public boolean isNullNComprpagoRegul() {
      return nComprpagoRegulNull;
   }

   public double getValorPrecioReg() {
      return valorPrecioReg;
   }

   public void setValorPrecioReg(double _valorPrecioReg) {
      valorPrecioReg = _valorPrecioReg;
      valorPrecioRegModified = true;
      valorPrecioRegNull = false;
   }

   public void setNullValorPrecioReg() {
      valorPrecioReg = 0;
      valorPrecioRegModified = true;
      valorPrecioRegNull = true;
   }

   public static double sumValorPrecioReg(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "VALOR_PRECIO_REG");
   }

   public boolean isNullValorPrecioReg() {
      return valorPrecioRegNull;
   }

   public long getNContCombPrecios() {
      return nContCombPrecios;
   }

   public void setNContCombPrecios(long _nContCombPrecios) {
      nContCombPrecios = _nContCombPrecios;
      nContCombPreciosModified = true;
      nContCombPreciosNull = false;
   }

   public void setNullNContCombPrecios() {
      nContCombPrecios = 0;
      nContCombPreciosModified = true;
      nContCombPreciosNull = true;
   }

   public static double sumNContCombPrecios(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "N_CONT_COMB_PRECIOS");
   }

   public boolean isNullNContCombPrecios() {
      return nContCombPreciosNull;
   }

   public long getNContCombPreciosMarco() {
      return nContCombPreciosMarco;
   }

   public void setNContCombPreciosMarco(long _nContCombPreciosMarco) {
      nContCombPreciosMarco = _nContCombPreciosMarco;
      nContCombPreciosMarcoModified = true;
      nContCombPreciosMarcoNull = false;
   }

   public void setNullNContCombPreciosMarco() {
      nContCombPreciosMarco = 0;
      nContCombPreciosMarcoModified = true;
      nContCombPreciosMarcoNull = true;
   }

   public static double sumNContCombPreciosMarco(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "N_CONT_COMB_PRECIOS_MARCO");
   }

   public boolean isNullNContCombPreciosMarco() {
      return nContCombPreciosMarcoNull;
   }

   /**
    * Each column goes through a setter or setNull, so every column of the copy is marked modified
    * whatever the source flags were, and an insert or update of the copy writes all eight columns.
    */
   public CencmbComprpagoRegulDet copy() {
     CencmbComprpagoRegulDet newObj =  new CencmbComprpagoRegulDet(); 
      if (nComprpagoRegulDetNull) {
          newObj.setNullNComprpagoRegulDet();
      } else {
          newObj.setNComprpagoRegulDet(getNComprpagoRegulDet());
      }
      if (nUsuarioNull) {
          newObj.setNullNUsuario();
      } else {
          newObj.setNUsuario(getNUsuario());
      }
      if (fecHorActNull) {
          newObj.setNullFecHorAct();
      } else {
          newObj.setFecHorAct(getFecHorAct());
      }
      if (optimistLockNull) {
          newObj.setNullOptimistLock();
      } else {
          newObj.setOptimistLock(getOptimistLock());
      }
      if (nComprpagoRegulNull) {
          newObj.setNullNComprpagoRegul();
      } else {
          newObj.setNComprpagoRegul(getNComprpagoRegul());
      }
      if (valorPrecioRegNull) {
          newObj.setNullValorPrecioReg();
      } else {
          newObj.setValorPrecioReg(getValorPrecioReg());
      }
      if (nContCombPreciosNull) {
          newObj.setNullNContCombPrecios();
      } else {
          newObj.setNContCombPrecios(getNContCombPrecios());
      }
      if (nContCombPreciosMarcoNull) {
          newObj.setNullNContCombPreciosMarco();
      } else {
          newObj.setNContCombPreciosMarco(getNContCombPreciosMarco());
      }
      return newObj;
   }

   /**
    * Column order here must match the bind order in insertAll: seven data columns, then
    * OPTIMIST_LOCK as the eighth placeholder.
    */
   private static final String SQL_INSERT_ALL =
       "INSERT INTO "+
       "CENCMB_COMPRPAGO_REGUL_DET"+//isf.persistence-disable
       "("+
       "N_COMPRPAGO_REGUL_DET,"+
       "N_USUARIO,"+
       "FEC_HOR_ACT,"+
       "N_COMPRPAGO_REGUL,"+
       "VALOR_PRECIO_REG,"+
       "N_CONT_COMB_PRECIOS,"+
       "N_CONT_COMB_PRECIOS_MARCO,"+
       "OPTIMIST_LOCK"+
       ") VALUES(?,?,?,?,?,?,?,?)";

   /**
    * Builds the column list and the matching ? list from the Modified flags. For example, with
    * only N_USUARIO and VALOR_PRECIO_REG set, the statement is INSERT INTO
    * CENCMB_COMPRPAGO_REGUL_DET( "N_USUARIO","VALOR_PRECIO_REG","OPTIMIST_LOCK") VALUES ( ?,?,?).
    * Columns left out take whatever the database supplies.
    */
   public boolean insert(Connection _connection) throws SQLException {
      StringBuffer strColumns = new StringBuffer(155);
      StringBuffer strValues = new StringBuffer(24);
      // A space before the first item and a comma before each later one, so separators fall only
      // between items.
      char cFirstTime = ' ';
      // The key is included only when set through setNComprpagoRegulDet or newId; otherwise the
      // statement carries no key value.
      if (nComprpagoRegulDetModified) {
         strColumns.append(cFirstTime).append('"').append("N_COMPRPAGO_REGUL_DET").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (nUsuarioModified) {
         strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (fecHorActModified) {
         strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (nComprpagoRegulModified) {
         strColumns.append(cFirstTime).append('"').append("N_COMPRPAGO_REGUL").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (valorPrecioRegModified) {
         strColumns.append(cFirstTime).append('"').append("VALOR_PRECIO_REG").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (nContCombPreciosModified) {
         strColumns.append(cFirstTime).append('"').append("N_CONT_COMB_PRECIOS").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (nContCombPreciosMarcoModified) {
         strColumns.append(cFirstTime).append('"').append("N_CONT_COMB_PRECIOS_MARCO").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      // OPTIMIST_LOCK is appended whatever its Modified flag, so even an object with no data
      // column set produces a one-column insert.
      strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
      StringBuffer strSentence = new StringBuffer(50+strColumns.length()+strValues.length());
      strSentence.append("INSERT INTO CENCMB_COMPRPAGO_REGUL_DET");//isf.persistence-disable
      strSentence.append("(").append(strColumns).append(") VALUES ");
      strSentence.append("(").append(strValues).append(")");
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(strSentence.toString());
         // These bind blocks must follow the same column order as the string-building blocks
         // above; iIndex advances only for included columns, so changing one list without the
         // other shifts every later parameter.
         if (nComprpagoRegulDetModified) {
            if (nComprpagoRegulDetNull) {
               ps.setNull(iIndex, Types.NUMERIC);
            } else {
               ps.setLong(iIndex, nComprpagoRegulDet);
            }
            iIndex++;
         }
         if (nUsuarioModified) {
            if (nUsuarioNull) {
               ps.setNull(iIndex, Types.NUMERIC);
            } else {
               ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
         }
         // A non-null date is bound as a Timestamp from getTime, so any time of day kept by
         // setFecHorActExtended or loadResultSet is sent; NULL is bound as Types.DATE.
         if (fecHorActModified) {    
            if (fecHorActNull) {
               ps.setNull(iIndex, Types.DATE);
            } else {
               ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
         }
         if (nComprpagoRegulModified) {
            if (nComprpagoRegulNull) {
               ps.setNull(iIndex, Types.NUMERIC);
            } else {
               ps.setLong(iIndex, nComprpagoRegul);
            }
            iIndex++;
         }
         if (valorPrecioRegModified) {
            if (valorPrecioRegNull) {
               ps.setNull(iIndex, Types.DOUBLE);
            } else {
               ps.setDouble(iIndex, valorPrecioReg);
            }
            iIndex++;
         }
         if (nContCombPreciosModified) {
            if (nContCombPreciosNull) {
               ps.setNull(iIndex, Types.NUMERIC);
            } else {
               ps.setLong(iIndex, nContCombPrecios);
            }
            iIndex++;
         }
         if (nContCombPreciosMarcoModified) {
            if (nContCombPreciosMarcoNull) {
               ps.setNull(iIndex, Types.NUMERIC);
            } else {
               ps.setLong(iIndex, nContCombPreciosMarco);
            }
            iIndex++;
         }
         // The lock is always bound as 1 and the field is set to 1 before executing, so a later
         // update or delete on this object matches the new row's lock.
         ps.setLong(iIndex, 1L);
         setOptimistLock(1L);
         ps.executeUpdate();
      } finally {
         if (ps != null) {
            ps.close();
         }
      }
      // Returns true on every path that does not throw; a failed insert surfaces only as
      // SQLException.
      return true;
   }

   /**
    * Binds all eight placeholders whatever the Modified flags; columns never set still have their
    * Null flag true and so go in as NULL.
    */
   public boolean insertAll(Connection _connection) throws SQLException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         if (nComprpagoRegulDetNull) {
            ps.setNull(iIndex, Types.NUMERIC);
         } else {
            ps.setLong(iIndex, nComprpagoRegulDet);
         }
         iIndex++;
         if (nUsuarioNull) {
            ps.setNull(iIndex, Types.NUMERIC);
         } else {
            ps.setLong(iIndex, nUsuario);
         }
         iIndex++;
         if (fecHorActNull) {
            ps.setNull(iIndex, Types.DATE);
         } else {
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
         }
         iIndex++;
         if (nComprpagoRegulNull) {
            ps.setNull(iIndex, Types.NUMERIC);
         } else {
            ps.setLong(iIndex, nComprpagoRegul);
         }
         iIndex++;
         if (valorPrecioRegNull) {
            ps.setNull(iIndex, Types.DOUBLE);
         } else {
            ps.setDouble(iIndex, valorPrecioReg);
         }
         iIndex++;
         if (nContCombPreciosNull) {
            ps.setNull(iIndex, Types.NUMERIC);
         } else {
            ps.setLong(iIndex, nContCombPrecios);
         }
         iIndex++;
         if (nContCombPreciosMarcoNull) {
            ps.setNull(iIndex, Types.NUMERIC);
         } else {
            ps.setLong(iIndex, nContCombPreciosMarco);
         }
         iIndex++;
         // After seven increments iIndex is 8, the OPTIMIST_LOCK placeholder.
         ps.setLong(iIndex, 1L);
         setOptimistLock(1L);
         ps.executeUpdate();
      } finally {
         if (ps != null) {
            ps.close();
         }
      }
      return true;
   }

   /**
    * Builds SET from the modified columns plus OPTIMIST_LOCK, then WHERE on the key and the
    * current lock. For example, with only VALOR_PRECIO_REG modified, it runs UPDATE
    * CENCMB_COMPRPAGO_REGUL_DET SET  VALOR_PRECIO_REG=?,OPTIMIST_LOCK=? WHERE
    * N_COMPRPAGO_REGUL_DET=? AND OPTIMIST_LOCK=?.
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSet = new StringBuffer(171);
      char cFirstTime = ' ';
      // When no data column is modified, no statement runs, the lock field keeps its value and the
      // method still returns true.
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1L;
      if (nComprpagoRegulDetModified) {
         strSet.append(cFirstTime).append("N_COMPRPAGO_REGUL_DET").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (nUsuarioModified) {
         strSet.append(cFirstTime).append("N_USUARIO").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (fecHorActModified) {
         strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (nComprpagoRegulModified) {
         strSet.append(cFirstTime).append("N_COMPRPAGO_REGUL").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (valorPrecioRegModified) {
         strSet.append(cFirstTime).append("VALOR_PRECIO_REG").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (nContCombPreciosModified) {
         strSet.append(cFirstTime).append("N_CONT_COMB_PRECIOS").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (nContCombPreciosMarcoModified) {
         strSet.append(cFirstTime).append("N_CONT_COMB_PRECIOS_MARCO").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      // OPTIMIST_LOCK is always the last SET item, so after the data columns its placeholder is
      // followed only by the two WHERE placeholders.
      strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
      if (hasColumnToUpdate) {
         StringBuffer strSentence = new StringBuffer(88+strSet.length());
         strSentence.append("UPDATE CENCMB_COMPRPAGO_REGUL_DET");//isf.persistence-disable
         strSentence.append(" SET ").append(strSet).append(" WHERE N_COMPRPAGO_REGUL_DET").append("=?").append(" AND OPTIMIST_LOCK")
.append("=?");         PreparedStatement ps = null;
         int iIndex = 1;
         try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (nComprpagoRegulDetModified) {
               if (nComprpagoRegulDetNull) {
                  ps.setNull(iIndex, Types.NUMERIC);
               } else {
                  ps.setLong(iIndex, nComprpagoRegulDet);
               }
               iIndex++;
            }
            if (nUsuarioModified) {
               if (nUsuarioNull) {
                  ps.setNull(iIndex, Types.NUMERIC);
               } else {
                  ps.setLong(iIndex, nUsuario);
               }
               iIndex++;
            }
            if (fecHorActModified) {
               if (fecHorActNull) {
                  ps.setNull(iIndex, Types.DATE);
               } else {
                  ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
               }
               iIndex++;
            }
            if (nComprpagoRegulModified) {
               if (nComprpagoRegulNull) {
                  ps.setNull(iIndex, Types.NUMERIC);
               } else {
                  ps.setLong(iIndex, nComprpagoRegul);
               }
               iIndex++;
            }
            if (valorPrecioRegModified) {
               if (valorPrecioRegNull) {
                  ps.setNull(iIndex, Types.DOUBLE);
               } else {
                  ps.setDouble(iIndex, valorPrecioReg);
               }
               iIndex++;
            }
            if (nContCombPreciosModified) {
               if (nContCombPreciosNull) {
                  ps.setNull(iIndex, Types.NUMERIC);
               } else {
                  ps.setLong(iIndex, nContCombPrecios);
               }
               iIndex++;
            }
            if (nContCombPreciosMarcoModified) {
               if (nContCombPreciosMarcoNull) {
                  ps.setNull(iIndex, Types.NUMERIC);
               } else {
                  ps.setLong(iIndex, nContCombPreciosMarco);
               }
               iIndex++;
            }
            // The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99 and 99 wraps to 1. A
            // lock of 0, as after setNullOptimistLock, becomes 1.
            if (optimistLock < 99) {
               lNextOptimistLock = optimistLock + 1;
            } else {
               lNextOptimistLock = 1L;
            }
            ps.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            // The key and the old lock fill the two WHERE placeholders, so the row must still
            // carry the lock this object last read or wrote.
            ps.setLong(iIndex, nComprpagoRegulDet);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows means no row has this key with this lock, either because it was deleted or
            // because another write moved the lock on; the field keeps its old value when this
            // throws.
            if (ps.executeUpdate() == 0) {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_COMPRPAGO_REGUL_DET");
            }
         } finally {
            if (ps != null) {
               ps.close();
            }
         }
         // The field advances only after the row was written, so the object's next update or
         // delete matches the value now stored.
         setOptimistLock(lNextOptimistLock);
      }
      return true;
   }

   /**
    * Deletes by key and current lock through SQL_DELETE; a stale or unloaded lock value matches no
    * row and raises GcgcCorruptedRegisterException.
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex, nComprpagoRegulDet);
         iIndex++;
         ps.setLong(iIndex, optimistLock);
         if (ps.executeUpdate() == 0) {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_COMPRPAGO_REGUL_DET");
         }
      } finally {
         if (ps != null) {
            ps.close();
         }
      }
      return true;
   }

   private static final String SQL_DELETE =
       "DELETE FROM "+
       "CENCMB_COMPRPAGO_REGUL_DET"+//isf.persistence-disable
       " WHERE "+
       "N_COMPRPAGO_REGUL_DET"+
       "=? AND "+
       "OPTIMIST_LOCK"+
       "=?";

   /**
    * Fetches by primary key with SELECT * and fills the object through loadResultSet; returns null
    * when no row has that key. The result has all Modified flags false.
    */
   public static CencmbComprpagoRegulDet read(Connection _connection, long _nComprpagoRegulDet) throws SQLException {
      CencmbComprpagoRegulDet refCencmbComprpagoRegulDet = new CencmbComprpagoRegulDet();
      PreparedStatement ps = null;
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _nComprpagoRegulDet);
      iIndex++;
       ResultSet rs = ps.executeQuery();
       if (rs.next()) {
       refCencmbComprpagoRegulDet.loadResultSet(rs);
       } else {
          refCencmbComprpagoRegulDet = null;
       }
       ps.close();
       return refCencmbComprpagoRegulDet;
   }

   private static final String SQL_READ =
       "SELECT * FROM "+
       "CENCMB_COMPRPAGO_REGUL_DET"+//isf.persistence-disable
       " WHERE "+
       "N_COMPRPAGO_REGUL_DET"+
       "=?";

   /**
    * Reads by column name, so any result set holding these columns works; each wasNull call right
    * after its get sets the Null flag, and the Modified flags are left as they are.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException {
      nComprpagoRegulDet = _rs.getLong("N_COMPRPAGO_REGUL_DET");
      nComprpagoRegulDetNull = _rs.wasNull();
      nUsuario = _rs.getLong("N_USUARIO");
      nUsuarioNull = _rs.wasNull();
      // In the non-null branch getDate runs twice, and in the null branch once; either way, the
      // wasNull call below refers to this column.
      if (_rs.getDate("FEC_HOR_ACT")!=null) {    
         fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
      } else {
         fecHorAct = null;
      }
      fecHorActNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      nComprpagoRegul = _rs.getLong("N_COMPRPAGO_REGUL");
      nComprpagoRegulNull = _rs.wasNull();
      valorPrecioReg = _rs.getDouble("VALOR_PRECIO_REG");
      valorPrecioRegNull = _rs.wasNull();
      nContCombPrecios = _rs.getLong("N_CONT_COMB_PRECIOS");
      nContCombPreciosNull = _rs.wasNull();
      nContCombPreciosMarco = _rs.getLong("N_CONT_COMB_PRECIOS_MARCO");
      nContCombPreciosMarcoNull = _rs.wasNull();
   }

   /**
    * _where and _sort are raw SQL text, and null or blank ones are left out. For example,
    * search(conn, "N_COMPRPAGO_REGUL = 7", "VALOR_PRECIO_REG") runs SELECT * FROM
    * CENCMB_COMPRPAGO_REGUL_DET WHERE N_COMPRPAGO_REGUL = 7  ORDER BY VALOR_PRECIO_REG. With no
    * matches the returned Vector is empty.
    */
   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
      String query = "SELECT * FROM " + "CENCMB_COMPRPAGO_REGUL_DET" + " ";
      if ((_where != null) && (_where.trim().length() > 0)) {
         query += "WHERE " + _where + " ";
      }
      if ((_sort != null) && (_sort.trim().length() > 0)) {
         query += " ORDER BY " + _sort + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCencmbComprpagoRegulDetes = new Vector();
      while (ls_rs.next()) {
         CencmbComprpagoRegulDet myCencmbComprpagoRegulDet = new CencmbComprpagoRegulDet();
         myCencmbComprpagoRegulDet.loadResultSet(ls_rs);
         myCencmbComprpagoRegulDetes.addElement(myCencmbComprpagoRegulDet);
      }
      ls_rs.close();
      myStatement.close();
      return myCencmbComprpagoRegulDetes;
   }

   /**
    * COUNT(*) without GROUP BY always yields exactly one row, which is why next() is called
    * without checking its result.
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENCMB_COMPRPAGO_REGUL_DET" + " ";
      if ((_where != null) && (_where.trim().length() > 0)) {
         query += "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }

   /**
    * When no row matches, SUM yields SQL NULL, which getDouble returns as 0, so an empty match and
    * a real total of zero look the same.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      String query = "SELECT SUM"+"("+_columnName+")"+" AS SUMATORY FROM " + "CENCMB_COMPRPAGO_REGUL_DET" + " ";
      if ((_where != null) && (_where.trim().length() > 0)) {
         query += "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }

   /**
    * _function and _columnName are spliced in as text. A BigDecimal result becomes a Double and a
    * Timestamp becomes a java.sql.Date; other types come back as the driver returns them. An
    * aggregate over no matching rows gives SQL NULL, so null is returned.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
      String query = "SELECT " + _function + "("+_columnName+")" + " AS CALCULATION FROM " + "CENCMB_COMPRPAGO_REGUL_DET" + " ";
      if ((_where != null) && (_where.trim().length() > 0)) {
         query += "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next()) {
         obj_result = ls_rs.getObject("CALCULATION");
         if (obj_result instanceof java.math.BigDecimal) {
            obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
         } else if (obj_result instanceof java.sql.Timestamp) {
            obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
         }      
        
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   /**
    * Returns null when nothing matches, or a Double or java.sql.Date depending on the column type.
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * Takes the next value of sequence CENCMB_SEQ_COMPRPAGO_REGUL_DET through the caller's
    * connection and sets it with the setter, so the key is marked modified and the next insert
    * includes it. If the query returns no row, the key is left unchanged.
    */
   public void newId(Connection _connection) throws SQLException {
      Connection conn = null;
      ResultSet rs = null;
      Statement st = null;
      try {
          st = _connection.createStatement();
          rs = st.executeQuery("SELECT CENCMB_SEQ_COMPRPAGO_REGUL_DET.NEXTVAL FROM DUAL");
          if (rs.next()) {
              setNComprpagoRegulDet(rs.getLong(1));
          }
          rs.close();
      } finally {
          if (st != null) {
              st.close();
          }
      }
  } 
  /**
   * Borrows a connection from the Pool singleton for the sequence query and returns it in finally,
   * even when the query throws.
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

}
