/*
 * Maps rows of the CENCMB_CONTSERV_PRECIOS table to Java objects and back over JDBC. Each column
 * is held as a value plus a null flag and a modified flag. Setters raise both flags, loadResultSet
 * fills the values and clears the modified flags, and insert and update build their SQL only from
 * columns marked modified. The OPTIMIST_LOCK column acts as a row version: inserts write 1, update
 * and delete match the row by key and by the version last read, and update moves the version
 * forward, cycling back to 1 after 99. Static helpers run caller-supplied WHERE and ORDER BY
 * fragments for listing, counting and aggregates, and newId takes the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.cont_serv;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * One instance holds one row. No instance keeps a connection: each SQL method takes the Connection
 * to use, and no method here commits or closes that Connection.
 */
public class CencmbContservPrecios {
	// --------------------------------------------------- Class Constants
	private static final String SQL_INSERT_ALL 	= "INSERT INTO CENCMB_CONTSERV_PRECIOS("
		+ "N_CONTSERV_PRECIOS,N_USUARIO,FEC_HOR_ACT,COD_TIPO_PRECIO,COD_COND_TEMPORAL,"
		+ "CONDICIONADO_SEGUN,COD_MAGNITUD,COMPLETO_PRECIOS,N_MONEDA,COD_PERIODO_PRE,"
		+ "COD_UNIDAD,COD_TERM_EN,N_CONTSERV_CONCEPTOS,N_CONT_SERVICIOS,N_CONT_SERV_ALMAC,"
		+ "N_PUERTOS_ORIGEN,N_PUERTOS_DESTINO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on both key and version, so a row whose version changed since this object read it is
	 * not deleted; executeUpdate then returns 0, which delete turns into
	 * GcgcCorruptedRegisterException.
	 */
	private static final String SQL_DELETE	= "DELETE FROM CENCMB_CONTSERV_PRECIOS WHERE N_CONTSERV_PRECIOS=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column, and loadResultSet reads each one by name, so column order in the table
	 * does not matter here.
	 */
	private static final String SQL_READ 		= "SELECT * FROM CENCMB_CONTSERV_PRECIOS WHERE N_CONTSERV_PRECIOS=?";

	// --------------------------------------------------- Instance Variables
	private long nContservPrecios;
	/**
	 * Each column uses three fields: the value, a Null flag and a Modified flag. The Null flag
	 * starts true, so a new object reads as all-null. The Modified flag starts false and decides
	 * whether insert and update write the column. Numeric and boolean null setters also reset the
	 * value to 0 or false, so getters on a null column return that default.
	 */
	private boolean nContservPreciosNull = true;
	private boolean nContservPreciosModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * Set to the current time by insert and update when the caller has not set or nulled it since
	 * the last load or write.
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Version last read or written. Update and delete send it in their WHERE clause, and insert,
	 * insertAll and a successful update set it to what they stored.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String codTipoPrecio;
	private boolean codTipoPrecioNull = true;
	private boolean codTipoPrecioModified = false;
	private String codCondTemporal;
	private boolean codCondTemporalNull = true;
	private boolean codCondTemporalModified = false;
	private String condicionadoSegun;
	private boolean condicionadoSegunNull = true;
	private boolean condicionadoSegunModified = false;
	private String codMagnitud;
	private boolean codMagnitudNull = true;
	private boolean codMagnitudModified = false;
	/**
	 * Written to the database as the integer 1 or 0 and read back through getBoolean.
	 */
	private boolean completoPrecios;
	private boolean completoPreciosNull = true;
	private boolean completoPreciosModified = false;
	private long nMoneda;
	private boolean nMonedaNull = true;
	private boolean nMonedaModified = false;
	private String codPeriodoPre;
	private boolean codPeriodoPreNull = true;
	private boolean codPeriodoPreModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;
	private long nContservConceptos;
	private boolean nContservConceptosNull = true;
	private boolean nContservConceptosModified = false;
	private long nContServicios;
	private boolean nContServiciosNull = true;
	private boolean nContServiciosModified = false;
	private long nContServAlmac;
	private boolean nContServAlmacNull = true;
	private boolean nContServAlmacModified = false;
	private long nPuertosOrigen;
	private boolean nPuertosOrigenNull = true;
	private boolean nPuertosOrigenModified = false;
	private long nPuertosDestino;
	private boolean nPuertosDestinoNull = true;
	private boolean nPuertosDestinoModified = false;

	public long getNContservPrecios() {
		return nContservPrecios;
	}

	/**
	 * Marks the column as present and modified, so the next insert or update writes it even if the
	 * value equals what is already stored.
	 */
	public void setNContservPrecios(long _nContservPrecios) {
		this.nContservPrecios = _nContservPrecios;
		this.nContservPreciosModified = true;
		this.nContservPreciosNull = false;
	}

