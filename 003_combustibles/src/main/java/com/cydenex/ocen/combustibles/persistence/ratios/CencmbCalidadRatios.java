/*
 * Maps one row of table CENCMB_CALIDAD_RATIOS to an object and moves it to and from the database
 * over JDBC. Each column is kept as a value, a null flag and a modified flag. Setters raise the
 * modified flag, and insert and update write only modified columns, binding placeholders in the
 * order the column text was built. OPTIMIST_LOCK is a version counter: inserts write 1, update
 * writes the next value while matching the old one, and delete matches it too, so a row changed
 * elsewhere makes update or delete throw GcgcCorruptedRegisterException. Static helpers read by
 * key, search, count, sum, take MAX or MIN, and draw new keys from a sequence.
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
 * The class has no constructor logic, so an object built with new reads every column as NULL until
 * a setter or loadResultSet fills it.
 */
public class CencmbCalidadRatios
{
	/**
	 * Primary key column N_CALIDAD_RATIOS, bound in the WHERE clause of update, delete and read.
	 * Every column below has the same trio of fields. The Null flag starts true and the Modified
	 * flag starts false, so a new object holds all NULLs and writes nothing until setters run.
	 */
	private long 	nCalidadRatios;
	private boolean nCalidadRatiosNull = true;
	private boolean nCalidadRatiosModified = false;

	private long 	nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	/**
	 * Held as java.sql.Date but bound as a Timestamp built from its milliseconds, so any time part
	 * kept here reaches the database.
	 */
	private Date 	fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Version counter matched by update and delete. Insert and insertAll set it to 1, and update
	 * moves it through 1 to 99 and then wraps.
	 */
	private long 	optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long 	codParametro;
	private boolean codParametroNull = true;
	private boolean codParametroModified = false;

	private double 	valor;
	private boolean valorNull = true;
	private boolean valorModified = false;

	private long 	codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;

	/**
	 * Written as the number 1 or 0 and read back with getBoolean, which maps those numbers to true
	 * and false.
	 */
	private boolean reg;
	private boolean regNull = true;
	private boolean regModified = false;

	private double 	cantidad;
	private boolean cantidadNull = true;
	private boolean cantidadModified = false;

	private long 	nValorCompraExist;
	private boolean nValorCompraExistNull = true;
	private boolean nValorCompraExistModified = false;

	private long 	nValorCompraUs;
	private boolean nValorCompraUsNull = true;
	private boolean nValorCompraUsModified = false;

	private long 	nValorConsExist;
	private boolean nValorConsExistNull = true;
	private boolean nValorConsExistModified = false;

	private long 	nDetRatiosConsumo;
	private boolean nDetRatiosConsumoNull = true;
	private boolean nDetRatiosConsumoModified = false;

	/**
	 * The only String column; its getter hides both null and the literal text "null" behind an
	 * empty string.
	 */
	private String 	diferenciador;
	private boolean diferenciadorNull = true;
	private boolean diferenciadorModified = false;

	private double 	factorHumedad;
	private boolean factorHumedadNull = true;
	private boolean factorHumedadModified = false;

	public long getNCalidadRatios()
	{
		return this.nCalidadRatios;
	}

	/**
	 * Like every plain setter here, it stores the value, marks the column modified so insert and
	 * update include it, and clears the null flag.
	 */
	public void setNCalidadRatios(long _nCalidadRatios)
	{
		this.nCalidadRatios = _nCalidadRatios;
		this.nCalidadRatiosModified = true;
		this.nCalidadRatiosNull = false;
	}

	/**
	 * Like every setNull method, it zeroes the value but raises the modified flag, so the next
	 * insert or update writes SQL NULL instead of skipping the column.
	 */
	public void setNullNCalidadRatios()
	{
		this.nCalidadRatios = 0L;
		this.nCalidadRatiosModified = true;
		this.nCalidadRatiosNull = true;
	}

	/**
	 * Like every sum method, it delegates to sumByCriteria with a fixed column name, so only
	 * _where comes from the caller. The result is a double even for integer columns.
	 */
	public static double sumNCalidadRatios (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CALIDAD_RATIOS");
	}

