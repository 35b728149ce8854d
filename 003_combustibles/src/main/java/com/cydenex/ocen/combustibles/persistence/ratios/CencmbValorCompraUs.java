/*
 * Maps one row of table CENCMB_VALOR_COMPRA_US to a mutable object and runs its JDBC insert,
 * update, delete, lookup and aggregate queries. Each column is held as a value plus a Null flag
 * and a Modified flag. Setters raise these flags, and loadResultSet fills the values and Null
 * flags from a ResultSet. insert and update send only the columns whose Modified flag is set,
 * while insertAll sends every column. OPTIMIST_LOCK acts as a version counter: inserts write 1,
 * update bumps it and matches the old value in its WHERE clause, and delete matches key and lock,
 * so both need the key and lock currently stored in the row. Static helpers build SELECTs from
 * caller-supplied WHERE and ORDER BY text, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.ratios;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

/**
 * Holds no connection of its own. Every database method takes the Connection from its caller,
 * except newId() which borrows one from the pool, and none of the methods here commits or rolls
 * back.
 */
public class CencmbValorCompraUs {

	/**
	 * Lists eighteen data columns and then OPTIMIST_LOCK in the order insertAll binds them. Adding
	 * a column means changing this list, the placeholder count and the binding sequence together.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENCMB_VALOR_COMPRA_US(N_VALOR_COMPRA_US,N_USUARIO,FEC_HOR_ACT,N_RATIOS_CONSUMO,N_UNIDAD_SUMIN,N_MARCOS_ENTREGA,COD_ALMACEN,COMPRAS_PERIODO,REGUL_COMPRAS,COMPRAS_TOTAL,COD_UNIDAD,COD_TERM_EN,COSTE_ESTIMADO_PER,COSTE_ESTIMADO_ACUM,COSTE_REAL_TOTAL,COSTE_REGUL_COMPRAS,COMPRAS_PERIODO_EXIST,REGUL_COMPRAS_EXIST,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both key and lock, so a delete finds zero rows if the stored lock has moved on since
	 * this object was loaded.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENCMB_VALOR_COMPRA_US WHERE N_VALOR_COMPRA_US=? AND OPTIMIST_LOCK=?";
	/**
	 * Looks up by the key column; read loads only the first row returned.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENCMB_VALOR_COMPRA_US WHERE N_VALOR_COMPRA_US=?";

	/**
	 * Each column is kept as three fields: the value, a Null flag that starts true and a Modified
	 * flag that starts false. A fresh object therefore reports every column as null, and insert or
	 * update leave out every column until a setter or setNull method is called for it.
	 */
	private long nValorCompraUs;
	private boolean nValorCompraUsNull = true;
	private boolean nValorCompraUsModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Version counter read from OPTIMIST_LOCK. insert, insertAll and a successful update overwrite
	 * it, and update and delete use it in their WHERE clause. Its Modified flag does not change
	 * which columns insert or update send, since both handle OPTIMIST_LOCK on their own.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nRatiosConsumo;
	private boolean nRatiosConsumoNull = true;
	private boolean nRatiosConsumoModified = false;
	private long nUnidadSumin;
	private boolean nUnidadSuminNull = true;
	private boolean nUnidadSuminModified = false;
	private long nMarcosEntrega;
	private boolean nMarcosEntregaNull = true;
	private boolean nMarcosEntregaModified = false;
	private long codAlmacen;
	private boolean codAlmacenNull = true;
	private boolean codAlmacenModified = false;
	private double comprasPeriodo;
	private boolean comprasPeriodoNull = true;
	private boolean comprasPeriodoModified = false;
	private double regulCompras;
	private boolean regulComprasNull = true;
	private boolean regulComprasModified = false;
	private double comprasTotal;
	private boolean comprasTotalNull = true;
	private boolean comprasTotalModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	/**
	 * The only String column. Unlike the primitive fields, its value can itself be null, and the
	 * setter derives the Null flag from that.
	 */
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;
	private double costeEstimadoPer;
	private boolean costeEstimadoPerNull = true;
	private boolean costeEstimadoPerModified = false;
	private double costeEstimadoAcum;
	private boolean costeEstimadoAcumNull = true;
	private boolean costeEstimadoAcumModified = false;
	private double costeRealTotal;
	private boolean costeRealTotalNull = true;
	private boolean costeRealTotalModified = false;
	private double costeRegulCompras;
	private boolean costeRegulComprasNull = true;
	private boolean costeRegulComprasModified = false;
	private double comprasPeriodoExist;
	private boolean comprasPeriodoExistNull = true;
	private boolean comprasPeriodoExistModified = false;
	private double regulComprasExist;
	private boolean regulComprasExistNull = true;
	private boolean regulComprasExistModified = false;

	public CencmbValorCompraUs() {
		super();
	}

	public long getNValorCompraUs() {

		return nValorCompraUs;
	}

