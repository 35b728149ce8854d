/*
 * Maps one row of table CENCMB_ENTREGAS_CONTABLE to an object and runs its insert, update, delete,
 * read, search and aggregate SQL over a JDBC Connection supplied by the caller. Each column is
 * held as a value plus a Null flag and a Modified flag. Setters raise Modified, while
 * loadResultSet and successful writes clear it, and insert and update write only the columns whose
 * Modified flag is set. OPTIMIST_LOCK carries a version number: inserts write 1, update and delete
 * match the row on key plus current version and throw GcgcCorruptedRegisterException when nothing
 * matches, and update advances the version in a cycle up to 99. Searches and aggregates splice
 * WHERE and ORDER BY text from the caller into the SQL as written.
 */
package com.cydenex.ocen.combustibles.persistence.delivery;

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

public class CencmbEntregasContable
{
	/**
	 * Fixed statement used by insertAll, with 24 placeholders in the order of this column list and
	 * OPTIMIST_LOCK last. The binding sequence in insertAll must follow this list exactly, or
	 * values land in the wrong columns.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_ENTREGAS_CONTABLE"+
		"(N_ENTREGAS_CONTABLE,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,"+
		"FECHA_ENTREGA_CONTABLE,ENTREGAS_REALES,ENTREGAS_ESTIMADAS,ENTREGAS_TOTALES,VALOR_UNIT_ENT,COD_UNIDAD,COD_TERM_EN,"+
		"VALOR_EXIST_INI,VALOR_ENT_REAL,VALOR_ENT_ESTIM,VALOR_CONSUMO,VALOR_EXIST_FIN,CANT_EXIST_INI,CANT_CONSUMOS,"+
		"CANT_REGUL_EXIST,VAL_REGUL_EXIST,OPTIMIST_LOCK)"+
		" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Used by delete. The row is removed only if both its key and its current OPTIMIST_LOCK match,
	 * so a row whose version has moved on since this object was loaded is left in place and delete
	 * reports it by exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_ENTREGAS_CONTABLE WHERE"+
		" N_ENTREGAS_CONTABLE=?"+
		" AND OPTIMIST_LOCK=?";
	/**
	 * Used by read with the key as its only parameter. SELECT * lets loadResultSet pick columns by
	 * name, so the physical column order of the table does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_ENTREGAS_CONTABLE "+
		"WHERE N_ENTREGAS_CONTABLE=?";

	/**
	 * Every column follows the same three-part pattern. The value comes first. The Null flag
	 * starts true, so an untouched object reads as all NULL. The Modified flag starts false, so
	 * insert and update skip the column until a setter runs. Numeric values stay 0 while Null is
	 * true, so code reading them should check the matching isNull method.
	 */
	private long nEntregasContable;
	private boolean nEntregasContableNull = true;
	private boolean nEntregasContableModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Version counter compared in the WHERE clause of update and delete. Insert and insertAll set
	 * it to 1, and update moves it to the next value after a successful write.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;

	private long codTipoCombustible;
	private boolean codTipoCombustibleNull = true;
	private boolean codTipoCombustibleModified = false;

	private long codSubtipoCombustible;
	private boolean codSubtipoCombustibleNull = true;
	private boolean codSubtipoCombustibleModified = false;

	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified = false;

	private Date fechaEntregaContable;
	private boolean fechaEntregaContableNull = true;
	private boolean fechaEntregaContableModified = false;

	private double entregasReales;
	private boolean entregasRealesNull = true;
	private boolean entregasRealesModified = false;

	private double entregasEstimadas;
	private boolean entregasEstimadasNull = true;
	private boolean entregasEstimadasModified = false;

	private double entregasTotales;
	private boolean entregasTotalesNull = true;
	private boolean entregasTotalesModified = false;

	private double valorUnitEnt;
	private boolean valorUnitEntNull = true;
	private boolean valorUnitEntModified = false;

	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;

	/**
	 * Unlike the numeric fields, the Null flag here follows the string reference. An empty string
	 * counts as not null for the flag and is bound with setString.
	 */
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;

	private double valorExistIni;
	private boolean valorExistIniNull = true;
	private boolean valorExistIniModified = false;

	private double valorEntReal;
	private boolean valorEntRealNull = true;
	private boolean valorEntRealModified = false;

	private double valorEntEstim;
	private boolean valorEntEstimNull = true;
	private boolean valorEntEstimModified = false;

	private double valorConsumo;
	private boolean valorConsumoNull = true;
	private boolean valorConsumoModified = false;

	private double valorExistFin;
	private boolean valorExistFinNull = true;
	private boolean valorExistFinModified = false;

	private double cantExistIni;
	private boolean cantExistIniNull = true;
	private boolean cantExistIniModified = false;

	private double cantConsumos;
	private boolean cantConsumosNull = true;
	private boolean cantConsumosModified = false;

	private double cantRegulExist;
	private boolean cantRegulExistNull = true;
	private boolean cantRegulExistModified = false;

	private double valRegulExist;
	private boolean valRegulExistNull = true;
	private boolean valRegulExistModified = false;


	public long getNEntregasContable()
	{
		return this.nEntregasContable;
	}

	/**
	 * Marks the key as modified, so insert includes it in its column list and update includes it
	 * in its SET list. newId calls this with a sequence value.
	 */
	public void setNEntregasContable(long _nEntregasContable)
	{
		this.nEntregasContable = _nEntregasContable;
		this.nEntregasContableModified = true;
		this.nEntregasContableNull = false;
	}

	/**
	 * Sets Null and Modified together, so the next insert or update binds SQL NULL for the column
	 * instead of skipping it. The held value drops back to 0.
	 */
	public void setNullNEntregasContable()
	{
		this.nEntregasContable = 0L;
		this.nEntregasContableModified = true;
		this.nEntregasContableNull = true;
	}

	/**
	 * Sums the key column over the rows picked by the WHERE text. The result comes from
	 * sumByCriteria, so an empty match gives 0.0. The same delegation repeats for each numeric
	 * column below, each passing its own column name.
	 */
	public static double sumNEntregasContable(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_ENTREGAS_CONTABLE");
	}

	/**
	 * Reports the flag, not the value. getNEntregasContable returns 0 both for NULL and for a
	 * stored 0, so this is the only way to tell them apart; the same holds for every numeric
	 * column.
	 */
	public boolean isNullNEntregasContable()
	{
		return this.nEntregasContableNull;
	}

	public long getNUsuario()
	{
		return this.nUsuario;
	}

