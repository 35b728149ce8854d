/*
 * Maps one row of table CENMAN_PRP_PRESUPUESTO to a mutable object and runs the SQL that reads,
 * inserts, updates and deletes that row. Each of the 14 columns has a field, and two 14-bit masks
 * track which columns hold SQL NULL and which have been changed since the object was last loaded
 * or saved. insert and update build their SQL from the changed mask. insertAll always writes all
 * 14 columns. Every write stores a small version number in OPTIMIST_LOCK, and update and delete
 * match on it to detect rows changed by someone else. Static helpers run SELECT, COUNT, SUM, MAX
 * and MIN over the table with caller-supplied condition text, and SQLIterator streams rows as
 * objects.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One instance stands for one row, keyed by ID_PRESUP. The null and changed masks must stay in
 * step with the fields, so change a field only through its setter, setNull method or
 * loadResultSet, never by direct assignment from new code. Bit positions follow column order, from
 * 0x01 for ID_PRESUP up to 0x2000 for OPTIMIST_LOCK.
 */
public class CenmanPrpPresupuesto {

    // Insert All SQL Sentence
    private static final String
    SQL_INSERT_ALL
    = "INSERT INTO CENMAN_PRP_PRESUPUESTO(ID_PRESUP,COD_PRESUP,DES_PRESUP,TIPO,ID_SECUENCIAL_ELEMENTOS,ESTADO,PERIODO,FECHA_INI,FECHA_FIN,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


    // Delete SQL Sentence
    private static final String
    SQL_DELETE
    = "DELETE FROM CENMAN_PRP_PRESUPUESTO WHERE ID_PRESUP=? AND OPTIMIST_LOCK=?";


    // Select SQL Sentence
    private static final String
    SQL_READ
    = "SELECT * FROM CENMAN_PRP_PRESUPUESTO WHERE ID_PRESUP=?";

    
    // Status parameters
    private long		idPresup;
    private String		codPresup;
    private String		desPresup;
    private String		tipo;
    private long		idSecuencialElementos;
    private String		estado;
    private String		periodo;
    private Date  		fechaIni;
    private Date  		fechaFin;
    private Date  		createDate;
    private Date  		updateDate;
    private String		updateUser;
    private String		updateProgram;
    private long		optimistLock;

    /**
     * Null mask with one bit per column, where a set bit means the column is SQL NULL. The write
     * methods read this mask and not the field value when choosing between setNull and a real
     * bind. For example, a long column flagged null is written as NULL even though its field holds
     * 0.
     */
    private short __flagsNul;
    /**
     * Changed mask with one bit per column, where a set bit means the column must appear in the
     * next insert or update. It is cleared after a successful load, insert or update, and fully
     * set after a delete.
     */
    private short __flagsMod;


    /**
     * A new object starts with every null bit set (-1 has all bits on) and no changed bits. An
     * insert right after construction therefore writes only OPTIMIST_LOCK, and each setter both
     * marks its column changed and clears its null bit.
     */
    public CenmanPrpPresupuesto() {
        __flagsNul = -1;
        __flagsMod = 0;
    }


    public long getIdPresup() {
        return idPresup;
    }
    /**
     * Every setter follows this pattern: store the value, set the column's changed bit, and clear
     * its null bit. Primitive long columns can never be null through this path.
     */
    public void setIdPresup(long _idPresup) {
        idPresup = _idPresup;
        __flagsMod |= 0x01;
        __flagsNul &= ~0x01;
    }
    /**
     * Stores 0 only as a placeholder. Writers check the null bit, so the column is bound as SQL
     * NULL and not as 0.
     */
    public void setNullIdPresup() {
        idPresup = 0;
        __flagsMod |= 0x01;
        __flagsNul |= 0x01;
    }
    /**
     * Returns the SUM of ID_PRESUP over the rows matching _where, by way of sumByCriteria, so no
     * matching rows gives 0.0.
     */
    public static double sumIdPresup(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_PRESUP");
    }
    /**
     * Reads the null bit only, so it reports the last setter or load and not whether the field
     * currently holds 0.
     */
    public boolean isNullIdPresup() {
        return (__flagsNul & 0x01) != 0;
    }
    
    /**
     * String getters never return null. Both a Java null and the four-letter text "null" come back
     * as the empty string, so use isNullCodPresup to tell a real NULL apart.
     */
    public String getCodPresup() {
        if (codPresup == null)
            return "";
        if (codPresup.equals("null"))
            return "";
        return codPresup;
    }
    /**
     * Passing null sets the null bit exactly as setNullCodPresup does, and any other value,
     * including "", clears it.
     */
    public void setCodPresup(String _codPresup) {
        codPresup = _codPresup;
        __flagsMod |= 0x02;
        __flagsNul = (short) (codPresup == null ? __flagsNul | 0x02 : __flagsNul & ~0x02);
    }
    public void setNullCodPresup() {
        codPresup = null;
        __flagsMod |= 0x02;
        __flagsNul |= 0x02;
    }
    public boolean isNullCodPresup() {
        return (__flagsNul & 0x02) != 0;
    }
    
