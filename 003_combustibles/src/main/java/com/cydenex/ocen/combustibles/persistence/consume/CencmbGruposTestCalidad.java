package com.cydenex.ocen.combustibles.persistence.consume;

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

public class CencmbGruposTestCalidad 
{
	// DB Sentences
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_GRUPOS_TEST_CALIDAD("
					+ "N_GRUPOS_TEST_CALIDAD,N_USUARIO,FEC_HOR_ACT,COD_GRUPO,N_DATOS_NIVEL_AGR,N_TEST_CALIDAD,COD_TIPO_MUESTRA,COD_TIPO_ANALISIS,COD_LUGAR_MUESTREO,ID_SECUENCIAL_ELEMENTOS,ANALISIS_LABORATORIO,OPTIMIST_LOCK)"
					+ " VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_GRUPOS_TEST_CALIDAD WHERE N_GRUPOS_TEST_CALIDAD=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_GRUPOS_TEST_CALIDAD WHERE N_GRUPOS_TEST_CALIDAD=?";

	// Attributes
	private long nGruposTestCalidad;
	private boolean nGruposTestCalidadNull = true;
	private boolean nGruposTestCalidadModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codGrupo;
	private boolean codGrupoNull = true;
	private boolean codGrupoModified = false;
	private long nDatosNivelAgr;
	private boolean nDatosNivelAgrNull = true;
	private boolean nDatosNivelAgrModified = false;
	private long nTestCalidad;
	private boolean nTestCalidadNull = true;
	private boolean nTestCalidadModified = false;
	private String codTipoMuestra;
	private boolean codTipoMuestraNull = true;
	private boolean codTipoMuestraModified = false;
	private String codTipoAnalisis;
	private boolean codTipoAnalisisNull = true;
	private boolean codTipoAnalisisModified = false;
	private String codLugarMuestreo;
	private boolean codLugarMuestreoNull = true;
	private boolean codLugarMuestreoModified = false;
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	private boolean analisisLaboratorio;
	private boolean analisisLaboratorioNull = true;
	private boolean analisisLaboratorioModified = false;
	/**
	 * Retrieve this objet attribute's value.
	 * @return nGruposTestCalidad's value.
	 */
	public long getNGruposTestCalidad()
	{
		return nGruposTestCalidad;
	}

	/**
	 * Set nGruposTestCalidad's value.
	 * @param nGruposTestCalidad value to be set.
	 */
	public void setNGruposTestCalidad(long _nGruposTestCalidad )
	{
		nGruposTestCalidad = _nGruposTestCalidad;
		nGruposTestCalidadModified = true;
		nGruposTestCalidadNull = false;
	}

	/**
	 * Set nGruposTestCalidad to null.
	 */
	public void setNullNGruposTestCalidad()
	{
		nGruposTestCalidad = 0;
		nGruposTestCalidadModified = true;
		nGruposTestCalidadNull = true;
	}

	/**
	 * Sum all nGruposTestCalidad values satisfying the criteria.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause.
	 * @return Summatory result.
	 */
	public static double sumNGruposTestCalidad(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_GRUPOS_TEST_CALIDAD");
	}


	/**
	 * Retrieve if this objet attribute is null.
	 * @return nGruposTestCalidad is null.
	 */
	public boolean isNullNGruposTestCalidad()
	{
		return nGruposTestCalidadNull;
	}
	/**
	 * Retrieve this objet attribute's value.
	 * @return nUsuario's value.
	 */
	public long getNUsuario()
	{
		return nUsuario;
	}

	/**
	 * Set nUsuario's value.
	 * @param nUsuario value to be set.
	 */
	public void setNUsuario(long _nUsuario )
	{
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * Set nUsuario to null.
	 */
	public void setNullNUsuario()
	{
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * Sum all nUsuario values satisfying the criteria.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause.
	 * @return Summatory result.
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}


	/**
	 * Retrieve if this objet attribute is null.
	 * @return nUsuario is null.
	 */
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}
	/**
	 * Retrieve this objet attribute's value.
	 * @return fecHorAct's value.
	 */
	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * Set fecHorAct's value.
	 * @param fecHorAct value to be set.
	 */
	public void setFecHorAct(Date _fecHorAct )
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setFecHorActExtended(Date _fecHorAct )
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Set fecHorAct to null.
	 */
	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Retrieve if this objet attribute is null.
	 * @return fecHorAct is null.
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}
	/**
	 * Retrieve this objet attribute's value.
	 * @return optimistLock's value.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Set optimistLock's value.
	 * @param optimistLock value to be set.
	 */
	public void setOptimistLock(long _optimistLock )
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Set optimistLock to null.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sum all optimistLock values satisfying the criteria.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause.
	 * @return Summatory result.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}


	/**
	 * Retrieve if this objet attribute is null.
	 * @return optimistLock is null.
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	/**
	 * Retrieve this objet attribute's value.
	 * @return codGrupo's value.
	 */
	public long getCodGrupo()
	{
		return codGrupo;
	}

	/**
	 * Set codGrupo's value.
	 * @param codGrupo value to be set.
	 */
	public void setCodGrupo(long _codGrupo )
	{
		codGrupo = _codGrupo;
		codGrupoModified = true;
		codGrupoNull = false;
	}

	/**
	 * Set codGrupo to null.
	 */
	public void setNullCodGrupo()
	{
		codGrupo = 0;
		codGrupoModified = true;
		codGrupoNull = true;
	}

	/**
	 * Sum all codGrupo values satisfying the criteria.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause.
	 * @return Summatory result.
	 */
	public static double sumCodGrupo(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_GRUPO");
	}


	/**
	 * Retrieve if this objet attribute is null.
	 * @return codGrupo is null.
	 */
	public boolean isNullCodGrupo()
	{
		return codGrupoNull;
	}
	/**
	 * Retrieve this objet attribute's value.
	 * @return nDatosNivelAgr's value.
	 */
	public long getNDatosNivelAgr()
	{
		return nDatosNivelAgr;
	}

	/**
	 * Set nDatosNivelAgr's value.
	 * @param nDatosNivelAgr value to be set.
	 */
	public void setNDatosNivelAgr(long _nDatosNivelAgr )
	{
		nDatosNivelAgr = _nDatosNivelAgr;
		nDatosNivelAgrModified = true;
		nDatosNivelAgrNull = false;
	}

	/**
	 * Set nDatosNivelAgr to null.
	 */
	public void setNullNDatosNivelAgr()
	{
		nDatosNivelAgr = 0;
		nDatosNivelAgrModified = true;
		nDatosNivelAgrNull = true;
	}

	/**
	 * Sum all nDatosNivelAgr values satisfying the criteria.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause.
	 * @return Summatory result.
	 */
	public static double sumNDatosNivelAgr(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_DATOS_NIVEL_AGR");
	}


	/**
	 * Retrieve if this objet attribute is null.
	 * @return nDatosNivelAgr is null.
	 */
	public boolean isNullNDatosNivelAgr()
	{
		return nDatosNivelAgrNull;
	}
	/**
	 * Retrieve this objet attribute's value.
	 * @return nTestCalidad's value.
	 */
	public long getNTestCalidad()
	{
		return nTestCalidad;
	}

	/**
	 * Set nTestCalidad's value.
	 * @param nTestCalidad value to be set.
	 */
	public void setNTestCalidad(long _nTestCalidad )
	{
		nTestCalidad = _nTestCalidad;
		nTestCalidadModified = true;
		nTestCalidadNull = false;
	}

	/**
	 * Set nTestCalidad to null.
	 */
	public void setNullNTestCalidad()
	{
		nTestCalidad = 0;
		nTestCalidadModified = true;
		nTestCalidadNull = true;
	}

	/**
	 * Sum all nTestCalidad values satisfying the criteria.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause.
	 * @return Summatory result.
	 */
	public static double sumNTestCalidad(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_TEST_CALIDAD");
	}


	/**
	 * Retrieve if this objet attribute is null.
	 * @return nTestCalidad is null.
	 */
	public boolean isNullNTestCalidad()
	{
		return nTestCalidadNull;
	}
	/**
	 * Retrieve this objet attribute's value.
	 * @return codTipoMuestra's value.
	 */
	public String getCodTipoMuestra()
	{
		if ( codTipoMuestra == null )
		{
			return "";
		}
		else if ( codTipoMuestra.equals("null") )
		{
			return "";
		}
		return codTipoMuestra;
	}

	/**
	 * Set codTipoMuestra's value.
	 * @param codTipoMuestra value to be set.
	 */
	public void setCodTipoMuestra(String _codTipoMuestra )
	{
		codTipoMuestra = _codTipoMuestra;
		codTipoMuestraModified = true;
		codTipoMuestraNull = (codTipoMuestra == null);
	}

	/**
	 * Set codTipoMuestra to null.
	 */
	public void setNullCodTipoMuestra()
	{
		codTipoMuestra = null;
		codTipoMuestraModified = true;
		codTipoMuestraNull = true;
	}

	/**
	 * Retrieve if this objet attribute is null.
	 * @return codTipoMuestra is null.
	 */
	public boolean isNullCodTipoMuestra()
	{
		return codTipoMuestraNull;
	}
	/**
	 * Retrieve this objet attribute's value.
	 * @return codTipoAnalisis's value.
	 */
	public String getCodTipoAnalisis()
	{
		if ( codTipoAnalisis == null )
		{
			return "";
		}
		else if ( codTipoAnalisis.equals("null") )
		{
			return "";
		}
		return codTipoAnalisis;
	}

	/**
	 * Set codTipoAnalisis's value.
	 * @param codTipoAnalisis value to be set.
	 */
	public void setCodTipoAnalisis(String _codTipoAnalisis )
	{
		codTipoAnalisis = _codTipoAnalisis;
		codTipoAnalisisModified = true;
		codTipoAnalisisNull = (codTipoAnalisis == null);
	}

	/**
	 * Set codTipoAnalisis to null.
	 */
	public void setNullCodTipoAnalisis()
	{
		codTipoAnalisis = null;
		codTipoAnalisisModified = true;
		codTipoAnalisisNull = true;
	}

	/**
	 * Retrieve if this objet attribute is null.
	 * @return codTipoAnalisis is null.
	 */
	public boolean isNullCodTipoAnalisis()
	{
		return codTipoAnalisisNull;
	}
	/**
	 * Retrieve this objet attribute's value.
	 * @return codLugarMuestreo's value.
	 */
	public String getCodLugarMuestreo()
	{
		if ( codLugarMuestreo == null )
		{
			return "";
		}
		else if ( codLugarMuestreo.equals("null") )
		{
			return "";
		}
		return codLugarMuestreo;
	}

	/**
	 * Set codLugarMuestreo's value.
	 * @param codLugarMuestreo value to be set.
	 */
	public void setCodLugarMuestreo(String _codLugarMuestreo )
	{
		codLugarMuestreo = _codLugarMuestreo;
		codLugarMuestreoModified = true;
		codLugarMuestreoNull = (codLugarMuestreo == null);
	}

	/**
	 * Set codLugarMuestreo to null.
	 */
	public void setNullCodLugarMuestreo()
	{
		codLugarMuestreo = null;
		codLugarMuestreoModified = true;
		codLugarMuestreoNull = true;
	}

	/**
	 * Retrieve if this objet attribute is null.
	 * @return codLugarMuestreo is null.
	 */
	public boolean isNullCodLugarMuestreo()
	{
		return codLugarMuestreoNull;
	}
	/**
	 * Retrieve this objet attribute's value.
	 * @return idSecuencialElementos's value.
	 */
	public long getIdSecuencialElementos()
	{
		return idSecuencialElementos;
	}

	/**
	 * Set idSecuencialElementos's value.
	 * @param idSecuencialElementos value to be set.
	 */
	public void setIdSecuencialElementos(long _idSecuencialElementos )
	{
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}

	/**
	 * Set idSecuencialElementos to null.
	 */
	public void setNullIdSecuencialElementos()
	{
		idSecuencialElementos = 0;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}

	/**
	 * Sum all idSecuencialElementos values satisfying the criteria.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause.
	 * @return Summatory result.
	 */
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}


	/**
	 * Retrieve if this objet attribute is null.
	 * @return idSecuencialElementos is null.
	 */
	public boolean isNullIdSecuencialElementos()
	{
		return idSecuencialElementosNull;
	}
	/**
	 * Retrieve this objet attribute's value.
	 * @return analisisLaboratorio's value.
	 */
	public boolean getAnalisisLaboratorio()
	{
		return analisisLaboratorio;
	}

	/**
	 * Set analisisLaboratorio's value.
	 * @param analisisLaboratorio value to be set.
	 */
	public void setAnalisisLaboratorio(boolean _analisisLaboratorio )
	{
		analisisLaboratorio = _analisisLaboratorio;
		analisisLaboratorioModified = true;
		analisisLaboratorioNull = false;
	}

	/**
	 * Set analisisLaboratorio to null.
	 */
	public void setNullAnalisisLaboratorio()
	{
		analisisLaboratorio = false;
		analisisLaboratorioModified = true;
		analisisLaboratorioNull = true;
	}

	/**
	 * Sum all analisisLaboratorio values satisfying the criteria.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause.
	 * @return Summatory result.
	 */
	public static double sumAnalisisLaboratorio(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ANALISIS_LABORATORIO");
	}


	/**
	 * Retrieve if this objet attribute is null.
	 * @return analisisLaboratorio is null.
	 */
	public boolean isNullAnalisisLaboratorio()
	{
		return analisisLaboratorioNull;
	}

	/**
	* Create a new object with the same values that this object.
	*/
	public CencmbGruposTestCalidad copy()
	{
		CencmbGruposTestCalidad newObj = new CencmbGruposTestCalidad();
		if ( nGruposTestCalidadNull )
			newObj.setNullNGruposTestCalidad();
		else
			newObj.setNGruposTestCalidad(getNGruposTestCalidad());
		if ( nUsuarioNull )
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());
		if ( fecHorActNull )
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if ( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if ( codGrupoNull )
			newObj.setNullCodGrupo();
		else
			newObj.setCodGrupo(getCodGrupo());
		if ( nDatosNivelAgrNull )
			newObj.setNullNDatosNivelAgr();
		else
			newObj.setNDatosNivelAgr(getNDatosNivelAgr());
		if ( nTestCalidadNull )
			newObj.setNullNTestCalidad();
		else
			newObj.setNTestCalidad(getNTestCalidad());
		if ( codTipoMuestraNull )
			newObj.setNullCodTipoMuestra();
		else
			newObj.setCodTipoMuestra(getCodTipoMuestra());
		if ( codTipoAnalisisNull )
			newObj.setNullCodTipoAnalisis();
		else
			newObj.setCodTipoAnalisis(getCodTipoAnalisis());
		if ( codLugarMuestreoNull )
			newObj.setNullCodLugarMuestreo();
		else
			newObj.setCodLugarMuestreo(getCodLugarMuestreo());
		if ( idSecuencialElementosNull )
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		if ( analisisLaboratorioNull )
			newObj.setNullAnalisisLaboratorio();
		else
			newObj.setAnalisisLaboratorio(getAnalisisLaboratorio());
		return newObj;
	}

	/**
	 * Fill modified fields with "false" value.
	 */
	protected void resetModifiedFlags()
	{
		nGruposTestCalidadModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codGrupoModified = false;
		nDatosNivelAgrModified = false;
		nTestCalidadModified = false;
		codTipoMuestraModified = false;
		codTipoAnalisisModified = false;
		codLugarMuestreoModified = false;
		idSecuencialElementosModified = false;
		analisisLaboratorioModified = false;
	}

	/**
	 * Fill modified fields with "true" value.
	 */
	protected void setModifiedFlags()
	{
		nGruposTestCalidadModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codGrupoModified = true;
		nDatosNivelAgrModified = true;
		nTestCalidadModified = true;
		codTipoMuestraModified = true;
		codTipoAnalisisModified = true;
		codLugarMuestreoModified = true;
		idSecuencialElementosModified = true;
		analisisLaboratorioModified = true;
	}

	/**
	 * SQL Insert data.
	 * @param _connection JDBC Connection.
	 * @return true if all goes ok.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(224);
		StringBuffer strValues = new StringBuffer(36);
		char cFirstTime = ' ';
		if ( nGruposTestCalidadModified )
		{		strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("N_GRUPOS_TEST_CALIDAD");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		}
		if ( nUsuarioModified )
		{		strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("N_USUARIO");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		}
		if ( fecHorActModified )
		{		strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("FEC_HOR_ACT");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		}
		if ( codGrupoModified )
		{		strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("COD_GRUPO");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		}
		if ( nDatosNivelAgrModified )
		{		strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("N_DATOS_NIVEL_AGR");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		}
		if ( nTestCalidadModified )
		{		strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("N_TEST_CALIDAD");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		}
		if ( codTipoMuestraModified )
		{		strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("COD_TIPO_MUESTRA");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		}
		if ( codTipoAnalisisModified )
		{		strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("COD_TIPO_ANALISIS");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		}
		if ( codLugarMuestreoModified )
		{		strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("COD_LUGAR_MUESTREO");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		}
		if ( idSecuencialElementosModified )
		{		strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ID_SECUENCIAL_ELEMENTOS");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		}
		if ( analisisLaboratorioModified )
		{		strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ANALISIS_LABORATORIO");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(50+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_GRUPOS_TEST_CALIDAD(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
		ps = _connection.prepareStatement(strSentence.toString());
		if ( nGruposTestCalidadModified )
		{
			if ( nGruposTestCalidadNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, nGruposTestCalidad );
			iIndex++;
		}
		if ( nUsuarioModified )
		{
			if ( nUsuarioNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, nUsuario );
			iIndex++;
		}
		if ( fecHorActModified )
		{
			if ( fecHorActNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new Timestamp(fecHorAct.getTime() ) );
			iIndex++;
		}
		if ( codGrupoModified )
		{
			if ( codGrupoNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, codGrupo );
			iIndex++;
		}
		if ( nDatosNivelAgrModified )
		{
			if ( nDatosNivelAgrNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, nDatosNivelAgr );
			iIndex++;
		}
		if ( nTestCalidadModified )
		{
			if ( nTestCalidadNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, nTestCalidad );
			iIndex++;
		}
		if ( codTipoMuestraModified )
		{
			if ( codTipoMuestraNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, codTipoMuestra );
			iIndex++;
		}
		if ( codTipoAnalisisModified )
		{
			if ( codTipoAnalisisNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, codTipoAnalisis );
			iIndex++;
		}
		if ( codLugarMuestreoModified )
		{
			if ( codLugarMuestreoNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, codLugarMuestreo );
			iIndex++;
		}
		if ( idSecuencialElementosModified )
		{
			if ( idSecuencialElementosNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, idSecuencialElementos );
			iIndex++;
		}
		if ( analisisLaboratorioModified )
		{
			if ( analisisLaboratorioNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				if ( analisisLaboratorio )
					ps.setInt( iIndex,  1 );
				else
					ps.setInt( iIndex,  0 );
			iIndex++;
		}
		ps.setLong( iIndex, 1 );
		setOptimistLock(1);
		ps.executeUpdate();
		} finally {
			if ( ps!=null )
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * SQL Insert data.
	 * @param _connection JDBC Connection.
	 * @return true if all goes ok.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
		ps = _connection.prepareStatement(SQL_INSERT_ALL);
		if ( nGruposTestCalidadNull )
			ps.setNull( iIndex, Types.NUMERIC );
		else
			ps.setLong( iIndex, nGruposTestCalidad );
		iIndex++;
		if ( nUsuarioNull )
			ps.setNull( iIndex, Types.NUMERIC );
		else
			ps.setLong( iIndex, nUsuario );
		iIndex++;
		if ( fecHorActNull )
			ps.setNull( iIndex, Types.DATE );
		else
			ps.setTimestamp( iIndex, new Timestamp(fecHorAct.getTime() ) );
		iIndex++;
		if ( codGrupoNull )
			ps.setNull( iIndex, Types.NUMERIC );
		else
			ps.setLong( iIndex, codGrupo );
		iIndex++;
		if ( nDatosNivelAgrNull )
			ps.setNull( iIndex, Types.NUMERIC );
		else
			ps.setLong( iIndex, nDatosNivelAgr );
		iIndex++;
		if ( nTestCalidadNull )
			ps.setNull( iIndex, Types.NUMERIC );
		else
			ps.setLong( iIndex, nTestCalidad );
		iIndex++;
		if ( codTipoMuestraNull )
			ps.setNull( iIndex, Types.VARCHAR );
		else
			ps.setString( iIndex, codTipoMuestra );
		iIndex++;
		if ( codTipoAnalisisNull )
			ps.setNull( iIndex, Types.VARCHAR );
		else
			ps.setString( iIndex, codTipoAnalisis );
		iIndex++;
		if ( codLugarMuestreoNull )
			ps.setNull( iIndex, Types.VARCHAR );
		else
			ps.setString( iIndex, codLugarMuestreo );
		iIndex++;
		if ( idSecuencialElementosNull )
			ps.setNull( iIndex, Types.NUMERIC );
		else
			ps.setLong( iIndex, idSecuencialElementos );
		iIndex++;
		if ( analisisLaboratorioNull )
			ps.setNull( iIndex, Types.NUMERIC );
		else
			ps.setInt( iIndex,  analisisLaboratorio?1:0 );
		iIndex++;
		ps.setLong( iIndex, 1 );
		setOptimistLock(1);
		ps.executeUpdate();
		} finally {
			if ( ps!=null )
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * SQL Update data.
	 * @param _connection JDBC Connection.
	 * @return true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(248);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if ( nGruposTestCalidadModified )
		{
			strSet.append(cFirstTime);
			strSet.append("N_GRUPOS_TEST_CALIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nUsuarioModified )
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecHorActModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codGrupoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nDatosNivelAgrModified )
		{
			strSet.append(cFirstTime);
			strSet.append("N_DATOS_NIVEL_AGR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nTestCalidadModified )
		{
			strSet.append(cFirstTime);
			strSet.append("N_TEST_CALIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codTipoMuestraModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_MUESTRA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codTipoAnalisisModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ANALISIS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codLugarMuestreoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_LUGAR_MUESTREO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idSecuencialElementosModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( analisisLaboratorioModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ANALISIS_LABORATORIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if ( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer(88+strSet.length());
			strSentence.append("UPDATE CENCMB_GRUPOS_TEST_CALIDAD SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_GRUPOS_TEST_CALIDAD=? AND OPTIMIST_LOCK=?");
	
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if ( nGruposTestCalidadModified )
			{
				if ( nGruposTestCalidadNull )
					psUpdate.setNull( iIndex, Types.NUMERIC );
				else
					psUpdate.setLong( iIndex, nGruposTestCalidad );
				iIndex++;
			}
			if ( nUsuarioModified )
			{
				if ( nUsuarioNull )
					psUpdate.setNull( iIndex, Types.NUMERIC );
				else
					psUpdate.setLong( iIndex, nUsuario );
				iIndex++;
			}
			if ( fecHorActModified )
			{
				if ( fecHorActNull )
					psUpdate.setNull( iIndex, Types.DATE );
				else
					psUpdate.setTimestamp( iIndex, new Timestamp(fecHorAct.getTime() ) );
				iIndex++;
			}
			if ( codGrupoModified )
			{
				if ( codGrupoNull )
					psUpdate.setNull( iIndex, Types.NUMERIC );
				else
					psUpdate.setLong( iIndex, codGrupo );
				iIndex++;
			}
			if ( nDatosNivelAgrModified )
			{
				if ( nDatosNivelAgrNull )
					psUpdate.setNull( iIndex, Types.NUMERIC );
				else
					psUpdate.setLong( iIndex, nDatosNivelAgr );
				iIndex++;
			}
			if ( nTestCalidadModified )
			{
				if ( nTestCalidadNull )
					psUpdate.setNull( iIndex, Types.NUMERIC );
				else
					psUpdate.setLong( iIndex, nTestCalidad );
				iIndex++;
			}
			if ( codTipoMuestraModified )
			{
				if ( codTipoMuestraNull )
					psUpdate.setNull( iIndex, Types.VARCHAR );
				else
					psUpdate.setString( iIndex, codTipoMuestra );
				iIndex++;
			}
			if ( codTipoAnalisisModified )
			{
				if ( codTipoAnalisisNull )
					psUpdate.setNull( iIndex, Types.VARCHAR );
				else
					psUpdate.setString( iIndex, codTipoAnalisis );
				iIndex++;
			}
			if ( codLugarMuestreoModified )
			{
				if ( codLugarMuestreoNull )
					psUpdate.setNull( iIndex, Types.VARCHAR );
				else
					psUpdate.setString( iIndex, codLugarMuestreo );
				iIndex++;
			}
			if ( idSecuencialElementosModified )
			{
				if ( idSecuencialElementosNull )
					psUpdate.setNull( iIndex, Types.NUMERIC );
				else
					psUpdate.setLong( iIndex, idSecuencialElementos );
				iIndex++;
			}
			if ( analisisLaboratorioModified )
			{
				if ( analisisLaboratorioNull )
					psUpdate.setNull( iIndex, Types.NUMERIC );
				else
					if ( analisisLaboratorio )
						psUpdate.setInt( iIndex,  1 );
					else
						psUpdate.setInt( iIndex,  0 );
				iIndex++;
			}
			if ( optimistLock < 99 )
				lNextOptimistLock = (optimistLock + 1);
			else
				lNextOptimistLock = 1;
			psUpdate.setLong( iIndex, lNextOptimistLock );
			iIndex++;
			psUpdate.setLong( iIndex, nGruposTestCalidad );
			iIndex++;
			psUpdate.setLong( iIndex, optimistLock );
			if ( psUpdate.executeUpdate() == 0 )
			    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_GRUPOS_TEST_CALIDAD");
	
			} finally {
				if ( psUpdate!=null )
					psUpdate.close();
			}
			//It increases the numbers of times this object has been modified.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * SQL Delete data.
	 * @param _connection JDBC Connection.
	 * @return true if delete all right.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong( iIndex, nGruposTestCalidad );
			iIndex++;
			ps.setLong( iIndex, optimistLock );
			if ( ps.executeUpdate()==0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_GRUPOS_TEST_CALIDAD");
		} finally {
			if ( ps!=null )
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * SQL Select data.
	 * @param _connection JDBC Connection.
	 * @param _nGruposTestCalidad Primary key.
	 * @return CencmbGruposTestCalidad
	 */
	 public static CencmbGruposTestCalidad read(Connection _connection, long _nGruposTestCalidad ) throws SQLException
	 {
		CencmbGruposTestCalidad refCencmbGruposTestCalidad = new CencmbGruposTestCalidad();
		PreparedStatement ps = null;
		int iIndex = 1;
				ps = _connection.prepareStatement(SQL_READ);
				ps.setLong( iIndex, _nGruposTestCalidad );
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCencmbGruposTestCalidad.loadResultSet(rs);
		else
			refCencmbGruposTestCalidad = null;
		ps.close();
		return refCencmbGruposTestCalidad;
	 }
	
		/**
	 * Load result set into this object.
	 * @param _rs Result Set.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
				nGruposTestCalidad = _rs.getLong( "N_GRUPOS_TEST_CALIDAD");
		nGruposTestCalidadNull = _rs.wasNull();
	
		nUsuario = _rs.getLong( "N_USUARIO");
		nUsuarioNull = _rs.wasNull();
	
		if ( _rs.getDate("FEC_HOR_ACT") != null )
		{		fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
			}
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
	
		optimistLock = _rs.getLong( "OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
	
		codGrupo = _rs.getLong( "COD_GRUPO");
		codGrupoNull = _rs.wasNull();
	
		nDatosNivelAgr = _rs.getLong( "N_DATOS_NIVEL_AGR");
		nDatosNivelAgrNull = _rs.wasNull();
	
		nTestCalidad = _rs.getLong( "N_TEST_CALIDAD");
		nTestCalidadNull = _rs.wasNull();
	
		codTipoMuestra = _rs.getString( "COD_TIPO_MUESTRA");
		codTipoMuestraNull = _rs.wasNull();
	
		codTipoAnalisis = _rs.getString( "COD_TIPO_ANALISIS");
		codTipoAnalisisNull = _rs.wasNull();
	
		codLugarMuestreo = _rs.getString( "COD_LUGAR_MUESTREO");
		codLugarMuestreoNull = _rs.wasNull();
	
		idSecuencialElementos = _rs.getLong( "ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
	
		analisisLaboratorio = _rs.getBoolean(  "ANALISIS_LABORATORIO");
		analisisLaboratorioNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Search all records which satisfying the criteria WHERE. The order of records is specified by the sort parameter.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause, if the field's values is null, this clause will be omitted.
	 * @param _sort Record's order, if is null value, order by default will be used.
	 * @return Vector with CencmbGruposTestCalidad objects.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_GRUPOS_TEST_CALIDAD ";
		if ( _where != null )
			if ( _where.trim().length() > 0 )
		       query += "WHERE " + _where + " ";
		if ( _sort != null )
			if ( _sort.trim().length() > 0 )
		       query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbGruposTestCalidades = new Vector();
		while (ls_rs.next())
		{
			CencmbGruposTestCalidad myCencmbGruposTestCalidad = new CencmbGruposTestCalidad();
			myCencmbGruposTestCalidad.loadResultSet(ls_rs);
			myCencmbGruposTestCalidades.addElement(myCencmbGruposTestCalidad);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbGruposTestCalidades;
	}

	/**
	 * Search all records which satisfying the criteria WHERE. The order of records is specified by the sort parameter.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause, if the field's values is null, this clause will be omitted.
	 * @param _sort Record's order, if is null value, order by default will be used.
	 * @return ISQLIterator with CencmbGruposTestCalidad objects.
	 */
		public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
		{
			String query = "SELECT * FROM CENCMB_GRUPOS_TEST_CALIDAD ";
			if ( _where != null )
				if ( _where.trim().length() > 0 )
					   query += "WHERE " + _where + " ";
			if ( _sort != null )
				if ( _sort.trim().length() > 0 )
					   query += " ORDER BY " + _sort + " ";
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			ISQLIterator itCencmbGruposTestCalidades = new SQLIterator(ls_rs);
			return itCencmbGruposTestCalidades;
		}

	/**
	 * Count records which satisfying the criteria WHERE.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause, if the field's values is null, this clause will be omitted.
	 * @return long.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_GRUPOS_TEST_CALIDAD ";
		if ( _where != null )
			if ( _where.trim().length() > 0 )
		       query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Sum all records which satisfying the criteria WHERE.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause, if the field's values is null, this clause will be omitted.
	 * @param _columnName Column name.
	 * @return Summatory result.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_GRUPOS_TEST_CALIDAD ";
		if ( _where != null )
		    if ( _where.trim().length() > 0 )
		     query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * FUNCTION(COLUMN_NAME) value with criteria WHERE.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause, if the field's values is null, this clause will be omitted.
	 * @param _columnName Column name.
	 * @param _function Name of SQL function(MIN,MAX,...).
	 * @return calculated value, or null if there is no row.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_GRUPOS_TEST_CALIDAD ";
		if ( _where != null )
			if ( _where.trim().length() > 0 )
			   query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if ( ls_rs.next() )
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof BigDecimal )
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if ( obj_result instanceof Timestamp )
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * MAX(COLUMN_NAME) value with criteria WHERE.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause, if the field's values is null, this clause will be omitted.
	 * @param _columnName Column name.
	 * @return maximum value.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * MIN(COLUMN_NAME) value with criteria WHERE.
	 * @param _connection JDBC Connection.
	 * @param _where WHERE clause, if the field's values is null, this clause will be omitted.
	 * @param _columnName Column name.
	 * @return minimum value.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Assign a secuencial id to this object.
	 * @param _connection JDBC Connection.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		// Comprobar que la secuencia es una PK (primary key), en otro caso
		//este código no funcionará correctamente.
		setNGruposTestCalidad(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_GRUPOS_TEST_CALIDAD", getClass().getName(), _connection));
	}

	/**
	 * Assign a secuencial id to this object.
	 */
	public void newId() throws SQLException
	{
		// Comprobar que la secuencia es una PK (primary key), en otro caso
		//este código no funcionará correctamente.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
		    conn = refPool.getConnection();
			newId(conn);
		} finally {
			if ( conn!=null )
		    	refPool.freeConnection(conn);
		}
	}
	/**
	 * This class is an implementation of ISQLIterator to manage a result set like an iterator.
	 */
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * For internal use only.
		 */
	    ResultSet rs;
		/**
		 * For internal use only.
		 */
	    boolean ne;
		/**
		 * For internal use only.
		 * @param _rs ResultSet.
		 */
	    public SQLIterator(ResultSet _rs) throws SQLException
		{
	    	this.rs = _rs;
			this.ne = rs.next();
		}
	
		/**
		 * Returns true if the iteration has more elements.
		 */
	    public boolean hasNext() throws SQLException {
	        return ne;
	    }
	
		/**
		 * Returns the next element in the iteration.
		 */
	    public Object next() throws SQLException {
	        if(hasNext()){
	        	CencmbGruposTestCalidad myCencmbGruposTestCalidad = new CencmbGruposTestCalidad();
	        	myCencmbGruposTestCalidad.loadResultSet(rs);
	        	this.ne = rs.next();
	        	return myCencmbGruposTestCalidad;
	        } else {
	            throw new NoSuchElementException();
	        }
	    }
	
		/**
		 * Close the iterator.
		 */
	    public void close() throws SQLException {
	        rs.getStatement().close();
			rs.close();
	    }
	}
}
