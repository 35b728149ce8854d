/*
 * Maps one row of the CENBDT_CERTIFICADOS table to an object and moves it between that object and
 * the database through JDBC. Each column is held as a value plus a Null flag and a Modified flag;
 * setters raise Modified, while loadResultSet and successful inserts and updates clear it, and
 * insert and update build their SQL from only the modified columns. Update and delete match the
 * row on ID_CERTIFICADO together with OPTIMIST_LOCK, a counter that inserts set to 1 and each
 * update advances, so a row changed elsewhere since it was read raises
 * GcgcCorruptedRegisterException instead of being overwritten. Static helpers run reads, searches,
 * counts and aggregates, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.NoSuchElementException;
import java.util.Vector;

/*
 * Persistence class for table CENBDT_CERTIFICADOS.
 */
public class CenbdtCertificados
{

	/******************************************************************************************************************
	 * STATIC DEFINITIONS
	 ******************************************************************************************************************/

	/**
	 * File literal SQL sentence for Insert
	 */
	private static final String	SQL_INSERT_ALL	= "INSERT INTO CENBDT_CERTIFICADOS(ID_CERTIFICADO,COD_CERTIFICADO,DESC_CERTIFICADO,FEC_INI_VIGENCIA,FEC_FIN_VIGENCIA,IND_ALARMA,IND_AVISO,NUM_DIAS_PREVIOS,COD_AGENTE_CERTIFICADO,COD_TIPO_CERTIFICADO,ASUNTO,CONTENIDO,UPDATE_PROGRAM,UPDATE_USER,CREATE_DATE,UPDATE_DATE,OBSERVACIONES,NOMBRE_FICHERO,RUTA_FICHERO,PASSWORD_FICHERO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * File literal SQL sentence for Delete
	 */
	private static final String	SQL_DELETE		= "DELETE FROM CENBDT_CERTIFICADOS WHERE ID_CERTIFICADO=? AND OPTIMIST_LOCK=?";

	/**
	 * File literal SQL sentence for Read
	 */
	private static final String	SQL_READ		= "SELECT * FROM CENBDT_CERTIFICADOS WHERE ID_CERTIFICADO=?";

	/******************************************************************************************************************
	 * ATTRIBUTES
	 ******************************************************************************************************************/

	// Declare instance attributes
	private long		idCertificado;
	/**
	 * Every column has three fields: the value, a Null flag that starts true, and a Modified flag
	 * that starts false. A new object therefore reads as all-null and has nothing pending until a
	 * setter runs, and insertAll writes NULL for any column never set.
	 */
	private boolean		idCertificadoNull		= true;
	/**
	 * Modified flags decide which columns insert lists and which update puts in its SET clause;
	 * they are cleared by resetModifiedFlags and raised all at once by setModifiedFlags.
	 */
	private boolean		idCertificadoModified	= false;
	private String		codCertificado;
	private boolean		codCertificadoNull		= true;
	private boolean		codCertificadoModified	= false;
	private String		descCertificado;
	private boolean		descCertificadoNull		= true;
	private boolean		descCertificadoModified	= false;
	private Date		fecIniVigencia;
	private boolean		fecIniVigenciaNull		= true;
	private boolean		fecIniVigenciaModified	= false;
	private Date		fecFinVigencia;
	private boolean		fecFinVigenciaNull		= true;
	private boolean		fecFinVigenciaModified	= false;
	private boolean		indAlarma;
	private boolean		indAlarmaNull			= true;
	private boolean		indAlarmaModified		= false;
	private boolean		indAviso;
	private boolean		indAvisoNull			= true;
	private boolean		indAvisoModified		= false;
	private long		numDiasPrevios;
	private boolean		numDiasPreviosNull		= true;
	private boolean		numDiasPreviosModified	= false;
	/**
	 * Version counter for the row: insert and insertAll set it to 1, a successful update moves it
	 * to the next value in the cycle 1 to 99, and update and delete only touch the stored row when
	 * its OPTIMIST_LOCK equals this value.
	 */
	private long		optimistLock;
	private boolean		optimistLockNull		= true;
	private boolean		optimistLockModified	= false;
	private String		codAgenteCertificado;
	private boolean		codAgenteCertificadoNull		= true;
	private boolean		codAgenteCertificadoModified	= false;
	private String		codTipoCertificado;
	private boolean		codTipoCertificadoNull		= true;
	private boolean		codTipoCertificadoModified	= false;
	private String		asunto;
	private boolean		asuntoNull		= true;
	private boolean		asuntoModified	= false;
	private String		contenido;
	private boolean		contenidoNull		= true;
	private boolean		contenidoModified	= false;
	private String		updateProgram;
	private boolean		updateProgramNull		= true;
	private boolean		updateProgramModified	= false;
	private String		updateUser;
	private boolean		updateUserNull			= true;
	private boolean		updateUserModified		= false;
	private Date		createDate;
	private boolean		createDateNull			= true;
	private boolean		createDateModified		= false;
	private Date		updateDate;
	private boolean		updateDateNull			= true;
	private boolean		updateDateModified		= false;
	private String		observaciones;
	private boolean		observacionesNull		= true;
	private boolean		observacionesModified	= false;
	private String		nombreFichero;
	private boolean		nombreFicheroNull		= true;
	private boolean		nombreFicheroModified	= false;
	private String		rutaFichero;
	private boolean		rutaFicheroNull			= true;
	private boolean		rutaFicheroModified		= false;
	private String		passwordFichero;
	private boolean		passwordFicheroNull			= true;
	private boolean		passwordFicheroModified		= false;


	/******************************************************************************************************************
	 * METHODS
	 ******************************************************************************************************************/

	/**
	 * Get ID_CERTIFICADO field value
	 */
	public long getIdCertificado()
	{
		// A null key also reads as 0 here, because setNullIdCertificado stores 0 and loadResultSet
		// gets 0 from JDBC for SQL NULL; use isNullIdCertificado to tell the two apart.
		return idCertificado;
	}

	/**
	 * Set ID_CERTIFICADO field value
	 */
	public void setIdCertificado(long _idCertificado)
	{
		// Any long, including 0, counts as a real value: the column becomes pending for insert and
		// update and its Null flag is cleared.
		this.idCertificado = _idCertificado;
		idCertificadoModified = true;
		idCertificadoNull = false;
	}

	/**
	 * Set ID_CERTIFICADO field value to Null
	 */
	public void setNullIdCertificado()
	{
		// Stores 0 only as a placeholder; insert and update bind SQL NULL because the Null flag is
		// set, not because of this value.
		this.idCertificado = 0;
		idCertificadoModified = true;
		idCertificadoNull = true;
	}

	/**
	 * Sum of all ID_CERTIFICADO column fields elements
	 * @param _connection Database connection to use
	 * @param _where search criteria for SUM calculation
	 */
	public static double sumIdCertificado(Connection _connection, String _where) throws SQLException
	{
		// Delegates to sumByCriteria with the column name, so the same WHERE rules and the 0.0
		// result for no matching rows apply.
		return sumByCriteria(_connection, _where, "ID_CERTIFICADO");
	}

	/**
	 * Check if is null ID_CERTIFICADO field value
	 */
	public boolean isNullIdCertificado()
	{
		return idCertificadoNull;
	}

