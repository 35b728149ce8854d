/*
 * Maps one row of table CENOPE_GEST_SOL_INTV to a Java object and writes it back through JDBC.
 * Each column has three fields: a value, a Null flag and a Modified flag. Setters raise Modified.
 * loadResultSet fills the values from a row and clears every Modified flag. insert and update
 * build their SQL from only the columns whose Modified flag is set, and bind placeholders in one
 * fixed column order. update and delete find the row by ID_SOL_INTV together with OPTIMIST_LOCK
 * and throw when no row matches, so the object must hold the lock value it last read or wrote.
 * Static methods read, search, searchIterator and countByCriteria query the table, and newId takes
 * a fresh key from a database sequence before an insert.
 */
package com.cydenex.ocen.operacion.persistence;

import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Intervention request (SAP-PS network or SAP-PM order) linked to an unavailability.
 * <p>Table CENOPE_GEST_SOL_INTV, key ID_SOL_INTV.</p>
 */
public class CenopeGestSolIntv
{
    /**
     * Names all eighteen columns in the same order that insertAll binds them. The eighteenth
     * placeholder is OPTIMIST_LOCK, which insertAll always binds to 1, whatever the object holds.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_GEST_SOL_INTV(ID_SOL_INTV,ID_IND_INST,TIPO_OPERACION,CODIGO,CODIGO_OPERACION,CODIGO_INTERNO,TIPO_FUNCION,FEC_INI_TS,FEC_FIN_TS,FEC_NOT_INI_TS,FEC_NOT_FIN_TS,DESCRIPCION,ELEM_INTV,ELEM_IND,COD_ESTADO,COD_USUARIO_ACT,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Both parameters must match the stored row. If another writer has advanced the counter since
     * this object read the row, the statement deletes zero rows and delete throws.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_GEST_SOL_INTV WHERE ID_SOL_INTV=? AND OPTIMIST_LOCK=?";
    /**
     * SELECT * works here because loadResultSet reads each column by name, so the physical column
     * order of the table does not matter.
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_GEST_SOL_INTV WHERE ID_SOL_INTV=?";

    /**
     * The columns we are going to work with.
     */
    private long idSolIntv;
    /**
     * For every column, the Null flag records SQL NULL and the Modified flag records that insert
     * or update must write the column. A new object starts with every Null flag true and every
     * Modified flag false. For long columns the value field holds 0 while Null is true.
     */
    private boolean idSolIntvNull = true;
    private boolean idSolIntvModified = false;
    private long idIndInst;
    private boolean idIndInstNull = true;
    private boolean idIndInstModified = false;
    private String tipoOperacion;
    private boolean tipoOperacionNull = true;
    private boolean tipoOperacionModified = false;
    private String codigo;
    private boolean codigoNull = true;
    private boolean codigoModified = false;
    private String codigoOperacion;
    private boolean codigoOperacionNull = true;
    private boolean codigoOperacionModified = false;
    private String codigoInterno;
    private boolean codigoInternoNull = true;
    private boolean codigoInternoModified = false;
    private String tipoFuncion;
    private boolean tipoFuncionNull = true;
    private boolean tipoFuncionModified = false;
    private Timestamp fecIniTs;
    private boolean fecIniTsNull = true;
    private boolean fecIniTsModified = false;
    private Timestamp fecFinTs;
    private boolean fecFinTsNull = true;
    private boolean fecFinTsModified = false;
    private Timestamp fecNotIniTs;
    private boolean fecNotIniTsNull = true;
    private boolean fecNotIniTsModified = false;
    private Timestamp fecNotFinTs;
    private boolean fecNotFinTsNull = true;
    private boolean fecNotFinTsModified = false;
    private String descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;
    private long elemIntv;
    private boolean elemIntvNull = true;
    private boolean elemIntvModified = false;
    private long elemInd;
    private boolean elemIndNull = true;
    private boolean elemIndModified = false;
    private String codEstado;
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /**
     * Declared as java.sql.Date, but insert and update bind it with setTimestamp and loadResultSet
     * reads it with getTimestamp. A time of day stored in the field therefore reaches the column
     * and comes back.
     */
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * update and delete compare this value with the stored row in their WHERE clause. A successful
     * update advances it, and insert and insertAll start it at 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Leaves every column null and unmodified. Calling insert on such an object still writes one
     * column, OPTIMIST_LOCK = 1, because insert sets the lock when it was not modified.
     */
    public CenopeGestSolIntv()
    {
    }

    /**
     * IdSolIntv accessor.
     * <p>Mapped to column: ID_SOL_INTV</p>
     * @return The IdSolIntv value.
     */
    public long getIdSolIntv()
    {
        return idSolIntv;
    }

    /**
     * IdSolIntv accessor.
     * <p>Mapped to column: ID_SOL_INTV</p>
     * @param _idSolIntv The IdSolIntv to set.
     */
    public void setIdSolIntv(final long _idSolIntv)
    {
        // update uses the current idSolIntv both in its SET list and in its WHERE clause. After
        // changing the key, update therefore looks for a row that already holds the new key.
        idSolIntv = _idSolIntv;
        idSolIntvModified = true;
        idSolIntvNull = false;
    }

