/*
 * Maps one row of the CENMAN_EM_PCI_ADVANCED_INFO table to an object and runs JDBC reads, inserts,
 * updates, deletes, searches and aggregates against it. Each column is held as a value plus a Null
 * flag and a Modified flag. The setters and setNull methods raise Modified, and insert and update
 * turn only the raised flags into SQL columns and bound parameters, while insertAll writes every
 * column. loadResultSet fills all fields from a row and clears every Modified flag, so objects
 * from read, search or the iterator start clean, and a successful insert or update clears them
 * again. OPTIMIST_LOCK carries optimistic concurrency: insert writes 1, update and delete match
 * the row on ID_PCI plus the held lock and throw GcgcCorruptedRegisterException when no row
 * matches, and update moves the lock on.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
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
 * No constructor is declared, so every instance comes from the default one with each Null flag
 * true and each Modified flag false. read, search, the iterator and copy all start from such an
 * instance before filling it.
 */
public class CenmanEmPciAdvancedInfo
{

    /**
     * Get the value of idPci
     */
	public long getIdPci() { return this.idPci; }

    /**
     * Set the value of idPci
     * @param _idPci The new idPci.
     */
    public void setIdPci(long _idPci)
    {
        // A primitive long cannot carry null, so any explicit set clears the null flag. Raising
        // Modified makes the next insert list ID_PCI and the next update put ID_PCI=? in its SET
        // list.
        this.idPci = _idPci;
        this.idPciModified = true;
        this.idPciNull = false;
    }
    
    /**
     * Set the value null
     */
    public void setNullIdPci()
    {
        // Zero is only a placeholder: insert and update bind SQL NULL for the ID_PCI value when
        // this flag is set, but the WHERE clauses of update and delete bind the raw field, which
        // is then 0.
        this.idPci = 0;
        this.idPciModified = true;
        this.idPciNull = true;
    }
    
    public static  double sumIdPci(Connection _connection, String _where) throws SQLException
    {
        // Delegates to sumByCriteria with the fixed ID_PCI column, so the caller supplies only the
        // WHERE text. A null or blank _where sums over the whole table.
        return sumByCriteria(_connection, _where, "ID_PCI");
    }

    /**
     * Get null indicator of idPci 
     */
    public boolean isNullIdPci()
    {
        // Also true for a fresh instance, because idPciNull starts true and only setIdPci or
        // loadResultSet reading a non-null ID_PCI clears it.
        return idPciNull;
    }

    /**
     * Get the value of telSolicitante
     */
	public String getTelSolicitante()
    {
        // A real null and the literal text "null" both come back as "", so this getter cannot tell
        // an empty string, a missing value and the word null apart. isNullTelSolicitante reports
        // only the real null, and insert and update bind the raw field, not this result.
        if (this.telSolicitante == null) return "";
        if (this.telSolicitante.equals("null")) return "";
        return this.telSolicitante; 
    }

