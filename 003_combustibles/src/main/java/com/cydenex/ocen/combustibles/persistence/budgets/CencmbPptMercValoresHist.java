/*
 * Maps one row of table CENCMB_PPT_MERC_VALORES_HIST to an object and moves it to and from the
 * database over JDBC. Each column has a value field, a null flag and a modified flag. Setters
 * raise the modified flag, loading from a ResultSet clears it, and insert and update write only
 * the modified columns, in one fixed column order that the parameter binding must follow. The
 * OPTIMIST_LOCK column gives optimistic locking: insert writes 1, update writes the next value and
 * matches the old one, and delete matches it too, with a GcgcCorruptedRegisterException when no
 * row is hit. Static helpers run SELECT, COUNT, SUM, MIN and MAX with caller-supplied WHERE and
 * ORDER BY text, and newId takes the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * Class for the values of merchandises in each budget
 */
public class CencmbPptMercValoresHist {

  // ATTRIBUTES
  /**
   * historical record identifier
   */
  private long idPptMercValoresHist;  
  /**
   * The null flag starts true, so a fresh object reports every column as null until a setter runs;
   * the modified flag starts false, so insert and update leave the column out. Every other column
   * below follows the same three-field pattern.
   */
  private boolean  idPptMercValoresHistNull = true;
  private boolean  idPptMercValoresHistModified = false;
  
  /**
   * number of merchandise values history
   */
  private long nMercValoresHist;  
  private boolean  nMercValoresHistNull = true;
  private boolean  nMercValoresHistModified = false;
  
  /**
   * budget identifier
   */
  private long idPresupuesto;  
  private boolean  idPresupuestoNull = true;
  private boolean  idPresupuestoModified = false;
  
  /**
   * user that modified the register
   */
  private long nUsuario;  
  private boolean  nUsuarioNull = true;
  private boolean  nUsuarioModified = false;
  
  /**
   * last modification date of the register
   */
  private Date fecHorAct;  
  private boolean  fecHorActNull = true;
  private boolean  fecHorActModified = false;
  
  /**
   * optimistic lock
   */
  private long optimistLock;  
  /**
   * Only update and delete read this value, in their WHERE clause; insert and insertAll always
   * write 1 and overwrite the field with 1.
   */
  private boolean  optimistLockNull = true;
  private boolean  optimistLockModified = false;
  
  /**
   * modification timestamp 
   */
  private Timestamp fecModifyTs;  
  /**
   * Unlike fecHorAct, this timestamp is never filled automatically; it reaches the database only
   * when a setter has marked it modified.
   */
  private boolean  fecModifyTsNull = true;
  private boolean  fecModifyTsModified = false;
  

  // GETTERS AND SETTERS
  public long getIdPptMercValoresHist() {
      return idPptMercValoresHist;
  }

  /**
   * Storing a value also clears the null flag, so 0 passed here is written as the number 0, while
   * setNull stores 0 but writes SQL NULL.
   */
  public void setIdPptMercValoresHist(long _idPptMercValoresHist) {
      this.idPptMercValoresHist = _idPptMercValoresHist;
      this.idPptMercValoresHistModified = true;
      this.idPptMercValoresHistNull = false;
  }

