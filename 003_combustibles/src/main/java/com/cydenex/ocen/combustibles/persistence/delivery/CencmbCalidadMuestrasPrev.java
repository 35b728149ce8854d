/*
 * Maps one row of table CENCMB_CALIDAD_MUESTRAS_PREV to an object and runs the JDBC statements
 * that create, read, change, delete, search and aggregate such rows. Each column is held as a
 * value plus a Null flag and a Modified flag. Setters raise Modified; loadResultSet and a
 * successful insert, insertAll or update clear it; insert and update write only the columns whose
 * Modified flag is set. Both insert methods store OPTIMIST_LOCK as 1, and update and delete match
 * both the key and the in-memory OPTIMIST_LOCK, so they succeed only when those still equal the
 * stored row, as they do after read, search, searchIterator or a successful insert. The static
 * finders and aggregate helpers add caller-supplied WHERE and ORDER BY text to the SQL as written,
 * and newId fills the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.delivery;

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
 * Has no explicit constructor, so a new instance has every column Null and unmodified; an insert()
 * straight after construction therefore writes only FEC_HOR_ACT, stamped with the current time,
 * and OPTIMIST_LOCK.
 */
public class CencmbCalidadMuestrasPrev
{
    /**
     * Fixed statement used only by insertAll; its fourteen placeholders are bound in exactly this
     * column order with OPTIMIST_LOCK last, so reordering the columns here requires reordering the
     * binds in insertAll.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO "
        + "CENCMB_CALIDAD_MUESTRAS_PREV"
        + "(N_CALIDAD_MUESTRAS_PREV,N_USUARIO,"
        + "FEC_HOR_ACT,N_ENTREGAS_PREV,"
        + "COD_LUGAR_MUESTREO,TIPO_MUESTRA,"
        + "COD_MUESTRA,COD_ANALISIS,FEC_ANALISIS,"
        + "TIPO_ANALISIS,COD_EJEC_ANALISIS,"
        + "COD_ESTADO,SELECCIONADA,OPTIMIST_LOCK)"
        + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Used by delete: the row is removed only if both the key and the OPTIMIST_LOCK value held in
     * memory still match, so a row whose lock has moved on since it was loaded is left in place
     * and delete throws.
     */
    private static final String SQL_DELETE = "DELETE FROM "
        + "CENCMB_CALIDAD_MUESTRAS_PREV WHERE N_CALIDAD_MUESTRAS_PREV=? AND OPTIMIST_LOCK=?";

    /**
     * Used by read; selects every column so that loadResultSet can look each one up by name.
     */
    private static final String SQL_READ = "SELECT * FROM "
        + "CENCMB_CALIDAD_MUESTRAS_PREV WHERE N_CALIDAD_MUESTRAS_PREV=?";

    /**
     * Key column, held as a primitive, so a database NULL is represented by 0 together with the
     * Null flag set to true; the flag, not the value, decides whether NULL is written.
     */
    private long nCalidadMuestrasPrev;
    /**
     * Starts true because a fresh object has no value for any column; every field below follows
     * the same value, Null flag and Modified flag triple.
     */
    private boolean nCalidadMuestrasPrevNull = true;
    /**
     * Tells insert and update whether to include this column; every setter and setNull method
     * raises it, and resetModifiedFlags lowers it.
     */
    private boolean nCalidadMuestrasPrevModified = false;

    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    /**
     * A java.sql.Date that keeps its full millisecond value; insert, insertAll and update bind it
     * as a Timestamp, so any time of day held here is written too.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * Version counter for optimistic locking. Both insert methods store 1, update writes the next
     * value while matching the current one, and delete matches it; its Modified flag is never
     * consulted when the SQL is built, because each statement handles OPTIMIST_LOCK separately.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long nEntregasPrev;
    private boolean nEntregasPrevNull = true;
    private boolean nEntregasPrevModified = false;

    /**
     * String columns keep null in the field for NULL and the Null flag mirrors that; a setter can
     * still store the text "null", which the getters hide but the flag counts as a value.
     */
    private String codLugarMuestreo;
    private boolean codLugarMuestreoNull = true;
    private boolean codLugarMuestreoModified = false;

    private String tipoMuestra;
    private boolean tipoMuestraNull = true;
    private boolean tipoMuestraModified = false;

    private String codMuestra;
    private boolean codMuestraNull = true;
    private boolean codMuestraModified = false;

    private String codAnalisis;
    private boolean codAnalisisNull = true;
    private boolean codAnalisisModified = false;

    private Date fecAnalisis;
    private boolean fecAnalisisNull = true;
    private boolean fecAnalisisModified = false;

    private String tipoAnalisis;
    private boolean tipoAnalisisNull = true;
    private boolean tipoAnalisisModified = false;

    private String codEjecAnalisis;
    private boolean codEjecAnalisisNull = true;
    private boolean codEjecAnalisisModified = false;

    private String codEstado;
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;

