package com.cydenex.ocen.bdi.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Entity bean which represents the CENBDE_ELEMENTO_NIVEL table in the database.
 */
public class CenbdeElementoNivel {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_ELEMENTO_NIVEL(ID_ELEMENTO_NIVEL,"
			+ "COD_CLASE_ELEMENTO,NUM_NIVEL,"
			+ "FEC_HOR_CREACION,FEC_HOR_ACT,"
			+ "COD_USUARIO_ACT,PROGRAMA_ACT,"
			+ "COD_TIPO_ENTIDAD,COD_SISTEMA,"
			+ "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENBDE_ELEMENTO_NIVEL WHERE ID_ELEMENTO_NIVEL=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENBDE_ELEMENTO_NIVEL WHERE ID_ELEMENTO_NIVEL=?";

	/** Stored in database column ID_ELEMENTO_NIVEL */
	private long idElementoNivel;

	/** Indicates whether column ID_ELEMENTO_NIVEL is null */
	private boolean idElementoNivelNull = true; // al momento de la creación está vacio

	/** Indicates whether column ID_ELEMENTO_NIVEL has been modified */
	private boolean idElementoNivelModified = false; // al nacer no se ha modificado

	/** Stored in database column COD_CLASE_ELEMENTO */
	private String codClaseElemento;

	/** Indicates whether column COD_CLASE_ELEMENTO is null */
	private boolean codClaseElementoNull = true; // al momento de la creación está vacio

	/** Indicates whether column COD_CLASE_ELEMENTO has been modified */
	private boolean codClaseElementoModified = false; // al nacer no se ha modificado

	/** Stored in database column NUM_NIVEL */
	private long numNivel;

	/** Indicates whether column NUM_NIVEL is null */
	private boolean numNivelNull = true; // al momento de la creación está vacio

	/** Indicates whether column NUM_NIVEL has been modified */
	private boolean numNivelModified = false; // al nacer no se ha modificado

	/** Stored in database column FEC_HOR_CREACION */
	private Date fecHorCreacion;

	/** Indicates whether column FEC_HOR_CREACION is null */
	private boolean fecHorCreacionNull = true; // al momento de la creación está vacio

	/** Indicates whether column FEC_HOR_CREACION has been modified */
	private boolean fecHorCreacionModified = false; // al nacer no se ha modificado

	/** Stored in database column FEC_HOR_ACT */
	private Date fecHorAct;

	/** Indicates whether column FEC_HOR_ACT is null */
	private boolean fecHorActNull = true; // al momento de la creación está vacio

	/** Indicates whether column FEC_HOR_ACT has been modified */
	private boolean fecHorActModified = false; // al nacer no se ha modificado

	/** Stored in database column COD_USUARIO_ACT */
	private String codUsuarioAct;

	/** Indicates whether column COD_USUARIO_ACT is null */
	private boolean codUsuarioActNull = true; // al momento de la creación está vacio

	/** Indicates whether column COD_USUARIO_ACT has been modified */
	private boolean codUsuarioActModified = false; // al nacer no se ha modificado

	/** Stored in database column PROGRAMA_ACT */
	private String programaAct;

	/** Indicates whether column PROGRAMA_ACT is null */
	private boolean programaActNull = true; // al momento de la creación está vacio

	/** Indicates whether column PROGRAMA_ACT has been modified */
	private boolean programaActModified = false; // al nacer no se ha modificado

	/** Stored in database column OPTIMIST_LOCK */
	private long optimistLock;

	/** Indicates whether column OPTIMIST_LOCK is null */
	private boolean optimistLockNull = true; // al momento de la creación está vacio

	/** Indicates whether column OPTIMIST_LOCK has been modified */
	private boolean optimistLockModified = false; // al nacer no se ha modificado

	/** Stored in database column COD_TIPO_ENTIDAD */
	private String codTipoEntidad;

	/** Indicates whether column COD_TIPO_ENTIDAD is null */
	private boolean codTipoEntidadNull = true; // al momento de la creación está vacio

	/** Indicates whether column COD_TIPO_ENTIDAD has been modified */
	private boolean codTipoEntidadModified = false; // al nacer no se ha modificado

	/** Stored in database column COD_SISTEMA */
	private String codSistema;

	/** Indicates whether column COD_SISTEMA is null */
	private boolean codSistemaNull = true; // al momento de la creación está vacio

	/** Indicates whether column COD_SISTEMA has been modified */
	private boolean codSistemaModified = false; // al nacer no se ha modificado




	/**
	 * Gets the value of idElementoNivel.
	 * @return long Value of idElementoNivel.
	 */
	public long getIdElementoNivel() {
		return this.idElementoNivel;
	}

	/**
	 * Sets the value of idElementoNivel.
	 * @param _idElementoNivel The new value.
	 */
	public void setIdElementoNivel(long _idElementoNivel) {
		this.idElementoNivel = _idElementoNivel;
		this.idElementoNivelModified = true;
		this.idElementoNivelNull = false;
	}

	/**
	 * Sets the value of idElementoNivel to null.
	 */
	public void setNullIdElementoNivel() {
		this.idElementoNivel = 0;
		this.idElementoNivelModified = true;
		this.idElementoNivelNull = true;
	}

	/** Gets one sumatory of idElementoNivel.
	 * @param _connection Persistence connection.
	 * @param _where Where clause.
	 * @return double Sumatory value.
	 * @throws SQLException Database error.
	 */
	public static double sumIdElementoNivel(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "ID_ELEMENTO_NIVEL");
	}

