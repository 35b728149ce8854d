/*
 * Maps one row of table CENCMB_VALOR_CONS_EXIST to an object and moves rows between that object
 * and JDBC. Each column is held as a value plus a null flag and a modified flag. Setters mark
 * columns modified, and insert and update build their SQL from just those columns, bind values in
 * the same order and then clear the flags. read, search and the iterator fill objects through
 * loadResultSet, which also clears the flags. OPTIMIST_LOCK works as a row version: insert writes
 * 1, update and delete match on key plus current lock and throw GcgcCorruptedRegisterException
 * when no row matches. Static helpers run COUNT, SUM, MAX and MIN over caller-supplied WHERE text,
 * and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.ratios;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * A fresh instance starts with every column null and unmodified, so a plain insert writes only
 * what the caller set, plus FEC_HOR_ACT and OPTIMIST_LOCK, which insert supplies itself.
 */
public class CencmbValorConsExist
{
	/**
	 * The Null flag tells a SQL NULL apart from the primitive's default 0, and the Modified flag
	 * decides whether insert and update include the column. N_VALOR_CONS_EXIST is also the key
	 * that read, update and delete put in their WHERE clauses.
	 */
	private long nValorConsExist;
	private boolean nValorConsExistNull = true;
	private boolean nValorConsExistModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	/**
	 * Written through setTimestamp from its millisecond value. insert and update fill it with the
	 * current time whenever the caller has not set or nulled it since the last save or load.
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Row version: insert sets it to 1, update compares it and then advances it, and delete
	 * compares it. insert and update always write OPTIMIST_LOCK themselves, whatever this modified
	 * flag says.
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

	private long codSubtipoCombustible;
	private boolean codSubtipoCombustibleNull = true;
	private boolean codSubtipoCombustibleModified = false;

	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified = false;

	private long codAlmacen;
	private boolean codAlmacenNull = true;
	private boolean codAlmacenModified = false;

	private double valorUnitConsumo;
	private boolean valorUnitConsumoNull = true;
	private boolean valorUnitConsumoModified = false;

	private double valorUnitExistencias;
	private boolean valorUnitExistenciasNull = true;
	private boolean valorUnitExistenciasModified = false;

	private double valorUnitExpediciones;
	private boolean valorUnitExpedicionesNull = true;
	private boolean valorUnitExpedicionesModified = false;

	private double cantConsumo;
	private boolean cantConsumoNull = true;
	private boolean cantConsumoModified = false;

	private double cantExpediciones;
	private boolean cantExpedicionesNull = true;
	private boolean cantExpedicionesModified = false;

	private double cantExistencias;
	private boolean cantExistenciasNull = true;
	private boolean cantExistenciasModified = false;

	private double valConsumos;
	private boolean valConsumosNull = true;
	private boolean valConsumosModified = false;

	private double cantidadMermas;
	private boolean cantidadMermasNull = true;
	private boolean cantidadMermasModified = false;

	/**
	 * Returns 0 when the column is NULL; use isNullNValorConsExist to tell the two cases apart.
	 */
	public long getNValorConsExist()
	{
		return nValorConsExist;
	}

	/**
	 * Clears the null flag and marks the column for the next insert or update; every primitive
	 * setter below follows this pattern.
	 */
	public void setNValorConsExist(long _nValorConsExist)
	{
		this.nValorConsExist = _nValorConsExist;
		nValorConsExistModified = true;
		nValorConsExistNull = false;
	}

	/**
	 * Stores 0 but keeps the null flag set, so insert and update bind SQL NULL for this column
	 * rather than 0.
	 */
	public void setNullNValorConsExist()
	{
		this.nValorConsExist = 0;
		nValorConsExistModified = true;
		nValorConsExistNull = true;
	}

	/**
	 * Delegates to sumByCriteria, so the total comes back as a double even for this integer
	 * column, and 0 when no row matches.
	 */
	public static double sumNValorConsExist(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_VALOR_CONS_EXIST");
	}

	public boolean isNullNValorConsExist()
	{
		return nValorConsExistNull;
	}

