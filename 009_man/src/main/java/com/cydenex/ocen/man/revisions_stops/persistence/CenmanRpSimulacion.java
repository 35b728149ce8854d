/*
 * Maps one row of CENMAN_RP_SIMULACION to an object and runs its insert, update, delete, read,
 * search and aggregate queries over JDBC. Each of the 18 columns has a field and one bit in two
 * shared int masks: __flagsNul marks which columns hold SQL NULL and __flagsMod marks which were
 * assigned since the last load or save. Setters update both bits; insert and update read
 * __flagsMod to decide which columns appear in the generated SQL and __flagsNul to choose between
 * setNull and a typed bind. A typical cycle is read or search, which call loadResultSet and clear
 * the modified bits, then setters, then update, which checks and advances OPTIMIST_LOCK.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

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
 * A new instance has every null bit set and no modified bit, so it reads as all-NULL with nothing
 * pending until setters run; the static methods build query text and turn rows into instances
 * through loadResultSet.
 */
public class CenmanRpSimulacion
{
    /**
     * Lists the 18 columns in the fixed order that insertAll binds by position, 1 to 18; moving or
     * adding a column here requires moving its bind in insertAll too, or values land in the wrong
     * columns.
     */
    private static final String SQL_INSERT_ALL ="INSERT INTO CENMAN_RP_SIMULACION(ID_RP_SIM,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_REVISION,COD_SIM,DES_SIM,FEC_SIM_TS,FEC_SIM_UPDATE_TS,COD_CONTRATISTA,COD_FUNCIONAL,DEPENDIENTES,RUPTURA,TIPO_CONTRATO,COD_USUARIO,COD_ELEMENT_REV,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches only when both the key and the lock still equal the values this object holds, so a
     * row changed by an update elsewhere since this object was loaded is not deleted and delete
     * sees zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_SIMULACION WHERE ID_RP_SIM=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAN_RP_SIMULACION WHERE ID_RP_SIM=?";
    /**
     * Key of the row: read looks rows up by it, update and delete put it in their WHERE clause,
     * and newId fills it from a database sequence.
     */
    private long idRpSim;
 
    /**
     * Stored as java.sql.Date but bound as a Timestamp built from its milliseconds; a NULL is sent
     * as Types.DATE.
     */
    private Date createDate;
 
    private Date updateDate;
 
    private String updateUser;
 
    private String updateProgram;
 
    /**
     * Version counter of the row: insert and insertAll write 1, and update compares the loaded
     * value in its WHERE clause and writes the next value, cycling from 1 up to 99 and back to 1.
     */
    private long optimistLock;
 
    private long idRevision;
 
    private String codSim;
 
    private String desSim;
 
    private Timestamp fecSimTs;
 
    private Timestamp fecSimUpdateTs;
 
    private long codContratista;
 
    private String codFuncional;
 
    /**
     * Written as the integer 1 or 0 and read back with getBoolean; a NULL column loads as false
     * with bit 0x2000 set, so the getter alone cannot tell NULL from false.
     */
    private boolean dependientes;
 
    private boolean ruptura;
 
    private String tipoContrato;
 
    private String codUsuario;
 
    private String codElementRev;
 
    /**
     * One bit per column, from 0x1 for ID_RP_SIM up to 0x20000 for COD_ELEMENT_REV, set when that
     * column is SQL NULL; starting at ~0 makes every column NULL on a new object. The masks used
     * below are long literals and the results are narrowed back to int, which keeps every bit
     * because the highest one used is bit 17.
     */
    private int __flagsNul = ~0;
    /**
     * Same bit layout as __flagsNul; a set bit means the column was assigned since the last
     * loadResultSet, insert, insertAll or update and will be written by the next insert or update.
     */
    private int __flagsMod = 0x0;

 

    public long getIdRpSim() {
        return idRpSim;
    }

 
    /**
     * Sets bit 0x1 in __flagsMod, so insert adds ID_RP_SIM to its column list and update adds it
     * to SET, and clears the same bit in __flagsNul so a real value is bound.
     */
    public void setIdRpSim(long _idRpSim) {
        this.idRpSim = _idRpSim;
        __flagsMod |= 0x1L;
        __flagsNul &= ~0x1L;
    }

     
    /**
     * Stores 0 because a long cannot hold null; the null bit is what makes insert and update send
     * SQL NULL, so getIdRpSim returns 0 both for a NULL and for a real 0 and isNullIdRpSim has to
     * be checked to tell them apart.
     */
    public void setNullIdRpSim() {
        this.idRpSim = 0;
        __flagsMod |= 0x1L;
        __flagsNul |= 0x1L;
    }