    /**
     * The value is reset to 0, so getIdSolIntv returns 0 for a null column. Only isNullIdSolIntv
     * tells SQL NULL apart from a stored 0.
     */
    public void setNullIdSolIntv()
    {
        idSolIntv = 0;
        idSolIntvModified = true;
        idSolIntvNull = true;
    }

    public boolean isNullIdSolIntv()
    {
        return this.idSolIntvNull;
    }

    /**
     * IdIndInst accessor. Unavailability the request is linked to.
     * <p>Mapped to column: ID_IND_INST</p>
     * @return The IdIndInst value.
     */
    public long getIdIndInst()
    {
        return idIndInst;
    }

    /**
     * IdIndInst accessor.
     * <p>Mapped to column: ID_IND_INST</p>
     * @param _idIndInst The IdIndInst to set.
     */
    public void setIdIndInst(final long _idIndInst)
    {
        // A long cannot carry null, so this setter always clears the Null flag. Use
        // setNullIdIndInst to write SQL NULL.
        idIndInst = _idIndInst;
        idIndInstModified = true;
        idIndInstNull = false;
    }

    public void setNullIdIndInst()
    {
        idIndInst = 0;
        idIndInstModified = true;
        idIndInstNull = true;
    }

    public boolean isNullIdIndInst()
    {
        return this.idIndInstNull;
    }

    /**
     * TipoOperacion accessor. N network, O order (ODM).
     * <p>Mapped to column: TIPO_OPERACION</p>
     * @return The TipoOperacion value.
     */
    public String getTipoOperacion()
    {
        // Never returns null. A null field and the literal text "null" both come back as "". For
        // example, after loadResultSet reads a NULL column this returns "" and isNullTipoOperacion
        // is true. After setTipoOperacion("null") it also returns "", but the Null flag is false
        // and insert writes the four letters "null".
        if (tipoOperacion==null)
            return "";
        if (tipoOperacion.equals("null"))
            return "";
        else
            return tipoOperacion;
    }

    /**
     * TipoOperacion accessor.
     * <p>Mapped to column: TIPO_OPERACION</p>
     * @param _tipoOperacion The TipoOperacion to set.
     */
    public void setTipoOperacion(final String _tipoOperacion)
    {
        // Passing null here has the same effect as setNullTipoOperacion: the Null flag becomes
        // true and insert or update binds SQL NULL of type VARCHAR.
        tipoOperacion = _tipoOperacion;
        tipoOperacionModified = true;
        tipoOperacionNull = (tipoOperacion==null);
    }

    public void setNullTipoOperacion()
    {
        tipoOperacion = null;
        tipoOperacionModified = true;
        tipoOperacionNull = true;
    }

    public boolean isNullTipoOperacion()
    {
        return this.tipoOperacionNull;
    }

    /**
     * Codigo accessor.
     * <p>Mapped to column: CODIGO</p>
     * @return The Codigo value.
     */
    public String getCodigo()
    {
        // Follows the same empty-string rule as the other String getters. Callers that must tell
        // an absent code from the text "null" need isNullCodigo.
        if (codigo==null)
            return "";
        if (codigo.equals("null"))
            return "";
        else
            return codigo;
    }

    /**
     * Codigo accessor.
     * <p>Mapped to column: CODIGO</p>
     * @param _codigo The Codigo to set.
     */
    public void setCodigo(final String _codigo)
    {
        codigo = _codigo;
        codigoModified = true;
        codigoNull = (codigo==null);
    }

    public void setNullCodigo()
    {
        codigo = null;
        codigoModified = true;
        codigoNull = true;
    }

    public boolean isNullCodigo()
    {
        return this.codigoNull;
    }

    /**
     * CodigoOperacion accessor.
     * <p>Mapped to column: CODIGO_OPERACION</p>
     * @return The CodigoOperacion value.
     */
    public String getCodigoOperacion()
    {
        if (codigoOperacion==null)
            return "";
        if (codigoOperacion.equals("null"))
            return "";
        else
            return codigoOperacion;
    }

    /**
     * CodigoOperacion accessor.
     * <p>Mapped to column: CODIGO_OPERACION</p>
     * @param _codigoOperacion The CodigoOperacion to set.
     */
    public void setCodigoOperacion(final String _codigoOperacion)
    {
        // Marks the column Modified even when the new value equals the old one. The next update
        // then writes CODIGO_OPERACION again and advances the lock.
        codigoOperacion = _codigoOperacion;
        codigoOperacionModified = true;
        codigoOperacionNull = (codigoOperacion==null);
    }

    public void setNullCodigoOperacion()
    {
        codigoOperacion = null;
        codigoOperacionModified = true;
        codigoOperacionNull = true;
    }

    public boolean isNullCodigoOperacion()
    {
        return this.codigoOperacionNull;
    }

    /**
     * CodigoInterno accessor.
     * <p>Mapped to column: CODIGO_INTERNO</p>
     * @return The CodigoInterno value.
     */
    public String getCodigoInterno()
    {
        // Returns "" for both a null field and the text "null", so an empty result cannot be told
        // apart from those two cases.
        if (codigoInterno==null)
            return "";
        if (codigoInterno.equals("null"))
            return "";
        else
            return codigoInterno;
    }