	public void setNUsuario(long _nUsuario)
	{
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario()
	{
		this.nUsuario = 0L;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario()
	{
		return this.nUsuarioNull;
	}

	/**
	 * Returns the held reference, not a copy. Changing the returned Date alters this object
	 * without raising its Modified flag.
	 */
	public Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		// The Null flag follows the reference, so passing null here acts like setNullFecHorAct.
		// Modified is raised either way, so insert and update skip their automatic current-time
		// stamp once this has been called, even with null.
		this.fecHorActNull = (this.fecHorAct == null) ? true:false;
	}

	/**
	 * Same effect as setFecHorAct: the date is stored exactly as given.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null) ? true:false;
	}

	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}

	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	 * Setting the version by hand changes which row version update and delete try to match. A
	 * value the stored row does not carry makes both throw GcgcCorruptedRegisterException.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	public long getCodCentral()
	{
		return this.codCentral;
	}

	public void setCodCentral(long _codCentral)
	{
		this.codCentral = _codCentral;
		this.codCentralModified = true;
		this.codCentralNull = false;
	}

	public void setNullCodCentral()
	{
		this.codCentral = 0L;
		this.codCentralModified = true;
		this.codCentralNull = true;
	}

	public static double sumCodCentral(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_CENTRAL");
	}

	public boolean isNullCodCentral()
	{
		return this.codCentralNull;
	}

	public long getCodTipoCombustible()
	{
		return this.codTipoCombustible;
	}

	public void setCodTipoCombustible(long _codTipoCombustible)
	{
		this.codTipoCombustible = _codTipoCombustible;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = false;
	}

	public void setNullCodTipoCombustible()
	{
		this.codTipoCombustible = 0L;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = true;
	}

	public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
	}

	public boolean isNullCodTipoCombustible()
	{
		return this.codTipoCombustibleNull;
	}

	public long getCodSubtipoCombustible()
	{
		return this.codSubtipoCombustible;
	}

	public void setCodSubtipoCombustible(long _codSubtipoCombustible)
	{
		this.codSubtipoCombustible = _codSubtipoCombustible;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = false;
	}

	public void setNullCodSubtipoCombustible()
	{
		this.codSubtipoCombustible = 0L;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = true;
	}

	public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
	}

	public boolean isNullCodSubtipoCombustible()
	{
		return this.codSubtipoCombustibleNull;
	}

	public long getNCombustible()
	{
		return this.nCombustible;
	}

	public void setNCombustible(long _nCombustible)
	{
		this.nCombustible = _nCombustible;
		this.nCombustibleModified = true;
		this.nCombustibleNull = false;
	}

	public void setNullNCombustible()
	{
		this.nCombustible = 0L;
		this.nCombustibleModified = true;
		this.nCombustibleNull = true;
	}

	public static double sumNCombustible(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
	}

	public boolean isNullNCombustible()
	{
		return this.nCombustibleNull;
	}

	/**
	 * Like getFecHorAct, this hands out the held Date instance itself.
	 */
	public Date getFechaEntregaContable()
	{
		return this.fechaEntregaContable;
	}

	/**
	* NOTE: Any time portion of the Date object is discarded.
	*/
	public void setFechaEntregaContable(Date _fechaEntregaContable)
	{
		// The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns. The Null
		// flag is computed from that result, not from the argument.
		this.fechaEntregaContable = SQLLanguageHelper.simpleDateWithoutTime(_fechaEntregaContable);
		this.fechaEntregaContableModified = true;
		this.fechaEntregaContableNull = (this.fechaEntregaContable == null) ? true:false;
	}

	public void setFechaEntregaContableExtended(Date _fechaEntregaContable)
	{
		// Keeps the date exactly as given, time included. copy passes the value back through
		// setFechaEntregaContable, so a copy of an object set here carries the time-stripped form.
		this.fechaEntregaContable = _fechaEntregaContable;
		this.fechaEntregaContableModified = true;
		this.fechaEntregaContableNull = (this.fechaEntregaContable == null) ? true:false;
	}

	public void setNullFechaEntregaContable()
	{
		this.fechaEntregaContable = null;
		this.fechaEntregaContableModified = true;
		this.fechaEntregaContableNull = true;
	}

	public boolean isNullFechaEntregaContable()
	{
		return this.fechaEntregaContableNull;
	}

	public double getEntregasReales()
	{
		return this.entregasReales;
	}

	public void setEntregasReales(double _entregasReales)
	{
		this.entregasReales = _entregasReales;
		this.entregasRealesModified = true;
		this.entregasRealesNull = false;
	}

	public void setNullEntregasReales()
	{
		this.entregasReales = 0.0;
		this.entregasRealesModified = true;
		this.entregasRealesNull = true;
	}

	public static double sumEntregasReales(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ENTREGAS_REALES");
	}

	public boolean isNullEntregasReales()
	{
		return this.entregasRealesNull;
	}

	public double getEntregasEstimadas()
	{
		return this.entregasEstimadas;
	}

	public void setEntregasEstimadas(double _entregasEstimadas)
	{
		this.entregasEstimadas = _entregasEstimadas;
		this.entregasEstimadasModified = true;
		this.entregasEstimadasNull = false;
	}

	public void setNullEntregasEstimadas()
	{
		this.entregasEstimadas = 0.0;
		this.entregasEstimadasModified = true;
		this.entregasEstimadasNull = true;
	}

	public static double sumEntregasEstimadas(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ENTREGAS_ESTIMADAS");
	}

	public boolean isNullEntregasEstimadas()
	{
		return this.entregasEstimadasNull;
	}

	public double getEntregasTotales()
	{
		return this.entregasTotales;
	}

	public void setEntregasTotales(double _entregasTotales)
	{
		this.entregasTotales = _entregasTotales;
		this.entregasTotalesModified = true;
		this.entregasTotalesNull = false;
	}

	public void setNullEntregasTotales()
	{
		this.entregasTotales = 0.0;
		this.entregasTotalesModified = true;
		this.entregasTotalesNull = true;
	}

	public static double sumEntregasTotales(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ENTREGAS_TOTALES");
	}

	public boolean isNullEntregasTotales()
	{
		return this.entregasTotalesNull;
	}

	public double getValorUnitEnt()
	{
		return this.valorUnitEnt;
	}

	public void setValorUnitEnt(double _valorUnitEnt)
	{
		this.valorUnitEnt = _valorUnitEnt;
		this.valorUnitEntModified = true;
		this.valorUnitEntNull = false;
	}

	public void setNullValorUnitEnt()
	{
		this.valorUnitEnt = 0.0;
		this.valorUnitEntModified = true;
		this.valorUnitEntNull = true;
	}

	public static double sumValorUnitEnt(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR_UNIT_ENT");
	}

	public boolean isNullValorUnitEnt()
	{
		return this.valorUnitEntNull;
	}

	public long getCodUnidad()
	{
		return this.codUnidad;
	}

	public void setCodUnidad(long _codUnidad)
	{
		this.codUnidad = _codUnidad;
		this.codUnidadModified = true;
		this.codUnidadNull = false;
	}

	public void setNullCodUnidad()
	{
		this.codUnidad = 0L;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}

	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	public boolean isNullCodUnidad()
	{
		return this.codUnidadNull;
	}

	public String getCodTermEn()
	{
		// A null reference and the literal text "null" both come back as an empty string, so
		// callers never get null from this getter. isNullCodTermEn still reports the flag, which
		// is false when the held text is the literal "null".
		if (this.codTermEn == null)
		{
			return "";
		}
		if (this.codTermEn.equals("null"))
		{
			return "";
		}
		return this.codTermEn;
	}

	public void setCodTermEn(String _codTermEn)
	{
		this.codTermEn = _codTermEn;
		this.codTermEnModified = true;
		this.codTermEnNull = (this.codTermEn == null) ? true:false;
	}

	public void setNullCodTermEn()
	{
		this.codTermEn = null;
		this.codTermEnModified = true;
		this.codTermEnNull = true;
	}

	public boolean isNullCodTermEn()
	{
		return this.codTermEnNull;
	}

	public double getValorExistIni()
	{
		return this.valorExistIni;
	}

	public void setValorExistIni(double _valorExistIni)
	{
		this.valorExistIni = _valorExistIni;
		this.valorExistIniModified = true;
		this.valorExistIniNull = false;
	}

	public void setNullValorExistIni()
	{
		this.valorExistIni = 0.0;
		this.valorExistIniModified = true;
		this.valorExistIniNull = true;
	}

	public static double sumValorExistIni(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR_EXIST_INI");
	}

	public boolean isNullValorExistIni()
	{
		return this.valorExistIniNull;
	}

	public double getValorEntReal()
	{
		return this.valorEntReal;
	}

	public void setValorEntReal(double _valorEntReal)
	{
		this.valorEntReal = _valorEntReal;
		this.valorEntRealModified = true;
		this.valorEntRealNull = false;
	}

	public void setNullValorEntReal()
	{
		this.valorEntReal = 0.0;
		this.valorEntRealModified = true;
		this.valorEntRealNull = true;
	}

	public static double sumValorEntReal(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR_ENT_REAL");
	}

	public boolean isNullValorEntReal()
	{
		return this.valorEntRealNull;
	}

	public double getValorEntEstim()
	{
		return this.valorEntEstim;
	}

	public void setValorEntEstim(double _valorEntEstim)
	{
		this.valorEntEstim = _valorEntEstim;
		this.valorEntEstimModified = true;
		this.valorEntEstimNull = false;
	}

	public void setNullValorEntEstim()
	{
		this.valorEntEstim = 0.0;
		this.valorEntEstimModified = true;
		this.valorEntEstimNull = true;
	}

	public static double sumValorEntEstim(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR_ENT_ESTIM");
	}

	public boolean isNullValorEntEstim()
	{
		return this.valorEntEstimNull;
	}

	public double getValorConsumo()
	{
		return this.valorConsumo;
	}

	public void setValorConsumo(double _valorConsumo)
	{
		this.valorConsumo = _valorConsumo;
		this.valorConsumoModified = true;
		this.valorConsumoNull = false;
	}

	public void setNullValorConsumo()
	{
		this.valorConsumo = 0.0;
		this.valorConsumoModified = true;
		this.valorConsumoNull = true;
	}

	public static double sumValorConsumo(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR_CONSUMO");
	}

	public boolean isNullValorConsumo()
	{
		return this.valorConsumoNull;
	}

	public double getValorExistFin()
	{
		return this.valorExistFin;
	}

	public void setValorExistFin(double _valorExistFin)
	{
		this.valorExistFin = _valorExistFin;
		this.valorExistFinModified = true;
		this.valorExistFinNull = false;
	}

	public void setNullValorExistFin()
	{
		this.valorExistFin = 0.0;
		this.valorExistFinModified = true;
		this.valorExistFinNull = true;
	}

	public static double sumValorExistFin(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR_EXIST_FIN");
	}

	public boolean isNullValorExistFin()
	{
		return this.valorExistFinNull;
	}

	public double getCantExistIni()
	{
		return this.cantExistIni;
	}

	public void setCantExistIni(double _cantExistIni)
	{
		this.cantExistIni = _cantExistIni;
		this.cantExistIniModified = true;
		this.cantExistIniNull = false;
	}

	public void setNullCantExistIni()
	{
		this.cantExistIni = 0.0;
		this.cantExistIniModified = true;
		this.cantExistIniNull = true;
	}

	public static double sumCantExistIni(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CANT_EXIST_INI");
	}

	public boolean isNullCantExistIni()
	{
		return this.cantExistIniNull;
	}

	public double getCantConsumos()
	{
		return this.cantConsumos;
	}

	public void setCantConsumos(double _cantConsumos)
	{
		this.cantConsumos = _cantConsumos;
		this.cantConsumosModified = true;
		this.cantConsumosNull = false;
	}

	public void setNullCantConsumos()
	{
		this.cantConsumos = 0.0;
		this.cantConsumosModified = true;
		this.cantConsumosNull = true;
	}

	public static double sumCantConsumos(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CANT_CONSUMOS");
	}

	public boolean isNullCantConsumos()
	{
		return this.cantConsumosNull;
	}

	public double getCantRegulExist()
	{
		return this.cantRegulExist;
	}

	public void setCantRegulExist(double _cantRegulExist)
	{
		this.cantRegulExist = _cantRegulExist;
		this.cantRegulExistModified = true;
		this.cantRegulExistNull = false;
	}

	public void setNullCantRegulExist()
	{
		this.cantRegulExist = 0.0;
		this.cantRegulExistModified = true;
		this.cantRegulExistNull = true;
	}

	public static double sumCantRegulExist(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CANT_REGUL_EXIST");
	}

	public boolean isNullCantRegulExist()
	{
		return this.cantRegulExistNull;
	}

	public double getValRegulExist()
	{
		return this.valRegulExist;
	}

	public void setValRegulExist(double _valRegulExist)
	{
		this.valRegulExist = _valRegulExist;
		this.valRegulExistModified = true;
		this.valRegulExistNull = false;
	}

	public void setNullValRegulExist()
	{
		this.valRegulExist = 0.0;
		this.valRegulExistModified = true;
		this.valRegulExistNull = true;
	}

	public static double sumValRegulExist(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VAL_REGUL_EXIST");
	}

	public boolean isNullValRegulExist()
	{
		return this.valRegulExistNull;
	}


	/**
	* Returns a copy of this object.
	*/

	public CencmbEntregasContable copy()
	{
		// A fresh object starts with every Null flag true and every Modified flag false. Each
		// branch below then calls either a setter or a setNull method, and both raise Modified. As
		// a result, the copy has all 24 columns marked modified, and an insert of the copy writes
		// every column.
		CencmbEntregasContable newObj = new CencmbEntregasContable();

		if (this.nEntregasContableNull)
			newObj.setNullNEntregasContable();
		else
			newObj.setNEntregasContable(this.getNEntregasContable());

		if (this.nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());

		// The Date reference is passed straight through, so the copy and this object hold the same
		// java.sql.Date instance, and mutating it through either one shows in both.
		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());

		// The version is copied too, so update or delete on the copy targets the same row version
		// as this object.
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		if (this.codCentralNull)
			newObj.setNullCodCentral();
		else
			newObj.setCodCentral(this.getCodCentral());

		if (this.codTipoCombustibleNull)
			newObj.setNullCodTipoCombustible();
		else
			newObj.setCodTipoCombustible(this.getCodTipoCombustible());

		if (this.codSubtipoCombustibleNull)
			newObj.setNullCodSubtipoCombustible();
		else
			newObj.setCodSubtipoCombustible(this.getCodSubtipoCombustible());

		if (this.nCombustibleNull)
			newObj.setNullNCombustible();
		else
			newObj.setNCombustible(this.getNCombustible());

		// This branch goes through the time-stripping setter, so any time portion kept by
		// setFechaEntregaContableExtended is not carried into the copy.
		if (this.fechaEntregaContableNull)
			newObj.setNullFechaEntregaContable();
		else
			newObj.setFechaEntregaContable(this.getFechaEntregaContable());

		if (this.entregasRealesNull)
			newObj.setNullEntregasReales();
		else
			newObj.setEntregasReales(this.getEntregasReales());

		if (this.entregasEstimadasNull)
			newObj.setNullEntregasEstimadas();
		else
			newObj.setEntregasEstimadas(this.getEntregasEstimadas());

		if (this.entregasTotalesNull)
			newObj.setNullEntregasTotales();
		else
			newObj.setEntregasTotales(this.getEntregasTotales());

		if (this.valorUnitEntNull)
			newObj.setNullValorUnitEnt();
		else
			newObj.setValorUnitEnt(this.getValorUnitEnt());

		if (this.codUnidadNull)
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(this.getCodUnidad());

		// The value is read through getCodTermEn, which turns the literal text "null" into an
		// empty string, so that value is not copied verbatim.
		if (this.codTermEnNull)
			newObj.setNullCodTermEn();
		else
			newObj.setCodTermEn(this.getCodTermEn());

		if (this.valorExistIniNull)
			newObj.setNullValorExistIni();
		else
			newObj.setValorExistIni(this.getValorExistIni());

		if (this.valorEntRealNull)
			newObj.setNullValorEntReal();
		else
			newObj.setValorEntReal(this.getValorEntReal());

		if (this.valorEntEstimNull)
			newObj.setNullValorEntEstim();
		else
			newObj.setValorEntEstim(this.getValorEntEstim());

		if (this.valorConsumoNull)
			newObj.setNullValorConsumo();
		else
			newObj.setValorConsumo(this.getValorConsumo());

		if (this.valorExistFinNull)
			newObj.setNullValorExistFin();
		else
			newObj.setValorExistFin(this.getValorExistFin());

		if (this.cantExistIniNull)
			newObj.setNullCantExistIni();
		else
			newObj.setCantExistIni(this.getCantExistIni());

		if (this.cantConsumosNull)
			newObj.setNullCantConsumos();
		else
			newObj.setCantConsumos(this.getCantConsumos());

		if (this.cantRegulExistNull)
			newObj.setNullCantRegulExist();
		else
			newObj.setCantRegulExist(this.getCantRegulExist());

		if (this.valRegulExistNull)
			newObj.setNullValRegulExist();
		else
			newObj.setValRegulExist(this.getValRegulExist());
		return newObj;
	}


