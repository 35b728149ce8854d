/*
 * Maps one row of table CENMAN_EM_AC_MTO_RRHH_PROPIO to a mutable object and runs its SQL over a
 * JDBC Connection supplied by the caller. Two 14-bit masks drive the class: __flagsNul marks which
 * columns hold SQL NULL, and __flagsMod marks which columns a setter has touched since the last
 * load or write. insert and update build their column lists from __flagsMod, then bind values from
 * the fields and __flagsNul in that same order; insertAll binds all columns from __flagsNul alone.
 * update and delete match the row by ID_RECURSO plus OPTIMIST_LOCK, so before either call the
 * object must hold the lock value it last read or wrote. The static readers turn result rows into
 * objects through loadResultSet, which clears the modified mask.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * <p>Descripcion persistente de una tabla.</p>
 */
public class CenmanEmAcMtoRrhhPropio {

    /* SQL Sentences */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_RRHH_PROPIO(ID_RECURSO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_ACCION_MTO,COD_CATEGORIA,TIPO_HORA,ID_PERSONAL,NUM_PERSONAS,NUM_HORAS,IMP_HORA,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; //$NON-NLS-1$
    /**
     * Matching on OPTIMIST_LOCK as well as ID_RECURSO means the delete hits no row when the stored
     * lock differs from the one this object holds; delete turns that zero count into an exception.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_RRHH_PROPIO WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?"; //$NON-NLS-1$
    /**
     * Selects all columns so that loadResultSet can fetch each one by name; read treats ID_RECURSO
     * as the row key, as update and delete do.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_RRHH_PROPIO WHERE ID_RECURSO=?"; //$NON-NLS-1$

    /* Table's Columns */
    private long idRecurso; // table field: ID_RECURSO // table column: "ID_RECURSO" 
    /**
     * Holds the date as stored. setCreateDate passes the value through
     * SQLLanguageHelper.simpleDateWithoutTime, while setCreateDateExtended keeps it exactly as
     * given.
     */
    private java.sql.Date createDate; // table field: CREATE_DATE // table column: "CREATE_DATE" 
    private java.sql.Date updateDate; // table field: UPDATE_DATE // table column: "UPDATE_DATE" 
    private String updateUser; // table field: UPDATE_USER // table column: "UPDATE_USER" 
    private String updateProgram; // table field: UPDATE_PROGRAM // table column: "UPDATE_PROGRAM" 
    /**
     * Version counter for the row. insert and insertAll write 1, update writes the next value in
     * the cycle 1..99, and update and delete both require it to equal the value stored in the
     * table.
     */
    private long optimistLock; // table field: OPTIMIST_LOCK // table column: "OPTIMIST_LOCK" 
    private long idAccionMto; // table field: ID_ACCION_MTO // table column: "ID_ACCION_MTO" 
    private String codCategoria; // table field: COD_CATEGORIA // table column: "COD_CATEGORIA" 
    private String tipoHora; // table field: TIPO_HORA // table column: "TIPO_HORA" 
    /**
     * Held as a long; a NULL column is kept as 0 here with bit 0x200 set in __flagsNul.
     */
    private long idPersonal; // table field: ID_PERSONAL // table column: "ID_PERSONAL" 
    private long numPersonas; // table field: NUM_PERSONAS // table column: "NUM_PERSONAS" 
    /**
     * NUM_HORAS and IMP_HORA are the two double columns; they are bound with setDouble and nulled
     * as Types.DOUBLE.
     */
    private double numHoras; // table field: NUM_HORAS // table column: "NUM_HORAS" 
    private double impHora; // table field: IMP_HORA // table column: "IMP_HORA" 
    private String observaciones; // table field: OBSERVACIONES // table column: "OBSERVACIONES" 

    /* Each bit corresponds with a null value column. Only primitive types. */
    private short __flagsNul = (short)-1;

    /* Each bit corresponds with a modified column */
    private short __flagsMod = (short)0;

    /**
     * <p>Identificación de recurso asociado a la acción de mantenimiento</p>
     */
    public long getIdRecurso() {
        // Returns 0 both for a stored 0 and for a NULL column; only isNullIdRecurso tells the two
        // apart.
        return this.idRecurso;
    }

    /**
     * Marks bit 0x1 as modified and clears its null bit, so the next insert or update writes this
     * value to ID_RECURSO.
     */
    public void setIdRecurso(long _idRecurso) {
        this.idRecurso = _idRecurso;
        this.__flagsMod |= 0x1;
        this.__flagsNul &= ~0x1;
    }

    /**
     * Stores 0 as a placeholder and sets the null bit, so insert, insertAll and update bind SQL
     * NULL instead of the 0.
     */
    public void setNullIdRecurso() {
        this.idRecurso = (long)0;
        this.__flagsMod |= 0x1;
        this.__flagsNul |= 0x1;
    }

    /**
     * Runs SUM(ID_RECURSO) over the rows matching _where through sumByCriteria; a null or blank
     * _where sums the whole table.
     */
    public static double sumIdRecurso(Connection _connection, String _where) throws SQLException {
        return (double)sumByCriteria(_connection, _where, "ID_RECURSO"); //$NON-NLS-1$
    }

    /**
     * A fresh object answers true here, because __flagsNul starts with all of its bits set.
     */
    public boolean isNullIdRecurso() {
        return (this.__flagsNul & 0x1) != 0; 
    }

    /**
     * <p>Fecha de primera inserción</p>
     */
    public java.sql.Date getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(java.sql.Date _createDate) {
        // The null bit follows the value returned by SQLLanguageHelper.simpleDateWithoutTime, not
        // the argument, so that call's result decides whether CREATE_DATE is written as NULL.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.__flagsMod |= 0x2;
        this.__flagsNul = (short)(this.createDate == null ? this.__flagsNul | 0x2 : this.__flagsNul & ~0x2);
    }

    public void setCreateDateExtended(java.sql.Date _createDate) {
        // Stores the date unchanged and skips the simpleDateWithoutTime step used by
        // setCreateDate; here the null bit follows the argument itself.
        this.createDate = _createDate;
        this.__flagsMod |= 0x2;
        this.__flagsNul = (short)(_createDate == null ? this.__flagsNul | 0x2 : this.__flagsNul & ~0x2);
    }

    public void setNullCreateDate() {
        // Same effect as setCreateDateExtended(null): the field is cleared, and both the modified
        // bit and the null bit for 0x2 are set.
        this.createDate = null;
        this.__flagsMod |= 0x2;
        this.__flagsNul |= 0x2;
    }

    public boolean isNullCreateDate() {
        return (this.__flagsNul & 0x2) != 0; 
    }

    /**
     * <p>Fecha de última modificación</p>
     */
    public java.sql.Date getUpdateDate() {
        // Returns null when UPDATE_DATE is NULL, which matches isNullUpdateDate in every path that
        // sets the field.
        return this.updateDate;
    }

    public void setUpdateDate(java.sql.Date _updateDate) {
        // Passes the value through SQLLanguageHelper.simpleDateWithoutTime and takes the null bit
        // from that result, as setCreateDate does for bit 0x2.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.__flagsMod |= 0x4;
        this.__flagsNul = (short)(this.updateDate == null ? this.__flagsNul | 0x4 : this.__flagsNul & ~0x4);
    }

    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        // Keeps the date as given, with no trimming by the helper; bit 0x4 is marked as modified
        // either way.
        this.updateDate = _updateDate;
        this.__flagsMod |= 0x4;
        this.__flagsNul = (short)(_updateDate == null ? this.__flagsNul | 0x4 : this.__flagsNul & ~0x4);
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.__flagsMod |= 0x4;
        this.__flagsNul |= 0x4;
    }