    /**
     * CodigoInterno accessor.
     * <p>Mapped to column: CODIGO_INTERNO</p>
     * @param _codigoInterno The CodigoInterno to set.
     */
    public void setCodigoInterno(final String _codigoInterno)
    {
        codigoInterno = _codigoInterno;
        codigoInternoModified = true;
        codigoInternoNull = (codigoInterno==null);
    }

    public void setNullCodigoInterno()
    {
        codigoInterno = null;
        codigoInternoModified = true;
        codigoInternoNull = true;
    }

    public boolean isNullCodigoInterno()
    {
        return this.codigoInternoNull;
    }

    /**
     * TipoFuncion accessor.
     * <p>Mapped to column: TIPO_FUNCION</p>
     * @return The TipoFuncion value.
     */
    public String getTipoFuncion()
    {
        // Returns "" for a null field or the text "null", otherwise the stored value unchanged.
        if (tipoFuncion==null)
            return "";
        if (tipoFuncion.equals("null"))
            return "";
        else
            return tipoFuncion;
    }

    /**
     * TipoFuncion accessor.
     * <p>Mapped to column: TIPO_FUNCION</p>
     * @param _tipoFuncion The TipoFuncion to set.
     */
    public void setTipoFuncion(final String _tipoFuncion)
    {
        tipoFuncion = _tipoFuncion;
        tipoFuncionModified = true;
        tipoFuncionNull = (tipoFuncion==null);
    }

    public void setNullTipoFuncion()
    {
        tipoFuncion = null;
        tipoFuncionModified = true;
        tipoFuncionNull = true;
    }

    public boolean isNullTipoFuncion()
    {
        return this.tipoFuncionNull;
    }

    /**
     * FecIniTs accessor.
     * <p>Mapped to column: FEC_INI_TS</p>
     * @return The FecIniTs value.
     */
    public Timestamp getFecIniTs()
    {
        // Timestamp getters return the stored reference itself, and null when the column is NULL.
        // There is no empty substitute as with the String getters, so callers must handle null.
        return fecIniTs;
    }

    /**
     * FecIniTs accessor.
     * <p>Mapped to column: FEC_INI_TS</p>
     * @param _fecIniTs The FecIniTs to set.
     */
    public void setFecIniTs(final Timestamp _fecIniTs)
    {
        // Keeps the caller's Timestamp object, so later changes the caller makes to that object
        // show up in this field. The Null flag follows whether the argument is null.
        fecIniTs = _fecIniTs;
        fecIniTsModified = true;
        fecIniTsNull = (fecIniTs==null);
    }

    public void setNullFecIniTs()
    {
        fecIniTs = null;
        fecIniTsModified = true;
        fecIniTsNull = true;
    }

    public boolean isNullFecIniTs()
    {
        return this.fecIniTsNull;
    }

    /**
     * FecFinTs accessor.
     * <p>Mapped to column: FEC_FIN_TS</p>
     * @return The FecFinTs value.
     */
    public Timestamp getFecFinTs()
    {
        return fecFinTs;
    }

    /**
     * FecFinTs accessor.
     * <p>Mapped to column: FEC_FIN_TS</p>
     * @param _fecFinTs The FecFinTs to set.
     */
    public void setFecFinTs(final Timestamp _fecFinTs)
    {
        fecFinTs = _fecFinTs;
        fecFinTsModified = true;
        fecFinTsNull = (fecFinTs==null);
    }

    public void setNullFecFinTs()
    {
        fecFinTs = null;
        fecFinTsModified = true;
        fecFinTsNull = true;
    }

    public boolean isNullFecFinTs()
    {
        return this.fecFinTsNull;
    }

    /**
     * FecNotIniTs accessor.
     * <p>Mapped to column: FEC_NOT_INI_TS</p>
     * @return The FecNotIniTs value.
     */
    public Timestamp getFecNotIniTs()
    {
        return fecNotIniTs;
    }

    /**
     * FecNotIniTs accessor.
     * <p>Mapped to column: FEC_NOT_INI_TS</p>
     * @param _fecNotIniTs The FecNotIniTs to set.
     */
    public void setFecNotIniTs(final Timestamp _fecNotIniTs)
    {
        fecNotIniTs = _fecNotIniTs;
        fecNotIniTsModified = true;
        fecNotIniTsNull = (fecNotIniTs==null);
    }

    public void setNullFecNotIniTs()
    {
        fecNotIniTs = null;
        fecNotIniTsModified = true;
        fecNotIniTsNull = true;
    }

    public boolean isNullFecNotIniTs()
    {
        return this.fecNotIniTsNull;
    }

    /**
     * FecNotFinTs accessor.
     * <p>Mapped to column: FEC_NOT_FIN_TS</p>
     * @return The FecNotFinTs value.
     */
    public Timestamp getFecNotFinTs()
    {
        return fecNotFinTs;
    }

    /**
     * FecNotFinTs accessor.
     * <p>Mapped to column: FEC_NOT_FIN_TS</p>
     * @param _fecNotFinTs The FecNotFinTs to set.
     */
    public void setFecNotFinTs(final Timestamp _fecNotFinTs)
    {
        fecNotFinTs = _fecNotFinTs;
        fecNotFinTsModified = true;
        fecNotFinTsNull = (fecNotFinTs==null);
    }