	/**
	 * Indicates whether column idElementoNivel is null.
	 * @return boolean true if null, false otherwise.
	 */
	public boolean isNullIdElementoNivel() {
		return this.idElementoNivelNull;
	}

	/**
	 * Gets the value of codClaseElemento.
	 * @return String Value of codClaseElemento.
	 */
	public String getCodClaseElemento() {
		if (codClaseElemento == null)
			return "";
		else if (codClaseElemento.equals("null"))
			return "";
		return this.codClaseElemento;
	}

	/**
	 * Sets the value of codClaseElemento.
	 * @param _codClaseElemento The new value.
	 */
	public void setCodClaseElemento(String _codClaseElemento) {
		this.codClaseElemento = _codClaseElemento;
		this.codClaseElementoModified = true;
		this.codClaseElementoNull = this.codClaseElemento == null;
	}

	/**
	 * Sets the value of codClaseElemento to null.
	 */
	public void setNullCodClaseElemento() {
		this.codClaseElemento = null;
		this.codClaseElementoModified = true;
		this.codClaseElementoNull = true;
	}

	/**
	 * Indicates whether column codClaseElemento is null.
	 * @return boolean true if null, false otherwise.
	 */
	public boolean isNullCodClaseElemento() {
		return this.codClaseElementoNull;
	}

	/**
	 * Gets the value of numNivel.
	 * @return long Value of numNivel.
	 */
	public long getNumNivel() {
		return this.numNivel;
	}

	/**
	 * Sets the value of numNivel.
	 * @param _numNivel The new value.
	 */
	public void setNumNivel(long _numNivel) {
		this.numNivel = _numNivel;
		this.numNivelModified = true;
		this.numNivelNull = false;
	}

	/**
	 * Sets the value of numNivel to null.
	 */
	public void setNullNumNivel() {
		this.numNivel = 0;
		this.numNivelModified = true;
		this.numNivelNull = true;
	}

