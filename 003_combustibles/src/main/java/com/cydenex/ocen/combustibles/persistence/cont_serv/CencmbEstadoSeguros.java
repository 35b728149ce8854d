/*
 * Maps one row of table CENCMB_ESTADO_SEGUROS to a Java object and runs its inserts, updates,
 * deletes and queries over JDBC. Each column is held in a value field plus a Null flag and a
 * Modified flag. Setters mark a column modified, and insert and update build their SQL only from
 * modified columns, then clear the flags. Rows are identified by N_ESTADO_SEGUROS and guarded by
 * an OPTIMIST_LOCK counter, which update advances and which update and delete both require to
 * still match. The static read, search, searchIterator and aggregate methods fill instances
 * through loadResultSet, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.cont_serv;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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
 * A mutable record for one CENCMB_ESTADO_SEGUROS row. Instances hold no connection, so every
 * persistence method takes the Connection to use, and none of them commits or closes that
 * connection.
 */
public class CencmbEstadoSeguros
{

    /**
     * Key value; read, update and delete put it in their WHERE clauses, and newId fills it from a
     * sequence.
     */
    private long nEstadoSeguros;
    
    /**
     * Every Null flag starts true and every Modified flag false. A new object therefore reads as
     * all-null, and its insert writes only FEC_HOR_ACT, which is stamped automatically, and
     * OPTIMIST_LOCK.
     */
    private boolean nEstadoSegurosNull = true;
    /**
     * Modified decides whether this column appears in insert's column list and in update's SET
     * list. resetModifiedFlags clears it after a successful write or a load.
     */
    private boolean nEstadoSegurosModified = false;
    
    private long nUsuario;
    
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    
    /**
     * FEC_HOR_ACT value. Insert and update fill it with the current time when no setter has
     * touched it since the last write or load.
     */
    private Date fecHorAct;
    
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    
    /**
     * Lock counter. Insert stores 1, and update moves it from n to n+1 up to 99 and then back to
     * 1. Update and delete only touch the row while the stored counter still equals this value.
     */
    private long optimistLock;
    
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    
    private long nContServicios;
    
    private boolean nContServiciosNull = true;
    private boolean nContServiciosModified = false;
    
    private long nSumin;
    
    private boolean nSuminNull = true;
    private boolean nSuminModified = false;
    
    /**
     * For this and the other String columns the field keeps the raw value, including a literal
     * "null" text, while the getter maps both null and "null" to an empty string.
     */
    private String tipoServicio;
    
    private boolean tipoServicioNull = true;
    private boolean tipoServicioModified = false;
    
    private String empresaAseguradora;
    
    private boolean empresaAseguradoraNull = true;
    private boolean empresaAseguradoraModified = false;
    
    private String numeroPoliza;
    
    private boolean numeroPolizaNull = true;
    private boolean numeroPolizaModified = false;
    
    /**
     * For this and the other two policy dates, the plain setter passes the value through
     * SQLLanguageHelper.simpleDateWithoutTime and the Extended setter stores it as given. Both
     * compute the Null flag from what was actually stored.
     */
    private Date fecSolicitudPoliza;
    
    private boolean fecSolicitudPolizaNull = true;
    private boolean fecSolicitudPolizaModified = false;
    
    private Date fecRecepcionPoliza;
    
    private boolean fecRecepcionPolizaNull = true;
    private boolean fecRecepcionPolizaModified = false;
    
    private Date fecPagoRecibo;
    
    private boolean fecPagoReciboNull = true;
    private boolean fecPagoReciboModified = false;
    
    private String grupoRiesgo;
    
    private boolean grupoRiesgoNull = true;
    private boolean grupoRiesgoModified = false;
    
    private String observaciones;
    
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;
    

    /**
     * Leaves every column null and unmodified; fill it with setters, newId or loadResultSet before
     * writing it.
     */
    public CencmbEstadoSeguros()
    {
        super();
    }

    /**
     * Returns 0 when the column is null, so callers must check isNullNEstadoSeguros to tell a
     * stored 0 from a missing key.
     */
    public long getNEstadoSeguros()
    {
        return nEstadoSeguros;
    }
    /**
     * Marks the key as set and modified, so insert includes N_ESTADO_SEGUROS and update puts it in
     * its SET list.
     */
    public void setNEstadoSeguros(long _nEstadoSeguros)
    {
        this.nEstadoSeguros = _nEstadoSeguros;
        this.nEstadoSegurosModified = true;
        this.nEstadoSegurosNull = false;
    }
    
    /**
     * Stores 0 and marks the column null and modified, so the next insert or update binds SQL NULL
     * for it instead of leaving it out.
     */
    public void setNullNEstadoSeguros()
    {
        this.nEstadoSeguros = 0;
        this.nEstadoSegurosModified = true;
        this.nEstadoSegurosNull = true;
    }
    
    /**
     * Adds up N_ESTADO_SEGUROS over the rows matching the raw WHERE text; sumByCriteria explains
     * why no match gives 0.0.
     */
    public static double sumNEstadoSeguros(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_ESTADO_SEGUROS");
    }

    
    public boolean isNullNEstadoSeguros()
    {
        return nEstadoSegurosNull;
    }

    /**
     * Like the other long getters, returns 0 when the column is null; isNullNUsuario tells the two
     * apart.
     */
    public long getNUsuario()
    {
        return nUsuario;
    }
    public void setNUsuario(long _nUsuario)
    {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }
    
