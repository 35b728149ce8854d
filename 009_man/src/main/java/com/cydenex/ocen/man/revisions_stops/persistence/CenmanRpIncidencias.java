/*
 * Maps one row of table CENMAN_RP_INCIDENCIAS to a mutable bean and runs its SQL over a JDBC
 * Connection that the caller passes in. Two 16-bit masks carry state across the methods:
 * __flagsNul marks each column that is SQL NULL, and __flagsMod marks each column changed since
 * the last load, insert or update. Setters mark their column as changed and set or clear its null
 * bit. insert and update turn the changed bits into a column list with positional placeholders,
 * then bind values in that same order, while read, search and the iterator fill beans through
 * loadResultSet and leave them with no changed bits. OPTIMIST_LOCK is written as 1 by insert and
 * as a rolling counter by update, and update and delete match it in their WHERE clause. Static
 * helpers run COUNT, SUM, MAX and MIN over raw WHERE fragments, and newId draws the key from a
 * database sequence.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Bean correspondiente a la tabla CENMAN_RP_INCIDENCIAS
 * <BR>Clave primaria: ID_INCIDENCIA
 */
public class CenmanRpIncidencias {

    /**
     * Primary key; update and delete put this current value, together with optimistLock, into
     * their WHERE clause.
     */
    private long idIncidencia;
    /**
     * The date fields are written with setTimestamp from their millisecond value, so any time part
     * they hold reaches the database.
     */
    private Date createDate;
    private Date updateDate;
    private String updateUser;
    private String updateProgram;
    /**
     * Row version. insert always writes 1, each successful update moves it forward in the range 1
     * to 99, and update and delete only touch the row whose stored lock equals this value.
     */
    private long optimistLock;
    private long idElemento;        // elemento auxiliar padre
    private String desIncidencia;
    private Date fecIncidencia;
    private String tipoIncidencia;
    private String codFuncional;
    private String codFisico;
    private String codResponsable;
    /**
     * Primitive columns hold 0 when NULL, so only isNullNumIncidencia tells a stored 0 from a
     * NULL.
     */
    private long numIncidencia;
    /**
     * Written as numeric 1 or 0 by insert, insertAll and update, which is also why summing this
     * column counts the rows whose flag is set.
     */
    private boolean flgInformeRev;

  //los flags nulos se inicializan con todos los bits a 1
    private short __flagsNul = (short)0XFFFF;
    /**
     * One bit per column, in the same layout as __flagsNul: 0x0001 ID_INCIDENCIA, 0x0002
     * CREATE_DATE, 0x0004 UPDATE_DATE, 0x0008 UPDATE_USER, 0x0010 UPDATE_PROGRAM, 0x0020
     * OPTIMIST_LOCK, 0x0040 ID_ELEMENTO, 0x0080 DES_INCIDENCIA, 0x0100 FEC_INCIDENCIA, 0x0200
     * TIPO_INCIDENCIA, 0x0400 COD_FUNCIONAL, 0x0800 COD_FISICO, 0x1000 COD_RESPONSABLE, 0x2000
     * NUM_INCIDENCIA, 0x4000 FLG_INFORME_REV. No method touches 0x8000. Starting at 0 means a new
     * bean has nothing marked for writing.
     */
    private short __flagsMod = 0;

    /**
     * A new bean has every null bit set and no changed bits, so every column reads as NULL until a
     * setter or loadResultSet runs.
     */
    public CenmanRpIncidencias() {
    }


    /**
     * Getter campo ID_INCIDENCIA
     */
    public long getIdIncidencia() {
        return idIncidencia;
    }


    /**
     * Setter campo ID_INCIDENCIA
     */
    public void setIdIncidencia(long _idIncidencia) {
        idIncidencia = _idIncidencia;
        // Setting the changed bit makes the next insert or update include ID_INCIDENCIA, and
        // clearing the null bit makes it bind this value rather than SQL NULL.
        __flagsMod |= 0X0001;
        __flagsNul &= ~0X0001;
    }


    /**
     * Setter nulo campo ID_INCIDENCIA
     */
    public void setNullIdIncidencia() {
        // The field is zeroed only so the primitive holds a defined value; the null bit set below
        // is what makes insert and update bind SQL NULL.
        idIncidencia = 0;
        __flagsMod |= 0X0001;
        __flagsNul |= 0X0001;
    }

    /**
     * Función de cálculo SUM para campo ID_INCIDENCIA
     */
    public static double sumIdIncidencia (Connection _connection, String _where) throws SQLException {
        // Delegates to sumByCriteria with the column name, so _where is pasted into the SQL text
        // as given and a match of no rows returns 0.
        return sumByCriteria(_connection,_where,"ID_INCIDENCIA");
    }

    /**
     * Nulabilidad campo ID_INCIDENCIA
     */
    public boolean isNullIdIncidencia() {
        // Reads the null bit rather than the value, which is the only way to tell a NULL key from
        // a stored 0.
        return (__flagsNul&0X0001)!= 0;
    }


    /**
     * Getter campo CREATE_DATE
     */
    public Date getCreateDate() {
        return createDate;
    }


    /**
     * Setter campo CREATE_DATE
     */
    public void setCreateDate(Date _createDate) {
        // The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
        // and the null bit then follows whether that stored result is null.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= 0X0002;
        // The ternary works in int arithmetic, so the cast back to short is needed; a null stored
        // date sets bit 0x0002, anything else clears it.
        __flagsNul = (short)((createDate == null)?(__flagsNul|0X0002):(__flagsNul & ~0X0002));
    }

    /**
     * Same as setCreateDate except that the Date is stored exactly as passed, without going
     * through SQLLanguageHelper.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        __flagsMod |= 0X0002;
        __flagsNul = (short)((createDate == null)?(__flagsNul|0X0002):(__flagsNul & ~0X0002));
    }

    /**
     * Setter nulo campo CREATE_DATE
     */
    public void setNullCreateDate() {
        createDate = null;
        __flagsMod |= 0X0002;
        __flagsNul |= 0X0002;
    }

    /**
     * Nulabilidad campo CREATE_DATE
     */
    public boolean isNullCreateDate() {
        return (__flagsNul&0X0002)!= 0;
    }


    /**
     * Getter campo UPDATE_DATE
     */
    public Date getUpdateDate() {
        return updateDate;
    }