    public void setNullFecNotFinTs()
    {
        fecNotFinTs = null;
        fecNotFinTsModified = true;
        fecNotFinTsNull = true;
    }

    public boolean isNullFecNotFinTs()
    {
        return this.fecNotFinTsNull;
    }

    /**
     * Descripcion accessor.
     * <p>Mapped to column: DESCRIPCION</p>
     * @return The Descripcion value.
     */
    public String getDescripcion()
    {
        // Returns "" when the description is null or the text "null".
        if (descripcion==null)
            return "";
        if (descripcion.equals("null"))
            return "";
        else
            return descripcion;
    }

    /**
     * Descripcion accessor.
     * <p>Mapped to column: DESCRIPCION</p>
     * @param _descripcion The Descripcion to set.
     */
    public void setDescripcion(final String _descripcion)
    {
        descripcion = _descripcion;
        descripcionModified = true;
        descripcionNull = (descripcion==null);
    }

    public void setNullDescripcion()
    {
        descripcion = null;
        descripcionModified = true;
        descripcionNull = true;
    }

    public boolean isNullDescripcion()
    {
        return this.descripcionNull;
    }

    /**
     * ElemIntv accessor. Element of the intervention.
     * <p>Mapped to column: ELEM_INTV</p>
     * @return The ElemIntv value.
     */
    public long getElemIntv()
    {
        return elemIntv;
    }

    /**
     * ElemIntv accessor.
     * <p>Mapped to column: ELEM_INTV</p>
     * @param _elemIntv The ElemIntv to set.
     */
    public void setElemIntv(final long _elemIntv)
    {
        // Always clears elemIntvNull, so ELEM_INTV can only be written as NULL through
        // setNullElemIntv.
        elemIntv = _elemIntv;
        elemIntvModified = true;
        elemIntvNull = false;
    }

    public void setNullElemIntv()
    {
        elemIntv = 0;
        elemIntvModified = true;
        elemIntvNull = true;
    }

    public boolean isNullElemIntv()
    {
        return this.elemIntvNull;
    }

    /**
     * ElemInd accessor. Element made unavailable.
     * <p>Mapped to column: ELEM_IND</p>
     * @return The ElemInd value.
     */
    public long getElemInd()
    {
        return elemInd;
    }

    /**
     * ElemInd accessor.
     * <p>Mapped to column: ELEM_IND</p>
     * @param _elemInd The ElemInd to set.
     */
    public void setElemInd(final long _elemInd)
    {
        elemInd = _elemInd;
        elemIndModified = true;
        elemIndNull = false;
    }

    public void setNullElemInd()
    {
        elemInd = 0;
        elemIndModified = true;
        elemIndNull = true;
    }

    public boolean isNullElemInd()
    {
        return this.elemIndNull;
    }

    /**
     * CodEstado accessor.
     * <p>Mapped to column: COD_ESTADO</p>
     * @return The CodEstado value.
     */
    public String getCodEstado()
    {
        // Returns "" for a null status or the text "null". isNullCodEstado tells whether the
        // column was really NULL.
        if (codEstado==null)
            return "";
        if (codEstado.equals("null"))
            return "";
        else
            return codEstado;
    }

    /**
     * CodEstado accessor.
     * <p>Mapped to column: COD_ESTADO</p>
     * @param _codEstado The CodEstado to set.
     */
    public void setCodEstado(final String _codEstado)
    {
        codEstado = _codEstado;
        codEstadoModified = true;
        codEstadoNull = (codEstado==null);
    }

    public void setNullCodEstado()
    {
        codEstado = null;
        codEstadoModified = true;
        codEstadoNull = true;
    }

    public boolean isNullCodEstado()
    {
        return this.codEstadoNull;
    }

    /**
     * CodUsuarioAct accessor.
     * <p>Mapped to column: COD_USUARIO_ACT</p>
     * @return The CodUsuarioAct value.
     */
    public String getCodUsuarioAct()
    {
        // Returns "" when no user code is held or when it holds the text "null".
        if (codUsuarioAct==null)
            return "";
        if (codUsuarioAct.equals("null"))
            return "";
        else
            return codUsuarioAct;
    }