    public String getDesPresup() {
        if (desPresup == null)
            return "";
        if (desPresup.equals("null"))
            return "";
        return desPresup;
    }
    public void setDesPresup(String _desPresup) {
        desPresup = _desPresup;
        __flagsMod |= 0x04;
        __flagsNul = (short) (desPresup == null ? __flagsNul | 0x04 : __flagsNul & ~0x04);
    }
    public void setNullDesPresup() {
        desPresup = null;
        __flagsMod |= 0x04;
        __flagsNul |= 0x04;
    }
    public boolean isNullDesPresup() {
        return (__flagsNul & 0x04) != 0;
    }
    
    public String getTipo() {
        if (tipo == null)
            return "";
        if (tipo.equals("null"))
            return "";
        return tipo;
    }
    public void setTipo(String _tipo) {
        tipo = _tipo;
        __flagsMod |= 0x08;
        __flagsNul = (short) (tipo == null ? __flagsNul | 0x08 : __flagsNul & ~0x08);
    }
    public void setNullTipo() {
        tipo = null;
        __flagsMod |= 0x08;
        __flagsNul |= 0x08;
    }
    public boolean isNullTipo() {
        return (__flagsNul & 0x08) != 0;
    }
    
    public long getIdSecuencialElementos() {
        return idSecuencialElementos;
    }
    public void setIdSecuencialElementos(long _idSecuencialElementos) {
        idSecuencialElementos = _idSecuencialElementos;
        __flagsMod |= 0x10;
        __flagsNul &= ~0x10;
    }
    public void setNullIdSecuencialElementos() {
        idSecuencialElementos = 0;
        __flagsMod |= 0x10;
        __flagsNul |= 0x10;
    }
    /**
     * Sums ID_SECUENCIAL_ELEMENTOS over the matching rows through sumByCriteria, with the same 0.0
     * result when nothing matches.
     */
    public static double sumIdSecuencialElementos(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
    }
    public boolean isNullIdSecuencialElementos() {
        return (__flagsNul & 0x10) != 0;
    }
    
    public String getEstado() {
        if (estado == null)
            return "";
        if (estado.equals("null"))
            return "";
        return estado;
    }
    public void setEstado(String _estado) {
        estado = _estado;
        __flagsMod |= 0x20;
        __flagsNul = (short) (estado == null ? __flagsNul | 0x20 : __flagsNul & ~0x20);
    }
    public void setNullEstado() {
        estado = null;
        __flagsMod |= 0x20;
        __flagsNul |= 0x20;
    }
    public boolean isNullEstado() {
        return (__flagsNul & 0x20) != 0;
    }
    
    public String getPeriodo() {
        if (periodo == null)
            return "";
        if (periodo.equals("null"))
            return "";
        return periodo;
    }
    public void setPeriodo(String _periodo) {
        periodo = _periodo;
        __flagsMod |= 0x40;
        __flagsNul = (short) (periodo == null ? __flagsNul | 0x40 : __flagsNul & ~0x40);
    }
    public void setNullPeriodo() {
        periodo = null;
        __flagsMod |= 0x40;
        __flagsNul |= 0x40;
    }
    public boolean isNullPeriodo() {
        return (__flagsNul & 0x40) != 0;
    }
    
    public Date getFechaIni() {
        return fechaIni;
    }
    /**
     * The value is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
     * the null bit follows the stored result, not the argument.
     */
    public void setFechaIni(Date _fechaIni) {
        fechaIni = SQLLanguageHelper.simpleDateWithoutTime(_fechaIni);
        __flagsMod |= 0x80;
        __flagsNul = (short) (fechaIni == null ? __flagsNul | 0x80 : __flagsNul & ~0x80);
    }
    /**
     * Stores the Date exactly as given, with no call to simpleDateWithoutTime. Any time of day it
     * carries reaches the database, because the writers bind dates as Timestamps.
     */
    public void setFechaIniExtended(Date _fechaIni) {
        fechaIni = _fechaIni;
        __flagsMod |= 0x80;
        __flagsNul = (short) (fechaIni == null ? __flagsNul | 0x80 : __flagsNul & ~0x80);
    }
    public void setNullFechaIni() {
        fechaIni = null;
        __flagsMod |= 0x80;
        __flagsNul |= 0x80;
    }
    public boolean isNullFechaIni() {
        return (__flagsNul & 0x80) != 0;
    }
    
    public Date getFechaFin() {
        return fechaFin;
    }
    /**
     * Same as setFechaIni: the value goes through simpleDateWithoutTime. setFechaFinExtended keeps
     * the value unchanged.
     */
    public void setFechaFin(Date _fechaFin) {
        fechaFin = SQLLanguageHelper.simpleDateWithoutTime(_fechaFin);
        __flagsMod |= 0x100;
        __flagsNul = (short) (fechaFin == null ? __flagsNul | 0x100 : __flagsNul & ~0x100);
    }
    public void setFechaFinExtended(Date _fechaFin) {
        fechaFin = _fechaFin;
        __flagsMod |= 0x100;
        __flagsNul = (short) (fechaFin == null ? __flagsNul | 0x100 : __flagsNul & ~0x100);
    }
    public void setNullFechaFin() {
        fechaFin = null;
        __flagsMod |= 0x100;
        __flagsNul |= 0x100;
    }
    public boolean isNullFechaFin() {
        return (__flagsNul & 0x100) != 0;
    }
    