	/**
	 * Get COD_CERTIFICADO field value
	 */
	public String getCodCertificado()
	{
		// Both a Java null and the four-letter text "null" read back as an empty string, so this
		// getter never returns null. The Null flag keeps its own state, so a stored text "null"
		// still reports isNullCodCertificado() as false.
		if (this.codCertificado == null)
		{
			return "";
		} else if (this.codCertificado.equals("null"))
		{
			return "";
		} else
		{
			return this.codCertificado;
		}
	}

	/**
	 * Set COD_CERTIFICADO field value
	 */
	public void setCodCertificado(String _codCertificado)
	{
		this.codCertificado = _codCertificado;
		codCertificadoModified = true;
		// The Null flag follows the argument: passing null has the same effect as
		// setNullCodCertificado, while an empty string counts as a real value and is written as
		// such.
		codCertificadoNull = (codCertificado == null);
	}

	/**
	 * Set COD_CERTIFICADO field value to Null
	 */
	public void setNullCodCertificado()
	{
		// Clears the value and marks the column pending, so the next insert or update writes SQL
		// NULL for it.
		this.codCertificado = null;
		codCertificadoModified = true;
		codCertificadoNull = true;
	}

	/**
	 * Check if is null COD_CERTIFICADO field value
	 */
	public boolean isNullCodCertificado()
	{
		return codCertificadoNull;
	}

	/**
	 * Get DESC_CERTIFICADO field value
	 */
	public String getDescCertificado()
	{
		// Same mapping as getCodCertificado: a null or the text "null" yields an empty string.
		if (this.descCertificado == null)
		{
			return "";
		} else if (this.descCertificado.equals("null"))
		{
			return "";
		} else
		{
			return this.descCertificado;
		}
	}

	/**
	 * Set DESC_CERTIFICADO field value
	 */
	public void setDescCertificado(String _descCertificado)
	{
		this.descCertificado = _descCertificado;
		descCertificadoModified = true;
		// Passing null here marks the column as null and pending, just like
		// setNullDescCertificado.
		descCertificadoNull = (descCertificado == null);
	}

	/**
	 * Set DESC_CERTIFICADO field value to Null
	 */
	public void setNullDescCertificado()
	{
		this.descCertificado = null;
		descCertificadoModified = true;
		descCertificadoNull = true;
	}

	/**
	 * Check if is null DESC_CERTIFICADO field value
	 */
	public boolean isNullDescCertificado()
	{
		return descCertificadoNull;
	}

	/**
	 * Get FEC_INI_VIGENCIA field value
	 */
	public Date getFecIniVigencia()
	{
		// Returns the stored reference itself, which is null when the column is null.
		return fecIniVigencia;
	}

	/**
	 * Set FEC_INI_VIGENCIA field value  This method truncate the time when is setted.
	 */
	public void setFecIniVigencia(Date _fecIniVigencia)
	{
		// The argument is replaced by what SQLLanguageHelper.simpleDateWithoutTime returns, and
		// the Null flag is computed from that result, so the flag and the stored value agree.
		_fecIniVigencia = SQLLanguageHelper.simpleDateWithoutTime(_fecIniVigencia);
		this.fecIniVigencia = _fecIniVigencia;
		fecIniVigenciaModified = true;
		fecIniVigenciaNull = (fecIniVigencia == null);
	}

	/**
	 * Set FEC_INI_VIGENCIA field value  This method set date and time when is setted.
	 */
	public void setFecIniVigenciaExtended(Date _fecIniVigencia)
	{
		// Stores the argument untouched, keeping any time of day; insert and update bind dates as
		// timestamps, so that time reaches the database.
		this.fecIniVigencia = _fecIniVigencia;
		fecIniVigenciaModified = true;
		fecIniVigenciaNull = (fecIniVigencia == null);
	}

	/**
	 * Set FEC_INI_VIGENCIA field value to Null
	 */
	public void setNullFecIniVigencia()
	{
		// Marks the column pending with SQL NULL; bound with type DATE by insert, insertAll and
		// update.
		this.fecIniVigencia = null;
		fecIniVigenciaModified = true;
		fecIniVigenciaNull = true;
	}

	/**
	 * Check if is null FEC_INI_VIGENCIA field value
	 */
	public boolean isNullFecIniVigencia()
	{
		return fecIniVigenciaNull;
	}

	/**
	 * Get FEC_FIN_VIGENCIA field value
	 */
	public Date getFecFinVigencia()
	{
		// May be null; loadResultSet builds a fresh java.sql.Date from the column's milliseconds
		// when the column has a value.
		return fecFinVigencia;
	}

	/**
	 * Set FEC_FIN_VIGENCIA field value  This method truncate the time when is setted.
	 */
	public void setFecFinVigencia(Date _fecFinVigencia)
	{
		// Same truncation step as setFecIniVigencia, with the Null flag taken from the helper's
		// result.
		_fecFinVigencia = SQLLanguageHelper.simpleDateWithoutTime(_fecFinVigencia);
		this.fecFinVigencia = _fecFinVigencia;
		fecFinVigenciaModified = true;
		fecFinVigenciaNull = (fecFinVigencia == null);
	}

	/**
	 * Set FEC_FIN_VIGENCIA field value  This method set date and time when is setted.
	 */
	public void setFecFinVigenciaExtended(Date _fecFinVigencia)
	{
		// Keeps the time of day, which is written because dates are bound as timestamps.
		this.fecFinVigencia = _fecFinVigencia;
		fecFinVigenciaModified = true;
		fecFinVigenciaNull = (fecFinVigencia == null);
	}

	/**
	 * Set FEC_FIN_VIGENCIA field value to Null
	 */
	public void setNullFecFinVigencia()
	{
		this.fecFinVigencia = null;
		fecFinVigenciaModified = true;
		fecFinVigenciaNull = true;
	}

	/**
	 * Check if is null FEC_FIN_VIGENCIA field value
	 */
	public boolean isNullFecFinVigencia()
	{
		return fecFinVigenciaNull;
	}

	/**
	 * Get IND_ALARMA field value
	 */
	public boolean getIndAlarma()
	{
		// A null IND_ALARMA reads as false, since setNullIndAlarma stores false and JDBC
		// getBoolean returns false for SQL NULL; check isNullIndAlarma to distinguish.
		return indAlarma;
	}

	/**
	 * Set IND_ALARMA field value
	 */
	public void setIndAlarma(boolean _indAlarma)
	{
		// Written to the database as the number 1 for true and 0 for false by insert, insertAll
		// and update.
		this.indAlarma = _indAlarma;
		indAlarmaModified = true;
		indAlarmaNull = false;
	}

	/**
	 * Set IND_ALARMA field value to Null
	 */
	public void setNullIndAlarma()
	{
		this.indAlarma = false;
		indAlarmaModified = true;
		indAlarmaNull = true;
	}

	/**
	 * Sum of all IND_ALARMA column fields elements
	 * @param _connection Database connection to use
	 * @param _where search criteria for SUM calculation
	 */
	public static double sumIndAlarma(Connection _connection, String _where) throws SQLException
	{
		// Since true is stored as 1 and false as 0, the sum counts rows with the flag set; for
		// example rows holding 1, 0 and 1 give 2.0, and null rows add nothing.
		return sumByCriteria(_connection, _where, "IND_ALARMA");
	}

	/**
	 * Check if is null IND_ALARMA field value
	 */
	public boolean isNullIndAlarma()
	{
		return indAlarmaNull;
	}