	/** Gets one sumatory of numNivel.
	 * @param _connection Persistence connection.
	 * @param _where Where clause.
	 * @return double Sumatory value.
	 * @throws SQLException Database error.
	 */
	public static double sumNumNivel(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "NUM_NIVEL");
	}

	/**
	 * Indicates whether column numNivel is null.
	 * @return boolean true if null, false otherwise.
	 */
	public boolean isNullNumNivel() {
		return this.numNivelNull;
	}

	/**
	 * Gets the value of fecHorCreacion.
	 * @return Date Value of fecHorCreacion.
	 */
	public Date getFecHorCreacion() {
		return this.fecHorCreacion;
	}

	/**
	 * Sets the value of fecHorCreacion.
	 * @param _fecHorCreacion The new value.
	 */
	public void setFecHorCreacion(Date _fecHorCreacion) {
		this.fecHorCreacion = _fecHorCreacion;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = this.fecHorCreacion == null;
	}

	/**
	 * Sets the value of fecHorCreacion trying to maintain the format into database persistence.
	 * @param _fecHorCreacion The new value.
	 */
	public void setFecHorCreacionExtended(Date _fecHorCreacion) {
		this.fecHorCreacion = _fecHorCreacion;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = this.fecHorCreacion == null;
	}

	/**
	 * Sets the value of fecHorCreacion to null.
	 */
	public void setNullFecHorCreacion() {
		this.fecHorCreacion = null;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = true;
	}

	/**
	 * Indicates whether column fecHorCreacion is null.
	 * @return boolean true if null, false otherwise.
	 */
	public boolean isNullFecHorCreacion() {
		return this.fecHorCreacionNull;
	}

	/**
	 * Gets the value of fecHorAct.
	 * @return Date Value of fecHorAct.
	 */
	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	/**
	 * Sets the value of fecHorAct.
	 * @param _fecHorAct The new value.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
	}

	/**
	 * Sets the value of fecHorAct trying to maintain the format into database persistence.
	 * @param _fecHorAct The new value.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
	}

	/**
	 * Sets the value of fecHorAct to null.
	 */
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	/**
	 * Indicates whether column fecHorAct is null.
	 * @return boolean true if null, false otherwise.
	 */
	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	/**
	 * Gets the value of codUsuarioAct.
	 * @return String Value of codUsuarioAct.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null)
			return "";
		else if (codUsuarioAct.equals("null"))
			return "";
		return this.codUsuarioAct;
	}

	/**
	 * Sets the value of codUsuarioAct.
	 * @param _codUsuarioAct The new value.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = this.codUsuarioAct == null;
	}

	/**
	 * Sets the value of codUsuarioAct to null.
	 */
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	/**
	 * Indicates whether column codUsuarioAct is null.
	 * @return boolean true if null, false otherwise.
	 */
	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}

	/**
	 * Gets the value of programaAct.
	 * @return String Value of programaAct.
	 */
	public String getProgramaAct() {
		if (programaAct == null)
			return "";
		else if (programaAct.equals("null"))
			return "";
		return this.programaAct;
	}

	/**
	 * Sets the value of programaAct.
	 * @param _programaAct The new value.
	 */
	public void setProgramaAct(String _programaAct) {
		this.programaAct = _programaAct;
		this.programaActModified = true;
		this.programaActNull = this.programaAct == null;
	}

	/**
	 * Sets the value of programaAct to null.
	 */
	public void setNullProgramaAct() {
		this.programaAct = null;
		this.programaActModified = true;
		this.programaActNull = true;
	}

	/**
	 * Indicates whether column programaAct is null.
	 * @return boolean true if null, false otherwise.
	 */
	public boolean isNullProgramaAct() {
		return this.programaActNull;
	}

	/**
	 * Gets the value of optimistLock.
	 * @return long Value of optimistLock.
	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Sets the value of optimistLock.
	 * @param _optimistLock The new value.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Sets the value of optimistLock to null.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/** Gets one sumatory of optimistLock.
	 * @param _connection Persistence connection.
	 * @param _where Where clause.
	 * @return double Sumatory value.
	 * @throws SQLException Database error.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Indicates whether column optimistLock is null.
	 * @return boolean true if null, false otherwise.
	 */
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * Gets the value of codTipoEntidad.
	 * @return String Value of codTipoEntidad.
	 */
	public String getCodTipoEntidad() {
		if (codTipoEntidad == null)
			return "";
		else if (codTipoEntidad.equals("null"))
			return "";
		return this.codTipoEntidad;
	}

	/**
	 * Sets the value of codTipoEntidad.
	 * @param _codTipoEntidad The new value.
	 */
	public void setCodTipoEntidad(String _codTipoEntidad) {
		this.codTipoEntidad = _codTipoEntidad;
		this.codTipoEntidadModified = true;
		this.codTipoEntidadNull = this.codTipoEntidad == null;
	}

	/**
	 * Sets the value of codTipoEntidad to null.
	 */
	public void setNullCodTipoEntidad() {
		this.codTipoEntidad = null;
		this.codTipoEntidadModified = true;
		this.codTipoEntidadNull = true;
	}

	/**
	 * Indicates whether column codTipoEntidad is null.
	 * @return boolean true if null, false otherwise.
	 */
	public boolean isNullCodTipoEntidad() {
		return this.codTipoEntidadNull;
	}

	/**
	 * Gets the value of codSistema.
	 * @return String Value of codSistema.
	 */
	public String getCodSistema() {
		if (codSistema == null)
			return "";
		else if (codSistema.equals("null"))
			return "";
		return this.codSistema;
	}

	/**
	 * Sets the value of codSistema.
	 * @param _codSistema The new value.
	 */
	public void setCodSistema(String _codSistema) {
		this.codSistema = _codSistema;
		this.codSistemaModified = true;
		this.codSistemaNull = this.codSistema == null;
	}

	/**
	 * Sets the value of codSistema to null.
	 */
	public void setNullCodSistema() {
		this.codSistema = null;
		this.codSistemaModified = true;
		this.codSistemaNull = true;
	}

	/**
	 * Indicates whether column codSistema is null.
	 * @return boolean true if null, false otherwise.
	 */
	public boolean isNullCodSistema() {
		return this.codSistemaNull;
	}


	/** Makes one copy of a CurrentObject
	 * @return CurrentObject reference to a copy of the instance.
	 */
	public CenbdeElementoNivel copy() {
		CenbdeElementoNivel newObj = new CenbdeElementoNivel();
		// ---------- copy idElementoNivel ----------
		if (this.idElementoNivelNull)
			newObj.setNullIdElementoNivel();
		else newObj.setIdElementoNivel(this.getIdElementoNivel());
		// ---------- copy codClaseElemento ----------
		if (this.codClaseElementoNull)
			newObj.setNullCodClaseElemento();
		else newObj.setCodClaseElemento(this.getCodClaseElemento());
		// ---------- copy numNivel ----------
		if (this.numNivelNull)
			newObj.setNullNumNivel();
		else newObj.setNumNivel(this.getNumNivel());
		// ---------- copy fecHorCreacion ----------
		if (this.fecHorCreacionNull)
			newObj.setNullFecHorCreacion();
		else newObj.setFecHorCreacion(this.getFecHorCreacion());
		// ---------- copy fecHorAct ----------
		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else newObj.setFecHorAct(this.getFecHorAct());
		// ---------- copy codUsuarioAct ----------
		if (this.codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		// ---------- copy programaAct ----------
		if (this.programaActNull)
			newObj.setNullProgramaAct();
		else newObj.setProgramaAct(this.getProgramaAct());
		// ---------- copy optimistLock ----------
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else newObj.setOptimistLock(this.getOptimistLock());
		// ---------- copy codTipoEntidad ----------
		if (this.codTipoEntidadNull)
			newObj.setNullCodTipoEntidad();
		else newObj.setCodTipoEntidad(this.getCodTipoEntidad());
		// ---------- copy codSistema ----------
		if (this.codSistemaNull)
			newObj.setNullCodSistema();
		else newObj.setCodSistema(this.getCodSistema());
		return newObj;
	}

	/**
	 * Resets modified flags.
	 */
	protected void resetModifiedFlags() {
		this.idElementoNivelModified = false;
		this.codClaseElementoModified = false;
		this.numNivelModified = false;
		this.fecHorCreacionModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.programaActModified = false;
		this.optimistLockModified = false;
		this.codTipoEntidadModified = false;
		this.codSistemaModified = false;
	}

	/**
	 * Sets modified flags.
	 */
	protected void setModifiedFlags() {
		this.idElementoNivelModified = true;
		this.codClaseElementoModified = true;
		this.numNivelModified = true;
		this.fecHorCreacionModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.programaActModified = true;
		this.optimistLockModified = true;
		this.codTipoEntidadModified = true;
		this.codSistemaModified = true;
	}

	/**
	 * Makes one INSERT SQL sentence which stores only the modified attributes.
	 * @return boolean Always <b>true</b>.
	 * @throws SQLException SQL insert error.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(28 * 6);
		StringBuffer strValues = new StringBuffer(10 * 3);
		char cFirstTime = ' ';
		if (!this.fecHorCreacionModified) {
			this.setFecHorCreacion(new java.sql.Date(System.currentTimeMillis())); // Current date
		}
		// ---------- idElementoNivel ----------
		if (this.idElementoNivelModified) {
			strColumns.append(cFirstTime).append('"').append("ID_ELEMENTO_NIVEL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ---------- codClaseElemento ----------
		if (this.codClaseElementoModified) {
			strColumns.append(cFirstTime).append('"').append("COD_CLASE_ELEMENTO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ---------- numNivel ----------
		if (this.numNivelModified) {
			strColumns.append(cFirstTime).append('"').append("NUM_NIVEL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ---------- fecHorCreacion ----------
		if (this.fecHorCreacionModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_CREACION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ---------- fecHorAct ----------
		if (this.fecHorActModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ---------- codUsuarioAct ----------
		if (this.codUsuarioActModified) {
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ---------- programaAct ----------
		if (this.programaActModified) {
			strColumns.append(cFirstTime).append('"').append("PROGRAMA_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ---------- codTipoEntidad ----------
		if (this.codTipoEntidadModified) {
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_ENTIDAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ---------- codSistema ----------
		if (this.codSistemaModified) {
			strColumns.append(cFirstTime).append('"').append("COD_SISTEMA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ---------- optimistLock ----------
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(" INSERT INTO CENBDE_ELEMENTO_NIVEL(".length()
        	+ strColumns.length() + ") VALUES (".length() + strValues.length());
		strSentence.append("INSERT INTO CENBDE_ELEMENTO_NIVEL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1; // always initialize in 1
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// ---------- IDELEMENTONIVEL ----------
			if (this.idElementoNivelModified) {
				if (this.idElementoNivelNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, this.idElementoNivel);
				iIndex++;
			}
			// ---------- CODCLASEELEMENTO ----------
			if (this.codClaseElementoModified) {
				if (this.codClaseElementoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, this.codClaseElemento);
				iIndex++;
			}
			// ---------- NUMNIVEL ----------
			if (this.numNivelModified) {
				if (this.numNivelNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, this.numNivel);
				iIndex++;
			}
			// ---------- FECHORCREACION ----------
			if (this.fecHorCreacionModified) {
				if (this.fecHorCreacionNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorCreacion.getTime()));
				iIndex++;
			}
			// ---------- FECHORACT ----------
			if (this.fecHorActModified) {
				if (this.fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}
			// ---------- CODUSUARIOACT ----------
			if (this.codUsuarioActModified) {
				if (this.codUsuarioActNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, this.codUsuarioAct);
				iIndex++;
			}
			// ---------- PROGRAMAACT ----------
			if (this.programaActModified) {
				if (this.programaActNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, this.programaAct);
				iIndex++;
			}
			// ---------- CODTIPOENTIDAD ----------
			if (this.codTipoEntidadModified) {
				if (this.codTipoEntidadNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, this.codTipoEntidad);
				iIndex++;
			}
			// ---------- CODSISTEMA ----------
			if (this.codSistemaModified) {
				if (this.codSistemaNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, this.codSistema);
				iIndex++;
			}
			// ---------- OPTIMISTLOCK ----------
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Makes one INSERT SQL sentence which stores all the attributes and resets modified flags.
	 * @throws SQLException SQL insert error.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1; // always initialize in 1
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// ---------- IDELEMENTONIVEL ----------
			if (this.idElementoNivelNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, this.idElementoNivel);
			iIndex++;
			// ---------- CODCLASEELEMENTO ----------
			if (this.codClaseElementoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, this.codClaseElemento);
			iIndex++;
			// ---------- NUMNIVEL ----------
			if (this.numNivelNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, this.numNivel);
			iIndex++;
			// ---------- FECHORCREACION ----------
			if (this.fecHorCreacionNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorCreacion.getTime()));
			iIndex++;
			// ---------- FECHORACT ----------
			if (this.fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			iIndex++;
			// ---------- CODUSUARIOACT ----------
			if (this.codUsuarioActNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, this.codUsuarioAct);
			iIndex++;
			// ---------- PROGRAMAACT ----------
			if (this.programaActNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, this.programaAct);
			iIndex++;
			// ---------- CODTIPOENTIDAD ----------
			if (this.codTipoEntidadNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, this.codTipoEntidad);
			iIndex++;
			// ---------- CODSISTEMA ----------
			if (this.codSistemaNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, this.codSistema);
			iIndex++;
			// ---------- OPTIMISTLOCK ----------
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Makes one UPDATE SQL sentence which stores only the modified attributes.
	 * @return boolean Always <b>true</b>; nothing is stored if no attribute has been modified.
	 * @throws SQLException SQL update error.
	 * @throws GcgcCorruptedRegisterException When the register has been modified.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(188);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		// ---------- ID_ELEMENTO_NIVEL ----------
		if (this.idElementoNivelModified) {
			strSet.append(cFirstTime).append("ID_ELEMENTO_NIVEL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ---------- COD_CLASE_ELEMENTO ----------
		if (this.codClaseElementoModified) {
			strSet.append(cFirstTime).append("COD_CLASE_ELEMENTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ---------- NUM_NIVEL ----------
		if (this.numNivelModified) {
			strSet.append(cFirstTime).append("NUM_NIVEL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ---------- FEC_HOR_CREACION ----------
		if (this.fecHorCreacionModified) {
			strSet.append(cFirstTime).append("FEC_HOR_CREACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ---------- FEC_HOR_ACT ----------
		if (this.fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ---------- COD_USUARIO_ACT ----------
		if (this.codUsuarioActModified) {
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ---------- PROGRAMA_ACT ----------
		if (this.programaActModified) {
			strSet.append(cFirstTime).append("PROGRAMA_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ---------- COD_TIPO_ENTIDAD ----------
		if (this.codTipoEntidadModified) {
			strSet.append(cFirstTime).append("COD_TIPO_ENTIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ---------- COD_SISTEMA ----------
		if (this.codSistemaModified) {
			strSet.append(cFirstTime).append("COD_SISTEMA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ---------- OPTIMIST_LOCK ----------
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (!hasColumnToUpdate)
			return true;
		String strSentence = "UPDATE CENBDE_ELEMENTO_NIVEL SET " + strSet
			+ " WHERE ID_ELEMENTO_NIVEL=? AND OPTIMIST_LOCK=?";
		PreparedStatement psUpdate = null;
		int iIndex = 1; // always initialize in 1
			try {
			psUpdate = _connection.prepareStatement(strSentence);
			// ---------- IDELEMENTONIVEL ----------
			if (this.idElementoNivelModified) {
				if (this.idElementoNivelNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else psUpdate.setLong(iIndex, this.idElementoNivel);
				iIndex++;
			}
			// ---------- CODCLASEELEMENTO ----------
			if (this.codClaseElementoModified) {
				if (this.codClaseElementoNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, this.codClaseElemento);
				iIndex++;
			}
			// ---------- NUMNIVEL ----------
			if (this.numNivelModified) {
				if (this.numNivelNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else psUpdate.setLong(iIndex, this.numNivel);
				iIndex++;
			}
			// ---------- FECHORCREACION ----------
			if (this.fecHorCreacionModified) {
				if (this.fecHorCreacionNull)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorCreacion.getTime()));
				iIndex++;
			}
			// ---------- FECHORACT ----------
			if (this.fecHorActModified) {
				if (this.fecHorActNull)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}
			// ---------- CODUSUARIOACT ----------
			if (this.codUsuarioActModified) {
				if (this.codUsuarioActNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, this.codUsuarioAct);
				iIndex++;
			}
			// ---------- PROGRAMAACT ----------
			if (this.programaActModified) {
				if (this.programaActNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, this.programaAct);
				iIndex++;
			}
			// ---------- CODTIPOENTIDAD ----------
			if (this.codTipoEntidadModified) {
				if (this.codTipoEntidadNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, this.codTipoEntidad);
				iIndex++;
			}
			// ---------- CODSISTEMA ----------
			if (this.codSistemaModified) {
				if (this.codSistemaNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex, this.codSistema);
				iIndex++;
			}
			// ---------- OPTIMISTLOCK ----------
				if (this.optimistLock < 99) { // the lock value wraps back to 1 after 99
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			// ---------- PK ----------
			// ---------- ID_ELEMENTO_NIVEL ----------
			psUpdate.setLong(iIndex, this.idElementoNivel);
			iIndex++;
			// ---------- OPTIMIST_LOCK ----------
			psUpdate.setLong(iIndex, this.optimistLock);
			if (psUpdate.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_ELEMENTO_NIVEL");
		} finally {
			if (psUpdate != null) psUpdate.close();
		}
		this.setOptimistLock(lNextOptimistLock);
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Makes one DELETE SQL sentence and the instance gets modified flags.
	 * @throws SQLException SQL delete error.
	 * @throws GcgcCorruptedRegisterException When the modified value for the optimist lock has changed.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1; // always initialize in 1
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// ---------- PK ----------
			// ---------- ID_ELEMENTO_NIVEL ----------
			ps.setLong(iIndex, this.idElementoNivel);
			iIndex++;
			// ---------- OPTIMIST_LOCK ----------
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_ELEMENTO_NIVEL");
		} finally {
			if (ps != null) ps.close();
		}
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Reads one register and streams the data to one new entity bean.
	 * @param _connection.
	 * @throws SQLException Database error.
	 * @return CenbdeElementoNivel An entity bean object.
	 */
	public static CenbdeElementoNivel read(Connection _connection, long _idElementoNivel) throws SQLException {
		CenbdeElementoNivel refCenbdeElementoNivel = new CenbdeElementoNivel();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		// ---------- ID_ELEMENTO_NIVEL ----------
		ps.setLong(iIndex, _idElementoNivel);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdeElementoNivel.loadResultSet(rs);
		} else {
			refCenbdeElementoNivel = null;
		}
		ps.close();
		return refCenbdeElementoNivel;
	}

	/**
	 * Loads data from a result set into the attributes of the current instance.
	 * @param _rs Result set.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// ---------- IDELEMENTONIVEL ----------
		this.idElementoNivel = _rs.getLong("ID_ELEMENTO_NIVEL");
		this.idElementoNivelNull = _rs.wasNull();
		// ---------- CODCLASEELEMENTO ----------
		this.codClaseElemento = _rs.getString("COD_CLASE_ELEMENTO");
		this.codClaseElementoNull = _rs.wasNull();
		// ---------- NUMNIVEL ----------
		this.numNivel = _rs.getLong("NUM_NIVEL");
		this.numNivelNull = _rs.wasNull();
		// ---------- FECHORCREACION ----------
		if (_rs.getDate("FEC_HOR_CREACION") != null)
			this.fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
		else this.fecHorCreacion = null;
		this.fecHorCreacionNull = _rs.wasNull();
		// ---------- FECHORACT ----------
		if (_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		// ---------- CODUSUARIOACT ----------
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		// ---------- PROGRAMAACT ----------
		this.programaAct = _rs.getString("PROGRAMA_ACT");
		this.programaActNull = _rs.wasNull();
		// ---------- OPTIMISTLOCK ----------
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		// ---------- CODTIPOENTIDAD ----------
		this.codTipoEntidad = _rs.getString("COD_TIPO_ENTIDAD");
		this.codTipoEntidadNull = _rs.wasNull();
		// ---------- CODSISTEMA ----------
		this.codSistema = _rs.getString("COD_SISTEMA");
		this.codSistemaNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Gets one Vector with all the entity beans which satisfy the where clause.
	 * @param _connection Database connection.
	 * @param _where Where clause.
	 * @param _sort Order by sentence.
	 * @return Vector array of CenbdeElementoNivel.
	 * @throws SQLException Database error.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDE_ELEMENTO_NIVEL ";
		if (_where != null) if (_where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null) if (_sort.trim().length() > 0)
			query += " ORDER BY " + _sort	+ " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdeElementoNiveles = new Vector();
		while (ls_rs.next()) {
			CenbdeElementoNivel myCenbdeElementoNivel = new CenbdeElementoNivel();
			myCenbdeElementoNivel.loadResultSet(ls_rs);
			myCenbdeElementoNiveles.addElement(myCenbdeElementoNivel);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdeElementoNiveles;
	}

	/**
	 * Gets one iterator over all the entity beans which satisfy the where clause.
	 * @param _connection Database connection.
	 * @param _where Where clause.
	 * @param _sort Order by sentence.
	 * @return ISQLIterator of CenbdeElementoNivel entity beans.
	 * @throws SQLException Database error.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDE_ELEMENTO_NIVEL ";
		if (_where != null) if (_where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null) if (_sort.trim().length() > 0)
			query += " ORDER BY " + _sort	+ " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdeElementoNiveles = new SQLIterator(ls_rs);
		return itCenbdeElementoNiveles;
	}

	/**
	 * Gets the total record count for a table by one criteria.
	 * @param _connection Database connection.
	 * @param _where Where clause.
	 * @return long Total quantity of elements that hold the where clause.
	 * @throws SQLException Database error.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_ELEMENTO_NIVEL ";
		if (_where != null) if (_where.trim().length() > 0)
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
	 * Gets one sumatory for a numeric column.
	 * @param _connection Database connection.
	 * @param _where Where clause.
	 * @param _columnName Name of the column.
	 * @return double Sumatory value.
	 * @throws SQLException Database error.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_ELEMENTO_NIVEL ";
		if (_where != null) if (_where.trim().length() > 0)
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
	 * Gets one database function for a numeric or String column.
	 * @param _connection Database connection.
	 * @param _where Where clause.
	 * @param _columnName Name of the column.
	 * @param _function Function operation.
	 * @return Object Resulting calculation. Use the appropriate cast for it.
	 * @throws SQLException Database error.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_ELEMENTO_NIVEL ";
		if (_where != null) if (_where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new java.lang.Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Gets the maximum value for a numeric or String column.
	 * @param _connection Database connection.
	 * @param _where Where clause.
	 * @param _columnName Name of the column.
	 * @return Object Resulting calculation. Use the appropriate cast for it.
	 * @throws SQLException Database error.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Gets the minimum value for a numeric or String column.
	 * @param _connection Database connection.
	 * @param _where Where clause.
	 * @param _columnName Name of the column.
	 * @return Object Resulting calculation. Use the appropriate cast for it.
	 * @throws SQLException Database error.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Makes a new identifier for a primary key point.
	 * @param _connection Database connection.
	 * @throws SQLException Database error.
	 */
	public void newId(Connection _connection) throws SQLException {
		this.setIdElementoNivel(SequenceGeneratorManager.getInstance()
			.getDefaultGenerator().getSequence("CENBDE_SEQ_ELEMENTO_NIVEL", this.getClass().getName(), _connection ));
	}

	/**
	 * Makes a new identifier for a primary key point.
	 * @throws SQLException Database error.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Iterator for a ResultSet with all the fields of the current table.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		/**
		 * Constructs an iterator based on a ResultSet.
		 * @param _rs Database cursor.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException  {
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * True if there is a new element.
		 * @return boolean true if more elements exist, false otherwise.
		 * @throws SQLException Database error.
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Gets next element or throws NoSuchElementException when there were no more elements.
		 * @return CenbdeElementoNivel Next entity bean object.
		 * @throws SQLException Database error.
		 * @throws NoSuchElementException No more elements error.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdeElementoNivel myCenbdeElementoNivel = new CenbdeElementoNivel();
				myCenbdeElementoNivel.loadResultSet(rs);
				ne = rs.next();
				return myCenbdeElementoNivel;
			} else {
				throw new NoSuchElementException();
			}
		}

		/** 
		 * Closes iterator. 
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
