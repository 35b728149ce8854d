/*
 * Maps one row of table CENBDT_CONTRATA_DELEGACION, keyed by COD_DELEGACION, to an object and
 * reads, inserts, updates and deletes it over a JDBC Connection passed in by the caller. Each
 * column is held as a value plus a null flag and a modified flag. Setters raise the modified flag,
 * insert and update build their column lists only from raised flags, and loadResultSet and
 * successful writes lower them again. OPTIMIST_LOCK holds a version that insert starts at 1 and
 * update advances in a 1 to 99 cycle; update and delete both check it in their WHERE clause, so a
 * stale object fails with GcgcCorruptedRegisterException. Static helpers run searches, counts,
 * sums and MAX/MIN over the table from caller-written WHERE and ORDER BY text, and newId draws the
 * key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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
 * A new instance starts with every column null and unmodified, so calling insert on a fresh object
 * writes only OPTIMIST_LOCK.
 */
public class CenbdtContrataDelegacion
{
    // Attributes ----------------------------------

    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CONTRATA_DELEGACION(COD_DELEGACION,FEC_HOR_ACT,COD_USUARIO_ACT,COD_CONTRATA,COD_TIPO_CONTRATA,DEL_DES_CONTRATA,DEL_DIRECCION,DEL_PROVINCIA,DEL_CP,DEL_TELEFONO,DEL_FAX,DEL_EMAIL,DEL_CONTACTO,DEL_ESTADO,DEL_ESTADO_OBS,DEL_OBSERVACIONES,ACTIVIDAD,DEL_LOCALIDAD,DEL_PAIS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matching on both the key and the version means a row whose OPTIMIST_LOCK has moved on since
     * it was read is not deleted; delete treats zero affected rows as an error.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_CONTRATA_DELEGACION WHERE COD_DELEGACION=? AND OPTIMIST_LOCK=?";

    /**
     * Selects by primary key with *, so loadResultSet finds columns by name rather than by
     * position.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_CONTRATA_DELEGACION WHERE COD_DELEGACION=?";

    /**
     * Every column uses the same trio. The value comes first. The Null flag decides whether writes
     * bind SQL NULL, and the Modified flag decides whether insert and update include the column at
     * all. Null starts true and Modified false. For long columns the value is 0 while null, so
     * callers must check isNull rather than test for zero.
     */
    private long codDelegacion;
    private boolean codDelegacionNull=true;
    private boolean codDelegacionModified=false;

    /**
     * Held as java.sql.Date but written with setTimestamp, so whatever milliseconds it carries
     * reach the database; which setter filled it decides what those are.
     */
    private Date fecHorAct;
    private boolean fecHorActNull=true;
    private boolean fecHorActModified=false;

    private String codUsuarioAct;
    private boolean codUsuarioActNull=true;
    private boolean codUsuarioActModified=false;

    /**
     * Version counter compared by update and delete. Its Modified flag is never read when
     * statements are built, because insert and update always write this column themselves.
     */
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;

    /**
     * Numeric column like the key, bound with setLong or as a NUMERIC null, and summable through
     * sumCodContrata.
     */
    private long codContrata;
    private boolean codContrataNull=true;
    private boolean codContrataModified=false;

    /**
     * The string columns from here on all bind as VARCHAR, and their getters turn both null and
     * the text "null" into an empty string.
     */
    private String codTipoContrata;
    private boolean codTipoContrataNull=true;
    private boolean codTipoContrataModified=false;

    private String delDesContrata;
    private boolean delDesContrataNull=true;
    private boolean delDesContrataModified=false;

    private String delDireccion;
    private boolean delDireccionNull=true;
    private boolean delDireccionModified=false;

    private String delProvincia;
    private boolean delProvinciaNull=true;
    private boolean delProvinciaModified=false;

    private String delCp;
    private boolean delCpNull=true;
    private boolean delCpModified=false;

    private String delTelefono;
    private boolean delTelefonoNull=true;
    private boolean delTelefonoModified=false;

    private String delFax;
    private boolean delFaxNull=true;
    private boolean delFaxModified=false;

    private String delEmail;
    private boolean delEmailNull=true;
    private boolean delEmailModified=false;

    private String delContacto;
    private boolean delContactoNull=true;
    private boolean delContactoModified=false;

    private String delEstado;
    private boolean delEstadoNull=true;
    private boolean delEstadoModified=false;

    private String delEstadoObs;
    private boolean delEstadoObsNull=true;
    private boolean delEstadoObsModified=false;

    private String delObservaciones;
    private boolean delObservacionesNull=true;
    private boolean delObservacionesModified=false;

    private String actividad;
    private boolean actividadNull=true;
    private boolean actividadModified=false;

    private String delLocalidad;
    private boolean delLocalidadNull=true;
    private boolean delLocalidadModified=false;

    private String delPais;
    private boolean delPaisNull=true;
    private boolean delPaisModified=false;

    //MEthods -------------------------------------

    public long getCodDelegacion()
    {
        // Returns 0 both for a null key and for a key of 0; isNullCodDelegacion tells them apart.
        return codDelegacion;
    }

    /**
     * After this call on a loaded object, update and delete look for the row under the new value,
     * because both bind this field in their WHERE clause rather than the value that was read.
     */
    public void setCodDelegacion(long _codDelegacion)
    {
        this.codDelegacion=_codDelegacion;
        this.codDelegacionModified=true;
        this.codDelegacionNull=false;
    }

    /**
     * Stores 0 alongside the null flag. Insert and update bind SQL NULL for the column, while the
     * WHERE clauses of update and delete bind the stored 0.
     */
    public void setNullCodDelegacion()
    {
        this.codDelegacion=0L;
        this.codDelegacionModified=true;
        this.codDelegacionNull=true;
    }

    /**
     * Delegates to sumByCriteria with a fixed column name. _where is SQL text without the WHERE
     * keyword, and null or blank means the whole table.
     */
    public static double sumCodDelegacion(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_DELEGACION");
    }

    /**
     * True from construction until a value is set or loaded; loadResultSet sets it from wasNull.
     */
    public boolean isNullCodDelegacion()
    {
        return codDelegacionNull;
    }

    /**
     * Returns null when the column is null, unlike the string getters, which substitute an empty
     * string.
     */
    public Date getFecHorAct()
    {
        return fecHorAct;
    }

    /**
     * Routes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it. The null
     * flag is computed from the stored result after the assignment, not from the argument.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        this.fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified=true;
        this.fecHorActNull=(fecHorAct==null);
    }

    /**
     * Stores the argument as given, skipping the helper used by setFecHorAct, so the value reaches
     * the setTimestamp binding in the writes unchanged.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        this.fecHorAct=_fecHorAct;
        this.fecHorActModified=true;
        this.fecHorActNull=(fecHorAct==null);
    }

    /**
     * The writes bind this as an SQL NULL typed as DATE.
     */
    public void setNullFecHorAct()
    {
        this.fecHorAct=null;
        this.fecHorActModified=true;
        this.fecHorActNull=true;
    }

    /**
     * Matches getFecHorAct()==null after any setter, since every setter derives the flag from the
     * stored value.
     */
    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }

