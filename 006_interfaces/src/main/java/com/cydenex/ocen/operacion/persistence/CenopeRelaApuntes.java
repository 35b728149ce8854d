/*
 * Maps one row of the CENOPE_RELA_APUNTES table to an object and back. Each column is held as a
 * value, a Null flag and a Modified flag. Setters raise the Modified flag, and insert and update
 * write only the flagged columns, then clear the flags. loadResultSet fills every column from a
 * row and clears the flags, and delete raises them all. Update and delete find the row by key and
 * OPTIMIST_LOCK together, and update moves the lock to its next value. The static search methods
 * build SELECTs from caller text, and searchIterator hands back an SQLIterator that the caller
 * must close.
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
 * Entry (apunte) of the operation log book.
 * <p>Table CENOPE_RELA_APUNTES, key ID_RELA_APUNTES.</p>
 */
public class CenopeRelaApuntes
{
    /**
     * Lists all 19 columns with 19 placeholders in table order; insertAll binds its parameters in
     * exactly this order, ending with OPTIMIST_LOCK, so adding a column means changing both places
     * together.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_RELA_APUNTES(ID_RELA_APUNTES,COD_INSTALACION,COD_EQUIPO_AFECTADO,COD_TIPO_APUNTE,COD_USUARIO,DES_APUNTE,FEC_HOR_APUNTE,FEC_HOR_INI,FEC_HOR_FIN_PREVISTA,ID_APUNTE_AUX,ID_RELA_ESTADOS,ID_RELA_EV_ACT,IND_ALARMA,IND_CORREGIDO,IND_INCIDENCIA,IND_RELEVANTE,COD_USUARIO_ACT,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matching on OPTIMIST_LOCK as well as the key makes the delete touch nothing when the row's
     * lock differs from the one this object holds, which delete turns into an exception.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_RELA_APUNTES WHERE ID_RELA_APUNTES=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read with the key as its only parameter; SELECT * lets loadResultSet pick the
     * columns by name.
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_RELA_APUNTES WHERE ID_RELA_APUNTES=?";

    /**
     * The columns we are going to work with.
     */
    private long idRelaApuntes;
    /**
     * Every column follows this pattern: the value, a Null flag that starts true so a new object
     * reads as all NULL, and a Modified flag that starts false. For primitive columns the value
     * alone cannot show NULL, so the flag is the only record of it.
     */
    private boolean idRelaApuntesNull = true;
    /**
     * Modified flags decide which columns insert places in its column list and update places in
     * its SET clause; setters raise them, and resetModifiedFlags clears them after a write or a
     * load.
     */
    private boolean idRelaApuntesModified = false;
    private String codInstalacion;
    private boolean codInstalacionNull = true;
    private boolean codInstalacionModified = false;
    private String codEquipoAfectado;
    private boolean codEquipoAfectadoNull = true;
    private boolean codEquipoAfectadoModified = false;
    private String codTipoApunte;
    private boolean codTipoApunteNull = true;
    private boolean codTipoApunteModified = false;
    private String codUsuario;
    private boolean codUsuarioNull = true;
    private boolean codUsuarioModified = false;
    private String desApunte;
    private boolean desApunteNull = true;
    private boolean desApunteModified = false;
    private java.sql.Date fecHorApunte;
    private boolean fecHorApunteNull = true;
    private boolean fecHorApunteModified = false;
    private java.sql.Date fecHorIni;
    private boolean fecHorIniNull = true;
    private boolean fecHorIniModified = false;
    private java.sql.Date fecHorFinPrevista;
    private boolean fecHorFinPrevistaNull = true;
    private boolean fecHorFinPrevistaModified = false;
    private long idApunteAux;
    private boolean idApunteAuxNull = true;
    private boolean idApunteAuxModified = false;
    private long idRelaEstados;
    private boolean idRelaEstadosNull = true;
    private boolean idRelaEstadosModified = false;
    private long idRelaEvAct;
    private boolean idRelaEvActNull = true;
    private boolean idRelaEvActModified = false;
    private boolean indAlarma;
    private boolean indAlarmaNull = true;
    private boolean indAlarmaModified = false;
    private boolean indCorregido;
    private boolean indCorregidoNull = true;
    private boolean indCorregidoModified = false;
    private boolean indIncidencia;
    private boolean indIncidenciaNull = true;
    private boolean indIncidenciaModified = false;
    private boolean indRelevante;
    private boolean indRelevanteNull = true;
    private boolean indRelevanteModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Version number of the row as this object last saw it; update and delete bind it in their
     * WHERE clause, and update replaces it with the next value once the row is written.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Leaves all columns NULL and unmodified; insert on such an object still writes OPTIMIST_LOCK
     * = 1, because insert sets the lock when it is not flagged.
     */
    public CenopeRelaApuntes()
    {
    }

    /**
     * IdRelaApuntes accessor.
     * <p>Mapped to column: ID_RELA_APUNTES</p>
     * @return The IdRelaApuntes value.
     */
    public long getIdRelaApuntes()
    {
        // Returns 0 both for a real 0 and for NULL, since setNullIdRelaApuntes and loadResultSet
        // leave 0 behind; isNullIdRelaApuntes tells the two apart.
        return idRelaApuntes;
    }

    /**
     * IdRelaApuntes accessor.
     * <p>Mapped to column: ID_RELA_APUNTES</p>
     * @param _idRelaApuntes The IdRelaApuntes to set.
     */
    public void setIdRelaApuntes(final long _idRelaApuntes)
    {
        // Any long is accepted; the Null flag is cleared, so an update or insert after this writes
        // the number, not NULL.
        idRelaApuntes = _idRelaApuntes;
        idRelaApuntesModified = true;
        idRelaApuntesNull = false;
    }