	/**
	* Resets the flags of modified fields.
	*/
	protected void resetModifiedFlags()
	{
		// Called after a successful load, insert, insertAll or update so the object counts as
		// matching the stored row. A following update then writes only the automatic timestamp and
		// the version, unless setters run in between.
		this.nEntregasContableModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.codCentralModified = false;
		this.codTipoCombustibleModified = false;
		this.codSubtipoCombustibleModified = false;
		this.nCombustibleModified = false;
		this.fechaEntregaContableModified = false;
		this.entregasRealesModified = false;
		this.entregasEstimadasModified = false;
		this.entregasTotalesModified = false;
		this.valorUnitEntModified = false;
		this.codUnidadModified = false;
		this.codTermEnModified = false;
		this.valorExistIniModified = false;
		this.valorEntRealModified = false;
		this.valorEntEstimModified = false;
		this.valorConsumoModified = false;
		this.valorExistFinModified = false;
		this.cantExistIniModified = false;
		this.cantConsumosModified = false;
		this.cantRegulExistModified = false;
		this.valRegulExistModified = false;
	}


	/**
	* Sets the flags of all fields as modified.
	*/
	protected void setModifiedFlags()
	{
		// Used by delete. The removed row's values are still in the fields, and marking them all
		// as modified means a later insert on this object writes every one of them again.
		this.nEntregasContableModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.codCentralModified = true;
		this.codTipoCombustibleModified = true;
		this.codSubtipoCombustibleModified = true;
		this.nCombustibleModified = true;
		this.fechaEntregaContableModified = true;
		this.entregasRealesModified = true;
		this.entregasEstimadasModified = true;
		this.entregasTotalesModified = true;
		this.valorUnitEntModified = true;
		this.codUnidadModified = true;
		this.codTermEnModified = true;
		this.valorExistIniModified = true;
		this.valorEntRealModified = true;
		this.valorEntEstimModified = true;
		this.valorConsumoModified = true;
		this.valorExistFinModified = true;
		this.cantExistIniModified = true;
		this.cantConsumosModified = true;
		this.cantRegulExistModified = true;
		this.valRegulExistModified = true;
	}