	/**
	 * Get IND_AVISO field value
	 */
	public boolean getIndAviso()
	{
		// Reads as false when the column is null; isNullIndAviso tells the cases apart.
		return indAviso;
	}

	/**
	 * Set IND_AVISO field value
	 */
	public void setIndAviso(boolean _indAviso)
	{
		this.indAviso = _indAviso;
		indAvisoModified = true;
		indAvisoNull = false;
	}

	/**
	 * Set IND_AVISO field value to Null
	 */
	public void setNullIndAviso()
	{
		this.indAviso = false;
		indAvisoModified = true;
		indAvisoNull = true;
	}

	/**
	 * Sum of all IND_AVISO column fields elements
	 * @param _connection Database connection to use
	 * @param _where search criteria for SUM calculation
	 */
	public static double sumIndAviso(Connection _connection, String _where) throws SQLException
	{
		// Counts rows where IND_AVISO is stored as 1, in the same way as sumIndAlarma.
		return sumByCriteria(_connection, _where, "IND_AVISO");
	}

	/**
	 * Check if is null IND_AVISO field value
	 */
	public boolean isNullIndAviso()
	{
		return indAvisoNull;
	}

	/**
	 * Get NUM_DIAS_PREVIOS field value
	 */
	public long getNumDiasPrevios()
	{
		// Reads as 0 when the column is null, so a real 0 and a null look the same here.
		return numDiasPrevios;
	}

	/**
	 * Set NUM_DIAS_PREVIOS field value
	 */
	public void setNumDiasPrevios(long _numDiasPrevios)
	{
		this.numDiasPrevios = _numDiasPrevios;
		numDiasPreviosModified = true;
		// Any value, including 0 or a negative number, is stored as given; nothing here checks its
		// range.
		numDiasPreviosNull = false;
	}

	/**
	 * Set NUM_DIAS_PREVIOS field value to Null
	 */
	public void setNullNumDiasPrevios()
	{
		this.numDiasPrevios = 0;
		numDiasPreviosModified = true;
		numDiasPreviosNull = true;
	}

	/**
	 * Sum of all NUM_DIAS_PREVIOS column fields elements
	 * @param _connection Database connection to use
	 * @param _where search criteria for SUM calculation
	 */
	public static double sumNumDiasPrevios(Connection _connection, String _where) throws SQLException
	{
		// The result is a double even though the column is read as a long elsewhere.
		return sumByCriteria(_connection, _where, "NUM_DIAS_PREVIOS");
	}

	/**
	 * Check if is null NUM_DIAS_PREVIOS field value
	 */
	public boolean isNullNumDiasPrevios()
	{
		return numDiasPreviosNull;
	}

	/**
	 * Get OPTIMIST_LOCK field value
	 */
	public long getOptimistLock()
	{
		// The value update and delete compare against the database row; it is refreshed by
		// loadResultSet, insert, insertAll and a successful update.
		return optimistLock;
	}

	/**
	 * Set OPTIMIST_LOCK field value
	 */
	public void setOptimistLock(long _optimistLock)
	{
		// Setting this by hand changes which row version update and delete will match; a value
		// different from the stored one makes delete, and any update with pending columns, throw
		// GcgcCorruptedRegisterException.
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Set OPTIMIST_LOCK field value to Null
	 */
	public void setNullOptimistLock()
	{
		// Leaves 0 behind; update and delete still bind this 0 as the version to match, since they
		// do not look at the Null flag.
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sum of all OPTIMIST_LOCK column fields elements
	 * @param _connection Database connection to use
	 * @param _where search criteria for SUM calculation
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		// Sums version counters, each of which lies between 1 and 99 for rows written by insert
		// and update.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Check if is null OPTIMIST_LOCK field value
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}


	/**
	 * Get COD_AGENTE_CERTIFICADO field value
	 */
	public String getCodAgenteCertificado()
	{
		// Same mapping as the other text getters: null or the text "null" gives an empty string.
		if (this.codAgenteCertificado == null)
		{
			return "";
		} else if (this.codAgenteCertificado.equals("null"))
		{
			return "";
		} else
		{
			return this.codAgenteCertificado;
		}
	}

	/**
	 * Set COD_AGENTE_CERTIFICADO field value
	 */
	public void setCodAgenteCertificado(String _codAgenteCertificado)
	{
		this.codAgenteCertificado = _codAgenteCertificado;
		codAgenteCertificadoModified = true;
		// The Null flag mirrors whether the argument is null.
		codAgenteCertificadoNull = (codAgenteCertificado == null);
	}

	/**
	 * Set COD_AGENTE_CERTIFICADO field value to Null
	 */
	public void setNullCodAgenteCertificado()
	{
		this.codAgenteCertificado = null;
		codAgenteCertificadoModified = true;
		codAgenteCertificadoNull = true;
	}

	/**
	 * Check if is null COD_AGENTE_CERTIFICADO field value
	 */
	public boolean isNullCodAgenteCertificado()
	{
		return codAgenteCertificadoNull;
	}

	/**
	 * Get COD_TIPO_CERTIFICADO field value
	 */
	public String getCodTipoCertificado()
	{
		// Returns an empty string for a null or "null" value, never null.
		if (this.codTipoCertificado == null)
		{
			return "";
		} else if (this.codTipoCertificado.equals("null"))
		{
			return "";
		} else
		{
			return this.codTipoCertificado;
		}
	}

	/**
	 * Set COD_TIPO_CERTIFICADO field value
	 */
	public void setCodTipoCertificado(String _codTipoCertificado)
	{
		this.codTipoCertificado = _codTipoCertificado;
		codTipoCertificadoModified = true;
		// Passing null is equivalent to setNullCodTipoCertificado.
		codTipoCertificadoNull = (codTipoCertificado == null);
	}

	/**
	 * Set COD_TIPO_CERTIFICADO field value to Null
	 */
	public void setNullCodTipoCertificado()
	{
		this.codTipoCertificado = null;
		codTipoCertificadoModified = true;
		codTipoCertificadoNull = true;
	}

	/**
	 * Check if is null COD_TIPO_CERTIFICADO field value
	 */
	public boolean isNullCodTipoCertificado()
	{
		return codTipoCertificadoNull;
	}

	
	/**
	 * Get ASUNTO field value
	 */
	public String getAsunto()
	{
		// Same null and "null" to empty string mapping as the other text getters.
		if (this.asunto == null)
		{
			return "";
		} else if (this.asunto.equals("null"))
		{
			return "";
		} else
		{
			return this.asunto;
		}
	}

	/**
	 * Set ASUNTO field value
	 */
	public void setAsunto(String _asunto)
	{
		this.asunto = _asunto;
		asuntoModified = true;
		// The Null flag follows the argument; an empty string is kept as a value.
		asuntoNull = (asunto == null);
	}

	/**
	 * Set ASUNTO field value to Null
	 */
	public void setNullAsunto()
	{
		this.asunto = null;
		asuntoModified = true;
		asuntoNull = true;
	}

	/**
	 * Check if is null ASUNTO field value
	 */
	public boolean isNullAsunto()
	{
		return asuntoNull;
	}
	
	/**
	 * Get CONTENIDO field value
	 */
	public String getContenido()
	{
		// Empty string for null or the text "null"; the stored value is otherwise returned
		// unchanged.
		if (this.contenido == null)
		{
			return "";
		} else if (this.contenido.equals("null"))
		{
			return "";
		} else
		{
			return this.contenido;
		}
	}

	/**
	 * Set CONTENIDO field value
	 */
	public void setContenido(String _contenido)
	{
		this.contenido = _contenido;
		contenidoModified = true;
		// Marks CONTENIDO pending; the Null flag reflects whether null was passed.
		contenidoNull = (contenido == null);
	}

	/**
	 * Set CONTENIDO field value to Null
	 */
	public void setNullContenido()
	{
		this.contenido = null;
		contenidoModified = true;
		contenidoNull = true;
	}

	/**
	 * Check if is null CONTENIDO field value
	 */
	public boolean isNullContenido()
	{
		return contenidoNull;
	}

	/**
	 * Get UPDATE_PROGRAM field value
	 */
	public String getUpdateProgram()
	{
		// Null or "null" become an empty string.
		if (this.updateProgram == null)
		{
			return "";
		} else if (this.updateProgram.equals("null"))
		{
			return "";
		} else
		{
			return this.updateProgram;
		}
	}

	/**
	 * Set UPDATE_PROGRAM field value
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		// Passing null stores SQL NULL on the next save.
		updateProgramNull = (updateProgram == null);
	}

	/**
	 * Set UPDATE_PROGRAM field value to Null
	 */
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Check if is null UPDATE_PROGRAM field value
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	/**
	 * Get UPDATE_USER field value
	 */
	public String getUpdateUser()
	{
		// Null or "null" become an empty string.
		if (this.updateUser == null)
		{
			return "";
		} else if (this.updateUser.equals("null"))
		{
			return "";
		} else
		{
			return this.updateUser;
		}
	}

	/**
	 * Set UPDATE_USER field value
	 */
	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		updateUserModified = true;
		// The Null flag follows the argument.
		updateUserNull = (updateUser == null);
	}

