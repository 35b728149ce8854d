/*
 * Maps one row of table CENCMB_DISPONIBILIDAD_MIX to an object and writes it back over JDBC. Each
 * column is held as a value plus two flags: one marks SQL NULL and one marks a pending change.
 * Setters raise the change flag, loadResultSet fills values and clears every change flag, and
 * insert and update send only the columns whose change flag is set. OPTIMIST_LOCK works as a
 * version counter: inserts write 1, update and delete match the row on ID_DISPONIBILIDAD plus the
 * current lock, and update advances the lock in a cycle from 1 to 99. Static helpers run searches,
 * counts, sums and MAX/MIN over WHERE text passed in by the caller, and newId takes the key from a
 * named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.mixcomb;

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
 * A new instance has every null flag true and every modified flag false, so calling insert on it
 * before any setter produces a row that holds only OPTIMIST_LOCK.
 */
public class CencmbDisponibilidadMix {
    
    // PROPERTIES
    private long idDisponibilidad;
    /**
     * A primitive long cannot hold null, so this flag records SQL NULL for the column. It starts
     * true, so a column that was never set or loaded is written as NULL.
     */
    private boolean idDisponibilidadNull = true;
    /**
     * Modified flags decide which columns insert and update place in their SQL. They are cleared
     * after a successful write or a load, and all set again after a delete.
     */
    private boolean idDisponibilidadModified = false;
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    /**
     * Date fields hold java.sql.Date values. They are bound as Timestamp when written, so any time
     * of day kept in the value reaches the statement.
     */
    private Date fecIni;
    private boolean fecIniNull = true;
    private boolean fecIniModified = false;
    private Date fecFin;
    private boolean fecFinNull = true;
    private boolean fecFinModified = false;
    private Date fecActualizacion;
    private boolean fecActualizacionNull = true;
    private boolean fecActualizacionModified = false;
    private String codUsuario;
    private boolean codUsuarioNull = true;
    private boolean codUsuarioModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Version counter for the row. update and delete put the value held here into their WHERE
     * clause, so it must match the stored row for those calls to affect anything.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    
    // PUBLIC METHODS SECTION
    
    // ID_DISPONIBILIDAD methods
    public long getIdDisponibilidad() {
        // Returns 0 when the column is NULL, so callers that need to tell NULL from a real 0 must
        // check isNullIdDisponibilidad.
        return this.idDisponibilidad;
    }
    
    /**
     * update binds this field both in its SET list and in its WHERE key, so after a new value is
     * set the UPDATE looks for the row that carries that new key.
     */
    public void setIdDisponibilidad(long _idDisponibilidad) {
        this.idDisponibilidad = _idDisponibilidad;
        this.idDisponibilidadModified = true;
        this.idDisponibilidadNull = false;
    }
    
    // This method clears the column value. Set the column as NULL
    public void setNullIdDisponibilidad() {
        // The value is reset to 0 so the getter stays predictable. The null flag makes insert and
        // update bind a NUMERIC NULL instead of the number.
        this.idDisponibilidad = 0;
        this.idDisponibilidadModified = true;
        this.idDisponibilidadNull = true;
    }
    