	/**
	 * Makes the next insert or update write SQL NULL. The value field becomes 0, so
	 * getNContservPrecios returns 0 until the column is set again.
	 */
	public void setNullNContservPrecios() {
		this.nContservPrecios = 0;
		this.nContservPreciosModified = true;
		this.nContservPreciosNull = true;
	}

	/**
	 * Sums the column over the rows that match _where. See sumByCriteria for what an empty match
	 * returns.
	 */
	public static double sumNContservPrecios(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONTSERV_PRECIOS");
	}

	/**
	 * The null flag is the only way to tell a stored 0 from a NULL, since the getter returns 0 for
	 * both.
	 */
	public boolean isNullNContservPrecios() {
		return this.nContservPreciosNull;
	}

	public long getNUsuario() {
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}

	/**
	 * Returns the stored Date object itself, so changing it through the returned reference changes
	 * this object's value without raising the modified flag.
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * The reference is stored as given, and passing null has the same effect as setNullFecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct) {		
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Normally filled by loading and writing. A caller who changes it changes which row version
	 * update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * Returns "" both when the field is null and when it holds the literal text "null", so the
	 * result cannot be used to test for null; isNullCodTipoPrecio reports the real state. Example:
	 * after setCodTipoPrecio("null") this getter gives "", isNullCodTipoPrecio is false, and
	 * insert writes the four letters.
	 */
	public String getCodTipoPrecio() {
		if (codTipoPrecio == null) return "";
		if (codTipoPrecio.equals("null")) return "";
		return codTipoPrecio;
	}

	/**
	 * The null flag follows the argument, so an empty string counts as a present value, not as
	 * null.
	 */
	public void setCodTipoPrecio(String _codTipoPrecio) {
		this.codTipoPrecio = _codTipoPrecio;
		this.codTipoPrecioModified = true;
		this.codTipoPrecioNull = (this.codTipoPrecio == null);
	}

	public void setNullCodTipoPrecio() {
		this.codTipoPrecio = null;
		this.codTipoPrecioModified = true;
		this.codTipoPrecioNull = true;
	}

	public boolean isNullCodTipoPrecio() {
		return this.codTipoPrecioNull;
	}

	/**
	 * Same "" mapping for null and for the literal "null" as getCodTipoPrecio.
	 */
	public String getCodCondTemporal() {
		if (codCondTemporal == null) return "";
		if (codCondTemporal.equals("null")) return "";
		return codCondTemporal;
	}

	public void setCodCondTemporal(String _codCondTemporal) {
		this.codCondTemporal = _codCondTemporal;
		this.codCondTemporalModified = true;
		this.codCondTemporalNull = (this.codCondTemporal == null);
	}

	public void setNullCodCondTemporal() {
		this.codCondTemporal = null;
		this.codCondTemporalModified = true;
		this.codCondTemporalNull = true;
	}

	public boolean isNullCodCondTemporal() {
		return this.codCondTemporalNull;
	}

	public String getCondicionadoSegun() {
		if (condicionadoSegun == null) return "";
		if (condicionadoSegun.equals("null")) return "";
		return condicionadoSegun;
	}

	public void setCondicionadoSegun(String _condicionadoSegun) {
		this.condicionadoSegun = _condicionadoSegun;
		this.condicionadoSegunModified = true;
		this.condicionadoSegunNull = (this.condicionadoSegun == null);
	}

	public void setNullCondicionadoSegun() {
		this.condicionadoSegun = null;
		this.condicionadoSegunModified = true;
		this.condicionadoSegunNull = true;
	}

	public boolean isNullCondicionadoSegun() {
		return this.condicionadoSegunNull;
	}

	public String getCodMagnitud() {
		if (codMagnitud == null) return "";
		if (codMagnitud.equals("null")) return "";
		return codMagnitud;
	}

	public void setCodMagnitud(String _codMagnitud) {
		this.codMagnitud = _codMagnitud;
		this.codMagnitudModified = true;
		this.codMagnitudNull = (this.codMagnitud == null);
	}

	public void setNullCodMagnitud() {
		this.codMagnitud = null;
		this.codMagnitudModified = true;
		this.codMagnitudNull = true;
	}

	public boolean isNullCodMagnitud() {
		return this.codMagnitudNull;
	}

	/**
	 * Also returns false for a NULL column; isNullCompletoPrecios tells the two apart.
	 */
	public boolean getCompletoPrecios() {
		return completoPrecios;
	}

	public void setCompletoPrecios(boolean _completoPrecios) {
		this.completoPrecios = _completoPrecios;
		this.completoPreciosModified = true;
		this.completoPreciosNull = false;
	}

