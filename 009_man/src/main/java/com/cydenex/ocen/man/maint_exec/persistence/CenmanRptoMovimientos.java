/*
 * Maps one row of table CENMAN_RPTO_MOVIMIENTOS to an object and runs the JDBC statements that
 * read, insert, update, delete, count and aggregate those rows. Each column is held as a value, a
 * null flag and a modified flag. Setters raise the modified flag; insert and update build their
 * column lists from the flagged fields only, then clear every flag. loadResultSet fills all fields
 * from the current result row and clears the flags, so objects from read, search or searchIterator
 * start unmodified. OPTIMIST_LOCK is a version counter: insert stores 1, update advances it while
 * matching the old value, and delete also matches it.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every null flag true and every modified flag false. Until setters or
 * loadResultSet run, insert writes a row holding only OPTIMIST_LOCK, and update writes nothing.
 */
public class CenmanRptoMovimientos {

	/**
	 * Names 35 columns, with OPTIMIST_LOCK last, in exactly the order insertAll binds its
	 * parameters. Adding or moving a column means changing this text and the bind sequence in
	 * insertAll together, or values land in the wrong columns.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENMAN_RPTO_MOVIMIENTOS(ID_MOVIMIENTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,FEC_MOVIMIENTO,COD_TIPO_MOV,CAN_MOVIDA,ID_OT,VALE_SALIDA,ID_RPTO,COD_ALMACEN,OBSERVACIONES,CODIGO,COD_ALM_ORIGEN,COD_ALM_DESTINO,COD_DIVISA,ORDEN_CONTROL,ESTADO,ANO,PERIODO,IMPORTE_TOTAL,COD_RESERVA,COD_PEDIDO,COD_PROVEEDOR,COD_RECEPCION,COD_REQUERIMIENTO,COD_SALIDA,COD_DEVOLUCION,FLG_IMPRESO,COD_BARRAS,COD_PRIORIDAD,ID_USUARIO_INGEN_MOBILE,COD_MOBILE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Matches on both key and version. If the row's OPTIMIST_LOCK has changed since this object
	 * was loaded, nothing is deleted and delete throws instead.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENMAN_RPTO_MOVIMIENTOS WHERE ID_MOVIMIENTO=? AND OPTIMIST_LOCK=?";

	/**
	 * Takes the key as its only parameter. SELECT * works because loadResultSet fetches every
	 * column by name, so the column order in the table does not matter.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENMAN_RPTO_MOVIMIENTOS WHERE ID_MOVIMIENTO=?";


	/**
	 * Each column uses three fields: the value, a Null flag saying whether the column is SQL NULL,
	 * and a Modified flag telling insert and update to include it. Numeric values hold 0 after
	 * setNull or after loading a NULL, so callers must ask isNull rather than compare with 0.
	 */
	private long idMovimiento;
	private boolean idMovimientoNull = true;
	private boolean idMovimientoModified = false;
	/**
	 * Held as java.sql.Date but always written as a Timestamp built from its milliseconds, so any
	 * time of day kept in the value reaches the column.
	 */
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	/**
	 * Insert and insertAll store 1 regardless of this field. Update derives the next version from
	 * it and also matches it in the WHERE clause, so it must still hold the version the row had
	 * when loaded.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private java.sql.Date fecMovimiento;
	private boolean fecMovimientoNull = true;
	private boolean fecMovimientoModified = false;
	private String codTipoMov;
	private boolean codTipoMovNull = true;
	private boolean codTipoMovModified = false;
	private double canMovida;
	private boolean canMovidaNull = true;
	private boolean canMovidaModified = false;
	private long idOt;
	private boolean idOtNull = true;
	private boolean idOtModified = false;
	private String valeSalida;
	private boolean valeSalidaNull = true;
	private boolean valeSalidaModified = false;
	private long idRpto;
	private boolean idRptoNull = true;
	private boolean idRptoModified = false;
	private String codAlmacen;
	private boolean codAlmacenNull = true;
	private boolean codAlmacenModified = false;
	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;
	private String codigo;
	private boolean codigoNull = true;
	private boolean codigoModified = false;
	private String codAlmOrigen;
	private boolean codAlmOrigenNull = true;
	private boolean codAlmOrigenModified = false;
	private String codAlmDestino;
	private boolean codAlmDestinoNull = true;
	private boolean codAlmDestinoModified = false;
	private String codDivisa;
	private boolean codDivisaNull = true;
	private boolean codDivisaModified = false;
	private String ordenControl;
	private boolean ordenControlNull = true;
	private boolean ordenControlModified = false;
	private String estado;
	private boolean estadoNull = true;
	private boolean estadoModified = false;
	private long ano;
	private boolean anoNull = true;
	private boolean anoModified = false;
	private long periodo;
	private boolean periodoNull = true;
	private boolean periodoModified = false;
	private double importeTotal;
	private boolean importeTotalNull = true;
	private boolean importeTotalModified = false;
	private String codReserva;
	private boolean codReservaNull = true;
	private boolean codReservaModified = false;
	private String codPedido;
	private boolean codPedidoNull = true;
	private boolean codPedidoModified = false;
	private String codProveedor;
	private boolean codProveedorNull = true;
	private boolean codProveedorModified = false;
	private String codRecepcion;
	private boolean codRecepcionNull = true;
	private boolean codRecepcionModified = false;
	private String codRequerimiento;
	private boolean codRequerimientoNull = true;
	private boolean codRequerimientoModified = false;
	private String codSalida;
	private boolean codSalidaNull = true;
	private boolean codSalidaModified = false;
	private String codDevolucion;
	private boolean codDevolucionNull = true;
	private boolean codDevolucionModified = false;
	/**
	 * Written to the table as the integer 1 or 0 by insert, insertAll and update, and read back
	 * with getBoolean by loadResultSet.
	 */
	private boolean flgImpreso;
	private boolean flgImpresoNull = true;
	private boolean flgImpresoModified = false;
	private String codBarras;
	private boolean codBarrasNull = true;
	private boolean codBarrasModified = false;
	private String codPrioridad;
	private boolean codPrioridadNull = true;
	private boolean codPrioridadModified = false;
	private long idUsuarioIngenMobile;
	private boolean idUsuarioIngenMobileNull = true;
	private boolean idUsuarioIngenMobileModified = false;
	private String codMobile;
	private boolean codMobileNull = true;
	private boolean codMobileModified = false;

	/**
	 * Returns 0 both for a key never set and for a NULL key; isNullIdMovimiento tells them apart.
	 */
	public long getIdMovimiento() {
		return idMovimiento;
	}
	/**
	 * Marking the key modified makes update write ID_MOVIMIENTO too. The WHERE clause of update
	 * and delete binds this same field, so it has to equal the stored key of the row being
	 * changed.
	 */
	public void setIdMovimiento(long _idMovimiento) {
		idMovimiento = _idMovimiento;
		idMovimientoModified = true;
		idMovimientoNull = false;
	}
	/**
	 * Stores 0 only as a placeholder. Insert and update test the Null flag before the value, so
	 * they send SQL NULL typed as NUMERIC.
	 */
	public void setNullIdMovimiento() {
		idMovimiento = 0;
		idMovimientoModified = true;
		idMovimientoNull = true;
	}
	/**
	 * Delegates to sumByCriteria with a fixed column name. It returns 0 when no row matches,
	 * because SQL SUM over no rows is NULL and getDouble maps NULL to 0.
	 */
	public static double sumIdMovimiento(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_MOVIMIENTO");
	}
	/**
	 * Reflects the last setter or loadResultSet call, not the database. A key set to 0 through
	 * setIdMovimiento is not null.
	 */
	public boolean isNullIdMovimiento() {
		return idMovimientoNull;
	}

