/*
 * Maps one row of CENCMB_SEGREGACIONES to an object and back over a caller-supplied JDBC
 * Connection. Each column is held as a value, a null flag and a modified flag. Setters raise the
 * modified flag, insert and update build their SQL from the modified columns only, and loading or
 * a successful write clears the flags again. update and delete match the row by N_SEGREGACION
 * together with OPTIMIST_LOCK, and they throw GcgcCorruptedRegisterException when no row has both
 * the key and the lock this object last read or wrote. Static helpers run reads, searches, counts
 * and aggregates from caller-written WHERE and ORDER BY text, and newId draws the key from a named
 * sequence.
 */
package com.cydenex.ocen.combustibles.persistence.segregation;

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
 * Clase  <b>CencmbSegregaciones</b>. <br>
 * @see com.cydenex.ocen.combustibles.persistence.segregation
 */
public class CencmbSegregaciones {
	/**
	 * Lists all 17 columns in a fixed order, with one placeholder each. insertAll binds parameters
	 * 1 to 17 in exactly this order, so adding, removing or moving a column here needs the same
	 * change in insertAll's binding sequence.
	 */
	private static final String SQL_INSERT_ALL = 
		"INSERT INTO CENCMB_SEGREGACIONES(" + 
		"N_SEGREGACION," +
		"N_USUARIO," +
		"FEC_HOR_ACT," +
		"COD_CENTRAL," +
		"N_UNIDAD_SUMIN," +
		"N_CONCEPTOS_MARCO," +
		"CODIGO," +
		"FECHA," +
		"FECHA_ALTA," +
		"COD_ESTADO," +
		"GAS_CONTRATO_CFE," +
		"COD_UNIDAD_CFE," +
		"DES_UNIDAD_CFE," +
		"GAS_CONTRATO_FEND," +
		"COD_UNIDAD_FEND," +
		"DES_UNIDAD_FEND," +
		"OPTIMIST_LOCK" +
		") VALUES(" + 
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?" +
		")";
	
	/**
	 * Deletes only when both the key and the lock counter match. If update has moved the row's
	 * lock on since this object read it, the row is left in place and zero rows come back, which
	 * delete turns into an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_SEGREGACIONES WHERE N_SEGREGACION=? AND OPTIMIST_LOCK=?";
	/**
	 * Single-row lookup by key, used by read. SELECT * works with loadResultSet because that
	 * method fetches every column by name, so the table's physical column order doesn't matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_SEGREGACIONES WHERE N_SEGREGACION=?";
	
    /**
     * Each column uses three fields: the value, a Null flag that starts true until a value is set
     * or loaded, and a Modified flag that starts false until a setter runs. Primitive columns
     * can't hold null, so a null column keeps 0 or 0.0 in the value and relies on its Null flag.
     * insert and update send SQL NULL whenever that flag is set, whatever the value holds.
     */
    private long nSegregacion;
    private boolean nSegregacionNull = true;
    private boolean nSegregacionModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * The lock counter compared in the WHERE of update and delete. Both insert methods write 1,
     * and update moves it through 1 to 99 and then back to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long codCentral;
    private boolean codCentralNull = true;
    private boolean codCentralModified = false;
    private long nUnidadSumin;
    private boolean nUnidadSuminNull = true;
    private boolean nUnidadSuminModified = false;
    private long nConceptosMarco;
    private boolean nConceptosMarcoNull = true;
    private boolean nConceptosMarcoModified = false;
    private String codigo;
    private boolean codigoNull = true;
    private boolean codigoModified = false;
    private Date fecha;
    private boolean fechaNull = true;
    private boolean fechaModified = false;
    private Date fechaAlta;
    private boolean fechaAltaNull = true;
    private boolean fechaAltaModified = false;
    private String codEstado;
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;
    private double gasContratoCfe;
    private boolean gasContratoCfeNull = true;
    private boolean gasContratoCfeModified = false;
    private long codUnidadCfe;
    private boolean codUnidadCfeNull = true;
    private boolean codUnidadCfeModified = false;
    private String desUnidadCfe;
    private boolean desUnidadCfeNull = true;
    private boolean desUnidadCfeModified = false;
    private double gasContratoFend;
    private boolean gasContratoFendNull = true;
    private boolean gasContratoFendModified = false;
    private long codUnidadFend;
    private boolean codUnidadFendNull = true;
    private boolean codUnidadFendModified = false;
    private String desUnidadFend;
    private boolean desUnidadFendNull = true;
    private boolean desUnidadFendModified = false;