    public boolean isNullUpdateDate() {
        return (this.__flagsNul & 0x4) != 0; 
    }

    /**
     * <p>Usuario de última modificación</p>
     */
    public String getUpdateUser() {
        // Both a Java null and the literal text "null" read back as an empty string, so an empty
        // result can mean any of the three. Use isNullUpdateUser to detect SQL NULL.
        if(this.updateUser == null) {
            return ""; //$NON-NLS-1$
        } else if(this.updateUser.equals("null")) { //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        }
        return this.updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        // Passing null here sets the null bit, giving the same state as setNullUpdateUser.
        this.updateUser = _updateUser;
        this.__flagsMod |= 0x8;
        this.__flagsNul = (short)(_updateUser == null ? this.__flagsNul | 0x8 : this.__flagsNul & ~0x8);
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        this.__flagsMod |= 0x8;
        this.__flagsNul |= 0x8;
    }

    public boolean isNullUpdateUser() {
        return (this.__flagsNul & 0x8) != 0; 
    }

    /**
     * <p>Programa de última modificación</p>
     */
    public String getUpdateProgram() {
        // Maps null and the text "null" to an empty string, like the other String getters; the
        // field itself keeps its raw value for insert and update.
        if(this.updateProgram == null) {
            return ""; //$NON-NLS-1$
        } else if(this.updateProgram.equals("null")) { //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        }
        return this.updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        // Stores the text unchanged; any "null" text is written to the table as the word itself,
        // because the binders read the field and not the getter.
        this.updateProgram = _updateProgram;
        this.__flagsMod |= 0x10;
        this.__flagsNul = (short)(_updateProgram == null ? this.__flagsNul | 0x10 : this.__flagsNul & ~0x10);
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.__flagsMod |= 0x10;
        this.__flagsNul |= 0x10;
    }

    public boolean isNullUpdateProgram() {
        return (this.__flagsNul & 0x10) != 0; 
    }

    /**
     * <p>CAmpo para controlar paralelismo. (No Usar)</p>
     */
    public long getOptimistLock() {
        // Exposes the version that update and delete put in their WHERE clause.
        return this.optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        // Overwriting this with a value other than the stored one makes the next update or delete
        // match no row and throw GcgcCorruptedRegisterException. insert and update skip bit 0x20
        // when choosing columns and write OPTIMIST_LOCK on their own.
        this.optimistLock = _optimistLock;
        this.__flagsMod |= 0x20;
        this.__flagsNul &= ~0x20;
    }

    public void setNullOptimistLock() {
        this.optimistLock = (long)0;
        this.__flagsMod |= 0x20;
        this.__flagsNul |= 0x20;
    }

    /**
     * Sums the stored lock values of the matching rows; the result is 0.0 when nothing matches.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return (double)sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); //$NON-NLS-1$
    }

    public boolean isNullOptimistLock() {
        return (this.__flagsNul & 0x20) != 0; 
    }

    /**
     * <p>Acción de Mantenimiento</p>
     */
    public long getIdAccionMto() {
        // Returns 0 when ID_ACCION_MTO is NULL; check isNullIdAccionMto to tell that apart from a
        // real 0.
        return this.idAccionMto;
    }

    /**
     * Sets bit 0x40; the insert and update column lists include ID_ACCION_MTO only while this bit
     * is set.
     */
    public void setIdAccionMto(long _idAccionMto) {
        this.idAccionMto = _idAccionMto;
        this.__flagsMod |= 0x40;
        this.__flagsNul &= ~0x40;
    }

    public void setNullIdAccionMto() {
        this.idAccionMto = (long)0;
        this.__flagsMod |= 0x40;
        this.__flagsNul |= 0x40;
    }

    /**
     * Sums ID_ACCION_MTO through sumByCriteria; _where is placed after WHERE as given.
     */
    public static double sumIdAccionMto(Connection _connection, String _where) throws SQLException {
        return (double)sumByCriteria(_connection, _where, "ID_ACCION_MTO"); //$NON-NLS-1$
    }

    public boolean isNullIdAccionMto() {
        return (this.__flagsNul & 0x40) != 0; 
    }

    /**
     * <p>Categoría</p>
     */
    public String getCodCategoria() {
        // Returns an empty string for null or for the text "null"; the raw field is what gets
        // bound to COD_CATEGORIA.
        if(this.codCategoria == null) {
            return ""; //$NON-NLS-1$
        } else if(this.codCategoria.equals("null")) { //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        }
        return this.codCategoria;
    }

    /**
     * A null argument sets bit 0x80 in __flagsNul, so COD_CATEGORIA is bound as VARCHAR NULL.
     */
    public void setCodCategoria(String _codCategoria) {
        this.codCategoria = _codCategoria;
        this.__flagsMod |= 0x80;
        this.__flagsNul = (short)(_codCategoria == null ? this.__flagsNul | 0x80 : this.__flagsNul & ~0x80);
    }

    public void setNullCodCategoria() {
        this.codCategoria = null;
        this.__flagsMod |= 0x80;
        this.__flagsNul |= 0x80;
    }

    public boolean isNullCodCategoria() {
        return (this.__flagsNul & 0x80) != 0; 
    }

    /**
     * <p>Tipo de hora</p>
     */
    public String getTipoHora() {
        // Same empty-string mapping as the other String getters.
        if(this.tipoHora == null) {
            return ""; //$NON-NLS-1$
        } else if(this.tipoHora.equals("null")) { //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        }
        return this.tipoHora;
    }

    /**
     * Marks bit 0x100; TIPO_HORA is bound with setString, or as VARCHAR NULL when the argument is
     * null.
     */
    public void setTipoHora(String _tipoHora) {
        this.tipoHora = _tipoHora;
        this.__flagsMod |= 0x100;
        this.__flagsNul = (short)(_tipoHora == null ? this.__flagsNul | 0x100 : this.__flagsNul & ~0x100);
    }

    public void setNullTipoHora() {
        this.tipoHora = null;
        this.__flagsMod |= 0x100;
        this.__flagsNul |= 0x100;
    }

    public boolean isNullTipoHora() {
        return (this.__flagsNul & 0x100) != 0; 
    }

    /**
     * <p>Identificador de la persona</p>
     */
    public long getIdPersonal() {
        // Returns 0 when ID_PERSONAL is NULL; a NULL column leaves 0 in the field whether it came
        // from setNullIdPersonal or from loadResultSet.
        return this.idPersonal;
    }

    /**
     * Marks bit 0x200 as modified and clears its null bit.
     */
    public void setIdPersonal(long _idPersonal) {
        this.idPersonal = _idPersonal;
        this.__flagsMod |= 0x200;
        this.__flagsNul &= ~0x200;
    }

    public void setNullIdPersonal() {
        this.idPersonal = (long)0;
        this.__flagsMod |= 0x200;
        this.__flagsNul |= 0x200;
    }

    /**
     * Sums ID_PERSONAL over the matching rows, giving 0.0 for an empty match.
     */
    public static double sumIdPersonal(Connection _connection, String _where) throws SQLException {
        return (double)sumByCriteria(_connection, _where, "ID_PERSONAL"); //$NON-NLS-1$
    }

    public boolean isNullIdPersonal() {
        return (this.__flagsNul & 0x200) != 0; 
    }

    /**
     * <p>Número de personas</p>
     */
    public long getNumPersonas() {
        // Returns 0 when NUM_PERSONAS is NULL.
        return this.numPersonas;
    }

    /**
     * Any long is accepted and stored unchanged; bit 0x400 tracks it.
     */
    public void setNumPersonas(long _numPersonas) {
        this.numPersonas = _numPersonas;
        this.__flagsMod |= 0x400;
        this.__flagsNul &= ~0x400;
    }

    public void setNullNumPersonas() {
        this.numPersonas = (long)0;
        this.__flagsMod |= 0x400;
        this.__flagsNul |= 0x400;
    }

    /**
     * Sums NUM_PERSONAS; for example, matching rows holding 2 and 3 give 5.0.
     */
    public static double sumNumPersonas(Connection _connection, String _where) throws SQLException {
        return (double)sumByCriteria(_connection, _where, "NUM_PERSONAS"); //$NON-NLS-1$
    }

    public boolean isNullNumPersonas() {
        return (this.__flagsNul & 0x400) != 0; 
    }

    /**
     * <p>Número de horas</p>
     */
    public double getNumHoras() {
        // Returns 0.0 when NUM_HORAS is NULL.
        return this.numHoras;
    }

    /**
     * Marks bit 0x800; the value is later bound with setDouble.
     */
    public void setNumHoras(double _numHoras) {
        this.numHoras = _numHoras;
        this.__flagsMod |= 0x800;
        this.__flagsNul &= ~0x800;
    }

    public void setNullNumHoras() {
        this.numHoras = (double)0;
        this.__flagsMod |= 0x800;
        this.__flagsNul |= 0x800;
    }

    /**
     * Sums NUM_HORAS; for example, matching rows holding 1.5 and 2.25 give 3.75.
     */
    public static double sumNumHoras(Connection _connection, String _where) throws SQLException {
        return (double)sumByCriteria(_connection, _where, "NUM_HORAS"); //$NON-NLS-1$
    }

    public boolean isNullNumHoras() {
        return (this.__flagsNul & 0x800) != 0; 
    }

    /**
     * <p>Importe hora</p>
     */
    public double getImpHora() {
        // Returns 0.0 when IMP_HORA is NULL.
        return this.impHora;
    }

    /**
     * Marks bit 0x1000 as modified and clears its null bit.
     */
    public void setImpHora(double _impHora) {
        this.impHora = _impHora;
        this.__flagsMod |= 0x1000;
        this.__flagsNul &= ~0x1000;
    }

    public void setNullImpHora() {
        this.impHora = (double)0;
        this.__flagsMod |= 0x1000;
        this.__flagsNul |= 0x1000;
    }

    /**
     * Sums IMP_HORA over the matching rows with SQL SUM, so NULL rows are left out of the total.
     */
    public static double sumImpHora(Connection _connection, String _where) throws SQLException {
        return (double)sumByCriteria(_connection, _where, "IMP_HORA"); //$NON-NLS-1$
    }

    public boolean isNullImpHora() {
        return (this.__flagsNul & 0x1000) != 0; 
    }

    /**
     * <p>Observaciones</p>
     */
    public String getObservaciones() {
        // Returns an empty string for null or for the text "null".
        if(this.observaciones == null) {
            return ""; //$NON-NLS-1$
        } else if(this.observaciones.equals("null")) { //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        }
        return this.observaciones;
    }

    /**
     * Marks bit 0x2000, the highest column bit; the 14 column bits run from 0x1 to 0x2000.
     */
    public void setObservaciones(String _observaciones) {
        this.observaciones = _observaciones;
        this.__flagsMod |= 0x2000;
        this.__flagsNul = (short)(_observaciones == null ? this.__flagsNul | 0x2000 : this.__flagsNul & ~0x2000);
    }

    public void setNullObservaciones() {
        this.observaciones = null;
        this.__flagsMod |= 0x2000;
        this.__flagsNul |= 0x2000;
    }

    public boolean isNullObservaciones() {
        return (this.__flagsNul & 0x2000) != 0; 
    }

    /**
     * Builds the copy through the public setters, so the new object has all 14 modified bits set
     * (an insert on it writes every column) and matching null bits. String values go through the
     * getters, so a stored text "null" becomes an empty string, and dates go through setCreateDate
     * and setUpdateDate, which apply simpleDateWithoutTime again.
     */
    public CenmanEmAcMtoRrhhPropio copy() {
        CenmanEmAcMtoRrhhPropio newObj = new CenmanEmAcMtoRrhhPropio();
        // Checks the null bit rather than the field, since a NULL primitive column holds 0 in its
        // field.
        if ((this.__flagsNul & 0x1) != 0)  {
        	newObj.setNullIdRecurso();
        } else {
	        newObj.setIdRecurso(this.getIdRecurso());
        }
        if ((this.__flagsNul & 0x2) != 0)  {
        	newObj.setNullCreateDate();
        } else {
	        newObj.setCreateDate(this.getCreateDate());
        }
        if ((this.__flagsNul & 0x4) != 0)  {
        	newObj.setNullUpdateDate();
        } else {
	        newObj.setUpdateDate(this.getUpdateDate());
        }
        if ((this.__flagsNul & 0x8) != 0)  {
        	newObj.setNullUpdateUser();
        } else {
	        newObj.setUpdateUser(this.getUpdateUser());
        }
        if ((this.__flagsNul & 0x10) != 0)  {
        	newObj.setNullUpdateProgram();
        } else {
	        newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if ((this.__flagsNul & 0x20) != 0)  {
        	// The lock value is copied too, so an update on the copy matches the same stored
        	// version as the source.
        	newObj.setNullOptimistLock();
        } else {
	        newObj.setOptimistLock(this.getOptimistLock());
        }
        if ((this.__flagsNul & 0x40) != 0)  {
        	newObj.setNullIdAccionMto();
        } else {
	        newObj.setIdAccionMto(this.getIdAccionMto());
        }
        if ((this.__flagsNul & 0x80) != 0)  {
        	newObj.setNullCodCategoria();
        } else {
	        newObj.setCodCategoria(this.getCodCategoria());
        }
        if ((this.__flagsNul & 0x100) != 0)  {
        	newObj.setNullTipoHora();
        } else {
	        newObj.setTipoHora(this.getTipoHora());
        }
        if ((this.__flagsNul & 0x200) != 0)  {
        	newObj.setNullIdPersonal();
        } else {
	        newObj.setIdPersonal(this.getIdPersonal());
        }
        if ((this.__flagsNul & 0x400) != 0)  {
        	newObj.setNullNumPersonas();
        } else {
	        newObj.setNumPersonas(this.getNumPersonas());
        }
        if ((this.__flagsNul & 0x800) != 0)  {
        	newObj.setNullNumHoras();
        } else {
	        newObj.setNumHoras(this.getNumHoras());
        }
        if ((this.__flagsNul & 0x1000) != 0)  {
        	newObj.setNullImpHora();
        } else {
	        newObj.setImpHora(this.getImpHora());
        }
        if ((this.__flagsNul & 0x2000) != 0)  {
        	newObj.setNullObservaciones();
        } else {
	        newObj.setObservaciones(this.getObservaciones());
        }
        return newObj;
    }

    /**
     * Clears the 14 column bits one at a time. Afterwards insert writes only OPTIMIST_LOCK, and
     * update sends no statement until another setter runs.
     */
    protected void resetModifiedFlags() {
        this.__flagsMod &= ~0x1;
        this.__flagsMod &= ~0x2;
        this.__flagsMod &= ~0x4;
        this.__flagsMod &= ~0x8;
        this.__flagsMod &= ~0x10;
        this.__flagsMod &= ~0x20;
        this.__flagsMod &= ~0x40;
        this.__flagsMod &= ~0x80;
        this.__flagsMod &= ~0x100;
        this.__flagsMod &= ~0x200;
        this.__flagsMod &= ~0x400;
        this.__flagsMod &= ~0x800;
        this.__flagsMod &= ~0x1000;
        this.__flagsMod &= ~0x2000;
    }

    /**
     * Marks all 14 columns as modified; after delete this lets a following insert on the object
     * write every column.
     */
    protected void setModifiedFlags() {
        this.__flagsMod |= 0x1;
        this.__flagsMod |= 0x2;
        this.__flagsMod |= 0x4;
        this.__flagsMod |= 0x8;
        this.__flagsMod |= 0x10;
        this.__flagsMod |= 0x20;
        this.__flagsMod |= 0x40;
        this.__flagsMod |= 0x80;
        this.__flagsMod |= 0x100;
        this.__flagsMod |= 0x200;
        this.__flagsMod |= 0x400;
        this.__flagsMod |= 0x800;
        this.__flagsMod |= 0x1000;
        this.__flagsMod |= 0x2000;
    }

    /**
     * Writes a new row holding only the columns whose modified bit is set, plus OPTIMIST_LOCK with
     * value 1. Unmodified columns are left out of the statement, so the database supplies their
     * values. Returns true whenever no exception is thrown.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(200);
        StringBuffer strValues = new StringBuffer(42);
        // Separator written before the next item: a space for the first, a comma after that. For
        // example, with only ID_RECURSO and NUM_HORAS modified the lists become '
        // "ID_RECURSO","NUM_HORAS","OPTIMIST_LOCK"' and ' ?,?,?'.
        char cFirstTime = ' ';
        if ((this.__flagsMod & 0x1) != 0) {
            strColumns.append(cFirstTime).append('"').append("ID_RECURSO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x2) != 0) {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x4) != 0) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x8) != 0) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x10) != 0) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // Bit 0x20 (OPTIMIST_LOCK) has no block here because that column is appended
        // unconditionally after the others.
        if ((this.__flagsMod & 0x40) != 0) {
            strColumns.append(cFirstTime).append('"').append("ID_ACCION_MTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x80) != 0) {
            strColumns.append(cFirstTime).append('"').append("COD_CATEGORIA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x100) != 0) {
            strColumns.append(cFirstTime).append('"').append("TIPO_HORA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x200) != 0) {
            strColumns.append(cFirstTime).append('"').append("ID_PERSONAL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x400) != 0) {
            strColumns.append(cFirstTime).append('"').append("NUM_PERSONAS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x800) != 0) {
            strColumns.append(cFirstTime).append('"').append("NUM_HORAS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x1000) != 0) {
            strColumns.append(cFirstTime).append('"').append("IMP_HORA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x2000) != 0) {
            strColumns.append(cFirstTime).append('"').append("OBSERVACIONES").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is added whether or not any other bit is set, so an object with nothing
        // modified still produces a one-column insert.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ").append("CENMAN_EM_AC_MTO_RRHH_PROPIO").append("(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // Parameters are bound in exactly the order the columns were appended above. A new
            // column must go at the same position in both sequences, or the values shift onto the
            // wrong columns.
            if ((this.__flagsMod & 0x1) != 0) {
                if ((this.__flagsNul & 0x1) != 0) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, this.idRecurso);
                }
            }
            if ((this.__flagsMod & 0x2) != 0) {
                if ((this.__flagsNul & 0x2) != 0) {
                    ps.setNull(iIndex++, Types.DATE);
                } else {
                    // The date is bound as a Timestamp built from its milliseconds; the null bit
                    // is clear only when a setter or loadResultSet stored a non-null date.
                    ps.setTimestamp(iIndex++, new Timestamp(this.createDate.getTime()));
                }
            }
            if ((this.__flagsMod & 0x4) != 0) {
                if ((this.__flagsNul & 0x4) != 0) {
                    ps.setNull(iIndex++, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex++, new Timestamp(this.updateDate.getTime()));
                }
            }
            if ((this.__flagsMod & 0x8) != 0) {
                if ((this.__flagsNul & 0x8) != 0) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, this.updateUser);
                }
            }
            if ((this.__flagsMod & 0x10) != 0) {
                if ((this.__flagsNul & 0x10) != 0) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, this.updateProgram);
                }
            }
            if ((this.__flagsMod & 0x40) != 0) {
                if ((this.__flagsNul & 0x40) != 0) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, this.idAccionMto);
                }
            }
            if ((this.__flagsMod & 0x80) != 0) {
                if ((this.__flagsNul & 0x80) != 0) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, this.codCategoria);
                }
            }
            if ((this.__flagsMod & 0x100) != 0) {
                if ((this.__flagsNul & 0x100) != 0) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, this.tipoHora);
                }
            }
            if ((this.__flagsMod & 0x200) != 0) {
                if ((this.__flagsNul & 0x200) != 0) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, this.idPersonal);
                }
            }
            if ((this.__flagsMod & 0x400) != 0) {
                if ((this.__flagsNul & 0x400) != 0) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, this.numPersonas);
                }
            }
            if ((this.__flagsMod & 0x800) != 0) {
                if ((this.__flagsNul & 0x800) != 0) {
                    ps.setNull(iIndex++, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex++, this.numHoras);
                }
            }
            if ((this.__flagsMod & 0x1000) != 0) {
                if ((this.__flagsNul & 0x1000) != 0) {
                    ps.setNull(iIndex++, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex++, this.impHora);
                }
            }
            if ((this.__flagsMod & 0x2000) != 0) {
                if ((this.__flagsNul & 0x2000) != 0) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, this.observaciones);
                }
            }
            // Binds 1 as the first lock value and mirrors it in the field, so that a later update
            // or delete on this object matches the new row.
            ps.setLong(iIndex++, 1);
            // This runs before executeUpdate, so if the statement fails the object already holds
            // lock 1 and keeps its modified bits; resetModifiedFlags is reached only after
            // success.
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            // Closing in finally releases the statement whether or not executeUpdate threw.
            if (ps != null) {
              ps.close();
            }
        }
        // Clearing the bits here also clears the 0x20 just set by setOptimistLock, which leaves
        // the object clean for a following update.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column through the fixed SQL_INSERT_ALL statement and ignores __flagsMod, so a
     * column whose null bit is set goes in as NULL even if it was never touched. On a fresh object
     * with no setter called, all columns but OPTIMIST_LOCK are bound NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // The bind order follows the column list of SQL_INSERT_ALL, where ID_ACCION_MTO comes
            // right after UPDATE_PROGRAM and OPTIMIST_LOCK is last; the two must change together.
            if ((this.__flagsNul & 0x1) != 0) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, this.idRecurso);
            }
            if ((this.__flagsNul & 0x2) != 0) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(this.createDate.getTime()));
            }
            if ((this.__flagsNul & 0x4) != 0) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(this.updateDate.getTime()));
            }
            if ((this.__flagsNul & 0x8) != 0) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, this.updateUser);
            }
            if ((this.__flagsNul & 0x10) != 0) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, this.updateProgram);
            }
            if ((this.__flagsNul & 0x40) != 0) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, this.idAccionMto);
            }
            if ((this.__flagsNul & 0x80) != 0) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, this.codCategoria);
            }
            if ((this.__flagsNul & 0x100) != 0) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, this.tipoHora);
            }
            if ((this.__flagsNul & 0x200) != 0) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, this.idPersonal);
            }
            if ((this.__flagsNul & 0x400) != 0) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, this.numPersonas);
            }
            if ((this.__flagsNul & 0x800) != 0) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, this.numHoras);
            }
            if ((this.__flagsNul & 0x1000) != 0) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, this.impHora);
            }
            if ((this.__flagsNul & 0x2000) != 0) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, this.observaciones);
            }
            // The fourteenth parameter, OPTIMIST_LOCK, starts at 1 as it does in insert.
            ps.setLong(iIndex++, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
              ps.close();
            }
        }
        // Modified bits are cleared only after the statement succeeded; a thrown SQLException
        // skips this line.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the row matched by ID_RECURSO and the current optimistLock, setting only the
     * modified columns and advancing OPTIMIST_LOCK. When no column bit is set, nothing is sent, no
     * exception is raised, and true is returned with the lock unchanged.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(228);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // The starting 1 is replaced by the computed next lock before it is bound.
        long lNextOptimistLock = (long)1;
        if ((this.__flagsMod & 0x1) != 0) {
            strSet.append(cFirstTime).append("ID_RECURSO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x2) != 0) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x4) != 0) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x8) != 0) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x10) != 0) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x40) != 0) {
            strSet.append(cFirstTime).append("ID_ACCION_MTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x80) != 0) {
            strSet.append(cFirstTime).append("COD_CATEGORIA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x100) != 0) {
            strSet.append(cFirstTime).append("TIPO_HORA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x200) != 0) {
            strSet.append(cFirstTime).append("ID_PERSONAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x400) != 0) {
            strSet.append(cFirstTime).append("NUM_PERSONAS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x800) != 0) {
            strSet.append(cFirstTime).append("NUM_HORAS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x1000) != 0) {
            strSet.append(cFirstTime).append("IMP_HORA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x2000) != 0) {
            strSet.append(cFirstTime).append("OBSERVACIONES").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always in the SET list, but it does not make hasColumnToUpdate true on
        // its own, so a change to the lock alone is never sent.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(79 + strSet.length());
            strSentence.append("UPDATE ").append("CENMAN_EM_AC_MTO_RRHH_PROPIO").append(" SET ");
            strSentence.append(strSet);
            // The WHERE key uses this.idRecurso as it is now, so if ID_RECURSO itself was modified
            // the statement looks for a row that already carries the new id.
            strSentence.append(" WHERE ").append("ID_RECURSO").append("=? AND ").append("OPTIMIST_LOCK").append("=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binding follows the same bit order as the SET list built above; the last three
                // parameters come after all column values.
                if ((this.__flagsMod & 0x1) != 0) {
                    if ((this.__flagsNul & 0x1) != 0) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, this.idRecurso);
                    }
                }
                if ((this.__flagsMod & 0x2) != 0) {
                    if ((this.__flagsNul & 0x2) != 0) {
                        psUpdate.setNull(iIndex++, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex++, new Timestamp(this.createDate.getTime()));
                    }
                }
                if ((this.__flagsMod & 0x4) != 0) {
                    if ((this.__flagsNul & 0x4) != 0) {
                        psUpdate.setNull(iIndex++, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex++, new Timestamp(this.updateDate.getTime()));
                    }
                }
                if ((this.__flagsMod & 0x8) != 0) {
                    if ((this.__flagsNul & 0x8) != 0) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, this.updateUser);
                    }
                }
                if ((this.__flagsMod & 0x10) != 0) {
                    if ((this.__flagsNul & 0x10) != 0) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, this.updateProgram);
                    }
                }
                if ((this.__flagsMod & 0x40) != 0) {
                    if ((this.__flagsNul & 0x40) != 0) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, this.idAccionMto);
                    }
                }
                if ((this.__flagsMod & 0x80) != 0) {
                    if ((this.__flagsNul & 0x80) != 0) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, this.codCategoria);
                    }
                }
                if ((this.__flagsMod & 0x100) != 0) {
                    if ((this.__flagsNul & 0x100) != 0) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, this.tipoHora);
                    }
                }
                if ((this.__flagsMod & 0x200) != 0) {
                    if ((this.__flagsNul & 0x200) != 0) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, this.idPersonal);
                    }
                }
                if ((this.__flagsMod & 0x400) != 0) {
                    if ((this.__flagsNul & 0x400) != 0) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, this.numPersonas);
                    }
                }
                if ((this.__flagsMod & 0x800) != 0) {
                    if ((this.__flagsNul & 0x800) != 0) {
                        psUpdate.setNull(iIndex++, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex++, this.numHoras);
                    }
                }
                if ((this.__flagsMod & 0x1000) != 0) {
                    if ((this.__flagsNul & 0x1000) != 0) {
                        psUpdate.setNull(iIndex++, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex++, this.impHora);
                    }
                }
                if ((this.__flagsMod & 0x2000) != 0) {
                    if ((this.__flagsNul & 0x2000) != 0) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, this.observaciones);
                    }
                }
                // The lock cycles within 1..99: 7 becomes 8, 99 wraps to 1, and 0 (an object never
                // loaded or inserted) becomes 1.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // The last three parameters are the new lock for SET, then the key and the old
                // lock for WHERE.
                psUpdate.setLong(iIndex++, lNextOptimistLock);
                psUpdate.setLong(iIndex++, this.idRecurso);
                psUpdate.setLong(iIndex++, this.optimistLock);
                // Zero rows means no row has this ID_RECURSO, or its OPTIMIST_LOCK no longer
                // equals the value this object holds, for example after another update of the same
                // row. The exception leaves the local lock and modified bits as they were.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_EM_AC_MTO_RRHH_PROPIO");
                }
            } finally {
              if (psUpdate != null) {
                psUpdate.close();
              }
            }
            // The new lock is stored only after success, so the object matches the row for its
            // next update or delete.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row only if both its ID_RECURSO and its OPTIMIST_LOCK match this object, and
     * throws GcgcCorruptedRegisterException when none does. Unlike update, it ignores __flagsMod
     * and __flagsNul.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex++, this.idRecurso);
            ps.setLong(iIndex++, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_RRHH_PROPIO");
            }
        } finally {
            if (ps != null) {
              ps.close();
            }
        }
        // The fields are left intact; with every bit set, an insert or update on this object would
        // send all columns.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns the row with the given ID_RECURSO as a clean object with no modified bits, or null
     * when no row matches. Only the first row returned is loaded. Closing the statement also
     * closes its ResultSet under JDBC rules.
     */
    public static CenmanEmAcMtoRrhhPropio read(Connection _connection, long _idRecurso) throws SQLException {
        CenmanEmAcMtoRrhhPropio refCenmanEmAcMtoRrhhPropio = new CenmanEmAcMtoRrhhPropio();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex++, _idRecurso);
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmanEmAcMtoRrhhPropio.loadResultSet(rs);
        } else {
            refCenmanEmAcMtoRrhhPropio = null;
        }
        ps.close();
        return refCenmanEmAcMtoRrhhPropio;
    }

    /**
     * Copies the current row of _rs into this object without moving the cursor, so callers must
     * call next() first. Each column is read by name and then checked with wasNull(), which
     * reports on the most recent get, to set or clear its null bit. The modified bits are cleared
     * at the end, so an update after loading writes only what changes later.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idRecurso = _rs.getLong("ID_RECURSO"); //$NON-NLS-1$
        this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 0x1 : this.__flagsNul & ~0x1);
        // getDate is called twice here; the wasNull check below refers to the second call, and the
        // new java.sql.Date is built from that value's milliseconds.
        if (_rs.getDate("CREATE_DATE") != null) { //$NON-NLS-1$
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime()); //$NON-NLS-1$
        } else {
            this.createDate = null;
        }
        this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 0x2 : this.__flagsNul & ~0x2);
        // Same double-read pattern as CREATE_DATE; the null bit 0x4 comes from the second getDate.
        if (_rs.getDate("UPDATE_DATE") != null) { //$NON-NLS-1$
            this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime()); //$NON-NLS-1$
        } else {
            this.updateDate = null;
        }
        this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 0x4 : this.__flagsNul & ~0x4);
        this.updateUser = _rs.getString("UPDATE_USER"); //$NON-NLS-1$
        this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 0x8 : this.__flagsNul & ~0x8);
        this.updateProgram = _rs.getString("UPDATE_PROGRAM"); //$NON-NLS-1$
        this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 0x10 : this.__flagsNul & ~0x10);
        // Reading the lock here lets a following update or delete on this object match this same
        // row.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK"); //$NON-NLS-1$
        this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 0x20 : this.__flagsNul & ~0x20);
        this.idAccionMto = _rs.getLong("ID_ACCION_MTO"); //$NON-NLS-1$
        this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 0x40 : this.__flagsNul & ~0x40);
        this.codCategoria = _rs.getString("COD_CATEGORIA"); //$NON-NLS-1$
        this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 0x80 : this.__flagsNul & ~0x80);
        this.tipoHora = _rs.getString("TIPO_HORA"); //$NON-NLS-1$
        this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 0x100 : this.__flagsNul & ~0x100);
        this.idPersonal = _rs.getLong("ID_PERSONAL"); //$NON-NLS-1$
        this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 0x200 : this.__flagsNul & ~0x200);
        this.numPersonas = _rs.getLong("NUM_PERSONAS"); //$NON-NLS-1$
        this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 0x400 : this.__flagsNul & ~0x400);
        this.numHoras = _rs.getDouble("NUM_HORAS"); //$NON-NLS-1$
        this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 0x800 : this.__flagsNul & ~0x800);
        this.impHora = _rs.getDouble("IMP_HORA"); //$NON-NLS-1$
        this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 0x1000 : this.__flagsNul & ~0x1000);
        this.observaciones = _rs.getString("OBSERVACIONES"); //$NON-NLS-1$
        this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 0x2000 : this.__flagsNul & ~0x2000);
        // Clears __flagsMod but leaves the null bits just computed, so isNullX reflects the row
        // while nothing counts as modified.
        resetModifiedFlags();
    }

    /**
     * Builds SELECT * with the caller's _where and _sort text appended as given after WHERE and
     * ORDER BY; a null or blank string leaves that clause out. Every matching row is loaded into a
     * new object, and the objects are returned in a Vector in result order, which is empty when
     * nothing matches.
     */
    public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_RRHH_PROPIO "; //$NON-NLS-1$
        // Example: _where "ID_ACCION_MTO = 5" and _sort "NUM_HORAS DESC" give SELECT * FROM
        // CENMAN_EM_AC_MTO_RRHH_PROPIO WHERE ID_ACCION_MTO = 5  ORDER BY NUM_HORAS DESC.
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " "; //$NON-NLS-1$
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " "; //$NON-NLS-1$
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        java.util.Vector myCenmanEmAcMtoRrhhPropioes = new java.util.Vector();
        while (ls_rs.next()) {
            CenmanEmAcMtoRrhhPropio myCenmanEmAcMtoRrhhPropio = new CenmanEmAcMtoRrhhPropio();
            myCenmanEmAcMtoRrhhPropio.loadResultSet(ls_rs);
            myCenmanEmAcMtoRrhhPropioes.addElement(myCenmanEmAcMtoRrhhPropio);
        }
        // The result set and the statement are closed here because every row has already been
        // loaded.
        ls_rs.close();
        myStatement.close();
        return myCenmanEmAcMtoRrhhPropioes;
    }

    /**
     * Runs the same query as search, but SQLIterator loads rows one at a time. The statement stays
     * open until the caller calls close() on the returned iterator, which reaches it through the
     * result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_RRHH_PROPIO "; //$NON-NLS-1$
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " "; //$NON-NLS-1$
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " "; //$NON-NLS-1$
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The constructor already advances to the first row, so hasNext answers correctly before
        // any call to next.
        ISQLIterator itCenmanEmAcMtoRrhhPropioes = new SQLIterator(ls_rs);
        return (ISQLIterator)itCenmanEmAcMtoRrhhPropioes;
    }

    /**
     * COUNT(*) returns one row even when nothing matches, so the unchecked next() lands on it and
     * an empty match gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_RRHH_PROPIO "; //$NON-NLS-1$
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " "; //$NON-NLS-1$
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * SUM over no matching rows, or over NULLs only, yields SQL NULL, which getDouble returns as
     * 0.0; callers therefore see 0.0 both for an empty match and for a real zero total.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The sumX methods pass a fixed column name, so the statement differs between them only in
        // the summed column.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_RRHH_PROPIO "; //$NON-NLS-1$
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " "; //$NON-NLS-1$
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the aggregate named by _function (MAX or MIN in the callers below) to _columnName
     * and normalizes the driver's type: BigDecimal becomes Double and Timestamp becomes
     * java.sql.Date. Other types pass through unchanged, and the result is null when the aggregate
     * is NULL or no row comes back.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_RRHH_PROPIO "; //$NON-NLS-1$
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " "; //$NON-NLS-1$
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Unlike the sumX methods, the column name comes from the caller and goes into the SQL as
     * given. For example, a NUM_HORAS maximum that the driver returns as BigDecimal 4.0 comes back
     * as Double 4.0.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * A date column such as CREATE_DATE returned as a Timestamp comes back as a java.sql.Date
     * holding the same milliseconds.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENMAN_SEQ_EM_AC_MTO_RRHH_PROP from the default generator
     * of SequenceGeneratorManager, passing this class's name, and stores it through setIdRecurso;
     * ID_RECURSO is then marked modified and non-null for the next insert.
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdRecurso(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_RRHH_PROP", this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from Pool for the sequence call and gives it back in finally, also when
     * the call throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Reads one row ahead: ne records whether the cursor stands on a row not yet returned. The
     * iterator owns the ResultSet and, through it, the statement that produced it.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * True while the cursor is on an unread row, and false once the last advance moved past
         * the end.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advancing here puts the cursor on the first row, or records that the result is
            // empty.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances so that ne reflects the following row; past the end
         * it throws NoSuchElementException rather than returning null.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanEmAcMtoRrhhPropio myCenmanEmAcMtoRrhhPropio = new CenmanEmAcMtoRrhhPropio();
                myCenmanEmAcMtoRrhhPropio.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmAcMtoRrhhPropio;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        public void close() throws SQLException {
          // The statement is fetched from the result set before either is closed, since
          // searchIterator keeps no other reference to it.
          rs.getStatement().close();
          rs.close();
        }
    }

}