	public java.sql.Date getCreateDate() {
			return this.createDate;
	}
	/**
	 * The argument goes through SQLLanguageHelper.simpleDateWithoutTime, and the null flag comes
	 * from that result, not from the argument. setCreateDateExtended stores the argument unchanged
	 * instead.
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
			this.createDateModified = true;
			this.createDateNull = this.createDate == null;
	}

	/**
	 * Keeps the date exactly as given. Use this variant when the full millisecond value must reach
	 * the column, since insert and update send it as a Timestamp.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
			this.createDate = _createDate;
			this.createDateModified = true;
			this.createDateNull = _createDate == null;
	}
	/**
	 * Clears the value and marks it modified, so the next insert or update sends NULL typed as
	 * DATE.
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public java.sql.Date getUpdateDate() {
			return this.updateDate;
	}
	/**
	 * Normalized the same way as setCreateDate. Insert and update write UPDATE_DATE only after a
	 * setter has marked it, so it changes only when the caller sets it.
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
			this.updateDateModified = true;
			this.updateDateNull = this.updateDate == null;
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate) {
			this.updateDate = _updateDate;
			this.updateDateModified = true;
			this.updateDateNull = _updateDate == null;
	}
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Returns an empty string both for a Java null and for the text null, so a stored empty string
	 * looks the same. isNullUpdateUser gives the real null state.
	 */
	public String getUpdateUser() {
		if (this.updateUser == null)
			return "";
		else if (this.updateUser.equals("null"))
			return "";
		else
			return updateUser;
	}
	/**
	 * A null argument raises the null flag. The text null is stored as given and is hidden only by
	 * the getter.
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = _updateUser == null;
	}
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public String getUpdateProgram() {
		if (this.updateProgram == null)
			return "";
		else if (this.updateProgram.equals("null"))
			return "";
		else
			return updateProgram;
	}
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = _updateProgram == null;
	}
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * After a successful insert this reads 1; after a successful update it reads the version just
	 * written.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * Insert, insertAll and update call this once the stored version is decided. Calling it by
	 * hand changes which row version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 * Sums the version numbers of matching rows; like every sum helper, it returns 0 when nothing
	 * matches.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public java.sql.Date getFecMovimiento() {
			return this.fecMovimiento;
	}
	/**
	 * Normalized through SQLLanguageHelper.simpleDateWithoutTime like the other date setters;
	 * setFecMovimientoExtended keeps the argument as given.
	 */
	public void setFecMovimiento(java.sql.Date _fecMovimiento) {
		this.fecMovimiento = SQLLanguageHelper.simpleDateWithoutTime(_fecMovimiento);
			this.fecMovimientoModified = true;
			this.fecMovimientoNull = this.fecMovimiento == null;
	}

	public void setFecMovimientoExtended(java.sql.Date _fecMovimiento) {
			this.fecMovimiento = _fecMovimiento;
			this.fecMovimientoModified = true;
			this.fecMovimientoNull = _fecMovimiento == null;
	}
	public void setNullFecMovimiento() {
		fecMovimiento = null;
		fecMovimientoModified = true;
		fecMovimientoNull = true;
	}
	public boolean isNullFecMovimiento() {
		return fecMovimientoNull;
	}

	/**
	 * As with every String getter here, null and the text null both come back as an empty string.
	 */
	public String getCodTipoMov() {
		if (this.codTipoMov == null)
			return "";
		else if (this.codTipoMov.equals("null"))
			return "";
		else
			return codTipoMov;
	}
	public void setCodTipoMov(String _codTipoMov) {
		codTipoMov = _codTipoMov;
		codTipoMovModified = true;
		codTipoMovNull = _codTipoMov == null;
	}
	public void setNullCodTipoMov() {
		codTipoMov = null;
		codTipoMovModified = true;
		codTipoMovNull = true;
	}
	public boolean isNullCodTipoMov() {
		return codTipoMovNull;
	}

