/*
 * Holds one row of table CENCMB_PREVPAGO_SERV as a mutable object and runs the SQL for it: insert,
 * full insert, update, delete, read by key, search, iteration, count, sum, min/max and key
 * allocation from a sequence. Every column is kept as a value with a Null flag and a Modified
 * flag. Setters raise the flags, insert and update write only flagged columns, and
 * resetModifiedFlags clears them after a successful write or a load. OPTIMIST_LOCK acts as a row
 * version: inserts write 1, update and delete match the held value and throw
 * GcgcCorruptedRegisterException when no row matches, and update advances it cyclically from 1 to
 * 99.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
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
 * Each instance is detached from any connection. Every database method takes a Connection from the
 * caller, except the no-argument newId, which borrows one from Pool. None of the methods commits,
 * so transaction handling stays with whoever owns the connection.
 */
public class CencmbPrevpagoServ {
	/**
	 * Names all 19 columns in a fixed order with 19 placeholders. insertAll binds its parameters
	 * in exactly this order, ending with OPTIMIST_LOCK at position 19, so adding or moving a
	 * column here means changing insertAll in step.
	 */
	private static final String SQL_INSERT_ALL =
          "INSERT INTO CENCMB_PREVPAGO_SERV(N_PREVPAGO_SERV,N_USUARIO,FEC_HOR_ACT,N_PREVPAGO_CONC,N_PREFACTURAS,NUM_UNIDADES,PRECIO_UNIT,N_MONEDA,N_FACTURAS,N_CONTSERV_CONCEPTOS,N_CONTSERV_PRECIOS_DET,N_CONT_COMB_PRECIOS,N_CONT_COMB_PRECIOS_MARCO,FEC_DESDE,FEC_HASTA,BANDA_MAX,BANDA_MIN,PENALIZACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Both the key and the lock value held by the object must match, so a row whose lock has moved
	 * on since it was loaded is not deleted.
	 */
	private static final String SQL_DELETE =
	    "DELETE FROM CENCMB_PREVPAGO_SERV WHERE N_PREVPAGO_SERV=? AND OPTIMIST_LOCK=?";
	
	/**
	 * Selects by primary key only. read loads at most the first returned row.
	 */
	private static final String SQL_READ =
	    "SELECT * FROM CENCMB_PREVPAGO_SERV WHERE N_PREVPAGO_SERV=?";
	
	/**
	 * Each column uses three fields: the value, a Null flag that starts true and a Modified flag
	 * that starts false. A new object therefore reads as all-NULL and, apart from the automatic
	 * date stamp and the lock, contributes no columns to insert or update.
	 */
	private long nPrevpagoServ;
	private boolean nPrevpagoServNull = true;
	private boolean nPrevpagoServModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * insert and update always write OPTIMIST_LOCK, whatever optimistLockModified says. The value
	 * held here is what update and delete compare against in their WHERE clause.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nPrevpagoConc;
	private boolean nPrevpagoConcNull = true;
	private boolean nPrevpagoConcModified = false;
	private long nPrefacturas;
	private boolean nPrefacturasNull = true;
	private boolean nPrefacturasModified = false;
	private double numUnidades;
	private boolean numUnidadesNull = true;
	private boolean numUnidadesModified = false;
	private double precioUnit;
	private boolean precioUnitNull = true;
	private boolean precioUnitModified = false;
	private long nMoneda;
	private boolean nMonedaNull = true;
	private boolean nMonedaModified = false;
	private long nFacturas;
	private boolean nFacturasNull = true;
	private boolean nFacturasModified = false;
	private long nContservConceptos;
	private boolean nContservConceptosNull = true;
	private boolean nContservConceptosModified = false;
	private long nContservPreciosDet;
	private boolean nContservPreciosDetNull = true;
	private boolean nContservPreciosDetModified = false;
	private long nContCombPrecios;
	private boolean nContCombPreciosNull = true;
	private boolean nContCombPreciosModified = false;
	private long nContCombPreciosMarco;
	private boolean nContCombPreciosMarcoNull = true;
	private boolean nContCombPreciosMarcoModified = false;
	private Date fecDesde;
	private boolean fecDesdeNull = true;
	private boolean fecDesdeModified = false;
	private Date fecHasta;
	private boolean fecHastaNull = true;
	private boolean fecHastaModified = false;
	private double bandaMax;
	private boolean bandaMaxNull = true;
	private boolean bandaMaxModified = false;
	private double bandaMin;
	private boolean bandaMinNull = true;
	private boolean bandaMinModified = false;
	private double penalizacion;
	private boolean penalizacionNull = true;
	private boolean penalizacionModified = false;
	
	/**
	 * Returns 0 when the column is NULL, because setNullNPrevpagoServ and loadResultSet both leave
	 * 0 in the field. Callers must check isNullNPrevpagoServ to tell the two apart.
	 */
	public long getNPrevpagoServ() {
	    return nPrevpagoServ;
	}
	
	/**
	 * Raising the Modified flag makes insert list N_PREVPAGO_SERV and makes update put it in its
	 * SET list as well as in its WHERE key.
	 */
	public void setNPrevpagoServ(long _nPrevpagoServ) {
	    this.nPrevpagoServ = _nPrevpagoServ;
	    this.nPrevpagoServModified = true;
	    this.nPrevpagoServNull = false;
	}
	
	/**
	 * The 0 stored here is never written. insert and update test the Null flag first and bind SQL
	 * NULL instead.
	 */
	public void setNullNPrevpagoServ() {
	    this.nPrevpagoServ = 0L;
	    this.nPrevpagoServModified = true;
	    this.nPrevpagoServNull = true;
	}
	
