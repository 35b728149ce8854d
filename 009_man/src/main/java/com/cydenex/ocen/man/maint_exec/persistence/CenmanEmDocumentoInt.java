/*
 * Maps one row of the CENMAN_EM_DOCUMENTO_INT table to an object and runs that table's insert,
 * update, delete, single-row read and criteria queries over a JDBC Connection the caller supplies.
 * Each column is held as three things: a value, a flag saying the value is SQL NULL, and a flag
 * saying a setter touched it since the last load or write. Setters raise both flags, while
 * loadResultSet and successful writes clear the touched flags. insert and update build their SQL
 * from the touched flags and must bind parameters in that same column order, whereas insertAll
 * writes every column. OPTIMIST_LOCK carries a version counter: writes set it or advance it, and
 * update and delete only affect a row whose stored counter still equals the object's, throwing
 * GcgcCorruptedRegisterException otherwise.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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

/**
 * A new instance has every column flagged as null and untouched, so calling insert on it straight
 * away writes only OPTIMIST_LOCK.
 */
public class CenmanEmDocumentoInt
{
	/**
	 * Twenty columns and twenty placeholders. OPTIMIST_LOCK comes last here even though its field
	 * is declared seventh, and insertAll binds in exactly this order.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_DOCUMENTO_INT(ID_DOCUMENTO,TIPO_DOCUMENTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_SECUENCIAL_ELEMENTOS,COD_DOCUMENTO,NUM_VERSION,DES_DOCUMENTO,COD_ESTADO,FEC_EDICION,FEC_APROBACION,COD_APROB_POR,COD_EDITADO_POR,COD_GRUPO_TEC,COD_SERV_EJEC,URL_FICHA,DURACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Both keys must match, so a row whose counter has moved on since this object was loaded is
	 * left alone; delete turns the zero-row result into an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_DOCUMENTO_INT WHERE ID_DOCUMENTO=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column so that loadResultSet can read each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_DOCUMENTO_INT WHERE ID_DOCUMENTO=?";

	/**
	 * Every column uses the same three fields: the value, a Null flag that starts true, and a
	 * Modified flag that starts false. Primitive columns keep 0 when null, so callers check isNull
	 * before trusting the getter.
	 */
	private long idDocumento;
	private boolean idDocumentoNull = true;
	private boolean idDocumentoModified = false;
	private String tipoDocumento;
	private boolean tipoDocumentoNull = true;
	private boolean tipoDocumentoModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	/**
	 * Version counter for optimistic locking. update and delete compare it, insert and insertAll
	 * rewrite it, and update advances it.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	private String codDocumento;
	private boolean codDocumentoNull = true;
	private boolean codDocumentoModified = false;
	private long numVersion;
	private boolean numVersionNull = true;
	private boolean numVersionModified = false;
	private String desDocumento;
	private boolean desDocumentoNull = true;
	private boolean desDocumentoModified = false;
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	private Date fecEdicion;
	private boolean fecEdicionNull = true;
	private boolean fecEdicionModified = false;
	private Date fecAprobacion;
	private boolean fecAprobacionNull = true;
	private boolean fecAprobacionModified = false;
	private String codAprobPor;
	private boolean codAprobPorNull = true;
	private boolean codAprobPorModified = false;
	private String codEditadoPor;
	private boolean codEditadoPorNull = true;
	private boolean codEditadoPorModified = false;
	private String codGrupoTec;
	private boolean codGrupoTecNull = true;
	private boolean codGrupoTecModified = false;
	private String codServEjec;
	private boolean codServEjecNull = true;
	private boolean codServEjecModified = false;
	private String urlFicha;
	private boolean urlFichaNull = true;
	private boolean urlFichaModified = false;
	/**
	 * Bound as Types.DOUBLE, unlike the other numeric columns, which use NUMERIC through setLong.
	 */
	private double duracion;
	private boolean duracionNull = true;
	private boolean duracionModified = false;

	/**
	 * Constructor.
	 */
	public CenmanEmDocumentoInt()
	{}

	/**
	 * Returns 0 both for a stored 0 and for SQL NULL; isNullIdDocumento tells the two apart.
	 */
	public long getIdDocumento()
	{
		return idDocumento;
	}
	
	/**
	 * This value is also the key that update and delete match on, so changing it changes which row
	 * those statements address.
	 */
	public void setIdDocumento(long _idDocumento)
	{
		idDocumento = _idDocumento;
		idDocumentoModified = true;
		idDocumentoNull = false;
	}
	
	/**
	 * A nulled key still counts as modified, so insert and update send an SQL NULL for it rather
	 * than skipping the column.
	 */
	public void setNullIdDocumento()
	{
		idDocumento = 0;
		idDocumentoModified = true;
		idDocumentoNull = true;
	}
	
	/**
	 * Returns the sumatory value since the given criteria. The ID_DOCUMENTO column must be numerical.
	 * @param _connection Connection to the database.
	 * @param _where Criteria.
	 * @return Sumatory value.
	 * @throws SQLException if any error occurs with the database.
	 */
	public static double sumIdDocumento(Connection _connection, String _where)
		throws SQLException
	{
		// Delegates to sumByCriteria with a fixed column name; rows with NULL in the column do not
		// add to the total.
		return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
	}
	
	public boolean isNullIdDocumento()
	{
		return idDocumentoNull;
	}	

	public String getTipoDocumento()
	{
	// String getters turn both a Java null and the literal text "null" into an empty string, so an
	// empty result can mean three different stored states; isNullTipoDocumento reports only a real
	// null.
	if ( tipoDocumento == null )
		return "";
	if (tipoDocumento.equals("null"))
		return "";
		return tipoDocumento;
	}
	