	/**
	 * Reports the null flag, not the value. getNCalidadRatios returns 0 for a NULL column, so
	 * callers must check this to tell 0 apart from NULL.
	 */
	public boolean isNullNCalidadRatios()
	{
		return this.nCalidadRatiosNull;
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

	public static double sumNUsuario (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario()
	{
		return this.nUsuarioNull;
	}

	public Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	/**
	 * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument and sets
	 * the null flag from that result, so the flag follows the helper's output rather than the raw
	 * argument.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Stores the Date exactly as passed, without the helper call; a null argument marks the column
	 * NULL.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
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
	 * Raises the lock's modified flag, but insert and update never read that flag: both always
	 * bind OPTIMIST_LOCK themselves.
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

	public static double sumOptimistLock (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	public long getCodParametro()
	{
		return this.codParametro;
	}

	public void setCodParametro(long _codParametro)
	{
		this.codParametro = _codParametro;
		this.codParametroModified = true;
		this.codParametroNull = false;
	}

	public void setNullCodParametro()
	{
		this.codParametro = 0L;
		this.codParametroModified = true;
		this.codParametroNull = true;
	}

	public static double sumCodParametro (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_PARAMETRO");
	}

	public boolean isNullCodParametro()
	{
		return this.codParametroNull;
	}

	public double getValor()
	{
		return this.valor;
	}

	public void setValor(double _valor)
	{
		this.valor = _valor;
		this.valorModified = true;
		this.valorNull = false;
	}

	public void setNullValor()
	{
		this.valor = 0d;
		this.valorModified = true;
		this.valorNull = true;
	}

	public static double sumValor (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR");
	}

	public boolean isNullValor()
	{
		return this.valorNull;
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

	public static double sumCodUnidad (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	public boolean isNullCodUnidad()
	{
		return this.codUnidadNull;
	}

	public boolean getReg()
	{
		return this.reg;
	}

	public void setReg(boolean _reg)
	{
		this.reg = _reg;
		this.regModified = true;
		this.regNull = false;
	}

	public void setNullReg()
	{
		this.reg = false;
		this.regModified = true;
		this.regNull = true;
	}

	/**
	 * This class writes REG only as 1 or 0, so over rows it wrote this sum equals the number whose
	 * REG is true.
	 */
	public static double sumReg (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "REG");
	}

	public boolean isNullReg()
	{
		return this.regNull;
	}

	public double getCantidad()
	{
		return this.cantidad;
	}

	public void setCantidad(double _cantidad)
	{
		this.cantidad = _cantidad;
		this.cantidadModified = true;
		this.cantidadNull = false;
	}

	public void setNullCantidad()
	{
		this.cantidad = 0d;
		this.cantidadModified = true;
		this.cantidadNull = true;
	}

	public static double sumCantidad (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CANTIDAD");
	}

	public boolean isNullCantidad()
	{
		return this.cantidadNull;
	}

	public long getNValorCompraExist()
	{
		return this.nValorCompraExist;
	}

	public void setNValorCompraExist(long _nValorCompraExist)
	{
		this.nValorCompraExist = _nValorCompraExist;
		this.nValorCompraExistModified = true;
		this.nValorCompraExistNull = false;
	}

	public void setNullNValorCompraExist()
	{
		this.nValorCompraExist = 0L;
		this.nValorCompraExistModified = true;
		this.nValorCompraExistNull = true;
	}

	public static double sumNValorCompraExist (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_VALOR_COMPRA_EXIST");
	}

	public boolean isNullNValorCompraExist()
	{
		return this.nValorCompraExistNull;
	}

	public long getNValorCompraUs()
	{
		return this.nValorCompraUs;
	}

	public void setNValorCompraUs(long _nValorCompraUs)
	{
		this.nValorCompraUs = _nValorCompraUs;
		this.nValorCompraUsModified = true;
		this.nValorCompraUsNull = false;
	}

	public void setNullNValorCompraUs()
	{
		this.nValorCompraUs = 0L;
		this.nValorCompraUsModified = true;
		this.nValorCompraUsNull = true;
	}

	public static double sumNValorCompraUs (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_VALOR_COMPRA_US");
	}

	public boolean isNullNValorCompraUs()
	{
		return this.nValorCompraUsNull;
	}

	public long getNValorConsExist()
	{
		return this.nValorConsExist;
	}

	public void setNValorConsExist(long _nValorConsExist)
	{
		this.nValorConsExist = _nValorConsExist;
		this.nValorConsExistModified = true;
		this.nValorConsExistNull = false;
	}

	public void setNullNValorConsExist()
	{
		this.nValorConsExist = 0L;
		this.nValorConsExistModified = true;
		this.nValorConsExistNull = true;
	}

	public static double sumNValorConsExist (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_VALOR_CONS_EXIST");
	}

	public boolean isNullNValorConsExist()
	{
		return this.nValorConsExistNull;
	}

	public long getNDetRatiosConsumo()
	{
		return this.nDetRatiosConsumo;
	}

	public void setNDetRatiosConsumo(long _nDetRatiosConsumo)
	{
		this.nDetRatiosConsumo = _nDetRatiosConsumo;
		this.nDetRatiosConsumoModified = true;
		this.nDetRatiosConsumoNull = false;
	}

	public void setNullNDetRatiosConsumo()
	{
		this.nDetRatiosConsumo = 0L;
		this.nDetRatiosConsumoModified = true;
		this.nDetRatiosConsumoNull = true;
	}

	public static double sumNDetRatiosConsumo (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_DET_RATIOS_CONSUMO");
	}

	public boolean isNullNDetRatiosConsumo()
	{
		return this.nDetRatiosConsumoNull;
	}

	/**
	 * Returns an empty string when the field is null or holds the text "null", so a stored "null"
	 * reads as "". Insert and update bind the field itself, not this result, so they still write
	 * the original text.
	 */
	public String getDiferenciador()
	{
		if (this.diferenciador == null)
			return "";

		if (this.diferenciador.equals("null"))
			return "";

		return this.diferenciador;
	}

	/**
	 * Unlike the numeric setters, it derives the null flag from the argument, so
	 * setDiferenciador(null) behaves like setNullDiferenciador.
	 */
	public void setDiferenciador(String _diferenciador)
	{
		this.diferenciador = _diferenciador;
		this.diferenciadorModified = true;
		this.diferenciadorNull = (this.diferenciador == null);
	}

	public void setNullDiferenciador()
	{
		this.diferenciador = null;
		this.diferenciadorModified = true;
		this.diferenciadorNull = true;
	}

	public boolean isNullDiferenciador()
	{
		return this.diferenciadorNull;
	}

	public double getFactorHumedad()
	{
		return this.factorHumedad;
	}

	public void setFactorHumedad(double _factorHumedad)
	{
		this.factorHumedad = _factorHumedad;
		this.factorHumedadModified = true;
		this.factorHumedadNull = false;
	}

	public void setNullFactorHumedad()
	{
		this.factorHumedad = 0d;
		this.factorHumedadModified = true;
		this.factorHumedadNull = true;
	}

	public static double sumFactorHumedad (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "FACTOR_HUMEDAD");
	}

