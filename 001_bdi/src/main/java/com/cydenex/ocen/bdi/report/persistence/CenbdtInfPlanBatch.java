/*
 * Maps one row of table CENBDT_INF_PLAN_BATCH to a Java object and runs its insert, update,
 * delete, read and query statements over a JDBC Connection that the caller supplies. Each column
 * is held as a value, a null flag and a modified flag. Setters raise the modified flag, and insert
 * and update build their column lists and bind their parameters from those flags in one fixed
 * column order, then clear the flags after success. OPTIMIST_LOCK acts as a row version: inserts
 * write 1, update and delete match on the value last loaded or written, and update advances it,
 * wrapping from 99 back to 1. Static search, count, sum, min and max methods add a caller's WHERE
 * text to a SELECT, and loadResultSet turns each returned row back into an object.
 */
package com.cydenex.ocen.bdi.report.persistence;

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
 * A new instance starts with every column null and unmodified, so calling insert on a fresh object
 * writes only OPTIMIST_LOCK until setters have run.
 */
public class CenbdtInfPlanBatch
{
    /**
     * Lists all 20 columns in the exact order insertAll binds them; the twentieth placeholder is
     * OPTIMIST_LOCK, which insertAll always binds to 1.
     */
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENBDT_INF_PLAN_BATCH(ID_INF_PLAN_BATCH,COD_INFORME_PLANTILLA,STATUS,CORREOS,DESC_ERROR,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,IP,NODO,CORREO_SOLICITANTE,ID_CORREO_GRUPO,PROGRAMACION,ULTIMA_EJEC_TS,PROXIMA_EJEC_TS,ASUNTO,CUERPO_CORREO,PANEL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


    /**
     * Removes a row only when both the key and the version still match; delete treats zero
     * affected rows as a conflict and throws.
     */
    private static final String SQL_DELETE =
        "DELETE FROM CENBDT_INF_PLAN_BATCH WHERE ID_INF_PLAN_BATCH=? AND OPTIMIST_LOCK=?";


    /**
     * Fetches one row by key; loadResultSet reads the columns by name, so the column order that
     * SELECT * returns does not matter.
     */
    private static final String SQL_READ =
        "SELECT * FROM CENBDT_INF_PLAN_BATCH WHERE ID_INF_PLAN_BATCH=?";

    /**
     * Each column uses three fields: the value, a Null flag that starts true, and a Modified flag
     * that starts false. For long columns the value is 0 whenever the Null flag is set, so callers
     * must ask isNull to tell a stored 0 from a NULL.
     */
    private long    idInfPlanBatch;
    private boolean idInfPlanBatchNull = true;
    /**
     * Modified flags decide which columns insert lists and which columns update puts in its SET
     * clause. They are cleared after a successful insert, insertAll or update and after
     * loadResultSet, and all of them are raised after delete.
     */
    private boolean idInfPlanBatchModified = false;
    private long    codInformePlantilla;
    private boolean codInformePlantillaNull = true;
    private boolean codInformePlantillaModified = false;
    /**
     * Text columns hold either null or the exact string given; their getters turn both null and
     * the literal text "null" into an empty string.
     */
    private String  status;
    private boolean statusNull = true;
    private boolean statusModified = false;
    private String  correos;
    private boolean correosNull = true;
    private boolean correosModified = false;
    private String  descError;
    private boolean descErrorNull = true;
    private boolean descErrorModified = false;
    /**
     * CREATE_DATE and UPDATE_DATE are held as java.sql.Date but bound with setTimestamp, so
     * whatever milliseconds the Date object carries are sent to the database.
     */
    private Date    createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date    updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String  updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String  updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Row version: update and delete put it in their WHERE clause, insert and insertAll set it to
     * 1, and update replaces it with the next value only after a successful write.
     */
    private long    optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String  ip;
    private boolean ipNull = true;
    private boolean ipModified = false;
    private long    nodo;
    private boolean nodoNull = true;
    private boolean nodoModified = false;
    private String  correoSolicitante;
    private boolean correoSolicitanteNull = true;
    private boolean correoSolicitanteModified = false;
    private long    idCorreoGrupo;
    private boolean idCorreoGrupoNull = true;
    private boolean idCorreoGrupoModified = false;
    private String  programacion;
    private boolean programacionNull = true;
    private boolean programacionModified = false;
    /**
     * The two timestamp columns are stored exactly as set, with no helper applied, unlike the date
     * setters.
     */
    private Timestamp    ultimaEjecTs;
    private boolean ultimaEjecTsNull = true;
    private boolean ultimaEjecTsModified = false;
    private Timestamp    proximaEjecTs;
    private boolean proximaEjecTsNull = true;
    private boolean proximaEjecTsModified = false;
    private String  asunto;
    private boolean asuntoNull = true;
    private boolean asuntoModified = false;
    private String  cuerpoCorreo;
    private boolean cuerpoCorreoNull = true;
    private boolean cuerpoCorreoModified = false;
    private String  panel;
    private boolean panelNull = true;
    private boolean panelModified = false;


    public long getIdInfPlanBatch()
    {
        return idInfPlanBatch;
    }


    /**
     * Marks the column non-null and modified, so the next insert or update includes it even when
     * the new value equals the old one.
     */
    public void setIdInfPlanBatch(long _idInfPlanBatch)
    {
        idInfPlanBatch = _idInfPlanBatch;
        idInfPlanBatchModified = true;
        idInfPlanBatchNull = false;
    }


    /**
     * Stores 0 only as a placeholder; the Null flag makes insert and update bind SQL NULL instead
     * of that 0.
     */
    public void setNullIdInfPlanBatch()
    {
        idInfPlanBatch = ((long)0);
        idInfPlanBatchModified = true;
        idInfPlanBatchNull = true;
    }

    /**
     * Sums the column over rows matching _where through sumByCriteria. When no row matches, or all
     * values are NULL, the result is 0.0 because getDouble maps SQL NULL to 0.
     */
    public static double sumIdInfPlanBatch(Connection _connection, String _where)throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_INF_PLAN_BATCH");
    }