	public void setTipoDocumento(String _tipoDocumento)
	{
		// Passing null here has the same effect as setNullTipoDocumento, because the Null flag is
		// derived from the argument.
		tipoDocumento = _tipoDocumento;
		tipoDocumentoModified = true;
		tipoDocumentoNull = ( tipoDocumento == null );
	}
	
	public void setNullTipoDocumento()
	{
		tipoDocumento = null;
		tipoDocumentoModified = true;
		tipoDocumentoNull = true;
	}
	
	public boolean isNullTipoDocumento()
	{
		return tipoDocumentoNull;
	}	

	public Date getCreateDate()
	{
		return createDate;
	}
	
	public void setCreateDate(Date _createDate)
	{
		// The plain setter passes the date through SQLLanguageHelper.simpleDateWithoutTime, while
		// setCreateDateExtended stores it as given. The Null flag is taken from the helper's
		// result, not from the argument.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = ( createDate == null );
	}

	/**
	 * Stores the date unchanged. insert and update still send it as a Timestamp built from its
	 * milliseconds.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = ( createDate == null );
	}
	
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}	

	public Date getUpdateDate()
	{
		return updateDate;
	}
	
	public void setUpdateDate(Date _updateDate)
	{
		// Same treatment as setCreateDate; use setUpdateDateExtended to keep the exact value.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = ( updateDate == null );
	}

	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = ( updateDate == null );
	}
	
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}	

	public String getUpdateUser()
	{
	// Same folding of null and "null" into an empty string as getTipoDocumento.
	if ( updateUser == null )
		return "";
	if (updateUser.equals("null"))
		return "";
		return updateUser;
	}
	
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = ( updateUser == null );
	}
	
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}	

	public String getUpdateProgram()
	{
	if ( updateProgram == null )
		return "";
	if (updateProgram.equals("null"))
		return "";
		return updateProgram;
	}
	
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = ( updateProgram == null );
	}
	
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}	

	/**
	 * Holds whatever the last load or write left: 1 after insert or insertAll, or the advanced
	 * counter after update.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	/**
	 * Setting this by hand changes which stored counter update and delete will match, and update
	 * derives its next counter from this value.
	 */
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
	 * Returns the sumatory value since the given criteria. The OPTIMIST_LOCK column must be numerical.
	 * @param _connection Connection to the database.
	 * @param _where Criteria.
	 * @return Sumatory value.
	 * @throws SQLException if any error occurs with the database.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		// Adds up the stored counters of the matching rows; an empty match gives 0.0.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}	

	public long getIdSecuencialElementos()
	{
		return idSecuencialElementos;
	}
	
	public void setIdSecuencialElementos(long _idSecuencialElementos)
	{
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}
	
	public void setNullIdSecuencialElementos()
	{
		idSecuencialElementos = 0;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}
	
	/**
	 * Returns the sumatory value since the given criteria. The ID_SECUENCIAL_ELEMENTOS column must be numerical.
	 * @param _connection Connection to the database.
	 * @param _where Criteria.
	 * @return Sumatory value.
	 * @throws SQLException if any error occurs with the database.
	 */
	public static double sumIdSecuencialElementos(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}
	
	public boolean isNullIdSecuencialElementos()
	{
		return idSecuencialElementosNull;
	}	

	/**
	 * Same null folding as the other string getters.
	 */
	public String getCodDocumento()
	{
	if ( codDocumento == null )
		return "";
	if (codDocumento.equals("null"))
		return "";
		return codDocumento;
	}
	
	public void setCodDocumento(String _codDocumento)
	{
		codDocumento = _codDocumento;
		codDocumentoModified = true;
		codDocumentoNull = ( codDocumento == null );
	}
	
	public void setNullCodDocumento()
	{
		codDocumento = null;
		codDocumentoModified = true;
		codDocumentoNull = true;
	}
	
	public boolean isNullCodDocumento()
	{
		return codDocumentoNull;
	}	

	/**
	 * Returns 0 when the column is SQL NULL; check isNullNumVersion.
	 */
	public long getNumVersion()
	{
		return numVersion;
	}
	
	public void setNumVersion(long _numVersion)
	{
		numVersion = _numVersion;
		numVersionModified = true;
		numVersionNull = false;
	}
	
	public void setNullNumVersion()
	{
		numVersion = 0;
		numVersionModified = true;
		numVersionNull = true;
	}
	