	public void setNullCompletoPrecios() {
		this.completoPrecios = false;
		this.completoPreciosModified = true;
		this.completoPreciosNull = true;
	}

	/**
	 * This class writes the column as 1 or 0, so among the rows matching _where the sum counts
	 * those stored as 1. NULLs add nothing.
	 */
	public static double sumCompletoPrecios(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COMPLETO_PRECIOS");
	}

	public boolean isNullCompletoPrecios() {
		return this.completoPreciosNull;
	}

	public long getNMoneda() {
		return nMoneda;
	}

	public void setNMoneda(long _nMoneda) {
		this.nMoneda = _nMoneda;
		this.nMonedaModified = true;
		this.nMonedaNull = false;
	}

	public void setNullNMoneda() {
		this.nMoneda = 0;
		this.nMonedaModified = true;
		this.nMonedaNull = true;
	}

	public static double sumNMoneda(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_MONEDA");
	}

	public boolean isNullNMoneda() {
		return this.nMonedaNull;
	}

	public String getCodPeriodoPre() {
		if (codPeriodoPre == null) return "";
		if (codPeriodoPre.equals("null")) return "";
		return codPeriodoPre;
	}

	public void setCodPeriodoPre(String _codPeriodoPre) {
		this.codPeriodoPre = _codPeriodoPre;
		this.codPeriodoPreModified = true;
		this.codPeriodoPreNull = (this.codPeriodoPre == null);
	}

	public void setNullCodPeriodoPre() {
		this.codPeriodoPre = null;
		this.codPeriodoPreModified = true;
		this.codPeriodoPreNull = true;
	}

	public boolean isNullCodPeriodoPre() {
		return this.codPeriodoPreNull;
	}

	public long getCodUnidad() {
		return codUnidad;
	}

	public void setCodUnidad(long _codUnidad) {
		this.codUnidad = _codUnidad;
		this.codUnidadModified = true;
		this.codUnidadNull = false;
	}

	public void setNullCodUnidad() {
		this.codUnidad = 0;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}

	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	public boolean isNullCodUnidad() {
		return this.codUnidadNull;
	}

	public String getCodTermEn() {
		if (codTermEn == null) return "";
		if (codTermEn.equals("null")) return "";
		return codTermEn;
	}

	public void setCodTermEn(String _codTermEn) {
		this.codTermEn = _codTermEn;
		this.codTermEnModified = true;
		this.codTermEnNull = (this.codTermEn == null);
	}

	public void setNullCodTermEn() {
		this.codTermEn = null;
		this.codTermEnModified = true;
		this.codTermEnNull = true;
	}

	public boolean isNullCodTermEn() {
		return this.codTermEnNull;
	}

	public long getNContservConceptos() {
		return nContservConceptos;
	}

	public void setNContservConceptos(long _nContservConceptos) {
		this.nContservConceptos = _nContservConceptos;
		this.nContservConceptosModified = true;
		this.nContservConceptosNull = false;
	}

	public void setNullNContservConceptos() {
		this.nContservConceptos = 0;
		this.nContservConceptosModified = true;
		this.nContservConceptosNull = true;
	}

	public static double sumNContservConceptos(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONTSERV_CONCEPTOS");
	}

	public boolean isNullNContservConceptos() {
		return this.nContservConceptosNull;
	}

	public long getNContServicios() {
		return nContServicios;
	}

	public void setNContServicios(long _nContServicios) {
		this.nContServicios = _nContServicios;
		this.nContServiciosModified = true;
		this.nContServiciosNull = false;
	}

	public void setNullNContServicios() {
		this.nContServicios = 0;
		this.nContServiciosModified = true;
		this.nContServiciosNull = true;
	}

	public static double sumNContServicios(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONT_SERVICIOS");
	}

	public boolean isNullNContServicios() {
		return this.nContServiciosNull;
	}

	public long getNContServAlmac() {
		return nContServAlmac;
	}

	public void setNContServAlmac(long _nContServAlmac) {
		this.nContServAlmac = _nContServAlmac;
		this.nContServAlmacModified = true;
		this.nContServAlmacNull = false;
	}

	public void setNullNContServAlmac() {
		this.nContServAlmac = 0;
		this.nContServAlmacModified = true;
		this.nContServAlmacNull = true;
	}

	public static double sumNContServAlmac(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONT_SERV_ALMAC");
	}

	public boolean isNullNContServAlmac() {
		return this.nContServAlmacNull;
	}

	public long getNPuertosOrigen() {
		return nPuertosOrigen;
	}

	public void setNPuertosOrigen(long _nPuertosOrigen) {
		this.nPuertosOrigen = _nPuertosOrigen;
		this.nPuertosOrigenModified = true;
		this.nPuertosOrigenNull = false;
	}

