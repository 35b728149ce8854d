/*
 * Maps one row of table CENMAN_REPUESTO to a Java object and moves it to and from the database
 * over JDBC. Each column has three fields: a value, a null flag and a modified flag. Setters raise
 * the modified flag. loadResultSet fills values from a row and clears the modified flags. insert
 * and update write only the modified columns. An OPTIMIST_LOCK counter is set to 1 on insert,
 * advanced on each update and matched in the WHERE of update and delete, so a write against a row
 * changed since it was read throws GcgcCorruptedRegisterException. Static helpers read by key,
 * search with caller SQL text, count, sum, take a max or min, and draw new keys from a sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
 * Instance state is the per-column triple of value, null flag and modified flag. A fresh instance
 * has every column null and unmodified, so insert on it names only OPTIMIST_LOCK, and update on it
 * does nothing.
 */
public class CenmanRepuesto {
	/**
	 * Key used in the WHERE of update, delete and read. As a primitive it holds 0 while null, so
	 * idRptoNull is what tells a null key from a real 0.
	 */
	private long idRpto;
	/**
	 * When true, insert, insertAll and update bind SQL NULL for the column whatever the value
	 * field holds. Every null flag starts true.
	 */
	private boolean idRptoNull = true;
	/**
	 * Modified flags decide which columns insert and update put in their SQL. They are cleared
	 * after a successful insert, insertAll, update or load, and all raised after delete.
	 */
	private boolean idRptoModified = false;

	/**
	 * setCreateDate stores the value after SQLLanguageHelper.simpleDateWithoutTime, while
	 * setCreateDateExtended stores it as given. Writes bind it as a Timestamp built from its
	 * milliseconds.
	 */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	/**
	 * Version counter for optimistic locking. Insert sets it to 1, and each update moves it
	 * through 1 to 99 and back to 1. Update and delete succeed only while the stored row still
	 * carries this value.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String codRpto;
	private boolean codRptoNull = true;
	private boolean codRptoModified = false;

	private String desRpto;
	private boolean desRptoNull = true;
	private boolean desRptoModified = false;

	private String codRptoAlt;
	private boolean codRptoAltNull = true;
	private boolean codRptoAltModified = false;

	private String desRptoAlt;
	private boolean desRptoAltNull = true;
	private boolean desRptoAltModified = false;

	private String codFamilia;
	private boolean codFamiliaNull = true;
	private boolean codFamiliaModified = false;

	private String codSubfamilia;
	private boolean codSubfamiliaNull = true;
	private boolean codSubfamiliaModified = false;

	private String codClase;
	private boolean codClaseNull = true;
	private boolean codClaseModified = false;

	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;

	private String uMedida;
	private boolean uMedidaNull = true;
	private boolean uMedidaModified = false;

	private String organizacion;
	private boolean organizacionNull = true;
	private boolean organizacionModified = false;

	private String desLarga;
	private boolean desLargaNull = true;
	private boolean desLargaModified = false;

	private String codUnCompra;
	private boolean codUnCompraNull = true;
	private boolean codUnCompraModified = false;

	private String relUnidades;
	private boolean relUnidadesNull = true;
	private boolean relUnidadesModified = false;

	/**
	 * Written as NUMERIC 1 or 0 and read back with getBoolean. While null, the field holds false.
	 */
	private boolean almacenable;
	private boolean almacenableNull = true;
	private boolean almacenableModified = false;

	private String codBarras;
	private boolean codBarrasNull = true;
	private boolean codBarrasModified = false;

	private String codMaterial;
	private boolean codMaterialNull = true;
	private boolean codMaterialModified = false;

	/**
	 * Same 1 or 0 storage and getBoolean read-back as almacenable.
	 */
	private boolean flagUsado;
	private boolean flagUsadoNull = true;
	private boolean flagUsadoModified = false;

	/**
	 * Set through setFechaInspeccion, the value passes through
	 * SQLLanguageHelper.simpleDateWithoutTime; the Extended setter keeps it as given. Either way
	 * it is bound as a Timestamp on write.
	 */
	private Date fechaInspeccion;
	private boolean fechaInspeccionNull = true;
	private boolean fechaInspeccionModified = false;

	private String codRevisor;
	private boolean codRevisorNull = true;
	private boolean codRevisorModified = false;

	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;

	private String revisor;
	private boolean revisorNull = true;
	private boolean revisorModified = false;

	/**
	 * Fixed 27-column statement used only by insertAll. Its column order must match the binding
	 * order there, which puts OPTIMIST_LOCK last even though it is the sixth field of the class.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_REPUESTO(ID_RPTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_RPTO,DES_RPTO,COD_RPTO_ALT,DES_RPTO_ALT,COD_FAMILIA,COD_SUBFAMILIA,COD_CLASE,COD_ESTADO,U_MEDIDA,ORGANIZACION,DES_LARGA,COD_UN_COMPRA,REL_UNIDADES,ALMACENABLE,COD_BARRAS,COD_MATERIAL,FLAG_USADO,FECHA_INSPECCION,COD_REVISOR,OBSERVACIONES,REVISOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Both key and lock must match, so an object holding an outdated lock value deletes nothing,
	 * and delete then throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_REPUESTO WHERE ID_RPTO=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read with the key as its single parameter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_REPUESTO WHERE ID_RPTO=?";

	public long getIdRpto() {
		return idRpto;
	}

	/**
	 * Marks ID_RPTO modified, so the next insert or update includes the column. newId sets the key
	 * through this method.
	 */
	public void setIdRpto(long _idRpto) {
		this.idRpto = _idRpto;
		idRptoModified = true;
		idRptoNull = false;
	}

	/**
	 * Stores 0 and flags the key null. Insert then binds NULL for ID_RPTO, while update and delete
	 * bind the field itself, here 0, in their WHERE clauses.
	 */
	public void setNullIdRpto() {
		this.idRpto = 0;
		this.idRptoModified = true;
		this.idRptoNull = true;
	}