    public void setNullNUsuario()
    {
        this.nUsuario = 0;
        this.nUsuarioModified = true;
        this.nUsuarioNull = true;
    }
    
    /**
     * Sum of N_USUARIO over the matching rows, 0.0 when nothing matches or all values are NULL.
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException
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
     * Stores the value unchanged and computes the Null flag from it. Once this or the Extended
     * setter runs, insert and update stop stamping the current time.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct == null;
    }
    
    /**
     * Same effect as setFecHorAct; unlike the policy dates, neither setter of this column calls
     * SQLLanguageHelper.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct == null;
    }
    
    /**
     * Marking the column both modified and null keeps insert and update from stamping the current
     * time, so the row is written with a NULL FEC_HOR_ACT.
     */
    public void setNullFecHorAct()
    {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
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
     * Insert and insertAll overwrite whatever is set here with 1. The value matters as the counter
     * that update and delete compare with the stored row.
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    
    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    
    /**
     * Sum of OPTIMIST_LOCK over the matching rows; each value lies between 1 and 99 when written
     * by insert or update.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public long getNContServicios()
    {
        return nContServicios;
    }
    public void setNContServicios(long _nContServicios)
    {
        this.nContServicios = _nContServicios;
        this.nContServiciosModified = true;
        this.nContServiciosNull = false;
    }
    
    public void setNullNContServicios()
    {
        this.nContServicios = 0;
        this.nContServiciosModified = true;
        this.nContServiciosNull = true;
    }
    
    /**
     * Sum of N_CONT_SERVICIOS over the matching rows, with the same 0.0 result for no match as the
     * other sum methods.
     */
    public static double sumNContServicios(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_CONT_SERVICIOS");
    }

    
    public boolean isNullNContServicios()
    {
        return nContServiciosNull;
    }

    public long getNSumin()
    {
        return nSumin;
    }
    public void setNSumin(long _nSumin)
    {
        this.nSumin = _nSumin;
        this.nSuminModified = true;
        this.nSuminNull = false;
    }
    
    public void setNullNSumin()
    {
        this.nSumin = 0;
        this.nSuminModified = true;
        this.nSuminNull = true;
    }
    
    /**
     * Sum of N_SUMIN over the matching rows; the WHERE text is inserted into the SQL as given.
     */
    public static double sumNSumin(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_SUMIN");
    }

    
    public boolean isNullNSumin()
    {
        return nSuminNull;
    }

    /**
     * Returns an empty string both when the field is null and when it holds the text "null". Use
     * isNullTipoServicio, not this getter, to tell whether the column is SQL NULL.
     */
    public String getTipoServicio()
    {
        if(this.tipoServicio == null)
        {
            return "";
        }
        
        if(this.tipoServicio.equals("null"))
        {
            return "";
        }
        
        return tipoServicio;
    }
    /**
     * The Null flag follows the argument. Passing null has the same effect as setNullTipoServicio,
     * while an empty string is stored and written as an empty string.
     */
    public void setTipoServicio(String _tipoServicio)
    {
        this.tipoServicio = _tipoServicio;
        this.tipoServicioModified = true;
        this.tipoServicioNull = this.tipoServicio == null;
    }
    
    public void setNullTipoServicio()
    {
        this.tipoServicio = null;
        this.tipoServicioModified = true;
        this.tipoServicioNull = true;
    }
    
    /**
     * True after setNullTipoServicio, after setTipoServicio(null), or when the loaded column was
     * SQL NULL. It stays false for a stored "null" text even though the getter then returns an
     * empty string.
     */
    public boolean isNullTipoServicio()
    {
        return tipoServicioNull;
    }

    /**
     * Same mapping as getTipoServicio: null and the text "null" both come back as an empty string.
     */
    public String getEmpresaAseguradora()
    {
        if(this.empresaAseguradora == null)
        {
            return "";
        }
        
        if(this.empresaAseguradora.equals("null"))
        {
            return "";
        }
        
        return empresaAseguradora;
    }
    public void setEmpresaAseguradora(String _empresaAseguradora)
    {
        this.empresaAseguradora = _empresaAseguradora;
        this.empresaAseguradoraModified = true;
        this.empresaAseguradoraNull = this.empresaAseguradora == null;
    }
    
    public void setNullEmpresaAseguradora()
    {
        this.empresaAseguradora = null;
        this.empresaAseguradoraModified = true;
        this.empresaAseguradoraNull = true;
    }
    
    public boolean isNullEmpresaAseguradora()
    {
        return empresaAseguradoraNull;
    }

    /**
     * Same mapping as the other String getters: null and the text "null" both return an empty
     * string.
     */
    public String getNumeroPoliza()
    {
        if(this.numeroPoliza == null)
        {
            return "";
        }
        
        if(this.numeroPoliza.equals("null"))
        {
            return "";
        }
        
        return numeroPoliza;
    }
    public void setNumeroPoliza(String _numeroPoliza)
    {
        this.numeroPoliza = _numeroPoliza;
        this.numeroPolizaModified = true;
        this.numeroPolizaNull = this.numeroPoliza == null;
    }
    
    public void setNullNumeroPoliza()
    {
        this.numeroPoliza = null;
        this.numeroPolizaModified = true;
        this.numeroPolizaNull = true;
    }
    
    public boolean isNullNumeroPoliza()
    {
        return numeroPolizaNull;
    }

    /**
     * Returns the stored Date object itself, or null when the column is null.
     */
    public Date getFecSolicitudPoliza()
    {
        return fecSolicitudPoliza;
    }
    /**
     * The Null flag is taken from the helper's result, not from the argument. The stored value is
     * what insert and update later bind as a timestamp.
     */
    public void setFecSolicitudPoliza(Date _fecSolicitudPoliza)
    {
        this.fecSolicitudPoliza = SQLLanguageHelper.simpleDateWithoutTime(_fecSolicitudPoliza);
        this.fecSolicitudPolizaModified = true;
        this.fecSolicitudPolizaNull = this.fecSolicitudPoliza == null;
    }
    
    /**
     * Stores the date without SQLLanguageHelper, so it is bound exactly as given, as a timestamp
     * built from its milliseconds.
     */
    public void setFecSolicitudPolizaExtended(Date _fecSolicitudPoliza)
    {
        this.fecSolicitudPoliza = _fecSolicitudPoliza;
        this.fecSolicitudPolizaModified = true;
        this.fecSolicitudPolizaNull = this.fecSolicitudPoliza == null;
    }
    
    public void setNullFecSolicitudPoliza()
    {
        this.fecSolicitudPoliza = null;
        this.fecSolicitudPolizaModified = true;
        this.fecSolicitudPolizaNull = true;
    }
    
    public boolean isNullFecSolicitudPoliza()
    {
        return fecSolicitudPolizaNull;
    }

    public Date getFecRecepcionPoliza()
    {
        return fecRecepcionPoliza;
    }
    /**
     * Same pattern as setFecSolicitudPoliza: the value goes through SQLLanguageHelper and the Null
     * flag follows the helper's result.
     */
    public void setFecRecepcionPoliza(Date _fecRecepcionPoliza)
    {
        this.fecRecepcionPoliza = SQLLanguageHelper.simpleDateWithoutTime(_fecRecepcionPoliza);
        this.fecRecepcionPolizaModified = true;
        this.fecRecepcionPolizaNull = this.fecRecepcionPoliza == null;
    }
    
    public void setFecRecepcionPolizaExtended(Date _fecRecepcionPoliza)
    {
        this.fecRecepcionPoliza = _fecRecepcionPoliza;
        this.fecRecepcionPolizaModified = true;
        this.fecRecepcionPolizaNull = this.fecRecepcionPoliza == null;
    }
    
    public void setNullFecRecepcionPoliza()
    {
        this.fecRecepcionPoliza = null;
        this.fecRecepcionPolizaModified = true;
        this.fecRecepcionPolizaNull = true;
    }
    
    public boolean isNullFecRecepcionPoliza()
    {
        return fecRecepcionPolizaNull;
    }

    public Date getFecPagoRecibo()
    {
        return fecPagoRecibo;
    }
    /**
     * Same pattern as the other policy-date setters; setFecPagoReciboExtended skips the helper.
     */
    public void setFecPagoRecibo(Date _fecPagoRecibo)
    {
        this.fecPagoRecibo = SQLLanguageHelper.simpleDateWithoutTime(_fecPagoRecibo);
        this.fecPagoReciboModified = true;
        this.fecPagoReciboNull = this.fecPagoRecibo == null;
    }
    
    public void setFecPagoReciboExtended(Date _fecPagoRecibo)
    {
        this.fecPagoRecibo = _fecPagoRecibo;
        this.fecPagoReciboModified = true;
        this.fecPagoReciboNull = this.fecPagoRecibo == null;
    }
    
    public void setNullFecPagoRecibo()
    {
        this.fecPagoRecibo = null;
        this.fecPagoReciboModified = true;
        this.fecPagoReciboNull = true;
    }
    
    public boolean isNullFecPagoRecibo()
    {
        return fecPagoReciboNull;
    }

    /**
     * Null and the text "null" both return an empty string, as in the other String getters.
     */
    public String getGrupoRiesgo()
    {
        if(this.grupoRiesgo == null)
        {
            return "";
        }
        
        if(this.grupoRiesgo.equals("null"))
        {
            return "";
        }
        
        return grupoRiesgo;
    }
    public void setGrupoRiesgo(String _grupoRiesgo)
    {
        this.grupoRiesgo = _grupoRiesgo;
        this.grupoRiesgoModified = true;
        this.grupoRiesgoNull = this.grupoRiesgo == null;
    }
    
    public void setNullGrupoRiesgo()
    {
        this.grupoRiesgo = null;
        this.grupoRiesgoModified = true;
        this.grupoRiesgoNull = true;
    }
    
    public boolean isNullGrupoRiesgo()
    {
        return grupoRiesgoNull;
    }

    /**
     * Null and the text "null" both return an empty string, as in the other String getters.
     */
    public String getObservaciones()
    {
        if(this.observaciones == null)
        {
            return "";
        }
        
        if(this.observaciones.equals("null"))
        {
            return "";
        }
        
        return observaciones;
    }
    public void setObservaciones(String _observaciones)
    {
        this.observaciones = _observaciones;
        this.observacionesModified = true;
        this.observacionesNull = this.observaciones == null;
    }
    
    public void setNullObservaciones()
    {
        this.observaciones = null;
        this.observacionesModified = true;
        this.observacionesNull = true;
    }
    
    public boolean isNullObservaciones()
    {
        return observacionesNull;
    }

    /**
     * Builds a separate object by replaying each column through its setter or setNull method, so
     * every column of the copy is marked modified and its first insert or update writes them all.
     * String columns pass through their getters, so a stored "null" text arrives as an empty
     * string. The three policy dates go through the plain setters and so through
     * SQLLanguageHelper. The lock counter is copied as well.
     */
    public CencmbEstadoSeguros copy()
    {
        CencmbEstadoSeguros newObj = new CencmbEstadoSeguros();
        
        if(this.nEstadoSegurosNull)
            newObj.setNullNEstadoSeguros();
        else
            newObj.setNEstadoSeguros(this.getNEstadoSeguros());
        
        if(this.nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(this.getNUsuario());
        
        // FEC_HOR_ACT goes through setFecHorAct, which stores the date unchanged.
        if(this.fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(this.getFecHorAct());
        
        if(this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        
        if(this.nContServiciosNull)
            newObj.setNullNContServicios();
        else
            newObj.setNContServicios(this.getNContServicios());
        
        if(this.nSuminNull)
            newObj.setNullNSumin();
        else
            newObj.setNSumin(this.getNSumin());
        
        if(this.tipoServicioNull)
            newObj.setNullTipoServicio();
        else
            newObj.setTipoServicio(this.getTipoServicio());
        
        if(this.empresaAseguradoraNull)
            newObj.setNullEmpresaAseguradora();
        else
            newObj.setEmpresaAseguradora(this.getEmpresaAseguradora());
        
        if(this.numeroPolizaNull)
            newObj.setNullNumeroPoliza();
        else
            newObj.setNumeroPoliza(this.getNumeroPoliza());
        
        if(this.fecSolicitudPolizaNull)
            newObj.setNullFecSolicitudPoliza();
        else
            newObj.setFecSolicitudPoliza(this.getFecSolicitudPoliza());
        
        if(this.fecRecepcionPolizaNull)
            newObj.setNullFecRecepcionPoliza();
        else
            newObj.setFecRecepcionPoliza(this.getFecRecepcionPoliza());
        
        if(this.fecPagoReciboNull)
            newObj.setNullFecPagoRecibo();
        else
            newObj.setFecPagoRecibo(this.getFecPagoRecibo());
        
        if(this.grupoRiesgoNull)
            newObj.setNullGrupoRiesgo();
        else
            newObj.setGrupoRiesgo(this.getGrupoRiesgo());
        
        if(this.observacionesNull)
            newObj.setNullObservaciones();
        else
            newObj.setObservaciones(this.getObservaciones());
        
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll and update, and at the end of loadResultSet, so
     * only later changes are written next time. If a write throws before reaching it, the flags
     * survive and a retry sends the same columns.
     */
    protected void resetModifiedFlags()
    {
        this.nEstadoSegurosModified = false;
        this.nUsuarioModified = false;
        this.fecHorActModified = false;
        this.optimistLockModified = false;
        this.nContServiciosModified = false;
        this.nSuminModified = false;
        this.tipoServicioModified = false;
        this.empresaAseguradoraModified = false;
        this.numeroPolizaModified = false;
        this.fecSolicitudPolizaModified = false;
        this.fecRecepcionPolizaModified = false;
        this.fecPagoReciboModified = false;
        this.grupoRiesgoModified = false;
        this.observacionesModified = false;
        
    }

    /**
     * Marks every column modified, the opposite of resetModifiedFlags.
     */
    protected void setModifiedFlags()
    {
        this.nEstadoSegurosModified = true;
        this.nUsuarioModified = true;
        this.fecHorActModified = true;
        this.optimistLockModified = true;
        this.nContServiciosModified = true;
        this.nSuminModified = true;
        this.tipoServicioModified = true;
        this.empresaAseguradoraModified = true;
        this.numeroPolizaModified = true;
        this.fecSolicitudPolizaModified = true;
        this.fecRecepcionPolizaModified = true;
        this.fecPagoReciboModified = true;
        this.grupoRiesgoModified = true;
        this.observacionesModified = true;
        
    }

    /**
     * Inserts a row holding only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which
     * is always written as 1. The column list and the placeholder list are built in one fixed
     * column order, and the parameters are then bound in that same order. A new column must
     * therefore be added at the same position in both passes. Returns true on success; failures
     * arrive as SQLException.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(239);
        StringBuffer strValues = new StringBuffer(42);

        // cFirstTime is a blank before the first column and a comma after it, so entries are
        // separated without a leading comma. Example: with only the key and FEC_HOR_ACT modified,
        // the columns become "N_ESTADO_SEGUROS","FEC_HOR_ACT","OPTIMIST_LOCK" and the values ?,?,?
        // (each list starting with one blank).
        char cFirstTime = ' ';

        // Stamps the current time unless a caller already set or nulled FEC_HOR_ACT. Because
        // setFecHorAct marks the column modified, it is then included below.
        if(!this.fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));
        
        if(this.nEstadoSegurosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_ESTADO_SEGUROS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if(this.nUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if(this.fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if(this.nContServiciosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONT_SERVICIOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if(this.nSuminModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_SUMIN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if(this.tipoServicioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_SERVICIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if(this.empresaAseguradoraModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("EMPRESA_ASEGURADORA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if(this.numeroPolizaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUMERO_POLIZA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if(this.fecSolicitudPolizaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_SOLICITUD_POLIZA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if(this.fecRecepcionPolizaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_RECEPCION_POLIZA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if(this.fecPagoReciboModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_PAGO_RECIBO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if(this.grupoRiesgoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("GRUPO_RIESGO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if(this.observacionesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OBSERVACIONES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // OPTIMIST_LOCK is appended as the last column whatever its Modified flag, so the
        // statement always has at least one column and one placeholder.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        
        // Insert quotes each column name with double quotes, while update and insertAll use the
        // names unquoted.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_ESTADO_SEGUROS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // iIndex is the next placeholder position. It starts at 1, as JDBC numbers parameters from
        // 1, and advances only for columns that were appended above.
        int iIndex = 1;
        
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            
            // Each modified column binds either SQL NULL with its type or its value. Skipping here
            // a column that was appended above, or the reverse, would shift every later parameter.
            if(this.nEstadoSegurosModified)
            {
                if(this.nEstadoSegurosNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.nEstadoSeguros);                
                }
                
                iIndex++;
            }
            
            
            if(this.nUsuarioModified)
            {
                if(this.nUsuarioNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.nUsuario);                
                }
                
                iIndex++;
            }
            
            
            // Dates are bound as java.sql.Timestamp built from the stored milliseconds, so any
            // time of day reaches the driver; NULL is bound with Types.DATE.
            if(this.fecHorActModified)
            {
                if(this.fecHorActNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp( this.fecHorAct.getTime() ) );                
                }
                
                iIndex++;
            }
            
            
            if(this.nContServiciosModified)
            {
                if(this.nContServiciosNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.nContServicios);                
                }
                
                iIndex++;
            }
            
            
            if(this.nSuminModified)
            {
                if(this.nSuminNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.nSumin);                
                }
                
                iIndex++;
            }
            
            
            if(this.tipoServicioModified)
            {
                if(this.tipoServicioNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.tipoServicio);                
                }
                
                iIndex++;
            }
            
            
            if(this.empresaAseguradoraModified)
            {
                if(this.empresaAseguradoraNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.empresaAseguradora);                
                }
                
                iIndex++;
            }
            
            
            if(this.numeroPolizaModified)
            {
                if(this.numeroPolizaNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.numeroPoliza);                
                }
                
                iIndex++;
            }
            
            
            if(this.fecSolicitudPolizaModified)
            {
                if(this.fecSolicitudPolizaNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp( this.fecSolicitudPoliza.getTime() ) );                
                }
                
                iIndex++;
            }
            
            
            if(this.fecRecepcionPolizaModified)
            {
                if(this.fecRecepcionPolizaNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp( this.fecRecepcionPoliza.getTime() ) );                
                }
                
                iIndex++;
            }
            
            
            if(this.fecPagoReciboModified)
            {
                if(this.fecPagoReciboNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp( this.fecPagoRecibo.getTime() ) );                
                }
                
                iIndex++;
            }
            
            
            if(this.grupoRiesgoModified)
            {
                if(this.grupoRiesgoNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.grupoRiesgo);                
                }
                
                iIndex++;
            }
            
            
            if(this.observacionesModified)
            {
                if(this.observacionesNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.observaciones);                
                }
                
                iIndex++;
            }
            
            
            // The lock is the last placeholder. The object's own counter is set to 1 here, so it
            // matches the stored row for a later update or delete.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            
            
            ps.executeUpdate();
            
        }
        finally
        {
            // The statement is closed whether or not execution succeeded; the connection stays
            // open for the caller.
            if(ps != null)
                ps.close();
        }

        // Flags are cleared only after a successful execute, so the object now counts as unchanged
        // relative to the new row.
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts every column regardless of the Modified flags, binding NULL wherever a Null flag is
     * set, with OPTIMIST_LOCK again fixed at 1. Unlike insert it does not stamp FEC_HOR_ACT, so a
     * timestamp that was never set is stored as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try
        {
            // The fourteen placeholders follow the order of this column list, and the bindings
            // below must keep that order.
            ps = _connection.prepareStatement("INSERT INTO CENCMB_ESTADO_SEGUROS(N_ESTADO_SEGUROS,N_USUARIO,FEC_HOR_ACT,N_CONT_SERVICIOS,N_SUMIN,TIPO_SERVICIO,EMPRESA_ASEGURADORA,NUMERO_POLIZA,FEC_SOLICITUD_POLIZA,FEC_RECEPCION_POLIZA,FEC_PAGO_RECIBO,GRUPO_RIESGO,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            
            if(this.nEstadoSegurosNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.nEstadoSeguros);                
            }
            iIndex++;
            
            if(this.nUsuarioNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.nUsuario);                
            }
            iIndex++;
            
            if(this.fecHorActNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp( this.fecHorAct.getTime() ) );                
            }
            iIndex++;
            
            if(this.nContServiciosNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.nContServicios);                
            }
            iIndex++;
            
            if(this.nSuminNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.nSumin);                
            }
            iIndex++;
            
            if(this.tipoServicioNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.tipoServicio);                
            }
            iIndex++;
            
            if(this.empresaAseguradoraNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.empresaAseguradora);                
            }
            iIndex++;
            
            if(this.numeroPolizaNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.numeroPoliza);                
            }
            iIndex++;
            
            if(this.fecSolicitudPolizaNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp( this.fecSolicitudPoliza.getTime() ) );                
            }
            iIndex++;
            
            if(this.fecRecepcionPolizaNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp( this.fecRecepcionPoliza.getTime() ) );                
            }
            iIndex++;
            
            if(this.fecPagoReciboNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp( this.fecPagoRecibo.getTime() ) );                
            }
            iIndex++;
            
            if(this.grupoRiesgoNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.grupoRiesgo);                
            }
            iIndex++;
            
            if(this.observacionesNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.observaciones);                
            }
            iIndex++;
            
            // Position 14 takes the lock value 1, and the object's counter is set to match.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            
            
            ps.executeUpdate();
            
        }
        finally
        {
            if(ps != null)
                ps.close();
        }

        resetModifiedFlags();
        return true;
    }

    /**
     * Writes the modified columns to the row whose key and lock counter match this object,
     * advancing the counter in the same statement. A zero update count means the row is gone or
     * another writer already changed its counter, and becomes GcgcCorruptedRegisterException. On
     * success the new counter is stored here and the flags are cleared.
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(267);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        // Same timestamp rule as insert: FEC_HOR_ACT gets the current time unless a setter already
        // touched it.
        if(!this.fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));
        
        if(this.nEstadoSegurosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_ESTADO_SEGUROS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if(this.nUsuarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if(this.fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if(this.nContServiciosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_CONT_SERVICIOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if(this.nSuminModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_SUMIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if(this.tipoServicioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIPO_SERVICIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if(this.empresaAseguradoraModified)
        {
            strSet.append(cFirstTime);
            strSet.append("EMPRESA_ASEGURADORA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if(this.numeroPolizaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NUMERO_POLIZA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if(this.fecSolicitudPolizaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_SOLICITUD_POLIZA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if(this.fecRecepcionPolizaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_RECEPCION_POLIZA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if(this.fecPagoReciboModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_PAGO_RECIBO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if(this.grupoRiesgoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("GRUPO_RIESGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if(this.observacionesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // OPTIMIST_LOCK=? closes the SET list, so the stored counter is replaced in the same
        // statement that checks the old one.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        
        if(hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(78 + strSet.length());
            
            strSentence.append("UPDATE CENCMB_ESTADO_SEGUROS SET ");
            strSentence.append(strSet);
            // The WHERE parameters follow all SET parameters: first the key, then the counter the
            // object last read or wrote.
            strSentence.append(" WHERE N_ESTADO_SEGUROS=? AND OPTIMIST_LOCK=?");
            
            PreparedStatement psUpdate = null;
            // Example: with only FEC_HOR_ACT modified and a counter of 5, the SET list is
            // FEC_HOR_ACT=?,OPTIMIST_LOCK=?, and the parameters bind as the timestamp, 6, the key,
            // and 5.
            int iIndex = 1;
            
            try{
                psUpdate = _connection.prepareStatement(strSentence.toString());
                
                if(this.nEstadoSegurosModified)
                {
                    if(this.nEstadoSegurosNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.nEstadoSeguros);
                    }
                    
                    iIndex++;
                }
                
                
                if(this.nUsuarioModified)
                {
                    if(this.nUsuarioNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.nUsuario);
                    }
                    
                    iIndex++;
                }
                
                
                if(this.fecHorActModified)
                {
                    if(this.fecHorActNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp( this.fecHorAct.getTime() ) );
                    }
                    
                    iIndex++;
                }
                
                
                if(this.nContServiciosModified)
                {
                    if(this.nContServiciosNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.nContServicios);
                    }
                    
                    iIndex++;
                }
                
                
                if(this.nSuminModified)
                {
                    if(this.nSuminNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.nSumin);
                    }
                    
                    iIndex++;
                }
                
                
                if(this.tipoServicioModified)
                {
                    if(this.tipoServicioNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.tipoServicio);
                    }
                    
                    iIndex++;
                }
                
                
                if(this.empresaAseguradoraModified)
                {
                    if(this.empresaAseguradoraNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.empresaAseguradora);
                    }
                    
                    iIndex++;
                }
                
                
                if(this.numeroPolizaModified)
                {
                    if(this.numeroPolizaNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.numeroPoliza);
                    }
                    
                    iIndex++;
                }
                
                
                if(this.fecSolicitudPolizaModified)
                {
                    if(this.fecSolicitudPolizaNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp( this.fecSolicitudPoliza.getTime() ) );
                    }
                    
                    iIndex++;
                }
                
                
                if(this.fecRecepcionPolizaModified)
                {
                    if(this.fecRecepcionPolizaNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp( this.fecRecepcionPoliza.getTime() ) );
                    }
                    
                    iIndex++;
                }
                
                
                if(this.fecPagoReciboModified)
                {
                    if(this.fecPagoReciboNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp( this.fecPagoRecibo.getTime() ) );
                    }
                    
                    iIndex++;
                }
                
                
                if(this.grupoRiesgoModified)
                {
                    if(this.grupoRiesgoNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.grupoRiesgo);
                    }
                    
                    iIndex++;
                }
                
                
                if(this.observacionesModified)
                {
                    if(this.observacionesNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.observaciones);
                    }
                    
                    iIndex++;
                }
                
                
                // The counter wraps within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 becomes 1.
                // A null counter reads as 0 and becomes 1.
                if(this.optimistLock < 99)
                    lNextOptimistLock = this.optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                 
                psUpdate.setLong(iIndex, lNextOptimistLock);
                    
                iIndex++;

                psUpdate.setLong(iIndex, this.nEstadoSeguros);

                iIndex++;

                // Old counter in the WHERE clause; if the row's counter differs, no row matches.
                psUpdate.setLong(iIndex, this.optimistLock);

                // executeUpdate returns the number of matched rows, and zero is the conflict case.
                if(psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ESTADO_SEGUROS");
                
            }finally{
                if(psUpdate != null)
                    psUpdate.close();
            }
            
            // Reached only after a successful execute, so on a conflict the object keeps its old
            // counter and its Modified flags.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row with this key only while its counter equals this object's. Zero deleted rows
     * throws GcgcCorruptedRegisterException, the same signal update gives for a conflict.
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try
        {
            ps = _connection.prepareStatement("DELETE FROM CENCMB_ESTADO_SEGUROS WHERE N_ESTADO_SEGUROS=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, this.nEstadoSeguros);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if(ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ESTADO_SEGUROS");
            }
        }
        finally
        {
            if(ps != null)
                ps.close();
        }

        // Marking all columns modified afterwards means a later insert of this object writes every
        // column it holds, because insert picks columns by their Modified flags.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns the row with the given key as a new object with all flags cleared, or null when no
     * row has that key. Only the first matching row is loaded.
     */
    public static CencmbEstadoSeguros read(Connection _connection, long _nEstadoSeguros) throws SQLException
    {
        CencmbEstadoSeguros refCencmbEstadoSeguros = new CencmbEstadoSeguros();
        PreparedStatement ps = null;
        int iIndex = 1;
        
        ps = _connection.prepareStatement("SELECT * FROM CENCMB_ESTADO_SEGUROS WHERE N_ESTADO_SEGUROS=?");
        ps.setLong(iIndex, _nEstadoSeguros);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        if(rs.next())
        {
            refCencmbEstadoSeguros.loadResultSet(rs);
        }
        else
        {
            refCencmbEstadoSeguros = null;
        }
        // Closing the statement also closes the result set it produced, as JDBC specifies.
        ps.close();

        return refCencmbEstadoSeguros;
    }

    /**
     * Copies the current row of the result set into this object by column name, so it works with
     * any query that selects these columns, as SELECT * does. The caller must position the cursor
     * first. Each Null flag comes from wasNull right after that column's read, so each read and
     * its wasNull call must stay paired in this order.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        
        // getLong yields 0 for SQL NULL; the wasNull call that follows is what records the null.
        this.nEstadoSeguros = _rs.getLong("N_ESTADO_SEGUROS");
        
        this.nEstadoSegurosNull = _rs.wasNull();
        
        this.nUsuario = _rs.getLong("N_USUARIO");
        
        this.nUsuarioNull = _rs.wasNull();
        
        // For a non-null date getDate runs twice. wasNull then still reports on the last read of
        // this same column, which is why the flag is set right after this block. The value is
        // copied into a new java.sql.Date from its milliseconds.
        if(_rs.getDate("FEC_HOR_ACT") != null)
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            this.fecHorAct = null;
        
        this.fecHorActNull = _rs.wasNull();
        
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        
        this.optimistLockNull = _rs.wasNull();
        
        this.nContServicios = _rs.getLong("N_CONT_SERVICIOS");
        
        this.nContServiciosNull = _rs.wasNull();
        
        this.nSumin = _rs.getLong("N_SUMIN");
        
        this.nSuminNull = _rs.wasNull();
        
        this.tipoServicio = _rs.getString("TIPO_SERVICIO");
        
        this.tipoServicioNull = _rs.wasNull();
        
        this.empresaAseguradora = _rs.getString("EMPRESA_ASEGURADORA");
        
        this.empresaAseguradoraNull = _rs.wasNull();
        
        this.numeroPoliza = _rs.getString("NUMERO_POLIZA");
        
        this.numeroPolizaNull = _rs.wasNull();
        
        if(_rs.getDate("FEC_SOLICITUD_POLIZA") != null)
            this.fecSolicitudPoliza = new Date(_rs.getDate("FEC_SOLICITUD_POLIZA").getTime());
        else
            this.fecSolicitudPoliza = null;
        
        this.fecSolicitudPolizaNull = _rs.wasNull();
        
        if(_rs.getDate("FEC_RECEPCION_POLIZA") != null)
            this.fecRecepcionPoliza = new Date(_rs.getDate("FEC_RECEPCION_POLIZA").getTime());
        else
            this.fecRecepcionPoliza = null;
        
        this.fecRecepcionPolizaNull = _rs.wasNull();
        
        if(_rs.getDate("FEC_PAGO_RECIBO") != null)
            this.fecPagoRecibo = new Date(_rs.getDate("FEC_PAGO_RECIBO").getTime());
        else
            this.fecPagoRecibo = null;
        
        this.fecPagoReciboNull = _rs.wasNull();
        
        this.grupoRiesgo = _rs.getString("GRUPO_RIESGO");
        
        this.grupoRiesgoNull = _rs.wasNull();
        
        this.observaciones = _rs.getString("OBSERVACIONES");
        
        this.observacionesNull = _rs.wasNull();
        
        // A freshly loaded object counts as unchanged. An update right after reading therefore
        // writes only FEC_HOR_ACT and the lock, unless setters run first.
        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with the caller's WHERE and ORDER BY text inserted as given, leaving out each
     * clause whose text is null or blank. Returns a Vector of loaded objects, empty when nothing
     * matches. All rows are read before the result set and statement are closed.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_ESTADO_SEGUROS ";
        // Example: _where "N_SUMIN = 3" and _sort "N_ESTADO_SEGUROS" give SELECT * FROM
        // CENCMB_ESTADO_SEGUROS WHERE N_SUMIN = 3 ORDER BY N_ESTADO_SEGUROS, with some extra
        // blanks around the clauses.
        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }

        if(_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCencmbEstadoSeguroses = new Vector();
        while(ls_rs.next())
        {
            CencmbEstadoSeguros myCencmbEstadoSeguros = new CencmbEstadoSeguros();
            myCencmbEstadoSeguros.loadResultSet(ls_rs);
            myCencmbEstadoSeguroses.addElement(myCencmbEstadoSeguros);
        }
        ls_rs.close();
        myStatement.close();
        
        return myCencmbEstadoSeguroses;
    }

    /**
     * Builds the same query as search but returns an SQLIterator over the open result set instead
     * of loading every row. The statement and result set stay open until the caller calls close on
     * the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_ESTADO_SEGUROS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }

        if(_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already advances to the first row.
        ISQLIterator itCencmbEstadoSeguroses = new SQLIterator(ls_rs);
        return itCencmbEstadoSeguroses;
    }

    /**
     * COUNT(*) always yields exactly one row, so the single next call needs no check; the count is
     * 0 when nothing matches.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ESTADO_SEGUROS ";
        if(_where != null && _where.trim().length() > 0)
        {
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
     * SUM over no rows, or over only NULL values, is SQL NULL, which getDouble reports as 0.0. An
     * empty match and a true zero sum therefore both return 0.0. The public sum methods pass fixed
     * column names.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName +") AS SUMATORY FROM CENCMB_ESTADO_SEGUROS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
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
     * Applies an aggregate such as MAX or MIN to a column and returns the result as a plain
     * object. A BigDecimal becomes a Double, and a Timestamp becomes a java.sql.Date of the same
     * instant. Other types are returned as the driver gives them, and null means no row or an SQL
     * NULL result.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_ESTADO_SEGUROS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");

            if(obj_result instanceof java.math.BigDecimal){
                // Example: a BigDecimal 42.50 comes back as the Double 42.5.
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            }
            else if(obj_result instanceof java.sql.Timestamp)
            {
                // Date here is java.sql.Date, per the imports, holding the timestamp's
                // milliseconds.
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The column text is placed in the SQL as given; the result follows functionByCriteria's type
     * conversions.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria with MIN, including the null result when nothing matches.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Fetches the next value of the CENCMB_SEQ_ESTADO_SEGUROS sequence from the default generator,
     * passing this class's name. It stores the value through setNEstadoSeguros, so the key is
     * marked modified and insert includes it. It does not write the row itself.
     */
    public void newId(Connection _connection) throws SQLException
    {
        setNEstadoSeguros(SequenceGeneratorManager.getInstance()
                .getDefaultGenerator()
                .getSequence("CENCMB_SEQ_ESTADO_SEGUROS", this.getClass().getName(), _connection)
                );
    }

    /**
     * Borrows a connection from the shared Pool for the sequence call and hands it back in the
     * finally block, even when the call throws.
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        } finally
        {
            if(conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Wraps an open result set and reads one row ahead: ne holds whether the cursor stands on a
     * row not yet returned. It owns the result set and its statement, and close frees both.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Advancing here makes hasNext correct before the first next call; an empty result
            // leaves ne false.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        /**
         * Loads the current row, then advances so ne reflects the following row. On an exhausted
         * result it throws NoSuchElementException instead of returning null.
         */
        public Object next() throws SQLException
        {
            if( hasNext() )
            {
                CencmbEstadoSeguros myCencmbEstadoSeguros = new CencmbEstadoSeguros();
                myCencmbEstadoSeguros.loadResultSet(rs);
                ne = rs.next();
                return myCencmbEstadoSeguros;
            }

            throw new NoSuchElementException();
        }

        public void close() throws SQLException
        {
            // The statement is fetched before the result set is closed, since getStatement throws
            // on a closed result set. Closing the statement already closes its result set, so the
            // following close has no further effect under JDBC.
            rs.getStatement().close();
            rs.close();
        }
    }

    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_ESTADO_SEGUROS(N_ESTADO_SEGUROS,N_USUARIO,FEC_HOR_ACT,N_CONT_SERVICIOS,N_SUMIN,TIPO_SERVICIO,EMPRESA_ASEGURADORA,NUMERO_POLIZA,FEC_SOLICITUD_POLIZA,FEC_RECEPCION_POLIZA,FEC_PAGO_RECIBO,GRUPO_RIESGO,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENCMB_ESTADO_SEGUROS WHERE N_ESTADO_SEGUROS=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENCMB_ESTADO_SEGUROS WHERE N_ESTADO_SEGUROS=?";

}