    private String seleccionada;
    private boolean seleccionadaNull = true;
    private boolean seleccionadaModified = false;

    public long getNCalidadMuestrasPrev()
    {
        return nCalidadMuestrasPrev;
    }

    /**
     * Marks the column as both present and modified, so the next insert or update writes it; every
     * numeric setter below follows the same pattern.
     */
    public void setNCalidadMuestrasPrev(final long _nCalidadMuestrasPrev)
    {
        nCalidadMuestrasPrev = _nCalidadMuestrasPrev;
        nCalidadMuestrasPrevModified = true;
        nCalidadMuestrasPrevNull = false;
    }

    /**
     * Records an explicit NULL: the value goes to 0 but the Modified flag is raised, so insert or
     * update writes NULL instead of leaving the column out.
     */
    public void setNullNCalidadMuestrasPrev()
    {
        nCalidadMuestrasPrev = 0;
        nCalidadMuestrasPrevModified = true;
        nCalidadMuestrasPrevNull = true;
    }

    /**
     * Delegates to sumByCriteria with this column's name; _where is placed after WHERE as written
     * and may be null or blank to sum over the whole table. Each of the four numeric columns has a
     * sum method built the same way.
     */
    public static double sumNCalidadMuestrasPrev(final Connection _connection, final String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_CALIDAD_MUESTRAS_PREV");
    }

    public boolean isNullNCalidadMuestrasPrev()
    {
        return nCalidadMuestrasPrevNull;
    }

    public long getNUsuario()
    {
        return nUsuario;
    }