    /**
     * Delegates to sumByCriteria with the fixed column name; _where is appended after WHERE
     * exactly as written.
     */
    public static double sumIdRpSim(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"ID_RP_SIM");
    }

    /**
     * Reads only the null bit, which is set by setNullIdRpSim, by loadResultSet when the column
     * was NULL, and on a new object before any setter runs.
     */
    public boolean isNullIdRpSim() {
        return (__flagsNul & 0x1L) != 0;
    }

 

    public Date getCreateDate() {
        return createDate;
    }

 
    /**
     * Stores what SQLLanguageHelper.simpleDateWithoutTime returns and derives the null bit from
     * that stored result, not from the argument, so the bit always agrees with the field.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate =SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= 0x2L;
        __flagsNul = (int) ((this.createDate == null) ? __flagsNul | 0x2L : __flagsNul & ~0x2L);
    }
    /**
     * Stores the argument as given, without passing it through simpleDateWithoutTime; flag
     * handling is the same as in setCreateDate.
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        __flagsMod |= 0x2L;
        __flagsNul = (int) ((this.createDate == null) ? __flagsNul | 0x2L : __flagsNul & ~0x2L);
    }

    /**
     * Marks the column modified as well as null, so the next insert or update writes an explicit
     * SQL NULL for CREATE_DATE.
     */
    public void setNullCreateDate() {
        this.createDate = null;
        __flagsMod |= 0x2L;
        __flagsNul |= 0x2L;
    }

    /**
     * Reflects bit 0x2 of __flagsNul, which loadResultSet sets from wasNull after reading
     * CREATE_DATE.
     */
    public boolean isNullCreateDate() {
        return (__flagsNul & 0x2L) != 0;
    }

 

    public Date getUpdateDate() {
        return updateDate;
    }

 
    /**
     * Same pattern as setCreateDate for bit 0x4: the stored value comes from simpleDateWithoutTime
     * and the null bit follows it.
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate =SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= 0x4L;
        __flagsNul = (int) ((this.updateDate == null) ? __flagsNul | 0x4L : __flagsNul & ~0x4L);
    }
    /**
     * Keeps the caller's value without the simpleDateWithoutTime step, for the UPDATE_DATE column.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        __flagsMod |= 0x4L;
        __flagsNul = (int) ((this.updateDate == null) ? __flagsNul | 0x4L : __flagsNul & ~0x4L);
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        __flagsMod |= 0x4L;
        __flagsNul |= 0x4L;
    }

    public boolean isNullUpdateDate() {
        return (__flagsNul & 0x4L) != 0;
    }

 

    /**
     * Returns "" both for a Java null and for the literal text null, so callers never receive
     * null; the raw field, which insert and update bind, keeps its value.
     */
    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        return updateUser.equals("null")? "":updateUser;
    }

 
    /**
     * Passing null has the same effect as setNullUpdateUser, because the null bit is computed from
     * the stored value.
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        __flagsMod |= 0x8L;
        __flagsNul = (int) ((this.updateUser == null) ? __flagsNul | 0x8L : __flagsNul & ~0x8L);
    }

     
    public void setNullUpdateUser() {
        this.updateUser = null;
        __flagsMod |= 0x8L;
        __flagsNul |= 0x8L;
    }

    public boolean isNullUpdateUser() {
        return (__flagsNul & 0x8L) != 0;
    }

 

    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        return updateProgram.equals("null")? "":updateProgram;
    }

 
    /**
     * Same null handling as setUpdateUser, using bit 0x10.
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        __flagsMod |= 0x10L;
        __flagsNul = (int) ((this.updateProgram == null) ? __flagsNul | 0x10L : __flagsNul & ~0x10L);
    }

     
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        __flagsMod |= 0x10L;
        __flagsNul |= 0x10L;
    }

    public boolean isNullUpdateProgram() {
        return (__flagsNul & 0x10L) != 0;
    }

 

    public long getOptimistLock() {
        return optimistLock;
    }

 
    /**
     * insert, insertAll and update call this themselves to record the lock they wrote; whatever
     * value it holds is what update and delete compare against the row.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        __flagsMod |= 0x20L;
        __flagsNul &= ~0x20L;
    }

     
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        __flagsMod |= 0x20L;
        __flagsNul |= 0x20L;
    }

    /**
     * Adds up the lock values of the rows matching _where through sumByCriteria.
     */
    public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return (__flagsNul & 0x20L) != 0;
    }

 

    public long getIdRevision() {
        return idRevision;
    }

 
    /**
     * Marks ID_REVISION modified and non-null under bit 0x40.
     */
    public void setIdRevision(long _idRevision) {
        this.idRevision = _idRevision;
        __flagsMod |= 0x40L;
        __flagsNul &= ~0x40L;
    }

     
    public void setNullIdRevision() {
        this.idRevision = 0;
        __flagsMod |= 0x40L;
        __flagsNul |= 0x40L;
    }

    public static double sumIdRevision(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"ID_REVISION");
    }

    public boolean isNullIdRevision() {
        return (__flagsNul & 0x40L) != 0;
    }

 

    public String getCodSim() {
        if (codSim == null)
            return "";
        return codSim.equals("null")? "":codSim;
    }

 
    /**
     * A null argument sets bit 0x80 in __flagsNul, so COD_SIM is written as SQL NULL.
     */
    public void setCodSim(String _codSim) {
        this.codSim = _codSim;
        __flagsMod |= 0x80L;
        __flagsNul = (int) ((this.codSim == null) ? __flagsNul | 0x80L : __flagsNul & ~0x80L);
    }

     
    public void setNullCodSim() {
        this.codSim = null;
        __flagsMod |= 0x80L;
        __flagsNul |= 0x80L;
    }

    public boolean isNullCodSim() {
        return (__flagsNul & 0x80L) != 0;
    }

 

    public String getDesSim() {
        if (desSim == null)
            return "";
        return desSim.equals("null")? "":desSim;
    }

 
    public void setDesSim(String _desSim) {
        this.desSim = _desSim;
        __flagsMod |= 0x100L;
        __flagsNul = (int) ((this.desSim == null) ? __flagsNul | 0x100L : __flagsNul & ~0x100L);
    }

     
    public void setNullDesSim() {
        this.desSim = null;
        __flagsMod |= 0x100L;
        __flagsNul |= 0x100L;
    }

    public boolean isNullDesSim() {
        return (__flagsNul & 0x100L) != 0;
    }

 

    /**
     * Returns the stored Timestamp instance itself; changing it through its own setters alters
     * this record without touching the modified bit.
     */
    public Timestamp getFecSimTs() {
        return fecSimTs;
    }

 
    /**
     * Keeps the caller's Timestamp reference as is, unlike the date setters that go through
     * simpleDateWithoutTime; insert and update bind this same instance.
     */
    public void setFecSimTs(Timestamp _fecSimTs) {
        this.fecSimTs = _fecSimTs;
        __flagsMod |= 0x200L;
        __flagsNul = (int) ((this.fecSimTs == null) ? __flagsNul | 0x200L : __flagsNul & ~0x200L);
    }

     
    public void setNullFecSimTs() {
        this.fecSimTs = null;
        __flagsMod |= 0x200L;
        __flagsNul |= 0x200L;
    }

    public boolean isNullFecSimTs() {
        return (__flagsNul & 0x200L) != 0;
    }

 

    public Timestamp getFecSimUpdateTs() {
        return fecSimUpdateTs;
    }

 
    /**
     * Same handling as setFecSimTs, for bit 0x400 and FEC_SIM_UPDATE_TS.
     */
    public void setFecSimUpdateTs(Timestamp _fecSimUpdateTs) {
        this.fecSimUpdateTs = _fecSimUpdateTs;
        __flagsMod |= 0x400L;
        __flagsNul = (int) ((this.fecSimUpdateTs == null) ? __flagsNul | 0x400L : __flagsNul & ~0x400L);
    }

     
    public void setNullFecSimUpdateTs() {
        this.fecSimUpdateTs = null;
        __flagsMod |= 0x400L;
        __flagsNul |= 0x400L;
    }

    public boolean isNullFecSimUpdateTs() {
        return (__flagsNul & 0x400L) != 0;
    }

 

    public long getCodContratista() {
        return codContratista;
    }

 
    /**
     * Marks COD_CONTRATISTA modified and non-null; the paired setNull method stores 0 and sets bit
     * 0x800 instead.
     */
    public void setCodContratista(long _codContratista) {
        this.codContratista = _codContratista;
        __flagsMod |= 0x800L;
        __flagsNul &= ~0x800L;
    }

     
    public void setNullCodContratista() {
        this.codContratista = 0;
        __flagsMod |= 0x800L;
        __flagsNul |= 0x800L;
    }

    /**
     * Sums COD_CONTRATISTA over the rows matching _where.
     */
    public static double sumCodContratista(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"COD_CONTRATISTA");
    }

    public boolean isNullCodContratista() {
        return (__flagsNul & 0x800L) != 0;
    }

 

    public String getCodFuncional() {
        if (codFuncional == null)
            return "";
        return codFuncional.equals("null")? "":codFuncional;
    }

 
    public void setCodFuncional(String _codFuncional) {
        this.codFuncional = _codFuncional;
        __flagsMod |= 0x1000L;
        __flagsNul = (int) ((this.codFuncional == null) ? __flagsNul | 0x1000L : __flagsNul & ~0x1000L);
    }

     
    public void setNullCodFuncional() {
        this.codFuncional = null;
        __flagsMod |= 0x1000L;
        __flagsNul |= 0x1000L;
    }

    public boolean isNullCodFuncional() {
        return (__flagsNul & 0x1000L) != 0;
    }

 

    public boolean getDependientes() {
        return dependientes;
    }

 
    /**
     * Marks the flag modified and non-null, so insert and update bind 1 for true and 0 for false.
     */
    public void setDependientes(boolean _dependientes) {
        this.dependientes = _dependientes;
        __flagsMod |= 0x2000L;
        __flagsNul &= ~0x2000L;
    }

     
    /**
     * Stores false because a boolean cannot hold null; only bit 0x2000 records that the column is
     * NULL.
     */
    public void setNullDependientes() {
        this.dependientes = false;
        __flagsMod |= 0x2000L;
        __flagsNul |= 0x2000L;
    }

    /**
     * Because the column holds 1 or 0, the sum counts the matching rows that are true; three rows
     * storing 1, 0 and 1 give 2.0.
     */
    public static double sumDependientes(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"DEPENDIENTES");
    }

    public boolean isNullDependientes() {
        return (__flagsNul & 0x2000L) != 0;
    }

 

    public boolean getRuptura() {
        return ruptura;
    }

 
    /**
     * Same pattern as setDependientes, using bit 0x4000 for RUPTURA.
     */
    public void setRuptura(boolean _ruptura) {
        this.ruptura = _ruptura;
        __flagsMod |= 0x4000L;
        __flagsNul &= ~0x4000L;
    }

     
    public void setNullRuptura() {
        this.ruptura = false;
        __flagsMod |= 0x4000L;
        __flagsNul |= 0x4000L;
    }

    /**
     * Counts the matching rows with RUPTURA stored as 1, since false rows add 0.
     */
    public static double sumRuptura(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"RUPTURA");
    }

    public boolean isNullRuptura() {
        return (__flagsNul & 0x4000L) != 0;
    }

 

    public String getTipoContrato() {
        if (tipoContrato == null)
            return "";
        return tipoContrato.equals("null")? "":tipoContrato;
    }

 
    /**
     * A null argument sets bit 0x8000 so TIPO_CONTRATO is written as SQL NULL.
     */
    public void setTipoContrato(String _tipoContrato) {
        this.tipoContrato = _tipoContrato;
        __flagsMod |= 0x8000L;
        __flagsNul = (int) ((this.tipoContrato == null) ? __flagsNul | 0x8000L : __flagsNul & ~0x8000L);
    }

     
    public void setNullTipoContrato() {
        this.tipoContrato = null;
        __flagsMod |= 0x8000L;
        __flagsNul |= 0x8000L;
    }

    public boolean isNullTipoContrato() {
        return (__flagsNul & 0x8000L) != 0;
    }

 

    public String getCodUsuario() {
        if (codUsuario == null)
            return "";
        return codUsuario.equals("null")? "":codUsuario;
    }

 
    /**
     * Same null handling as the other string setters, using bit 0x10000.
     */
    public void setCodUsuario(String _codUsuario) {
        this.codUsuario = _codUsuario;
        __flagsMod |= 0x10000L;
        __flagsNul = (int) ((this.codUsuario == null) ? __flagsNul | 0x10000L : __flagsNul & ~0x10000L);
    }

     
    public void setNullCodUsuario() {
        this.codUsuario = null;
        __flagsMod |= 0x10000L;
        __flagsNul |= 0x10000L;
    }

    public boolean isNullCodUsuario() {
        return (__flagsNul & 0x10000L) != 0;
    }

 

    public String getCodElementRev() {
        if (codElementRev == null)
            return "";
        return codElementRev.equals("null")? "":codElementRev;
    }

 
    /**
     * Same null handling, using bit 0x20000, the highest bit of both masks.
     */
    public void setCodElementRev(String _codElementRev) {
        this.codElementRev = _codElementRev;
        __flagsMod |= 0x20000L;
        __flagsNul = (int) ((this.codElementRev == null) ? __flagsNul | 0x20000L : __flagsNul & ~0x20000L);
    }

     
    public void setNullCodElementRev() {
        this.codElementRev = null;
        __flagsMod |= 0x20000L;
        __flagsNul |= 0x20000L;
    }

    public boolean isNullCodElementRev() {
        return (__flagsNul & 0x20000L) != 0;
    }

 

    /**
     * Builds a separate object by replaying each column through its setter or setNull method
     * according to this object's null bits. Every setter marks its column modified, so the copy
     * has all 18 modified bits set and an insert on it writes every column. Values come through
     * the getters, so string fields holding the text null become "", dates pass through
     * simpleDateWithoutTime again, and Timestamp fields share the same instance with this object.
     */
    public CenmanRpSimulacion copy() {
        CenmanRpSimulacion newObj =  new CenmanRpSimulacion();
        if ((__flagsNul & 0x1L) != 0) {
            newObj.setNullIdRpSim();
        } else {
            newObj.setIdRpSim(getIdRpSim());
        }
        if ((__flagsNul & 0x2L) != 0) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
        if ((__flagsNul & 0x4L) != 0) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
        if ((__flagsNul & 0x8L) != 0) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if ((__flagsNul & 0x10L) != 0) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if ((__flagsNul & 0x20L) != 0) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if ((__flagsNul & 0x40L) != 0) {
            newObj.setNullIdRevision();
        } else {
            newObj.setIdRevision(getIdRevision());
        }
        if ((__flagsNul & 0x80L) != 0) {
            newObj.setNullCodSim();
        } else {
            newObj.setCodSim(getCodSim());
        }
        if ((__flagsNul & 0x100L) != 0) {
            newObj.setNullDesSim();
        } else {
            newObj.setDesSim(getDesSim());
        }
        if ((__flagsNul & 0x200L) != 0) {
            newObj.setNullFecSimTs();
        } else {
            newObj.setFecSimTs(getFecSimTs());
        }
        if ((__flagsNul & 0x400L) != 0) {
            newObj.setNullFecSimUpdateTs();
        } else {
            newObj.setFecSimUpdateTs(getFecSimUpdateTs());
        }
        if ((__flagsNul & 0x800L) != 0) {
            newObj.setNullCodContratista();
        } else {
            newObj.setCodContratista(getCodContratista());
        }
        if ((__flagsNul & 0x1000L) != 0) {
            newObj.setNullCodFuncional();
        } else {
            newObj.setCodFuncional(getCodFuncional());
        }
        if ((__flagsNul & 0x2000L) != 0) {
            newObj.setNullDependientes();
        } else {
            newObj.setDependientes(getDependientes());
        }
        if ((__flagsNul & 0x4000L) != 0) {
            newObj.setNullRuptura();
        } else {
            newObj.setRuptura(getRuptura());
        }
        if ((__flagsNul & 0x8000L) != 0) {
            newObj.setNullTipoContrato();
        } else {
            newObj.setTipoContrato(getTipoContrato());
        }
        if ((__flagsNul & 0x10000L) != 0) {
            newObj.setNullCodUsuario();
        } else {
            newObj.setCodUsuario(getCodUsuario());
        }
        if ((__flagsNul & 0x20000L) != 0) {
            newObj.setNullCodElementRev();
        } else {
            newObj.setCodElementRev(getCodElementRev());
        }
        return newObj;
    }

    /**
     * Clears the 18 modified bits one at a time and leaves the null bits alone; it runs after a
     * successful insert, insertAll or update and at the end of loadResultSet, so an update right
     * afterwards has nothing to write.
     */
    protected void resetModifiedFlags() {
        __flagsMod &= ~0x1L;
        __flagsMod &= ~0x2L;
        __flagsMod &= ~0x4L;
        __flagsMod &= ~0x8L;
        __flagsMod &= ~0x10L;
        __flagsMod &= ~0x20L;
        __flagsMod &= ~0x40L;
        __flagsMod &= ~0x80L;
        __flagsMod &= ~0x100L;
        __flagsMod &= ~0x200L;
        __flagsMod &= ~0x400L;
        __flagsMod &= ~0x800L;
        __flagsMod &= ~0x1000L;
        __flagsMod &= ~0x2000L;
        __flagsMod &= ~0x4000L;
        __flagsMod &= ~0x8000L;
        __flagsMod &= ~0x10000L;
        __flagsMod &= ~0x20000L;
    }

    /**
     * Marks every column modified; delete calls it so that the same object, if inserted again,
     * writes all of its columns rather than only those assigned after the delete.
     */
    protected void setModifiedFlags() {
        __flagsMod |= 0x1L;
        __flagsMod |= 0x2L;
        __flagsMod |= 0x4L;
        __flagsMod |= 0x8L;
        __flagsMod |= 0x10L;
        __flagsMod |= 0x20L;
        __flagsMod |= 0x40L;
        __flagsMod |= 0x80L;
        __flagsMod |= 0x100L;
        __flagsMod |= 0x200L;
        __flagsMod |= 0x400L;
        __flagsMod |= 0x800L;
        __flagsMod |= 0x1000L;
        __flagsMod |= 0x2000L;
        __flagsMod |= 0x4000L;
        __flagsMod |= 0x8000L;
        __flagsMod |= 0x10000L;
        __flagsMod |= 0x20000L;
    }

    /**
     * Inserts only the columns whose modified bit is set, plus OPTIMIST_LOCK; omitted columns are
     * left for the database to fill with their defaults rather than sent as NULL.
     */
    public boolean insert(Connection _connection) throws SQLException {

        StringBuffer strColumns = new StringBuffer(261);
        StringBuffer strValues = new StringBuffer(54);

        // Separator placed before each column and placeholder: a space before the first and a
        // comma afterwards, so neither list needs trimming. With only ID_RP_SIM and COD_SIM
        // modified, the columns become "ID_RP_SIM","COD_SIM","OPTIMIST_LOCK" and the values ?,?,?,
        // each list led by a space.
        char cFirstTime=' ';
        if ((__flagsMod & 0x1L) != 0) {
            // Names are written as double-quoted identifiers, which standard SQL treats
            // case-sensitively, so the upper-case spelling must match the table's column names.
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_RP_SIM");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x2L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x4L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x8L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x10L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        // Bit 0x20, the lock, is skipped in this sequence because OPTIMIST_LOCK is appended after
        // the loop whether or not it was set.
        if ((__flagsMod & 0x40L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_REVISION");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x80L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_SIM");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x100L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("DES_SIM");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x200L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_SIM_TS");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x400L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_SIM_UPDATE_TS");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x800L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_CONTRATISTA");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x1000L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_FUNCIONAL");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x2000L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("DEPENDIENTES");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x4000L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("RUPTURA");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x8000L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("TIPO_CONTRATO");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x10000L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_USUARIO");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }
        if ((__flagsMod & 0x20000L) != 0) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_ELEMENT_REV");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        // Added in every case, so each inserted row starts with a lock value and a placeholder for
        // it is always last.
        strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');
        cFirstTime=',';

        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_RP_SIMULACION(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Bind position; the checks below repeat the column-list checks in the same order, so each
        // ? receives the value of the column at that position, and reordering one sequence without
        // the other shifts every later value.
        int iIndex=1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if ((__flagsMod & 0x1L) != 0) {
                if ((__flagsNul & 0x1L) != 0) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idRpSim);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x2L) != 0) {
                if ((__flagsNul & 0x2L) != 0) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The Date is widened to a Timestamp from its milliseconds, while its NULL
                    // case above uses Types.DATE.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x4L) != 0) {
                if ((__flagsNul & 0x4L) != 0) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x8L) != 0) {
                if ((__flagsNul & 0x8L) != 0) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x10L) != 0) {
                if ((__flagsNul & 0x10L) != 0) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x40L) != 0) {
                if ((__flagsNul & 0x40L) != 0) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idRevision);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x80L) != 0) {
                if ((__flagsNul & 0x80L) != 0) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codSim);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x100L) != 0) {
                if ((__flagsNul & 0x100L) != 0) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desSim);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x200L) != 0) {
                if ((__flagsNul & 0x200L) != 0) {
                    ps.setNull(iIndex, Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, fecSimTs);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x400L) != 0) {
                if ((__flagsNul & 0x400L) != 0) {
                    ps.setNull(iIndex, Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, fecSimUpdateTs);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x800L) != 0) {
                if ((__flagsNul & 0x800L) != 0) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codContratista);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x1000L) != 0) {
                if ((__flagsNul & 0x1000L) != 0) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codFuncional);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x2000L) != 0) {
                if ((__flagsNul & 0x2000L) != 0) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    // Booleans go to the database as the integers 1 and 0; a NULL uses
                    // Types.NUMERIC.
                    if (dependientes) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x4000L) != 0) {
                if ((__flagsNul & 0x4000L) != 0) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (ruptura) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x8000L) != 0) {
                if ((__flagsNul & 0x8000L) != 0) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, tipoContrato);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x10000L) != 0) {
                if ((__flagsNul & 0x10000L) != 0) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuario);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x20000L) != 0) {
                if ((__flagsNul & 0x20000L) != 0) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codElementRev);
                }
                iIndex += 1;
            }
            // After the column binds iIndex points at the last placeholder, the lock, which every
            // new row gets as 1.
            ps.setLong(iIndex, 1L);
            // Records the written lock on the object so that a later update or delete compares
            // against 1.
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }

        // Reached only when executeUpdate did not throw; the object then has no pending changes,
        // and the method returns true on every path that does not throw.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column with the fixed SQL_INSERT_ALL statement and ignores the modified bits: a
     * column whose null bit is set is sent as SQL NULL instead of being omitted, so database
     * defaults do not apply.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex=1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Binds follow the column order of SQL_INSERT_ALL, index 1 for ID_RP_SIM through 17
            // for COD_ELEMENT_REV, with 18 left for the lock.
            if ((__flagsNul & 0x1L) != 0) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idRpSim);
            }
            iIndex += 1;
            if ((__flagsNul & 0x2L) != 0) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex += 1;
            if ((__flagsNul & 0x4L) != 0) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex += 1;
            if ((__flagsNul & 0x8L) != 0) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex += 1;
            if ((__flagsNul & 0x10L) != 0) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex += 1;
            if ((__flagsNul & 0x40L) != 0) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idRevision);
            }
            iIndex += 1;
            if ((__flagsNul & 0x80L) != 0) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codSim);
            }
            iIndex += 1;
            if ((__flagsNul & 0x100L) != 0) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, desSim);
            }
            iIndex += 1;
            if ((__flagsNul & 0x200L) != 0) {
                ps.setNull(iIndex, Types.TIMESTAMP);
            } else {
                // Unlike insert, the timestamps are rebuilt from their milliseconds before
                // binding, so any fraction below one millisecond is not carried over.
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecSimTs.getTime()));
            }
            iIndex += 1;
            if ((__flagsNul & 0x400L) != 0) {
                ps.setNull(iIndex, Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecSimUpdateTs.getTime()));
            }
            iIndex += 1;
            if ((__flagsNul & 0x800L) != 0) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codContratista);
            }
            iIndex += 1;
            if ((__flagsNul & 0x1000L) != 0) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codFuncional);
            }
            iIndex += 1;
            if ((__flagsNul & 0x2000L) != 0) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                // Same 1 or 0 encoding as insert, written as a conditional expression.
                ps.setInt(iIndex, dependientes ? 1 : 0);
            }
            iIndex += 1;
            if ((__flagsNul & 0x4000L) != 0) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, ruptura ? 1 : 0);
            }
            iIndex += 1;
            if ((__flagsNul & 0x8000L) != 0) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, tipoContrato);
            }
            iIndex += 1;
            if ((__flagsNul & 0x10000L) != 0) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuario);
            }
            iIndex += 1;
            if ((__flagsNul & 0x20000L) != 0) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codElementRev);
            }
            iIndex += 1;

            // The lock always goes in the last placeholder, index 18, with the value 1.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }

        resetModifiedFlags();
        return true;
    }

    /**
     * Writes only modified columns and uses OPTIMIST_LOCK as an optimistic check: the row must
     * still carry the lock value this object holds, and a miss raises
     * GcgcCorruptedRegisterException.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Collects the SET items in the same bit order that the binds below follow.
        StringBuffer strSet = new StringBuffer(297);

        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;
        // Holds the lock value to write; it is replaced inside the try block before use, and the
        // object adopts it only after a matched update.
        long lNextOptimistLock=1L;

        if ((__flagsMod & 0x1L) != 0) {
            strSet.append(cFirstTime);strSet.append("ID_RP_SIM");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x2L) != 0) {
            strSet.append(cFirstTime);strSet.append("CREATE_DATE");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x4L) != 0) {
            strSet.append(cFirstTime);strSet.append("UPDATE_DATE");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x8L) != 0) {
            strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x10L) != 0) {
            strSet.append(cFirstTime);strSet.append("UPDATE_PROGRAM");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x40L) != 0) {
            strSet.append(cFirstTime);strSet.append("ID_REVISION");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x80L) != 0) {
            strSet.append(cFirstTime);strSet.append("COD_SIM");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x100L) != 0) {
            strSet.append(cFirstTime);strSet.append("DES_SIM");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x200L) != 0) {
            strSet.append(cFirstTime);strSet.append("FEC_SIM_TS");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x400L) != 0) {
            strSet.append(cFirstTime);strSet.append("FEC_SIM_UPDATE_TS");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x800L) != 0) {
            strSet.append(cFirstTime);strSet.append("COD_CONTRATISTA");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x1000L) != 0) {
            strSet.append(cFirstTime);strSet.append("COD_FUNCIONAL");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x2000L) != 0) {
            strSet.append(cFirstTime);strSet.append("DEPENDIENTES");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x4000L) != 0) {
            strSet.append(cFirstTime);strSet.append("RUPTURA");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x8000L) != 0) {
            strSet.append(cFirstTime);strSet.append("TIPO_CONTRATO");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x10000L) != 0) {
            strSet.append(cFirstTime);strSet.append("COD_USUARIO");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x20000L) != 0) {
            strSet.append(cFirstTime);strSet.append("COD_ELEMENT_REV");strSet.append("=?");
            cFirstTime=',';hasColumnToUpdate=true;
        }
        // The lock assignment is added after the column items whatever the bits say, so it is
        // always the last SET item and its ? is bound right after the column values.
        strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");

        // hasColumnToUpdate ignores the lock, so an object with no modified columns returns before
        // any statement is prepared and its lock stays unchanged.
        if(!hasColumnToUpdate)
            return true; // no modifications to store, so it's a successful update

        StringBuffer strSentence = new StringBuffer(70 + strSet.length());
        strSentence.append("UPDATE CENMAN_RP_SIMULACION SET ");
        strSentence.append(strSet);
        // After loading a row with lock 5 and calling setDesSim, the text becomes UPDATE
        // CENMAN_RP_SIMULACION SET  DES_SIM=?,OPTIMIST_LOCK=? WHERE ID_RP_SIM=? AND
        // OPTIMIST_LOCK=?, bound with the description, 6, the key and 5.
        strSentence.append(" WHERE ID_RP_SIM=? AND OPTIMIST_LOCK=?");

        PreparedStatement psUpdate = null;
        int iIndex=1;

        try {
            // Binds the SET values in the same bit order used to build strSet, so placeholder i
            // matches SET item i.
            psUpdate = _connection.prepareStatement(strSentence.toString());if ((__flagsMod & 0x1L) != 0) {
                if ((__flagsNul & 0x1L) != 0) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, idRpSim);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x2L) != 0) {
                if ((__flagsNul & 0x2L) != 0) {
                    psUpdate.setNull(iIndex, Types.DATE);
                } else {
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x4L) != 0) {
                if ((__flagsNul & 0x4L) != 0) {
                    psUpdate.setNull(iIndex, Types.DATE);
                } else {
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x8L) != 0) {
                if ((__flagsNul & 0x8L) != 0) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, updateUser);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x10L) != 0) {
                if ((__flagsNul & 0x10L) != 0) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, updateProgram);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x40L) != 0) {
                if ((__flagsNul & 0x40L) != 0) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, idRevision);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x80L) != 0) {
                if ((__flagsNul & 0x80L) != 0) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, codSim);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x100L) != 0) {
                if ((__flagsNul & 0x100L) != 0) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, desSim);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x200L) != 0) {
                if ((__flagsNul & 0x200L) != 0) {
                    psUpdate.setNull(iIndex, Types.TIMESTAMP);
                } else {
                    psUpdate.setTimestamp(iIndex, fecSimTs);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x400L) != 0) {
                if ((__flagsNul & 0x400L) != 0) {
                    psUpdate.setNull(iIndex, Types.TIMESTAMP);
                } else {
                    psUpdate.setTimestamp(iIndex, fecSimUpdateTs);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x800L) != 0) {
                if ((__flagsNul & 0x800L) != 0) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, codContratista);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x1000L) != 0) {
                if ((__flagsNul & 0x1000L) != 0) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, codFuncional);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x2000L) != 0) {
                if ((__flagsNul & 0x2000L) != 0) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (dependientes) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x4000L) != 0) {
                if ((__flagsNul & 0x4000L) != 0) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (ruptura) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x8000L) != 0) {
                if ((__flagsNul & 0x8000L) != 0) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, tipoContrato);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x10000L) != 0) {
                if ((__flagsNul & 0x10000L) != 0) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, codUsuario);
                }
                iIndex += 1;
            }
            if ((__flagsMod & 0x20000L) != 0) {
                if ((__flagsNul & 0x20000L) != 0) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, codElementRev);
                }
                iIndex += 1;
            }
            // the lock counter wraps back to 1 after 99
            if (optimistLock < 99L)
                lNextOptimistLock = optimistLock +1L;
            else
                lNextOptimistLock = 1L;
            // With optimistLock 98 the row receives 99; with 99 it receives 1.
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex += 1;
            // The WHERE part uses the key in memory and the lock held since the last load or save,
            // not the new lock.
            psUpdate.setLong(iIndex, idRpSim);
            iIndex += 1;
            psUpdate.setLong(iIndex, optimistLock);

            // Zero rows means no row had this key together with this lock, as when another writer
            // already advanced the lock or deleted the row; the exception is thrown before the
            // object's lock or modified bits change.
            if (psUpdate.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_SIMULACION");
        } finally {
            if (psUpdate != null) psUpdate.close();
        }

        // Only after a matched update does the object adopt the new lock, so a second update
        // compares against the value now stored in the row.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        return true;
    }

    /**
     * Deletes by key and lock through SQL_DELETE and, like update, throws
     * GcgcCorruptedRegisterException when no row matched.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex=1;
        try {
            ps=_connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idRpSim);
            iIndex += 1;

            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_SIMULACION");
        } finally {
            if (ps != null) ps.close();
        }

        // Runs only after a row was removed; the lock field keeps the value that matched.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object for the key, or null when no row matches; the connection belongs to
     * the caller and stays open.
     */
    public static CenmanRpSimulacion read(Connection _connection, long _idRpSim ) throws SQLException{
        CenmanRpSimulacion refCenmanRpSimulacion = new CenmanRpSimulacion();
        PreparedStatement ps = null;

        int iIndex=1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idRpSim);
        iIndex += 1;

        ResultSet rs = ps.executeQuery();
        if (rs.next())
            refCenmanRpSimulacion.loadResultSet(rs);
        else
            refCenmanRpSimulacion = null;
        // Under JDBC, closing the statement also closes the result set it produced.
        ps.close();
        return refCenmanRpSimulacion;
    }

    /**
     * Copies the current row of _rs by column name, so it works with any query that returns these
     * columns, such as SELECT * from this table. After each read, wasNull sets or clears that
     * column's bit in __flagsNul; wasNull refers to the last getter called, so each check must
     * directly follow its own column's read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idRpSim = _rs.getLong("ID_RP_SIM");
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x1L : __flagsNul & ~0x1L);
	// getDate is called twice; the second result is copied into a new Date, and wasNull on the
	// next line reflects that same column.
	createDate = _rs.getDate("CREATE_DATE") != null?new Date(_rs.getDate("CREATE_DATE").getTime()):null;
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x2L : __flagsNul & ~0x2L);
	updateDate = _rs.getDate("UPDATE_DATE") != null?new Date(_rs.getDate("UPDATE_DATE").getTime()):null;
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x4L : __flagsNul & ~0x4L);
        updateUser = _rs.getString("UPDATE_USER");
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x8L : __flagsNul & ~0x8L);
        updateProgram = _rs.getString("UPDATE_PROGRAM");
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x10L : __flagsNul & ~0x10L);
        // Loading the lock is what lets a later update or delete match this row's current version.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x20L : __flagsNul & ~0x20L);
        idRevision = _rs.getLong("ID_REVISION");
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x40L : __flagsNul & ~0x40L);
        codSim = _rs.getString("COD_SIM");
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x80L : __flagsNul & ~0x80L);
        desSim = _rs.getString("DES_SIM");
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x100L : __flagsNul & ~0x100L);
	// As with the dates, the second getTimestamp call supplies the stored value and wasNull then
	// refers to FEC_SIM_TS.
	fecSimTs = _rs.getTimestamp("FEC_SIM_TS") != null?_rs.getTimestamp("FEC_SIM_TS"):null;
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x200L : __flagsNul & ~0x200L);
	fecSimUpdateTs = _rs.getTimestamp("FEC_SIM_UPDATE_TS") != null?_rs.getTimestamp("FEC_SIM_UPDATE_TS"):null;
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x400L : __flagsNul & ~0x400L);
        codContratista = _rs.getLong("COD_CONTRATISTA");
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x800L : __flagsNul & ~0x800L);
        codFuncional = _rs.getString("COD_FUNCIONAL");
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x1000L : __flagsNul & ~0x1000L);
        // getBoolean maps the stored 1 or 0 back to true or false.
        dependientes = _rs.getBoolean("DEPENDIENTES");
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x2000L : __flagsNul & ~0x2000L);
        ruptura = _rs.getBoolean("RUPTURA");
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x4000L : __flagsNul & ~0x4000L);
        tipoContrato = _rs.getString("TIPO_CONTRATO");
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x8000L : __flagsNul & ~0x8000L);
        codUsuario = _rs.getString("COD_USUARIO");
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x10000L : __flagsNul & ~0x10000L);
        codElementRev = _rs.getString("COD_ELEMENT_REV");
		 __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 0x20000L : __flagsNul & ~0x20000L);

        // Clears the modified bits so the loaded values count as already saved.
        resetModifiedFlags();
    }

    /**
     * Runs a plain Statement with _where and _sort inserted as raw SQL text, so they must be valid
     * fragments naming table columns; a null or blank argument drops its clause. With _where
     * ID_REVISION=7 and _sort COD_SIM the query is SELECT * FROM CENMAN_RP_SIMULACION WHERE
     * ID_REVISION=7 ORDER BY COD_SIM, and an empty Vector comes back when no row matches.
     */
    public static Vector search(Connection _connection,String _where, String _sort) throws SQLException{
        String query = "SELECT * FROM CENMAN_RP_SIMULACION ";
        if (_where != null) {
            if (_where.trim().length() > 0)
                query +=  "WHERE " + _where + " ";
        }
        if (_sort != null) {
            if (_sort.trim().length() > 0)
                query +=  " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenmanRpSimulaciones = new Vector();

        // Every row is loaded into its own object before the result set and statement are closed,
        // so the returned Vector needs no open connection.
        while(ls_rs.next()){
            CenmanRpSimulacion myCenmanRpSimulacion = new CenmanRpSimulacion();
            myCenmanRpSimulacion.loadResultSet(ls_rs);
            myCenmanRpSimulaciones.addElement(myCenmanRpSimulacion);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanRpSimulaciones;
    }

    /**
     * Builds the query the same way as search but hands rows out one at a time; the Statement and
     * ResultSet stay open until the caller calls close on the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection,String _where, String _sort) throws SQLException{
        String query = "SELECT * FROM CENMAN_RP_SIMULACION ";
        if (_where != null) {
            if (_where.trim().length() > 0)
                query +=  "WHERE " + _where + " ";
        }
        if (_sort != null) {
            if (_sort.trim().length() > 0)
                query +=  " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves to the first row, so an empty result shows up
        // as hasNext being false.
        ISQLIterator itCenmanRpSimulaciones = new SQLIterator(ls_rs);

        return itCenmanRpSimulaciones;
    }

    /**
     * COUNT(*) returns one row even when nothing matches, so next is called without checking its
     * result, and a match of no rows returns 0.
     */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException{
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_SIMULACION ";
        if (_where != null) {
            if (_where.trim().length() > 0)
                query +=  "WHERE " + _where + " ";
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
     * _columnName is placed inside SUM() as given; the public wrappers pass fixed column names.
     * When no row matches, SUM yields SQL NULL, which getDouble returns as 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_SIMULACION ";
        if (_where != null) {
            if (_where.trim().length() > 0)
                query +=  "WHERE " + _where + " ";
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
     * Builds SELECT function(column) and normalises the result type: a BigDecimal becomes a
     * Double, a Timestamp becomes a java.sql.Date keeping its milliseconds, and other types pass
     * through unchanged. Returns null when there is no row or the aggregate is SQL NULL, as with
     * MAX over no matching rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_SIMULACION ";
        if (_where != null) {
            if (_where.trim().length() > 0)
                query +=  "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result=ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal)
                obj_result=new Double(((BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof Timestamp)
                obj_result=new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The column name comes from the caller, and the result type depends on that column, for
     * example a Double for numeric values returned as BigDecimal or a Date for timestamp values.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }
    /**
     * Same as maxByCriteria but with MIN; it returns null when the aggregate is SQL NULL.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }
    /**
     * Takes the next value of CENMAN_SEQ_RP_SIMULACION from the default sequence generator,
     * passing this class's name, and stores it through setIdRpSim so the key is marked modified
     * and non-null for the next insert.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdRpSim ((long)SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_SIMULACION",getClass().getName(),_connection));
    }
    /**
     * Borrows a connection from the shared Pool and, whenever one was obtained, gives it back in
     * the finally block, even if the sequence call throws.
     */
    public void newId() throws SQLException {
        Pool refPool=Pool.getInstance(); // take Connection
        Connection conn=null;
        try{
            conn=refPool.getConnection();
            newId(conn);
        }finally{
            if(conn!=null)
                refPool.freeConnection(conn);// return connection to pool
        }
    }

    /**
     * Lookahead wrapper over a result set: ne records whether the cursor sits on a row that next
     * has not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        /**
         * Reads the first row at once, so hasNext is correct before next is ever called.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        /**
         * Loads the current row and then advances, so ne always describes the row the following
         * call will return; once the rows are used up it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if(hasNext()){
                CenmanRpSimulacion myCenmanRpSimulacion = new CenmanRpSimulacion();
                myCenmanRpSimulacion.loadResultSet(rs);
                ne = rs.next();
                return myCenmanRpSimulacion;
            }else{
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the statement found through the result set, which under JDBC also closes the
         * result set, making the second close a no-op; callers of searchIterator must call this
         * because nothing else releases the statement.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