    public boolean isNullIdInfPlanBatch()
    {
        return idInfPlanBatchNull;
    }
    public long getCodInformePlantilla()
    {
        return codInformePlantilla;
    }


    /**
     * Like every setter, this leaves the other columns' flags untouched, so only this column joins
     * the next update's SET list.
     */
    public void setCodInformePlantilla(long _codInformePlantilla)
    {
        codInformePlantilla = _codInformePlantilla;
        codInformePlantillaModified = true;
        codInformePlantillaNull = false;
    }


    public void setNullCodInformePlantilla()
    {
        codInformePlantilla = ((long)0);
        codInformePlantillaModified = true;
        codInformePlantillaNull = true;
    }

    /**
     * Example: a _where of "NODO=3" runs SELECT SUM(COD_INFORME_PLANTILLA) AS SUMATORY with that
     * condition and returns the total as a double.
     */
    public static double sumCodInformePlantilla(Connection _connection, String _where)throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_INFORME_PLANTILLA");
    }

    public boolean isNullCodInformePlantilla()
    {
        return codInformePlantillaNull;
    }
    /**
     * Returns "" both for a null field and for the stored text "null", so an empty result does not
     * prove the column is NULL; isNullStatus reports the flag. Example: after setStatus("null"),
     * getStatus() is "", isNullStatus() is false, and insert writes the four characters null.
     */
    public String getStatus()
    {
        if (status == null)
        {
            return "";
        } else
        {
            if (status.equals("null"))
                return "";
            else
                return status;
        }
    }


    /**
     * The Null flag follows the argument, so setStatus(null) has the same effect as setNullStatus.
     */
    public void setStatus(String _status)
    {
        status = _status;
        statusModified = true;
        statusNull = (status == null);
    }


    /**
     * Clears the value and marks the column modified, so the next insert or update writes SQL NULL
     * to it.
     */
    public void setNullStatus()
    {
        status = null;
        statusModified = true;
        statusNull = true;
    }

    public boolean isNullStatus()
    {
        return statusNull;
    }
    /**
     * Uses the same mapping as getStatus: null and the text "null" both come back as "".
     */
    public String getCorreos()
    {
        if (correos == null)
        {
            return "";
        } else
        {
            if (correos.equals("null"))
                return "";
            else
                return correos;
        }
    }


    /**
     * An empty string is stored as a non-null value and written as such; only a null argument sets
     * the Null flag.
     */
    public void setCorreos(String _correos)
    {
        correos = _correos;
        correosModified = true;
        correosNull = (correos == null);
    }


    public void setNullCorreos()
    {
        correos = null;
        correosModified = true;
        correosNull = true;
    }

    public boolean isNullCorreos()
    {
        return correosNull;
    }
    /**
     * Same mapping as the other text getters; check isNullDescError to tell a NULL column from an
     * empty one.
     */
    public String getDescError()
    {
        if (descError == null)
        {
            return "";
        } else
        {
            if (descError.equals("null"))
                return "";
            else
                return descError;
        }
    }


    public void setDescError(String _descError)
    {
        descError = _descError;
        descErrorModified = true;
        descErrorNull = (descError == null);
    }


    public void setNullDescError()
    {
        descError = null;
        descErrorModified = true;
        descErrorNull = true;
    }

    public boolean isNullDescError()
    {
        return descErrorNull;
    }
    /**
     * Returns the stored Date object itself, or null when the column is NULL.
     */
    public Date getCreateDate()
    {
        return createDate;
    }


    /**
     * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it; the
     * Null flag is taken from the helper's result, not from the argument.
     */
    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }


    /**
     * Stores the Date unchanged, skipping the helper that setCreateDate applies. Because copy goes
     * through setCreateDate, a value set here still passes through that helper when the object is
     * copied.
     */
    public void setCreateDateExtended(Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }


    /**
     * Sets the field to null and marks it modified, so insert and update bind a NULL of type DATE.
     */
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
    /**
     * Returns null when UPDATE_DATE is NULL, unlike the text getters, which never return null.
     */
    public Date getUpdateDate()
    {
        return updateDate;
    }


    /**
     * Applies the same helper as setCreateDate before storing the value.
     */
    public void setUpdateDate(Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }


    /**
     * Keeps the Date exactly as passed, with no helper step.
     */
    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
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
    /**
     * null and "null" both map to "".
     */
    public String getUpdateProgram()
    {
        if (updateProgram == null)
        {
            return "";
        } else
        {
            if (updateProgram.equals("null"))
                return "";
            else
                return updateProgram;
        }
    }


    /**
     * The Null flag is derived from the argument, so a null argument clears the column.
     */
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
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
    /**
     * Like the other text getters, this never returns null.
     */
    public String getUpdateUser()
    {
        if (updateUser == null)
        {
            return "";
        } else
        {
            if (updateUser.equals("null"))
                return "";
            else
                return updateUser;
        }
    }


    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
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
    /**
     * Holds the version last loaded, inserted or written by update; update and delete send this
     * exact number in their WHERE clause.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }


    /**
     * Changing this by hand changes which row version update and delete will match. Its Modified
     * flag is never read by insert or update, which always handle OPTIMIST_LOCK themselves.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }


    /**
     * A NULL version stays 0 in the field, so update would match on 0 and then write 1.
     */
    public void setNullOptimistLock()
    {
        optimistLock = ((long)0);
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the stored version numbers of matching rows, returned as a double.
     */
    public static double sumOptimistLock(Connection _connection, String _where)throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }
    /**
     * null and "null" both map to "".
     */
    public String getIp()
    {
        if (ip == null)
        {
            return "";
        } else
        {
            if (ip.equals("null"))
                return "";
            else
                return ip;
        }
    }


    /**
     * Any non-null string, including "", counts as a value.
     */
    public void setIp(String _ip)
    {
        ip = _ip;
        ipModified = true;
        ipNull = (ip == null);
    }


    public void setNullIp()
    {
        ip = null;
        ipModified = true;
        ipNull = true;
    }

    public boolean isNullIp()
    {
        return ipNull;
    }
    /**
     * Returns 0 when the column is NULL; isNullNodo tells the two cases apart.
     */
    public long getNodo()
    {
        return nodo;
    }


    public void setNodo(long _nodo)
    {
        nodo = _nodo;
        nodoModified = true;
        nodoNull = false;
    }


    public void setNullNodo()
    {
        nodo = ((long)0);
        nodoModified = true;
        nodoNull = true;
    }

    /**
     * Adds NODO over the matching rows; NULL values are left out by SQL SUM, and an empty match
     * yields 0.0.
     */
    public static double sumNodo(Connection _connection, String _where)throws SQLException
    {
        return sumByCriteria(_connection, _where, "NODO");
    }

    public boolean isNullNodo()
    {
        return nodoNull;
    }
    /**
     * null and "null" both map to "".
     */
    public String getCorreoSolicitante()
    {
        if (correoSolicitante == null)
        {
            return "";
        } else
        {
            if (correoSolicitante.equals("null"))
                return "";
            else
                return correoSolicitante;
        }
    }


    public void setCorreoSolicitante(String _correoSolicitante)
    {
        correoSolicitante = _correoSolicitante;
        correoSolicitanteModified = true;
        correoSolicitanteNull = (correoSolicitante == null);
    }


    public void setNullCorreoSolicitante()
    {
        correoSolicitante = null;
        correoSolicitanteModified = true;
        correoSolicitanteNull = true;
    }

    public boolean isNullCorreoSolicitante()
    {
        return correoSolicitanteNull;
    }
    /**
     * Returns 0 when ID_CORREO_GRUPO is NULL.
     */
    public long getIdCorreoGrupo()
    {
        return idCorreoGrupo;
    }


    public void setIdCorreoGrupo(long _idCorreoGrupo)
    {
        idCorreoGrupo = _idCorreoGrupo;
        idCorreoGrupoModified = true;
        idCorreoGrupoNull = false;
    }


    public void setNullIdCorreoGrupo()
    {
        idCorreoGrupo = ((long)0);
        idCorreoGrupoModified = true;
        idCorreoGrupoNull = true;
    }

    /**
     * Totals ID_CORREO_GRUPO over the rows chosen by _where.
     */
    public static double sumIdCorreoGrupo(Connection _connection, String _where)throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_CORREO_GRUPO");
    }

    public boolean isNullIdCorreoGrupo()
    {
        return idCorreoGrupoNull;
    }
    /**
     * Returns "" for a null value or the text "null".
     */
    public String getProgramacion()
    {
        if (programacion == null)
        {
            return "";
        } else
        {
            if (programacion.equals("null"))
                return "";
            else
                return programacion;
        }
    }


    public void setProgramacion(String _programacion)
    {
        programacion = _programacion;
        programacionModified = true;
        programacionNull = (programacion == null);
    }


    public void setNullProgramacion()
    {
        programacion = null;
        programacionModified = true;
        programacionNull = true;
    }

    public boolean isNullProgramacion()
    {
        return programacionNull;
    }
    /**
     * Returns the stored Timestamp object itself, or null when the column is NULL.
     */
    public Timestamp getUltimaEjecTs()
    {
        return ultimaEjecTs;
    }


    /**
     * Stores the Timestamp as given, including any nanoseconds; no date helper is applied here.
     */
    public void setUltimaEjecTs(Timestamp _ultimaEjecTs)
    {
        ultimaEjecTs = _ultimaEjecTs;
        ultimaEjecTsModified = true;
        ultimaEjecTsNull = (ultimaEjecTs == null);
    }


    public void setNullUltimaEjecTs()
    {
        ultimaEjecTs = null;
        ultimaEjecTsModified = true;
        ultimaEjecTsNull = true;
    }

    public boolean isNullUltimaEjecTs()
    {
        return ultimaEjecTsNull;
    }
    public Timestamp getProximaEjecTs()
    {
        return proximaEjecTs;
    }


    /**
     * Same handling as setUltimaEjecTs: the value is stored as given and the Null flag follows the
     * argument.
     */
    public void setProximaEjecTs(Timestamp _proximaEjecTs)
    {
        proximaEjecTs = _proximaEjecTs;
        proximaEjecTsModified = true;
        proximaEjecTsNull = (proximaEjecTs == null);
    }


    public void setNullProximaEjecTs()
    {
        proximaEjecTs = null;
        proximaEjecTsModified = true;
        proximaEjecTsNull = true;
    }

    public boolean isNullProximaEjecTs()
    {
        return proximaEjecTsNull;
    }
    /**
     * Same mapping as the other text getters.
     */
    public String getAsunto()
    {
        if (asunto == null)
        {
            return "";
        } else
        {
            if (asunto.equals("null"))
                return "";
            else
                return asunto;
        }
    }


    public void setAsunto(String _asunto)
    {
        asunto = _asunto;
        asuntoModified = true;
        asuntoNull = (asunto == null);
    }


    public void setNullAsunto()
    {
        asunto = null;
        asuntoModified = true;
        asuntoNull = true;
    }

    public boolean isNullAsunto()
    {
        return asuntoNull;
    }
    /**
     * Returns "" for a null field or the literal "null".
     */
    public String getCuerpoCorreo()
    {
        if (cuerpoCorreo == null)
        {
            return "";
        } else
        {
            if (cuerpoCorreo.equals("null"))
                return "";
            else
                return cuerpoCorreo;
        }
    }


    public void setCuerpoCorreo(String _cuerpoCorreo)
    {
        cuerpoCorreo = _cuerpoCorreo;
        cuerpoCorreoModified = true;
        cuerpoCorreoNull = (cuerpoCorreo == null);
    }


    public void setNullCuerpoCorreo()
    {
        cuerpoCorreo = null;
        cuerpoCorreoModified = true;
        cuerpoCorreoNull = true;
    }

    public boolean isNullCuerpoCorreo()
    {
        return cuerpoCorreoNull;
    }
    /**
     * Returns "" for a null field or the literal "null".
     */
    public String getPanel()
    {
        if (panel == null)
        {
            return "";
        } else
        {
            if (panel.equals("null"))
                return "";
            else
                return panel;
        }
    }


    public void setPanel(String _panel)
    {
        panel = _panel;
        panelModified = true;
        panelNull = (panel == null);
    }


    public void setNullPanel()
    {
        panel = null;
        panelModified = true;
        panelNull = true;
    }

    public boolean isNullPanel()
    {
        return panelNull;
    }



    /**
     * Builds a fresh object by replaying each column through its public setter or setNull method,
     * so every column of the copy is marked modified and the copy keeps the source's optimistLock.
     * Text values come from the getters, so a stored "null" string is copied as ""; the two date
     * columns go through setCreateDate and setUpdateDate, so they pass through the
     * SQLLanguageHelper step again.
     */
    public CenbdtInfPlanBatch copy()
    {
        CenbdtInfPlanBatch newObj = new CenbdtInfPlanBatch();
        // The flag is tested directly rather than through a getter, because long getters return 0
        // for NULL and text getters never return null.
        if (idInfPlanBatchNull)
        {
            newObj.setNullIdInfPlanBatch();
        } else {
            // The key is copied too, so inserting the copy uses the same ID_INF_PLAN_BATCH unless
            // newId or setIdInfPlanBatch runs first.
            newObj.setIdInfPlanBatch(getIdInfPlanBatch());
        }
        if (codInformePlantillaNull)
        {
            newObj.setNullCodInformePlantilla();
        } else {
            newObj.setCodInformePlantilla(getCodInformePlantilla());
        }
        if (statusNull)
        {
            newObj.setNullStatus();
        } else {
            newObj.setStatus(getStatus());
        }
        if (correosNull)
        {
            newObj.setNullCorreos();
        } else {
            newObj.setCorreos(getCorreos());
        }
        if (descErrorNull)
        {
            newObj.setNullDescError();
        } else {
            newObj.setDescError(getDescError());
        }
        // A non-null date goes through setCreateDate, not setCreateDateExtended.
        if (createDateNull)
        {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
        if (updateDateNull)
        {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
        if (updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (updateUserNull)
        {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        // Copying the version means an update of the copy matches the same row version as the
        // source.
        if (optimistLockNull)
        {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (ipNull)
        {
            newObj.setNullIp();
        } else {
            newObj.setIp(getIp());
        }
        if (nodoNull)
        {
            newObj.setNullNodo();
        } else {
            newObj.setNodo(getNodo());
        }
        if (correoSolicitanteNull)
        {
            newObj.setNullCorreoSolicitante();
        } else {
            newObj.setCorreoSolicitante(getCorreoSolicitante());
        }
        if (idCorreoGrupoNull)
        {
            newObj.setNullIdCorreoGrupo();
        } else {
            newObj.setIdCorreoGrupo(getIdCorreoGrupo());
        }
        if (programacionNull)
        {
            newObj.setNullProgramacion();
        } else {
            newObj.setProgramacion(getProgramacion());
        }
        if (ultimaEjecTsNull)
        {
            newObj.setNullUltimaEjecTs();
        } else {
            newObj.setUltimaEjecTs(getUltimaEjecTs());
        }
        if (proximaEjecTsNull)
        {
            newObj.setNullProximaEjecTs();
        } else {
            newObj.setProximaEjecTs(getProximaEjecTs());
        }
        if (asuntoNull)
        {
            newObj.setNullAsunto();
        } else {
            newObj.setAsunto(getAsunto());
        }
        if (cuerpoCorreoNull)
        {
            newObj.setNullCuerpoCorreo();
        } else {
            newObj.setCuerpoCorreo(getCuerpoCorreo());
        }
        if (panelNull)
        {
            newObj.setNullPanel();
        } else {
            newObj.setPanel(getPanel());
        }
        // The returned object has no tie to the source; later changes to either are not seen by
        // the other, except for the Date and Timestamp objects, which are passed by reference.
        return newObj;
    }



    /**
     * Called after each successful write and after loadResultSet, so the object then matches the
     * database and a later update sends only the columns changed since then.
     */
    protected void resetModifiedFlags()
    {
        idInfPlanBatchModified = false;
        codInformePlantillaModified = false;
        statusModified = false;
        correosModified = false;
        descErrorModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        ipModified = false;
        nodoModified = false;
        correoSolicitanteModified = false;
        idCorreoGrupoModified = false;
        programacionModified = false;
        ultimaEjecTsModified = false;
        proximaEjecTsModified = false;
        asuntoModified = false;
        cuerpoCorreoModified = false;
        panelModified = false;
    }

    /**
     * Used after delete: with every flag raised, a following insert lists every column and
     * recreates the whole row from the object's values.
     */
    protected void setModifiedFlags()
    {
        idInfPlanBatchModified = true;
        codInformePlantillaModified = true;
        statusModified = true;
        correosModified = true;
        descErrorModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        ipModified = true;
        nodoModified = true;
        correoSolicitanteModified = true;
        idCorreoGrupoModified = true;
        programacionModified = true;
        ultimaEjecTsModified = true;
        proximaEjecTsModified = true;
        asuntoModified = true;
        cuerpoCorreoModified = true;
        panelModified = true;
    }



    /**
     * Inserts only the columns whose Modified flag is set, plus OPTIMIST_LOCK, leaving the other
     * columns to the database's defaults. The column list and placeholders are built first, then
     * parameters are bound by walking the same flags in the same order, so the two passes must
     * stay in step or values land in the wrong columns.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(285);
        StringBuffer strValues = new StringBuffer(60);
        // Separator written before the next item: a space before the first column and a comma
        // after that. Example: with only the key and STATUS modified, the lists become '
        // "ID_INF_PLAN_BATCH","STATUS","OPTIMIST_LOCK"' and ' ?,?,?'.
        char cFirstTime = ' ';

        if (idInfPlanBatchModified)
        {
            // Column names are wrapped in double quotes here, while update writes them without
            // quotes.
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_INF_PLAN_BATCH");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codInformePlantillaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_INFORME_PLANTILLA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (statusModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("STATUS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (correosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CORREOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (descErrorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESC_ERROR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ipModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nodoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NODO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (correoSolicitanteModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CORREO_SOLICITANTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idCorreoGrupoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CORREO_GRUPO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (programacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PROGRAMACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ultimaEjecTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ULTIMA_EJEC_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (proximaEjecTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PROXIMA_EJEC_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (asuntoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ASUNTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cuerpoCorreoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CUERPO_CORREO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (panelModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PANEL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended unconditionally, so even an object with no modified columns
        // produces a valid one-column insert.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The extra 45 characters are exactly the fixed text "INSERT INTO CENBDT_INF_PLAN_BATCH("
        // (34), ") VALUES (" (10) and ")" (1); it is only the buffer's starting capacity.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_INF_PLAN_BATCH(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // JDBC parameter positions start at 1; iIndex moves only for modified columns, so it
        // tracks the placeholders built above.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
        if (idInfPlanBatchModified)
        {
            if (idInfPlanBatchNull)
            {
                // NULL columns are bound with setNull and a type code that matches the column
                // kind: NUMERIC for longs, VARCHAR for text, DATE for dates, TIMESTAMP for
                // timestamps.
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idInfPlanBatch);
            }
            iIndex++;
        }
        if (codInformePlantillaModified)
        {
            if (codInformePlantillaNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codInformePlantilla);
            }
            iIndex++;
        }
        if (statusModified)
        {
            if (statusNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, status);
            }
            iIndex++;
        }
        if (correosModified)
        {
            if (correosNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, correos);
            }
            iIndex++;
        }
        if (descErrorModified)
        {
            if (descErrorNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, descError);
            }
            iIndex++;
        }
        if (createDateModified)
        {
            if (createDateNull)
            {
                ps.setNull(iIndex, Types.DATE);
            } else {
                // The java.sql.Date is turned into a Timestamp with the same milliseconds before
                // binding.
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
        }
        if (updateDateModified)
        {
            if (updateDateNull)
            {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
        }
        if (updateProgramModified)
        {
            if (updateProgramNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
        }
        if (updateUserModified)
        {
            if (updateUserNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
        }
        if (ipModified)
        {
            if (ipNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, ip);
            }
            iIndex++;
        }
        if (nodoModified)
        {
            if (nodoNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nodo);
            }
            iIndex++;
        }
        if (correoSolicitanteModified)
        {
            if (correoSolicitanteNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, correoSolicitante);
            }
            iIndex++;
        }
        if (idCorreoGrupoModified)
        {
            if (idCorreoGrupoNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idCorreoGrupo);
            }
            iIndex++;
        }
        if (programacionModified)
        {
            if (programacionNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, programacion);
            }
            iIndex++;
        }
        if (ultimaEjecTsModified)
        {
            if (ultimaEjecTsNull)
            {
                ps.setNull(iIndex, Types.TIMESTAMP);
            } else {
                // Timestamp fields are bound as stored and keep their nanoseconds, whereas
                // insertAll rebuilds them from milliseconds.
                ps.setTimestamp(iIndex, ultimaEjecTs );
            }
            iIndex++;
        }
        if (proximaEjecTsModified)
        {
            if (proximaEjecTsNull)
            {
                ps.setNull(iIndex, Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex, proximaEjecTs );
            }
            iIndex++;
        }
        if (asuntoModified)
        {
            if (asuntoNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, asunto);
            }
            iIndex++;
        }
        if (cuerpoCorreoModified)
        {
            if (cuerpoCorreoNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, cuerpoCorreo);
            }
            iIndex++;
        }
        if (panelModified)
        {
            if (panelNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, panel);
            }
            iIndex++;
        }
            // The last placeholder is always OPTIMIST_LOCK, and a new row always starts at version
            // 1.
            ps.setLong(iIndex, 1);
            // The field is set before executeUpdate, so it reads 1 even if the statement then
            // throws; the Modified flags are cleared only after a successful execute.
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all 20 columns whatever the Modified flags say, using SQL_INSERT_ALL, so unset
     * columns are stored as NULL rather than taking database defaults. The order of the bindings
     * below must match that statement's column list one for one.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
        // Position 1 is ID_INF_PLAN_BATCH; each following block fills the next position, in the
        // order of SQL_INSERT_ALL.
        if (idInfPlanBatchNull)
        {
            ps.setNull(iIndex, Types.NUMERIC);
        } else {
            ps.setLong(iIndex, idInfPlanBatch);
        }
        iIndex++;
        if (codInformePlantillaNull)
        {
            ps.setNull(iIndex, Types.NUMERIC);
        } else {
            ps.setLong(iIndex, codInformePlantilla);
        }
        iIndex++;
        if (statusNull)
        {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, status);
        }
        iIndex++;
        if (correosNull)
        {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, correos);
        }
        iIndex++;
        if (descErrorNull)
        {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, descError);
        }
        iIndex++;
        if (createDateNull)
        {
            ps.setNull(iIndex, Types.DATE);
        } else {
            // Dates are sent through setTimestamp here just as in insert.
            ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
        }
        iIndex++;
        if (updateDateNull)
        {
            ps.setNull(iIndex, Types.DATE);
        } else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
        }
        iIndex++;
        if (updateProgramNull)
        {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, updateProgram);
        }
        iIndex++;
        if (updateUserNull)
        {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, updateUser);
        }
        iIndex++;
        if (ipNull)
        {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, ip);
        }
        iIndex++;
        if (nodoNull)
        {
            ps.setNull(iIndex, Types.NUMERIC);
        } else {
            ps.setLong(iIndex, nodo);
        }
        iIndex++;
        if (correoSolicitanteNull)
        {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, correoSolicitante);
        }
        iIndex++;
        if (idCorreoGrupoNull)
        {
            ps.setNull(iIndex, Types.NUMERIC);
        } else {
            ps.setLong(iIndex, idCorreoGrupo);
        }
        iIndex++;
        if (programacionNull)
        {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, programacion);
        }
        iIndex++;
        if (ultimaEjecTsNull)
        {
            ps.setNull(iIndex, Types.TIMESTAMP);
        } else {
            // Rebuilding the Timestamp from getTime() keeps the milliseconds but drops any finer
            // nanoseconds, unlike insert and update.
            ps.setTimestamp(iIndex, new java.sql.Timestamp(ultimaEjecTs.getTime() ));
        }
        iIndex++;
        if (proximaEjecTsNull)
        {
            ps.setNull(iIndex, Types.TIMESTAMP);
        } else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(proximaEjecTs.getTime() ));
        }
        iIndex++;
        if (asuntoNull)
        {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, asunto);
        }
        iIndex++;
        if (cuerpoCorreoNull)
        {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, cuerpoCorreo);
        }
        iIndex++;
        if (panelNull)
        {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, panel);
        }
        iIndex++;
            // Position 20 is OPTIMIST_LOCK; as in insert, the object takes version 1 before the
            // statement runs.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Sends an UPDATE for the modified columns plus a new OPTIMIST_LOCK, matched on the current
     * key and version. It returns true whether or not a statement ran; a key or version mismatch
     * throws GcgcCorruptedRegisterException rather than returning false.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(325);
        char cFirstTime = ' ';
        // Records whether any real column was added; OPTIMIST_LOCK alone does not count, so an
        // unmodified object issues no statement.
        boolean hasColumnToUpdate = false;
        // Start value only; it is recomputed from optimistLock before binding.
        long lNextOptimistLock = 1;
        if (idInfPlanBatchModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_INF_PLAN_BATCH");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codInformePlantillaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_INFORME_PLANTILLA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (statusModified)
        {
            strSet.append(cFirstTime);
            strSet.append("STATUS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (correosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CORREOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descErrorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DESC_ERROR");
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
        if (updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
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
        if (updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ipModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nodoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NODO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (correoSolicitanteModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CORREO_SOLICITANTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idCorreoGrupoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CORREO_GRUPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (programacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PROGRAMACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ultimaEjecTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ULTIMA_EJEC_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (proximaEjecTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PROXIMA_EJEC_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (asuntoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ASUNTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cuerpoCorreoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CUERPO_CORREO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (panelModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PANEL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is appended even when nothing else was, but that text is used only inside
        // the hasColumnToUpdate branch.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // When no column is modified, the database is not touched at all and the flags and version
        // stay as they are.
        if (hasColumnToUpdate)
        {
            // 79 is the length of the fixed text: "UPDATE CENBDT_INF_PLAN_BATCH SET " (33), "
            // WHERE ID_INF_PLAN_BATCH=?" (26) and " AND OPTIMIST_LOCK=?" (20).
            StringBuffer strSentence = new StringBuffer(79 + strSet.length());
            strSentence.append("UPDATE CENBDT_INF_PLAN_BATCH SET ");
            strSentence.append(strSet);
            // The key bound into this WHERE clause is the current idInfPlanBatch field, the same
            // value that SET writes when the key column is marked modified.
            strSentence.append(" WHERE ID_INF_PLAN_BATCH=?" + " AND OPTIMIST_LOCK=?");

        PreparedStatement psUpdate = null;
        int iIndex = 1;
         try {
         psUpdate = _connection.prepareStatement(strSentence.toString());
        // Values are bound in the same column order as the SET list, and iIndex moves only for
        // modified columns.
        if (idInfPlanBatchModified)
        {
            if (idInfPlanBatchNull)
            {
                psUpdate.setNull(iIndex, Types.NUMERIC);
            } else {
                psUpdate.setLong(iIndex, idInfPlanBatch);
            }
            iIndex++;
        }
        if (codInformePlantillaModified)
        {
            if (codInformePlantillaNull)
            {
                psUpdate.setNull(iIndex, Types.NUMERIC);
            } else {
                psUpdate.setLong(iIndex, codInformePlantilla);
            }
            iIndex++;
        }
        if (statusModified)
        {
            if (statusNull)
            {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, status);
            }
            iIndex++;
        }
        if (correosModified)
        {
            if (correosNull)
            {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, correos);
            }
            iIndex++;
        }
        if (descErrorModified)
        {
            if (descErrorNull)
            {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, descError);
            }
            iIndex++;
        }
        if (createDateModified)
        {
            if (createDateNull)
            {
                psUpdate.setNull(iIndex, Types.DATE);
            } else {
                // The Date is sent as a Timestamp carrying the same milliseconds.
                psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
        }
        if (updateDateModified)
        {
            if (updateDateNull)
            {
                psUpdate.setNull(iIndex, Types.DATE);
            } else {
                psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
        }
        if (updateProgramModified)
        {
            if (updateProgramNull)
            {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, updateProgram);
            }
            iIndex++;
        }
        if (updateUserModified)
        {
            if (updateUserNull)
            {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, updateUser);
            }
            iIndex++;
        }
        if (ipModified)
        {
            if (ipNull)
            {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, ip);
            }
            iIndex++;
        }
        if (nodoModified)
        {
            if (nodoNull)
            {
                psUpdate.setNull(iIndex, Types.NUMERIC);
            } else {
                psUpdate.setLong(iIndex, nodo);
            }
            iIndex++;
        }
        if (correoSolicitanteModified)
        {
            if (correoSolicitanteNull)
            {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, correoSolicitante);
            }
            iIndex++;
        }
        if (idCorreoGrupoModified)
        {
            if (idCorreoGrupoNull)
            {
                psUpdate.setNull(iIndex, Types.NUMERIC);
            } else {
                psUpdate.setLong(iIndex, idCorreoGrupo);
            }
            iIndex++;
        }
        if (programacionModified)
        {
            if (programacionNull)
            {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, programacion);
            }
            iIndex++;
        }
        if (ultimaEjecTsModified)
        {
            if (ultimaEjecTsNull)
            {
                psUpdate.setNull(iIndex, Types.TIMESTAMP);
            } else {
                // Bound as stored, as in insert, so the nanoseconds are kept.
                psUpdate.setTimestamp(iIndex, ultimaEjecTs );
            }
            iIndex++;
        }
        if (proximaEjecTsModified)
        {
            if (proximaEjecTsNull)
            {
                psUpdate.setNull(iIndex, Types.TIMESTAMP);
            } else {
                psUpdate.setTimestamp(iIndex, proximaEjecTs );
            }
            iIndex++;
        }
        if (asuntoModified)
        {
            if (asuntoNull)
            {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, asunto);
            }
            iIndex++;
        }
        if (cuerpoCorreoModified)
        {
            if (cuerpoCorreoNull)
            {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, cuerpoCorreo);
            }
            iIndex++;
        }
        if (panelModified)
        {
            if (panelNull)
            {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, panel);
            }
            iIndex++;
        }
            // Versions cycle from 1 to 99: for example, 5 becomes 6 and 99 becomes 1. A version of
            // 0, as held when OPTIMIST_LOCK was NULL, becomes 1, and a stored 150 also becomes 1.
            if (optimistLock < 99)
            {
                lNextOptimistLock = optimistLock + 1;
            } else {
                lNextOptimistLock = 1;
            }
            // The last three parameters are, in order, the new version for SET, the key, and the
            // old version for WHERE.
            psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
            psUpdate.setLong(iIndex, idInfPlanBatch);
        iIndex++;
            psUpdate.setLong(iIndex, optimistLock);
            // Zero affected rows means no row has this key with this version, for example because
            // another writer already advanced OPTIMIST_LOCK or removed the row. The exception
            // leaves the object's version and flags unchanged.
            if (psUpdate.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INF_PLAN_BATCH");
        } finally {
            if (psUpdate != null)
            {
                psUpdate.close();
            }
        }
        // Only after success does the object adopt the new version, so the next update matches the
        // row it just wrote.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        }
        return true;
    }


    /**
     * Deletes the row whose key and version both equal the object's fields; if zero rows are
     * affected it throws GcgcCorruptedRegisterException. The object keeps all its values.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
        ps = _connection.prepareStatement(SQL_DELETE);
        ps.setLong(iIndex, idInfPlanBatch);
        iIndex++;
        ps.setLong(iIndex, optimistLock);
        if (ps.executeUpdate() == 0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INF_PLAN_BATCH");
        } finally {
            if (ps != null)
            {
                ps.close();
            }
        }

        // Raising every flag makes a later insert write the full row back from this object.
        setModifiedFlags();
        return true;
    }


    /**
     * Returns a loaded object for the key, or null when no row has it; the returned object has all
     * its Modified flags cleared.
     */
    public static CenbdtInfPlanBatch read(Connection _connection, long _idInfPlanBatch) throws SQLException
    {
        CenbdtInfPlanBatch refCenbdtInfPlanBatch = new CenbdtInfPlanBatch();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idInfPlanBatch);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
            refCenbdtInfPlanBatch.loadResultSet(rs);
        }
        else
        {
            // A missing row gives null rather than an empty object, so callers must test the
            // result before use.
            refCenbdtInfPlanBatch = null;
        }
        ps.close();
        return refCenbdtInfPlanBatch;
    }


    /**
     * Reads every column by name from the ResultSet's current row, so the caller must already have
     * positioned it with next(). Each wasNull call directly follows the read of its own column,
     * which is what keeps the Null flags right, so each pair must stay together and in that order.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // For a NULL numeric column getLong yields 0, so the Null flag is taken right after the
        // read.
        idInfPlanBatch = _rs.getLong("ID_INF_PLAN_BATCH");
        idInfPlanBatchNull = _rs.wasNull();
        codInformePlantilla = _rs.getLong("COD_INFORME_PLANTILLA");
        codInformePlantillaNull = _rs.wasNull();
        status = _rs.getString("STATUS");
        statusNull = _rs.wasNull();
        correos = _rs.getString("CORREOS");
        correosNull = _rs.wasNull();
        descError = _rs.getString("DESC_ERROR");
        descErrorNull = _rs.wasNull();
        // getDate is called once for the test and again for the value; wasNull then reports on the
        // last of those calls, both of them on CREATE_DATE. The stored value is a new Date with
        // the same milliseconds.
        if (_rs.getDate("CREATE_DATE") != null)
        {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
        {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        ip = _rs.getString("IP");
        ipNull = _rs.wasNull();
        nodo = _rs.getLong("NODO");
        nodoNull = _rs.wasNull();
        correoSolicitante = _rs.getString("CORREO_SOLICITANTE");
        correoSolicitanteNull = _rs.wasNull();
        idCorreoGrupo = _rs.getLong("ID_CORREO_GRUPO");
        idCorreoGrupoNull = _rs.wasNull();
        programacion = _rs.getString("PROGRAMACION");
        programacionNull = _rs.wasNull();
        // As with the dates, the column is read twice and wasNull refers to the last read of
        // ULTIMA_EJEC_TS.
        if (_rs.getTimestamp("ULTIMA_EJEC_TS") != null)
        {
            ultimaEjecTs = _rs.getTimestamp("ULTIMA_EJEC_TS");
        } else {
            ultimaEjecTs = null;
        }
        ultimaEjecTsNull = _rs.wasNull();
        if (_rs.getTimestamp("PROXIMA_EJEC_TS") != null)
        {
            proximaEjecTs = _rs.getTimestamp("PROXIMA_EJEC_TS");
        } else {
            proximaEjecTs = null;
        }
        proximaEjecTsNull = _rs.wasNull();
        asunto = _rs.getString("ASUNTO");
        asuntoNull = _rs.wasNull();
        cuerpoCorreo = _rs.getString("CUERPO_CORREO");
        cuerpoCorreoNull = _rs.wasNull();
        panel = _rs.getString("PANEL");
        panelNull = _rs.wasNull();
        
        // The loaded object now matches the row, so a later update sends only the columns changed
        // after loading.
        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with _where and _sort inserted as SQL text, each one skipped when null or only
     * spaces, and loads every row into a new object. Example: _where "STATUS='X'" and _sort "NODO"
     * give SELECT * FROM CENBDT_INF_PLAN_BATCH WHERE STATUS='X'  ORDER BY NODO. An empty Vector is
     * returned when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENBDT_INF_PLAN_BATCH ";
        if ((_where != null) && (_where.trim().length() >0))
            query += "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() >0))
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        Vector myCenbdtInfPlanBatches = new java.util.Vector();
        // The whole result is read into memory before the statement closes; searchIterator is the
        // row-by-row alternative.
        while (ls_rs.next())
        {
            CenbdtInfPlanBatch myCenbdtInfPlanBatch = new CenbdtInfPlanBatch();
            myCenbdtInfPlanBatch.loadResultSet(ls_rs);
            myCenbdtInfPlanBatches.addElement(myCenbdtInfPlanBatch);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtInfPlanBatches;
    }

    /**
     * Builds the same query as search, but rows are loaded one at a time through SQLIterator. The
     * Statement stays open until the iterator's close method runs, which reaches it through the
     * ResultSet.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENBDT_INF_PLAN_BATCH ";
        if ((_where != null) && (_where.trim().length() >0))
            query += "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() >0))
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ISQLIterator itCenbdtInfPlanBatches = new SQLIterator(ls_rs);
        return itCenbdtInfPlanBatches;
    }

    /**
     * COUNT(*) always yields one row, so the single next() call is enough; an empty match returns
     * 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INF_PLAN_BATCH ";
        if ((_where != null) && (_where.trim().length() >0))
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * _columnName is pasted into the SQL text; the public sum methods pass fixed column names.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INF_PLAN_BATCH ";
        if ((_where != null) && (_where.trim().length() >0))
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
        // SQL SUM over no rows is NULL, which getDouble reports as 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the named SQL aggregate to a column and converts the result: BigDecimal becomes
     * Double and Timestamp becomes java.sql.Date with the same milliseconds, while other types are
     * returned as the driver gives them. The result is null if no row comes back or the aggregate
     * is NULL, as for MAX over no matching rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INF_PLAN_BATCH ";
        if ((_where != null) && (_where.trim().length() >0))
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else {
                if (obj_result instanceof Timestamp)
                {
                    obj_result = new Date(((Timestamp) obj_result).getTime());
                }
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Example: maxByCriteria(conn, null, "NODO") runs SELECT MAX(NODO) over the whole table and
     * returns a Double if the driver reports a BigDecimal.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same conversions as maxByCriteria; a Timestamp column such as PROXIMA_EJEC_TS comes back as
     * a java.sql.Date.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENBDT_SEQ_INF_PLAN_BATCH from the default generator,
     * passing this class's name, and stores it as the key, which marks the key modified so that
     * insert includes it.
     */
    public void newId(Connection _connection)throws SQLException
    {
    setIdInfPlanBatch(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INF_PLAN_BATCH", getClass().getName(),_connection));
    }


    /**
     * Borrows a connection from the shared Pool for the sequence call and returns it in the
     * finally block, even when the call throws.
     */
    public void newId()throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        } finally
        {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }




        /**
         * Reads one row ahead: ne records whether the ResultSet is positioned on a row that has
         * not yet been returned.
         */
        protected static class SQLIterator implements ISQLIterator
        {
                ResultSet rs;
                boolean   ne;

                /**
                 * Moves to the first row at once, so hasNext is correct before any call to next;
                 * an empty result makes ne false immediately.
                 */
                public SQLIterator(ResultSet _rs)throws SQLException
                {
                    rs = _rs;
                    ne = rs.next();
                }

                public boolean hasNext() throws SQLException
                {
                    return ne;
                }

                /**
                 * Loads the current row into a new object, then moves ahead to set ne for the next
                 * call; once past the last row it throws NoSuchElementException.
                 */
                public Object next() throws SQLException
                {
                    if (hasNext())
                    {
                        CenbdtInfPlanBatch myCenbdtInfPlanBatch = new CenbdtInfPlanBatch();
                        myCenbdtInfPlanBatch.loadResultSet(rs);
                        ne = rs.next();
                        return myCenbdtInfPlanBatch;
                    }else
                    {
                        throw new NoSuchElementException();
                    }
                }

                /**
                 * Closes the Statement taken from the ResultSet, then the ResultSet itself;
                 * searchIterator leaves that Statement open, so callers have to call close when
                 * they are done.
                 */
                public void close() throws SQLException
                {
                    rs.getStatement().close();
                    rs.close();
                }
        }
}