    public Date getCreateDate() {
        return createDate;
    }
    /**
     * Same as the other date setters: the value goes through simpleDateWithoutTime.
     * setCreateDateExtended keeps the value unchanged.
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= 0x200;
        __flagsNul = (short) (createDate == null ? __flagsNul | 0x200 : __flagsNul & ~0x200);
    }
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        __flagsMod |= 0x200;
        __flagsNul = (short) (createDate == null ? __flagsNul | 0x200 : __flagsNul & ~0x200);
    }
    public void setNullCreateDate() {
        createDate = null;
        __flagsMod |= 0x200;
        __flagsNul |= 0x200;
    }
    public boolean isNullCreateDate() {
        return (__flagsNul & 0x200) != 0;
    }
    
    public Date getUpdateDate() {
        return updateDate;
    }
    /**
     * Same as the other date setters: the value goes through simpleDateWithoutTime.
     * setUpdateDateExtended keeps the value unchanged.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= 0x400;
        __flagsNul = (short) (updateDate == null ? __flagsNul | 0x400 : __flagsNul & ~0x400);
    }
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        __flagsMod |= 0x400;
        __flagsNul = (short) (updateDate == null ? __flagsNul | 0x400 : __flagsNul & ~0x400);
    }
    public void setNullUpdateDate() {
        updateDate = null;
        __flagsMod |= 0x400;
        __flagsNul |= 0x400;
    }
    public boolean isNullUpdateDate() {
        return (__flagsNul & 0x400) != 0;
    }
    
    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";
        return updateUser;
    }
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        __flagsMod |= 0x800;
        __flagsNul = (short) (updateUser == null ? __flagsNul | 0x800 : __flagsNul & ~0x800);
    }
    public void setNullUpdateUser() {
        updateUser = null;
        __flagsMod |= 0x800;
        __flagsNul |= 0x800;
    }
    public boolean isNullUpdateUser() {
        return (__flagsNul & 0x800) != 0;
    }
    
    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        return updateProgram;
    }
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        __flagsMod |= 0x1000;
        __flagsNul = (short) (updateProgram == null ? __flagsNul | 0x1000 : __flagsNul & ~0x1000);
    }
    public void setNullUpdateProgram() {
        updateProgram = null;
        __flagsMod |= 0x1000;
        __flagsNul |= 0x1000;
    }
    public boolean isNullUpdateProgram() {
        return (__flagsNul & 0x1000) != 0;
    }
    
    public long getOptimistLock() {
        return optimistLock;
    }
    /**
     * Callers rarely need this, because insert, insertAll and update overwrite the lock
     * themselves. Setting it alone marks bit 0x2000, but update does not count that bit as a
     * change, so it still issues no SQL.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        __flagsMod |= 0x2000;
        __flagsNul &= ~0x2000;
    }
    public void setNullOptimistLock() {
        optimistLock = 0;
        __flagsMod |= 0x2000;
        __flagsNul |= 0x2000;
    }
    /**
     * Sums OPTIMIST_LOCK over the matching rows through sumByCriteria.
     */
    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return (__flagsNul & 0x2000) != 0;
    }
    

    /**
     * Builds the copy only through public setters and getters, so every column of the new object
     * ends up marked changed, and an insert of the copy writes all 14 columns. String values pass
     * through the getters, so a stored "null" text becomes "". Dates pass through the plain
     * setters, so any time part is run through simpleDateWithoutTime.
     */
    public CenmanPrpPresupuesto copy() {
        CenmanPrpPresupuesto newObj = new CenmanPrpPresupuesto();
        if ((__flagsNul & 0x01) != 0)
            newObj.setNullIdPresup();
        else
            newObj.setIdPresup(getIdPresup());
        if ((__flagsNul & 0x02) != 0)
            newObj.setNullCodPresup();
        else
            newObj.setCodPresup(getCodPresup());
        if ((__flagsNul & 0x04) != 0)
            newObj.setNullDesPresup();
        else
            newObj.setDesPresup(getDesPresup());
        if ((__flagsNul & 0x08) != 0)
            newObj.setNullTipo();
        else
            newObj.setTipo(getTipo());
        if ((__flagsNul & 0x10) != 0)
            newObj.setNullIdSecuencialElementos();
        else
            newObj.setIdSecuencialElementos(getIdSecuencialElementos());
        if ((__flagsNul & 0x20) != 0)
            newObj.setNullEstado();
        else
            newObj.setEstado(getEstado());
        if ((__flagsNul & 0x40) != 0)
            newObj.setNullPeriodo();
        else
            newObj.setPeriodo(getPeriodo());
        // setFechaIni and not setFechaIniExtended is used here, so the copied dates are normalised
        // by simpleDateWithoutTime even if the source kept a time of day.
        if ((__flagsNul & 0x80) != 0)
            newObj.setNullFechaIni();
        else
            newObj.setFechaIni(getFechaIni());
        if ((__flagsNul & 0x100) != 0)
            newObj.setNullFechaFin();
        else
            newObj.setFechaFin(getFechaFin());
        if ((__flagsNul & 0x200) != 0)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if ((__flagsNul & 0x400) != 0)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if ((__flagsNul & 0x800) != 0)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if ((__flagsNul & 0x1000) != 0)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if ((__flagsNul & 0x2000) != 0)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        return newObj;
    }

    /**
     * Clears the 14 changed bits one at a time, with the same effect as clearing mask 0x3FFF. It
     * is called after a successful load or write, so the object then counts as in step with its
     * row.
     */
    protected void resetModifiedFlags() {
        __flagsMod &= ~0x01;
        __flagsMod &= ~0x02;
        __flagsMod &= ~0x04;
        __flagsMod &= ~0x08;
        __flagsMod &= ~0x10;
        __flagsMod &= ~0x20;
        __flagsMod &= ~0x40;
        __flagsMod &= ~0x80;
        __flagsMod &= ~0x100;
        __flagsMod &= ~0x200;
        __flagsMod &= ~0x400;
        __flagsMod &= ~0x800;
        __flagsMod &= ~0x1000;
        __flagsMod &= ~0x2000;
    }

    /**
     * Marks all 14 columns changed. delete uses this so that re-inserting the same object writes
     * every column.
     */
    protected void setModifiedFlags() {
        __flagsMod |= 0x01;
        __flagsMod |= 0x02;
        __flagsMod |= 0x04;
        __flagsMod |= 0x08;
        __flagsMod |= 0x10;
        __flagsMod |= 0x20;
        __flagsMod |= 0x40;
        __flagsMod |= 0x80;
        __flagsMod |= 0x100;
        __flagsMod |= 0x200;
        __flagsMod |= 0x400;
        __flagsMod |= 0x800;
        __flagsMod |= 0x1000;
        __flagsMod |= 0x2000;
    }

    /**
     * Inserts only the columns whose changed bit is set, plus OPTIMIST_LOCK, which is always
     * included and always set to 1. Null-flagged columns among them are bound as NULL. Unchanged
     * columns are left to the database defaults. Returns true, and any failure surfaces as
     * SQLException.
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        // The initial capacity fits all 14 quoted column names. The names total 147 characters,
        // and each adds a separator and two quotes (14 x 3 = 42), for 189.
        StringBuffer strColumns = new StringBuffer(189);
        // Each placeholder takes two characters, a separator and '?', for 14 columns, plus slack.
        StringBuffer strValues = new StringBuffer(2*14+14);
        // The separator starts as a space and becomes a comma after the first column, so no
        // leading comma is produced. For example, setting only ID_PRESUP and COD_PRESUP yields
        // columns ' "ID_PRESUP","COD_PRESUP","OPTIMIST_LOCK"' and values ' ?,?,?'.
        char cFirstTime = ' ';
        
        if ((__flagsMod & 0x01) != 0)
        {
            strColumns.append(cFirstTime); strColumns.append('\"');
            strColumns.append("ID_PRESUP"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x02) != 0)
        {
            strColumns.append(cFirstTime); strColumns.append('\"');
            strColumns.append("COD_PRESUP"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x04) != 0)
        {
            strColumns.append(cFirstTime); strColumns.append('\"');
            strColumns.append("DES_PRESUP"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x08) != 0)
        {
            strColumns.append(cFirstTime); strColumns.append('\"');
            strColumns.append("TIPO"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x10) != 0)
        {
            strColumns.append(cFirstTime); strColumns.append('\"');
            strColumns.append("ID_SECUENCIAL_ELEMENTOS"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x20) != 0)
        {
            strColumns.append(cFirstTime); strColumns.append('\"');
            strColumns.append("ESTADO"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x40) != 0)
        {
            strColumns.append(cFirstTime); strColumns.append('\"');
            strColumns.append("PERIODO"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x80) != 0)
        {
            strColumns.append(cFirstTime); strColumns.append('\"');
            strColumns.append("FECHA_INI"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x100) != 0)
        {
            strColumns.append(cFirstTime); strColumns.append('\"');
            strColumns.append("FECHA_FIN"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x200) != 0)
        {
            strColumns.append(cFirstTime); strColumns.append('\"');
            strColumns.append("CREATE_DATE"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x400) != 0)
        {
            strColumns.append(cFirstTime); strColumns.append('\"');
            strColumns.append("UPDATE_DATE"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x800) != 0)
        {
            strColumns.append(cFirstTime); strColumns.append('\"');
            strColumns.append("UPDATE_USER"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x1000) != 0)
        {
            strColumns.append(cFirstTime); strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended unconditionally and always last, which is why the version bind
        // below sits after all the optional ones.
        strColumns.append(cFirstTime); strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK"); strColumns.append('\"');
        strValues.append(cFirstTime); strValues.append('?');
        cFirstTime = ',';

        // 46 is the fixed text around the two lists: 35 for "INSERT INTO CENMAN_PRP_PRESUPUESTO(",
        // 10 for ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_PRP_PRESUPUESTO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Binding must test the same bits in the same column order as the list-building loop
            // above, or parameter positions shift against their placeholders.
            if ((__flagsMod & 0x01) != 0)
            {
                if ((__flagsNul & 0x01) != 0)
                    ps.setNull(iIndex++, Types.NUMERIC);
                else
                {
                    ps.setLong(iIndex++, idPresup);
                }
            }

            if ((__flagsMod & 0x02) != 0)
            {
                if ((__flagsNul & 0x02) != 0)
                    ps.setNull(iIndex++, Types.VARCHAR);
                else
                {
                    ps.setString(iIndex++, codPresup);
                }
            }

            if ((__flagsMod & 0x04) != 0)
            {
                if ((__flagsNul & 0x04) != 0)
                    ps.setNull(iIndex++, Types.VARCHAR);
                else
                {
                    ps.setString(iIndex++, desPresup);
                }
            }

            if ((__flagsMod & 0x08) != 0)
            {
                if ((__flagsNul & 0x08) != 0)
                    ps.setNull(iIndex++, Types.VARCHAR);
                else
                {
                    ps.setString(iIndex++, tipo);
                }
            }

            if ((__flagsMod & 0x10) != 0)
            {
                if ((__flagsNul & 0x10) != 0)
                    ps.setNull(iIndex++, Types.NUMERIC);
                else
                {
                    ps.setLong(iIndex++, idSecuencialElementos);
                }
            }

            if ((__flagsMod & 0x20) != 0)
            {
                if ((__flagsNul & 0x20) != 0)
                    ps.setNull(iIndex++, Types.VARCHAR);
                else
                {
                    ps.setString(iIndex++, estado);
                }
            }

            if ((__flagsMod & 0x40) != 0)
            {
                if ((__flagsNul & 0x40) != 0)
                    ps.setNull(iIndex++, Types.VARCHAR);
                else
                {
                    ps.setString(iIndex++, periodo);
                }
            }

            if ((__flagsMod & 0x80) != 0)
            {
                if ((__flagsNul & 0x80) != 0)
                    ps.setNull(iIndex++, Types.DATE);
                else
                {
                    // Dates are bound as Timestamps built from the millisecond value, so whatever
                    // time part the field holds is written. A null-flagged date never reaches
                    // getTime here.
                    ps.setTimestamp(iIndex++, new java.sql.Timestamp(fechaIni.getTime()));
                }
            }

            if ((__flagsMod & 0x100) != 0)
            {
                if ((__flagsNul & 0x100) != 0)
                    ps.setNull(iIndex++, Types.DATE);
                else
                {
                    ps.setTimestamp(iIndex++, new java.sql.Timestamp(fechaFin.getTime()));
                }
            }

            if ((__flagsMod & 0x200) != 0)
            {
                if ((__flagsNul & 0x200) != 0)
                    ps.setNull(iIndex++, Types.DATE);
                else
                {
                    ps.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));
                }
            }

            if ((__flagsMod & 0x400) != 0)
            {
                if ((__flagsNul & 0x400) != 0)
                    ps.setNull(iIndex++, Types.DATE);
                else
                {
                    ps.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));
                }
            }

            if ((__flagsMod & 0x800) != 0)
            {
                if ((__flagsNul & 0x800) != 0)
                    ps.setNull(iIndex++, Types.VARCHAR);
                else
                {
                    ps.setString(iIndex++, updateUser);
                }
            }

            if ((__flagsMod & 0x1000) != 0)
            {
                if ((__flagsNul & 0x1000) != 0)
                    ps.setNull(iIndex++, Types.VARCHAR);
                else
                {
                    ps.setString(iIndex++, updateProgram);
                }
            }

            // Every new row starts at version 1. The object is set to match before execution so
            // later update or delete calls send the right lock value.
            ps.setLong(iIndex++, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Changed bits are cleared only after executeUpdate returns. If it throws, they stay set
        // so the same insert can be retried.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all 14 columns with the fixed SQL_INSERT_ALL statement, whatever the changed mask
     * says. Columns are bound as NULL where their null bit is set, which for a freshly constructed
     * object means every column except OPTIMIST_LOCK.
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Bind order must match the column order in SQL_INSERT_ALL exactly, from ID_PRESUP
            // first to OPTIMIST_LOCK last.
            if ((__flagsNul & 0x01) != 0)
                ps.setNull(iIndex++, Types.NUMERIC);
            else
            {
                ps.setLong(iIndex++, idPresup);
            }

            if ((__flagsNul & 0x02) != 0)
                ps.setNull(iIndex++, Types.VARCHAR);
            else
            {
                ps.setString(iIndex++, codPresup);
            }

            if ((__flagsNul & 0x04) != 0)
                ps.setNull(iIndex++, Types.VARCHAR);
            else
            {
                ps.setString(iIndex++, desPresup);
            }

            if ((__flagsNul & 0x08) != 0)
                ps.setNull(iIndex++, Types.VARCHAR);
            else
            {
                ps.setString(iIndex++, tipo);
            }

            if ((__flagsNul & 0x10) != 0)
                ps.setNull(iIndex++, Types.NUMERIC);
            else
            {
                ps.setLong(iIndex++, idSecuencialElementos);
            }

            if ((__flagsNul & 0x20) != 0)
                ps.setNull(iIndex++, Types.VARCHAR);
            else
            {
                ps.setString(iIndex++, estado);
            }

            if ((__flagsNul & 0x40) != 0)
                ps.setNull(iIndex++, Types.VARCHAR);
            else
            {
                ps.setString(iIndex++, periodo);
            }

            if ((__flagsNul & 0x80) != 0)
                ps.setNull(iIndex++, Types.DATE);
            else
            {
                ps.setTimestamp(iIndex++, new java.sql.Timestamp(fechaIni.getTime()));
            }

            if ((__flagsNul & 0x100) != 0)
                ps.setNull(iIndex++, Types.DATE);
            else
            {
                ps.setTimestamp(iIndex++, new java.sql.Timestamp(fechaFin.getTime()));
            }

            if ((__flagsNul & 0x200) != 0)
                ps.setNull(iIndex++, Types.DATE);
            else
            {
                ps.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));
            }

            if ((__flagsNul & 0x400) != 0)
                ps.setNull(iIndex++, Types.DATE);
            else
            {
                ps.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));
            }

            if ((__flagsNul & 0x800) != 0)
                ps.setNull(iIndex++, Types.VARCHAR);
            else
            {
                ps.setString(iIndex++, updateUser);
            }

            if ((__flagsNul & 0x1000) != 0)
                ps.setNull(iIndex++, Types.VARCHAR);
            else
            {
                ps.setString(iIndex++, updateProgram);
            }

            // As in insert, the version starts at 1 both in the row and in this object.
            ps.setLong(iIndex++, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates only the changed columns of the row whose ID_PRESUP and OPTIMIST_LOCK equal this
     * object's current values, and moves the lock to the next version. If no column is changed it
     * runs no SQL and still returns true. A row that is missing, or whose lock no longer matches,
     * raises GcgcCorruptedRegisterException.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(217);
        char cFirstTime = ' ';
        int iIndex = 1;
        PreparedStatement psUpdate = null;
        boolean hasColumnToUpdate = false;
        // It stays 1 unless the statement runs, and it is computed from the current lock just
        // before binding.
        long lNextOptimistLock = 1;

        if ((__flagsMod & 0x01) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PRESUP"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x02) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_PRESUP"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x04) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("DES_PRESUP"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x08) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("TIPO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x10) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x20) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("ESTADO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x40) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("PERIODO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x80) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_INI"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x100) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_FIN"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x200) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x400) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x800) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x1000) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK is always set, but it does not count toward hasColumnToUpdate, so a lone
        // OPTIMIST_LOCK assignment never triggers an update.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

        if (hasColumnToUpdate)
        {
            // 72 is the fixed text: 34 characters for "UPDATE CENMAN_PRP_PRESUPUESTO SET " and 38
            // for the WHERE clause.
            StringBuffer strSentence = new StringBuffer(72 + strSet.length());
            strSentence.append("UPDATE CENMAN_PRP_PRESUPUESTO SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PRESUP=? AND OPTIMIST_LOCK=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if ((__flagsMod & 0x01) != 0)
                {
                    if ((__flagsNul & 0x01) != 0)
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    else
                    {
                        psUpdate.setLong(iIndex++, idPresup);
                    }
                }

                if ((__flagsMod & 0x02) != 0)
                {
                    if ((__flagsNul & 0x02) != 0)
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    else
                    {
                        psUpdate.setString(iIndex++, codPresup);
                    }
                }

                if ((__flagsMod & 0x04) != 0)
                {
                    if ((__flagsNul & 0x04) != 0)
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    else
                    {
                        psUpdate.setString(iIndex++, desPresup);
                    }
                }

                if ((__flagsMod & 0x08) != 0)
                {
                    if ((__flagsNul & 0x08) != 0)
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    else
                    {
                        psUpdate.setString(iIndex++, tipo);
                    }
                }

                if ((__flagsMod & 0x10) != 0)
                {
                    if ((__flagsNul & 0x10) != 0)
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    else
                    {
                        psUpdate.setLong(iIndex++, idSecuencialElementos);
                    }
                }

                if ((__flagsMod & 0x20) != 0)
                {
                    if ((__flagsNul & 0x20) != 0)
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    else
                    {
                        psUpdate.setString(iIndex++, estado);
                    }
                }

                if ((__flagsMod & 0x40) != 0)
                {
                    if ((__flagsNul & 0x40) != 0)
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    else
                    {
                        psUpdate.setString(iIndex++, periodo);
                    }
                }

                if ((__flagsMod & 0x80) != 0)
                {
                    if ((__flagsNul & 0x80) != 0)
                        psUpdate.setNull(iIndex++, Types.DATE);
                    else
                    {
                        psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(fechaIni.getTime()));
                    }
                }

                if ((__flagsMod & 0x100) != 0)
                {
                    if ((__flagsNul & 0x100) != 0)
                        psUpdate.setNull(iIndex++, Types.DATE);
                    else
                    {
                        psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(fechaFin.getTime()));
                    }
                }

                if ((__flagsMod & 0x200) != 0)
                {
                    if ((__flagsNul & 0x200) != 0)
                        psUpdate.setNull(iIndex++, Types.DATE);
                    else
                    {
                        psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));
                    }
                }

                if ((__flagsMod & 0x400) != 0)
                {
                    if ((__flagsNul & 0x400) != 0)
                        psUpdate.setNull(iIndex++, Types.DATE);
                    else
                    {
                        psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));
                    }
                }

                if ((__flagsMod & 0x800) != 0)
                {
                    if ((__flagsNul & 0x800) != 0)
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    else
                    {
                        psUpdate.setString(iIndex++, updateUser);
                    }
                }

                if ((__flagsMod & 0x1000) != 0)
                {
                    if ((__flagsNul & 0x1000) != 0)
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    else
                    {
                        psUpdate.setString(iIndex++, updateProgram);
                    }
                }


                // The version cycles through 1 to 99. For example, 5 becomes 6 and 99 wraps to 1,
                // so a stored lock value stays between 1 and 99.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;

                psUpdate.setLong(iIndex++, lNextOptimistLock);
                // The WHERE key is the current idPresup field. If ID_PRESUP itself was changed,
                // the same new value goes into both SET and WHERE, so the row is looked up by the
                // new key.
                psUpdate.setLong(iIndex++, idPresup);
                psUpdate.setLong(iIndex++, optimistLock);
                // Zero affected rows means the key was not found or the stored version differs
                // from this object's. The exception is thrown before the lock and flags change, so
                // the object keeps its pre-update state.
                if (psUpdate.executeUpdate()==0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PRP_PRESUPUESTO");

            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }

            // The object adopts the new version only after the row accepted it, so a following
            // update or delete matches the stored lock.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row matching both the current ID_PRESUP and OPTIMIST_LOCK, so a stale object
     * cannot delete a row that was changed after it was read. Zero affected rows raises
     * GcgcCorruptedRegisterException.
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex++, idPresup);
            ps.setLong(iIndex++, optimistLock);
            if (ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PRP_PRESUPUESTO");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        
        // After a delete the object holds the full former row, and every column is marked changed,
        // so an insert would write all of it back.
        setModifiedFlags();
        return true;
    }

    /**
     * Loads the row with the given ID_PRESUP, or returns null when no row matches. The returned
     * object has all changed bits clear and null bits that mirror the database.
     */
    public static CenmanPrpPresupuesto read( Connection _connection
                                      , long _idPresup
                                      )
        throws SQLException
    {
        CenmanPrpPresupuesto refCenmanPrpPresupuesto = new CenmanPrpPresupuesto();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex++, _idPresup);

        ResultSet rs = ps.executeQuery();
        // Only the first row is used. ID_PRESUP is the lookup key, so at most one row is expected.
        if (rs.next())
            refCenmanPrpPresupuesto.loadResultSet(rs);
        else
            refCenmanPrpPresupuesto = null;

        ps.close();
        return refCenmanPrpPresupuesto;
    }

    /**
     * Copies every column of the cursor's current row into the fields by name, so any query passed
     * in must select all 14 columns. It then clears the changed mask, which makes the object count
     * as in step with that row.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
                
        // For numeric columns getLong returns 0 on SQL NULL. wasNull right after it is what tells
        // a real 0 from NULL, so each flag line must follow its own read directly.
        idPresup = _rs.getLong("ID_PRESUP");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x01 : __flagsNul & ~0x01);
        
        codPresup = _rs.getString("COD_PRESUP");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x02 : __flagsNul & ~0x02);
        
        desPresup = _rs.getString("DES_PRESUP");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x04 : __flagsNul & ~0x04);
        
        tipo = _rs.getString("TIPO");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x08 : __flagsNul & ~0x08);
        
        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x10 : __flagsNul & ~0x10);
        
        estado = _rs.getString("ESTADO");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x20 : __flagsNul & ~0x20);
        
        periodo = _rs.getString("PERIODO");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x40 : __flagsNul & ~0x40);
        
        // The column is read twice. The second getDate is the last read before wasNull, so the
        // null bit still reflects FECHA_INI. The value is rewrapped as a new java.sql.Date from
        // its milliseconds.
        if (_rs.getDate("FECHA_INI") != null)
            fechaIni = new java.sql.Date(_rs.getDate("FECHA_INI").getTime());
        else
            fechaIni = null;
        // When the column is NULL, the else branch does no read, but wasNull still refers to the
        // getDate in the condition, so the bit is set correctly.
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x80 : __flagsNul & ~0x80);
        
        if (_rs.getDate("FECHA_FIN") != null)
            fechaFin = new java.sql.Date(_rs.getDate("FECHA_FIN").getTime());
        else
            fechaFin = null;
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x100 : __flagsNul & ~0x100);
        
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x200 : __flagsNul & ~0x200);
        
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x400 : __flagsNul & ~0x400);
        
        updateUser = _rs.getString("UPDATE_USER");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x800 : __flagsNul & ~0x800);
        
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x1000 : __flagsNul & ~0x1000);
        
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x2000 : __flagsNul & ~0x2000);
                
        // Loading clears the changed mask but not the null mask. Every null bit was just rewritten
        // from the row, so both masks now describe the loaded data.
        resetModifiedFlags();
    }


    /**
     * Returns every matching row, fully loaded into a Vector of objects, and an empty Vector when
     * none match. _where and _sort are raw SQL fragments added verbatim after WHERE and ORDER BY.
     * Null or blank fragments are left out.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENMAN_PRP_PRESUPUESTO ";
        // trim means a string of only spaces counts as no condition and is not emitted as an empty
        // WHERE.
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanPrpPresupuestoes = new Vector();
        while (ls_rs.next()) {
            CenmanPrpPresupuesto myCenmanPrpPresupuesto = new CenmanPrpPresupuesto();
            myCenmanPrpPresupuesto.loadResultSet(ls_rs);
            myCenmanPrpPresupuestoes.addElement(myCenmanPrpPresupuesto);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanPrpPresupuestoes;
    }

    /**
     * Same query as search, but rows are turned into objects lazily by the returned SQLIterator.
     * The Statement stays open and belongs to the iterator, so the caller must call close on it to
     * free the statement and cursor.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENMAN_PRP_PRESUPUESTO ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator constructor already moves to the first row, so hasNext is valid
        // immediately.
        ISQLIterator itCenmanPrpPresupuestoes = new SQLIterator(ls_rs);
        return itCenmanPrpPresupuestoes;
    } 

    /**
     * COUNT(*) always returns exactly one row, even for an empty match, so the single unchecked
     * next is enough and the result is 0 or more.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PRP_PRESUPUESTO ";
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


    /**
     * Runs SUM on the named column over the rows matching _where. When no rows match, SUM gives
     * SQL NULL, which getDouble turns into 0.0, so an empty match and a true zero sum look the
     * same.
     */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        // The column name is concatenated into the SQL, so it must be a real column of this table.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_PRP_PRESUPUESTO ";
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


    /**
     * Runs an aggregate such as MAX or MIN on one column and normalises the type of the result.
     * BigDecimal results become Double and Timestamp results become java.sql.Date, with the time
     * kept in the millisecond value. Returns null when the aggregate is NULL, for example when no
     * rows match.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_PRP_PRESUPUESTO ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // Other result types, such as String for text columns, are returned as the driver
            // produced them.
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }


    /**
     * Largest value of _columnName among matching rows, with the type rules of functionByCriteria,
     * such as Double for numbers and Date for dates.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }


    /**
     * Smallest value of _columnName among matching rows, with the same type rules as
     * maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
     * Takes the next value of sequence CENMAN_SEQ_PRP_PRESUPUESTO from the default generator and
     * stores it with setIdPresup. This both clears the ID's null bit and marks ID_PRESUP changed,
     * so a following insert includes it.
     */
    public void newId(Connection _connection)
        throws SQLException
    {
        setIdPresup(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PRP_PRESUPUESTO", this.getClass().getName(), _connection));
    }

    /**
     * Variant that borrows a connection from the shared Pool for the sequence call. The finally
     * block hands the connection back even if fetching the id fails.
     */
    public void newId()
        throws SQLException
    {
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


    /**
     * Forward-only iterator that reads one row ahead. The flag holds whether the cursor sits on an
     * unread row, and each next loads that row into a new object and then advances.
     */
    protected static class SQLIterator
        implements ISQLIterator
    {
        /**
         * The cursor is shared with the caller's statement, so do not move it from elsewhere while
         * iterating.
         */
        ResultSet   rs;
        boolean     ne;

        /**
         * Moves to the first row at construction time. An empty result gives hasNext false from
         * the start.
         */
        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        /**
         * Loads the current row before advancing, since loadResultSet reads whatever row the
         * cursor is on. Calling it after the last row throws NoSuchElementException.
         */
        public Object next()
            throws SQLException
        {
            if (hasNext())
            {
                CenmanPrpPresupuesto  myCenmanPrpPresupuesto = new CenmanPrpPresupuesto();
                myCenmanPrpPresupuesto.loadResultSet(rs);
                ne = rs.next();
                return myCenmanPrpPresupuesto;
            }
            throw new NoSuchElementException();
        }

        /**
         * Closes the statement that produced the cursor and then the cursor itself. The statement
         * must be fetched first, because getStatement is not allowed on a closed ResultSet.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

}