    /**
     * Set the value of telSolicitante
     * @param _telSolicitante The new telSolicitante.
     */
    public void setTelSolicitante(String _telSolicitante)
    {
        this.telSolicitante = _telSolicitante;
        this.telSolicitanteModified = true;
        // The null flag follows the argument, so passing null here has the same effect as
        // setNullTelSolicitante. Passing the text "null" leaves the flag false: getTelSolicitante
        // then returns "", yet insert binds the four letters null as the column value.
        this.telSolicitanteNull = ( telSolicitante == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullTelSolicitante()
    {
        // Clears the value and raises Modified so the next insert or update writes SQL NULL, bound
        // with type VARCHAR, to TEL_SOLICITANTE.
        this.telSolicitante = null;
        this.telSolicitanteModified = true;
        this.telSolicitanteNull = true;
    }
    
    /**
     * Get null indicator of telSolicitante 
     */
    public boolean isNullTelSolicitante()
    {
        // Reports the flag alone. For a loaded object it comes from wasNull on TEL_SOLICITANTE,
        // for a changed one from the last setter call.
        return telSolicitanteNull;
    }

    /**
     * Get the value of telSupervisor
     */
	public String getTelSupervisor()
    {
        // Read through this getter, a row whose TEL_SUPERVISOR is NULL and one holding the word
        // null both give "". The stored field keeps its exact content for the database writes.
        if (this.telSupervisor == null) return "";
        if (this.telSupervisor.equals("null")) return "";
        return this.telSupervisor; 
    }

    /**
     * Set the value of telSupervisor
     * @param _telSupervisor The new telSupervisor.
     */
    public void setTelSupervisor(String _telSupervisor)
    {
        this.telSupervisor = _telSupervisor;
        this.telSupervisorModified = true;
        // After setTelSupervisor(null) the object is in the same state as after
        // setNullTelSupervisor: value null, flag true and the column marked for the next write.
        this.telSupervisorNull = ( telSupervisor == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullTelSupervisor()
    {
        // Marks TEL_SUPERVISOR to be written as SQL NULL by the next insert or update, even when
        // it already held null, because Modified records the call and not a change of value.
        this.telSupervisor = null;
        this.telSupervisorModified = true;
        this.telSupervisorNull = true;
    }
    
    /**
     * Get null indicator of telSupervisor 
     */
    public boolean isNullTelSupervisor()
    {
        // Only this flag, not getTelSupervisor, distinguishes a missing TEL_SUPERVISOR from an
        // empty one.
        return telSupervisorNull;
    }

    /**
     * Get the value of numDemanda
     */
	public String getNumDemanda()
    {
        // NUM_DEMANDA is held as text. This getter never returns null, so callers testing for
        // absence must use isNullNumDemanda instead of comparing the result with null.
        if (this.numDemanda == null) return "";
        if (this.numDemanda.equals("null")) return "";
        return this.numDemanda; 
    }

    /**
     * Set the value of numDemanda
     * @param _numDemanda The new numDemanda.
     */
    public void setNumDemanda(String _numDemanda)
    {
        this.numDemanda = _numDemanda;
        this.numDemandaModified = true;
        // Setting the same value twice still raises Modified, so update rewrites NUM_DEMANDA even
        // if the row already held that value.
        this.numDemandaNull = ( numDemanda == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullNumDemanda()
    {
        // Afterwards getNumDemanda returns "" and isNullNumDemanda returns true, and the next
        // insert binds SQL NULL with type VARCHAR.
        this.numDemanda = null;
        this.numDemandaModified = true;
        this.numDemandaNull = true;
    }
    
    /**
     * Get null indicator of numDemanda 
     */
    public boolean isNullNumDemanda()
    {
        // loadResultSet sets this from wasNull right after reading NUM_DEMANDA, so for a freshly
        // loaded object it mirrors the column.
        return numDemandaNull;
    }

    /**
     * Get the value of listadoMateriales
     */
	public String getListadoMateriales()
    {
        // Text stored as LISTADO_MATERIALES comes back unchanged unless it is null or exactly
        // "null". Capital "NULL" is returned as is, because equals is case sensitive.
        if (this.listadoMateriales == null) return "";
        if (this.listadoMateriales.equals("null")) return "";
        return this.listadoMateriales; 
    }

    /**
     * Set the value of listadoMateriales
     * @param _listadoMateriales The new listadoMateriales.
     */
    public void setListadoMateriales(String _listadoMateriales)
    {
        this.listadoMateriales = _listadoMateriales;
        this.listadoMaterialesModified = true;
        // An empty string counts as a value: setListadoMateriales("") leaves the flag false and
        // insert binds "" as text, while the getter returns the same "" it would give for null.
        this.listadoMaterialesNull = ( listadoMateriales == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullListadoMateriales()
    {
        // Marks LISTADO_MATERIALES for an explicit SQL NULL; without this call, an object that
        // never touched the column leaves it out of insert and update altogether.
        this.listadoMateriales = null;
        this.listadoMaterialesModified = true;
        this.listadoMaterialesNull = true;
    }
    
    /**
     * Get null indicator of listadoMateriales 
     */
    public boolean isNullListadoMateriales()
    {
        // True on a fresh object, since listadoMaterialesNull starts true, and insertAll then
        // writes SQL NULL for this column.
        return listadoMaterialesNull;
    }

    /**
     * Get the value of observaciones
     */
	public String getObservaciones()
    {
        // Any other stored text is returned as the same reference, with no trimming or other
        // change.
        if (this.observaciones == null) return "";
        if (this.observaciones.equals("null")) return "";
        return this.observaciones; 
    }

    /**
     * Set the value of observaciones
     * @param _observaciones The new observaciones.
     */
    public void setObservaciones(String _observaciones)
    {
        this.observaciones = _observaciones;
        this.observacionesModified = true;
        // Raising Modified here adds OBSERVACIONES=? to the next update's SET list and the quoted
        // column to the next insert's column list, each paired with one bound parameter.
        this.observacionesNull = ( observaciones == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullObservaciones()
    {
        // Afterwards getObservaciones returns "" and the next write sends SQL NULL for
        // OBSERVACIONES.
        this.observaciones = null;
        this.observacionesModified = true;
        this.observacionesNull = true;
    }
    
    /**
     * Get null indicator of observaciones 
     */
    public boolean isNullObservaciones()
    {
        // Lets callers separate a stored empty text from a missing OBSERVACIONES, which the getter
        // renders alike.
        return observacionesNull;
    }

    /**
     * Get the value of firmaSolicitante
     */
	public String getFirmaSolicitante()
    {
        // Returns "" for null and for the word null, so a check such as isEmpty on the result
        // treats both as not filled.
        if (this.firmaSolicitante == null) return "";
        if (this.firmaSolicitante.equals("null")) return "";
        return this.firmaSolicitante; 
    }

    /**
     * Set the value of firmaSolicitante
     * @param _firmaSolicitante The new firmaSolicitante.
     */
    public void setFirmaSolicitante(String _firmaSolicitante)
    {
        this.firmaSolicitante = _firmaSolicitante;
        this.firmaSolicitanteModified = true;
        // Null flag and value stay consistent: a null argument sets the flag true, any other
        // string, including "", sets it false.
        this.firmaSolicitanteNull = ( firmaSolicitante == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullFirmaSolicitante()
    {
        // Equivalent to setFirmaSolicitante(null); both leave the column marked so the next update
        // writes FIRMA_SOLICITANTE=NULL.
        this.firmaSolicitante = null;
        this.firmaSolicitanteModified = true;
        this.firmaSolicitanteNull = true;
    }
    
    /**
     * Get null indicator of firmaSolicitante 
     */
    public boolean isNullFirmaSolicitante()
    {
        // Reports whether FIRMA_SOLICITANTE is null in this object, not whether it was ever set: a
        // fresh object also returns true.
        return firmaSolicitanteNull;
    }

    /**
     * Get the value of formacionProteccion
     */
	public String getFormacionProteccion()
    {
        // Same "" substitution as the other text getters, applied to FORMACION_PROTECCION.
        if (this.formacionProteccion == null) return "";
        if (this.formacionProteccion.equals("null")) return "";
        return this.formacionProteccion; 
    }

    /**
     * Set the value of formacionProteccion
     * @param _formacionProteccion The new formacionProteccion.
     */
    public void setFormacionProteccion(String _formacionProteccion)
    {
        this.formacionProteccion = _formacionProteccion;
        this.formacionProteccionModified = true;
        // Marking the column means insert and update bind this exact string; they read the field
        // directly and never apply the getter's "" substitution.
        this.formacionProteccionNull = ( formacionProteccion == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullFormacionProteccion()
    {
        // Stores null, raises Modified and the null flag, so the next insert binds SQL NULL with
        // type VARCHAR.
        this.formacionProteccion = null;
        this.formacionProteccionModified = true;
        this.formacionProteccionNull = true;
    }
    
    /**
     * Get null indicator of formacionProteccion 
     */
    public boolean isNullFormacionProteccion()
    {
        // Kept in step by every setter and by loadResultSet; copy reads it to choose between
        // setNullFormacionProteccion and the normal setter.
        return formacionProteccionNull;
    }

    /**
     * Get the value of flgCortar
     */
	public boolean getFlgCortar()
    {
        // Returns false both when the flag is false and when the column is null, because
        // setNullFlgCortar stores false and getBoolean gives false for SQL NULL; isNullFlgCortar
        // separates the two.
        return flgCortar;
    }

    /**
     * Set the value of flgCortar
     * @param _flgCortar The new flgCortar.
     */
    public void setFlgCortar(boolean _flgCortar)
    {
        this.flgCortar = _flgCortar;
        this.flgCortarModified = true;
        // insert, insertAll and update write the flag to FLG_CORTAR as the integer 1 for true and
        // 0 for false.
        this.flgCortarNull = false;
    }
    
    /**
     * Set the value null
     */
    public void setNullFlgCortar()
    {
        // false is a placeholder only; while the null flag is set, the writers bind SQL NULL of
        // type NUMERIC instead of 0.
        this.flgCortar = false;
        this.flgCortarModified = true;
        this.flgCortarNull = true;
    }
    
    public static  double sumFlgCortar(Connection _connection, String _where) throws SQLException
    {
        // Set flags are stored as 1 and cleared ones as 0, so the sum counts the matching rows
        // with FLG_CORTAR set: rows holding 1, 0, 1 and NULL give 2.0, because SUM skips NULL.
        return sumByCriteria(_connection, _where, "FLG_CORTAR");
    }

    /**
     * Get null indicator of flgCortar 
     */
    public boolean isNullFlgCortar()
    {
        // The only way to see a NULL FLG_CORTAR, since the getter folds it into false.
        return flgCortarNull;
    }

    /**
     * Get the value of flgSoldar
     */
	public boolean getFlgSoldar()
    {
        // Raw boolean; a null FLG_SOLDAR also reads as false here.
        return flgSoldar;
    }

    /**
     * Set the value of flgSoldar
     * @param _flgSoldar The new flgSoldar.
     */
    public void setFlgSoldar(boolean _flgSoldar)
    {
        this.flgSoldar = _flgSoldar;
        this.flgSoldarModified = true;
        // true reaches FLG_SOLDAR as 1 and false as 0 on the next insert or update.
        this.flgSoldarNull = false;
    }
    
    /**
     * Set the value null
     */
    public void setNullFlgSoldar()
    {
        // Marks FLG_SOLDAR for SQL NULL of type NUMERIC on the next write.
        this.flgSoldar = false;
        this.flgSoldarModified = true;
        this.flgSoldarNull = true;
    }
    
    public static  double sumFlgSoldar(Connection _connection, String _where) throws SQLException
    {
        // With FLG_SOLDAR stored as 1 or 0, the result is the number of matching rows with the
        // flag set, returned as a double; with no matching rows it is 0.0.
        return sumByCriteria(_connection, _where, "FLG_SOLDAR");
    }

    /**
     * Get null indicator of flgSoldar 
     */
    public boolean isNullFlgSoldar()
    {
        // Distinguishes a stored 0 from NULL in FLG_SOLDAR for loaded objects.
        return flgSoldarNull;
    }

    /**
     * Get the value of flgGenLlama
     */
	public boolean getFlgGenLlama()
    {
        // A null FLG_GEN_LLAMA and a stored 0 both give false here.
        return flgGenLlama;
    }

    /**
     * Set the value of flgGenLlama
     * @param _flgGenLlama The new flgGenLlama.
     */
    public void setFlgGenLlama(boolean _flgGenLlama)
    {
        this.flgGenLlama = _flgGenLlama;
        this.flgGenLlamaModified = true;
        // Writes go through setInt with 1 or 0, not setBoolean, for FLG_GEN_LLAMA.
        this.flgGenLlamaNull = false;
    }
    
    /**
     * Set the value null
     */
    public void setNullFlgGenLlama()
    {
        // Leaves the field false but flagged null, so insert and update bind NUMERIC NULL.
        this.flgGenLlama = false;
        this.flgGenLlamaModified = true;
        this.flgGenLlamaNull = true;
    }
    
    public static  double sumFlgGenLlama(Connection _connection, String _where) throws SQLException
    {
        // Counts matching rows with FLG_GEN_LLAMA set; for two matching rows holding 1 and one
        // holding 0 it returns 2.0.
        return sumByCriteria(_connection, _where, "FLG_GEN_LLAMA");
    }

    /**
     * Get null indicator of flgGenLlama 
     */
    public boolean isNullFlgGenLlama()
    {
        // Set from wasNull after getBoolean in loadResultSet.
        return flgGenLlamaNull;
    }

    /**
     * Get the value of flgGenPolvo
     */
	public boolean getFlgGenPolvo()
    {
        // Returns false for a null FLG_GEN_POLVO as well as for a stored 0.
        return flgGenPolvo;
    }

    /**
     * Set the value of flgGenPolvo
     * @param _flgGenPolvo The new flgGenPolvo.
     */
    public void setFlgGenPolvo(boolean _flgGenPolvo)
    {
        this.flgGenPolvo = _flgGenPolvo;
        this.flgGenPolvoModified = true;
        // Clears the null flag, so the next write binds 1 or 0 instead of NULL.
        this.flgGenPolvoNull = false;
    }
    
    /**
     * Set the value null
     */
    public void setNullFlgGenPolvo()
    {
        // Marks FLG_GEN_POLVO to be nulled on the next write.
        this.flgGenPolvo = false;
        this.flgGenPolvoModified = true;
        this.flgGenPolvoNull = true;
    }
    
    public static  double sumFlgGenPolvo(Connection _connection, String _where) throws SQLException
    {
        // Sums FLG_GEN_POLVO over the rows matching _where; NULL entries add nothing.
        return sumByCriteria(_connection, _where, "FLG_GEN_POLVO");
    }

    /**
     * Get null indicator of flgGenPolvo 
     */
    public boolean isNullFlgGenPolvo()
    {
        // Only source of truth for a NULL FLG_GEN_POLVO.
        return flgGenPolvoNull;
    }

    /**
     * Get the value of flgGenGases
     */
	public boolean getFlgGenGases()
    {
        // Raw boolean, false when FLG_GEN_GASES is null.
        return flgGenGases;
    }

    /**
     * Set the value of flgGenGases
     * @param _flgGenGases The new flgGenGases.
     */
    public void setFlgGenGases(boolean _flgGenGases)
    {
        this.flgGenGases = _flgGenGases;
        this.flgGenGasesModified = true;
        // Stored in FLG_GEN_GASES as 1 or 0 by the writers.
        this.flgGenGasesNull = false;
    }
    
    /**
     * Set the value null
     */
    public void setNullFlgGenGases()
    {
        // Next write sends NULL of type NUMERIC for FLG_GEN_GASES.
        this.flgGenGases = false;
        this.flgGenGasesModified = true;
        this.flgGenGasesNull = true;
    }
    
    public static  double sumFlgGenGases(Connection _connection, String _where) throws SQLException
    {
        // Because of the 1/0 encoding, the result equals the count of matching rows whose
        // FLG_GEN_GASES is 1, as long as the column holds only 1, 0 or NULL.
        return sumByCriteria(_connection, _where, "FLG_GEN_GASES");
    }

    /**
     * Get null indicator of flgGenGases 
     */
    public boolean isNullFlgGenGases()
    {
        // Separates NULL from 0 for FLG_GEN_GASES.
        return flgGenGasesNull;
    }

    /**
     * Get the value of flgGenVapores
     */
	public boolean getFlgGenVapores()
    {
        // Raw boolean, false when FLG_GEN_VAPORES is null.
        return flgGenVapores;
    }

    /**
     * Set the value of flgGenVapores
     * @param _flgGenVapores The new flgGenVapores.
     */
    public void setFlgGenVapores(boolean _flgGenVapores)
    {
        this.flgGenVapores = _flgGenVapores;
        this.flgGenVaporesModified = true;
        // Stored in FLG_GEN_VAPORES as 1 or 0.
        this.flgGenVaporesNull = false;
    }
    
    /**
     * Set the value null
     */
    public void setNullFlgGenVapores()
    {
        // Next write sends NUMERIC NULL for FLG_GEN_VAPORES.
        this.flgGenVapores = false;
        this.flgGenVaporesModified = true;
        this.flgGenVaporesNull = true;
    }
    
    public static  double sumFlgGenVapores(Connection _connection, String _where) throws SQLException
    {
        // Same counting behaviour as the other flag sums, over FLG_GEN_VAPORES.
        return sumByCriteria(_connection, _where, "FLG_GEN_VAPORES");
    }

    /**
     * Get null indicator of flgGenVapores 
     */
    public boolean isNullFlgGenVapores()
    {
        // Reports NULL in FLG_GEN_VAPORES, which the getter cannot show.
        return flgGenVaporesNull;
    }

    /**
     * Get the value of gasEmpleado
     */
	public String getGasEmpleado()
    {
        // Gives "" for null or the word null in GAS_EMPLEADO; other text is returned as stored.
        if (this.gasEmpleado == null) return "";
        if (this.gasEmpleado.equals("null")) return "";
        return this.gasEmpleado; 
    }

    /**
     * Set the value of gasEmpleado
     * @param _gasEmpleado The new gasEmpleado.
     */
    public void setGasEmpleado(String _gasEmpleado)
    {
        this.gasEmpleado = _gasEmpleado;
        this.gasEmpleadoModified = true;
        // A null argument sets the flag true; any non-null text, however short, clears it and is
        // bound verbatim.
        this.gasEmpleadoNull = ( gasEmpleado == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullGasEmpleado()
    {
        // Marks GAS_EMPLEADO to be written as VARCHAR NULL.
        this.gasEmpleado = null;
        this.gasEmpleadoModified = true;
        this.gasEmpleadoNull = true;
    }
    
    /**
     * Get null indicator of gasEmpleado 
     */
    public boolean isNullGasEmpleado()
    {
        // True for a fresh object and after a NULL read from the row.
        return gasEmpleadoNull;
    }

    /**
     * Get the value of codTipoBarrera
     */
	public String getCodTipoBarrera()
    {
        // COD_TIPO_BARRERA is kept as text; the getter hides null and the word null behind "".
        if (this.codTipoBarrera == null) return "";
        if (this.codTipoBarrera.equals("null")) return "";
        return this.codTipoBarrera; 
    }

    /**
     * Set the value of codTipoBarrera
     * @param _codTipoBarrera The new codTipoBarrera.
     */
    public void setCodTipoBarrera(String _codTipoBarrera)
    {
        this.codTipoBarrera = _codTipoBarrera;
        this.codTipoBarreraModified = true;
        // No validation of the code value happens here; whatever string is given is what insert or
        // update binds.
        this.codTipoBarreraNull = ( codTipoBarrera == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullCodTipoBarrera()
    {
        // Afterwards getCodTipoBarrera returns "" and the column is marked for SQL NULL.
        this.codTipoBarrera = null;
        this.codTipoBarreraModified = true;
        this.codTipoBarreraNull = true;
    }
    
    /**
     * Get null indicator of codTipoBarrera 
     */
    public boolean isNullCodTipoBarrera()
    {
        // Mirrors COD_TIPO_BARRERA's null state for loaded objects.
        return codTipoBarreraNull;
    }

    /**
     * Get the value of mplBarrera
     */
	public String getMplBarrera()
    {
        // Same null and "null" handling as the other text getters, for MPL_BARRERA.
        if (this.mplBarrera == null) return "";
        if (this.mplBarrera.equals("null")) return "";
        return this.mplBarrera; 
    }

    /**
     * Set the value of mplBarrera
     * @param _mplBarrera The new mplBarrera.
     */
    public void setMplBarrera(String _mplBarrera)
    {
        this.mplBarrera = _mplBarrera;
        this.mplBarreraModified = true;
        // Raising Modified puts MPL_BARRERA in the next insert's column list and update's SET
        // list.
        this.mplBarreraNull = ( mplBarrera == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullMplBarrera()
    {
        // Marks MPL_BARRERA for SQL NULL on the next write.
        this.mplBarrera = null;
        this.mplBarreraModified = true;
        this.mplBarreraNull = true;
    }
    
    /**
     * Get null indicator of mplBarrera 
     */
    public boolean isNullMplBarrera()
    {
        // Tells a NULL MPL_BARRERA from an empty one.
        return mplBarreraNull;
    }

    /**
     * Get the value of mroTarjeta
     */
	public String getMroTarjeta()
    {
        // MRO_TARJETA read through here is never null.
        if (this.mroTarjeta == null) return "";
        if (this.mroTarjeta.equals("null")) return "";
        return this.mroTarjeta; 
    }

    /**
     * Set the value of mroTarjeta
     * @param _mroTarjeta The new mroTarjeta.
     */
    public void setMroTarjeta(String _mroTarjeta)
    {
        this.mroTarjeta = _mroTarjeta;
        this.mroTarjetaModified = true;
        // The flag tracks the argument; setMroTarjeta(null) and setNullMroTarjeta leave identical
        // state.
        this.mroTarjetaNull = ( mroTarjeta == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullMroTarjeta()
    {
        // Next insert or update writes VARCHAR NULL to MRO_TARJETA.
        this.mroTarjeta = null;
        this.mroTarjetaModified = true;
        this.mroTarjetaNull = true;
    }
    
    /**
     * Get null indicator of mroTarjeta 
     */
    public boolean isNullMroTarjeta()
    {
        // Set by loadResultSet from wasNull on MRO_TARJETA.
        return mroTarjetaNull;
    }

    /**
     * Get the value of desTrabajo
     */
	public String getDesTrabajo()
    {
        // DES_TRABAJO text is returned as stored, except null and the word null, which become "".
        if (this.desTrabajo == null) return "";
        if (this.desTrabajo.equals("null")) return "";
        return this.desTrabajo; 
    }

    /**
     * Set the value of desTrabajo
     * @param _desTrabajo The new desTrabajo.
     */
    public void setDesTrabajo(String _desTrabajo)
    {
        this.desTrabajo = _desTrabajo;
        this.desTrabajoModified = true;
        // Only modified columns enter insert and update, so calling this is what makes DES_TRABAJO
        // part of the next statement.
        this.desTrabajoNull = ( desTrabajo == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullDesTrabajo()
    {
        // Next write nulls DES_TRABAJO.
        this.desTrabajo = null;
        this.desTrabajoModified = true;
        this.desTrabajoNull = true;
    }
    
    /**
     * Get null indicator of desTrabajo 
     */
    public boolean isNullDesTrabajo()
    {
        // Real null state of DES_TRABAJO, independent of the getter's "" substitution.
        return desTrabajoNull;
    }

    /**
     * Get the value of createDate
     */
	public Date getCreateDate()
    {
        // Returns the stored Date itself, null when the column is null; unlike the text getters
        // there is no empty substitute.
        return createDate;
    }

    /**
     * Set the value of createDate
     * @param _createDate The new createDate.
     */
    public void setCreateDate(Date _createDate)
    {
        // The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
        // and the null flag is taken from that stored result rather than from the argument. copy
        // uses this setter, so copied dates go through the same helper.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = ( createDate == null );
    }
    
    /**
     * Set the value keeping its time part
     * @param _createDate The new createDate.
     */
    public void setCreateDateExtended(Date _createDate)
    {
        // Stores the argument as given, so its time of day reaches CREATE_DATE, which insert and
        // update bind as a Timestamp built from getTime().
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = ( createDate == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullCreateDate()
    {
        // Marks CREATE_DATE to be written as NULL with type DATE. Nothing in this class fills
        // CREATE_DATE by itself.
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }
    
    /**
     * Get null indicator of createDate 
     */
    public boolean isNullCreateDate()
    {
        // Set from wasNull after the second getDate call in loadResultSet.
        return createDateNull;
    }

    /**
     * Get the value of updateDate
     */
	public Date getUpdateDate()
    {
        // Returns the stored Date reference, or null.
        return updateDate;
    }

    /**
     * Set the value of updateDate
     * @param _updateDate The new updateDate.
     */
    public void setUpdateDate(Date _updateDate)
    {
        // Routed through SQLLanguageHelper.simpleDateWithoutTime like setCreateDate; the Extended
        // variant below bypasses it.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = ( updateDate == null );
    }
    
    /**
     * Set the value keeping its time part
     * @param _updateDate The new updateDate.
     */
    public void setUpdateDateExtended(Date _updateDate)
    {
        // Keeps the argument untouched, time part included, for the Timestamp bound by the
        // writers.
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = ( updateDate == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullUpdateDate()
    {
        // Next write sends DATE NULL to UPDATE_DATE; insert and update never set this column on
        // their own.
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }
    
    /**
     * Get null indicator of updateDate 
     */
    public boolean isNullUpdateDate()
    {
        // Null state of UPDATE_DATE as loaded or last set.
        return updateDateNull;
    }

    /**
     * Get the value of updateUser
     */
	public long getUpdateUser()
    {
        // Returns 0 for a null column, since setNullUpdateUser stores 0 and getLong yields 0 for
        // SQL NULL.
        return updateUser;
    }

    /**
     * Set the value of updateUser
     * @param _updateUser The new updateUser.
     */
    public void setUpdateUser(long _updateUser)
    {
        // Nothing in this class fills UPDATE_USER automatically; insert and update write only what
        // a caller set here.
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = false;
    }
    
    /**
     * Set the value null
     */
    public void setNullUpdateUser()
    {
        // Stores 0 with the null flag, so the writers bind NUMERIC NULL rather than 0.
        this.updateUser = 0;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }
    
    public static  double sumUpdateUser(Connection _connection, String _where) throws SQLException
    {
        // Sums the stored UPDATE_USER numbers, as a double, over the rows matching _where.
        return sumByCriteria(_connection, _where, "UPDATE_USER");
    }

    /**
     * Get null indicator of updateUser 
     */
    public boolean isNullUpdateUser()
    {
        // Separates a stored 0 from NULL in UPDATE_USER.
        return updateUserNull;
    }

    /**
     * Get the value of updateProgram
     */
	public String getUpdateProgram()
    {
        // UPDATE_PROGRAM through the usual "" substitution for null and the word null.
        if (this.updateProgram == null) return "";
        if (this.updateProgram.equals("null")) return "";
        return this.updateProgram; 
    }

    /**
     * Set the value of updateProgram
     * @param _updateProgram The new updateProgram.
     */
    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        // Like the other audit-named columns, UPDATE_PROGRAM changes only when a caller sets it.
        this.updateProgramNull = ( updateProgram == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullUpdateProgram()
    {
        // Marks UPDATE_PROGRAM for VARCHAR NULL.
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }
    
    /**
     * Get null indicator of updateProgram 
     */
    public boolean isNullUpdateProgram()
    {
        // Null state of UPDATE_PROGRAM.
        return updateProgramNull;
    }

    /**
     * Get the value of optimistLock
     */
	public long getOptimistLock()
    {
        // Current row version held by this object; update and delete bind it in their WHERE
        // clauses.
        return optimistLock;
    }

    /**
     * Set the value of optimistLock
     * @param _optimistLock The new optimistLock.
     */
    public void setOptimistLock(long _optimistLock)
    {
        // insert, insertAll and update call this themselves after writing the lock, and it raises
        // optimistLockModified, yet no SQL builder here reads that flag: the lock column is always
        // added separately. Setting the lock by hand changes which row version update and delete
        // will match.
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    
    /**
     * Set the value null
     */
    public void setNullOptimistLock()
    {
        // Stores 0; update and delete bind the raw field in WHERE, so after this they look for a
        // row whose OPTIMIST_LOCK equals 0.
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    
    public static  double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        // Sums lock values over matching rows; lock values cycle between 1 and 99 under update.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Get null indicator of optimistLock 
     */
    public boolean isNullOptimistLock()
    {
        // Set from wasNull on OPTIMIST_LOCK; update and delete ignore it and use the raw value.
        return optimistLockNull;
    }

    /**
     * Get the value of localizacion
     */
	public String getLocalizacion()
    {
        // LOCALIZACION through the usual "" substitution.
        if (this.localizacion == null) return "";
        if (this.localizacion.equals("null")) return "";
        return this.localizacion; 
    }

    /**
     * Set the value of localizacion
     * @param _localizacion The new localizacion.
     */
    public void setLocalizacion(String _localizacion)
    {
        this.localizacion = _localizacion;
        this.localizacionModified = true;
        // Passing null clears the value and sets the flag in one call.
        this.localizacionNull = ( localizacion == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullLocalizacion()
    {
        // Marks LOCALIZACION for VARCHAR NULL on the next write.
        this.localizacion = null;
        this.localizacionModified = true;
        this.localizacionNull = true;
    }
    
    /**
     * Get null indicator of localizacion 
     */
    public boolean isNullLocalizacion()
    {
        // Null state of LOCALIZACION.
        return localizacionNull;
    }

    /**
     * Get the value of edificio
     */
	public String getEdificio()
    {
        // EDIFICIO text, "" for null or the word null.
        if (this.edificio == null) return "";
        if (this.edificio.equals("null")) return "";
        return this.edificio; 
    }

    /**
     * Set the value of edificio
     * @param _edificio The new edificio.
     */
    public void setEdificio(String _edificio)
    {
        this.edificio = _edificio;
        this.edificioModified = true;
        // Marks EDIFICIO for the next insert or update with this exact string.
        this.edificioNull = ( edificio == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullEdificio()
    {
        // Next write nulls EDIFICIO.
        this.edificio = null;
        this.edificioModified = true;
        this.edificioNull = true;
    }
    
    /**
     * Get null indicator of edificio 
     */
    public boolean isNullEdificio()
    {
        // Null state of EDIFICIO; EDIFICIO_2 has its own separate flag.
        return edificioNull;
    }

    /**
     * Get the value of cubiculo
     */
	public String getCubiculo()
    {
        // CUBICULO text, never null from this getter.
        if (this.cubiculo == null) return "";
        if (this.cubiculo.equals("null")) return "";
        return this.cubiculo; 
    }

    /**
     * Set the value of cubiculo
     * @param _cubiculo The new cubiculo.
     */
    public void setCubiculo(String _cubiculo)
    {
        this.cubiculo = _cubiculo;
        this.cubiculoModified = true;
        // Flag follows the argument; the column joins the next statement.
        this.cubiculoNull = ( cubiculo == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullCubiculo()
    {
        // Next write nulls CUBICULO.
        this.cubiculo = null;
        this.cubiculoModified = true;
        this.cubiculoNull = true;
    }
    
    /**
     * Get null indicator of cubiculo 
     */
    public boolean isNullCubiculo()
    {
        // Null state of CUBICULO.
        return cubiculoNull;
    }

    /**
     * Get the value of elevacion
     */
	public String getElevacion()
    {
        // ELEVACION is held as text, not a number, so no numeric conversion happens on read or
        // write.
        if (this.elevacion == null) return "";
        if (this.elevacion.equals("null")) return "";
        return this.elevacion; 
    }

    /**
     * Set the value of elevacion
     * @param _elevacion The new elevacion.
     */
    public void setElevacion(String _elevacion)
    {
        this.elevacion = _elevacion;
        this.elevacionModified = true;
        // The string is bound as given with setString; no range or format is checked.
        this.elevacionNull = ( elevacion == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullElevacion()
    {
        // Next write nulls ELEVACION.
        this.elevacion = null;
        this.elevacionModified = true;
        this.elevacionNull = true;
    }
    
    /**
     * Get null indicator of elevacion 
     */
    public boolean isNullElevacion()
    {
        // Null state of ELEVACION.
        return elevacionNull;
    }

    /**
     * Get the value of firmaResponsable
     */
	public String getFirmaResponsable()
    {
        // FIRMA_RESPONSABLE text, with the usual "" substitution.
        if (this.firmaResponsable == null) return "";
        if (this.firmaResponsable.equals("null")) return "";
        return this.firmaResponsable; 
    }

    /**
     * Set the value of firmaResponsable
     * @param _firmaResponsable The new firmaResponsable.
     */
    public void setFirmaResponsable(String _firmaResponsable)
    {
        this.firmaResponsable = _firmaResponsable;
        this.firmaResponsableModified = true;
        // Marks FIRMA_RESPONSABLE for writing; a null argument means SQL NULL.
        this.firmaResponsableNull = ( firmaResponsable == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullFirmaResponsable()
    {
        // Next write nulls FIRMA_RESPONSABLE.
        this.firmaResponsable = null;
        this.firmaResponsableModified = true;
        this.firmaResponsableNull = true;
    }
    
    /**
     * Get null indicator of firmaResponsable 
     */
    public boolean isNullFirmaResponsable()
    {
        // Null state of FIRMA_RESPONSABLE.
        return firmaResponsableNull;
    }

    /**
     * Get the value of tarjeta
     */
	public String getTarjeta()
    {
        // TARJETA text, with the usual "" substitution; MRO_TARJETA is a separate column.
        if (this.tarjeta == null) return "";
        if (this.tarjeta.equals("null")) return "";
        return this.tarjeta; 
    }

    /**
     * Set the value of tarjeta
     * @param _tarjeta The new tarjeta.
     */
    public void setTarjeta(String _tarjeta)
    {
        this.tarjeta = _tarjeta;
        this.tarjetaModified = true;
        // Marks TARJETA for writing with this value.
        this.tarjetaNull = ( tarjeta == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullTarjeta()
    {
        // Next write nulls TARJETA.
        this.tarjeta = null;
        this.tarjetaModified = true;
        this.tarjetaNull = true;
    }
    
    /**
     * Get null indicator of tarjeta 
     */
    public boolean isNullTarjeta()
    {
        // Null state of TARJETA.
        return tarjetaNull;
    }

    /**
     * Get the value of edificio2
     */
	public String getEdificio2()
    {
        // EDIFICIO_2 text, independent of EDIFICIO.
        if (this.edificio2 == null) return "";
        if (this.edificio2.equals("null")) return "";
        return this.edificio2; 
    }

    /**
     * Set the value of edificio2
     * @param _edificio2 The new edificio2.
     */
    public void setEdificio2(String _edificio2)
    {
        this.edificio2 = _edificio2;
        this.edificio2Modified = true;
        // Writes go to the EDIFICIO_2 column in both insert and update.
        this.edificio2Null = ( edificio2 == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullEdificio2()
    {
        // Next write nulls EDIFICIO_2.
        this.edificio2 = null;
        this.edificio2Modified = true;
        this.edificio2Null = true;
    }
    
    /**
     * Get null indicator of edificio2 
     */
    public boolean isNullEdificio2()
    {
        // Null state of EDIFICIO_2.
        return edificio2Null;
    }

    /**
     * Get the value of cubiculo2
     */
	public String getCubiculo2()
    {
        // CUBICULO_2 text, independent of CUBICULO.
        if (this.cubiculo2 == null) return "";
        if (this.cubiculo2.equals("null")) return "";
        return this.cubiculo2; 
    }

    /**
     * Set the value of cubiculo2
     * @param _cubiculo2 The new cubiculo2.
     */
    public void setCubiculo2(String _cubiculo2)
    {
        this.cubiculo2 = _cubiculo2;
        this.cubiculo2Modified = true;
        // Writes go to CUBICULO_2.
        this.cubiculo2Null = ( cubiculo2 == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullCubiculo2()
    {
        // Next write nulls CUBICULO_2.
        this.cubiculo2 = null;
        this.cubiculo2Modified = true;
        this.cubiculo2Null = true;
    }
    
    /**
     * Get null indicator of cubiculo2 
     */
    public boolean isNullCubiculo2()
    {
        // Null state of CUBICULO_2.
        return cubiculo2Null;
    }

    /**
     * Get the value of elevacion2
     */
	public String getElevacion2()
    {
        // ELEVACION_2 text, independent of ELEVACION.
        if (this.elevacion2 == null) return "";
        if (this.elevacion2.equals("null")) return "";
        return this.elevacion2; 
    }

    /**
     * Set the value of elevacion2
     * @param _elevacion2 The new elevacion2.
     */
    public void setElevacion2(String _elevacion2)
    {
        this.elevacion2 = _elevacion2;
        this.elevacion2Modified = true;
        // Writes go to ELEVACION_2 as text.
        this.elevacion2Null = ( elevacion2 == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullElevacion2()
    {
        // Next write nulls ELEVACION_2.
        this.elevacion2 = null;
        this.elevacion2Modified = true;
        this.elevacion2Null = true;
    }
    
    /**
     * Get null indicator of elevacion2 
     */
    public boolean isNullElevacion2()
    {
        // Null state of ELEVACION_2.
        return elevacion2Null;
    }

    /**
     * Get the value of supervision
     */
	public String getSupervision()
    {
        // SUPERVISION text, the last data column in every statement built here.
        if (this.supervision == null) return "";
        if (this.supervision.equals("null")) return "";
        return this.supervision; 
    }

    /**
     * Set the value of supervision
     * @param _supervision The new supervision.
     */
    public void setSupervision(String _supervision)
    {
        this.supervision = _supervision;
        this.supervisionModified = true;
        // Marks SUPERVISION, whose block is the last before OPTIMIST_LOCK in insert and update.
        this.supervisionNull = ( supervision == null );
    }
    
    /**
     * Set the value null
     */
    public void setNullSupervision()
    {
        // Next write nulls SUPERVISION.
        this.supervision = null;
        this.supervisionModified = true;
        this.supervisionNull = true;
    }
    
    /**
     * Get null indicator of supervision 
     */
    public boolean isNullSupervision()
    {
        // Null state of SUPERVISION.
        return supervisionNull;
    }

    /**
     * Makes a copy of CenmanEmPciAdvancedInfo
     */
    public CenmanEmPciAdvancedInfo copy()
    {
        // Builds the duplicate through the public setters, so every column of the new object, null
        // or not, ends with its Modified flag raised and an insert of the copy writes every
        // column.
        CenmanEmPciAdvancedInfo newObj = new CenmanEmPciAdvancedInfo();

        // idPci
        if (this.idPciNull)
        {
            // Null columns go through setNull rather than the setter, so the copy keeps the null
            // flag instead of turning a null long into a stored 0.
            newObj.setNullIdPci();
        }
        else
        {
            newObj.setIdPci(this.getIdPci());
        }

        // telSolicitante
        if (this.telSolicitanteNull)
        {
            newObj.setNullTelSolicitante();
        }
        else
        {
            // Text is read through the getter, so a source holding the word null gives the copy ""
            // with its null flag false.
            newObj.setTelSolicitante(this.getTelSolicitante());
        }

        // telSupervisor
        if (this.telSupervisorNull)
        {
            newObj.setNullTelSupervisor();
        }
        else
        {
            newObj.setTelSupervisor(this.getTelSupervisor());
        }

        // numDemanda
        if (this.numDemandaNull)
        {
            newObj.setNullNumDemanda();
        }
        else
        {
            newObj.setNumDemanda(this.getNumDemanda());
        }

        // listadoMateriales
        if (this.listadoMaterialesNull)
        {
            newObj.setNullListadoMateriales();
        }
        else
        {
            newObj.setListadoMateriales(this.getListadoMateriales());
        }

        // observaciones
        if (this.observacionesNull)
        {
            newObj.setNullObservaciones();
        }
        else
        {
            newObj.setObservaciones(this.getObservaciones());
        }

        // firmaSolicitante
        if (this.firmaSolicitanteNull)
        {
            newObj.setNullFirmaSolicitante();
        }
        else
        {
            newObj.setFirmaSolicitante(this.getFirmaSolicitante());
        }

        // formacionProteccion
        if (this.formacionProteccionNull)
        {
            newObj.setNullFormacionProteccion();
        }
        else
        {
            newObj.setFormacionProteccion(this.getFormacionProteccion());
        }

        // flgCortar
        if (this.flgCortarNull)
        {
            newObj.setNullFlgCortar();
        }
        else
        {
            // getFlgCortar returns the raw boolean, so a non-null flag copies unchanged.
            newObj.setFlgCortar(this.getFlgCortar());
        }

        // flgSoldar
        if (this.flgSoldarNull)
        {
            newObj.setNullFlgSoldar();
        }
        else
        {
            newObj.setFlgSoldar(this.getFlgSoldar());
        }

        // flgGenLlama
        if (this.flgGenLlamaNull)
        {
            newObj.setNullFlgGenLlama();
        }
        else
        {
            newObj.setFlgGenLlama(this.getFlgGenLlama());
        }

        // flgGenPolvo
        if (this.flgGenPolvoNull)
        {
            newObj.setNullFlgGenPolvo();
        }
        else
        {
            newObj.setFlgGenPolvo(this.getFlgGenPolvo());
        }

        // flgGenGases
        if (this.flgGenGasesNull)
        {
            newObj.setNullFlgGenGases();
        }
        else
        {
            newObj.setFlgGenGases(this.getFlgGenGases());
        }

        // flgGenVapores
        if (this.flgGenVaporesNull)
        {
            newObj.setNullFlgGenVapores();
        }
        else
        {
            newObj.setFlgGenVapores(this.getFlgGenVapores());
        }

        // gasEmpleado
        if (this.gasEmpleadoNull)
        {
            newObj.setNullGasEmpleado();
        }
        else
        {
            newObj.setGasEmpleado(this.getGasEmpleado());
        }

        // codTipoBarrera
        if (this.codTipoBarreraNull)
        {
            newObj.setNullCodTipoBarrera();
        }
        else
        {
            newObj.setCodTipoBarrera(this.getCodTipoBarrera());
        }

        // mplBarrera
        if (this.mplBarreraNull)
        {
            newObj.setNullMplBarrera();
        }
        else
        {
            newObj.setMplBarrera(this.getMplBarrera());
        }

        // mroTarjeta
        if (this.mroTarjetaNull)
        {
            newObj.setNullMroTarjeta();
        }
        else
        {
            newObj.setMroTarjeta(this.getMroTarjeta());
        }

        // desTrabajo
        if (this.desTrabajoNull)
        {
            newObj.setNullDesTrabajo();
        }
        else
        {
            newObj.setDesTrabajo(this.getDesTrabajo());
        }

        // createDate
        if (this.createDateNull)
        {
            newObj.setNullCreateDate();
        }
        else
        {
            // The copy receives whatever SQLLanguageHelper.simpleDateWithoutTime returns for the
            // source date, through setCreateDate, rather than the source's own Date object.
            newObj.setCreateDate(this.getCreateDate());
        }

        // updateDate
        if (this.updateDateNull)
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            // Same helper path as createDate, for updateDate.
            newObj.setUpdateDate(this.getUpdateDate());
        }

        // updateUser
        if (this.updateUserNull)
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser(this.getUpdateUser());
        }

        // updateProgram
        if (this.updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        // optimistLock
        if (this.optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            // The lock value is copied too, so update or delete on the copy target the same row
            // version as the source.
            newObj.setOptimistLock(this.getOptimistLock());
        }

        // localizacion
        if (this.localizacionNull)
        {
            newObj.setNullLocalizacion();
        }
        else
        {
            newObj.setLocalizacion(this.getLocalizacion());
        }

        // edificio
        if (this.edificioNull)
        {
            newObj.setNullEdificio();
        }
        else
        {
            newObj.setEdificio(this.getEdificio());
        }

        // cubiculo
        if (this.cubiculoNull)
        {
            newObj.setNullCubiculo();
        }
        else
        {
            newObj.setCubiculo(this.getCubiculo());
        }

        // elevacion
        if (this.elevacionNull)
        {
            newObj.setNullElevacion();
        }
        else
        {
            newObj.setElevacion(this.getElevacion());
        }

        // firmaResponsable
        if (this.firmaResponsableNull)
        {
            newObj.setNullFirmaResponsable();
        }
        else
        {
            newObj.setFirmaResponsable(this.getFirmaResponsable());
        }

        // tarjeta
        if (this.tarjetaNull)
        {
            newObj.setNullTarjeta();
        }
        else
        {
            newObj.setTarjeta(this.getTarjeta());
        }

        // EDIFICIO_2
        if (this.edificio2Null)
        {
            newObj.setNullEdificio2();
        }
        else
        {
            newObj.setEdificio2(this.getEdificio2());
        }

        // CUBICULO_2
        if (this.cubiculo2Null)
        {
            newObj.setNullCubiculo2();
        }
        else
        {
            newObj.setCubiculo2(this.getCubiculo2());
        }

        // ELEVACION_2
        if (this.elevacion2Null)
        {
            newObj.setNullElevacion2();
        }
        else
        {
            newObj.setElevacion2(this.getElevacion2());
        }

        // SUPERVISION
        if (this.supervisionNull)
        {
            newObj.setNullSupervision();
        }
        else
        {
            newObj.setSupervision(this.getSupervision());
        }


        // The source's own Modified flags are left as they were.
        return newObj;
    }

    /**
     * Clears every Modified flag, optimistLockModified included. Called by loadResultSet and after
     * a successful insert, insertAll or update, so until a setter runs again the next update
     * executes nothing.
     */
    protected void resetModifiedFlags()
    {
            this.idPciModified = false;
            this.telSolicitanteModified = false;
            this.telSupervisorModified = false;
            this.numDemandaModified = false;
            this.listadoMaterialesModified = false;
            this.observacionesModified = false;
            this.firmaSolicitanteModified = false;
            this.formacionProteccionModified = false;
            this.flgCortarModified = false;
            this.flgSoldarModified = false;
            this.flgGenLlamaModified = false;
            this.flgGenPolvoModified = false;
            this.flgGenGasesModified = false;
            this.flgGenVaporesModified = false;
            this.gasEmpleadoModified = false;
            this.codTipoBarreraModified = false;
            this.mplBarreraModified = false;
            this.mroTarjetaModified = false;
            this.desTrabajoModified = false;
            this.createDateModified = false;
            this.updateDateModified = false;
            this.updateUserModified = false;
            this.updateProgramModified = false;
            this.optimistLockModified = false;
            this.localizacionModified = false;
            this.edificioModified = false;
            this.cubiculoModified = false;
            this.elevacionModified = false;
            this.firmaResponsableModified = false;
            this.tarjetaModified = false;
            this.edificio2Modified = false;
            this.cubiculo2Modified = false;
            this.elevacion2Modified = false;
            this.supervisionModified = false;

    }

    /**
     * Marks every column dirty; delete calls it after removing the row so a later insert on the
     * same object writes all columns again, null ones as SQL NULL.
     */
    protected void setModifiedFlags()
    {
            this.idPciModified = true;
            this.telSolicitanteModified = true;
            this.telSupervisorModified = true;
            this.numDemandaModified = true;
            this.listadoMaterialesModified = true;
            this.observacionesModified = true;
            this.firmaSolicitanteModified = true;
            this.formacionProteccionModified = true;
            this.flgCortarModified = true;
            this.flgSoldarModified = true;
            this.flgGenLlamaModified = true;
            this.flgGenPolvoModified = true;
            this.flgGenGasesModified = true;
            this.flgGenVaporesModified = true;
            this.gasEmpleadoModified = true;
            this.codTipoBarreraModified = true;
            this.mplBarreraModified = true;
            this.mroTarjetaModified = true;
            this.desTrabajoModified = true;
            this.createDateModified = true;
            this.updateDateModified = true;
            this.updateUserModified = true;
            this.updateProgramModified = true;
            this.optimistLockModified = true;
            this.localizacionModified = true;
            this.edificioModified = true;
            this.cubiculoModified = true;
            this.elevacionModified = true;
            this.firmaResponsableModified = true;
            this.tarjetaModified = true;
            this.edificio2Modified = true;
            this.cubiculo2Modified = true;
            this.elevacion2Modified = true;
            this.supervisionModified = true;

    }

    /**
     * Executes the persistence INSERT for CenmanEmPciAdvancedInfo
     *
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        // Two buffers grow in step: strColumns gets the quoted column names and strValues one ?
        // per name, both only for columns whose Modified flag is set.
        StringBuffer strColumns = new StringBuffer(514);
        StringBuffer strValues = new StringBuffer(102);
        // cFirstTime is the separator written before each entry, a space for the first and a comma
        // afterwards. With only idPci and numDemanda modified the columns read
        // "ID_PCI","NUM_DEMANDA","OPTIMIST_LOCK" and the values  ?,?,?.
        char cFirstTime = ' ';
            // The order of these blocks fixes the placeholder positions; the binding chain below
            // must test the same flags in the same order, or values land in the wrong columns.
            if(this.idPciModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ID_PCI");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.telSolicitanteModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("TEL_SOLICITANTE");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.telSupervisorModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("TEL_SUPERVISOR");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.numDemandaModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("NUM_DEMANDA");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.listadoMaterialesModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("LISTADO_MATERIALES");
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
            if(this.firmaSolicitanteModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FIRMA_SOLICITANTE");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.formacionProteccionModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FORMACION_PROTECCION");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.flgCortarModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FLG_CORTAR");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.flgSoldarModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FLG_SOLDAR");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.flgGenLlamaModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FLG_GEN_LLAMA");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.flgGenPolvoModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FLG_GEN_POLVO");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.flgGenGasesModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FLG_GEN_GASES");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.flgGenVaporesModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FLG_GEN_VAPORES");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.gasEmpleadoModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("GAS_EMPLEADO");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.codTipoBarreraModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_TIPO_BARRERA");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.mplBarreraModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("MPL_BARRERA");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.mroTarjetaModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("MRO_TARJETA");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.desTrabajoModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("DES_TRABAJO");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            // Column names are wrapped in double quotes here, while update writes them bare.
            if(this.createDateModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("CREATE_DATE");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.updateDateModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("UPDATE_DATE");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.updateUserModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("UPDATE_USER");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.updateProgramModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("UPDATE_PROGRAM");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            // optimistLock has no block in this chain even when optimistLockModified is set; the
            // lock column is added once, unconditionally, after it.
            if(this.localizacionModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("LOCALIZACION");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.edificioModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("EDIFICIO");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.cubiculoModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("CUBICULO");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.elevacionModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ELEVACION");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.firmaResponsableModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FIRMA_RESPONSABLE");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.tarjetaModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("TARJETA");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.edificio2Modified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("EDIFICIO_2");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.cubiculo2Modified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("CUBICULO_2");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.elevacion2Modified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ELEVACION_2");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            if(this.supervisionModified) 
            {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("SUPERVISION");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
            }
            // OPTIMIST_LOCK is always the last column, so inserting a fresh object with nothing
            // set still runs a one-column INSERT with lock 1; only then is cFirstTime still a
            // space here.
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OPTIMIST_LOCK");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

        // Building INSERT sentence
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        // Produces INSERT INTO CENMAN_EM_PCI_ADVANCED_INFO( ...) VALUES ( ...) with each list
        // keeping its leading space.
        strSentence.append("INSERT INTO CENMAN_EM_PCI_ADVANCED_INFO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        // Filling INSERT sentence
        PreparedStatement ps = null;
        // Next JDBC parameter position, 1-based, advanced once per bound column.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Null columns are bound with setNull and a type matching the storage: NUMERIC for
            // longs and flags, VARCHAR for text, DATE for dates.
            if(this.idPciModified)
            {
                if (this.idPciNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,this.idPci);
                }
                iIndex++;
            }
            if(this.telSolicitanteModified)
            {
                if (this.telSolicitanteNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.telSolicitante);
                }
                iIndex++;
            }
            if(this.telSupervisorModified)
            {
                if (this.telSupervisorNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.telSupervisor);
                }
                iIndex++;
            }
            if(this.numDemandaModified)
            {
                if (this.numDemandaNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.numDemanda);
                }
                iIndex++;
            }
            if(this.listadoMaterialesModified)
            {
                if (this.listadoMaterialesNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.listadoMateriales);
                }
                iIndex++;
            }
            if(this.observacionesModified)
            {
                if (this.observacionesNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.observaciones);
                }
                iIndex++;
            }
            if(this.firmaSolicitanteModified)
            {
                if (this.firmaSolicitanteNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.firmaSolicitante);
                }
                iIndex++;
            }
            if(this.formacionProteccionModified)
            {
                if (this.formacionProteccionNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.formacionProteccion);
                }
                iIndex++;
            }
            if(this.flgCortarModified)
            {
                if (this.flgCortarNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    // Flags go in as the integers 1 and 0, the encoding loadResultSet reads back
                    // with getBoolean.
                    if (this.flgCortar)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex++;
            }
            if(this.flgSoldarModified)
            {
                if (this.flgSoldarNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    if (this.flgSoldar)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex++;
            }
            if(this.flgGenLlamaModified)
            {
                if (this.flgGenLlamaNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    if (this.flgGenLlama)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex++;
            }
            if(this.flgGenPolvoModified)
            {
                if (this.flgGenPolvoNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    if (this.flgGenPolvo)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex++;
            }
            if(this.flgGenGasesModified)
            {
                if (this.flgGenGasesNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    if (this.flgGenGases)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex++;
            }
            if(this.flgGenVaporesModified)
            {
                if (this.flgGenVaporesNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    if (this.flgGenVapores)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex++;
            }
            if(this.gasEmpleadoModified)
            {
                if (this.gasEmpleadoNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.gasEmpleado);
                }
                iIndex++;
            }
            if(this.codTipoBarreraModified)
            {
                if (this.codTipoBarreraNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.codTipoBarrera);
                }
                iIndex++;
            }
            if(this.mplBarreraModified)
            {
                if (this.mplBarreraNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.mplBarrera);
                }
                iIndex++;
            }
            if(this.mroTarjetaModified)
            {
                if (this.mroTarjetaNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.mroTarjeta);
                }
                iIndex++;
            }
            if(this.desTrabajoModified)
            {
                if (this.desTrabajoNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.desTrabajo);
                }
                iIndex++;
            }
            if(this.createDateModified)
            {
                if (this.createDateNull)
                {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                }
                else
                {
                    // The Date is rewrapped as a Timestamp from its millisecond value, so the full
                    // value, including any time part, is bound.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if(this.updateDateModified)
            {
                if (this.updateDateNull)
                {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if(this.updateUserModified)
            {
                if (this.updateUserNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,this.updateUser);
                }
                iIndex++;
            }
            if(this.updateProgramModified)
            {
                if (this.updateProgramNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.updateProgram);
                }
                iIndex++;
            }
            if(this.localizacionModified)
            {
                if (this.localizacionNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.localizacion);
                }
                iIndex++;
            }
            if(this.edificioModified)
            {
                if (this.edificioNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.edificio);
                }
                iIndex++;
            }
            if(this.cubiculoModified)
            {
                if (this.cubiculoNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.cubiculo);
                }
                iIndex++;
            }
            if(this.elevacionModified)
            {
                if (this.elevacionNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.elevacion);
                }
                iIndex++;
            }
            if(this.firmaResponsableModified)
            {
                if (this.firmaResponsableNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.firmaResponsable);
                }
                iIndex++;
            }
            if(this.tarjetaModified)
            {
                if (this.tarjetaNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.tarjeta);
                }
                iIndex++;
            }
            if(this.edificio2Modified)
            {
                if (this.edificio2Null)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.edificio2);
                }
                iIndex++;
            }
            if(this.cubiculo2Modified)
            {
                if (this.cubiculo2Null)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.cubiculo2);
                }
                iIndex++;
            }
            if(this.elevacion2Modified)
            {
                if (this.elevacion2Null)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.elevacion2);
                }
                iIndex++;
            }
            if(this.supervisionModified)
            {
                if (this.supervisionNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.supervision);
                }
                iIndex++;
            }

            // The final placeholder is OPTIMIST_LOCK and always gets 1. The field is set to match
            // before execution, so if executeUpdate throws the object already holds lock 1 while
            // its Modified flags stay raised.
            ps.setLong(iIndex,1);
            setOptimistLock(1L);


            // Executing INSERT sentence
            ps.executeUpdate();
        }
        finally
        {
            // Closed whether or not execution throws; any SQLException still propagates to the
            // caller.
            if (ps != null) ps.close();
        }

        // Reseting modification flags
        resetModifiedFlags();

        // Always true; failure is reported only by exception.
        return true;
    }

    /**
     * Executes the persistence INSERT ALL for CenmanEmPciAdvancedInfo
     *
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        // Unlike insert, binds every column from its value and Null flag regardless of Modified,
        // using the fixed SQL_INSERT_ALL text, whose column order these bindings follow with
        // OPTIMIST_LOCK last.
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // idPci
            if (this.idPciNull)
            {
                // A field never set still has its Null flag true from the declaration, so it is
                // written as SQL NULL.
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,this.idPci);
            }
            iIndex++;
            // telSolicitante
            if (this.telSolicitanteNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.telSolicitante);
            }
            iIndex++;
            // telSupervisor
            if (this.telSupervisorNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.telSupervisor);
            }
            iIndex++;
            // numDemanda
            if (this.numDemandaNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.numDemanda);
            }
            iIndex++;
            // listadoMateriales
            if (this.listadoMaterialesNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.listadoMateriales);
            }
            iIndex++;
            // observaciones
            if (this.observacionesNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.observaciones);
            }
            iIndex++;
            // firmaSolicitante
            if (this.firmaSolicitanteNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.firmaSolicitante);
            }
            iIndex++;
            // formacionProteccion
            if (this.formacionProteccionNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.formacionProteccion);
            }
            iIndex++;
            // flgCortar
            if (this.flgCortarNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                // Same 1/0 flag encoding as insert, written with a conditional expression.
                ps.setInt(iIndex, this.flgCortar ? 1 : 0);
            }
            iIndex++;
            // flgSoldar
            if (this.flgSoldarNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, this.flgSoldar ? 1 : 0);
            }
            iIndex++;
            // flgGenLlama
            if (this.flgGenLlamaNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, this.flgGenLlama ? 1 : 0);
            }
            iIndex++;
            // flgGenPolvo
            if (this.flgGenPolvoNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, this.flgGenPolvo ? 1 : 0);
            }
            iIndex++;
            // flgGenGases
            if (this.flgGenGasesNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, this.flgGenGases ? 1 : 0);
            }
            iIndex++;
            // flgGenVapores
            if (this.flgGenVaporesNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, this.flgGenVapores ? 1 : 0);
            }
            iIndex++;
            // gasEmpleado
            if (this.gasEmpleadoNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.gasEmpleado);
            }
            iIndex++;
            // codTipoBarrera
            if (this.codTipoBarreraNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.codTipoBarrera);
            }
            iIndex++;
            // mplBarrera
            if (this.mplBarreraNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.mplBarrera);
            }
            iIndex++;
            // mroTarjeta
            if (this.mroTarjetaNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.mroTarjeta);
            }
            iIndex++;
            // desTrabajo
            if (this.desTrabajoNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.desTrabajo);
            }
            iIndex++;
            // createDate
            if (this.createDateNull)
            {
                ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else
            {
                // Dates bound as Timestamps from getTime, as in insert.
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            // updateDate
            if (this.updateDateNull)
            {
                ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            // updateUser
            if (this.updateUserNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,this.updateUser);
            }
            iIndex++;
            // updateProgram
            if (this.updateProgramNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.updateProgram);
            }
            iIndex++;
            // localizacion
            if (this.localizacionNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.localizacion);
            }
            iIndex++;
            // edificio
            if (this.edificioNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.edificio);
            }
            iIndex++;
            // cubiculo
            if (this.cubiculoNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.cubiculo);
            }
            iIndex++;
            // elevacion
            if (this.elevacionNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.elevacion);
            }
            iIndex++;
            // firmaResponsable
            if (this.firmaResponsableNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.firmaResponsable);
            }
            iIndex++;
            // tarjeta
            if (this.tarjetaNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.tarjeta);
            }
            iIndex++;
            // edificio2
            if (this.edificio2Null)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.edificio2);
            }
            iIndex++;
            // cubiculo2
            if (this.cubiculo2Null)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.cubiculo2);
            }
            iIndex++;
            // elevacion2
            if (this.elevacion2Null)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.elevacion2);
            }
            iIndex++;
            // supervision
            if (this.supervisionNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,this.supervision);
            }
            iIndex++;

            // New rows always start at lock 1, whatever optimistLock held before.
            ps.setLong(iIndex,1);
            setOptimistLock(1L);

            // Executing INSERT ALL sentence
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }

        // Reseting modification flags
        resetModifiedFlags();

        // Always true; flags were cleared just above.
        return true;
    }

    /**
     * Executes the persistence UPDATE for CenmanEmPciAdvancedInfo
     * @throws GcgcCorruptedRegisterException
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        // strSet collects col=? pairs for the modified columns only, with the same separator
        // scheme as insert.
        StringBuffer strSet = new StringBuffer(582);
        char cFirstTime = ' ';
        // Turns true only for a data column; the lock pair appended after the chain does not
        // count, so with nothing modified no statement runs, the lock stays as it is and the
        // method still returns true.
        boolean hasColumnToUpdate = false;
        // Starts at 1, the wrap value; the real next value is computed just before binding.
        long lNextOptimistLock = 1;

            // Same flag order as the binding chain inside the try; the two must stay aligned.
            if(this.idPciModified) 
            {
                strSet.append(cFirstTime);
                // Bare column name here, not quoted as in insert.
                strSet.append("ID_PCI");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.telSolicitanteModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("TEL_SOLICITANTE");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.telSupervisorModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("TEL_SUPERVISOR");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.numDemandaModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("NUM_DEMANDA");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.listadoMaterialesModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("LISTADO_MATERIALES");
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
            if(this.firmaSolicitanteModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("FIRMA_SOLICITANTE");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.formacionProteccionModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("FORMACION_PROTECCION");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.flgCortarModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("FLG_CORTAR");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.flgSoldarModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("FLG_SOLDAR");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.flgGenLlamaModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("FLG_GEN_LLAMA");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.flgGenPolvoModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("FLG_GEN_POLVO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.flgGenGasesModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("FLG_GEN_GASES");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.flgGenVaporesModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("FLG_GEN_VAPORES");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.gasEmpleadoModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("GAS_EMPLEADO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.codTipoBarreraModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("COD_TIPO_BARRERA");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.mplBarreraModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("MPL_BARRERA");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.mroTarjetaModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("MRO_TARJETA");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.desTrabajoModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("DES_TRABAJO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.createDateModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("CREATE_DATE");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.updateDateModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("UPDATE_DATE");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.updateUserModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("UPDATE_USER");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.updateProgramModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("UPDATE_PROGRAM");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.localizacionModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("LOCALIZACION");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.edificioModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("EDIFICIO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.cubiculoModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("CUBICULO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.elevacionModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("ELEVACION");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.firmaResponsableModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("FIRMA_RESPONSABLE");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.tarjetaModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("TARJETA");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.edificio2Modified) 
            {
                strSet.append(cFirstTime);
                strSet.append("EDIFICIO_2");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.cubiculo2Modified) 
            {
                strSet.append(cFirstTime);
                strSet.append("CUBICULO_2");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.elevacion2Modified) 
            {
                strSet.append(cFirstTime);
                strSet.append("ELEVACION_2");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if(this.supervisionModified) 
            {
                strSet.append(cFirstTime);
                strSet.append("SUPERVISION");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            // OPTIMIST_LOCK=? is always the last SET entry; when no data column was modified this
            // buffer is built but not used.
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");
        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(74 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_PCI_ADVANCED_INFO SET ");
            strSentence.append(strSet);
            // Binds ID_PCI from the current idPci field and the lock from the currently held
            // value; if idPci itself was modified, the row is matched on the new value.
            strSentence.append(" WHERE ID_PCI=? AND OPTIMIST_LOCK=?");
    
            PreparedStatement psUpdate = null;
            int iIndex = 1;
    
            try
            {
                // Building UPDATE sentence
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Bindings follow the SET list order exactly, one position per modified column.
                if(this.idPciModified)
                {
                    if (this.idPciNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,this.idPci);
                    }
                    iIndex++;
                }
                if(this.telSolicitanteModified)
                {
                    if (this.telSolicitanteNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.telSolicitante);
                    }
                    iIndex++;
                }
                if(this.telSupervisorModified)
                {
                    if (this.telSupervisorNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.telSupervisor);
                    }
                    iIndex++;
                }
                if(this.numDemandaModified)
                {
                    if (this.numDemandaNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.numDemanda);
                    }
                    iIndex++;
                }
                if(this.listadoMaterialesModified)
                {
                    if (this.listadoMaterialesNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.listadoMateriales);
                    }
                    iIndex++;
                }
                if(this.observacionesModified)
                {
                    if (this.observacionesNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.observaciones);
                    }
                    iIndex++;
                }
                if(this.firmaSolicitanteModified)
                {
                    if (this.firmaSolicitanteNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.firmaSolicitante);
                    }
                    iIndex++;
                }
                if(this.formacionProteccionModified)
                {
                    if (this.formacionProteccionNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.formacionProteccion);
                    }
                    iIndex++;
                }
                if(this.flgCortarModified)
                {
                    if (this.flgCortarNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (this.flgCortar)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex++;
                }
                if(this.flgSoldarModified)
                {
                    if (this.flgSoldarNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (this.flgSoldar)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex++;
                }
                if(this.flgGenLlamaModified)
                {
                    if (this.flgGenLlamaNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (this.flgGenLlama)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex++;
                }
                if(this.flgGenPolvoModified)
                {
                    if (this.flgGenPolvoNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (this.flgGenPolvo)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex++;
                }
                if(this.flgGenGasesModified)
                {
                    if (this.flgGenGasesNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (this.flgGenGases)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex++;
                }
                if(this.flgGenVaporesModified)
                {
                    if (this.flgGenVaporesNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (this.flgGenVapores)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex++;
                }
                if(this.gasEmpleadoModified)
                {
                    if (this.gasEmpleadoNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.gasEmpleado);
                    }
                    iIndex++;
                }
                if(this.codTipoBarreraModified)
                {
                    if (this.codTipoBarreraNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.codTipoBarrera);
                    }
                    iIndex++;
                }
                if(this.mplBarreraModified)
                {
                    if (this.mplBarreraNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.mplBarrera);
                    }
                    iIndex++;
                }
                if(this.mroTarjetaModified)
                {
                    if (this.mroTarjetaNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.mroTarjeta);
                    }
                    iIndex++;
                }
                if(this.desTrabajoModified)
                {
                    if (this.desTrabajoNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.desTrabajo);
                    }
                    iIndex++;
                }
                if(this.createDateModified)
                {
                    if (this.createDateNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if(this.updateDateModified)
                {
                    if (this.updateDateNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }
                if(this.updateUserModified)
                {
                    if (this.updateUserNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,this.updateUser);
                    }
                    iIndex++;
                }
                if(this.updateProgramModified)
                {
                    if (this.updateProgramNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.updateProgram);
                    }
                    iIndex++;
                }
                if(this.localizacionModified)
                {
                    if (this.localizacionNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.localizacion);
                    }
                    iIndex++;
                }
                if(this.edificioModified)
                {
                    if (this.edificioNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.edificio);
                    }
                    iIndex++;
                }
                if(this.cubiculoModified)
                {
                    if (this.cubiculoNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.cubiculo);
                    }
                    iIndex++;
                }
                if(this.elevacionModified)
                {
                    if (this.elevacionNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.elevacion);
                    }
                    iIndex++;
                }
                if(this.firmaResponsableModified)
                {
                    if (this.firmaResponsableNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.firmaResponsable);
                    }
                    iIndex++;
                }
                if(this.tarjetaModified)
                {
                    if (this.tarjetaNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.tarjeta);
                    }
                    iIndex++;
                }
                if(this.edificio2Modified)
                {
                    if (this.edificio2Null)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.edificio2);
                    }
                    iIndex++;
                }
                if(this.cubiculo2Modified)
                {
                    if (this.cubiculo2Null)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.cubiculo2);
                    }
                    iIndex++;
                }
                if(this.elevacion2Modified)
                {
                    if (this.elevacion2Null)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.elevacion2);
                    }
                    iIndex++;
                }
                if(this.supervisionModified)
                {
                    if (this.supervisionNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.supervision);
                    }
                    iIndex++;
                }
                // The lock cycles from 1 to 99: a held 5 gives 6, 98 gives 99 and 99 gives 1. Any
                // value below 99, including 0 or a negative one, is simply incremented.
                if (this.optimistLock < 99L)
                {
                    lNextOptimistLock = this.optimistLock + 1L;
                }
                else
                {
                    lNextOptimistLock = 1L;
                }
                // After the SET values come, in order, the new lock for the SET entry, ID_PCI,
                // then the old lock for the WHERE.
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex,this.idPci);
                iIndex++;
                psUpdate.setLong(iIndex,this.optimistLock);
    
                // Executing UPDATE sentence
                int rowCount = psUpdate.executeUpdate();
                // Zero rows means no row had this ID_PCI with this lock, either because it is gone
                // or because another writer already moved the lock. The exception leaves the
                // object's lock and Modified flags unchanged.
                if (rowCount == 0)
                {
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENMAN_EM_PCI_ADVANCED_INFO");
                }
            }
            finally
            {
                // Closed before the in-memory lock changes, whether or not execution threw.
                if (psUpdate != null) psUpdate.close();
            }
    
            // Setting the new optimist lock
            setOptimistLock(lNextOptimistLock);
    
            // Reseting modification flags
            resetModifiedFlags();
        }

        // Also reached with nothing written when no data column was modified.
        return true;
    }

    /**
     * Executes the persistence DELETE for CenmanEmPciAdvancedInfo
     * @throws GcgcCorruptedRegisterException
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        // The row is matched on ID_PCI and the held lock only; no other column is consulted.
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // ID_PCI first, then the lock, matching the placeholder order in SQL_DELETE.
            ps.setLong(iIndex,this.idPci);
            iIndex++;
            ps.setLong(iIndex,this.optimistLock);

            // Executing DELETE sentence
            int rowCount = ps.executeUpdate();
            // Zero rows raises GcgcCorruptedRegisterException, so a stale lock and an already
            // deleted row are reported the same way; field values stay as they were.
            if (rowCount == 0)
            {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENMAN_EM_PCI_ADVANCED_INFO");
            }
        }
        finally
        {
            if (ps != null) ps.close();
        }

        // Setting all columns as marked to save
        setModifiedFlags();

        // Always true on success; the object still holds every value, now all marked for writing.
        return true;
    }

    /**
     * Executes a persistence READ for CenmanEmPciAdvancedInfo
     */
    public static CenmanEmPciAdvancedInfo read(
        Connection _connection,
        long _idPci
    ) throws SQLException
    {
        // Returns null rather than an empty object when no row has the given ID_PCI, so callers
        // must check before use.
        CenmanEmPciAdvancedInfo refCenmanEmPciAdvancedInfo = new CenmanEmPciAdvancedInfo();
        PreparedStatement ps = null;
        int iIndex = 1;
        // SQL_READ has one placeholder, the ID_PCI value.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idPci);
        iIndex++;
        // Executing SELECT sentence
        ResultSet rs = ps.executeQuery();
        // Only the first row returned is loaded; any further rows are ignored.
        if (rs.next())
        {
            refCenmanEmPciAdvancedInfo.loadResultSet(rs);
        }
        else
        {
            refCenmanEmPciAdvancedInfo = null;
        }
        // Closed only after loading, since the result set is read through this statement.
        ps.close();
        return refCenmanEmPciAdvancedInfo;
    }

    /**
     * Load the values into the persistence classes
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Columns are read by name, so the ResultSet must expose all these names, as SELECT * on
        // this table does; a missing name makes the getter throw SQLException.
        this.idPci = _rs.getLong("ID_PCI");
        // wasNull must follow each getter directly, because it reports only on the last column
        // read; getLong gives 0 for NULL, so the flag is the only null signal.
        this.idPciNull = _rs.wasNull();

        // telSolicitante
        this.telSolicitante = _rs.getString("TEL_SOLICITANTE");
        this.telSolicitanteNull = _rs.wasNull();

        // telSupervisor
        this.telSupervisor = _rs.getString("TEL_SUPERVISOR");
        this.telSupervisorNull = _rs.wasNull();

        // numDemanda
        this.numDemanda = _rs.getString("NUM_DEMANDA");
        this.numDemandaNull = _rs.wasNull();

        // listadoMateriales
        this.listadoMateriales = _rs.getString("LISTADO_MATERIALES");
        this.listadoMaterialesNull = _rs.wasNull();

        // observaciones
        this.observaciones = _rs.getString("OBSERVACIONES");
        this.observacionesNull = _rs.wasNull();

        // firmaSolicitante
        this.firmaSolicitante = _rs.getString("FIRMA_SOLICITANTE");
        this.firmaSolicitanteNull = _rs.wasNull();

        // formacionProteccion
        this.formacionProteccion = _rs.getString("FORMACION_PROTECCION");
        this.formacionProteccionNull = _rs.wasNull();

        // flgCortar
        this.flgCortar = _rs.getBoolean("FLG_CORTAR");
        this.flgCortarNull = _rs.wasNull();

        // flgSoldar
        this.flgSoldar = _rs.getBoolean("FLG_SOLDAR");
        this.flgSoldarNull = _rs.wasNull();

        // flgGenLlama
        this.flgGenLlama = _rs.getBoolean("FLG_GEN_LLAMA");
        this.flgGenLlamaNull = _rs.wasNull();

        // flgGenPolvo
        this.flgGenPolvo = _rs.getBoolean("FLG_GEN_POLVO");
        this.flgGenPolvoNull = _rs.wasNull();

        // flgGenGases
        this.flgGenGases = _rs.getBoolean("FLG_GEN_GASES");
        this.flgGenGasesNull = _rs.wasNull();

        // flgGenVapores
        this.flgGenVapores = _rs.getBoolean("FLG_GEN_VAPORES");
        this.flgGenVaporesNull = _rs.wasNull();

        // gasEmpleado
        this.gasEmpleado = _rs.getString("GAS_EMPLEADO");
        this.gasEmpleadoNull = _rs.wasNull();

        // codTipoBarrera
        this.codTipoBarrera = _rs.getString("COD_TIPO_BARRERA");
        this.codTipoBarreraNull = _rs.wasNull();

        // mplBarrera
        this.mplBarrera = _rs.getString("MPL_BARRERA");
        this.mplBarreraNull = _rs.wasNull();

        // mroTarjeta
        this.mroTarjeta = _rs.getString("MRO_TARJETA");
        this.mroTarjetaNull = _rs.wasNull();

        // desTrabajo
        this.desTrabajo = _rs.getString("DES_TRABAJO");
        this.desTrabajoNull = _rs.wasNull();

        // createDate
        if (_rs.getDate("CREATE_DATE") != null)
        {
            // For a non-null date, getDate is called twice and the value is copied into a new
            // Date; wasNull below refers to the second call on the same column.
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            this.createDate = null;
        }
        // On the null branch getDate was called once, so wasNull still refers to CREATE_DATE.
        this.createDateNull = _rs.wasNull();

        // updateDate
        if (_rs.getDate("UPDATE_DATE") != null)
        {
            // Same double read and copy as CREATE_DATE, for UPDATE_DATE.
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();

        // updateUser
        this.updateUser = _rs.getLong("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();

        // updateProgram
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();

        // optimistLock
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        // The lock read here is what update and delete will bind in WHERE, so the object carries
        // the row version current at the moment of this read.
        this.optimistLockNull = _rs.wasNull();

        // localizacion
        this.localizacion = _rs.getString("LOCALIZACION");
        this.localizacionNull = _rs.wasNull();

        // edificio
        this.edificio = _rs.getString("EDIFICIO");
        this.edificioNull = _rs.wasNull();

        // cubiculo
        this.cubiculo = _rs.getString("CUBICULO");
        this.cubiculoNull = _rs.wasNull();

        // elevacion
        this.elevacion = _rs.getString("ELEVACION");
        this.elevacionNull = _rs.wasNull();

        // firmaResponsable
        this.firmaResponsable = _rs.getString("FIRMA_RESPONSABLE");
        this.firmaResponsableNull = _rs.wasNull();

        // tarjeta
        this.tarjeta = _rs.getString("TARJETA");
        this.tarjetaNull = _rs.wasNull();

        // edificio2
        this.edificio2 = _rs.getString("EDIFICIO_2");
        this.edificio2Null = _rs.wasNull();

        // cubiculo2
        this.cubiculo2 = _rs.getString("CUBICULO_2");
        this.cubiculo2Null = _rs.wasNull();

        // elevacion2
        this.elevacion2 = _rs.getString("ELEVACION_2");
        this.elevacion2Null = _rs.wasNull();

        // supervision
        this.supervision = _rs.getString("SUPERVISION");
        // The last column read; resetModifiedFlags follows so a loaded object starts with nothing
        // to write.
        this.supervisionNull = _rs.wasNull();

        // Reseting modification flags
        resetModifiedFlags();
    }

    /**
     * Returns every matching row as a loaded object in a Vector, empty when nothing matches.
     */
    public static Vector search(
        Connection _connection,
        String _where,
        String _sort
    ) throws SQLException
    {
        // _where and _sort are placed into the SQL verbatim after WHERE and ORDER BY, and null or
        // blank ones are skipped. For FLG_CORTAR=1 and ID_PCI DESC the query is SELECT * FROM
        // CENMAN_EM_PCI_ADVANCED_INFO WHERE FLG_CORTAR=1  ORDER BY ID_PCI DESC .
        String query = "SELECT * FROM CENMAN_EM_PCI_ADVANCED_INFO " ;
        if (_where != null && _where.trim().length() > 0)
            query += ("WHERE " + _where+ " " );
        if (_sort != null && _sort.trim().length() > 0)
            query += (" ORDER BY " + _sort+ " " );
        // A plain Statement, since the SQL text varies per call and carries no placeholders.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmPciAdvancedInfoes = new Vector(); 
        // Each row gets its own new object, loaded clean by loadResultSet.
        while (ls_rs.next())
        {
            CenmanEmPciAdvancedInfo myCenmanEmPciAdvancedInfo = new CenmanEmPciAdvancedInfo();
            myCenmanEmPciAdvancedInfo.loadResultSet(ls_rs);
            myCenmanEmPciAdvancedInfoes.addElement(myCenmanEmPciAdvancedInfo);
        }
        // Result set closed before its statement, after the whole result has been copied into the
        // Vector.
        ls_rs.close();
        myStatement.close();
        return myCenmanEmPciAdvancedInfoes;
    }

    public static ISQLIterator searchIterator(
        Connection _connection,
        String _where,
        String _sort
    ) throws SQLException
    {
        // Builds the same SELECT text as search from _where and _sort.
        String query = "SELECT * FROM CENMAN_EM_PCI_ADVANCED_INFO " ;
        if (_where != null && _where.trim().length() > 0)
            query += ("WHERE " + _where+ " " );
        if (_sort != null && _sort.trim().length() > 0)
            query += (" ORDER BY " + _sort+ " " );
        // The Statement and ResultSet are left open for the returned iterator and are released
        // only by its close().
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves to the first row, so an empty result is known
        // immediately.
        ISQLIterator itCenmanEmPciAdvancedInfoes = new SQLIterator(ls_rs); 
        return itCenmanEmPciAdvancedInfoes;
    }

    /**
     * Count records which accomplish the criteria
     */
    public static long countByCriteria(
        Connection _connection,
        String _where
    ) throws SQLException
    {
        // COUNT(*) always yields exactly one row, even with no matches, so next() is not checked
        // and the count is then 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PCI_ADVANCED_INFO " ;
        if (_where != null && _where.trim().length() > 0)
            query += ("WHERE " + _where+ " " );
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Calculate the sum of a given column, where the rows accomplish the criteria
     */
    private static double sumByCriteria(
        Connection _connection,
        String     _where,
        String     _columnName
    ) throws SQLException
    {
        // _columnName and _where go into the text as given. SUM over no rows or only NULLs is SQL
        // NULL, which getDouble turns into 0.0, so a zero result does not show whether any row
        // matched.
        String query = "SELECT SUM(" + _columnName + 
            ") AS SUMATORY FROM CENMAN_EM_PCI_ADVANCED_INFO " ;
        if (_where != null && _where.trim().length() > 0)
            query  += ("WHERE " + _where+ " " );
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Calculate the function of a given column, where the rows
     * accomplish the criteria
     */
    private static Object functionByCriteria(
        Connection _connection,
        String     _where,
        String     _columnName,
        String     _function
    ) throws SQLException
    {
        // _function and _columnName are placed into the text as given; for MAX on UPDATE_USER with
        // UPDATE_USER > 0 the query is SELECT MAX(UPDATE_USER) AS CALCULATION FROM
        // CENMAN_EM_PCI_ADVANCED_INFO WHERE UPDATE_USER > 0 .
        String query = "SELECT " + _function + "(" + _columnName + 
          ") AS CALCULATION FROM CENMAN_EM_PCI_ADVANCED_INFO " ;
        if (_where != null && _where.trim().length() > 0)
          query  += ("WHERE " + _where+ " " );
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // An aggregate without GROUP BY returns one row; over no matches its value is NULL, which
        // getObject returns as null.
        if (ls_rs.next())
        {
          obj_result = ls_rs.getObject("CALCULATION");    
          // Numeric results the driver returns as BigDecimal become Double, and Timestamp results
          // become java.sql.Date with the same milliseconds; any other type passes through
          // unchanged.
          if (obj_result instanceof BigDecimal) 
          {
              obj_result = new Double(((BigDecimal)obj_result).doubleValue());    
          }
          else if (obj_result instanceof Timestamp)
          {
              obj_result = new Date(((Timestamp)obj_result).getTime());
          }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Search for the highest value in a given column, where the rows
     * accomplish the criteria
     */
    public static Object maxByCriteria(
        Connection _connection,
        String     _where,
        String     _columnName
    ) throws SQLException
    {
        // Result type depends on the column: Double for BigDecimal numbers, Date for timestamps,
        // null when no row matches.
        return functionByCriteria(_connection, _where,
            _columnName, "MAX");
    }

    /**
     * Search for the lowest value in a given column, where the rows
     * accomplish the criteria
     */
    public static Object minByCriteria(
        Connection _connection,
        String     _where,
        String     _columnName
    ) throws SQLException
    {
        // Same conversions as maxByCriteria, with MIN as the aggregate.
        return functionByCriteria(_connection, _where,
            _columnName, "MIN");
    }

    /**
     * Calculate new Primary Key
     */
    public void newId(Connection _connection) throws SQLException
    {
    }

    /**
     * Calculate new Primary Key
     */
    public void newId() throws SQLException
    {
        // Borrows a connection from the shared Pool for the duration of the call.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            this.newId(conn);
        }
        finally
        {
            // Returned to the pool in finally, even if the call throws; the null check covers a
            // failed getConnection.
            if (conn != null) refPool.freeConnection(conn);
        }
    }
    /**
     * Helper class to iterate over SELECT results
     */
    protected static class SQLIterator implements ISQLIterator
    {
        /**
         * The result set is owned by the iterator from construction on.
         */
        ResultSet rs;
        /**
         * ne holds whether rs currently sits on an unread row; it is the lookahead that hasNext
         * reports.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            this.rs = _rs;
            // Advancing here lets hasNext answer without moving the cursor; an empty result makes
            // hasNext false from the start.
            this.ne = rs.next();
        }

        /**
         * Returns true if the iteration has more elements.
         */
        public boolean hasNext() throws SQLException
        {
            // Never moves the cursor, so repeated calls give the same answer.
            return ne;
        }

        /**
         * Returns the next element in the iteration.
         */
        public Object next() throws SQLException
        {
            // Throws on exhaustion; otherwise loads the current row, then moves on and records
            // whether another row exists, so rows come out in query order.
            if (!this.hasNext()) throw new NoSuchElementException();
            CenmanEmPciAdvancedInfo myCenmanEmPciAdvancedInfo = new CenmanEmPciAdvancedInfo();
            myCenmanEmPciAdvancedInfo.loadResultSet(rs);
            ne = rs.next();
            return myCenmanEmPciAdvancedInfo;
        }
 
        /**
         * Close the iteration
         */
        public void close() throws SQLException
        {
            // Closes the owning Statement first, reached through rs.getStatement(). Under JDBC
            // that also closes rs, and closing an already closed ResultSet has no effect.
            rs.getStatement().close();
            rs.close();
        }
    }


    // ----- Persistence attributes -------------------------

    // Sentences
    private static final String SQL_INSERT_ALL= "INSERT INTO CENMAN_EM_PCI_ADVANCED_INFO(ID_PCI,TEL_SOLICITANTE,TEL_SUPERVISOR,NUM_DEMANDA,LISTADO_MATERIALES,OBSERVACIONES,FIRMA_SOLICITANTE,FORMACION_PROTECCION,FLG_CORTAR,FLG_SOLDAR,FLG_GEN_LLAMA,FLG_GEN_POLVO,FLG_GEN_GASES,FLG_GEN_VAPORES,GAS_EMPLEADO,COD_TIPO_BARRERA,MPL_BARRERA,MRO_TARJETA,DES_TRABAJO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,LOCALIZACION,EDIFICIO,CUBICULO,ELEVACION,FIRMA_RESPONSABLE,TARJETA,EDIFICIO_2,CUBICULO_2,ELEVACION_2,SUPERVISION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Used by delete with ID_PCI then the held lock bound in that order.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PCI_ADVANCED_INFO WHERE ID_PCI=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read with ID_PCI as its one placeholder.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PCI_ADVANCED_INFO WHERE ID_PCI=?";

    // Columns
    private long idPci;
    /**
     * Every Null flag starts true and every Modified flag false, so a new object reports each
     * column as null and adds nothing to insert or update until a setter runs.
     */
    private boolean idPciNull = true;
    private boolean idPciModified = false;

    private String telSolicitante;
    private boolean telSolicitanteNull = true;
    private boolean telSolicitanteModified = false;

    private String telSupervisor;
    private boolean telSupervisorNull = true;
    private boolean telSupervisorModified = false;

    private String numDemanda;
    private boolean numDemandaNull = true;
    private boolean numDemandaModified = false;

    private String listadoMateriales;
    private boolean listadoMaterialesNull = true;
    private boolean listadoMaterialesModified = false;

    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;

    private String firmaSolicitante;
    private boolean firmaSolicitanteNull = true;
    private boolean firmaSolicitanteModified = false;

    private String formacionProteccion;
    private boolean formacionProteccionNull = true;
    private boolean formacionProteccionModified = false;

    /**
     * Flag columns are stored in the table as the integers 1 and 0.
     */
    private boolean flgCortar;
    private boolean flgCortarNull = true;
    private boolean flgCortarModified = false;

    private boolean flgSoldar;
    private boolean flgSoldarNull = true;
    private boolean flgSoldarModified = false;

    private boolean flgGenLlama;
    private boolean flgGenLlamaNull = true;
    private boolean flgGenLlamaModified = false;

    private boolean flgGenPolvo;
    private boolean flgGenPolvoNull = true;
    private boolean flgGenPolvoModified = false;

    private boolean flgGenGases;
    private boolean flgGenGasesNull = true;
    private boolean flgGenGasesModified = false;

    private boolean flgGenVapores;
    private boolean flgGenVaporesNull = true;
    private boolean flgGenVaporesModified = false;

    private String gasEmpleado;
    private boolean gasEmpleadoNull = true;
    private boolean gasEmpleadoModified = false;

    private String codTipoBarrera;
    private boolean codTipoBarreraNull = true;
    private boolean codTipoBarreraModified = false;

    private String mplBarrera;
    private boolean mplBarreraNull = true;
    private boolean mplBarreraModified = false;

    private String mroTarjeta;
    private boolean mroTarjetaNull = true;
    private boolean mroTarjetaModified = false;

    private String desTrabajo;
    private boolean desTrabajoNull = true;
    private boolean desTrabajoModified = false;

    /**
     * java.sql.Date, the type loadResultSet builds and functionByCriteria returns for timestamps.
     */
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private long updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /**
     * Row version matched by update and delete, written as 1 on insert and cycled from 1 to 99 by
     * update.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    /**
     * Raised by setOptimistLock, but no SQL builder in this class reads it.
     */
    private boolean optimistLockModified = false;

    private String localizacion;
    private boolean localizacionNull = true;
    private boolean localizacionModified = false;

    private String edificio;
    private boolean edificioNull = true;
    private boolean edificioModified = false;

    private String cubiculo;
    private boolean cubiculoNull = true;
    private boolean cubiculoModified = false;

    private String elevacion;
    private boolean elevacionNull = true;
    private boolean elevacionModified = false;

    private String firmaResponsable;
    private boolean firmaResponsableNull = true;
    private boolean firmaResponsableModified = false;

    private String tarjeta;
    private boolean tarjetaNull = true;
    private boolean tarjetaModified = false;

    private String edificio2;
    private boolean edificio2Null = true;
    private boolean edificio2Modified = false;

    private String cubiculo2;
    private boolean cubiculo2Null = true;
    private boolean cubiculo2Modified = false;

    private String elevacion2;
    private boolean elevacion2Null = true;
    private boolean elevacion2Modified = false;

    private String supervision;
    private boolean supervisionNull = true;
    private boolean supervisionModified = false;
}
