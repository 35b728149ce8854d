/*
 * Maps one row of the CENCMB_MUESTRAS_CONSUMOS_PREV table to an object that keeps one value per
 * column plus two flags per column: whether the column holds SQL NULL, and whether it was set
 * since the last load or write. Setters raise those flags. insert and update build their SQL from
 * the modified flags, so only touched columns are written, and each successful write or load
 * clears the flags again. OPTIMIST_LOCK works as a row version: inserts start it at 1, while
 * updates and deletes match on the old value and update stores the next one. Static finders,
 * counters and aggregates take WHERE and ORDER BY text as given, and searchIterator hands rows out
 * lazily through the nested iterator, which the caller must close.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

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

public class CencmbMuestrasConsumosPrev
{

	/**
	 * Fixed statements for the whole-row insert, the version-checked delete and the read by key.
	 * SQL_INSERT_ALL lists all fourteen columns in the same order in which insertAll binds its
	 * placeholders, so the two must change together.
	 */
	private static final String
		SQL_INSERT_ALL = "INSERT INTO CENCMB_MUESTRAS_CONSUMOS_PREV(N_MUESTRAS_CONSUMOS_PREV,N_USUARIO,FEC_HOR_ACT,N_CONSUMOS_PREV,COD_LUGAR_MUESTREO,TIPO_MUESTRA,COD_MUESTRA,COD_ANALISIS,FEC_ANALISIS,TIPO_ANALISIS,COD_EJEC_ANALISIS,COD_ESTADO,SELECCIONADA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
		SQL_DELETE = "DELETE FROM CENCMB_MUESTRAS_CONSUMOS_PREV WHERE N_MUESTRAS_CONSUMOS_PREV=? AND OPTIMIST_LOCK=?",
		SQL_READ = "SELECT * FROM CENCMB_MUESTRAS_CONSUMOS_PREV WHERE N_MUESTRAS_CONSUMOS_PREV=?";

	/**
	 * Número del dato de muestras de consumos previstos.
	 * Información adicional sobre la Muestras de Consumos Previstos
	 * Clave primaria
	 */
	private long nMuestrasConsumosPrev;
	/**
	 * Each column has a pair of flags. The Null flag starts true and the Modified flag starts
	 * false, so a fresh object counts as all-NULL and adds no columns to insert or update until a
	 * setter runs.
	 */
	private boolean nMuestrasConsumosPrevNull = true;
	private boolean nMuestrasConsumosPrevModified = false;

	/**
	 * Número de usuario que ha modificado el dato.
	 */
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	/**
	 * Fecha y hora de la última actualización del dato.
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Optimist Lock
	 */
	private long optimistLock;
	/**
	 * Version counter checked by update and delete. insert and insertAll write 1 whatever this
	 * field holds, and update replaces it with the next value only after a successful write.
	 */
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * Número de consumo previsto
	 * Información adicional sobre Muestras de Consumos Previstos
	 */
	private long nConsumosPrev;
	private boolean nConsumosPrevNull = true;
	private boolean nConsumosPrevModified = false;

	/**
	 * Código de lugar de muestreo
	 * Información adicional sobre Muestras de Consumos Previstos
	 */
	private String codLugarMuestreo;
	private boolean codLugarMuestreoNull = true;
	private boolean codLugarMuestreoModified = false;

	/**
	 * Tipo de muestra
	 * Información adicional sobre Muestras de Consumos Previstos
	 */
	private String tipoMuestra;
	private boolean tipoMuestraNull = true;
	private boolean tipoMuestraModified = false;

	/**
	 * Código de muestra
	 * Información adicional sobre Muestras de Consumos Previstos
	 */
	private String codMuestra;
	private boolean codMuestraNull = true;
	private boolean codMuestraModified = false;

	/**
	 * Código de análisis - Información adicional sobre Muestras de Consumos Previstos
	 */
	private String codAnalisis;
	private boolean codAnalisisNull = true;
	private boolean codAnalisisModified = false;

	/**
	 * Fecha de análisis
	 * Información adicional sobre Muestras de Consumos Previstos
	 */
	private Date fecAnalisis;
	/**
	 * The analysis date. setFecAnalisis passes the value through
	 * SQLLanguageHelper.simpleDateWithoutTime before storing it, while setFecAnalisisExtended
	 * stores it as given.
	 */
	private boolean fecAnalisisNull = true;
	private boolean fecAnalisisModified = false;

	/**
	 * Tipo de análisis
	 * Información adicional sobre Muestras de Consumos Previstos
	 */
	private String tipoAnalisis;
	private boolean tipoAnalisisNull = true;
	private boolean tipoAnalisisModified = false;

	/**
	 * Código de ejecución de análisis
	 * Información adicional sobre Muestras de Consumos Previstos
	 */
	private String codEjecAnalisis;
	private boolean codEjecAnalisisNull = true;
	private boolean codEjecAnalisisModified = false;

	/**
	 * Código de estado
	 * Información adicional sobre Muestras de Consumos Previstos
	 */
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;

	/**
	 * Selección
	 * Información adicional sobre Muestras de Consumos Previstos
	 */
	private String seleccionada;
	private boolean seleccionadaNull = true;
	private boolean seleccionadaModified = false;

	/**
	 * Get NMuestrasConsumosPrev
	 *
	 * @return long
	 */
	public long getNMuestrasConsumosPrev()
	{
		// A NULL column reads back as 0 here, so callers must use isNullNMuestrasConsumosPrev to
		// tell NULL from a stored zero.
		return nMuestrasConsumosPrev;
	}

	/**
	 * Set NMuestrasConsumosPrev
	 *
	 * @param _nMuestrasConsumosPrev long
	 */
	public void setNMuestrasConsumosPrev( long _nMuestrasConsumosPrev )
	{
		nMuestrasConsumosPrev = _nMuestrasConsumosPrev;
		// Marking the field modified makes insert and update include N_MUESTRAS_CONSUMOS_PREV in
		// their column lists.
		nMuestrasConsumosPrevModified = true;
		nMuestrasConsumosPrevNull = false;
	}

	/**
	 * Set NULL NMuestrasConsumosPrev
	 */
	public void setNullNMuestrasConsumosPrev()
	{
		// The value is zeroed, but the column still counts as modified, so the next insert or
		// update binds an explicit SQL NULL instead of leaving the column out.
		nMuestrasConsumosPrev = 0L;
		nMuestrasConsumosPrevModified = true;
		nMuestrasConsumosPrevNull = true;
	}

	/**
	 * Sum NMuestrasConsumosPrev
	 *
	 * @param _connection Connection
	 * @param _where String
	 * @return double
	 * @throws SQLException
	 */
	public static double sumNMuestrasConsumosPrev( Connection _connection, String _where ) throws SQLException
	{
		// Delegates to sumByCriteria with the column name fixed; the WHERE text is passed on
		// unchanged.
		return sumByCriteria( _connection, _where, "N_MUESTRAS_CONSUMOS_PREV" );
	}

	/**
	 * Is NULL NMuestrasConsumosPrev
	 *
	 * @return boolean
	 */
	public boolean isNullNMuestrasConsumosPrev()
	{
		return nMuestrasConsumosPrevNull;
	}

	/**
	 * Get NUsuario
	 *
	 * @return long
	 */
	public long getNUsuario()
	{
		return nUsuario;
	}

	/**
	 * Set NUsuario
	 *
	 * @param _nUsuario long
	 */
	public void setNUsuario( long _nUsuario )
	{
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * Set NULL NUsuario
	 */
	public void setNullNUsuario()
	{
		nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * Sum NUsuario
	 *
	 * @param _connection Connection
	 * @param _where String
	 * @return double
	 * @throws SQLException
	 */
	public static double sumNUsuario( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria( _connection, _where, "N_USUARIO" );
	}

	/**
	 * Is NULL NUsuario
	 *
	 * @return boolean
	 */
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	/**
	 * Get FecHorAct
	 *
	 * @return Date
	 */
	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * Set FecHorAct
	 *
	 * @param _fecHorAct Date
	 */
	public void setFecHorAct( Date _fecHorAct )
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		// Passing null has the same effect as setNullFecHorAct, because the Null flag follows the
		// reference.
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Set FecHorAct with milliseconds
	 *
	 * @param _fecHorAct Date
	 */
	public void setFecHorActExtended( Date _fecHorAct )
	{
		// Stores the value exactly as setFecHorAct does. Both keep the milliseconds, which insert
		// and update later bind as a Timestamp.
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Set NULL FecHorAct
	 */
	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Is NULL FecHorAct
	 *
	 * @return boolean
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 * Get OptimistLock
	 *
	 * @return long
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Set OptimistLock
	 *
	 * @param _optimistLock long
	 */
	public void setOptimistLock( long _optimistLock )
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Set NULL OptimistLock
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sum OptimistLock
	 *
	 * @param _connection Connection
	 * @param _where String
	 * @return double
	 * @throws SQLException
	 */
	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
	}

	/**
	 * Is NULL OptimistLock
	 *
	 * @return boolean
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Get NConsumosPrev
	 *
	 * @return long
	 */
	public long getNConsumosPrev()
	{
		return nConsumosPrev;
	}

	/**
	 * Set NConsumosPrev
	 *
	 * @param _nConsumosPrev long
	 */
	public void setNConsumosPrev( long _nConsumosPrev )
	{
		nConsumosPrev = _nConsumosPrev;
		nConsumosPrevModified = true;
		nConsumosPrevNull = false;
	}

	/**
	 * Set NULL NConsumosPrev
	 */
	public void setNullNConsumosPrev()
	{
		nConsumosPrev = 0L;
		nConsumosPrevModified = true;
		nConsumosPrevNull = true;
	}

	/**
	 * Sum NConsumosPrev
	 *
	 * @param _connection Connection
	 * @param _where String
	 * @return double
	 * @throws SQLException
	 */
	public static double sumNConsumosPrev( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria( _connection, _where, "N_CONSUMOS_PREV" );
	}

	/**
	 * Is NULL NConsumosPrev
	 *
	 * @return boolean
	 */
	public boolean isNullNConsumosPrev()
	{
		return nConsumosPrevNull;
	}

	/**
	 * Get CodLugarMuestreo
	 *
	 * @return String
	 */
	public String getCodLugarMuestreo()
	{
		// Both a null reference and the text "null" come back as an empty string, so this getter
		// never returns null, and isNullCodLugarMuestreo is the only way to see the real NULL
		// state. Example: after setCodLugarMuestreo("null") the getter returns "" while the Null
		// flag is false.
		if( codLugarMuestreo == null )
		{
			return "";
		}
		if( codLugarMuestreo.equals("null") )
		{
			return "";
		}
		return codLugarMuestreo;
	}

	/**
	 * Set CodLugarMuestreo
	 *
	 * @param _codLugarMuestreo String
	 */
	public void setCodLugarMuestreo( String _codLugarMuestreo )
	{
		codLugarMuestreo = _codLugarMuestreo;
		codLugarMuestreoModified = true;
		codLugarMuestreoNull = (codLugarMuestreo == null);
	}

	/**
	 * Set NULL CodLugarMuestreo
	 */
	public void setNullCodLugarMuestreo()
	{
		codLugarMuestreo = null;
		codLugarMuestreoModified = true;
		codLugarMuestreoNull = true;
	}

	/**
	 * Is NULL CodLugarMuestreo
	 *
	 * @return boolean
	 */
	public boolean isNullCodLugarMuestreo()
	{
		return codLugarMuestreoNull;
	}

	/**
	 * Get TipoMuestra
	 *
	 * @return String
	 */
	public String getTipoMuestra()
	{
		// Same normalisation as getCodLugarMuestreo: null and the text "null" both read as an
		// empty string.
		if( tipoMuestra == null )
		{
			return "";
		}
		if( tipoMuestra.equals("null") )
		{
			return "";
		}
		return tipoMuestra;
	}

	/**
	 * Set TipoMuestra
	 *
	 * @param _tipoMuestra String
	 */
	public void setTipoMuestra( String _tipoMuestra )
	{
		tipoMuestra = _tipoMuestra;
		tipoMuestraModified = true;
		tipoMuestraNull = (tipoMuestra == null);
	}

	/**
	 * Set NULL TipoMuestra
	 */
	public void setNullTipoMuestra()
	{
		tipoMuestra = null;
		tipoMuestraModified = true;
		tipoMuestraNull = true;
	}

	/**
	 * Is NULL TipoMuestra
	 *
	 * @return boolean
	 */
	public boolean isNullTipoMuestra()
	{
		return tipoMuestraNull;
	}

	/**
	 * Get CodMuestra
	 *
	 * @return String
	 */
	public String getCodMuestra()
	{
		if( codMuestra == null )
		{
			return "";
		}
		if( codMuestra.equals("null") )
		{
			return "";
		}
		return codMuestra;
	}

	/**
	 * Set CodMuestra
	 *
	 * @param _codMuestra String
	 */
	public void setCodMuestra( String _codMuestra )
	{
		codMuestra = _codMuestra;
		codMuestraModified = true;
		codMuestraNull = (codMuestra == null);
	}

	/**
	 * Set NULL CodMuestra
	 */
	public void setNullCodMuestra()
	{
		codMuestra = null;
		codMuestraModified = true;
		codMuestraNull = true;
	}

	/**
	 * Is NULL CodMuestra
	 *
	 * @return boolean
	 */
	public boolean isNullCodMuestra()
	{
		return codMuestraNull;
	}

	/**
	 * Get CodAnalisis
	 *
	 * @return String
	 */
	public String getCodAnalisis()
	{
		if( codAnalisis == null )
		{
			return "";
		}
		if( codAnalisis.equals("null") )
		{
			return "";
		}
		return codAnalisis;
	}

	/**
	 * Set CodAnalisis
	 *
	 * @param _codAnalisis String
	 */
	public void setCodAnalisis( String _codAnalisis )
	{
		codAnalisis = _codAnalisis;
		codAnalisisModified = true;
		codAnalisisNull = (codAnalisis == null);
	}

	/**
	 * Set NULL CodAnalisis
	 */
	public void setNullCodAnalisis()
	{
		codAnalisis = null;
		codAnalisisModified = true;
		codAnalisisNull = true;
	}

	/**
	 * Is NULL CodAnalisis
	 *
	 * @return boolean
	 */
	public boolean isNullCodAnalisis()
	{
		return codAnalisisNull;
	}

	/**
	 * Get FecAnalisis
	 *
	 * @return Date
	 */
	public Date getFecAnalisis()
	{
		return fecAnalisis;
	}

	/**
	 * Set FecAnalisis
	 *
	 * @param _fecAnalisis Date
	 */
	public void setFecAnalisis( Date _fecAnalisis )
	{
		// The Null flag is computed from what SQLLanguageHelper.simpleDateWithoutTime returns, not
		// from the argument passed in.
		fecAnalisis = SQLLanguageHelper.simpleDateWithoutTime(_fecAnalisis);
		fecAnalisisModified = true;
		fecAnalisisNull = (fecAnalisis == null);
	}

	/**
	 * Set FecAnalisis with milliseconds
	 *
	 * @param _fecAnalisis Date
	 */
	public void setFecAnalisisExtended( Date _fecAnalisis )
	{
		// Unlike setFecAnalisis, the value is stored untouched, so any time of day it carries is
		// later written by insert and update.
		fecAnalisis = _fecAnalisis;
		fecAnalisisModified = true;
		fecAnalisisNull = (fecAnalisis == null);
	}

	/**
	 * Set NULL FecAnalisis
	 */
	public void setNullFecAnalisis()
	{
		fecAnalisis = null;
		fecAnalisisModified = true;
		fecAnalisisNull = true;
	}

	/**
	 * Is NULL FecAnalisis
	 *
	 * @return boolean
	 */
	public boolean isNullFecAnalisis()
	{
		return fecAnalisisNull;
	}

	/**
	 * Get TipoAnalisis
	 *
	 * @return String
	 */
	public String getTipoAnalisis()
	{
		if( tipoAnalisis == null )
		{
			return "";
		}
		if( tipoAnalisis.equals("null") )
		{
			return "";
		}
		return tipoAnalisis;
	}

	/**
	 * Set TipoAnalisis
	 *
	 * @param _tipoAnalisis String
	 */
	public void setTipoAnalisis( String _tipoAnalisis )
	{
		tipoAnalisis = _tipoAnalisis;
		tipoAnalisisModified = true;
		tipoAnalisisNull = (tipoAnalisis == null);
	}

	/**
	 * Set NULL TipoAnalisis
	 */
	public void setNullTipoAnalisis()
	{
		tipoAnalisis = null;
		tipoAnalisisModified = true;
		tipoAnalisisNull = true;
	}

	/**
	 * Is NULL TipoAnalisis
	 *
	 * @return boolean
	 */
	public boolean isNullTipoAnalisis()
	{
		return tipoAnalisisNull;
	}

	/**
	 * Get CodEjecAnalisis
	 *
	 * @return String
	 */
	public String getCodEjecAnalisis()
	{
		if( codEjecAnalisis == null )
		{
			return "";
		}
		if( codEjecAnalisis.equals("null") )
		{
			return "";
		}
		return codEjecAnalisis;
	}

	/**
	 * Set CodEjecAnalisis
	 *
	 * @param _codEjecAnalisis String
	 */
	public void setCodEjecAnalisis( String _codEjecAnalisis )
	{
		codEjecAnalisis = _codEjecAnalisis;
		codEjecAnalisisModified = true;
		codEjecAnalisisNull = (codEjecAnalisis == null);
	}

	/**
	 * Set NULL CodEjecAnalisis
	 */
	public void setNullCodEjecAnalisis()
	{
		codEjecAnalisis = null;
		codEjecAnalisisModified = true;
		codEjecAnalisisNull = true;
	}

	/**
	 * Is NULL CodEjecAnalisis
	 *
	 * @return boolean
	 */
	public boolean isNullCodEjecAnalisis()
	{
		return codEjecAnalisisNull;
	}

	/**
	 * Get CodEstado
	 *
	 * @return String
	 */
	public String getCodEstado()
	{
		if( codEstado == null )
		{
			return "";
		}
		if( codEstado.equals("null") )
		{
			return "";
		}
		return codEstado;
	}

	/**
	 * Set CodEstado
	 *
	 * @param _codEstado String
	 */
	public void setCodEstado( String _codEstado )
	{
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = (codEstado == null);
	}

	/**
	 * Set NULL CodEstado
	 */
	public void setNullCodEstado()
	{
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}

	/**
	 * Is NULL CodEstado
	 *
	 * @return boolean
	 */
	public boolean isNullCodEstado()
	{
		return codEstadoNull;
	}

	/**
	 * Get Seleccionada
	 *
	 * @return String
	 */
	public String getSeleccionada()
	{
		if( seleccionada == null )
		{
			return "";
		}
		if( seleccionada.equals("null") )
		{
			return "";
		}
		return seleccionada;
	}

	/**
	 * Set Seleccionada
	 *
	 * @param _seleccionada String
	 */
	public void setSeleccionada( String _seleccionada )
	{
		seleccionada = _seleccionada;
		seleccionadaModified = true;
		seleccionadaNull = (seleccionada == null);
	}

	/**
	 * Set NULL Seleccionada
	 */
	public void setNullSeleccionada()
	{
		seleccionada = null;
		seleccionadaModified = true;
		seleccionadaNull = true;
	}

	/**
	 * Is NULL Seleccionada
	 *
	 * @return boolean
	 */
	public boolean isNullSeleccionada()
	{
		return seleccionadaNull;
	}

	/**
	 * Copia de datos del Objeto
	 *
	 * @return CencmbMuestrasConsumosPrev
	 */
	public CencmbMuestrasConsumosPrev copy()
	{
		// Fields are copied through the public setters and setNull methods, so every field of the
		// new object ends up flagged modified, and an insert of the copy writes every column, NULL
		// ones included.
		CencmbMuestrasConsumosPrev newObj = new CencmbMuestrasConsumosPrev();
		if( nMuestrasConsumosPrevNull )
			newObj.setNullNMuestrasConsumosPrev();
		else
			newObj.setNMuestrasConsumosPrev( getNMuestrasConsumosPrev() );
		if( nUsuarioNull )
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario( getNUsuario() );
		if( fecHorActNull )
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct( getFecHorAct() );
		if( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( getOptimistLock() );
		if( nConsumosPrevNull )
			newObj.setNullNConsumosPrev();
		else
			newObj.setNConsumosPrev( getNConsumosPrev() );
		// String fields are read through their getters, which turn the text "null" into an empty
		// string. Such a value therefore reaches the copy as "" with its Null flag false.
		if( codLugarMuestreoNull )
			newObj.setNullCodLugarMuestreo();
		else
			newObj.setCodLugarMuestreo( getCodLugarMuestreo() );
		if( tipoMuestraNull )
			newObj.setNullTipoMuestra();
		else
			newObj.setTipoMuestra( getTipoMuestra() );
		if( codMuestraNull )
			newObj.setNullCodMuestra();
		else
			newObj.setCodMuestra( getCodMuestra() );
		if( codAnalisisNull )
			newObj.setNullCodAnalisis();
		else
			newObj.setCodAnalisis( getCodAnalisis() );
		// The date goes through setFecAnalisis, so it passes through
		// SQLLanguageHelper.simpleDateWithoutTime again rather than being copied as stored.
		if( fecAnalisisNull )
			newObj.setNullFecAnalisis();
		else
			newObj.setFecAnalisis( getFecAnalisis() );
		if( tipoAnalisisNull )
			newObj.setNullTipoAnalisis();
		else
			newObj.setTipoAnalisis( getTipoAnalisis() );
		if( codEjecAnalisisNull )
			newObj.setNullCodEjecAnalisis();
		else
			newObj.setCodEjecAnalisis( getCodEjecAnalisis() );
		if( codEstadoNull )
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado( getCodEstado() );
		if( seleccionadaNull )
			newObj.setNullSeleccionada();
		else
			newObj.setSeleccionada( getSeleccionada() );
		return newObj;
	}

	/**
	 * Reset modified flags
	 */
	protected void resetModifiedFlags()
	{
		// Called after each successful insert, insertAll, update and load, so the next write
		// starts from an empty change set.
		nMuestrasConsumosPrevModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nConsumosPrevModified = false;
		codLugarMuestreoModified = false;
		tipoMuestraModified = false;
		codMuestraModified = false;
		codAnalisisModified = false;
		fecAnalisisModified = false;
		tipoAnalisisModified = false;
		codEjecAnalisisModified = false;
		codEstadoModified = false;
		seleccionadaModified = false;
	}

	/**
	 * Set all modified flags to true
	 */
	protected void setModifiedFlags()
	{
		// Used after delete. Every field stays flagged, so a following insert on the same object
		// would write all columns again.
		nMuestrasConsumosPrevModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nConsumosPrevModified = true;
		codLugarMuestreoModified = true;
		tipoMuestraModified = true;
		codMuestraModified = true;
		codAnalisisModified = true;
		fecAnalisisModified = true;
		tipoAnalisisModified = true;
		codEjecAnalisisModified = true;
		codEstadoModified = true;
		seleccionadaModified = true;
	}

	/**
	 * INSERT del objeto
	 *
	 * @param _connection Connection
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean insert( Connection _connection ) throws SQLException
	{
		// The column list and the placeholder list are built side by side. The integers passed to
		// the buffers are only starting capacities, and the buffers grow past them as needed.
		StringBuffer strColumns = new StringBuffer( 231 ),
					 strValues = new StringBuffer( 42 ),
					 sentence;
		PreparedStatement ps = null;
		String strSentence;
		int iIndex = 1;
		// cFirstTime is a space before the first column and a comma after it, so the lists never
		// need a trailing separator removed. Example: with only the key set, the columns become '
		// "N_MUESTRAS_CONSUMOS_PREV","FEC_HOR_ACT","OPTIMIST_LOCK"' and the values ' ?,?,?'.
		char cFirstTime = ' ';

		//si no se ha marcado el campo porque el usuario deje el valor por defecto,lo marco a true para que lo actualice
		if( !fecHorActModified)
			setFecHorAct( new java.sql.Date((new java.util.Date()).getTime()) );

		// By this point FEC_HOR_ACT is always flagged, because an unset value has just been
		// stamped with the current time. Each block below adds a quoted column name and a
		// placeholder only for a flagged field.
		if( nMuestrasConsumosPrevModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' );
			strColumns.append( "N_MUESTRAS_CONSUMOS_PREV" );
			strColumns.append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( nUsuarioModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' );
			strColumns.append( "N_USUARIO" );
			strColumns.append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( fecHorActModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' );
			strColumns.append( "FEC_HOR_ACT" );
			strColumns.append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( nConsumosPrevModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' );
			strColumns.append( "N_CONSUMOS_PREV" );
			strColumns.append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( codLugarMuestreoModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' );
			strColumns.append( "COD_LUGAR_MUESTREO" );
			strColumns.append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( tipoMuestraModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' );
			strColumns.append( "TIPO_MUESTRA" );
			strColumns.append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( codMuestraModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' );
			strColumns.append( "COD_MUESTRA" );
			strColumns.append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( codAnalisisModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' );
			strColumns.append( "COD_ANALISIS" );
			strColumns.append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( fecAnalisisModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' );
			strColumns.append( "FEC_ANALISIS" );
			strColumns.append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( tipoAnalisisModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' );
			strColumns.append( "TIPO_ANALISIS" );
			strColumns.append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( codEjecAnalisisModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' );
			strColumns.append( "COD_EJEC_ANALISIS" );
			strColumns.append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( codEstadoModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' );
			strColumns.append( "COD_ESTADO" );
			strColumns.append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( seleccionadaModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' );
			strColumns.append( "SELECCIONADA" );
			strColumns.append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever its modified flag says, so every insert writes a
		// version.
		strColumns.append( cFirstTime );
		strColumns.append( '\"' );
		strColumns.append( "OPTIMIST_LOCK" );
		strColumns.append( '\"' );
		strValues.append( cFirstTime );
		strValues.append( '?' );
		cFirstTime = ',';
		// The statement text contains only flagged columns; columns left out take whatever value
		// the database supplies for them.
		sentence = new StringBuffer( 53+strColumns.length()+strValues.length() );
		sentence.append( "INSERT INTO CENCMB_MUESTRAS_CONSUMOS_PREV(" );
		sentence.append( strColumns );
		sentence.append( ") VALUES (" );
		sentence.append( strValues );
		sentence.append( ")" );
		strSentence = sentence.toString();
		try
		{
			ps = _connection.prepareStatement( strSentence );
			// Placeholders are bound in exactly the order the column blocks above appended them,
			// and iIndex advances only for flagged fields. Changing one sequence without the other
			// would shift every later value into the wrong column.
			if( nMuestrasConsumosPrevModified )
			{
				// A field set through its setNull method is bound as an explicit NUMERIC NULL,
				// which is how such a column is stored as NULL rather than omitted.
				if( nMuestrasConsumosPrevNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, nMuestrasConsumosPrev );
				iIndex++;
			}
			if( nUsuarioModified )
			{
				if( nUsuarioNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, nUsuario );
				iIndex++;
			}
			if( fecHorActModified )
			{
				// Dates are bound as Timestamps built from the stored milliseconds, so any time of
				// day held in the java.sql.Date reaches the column. NULL is bound with Types.DATE.
				if( fecHorActNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()) );
				iIndex++;
			}
			if( nConsumosPrevModified )
			{
				if( nConsumosPrevNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, nConsumosPrev );
				iIndex++;
			}
			if( codLugarMuestreoModified )
			{
				if( codLugarMuestreoNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, codLugarMuestreo );
				iIndex++;
			}
			if( tipoMuestraModified )
			{
				if( tipoMuestraNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, tipoMuestra );
				iIndex++;
			}
			if( codMuestraModified )
			{
				if( codMuestraNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, codMuestra );
				iIndex++;
			}
			if( codAnalisisModified )
			{
				if( codAnalisisNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, codAnalisis );
				iIndex++;
			}
			if( fecAnalisisModified )
			{
				if( fecAnalisisNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new java.sql.Timestamp(fecAnalisis.getTime()) );
				iIndex++;
			}
			if( tipoAnalisisModified )
			{
				if( tipoAnalisisNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, tipoAnalisis );
				iIndex++;
			}
			if( codEjecAnalisisModified )
			{
				if( codEjecAnalisisNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, codEjecAnalisis );
				iIndex++;
			}
			if( codEstadoModified )
			{
				if( codEstadoNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, codEstado );
				iIndex++;
			}
			if( seleccionadaModified )
			{
				if( seleccionadaNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, seleccionada );
				iIndex++;
			}
			//optimistLock
			ps.setLong( iIndex, 1 );
			// A new row always gets version 1. The object is set to match before the statement
			// runs, so it already holds 1 if executeUpdate then throws.
			setOptimistLock(1);
			//ejecutar sentencia sql
			ps.executeUpdate();
		}
		finally
		{
			// The statement is closed whether or not the insert succeeded. An exception propagates
			// before resetModifiedFlags, so the flags stay set in that case.
			if( ps!= null )
				ps.close();
		}
		resetModifiedFlags();
		// Always returns true; failures surface only as SQLException.
		return true;
	}

	/**
	 * INSERT del objeto incluyendo todos los campos
	 * (esten o no modificados manualmente por el usuario)
	 * Los valores null se insertaran como NULL
	 * en vez de dejar que lo haga el gestor de BBDD
	 *
	 * @param _connection Connection
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean insertAll( Connection _connection ) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Every column is bound, NULL ones as explicit SQL NULL, so database defaults never
			// apply. FEC_HOR_ACT is not stamped here, so an unset date is written as NULL.
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if( nMuestrasConsumosPrevNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, nMuestrasConsumosPrev );
			iIndex++;
			if( nUsuarioNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, nUsuario );
			iIndex++;
			if( fecHorActNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()) );
			iIndex++;
			if( nConsumosPrevNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, nConsumosPrev );
			iIndex++;
			if( codLugarMuestreoNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, codLugarMuestreo );
			iIndex++;
			if( tipoMuestraNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, tipoMuestra );
			iIndex++;
			if( codMuestraNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, codMuestra );
			iIndex++;
			if( codAnalisisNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, codAnalisis );
			iIndex++;
			if( fecAnalisisNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new java.sql.Timestamp(fecAnalisis.getTime()) );
			iIndex++;
			if( tipoAnalisisNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, tipoAnalisis );
			iIndex++;
			if( codEjecAnalisisNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, codEjecAnalisis );
			iIndex++;
			if( codEstadoNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, codEstado );
			iIndex++;
			if( seleccionadaNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, seleccionada );
			iIndex++;
			//optimistLock
			ps.setLong( iIndex, 1 );
			// As in insert, the version written and stored is 1, regardless of what the field held
			// before.
			setOptimistLock(1);
			//ejecutar sentencia sql
			ps.executeUpdate();
		}
		finally
		{
			if( ps!= null )
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * UPDATE del objeto
	 *
	 * @param _connection Connection
	 * @return boolean
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer( 259 ),
					 sentence;
		PreparedStatement psUpdate;
		String strSentence;
		int iIndex = 1;
		char cFirstTime = ' ';
		// Default next version. It stays 1 when the current version is 99 or more, so the counter
		// wraps.
		long lNextOptimistLock = 1;
		boolean hasColumnToUpdate = false;

		//si no se ha marcado el campo porque el usuario deje el valor por defecto,lo marco a true para que lo actualice
		if( !fecHorActModified)
			setFecHorAct( new java.sql.Date((new java.util.Date()).getTime()) );

		// FEC_HOR_ACT has just been stamped if the caller had not set it, so it is always flagged
		// and hasColumnToUpdate always ends true. A timestamp set explicitly by the caller is
		// kept.
		if( nMuestrasConsumosPrevModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_MUESTRAS_CONSUMOS_PREV" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( nUsuarioModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_USUARIO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecHorActModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "FEC_HOR_ACT" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( nConsumosPrevModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_CONSUMOS_PREV" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codLugarMuestreoModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_LUGAR_MUESTREO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( tipoMuestraModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "TIPO_MUESTRA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codMuestraModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_MUESTRA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codAnalisisModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_ANALISIS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecAnalisisModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "FEC_ANALISIS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( tipoAnalisisModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "TIPO_ANALISIS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codEjecAnalisisModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_EJEC_ANALISIS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codEstadoModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_ESTADO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( seleccionadaModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "SELECCIONADA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The new version is always the last SET item, so its placeholder follows all the column
		// placeholders.
		strSet.append( cFirstTime );
		strSet.append( "OPTIMIST_LOCK" );
		strSet.append( "=?" );
		if( hasColumnToUpdate )
		{
			sentence = new StringBuffer( 94+strSet.length() );
			sentence.append( "UPDATE CENCMB_MUESTRAS_CONSUMOS_PREV SET " );
			sentence.append( strSet );
			// The WHERE clause matches both the key and the version held in memory, so the
			// statement finds no row if another writer has bumped OPTIMIST_LOCK since this object
			// was loaded.
			sentence.append( " WHERE N_MUESTRAS_CONSUMOS_PREV=? AND OPTIMIST_LOCK=?" );
			strSentence = sentence.toString();
			psUpdate = null;
			try
			{
				psUpdate = _connection.prepareStatement( strSentence );
				// These bindings repeat the order of the SET blocks above and must stay in step
				// with them.
				if( nMuestrasConsumosPrevModified )
				{
					if( nMuestrasConsumosPrevNull )
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						psUpdate.setLong( iIndex, nMuestrasConsumosPrev );
					iIndex++;
				}
				if( nUsuarioModified )
				{
					if( nUsuarioNull )
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						psUpdate.setLong( iIndex, nUsuario );
					iIndex++;
				}
				if( fecHorActModified )
				{
					if( fecHorActNull )
						psUpdate.setNull( iIndex, Types.DATE );
					else
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()) );
					iIndex++;
				}
				if( nConsumosPrevModified )
				{
					if( nConsumosPrevNull )
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						psUpdate.setLong( iIndex, nConsumosPrev );
					iIndex++;
				}
				if( codLugarMuestreoModified )
				{
					if( codLugarMuestreoNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, codLugarMuestreo );
					iIndex++;
				}
				if( tipoMuestraModified )
				{
					if( tipoMuestraNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, tipoMuestra );
					iIndex++;
				}
				if( codMuestraModified )
				{
					if( codMuestraNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, codMuestra );
					iIndex++;
				}
				if( codAnalisisModified )
				{
					if( codAnalisisNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, codAnalisis );
					iIndex++;
				}
				if( fecAnalisisModified )
				{
					if( fecAnalisisNull )
						psUpdate.setNull( iIndex, Types.DATE );
					else
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(fecAnalisis.getTime()) );
					iIndex++;
				}
				if( tipoAnalisisModified )
				{
					if( tipoAnalisisNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, tipoAnalisis );
					iIndex++;
				}
				if( codEjecAnalisisModified )
				{
					if( codEjecAnalisisNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, codEjecAnalisis );
					iIndex++;
				}
				if( codEstadoModified )
				{
					if( codEstadoNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, codEstado );
					iIndex++;
				}
				if( seleccionadaModified )
				{
					if( seleccionadaNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, seleccionada );
					iIndex++;
				}
				// Worked values: a current version of 5 writes 6, 98 writes 99, and 99 or anything
				// above writes 1. Starting from the 1 written by an insert, the column cycles
				// through 1 to 99.
				if( optimistLock<99 )
				{
					lNextOptimistLock = optimistLock+1;
				}
				// After the SET columns the binding order is next version, key, then current
				// version, matching "OPTIMIST_LOCK=? WHERE N_MUESTRAS_CONSUMOS_PREV=? AND
				// OPTIMIST_LOCK=?".
				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex++;
				psUpdate.setLong( iIndex, nMuestrasConsumosPrev );
				iIndex++;
				// The old version goes last. If executeUpdate then reports zero rows, no row had
				// this key with this version, and that is raised as
				// GcgcCorruptedRegisterException.
				psUpdate.setLong( iIndex, optimistLock );
				//ejecutar sentencia sql
				if( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENCMB_MUESTRAS_CONSUMOS_PREV" );
			}
			finally
			{
				if( psUpdate!= null )
					psUpdate.close();
			}
			// The object takes the new version only after a successful update. A thrown exception
			// leaves the old version and the modified flags in place.
			setOptimistLock( lNextOptimistLock );
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * DELETE del objeto
	 *
	 * @param _connection Connection
	 * @return boolean
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		String strDelete = SQL_DELETE;
		try
		{
			ps = _connection.prepareStatement( strDelete );
			// Only the key and the in-memory version are used; the other field values play no part
			// in the delete.
			ps.setLong( iIndex, nMuestrasConsumosPrev );
			iIndex++;
			// When no row matches both, the delete raises GcgcCorruptedRegisterException, the same
			// way a stale update does.
			ps.setLong( iIndex, optimistLock );
			//ejecutar sentencia sql
			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENCMB_MUESTRAS_CONSUMOS_PREV" );
		}
		finally
		{
			if( ps!= null )
				ps.close();
		}
		// Once the row is gone, every field is flagged modified, so calling insert on this object
		// would write all of its columns with version 1.
		setModifiedFlags();
		return true;
	}

	/**
	 * Read a register
	 *
	 * @param _connection Connection
	 * @param _nMuestrasConsumosPrev long
	 * @return CencmbMuestrasConsumosPrev
	 * @throws SQLException
	 */
	public static CencmbMuestrasConsumosPrev read( Connection _connection, long _nMuestrasConsumosPrev ) throws SQLException
	{
		CencmbMuestrasConsumosPrev refCencmbMuestrasConsumosPrev = new CencmbMuestrasConsumosPrev();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;
		String strSentence;

		// Returns null rather than throwing when no row has the key, so callers must check the
		// result.
		strSentence = SQL_READ;
		ps = _connection.prepareStatement( strSentence );
		ps.setLong( iIndex, _nMuestrasConsumosPrev );
		iIndex++;
		rs = ps.executeQuery();
		if( rs.next() )
		{
			// Only the first matching row is loaded into the new object.
			refCencmbMuestrasConsumosPrev.loadResultSet( rs );
		}
		else
		{
			refCencmbMuestrasConsumosPrev = null;
		}
		ps.close();
		return refCencmbMuestrasConsumosPrev;
	}

	/**
	 * Load data in the object
	 *
	 * @param _rs ResultSet
	 * @throws SQLException
	 */
	public void loadResultSet( ResultSet _rs ) throws SQLException
	{
		// Each column is read by name, and wasNull is checked right after its own getter, since
		// wasNull reports on the most recent read. Moving a read away from its wasNull check would
		// copy the wrong flag.
		nMuestrasConsumosPrev = _rs.getLong( "N_MUESTRAS_CONSUMOS_PREV" );
		nMuestrasConsumosPrevNull = _rs.wasNull();
		nUsuario = _rs.getLong( "N_USUARIO" );
		nUsuarioNull = _rs.wasNull();
		// The date getter runs twice when the column has a value. The second call is the last
		// read, so the wasNull below still reflects FEC_HOR_ACT. The java.sql.Date is rebuilt from
		// its milliseconds, keeping any time part the driver returned.
		if( _rs.getDate( "FEC_HOR_ACT" )!=null )
			fecHorAct = new Date(_rs.getDate( "FEC_HOR_ACT" ).getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
		optimistLockNull = _rs.wasNull();
		nConsumosPrev = _rs.getLong( "N_CONSUMOS_PREV" );
		nConsumosPrevNull = _rs.wasNull();
		codLugarMuestreo = _rs.getString( "COD_LUGAR_MUESTREO" );
		codLugarMuestreoNull = _rs.wasNull();
		tipoMuestra = _rs.getString( "TIPO_MUESTRA" );
		tipoMuestraNull = _rs.wasNull();
		codMuestra = _rs.getString( "COD_MUESTRA" );
		codMuestraNull = _rs.wasNull();
		codAnalisis = _rs.getString( "COD_ANALISIS" );
		codAnalisisNull = _rs.wasNull();
		if( _rs.getDate( "FEC_ANALISIS" )!=null )
			fecAnalisis = new Date(_rs.getDate( "FEC_ANALISIS" ).getTime());
		else
			fecAnalisis = null;
		fecAnalisisNull = _rs.wasNull();
		tipoAnalisis = _rs.getString( "TIPO_ANALISIS" );
		tipoAnalisisNull = _rs.wasNull();
		codEjecAnalisis = _rs.getString( "COD_EJEC_ANALISIS" );
		codEjecAnalisisNull = _rs.wasNull();
		codEstado = _rs.getString( "COD_ESTADO" );
		codEstadoNull = _rs.wasNull();
		seleccionada = _rs.getString( "SELECCIONADA" );
		seleccionadaNull = _rs.wasNull();
		// Loaded values count as unchanged, so an update right after a load writes only what the
		// caller then sets, plus FEC_HOR_ACT and OPTIMIST_LOCK.
		resetModifiedFlags();
	}

	/**
	 * Search
	 *
	 * @param _connection Connection
	 * @param _where String
	 * @param _sort String
	 * @return Vector
	 * @throws SQLException
	 */
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
	{
		// The WHERE and ORDER BY texts are inserted verbatim, and null or blank text drops the
		// clause. Example: where COD_ESTADO='A' and sort FEC_ANALISIS give "SELECT * FROM
		// CENCMB_MUESTRAS_CONSUMOS_PREV WHERE COD_ESTADO='A'  ORDER BY FEC_ANALISIS".
		String query = "SELECT * FROM CENCMB_MUESTRAS_CONSUMOS_PREV ";
		if( _where!=null && _where.trim().length()>0 )
		{
			query = query+"WHERE "+_where+" ";
		}
		if( _sort!=null && _sort.trim().length()>0 )
		{
			query = query+" ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCencmbMuestrasConsumosPreves = new Vector();
		CencmbMuestrasConsumosPrev myCencmbMuestrasConsumosPrev;
		// Every row is loaded into the Vector before returning, and the statement is closed here.
		// An empty result gives an empty Vector, never null.
		while( ls_rs.next() )
		{
			myCencmbMuestrasConsumosPrev = new CencmbMuestrasConsumosPrev();
			myCencmbMuestrasConsumosPrev.loadResultSet( ls_rs );
			myCencmbMuestrasConsumosPreves.addElement( myCencmbMuestrasConsumosPrev );
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbMuestrasConsumosPreves;
	}

	/**
	 * Search Iterator
	 *
	 * @param _connection Connection
	 * @param _where String
	 * @param _sort String
	 * @return ISQLIterator
	 * @throws SQLException
	 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
	{
		// Builds the same query as search, but the statement stays open for the returned iterator,
		// which reads rows on demand. The caller must call close on the iterator to release the
		// statement and the result set.
		String query = "SELECT * FROM CENCMB_MUESTRAS_CONSUMOS_PREV ";
		if( _where!=null && _where.trim().length()>0 )
		{
			query = query+"WHERE "+_where+" ";
		}
		if( _sort!=null && _sort.trim().length()>0 )
		{
			query = query+" ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ISQLIterator itCencmbMuestrasConsumosPreves = new SQLIterator( ls_rs );
		return itCencmbMuestrasConsumosPreves;
	}

	/**
	 * Count all the records by the criteria
	 *
	 * @param _connection Connection
	 * @param _where String
	 * @return long
	 * @throws SQLException
	 */
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException
	{
		// COUNT(*) always yields exactly one row, so a single next call is enough; no match comes
		// back as 0.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MUESTRAS_CONSUMOS_PREV ";
		if( _where!=null && _where.trim().length()>0 )
		{
			query = query+"WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Sum a calculated
	 *
	 * @param _connection Connection
	 * @param _where String
	 * @param _columnName String
	 * @return double
	 * @throws SQLException
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		// The column name is spliced into SUM(...) as text. If no row matches, SUM is NULL and
		// getDouble returns 0, so an empty match and a true zero sum look the same.
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_MUESTRAS_CONSUMOS_PREV ";
		if( _where!=null && _where.trim().length()>0 )
		{
			query = query+"WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Executes function over the column result set
	 *
	 * @param _connection Connection
	 * @param _where String
	 * @param _columnName String
	 * @param _function String
	 * @return Object
	 * @throws SQLException
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
	{
		// Backs maxByCriteria and minByCriteria by splicing the function name in front of the
		// column. Example: MAX with COD_MUESTRA gives "SELECT MAX(COD_MUESTRA) AS CALCULATION FROM
		// CENCMB_MUESTRAS_CONSUMOS_PREV".
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_MUESTRAS_CONSUMOS_PREV ";
		if( _where!=null && _where.trim().length()>0 )
		{
			query = query+"WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if( ls_rs.next() )
		{
			obj_result = ls_rs.getObject( "CALCULATION" );
			// BigDecimal results become Double, and Timestamps become java.sql.Date with the same
			// milliseconds. Any other type is returned as the driver gives it, and a NULL
			// aggregate comes back as null.
			if( obj_result instanceof java.math.BigDecimal )
			{
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if( obj_result instanceof java.sql.Timestamp )
			{
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Gets the maximum of the column result set
	 *
	 * @param _connection Connection
	 * @param _where String
	 * @param _columnName String
	 * @return Object
	 * @throws SQLException
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MAX" );
	}

	/**
	 * Gets the minimum of the column result set
	 *
	 * @param _connection Connection
	 * @param _where String
	 * @param _columnName String
	 * @return Object
	 * @throws SQLException
	 */
	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MIN" );
	}

	/**
	 * Este metodo calcula un nmuestrasConsumosPrev nuevo
	 *
	 * @param _connection Connection
	 */
	public void newId( Connection _connection ) throws SQLException
	{
	    // Draws the next value of the CENCMB_SEQ_MUESTRAS_CON_PREV sequence through the default
	    // generator, passing the class name and the connection. The value is stored through the
	    // setter, so the key is flagged for the next insert.
	    setNMuestrasConsumosPrev( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_MUESTRAS_CON_PREV", getClass().getName(), _connection ) );
	}

	/**
	 * Este metodo calcula un nmuestrasConsumosPrev nuevo con una conexion del pool
	 */
	public void newId() throws SQLException
	{
	    // Borrows a pool connection only for the sequence call and returns it in the finally
	    // block, even when newId(Connection) throws.
	    Pool refPool = Pool.getInstance();
	    Connection conn = null;
	    try
        {
            conn = refPool.getConnection();
            newId( conn );
        }
	    finally
        {
            if( conn != null )
                refPool.freeConnection( conn );
        }
	}

    protected static class SQLIterator
        implements ISQLIterator
    {

        /**
         * The result set stays positioned on the row that next will return, and ne records whether
         * such a row exists.
         */
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Advancing once in the constructor makes hasNext a plain flag read. An empty result
            // sets ne to false immediately.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        public Object next()
            throws SQLException
        {
            // Loads the current row and then advances, so ne always describes the row after the
            // one returned. Calling next after the last row throws NoSuchElementException.
            if(hasNext())
            {
                CencmbMuestrasConsumosPrev myCencmbMuestrasConsumosPrev = new CencmbMuestrasConsumosPrev();
                myCencmbMuestrasConsumosPrev.loadResultSet(rs);
                ne = rs.next();
                return myCencmbMuestrasConsumosPrev;
            } else
            {
                throw new NoSuchElementException();
            }
        }

        public void close()
            throws SQLException
        {
            // The statement that searchIterator created is reached through the result set, since
            // the iterator keeps no other reference to it.
            rs.getStatement().close();
            rs.close();
        }
    }
}