	public boolean isNullFactorHumedad()
	{
		return this.factorHumedadNull;
	}

	/**
	 * Builds the copy by replaying each column through its setter or setNull method. Every column
	 * of the copy is therefore marked modified even if the source never changed it, and a
	 * following insert names all columns.
	 */
	public CencmbCalidadRatios copy()
	{
		CencmbCalidadRatios newObj = new CencmbCalidadRatios();

		if (this.nCalidadRatiosNull)		newObj.setNullNCalidadRatios();
		else		newObj.setNCalidadRatios(this.getNCalidadRatios());

		if (this.nUsuarioNull)		newObj.setNullNUsuario();
		else		newObj.setNUsuario(this.getNUsuario());

		// Goes through setFecHorAct, so the copy holds the helper's result for the source date,
		// which may differ from a value stored with setFecHorActExtended.
		if (this.fecHorActNull)		newObj.setNullFecHorAct();
		else		newObj.setFecHorAct(this.getFecHorAct());

		if (this.optimistLockNull)		newObj.setNullOptimistLock();
		else		newObj.setOptimistLock(this.getOptimistLock());

		if (this.codParametroNull)		newObj.setNullCodParametro();
		else		newObj.setCodParametro(this.getCodParametro());

		if (this.valorNull)		newObj.setNullValor();
		else		newObj.setValor(this.getValor());

		if (this.codUnidadNull)		newObj.setNullCodUnidad();
		else		newObj.setCodUnidad(this.getCodUnidad());

		if (this.regNull)		newObj.setNullReg();
		else		newObj.setReg(this.getReg());

		if (this.cantidadNull)		newObj.setNullCantidad();
		else		newObj.setCantidad(this.getCantidad());

		if (this.nValorCompraExistNull)		newObj.setNullNValorCompraExist();
		else		newObj.setNValorCompraExist(this.getNValorCompraExist());

		if (this.nValorCompraUsNull)		newObj.setNullNValorCompraUs();
		else		newObj.setNValorCompraUs(this.getNValorCompraUs());

		if (this.nValorConsExistNull)		newObj.setNullNValorConsExist();
		else		newObj.setNValorConsExist(this.getNValorConsExist());

		if (this.nDetRatiosConsumoNull)		newObj.setNullNDetRatiosConsumo();
		else		newObj.setNDetRatiosConsumo(this.getNDetRatiosConsumo());

		// Copies through getDiferenciador, so a non-null field holding "null" arrives in the copy
		// as an empty string.
		if (this.diferenciadorNull)		newObj.setNullDiferenciador();
		else		newObj.setDiferenciador(this.getDiferenciador());

		if (this.factorHumedadNull)		newObj.setNullFactorHumedad();
		else		newObj.setFactorHumedad(this.getFactorHumedad());

		return newObj;
	}

