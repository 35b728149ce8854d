/*
 * Maps one row of table CENCMB_MERC_VALORES_CENCOR to a Java object and back over JDBC. Each
 * column has a value field, a Null flag and a Modified flag: setters raise both flags,
 * loadResultSet fills the values from a row and clears the Modified flags, and insert and update
 * write only the flagged columns. OPTIMIST_LOCK works as a version counter: inserts write 1, while
 * update and delete must match the held value in their WHERE clause, and update moves it forward,
 * wrapping from 99 back to 1. Static helpers run SELECT, COUNT, SUM, MAX and MIN queries with
 * caller-built WHERE and ORDER BY text. newId draws the key from a database sequence. The usual
 * call orders are newId, setters, then insert; or read or search, setters, then update or delete.
 */
package com.cydenex.ocen.combustibles.persistence.imarket;

import isf.db.Pool;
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
 * Instances are mutable; the same object is meant to be loaded, changed and written back, because
 * update and delete rely on the key and lock values it currently holds.
 */
public class CencmbMercValoresCencor {
   
   /**
    * Column order here is the order in which insertAll binds its parameters; OPTIMIST_LOCK is the
    * seventh placeholder and always receives 1.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_MERC_VALORES_CENCOR(N_MERC_VALORES_CENCOR,N_USUARIO,FEC_HOR_ACT,N_CONCEPTO,FEC_CONCEPTO,VALOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
   /**
    * Matching on OPTIMIST_LOCK as well as the key means the delete finds no row if another writer
    * has changed the lock since this object read it.
    */
   private static final String SQL_DELETE = "DELETE FROM CENCMB_MERC_VALORES_CENCOR WHERE N_MERC_VALORES_CENCOR=? AND OPTIMIST_LOCK=?";
   /**
    * Used only by read, which loads the first matching row.
    */
   private static final String SQL_READ = "SELECT * FROM CENCMB_MERC_VALORES_CENCOR WHERE N_MERC_VALORES_CENCOR=?";
   
   // Atributos
   private long nMercValoresCencor;
   /**
    * Null flags start true and Modified flags start false, so a freshly built object reports every
    * column as null, and insert writes only OPTIMIST_LOCK until some setter runs.
    */
   private boolean nMercValoresCencorNull = true;
   private boolean nMercValoresCencorModified = false;
   private long nUsuario;
   private boolean nUsuarioNull = true;
   private boolean nUsuarioModified = false;
   private Date fecHorAct;
   private boolean fecHorActNull = true;
   private boolean fecHorActModified = false;
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
   private long nConcepto;
   private boolean nConceptoNull = true;
   private boolean nConceptoModified = false;
   private Date fecConcepto;
   private boolean fecConceptoNull = true;
   private boolean fecConceptoModified = false;
   private double valor;
   private boolean valorNull = true;
   private boolean valorModified = false;

   public long getNMercValoresCencor() {
      return nMercValoresCencor;
   }

   /**
    * Marks the column as non-null and modified, so the next insert or update includes it in the
    * statement.
    */
   public void setNMercValoresCencor(long _nMercValoresCencor) {
       this.nMercValoresCencor = _nMercValoresCencor;
       nMercValoresCencorModified = true;
       nMercValoresCencorNull = false;
   }

    /**
     * Unlike leaving the column untouched, this marks it modified, so the next insert or update
     * binds an explicit SQL NULL instead of leaving the column out.
     */
    public void setNullNMercValoresCencor() {
       nMercValoresCencor = 0;
       nMercValoresCencorModified = true;
       nMercValoresCencorNull = true;
         
    }