	public long getNUsuario()
	{
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario)
	{
		this.nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario()
	{
		this.nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * Unlike the primitive setters, a null argument sets the null flag, so the column is still
	 * marked modified and NULL is written.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Has the same effect as setFecHorAct: it stores the reference, marks the column modified and
	 * derives the null flag from the argument.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Marks the column modified with a NULL value. insert and update then skip their automatic
	 * timestamp and write NULL instead.
	 */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Changing this alters which stored version update and delete will match. insert overwrites it
	 * with 1 and a successful update overwrites it with the next value.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Returns 0 both for a stored 0 and for NULL; the isNull method is the only way to distinguish
	 * them.
	 */
	public long getNRatiosConsumo()
	{
		return nRatiosConsumo;
	}

	public void setNRatiosConsumo(long _nRatiosConsumo)
	{
		this.nRatiosConsumo = _nRatiosConsumo;
		nRatiosConsumoModified = true;
		nRatiosConsumoNull = false;
	}

	public void setNullNRatiosConsumo()
	{
		this.nRatiosConsumo = 0;
		nRatiosConsumoModified = true;
		nRatiosConsumoNull = true;
	}

	public static double sumNRatiosConsumo(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_RATIOS_CONSUMO");
	}

	public boolean isNullNRatiosConsumo()
	{
		return nRatiosConsumoNull;
	}

	public long getCodTipoCombustible()
	{
		return codTipoCombustible;
	}

	public void setCodTipoCombustible(long _codTipoCombustible)
	{
		this.codTipoCombustible = _codTipoCombustible;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = false;
	}

	public void setNullCodTipoCombustible()
	{
		this.codTipoCombustible = 0;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = true;
	}

	public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
	}

	public boolean isNullCodTipoCombustible()
	{
		return codTipoCombustibleNull;
	}

	public long getCodSubtipoCombustible()
	{
		return codSubtipoCombustible;
	}

	public void setCodSubtipoCombustible(long _codSubtipoCombustible)
	{
		this.codSubtipoCombustible = _codSubtipoCombustible;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = false;
	}

	public void setNullCodSubtipoCombustible()
	{
		this.codSubtipoCombustible = 0;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = true;
	}

	public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
	}

	public boolean isNullCodSubtipoCombustible()
	{
		return codSubtipoCombustibleNull;
	}

	public long getNCombustible()
	{
		return nCombustible;
	}

	public void setNCombustible(long _nCombustible)
	{
		this.nCombustible = _nCombustible;
		nCombustibleModified = true;
		nCombustibleNull = false;
	}

	public void setNullNCombustible()
	{
		this.nCombustible = 0;
		nCombustibleModified = true;
		nCombustibleNull = true;
	}

	public static double sumNCombustible(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
	}

	public boolean isNullNCombustible()
	{
		return nCombustibleNull;
	}

	public long getCodAlmacen()
	{
		return codAlmacen;
	}

	public void setCodAlmacen(long _codAlmacen)
	{
		this.codAlmacen = _codAlmacen;
		codAlmacenModified = true;
		codAlmacenNull = false;
	}

	public void setNullCodAlmacen()
	{
		this.codAlmacen = 0;
		codAlmacenModified = true;
		codAlmacenNull = true;
	}

	public static double sumCodAlmacen(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_ALMACEN");
	}

	public boolean isNullCodAlmacen()
	{
		return codAlmacenNull;
	}

	/**
	 * Double columns follow the same scheme as the long ones; a NULL column reads back as 0.0.
	 */
	public double getValorUnitConsumo()
	{
		return valorUnitConsumo;
	}

	public void setValorUnitConsumo(double _valorUnitConsumo)
	{
		this.valorUnitConsumo = _valorUnitConsumo;
		valorUnitConsumoModified = true;
		valorUnitConsumoNull = false;
	}

	public void setNullValorUnitConsumo()
	{
		this.valorUnitConsumo = 0;
		valorUnitConsumoModified = true;
		valorUnitConsumoNull = true;
	}

	public static double sumValorUnitConsumo(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR_UNIT_CONSUMO");
	}

	public boolean isNullValorUnitConsumo()
	{
		return valorUnitConsumoNull;
	}

	public double getValorUnitExistencias()
	{
		return valorUnitExistencias;
	}

	public void setValorUnitExistencias(double _valorUnitExistencias)
	{
		this.valorUnitExistencias = _valorUnitExistencias;
		valorUnitExistenciasModified = true;
		valorUnitExistenciasNull = false;
	}

	public void setNullValorUnitExistencias()
	{
		this.valorUnitExistencias = 0;
		valorUnitExistenciasModified = true;
		valorUnitExistenciasNull = true;
	}

	public static double sumValorUnitExistencias(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR_UNIT_EXISTENCIAS");
	}

	public boolean isNullValorUnitExistencias()
	{
		return valorUnitExistenciasNull;
	}

