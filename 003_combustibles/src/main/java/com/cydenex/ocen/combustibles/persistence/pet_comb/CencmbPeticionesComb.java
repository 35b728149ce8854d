/*
 * Maps one row of the CENCMB_PETICIONES_COMB table to a Java object and runs the JDBC statements
 * that read and write it. Each column has a value field, a Null flag and a Modified flag. Setters
 * raise Modified, while loadResultSet and successful writes clear it, and insert and update build
 * their column lists from the raised flags, binding parameters in the same order. OPTIMIST_LOCK
 * works as a version counter: inserts write 1, an update that has changed columns must match the
 * loaded value and then advances it, wrapping back to 1 after 99, and delete must match it too.
 * Static helpers read by key, search with caller-supplied WHERE and ORDER BY fragments, count,
 * sum, take MAX or MIN, and draw a new key from a sequence.
 */
package com.cydenex.ocen.combustibles.persistence.pet_comb;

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
 * Each instance holds one row. A fresh instance has every Null flag true and every Modified flag
 * false, so calling insert on it writes only OPTIMIST_LOCK until setters or newId are called.
 */
public class CencmbPeticionesComb {
	/**
	 * Lists all 35 columns with OPTIMIST_LOCK last, although it is the fourth field declared.
	 * insertAll binds parameters 1 to 35 in exactly this order, so adding or moving a column means
	 * changing both this string and that binding sequence.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PETICIONES_COMB(N_PETICIONES_COMB,N_USUARIO,FEC_HOR_ACT,N_PETIC_CONTRATO,N_CONTRATO,COD_PETICION,COD_ESTADO,FEC_ALTA,FEC_INICIO,FEC_FIN,FEC_LIMITE_ENVIO,FEC_CAMBIO_ESTADO,N_UNIDAD_SUMIN,CANTIDAD_TOTAL,COD_UNIDAD,COD_PER_RENOV,FEC_DESDE_RENOV,FEC_HASTA_RENOV,NUM_PER_ANT_GEN,COD_TIPO_PER_ANT_GEN,RENOVACION,NUM_PER_RENOV,COD_PETICION_ORIGEN,COD_TERM_EN,DESBALANCE,TIPO_SOLICITUD,ID_DOCUM,N_UNIDAD_SUMIN_AGRUP,COD_VERSION,COD_REGUL,NUM_AJUSTES,N_SHIPMENT,PRICE_UNIT,COIN_PRICE_UNIT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes a row only when both the key and the version counter match the values held in
	 * memory. Zero affected rows make delete throw.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PETICIONES_COMB WHERE N_PETICIONES_COMB=? AND OPTIMIST_LOCK=?";
	/**
	 * Fetches a row by primary key with SELECT *, so loadResultSet picks columns by name and the
	 * column order in the table does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_PETICIONES_COMB WHERE N_PETICIONES_COMB=?";
	/**
	 * Campo de la tabla equivalente: N_PETICIONES_COMB
	 */
	private long nPeticionesComb;
	/**
	 * True while the column holds SQL NULL. Every column has such a flag, starting true, because
	 * primitive fields cannot hold null; their getters then return 0, 0.0 or false.
	 */
	private boolean nPeticionesCombNull = true;
	/**
	 * Set by every setter and setNull method and cleared by resetModifiedFlags. insert and update
	 * include a column only when its flag is true, so a column that was never set is left out of
	 * the statement.
	 */
	private boolean nPeticionesCombModified = false;
	/**
	 * Campo de la tabla equivalente: N_USUARIO
	 */
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * Campo de la tabla equivalente: FEC_HOR_ACT
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Campo de la tabla equivalente: OPTIMIST_LOCK
	 */
	private long optimistLock;
	/**
	 * Unlike the other columns, OPTIMIST_LOCK is always written by insert and update whatever this
	 * flag says. Its value is 1 after insert and cycles through 1 to 99 on updates.
	 */
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	 * Campo de la tabla equivalente: N_PETIC_CONTRATO
	 */
	private long nPeticContrato;
	private boolean nPeticContratoNull = true;
	private boolean nPeticContratoModified = false;
	/**
	 * Campo de la tabla equivalente: N_CONTRATO
	 */
	private long nContrato;
	private boolean nContratoNull = true;
	private boolean nContratoModified = false;
	/**
	 * Campo de la tabla equivalente: COD_PETICION
	 */
	private String codPeticion;
	private boolean codPeticionNull = true;
	private boolean codPeticionModified = false;
	/**
	 * Campo de la tabla equivalente: COD_ESTADO
	 */
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	/**
	 * Campo de la tabla equivalente: FEC_ALTA
	 */
	private Date fecAlta;
	private boolean fecAltaNull = true;
	private boolean fecAltaModified = false;
	/**
	 * Campo de la tabla equivalente: FEC_INICIO
	 */
	private Date fecInicio;
	private boolean fecInicioNull = true;
	private boolean fecInicioModified = false;
	/**
	 * Campo de la tabla equivalente: FEC_FIN
	 */
	private Date fecFin;
	private boolean fecFinNull = true;
	private boolean fecFinModified = false;
	/**
	 * Campo de la tabla equivalente: FEC_LIMITE_ENVIO
	 */
	private Date fecLimiteEnvio;
	private boolean fecLimiteEnvioNull = true;
	private boolean fecLimiteEnvioModified = false;
	/**
	 * Campo de la tabla equivalente: FEC_CAMBIO_ESTADO
	 */
	private Date fecCambioEstado;
	private boolean fecCambioEstadoNull = true;
	private boolean fecCambioEstadoModified = false;
	/**
	 * Campo de la tabla equivalente: N_UNIDAD_SUMIN
	 */
	private long nUnidadSumin;
	private boolean nUnidadSuminNull = true;
	private boolean nUnidadSuminModified = false;
	/**
	 * Campo de la tabla equivalente: CANTIDAD_TOTAL
	 */
	private double cantidadTotal;
	private boolean cantidadTotalNull = true;
	private boolean cantidadTotalModified = false;
	/**
	 * Campo de la tabla equivalente: COD_UNIDAD
	 */
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	/**
	 * Campo de la tabla equivalente: COD_PER_RENOV
	 */
	private String codPerRenov;
	private boolean codPerRenovNull = true;
	private boolean codPerRenovModified = false;
	/**
	 * Campo de la tabla equivalente: FEC_DESDE_RENOV
	 */
	private Date fecDesdeRenov;
	private boolean fecDesdeRenovNull = true;
	private boolean fecDesdeRenovModified = false;
	/**
	 * Campo de la tabla equivalente: FEC_HASTA_RENOV
	 */
	private Date fecHastaRenov;
	private boolean fecHastaRenovNull = true;
	private boolean fecHastaRenovModified = false;
	/**
	 * Campo de la tabla equivalente: NUM_PER_ANT_GEN
	 */
	private long numPerAntGen;
	private boolean numPerAntGenNull = true;
	private boolean numPerAntGenModified = false;
	/**
	 * Campo de la tabla equivalente: COD_TIPO_PER_ANT_GEN
	 */
	private String codTipoPerAntGen;
	private boolean codTipoPerAntGenNull = true;
	private boolean codTipoPerAntGenModified = false;
	/**
	 * Campo de la tabla equivalente: RENOVACION
	 */
	private boolean renovacion;
	/**
	 * RENOVACION is written as NUMERIC 1 or 0 and read back with getBoolean, so this flag is the
	 * only way to tell a NULL column from false.
	 */
	private boolean renovacionNull = true;
	private boolean renovacionModified = false;
	/**
	 * Campo de la tabla equivalente: NUM_PER_RENOV
	 */
	private long numPerRenov;
	private boolean numPerRenovNull = true;
	private boolean numPerRenovModified = false;
	/**
	 * Campo de la tabla equivalente: COD_PETICION_ORIGEN
	 */
	private String codPeticionOrigen;
	private boolean codPeticionOrigenNull = true;
	private boolean codPeticionOrigenModified = false;
	/**
	 * Campo de la tabla equivalente: COD_TERM_EN
	 */
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;
	/**
	 * Campo de la tabla equivalente: DESBALANCE
	 */
	private long desbalance;
	private boolean desbalanceNull = true;
	private boolean desbalanceModified = false;
	/**
	 * Campo de la tabla equivalente: TIPO_SOLICITUD
	 */
	private String tipoSolicitud;
	private boolean tipoSolicitudNull = true;
	private boolean tipoSolicitudModified = false;
	/**
	 * Campo de la tabla equivalente: ID_DOCUM
	 */
	private long idDocum;
	private boolean idDocumNull = true;
	private boolean idDocumModified = false;
	/**
	 * Campo de la tabla equivalente: N_UNIDAD_SUMIN_AGRUP
	 */
	private long nUnidadSuminAgrup;
	private boolean nUnidadSuminAgrupNull = true;
	private boolean nUnidadSuminAgrupModified = false;
	/**
	 * Campo de la tabla equivalente: COD_VERSION
	 */
	private long codVersion;
	private boolean codVersionNull = true;
	private boolean codVersionModified = false;
	/**
	 * Campo de la tabla equivalente: COD_REGUL
	 */
	private long codRegul;
	private boolean codRegulNull = true;
	private boolean codRegulModified = false;
	/**
	 * Campo de la tabla equivalente: NUM_AJUSTES
	 */
	private long numAjustes;
	private boolean numAjustesNull = true;
	private boolean numAjustesModified = false;
	/**
	 * Campo de la tabla equivalente: N_SHIPMENT
	 */
	private long nShipment;
	private boolean nShipmentNull = true;
	private boolean nShipmentModified = false;
	/**
	 * Campo de la tabla equivalente: PRICE_UNIT
	 */
	private double priceUnit;
	private boolean priceUnitNull = true;
	private boolean priceUnitModified = false;
	/**
	 * Campo de la tabla equivalente: COIN_PRICE_UNIT
	 */
	private long coinPriceUnit;
	private boolean coinPriceUnitNull = true;
	private boolean coinPriceUnitModified = false;
	/**
	 * Returns 0 when the column is NULL; check isNullNPeticionesComb to tell the two apart. Every
	 * numeric getter works this way, with 0.0 for the double columns.
	 */
	public long getNPeticionesComb() {
		return nPeticionesComb;
	}
	/**
	 * Marks the key as present and changed. update also binds this field in its WHERE clause, so
	 * changing it before update makes the statement look for a row with the new key.
	 */
	public void setNPeticionesComb(long _nPeticionesComb) {
		nPeticionesComb = _nPeticionesComb;
		nPeticionesCombModified = true;
		nPeticionesCombNull = false;
	}
	/**
	 * Stores 0 and raises both flags, so the next insert or update binds SQL NULL. Every setNull
	 * method follows this pattern for its own column.
	 */
	public void setNullNPeticionesComb() {
		nPeticionesComb = 0L;
		nPeticionesCombModified = true;
		nPeticionesCombNull = true;
	}
	/**
	 * Returns SUM(N_PETICIONES_COMB) over the rows matching the raw WHERE fragment. The sum
	 * methods for the other numeric columns all delegate to sumByCriteria in the same way.
	 */
	public static double sumNPeticionesComb(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "N_PETICIONES_COMB");
	}
	public boolean isNullNPeticionesComb() {
		return nPeticionesCombNull;
	}
	public long getNUsuario() {
		return nUsuario;
	}
	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}
	public void setNullNUsuario() {
		nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}
	public static double sumNUsuario(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}
	public Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * Stores the date as given, time included. Unlike the other date setters, it does not pass the
	 * value through SQLLanguageHelper.simpleDateWithoutTime, so it behaves the same as
	 * setFecHorActExtended.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		// A null argument counts as SQL NULL. This is how the date and string setters differ from
		// the primitive setters, which always clear their Null flag.
		fecHorActNull = (fecHorAct == null);
	}
	/**
	 * Asigna la fecha conservando la parte horaria.
	 * @param _fecHorAct
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	/**
	 * The counter compared in the WHERE clauses of update and delete. It normally holds the value
	 * set by loadResultSet, insert or update.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * Sets the counter and raises its Modified flag, but that flag does not affect insert or
	 * update, which bind OPTIMIST_LOCK by their own rules.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	public long getNPeticContrato() {
		return nPeticContrato;
	}
	public void setNPeticContrato(long _nPeticContrato) {
		nPeticContrato = _nPeticContrato;
		nPeticContratoModified = true;
		nPeticContratoNull = false;
	}
	public void setNullNPeticContrato() {
		nPeticContrato = 0L;
		nPeticContratoModified = true;
		nPeticContratoNull = true;
	}
	public static double sumNPeticContrato(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "N_PETIC_CONTRATO");
	}
	public boolean isNullNPeticContrato() {
		return nPeticContratoNull;
	}
	public long getNContrato() {
		return nContrato;
	}
	public void setNContrato(long _nContrato) {
		nContrato = _nContrato;
		nContratoModified = true;
		nContratoNull = false;
	}
	public void setNullNContrato() {
		nContrato = 0L;
		nContratoModified = true;
		nContratoNull = true;
	}
	public static double sumNContrato(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONTRATO");
	}
	public boolean isNullNContrato() {
		return nContratoNull;
	}
	/**
	 * Returns an empty string both when the column is NULL and when it holds the literal text
	 * "null", so this getter cannot tell those apart; isNullCodPeticion reports only true SQL
	 * NULL. Every string getter in the class behaves this way.
	 */
	public String getCodPeticion() {
		if ( codPeticion == null )
			return "";
		if ( codPeticion.equals("null") )
			return "";
		return codPeticion;
	}
	/**
	 * A null argument marks the column as NULL. An empty string is stored as given, and
	 * isNullCodPeticion stays false for it.
	 */
	public void setCodPeticion(String _codPeticion) {
		codPeticion = _codPeticion;
		codPeticionModified = true;
		codPeticionNull = (codPeticion == null);
	}
	public void setNullCodPeticion() {
		codPeticion = null;
		codPeticionModified = true;
		codPeticionNull = true;
	}
	public boolean isNullCodPeticion() {
		return codPeticionNull;
	}
	public String getCodEstado() {
		if ( codEstado == null )
			return "";
		if ( codEstado.equals("null") )
			return "";
		return codEstado;
	}
	public void setCodEstado(String _codEstado) {
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = (codEstado == null);
	}
	public void setNullCodEstado() {
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}
	public boolean isNullCodEstado() {
		return codEstadoNull;
	}
	/**
	 * Returns the stored Date object itself, so changing it in place alters this row without
	 * raising fecAltaModified. The same holds for every date getter.
	 */
	public Date getFecAlta() {
		return fecAlta;
	}
	/**
	 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it. The Null
	 * flag is then computed from the helper's result, not from the argument.
	 */
	public void setFecAlta(Date _fecAlta) {
		fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
		fecAltaModified = true;
		fecAltaNull = (fecAlta == null);
	}
	/**
	 * Asigna la fecha conservando la parte horaria.
	 * @param _fecAlta
	 */
	public void setFecAltaExtended(Date _fecAlta) {
		fecAlta = _fecAlta;
		fecAltaModified = true;
		fecAltaNull = (fecAlta == null);
	}

	public void setNullFecAlta() {
		fecAlta = null;
		fecAltaModified = true;
		fecAltaNull = true;
	}
	public boolean isNullFecAlta() {
		return fecAltaNull;
	}
	public Date getFecInicio() {
		return fecInicio;
	}
	/**
	 * Stores the value through SQLLanguageHelper.simpleDateWithoutTime, like setFecAlta;
	 * setFecInicioExtended stores it unchanged instead.
	 */
	public void setFecInicio(Date _fecInicio) {
		fecInicio = SQLLanguageHelper.simpleDateWithoutTime(_fecInicio);
		fecInicioModified = true;
		fecInicioNull = (fecInicio == null);
	}
	/**
	 * Asigna la fecha conservando la parte horaria.
	 * @param _fecInicio
	 */
	public void setFecInicioExtended(Date _fecInicio) {
		fecInicio = _fecInicio;
		fecInicioModified = true;
		fecInicioNull = (fecInicio == null);
	}

	public void setNullFecInicio() {
		fecInicio = null;
		fecInicioModified = true;
		fecInicioNull = true;
	}
	public boolean isNullFecInicio() {
		return fecInicioNull;
	}
	public Date getFecFin() {
		return fecFin;
	}
	public void setFecFin(Date _fecFin) {
		fecFin = SQLLanguageHelper.simpleDateWithoutTime(_fecFin);
		fecFinModified = true;
		fecFinNull = (fecFin == null);
	}
	/**
	 * Asigna la fecha conservando la parte horaria.
	 * @param _fecFin
	 */
	public void setFecFinExtended(Date _fecFin) {
		fecFin = _fecFin;
		fecFinModified = true;
		fecFinNull = (fecFin == null);
	}

	public void setNullFecFin() {
		fecFin = null;
		fecFinModified = true;
		fecFinNull = true;
	}
	public boolean isNullFecFin() {
		return fecFinNull;
	}
	public Date getFecLimiteEnvio() {
		return fecLimiteEnvio;
	}
	public void setFecLimiteEnvio(Date _fecLimiteEnvio) {
		fecLimiteEnvio = SQLLanguageHelper.simpleDateWithoutTime(_fecLimiteEnvio);
		fecLimiteEnvioModified = true;
		fecLimiteEnvioNull = (fecLimiteEnvio == null);
	}
	/**
	 * Asigna la fecha conservando la parte horaria.
	 * @param _fecLimiteEnvio
	 */
	public void setFecLimiteEnvioExtended(Date _fecLimiteEnvio) {
		fecLimiteEnvio = _fecLimiteEnvio;
		fecLimiteEnvioModified = true;
		fecLimiteEnvioNull = (fecLimiteEnvio == null);
	}

	public void setNullFecLimiteEnvio() {
		fecLimiteEnvio = null;
		fecLimiteEnvioModified = true;
		fecLimiteEnvioNull = true;
	}
	public boolean isNullFecLimiteEnvio() {
		return fecLimiteEnvioNull;
	}
	public Date getFecCambioEstado() {
		return fecCambioEstado;
	}
	public void setFecCambioEstado(Date _fecCambioEstado) {
		fecCambioEstado = SQLLanguageHelper.simpleDateWithoutTime(_fecCambioEstado);
		fecCambioEstadoModified = true;
		fecCambioEstadoNull = (fecCambioEstado == null);
	}
	/**
	 * Asigna la fecha conservando la parte horaria.
	 * @param _fecCambioEstado
	 */
	public void setFecCambioEstadoExtended(Date _fecCambioEstado) {
		fecCambioEstado = _fecCambioEstado;
		fecCambioEstadoModified = true;
		fecCambioEstadoNull = (fecCambioEstado == null);
	}

	public void setNullFecCambioEstado() {
		fecCambioEstado = null;
		fecCambioEstadoModified = true;
		fecCambioEstadoNull = true;
	}
	public boolean isNullFecCambioEstado() {
		return fecCambioEstadoNull;
	}
	public long getNUnidadSumin() {
		return nUnidadSumin;
	}
	public void setNUnidadSumin(long _nUnidadSumin) {
		nUnidadSumin = _nUnidadSumin;
		nUnidadSuminModified = true;
		nUnidadSuminNull = false;
	}
	public void setNullNUnidadSumin() {
		nUnidadSumin = 0L;
		nUnidadSuminModified = true;
		nUnidadSuminNull = true;
	}
	public static double sumNUnidadSumin(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
	}
	public boolean isNullNUnidadSumin() {
		return nUnidadSuminNull;
	}
	/**
	 * Returns 0.0 when CANTIDAD_TOTAL is NULL. insert and update bind this column as DOUBLE.
	 */
	public double getCantidadTotal() {
		return cantidadTotal;
	}
	public void setCantidadTotal(double _cantidadTotal) {
		cantidadTotal = _cantidadTotal;
		cantidadTotalModified = true;
		cantidadTotalNull = false;
	}
	public void setNullCantidadTotal() {
		cantidadTotal = 0.0d;
		cantidadTotalModified = true;
		cantidadTotalNull = true;
	}
	public static double sumCantidadTotal(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "CANTIDAD_TOTAL");
	}
	public boolean isNullCantidadTotal() {
		return cantidadTotalNull;
	}
	public long getCodUnidad() {
		return codUnidad;
	}
	public void setCodUnidad(long _codUnidad) {
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}
	public void setNullCodUnidad() {
		codUnidad = 0L;
		codUnidadModified = true;
		codUnidadNull = true;
	}
	public static double sumCodUnidad(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}
	public boolean isNullCodUnidad() {
		return codUnidadNull;
	}
	public String getCodPerRenov() {
		if ( codPerRenov == null )
			return "";
		if ( codPerRenov.equals("null") )
			return "";
		return codPerRenov;
	}
	public void setCodPerRenov(String _codPerRenov) {
		codPerRenov = _codPerRenov;
		codPerRenovModified = true;
		codPerRenovNull = (codPerRenov == null);
	}
	public void setNullCodPerRenov() {
		codPerRenov = null;
		codPerRenovModified = true;
		codPerRenovNull = true;
	}
	public boolean isNullCodPerRenov() {
		return codPerRenovNull;
	}
	public Date getFecDesdeRenov() {
		return fecDesdeRenov;
	}
	public void setFecDesdeRenov(Date _fecDesdeRenov) {
		fecDesdeRenov = SQLLanguageHelper.simpleDateWithoutTime(_fecDesdeRenov);
		fecDesdeRenovModified = true;
		fecDesdeRenovNull = (fecDesdeRenov == null);
	}
	/**
	 * Asigna la fecha conservando la parte horaria.
	 * @param _fecDesdeRenov
	 */
	public void setFecDesdeRenovExtended(Date _fecDesdeRenov) {
		fecDesdeRenov = _fecDesdeRenov;
		fecDesdeRenovModified = true;
		fecDesdeRenovNull = (fecDesdeRenov == null);
	}

	public void setNullFecDesdeRenov() {
		fecDesdeRenov = null;
		fecDesdeRenovModified = true;
		fecDesdeRenovNull = true;
	}
	public boolean isNullFecDesdeRenov() {
		return fecDesdeRenovNull;
	}
	public Date getFecHastaRenov() {
		return fecHastaRenov;
	}
	public void setFecHastaRenov(Date _fecHastaRenov) {
		fecHastaRenov = SQLLanguageHelper.simpleDateWithoutTime(_fecHastaRenov);
		fecHastaRenovModified = true;
		fecHastaRenovNull = (fecHastaRenov == null);
	}
	/**
	 * Asigna la fecha conservando la parte horaria.
	 * @param _fecHastaRenov
	 */
	public void setFecHastaRenovExtended(Date _fecHastaRenov) {
		fecHastaRenov = _fecHastaRenov;
		fecHastaRenovModified = true;
		fecHastaRenovNull = (fecHastaRenov == null);
	}

	public void setNullFecHastaRenov() {
		fecHastaRenov = null;
		fecHastaRenovModified = true;
		fecHastaRenovNull = true;
	}
	public boolean isNullFecHastaRenov() {
		return fecHastaRenovNull;
	}
	public long getNumPerAntGen() {
		return numPerAntGen;
	}
	public void setNumPerAntGen(long _numPerAntGen) {
		numPerAntGen = _numPerAntGen;
		numPerAntGenModified = true;
		numPerAntGenNull = false;
	}
	public void setNullNumPerAntGen() {
		numPerAntGen = 0L;
		numPerAntGenModified = true;
		numPerAntGenNull = true;
	}
	public static double sumNumPerAntGen(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_PER_ANT_GEN");
	}
	public boolean isNullNumPerAntGen() {
		return numPerAntGenNull;
	}
	public String getCodTipoPerAntGen() {
		if ( codTipoPerAntGen == null )
			return "";
		if ( codTipoPerAntGen.equals("null") )
			return "";
		return codTipoPerAntGen;
	}
	public void setCodTipoPerAntGen(String _codTipoPerAntGen) {
		codTipoPerAntGen = _codTipoPerAntGen;
		codTipoPerAntGenModified = true;
		codTipoPerAntGenNull = (codTipoPerAntGen == null);
	}
	public void setNullCodTipoPerAntGen() {
		codTipoPerAntGen = null;
		codTipoPerAntGenModified = true;
		codTipoPerAntGenNull = true;
	}
	public boolean isNullCodTipoPerAntGen() {
		return codTipoPerAntGenNull;
	}
	/**
	 * Returns false both for a NULL column and for a stored 0; isNullRenovacion tells them apart.
	 */
	public boolean getRenovacion() {
		return renovacion;
	}
	public void setRenovacion(boolean _renovacion) {
		renovacion = _renovacion;
		renovacionModified = true;
		renovacionNull = false;
	}
	public void setNullRenovacion() {
		renovacion = false;
		renovacionModified = true;
		renovacionNull = true;
	}
	/**
	 * Because this class writes RENOVACION as 1 or 0, the sum counts the matching rows whose value
	 * is true. For rows holding 1, 0 and 1 it returns 2.0.
	 */
	public static double sumRenovacion(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "RENOVACION");
	}
	public boolean isNullRenovacion() {
		return renovacionNull;
	}
	public long getNumPerRenov() {
		return numPerRenov;
	}
	public void setNumPerRenov(long _numPerRenov) {
		numPerRenov = _numPerRenov;
		numPerRenovModified = true;
		numPerRenovNull = false;
	}
	public void setNullNumPerRenov() {
		numPerRenov = 0L;
		numPerRenovModified = true;
		numPerRenovNull = true;
	}
	public static double sumNumPerRenov(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_PER_RENOV");
	}
	public boolean isNullNumPerRenov() {
		return numPerRenovNull;
	}
	public String getCodPeticionOrigen() {
		if ( codPeticionOrigen == null )
			return "";
		if ( codPeticionOrigen.equals("null") )
			return "";
		return codPeticionOrigen;
	}
	public void setCodPeticionOrigen(String _codPeticionOrigen) {
		codPeticionOrigen = _codPeticionOrigen;
		codPeticionOrigenModified = true;
		codPeticionOrigenNull = (codPeticionOrigen == null);
	}
	public void setNullCodPeticionOrigen() {
		codPeticionOrigen = null;
		codPeticionOrigenModified = true;
		codPeticionOrigenNull = true;
	}
	public boolean isNullCodPeticionOrigen() {
		return codPeticionOrigenNull;
	}
	public String getCodTermEn() {
		if ( codTermEn == null )
			return "";
		if ( codTermEn.equals("null") )
			return "";
		return codTermEn;
	}
	public void setCodTermEn(String _codTermEn) {
		codTermEn = _codTermEn;
		codTermEnModified = true;
		codTermEnNull = (codTermEn == null);
	}
	public void setNullCodTermEn() {
		codTermEn = null;
		codTermEnModified = true;
		codTermEnNull = true;
	}
	public boolean isNullCodTermEn() {
		return codTermEnNull;
	}
	public long getDesbalance() {
		return desbalance;
	}
	public void setDesbalance(long _desbalance) {
		desbalance = _desbalance;
		desbalanceModified = true;
		desbalanceNull = false;
	}
	public void setNullDesbalance() {
		desbalance = 0L;
		desbalanceModified = true;
		desbalanceNull = true;
	}
	public static double sumDesbalance(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "DESBALANCE");
	}
	public boolean isNullDesbalance() {
		return desbalanceNull;
	}
	public String getTipoSolicitud() {
		if ( tipoSolicitud == null )
			return "";
		if ( tipoSolicitud.equals("null") )
			return "";
		return tipoSolicitud;
	}
	public void setTipoSolicitud(String _tipoSolicitud) {
		tipoSolicitud = _tipoSolicitud;
		tipoSolicitudModified = true;
		tipoSolicitudNull = (tipoSolicitud == null);
	}
	public void setNullTipoSolicitud() {
		tipoSolicitud = null;
		tipoSolicitudModified = true;
		tipoSolicitudNull = true;
	}
	public boolean isNullTipoSolicitud() {
		return tipoSolicitudNull;
	}
	public long getIdDocum() {
		return idDocum;
	}
	public void setIdDocum(long _idDocum) {
		idDocum = _idDocum;
		idDocumModified = true;
		idDocumNull = false;
	}
	public void setNullIdDocum() {
		idDocum = 0L;
		idDocumModified = true;
		idDocumNull = true;
	}
	public static double sumIdDocum(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_DOCUM");
	}
	public boolean isNullIdDocum() {
		return idDocumNull;
	}
	public long getNUnidadSuminAgrup() {
		return nUnidadSuminAgrup;
	}
	public void setNUnidadSuminAgrup(long _nUnidadSuminAgrup) {
		nUnidadSuminAgrup = _nUnidadSuminAgrup;
		nUnidadSuminAgrupModified = true;
		nUnidadSuminAgrupNull = false;
	}
	public void setNullNUnidadSuminAgrup() {
		nUnidadSuminAgrup = 0L;
		nUnidadSuminAgrupModified = true;
		nUnidadSuminAgrupNull = true;
	}
	public static double sumNUnidadSuminAgrup(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN_AGRUP");
	}
	public boolean isNullNUnidadSuminAgrup() {
		return nUnidadSuminAgrupNull;
	}
	public long getCodVersion() {
		return codVersion;
	}
	public void setCodVersion(long _codVersion) {
		codVersion = _codVersion;
		codVersionModified = true;
		codVersionNull = false;
	}
	public void setNullCodVersion() {
		codVersion = 0L;
		codVersionModified = true;
		codVersionNull = true;
	}
	public static double sumCodVersion(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_VERSION");
	}
	public boolean isNullCodVersion() {
		return codVersionNull;
	}
	public long getCodRegul() {
		return codRegul;
	}
	public void setCodRegul(long _codRegul) {
		codRegul = _codRegul;
		codRegulModified = true;
		codRegulNull = false;
	}
	public void setNullCodRegul() {
		codRegul = 0L;
		codRegulModified = true;
		codRegulNull = true;
	}
	public static double sumCodRegul(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_REGUL");
	}
	public boolean isNullCodRegul() {
		return codRegulNull;
	}
	public long getNumAjustes() {
		return numAjustes;
	}
	public void setNumAjustes(long _numAjustes) {
		numAjustes = _numAjustes;
		numAjustesModified = true;
		numAjustesNull = false;
	}
	public void setNullNumAjustes() {
		numAjustes = 0L;
		numAjustesModified = true;
		numAjustesNull = true;
	}
	public static double sumNumAjustes(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_AJUSTES");
	}
	public boolean isNullNumAjustes() {
		return numAjustesNull;
	}
	public long getNShipment() {
		return nShipment;
	}
	public void setNShipment(long _nShipment) {
		nShipment = _nShipment;
		nShipmentModified = true;
		nShipmentNull = false;
	}
	public void setNullNShipment() {
		nShipment = 0L;
		nShipmentModified = true;
		nShipmentNull = true;
	}
	public static double sumNShipment(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "N_SHIPMENT");
	}
	public boolean isNullNShipment() {
		return nShipmentNull;
	}
	public double getPriceUnit() {
		return priceUnit;
	}
	public void setPriceUnit(double _priceUnit) {
		priceUnit = _priceUnit;
		priceUnitModified = true;
		priceUnitNull = false;
	}
	public void setNullPriceUnit() {
		priceUnit = 0.0d;
		priceUnitModified = true;
		priceUnitNull = true;
	}
	public static double sumPriceUnit(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "PRICE_UNIT");
	}
	public boolean isNullPriceUnit() {
		return priceUnitNull;
	}
	public long getCoinPriceUnit() {
		return coinPriceUnit;
	}
	public void setCoinPriceUnit(long _coinPriceUnit) {
		coinPriceUnit = _coinPriceUnit;
		coinPriceUnitModified = true;
		coinPriceUnitNull = false;
	}
	public void setNullCoinPriceUnit() {
		coinPriceUnit = 0L;
		coinPriceUnitModified = true;
		coinPriceUnitNull = true;
	}
	public static double sumCoinPriceUnit(Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "COIN_PRICE_UNIT");
	}
	public boolean isNullCoinPriceUnit() {
		return coinPriceUnitNull;
	}
	/**
	 * Builds a new instance column by column, copying NULL as NULL. Every column goes through a
	 * setter, so the copy has all its Modified flags raised and inserting it writes every column.
	 */
	public CencmbPeticionesComb copy() {
		CencmbPeticionesComb newObj = new CencmbPeticionesComb();

		if ( nPeticionesCombNull )
			newObj.setNullNPeticionesComb();
		else
			newObj.setNPeticionesComb(getNPeticionesComb());

		if ( nUsuarioNull )
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());

		// setFecHorAct and getFecHorAct both pass the reference through, so the copy shares the
		// source's FEC_HOR_ACT Date object.
		if ( fecHorActNull )
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());

		// The version counter is copied, so the copy can update or delete the same row version as
		// the source.
		if ( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if ( nPeticContratoNull )
			newObj.setNullNPeticContrato();
		else
			newObj.setNPeticContrato(getNPeticContrato());

		if ( nContratoNull )
			newObj.setNullNContrato();
		else
			newObj.setNContrato(getNContrato());

		// Strings are copied through their getters, so a column holding the text "null" becomes an
		// empty, non-NULL string in the copy.
		if ( codPeticionNull )
			newObj.setNullCodPeticion();
		else
			newObj.setCodPeticion(getCodPeticion());

		if ( codEstadoNull )
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(getCodEstado());

		// The other date columns go back through their truncating setters, so each value is passed
		// through SQLLanguageHelper.simpleDateWithoutTime again on its way into the copy.
		if ( fecAltaNull )
			newObj.setNullFecAlta();
		else
			newObj.setFecAlta(getFecAlta());

		if ( fecInicioNull )
			newObj.setNullFecInicio();
		else
			newObj.setFecInicio(getFecInicio());

		if ( fecFinNull )
			newObj.setNullFecFin();
		else
			newObj.setFecFin(getFecFin());

		if ( fecLimiteEnvioNull )
			newObj.setNullFecLimiteEnvio();
		else
			newObj.setFecLimiteEnvio(getFecLimiteEnvio());

		if ( fecCambioEstadoNull )
			newObj.setNullFecCambioEstado();
		else
			newObj.setFecCambioEstado(getFecCambioEstado());

		if ( nUnidadSuminNull )
			newObj.setNullNUnidadSumin();
		else
			newObj.setNUnidadSumin(getNUnidadSumin());

		if ( cantidadTotalNull )
			newObj.setNullCantidadTotal();
		else
			newObj.setCantidadTotal(getCantidadTotal());

		if ( codUnidadNull )
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(getCodUnidad());

		if ( codPerRenovNull )
			newObj.setNullCodPerRenov();
		else
			newObj.setCodPerRenov(getCodPerRenov());

		if ( fecDesdeRenovNull )
			newObj.setNullFecDesdeRenov();
		else
			newObj.setFecDesdeRenov(getFecDesdeRenov());

		if ( fecHastaRenovNull )
			newObj.setNullFecHastaRenov();
		else
			newObj.setFecHastaRenov(getFecHastaRenov());

		if ( numPerAntGenNull )
			newObj.setNullNumPerAntGen();
		else
			newObj.setNumPerAntGen(getNumPerAntGen());

		if ( codTipoPerAntGenNull )
			newObj.setNullCodTipoPerAntGen();
		else
			newObj.setCodTipoPerAntGen(getCodTipoPerAntGen());

		if ( renovacionNull )
			newObj.setNullRenovacion();
		else
			newObj.setRenovacion(getRenovacion());

		if ( numPerRenovNull )
			newObj.setNullNumPerRenov();
		else
			newObj.setNumPerRenov(getNumPerRenov());

		if ( codPeticionOrigenNull )
			newObj.setNullCodPeticionOrigen();
		else
			newObj.setCodPeticionOrigen(getCodPeticionOrigen());

		if ( codTermEnNull )
			newObj.setNullCodTermEn();
		else
			newObj.setCodTermEn(getCodTermEn());

		if ( desbalanceNull )
			newObj.setNullDesbalance();
		else
			newObj.setDesbalance(getDesbalance());

		if ( tipoSolicitudNull )
			newObj.setNullTipoSolicitud();
		else
			newObj.setTipoSolicitud(getTipoSolicitud());

		if ( idDocumNull )
			newObj.setNullIdDocum();
		else
			newObj.setIdDocum(getIdDocum());

		if ( nUnidadSuminAgrupNull )
			newObj.setNullNUnidadSuminAgrup();
		else
			newObj.setNUnidadSuminAgrup(getNUnidadSuminAgrup());

		if ( codVersionNull )
			newObj.setNullCodVersion();
		else
			newObj.setCodVersion(getCodVersion());

		if ( codRegulNull )
			newObj.setNullCodRegul();
		else
			newObj.setCodRegul(getCodRegul());

		if ( numAjustesNull )
			newObj.setNullNumAjustes();
		else
			newObj.setNumAjustes(getNumAjustes());

		if ( nShipmentNull )
			newObj.setNullNShipment();
		else
			newObj.setNShipment(getNShipment());

		if ( priceUnitNull )
			newObj.setNullPriceUnit();
		else
			newObj.setPriceUnit(getPriceUnit());

		if ( coinPriceUnitNull )
			newObj.setNullCoinPriceUnit();
		else
			newObj.setCoinPriceUnit(getCoinPriceUnit());

		return newObj;
	}

	/**
	 * Clears every Modified flag, optimistLockModified included, after a load or a successful
	 * write. Later insert or update calls then send only the columns changed since that point.
	 */
	protected void resetModifiedFlags() {
		nPeticionesCombModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nPeticContratoModified = false;
		nContratoModified = false;
		codPeticionModified = false;
		codEstadoModified = false;
		fecAltaModified = false;
		fecInicioModified = false;
		fecFinModified = false;
		fecLimiteEnvioModified = false;
		fecCambioEstadoModified = false;
		nUnidadSuminModified = false;
		cantidadTotalModified = false;
		codUnidadModified = false;
		codPerRenovModified = false;
		fecDesdeRenovModified = false;
		fecHastaRenovModified = false;
		numPerAntGenModified = false;
		codTipoPerAntGenModified = false;
		renovacionModified = false;
		numPerRenovModified = false;
		codPeticionOrigenModified = false;
		codTermEnModified = false;
		desbalanceModified = false;
		tipoSolicitudModified = false;
		idDocumModified = false;
		nUnidadSuminAgrupModified = false;
		codVersionModified = false;
		codRegulModified = false;
		numAjustesModified = false;
		nShipmentModified = false;
		priceUnitModified = false;
		coinPriceUnitModified = false;
	}

	/**
	 * Raises every Modified flag, so the next insert lists every column, NULLs included. delete
	 * calls this after removing the row, which lets a later insert write the object back in full.
	 */
	protected void setModifiedFlags() {
		nPeticionesCombModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nPeticContratoModified = true;
		nContratoModified = true;
		codPeticionModified = true;
		codEstadoModified = true;
		fecAltaModified = true;
		fecInicioModified = true;
		fecFinModified = true;
		fecLimiteEnvioModified = true;
		fecCambioEstadoModified = true;
		nUnidadSuminModified = true;
		cantidadTotalModified = true;
		codUnidadModified = true;
		codPerRenovModified = true;
		fecDesdeRenovModified = true;
		fecHastaRenovModified = true;
		numPerAntGenModified = true;
		codTipoPerAntGenModified = true;
		renovacionModified = true;
		numPerRenovModified = true;
		codPeticionOrigenModified = true;
		codTermEnModified = true;
		desbalanceModified = true;
		tipoSolicitudModified = true;
		idDocumModified = true;
		nUnidadSuminAgrupModified = true;
		codVersionModified = true;
		codRegulModified = true;
		numAjustesModified = true;
		nShipmentModified = true;
		priceUnitModified = true;
		coinPriceUnitModified = true;
	}

	/**
	 * Inserts only the columns whose Modified flag is raised, plus OPTIMIST_LOCK, which is always
	 * written as 1. Unlike insertAll, columns never set are left out, so the database gives them
	 * its column defaults. Returns true, or throws SQLException.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(548);
		StringBuffer strValues = new StringBuffer(105);
		// Separator written before each column and each placeholder: a space before the first one,
		// then 0x2c, a comma, for the rest. With only N_USUARIO and COD_ESTADO modified, the
		// columns become ' "N_USUARIO","COD_ESTADO","OPTIMIST_LOCK"' and the values ' ?,?,?'.
		char cFirstTime = 0x20;

		// Each block adds one column and one placeholder when its column changed, then switches
		// the separator to a comma.
		if ( nPeticionesCombModified ) {
			strColumns.append(cFirstTime);
			// Column names are written in double quotes, which makes them SQL quoted identifiers,
			// matched exactly as written in upper case.
			strColumns.append('"').append("N_PETICIONES_COMB").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( nUsuarioModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( fecHorActModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( nPeticContratoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_PETIC_CONTRATO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( nContratoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_CONTRATO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( codPeticionModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_PETICION").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( codEstadoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_ESTADO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( fecAltaModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_ALTA").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( fecInicioModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_INICIO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( fecFinModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_FIN").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( fecLimiteEnvioModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_LIMITE_ENVIO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( fecCambioEstadoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_CAMBIO_ESTADO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( nUnidadSuminModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_UNIDAD_SUMIN").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( cantidadTotalModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("CANTIDAD_TOTAL").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( codUnidadModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_UNIDAD").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( codPerRenovModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_PER_RENOV").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( fecDesdeRenovModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_DESDE_RENOV").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( fecHastaRenovModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_HASTA_RENOV").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( numPerAntGenModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("NUM_PER_ANT_GEN").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( codTipoPerAntGenModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_TIPO_PER_ANT_GEN").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( renovacionModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("RENOVACION").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( numPerRenovModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("NUM_PER_RENOV").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( codPeticionOrigenModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_PETICION_ORIGEN").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( codTermEnModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_TERM_EN").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( desbalanceModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("DESBALANCE").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( tipoSolicitudModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("TIPO_SOLICITUD").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( idDocumModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ID_DOCUM").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( nUnidadSuminAgrupModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_UNIDAD_SUMIN_AGRUP").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( codVersionModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_VERSION").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( codRegulModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_REGUL").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( numAjustesModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("NUM_AJUSTES").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( nShipmentModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_SHIPMENT").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( priceUnitModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("PRICE_UNIT").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		if ( coinPriceUnitModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COIN_PRICE_UNIT").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = 0x2c;
		}

		// OPTIMIST_LOCK is added unconditionally and last, so its placeholder is always the final
		// one. If no other column is modified, the separator is still a space and the statement
		// inserts the counter alone.
		strColumns.append(cFirstTime);
		strColumns.append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = 0x2c;

		// Assembles INSERT INTO CENCMB_PETICIONES_COMB(columns) VALUES (placeholders). The
		// capacity given to the buffer is only a starting size; it grows as needed.
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PETICIONES_COMB(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Parameter positions start at 1. The blocks below must test the same flags in the same
		// order as the column-building blocks above, or values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			// A modified column binds SQL NULL with its JDBC type when its Null flag is set, and
			// its value otherwise. iIndex advances only for modified columns.
			if ( nPeticionesCombModified ) {
				if ( nPeticionesCombNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nPeticionesComb);
				iIndex++;
			}

			if ( nUsuarioModified ) {
				if ( nUsuarioNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nUsuario);
				iIndex++;
			}

			if ( fecHorActModified ) {
				if ( fecHorActNull ) {
					// A NULL date is bound with type DATE, while a set date goes in as a Timestamp
					// built from getTime, so any time part still held in the field reaches the
					// database.
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}

			if ( nPeticContratoModified ) {
				if ( nPeticContratoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nPeticContrato);
				iIndex++;
			}

			if ( nContratoModified ) {
				if ( nContratoNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nContrato);
				iIndex++;
			}

			if ( codPeticionModified ) {
				if ( codPeticionNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codPeticion);
				iIndex++;
			}

			if ( codEstadoModified ) {
				if ( codEstadoNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codEstado);
				iIndex++;
			}

			if ( fecAltaModified ) {
				if ( fecAltaNull ) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecAlta.getTime()));
				}
				iIndex++;
			}

			if ( fecInicioModified ) {
				if ( fecInicioNull ) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecInicio.getTime()));
				}
				iIndex++;
			}

			if ( fecFinModified ) {
				if ( fecFinNull ) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecFin.getTime()));
				}
				iIndex++;
			}

			if ( fecLimiteEnvioModified ) {
				if ( fecLimiteEnvioNull ) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecLimiteEnvio.getTime()));
				}
				iIndex++;
			}

			if ( fecCambioEstadoModified ) {
				if ( fecCambioEstadoNull ) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecCambioEstado.getTime()));
				}
				iIndex++;
			}

			if ( nUnidadSuminModified ) {
				if ( nUnidadSuminNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nUnidadSumin);
				iIndex++;
			}

			// CANTIDAD_TOTAL and PRICE_UNIT are the only columns bound as DOUBLE; the other
			// numeric columns use setLong or NUMERIC nulls.
			if ( cantidadTotalModified ) {
				if ( cantidadTotalNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,cantidadTotal);
				iIndex++;
			}

			if ( codUnidadModified ) {
				if ( codUnidadNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codUnidad);
				iIndex++;
			}

			if ( codPerRenovModified ) {
				if ( codPerRenovNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codPerRenov);
				iIndex++;
			}

			if ( fecDesdeRenovModified ) {
				if ( fecDesdeRenovNull ) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecDesdeRenov.getTime()));
				}
				iIndex++;
			}

			if ( fecHastaRenovModified ) {
				if ( fecHastaRenovNull ) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHastaRenov.getTime()));
				}
				iIndex++;
			}

			if ( numPerAntGenModified ) {
				if ( numPerAntGenNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,numPerAntGen);
				iIndex++;
			}

			if ( codTipoPerAntGenModified ) {
				if ( codTipoPerAntGenNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codTipoPerAntGen);
				iIndex++;
			}

			if ( renovacionModified ) {
				// RENOVACION is written as the number 1 or 0, which matches the getBoolean read in
				// loadResultSet.
				if ( renovacionNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else if ( renovacion )
					ps.setInt(iIndex,1); // TRUE
				else
					ps.setInt(iIndex,0); // FALSE
				iIndex++;
			}

			if ( numPerRenovModified ) {
				if ( numPerRenovNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,numPerRenov);
				iIndex++;
			}

			if ( codPeticionOrigenModified ) {
				if ( codPeticionOrigenNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codPeticionOrigen);
				iIndex++;
			}

			if ( codTermEnModified ) {
				if ( codTermEnNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codTermEn);
				iIndex++;
			}

			if ( desbalanceModified ) {
				if ( desbalanceNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,desbalance);
				iIndex++;
			}

			if ( tipoSolicitudModified ) {
				if ( tipoSolicitudNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,tipoSolicitud);
				iIndex++;
			}

			if ( idDocumModified ) {
				if ( idDocumNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idDocum);
				iIndex++;
			}

			if ( nUnidadSuminAgrupModified ) {
				if ( nUnidadSuminAgrupNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nUnidadSuminAgrup);
				iIndex++;
			}

			if ( codVersionModified ) {
				if ( codVersionNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codVersion);
				iIndex++;
			}

			if ( codRegulModified ) {
				if ( codRegulNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codRegul);
				iIndex++;
			}

			if ( numAjustesModified ) {
				if ( numAjustesNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,numAjustes);
				iIndex++;
			}

			if ( nShipmentModified ) {
				if ( nShipmentNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nShipment);
				iIndex++;
			}

			if ( priceUnitModified ) {
				if ( priceUnitNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,priceUnit);
				iIndex++;
			}

			if ( coinPriceUnitModified ) {
				if ( coinPriceUnitNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,coinPriceUnit);
				iIndex++;
			}

			// A new row always starts at version 1, whatever optimistLock held before. The field
			// is set to match before the statement runs.
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);
			iIndex++;

			// Runs the INSERT. A failure, such as a duplicate key, surfaces as SQLException after
			// the finally block closes the statement, and the Modified flags stay raised.
			ps.executeUpdate();
    	} finally {
    		if ( ps != null )
    			ps.close();
    	}

		// Reached only on success. Clearing the flags means a following update sends nothing but
		// later changes.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts every column with the fixed SQL_INSERT_ALL statement, binding NULL for unset columns
	 * and ignoring the Modified flags. As in insert, the version counter is written as 1 and the
	 * flags are cleared only after success.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// Parameters 1 to 34 follow the value columns in the order of SQL_INSERT_ALL.
			// OPTIMIST_LOCK, although it is the fourth field declared, is bound last at position
			// 35.
			if ( nPeticionesCombNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,nPeticionesComb);
			iIndex++;

			if ( nUsuarioNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,nUsuario);
			iIndex++;

			if ( fecHorActNull ) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;

			if ( nPeticContratoNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,nPeticContrato);
			iIndex++;

			if ( nContratoNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,nContrato);
			iIndex++;

			if ( codPeticionNull )
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codPeticion);
			iIndex++;

			if ( codEstadoNull )
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codEstado);
			iIndex++;

			if ( fecAltaNull ) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecAlta.getTime()));
			}
			iIndex++;

			if ( fecInicioNull ) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecInicio.getTime()));
			}
			iIndex++;

			if ( fecFinNull ) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecFin.getTime()));
			}
			iIndex++;

			if ( fecLimiteEnvioNull ) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecLimiteEnvio.getTime()));
			}
			iIndex++;

			if ( fecCambioEstadoNull ) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecCambioEstado.getTime()));
			}
			iIndex++;

			if ( nUnidadSuminNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,nUnidadSumin);
			iIndex++;

			if ( cantidadTotalNull )
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,cantidadTotal);
			iIndex++;

			if ( codUnidadNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,codUnidad);
			iIndex++;

			if ( codPerRenovNull )
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codPerRenov);
			iIndex++;

			if ( fecDesdeRenovNull ) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecDesdeRenov.getTime()));
			}
			iIndex++;

			if ( fecHastaRenovNull ) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHastaRenov.getTime()));
			}
			iIndex++;

			if ( numPerAntGenNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,numPerAntGen);
			iIndex++;

			if ( codTipoPerAntGenNull )
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codTipoPerAntGen);
			iIndex++;

			// Writes RENOVACION as 1 or 0, the same encoding that insert and update use.
			if ( renovacionNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setInt(iIndex,renovacion?1:0);
			iIndex++;

			if ( numPerRenovNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,numPerRenov);
			iIndex++;

			if ( codPeticionOrigenNull )
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codPeticionOrigen);
			iIndex++;

			if ( codTermEnNull )
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codTermEn);
			iIndex++;

			if ( desbalanceNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,desbalance);
			iIndex++;

			if ( tipoSolicitudNull )
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,tipoSolicitud);
			iIndex++;

			if ( idDocumNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idDocum);
			iIndex++;

			if ( nUnidadSuminAgrupNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,nUnidadSuminAgrup);
			iIndex++;

			if ( codVersionNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,codVersion);
			iIndex++;

			if ( codRegulNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,codRegul);
			iIndex++;

			if ( numAjustesNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,numAjustes);
			iIndex++;

			if ( nShipmentNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,nShipment);
			iIndex++;

			if ( priceUnitNull )
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,priceUnit);
			iIndex++;

			if ( coinPriceUnitNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,coinPriceUnit);
			iIndex++;

			// Position 35 is OPTIMIST_LOCK, and a new row always starts at version 1.
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);
			iIndex++;

			ps.executeUpdate();
		} finally {
			if ( ps != null )
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes only the modified columns to the row whose key and version counter match the values
	 * in memory, and advances the counter. Throws GcgcCorruptedRegisterException when no row
	 * matches, which happens if the row is gone or its OPTIMIST_LOCK changed after this object
	 * read it. Returns true on every completed path.
	 */
	public boolean update(Connection _connection) throws SQLException , isf.persistence.GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(618);
		char cFirstTime = 0x20;
		// Stays false when nothing changed, or when only the lock changed. In that case no
		// statement runs, and the counter and flags are left as they were.
		boolean hasColumnToUpdate = false;
		// Holds the next value of the version counter; the starting 1 is replaced before it is
		// used.
		long lNextOptimistLock = 1L;

		if ( nPeticionesCombModified ) {
			strSet.append(cFirstTime);
			// Each modified column adds a NAME=? item, and the separator becomes a comma after the
			// first item.
			strSet.append("N_PETICIONES_COMB").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nUsuarioModified ) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecHorActModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nPeticContratoModified ) {
			strSet.append(cFirstTime);
			strSet.append("N_PETIC_CONTRATO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nContratoModified ) {
			strSet.append(cFirstTime);
			strSet.append("N_CONTRATO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codPeticionModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_PETICION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codEstadoModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecAltaModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_ALTA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecInicioModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_INICIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecFinModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_FIN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecLimiteEnvioModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_LIMITE_ENVIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecCambioEstadoModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_CAMBIO_ESTADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nUnidadSuminModified ) {
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( cantidadTotalModified ) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_TOTAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codUnidadModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codPerRenovModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_PER_RENOV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecDesdeRenovModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_DESDE_RENOV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecHastaRenovModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HASTA_RENOV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( numPerAntGenModified ) {
			strSet.append(cFirstTime);
			strSet.append("NUM_PER_ANT_GEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codTipoPerAntGenModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_PER_ANT_GEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( renovacionModified ) {
			strSet.append(cFirstTime);
			strSet.append("RENOVACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( numPerRenovModified ) {
			strSet.append(cFirstTime);
			strSet.append("NUM_PER_RENOV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codPeticionOrigenModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_PETICION_ORIGEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codTermEnModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( desbalanceModified ) {
			strSet.append(cFirstTime);
			strSet.append("DESBALANCE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( tipoSolicitudModified ) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_SOLICITUD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idDocumModified ) {
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nUnidadSuminAgrupModified ) {
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN_AGRUP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codVersionModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_VERSION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codRegulModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_REGUL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( numAjustesModified ) {
			strSet.append(cFirstTime);
			strSet.append("NUM_AJUSTES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nShipmentModified ) {
			strSet.append(cFirstTime);
			strSet.append("N_SHIPMENT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( priceUnitModified ) {
			strSet.append(cFirstTime);
			strSet.append("PRICE_UNIT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( coinPriceUnitModified ) {
			strSet.append(cFirstTime);
			strSet.append("COIN_PRICE_UNIT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK=? is always the last SET item, so every UPDATE that runs advances the
		// counter.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");

		if ( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE CENCMB_PETICIONES_COMB SET ");
			strSentence.append(strSet);
			// The two WHERE placeholders follow all SET placeholders: first the key, then the lock
			// value held in memory.
			strSentence.append(" WHERE N_PETICIONES_COMB=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				// Binds in SET list order, and unmodified columns take no position. With only
				// COD_ESTADO changed, it is parameter 1, the new lock is 2, the key is 3 and the
				// old lock is 4.
				if ( nPeticionesCombModified ) {
					if ( nPeticionesCombNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nPeticionesComb);
					iIndex++;
				}

				if ( nUsuarioModified ) {
					if ( nUsuarioNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nUsuario);
					iIndex++;
				}

				if ( fecHorActModified ) {
					if ( fecHorActNull ) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}

				if ( nPeticContratoModified ) {
					if ( nPeticContratoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nPeticContrato);
					iIndex++;
				}

				if ( nContratoModified ) {
					if ( nContratoNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nContrato);
					iIndex++;
				}

				if ( codPeticionModified ) {
					if ( codPeticionNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codPeticion);
					iIndex++;
				}

				if ( codEstadoModified ) {
					if ( codEstadoNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codEstado);
					iIndex++;
				}

				if ( fecAltaModified ) {
					if ( fecAltaNull ) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecAlta.getTime()));
					}
					iIndex++;
				}

				if ( fecInicioModified ) {
					if ( fecInicioNull ) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecInicio.getTime()));
					}
					iIndex++;
				}

				if ( fecFinModified ) {
					if ( fecFinNull ) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecFin.getTime()));
					}
					iIndex++;
				}

				if ( fecLimiteEnvioModified ) {
					if ( fecLimiteEnvioNull ) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecLimiteEnvio.getTime()));
					}
					iIndex++;
				}

				if ( fecCambioEstadoModified ) {
					if ( fecCambioEstadoNull ) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecCambioEstado.getTime()));
					}
					iIndex++;
				}

				if ( nUnidadSuminModified ) {
					if ( nUnidadSuminNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nUnidadSumin);
					iIndex++;
				}

				if ( cantidadTotalModified ) {
					if ( cantidadTotalNull )
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,cantidadTotal);
					iIndex++;
				}

				if ( codUnidadModified ) {
					if ( codUnidadNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codUnidad);
					iIndex++;
				}

				if ( codPerRenovModified ) {
					if ( codPerRenovNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codPerRenov);
					iIndex++;
				}

				if ( fecDesdeRenovModified ) {
					if ( fecDesdeRenovNull ) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecDesdeRenov.getTime()));
					}
					iIndex++;
				}

				if ( fecHastaRenovModified ) {
					if ( fecHastaRenovNull ) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHastaRenov.getTime()));
					}
					iIndex++;
				}

				if ( numPerAntGenModified ) {
					if ( numPerAntGenNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,numPerAntGen);
					iIndex++;
				}

				if ( codTipoPerAntGenModified ) {
					if ( codTipoPerAntGenNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codTipoPerAntGen);
					iIndex++;
				}

				if ( renovacionModified ) {
					if ( renovacionNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else if ( renovacion )
						psUpdate.setInt(iIndex,1); // TRUE
					else
						psUpdate.setInt(iIndex,0); // FALSE
					iIndex++;
				}

				if ( numPerRenovModified ) {
					if ( numPerRenovNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,numPerRenov);
					iIndex++;
				}

				if ( codPeticionOrigenModified ) {
					if ( codPeticionOrigenNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codPeticionOrigen);
					iIndex++;
				}

				if ( codTermEnModified ) {
					if ( codTermEnNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codTermEn);
					iIndex++;
				}

				if ( desbalanceModified ) {
					if ( desbalanceNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,desbalance);
					iIndex++;
				}

				if ( tipoSolicitudModified ) {
					if ( tipoSolicitudNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,tipoSolicitud);
					iIndex++;
				}

				if ( idDocumModified ) {
					if ( idDocumNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idDocum);
					iIndex++;
				}

				if ( nUnidadSuminAgrupModified ) {
					if ( nUnidadSuminAgrupNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nUnidadSuminAgrup);
					iIndex++;
				}

				if ( codVersionModified ) {
					if ( codVersionNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codVersion);
					iIndex++;
				}

				if ( codRegulModified ) {
					if ( codRegulNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codRegul);
					iIndex++;
				}

				if ( numAjustesModified ) {
					if ( numAjustesNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,numAjustes);
					iIndex++;
				}

				if ( nShipmentModified ) {
					if ( nShipmentNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nShipment);
					iIndex++;
				}

				if ( priceUnitModified ) {
					if ( priceUnitNull )
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,priceUnit);
					iIndex++;
				}

				if ( coinPriceUnitModified ) {
					if ( coinPriceUnitNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,coinPriceUnit);
					iIndex++;
				}

				// Advances the counter within its 1 to 99 cycle: 5 becomes 6, 98 becomes 99, 99
				// wraps to 1, and a 0 left by a NULL or unset lock becomes 1.
				if ( optimistLock < 99L )
					lNextOptimistLock = optimistLock + 1L;
				else
					lNextOptimistLock = 1L;
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;

				// The WHERE key comes from the current field. If setNPeticionesComb changed it
				// after loading, the statement looks for a row with the new key.
				psUpdate.setLong(iIndex,nPeticionesComb);
				iIndex++;

				// The version read or last written by this object. A row that another writer
				// updated in the meantime has a different value and is not matched.
				psUpdate.setLong(iIndex,optimistLock);

	    		// Zero rows means the key or the lock did not match. The exception is thrown
	    		// before the counter and flags are touched, so both keep their previous state.
	    		if ( psUpdate.executeUpdate() == 0 )
	    			throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PETICIONES_COMB");
	    	} finally {
	    		if ( psUpdate != null )
	    			psUpdate.close();
	    	}
			// Runs only after a matched update. It records the new counter, then clears the flags,
			// including the one that setOptimistLock has just raised.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Deletes the row by key and in-memory version counter without looking at the Modified or Null
	 * flags. A NULL key or lock is bound as its stored 0.
	 */
	public boolean delete(Connection _connection) throws SQLException , isf.persistence.GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,nPeticionesComb);
			iIndex++;
			ps.setLong(iIndex,optimistLock);

    		// Zero affected rows, because the row is gone or another writer advanced
    		// OPTIMIST_LOCK, throw GcgcCorruptedRegisterException and leave the object unchanged.
    		if ( ps.executeUpdate() == 0 )
    			throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PETICIONES_COMB");
    	} finally {
    		if ( ps != null )
    			ps.close();
    	}

		// After a successful delete, the fields keep their values with every flag raised, so
		// insert would recreate the row, but with OPTIMIST_LOCK reset to 1.
		setModifiedFlags();
		return true;
	}

	/**
	 * Loads the row with the given key, or returns null when no row has it. Only the first row of
	 * the result is used.
	 */
	public static CencmbPeticionesComb read(Connection _connection, long _nPeticionesComb ) throws SQLException {
		CencmbPeticionesComb refCencmbPeticionesComb = new CencmbPeticionesComb();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nPeticionesComb);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if ( rs.next() )
			refCencmbPeticionesComb.loadResultSet(rs);
		else
			refCencmbPeticionesComb = null;
		// Under JDBC, closing the statement also closes its ResultSet, so the result set is not
		// closed separately.
		ps.close();

		return refCencmbPeticionesComb;
	}

	/**
	 * Copies the current row of the result set into this object by column name, without moving the
	 * cursor, then clears every Modified flag so the object starts clean.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nPeticionesComb = _rs.getLong("N_PETICIONES_COMB");
		// wasNull reports on the last get call, so each flag must be read directly after its own
		// column. Putting another getter in between would give the flag of the wrong column.
		nPeticionesCombNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// For a non-null date, getDate is called twice. The wasNull that follows reflects the
		// second call on the same column, so the flag stays correct, and the value is copied into
		// a new Date.
		if ( _rs.getDate("FEC_HOR_ACT") != null )
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nPeticContrato = _rs.getLong("N_PETIC_CONTRATO");
		nPeticContratoNull = _rs.wasNull();
		nContrato = _rs.getLong("N_CONTRATO");
		nContratoNull = _rs.wasNull();
		codPeticion = _rs.getString("COD_PETICION");
		codPeticionNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		if ( _rs.getDate("FEC_ALTA") != null )
			fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime());
		else
			fecAlta = null;
		fecAltaNull = _rs.wasNull();
		if ( _rs.getDate("FEC_INICIO") != null )
			fecInicio = new Date(_rs.getDate("FEC_INICIO").getTime());
		else
			fecInicio = null;
		fecInicioNull = _rs.wasNull();
		if ( _rs.getDate("FEC_FIN") != null )
			fecFin = new Date(_rs.getDate("FEC_FIN").getTime());
		else
			fecFin = null;
		fecFinNull = _rs.wasNull();
		if ( _rs.getDate("FEC_LIMITE_ENVIO") != null )
			fecLimiteEnvio = new Date(_rs.getDate("FEC_LIMITE_ENVIO").getTime());
		else
			fecLimiteEnvio = null;
		fecLimiteEnvioNull = _rs.wasNull();
		if ( _rs.getDate("FEC_CAMBIO_ESTADO") != null )
			fecCambioEstado = new Date(_rs.getDate("FEC_CAMBIO_ESTADO").getTime());
		else
			fecCambioEstado = null;
		fecCambioEstadoNull = _rs.wasNull();
		nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
		nUnidadSuminNull = _rs.wasNull();
		cantidadTotal = _rs.getDouble("CANTIDAD_TOTAL");
		cantidadTotalNull = _rs.wasNull();
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		codPerRenov = _rs.getString("COD_PER_RENOV");
		codPerRenovNull = _rs.wasNull();
		if ( _rs.getDate("FEC_DESDE_RENOV") != null )
			fecDesdeRenov = new Date(_rs.getDate("FEC_DESDE_RENOV").getTime());
		else
			fecDesdeRenov = null;
		fecDesdeRenovNull = _rs.wasNull();
		if ( _rs.getDate("FEC_HASTA_RENOV") != null )
			fecHastaRenov = new Date(_rs.getDate("FEC_HASTA_RENOV").getTime());
		else
			fecHastaRenov = null;
		fecHastaRenovNull = _rs.wasNull();
		numPerAntGen = _rs.getLong("NUM_PER_ANT_GEN");
		numPerAntGenNull = _rs.wasNull();
		codTipoPerAntGen = _rs.getString("COD_TIPO_PER_ANT_GEN");
		codTipoPerAntGenNull = _rs.wasNull();
		// getBoolean reads the 1 or 0 written by insert and update as true or false.
		renovacion = _rs.getBoolean("RENOVACION");
		renovacionNull = _rs.wasNull();
		numPerRenov = _rs.getLong("NUM_PER_RENOV");
		numPerRenovNull = _rs.wasNull();
		codPeticionOrigen = _rs.getString("COD_PETICION_ORIGEN");
		codPeticionOrigenNull = _rs.wasNull();
		codTermEn = _rs.getString("COD_TERM_EN");
		codTermEnNull = _rs.wasNull();
		desbalance = _rs.getLong("DESBALANCE");
		desbalanceNull = _rs.wasNull();
		tipoSolicitud = _rs.getString("TIPO_SOLICITUD");
		tipoSolicitudNull = _rs.wasNull();
		idDocum = _rs.getLong("ID_DOCUM");
		idDocumNull = _rs.wasNull();
		nUnidadSuminAgrup = _rs.getLong("N_UNIDAD_SUMIN_AGRUP");
		nUnidadSuminAgrupNull = _rs.wasNull();
		codVersion = _rs.getLong("COD_VERSION");
		codVersionNull = _rs.wasNull();
		codRegul = _rs.getLong("COD_REGUL");
		codRegulNull = _rs.wasNull();
		numAjustes = _rs.getLong("NUM_AJUSTES");
		numAjustesNull = _rs.wasNull();
		nShipment = _rs.getLong("N_SHIPMENT");
		nShipmentNull = _rs.wasNull();
		priceUnit = _rs.getDouble("PRICE_UNIT");
		priceUnitNull = _rs.wasNull();
		coinPriceUnit = _rs.getLong("COIN_PRICE_UNIT");
		coinPriceUnitNull = _rs.wasNull();

		// Fields above are assigned directly, not through setters, so this call only clears flags
		// left from earlier changes. Afterwards, update sends nothing until a setter runs.
		resetModifiedFlags();
	}

	/**
	 * Returns every row matching the WHERE fragment, ordered by the ORDER BY fragment, as a Vector
	 * of loaded instances. An empty result gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query;

		query = "SELECT * FROM CENCMB_PETICIONES_COMB ";

		// _where and _sort go into the SQL text verbatim, without their keywords, so they must be
		// SQL such as N_CONTRATO = 7 or FEC_ALTA DESC. A null or blank string drops its clause.
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";

		if ((_sort != null) && (_sort.trim().length() > 0))
			query = query + " ORDER BY " + _sort + " ";

		// A plain Statement is used because the query text is built at run time and has no
		// placeholders.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCencmbPeticionesCombes = new Vector();

		while (ls_rs.next()) {
			CencmbPeticionesComb myCencmbPeticionesComb = new CencmbPeticionesComb();
			myCencmbPeticionesComb.loadResultSet(ls_rs);
			myCencmbPeticionesCombes.addElement(myCencmbPeticionesComb);
		}

		// Cerrar objetos de la BD y devolver el vector resultado
		ls_rs.close();
		myStatement.close();
		return myCencmbPeticionesCombes;
	}

	/**
	 * Runs the same query as search but returns an iterator that loads one instance per next call.
	 * The Statement stays open, and the caller owns it until the iterator's close method closes
	 * it.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query;

		query = "SELECT * FROM CENCMB_PETICIONES_COMB ";

		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";

		if ((_sort != null) && (_sort.trim().length() > 0))
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// SQLIterator moves to the first row straight away, so an empty result reports hasNext as
		// false at once.
		ISQLIterator itCencmbPeticionesCombes = new SQLIterator(ls_rs);
		return itCencmbPeticionesCombes;
	}

	/**
	 * Returns the number of rows matching the WHERE fragment; a null or blank fragment counts the
	 * whole table.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		long ll_recordCount;
		String query;

		query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PETICIONES_COMB ";

		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, even when nothing matches, so the result of next
		// is not checked.
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared by the public sum methods. The column name is pasted into the SQL, so it must name a
	 * real column of the table.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		double ld_sumatory;
		String query;

		query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PETICIONES_COMB ";

		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows, or over only NULLs, gives SQL NULL, which getDouble returns as 0.0.
		// For example, sumCantidadTotal with a WHERE that matches nothing returns 0.0 rather than
		// failing.
		ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs an aggregate given by name, such as MAX or MIN, on one column and returns its value as
	 * an Object. The function and column text go straight into the SQL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		Object obj_result;
		String query;

		query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PETICIONES_COMB ";

		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		obj_result = null;

		// The nested if and else if form the single body of this if. With no row, obj_result stays
		// null, and a NULL aggregate also comes back as null from getObject. A driver returning
		// BigDecimal 42 for MAX gives Double 42.0.
		if (ls_rs.next())
			// Los BigDecimal se devuelven como Double y los timestamp como java.sql.Date.
			if ((obj_result = ls_rs.getObject("CALCULATION")) instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());

		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the largest value of the column among the matching rows, converted as in
	 * functionByCriteria, or null when nothing matches.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * The MIN counterpart of maxByCriteria, with the same conversions and the same null result
	 * when nothing matches.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the CENCMB_SEQ_PETICIONES_COMB sequence from the default generator,
	 * passing this class's name, and stores it as the key. This also raises the key's Modified
	 * flag, so a following insert writes it.
	 */
	public void newId(Connection _connection) throws SQLException {
		setNPeticionesComb(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PETICIONES_COMB", getClass().getName(), _connection));
	}

	/**
	 * Same as newId(Connection), but with a connection borrowed from the shared Pool. The finally
	 * block hands the connection back even when the sequence call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Iterator de recorrido SQL
	 * @see com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb#searchIterator
	 */
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * The result set the iterator reads; close shuts its Statement as well.
		 */
		ResultSet rs;
		/**
		 * Whether rs currently sits on a row not yet returned. It is the lookahead that hasNext
		 * reports.
		 */
		boolean ne;

		/**
		 * Constructor que recibe un ResultSet generado mediante la consulta SQL
		 * @param _rs Resultset que contiene el recorrido SQL
		 * @throws SQLException Si ocurre cualquier error externo
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moving to the first row here lets hasNext answer without touching the database.
			ne = rs.next(); // nextElementExists
		}

		/**
		 * @return True si hay otro elemento en el iterador.
		 * @see isf.persistence.ISQLIterator#hasNext()
		 */
		@Override
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * @return El siguiente elemento recorriendo el ResulSet.
		 * @see isf.persistence.ISQLIterator#next()
		 */
		@Override
		public Object next() throws SQLException {
			// Loads the current row, then advances so that ne describes the next one. With two
			// rows, the constructor sets ne true, the first next returns row one and ne stays
			// true, the second returns row two and sets ne false, and a third throws
			// NoSuchElementException.
			if (hasNext()) {
				CencmbPeticionesComb myCencmbPeticionesComb = new CencmbPeticionesComb();
				myCencmbPeticionesComb.loadResultSet(rs);
				ne = rs.next();
				return myCencmbPeticionesComb;
			} else throw new NoSuchElementException();
		}

		/**
		 * Cierra el ResultSet subyacente y su Statement
		 * @see isf.persistence.ISQLIterator#close()
		 */
		@Override
		public void close() throws SQLException {
			// The statement is closed first, which under JDBC already closes rs; closing a
			// ResultSet that is already closed has no effect.
			rs.getStatement().close();
			rs.close();
		}
	}

}