	/**
	 * Bound with setDouble by insert and update; a null flag sends NULL typed as DOUBLE instead.
	 */
	public double getCanMovida() {
		return canMovida;
	}
	public void setCanMovida(double _canMovida) {
		canMovida = _canMovida;
		canMovidaModified = true;
		canMovidaNull = false;
	}
	public void setNullCanMovida() {
		canMovida = 0;
		canMovidaModified = true;
		canMovidaNull = true;
	}
	/**
	 * For three matching rows holding 2.5, 1.0 and NULL, SQL SUM skips the NULL and this returns
	 * 3.5.
	 */
	public static double sumCanMovida(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "CAN_MOVIDA");
	}
	public boolean isNullCanMovida() {
		return canMovidaNull;
	}

	/**
	 * Read with getLong, so a NULL in ID_OT loads as 0 with idOtNull set to true.
	 */
	public long getIdOt() {
		return idOt;
	}
	public void setIdOt(long _idOt) {
		idOt = _idOt;
		idOtModified = true;
		idOtNull = false;
	}
	public void setNullIdOt() {
		idOt = 0;
		idOtModified = true;
		idOtNull = true;
	}
	public static double sumIdOt(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_OT");
	}
	public boolean isNullIdOt() {
		return idOtNull;
	}

	public String getValeSalida() {
		if (this.valeSalida == null)
			return "";
		else if (this.valeSalida.equals("null"))
			return "";
		else
			return valeSalida;
	}
	public void setValeSalida(String _valeSalida) {
		valeSalida = _valeSalida;
		valeSalidaModified = true;
		valeSalidaNull = _valeSalida == null;
	}
	public void setNullValeSalida() {
		valeSalida = null;
		valeSalidaModified = true;
		valeSalidaNull = true;
	}
	public boolean isNullValeSalida() {
		return valeSalidaNull;
	}

	/**
	 * Same null handling as the other long columns: 0 with the null flag raised when the column is
	 * NULL.
	 */
	public long getIdRpto() {
		return idRpto;
	}
	public void setIdRpto(long _idRpto) {
		idRpto = _idRpto;
		idRptoModified = true;
		idRptoNull = false;
	}
	public void setNullIdRpto() {
		idRpto = 0;
		idRptoModified = true;
		idRptoNull = true;
	}
	public static double sumIdRpto(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_RPTO");
	}
	public boolean isNullIdRpto() {
		return idRptoNull;
	}

	public String getCodAlmacen() {
		if (this.codAlmacen == null)
			return "";
		else if (this.codAlmacen.equals("null"))
			return "";
		else
			return codAlmacen;
	}
	public void setCodAlmacen(String _codAlmacen) {
		codAlmacen = _codAlmacen;
		codAlmacenModified = true;
		codAlmacenNull = _codAlmacen == null;
	}
	public void setNullCodAlmacen() {
		codAlmacen = null;
		codAlmacenModified = true;
		codAlmacenNull = true;
	}
	public boolean isNullCodAlmacen() {
		return codAlmacenNull;
	}

	public String getObservaciones() {
		if (this.observaciones == null)
			return "";
		else if (this.observaciones.equals("null"))
			return "";
		else
			return observaciones;
	}
	public void setObservaciones(String _observaciones) {
		observaciones = _observaciones;
		observacionesModified = true;
		observacionesNull = _observaciones == null;
	}
	public void setNullObservaciones() {
		observaciones = null;
		observacionesModified = true;
		observacionesNull = true;
	}
	public boolean isNullObservaciones() {
		return observacionesNull;
	}

	public String getCodigo() {
		if (this.codigo == null)
			return "";
		else if (this.codigo.equals("null"))
			return "";
		else
			return codigo;
	}
	public void setCodigo(String _codigo) {
		codigo = _codigo;
		codigoModified = true;
		codigoNull = _codigo == null;
	}
	public void setNullCodigo() {
		codigo = null;
		codigoModified = true;
		codigoNull = true;
	}
	public boolean isNullCodigo() {
		return codigoNull;
	}

	public String getCodAlmOrigen() {
		if (this.codAlmOrigen == null)
			return "";
		else if (this.codAlmOrigen.equals("null"))
			return "";
		else
			return codAlmOrigen;
	}
	public void setCodAlmOrigen(String _codAlmOrigen) {
		codAlmOrigen = _codAlmOrigen;
		codAlmOrigenModified = true;
		codAlmOrigenNull = _codAlmOrigen == null;
	}
	public void setNullCodAlmOrigen() {
		codAlmOrigen = null;
		codAlmOrigenModified = true;
		codAlmOrigenNull = true;
	}
	public boolean isNullCodAlmOrigen() {
		return codAlmOrigenNull;
	}

	public String getCodAlmDestino() {
		if (this.codAlmDestino == null)
			return "";
		else if (this.codAlmDestino.equals("null"))
			return "";
		else
			return codAlmDestino;
	}
	public void setCodAlmDestino(String _codAlmDestino) {
		codAlmDestino = _codAlmDestino;
		codAlmDestinoModified = true;
		codAlmDestinoNull = _codAlmDestino == null;
	}
	public void setNullCodAlmDestino() {
		codAlmDestino = null;
		codAlmDestinoModified = true;
		codAlmDestinoNull = true;
	}
	public boolean isNullCodAlmDestino() {
		return codAlmDestinoNull;
	}

	public String getCodDivisa() {
		if (this.codDivisa == null)
			return "";
		else if (this.codDivisa.equals("null"))
			return "";
		else
			return codDivisa;
	}
	public void setCodDivisa(String _codDivisa) {
		codDivisa = _codDivisa;
		codDivisaModified = true;
		codDivisaNull = _codDivisa == null;
	}
	public void setNullCodDivisa() {
		codDivisa = null;
		codDivisaModified = true;
		codDivisaNull = true;
	}
	public boolean isNullCodDivisa() {
		return codDivisaNull;
	}

	public String getOrdenControl() {
		if (this.ordenControl == null)
			return "";
		else if (this.ordenControl.equals("null"))
			return "";
		else
			return ordenControl;
	}
	public void setOrdenControl(String _ordenControl) {
		ordenControl = _ordenControl;
		ordenControlModified = true;
		ordenControlNull = _ordenControl == null;
	}
	public void setNullOrdenControl() {
		ordenControl = null;
		ordenControlModified = true;
		ordenControlNull = true;
	}
	public boolean isNullOrdenControl() {
		return ordenControlNull;
	}

	public String getEstado() {
		if (this.estado == null)
			return "";
		else if (this.estado.equals("null"))
			return "";
		else
			return estado;
	}
	public void setEstado(String _estado) {
		estado = _estado;
		estadoModified = true;
		estadoNull = _estado == null;
	}
	public void setNullEstado() {
		estado = null;
		estadoModified = true;
		estadoNull = true;
	}
	public boolean isNullEstado() {
		return estadoNull;
	}

	/**
	 * A plain long with no range check; any value passed to setAno is written as is.
	 */
	public long getAno() {
		return ano;
	}
	public void setAno(long _ano) {
		ano = _ano;
		anoModified = true;
		anoNull = false;
	}
	public void setNullAno() {
		ano = 0;
		anoModified = true;
		anoNull = true;
	}
	/**
	 * Sums ANO over the rows matching _where and returns 0 when none match.
	 */
	public static double sumAno(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ANO");
	}
	public boolean isNullAno() {
		return anoNull;
	}

	public long getPeriodo() {
		return periodo;
	}
	public void setPeriodo(long _periodo) {
		periodo = _periodo;
		periodoModified = true;
		periodoNull = false;
	}
	public void setNullPeriodo() {
		periodo = 0;
		periodoModified = true;
		periodoNull = true;
	}
	public static double sumPeriodo(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "PERIODO");
	}
	public boolean isNullPeriodo() {
		return periodoNull;
	}

	/**
	 * Stored as a double, so sums and values carry binary floating-point rounding rather than
	 * exact decimal amounts.
	 */
	public double getImporteTotal() {
		return importeTotal;
	}
	public void setImporteTotal(double _importeTotal) {
		importeTotal = _importeTotal;
		importeTotalModified = true;
		importeTotalNull = false;
	}
	public void setNullImporteTotal() {
		importeTotal = 0;
		importeTotalModified = true;
		importeTotalNull = true;
	}
	/**
	 * Sums IMPORTE_TOTAL for the matching rows. For example, rows with 10.0 and 5.5 give 15.5.
	 */
	public static double sumImporteTotal(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "IMPORTE_TOTAL");
	}
	public boolean isNullImporteTotal() {
		return importeTotalNull;
	}

	public String getCodReserva() {
		if (this.codReserva == null)
			return "";
		else if (this.codReserva.equals("null"))
			return "";
		else
			return codReserva;
	}
	public void setCodReserva(String _codReserva) {
		codReserva = _codReserva;
		codReservaModified = true;
		codReservaNull = _codReserva == null;
	}
	public void setNullCodReserva() {
		codReserva = null;
		codReservaModified = true;
		codReservaNull = true;
	}
	public boolean isNullCodReserva() {
		return codReservaNull;
	}

	public String getCodPedido() {
		if (this.codPedido == null)
			return "";
		else if (this.codPedido.equals("null"))
			return "";
		else
			return codPedido;
	}
	public void setCodPedido(String _codPedido) {
		codPedido = _codPedido;
		codPedidoModified = true;
		codPedidoNull = _codPedido == null;
	}
	public void setNullCodPedido() {
		codPedido = null;
		codPedidoModified = true;
		codPedidoNull = true;
	}
	public boolean isNullCodPedido() {
		return codPedidoNull;
	}

	public String getCodProveedor() {
		if (this.codProveedor == null)
			return "";
		else if (this.codProveedor.equals("null"))
			return "";
		else
			return codProveedor;
	}
	public void setCodProveedor(String _codProveedor) {
		codProveedor = _codProveedor;
		codProveedorModified = true;
		codProveedorNull = _codProveedor == null;
	}
	public void setNullCodProveedor() {
		codProveedor = null;
		codProveedorModified = true;
		codProveedorNull = true;
	}
	public boolean isNullCodProveedor() {
		return codProveedorNull;
	}

	public String getCodRecepcion() {
		if (this.codRecepcion == null)
			return "";
		else if (this.codRecepcion.equals("null"))
			return "";
		else
			return codRecepcion;
	}
	public void setCodRecepcion(String _codRecepcion) {
		codRecepcion = _codRecepcion;
		codRecepcionModified = true;
		codRecepcionNull = _codRecepcion == null;
	}
	public void setNullCodRecepcion() {
		codRecepcion = null;
		codRecepcionModified = true;
		codRecepcionNull = true;
	}
	public boolean isNullCodRecepcion() {
		return codRecepcionNull;
	}

	public String getCodRequerimiento() {
		if (this.codRequerimiento == null)
			return "";
		else if (this.codRequerimiento.equals("null"))
			return "";
		else
			return codRequerimiento;
	}
	public void setCodRequerimiento(String _codRequerimiento) {
		codRequerimiento = _codRequerimiento;
		codRequerimientoModified = true;
		codRequerimientoNull = _codRequerimiento == null;
	}
	public void setNullCodRequerimiento() {
		codRequerimiento = null;
		codRequerimientoModified = true;
		codRequerimientoNull = true;
	}
	public boolean isNullCodRequerimiento() {
		return codRequerimientoNull;
	}

	public String getCodSalida() {
		if (this.codSalida == null)
			return "";
		else if (this.codSalida.equals("null"))
			return "";
		else
			return codSalida;
	}
	public void setCodSalida(String _codSalida) {
		codSalida = _codSalida;
		codSalidaModified = true;
		codSalidaNull = _codSalida == null;
	}
	public void setNullCodSalida() {
		codSalida = null;
		codSalidaModified = true;
		codSalidaNull = true;
	}
	public boolean isNullCodSalida() {
		return codSalidaNull;
	}

	public String getCodDevolucion() {
		if (this.codDevolucion == null)
			return "";
		else if (this.codDevolucion.equals("null"))
			return "";
		else
			return codDevolucion;
	}
	public void setCodDevolucion(String _codDevolucion) {
		codDevolucion = _codDevolucion;
		codDevolucionModified = true;
		codDevolucionNull = _codDevolucion == null;
	}
	public void setNullCodDevolucion() {
		codDevolucion = null;
		codDevolucionModified = true;
		codDevolucionNull = true;
	}
	public boolean isNullCodDevolucion() {
		return codDevolucionNull;
	}

	/**
	 * Retrieves the field <code>FLG_IMPRESO</code> as a <code>boolean</code>, <code>false</code> as null.
	 *
	 * @return the flgImpreso
	 */
	public boolean getFlgImpreso() {
		return flgImpreso;
	}

	/**
	 * Sets the field FLG_IMPRESO.
	 * 
	 * @param _flgImpreso the value to set
	 */
	public void setFlgImpreso(boolean _flgImpreso) {
		flgImpreso = _flgImpreso;
		flgImpresoModified = true;
		flgImpresoNull = false;
	}

	/**
	 * Sets a null value into the field FLG_IMPRESO.
	 */
	public void setNullFlgImpreso() {
		flgImpreso = false;
		flgImpresoModified = true;
		flgImpresoNull = true;
	}
	/**
	 * Since this class writes FLG_IMPRESO only as 1 or 0, the sum counts matching rows whose flag
	 * is set. For example, flags 1, 0 and 1 give 2.0.
	 */
	public static double sumFlgImpreso(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "FLG_IMPRESO");
	}

	/**
	 * Retrieves true when the field FLG_IMPRESO is null.
	 * 
	 * @return the nullFlgImpreso
	 */
	public boolean isNullFlgImpreso() {
		return flgImpresoNull;
	}

	public String getCodBarras() {
		if (this.codBarras == null)
			return "";
		else if (this.codBarras.equals("null"))
			return "";
		else
			return codBarras;
	}
	public void setCodBarras(String _codBarras) {
		codBarras = _codBarras;
		codBarrasModified = true;
		codBarrasNull = _codBarras == null;
	}
	public void setNullCodBarras() {
		codBarras = null;
		codBarrasModified = true;
		codBarrasNull = true;
	}
	public boolean isNullCodBarras() {
		return codBarrasNull;
	}

	public String getCodPrioridad() {
		if (this.codPrioridad == null)
			return "";
		else if (this.codPrioridad.equals("null"))
			return "";
		else
			return codPrioridad;
	}
	public void setCodPrioridad(String _codPrioridad) {
		codPrioridad = _codPrioridad;
		codPrioridadModified = true;
		codPrioridadNull = _codPrioridad == null;
	}
	public void setNullCodPrioridad() {
		codPrioridad = null;
		codPrioridadModified = true;
		codPrioridadNull = true;
	}
	public boolean isNullCodPrioridad() {
		return codPrioridadNull;
	}
	/**
	 * Has no sum helper, unlike the other numeric columns. maxByCriteria and minByCriteria still
	 * accept its column name.
	 */
	public long getIdUsuarioIngenMobile() {
		return idUsuarioIngenMobile;
	}
	public void setIdUsuarioIngenMobile(long _idUsuarioIngenMobile) {
		idUsuarioIngenMobile = _idUsuarioIngenMobile;
		idUsuarioIngenMobileModified = true;
		idUsuarioIngenMobileNull = false;
	}
	public void setNullIdUsuarioIngenMobile() {
		idUsuarioIngenMobile = 0;
		idUsuarioIngenMobileModified = true;
		idUsuarioIngenMobileNull = true;
	}
	public boolean isNullIdUsuarioIngenMobile() {
		return idUsuarioIngenMobileNull;
	}
	public String getCodMobile() {
		if (this.codMobile == null)
			return "";
		else if (this.codMobile.equals("null"))
			return "";
		else
			return codMobile;
	}
	public void setCodMobile(String _codMobile) {
		codMobile = _codMobile;
		codMobileModified = true;
		codMobileNull = _codMobile == null;
	}
	public void setNullCodMobile() {
		codMobile = null;
		codMobileModified = true;
		codMobileNull = true;
	}
	public boolean isNullCodMobile() {
		return codMobileNull;
	}


	/**
	 * Builds a new object through the public setters, so every field of the copy is flagged
	 * modified, and an insert of the copy lists every column. The copy also takes the same
	 * idMovimiento and OPTIMIST_LOCK, so update or delete on it targets the same row version.
	 */
	public CenmanRptoMovimientos copy() {
		CenmanRptoMovimientos newObj = new CenmanRptoMovimientos();
		// The Null flag, not the value, decides which setter runs, so a null source field becomes
		// a null field in the copy and never 0.
		if (this.idMovimientoNull) {
			newObj.setNullIdMovimiento();
		} else {
			newObj.setIdMovimiento(this.getIdMovimiento());
		}
		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}
		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.fecMovimientoNull) {
			newObj.setNullFecMovimiento();
		} else {
			newObj.setFecMovimiento(this.getFecMovimiento());
		}
		if (this.codTipoMovNull) {
			newObj.setNullCodTipoMov();
		} else {
			newObj.setCodTipoMov(this.getCodTipoMov());
		}
		if (this.canMovidaNull) {
			newObj.setNullCanMovida();
		} else {
			newObj.setCanMovida(this.getCanMovida());
		}
		if (this.idOtNull) {
			newObj.setNullIdOt();
		} else {
			newObj.setIdOt(this.getIdOt());
		}
		if (this.valeSalidaNull) {
			newObj.setNullValeSalida();
		} else {
			newObj.setValeSalida(this.getValeSalida());
		}
		if (this.idRptoNull) {
			newObj.setNullIdRpto();
		} else {
			newObj.setIdRpto(this.getIdRpto());
		}
		if (this.codAlmacenNull) {
			newObj.setNullCodAlmacen();
		} else {
			newObj.setCodAlmacen(this.getCodAlmacen());
		}
		if (this.observacionesNull) {
			newObj.setNullObservaciones();
		} else {
			newObj.setObservaciones(this.getObservaciones());
		}
		if (this.codigoNull) {
			newObj.setNullCodigo();
		} else {
			newObj.setCodigo(this.getCodigo());
		}
		if (this.codAlmOrigenNull) {
			newObj.setNullCodAlmOrigen();
		} else {
			newObj.setCodAlmOrigen(this.getCodAlmOrigen());
		}
		if (this.codAlmDestinoNull) {
			newObj.setNullCodAlmDestino();
		} else {
			newObj.setCodAlmDestino(this.getCodAlmDestino());
		}
		if (this.codDivisaNull) {
			newObj.setNullCodDivisa();
		} else {
			newObj.setCodDivisa(this.getCodDivisa());
		}
		if (this.ordenControlNull) {
			newObj.setNullOrdenControl();
		} else {
			newObj.setOrdenControl(this.getOrdenControl());
		}
		if (this.estadoNull) {
			newObj.setNullEstado();
		} else {
			newObj.setEstado(this.getEstado());
		}
		if (this.anoNull) {
			newObj.setNullAno();
		} else {
			newObj.setAno(this.getAno());
		}
		if (this.periodoNull) {
			newObj.setNullPeriodo();
		} else {
			newObj.setPeriodo(this.getPeriodo());
		}
		if (this.importeTotalNull) {
			newObj.setNullImporteTotal();
		} else {
			newObj.setImporteTotal(this.getImporteTotal());
		}
		if (this.codReservaNull) {
			newObj.setNullCodReserva();
		} else {
			newObj.setCodReserva(this.getCodReserva());
		}
		if (this.codPedidoNull) {
			newObj.setNullCodPedido();
		} else {
			newObj.setCodPedido(this.getCodPedido());
		}
		if (this.codProveedorNull) {
			newObj.setNullCodProveedor();
		} else {
			newObj.setCodProveedor(this.getCodProveedor());
		}
		if (this.codRecepcionNull) {
			newObj.setNullCodRecepcion();
		} else {
			newObj.setCodRecepcion(this.getCodRecepcion());
		}
		if (this.codRequerimientoNull) {
			newObj.setNullCodRequerimiento();
		} else {
			newObj.setCodRequerimiento(this.getCodRequerimiento());
		}
		if (this.codSalidaNull) {
			newObj.setNullCodSalida();
		} else {
			newObj.setCodSalida(this.getCodSalida());
		}
		if (this.codDevolucionNull) {
			newObj.setNullCodDevolucion();
		} else {
			newObj.setCodDevolucion(this.getCodDevolucion());
		}
		if (this.flgImpresoNull) {
			newObj.setNullFlgImpreso();
		} else {
			newObj.setFlgImpreso(this.getFlgImpreso());
		}
		if (this.codBarrasNull) {
			newObj.setNullCodBarras();
		} else {
			newObj.setCodBarras(this.getCodBarras());
		}
		if (this.codPrioridadNull) {
			newObj.setNullCodPrioridad();
		} else {
			newObj.setCodPrioridad(this.getCodPrioridad());
		}
		if (this.idUsuarioIngenMobileNull) {
			newObj.setNullIdUsuarioIngenMobile();
		} else {
			newObj.setIdUsuarioIngenMobile(this.getIdUsuarioIngenMobile());
		}
		if (this.codMobileNull) {
			newObj.setNullCodMobile();
		} else {
			newObj.setCodMobile(this.getCodMobile());
		}
		return newObj;
	}

	/**
	 * Runs after a successful insert, insertAll or update and at the end of loadResultSet.
	 * Afterwards update does nothing until a setter marks a field again.
	 */
	protected void resetModifiedFlags() {
			idMovimientoModified = false;
			createDateModified = false;
			updateDateModified = false;
			updateUserModified = false;
			updateProgramModified = false;
			optimistLockModified = false;
			fecMovimientoModified = false;
			codTipoMovModified = false;
			canMovidaModified = false;
			idOtModified = false;
			valeSalidaModified = false;
			idRptoModified = false;
			codAlmacenModified = false;
			observacionesModified = false;
			codigoModified = false;
			codAlmOrigenModified = false;
			codAlmDestinoModified = false;
			codDivisaModified = false;
			ordenControlModified = false;
			estadoModified = false;
			anoModified = false;
			periodoModified = false;
			importeTotalModified = false;
			codReservaModified = false;
			codPedidoModified = false;
			codProveedorModified = false;
			codRecepcionModified = false;
			codRequerimientoModified = false;
			codSalidaModified = false;
			codDevolucionModified = false;
			flgImpresoModified = false;
			codBarrasModified = false;
			codPrioridadModified = false;
			idUsuarioIngenMobileModified = false;
			codMobileModified = false;

	}

	/**
	 * Only delete calls this, so after deletion an insert on the same object lists every column
	 * again.
	 */
	protected void setModifiedFlags() {
			idMovimientoModified = true;
			createDateModified = true;
			updateDateModified = true;
			updateUserModified = true;
			updateProgramModified = true;
			optimistLockModified = true;
			fecMovimientoModified = true;
			codTipoMovModified = true;
			canMovidaModified = true;
			idOtModified = true;
			valeSalidaModified = true;
			idRptoModified = true;
			codAlmacenModified = true;
			observacionesModified = true;
			codigoModified = true;
			codAlmOrigenModified = true;
			codAlmDestinoModified = true;
			codDivisaModified = true;
			ordenControlModified = true;
			estadoModified = true;
			anoModified = true;
			periodoModified = true;
			importeTotalModified = true;
			codReservaModified = true;
			codPedidoModified = true;
			codProveedorModified = true;
			codRecepcionModified = true;
			codRequerimientoModified = true;
			codSalidaModified = true;
			codDevolucionModified = true;
			flgImpresoModified = true;
			codBarrasModified = true;
			codPrioridadModified = true;
			idUsuarioIngenMobileModified = true;
			codMobileModified = true;

	}

	/**
	 * Builds the column list and the placeholder list from the modified flags in one pass, then
	 * binds values in a second pass over the fields in the same order. The two passes must stay in
	 * step, or values go to the wrong columns.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		// These are starting capacities only; StringBuffer grows if the text is longer.
		StringBuffer strColumns = new StringBuffer(464);
		StringBuffer strValues = new StringBuffer(99);
		// cFirstTime is a space before the first column and a comma afterwards, which avoids a
		// leading comma. With only ID_MOVIMIENTO and CODIGO modified, the columns read space,
		// quoted ID_MOVIMIENTO, comma, quoted CODIGO, comma, quoted OPTIMIST_LOCK, with three
		// placeholders.
		char cFirstTime = ' ';
		if (this.idMovimientoModified) {
			strColumns.append(cFirstTime);
			// Column names are written as quoted identifiers here, while update writes them bare.
			strColumns.append('"');
			strColumns.append("ID_MOVIMIENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.fecMovimientoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_MOVIMIENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codTipoMovModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_MOV");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.canMovidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CAN_MOVIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.idOtModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.valeSalidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALE_SALIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.idRptoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_RPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codAlmacenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ALMACEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.observacionesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codigoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODIGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codAlmOrigenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ALM_ORIGEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codAlmDestinoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ALM_DESTINO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codDivisaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_DIVISA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.ordenControlModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORDEN_CONTROL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.estadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.anoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ANO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.periodoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PERIODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.importeTotalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMPORTE_TOTAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codReservaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_RESERVA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codPedidoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PEDIDO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codProveedorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PROVEEDOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codRecepcionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_RECEPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codRequerimientoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_REQUERIMIENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codSalidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SALIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codDevolucionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_DEVOLUCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.flgImpresoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_IMPRESO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codBarrasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_BARRAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codPrioridadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PRIORIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.idUsuarioIngenMobileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_USUARIO_INGEN_MOBILE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
		if (this.codMobileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MOBILE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
				cFirstTime = ',';
		}
			// OPTIMIST_LOCK is appended as the last column whatever its modified flag says. Even
			// an object with nothing modified inserts a row holding only the version.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
		cFirstTime = ',';
		// 47 is the exact length of the fixed text around the two lists: 36 for the INSERT INTO
		// prefix with its parenthesis, 10 for the VALUES separator and 1 for the closing
		// parenthesis.
		StringBuffer strSentence = new StringBuffer(47+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_RPTO_MOVIMIENTOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// JDBC parameter indexes start at 1. iIndex advances only for fields that produced a
		// placeholder above, so it tracks the column list exactly.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
		if (this.idMovimientoModified) {
			if (this.idMovimientoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idMovimiento);
			}
			iIndex++;
		}
		if (this.createDateModified) {
			if (this.createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				// The null flag is checked first because createDate is null whenever that flag is
				// set. Otherwise the Date is sent as a Timestamp from its milliseconds.
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			}
			iIndex++;
		}
		if (this.updateDateModified) {
			if (this.updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
		}
		if (this.updateUserModified) {
			if (this.updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
		}
		if (this.updateProgramModified) {
			if (this.updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
		}
		if (this.fecMovimientoModified) {
			if (this.fecMovimientoNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecMovimiento.getTime()));
			}
			iIndex++;
		}
		if (this.codTipoMovModified) {
			if (this.codTipoMovNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTipoMov);
			}
			iIndex++;
		}
		if (this.canMovidaModified) {
			if (this.canMovidaNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, canMovida);
			}
			iIndex++;
		}
		if (this.idOtModified) {
			if (this.idOtNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idOt);
			}
			iIndex++;
		}
		if (this.valeSalidaModified) {
			if (this.valeSalidaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, valeSalida);
			}
			iIndex++;
		}
		if (this.idRptoModified) {
			if (this.idRptoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idRpto);
			}
			iIndex++;
		}
		if (this.codAlmacenModified) {
			if (this.codAlmacenNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codAlmacen);
			}
			iIndex++;
		}
		if (this.observacionesModified) {
			if (this.observacionesNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, observaciones);
			}
			iIndex++;
		}
		if (this.codigoModified) {
			if (this.codigoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codigo);
			}
			iIndex++;
		}
		if (this.codAlmOrigenModified) {
			if (this.codAlmOrigenNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codAlmOrigen);
			}
			iIndex++;
		}
		if (this.codAlmDestinoModified) {
			if (this.codAlmDestinoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codAlmDestino);
			}
			iIndex++;
		}
		if (this.codDivisaModified) {
			if (this.codDivisaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codDivisa);
			}
			iIndex++;
		}
		if (this.ordenControlModified) {
			if (this.ordenControlNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, ordenControl);
			}
			iIndex++;
		}
		if (this.estadoModified) {
			if (this.estadoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, estado);
			}
			iIndex++;
		}
		if (this.anoModified) {
			if (this.anoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, ano);
			}
			iIndex++;
		}
		if (this.periodoModified) {
			if (this.periodoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, periodo);
			}
			iIndex++;
		}
		if (this.importeTotalModified) {
			if (this.importeTotalNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, importeTotal);
			}
			iIndex++;
		}
		if (this.codReservaModified) {
			if (this.codReservaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codReserva);
			}
			iIndex++;
		}
		if (this.codPedidoModified) {
			if (this.codPedidoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codPedido);
			}
			iIndex++;
		}
		if (this.codProveedorModified) {
			if (this.codProveedorNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codProveedor);
			}
			iIndex++;
		}
		if (this.codRecepcionModified) {
			if (this.codRecepcionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codRecepcion);
			}
			iIndex++;
		}
		if (this.codRequerimientoModified) {
			if (this.codRequerimientoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codRequerimiento);
			}
			iIndex++;
		}
		if (this.codSalidaModified) {
			if (this.codSalidaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codSalida);
			}
			iIndex++;
		}
		if (this.codDevolucionModified) {
			if (this.codDevolucionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codDevolucion);
			}
			iIndex++;
		}
		// The boolean becomes the integer 1 or 0; a null flag sends NULL typed as NUMERIC.
		if (this.flgImpresoModified) {
			if (this.flgImpresoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				if (flgImpreso) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
			}
			iIndex++;
		}
		if (this.codBarrasModified) {
			if (this.codBarrasNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codBarras);
			}
			iIndex++;
		}
		if (this.codPrioridadModified) {
			if (this.codPrioridadNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codPrioridad);
			}
			iIndex++;
		}
		if (this.idUsuarioIngenMobileModified) {
			if (this.idUsuarioIngenMobileNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idUsuarioIngenMobile);
			}
			iIndex++;
		}
		if (this.codMobileModified) {
			if (this.codMobileNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codMobile);
			}
			iIndex++;
		}
			// The final placeholder always belongs to OPTIMIST_LOCK, and every new row starts at
			// version 1.
			ps.setLong(iIndex, 1);
		// The in-memory version becomes 1 before the statement runs. If executeUpdate throws, it
		// still reads 1, and resetModifiedFlags below is not reached.
		this.setOptimistLock(1);
		ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		this.resetModifiedFlags();
		// Always true; failures arrive as SQLException, never as a false result.
		return true;
	}
	/**
	 * Writes every column with the fixed SQL_INSERT_ALL text and ignores the modified flags. Each
	 * field whose null flag is set goes in as NULL, so a fresh object inserts NULL everywhere
	 * except OPTIMIST_LOCK.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Binds one for one with the column order of SQL_INSERT_ALL: positions 1 to 34 take
			// the fields from ID_MOVIMIENTO to COD_MOBILE, and position 35 takes the version.
			if (this.idMovimientoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idMovimiento);
			}
			iIndex++;
			if (this.createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (this.updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (this.updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (this.fecMovimientoNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecMovimiento.getTime()));
			}
			iIndex++;
			if (this.codTipoMovNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTipoMov);
			}
			iIndex++;
			if (this.canMovidaNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, canMovida);
			}
			iIndex++;
			if (this.idOtNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idOt);
			}
			iIndex++;
			if (this.valeSalidaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, valeSalida);
			}
			iIndex++;
			if (this.idRptoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idRpto);
			}
			iIndex++;
			if (this.codAlmacenNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codAlmacen);
			}
			iIndex++;
			if (this.observacionesNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, observaciones);
			}
			iIndex++;
			if (this.codigoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codigo);
			}
			iIndex++;
			if (this.codAlmOrigenNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codAlmOrigen);
			}
			iIndex++;
			if (this.codAlmDestinoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codAlmDestino);
			}
			iIndex++;
			if (this.codDivisaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codDivisa);
			}
			iIndex++;
			if (this.ordenControlNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, ordenControl);
			}
			iIndex++;
			if (this.estadoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, estado);
			}
			iIndex++;
			if (this.anoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, ano);
			}
			iIndex++;
			if (this.periodoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, periodo);
			}
			iIndex++;
			if (this.importeTotalNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, importeTotal);
			}
			iIndex++;
			if (this.codReservaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codReserva);
			}
			iIndex++;
			if (this.codPedidoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codPedido);
			}
			iIndex++;
			if (this.codProveedorNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codProveedor);
			}
			iIndex++;
			if (this.codRecepcionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codRecepcion);
			}
			iIndex++;
			if (this.codRequerimientoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codRequerimiento);
			}
			iIndex++;
			if (this.codSalidaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codSalida);
			}
			iIndex++;
			if (this.codDevolucionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codDevolucion);
			}
			iIndex++;
			if (this.flgImpresoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				if (flgImpreso) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
			}
			iIndex++;
			if (this.codBarrasNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codBarras);
			}
			iIndex++;
			if (this.codPrioridadNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codPrioridad);
			}
			iIndex++;
			if (this.idUsuarioIngenMobileNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idUsuarioIngenMobile);
			}
			iIndex++;
			if (this.codMobileNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codMobile);
			}
			iIndex++;
			// Position 35, OPTIMIST_LOCK, always receives 1, as in insert.
			ps.setLong(iIndex, 1);
		this.setOptimistLock(1);
		ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Sends only the modified columns plus the next version, matching the row by key and current
	 * version. When no data column is modified, it returns true without touching the database or
	 * the in-memory version.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(530);
		char cFirstTime = ' ';
		// Only data columns raise hasColumnToUpdate. OPTIMIST_LOCK is appended regardless and does
		// not count, so a version change alone is never written.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (this.idMovimientoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_MOVIMIENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecMovimientoModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_MOVIMIENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codTipoMovModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_MOV");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.canMovidaModified) {
			strSet.append(cFirstTime);
			strSet.append("CAN_MOVIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idOtModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.valeSalidaModified) {
			strSet.append(cFirstTime);
			strSet.append("VALE_SALIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idRptoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_RPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codAlmacenModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.observacionesModified) {
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codigoModified) {
			strSet.append(cFirstTime);
			strSet.append("CODIGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codAlmOrigenModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ALM_ORIGEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codAlmDestinoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ALM_DESTINO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codDivisaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_DIVISA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.ordenControlModified) {
			strSet.append(cFirstTime);
			strSet.append("ORDEN_CONTROL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.estadoModified) {
			strSet.append(cFirstTime);
			strSet.append("ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.anoModified) {
			strSet.append(cFirstTime);
			strSet.append("ANO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.periodoModified) {
			strSet.append(cFirstTime);
			strSet.append("PERIODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.importeTotalModified) {
			strSet.append(cFirstTime);
			strSet.append("IMPORTE_TOTAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codReservaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_RESERVA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codPedidoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PEDIDO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codProveedorModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PROVEEDOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codRecepcionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_RECEPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codRequerimientoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_REQUERIMIENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codSalidaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SALIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codDevolucionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_DEVOLUCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.flgImpresoModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_IMPRESO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codBarrasModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_BARRAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codPrioridadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PRIORIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idUsuarioIngenMobileModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_USUARIO_INGEN_MOBILE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codMobileModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MOBILE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// When no column was flagged, cFirstTime is still a space here. The statement is then not
		// built, so this lone OPTIMIST_LOCK assignment is discarded.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			// 77 is the exact length of the fixed parts: 35 characters for the UPDATE prefix up to
			// SET, and 42 for the WHERE clause.
			StringBuffer strSentence = new StringBuffer(77+strSet.length());
			strSentence.append("UPDATE CENMAN_RPTO_MOVIMIENTOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_MOVIMIENTO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binds in the same field order as the SET list. The three parameters after the
				// fields are the new version, the key and the old version, in the order the
				// statement text names them.
				if (this.idMovimientoModified) {
					if (this.idMovimientoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idMovimiento);
					}
					iIndex++;
				}
				if (this.createDateModified) {
					if (this.createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateDateModified) {
					if (this.updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (this.fecMovimientoModified) {
					if (this.fecMovimientoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecMovimiento.getTime()));
					}
					iIndex++;
				}
				if (this.codTipoMovModified) {
					if (this.codTipoMovNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoMov);
					}
					iIndex++;
				}
				if (this.canMovidaModified) {
					if (this.canMovidaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, canMovida);
					}
					iIndex++;
				}
				if (this.idOtModified) {
					if (this.idOtNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idOt);
					}
					iIndex++;
				}
				if (this.valeSalidaModified) {
					if (this.valeSalidaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, valeSalida);
					}
					iIndex++;
				}
				if (this.idRptoModified) {
					if (this.idRptoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idRpto);
					}
					iIndex++;
				}
				if (this.codAlmacenModified) {
					if (this.codAlmacenNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codAlmacen);
					}
					iIndex++;
				}
				if (this.observacionesModified) {
					if (this.observacionesNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, observaciones);
					}
					iIndex++;
				}
				if (this.codigoModified) {
					if (this.codigoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codigo);
					}
					iIndex++;
				}
				if (this.codAlmOrigenModified) {
					if (this.codAlmOrigenNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codAlmOrigen);
					}
					iIndex++;
				}
				if (this.codAlmDestinoModified) {
					if (this.codAlmDestinoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codAlmDestino);
					}
					iIndex++;
				}
				if (this.codDivisaModified) {
					if (this.codDivisaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codDivisa);
					}
					iIndex++;
				}
				if (this.ordenControlModified) {
					if (this.ordenControlNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, ordenControl);
					}
					iIndex++;
				}
				if (this.estadoModified) {
					if (this.estadoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, estado);
					}
					iIndex++;
				}
				if (this.anoModified) {
					if (this.anoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, ano);
					}
					iIndex++;
				}
				if (this.periodoModified) {
					if (this.periodoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, periodo);
					}
					iIndex++;
				}
				if (this.importeTotalModified) {
					if (this.importeTotalNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, importeTotal);
					}
					iIndex++;
				}
				if (this.codReservaModified) {
					if (this.codReservaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codReserva);
					}
					iIndex++;
				}
				if (this.codPedidoModified) {
					if (this.codPedidoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codPedido);
					}
					iIndex++;
				}
				if (this.codProveedorModified) {
					if (this.codProveedorNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codProveedor);
					}
					iIndex++;
				}
				if (this.codRecepcionModified) {
					if (this.codRecepcionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codRecepcion);
					}
					iIndex++;
				}
				if (this.codRequerimientoModified) {
					if (this.codRequerimientoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codRequerimiento);
					}
					iIndex++;
				}
				if (this.codSalidaModified) {
					if (this.codSalidaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codSalida);
					}
					iIndex++;
				}
				if (this.codDevolucionModified) {
					if (this.codDevolucionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codDevolucion);
					}
					iIndex++;
				}
				if (this.flgImpresoModified) {
					if (this.flgImpresoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						if (flgImpreso) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (this.codBarrasModified) {
					if (this.codBarrasNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codBarras);
					}
					iIndex++;
				}
				if (this.codPrioridadModified) {
					if (this.codPrioridadNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codPrioridad);
					}
					iIndex++;
				}
				if (this.idUsuarioIngenMobileModified) {
					if (this.idUsuarioIngenMobileNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idUsuarioIngenMobile);
					}
					iIndex++;
				}
				if (this.codMobileModified) {
					if (this.codMobileNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codMobile);
					}
					iIndex++;
				}
				// Versions cycle through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or more wraps
				// to 1. A lock of 0, as after setNullOptimistLock, becomes 1.
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock+1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE binds the current field values, so key and version must still be those
				// of the stored row.
				psUpdate.setLong(iIndex, this.idMovimiento);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means no row has this key with this version: either the row is gone,
				// or another writer advanced its version since this object was loaded. The
				// exception leaves this object's version and flags unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RPTO_MOVIMIENTOS");
				}
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// Reached only on success. The object takes the version now stored, so a following
			// update matches it, and its flags are cleared.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

    /**
     * Removes the row only if its version still equals optimistLock. It throws
     * GcgcCorruptedRegisterException when nothing matched.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idMovimiento);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RPTO_MOVIMIENTOS");
			}
		} finally {
			if (ps != null)
				ps.close();
		}
		// After deletion every field is flagged modified, so insert on this object writes all its
		// columns again. Values and null flags stay as they were.
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key. Otherwise it returns an object loaded from the
	 * matching row, with no modified flags.
	 */
	public static CenmanRptoMovimientos read(Connection _connection, long _idMovimiento)
			throws java
			.sql.SQLException {
		CenmanRptoMovimientos refCenmanRptoMovimientos = new CenmanRptoMovimientos();
		PreparedStatement ps = null;
		int iIndex = 1;
			ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idMovimiento);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		// Only the first row is loaded; any further rows with the same key are ignored.
		if (rs.next()) {
			refCenmanRptoMovimientos.loadResultSet(rs);
		} else {
			refCenmanRptoMovimientos = null;
		}
		ps.close();
		return refCenmanRptoMovimientos;
	}

	/**
	 * Reads the row at the cursor's current position, so the caller must already have called next
	 * and got true. Every column is fetched by name.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		idMovimiento = _rs.getLong("ID_MOVIMIENTO");
		// wasNull refers to the most recent getter call, so each Null flag must be read right
		// after its own getter. Reordering these lines would attach flags to the wrong columns.
		idMovimientoNull = _rs.wasNull();
		// When a value is present, getDate runs twice and wasNull then reflects the second call,
		// which returned a value. In the null case it reflects the only call, which returned null.
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		if (_rs.getDate("FEC_MOVIMIENTO") != null)
			fecMovimiento = new java.sql.Date(_rs.getDate("FEC_MOVIMIENTO").getTime());
		else
			fecMovimiento = null;
		fecMovimientoNull = _rs.wasNull();
		codTipoMov = _rs.getString("COD_TIPO_MOV");
		codTipoMovNull = _rs.wasNull();
		canMovida = _rs.getDouble("CAN_MOVIDA");
		canMovidaNull = _rs.wasNull();
		idOt = _rs.getLong("ID_OT");
		idOtNull = _rs.wasNull();
		valeSalida = _rs.getString("VALE_SALIDA");
		valeSalidaNull = _rs.wasNull();
		idRpto = _rs.getLong("ID_RPTO");
		idRptoNull = _rs.wasNull();
		codAlmacen = _rs.getString("COD_ALMACEN");
		codAlmacenNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		codigo = _rs.getString("CODIGO");
		codigoNull = _rs.wasNull();
		codAlmOrigen = _rs.getString("COD_ALM_ORIGEN");
		codAlmOrigenNull = _rs.wasNull();
		codAlmDestino = _rs.getString("COD_ALM_DESTINO");
		codAlmDestinoNull = _rs.wasNull();
		codDivisa = _rs.getString("COD_DIVISA");
		codDivisaNull = _rs.wasNull();
		ordenControl = _rs.getString("ORDEN_CONTROL");
		ordenControlNull = _rs.wasNull();
		estado = _rs.getString("ESTADO");
		estadoNull = _rs.wasNull();
		ano = _rs.getLong("ANO");
		anoNull = _rs.wasNull();
		periodo = _rs.getLong("PERIODO");
		periodoNull = _rs.wasNull();
		importeTotal = _rs.getDouble("IMPORTE_TOTAL");
		importeTotalNull = _rs.wasNull();
		codReserva = _rs.getString("COD_RESERVA");
		codReservaNull = _rs.wasNull();
		codPedido = _rs.getString("COD_PEDIDO");
		codPedidoNull = _rs.wasNull();
		codProveedor = _rs.getString("COD_PROVEEDOR");
		codProveedorNull = _rs.wasNull();
		codRecepcion = _rs.getString("COD_RECEPCION");
		codRecepcionNull = _rs.wasNull();
		codRequerimiento = _rs.getString("COD_REQUERIMIENTO");
		codRequerimientoNull = _rs.wasNull();
		codSalida = _rs.getString("COD_SALIDA");
		codSalidaNull = _rs.wasNull();
		codDevolucion = _rs.getString("COD_DEVOLUCION");
		codDevolucionNull = _rs.wasNull();
		// The counterpart of the 1 or 0 written by insert and update. A NULL loads as false with
		// flgImpresoNull raised.
		flgImpreso = _rs.getBoolean("FLG_IMPRESO");
		flgImpresoNull = _rs.wasNull();
		codBarras = _rs.getString("COD_BARRAS");
		codBarrasNull = _rs.wasNull();
		codPrioridad = _rs.getString("COD_PRIORIDAD");
		codPrioridadNull = _rs.wasNull();
		idUsuarioIngenMobile = _rs.getLong("ID_USUARIO_INGEN_MOBILE");
		idUsuarioIngenMobileNull = _rs.wasNull();
		codMobile = _rs.getString("COD_MOBILE");
		codMobileNull = _rs.wasNull();
		// Clearing flags makes a freshly loaded object look unchanged, so an immediate update
		// writes nothing until a setter runs.
		this.resetModifiedFlags();
	}

	/**
	 * Appends _where and _sort to the query exactly as given, skipping each one when it is null or
	 * blank. The Vector holds one loaded object per row and is empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where,
			String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_RPTO_MOVIMIENTOS ";
		// For _where ID_OT = 7 and _sort FEC_MOVIMIENTO, the text becomes SELECT * FROM
		// CENMAN_RPTO_MOVIMIENTOS WHERE ID_OT = 7 followed by ORDER BY FEC_MOVIMIENTO. The added
		// spaces keep the clauses apart.
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanRptoMovimientoses = new Vector();
		while (ls_rs.next()) {
			CenmanRptoMovimientos myCenmanRptoMovimientos = new CenmanRptoMovimientos();
			myCenmanRptoMovimientos.loadResultSet(ls_rs);
			myCenmanRptoMovimientoses.addElement(myCenmanRptoMovimientos);
		}
		// The whole result is in memory before the statement closes, unlike searchIterator, which
		// keeps its statement open.
		ls_rs.close();
		myStatement.close();
		return myCenmanRptoMovimientoses;
	}

	/**
	 * Returns a lazy iterator over an open result set, using the same query text as search. The
	 * statement stays open until the iterator's close runs, so the caller must call close and keep
	 * the connection usable until then.
	 */
	public static ISQLIterator searchIterator(Connection _connection,
			String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_RPTO_MOVIMIENTOS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanRptoMovimientoses = new SQLIterator(ls_rs);
		return itCenmanRptoMovimientoses;
	}

	public static long countByCriteria(Connection _connection, String _where)
			throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RPTO_MOVIMIENTOS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) without GROUP BY always yields exactly one row, even when nothing matches, so
		// the result of next is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Places _columnName into the SQL text as given; the public sum methods pass only fixed column
	 * names.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_RPTO_MOVIMIENTOS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// An aggregate without GROUP BY returns a single row, and getDouble turns its NULL,
		// produced when no rows match, into 0.
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the SQL function named by _function to one column over the rows matching _where. It
	 * returns null when there is no row or the result is NULL, for example MAX over no matching
	 * rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where,
			String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_RPTO_MOVIMIENTOS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamps become java.sql.Date. Other types
			// come back as the driver supplied them, so MAX of a text column returns a String.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Any column name may be passed. The result type follows that column and the driver, so
	 * callers must cast according to the column they ask for.
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Same as maxByCriteria with MIN; it returns null when no row matches _where.
	 */
	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Asks the default sequence generator for the next value of CENMAN_SEQ_RPTO_MOVIMIENTOS on the
	 * given connection. The value is stored through setIdMovimiento, so the key is flagged
	 * modified and a later insert includes it.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		setIdMovimiento(SequenceGeneratorManager.getInstance().
			getDefaultGenerator().getSequence("CENMAN_SEQ_RPTO_MOVIMIENTOS",
				this.getClass().getName(), _connection));
	}
	/**
	 * Same as newId(Connection), but borrows a connection from the shared Pool and returns it in
	 * finally, even when the sequence call throws.
	 */
	public void newId() throws java.sql.SQLException {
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
	 * Wraps an open ResultSet with one row of look-ahead. ne records whether the cursor currently
	 * stands on a row that next has not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			// The first advance happens in the constructor, so hasNext is right before any call to
			// next; an empty result gives false at once.
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		/**
		 * Loads the current row and then advances, so hasNext afterwards tells whether another row
		 * exists. Calling next past the end throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CenmanRptoMovimientos myCenmanRptoMovimientos = new CenmanRptoMovimientos();
				myCenmanRptoMovimientos.loadResultSet(rs);
				ne = rs.next();
				return myCenmanRptoMovimientos;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement obtained from the result set, then the result set itself. This is
		 * what releases the statement that searchIterator left open.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