    /**
     * Returns 0 both for a stored zero and for a null column, so use isNullNSegregacion to tell
     * them apart.
     */
    public long getNSegregacion() {
        return nSegregacion;
    }
    /**
     * Marks the key modified, so insert includes N_SEGREGACION and update puts it in its SET list.
     * update's WHERE also binds this same field, so changing the key before update makes it look
     * for a row with the new key, not the one that was read.
     */
    public void setNSegregacion(long _nSegregacion) {
        this.nSegregacion = _nSegregacion;
        nSegregacionModified = true;
        nSegregacionNull = false;
    }
    /**
     * Stores 0 and raises both flags, so the next insert or update binds SQL NULL for this column
     * instead of the 0.
     */
    public void setNullNSegregacion() {
        this.nSegregacion = 0L;
        nSegregacionModified = true;
        nSegregacionNull = true;
    }
   /**
    * Returns the sumatory of the matching values with the column NSegregacion
    * @param _connection Connection which will be used
    * @param _where the optional criteria.
    * @throws java.sql.SQLException when a database access exception occurs.
    */  
    public static double sumNSegregacion(Connection _connection, String _where) throws SQLException {
        // Delegates to sumByCriteria with the fixed column name. An empty match yields 0.0 there,
        // the same as a real zero total.
        return sumByCriteria(_connection, _where, "N_SEGREGACION");
    }
    public boolean isNullNSegregacion() {
        return nSegregacionNull;
    }
    public long getNUsuario() {
        return nUsuario;
    }
    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }
    public void setNullNUsuario() {
        this.nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }
   /**
    * Returns the sumatory of the matching values with the column NUsuario
    * @param _connection Connection which will be used
    * @param _where the optional criteria.
    * @throws java.sql.SQLException when a database access exception occurs.
    */  
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }
    public Date getFecHorAct() {
        return fecHorAct;
    }
    /**
     * The null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
     * Any call, even with null, stops insert and update from stamping the current time.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (this.fecHorAct == null);
    }
    /**
     * Behaves exactly like setFecHorAct. Unlike the FECHA and FECHA_ALTA setters, there is no
     * helper step here to skip.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (this.fecHorAct == null);
    }
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }
    public long getOptimistLock() {
        return optimistLock;
    }
    /**
     * insert, insertAll and a successful update set this after writing. Setting it by hand changes
     * which stored lock value update and delete require in their WHERE, so a wrong value makes
     * them throw.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }
   /**
    * Returns the sumatory of the matching values with the column OptimistLock
    * @param _connection Connection which will be used
    * @param _where the optional criteria.
    * @throws java.sql.SQLException when a database access exception occurs.
    */  
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    public long getCodCentral() {
        return codCentral;
    }
    /**
     * Follows the same pattern as the other primitive setters: it stores the value, clears the
     * null flag and marks the column for the next insert or update.
     */
    public void setCodCentral(long _codCentral) {
        this.codCentral = _codCentral;
        codCentralModified = true;
        codCentralNull = false;
    }
    public void setNullCodCentral() {
        this.codCentral = 0L;
        codCentralModified = true;
        codCentralNull = true;
    }
   /**
    * Returns the sumatory of the matching values with the column CodCentral
    * @param _connection Connection which will be used
    * @param _where the optional criteria.
    * @throws java.sql.SQLException when a database access exception occurs.
    */  
    public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
        // The sum comes back as a double even though the column is held as a long.
        return sumByCriteria(_connection, _where, "COD_CENTRAL");
    }
    public boolean isNullCodCentral() {
        return codCentralNull;
    }
    public long getNUnidadSumin() {
        return nUnidadSumin;
    }
    public void setNUnidadSumin(long _nUnidadSumin) {
        this.nUnidadSumin = _nUnidadSumin;
        nUnidadSuminModified = true;
        nUnidadSuminNull = false;
    }
    public void setNullNUnidadSumin() {
        this.nUnidadSumin = 0L;
        nUnidadSuminModified = true;
        nUnidadSuminNull = true;
    }
   /**
    * Returns the sumatory of the matching values with the column NUnidadSumin
    * @param _connection Connection which will be used
    * @param _where the optional criteria.
    * @throws java.sql.SQLException when a database access exception occurs.
    */  
    public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
    }
    public boolean isNullNUnidadSumin() {
        return nUnidadSuminNull;
    }
    public long getNConceptosMarco() {
        return nConceptosMarco;
    }
    public void setNConceptosMarco(long _nConceptosMarco) {
        this.nConceptosMarco = _nConceptosMarco;
        nConceptosMarcoModified = true;
        nConceptosMarcoNull = false;
    }
    public void setNullNConceptosMarco() {
        this.nConceptosMarco = 0L;
        nConceptosMarcoModified = true;
        nConceptosMarcoNull = true;
    }
   /**
    * Returns the sumatory of the matching values with the column NConceptosMarco
    * @param _connection Connection which will be used
    * @param _where the optional criteria.
    * @throws java.sql.SQLException when a database access exception occurs.
    */  
    public static double sumNConceptosMarco(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONCEPTOS_MARCO");
    }
    public boolean isNullNConceptosMarco() {
        return nConceptosMarcoNull;
    }
    /**
     * Returns "" for a null field and also for the literal four-letter text "null", so callers
     * can't tell either case from a stored empty string; use isNullCodigo to check the flag.
     */
    public String getCodigo() {
        if(codigo == null)
            return "";
        else if(codigo.equals("null"))
            return "";
        else
            return codigo;
    }
    /**
     * A null argument sets the null flag, the same as setNullCodigo. Any non-null string,
     * including the text "null", is stored and later sent exactly as given.
     */
    public void setCodigo(String _codigo) {
        this.codigo = _codigo;
        codigoModified = true;
        codigoNull = (this.codigo == null);
    }
    public void setNullCodigo() {
        this.codigo = null;
        codigoModified = true;
        codigoNull = true;
    }
    public boolean isNullCodigo() {
        return codigoNull;
    }
    public Date getFecha() {
        return fecha;
    }
    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
     * itself. The null flag is taken from that stored result, not from the argument.
     */
    public void setFecha(Date _fecha) {
        this.fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
        fechaModified = true;
        fechaNull = (this.fecha == null);
    }
    /**
     * Stores the argument unchanged, bypassing the SQLLanguageHelper step that setFecha applies.
     */
    public void setFechaExtended(Date _fecha) {
        this.fecha = _fecha;
        fechaModified = true;
        fechaNull = (this.fecha == null);
    }
    public void setNullFecha() {
        this.fecha = null;
        fechaModified = true;
        fechaNull = true;
    }
    public boolean isNullFecha() {
        return fechaNull;
    }
    public Date getFechaAlta() {
        return fechaAlta;
    }
    /**
     * Same as setFecha, but for FECHA_ALTA: the helper's result is stored, and the null flag
     * follows that result.
     */
    public void setFechaAlta(Date _fechaAlta) {
        this.fechaAlta = SQLLanguageHelper.simpleDateWithoutTime(_fechaAlta);
        fechaAltaModified = true;
        fechaAltaNull = (this.fechaAlta == null);
    }
    /**
     * Stores the argument unchanged; use this when the value must reach FECHA_ALTA without passing
     * through the helper.
     */
    public void setFechaAltaExtended(Date _fechaAlta) {
        this.fechaAlta = _fechaAlta;
        fechaAltaModified = true;
        fechaAltaNull = (this.fechaAlta == null);
    }
    public void setNullFechaAlta() {
        this.fechaAlta = null;
        fechaAltaModified = true;
        fechaAltaNull = true;
    }
    public boolean isNullFechaAlta() {
        return fechaAltaNull;
    }
    /**
     * Maps both a null field and the literal text "null" to "", as getCodigo does; isNullCodEstado
     * reports the actual flag.
     */
    public String getCodEstado() {
        if(codEstado == null)
            return "";
        else if(codEstado.equals("null"))
            return "";
        else
            return codEstado;
    }
    public void setCodEstado(String _codEstado) {
        this.codEstado = _codEstado;
        codEstadoModified = true;
        codEstadoNull = (this.codEstado == null);
    }
    public void setNullCodEstado() {
        this.codEstado = null;
        codEstadoModified = true;
        codEstadoNull = true;
    }
    public boolean isNullCodEstado() {
        return codEstadoNull;
    }
    /**
     * Returns 0.0 when the column is null; check isNullGasContratoCfe before treating 0.0 as a
     * real amount.
     */
    public double getGasContratoCfe() {
        return gasContratoCfe;
    }
    public void setGasContratoCfe(double _gasContratoCfe) {
        this.gasContratoCfe = _gasContratoCfe;
        gasContratoCfeModified = true;
        gasContratoCfeNull = false;
    }
    /**
     * Stores 0.0 as a placeholder; the raised null flag makes insert and update bind SQL NULL with
     * Types.DOUBLE.
     */
    public void setNullGasContratoCfe() {
        this.gasContratoCfe = 0.000000;
        gasContratoCfeModified = true;
        gasContratoCfeNull = true;
    }
   /**
    * Returns the sumatory of the matching values with the column GasContratoCfe
    * @param _connection Connection which will be used
    * @param _where the optional criteria.
    * @throws java.sql.SQLException when a database access exception occurs.
    */  
    public static double sumGasContratoCfe(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "GAS_CONTRATO_CFE");
    }
    public boolean isNullGasContratoCfe() {
        return gasContratoCfeNull;
    }
    public long getCodUnidadCfe() {
        return codUnidadCfe;
    }
    public void setCodUnidadCfe(long _codUnidadCfe) {
        this.codUnidadCfe = _codUnidadCfe;
        codUnidadCfeModified = true;
        codUnidadCfeNull = false;
    }
    public void setNullCodUnidadCfe() {
        this.codUnidadCfe = 0L;
        codUnidadCfeModified = true;
        codUnidadCfeNull = true;
    }
   /**
    * Returns the sumatory of the matching values with the column CodUnidadCfe
    * @param _connection Connection which will be used
    * @param _where the optional criteria.
    * @throws java.sql.SQLException when a database access exception occurs.
    */  
    public static double sumCodUnidadCfe(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD_CFE");
    }
    public boolean isNullCodUnidadCfe() {
        return codUnidadCfeNull;
    }
    /**
     * Returns "" for null or the text "null", so an empty result doesn't prove the column is null.
     */
    public String getDesUnidadCfe() {
        if(desUnidadCfe == null)
            return "";
        else if(desUnidadCfe.equals("null"))
            return "";
        else
            return desUnidadCfe;
    }
    public void setDesUnidadCfe(String _desUnidadCfe) {
        this.desUnidadCfe = _desUnidadCfe;
        desUnidadCfeModified = true;
        desUnidadCfeNull = (this.desUnidadCfe == null);
    }
    public void setNullDesUnidadCfe() {
        this.desUnidadCfe = null;
        desUnidadCfeModified = true;
        desUnidadCfeNull = true;
    }
    public boolean isNullDesUnidadCfe() {
        return desUnidadCfeNull;
    }
    public double getGasContratoFend() {
        return gasContratoFend;
    }
    public void setGasContratoFend(double _gasContratoFend) {
        this.gasContratoFend = _gasContratoFend;
        gasContratoFendModified = true;
        gasContratoFendNull = false;
    }
    /**
     * Same null convention as GAS_CONTRATO_CFE: 0.0 in the field and the null flag decides what is
     * written.
     */
    public void setNullGasContratoFend() {
        this.gasContratoFend = 0.000000;
        gasContratoFendModified = true;
        gasContratoFendNull = true;
    }
   /**
    * Returns the sumatory of the matching values with the column GasContratoFend
    * @param _connection Connection which will be used
    * @param _where the optional criteria.
    * @throws java.sql.SQLException when a database access exception occurs.
    */  
    public static double sumGasContratoFend(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "GAS_CONTRATO_FEND");
    }
    public boolean isNullGasContratoFend() {
        return gasContratoFendNull;
    }
    public long getCodUnidadFend() {
        return codUnidadFend;
    }
    public void setCodUnidadFend(long _codUnidadFend) {
        this.codUnidadFend = _codUnidadFend;
        codUnidadFendModified = true;
        codUnidadFendNull = false;
    }
    public void setNullCodUnidadFend() {
        this.codUnidadFend = 0L;
        codUnidadFendModified = true;
        codUnidadFendNull = true;
    }
   /**
    * Returns the sumatory of the matching values with the column CodUnidadFend
    * @param _connection Connection which will be used
    * @param _where the optional criteria.
    * @throws java.sql.SQLException when a database access exception occurs.
    */  
    public static double sumCodUnidadFend(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD_FEND");
    }
    public boolean isNullCodUnidadFend() {
        return codUnidadFendNull;
    }
    /**
     * Returns "" for null or the text "null"; isNullDesUnidadFend gives the real state.
     */
    public String getDesUnidadFend() {
        if(desUnidadFend == null)
            return "";
        else if(desUnidadFend.equals("null"))
            return "";
        else
            return desUnidadFend;
    }
    public void setDesUnidadFend(String _desUnidadFend) {
        this.desUnidadFend = _desUnidadFend;
        desUnidadFendModified = true;
        desUnidadFendNull = (this.desUnidadFend == null);
    }
    public void setNullDesUnidadFend() {
        this.desUnidadFend = null;
        desUnidadFendModified = true;
        desUnidadFendNull = true;
    }
    public boolean isNullDesUnidadFend() {
        return desUnidadFendNull;
    }
    /**
     * Builds the copy through the public setters, so every column in the copy is marked modified
     * and inserting it writes all 17 columns. The copy also takes the source's lock value, so it
     * can update or delete the same row. String values come through their getters, which turn the
     * text "null" into "". FECHA and FECHA_ALTA pass through
     * SQLLanguageHelper.simpleDateWithoutTime again. FEC_HOR_ACT shares the same Date instance as
     * the source.
     */
    public CencmbSegregaciones copy() {
        CencmbSegregaciones newObj = new CencmbSegregaciones();
        if (nSegregacionNull)        
            newObj.setNullNSegregacion();
        else        
            newObj.setNSegregacion(getNSegregacion());
        if (nUsuarioNull)        
            newObj.setNullNUsuario();
        else        
            newObj.setNUsuario(getNUsuario());
        if (fecHorActNull)        
            newObj.setNullFecHorAct();
        else        
            newObj.setFecHorAct(getFecHorAct());
        if (optimistLockNull)        
            newObj.setNullOptimistLock();
        else        
            newObj.setOptimistLock(getOptimistLock());
        if (codCentralNull)        
            newObj.setNullCodCentral();
        else        
            newObj.setCodCentral(getCodCentral());
        if (nUnidadSuminNull)        
            newObj.setNullNUnidadSumin();
        else        
            newObj.setNUnidadSumin(getNUnidadSumin());
        if (nConceptosMarcoNull)        
            newObj.setNullNConceptosMarco();
        else        
            newObj.setNConceptosMarco(getNConceptosMarco());
        // getCodigo is used here, so a source holding the text "null" with its null flag clear
        // gives a copy holding "" with its null flag clear.
        if (codigoNull)        
            newObj.setNullCodigo();
        else        
            newObj.setCodigo(getCodigo());
        if (fechaNull)        
            newObj.setNullFecha();
        else        
            newObj.setFecha(getFecha());
        if (fechaAltaNull)        
            newObj.setNullFechaAlta();
        else        
            newObj.setFechaAlta(getFechaAlta());
        if (codEstadoNull)        
            newObj.setNullCodEstado();
        else        
            newObj.setCodEstado(getCodEstado());
        if (gasContratoCfeNull)        
            newObj.setNullGasContratoCfe();
        else        
            newObj.setGasContratoCfe(getGasContratoCfe());
        if (codUnidadCfeNull)        
            newObj.setNullCodUnidadCfe();
        else        
            newObj.setCodUnidadCfe(getCodUnidadCfe());
        if (desUnidadCfeNull)        
            newObj.setNullDesUnidadCfe();
        else        
            newObj.setDesUnidadCfe(getDesUnidadCfe());
        if (gasContratoFendNull)        
            newObj.setNullGasContratoFend();
        else        
            newObj.setGasContratoFend(getGasContratoFend());
        if (codUnidadFendNull)        
            newObj.setNullCodUnidadFend();
        else        
            newObj.setCodUnidadFend(getCodUnidadFend());
        if (desUnidadFendNull)        
            newObj.setNullDesUnidadFend();
        else        
            newObj.setDesUnidadFend(getDesUnidadFend());
        
        return newObj;
    }
    /**
     * Marks every column clean. loadResultSet, insert, insertAll and a successful update call
     * this, so a later update sends only the columns set after that point.
     */
    protected void resetModifiedFlags() {
        nSegregacionModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        codCentralModified = false;
        nUnidadSuminModified = false;
        nConceptosMarcoModified = false;
        codigoModified = false;
        fechaModified = false;
        fechaAltaModified = false;
        codEstadoModified = false;
        gasContratoCfeModified = false;
        codUnidadCfeModified = false;
        desUnidadCfeModified = false;
        gasContratoFendModified = false;
        codUnidadFendModified = false;
        desUnidadFendModified = false;
    }

    /**
     * Marks every column dirty. delete calls this so that the same object, passed to insert
     * afterwards, writes every value it holds.
     */
    protected void setModifiedFlags() {
        nSegregacionModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        codCentralModified = true;
        nUnidadSuminModified = true;
        nConceptosMarcoModified = true;
        codigoModified = true;
        fechaModified = true;
        fechaAltaModified = true;
        codEstadoModified = true;
        gasContratoCfeModified = true;
        codUnidadCfeModified = true;
        desUnidadCfeModified = true;
        gasContratoFendModified = true;
        codUnidadFendModified = true;
        desUnidadFendModified = true;
    }
    /**
     * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, binds them in the
     * same order and writes lock 1. It returns true once executeUpdate completes; any failure
     * comes out as an SQLException instead.
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps = null;
        // These sizes are initial capacity hints only; StringBuffer grows past them as needed.
        StringBuffer strColumns = new StringBuffer(261);
        StringBuffer strValues = new StringBuffer(17 * 3);
        // cFirstTime is the separator written before each entry: a space before the first and a
        // comma before every later one, so neither list starts or ends with a stray comma.
        char cFirstTime = ' ';
        int iIndex = 1;        
        // Stamps FEC_HOR_ACT with the current time unless the caller already set it, even to null.
        // Because setFecHorAct raises the modified flag, FEC_HOR_ACT is always in the list. That
        // means cFirstTime is already a comma by the time OPTIMIST_LOCK is appended.
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));
        // Example: on a fresh object where only setNUsuario and setCodigo were called, the lists
        // end as ' "N_USUARIO","FEC_HOR_ACT","CODIGO","OPTIMIST_LOCK"' and ' ?,?,?,?'.
        if(nSegregacionModified) { 
            strColumns.append(cFirstTime);
            // Column names are wrapped in double quotes here, making them quoted identifiers that
            // must match the table's upper-case names exactly. SQL_INSERT_ALL and update write the
            // same names unquoted.
            strColumns.append('\"');
            strColumns.append("N_SEGREGACION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(nUsuarioModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecHorActModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codCentralModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_CENTRAL");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(nUnidadSuminModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_UNIDAD_SUMIN");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(nConceptosMarcoModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_CONCEPTOS_MARCO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codigoModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CODIGO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fechaModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FECHA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fechaAltaModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FECHA_ALTA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codEstadoModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_ESTADO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(gasContratoCfeModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("GAS_CONTRATO_CFE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codUnidadCfeModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_UNIDAD_CFE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(desUnidadCfeModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DES_UNIDAD_CFE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(gasContratoFendModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("GAS_CONTRATO_FEND");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codUnidadFendModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_UNIDAD_FEND");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(desUnidadFendModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DES_UNIDAD_FEND");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally and last, whatever optimistLockModified says,
        // so its placeholder is always the final parameter.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // Capacity hint sized from the two lists; the resulting statement reads INSERT INTO
        // CENCMB_SEGREGACIONES( columns ) VALUES ( values ).
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_SEGREGACIONES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        // Each block below tests the same Modified flag as the list-building block above, in the
        // same order, and advances iIndex only when it binds. In the earlier example, N_USUARIO,
        // FEC_HOR_ACT, CODIGO and the lock take parameters 1, 2, 3 and 4.
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if(nSegregacionModified) {
                if(nSegregacionNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nSegregacion);
                iIndex++;
            }
            if(nUsuarioModified) {
                if(nUsuarioNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);
                iIndex++;
            }
            // Dates are bound as a Timestamp built from getTime, so any time of day held in the
            // Date is sent along. A null date is bound as Types.DATE.
            if(fecHorActModified) {
                if(fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if(codCentralModified) {
                if(codCentralNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codCentral);
                iIndex++;
            }
            if(nUnidadSuminModified) {
                if(nUnidadSuminNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUnidadSumin);
                iIndex++;
            }
            if(nConceptosMarcoModified) {
                if(nConceptosMarcoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nConceptosMarco);
                iIndex++;
            }
            if(codigoModified) {
                if(codigoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codigo);
                iIndex++;
            }
            if(fechaModified) {
                if(fechaNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
                iIndex++;
            }
            if(fechaAltaModified) {
                if(fechaAltaNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fechaAlta.getTime()));
                iIndex++;
            }
            if(codEstadoModified) {
                if(codEstadoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codEstado);
                iIndex++;
            }
            if(gasContratoCfeModified) {
                if(gasContratoCfeNull)
                    ps.setNull(iIndex, Types.DOUBLE);
                else
                    ps.setDouble(iIndex, gasContratoCfe);
                iIndex++;
            }
            if(codUnidadCfeModified) {
                if(codUnidadCfeNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codUnidadCfe);
                iIndex++;
            }
            if(desUnidadCfeModified) {
                if(desUnidadCfeNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, desUnidadCfe);
                iIndex++;
            }
            if(gasContratoFendModified) {
                if(gasContratoFendNull)
                    ps.setNull(iIndex, Types.DOUBLE);
                else
                    ps.setDouble(iIndex, gasContratoFend);
                iIndex++;
            }
            if(codUnidadFendModified) {
                if(codUnidadFendNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codUnidadFend);
                iIndex++;
            }
            if(desUnidadFendModified) {
                if(desUnidadFendNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, desUnidadFend);
                iIndex++;
            }
            // The lock written is always 1, whatever optimistLock held. The field is set to match
            // before executeUpdate runs, so after a failed execute the object already holds 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Flags are cleared only after executeUpdate succeeds. On an exception they stay raised,
        // so a retry sends the same columns.
        resetModifiedFlags();
        return true;
    }
/**
 * Inserts a all the field to the corresponding row in the database. 
 *
 * @param _connection Connection which will be used
 * @throws java.sql.SQLException when a database access exception occurs.
 */
	public boolean insertAll(Connection _connection) throws SQLException {
	    // Unlike insert, this binds every column whatever its Modified flag and doesn't stamp
	    // FEC_HOR_ACT, so an unset timestamp is written as SQL NULL. The lock is again written as
	    // 1.
	    PreparedStatement ps = null;
	    int iIndex = 1;        
	    try {
	        ps = _connection.prepareStatement(SQL_INSERT_ALL);
	    	
			// Parameters follow SQL_INSERT_ALL column by column: the key is 1, N_USUARIO is 2, and
			// so on through DES_UNIDAD_FEND at 16.
			if(nSegregacionNull)
	    		ps.setNull(iIndex, Types.NUMERIC);
	    	else
	    		ps.setLong(iIndex, nSegregacion);
	    	iIndex++;
			if(nUsuarioNull)
	    		ps.setNull(iIndex, Types.NUMERIC);
	    	else
	    		ps.setLong(iIndex, nUsuario);
	    	iIndex++;
			if(fecHorActNull)
	    		ps.setNull(iIndex, Types.DATE);
	    	else
	    		ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
	    	iIndex++;
			if(codCentralNull)
	    		ps.setNull(iIndex, Types.NUMERIC);
	    	else
	    		ps.setLong(iIndex, codCentral);
	    	iIndex++;
			if(nUnidadSuminNull)
	    		ps.setNull(iIndex, Types.NUMERIC);
	    	else
	    		ps.setLong(iIndex, nUnidadSumin);
	    	iIndex++;
			if(nConceptosMarcoNull)
	    		ps.setNull(iIndex, Types.NUMERIC);
	    	else
	    		ps.setLong(iIndex, nConceptosMarco);
	    	iIndex++;
			if(codigoNull)
	    		ps.setNull(iIndex, Types.VARCHAR);
	    	else
	    		ps.setString(iIndex, codigo);
	    	iIndex++;
			if(fechaNull)
	    		ps.setNull(iIndex, Types.DATE);
	    	else
	    		ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
	    	iIndex++;
			if(fechaAltaNull)
	    		ps.setNull(iIndex, Types.DATE);
	    	else
	    		ps.setTimestamp(iIndex, new Timestamp(fechaAlta.getTime()));
	    	iIndex++;
			if(codEstadoNull)
	    		ps.setNull(iIndex, Types.VARCHAR);
	    	else
	    		ps.setString(iIndex, codEstado);
	    	iIndex++;
			if(gasContratoCfeNull)
	    		ps.setNull(iIndex, Types.DOUBLE);
	    	else
	    		ps.setDouble(iIndex, gasContratoCfe);
	    	iIndex++;
			if(codUnidadCfeNull)
	    		ps.setNull(iIndex, Types.NUMERIC);
	    	else
	    		ps.setLong(iIndex, codUnidadCfe);
	    	iIndex++;
			if(desUnidadCfeNull)
	    		ps.setNull(iIndex, Types.VARCHAR);
	    	else
	    		ps.setString(iIndex, desUnidadCfe);
	    	iIndex++;
			if(gasContratoFendNull)
	    		ps.setNull(iIndex, Types.DOUBLE);
	    	else
	    		ps.setDouble(iIndex, gasContratoFend);
	    	iIndex++;
			if(codUnidadFendNull)
	    		ps.setNull(iIndex, Types.NUMERIC);
	    	else
	    		ps.setLong(iIndex, codUnidadFend);
	    	iIndex++;
			if(desUnidadFendNull)
	    		ps.setNull(iIndex, Types.VARCHAR);
	    	else
	    		ps.setString(iIndex, desUnidadFend);
	    	iIndex++;
	        // Parameter 17, the last placeholder of SQL_INSERT_ALL, receives the starting lock
	        // value.
	        ps.setLong(iIndex, 1);
	        setOptimistLock(1);
	        ps.executeUpdate();
	    } finally {
	        if (ps != null)
	            ps.close();
	    }
	    resetModifiedFlags();
	    return true;
	}
	/**
	 * Writes the modified columns under an optimistic-lock check. The SET list holds the modified
	 * columns plus the next lock value, and the WHERE needs both the key and the lock this object
	 * currently holds. Zero affected rows raises GcgcCorruptedRegisterException: no row has that
	 * key, or another write has moved its lock on since this object read or wrote it.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
	    StringBuffer strSet = new StringBuffer(295);
		StringBuffer strSentence;
	    PreparedStatement psUpdate = null;
	    int iIndex = 1;
	    char cFirstTime = ' ';
	    boolean hasColumnToUpdate = false;
	    // Starts at 1 but is always replaced by the wrap rule before it is bound.
	    long lNextOptimistLock = 1;
	    // As in insert, stamps the time if the caller didn't set it. This makes FEC_HOR_ACT always
	    // modified, so hasColumnToUpdate always ends true and the statement always runs.
	    if (!fecHorActModified)
        	setFecHorAct(new Date(System.currentTimeMillis()));		
        // Example: after read followed by setCodEstado, strSet ends as '
        // FEC_HOR_ACT=?,COD_ESTADO=?,OPTIMIST_LOCK=?'.
        if(nSegregacionModified) {
            strSet.append(cFirstTime); 
            strSet.append("N_SEGREGACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(nUsuarioModified) {
            strSet.append(cFirstTime); 
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecHorActModified) {
            strSet.append(cFirstTime); 
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codCentralModified) {
            strSet.append(cFirstTime); 
            strSet.append("COD_CENTRAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(nUnidadSuminModified) {
            strSet.append(cFirstTime); 
            strSet.append("N_UNIDAD_SUMIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(nConceptosMarcoModified) {
            strSet.append(cFirstTime); 
            strSet.append("N_CONCEPTOS_MARCO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codigoModified) {
            strSet.append(cFirstTime); 
            strSet.append("CODIGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fechaModified) {
            strSet.append(cFirstTime); 
            strSet.append("FECHA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fechaAltaModified) {
            strSet.append(cFirstTime); 
            strSet.append("FECHA_ALTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codEstadoModified) {
            strSet.append(cFirstTime); 
            strSet.append("COD_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(gasContratoCfeModified) {
            strSet.append(cFirstTime); 
            strSet.append("GAS_CONTRATO_CFE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codUnidadCfeModified) {
            strSet.append(cFirstTime); 
            strSet.append("COD_UNIDAD_CFE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(desUnidadCfeModified) {
            strSet.append(cFirstTime); 
            strSet.append("DES_UNIDAD_CFE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(gasContratoFendModified) {
            strSet.append(cFirstTime); 
            strSet.append("GAS_CONTRATO_FEND");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codUnidadFendModified) {
            strSet.append(cFirstTime); 
            strSet.append("COD_UNIDAD_FEND");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(desUnidadFendModified) {
            strSet.append(cFirstTime); 
            strSet.append("DES_UNIDAD_FEND");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock is always the last SET entry. Its parameter comes right after the last modified
        // column and before the two WHERE parameters.
        strSet.append(cFirstTime); 
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

	    if (hasColumnToUpdate) {
	        // Capacity hint; the resulting statement reads UPDATE CENCMB_SEGREGACIONES SET list
	        // WHERE N_SEGREGACION=? AND OPTIMIST_LOCK=?.
	        strSentence = new StringBuffer(74 + strSet.length());
	        strSentence.append("UPDATE CENCMB_SEGREGACIONES SET ");
	        strSentence.append(strSet);
	        strSentence.append(" WHERE N_SEGREGACION=? AND OPTIMIST_LOCK=?");

            try {
	            psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binds in the same order and under the same flags used to build strSet, so each
                // placeholder gets its own column's value.
                if(nSegregacionModified) {
                    if(nSegregacionNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nSegregacion);
                    iIndex++;
                }
                if(nUsuarioModified) {
                    if(nUsuarioNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuario);
                    iIndex++;
                }
                if(fecHorActModified) {
                    if(fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if(codCentralModified) {
                    if(codCentralNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codCentral);
                    iIndex++;
                }
                if(nUnidadSuminModified) {
                    if(nUnidadSuminNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUnidadSumin);
                    iIndex++;
                }
                if(nConceptosMarcoModified) {
                    if(nConceptosMarcoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nConceptosMarco);
                    iIndex++;
                }
                if(codigoModified) {
                    if(codigoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codigo);
                    iIndex++;
                }
                if(fechaModified) {
                    if(fechaNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
                    iIndex++;
                }
                if(fechaAltaModified) {
                    if(fechaAltaNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fechaAlta.getTime()));
                    iIndex++;
                }
                if(codEstadoModified) {
                    if(codEstadoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codEstado);
                    iIndex++;
                }
                if(gasContratoCfeModified) {
                    if(gasContratoCfeNull)
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, gasContratoCfe);
                    iIndex++;
                }
                if(codUnidadCfeModified) {
                    if(codUnidadCfeNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codUnidadCfe);
                    iIndex++;
                }
                if(desUnidadCfeModified) {
                    if(desUnidadCfeNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desUnidadCfe);
                    iIndex++;
                }
                if(gasContratoFendModified) {
                    if(gasContratoFendNull)
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, gasContratoFend);
                    iIndex++;
                }
                if(codUnidadFendModified) {
                    if(codUnidadFendNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codUnidadFend);
                    iIndex++;
                }
                if(desUnidadFendModified) {
                    if(desUnidadFendNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desUnidadFend);
                    iIndex++;
                }
                // the lock counter wraps back to 1 after 99
                if (optimistLock < 99L) {
				    lNextOptimistLock = optimistLock + 1;
				} else {
				    lNextOptimistLock = 1;
				}
				// Example: a row read with lock 5 gives SET ... OPTIMIST_LOCK=6 WHERE
				// N_SEGREGACION=key AND OPTIMIST_LOCK=5, and lock 99 gives 1. The WHERE binds the
				// raw key and lock fields without checking their null flags, so a null key binds
				// as 0.
				psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;
				psUpdate.setLong(iIndex, nSegregacion); iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
	            // When this throws, neither the flags nor the lock change, so the object still
	            // holds the old lock. FEC_HOR_ACT keeps the time stamped above.
	            if (psUpdate.executeUpdate() == 0) {
	                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SEGREGACIONES");
	            }
	        } finally {
	            if (psUpdate != null)
	                psUpdate.close();
	        }
	        // Only after success does the object take the new lock, so its next update or delete
	        // matches the row it just wrote.
	        setOptimistLock(lNextOptimistLock);
	        resetModifiedFlags();
	    }
        return true;    
    }
    /**
     * Deletes by the held key and lock. Zero affected rows raises GcgcCorruptedRegisterException,
     * meaning the row is gone or its lock moved since this object last read or wrote it.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
    	PreparedStatement ps = null;
    	int iIndex = 1;  
    	try {
    		ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nSegregacion); iIndex++;
    		ps.setLong(iIndex, optimistLock);
    		if (ps.executeUpdate() == 0) {
    		    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SEGREGACIONES");            
    		}
    	} finally {
    		if(ps != null)
    			ps.close();    		
    	}
    	// Marks every column modified, so the object can go straight to insert to recreate the row
    	// with all the values it still holds.
    	setModifiedFlags();
    	return true;
    }
    /**
     * Returns a new object loaded from the row with that key, or null when no row matches. Closing
     * ps at the end also closes its ResultSet under JDBC rules.
     */
    public static CencmbSegregaciones read(Connection _connection, long _nSegregacion) throws java.sql.SQLException {
        CencmbSegregaciones refCencmbSegregaciones = new CencmbSegregaciones();
        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nSegregacion); iIndex++;
            
		rs = ps.executeQuery();
		// Advances only once, so only the first matching row is loaded.
		if(rs.next())
		    refCencmbSegregaciones.loadResultSet(rs);
		else
		    refCencmbSegregaciones = null;
        ps.close();
        return refCencmbSegregaciones;
    }
    /**
     * Copies the row the cursor is on, reading each column by name and taking its null flag from
     * wasNull straight after the read. It then clears the Modified flags so the loaded object
     * counts as unchanged. The cursor must already sit on a row; this method doesn't move it.
     */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
    	// wasNull reports on the most recent getter call, so each wasNull must stay directly after
    	// its own column read. Another read between them would give that column the wrong null
    	// flag.
    	this.nSegregacion = _rs.getLong("N_SEGREGACION");
        this.nSegregacionNull = _rs.wasNull();
        this.nUsuario = _rs.getLong("N_USUARIO");
        this.nUsuarioNull = _rs.wasNull();
        // Date columns are read twice, once to test for null and once to copy into a new
        // java.sql.Date, so the object never keeps the driver's instance. wasNull then reflects
        // the second read.
        if (_rs.getDate("FEC_HOR_ACT") != null)
        	this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
        	this.fecHorAct = null;
        this.fecHorActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.codCentral = _rs.getLong("COD_CENTRAL");
        this.codCentralNull = _rs.wasNull();
        this.nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
        this.nUnidadSuminNull = _rs.wasNull();
        this.nConceptosMarco = _rs.getLong("N_CONCEPTOS_MARCO");
        this.nConceptosMarcoNull = _rs.wasNull();
        // Strings are stored exactly as returned, including null; the getters map null and the
        // text "null" to "".
        this.codigo = _rs.getString("CODIGO");
        this.codigoNull = _rs.wasNull();
        if (_rs.getDate("FECHA") != null)
        	this.fecha = new Date(_rs.getDate("FECHA").getTime());
        else
        	this.fecha = null;
        this.fechaNull = _rs.wasNull();
        if (_rs.getDate("FECHA_ALTA") != null)
        	this.fechaAlta = new Date(_rs.getDate("FECHA_ALTA").getTime());
        else
        	this.fechaAlta = null;
        this.fechaAltaNull = _rs.wasNull();
        this.codEstado = _rs.getString("COD_ESTADO");
        this.codEstadoNull = _rs.wasNull();
        this.gasContratoCfe = _rs.getDouble("GAS_CONTRATO_CFE");
        this.gasContratoCfeNull = _rs.wasNull();
        this.codUnidadCfe = _rs.getLong("COD_UNIDAD_CFE");
        this.codUnidadCfeNull = _rs.wasNull();
        this.desUnidadCfe = _rs.getString("DES_UNIDAD_CFE");
        this.desUnidadCfeNull = _rs.wasNull();
        this.gasContratoFend = _rs.getDouble("GAS_CONTRATO_FEND");
        this.gasContratoFendNull = _rs.wasNull();
        this.codUnidadFend = _rs.getLong("COD_UNIDAD_FEND");
        this.codUnidadFendNull = _rs.wasNull();
        this.desUnidadFend = _rs.getString("DES_UNIDAD_FEND");
        this.desUnidadFendNull = _rs.wasNull();

        resetModifiedFlags();
    }
    /**
     * Runs SELECT * with the optional WHERE and ORDER BY text appended verbatim, and returns every
     * matching row as a loaded object in a Vector, empty when nothing matches. A null or blank
     * argument leaves that clause out. Example: _where "COD_ESTADO='A'" with _sort "FECHA" gives
     * 'SELECT * FROM CENCMB_SEGREGACIONES WHERE COD_ESTADO='A'  ORDER BY FECHA '.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENCMB_SEGREGACIONES ";
        if (_where != null && _where.trim().length() > 0)
        	query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
        	query += " ORDER BY " + _sort + " ";
        // A plain Statement is used because the clause text is already part of the query string,
        // with no parameters to bind.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbSegregacioneses = new Vector();
        // Loads the whole result into memory before returning; searchIterator builds the same
        // query but hands rows out one at a time.
        while (ls_rs.next()) {                                                                   
			CencmbSegregaciones myCencmbSegregaciones = new CencmbSegregaciones();
            myCencmbSegregaciones.loadResultSet(ls_rs);
            myCencmbSegregacioneses.addElement(myCencmbSegregaciones);
		}
        ls_rs.close();
        myStatement.close();
        return myCencmbSegregacioneses;
    }       
    /**
     * Runs the same query as search but returns an iterator over the still-open ResultSet. The
     * Statement stays open until the caller calls close on the iterator, which closes both.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENCMB_SEGREGACIONES ";
        if (_where != null && _where.trim().length() > 0)
        	query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
        	query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
    	ISQLIterator itCencmbSegregacioneses = new SQLIterator(ls_rs);
        return itCencmbSegregacioneses;
    }
    /**
     * COUNT(*) always yields exactly one row, so next() is called without checking its result; no
     * matches gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SEGREGACIONES ";
        if (_where != null && _where.trim().length() > 0)
        	query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }	
    /**
     * Sums one column over the matching rows. SUM over no rows is SQL NULL, and getDouble maps
     * that to 0.0, so an empty match returns 0.0 just like a true zero total.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        // The column name is placed in the SQL as text, not bound as a parameter. The public sum
        // wrappers pass fixed column names.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SEGREGACIONES ";
        if (_where != null && _where.trim().length() > 0)
        	query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    
    /**
     * Applies the aggregate named by _function to one column and returns its single value, or null
     * when the result has no row or the aggregate is SQL NULL, as MAX is over no matching rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SEGREGACIONES ";
        if (_where != null && _where.trim().length() > 0)
        	query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
        	obj_result = ls_rs.getObject("CALCULATION");
			// If the driver returns BigDecimal, the value becomes a Double, so 12.5 stays 12.5 as
			// a Double. A Timestamp becomes a java.sql.Date with the same millisecond value. Any
			// other type is returned as the driver gave it.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    
    /** Gets the MAX/Greatest value for the specified column.
     * @param _connection Connection which will be used
     * @param _where the where clause of the query.
     * @param _columnName The name of the Column.
     * @return The <b>MAX</b> value found in the database.
     * @throws SQLException if a database problem occurs.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        // Passes "MAX" to functionByCriteria, so the result is null when no row matches and is
        // otherwise a Double, a Date or the driver's own type.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    /** Gets the MIN/minor value for the specified column.
     * @param _connection Connection which will be used
     * @param _where the where clause of the query.
     * @param _columnName The name of the Column.
     * @return The <b>MIN</b> value found in the database.
     * @throws SQLException if a database problem occurs.
     */ 
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        // Passes "MIN" to functionByCriteria, with the same null and type conversions as
        // maxByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
 
	/**
	 * Asks the default sequence generator for the next value of CENCMB_SEQ_SEGREGACIONES, passing
	 * this class's name and the caller's connection. The value is stored through setNSegregacion,
	 * so the key is marked modified and goes into the next insert.
	 */
	public void newId(Connection _connection) throws SQLException {
	    setNSegregacion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_SEGREGACIONES", getClass().getName(), _connection));
	}
	
	/**
	 * Borrows a connection from Pool for the sequence call and hands it back in finally, even when
	 * the call throws. The connection is returned with freeConnection, not closed.
	 */
	public void newId() throws SQLException {
	    Pool refPool = Pool.getInstance();
	    Connection conn = null;
	    try {
	    	conn = refPool.getConnection();
	    	newId(conn);
	    } finally {
	        if (conn != null)
	        	refPool.freeConnection(conn);
	    }       
	}
	/**
	 * Walks a ResultSet one row ahead: ne records whether the cursor sits on a row not yet
	 * returned. The constructor moves to the first row, so an empty result reports hasNext false
	 * straight away.
	 */
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * The result set this iterator reads from and closes. It comes from searchIterator, which
		 * keeps no other handle on it.
		 */
		ResultSet rs;
		/**
		 * True while the cursor is on a row that next has not yet returned; each rs.next call
		 * updates it.
		 */
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
		}
		
		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}
		
		/**
		 * Loads the current row, then advances. With two rows: the constructor lands on row 1 with
		 * ne true; the first call returns row 1 and moves to row 2; the second returns row 2 and
		 * sets ne false; a third call throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CencmbSegregaciones myCencmbSegregaciones = new CencmbSegregaciones();
				myCencmbSegregaciones.loadResultSet(rs);
				ne = rs.next();
				return myCencmbSegregaciones;
			} else
				throw new NoSuchElementException();
		}
		
		/**
		 * Closes the Statement obtained from the result set, then the result set itself. Callers
		 * must call this, because searchIterator leaves both open.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