    public void setNullIdRelaApuntes()
    {
        // Zeroing the value keeps the getter predictable, while the Null flag set below makes
        // insert and update bind SQL NULL instead of 0.
        idRelaApuntes = 0;
        idRelaApuntesModified = true;
        idRelaApuntesNull = true;
    }

    public boolean isNullIdRelaApuntes()
    {
        return this.idRelaApuntesNull;
    }

    /**
     * CodInstalacion accessor. Installation (element id as text).
     * <p>Mapped to column: COD_INSTALACION</p>
     * @return The CodInstalacion value.
     */
    public String getCodInstalacion()
    {
        // Gives "" both when the field is null and when it holds the text "null", so callers never
        // get a null reference; use isNullCodInstalacion to learn whether the column is NULL.
        if (codInstalacion==null)
            return "";
        if (codInstalacion.equals("null"))
            return "";
        else
            return codInstalacion;
    }

    /**
     * CodInstalacion accessor.
     * <p>Mapped to column: COD_INSTALACION</p>
     * @param _codInstalacion The CodInstalacion to set.
     */
    public void setCodInstalacion(final String _codInstalacion)
    {
        // The string is stored as given; a value of "null" is written to the database as that text
        // even though the getter shows it as "".
        codInstalacion = _codInstalacion;
        codInstalacionModified = true;
        // The Null flag follows the argument, so passing null here has the same effect as
        // setNullCodInstalacion.
        codInstalacionNull = (codInstalacion==null);
    }

    public void setNullCodInstalacion()
    {
        codInstalacion = null;
        codInstalacionModified = true;
        codInstalacionNull = true;
    }

    public boolean isNullCodInstalacion()
    {
        return this.codInstalacionNull;
    }

    /**
     * CodEquipoAfectado accessor. Affected equipment (element id as text).
     * <p>Mapped to column: COD_EQUIPO_AFECTADO</p>
     * @return The CodEquipoAfectado value.
     */
    public String getCodEquipoAfectado()
    {
        // Same rule as getCodInstalacion: a null field and the text "null" both come back as "".
        if (codEquipoAfectado==null)
            return "";
        if (codEquipoAfectado.equals("null"))
            return "";
        else
            return codEquipoAfectado;
    }

    /**
     * CodEquipoAfectado accessor.
     * <p>Mapped to column: COD_EQUIPO_AFECTADO</p>
     * @param _codEquipoAfectado The CodEquipoAfectado to set.
     */
    public void setCodEquipoAfectado(final String _codEquipoAfectado)
    {
        codEquipoAfectado = _codEquipoAfectado;
        codEquipoAfectadoModified = true;
        // A null argument marks the column NULL; any other string, including "", is written as
        // given.
        codEquipoAfectadoNull = (codEquipoAfectado==null);
    }

    public void setNullCodEquipoAfectado()
    {
        codEquipoAfectado = null;
        codEquipoAfectadoModified = true;
        codEquipoAfectadoNull = true;
    }

    public boolean isNullCodEquipoAfectado()
    {
        return this.codEquipoAfectadoNull;
    }

    /**
     * CodTipoApunte accessor.
     * <p>Mapped to column: COD_TIPO_APUNTE</p>
     * @return The CodTipoApunte value.
     */
    public String getCodTipoApunte()
    {
        // Returns "" rather than null; for example a row loaded with COD_TIPO_APUNTE NULL gives ""
        // here and true from isNullCodTipoApunte.
        if (codTipoApunte==null)
            return "";
        if (codTipoApunte.equals("null"))
            return "";
        else
            return codTipoApunte;
    }

    /**
     * CodTipoApunte accessor.
     * <p>Mapped to column: COD_TIPO_APUNTE</p>
     * @param _codTipoApunte The CodTipoApunte to set.
     */
    public void setCodTipoApunte(final String _codTipoApunte)
    {
        codTipoApunte = _codTipoApunte;
        codTipoApunteModified = true;
        // Null flag tracks the argument, so setCodTipoApunte(null) and setNullCodTipoApunte leave
        // the same state.
        codTipoApunteNull = (codTipoApunte==null);
    }

    public void setNullCodTipoApunte()
    {
        codTipoApunte = null;
        codTipoApunteModified = true;
        codTipoApunteNull = true;
    }

    public boolean isNullCodTipoApunte()
    {
        return this.codTipoApunteNull;
    }

    /**
     * CodUsuario accessor.
     * <p>Mapped to column: COD_USUARIO</p>
     * @return The CodUsuario value.
     */
    public String getCodUsuario()
    {
        // Null field or the text "null" both read as "", so an empty result does not prove the
        // column is NULL.
        if (codUsuario==null)
            return "";
        if (codUsuario.equals("null"))
            return "";
        else
            return codUsuario;
    }

    /**
     * CodUsuario accessor.
     * <p>Mapped to column: COD_USUARIO</p>
     * @param _codUsuario The CodUsuario to set.
     */
    public void setCodUsuario(final String _codUsuario)
    {
        codUsuario = _codUsuario;
        codUsuarioModified = true;
        // Setting this marks COD_USUARIO for the next insert or update even if the new value
        // equals the old one.
        codUsuarioNull = (codUsuario==null);
    }

    public void setNullCodUsuario()
    {
        codUsuario = null;
        codUsuarioModified = true;
        codUsuarioNull = true;
    }