	public double getValorUnitExpediciones()
	{
		return valorUnitExpediciones;
	}

	public void setValorUnitExpediciones(double _valorUnitExpediciones)
	{
		this.valorUnitExpediciones = _valorUnitExpediciones;
		valorUnitExpedicionesModified = true;
		valorUnitExpedicionesNull = false;
	}

	public void setNullValorUnitExpediciones()
	{
		this.valorUnitExpediciones = 0;
		valorUnitExpedicionesModified = true;
		valorUnitExpedicionesNull = true;
	}

	public static double sumValorUnitExpediciones(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR_UNIT_EXPEDICIONES");
	}

	public boolean isNullValorUnitExpediciones()
	{
		return valorUnitExpedicionesNull;
	}

	public double getCantConsumo()
	{
		return cantConsumo;
	}

	public void setCantConsumo(double _cantConsumo)
	{
		this.cantConsumo = _cantConsumo;
		cantConsumoModified = true;
		cantConsumoNull = false;
	}

	public void setNullCantConsumo()
	{
		this.cantConsumo = 0;
		cantConsumoModified = true;
		cantConsumoNull = true;
	}

	public static double sumCantConsumo(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CANT_CONSUMO");
	}

	public boolean isNullCantConsumo()
	{
		return cantConsumoNull;
	}

	public double getCantExpediciones()
	{
		return cantExpediciones;
	}

	public void setCantExpediciones(double _cantExpediciones)
	{
		this.cantExpediciones = _cantExpediciones;
		cantExpedicionesModified = true;
		cantExpedicionesNull = false;
	}

	public void setNullCantExpediciones()
	{
		this.cantExpediciones = 0;
		cantExpedicionesModified = true;
		cantExpedicionesNull = true;
	}

	public static double sumCantExpediciones(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CANT_EXPEDICIONES");
	}

	public boolean isNullCantExpediciones()
	{
		return cantExpedicionesNull;
	}

	public double getCantExistencias()
	{
		return cantExistencias;
	}

	public void setCantExistencias(double _cantExistencias)
	{
		this.cantExistencias = _cantExistencias;
		cantExistenciasModified = true;
		cantExistenciasNull = false;
	}

	public void setNullCantExistencias()
	{
		this.cantExistencias = 0;
		cantExistenciasModified = true;
		cantExistenciasNull = true;
	}

	public static double sumCantExistencias(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CANT_EXISTENCIAS");
	}

	public boolean isNullCantExistencias()
	{
		return cantExistenciasNull;
	}

	public double getValConsumos()
	{
		return valConsumos;
	}

	public void setValConsumos(double _valConsumos)
	{
		this.valConsumos = _valConsumos;
		valConsumosModified = true;
		valConsumosNull = false;
	}

	public void setNullValConsumos()
	{
		this.valConsumos = 0;
		valConsumosModified = true;
		valConsumosNull = true;
	}

	public static double sumValConsumos(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VAL_CONSUMOS");
	}

	public boolean isNullValConsumos()
	{
		return valConsumosNull;
	}

	public double getCantidadMermas()
	{
		return cantidadMermas;
	}

	public void setCantidadMermas(double _cantidadMermas)
	{
		this.cantidadMermas = _cantidadMermas;
		cantidadMermasModified = true;
		cantidadMermasNull = false;
	}

	public void setNullCantidadMermas()
	{
		this.cantidadMermas = 0;
		cantidadMermasModified = true;
		cantidadMermasNull = true;
	}

	public static double sumCantidadMermas(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CANTIDAD_MERMAS");
	}

	public boolean isNullCantidadMermas()
	{
		return cantidadMermasNull;
	}