	/**
	 * Returns the sumatory value since the given criteria. The NUM_VERSION column must be numerical.
	 * @param _connection Connection to the database.
	 * @param _where Criteria.
	 * @return Sumatory value.
	 * @throws SQLException if any error occurs with the database.
	 */
	public static double sumNumVersion(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "NUM_VERSION");
	}
	
	public boolean isNullNumVersion()
	{
		return numVersionNull;
	}	

	public String getDesDocumento()
	{
	if ( desDocumento == null )
		return "";
	if (desDocumento.equals("null"))
		return "";
		return desDocumento;
	}
	
	public void setDesDocumento(String _desDocumento)
	{
		desDocumento = _desDocumento;
		desDocumentoModified = true;
		desDocumentoNull = ( desDocumento == null );
	}
	
	public void setNullDesDocumento()
	{
		desDocumento = null;
		desDocumentoModified = true;
		desDocumentoNull = true;
	}
	
	public boolean isNullDesDocumento()
	{
		return desDocumentoNull;
	}	

	public String getCodEstado()
	{
	if ( codEstado == null )
		return "";
	if (codEstado.equals("null"))
		return "";
		return codEstado;
	}
	
	public void setCodEstado(String _codEstado)
	{
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = ( codEstado == null );
	}
	
	public void setNullCodEstado()
	{
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}
	
	public boolean isNullCodEstado()
	{
		return codEstadoNull;
	}	

	public Date getFecEdicion()
	{
		return fecEdicion;
	}
	
	/**
	 * Normalised the same way as setCreateDate; setFecEdicionExtended keeps the exact value.
	 */
	public void setFecEdicion(Date _fecEdicion)
	{
		fecEdicion = SQLLanguageHelper.simpleDateWithoutTime(_fecEdicion);
		fecEdicionModified = true;
		fecEdicionNull = ( fecEdicion == null );
	}

	public void setFecEdicionExtended(Date _fecEdicion)
	{
		fecEdicion = _fecEdicion;
		fecEdicionModified = true;
		fecEdicionNull = ( fecEdicion == null );
	}
	
	public void setNullFecEdicion()
	{
		fecEdicion = null;
		fecEdicionModified = true;
		fecEdicionNull = true;
	}
	
	public boolean isNullFecEdicion()
	{
		return fecEdicionNull;
	}	

	public Date getFecAprobacion()
	{
		return fecAprobacion;
	}
	
	/**
	 * Normalised the same way as setCreateDate; setFecAprobacionExtended keeps the exact value.
	 */
	public void setFecAprobacion(Date _fecAprobacion)
	{
		fecAprobacion = SQLLanguageHelper.simpleDateWithoutTime(_fecAprobacion);
		fecAprobacionModified = true;
		fecAprobacionNull = ( fecAprobacion == null );
	}

	public void setFecAprobacionExtended(Date _fecAprobacion)
	{
		fecAprobacion = _fecAprobacion;
		fecAprobacionModified = true;
		fecAprobacionNull = ( fecAprobacion == null );
	}
	
	public void setNullFecAprobacion()
	{
		fecAprobacion = null;
		fecAprobacionModified = true;
		fecAprobacionNull = true;
	}
	
	public boolean isNullFecAprobacion()
	{
		return fecAprobacionNull;
	}	

	public String getCodAprobPor()
	{
	if ( codAprobPor == null )
		return "";
	if (codAprobPor.equals("null"))
		return "";
		return codAprobPor;
	}
	
	public void setCodAprobPor(String _codAprobPor)
	{
		codAprobPor = _codAprobPor;
		codAprobPorModified = true;
		codAprobPorNull = ( codAprobPor == null );
	}
	
	public void setNullCodAprobPor()
	{
		codAprobPor = null;
		codAprobPorModified = true;
		codAprobPorNull = true;
	}
	
	public boolean isNullCodAprobPor()
	{
		return codAprobPorNull;
	}	

	public String getCodEditadoPor()
	{
	if ( codEditadoPor == null )
		return "";
	if (codEditadoPor.equals("null"))
		return "";
		return codEditadoPor;
	}
	
	public void setCodEditadoPor(String _codEditadoPor)
	{
		codEditadoPor = _codEditadoPor;
		codEditadoPorModified = true;
		codEditadoPorNull = ( codEditadoPor == null );
	}
	
	public void setNullCodEditadoPor()
	{
		codEditadoPor = null;
		codEditadoPorModified = true;
		codEditadoPorNull = true;
	}
	
	public boolean isNullCodEditadoPor()
	{
		return codEditadoPorNull;
	}	

	public String getCodGrupoTec()
	{
	if ( codGrupoTec == null )
		return "";
	if (codGrupoTec.equals("null"))
		return "";
		return codGrupoTec;
	}
	
	public void setCodGrupoTec(String _codGrupoTec)
	{
		codGrupoTec = _codGrupoTec;
		codGrupoTecModified = true;
		codGrupoTecNull = ( codGrupoTec == null );
	}
	
	public void setNullCodGrupoTec()
	{
		codGrupoTec = null;
		codGrupoTecModified = true;
		codGrupoTecNull = true;
	}
	
	public boolean isNullCodGrupoTec()
	{
		return codGrupoTecNull;
	}	

	public String getCodServEjec()
	{
	if ( codServEjec == null )
		return "";
	if (codServEjec.equals("null"))
		return "";
		return codServEjec;
	}
	
	public void setCodServEjec(String _codServEjec)
	{
		codServEjec = _codServEjec;
		codServEjecModified = true;
		codServEjecNull = ( codServEjec == null );
	}
	
	public void setNullCodServEjec()
	{
		codServEjec = null;
		codServEjecModified = true;
		codServEjecNull = true;
	}
	
	public boolean isNullCodServEjec()
	{
		return codServEjecNull;
	}	

	public String getUrlFicha()
	{
	if ( urlFicha == null )
		return "";
	if (urlFicha.equals("null"))
		return "";
		return urlFicha;
	}
	
	public void setUrlFicha(String _urlFicha)
	{
		urlFicha = _urlFicha;
		urlFichaModified = true;
		urlFichaNull = ( urlFicha == null );
	}
	
	public void setNullUrlFicha()
	{
		urlFicha = null;
		urlFichaModified = true;
		urlFichaNull = true;
	}
	
	public boolean isNullUrlFicha()
	{
		return urlFichaNull;
	}	

	/**
	 * Returns 0.0 for SQL NULL as well as for a stored zero.
	 */
	public double getDuracion()
	{
		return duracion;
	}
	
	public void setDuracion(double _duracion)
	{
		duracion = _duracion;
		duracionModified = true;
		duracionNull = false;
	}
	
	public void setNullDuracion()
	{
		duracion = 0;
		duracionModified = true;
		duracionNull = true;
	}
	
	/**
	 * Returns the sumatory value since the given criteria. The DURACION column must be numerical.
	 * @param _connection Connection to the database.
	 * @param _where Criteria.
	 * @return Sumatory value.
	 * @throws SQLException if any error occurs with the database.
	 */
	public static double sumDuracion(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "DURACION");
	}
	
	public boolean isNullDuracion()
	{
		return duracionNull;
	}	

	/**
	 * Returns a copy of this object.
	 * @return the copy.
	 */
	public CenmanEmDocumentoInt copy()
	{
		// Builds the copy through the public setters, so every field of the copy is flagged
		// modified whether or not it was on this object. Calling insert on the copy therefore
		// writes every column.
		CenmanEmDocumentoInt newObj = new CenmanEmDocumentoInt();
		if ( idDocumentoNull )
			newObj.setNullIdDocumento();
		else		
			newObj.setIdDocumento(getIdDocumento());
		// String fields are read through their getters, so a stored literal "null" reaches the
		// copy as a non-null empty string.
		if ( tipoDocumentoNull )
			newObj.setNullTipoDocumento();
		else		
			newObj.setTipoDocumento(getTipoDocumento());
		// Dates go through the plain setters, so the copy's dates pass through
		// SQLLanguageHelper.simpleDateWithoutTime even when this object received them through an
		// Extended setter.
		if ( createDateNull )
			newObj.setNullCreateDate();
		else		
			newObj.setCreateDate(getCreateDate());
		if ( updateDateNull )
			newObj.setNullUpdateDate();
		else		
			newObj.setUpdateDate(getUpdateDate());
		if ( updateUserNull )
			newObj.setNullUpdateUser();
		else		
			newObj.setUpdateUser(getUpdateUser());
		if ( updateProgramNull )
			newObj.setNullUpdateProgram();
		else		
			newObj.setUpdateProgram(getUpdateProgram());
		// The key and the counter are both copied, so an update on the copy matches the same
		// stored row version as this object.
		if ( optimistLockNull )
			newObj.setNullOptimistLock();
		else		
			newObj.setOptimistLock(getOptimistLock());
		if ( idSecuencialElementosNull )
			newObj.setNullIdSecuencialElementos();
		else		
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		if ( codDocumentoNull )
			newObj.setNullCodDocumento();
		else		
			newObj.setCodDocumento(getCodDocumento());
		if ( numVersionNull )
			newObj.setNullNumVersion();
		else		
			newObj.setNumVersion(getNumVersion());
		if ( desDocumentoNull )
			newObj.setNullDesDocumento();
		else		
			newObj.setDesDocumento(getDesDocumento());
		if ( codEstadoNull )
			newObj.setNullCodEstado();
		else		
			newObj.setCodEstado(getCodEstado());
		if ( fecEdicionNull )
			newObj.setNullFecEdicion();
		else		
			newObj.setFecEdicion(getFecEdicion());
		if ( fecAprobacionNull )
			newObj.setNullFecAprobacion();
		else		
			newObj.setFecAprobacion(getFecAprobacion());
		if ( codAprobPorNull )
			newObj.setNullCodAprobPor();
		else		
			newObj.setCodAprobPor(getCodAprobPor());
		if ( codEditadoPorNull )
			newObj.setNullCodEditadoPor();
		else		
			newObj.setCodEditadoPor(getCodEditadoPor());
		if ( codGrupoTecNull )
			newObj.setNullCodGrupoTec();
		else		
			newObj.setCodGrupoTec(getCodGrupoTec());
		if ( codServEjecNull )
			newObj.setNullCodServEjec();
		else		
			newObj.setCodServEjec(getCodServEjec());
		if ( urlFichaNull )
			newObj.setNullUrlFicha();
		else		
			newObj.setUrlFicha(getUrlFicha());
		if ( duracionNull )
			newObj.setNullDuracion();
		else		
			newObj.setDuracion(getDuracion());
		return newObj;
	}
	
	/**
	 * After update or insert, modified flags must be reset.
	 */
	protected void resetModifiedFlags()
	{
		// Only the Modified flags are cleared. Values and Null flags stay as they are, so the
		// object still mirrors the row it just wrote or read.
		idDocumentoModified = false;
		tipoDocumentoModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idSecuencialElementosModified = false;
		codDocumentoModified = false;
		numVersionModified = false;
		desDocumentoModified = false;
		codEstadoModified = false;
		fecEdicionModified = false;
		fecAprobacionModified = false;
		codAprobPorModified = false;
		codEditadoPorModified = false;
		codGrupoTecModified = false;
		codServEjecModified = false;
		urlFichaModified = false;
		duracionModified = false;
	}
	
	/**
	 * Sets all the modified flags to TRUE. Useful when objects need to be totaly stored, no matter how modifed they were.
	 */
	protected void setModifiedFlags()
	{
		// delete calls this after a successful removal; every column then counts as touched for
		// the next insert or update.
		idDocumentoModified = true;
		tipoDocumentoModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idSecuencialElementosModified = true;
		codDocumentoModified = true;
		numVersionModified = true;
		desDocumentoModified = true;
		codEstadoModified = true;
		fecEdicionModified = true;
		fecAprobacionModified = true;
		codAprobPorModified = true;
		codEditadoPorModified = true;
		codGrupoTecModified = true;
		codServEjecModified = true;
		urlFichaModified = true;
		duracionModified = true;
	}

	/**
	 * Inserts this object into the database. Only modified fields are written, OPTIMIST_LOCK is always set to 1.
	 * @param _connection Connection to the database.
	 * @return TRUE
	 * @throws SQLException if any error occurs with the database.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// The capacities are sizing hints only; the buffers grow if the column list is longer.
		StringBuffer strColumns = new StringBuffer(312);
		StringBuffer strValues = new StringBuffer(60);

		// cFirstTime is a space before the first column and a comma after it, so the lists are
		// built without a leading comma. The same character goes into both buffers, which keeps
		// each column paired with its placeholder.
		char cFirstTime = ' ';
		if (idDocumentoModified)
		{
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes, so they are sent as quoted identifiers
			// and must match the table's upper-case names exactly.
			strColumns.append('"');
			strColumns.append("ID_DOCUMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoDocumentoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_DOCUMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codDocumentoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_DOCUMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numVersionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_VERSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desDocumentoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_DOCUMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEstadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecEdicionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_EDICION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecAprobacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_APROBACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAprobPorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_APROB_POR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEditadoPorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EDITADO_POR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codGrupoTecModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_GRUPO_TEC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codServEjecModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SERV_EJEC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (urlFichaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("URL_FICHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (duracionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DURACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended regardless of the flags and always last, so it is always the
		// final placeholder. If no other field was touched, the statement inserts this one column.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';


		// 47 is the fixed text: 36 characters for the INSERT INTO prefix with its opening
		// parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_DOCUMENTO_INT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// iIndex advances once per touched column, in the same order the column list was built.
		// Reordering one block without the matching block shifts every later parameter. Example:
		// with only codEstado and duracion touched, they bind at 1 and 2 and the lock at 3.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if ( idDocumentoModified )
			{
				// The if-else has no braces, so the increment below it runs after either branch; a
				// null and a set value each use one parameter slot.
				if ( idDocumentoNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else		
					ps.setLong(iIndex, idDocumento);
					iIndex++;
			}
			if ( tipoDocumentoModified )
			{
				if ( tipoDocumentoNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else		
					ps.setString(iIndex, tipoDocumento);
					iIndex++;
			}
			if ( createDateModified )
			{
				// Dates are bound as Timestamps built from their milliseconds, keeping any time of
				// day the Date still carries. The null case is typed as DATE.
				if ( createDateNull )
					ps.setNull(iIndex, Types.DATE);
				else		
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
			}
			if ( updateDateModified )
			{
				if ( updateDateNull )
					ps.setNull(iIndex, Types.DATE);
				else		
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
			}
			if ( updateUserModified )
			{
				if ( updateUserNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else		
					ps.setString(iIndex, updateUser);
					iIndex++;
			}
			if ( updateProgramModified )
			{
				if ( updateProgramNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else		
					ps.setString(iIndex, updateProgram);
					iIndex++;
			}
			if ( idSecuencialElementosModified )
			{
				if ( idSecuencialElementosNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else		
					ps.setLong(iIndex, idSecuencialElementos);
					iIndex++;
			}
			if ( codDocumentoModified )
			{
				if ( codDocumentoNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else		
					ps.setString(iIndex, codDocumento);
					iIndex++;
			}
			if ( numVersionModified )
			{
				if ( numVersionNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else		
					ps.setLong(iIndex, numVersion);
					iIndex++;
			}
			if ( desDocumentoModified )
			{
				if ( desDocumentoNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else		
					ps.setString(iIndex, desDocumento);
					iIndex++;
			}
			if ( codEstadoModified )
			{
				if ( codEstadoNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else		
					ps.setString(iIndex, codEstado);
					iIndex++;
			}
			if ( fecEdicionModified )
			{
				if ( fecEdicionNull )
					ps.setNull(iIndex, Types.DATE);
				else		
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecEdicion.getTime()));
					iIndex++;
			}
			if ( fecAprobacionModified )
			{
				if ( fecAprobacionNull )
					ps.setNull(iIndex, Types.DATE);
				else		
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAprobacion.getTime()));
					iIndex++;
			}
			if ( codAprobPorModified )
			{
				if ( codAprobPorNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else		
					ps.setString(iIndex, codAprobPor);
					iIndex++;
			}
			if ( codEditadoPorModified )
			{
				if ( codEditadoPorNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else		
					ps.setString(iIndex, codEditadoPor);
					iIndex++;
			}
			if ( codGrupoTecModified )
			{
				if ( codGrupoTecNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else		
					ps.setString(iIndex, codGrupoTec);
					iIndex++;
			}
			if ( codServEjecModified )
			{
				if ( codServEjecNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else		
					ps.setString(iIndex, codServEjec);
					iIndex++;
			}
			if ( urlFichaModified )
			{
				if ( urlFichaNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else		
					ps.setString(iIndex, urlFicha);
					iIndex++;
			}
			if ( duracionModified )
			{
				// A null duration is typed as DOUBLE to match setDouble in the other branch.
				if ( duracionNull )
					ps.setNull(iIndex, Types.DOUBLE);
				else		
					ps.setDouble(iIndex, duracion);
					iIndex++;
			}
			// The lock parameter always receives 1, and the object's own counter is set to 1 to
			// match it.
			ps.setLong(iIndex, 1);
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

		// Flags are cleared only after executeUpdate returns. If it throws, the finally block
		// closes the statement and the flags stay set, so a retry sends the same columns.
		resetModifiedFlags();
		// Always true; failures surface only as SQLException.
		return true;
	}
	
	/**
	 * Stores this object in the database, with all its fields.
	 * @param _connection Connection to the database.
	 * @return TRUE.
	 * @throws SQLException if any error occurs with the database.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		// Ignores the Modified flags and binds all twenty parameters in SQL_INSERT_ALL order,
		// using the Null flags to pick setNull or the typed setter.
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ( idDocumentoNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else		
				ps.setLong(iIndex, idDocumento);
			// Unlike insert, the increment is unconditional here because every column takes a
			// slot.
			iIndex++;
			if ( tipoDocumentoNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else		
				ps.setString(iIndex, tipoDocumento);
			iIndex++;
			if ( createDateNull )
				ps.setNull(iIndex, Types.DATE);
			else		
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if ( updateDateNull )
				ps.setNull(iIndex, Types.DATE);
			else		
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if ( updateUserNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else		
				ps.setString(iIndex, updateUser);
			iIndex++;
			if ( updateProgramNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else		
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if ( idSecuencialElementosNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else		
				ps.setLong(iIndex, idSecuencialElementos);
			iIndex++;
			if ( codDocumentoNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else		
				ps.setString(iIndex, codDocumento);
			iIndex++;
			if ( numVersionNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else		
				ps.setLong(iIndex, numVersion);
			iIndex++;
			if ( desDocumentoNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else		
				ps.setString(iIndex, desDocumento);
			iIndex++;
			if ( codEstadoNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else		
				ps.setString(iIndex, codEstado);
			iIndex++;
			if ( fecEdicionNull )
				ps.setNull(iIndex, Types.DATE);
			else		
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecEdicion.getTime()));
			iIndex++;
			if ( fecAprobacionNull )
				ps.setNull(iIndex, Types.DATE);
			else		
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAprobacion.getTime()));
			iIndex++;
			if ( codAprobPorNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else		
				ps.setString(iIndex, codAprobPor);
			iIndex++;
			if ( codEditadoPorNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else		
				ps.setString(iIndex, codEditadoPor);
			iIndex++;
			if ( codGrupoTecNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else		
				ps.setString(iIndex, codGrupoTec);
			iIndex++;
			if ( codServEjecNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else		
				ps.setString(iIndex, codServEjec);
			iIndex++;
			if ( urlFichaNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else		
				ps.setString(iIndex, urlFicha);
			iIndex++;
			if ( duracionNull )
				ps.setNull(iIndex, Types.DOUBLE);
			else		
				ps.setDouble(iIndex, duracion);
			iIndex++;
			// Parameter 20 is the lock column, again fixed at 1.
			ps.setLong(iIndex, 1);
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
		// Clearing the flags after a full insert makes a following update a no-op until a setter
		// is called.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the database with the new values of this object. The update occurs only if the OPTIMIST_LOCK value coincides with the one stored
	 * in the database, if not, a GcgcCorruptedRegisterException is thrown. Update is performed writing only the modified fields.
	 * @param _connection A valid connection to the database.
	 * @return TRUE when succeeded.
	 * @throws SQLException if any error occurs with the database.
	 * @throws GcgcCorruptedRegisterException I the OPTIMIST_LOCK of this object does not cohincide with the one in the database.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(352);

		char cFirstTime = ' ';
		// hasColumnToUpdate stays false when nothing was touched. In that case no statement runs,
		// the counter stays as it is, and the method still returns true.
		boolean hasColumnToUpdate = false;
		// Defaults to 1, the value the counter wraps to.
		long lNextOptimistLock = 1;
		if (idDocumentoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoDocumentoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TIPO_DOCUMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codDocumentoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_DOCUMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numVersionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desDocumentoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_DOCUMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecEdicionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_EDICION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecAprobacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_APROBACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codAprobPorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_APROB_POR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEditadoPorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_EDITADO_POR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codGrupoTecModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO_TEC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codServEjecModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_SERV_EJEC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (urlFichaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("URL_FICHA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (duracionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DURACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The new counter is always the last SET item, placed just before the two WHERE
		// parameters.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate)
		{
			// 76 covers the fixed text: 35 characters for the "UPDATE CENMAN_EM_DOCUMENTO_INT SET
			// " prefix and 41 for the WHERE clause.
			StringBuffer strSentence = new StringBuffer(76 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_DOCUMENTO_INT SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_DOCUMENTO=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			// Example: with codEstado and duracion touched, the statement is SET
			// COD_ESTADO=?,DURACION=?,OPTIMIST_LOCK=? WHERE ID_DOCUMENTO=? AND OPTIMIST_LOCK=?,
			// bound at indices 1 to 5.
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binding order must mirror the SET list built above, block for block.
				if ( idDocumentoModified )
				{
					if ( idDocumentoNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else		
						psUpdate.setLong(iIndex, idDocumento);
						iIndex++;
				}
				if ( tipoDocumentoModified )
				{
					if ( tipoDocumentoNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else		
						psUpdate.setString(iIndex, tipoDocumento);
						iIndex++;
				}
				if ( createDateModified )
				{
					if ( createDateNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else		
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
						iIndex++;
				}
				if ( updateDateModified )
				{
					if ( updateDateNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else		
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
						iIndex++;
				}
				if ( updateUserModified )
				{
					if ( updateUserNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else		
						psUpdate.setString(iIndex, updateUser);
						iIndex++;
				}
				if ( updateProgramModified )
				{
					if ( updateProgramNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else		
						psUpdate.setString(iIndex, updateProgram);
						iIndex++;
				}
				if ( idSecuencialElementosModified )
				{
					if ( idSecuencialElementosNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else		
						psUpdate.setLong(iIndex, idSecuencialElementos);
						iIndex++;
				}
				if ( codDocumentoModified )
				{
					if ( codDocumentoNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else		
						psUpdate.setString(iIndex, codDocumento);
						iIndex++;
				}
				if ( numVersionModified )
				{
					if ( numVersionNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else		
						psUpdate.setLong(iIndex, numVersion);
						iIndex++;
				}
				if ( desDocumentoModified )
				{
					if ( desDocumentoNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else		
						psUpdate.setString(iIndex, desDocumento);
						iIndex++;
				}
				if ( codEstadoModified )
				{
					if ( codEstadoNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else		
						psUpdate.setString(iIndex, codEstado);
						iIndex++;
				}
				if ( fecEdicionModified )
				{
					if ( fecEdicionNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else		
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecEdicion.getTime()));
						iIndex++;
				}
				if ( fecAprobacionModified )
				{
					if ( fecAprobacionNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else		
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAprobacion.getTime()));
						iIndex++;
				}
				if ( codAprobPorModified )
				{
					if ( codAprobPorNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else		
						psUpdate.setString(iIndex, codAprobPor);
						iIndex++;
				}
				if ( codEditadoPorModified )
				{
					if ( codEditadoPorNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else		
						psUpdate.setString(iIndex, codEditadoPor);
						iIndex++;
				}
				if ( codGrupoTecModified )
				{
					if ( codGrupoTecNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else		
						psUpdate.setString(iIndex, codGrupoTec);
						iIndex++;
				}
				if ( codServEjecModified )
				{
					if ( codServEjecNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else		
						psUpdate.setString(iIndex, codServEjec);
						iIndex++;
				}
				if ( urlFichaModified )
				{
					if ( urlFichaNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else		
						psUpdate.setString(iIndex, urlFicha);
						iIndex++;
				}
				if ( duracionModified )
				{
					// A null duration is typed as DOUBLE, as in insert.
					if ( duracionNull )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else		
						psUpdate.setDouble(iIndex, duracion);
						iIndex++;
				}

				// The lock wraps back to 1 after 99
				if (optimistLock < 99)
				{
					// Example: a counter of 5 becomes 6 and 98 becomes 99, while 99 keeps the
					// default 1.
					lNextOptimistLock = optimistLock + 1;
				}
				// The new counter takes the slot after the last SET column; the key and the old
				// counter follow for the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idDocumento);
				iIndex++;
				// Comparing the counter this object holds means the row is found only if its
				// stored counter has not changed since this object's counter was set.
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means either that no row has this key or that its counter no longer
				// equals this object's. Both cases become GcgcCorruptedRegisterException, and the
				// object's counter and flags are left unchanged.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_DOCUMENTO_INT");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// Runs only on success. The object adopts the counter now stored in the row, so the
			// next update compares against it.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Deletes this object in the database. Deletion is performed only if OPTIMIST_LOCK matches the one in the database.
	 * @param _connection Valid connection to the database.
	 * @return TRUE when succeeded.
	 * @throws SQLException if any error occurs with the database.
	 * @throws GcgcCorruptedRegisterException I the OPTIMIST_LOCK of this object does not cohincide with the one in the database.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Only the key and the counter are bound; no other field or flag affects the
			// statement.
			ps.setLong(iIndex, idDocumento);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_DOCUMENTO_INT");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Flagging every field as modified after the row is gone means a later insert call writes
		// every column back.
		setModifiedFlags();
		return true;
	}
	
	/**
	 * Returns a CenmanEmDocumentoInt from the database. Null is returned if the record does not exists.
	 * @param _connection Connection to the database.
	 * @param _idDocumento Primary key of the record.
	 * @return the new CenmanEmDocumentoInt or null if the record does not exists.
	 * @throws SQLException if any error occurs with the database.
	 */
	public static CenmanEmDocumentoInt read(Connection _connection, long _idDocumento)
		throws SQLException
	{
		// The object is created before the query and replaced by null when no row comes back.
		CenmanEmDocumentoInt refCenmanEmDocumentoInt = new CenmanEmDocumentoInt();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idDocumento);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first row is loaded. With no row the method returns null rather than an empty
		// object.
		if ( rs.next() )
			refCenmanEmDocumentoInt.loadResultSet(rs);
		else
			refCenmanEmDocumentoInt = null;
		// loadResultSet has already copied every value into fields, so the returned object does
		// not depend on the statement being open.
		ps.close();
		return refCenmanEmDocumentoInt;
	}

	/**
	 * Inits this object from the given ResultSet. It sets all the modified flags to FALSE and null fields are set to NULL.
	 * @param _rs ResuleSet with data.
	 * @throws SQLException if any error occurs with the database.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Each read is followed at once by wasNull, which reports only on the most recent read;
		// putting another read between them would give the wrong flag.
		idDocumento = _rs.getLong("ID_DOCUMENTO");
		idDocumentoNull = _rs.wasNull();
		tipoDocumento = _rs.getString("TIPO_DOCUMENTO");
		tipoDocumentoNull = _rs.wasNull();
		// The date column is read twice. The second read is the one wasNull below checks, and the
		// value is rewrapped as a new java.sql.Date from its milliseconds.
		if ( _rs.getDate("CREATE_DATE") != null )
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if ( _rs.getDate("UPDATE_DATE") != null )
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		// The counter is loaded like any other column, which sets the version that update and
		// delete will compare.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		codDocumento = _rs.getString("COD_DOCUMENTO");
		codDocumentoNull = _rs.wasNull();
		numVersion = _rs.getLong("NUM_VERSION");
		numVersionNull = _rs.wasNull();
		desDocumento = _rs.getString("DES_DOCUMENTO");
		desDocumentoNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		if ( _rs.getDate("FEC_EDICION") != null )
			fecEdicion = new Date(_rs.getDate("FEC_EDICION").getTime());
		else
			fecEdicion = null;
		fecEdicionNull = _rs.wasNull();
		if ( _rs.getDate("FEC_APROBACION") != null )
			fecAprobacion = new Date(_rs.getDate("FEC_APROBACION").getTime());
		else
			fecAprobacion = null;
		fecAprobacionNull = _rs.wasNull();
		codAprobPor = _rs.getString("COD_APROB_POR");
		codAprobPorNull = _rs.wasNull();
		codEditadoPor = _rs.getString("COD_EDITADO_POR");
		codEditadoPorNull = _rs.wasNull();
		codGrupoTec = _rs.getString("COD_GRUPO_TEC");
		codGrupoTecNull = _rs.wasNull();
		codServEjec = _rs.getString("COD_SERV_EJEC");
		codServEjecNull = _rs.wasNull();
		urlFicha = _rs.getString("URL_FICHA");
		urlFichaNull = _rs.wasNull();
		duracion = _rs.getDouble("DURACION");
		duracionNull = _rs.wasNull();
		// Clearing the flags last makes the freshly loaded object look unchanged, so an immediate
		// update runs no statement.
		resetModifiedFlags();
	}
	
	/**
	 * Returns a Vector of CenmanEmDocumentoInt from the database. An empty Vector is returned if no records aren't matched.
	 * @param _connection Connection to the database.
	 * @param _where Criteria.
	 * @param _sort Order the result.
	 * @return a Vector with CenmanEmDocumentoInt.
	 * @throws SQLException if any error occurs with the database.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		// _where and _sort are appended as raw SQL text after WHERE and ORDER BY, so they must be
		// complete SQL fragments; null or blank strings leave the clause out.
		String query = "SELECT * FROM CENMAN_EM_DOCUMENTO_INT ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();    
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmDocumentoIntes = new Vector();
		// Each row gets its own loaded object. The Vector is empty when nothing matches.
		while (ls_rs.next())
		{
			CenmanEmDocumentoInt myCenmanEmDocumentoInt = new CenmanEmDocumentoInt();
			myCenmanEmDocumentoInt.loadResultSet(ls_rs);
			myCenmanEmDocumentoIntes.addElement(myCenmanEmDocumentoInt);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmDocumentoIntes;
	}

	/**
	 * Returns an iterator over the CenmanEmDocumentoInt records matching the given criteria.
	 * The caller must close the iterator, which also closes the underlying statement.
	 * @param _connection Connection to the database.
	 * @param _where Criteria.
	 * @param _sort Order the result.
	 * @return an ISQLIterator with CenmanEmDocumentoInt.
	 * @throws SQLException if any error occurs with the database.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_DOCUMENTO_INT ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();    
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator reads the first row as soon as it is built, and the statement stays open
		// until the iterator's close method runs.
		ISQLIterator itCenmanEmDocumentoIntes = new SQLIterator(ls_rs);
		return itCenmanEmDocumentoIntes;
	}
	
	/**
	 * Counts the rows matching a raw SQL condition; a null or blank condition counts the whole
	 * table.
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_DOCUMENTO_INT ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();    
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so next() is called without checking. With no
		// match the count is 0.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * The only callers are the sum methods above, each passing a fixed column name.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_DOCUMENTO_INT ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();    
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows is SQL NULL, which getDouble returns as 0.0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs one aggregate function over one column. _function and _columnName are placed into the
	 * SQL verbatim.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_DOCUMENTO_INT ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();    
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Stays null when no row comes back or when the aggregate is SQL NULL.
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Driver-typed results are converted: BigDecimal becomes Double and Timestamp becomes
			// java.sql.Date. Any other type is returned unchanged.
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/**
	 * Returns the maximum values since the given criteria. This value is an Object,
	 * because depending in the column type can be an int, a Date, a double, a BigInteger...
	 * @param _connection Connection to the database.
	 * @param _where Criteria.
	 * @param _columnName Name of the column to operate.
	 * @return Maximum value.
	 * @throws SQLException if any error occurs with the database.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		// The column name comes from the caller and goes straight into the SELECT list.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**
	 * Returns the minimum values since the given criteria. This value is an Object,
	 * because depending in the column type can be an int, a Date, a double, a BigInteger...
	 * @param _connection Connection to the database.
	 * @param _where Criteria.
	 * @param _columnName Name of the column to operate.
	 * @return Minimum value.
	 * @throws SQLException if any error occurs with the database.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	public void newId(Connection _connection)
		throws SQLException
	{
		// Takes the next value of the CENMAN_SEQ_EM_DOCUMENTO_INT sequence from the default
		// generator, passing the class name along. setIdDocumento then marks the key modified and
		// non-null, ready for the following insert.
		setIdDocumento(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_DOCUMENTO_INT", getClass().getName(), _connection));
	}

	public void newId()
		throws SQLException
	{
		// Borrows a pooled connection only for the sequence call and returns it in finally, even
		// when the generator throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if ( conn != null )
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Internal class that implements the Iterator with the current database.
	 * Methods hasNext and next behaves as expected.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * ne records whether rs is on a row not yet returned; the iterator always reads one row
		 * ahead.
		 */
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Moving to the first row here lets hasNext answer without a database call. An empty
			// result makes hasNext false from the start.
			ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		
		public Object next() throws SQLException
		{
			// Loads the current row and then advances, so hasNext reflects the row after the one
			// returned. Past the end it throws NoSuchElementException.
			if (hasNext())
			{
				CenmanEmDocumentoInt myCenmanEmDocumentoInt = new CenmanEmDocumentoInt();
				myCenmanEmDocumentoInt.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmDocumentoInt;
			}
			else
				throw new NoSuchElementException();
		}
		
		public void close() throws SQLException
		{
			// Closes the statement obtained from the result set, then the result set itself.
			rs.getStatement().close();
			rs.close();
		}
	}
}
