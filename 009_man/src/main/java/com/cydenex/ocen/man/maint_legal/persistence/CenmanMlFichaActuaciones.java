/*
 * Maps one row of table CENMAN_ML_FICHA_ACTUACIONES, keyed by ID_ML_TIPO_ACTUACION, onto an object
 * that keeps a value, a null flag and a modified flag for each column. Setters mark columns as
 * modified. insert and update build their SQL from the modified columns only, while insertAll
 * writes every column, and loadResultSet fills all fields from a row and clears the modified
 * flags. OPTIMIST_LOCK works as a row version: inserts write 1, update and delete match the held
 * value and throw GcgcCorruptedRegisterException when no row matches, and a successful update
 * advances it. Static helpers run search, count, sum, max and min queries with caller-supplied
 * WHERE text, and newId takes the key from a database sequence.
 */
package com.cydenex.ocen.man.maint_legal.persistence;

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

/*****************************************************************************************
 * Object: CENMAN_ML_FICHA_ACTUACIONES
 *****************************************************************************************
 */

public class CenmanMlFichaActuaciones
{
    /**
     * Lists all 23 columns with 23 placeholders in a fixed order, and insertAll binds in exactly
     * this order. OPTIMIST_LOCK is the last placeholder here, although its field is declared after
     * updateUser, so a new column must be added both to this list and at the matching point in
     * insertAll.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_ML_FICHA_ACTUACIONES(ID_ML_TIPO_ACTUACION,ID_REGL_TIPO_EQUIPO,COD_ACTUACION,UPDATE_USER,UPDATE_DATE,CREATE_DATE,UPDATE_PROGRAM,ID_FORMULA_GAMA,ID_FORMULA_PER,ID_FORMULA_PER_CORR,ID_FORMULA_COMP,UND_PERIODO,UND_PERIODO_CORR,ID_FORMULA_CATEGORIA,ID_FOR_HORAS_EQ,ID_FOR_DIAS_RESTANTES,ID_FOR_PERIOD_INHIB,COD_ACTUACION_COMPRENDIDA,UND_PERIODO_INHIB,ID_FOR_DES_OT,COD_TIPO_ACTUACION,HORAS_ACTUACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the version held by this object match, so a row whose
     * OPTIMIST_LOCK has been advanced since it was loaded is left alone and delete reports zero
     * rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_ML_FICHA_ACTUACIONES WHERE ID_ML_TIPO_ACTUACION=? AND OPTIMIST_LOCK=?";
    /**
     * Looks up a row by key. read loads only the first row this query returns.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_ML_FICHA_ACTUACIONES WHERE ID_ML_TIPO_ACTUACION=?";
    /**
     * Each column is held as three fields: the value, a Null flag that records SQL NULL, and a
     * Modified flag that tells insert and update which columns to write. For long columns the Null
     * flag is the only way to tell NULL apart from a stored 0.
     */
    private long idMlTipoActuacion;
    /**
     * Null flags start true, so any column never set or loaded is written as NULL by insertAll,
     * and by insert once its Modified flag is set.
     */
    private boolean idMlTipoActuacionNull = true;
    /**
     * Modified flags start false, so a fresh object passed to insert writes only OPTIMIST_LOCK
     * until some setter is called.
     */
    private boolean idMlTipoActuacionModified = false;
    private long idReglTipoEquipo;
    private boolean idReglTipoEquipoNull = true;
    private boolean idReglTipoEquipoModified = false;
    private String codActuacion;
    private boolean codActuacionNull = true;
    private boolean codActuacionModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Row version. insert and update never add it to their lists of flagged columns: it is written
     * unconditionally, and update and delete use it to match the expected row.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /**
     * Held as java.sql.Date, but every write binds it as a Timestamp built from its milliseconds,
     * so any time part it carries is sent to the database.
     */
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private long idFormulaGama;
    private boolean idFormulaGamaNull = true;
    private boolean idFormulaGamaModified = false;
    private long idFormulaPer;
    private boolean idFormulaPerNull = true;
    private boolean idFormulaPerModified = false;
    private long idFormulaPerCorr;
    private boolean idFormulaPerCorrNull = true;
    private boolean idFormulaPerCorrModified = false;
    private long idFormulaComp;
    private boolean idFormulaCompNull = true;
    private boolean idFormulaCompModified = false;
    private String undPeriodo;
    private boolean undPeriodoNull = true;
    private boolean undPeriodoModified = false;
    private String undPeriodoCorr;
    private boolean undPeriodoCorrNull = true;
    private boolean undPeriodoCorrModified = false;
    private long idFormulaCategoria;
    private boolean idFormulaCategoriaNull = true;
    private boolean idFormulaCategoriaModified = false;
    private long idForHorasEq;
    private boolean idForHorasEqNull = true;
    private boolean idForHorasEqModified = false;
    private long idForDiasRestantes;
    private boolean idForDiasRestantesNull = true;
    private boolean idForDiasRestantesModified = false;
    private long idForPeriodInhib;
    private boolean idForPeriodInhibNull = true;
    private boolean idForPeriodInhibModified = false;
    private String codActuacionComprendida;
    private boolean codActuacionComprendidaNull = true;
    private boolean codActuacionComprendidaModified = false;
    private String undPeriodoInhib;
    private boolean undPeriodoInhibNull = true;
    private boolean undPeriodoInhibModified = false;
    private long idForDesOt;
    private boolean idForDesOtNull = true;
    private boolean idForDesOtModified = false;
    private String codTipoActuacion;
    private boolean codTipoActuacionNull = true;
    private boolean codTipoActuacionModified = false;
    private long horasActuacion;
    private boolean horasActuacionNull = true;
    private boolean horasActuacionModified = false;

    /********* Accessors **********/
    public long getIdMlTipoActuacion()
    {
        // Returns 0 when the column is NULL. Use isNullIdMlTipoActuacion to tell that case apart
        // from a real 0.
        return idMlTipoActuacion;
    }

    public void setIdMlTipoActuacion(long _idMlTipoActuacion)
    {
        // Any long, including 0, counts as a non-null value. Marking the column as modified makes
        // insert include it and update put it in the SET list.
        idMlTipoActuacion = _idMlTipoActuacion;
        idMlTipoActuacionModified = true;
        idMlTipoActuacionNull = false;
    }

    public void setNullIdMlTipoActuacion()
    {
        // Stores 0 but flags the column as NULL and modified, so the next insert or update writes
        // an explicit SQL NULL rather than skipping the column.
        idMlTipoActuacion = 0;
        idMlTipoActuacionModified = true;
        idMlTipoActuacionNull = true;
    }