	/**
	 * Builds the copy by replaying each column through its setter or setNull method. The copy
	 * therefore has all seventeen columns marked modified, whatever the source's flags were.
	 * fecHorAct is passed by reference, so both objects hold the same Date instance. An insert of
	 * the copy writes every column, including the key.
	 */
	public CencmbValorConsExist copy ()
	{
		CencmbValorConsExist newObj = new CencmbValorConsExist();

		// A null source column stays null in the copy instead of becoming an explicit 0.
		if (nValorConsExistNull) {
			newObj.setNullNValorConsExist();
		} else {
			newObj.setNValorConsExist(getNValorConsExist());
		}
		if (nUsuarioNull) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario(getNUsuario());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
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
		if (codSubtipoCombustibleNull) {
			newObj.setNullCodSubtipoCombustible();
		} else {
			newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
		}
		if (nCombustibleNull) {
			newObj.setNullNCombustible();
		} else {
			newObj.setNCombustible(getNCombustible());
		}
		if (codAlmacenNull) {
			newObj.setNullCodAlmacen();
		} else {
			newObj.setCodAlmacen(getCodAlmacen());
		}
		if (valorUnitConsumoNull) {
			newObj.setNullValorUnitConsumo();
		} else {
			newObj.setValorUnitConsumo(getValorUnitConsumo());
		}
		if (valorUnitExistenciasNull) {
			newObj.setNullValorUnitExistencias();
		} else {
			newObj.setValorUnitExistencias(getValorUnitExistencias());
		}
		if (valorUnitExpedicionesNull) {
			newObj.setNullValorUnitExpediciones();
		} else {
			newObj.setValorUnitExpediciones(getValorUnitExpediciones());
		}
		if (cantConsumoNull) {
			newObj.setNullCantConsumo();
		} else {
			newObj.setCantConsumo(getCantConsumo());
		}
		if (cantExpedicionesNull) {
			newObj.setNullCantExpediciones();
		} else {
			newObj.setCantExpediciones(getCantExpediciones());
		}
		if (cantExistenciasNull) {
			newObj.setNullCantExistencias();
		} else {
			newObj.setCantExistencias(getCantExistencias());
		}
		if (valConsumosNull) {
			newObj.setNullValConsumos();
		} else {
			newObj.setValConsumos(getValConsumos());
		}
		if (cantidadMermasNull) {
			newObj.setNullCantidadMermas();
		} else {
			newObj.setCantidadMermas(getCantidadMermas());
		}
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet. The
	 * object then counts as matching the stored row, and the next update sends only changes made
	 * afterwards.
	 */
	protected void resetModifiedFlags()
	{
		nValorConsExistModified = false;

		nUsuarioModified = false;

		fecHorActModified = false;

		optimistLockModified = false;

		nRatiosConsumoModified = false;

		codTipoCombustibleModified = false;

		codSubtipoCombustibleModified = false;

		nCombustibleModified = false;

		codAlmacenModified = false;

		valorUnitConsumoModified = false;

		valorUnitExistenciasModified = false;

		valorUnitExpedicionesModified = false;

		cantConsumoModified = false;

		cantExpedicionesModified = false;

		cantExistenciasModified = false;

		valConsumosModified = false;

		cantidadMermasModified = false;

	}

	/**
	 * Called by delete so that a later insert of the same object lists every column again, binding
	 * NULL for the null ones.
	 */
	protected void setModifiedFlags()
	{
		nValorConsExistModified = true;

		nUsuarioModified = true;

		fecHorActModified = true;

		optimistLockModified = true;

		nRatiosConsumoModified = true;

		codTipoCombustibleModified = true;

		codSubtipoCombustibleModified = true;

		nCombustibleModified = true;

		codAlmacenModified = true;

		valorUnitConsumoModified = true;

		valorUnitExistenciasModified = true;

		valorUnitExpedicionesModified = true;

		cantConsumoModified = true;

		cantExpedicionesModified = true;

		cantExistenciasModified = true;

		valConsumosModified = true;

		cantidadMermasModified = true;

	}

	/**
	 * Seventeen placeholders in this exact column order, with OPTIMIST_LOCK last; insertAll binds
	 * its values in the same sequence.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_VALOR_CONS_EXIST" +
		"(N_VALOR_CONS_EXIST,N_USUARIO,FEC_HOR_ACT,N_RATIOS_CONSUMO,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE," +
		"N_COMBUSTIBLE,COD_ALMACEN,VALOR_UNIT_CONSUMO,VALOR_UNIT_EXISTENCIAS,VALOR_UNIT_EXPEDICIONES," +
		"CANT_CONSUMO,CANT_EXPEDICIONES,CANT_EXISTENCIAS,VAL_CONSUMOS,CANTIDAD_MERMAS,OPTIMIST_LOCK) " +
		"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Writes only the modified columns plus OPTIMIST_LOCK. Columns the caller never touched are
	 * left out of the statement entirely. Returns true when executeUpdate completes; failures
	 * surface as SQLException.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// The constructor arguments are initial capacities only; the buffers grow as columns are
		// appended.
		StringBuffer strColumns = new StringBuffer(320);
		StringBuffer strValues = new StringBuffer(51);

		// A separator that is a space before the first column and a comma afterwards. For example,
		// with only the key set, the columns become
		// "N_VALOR_CONS_EXIST","FEC_HOR_ACT","OPTIMIST_LOCK" and the values ?,?,?, each list
		// prefixed by a space.
		char cFirstTime = ' ';
		// Stamps the current time when the caller has not set the column. Because setFecHorAct
		// also marks it modified, FEC_HOR_ACT always enters the column list below.
		if(!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		if(nValorConsExistModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("N_VALOR_CONS_EXIST");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nUsuarioModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nRatiosConsumoModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("N_RATIOS_CONSUMO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codTipoCombustibleModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("COD_TIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codSubtipoCombustibleModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nCombustibleModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("N_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codAlmacenModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("COD_ALMACEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(valorUnitConsumoModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("VALOR_UNIT_CONSUMO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(valorUnitExistenciasModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("VALOR_UNIT_EXISTENCIAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(valorUnitExpedicionesModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("VALOR_UNIT_EXPEDICIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(cantConsumoModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("CANT_CONSUMO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(cantExpedicionesModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("CANT_EXPEDICIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(cantExistenciasModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("CANT_EXISTENCIAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(valConsumosModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("VAL_CONSUMOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(cantidadMermasModified) {
			strColumns.append(cFirstTime);
     		strColumns.append('"');
			strColumns.append("CANTIDAD_MERMAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended after all optional columns, so the column list is never empty
		// and its placeholder is always the last one bound.
		strColumns.append(cFirstTime);
     	strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 47 is exactly the length of the three fixed fragments appended next: 36, 10 and 1
		// characters.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_VALOR_CONS_EXIST(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// The parameter index advances only for modified columns, checked in the same order as the
		// column list was built. Each ? therefore gets its own value, and reordering one block
		// without the matching one misaligns every later parameter.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if(nValorConsExistModified) {
				if(nValorConsExistNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nValorConsExist);
				}
				iIndex++;
			}
			if(nUsuarioModified) {
				if(nUsuarioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			if(fecHorActModified) {
				if(fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// Binding a Timestamp built from the date's milliseconds sends the time of day
					// as well as the date.
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(nRatiosConsumoModified) {
				if(nRatiosConsumoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nRatiosConsumo);
				}
				iIndex++;
			}
			if(codTipoCombustibleModified) {
				if(codTipoCombustibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codTipoCombustible);
				}
				iIndex++;
			}
			if(codSubtipoCombustibleModified) {
				if(codSubtipoCombustibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codSubtipoCombustible);
				}
				iIndex++;
			}
			if(nCombustibleModified) {
				if(nCombustibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nCombustible);
				}
				iIndex++;
			}
			if(codAlmacenModified) {
				if(codAlmacenNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codAlmacen);
				}
				iIndex++;
			}
			// Double columns use Types.DOUBLE for their NULL binding, while the long columns above
			// use Types.NUMERIC.
			if(valorUnitConsumoModified) {
				if(valorUnitConsumoNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valorUnitConsumo);
				}
				iIndex++;
			}
			if(valorUnitExistenciasModified) {
				if(valorUnitExistenciasNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valorUnitExistencias);
				}
				iIndex++;
			}
			if(valorUnitExpedicionesModified) {
				if(valorUnitExpedicionesNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valorUnitExpediciones);
				}
				iIndex++;
			}
			if(cantConsumoModified) {
				if(cantConsumoNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cantConsumo);
				}
				iIndex++;
			}
			if(cantExpedicionesModified) {
				if(cantExpedicionesNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cantExpediciones);
				}
				iIndex++;
			}
			if(cantExistenciasModified) {
				if(cantExistenciasNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cantExistencias);
				}
				iIndex++;
			}
			if(valConsumosModified) {
				if(valConsumosNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valConsumos);
				}
				iIndex++;
			}
			if(cantidadMermasModified) {
				if(cantidadMermasNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cantidadMermas);
				}
				iIndex++;
			}
			// The new row always starts at version 1. The in-memory lock is set to match, so an
			// immediate update or delete finds the row. This happens before executeUpdate, so the
			// object holds 1 even if the statement then fails.
			ps.setLong(iIndex, 1);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if(ps != null) {
				ps.close();
			}
		}
		// Reached only when no exception was thrown. After a failure the modified flags stay set,
		// and a retry rebuilds the same column list.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Binds all seventeen columns regardless of modified flags, with unset ones sent as NULL.
	 * Unlike insert, it does not stamp FEC_HOR_ACT, so a date never set is stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(nValorConsExistNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nValorConsExist);
			}
			iIndex++;
			if(nUsuarioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			// Same null test and Timestamp conversion as insert, but applied unconditionally
			// because this statement lists every column.
			if(fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if(nRatiosConsumoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nRatiosConsumo);
			}
			iIndex++;
			if(codTipoCombustibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codTipoCombustible);
			}
			iIndex++;
			if(codSubtipoCombustibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codSubtipoCombustible);
			}
			iIndex++;
			if(nCombustibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nCombustible);
			}
			iIndex++;
			if(codAlmacenNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codAlmacen);
			}
			iIndex++;
			if(valorUnitConsumoNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valorUnitConsumo);
			}
			iIndex++;
			if(valorUnitExistenciasNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valorUnitExistencias);
			}
			iIndex++;
			if(valorUnitExpedicionesNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valorUnitExpediciones);
			}
			iIndex++;
			if(cantConsumoNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cantConsumo);
			}
			iIndex++;
			if(cantExpedicionesNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cantExpediciones);
			}
			iIndex++;
			if(cantExistenciasNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cantExistencias);
			}
			iIndex++;
			if(valConsumosNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valConsumos);
			}
			iIndex++;
			if(cantidadMermasNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cantidadMermas);
			}
			iIndex++;
			// After sixteen data columns the index is 17, the OPTIMIST_LOCK placeholder at the end
			// of SQL_INSERT_ALL.
			ps.setLong(iIndex, 1);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if(ps != null) {
				ps.close();
			}
		}
		// Clears the flags even though insertAll never read them. A later update then sends only
		// columns changed after this insert.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Sends the modified columns plus the next lock value, matching the row by key and current
	 * lock. Zero affected rows, meaning the row is gone or its lock no longer matches, raises
	 * GcgcCorruptedRegisterException.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(354);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// The initial 1 is a placeholder; the value actually bound is computed from optimistLock
		// just before binding.
		long lNextOptimistLock = 1L;

		// Because FEC_HOR_ACT is marked modified by this point, hasColumnToUpdate always ends
		// true. Every call therefore issues the UPDATE, even when no other column changed,
		// refreshing the timestamp and the lock.
		if(!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		if(nValorConsExistModified) {
			strSet.append(cFirstTime);
			strSet.append("N_VALOR_CONS_EXIST");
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
		if(codTipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codSubtipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SUBTIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_COMBUSTIBLE");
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
		if(valorUnitConsumoModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_UNIT_CONSUMO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(valorUnitExistenciasModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_UNIT_EXISTENCIAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(valorUnitExpedicionesModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_UNIT_EXPEDICIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(cantConsumoModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_CONSUMO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(cantExpedicionesModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_EXPEDICIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(cantExistenciasModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_EXISTENCIAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(valConsumosModified) {
			strSet.append(cFirstTime);
			strSet.append("VAL_CONSUMOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(cantidadMermasModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_MERMAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK is always the last SET column. The placeholders run as: modified values,
		// new lock, key, old lock.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if(hasColumnToUpdate) {
			// 82 is the length of the fixed fragments: 35 for the UPDATE prefix plus 47 for the
			// WHERE clause.
			StringBuffer strSentence = new StringBuffer(82 + strSet.length());
			strSentence.append("UPDATE CENCMB_VALOR_CONS_EXIST SET ");
			strSentence.append(strSet);
			// The key is taken from nValorConsExist at bind time, so the field must hold the
			// stored row's key when update is called.
			strSentence.append(" WHERE N_VALOR_CONS_EXIST=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(nValorConsExistModified) {
					if(nValorConsExistNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nValorConsExist);
					}
					iIndex++;
				}
				if(nUsuarioModified) {
					if(nUsuarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if(fecHorActModified) {
					if(fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(nRatiosConsumoModified) {
					if(nRatiosConsumoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nRatiosConsumo);
					}
					iIndex++;
				}
				if(codTipoCombustibleModified) {
					if(codTipoCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codTipoCombustible);
					}
					iIndex++;
				}
				if(codSubtipoCombustibleModified) {
					if(codSubtipoCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codSubtipoCombustible);
					}
					iIndex++;
				}
				if(nCombustibleModified) {
					if(nCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nCombustible);
					}
					iIndex++;
				}
				if(codAlmacenModified) {
					if(codAlmacenNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codAlmacen);
					}
					iIndex++;
				}
				if(valorUnitConsumoModified) {
					if(valorUnitConsumoNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, valorUnitConsumo);
					}
					iIndex++;
				}
				if(valorUnitExistenciasModified) {
					if(valorUnitExistenciasNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, valorUnitExistencias);
					}
					iIndex++;
				}
				if(valorUnitExpedicionesModified) {
					if(valorUnitExpedicionesNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, valorUnitExpediciones);
					}
					iIndex++;
				}
				if(cantConsumoModified) {
					if(cantConsumoNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantConsumo);
					}
					iIndex++;
				}
				if(cantExpedicionesModified) {
					if(cantExpedicionesNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantExpediciones);
					}
					iIndex++;
				}
				if(cantExistenciasModified) {
					if(cantExistenciasNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantExistencias);
					}
					iIndex++;
				}
				if(valConsumosModified) {
					if(valConsumosNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, valConsumos);
					}
					iIndex++;
				}
				if(cantidadMermasModified) {
					if(cantidadMermasNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadMermas);
					}
					iIndex++;
				}
				// the lock counter cycles through 1..99
				if(optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// Example: a row loaded with lock 42 is written with 43 and matched on 42. A row
				// at 99 is written with 1 and matched on 99.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key and then the old lock fill the two WHERE placeholders. The old lock is
				// read from the field, which has not yet been advanced.
				psUpdate.setLong(iIndex, nValorConsExist);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// On zero rows the exception leaves the in-memory lock and modified flags as they
				// were. Only the automatic FEC_HOR_ACT stamp remains applied.
				if(psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_VALOR_CONS_EXIST");
				}
			} finally {
				if(psUpdate != null) {
					psUpdate.close();
				}
			}
			// Adopting the written lock value lets the next update or delete match this row
			// version. The modified flag that setOptimistLock raises is cleared on the next line.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Matches both key and version, so a row changed by another update since this object was
	 * loaded is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM " +
	"CENCMB_VALOR_CONS_EXIST WHERE N_VALOR_CONS_EXIST=? AND OPTIMIST_LOCK=?";

	/**
	 * Deletes by key and current lock. Zero rows raise GcgcCorruptedRegisterException with the
	 * same message update uses. The object keeps all its values, including the lock.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nValorConsExist);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_VALOR_CONS_EXIST");
			}
		} finally {
			if(ps != null) {
				ps.close();
			}
		}
		// Marks every column modified so the object can be reinserted with all its current values.
		setModifiedFlags();
		return true;
	}

	private static final String SQL_READ = "SELECT * FROM " +
	"CENCMB_VALOR_CONS_EXIST WHERE N_VALOR_CONS_EXIST=?";

	/**
	 * Returns a loaded instance, or null when no row has the key. Only the first row is read.
	 */
	public static CencmbValorConsExist read(Connection _connection, long _nValorConsExist)
	throws SQLException
	{
		CencmbValorConsExist refCencmbValorConsExist = new CencmbValorConsExist();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nValorConsExist);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next()) {
			refCencmbValorConsExist.loadResultSet(rs);
		} else {
			refCencmbValorConsExist = null;
		}
		// Closing the statement also closes its ResultSet under JDBC rules, so rs is not closed
		// separately.
		ps.close();
		return refCencmbValorConsExist;
	}

	/**
	 * Requires the cursor to be positioned on a row. Columns are read by name, and each wasNull
	 * call directly follows the get for the same column, so every null flag reflects its own
	 * column.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		nValorConsExist = _rs.getLong("N_VALOR_CONS_EXIST");
		nValorConsExistNull = _rs.wasNull();

		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();

		// getDate is called twice here. The following wasNull still refers to FEC_HOR_ACT, since
		// both calls read that same column.
		if(_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		nRatiosConsumo = _rs.getLong("N_RATIOS_CONSUMO");
		nRatiosConsumoNull = _rs.wasNull();

		codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
		codTipoCombustibleNull = _rs.wasNull();

		codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
		codSubtipoCombustibleNull = _rs.wasNull();

		nCombustible = _rs.getLong("N_COMBUSTIBLE");
		nCombustibleNull = _rs.wasNull();

		codAlmacen = _rs.getLong("COD_ALMACEN");
		codAlmacenNull = _rs.wasNull();

		valorUnitConsumo = _rs.getDouble("VALOR_UNIT_CONSUMO");
		valorUnitConsumoNull = _rs.wasNull();

		valorUnitExistencias = _rs.getDouble("VALOR_UNIT_EXISTENCIAS");
		valorUnitExistenciasNull = _rs.wasNull();

		valorUnitExpediciones = _rs.getDouble("VALOR_UNIT_EXPEDICIONES");
		valorUnitExpedicionesNull = _rs.wasNull();

		cantConsumo = _rs.getDouble("CANT_CONSUMO");
		cantConsumoNull = _rs.wasNull();

		cantExpediciones = _rs.getDouble("CANT_EXPEDICIONES");
		cantExpedicionesNull = _rs.wasNull();

		cantExistencias = _rs.getDouble("CANT_EXISTENCIAS");
		cantExistenciasNull = _rs.wasNull();

		valConsumos = _rs.getDouble("VAL_CONSUMOS");
		valConsumosNull = _rs.wasNull();

		cantidadMermas = _rs.getDouble("CANTIDAD_MERMAS");
		cantidadMermasNull = _rs.wasNull();

		// A freshly loaded object has no pending changes, so an update right after loading sends
		// only FEC_HOR_ACT and the lock.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are appended as raw SQL text, and a null or blank value skips its clause.
	 * Every matching row is loaded into a new instance. The returned Vector is empty when nothing
	 * matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
	throws SQLException
	{
		String query = "SELECT * FROM CENCMB_VALOR_CONS_EXIST ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs =  myStatement.executeQuery(query);
		Vector myCencmbValorConsExistes = new Vector<CencmbValorConsExist>();
		while(ls_rs.next()) {
			CencmbValorConsExist myCencmbValorConsExist = new CencmbValorConsExist();
			myCencmbValorConsExist.loadResultSet(ls_rs);
			myCencmbValorConsExistes.addElement(myCencmbValorConsExist);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbValorConsExistes;
	}

	/**
	 * Unlike search, this leaves the Statement and ResultSet open and loads rows one at a time on
	 * demand. The caller must call close on the iterator, which also closes the statement.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws SQLException
	{
		String query = "SELECT * FROM CENCMB_VALOR_CONS_EXIST ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs =  myStatement.executeQuery(query);
		ISQLIterator itCencmbValorConsExistes = new SQLIterator(ls_rs);
		return itCencmbValorConsExistes;
	}

	/**
	 * A read-ahead iterator: ne records whether the cursor currently sits on an unread row.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Advancing once here makes hasNext answer correctly before the first call to next,
			// including for an empty result.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		/**
		 * Loads the row under the cursor, then advances so that ne reflects the following row.
		 * Calling next past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if (hasNext()) {
				CencmbValorConsExist myCencmbValorConsExist = new CencmbValorConsExist();
				myCencmbValorConsExist.loadResultSet(rs);
				ne = rs.next();
				return myCencmbValorConsExist;
			} else {
				throw new NoSuchElementException();
			}
		}
		public void close() throws SQLException
		{
			// The statement is reached through the ResultSet, because the iterator holds no other
			// reference to it.
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * COUNT(*) always returns exactly one row, so the unchecked next is positioned on the result;
	 * the count is 0 when nothing matches.
	 */
	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_VALOR_CONS_EXIST ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs =  myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no matching rows yields SQL NULL, which getDouble reports as 0.0, so an empty
	 * selection sums to 0. The column name is concatenated as text, and the public sum methods
	 * pass fixed names.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_VALOR_CONS_EXIST ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs =  myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs a single aggregate and normalizes the result: a BigDecimal becomes a Double and a
	 * Timestamp becomes a java.sql.Date. Any other type is returned as the driver gives it. The
	 * result is null when the aggregate is NULL, as with MAX over no rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where,
		String _columnName, String _function)
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_VALOR_CONS_EXIST ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs =  myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else
			if(obj_result instanceof Timestamp) {
				// Date here is java.sql.Date, as imported, built from the timestamp's
				// milliseconds.
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * _columnName is inserted as raw SQL text. The result type depends on the column, for example
	 * a Double for a numeric column.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Same contract as maxByCriteria, using MIN.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_VALOR_CONS_EXIST from the default generator,
	 * passing this class's name. Storing it through setNValorConsExist marks the key modified, so
	 * a following insert includes it.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setNValorConsExist(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_VALOR_CONS_EXIST", getClass().getName(), _connection));
	}

	/**
	 * Borrows a pooled connection for the sequence call and returns it in finally, even when the
	 * generator throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if(conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

}