	/**
	 * Set UPDATE_USER field value to Null
	 */
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Check if is null UPDATE_USER field value
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	/**
	 * Get CREATE_DATE field value
	 */
	public Date getCreateDate()
	{
		// Returns the stored reference, null when the column is null; insert fills this column
		// with the current time if the caller never set it.
		return createDate;
	}

	/**
	 * Set CREATE_DATE field value
	 */
	public void setCreateDate(Date _createDate)
	{
		// Unlike setFecIniVigencia, setFecFinVigencia and setUpdateDate, this setter does not
		// truncate the time, so it has the same effect as setCreateDateExtended.
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Set CREATE_DATE field value  This method set date and time when is setted.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		// Same three assignments as setCreateDate, time kept.
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Set CREATE_DATE field value to Null
	 */
	public void setNullCreateDate()
	{
		// Marks the column Modified, so insert will not fill in the current time and writes SQL
		// NULL instead.
		this.createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Check if is null CREATE_DATE field value
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	/**
	 * Get UPDATE_DATE field value
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Set UPDATE_DATE field value  This method truncate the time when is setted.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		// Truncated through SQLLanguageHelper.simpleDateWithoutTime like the validity dates; copy
		// also routes UPDATE_DATE through this setter.
		_updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Set UPDATE_DATE field value  This method set date and time when is setted.
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		// Keeps the time of day, which is then written as part of a timestamp.
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Set UPDATE_DATE field value to Null
	 */
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Check if is null UPDATE_DATE field value
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Get OBSERVACIONES field value
	 */
	public String getObservaciones()
	{
		// Null or the text "null" read back as an empty string.
		if (this.observaciones == null)
		{
			return "";
		} else if (this.observaciones.equals("null"))
		{
			return "";
		} else
		{
			return this.observaciones;
		}
	}

	/**
	 * Set OBSERVACIONES field value
	 */
	public void setObservaciones(String _observaciones)
	{
		this.observaciones = _observaciones;
		observacionesModified = true;
		observacionesNull = (observaciones == null);
	}

	/**
	 * Set OBSERVACIONES field value to Null
	 */
	public void setNullObservaciones()
	{
		this.observaciones = null;
		observacionesModified = true;
		observacionesNull = true;
	}

	/**
	 * Check if is null OBSERVACIONES field value
	 */
	public boolean isNullObservaciones()
	{
		return observacionesNull;
	}

	/**
	 * Get NOMBRE_FICHERO field value
	 */
	public String getNombreFichero()
	{
		// Null or the text "null" read back as an empty string.
		if (this.nombreFichero == null)
		{
			return "";
		} else if (this.nombreFichero.equals("null"))
		{
			return "";
		} else
		{
			return this.nombreFichero;
		}
	}

	/**
	 * Set NOMBRE_FICHERO field value
	 */
	public void setNombreFichero(String _nombreFichero)
	{
		this.nombreFichero = _nombreFichero;
		nombreFicheroModified = true;
		nombreFicheroNull = (nombreFichero == null);
	}

	/**
	 * Set NOMBRE_FICHERO field value to Null
	 */
	public void setNullNombreFichero()
	{
		this.nombreFichero = null;
		nombreFicheroModified = true;
		nombreFicheroNull = true;
	}

	/**
	 * Check if is null NOMBRE_FICHERO field value
	 */
	public boolean isNullNombreFichero()
	{
		return nombreFicheroNull;
	}

	/**
	 * Get RUTA_FICHERO field value
	 */
	public String getRutaFichero()
	{
		// Null or the text "null" read back as an empty string.
		if (this.rutaFichero == null)
		{
			return "";
		} else if (this.rutaFichero.equals("null"))
		{
			return "";
		} else
		{
			return this.rutaFichero;
		}
	}

	/**
	 * Set RUTA_FICHERO field value
	 */
	public void setRutaFichero(String _rutaFichero)
	{
		this.rutaFichero = _rutaFichero;
		rutaFicheroModified = true;
		rutaFicheroNull = (rutaFichero == null);
	}

	/**
	 * Set RUTA_FICHERO field value to Null
	 */
	public void setNullRutaFichero()
	{
		this.rutaFichero = null;
		rutaFicheroModified = true;
		rutaFicheroNull = true;
	}

	/**
	 * Check if is null RUTA_FICHERO field value
	 */
	public boolean isNullRutaFichero()
	{
		return rutaFicheroNull;
	}

	/**
	 * Get PASSWORD_FICHERO field value
	 */
	public String getPasswordFichero()
	{
		// Null or the text "null" read back as an empty string, as for the other text columns.
		if (this.passwordFichero == null)
		{
			return "";
		} else if (this.passwordFichero.equals("null"))
		{
			return "";
		} else
		{
			return this.passwordFichero;
		}
	}

	/**
	 * Set PASSWORD_FICHERO field value
	 */
	public void setPasswordFichero(String _passwordFichero)
	{
		this.passwordFichero = _passwordFichero;
		passwordFicheroModified = true;
		// The Null flag follows the argument; the value is stored and written as given.
		passwordFicheroNull = (passwordFichero == null);
	}

	/**
	 * Set PASSWORD_FICHERO field value to Null
	 */
	public void setNullPasswordFichero()
	{
		this.passwordFichero = null;
		passwordFicheroModified = true;
		passwordFicheroNull = true;
	}

	/**
	 * Check if is null PASSWORD_FICHERO field value
	 */
	public boolean isNullPasswordFichero()
	{
		return passwordFicheroNull;
	}


	/*****************************************************************************************************************
	 * Creates a copy of the current object.
	 * @return A copy of the current object.
	 *****************************************************************************************************************/
	public CenbdtCertificados copy()
	{
		// Builds the copy through the public setters, so each column of the new object ends up
		// marked Modified and an insert of the copy writes all columns; the copy's Null flags
		// mirror the source's.
		CenbdtCertificados newObj = new CenbdtCertificados();
		if (idCertificadoNull)
		{
			newObj.setNullIdCertificado();
		} else
		{
			newObj.setIdCertificado(this.getIdCertificado());
		}
		if (codCertificadoNull)
		{
			newObj.setNullCodCertificado();
		} else
		{
			// Values pass through the getter, so a stored text "null" becomes an empty string in
			// the copy, while a real null is carried by the setNull branch.
			newObj.setCodCertificado(this.getCodCertificado());
		}
		if (descCertificadoNull)
		{
			newObj.setNullDescCertificado();
		} else
		{
			newObj.setDescCertificado(this.getDescCertificado());
		}
		if (fecIniVigenciaNull)
		{
			newObj.setNullFecIniVigencia();
		} else
		{
			// Going through setFecIniVigencia drops any time of day that setFecIniVigenciaExtended
			// had kept in the source; FEC_FIN_VIGENCIA below is handled the same way.
			newObj.setFecIniVigencia(this.getFecIniVigencia());
		}
		if (fecFinVigenciaNull)
		{
			newObj.setNullFecFinVigencia();
		} else
		{
			newObj.setFecFinVigencia(this.getFecFinVigencia());
		}
		if (indAlarmaNull)
		{
			newObj.setNullIndAlarma();
		} else
		{
			// A non-null flag is copied as its boolean value through setIndAlarma.
			newObj.setIndAlarma(this.getIndAlarma());
		}
		if (indAvisoNull)
		{
			newObj.setNullIndAviso();
		} else
		{
			newObj.setIndAviso(this.getIndAviso());
		}
		if (numDiasPreviosNull)
		{
			newObj.setNullNumDiasPrevios();
		} else
		{
			newObj.setNumDiasPrevios(this.getNumDiasPrevios());
		}
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		} else
		{
			// The version counter is copied too, so the copy can update or delete the same row
			// version as its source.
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (codAgenteCertificadoNull)
		{
			newObj.setNullCodAgenteCertificado();
		} else
		{
			newObj.setCodAgenteCertificado(this.getCodAgenteCertificado());
		}
		if (codTipoCertificadoNull)
		{
			newObj.setNullCodTipoCertificado();
		} else
		{
			newObj.setCodTipoCertificado(this.getCodTipoCertificado());
		}
		if (asuntoNull)
		{
			newObj.setNullAsunto();
		} else
		{
			newObj.setAsunto(this.getAsunto());
		}
		if (contenidoNull)
		{
			newObj.setNullContenido();
		} else
		{
			newObj.setContenido(this.getContenido());
		}
		if (updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		} else
		{
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (updateUserNull)
		{
			newObj.setNullUpdateUser();
		} else
		{
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (createDateNull)
		{
			newObj.setNullCreateDate();
		} else
		{
			// CREATE_DATE is copied with its time, since setCreateDate does not truncate.
			newObj.setCreateDate(this.getCreateDate());
		}
		if (updateDateNull)
		{
			newObj.setNullUpdateDate();
		} else
		{
			// UPDATE_DATE loses its time of day here, because setUpdateDate truncates.
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (observacionesNull)
		{
			newObj.setNullObservaciones();
		} else
		{
			newObj.setObservaciones(this.getObservaciones());
		}
		if (nombreFicheroNull)
		{
			newObj.setNullNombreFichero();
		} else
		{
			newObj.setNombreFichero(this.getNombreFichero());
		}
		if (rutaFicheroNull)
		{
			newObj.setNullRutaFichero();
		} else
		{
			newObj.setRutaFichero(this.getRutaFichero());
		}
		if (passwordFicheroNull)
		{
			newObj.setNullPasswordFichero();
		} else
		{
			newObj.setPasswordFichero(this.getPasswordFichero());
		}
		// The copy's OPTIMIST_LOCK is also marked Modified, though insert and update write that
		// column whatever its flag.
		return newObj;
	}


	/****************************************************************************************************************
	 * Update Flags
	 ****************************************************************************************************************/

	/*****************************************************************************************************************
	 * Reset the modification flags for all record columns
	 *****************************************************************************************************************/
	protected void resetModifiedFlags()
	{
		// Called after loadResultSet, insert, insertAll and a successful update, so the object
		// then has no pending columns and an update made straight away executes nothing.
		idCertificadoModified = false;
		codCertificadoModified = false;
		descCertificadoModified = false;
		fecIniVigenciaModified = false;
		fecFinVigenciaModified = false;
		indAlarmaModified = false;
		indAvisoModified = false;
		numDiasPreviosModified = false;
		optimistLockModified = false;
		codAgenteCertificadoModified = false;
		codTipoCertificadoModified = false;
		asuntoModified = false;
		contenidoModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		createDateModified = false;
		updateDateModified = false;
		observacionesModified = false;
		nombreFicheroModified = false;
		rutaFicheroModified = false;
		passwordFicheroModified = false;
	}


	/*****************************************************************************************************************
	 * Set the modification flags for all record columns
	 *****************************************************************************************************************/
	protected void setModifiedFlags()
	{
		// Called by delete, so that inserting the same object afterwards writes every column
		// rather than only those changed since the last save.
		idCertificadoModified = true;
		codCertificadoModified = true;
		descCertificadoModified = true;
		fecIniVigenciaModified = true;
		fecFinVigenciaModified = true;
		indAlarmaModified = true;
		indAvisoModified = true;
		numDiasPreviosModified = true;
		optimistLockModified = true;
		codAgenteCertificadoModified = true;
		codTipoCertificadoModified = true;
		asuntoModified = true;
		contenidoModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		createDateModified = true;
		updateDateModified = true;
		observacionesModified = true;
		nombreFicheroModified = true;
		rutaFicheroModified = true;
		passwordFicheroModified = true;
	}


	/****************************************************************************************************************
	 * Basic DB Access
	 ****************************************************************************************************************/

	/*****************************************************************************************************************
	 * Insert into database
	 * @param _connection Database connection to use
	 *****************************************************************************************************************/
	public boolean insert(Connection _connection) throws SQLException
	{
		PreparedStatement	ps = null;
		// These capacities only size the buffers at the start; they grow if the lists are longer.
		StringBuffer strColumns = new StringBuffer(347);
		StringBuffer strValues = new StringBuffer(63);
		// Separator written before each column and placeholder: a space before the first and a
		// comma after that, so the lists never start with a comma.
		char cFirstTime = ' ';
		int iIndex = 1;
		// When the caller has not touched CREATE_DATE, it gets the current time through
		// setCreateDate, which also marks it Modified so the block below includes it; a caller who
		// set it to null keeps the null.
		if (!createDateModified)
		{
			setCreateDate(new java.sql.Date(System.currentTimeMillis()));
		}
		// Column names are written in double quotes, and each included column adds one ? to the
		// values list in the same order, which the binding section below repeats.
		if (idCertificadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ID_CERTIFICADO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codCertificadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_CERTIFICADO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descCertificadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("DESC_CERTIFICADO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecIniVigenciaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_INI_VIGENCIA").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecFinVigenciaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_FIN_VIGENCIA").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (indAlarmaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("IND_ALARMA").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (indAvisoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("IND_AVISO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numDiasPreviosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("NUM_DIAS_PREVIOS").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAgenteCertificadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_AGENTE_CERTIFICADO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoCertificadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_TIPO_CERTIFICADO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (asuntoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ASUNTO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (contenidoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("CONTENIDO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (observacionesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("OBSERVACIONES").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nombreFicheroModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("NOMBRE_FICHERO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (rutaFicheroModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("RUTA_FICHERO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (passwordFicheroModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("PASSWORD_FICHERO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always added last, whatever its flag. Example: with only
		// COD_CERTIFICADO set, and CREATE_DATE filled in above, the statement is INSERT INTO
		// CENBDT_CERTIFICADOS( "COD_CERTIFICADO","CREATE_DATE","OPTIMIST_LOCK") VALUES ( ?,?,?).
		strColumns.append(cFirstTime);
		strColumns.append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 43 is the length of the fixed text placed around the two lists.
		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_CERTIFICADOS(");
		strSentence.append(strColumns).append(") VALUES (");
		strSentence.append(strValues).append(")");
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// Bindings must follow the same flag tests in the same order as the column list,
			// because iIndex counts placeholder positions; a new column has to be added in both
			// places.
			if (idCertificadoModified)
			{
				if (idCertificadoNull)
				{
					// Null columns are bound as SQL NULL with a type code: NUMERIC for numbers and
					// flags, VARCHAR for text, DATE for dates.
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else
				{
					ps.setLong(iIndex, idCertificado);
				}
				iIndex++;
			}
			if (codCertificadoModified)
			{
				if (codCertificadoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, codCertificado);
				}
				iIndex++;
			}
			if (descCertificadoModified)
			{
				if (descCertificadoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, descCertificado);
				}
				iIndex++;
			}
			if (fecIniVigenciaModified)
			{
				if (fecIniVigenciaNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else
				{
					// Dates are bound as timestamps, so any time of day still held in the value is
					// written.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecIniVigencia.getTime()));
				}
				iIndex++;
			}
			if (fecFinVigenciaModified)
			{
				if (fecFinVigenciaNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFinVigencia.getTime()));
				}
				iIndex++;
			}
			if (indAlarmaModified)
			{
				if (indAlarmaNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else if (indAlarma)
				{
					// Booleans become the number 1 or 0.
					ps.setInt(iIndex, 1);
				} else
				{
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (indAvisoModified)
			{
				if (indAvisoNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else if (indAviso)
				{
					ps.setInt(iIndex, 1);
				} else
				{
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (numDiasPreviosModified)
			{
				if (numDiasPreviosNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else
				{
					ps.setLong(iIndex, numDiasPrevios);
				}
				iIndex++;
			}
			if (codAgenteCertificadoModified)
			{
				if (codAgenteCertificadoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, codAgenteCertificado);
				}
				iIndex++;
			}
			if (codTipoCertificadoModified)
			{
				if (codTipoCertificadoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, codTipoCertificado);
				}
				iIndex++;
			}
			if (asuntoModified)
			{
				if (asuntoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, asunto);
				}
				iIndex++;
			}
			if (contenidoModified)
			{
				if (contenidoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, contenido);
				}
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (observacionesModified)
			{
				if (observacionesNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, observaciones);
				}
				iIndex++;
			}
			if (nombreFicheroModified)
			{
				if (nombreFicheroNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, nombreFichero);
				}
				iIndex++;
			}
			if (rutaFicheroModified)
			{
				if (rutaFicheroNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, rutaFichero);
				}
				iIndex++;
			}
			if (passwordFicheroModified)
			{
				if (passwordFicheroNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, passwordFichero);
				}
				iIndex++;
			}
			// The last placeholder is OPTIMIST_LOCK, always 1 for a new row; the object's counter
			// is set to match so a later update or delete finds the row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally
		{
			// The statement is closed whether the insert succeeds or throws.
			if (ps != null)
			{
				ps.close();
			}
		}
		// Flags are cleared only after a successful execute; if executeUpdate throws, the pending
		// columns stay marked and the same object can be inserted again.
		resetModifiedFlags();
		// Returns true on every path that does not throw.
		return true;
	}


	/*****************************************************************************************************************
	 * Insert into database - All fields are inserted
	 * @param _connection Database connection to use
	 *****************************************************************************************************************/
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement	ps = null;
		int iIndex  = 1;
		try
		{
			// Uses the fixed statement naming all 21 columns, so every field is written whatever
			// its Modified flag; unset fields go in as NULL since their Null flags start true, and
			// CREATE_DATE is not filled in automatically here.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Binding order must match the column list in SQL_INSERT_ALL exactly; iIndex runs from
			// 1 to 21.
			if (idCertificadoNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else
			{
				ps.setLong(iIndex, idCertificado);
			}
			iIndex++;
			if (codCertificadoNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, codCertificado);
			}
			iIndex++;
			if (descCertificadoNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, descCertificado);
			}
			iIndex++;
			if (fecIniVigenciaNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecIniVigencia.getTime()));
			}
			iIndex++;
			if (fecFinVigenciaNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFinVigencia.getTime()));
			}
			iIndex++;
			if (indAlarmaNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else
			{
				// Same 1 or 0 encoding as insert, written as a conditional expression.
				ps.setInt(iIndex, indAlarma ? 1 : 0);
			}
			iIndex++;
			if (indAvisoNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else
			{
				ps.setInt(iIndex, indAviso ? 1 : 0);
			}
			iIndex++;
			if (numDiasPreviosNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else
			{
				ps.setLong(iIndex, numDiasPrevios);
			}
			iIndex++;
			if (codAgenteCertificadoNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, codAgenteCertificado);
			}
			iIndex++;
			if (codTipoCertificadoNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, codTipoCertificado);
			}
			iIndex++;
			if (asuntoNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, asunto);
			}
			iIndex++;
			if (contenidoNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, contenido);
			}
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (createDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (observacionesNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, observaciones);
			}
			iIndex++;
			if (nombreFicheroNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, nombreFichero);
			}
			iIndex++;
			if (rutaFicheroNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, rutaFichero);
			}
			iIndex++;
			if (passwordFicheroNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, passwordFichero);
			}
			iIndex++;
			// Position 21 is OPTIMIST_LOCK, written as 1 for the new row and copied into the
			// object below.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Clears pending flags after success, the same as insert.
		resetModifiedFlags();
		return true;
	}

	/******************************************************************************************************************
	 * Updates into database. This method needs a valid connection object (not null).
	 * First it checks which fields have been modified and constructs the SQL sentence. If no field has been modified
	 * nothing is executed. Otherwise it executes the SQL sentence and, if no rows are affected, throws an exception.
	 * Finally this methods reset modified flags so multiple calls to this methods result in no action.
	 *
	 * @param _connection The database connection to use
	 * @return true if the reg is updated.
	 * @throws SQLException Any exception produced
	 ******************************************************************************************************************/
	public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(389);
		char cFirstTime = ' ';
		// Stays false when no column is pending; then no statement is built or run and the method
		// still returns true.
		boolean hasColumnToUpdate = false;
		// Next version value; it becomes the object's counter only after the row has been updated.
		long lNextOptimistLock = 1;
		int iIndex = 1;
		if (idCertificadoModified)
		{
			strSet.append(cFirstTime);
			// Same pattern as insert but as name=? pairs, without quoting, each preceded by the
			// space or comma marker.
			strSet.append("ID_CERTIFICADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCertificadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CERTIFICADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descCertificadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESC_CERTIFICADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecIniVigenciaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_INI_VIGENCIA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecFinVigenciaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_FIN_VIGENCIA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (indAlarmaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("IND_ALARMA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (indAvisoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("IND_AVISO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numDiasPreviosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_DIAS_PREVIOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codAgenteCertificadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_AGENTE_CERTIFICADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoCertificadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_CERTIFICADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (asuntoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ASUNTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (contenidoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CONTENIDO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (observacionesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nombreFicheroModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NOMBRE_FICHERO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (rutaFicheroModified)
		{
			strSet.append(cFirstTime);
			strSet.append("RUTA_FICHERO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (passwordFicheroModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PASSWORD_FICHERO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always set, but it does not count as a pending column, so it never by
		// itself causes an update.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate)
		{
			// 74 is the length of the fixed text around the SET list. Example: with only ASUNTO
			// pending the statement is UPDATE CENBDT_CERTIFICADOS SET  ASUNTO=?,OPTIMIST_LOCK=?
			// WHERE ID_CERTIFICADO=? AND OPTIMIST_LOCK=?.
			StringBuffer strSentence = new StringBuffer(74 + strSet.length());
			strSentence.append("UPDATE CENBDT_CERTIFICADOS SET ");
			strSentence.append(strSet).append(" WHERE ID_CERTIFICADO=? AND OPTIMIST_LOCK=?");
			PreparedStatement	psUpdate = null;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binding repeats the flag tests in the order of the SET list; the last three
				// positions are the new version, the key and the old version.
				if (idCertificadoModified)
				{
					if (idCertificadoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else
					{
						psUpdate.setLong(iIndex, idCertificado);
					}
					iIndex++;
				}
				if (codCertificadoModified)
				{
					if (codCertificadoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, codCertificado);
					}
					iIndex++;
				}
				if (descCertificadoModified)
				{
					if (descCertificadoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, descCertificado);
					}
					iIndex++;
				}
				if (fecIniVigenciaModified)
				{
					if (fecIniVigenciaNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecIniVigencia.getTime()));
					}
					iIndex++;
				}
				if (fecFinVigenciaModified)
				{
					if (fecFinVigenciaNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecFinVigencia.getTime()));
					}
					iIndex++;
				}
				if (indAlarmaModified)
				{
					if (indAlarmaNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else if (indAlarma)
					{
						psUpdate.setInt(iIndex, 1);
					} else
					{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (indAvisoModified)
				{
					if (indAvisoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else if (indAviso)
					{
						psUpdate.setInt(iIndex, 1);
					} else
					{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (numDiasPreviosModified)
				{
					if (numDiasPreviosNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else
					{
						psUpdate.setLong(iIndex, numDiasPrevios);
					}
					iIndex++;
				}
				if (codAgenteCertificadoModified)
				{
					if (codAgenteCertificadoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, codAgenteCertificado);
					}
					iIndex++;
				}
				if (codTipoCertificadoModified)
				{
					if (codTipoCertificadoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, codTipoCertificado);
					}
					iIndex++;
				}
				if (asuntoModified)
				{
					if (asuntoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, asunto);
					}
					iIndex++;
				}
				if (contenidoModified)
				{
					if (contenidoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, contenido);
					}
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (observacionesModified)
				{
					if (observacionesNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, observaciones);
					}
					iIndex++;
				}
				if (nombreFicheroModified)
				{
					if (nombreFicheroNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, nombreFichero);
					}
					iIndex++;
				}
				if (rutaFicheroModified)
				{
					if (rutaFicheroNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, rutaFichero);
					}
					iIndex++;
				}
				if (passwordFicheroModified)
				{
					if (passwordFicheroNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, passwordFichero);
					}
					iIndex++;
				}
				// The version cycles through 1 to 99: a counter of 5 becomes 6, while 99, or any
				// larger value, wraps to 1.
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				} else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE key is the value held now, which is the new one if setIdCertificado
				// was called since the last load.
				psUpdate.setLong(iIndex, idCertificado);
				iIndex++;
				// Matching on the version read earlier means that if another update has advanced
				// it, no row matches.
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the key is absent or the version differs; throwing here leaves
				// the object's flags and counter as they were, so its pending changes are kept.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CERTIFICADOS");
				}
			} finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// Runs only after a successful execute, keeping the object's counter in step with the
			// row so the next update matches it.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}


