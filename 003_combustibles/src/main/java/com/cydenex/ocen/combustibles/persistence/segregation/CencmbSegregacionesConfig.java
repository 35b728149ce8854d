/*
 * Maps one row of table CENCMB_SEGREGACIONES_CONFIG to an object. Each column is held as a value,
 * a Null flag and a Modified flag. Setters mark a column as modified, and insert and update build
 * SQL that names only the modified columns, then clear the flags. OPTIMIST_LOCK is a version
 * number: it is written as 1 on insert, advanced on each update, and matched in the WHERE of
 * update and delete, which throw GcgcCorruptedRegisterException when no row matches. Static
 * methods load, list, stream, count and aggregate rows using WHERE and ORDER BY text from the
 * caller, and newId takes the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.segregation;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbSegregacionesConfig
{
	/**
	 * Columns are listed in a fixed order that insertAll binds as parameters 1 to 14, with
	 * OPTIMIST_LOCK last. Reordering or adding a column here needs the same change to the binding
	 * sequence in insertAll.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_SEGREGACIONES_CONFIG(N_SEGREGACION_CONFIG,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,ACTUAL,PERIODICIDAD,COD_VALOR,DES_VALOR,TIPO,COD_UNIDAD,DES_UNIDAD,ORDEN,FACTOR_APLICA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * The row is deleted only when both the key and the version number still match the values held
	 * by this object. If another writer has updated the row since it was loaded, its version
	 * differs and nothing is deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_SEGREGACIONES_CONFIG WHERE N_SEGREGACION_CONFIG=? AND OPTIMIST_LOCK=?";
	/**
	 * This query is bound with one key value, and read loads only the first row it returns.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_SEGREGACIONES_CONFIG WHERE N_SEGREGACION_CONFIG=?";

	/**
	 * Each column uses three fields. The value; a Null flag that starts true, so a new object
	 * stands for an all-null row; and a Modified flag that starts false and decides whether insert
	 * and update send the column.
	 */
	private long nSegregacionConfig;
	private boolean nSegregacionConfigNull = true;
	private boolean nSegregacionConfigModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * This is the row version for optimistic locking. insert and insertAll ignore its Modified
	 * flag and always write 1, and update replaces it with the next value in a 1 to 99 cycle.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;
	/**
	 * Kept as a Java boolean, but insert and update write it as the number 1 or 0.
	 */
	private boolean actual;
	private boolean actualNull = true;
	private boolean actualModified = false;
	private String periodicidad;
	private boolean periodicidadNull = true;
	private boolean periodicidadModified = false;
	private long codValor;
	private boolean codValorNull = true;
	private boolean codValorModified = false;
	private String desValor;
	private boolean desValorNull = true;
	private boolean desValorModified = false;
	private String tipo;
	private boolean tipoNull = true;
	private boolean tipoModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	private String desUnidad;
	private boolean desUnidadNull = true;
	private boolean desUnidadModified = false;
	private long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;
	/**
	 * Bound with setDouble, or as a DOUBLE null when factorAplicaNull is set.
	 */
	private double factorAplica;
	private boolean factorAplicaNull = true;
	private boolean factorAplicaModified = false;

	// getter y setter NSegregacionConfig
	public long getNSegregacionConfig()
	{
		return nSegregacionConfig;
	}

	/**
	 * Besides storing the value, this marks the column for the next insert or update and clears
	 * its Null flag. A primitive long cannot carry null, so setNullNSegregacionConfig is the only
	 * way back to null.
	 */
	public void setNSegregacionConfig(long _nSegregacionConfig)
	{
		nSegregacionConfig = _nSegregacionConfig;
		nSegregacionConfigModified = true;
		nSegregacionConfigNull = false;
	}

	/**
	 * The value is zeroed, so getNSegregacionConfig then returns 0. Callers must use
	 * isNullNSegregacionConfig to tell a stored 0 from SQL NULL. The column stays marked as
	 * modified, so an insert or update writes NULL.
	 */
	public void setNullNSegregacionConfig()
	{
		nSegregacionConfig = 0;
		nSegregacionConfigModified = true;
		nSegregacionConfigNull = true;
	}

	/**
	 * Delegates to sumByCriteria with this column's name. The result is a double even though the
	 * column is held as a long.
	 */
	public static double sumNSegregacionConfig(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_SEGREGACION_CONFIG");
	}

	// getter y setter NSegregacionConfig booleano null
	public boolean isNullNSegregacionConfig()
	{
		return nSegregacionConfigNull;
	}

	// getter y setter NUsuario
	public long getNUsuario()
	{
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario)
	{
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario()
	{
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	// getter y setter NUsuario booleano null
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	// getter y setter FecHorAct
	public java.sql.Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * A null argument is allowed. It sets fecHorActNull, so insert and update bind a DATE null
	 * instead of calling getTime.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Same steps as setFecHorAct: stores the reference, marks the column modified and sets the
	 * Null flag from the argument.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Marks the column for writing as NULL. insert and update check fecHorActModified, not the
	 * Null flag, before stamping the current time, so a column nulled here is not replaced by the
	 * clock.
	 */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	// getter y setter FecHorAct booleano null
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	// getter perteneciente a OptimistLock
	public long getOptimistLock()
	{
		return optimistLock;
	}

	// setter perteneciente a OptimistLock
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sums the version numbers, which insert and update keep in the range 1 to 99.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	// getter y setter OptimistLock booleano null
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	// getter y setter CodCentral
	public long getCodCentral()
	{
		return codCentral;
	}

	public void setCodCentral(long _codCentral)
	{
		codCentral = _codCentral;
		codCentralModified = true;
		codCentralNull = false;
	}

	public void setNullCodCentral()
	{
		codCentral = 0;
		codCentralModified = true;
		codCentralNull = true;
	}

	public static double sumCodCentral(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_CENTRAL");
	}

	// getter y setter CodCentral booleano null
	public boolean isNullCodCentral()
	{
		return codCentralNull;
	}

	// getter y setter Actual
	public boolean getActual()
	{
		return actual;
	}

	public void setActual(boolean _actual)
	{
		actual = _actual;
		actualModified = true;
		actualNull = false;
	}

	public void setNullActual()
	{
		actual = false;
		actualModified = true;
		actualNull = true;
	}

	/**
	 * insert and update write ACTUAL as 1 or 0. For rows written by this class, the sum equals the
	 * number of matching rows whose ACTUAL is 1.
	 */
	public static double sumActual(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ACTUAL");
	}

	// getter y setter Actual booleano null
	public boolean isNullActual()
	{
		return actualNull;
	}

	// getter y setter Periodicidad
	public String getPeriodicidad()
	{
		// Returns an empty string both for a missing value and for the literal text "null".
		// isNullPeriodicidad tells SQL NULL apart from these.
		if (periodicidad == null)
		{
			return "";
		}
		else if (periodicidad.equals("null"))
		{
			return "";
		}
		return periodicidad;
	}


	/**
	 * The Null flag follows the argument, so passing null has the same effect as
	 * setNullPeriodicidad.
	 */
	public void setPeriodicidad(String _periodicidad)
	{
		periodicidad = _periodicidad;
		periodicidadModified = true;
		periodicidadNull = (periodicidad == null);
	}

	public void setNullPeriodicidad()
	{
		periodicidad = null;
		periodicidadModified = true;
		periodicidadNull = true;
	}

	// getter y setter Periodicidad booleano null
	public boolean isNullPeriodicidad()
	{
		return periodicidadNull;
	}

	// getter y setter CodValor
	public long getCodValor()
	{
		return codValor;
	}

	public void setCodValor(long _codValor)
	{
		codValor = _codValor;
		codValorModified = true;
		codValorNull = false;
	}

	public void setNullCodValor()
	{
		codValor = 0;
		codValorModified = true;
		codValorNull = true;
	}

	public static double sumCodValor(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_VALOR");
	}

	// getter y setter CodValor booleano null
	public boolean isNullCodValor()
	{
		return codValorNull;
	}

	// getter y setter DesValor
	public String getDesValor()
	{
		// Like getPeriodicidad, this maps null and the text "null" to an empty string, while the
		// field keeps what was stored.
		if (desValor == null)
		{
			return "";
		}
		else if (desValor.equals("null"))
		{
			return "";
		}
		return desValor;
	}


	public void setDesValor(String _desValor)
	{
		desValor = _desValor;
		desValorModified = true;
		desValorNull = (desValor == null);
	}

	public void setNullDesValor()
	{
		desValor = null;
		desValorModified = true;
		desValorNull = true;
	}

	// getter y setter DesValor booleano null
	public boolean isNullDesValor()
	{
		return desValorNull;
	}

	// getter y setter Tipo
	public String getTipo()
	{
		// Null and the text "null" both come back as an empty string; isNullTipo reports true SQL
		// NULL.
		if (tipo == null)
		{
			return "";
		}
		else if (tipo.equals("null"))
		{
			return "";
		}
		return tipo;
	}


	public void setTipo(String _tipo)
	{
		tipo = _tipo;
		tipoModified = true;
		tipoNull = (tipo == null);
	}

	public void setNullTipo()
	{
		tipo = null;
		tipoModified = true;
		tipoNull = true;
	}

	// getter y setter Tipo booleano null
	public boolean isNullTipo()
	{
		return tipoNull;
	}

	// getter y setter CodUnidad
	public long getCodUnidad()
	{
		return codUnidad;
	}

	public void setCodUnidad(long _codUnidad)
	{
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}

	public void setNullCodUnidad()
	{
		codUnidad = 0;
		codUnidadModified = true;
		codUnidadNull = true;
	}

	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	// getter y setter CodUnidad booleano null
	public boolean isNullCodUnidad()
	{
		return codUnidadNull;
	}

	// getter y setter DesUnidad
	public String getDesUnidad()
	{
		// Null and the text "null" both come back as an empty string; isNullDesUnidad reports true
		// SQL NULL.
		if (desUnidad == null)
		{
			return "";
		}
		else if (desUnidad.equals("null"))
		{
			return "";
		}
		return desUnidad;
	}


	public void setDesUnidad(String _desUnidad)
	{
		desUnidad = _desUnidad;
		desUnidadModified = true;
		desUnidadNull = (desUnidad == null);
	}

	public void setNullDesUnidad()
	{
		desUnidad = null;
		desUnidadModified = true;
		desUnidadNull = true;
	}

	// getter y setter DesUnidad booleano null
	public boolean isNullDesUnidad()
	{
		return desUnidadNull;
	}

	// getter y setter Orden
	public long getOrden()
	{
		return orden;
	}

	/**
	 * Marks ORDEN for writing and clears its Null flag.
	 */
	public void setOrden(long _orden)
	{
		orden = _orden;
		ordenModified = true;
		ordenNull = false;
	}

	public void setNullOrden()
	{
		orden = 0;
		ordenModified = true;
		ordenNull = true;
	}

	public static double sumOrden(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ORDEN");
	}

	// getter y setter Orden booleano null
	public boolean isNullOrden()
	{
		return ordenNull;
	}

	// getter y setter FactorAplica
	public double getFactorAplica()
	{
		return factorAplica;
	}

	public void setFactorAplica(double _factorAplica)
	{
		factorAplica = _factorAplica;
		factorAplicaModified = true;
		factorAplicaNull = false;
	}

	public void setNullFactorAplica()
	{
		factorAplica = 0;
		factorAplicaModified = true;
		factorAplicaNull = true;
	}

	public static double sumFactorAplica(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "FACTOR_APLICA");
	}

	// getter y setter FactorAplica booleano null
	public boolean isNullFactorAplica()
	{
		return factorAplicaNull;
	}

	/**
	 * The copy is built through setters, so every column in it is marked as modified, whatever the
	 * flags here say. An insert of the copy therefore sends every column. The version number is
	 * copied too, so the copy can update or delete the same row. The copy shares the same Date
	 * object. String fields pass through their getters, so a stored text "null" arrives in the
	 * copy as an empty string.
	 */
	public CencmbSegregacionesConfig copy()
	{
		CencmbSegregacionesConfig newObj = new CencmbSegregacionesConfig();

		if (nSegregacionConfigNull == true)
		{
			newObj.setNullNSegregacionConfig();
		}
		else
		{
			newObj.setNSegregacionConfig(this.getNSegregacionConfig());
		}

		if (nUsuarioNull == true)
		{
			newObj.setNullNUsuario();
		}
		else
		{
			newObj.setNUsuario(this.getNUsuario());
		}

		if (fecHorActNull == true)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(this.getFecHorAct());
		}

		if (optimistLockNull == true)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}

		if (codCentralNull == true)
		{
			newObj.setNullCodCentral();
		}
		else
		{
			newObj.setCodCentral(this.getCodCentral());
		}

		if (actualNull == true)
		{
			newObj.setNullActual();
		}
		else
		{
			newObj.setActual(this.getActual());
		}

		// Null columns are copied with setNull so that the copy's Null flag matches; the value
		// alone would not carry it for primitives.
		if (periodicidadNull == true)
		{
			newObj.setNullPeriodicidad();
		}
		else
		{
			newObj.setPeriodicidad(this.getPeriodicidad());
		}

		if (codValorNull == true)
		{
			newObj.setNullCodValor();
		}
		else
		{
			newObj.setCodValor(this.getCodValor());
		}

		if (desValorNull == true)
		{
			newObj.setNullDesValor();
		}
		else
		{
			newObj.setDesValor(this.getDesValor());
		}

		if (tipoNull == true)
		{
			newObj.setNullTipo();
		}
		else
		{
			newObj.setTipo(this.getTipo());
		}

		if (codUnidadNull == true)
		{
			newObj.setNullCodUnidad();
		}
		else
		{
			newObj.setCodUnidad(this.getCodUnidad());
		}

		if (desUnidadNull == true)
		{
			newObj.setNullDesUnidad();
		}
		else
		{
			newObj.setDesUnidad(this.getDesUnidad());
		}

		if (ordenNull == true)
		{
			newObj.setNullOrden();
		}
		else
		{
			newObj.setOrden(this.getOrden());
		}

		if (factorAplicaNull == true)
		{
			newObj.setNullFactorAplica();
		}
		else
		{
			newObj.setFactorAplica(this.getFactorAplica());
		}

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update, and after loadResultSet. A later
	 * update then sends only the columns set since then.
	 */
	protected void resetModifiedFlags()
	{
		nSegregacionConfigModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		this.optimistLockModified = false;
		this.codCentralModified = false;
		this.actualModified = false;
		this.periodicidadModified = false;
		this.codValorModified = false;
		this.desValorModified = false;
		this.tipoModified = false;
		this.codUnidadModified = false;
		this.desUnidadModified = false;
		this.ordenModified = false;
		this.factorAplicaModified = false;

	}

	/**
	 * Called after a successful delete. Marking every column means a following insert writes the
	 * full row back.
	 */
	protected void setModifiedFlags()
	{
		this.nSegregacionConfigModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.codCentralModified = true;
		this.actualModified = true;
		this.periodicidadModified = true;
		this.codValorModified = true;
		this.desValorModified = true;
		this.tipoModified = true;
		this.codUnidadModified = true;
		this.desUnidadModified = true;
		this.ordenModified = true;
		this.factorAplicaModified = true;
	}

	/**
	 * Builds an INSERT that names only the modified columns, plus FEC_HOR_ACT and OPTIMIST_LOCK.
	 * For example, a new object with only setNSegregacionConfig and setNUsuario called yields
	 * columns ' "N_SEGREGACION_CONFIG","N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"' and values '
	 * ?,?,?,?'. Columns that are not modified are left out of the statement, so the database
	 * supplies their values.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// These capacities are only initial sizes. The buffers grow as columns are appended.
		StringBuffer strColumns = new StringBuffer(46 * 4);
		StringBuffer strValues = new StringBuffer(21 * 2);
		// Holds the separator placed before the next column: a space before the first and a comma
		// after it. This avoids a leading comma in the list.
		char cFirstTime = ' ';

		// If the caller has not set FEC_HOR_ACT, it is stamped with the current time. setFecHorAct
		// marks the column modified, so it always appears in the INSERT.
		if (!fecHorActModified)
		{
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		if (nSegregacionConfigModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_SEGREGACION_CONFIG");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append(/* N_USUARIO */"N_USUARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append(/* FEC_HOR_ACT */"FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.codCentralModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_CENTRAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.actualModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ACTUAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.periodicidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PERIODICIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.codValorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_VALOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.desValorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_VALOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.tipoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.codUnidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.desUnidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_UNIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.ordenModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ORDEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.factorAplicaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FACTOR_APLICA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended last for every insert, regardless of its Modified flag, and
		// its placeholder is bound to 1 below.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append(/* OPTIMIST_LOCK */"OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// Assembles INSERT INTO ... (columns) VALUES (placeholders). The two lists have the same
		// number of entries because each branch above appended to both.
		StringBuffer strSentence = new StringBuffer(17 * 3 + strColumns.length() + strValues.length());

		strSentence.append("INSERT INTO CENCMB_SEGREGACIONES_CONFIG(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Parameter positions start at 1 in JDBC. iIndex advances only inside the branches for
		// modified columns, so the binding order below must mirror the column order above exactly.
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if (nSegregacionConfigModified)
			{
				if (nSegregacionConfigNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nSegregacionConfig);
				}

				iIndex++;
			}

			if (nUsuarioModified)
			{
				if (nUsuarioNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nUsuario);
				}

				iIndex++;
			}

			if (fecHorActModified)
			{
				if (fecHorActNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// The Date's milliseconds are bound as a Timestamp, which keeps the time of
					// day; the null branch uses the DATE type.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}

			if (this.codCentralModified)
			{
				if (this.codCentralNull == true)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.codCentral);
				}
				iIndex++;
			}

			// ACTUAL is sent as NUMERIC: a null when actualNull is set, otherwise 1 for true and 0
			// for false.
			if (this.actualModified)
			{
				if (this.actualNull == true)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else if (this.actual == true)
				{
					ps.setInt(iIndex, 1);
				}
				else
				{
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			if (this.periodicidadModified)
			{
				if (this.periodicidadNull == true)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.periodicidad);
				}
				iIndex++;
			}

			if (this.codValorModified)
			{
				if (this.codValorNull == true)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.codValor);
				}
				iIndex++;
			}

			if (this.desValorModified)
			{
				if (this.desValorNull == true)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.desValor);
				}
				iIndex++;
			}

			if (this.tipoModified)
			{
				if (this.tipoNull == true)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.tipo);
				}
				iIndex++;
			}

			if (this.codUnidadModified)
			{
				if (this.codUnidadNull == true)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.codUnidad);
				}
				iIndex++;
			}

			if (this.desUnidadModified)
			{
				if (this.desUnidadNull == true)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.desUnidad);
				}
				iIndex++;
			}

			if (this.ordenModified)
			{
				if (this.ordenNull == true)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.orden);
				}
				iIndex++;
			}

			if (this.factorAplicaModified)
			{
				if (this.factorAplicaNull == true)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, this.factorAplica);
				}
				iIndex++;
			}

			// The last placeholder is OPTIMIST_LOCK. The in-memory version is set to the same
			// value 1, so a later update or delete on this object matches the new row.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}

		// Reached only when executeUpdate returns without an exception. If it throws, the Modified
		// flags stay set.
		resetModifiedFlags();

		// Always true; failures are reported only through SQLException.
		return true;
	}

	/**
	 * Writes all 14 columns from the Null flags, ignoring the Modified flags. Unlike insert, it
	 * does not stamp FEC_HOR_ACT, so an object whose date was never set writes NULL there.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (nSegregacionConfigNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nSegregacionConfig);
			}

			iIndex++;

			if (nUsuarioNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nUsuario);
			}

			iIndex++;

			if (fecHorActNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}

			iIndex++;

			if (this.codCentralNull == true)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.codCentral);
			}
			iIndex++;

			if (this.actualNull == true)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				// The same 1 or 0 encoding of ACTUAL that insert and update use.
				ps.setInt(iIndex, this.actual ? 1 : 0);
			}
			iIndex++;

			if (this.periodicidadNull == true)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.periodicidad);
			}
			iIndex++;

			if (this.codValorNull == true)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.codValor);
			}
			iIndex++;

			if (this.desValorNull == true)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.desValor);
			}
			iIndex++;

			if (this.tipoNull == true)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.tipo);
			}
			iIndex++;

			if (this.codUnidadNull == true)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.codUnidad);
			}
			iIndex++;

			if (this.desUnidadNull == true)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.desUnidad);
			}
			iIndex++;

			if (this.ordenNull == true)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.orden);
			}
			iIndex++;

			if (this.factorAplicaNull == true)
			{
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, this.factorAplica);
			}
			iIndex++;

			// Parameter 14 is OPTIMIST_LOCK, matching the last column of SQL_INSERT_ALL, and the
			// object's version is set to 1 to match.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1);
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
	 * Builds an UPDATE whose SET names the modified columns plus OPTIMIST_LOCK, and whose WHERE
	 * matches the key and the current version. If no row matches, it throws
	 * GcgcCorruptedRegisterException. Because the step below always marks FEC_HOR_ACT as modified,
	 * hasColumnToUpdate ends up true, so every call sends an UPDATE, even when no other field was
	 * changed.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(53 * 4);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the version to write. It is computed only after all SET values are bound, and
		// stored in the object only after the UPDATE succeeds.
		long lNextOptimistLock = 1;
		// When the caller has not set the date, the row's FEC_HOR_ACT is refreshed to the current
		// time on every update.
		if (!fecHorActModified)
		{
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		if (this.nSegregacionConfigModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_SEGREGACION_CONFIG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* N_USUARIO */"N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* FEC_HOR_ACT */"FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codCentralModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.actualModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ACTUAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.periodicidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PERIODICIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codValorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.desValorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.tipoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TIPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codUnidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.desUnidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.ordenModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ORDEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.factorAplicaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FACTOR_APLICA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// siempre se actualiza el OPTIMIST_LOCK
		strSet.append(cFirstTime);
		// cFirstTime is a comma here whenever any column came before, so OPTIMIST_LOCK is always
		// the last SET item.
		strSet.append(/* OPTIMIST_LOCK */"OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(22 * 4 + strSet.length());

			strSentence.append("UPDATE CENCMB_SEGREGACIONES_CONFIG SET ");
			strSentence.append(strSet);
			// The two WHERE placeholders come after all SET placeholders, so they are bound last:
			// first the key, then the version read earlier.
			strSentence.append(" WHERE N_SEGREGACION_CONFIG=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;

			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (this.nSegregacionConfigModified)
				{
					if (this.nSegregacionConfigNull == true)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.nSegregacionConfig);
					}
					iIndex++;
				}

				if (this.nUsuarioModified)
				{
					if (this.nUsuarioNull == true)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.nUsuario);
					}
					iIndex++;
				}

				if (this.fecHorActModified)
				{
					if (this.fecHorActNull == true)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}

				if (this.codCentralModified)
				{
					if (this.codCentralNull == true)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.codCentral);
					}
					iIndex++;
				}
				if (this.actualModified)
				{
					if (this.actualNull == true)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else if (this.actual == true)
					{
						psUpdate.setInt(iIndex, 1);
					}
					else
					{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (this.periodicidadModified)
				{
					if (this.periodicidadNull == true)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.periodicidad);
					}
					iIndex++;
				}
				if (this.codValorModified)
				{
					if (this.codValorNull == true)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.codValor);
					}
					iIndex++;
				}
				if (this.desValorModified)
				{
					if (this.desValorNull == true)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.desValor);
					}
					iIndex++;
				}
				if (this.tipoModified)
				{
					if (this.tipoNull == true)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.tipo);
					}
					iIndex++;
				}
				if (this.codUnidadModified)
				{
					if (this.codUnidadNull == true)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.codUnidad);
					}
					iIndex++;
				}
				if (this.desUnidadModified)
				{
					if (this.desUnidadNull == true)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.desUnidad);
					}
					iIndex++;
				}
				if (this.ordenModified)
				{
					if (this.ordenNull == true)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.orden);
					}
					iIndex++;
				}
				if (this.factorAplicaModified)
				{
					if (this.factorAplicaNull == true)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, this.factorAplica);
					}
					iIndex++;
				}
				// optimisticLock
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// clave primaria
				psUpdate.setLong(iIndex, this.nSegregacionConfig);
				iIndex++;

				// Matching on the version loaded earlier makes the update fail if another writer
				// has changed the row since this object read it.
				psUpdate.setLong(iIndex, optimistLock);

				// Zero affected rows means either that the key is absent or that the stored
				// version differs. The exception is thrown before setOptimistLock and
				// resetModifiedFlags run, so the object keeps its old version and pending changes.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SEGREGACIONES_CONFIG");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}

			// The new version is stored only after a successful update, so this object can perform
			// its next update or delete against the row it just wrote.
			setOptimistLock(lNextOptimistLock);

			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Deletes the row by key and version. Zero affected rows throws, for the same reasons as in
	 * update. After success, every column is marked modified, so calling insert on this object
	 * would recreate the row with all its values.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.nSegregacionConfig);
			iIndex++;
			// The version last loaded or written by this object; a row changed by another writer
			// since then is not deleted.
			ps.setLong(iIndex, this.optimistLock);

			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SEGREGACIONES_CONFIG");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}

		setModifiedFlags();

		return true;
	}

	/**
	 * Returns null when no row has this key. Otherwise it returns an object loaded by
	 * loadResultSet with all Modified flags cleared.
	 */
	public static CencmbSegregacionesConfig read(Connection _connection, long _nSegregacionConfig) throws SQLException
	{
		CencmbSegregacionesConfig refCencmbSegregacionesConfig = new CencmbSegregacionesConfig();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nSegregacionConfig);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		// Only the first row returned is loaded.
		if (rs.next())
		{
			refCencmbSegregacionesConfig.loadResultSet(rs);
		}
		else
		{
			refCencmbSegregacionesConfig = null;
		}

		ps.close();

		return refCencmbSegregacionesConfig;
	}

	/**
	 * Copies the current row of the ResultSet into the fields and clears the Modified flags. It
	 * does not move the cursor; read, search and SQLIterator each call next before calling it.
	 * wasNull reports on the most recent get call, so each Null flag must be taken straight after
	 * the read of its own column.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		nSegregacionConfig = _rs.getLong("N_SEGREGACION_CONFIG");
		nSegregacionConfigNull = _rs.wasNull();
		nUsuario = _rs.getLong(/* N_USUARIO */"N_USUARIO");
		nUsuarioNull = _rs.wasNull();

		// When the date is present it is read a second time and copied by its milliseconds, so the
		// field does not hold the driver's object. The wasNull that follows refers to this last
		// getDate call.
		if (_rs.getDate(/* FEC_HOR_ACT */"FEC_HOR_ACT") != null)
		{
			fecHorAct = new java.sql.Date(_rs.getDate(/* FEC_HOR_ACT */"FEC_HOR_ACT").getTime());
		}
		else
		{
			fecHorAct = null;
		}

		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		this.codCentral = _rs.getLong("COD_CENTRAL");
		this.codCentralNull = _rs.wasNull();
		// JDBC getBoolean reads a numeric 1 as true and 0 as false, matching how insert and update
		// write ACTUAL.
		this.actual = _rs.getBoolean("ACTUAL");
		this.actualNull = _rs.wasNull();
		this.periodicidad = _rs.getString("PERIODICIDAD");
		this.periodicidadNull = _rs.wasNull();
		this.codValor = _rs.getLong("COD_VALOR");
		this.codValorNull = _rs.wasNull();
		this.desValor = _rs.getString("DES_VALOR");
		this.desValorNull = _rs.wasNull();
		this.tipo = _rs.getString("TIPO");
		this.tipoNull = _rs.wasNull();
		this.codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull = _rs.wasNull();
		this.desUnidad = _rs.getString("DES_UNIDAD");
		this.desUnidadNull = _rs.wasNull();
		this.orden = _rs.getLong("ORDEN");
		this.ordenNull = _rs.wasNull();
		this.factorAplica = _rs.getDouble("FACTOR_APLICA");
		this.factorAplicaNull = _rs.wasNull();

		// A freshly loaded object counts as unchanged, so an update right after loading sends only
		// FEC_HOR_ACT and OPTIMIST_LOCK.
		resetModifiedFlags();
	}

	/**
	 * Runs SELECT * with the caller's WHERE and ORDER BY text inserted as given, and returns a
	 * Vector of loaded objects, empty when nothing matches. For example, _where "COD_CENTRAL=3"
	 * and _sort "ORDEN" give "SELECT * FROM CENCMB_SEGREGACIONES_CONFIG WHERE COD_CENTRAL=3  ORDER
	 * BY ORDEN ". A null or blank argument omits its clause.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_SEGREGACIONES_CONFIG ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		java.util.Vector myCencmbSegregacionesConfiges = new Vector();

		CencmbSegregacionesConfig myCencmbSegregacionesConfig;

		// A new object is created for each row because loadResultSet overwrites every field of the
		// object it fills.
		while (ls_rs.next())
		{
			myCencmbSegregacionesConfig = new CencmbSegregacionesConfig();
			myCencmbSegregacionesConfig.loadResultSet(ls_rs);

			myCencmbSegregacionesConfiges.addElement(myCencmbSegregacionesConfig);
		}

		// The ResultSet and Statement are closed only after all rows have been copied, so the
		// returned Vector does not depend on them.
		ls_rs.close();
		myStatement.close();

		return myCencmbSegregacionesConfiges;
	}

	/**
	 * Reads rows one at a time with a one-row look-ahead. The constructor moves to the first row,
	 * ne records whether a current row exists, and next loads that row and then advances. The
	 * caller must call close, which closes the Statement that searchIterator leaves open.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			// Moves to the first row at once, so hasNext is correct before the first call to next,
			// and is false for an empty result.
			ne = rs.next();
		}

		@Override
		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		@Override
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CencmbSegregacionesConfig myCencmbSegregacionesConfig = new CencmbSegregacionesConfig();
				myCencmbSegregacionesConfig.loadResultSet(rs);
				// The cursor is advanced after the row has been copied into a new object.
				// Advancing first would skip a row.
				ne = rs.next();
				return myCencmbSegregacionesConfig;
			}
			else
			{
				// Calling next past the last row throws NoSuchElementException, as
				// java.util.Iterator does.
				throw new NoSuchElementException();
			}
		}

		@Override
		public void close() throws SQLException
		{
			// The Statement is closed through the ResultSet because this class holds no other
			// reference to it. Under JDBC, closing the Statement also closes its ResultSet, and
			// closing a ResultSet that is already closed has no effect.
			rs.getStatement().close();

			rs.close();
		}
	}

	/**
	 * Builds the same query text as search, but returns a SQLIterator that loads rows as they are
	 * asked for instead of collecting them in a Vector. The Statement stays open until the
	 * iterator's close is called.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_SEGREGACIONES_CONFIG ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCencmbSegregacionesConfiges = new SQLIterator(ls_rs);

		return itCencmbSegregacionesConfiges;
	}

	/**
	 * Counts the rows matching the caller's WHERE text, or all rows when it is null or blank.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SEGREGACIONES_CONFIG ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// COUNT(*) always returns exactly one row, so the result of next is not checked.
		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Builds SELECT SUM(column) with the column name and WHERE text inserted as given. When no row
	 * matches, SQL SUM yields NULL and getDouble reads it as 0, so an empty match and a true zero
	 * sum give the same result.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SEGREGACIONES_CONFIG ";

		if (_where != null && _where.trim().length() > 0)
		{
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
	 * Builds SELECT function(column) AS CALCULATION, for example MAX(ORDEN), with the optional
	 * WHERE text. It returns null when there is no row or the result is SQL NULL. A BigDecimal is
	 * converted to Double, a Timestamp to java.sql.Date (the imported Date), and any other type is
	 * returned as the driver gives it.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SEGREGACIONES_CONFIG ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");

			if (obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				// Only the milliseconds are carried over, so the returned Date holds the same
				// instant as the Timestamp, without its nanoseconds.
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Passes MAX to functionByCriteria; the result type depends on the column, as described there.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Passes MIN to functionByCriteria; the result type depends on the column, as described there.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_SEGRE_CONFIG from the default generator, on the
	 * given connection, and stores it as the key. This marks the key as modified, so a following
	 * insert includes it.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setNSegregacionConfig(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_SEGRE_CONFIG", getClass().getName(), _connection));
	}

	/**
	 * Same as newId(Connection), but borrows a connection from the Pool. The finally block returns
	 * the connection to the pool even when obtaining the sequence value fails.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try
		{
			conn = refPool.getConnection();
			newId(conn);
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