	/**
	 * Fixed list of all 15 columns used by insertAll. Its placeholder order must match the bind
	 * order there, with OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL	= 
		"INSERT INTO CENCMB_CALIDAD_RATIOS"+
		"(N_CALIDAD_RATIOS,N_USUARIO,FEC_HOR_ACT,COD_PARAMETRO,VALOR,COD_UNIDAD,REG,CANTIDAD,N_VALOR_COMPRA_EXIST,N_VALOR_COMPRA_US,N_VALOR_CONS_EXIST,N_DET_RATIOS_CONSUMO,DIFERENCIADOR,FACTOR_HUMEDAD,OPTIMIST_LOCK)"+
		" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Builds an INSERT naming only modified columns plus OPTIMIST_LOCK, so the key is written only
	 * if newId or setNCalidadRatios ran first. Example: after setNUsuario and setValor alone the
	 * text is INSERT INTO CENCMB_CALIDAD_RATIOS( "N_USUARIO","VALOR","OPTIMIST_LOCK") VALUES (
	 * ?,?,?), bound to the user, the value and 1.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(235);
		StringBuffer strValues = new StringBuffer(45);
		// Separator written before the next item: a space before the first column and a comma
		// after that, so neither list gets a leading comma.
		char cFirstTime = ' ';

		if (this.nCalidadRatiosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_CALIDAD_RATIOS");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (this.nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_USUARIO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (this.fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codParametroModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("COD_PARAMETRO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (this.valorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("VALOR");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codUnidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("COD_UNIDAD");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (this.regModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("REG");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (this.cantidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("CANTIDAD");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (this.nValorCompraExistModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_VALOR_COMPRA_EXIST");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (this.nValorCompraUsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_VALOR_COMPRA_US");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (this.nValorConsExistModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_VALOR_CONS_EXIST");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (this.nDetRatiosConsumoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_DET_RATIOS_CONSUMO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (this.diferenciadorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("DIFERENCIADOR");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (this.factorHumedadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("FACTOR_HUMEDAD");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so both lists hold at least one entry even
		// when no column was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
		strSentence.append(
			"INSERT INTO CENCMB_CALIDAD_RATIOS(");
		strSentence.append(strColumns);
		strSentence.append(
			") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Placeholder counter. Each block below must test the same flag in the same order as the
		// column list above, or values land in the wrong columns.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.nCalidadRatiosModified)
			{
				if(this.nCalidadRatiosNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.nCalidadRatios);
				iIndex++;
			}
			if (this.nUsuarioModified)
			{
				if(this.nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.nUsuario);
				iIndex++;
			}
			if (this.fecHorActModified)
			{
				if(this.fecHorActNull) ps.setNull(iIndex, Types.DATE);
				else
				{
					// Builds a Timestamp from the Date's milliseconds so the time part, if any, is
					// bound as well.
					Timestamp ts = new Timestamp(this.fecHorAct.getTime());
					ps.setTimestamp(iIndex, ts);
				}
				iIndex++;
			}
			if (this.codParametroModified)
			{
				if(this.codParametroNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.codParametro);
				iIndex++;
			}
			if (this.valorModified)
			{
				if(this.valorNull) ps.setNull(iIndex, Types.DOUBLE);
				else ps.setDouble(iIndex, this.valor);
				iIndex++;
			}
			if (this.codUnidadModified)
			{
				if(this.codUnidadNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.codUnidad);
				iIndex++;
			}
			if (this.regModified)
			{
				// REG goes in as integer 1 or 0, and a NULL is bound with Types.NUMERIC to match.
				if(this.regNull) ps.setNull(iIndex, Types.NUMERIC);
				else if (this.reg) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if (this.cantidadModified)
			{
				if(this.cantidadNull) ps.setNull(iIndex, Types.DOUBLE);
				else ps.setDouble(iIndex, this.cantidad);
				iIndex++;
			}
			if (this.nValorCompraExistModified)
			{
				if(this.nValorCompraExistNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.nValorCompraExist);
				iIndex++;
			}
			if (this.nValorCompraUsModified)
			{
				if(this.nValorCompraUsNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.nValorCompraUs);
				iIndex++;
			}
			if (this.nValorConsExistModified)
			{
				if(this.nValorConsExistNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.nValorConsExist);
				iIndex++;
			}
			if (this.nDetRatiosConsumoModified)
			{
				if(this.nDetRatiosConsumoNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.nDetRatiosConsumo);
				iIndex++;
			}
			if (this.diferenciadorModified)
			{
				if(this.diferenciadorNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.diferenciador);
				iIndex++;
			}
			if (this.factorHumedadModified)
			{
				if(this.factorHumedadNull) ps.setNull(iIndex, Types.DOUBLE);
				else ps.setDouble(iIndex, this.factorHumedad);
				iIndex++;
			}
			// The last placeholder is OPTIMIST_LOCK, set to 1 on insert. The object is set to 1
			// before executing so a later update matches the new row's lock; if executeUpdate
			// throws, the object already holds 1.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
	// Returns true whenever no exception escapes; failures reach the caller only as SQLException.
	return true;
	}

	/**
	 * Writes all 15 columns with the fixed statement and ignores modified flags. Any column whose
	 * null flag is still set goes in as SQL NULL, including columns never touched on a new object.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.nCalidadRatiosNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.nCalidadRatios);
			iIndex++;
			if (this.nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.nUsuario);
			iIndex++;
			if (this.fecHorActNull) ps.setNull(iIndex, Types.DATE);
			else
			{
				Timestamp ts = new Timestamp(this.fecHorAct.getTime());
				ps.setTimestamp(iIndex, ts);
			}
			iIndex++;
			if (this.codParametroNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.codParametro);
			iIndex++;
			if (this.valorNull) ps.setNull(iIndex, Types.DOUBLE);
			else ps.setDouble(iIndex, this.valor);
			iIndex++;
			if (this.codUnidadNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.codUnidad);
			iIndex++;
			if (this.regNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setInt(iIndex, (this.reg?1:0));
			iIndex++;
			if (this.cantidadNull) ps.setNull(iIndex, Types.DOUBLE);
			else ps.setDouble(iIndex, this.cantidad);
			iIndex++;
			if (this.nValorCompraExistNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.nValorCompraExist);
			iIndex++;
			if (this.nValorCompraUsNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.nValorCompraUs);
			iIndex++;
			if (this.nValorConsExistNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.nValorConsExist);
			iIndex++;
			if (this.nDetRatiosConsumoNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.nDetRatiosConsumo);
			iIndex++;
			if (this.diferenciadorNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, this.diferenciador);
			iIndex++;
			if (this.factorHumedadNull) ps.setNull(iIndex, Types.DOUBLE);
			else ps.setDouble(iIndex, this.factorHumedad);
			iIndex++;
			// OPTIMIST_LOCK is the fifteenth placeholder and starts at 1, as in insert.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
	return true;
	}

	/**
	 * Matches both key and lock, so a row whose lock moved since this object read it is left alone
	 * and delete throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CALIDAD_RATIOS WHERE N_CALIDAD_RATIOS=? AND OPTIMIST_LOCK=?";

	/**
	 * Builds UPDATE ... SET for the modified columns plus OPTIMIST_LOCK, then matches the key and
	 * the old lock. Example: with only VALOR and REG modified and lock 5, the SET list is
	 * VALOR=?,REG=?,OPTIMIST_LOCK=?, bound to the value, 1 or 0, and 6, followed by the key and 5.
	 * Modified flags stay raised afterwards, so a second update rewrites the same columns.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(265);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Only a starting value; it is recomputed from optimistLock before binding.
		long lNextOptimistLock = 1L;

		if (this.nCalidadRatiosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_CALIDAD_RATIOS");strSet.append("=?");
			cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");strSet.append("=?");
			cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");strSet.append("=?");
			cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.codParametroModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_PARAMETRO");strSet.append("=?");
			cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.valorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VALOR");strSet.append("=?");
			cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.codUnidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");strSet.append("=?");
			cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.regModified)
		{
			strSet.append(cFirstTime);
			strSet.append("REG");strSet.append("=?");
			cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.cantidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD");strSet.append("=?");
			cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.nValorCompraExistModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_VALOR_COMPRA_EXIST");strSet.append("=?");
			cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.nValorCompraUsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_VALOR_COMPRA_US");strSet.append("=?");
			cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.nValorConsExistModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_VALOR_CONS_EXIST");strSet.append("=?");
			cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.nDetRatiosConsumoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_DET_RATIOS_CONSUMO");strSet.append("=?");
			cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.diferenciadorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DIFERENCIADOR");strSet.append("=?");
			cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.factorHumedadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FACTOR_HUMEDAD");strSet.append("=?");
			cFirstTime = ',';hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is appended before this check but does not count as a change. With nothing
		// else modified, the method returns true without running SQL, and the lock stays as it
		// was.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");strSet.append("=?");
		if (!hasColumnToUpdate)
		{
			return true;
		}

		StringBuffer strSentence = new StringBuffer(78+strSet.length());
		strSentence.append(
			"UPDATE CENCMB_CALIDAD_RATIOS SET ");
		strSentence.append(strSet);
		// The WHERE clause binds the current nCalidadRatios field. If setNCalidadRatios changed
		// the key after loading, the statement looks for a row with the new key.
		strSentence.append(
			" WHERE N_CALIDAD_RATIOS=? AND OPTIMIST_LOCK=?");

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
		ps = _connection.prepareStatement(strSentence.toString());
		if (this.nCalidadRatiosModified)
		{
			if(this.nCalidadRatiosNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.nCalidadRatios);
			iIndex++;
		}
		if (this.nUsuarioModified)
		{
			if(this.nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.nUsuario);
			iIndex++;
		}
		if (this.fecHorActModified)
		{
			if(this.fecHorActNull) ps.setNull(iIndex, Types.DATE);
			else
			{
				Timestamp ts = new Timestamp(this.fecHorAct.getTime());
				ps.setTimestamp(iIndex, ts);
			}
			iIndex++;
		}
		if (this.codParametroModified)
		{
			if(this.codParametroNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.codParametro);
			iIndex++;
		}
		if (this.valorModified)
		{
			if(this.valorNull) ps.setNull(iIndex, Types.DOUBLE);
			else ps.setDouble(iIndex, this.valor);
			iIndex++;
		}
		if (this.codUnidadModified)
		{
			if(this.codUnidadNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.codUnidad);
			iIndex++;
		}
		if (this.regModified)
		{
			if(this.regNull) ps.setNull(iIndex, Types.NUMERIC);
			else if (this.reg) ps.setInt(iIndex, 1);
			else ps.setInt(iIndex, 0);
			iIndex++;
		}
		if (this.cantidadModified)
		{
			if(this.cantidadNull) ps.setNull(iIndex, Types.DOUBLE);
			else ps.setDouble(iIndex, this.cantidad);
			iIndex++;
		}
		if (this.nValorCompraExistModified)
		{
			if(this.nValorCompraExistNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.nValorCompraExist);
			iIndex++;
		}
		if (this.nValorCompraUsModified)
		{
			if(this.nValorCompraUsNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.nValorCompraUs);
			iIndex++;
		}
		if (this.nValorConsExistModified)
		{
			if(this.nValorConsExistNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.nValorConsExist);
			iIndex++;
		}
		if (this.nDetRatiosConsumoModified)
		{
			if(this.nDetRatiosConsumoNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.nDetRatiosConsumo);
			iIndex++;
		}
		if (this.diferenciadorModified)
		{
			if(this.diferenciadorNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, this.diferenciador);
			iIndex++;
		}
		if (this.factorHumedadModified)
		{
			if(this.factorHumedadNull) ps.setNull(iIndex, Types.DOUBLE);
			else ps.setDouble(iIndex, this.factorHumedad);
			iIndex++;
		}
		// The next lock value cycles within 1 to 99: 5 becomes 6 and 98 becomes 99, while 99 or
		// anything above wraps to 1.
		if(this.optimistLock < 99L) lNextOptimistLock = this.optimistLock+1L;
		else lNextOptimistLock = 1L;
		ps.setLong(iIndex, lNextOptimistLock);iIndex++;
		ps.setLong(iIndex, this.nCalidadRatios);iIndex++;
		ps.setLong(iIndex, this.optimistLock);
		// Zero rows means no row has this key with OPTIMIST_LOCK equal to this object's value, so
		// the object is rejected with GcgcCorruptedRegisterException.
		if(ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_RATIOS");
		}
		finally
		{
			if (ps != null) ps.close();
		}
	// The in-memory lock advances only after a successful execute. After an exception the object
	// still carries the old lock and matches the same row on a retry.
	this.setOptimistLock(lNextOptimistLock);
	return true;
	}

	/**
	 * Binds the key and lock fields directly, ignoring their null flags, so a new object with
	 * neither set binds 0 and 0. Zero deleted rows throws GcgcCorruptedRegisterException with the
	 * same message update uses.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
		ps = _connection.prepareStatement(SQL_DELETE);

		ps.setLong(iIndex, this.nCalidadRatios);iIndex++;
		ps.setLong(iIndex, this.optimistLock);
		if(ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_RATIOS");
		}
		finally
		{
			if (ps != null) ps.close();
		}
		return true;
	}
	/**
	 * Selects every column, which loadResultSet then reads by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_CALIDAD_RATIOS WHERE N_CALIDAD_RATIOS=?";

	/**
	 * Returns the row with the given key loaded into a new object, or null if no row matches; only
	 * the first row is read. The loaded object has no modified flags raised, so an immediate
	 * update runs no SQL.
	 */
	public static CencmbCalidadRatios read(Connection _connection, long _nCalidadRatios) throws SQLException
	{
		CencmbCalidadRatios refCencmbCalidadRatios = new CencmbCalidadRatios();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nCalidadRatios);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCencmbCalidadRatios.loadResultSet(rs);
		}
		else
		{
			refCencmbCalidadRatios = null;
		}
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();
		return refCencmbCalidadRatios;
	}

	/**
	 * Copies the current row of _rs into the fields by column name, taking each null flag from
	 * wasNull right after that column's getter. wasNull refers only to the last column read, so
	 * each getter and its wasNull must stay paired. Modified flags are left untouched.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.nCalidadRatios = _rs.getLong("N_CALIDAD_RATIOS");
		this.nCalidadRatiosNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		// When the first getDate is non-null, getDate runs again, so the wasNull below refers to
		// FEC_HOR_ACT in both branches.
		if(_rs.getDate("FEC_HOR_ACT") != null) this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codParametro = _rs.getLong("COD_PARAMETRO");
		this.codParametroNull = _rs.wasNull();
		this.valor = _rs.getDouble("VALOR");
		this.valorNull = _rs.wasNull();
		this.codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull = _rs.wasNull();
		// getBoolean turns a stored 1 or 0 back into true or false; NULL reads as false and sets
		// the null flag.
		this.reg = _rs.getBoolean("REG");
		this.regNull = _rs.wasNull();
		this.cantidad = _rs.getDouble("CANTIDAD");
		this.cantidadNull = _rs.wasNull();
		this.nValorCompraExist = _rs.getLong("N_VALOR_COMPRA_EXIST");
		this.nValorCompraExistNull = _rs.wasNull();
		this.nValorCompraUs = _rs.getLong("N_VALOR_COMPRA_US");
		this.nValorCompraUsNull = _rs.wasNull();
		this.nValorConsExist = _rs.getLong("N_VALOR_CONS_EXIST");
		this.nValorConsExistNull = _rs.wasNull();
		this.nDetRatiosConsumo = _rs.getLong("N_DET_RATIOS_CONSUMO");
		this.nDetRatiosConsumoNull = _rs.wasNull();
		this.diferenciador = _rs.getString("DIFERENCIADOR");
		this.diferenciadorNull = _rs.wasNull();
		this.factorHumedad = _rs.getDouble("FACTOR_HUMEDAD");
		this.factorHumedadNull = _rs.wasNull();
	}

	/**
	 * Runs SELECT * with _where and _sort appended as SQL text after WHERE and ORDER BY, and a
	 * null or blank argument drops its clause. Example: search(conn, "VALOR > 0", "N_USUARIO")
	 * runs SELECT * FROM CENCMB_CALIDAD_RATIOS WHERE VALOR > 0  ORDER BY N_USUARIO. Returns a
	 * Vector of loaded objects in result order, empty when nothing matches.
	 */
	public static Vector search (Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CALIDAD_RATIOS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query+"WHERE "+_where+" ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query = query+" ORDER BY "+_sort+" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbCalidadRatioses = new Vector();
		while(ls_rs.next())
		{
			CencmbCalidadRatios myCencmbCalidadRatios = new CencmbCalidadRatios();
			myCencmbCalidadRatios.loadResultSet(ls_rs);
			myCencmbCalidadRatioses.addElement(myCencmbCalidadRatios);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbCalidadRatioses;
	}

	/**
	 * COUNT(*) returns exactly one row even when nothing matches, so next() is called without a
	 * check and the result is 0 in that case.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_RATIOS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query+"WHERE "+_where+" ";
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
	 * Shared by every sum method. SUM over no matching rows gives SQL NULL, which getDouble reads
	 * as 0, so an empty match and a real total of zero both return 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CALIDAD_RATIOS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query+"WHERE "+_where+" ";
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
	 * Splices both the function and the column name into SELECT function(column) as text, then
	 * normalizes the result: BigDecimal becomes Double, Timestamp becomes java.sql.Date, and other
	 * types pass through. No matching rows yield SQL NULL, which is returned as null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CALIDAD_RATIOS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query+"WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Example: maxByCriteria(conn, null, "VALOR") runs SELECT MAX(VALOR) AS CALCULATION FROM
	 * CENCMB_CALIDAD_RATIOS and, when the driver returns a BigDecimal, hands back a Double.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Works like maxByCriteria with MIN. Callers must cast the Object result, for example to Date
	 * for FEC_HOR_ACT when the driver returns a Timestamp.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 * Reads the next value of sequence CENCMB_SEQ_CALIDAD_RATIOS on the caller's connection and
	 * stores it through setNCalidadRatios, so the key is marked modified and insert includes it.
	 * If the query returns no row, the key is left unchanged.
	 */
	public void newId (Connection _connection) throws SQLException
	{
		Connection conn = null;
		ResultSet rs = null;
		Statement st  = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_CALIDAD_RATIOS.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				this.setNCalidadRatios(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			// Closing the statement in finally also releases its ResultSet when executeQuery or
			// next throws.
			if (st != null) st.close();
		}
	}

	/**
	 * Same as newId(Connection), but borrows a connection from the Pool singleton and returns it
	 * with freeConnection in finally, even when the query fails.
	 */
	public void newId() throws SQLException
	{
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
}