	/*****************************************************************************************************************
	 * Delete from database
	 * @param _connection Database connection to use
	 *****************************************************************************************************************/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement	ps = null;
		int iIndex = 1;
		try
		{
			// Deletes only the row whose key and version match the object; the Modified flags play
			// no part.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idCertificado);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// No matching row raises GcgcCorruptedRegisterException, which covers both a missing
			// row and one changed since it was read.
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CERTIFICADOS");
			}
		} finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// After deletion every column is marked Modified, so calling insert on the same object
		// writes the full row back; the counter keeps its old value until that insert sets it to
		// 1.
		setModifiedFlags();
		return true;
	}


	/*****************************************************************************************************************
	 * Read a record from database By table key
	 * @param _connection Database connection to use
	 *****************************************************************************************************************/
	public static CenbdtCertificados read(Connection _connection, long _idCertificado) throws SQLException
	{
		// Static lookup by key that returns a fully loaded object, or null when no row has that
		// key.
		CenbdtCertificados refCenbdtCertificados = new CenbdtCertificados();
		PreparedStatement	ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCertificado);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// ID_CERTIFICADO is the table key, so at most one row is expected and only the first is
		// loaded.
		if (rs.next())
		{
			refCenbdtCertificados.loadResultSet(rs);
		} else
		{
			// Callers must test for null before using the result.
			refCenbdtCertificados = null;
		}
		// Closing the statement also closes its result set under JDBC.
		ps.close();
		return refCenbdtCertificados;
	}


	/****************************************************************************************************************
	 * Result Set operations.
	 ****************************************************************************************************************/

	/*****************************************************************************************************************
	 * Loads the record column values from a ResultSet cursor
	 * @param _rs ResultSet cursor with data
	 *****************************************************************************************************************/
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Reads by column name, so the column order of the SELECT does not matter, and after each
		// read wasNull sets the matching Null flag; numeric nulls come back as 0 and boolean nulls
		// as false.
		idCertificado = _rs.getLong("ID_CERTIFICADO");
		idCertificadoNull = _rs.wasNull();
		codCertificado = _rs.getString("COD_CERTIFICADO");
		codCertificadoNull = _rs.wasNull();
		descCertificado = _rs.getString("DESC_CERTIFICADO");
		descCertificadoNull = _rs.wasNull();
		// getDate is called twice for a non-null value; wasNull below refers to the last of these
		// calls, which read the same column, so the flag still matches. The value is rewrapped as
		// a new java.sql.Date from its milliseconds.
		if (_rs.getDate("FEC_INI_VIGENCIA") != null)
		{
			fecIniVigencia = new java.sql.Date(_rs.getDate("FEC_INI_VIGENCIA").getTime());
		} else
		{
			fecIniVigencia = null;
		}
		fecIniVigenciaNull = _rs.wasNull();
		if (_rs.getDate("FEC_FIN_VIGENCIA") != null)
		{
			fecFinVigencia = new java.sql.Date(_rs.getDate("FEC_FIN_VIGENCIA").getTime());
		} else
		{
			fecFinVigencia = null;
		}
		fecFinVigenciaNull = _rs.wasNull();
		// getBoolean maps the stored 1 or 0 back to true or false.
		indAlarma = _rs.getBoolean("IND_ALARMA");
		indAlarmaNull = _rs.wasNull();
		indAviso = _rs.getBoolean("IND_AVISO");
		indAvisoNull = _rs.wasNull();
		numDiasPrevios = _rs.getLong("NUM_DIAS_PREVIOS");
		numDiasPreviosNull = _rs.wasNull();
		// The version read here is the one later update and delete calls compare against.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codAgenteCertificado = _rs.getString("COD_AGENTE_CERTIFICADO");
		codAgenteCertificadoNull = _rs.wasNull();
		codTipoCertificado = _rs.getString("COD_TIPO_CERTIFICADO");
		codTipoCertificadoNull = _rs.wasNull();
		asunto = _rs.getString("ASUNTO");
		asuntoNull = _rs.wasNull();
		contenido = _rs.getString("CONTENIDO");
		contenidoNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		// Same double-read pattern as the validity dates, for CREATE_DATE and UPDATE_DATE.
		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else
		{
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		nombreFichero = _rs.getString("NOMBRE_FICHERO");
		nombreFicheroNull = _rs.wasNull();
		rutaFichero = _rs.getString("RUTA_FICHERO");
		rutaFicheroNull = _rs.wasNull();
		passwordFichero = _rs.getString("PASSWORD_FICHERO");
		passwordFicheroNull = _rs.wasNull();
		// The loaded object starts with nothing pending, so an update straight after loading
		// executes nothing.
		resetModifiedFlags();
	}


	/*****************************************************************************************************************
	 * Search within database
	 * @param _connection Database connection to use
	 * @param _where search criteria for result limitation (compatible with SQL WHERE sentence)
	 * @param _sort search criteria for result order (compatible with ORDER BY sentence from SQL)
	 *****************************************************************************************************************/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_CERTIFICADOS ";
		// The WHERE text is placed into the statement as given, without parameters, so it must be
		// a valid SQL condition on this table; null or blank text selects every row.
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			// The sort text is likewise placed as given after ORDER BY; null or blank leaves the
			// order to the database.
			query += " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtCertificadoses = new Vector();
		// Each row becomes a new object through loadResultSet; an empty result yields an empty
		// Vector, never null.
		while (ls_rs.next())
		{
			CenbdtCertificados myCenbdtCertificados = new CenbdtCertificados();
			myCenbdtCertificados.loadResultSet(ls_rs);
			myCenbdtCertificadoses.addElement(myCenbdtCertificados);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtCertificadoses;
	}


	/*****************************************************************************************************************
	 * Search within database as iterator
	 * @param _connection Database connection to use
	 * @param _where search criteria for result limitation (compatible with SQL WHERE sentence)
	 * @param _sort search criteria for result order (compatible with ORDER BY sentence from SQL)
	 *****************************************************************************************************************/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_CERTIFICADOS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		// The statement and result set stay open and pass to SQLIterator; the caller must call
		// close on the iterator to release them.
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator reads one row ahead as soon as it is built, so hasNext is known at once.
		ISQLIterator itCenbdtCertificadoses = new SQLIterator(ls_rs);
		return itCenbdtCertificadoses;
	}

	/*****************************************************************************************************************
	 * Counts record rows for specified criteria
	 * @param _connection Database connection to use
	 * @param _where search criteria SQL WHERE clausule
	 *****************************************************************************************************************/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CERTIFICADOS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) without GROUP BY returns exactly one row, so next() is not tested; the count is
		// 0 when nothing matches.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}


	/******************************************************************************************************************
	 * Returns the sumatory of a column in the table using search criteria
	 * @param _connection Database connection to use
	 * @param _where search criteria SQL WHERE clausule
	 * @param _columnName name of the column in the table or column expression as source for the calculation
	 ******************************************************************************************************************/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// _columnName is placed inside SUM as given, so an expression works as well as a column
		// name.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CERTIFICADOS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// When no rows match, SUM yields NULL and getDouble returns 0 for SQL NULL, so the result
		// is 0.0 in that case.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}


	/******************************************************************************************************************
	 * Return function using a column values
	 ******************************************************************************************************************/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		// The function name and column are joined into the SQL as given; maxByCriteria and
		// minByCriteria pass MAX and MIN.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CERTIFICADOS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// An aggregate without GROUP BY gives one row; when nothing matches its value is SQL NULL
		// and getObject returns null, which is passed back.
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results, the usual JDBC type for NUMERIC columns, become Double, and
			// timestamps become java.sql.Date with the same milliseconds; other types, such as
			// strings, are returned unchanged.
			if (obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/******************************************************************************************************************
	 * Returns the maximum value of a column in the table using search criteria
	 * @param _connection Database connection to use
	 * @param _where search criteria SQL WHERE clausule
	 * @param _columnName name of the column in the table from which is taken the maximum value
	 ******************************************************************************************************************/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// Returns null when no row matches, otherwise a Double, a java.sql.Date or the driver's
		// own object type.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	/*****************************************************************************************************************
	 * Returns the minimum value of a column in the table using search criteria
	 * @param _connection Database connection to use
	 * @param _where search criteria SQL WHERE clausule
	 * @param _columnName name of the column in the table from which is taken the minimum value
	 *****************************************************************************************************************/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// Same result types and null rule as maxByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/*****************************************************************************************************************
	 * Retrieve a new id for table table key.
	 * @param _connection Database connection to use
	 *****************************************************************************************************************/
	public void newId(Connection _connection) throws SQLException
	{
		SequenceGeneratorManager refSGM;
		refSGM = SequenceGeneratorManager.getInstance();
		// Asks the default generator for the next value of the CENBDT_SEQ_CERTIFICADOS sequence,
		// passing this class's name and the caller's connection, and stores it through
		// setIdCertificado so the key becomes pending; call before insert.
		setIdCertificado(refSGM.getDefaultGenerator().getSequence("CENBDT_SEQ_CERTIFICADOS", getClass().getName(), _connection));
	}

	/*****************************************************************************************************************
	 * Retrieve a new id for table table key.
	 *****************************************************************************************************************/
	public void newId() throws SQLException
	{
		Pool refPool;
		Connection conn;
		refPool = Pool.getInstance();
		conn = null;
		try
		{
			// Borrows a connection from the shared pool and hands it back in the finally block,
			// even if the sequence call throws.
			conn = refPool.getConnection();
			newId(conn);
		} finally
		{
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}


	/**************************************************************************************************************
	 * This nested class is used to iterate searches.
	 **************************************************************************************************************/
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * Open result set shared with the caller through this iterator; it sits on the row that
		 * next() will return.
		 */
		ResultSet rs;
		/**
		 * True while the result set is on an unread row; set by each look-ahead call to rs.next().
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Moves to the first row at once, so an empty result gives hasNext() false from the
			// start.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		public Object next() throws SQLException
		{
			// Loads the current row into a new object, then advances, so each row is returned
			// once; calling past the end throws NoSuchElementException.
			if (hasNext())
			{
				CenbdtCertificados myCenbdtCertificados = new CenbdtCertificados();
				myCenbdtCertificados.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtCertificados;
			} else
			{
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException
		{
			// Closes the statement reached through the result set, then the result set itself;
			// searchIterator keeps no other handle on that statement.
			rs.getStatement().close();
			rs.close();
		}
	}
}