	/**
	* Inserts the modified fields of the object. Set optimistLock to 1
	*/

	public boolean insert(Connection _connection) throws SQLException
	{
		// These capacities are starting sizes only; the buffers grow if the column text exceeds
		// them.
		StringBuffer strColumns = new StringBuffer(427);
		StringBuffer strValues = new StringBuffer(72);
		// Separator written before each fragment: a space for the first column, then a comma for
		// the rest. This avoids a leading comma without trimming afterwards.
		char cFirstTime = ' ';

		// When the caller has not touched the timestamp, it is set to the current time here. That
		// also raises its Modified flag, so FEC_HOR_ACT joins the column list below.
		if (!this.fecHorActModified)
		{
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (this.nEntregasContableModified)
		{
			// Column names are wrapped in double quotes. In standard SQL that makes them
			// case-sensitive identifiers, so the upper-case spelling must match the table
			// definition.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_ENTREGAS_CONTABLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codCentralModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CENTRAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codTipoCombustibleModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codSubtipoCombustibleModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.nCombustibleModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.fechaEntregaContableModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA_ENTREGA_CONTABLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.entregasRealesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENTREGAS_REALES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.entregasEstimadasModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENTREGAS_ESTIMADAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.entregasTotalesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENTREGAS_TOTALES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.valorUnitEntModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_UNIT_ENT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codUnidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codTermEnModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TERM_EN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.valorExistIniModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_EXIST_INI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.valorEntRealModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_ENT_REAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.valorEntEstimModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_ENT_ESTIM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.valorConsumoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_CONSUMO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.valorExistFinModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_EXIST_FIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.cantExistIniModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANT_EXIST_INI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.cantConsumosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANT_CONSUMOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.cantRegulExistModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANT_REGUL_EXIST");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.valRegulExistModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_REGUL_EXIST");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and last, whatever its Modified flag, so its
		// placeholder is always the final one. For example, with only nUsuario and codCentral set,
		// the timestamp is added automatically, giving columns N_USUARIO, FEC_HOR_ACT, COD_CENTRAL
		// and OPTIMIST_LOCK with values ?,?,?,?.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 48 is the length of the fixed text around the two lists: 37 characters for the INSERT
		// INTO prefix with its parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSql = new StringBuffer(48+strColumns.length()+strValues.length());
		strSql.append("INSERT INTO CENCMB_ENTREGAS_CONTABLE(");
		strSql.append(strColumns);
		strSql.append(") VALUES (");
		strSql.append(strValues);
		strSql.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSql.toString());

			// Parameters are bound in exactly the order the columns were appended above, and
			// iIndex advances only for modified columns. Adding a column means adding it at the
			// same position in both passes.
			if (this.nEntregasContableModified)
			{
				if (this.nEntregasContableNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nEntregasContable);
				iIndex++;
			}

			if (this.nUsuarioModified)
			{
				if (this.nUsuarioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nUsuario);
				iIndex++;
			}

			if (this.fecHorActModified)
			{
				// The timestamp is bound as a Timestamp built from its milliseconds, so any time
				// portion the object holds reaches the statement. A null value is bound with type
				// DATE.
				if (this.fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}

			if (this.codCentralModified)
			{
				if (this.codCentralNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codCentral);
				iIndex++;
			}

			if (this.codTipoCombustibleModified)
			{
				if (this.codTipoCombustibleNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codTipoCombustible);
				iIndex++;
			}

			if (this.codSubtipoCombustibleModified)
			{
				if (this.codSubtipoCombustibleNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codSubtipoCombustible);
				iIndex++;
			}

			if (this.nCombustibleModified)
			{
				if (this.nCombustibleNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nCombustible);
				iIndex++;
			}

			if (this.fechaEntregaContableModified)
			{
				// FECHA_ENTREGA_CONTABLE is also bound as a Timestamp, so a value stored through
				// setFechaEntregaContableExtended keeps its time of day in the statement.
				if (this.fechaEntregaContableNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.fechaEntregaContable.getTime()));
				iIndex++;
			}

			if (this.entregasRealesModified)
			{
				// Double columns go through setDouble, so the binary double is sent; for example,
				// 0.1 is passed as the nearest double rather than exactly one tenth.
				if (this.entregasRealesNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.entregasReales);
				iIndex++;
			}

			if (this.entregasEstimadasModified)
			{
				if (this.entregasEstimadasNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.entregasEstimadas);
				iIndex++;
			}

			if (this.entregasTotalesModified)
			{
				if (this.entregasTotalesNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.entregasTotales);
				iIndex++;
			}

			if (this.valorUnitEntModified)
			{
				if (this.valorUnitEntNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.valorUnitEnt);
				iIndex++;
			}

			if (this.codUnidadModified)
			{
				if (this.codUnidadNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codUnidad);
				iIndex++;
			}

			if (this.codTermEnModified)
			{
				// A flagged value becomes SQL NULL of type VARCHAR. An empty string is passed to
				// setString unchanged.
				if (this.codTermEnNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codTermEn);
				iIndex++;
			}

			if (this.valorExistIniModified)
			{
				if (this.valorExistIniNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.valorExistIni);
				iIndex++;
			}

			if (this.valorEntRealModified)
			{
				if (this.valorEntRealNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.valorEntReal);
				iIndex++;
			}

			if (this.valorEntEstimModified)
			{
				if (this.valorEntEstimNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.valorEntEstim);
				iIndex++;
			}

			if (this.valorConsumoModified)
			{
				if (this.valorConsumoNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.valorConsumo);
				iIndex++;
			}

			if (this.valorExistFinModified)
			{
				if (this.valorExistFinNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.valorExistFin);
				iIndex++;
			}

			if (this.cantExistIniModified)
			{
				if (this.cantExistIniNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.cantExistIni);
				iIndex++;
			}

			if (this.cantConsumosModified)
			{
				if (this.cantConsumosNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.cantConsumos);
				iIndex++;
			}

			if (this.cantRegulExistModified)
			{
				if (this.cantRegulExistNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.cantRegulExist);
				iIndex++;
			}

			if (this.valRegulExistModified)
			{
				if (this.valRegulExistNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.valRegulExist);
				iIndex++;
			}

			// The version is always written as 1, regardless of the field. The field is set to 1
			// before executeUpdate, so it already reads 1 even if the statement then fails. The
			// Modified flag this setter raises is cleared by resetModifiedFlags after success.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);

			// Any SQLException propagates after the finally block closes the statement. The
			// Modified flags are left untouched in that case, so a retry would send the same
			// columns.
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}

		// Reached only after a successful execute. The return value is always true, and failures
		// surface only as exceptions.
		resetModifiedFlags();
		return true;
	}


