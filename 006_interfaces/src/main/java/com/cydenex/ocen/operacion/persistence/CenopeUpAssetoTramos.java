/*
 * Maps one row of table CENOPE_UP_ASSETO_TRAMOS onto an object, keeping each of its 19 columns as
 * a value plus a Null flag and a Modified flag. Setters store a value and raise those flags.
 * insert and update build their SQL from the Modified flags, so only columns touched since the
 * last load or write are sent, while insertAll always sends every column. read, search,
 * searchIterator and loadResultSet fill objects from query rows and clear the Modified flags, so a
 * freshly loaded object writes nothing until a setter runs. The key ID_UP_ASSETO_TRAMOS selects
 * the row for read, update and delete, and delete raises every Modified flag so a following insert
 * writes the whole row again.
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
 * Real section of an asseto of a production unit (variation of the plan).
 * <p>Table CENOPE_UP_ASSETO_TRAMOS, key ID_UP_ASSETO_TRAMOS.</p>
 */
public class CenopeUpAssetoTramos
{
    /**
     * Lists the 19 columns in the same order that insertAll binds its parameters. A column added
     * here needs a placeholder and a bind step at that exact position, or values land in the wrong
     * columns.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_UP_ASSETO_TRAMOS(ID_UP_ASSETO_TRAMOS,COD_UP,COD_ASSETO_RUP,FEC_HOR_DIV,FEC_INI_TRAMO,FEC_FIN_TRAMO,DISPONIBILITY,POT_MAX_NETA,POT_MIN_NETA,BANDA_SECUNDARIA,POT_IMPOSTA,GRADIENTE_DOWN,GRADIENTE_UP,TCA_DOWN,TCA_UP,TIEMPO_PARADA,TIEMPO_ARRANQUE,ID_INGE_INCIDENCIA,FEC_HOR_ACT) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Used by delete, with the current key as its only parameter.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_UP_ASSETO_TRAMOS WHERE ID_UP_ASSETO_TRAMOS=?";
    /**
     * Selects every column. loadResultSet reads them by name, so the column order in the table
     * does not matter here.
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_UP_ASSETO_TRAMOS WHERE ID_UP_ASSETO_TRAMOS=?";

    /**
     * The columns we are going to work with.
     */
    private long idUpAssetoTramos;
    /**
     * Each column keeps a Null flag that starts true, so a new object describes a row whose
     * columns are all NULL. While the flag is true, the primitive value beside it carries no
     * meaning.
     */
    private boolean idUpAssetoTramosNull = true;
    /**
     * Each Modified flag starts false and tells insert and update whether the column belongs in
     * the generated SQL. Setters raise it, and resetModifiedFlags lowers it after a successful
     * write or load.
     */
    private boolean idUpAssetoTramosModified = false;
    /**
     * Holds the raw text as set or read. getCodUp hides both NULL and the text null behind an
     * empty string, so isNullCodUp is the way to tell real NULL apart.
     */
    private String codUp;
    private boolean codUpNull = true;
    private boolean codUpModified = false;
    private String codAssetoRup;
    private boolean codAssetoRupNull = true;
    private boolean codAssetoRupModified = false;
    /**
     * Held as a java.sql.Date but may carry a time of day. The insert and update bind steps pass
     * that time on through a Timestamp built from its milliseconds.
     */
    private java.sql.Date fecHorDiv;
    private boolean fecHorDivNull = true;
    private boolean fecHorDivModified = false;
    private java.sql.Date fecIniTramo;
    private boolean fecIniTramoNull = true;
    private boolean fecIniTramoModified = false;
    private java.sql.Date fecFinTramo;
    private boolean fecFinTramoNull = true;
    private boolean fecFinTramoModified = false;
    /**
     * Written to the database as 1 or 0 and read back with getBoolean.
     */
    private boolean disponibility;
    private boolean disponibilityNull = true;
    private boolean disponibilityModified = false;
    private double potMaxNeta;
    private boolean potMaxNetaNull = true;
    private boolean potMaxNetaModified = false;
    private double potMinNeta;
    private boolean potMinNetaNull = true;
    private boolean potMinNetaModified = false;
    private double bandaSecundaria;
    private boolean bandaSecundariaNull = true;
    private boolean bandaSecundariaModified = false;
    private double potImposta;
    private boolean potImpostaNull = true;
    private boolean potImpostaModified = false;
    private double gradienteDown;
    private boolean gradienteDownNull = true;
    private boolean gradienteDownModified = false;
    private double gradienteUp;
    private boolean gradienteUpNull = true;
    private boolean gradienteUpModified = false;
    private double tcaDown;
    private boolean tcaDownNull = true;
    private boolean tcaDownModified = false;
    private double tcaUp;
    private boolean tcaUpNull = true;
    private boolean tcaUpModified = false;
    private double tiempoParada;
    private boolean tiempoParadaNull = true;
    private boolean tiempoParadaModified = false;
    private double tiempoArranque;
    private boolean tiempoArranqueNull = true;
    private boolean tiempoArranqueModified = false;
    /**
     * Like the key, a long whose Null flag is the only way to tell NULL from a stored 0.
     */
    private long idIngeIncidencia;
    private boolean idIngeIncidenciaNull = true;
    private boolean idIngeIncidenciaModified = false;
    /**
     * Handled the same way as fecHorDiv: stored as a Date, bound and read as a Timestamp.
     */
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * A new object has every Null flag true and every Modified flag false. insert then sends only
     * the columns later given a value or explicitly set to null.
     */
    public CenopeUpAssetoTramos()
    {
    }

    /**
     * IdUpAssetoTramos accessor.
     * <p>Mapped to column: ID_UP_ASSETO_TRAMOS</p>
     * @return The IdUpAssetoTramos value.
     */
    public long getIdUpAssetoTramos()
    {
        // Returns 0 both for a real 0 and for NULL, whether NULL came from setNullIdUpAssetoTramos
        // or from a read. Check isNullIdUpAssetoTramos to tell them apart.
        return idUpAssetoTramos;
    }