	public void setNullNPuertosOrigen() {
		this.nPuertosOrigen = 0;
		this.nPuertosOrigenModified = true;
		this.nPuertosOrigenNull = true;
	}

	public static double sumNPuertosOrigen(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_PUERTOS_ORIGEN");
	}

	public boolean isNullNPuertosOrigen() {
		return this.nPuertosOrigenNull;
	}

	public long getNPuertosDestino() {
		return nPuertosDestino;
	}

	public void setNPuertosDestino(long _nPuertosDestino) {
		this.nPuertosDestino = _nPuertosDestino;
		this.nPuertosDestinoModified = true;
		this.nPuertosDestinoNull = false;
	}

	public void setNullNPuertosDestino() {
		this.nPuertosDestino = 0;
		this.nPuertosDestinoModified = true;
		this.nPuertosDestinoNull = true;
	}

	public static double sumNPuertosDestino(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_PUERTOS_DESTINO");
	}

	public boolean isNullNPuertosDestino() {
		return this.nPuertosDestinoNull;
	}

	// --------------------------------------------------- Utils Methods
	public CencmbContservPrecios copy() {
		// Builds the copy through the public setters, so every Modified flag of the copy is
		// raised, and an insert of the copy writes every column, null ones as SQL NULL. String
		// columns pass through their getters, so a non-null literal "null" arrives in the copy as
		// "". The fecHorAct Date object is shared between both objects, not duplicated. The key
		// and optimistLock are carried over too.
		CencmbContservPrecios newObj = new CencmbContservPrecios();
		if (nContservPreciosNull) { newObj.setNullNContservPrecios(); } else { newObj.setNContservPrecios(getNContservPrecios()); }
		if (nUsuarioNull) { newObj.setNullNUsuario(); } else { newObj.setNUsuario(getNUsuario()); }
		if (fecHorActNull) { newObj.setNullFecHorAct(); } else { newObj.setFecHorAct(getFecHorAct()); }
		if (optimistLockNull) { newObj.setNullOptimistLock(); } else { newObj.setOptimistLock(getOptimistLock()); }
		if (codTipoPrecioNull) { newObj.setNullCodTipoPrecio(); } else { newObj.setCodTipoPrecio(getCodTipoPrecio()); }
		if (codCondTemporalNull) { newObj.setNullCodCondTemporal(); } else { newObj.setCodCondTemporal(getCodCondTemporal()); }
		if (condicionadoSegunNull) { newObj.setNullCondicionadoSegun(); } else { newObj.setCondicionadoSegun(getCondicionadoSegun()); }
		if (codMagnitudNull) { newObj.setNullCodMagnitud(); } else { newObj.setCodMagnitud(getCodMagnitud()); }
		if (completoPreciosNull) { newObj.setNullCompletoPrecios(); } else { newObj.setCompletoPrecios(getCompletoPrecios()); }
		if (nMonedaNull) { newObj.setNullNMoneda(); } else { newObj.setNMoneda(getNMoneda()); }
		if (codPeriodoPreNull) { newObj.setNullCodPeriodoPre(); } else { newObj.setCodPeriodoPre(getCodPeriodoPre()); }
		if (codUnidadNull) { newObj.setNullCodUnidad(); } else { newObj.setCodUnidad(getCodUnidad()); }
		if (codTermEnNull) { newObj.setNullCodTermEn(); } else { newObj.setCodTermEn(getCodTermEn()); }
		if (nContservConceptosNull) { newObj.setNullNContservConceptos(); } else { newObj.setNContservConceptos(getNContservConceptos()); }
		if (nContServiciosNull) { newObj.setNullNContServicios(); } else { newObj.setNContServicios(getNContServicios()); }
		if (nContServAlmacNull) { newObj.setNullNContServAlmac(); } else { newObj.setNContServAlmac(getNContServAlmac()); }
		if (nPuertosOrigenNull) { newObj.setNullNPuertosOrigen(); } else { newObj.setNPuertosOrigen(getNPuertosOrigen()); }
		if (nPuertosDestinoNull) { newObj.setNullNPuertosDestino(); } else { newObj.setNPuertosDestino(getNPuertosDestino()); }
		return newObj;
	}

	/**
	 * Called after a successful write or a load, so that only later setter calls count as pending
	 * changes. Values and null flags are left as they are.
	 */
	protected void resetModifiedFlags() {
		this.nContservPreciosModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.codTipoPrecioModified = false;
		this.codCondTemporalModified = false;
		this.condicionadoSegunModified = false;
		this.codMagnitudModified = false;
		this.completoPreciosModified = false;
		this.nMonedaModified = false;
		this.codPeriodoPreModified = false;
		this.codUnidadModified = false;
		this.codTermEnModified = false;
		this.nContservConceptosModified = false;
		this.nContServiciosModified = false;
		this.nContServAlmacModified = false;
		this.nPuertosOrigenModified = false;
		this.nPuertosDestinoModified = false;
	}