    public void setNUsuario(final long _nUsuario)
    {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario()
    {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(final Connection _connection, final String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario()
    {
        return nUsuarioNull;
    }

    public Date getFecHorAct()
    {
        return fecHorAct;
    }

    /**
     * Stores the given instance itself, not a copy, so later changes to that Date object alter
     * this field; passing null has the same effect as setNullFecHorAct.
     */
    public void setFecHorAct(final Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    /**
     * Has the same body as setFecHorAct, unlike setFecAnalisisExtended, whose body differs from
     * setFecAnalisis.
     */
    public void setFecHorActExtended(final Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    /**
     * Clearing the date this way still raises the Modified flag, so insert and update write NULL
     * explicitly and skip their automatic time stamp, which they apply only when FEC_HOR_ACT is
     * unmodified.
     */
    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Also called by insert, insertAll and update, so the in-memory lock follows the value each of
     * them writes.
     */
    public void setOptimistLock(final long _optimistLock)
    {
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

    public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public long getNEntregasPrev()
    {
        return nEntregasPrev;
    }

    public void setNEntregasPrev(final long _nEntregasPrev)
    {
        nEntregasPrev = _nEntregasPrev;
        nEntregasPrevModified = true;
        nEntregasPrevNull = false;
    }

    public void setNullNEntregasPrev()
    {
        nEntregasPrev = 0;
        nEntregasPrevModified = true;
        nEntregasPrevNull = true;
    }

    public static double sumNEntregasPrev(final Connection _connection, final String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_ENTREGAS_PREV");
    }

    public boolean isNullNEntregasPrev()
    {
        return nEntregasPrevNull;
    }

    /**
     * Never returns null: a missing value and the literal text "null" both come back as an empty
     * string, so isNullCodLugarMuestreo, not this getter, tells a NULL column apart from an empty
     * one. The other string getters behave the same way.
     */
    public String getCodLugarMuestreo()
    {
        if (codLugarMuestreo == null)
        {
            return "";
        }

        // The comparison is case-sensitive, so only the exact lowercase text is hidden; "NULL" or
        // "Null" is returned unchanged.
        if (codLugarMuestreo.equals("null"))
        {
            return "";
        }

        return codLugarMuestreo;
    }

    /**
     * Passing null has the same effect as setNullCodLugarMuestreo; an empty string counts as a
     * non-NULL value, and any text, including "null", is stored as given.
     */
    public void setCodLugarMuestreo(final String _codLugarMuestreo)
    {
        codLugarMuestreo = _codLugarMuestreo;
        codLugarMuestreoModified = true;
        codLugarMuestreoNull = codLugarMuestreo == null;
    }

    public void setNullCodLugarMuestreo()
    {
        codLugarMuestreo = null;
        codLugarMuestreoModified = true;
        codLugarMuestreoNull = true;
    }

    public boolean isNullCodLugarMuestreo()
    {
        return codLugarMuestreoNull;
    }

    public String getTipoMuestra()
    {
        if (tipoMuestra == null)
        {
            return "";
        }

        if (tipoMuestra.equals("null"))
        {
            return "";
        }

        return tipoMuestra;
    }

    public void setTipoMuestra(final String _tipoMuestra)
    {
        tipoMuestra = _tipoMuestra;
        tipoMuestraModified = true;
        tipoMuestraNull = tipoMuestra == null;
    }

    public void setNullTipoMuestra()
    {
        tipoMuestra = null;
        tipoMuestraModified = true;
        tipoMuestraNull = true;
    }

    public boolean isNullTipoMuestra()
    {
        return tipoMuestraNull;
    }

    public String getCodMuestra()
    {
        if (codMuestra == null)
        {
            return "";
        }

        if (codMuestra.equals("null"))
        {
            return "";
        }

        return codMuestra;
    }

    public void setCodMuestra(final String _codMuestra)
    {
        codMuestra = _codMuestra;
        codMuestraModified = true;
        codMuestraNull = codMuestra == null;
    }

    public void setNullCodMuestra()
    {
        codMuestra = null;
        codMuestraModified = true;
        codMuestraNull = true;
    }

    public boolean isNullCodMuestra()
    {
        return codMuestraNull;
    }

    public String getCodAnalisis()
    {
        if (codAnalisis == null)
        {
            return "";
        }

        if (codAnalisis.equals("null"))
        {
            return "";
        }

        return codAnalisis;
    }

    public void setCodAnalisis(final String _codAnalisis)
    {
        codAnalisis = _codAnalisis;
        codAnalisisModified = true;
        codAnalisisNull = codAnalisis == null;
    }

    public void setNullCodAnalisis()
    {
        codAnalisis = null;
        codAnalisisModified = true;
        codAnalisisNull = true;
    }

    public boolean isNullCodAnalisis()
    {
        return codAnalisisNull;
    }

    public Date getFecAnalisis()
    {
        return fecAnalisis;
    }

    /**
     * Unlike setFecAnalisisExtended, this passes the date through
     * SQLLanguageHelper.simpleDateWithoutTime before storing it, and the Null flag follows that
     * helper's result rather than the argument.
     */
    public void setFecAnalisis(final Date _fecAnalisis)
    {
        fecAnalisis = SQLLanguageHelper.simpleDateWithoutTime(_fecAnalisis);
        fecAnalisisModified = true;
        fecAnalisisNull = fecAnalisis == null;
    }

    /**
     * Stores the argument unchanged and skips the SQLLanguageHelper call that setFecAnalisis
     * makes.
     */
    public void setFecAnalisisExtended(final Date _fecAnalisis)
    {
        fecAnalisis = _fecAnalisis;
        fecAnalisisModified = true;
        fecAnalisisNull = fecAnalisis == null;
    }

    public void setNullFecAnalisis()
    {
        fecAnalisis = null;
        fecAnalisisModified = true;
        fecAnalisisNull = true;
    }

    public boolean isNullFecAnalisis()
    {
        return fecAnalisisNull;
    }

    public String getTipoAnalisis()
    {
        if (tipoAnalisis == null)
        {
            return "";
        }

        if (tipoAnalisis.equals("null"))
        {
            return "";
        }

        return tipoAnalisis;
    }

    public void setTipoAnalisis(final String _tipoAnalisis)
    {
        tipoAnalisis = _tipoAnalisis;
        tipoAnalisisModified = true;
        tipoAnalisisNull = tipoAnalisis == null;
    }

    public void setNullTipoAnalisis()
    {
        tipoAnalisis = null;
        tipoAnalisisModified = true;
        tipoAnalisisNull = true;
    }

    public boolean isNullTipoAnalisis()
    {
        return tipoAnalisisNull;
    }

    public String getCodEjecAnalisis()
    {
        if (codEjecAnalisis == null)
        {
            return "";
        }

        if (codEjecAnalisis.equals("null"))
        {
            return "";
        }

        return codEjecAnalisis;
    }

    public void setCodEjecAnalisis(final String _codEjecAnalisis)
    {
        codEjecAnalisis = _codEjecAnalisis;
        codEjecAnalisisModified = true;
        codEjecAnalisisNull = codEjecAnalisis == null;
    }

    public void setNullCodEjecAnalisis()
    {
        codEjecAnalisis = null;
        codEjecAnalisisModified = true;
        codEjecAnalisisNull = true;
    }

    public boolean isNullCodEjecAnalisis()
    {
        return codEjecAnalisisNull;
    }

    public String getCodEstado()
    {
        if (codEstado == null)
        {
            return "";
        }

        if (codEstado.equals("null"))
        {
            return "";
        }

        return codEstado;
    }

    public void setCodEstado(final String _codEstado)
    {
        codEstado = _codEstado;
        codEstadoModified = true;
        codEstadoNull = codEstado == null;
    }

    public void setNullCodEstado()
    {
        codEstado = null;
        codEstadoModified = true;
        codEstadoNull = true;
    }

    public boolean isNullCodEstado()
    {
        return codEstadoNull;
    }

    public String getSeleccionada()
    {
        if (seleccionada == null)
        {
            return "";
        }

        if (seleccionada.equals("null"))
        {
            return "";
        }

        return seleccionada;
    }

    public void setSeleccionada(final String _seleccionada)
    {
        seleccionada = _seleccionada;
        seleccionadaModified = true;
        seleccionadaNull = seleccionada == null;
    }

    public void setNullSeleccionada()
    {
        seleccionada = null;
        seleccionadaModified = true;
        seleccionadaNull = true;
    }

    public boolean isNullSeleccionada()
    {
        return seleccionadaNull;
    }

    /**
     * Builds a new object by replaying each column through its public setter or setNull method, so
     * every Modified flag in the copy is raised and an insert() of it writes all columns. String
     * columns are read through their getters, so stored "null" text reaches the copy as an empty
     * string, and fecAnalisis passes through setFecAnalisis and hence through
     * SQLLanguageHelper.simpleDateWithoutTime.
     */
    public CencmbCalidadMuestrasPrev copy()
    {
        CencmbCalidadMuestrasPrev newObj = new CencmbCalidadMuestrasPrev();

        if (nCalidadMuestrasPrevNull)
        {
            newObj.setNullNCalidadMuestrasPrev();
        }
        else
        {
            newObj.setNCalidadMuestrasPrev(getNCalidadMuestrasPrev());
        }

        if (nUsuarioNull)
        {
            newObj.setNullNUsuario();
        }
        else
        {
            newObj.setNUsuario(getNUsuario());
        }

        if (fecHorActNull)
        {
            newObj.setNullFecHorAct();
        }
        else
        {
            // Both objects share the same Date instance, because the getter returns the field and
            // the setter stores its argument.
            newObj.setFecHorAct(getFecHorAct());
        }

        if (optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }

        if (nEntregasPrevNull)
        {
            newObj.setNullNEntregasPrev();
        }
        else
        {
            newObj.setNEntregasPrev(getNEntregasPrev());
        }

        if (codLugarMuestreoNull)
        {
            newObj.setNullCodLugarMuestreo();
        }
        else
        {
            newObj.setCodLugarMuestreo(getCodLugarMuestreo());
        }

        if (tipoMuestraNull)
        {
            newObj.setNullTipoMuestra();
        }
        else
        {
            newObj.setTipoMuestra(getTipoMuestra());
        }

        if (codMuestraNull)
        {
            newObj.setNullCodMuestra();
        }
        else
        {
            newObj.setCodMuestra(getCodMuestra());
        }

        if (codAnalisisNull)
        {
            newObj.setNullCodAnalisis();
        }
        else
        {
            newObj.setCodAnalisis(getCodAnalisis());
        }

        if (fecAnalisisNull)
        {
            newObj.setNullFecAnalisis();
        }
        else
        {
            newObj.setFecAnalisis(getFecAnalisis());
        }

        if (tipoAnalisisNull)
        {
            newObj.setNullTipoAnalisis();
        }
        else
        {
            newObj.setTipoAnalisis(getTipoAnalisis());
        }

        if (codEjecAnalisisNull)
        {
            newObj.setNullCodEjecAnalisis();
        }
        else
        {
            newObj.setCodEjecAnalisis(getCodEjecAnalisis());
        }

        if (codEstadoNull)
        {
            newObj.setNullCodEstado();
        }
        else
        {
            newObj.setCodEstado(getCodEstado());
        }

        if (seleccionadaNull)
        {
            newObj.setNullSeleccionada();
        }
        else
        {
            newObj.setSeleccionada(getSeleccionada());
        }

        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the object then has no pending changes and a following update writes only the columns set
     * afterwards.
     */
    protected void resetModifiedFlags()
    {
        nCalidadMuestrasPrevModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nEntregasPrevModified = false;
        codLugarMuestreoModified = false;
        tipoMuestraModified = false;
        codMuestraModified = false;
        codAnalisisModified = false;
        fecAnalisisModified = false;
        tipoAnalisisModified = false;
        codEjecAnalisisModified = false;
        codEstadoModified = false;
        seleccionadaModified = false;
    }

    /**
     * Called after a successful delete so that inserting the same object again writes every
     * column, including those that still hold NULL.
     */
    protected void setModifiedFlags()
    {
        nCalidadMuestrasPrevModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nEntregasPrevModified = true;
        codLugarMuestreoModified = true;
        tipoMuestraModified = true;
        codMuestraModified = true;
        codAnalisisModified = true;
        fecAnalisisModified = true;
        tipoAnalisisModified = true;
        codEjecAnalisisModified = true;
        codEstadoModified = true;
        seleccionadaModified = true;
    }

    /**
     * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, binds them in the
     * same order and returns true on success; failures surface as SQLException. After
     * setNCalidadMuestrasPrev and setCodEstado on a new object the sentence is INSERT INTO
     * CENCMB_CALIDAD_MUESTRAS_PREV(
     * "N_CALIDAD_MUESTRAS_PREV","FEC_HOR_ACT","COD_ESTADO","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
     */
    public boolean insert(final Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(230);
        StringBuffer strValues = new StringBuffer(42);
        // Separator written before the next column: a space before the first one and a comma
        // before each later one, so the list never starts with a comma and needs no separate
        // first-column check.
        char cFirstTime = ' ';

        // Stamps FEC_HOR_ACT with the current time unless the caller set or nulled it;
        // setFecHorAct raises the Modified flag, so after this step the column is included in the
        // statement.
        if (!fecHorActModified)
        {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (nCalidadMuestrasPrevModified)
        {
            // Column names are wrapped in double quotes here, whereas update and SQL_INSERT_ALL
            // use them bare.
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CALIDAD_MUESTRAS_PREV");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nEntregasPrevModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_ENTREGAS_PREV");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codLugarMuestreoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_LUGAR_MUESTREO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (tipoMuestraModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_MUESTRA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codMuestraModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MUESTRA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codAnalisisModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ANALISIS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fecAnalisisModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_ANALISIS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (tipoAnalisisModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_ANALISIS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codEjecAnalisisModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_EJEC_ANALISIS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codEstadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ESTADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (seleccionadaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SELECCIONADA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is added regardless of its Modified flag and always last, so its
        // placeholder is the final one bound below.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // Only an initial capacity; StringBuffer grows if the sentence turns out longer.
        StringBuffer strSentence = new StringBuffer(52
                + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CALIDAD_MUESTRAS_PREV(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Parameter position shared by all binds below; each block advances it only when the
        // matching block above appended a placeholder, so both sequences of checks must keep the
        // same column order and the same conditions.
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            if (nCalidadMuestrasPrevModified)
            {
                if (nCalidadMuestrasPrevNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nCalidadMuestrasPrev);
                }

                iIndex++;
            }

            if (nUsuarioModified)
            {
                if (nUsuarioNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nUsuario);
                }

                iIndex++;
            }

            if (fecHorActModified)
            {
                if (fecHorActNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    // Bound as a Timestamp built from the millisecond value, so the time of day
                    // held in the java.sql.Date is sent along with the date.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }

                iIndex++;
            }

            if (nEntregasPrevModified)
            {
                if (nEntregasPrevNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nEntregasPrev);
                }

                iIndex++;
            }

            if (codLugarMuestreoModified)
            {
                if (codLugarMuestreoNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codLugarMuestreo);
                }

                iIndex++;
            }

            if (tipoMuestraModified)
            {
                if (tipoMuestraNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, tipoMuestra);
                }

                iIndex++;
            }

            if (codMuestraModified)
            {
                if (codMuestraNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codMuestra);
                }

                iIndex++;
            }

            if (codAnalisisModified)
            {
                if (codAnalisisNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codAnalisis);
                }

                iIndex++;
            }

            if (fecAnalisisModified)
            {
                if (fecAnalisisNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,
                        new Timestamp(fecAnalisis.getTime()));
                }

                iIndex++;
            }

            if (tipoAnalisisModified)
            {
                if (tipoAnalisisNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, tipoAnalisis);
                }

                iIndex++;
            }

            if (codEjecAnalisisModified)
            {
                if (codEjecAnalisisNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codEjecAnalisis);
                }

                iIndex++;
            }

            if (codEstadoModified)
            {
                if (codEstadoNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codEstado);
                }

                iIndex++;
            }

            if (seleccionadaModified)
            {
                if (seleccionadaNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, seleccionada);
                }

                iIndex++;
            }

            // A new row starts at lock value 1 whatever optimistLock held before, and the field is
            // set to match before the statement runs.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            // If this throws, the finally block still closes the statement, resetModifiedFlags is
            // skipped so the Modified flags stay raised, and optimistLock already reads 1.
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }

        // Reached only after executeUpdate succeeded; from here on the object has no pending
        // changes.
        resetModifiedFlags();

        return true;
    }

    /**
     * Writes all fourteen columns with SQL_INSERT_ALL and ignores the Modified flags; columns
     * never set are sent as NULL because their Null flags start true. Unlike insert it does not
     * stamp FEC_HOR_ACT, so a timestamp that was never set is stored as NULL.
     */
    public boolean insertAll(final Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            // One fixed statement for every call, so fourteen parameters are bound each time
            // whichever fields were set.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // The bind order follows the column list in SQL_INSERT_ALL, not the order in which the
            // fields are declared; optimistLock, declared fourth, is bound last.
            if (nCalidadMuestrasPrevNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nCalidadMuestrasPrev);
            }

            iIndex++;

            if (nUsuarioNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nUsuario);
            }