    /**
     * Sums ID_ML_TIPO_ACTUACION over the rows matching _where. The where text is used verbatim,
     * and a null or blank _where sums the whole table.
     */
    public static double sumIdMlTipoActuacion(Connection _connection,String _where)
    throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_ML_TIPO_ACTUACION");
    }

    public boolean isNullIdMlTipoActuacion()
    {
        return idMlTipoActuacionNull;
    }

    public long getIdReglTipoEquipo()
    {
        // Reads 0 for a NULL column, like the other long getters; isNullIdReglTipoEquipo tells the
        // two apart.
        return idReglTipoEquipo;
    }

    public void setIdReglTipoEquipo(long _idReglTipoEquipo)
    {
        // Same pattern as every long setter: the value is stored, the column is flagged for
        // writing and its null flag is cleared.
        idReglTipoEquipo = _idReglTipoEquipo;
        idReglTipoEquipoModified = true;
        idReglTipoEquipoNull = false;
    }

    public void setNullIdReglTipoEquipo()
    {
        idReglTipoEquipo = 0;
        idReglTipoEquipoModified = true;
        idReglTipoEquipoNull = true;
    }

    public static double sumIdReglTipoEquipo(Connection _connection,String _where)
    throws SQLException
    {
        // Sums ID_REGL_TIPO_EQUIPO through sumByCriteria. When no row matches, the SQL result is
        // NULL and this returns 0.0.
        return sumByCriteria(_connection, _where, "ID_REGL_TIPO_EQUIPO");
    }

    public boolean isNullIdReglTipoEquipo()
    {
        return idReglTipoEquipoNull;
    }

    public String getCodActuacion()
    {
        // Maps both a Java null and the literal text "null" to "". For example, a stored value
        // "null" reads as "", so only isNullCodActuacion tells a real NULL apart from those
        // strings.
        if (codActuacion==null) return ""; 
         else if (codActuacion.equals("null")) return ""; 
         return codActuacion;
    }

    public void setCodActuacion(String _codActuacion)
    {
        // Stores the argument exactly as given. The null flag follows it, so setCodActuacion(null)
        // has the same effect as setNullCodActuacion.
        codActuacion = _codActuacion;
        codActuacionModified = true;
        codActuacionNull = (codActuacion==null);
    }

    public void setNullCodActuacion()
    {
        // Clears the value and flags the column so that insert and update bind Types.VARCHAR NULL
        // for it.
        codActuacion = null;
        codActuacionModified = true;
        codActuacionNull = true;
    }

    public boolean isNullCodActuacion()
    {
        return codActuacionNull;
    }

    public String getUpdateUser()
    {
        // Applies the same empty-string mapping as getCodActuacion: null and "null" both read as
        // "".
        if (updateUser==null) return ""; 
         else if (updateUser.equals("null")) return ""; 
         return updateUser;
    }

    public void setUpdateUser(String _updateUser)
    {
        // Stores the text unchanged; only a Java null marks the column as NULL, and an empty
        // string is written as given.
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser==null);
    }

    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    public long getOptimistLock()
    {
        // After a successful insert or insertAll this reads 1, and after a successful update it
        // reads the advanced version.
        return optimistLock;
    }

    public void setOptimistLock(long _optimistLock)
    {
        // insert, insertAll and update call this themselves. A caller who sets it by hand changes
        // which row version update and delete will match.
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

    public static double sumOptimistLock(Connection _connection,String _where)
    throws SQLException
    {
        // Sums OPTIMIST_LOCK over the matching rows through the shared sumByCriteria query.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public Date getUpdateDate()
    {
        // Returns null when the column is NULL, unlike the long getters, which return 0.
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate)
    {
        // Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it; the
        // null flag is taken from that helper's result, not from the argument.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    public void setUpdateDateExtended(Date _updateDate)
    {
        // Stores the given Date without the helper call, so whatever time of day it holds is kept
        // and later bound as a Timestamp.
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(Date _createDate)
    {
        // Same path as setUpdateDate: the value goes through simpleDateWithoutTime, and the null
        // flag follows the returned value.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    public void setCreateDateExtended(Date _createDate)
    {
        // Keeps the full Date as passed. Use this rather than setCreateDate when the time part
        // must reach the database.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    public String getUpdateProgram()
    {
        // Null and the literal "null" both read as ""; isNullUpdateProgram tells them apart.
        if (updateProgram==null) return ""; 
         else if (updateProgram.equals("null")) return ""; 
         return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram)
    {
        // A null argument marks the column as NULL; any other string, empty included, is written
        // as given.
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram==null);
    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    public long getIdFormulaGama()
    {
        return idFormulaGama;
    }

    public void setIdFormulaGama(long _idFormulaGama)
    {
        // Any long is accepted as a non-null value. setNullIdFormulaGama also stores 0, but flags
        // NULL, so the two lead to different SQL.
        idFormulaGama = _idFormulaGama;
        idFormulaGamaModified = true;
        idFormulaGamaNull = false;
    }

    public void setNullIdFormulaGama()
    {
        idFormulaGama = 0;
        idFormulaGamaModified = true;
        idFormulaGamaNull = true;
    }

    public static double sumIdFormulaGama(Connection _connection,String _where)
    throws SQLException
    {
        // Sums ID_FORMULA_GAMA over the matching rows; SQL NULL from an empty match comes back as
        // 0.0.
        return sumByCriteria(_connection, _where, "ID_FORMULA_GAMA");
    }

    public boolean isNullIdFormulaGama()
    {
        return idFormulaGamaNull;
    }

    public long getIdFormulaPer()
    {
        return idFormulaPer;
    }

    public void setIdFormulaPer(long _idFormulaPer)
    {
        // Stores the value and flags it for the next insert or update; no range is checked.
        idFormulaPer = _idFormulaPer;
        idFormulaPerModified = true;
        idFormulaPerNull = false;
    }

    public void setNullIdFormulaPer()
    {
        idFormulaPer = 0;
        idFormulaPerModified = true;
        idFormulaPerNull = true;
    }

    public static double sumIdFormulaPer(Connection _connection,String _where)
    throws SQLException
    {
        // Sums ID_FORMULA_PER through the shared aggregate helper with a fixed column name.
        return sumByCriteria(_connection, _where, "ID_FORMULA_PER");
    }

    public boolean isNullIdFormulaPer()
    {
        return idFormulaPerNull;
    }

    public long getIdFormulaPerCorr()
    {
        return idFormulaPerCorr;
    }

    public void setIdFormulaPerCorr(long _idFormulaPerCorr)
    {
        // Same long-setter pattern: the value is stored, the column is marked modified and
        // non-null.
        idFormulaPerCorr = _idFormulaPerCorr;
        idFormulaPerCorrModified = true;
        idFormulaPerCorrNull = false;
    }

    public void setNullIdFormulaPerCorr()
    {
        idFormulaPerCorr = 0;
        idFormulaPerCorrModified = true;
        idFormulaPerCorrNull = true;
    }

    public static double sumIdFormulaPerCorr(Connection _connection,String _where)
    throws SQLException
    {
        // Sums ID_FORMULA_PER_CORR over the rows matching the caller's WHERE text.
        return sumByCriteria(_connection, _where, "ID_FORMULA_PER_CORR");
    }

    public boolean isNullIdFormulaPerCorr()
    {
        return idFormulaPerCorrNull;
    }

    public long getIdFormulaComp()
    {
        return idFormulaComp;
    }

    public void setIdFormulaComp(long _idFormulaComp)
    {
        idFormulaComp = _idFormulaComp;
        idFormulaCompModified = true;
        idFormulaCompNull = false;
    }

    public void setNullIdFormulaComp()
    {
        idFormulaComp = 0;
        idFormulaCompModified = true;
        idFormulaCompNull = true;
    }

    public static double sumIdFormulaComp(Connection _connection,String _where)
    throws SQLException
    {
        // Sums ID_FORMULA_COMP; a null or whitespace-only _where adds up the whole table.
        return sumByCriteria(_connection, _where, "ID_FORMULA_COMP");
    }

    public boolean isNullIdFormulaComp()
    {
        return idFormulaCompNull;
    }

    public String getUndPeriodo()
    {
        // Returns "" for a NULL column and for the text "null"; otherwise returns the stored
        // string unchanged.
        if (undPeriodo==null) return ""; 
         else if (undPeriodo.equals("null")) return ""; 
         return undPeriodo;
    }

    public void setUndPeriodo(String _undPeriodo)
    {
        undPeriodo = _undPeriodo;
        undPeriodoModified = true;
        undPeriodoNull = (undPeriodo==null);
    }

    public void setNullUndPeriodo()
    {
        undPeriodo = null;
        undPeriodoModified = true;
        undPeriodoNull = true;
    }

    public boolean isNullUndPeriodo()
    {
        return undPeriodoNull;
    }

    public String getUndPeriodoCorr()
    {
        if (undPeriodoCorr==null) return ""; 
         else if (undPeriodoCorr.equals("null")) return ""; 
         return undPeriodoCorr;
    }

    public void setUndPeriodoCorr(String _undPeriodoCorr)
    {
        // A null argument flags the column as NULL; the column is marked for writing either way.
        undPeriodoCorr = _undPeriodoCorr;
        undPeriodoCorrModified = true;
        undPeriodoCorrNull = (undPeriodoCorr==null);
    }

    public void setNullUndPeriodoCorr()
    {
        undPeriodoCorr = null;
        undPeriodoCorrModified = true;
        undPeriodoCorrNull = true;
    }

    public boolean isNullUndPeriodoCorr()
    {
        return undPeriodoCorrNull;
    }

    public long getIdFormulaCategoria()
    {
        return idFormulaCategoria;
    }

    public void setIdFormulaCategoria(long _idFormulaCategoria)
    {
        idFormulaCategoria = _idFormulaCategoria;
        idFormulaCategoriaModified = true;
        idFormulaCategoriaNull = false;
    }

    public void setNullIdFormulaCategoria()
    {
        idFormulaCategoria = 0;
        idFormulaCategoriaModified = true;
        idFormulaCategoriaNull = true;
    }

    public static double sumIdFormulaCategoria(Connection _connection,String _where)
    throws SQLException
    {
        // Sums ID_FORMULA_CATEGORIA through sumByCriteria.
        return sumByCriteria(_connection, _where, "ID_FORMULA_CATEGORIA");
    }

    public boolean isNullIdFormulaCategoria()
    {
        return idFormulaCategoriaNull;
    }

    public long getIdForHorasEq()
    {
        return idForHorasEq;
    }

    public void setIdForHorasEq(long _idForHorasEq)
    {
        idForHorasEq = _idForHorasEq;
        idForHorasEqModified = true;
        idForHorasEqNull = false;
    }

    public void setNullIdForHorasEq()
    {
        idForHorasEq = 0;
        idForHorasEqModified = true;
        idForHorasEqNull = true;
    }

    public static double sumIdForHorasEq(Connection _connection,String _where)
    throws SQLException
    {
        // Sums ID_FOR_HORAS_EQ over the matching rows.
        return sumByCriteria(_connection, _where, "ID_FOR_HORAS_EQ");
    }

    public boolean isNullIdForHorasEq()
    {
        return idForHorasEqNull;
    }

    public long getIdForDiasRestantes()
    {
        return idForDiasRestantes;
    }

    public void setIdForDiasRestantes(long _idForDiasRestantes)
    {
        idForDiasRestantes = _idForDiasRestantes;
        idForDiasRestantesModified = true;
        idForDiasRestantesNull = false;
    }

    public void setNullIdForDiasRestantes()
    {
        idForDiasRestantes = 0;
        idForDiasRestantesModified = true;
        idForDiasRestantesNull = true;
    }

    public static double sumIdForDiasRestantes(Connection _connection,String _where)
    throws SQLException
    {
        // Sums ID_FOR_DIAS_RESTANTES over the matching rows; no matching row yields 0.0.
        return sumByCriteria(_connection, _where, "ID_FOR_DIAS_RESTANTES");
    }

    public boolean isNullIdForDiasRestantes()
    {
        return idForDiasRestantesNull;
    }

    public long getIdForPeriodInhib()
    {
        return idForPeriodInhib;
    }

    public void setIdForPeriodInhib(long _idForPeriodInhib)
    {
        idForPeriodInhib = _idForPeriodInhib;
        idForPeriodInhibModified = true;
        idForPeriodInhibNull = false;
    }

    public void setNullIdForPeriodInhib()
    {
        idForPeriodInhib = 0;
        idForPeriodInhibModified = true;
        idForPeriodInhibNull = true;
    }

    public static double sumIdForPeriodInhib(Connection _connection,String _where)
    throws SQLException
    {
        // Sums ID_FOR_PERIOD_INHIB through the shared helper.
        return sumByCriteria(_connection, _where, "ID_FOR_PERIOD_INHIB");
    }

    public boolean isNullIdForPeriodInhib()
    {
        return idForPeriodInhibNull;
    }

    public String getCodActuacionComprendida()
    {
        // Null and "null" both come back as "", so callers that need to detect NULL must use
        // isNullCodActuacionComprendida.
        if (codActuacionComprendida==null) return ""; 
         else if (codActuacionComprendida.equals("null")) return ""; 
         return codActuacionComprendida;
    }

    public void setCodActuacionComprendida(String _codActuacionComprendida)
    {
        codActuacionComprendida = _codActuacionComprendida;
        codActuacionComprendidaModified = true;
        codActuacionComprendidaNull = (codActuacionComprendida==null);
    }

    public void setNullCodActuacionComprendida()
    {
        codActuacionComprendida = null;
        codActuacionComprendidaModified = true;
        codActuacionComprendidaNull = true;
    }

    public boolean isNullCodActuacionComprendida()
    {
        return codActuacionComprendidaNull;
    }

    public String getUndPeriodoInhib()
    {
        // Same empty-string mapping as the other string getters.
        if (undPeriodoInhib==null) return ""; 
         else if (undPeriodoInhib.equals("null")) return ""; 
         return undPeriodoInhib;
    }

    public void setUndPeriodoInhib(String _undPeriodoInhib)
    {
        undPeriodoInhib = _undPeriodoInhib;
        undPeriodoInhibModified = true;
        undPeriodoInhibNull = (undPeriodoInhib==null);
    }

    public void setNullUndPeriodoInhib()
    {
        undPeriodoInhib = null;
        undPeriodoInhibModified = true;
        undPeriodoInhibNull = true;
    }

    public boolean isNullUndPeriodoInhib()
    {
        return undPeriodoInhibNull;
    }

    public long getIdForDesOt()
    {
        return idForDesOt;
    }

    public void setIdForDesOt(long _idForDesOt)
    {
        idForDesOt = _idForDesOt;
        idForDesOtModified = true;
        idForDesOtNull = false;
    }

    public void setNullIdForDesOt()
    {
        idForDesOt = 0;
        idForDesOtModified = true;
        idForDesOtNull = true;
    }

    public static double sumIdForDesOt(Connection _connection,String _where)
    throws SQLException
    {
        // Sums ID_FOR_DES_OT over the matching rows.
        return sumByCriteria(_connection, _where, "ID_FOR_DES_OT");
    }

    public boolean isNullIdForDesOt()
    {
        return idForDesOtNull;
    }

    public String getCodTipoActuacion()
    {
        // Returns "" for null or "null", otherwise the stored code.
        if (codTipoActuacion==null) return ""; 
         else if (codTipoActuacion.equals("null")) return ""; 
         return codTipoActuacion;
    }

    public void setCodTipoActuacion(String _codTipoActuacion)
    {
        codTipoActuacion = _codTipoActuacion;
        codTipoActuacionModified = true;
        codTipoActuacionNull = (codTipoActuacion==null);
    }

    public void setNullCodTipoActuacion()
    {
        codTipoActuacion = null;
        codTipoActuacionModified = true;
        codTipoActuacionNull = true;
    }

    public boolean isNullCodTipoActuacion()
    {
        return codTipoActuacionNull;
    }

    public long getHorasActuacion()
    {
        return horasActuacion;
    }

    public void setHorasActuacion(long _horasActuacion)
    {
        // Stored as a whole long, so fractions of hours cannot be held in this field.
        horasActuacion = _horasActuacion;
        horasActuacionModified = true;
        horasActuacionNull = false;
    }

    public void setNullHorasActuacion()
    {
        horasActuacion = 0;
        horasActuacionModified = true;
        horasActuacionNull = true;
    }

    public static double sumHorasActuacion(Connection _connection,String _where)
    throws SQLException
    {
        // Sums HORAS_ACTUACION over the matching rows; for example, two rows holding 3 and 5 give
        // 8.0.
        return sumByCriteria(_connection, _where, "HORAS_ACTUACION");
    }

    public boolean isNullHorasActuacion()
    {
        return horasActuacionNull;
    }

    /********* copy any row **********/
    public CenmanMlFichaActuaciones copy()
    {
        // Builds a separate object and copies each column through its setter or setNull method, so
        // every column of the copy ends up flagged as modified. Inserting a copy therefore writes
        // all 22 data columns.
        CenmanMlFichaActuaciones newObj = new CenmanMlFichaActuaciones();
        if (idMlTipoActuacionNull) newObj.setNullIdMlTipoActuacion(); else newObj.setIdMlTipoActuacion(getIdMlTipoActuacion());
        if (idReglTipoEquipoNull) newObj.setNullIdReglTipoEquipo(); else newObj.setIdReglTipoEquipo(getIdReglTipoEquipo());
        // Copies through the getter, so a source string "null" arrives in the copy as "", a
        // non-null empty string, not as NULL.
        if (codActuacionNull) newObj.setNullCodActuacion(); else newObj.setCodActuacion(getCodActuacion());
        if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
        // The version is copied too, so the copy can update or delete the same row version as the
        // source.
        if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
        // Uses setUpdateDate rather than setUpdateDateExtended, so the copied date passes through
        // simpleDateWithoutTime.
        if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
        // Same path for CREATE_DATE: the value goes through setCreateDate and its helper call.
        if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
        if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
        if (idFormulaGamaNull) newObj.setNullIdFormulaGama(); else newObj.setIdFormulaGama(getIdFormulaGama());
        if (idFormulaPerNull) newObj.setNullIdFormulaPer(); else newObj.setIdFormulaPer(getIdFormulaPer());
        if (idFormulaPerCorrNull) newObj.setNullIdFormulaPerCorr(); else newObj.setIdFormulaPerCorr(getIdFormulaPerCorr());
        if (idFormulaCompNull) newObj.setNullIdFormulaComp(); else newObj.setIdFormulaComp(getIdFormulaComp());
        if (undPeriodoNull) newObj.setNullUndPeriodo(); else newObj.setUndPeriodo(getUndPeriodo());
        if (undPeriodoCorrNull) newObj.setNullUndPeriodoCorr(); else newObj.setUndPeriodoCorr(getUndPeriodoCorr());
        if (idFormulaCategoriaNull) newObj.setNullIdFormulaCategoria(); else newObj.setIdFormulaCategoria(getIdFormulaCategoria());
        if (idForHorasEqNull) newObj.setNullIdForHorasEq(); else newObj.setIdForHorasEq(getIdForHorasEq());
        if (idForDiasRestantesNull) newObj.setNullIdForDiasRestantes(); else newObj.setIdForDiasRestantes(getIdForDiasRestantes());
        if (idForPeriodInhibNull) newObj.setNullIdForPeriodInhib(); else newObj.setIdForPeriodInhib(getIdForPeriodInhib());
        if (codActuacionComprendidaNull) newObj.setNullCodActuacionComprendida(); else newObj.setCodActuacionComprendida(getCodActuacionComprendida());
        if (undPeriodoInhibNull) newObj.setNullUndPeriodoInhib(); else newObj.setUndPeriodoInhib(getUndPeriodoInhib());
        if (idForDesOtNull) newObj.setNullIdForDesOt(); else newObj.setIdForDesOt(getIdForDesOt());
        if (codTipoActuacionNull) newObj.setNullCodTipoActuacion(); else newObj.setCodTipoActuacion(getCodTipoActuacion());
        if (horasActuacionNull) newObj.setNullHorasActuacion(); else newObj.setHorasActuacion(getHorasActuacion());
        // The copy is not stored anywhere; the caller decides whether to insert or discard it.
        return newObj;
    }

    /**
     * Clears every pending change. It is called after a successful insert, insertAll or update and
     * at the end of loadResultSet, so the object then matches the row.
     */
    protected void resetModifiedFlags()
    {
        idMlTipoActuacionModified = false;
        idReglTipoEquipoModified = false;
        codActuacionModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        updateDateModified = false;
        createDateModified = false;
        updateProgramModified = false;
        idFormulaGamaModified = false;
        idFormulaPerModified = false;
        idFormulaPerCorrModified = false;
        idFormulaCompModified = false;
        undPeriodoModified = false;
        undPeriodoCorrModified = false;
        idFormulaCategoriaModified = false;
        idForHorasEqModified = false;
        idForDiasRestantesModified = false;
        idForPeriodInhibModified = false;
        codActuacionComprendidaModified = false;
        undPeriodoInhibModified = false;
        idForDesOtModified = false;
        codTipoActuacionModified = false;
        horasActuacionModified = false;
    }

    /**
     * Flags every column for writing. delete calls it, so a later insert on the same object writes
     * all columns, with NULL for those whose null flag is set.
     */
    protected void setModifiedFlags()
    {
        idMlTipoActuacionModified = true;
        idReglTipoEquipoModified = true;
        codActuacionModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        updateDateModified = true;
        createDateModified = true;
        updateProgramModified = true;
        idFormulaGamaModified = true;
        idFormulaPerModified = true;
        idFormulaPerCorrModified = true;
        idFormulaCompModified = true;
        undPeriodoModified = true;
        undPeriodoCorrModified = true;
        idFormulaCategoriaModified = true;
        idForHorasEqModified = true;
        idForDiasRestantesModified = true;
        idForPeriodInhibModified = true;
        codActuacionComprendidaModified = true;
        undPeriodoInhibModified = true;
        idForDesOtModified = true;
        codTipoActuacionModified = true;
        horasActuacionModified = true;
    }

    /******************* INSERT ********************/
    public boolean insert(Connection _connection) throws SQLException
    {
        // The column list and the placeholder list are built in step, so the n-th quoted name
        // always pairs with the n-th question mark.
        StringBuffer strColumns = new StringBuffer(434);
        StringBuffer strValues = new StringBuffer(69);
        // Separator written before each item: a space before the first, then a comma. With the key
        // and COD_ACTUACION modified, the columns become '
        // "ID_ML_TIPO_ACTUACION","COD_ACTUACION","OPTIMIST_LOCK"' and the values become ' ?,?,?'.
        char cFirstTime = ' ';
        // Only flagged columns are named, so columns that are not flagged are left out and take
        // whatever default the table gives them.
        if (idMlTipoActuacionModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_ML_TIPO_ACTUACION");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (idReglTipoEquipoModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_REGL_TIPO_EQUIPO");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (codActuacionModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("COD_ACTUACION");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (updateUserModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UPDATE_USER");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (updateDateModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UPDATE_DATE");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (createDateModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("CREATE_DATE");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (updateProgramModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UPDATE_PROGRAM");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (idFormulaGamaModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_FORMULA_GAMA");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (idFormulaPerModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_FORMULA_PER");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (idFormulaPerCorrModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_FORMULA_PER_CORR");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (idFormulaCompModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_FORMULA_COMP");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (undPeriodoModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UND_PERIODO");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (undPeriodoCorrModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UND_PERIODO_CORR");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (idFormulaCategoriaModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_FORMULA_CATEGORIA");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (idForHorasEqModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_FOR_HORAS_EQ");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (idForDiasRestantesModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_FOR_DIAS_RESTANTES");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (idForPeriodInhibModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_FOR_PERIOD_INHIB");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (codActuacionComprendidaModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("COD_ACTUACION_COMPRENDIDA");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (undPeriodoInhibModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UND_PERIODO_INHIB");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (idForDesOtModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_FOR_DES_OT");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (codTipoActuacionModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("COD_TIPO_ACTUACION");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        if (horasActuacionModified)
        {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("HORAS_ACTUACION");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally, so the list is never empty. An object with
        // nothing modified still produces INSERT ... ( "OPTIMIST_LOCK") VALUES ( ?).
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // Wraps the two lists into the final INSERT text.
        StringBuffer strSentence = new StringBuffer(51+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_ML_FICHA_ACTUACIONES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // A 1-based JDBC parameter counter. It advances only for flagged columns, in the same
        // order as the column list above, and that order must stay identical for the values to
        // land in the right columns.
        int iIndex = 1;
        try
        {
        ps = _connection.prepareStatement(strSentence.toString());
        // Binds values in the same sequence as the column loop. A NULL column gets setNull with
        // its SQL type, and any other column gets its typed value.
        if (idMlTipoActuacionModified)
        {
          if (idMlTipoActuacionNull)
          { ps.setNull(iIndex,Types.NUMERIC);}
          else { ps.setLong(iIndex,idMlTipoActuacion);}
          iIndex = iIndex + 1;
        }
        if (idReglTipoEquipoModified)
        {
          if (idReglTipoEquipoNull)
          { ps.setNull(iIndex,Types.NUMERIC);}
          else { ps.setLong(iIndex,idReglTipoEquipo);}
          iIndex = iIndex + 1;
        }
        if (codActuacionModified)
        {
          if (codActuacionNull)
          { ps.setNull(iIndex,Types.VARCHAR);}
          else { ps.setString(iIndex,codActuacion);}
          iIndex = iIndex + 1;
        }
        if (updateUserModified)
        {
          if (updateUserNull)
          { ps.setNull(iIndex,Types.VARCHAR);}
          else { ps.setString(iIndex,updateUser);}
          iIndex = iIndex + 1;
        }
        if (updateDateModified)
        {
          // A null date is bound as Types.DATE; a non-null one is sent as a Timestamp with the
          // same milliseconds.
          if (updateDateNull)
          { ps.setNull(iIndex,Types.DATE);}
          else { ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));}
          iIndex = iIndex + 1;
        }
        if (createDateModified)
        {
          if (createDateNull)
          { ps.setNull(iIndex,Types.DATE);}
          else { ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));}
          iIndex = iIndex + 1;
        }
        if (updateProgramModified)
        {
          if (updateProgramNull)
          { ps.setNull(iIndex,Types.VARCHAR);}
          else { ps.setString(iIndex,updateProgram);}
          iIndex = iIndex + 1;
        }
        if (idFormulaGamaModified)
        {
          if (idFormulaGamaNull)
          { ps.setNull(iIndex,Types.NUMERIC);}
          else { ps.setLong(iIndex,idFormulaGama);}
          iIndex = iIndex + 1;
        }
        if (idFormulaPerModified)
        {
          if (idFormulaPerNull)
          { ps.setNull(iIndex,Types.NUMERIC);}
          else { ps.setLong(iIndex,idFormulaPer);}
          iIndex = iIndex + 1;
        }
        if (idFormulaPerCorrModified)
        {
          if (idFormulaPerCorrNull)
          { ps.setNull(iIndex,Types.NUMERIC);}
          else { ps.setLong(iIndex,idFormulaPerCorr);}
          iIndex = iIndex + 1;
        }
        if (idFormulaCompModified)
        {
          if (idFormulaCompNull)
          { ps.setNull(iIndex,Types.NUMERIC);}
          else { ps.setLong(iIndex,idFormulaComp);}
          iIndex = iIndex + 1;
        }
        if (undPeriodoModified)
        {
          if (undPeriodoNull)
          { ps.setNull(iIndex,Types.VARCHAR);}
          else { ps.setString(iIndex,undPeriodo);}
          iIndex = iIndex + 1;
        }
        if (undPeriodoCorrModified)
        {
          if (undPeriodoCorrNull)
          { ps.setNull(iIndex,Types.VARCHAR);}
          else { ps.setString(iIndex,undPeriodoCorr);}
          iIndex = iIndex + 1;
        }
        if (idFormulaCategoriaModified)
        {
          if (idFormulaCategoriaNull)
          { ps.setNull(iIndex,Types.NUMERIC);}
          else { ps.setLong(iIndex,idFormulaCategoria);}
          iIndex = iIndex + 1;
        }
        if (idForHorasEqModified)
        {
          if (idForHorasEqNull)
          { ps.setNull(iIndex,Types.NUMERIC);}
          else { ps.setLong(iIndex,idForHorasEq);}
          iIndex = iIndex + 1;
        }
        if (idForDiasRestantesModified)
        {
          if (idForDiasRestantesNull)
          { ps.setNull(iIndex,Types.NUMERIC);}
          else { ps.setLong(iIndex,idForDiasRestantes);}
          iIndex = iIndex + 1;
        }
        if (idForPeriodInhibModified)
        {
          if (idForPeriodInhibNull)
          { ps.setNull(iIndex,Types.NUMERIC);}
          else { ps.setLong(iIndex,idForPeriodInhib);}
          iIndex = iIndex + 1;
        }
        if (codActuacionComprendidaModified)
        {
          if (codActuacionComprendidaNull)
          { ps.setNull(iIndex,Types.VARCHAR);}
          else { ps.setString(iIndex,codActuacionComprendida);}
          iIndex = iIndex + 1;
        }
        if (undPeriodoInhibModified)
        {
          if (undPeriodoInhibNull)
          { ps.setNull(iIndex,Types.VARCHAR);}
          else { ps.setString(iIndex,undPeriodoInhib);}
          iIndex = iIndex + 1;
        }
        if (idForDesOtModified)
        {
          if (idForDesOtNull)
          { ps.setNull(iIndex,Types.NUMERIC);}
          else { ps.setLong(iIndex,idForDesOt);}
          iIndex = iIndex + 1;
        }
        if (codTipoActuacionModified)
        {
          if (codTipoActuacionNull)
          { ps.setNull(iIndex,Types.VARCHAR);}
          else { ps.setString(iIndex,codTipoActuacion);}
          iIndex = iIndex + 1;
        }
        if (horasActuacionModified)
        {
          if (horasActuacionNull)
          { ps.setNull(iIndex,Types.NUMERIC);}
          else { ps.setLong(iIndex,horasActuacion);}
          iIndex = iIndex + 1;
        }
        // The last placeholder is always OPTIMIST_LOCK, and a new row starts at version 1.
        ps.setLong(iIndex,1);
        // The field is set to 1 before the statement runs. If executeUpdate throws, the field
        // keeps 1 and the modified flags are not reset.
        setOptimistLock(1);
        ps.executeUpdate();
        }
        finally
        {
        // The statement is closed whether the insert succeeded or threw.
        if (ps != null) ps.close();
        }
        // Reached only after success, so a failed insert leaves the same columns flagged for a
        // retry.
        resetModifiedFlags();
        // Always returns true; any failure surfaces as SQLException instead.
        return true;
    }

    /**************** INSERT (all columns) *******************/
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
        // Ignores the modified flags and binds all 23 parameters. Fields never set still have
        // their null flag true and are written as NULL.
        ps = _connection.prepareStatement(SQL_INSERT_ALL);
        // Parameter 1 is the key. The order of the remaining bindings must follow SQL_INSERT_ALL
        // column by column.
        if (idMlTipoActuacionNull)
        { ps.setNull(iIndex,Types.NUMERIC);}
        else { ps.setLong(iIndex,idMlTipoActuacion);}
        iIndex = iIndex + 1;
        if (idReglTipoEquipoNull)
        { ps.setNull(iIndex,Types.NUMERIC);}
        else { ps.setLong(iIndex,idReglTipoEquipo);}
        iIndex = iIndex + 1;
        if (codActuacionNull)
        { ps.setNull(iIndex,Types.VARCHAR);}
        else { ps.setString(iIndex,codActuacion);}
        iIndex = iIndex + 1;
        if (updateUserNull)
        { ps.setNull(iIndex,Types.VARCHAR);}
        else { ps.setString(iIndex,updateUser);}
        iIndex = iIndex + 1;
        // Dates use Types.DATE for NULL and a Timestamp from the held milliseconds otherwise, the
        // same as in insert.
        if (updateDateNull)
        { ps.setNull(iIndex,Types.DATE);}
        else { ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));}
        iIndex = iIndex + 1;
        if (createDateNull)
        { ps.setNull(iIndex,Types.DATE);}
        else { ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));}
        iIndex = iIndex + 1;
        if (updateProgramNull)
        { ps.setNull(iIndex,Types.VARCHAR);}
        else { ps.setString(iIndex,updateProgram);}
        iIndex = iIndex + 1;
        if (idFormulaGamaNull)
        { ps.setNull(iIndex,Types.NUMERIC);}
        else { ps.setLong(iIndex,idFormulaGama);}
        iIndex = iIndex + 1;
        if (idFormulaPerNull)
        { ps.setNull(iIndex,Types.NUMERIC);}
        else { ps.setLong(iIndex,idFormulaPer);}
        iIndex = iIndex + 1;
        if (idFormulaPerCorrNull)
        { ps.setNull(iIndex,Types.NUMERIC);}
        else { ps.setLong(iIndex,idFormulaPerCorr);}
        iIndex = iIndex + 1;
        if (idFormulaCompNull)
        { ps.setNull(iIndex,Types.NUMERIC);}
        else { ps.setLong(iIndex,idFormulaComp);}
        iIndex = iIndex + 1;
        if (undPeriodoNull)
        { ps.setNull(iIndex,Types.VARCHAR);}
        else { ps.setString(iIndex,undPeriodo);}
        iIndex = iIndex + 1;
        if (undPeriodoCorrNull)
        { ps.setNull(iIndex,Types.VARCHAR);}
        else { ps.setString(iIndex,undPeriodoCorr);}
        iIndex = iIndex + 1;
        if (idFormulaCategoriaNull)
        { ps.setNull(iIndex,Types.NUMERIC);}
        else { ps.setLong(iIndex,idFormulaCategoria);}
        iIndex = iIndex + 1;
        if (idForHorasEqNull)
        { ps.setNull(iIndex,Types.NUMERIC);}
        else { ps.setLong(iIndex,idForHorasEq);}
        iIndex = iIndex + 1;
        if (idForDiasRestantesNull)
        { ps.setNull(iIndex,Types.NUMERIC);}
        else { ps.setLong(iIndex,idForDiasRestantes);}
        iIndex = iIndex + 1;
        if (idForPeriodInhibNull)
        { ps.setNull(iIndex,Types.NUMERIC);}
        else { ps.setLong(iIndex,idForPeriodInhib);}
        iIndex = iIndex + 1;
        if (codActuacionComprendidaNull)
        { ps.setNull(iIndex,Types.VARCHAR);}
        else { ps.setString(iIndex,codActuacionComprendida);}
        iIndex = iIndex + 1;
        if (undPeriodoInhibNull)
        { ps.setNull(iIndex,Types.VARCHAR);}
        else { ps.setString(iIndex,undPeriodoInhib);}
        iIndex = iIndex + 1;
        if (idForDesOtNull)
        { ps.setNull(iIndex,Types.NUMERIC);}
        else { ps.setLong(iIndex,idForDesOt);}
        iIndex = iIndex + 1;
        if (codTipoActuacionNull)
        { ps.setNull(iIndex,Types.VARCHAR);}
        else { ps.setString(iIndex,codTipoActuacion);}
        iIndex = iIndex + 1;
        if (horasActuacionNull)
        { ps.setNull(iIndex,Types.NUMERIC);}
        else { ps.setLong(iIndex,horasActuacion);}
        iIndex = iIndex + 1;
        // iIndex is 23 here, the OPTIMIST_LOCK placeholder, which is set to version 1.
        ps.setLong(iIndex,1);
        setOptimistLock(1);
        ps.executeUpdate();
        }
        finally
        {
        if (ps != null) ps.close();
        }
        // Clears the flags only when executeUpdate returned normally.
        resetModifiedFlags();
        return true;
    }

    /******************* UPDATE ********************/
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
    {
        // The SET list holds the flagged columns plus OPTIMIST_LOCK. Names are not quoted here,
        // unlike in insert.
        StringBuffer strSet = new StringBuffer(480);
        char cFirstTime = ' ';
        // Becomes true only when some data column is flagged; OPTIMIST_LOCK alone does not count.
        boolean hasColumnToUpdate = false;
        // Starts at 1, which is the value kept when the current version is 99 or more.
        long lNextOptimistLock = 1L;
        // Each flagged column adds "NAME=?" with the same space-then-comma separator as insert.
        if (idMlTipoActuacionModified)
        {
        strSet.append(cFirstTime);
        strSet.append("ID_ML_TIPO_ACTUACION");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (idReglTipoEquipoModified)
        {
        strSet.append(cFirstTime);
        strSet.append("ID_REGL_TIPO_EQUIPO");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (codActuacionModified)
        {
        strSet.append(cFirstTime);
        strSet.append("COD_ACTUACION");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (updateUserModified)
        {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_USER");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (updateDateModified)
        {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_DATE");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (createDateModified)
        {
        strSet.append(cFirstTime);
        strSet.append("CREATE_DATE");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (updateProgramModified)
        {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_PROGRAM");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (idFormulaGamaModified)
        {
        strSet.append(cFirstTime);
        strSet.append("ID_FORMULA_GAMA");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (idFormulaPerModified)
        {
        strSet.append(cFirstTime);
        strSet.append("ID_FORMULA_PER");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (idFormulaPerCorrModified)
        {
        strSet.append(cFirstTime);
        strSet.append("ID_FORMULA_PER_CORR");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (idFormulaCompModified)
        {
        strSet.append(cFirstTime);
        strSet.append("ID_FORMULA_COMP");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (undPeriodoModified)
        {
        strSet.append(cFirstTime);
        strSet.append("UND_PERIODO");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (undPeriodoCorrModified)
        {
        strSet.append(cFirstTime);
        strSet.append("UND_PERIODO_CORR");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (idFormulaCategoriaModified)
        {
        strSet.append(cFirstTime);
        strSet.append("ID_FORMULA_CATEGORIA");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (idForHorasEqModified)
        {
        strSet.append(cFirstTime);
        strSet.append("ID_FOR_HORAS_EQ");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (idForDiasRestantesModified)
        {
        strSet.append(cFirstTime);
        strSet.append("ID_FOR_DIAS_RESTANTES");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (idForPeriodInhibModified)
        {
        strSet.append(cFirstTime);
        strSet.append("ID_FOR_PERIOD_INHIB");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (codActuacionComprendidaModified)
        {
        strSet.append(cFirstTime);
        strSet.append("COD_ACTUACION_COMPRENDIDA");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (undPeriodoInhibModified)
        {
        strSet.append(cFirstTime);
        strSet.append("UND_PERIODO_INHIB");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (idForDesOtModified)
        {
        strSet.append(cFirstTime);
        strSet.append("ID_FOR_DES_OT");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (codTipoActuacionModified)
        {
        strSet.append(cFirstTime);
        strSet.append("COD_TIPO_ACTUACION");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        if (horasActuacionModified)
        {
        strSet.append(cFirstTime);
        strSet.append("HORAS_ACTUACION");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
        // The version column always closes the SET list, so every executed update also advances
        // OPTIMIST_LOCK.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no flagged columns the whole statement is skipped: nothing reaches the database,
        // the version stays as it is, and the method still returns true.
        if (hasColumnToUpdate)
        {
        StringBuffer strSentence = new StringBuffer(88+strSet.length());
        strSentence.append("UPDATE CENMAN_ML_FICHA_ACTUACIONES SET ");
        strSentence.append(strSet);
        // Matches on the key and on the version held now, so the update applies only if no other
        // write has changed OPTIMIST_LOCK since this object read or wrote it.
        strSentence.append(" WHERE ID_ML_TIPO_ACTUACION=? AND OPTIMIST_LOCK=?");
        PreparedStatement psUpdate = null;
        int iIndex = 1;
        try
        {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        // Binds the SET values in the same order the SET list was built, advancing iIndex only for
        // flagged columns.
        if (idMlTipoActuacionModified)
        {
          if (idMlTipoActuacionNull)
          { psUpdate.setNull(iIndex,Types.NUMERIC);}
          else { psUpdate.setLong(iIndex,idMlTipoActuacion);}
          iIndex = iIndex + 1;
        }
        if (idReglTipoEquipoModified)
        {
          if (idReglTipoEquipoNull)
          { psUpdate.setNull(iIndex,Types.NUMERIC);}
          else { psUpdate.setLong(iIndex,idReglTipoEquipo);}
          iIndex = iIndex + 1;
        }
        if (codActuacionModified)
        {
          if (codActuacionNull)
          { psUpdate.setNull(iIndex,Types.VARCHAR);}
          else { psUpdate.setString(iIndex,codActuacion);}
          iIndex = iIndex + 1;
        }
        if (updateUserModified)
        {
          if (updateUserNull)
          { psUpdate.setNull(iIndex,Types.VARCHAR);}
          else { psUpdate.setString(iIndex,updateUser);}
          iIndex = iIndex + 1;
        }
        if (updateDateModified)
        {
          if (updateDateNull)
          { psUpdate.setNull(iIndex,Types.DATE);}
          else { psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));}
          iIndex = iIndex + 1;
        }
        if (createDateModified)
        {
          if (createDateNull)
          { psUpdate.setNull(iIndex,Types.DATE);}
          else { psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));}
          iIndex = iIndex + 1;
        }
        if (updateProgramModified)
        {
          if (updateProgramNull)
          { psUpdate.setNull(iIndex,Types.VARCHAR);}
          else { psUpdate.setString(iIndex,updateProgram);}
          iIndex = iIndex + 1;
        }
        if (idFormulaGamaModified)
        {
          if (idFormulaGamaNull)
          { psUpdate.setNull(iIndex,Types.NUMERIC);}
          else { psUpdate.setLong(iIndex,idFormulaGama);}
          iIndex = iIndex + 1;
        }
        if (idFormulaPerModified)
        {
          if (idFormulaPerNull)
          { psUpdate.setNull(iIndex,Types.NUMERIC);}
          else { psUpdate.setLong(iIndex,idFormulaPer);}
          iIndex = iIndex + 1;
        }
        if (idFormulaPerCorrModified)
        {
          if (idFormulaPerCorrNull)
          { psUpdate.setNull(iIndex,Types.NUMERIC);}
          else { psUpdate.setLong(iIndex,idFormulaPerCorr);}
          iIndex = iIndex + 1;
        }
        if (idFormulaCompModified)
        {
          if (idFormulaCompNull)
          { psUpdate.setNull(iIndex,Types.NUMERIC);}
          else { psUpdate.setLong(iIndex,idFormulaComp);}
          iIndex = iIndex + 1;
        }
        if (undPeriodoModified)
        {
          if (undPeriodoNull)
          { psUpdate.setNull(iIndex,Types.VARCHAR);}
          else { psUpdate.setString(iIndex,undPeriodo);}
          iIndex = iIndex + 1;
        }
        if (undPeriodoCorrModified)
        {
          if (undPeriodoCorrNull)
          { psUpdate.setNull(iIndex,Types.VARCHAR);}
          else { psUpdate.setString(iIndex,undPeriodoCorr);}
          iIndex = iIndex + 1;
        }
        if (idFormulaCategoriaModified)
        {
          if (idFormulaCategoriaNull)
          { psUpdate.setNull(iIndex,Types.NUMERIC);}
          else { psUpdate.setLong(iIndex,idFormulaCategoria);}
          iIndex = iIndex + 1;
        }
        if (idForHorasEqModified)
        {
          if (idForHorasEqNull)
          { psUpdate.setNull(iIndex,Types.NUMERIC);}
          else { psUpdate.setLong(iIndex,idForHorasEq);}
          iIndex = iIndex + 1;
        }
        if (idForDiasRestantesModified)
        {
          if (idForDiasRestantesNull)
          { psUpdate.setNull(iIndex,Types.NUMERIC);}
          else { psUpdate.setLong(iIndex,idForDiasRestantes);}
          iIndex = iIndex + 1;
        }
        if (idForPeriodInhibModified)
        {
          if (idForPeriodInhibNull)
          { psUpdate.setNull(iIndex,Types.NUMERIC);}
          else { psUpdate.setLong(iIndex,idForPeriodInhib);}
          iIndex = iIndex + 1;
        }
        if (codActuacionComprendidaModified)
        {
          if (codActuacionComprendidaNull)
          { psUpdate.setNull(iIndex,Types.VARCHAR);}
          else { psUpdate.setString(iIndex,codActuacionComprendida);}
          iIndex = iIndex + 1;
        }
        if (undPeriodoInhibModified)
        {
          if (undPeriodoInhibNull)
          { psUpdate.setNull(iIndex,Types.VARCHAR);}
          else { psUpdate.setString(iIndex,undPeriodoInhib);}
          iIndex = iIndex + 1;
        }
        if (idForDesOtModified)
        {
          if (idForDesOtNull)
          { psUpdate.setNull(iIndex,Types.NUMERIC);}
          else { psUpdate.setLong(iIndex,idForDesOt);}
          iIndex = iIndex + 1;
        }
        if (codTipoActuacionModified)
        {
          if (codTipoActuacionNull)
          { psUpdate.setNull(iIndex,Types.VARCHAR);}
          else { psUpdate.setString(iIndex,codTipoActuacion);}
          iIndex = iIndex + 1;
        }
        if (horasActuacionModified)
        {
          if (horasActuacionNull)
          { psUpdate.setNull(iIndex,Types.NUMERIC);}
          else { psUpdate.setLong(iIndex,horasActuacion);}
          iIndex = iIndex + 1;
        }
        // Advances the version below 99 and otherwise falls back to 1. For example 5 gives 6, 98
        // gives 99, and 99 gives 1.
        if (optimistLock<99) lNextOptimistLock = optimistLock + 1;
        // The parameter after the last data column is the new version in the SET list.
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex = iIndex + 1;
        // The WHERE key is the current field, so the row matched is the one whose key equals the
        // value held now, including a key set through setIdMlTipoActuacion since the last load.
        psUpdate.setLong(iIndex,idMlTipoActuacion);
        iIndex = iIndex + 1;
        // The expected version in the WHERE clause is the value before advancing.
        psUpdate.setLong(iIndex,optimistLock);
        // Zero rows means the key is absent or the version no longer matches. The exception leaves
        // the field and the flags untouched, so the caller can reload and try again.
        if (psUpdate.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_FICHA_ACTUACIONES");
        }
        finally
        {
        if (psUpdate != null) psUpdate.close();
        }
        // The version moves forward only after the row was written, which keeps this object in
        // step with OPTIMIST_LOCK in the database.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        }
        // Returns true both after a real update and when there was nothing to write.
        return true;
    }

    /******************** DELETE *********************/
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
        // No modified flags are consulted here; only the key and the version are bound.
        ps = _connection.prepareStatement(SQL_DELETE);
        // Binds the key from the current field and then the version this object holds.
        ps.setLong(iIndex,idMlTipoActuacion);
        iIndex = iIndex + 1;
        ps.setLong(iIndex,optimistLock);
        // A row that is missing or was changed by another write gives zero rows and the exception;
        // the statement is still closed in finally.
        if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_FICHA_ACTUACIONES");
        }
        finally
        {
        if (ps != null) ps.close();
        }
        // The object keeps its values after the row is gone. Flagging every column lets a
        // following insert recreate the row in full.
        setModifiedFlags();
        // Reached only when exactly the matching row count was nonzero.
        return true;
    }

    /******************* PK Accessor ********************/
    public static CenmanMlFichaActuaciones read(Connection _connection, long _idMlTipoActuacion)
    throws SQLException
    {
        // The result object is created up front and replaced by null if the key has no row.
        CenmanMlFichaActuaciones refCenmanMlFichaActuaciones = new CenmanMlFichaActuaciones();
        PreparedStatement ps = null;
        int iIndex = 1;
        // Binds the key as a long into SQL_READ's single placeholder.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idMlTipoActuacion);
        iIndex = iIndex + 1;
        ResultSet rs = ps.executeQuery();
        // Only the first returned row is loaded; the cursor is not advanced further.
        if (rs.next())
        {
        refCenmanMlFichaActuaciones.loadResultSet(rs);
        }
        else
        {
         // Callers must check for null, which means no row with that key.
         refCenmanMlFichaActuaciones = null;
        }
        // Closing the statement also closes its result set under JDBC.
        ps.close();
        return refCenmanMlFichaActuaciones;
    }

    /************** ACCESSOR FROM RESULSET ***************/
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // Reads the row at the caller's current cursor position by column name and does not move
        // the cursor. search and SQLIterator call next() before calling this.
        idMlTipoActuacion = _rs.getLong("ID_ML_TIPO_ACTUACION");
        // wasNull reports on the most recent getter call, so each null flag must be set right
        // after its own read.
        idMlTipoActuacionNull = _rs.wasNull();
        idReglTipoEquipo = _rs.getLong("ID_REGL_TIPO_EQUIPO");
        idReglTipoEquipoNull = _rs.wasNull();
        codActuacion = _rs.getString("COD_ACTUACION");
        codActuacionNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // getDate is called a second time for the copy. The wasNull below then refers to that last
        // getDate call on UPDATE_DATE.
        if (_rs.getDate("UPDATE_DATE") != null)
        { updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()); }
         else
        { updateDate = null; }
        // True only when UPDATE_DATE was SQL NULL, in which case updateDate was also set to null.
        updateDateNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null)
        { createDate = new Date(_rs.getDate("CREATE_DATE").getTime()); }
         else
        { createDate = null; }
        // Same pairing for CREATE_DATE: the null flag comes from the getDate call just before it.
        createDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        idFormulaGama = _rs.getLong("ID_FORMULA_GAMA");
        idFormulaGamaNull = _rs.wasNull();
        idFormulaPer = _rs.getLong("ID_FORMULA_PER");
        idFormulaPerNull = _rs.wasNull();
        idFormulaPerCorr = _rs.getLong("ID_FORMULA_PER_CORR");
        idFormulaPerCorrNull = _rs.wasNull();
        idFormulaComp = _rs.getLong("ID_FORMULA_COMP");
        idFormulaCompNull = _rs.wasNull();
        undPeriodo = _rs.getString("UND_PERIODO");
        undPeriodoNull = _rs.wasNull();
        undPeriodoCorr = _rs.getString("UND_PERIODO_CORR");
        undPeriodoCorrNull = _rs.wasNull();
        idFormulaCategoria = _rs.getLong("ID_FORMULA_CATEGORIA");
        idFormulaCategoriaNull = _rs.wasNull();
        idForHorasEq = _rs.getLong("ID_FOR_HORAS_EQ");
        idForHorasEqNull = _rs.wasNull();
        idForDiasRestantes = _rs.getLong("ID_FOR_DIAS_RESTANTES");
        idForDiasRestantesNull = _rs.wasNull();
        idForPeriodInhib = _rs.getLong("ID_FOR_PERIOD_INHIB");
        idForPeriodInhibNull = _rs.wasNull();
        codActuacionComprendida = _rs.getString("COD_ACTUACION_COMPRENDIDA");
        codActuacionComprendidaNull = _rs.wasNull();
        undPeriodoInhib = _rs.getString("UND_PERIODO_INHIB");
        undPeriodoInhibNull = _rs.wasNull();
        idForDesOt = _rs.getLong("ID_FOR_DES_OT");
        idForDesOtNull = _rs.wasNull();
        codTipoActuacion = _rs.getString("COD_TIPO_ACTUACION");
        codTipoActuacionNull = _rs.wasNull();
        horasActuacion = _rs.getLong("HORAS_ACTUACION");
        horasActuacionNull = _rs.wasNull();
        // A freshly loaded object has no pending changes, so calling update straight away writes
        // nothing.
        resetModifiedFlags();
    }

    /******************* SEARCH ********************/
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        // Builds the query by appending _where and _sort verbatim, with no parameter binding, so
        // both must be valid SQL fragments for this table.
        String query = "SELECT * FROM CENMAN_ML_FICHA_ACTUACIONES ";
        // A null or whitespace-only argument leaves its clause out. With _where
        // "ID_REGL_TIPO_EQUIPO=5" the text becomes "SELECT * FROM CENMAN_ML_FICHA_ACTUACIONES
        // WHERE ID_REGL_TIPO_EQUIPO=5 ".
        if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
        // ORDER BY is added only for a non-blank _sort, for example " ORDER BY COD_ACTUACION ".
        if (_sort != null && _sort.trim().length() > 0) query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // A raw Vector holding one new, fully loaded object per row, in the order the database
        // returns them.
        Vector myCenmanMlFichaActuacioneses = new Vector();
        while (ls_rs.next())
        {
          CenmanMlFichaActuaciones myCenmanMlFichaActuaciones = new CenmanMlFichaActuaciones();
          myCenmanMlFichaActuaciones.loadResultSet(ls_rs);
          myCenmanMlFichaActuacioneses.addElement(myCenmanMlFichaActuaciones);
        }
        // The result set is closed before the statement that produced it.
        ls_rs.close();
        myStatement.close();
        // Returns an empty Vector, not null, when no row matches.
        return myCenmanMlFichaActuacioneses;
    }

    /**************** SEARCH ITERATOR ****************/
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        // Builds the same query text as search but does not read the rows up front.
        String query = "SELECT * FROM CENMAN_ML_FICHA_ACTUACIONES ";
        if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The statement stays open and passes to the iterator; the caller must call close() on it
        // to release the statement.
        ISQLIterator itCenmanMlFichaActuacioneses = new SQLIterator(ls_rs);
        return itCenmanMlFichaActuacioneses;
    }

    /*********** COUNT BY GENERIC CRITERIA **********/
    public static long countByCriteria(Connection _connection,String _where) throws SQLException
    {
        // COUNT(*) with no GROUP BY always yields one row, so reading it after next() is defined
        // and gives 0 when nothing matches.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ML_FICHA_ACTUACIONES ";
        if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // Reads the aliased count as a long.
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /*********** SUM BY GENERIC CRITERIA *************/
    private static double sumByCriteria(Connection _connection,String _where,String _columnName)
    throws SQLException
    {
        // The column name is concatenated into the SQL. The public sum methods pass fixed names,
        // and _where is appended verbatim.
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_ML_FICHA_ACTUACIONES ";
        if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // An aggregate with no GROUP BY returns exactly one row, even over an empty match.
        ls_rs.next();
        // getDouble returns 0 for SQL NULL, so a sum over no rows gives 0.0, the same as a sum of
        // zeros.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /*********** FUNCTION BY GENERIC CRITERIA *************/
    private static Object functionByCriteria(Connection _connection,String _where,
    String _columnName,String _function)
    throws SQLException
    {
        // Both the function name and the column are concatenated into the query. This class calls
        // it only with MAX and MIN, through the two public wrappers.
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_ML_FICHA_ACTUACIONES ";
        if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // Guards the read; if no row came back, the result stays null.
        if (ls_rs.next())
        {
          obj_result = ls_rs.getObject("CALCULATION");
          // A BigDecimal from a NUMERIC column becomes a Double; for example, a MAX of 42 returns
          // 42.0.
          if (obj_result instanceof BigDecimal)
          {
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
          }
          else if (obj_result instanceof Timestamp)
          {
            // A Timestamp becomes a java.sql.Date with the same milliseconds; any other type is
            // returned exactly as the driver gives it.
            obj_result = new Date(((Timestamp)obj_result).getTime());
          }
        }
        ls_rs.close();
        myStatement.close();
        // Null when the aggregate is SQL NULL, for example MAX over rows that do not exist.
        return obj_result;
    }

    /*********** MAXIMUM BY GENERIC CRITERIA *************/
    public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
    throws SQLException
    {
        // Returns the largest value of _columnName among the matching rows, as a Double, a Date or
        // the driver's own type.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /*********** MINIMUM BY GENERIC CRITERIA *************/
    public static Object minByCriteria(Connection _connection,String _where,String _columnName)
    throws SQLException
    {
        // Returns the smallest value among the matching rows, converted as in functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /*********** NEWID (using sequences) *************/
    public void newId(Connection _connection) throws SQLException
    {
        // Asks the default sequence generator for the next value, passing the sequence name, this
        // class's name and the caller's connection. The result goes through the setter, so the key
        // is marked modified and non-null and the next insert writes it.
        setIdMlTipoActuacion(SequenceGeneratorManager.getInstance().getDefaultGenerator()
            .getSequence(
            "CENMAN_SEQ_ML_FICHA_ACTUACIONE",
            this.getClass().getName(), _connection));
    }

    /*********** NEWID (using pool connection) **********/
    public void newId() throws SQLException
    {
        // Borrows a connection from the shared Pool for the sequence call.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
        conn = refPool.getConnection();
        this.newId(conn);
        }
        finally
        {
        // The connection goes back to the pool even if the sequence call throws.
        if (conn != null) refPool.freeConnection(conn);
        }
    }

    /******************** ITERATOR CLASS *************************/
    protected static class SQLIterator implements ISQLIterator
    {
        /**
         * The live cursor that each call to next() reads from.
         */
        ResultSet rs;
        /**
         * Look-ahead flag: true while the cursor sits on a row that has not been handed out yet.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Moves to the first row at once, so an empty result makes hasNext false from the
            // start.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            // Answers from the look-ahead flag without touching the database.
            return ne;
        }

        public Object next() throws SQLException
        {
            // Loads the current row into a new object and only then advances the cursor, so
            // hasNext always describes the following row.
            if (hasNext()) {
            CenmanMlFichaActuaciones myCenmanMlFichaActuaciones;
            myCenmanMlFichaActuaciones = new CenmanMlFichaActuaciones();
            myCenmanMlFichaActuaciones.loadResultSet(rs);
            // Advancing past the last row sets ne to false and ends the iteration.
            ne = rs.next();
            return myCenmanMlFichaActuaciones;
            }
             else {
            // Calling next after the rows run out throws NoSuchElementException, not SQLException.
            throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException
        {
            // The statement is fetched through the result set before the set is closed, because
            // getStatement throws SQLException on a closed ResultSet. Closing the statement also
            // closes its result set under JDBC.
            rs.getStatement().close();
            // Explicit close of the result set after its statement; this ends the iterator's use
            // of the cursor.
            rs.close();
        }
    }
}