    /**
     * IdUpAssetoTramos accessor.
     * <p>Mapped to column: ID_UP_ASSETO_TRAMOS</p>
     * @param _idUpAssetoTramos The IdUpAssetoTramos to set.
     */
    public void setIdUpAssetoTramos(final long _idUpAssetoTramos)
    {
        // The key value set here is what update and delete bind in their WHERE clause, so it must
        // match the stored row before those calls.
        idUpAssetoTramos = _idUpAssetoTramos;
        idUpAssetoTramosModified = true;
        idUpAssetoTramosNull = false;
    }

    /**
     * Zeroes the value and marks the column NULL but modified, so insert binds a NULL key. update
     * would then bind 0 in its WHERE clause.
     */
    public void setNullIdUpAssetoTramos()
    {
        idUpAssetoTramos = 0;
        idUpAssetoTramosModified = true;
        idUpAssetoTramosNull = true;
    }

    /**
     * Reflects the last setter call or load, not what is currently stored in the database.
     */
    public boolean isNullIdUpAssetoTramos()
    {
        return this.idUpAssetoTramosNull;
    }

    /**
     * CodUp accessor.
     * <p>Mapped to column: COD_UP</p>
     * @return The CodUp value.
     */
    public String getCodUp()
    {
        // Both a Java null and the four-letter text null come back as an empty string, so callers
        // never receive null from this getter.
        if (codUp==null)
            return "";
        // The comparison is case-sensitive, so other spellings such as NULL are returned as they
        // are.
        if (codUp.equals("null"))
            return "";
        else
            return codUp;
    }

    /**
     * CodUp accessor.
     * <p>Mapped to column: COD_UP</p>
     * @param _codUp The CodUp to set.
     */
    public void setCodUp(final String _codUp)
    {
        // A null argument has the same effect as setNullCodUp, because the Null flag is derived
        // from the stored reference.
        codUp = _codUp;
        codUpModified = true;
        codUpNull = (codUp==null);
    }

    /**
     * With the field null, getCodUp returns an empty string while insert and update bind a VARCHAR
     * NULL.
     */
    public void setNullCodUp()
    {
        codUp = null;
        codUpModified = true;
        codUpNull = true;
    }

    /**
     * True after a null set or a NULL read, even though getCodUp then returns the same empty
     * string it returns for an empty value.
     */
    public boolean isNullCodUp()
    {
        return this.codUpNull;
    }

    /**
     * CodAssetoRup accessor.
     * <p>Mapped to column: COD_ASSETO_RUP</p>
     * @return The CodAssetoRup value.
     */
    public String getCodAssetoRup()
    {
        // Same masking as getCodUp: null or the text null yields an empty string.
        if (codAssetoRup==null)
            return "";
        if (codAssetoRup.equals("null"))
            return "";
        else
            return codAssetoRup;
    }

    /**
     * CodAssetoRup accessor.
     * <p>Mapped to column: COD_ASSETO_RUP</p>
     * @param _codAssetoRup The CodAssetoRup to set.
     */
    public void setCodAssetoRup(final String _codAssetoRup)
    {
        // The Null flag follows the reference, so passing null marks the column NULL while still
        // counting it as modified.
        codAssetoRup = _codAssetoRup;
        codAssetoRupModified = true;
        codAssetoRupNull = (codAssetoRup==null);
    }

    public void setNullCodAssetoRup()
    {
        codAssetoRup = null;
        codAssetoRupModified = true;
        codAssetoRupNull = true;
    }

    public boolean isNullCodAssetoRup()
    {
        return this.codAssetoRupNull;
    }

    /**
     * FecHorDiv accessor. Validity date of the UP.
     * <p>Mapped to column: FEC_HOR_DIV</p>
     * @return The FecHorDiv value.
     */
    public java.sql.Date getFecHorDiv()
    {
        // Returns the stored reference, which is null whenever the column is NULL. Unlike the
        // string getters, there is no substitute value.
        return fecHorDiv;
    }