	/**
	 * Passes the column name to sumByCriteria. _where is raw SQL text appended after WHERE, and
	 * the result is a double even though the column is held as a long.
	 */
	public static double sumNPrevpagoServ(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "N_PREVPAGO_SERV");
	}
	
	public boolean isNullNPrevpagoServ() {
	    return this.nPrevpagoServNull;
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
	    this.nUsuario = 0L;
	    this.nUsuarioModified = true;
	    this.nUsuarioNull = true;
	}
	
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "N_USUARIO");
	}
	
	public boolean isNullNUsuario() {
	    return this.nUsuarioNull;
	}
	public Date getFecHorAct() {
	    return fecHorAct;
	}
	
	/**
	 * Stores the reference as given, with no time truncation, unlike setFecDesde and setFecHasta.
	 * A null argument sets the Null flag, so insert and update then bind SQL NULL.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * This methods avoids to discard the time part of date values
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
	    // Does the same three steps as setFecHorAct, so both setters keep the time part of the
	    // date.
	    this.fecHorAct = _fecHorAct;
	    this.fecHorActModified = true;
	    this.fecHorActNull = (this.fecHorAct == null);
	}

	
	
	
	/**
	 * Because this marks the column as modified, insert and update skip their automatic stamp with
	 * the current time and write NULL instead.
	 */
	public void setNullFecHorAct() {
	    this.fecHorAct = null;
	    this.fecHorActModified = true;
	    this.fecHorActNull = true;
	}
	
	public boolean isNullFecHorAct() {
	    return this.fecHorActNull;
	}
	
	/**
	 * Returns 1 right after insert or insertAll, and the advanced value after a successful update.
	 * It returns the column value after a load.
	 */
	public long getOptimistLock() {
	    return optimistLock;
	}
	
	/**
	 * Used internally after writes. A caller changing it also changes the lock value that the next
	 * update or delete requires the row to hold.
	 */
	public void setOptimistLock(long _optimistLock) {
	    this.optimistLock = _optimistLock;
	    this.optimistLockModified = true;
	    this.optimistLockNull = false;
	}
	
	/**
	 * Leaves 0 in the field. update then binds 0 in its WHERE clause and writes 1 as the next
	 * lock.
	 */
	public void setNullOptimistLock() {
	    this.optimistLock = 0L;
	    this.optimistLockModified = true;
	    this.optimistLockNull = true;
	}
	
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	public boolean isNullOptimistLock() {
	    return this.optimistLockNull;
	}
	public long getNPrevpagoConc() {
	    return nPrevpagoConc;
	}
	
	public void setNPrevpagoConc(long _nPrevpagoConc) {
	    this.nPrevpagoConc = _nPrevpagoConc;
	    this.nPrevpagoConcModified = true;
	    this.nPrevpagoConcNull = false;
	}
	
	public void setNullNPrevpagoConc() {
	    this.nPrevpagoConc = 0L;
	    this.nPrevpagoConcModified = true;
	    this.nPrevpagoConcNull = true;
	}
	
	public static double sumNPrevpagoConc(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "N_PREVPAGO_CONC");
	}
	
	public boolean isNullNPrevpagoConc() {
	    return this.nPrevpagoConcNull;
	}
	public long getNPrefacturas() {
	    return nPrefacturas;
	}
	
	public void setNPrefacturas(long _nPrefacturas) {
	    this.nPrefacturas = _nPrefacturas;
	    this.nPrefacturasModified = true;
	    this.nPrefacturasNull = false;
	}
	
	public void setNullNPrefacturas() {
	    this.nPrefacturas = 0L;
	    this.nPrefacturasModified = true;
	    this.nPrefacturasNull = true;
	}
	
	public static double sumNPrefacturas(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "N_PREFACTURAS");
	}
	
	public boolean isNullNPrefacturas() {
	    return this.nPrefacturasNull;
	}
	/**
	 * Returns 0.0 when the column is NULL; isNullNumUnidades is the only way to tell a stored zero
	 * from NULL.
	 */
	public double getNumUnidades() {
	    return numUnidades;
	}
	
	public void setNumUnidades(double _numUnidades) {
	    this.numUnidades = _numUnidades;
	    this.numUnidadesModified = true;
	    this.numUnidadesNull = false;
	}
	
	/**
	 * The 0.0 here is only a placeholder value; writes bind a NULL of type Types.DOUBLE because
	 * the Null flag is set.
	 */
	public void setNullNumUnidades() {
	    this.numUnidades = 0.0D;
	    this.numUnidadesModified = true;
	    this.numUnidadesNull = true;
	}
	
	public static double sumNumUnidades(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "NUM_UNIDADES");
	}
	
	public boolean isNullNumUnidades() {
	    return this.numUnidadesNull;
	}
	/**
	 * Like the other double columns, the value is sent with setDouble, so binary floating-point
	 * rounding applies to whatever the column type stores.
	 */
	public double getPrecioUnit() {
	    return precioUnit;
	}
	
	public void setPrecioUnit(double _precioUnit) {
	    this.precioUnit = _precioUnit;
	    this.precioUnitModified = true;
	    this.precioUnitNull = false;
	}
	
	public void setNullPrecioUnit() {
	    this.precioUnit = 0.0D;
	    this.precioUnitModified = true;
	    this.precioUnitNull = true;
	}
	
	public static double sumPrecioUnit(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "PRECIO_UNIT");
	}
	
	public boolean isNullPrecioUnit() {
	    return this.precioUnitNull;
	}
	/**
	 * Long key columns such as this one are bound with setLong, or with a NULL typed as
	 * Types.NUMERIC.
	 */
	public long getNMoneda() {
	    return nMoneda;
	}
	
	public void setNMoneda(long _nMoneda) {
	    this.nMoneda = _nMoneda;
	    this.nMonedaModified = true;
	    this.nMonedaNull = false;
	}
	
	public void setNullNMoneda() {
	    this.nMoneda = 0L;
	    this.nMonedaModified = true;
	    this.nMonedaNull = true;
	}
	
	public static double sumNMoneda(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "N_MONEDA");
	}
	
	public boolean isNullNMoneda() {
	    return this.nMonedaNull;
	}
	public long getNFacturas() {
	    return nFacturas;
	}
	
	/**
	 * Setting any key column follows the same flag rules, so a value of 0 given here is written as
	 * 0, not as NULL.
	 */
	public void setNFacturas(long _nFacturas) {
	    this.nFacturas = _nFacturas;
	    this.nFacturasModified = true;
	    this.nFacturasNull = false;
	}
	
	public void setNullNFacturas() {
	    this.nFacturas = 0L;
	    this.nFacturasModified = true;
	    this.nFacturasNull = true;
	}
	
	public static double sumNFacturas(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "N_FACTURAS");
	}
	
	public boolean isNullNFacturas() {
	    return this.nFacturasNull;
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
	    this.nContservConceptos = 0L;
	    this.nContservConceptosModified = true;
	    this.nContservConceptosNull = true;
	}
	
	public static double sumNContservConceptos(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "N_CONTSERV_CONCEPTOS");
	}
	
	public boolean isNullNContservConceptos() {
	    return this.nContservConceptosNull;
	}
	public long getNContservPreciosDet() {
	    return nContservPreciosDet;
	}
	
	public void setNContservPreciosDet(long _nContservPreciosDet) {
	    this.nContservPreciosDet = _nContservPreciosDet;
	    this.nContservPreciosDetModified = true;
	    this.nContservPreciosDetNull = false;
	}
	
	public void setNullNContservPreciosDet() {
	    this.nContservPreciosDet = 0L;
	    this.nContservPreciosDetModified = true;
	    this.nContservPreciosDetNull = true;
	}
	
	public static double sumNContservPreciosDet(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "N_CONTSERV_PRECIOS_DET");
	}
	
	public boolean isNullNContservPreciosDet() {
	    return this.nContservPreciosDetNull;
	}
	public long getNContCombPrecios() {
	    return nContCombPrecios;
	}
	
	public void setNContCombPrecios(long _nContCombPrecios) {
	    this.nContCombPrecios = _nContCombPrecios;
	    this.nContCombPreciosModified = true;
	    this.nContCombPreciosNull = false;
	}
	
	public void setNullNContCombPrecios() {
	    this.nContCombPrecios = 0L;
	    this.nContCombPreciosModified = true;
	    this.nContCombPreciosNull = true;
	}
	
	public static double sumNContCombPrecios(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "N_CONT_COMB_PRECIOS");
	}
	
	public boolean isNullNContCombPrecios() {
	    return this.nContCombPreciosNull;
	}
	public long getNContCombPreciosMarco() {
	    return nContCombPreciosMarco;
	}
	
	public void setNContCombPreciosMarco(long _nContCombPreciosMarco) {
	    this.nContCombPreciosMarco = _nContCombPreciosMarco;
	    this.nContCombPreciosMarcoModified = true;
	    this.nContCombPreciosMarcoNull = false;
	}
	
	public void setNullNContCombPreciosMarco() {
	    this.nContCombPreciosMarco = 0L;
	    this.nContCombPreciosMarcoModified = true;
	    this.nContCombPreciosMarcoNull = true;
	}
	
	public static double sumNContCombPreciosMarco(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "N_CONT_COMB_PRECIOS_MARCO");
	}
	
	public boolean isNullNContCombPreciosMarco() {
	    return this.nContCombPreciosMarcoNull;
	}
	public Date getFecDesde() {
	    return fecDesde;
	}
	
	/**
	 * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it. The
	 * Null flag follows whatever that helper returns, and setFecDesdeExtended stores the argument
	 * untouched.
	 */
	public void setFecDesde(Date _fecDesde) {
		this.fecDesde = SQLLanguageHelper.simpleDateWithoutTime(_fecDesde);
	    this.fecDesdeModified = true;
	    this.fecDesdeNull = (this.fecDesde == null);
	}

  /**
   * This methods avoids to discard the time part of date values
   */
  public void setFecDesdeExtended(Date _fecDesde) {
    // Skips the helper, so a time part given here reaches the database, because writes bind the
    // field as a Timestamp from its milliseconds.
    this.fecDesde = _fecDesde;
    this.fecDesdeModified = true;
    this.fecDesdeNull = (this.fecDesde == null);
  }
	
	
	/**
	 * Marks the column modified and null, so the next insert or update writes NULL to FEC_DESDE.
	 */
	public void setNullFecDesde() {
	    this.fecDesde = null;
	    this.fecDesdeModified = true;
	    this.fecDesdeNull = true;
	}
	
	public boolean isNullFecDesde() {
	    return this.fecDesdeNull;
	}
	public Date getFecHasta() {
	    return fecHasta;
	}
	
	/**
	 * Same path as setFecDesde: the helper's result is what is stored and tested for null.
	 */
	public void setFecHasta(Date _fecHasta) {
		this.fecHasta = SQLLanguageHelper.simpleDateWithoutTime(_fecHasta);
	    this.fecHastaModified = true;
	    this.fecHastaNull = (this.fecHasta == null);
	}

  /**
   * This methods avoids to discard the time part of date values
   */
  public void setFecHastaExtended(Date _fecHasta) {
    // Keeps the argument as given, time included. Note that copy() goes back through setFecHasta,
    // so the copy gets the helper's result rather than this exact value.
    this.fecHasta = _fecHasta;
    this.fecHastaModified = true;
    this.fecHastaNull = (this.fecHasta == null);
  }
	
	
	public void setNullFecHasta() {
	    this.fecHasta = null;
	    this.fecHastaModified = true;
	    this.fecHastaNull = true;
	}
	
	public boolean isNullFecHasta() {
	    return this.fecHastaNull;
	}
	public double getBandaMax() {
	    return bandaMax;
	}
	
	/**
	 * BANDA_MAX and BANDA_MIN are independent setters. Nothing here checks their relative order or
	 * range.
	 */
	public void setBandaMax(double _bandaMax) {
	    this.bandaMax = _bandaMax;
	    this.bandaMaxModified = true;
	    this.bandaMaxNull = false;
	}
	
	public void setNullBandaMax() {
	    this.bandaMax = 0.0D;
	    this.bandaMaxModified = true;
	    this.bandaMaxNull = true;
	}
	
	public static double sumBandaMax(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "BANDA_MAX");
	}
	
	public boolean isNullBandaMax() {
	    return this.bandaMaxNull;
	}
	public double getBandaMin() {
	    return bandaMin;
	}
	
	public void setBandaMin(double _bandaMin) {
	    this.bandaMin = _bandaMin;
	    this.bandaMinModified = true;
	    this.bandaMinNull = false;
	}
	
	public void setNullBandaMin() {
	    this.bandaMin = 0.0D;
	    this.bandaMinModified = true;
	    this.bandaMinNull = true;
	}
	
	public static double sumBandaMin(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "BANDA_MIN");
	}
	
	public boolean isNullBandaMin() {
	    return this.bandaMinNull;
	}
	public double getPenalizacion() {
	    return penalizacion;
	}
	
	/**
	 * Stores any double as given. No range or sign check is made before it is written.
	 */
	public void setPenalizacion(double _penalizacion) {
	    this.penalizacion = _penalizacion;
	    this.penalizacionModified = true;
	    this.penalizacionNull = false;
	}
	
	public void setNullPenalizacion() {
	    this.penalizacion = 0.0D;
	    this.penalizacionModified = true;
	    this.penalizacionNull = true;
	}
	
	public static double sumPenalizacion(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "PENALIZACION");
	}
	
	public boolean isNullPenalizacion() {
	    return this.penalizacionNull;
	}
	
	/**
	 * Rebuilds the object through the public setters, so the copy keeps each Null state but has
	 * every Modified flag raised, whatever the source flags were. An insert of the copy therefore
	 * writes every column, key included. The copy and the source share the same FEC_HOR_ACT Date
	 * instance, since the getter returns the field and the setter stores the reference.
	 */
	public CencmbPrevpagoServ copy() {
	    CencmbPrevpagoServ newObj = new CencmbPrevpagoServ();
	    if (this.nPrevpagoServNull) {
	        newObj.setNullNPrevpagoServ();
	    } else {
	        newObj.setNPrevpagoServ(this.getNPrevpagoServ());
	    }
	    if (this.nUsuarioNull) {
	        newObj.setNullNUsuario();
	    } else {
	        newObj.setNUsuario(this.getNUsuario());
	    }
	    if (this.fecHorActNull) {
	        newObj.setNullFecHorAct();
	    } else {
	        // setFecHorAct stores the reference, so a later mutation of this Date through either
	        // object is seen by both.
	        newObj.setFecHorAct(this.getFecHorAct());
	    }
	    if (this.optimistLockNull) {
	        newObj.setNullOptimistLock();
	    } else {
	        newObj.setOptimistLock(this.getOptimistLock());
	    }
	    if (this.nPrevpagoConcNull) {
	        newObj.setNullNPrevpagoConc();
	    } else {
	        newObj.setNPrevpagoConc(this.getNPrevpagoConc());
	    }
	    if (this.nPrefacturasNull) {
	        newObj.setNullNPrefacturas();
	    } else {
	        newObj.setNPrefacturas(this.getNPrefacturas());
	    }
	    if (this.numUnidadesNull) {
	        newObj.setNullNumUnidades();
	    } else {
	        newObj.setNumUnidades(this.getNumUnidades());
	    }
	    if (this.precioUnitNull) {
	        newObj.setNullPrecioUnit();
	    } else {
	        newObj.setPrecioUnit(this.getPrecioUnit());
	    }
	    if (this.nMonedaNull) {
	        newObj.setNullNMoneda();
	    } else {
	        newObj.setNMoneda(this.getNMoneda());
	    }
	    if (this.nFacturasNull) {
	        newObj.setNullNFacturas();
	    } else {
	        newObj.setNFacturas(this.getNFacturas());
	    }
	    if (this.nContservConceptosNull) {
	        newObj.setNullNContservConceptos();
	    } else {
	        newObj.setNContservConceptos(this.getNContservConceptos());
	    }
	    if (this.nContservPreciosDetNull) {
	        newObj.setNullNContservPreciosDet();
	    } else {
	        newObj.setNContservPreciosDet(this.getNContservPreciosDet());
	    }
	    if (this.nContCombPreciosNull) {
	        newObj.setNullNContCombPrecios();
	    } else {
	        newObj.setNContCombPrecios(this.getNContCombPrecios());
	    }
	    if (this.nContCombPreciosMarcoNull) {
	        newObj.setNullNContCombPreciosMarco();
	    } else {
	        newObj.setNContCombPreciosMarco(this.getNContCombPreciosMarco());
	    }
	    if (this.fecDesdeNull) {
	        newObj.setNullFecDesde();
	    } else {
	        // Goes through setFecDesde, not setFecDesdeExtended, so the copied value passes
	        // through SQLLanguageHelper.simpleDateWithoutTime again.
	        newObj.setFecDesde(this.getFecDesde());
	    }
	    if (this.fecHastaNull) {
	        newObj.setNullFecHasta();
	    } else {
	        newObj.setFecHasta(this.getFecHasta());
	    }
	    if (this.bandaMaxNull) {
	        newObj.setNullBandaMax();
	    } else {
	        newObj.setBandaMax(this.getBandaMax());
	    }
	    if (this.bandaMinNull) {
	        newObj.setNullBandaMin();
	    } else {
	        newObj.setBandaMin(this.getBandaMin());
	    }
	    if (this.penalizacionNull) {
	        newObj.setNullPenalizacion();
	    } else {
	        newObj.setPenalizacion(this.getPenalizacion());
	    }
	    return newObj;
	}
	
	/**
	 * Clears all 19 Modified flags. It runs after a successful insert, insertAll or update, and at
	 * the end of loadResultSet, so a freshly loaded or just-written object contributes no columns
	 * until a setter is called again.
	 */
	protected void resetModifiedFlags() {
	    this.nPrevpagoServModified = false;
	    this.nUsuarioModified = false;
	    this.fecHorActModified = false;
	    this.optimistLockModified = false;
	    this.nPrevpagoConcModified = false;
	    this.nPrefacturasModified = false;
	    this.numUnidadesModified = false;
	    this.precioUnitModified = false;
	    this.nMonedaModified = false;
	    this.nFacturasModified = false;
	    this.nContservConceptosModified = false;
	    this.nContservPreciosDetModified = false;
	    this.nContCombPreciosModified = false;
	    this.nContCombPreciosMarcoModified = false;
	    this.fecDesdeModified = false;
	    this.fecHastaModified = false;
	    this.bandaMaxModified = false;
	    this.bandaMinModified = false;
	    this.penalizacionModified = false;
	}
	
	/**
	 * Raises all 19 Modified flags. delete calls it so the same object, if inserted again, writes
	 * every column with its current values.
	 */
	protected void setModifiedFlags() {
	    this.nPrevpagoServModified = true;
	    this.nUsuarioModified = true;
	    this.fecHorActModified = true;
	    this.optimistLockModified = true;
	    this.nPrevpagoConcModified = true;
	    this.nPrefacturasModified = true;
	    this.numUnidadesModified = true;
	    this.precioUnitModified = true;
	    this.nMonedaModified = true;
	    this.nFacturasModified = true;
	    this.nContservConceptosModified = true;
	    this.nContservPreciosDetModified = true;
	    this.nContCombPreciosModified = true;
	    this.nContCombPreciosMarcoModified = true;
	    this.fecDesdeModified = true;
	    this.fecHastaModified = true;
	    this.bandaMaxModified = true;
	    this.bandaMinModified = true;
	    this.penalizacionModified = true;
	}
	
	/**
	 * Builds an INSERT listing only columns whose Modified flag is set, in declaration order, then
	 * binds values by testing the same flags in the same order. That shared order keeps each
	 * placeholder aligned with its column, so the two halves must change together. Failure
	 * surfaces only as SQLException; the method otherwise returns true.
	 */
	public boolean insert(Connection _connection) throws SQLException {
	    // The numbers are only initial capacities; StringBuffer grows past them if needed.
	    StringBuffer strColumns = new StringBuffer(308);
	    StringBuffer strValues = new StringBuffer(57);
	    // The separator starts as a space and becomes a comma after the first column. With
	    // N_USUARIO and NUM_UNIDADES set plus the automatic date stamp, the lists become `
	    // "N_USUARIO","FEC_HOR_ACT","NUM_UNIDADES","OPTIMIST_LOCK"` and ` ?,?,?,?`.
	    char cFirstTime = ' ';
	
		// Stamps FEC_HOR_ACT with the current time unless the caller already set it or set it to
		// NULL. The java.sql.Date built from currentTimeMillis keeps its milliseconds, so the
		// later setTimestamp sends the time of day as well.
		if (!fecHorActModified) {
	    this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
	}
	    if (this.nPrevpagoServModified) {
	        strColumns.append(cFirstTime);
	        // Column names are wrapped in double quotes, making them quoted identifiers that must
	        // match the table's column names exactly as written here.
	        strColumns.append('"');
	        strColumns.append("N_PREVPAGO_SERV");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.nUsuarioModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("N_USUARIO");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.fecHorActModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("FEC_HOR_ACT");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.nPrevpagoConcModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("N_PREVPAGO_CONC");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.nPrefacturasModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("N_PREFACTURAS");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.numUnidadesModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("NUM_UNIDADES");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.precioUnitModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("PRECIO_UNIT");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.nMonedaModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("N_MONEDA");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.nFacturasModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("N_FACTURAS");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.nContservConceptosModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("N_CONTSERV_CONCEPTOS");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.nContservPreciosDetModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("N_CONTSERV_PRECIOS_DET");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.nContCombPreciosModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("N_CONT_COMB_PRECIOS");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.nContCombPreciosMarcoModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("N_CONT_COMB_PRECIOS_MARCO");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.fecDesdeModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("FEC_DESDE");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.fecHastaModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("FEC_HASTA");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.bandaMaxModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("BANDA_MAX");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.bandaMinModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("BANDA_MIN");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (this.penalizacionModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("PENALIZACION");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    // OPTIMIST_LOCK is appended unconditionally and last, so the column list is never empty
	    // and its placeholder is always the final one bound.
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
	    strColumns.append("OPTIMIST_LOCK");
	    strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	
	    // 44 is a sizing hint covering the fixed text around the two lists.
	    StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
	    strSentence.append("INSERT INTO CENCMB_PREVPAGO_SERV(");
	    strSentence.append(strColumns);
	    strSentence.append(") VALUES (");
	    strSentence.append(strValues);
	    strSentence.append(")");
	
	    PreparedStatement ps = null;
	    // JDBC parameter indexes start at 1. The index advances only for columns that were listed,
	    // which mirrors how the placeholders were appended.
	    int iIndex = 1;
	    try {
	        ps = _connection.prepareStatement(strSentence.toString());

	        if (this.nPrevpagoServModified) {
	            if (this.nPrevpagoServNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	            } else {
	                ps.setLong(iIndex, this.nPrevpagoServ);
	            }
	            iIndex++;
	        }
	        if (this.nUsuarioModified) {
	            if (this.nUsuarioNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	            } else {
	                ps.setLong(iIndex, this.nUsuario);
	            }
	            iIndex++;
	        }
	        if (this.fecHorActModified) {
	            if (this.fecHorActNull) {
	                ps.setNull(iIndex, Types.DATE);
	            } else {
	                // The field is a java.sql.Date, but it is bound as a Timestamp built from its
	                // milliseconds so the time part is sent. The NULL branch uses Types.DATE.
	                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
	            }
	            iIndex++;
	        }
	        if (this.nPrevpagoConcModified) {
	            if (this.nPrevpagoConcNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	            } else {
	                ps.setLong(iIndex, this.nPrevpagoConc);
	            }
	            iIndex++;
	        }
	        if (this.nPrefacturasModified) {
	            if (this.nPrefacturasNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	            } else {
	                ps.setLong(iIndex, this.nPrefacturas);
	            }
	            iIndex++;
	        }
	        if (this.numUnidadesModified) {
	            if (this.numUnidadesNull) {
	                ps.setNull(iIndex, Types.DOUBLE);
	            } else {
	                ps.setDouble(iIndex, this.numUnidades);
	            }
	            iIndex++;
	        }
	        if (this.precioUnitModified) {
	            if (this.precioUnitNull) {
	                ps.setNull(iIndex, Types.DOUBLE);
	            } else {
	                ps.setDouble(iIndex, this.precioUnit);
	            }
	            iIndex++;
	        }
	        if (this.nMonedaModified) {
	            if (this.nMonedaNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	            } else {
	                ps.setLong(iIndex, this.nMoneda);
	            }
	            iIndex++;
	        }
	        if (this.nFacturasModified) {
	            if (this.nFacturasNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	            } else {
	                ps.setLong(iIndex, this.nFacturas);
	            }
	            iIndex++;
	        }
	        if (this.nContservConceptosModified) {
	            if (this.nContservConceptosNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	            } else {
	                ps.setLong(iIndex, this.nContservConceptos);
	            }
	            iIndex++;
	        }
	        if (this.nContservPreciosDetModified) {
	            if (this.nContservPreciosDetNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	            } else {
	                ps.setLong(iIndex, this.nContservPreciosDet);
	            }
	            iIndex++;
	        }
	        if (this.nContCombPreciosModified) {
	            if (this.nContCombPreciosNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	            } else {
	                ps.setLong(iIndex, this.nContCombPrecios);
	            }
	            iIndex++;
	        }
	        if (this.nContCombPreciosMarcoModified) {
	            if (this.nContCombPreciosMarcoNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	            } else {
	                ps.setLong(iIndex, this.nContCombPreciosMarco);
	            }
	            iIndex++;
	        }
	        if (this.fecDesdeModified) {
	            if (this.fecDesdeNull) {
	                ps.setNull(iIndex, Types.DATE);
	            } else {
	                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecDesde.getTime()));
	            }
	            iIndex++;
	        }
	        if (this.fecHastaModified) {
	            if (this.fecHastaNull) {
	                ps.setNull(iIndex, Types.DATE);
	            } else {
	                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHasta.getTime()));
	            }
	            iIndex++;
	        }
	        if (this.bandaMaxModified) {
	            if (this.bandaMaxNull) {
	                ps.setNull(iIndex, Types.DOUBLE);
	            } else {
	                ps.setDouble(iIndex, this.bandaMax);
	            }
	            iIndex++;
	        }
	        if (this.bandaMinModified) {
	            if (this.bandaMinNull) {
	                ps.setNull(iIndex, Types.DOUBLE);
	            } else {
	                ps.setDouble(iIndex, this.bandaMin);
	            }
	            iIndex++;
	        }
	        if (this.penalizacionModified) {
	            if (this.penalizacionNull) {
	                ps.setNull(iIndex, Types.DOUBLE);
	            } else {
	                ps.setDouble(iIndex, this.penalizacion);
	            }
	            iIndex++;
	        }

	        // Every inserted row starts with lock value 1. The field is set before executeUpdate,
	        // so if the statement fails the object already holds 1 while its Modified flags stay
	        // raised, because resetModifiedFlags is never reached.
	        ps.setLong(iIndex, Long.valueOf(1));
	        setOptimistLock(1);
	        ps.executeUpdate();
	    } finally {
	        if (ps != null) {
	            ps.close();
	        }
	    }

	    // Reached only after a successful executeUpdate. Later updates then write only the columns
	    // that change afterwards.
	    resetModifiedFlags();
	    return true;
	}
	
	/**
	 * Binds all 19 columns from their Null flags, ignoring the Modified flags. Unlike insert, it
	 * does not stamp FEC_HOR_ACT, so an unset date is written as NULL. The bind order must follow
	 * SQL_INSERT_ALL exactly.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
	    PreparedStatement ps = null;
	    int iIndex = 1;
	
	    try {
	        // A fixed statement text, so unlike insert nothing is rebuilt per call.
	        ps = _connection.prepareStatement(SQL_INSERT_ALL);

	        if (this.nPrevpagoServNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	        } else {
	            ps.setLong(iIndex, this.nPrevpagoServ);
	        }
	        iIndex ++;
	        if (this.nUsuarioNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	        } else {
	            ps.setLong(iIndex, this.nUsuario);
	        }
	        iIndex ++;
	        if (this.fecHorActNull) {
	            ps.setNull(iIndex, Types.DATE);
	        } else {
	            ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
	        }
	        iIndex ++;
	        if (this.nPrevpagoConcNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	        } else {
	            ps.setLong(iIndex, this.nPrevpagoConc);
	        }
	        iIndex ++;
	        if (this.nPrefacturasNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	        } else {
	            ps.setLong(iIndex, this.nPrefacturas);
	        }
	        iIndex ++;
	        if (this.numUnidadesNull) {
	            ps.setNull(iIndex, Types.DOUBLE);
	        } else {
	            ps.setDouble(iIndex, this.numUnidades);
	        }
	        iIndex ++;
	        if (this.precioUnitNull) {
	            ps.setNull(iIndex, Types.DOUBLE);
	        } else {
	            ps.setDouble(iIndex, this.precioUnit);
	        }
	        iIndex ++;
	        if (this.nMonedaNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	        } else {
	            ps.setLong(iIndex, this.nMoneda);
	        }
	        iIndex ++;
	        if (this.nFacturasNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	        } else {
	            ps.setLong(iIndex, this.nFacturas);
	        }
	        iIndex ++;
	        if (this.nContservConceptosNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	        } else {
	            ps.setLong(iIndex, this.nContservConceptos);
	        }
	        iIndex ++;
	        if (this.nContservPreciosDetNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	        } else {
	            ps.setLong(iIndex, this.nContservPreciosDet);
	        }
	        iIndex ++;
	        if (this.nContCombPreciosNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	        } else {
	            ps.setLong(iIndex, this.nContCombPrecios);
	        }
	        iIndex ++;
	        if (this.nContCombPreciosMarcoNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	        } else {
	            ps.setLong(iIndex, this.nContCombPreciosMarco);
	        }
	        iIndex ++;
	        if (this.fecDesdeNull) {
	            ps.setNull(iIndex, Types.DATE);
	        } else {
	            ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecDesde.getTime()));
	        }
	        iIndex ++;
	        if (this.fecHastaNull) {
	            ps.setNull(iIndex, Types.DATE);
	        } else {
	            ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHasta.getTime()));
	        }
	        iIndex ++;
	        if (this.bandaMaxNull) {
	            ps.setNull(iIndex, Types.DOUBLE);
	        } else {
	            ps.setDouble(iIndex, this.bandaMax);
	        }
	        iIndex ++;
	        if (this.bandaMinNull) {
	            ps.setNull(iIndex, Types.DOUBLE);
	        } else {
	            ps.setDouble(iIndex, this.bandaMin);
	        }
	        iIndex ++;
	        if (this.penalizacionNull) {
	            ps.setNull(iIndex, Types.DOUBLE);
	        } else {
	            ps.setDouble(iIndex, this.penalizacion);
	        }
	        iIndex ++;

	        // Position 19, the last placeholder of SQL_INSERT_ALL. The lock starts at 1 as in
	        // insert.
	        ps.setLong(iIndex, Long.valueOf(1));
	        setOptimistLock(1);
	        ps.executeUpdate();
	    } finally {
	        if (ps != null) {
	            ps.close();
	        }
	    }

	    resetModifiedFlags();
	    return true;
	}
	
	/**
	 * Writes the modified columns plus the next lock value, but only to the row whose key and lock
	 * still equal the values held here. Because FEC_HOR_ACT is stamped when not already set, even
	 * an unchanged object writes that column and advances the lock. It returns true, or throws
	 * when no row matched.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	    StringBuffer strSet = new StringBuffer(346);
	    char cFirstTime = ' ';
	    boolean hasColumnToUpdate = false;
	    long lNextOptimistLock = 1;
	
		// The same automatic stamp as insert: the current time is written unless the caller set
		// FEC_HOR_ACT, including to NULL, before calling.
		if (!fecHorActModified) {
	    this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
	}
	    // If the key itself was changed, it appears in SET, and the WHERE clause also binds the
	    // current field value. The row matched is therefore the one whose key equals the value now
	    // held.
	    if (this.nPrevpagoServModified) {
	        strSet.append(cFirstTime);
	        strSet.append("N_PREVPAGO_SERV");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.nUsuarioModified) {
	        strSet.append(cFirstTime);
	        strSet.append("N_USUARIO");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.fecHorActModified) {
	        strSet.append(cFirstTime);
	        strSet.append("FEC_HOR_ACT");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.nPrevpagoConcModified) {
	        strSet.append(cFirstTime);
	        strSet.append("N_PREVPAGO_CONC");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.nPrefacturasModified) {
	        strSet.append(cFirstTime);
	        strSet.append("N_PREFACTURAS");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.numUnidadesModified) {
	        strSet.append(cFirstTime);
	        strSet.append("NUM_UNIDADES");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.precioUnitModified) {
	        strSet.append(cFirstTime);
	        strSet.append("PRECIO_UNIT");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.nMonedaModified) {
	        strSet.append(cFirstTime);
	        strSet.append("N_MONEDA");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.nFacturasModified) {
	        strSet.append(cFirstTime);
	        strSet.append("N_FACTURAS");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.nContservConceptosModified) {
	        strSet.append(cFirstTime);
	        strSet.append("N_CONTSERV_CONCEPTOS");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.nContservPreciosDetModified) {
	        strSet.append(cFirstTime);
	        strSet.append("N_CONTSERV_PRECIOS_DET");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.nContCombPreciosModified) {
	        strSet.append(cFirstTime);
	        strSet.append("N_CONT_COMB_PRECIOS");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.nContCombPreciosMarcoModified) {
	        strSet.append(cFirstTime);
	        strSet.append("N_CONT_COMB_PRECIOS_MARCO");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.fecDesdeModified) {
	        strSet.append(cFirstTime);
	        strSet.append("FEC_DESDE");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.fecHastaModified) {
	        strSet.append(cFirstTime);
	        strSet.append("FEC_HASTA");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.bandaMaxModified) {
	        strSet.append(cFirstTime);
	        strSet.append("BANDA_MAX");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.bandaMinModified) {
	        strSet.append(cFirstTime);
	        strSet.append("BANDA_MIN");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (this.penalizacionModified) {
	        strSet.append(cFirstTime);
	        strSet.append("PENALIZACION");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	
	    // cFirstTime is already a comma when any column came before, so this yields
	    // `...,OPTIMIST_LOCK=?`.
	    strSet.append(cFirstTime);
	    strSet.append("OPTIMIST_LOCK");
	    strSet.append("=?");
	
	    if (hasColumnToUpdate) {
	        // 76 is a sizing hint for the fixed UPDATE and WHERE text.
	        StringBuffer strSentence = new StringBuffer(76 + strSet.length());
	        strSentence.append("UPDATE CENCMB_PREVPAGO_SERV SET ");
	        strSentence.append(strSet);
	        strSentence.append(" WHERE N_PREVPAGO_SERV=? AND OPTIMIST_LOCK=?");
	
	        PreparedStatement psUpdate = null;
	        int iIndex = 1;
	        try {
	            psUpdate = _connection.prepareStatement(strSentence.toString());

	            if (this.nPrevpagoServModified) {
	                if (this.nPrevpagoServNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	                } else {
	                    psUpdate.setLong(iIndex, this.nPrevpagoServ);
	                }
	                iIndex ++;
	            }
	            if (this.nUsuarioModified) {
	                if (this.nUsuarioNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	                } else {
	                    psUpdate.setLong(iIndex, this.nUsuario);
	                }
	                iIndex ++;
	            }
	            if (this.fecHorActModified) {
	                if (this.fecHorActNull) {
	                    psUpdate.setNull(iIndex, Types.DATE);
	                } else {
	                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
	                }
	                iIndex ++;
	            }
	            if (this.nPrevpagoConcModified) {
	                if (this.nPrevpagoConcNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	                } else {
	                    psUpdate.setLong(iIndex, this.nPrevpagoConc);
	                }
	                iIndex ++;
	            }
	            if (this.nPrefacturasModified) {
	                if (this.nPrefacturasNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	                } else {
	                    psUpdate.setLong(iIndex, this.nPrefacturas);
	                }
	                iIndex ++;
	            }
	            if (this.numUnidadesModified) {
	                if (this.numUnidadesNull) {
	                    psUpdate.setNull(iIndex, Types.DOUBLE);
	                } else {
	                    psUpdate.setDouble(iIndex, this.numUnidades);
	                }
	                iIndex ++;
	            }
	            if (this.precioUnitModified) {
	                if (this.precioUnitNull) {
	                    psUpdate.setNull(iIndex, Types.DOUBLE);
	                } else {
	                    psUpdate.setDouble(iIndex, this.precioUnit);
	                }
	                iIndex ++;
	            }
	            if (this.nMonedaModified) {
	                if (this.nMonedaNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	                } else {
	                    psUpdate.setLong(iIndex, this.nMoneda);
	                }
	                iIndex ++;
	            }
	            if (this.nFacturasModified) {
	                if (this.nFacturasNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	                } else {
	                    psUpdate.setLong(iIndex, this.nFacturas);
	                }
	                iIndex ++;
	            }
	            if (this.nContservConceptosModified) {
	                if (this.nContservConceptosNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	                } else {
	                    psUpdate.setLong(iIndex, this.nContservConceptos);
	                }
	                iIndex ++;
	            }
	            if (this.nContservPreciosDetModified) {
	                if (this.nContservPreciosDetNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	                } else {
	                    psUpdate.setLong(iIndex, this.nContservPreciosDet);
	                }
	                iIndex ++;
	            }
	            if (this.nContCombPreciosModified) {
	                if (this.nContCombPreciosNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	                } else {
	                    psUpdate.setLong(iIndex, this.nContCombPrecios);
	                }
	                iIndex ++;
	            }
	            if (this.nContCombPreciosMarcoModified) {
	                if (this.nContCombPreciosMarcoNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	                } else {
	                    psUpdate.setLong(iIndex, this.nContCombPreciosMarco);
	                }
	                iIndex ++;
	            }
	            if (this.fecDesdeModified) {
	                if (this.fecDesdeNull) {
	                    psUpdate.setNull(iIndex, Types.DATE);
	                } else {
	                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecDesde.getTime()));
	                }
	                iIndex ++;
	            }
	            if (this.fecHastaModified) {
	                if (this.fecHastaNull) {
	                    psUpdate.setNull(iIndex, Types.DATE);
	                } else {
	                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHasta.getTime()));
	                }
	                iIndex ++;
	            }
	            if (this.bandaMaxModified) {
	                if (this.bandaMaxNull) {
	                    psUpdate.setNull(iIndex, Types.DOUBLE);
	                } else {
	                    psUpdate.setDouble(iIndex, this.bandaMax);
	                }
	                iIndex ++;
	            }
	            if (this.bandaMinModified) {
	                if (this.bandaMinNull) {
	                    psUpdate.setNull(iIndex, Types.DOUBLE);
	                } else {
	                    psUpdate.setDouble(iIndex, this.bandaMin);
	                }
	                iIndex ++;
	            }
	            if (this.penalizacionModified) {
	                if (this.penalizacionNull) {
	                    psUpdate.setNull(iIndex, Types.DOUBLE);
	                } else {
	                    psUpdate.setDouble(iIndex, this.penalizacion);
	                }
	                iIndex ++;
	            }
	            // Cycles the lock within 1 to 99: 5 becomes 6, 99 wraps to 1, and a NULL lock,
	            // held as 0, becomes 1. A row loaded with a NULL lock is compared as
	            // OPTIMIST_LOCK=0, which SQL never treats as matching NULL, so that row ends in
	            // the exception below.
	            if (this.optimistLock < 99) {
	                lNextOptimistLock = this.optimistLock + 1;
	            } else {
	                lNextOptimistLock = 1;
	            }
	            // The bind order must follow the statement text: the new lock in SET first, then
	            // the key, then the old lock in WHERE.
	            psUpdate.setLong(iIndex, lNextOptimistLock);
	            iIndex ++;
	            psUpdate.setLong(iIndex, this.nPrevpagoServ);
	            iIndex ++;
	            psUpdate.setLong(iIndex, this.optimistLock);
	            // Zero affected rows means no row with this key still holds the lock value this
	            // object carries, for example because it was deleted or written since this object
	            // was loaded. Throwing leaves the lock and the Modified flags untouched, so the
	            // caller can reread and retry.
	            if (psUpdate.executeUpdate() == 0)
	                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVPAGO_SERV");
	        } finally {
	            if (psUpdate != null) {
	                psUpdate.close();
	            }
	        }
	        // The object's lock advances only after the database accepted the update, keeping it
	        // equal to the stored value for the next update or delete.
	        setOptimistLock(lNextOptimistLock);
	        resetModifiedFlags();
	    }
	    return true;
	}
	
	/**
	 * Deletes by key and the held lock, and throws GcgcCorruptedRegisterException when no row
	 * matched. The field values are kept, and every Modified flag is raised, so a following insert
	 * would recreate the row with all its columns.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	    PreparedStatement ps = null;
	    int iIndex = 1;
	
	    try {
	        ps = _connection.prepareStatement(SQL_DELETE);
	        // The Null flags are ignored here: a NULL key or lock is bound as 0 via setLong.
	        ps.setLong(iIndex, this.nPrevpagoServ);
	        iIndex++;
	        ps.setLong(iIndex, this.optimistLock);
	        if (ps.executeUpdate() == 0) {
	            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVPAGO_SERV");
	        }
	    } finally {
	        if (ps != null) {
	            ps.close();
	        }
	    }
	
	    this.setModifiedFlags();
	    return true;
	}
	
	/**
	 * Returns a loaded object, or null when no row has this key. The statement is closed on the
	 * normal path, which by JDBC also closes its result set.
	 */
	public static CencmbPrevpagoServ read(Connection _connection, long _nPrevpagoServ) throws SQLException {
	    CencmbPrevpagoServ refCencmbPrevpagoServ = new CencmbPrevpagoServ();
	    PreparedStatement ps = null;
	    int iIndex = 1;
	
	    ps = _connection.prepareStatement(SQL_READ);
	    ps.setLong(iIndex, _nPrevpagoServ);
	    iIndex++;
	
	    ResultSet rs = ps.executeQuery();
	    // Only the first row is used. The key is expected to be unique, so more rows are not read.
	    if (rs.next()) {
	        refCencmbPrevpagoServ.loadResultSet(rs);
	    } else {
	        refCencmbPrevpagoServ = null;
	    }
	
	    ps.close();
	    return refCencmbPrevpagoServ;
	}

  /**
   * Reads each column by name, so the column order of SELECT * does not matter. Each value is
   * followed by wasNull, because getLong and getDouble return 0 for SQL NULL. The Modified flags
   * are cleared at the end, so the object starts clean. Only the current row is read; the cursor
   * is not moved.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
      nPrevpagoServ = _rs.getLong("N_PREVPAGO_SERV");
      nPrevpagoServNull = _rs.wasNull();
      nUsuario = _rs.getLong("N_USUARIO");
      nUsuarioNull = _rs.wasNull();
      // getDate is called twice and the result copied into a new Date from its milliseconds, so
      // the field does not share the driver's instance.
      if (_rs.getDate("FEC_HOR_ACT") != null) {
          fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
      } else {
          fecHorAct = null;
      }
      // wasNull reports on the most recent getDate call for this column, which is the second call
      // when a value exists and the only call when it is NULL.
      fecHorActNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      nPrevpagoConc = _rs.getLong("N_PREVPAGO_CONC");
      nPrevpagoConcNull = _rs.wasNull();
      nPrefacturas = _rs.getLong("N_PREFACTURAS");
      nPrefacturasNull = _rs.wasNull();
      numUnidades = _rs.getDouble("NUM_UNIDADES");
      numUnidadesNull = _rs.wasNull();
      precioUnit = _rs.getDouble("PRECIO_UNIT");
      precioUnitNull = _rs.wasNull();
      nMoneda = _rs.getLong("N_MONEDA");
      nMonedaNull = _rs.wasNull();
      nFacturas = _rs.getLong("N_FACTURAS");
      nFacturasNull = _rs.wasNull();
      nContservConceptos = _rs.getLong("N_CONTSERV_CONCEPTOS");
      nContservConceptosNull = _rs.wasNull();
      nContservPreciosDet = _rs.getLong("N_CONTSERV_PRECIOS_DET");
      nContservPreciosDetNull = _rs.wasNull();
      nContCombPrecios = _rs.getLong("N_CONT_COMB_PRECIOS");
      nContCombPreciosNull = _rs.wasNull();
      nContCombPreciosMarco = _rs.getLong("N_CONT_COMB_PRECIOS_MARCO");
      nContCombPreciosMarcoNull = _rs.wasNull();
      if (_rs.getDate("FEC_DESDE") != null) {
          fecDesde = new Date(_rs.getDate("FEC_DESDE").getTime());
      } else {
          fecDesde = null;
      }
      fecDesdeNull = _rs.wasNull();
      if (_rs.getDate("FEC_HASTA") != null) {
          fecHasta = new Date(_rs.getDate("FEC_HASTA").getTime());
      } else {
          fecHasta = null;
      }
      fecHastaNull = _rs.wasNull();
      bandaMax = _rs.getDouble("BANDA_MAX");
      bandaMaxNull = _rs.wasNull();
      bandaMin = _rs.getDouble("BANDA_MIN");
      bandaMinNull = _rs.wasNull();
      penalizacion = _rs.getDouble("PENALIZACION");
      penalizacionNull = _rs.wasNull();

      // A loaded object contributes nothing to the next write except the automatic FEC_HOR_ACT
      // stamp and the lock.
      resetModifiedFlags();
  }
	
	/**
	 * _where and _sort are pasted into the statement as raw SQL, and null or blank values are
	 * skipped. For example, "N_FACTURAS=5" and "FEC_DESDE" give `SELECT * FROM
	 * CENCMB_PREVPAGO_SERV WHERE N_FACTURAS=5  ORDER BY FEC_DESDE `. All matching rows are loaded
	 * into memory, and an empty Vector is returned when none match.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
	    String query = "SELECT * FROM CENCMB_PREVPAGO_SERV ";
	
	    if (_where != null && _where.trim().length() > 0) {
	        query += "WHERE " + _where + " ";
	    }
	    if (_sort != null && _sort.trim().length() > 0) {
	        query += " ORDER BY " + _sort + " ";
	    }
	
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    Vector myCencmbPrevpagoServes = new Vector();
	    while (ls_rs.next()) {
	        CencmbPrevpagoServ myCencmbPrevpagoServ = new CencmbPrevpagoServ();
	        myCencmbPrevpagoServ.loadResultSet(ls_rs);
	        myCencmbPrevpagoServes.addElement(myCencmbPrevpagoServ);
	    }
	    // The result set and statement are closed only when the loop completes; an exception while
	    // loading skips these lines.
	    ls_rs.close();
	    myStatement.close();
	    return myCencmbPrevpagoServes;
	}
	
	/**
	 * Builds the same query as search, but returns an iterator that loads one object per next
	 * call. The statement and result set stay open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
	    String query = "SELECT * FROM CENCMB_PREVPAGO_SERV ";
	
	    if (_where != null && _where.trim().length() > 0) {
	        query += "WHERE " + _where + " ";
	    }
	    if (_sort != null && _sort.trim().length() > 0) {
	        query += " ORDER BY " + _sort + " ";
	    }
	
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    ISQLIterator itCencmbPrevpagoServes = new CencmbPrevpagoServ.SQLIterator(ls_rs);
	    return itCencmbPrevpagoServes;
	}
	
	/**
	 * Counts rows matching the raw _where text, or the whole table when it is null or blank.
	 * COUNT(*) always returns exactly one row, so the single next call is enough.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
	    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREVPAGO_SERV ";
	
	    if (_where != null && _where.trim().length() > 0) {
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
	 * Sums one column over the rows matching _where. When no rows match or all values are NULL,
	 * SQL SUM yields NULL and getDouble turns that into 0.0, so the result cannot tell an empty
	 * set from a true zero. Both the column name and _where are concatenated unchanged.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PREVPAGO_SERV ";
	
	    if (_where != null && _where.trim().length() > 0) {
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
	 * Applies an SQL aggregate such as MAX or MIN to one column. It returns null when the
	 * aggregate is NULL, for example when no rows match. A BigDecimal result becomes a Double and
	 * a Timestamp becomes a java.sql.Date with the same milliseconds; any other type is returned
	 * as the driver gives it.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
	    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PREVPAGO_SERV ";
	
	    if (_where != null && _where.trim().length() > 0) {
	        query += "WHERE " + _where + " ";
	    }
	
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    Object obj_result = null;
	
	    if (ls_rs.next()) {
	        obj_result = ls_rs.getObject("CALCULATION");
	        if (obj_result instanceof java.math.BigDecimal) {
	            // Numeric columns usually arrive from the driver as BigDecimal. Converting to
	            // Double lets callers treat the results of number columns alike.
	            obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
	        } else {
		    if (obj_result instanceof java.sql.Timestamp) {
		        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
		    }
		}
	    }
	
	    ls_rs.close();
	    myStatement.close();
	    return obj_result;
	}
	
	/**
	 * The column name is taken from the caller as raw SQL text. For an empty match, expect null
	 * rather than a number.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	    return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	    return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * Fetches the next value of sequence CENCMB_SEQ_PREVPAGO_SERV with Oracle's NEXTVAL FROM DUAL
	 * form. It stores the value through setNPrevpagoServ, so a following insert includes the key.
	 * If the query returns no row, the key is left as it was.
	 */
	public void newId(Connection _connection) throws SQLException {
	    ResultSet rs = null;
	    Statement st = null;
	
	    try {
	        st = _connection.createStatement();
	        rs = st.executeQuery("SELECT " + "CENCMB_SEQ_PREVPAGO_SERV" + ".NEXTVAL FROM DUAL");
	        if (rs.next()) {
	            this.setNPrevpagoServ(rs.getLong(1));
	        }
	        rs.close();
	    } finally {
	        if (st != null) {
	            st.close();
	        }
	    }
	}
	
	/**
	 * Same as newId(Connection), but borrows a connection from the Pool singleton and always
	 * returns it in finally, even when the query fails.
	 */
	public void newId() throws SQLException {
	    Pool refPool = Pool.getInstance();
	    Connection conn = null;
	    try {
	        conn = refPool.getConnection();
	        this.newId(conn);
	    } finally {
	        if (conn != null) {
	            refPool.freeConnection(conn);
	        }
	    }
	}
	

    /**
     * A read-ahead cursor over a live ResultSet. The constructor advances once, so ne always says
     * whether a row is waiting. For an empty result, hasNext is false from the start and next
     * throws NoSuchElementException.
     */
    protected static class SQLIterator
    implements ISQLIterator {
        /**
         * The iterator owns this result set and, through close, its statement.
         */
        ResultSet rs;
        /**
         * True while the result set is positioned on a row that has not yet been returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            this.ne = this.rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        /**
         * Loads the current row into a new object, then moves the cursor, so the object is built
         * before the row changes under it.
         */
        @Override
        public Object next() throws SQLException {
            if (this.hasNext()) {
                CencmbPrevpagoServ myCencmbPrevpagoServ = new CencmbPrevpagoServ();
                myCencmbPrevpagoServ.loadResultSet(this.rs);
                this.ne = this.rs.next();
                return myCencmbPrevpagoServ;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Must be called by whoever took the iterator from searchIterator, or the statement stays
         * open on the caller's connection.
         */
        @Override
        public void close() throws SQLException {
            // The statement is closed first, which by JDBC also closes its result set. The
            // following rs.close then finds the result set already closed, and JDBC defines that
            // call as having no effect.
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