  /**
   * The column is marked modified, so the next insert or update writes NULL for it instead of
   * leaving it out.
   */
  public void setNullIdPptMercValoresHist() {
      this.idPptMercValoresHist = 0L;
      this.idPptMercValoresHistModified = true;
      this.idPptMercValoresHistNull = true;
  }
  /**
   * Delegates to sumByCriteria with the column name; a null or blank _where sums over the whole
   * table, and the result comes back as a double.
   */
  public static double sumIdPptMercValoresHist(Connection _connection,String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"ID_PPT_MERC_VALORES_HIST");
  }
  
  public boolean isNullIdPptMercValoresHist() {
      return idPptMercValoresHistNull;
  }

  public long getNMercValoresHist() {
      return nMercValoresHist;
  }

  public void setNMercValoresHist(long _nMercValoresHist) {
      this.nMercValoresHist = _nMercValoresHist;
      this.nMercValoresHistModified = true;
      this.nMercValoresHistNull = false;
  }

  public void setNullNMercValoresHist() {
      this.nMercValoresHist = 0L;
      this.nMercValoresHistModified = true;
      this.nMercValoresHistNull = true;
  }
  public static double sumNMercValoresHist(Connection _connection,String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"N_MERC_VALORES_HIST");
  }
  
  public boolean isNullNMercValoresHist() {
      return nMercValoresHistNull;
  }

  public long getIdPresupuesto() {
      return idPresupuesto;
  }

  public void setIdPresupuesto(long _idPresupuesto) {
      this.idPresupuesto = _idPresupuesto;
      this.idPresupuestoModified = true;
      this.idPresupuestoNull = false;
  }

  public void setNullIdPresupuesto() {
      this.idPresupuesto = 0L;
      this.idPresupuestoModified = true;
      this.idPresupuestoNull = true;
  }
  public static double sumIdPresupuesto(Connection _connection,String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"ID_PRESUPUESTO");
  }
  
  public boolean isNullIdPresupuesto() {
      return idPresupuestoNull;
  }

  public long getNUsuario() {
      return nUsuario;
  }

  public void setNUsuario(long _nUsuario) {
      this.nUsuario = _nUsuario;
      this.nUsuarioModified = true;
      this.nUsuarioNull = false;
  }

  public void setNullNUsuario() {
      this.nUsuario = 0L;
      this.nUsuarioModified = true;
      this.nUsuarioNull = true;
  }
  public static double sumNUsuario(Connection _connection,String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"N_USUARIO");
  }
  
  public boolean isNullNUsuario() {
      return nUsuarioNull;
  }

  public Date getFecHorAct() {
      return fecHorAct;
  }

  /**
   * Passing null is accepted and turns the null flag on, so setFecHorAct(null) behaves like
   * setNullFecHorAct.
   */
  public void setFecHorAct(Date _fecHorAct) {
      this.fecHorAct = _fecHorAct;
      this.fecHorActModified = true;
      this.fecHorActNull = (this.fecHorAct == null);
  }

  /**
   * The body is identical to setFecHorAct.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
      this.fecHorAct = _fecHorAct;
      this.fecHorActModified = true;
      this.fecHorActNull = (this.fecHorAct == null);
  }

  public void setNullFecHorAct() {
      this.fecHorAct = null;
      this.fecHorActModified = true;
      this.fecHorActNull = true;
  }
  public boolean isNullFecHorAct() {
      return fecHorActNull;
  }

  public long getOptimistLock() {
      return optimistLock;
  }

  /**
   * Callers normally take this value from a loaded row, because update and delete only touch a row
   * whose lock still equals it.
   */
  public void setOptimistLock(long _optimistLock) {
      this.optimistLock = _optimistLock;
      this.optimistLockModified = true;
      this.optimistLockNull = false;
  }

  public void setNullOptimistLock() {
      this.optimistLock = 0L;
      this.optimistLockModified = true;
      this.optimistLockNull = true;
  }
  public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  
  public boolean isNullOptimistLock() {
      return optimistLockNull;
  }

  public Timestamp getFecModifyTs() {
      return fecModifyTs;
  }

  public void setFecModifyTs(Timestamp _fecModifyTs) {
      this.fecModifyTs = _fecModifyTs;
      this.fecModifyTsModified = true;
      this.fecModifyTsNull = (this.fecModifyTs == null);
  }

  public void setNullFecModifyTs() {
      this.fecModifyTs = null;
      this.fecModifyTsModified = true;
      this.fecModifyTsNull = true;
  }
  public boolean isNullFecModifyTs() {
      return fecModifyTsNull;
  }

  
  // Other methods --------------------------------------------------------
  /**
   * Returns a copy of the object.
   */
  public CencmbPptMercValoresHist copy() {
        // Every column goes through a setter, so the copy has all modified flags true whatever the
        // source's flags were, and inserting the copy writes every column. The Date and Timestamp
        // objects are passed by reference, so the copy shares them with the source.
        CencmbPptMercValoresHist newObj = new CencmbPptMercValoresHist();
            if (idPptMercValoresHistNull)
             newObj.setNullIdPptMercValoresHist();
            else
                newObj.setIdPptMercValoresHist(this.getIdPptMercValoresHist());
            if (nMercValoresHistNull)
             newObj.setNullNMercValoresHist();
            else
                newObj.setNMercValoresHist(this.getNMercValoresHist());
            if (idPresupuestoNull)
             newObj.setNullIdPresupuesto();
            else
                newObj.setIdPresupuesto(this.getIdPresupuesto());
            if (nUsuarioNull)
             newObj.setNullNUsuario();
            else
                newObj.setNUsuario(this.getNUsuario());
            if (fecHorActNull)
             newObj.setNullFecHorAct();
            else
                newObj.setFecHorAct(this.getFecHorAct());
            if (optimistLockNull)
             newObj.setNullOptimistLock();
            else
                newObj.setOptimistLock(this.getOptimistLock());
            if (fecModifyTsNull)
             newObj.setNullFecModifyTs();
            else
                newObj.setFecModifyTs(this.getFecModifyTs());
        return newObj;
  }
  
  /**
   * Resets the modified flags of all the attributes
   */
  protected void resetModifiedFlags() {
      // This runs after a successful insert, insertAll or update and at the end of loadResultSet,
      // so the object then counts as matching the row, and a later update sends only changes made
      // after that point.
      idPptMercValoresHistModified = false;
            nMercValoresHistModified = false;
            idPresupuestoModified = false;
            nUsuarioModified = false;
            fecHorActModified = false;
            optimistLockModified = false;
            fecModifyTsModified = false;
      }

      /**
       * Sets to true the modified flags of all the attributes
       */
      protected void setModifiedFlags() {
      // After a delete the object no longer matches any row, so every column is marked modified
      // and a following insert writes them all.
      idPptMercValoresHistModified = true;
            nMercValoresHistModified = true;
            idPresupuestoModified = true;
            nUsuarioModified = true;
            fecHorActModified = true;
            optimistLockModified = true;
            fecModifyTsModified = true;
      }

      // DML methods -----------------------------------------------------------
      /**
       * Inserts the object in DB. It checks whether the attribute has been modified or not.
       * @param _connection is the connection to be used
       * This is useful with master-detail transactions.
       */
      public boolean insert(Connection _connection) throws SQLException {
        // The column list and the placeholder list are built side by side. cFirstTime is a space
        // before the first entry and a comma after it. For example, with only the id and user set,
        // the columns become ID_PPT_MERC_VALORES_HIST, N_USUARIO, FEC_HOR_ACT and OPTIMIST_LOCK,
        // and the values become " ?,?,?,?".
        StringBuffer strColumns = new StringBuffer(124);
        StringBuffer strValues = new StringBuffer(21);
        char cFirstTime = ' ';
        // The setter raises the modified flag, so the stamped date is included in the column list
        // below. After an explicit setNullFecHorAct the flag is already true, so NULL is kept and
        // no date is stamped.
        if(!fecHorActModified)//normally not modified is used
            setFecHorAct(new Date(System.currentTimeMillis()));
        if (idPptMercValoresHistModified) {
            // Names are in double quotes, which makes them case-sensitive quoted identifiers in
            // standard SQL, so they must match the table's upper-case names exactly.
            strColumns.append(cFirstTime).append('"').append("ID_PPT_MERC_VALORES_HIST").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (nMercValoresHistModified) {
            strColumns.append(cFirstTime).append('"').append("N_MERC_VALORES_HIST").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idPresupuestoModified) {
            strColumns.append(cFirstTime).append('"').append("ID_PRESUPUESTO").append('"');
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
        if (fecModifyTsModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_MODIFY_TS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended last, whatever its flag, so the statement always has at
        // least one column.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(52+strColumns.length()+strValues.length());
            strSentence.append("INSERT INTO ").append("CENCMB_PPT_MERC_VALORES_HIST").append("(");
            strSentence.append(strColumns);
            strSentence.append(") VALUES (");
            strSentence.append(strValues);
            strSentence.append(")");
            PreparedStatement ps = null;
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(strSentence.toString());
                // Placeholders are positional, so the binding must test the same flags in the same
                // order as the string building above; adding a column means changing both blocks
                // in step.
                if (idPptMercValoresHistModified) {
                    if (idPptMercValoresHistNull)
                        ps.setNull(iIndex, Types.NUMERIC);
                    else
                        ps.setLong(iIndex, idPptMercValoresHist);
                    iIndex++;
                }
                if (nMercValoresHistModified) {
                    if (nMercValoresHistNull)
                        ps.setNull(iIndex, Types.NUMERIC);
                    else
                        ps.setLong(iIndex, nMercValoresHist);
                    iIndex++;
                }
                if (idPresupuestoModified) {
                    if (idPresupuestoNull)
                        ps.setNull(iIndex, Types.NUMERIC);
                    else
                        ps.setLong(iIndex, idPresupuesto);
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull)
                        ps.setNull(iIndex, Types.NUMERIC);
                    else
                        ps.setLong(iIndex, nUsuario);
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull)
                        ps.setNull(iIndex, Types.DATE);
                    else
                        ps.setTimestamp(iIndex,  new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if (fecModifyTsModified) {
                    if (fecModifyTsNull)
                        ps.setNull(iIndex, Types.TIMESTAMP);
                    else
                        ps.setTimestamp(iIndex, fecModifyTs);
                    iIndex++;
                }
                // The lock is always the last placeholder. The field is set to 1 before
                // executeUpdate, so if the statement throws, the object already holds lock 1 while
                // its modified flags stay raised, because resetModifiedFlags below is skipped.
                ps.setLong(iIndex, 1L);
                 setOptimistLock(1L);// a new register starts with lock value 1
                ps.executeUpdate();
            } finally {
                if (ps != null)
                    ps.close();
            }
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all the object in DB. It ignores whether the attributes have been modified or not.
     * @param _connection is the connection to be used.
     * This is useful with master-detail transactions.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // All seven columns are bound in a fixed order whatever the modified flags say, and
        // fecHorAct is not stamped here, so a null date is written as NULL.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("INSERT INTO " + "CENCMB_PPT_MERC_VALORES_HIST" + "(ID_PPT_MERC_VALORES_HIST,N_MERC_VALORES_HIST,ID_PRESUPUESTO,N_USUARIO,FEC_HOR_ACT,FEC_MODIFY_TS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)");
            if (idPptMercValoresHistNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idPptMercValoresHist);
            iIndex++;
            if (nMercValoresHistNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nMercValoresHist);
            iIndex++;
            if (idPresupuestoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idPresupuesto);
            iIndex++;
            if (nUsuarioNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if (fecModifyTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecModifyTs.getTime()));
            iIndex++;
            ps.setLong(iIndex, 1L);
             setOptimistLock(1L);// a new register starts with lock value 1
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the register in DB. It checks whether the attributes have been modified or not.
     * Updates all the attributes that have been modified.
     * @param _connection is the connection to be used.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // The SET clause is built from the modified columns in the same order as insert, with
        // OPTIMIST_LOCK=? always appended last.
        StringBuffer strSet = new StringBuffer(138);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        // Because of this stamp FEC_HOR_ACT is in the SET clause on every call, so each update
        // writes at least that column and the lock.
        if(!fecHorActModified)//normally not modified is used
          setFecHorAct(new Date(System.currentTimeMillis()));
        if (idPptMercValoresHistModified) {
            strSet.append(cFirstTime).append( "ID_PPT_MERC_VALORES_HIST").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nMercValoresHistModified) {
            strSet.append(cFirstTime).append( "N_MERC_VALORES_HIST").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idPresupuestoModified) {
            strSet.append(cFirstTime).append( "ID_PRESUPUESTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUsuarioModified) {
            strSet.append(cFirstTime).append( "N_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime).append( "FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecModifyTsModified) {
            strSet.append(cFirstTime).append( "FEC_MODIFY_TS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime).append( "OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {//there is a column to update
            StringBuffer strSentence = new StringBuffer(93+strSet.length());
            // The WHERE clause matches the key and the lock value this object last knew. If
            // another writer has changed the row since then, its lock differs and no row matches.
            strSentence.append("UPDATE ").append("CENCMB_PPT_MERC_VALORES_HIST").append(" SET ").append(strSet).append(" WHERE ID_PPT_MERC_VALORES_HIST=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idPptMercValoresHistModified) {
                    if (idPptMercValoresHistNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idPptMercValoresHist);
                    iIndex++;
                }
                if (nMercValoresHistModified) {
                    if (nMercValoresHistNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nMercValoresHist);
                    iIndex++;
                }
                if (idPresupuestoModified) {
                    if (idPresupuestoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idPresupuesto);
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuario);
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if (fecModifyTsModified) {
                    if (fecModifyTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, fecModifyTs);
                    iIndex++;
                }
                // With optimistLock 5 the row gets 6. At 99 or above, lNextOptimistLock keeps its
                // starting value of 1, so the value cycles within 1..99.
                if (optimistLock<99)// otherwise the lock value wraps around to 1
                    lNextOptimistLock = optimistLock+1;
                psUpdate.setLong(iIndex, lNextOptimistLock);//siguiente
                iIndex++;
                // The key comes from the current field, so the id must still equal the stored
                // row's id; if it was changed through the setter, the WHERE looks for the new id.
                psUpdate.setLong(iIndex, idPptMercValoresHist);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means the row is gone or its lock no longer matches. The exception is
                // thrown before the lock field is advanced and before the flags are reset, so the
                // object keeps its old lock and its pending changes.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_PPT_MERC_VALORES_HIST");
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The field is advanced only after the row was written, so it equals the database
            // value for the next update or delete.
            setOptimistLock(lNextOptimistLock);// poner a siguiente valor (bd)
            resetModifiedFlags();
        }; // -- if(columnToUpdate)
        return true;
    }

    /**
     * Deletes the register in DB.
     * @param _connection is the connection to be used.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Only the key and the lock take part, so the other fields may hold anything; a missing
        // row or a stale lock raises GcgcCorruptedRegisterException.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("DELETE FROM " + "CENCMB_PPT_MERC_VALORES_HIST" + " WHERE ID_PPT_MERC_VALORES_HIST=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, idPptMercValoresHist);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_PPT_MERC_VALORES_HIST");
        } finally {
            if (ps != null)
                ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Gets the data base register and does a load of class attributes.
     * @param _connection is the connection to be used.
     * @return CencmbPptMercValoresHist is the retrieved record or null.
     */
    public static CencmbPptMercValoresHist read(Connection _connection, long _idPptMercValoresHist) throws SQLException {
        // Returns null when no row has the key, otherwise a new object filled by loadResultSet
        // with all modified flags cleared.
        CencmbPptMercValoresHist refCencmbPptMercValoresHist = new CencmbPptMercValoresHist();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM " + "CENCMB_PPT_MERC_VALORES_HIST" + " WHERE ID_PPT_MERC_VALORES_HIST=?");
        ps.setLong(iIndex, _idPptMercValoresHist);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row is used, since the key is expected to identify a single row.
        if (rs.next()) {
            refCencmbPptMercValoresHist.loadResultSet(rs);
        } else {
            refCencmbPptMercValoresHist = null;
         };
        // By JDBC rules, closing the statement also closes its result set.
        ps.close();
        return refCencmbPptMercValoresHist;
    }

    /**
     * Loads the attributes of the object from a ResultSet.
     * @param _rs is the ResultSet filled after query execution.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Columns are read by name, so this works for any result whose columns include these
        // names, such as SELECT *. Each wasNull call must come straight after the read of the same
        // column, because it reports only the last value read.
        idPptMercValoresHist = _rs.getLong("ID_PPT_MERC_VALORES_HIST");
        idPptMercValoresHistNull = _rs.wasNull();
        nMercValoresHist = _rs.getLong("N_MERC_VALORES_HIST");
        nMercValoresHistNull = _rs.wasNull();
        idPresupuesto = _rs.getLong("ID_PRESUPUESTO");
        idPresupuestoNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
       // getDate is called again in the taken branch, and in both branches the last read before
       // wasNull is FEC_HOR_ACT, so the null flag reflects that column.
       if(_rs.getDate("FEC_HOR_ACT")!= null)
         fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
       else
         fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
       // The same pattern holds here: wasNull follows a read of FEC_MODIFY_TS on both paths.
       if(_rs.getTimestamp("FEC_MODIFY_TS")!= null)
         fecModifyTs = _rs.getTimestamp("FEC_MODIFY_TS");
       else
         fecModifyTs = null;
        fecModifyTsNull = _rs.wasNull();
        // Freshly loaded values are the database state, not pending changes, so an immediate
        // update writes only the stamped date and the lock.
        resetModifiedFlags();
    }

    /**
     * Gets searched records in DB .
     * @param _connection
     * @param _where is the filter condition.
     * @param _sort is the field to sort.
     * @return a vector with all specified records in DB.
     */    
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are placed into the SQL as raw text. For example, "ID_PRESUPUESTO = 10"
        // and "N_MERC_VALORES_HIST DESC" give SELECT * FROM CENCMB_PPT_MERC_VALORES_HIST WHERE
        // ID_PRESUPUESTO = 10 ORDER BY N_MERC_VALORES_HIST DESC. Null or blank text is ignored.
        String query = "SELECT * FROM " + "CENCMB_PPT_MERC_VALORES_HIST ";
        //-- añadir where si se pasa where
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The whole result is loaded into memory as CencmbPptMercValoresHist elements of a raw
        // Vector, which is empty when no row matches.
        Vector myCencmbPptMercValoresHistes = new Vector();
        while (ls_rs.next()) {
            CencmbPptMercValoresHist myCencmbPptMercValoresHist = new CencmbPptMercValoresHist();
            myCencmbPptMercValoresHist.loadResultSet(ls_rs);
            myCencmbPptMercValoresHistes.addElement(myCencmbPptMercValoresHist);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbPptMercValoresHistes;
    }

    /**
     * Gets searched records in DB .
     * @param _connection
     * @param _where is the filter condition.
     * @param _sort is the field to sort.
     * @return a record iterator.
     */    
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Builds the same query as search, but rows are turned into objects one at a time as the
        // caller iterates.
        String query = "SELECT * FROM " + "CENCMB_PPT_MERC_VALORES_HIST ";
        //-- añadir where si se pasa where
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        // The statement and result set stay open and pass to SQLIterator; the caller must call
        // close on the iterator, which closes both.
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbPptMercValoresHistes = new SQLIterator(ls_rs);
        return itCencmbPptMercValoresHistes;
    }

    /**
     * Count e records in DB corresponding to criteria.
     * @param _connection
     * @param _where is the filter condition.
     * @return the number of records satisfying the criteria.
     */ 
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) always returns exactly one row, which is why the result of next() is not
        // checked.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENCMB_PPT_MERC_VALORES_HIST ";
        //-- añadir where si se pasa where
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

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // _columnName is placed into the SQL text as given. SUM over no matching rows is SQL NULL,
        // and getDouble returns 0 for NULL, so an empty match gives 0.0.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENCMB_PPT_MERC_VALORES_HIST ";
        //-- añadir where si se pasa where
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

    private static Object functionByCriteria(Connection _connection,
                                             String _where,
                                             String _columnName,
                                             String _function) throws SQLException {
        // _function and _columnName go into the SQL text as given; maxByCriteria and minByCriteria
        // pass MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION"  +
                       " FROM " + "CENCMB_PPT_MERC_VALORES_HIST ";
        //-- añadir where si se pasa where
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // The result is null when there is no row or the aggregate is SQL NULL. A BigDecimal
        // becomes a Double, a Timestamp becomes a java.sql.Date with the same milliseconds, and
        // any other type is returned as the driver produced it.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Adaption of types
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Obtains the maximum value in DB corresponding to the criteria.
     * @param _connection
     * @param _where is the filter condition.
     * @param _columnName of the column that is calculated
     * @return  an object of type double or Date (accoding to the type)
     */ 
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
     * Obtains the minimum value in DB corresponding to the criteria.
     * @param _connection
     * @param _where is the filter condition.
     * @param _columnName of the column that is calculated
     * @return  an object of type double or Date (accoding to the type)
     */ 
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * It generates an unused id by using a sequence/generator. It assumes the oracle standards.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            // The FROM DUAL and NEXTVAL syntax is Oracle's. The value goes through the setter, so
            // the id is marked modified and non-null, ready for insert; if no row comes back, the
            // id is left unchanged.
            rs = st.executeQuery("SELECT CENCMB_SEQ_PPT_MERC_VALORES_H.NEXTVAL FROM DUAL");
            if (rs.next())
               setIdPptMercValoresHist(rs.getLong(1));
            rs.close();
        } finally {
            if (st != null)
                st.close();
        }
    }

    /**
     * It generates an unused id by using a sequence/generator. It assumes the oracle standards.
     */
    public void newId() throws SQLException {
      // Borrows a connection from the Pool singleton just for the sequence query and hands it back
      // through freeConnection in finally, even when the query throws.
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
        conn = refPool.getConnection();
        this.newId(conn);
      } finally {
          if (conn != null)
            refPool.freeConnection(conn);
      }
    }

  
    /**
     * A look-ahead iterator: the cursor always rests on the next unread row, and ne records
     * whether such a row exists.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        /**
         * SQLIterator constructor comment.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            super();
            rs = _rs;
            // Moving to the first row here lets hasNext answer without moving the cursor; on an
            // empty result ne is false from the start.
            ne = rs.next();
        }
        
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances the cursor so ne describes the
         * following row; calling it past the end throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbPptMercValoresHist myCencmbPptMercValoresHist = new CencmbPptMercValoresHist();
                myCencmbPptMercValoresHist.loadResultSet(rs);
                ne = rs.next();
                return myCencmbPptMercValoresHist;
            } else {
                throw new NoSuchElementException();
            }
        }

    
    /**
     * The statement is reached through the result set because searchIterator keeps no other
     * reference to it; this is the only place it is released.
     */
    public void close() throws SQLException {
        rs.getStatement().close();
        rs.close();
    }

}
}