	/**
	* Inserts all fields of the object. Set optimistLock to 1
	*/

	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Unlike insert, every column is written, as NULL where the Null flag is set. The
			// timestamp is not stamped with the current time, so a never-set fecHorAct is stored
			// as NULL.
			ps = _connection.prepareStatement(CencmbEntregasContable.SQL_INSERT_ALL);

			// The index starts at 1 and advances once per column, so bindings 1 to 23 follow the
			// SQL_INSERT_ALL column list in order.
			if (this.nEntregasContableNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nEntregasContable);
			iIndex++;

			if (this.nUsuarioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nUsuario);
			iIndex++;

			if (this.fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
			iIndex++;

			if (this.codCentralNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codCentral);
			iIndex++;

			if (this.codTipoCombustibleNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codTipoCombustible);
			iIndex++;

			if (this.codSubtipoCombustibleNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codSubtipoCombustible);
			iIndex++;

			if (this.nCombustibleNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nCombustible);
			iIndex++;

			if (this.fechaEntregaContableNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.fechaEntregaContable.getTime()));
			iIndex++;

			if (this.entregasRealesNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.entregasReales);
			iIndex++;

			if (this.entregasEstimadasNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.entregasEstimadas);
			iIndex++;

			if (this.entregasTotalesNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.entregasTotales);
			iIndex++;