	/**
	 * Used by delete. Afterwards every column counts as changed, so a later insert of the same
	 * object writes all columns back.
	 */
	protected void setModifiedFlags() {
		this.nContservPreciosModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.codTipoPrecioModified = true;
		this.codCondTemporalModified = true;
		this.condicionadoSegunModified = true;
		this.codMagnitudModified = true;
		this.completoPreciosModified = true;
		this.nMonedaModified = true;
		this.codPeriodoPreModified = true;
		this.codUnidadModified = true;
		this.codTermEnModified = true;
		this.nContservConceptosModified = true;
		this.nContServiciosModified = true;
		this.nContServAlmacModified = true;
		this.nPuertosOrigenModified = true;
		this.nPuertosDestinoModified = true;
	}

	// --------------------------------------------------- SQL methods
	public boolean insert(Connection _connection) throws SQLException {
		// Builds the column list and the placeholder list from the Modified flags, then binds
		// values in a second pass. Both passes must visit the columns in the same order, or values
		// land in the wrong columns. Example: with only nContservPrecios and nUsuario set, the
		// text becomes INSERT INTO CENCMB_CONTSERV_PRECIOS(
		// "N_CONTSERV_PRECIOS","N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
		// Columns left out get whatever the table assigns them.
		StringBuffer strColumns = new StringBuffer(313);
		StringBuffer strValues = new StringBuffer(54);
		// Separator written before each entry: a space before the first entry and a comma before
		// every later one, so the list never starts or ends with a comma.
		char cFirstTime = ' ';

		// FEC_HOR_ACT is stamped with the current time unless the caller set or nulled it, so
		// every insert writes that column.
		if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		if (nContservPreciosModified) {
			strColumns.append(cFirstTime);
			// Names are wrapped in double quotes, which standard SQL treats as exact-case
			// identifiers, so each name must match the table's spelling exactly, case included.
			strColumns.append('"');
			strColumns.append("N_CONTSERV_PRECIOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoPrecioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_PRECIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codCondTemporalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_COND_TEMPORAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (condicionadoSegunModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONDICIONADO_SEGUN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codMagnitudModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MAGNITUD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (completoPreciosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COMPLETO_PRECIOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nMonedaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_MONEDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codPeriodoPreModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PERIODO_PRE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTermEnModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TERM_EN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nContservConceptosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONTSERV_CONCEPTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nContServiciosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONT_SERVICIOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nContServAlmacModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONT_SERV_ALMAC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nPuertosOrigenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_PUERTOS_ORIGEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nPuertosDestinoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_PUERTOS_DESTINO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added on every call, after any modified columns. Its placeholder is the
		// last one and is bound to 1.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The capacities passed to StringBuffer only presize the buffers; longer text still grows
		// them.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() +
				strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONTSERV_PRECIOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// JDBC parameter indexes start at 1. iIndex advances only for columns that were listed, so
		// it stays equal to the next placeholder position.
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (nContservPreciosModified) {
				if (nContservPreciosNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nContservPrecios);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if (fecHorActModified) {
				// Bound as a Timestamp built from getTime(), which carries the full millisecond
				// value, including the time of day.
				if (fecHorActNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codTipoPrecioModified) {
				if (codTipoPrecioNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codTipoPrecio);
				iIndex++;
			}
			if (codCondTemporalModified) {
				if (codCondTemporalNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codCondTemporal);
				iIndex++;
			}
			if (condicionadoSegunModified) {
				if (condicionadoSegunNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, condicionadoSegun);
				iIndex++;
			}
			if (codMagnitudModified) {
				if (codMagnitudNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codMagnitud);
				iIndex++;
			}
			if (completoPreciosModified) {
				// A true value is stored as 1 and a false value as 0.
				if (completoPreciosNull) ps.setNull(iIndex, Types.NUMERIC); else { if (completoPrecios) ps.setInt(iIndex,1); else ps.setInt(iIndex,0); }
				iIndex++;
			}
			if (nMonedaModified) {
				if (nMonedaNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nMoneda);
				iIndex++;
			}
			if (codPeriodoPreModified) {
				if (codPeriodoPreNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codPeriodoPre);
				iIndex++;
			}
			if (codUnidadModified) {
				if (codUnidadNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, codUnidad);
				iIndex++;
			}
			if (codTermEnModified) {
				if (codTermEnNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codTermEn);
				iIndex++;
			}
			if (nContservConceptosModified) {
				if (nContservConceptosNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nContservConceptos);
				iIndex++;
			}
			if (nContServiciosModified) {
				if (nContServiciosNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nContServicios);
				iIndex++;
			}
			if (nContServAlmacModified) {
				if (nContServAlmacNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nContServAlmac);
				iIndex++;
			}
			if (nPuertosOrigenModified) {
				if (nPuertosOrigenNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nPuertosOrigen);
				iIndex++;
			}
			if (nPuertosDestinoModified) {
				if (nPuertosDestinoNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nPuertosDestino);
				iIndex++;
			}
			// The last placeholder is OPTIMIST_LOCK. A new row starts at version 1, and the object
			// is set to match before the statement runs.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			// The statement is closed even when binding or execution throws. The exception then
			// propagates and the modified flags stay raised, so the same insert can be attempted
			// again.
			if (ps != null)
				ps.close();
		}
		// Reached only after executeUpdate returns. Clearing the flags means a following update
		// sends only the columns changed after this point.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column with the fixed SQL_INSERT_ALL text, ignoring the Modified flags and
	 * binding NULL wherever a null flag is set. Unlike insert, it does not stamp FEC_HOR_ACT, so a
	 * null date stays NULL. The bind order must match that text: seventeen data columns, then
	 * OPTIMIST_LOCK as the eighteenth parameter, always 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nContservPreciosNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nContservPrecios);
			iIndex++;
			if (nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nUsuario);
			iIndex++;
			if (fecHorActNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codTipoPrecioNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codTipoPrecio);
			iIndex++;
			if (codCondTemporalNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codCondTemporal);
			iIndex++;
			if (condicionadoSegunNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, condicionadoSegun);
			iIndex++;
			if (codMagnitudNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codMagnitud);
			iIndex++;
			if (completoPreciosNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setInt(iIndex, (completoPrecios ? 1 : 0));
			iIndex++;
			if (nMonedaNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nMoneda);
			iIndex++;
			if (codPeriodoPreNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codPeriodoPre);
			iIndex++;
			if (codUnidadNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, codUnidad);
			iIndex++;
			if (codTermEnNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codTermEn);
			iIndex++;
			if (nContservConceptosNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nContservConceptos);
			iIndex++;
			if (nContServiciosNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nContServicios);
			iIndex++;
			if (nContServAlmacNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nContServAlmac);
			iIndex++;
			if (nPuertosOrigenNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nPuertosOrigen);
			iIndex++;
			if (nPuertosDestinoNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nPuertosDestino);
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds a "col=?" entry for each modified column plus OPTIMIST_LOCK, then runs the statement
	 * against the row whose key and version equal the ones this object holds. On success the
	 * version advances. When no row matches, either because the row is gone or because another
	 * writer changed its version, GcgcCorruptedRegisterException is thrown and the object keeps
	 * its old version and flags.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(349);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Replaced just before binding according to the wrap rule below.
		long lNextOptimistLock = 1;

		// Like insert, stamps FEC_HOR_ACT with the current time unless the caller set or nulled it
		// since the last load or write.
		if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		if (nContservPreciosModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONTSERV_PRECIOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoPrecioModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_PRECIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCondTemporalModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_COND_TEMPORAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (condicionadoSegunModified) {
			strSet.append(cFirstTime);
			strSet.append("CONDICIONADO_SEGUN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codMagnitudModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MAGNITUD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (completoPreciosModified) {
			strSet.append(cFirstTime);
			strSet.append("COMPLETO_PRECIOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nMonedaModified) {
			strSet.append(cFirstTime);
			strSet.append("N_MONEDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codPeriodoPreModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PERIODO_PRE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTermEnModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nContservConceptosModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONTSERV_CONCEPTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nContServiciosModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONT_SERVICIOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nContServAlmacModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONT_SERV_ALMAC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nPuertosOrigenModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PUERTOS_ORIGEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nPuertosDestinoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PUERTOS_DESTINO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK always ends the SET list, so its new value fills the last SET placeholder,
		// ahead of the two WHERE placeholders.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			// The final text reads UPDATE CENCMB_CONTSERV_PRECIOS SET <list> WHERE
			// N_CONTSERV_PRECIOS=? AND OPTIMIST_LOCK=?.
			StringBuffer strSentence = new StringBuffer(82 + strSet.length());
			strSentence.append("UPDATE CENCMB_CONTSERV_PRECIOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_CONTSERV_PRECIOS=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex=1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nContservPreciosModified) {
					if (nContservPreciosNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, nContservPrecios);
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) psUpdate.setNull(iIndex, Types.DATE); else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codTipoPrecioModified) {
					if (codTipoPrecioNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, codTipoPrecio);
					iIndex++;
				}
				if (codCondTemporalModified) {
					if (codCondTemporalNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, codCondTemporal);
					iIndex++;
				}
				if (condicionadoSegunModified) {
					if (condicionadoSegunNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, condicionadoSegun);
					iIndex++;
				}
				if (codMagnitudModified) {
					if (codMagnitudNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, codMagnitud);
					iIndex++;
				}
				if (completoPreciosModified) {
					if (completoPreciosNull) psUpdate.setNull(iIndex, Types.NUMERIC); else { if (completoPrecios) psUpdate.setInt(iIndex,1); else psUpdate.setInt(iIndex,0); }
					iIndex++;
				}
				if (nMonedaModified) {
					if (nMonedaNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, nMoneda);
					iIndex++;
				}
				if (codPeriodoPreModified) {
					if (codPeriodoPreNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, codPeriodoPre);
					iIndex++;
				}
				if (codUnidadModified) {
					if (codUnidadNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, codUnidad);
					iIndex++;
				}
				if (codTermEnModified) {
					if (codTermEnNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, codTermEn);
					iIndex++;
				}
				if (nContservConceptosModified) {
					if (nContservConceptosNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, nContservConceptos);
					iIndex++;
				}
				if (nContServiciosModified) {
					if (nContServiciosNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, nContServicios);
					iIndex++;
				}
				if (nContServAlmacModified) {
					if (nContServAlmacNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, nContServAlmac);
					iIndex++;
				}
				if (nPuertosOrigenModified) {
					if (nPuertosOrigenNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, nPuertosOrigen);
					iIndex++;
				}
				if (nPuertosDestinoModified) {
					if (nPuertosDestinoNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, nPuertosDestino);
					iIndex++;
				}
				// The version cycles within 1 to 99. Any value below 99 gains one (1 becomes 2, 98
				// becomes 99, 0 becomes 1), while 99 or more goes back to 1. The WHERE clause
				// still binds the old value.
				if (optimistLock < 99) lNextOptimistLock = optimistLock+1; else lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key and the old version fill the two WHERE placeholders, after all the SET
				// values.
				psUpdate.setLong(iIndex, nContservPrecios);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row holds this key with this version. Throwing here skips the
				// version and flag updates below, so the object stays as it was.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_PRECIOS");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}

			// Done only after a successful update, so the object now carries the version stored in
			// the row and can be updated or deleted again.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row by key and version, with the same check as update, and throws
	 * GcgcCorruptedRegisterException when no row matches. After a delete the object keeps its
	 * values and version, and every column is marked modified, so a later insert would write them
	 * all back.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nContservPrecios);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_PRECIOS");
		} finally {
			if (ps != null)
				ps.close();
		}

		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object, or null when no row has that key. Closing the statement also closes
	 * its ResultSet under JDBC.
	 */
	public static CencmbContservPrecios read(Connection _connection, long _nContservPrecios) throws SQLException {
		CencmbContservPrecios refCencmbContservPrecios = new CencmbContservPrecios();
		PreparedStatement ps = null;
		int iIndex=1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nContservPrecios);
		iIndex++;
		ResultSet rs = ps.executeQuery();

		// Only the first row is read; any further rows with the same key are ignored.
		if (rs.next())
			refCencmbContservPrecios.loadResultSet(rs);
		else
			refCencmbContservPrecios = null;

		ps.close();
		return refCencmbContservPrecios;
	}

	/**
	 * Reads the current row of _rs by column name, so the caller must already have positioned it
	 * with next(). Each wasNull call comes right after the getter for its own column, which ties
	 * each null flag to the right column; a call moved between them would attach the flag to the
	 * wrong column. The method ends by clearing the modified flags, so a freshly loaded object has
	 * no pending changes.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nContservPrecios = _rs.getLong("N_CONTSERV_PRECIOS");
		nContservPreciosNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// getDate is called twice when a value is present. The wasNull that follows reports on the
		// latest call, which reads the same column.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codTipoPrecio = _rs.getString("COD_TIPO_PRECIO");
		codTipoPrecioNull = _rs.wasNull();
		codCondTemporal = _rs.getString("COD_COND_TEMPORAL");
		codCondTemporalNull = _rs.wasNull();
		condicionadoSegun = _rs.getString("CONDICIONADO_SEGUN");
		condicionadoSegunNull = _rs.wasNull();
		codMagnitud = _rs.getString("COD_MAGNITUD");
		codMagnitudNull = _rs.wasNull();
		// getBoolean maps a stored 1 or 0 back to true or false. A NULL reads as false, with the
		// null flag set.
		completoPrecios = _rs.getBoolean("COMPLETO_PRECIOS");
		completoPreciosNull = _rs.wasNull();
		nMoneda = _rs.getLong("N_MONEDA");
		nMonedaNull = _rs.wasNull();
		codPeriodoPre = _rs.getString("COD_PERIODO_PRE");
		codPeriodoPreNull = _rs.wasNull();
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		codTermEn = _rs.getString("COD_TERM_EN");
		codTermEnNull = _rs.wasNull();
		nContservConceptos = _rs.getLong("N_CONTSERV_CONCEPTOS");
		nContservConceptosNull = _rs.wasNull();
		nContServicios = _rs.getLong("N_CONT_SERVICIOS");
		nContServiciosNull = _rs.wasNull();
		nContServAlmac = _rs.getLong("N_CONT_SERV_ALMAC");
		nContServAlmacNull = _rs.wasNull();
		nPuertosOrigen = _rs.getLong("N_PUERTOS_ORIGEN");
		nPuertosOrigenNull = _rs.wasNull();
		nPuertosDestino = _rs.getLong("N_PUERTOS_DESTINO");
		nPuertosDestinoNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * _where is appended after WHERE and _sort after ORDER BY exactly as given, so each must be
	 * valid SQL for this table; a null or blank argument leaves that clause out. All matching rows
	 * are loaded into the Vector at once, in the order the query returns them, and no match gives
	 * an empty Vector. Example: search(c, "N_MONEDA=3", "N_CONTSERV_PRECIOS") runs SELECT * FROM
	 * CENCMB_CONTSERV_PRECIOS WHERE N_MONEDA=3  ORDER BY N_CONTSERV_PRECIOS.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_CONTSERV_PRECIOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += ("WHERE " + _where + " ");
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += (" ORDER BY " + _sort + " ");
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbContservPrecioses = new Vector();
		// Each row becomes a new object, so the elements of the Vector share no state.
		while (ls_rs.next()) {
			CencmbContservPrecios myCencmbContservPrecios = new CencmbContservPrecios();
			myCencmbContservPrecios.loadResultSet(ls_rs);
			myCencmbContservPrecioses.addElement(myCencmbContservPrecios);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbContservPrecioses;
	}

	/**
	 * Runs the same query as search but returns an iterator over the open ResultSet, which builds
	 * one object per next() call. The Statement stays open until the iterator's close(), which the
	 * caller must call.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_CONTSERV_PRECIOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += ("WHERE " + _where + " ");
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += (" ORDER BY " + _sort + " ");
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbContservPrecioses = new SQLIterator(ls_rs);
		return itCencmbContservPrecioses;
	}

    /**
     * COUNT(*) always yields exactly one row, so next() is not checked; when nothing matches, the
     * result is 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTSERV_PRECIOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += ("WHERE " + _where + " ");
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
     * _columnName goes into the SQL text directly, and the public sum methods are its only
     * callers, each passing a fixed column name. SUM over no rows is SQL NULL, which getDouble
     * returns as 0, so an empty match and a real total of zero look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONTSERV_PRECIOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += ("WHERE " + _where + " ");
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
     * _function and _columnName are placed into the text as given. A BigDecimal result becomes a
     * Double, and a Timestamp becomes a java.sql.Date with the same milliseconds; any other type
     * is returned as the driver gives it. An aggregate over no rows yields NULL, so the method
     * then returns null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONTSERV_PRECIOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += ("WHERE " + _where + " ");
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
        	obj_result = ls_rs.getObject("CALCULATION");
        	if (obj_result instanceof java.math.BigDecimal)
        			obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
					obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }


    /**
     * _columnName is whatever column or expression the caller passes; see functionByCriteria for
     * the result types.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

	/**
	 * Asks the default generator of SequenceGeneratorManager for a value of the sequence
	 * CENCMB_SEQ_CONTSERV_PRECIOS, passing this class's name and the caller's connection. The
	 * value is stored through the setter, which marks the key modified so the next insert writes
	 * it.
	 */
	public void newId(Connection _connection) throws SQLException {
		setNContservPrecios(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONTSERV_PRECIOS", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from Pool for the call and hands it back in finally, even when the
	 * generator throws.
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
	 * Stays one row ahead of the caller: the constructor moves to the first row, and each next()
	 * loads the current row and then advances. hasNext therefore just reports the stored result of
	 * the last move.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		/**
		 * True while the ResultSet sits on a row not yet handed out.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Advancing here means an empty result gives hasNext false straight away.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException  {
			return ne;
		}

		/**
		 * Throws NoSuchElementException once the rows are used up. The returned Object must be
		 * cast to CencmbContservPrecios.
		 */
		public Object next() throws SQLException  {
			if (hasNext()) {
				CencmbContservPrecios myCencmbContservPrecios = new CencmbContservPrecios();
				myCencmbContservPrecios.loadResultSet(rs);
				// Advancing after the load keeps ne correct for the next hasNext call.
				ne = rs.next();
				return myCencmbContservPrecios;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the Statement that searchIterator left open, then the ResultSet itself.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

}