    /**
     * Maps null and the four-letter text "null" to an empty string, so the result alone cannot
     * tell those cases from a real empty value. isNullCodUsuarioAct reports only true SQL nulls,
     * and a stored "null" text still counts as not null.
     */
    public String getCodUsuarioAct()
    {
        // Checked first so that equals below is never called on null.
        if (codUsuarioAct==null)
        {
            return "";
        }
        // The comparison is case-sensitive, so "NULL" or "Null" is returned unchanged.
        if (codUsuarioAct.equals("null"))
        {
            return "";
        }
        return codUsuarioAct;
    }

    /**
     * Passing null has the same effect as setNullCodUsuarioAct. An empty string is stored as a
     * non-null value and bound with setString.
     */
    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        this.codUsuarioAct=_codUsuarioAct;
        this.codUsuarioActModified=true;
        this.codUsuarioActNull=(codUsuarioAct==null);
    }

    /**
     * Marks the column modified, so the next insert or update writes a VARCHAR NULL into
     * COD_USUARIO_ACT.
     */
    public void setNullCodUsuarioAct()
    {
        this.codUsuarioAct=null;
        this.codUsuarioActModified=true;
        this.codUsuarioActNull=true;
    }

    public boolean isNullCodUsuarioAct()
    {
        return codUsuarioActNull;
    }

    /**
     * Reads 1 after insert and, after each successful update, the next value in the 1 to 99 cycle.
     * An object kept between writes stays in step with its row through this value.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * The value set here is the version that update and delete expect to find in the row. A value
     * other than the stored one makes those calls match nothing and throw
     * GcgcCorruptedRegisterException.
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock=_optimistLock;
        this.optimistLockModified=true;
        this.optimistLockNull=false;
    }

    /**
     * Leaves the value at 0, which update and delete then bind as the expected version, since no
     * write consults this null flag.
     */
    public void setNullOptimistLock()
    {
        this.optimistLock=0L;
        this.optimistLockModified=true;
        this.optimistLockNull=true;
    }

    /**
     * Sums the version column over the matching rows through sumByCriteria.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Returns 0 for a null column, so check isNullCodContrata first when 0 is a valid code.
     */
    public long getCodContrata()
    {
        return codContrata;
    }

    /**
     * Always clears the null flag, because a long cannot carry null; use setNullCodContrata to
     * write SQL NULL.
     */
    public void setCodContrata(long _codContrata)
    {
        this.codContrata=_codContrata;
        this.codContrataModified=true;
        this.codContrataNull=false;
    }

    /**
     * Resets the value to 0 so the object never keeps an old code behind a null flag.
     */
    public void setNullCodContrata()
    {
        this.codContrata=0L;
        this.codContrataModified=true;
        this.codContrataNull=true;
    }

    /**
     * Same shape as sumCodDelegacion over COD_CONTRATA. The result is a double even though the
     * column is read as a long.
     */
    public static double sumCodContrata(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_CONTRATA");
    }

    public boolean isNullCodContrata()
    {
        return codContrataNull;
    }

    /**
     * A value set to the text "null" is still written to the database as that text, even though
     * this getter shows it as empty.
     */
    public String getCodTipoContrata()
    {
        if (codTipoContrata==null)
        {
            return "";
        }
        if (codTipoContrata.equals("null"))
        {
            return "";
        }
        return codTipoContrata;
    }

    /**
     * The value is stored exactly as passed, with no trimming or length check in this method.
     */
    public void setCodTipoContrata(String _codTipoContrata)
    {
        this.codTipoContrata=_codTipoContrata;
        this.codTipoContrataModified=true;
        this.codTipoContrataNull=(codTipoContrata==null);
    }

    /**
     * After this call insertAll also binds NULL here, since it reads the null flag directly.
     */
    public void setNullCodTipoContrata()
    {
        this.codTipoContrata=null;
        this.codTipoContrataModified=true;
        this.codTipoContrataNull=true;
    }

    public boolean isNullCodTipoContrata()
    {
        return codTipoContrataNull;
    }

    /**
     * copy reads through this getter, so a copy receives an empty string rather than the text
     * "null" when that text is stored.
     */
    public String getDelDesContrata()
    {
        if (delDesContrata==null)
        {
            return "";
        }
        if (delDesContrata.equals("null"))
        {
            return "";
        }
        return delDesContrata;
    }

    /**
     * Setting the same value that was loaded still marks the column modified, so update rewrites
     * it.
     */
    public void setDelDesContrata(String _delDesContrata)
    {
        this.delDesContrata=_delDesContrata;
        this.delDesContrataModified=true;
        this.delDesContrataNull=(delDesContrata==null);
    }

    public void setNullDelDesContrata()
    {
        this.delDesContrata=null;
        this.delDesContrataModified=true;
        this.delDesContrataNull=true;
    }

    public boolean isNullDelDesContrata()
    {
        return delDesContrataNull;
    }

    /**
     * Never returns null, so callers may call String methods on the result directly.
     */
    public String getDelDireccion()
    {
        if (delDireccion==null)
        {
            return "";
        }
        if (delDireccion.equals("null"))
        {
            return "";
        }
        return delDireccion;
    }

    /**
     * Raises the modified flag even when given null, so update writes DEL_DIRECCION=NULL rather
     * than leaving the column untouched.
     */
    public void setDelDireccion(String _delDireccion)
    {
        this.delDireccion=_delDireccion;
        this.delDireccionModified=true;
        this.delDireccionNull=(delDireccion==null);
    }

    public void setNullDelDireccion()
    {
        this.delDireccion=null;
        this.delDireccionModified=true;
        this.delDireccionNull=true;
    }

    public boolean isNullDelDireccion()
    {
        return delDireccionNull;
    }

    /**
     * Reports the value in memory, which after a set and before the next update may differ from
     * the row.
     */
    public String getDelProvincia()
    {
        if (delProvincia==null)
        {
            return "";
        }
        if (delProvincia.equals("null"))
        {
            return "";
        }
        return delProvincia;
    }

    /**
     * Takes effect in the database only at the next insert, insertAll or update on a connection.
     */
    public void setDelProvincia(String _delProvincia)
    {
        this.delProvincia=_delProvincia;
        this.delProvinciaModified=true;
        this.delProvinciaNull=(delProvincia==null);
    }

    public void setNullDelProvincia()
    {
        this.delProvincia=null;
        this.delProvinciaModified=true;
        this.delProvinciaNull=true;
    }

    public boolean isNullDelProvincia()
    {
        return delProvinciaNull;
    }

    /**
     * Returns the text as loaded by getString or as last set, with no formatting applied.
     */
    public String getDelCp()
    {
        if (delCp==null)
        {
            return "";
        }
        if (delCp.equals("null"))
        {
            return "";
        }
        return delCp;
    }

    /**
     * Raising the modified flag makes insert list DEL_CP explicitly instead of leaving it to the
     * table's default.
     */
    public void setDelCp(String _delCp)
    {
        this.delCp=_delCp;
        this.delCpModified=true;
        this.delCpNull=(delCp==null);
    }

    public void setNullDelCp()
    {
        this.delCp=null;
        this.delCpModified=true;
        this.delCpNull=true;
    }

    public boolean isNullDelCp()
    {
        return delCpNull;
    }

    /**
     * A value loaded as SQL NULL and one explicitly set to null both read as "", and only
     * isNullDelTelefono separates them from a stored empty text.
     */
    public String getDelTelefono()
    {
        if (delTelefono==null)
        {
            return "";
        }
        if (delTelefono.equals("null"))
        {
            return "";
        }
        return delTelefono;
    }

    /**
     * Bound with setString at the position DEL_TELEFONO takes in the statement being built, tenth
     * in insertAll.
     */
    public void setDelTelefono(String _delTelefono)
    {
        this.delTelefono=_delTelefono;
        this.delTelefonoModified=true;
        this.delTelefonoNull=(delTelefono==null);
    }

    public void setNullDelTelefono()
    {
        this.delTelefono=null;
        this.delTelefonoModified=true;
        this.delTelefonoNull=true;
    }

    public boolean isNullDelTelefono()
    {
        return delTelefonoNull;
    }

    /**
     * Same null and "null" rule as the other string getters, applied to DEL_FAX.
     */
    public String getDelFax()
    {
        if (delFax==null)
        {
            return "";
        }
        if (delFax.equals("null"))
        {
            return "";
        }
        return delFax;
    }

    /**
     * The modified flag stays raised until a successful write or a load clears it, so several sets
     * before one update send only the last value.
     */
    public void setDelFax(String _delFax)
    {
        this.delFax=_delFax;
        this.delFaxModified=true;
        this.delFaxNull=(delFax==null);
    }

    public void setNullDelFax()
    {
        this.delFax=null;
        this.delFaxModified=true;
        this.delFaxNull=true;
    }

    public boolean isNullDelFax()
    {
        return delFaxNull;
    }

    /**
     * Returns the stored text as is; no format check is made in this class.
     */
    public String getDelEmail()
    {
        if (delEmail==null)
        {
            return "";
        }
        if (delEmail.equals("null"))
        {
            return "";
        }
        return delEmail;
    }

    /**
     * null is accepted and turns the column into SQL NULL on the next write.
     */
    public void setDelEmail(String _delEmail)
    {
        this.delEmail=_delEmail;
        this.delEmailModified=true;
        this.delEmailNull=(delEmail==null);
    }

    public void setNullDelEmail()
    {
        this.delEmail=null;
        this.delEmailModified=true;
        this.delEmailNull=true;
    }

    public boolean isNullDelEmail()
    {
        return delEmailNull;
    }

    /**
     * Reads DEL_CONTACTO from memory; call read or loadResultSet again to see changes made in the
     * database.
     */
    public String getDelContacto()
    {
        if (delContacto==null)
        {
            return "";
        }
        if (delContacto.equals("null"))
        {
            return "";
        }
        return delContacto;
    }

    /**
     * Like every setter here, this does not touch the database by itself.
     */
    public void setDelContacto(String _delContacto)
    {
        this.delContacto=_delContacto;
        this.delContactoModified=true;
        this.delContactoNull=(delContacto==null);
    }

    public void setNullDelContacto()
    {
        this.delContacto=null;
        this.delContactoModified=true;
        this.delContactoNull=true;
    }

    public boolean isNullDelContacto()
    {
        return delContactoNull;
    }

    /**
     * Returns DEL_ESTADO as stored, with no mapping of its values in this class.
     */
    public String getDelEstado()
    {
        if (delEstado==null)
        {
            return "";
        }
        if (delEstado.equals("null"))
        {
            return "";
        }
        return delEstado;
    }

    /**
     * Any text is accepted; no values are checked against a list here.
     */
    public void setDelEstado(String _delEstado)
    {
        this.delEstado=_delEstado;
        this.delEstadoModified=true;
        this.delEstadoNull=(delEstado==null);
    }

    public void setNullDelEstado()
    {
        this.delEstado=null;
        this.delEstadoModified=true;
        this.delEstadoNull=true;
    }

    public boolean isNullDelEstado()
    {
        return delEstadoNull;
    }

    /**
     * Text column DEL_ESTADO_OBS, returned as "" when it is null or holds "null".
     */
    public String getDelEstadoObs()
    {
        if (delEstadoObs==null)
        {
            return "";
        }
        if (delEstadoObs.equals("null"))
        {
            return "";
        }
        return delEstadoObs;
    }

    /**
     * Marks only this column modified, so an update after this call alone sends DEL_ESTADO_OBS and
     * the new version.
     */
    public void setDelEstadoObs(String _delEstadoObs)
    {
        this.delEstadoObs=_delEstadoObs;
        this.delEstadoObsModified=true;
        this.delEstadoObsNull=(delEstadoObs==null);
    }

    public void setNullDelEstadoObs()
    {
        this.delEstadoObs=null;
        this.delEstadoObsModified=true;
        this.delEstadoObsNull=true;
    }

    public boolean isNullDelEstadoObs()
    {
        return delEstadoObsNull;
    }

    /**
     * Follows the shared rule: null and "null" come back as an empty string.
     */
    public String getDelObservaciones()
    {
        if (delObservaciones==null)
        {
            return "";
        }
        if (delObservaciones.equals("null"))
        {
            return "";
        }
        return delObservaciones;
    }

    /**
     * The text is bound unchanged by setString, so its length is checked only by the database when
     * the statement runs.
     */
    public void setDelObservaciones(String _delObservaciones)
    {
        this.delObservaciones=_delObservaciones;
        this.delObservacionesModified=true;
        this.delObservacionesNull=(delObservaciones==null);
    }

    public void setNullDelObservaciones()
    {
        this.delObservaciones=null;
        this.delObservacionesModified=true;
        this.delObservacionesNull=true;
    }

    public boolean isNullDelObservaciones()
    {
        return delObservacionesNull;
    }

    /**
     * ACTIVIDAD is read with getString and returned after the null and "null" checks.
     */
    public String getActividad()
    {
        if (actividad==null)
        {
            return "";
        }
        if (actividad.equals("null"))
        {
            return "";
        }
        return actividad;
    }

    /**
     * ACTIVIDAD is sent as VARCHAR by insert, insertAll and update alike.
     */
    public void setActividad(String _actividad)
    {
        this.actividad=_actividad;
        this.actividadModified=true;
        this.actividadNull=(actividad==null);
    }

    public void setNullActividad()
    {
        this.actividad=null;
        this.actividadModified=true;
        this.actividadNull=true;
    }

    public boolean isNullActividad()
    {
        return actividadNull;
    }

    /**
     * DEL_LOCALIDAD, empty for both null and the text "null".
     */
    public String getDelLocalidad()
    {
        if (delLocalidad==null)
        {
            return "";
        }
        if (delLocalidad.equals("null"))
        {
            return "";
        }
        return delLocalidad;
    }

    /**
     * With the modified flag raised, insert includes DEL_LOCALIDAD in its column list.
     */
    public void setDelLocalidad(String _delLocalidad)
    {
        this.delLocalidad=_delLocalidad;
        this.delLocalidadModified=true;
        this.delLocalidadNull=(delLocalidad==null);
    }

    public void setNullDelLocalidad()
    {
        this.delLocalidad=null;
        this.delLocalidadModified=true;
        this.delLocalidadNull=true;
    }

    public boolean isNullDelLocalidad()
    {
        return delLocalidadNull;
    }

    /**
     * DEL_PAIS is the last data column in every statement this class builds, just before
     * OPTIMIST_LOCK.
     */
    public String getDelPais()
    {
        if (delPais==null)
        {
            return "";
        }
        if (delPais.equals("null"))
        {
            return "";
        }
        return delPais;
    }

    /**
     * Setting this adds DEL_PAIS as the final data placeholder before the version in insert and
     * update.
     */
    public void setDelPais(String _delPais)
    {
        this.delPais=_delPais;
        this.delPaisModified=true;
        this.delPaisNull=(delPais==null);
    }

    public void setNullDelPais()
    {
        this.delPais=null;
        this.delPaisModified=true;
        this.delPaisNull=true;
    }

    public boolean isNullDelPais()
    {
        return delPaisNull;
    }

    /**
     * Builds a new object field by field through the public setters, so every column in the copy
     * is marked modified, null or not; inserting or updating the copy writes all 20 columns.
     * String values come through the getters, so a stored text "null" becomes an empty string.
     * FEC_HOR_ACT passes through setFecHorAct and its helper rather than being copied as is.
     */
    public CenbdtContrataDelegacion copy()
    {
        CenbdtContrataDelegacion newObj=new CenbdtContrataDelegacion();

        // Null columns go through the setNull methods, so the copy's null flag and value (0 or
        // null) match the source.
        if (this.codDelegacionNull)
        {
            newObj.setNullCodDelegacion();
        }
        else
        {
            newObj.setCodDelegacion(this.getCodDelegacion());
        }

        if (this.fecHorActNull)
        {
            newObj.setNullFecHorAct();
        }
        else
        {
            // Uses setFecHorAct, not setFecHorActExtended, so the value passes through
            // SQLLanguageHelper.simpleDateWithoutTime again.
            newObj.setFecHorAct(this.getFecHorAct());
        }

        if (this.codUsuarioActNull)
        {
            newObj.setNullCodUsuarioAct();
        }
        else
        {
            // getCodUsuarioAct turns a stored "null" text into "", so the copy holds an empty
            // string there.
            newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        }

        if (this.optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            // Copying the version keeps the copy's update and delete checking the same
            // OPTIMIST_LOCK as the source.
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (this.codContrataNull)
        {
            newObj.setNullCodContrata();
        }
        else
        {
            newObj.setCodContrata(this.getCodContrata());
        }

        if (this.codTipoContrataNull)
        {
            newObj.setNullCodTipoContrata();
        }
        else
        {
            newObj.setCodTipoContrata(this.getCodTipoContrata());
        }

        if (this.delDesContrataNull)
        {
            newObj.setNullDelDesContrata();
        }
        else
        {
            newObj.setDelDesContrata(this.getDelDesContrata());
        }

        if (this.delDireccionNull)
        {
            newObj.setNullDelDireccion();
        }
        else
        {
            newObj.setDelDireccion(this.getDelDireccion());
        }

        if (this.delProvinciaNull)
        {
            newObj.setNullDelProvincia();
        }
        else
        {
            newObj.setDelProvincia(this.getDelProvincia());
        }

        if (this.delCpNull)
        {
            newObj.setNullDelCp();
        }
        else
        {
            newObj.setDelCp(this.getDelCp());
        }

        if (this.delTelefonoNull)
        {
            newObj.setNullDelTelefono();
        }
        else
        {
            newObj.setDelTelefono(this.getDelTelefono());
        }

        if (this.delFaxNull)
        {
            newObj.setNullDelFax();
        }
        else
        {
            newObj.setDelFax(this.getDelFax());
        }

        if (this.delEmailNull)
        {
            newObj.setNullDelEmail();
        }
        else
        {
            newObj.setDelEmail(this.getDelEmail());
        }

        if (this.delContactoNull)
        {
            newObj.setNullDelContacto();
        }
        else
        {
            newObj.setDelContacto(this.getDelContacto());
        }

        if (this.delEstadoNull)
        {
            newObj.setNullDelEstado();
        }
        else
        {
            newObj.setDelEstado(this.getDelEstado());
        }

        if (this.delEstadoObsNull)
        {
            newObj.setNullDelEstadoObs();
        }
        else
        {
            newObj.setDelEstadoObs(this.getDelEstadoObs());
        }

        if (this.delObservacionesNull)
        {
            newObj.setNullDelObservaciones();
        }
        else
        {
            newObj.setDelObservaciones(this.getDelObservaciones());
        }

        if (this.actividadNull)
        {
            newObj.setNullActividad();
        }
        else
        {
            newObj.setActividad(this.getActividad());
        }

        if (this.delLocalidadNull)
        {
            newObj.setNullDelLocalidad();
        }
        else
        {
            newObj.setDelLocalidad(this.getDelLocalidad());
        }

        if (this.delPaisNull)
        {
            newObj.setNullDelPais();
        }
        else
        {
            newObj.setDelPais(this.getDelPais());
        }

        // The source's modified flags are not carried over; each setter above has already marked
        // its column modified in newObj.
        return newObj;
    }

    /**
     * Called after a load and after a successful insert, insertAll or update, so the next update
     * sends only columns changed after that point. Values and null flags are left alone.
     */
    protected void resetModifiedFlags()
    {
        codDelegacionModified=false;
        fecHorActModified=false;
        codUsuarioActModified=false;
        optimistLockModified=false;
        codContrataModified=false;
        codTipoContrataModified=false;
        delDesContrataModified=false;
        delDireccionModified=false;
        delProvinciaModified=false;
        delCpModified=false;
        delTelefonoModified=false;
        delFaxModified=false;
        delEmailModified=false;
        delContactoModified=false;
        delEstadoModified=false;
        delEstadoObsModified=false;
        delObservacionesModified=false;
        actividadModified=false;
        delLocalidadModified=false;
        delPaisModified=false;
    }

    /**
     * Used by delete so that the object, whose row is gone, writes every column including nulls on
     * a later insert, rather than only those changed since the last load.
     */
    protected void setModifiedFlags()
    {
        codDelegacionModified=true;
        fecHorActModified=true;
        codUsuarioActModified=true;
        optimistLockModified=true;
        codContrataModified=true;
        codTipoContrataModified=true;
        delDesContrataModified=true;
        delDireccionModified=true;
        delProvinciaModified=true;
        delCpModified=true;
        delTelefonoModified=true;
        delFaxModified=true;
        delEmailModified=true;
        delContactoModified=true;
        delEstadoModified=true;
        delEstadoObsModified=true;
        delObservacionesModified=true;
        actividadModified=true;
        delLocalidadModified=true;
        delPaisModified=true;
    }

    /**
     * Writes a new row holding only the modified columns plus OPTIMIST_LOCK, which is always
     * included and set to 1. Columns not marked modified are left out of the statement, so the
     * table's own defaults apply to them. The column list and the bind sequence walk the fields in
     * the same order, and the two must stay in step or values shift into the wrong column. Returns
     * true or throws; after an exception the modified flags stay raised.
     */
    public boolean insert(Connection _connection) throws SQLException
    {

        // The sizes are only starting capacities; StringBuffer grows as needed.
        StringBuffer strColumns=new StringBuffer(301);
        StringBuffer strValues=new StringBuffer(60);

        // cFirstTime starts as a space and becomes a comma after the first column is added, so the
        // first entry gets a blank and later ones get commas. With only COD_DELEGACION and
        // DEL_PAIS modified the lists become ' "COD_DELEGACION","DEL_PAIS","OPTIMIST_LOCK"' and '
        // ?,?,?'.
        char cFirstTime=' ';

        if (codDelegacionModified)
        {
            strColumns.append(cFirstTime);
            // Names are wrapped in double quotes, making them quoted SQL identifiers; they are
            // already upper case, as such identifiers must be to match unquoted table definitions.
            strColumns.append('"');
            strColumns.append("COD_DELEGACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (codContrataModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CONTRATA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (codTipoContrataModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_CONTRATA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (delDesContrataModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEL_DES_CONTRATA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (delDireccionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEL_DIRECCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (delProvinciaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEL_PROVINCIA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (delCpModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEL_CP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (delTelefonoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEL_TELEFONO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (delFaxModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEL_FAX");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (delEmailModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEL_EMAIL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (delContactoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEL_CONTACTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (delEstadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEL_ESTADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (delEstadoObsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEL_ESTADO_OBS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (delObservacionesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEL_OBSERVACIONES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (actividadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ACTIVIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (delLocalidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEL_LOCALIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (delPaisModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEL_PAIS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        // OPTIMIST_LOCK is appended last in every case. When no column was modified, cFirstTime is
        // still a space, and the statement becomes a valid one-column insert.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';

        // The extra 50 characters cover the fixed text around the two lists.
        StringBuffer strSentence=new StringBuffer(50+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO ");
        strSentence.append("CENBDT_CONTRATA_DELEGACION");
        strSentence.append("(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps=null;
        // iIndex counts JDBC parameters from 1 and advances only for columns that were added
        // above, keeping each bind aligned with its placeholder.
        int iIndex=1;

        try
        {
            ps=_connection.prepareStatement(strSentence.toString());
            // These bind blocks repeat the modified checks in the same order as the column blocks
            // above.
            if (codDelegacionModified)
            {
                if (codDelegacionNull)
                {
                    // A key that is modified but null is sent as an explicit NUMERIC NULL rather
                    // than left out.
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,codDelegacion);
                }
                iIndex++;
            }

            if (fecHorActModified)
            {
                if (fecHorActNull)
                {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                }
                else
                {
                    // The date is bound as a Timestamp built from its milliseconds, while a null
                    // uses Types.DATE.
                    ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }

            if (codUsuarioActModified)
            {
                if (codUsuarioActNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,codUsuarioAct);
                }
                iIndex++;
            }

            if (codContrataModified)
            {
                if (codContrataNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,codContrata);
                }
                iIndex++;
            }

            if (codTipoContrataModified)
            {
                if (codTipoContrataNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,codTipoContrata);
                }
                iIndex++;
            }

            if (delDesContrataModified)
            {
                if (delDesContrataNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,delDesContrata);
                }
                iIndex++;
            }

            if (delDireccionModified)
            {
                if (delDireccionNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,delDireccion);
                }
                iIndex++;
            }

            if (delProvinciaModified)
            {
                if (delProvinciaNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,delProvincia);
                }
                iIndex++;
            }

            if (delCpModified)
            {
                if (delCpNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,delCp);
                }
                iIndex++;
            }

            if (delTelefonoModified)
            {
                if (delTelefonoNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,delTelefono);
                }
                iIndex++;
            }

            if (delFaxModified)
            {
                if (delFaxNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,delFax);
                }
                iIndex++;
            }

            if (delEmailModified)
            {
                if (delEmailNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,delEmail);
                }
                iIndex++;
            }

            if (delContactoModified)
            {
                if (delContactoNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,delContacto);
                }
                iIndex++;
            }

            if (delEstadoModified)
            {
                if (delEstadoNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,delEstado);
                }
                iIndex++;
            }

            if (delEstadoObsModified)
            {
                if (delEstadoObsNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,delEstadoObs);
                }
                iIndex++;
            }

            if (delObservacionesModified)
            {
                if (delObservacionesNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,delObservaciones);
                }
                iIndex++;
            }

            if (actividadModified)
            {
                if (actividadNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,actividad);
                }
                iIndex++;
            }

            if (delLocalidadModified)
            {
                if (delLocalidadNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,delLocalidad);
                }
                iIndex++;
            }

            if (delPaisModified)
            {
                if (delPaisNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,delPais);
                }
                iIndex++;
            }

            // The version placeholder is always the last one, and every new row starts at 1.
            ps.setLong(iIndex,1);
            // The object takes version 1 before the statement runs, so it already reads 1 if
            // executeUpdate throws. setOptimistLock also raises the lock's modified flag, which
            // resetModifiedFlags clears on success.
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if (ps!=null)
            {
                ps.close();
            }
        }

        // Reached only when executeUpdate returned normally; from here on, update sends only later
        // changes.
        resetModifiedFlags();

        return true;
    }

    /**
     * Writes every column through SQL_INSERT_ALL whatever the modified flags say, using the null
     * flags alone to choose between a value and SQL NULL. The constant fixes the column order, so
     * each bind below matches its position there, from COD_DELEGACION at 1 to OPTIMIST_LOCK at 20.
     * Like insert, it sets the version to 1 and clears the modified flags after success.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {

        PreparedStatement ps=null;
        int iIndex=1;

        try
        {
            ps=_connection.prepareStatement(SQL_INSERT_ALL);
            // Parameter 1, COD_DELEGACION, the first column in SQL_INSERT_ALL.
            if (codDelegacionNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,codDelegacion);
            }
            iIndex++;
            if (fecHorActNull)
            {
                ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codUsuarioActNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,codUsuarioAct);
            }
            iIndex++;
            if (codContrataNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,codContrata);
            }
            iIndex++;
            if (codTipoContrataNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,codTipoContrata);
            }
            iIndex++;
            if (delDesContrataNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,delDesContrata);
            }
            iIndex++;
            if (delDireccionNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,delDireccion);
            }
            iIndex++;
            if (delProvinciaNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,delProvincia);
            }
            iIndex++;
            if (delCpNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,delCp);
            }
            iIndex++;
            if (delTelefonoNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,delTelefono);
            }
            iIndex++;
            if (delFaxNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,delFax);
            }
            iIndex++;
            if (delEmailNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,delEmail);
            }
            iIndex++;
            if (delContactoNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,delContacto);
            }
            iIndex++;
            if (delEstadoNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,delEstado);
            }
            iIndex++;
            if (delEstadoObsNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,delEstadoObs);
            }
            iIndex++;
            if (delObservacionesNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,delObservaciones);
            }
            iIndex++;
            if (actividadNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,actividad);
            }
            iIndex++;
            if (delLocalidadNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,delLocalidad);
            }
            iIndex++;
            if (delPaisNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,delPais);
            }
            iIndex++;
            // Parameter 20, the version column, always 1 for a new row.
            ps.setLong(iIndex,1);
            // As in insert, the version is taken before executeUpdate runs.
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps!=null)
            {
                ps.close();
            }
        }

        // Leaves the object clean, so an update that follows with no changes does nothing.
        resetModifiedFlags();

        return true;
    }

    /**
     * Writes the modified columns plus a new OPTIMIST_LOCK to the row whose key and version match
     * this object, then adopts the new version. When nothing is modified it returns true without
     * touching the database, leaving the version unchanged. A zero row count means the row is gone
     * or its version has moved on since this object read it. That case raises
     * GcgcCorruptedRegisterException and leaves the object's version and flags as they were.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {

        // Starting capacity only; the buffer grows if the SET list is longer.
        StringBuffer strSet=new StringBuffer(341);
        char cFirstTime=' ';
        // Tracks whether any data column was modified. OPTIMIST_LOCK alone does not count, so a
        // change to the version alone never issues a statement.
        boolean hasColumnToUpdate=false;
        // Starts at 1 but is recomputed before binding whenever a statement runs.
        long lNextOptimistLock=1;

        if (codDelegacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_DELEGACION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (codContrataModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CONTRATA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (codTipoContrataModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_CONTRATA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (delDesContrataModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DEL_DES_CONTRATA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (delDireccionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DEL_DIRECCION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (delProvinciaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DEL_PROVINCIA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (delCpModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DEL_CP");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (delTelefonoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DEL_TELEFONO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (delFaxModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DEL_FAX");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (delEmailModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DEL_EMAIL");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (delContactoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DEL_CONTACTO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (delEstadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DEL_ESTADO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (delEstadoObsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DEL_ESTADO_OBS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (delObservacionesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DEL_OBSERVACIONES");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (actividadModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ACTIVIDAD");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (delLocalidadModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DEL_LOCALIDAD");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (delPaisModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DEL_PAIS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // The version column is appended to the SET text in every case, but the text is used only
        // when hasColumnToUpdate is true.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate)
        {
            // The extra 81 characters leave room for the fixed UPDATE, SET and WHERE text.
            StringBuffer strSentence=new StringBuffer(81+strSet.length());
            strSentence.append("UPDATE ");
            strSentence.append("CENBDT_CONTRATA_DELEGACION");
            strSentence.append(" SET ");
            strSentence.append(strSet);
            // The WHERE clause holds the last two placeholders: the key and the version this
            // object last saw.
            strSentence.append(" WHERE COD_DELEGACION=? AND OPTIMIST_LOCK=?");


            PreparedStatement psUpdate=null;
            int iIndex=1;

            try
            {
                psUpdate=_connection.prepareStatement(strSentence.toString());
                // Binds follow the same column order as the SET list above, so parameter numbers
                // line up.
                if (codDelegacionModified)
                {
                    if (codDelegacionNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,codDelegacion);
                    }
                    iIndex++;
                }

                if (fecHorActModified)
                {
                    if (fecHorActNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }

                if (codUsuarioActModified)
                {
                    if (codUsuarioActNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,codUsuarioAct);
                    }
                    iIndex++;
                }

                if (codContrataModified)
                {
                    if (codContrataNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,codContrata);
                    }
                    iIndex++;
                }

                if (codTipoContrataModified)
                {
                    if (codTipoContrataNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,codTipoContrata);
                    }
                    iIndex++;
                }

                if (delDesContrataModified)
                {
                    if (delDesContrataNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,delDesContrata);
                    }
                    iIndex++;
                }

                if (delDireccionModified)
                {
                    if (delDireccionNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,delDireccion);
                    }
                    iIndex++;
                }

                if (delProvinciaModified)
                {
                    if (delProvinciaNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,delProvincia);
                    }
                    iIndex++;
                }

                if (delCpModified)
                {
                    if (delCpNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,delCp);
                    }
                    iIndex++;
                }

                if (delTelefonoModified)
                {
                    if (delTelefonoNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,delTelefono);
                    }
                    iIndex++;
                }

                if (delFaxModified)
                {
                    if (delFaxNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,delFax);
                    }
                    iIndex++;
                }

                if (delEmailModified)
                {
                    if (delEmailNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,delEmail);
                    }
                    iIndex++;
                }

                if (delContactoModified)
                {
                    if (delContactoNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,delContacto);
                    }
                    iIndex++;
                }

                if (delEstadoModified)
                {
                    if (delEstadoNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,delEstado);
                    }
                    iIndex++;
                }

                if (delEstadoObsModified)
                {
                    if (delEstadoObsNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,delEstadoObs);
                    }
                    iIndex++;
                }

                if (delObservacionesModified)
                {
                    if (delObservacionesNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,delObservaciones);
                    }
                    iIndex++;
                }

                if (actividadModified)
                {
                    if (actividadNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,actividad);
                    }
                    iIndex++;
                }

                if (delLocalidadModified)
                {
                    if (delLocalidadNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,delLocalidad);
                    }
                    iIndex++;
                }

                if (delPaisModified)
                {
                    if (delPaisNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,delPais);
                    }
                    iIndex++;
                }

                // The version cycles through 1 to 99: a stored 5 becomes 6, 98 becomes 99 and 99
                // wraps to 1. A stored 0, as left by setNullOptimistLock, becomes 1, and any value
                // from 99 up also becomes 1.
                if (optimistLock<99)
                {
                    lNextOptimistLock=optimistLock+1;
                }
                else
                {
                    lNextOptimistLock=1;
                }
                // The new version fills the last placeholder of the SET list.
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;

                // The key bound here is the current field, which is also the new value when
                // COD_DELEGACION itself was modified above.
                psUpdate.setLong(iIndex,codDelegacion);
                iIndex++;
                // Binds the old version, so only a row still carrying it is updated. Of two
                // objects read at the same version, the second to update fails here after the
                // first has moved the version on.
                psUpdate.setLong(iIndex,optimistLock);
                // executeUpdate returns the affected row count; zero means no row had this key and
                // version.
                if (psUpdate.executeUpdate()==0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONTRATA_DELEGACION");
                }
            }
            finally
            {
                if (psUpdate!=null)
                {
                    psUpdate.close();
                }
            }
            // Done only after the statement succeeded, so a failed update leaves the object
            // holding the version it was read with.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }


    /**
     * Removes the row whose key and version match this object, ignoring the modified and null
     * flags. As in update, a zero row count raises GcgcCorruptedRegisterException. The object
     * keeps its values and ends with all modified flags raised, so an insert on it would recreate
     * the row with every column and version 1.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {

        PreparedStatement ps=null;
        int iIndex=1;

        try
        {
            ps=_connection.prepareStatement(SQL_DELETE);
            // Parameters follow SQL_DELETE: the key first, then the version.
            ps.setLong(iIndex,codDelegacion);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if (ps.executeUpdate()==0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONTRATA_DELEGACION");
            }
        }
        finally
        {
            if (ps!=null)
            {
                ps.close();
            }
        }
        // Reached only when a row was actually deleted.
        setModifiedFlags();
        return true;
    }

    /**
     * Fetches the row with the given key and returns it loaded, with its modified flags cleared,
     * or returns null when no row matches. Only the first row of the result is read. The
     * PreparedStatement is closed before the method returns normally.
     */
    public static CenbdtContrataDelegacion read(Connection _connection,
            long _codDelegacion) throws SQLException
    {
        CenbdtContrataDelegacion refCenbdtContrataDelegacion=new CenbdtContrataDelegacion();
        PreparedStatement ps=null;
        int iIndex=1;

        ps= _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_codDelegacion);
        iIndex++;

        ResultSet rs=ps.executeQuery();
        // If rs.next() is false, no row has this key; that is reported by returning null rather
        // than by an exception.
        if(rs.next())
        {
            refCenbdtContrataDelegacion.loadResultSet(rs);
        }
        else
        {
            refCenbdtContrataDelegacion=null;
        }
        ps.close();
        return refCenbdtContrataDelegacion;
    }

    /**
     * Fills every field from the current row of _rs by column name, so it works for any query that
     * selects all these columns in any order, such as SELECT *. It does not move the cursor; the
     * caller positions it with next() first. It ends with resetModifiedFlags, marking the object
     * as matching the database, so update later sends only newer changes.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // wasNull reports on the most recent get call, so each flag must be read right after its
        // own column and before the next get.
        codDelegacion=_rs.getLong("COD_DELEGACION");
        codDelegacionNull=_rs.wasNull();

        // When present, FEC_HOR_ACT is read twice, and wasNull below reflects the second read. The
        // value is rebuilt as a java.sql.Date from the milliseconds of the date the driver
        // returns.
        if (_rs.getDate("FEC_HOR_ACT")!=null)
        {
            fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else
        {
            fecHorAct=null;
        }
        fecHorActNull=_rs.wasNull();

        // getString returns null for SQL NULL, so the value and its null flag agree.
        codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull=_rs.wasNull();

        // The version loaded here is the one that update and delete will require in their WHERE
        // clauses.
        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        optimistLockNull=_rs.wasNull();

        codContrata=_rs.getLong("COD_CONTRATA");
        codContrataNull=_rs.wasNull();

        codTipoContrata=_rs.getString("COD_TIPO_CONTRATA");
        codTipoContrataNull=_rs.wasNull();

        delDesContrata=_rs.getString("DEL_DES_CONTRATA");
        delDesContrataNull=_rs.wasNull();

        delDireccion=_rs.getString("DEL_DIRECCION");
        delDireccionNull=_rs.wasNull();

        delProvincia=_rs.getString("DEL_PROVINCIA");
        delProvinciaNull=_rs.wasNull();

        delCp=_rs.getString("DEL_CP");
        delCpNull=_rs.wasNull();

        delTelefono=_rs.getString("DEL_TELEFONO");
        delTelefonoNull=_rs.wasNull();

        delFax=_rs.getString("DEL_FAX");
        delFaxNull=_rs.wasNull();

        delEmail=_rs.getString("DEL_EMAIL");
        delEmailNull=_rs.wasNull();

        delContacto=_rs.getString("DEL_CONTACTO");
        delContactoNull=_rs.wasNull();

        delEstado=_rs.getString("DEL_ESTADO");
        delEstadoNull=_rs.wasNull();

        delEstadoObs=_rs.getString("DEL_ESTADO_OBS");
        delEstadoObsNull=_rs.wasNull();

        delObservaciones=_rs.getString("DEL_OBSERVACIONES");
        delObservacionesNull=_rs.wasNull();

        actividad=_rs.getString("ACTIVIDAD");
        actividadNull=_rs.wasNull();

        delLocalidad=_rs.getString("DEL_LOCALIDAD");
        delLocalidadNull=_rs.wasNull();

        delPais=_rs.getString("DEL_PAIS");
        delPaisNull=_rs.wasNull();

        resetModifiedFlags();
    }


    /**
     * Runs SELECT * with the caller's WHERE and ORDER BY fragments and returns all matching rows
     * as a Vector of loaded objects, reading the whole result before returning. The fragments go
     * into the SQL text as given, without their keywords, so they must be valid SQL for this
     * table. Null or whitespace-only fragments are dropped, and an empty Vector means no match.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query="SELECT * FROM CENBDT_CONTRATA_DELEGACION ";
        // For example, _where "COD_CONTRATA=7" and _sort "DEL_PAIS" give 'SELECT * FROM
        // CENBDT_CONTRATA_DELEGACION WHERE COD_CONTRATA=7  ORDER BY DEL_PAIS '.
        if ((_where!=null)&&(_where.trim().length()>0))
        {
            query+="WHERE "+_where+" ";
        }
        if ((_sort!=null)&&(_sort.trim().length()>0))
        {
            query+=" ORDER BY "+_sort+" ";
        }
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Vector myCenbdtContrataDelegaciones=new Vector();
        while(ls_rs.next())
        {
            // A new object per row; loadResultSet reads the row the loop has just moved to.
            CenbdtContrataDelegacion myCenbdtContrataDelegacion=new CenbdtContrataDelegacion();
            myCenbdtContrataDelegacion.loadResultSet(ls_rs);
            myCenbdtContrataDelegaciones.addElement(myCenbdtContrataDelegacion);
        }
        // The result set and statement are closed only after every row is loaded into the Vector.
        ls_rs.close();
        myStatement.close();
        return myCenbdtContrataDelegaciones;
    }

    /**
     * Builds the same query as search but hands the open result set to an SQLIterator instead of
     * loading every row, so each row becomes an object only when next is called. The statement
     * stays open after this returns. The caller must call close on the iterator, which closes the
     * statement through the result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query="SELECT * FROM CENBDT_CONTRATA_DELEGACION ";
        if ((_where!=null)&&(_where.trim().length()>0))
        {
            query+="WHERE "+_where+" ";
        }
        if ((_sort!=null)&&(_sort.trim().length()>0))
        {
            query+=" ORDER BY "+_sort+" ";
        }
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);

        // The iterator's constructor moves to the first row at once, so it knows whether any rows
        // exist.
        ISQLIterator itCenbdtContrataDelegaciones=new com.cydenex.ocen.bdi.persistence.CenbdtContrataDelegacion.SQLIterator(ls_rs);
        return itCenbdtContrataDelegaciones;
    }

    /**
     * Returns the number of rows matching the optional WHERE fragment, 0 for none. COUNT(*) always
     * yields exactly one row, so a single next() call reaches it.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONTRATA_DELEGACION ";
        if ((_where!=null)&&(_where.trim().length()>0))
        {
            query+="WHERE "+_where+" ";
        }
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Sums _columnName over the matching rows. SUM over no rows gives SQL NULL, which getDouble
     * returns as 0, so an empty match and a true total of 0 look the same. _columnName goes into
     * the SQL text unchanged, and the public wrappers pass fixed column names.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_CONTRATA_DELEGACION ";
        if ((_where!=null)&&(_where.trim().length()>0))
        {
            query+="WHERE "+_where+" ";
        }
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory=ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the aggregate named by _function to _columnName and returns the single value.
     * BigDecimal results become Double and Timestamp results become java.sql.Date, the types this
     * class uses; other types pass through as the driver returns them. Null comes back when the
     * aggregate is NULL or there is no result row.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_CONTRATA_DELEGACION ";
        if ((_where!=null)&&(_where.trim().length()>0))
        {
            query+="WHERE "+_where+" ";
        }
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Object obj_result=null;
        if (ls_rs.next())
        {
          obj_result=ls_rs.getObject("CALCULATION");
          if (obj_result instanceof BigDecimal)
          {
            // For example, a MAX of 12.50 read as a BigDecimal is returned as the Double 12.5.
            obj_result=new Double(((BigDecimal)obj_result).doubleValue());
          }
          else if (obj_result instanceof Timestamp)
          {
            // Keeps only the milliseconds, as loadResultSet does for FEC_HOR_ACT.
            obj_result = new Date(((Timestamp)obj_result).getTime());
          }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * _columnName is placed inside MAX(...) as given, so an expression works as well as a plain
     * column name.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns null when nothing matches, as functionByCriteria does.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    // Sequence attributes maintenance methods
    public void newId(java.sql.Connection _connection) throws SQLException
    {
        // Draws the next value of sequence CENBDT_SEQ_CONTRATA_DELEGACION from the default
        // generator, passing this class's name and the caller's connection. The value is stored
        // through setCodDelegacion, so the key is marked modified and included by the next insert.
        setCodDelegacion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_CONTRATA_DELEGACION", getClass().getName(), _connection));
    }

    public void newId() throws SQLException
    {
        // Same as newId(Connection) but borrows a connection from the Pool singleton and returns
        // it in finally, even when the sequence call throws.
        Pool refPool = Pool.getInstance();
        java.sql.Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            // conn stays null if getConnection threw, so nothing is returned to the pool in that
            // case.
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Wraps an open ResultSet with a one-row lookahead. The constructor moves to the first row,
     * next loads the current row and advances again, and close releases the statement and the
     * result set.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        /**
         * Owned by the iterator once constructed; close disposes of it and of its statement.
         */
        ResultSet rs;
        /**
         * True while a row waits to be returned, false once the last row has been handed out.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs=_rs;
            // Advancing here lets hasNext answer without touching the cursor, so repeated hasNext
            // calls never skip a row.
            ne=rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        /**
         * Returns a fully loaded object, or throws NoSuchElementException once the rows are used
         * up. The row is loaded before the cursor advances, because advancing first would lose it.
         */
        public Object next() throws SQLException
        {
            if (this.hasNext())
            {
                CenbdtContrataDelegacion myCenbdtContrataDelegacion=new CenbdtContrataDelegacion();
                myCenbdtContrataDelegacion.loadResultSet(rs);
                ne=rs.next();
                return myCenbdtContrataDelegacion;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException
        {
            // The statement is found through the result set and closed first, then the result set
            // itself; searchIterator keeps no other reference to that statement.
            rs.getStatement().close();
            rs.close();
        }
    }

}