    /**
     * Delegates to sumByCriteria. When no row matches, SUM yields SQL NULL and getDouble turns
     * that into 0.0.
     */
    public static double sumIdDisponibilidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_DISPONIBILIDAD");
    }
    
    /**
     * Reflects the last setter call or load, not the database, until the object is written or read
     * again.
     */
    public boolean isNullIdDisponibilidad() {
        return this.idDisponibilidadNull;
    }
    
    // ID_SECUENCIAL_ELEMENTOS methods
    public long getIdSecuencialElementos() {
        return this.idSecuencialElementos;
    }
    
    /**
     * Clears the null flag unconditionally, because a primitive argument can never be null.
     */
    public void setIdSecuencialElementos(long _idSecuencialElementos) {
        this.idSecuencialElementos = _idSecuencialElementos;
        this.idSecuencialElementosModified = true;
        this.idSecuencialElementosNull = false;
    }
    
    // This method clears the column value. Set the column as NULL
    public void setNullIdSecuencialElementos() {
        // Sets 0 together with the null flag, so a NUMERIC NULL is bound on the next insert or
        // update.
        this.idSecuencialElementos = 0;
        this.idSecuencialElementosModified = true;
        this.idSecuencialElementosNull = true;
    }
    
    /**
     * Returns 0.0 both when nothing matches and when every matching value is NULL, because
     * getDouble maps NULL to 0.
     */
    public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
    }
    
    public boolean isNullIdSecuencialElementos() {
        return this.idSecuencialElementosNull;
    }
    
    // FEC_INI methods
    public Date getFecIni() {
        // May return null; isNullFecIni gives the same answer because every setter and
        // loadResultSet keep the two in step.
        return this.fecIni;
    }
    
    /**
     * The argument goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. The
     * null flag is taken from that result, so passing null has the same effect as setNullFecIni.
     */
    public void setFecIni(Date _fecIni) {
        this.fecIni = SQLLanguageHelper.simpleDateWithoutTime(_fecIni);
        this.fecIniModified = true;
        this.fecIniNull = (this.fecIni == null);
    }
    
    /**
     * Stores the argument exactly as given, without the helper used by setFecIni. Use it when the
     * value must keep its time of day on the way to the Timestamp binding.
     */
    public void setFecIniExtended(Date _fecIni) {
        this.fecIni = _fecIni;
        this.fecIniModified = true;
        this.fecIniNull = (this.fecIni == null);
    }
    
    // This method clears the column value. Set the column as NULL
    public void setNullFecIni() {
        // Marks the column modified, so the next insert or update writes an explicit DATE NULL.
        this.fecIni = null;
        this.fecIniModified = true;
        this.fecIniNull = true;
    }
    public boolean isNullFecIni() {
        return this.fecIniNull;
    }
    
    // FEC_FIN methods
    public Date getFecFin() {
        return this.fecFin;
    }
    
    public void setFecFin(Date _fecFin) {
        // Same path as setFecIni: the helper result decides both the stored value and the null
        // flag.
        this.fecFin = SQLLanguageHelper.simpleDateWithoutTime(_fecFin);
        this.fecFinModified = true;
        this.fecFinNull = (this.fecFin == null);
    }
    
    public void setFecFinExtended(Date _fecFin) {
        // Keeps the caller's Date unaltered. The field references the passed object directly.
        this.fecFin = _fecFin;
        this.fecFinModified = true;
        this.fecFinNull = (this.fecFin == null);
    }
    
    // This method clears the column value. Set the column as NULL
    public void setNullFecFin() {
        this.fecFin = null;
        this.fecFinModified = true;
        this.fecFinNull = true;
    }
    public boolean isNullFecFin() {
        return this.fecFinNull;
    }
    
    // FEC_ACTUALIZACION methods
    public Date getFecActualizacion() {
        return this.fecActualizacion;
    }
    
    public void setFecActualizacion(Date _fecActualizacion) {
        // The null flag follows the helper's result, so a null argument marks the column NULL and
        // modified.
        this.fecActualizacion = SQLLanguageHelper.simpleDateWithoutTime(_fecActualizacion);
        this.fecActualizacionModified = true;
        this.fecActualizacionNull = (this.fecActualizacion == null);
    }
    
    public void setFecActualizacionExtended(Date _fecActualizacion) {
        // Unlike setFecActualizacion, the value skips SQLLanguageHelper and is stored as passed.
        this.fecActualizacion = _fecActualizacion;
        this.fecActualizacionModified = true;
        this.fecActualizacionNull = (this.fecActualizacion == null);
    }
    
    // This method clears the column value. Set the column as NULL
    public void setNullFecActualizacion() {
        this.fecActualizacion = null;
        this.fecActualizacionModified = true;
        this.fecActualizacionNull = true;
    }
    public boolean isNullFecActualizacion() {
        return this.fecActualizacionNull;
    }
    
    // COD_USUARIO methods
    public String getCodUsuario() {
        // Never returns null. A NULL column and the literal text "null" both come back as "", so
        // use isNullCodUsuario to tell a real NULL from stored text.
        if (this.codUsuario == null)
            return "";
        
        // Fields with value "null" must return empty or none value
        if (this.codUsuario.equals("null"))
            return "";
        
        return this.codUsuario;
    }
    
    /**
     * Passing null is equivalent to setNullCodUsuario. Passing the text "null" stores it with the
     * null flag false, and the getter then shows it as "".
     */
    public void setCodUsuario(String _codUsuario) {
        this.codUsuario = _codUsuario;
        this.codUsuarioModified = true;
        this.codUsuarioNull = (this.codUsuario == null);
    }
    
    // This method clears the column value. Set the column as NULL
    public void setNullCodUsuario() {
        this.codUsuario = null;
        this.codUsuarioModified = true;
        this.codUsuarioNull = true;
    }
    public boolean isNullCodUsuario() {
        return this.codUsuarioNull;
    }
    
    // CREATE_DATE methods
    public Date getCreateDate() {
        return this.createDate;
    }
    
    public void setCreateDate(Date _createDate) {
        // Passes through the same date helper as the other plain date setters.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }
    
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }
    
    // This method clears the column value. Set the column as NULL
    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }
    public boolean isNullCreateDate() {
        return this.createDateNull;
    }
    
    // UPDATE_DATE methods
    public Date getUpdateDate() {
        return this.updateDate;
    }
    
    public void setUpdateDate(Date _updateDate) {
        // Null flag and value come from the helper result, as in the other date setters.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }
    
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }
    
    // This method clears the column value. Set the column as NULL
    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }
    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }
    
    // UPDATE_PROGRAM methods
    public String getUpdateProgram() {
        // Returns "" instead of null, and also for the stored text "null". Example: after loading
        // a row whose UPDATE_PROGRAM holds "null", the getter gives "" while isNullUpdateProgram
        // is false.
        if (this.updateProgram == null)
            return "";
        
        // Fields with value "null" must return empty or none value
        if (this.updateProgram.equals("null"))
            return "";
        
        return this.updateProgram;
    }
    
    /**
     * A null argument sets the null flag, so insert and update bind VARCHAR NULL.
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }
    
    // This method clears the column value. Set the column as NULL
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }
    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }
    
    // UPDATE_USER methods
    public String getUpdateUser() {
        // Same null and "null" handling as getUpdateProgram: the result is never null.
        if (this.updateUser == null)
            return "";
        
        // Fields with value "null" must return empty or none value
        if (this.updateUser.equals("null"))
            return "";
        
        return this.updateUser;
    }
    
    /**
     * The null flag is derived from the argument, so setUpdateUser(null) matches
     * setNullUpdateUser.
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }
    
    // This method clears the column value. Set the column as NULL
    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }
    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }
    
    // OPTIMIST_LOCK methods
    public long getOptimistLock() {
        // insert, insertAll and update overwrite this field themselves, so a value set here only
        // matters for the WHERE clause of a following update or delete.
        return this.optimistLock;
    }
    
    /**
     * The modified flag raised here is not consulted by insert or update. Both always handle
     * OPTIMIST_LOCK on their own terms.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    
    // This method clears the column value. Set the column as NULL
    public void setNullOptimistLock() {
        // With the null flag set the field is 0. update still binds 0 in its WHERE clause and
        // computes the next lock as 1.
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    
    /**
     * Sums the stored lock values; a result of 0.0 also covers the case where no row matches.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }
    
    // Make a copy of this object through its setters
    public CencmbDisponibilidadMix copy() {
        // Every value is copied through a setter, so every column of the new object is marked
        // modified and an insert of the copy writes them all. Strings come through their getters,
        // so a stored "null" text becomes "". Dates go through the plain setters, so the date
        // helper is applied again.
        CencmbDisponibilidadMix newObj = new CencmbDisponibilidadMix();
        
        // ID_DISPONIBILIDAD
        if (this.idDisponibilidadNull)
            newObj.setNullIdDisponibilidad();
        else
            newObj.setIdDisponibilidad(this.getIdDisponibilidad());
        
        // ID_SECUENCIAL_ELEMENTOS
        if (this.idSecuencialElementosNull)
            newObj.setNullIdSecuencialElementos();
        else
            newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
        
        // FEC_INI
        if (this.fecIniNull)
            newObj.setNullFecIni();
        else
            newObj.setFecIni(this.getFecIni());
        
        // FEC_FIN
        if (this.fecFinNull)
            newObj.setNullFecFin();
        else
            newObj.setFecFin(this.getFecFin());
        
        // FEC_ACTUALIZACION
        if (this.fecActualizacionNull)
            newObj.setNullFecActualizacion();
        else
            newObj.setFecActualizacion(this.getFecActualizacion());
        
        // COD_USUARIO
        if (this.codUsuarioNull)
            newObj.setNullCodUsuario();
        else
            newObj.setCodUsuario(this.getCodUsuario());
        
        // CREATE_DATE
        if (this.createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(this.getCreateDate());
        
        // UPDATE_DATE
        if (this.updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(this.getUpdateDate());
        
        // UPDATE_PROGRAM
        if (this.updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(this.getUpdateProgram());
        
        // UPDATE_USER
        if (this.updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(this.getUpdateUser());
        
        // OPTIMIST_LOCK
        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        
        // The copy has no link to any row state beyond the copied values. Its lock is copied, so
        // update or delete on the copy uses the same version check.
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll, update or load, so the next write sends only
     * later changes.
     */
    protected void resetModifiedFlags() {
        this.idDisponibilidadModified = false;
        this.idSecuencialElementosModified = false;
        this.fecIniModified = false;
        this.fecFinModified = false;
        this.fecActualizacionModified = false;
        this.codUsuarioModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
    }
    
    /**
     * Used after delete, so a later insert on the same object writes every column again and can
     * recreate the row.
     */
    protected void setModifiedFlags() {
        this.idDisponibilidadModified = true;
        this.idSecuencialElementosModified = true;
        this.fecIniModified = true;
        this.fecFinModified = true;
        this.fecActualizacionModified = true;
        this.codUsuarioModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
    }
    
    // SQL METHODS
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_DISPONIBILIDAD_MIX(ID_DISPONIBILIDAD,ID_SECUENCIAL_ELEMENTOS,FEC_INI,FEC_FIN,FEC_ACTUALIZACION,COD_USUARIO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Builds an INSERT that lists only modified columns, plus OPTIMIST_LOCK. Example: after
     * setIdDisponibilidad and setFecIni, the column list is
     * "ID_DISPONIBILIDAD","FEC_INI","OPTIMIST_LOCK" with three placeholders. Always returns true;
     * failures arrive as SQLException.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Initial capacities only; StringBuffer grows if more room is needed.
        StringBuffer strColumns = new StringBuffer(175);
        StringBuffer strValues = new StringBuffer(33);
        // The separator starts as a space and becomes a comma after the first column. Only the
        // first entry is preceded by a space; every later one is preceded by a comma.
        char cFirstTime = ' ';
        
        // ID_DISPONIBILIDAD
        if (this.idDisponibilidadModified) {
            strColumns.append(cFirstTime);
            // Double quotes make each name a delimited identifier, which the database matches with
            // its exact case.
            strColumns.append('"');
            strColumns.append("ID_DISPONIBILIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // ID_SECUENCIAL_ELEMENTOS
        if (this.idSecuencialElementosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SECUENCIAL_ELEMENTOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // FEC_INI
        if (this.fecIniModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_INI");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // FEC_FIN
        if (this.fecFinModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_FIN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // FEC_ACTUALIZACION
        if (this.fecActualizacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_ACTUALIZACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // COD_USUARIO
        if (this.codUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // CREATE_DATE
        if (this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // UPDATE_DATE
        if (this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // UPDATE_PROGRAM
        if (this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // UPDATE_USER
        if (this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // OPTIMIST_LOCK
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        
        // 49 is the length of the fixed text: "INSERT INTO CENCMB_DISPONIBILIDAD_MIX(" is 38, ")
        // VALUES (" is 10 and ")" is 1.
        StringBuffer strSentence = new StringBuffer(
                49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_DISPONIBILIDAD_MIX(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1. The binding pass below must test the same flags in
        // the same order as the column list above, or values land in the wrong columns.
        int iIndex = 1;
        
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // ID_DISPONIBILIDAD
            if (idDisponibilidadModified) {
                // The null flag selects a typed NULL. Otherwise the primitive value is bound even
                // if it is 0.
                if (this.idDisponibilidadNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idDisponibilidad);
                iIndex++;
            }
            
            // ID_SECUENCIAL_ELEMENTOS
            if (idSecuencialElementosModified) {
                if (this.idSecuencialElementosNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idSecuencialElementos);
                iIndex++;
            }
            
            // FEC_INI
            if (fecIniModified) {
                // Dates are bound as Timestamp built from the epoch milliseconds of the stored
                // Date; NULL is typed as DATE.
                if (this.fecIniNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(this.fecIni.getTime()));
                iIndex++;
            }
            
            // FEC_FIN
            if (fecFinModified) {
                if (this.fecFinNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(this.fecFin.getTime()));
                iIndex++;
            }
            
            // FEC_ACTUALIZACION
            if (fecActualizacionModified) {
                if (this.fecActualizacionNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(this.fecActualizacion.getTime()));
                iIndex++;
            }
            
            // COD_USUARIO
            if (codUsuarioModified) {
                // Strings are bound as stored, so text "null" is written as that text, not as SQL
                // NULL.
                if (this.codUsuarioNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codUsuario);
                iIndex++;
            }
            
            // CREATE_DATE
            if (createDateModified) {
                if (this.createDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                iIndex++;
            }
            
            // UPDATE_DATE
            if (updateDateModified) {
                if (this.updateDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                iIndex++;
            }
            
            // UPDATE_PROGRAM
            if (updateProgramModified) {
                if (this.updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.updateProgram);
                iIndex++;
            }
            
            // UPDATE_USER
            if (updateUserModified) {
                if (this.updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.updateUser);
                iIndex++;
            }
            
            // OPTIMIST_LOCK
            ps.setLong(iIndex, 1);
            // The field is set to 1 before executeUpdate runs, so it already reads 1 even if the
            // statement then fails. On success it matches the stored row for a later update.
            setOptimistLock(1);

            ps.executeUpdate();

        } finally {
            // The statement is closed even when executeUpdate throws. In that case the modified
            // flags remain set, so a retry sends the same columns.
            if (ps != null)
                ps.close();
        }
        
        // Clears the flags only after the row was written, including the lock flag that
        // setOptimistLock just raised.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all eleven columns through the fixed SQL_INSERT_ALL, whatever the modified flags say;
     * only the null flags choose NULL. Its column names are unquoted, unlike those built by
     * insert.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try {
            // Placeholder order in SQL_INSERT_ALL is the column order, and the bindings below
            // follow it one to one.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // ID_DISPONIBILIDAD
            if (this.idDisponibilidadNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idDisponibilidad);
            iIndex++;
            
            // ID_SECUENCIAL_ELEMENTOS
            if (this.idSecuencialElementosNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idSecuencialElementos);
            iIndex++;
            
            // FEC_INI
            if (this.fecIniNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(this.fecIni.getTime()));
            iIndex++;
            
            // FEC_FIN
            if (this.fecFinNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(this.fecFin.getTime()));
            iIndex++;
            
            // FEC_ACTUALIZACION
            if (this.fecActualizacionNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(this.fecActualizacion.getTime()));
            iIndex++;
            
            // COD_USUARIO
            if (this.codUsuarioNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.codUsuario);
            iIndex++;
            
            // CREATE_DATE
            if (this.createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            iIndex++;
            
            // UPDATE_DATE
            if (this.updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            iIndex++;
            
            // UPDATE_PROGRAM
            if (this.updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.updateProgram);
            iIndex++;
            
            // UPDATE_USER
            if (this.updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.updateUser);
            iIndex++;
            
            // OPTIMIST_LOCK
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();

        } finally {
            if (ps != null)
                ps.close();
        }
        
        // After this, the object reflects the row it just wrote.
        resetModifiedFlags();
        return true;
    }

    /**
     * Sets only modified columns plus a new lock, on the row whose key and lock equal the current
     * fields. Zero affected rows raise GcgcCorruptedRegisterException, meaning no row had both
     * that key and that lock. Returns true both after an update and when there was nothing to
     * send.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(197);
        char cFirstTime = ' ';
        PreparedStatement psUpdate;
        int iIndex;
        // Becomes true only when a column other than OPTIMIST_LOCK is modified. If it stays false,
        // no statement runs and the lock is not advanced.
        boolean hasColumnToUpdate = false;
        // Defaults to 1; it is replaced below with the value derived from the current lock.
        long lNextOptimistLock = 1;

        // ID_DISPONIBILIDAD
        if (this.idDisponibilidadModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DISPONIBILIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // ID_SECUENCIAL_ELEMENTOS
        if (this.idSecuencialElementosModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // FEC_INI
        if (this.fecIniModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_INI");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // FEC_FIN
        if (this.fecFinModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_FIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // FEC_ACTUALIZACION
        if (this.fecActualizacionModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_ACTUALIZACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // COD_USUARIO
        if (this.codUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // CREATE_DATE
        if (this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // UPDATE_DATE
        if (this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // UPDATE_PROGRAM
        if (this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // UPDATE_USER
        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // OPTIMIST_LOCK
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // 83 is the fixed text length: "UPDATE CENCMB_DISPONIBILIDAD_MIX SET " is 37 and "
            // WHERE ID_DISPONIBILIDAD=? AND OPTIMIST_LOCK=?" is 46.
            StringBuffer strSentence = new StringBuffer(
                    83 + strSet.length());
            strSentence.append("UPDATE CENCMB_DISPONIBILIDAD_MIX SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_DISPONIBILIDAD=? AND OPTIMIST_LOCK=?");

            psUpdate = null;
            iIndex = 1;

            try {
                // The bindings below follow the SET order, then the new lock, then the two WHERE
                // values.
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // ID_DISPONIBILIDAD
                if (idDisponibilidadModified) {
                    if (this.idDisponibilidadNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idDisponibilidad);
                    iIndex++;
                }
                
                // ID_SECUENCIAL_ELEMENTOS
                if (idSecuencialElementosModified) {
                    if (this.idSecuencialElementosNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idSecuencialElementos);
                    iIndex++;
                }
                
                // FEC_INI
                if (fecIniModified) {
                    if (this.fecIniNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecIni.getTime()));
                    iIndex++;
                }
                
                // FEC_FIN
                if (fecFinModified) {
                    if (this.fecFinNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecFin.getTime()));
                    iIndex++;
                }
                
                // FEC_ACTUALIZACION
                if (fecActualizacionModified) {
                    if (this.fecActualizacionNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecActualizacion.getTime()));
                    iIndex++;
                }
                
                // COD_USUARIO
                if (codUsuarioModified) {
                    if (this.codUsuarioNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.codUsuario);
                    iIndex++;
                }
                
                // CREATE_DATE
                if (createDateModified) {
                    if (this.createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                    iIndex++;
                }
                
                // UPDATE_DATE
                if (updateDateModified) {
                    if (this.updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                    iIndex++;
                }
                
                // UPDATE_PROGRAM
                if (updateProgramModified) {
                    if (this.updateProgramNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.updateProgram);
                    iIndex++;
                }
                
                // UPDATE_USER
                if (updateUserModified) {
                    if (this.updateUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.updateUser);
                    iIndex++;
                }
                
                // OPTIMIST_LOCK
                if (this.optimistLock < 99)
                    lNextOptimistLock = this.optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                // Locks below 99 are incremented and 99 or above wraps to 1. Examples: 5 becomes
                // 6, 99 becomes 1, and a NULL lock held as 0 becomes 1.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                
                // Where condition
                // ID_DISPONIBILIDAD
                psUpdate.setLong(iIndex, idDisponibilidad);
                iIndex++;
                // Binds the lock with setLong even when the null flag is set, so a NULL lock is
                // compared as 0.
                psUpdate.setLong(iIndex, optimistLock);

                // Update SQL
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENCMB_DISPONIBILIDAD_MIX");

            } finally {
                // Closed whether the update succeeded, matched nothing, or threw.
                if (psUpdate != null)
                    psUpdate.close();
            }
            
            // Reached only after a successful update. On any exception the old lock and modified
            // flags stay in place, so a retry uses the same WHERE values.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    
    private static final String SQL_DELETE =
        "DELETE FROM CENCMB_DISPONIBILIDAD_MIX WHERE ID_DISPONIBILIDAD=? AND OPTIMIST_LOCK=?";
    /**
     * Deletes the row matching the current key and lock, and raises GcgcCorruptedRegisterException
     * when none matches. Null flags are ignored here: a NULL key or lock is bound as 0.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, this.idDisponibilidad);
            iIndex++;
            // The version check stops a delete from removing a row whose lock has changed since
            // this object last read or wrote it.
            ps.setLong(iIndex, this.optimistLock);

            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENCMB_DISPONIBILIDAD_MIX");

        } finally {
            if (ps != null)
                ps.close();
        }
        
        // All columns are marked modified so the object can be inserted again in full. The field
        // values themselves are kept.
        setModifiedFlags();
        return true;
    }
    
    private static final String SQL_READ =
        "SELECT * FROM CENCMB_DISPONIBILIDAD_MIX WHERE ID_DISPONIBILIDAD=?";
    /**
     * Returns null when no row has the key. Otherwise it returns a new object loaded from the
     * first row with no pending changes.
     */
    public static CencmbDisponibilidadMix read(Connection _connection, long _idDisponibilidad) throws SQLException {
        CencmbDisponibilidadMix refCencmbDisponibilidadMix = new CencmbDisponibilidadMix();
        PreparedStatement ps;
        ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        // Primary Key
        // ID_DISPONIBILIDAD
        ps.setLong(iIndex, _idDisponibilidad);
        iIndex++;
        
        // The key is the primary key, so at most one row is read; extra rows would be ignored.
        ResultSet rs = ps.executeQuery();
        if (rs.next())
            refCencmbDisponibilidadMix.loadResultSet(rs);
        else
            refCencmbDisponibilidadMix = null;
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();
        return refCencmbDisponibilidadMix;
    }
    
    /**
     * Reads the current row by column name. Each wasNull call must follow the get for the same
     * column, because it reports only the last value read. Ends by clearing the modified flags, so
     * a loaded object has no pending writes.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idDisponibilidad = _rs.getLong("ID_DISPONIBILIDAD");
        this.idDisponibilidadNull = _rs.wasNull();
        this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        this.idSecuencialElementosNull = _rs.wasNull();
        // getDate is called twice here; the following wasNull refers to the second call, which
        // reads the same column. The value is copied into a new Date, so the field does not share
        // the driver's object.
        if (_rs.getDate("FEC_INI") != null)
            this.fecIni = new Date(_rs.getDate("FEC_INI").getTime());
        else
            this.fecIni = null;
        this.fecIniNull = _rs.wasNull();
        if (_rs.getDate("FEC_FIN") != null)
            this.fecFin = new Date(_rs.getDate("FEC_FIN").getTime());
        else
            this.fecFin = null;
        this.fecFinNull = _rs.wasNull();
        if (_rs.getDate("FEC_ACTUALIZACION") != null)
            this.fecActualizacion = new Date(_rs.getDate("FEC_ACTUALIZACION").getTime());
        else
            this.fecActualizacion = null;
        this.fecActualizacionNull = _rs.wasNull();
        // Stored as returned. The getter later maps both null and the text "null" to "".
        this.codUsuario = _rs.getString("COD_USUARIO");
        this.codUsuarioNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null)
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            this.createDate = null;
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            this.updateDate = null;
        this.updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        // The loaded lock is what update and delete will match on, so the object must be reloaded
        // after another writer changes the row.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        // Clears the flags that loading would otherwise leave from earlier setter calls on this
        // object.
        resetModifiedFlags();
    }

    /**
     * Appends _where after WHERE and _sort after ORDER BY as raw SQL text, and skips each when
     * null or blank. Example: ("FEC_FIN IS NULL", "FEC_INI") gives "SELECT * FROM
     * CENCMB_DISPONIBILIDAD_MIX WHERE FEC_FIN IS NULL  ORDER BY FEC_INI ". Every row is loaded
     * into a raw Vector of CencmbDisponibilidadMix.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_DISPONIBILIDAD_MIX ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCencmbDisponibilidadMixes = new Vector();
        // Each element is a separate object, so changes to one element do not affect the others.
        while (ls_rs.next()) {
            CencmbDisponibilidadMix myCencmbDisponibilidadMix = new CencmbDisponibilidadMix();
            myCencmbDisponibilidadMix.loadResultSet(ls_rs);
            myCencmbDisponibilidadMixes.addElement(myCencmbDisponibilidadMix);
        }
        
        // The full result is already in memory, so the cursor and statement are released before
        // returning.
        ls_rs.close();
        myStatement.close();

        return myCencmbDisponibilidadMixes;
    }

    /**
     * Same query text as search, but rows are built one at a time by SQLIterator. The Statement
     * stays open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_DISPONIBILIDAD_MIX ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // The iterator's constructor already moves to the first row.
        ISQLIterator itCencmbDisponibilidadMixes = new SQLIterator(ls_rs);
        return itCencmbDisponibilidadMixes;
    }

    /**
     * COUNT(*) always returns exactly one row, even for an empty match, so next() is not checked.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_DISPONIBILIDAD_MIX ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        
        // Read by the alias given in the query.
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }
    
    /**
     * The column name is joined into the SQL text; the public sum methods pass fixed names. SUM
     * always yields one row, and a NULL sum reads as 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM "
                + "CENCMB_DISPONIBILIDAD_MIX ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }
    
    /**
     * Runs the named aggregate over the column and returns null when there is no row or the
     * aggregate is NULL. BigDecimal results become Double and Timestamp results become
     * java.sql.Date with the same milliseconds; other types are returned as the driver gives them.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
                                                 String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM "
                + "CENCMB_DISPONIBILIDAD_MIX ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Example: a MAX over a numeric column that the driver returns as BigDecimal 12.50
            // comes back as Double 12.5.
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * The column name comes from the caller and is placed directly into the SQL.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same conversions as maxByCriteria: numbers become Double and timestamps become Date.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /**
     * Takes the next value of sequence CENCMB_SEQ_DISPONIBILIDAD_MIX from the default generator,
     * passing this class's name and the caller's connection. It stores the value through
     * setIdDisponibilidad, so insert includes the key.
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdDisponibilidad(
                SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_DISPONIBILIDAD_MIX",
                                                                    getClass().getName(),
                                                                    _connection));
    }

    /**
     * Borrows a pooled connection only for the sequence call. The finally block returns it to the
     * pool even if the call throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }
    
    // Iterator methods
    protected static class SQLIterator implements ISQLIterator {
        /**
         * Cursor owned by this iterator. It sits on the next unread row while ne is true.
         */
        ResultSet rs;
        /**
         * True while the cursor is on a row not yet returned. Set by the constructor and after
         * each next.
         */
        boolean ne;
        
        /**
         * Moves to the first row at once, so an empty result makes hasNext false from the start.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            ne = rs.next();
        }
        
        /**
         * Only reports the read-ahead flag and never moves the cursor, so repeated calls give the
         * same answer.
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }
        
        /**
         * Builds the object from the current row before advancing. Calling it past the end throws
         * NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbDisponibilidadMix myCencmbDisponibilidadMix = new CencmbDisponibilidadMix();
                myCencmbDisponibilidadMix.loadResultSet(rs);
                ne = rs.next();
                return myCencmbDisponibilidadMix;
            } else
                throw new NoSuchElementException();
        }
        
        /**
         * getStatement is called while the ResultSet is still open. Closing the statement also
         * closes the ResultSet, so the second close has no further effect.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