    /**
     * FecHorDiv accessor.
     * <p>Mapped to column: FEC_HOR_DIV</p>
     * @param _fecHorDiv The FecHorDiv to set.
     */
    public void setFecHorDiv(final java.sql.Date _fecHorDiv)
    {
        // Keeps the day only; setFecHorDivExtended keeps the time as well.
        fecHorDiv = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHorDiv);
        // Modified is raised even when the resulting date is null, so insert and update then bind
        // a DATE NULL.
        fecHorDivModified = true;
        // The Null flag is taken from the stored result of the helper, not from the argument.
        fecHorDivNull = (fecHorDiv==null);
    }

    /**
     * Stores the date unchanged, time of day included. insert and update keep that time because
     * they bind a Timestamp.
     */
    public void setFecHorDivExtended(final java.sql.Date _fecHorDiv)
    {
        fecHorDiv = _fecHorDiv;
        fecHorDivModified = true;
        fecHorDivNull = (fecHorDiv==null);
    }

    /**
     * The bind steps check the Null flag before calling getTime, so the flag and the null
     * reference must change together, as they do here.
     */
    public void setNullFecHorDiv()
    {
        fecHorDiv = null;
        fecHorDivModified = true;
        fecHorDivNull = true;
    }

    public boolean isNullFecHorDiv()
    {
        return this.fecHorDivNull;
    }

    /**
     * FecIniTramo accessor.
     * <p>Mapped to column: FEC_INI_TRAMO</p>
     * @return The FecIniTramo value.
     */
    public java.sql.Date getFecIniTramo()
    {
        // Returns null while the column is NULL. A loaded value keeps the milliseconds of the
        // database timestamp.
        return fecIniTramo;
    }

    /**
     * FecIniTramo accessor.
     * <p>Mapped to column: FEC_INI_TRAMO</p>
     * @param _fecIniTramo The FecIniTramo to set.
     */
    public void setFecIniTramo(final java.sql.Date _fecIniTramo)
    {
        // Keeps the day only; setFecIniTramoExtended keeps the time as well.
        fecIniTramo = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecIniTramo);
        fecIniTramoModified = true;
        fecIniTramoNull = (fecIniTramo==null);
    }

    /**
     * Use this instead of setFecIniTramo when the time within the day must reach FEC_INI_TRAMO.
     */
    public void setFecIniTramoExtended(final java.sql.Date _fecIniTramo)
    {
        fecIniTramo = _fecIniTramo;
        fecIniTramoModified = true;
        fecIniTramoNull = (fecIniTramo==null);
    }

    public void setNullFecIniTramo()
    {
        fecIniTramo = null;
        fecIniTramoModified = true;
        fecIniTramoNull = true;
    }

    public boolean isNullFecIniTramo()
    {
        return this.fecIniTramoNull;
    }

    /**
     * FecFinTramo accessor.
     * <p>Mapped to column: FEC_FIN_TRAMO</p>
     * @return The FecFinTramo value.
     */
    public java.sql.Date getFecFinTramo()
    {
        // Returns the stored reference itself. Changing it through setTime also changes what a
        // later insert or update binds, without raising the Modified flag.
        return fecFinTramo;
    }

    /**
     * FecFinTramo accessor.
     * <p>Mapped to column: FEC_FIN_TRAMO</p>
     * @param _fecFinTramo The FecFinTramo to set.
     */
    public void setFecFinTramo(final java.sql.Date _fecFinTramo)
    {
        // Keeps the day only; setFecFinTramoExtended keeps the time as well.
        fecFinTramo = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecFinTramo);
        fecFinTramoModified = true;
        fecFinTramoNull = (fecFinTramo==null);
    }

    /**
     * Keeps the time of day, whereas setFecFinTramo passes the value through the helper first.
     */
    public void setFecFinTramoExtended(final java.sql.Date _fecFinTramo)
    {
        fecFinTramo = _fecFinTramo;
        fecFinTramoModified = true;
        fecFinTramoNull = (fecFinTramo==null);
    }

    public void setNullFecFinTramo()
    {
        fecFinTramo = null;
        fecFinTramoModified = true;
        fecFinTramoNull = true;
    }

    public boolean isNullFecFinTramo()
    {
        return this.fecFinTramoNull;
    }

    /**
     * Disponibility accessor.
     * <p>Mapped to column: DISPONIBILITY</p>
     * @return The Disponibility value.
     */
    public boolean getDisponibility()
    {
        // Returns false both for a stored 0 and for NULL. isNullDisponibility separates the two.
        return disponibility;
    }

    /**
     * Disponibility accessor.
     * <p>Mapped to column: DISPONIBILITY</p>
     * @param _disponibility The Disponibility to set.
     */
    public void setDisponibility(final boolean _disponibility)
    {
        // Any boolean marks the column non-null. insert and update write it as 1 for true and 0
        // for false.
        disponibility = _disponibility;
        disponibilityModified = true;
        disponibilityNull = false;
    }

    /**
     * Resets the value to false, and the next write binds a NUMERIC NULL.
     */
    public void setNullDisponibility()
    {
        disponibility = false;
        disponibilityModified = true;
        disponibilityNull = true;
    }

    public boolean isNullDisponibility()
    {
        return this.disponibilityNull;
    }

    /**
     * PotMaxNeta accessor.
     * <p>Mapped to column: POT_MAX_NETA</p>
     * @return The PotMaxNeta value.
     */
    public double getPotMaxNeta()
    {
        // Also returns 0.0 for NULL, so check isNullPotMaxNeta before treating the result as a
        // real zero.
        return potMaxNeta;
    }

    /**
     * PotMaxNeta accessor.
     * <p>Mapped to column: POT_MAX_NETA</p>
     * @param _potMaxNeta The PotMaxNeta to set.
     */
    public void setPotMaxNeta(final double _potMaxNeta)
    {
        // The value is stored and later bound as given, with no comparison against potMinNeta or
        // any other field.
        potMaxNeta = _potMaxNeta;
        potMaxNetaModified = true;
        potMaxNetaNull = false;
    }

    /**
     * Sets zero plus a true Null flag, so insert binds NUMERIC NULL rather than 0.
     */
    public void setNullPotMaxNeta()
    {
        potMaxNeta = 0;
        potMaxNetaModified = true;
        potMaxNetaNull = true;
    }

    public boolean isNullPotMaxNeta()
    {
        return this.potMaxNetaNull;
    }

    /**
     * PotMinNeta accessor.
     * <p>Mapped to column: POT_MIN_NETA</p>
     * @return The PotMinNeta value.
     */
    public double getPotMinNeta()
    {
        // Returns 0.0 for NULL, the same as getPotMaxNeta.
        return potMinNeta;
    }

    /**
     * PotMinNeta accessor.
     * <p>Mapped to column: POT_MIN_NETA</p>
     * @param _potMinNeta The PotMinNeta to set.
     */
    public void setPotMinNeta(final double _potMinNeta)
    {
        potMinNeta = _potMinNeta;
        potMinNetaModified = true;
        potMinNetaNull = false;
    }

    public void setNullPotMinNeta()
    {
        potMinNeta = 0;
        potMinNetaModified = true;
        potMinNetaNull = true;
    }

    public boolean isNullPotMinNeta()
    {
        return this.potMinNetaNull;
    }

    /**
     * BandaSecundaria accessor.
     * <p>Mapped to column: BANDA_SECUNDARIA</p>
     * @return The BandaSecundaria value.
     */
    public double getBandaSecundaria()
    {
        return bandaSecundaria;
    }

    /**
     * BandaSecundaria accessor.
     * <p>Mapped to column: BANDA_SECUNDARIA</p>
     * @param _bandaSecundaria The BandaSecundaria to set.
     */
    public void setBandaSecundaria(final double _bandaSecundaria)
    {
        // Each numeric setter follows the same pattern: store the value, mark it modified, clear
        // the Null flag. Calling a setter twice keeps only the last value.
        bandaSecundaria = _bandaSecundaria;
        bandaSecundariaModified = true;
        bandaSecundariaNull = false;
    }

    public void setNullBandaSecundaria()
    {
        bandaSecundaria = 0;
        bandaSecundariaModified = true;
        bandaSecundariaNull = true;
    }

    public boolean isNullBandaSecundaria()
    {
        return this.bandaSecundariaNull;
    }

    /**
     * PotImposta accessor.
     * <p>Mapped to column: POT_IMPOSTA</p>
     * @return The PotImposta value.
     */
    public double getPotImposta()
    {
        return potImposta;
    }

    /**
     * PotImposta accessor.
     * <p>Mapped to column: POT_IMPOSTA</p>
     * @param _potImposta The PotImposta to set.
     */
    public void setPotImposta(final double _potImposta)
    {
        potImposta = _potImposta;
        potImpostaModified = true;
        potImpostaNull = false;
    }

    public void setNullPotImposta()
    {
        potImposta = 0;
        potImpostaModified = true;
        potImpostaNull = true;
    }

    public boolean isNullPotImposta()
    {
        return this.potImpostaNull;
    }

    /**
     * GradienteDown accessor.
     * <p>Mapped to column: GRADIENTE_DOWN</p>
     * @return The GradienteDown value.
     */
    public double getGradienteDown()
    {
        return gradienteDown;
    }

    /**
     * GradienteDown accessor.
     * <p>Mapped to column: GRADIENTE_DOWN</p>
     * @param _gradienteDown The GradienteDown to set.
     */
    public void setGradienteDown(final double _gradienteDown)
    {
        gradienteDown = _gradienteDown;
        gradienteDownModified = true;
        gradienteDownNull = false;
    }

    public void setNullGradienteDown()
    {
        gradienteDown = 0;
        gradienteDownModified = true;
        gradienteDownNull = true;
    }

    public boolean isNullGradienteDown()
    {
        return this.gradienteDownNull;
    }

    /**
     * GradienteUp accessor.
     * <p>Mapped to column: GRADIENTE_UP</p>
     * @return The GradienteUp value.
     */
    public double getGradienteUp()
    {
        return gradienteUp;
    }

    /**
     * GradienteUp accessor.
     * <p>Mapped to column: GRADIENTE_UP</p>
     * @param _gradienteUp The GradienteUp to set.
     */
    public void setGradienteUp(final double _gradienteUp)
    {
        gradienteUp = _gradienteUp;
        gradienteUpModified = true;
        gradienteUpNull = false;
    }

    public void setNullGradienteUp()
    {
        gradienteUp = 0;
        gradienteUpModified = true;
        gradienteUpNull = true;
    }

    public boolean isNullGradienteUp()
    {
        return this.gradienteUpNull;
    }

    /**
     * TcaDown accessor.
     * <p>Mapped to column: TCA_DOWN</p>
     * @return The TcaDown value.
     */
    public double getTcaDown()
    {
        return tcaDown;
    }

    /**
     * TcaDown accessor.
     * <p>Mapped to column: TCA_DOWN</p>
     * @param _tcaDown The TcaDown to set.
     */
    public void setTcaDown(final double _tcaDown)
    {
        tcaDown = _tcaDown;
        tcaDownModified = true;
        tcaDownNull = false;
    }

    public void setNullTcaDown()
    {
        tcaDown = 0;
        tcaDownModified = true;
        tcaDownNull = true;
    }

    public boolean isNullTcaDown()
    {
        return this.tcaDownNull;
    }

    /**
     * TcaUp accessor.
     * <p>Mapped to column: TCA_UP</p>
     * @return The TcaUp value.
     */
    public double getTcaUp()
    {
        return tcaUp;
    }

    /**
     * TcaUp accessor.
     * <p>Mapped to column: TCA_UP</p>
     * @param _tcaUp The TcaUp to set.
     */
    public void setTcaUp(final double _tcaUp)
    {
        tcaUp = _tcaUp;
        tcaUpModified = true;
        tcaUpNull = false;
    }

    public void setNullTcaUp()
    {
        tcaUp = 0;
        tcaUpModified = true;
        tcaUpNull = true;
    }

    public boolean isNullTcaUp()
    {
        return this.tcaUpNull;
    }

    /**
     * TiempoParada accessor.
     * <p>Mapped to column: TIEMPO_PARADA</p>
     * @return The TiempoParada value.
     */
    public double getTiempoParada()
    {
        return tiempoParada;
    }

    /**
     * TiempoParada accessor.
     * <p>Mapped to column: TIEMPO_PARADA</p>
     * @param _tiempoParada The TiempoParada to set.
     */
    public void setTiempoParada(final double _tiempoParada)
    {
        tiempoParada = _tiempoParada;
        tiempoParadaModified = true;
        tiempoParadaNull = false;
    }

    public void setNullTiempoParada()
    {
        tiempoParada = 0;
        tiempoParadaModified = true;
        tiempoParadaNull = true;
    }

    public boolean isNullTiempoParada()
    {
        return this.tiempoParadaNull;
    }

    /**
     * TiempoArranque accessor.
     * <p>Mapped to column: TIEMPO_ARRANQUE</p>
     * @return The TiempoArranque value.
     */
    public double getTiempoArranque()
    {
        return tiempoArranque;
    }

    /**
     * TiempoArranque accessor.
     * <p>Mapped to column: TIEMPO_ARRANQUE</p>
     * @param _tiempoArranque The TiempoArranque to set.
     */
    public void setTiempoArranque(final double _tiempoArranque)
    {
        // Same pattern again: once set, the column stays in the next insert or update until the
        // flags are reset.
        tiempoArranque = _tiempoArranque;
        tiempoArranqueModified = true;
        tiempoArranqueNull = false;
    }

    public void setNullTiempoArranque()
    {
        tiempoArranque = 0;
        tiempoArranqueModified = true;
        tiempoArranqueNull = true;
    }

    public boolean isNullTiempoArranque()
    {
        return this.tiempoArranqueNull;
    }

    /**
     * IdIngeIncidencia accessor. Incidence that caused the section.
     * <p>Mapped to column: ID_INGE_INCIDENCIA</p>
     * @return The IdIngeIncidencia value.
     */
    public long getIdIngeIncidencia()
    {
        // Returns 0 when the column is NULL. isNullIdIngeIncidencia separates that from a stored
        // 0.
        return idIngeIncidencia;
    }

    /**
     * IdIngeIncidencia accessor.
     * <p>Mapped to column: ID_INGE_INCIDENCIA</p>
     * @param _idIngeIncidencia The IdIngeIncidencia to set.
     */
    public void setIdIngeIncidencia(final long _idIngeIncidencia)
    {
        // Bound with setLong, and as NUMERIC when null, just like the key.
        idIngeIncidencia = _idIngeIncidencia;
        idIngeIncidenciaModified = true;
        idIngeIncidenciaNull = false;
    }

    public void setNullIdIngeIncidencia()
    {
        idIngeIncidencia = 0;
        idIngeIncidenciaModified = true;
        idIngeIncidenciaNull = true;
    }

    public boolean isNullIdIngeIncidencia()
    {
        return this.idIngeIncidenciaNull;
    }

    /**
     * FecHorAct accessor.
     * <p>Mapped to column: FEC_HOR_ACT</p>
     * @return The FecHorAct value.
     */
    public java.sql.Date getFecHorAct()
    {
        // Returned as stored, and null while FEC_HOR_ACT is NULL.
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
        fecHorActModified = true;
        fecHorActNull = (fecHorAct==null);
    }

    /**
     * Keeps the full time, and again the Null flag follows the stored reference.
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
     * Lowers every Modified flag but leaves values and Null flags alone. It runs after a
     * successful insert, after insertAll, after an update that wrote columns, and after
     * loadResultSet, so the next update sends only later changes.
     */
    protected void resetModifiedFlags()
    {
        idUpAssetoTramosModified = false;
        codUpModified = false;
        codAssetoRupModified = false;
        fecHorDivModified = false;
        fecIniTramoModified = false;
        fecFinTramoModified = false;
        disponibilityModified = false;
        potMaxNetaModified = false;
        potMinNetaModified = false;
        bandaSecundariaModified = false;
        potImpostaModified = false;
        gradienteDownModified = false;
        gradienteUpModified = false;
        tcaDownModified = false;
        tcaUpModified = false;
        tiempoParadaModified = false;
        tiempoArranqueModified = false;
        idIngeIncidenciaModified = false;
        fecHorActModified = false;
    }

    /**
     * Raises every Modified flag so insert and update include all 19 columns, with NULL ones bound
     * as NULL. delete calls it so the deleted object can be inserted again as a whole.
     */
    protected void setModifiedFlags()
    {
        idUpAssetoTramosModified = true;
        codUpModified = true;
        codAssetoRupModified = true;
        fecHorDivModified = true;
        fecIniTramoModified = true;
        fecFinTramoModified = true;
        disponibilityModified = true;
        potMaxNetaModified = true;
        potMinNetaModified = true;
        bandaSecundariaModified = true;
        potImpostaModified = true;
        gradienteDownModified = true;
        gradienteUpModified = true;
        tcaDownModified = true;
        tcaUpModified = true;
        tiempoParadaModified = true;
        tiempoArranqueModified = true;
        idIngeIncidenciaModified = true;
        fecHorActModified = true;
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
        // The sizes given here and below are only initial capacities, and StringBuffer grows past
        // them as needed.
        StringBuffer strColumns = new StringBuffer(293);
        StringBuffer strValues = new StringBuffer(38);
        StringBuffer strSentence;
        // Separator written before the next column: a space for the first, then a comma, so the
        // lists never start with a comma. For example, with only codUp and potMaxNeta modified,
        // strColumns becomes " COD_UP,POT_MAX_NETA" and strValues " ?,?".
        char cFirstTime = ' ';
        // Each block appends one column name and one placeholder. The blocks must stay in the same
        // order as the bind blocks after prepareStatement, because parameter indexes are counted
        // in that second pass.
        if (idUpAssetoTramosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_UP_ASSETO_TRAMOS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUpModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_UP");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codAssetoRupModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_ASSETO_RUP");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorDivModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_HOR_DIV");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecIniTramoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_INI_TRAMO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecFinTramoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_FIN_TRAMO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (disponibilityModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("DISPONIBILITY");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (potMaxNetaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("POT_MAX_NETA");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (potMinNetaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("POT_MIN_NETA");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (bandaSecundariaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("BANDA_SECUNDARIA");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (potImpostaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("POT_IMPOSTA");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (gradienteDownModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("GRADIENTE_DOWN");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (gradienteUpModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("GRADIENTE_UP");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tcaDownModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("TCA_DOWN");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tcaUpModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("TCA_UP");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tiempoParadaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("TIEMPO_PARADA");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tiempoArranqueModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("TIEMPO_ARRANQUE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idIngeIncidenciaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_INGE_INCIDENCIA");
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
        // Joins the two lists into INSERT INTO CENOPE_UP_ASSETO_TRAMOS( columns ) VALUES (
        // placeholders ). The 48 only sizes the buffer.
        strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_UP_ASSETO_TRAMOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1. Each bind block advances iIndex only when its column
        // was listed, so with two modified columns the indexes used are 1 and 2.
        int iIndex = 1;
        try
        {
            // Prepared only once the text is complete. The binds that follow must match its
            // placeholders one for one.
            ps = _connection.prepareStatement(strSentence.toString());
            // A modified column that is NULL is bound with setNull and a SQL type, so a column set
            // to null is written as NULL rather than skipped.
            if (idUpAssetoTramosModified)
            {
                if (idUpAssetoTramosNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idUpAssetoTramos);
                iIndex++;
            }
            if (codUpModified)
            {
                if (codUpNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codUp);
                iIndex++;
            }
            if (codAssetoRupModified)
            {
                if (codAssetoRupNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codAssetoRup);
                iIndex++;
            }
            if (fecHorDivModified)
            {
                // Dates are sent as Timestamps built from the stored milliseconds, so a time kept
                // by an Extended setter reaches the database. NULL dates use Types.DATE.
                if (fecHorDivNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorDiv.getTime()));
                iIndex++;
            }
            if (fecIniTramoModified)
            {
                if (fecIniTramoNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecIniTramo.getTime()));
                iIndex++;
            }
            if (fecFinTramoModified)
            {
                if (fecFinTramoNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFinTramo.getTime()));
                iIndex++;
            }
            if (disponibilityModified)
            {
                // Booleans go out as the numbers 1 and 0.
                if (disponibilityNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, disponibility ? 1 : 0);
                iIndex++;
            }
            if (potMaxNetaModified)
            {
                if (potMaxNetaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, potMaxNeta);
                iIndex++;
            }
            if (potMinNetaModified)
            {
                if (potMinNetaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, potMinNeta);
                iIndex++;
            }
            if (bandaSecundariaModified)
            {
                if (bandaSecundariaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, bandaSecundaria);
                iIndex++;
            }
            if (potImpostaModified)
            {
                if (potImpostaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, potImposta);
                iIndex++;
            }
            if (gradienteDownModified)
            {
                if (gradienteDownNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, gradienteDown);
                iIndex++;
            }
            if (gradienteUpModified)
            {
                if (gradienteUpNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, gradienteUp);
                iIndex++;
            }
            if (tcaDownModified)
            {
                if (tcaDownNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, tcaDown);
                iIndex++;
            }
            if (tcaUpModified)
            {
                if (tcaUpNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, tcaUp);
                iIndex++;
            }
            if (tiempoParadaModified)
            {
                if (tiempoParadaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, tiempoParada);
                iIndex++;
            }
            if (tiempoArranqueModified)
            {
                if (tiempoArranqueNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, tiempoArranque);
                iIndex++;
            }
            if (idIngeIncidenciaModified)
            {
                if (idIngeIncidenciaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idIngeIncidencia);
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
            // The update count is not inspected here; a failing insert shows up as an
            // SQLException.
            ps.executeUpdate();
        }
        finally
        {
            // Closing in finally releases the statement whether or not the insert succeeded.
            if (ps != null)
                ps.close();
        }
        // Reached only after executeUpdate returns. If it throws, the Modified flags stay raised,
        // and a retry sends the same columns.
        resetModifiedFlags();
        // Always true when the method returns; failure is reported only by exception.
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
            // Uses the fixed statement with all 19 placeholders, so every column is written.
            // Columns never set go in as NULL, because their Null flag is still true.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Binds follow the column order of SQL_INSERT_ALL, one index per column with none
            // skipped, so iIndex reaches 20 after the last column.
            if (idUpAssetoTramosNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idUpAssetoTramos);
            iIndex++;
            if (codUpNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codUp);
            iIndex++;
            if (codAssetoRupNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codAssetoRup);
            iIndex++;
            // Dates are handled as in insert: a Timestamp from the stored milliseconds, or a DATE
            // NULL.
            if (fecHorDivNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorDiv.getTime()));
            iIndex++;
            if (fecIniTramoNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecIniTramo.getTime()));
            iIndex++;
            if (fecFinTramoNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFinTramo.getTime()));
            iIndex++;
            // Written as 1 or 0, the same as in insert.
            if (disponibilityNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, disponibility ? 1 : 0);
            iIndex++;
            if (potMaxNetaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, potMaxNeta);
            iIndex++;
            if (potMinNetaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, potMinNeta);
            iIndex++;
            if (bandaSecundariaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, bandaSecundaria);
            iIndex++;
            if (potImpostaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, potImposta);
            iIndex++;
            if (gradienteDownNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, gradienteDown);
            iIndex++;
            if (gradienteUpNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, gradienteUp);
            iIndex++;
            if (tcaDownNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, tcaDown);
            iIndex++;
            if (tcaUpNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, tcaUp);
            iIndex++;
            if (tiempoParadaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, tiempoParada);
            iIndex++;
            if (tiempoArranqueNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, tiempoArranque);
            iIndex++;
            if (idIngeIncidenciaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idIngeIncidencia);
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Clears the Modified flags just as insert does, so a later update sends only changes made
        // after this call.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the modified fields of this object, found by its key.
     * @param _connection Connection to the database
     * @return true; nothing is written when no field is modified
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was updated
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(293);
        StringBuffer strSentence;
        // Same separator handling as insert: the SET list starts with a space, and each later item
        // is preceded by a comma.
        char cFirstTime = ' ';
        // Records whether any SET item was added. When none was, no statement is built or run.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        // These blocks must stay in the same order as the bind blocks below. The key's own WHERE
        // index comes after the last SET parameter.
        if (idUpAssetoTramosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_UP_ASSETO_TRAMOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUpModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_UP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codAssetoRupModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ASSETO_RUP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorDivModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_DIV");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecIniTramoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_INI_TRAMO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecFinTramoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_FIN_TRAMO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (disponibilityModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DISPONIBILITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (potMaxNetaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("POT_MAX_NETA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (potMinNetaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("POT_MIN_NETA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (bandaSecundariaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("BANDA_SECUNDARIA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (potImpostaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("POT_IMPOSTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (gradienteDownModified)
        {
            strSet.append(cFirstTime);
            strSet.append("GRADIENTE_DOWN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (gradienteUpModified)
        {
            strSet.append(cFirstTime);
            strSet.append("GRADIENTE_UP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tcaDownModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TCA_DOWN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tcaUpModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TCA_UP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tiempoParadaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIEMPO_PARADA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tiempoArranqueModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIEMPO_ARRANQUE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idIngeIncidenciaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_INGE_INCIDENCIA");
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
        // With no modified columns, the method skips the database entirely, leaves the flags
        // untouched and still returns true.
        if (hasColumnToUpdate)
        {
            // Example: with only potMinNeta modified, the text is UPDATE CENOPE_UP_ASSETO_TRAMOS
            // SET  POT_MIN_NETA=? WHERE ID_UP_ASSETO_TRAMOS=?, with potMinNeta bound at 1 and the
            // key at 2. The 83 only sizes the buffer.
            strSentence = new StringBuffer(83+strSet.length());
            strSentence.append("UPDATE CENOPE_UP_ASSETO_TRAMOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_UP_ASSETO_TRAMOS=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // If the key itself was modified, it is bound here in the SET list and again in
                // the WHERE clause with the same current value. The WHERE therefore looks for a
                // row that already carries the new key.
                if (idUpAssetoTramosModified)
                {
                    if (idUpAssetoTramosNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idUpAssetoTramos);
                    iIndex++;
                }
                if (codUpModified)
                {
                    if (codUpNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codUp);
                    iIndex++;
                }
                if (codAssetoRupModified)
                {
                    if (codAssetoRupNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codAssetoRup);
                    iIndex++;
                }
                if (fecHorDivModified)
                {
                    if (fecHorDivNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorDiv.getTime()));
                    iIndex++;
                }
                if (fecIniTramoModified)
                {
                    if (fecIniTramoNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecIniTramo.getTime()));
                    iIndex++;
                }
                if (fecFinTramoModified)
                {
                    if (fecFinTramoNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecFinTramo.getTime()));
                    iIndex++;
                }
                if (disponibilityModified)
                {
                    if (disponibilityNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, disponibility ? 1 : 0);
                    iIndex++;
                }
                if (potMaxNetaModified)
                {
                    if (potMaxNetaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, potMaxNeta);
                    iIndex++;
                }
                if (potMinNetaModified)
                {
                    if (potMinNetaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, potMinNeta);
                    iIndex++;
                }
                if (bandaSecundariaModified)
                {
                    if (bandaSecundariaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, bandaSecundaria);
                    iIndex++;
                }
                if (potImpostaModified)
                {
                    if (potImpostaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, potImposta);
                    iIndex++;
                }
                if (gradienteDownModified)
                {
                    if (gradienteDownNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, gradienteDown);
                    iIndex++;
                }
                if (gradienteUpModified)
                {
                    if (gradienteUpNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, gradienteUp);
                    iIndex++;
                }
                if (tcaDownModified)
                {
                    if (tcaDownNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, tcaDown);
                    iIndex++;
                }
                if (tcaUpModified)
                {
                    if (tcaUpNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, tcaUp);
                    iIndex++;
                }
                if (tiempoParadaModified)
                {
                    if (tiempoParadaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, tiempoParada);
                    iIndex++;
                }
                if (tiempoArranqueModified)
                {
                    if (tiempoArranqueNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, tiempoArranque);
                    iIndex++;
                }
                if (idIngeIncidenciaModified)
                {
                    if (idIngeIncidenciaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idIngeIncidencia);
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
                // The key always goes last. At this point iIndex is one more than the number of
                // SET parameters.
                psUpdate.setLong(iIndex, idUpAssetoTramos);
                iIndex++;
                // Zero updated rows means no row has this key. The exception skips
                // resetModifiedFlags, so the changes stay pending on the object.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_UP_ASSETO_TRAMOS");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Flags are cleared only after a successful update.
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this object from the database, using its key.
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
            // Only the key is bound; no other field affects which row is deleted.
            ps.setLong(iIndex, idUpAssetoTramos);
            iIndex++;
            // A key with no matching row raises GcgcCorruptedRegisterException, and
            // setModifiedFlags is then skipped.
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_UP_ASSETO_TRAMOS");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Marks every column modified so the object, whose values remain in memory, can be written
        // back whole with insert.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeUpAssetoTramos with the given key, or null if there is none.
     */
    public static CenopeUpAssetoTramos read(Connection _connection, long _idUpAssetoTramos)
        throws SQLException
    {
        ResultSet rs;
        // Created before the query and set to null if no row matches, so the caller gets either a
        // fully loaded object or null.
        CenopeUpAssetoTramos refCenopeUpAssetoTramos = new CenopeUpAssetoTramos();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            // Binds the key passed in, not any instance field.
            ps.setLong(iIndex, _idUpAssetoTramos);
            iIndex++;
            rs = ps.executeQuery();
            // Loads only the first matching row and ignores any further rows.
            if (rs.next())
                refCenopeUpAssetoTramos.loadResultSet(rs);
            else
                refCenopeUpAssetoTramos = null;
            // If executeQuery or loading throws, this close is skipped. The result set is then
            // released with the statement closed in finally, because JDBC closes a statement's
            // result set along with it.
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCenopeUpAssetoTramos;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each getter is followed at once by wasNull, which reports on the last column read.
        // Placing another read between a getter and its wasNull would corrupt the Null flags.
        idUpAssetoTramos = _rs.getLong("ID_UP_ASSETO_TRAMOS");
        idUpAssetoTramosNull = _rs.wasNull();
        codUp = _rs.getString("COD_UP");
        codUpNull = _rs.wasNull();
        codAssetoRup = _rs.getString("COD_ASSETO_RUP");
        codAssetoRupNull = _rs.wasNull();
        // Dates are read as Timestamps so the time of day survives. The Null flag is taken before
        // the conversion, and NULL becomes a null reference.
        Timestamp tsFecHorDiv = _rs.getTimestamp("FEC_HOR_DIV");
        fecHorDivNull = _rs.wasNull();
        fecHorDiv = (tsFecHorDiv != null) ? new java.sql.Date(tsFecHorDiv.getTime()) : null;
        Timestamp tsFecIniTramo = _rs.getTimestamp("FEC_INI_TRAMO");
        fecIniTramoNull = _rs.wasNull();
        fecIniTramo = (tsFecIniTramo != null) ? new java.sql.Date(tsFecIniTramo.getTime()) : null;
        Timestamp tsFecFinTramo = _rs.getTimestamp("FEC_FIN_TRAMO");
        fecFinTramoNull = _rs.wasNull();
        fecFinTramo = (tsFecFinTramo != null) ? new java.sql.Date(tsFecFinTramo.getTime()) : null;
        // getBoolean turns the stored number into a boolean. NULL reads as false, with its Null
        // flag raised.
        disponibility = _rs.getBoolean("DISPONIBILITY");
        disponibilityNull = _rs.wasNull();
        // Numeric NULLs read as 0.0, which is why each column keeps its own Null flag.
        potMaxNeta = _rs.getDouble("POT_MAX_NETA");
        potMaxNetaNull = _rs.wasNull();
        potMinNeta = _rs.getDouble("POT_MIN_NETA");
        potMinNetaNull = _rs.wasNull();
        bandaSecundaria = _rs.getDouble("BANDA_SECUNDARIA");
        bandaSecundariaNull = _rs.wasNull();
        potImposta = _rs.getDouble("POT_IMPOSTA");
        potImpostaNull = _rs.wasNull();
        gradienteDown = _rs.getDouble("GRADIENTE_DOWN");
        gradienteDownNull = _rs.wasNull();
        gradienteUp = _rs.getDouble("GRADIENTE_UP");
        gradienteUpNull = _rs.wasNull();
        tcaDown = _rs.getDouble("TCA_DOWN");
        tcaDownNull = _rs.wasNull();
        tcaUp = _rs.getDouble("TCA_UP");
        tcaUpNull = _rs.wasNull();
        tiempoParada = _rs.getDouble("TIEMPO_PARADA");
        tiempoParadaNull = _rs.wasNull();
        tiempoArranque = _rs.getDouble("TIEMPO_ARRANQUE");
        tiempoArranqueNull = _rs.wasNull();
        idIngeIncidencia = _rs.getLong("ID_INGE_INCIDENCIA");
        idIngeIncidenciaNull = _rs.wasNull();
        Timestamp tsFecHorAct = _rs.getTimestamp("FEC_HOR_ACT");
        fecHorActNull = _rs.wasNull();
        fecHorAct = (tsFecHorAct != null) ? new java.sql.Date(tsFecHorAct.getTime()) : null;
        // The loaded values now match the row, so no column is pending for update.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        // The where and sort arguments are inserted into the SQL text as given, so they must be
        // valid SQL fragments. Null or blank arguments are left out.
        String query = "SELECT * FROM CENOPE_UP_ASSETO_TRAMOS ";
        // Example: where COD_UP='A' and sort FEC_INI_TRAMO give SELECT * FROM
        // CENOPE_UP_ASSETO_TRAMOS WHERE COD_UP='A'  ORDER BY FEC_INI_TRAMO. The extra spaces do no
        // harm in SQL.
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // Created outside the try, so a failure here leaves nothing open to close.
        Statement myStatement = _connection.createStatement();
        // A raw Vector holding CenopeUpAssetoTramos objects in result order; it is empty when
        // nothing matches.
        Vector myCenopeUpAssetoTramoses = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                // A new object per row, each with its Modified flags cleared by loadResultSet.
                CenopeUpAssetoTramos myCenopeUpAssetoTramos = new CenopeUpAssetoTramos();
                myCenopeUpAssetoTramos.loadResultSet(ls_rs);
                myCenopeUpAssetoTramoses.addElement(myCenopeUpAssetoTramos);
            }
            ls_rs.close();
        }
        finally
        {
            // Closing the statement also releases its result set if the loop threw.
            myStatement.close();
        }
        return myCenopeUpAssetoTramoses;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        // Builds the same query text as search.
        String query = "SELECT * FROM CENOPE_UP_ASSETO_TRAMOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        // The open statement and result set become the returned iterator's to manage. The caller
        // must call its close, which closes both.
        ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves to the first row.
        return new SQLIterator(ls_rs);
    }

    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        // The count is read through the RECORD_COUNT alias. A COUNT(*) query returns one row even
        // when nothing matches, giving 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_UP_ASSETO_TRAMOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // Moves onto that single row before reading it.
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
     * Wraps an open result set as an ISQLIterator, turning each row into a new
     * CenopeUpAssetoTramos on demand.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        /**
         * Look-ahead flag: true while the cursor sits on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Advancing here means an empty result gives hasNext false before any call to next.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            // Only reads the flag, so repeated calls never move the cursor.
            return ne;
        }

        public Object next()
            throws SQLException
        {
            if (hasNext())
            {
                CenopeUpAssetoTramos myCenopeUpAssetoTramos = new CenopeUpAssetoTramos();
                // Loads the current row first and only then advances, so the object holds the row
                // that hasNext reported.
                myCenopeUpAssetoTramos.loadResultSet(rs);
                ne = rs.next();
                return myCenopeUpAssetoTramos;
            }
            // Reached when next is called past the last row.
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the statement that produced the rows. JDBC closes its result set with it, so
            // the close that follows has no further effect.
            rs.getStatement().close();
            rs.close();
        }
    }
}