    /**
     * All the sumX helpers delegate to sumByCriteria with a fixed column name and return a double,
     * even for the long columns.
     */
    public static double sumNMercValoresCencor(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "N_MERC_VALORES_CENCOR");
    }

   public boolean isNullNMercValoresCencor() {
      return nMercValoresCencorNull;
   }

   public long getNUsuario() {
      return nUsuario;
   }

   public void setNUsuario(long _nUsuario) {
       this.nUsuario = _nUsuario;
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

   /**
    * The Date is stored as given, including its time of day, and insert and update later bind it
    * as a Timestamp. A null argument sets the Null flag instead of failing.
    */
   public void setFecHorAct(Date _fecHorAct) {
       this.fecHorAct = _fecHorAct;
       fecHorActModified = true;
       fecHorActNull = fecHorAct == null;
   }

   /**
    * Behaves exactly like setFecHorAct; both store the argument unchanged.
    */
   public void setFecHorActExtended(Date _fecHorAct) {
       this.fecHorAct = _fecHorAct;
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

   public long getOptimistLock() {
      return optimistLock;
   }

   public void setOptimistLock(long _optimistLock) {
       this.optimistLock = _optimistLock;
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

   public long getNConcepto() {
      return nConcepto;
   }

   public void setNConcepto(long _nConcepto) {
       this.nConcepto = _nConcepto;
       nConceptoModified = true;
       nConceptoNull = false;
   }

    public void setNullNConcepto() {
       nConcepto = 0;
       nConceptoModified = true;
       nConceptoNull = true;
         
    }

    public static double sumNConcepto(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "N_CONCEPTO");
    }

   public boolean isNullNConcepto() {
      return nConceptoNull;
   }

   public Date getFecConcepto() {
      return fecConcepto;
   }

   public void setFecConcepto(Date _fecConcepto) {
       // Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns, not the argument itself,
       // and the Null flag is derived from that stored result.
       this.fecConcepto = SQLLanguageHelper.simpleDateWithoutTime(_fecConcepto);
       fecConceptoModified = true;
       fecConceptoNull = fecConcepto == null;
   }

   /**
    * Stores the argument unchanged, bypassing the helper used by setFecConcepto.
    */
   public void setFecConceptoExtended(Date _fecConcepto) {
       this.fecConcepto = _fecConcepto;
       fecConceptoModified = true;
       fecConceptoNull = fecConcepto == null;
   }

   public void setNullFecConcepto() {
         fecConcepto = null;
         fecConceptoModified = true;
         fecConceptoNull = true;
      }

   public boolean isNullFecConcepto() {
      return fecConceptoNull;
   }

   public double getValor() {
      return valor;
   }

   public void setValor(double _valor) {
       this.valor = _valor;
       valorModified = true;
       valorNull = false;
   }

    public void setNullValor() {
       valor = 0;
       valorModified = true;
       valorNull = true;
         
    }

    public static double sumValor(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "VALOR");
    }

   public boolean isNullValor() {
      return valorNull;
   }

   /**
    * The copy is built through the public setters, so every column in it is marked modified
    * whatever the source's flags were; calling insert on the copy therefore lists all seven
    * columns.
    */
   public CencmbMercValoresCencor copy() {
      CencmbMercValoresCencor newObj = new CencmbMercValoresCencor();
      if (nMercValoresCencorNull) {
         newObj.setNullNMercValoresCencor();
      }
      else  {
         newObj.setNMercValoresCencor(this.getNMercValoresCencor());
      }
      if (nUsuarioNull) {
         newObj.setNullNUsuario();
      }
      else  {
         newObj.setNUsuario(this.getNUsuario());
      }
      if (fecHorActNull) {
         newObj.setNullFecHorAct();
      }
      else  {
         // setFecHorAct stores the reference, so the copy and the source share one Date instance,
         // and mutating it through either object affects both.
         newObj.setFecHorAct(this.getFecHorAct());
      }
      if (optimistLockNull) {
         newObj.setNullOptimistLock();
      }
      else  {
         newObj.setOptimistLock(this.getOptimistLock());
      }
      if (nConceptoNull) {
         newObj.setNullNConcepto();
      }
      else  {
         newObj.setNConcepto(this.getNConcepto());
      }
      if (fecConceptoNull) {
         newObj.setNullFecConcepto();
      }
      else  {
         // The value passes through setFecConcepto again, so it is run through
         // simpleDateWithoutTime once more rather than copied as is.
         newObj.setFecConcepto(this.getFecConcepto());
      }
      if (valorNull) {
         newObj.setNullValor();
      }
      else  {
         newObj.setValor(this.getValor());
      }
      return newObj;
   }

    /**
     * Called after a successful insert, insertAll, update or loadResultSet, so a later update
     * sends only the changes made after that point.
     */
    protected void resetModifiedFlags() {
       nMercValoresCencorModified = false;
       nUsuarioModified = false;
       fecHorActModified = false;
       optimistLockModified = false;
       nConceptoModified = false;
       fecConceptoModified = false;
       valorModified = false;
    }

    /**
     * Called after a successful delete, so a following insert writes every column again instead of
     * only the lock.
     */
    protected void setModifiedFlags() {
       nMercValoresCencorModified = true;
       nUsuarioModified = true;
       fecHorActModified = true;
       optimistLockModified = true;
       nConceptoModified = true;
       fecConceptoModified = true;
       valorModified = true;
    }

    /**
     * Builds the column list and placeholder list from the Modified flags. Columns whose flags are
     * not set are left out of the INSERT entirely, so the database decides their value. For
     * example, if only N_USUARIO and VALOR were set, the statement becomes INSERT INTO
     * CENCMB_MERC_VALORES_CENCOR( "N_USUARIO","VALOR","OPTIMIST_LOCK") VALUES ( ?,?,?).
     */
    public boolean insert(Connection _connection) throws SQLException {
       StringBuffer strColumns = new StringBuffer(102);
       StringBuffer strValues   = new StringBuffer(21);
       // The separator starts as a space and becomes a comma after the first column, so no leading
       // comma is produced whichever columns are present.
       char cFirstTime = ' ';
       if (nMercValoresCencorModified) {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("N_MERC_VALORES_CENCOR");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if (nUsuarioModified) {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("N_USUARIO");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if (fecHorActModified) {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("FEC_HOR_ACT");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if (nConceptoModified) {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("N_CONCEPTO");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if (fecConceptoModified) {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("FEC_CONCEPTO");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if (valorModified) {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("VALOR");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
   
       // OPTIMIST_LOCK no estaba entre las columnas. Se debe incluir siempre y su valor es siempre 1
       strColumns.append(cFirstTime);
       // OPTIMIST_LOCK is appended unconditionally and last, so the column list is never empty; an
       // object with nothing set still yields a valid single-column INSERT.
       strColumns.append('\"');
       strColumns.append("OPTIMIST_LOCK");
       strColumns.append('\"');
       strValues.append(cFirstTime);
       strValues.append('?');
       cFirstTime = ',';
   
       // The 50 only sizes the initial buffer for the fixed SQL text; StringBuffer grows if the
       // estimate falls short.
       StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
       strSentence.append("INSERT INTO CENCMB_MERC_VALORES_CENCOR(");
       strSentence.append(strColumns);
       strSentence.append(") VALUES (");
       strSentence.append(strValues);
       strSentence.append(")");
   
       PreparedStatement ps = null;
       // Parameters are bound in the same order and under the same flag tests used to build the
       // column list. Reordering one block without the other would bind values to the wrong
       // columns.
       int iIndex = 1;
     
   
       try {
          ps = _connection.prepareStatement(strSentence.toString());
          if (nMercValoresCencorModified) {
             if (nMercValoresCencorNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
             }
             else {
                ps.setLong(iIndex, nMercValoresCencor);
             }
             ++iIndex;
          }
          if (nUsuarioModified) {
             if (nUsuarioNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
             }
             else {
                ps.setLong(iIndex, nUsuario);
             }
             ++iIndex;
          }
          if (fecHorActModified) {
             if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
             }
             else {
                // Binding as a Timestamp sends the time of day as well as the date; the null case
                // is bound with Types.DATE.
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
             }
             ++iIndex;
          }
          if (nConceptoModified) {
             if (nConceptoNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
             }
             else {
                ps.setLong(iIndex, nConcepto);
             }
             ++iIndex;
          }
          if (fecConceptoModified) {
             if (fecConceptoNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
             }
             else {
                ps.setTimestamp(iIndex, new Timestamp(fecConcepto.getTime()));
             }
             ++iIndex;
          }
          if (valorModified) {
             if (valorNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
             }
             else {
                ps.setDouble(iIndex, valor);
             }
             ++iIndex;
          }
   
          // OPTIMIST_LOCK no estaba entre las columnas. Se debe incluir siempre y su valor es siempre 1
          ps.setLong(iIndex, 1);
          // The in-memory lock is set to 1 before executeUpdate runs. If the statement then
          // throws, the object already holds 1 while its Modified flags remain set, because
          // resetModifiedFlags is reached only after a successful execute.
          setOptimistLock(1);
   
          ps.executeUpdate();
       }
       finally {
          if (ps != null) {
             ps.close();
          }
       }
   
       // A failed insert arrives as an SQLException, so the true return value carries no
       // information beyond the call having finished.
       resetModifiedFlags();
       return true;
    }

    /**
     * Ignores the Modified flags and writes all seven columns from the Null flags. On a fresh
     * object this inserts NULL everywhere except OPTIMIST_LOCK, which is set to 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
       PreparedStatement ps = null;
       int iIndex = 1;
     
   
       try {
          ps = _connection.prepareStatement(SQL_INSERT_ALL);
   
          // Binding order follows SQL_INSERT_ALL exactly; OPTIMIST_LOCK, fourth among the fields,
          // is bound last because it is last in that statement.
          if (nMercValoresCencorNull) {
             ps.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
             ps.setLong(iIndex, nMercValoresCencor);
          }
          ++iIndex;
          if (nUsuarioNull) {
             ps.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
             ps.setLong(iIndex, nUsuario);
          }
          ++iIndex;
          if (fecHorActNull) {
             ps.setNull(iIndex, java.sql.Types.DATE);
          }
          else {
             ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          }
          ++iIndex;
          if (nConceptoNull) {
             ps.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
             ps.setLong(iIndex, nConcepto);
          }
          ++iIndex;
          if (fecConceptoNull) {
             ps.setNull(iIndex, java.sql.Types.DATE);
          }
          else {
             ps.setTimestamp(iIndex, new Timestamp(fecConcepto.getTime()));
          }
          ++iIndex;
          if (valorNull) {
             ps.setNull(iIndex, java.sql.Types.DOUBLE);
          }
          else {
             ps.setDouble(iIndex, valor);
          }
          ++iIndex;
          // As in insert, the lock is written as 1 and mirrored in the object before the statement
          // executes.
          ps.setLong(iIndex, 1);
          setOptimistLock(1);
   
          ps.executeUpdate();
       }
       finally {
          if (ps != null) {
             ps.close();
          }
       }
       resetModifiedFlags();
       return true;
    }

    /**
     * The SET list holds the modified columns plus OPTIMIST_LOCK, and the WHERE clause matches the
     * held key and the held lock. When no column was modified, nothing is sent, the lock is not
     * advanced, the flags stay as they were, and true is still returned.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
       StringBuffer strSet     = new StringBuffer(116);
       char cFirstTime   = ' ';
       boolean hasColumnToUpdate  = false;
       // Only given its real value inside the execution branch; the initial 1 is never used when
       // no update runs.
       long lNextOptimistLock = 1;
   
       if (nMercValoresCencorModified) {
          strSet.append(cFirstTime);
          strSet.append("N_MERC_VALORES_CENCOR");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if (nUsuarioModified) {
          strSet.append(cFirstTime);
          strSet.append("N_USUARIO");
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
       if (nConceptoModified) {
          strSet.append(cFirstTime);
          strSet.append("N_CONCEPTO");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if (fecConceptoModified) {
          strSet.append(cFirstTime);
          strSet.append("FEC_CONCEPTO");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if (valorModified) {
          strSet.append(cFirstTime);
          strSet.append("VALOR");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
   
       // OPTIMIST_LOCK no estaba entre las columnas. Se debe incluir siempre y su valor es +1 respecto al anterior (vuelve a 1 tras 99)
       strSet.append(cFirstTime);
       strSet.append("OPTIMIST_LOCK");
       strSet.append("=?");
   
       // OPTIMIST_LOCK alone does not count as a change, so a lock-only SET is never executed.
       if (hasColumnToUpdate) {
          // 88 covers the fixed UPDATE and WHERE text; the buffer grows if the SET list is longer
          // than expected.
          StringBuffer strSentence = new StringBuffer(88 + strSet.length());
          strSentence.append("UPDATE CENCMB_MERC_VALORES_CENCOR SET ");
          strSentence.append(strSet);
          strSentence.append(" WHERE N_MERC_VALORES_CENCOR=? AND OPTIMIST_LOCK=?");
         PreparedStatement psUpdate = null;
         int iIndex = 1;
       
   
           try {
              psUpdate = _connection.prepareStatement(strSentence.toString());
              if (nMercValoresCencorModified) {
                 if (nMercValoresCencorNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                 }
                 else {
                    psUpdate.setLong(iIndex, nMercValoresCencor);
                 }
                 ++iIndex;
              }
              if (nUsuarioModified) {
                 if (nUsuarioNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                 }
                 else {
                    psUpdate.setLong(iIndex, nUsuario);
                 }
                 ++iIndex;
              }
              if (fecHorActModified) {
                 if (fecHorActNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                 }
                 else {
                    psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                 }
                 ++iIndex;
              }
              if (nConceptoModified) {
                 if (nConceptoNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                 }
                 else {
                    psUpdate.setLong(iIndex, nConcepto);
                 }
                 ++iIndex;
              }
              if (fecConceptoModified) {
                 if (fecConceptoNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                 }
                 else {
                    psUpdate.setTimestamp(iIndex, new Timestamp(fecConcepto.getTime()));
                 }
                 ++iIndex;
              }
              if (valorModified) {
                 if (valorNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                 }
                 else {
                    psUpdate.setDouble(iIndex, valor);
                 }
                 ++iIndex;
              }
   
              //OJO: Tengo que actualizar el optimistLock
              if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
               } 
               else {
                    lNextOptimistLock = 1;
               }
              // The new lock is the held lock plus one below 99, otherwise 1. For example, 5
              // becomes 6, 98 becomes 99, and 99 becomes 1.
              psUpdate.setLong(iIndex, lNextOptimistLock);
              ++iIndex;
   
              //Ponemos los campos que forman la clave primaria concreta para que identifique de forma unica
              // al registro a actualizar en la sentencia SQL
              psUpdate.setLong(iIndex, nMercValoresCencor);
              ++iIndex;
              // The WHERE values come from the current fields. If the key was changed with
              // setNMercValoresCencor before this call, the statement looks for the new key rather
              // than the one originally read; the lock must still equal the value stored in the
              // row.
              psUpdate.setLong(iIndex, optimistLock);
   
              // Ahora ejecuto la sentencia de actualizacion. Si psUpdate.executeUpdate()
              // se ejecuta correctamente pero no actualiza ninguna fila, lanzo la excepcion
              // GcgcCorruptedRegisterException
              if (psUpdate.executeUpdate() == 0) {
                // Zero affected rows means no row had this key with this lock, for example because
                // another writer updated or deleted it after this object read it. The exception is
                // thrown before setOptimistLock, so the object keeps its old lock and its Modified
                // flags.
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MERC_VALORES_CENCOR");
              }
           }
           finally {
              if (psUpdate != null) {
                 psUpdate.close();
              }
           }
   
          // Holding the new lock lets a later update or delete on this same object match the row
          // it just wrote.
          setOptimistLock(lNextOptimistLock);
          resetModifiedFlags();
       }
       return true;
    }

    /**
     * Deletes by key and held lock, throwing GcgcCorruptedRegisterException when no row matches.
     * After success, the field values stay in the object and every column is flagged modified.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
       PreparedStatement ps = null;
       int iIndex = 1;
     
   
       try {
          ps = _connection.prepareStatement(SQL_DELETE);
   
          ps.setLong(iIndex, nMercValoresCencor);
          ++iIndex;
          ps.setLong(iIndex, optimistLock);
   
          // Ahora ejecuto la sentencia de borrado. Si ps.executeUpdate()
          // se ejecuta correctamente pero no borra ninguna fila, lanzo la excepcion
          // GcgcCorruptedRegisterException
          if (ps.executeUpdate() == 0) {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MERC_VALORES_CENCOR");
          }
       }
       finally {
          if (ps != null) {
             ps.close();
          }
       }
       setModifiedFlags();
       return true;
    }

    /**
     * Returns a fully loaded object, or null when no row has that key. Only the first returned row
     * is loaded.
     */
    public static CencmbMercValoresCencor read(Connection _connection, long _nMercValoresCencor) throws SQLException {
       CencmbMercValoresCencor refCencmbMercValoresCencor = new CencmbMercValoresCencor();
       PreparedStatement ps = null;
       int iIndex = 1;
     
   
       ps = _connection.prepareStatement(SQL_READ);
   
       ps.setLong(iIndex, _nMercValoresCencor);
       ++iIndex;
       ResultSet rs = ps.executeQuery();
       if (rs.next()) {
          refCencmbMercValoresCencor.loadResultSet(rs);
       }
       else {
          refCencmbMercValoresCencor = null;
       }
       // Closing the statement also closes its result set under JDBC rules.
       ps.close();
       return refCencmbMercValoresCencor;
    }

    // Obtenemos los datos en un objeto CencmbMercValoresCencor a partir de la sentencia SQL.
    public void loadResultSet(ResultSet _rs) throws SQLException {
   
       // getLong returns 0 for SQL NULL, so wasNull right after each read is what tells a stored 0
       // apart from a NULL.
       nMercValoresCencor = _rs.getLong("N_MERC_VALORES_CENCOR");
       nMercValoresCencorNull = _rs.wasNull();
       nUsuario = _rs.getLong("N_USUARIO");
       nUsuarioNull = _rs.wasNull();
       // For non-null dates the column is read twice, and the second read is copied into a new
       // Date. Either way, the last getDate call is on FEC_HOR_ACT, so the wasNull check below
       // applies to this column.
       if (_rs.getDate("FEC_HOR_ACT") != null){
          fecHorAct = new Date((_rs.getDate("FEC_HOR_ACT")).getTime());
       }
       else {
          fecHorAct = null;
       }
       fecHorActNull = _rs.wasNull();
       optimistLock = _rs.getLong("OPTIMIST_LOCK");
       optimistLockNull = _rs.wasNull();
       nConcepto = _rs.getLong("N_CONCEPTO");
       nConceptoNull = _rs.wasNull();
       if (_rs.getDate("FEC_CONCEPTO") != null){
          fecConcepto = new Date((_rs.getDate("FEC_CONCEPTO")).getTime());
       }
       else {
          fecConcepto = null;
       }
       fecConceptoNull = _rs.wasNull();
       valor = _rs.getDouble("VALOR");
       valorNull = _rs.wasNull();
   
       // A freshly loaded object has no pending changes, so update on it sends nothing until a
       // setter runs.
       resetModifiedFlags();
    }

    // Metodo que nos devuelve un conjunto (vector) de objetos del tipo
    // CencmbMercValoresCencor a partir de una cadena como parametro que sera
    // la cadena de la sentencia SQL sin la clausula SQL propiamente dicha. Ejm:
    // { select * from TABLE1 where worker_id = 1 } ==> worker_id=1.
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
       
       //Declaraciones y variables
       Statement myStatement;
       // The where and sort text is appended verbatim after WHERE and ORDER BY, and null or blank
       // text drops the clause. Returns an untyped Vector of loaded objects, empty when no row
       // matches.
       ResultSet ls_rs;
       Vector myCencmbMercValoresCencores;
       CencmbMercValoresCencor myCencmbMercValoresCencor;
       String query = "SELECT * FROM CENCMB_MERC_VALORES_CENCOR ";
       
       //Usa la variable 'where' como una cadena (sentencia SQL sin la clausula propia) 
       if (_where != null && _where.trim().length() > 0) {
          // For example, the arguments "N_CONCEPTO=3" and "VALOR DESC" give SELECT * FROM
          // CENCMB_MERC_VALORES_CENCOR WHERE N_CONCEPTO=3  ORDER BY VALOR DESC, with the doubled
          // space being harmless.
          query += "WHERE " + _where + " ";
       }
   
       if (_sort != null && _sort.trim().length() > 0) {
          query += " ORDER BY " + _sort + " ";
       }
   
       myStatement = _connection.createStatement();
       ls_rs = myStatement.executeQuery(query);
       myCencmbMercValoresCencores = new Vector();
   
       //Carga cada fila obtenida de la consulta en el vector
       while (ls_rs.next()) {
           myCencmbMercValoresCencor = new CencmbMercValoresCencor();
           myCencmbMercValoresCencor.loadResultSet(ls_rs);
           myCencmbMercValoresCencores.addElement(myCencmbMercValoresCencor);
       }
   
       //Cerrar todas las comunicaciones
       ls_rs.close();
       // All rows are loaded into memory before the statement is closed, so the returned objects
       // no longer depend on the connection.
       myStatement.close();
       return myCencmbMercValoresCencores;
    }

    
    /**
     * Reads one row ahead: ne records whether the result set is positioned on a row that next has
     * not yet returned. Rows are loaded one at a time on demand, so the statement stays open until
     * close is called.
     */
    protected static  class SQLIterator implements ISQLIterator {
    
      ResultSet rs;
      boolean ne;
    
      /**
       * Advancing here means hasNext is correct right after construction, and an empty result
       * gives false at once.
       */
      public SQLIterator(ResultSet _rs) throws SQLException{
         rs = _rs;
         ne = rs.next();
      }
    
      public boolean hasNext() throws SQLException {
         return ne;
      }
    
      /**
       * The current row is loaded first and the cursor advanced afterwards; reversing that order
       * would skip the first row.
       */
      public Object next() throws SQLException {
         if (hasNext()){
             CencmbMercValoresCencor myCencmbMercValoresCencor = new CencmbMercValoresCencor();
             myCencmbMercValoresCencor.loadResultSet(rs);
             ne = rs.next();
             return myCencmbMercValoresCencor;
         }
         else {
            // Raised once all rows have been returned, matching the java.util.Iterator convention.
            throw new NoSuchElementException();
         }
      }
    
      /**
       * The statement is fetched from the result set before either is closed. Closing the
       * statement already closes its result set under JDBC, and rs.close after that is permitted.
       */
      public void close() throws SQLException {
          rs.getStatement().close();
          rs.close();
      }
    }
    

    /**
     * Builds the same query as search, but returns a lazy iterator instead of a filled Vector. The
     * caller must call close on the iterator, because that is the only place the statement created
     * here is closed.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
       
       //Declaraciones y variables
       Statement myStatement;
       ResultSet ls_rs;
       ISQLIterator itCencmbMercValoresCencores;
   
       String query = "SELECT * FROM CENCMB_MERC_VALORES_CENCOR ";
       
       //Usa la variable 'where' como una cadena (sentencia SQL sin la clausula propia) 
       if (_where != null && _where.trim().length() > 0) {
          query += "WHERE " + _where + " ";
       }
   
       if (_sort != null && _sort.trim().length() > 0) {
          query += " ORDER BY " + _sort + " ";
       }
   
       myStatement = _connection.createStatement();
       ls_rs = myStatement.executeQuery(query);
       itCencmbMercValoresCencores = new SQLIterator(ls_rs);
       return itCencmbMercValoresCencores;
    }

    // Metodo que nos devuelve un entero cuando no buscamos un conjunto de
    // objetos, sino simplemente el numero de registro que cumplen una cierta
    // condicion de busqueda.
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
       
       //Declaraciones y variables
       Statement myStatement;
       // COUNT(*) always yields exactly one row, even when no record matches, so the unchecked
       // next below is always positioned on it.
       ResultSet ls_rs;
       long ll_recordCount;
       String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MERC_VALORES_CENCOR ";
       
       //Usa la variable 'where' como una cadena (sentencia SQL sin la clausula propia) 
       if (_where != null && _where.trim().length() > 0) {
          query += "WHERE " + _where + " ";
       }
   
       myStatement = _connection.createStatement();
       ls_rs = myStatement.executeQuery(query);
       // The result is 0 when the where text matches nothing.
       ls_rs.next();
       ll_recordCount = ls_rs.getLong("RECORD_COUNT");
       ls_rs.close();
       myStatement.close();
       return ll_recordCount;
    }

    // Metodo que nos devuelve una suma cuando no buscamos un conjunto de
    // objetos, sino simplemente la suma del total de un campo que cumplen cierta
    // condicion
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
       
       //Declaraciones y variables
       Statement myStatement;
       // The column name is placed directly into the SUM expression, so it must be a valid column
       // or expression of this table.
       ResultSet ls_rs;
       double ld_sumatory;
       String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_MERC_VALORES_CENCOR ";
       
       //Usa la variable 'where' como una cadena (sentencia SQL sin la clausula propia)
       if ((_where != null) && (_where.trim().length() > 0)) {
          query = query + "WHERE " + _where + " ";
       }
   
       myStatement = _connection.createStatement();
       ls_rs = myStatement.executeQuery(query);
       ls_rs.next();
       // SUM over zero matching rows is SQL NULL, and getDouble returns 0 for NULL, so an empty
       // match gives 0.0.
       ld_sumatory = ls_rs.getDouble("SUMATORY");
       ls_rs.close();
       myStatement.close();
       return ld_sumatory;
    }

    // Metodo que nos devuelve una funcion cualquiera cuando no buscamos un conjunto de
    // objetos, sino simplemente la funcion del campo que nos cumple cierta condicion
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
       
       //Declaraciones y variables
       Statement myStatement;
       // Applies any single-argument SQL function named by the caller to a column. Numeric results
       // arriving as BigDecimal are converted to Double, Timestamp results become java.sql.Date,
       // and other types are returned as the driver gives them.
       ResultSet ls_rs;
       Object obj_result;
       String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_MERC_VALORES_CENCOR ";
       
       //Usa la variable 'where' como una cadena (sentencia SQL sin la clausula propia)
       if ((_where != null) && (_where.trim().length() > 0)) {
          query = query + "WHERE " + _where + " ";
       }
   
       myStatement = _connection.createStatement();
       ls_rs = myStatement.executeQuery(query);
       obj_result = null;
       // Stays null when no row comes back or when the aggregate itself is NULL, for example MAX
       // over zero rows.
       if (ls_rs.next()) {
          obj_result = ls_rs.getObject("CALCULATION");
          if (obj_result instanceof BigDecimal){
             obj_result = new Double((((BigDecimal)obj_result)).doubleValue());
          }
          else if (obj_result instanceof Timestamp){
                   obj_result = new Date((((Timestamp)obj_result)).getTime());
          }
       }   
       ls_rs.close();
       myStatement.close();
       return obj_result;
    }

    // Metodo que nos devuelve el maximo cuando no buscamos un conjunto de
    // objetos, sino simplemente el valor maximo de un campo que cumplen cierta
    // condicion
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
       // For example, maxByCriteria(conn, "N_CONCEPTO=3", "VALOR") returns a Double when the
       // driver reports the maximum as a BigDecimal, or null when nothing matches.
       return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    // Metodo que nos devuelve el minimo cuando no buscamos un conjunto de
    // objetos, sino simplemente al valor minimo de un campo que cumplen cierta
    // condicion
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
       // Same conversions and null rules as maxByCriteria, with MIN as the function.
       return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    // Obtenemos el valor correspondiente para la clave primaria (o identificador
    // del nuevo registro). Este identificador se obtiene de la secuencia
    // correspondiente.
    public void newId(Connection _connection) throws SQLException {
       
       // Takes the next value of sequence CENCMB_SEQ_MERC_VALORES_CENCOR and stores it through the
       // setter, so the key is non-null and modified and the next insert includes it. If the query
       // returns no row, the key is left unchanged.
       ResultSet rs = null;
       Statement st = null;
   
       try {
          st = _connection.createStatement();
                    
          rs = st.executeQuery("SELECT CENCMB_SEQ_MERC_VALORES_CENCOR.NEXTVAL FROM DUAL");
     
          if (rs.next()) {
             setNMercValoresCencor(rs.getLong(1));
          }
          // Closing the statement in finally also closes this result set, so the explicit close
          // here matters only on the success path.
          rs.close();
       }
       finally {
          if (st != null) {
             st.close();
          }
       }
    }

    // Obtenemos el id de nueva fila para aquellos casos en los que no poseemos
    // una conexion a la BBDD, lo que hacemos es poseer una conexion de las
    // predefinidas en el pool de conexiones, y realizar el acceso para obtener
    // la clave primaria
    public void newId() throws SQLException {
       
       // Borrows a connection from the shared Pool only to draw the sequence value; the later
       // insert can run on a different connection.
       Pool refPool = Pool.getInstance();
       Connection conn = null;
   
       try {
          conn = refPool.getConnection();
          newId(conn);
       }
       finally {
          if (conn != null) {
             // Runs in finally, so the borrowed connection is returned to the pool even when the
             // sequence query throws.
             refPool.freeConnection(conn);
          }
       }
    }
}