    public boolean isNullCodUsuario()
    {
        return this.codUsuarioNull;
    }

    /**
     * DesApunte accessor.
     * <p>Mapped to column: DES_APUNTE</p>
     * @return The DesApunte value.
     */
    public String getDesApunte()
    {
        // The description reads as "" when it is NULL or holds the text "null".
        if (desApunte==null)
            return "";
        if (desApunte.equals("null"))
            return "";
        else
            return desApunte;
    }

    /**
     * DesApunte accessor.
     * <p>Mapped to column: DES_APUNTE</p>
     * @param _desApunte The DesApunte to set.
     */
    public void setDesApunte(final String _desApunte)
    {
        desApunte = _desApunte;
        desApunteModified = true;
        // A null argument stores SQL NULL on the next write; an empty string is sent as an empty
        // string.
        desApunteNull = (desApunte==null);
    }

    public void setNullDesApunte()
    {
        desApunte = null;
        desApunteModified = true;
        desApunteNull = true;
    }

    public boolean isNullDesApunte()
    {
        return this.desApunteNull;
    }

    /**
     * FecHorApunte accessor.
     * <p>Mapped to column: FEC_HOR_APUNTE</p>
     * @return The FecHorApunte value.
     */
    public java.sql.Date getFecHorApunte()
    {
        // Returns the stored Date object itself, or null when the column is NULL; its time part
        // depends on which setter or load filled it.
        return fecHorApunte;
    }