    /**
     * Setter campo UPDATE_DATE
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= 0X0004;
        __flagsNul = (short)((updateDate == null)?(__flagsNul|0X0004):(__flagsNul & ~0X0004));
    }

    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        __flagsMod |= 0X0004;
        __flagsNul = (short)((updateDate == null)?(__flagsNul|0X0004):(__flagsNul & ~0X0004));
    }

    /**
     * Setter nulo campo UPDATE_DATE
     */
    public void setNullUpdateDate() {
        updateDate = null;
        __flagsMod |= 0X0004;
        __flagsNul |= 0X0004;
    }

    /**
     * Nulabilidad campo UPDATE_DATE
     */
    public boolean isNullUpdateDate() {
        return (__flagsNul&0X0004)!= 0;
    }


    /**
     * Getter campo UPDATE_USER
     */
    public String getUpdateUser() {
        // Both a null field and the literal text "null" come back as an empty string, so callers
        // that need to tell NULL from empty must use isNullUpdateUser.
        if(updateUser == null) {
            return "";
        }
        if(updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }


    /**
     * Setter campo UPDATE_USER
     */
    public void setUpdateUser(String _updateUser) {
        // A null argument sets the null bit, which makes this call equivalent to
        // setNullUpdateUser; an empty string stays non-null and is written as empty.
        updateUser = _updateUser;
        __flagsMod |= 0X0008;
        __flagsNul = (short)((updateUser == null)?(__flagsNul|0X0008):(__flagsNul & ~0X0008));
    }


    /**
     * Setter nulo campo UPDATE_USER
     */
    public void setNullUpdateUser() {
        updateUser = null;
        __flagsMod |= 0X0008;
        __flagsNul |= 0X0008;
    }

    /**
     * Nulabilidad campo UPDATE_USER
     */
    public boolean isNullUpdateUser() {
        return (__flagsNul&0X0008)!= 0;
    }


    /**
     * Getter campo UPDATE_PROGRAM
     */
    public String getUpdateProgram() {
        // As with the other string getters, null and the literal "null" both map to an empty
        // string.
        if(updateProgram == null) {
            return "";
        }
        if(updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }


    /**
     * Setter campo UPDATE_PROGRAM
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        __flagsMod |= 0X0010;
        __flagsNul = (short)((updateProgram == null)?(__flagsNul|0X0010):(__flagsNul & ~0X0010));
    }


    /**
     * Setter nulo campo UPDATE_PROGRAM
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        __flagsMod |= 0X0010;
        __flagsNul |= 0X0010;
    }

    /**
     * Nulabilidad campo UPDATE_PROGRAM
     */
    public boolean isNullUpdateProgram() {
        return (__flagsNul&0X0010)!= 0;
    }


    /**
     * Getter campo OPTIMIST_LOCK
     */
    public long getOptimistLock() {
        // Holds the lock as last read or written; update compares it with the row and then
        // replaces it with the next value.
        return optimistLock;
    }


    /**
     * Setter campo OPTIMIST_LOCK
     */
    public void setOptimistLock(long _optimistLock) {
        // insert, insertAll and update call this themselves after writing, so the bean always
        // carries the lock value that was sent to the database.
        optimistLock = _optimistLock;
        __flagsMod |= 0X0020;
        __flagsNul &= ~0X0020;
    }


    /**
     * Setter nulo campo OPTIMIST_LOCK
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        __flagsMod |= 0X0020;
        __flagsNul |= 0X0020;
    }

    /**
     * Función de cálculo SUM para campo OPTIMIST_LOCK
     */
    public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {
        // Sums the stored lock values over the rows matching _where, using sumByCriteria.
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    /**
     * Nulabilidad campo OPTIMIST_LOCK
     */
    public boolean isNullOptimistLock() {
        return (__flagsNul&0X0020)!= 0;
    }


    /**
     * Getter campo ID_ELEMENTO
     */
    public long getIdElemento() {
        return idElemento;
    }


    /**
     * Setter campo ID_ELEMENTO
     */
    public void setIdElemento(long _idElemento) {
        // Sets the parent reference column and marks it for the next insert or update.
        idElemento = _idElemento;
        __flagsMod |= 0X0040;
        __flagsNul &= ~0X0040;
    }


    /**
     * Setter nulo campo ID_ELEMENTO
     */
    public void setNullIdElemento() {
        idElemento = 0;
        __flagsMod |= 0X0040;
        __flagsNul |= 0X0040;
    }

    /**
     * Función de cálculo SUM para campo ID_ELEMENTO
     */
    public static double sumIdElemento (Connection _connection, String _where) throws SQLException {
        // Sums ID_ELEMENTO over the matching rows; 0 comes back when nothing matches.
        return sumByCriteria(_connection,_where,"ID_ELEMENTO");
    }

    /**
     * Nulabilidad campo ID_ELEMENTO
     */
    public boolean isNullIdElemento() {
        return (__flagsNul&0X0040)!= 0;
    }


    /**
     * Getter campo DES_INCIDENCIA
     */
    public String getDesIncidencia() {
        // Returns an empty string for both null and the literal "null"; isNullDesIncidencia gives
        // the real null state.
        if(desIncidencia == null) {
            return "";
        }
        if(desIncidencia.equals("null")) {
            return "";
        }
        return desIncidencia;
    }


    /**
     * Setter campo DES_INCIDENCIA
     */
    public void setDesIncidencia(String _desIncidencia) {
        // A null argument marks the column NULL; any other string, including an empty one, is
        // written as given.
        desIncidencia = _desIncidencia;
        __flagsMod |= 0X0080;
        __flagsNul = (short)((desIncidencia == null)?(__flagsNul|0X0080):(__flagsNul & ~0X0080));
    }


    /**
     * Setter nulo campo DES_INCIDENCIA
     */
    public void setNullDesIncidencia() {
        desIncidencia = null;
        __flagsMod |= 0X0080;
        __flagsNul |= 0X0080;
    }

    /**
     * Nulabilidad campo DES_INCIDENCIA
     */
    public boolean isNullDesIncidencia() {
        return (__flagsNul&0X0080)!= 0;
    }


    /**
     * Getter campo FEC_INCIDENCIA
     */
    public Date getFecIncidencia() {
        return fecIncidencia;
    }


    /**
     * Setter campo FEC_INCIDENCIA
     */
    public void setFecIncidencia(Date _fecIncidencia) {
        // Goes through SQLLanguageHelper.simpleDateWithoutTime like setCreateDate; the Extended
        // variant below stores the argument unchanged.
        fecIncidencia = SQLLanguageHelper.simpleDateWithoutTime(_fecIncidencia);
        __flagsMod |= 0X0100;
        __flagsNul = (short)((fecIncidencia == null)?(__flagsNul|0X0100):(__flagsNul & ~0X0100));
    }

    /**
     * Stores the Date exactly as passed, which keeps any time of day, since insert and update bind
     * it with setTimestamp.
     */
    public void setFecIncidenciaExtended(Date _fecIncidencia) {
        fecIncidencia = _fecIncidencia;
        __flagsMod |= 0X0100;
        __flagsNul = (short)((fecIncidencia == null)?(__flagsNul|0X0100):(__flagsNul & ~0X0100));
    }

    /**
     * Setter nulo campo FEC_INCIDENCIA
     */
    public void setNullFecIncidencia() {
        fecIncidencia = null;
        __flagsMod |= 0X0100;
        __flagsNul |= 0X0100;
    }

    /**
     * Nulabilidad campo FEC_INCIDENCIA
     */
    public boolean isNullFecIncidencia() {
        return (__flagsNul&0X0100)!= 0;
    }


    /**
     * Getter campo TIPO_INCIDENCIA
     */
    public String getTipoIncidencia() {
        if(tipoIncidencia == null) {
            return "";
        }
        if(tipoIncidencia.equals("null")) {
            return "";
        }
        return tipoIncidencia;
    }


    /**
     * Setter campo TIPO_INCIDENCIA
     */
    public void setTipoIncidencia(String _tipoIncidencia) {
        // Stored as given; the getter later hides a null or a literal "null" behind an empty
        // string.
        tipoIncidencia = _tipoIncidencia;
        __flagsMod |= 0X0200;
        __flagsNul = (short)((tipoIncidencia == null)?(__flagsNul|0X0200):(__flagsNul & ~0X0200));
    }


    /**
     * Setter nulo campo TIPO_INCIDENCIA
     */
    public void setNullTipoIncidencia() {
        tipoIncidencia = null;
        __flagsMod |= 0X0200;
        __flagsNul |= 0X0200;
    }

    /**
     * Nulabilidad campo TIPO_INCIDENCIA
     */
    public boolean isNullTipoIncidencia() {
        return (__flagsNul&0X0200)!= 0;
    }


    /**
     * Getter campo COD_FUNCIONAL
     */
    public String getCodFuncional() {
        if(codFuncional == null) {
            return "";
        }
        if(codFuncional.equals("null")) {
            return "";
        }
        return codFuncional;
    }


    /**
     * Setter campo COD_FUNCIONAL
     */
    public void setCodFuncional(String _codFuncional) {
        // Marks COD_FUNCIONAL changed, and marks it NULL only when the argument is null.
        codFuncional = _codFuncional;
        __flagsMod |= 0X0400;
        __flagsNul = (short)((codFuncional == null)?(__flagsNul|0X0400):(__flagsNul & ~0X0400));
    }


    /**
     * Setter nulo campo COD_FUNCIONAL
     */
    public void setNullCodFuncional() {
        codFuncional = null;
        __flagsMod |= 0X0400;
        __flagsNul |= 0X0400;
    }

    /**
     * Nulabilidad campo COD_FUNCIONAL
     */
    public boolean isNullCodFuncional() {
        return (__flagsNul&0X0400)!= 0;
    }


    /**
     * Getter campo COD_FISICO
     */
    public String getCodFisico() {
        if(codFisico == null) {
            return "";
        }
        if(codFisico.equals("null")) {
            return "";
        }
        return codFisico;
    }


    /**
     * Setter campo COD_FISICO
     */
    public void setCodFisico(String _codFisico) {
        codFisico = _codFisico;
        __flagsMod |= 0X0800;
        __flagsNul = (short)((codFisico == null)?(__flagsNul|0X0800):(__flagsNul & ~0X0800));
    }


    /**
     * Setter nulo campo COD_FISICO
     */
    public void setNullCodFisico() {
        codFisico = null;
        __flagsMod |= 0X0800;
        __flagsNul |= 0X0800;
    }

    /**
     * Nulabilidad campo COD_FISICO
     */
    public boolean isNullCodFisico() {
        return (__flagsNul&0X0800)!= 0;
    }


    /**
     * Getter campo COD_RESPONSABLE
     */
    public String getCodResponsable() {
        if(codResponsable == null) {
            return "";
        }
        if(codResponsable.equals("null")) {
            return "";
        }
        return codResponsable;
    }


    /**
     * Setter campo COD_RESPONSABLE
     */
    public void setCodResponsable(String _codResponsable) {
        // Marks COD_RESPONSABLE changed, and marks it NULL only when the argument is null.
        codResponsable = _codResponsable;
        __flagsMod |= 0X1000;
        __flagsNul = (short)((codResponsable == null)?(__flagsNul|0X1000):(__flagsNul & ~0X1000));
    }


    /**
     * Setter nulo campo COD_RESPONSABLE
     */
    public void setNullCodResponsable() {
        codResponsable = null;
        __flagsMod |= 0X1000;
        __flagsNul |= 0X1000;
    }

    /**
     * Nulabilidad campo COD_RESPONSABLE
     */
    public boolean isNullCodResponsable() {
        return (__flagsNul&0X1000)!= 0;
    }


    /**
     * Getter campo NUM_INCIDENCIA
     */
    public long getNumIncidencia() {
        return numIncidencia;
    }


    /**
     * Setter campo NUM_INCIDENCIA
     */
    public void setNumIncidencia(long _numIncidencia) {
        // Marks NUM_INCIDENCIA changed and non-null; this value is separate from the primary key
        // idIncidencia.
        numIncidencia = _numIncidencia;
        __flagsMod |= 0X2000;
        __flagsNul &= ~0X2000;
    }


    /**
     * Setter nulo campo NUM_INCIDENCIA
     */
    public void setNullNumIncidencia() {
        numIncidencia = 0;
        __flagsMod |= 0X2000;
        __flagsNul |= 0X2000;
    }

    /**
     * Función de cálculo SUM para campo NUM_INCIDENCIA
     */
    public static double sumNumIncidencia (Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"NUM_INCIDENCIA");
    }

    /**
     * Nulabilidad campo NUM_INCIDENCIA
     */
    public boolean isNullNumIncidencia() {
        return (__flagsNul&0X2000)!= 0;
    }


    /**
     * Getter campo FLG_INFORME_REV
     */
    public boolean getFlgInformeRev() {
        return flgInformeRev;
    }


    /**
     * Setter campo FLG_INFORME_REV
     */
    public void setFlgInformeRev(boolean _flgInformeRev) {
        // Marks the flag changed and non-null; insert and update then send it as 1 or 0.
        flgInformeRev = _flgInformeRev;
        __flagsMod |= 0X4000;
        __flagsNul &= ~0X4000;
    }


    /**
     * Setter nulo campo FLG_INFORME_REV
     */
    public void setNullFlgInformeRev() {
        // Resets the field to false; only the null bit records that the column is NULL.
        flgInformeRev = false;
        __flagsMod |= 0X4000;
        __flagsNul |= 0X4000;
    }

    /**
     * Función de cálculo SUM para campo FLG_INFORME_REV
     */
    public static double sumFlgInformeRev (Connection _connection, String _where) throws SQLException {
        // Because the flag is stored as 1 or 0, the sum equals the number of matching rows with
        // the flag set, for example 3 when three of five rows hold 1.
        return sumByCriteria(_connection,_where,"FLG_INFORME_REV");
    }

    /**
     * Nulabilidad campo FLG_INFORME_REV
     */
    public boolean isNullFlgInformeRev() {
        return (__flagsNul&0X4000)!= 0;
    }

    /**
     * Builds an independent bean by replaying each column through its setter or null-setter, so
     * the copy gets the same null bits and all fifteen changed bits set.
     */
    public CenmanRpIncidencias copy() {
        CenmanRpIncidencias newObj = new CenmanRpIncidencias();
        // The null bit, not the value, decides between a null-setter and a value setter, so a NULL
        // primitive is copied as NULL rather than as 0.
        if((__flagsNul&0X0001)!=0) {
            newObj.setNullIdIncidencia();
        } else {
            newObj.setIdIncidencia(getIdIncidencia());
        }
        if((__flagsNul&0X0002)!=0) {
            newObj.setNullCreateDate();
        } else {
            // Dates are copied through the plain setters, which pass them through
            // SQLLanguageHelper.simpleDateWithoutTime again, rather than through the Extended
            // setters.
            newObj.setCreateDate(getCreateDate());
        }
        if((__flagsNul&0X0004)!=0) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
        if((__flagsNul&0X0008)!=0) {
            newObj.setNullUpdateUser();
        } else {
            // Strings are copied through their getters, so a non-null field holding the literal
            // text "null" arrives in the copy as an empty string.
            newObj.setUpdateUser(getUpdateUser());
        }
        if((__flagsNul&0X0010)!=0) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if((__flagsNul&0X0020)!=0) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if((__flagsNul&0X0040)!=0) {
            newObj.setNullIdElemento();
        } else {
            newObj.setIdElemento(getIdElemento());
        }
        if((__flagsNul&0X0080)!=0) {
            newObj.setNullDesIncidencia();
        } else {
            newObj.setDesIncidencia(getDesIncidencia());
        }
        if((__flagsNul&0X0100)!=0) {
            newObj.setNullFecIncidencia();
        } else {
            newObj.setFecIncidencia(getFecIncidencia());
        }
        if((__flagsNul&0X0200)!=0) {
            newObj.setNullTipoIncidencia();
        } else {
            newObj.setTipoIncidencia(getTipoIncidencia());
        }
        if((__flagsNul&0X0400)!=0) {
            newObj.setNullCodFuncional();
        } else {
            newObj.setCodFuncional(getCodFuncional());
        }
        if((__flagsNul&0X0800)!=0) {
            newObj.setNullCodFisico();
        } else {
            newObj.setCodFisico(getCodFisico());
        }
        if((__flagsNul&0X1000)!=0) {
            newObj.setNullCodResponsable();
        } else {
            newObj.setCodResponsable(getCodResponsable());
        }
        if((__flagsNul&0X2000)!=0) {
            newObj.setNullNumIncidencia();
        } else {
            newObj.setNumIncidencia(getNumIncidencia());
        }
        if((__flagsNul&0X4000)!=0) {
            newObj.setNullFlgInformeRev();
        } else {
            newObj.setFlgInformeRev(getFlgInformeRev());
        }
        // Every setter call above marked its column changed, so inserting the copy writes every
        // column.
        return newObj;
    }

    /**
     * Clears the fifteen column bits one at a time, so that only later setter calls mark columns
     * for the next update.
     */
    protected void resetModifiedFlags() {
        __flagsMod &= ~0X0001;
        __flagsMod &= ~0X0002;
        __flagsMod &= ~0X0004;
        __flagsMod &= ~0X0008;
        __flagsMod &= ~0X0010;
        __flagsMod &= ~0X0020;
        __flagsMod &= ~0X0040;
        __flagsMod &= ~0X0080;
        __flagsMod &= ~0X0100;
        __flagsMod &= ~0X0200;
        __flagsMod &= ~0X0400;
        __flagsMod &= ~0X0800;
        __flagsMod &= ~0X1000;
        __flagsMod &= ~0X2000;
        __flagsMod &= ~0X4000;
    }

    /**
     * Marks every column changed; delete calls it so that the same bean, inserted again, writes
     * all of its columns.
     */
    protected void setModifiedFlags() {
        __flagsMod |= 0X0001;
        __flagsMod |= 0X0002;
        __flagsMod |= 0X0004;
        __flagsMod |= 0X0008;
        __flagsMod |= 0X0010;
        __flagsMod |= 0X0020;
        __flagsMod |= 0X0040;
        __flagsMod |= 0X0080;
        __flagsMod |= 0X0100;
        __flagsMod |= 0X0200;
        __flagsMod |= 0X0400;
        __flagsMod |= 0X0800;
        __flagsMod |= 0X1000;
        __flagsMod |= 0X2000;
        __flagsMod |= 0X4000;
    }

  /**
   * Realiza un insert a la tabla CENMAN_RP_INCIDENCIAS
   * Almacena los campos que han sido modificados del bean
   *
   * @param _connection Conexión a la base de datos.
   */
    public boolean insert(Connection _connection) throws SQLException  {
      //constants to be change on adding new persistent fields
      final int iConstNumColumns = 15;
      // Capacity hints for the buffers only; the buffers grow if the text is longer, so a wrong
      // value costs speed, not correctness.
      final int iConstColumnsLength = 239;

      StringBuffer strColumns = new StringBuffer(iConstColumnsLength);
      StringBuffer strValues = new StringBuffer(iConstNumColumns * 3);

      // Separator used before each column and placeholder: a space before the first, then a comma.
      // For example, changed ID_INCIDENCIA and DES_INCIDENCIA give the columns `
      // "ID_INCIDENCIA","DES_INCIDENCIA","OPTIMIST_LOCK"` and the values ` ?,?,?`.
      char cFirstTime = ' ';

      // Each changed column adds a quoted name and a placeholder; the bind section below must test
      // the same bits in the same order, or values land in the wrong columns.
      if((__flagsMod&0X0001)!=0) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_INCIDENCIA");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if((__flagsMod&0X0002)!=0) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("CREATE_DATE");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if((__flagsMod&0X0004)!=0) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("UPDATE_DATE");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if((__flagsMod&0X0008)!=0) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("UPDATE_USER");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if((__flagsMod&0X0010)!=0) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("UPDATE_PROGRAM");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      
      // Bit 0x0020 is skipped in this list because OPTIMIST_LOCK is appended unconditionally at
      // the end.
      if((__flagsMod & 0X0040)!=0) {
        strColumns.append(cFirstTime);
          strColumns.append('"');
        strColumns.append("ID_ELEMENTO");
          strColumns.append('"');
  
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
  
        }
      
      if((__flagsMod&0X0080)!=0) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("DES_INCIDENCIA");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if((__flagsMod&0X0100)!=0) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("FEC_INCIDENCIA");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if((__flagsMod&0X0200)!=0) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("TIPO_INCIDENCIA");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if((__flagsMod&0X0400)!=0) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("COD_FUNCIONAL");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if((__flagsMod&0X0800)!=0) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("COD_FISICO");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if((__flagsMod&0X1000)!=0) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("COD_RESPONSABLE");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if((__flagsMod&0X2000)!=0) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("NUM_INCIDENCIA");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if((__flagsMod&0X4000)!=0) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("FLG_INFORME_REV");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      // OPTIMIST_LOCK is always the last column, even when no other bit is set, so even an
      // untouched bean inserts with a single column and a single placeholder.
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

      // The 45 extra characters exactly match the fixed text "INSERT INTO CENMAN_RP_INCIDENCIAS(",
      // ") VALUES (" and ")".
      StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENMAN_RP_INCIDENCIAS(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(strSentence.toString());
        // iIndex advances only for changed columns, so it follows the placeholder positions built
        // above; a set null bit binds SQL NULL with the column's JDBC type.
        if((__flagsMod&0X0001)!=0) {
          if((__flagsNul&0X0001)!=0) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            ps.setLong(iIndex,idIncidencia);
          }
          iIndex++;
        }
        if((__flagsMod&0X0002)!=0) {
          if((__flagsNul&0X0002)!=0) {
            ps.setNull(iIndex,java.sql.Types.DATE);
          } else {
            // The Date is sent as a Timestamp built from its milliseconds, so any time part in the
            // field is kept.
            ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if((__flagsMod&0X0004)!=0) {
          if((__flagsNul&0X0004)!=0) {
            ps.setNull(iIndex,java.sql.Types.DATE);
          } else {
            ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if((__flagsMod&0X0008)!=0) {
          if((__flagsNul&0X0008)!=0) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex,updateUser);
          }
          iIndex++;
        }
        if((__flagsMod&0X0010)!=0) {
          if((__flagsNul&0X0010)!=0) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex,updateProgram);
          }
          iIndex++;
        }
        
        if((__flagsMod&0X0040)!=0) {
          if((__flagsNul&0X0040)!=0) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            ps.setLong(iIndex,idElemento);
          }
          iIndex++;
        }
        
        if((__flagsMod&0X0080)!=0) {
          if((__flagsNul&0X0080)!=0) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex,desIncidencia);
          }
          iIndex++;
        }
        if((__flagsMod&0X0100)!=0) {
          if((__flagsNul&0X0100)!=0) {
            ps.setNull(iIndex,java.sql.Types.DATE);
          } else {
            ps.setTimestamp(iIndex,new Timestamp(fecIncidencia.getTime()));
          }
          iIndex++;
        }
        if((__flagsMod&0X0200)!=0) {
          if((__flagsNul&0X0200)!=0) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex,tipoIncidencia);
          }
          iIndex++;
        }
        if((__flagsMod&0X0400)!=0) {
          if((__flagsNul&0X0400)!=0) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex,codFuncional);
          }
          iIndex++;
        }
        if((__flagsMod&0X0800)!=0) {
          if((__flagsNul&0X0800)!=0) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex,codFisico);
          }
          iIndex++;
        }
        if((__flagsMod&0X1000)!=0) {
          if((__flagsNul&0X1000)!=0) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex,codResponsable);
          }
          iIndex++;
        }
        if((__flagsMod&0X2000)!=0) {
          if((__flagsNul&0X2000)!=0) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            ps.setLong(iIndex,numIncidencia);
          }
          iIndex++;
        }
        if((__flagsMod&0X4000)!=0) {
          if((__flagsNul&0X4000)!=0) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            // The boolean is sent as integer 1 or 0 to the numeric column.
            if(flgInformeRev) {
              ps.setInt(iIndex,1);
            } else {
              ps.setInt(iIndex,0);
            }
          }
          iIndex++;
        }
        // After the loop iIndex points at the last placeholder, which is OPTIMIST_LOCK, and a
        // newly inserted row always starts at 1.
        ps.setLong(iIndex, 1);
        // The bean's lock is set before executeUpdate, so if the statement throws, the bean
        // already holds 1 and its changed bits stay, because resetModifiedFlags is never reached.
        setOptimistLock(1);

        // Any database failure surfaces as SQLException and the statement is still closed by the
        // finally block; the method itself only ever returns true.
        ps.executeUpdate();
      } finally {
          if(ps != null) {
          ps.close();
          }
      }
      // After a successful insert the bean counts as unchanged, so a following update writes only
      // columns changed afterwards.
      resetModifiedFlags();
      return true;
    }

  /**
   * Realiza un insert a la tabla CENMAN_RP_INCIDENCIAS
   * Almacena todos los campos del bean
   *
   * @param _connection Conexión a la base de datos.
   */
    public boolean insertAll(Connection _connection) throws SQLException  {
      // All fifteen columns are listed in fixed order with OPTIMIST_LOCK last, so the binds below
      // must follow exactly this order.
      final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_INCIDENCIAS(ID_INCIDENCIA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_ELEMENTO,DES_INCIDENCIA,FEC_INCIDENCIA,TIPO_INCIDENCIA,COD_FUNCIONAL,COD_FISICO,COD_RESPONSABLE,NUM_INCIDENCIA,FLG_INFORME_REV,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(SQL_INSERT_ALL);
        // Unlike insert, the changed bits are ignored here; each column is written, and only the
        // null bit picks between SQL NULL and the field value.
        if((__flagsNul&0X0001)!=0) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex,idIncidencia);
        }
        iIndex++;
        if((__flagsNul&0X0002)!=0) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        } else {
          // A non-null bit guarantees a non-null createDate, because every date setter and
          // loadResultSet set the bit from the stored value.
          ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        }
        iIndex++;
        if((__flagsNul&0X0004)!=0) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
        }
        iIndex++;
        if((__flagsNul&0X0008)!=0) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,updateUser);
        }
        iIndex++;
        if((__flagsNul&0X0010)!=0) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,updateProgram);
        }
        iIndex++;
        
        if((__flagsNul&0X0040)!=0) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex,idElemento);
        }
        iIndex++;
        
        if((__flagsNul&0X0080)!=0) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,desIncidencia);
        }
        iIndex++;
        if((__flagsNul&0X0100)!=0) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex,new Timestamp(fecIncidencia.getTime()));
        }
        iIndex++;
        if((__flagsNul&0X0200)!=0) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,tipoIncidencia);
        }
        iIndex++;
        if((__flagsNul&0X0400)!=0) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,codFuncional);
        }
        iIndex++;
        if((__flagsNul&0X0800)!=0) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,codFisico);
        }
        iIndex++;
        if((__flagsNul&0X1000)!=0) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,codResponsable);
        }
        iIndex++;
        if((__flagsNul&0X2000)!=0) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex,numIncidencia);
        }
        iIndex++;
        if((__flagsNul&0X4000)!=0) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          // The flag is written as 1 or 0, the same encoding insert and update use.
          ps.setInt(iIndex,(flgInformeRev)?1:0);
        }
        iIndex++;
        // The fifteenth placeholder is OPTIMIST_LOCK, and a newly inserted row always starts at 1.
        ps.setLong(iIndex, 1);
        setOptimistLock(1);

        ps.executeUpdate();
      } finally {
          if(ps != null) {
          ps.close();
          }
      }
      // Clears the changed bits, including the one set by setOptimistLock just above.
      resetModifiedFlags();
      return true;
    }

  /**
   * Realiza un update a la tabla CENMAN_RP_INCIDENCIAS
   *
   * @param _connection Conexión a la base de datos.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    //constants to be change on adding new persistent fields
    final int iConstColumnsLength = 269;

    // Collects `COLUMN=?` pairs for the changed columns only; unlike insert, the names are not
    // quoted.
    StringBuffer strSet = new StringBuffer(iConstColumnsLength);

    char cFirstTime = ' ';
    // Stays false unless a column other than OPTIMIST_LOCK is changed, since bit 0x0020 is never
    // tested here; a bean changed only through setOptimistLock runs no SQL.
    boolean hasColumnToUpdate = false;
    // Starts at 1 but is only used after it has been recomputed from optimistLock further down.
    long lNextOptimistLock = 1;
    
    // Same bit order as the binds below, so the n-th `=?` gets the n-th bound value.
    if((__flagsMod&0X0001)!=0) {
      strSet.append(cFirstTime);
      strSet.append("ID_INCIDENCIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod&0X0002)!=0) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod&0X0004)!=0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod&0X0008)!=0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod&0X0010)!=0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if((__flagsMod&0X0040)!=0) {
        strSet.append(cFirstTime);
          strSet.append("ID_ELEMENTO");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
    
    if((__flagsMod&0X0080)!=0) {
      strSet.append(cFirstTime);
      strSet.append("DES_INCIDENCIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod&0X0100)!=0) {
      strSet.append(cFirstTime);
      strSet.append("FEC_INCIDENCIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod&0X0200)!=0) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_INCIDENCIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod&0X0400)!=0) {
      strSet.append(cFirstTime);
      strSet.append("COD_FUNCIONAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod&0X0800)!=0) {
      strSet.append(cFirstTime);
      strSet.append("COD_FISICO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod&0X1000)!=0) {
      strSet.append(cFirstTime);
      strSet.append("COD_RESPONSABLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod&0X2000)!=0) {
      strSet.append(cFirstTime);
      strSet.append("NUM_INCIDENCIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod&0X4000)!=0) {
      strSet.append(cFirstTime);
      strSet.append("FLG_INFORME_REV");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The new lock value is always part of the SET list, placed after every changed column.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    
    // With nothing changed, the method skips the database entirely, leaves the bean and its flags
    // as they are, and still returns true.
    if(hasColumnToUpdate) {
    // 75 is exactly the length of "UPDATE CENMAN_RP_INCIDENCIAS SET ", " WHERE ID_INCIDENCIA=?"
    // and " AND OPTIMIST_LOCK=?" together.
    final int iConstSentencesLength = 75 + strSet.length();
        StringBuffer strSentence = new StringBuffer(iConstSentencesLength);
        strSentence.append("UPDATE CENMAN_RP_INCIDENCIAS SET ");
        strSentence.append(strSet);
        // The key bound into the WHERE clause is the bean's current idIncidencia, the same value
        // that goes into the SET list when ID_INCIDENCIA is marked changed.
        strSentence.append(" WHERE ID_INCIDENCIA=?");
        strSentence.append(" AND OPTIMIST_LOCK=?");

        PreparedStatement psUpdate = null;
        int iIndex = 1;
        try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if((__flagsMod&0X0001)!=0) {
                if((__flagsNul&0X0001)!=0) {
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex,idIncidencia);
                }
                iIndex++;
            }
            if((__flagsMod&0X0002)!=0) {
                if((__flagsNul&0X0002)!=0) {
                    psUpdate.setNull(iIndex,java.sql.Types.DATE);
                } else {
                    psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if((__flagsMod&0X0004)!=0) {
                if((__flagsNul&0X0004)!=0) {
                    psUpdate.setNull(iIndex,java.sql.Types.DATE);
                } else {
                    psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if((__flagsMod&0X0008)!=0) {
                if((__flagsNul&0X0008)!=0) {
                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex,updateUser);
                }
                iIndex++;
            }
            if((__flagsMod&0X0010)!=0) {
                if((__flagsNul&0X0010)!=0) {
                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex,updateProgram);
                }
                iIndex++;
            }
            
            if((__flagsMod&0X0040)!=0) {
                if((__flagsNul&0X0040)!=0) {
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex,idElemento);
                }
                iIndex++;
            }
            
            if((__flagsMod&0X0080)!=0) {
                if((__flagsNul&0X0080)!=0) {
                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex,desIncidencia);
                }
                iIndex++;
            }
            if((__flagsMod&0X0100)!=0) {
                if((__flagsNul&0X0100)!=0) {
                    psUpdate.setNull(iIndex,java.sql.Types.DATE);
                } else {
                    psUpdate.setTimestamp(iIndex,new Timestamp(fecIncidencia.getTime()));
                }
                iIndex++;
            }
            if((__flagsMod&0X0200)!=0) {
                if((__flagsNul&0X0200)!=0) {
                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex,tipoIncidencia);
                }
                iIndex++;
            }
            if((__flagsMod&0X0400)!=0) {
                if((__flagsNul&0X0400)!=0) {
                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex,codFuncional);
                }
                iIndex++;
            }
            if((__flagsMod&0X0800)!=0) {
                if((__flagsNul&0X0800)!=0) {
                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex,codFisico);
                }
                iIndex++;
            }
            if((__flagsMod&0X1000)!=0) {
                if((__flagsNul&0X1000)!=0) {
                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex,codResponsable);
                }
                iIndex++;
            }
            if((__flagsMod&0X2000)!=0) {
                if((__flagsNul&0X2000)!=0) {
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex,numIncidencia);
                }
                iIndex++;
            }
            if((__flagsMod&0X4000)!=0) {
                if((__flagsNul&0X4000)!=0) {
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    if(flgInformeRev) {
                        psUpdate.setInt(iIndex,1);
                    } else {
                        psUpdate.setInt(iIndex,0);
                    }
                }
                iIndex++;
            }
            // Works out the next lock value, wrapping at 99: for example 5 becomes 6, while 99, or
            // any larger value, becomes 1.
            if(optimistLock < 99) {
              lNextOptimistLock = optimistLock + 1;
            } else {
              lNextOptimistLock = 1;
            }
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            // The last two placeholders are the WHERE key and the lock value read earlier, so the
            // row is changed only if no one else has moved its lock on.
            psUpdate.setLong(iIndex, this.idIncidencia);
            iIndex++;
            psUpdate.setLong(iIndex, this.optimistLock);

            // Zero affected rows means that no row had this key with this lock value, which is
            // reported as GcgcCorruptedRegisterException; the bean then keeps its old lock and
            // changed bits.
            if (psUpdate.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException ("No rows updated in table CENMAN_RP_INCIDENCIAS");
            }
        } finally {
            if(psUpdate != null) {
                psUpdate.close();
            }
        }

      // The bean takes over the lock that was written, so a second update from the same bean
      // matches the row again; the lock's own changed bit is then cleared with the rest.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Realiza un delete a la tabla CENMAN_RP_INCIDENCIAS
   *
   * @param _connection Conexión a la base de datos.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // The row is deleted only if both the key and the lock match the bean.
    final String SQL_DELETE = "DELETE FROM CENMAN_RP_INCIDENCIAS WHERE ID_INCIDENCIA=?" +
      " AND OPTIMIST_LOCK=?";
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idIncidencia);
      iIndex++;
      // Binds the lock value last read or written, so a row changed since then is left alone.
      ps.setLong(iIndex, optimistLock);

      // Zero affected rows, whether from a missing row or a changed lock, raises
      // GcgcCorruptedRegisterException and leaves the bean's flags untouched.
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException ("No rows updated in table CENMAN_RP_INCIDENCIAS");
      }
    } finally {
        if(ps != null) {
        ps.close();
        }
    }
    // The fields still hold the deleted row's values; marking every column changed lets a later
    // insert write them all back.
    setModifiedFlags();
    return true;
  }

  /**
   * SELECT * lets loadResultSet read every column by name.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_RP_INCIDENCIAS WHERE ID_INCIDENCIA=?";
  /**
   * Lee de la bd el registro correspondiente a una clave primaria y almacena el resultado en un CenmanRpIncidencias
   *
   * @param _connection Conexión a la base de datos.
   */
    public static CenmanRpIncidencias read(Connection _connection, long _idIncidencia) throws SQLException {
      // The bean is filled only when a row is found; otherwise the reference is replaced by null.
      CenmanRpIncidencias refCenmanRpIncidencias = new CenmanRpIncidencias();
      PreparedStatement ps = null;
      int iIndex = 1;

      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex,_idIncidencia);
      iIndex++;

      ResultSet rs = ps.executeQuery();
      // The key is unique, so at most the first row is read.
      if (rs.next()) {
        refCenmanRpIncidencias.loadResultSet(rs);
      } else {
          // Callers get null, not an exception, when no row has this key.
          refCenmanRpIncidencias = null;
      }
      // Under JDBC, closing the statement also closes the ResultSet it produced.
      ps.close();
      return refCenmanRpIncidencias;
    }

  /**
   * Carga el bean con el resultado de una select*
   *
   * @param _rs ResultSet generado por una select* a la tabla CENMAN_RP_INCIDENCIAS
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // getLong returns 0 for SQL NULL, so wasNull right after each read is what sets or clears the
    // column's null bit.
    idIncidencia = _rs.getLong("ID_INCIDENCIA");
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X0001):(__flagsNul&~0X0001));

    // When the date is not null, getDate is called a second time to make the copy, and wasNull
    // below then refers to that last call; a new Date is built from the milliseconds.
    if (_rs.getDate("CREATE_DATE")!=null) {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      createDate = null;
    }
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X0002):(__flagsNul&~0X0002));

    if (_rs.getDate("UPDATE_DATE")!=null) {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      updateDate = null;
    }
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X0004):(__flagsNul&~0X0004));

    updateUser = _rs.getString("UPDATE_USER");
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X0008):(__flagsNul&~0X0008));

    updateProgram = _rs.getString("UPDATE_PROGRAM");
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X0010):(__flagsNul&~0X0010));

    // The lock loaded here is what update and delete later match against the row.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X0020):(__flagsNul&~0X0020));

    idElemento = _rs.getLong("ID_ELEMENTO");
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X0040):(__flagsNul&~0X0040));

    desIncidencia = _rs.getString("DES_INCIDENCIA");
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X0080):(__flagsNul&~0X0080));

    if (_rs.getDate("FEC_INCIDENCIA")!=null) {
      fecIncidencia = new Date(_rs.getDate("FEC_INCIDENCIA").getTime());
    } else {
      fecIncidencia = null;
    }
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X0100):(__flagsNul&~0X0100));

    tipoIncidencia = _rs.getString("TIPO_INCIDENCIA");
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X0200):(__flagsNul&~0X0200));

    codFuncional = _rs.getString("COD_FUNCIONAL");
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X0400):(__flagsNul&~0X0400));

    codFisico = _rs.getString("COD_FISICO");
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X0800):(__flagsNul&~0X0800));

    codResponsable = _rs.getString("COD_RESPONSABLE");
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X1000):(__flagsNul&~0X1000));

    numIncidencia = _rs.getLong("NUM_INCIDENCIA");
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X2000):(__flagsNul&~0X2000));

    // Under JDBC, getBoolean maps a stored 1 to true and a stored 0 to false, matching how this
    // class writes the flag; NULL reads as false and sets bit 0x4000.
    flgInformeRev = _rs.getBoolean("FLG_INFORME_REV");
    __flagsNul = (short)((_rs.wasNull())?(__flagsNul|0X4000):(__flagsNul&~0X4000));

    // A freshly loaded bean has no changed bits, so update writes only what is set after loading.
    resetModifiedFlags();
  }

  /**
   * Obtiene un vector de beans correspondiente a la select* hecha con los parametros pasados
   *
   * @param _connection   Conexión a la base de datos
   * @param _where        Condición de consulta
   * @param _sort         Parte order by de la consulta
   */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are pasted into the SQL text verbatim. For example, "ID_ELEMENTO=3" and
        // "NUM_INCIDENCIA" give "SELECT * FROM CENMAN_RP_INCIDENCIAS WHERE ID_ELEMENTO=3  ORDER BY
        // NUM_INCIDENCIA ".
        String query = "SELECT * FROM CENMAN_RP_INCIDENCIAS ";
        // A null or blank fragment leaves its clause out, so empty arguments select the whole
        // table in database order.
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        // A plain Statement is used because the query text already holds the caller's conditions,
        // and there is nothing to bind.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenmanRpIncidenciases = new Vector();

        // Every matching row is loaded into its own bean before returning, so the whole result set
        // is held in memory.
        while (ls_rs.next()) {
            CenmanRpIncidencias myCenmanRpIncidencias = new CenmanRpIncidencias();
            myCenmanRpIncidencias.loadResultSet(ls_rs);
            myCenmanRpIncidenciases.addElement(myCenmanRpIncidencias);
        }

        // Both the result set and the statement are closed once all rows are copied into beans, so
        // the returned Vector does not depend on the connection.
        ls_rs.close();
        myStatement.close();

        return myCenmanRpIncidenciases;
    }

  /**
   * Obtiene un ISQLIterator de beans correspondiente a la select* hecha con los parametros pasados
   *
   * @param _connection   Conexión a la base de datos
   * @param _where        Condición de consulta
   * @param _sort         Parte order by de la consulta
   */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Builds the same query as search, but returns rows one at a time through SQLIterator
        // rather than all at once.
        String query = "SELECT * FROM CENMAN_RP_INCIDENCIAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        // The statement stays open after this method returns; SQLIterator.close closes it through
        // the result set.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The constructor already moves to the first row, so a query with no rows gives an
        // iterator whose hasNext is false at once.
        ISQLIterator itCenmanRpIncidenciases = new SQLIterator(ls_rs);

        return itCenmanRpIncidenciases;
    }

  /**
   * Obtiene el número de registros resultado de la consulta
   *
   * @param _connection Conexión a la base de datos
   * @param _where      Condición de consulta
   */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {

        // COUNT(*) with no GROUP BY always returns exactly one row, which is why next is called
        // without checking its result.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_INCIDENCIAS ";
        if (_where != null && _where.trim().length() > 0) {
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
     * Backs every sumX method. The column name and _where are joined into the SQL text, and the
     * single aggregate row is read as a double.
     */
    private static double sumByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_INCIDENCIAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        // SUM over no rows, or over only NULLs, is SQL NULL, which getDouble turns into 0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Generic single-value aggregate for MAX and MIN; _function, _columnName and _where all become
     * part of the SQL text.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

        // The result is aliased as CALCULATION so it can be read by name whatever the function is.
        String query = "SELECT "+_function+"(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_INCIDENCIAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        // The object stays null when there is no row or when the aggregate is SQL NULL, for
        // example MAX over no matching rows.
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results come back as Double instead of BigDecimal, so callers get the same
            // type that the sum helpers return.
            if(obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if(obj_result instanceof java.sql.Timestamp) {
        // Timestamp results become java.sql.Date with the same milliseconds; other types are
        // returned as the driver gives them.
        obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the largest value of any column named by the caller over the matching rows, or null
     * when there is none.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

        /**
         * Returns the smallest value of the named column over the matching rows, or null when
         * there is none.
         */
        public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

  /**
   * Obtiene una nueva clave primaria y se la asigna al objeto CenmanRpIncidencias
   *
   * @param _connection Conexión a la base de datos
   */
  public void newId(Connection _connection) throws SQLException {
    // Gets the next value of sequence CENMAN_SEQ_RP_INCIDENCIAS from the default generator and
    // stores it through setIdIncidencia, which marks the key changed and non-null for the next
    // insert.
    setIdIncidencia(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_INCIDENCIAS",getClass().getName(),_connection));
  }

  /**
   * Obtiene una nueva clave primaria y se la asigna al objeto CenmanRpIncidencias
   *
   */
  public void newId() throws SQLException {
    // This overload borrows a connection from the shared Pool for the sequence call alone.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if(conn!=null) {
        // The connection goes back to the pool in finally, so it is returned even when the
        // sequence call throws.
        refPool.freeConnection(conn);
      }
    }
  }

    /**
     * Forward-only iterator with one row of look-ahead: the cursor always sits on the row the next
     * call to next will return. It owns the ResultSet and its Statement until close is called.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * True while the cursor sits on an unread row; it is refreshed after each row is consumed.
         */
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moving to the first row here is what makes hasNext correct before the first call to
            // next.
            ne = rs.next();
        }
        /**
         * Returns the cached flag without touching the database, so repeated calls never skip a
         * row.
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }
        /**
         * Builds a bean from the current row and then moves the cursor on; calling it after the
         * last row throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if(hasNext()) {
                CenmanRpIncidencias myCenmanRpIncidencias = new CenmanRpIncidencias();
                myCenmanRpIncidencias.loadResultSet(rs);
                // The cursor moves only after loadResultSet has read the current row, because
                // reading after the move would load the following row instead.
                ne = rs.next();
                return myCenmanRpIncidencias;
            } else {
                throw new NoSuchElementException();
            }
        }
        /**
         * Closes the Statement that searchIterator left open, then the ResultSet; callers must
         * call this once they are done iterating.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
