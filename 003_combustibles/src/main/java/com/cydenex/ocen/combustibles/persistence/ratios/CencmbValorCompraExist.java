/*
 * Maps one row of table CENCMB_VALOR_COMPRA_EXIST onto a mutable object and runs its SQL: per-row
 * insert, update and delete through prepared statements, lookup by N_VALOR_COMPRA_EXIST, and
 * static search, count, sum, max and min queries built from caller-supplied WHERE text. Each
 * column keeps a value, a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update write only flagged columns, binding parameters in the same fixed order the
 * columns were listed. OPTIMIST_LOCK is written by every insert and update and checked by update
 * and delete, so an object must be read or inserted first and then changed under the lock value it
 * holds. New keys come from a database sequence through newId, either on a given connection or on
 * one borrowed from Pool.
 */
package com.cydenex.ocen.combustibles.persistence.ratios;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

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
 * Holds one row in memory. A fresh instance starts with every column null and unmodified, so
 * inserting a bare new object lists only FEC_HOR_ACT and OPTIMIST_LOCK.
 */
public class CencmbValorCompraExist
{
	
	
	
	
	/*-------------------------------------------
	| TABLE: CENCMB_VALOR_COMPRA_EXIST
	----------------------------------------------*/
	
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_VALOR_COMPRA_EXIST(N_VALOR_COMPRA_EXIST,N_USUARIO,FEC_HOR_ACT,N_RATIOS_CONSUMO,COD_TIPO_COMBUSTIBLE,N_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,COD_ALMACEN,COMPRAS_PERIODO,COD_UNIDAD_C,COD_TERM_EN_C,COMPRAS_PERIODO_EXIST,COD_UNIDAD_EXIST,COD_TERM_EN_EXIST,COSTE_PERIODO,REGUL_COMPRAS,COSTE_REGUL_COMPRAS,REGUL_COMPRAS_EXIST,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock value this object holds match, so a row changed
	 * since it was read is left in place and delete sees zero affected rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_VALOR_COMPRA_EXIST WHERE N_VALOR_COMPRA_EXIST=? AND OPTIMIST_LOCK=?";
	/**
	 * read binds only this one parameter and maps just the first row returned.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_VALOR_COMPRA_EXIST WHERE N_VALOR_COMPRA_EXIST=?";
	
	/**
	 * Every column uses the same three fields: the value, a null flag that starts true, and a
	 * modified flag that starts false. Numeric columns hold 0 while null, and only columns whose
	 * modified flag is set take part in insert and update.
	 */
	private long nValorCompraExist;
	private boolean nValorCompraExistNull = true;
	private boolean nValorCompraExistModified = false;
	
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	
	/**
	 * Has no sum helper. insert and update fill it with the current time when nothing set it, and
	 * it is bound as a Timestamp built from its milliseconds.
	 */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	
	/**
	 * Row version for optimistic locking: insert sets it to 1, update advances it, and update and
	 * delete match on it. Its modified flag is never consulted, because insert and update always
	 * write the lock separately at the end of their lists.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	private long nRatiosConsumo;
	private boolean nRatiosConsumoNull = true;
	private boolean nRatiosConsumoModified = false;
	
	private long codTipoCombustible;
	private boolean codTipoCombustibleNull = true;
	private boolean codTipoCombustibleModified = false;
	
	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified = false;

	private long codSubtipoCombustible;
	private boolean codSubtipoCombustibleNull = true;
	private boolean codSubtipoCombustibleModified = false;

	private long codAlmacen;
	private boolean codAlmacenNull = true;
	private boolean codAlmacenModified = false;
	
	private double comprasPeriodo;
	private boolean comprasPeriodoNull = true;
	private boolean comprasPeriodoModified = false;
	
	private long codUnidadC;
	private boolean codUnidadCNull = true;
	private boolean codUnidadCModified = false;
	
	/**
	 * Text columns store Java null for SQL NULL. Their getters hide both null and the literal text
	 * "null" behind an empty string, while the field keeps whatever was set.
	 */
	private String codTermEnC;
	private boolean codTermEnCNull = true;
	private boolean codTermEnCModified = false;
	
	private double comprasPeriodoExist;
	private boolean comprasPeriodoExistNull = true;
	private boolean comprasPeriodoExistModified = false;
	
	private long codUnidadExist;
	private boolean codUnidadExistNull = true;
	private boolean codUnidadExistModified = false;
	
	private String codTermEnExist;
	private boolean codTermEnExistNull = true;
	private boolean codTermEnExistModified = false;
	
	private double costePeriodo;
	private boolean costePeriodoNull = true;
	private boolean costePeriodoModified = false;
	
	private double regulCompras;
	private boolean regulComprasNull = true;
	private boolean regulComprasModified = false;

	private double costeRegulCompras;
	private boolean costeRegulComprasNull = true;
	private boolean costeRegulComprasModified = false;
	
	private double regulComprasExist;
	private boolean regulComprasExistNull = true;
	private boolean regulComprasExistModified = false;
	
	

	
	public long getNValorCompraExist() {
		return nValorCompraExist;
	}
	/**
	 * Setting the key marks it modified, so insert lists it and update also writes it in its SET
	 * clause, besides using it in the WHERE clause.
	 */
	public void setNValorCompraExist(long _nValorCompraExist) {
		nValorCompraExist = _nValorCompraExist;
		nValorCompraExistModified = true;
		nValorCompraExistNull = false;
	}
	/**
	 * Resets the value to 0 and flags it null while still marking it modified, so the next insert
	 * or update writes SQL NULL for the column instead of leaving it out.
	 */
	public void setNullNValorCompraExist() {
		nValorCompraExist = 0;
		nValorCompraExistModified = true;
		nValorCompraExistNull = true;
	}
	/**
	 * Sums the column over rows matching the raw WHERE text through sumByCriteria. Each numeric
	 * column has one such wrapper; the date and text columns do not.
	 */
	public static double sumNValorCompraExist(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"N_VALOR_COMPRA_EXIST");
	}
	/**
	 * Reports the null flag, not the value. A key of 0 from the getter may be a real 0 or a null
	 * column, and only this method tells them apart.
	 */
	public boolean isNullNValorCompraExist() {
		return nValorCompraExistNull;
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
	public static double sumNUsuario(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}
	
	
	/**
	 * Returns the stored Date object itself, so a caller that changes it with setTime also changes
	 * this row's value.
	 */
	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * The null flag follows the argument, so passing null behaves like setNullFecHorAct.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	/**
	 * Performs the same three assignments as setFecHorAct.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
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
	 * Holds the value that update and delete put in their WHERE clause. After a successful update
	 * it already carries the new value.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * Setting it by hand changes which row version update and delete will match. insert and
	 * insertAll overwrite it with 1.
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
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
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
	public static double sumNRatiosConsumo(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"N_RATIOS_CONSUMO");
	}
	public boolean isNullNRatiosConsumo() {
		return nRatiosConsumoNull;
	}
	
	
	public long getCodTipoCombustible() {
		return codTipoCombustible;
	}
	public void setCodTipoCombustible(long _codTipoCombustible) {
		codTipoCombustible = _codTipoCombustible;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = false;
	}
	public void setNullCodTipoCombustible() {
		codTipoCombustible = 0;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = true;
	}
	public static double sumCodTipoCombustible(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COD_TIPO_COMBUSTIBLE");
	}
	public boolean isNullCodTipoCombustible() {
		return codTipoCombustibleNull;
	}
	
	
	public long getNCombustible() {
		return nCombustible;
	}
	public void setNCombustible(long _nCombustible) {
		nCombustible = _nCombustible;
		nCombustibleModified = true;
		nCombustibleNull = false;
	}
	public void setNullNCombustible() {
		nCombustible = 0;
		nCombustibleModified = true;
		nCombustibleNull = true;
	}
	public static double sumNCombustible(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"N_COMBUSTIBLE");
	}
	public boolean isNullNCombustible() {
		return nCombustibleNull;
	}

	
	public long getCodSubtipoCombustible() {
		return codSubtipoCombustible;
	}
	public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
		codSubtipoCombustible = _codSubtipoCombustible;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = false;
	}
	public void setNullCodSubtipoCombustible() {
		codSubtipoCombustible = 0;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = true;
	}
	public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COD_SUBTIPO_COMBUSTIBLE");
	}
	public boolean isNullCodSubtipoCombustible() {
		return codSubtipoCombustibleNull;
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
	public static double sumCodAlmacen(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COD_ALMACEN");
	}
	public boolean isNullCodAlmacen() {
		return codAlmacenNull;
	}
	
	
	public double getComprasPeriodo() {
		return comprasPeriodo;
	}
	/**
	 * Double columns follow the same pattern. Their null is bound as Types.DOUBLE and their value
	 * with setDouble.
	 */
	public void setComprasPeriodo(double _comprasPeriodo) {
		comprasPeriodo = _comprasPeriodo;
		comprasPeriodoModified = true;
		comprasPeriodoNull = false;
	}
	public void setNullComprasPeriodo() {
		comprasPeriodo = 0;
		comprasPeriodoModified = true;
		comprasPeriodoNull = true;
	}
	public static double sumComprasPeriodo(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COMPRAS_PERIODO");
	}
	public boolean isNullComprasPeriodo() {
		return comprasPeriodoNull;
	}
	
	
	public long getCodUnidadC() {
		return codUnidadC;
	}
	public void setCodUnidadC(long _codUnidadC) {
		codUnidadC = _codUnidadC;
		codUnidadCModified = true;
		codUnidadCNull = false;
	}
	public void setNullCodUnidadC() {
		codUnidadC = 0;
		codUnidadCModified = true;
		codUnidadCNull = true;
	}
	public static double sumCodUnidadC(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COD_UNIDAD_C");
	}
	public boolean isNullCodUnidadC() {
		return codUnidadCNull;
	}
	
	
	
	/**
	 * Maps both Java null and the text "null" to an empty string, so callers never get null here.
	 * isNullCodTermEnC is true only for a Java null, which is how a real SQL NULL shows.
	 */
	public String getCodTermEnC() {
		if (codTermEnC==null) return "";
		if (codTermEnC.equals("null")) return "";
		return codTermEnC;
	}
	/**
	 * A null argument marks the column null. An empty string does not, and is written as given.
	 */
	public void setCodTermEnC(String _codTermEnC) {
		codTermEnC = _codTermEnC;
		codTermEnCModified = true;
		codTermEnCNull = (codTermEnC == null);
	}
	public void setNullCodTermEnC() {
		codTermEnC = null;
		codTermEnCModified = true;
		codTermEnCNull = true;
	}
	public boolean isNullCodTermEnC() {
		return codTermEnCNull;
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
		comprasPeriodoExist = 0;
		comprasPeriodoExistModified = true;
		comprasPeriodoExistNull = true;
	}
	public static double sumComprasPeriodoExist(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COMPRAS_PERIODO_EXIST");
	}
	public boolean isNullComprasPeriodoExist() {
		return comprasPeriodoExistNull;
	}
	
	
	public long getCodUnidadExist() {
		return codUnidadExist;
	}
	public void setCodUnidadExist(long _codUnidadExist) {
		codUnidadExist = _codUnidadExist;
		codUnidadExistModified = true;
		codUnidadExistNull = false;
	}
	public void setNullCodUnidadExist() {
		codUnidadExist = 0;
		codUnidadExistModified = true;
		codUnidadExistNull = true;
	}
	public static double sumCodUnidadExist(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COD_UNIDAD_EXIST");
	}
	public boolean isNullCodUnidadExist() {
		return codUnidadExistNull;
	}
	
	
	/**
	 * Uses the same mapping as getCodTermEnC: null and the text "null" both come back empty.
	 */
	public String getCodTermEnExist() {
		if (codTermEnExist==null) return "";
		if (codTermEnExist.equals("null")) return "";
		return codTermEnExist;
	}
	/**
	 * Only a null argument raises the null flag; any other text, including empty, is bound with
	 * setString.
	 */
	public void setCodTermEnExist(String _codTermEnExist) {
		codTermEnExist = _codTermEnExist;
		codTermEnExistModified = true;
		codTermEnExistNull = (codTermEnExist == null);
	}
	public void setNullCodTermEnExist() {
		codTermEnExist = null;
		codTermEnExistModified = true;
		codTermEnExistNull = true;
	}
	public boolean isNullCodTermEnExist() {
		return codTermEnExistNull;
	}
	
	
	public double getCostePeriodo() {
		return costePeriodo;
	}
	public void setCostePeriodo(double _costePeriodo) {
		costePeriodo = _costePeriodo;
		costePeriodoModified = true;
		costePeriodoNull = false;
	}
	public void setNullCostePeriodo() {
		costePeriodo = 0;
		costePeriodoModified = true;
		costePeriodoNull = true;
	}
	public static double sumCostePeriodo(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COSTE_PERIODO");
	}
	public boolean isNullCostePeriodo() {
		return costePeriodoNull;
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
		regulCompras = 0;
		regulComprasModified = true;
		regulComprasNull = true;
	}
	public static double sumRegulCompras(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"REGUL_COMPRAS");
	}
	public boolean isNullRegulCompras() {
		return regulComprasNull;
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
		costeRegulCompras = 0;
		costeRegulComprasModified = true;
		costeRegulComprasNull = true;
	}
	public static double sumCosteRegulCompras(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COSTE_REGUL_COMPRAS");
	}
	public boolean isNullCosteRegulCompras() {
		return costeRegulComprasNull;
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
		regulComprasExist = 0;
		regulComprasExistModified = true;
		regulComprasExistNull = true;
	}
	public static double sumRegulComprasExist(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"REGUL_COMPRAS_EXIST");
	}
	public boolean isNullRegulComprasExist() {
		return regulComprasExistNull;
	}

	
	

	/**
	 * Builds a new object through the public setters, so every column of the copy is flagged
	 * modified whatever the source's flags were. Inserting the copy therefore lists every column,
	 * including the key.
	 */
	public CencmbValorCompraExist copy() {
		CencmbValorCompraExist newObj = new CencmbValorCompraExist();
		if (nValorCompraExistNull) {
			newObj.setNullNValorCompraExist();
		} else {
			newObj.setNValorCompraExist(getNValorCompraExist());
		}
		if (nUsuarioNull) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario(getNUsuario());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			// The same Date instance is passed over, so the source and the copy share it.
			newObj.setFecHorAct(getFecHorAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			// The lock value is copied too, so the copy can update or delete the same row version
			// as the source.
			newObj.setOptimistLock(getOptimistLock());
		}
		if (nRatiosConsumoNull) {
			newObj.setNullNRatiosConsumo();
		} else {
			newObj.setNRatiosConsumo(getNRatiosConsumo());
		}
		if (codTipoCombustibleNull) {
			newObj.setNullCodTipoCombustible();
		} else {
			newObj.setCodTipoCombustible(getCodTipoCombustible());
		}
		if (nCombustibleNull) {
			newObj.setNullNCombustible();
		} else {
			newObj.setNCombustible(getNCombustible());
		}
		if (codSubtipoCombustibleNull) {
			newObj.setNullCodSubtipoCombustible();
		} else {
			newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
		}
		if (codAlmacenNull) {
			newObj.setNullCodAlmacen();
		} else {
			newObj.setCodAlmacen(getCodAlmacen());
		}
		if (comprasPeriodoNull) {
			newObj.setNullComprasPeriodo();
		} else {
			newObj.setComprasPeriodo(getComprasPeriodo());
		}
		if (codUnidadCNull) {
			newObj.setNullCodUnidadC();
		} else {
			newObj.setCodUnidadC(getCodUnidadC());
		}
		if (codTermEnCNull) {
			newObj.setNullCodTermEnC();
		} else {
			// Copies through the getter, so a stored text "null" reaches the copy as an empty
			// string that is not flagged null.
			newObj.setCodTermEnC(getCodTermEnC());
		}
		if (comprasPeriodoExistNull) {
			newObj.setNullComprasPeriodoExist();
		} else {
			newObj.setComprasPeriodoExist(getComprasPeriodoExist());
		}
		if (codUnidadExistNull) {
			newObj.setNullCodUnidadExist();
		} else {
			newObj.setCodUnidadExist(getCodUnidadExist());
		}
		if (codTermEnExistNull) {
			newObj.setNullCodTermEnExist();
		} else {
			newObj.setCodTermEnExist(getCodTermEnExist());
		}
		if (costePeriodoNull) {
			newObj.setNullCostePeriodo();
		} else {
			newObj.setCostePeriodo(getCostePeriodo());
		}
		if (regulComprasNull) {
			newObj.setNullRegulCompras();
		} else {
			newObj.setRegulCompras(getRegulCompras());
		}
		if (costeRegulComprasNull) {
			newObj.setNullCosteRegulCompras();
		} else {
			newObj.setCosteRegulCompras(getCosteRegulCompras());
		}
		if (regulComprasExistNull) {
			newObj.setNullRegulComprasExist();
		} else {
			newObj.setRegulComprasExist(getRegulComprasExist());
		}
		return newObj;
	}
	
	
	/**
	 * Inserts the row with only the modified columns plus OPTIMIST_LOCK, then records lock 1 on
	 * the object. It returns true whenever no exception escapes.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException
	{
		// These are initial capacities only; StringBuffer grows past them as columns are appended.
		StringBuffer strColumns = new StringBuffer(351);
		StringBuffer strValues = new StringBuffer(57);
		
		// Separator written before each entry: a space before the first and a comma after that, so
		// the lists never start with a comma. Example: with only N_USUARIO set, the columns become
		// "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" and the values become ?,?,?.
		char cFirstTime = ' ';

		// Stamps the current time when the caller never touched FEC_HOR_ACT. A caller who called
		// setNullFecHorAct keeps the NULL, because that call also marks the column modified.
		if (!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		
		if (nValorCompraExistModified) {
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes, which makes them quoted identifiers
			// matched exactly as written, in upper case.
			strColumns.append('"');
			strColumns.append("N_VALOR_COMPRA_EXIST");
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
		if (nRatiosConsumoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_RATIOS_CONSUMO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codSubtipoCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAlmacenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ALMACEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (comprasPeriodoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COMPRAS_PERIODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUnidadCModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD_C");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTermEnCModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TERM_EN_C");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (comprasPeriodoExistModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COMPRAS_PERIODO_EXIST");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUnidadExistModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD_EXIST");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTermEnExistModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TERM_EN_EXIST");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (costePeriodoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_PERIODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (regulComprasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REGUL_COMPRAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (costeRegulComprasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_REGUL_COMPRAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (regulComprasExistModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REGUL_COMPRAS_EXIST");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so neither list is ever empty and the last
		// placeholder is always the lock.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
				
		// The fixed text length plus both lists sets the buffer's starting size. It affects
		// allocation only, not the SQL produced.
		StringBuffer strSentence = new StringBuffer(49/* Length of portion which does not depend on variables */ + strColumns.length() + strValues.length());

		strSentence.append("INSERT INTO CENCMB_VALOR_COMPRA_EXIST(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null; 
		// Parameter numbers start at 1 and advance only for listed columns. This binding sequence
		// must follow the column order above exactly, or values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (nValorCompraExistModified) {
				// A modified column flagged null is bound as SQL NULL with its JDBC type. A column
				// that was never modified is absent from the statement altogether.
				if (nValorCompraExistNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,nValorCompraExist);
				}
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,nUsuario);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					// The Date's milliseconds become a Timestamp, so the time of day is sent along
					// with the date.
					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (nRatiosConsumoModified) {
				if (nRatiosConsumoNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,nRatiosConsumo);
				}
				iIndex++;
			}
			if (codTipoCombustibleModified) {
				if (codTipoCombustibleNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,codTipoCombustible);
				}
				iIndex++;
			}
			if (nCombustibleModified) {
				if (nCombustibleNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,nCombustible);
				}
				iIndex++;
			}
			if (codSubtipoCombustibleModified) {
				if (codSubtipoCombustibleNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,codSubtipoCombustible);
				}
				iIndex++;
			}
			if (codAlmacenModified) {
				if (codAlmacenNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,codAlmacen);
				}
				iIndex++;
			}
			if (comprasPeriodoModified) {
				if (comprasPeriodoNull) {
					ps.setNull(iIndex,Types.DOUBLE);
				} else {
					ps.setDouble(iIndex,comprasPeriodo);
				}
				iIndex++;
			}
			if (codUnidadCModified) {
				if (codUnidadCNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,codUnidadC);
				}
				iIndex++;
			}
			if (codTermEnCModified) {
				if (codTermEnCNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,codTermEnC);
				}
				iIndex++;
			}
			if (comprasPeriodoExistModified) {
				if (comprasPeriodoExistNull) {
					ps.setNull(iIndex,Types.DOUBLE);
				} else {
					ps.setDouble(iIndex,comprasPeriodoExist);
				}
				iIndex++;
			}
			if (codUnidadExistModified) {
				if (codUnidadExistNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,codUnidadExist);
				}
				iIndex++;
			}
			if (codTermEnExistModified) {
				if (codTermEnExistNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,codTermEnExist);
				}
				iIndex++;
			}
			if (costePeriodoModified) {
				if (costePeriodoNull) {
					ps.setNull(iIndex,Types.DOUBLE);
				} else {
					ps.setDouble(iIndex,costePeriodo);
				}
				iIndex++;
			}
			if (regulComprasModified) {
				if (regulComprasNull) {
					ps.setNull(iIndex,Types.DOUBLE);
				} else {
					ps.setDouble(iIndex,regulCompras);
				}
				iIndex++;
			}
			if (costeRegulComprasModified) {
				if (costeRegulComprasNull) {
					ps.setNull(iIndex,Types.DOUBLE);
				} else {
					ps.setDouble(iIndex,costeRegulCompras);
				}
				iIndex++;
			}
			if (regulComprasExistModified) {
				if (regulComprasExistNull) {
					ps.setNull(iIndex,Types.DOUBLE);
				} else {
					ps.setDouble(iIndex,regulComprasExist);
				}
				iIndex++;
			}
			
			// The lock placeholder, always last, receives 1, and the object takes the same value
			// so that a following update or delete matches the new row.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		
		return true;
	}
	
	
	/**
	 * Inserts every column whatever its modified flag, using SQL_INSERT_ALL with nineteen
	 * placeholders in its column order. Unlike insert, it does not stamp FEC_HOR_ACT, so an unset
	 * date is written as NULL. Unset numbers also go in as NULL, because their null flags start
	 * true.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException
	{
		PreparedStatement ps = null; 
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			// One parameter per column in SQL_INSERT_ALL order, with no skipping, so iIndex
			// reaches 19 for the lock.
			if (nValorCompraExistNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,nValorCompraExist);
			}
			iIndex++;
			
			if (nUsuarioNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,nUsuario);
			}
			iIndex++;
			
			if (fecHorActNull) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			
			if (nRatiosConsumoNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,nRatiosConsumo);
			}
			iIndex++;
			
			if (codTipoCombustibleNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,codTipoCombustible);
			}
			iIndex++;
			
			if (nCombustibleNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,nCombustible);
			}
			iIndex++;
			
			if (codSubtipoCombustibleNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,codSubtipoCombustible);
			}
			iIndex++;

			if (codAlmacenNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,codAlmacen);
			}
			iIndex++;
			
			if (comprasPeriodoNull) {
				ps.setNull(iIndex,Types.DOUBLE);
			} else {
				ps.setDouble(iIndex,comprasPeriodo);
			}
			iIndex++;
			
			if (codUnidadCNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,codUnidadC);
			}
			iIndex++;
			
			if (codTermEnCNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,codTermEnC);
			}
			iIndex++;
			
			if (comprasPeriodoExistNull) {
				ps.setNull(iIndex,Types.DOUBLE);
			} else {
				ps.setDouble(iIndex,comprasPeriodoExist);
			}
			iIndex++;
			
			if (codUnidadExistNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,codUnidadExist);
			}
			iIndex++;
			
			if (codTermEnExistNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,codTermEnExist);
			}
			iIndex++;
			
			if (costePeriodoNull) {
				ps.setNull(iIndex,Types.DOUBLE);
			} else {
				ps.setDouble(iIndex,costePeriodo);
			}
			iIndex++;
		
			if (regulComprasNull) {
				ps.setNull(iIndex,Types.DOUBLE);
			} else {
				ps.setDouble(iIndex,regulCompras);
			}
			iIndex++;
			
			if (costeRegulComprasNull) {
				ps.setNull(iIndex,Types.DOUBLE);
			} else {
				ps.setDouble(iIndex,costeRegulCompras);
			}
			iIndex++;
			
			if (regulComprasExistNull) {
				ps.setNull(iIndex,Types.DOUBLE);
			} else {
				ps.setDouble(iIndex,regulComprasExist);
			}
			iIndex++;
			
			// The nineteenth parameter is the lock column, set to 1 as in insert.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		
		return true;
	}
	
	
	
	
	/**
	 * Writes the modified columns back to the row with the key and lock this object holds, and
	 * advances the lock. A row deleted or advanced by another writer matches nothing, and the
	 * method then throws GcgcCorruptedRegisterException instead of overwriting it.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(389);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Replaced below with the next value; it ends up 1 only when the current lock is 99 or
		// more.
		long lNextOptimistLock = 1;
		
		// This stamps FEC_HOR_ACT whenever it was not set, so the SET list always contains that
		// column. A freshly read object with no other changes still issues an update that
		// refreshes the time and the lock.
		if (!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		// Entries are unquoted NAME=? pairs, unlike insert's quoted column list.
		if (nValorCompraExistModified) {
			strSet.append(cFirstTime);
			strSet.append("N_VALOR_COMPRA_EXIST");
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
		if (nRatiosConsumoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_RATIOS_CONSUMO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codSubtipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SUBTIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codAlmacenModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (comprasPeriodoModified) {
			strSet.append(cFirstTime);
			strSet.append("COMPRAS_PERIODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnidadCModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD_C");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTermEnCModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN_C");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (comprasPeriodoExistModified) {
			strSet.append(cFirstTime);
			strSet.append("COMPRAS_PERIODO_EXIST");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnidadExistModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD_EXIST");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTermEnExistModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN_EXIST");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (costePeriodoModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_PERIODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (regulComprasModified) {
			strSet.append(cFirstTime);
			strSet.append("REGUL_COMPRAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (costeRegulComprasModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_REGUL_COMPRAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (regulComprasExistModified) {
			strSet.append(cFirstTime);
			strSet.append("REGUL_COMPRAS_EXIST");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock entry closes the SET list. Its separator is a comma because the FEC_HOR_ACT
		// entry always comes before it.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		if (hasColumnToUpdate) {		
			// The statement has the form UPDATE CENCMB_VALOR_COMPRA_EXIST SET
			// col=?,...,OPTIMIST_LOCK=? WHERE N_VALOR_COMPRA_EXIST=? AND OPTIMIST_LOCK=?, and the
			// buffer is sized from the fixed text plus the SET list.
			StringBuffer strSentence = new StringBuffer(86/* Length of portion which does not depend on variables */ + strSet.length());

			strSentence.append("UPDATE CENCMB_VALOR_COMPRA_EXIST SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_VALOR_COMPRA_EXIST=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null; 
			int iIndex = 1;
			
			try {	
				ps = _connection.prepareStatement(strSentence.toString());
				
				// Values are bound in SET order first. The three parameters after them are the new
				// lock, the key and the old lock.
				if (nValorCompraExistModified) {
					if (nValorCompraExistNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex,nValorCompraExist);
					}
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex,nUsuario);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						ps.setNull(iIndex,Types.DATE);
					} else {
						ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (nRatiosConsumoModified) {
					if (nRatiosConsumoNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex,nRatiosConsumo);
					}
					iIndex++;
				}
				if (codTipoCombustibleModified) {
					if (codTipoCombustibleNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex,codTipoCombustible);
					}
					iIndex++;
				}
				if (nCombustibleModified) {
					if (nCombustibleNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex,nCombustible);
					}
					iIndex++;
				}
				if (codSubtipoCombustibleModified) {
					if (codSubtipoCombustibleNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex,codSubtipoCombustible);
					}
					iIndex++;
				}
				if (codAlmacenModified) {
					if (codAlmacenNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex,codAlmacen);
					}
					iIndex++;
				}
				if (comprasPeriodoModified) {
					if (comprasPeriodoNull) {
						ps.setNull(iIndex,Types.DOUBLE);
					} else {
						ps.setDouble(iIndex,comprasPeriodo);
					}
					iIndex++;
				}
				if (codUnidadCModified) {
					if (codUnidadCNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex,codUnidadC);
					}
					iIndex++;
				}
				if (codTermEnCModified) {
					if (codTermEnCNull) {
						ps.setNull(iIndex,Types.VARCHAR);
					} else {
						ps.setString(iIndex,codTermEnC);
					}
					iIndex++;
				}
				if (comprasPeriodoExistModified) {
					if (comprasPeriodoExistNull) {
						ps.setNull(iIndex,Types.DOUBLE);
					} else {
						ps.setDouble(iIndex,comprasPeriodoExist);
					}
					iIndex++;
				}
				if (codUnidadExistModified) {
					if (codUnidadExistNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex,codUnidadExist);
					}
					iIndex++;
				}
				if (codTermEnExistModified) {
					if (codTermEnExistNull) {
						ps.setNull(iIndex,Types.VARCHAR);
					} else {
						ps.setString(iIndex,codTermEnExist);
					}
					iIndex++;
				}
				if (costePeriodoModified) {
					if (costePeriodoNull) {
						ps.setNull(iIndex,Types.DOUBLE);
					} else {
						ps.setDouble(iIndex,costePeriodo);
					}
					iIndex++;
				}
				if (regulComprasModified) {
					if (regulComprasNull) {
						ps.setNull(iIndex,Types.DOUBLE);
					} else {
						ps.setDouble(iIndex,regulCompras);
					}
					iIndex++;
				}
				if (costeRegulComprasModified) {
					if (costeRegulComprasNull) {
						ps.setNull(iIndex,Types.DOUBLE);
					} else {
						ps.setDouble(iIndex,costeRegulCompras);
					}
					iIndex++;
				}
				if (regulComprasExistModified) {
					if (regulComprasExistNull) {
						ps.setNull(iIndex,Types.DOUBLE);
					} else {
						ps.setDouble(iIndex,regulComprasExist);
					}
					iIndex++;
				}
				
				// The lock counter wraps back to 1 after 99
				if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
				else lNextOptimistLock = 1;
				// Example: a row read with lock 5 is written with 6 and matched on 5; a row at 99
				// is written with 1 and matched on 99.
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				
				// The key comes from the in-memory field. If this object's key was changed, the
				// WHERE clause looks for the new key, not the one that was read.
				ps.setLong(iIndex,nValorCompraExist);
				iIndex++;
				
				// The old lock goes in last. If another writer advanced the row since it was read,
				// the stored lock differs and this update touches no rows.
				ps.setLong(iIndex,optimistLock);
				
				// Zero rows means the key or the lock did not match. The exception leaves this
				// object's lock at its old value, since the assignment below is skipped.
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_VALOR_COMPRA_EXIST");
				}
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
			
			// The object adopts the new lock only after the statement succeeds, ready for the next
			// update or delete. Modified flags stay set, so a later update writes the same columns
			// again.
			setOptimistLock(lNextOptimistLock);
		}
		
		return true;
	}
	
	
	/**
	 * Removes the row matching this object's key and current lock. A mismatch on either deletes
	 * nothing and throws GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null; 
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// The key is bound from the value field even when it is flagged null, in which case it
			// is 0.
			ps.setLong(iIndex,nValorCompraExist);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_VALOR_COMPRA_EXIST");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		
		return true;
	}
	
	
	/**
	 * Fetches the row with the given key and returns it as a new object, or null when no row
	 * matches. The loaded object has no modified flags set, so its first update writes only
	 * FEC_HOR_ACT, the lock and whatever the caller set afterwards.
	 */
	public static CencmbValorCompraExist read(Connection _connection,long _nValorCompraExist) throws java.sql.SQLException {
		CencmbValorCompraExist refCencmbValorCompraExist = new CencmbValorCompraExist();
		
		PreparedStatement ps = null; 
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nValorCompraExist);
		iIndex++;
		
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbValorCompraExist.loadResultSet(rs);
		} else {
			refCencmbValorCompraExist = null;
		}
		
		// Closing the statement also closes its result set under JDBC rules.
		ps.close();
		
		return refCencmbValorCompraExist;
	}
	
	
	/**
	 * Copies every column of the cursor's current row, by column name, into the value and null
	 * fields. It leaves the modified flags as they were, so objects built by read and search start
	 * with nothing marked for writing.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException
	{
		nValorCompraExist = _rs.getLong("N_VALOR_COMPRA_EXIST");
		// wasNull must follow each getter directly, because it reports on the most recent read.
		// getLong and getDouble return 0 for SQL NULL, which is why the separate flag is needed.
		nValorCompraExistNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// The date is read twice and wrapped in a fresh java.sql.Date. The wasNull that follows
		// then reflects the last of those reads, which is the non-null one or the single null one.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		// The lock is loaded here so that update and delete can match the row version just read.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nRatiosConsumo = _rs.getLong("N_RATIOS_CONSUMO");
		nRatiosConsumoNull = _rs.wasNull();
		codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
		codTipoCombustibleNull = _rs.wasNull();
		nCombustible = _rs.getLong("N_COMBUSTIBLE");
		nCombustibleNull = _rs.wasNull();
		codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
		codSubtipoCombustibleNull = _rs.wasNull();
		codAlmacen = _rs.getLong("COD_ALMACEN");
		codAlmacenNull = _rs.wasNull();
		comprasPeriodo = _rs.getDouble("COMPRAS_PERIODO");
		comprasPeriodoNull = _rs.wasNull();
		codUnidadC = _rs.getLong("COD_UNIDAD_C");
		codUnidadCNull = _rs.wasNull();
		codTermEnC = _rs.getString("COD_TERM_EN_C");
		codTermEnCNull = _rs.wasNull();
		comprasPeriodoExist = _rs.getDouble("COMPRAS_PERIODO_EXIST");
		comprasPeriodoExistNull = _rs.wasNull();
		codUnidadExist = _rs.getLong("COD_UNIDAD_EXIST");
		codUnidadExistNull = _rs.wasNull();
		codTermEnExist = _rs.getString("COD_TERM_EN_EXIST");
		codTermEnExistNull = _rs.wasNull();
		costePeriodo = _rs.getDouble("COSTE_PERIODO");
		costePeriodoNull = _rs.wasNull();
		regulCompras = _rs.getDouble("REGUL_COMPRAS");
		regulComprasNull = _rs.wasNull();
		costeRegulCompras = _rs.getDouble("COSTE_REGUL_COMPRAS");
		costeRegulComprasNull = _rs.wasNull();
		regulComprasExist = _rs.getDouble("REGUL_COMPRAS_EXIST");
		regulComprasExistNull = _rs.wasNull();
	}
	
	
	
	
	/**
	 * Runs SELECT * with the caller's text inserted as the WHERE and ORDER BY clauses, each
	 * skipped when null or only blanks. Returns a raw Vector of loaded objects in result order,
	 * empty when nothing matches.
	 */
	public static Vector search (Connection _connection,String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_VALOR_COMPRA_EXIST ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			// Example: _where "COD_ALMACEN=3" and _sort "COSTE_PERIODO DESC" give SELECT * FROM
			// CENCMB_VALOR_COMPRA_EXIST WHERE COD_ALMACEN=3 ORDER BY COSTE_PERIODO DESC.
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbValorCompraExistes = new Vector();
		// Each row gets its own new object, so the Vector's elements share no state.
		while (ls_rs.next()) {
			CencmbValorCompraExist myCencmbValorCompraExist = new CencmbValorCompraExist();
			myCencmbValorCompraExist.loadResultSet(ls_rs);
			myCencmbValorCompraExistes.addElement(myCencmbValorCompraExist);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbValorCompraExistes;
	}
	
	
	/**
	 * COUNT(*) always yields exactly one row, so next() is called without checking it. With no
	 * match the result is 0.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_VALOR_COMPRA_EXIST ";
		if ((_where != null) && (_where.trim().length() > 0)) {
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
	 * Backs every sum wrapper by running SUM over the raw WHERE text and reading the result as a
	 * double. When nothing matches, SUM yields SQL NULL and getDouble turns it into 0, so 0 can
	 * mean no rows or a true total of 0. Example: matching values 2.5 and 4 give 6.5.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_VALOR_COMPRA_EXIST ";
		if ((_where != null) && (_where.trim().length() > 0)) {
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
	 * Applies the aggregate function named in _function, MAX or MIN from the wrappers below, to a
	 * column given as raw text. Returns the single result as an Object, or null when there is
	 * none.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_VALOR_COMPRA_EXIST ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Normalise driver-specific result types
			if (obj_result instanceof BigDecimal) {
				// Numbers that arrive as BigDecimal become Double, and timestamps become
				// java.sql.Date with the same milliseconds, matching the types the getters use.
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	
	
	/**
	 * Returns the largest value of the named column among matching rows: a Double for numbers that
	 * arrive as BigDecimal, a java.sql.Date for timestamps, otherwise the driver's own object.
	 * Returns null when no row matches, because MAX then yields SQL NULL.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	
	
	/**
	 * Works as maxByCriteria does, but with MIN.
	 */
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	
	
	
	/**
	 * Takes the next value from sequence CENCMB_SEQ_VALOR_COMPRA_EXIST and stores it as the key
	 * through the setter. The setter flags the key modified, so the following insert includes it.
	 * If the query returns no row, the key is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException {
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			// NEXTVAL from DUAL is the Oracle sequence form. Each call consumes one sequence
			// value, whether or not the row is later inserted.
			rs = st.executeQuery("SELECT CENCMB_SEQ_VALOR_COMPRA_EXIST.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setNValorCompraExist(rs.getLong(1));
			}
			rs.close();
		} finally {
			// The statement is closed in finally, which also closes its result set if the query or
			// next() threw.
			if (st != null) {
				st.close();
			}
		}
	}
	
	
	/**
	 * Borrows a connection from the Pool singleton for the sequence query and hands it back in
	 * finally, so callers without a connection can still get a key. The query runs on that
	 * borrowed connection, apart from any connection the caller holds.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!=null) {
				// The connection is returned with freeConnection rather than closed, so the pool
				// can hand it out again.
				refPool.freeConnection(conn);
			}
		} 
	}
	
	
	
	
}