    /**
     * FecHorApunte accessor.
     * <p>Mapped to column: FEC_HOR_APUNTE</p>
     * @param _fecHorApunte The FecHorApunte to set.
     */
    public void setFecHorApunte(final java.sql.Date _fecHorApunte)
    {
        // Keeps the day only; setFecHorApunteExtended keeps the time as well.
        fecHorApunte = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHorApunte);
        // Flags are raised after the trimmed value is stored, so the Null flag reflects what the
        // helper returned, not the argument.
        fecHorApunteModified = true;
        fecHorApunteNull = (fecHorApunte==null);
    }

    /**
     * Stores the caller's Date object as is, keeping the time of day, and insert or update sends
     * it as a Timestamp with that time.
     */
    public void setFecHorApunteExtended(final java.sql.Date _fecHorApunte)
    {
        fecHorApunte = _fecHorApunte;
        fecHorApunteModified = true;
        fecHorApunteNull = (fecHorApunte==null);
    }

    public void setNullFecHorApunte()
    {
        // Clears the value and raises the Modified flag so the next write sends NULL for
        // FEC_HOR_APUNTE.
        fecHorApunte = null;
        fecHorApunteModified = true;
        fecHorApunteNull = true;
    }

    public boolean isNullFecHorApunte()
    {
        return this.fecHorApunteNull;
    }

    /**
     * FecHorIni accessor.
     * <p>Mapped to column: FEC_HOR_INI</p>
     * @return The FecHorIni value.
     */
    public java.sql.Date getFecHorIni()
    {
        // May be null; the value holds a time of day only when it came from setFecHorIniExtended
        // or from loadResultSet.
        return fecHorIni;
    }

    /**
     * FecHorIni accessor.
     * <p>Mapped to column: FEC_HOR_INI</p>
     * @param _fecHorIni The FecHorIni to set.
     */
    public void setFecHorIni(final java.sql.Date _fecHorIni)
    {
        // Keeps the day only; setFecHorIniExtended keeps the time as well.
        fecHorIni = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHorIni);
        // Flags are raised after the helper runs, so the Null flag reflects its result.
        fecHorIniModified = true;
        fecHorIniNull = (fecHorIni==null);
    }

    /**
     * Keeps the time of day, unlike setFecHorIni; the object keeps a reference to the caller's
     * Date.
     */
    public void setFecHorIniExtended(final java.sql.Date _fecHorIni)
    {
        fecHorIni = _fecHorIni;
        fecHorIniModified = true;
        fecHorIniNull = (fecHorIni==null);
    }

    public void setNullFecHorIni()
    {
        fecHorIni = null;
        fecHorIniModified = true;
        fecHorIniNull = true;
    }

    public boolean isNullFecHorIni()
    {
        return this.fecHorIniNull;
    }

    /**
     * FecHorFinPrevista accessor.
     * <p>Mapped to column: FEC_HOR_FIN_PREVISTA</p>
     * @return The FecHorFinPrevista value.
     */
    public java.sql.Date getFecHorFinPrevista()
    {
        // Returns the stored reference or null; no copy is made.
        return fecHorFinPrevista;
    }

    /**
     * FecHorFinPrevista accessor.
     * <p>Mapped to column: FEC_HOR_FIN_PREVISTA</p>
     * @param _fecHorFinPrevista The FecHorFinPrevista to set.
     */
    public void setFecHorFinPrevista(final java.sql.Date _fecHorFinPrevista)
    {
        // Keeps the day only; setFecHorFinPrevistaExtended keeps the time as well.
        fecHorFinPrevista = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHorFinPrevista);
        // Null flag is taken from the day-only value that the helper returned.
        fecHorFinPrevistaModified = true;
        fecHorFinPrevistaNull = (fecHorFinPrevista==null);
    }

    /**
     * Time of day is kept and sent as a Timestamp by insert and update.
     */
    public void setFecHorFinPrevistaExtended(final java.sql.Date _fecHorFinPrevista)
    {
        fecHorFinPrevista = _fecHorFinPrevista;
        fecHorFinPrevistaModified = true;
        fecHorFinPrevistaNull = (fecHorFinPrevista==null);
    }

    public void setNullFecHorFinPrevista()
    {
        fecHorFinPrevista = null;
        fecHorFinPrevistaModified = true;
        fecHorFinPrevistaNull = true;
    }

    public boolean isNullFecHorFinPrevista()
    {
        return this.fecHorFinPrevistaNull;
    }

    /**
     * IdApunteAux accessor. Id of the record the entry comes from.
     * <p>Mapped to column: ID_APUNTE_AUX</p>
     * @return The IdApunteAux value.
     */
    public long getIdApunteAux()
    {
        // Returns 0 when the column is NULL; check isNullIdApunteAux first when 0 may be a real
        // id.
        return idApunteAux;
    }

    /**
     * IdApunteAux accessor.
     * <p>Mapped to column: ID_APUNTE_AUX</p>
     * @param _idApunteAux The IdApunteAux to set.
     */
    public void setIdApunteAux(final long _idApunteAux)
    {
        idApunteAux = _idApunteAux;
        idApunteAuxModified = true;
        // Clearing the Null flag means a later write sends this number even if it is 0.
        idApunteAuxNull = false;
    }

    public void setNullIdApunteAux()
    {
        // The value becomes 0 but the Null flag makes the write bind SQL NULL.
        idApunteAux = 0;
        idApunteAuxModified = true;
        idApunteAuxNull = true;
    }

    public boolean isNullIdApunteAux()
    {
        return this.idApunteAuxNull;
    }

    /**
     * IdRelaEstados accessor.
     * <p>Mapped to column: ID_RELA_ESTADOS</p>
     * @return The IdRelaEstados value.
     */
    public long getIdRelaEstados()
    {
        // Reads 0 when the column is NULL; isNullIdRelaEstados separates the two cases.
        return idRelaEstados;
    }

    /**
     * IdRelaEstados accessor.
     * <p>Mapped to column: ID_RELA_ESTADOS</p>
     * @param _idRelaEstados The IdRelaEstados to set.
     */
    public void setIdRelaEstados(final long _idRelaEstados)
    {
        idRelaEstados = _idRelaEstados;
        idRelaEstadosModified = true;
        // Marks ID_RELA_ESTADOS for the next insert or update.
        idRelaEstadosNull = false;
    }

    public void setNullIdRelaEstados()
    {
        idRelaEstados = 0;
        idRelaEstadosModified = true;
        idRelaEstadosNull = true;
    }

    public boolean isNullIdRelaEstados()
    {
        return this.idRelaEstadosNull;
    }

    /**
     * IdRelaEvAct accessor.
     * <p>Mapped to column: ID_RELA_EV_ACT</p>
     * @return The IdRelaEvAct value.
     */
    public long getIdRelaEvAct()
    {
        // Reads 0 when the column is NULL; isNullIdRelaEvAct separates the two cases.
        return idRelaEvAct;
    }

    /**
     * IdRelaEvAct accessor.
     * <p>Mapped to column: ID_RELA_EV_ACT</p>
     * @param _idRelaEvAct The IdRelaEvAct to set.
     */
    public void setIdRelaEvAct(final long _idRelaEvAct)
    {
        idRelaEvAct = _idRelaEvAct;
        idRelaEvActModified = true;
        // Marks ID_RELA_EV_ACT for the next insert or update and clears its NULL state.
        idRelaEvActNull = false;
    }

    public void setNullIdRelaEvAct()
    {
        idRelaEvAct = 0;
        idRelaEvActModified = true;
        idRelaEvActNull = true;
    }

    public boolean isNullIdRelaEvAct()
    {
        return this.idRelaEvActNull;
    }

    /**
     * IndAlarma accessor.
     * <p>Mapped to column: IND_ALARMA</p>
     * @return The IndAlarma value.
     */
    public boolean getIndAlarma()
    {
        // Returns false both for a stored 0 and for NULL; isNullIndAlarma tells them apart.
        return indAlarma;
    }

    /**
     * IndAlarma accessor.
     * <p>Mapped to column: IND_ALARMA</p>
     * @param _indAlarma The IndAlarma to set.
     */
    public void setIndAlarma(final boolean _indAlarma)
    {
        indAlarma = _indAlarma;
        indAlarmaModified = true;
        // Written later as the number 1 for true or 0 for false.
        indAlarmaNull = false;
    }

    public void setNullIndAlarma()
    {
        // Value reset to false, but the Null flag makes the write bind NULL, not 0.
        indAlarma = false;
        indAlarmaModified = true;
        indAlarmaNull = true;
    }

    public boolean isNullIndAlarma()
    {
        return this.indAlarmaNull;
    }

    /**
     * IndCorregido accessor.
     * <p>Mapped to column: IND_CORREGIDO</p>
     * @return The IndCorregido value.
     */
    public boolean getIndCorregido()
    {
        // Returns false for both 0 and NULL; the Null flag separates them.
        return indCorregido;
    }

    /**
     * IndCorregido accessor.
     * <p>Mapped to column: IND_CORREGIDO</p>
     * @param _indCorregido The IndCorregido to set.
     */
    public void setIndCorregido(final boolean _indCorregido)
    {
        indCorregido = _indCorregido;
        indCorregidoModified = true;
        // Written as 1 or 0 in a NUMERIC column by insert and update.
        indCorregidoNull = false;
    }

    public void setNullIndCorregido()
    {
        indCorregido = false;
        indCorregidoModified = true;
        indCorregidoNull = true;
    }

    public boolean isNullIndCorregido()
    {
        return this.indCorregidoNull;
    }

    /**
     * IndIncidencia accessor.
     * <p>Mapped to column: IND_INCIDENCIA</p>
     * @return The IndIncidencia value.
     */
    public boolean getIndIncidencia()
    {
        // Returns false for both 0 and NULL; check isNullIndIncidencia when it matters.
        return indIncidencia;
    }

    /**
     * IndIncidencia accessor.
     * <p>Mapped to column: IND_INCIDENCIA</p>
     * @param _indIncidencia The IndIncidencia to set.
     */
    public void setIndIncidencia(final boolean _indIncidencia)
    {
        indIncidencia = _indIncidencia;
        indIncidenciaModified = true;
        // Sent later as the number 1 for true or 0 for false.
        indIncidenciaNull = false;
    }

    public void setNullIndIncidencia()
    {
        indIncidencia = false;
        indIncidenciaModified = true;
        indIncidenciaNull = true;
    }

    public boolean isNullIndIncidencia()
    {
        return this.indIncidenciaNull;
    }

    /**
     * IndRelevante accessor.
     * <p>Mapped to column: IND_RELEVANTE</p>
     * @return The IndRelevante value.
     */
    public boolean getIndRelevante()
    {
        // Returns false for both 0 and NULL; check isNullIndRelevante when it matters.
        return indRelevante;
    }

    /**
     * IndRelevante accessor.
     * <p>Mapped to column: IND_RELEVANTE</p>
     * @param _indRelevante The IndRelevante to set.
     */
    public void setIndRelevante(final boolean _indRelevante)
    {
        indRelevante = _indRelevante;
        indRelevanteModified = true;
        // Sent later as the number 1 for true or 0 for false.
        indRelevanteNull = false;
    }

    public void setNullIndRelevante()
    {
        indRelevante = false;
        indRelevanteModified = true;
        indRelevanteNull = true;
    }

    public boolean isNullIndRelevante()
    {
        return this.indRelevanteNull;
    }

    /**
     * CodUsuarioAct accessor.
     * <p>Mapped to column: COD_USUARIO_ACT</p>
     * @return The CodUsuarioAct value.
     */
    public String getCodUsuarioAct()
    {
        // Same "" rule as the other text getters: null and the text "null" both give "".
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
        // A null argument marks COD_USUARIO_ACT NULL for the next write.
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
        // Returns the stored reference or null; it keeps a time of day only when filled by the
        // Extended setter or by a load.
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
        // Null flag reflects the trimmed value, not the argument.
        fecHorActModified = true;
        fecHorActNull = (fecHorAct==null);
    }

    /**
     * Keeps the time of day; sent as a Timestamp on the next write.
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
        // Holds the lock of the last load or write; update and delete fail with an exception when
        // the database row has a different value.
        return optimistLock;
    }

    /**
     * OptimistLock accessor.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @param _optimistLock The OptimistLock to set.
     */
    public void setOptimistLock(final long _optimistLock)
    {
        // Setting the lock by hand changes what update and delete match on, and before an insert
        // it replaces the default 1.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        // A NULL lock binds as 0 in update and delete WHERE clauses, since those bind the long
        // value directly.
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    /**
     * Called after each successful insert, insertAll and update, and at the end of loadResultSet,
     * so the object then counts as matching the database row.
     */
    protected void resetModifiedFlags()
    {
        idRelaApuntesModified = false;
        codInstalacionModified = false;
        codEquipoAfectadoModified = false;
        codTipoApunteModified = false;
        codUsuarioModified = false;
        desApunteModified = false;
        fecHorApunteModified = false;
        fecHorIniModified = false;
        fecHorFinPrevistaModified = false;
        idApunteAuxModified = false;
        idRelaEstadosModified = false;
        idRelaEvActModified = false;
        indAlarmaModified = false;
        indCorregidoModified = false;
        indIncidenciaModified = false;
        indRelevanteModified = false;
        codUsuarioActModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
    }

    /**
     * Used after delete: with every column flagged, a later insert writes all columns instead of
     * only those changed since the last write.
     */
    protected void setModifiedFlags()
    {
        idRelaApuntesModified = true;
        codInstalacionModified = true;
        codEquipoAfectadoModified = true;
        codTipoApunteModified = true;
        codUsuarioModified = true;
        desApunteModified = true;
        fecHorApunteModified = true;
        fecHorIniModified = true;
        fecHorFinPrevistaModified = true;
        idApunteAuxModified = true;
        idRelaEstadosModified = true;
        idRelaEvActModified = true;
        indAlarmaModified = true;
        indCorregidoModified = true;
        indIncidenciaModified = true;
        indRelevanteModified = true;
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
        // Capacities are size hints only; the buffers grow when needed.
        StringBuffer strColumns = new StringBuffer(317);
        StringBuffer strValues = new StringBuffer(38);
        StringBuffer strSentence;
        // Separator placed before the next column: a space before the first and a comma before
        // each one after it, so two flagged columns give " ID_RELA_APUNTES,COD_INSTALACION".
        char cFirstTime = ' ';
        // A new row starts at optimistic lock version 1 unless the caller set one.
        if (! optimistLockModified)
            setOptimistLock(1);
        // Each flagged column adds its name and one placeholder; the binding loop below must test
        // the same flags in the same order, or values land in the wrong columns.
        if (idRelaApuntesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_RELA_APUNTES");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codInstalacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_INSTALACION");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEquipoAfectadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_EQUIPO_AFECTADO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoApunteModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_TIPO_APUNTE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_USUARIO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desApunteModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("DES_APUNTE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorApunteModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_HOR_APUNTE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorIniModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_HOR_INI");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorFinPrevistaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_HOR_FIN_PREVISTA");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idApunteAuxModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_APUNTE_AUX");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idRelaEstadosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_RELA_ESTADOS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idRelaEvActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_RELA_EV_ACT");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (indAlarmaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("IND_ALARMA");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (indCorregidoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("IND_CORREGIDO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (indIncidenciaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("IND_INCIDENCIA");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (indRelevanteModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("IND_RELEVANTE");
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
        // OPTIMIST_LOCK is always flagged by this point, since the step at the top sets it when
        // the caller did not, so every insert writes a lock value.
        if (optimistLockModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("OPTIMIST_LOCK");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // 44 covers the 43 fixed characters around the two lists.
        strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_RELA_APUNTES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameter position that moves only for flagged columns; if only COD_USUARIO and
        // OPTIMIST_LOCK are flagged, they bind at 1 and 2.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idRelaApuntesModified)
            {
                // The Null flag picks between setNull with the column's JDBC type and binding the
                // held value.
                if (idRelaApuntesNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idRelaApuntes);
                iIndex++;
            }
            if (codInstalacionModified)
            {
                if (codInstalacionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codInstalacion);
                iIndex++;
            }
            if (codEquipoAfectadoModified)
            {
                if (codEquipoAfectadoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codEquipoAfectado);
                iIndex++;
            }
            if (codTipoApunteModified)
            {
                if (codTipoApunteNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codTipoApunte);
                iIndex++;
            }
            if (codUsuarioModified)
            {
                if (codUsuarioNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codUsuario);
                iIndex++;
            }
            if (desApunteModified)
            {
                if (desApunteNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, desApunte);
                iIndex++;
            }
            if (fecHorApunteModified)
            {
                if (fecHorApunteNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorApunte.getTime()));
                iIndex++;
            }
            if (fecHorIniModified)
            {
                if (fecHorIniNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorIni.getTime()));
                iIndex++;
            }
            if (fecHorFinPrevistaModified)
            {
                if (fecHorFinPrevistaNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorFinPrevista.getTime()));
                iIndex++;
            }
            if (idApunteAuxModified)
            {
                if (idApunteAuxNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idApunteAux);
                iIndex++;
            }
            if (idRelaEstadosModified)
            {
                if (idRelaEstadosNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idRelaEstados);
                iIndex++;
            }
            if (idRelaEvActModified)
            {
                if (idRelaEvActNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idRelaEvAct);
                iIndex++;
            }
            if (indAlarmaModified)
            {
                if (indAlarmaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, indAlarma ? 1 : 0);
                iIndex++;
            }
            if (indCorregidoModified)
            {
                if (indCorregidoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, indCorregido ? 1 : 0);
                iIndex++;
            }
            if (indIncidenciaModified)
            {
                if (indIncidenciaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, indIncidencia ? 1 : 0);
                iIndex++;
            }
            if (indRelevanteModified)
            {
                if (indRelevanteNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, indRelevante ? 1 : 0);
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
            // Any SQLException leaves through the finally block, which closes the statement, and
            // skips the flag reset, so the object still shows the same changes.
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Flags are cleared only after the row is written, so a later update sends only columns
        // changed after this insert.
        resetModifiedFlags();
        // Always true; failures arrive as SQLException.
        return true;
    }

    /**
     * Inserts all the fields of this object, whatever the Modified flags say.
     * @param _connection Connection to the database
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Every column is bound from its Null flag alone; Modified flags are ignored, so unset
            // columns go in as NULL.
            if (idRelaApuntesNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idRelaApuntes);
            iIndex++;
            if (codInstalacionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codInstalacion);
            iIndex++;
            if (codEquipoAfectadoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codEquipoAfectado);
            iIndex++;
            if (codTipoApunteNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codTipoApunte);
            iIndex++;
            if (codUsuarioNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuario);
            iIndex++;
            if (desApunteNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, desApunte);
            iIndex++;
            if (fecHorApunteNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorApunte.getTime()));
            iIndex++;
            if (fecHorIniNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorIni.getTime()));
            iIndex++;
            if (fecHorFinPrevistaNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorFinPrevista.getTime()));
            iIndex++;
            if (idApunteAuxNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idApunteAux);
            iIndex++;
            if (idRelaEstadosNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idRelaEstados);
            iIndex++;
            if (idRelaEvActNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idRelaEvAct);
            iIndex++;
            if (indAlarmaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, indAlarma ? 1 : 0);
            iIndex++;
            if (indCorregidoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, indCorregido ? 1 : 0);
            iIndex++;
            if (indIncidenciaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, indIncidencia ? 1 : 0);
            iIndex++;
            if (indRelevanteNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, indRelevante ? 1 : 0);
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
            // The lock is always written as 1, whatever optimistLock held, and the object is set
            // to 1 to match the new row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Clears the flag that setOptimistLock raised just above, together with the rest.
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
        StringBuffer strSet = new StringBuffer(317);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Records whether any data column is flagged; when none is, no statement runs at all.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        // Next lock value, worked out only once the statement is ready to run and stored in the
        // object only after a successful write.
        long lNextOptimistLock = 1;
        // Columns join the SET clause in the same order the binding block below follows;
        // OPTIMIST_LOCK is never taken from its flag here.
        if (idRelaApuntesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_RELA_APUNTES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codInstalacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_INSTALACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEquipoAfectadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_EQUIPO_AFECTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoApunteModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_APUNTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desApunteModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DES_APUNTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorApunteModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_APUNTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorIniModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_INI");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorFinPrevistaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_FIN_PREVISTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idApunteAuxModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_APUNTE_AUX");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idRelaEstadosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_RELA_ESTADOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idRelaEvActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_RELA_EV_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (indAlarmaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IND_ALARMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (indCorregidoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IND_CORREGIDO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (indIncidenciaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IND_INCIDENCIA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (indRelevanteModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IND_RELEVANTE");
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
        // OPTIMIST_LOCK=? ends every SET clause; with three flagged columns the statement has
        // three data placeholders, the new lock, then the key and the old lock, six in all.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no data column flagged nothing is sent and the flags stay as they are; flagging
        // only OPTIMIST_LOCK also writes nothing.
        if (hasColumnToUpdate)
        {
            // 79 covers the 75 fixed characters around the SET list.
            strSentence = new StringBuffer(79+strSet.length());
            strSentence.append("UPDATE CENOPE_RELA_APUNTES SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_RELA_APUNTES=? AND OPTIMIST_LOCK=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idRelaApuntesModified)
                {
                    if (idRelaApuntesNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idRelaApuntes);
                    iIndex++;
                }
                if (codInstalacionModified)
                {
                    if (codInstalacionNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codInstalacion);
                    iIndex++;
                }
                if (codEquipoAfectadoModified)
                {
                    if (codEquipoAfectadoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codEquipoAfectado);
                    iIndex++;
                }
                if (codTipoApunteModified)
                {
                    if (codTipoApunteNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codTipoApunte);
                    iIndex++;
                }
                if (codUsuarioModified)
                {
                    if (codUsuarioNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codUsuario);
                    iIndex++;
                }
                if (desApunteModified)
                {
                    if (desApunteNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desApunte);
                    iIndex++;
                }
                if (fecHorApunteModified)
                {
                    if (fecHorApunteNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorApunte.getTime()));
                    iIndex++;
                }
                if (fecHorIniModified)
                {
                    if (fecHorIniNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorIni.getTime()));
                    iIndex++;
                }
                if (fecHorFinPrevistaModified)
                {
                    if (fecHorFinPrevistaNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorFinPrevista.getTime()));
                    iIndex++;
                }
                if (idApunteAuxModified)
                {
                    if (idApunteAuxNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idApunteAux);
                    iIndex++;
                }
                if (idRelaEstadosModified)
                {
                    if (idRelaEstadosNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idRelaEstados);
                    iIndex++;
                }
                if (idRelaEvActModified)
                {
                    if (idRelaEvActNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idRelaEvAct);
                    iIndex++;
                }
                if (indAlarmaModified)
                {
                    if (indAlarmaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, indAlarma ? 1 : 0);
                    iIndex++;
                }
                if (indCorregidoModified)
                {
                    if (indCorregidoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, indCorregido ? 1 : 0);
                    iIndex++;
                }
                if (indIncidenciaModified)
                {
                    if (indIncidenciaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, indIncidencia ? 1 : 0);
                    iIndex++;
                }
                if (indRelevanteModified)
                {
                    if (indRelevanteNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, indRelevante ? 1 : 0);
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
                // The new lock fills the SET placeholder, then the key and the current lock fill
                // the WHERE clause; a lock of 5 writes 6 where the row has 5, and a lock of 99
                // writes 1.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idRelaApuntes);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this lock; the exception leaves the
                // object's lock and flags unchanged.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_RELA_APUNTES");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // setOptimistLock raises the lock's Modified flag, which the reset on the next line
            // clears again.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Returns true both after a write and when nothing was flagged.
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
            // Key and lock are bound straight from the fields; Null flags are not checked, so a
            // NULL lock matches on 0.
            ps.setLong(iIndex, idRelaApuntes);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows deleted means the key is gone or the lock has moved on, and the exception
            // skips setModifiedFlags.
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_RELA_APUNTES");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // All flags are raised so that inserting this object again writes every column it holds.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeRelaApuntes with the given key, or null if there is none.
     */
    public static CenopeRelaApuntes read(Connection _connection, long _idRelaApuntes)
        throws SQLException
    {
        ResultSet rs;
        // Built before the query, then replaced by null when no row matches.
        CenopeRelaApuntes refCenopeRelaApuntes = new CenopeRelaApuntes();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idRelaApuntes);
            iIndex++;
            rs = ps.executeQuery();
            // Only the first returned row is loaded; when there is none the method returns null
            // instead of an empty object.
            if (rs.next())
                refCenopeRelaApuntes.loadResultSet(rs);
            else
                refCenopeRelaApuntes = null;
            // Closed before the finally block closes the statement.
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCenopeRelaApuntes;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each get is followed at once by wasNull, which reports on the column read just before
        // it, so the pairs must not be split or reordered.
        idRelaApuntes = _rs.getLong("ID_RELA_APUNTES");
        idRelaApuntesNull = _rs.wasNull();
        codInstalacion = _rs.getString("COD_INSTALACION");
        codInstalacionNull = _rs.wasNull();
        codEquipoAfectado = _rs.getString("COD_EQUIPO_AFECTADO");
        codEquipoAfectadoNull = _rs.wasNull();
        codTipoApunte = _rs.getString("COD_TIPO_APUNTE");
        codTipoApunteNull = _rs.wasNull();
        codUsuario = _rs.getString("COD_USUARIO");
        codUsuarioNull = _rs.wasNull();
        desApunte = _rs.getString("DES_APUNTE");
        desApunteNull = _rs.wasNull();
        // Read as a Timestamp so the time of day is kept, then wrapped in a java.sql.Date with the
        // same milliseconds; the null check covers NULL columns.
        Timestamp tsFecHorApunte = _rs.getTimestamp("FEC_HOR_APUNTE");
        fecHorApunteNull = _rs.wasNull();
        fecHorApunte = (tsFecHorApunte != null) ? new java.sql.Date(tsFecHorApunte.getTime()) : null;
        Timestamp tsFecHorIni = _rs.getTimestamp("FEC_HOR_INI");
        fecHorIniNull = _rs.wasNull();
        fecHorIni = (tsFecHorIni != null) ? new java.sql.Date(tsFecHorIni.getTime()) : null;
        Timestamp tsFecHorFinPrevista = _rs.getTimestamp("FEC_HOR_FIN_PREVISTA");
        fecHorFinPrevistaNull = _rs.wasNull();
        fecHorFinPrevista = (tsFecHorFinPrevista != null) ? new java.sql.Date(tsFecHorFinPrevista.getTime()) : null;
        idApunteAux = _rs.getLong("ID_APUNTE_AUX");
        idApunteAuxNull = _rs.wasNull();
        idRelaEstados = _rs.getLong("ID_RELA_ESTADOS");
        idRelaEstadosNull = _rs.wasNull();
        idRelaEvAct = _rs.getLong("ID_RELA_EV_ACT");
        idRelaEvActNull = _rs.wasNull();
        // getBoolean maps the stored 1/0 numbers to true/false; NULL gives false, with the Null
        // flag set.
        indAlarma = _rs.getBoolean("IND_ALARMA");
        indAlarmaNull = _rs.wasNull();
        indCorregido = _rs.getBoolean("IND_CORREGIDO");
        indCorregidoNull = _rs.wasNull();
        indIncidencia = _rs.getBoolean("IND_INCIDENCIA");
        indIncidenciaNull = _rs.wasNull();
        indRelevante = _rs.getBoolean("IND_RELEVANTE");
        indRelevanteNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        Timestamp tsFecHorAct = _rs.getTimestamp("FEC_HOR_ACT");
        fecHorActNull = _rs.wasNull();
        fecHorAct = (tsFecHorAct != null) ? new java.sql.Date(tsFecHorAct.getTime()) : null;
        // The lock read here is what a following update or delete will match on.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // A freshly loaded object has no pending changes, so update writes only what is set after
        // this.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector of CenopeRelaApuntes, empty when none match. _where
     * and _sort are placed into the SQL text as given and skipped when null or blank;
     * "IND_ALARMA=1" and "FEC_HOR_APUNTE DESC" give "SELECT * FROM CENOPE_RELA_APUNTES WHERE
     * IND_ALARMA=1  ORDER BY FEC_HOR_APUNTE DESC ".
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_RELA_APUNTES ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        Vector myCenopeRelaApunteses = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // Each row gets a new object, so the Vector never holds two references to one object.
            while (ls_rs.next())
            {
                CenopeRelaApuntes myCenopeRelaApuntes = new CenopeRelaApuntes();
                myCenopeRelaApuntes.loadResultSet(ls_rs);
                myCenopeRelaApunteses.addElement(myCenopeRelaApuntes);
            }
            ls_rs.close();
        }
        finally
        {
            // Closing the statement in finally also covers a failure partway through the loop.
            myStatement.close();
        }
        return myCenopeRelaApunteses;
    }

    /**
     * Builds the same query as search but reads rows one at a time through SQLIterator instead of
     * loading them all.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_RELA_APUNTES ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // The iterator reads the first row at once; its close method closes this statement, so
        // callers must call close when done.
        return new SQLIterator(ls_rs);
    }

    /**
     * Same WHERE handling as search: null or blank _where counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_RELA_APUNTES ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) without GROUP BY always returns one row, so next is not checked; the count
            // is 0 when nothing matches.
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
     * Takes the next value of CENOPE_SEQ_RELA_APUNTES as the new idRelaApuntes.
     */
    public void newId(java.sql.Connection _connection)
        throws SQLException
    {
        // Uses the Oracle sequence form NEXTVAL FROM DUAL; each call consumes one value even if
        // the object is never inserted.
        java.sql.ResultSet rs = null;
        java.sql.Statement st = null;
        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENOPE_SEQ_RELA_APUNTES.NEXTVAL FROM DUAL");
            // setIdRelaApuntes marks the key modified, so the next insert includes it; if no row
            // came back the id is left as it was.
            if (rs.next())
                setIdRelaApuntes(rs.getLong(1));
            rs.close();
        }
        finally
        {
            if (st != null)
                st.close();
        }
    }

    /**
     * Walks a result set one row ahead: ne records whether the cursor sits on a row not yet
     * returned.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moving to the first row here lets hasNext answer without touching the cursor.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            // Only reports the saved look-ahead, so repeated calls give the same answer.
            return ne;
        }

        public Object next()
            throws SQLException
        {
            // Loads the current row into a new object, then moves the cursor so ne describes the
            // next row.
            if (hasNext())
            {
                CenopeRelaApuntes myCenopeRelaApuntes = new CenopeRelaApuntes();
                myCenopeRelaApuntes.loadResultSet(rs);
                ne = rs.next();
                return myCenopeRelaApuntes;
            }
            // Thrown once every row has been returned, as an Iterator would.
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the statement that searchIterator left open, which by JDBC rules also closes
            // its result set; closing an already closed result set has no effect.
            rs.getStatement().close();
            rs.close();
        }
    }
}