			if (this.valorUnitEntNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.valorUnitEnt);
			iIndex++;

			if (this.codUnidadNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codUnidad);
			iIndex++;

			if (this.codTermEnNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.codTermEn);
			iIndex++;

			if (this.valorExistIniNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.valorExistIni);
			iIndex++;

			if (this.valorEntRealNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.valorEntReal);
			iIndex++;

			if (this.valorEntEstimNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.valorEntEstim);
			iIndex++;

			if (this.valorConsumoNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.valorConsumo);
			iIndex++;

			if (this.valorExistFinNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.valorExistFin);
			iIndex++;

			if (this.cantExistIniNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.cantExistIni);
			iIndex++;

			if (this.cantConsumosNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.cantConsumos);
			iIndex++;

			if (this.cantRegulExistNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.cantRegulExist);
			iIndex++;

			if (this.valRegulExistNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.valRegulExist);
			iIndex++;

			// Position 24, the last placeholder of SQL_INSERT_ALL, gets version 1. As in insert,
			// the field becomes 1 before execution.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
	}


	/**
	* Updates the object.
	*/

	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strBuf = new StringBuffer(475);
		char cFirstTime = ' ';
		boolean bCols = false;
		// Holds the version that will be written and, only after success, stored in the field.
		long lNextOptimistLock = 1;
		// As in insert, an untouched timestamp gets the current time. Either way FEC_HOR_ACT ends
		// up in the SET list, so even an object with no other changes gets a new timestamp and
		// version written.
		if (!this.fecHorActModified)
		{
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (this.nEntregasContableModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("N_ENTREGAS_CONTABLE");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.nUsuarioModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("N_USUARIO");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.fecHorActModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("FEC_HOR_ACT");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.codCentralModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("COD_CENTRAL");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.codTipoCombustibleModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("COD_TIPO_COMBUSTIBLE");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.codSubtipoCombustibleModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("COD_SUBTIPO_COMBUSTIBLE");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.nCombustibleModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("N_COMBUSTIBLE");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.fechaEntregaContableModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("FECHA_ENTREGA_CONTABLE");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.entregasRealesModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("ENTREGAS_REALES");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.entregasEstimadasModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("ENTREGAS_ESTIMADAS");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.entregasTotalesModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("ENTREGAS_TOTALES");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.valorUnitEntModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("VALOR_UNIT_ENT");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.codUnidadModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("COD_UNIDAD");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.codTermEnModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("COD_TERM_EN");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.valorExistIniModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("VALOR_EXIST_INI");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.valorEntRealModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("VALOR_ENT_REAL");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.valorEntEstimModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("VALOR_ENT_ESTIM");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.valorConsumoModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("VALOR_CONSUMO");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.valorExistFinModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("VALOR_EXIST_FIN");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.cantExistIniModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("CANT_EXIST_INI");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.cantConsumosModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("CANT_CONSUMOS");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.cantRegulExistModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("CANT_REGUL_EXIST");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
		if (this.valRegulExistModified)
		{
			strBuf.append(cFirstTime);
			strBuf.append("VAL_REGUL_EXIST");
			strBuf.append("=?");
			cFirstTime = ',';
			bCols = true;
		}
			// The version column closes the SET list and is preceded by a comma whenever a
			// modified column came before it.
			strBuf.append(cFirstTime);
			strBuf.append("OPTIMIST_LOCK");
			strBuf.append("=?");
		if (bCols)
		{
			// 84 is the fixed UPDATE prefix of 36 characters plus the WHERE suffix of 48.
			StringBuffer strSql = new StringBuffer(84+strBuf.length());
			strSql.append("UPDATE CENCMB_ENTREGAS_CONTABLE SET ");
			strSql.append(strBuf);
			// The key and version in the WHERE clause are the current field values. If the key was
			// changed with a setter, the new key is both set and matched.
			strSql.append(" WHERE N_ENTREGAS_CONTABLE=?"+
 " AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSql.toString());
				// The binding order mirrors the SET list built above: modified columns only, then
				// the new version, the key and the old version.
				if (this.nEntregasContableModified)
				{
					if (this.nEntregasContableNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nEntregasContable);
					iIndex++;
				}
				if (this.nUsuarioModified)
				{
					if (this.nUsuarioNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nUsuario);
					iIndex++;
				}
				// The timestamp is bound as a Timestamp from its milliseconds, keeping the time of
				// day set by the automatic stamp.
				if (this.fecHorActModified)
				{
					if (this.fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
					iIndex++;
				}
				if (this.codCentralModified)
				{
					if (this.codCentralNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codCentral);
					iIndex++;
				}
				if (this.codTipoCombustibleModified)
				{
					if (this.codTipoCombustibleNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codTipoCombustible);
					iIndex++;
				}
				if (this.codSubtipoCombustibleModified)
				{
					if (this.codSubtipoCombustibleNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codSubtipoCombustible);
					iIndex++;
				}
				if (this.nCombustibleModified)
				{
					if (this.nCombustibleNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nCombustible);
					iIndex++;
				}
				if (this.fechaEntregaContableModified)
				{
					if (this.fechaEntregaContableNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.fechaEntregaContable.getTime()));
					iIndex++;
				}
				if (this.entregasRealesModified)
				{
					if (this.entregasRealesNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.entregasReales);
					iIndex++;
				}
				if (this.entregasEstimadasModified)
				{
					if (this.entregasEstimadasNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.entregasEstimadas);
					iIndex++;
				}
				if (this.entregasTotalesModified)
				{
					if (this.entregasTotalesNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.entregasTotales);
					iIndex++;
				}
				if (this.valorUnitEntModified)
				{
					if (this.valorUnitEntNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.valorUnitEnt);
					iIndex++;
				}
				if (this.codUnidadModified)
				{
					if (this.codUnidadNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codUnidad);
					iIndex++;
				}
				if (this.codTermEnModified)
				{
					if (this.codTermEnNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codTermEn);
					iIndex++;
				}
				if (this.valorExistIniModified)
				{
					if (this.valorExistIniNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.valorExistIni);
					iIndex++;
				}
				if (this.valorEntRealModified)
				{
					if (this.valorEntRealNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.valorEntReal);
					iIndex++;
				}
				if (this.valorEntEstimModified)
				{
					if (this.valorEntEstimNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.valorEntEstim);
					iIndex++;
				}
				if (this.valorConsumoModified)
				{
					if (this.valorConsumoNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.valorConsumo);
					iIndex++;
				}
				if (this.valorExistFinModified)
				{
					if (this.valorExistFinNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.valorExistFin);
					iIndex++;
				}
				if (this.cantExistIniModified)
				{
					if (this.cantExistIniNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.cantExistIni);
					iIndex++;
				}
				if (this.cantConsumosModified)
				{
					if (this.cantConsumosNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.cantConsumos);
					iIndex++;
				}
				if (this.cantRegulExistModified)
				{
					if (this.cantRegulExistNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.cantRegulExist);
					iIndex++;
				}
				if (this.valRegulExistModified)
				{
					if (this.valRegulExistNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.valRegulExist);
					iIndex++;
				}
				// The next version stays within the cycle. A value below 99 gains one, so 0
				// becomes 1, 5 becomes 6 and 98 becomes 99. A value of 99 or more restarts at 1.
				if (this.optimistLock < 99L)
					lNextOptimistLock = this.optimistLock + 1L;
				else
					lNextOptimistLock = 1L;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key is bound with setLong without a Null check, so a key whose Null flag is
				// set binds the held 0.
				psUpdate.setLong(iIndex, this.nEntregasContable);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero affected rows means no row had this key with this version, either because
				// another writer advanced the version or because the row is gone. The exception
				// leaves this object's version and flags unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENTREGAS_CONTABLE");
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// Only after success does the object adopt the new version, so a later update or
			// delete matches the row as just written.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		} // if we have fields to update
		// Always returns true; errors reach the caller only as exceptions.
		return true;
	}


	/**
	* Deletes the object.
	*/

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Only the key and the version are bound; the other fields and the Modified flags play
			// no part in the delete.
			ps = _connection.prepareStatement(CencmbEntregasContable.SQL_DELETE);
			ps.setLong(iIndex, this.nEntregasContable);
			iIndex++;

			ps.setLong(iIndex, this.optimistLock);
			// Zero rows means the key is absent, or its stored version differs from this object's,
			// for example after another update of the same row.
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENTREGAS_CONTABLE");
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// The object has been deleted, so it is considered as a new object. Set all as modified fields.
		this.setModifiedFlags();
		return true;
	}


	/**
	* Main PK-based read method.
	*/
	public static CencmbEntregasContable read(Connection _connection, long _nEntregasContable) throws SQLException
	{
		// Created before the query and replaced by null when no row comes back.
		CencmbEntregasContable refCencmbEntregasContable = new CencmbEntregasContable();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(CencmbEntregasContable.SQL_READ);
		ps.setLong(iIndex, _nEntregasContable);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// The key selects at most one row; only the first row read is loaded.
		if (rs.next())
		{
			refCencmbEntregasContable.loadResultSet(rs);
		}
		else
		{
			// A missing row yields null rather than an exception, so callers must check the
			// result.
			refCencmbEntregasContable = null;
		}
		ps.close();
		return refCencmbEntregasContable;
	}


	/**
	* Loads fields from a resultset.
	*/
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Each getter is followed immediately by wasNull, which reports on the last column read.
		// Moving another read between a getter and its wasNull would attach the wrong Null flag.
		this.nEntregasContable = _rs.getLong("N_ENTREGAS_CONTABLE");
		this.nEntregasContableNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		// getDate is called twice, and the wasNull below refers to the second call. A NULL column
		// leaves the field null with the flag true.
		if (_rs.getDate("FEC_HOR_ACT") != null)
		{
			// A new java.sql.Date with the same milliseconds is stored, so the object does not
			// keep the instance returned by the ResultSet.
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codCentral = _rs.getLong("COD_CENTRAL");
		this.codCentralNull = _rs.wasNull();
		this.codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
		this.codTipoCombustibleNull = _rs.wasNull();
		this.codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
		this.codSubtipoCombustibleNull = _rs.wasNull();
		this.nCombustible = _rs.getLong("N_COMBUSTIBLE");
		this.nCombustibleNull = _rs.wasNull();
		if (_rs.getDate("FECHA_ENTREGA_CONTABLE") != null)
		{
			this.fechaEntregaContable = new Date(_rs.getDate("FECHA_ENTREGA_CONTABLE").getTime());
		}
		else
		{
			this.fechaEntregaContable = null;
		}
		this.fechaEntregaContableNull = _rs.wasNull();
		this.entregasReales = _rs.getDouble("ENTREGAS_REALES");
		this.entregasRealesNull = _rs.wasNull();
		this.entregasEstimadas = _rs.getDouble("ENTREGAS_ESTIMADAS");
		this.entregasEstimadasNull = _rs.wasNull();
		this.entregasTotales = _rs.getDouble("ENTREGAS_TOTALES");
		this.entregasTotalesNull = _rs.wasNull();
		this.valorUnitEnt = _rs.getDouble("VALOR_UNIT_ENT");
		this.valorUnitEntNull = _rs.wasNull();
		this.codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull = _rs.wasNull();
		// The string is kept as read, including the literal text "null", which getCodTermEn then
		// hides.
		this.codTermEn = _rs.getString("COD_TERM_EN");
		this.codTermEnNull = _rs.wasNull();
		this.valorExistIni = _rs.getDouble("VALOR_EXIST_INI");
		this.valorExistIniNull = _rs.wasNull();
		this.valorEntReal = _rs.getDouble("VALOR_ENT_REAL");
		this.valorEntRealNull = _rs.wasNull();
		this.valorEntEstim = _rs.getDouble("VALOR_ENT_ESTIM");
		this.valorEntEstimNull = _rs.wasNull();
		this.valorConsumo = _rs.getDouble("VALOR_CONSUMO");
		this.valorConsumoNull = _rs.wasNull();
		this.valorExistFin = _rs.getDouble("VALOR_EXIST_FIN");
		this.valorExistFinNull = _rs.wasNull();
		this.cantExistIni = _rs.getDouble("CANT_EXIST_INI");
		this.cantExistIniNull = _rs.wasNull();
		this.cantConsumos = _rs.getDouble("CANT_CONSUMOS");
		this.cantConsumosNull = _rs.wasNull();
		this.cantRegulExist = _rs.getDouble("CANT_REGUL_EXIST");
		this.cantRegulExistNull = _rs.wasNull();
		this.valRegulExist = _rs.getDouble("VAL_REGUL_EXIST");
		this.valRegulExistNull = _rs.wasNull();
		// Clears every Modified flag so the freshly loaded object counts as unchanged. The direct
		// field writes above do not touch these flags, so flags raised earlier on a reused object
		// would otherwise survive.
		resetModifiedFlags();
	}


	/**
	* Method of search.
	*/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		// The WHERE and ORDER BY text is spliced in as written, so it must be valid SQL for this
		// table; null or blank text omits the clause. For example, _where "COD_CENTRAL = 3" with
		// _sort "FECHA_ENTREGA_CONTABLE" gives a query ending in WHERE COD_CENTRAL = 3 ORDER BY
		// FECHA_ENTREGA_CONTABLE.
		String query = "SELECT * FROM CENCMB_ENTREGAS_CONTABLE ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		// A plain Statement is used because the SQL text already carries every value; there are no
		// placeholders to bind.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Every row is loaded eagerly into its own object. No matching rows gives an empty Vector,
		// never null.
		Vector myCencmbEntregasContablees = new Vector<>();
		while (ls_rs.next())
		{
			CencmbEntregasContable myCencmbEntregasContable = new CencmbEntregasContable();
			myCencmbEntregasContable.loadResultSet(ls_rs);
			myCencmbEntregasContablees.addElement(myCencmbEntregasContable);
		}
		// Both the ResultSet and the Statement are released before returning, after the loop has
		// read every row.
		ls_rs.close();
		myStatement.close();
		return myCencmbEntregasContablees;
	}


	/**
	* Method of search.
	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		// Builds the query the same way as search, but the returned iterator loads rows one at a
		// time instead of all at once.
		String query = "SELECT * FROM CENCMB_ENTREGAS_CONTABLE ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The Statement and ResultSet stay open inside the iterator. The caller must call the
		// iterator's close method, which closes both, once done.
		ISQLIterator itCencmbEntregasContablees = new SQLIterator(ls_rs);
		return itCencmbEntregasContablees;
	}


	/**
	* Counter by criteria.
	*/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		// COUNT always returns exactly one row, so a WHERE that matches nothing yields 0.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ENTREGAS_CONTABLE ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// One next call positions on the single result row, whose count is read by its alias
		// RECORD_COUNT.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}


	/**
	* Sumatory by criteria.
	*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// The column name and WHERE text are concatenated into the SQL as given.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_ENTREGAS_CONTABLE ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows, or over only NULL values, gives SQL NULL, which getDouble returns as
		// 0.0. Those cases therefore look the same as a true zero sum.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}


	/**
	* Function by criteria.
	*/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		// _function becomes the SQL function name. For example, "MAX" with column COD_CENTRAL
		// gives SELECT MAX(COD_CENTRAL) AS CALCULATION FROM CENCMB_ENTREGAS_CONTABLE.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_ENTREGAS_CONTABLE ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Stays null when the query returns no row. MIN or MAX over no matching rows returns one
		// row holding SQL NULL, so getObject also gives null.
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// A BigDecimal result is converted to a Double, losing precision beyond what a double
			// holds. Any type other than BigDecimal or Timestamp, such as a String from MIN on
			// COD_TERM_EN, is returned unchanged.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
			{
				// The Timestamp becomes a java.sql.Date with the same milliseconds, so the time of
				// day is kept inside the value.
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/**
	* Maximun by criteria.
	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// The result type depends on the column: Double for a BigDecimal result, java.sql.Date for
		// a Timestamp, or null when nothing matches.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	/**
	* Minimun by criteria.
	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// Applies the same conversions as maxByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	* New id.
	*/
	public void newId(Connection _connection) throws SQLException
	{
		// Draws the next value of sequence CENCMB_SEQ_ENTREGAS_CONTABLE through the default
		// generator, also passing this class name. The value is stored through the setter, so it
		// is marked modified. Calling this before insert puts the key into the insert's column
		// list.
		setNEntregasContable(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_ENTREGAS_CONTABLE", this.getClass().getName(), _connection));
	}


	/**
	* New id.
	*/
	public void newId() throws SQLException
	{
		// Borrows a connection from the shared Pool just for the sequence call. The connection
		// goes back in the finally block even if the call fails, so the entity itself keeps no
		// connection.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}


	/**
	* Inner class SQLIterator.
	*/
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * Holds the open ResultSet, positioned on the row that next will return.
		 */
		ResultSet rs;
		/**
		 * Cached result of the last rs.next call; it is true while a row is waiting to be read.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			// The first advance happens here, so the iterator always looks one row ahead and
			// hasNext needs no database call. An empty result makes hasNext false from the start.
			this.ne = this.rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CencmbEntregasContable myCencmbEntregasContable = new CencmbEntregasContable();
				// Loads the current row before advancing, then moves ahead so that hasNext
				// reflects the following row.
				myCencmbEntregasContable.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCencmbEntregasContable;
			}
			else
			{
				// Calling next after the last row raises NoSuchElementException rather than
				// returning null.
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException
		{
			// Closes the Statement created by searchIterator first, then the ResultSet. The
			// statement is reached through getStatement because the iterator holds no other
			// reference to it.
			rs.getStatement().close();
			rs.close();
		}
	}
}