            iIndex++;

            if (fecHorActNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }

            iIndex++;

            if (nEntregasPrevNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nEntregasPrev);
            }

            iIndex++;

            if (codLugarMuestreoNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codLugarMuestreo);
            }

            iIndex++;

            if (tipoMuestraNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, tipoMuestra);
            }

            iIndex++;

            if (codMuestraNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codMuestra);
            }

            iIndex++;

            if (codAnalisisNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codAnalisis);
            }

            iIndex++;

            if (fecAnalisisNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(fecAnalisis.getTime()));
            }

            iIndex++;

            if (tipoAnalisisNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, tipoAnalisis);
            }

            iIndex++;

            if (codEjecAnalisisNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codEjecAnalisis);
            }

            iIndex++;

            if (codEstadoNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codEstado);
            }

            iIndex++;

            if (seleccionadaNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, seleccionada);
            }

            iIndex++;
            // As in insert, OPTIMIST_LOCK is stored as 1 and the field is set to match before the
            // statement executes.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }

        resetModifiedFlags();

        return true;
    }

    /**
     * Writes the modified columns to the row whose key and OPTIMIST_LOCK equal the in-memory
     * values and moves the lock to its next value, returning true when done. If no row has that
     * key with that lock, GcgcCorruptedRegisterException is raised and the object is left as it
     * was.
     */
    public boolean update(final Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(258);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Default for the new lock value; it is replaced below before being bound.
        long lNextOptimistLock = 1L;

        // As in insert, the current time is stamped unless FEC_HOR_ACT was set explicitly, so each
        // update that does not set it refreshes it to the time of the call.
        if (!fecHorActModified)
        {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (nCalidadMuestrasPrevModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_CALIDAD_MUESTRAS_PREV");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUsuarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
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

        if (nEntregasPrevModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_ENTREGAS_PREV");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codLugarMuestreoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_LUGAR_MUESTREO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (tipoMuestraModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIPO_MUESTRA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codMuestraModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_MUESTRA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codAnalisisModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ANALISIS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecAnalisisModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_ANALISIS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (tipoAnalisisModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIPO_ANALISIS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codEjecAnalisisModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_EJEC_ANALISIS");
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

        if (seleccionadaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("SELECCIONADA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK=? is always appended last. After a load followed only by setCodEstado, the
        // list reads FEC_HOR_ACT=?,COD_ESTADO=?,OPTIMIST_LOCK=? after a leading space, giving
        // three SET placeholders plus two in the WHERE clause.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate)
        {
            // The WHERE clause takes the in-memory key and the lock value the row had when loaded,
            // which the last binds below supply.
            StringBuffer strSentence = new StringBuffer(92 + strSet.length());
            strSentence.append("UPDATE CENCMB_CALIDAD_MUESTRAS_PREV SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_CALIDAD_MUESTRAS_PREV=?");
            strSentence.append(" AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            // Same counter scheme as insert: the SET values are bound first in the order their
            // columns were appended, then the new lock, the key and the old lock.
            int iIndex = 1;

            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (nCalidadMuestrasPrevModified)
                {
                    if (nCalidadMuestrasPrevNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nCalidadMuestrasPrev);
                    }

                    iIndex++;
                }

                if (nUsuarioModified)
                {
                    if (nUsuarioNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nUsuario);
                    }

                    iIndex++;
                }

                if (fecHorActModified)
                {
                    if (fecHorActNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,
                            new Timestamp(fecHorAct.getTime()));
                    }

                    iIndex++;
                }

                if (nEntregasPrevModified)
                {
                    if (nEntregasPrevNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nEntregasPrev);
                    }

                    iIndex++;
                }

                if (codLugarMuestreoModified)
                {
                    if (codLugarMuestreoNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codLugarMuestreo);
                    }

                    iIndex++;
                }

                if (tipoMuestraModified)
                {
                    if (tipoMuestraNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, tipoMuestra);
                    }

                    iIndex++;
                }

                if (codMuestraModified)
                {
                    if (codMuestraNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codMuestra);
                    }

                    iIndex++;
                }

                if (codAnalisisModified)
                {
                    if (codAnalisisNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codAnalisis);
                    }

                    iIndex++;
                }

                if (fecAnalisisModified)
                {
                    if (fecAnalisisNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,
                            new Timestamp(fecAnalisis.getTime()));
                    }

                    iIndex++;
                }

                if (tipoAnalisisModified)
                {
                    if (tipoAnalisisNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, tipoAnalisis);
                    }

                    iIndex++;
                }

                if (codEjecAnalisisModified)
                {
                    if (codEjecAnalisisNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codEjecAnalisis);
                    }

                    iIndex++;
                }

                if (codEstadoModified)
                {
                    if (codEstadoNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codEstado);
                    }

                    iIndex++;
                }

                if (seleccionadaModified)
                {
                    if (seleccionadaNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, seleccionada);
                    }

                    iIndex++;
                }

                // The optimistic lock counter wraps back to 1 after 99
                if (optimistLock < 99L)
                {
                    lNextOptimistLock = optimistLock + 1L;
                }
                else
                {
                    lNextOptimistLock = 1L;
                }

                // With optimistLock at 5 this binds 6 as the new OPTIMIST_LOCK, then the key, then
                // 5 to match the stored row; these three binds must stay in this order to line up
                // with the end of the sentence.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, nCalidadMuestrasPrev);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // executeUpdate returns the number of rows changed; zero means no row had this key
                // with this lock, so the exception is thrown and, because the lines after the
                // finally block are skipped, the in-memory lock and Modified flags stay unchanged.
                if (psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENCMB_CALIDAD_MUESTRAS_PREV");
                }
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }

            // Only after a successful update does the object take the new lock, keeping it equal
            // to the stored value for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Removes the row that matches both the in-memory key and OPTIMIST_LOCK; a mismatch deletes
     * nothing and raises GcgcCorruptedRegisterException. The object keeps all its field values
     * afterwards.
     */
    public boolean delete(final Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nCalidadMuestrasPrev);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENCMB_CALIDAD_MUESTRAS_PREV");
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }

        // Raises every Modified flag so that inserting this object again writes all its columns;
        // the lock is not changed here because insert resets it to 1.
        setModifiedFlags();

        return true;
    }

    /**
     * Loads the row whose key equals _nCalidadMuestrasPrev, or returns null when the query yields
     * no row; only the first returned row is loaded.
     */
    public static CencmbCalidadMuestrasPrev read(final Connection _connection,
        final long _nCalidadMuestrasPrev) throws SQLException
    {
        CencmbCalidadMuestrasPrev refCencmbCalidadMuestrasPrev = new CencmbCalidadMuestrasPrev();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nCalidadMuestrasPrev);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next())
        {
            refCencmbCalidadMuestrasPrev.loadResultSet(rs);
        }
        else
        {
            refCencmbCalidadMuestrasPrev = null;
        }

        // Closing the statement also closes the ResultSet obtained from it, under the standard
        // JDBC rules.
        ps.close();

        return refCencmbCalidadMuestrasPrev;
    }

    /**
     * Fills every field from the current row of _rs by column name, so it works with any query
     * that selects all these columns, then clears the Modified flags so the object counts as
     * unchanged. The caller positions the cursor and stays responsible for closing the ResultSet.
     */
    public void loadResultSet(final ResultSet _rs) throws SQLException
    {
        nCalidadMuestrasPrev = _rs.getLong("N_CALIDAD_MUESTRAS_PREV");
        // wasNull has to be read immediately after the getter it refers to: getLong returns 0 for
        // NULL, and only wasNull separates that from a stored 0.
        nCalidadMuestrasPrevNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        // When the value exists, getDate is called a second time inside the branch and wasNull
        // below refers to that call; when it is NULL, wasNull refers to this first call, and both
        // give the right flag. The value is copied into a new Date from its millisecond count.
        if (_rs.getDate("FEC_HOR_ACT") != null)
        {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else
        {
            fecHorAct = null;
        }

        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nEntregasPrev = _rs.getLong("N_ENTREGAS_PREV");
        nEntregasPrevNull = _rs.wasNull();
        codLugarMuestreo = _rs.getString("COD_LUGAR_MUESTREO");
        codLugarMuestreoNull = _rs.wasNull();
        tipoMuestra = _rs.getString("TIPO_MUESTRA");
        tipoMuestraNull = _rs.wasNull();
        codMuestra = _rs.getString("COD_MUESTRA");
        codMuestraNull = _rs.wasNull();
        codAnalisis = _rs.getString("COD_ANALISIS");
        codAnalisisNull = _rs.wasNull();

        // Same double read and wasNull pattern as FEC_HOR_ACT above.
        if (_rs.getDate("FEC_ANALISIS") != null)
        {
            fecAnalisis = new Date(_rs.getDate("FEC_ANALISIS").getTime());
        }
        else
        {
            fecAnalisis = null;
        }

        fecAnalisisNull = _rs.wasNull();
        tipoAnalisis = _rs.getString("TIPO_ANALISIS");
        tipoAnalisisNull = _rs.wasNull();
        codEjecAnalisis = _rs.getString("COD_EJEC_ANALISIS");
        codEjecAnalisisNull = _rs.wasNull();
        codEstado = _rs.getString("COD_ESTADO");
        codEstadoNull = _rs.wasNull();
        seleccionada = _rs.getString("SELECCIONADA");
        seleccionadaNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with _where and _sort added as written and returns every matching row as a
     * loaded object in a Vector, which is empty when nothing matches. For example, _where
     * COD_ESTADO='X' and _sort FEC_ANALISIS DESC give SELECT * FROM CENCMB_CALIDAD_MUESTRAS_PREV
     * WHERE COD_ESTADO='X'  ORDER BY FEC_ANALISIS DESC; a null or blank argument leaves its clause
     * out.
     */
    public static Vector search(final Connection _connection,
        final String _where, final String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_CALIDAD_MUESTRAS_PREV ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            // _where must be a complete SQL condition over this table's columns; it is added
            // exactly as passed.
            query += ("WHERE " + _where + " ");
        }

        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            query += (" ORDER BY " + _sort + " ");
        }

        // Every row is loaded before returning and both the ResultSet and the statement are closed
        // here; searchIterator instead builds one object per next() call.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbCalidadMuestrasPreves = new Vector();

        while (ls_rs.next())
        {
            CencmbCalidadMuestrasPrev myCencmbCalidadMuestrasPrev = new CencmbCalidadMuestrasPrev();
            myCencmbCalidadMuestrasPrev.loadResultSet(ls_rs);
            myCencmbCalidadMuestrasPreves.addElement(myCencmbCalidadMuestrasPrev);
        }

        ls_rs.close();
        myStatement.close();

        return myCencmbCalidadMuestrasPreves;
    }

    /**
     * Builds the same query as search but returns an SQLIterator over the still-open ResultSet;
     * the caller must call close() on the iterator, which also closes the underlying statement.
     */
    public static ISQLIterator searchIterator(final Connection _connection,
        final String _where, final String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_CALIDAD_MUESTRAS_PREV ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += ("WHERE " + _where + " ");
        }

        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            query += (" ORDER BY " + _sort + " ");
        }

        // The statement is not closed here because it must stay open while the iterator reads from
        // its ResultSet.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbCalidadMuestrasPreves = new SQLIterator(ls_rs);

        return itCencmbCalidadMuestrasPreves;
    }

    /**
     * Returns the number of rows matching _where, or of the whole table when _where is null or
     * blank; COUNT(*) without GROUP BY yields exactly one row, so the single next() call lands on
     * it.
     */
    public static long countByCriteria(final Connection _connection,
        final String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_MUESTRAS_PREV ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += ("WHERE " + _where + " ");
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
     * Backs the public sum methods: _columnName is placed inside SUM(...) and read back through
     * the SUMATORY alias. When no row matches, SUM is NULL and getDouble returns 0, so the result
     * is 0.0 instead of an error.
     */
    private static double sumByCriteria(final Connection _connection,
        final String _where, final String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName
            + ") AS SUMATORY FROM CENCMB_CALIDAD_MUESTRAS_PREV ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory = (double) ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Runs _function over _columnName, as in SELECT MAX(COD_ESTADO) AS CALCULATION FROM ..., and
     * normalizes the single result: a BigDecimal becomes a Double, a Timestamp becomes a
     * java.sql.Date, any other type is returned as the driver gave it.
     */
    private static Object functionByCriteria(final Connection _connection,
        final String _where, final String _columnName, final String _function)
        throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName
            + ") AS CALCULATION FROM CENCMB_CALIDAD_MUESTRAS_PREV ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;

        // obj_result stays null when the query yields no row or the aggregate itself is NULL,
        // since getObject returns null for SQL NULL.
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal)
            {
                // doubleValue rounds a BigDecimal whose precision exceeds a double's, so very
                // large or very precise values may lose digits here.
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Returns MAX of the named column, typed as described for functionByCriteria; _columnName and
     * _where are placed into the SQL as given.
     */
    public static Object maxByCriteria(final Connection _connection,
        final String _where, final String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * MIN counterpart of maxByCriteria, with the same result types.
     */
    public static Object minByCriteria(final Connection _connection,
        final String _where, final String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Asks the default generator of SequenceGeneratorManager for a value of the sequence
     * CENCMB_SEQ_CAL_MUESTRAS_PREV, passing this class name and the given connection, and stores
     * it through the setter, so the key is marked modified and included by the next insert.
     */
    public void newId(final Connection _connection) throws SQLException
    {
        setNCalidadMuestrasPrev(SequenceGeneratorManager.getInstance()
            .getDefaultGenerator().getSequence("CENCMB_SEQ_CAL_MUESTRAS_PREV",
                getClass().getName(), _connection));
    }

    /**
     * Same as newId(Connection) but borrows a connection from the shared Pool and returns it in
     * the finally block, even when the sequence call throws.
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if (conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Reads one row ahead: ne holds whether rs is positioned on a row not yet returned, so hasNext
     * needs no database call.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator(final ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // The first row is fetched here, so an empty result makes hasNext false from the
            // start.
            ne = rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        @Override
        public Object next() throws SQLException
        {
            // With two rows, the constructor sets ne true; the first next loads row one and ne
            // stays true; the second loads row two and ne becomes false; a third call throws
            // NoSuchElementException.
            if (hasNext())
            {
                CencmbCalidadMuestrasPrev myCencmbCalidadMuestrasPrev = new CencmbCalidadMuestrasPrev();
                myCencmbCalidadMuestrasPrev.loadResultSet(rs);
                // Advancing has to come after loadResultSet, because loading reads the row the
                // cursor is on now.
                ne = rs.next();

                return myCencmbCalidadMuestrasPrev;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }

        @Override
        public void close() throws SQLException
        {
            // rs.getStatement() reaches the statement created in searchIterator, which nothing
            // else holds; closing it releases the query, and under JDBC rules it also closes rs.
            rs.getStatement().close();
            rs.close();
        }
    }
}