	/**
	 * Marks the column both modified and non-null, so the next insert or update writes it even if
	 * the value equals what the row already holds.
	 */
	public void setNValorCompraUs(long _nValorCompraUs) {

		nValorCompraUs = _nValorCompraUs;

		nValorCompraUsModified = true;
		nValorCompraUsNull = false;
	}

	/**
	 * Makes the next insert or update write SQL NULL. The primitive is zeroed only so that the
	 * getter returns 0.
	 */
	public void setNullNValorCompraUs() {

		nValorCompraUs = 0;

		nValorCompraUsModified = true;
		nValorCompraUsNull = true;
	}

	/**
	 * Adds up N_VALOR_COMPRA_US over the rows matching the caller's WHERE text; see sumByCriteria
	 * for what an empty match returns.
	 */
	public static double sumNValorCompraUs(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "N_VALOR_COMPRA_US");
	}

	/**
	 * This is the only way to tell a null column from a stored 0, because the getter returns 0 in
	 * both cases, and also for a column never set.
	 */
	public boolean isNullNValorCompraUs() {

		return nValorCompraUsNull;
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

		nUsuario = 0;

		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {

		return nUsuarioNull;
	}

	/**
	 * Returns the stored Date object itself, so changes the caller makes to it also change this
	 * object's field.
	 */
	public Date getFecHorAct() {

		return fecHorAct;
	}

	/**
	 * Stores the argument only after passing it through SQLLanguageHelper.simpleDateWithoutTime,
	 * and derives the Null flag from that result rather than from the argument. copy uses this
	 * setter, so a copied object holds the converted value.
	 */
	public void setFecHorAct(Date _fecHorAct) {

		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);

		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Stores the argument unchanged. The write paths bind it with setTimestamp built from
	 * getTime(), so the full millisecond value held here is what is passed to the driver.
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

	public long getOptimistLock() {

		return optimistLock;
	}

	/**
	 * Normally set by insert, insertAll, update and loadResultSet. Setting it by hand changes
	 * which row version update and delete will match.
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

	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {

		return optimistLockNull;
	}

	public long getNRatiosConsumo() {

		return nRatiosConsumo;
	}

	public void setNRatiosConsumo(long _nRatiosConsumo) {

		nRatiosConsumo = _nRatiosConsumo;

		nRatiosConsumoModified = true;
		nRatiosConsumoNull = false;
	}

	public void setNullNRatiosConsumo() {

		nRatiosConsumo = 0;

		nRatiosConsumoModified = true;
		nRatiosConsumoNull = true;
	}

	public static double sumNRatiosConsumo(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "N_RATIOS_CONSUMO");
	}

	public boolean isNullNRatiosConsumo() {

		return nRatiosConsumoNull;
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

		nUnidadSumin = 0;

		nUnidadSuminModified = true;
		nUnidadSuminNull = true;
	}

	public static double sumNUnidadSumin(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
	}

	public boolean isNullNUnidadSumin() {

		return nUnidadSuminNull;
	}

	public long getNMarcosEntrega() {

		return nMarcosEntrega;
	}

	public void setNMarcosEntrega(long _nMarcosEntrega) {

		nMarcosEntrega = _nMarcosEntrega;

		nMarcosEntregaModified = true;
		nMarcosEntregaNull = false;
	}

	public void setNullNMarcosEntrega() {

		nMarcosEntrega = 0;

		nMarcosEntregaModified = true;
		nMarcosEntregaNull = true;
	}

	public static double sumNMarcosEntrega(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "N_MARCOS_ENTREGA");
	}

	public boolean isNullNMarcosEntrega() {

		return nMarcosEntregaNull;
	}

	public long getCodAlmacen() {

		return codAlmacen;
	}

	public void setCodAlmacen(long _codAlmacen) {

		codAlmacen = _codAlmacen;

		codAlmacenModified = true;
		codAlmacenNull = false;
	}

	public void setNullCodAlmacen() {

		codAlmacen = 0;

		codAlmacenModified = true;
		codAlmacenNull = true;
	}

	public static double sumCodAlmacen(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "COD_ALMACEN");
	}

	public boolean isNullCodAlmacen() {

		return codAlmacenNull;
	}

	public double getComprasPeriodo() {

		return comprasPeriodo;
	}

	/**
	 * Double columns follow the same flag rules as the long ones. They are bound with setDouble,
	 * and their nulls with the DOUBLE type code.
	 */
	public void setComprasPeriodo(double _comprasPeriodo) {

		comprasPeriodo = _comprasPeriodo;

		comprasPeriodoModified = true;
		comprasPeriodoNull = false;
	}

	public void setNullComprasPeriodo() {

		comprasPeriodo = 0.0;

		comprasPeriodoModified = true;
		comprasPeriodoNull = true;
	}

	public static double sumComprasPeriodo(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "COMPRAS_PERIODO");
	}

	public boolean isNullComprasPeriodo() {

		return comprasPeriodoNull;
	}

	public double getRegulCompras() {

		return regulCompras;
	}

	public void setRegulCompras(double _regulCompras) {

		regulCompras = _regulCompras;

		regulComprasModified = true;
		regulComprasNull = false;
	}

	public void setNullRegulCompras() {

		regulCompras = 0.0;

		regulComprasModified = true;
		regulComprasNull = true;
	}

	public static double sumRegulCompras(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "REGUL_COMPRAS");
	}

	public boolean isNullRegulCompras() {

		return regulComprasNull;
	}

	public double getComprasTotal() {

		return comprasTotal;
	}

	public void setComprasTotal(double _comprasTotal) {

		comprasTotal = _comprasTotal;

		comprasTotalModified = true;
		comprasTotalNull = false;
	}

	public void setNullComprasTotal() {

		comprasTotal = 0.0;

		comprasTotalModified = true;
		comprasTotalNull = true;
	}

	public static double sumComprasTotal(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "COMPRAS_TOTAL");
	}

	public boolean isNullComprasTotal() {

		return comprasTotalNull;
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

		codUnidad = 0;

		codUnidadModified = true;
		codUnidadNull = true;
	}

	public static double sumCodUnidad(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	public boolean isNullCodUnidad() {

		return codUnidadNull;
	}

	/**
	 * Returns an empty string both when the column is null and when it holds the four-letter text
	 * null. Callers that must tell these apart check isNullCodTermEn.
	 */
	public String getCodTermEn() {

		if(codTermEn == null)
			return("");
		if(codTermEn.equals("null"))
			return("");
		return codTermEn;
	}

	/**
	 * Passing null here has the same effect as setNullCodTermEn, because the Null flag follows the
	 * stored reference.
	 */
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

	public double getCosteEstimadoPer() {

		return costeEstimadoPer;
	}

	public void setCosteEstimadoPer(double _costeEstimadoPer) {

		costeEstimadoPer = _costeEstimadoPer;

		costeEstimadoPerModified = true;
		costeEstimadoPerNull = false;
	}

	public void setNullCosteEstimadoPer() {

		costeEstimadoPer = 0.0;

		costeEstimadoPerModified = true;
		costeEstimadoPerNull = true;
	}

	public static double sumCosteEstimadoPer(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "COSTE_ESTIMADO_PER");
	}

	public boolean isNullCosteEstimadoPer() {

		return costeEstimadoPerNull;
	}

	public double getCosteEstimadoAcum() {

		return costeEstimadoAcum;
	}

	public void setCosteEstimadoAcum(double _costeEstimadoAcum) {

		costeEstimadoAcum = _costeEstimadoAcum;

		costeEstimadoAcumModified = true;
		costeEstimadoAcumNull = false;
	}

	public void setNullCosteEstimadoAcum() {

		costeEstimadoAcum = 0.0;

		costeEstimadoAcumModified = true;
		costeEstimadoAcumNull = true;
	}

	public static double sumCosteEstimadoAcum(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "COSTE_ESTIMADO_ACUM");
	}

	public boolean isNullCosteEstimadoAcum() {

		return costeEstimadoAcumNull;
	}

	public double getCosteRealTotal() {

		return costeRealTotal;
	}

	public void setCosteRealTotal(double _costeRealTotal) {

		costeRealTotal = _costeRealTotal;

		costeRealTotalModified = true;
		costeRealTotalNull = false;
	}

	public void setNullCosteRealTotal() {

		costeRealTotal = 0.0;

		costeRealTotalModified = true;
		costeRealTotalNull = true;
	}

	public static double sumCosteRealTotal(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "COSTE_REAL_TOTAL");
	}

	public boolean isNullCosteRealTotal() {

		return costeRealTotalNull;
	}

	public double getCosteRegulCompras() {

		return costeRegulCompras;
	}

	public void setCosteRegulCompras(double _costeRegulCompras) {

		costeRegulCompras = _costeRegulCompras;

		costeRegulComprasModified = true;
		costeRegulComprasNull = false;
	}

	public void setNullCosteRegulCompras() {

		costeRegulCompras = 0.0;

		costeRegulComprasModified = true;
		costeRegulComprasNull = true;
	}

	public static double sumCosteRegulCompras(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "COSTE_REGUL_COMPRAS");
	}

	public boolean isNullCosteRegulCompras() {

		return costeRegulComprasNull;
	}

	public double getComprasPeriodoExist() {

		return comprasPeriodoExist;
	}

	public void setComprasPeriodoExist(double _comprasPeriodoExist) {

		comprasPeriodoExist = _comprasPeriodoExist;

		comprasPeriodoExistModified = true;
		comprasPeriodoExistNull = false;
	}

	public void setNullComprasPeriodoExist() {

		comprasPeriodoExist = 0.0;

		comprasPeriodoExistModified = true;
		comprasPeriodoExistNull = true;
	}

	public static double sumComprasPeriodoExist(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "COMPRAS_PERIODO_EXIST");
	}

	public boolean isNullComprasPeriodoExist() {

		return comprasPeriodoExistNull;
	}

	public double getRegulComprasExist() {

		return regulComprasExist;
	}

	public void setRegulComprasExist(double _regulComprasExist) {

		regulComprasExist = _regulComprasExist;

		regulComprasExistModified = true;
		regulComprasExistNull = false;
	}

	public void setNullRegulComprasExist() {

		regulComprasExist = 0.0;

		regulComprasExistModified = true;
		regulComprasExistNull = true;
	}

	public static double sumRegulComprasExist(Connection _connection, String _where)
		throws SQLException {

		return sumByCriteria(_connection, _where, "REGUL_COMPRAS_EXIST");
	}

	public boolean isNullRegulComprasExist() {

		return regulComprasExistNull;
	}

	/**
	 * Builds a new object through the public setters rather than copying fields. As a result,
	 * every column of the copy, null or not, comes out with its Modified flag set, so inserting
	 * the copy sends all columns and updating it rewrites every column. The lock value is copied
	 * too, so the copy matches the same row version as the source.
	 */
	public CencmbValorCompraUs copy() {

		CencmbValorCompraUs newObj = new CencmbValorCompraUs();
		if(nValorCompraUsNull)
			newObj.setNullNValorCompraUs();
		else
			newObj.setNValorCompraUs(getNValorCompraUs());
		if(nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());
		// Goes through setFecHorAct, so the copied date passes through the same helper as any
		// caller-set date instead of being taken over as it stands.
		if(fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if(nRatiosConsumoNull)
			newObj.setNullNRatiosConsumo();
		else
			newObj.setNRatiosConsumo(getNRatiosConsumo());
		if(nUnidadSuminNull)
			newObj.setNullNUnidadSumin();
		else
			newObj.setNUnidadSumin(getNUnidadSumin());
		if(nMarcosEntregaNull)
			newObj.setNullNMarcosEntrega();
		else
			newObj.setNMarcosEntrega(getNMarcosEntrega());
		if(codAlmacenNull)
			newObj.setNullCodAlmacen();
		else
			newObj.setCodAlmacen(getCodAlmacen());
		if(comprasPeriodoNull)
			newObj.setNullComprasPeriodo();
		else
			newObj.setComprasPeriodo(getComprasPeriodo());
		if(regulComprasNull)
			newObj.setNullRegulCompras();
		else
			newObj.setRegulCompras(getRegulCompras());
		if(comprasTotalNull)
			newObj.setNullComprasTotal();
		else
			newObj.setComprasTotal(getComprasTotal());
		if(codUnidadNull)
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(getCodUnidad());
		// Reads through getCodTermEn, so a stored text null is copied as an empty string and the
		// copy's Null flag becomes false.
		if(codTermEnNull)
			newObj.setNullCodTermEn();
		else
			newObj.setCodTermEn(getCodTermEn());
		if(costeEstimadoPerNull)
			newObj.setNullCosteEstimadoPer();
		else
			newObj.setCosteEstimadoPer(getCosteEstimadoPer());
		if(costeEstimadoAcumNull)
			newObj.setNullCosteEstimadoAcum();
		else
			newObj.setCosteEstimadoAcum(getCosteEstimadoAcum());
		if(costeRealTotalNull)
			newObj.setNullCosteRealTotal();
		else
			newObj.setCosteRealTotal(getCosteRealTotal());
		if(costeRegulComprasNull)
			newObj.setNullCosteRegulCompras();
		else
			newObj.setCosteRegulCompras(getCosteRegulCompras());
		if(comprasPeriodoExistNull)
			newObj.setNullComprasPeriodoExist();
		else
			newObj.setComprasPeriodoExist(getComprasPeriodoExist());
		if(regulComprasExistNull)
			newObj.setNullRegulComprasExist();
		else
			newObj.setRegulComprasExist(getRegulComprasExist());

		return newObj;
	}

	/**
	 * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, binds the values
	 * in the same order, and writes 1 as the lock. Columns left out of the statement get whatever
	 * the table supplies for omitted columns. Returns true once the statement runs; driver errors
	 * escape as SQLException.
	 */
	public boolean insert(Connection _connection)
		throws SQLException {

		StringBuffer strColumns = new StringBuffer(338);
		StringBuffer strValues = new StringBuffer(57);

		// cFirstTime starts as a space and turns into a comma after the first column, which
		// separates items without a trailing comma. Example: with only N_USUARIO and COD_ALMACEN
		// modified, the column list becomes "N_USUARIO","COD_ALMACEN","OPTIMIST_LOCK" after a
		// leading space, and the values list becomes ?,?,? likewise.
		char cFirstTime = ' ';

		// Column names are wrapped in double quotes here, unlike in update, so the database treats
		// them as quoted identifiers.
		if(nValorCompraUsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_VALOR_COMPRA_US");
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
		if(nRatiosConsumoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_RATIOS_CONSUMO");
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
		if(nMarcosEntregaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_MARCOS_ENTREGA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codAlmacenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ALMACEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(comprasPeriodoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COMPRAS_PERIODO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(regulComprasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("REGUL_COMPRAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(comprasTotalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COMPRAS_TOTAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codTermEnModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TERM_EN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(costeEstimadoPerModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COSTE_ESTIMADO_PER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(costeEstimadoAcumModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COSTE_ESTIMADO_ACUM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(costeRealTotalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COSTE_REAL_TOTAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(costeRegulComprasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COSTE_REGUL_COMPRAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(comprasPeriodoExistModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COMPRAS_PERIODO_EXIST");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(regulComprasExistModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("REGUL_COMPRAS_EXIST");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended unconditionally and last. An object with no modified columns
		// still inserts a row holding only the lock, and the lock is always the final placeholder.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The numbers passed to the StringBuffers are only starting capacities; the buffers grow
		// if the text is longer.
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_VALOR_COMPRA_US(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// iIndex walks the placeholders. Each block below must test the same Modified flag in the
		// same order as the column loop above, or values would land in the wrong columns.
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if(nValorCompraUsModified) {
				if(nValorCompraUsNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nValorCompraUs);
				iIndex++;
			}
			if(nUsuarioModified) {
				if(nUsuarioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			// A non-null date is bound as a Timestamp built from getTime(), keeping its
			// time-of-day part, while a null is bound with the DATE type code.
			if(fecHorActModified) {
				if(fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if(nRatiosConsumoModified) {
				if(nRatiosConsumoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nRatiosConsumo);
				iIndex++;
			}
			if(nUnidadSuminModified) {
				if(nUnidadSuminNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nUnidadSumin);
				iIndex++;
			}
			if(nMarcosEntregaModified) {
				if(nMarcosEntregaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nMarcosEntrega);
				iIndex++;
			}
			if(codAlmacenModified) {
				if(codAlmacenNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codAlmacen);
				iIndex++;
			}
			if(comprasPeriodoModified) {
				if(comprasPeriodoNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, comprasPeriodo);
				iIndex++;
			}
			if(regulComprasModified) {
				if(regulComprasNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, regulCompras);
				iIndex++;
			}
			if(comprasTotalModified) {
				if(comprasTotalNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, comprasTotal);
				iIndex++;
			}
			if(codUnidadModified) {
				if(codUnidadNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codUnidad);
				iIndex++;
			}
			if(codTermEnModified) {
				if(codTermEnNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codTermEn);
				iIndex++;
			}
			if(costeEstimadoPerModified) {
				if(costeEstimadoPerNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, costeEstimadoPer);
				iIndex++;
			}
			if(costeEstimadoAcumModified) {
				if(costeEstimadoAcumNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, costeEstimadoAcum);
				iIndex++;
			}
			if(costeRealTotalModified) {
				if(costeRealTotalNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, costeRealTotal);
				iIndex++;
			}
			if(costeRegulComprasModified) {
				if(costeRegulComprasNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, costeRegulCompras);
				iIndex++;
			}
			if(comprasPeriodoExistModified) {
				if(comprasPeriodoExistNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, comprasPeriodoExist);
				iIndex++;
			}
			if(regulComprasExistModified) {
				if(regulComprasExistNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, regulComprasExist);
				iIndex++;
			}

			// The field is set to 1 before executeUpdate runs, so it reads 1 even if the statement
			// then throws.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			// The Modified flags are not cleared after a successful insert, so a later update on
			// the same object sends the same columns again.
			ps.executeUpdate();
		}
		finally {
			// Closing in finally releases the statement on both success and exception. The
			// connection stays open and remains the caller's to commit and close.
			if(ps != null)
				ps.close();
		}

		return true;
	}

	/**
	 * Writes every column regardless of the Modified flags, using the fixed SQL_INSERT_ALL text.
	 * Columns never set are written as SQL NULL, because their Null flags start true. The binding
	 * sequence below must match the column order in SQL_INSERT_ALL exactly.
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if(nValorCompraUsNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nValorCompraUs);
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
			if(nRatiosConsumoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nRatiosConsumo);
			iIndex++;
			if(nUnidadSuminNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUnidadSumin);
			iIndex++;
			if(nMarcosEntregaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nMarcosEntrega);
			iIndex++;
			if(codAlmacenNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codAlmacen);
			iIndex++;
			if(comprasPeriodoNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, comprasPeriodo);
			iIndex++;
			if(regulComprasNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, regulCompras);
			iIndex++;
			if(comprasTotalNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, comprasTotal);
			iIndex++;
			if(codUnidadNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codUnidad);
			iIndex++;
			if(codTermEnNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTermEn);
			iIndex++;
			if(costeEstimadoPerNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, costeEstimadoPer);
			iIndex++;
			if(costeEstimadoAcumNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, costeEstimadoAcum);
			iIndex++;
			if(costeRealTotalNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, costeRealTotal);
			iIndex++;
			if(costeRegulComprasNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, costeRegulCompras);
			iIndex++;
			if(comprasPeriodoExistNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, comprasPeriodoExist);
			iIndex++;
			if(regulComprasExistNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, regulComprasExist);
			iIndex++;

			// Placeholder 19 is OPTIMIST_LOCK, bound as 1 after the eighteen data columns.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally {
			if(ps != null)
				ps.close();
		}

		return true;
	}

	/**
	 * Sends an UPDATE for only the modified columns, always setting OPTIMIST_LOCK to the next
	 * version as well, and matches the row on the current key and current lock. If no data column
	 * is modified, nothing is executed, the lock stays as it is and the method still returns true.
	 * A zero row count, meaning no row has this key with this lock, raises
	 * GcgcCorruptedRegisterException and leaves the lock field unchanged.
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(376);
		char cFirstTime = ' ';
		// Tracks whether any SET item other than the lock was added; OPTIMIST_LOCK alone does not
		// count.
		boolean hasColumnToUpdate = false;
		// Starts at 1 so that a lock of 99 or more falls through to 1; otherwise it becomes
		// optimistLock + 1 below. Example: lock 5 gives 6, lock 99 gives 1, and lock 0 from a null
		// column gives 1.
		long lNextOptimistLock = 1;

		// Column names are not quoted here, unlike in insert. If the key itself is modified, the
		// key is both set and used in the WHERE clause, so the WHERE matches the new value in the
		// field, not the one originally loaded.
		if(nValorCompraUsModified) {
			strSet.append(cFirstTime);
			strSet.append("N_VALOR_COMPRA_US");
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
		if(nRatiosConsumoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_RATIOS_CONSUMO");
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
		if(nMarcosEntregaModified) {
			strSet.append(cFirstTime);
			strSet.append("N_MARCOS_ENTREGA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codAlmacenModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(comprasPeriodoModified) {
			strSet.append(cFirstTime);
			strSet.append("COMPRAS_PERIODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(regulComprasModified) {
			strSet.append(cFirstTime);
			strSet.append("REGUL_COMPRAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(comprasTotalModified) {
			strSet.append(cFirstTime);
			strSet.append("COMPRAS_TOTAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codTermEnModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(costeEstimadoPerModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_ESTIMADO_PER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(costeEstimadoAcumModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_ESTIMADO_ACUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(costeRealTotalModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_REAL_TOTAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(costeRegulComprasModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_REGUL_COMPRAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(comprasPeriodoExistModified) {
			strSet.append(cFirstTime);
			strSet.append("COMPRAS_PERIODO_EXIST");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(regulComprasExistModified) {
			strSet.append(cFirstTime);
			strSet.append("REGUL_COMPRAS_EXIST");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The lock SET item is appended even when nothing else is, but the statement is built and
		// run only when hasColumnToUpdate is true.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if(hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE CENCMB_VALOR_COMPRA_US SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_VALOR_COMPRA_US=? AND OPTIMIST_LOCK=?");

			PreparedStatement ps = null;
			int iIndex = 1;

			try {
				ps = _connection.prepareStatement(strSentence.toString());

				if(nValorCompraUsModified) {
					if(nValorCompraUsNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, nValorCompraUs);
					iIndex++;
				}
				if(nUsuarioModified) {
					if(nUsuarioNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if(fecHorActModified) {
					if(fecHorActNull)
						ps.setNull(iIndex, Types.DATE);
					else
						ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if(nRatiosConsumoModified) {
					if(nRatiosConsumoNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, nRatiosConsumo);
					iIndex++;
				}
				if(nUnidadSuminModified) {
					if(nUnidadSuminNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, nUnidadSumin);
					iIndex++;
				}
				if(nMarcosEntregaModified) {
					if(nMarcosEntregaNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, nMarcosEntrega);
					iIndex++;
				}
				if(codAlmacenModified) {
					if(codAlmacenNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, codAlmacen);
					iIndex++;
				}
				if(comprasPeriodoModified) {
					if(comprasPeriodoNull)
						ps.setNull(iIndex, Types.DOUBLE);
					else
						ps.setDouble(iIndex, comprasPeriodo);
					iIndex++;
				}
				if(regulComprasModified) {
					if(regulComprasNull)
						ps.setNull(iIndex, Types.DOUBLE);
					else
						ps.setDouble(iIndex, regulCompras);
					iIndex++;
				}
				if(comprasTotalModified) {
					if(comprasTotalNull)
						ps.setNull(iIndex, Types.DOUBLE);
					else
						ps.setDouble(iIndex, comprasTotal);
					iIndex++;
				}
				if(codUnidadModified) {
					if(codUnidadNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, codUnidad);
					iIndex++;
				}
				if(codTermEnModified) {
					if(codTermEnNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, codTermEn);
					iIndex++;
				}
				if(costeEstimadoPerModified) {
					if(costeEstimadoPerNull)
						ps.setNull(iIndex, Types.DOUBLE);
					else
						ps.setDouble(iIndex, costeEstimadoPer);
					iIndex++;
				}
				if(costeEstimadoAcumModified) {
					if(costeEstimadoAcumNull)
						ps.setNull(iIndex, Types.DOUBLE);
					else
						ps.setDouble(iIndex, costeEstimadoAcum);
					iIndex++;
				}
				if(costeRealTotalModified) {
					if(costeRealTotalNull)
						ps.setNull(iIndex, Types.DOUBLE);
					else
						ps.setDouble(iIndex, costeRealTotal);
					iIndex++;
				}
				if(costeRegulComprasModified) {
					if(costeRegulComprasNull)
						ps.setNull(iIndex, Types.DOUBLE);
					else
						ps.setDouble(iIndex, costeRegulCompras);
					iIndex++;
				}
				if(comprasPeriodoExistModified) {
					if(comprasPeriodoExistNull)
						ps.setNull(iIndex, Types.DOUBLE);
					else
						ps.setDouble(iIndex, comprasPeriodoExist);
					iIndex++;
				}
				if(regulComprasExistModified) {
					if(regulComprasExistNull)
						ps.setNull(iIndex, Types.DOUBLE);
					else
						ps.setDouble(iIndex, regulComprasExist);
					iIndex++;
				}

				// the lock counter wraps back to 1 after 99
				if(optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				// After the SET values come three more placeholders, in this order: the new lock
				// for SET, then the key and the old lock for the WHERE clause.
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				ps.setLong(iIndex, nValorCompraUs);
				iIndex++;
				ps.setLong(iIndex, optimistLock);

				// The exception is thrown inside the try, so the statement is still closed and the
				// setOptimistLock call below is skipped.
				if(ps.executeUpdate() == 0)
					throw
						new GcgcCorruptedRegisterException("No rows updated in table CENCMB_VALOR_COMPRA_US");
			}
			finally {
				if(ps != null)
					ps.close();
			}

			// Reached only after a row was updated. The object now carries the version stored in
			// the row and can be updated again without being read again.
			setOptimistLock(lNextOptimistLock);
		}

		return true;
	}

	/**
	 * Deletes the row matching the current key and lock and leaves this object's fields untouched.
	 * If no row is deleted, because the key is absent or the stored lock differs, it raises
	 * GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, nValorCompraUs);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if(ps.executeUpdate() == 0)
				throw
					new GcgcCorruptedRegisterException("No rows updated in table CENCMB_VALOR_COMPRA_US");
		}
		finally {
			if(ps != null)
				ps.close();
		}

		return true;
	}

	/**
	 * Returns a loaded object for the given key, or null when no row has it. The returned object
	 * has every Modified flag false, because loadResultSet sets only values and Null flags, so
	 * update on it does nothing until a setter is called.
	 */
	public static CencmbValorCompraUs read(Connection _connection,
		long _nValorCompraUs)
		throws SQLException {

		CencmbValorCompraUs refCencmbValorCompraUs = new CencmbValorCompraUs();

		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _nValorCompraUs);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		// Only the first row is loaded; any further rows are not looked at.
		if(rs.next())
			refCencmbValorCompraUs.loadResultSet(rs);
		else
			refCencmbValorCompraUs = null;

		// Under JDBC rules, closing the statement also closes its ResultSet.
		ps.close();

		return refCencmbValorCompraUs;
	}

	/**
	 * Reads the current row by column name, so the ResultSet must include all nineteen columns, as
	 * the SELECT * queries here do. Each wasNull call refers to the most recent get, so every get
	 * must stay next to its wasNull. For a SQL NULL, getLong and getDouble return 0, which is why
	 * the separate Null flags are needed.
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException {

		nValorCompraUs = _rs.getLong("N_VALOR_COMPRA_US");
		nValorCompraUsNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// FEC_HOR_ACT is read twice, once for the null test and once for the value. The Null flag
		// comes from the second read, and the value is copied into a new Date.
		if(_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date((_rs.getDate("FEC_HOR_ACT")).getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nRatiosConsumo = _rs.getLong("N_RATIOS_CONSUMO");
		nRatiosConsumoNull = _rs.wasNull();
		nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
		nUnidadSuminNull = _rs.wasNull();
		nMarcosEntrega = _rs.getLong("N_MARCOS_ENTREGA");
		nMarcosEntregaNull = _rs.wasNull();
		codAlmacen = _rs.getLong("COD_ALMACEN");
		codAlmacenNull = _rs.wasNull();
		comprasPeriodo = _rs.getDouble("COMPRAS_PERIODO");
		comprasPeriodoNull = _rs.wasNull();
		regulCompras = _rs.getDouble("REGUL_COMPRAS");
		regulComprasNull = _rs.wasNull();
		comprasTotal = _rs.getDouble("COMPRAS_TOTAL");
		comprasTotalNull = _rs.wasNull();
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		// getString returns null for a SQL NULL, so codTermEn and its Null flag agree after
		// loading.
		codTermEn = _rs.getString("COD_TERM_EN");
		codTermEnNull = _rs.wasNull();
		costeEstimadoPer = _rs.getDouble("COSTE_ESTIMADO_PER");
		costeEstimadoPerNull = _rs.wasNull();
		costeEstimadoAcum = _rs.getDouble("COSTE_ESTIMADO_ACUM");
		costeEstimadoAcumNull = _rs.wasNull();
		costeRealTotal = _rs.getDouble("COSTE_REAL_TOTAL");
		costeRealTotalNull = _rs.wasNull();
		costeRegulCompras = _rs.getDouble("COSTE_REGUL_COMPRAS");
		costeRegulComprasNull = _rs.wasNull();
		comprasPeriodoExist = _rs.getDouble("COMPRAS_PERIODO_EXIST");
		comprasPeriodoExistNull = _rs.wasNull();
		regulComprasExist = _rs.getDouble("REGUL_COMPRAS_EXIST");
		regulComprasExistNull = _rs.wasNull();
	}

	/**
	 * Appends the caller's WHERE and ORDER BY text as written when it is not blank, then loads one
	 * object per row in result order; with no matches it returns an empty Vector. Example: where
	 * N_USUARIO=3 and sort COD_ALMACEN give SELECT * FROM CENCMB_VALOR_COMPRA_US WHERE N_USUARIO=3
	 * followed by ORDER BY COD_ALMACEN.
	 */
	public static Vector search(Connection _connection, String _where,
		String _sort)
		throws SQLException {

		String query = "SELECT * FROM CENCMB_VALOR_COMPRA_US ";

		// A null, empty or all-blank string means no clause, since the text is trimmed before its
		// length is tested.
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			Vector myCencmbValorCompraUses = new Vector();

			while(ls_rs.next()) {
				CencmbValorCompraUs myCencmbValorCompraUs = new CencmbValorCompraUs();
				myCencmbValorCompraUs.loadResultSet(ls_rs);
				myCencmbValorCompraUses.addElement(myCencmbValorCompraUs);
			}

			ls_rs.close();
			myStatement.close();

		return myCencmbValorCompraUses;
	}

	/**
	 * COUNT(*) returns exactly one row even when nothing matches, so the single next() call is
	 * enough and an empty match gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_VALOR_COMPRA_US ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			ls_rs.next();
			long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

			ls_rs.close();
			myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Serves every sum method, each passing its own column name. SUM over no rows, or over only
	 * nulls, is SQL NULL, which getDouble returns as 0, so a result of 0 does not show whether any
	 * row matched. Long columns are also returned as double.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
		String _columnName)
		throws SQLException {

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_VALOR_COMPRA_US ";
		if(_where != null && _where.trim().length() > 0)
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
	 * Applies the given aggregate name to the column and normalises the result. A BigDecimal
	 * becomes a Double, a Timestamp becomes a java.sql.Date, and other types come back as the
	 * driver returns them. The result is null when no row comes back or the aggregate is SQL NULL,
	 * as MAX or MIN over no rows is.
	 */
	private static Object functionByCriteria(Connection _connection,
		String _where, String _columnName, String _function)
		throws SQLException {

		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_VALOR_COMPRA_US ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			Object obj_result = null;

			if(ls_rs.next()) {
				obj_result = ls_rs.getObject("CALCULATION");
				if(obj_result instanceof BigDecimal)
					obj_result = new Double(((BigDecimal) obj_result).doubleValue());
				else if(obj_result instanceof Timestamp)
					obj_result = new Date(((Timestamp) obj_result).getTime());
			}

			ls_rs.close();
			myStatement.close();

		return obj_result;
	}

	/**
	 * The column name and WHERE text go into the SQL as given; see functionByCriteria for the
	 * result types.
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
		String _columnName)
		throws SQLException {

		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where,
		String _columnName)
		throws SQLException {

		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Fetches the next value of sequence CENCMB_SEQ_VALOR_COMPRA_US on the caller's connection and
	 * stores it through setNValorCompraUs. That setter marks the key as modified, so a following
	 * insert includes it. If the query returns no row, the key is left unchanged.
	 */
	public void newId(Connection _connection)
		throws SQLException {

		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;

		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_VALOR_COMPRA_US.NEXTVAL FROM DUAL");
			if(rs.next())
				setNValorCompraUs(rs.getLong(1));
			rs.close();
		}
		finally {
			if(st != null)
				st.close();
		}
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence query and hands it back with
	 * freeConnection in finally, whether or not the query failed.
	 */
	public void newId()
		throws SQLException {

		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if(conn != null)
				refPool.freeConnection(conn);
		}
	}
}