    /**
     * CodUsuarioAct accessor.
     * <p>Mapped to column: COD_USUARIO_ACT</p>
     * @param _codUsuarioAct The CodUsuarioAct to set.
     */
    public void setCodUsuarioAct(final String _codUsuarioAct)
    {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct==null);
    }

    public void setNullCodUsuarioAct()
    {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct()
    {
        return this.codUsuarioActNull;
    }

    /**
     * FecHorAct accessor.
     * <p>Mapped to column: FEC_HOR_ACT</p>
     * @return The FecHorAct value.
     */
    public java.sql.Date getFecHorAct()
    {
        // Holds the full millisecond value that setFecHorActExtended or loadResultSet stored, even
        // though the declared type is a date.
        return fecHorAct;
    }

    /**
     * FecHorAct accessor.
     * <p>Mapped to column: FEC_HOR_ACT</p>
     * @param _fecHorAct The FecHorAct to set.
     */
    public void setFecHorAct(final java.sql.Date _fecHorAct)
    {
        // Keeps the day only; setFecHorActExtended keeps the time as well.
        fecHorAct = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        // The Null flag is computed from the trimmed result, not from the argument.
        fecHorActModified = true;
        fecHorActNull = (fecHorAct==null);
    }

    /**
     * Stores the argument as given, time of day included. Because insert and update bind it with
     * setTimestamp, that time reaches FEC_HOR_ACT.
     */
    public void setFecHorActExtended(final java.sql.Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct==null);
    }

    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return this.fecHorActNull;
    }

    /**
     * OptimistLock accessor. Optimistic lock counter, from 1 to 99.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @return The OptimistLock value.
     */
    public long getOptimistLock()
    {
        // After a successful insert this is 1 unless the caller set another value first. After a
        // successful update it is the advanced value.
        return optimistLock;
    }

    /**
     * OptimistLock accessor.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @param _optimistLock The OptimistLock to set.
     */
    public void setOptimistLock(final long _optimistLock)
    {
        // Normally set only by loadResultSet, insert, insertAll and update. Setting it by hand
        // changes which stored version update and delete will accept, and update never writes it
        // directly.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    /**
     * Called after a successful insert, insertAll or update, and at the end of loadResultSet. From
     * then on the object counts as in step with its row, and a later update writes only the
     * columns set afterwards.
     */
    protected void resetModifiedFlags()
    {
        idSolIntvModified = false;
        idIndInstModified = false;
        tipoOperacionModified = false;
        codigoModified = false;
        codigoOperacionModified = false;
        codigoInternoModified = false;
        tipoFuncionModified = false;
        fecIniTsModified = false;
        fecFinTsModified = false;
        fecNotIniTsModified = false;
        fecNotFinTsModified = false;
        descripcionModified = false;
        elemIntvModified = false;
        elemIndModified = false;
        codEstadoModified = false;
        codUsuarioActModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
    }

    /**
     * Marks every column for writing. delete calls this, so passing the same object to insert
     * afterwards writes all eighteen columns, and those with a Null flag go in as SQL NULL.
     */
    protected void setModifiedFlags()
    {
        idSolIntvModified = true;
        idIndInstModified = true;
        tipoOperacionModified = true;
        codigoModified = true;
        codigoOperacionModified = true;
        codigoInternoModified = true;
        tipoFuncionModified = true;
        fecIniTsModified = true;
        fecFinTsModified = true;
        fecNotIniTsModified = true;
        fecNotFinTsModified = true;
        descripcionModified = true;
        elemIntvModified = true;
        elemIndModified = true;
        codEstadoModified = true;
        codUsuarioActModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
    }

    /**
     * Inserts the modified fields of this object.
     * @param _connection Connection to the database
     * @return true once the row is inserted
     * @exception SQLException Sent to the upper layers to be dealt
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        // These sizes are only starting capacities; StringBuffer grows if the column names need
        // more room.
        StringBuffer strColumns = new StringBuffer(262);
        StringBuffer strValues = new StringBuffer(36);
        StringBuffer strSentence;
        // Starts as a space and becomes a comma after the first column, so entries are joined by
        // commas with a leading space. For example, with only ID_SOL_INTV and OPTIMIST_LOCK
        // modified the column list is " ID_SOL_INTV,OPTIMIST_LOCK" and the values are " ?,?".
        char cFirstTime = ' ';
        // A new row starts at optimistic lock version 1 unless the caller set one.
        if (! optimistLockModified)
            setOptimistLock(1);
        // This chain of checks and the binding chain below must test the same flags in the same
        // order, because JDBC placeholders are positional. If one order changes without the other,
        // values land in the wrong columns.
        if (idSolIntvModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_SOL_INTV");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idIndInstModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_IND_INST");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tipoOperacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("TIPO_OPERACION");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codigoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("CODIGO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codigoOperacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("CODIGO_OPERACION");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codigoInternoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("CODIGO_INTERNO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tipoFuncionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("TIPO_FUNCION");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecIniTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_INI_TS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecFinTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_FIN_TS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecNotIniTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_NOT_INI_TS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecNotFinTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_NOT_FIN_TS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (descripcionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("DESCRIPCION");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (elemIntvModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ELEM_INTV");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (elemIndModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ELEM_IND");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEstadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_ESTADO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_USUARIO_ACT");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_HOR_ACT");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (optimistLockModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("OPTIMIST_LOCK");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The fixed text comes to 44 characters, so a capacity of 45 plus both lists holds the
        // whole statement without regrowing.
        strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_GEST_SOL_INTV(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1. The index advances only for columns included in the
        // statement, which keeps it aligned with the placeholders built above.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // A modified column binds either a typed SQL NULL, when its Null flag is set, or its
            // value.
            if (idSolIntvModified)
            {
                if (idSolIntvNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idSolIntv);
                iIndex++;
            }
            if (idIndInstModified)
            {
                if (idIndInstNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idIndInst);
                iIndex++;
            }
            if (tipoOperacionModified)
            {
                if (tipoOperacionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, tipoOperacion);
                iIndex++;
            }
            if (codigoModified)
            {
                if (codigoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codigo);
                iIndex++;
            }
            if (codigoOperacionModified)
            {
                if (codigoOperacionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codigoOperacion);
                iIndex++;
            }
            if (codigoInternoModified)
            {
                if (codigoInternoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codigoInterno);
                iIndex++;
            }
            if (tipoFuncionModified)
            {
                if (tipoFuncionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, tipoFuncion);
                iIndex++;
            }
            // Copying through getTime keeps milliseconds only. For example, a Timestamp with nanos
            // 123456789 is written with nanos 123000000.
            if (fecIniTsModified)
            {
                if (fecIniTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecIniTs.getTime()));
                iIndex++;
            }
            if (fecFinTsModified)
            {
                if (fecFinTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecFinTs.getTime()));
                iIndex++;
            }
            if (fecNotIniTsModified)
            {
                if (fecNotIniTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecNotIniTs.getTime()));
                iIndex++;
            }
            if (fecNotFinTsModified)
            {
                if (fecNotFinTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecNotFinTs.getTime()));
                iIndex++;
            }
            if (descripcionModified)
            {
                if (descripcionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, descripcion);
                iIndex++;
            }
            if (elemIntvModified)
            {
                if (elemIntvNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, elemIntv);
                iIndex++;
            }
            if (elemIndModified)
            {
                if (elemIndNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, elemInd);
                iIndex++;
            }
            if (codEstadoModified)
            {
                if (codEstadoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codEstado);
                iIndex++;
            }
            if (codUsuarioActModified)
            {
                if (codUsuarioActNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }
            // A null value is bound with type DATE, but a present value is bound as a Timestamp,
            // so any time of day in the field is sent.
            if (fecHorActModified)
            {
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (optimistLockModified)
            {
                if (optimistLockNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, optimistLock);
                iIndex++;
            }
            // If the statement fails, for example on a duplicate key, the exception skips
            // resetModifiedFlags. The flags stay set and the lock stays at the value chosen above,
            // so a retry writes the same columns.
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        // Returns true on every path that does not throw.
        return true;
    }

    /**
     * Inserts all the fields of this object, whatever the Modified flags say.
     * @param _connection Connection to the database
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        // Unlike insert, this binds every column from the Null flags alone, so unmodified columns
        // go in as NULL or as their current values.
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idSolIntvNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idSolIntv);
            iIndex++;
            if (idIndInstNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idIndInst);
            iIndex++;
            if (tipoOperacionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, tipoOperacion);
            iIndex++;
            if (codigoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codigo);
            iIndex++;
            if (codigoOperacionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codigoOperacion);
            iIndex++;
            if (codigoInternoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codigoInterno);
            iIndex++;
            if (tipoFuncionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, tipoFuncion);
            iIndex++;
            if (fecIniTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecIniTs.getTime()));
            iIndex++;
            if (fecFinTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecFinTs.getTime()));
            iIndex++;
            if (fecNotIniTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecNotIniTs.getTime()));
            iIndex++;
            if (fecNotFinTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecNotFinTs.getTime()));
            iIndex++;
            if (descripcionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, descripcion);
            iIndex++;
            if (elemIntvNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, elemIntv);
            iIndex++;
            if (elemIndNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, elemInd);
            iIndex++;
            if (codEstadoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codEstado);
            iIndex++;
            if (codUsuarioActNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;
            // OPTIMIST_LOCK is written as the literal 1, whatever optimistLock or its Null flag
            // holds. setOptimistLock(1) keeps the field in step, so a following update matches
            // WHERE OPTIMIST_LOCK=1.
            ps.setLong(iIndex, 1);
            // The field is changed before executeUpdate runs. If the insert throws, the object
            // already holds lock 1 and optimistLockModified is true.
            setOptimistLock(1);
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Clears all Modified flags, including the one setOptimistLock just raised.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the modified fields of this object, found by its key and its optimistic lock.
     * @param _connection Connection to the database
     * @return true; nothing is written when no field is modified
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was updated
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(262);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Only data columns set this. OPTIMIST_LOCK is appended in every case, but on its own it
        // does not cause a statement to run.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        // Holds the lock value the row will carry after the update. It stays 1 when no statement
        // runs.
        long lNextOptimistLock = 1;
        if (idSolIntvModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_SOL_INTV");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idIndInstModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_IND_INST");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tipoOperacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIPO_OPERACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codigoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CODIGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codigoOperacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CODIGO_OPERACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codigoInternoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CODIGO_INTERNO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tipoFuncionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIPO_FUNCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecIniTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_INI_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecFinTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_FIN_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecNotIniTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_NOT_INI_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecNotFinTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_NOT_FIN_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descripcionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (elemIntvModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ELEM_INTV");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (elemIndModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ELEM_IND");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEstadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock column always comes last in the SET list, even when optimistLockModified is
        // set. A lock value the caller set is never written directly; it only selects the row in
        // the WHERE clause. For example, with only CODIGO modified the list is "
        // CODIGO=?,OPTIMIST_LOCK=?".
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // When no data column is modified, nothing is sent to the database. The lock and all flags
        // keep their values, and the method still returns true.
        if (hasColumnToUpdate)
        {
            // The fixed text comes to 72 characters, so 80 plus the SET list is enough capacity.
            strSentence = new StringBuffer(80+strSet.length());
            strSentence.append("UPDATE CENOPE_GEST_SOL_INTV SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_SOL_INTV=? AND OPTIMIST_LOCK=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idSolIntvModified)
                {
                    if (idSolIntvNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idSolIntv);
                    iIndex++;
                }
                if (idIndInstModified)
                {
                    if (idIndInstNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idIndInst);
                    iIndex++;
                }
                if (tipoOperacionModified)
                {
                    if (tipoOperacionNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, tipoOperacion);
                    iIndex++;
                }
                if (codigoModified)
                {
                    if (codigoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codigo);
                    iIndex++;
                }
                if (codigoOperacionModified)
                {
                    if (codigoOperacionNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codigoOperacion);
                    iIndex++;
                }
                if (codigoInternoModified)
                {
                    if (codigoInternoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codigoInterno);
                    iIndex++;
                }
                if (tipoFuncionModified)
                {
                    if (tipoFuncionNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, tipoFuncion);
                    iIndex++;
                }
                if (fecIniTsModified)
                {
                    if (fecIniTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecIniTs.getTime()));
                    iIndex++;
                }
                if (fecFinTsModified)
                {
                    if (fecFinTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecFinTs.getTime()));
                    iIndex++;
                }
                if (fecNotIniTsModified)
                {
                    if (fecNotIniTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecNotIniTs.getTime()));
                    iIndex++;
                }
                if (fecNotFinTsModified)
                {
                    if (fecNotFinTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecNotFinTs.getTime()));
                    iIndex++;
                }
                if (descripcionModified)
                {
                    if (descripcionNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, descripcion);
                    iIndex++;
                }
                if (elemIntvModified)
                {
                    if (elemIntvNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, elemIntv);
                    iIndex++;
                }
                if (elemIndModified)
                {
                    if (elemIndNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, elemInd);
                    iIndex++;
                }
                if (codEstadoModified)
                {
                    if (codEstadoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codEstado);
                    iIndex++;
                }
                if (codUsuarioActModified)
                {
                    if (codUsuarioActNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codUsuarioAct);
                    iIndex++;
                }
                if (fecHorActModified)
                {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                // The lock counts from 1 to 99 and then starts again at 1.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock+1;
                else
                    lNextOptimistLock = 1;
                // After the data columns, the placeholders take the new lock, then the key, then
                // the old lock. For example, with optimistLock 5 and only CODIGO modified, they
                // take CODIGO, 6, idSolIntv and 5. With optimistLock 99 the new lock is 1.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key is bound with setLong regardless of idSolIntvNull, so an object with a
                // null key searches for key 0.
                psUpdate.setLong(iIndex, idSolIntv);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key or its stored lock differs from
                // optimistLock. The exception is raised before the local lock and flags change, so
                // they keep their values.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_GEST_SOL_INTV");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Only after a successful update does the object adopt the new lock, so the next
            // update or delete matches the row it just wrote.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this object from the database, using its key and its optimistic lock.
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was deleted
     */
    public boolean delete(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Both values are bound with setLong, whatever their Null flags say, so the WHERE
            // clause compares with 0 for a null field.
            ps.setLong(iIndex, idSolIntv);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_GEST_SOL_INTV");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // The deleted values stay in the object with every column marked Modified, so insert can
        // write the row back. Because optimistLockModified is then true, insert keeps the current
        // lock; for example, a row deleted at lock 7 is re-inserted with 7 rather than 1.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeGestSolIntv with the given key, or null if there is none.
     */
    public static CenopeGestSolIntv read(Connection _connection, long _idSolIntv)
        throws SQLException
    {
        // Builds an object before querying and discards it when no row matches, so the caller gets
        // either a loaded object or null.
        ResultSet rs;
        CenopeGestSolIntv refCenopeGestSolIntv = new CenopeGestSolIntv();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idSolIntv);
            iIndex++;
            rs = ps.executeQuery();
            // Only the first row returned is loaded; any further rows are ignored.
            if (rs.next())
                refCenopeGestSolIntv.loadResultSet(rs);
            else
                refCenopeGestSolIntv = null;
            // Closing the statement in the finally block also closes its result set under JDBC
            // rules, which covers the case where loading throws before this line.
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCenopeGestSolIntv;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each getter is followed at once by wasNull, because wasNull reports only the most
        // recently read column. A NULL numeric column reads as 0, and its Null flag records the
        // difference.
        idSolIntv = _rs.getLong("ID_SOL_INTV");
        idSolIntvNull = _rs.wasNull();
        idIndInst = _rs.getLong("ID_IND_INST");
        idIndInstNull = _rs.wasNull();
        tipoOperacion = _rs.getString("TIPO_OPERACION");
        tipoOperacionNull = _rs.wasNull();
        codigo = _rs.getString("CODIGO");
        codigoNull = _rs.wasNull();
        codigoOperacion = _rs.getString("CODIGO_OPERACION");
        codigoOperacionNull = _rs.wasNull();
        codigoInterno = _rs.getString("CODIGO_INTERNO");
        codigoInternoNull = _rs.wasNull();
        tipoFuncion = _rs.getString("TIPO_FUNCION");
        tipoFuncionNull = _rs.wasNull();
        fecIniTs = _rs.getTimestamp("FEC_INI_TS");
        fecIniTsNull = _rs.wasNull();
        fecFinTs = _rs.getTimestamp("FEC_FIN_TS");
        fecFinTsNull = _rs.wasNull();
        fecNotIniTs = _rs.getTimestamp("FEC_NOT_INI_TS");
        fecNotIniTsNull = _rs.wasNull();
        fecNotFinTs = _rs.getTimestamp("FEC_NOT_FIN_TS");
        fecNotFinTsNull = _rs.wasNull();
        descripcion = _rs.getString("DESCRIPCION");
        descripcionNull = _rs.wasNull();
        elemIntv = _rs.getLong("ELEM_INTV");
        elemIntvNull = _rs.wasNull();
        elemInd = _rs.getLong("ELEM_IND");
        elemIndNull = _rs.wasNull();
        codEstado = _rs.getString("COD_ESTADO");
        codEstadoNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // FEC_HOR_ACT is read as a Timestamp so the time of day is kept, then wrapped in a
        // java.sql.Date with the same milliseconds. A NULL column leaves the field null.
        Timestamp tsFecHorAct = _rs.getTimestamp("FEC_HOR_ACT");
        fecHorActNull = _rs.wasNull();
        fecHorAct = (tsFecHorAct != null) ? new java.sql.Date(tsFecHorAct.getTime()) : null;
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Clears Modified flags so the freshly loaded values are not written back by the next
        // update.
        resetModifiedFlags();
    }

    /**
     * Inserts _where and _sort into the SQL text exactly as given, so they must be valid SQL
     * fragments without the WHERE or ORDER BY keywords. A null or blank argument leaves its clause
     * out. For example, "ID_IND_INST = 10" and "FEC_INI_TS" give "SELECT * FROM
     * CENOPE_GEST_SOL_INTV WHERE ID_IND_INST = 10  ORDER BY FEC_INI_TS ". The Vector holds
     * CenopeGestSolIntv objects and is empty when no row matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_GEST_SOL_INTV ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // Created before the try block, so if creation throws there is nothing to close. Once
        // created, the finally block closes it, which also closes its result set.
        Statement myStatement = _connection.createStatement();
        Vector myCenopeGestSolIntves = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CenopeGestSolIntv myCenopeGestSolIntv = new CenopeGestSolIntv();
                myCenopeGestSolIntv.loadResultSet(ls_rs);
                myCenopeGestSolIntves.addElement(myCenopeGestSolIntv);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCenopeGestSolIntves;
    }

    /**
     * Builds the same query as search but returns rows one at a time instead of loading them all.
     * The caller must call close on the returned iterator to release the statement.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_GEST_SOL_INTV ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // The iterator moves to the first row while it is being built, so a query with no rows
        // yields an iterator whose hasNext is false from the start.
        return new SQLIterator(ls_rs);
    }

    /**
     * Counts the rows that match _where, which is inserted as SQL text in the same way as in
     * search. A null or blank _where counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_GEST_SOL_INTV ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) without GROUP BY returns exactly one row, so next is called once without
            // checking its result.
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return ll_recordCount;
    }

    /**
     * Takes the next value of CENOPE_SEQ_GEST_SOL_INTV as the new idSolIntv.
     */
    public void newId(java.sql.Connection _connection)
        throws SQLException
    {
        // Sets idSolIntv from the next value of the sequence, which marks the key Modified so a
        // following insert includes it. Call this before insert when the key comes from the
        // sequence.
        java.sql.ResultSet rs = null;
        java.sql.Statement st = null;
        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENOPE_SEQ_GEST_SOL_INTV.NEXTVAL FROM DUAL");
            // If the query returns no row, the key and its flags stay as they were.
            if (rs.next())
                setIdSolIntv(rs.getLong(1));
            rs.close();
        }
        finally
        {
            if (st != null)
                st.close();
        }
    }

    /**
     * Wraps an open result set and reads one row ahead. The field ne holds whether a row is
     * waiting, so hasNext answers without moving the cursor.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moves to the first row at construction. If the set is empty, ne starts false.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            // Reports the state left by the previous rs.next call and never touches the database
            // itself.
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances the cursor so ne describes the
         * following row. Once the last row has been returned, a further call throws
         * NoSuchElementException.
         */
        public Object next()
            throws SQLException
        {
            if (hasNext())
            {
                CenopeGestSolIntv myCenopeGestSolIntv = new CenopeGestSolIntv();
                myCenopeGestSolIntv.loadResultSet(rs);
                ne = rs.next();
                return myCenopeGestSolIntv;
            }
            throw new NoSuchElementException();
        }

        /**
         * Closes the statement that searchIterator left open, which also closes this result set
         * under JDBC rules. Calling close on an already closed result set then has no effect.
         */
        public void close()
            throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