	/**
	 * Delegates to sumByCriteria with the column name. Per-column sum helpers exist only for the
	 * two long and two boolean columns.
	 */
	public static double sumIdRpto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_RPTO");
	}

	/**
	 * The only way to tell a null key from a stored key of 0, since getIdRpto returns 0 in both
	 * cases.
	 */
	public boolean isNullIdRpto() {
		return idRptoNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * The null flag is taken from the value after SQLLanguageHelper.simpleDateWithoutTime, not
	 * from the argument itself.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		this.createDateNull = (createDate==null);
	}

	/**
	 * Stores the date exactly as given, without the helper that setCreateDate applies.
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		createDateModified = true;
		this.createDateNull = (createDate==null);
	}

	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Unlike setCreateDate, stores the value as given. setUpdateDateExtended below has the same
	 * body.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = _updateDate;
		updateDateModified = true;
		this.updateDateNull = (updateDate==null);
	}

	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		updateDateModified = true;
		this.updateDateNull = (updateDate==null);
	}

	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Returns the empty string both for a real null and for the four-letter text "null". Callers
	 * that must tell a NULL column apart use isNullUpdateUser. Every String getter in the class
	 * follows this pattern.
	 */
	public String getUpdateUser() {
		if (this.updateUser==null)
			return "";
		if (this.updateUser.equals("null"))
			return "";
		return this.updateUser;
	}

	/**
	 * Passing null ends in the same state as setNullUpdateUser: the column is marked modified and
	 * null, so the next write sends NULL.
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		updateUserModified = true;
		this.updateUserNull = (updateUser==null);
	}

	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public String getUpdateProgram() {
		if (this.updateProgram==null)
			return "";
		if (this.updateProgram.equals("null"))
			return "";
		return this.updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		this.updateProgramNull = (updateProgram==null);
	}

	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * Returns 0 before any load or insert. That value would match no row written by insert, which
	 * starts the counter at 1.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Raises the modified flag, but insert and update handle OPTIMIST_LOCK themselves regardless
	 * of that flag. What matters is the value, which update and delete compare against the stored
	 * row.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Delegates to sumByCriteria. Over rows written by this class the lock values lie between 1
	 * and 99.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public String getCodRpto() {
		if (this.codRpto==null)
			return "";
		if (this.codRpto.equals("null"))
			return "";
		return this.codRpto;
	}

	public void setCodRpto(String _codRpto) {
		this.codRpto = _codRpto;
		codRptoModified = true;
		this.codRptoNull = (codRpto==null);
	}

	public void setNullCodRpto() {
		this.codRpto = null;
		this.codRptoModified = true;
		this.codRptoNull = true;
	}

	public boolean isNullCodRpto() {
		return codRptoNull;
	}

	public String getDesRpto() {
		if (this.desRpto==null)
			return "";
		if (this.desRpto.equals("null"))
			return "";
		return this.desRpto;
	}

	public void setDesRpto(String _desRpto) {
		this.desRpto = _desRpto;
		desRptoModified = true;
		this.desRptoNull = (desRpto==null);
	}

	public void setNullDesRpto() {
		this.desRpto = null;
		this.desRptoModified = true;
		this.desRptoNull = true;
	}

	public boolean isNullDesRpto() {
		return desRptoNull;
	}

	public String getCodRptoAlt() {
		if (this.codRptoAlt==null)
			return "";
		if (this.codRptoAlt.equals("null"))
			return "";
		return this.codRptoAlt;
	}

	public void setCodRptoAlt(String _codRptoAlt) {
		this.codRptoAlt = _codRptoAlt;
		codRptoAltModified = true;
		this.codRptoAltNull = (codRptoAlt==null);
	}

	public void setNullCodRptoAlt() {
		this.codRptoAlt = null;
		this.codRptoAltModified = true;
		this.codRptoAltNull = true;
	}

	public boolean isNullCodRptoAlt() {
		return codRptoAltNull;
	}

	public String getDesRptoAlt() {
		if (this.desRptoAlt==null)
			return "";
		if (this.desRptoAlt.equals("null"))
			return "";
		return this.desRptoAlt;
	}

	public void setDesRptoAlt(String _desRptoAlt) {
		this.desRptoAlt = _desRptoAlt;
		desRptoAltModified = true;
		this.desRptoAltNull = (desRptoAlt==null);
	}

	public void setNullDesRptoAlt() {
		this.desRptoAlt = null;
		this.desRptoAltModified = true;
		this.desRptoAltNull = true;
	}

	public boolean isNullDesRptoAlt() {
		return desRptoAltNull;
	}

	public String getCodFamilia() {
		if (this.codFamilia==null)
			return "";
		if (this.codFamilia.equals("null"))
			return "";
		return this.codFamilia;
	}

	public void setCodFamilia(String _codFamilia) {
		this.codFamilia = _codFamilia;
		codFamiliaModified = true;
		this.codFamiliaNull = (codFamilia==null);
	}

	public void setNullCodFamilia() {
		this.codFamilia = null;
		this.codFamiliaModified = true;
		this.codFamiliaNull = true;
	}

	public boolean isNullCodFamilia() {
		return codFamiliaNull;
	}

	public String getCodSubfamilia() {
		if (this.codSubfamilia==null)
			return "";
		if (this.codSubfamilia.equals("null"))
			return "";
		return this.codSubfamilia;
	}

	public void setCodSubfamilia(String _codSubfamilia) {
		this.codSubfamilia = _codSubfamilia;
		codSubfamiliaModified = true;
		this.codSubfamiliaNull = (codSubfamilia==null);
	}

	public void setNullCodSubfamilia() {
		this.codSubfamilia = null;
		this.codSubfamiliaModified = true;
		this.codSubfamiliaNull = true;
	}

	public boolean isNullCodSubfamilia() {
		return codSubfamiliaNull;
	}

	public String getCodClase() {
		if (this.codClase==null)
			return "";
		if (this.codClase.equals("null"))
			return "";
		return this.codClase;
	}

	public void setCodClase(String _codClase) {
		this.codClase = _codClase;
		codClaseModified = true;
		this.codClaseNull = (codClase==null);
	}

	public void setNullCodClase() {
		this.codClase = null;
		this.codClaseModified = true;
		this.codClaseNull = true;
	}

	public boolean isNullCodClase() {
		return codClaseNull;
	}

	public String getCodEstado() {
		if (this.codEstado==null)
			return "";
		if (this.codEstado.equals("null"))
			return "";
		return this.codEstado;
	}

	public void setCodEstado(String _codEstado) {
		this.codEstado = _codEstado;
		codEstadoModified = true;
		this.codEstadoNull = (codEstado==null);
	}

	public void setNullCodEstado() {
		this.codEstado = null;
		this.codEstadoModified = true;
		this.codEstadoNull = true;
	}

	public boolean isNullCodEstado() {
		return codEstadoNull;
	}

	public String getUMedida() {
		if (this.uMedida==null)
			return "";
		if (this.uMedida.equals("null"))
			return "";
		return this.uMedida;
	}

	public void setUMedida(String _uMedida) {
		this.uMedida = _uMedida;
		uMedidaModified = true;
		this.uMedidaNull = (uMedida==null);
	}

	public void setNullUMedida() {
		this.uMedida = null;
		this.uMedidaModified = true;
		this.uMedidaNull = true;
	}

	public boolean isNullUMedida() {
		return uMedidaNull;
	}

	public String getOrganizacion() {
		if (this.organizacion==null)
			return "";
		if (this.organizacion.equals("null"))
			return "";
		return this.organizacion;
	}

	public void setOrganizacion(String _organizacion) {
		this.organizacion = _organizacion;
		organizacionModified = true;
		this.organizacionNull = (organizacion==null);
	}

	public void setNullOrganizacion() {
		this.organizacion = null;
		this.organizacionModified = true;
		this.organizacionNull = true;
	}

	public boolean isNullOrganizacion() {
		return organizacionNull;
	}

	public String getDesLarga() {
		if (this.desLarga==null)
			return "";
		if (this.desLarga.equals("null"))
			return "";
		return this.desLarga;
	}

	public void setDesLarga(String _desLarga) {
		this.desLarga = _desLarga;
		desLargaModified = true;
		this.desLargaNull = (desLarga==null);
	}

	public void setNullDesLarga() {
		this.desLarga = null;
		this.desLargaModified = true;
		this.desLargaNull = true;
	}

	public boolean isNullDesLarga() {
		return desLargaNull;
	}

	public String getCodUnCompra() {
		if (this.codUnCompra==null)
			return "";
		if (this.codUnCompra.equals("null"))
			return "";
		return this.codUnCompra;
	}

	public void setCodUnCompra(String _codUnCompra) {
		this.codUnCompra = _codUnCompra;
		codUnCompraModified = true;
		this.codUnCompraNull = (codUnCompra==null);
	}

	public void setNullCodUnCompra() {
		this.codUnCompra = null;
		this.codUnCompraModified = true;
		this.codUnCompraNull = true;
	}

	public boolean isNullCodUnCompra() {
		return codUnCompraNull;
	}

	public String getRelUnidades() {
		if (this.relUnidades==null)
			return "";
		if (this.relUnidades.equals("null"))
			return "";
		return this.relUnidades;
	}

	public void setRelUnidades(String _relUnidades) {
		this.relUnidades = _relUnidades;
		relUnidadesModified = true;
		this.relUnidadesNull = (relUnidades==null);
	}

	public void setNullRelUnidades() {
		this.relUnidades = null;
		this.relUnidadesModified = true;
		this.relUnidadesNull = true;
	}

	public boolean isNullRelUnidades() {
		return relUnidadesNull;
	}

	/**
	 * Returns false when the column is null; use isNullAlmacenable to tell the two apart.
	 */
	public boolean getAlmacenable() {
		return almacenable;
	}

	public void setAlmacenable(boolean _almacenable) {
		this.almacenable = _almacenable;
		almacenableModified = true;
		almacenableNull = false;
	}

	public void setNullAlmacenable() {
		this.almacenable = false;
		this.almacenableModified = true;
		this.almacenableNull = true;
	}

	/**
	 * Because writes store 1 or 0, over rows written by this class the sum counts flagged rows.
	 * For example, values 1, 0 and 1 give 2.0.
	 */
	public static double sumAlmacenable(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ALMACENABLE");
	}

	public boolean isNullAlmacenable() {
		return almacenableNull;
	}

	public String getCodBarras() {
		if (this.codBarras==null)
			return "";
		if (this.codBarras.equals("null"))
			return "";
		return this.codBarras;
	}

	public void setCodBarras(String _codBarras) {
		this.codBarras = _codBarras;
		codBarrasModified = true;
		this.codBarrasNull = (codBarras==null);
	}

	public void setNullCodBarras() {
		this.codBarras = null;
		this.codBarrasModified = true;
		this.codBarrasNull = true;
	}

	public boolean isNullCodBarras() {
		return codBarrasNull;
	}

	public String getCodMaterial() {
		if (this.codMaterial==null)
			return "";
		if (this.codMaterial.equals("null"))
			return "";
		return this.codMaterial;
	}

	public void setCodMaterial(String _codMaterial) {
		this.codMaterial = _codMaterial;
		codMaterialModified = true;
		this.codMaterialNull = (codMaterial==null);
	}

	public void setNullCodMaterial() {
		this.codMaterial = null;
		this.codMaterialModified = true;
		this.codMaterialNull = true;
	}

	public boolean isNullCodMaterial() {
		return codMaterialNull;
	}

	public boolean getFlagUsado() {
		return flagUsado;
	}

	public void setFlagUsado(boolean _flagUsado) {
		this.flagUsado = _flagUsado;
		flagUsadoModified = true;
		flagUsadoNull = false;
	}

	public void setNullFlagUsado() {
		this.flagUsado = false;
		this.flagUsadoModified = true;
		this.flagUsadoNull = true;
	}

	/**
	 * Same counting behaviour as sumAlmacenable, applied to FLAG_USADO.
	 */
	public static double sumFlagUsado(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"FLAG_USADO");
	}

	public boolean isNullFlagUsado() {
		return flagUsadoNull;
	}

	public Date getFechaInspeccion() {
		return fechaInspeccion;
	}

	/**
	 * As with setCreateDate, the null flag follows the helper's result rather than the raw
	 * argument.
	 */
	public void setFechaInspeccion(Date _fechaInspeccion) {
		this.fechaInspeccion = SQLLanguageHelper.simpleDateWithoutTime(_fechaInspeccion);
		fechaInspeccionModified = true;
		this.fechaInspeccionNull = (fechaInspeccion==null);
	}

	public void setFechaInspeccionExtended(Date _fechaInspeccion) {
		this.fechaInspeccion = _fechaInspeccion;
		fechaInspeccionModified = true;
		this.fechaInspeccionNull = (fechaInspeccion==null);
	}

	public void setNullFechaInspeccion() {
		this.fechaInspeccion = null;
		this.fechaInspeccionModified = true;
		this.fechaInspeccionNull = true;
	}

	public boolean isNullFechaInspeccion() {
		return fechaInspeccionNull;
	}

	public String getCodRevisor() {
		if (this.codRevisor==null)
			return "";
		if (this.codRevisor.equals("null"))
			return "";
		return this.codRevisor;
	}

	public void setCodRevisor(String _codRevisor) {
		this.codRevisor = _codRevisor;
		codRevisorModified = true;
		this.codRevisorNull = (codRevisor==null);
	}

	public void setNullCodRevisor() {
		this.codRevisor = null;
		this.codRevisorModified = true;
		this.codRevisorNull = true;
	}

	public boolean isNullCodRevisor() {
		return codRevisorNull;
	}

	public String getObservaciones() {
		if (this.observaciones==null)
			return "";
		if (this.observaciones.equals("null"))
			return "";
		return this.observaciones;
	}

	public void setObservaciones(String _observaciones) {
		this.observaciones = _observaciones;
		observacionesModified = true;
		this.observacionesNull = (observaciones==null);
	}

	public void setNullObservaciones() {
		this.observaciones = null;
		this.observacionesModified = true;
		this.observacionesNull = true;
	}

	public boolean isNullObservaciones() {
		return observacionesNull;
	}

	public String getRevisor() {
		if (this.revisor==null)
			return "";
		if (this.revisor.equals("null"))
			return "";
		return this.revisor;
	}

	public void setRevisor(String _revisor) {
		this.revisor = _revisor;
		revisorModified = true;
		this.revisorNull = (revisor==null);
	}

	public void setNullRevisor() {
		this.revisor = null;
		this.revisorModified = true;
		this.revisorNull = true;
	}

	public boolean isNullRevisor() {
		return revisorNull;
	}

	/**
	 * Builds the copy through the public setters, so every column of the copy is marked modified,
	 * and inserting it writes all data columns. Strings go through their getters, so a stored text
	 * "null" becomes "" in the copy, while a real null stays null through the setNull branch.
	 * Dates go through the non-Extended setters and therefore through their helpers.
	 */
	public CenmanRepuesto copy() {
		CenmanRepuesto newObj = new CenmanRepuesto();
		if (idRptoNull)	{ newObj.setNullIdRpto(); } else { newObj.setIdRpto(getIdRpto()); }
		if (createDateNull)	{ newObj.setNullCreateDate(); } else { newObj.setCreateDate(getCreateDate()); }
		if (updateDateNull)	{ newObj.setNullUpdateDate(); } else { newObj.setUpdateDate(getUpdateDate()); }
		if (updateUserNull)	{ newObj.setNullUpdateUser(); } else { newObj.setUpdateUser(getUpdateUser()); }
		if (updateProgramNull)	{ newObj.setNullUpdateProgram(); } else { newObj.setUpdateProgram(getUpdateProgram()); }
		if (optimistLockNull)	{ newObj.setNullOptimistLock(); } else { newObj.setOptimistLock(getOptimistLock()); }
		if (codRptoNull)	{ newObj.setNullCodRpto(); } else { newObj.setCodRpto(getCodRpto()); }
		if (desRptoNull)	{ newObj.setNullDesRpto(); } else { newObj.setDesRpto(getDesRpto()); }
		if (codRptoAltNull)	{ newObj.setNullCodRptoAlt(); } else { newObj.setCodRptoAlt(getCodRptoAlt()); }
		if (desRptoAltNull)	{ newObj.setNullDesRptoAlt(); } else { newObj.setDesRptoAlt(getDesRptoAlt()); }
		if (codFamiliaNull)	{ newObj.setNullCodFamilia(); } else { newObj.setCodFamilia(getCodFamilia()); }
		if (codSubfamiliaNull)	{ newObj.setNullCodSubfamilia(); } else { newObj.setCodSubfamilia(getCodSubfamilia()); }
		if (codClaseNull)	{ newObj.setNullCodClase(); } else { newObj.setCodClase(getCodClase()); }
		if (codEstadoNull)	{ newObj.setNullCodEstado(); } else { newObj.setCodEstado(getCodEstado()); }
		if (uMedidaNull)	{ newObj.setNullUMedida(); } else { newObj.setUMedida(getUMedida()); }
		if (organizacionNull)	{ newObj.setNullOrganizacion(); } else { newObj.setOrganizacion(getOrganizacion()); }
		if (desLargaNull)	{ newObj.setNullDesLarga(); } else { newObj.setDesLarga(getDesLarga()); }
		if (codUnCompraNull)	{ newObj.setNullCodUnCompra(); } else { newObj.setCodUnCompra(getCodUnCompra()); }
		if (relUnidadesNull)	{ newObj.setNullRelUnidades(); } else { newObj.setRelUnidades(getRelUnidades()); }
		if (almacenableNull)	{ newObj.setNullAlmacenable(); } else { newObj.setAlmacenable(getAlmacenable()); }
		if (codBarrasNull)	{ newObj.setNullCodBarras(); } else { newObj.setCodBarras(getCodBarras()); }
		if (codMaterialNull)	{ newObj.setNullCodMaterial(); } else { newObj.setCodMaterial(getCodMaterial()); }
		if (flagUsadoNull)	{ newObj.setNullFlagUsado(); } else { newObj.setFlagUsado(getFlagUsado()); }
		if (fechaInspeccionNull)	{ newObj.setNullFechaInspeccion(); } else { newObj.setFechaInspeccion(getFechaInspeccion()); }
		if (codRevisorNull)	{ newObj.setNullCodRevisor(); } else { newObj.setCodRevisor(getCodRevisor()); }
		if (observacionesNull)	{ newObj.setNullObservaciones(); } else { newObj.setObservaciones(getObservaciones()); }
		if (revisorNull)	{ newObj.setNullRevisor(); } else { newObj.setRevisor(getRevisor()); }
		return newObj;
	}

	/**
	 * Leaves values and null flags untouched. Clearing only the change markers means the next
	 * update sends just the columns set after this point.
	 */
	protected void resetModifiedFlags() {
		idRptoModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		codRptoModified = false;
		desRptoModified = false;
		codRptoAltModified = false;
		desRptoAltModified = false;
		codFamiliaModified = false;
		codSubfamiliaModified = false;
		codClaseModified = false;
		codEstadoModified = false;
		uMedidaModified = false;
		organizacionModified = false;
		desLargaModified = false;
		codUnCompraModified = false;
		relUnidadesModified = false;
		almacenableModified = false;
		codBarrasModified = false;
		codMaterialModified = false;
		flagUsadoModified = false;
		fechaInspeccionModified = false;
		codRevisorModified = false;
		observacionesModified = false;
		revisorModified = false;
	}

	/**
	 * Called after delete, so that a later insert on the same object writes every column back.
	 * OPTIMIST_LOCK restarts at 1 on that insert.
	 */
	protected void setModifiedFlags() {
		idRptoModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		codRptoModified = true;
		desRptoModified = true;
		codRptoAltModified = true;
		desRptoAltModified = true;
		codFamiliaModified = true;
		codSubfamiliaModified = true;
		codClaseModified = true;
		codEstadoModified = true;
		uMedidaModified = true;
		organizacionModified = true;
		desLargaModified = true;
		codUnCompraModified = true;
		relUnidadesModified = true;
		almacenableModified = true;
		codBarrasModified = true;
		codMaterialModified = true;
		flagUsadoModified = true;
		fechaInspeccionModified = true;
		codRevisorModified = true;
		observacionesModified = true;
		revisorModified = true;
	}

	/**
	 * Builds an INSERT naming only modified columns, each double-quoted, and binds their values in
	 * the same order. OPTIMIST_LOCK is always last and bound to 1. Example: with only idRpto and
	 * codRpto set, the SQL is INSERT INTO CENMAN_REPUESTO( "ID_RPTO","COD_RPTO","OPTIMIST_LOCK")
	 * VALUES ( ?,?,?) with parameters key, code, 1.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// The initial capacities are sizing hints only; StringBuffer grows as needed.
		StringBuffer strColumns = new StringBuffer(376);
		StringBuffer strValues = new StringBuffer(81);
		// The first column is preceded by a space and every later one by a comma, so neither list
		// starts with a comma.
		char cFirstTime = ' ';
		if (idRptoModified) {
			strColumns.append(cFirstTime).append('"').append("ID_RPTO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codRptoModified) {
			strColumns.append(cFirstTime).append('"').append("COD_RPTO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (desRptoModified) {
			strColumns.append(cFirstTime).append('"').append("DES_RPTO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codRptoAltModified) {
			strColumns.append(cFirstTime).append('"').append("COD_RPTO_ALT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (desRptoAltModified) {
			strColumns.append(cFirstTime).append('"').append("DES_RPTO_ALT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codFamiliaModified) {
			strColumns.append(cFirstTime).append('"').append("COD_FAMILIA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codSubfamiliaModified) {
			strColumns.append(cFirstTime).append('"').append("COD_SUBFAMILIA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codClaseModified) {
			strColumns.append(cFirstTime).append('"').append("COD_CLASE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codEstadoModified) {
			strColumns.append(cFirstTime).append('"').append("COD_ESTADO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (uMedidaModified) {
			strColumns.append(cFirstTime).append('"').append("U_MEDIDA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (organizacionModified) {
			strColumns.append(cFirstTime).append('"').append("ORGANIZACION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (desLargaModified) {
			strColumns.append(cFirstTime).append('"').append("DES_LARGA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codUnCompraModified) {
			strColumns.append(cFirstTime).append('"').append("COD_UN_COMPRA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (relUnidadesModified) {
			strColumns.append(cFirstTime).append('"').append("REL_UNIDADES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (almacenableModified) {
			strColumns.append(cFirstTime).append('"').append("ALMACENABLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codBarrasModified) {
			strColumns.append(cFirstTime).append('"').append("COD_BARRAS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codMaterialModified) {
			strColumns.append(cFirstTime).append('"').append("COD_MATERIAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (flagUsadoModified) {
			strColumns.append(cFirstTime).append('"').append("FLAG_USADO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fechaInspeccionModified) {
			strColumns.append(cFirstTime).append('"').append("FECHA_INSPECCION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codRevisorModified) {
			strColumns.append(cFirstTime).append('"').append("COD_REVISOR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (observacionesModified) {
			strColumns.append(cFirstTime).append('"').append("OBSERVACIONES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (revisorModified) {
			strColumns.append(cFirstTime).append('"').append("REVISOR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// Always added, even when nothing else is modified, so the column list is never empty.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		// 39 is the length of the fixed text: "INSERT INTO CENMAN_REPUESTO(" has 28 characters, ")
		// VALUES (" has 10, and the closing parenthesis adds 1.
		StringBuffer strSentence = new StringBuffer(39+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_REPUESTO(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		// The index advances only for columns that made it into the SQL. The bind blocks below
		// must therefore test the same flags in the same order as the column blocks above, or
		// values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idRptoModified) {
				if (idRptoNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idRpto);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					// Binding a Timestamp built from getTime passes any time part held by the Date
					// on to the column.
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			if (codRptoModified) {
				if (codRptoNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,codRpto);
				}
				iIndex++;
			}
			if (desRptoModified) {
				if (desRptoNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,desRpto);
				}
				iIndex++;
			}
			if (codRptoAltModified) {
				if (codRptoAltNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,codRptoAlt);
				}
				iIndex++;
			}
			if (desRptoAltModified) {
				if (desRptoAltNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,desRptoAlt);
				}
				iIndex++;
			}
			if (codFamiliaModified) {
				if (codFamiliaNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,codFamilia);
				}
				iIndex++;
			}
			if (codSubfamiliaModified) {
				if (codSubfamiliaNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,codSubfamilia);
				}
				iIndex++;
			}
			if (codClaseModified) {
				if (codClaseNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,codClase);
				}
				iIndex++;
			}
			if (codEstadoModified) {
				if (codEstadoNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,codEstado);
				}
				iIndex++;
			}
			if (uMedidaModified) {
				if (uMedidaNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,uMedida);
				}
				iIndex++;
			}
			if (organizacionModified) {
				if (organizacionNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,organizacion);
				}
				iIndex++;
			}
			if (desLargaModified) {
				if (desLargaNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,desLarga);
				}
				iIndex++;
			}
			if (codUnCompraModified) {
				if (codUnCompraNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,codUnCompra);
				}
				iIndex++;
			}
			if (relUnidadesModified) {
				if (relUnidadesNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,relUnidades);
				}
				iIndex++;
			}
			if (almacenableModified) {
				if (almacenableNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					// A boolean becomes 1 or 0 in the column, matching how loadResultSet reads it
					// back with getBoolean.
					if (almacenable) {
						ps.setInt(iIndex,1);
					} else {
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (codBarrasModified) {
				if (codBarrasNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,codBarras);
				}
				iIndex++;
			}
			if (codMaterialModified) {
				if (codMaterialNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,codMaterial);
				}
				iIndex++;
			}
			if (flagUsadoModified) {
				if (flagUsadoNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					if (flagUsado) {
						ps.setInt(iIndex,1);
					} else {
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (fechaInspeccionModified) {
				if (fechaInspeccionNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new Timestamp(fechaInspeccion.getTime()));
				}
				iIndex++;
			}
			if (codRevisorModified) {
				if (codRevisorNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,codRevisor);
				}
				iIndex++;
			}
			if (observacionesModified) {
				if (observacionesNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,observaciones);
				}
				iIndex++;
			}
			if (revisorModified) {
				if (revisorNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,revisor);
				}
				iIndex++;
			}
			// The lock takes the last index, matching the OPTIMIST_LOCK column appended last to
			// both lists.
			ps.setLong(iIndex, 1);
			// The object's lock is set to 1 before execution. If executeUpdate throws, the object
			// keeps 1 and its modified flags stay raised.
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			// Runs whether or not the statement failed, so the prepared statement is closed on
			// both paths.
			if (ps != null)
				ps.close();
		}
		// Reached only after executeUpdate returns normally. Always answers true; failures surface
		// as SQLException.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Ignores the modified flags and writes all 27 columns of SQL_INSERT_ALL, binding NULL
	 * wherever a null flag is set. The lock is forced to 1 exactly as in insert.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Bind order follows the column order of SQL_INSERT_ALL, which differs from the field
			// order only in putting the lock last.
			if (idRptoNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idRpto);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			if (codRptoNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,codRpto);
			}
			iIndex++;
			if (desRptoNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,desRpto);
			}
			iIndex++;
			if (codRptoAltNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,codRptoAlt);
			}
			iIndex++;
			if (desRptoAltNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,desRptoAlt);
			}
			iIndex++;
			if (codFamiliaNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,codFamilia);
			}
			iIndex++;
			if (codSubfamiliaNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,codSubfamilia);
			}
			iIndex++;
			if (codClaseNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,codClase);
			}
			iIndex++;
			if (codEstadoNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,codEstado);
			}
			iIndex++;
			if (uMedidaNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,uMedida);
			}
			iIndex++;
			if (organizacionNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,organizacion);
			}
			iIndex++;
			if (desLargaNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,desLarga);
			}
			iIndex++;
			if (codUnCompraNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,codUnCompra);
			}
			iIndex++;
			if (relUnidadesNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,relUnidades);
			}
			iIndex++;
			if (almacenableNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				// Booleans are stored as 1 or 0 here too, matching insert and update.
				ps.setInt(iIndex,almacenable ? 1 : 0);
			}
			iIndex++;
			if (codBarrasNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,codBarras);
			}
			iIndex++;
			if (codMaterialNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,codMaterial);
			}
			iIndex++;
			if (flagUsadoNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setInt(iIndex,flagUsado ? 1 : 0);
			}
			iIndex++;
			if (fechaInspeccionNull) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(fechaInspeccion.getTime()));
			}
			iIndex++;
			if (codRevisorNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,codRevisor);
			}
			iIndex++;
			if (observacionesNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,observaciones);
			}
			iIndex++;
			if (revisorNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,revisor);
			}
			iIndex++;
			// The 27th parameter is OPTIMIST_LOCK.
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
	 * Builds the SET list from the modified columns plus OPTIMIST_LOCK, and matches the row on
	 * ID_RPTO and the current lock. If no data column is modified, no SQL runs and true is
	 * returned with the lock unchanged.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(430);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the next lock value. It is computed inside the try block from the current
		// optimistLock and stored in the object only after the row is written.
		long lNextOptimistLock = 1;
		if (idRptoModified) {
			strSet.append(cFirstTime).append("ID_RPTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codRptoModified) {
			strSet.append(cFirstTime).append("COD_RPTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desRptoModified) {
			strSet.append(cFirstTime).append("DES_RPTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codRptoAltModified) {
			strSet.append(cFirstTime).append("COD_RPTO_ALT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desRptoAltModified) {
			strSet.append(cFirstTime).append("DES_RPTO_ALT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codFamiliaModified) {
			strSet.append(cFirstTime).append("COD_FAMILIA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codSubfamiliaModified) {
			strSet.append(cFirstTime).append("COD_SUBFAMILIA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codClaseModified) {
			strSet.append(cFirstTime).append("COD_CLASE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoModified) {
			strSet.append(cFirstTime).append("COD_ESTADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (uMedidaModified) {
			strSet.append(cFirstTime).append("U_MEDIDA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (organizacionModified) {
			strSet.append(cFirstTime).append("ORGANIZACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desLargaModified) {
			strSet.append(cFirstTime).append("DES_LARGA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnCompraModified) {
			strSet.append(cFirstTime).append("COD_UN_COMPRA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (relUnidadesModified) {
			strSet.append(cFirstTime).append("REL_UNIDADES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (almacenableModified) {
			strSet.append(cFirstTime).append("ALMACENABLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codBarrasModified) {
			strSet.append(cFirstTime).append("COD_BARRAS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codMaterialModified) {
			strSet.append(cFirstTime).append("COD_MATERIAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flagUsadoModified) {
			strSet.append(cFirstTime).append("FLAG_USADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaInspeccionModified) {
			strSet.append(cFirstTime).append("FECHA_INSPECCION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codRevisorModified) {
			strSet.append(cFirstTime).append("COD_REVISOR").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (observacionesModified) {
			strSet.append(cFirstTime).append("OBSERVACIONES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (revisorModified) {
			strSet.append(cFirstTime).append("REVISOR").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Added unconditionally, but the statement is built and run only when hasColumnToUpdate is
		// true.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate) {
			// 63 is the fixed text: "UPDATE CENMAN_REPUESTO SET " has 27 characters, and " WHERE
			// ID_RPTO=? AND OPTIMIST_LOCK=?" has 36.
			StringBuffer strSentence = new StringBuffer(63+strSet.length());
			strSentence.append("UPDATE CENMAN_REPUESTO SET ").append(strSet).append(" WHERE ID_RPTO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Bind order mirrors the SET order built above. Reordering one list without the
				// other would write values into the wrong columns.
				if (idRptoModified) {
					if (idRptoNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idRpto);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}
				if (codRptoModified) {
					if (codRptoNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,codRpto);
					}
					iIndex++;
				}
				if (desRptoModified) {
					if (desRptoNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,desRpto);
					}
					iIndex++;
				}
				if (codRptoAltModified) {
					if (codRptoAltNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,codRptoAlt);
					}
					iIndex++;
				}
				if (desRptoAltModified) {
					if (desRptoAltNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,desRptoAlt);
					}
					iIndex++;
				}
				if (codFamiliaModified) {
					if (codFamiliaNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,codFamilia);
					}
					iIndex++;
				}
				if (codSubfamiliaModified) {
					if (codSubfamiliaNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,codSubfamilia);
					}
					iIndex++;
				}
				if (codClaseModified) {
					if (codClaseNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,codClase);
					}
					iIndex++;
				}
				if (codEstadoModified) {
					if (codEstadoNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,codEstado);
					}
					iIndex++;
				}
				if (uMedidaModified) {
					if (uMedidaNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,uMedida);
					}
					iIndex++;
				}
				if (organizacionModified) {
					if (organizacionNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,organizacion);
					}
					iIndex++;
				}
				if (desLargaModified) {
					if (desLargaNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,desLarga);
					}
					iIndex++;
				}
				if (codUnCompraModified) {
					if (codUnCompraNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,codUnCompra);
					}
					iIndex++;
				}
				if (relUnidadesModified) {
					if (relUnidadesNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,relUnidades);
					}
					iIndex++;
				}
				if (almacenableModified) {
					if (almacenableNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						if (almacenable) {
							psUpdate.setInt(iIndex,1);
						} else {
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (codBarrasModified) {
					if (codBarrasNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,codBarras);
					}
					iIndex++;
				}
				if (codMaterialModified) {
					if (codMaterialNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,codMaterial);
					}
					iIndex++;
				}
				if (flagUsadoModified) {
					if (flagUsadoNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						if (flagUsado) {
							psUpdate.setInt(iIndex,1);
						} else {
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (fechaInspeccionModified) {
					if (fechaInspeccionNull) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new Timestamp(fechaInspeccion.getTime()));
					}
					iIndex++;
				}
				if (codRevisorModified) {
					if (codRevisorNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,codRevisor);
					}
					iIndex++;
				}
				if (observacionesModified) {
					if (observacionesNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,observaciones);
					}
					iIndex++;
				}
				if (revisorModified) {
					if (revisorNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,revisor);
					}
					iIndex++;
				}
				// The counter cycles from 1 to 99. For example, 5 becomes 6, and 99 (or any larger
				// value) becomes 1.
				if (optimistLock<99) {
					lNextOptimistLock = optimistLock+1;
				} else {
					lNextOptimistLock = 1;
				}
				// The new lock is the last SET parameter, followed by the two WHERE parameters.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The SET list and the WHERE take idRpto from the same field, so the WHERE matches
				// on the key the object holds now.
				psUpdate.setLong(iIndex, idRpto);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this lock, for example because another
				// writer advanced the lock after this object read it. The exception skips the
				// lines below, so the object's lock and modified flags stay as they were.
				if (psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_REPUESTO");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// Storing the new lock only after success lets the next update match the row just
			// written. For example, lock 6 in the object after writing 6 over 5.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row matching the key and the current lock, and throws when none matched.
	 * Afterwards the values stay in the object with every modified flag raised, ready for a later
	 * insert.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idRpto);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_REPUESTO");
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object, or null when no row has the key. Under JDBC, closing the statement
	 * also closes its result set.
	 */
	public static CenmanRepuesto read(Connection _connection, long _idRpto) throws SQLException {
	CenmanRepuesto refCenmanRepuesto = new CenmanRepuesto();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRpto);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanRepuesto.loadResultSet(rs);
		} else {
			refCenmanRepuesto = null;
		}
		ps.close();
		return refCenmanRepuesto;
	}

	/**
	 * Copies the current row into the fields by column name, then clears all modified flags, so a
	 * freshly loaded object writes nothing on update until a setter runs. Each null flag comes
	 * from wasNull called right after the getter for that column.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idRpto = _rs.getLong("ID_RPTO");
		idRptoNull = _rs.wasNull();
		// In the non-null branch getDate is called a second time, so the wasNull below still
		// refers to this column. The value is rewrapped as a new java.sql.Date from its
		// milliseconds.
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		// The lock read here is the value that update and delete will require the row to still
		// hold.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codRpto = _rs.getString("COD_RPTO");
		codRptoNull = _rs.wasNull();
		desRpto = _rs.getString("DES_RPTO");
		desRptoNull = _rs.wasNull();
		codRptoAlt = _rs.getString("COD_RPTO_ALT");
		codRptoAltNull = _rs.wasNull();
		desRptoAlt = _rs.getString("DES_RPTO_ALT");
		desRptoAltNull = _rs.wasNull();
		codFamilia = _rs.getString("COD_FAMILIA");
		codFamiliaNull = _rs.wasNull();
		codSubfamilia = _rs.getString("COD_SUBFAMILIA");
		codSubfamiliaNull = _rs.wasNull();
		codClase = _rs.getString("COD_CLASE");
		codClaseNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		uMedida = _rs.getString("U_MEDIDA");
		uMedidaNull = _rs.wasNull();
		organizacion = _rs.getString("ORGANIZACION");
		organizacionNull = _rs.wasNull();
		desLarga = _rs.getString("DES_LARGA");
		desLargaNull = _rs.wasNull();
		codUnCompra = _rs.getString("COD_UN_COMPRA");
		codUnCompraNull = _rs.wasNull();
		relUnidades = _rs.getString("REL_UNIDADES");
		relUnidadesNull = _rs.wasNull();
		// getBoolean turns the stored number into a boolean; 0 gives false. A NULL also reads as
		// false, with almacenableNull set true.
		almacenable = _rs.getBoolean("ALMACENABLE");
		almacenableNull = _rs.wasNull();
		codBarras = _rs.getString("COD_BARRAS");
		codBarrasNull = _rs.wasNull();
		codMaterial = _rs.getString("COD_MATERIAL");
		codMaterialNull = _rs.wasNull();
		flagUsado = _rs.getBoolean("FLAG_USADO");
		flagUsadoNull = _rs.wasNull();
		if (_rs.getDate("FECHA_INSPECCION") != null) {
			fechaInspeccion = new Date(_rs.getDate("FECHA_INSPECCION").getTime());
		} else {
			fechaInspeccion = null;
		}
		fechaInspeccionNull = _rs.wasNull();
		codRevisor = _rs.getString("COD_REVISOR");
		codRevisorNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		revisor = _rs.getString("REVISOR");
		revisorNull = _rs.wasNull();
		// Runs last, so the field assignments above never count as changes.
		resetModifiedFlags();
	}

	/**
	 * Runs SELECT * with the caller's where and sort text inserted exactly as given, then loads
	 * every row into a Vector. For example, where COD_FAMILIA='A' with sort COD_RPTO yields SELECT
	 * * FROM CENMAN_REPUESTO WHERE COD_FAMILIA='A'  ORDER BY COD_RPTO . A null or blank text drops
	 * its clause, and an empty table gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_REPUESTO ";
		if (_where != null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length()>0)
			query = query + " ORDER BY " + _sort + " ";

		// A plain Statement is used because the SQL text is assembled at run time and has no
		// parameters.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanRepuestoes = new Vector();
		while (ls_rs.next()) {
			CenmanRepuesto myCenmanRepuesto = new CenmanRepuesto();
			myCenmanRepuesto.loadResultSet(ls_rs);
			myCenmanRepuestoes.addElement(myCenmanRepuesto);
		}
		// All rows are already in the Vector, so the result set and statement can be closed before
		// returning.
		ls_rs.close();
		myStatement.close();
		return myCenmanRepuestoes;
	}

	/**
	 * Builds the same query as search but returns an iterator over the open result set instead of
	 * loading every row. The caller must call close on the iterator to release the statement and
	 * result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_REPUESTO ";
		if (_where != null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length()>0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanRepuestoes = new SQLIterator(ls_rs);
		return itCenmanRepuestoes;
	}

	/**
	 * Counts the rows matching the where text, or the whole table when it is null or blank.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_REPUESTO ";
		if (_where != null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always returns exactly one row, so next() is called without checking its
		// result.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * The column name and where text go into the SQL unchanged. SUM over no matching rows yields
	 * SQL NULL, which getDouble reads as 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_REPUESTO ";
		if (_where != null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies an aggregate such as MAX or MIN to one column. For example, MAX over COD_RPTO builds
	 * SELECT MAX(COD_RPTO) AS CALCULATION FROM CENMAN_REPUESTO. BigDecimal results become Double
	 * and Timestamps become java.sql.Date; other types come back as the driver returns them.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_REPUESTO ";
		if (_where != null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// Aggregates without GROUP BY return one row, but this guard still leaves the result null
		// if none comes back. An aggregate over no matching rows gives a NULL column, which
		// getObject returns as null.
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else
				if (obj_result instanceof Timestamp)
					obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Returns null when no row matches. Numeric results arrive as Double when the driver
		// reports BigDecimal.
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Same conversions and null result as maxByCriteria, using MIN.
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Takes the next value of sequence CENMAN_SEQ_REPUESTO from the default generator, passing
	 * this class name and the caller's connection. It then stores the value through setIdRpto,
	 * which marks ID_RPTO modified for the next insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdRpto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_REPUESTO",getClass().getName(),_connection));
	}

	/**
	 * Borrows a connection from the pool only for the sequence call. The connection is returned in
	 * the finally block even when the call throws.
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
	 * Reads one row ahead: ne records whether the result set is positioned on a row that next has
	 * not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		/**
		 * Advances once at construction, so for an empty result hasNext is false from the start.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row into a new object, then advances and records whether another row
		 * exists. Calling it past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanRepuesto myCenmanRepuesto = new CenmanRepuesto();
				myCenmanRepuesto.loadResultSet(rs);
				ne = rs.next();
				return myCenmanRepuesto;
			} else {
				throw new NoSuchElementException();
			}
		}
		/**
		 * Closes the statement that produced the result set, then the result set itself. In this
		 * class that statement is reachable only through the result set, so this is the only place
		 * it gets closed.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
