package com.cydenex.ocen.man.revisions_stops.persistence;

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

public class CenmanRpRevision {
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENMAN_RP_REVISION(ID_REVISION,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_NODO_GESTION,COD_REVISION,DES_REVISION,DES_REVISION_X,TIPO_REVISION,COD_ESTADO,ID_RESPONSABLE,FEC_PREV_INICIO,FEC_PREV_FINAL,FEC_PROD_INICIO,FEC_PROD_FINAL,HRS_PREVISTAS,CTE_PREVISTO,ID_SECUENCIAL_ELEMENTO,NUM_NIVELES,NIVEL_OT,NIVEL_PRESUP,FEC_REAL_INICIO,FEC_REAL_FINAL,AVANCE,COD_PRESUP_G_I,COD_PRESUP_EJECUTOR,OBSERVACIONES,FLG_ACT_AUTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE =
		"DELETE FROM CENMAN_RP_REVISION WHERE ID_REVISION=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ =
		"SELECT * FROM CENMAN_RP_REVISION WHERE ID_REVISION=?";
	private long idRevision;
	private boolean idRevisionNull = true;
	private boolean idRevisionModified = false;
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
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idNodoGestion;
	private boolean idNodoGestionNull = true;
	private boolean idNodoGestionModified = false;
	private String codRevision;
	private boolean codRevisionNull = true;
	private boolean codRevisionModified = false;
	private String desRevision;
	private boolean desRevisionNull = true;
	private boolean desRevisionModified = false;
	private String desRevisionX;
	private boolean desRevisionXNull = true;
	private boolean desRevisionXModified = false;
	private String tipoRevision;
	private boolean tipoRevisionNull = true;
	private boolean tipoRevisionModified = false;
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	private long idResponsable;
	private boolean idResponsableNull = true;
	private boolean idResponsableModified = false;
	private Date fecPrevInicio;
	private boolean fecPrevInicioNull = true;
	private boolean fecPrevInicioModified = false;
	private Date fecPrevFinal;
	private boolean fecPrevFinalNull = true;
	private boolean fecPrevFinalModified = false;
	private Date fecProdInicio;
	private boolean fecProdInicioNull = true;
	private boolean fecProdInicioModified = false;
	private Date fecProdFinal;
	private boolean fecProdFinalNull = true;
	private boolean fecProdFinalModified = false;
	private double hrsPrevistas;
	private boolean hrsPrevistasNull = true;
	private boolean hrsPrevistasModified = false;
	private double ctePrevisto;
	private boolean ctePrevistoNull = true;
	private boolean ctePrevistoModified = false;
	private long idSecuencialElemento;
	private boolean idSecuencialElementoNull = true;
	private boolean idSecuencialElementoModified = false;
	private long numNiveles;
	private boolean numNivelesNull = true;
	private boolean numNivelesModified = false;
	private long nivelOt;
	private boolean nivelOtNull = true;
	private boolean nivelOtModified = false;
	private long nivelPresup;
	private boolean nivelPresupNull = true;
	private boolean nivelPresupModified = false;
	private Date fecRealInicio;
	private boolean fecRealInicioNull = true;
	private boolean fecRealInicioModified = false;
	private Date fecRealFinal;
	private boolean fecRealFinalNull = true;
	private boolean fecRealFinalModified = false;
	private double avance;
	private boolean avanceNull = true;
	private boolean avanceModified = false;
	private String codPresupGI;
	private boolean codPresupGINull = true;
	private boolean codPresupGIModified = false;
	private String codPresupEjecutor;
	private boolean codPresupEjecutorNull = true;
	private boolean codPresupEjecutorModified = false;
	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;
	private boolean flgActAuto;
	private boolean flgActAutoNull = true;
	private boolean flgActAutoModified = false;
	
	/**
	 * Get method for idRevision
	 * @return idRevision
	 */
	public long getIdRevision() {
		return idRevision;
	}
	
	/**
	 * Set method for idRevision
	 * @param _idRevision The value for idRevision
	 */
	public void setIdRevision(long _idRevision) {
		idRevision = _idRevision;
		idRevisionModified = true;
		idRevisionNull = false;
	}
	
	/**
	 * Set the idRevision as null
	 */
	public void setNullIdRevision() {
		idRevision = 0;
		idRevisionModified = true;
		idRevisionNull = true;
	}
	
	/**
	 * Calculates the sum of all registers that match a condition with idRevision
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @return The sum
	 * @throws SQLException
	 */
	public static double sumIdRevision(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "ID_REVISION");
	}
	
	/**
	 * Does idRevision contain a null value
	 */
	public boolean isNullIdRevision() {
		return idRevisionNull;
	}
	
	/**
	 * Get method for createDate
	 * @return createDate
	 */
	public Date getCreateDate() {
		return createDate;
	}
	
	/**
	 * Set method for createDate
	 * @param _createDate The value for createDate
	 */
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/**
	 * Set method for extended createDate with time
	 * @param _createDate The value for createDate
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/**
	 * Set the createDate as null
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	
	/**
	 * Does createDate contain a null value
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	
	/**
	 * Get method for updateDate
	 * @return updateDate
	 */
	public Date getUpdateDate() {
		return updateDate;
	}
	
	/**
	 * Set method for updateDate
	 * @param _updateDate The value for updateDate
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/**
	 * Set method for extended updateDate with time
	 * @param _updateDate The value for updateDate
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/**
	 * Set the updateDate as null
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	
	/**
	 * Does updateDate contain a null value
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	
	/**
	 * Get method for updateUser. It returns an empty string when the value is null or "null"
	 * @return updateUser
	 */
	public String getUpdateUser() {
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}
	
	/**
	 * Set method for updateUser
	 * @param _updateUser The value for updateUser
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	
	/**
	 * Set the updateUser as null
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	
	/**
	 * Does updateUser contain a null value
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	
	/**
	 * Get method for updateProgram. It returns an empty string when the value is null or "null"
	 * @return updateProgram
	 */
	public String getUpdateProgram() {
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}
	
	/**
	 * Set method for updateProgram
	 * @param _updateProgram The value for updateProgram
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	
	/**
	 * Set the updateProgram as null
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	
	/**
	 * Does updateProgram contain a null value
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	
	/**
	 * Get method for optimistLock
	 * @return optimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
	 * Set method for optimistLock
	 * @param _optimistLock The value for optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	/**
	 * Set the optimistLock as null
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	/**
	 * Calculates the sum of all registers that match a condition with optimistLock
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @return The sum
	 * @throws SQLException
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	/**
	 * Does optimistLock contain a null value
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	/**
	 * Get method for idNodoGestion
	 * @return idNodoGestion
	 */
	public long getIdNodoGestion() {
		return idNodoGestion;
	}
	
	/**
	 * Set method for idNodoGestion
	 * @param _idNodoGestion The value for idNodoGestion
	 */
	public void setIdNodoGestion(long _idNodoGestion) {
		idNodoGestion = _idNodoGestion;
		idNodoGestionModified = true;
		idNodoGestionNull = false;
	}
	
	/**
	 * Set the idNodoGestion as null
	 */
	public void setNullIdNodoGestion() {
		idNodoGestion = 0;
		idNodoGestionModified = true;
		idNodoGestionNull = true;
	}
	
	/**
	 * Calculates the sum of all registers that match a condition with idNodoGestion
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @return The sum
	 * @throws SQLException
	 */
	public static double sumIdNodoGestion(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "ID_NODO_GESTION");
	}
	
	/**
	 * Does idNodoGestion contain a null value
	 */
	public boolean isNullIdNodoGestion() {
		return idNodoGestionNull;
	}
	
	/**
	 * Get method for codRevision. It returns an empty string when the value is null or "null"
	 * @return codRevision
	 */
	public String getCodRevision() {
		if (codRevision == null)
			return "";
		if (codRevision.equals("null"))
			return "";
		return codRevision;
	}
	
	/**
	 * Set method for codRevision
	 * @param _codRevision The value for codRevision
	 */
	public void setCodRevision(String _codRevision) {
		codRevision = _codRevision;
		codRevisionModified = true;
		codRevisionNull = (codRevision == null);
	}
	
	/**
	 * Set the codRevision as null
	 */
	public void setNullCodRevision() {
		codRevision = null;
		codRevisionModified = true;
		codRevisionNull = true;
	}
	
	/**
	 * Does codRevision contain a null value
	 */
	public boolean isNullCodRevision() {
		return codRevisionNull;
	}
	
	/**
	 * Get method for desRevision. It returns an empty string when the value is null or "null"
	 * @return desRevision
	 */
	public String getDesRevision() {
		if (desRevision == null)
			return "";
		if (desRevision.equals("null"))
			return "";
		return desRevision;
	}
	
	/**
	 * Set method for desRevision
	 * @param _desRevision The value for desRevision
	 */
	public void setDesRevision(String _desRevision) {
		desRevision = _desRevision;
		desRevisionModified = true;
		desRevisionNull = (desRevision == null);
	}
	
	/**
	 * Set the desRevision as null
	 */
	public void setNullDesRevision() {
		desRevision = null;
		desRevisionModified = true;
		desRevisionNull = true;
	}
	
	/**
	 * Does desRevision contain a null value
	 */
	public boolean isNullDesRevision() {
		return desRevisionNull;
	}
	
	/**
	 * Get method for desRevisionX. It returns an empty string when the value is null or "null"
	 * @return desRevisionX
	 */
	public String getDesRevisionX() {
		if (desRevisionX == null)
			return "";
		if (desRevisionX.equals("null"))
			return "";
		return desRevisionX;
	}
	
	/**
	 * Set method for desRevisionX
	 * @param _desRevisionX The value for desRevisionX
	 */
	public void setDesRevisionX(String _desRevisionX) {
		desRevisionX = _desRevisionX;
		desRevisionXModified = true;
		desRevisionXNull = (desRevisionX == null);
	}
	
	/**
	 * Set the desRevisionX as null
	 */
	public void setNullDesRevisionX() {
		desRevisionX = null;
		desRevisionXModified = true;
		desRevisionXNull = true;
	}
	
	/**
	 * Does desRevisionX contain a null value
	 */
	public boolean isNullDesRevisionX() {
		return desRevisionXNull;
	}
	
	/**
	 * Get method for tipoRevision. It returns an empty string when the value is null or "null"
	 * @return tipoRevision
	 */
	public String getTipoRevision() {
		if (tipoRevision == null)
			return "";
		if (tipoRevision.equals("null"))
			return "";
		return tipoRevision;
	}
	
	/**
	 * Set method for tipoRevision
	 * @param _tipoRevision The value for tipoRevision
	 */
	public void setTipoRevision(String _tipoRevision) {
		tipoRevision = _tipoRevision;
		tipoRevisionModified = true;
		tipoRevisionNull = (tipoRevision == null);
	}
	
	/**
	 * Set the tipoRevision as null
	 */
	public void setNullTipoRevision() {
		tipoRevision = null;
		tipoRevisionModified = true;
		tipoRevisionNull = true;
	}
	
	/**
	 * Does tipoRevision contain a null value
	 */
	public boolean isNullTipoRevision() {
		return tipoRevisionNull;
	}
	
	/**
	 * Get method for codEstado. It returns an empty string when the value is null or "null"
	 * @return codEstado
	 */
	public String getCodEstado() {
		if (codEstado == null)
			return "";
		if (codEstado.equals("null"))
			return "";
		return codEstado;
	}
	
	/**
	 * Set method for codEstado
	 * @param _codEstado The value for codEstado
	 */
	public void setCodEstado(String _codEstado) {
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = (codEstado == null);
	}
	
	/**
	 * Set the codEstado as null
	 */
	public void setNullCodEstado() {
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}
	
	/**
	 * Does codEstado contain a null value
	 */
	public boolean isNullCodEstado() {
		return codEstadoNull;
	}
	
	/**
	 * Get method for idResponsable
	 * @return idResponsable
	 */
	public long getIdResponsable() {
		return idResponsable;
	}
	
	/**
	 * Set method for idResponsable
	 * @param _idResponsable The value for idResponsable
	 */
	public void setIdResponsable(long _idResponsable) {
		idResponsable = _idResponsable;
		idResponsableModified = true;
		idResponsableNull = false;
	}
	
	/**
	 * Set the idResponsable as null
	 */
	public void setNullIdResponsable() {
		idResponsable = 0;
		idResponsableModified = true;
		idResponsableNull = true;
	}
	
	/**
	 * Calculates the sum of all registers that match a condition with idResponsable
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @return The sum
	 * @throws SQLException
	 */
	public static double sumIdResponsable(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "ID_RESPONSABLE");
	}
	
	/**
	 * Does idResponsable contain a null value
	 */
	public boolean isNullIdResponsable() {
		return idResponsableNull;
	}
	
	/**
	 * Get method for fecPrevInicio
	 * @return fecPrevInicio
	 */
	public Date getFecPrevInicio() {
		return fecPrevInicio;
	}
	
	/**
	 * Set method for fecPrevInicio
	 * @param _fecPrevInicio The value for fecPrevInicio
	 */
	public void setFecPrevInicio(Date _fecPrevInicio) {
		fecPrevInicio = SQLLanguageHelper.simpleDateWithoutTime(_fecPrevInicio);
		fecPrevInicioModified = true;
		fecPrevInicioNull = (fecPrevInicio == null);
	}
	
	/**
	 * Set method for extended fecPrevInicio with time
	 * @param _fecPrevInicio The value for fecPrevInicio
	 */
	public void setFecPrevInicioExtended(Date _fecPrevInicio) {
		fecPrevInicio = _fecPrevInicio;
		fecPrevInicioModified = true;
		fecPrevInicioNull = (fecPrevInicio == null);
	}
	
	/**
	 * Set the fecPrevInicio as null
	 */
	public void setNullFecPrevInicio() {
		fecPrevInicio = null;
		fecPrevInicioModified = true;
		fecPrevInicioNull = true;
	}
	
	/**
	 * Does fecPrevInicio contain a null value
	 */
	public boolean isNullFecPrevInicio() {
		return fecPrevInicioNull;
	}
	
	/**
	 * Get method for fecPrevFinal
	 * @return fecPrevFinal
	 */
	public Date getFecPrevFinal() {
		return fecPrevFinal;
	}
	
	/**
	 * Set method for fecPrevFinal
	 * @param _fecPrevFinal The value for fecPrevFinal
	 */
	public void setFecPrevFinal(Date _fecPrevFinal) {
		fecPrevFinal = SQLLanguageHelper.simpleDateWithoutTime(_fecPrevFinal);
		fecPrevFinalModified = true;
		fecPrevFinalNull = (fecPrevFinal == null);
	}
	
	/**
	 * Set method for extended fecPrevFinal with time
	 * @param _fecPrevFinal The value for fecPrevFinal
	 */
	public void setFecPrevFinalExtended(Date _fecPrevFinal) {
		fecPrevFinal = _fecPrevFinal;
		fecPrevFinalModified = true;
		fecPrevFinalNull = (fecPrevFinal == null);
	}
	
	/**
	 * Set the fecPrevFinal as null
	 */
	public void setNullFecPrevFinal() {
		fecPrevFinal = null;
		fecPrevFinalModified = true;
		fecPrevFinalNull = true;
	}
	
	/**
	 * Does fecPrevFinal contain a null value
	 */
	public boolean isNullFecPrevFinal() {
		return fecPrevFinalNull;
	}
	
	/**
	 * Get method for fecProdInicio
	 * @return fecProdInicio
	 */
	public Date getFecProdInicio() {
		return fecProdInicio;
	}
	
	/**
	 * Set method for fecProdInicio
	 * @param _fecProdInicio The value for fecProdInicio
	 */
	public void setFecProdInicio(Date _fecProdInicio) {
		fecProdInicio = SQLLanguageHelper.simpleDateWithoutTime(_fecProdInicio);
		fecProdInicioModified = true;
		fecProdInicioNull = (fecProdInicio == null);
	}
	
	/**
	 * Set method for extended fecProdInicio with time
	 * @param _fecProdInicio The value for fecProdInicio
	 */
	public void setFecProdInicioExtended(Date _fecProdInicio) {
		fecProdInicio = _fecProdInicio;
		fecProdInicioModified = true;
		fecProdInicioNull = (fecProdInicio == null);
	}
	
	/**
	 * Set the fecProdInicio as null
	 */
	public void setNullFecProdInicio() {
		fecProdInicio = null;
		fecProdInicioModified = true;
		fecProdInicioNull = true;
	}
	
	/**
	 * Does fecProdInicio contain a null value
	 */
	public boolean isNullFecProdInicio() {
		return fecProdInicioNull;
	}
	
	/**
	 * Get method for fecProdFinal
	 * @return fecProdFinal
	 */
	public Date getFecProdFinal() {
		return fecProdFinal;
	}
	
	/**
	 * Set method for fecProdFinal
	 * @param _fecProdFinal The value for fecProdFinal
	 */
	public void setFecProdFinal(Date _fecProdFinal) {
		fecProdFinal = SQLLanguageHelper.simpleDateWithoutTime(_fecProdFinal);
		fecProdFinalModified = true;
		fecProdFinalNull = (fecProdFinal == null);
	}
	
	/**
	 * Set method for extended fecProdFinal with time
	 * @param _fecProdFinal The value for fecProdFinal
	 */
	public void setFecProdFinalExtended(Date _fecProdFinal) {
		fecProdFinal = _fecProdFinal;
		fecProdFinalModified = true;
		fecProdFinalNull = (fecProdFinal == null);
	}
	
	/**
	 * Set the fecProdFinal as null
	 */
	public void setNullFecProdFinal() {
		fecProdFinal = null;
		fecProdFinalModified = true;
		fecProdFinalNull = true;
	}
	
	/**
	 * Does fecProdFinal contain a null value
	 */
	public boolean isNullFecProdFinal() {
		return fecProdFinalNull;
	}
	
	/**
	 * Get method for hrsPrevistas
	 * @return hrsPrevistas
	 */
	public double getHrsPrevistas() {
		return hrsPrevistas;
	}
	
	/**
	 * Set method for hrsPrevistas
	 * @param _hrsPrevistas The value for hrsPrevistas
	 */
	public void setHrsPrevistas(double _hrsPrevistas) {
		hrsPrevistas = _hrsPrevistas;
		hrsPrevistasModified = true;
		hrsPrevistasNull = false;
	}
	
	/**
	 * Set the hrsPrevistas as null
	 */
	public void setNullHrsPrevistas() {
		hrsPrevistas = 0;
		hrsPrevistasModified = true;
		hrsPrevistasNull = true;
	}
	
	/**
	 * Calculates the sum of all registers that match a condition with hrsPrevistas
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @return The sum
	 * @throws SQLException
	 */
	public static double sumHrsPrevistas(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "HRS_PREVISTAS");
	}
	
	/**
	 * Does hrsPrevistas contain a null value
	 */
	public boolean isNullHrsPrevistas() {
		return hrsPrevistasNull;
	}
	
	/**
	 * Get method for ctePrevisto
	 * @return ctePrevisto
	 */
	public double getCtePrevisto() {
		return ctePrevisto;
	}
	
	/**
	 * Set method for ctePrevisto
	 * @param _ctePrevisto The value for ctePrevisto
	 */
	public void setCtePrevisto(double _ctePrevisto) {
		ctePrevisto = _ctePrevisto;
		ctePrevistoModified = true;
		ctePrevistoNull = false;
	}
	
	/**
	 * Set the ctePrevisto as null
	 */
	public void setNullCtePrevisto() {
		ctePrevisto = 0;
		ctePrevistoModified = true;
		ctePrevistoNull = true;
	}
	
	/**
	 * Calculates the sum of all registers that match a condition with ctePrevisto
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @return The sum
	 * @throws SQLException
	 */
	public static double sumCtePrevisto(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "CTE_PREVISTO");
	}
	
	/**
	 * Does ctePrevisto contain a null value
	 */
	public boolean isNullCtePrevisto() {
		return ctePrevistoNull;
	}
	
	/**
	 * Get method for idSecuencialElemento
	 * @return idSecuencialElemento
	 */
	public long getIdSecuencialElemento() {
		return idSecuencialElemento;
	}
	
	/**
	 * Set method for idSecuencialElemento
	 * @param _idSecuencialElemento The value for idSecuencialElemento
	 */
	public void setIdSecuencialElemento(long _idSecuencialElemento) {
		idSecuencialElemento = _idSecuencialElemento;
		idSecuencialElementoModified = true;
		idSecuencialElementoNull = false;
	}
	
	/**
	 * Set the idSecuencialElemento as null
	 */
	public void setNullIdSecuencialElemento() {
		idSecuencialElemento = 0;
		idSecuencialElementoModified = true;
		idSecuencialElementoNull = true;
	}
	
	/**
	 * Calculates the sum of all registers that match a condition with idSecuencialElemento
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @return The sum
	 * @throws SQLException
	 */
	public static double sumIdSecuencialElemento(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTO");
	}
	
	/**
	 * Does idSecuencialElemento contain a null value
	 */
	public boolean isNullIdSecuencialElemento() {
		return idSecuencialElementoNull;
	}
	
	/**
	 * Get method for numNiveles
	 * @return numNiveles
	 */
	public long getNumNiveles() {
		return numNiveles;
	}
	
	/**
	 * Set method for numNiveles
	 * @param _numNiveles The value for numNiveles
	 */
	public void setNumNiveles(long _numNiveles) {
		numNiveles = _numNiveles;
		numNivelesModified = true;
		numNivelesNull = false;
	}
	
	/**
	 * Set the numNiveles as null
	 */
	public void setNullNumNiveles() {
		numNiveles = 0;
		numNivelesModified = true;
		numNivelesNull = true;
	}
	
	/**
	 * Calculates the sum of all registers that match a condition with numNiveles
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @return The sum
	 * @throws SQLException
	 */
	public static double sumNumNiveles(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_NIVELES");
	}
	
	/**
	 * Does numNiveles contain a null value
	 */
	public boolean isNullNumNiveles() {
		return numNivelesNull;
	}
	
	/**
	 * Get method for nivelOt
	 * @return nivelOt
	 */
	public long getNivelOt() {
		return nivelOt;
	}
	
	/**
	 * Set method for nivelOt
	 * @param _nivelOt The value for nivelOt
	 */
	public void setNivelOt(long _nivelOt) {
		nivelOt = _nivelOt;
		nivelOtModified = true;
		nivelOtNull = false;
	}
	
	/**
	 * Set the nivelOt as null
	 */
	public void setNullNivelOt() {
		nivelOt = 0;
		nivelOtModified = true;
		nivelOtNull = true;
	}
	
	/**
	 * Calculates the sum of all registers that match a condition with nivelOt
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @return The sum
	 * @throws SQLException
	 */
	public static double sumNivelOt(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "NIVEL_OT");
	}
	
	/**
	 * Does nivelOt contain a null value
	 */
	public boolean isNullNivelOt() {
		return nivelOtNull;
	}
	
	/**
	 * Get method for nivelPresup
	 * @return nivelPresup
	 */
	public long getNivelPresup() {
		return nivelPresup;
	}
	
	/**
	 * Set method for nivelPresup
	 * @param _nivelPresup The value for nivelPresup
	 */
	public void setNivelPresup(long _nivelPresup) {
		nivelPresup = _nivelPresup;
		nivelPresupModified = true;
		nivelPresupNull = false;
	}
	
	/**
	 * Set the nivelPresup as null
	 */
	public void setNullNivelPresup() {
		nivelPresup = 0;
		nivelPresupModified = true;
		nivelPresupNull = true;
	}
	
	/**
	 * Calculates the sum of all registers that match a condition with nivelPresup
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @return The sum
	 * @throws SQLException
	 */
	public static double sumNivelPresup(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "NIVEL_PRESUP");
	}
	
	/**
	 * Does nivelPresup contain a null value
	 */
	public boolean isNullNivelPresup() {
		return nivelPresupNull;
	}
	
	/**
	 * Get method for fecRealInicio
	 * @return fecRealInicio
	 */
	public Date getFecRealInicio() {
		return fecRealInicio;
	}
	
	/**
	 * Set method for fecRealInicio
	 * @param _fecRealInicio The value for fecRealInicio
	 */
	public void setFecRealInicio(Date _fecRealInicio) {
		fecRealInicio = SQLLanguageHelper.simpleDateWithoutTime(_fecRealInicio);
		fecRealInicioModified = true;
		fecRealInicioNull = (fecRealInicio == null);
	}
	
	/**
	 * Set method for extended fecRealInicio with time
	 * @param _fecRealInicio The value for fecRealInicio
	 */
	public void setFecRealInicioExtended(Date _fecRealInicio) {
		fecRealInicio = _fecRealInicio;
		fecRealInicioModified = true;
		fecRealInicioNull = (fecRealInicio == null);
	}
	
	/**
	 * Set the fecRealInicio as null
	 */
	public void setNullFecRealInicio() {
		fecRealInicio = null;
		fecRealInicioModified = true;
		fecRealInicioNull = true;
	}
	
	/**
	 * Does fecRealInicio contain a null value
	 */
	public boolean isNullFecRealInicio() {
		return fecRealInicioNull;
	}
	
	/**
	 * Get method for fecRealFinal
	 * @return fecRealFinal
	 */
	public Date getFecRealFinal() {
		return fecRealFinal;
	}
	
	/**
	 * Set method for fecRealFinal
	 * @param _fecRealFinal The value for fecRealFinal
	 */
	public void setFecRealFinal(Date _fecRealFinal) {
		fecRealFinal = SQLLanguageHelper.simpleDateWithoutTime(_fecRealFinal);
		fecRealFinalModified = true;
		fecRealFinalNull = (fecRealFinal == null);
	}
	
	/**
	 * Set method for extended fecRealFinal with time
	 * @param _fecRealFinal The value for fecRealFinal
	 */
	public void setFecRealFinalExtended(Date _fecRealFinal) {
		fecRealFinal = _fecRealFinal;
		fecRealFinalModified = true;
		fecRealFinalNull = (fecRealFinal == null);
	}
	
	/**
	 * Set the fecRealFinal as null
	 */
	public void setNullFecRealFinal() {
		fecRealFinal = null;
		fecRealFinalModified = true;
		fecRealFinalNull = true;
	}
	
	/**
	 * Does fecRealFinal contain a null value
	 */
	public boolean isNullFecRealFinal() {
		return fecRealFinalNull;
	}
	
	/**
	 * Get method for avance
	 * @return avance
	 */
	public double getAvance() {
		return avance;
	}
	
	/**
	 * Set method for avance
	 * @param _avance The value for avance
	 */
	public void setAvance(double _avance) {
		avance = _avance;
		avanceModified = true;
		avanceNull = false;
	}
	
	/**
	 * Set the avance as null
	 */
	public void setNullAvance() {
		avance = 0;
		avanceModified = true;
		avanceNull = true;
	}
	
	/**
	 * Calculates the sum of all registers that match a condition with avance
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @return The sum
	 * @throws SQLException
	 */
	public static double sumAvance(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "AVANCE");
	}
	
	/**
	 * Does avance contain a null value
	 */
	public boolean isNullAvance() {
		return avanceNull;
	}
	
	/**
	 * Get method for codPresupGI. It returns an empty string when the value is null or "null"
	 * @return codPresupGI
	 */
	public String getCodPresupGI() {
		if (codPresupGI == null)
			return "";
		if (codPresupGI.equals("null"))
			return "";
		return codPresupGI;
	}
	
	/**
	 * Set method for codPresupGI
	 * @param _codPresupGI The value for codPresupGI
	 */
	public void setCodPresupGI(String _codPresupGI) {
		codPresupGI = _codPresupGI;
		codPresupGIModified = true;
		codPresupGINull = (codPresupGI == null);
	}
	
	/**
	 * Set the codPresupGI as null
	 */
	public void setNullCodPresupGI() {
		codPresupGI = null;
		codPresupGIModified = true;
		codPresupGINull = true;
	}
	
	/**
	 * Does codPresupGI contain a null value
	 */
	public boolean isNullCodPresupGI() {
		return codPresupGINull;
	}
	
	/**
	 * Get method for codPresupEjecutor. It returns an empty string when the value is null or "null"
	 * @return codPresupEjecutor
	 */
	public String getCodPresupEjecutor() {
		if (codPresupEjecutor == null)
			return "";
		if (codPresupEjecutor.equals("null"))
			return "";
		return codPresupEjecutor;
	}
	
	/**
	 * Set method for codPresupEjecutor
	 * @param _codPresupEjecutor The value for codPresupEjecutor
	 */
	public void setCodPresupEjecutor(String _codPresupEjecutor) {
		codPresupEjecutor = _codPresupEjecutor;
		codPresupEjecutorModified = true;
		codPresupEjecutorNull = (codPresupEjecutor == null);
	}
	
	/**
	 * Set the codPresupEjecutor as null
	 */
	public void setNullCodPresupEjecutor() {
		codPresupEjecutor = null;
		codPresupEjecutorModified = true;
		codPresupEjecutorNull = true;
	}
	
	/**
	 * Does codPresupEjecutor contain a null value
	 */
	public boolean isNullCodPresupEjecutor() {
		return codPresupEjecutorNull;
	}
	
	/**
	 * Get method for observaciones. It returns an empty string when the value is null or "null"
	 * @return observaciones
	 */
	public String getObservaciones() {
		if (observaciones == null)
			return "";
		if (observaciones.equals("null"))
			return "";
		return observaciones;
	}
	
	/**
	 * Set method for observaciones
	 * @param _observaciones The value for observaciones
	 */
	public void setObservaciones(String _observaciones) {
		observaciones = _observaciones;
		observacionesModified = true;
		observacionesNull = (observaciones == null);
	}
	
	/**
	 * Set the observaciones as null
	 */
	public void setNullObservaciones() {
		observaciones = null;
		observacionesModified = true;
		observacionesNull = true;
	}
	
	/**
	 * Does observaciones contain a null value
	 */
	public boolean isNullObservaciones() {
		return observacionesNull;
	}
	
	/**
	 * Get method for flgActAuto
	 * @return flgActAuto
	 */
	public boolean getFlgActAuto() {
		return flgActAuto;
	}
	
	/**
	 * Set method for flgActAuto
	 * @param _flgActAuto The value for flgActAuto
	 */
	public void setFlgActAuto(boolean _flgActAuto) {
		flgActAuto = _flgActAuto;
		flgActAutoModified = true;
		flgActAutoNull = false;
	}
	
	/**
	 * Set the flgActAuto as null
	 */
	public void setNullFlgActAuto() {
		flgActAuto = false;
		flgActAutoModified = true;
		flgActAutoNull = true;
	}
	
	/**
	 * Calculates the sum of all registers that match a condition with flgActAuto
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @return The sum
	 * @throws SQLException
	 */
	public static double sumFlgActAuto(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_ACT_AUTO");
	}
	
	/**
	 * Does flgActAuto contain a null value
	 */
	public boolean isNullFlgActAuto() {
		return flgActAutoNull;
	}
	
	
	/**
	 * Method to get an identical copy of the object
	 * @return The copy
	 */
	public CenmanRpRevision copy() {
		CenmanRpRevision newObj = new CenmanRpRevision();

		if (idRevisionNull)
			newObj.setNullIdRevision();
		else
			newObj.setIdRevision(getIdRevision());

		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());

		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());

		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());

		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if (idNodoGestionNull)
			newObj.setNullIdNodoGestion();
		else
			newObj.setIdNodoGestion(getIdNodoGestion());

		if (codRevisionNull)
			newObj.setNullCodRevision();
		else
			newObj.setCodRevision(getCodRevision());

		if (desRevisionNull)
			newObj.setNullDesRevision();
		else
			newObj.setDesRevision(getDesRevision());

		if (desRevisionXNull)
			newObj.setNullDesRevisionX();
		else
			newObj.setDesRevisionX(getDesRevisionX());

		if (tipoRevisionNull)
			newObj.setNullTipoRevision();
		else
			newObj.setTipoRevision(getTipoRevision());

		if (codEstadoNull)
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(getCodEstado());

		if (idResponsableNull)
			newObj.setNullIdResponsable();
		else
			newObj.setIdResponsable(getIdResponsable());

		if (fecPrevInicioNull)
			newObj.setNullFecPrevInicio();
		else
			newObj.setFecPrevInicio(getFecPrevInicio());

		if (fecPrevFinalNull)
			newObj.setNullFecPrevFinal();
		else
			newObj.setFecPrevFinal(getFecPrevFinal());

		if (fecProdInicioNull)
			newObj.setNullFecProdInicio();
		else
			newObj.setFecProdInicio(getFecProdInicio());

		if (fecProdFinalNull)
			newObj.setNullFecProdFinal();
		else
			newObj.setFecProdFinal(getFecProdFinal());

		if (hrsPrevistasNull)
			newObj.setNullHrsPrevistas();
		else
			newObj.setHrsPrevistas(getHrsPrevistas());

		if (ctePrevistoNull)
			newObj.setNullCtePrevisto();
		else
			newObj.setCtePrevisto(getCtePrevisto());

		if (idSecuencialElementoNull)
			newObj.setNullIdSecuencialElemento();
		else
			newObj.setIdSecuencialElemento(getIdSecuencialElemento());

		if (numNivelesNull)
			newObj.setNullNumNiveles();
		else
			newObj.setNumNiveles(getNumNiveles());

		if (nivelOtNull)
			newObj.setNullNivelOt();
		else
			newObj.setNivelOt(getNivelOt());

		if (nivelPresupNull)
			newObj.setNullNivelPresup();
		else
			newObj.setNivelPresup(getNivelPresup());

		if (fecRealInicioNull)
			newObj.setNullFecRealInicio();
		else
			newObj.setFecRealInicio(getFecRealInicio());

		if (fecRealFinalNull)
			newObj.setNullFecRealFinal();
		else
			newObj.setFecRealFinal(getFecRealFinal());

		if (avanceNull)
			newObj.setNullAvance();
		else
			newObj.setAvance(getAvance());

		if (codPresupGINull)
			newObj.setNullCodPresupGI();
		else
			newObj.setCodPresupGI(getCodPresupGI());

		if (codPresupEjecutorNull)
			newObj.setNullCodPresupEjecutor();
		else
			newObj.setCodPresupEjecutor(getCodPresupEjecutor());

		if (observacionesNull)
			newObj.setNullObservaciones();
		else
			newObj.setObservaciones(getObservaciones());

		if (flgActAutoNull)
			newObj.setNullFlgActAuto();
		else
			newObj.setFlgActAuto(getFlgActAuto());

		return newObj;
	}
	
	/**
	 * Resets the modification flag for all fields.
	 */
	protected void resetModifiedFlags() {
		idRevisionModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idNodoGestionModified = false;
		codRevisionModified = false;
		desRevisionModified = false;
		desRevisionXModified = false;
		tipoRevisionModified = false;
		codEstadoModified = false;
		idResponsableModified = false;
		fecPrevInicioModified = false;
		fecPrevFinalModified = false;
		fecProdInicioModified = false;
		fecProdFinalModified = false;
		hrsPrevistasModified = false;
		ctePrevistoModified = false;
		idSecuencialElementoModified = false;
		numNivelesModified = false;
		nivelOtModified = false;
		nivelPresupModified = false;
		fecRealInicioModified = false;
		fecRealFinalModified = false;
		avanceModified = false;
		codPresupGIModified = false;
		codPresupEjecutorModified = false;
		observacionesModified = false;
		flgActAutoModified = false;
	}
	
	/**
	 * Sets the modification flag for all fields.
	 */
	protected void setModifiedFlags() {
		idRevisionModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idNodoGestionModified = true;
		codRevisionModified = true;
		desRevisionModified = true;
		desRevisionXModified = true;
		tipoRevisionModified = true;
		codEstadoModified = true;
		idResponsableModified = true;
		fecPrevInicioModified = true;
		fecPrevFinalModified = true;
		fecProdInicioModified = true;
		fecProdFinalModified = true;
		hrsPrevistasModified = true;
		ctePrevistoModified = true;
		idSecuencialElementoModified = true;
		numNivelesModified = true;
		nivelOtModified = true;
		nivelPresupModified = true;
		fecRealInicioModified = true;
		fecRealFinalModified = true;
		avanceModified = true;
		codPresupGIModified = true;
		codPresupEjecutorModified = true;
		observacionesModified = true;
		flgActAutoModified = true;
	}
	
	/**
	 * Inserts the modified fields in the table, with OPTIMIST_LOCK set to 1
	 * @param _connection An open database connection
	 * @return true Always true
	 * @throws SQLException
	 */
	public boolean insert(Connection _connection)
	throws SQLException {
		String strColumnName;
		StringBuffer strColumns = new StringBuffer(480);
		StringBuffer strValues = new StringBuffer(90);
		char cFirstTime = ' ';

		if (idRevisionModified) {
			strColumnName = "ID_REVISION";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumnName = "CREATE_DATE";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumnName = "UPDATE_DATE";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumnName = "UPDATE_USER";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumnName = "UPDATE_PROGRAM";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idNodoGestionModified) {
			strColumnName = "ID_NODO_GESTION";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codRevisionModified) {
			strColumnName = "COD_REVISION";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desRevisionModified) {
			strColumnName = "DES_REVISION";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desRevisionXModified) {
			strColumnName = "DES_REVISION_X";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoRevisionModified) {
			strColumnName = "TIPO_REVISION";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEstadoModified) {
			strColumnName = "COD_ESTADO";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idResponsableModified) {
			strColumnName = "ID_RESPONSABLE";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecPrevInicioModified) {
			strColumnName = "FEC_PREV_INICIO";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecPrevFinalModified) {
			strColumnName = "FEC_PREV_FINAL";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecProdInicioModified) {
			strColumnName = "FEC_PROD_INICIO";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecProdFinalModified) {
			strColumnName = "FEC_PROD_FINAL";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (hrsPrevistasModified) {
			strColumnName = "HRS_PREVISTAS";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (ctePrevistoModified) {
			strColumnName = "CTE_PREVISTO";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementoModified) {
			strColumnName = "ID_SECUENCIAL_ELEMENTO";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numNivelesModified) {
			strColumnName = "NUM_NIVELES";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nivelOtModified) {
			strColumnName = "NIVEL_OT";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nivelPresupModified) {
			strColumnName = "NIVEL_PRESUP";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecRealInicioModified) {
			strColumnName = "FEC_REAL_INICIO";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecRealFinalModified) {
			strColumnName = "FEC_REAL_FINAL";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (avanceModified) {
			strColumnName = "AVANCE";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codPresupGIModified) {
			strColumnName = "COD_PRESUP_G_I";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codPresupEjecutorModified) {
			strColumnName = "COD_PRESUP_EJECUTOR";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (observacionesModified) {
			strColumnName = "OBSERVACIONES";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgActAutoModified) {
			strColumnName = "FLG_ACT_AUTO";
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(strColumnName);
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumnName = "OPTIMIST_LOCK";
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append(strColumnName);
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		//Build thedynamic sentence
		StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_RP_REVISION(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		//Fill the prepared statement with the fields to insert
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idRevisionModified)
				if (idRevisionNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex++, idRevision);
			if (createDateModified)
				if (createDateNull)
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex++, new Timestamp(createDate.getTime()));
			if (updateDateModified)
				if (updateDateNull)
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex++, new Timestamp(updateDate.getTime()));
			if (updateUserModified)
				if (updateUserNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, updateUser);
			if (updateProgramModified)
				if (updateProgramNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, updateProgram);
			if (idNodoGestionModified)
				if (idNodoGestionNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex++, idNodoGestion);
			if (codRevisionModified)
				if (codRevisionNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, codRevision);
			if (desRevisionModified)
				if (desRevisionNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, desRevision);
			if (desRevisionXModified)
				if (desRevisionXNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, desRevisionX);
			if (tipoRevisionModified)
				if (tipoRevisionNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, tipoRevision);
			if (codEstadoModified)
				if (codEstadoNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, codEstado);
			if (idResponsableModified)
				if (idResponsableNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex++, idResponsable);
			if (fecPrevInicioModified)
				if (fecPrevInicioNull)
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex++, new Timestamp(fecPrevInicio.getTime()));
			if (fecPrevFinalModified)
				if (fecPrevFinalNull)
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex++, new Timestamp(fecPrevFinal.getTime()));
			if (fecProdInicioModified)
				if (fecProdInicioNull)
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex++, new Timestamp(fecProdInicio.getTime()));
			if (fecProdFinalModified)
				if (fecProdFinalNull)
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex++, new Timestamp(fecProdFinal.getTime()));
			if (hrsPrevistasModified)
				if (hrsPrevistasNull)
					ps.setNull(iIndex++, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex++, hrsPrevistas);
			if (ctePrevistoModified)
				if (ctePrevistoNull)
					ps.setNull(iIndex++, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex++, ctePrevisto);
			if (idSecuencialElementoModified)
				if (idSecuencialElementoNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex++, idSecuencialElemento);
			if (numNivelesModified)
				if (numNivelesNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex++, numNiveles);
			if (nivelOtModified)
				if (nivelOtNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex++, nivelOt);
			if (nivelPresupModified)
				if (nivelPresupNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex++, nivelPresup);
			if (fecRealInicioModified)
				if (fecRealInicioNull)
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex++, new Timestamp(fecRealInicio.getTime()));
			if (fecRealFinalModified)
				if (fecRealFinalNull)
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex++, new Timestamp(fecRealFinal.getTime()));
			if (avanceModified)
				if (avanceNull)
					ps.setNull(iIndex++, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex++, avance);
			if (codPresupGIModified)
				if (codPresupGINull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, codPresupGI);
			if (codPresupEjecutorModified)
				if (codPresupEjecutorNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, codPresupEjecutor);
			if (observacionesModified)
				if (observacionesNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, observaciones);
			if (flgActAutoModified)
				if (flgActAutoNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else
					if (flgActAuto)
						ps.setInt(iIndex++, 1);
					else
						ps.setInt(iIndex++, 0);
			ps.setLong(iIndex++, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();

		return true;
	}
	
	/**
	 * Insert all fields in the table
	 * @param _connection An open database connection
	 * @return true Always true
	 * @throws SQLException
	 */
	public boolean insertAll(Connection _connection)
	throws SQLException {
		//Fill the prepared statement with the fields to insert
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idRevisionNull) {
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, idRevision);
			}
			if (createDateNull) {
				ps.setNull(iIndex++, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex++, new Timestamp(createDate.getTime()));
			}
			if (updateDateNull) {
				ps.setNull(iIndex++, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex++, new Timestamp(updateDate.getTime()));
			}
			if (updateUserNull) {
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex++, updateUser);
			}
			if (updateProgramNull) {
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex++, updateProgram);
			}
			if (idNodoGestionNull) {
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, idNodoGestion);
			}
			if (codRevisionNull) {
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex++, codRevision);
			}
			if (desRevisionNull) {
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex++, desRevision);
			}
			if (desRevisionXNull) {
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex++, desRevisionX);
			}
			if (tipoRevisionNull) {
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex++, tipoRevision);
			}
			if (codEstadoNull) {
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex++, codEstado);
			}
			if (idResponsableNull) {
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, idResponsable);
			}
			if (fecPrevInicioNull) {
				ps.setNull(iIndex++, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex++, new Timestamp(fecPrevInicio.getTime()));
			}
			if (fecPrevFinalNull) {
				ps.setNull(iIndex++, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex++, new Timestamp(fecPrevFinal.getTime()));
			}
			if (fecProdInicioNull) {
				ps.setNull(iIndex++, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex++, new Timestamp(fecProdInicio.getTime()));
			}
			if (fecProdFinalNull) {
				ps.setNull(iIndex++, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex++, new Timestamp(fecProdFinal.getTime()));
			}
			if (hrsPrevistasNull) {
				ps.setNull(iIndex++, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex++, hrsPrevistas);
			}
			if (ctePrevistoNull) {
				ps.setNull(iIndex++, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex++, ctePrevisto);
			}
			if (idSecuencialElementoNull) {
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, idSecuencialElemento);
			}
			if (numNivelesNull) {
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, numNiveles);
			}
			if (nivelOtNull) {
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, nivelOt);
			}
			if (nivelPresupNull) {
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, nivelPresup);
			}
			if (fecRealInicioNull) {
				ps.setNull(iIndex++, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex++, new Timestamp(fecRealInicio.getTime()));
			}
			if (fecRealFinalNull) {
				ps.setNull(iIndex++, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex++, new Timestamp(fecRealFinal.getTime()));
			}
			if (avanceNull) {
				ps.setNull(iIndex++, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex++, avance);
			}
			if (codPresupGINull) {
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex++, codPresupGI);
			}
			if (codPresupEjecutorNull) {
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex++, codPresupEjecutor);
			}
			if (observacionesNull) {
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex++, observaciones);
			}
			if (flgActAutoNull) {
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex++, flgActAuto ? 1 : 0);
			}
			ps.setLong(iIndex++, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();

		return true;
	}
	
	/**
	 * Updates the modified fields of the registry, checking and advancing OPTIMIST_LOCK
	 * @param _connection An open database connection
	 * @return true Always true
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException if no row matches the id and the optimist lock
	 */
	public boolean update(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException {
		String strColumnName;
		StringBuffer strSet = new StringBuffer(540);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idRevisionModified) {
			strColumnName = "ID_REVISION";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strColumnName = "CREATE_DATE";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strColumnName = "UPDATE_DATE";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strColumnName = "UPDATE_USER";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strColumnName = "UPDATE_PROGRAM";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idNodoGestionModified) {
			strColumnName = "ID_NODO_GESTION";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codRevisionModified) {
			strColumnName = "COD_REVISION";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desRevisionModified) {
			strColumnName = "DES_REVISION";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desRevisionXModified) {
			strColumnName = "DES_REVISION_X";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoRevisionModified) {
			strColumnName = "TIPO_REVISION";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoModified) {
			strColumnName = "COD_ESTADO";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idResponsableModified) {
			strColumnName = "ID_RESPONSABLE";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecPrevInicioModified) {
			strColumnName = "FEC_PREV_INICIO";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecPrevFinalModified) {
			strColumnName = "FEC_PREV_FINAL";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecProdInicioModified) {
			strColumnName = "FEC_PROD_INICIO";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecProdFinalModified) {
			strColumnName = "FEC_PROD_FINAL";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (hrsPrevistasModified) {
			strColumnName = "HRS_PREVISTAS";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ctePrevistoModified) {
			strColumnName = "CTE_PREVISTO";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementoModified) {
			strColumnName = "ID_SECUENCIAL_ELEMENTO";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numNivelesModified) {
			strColumnName = "NUM_NIVELES";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nivelOtModified) {
			strColumnName = "NIVEL_OT";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nivelPresupModified) {
			strColumnName = "NIVEL_PRESUP";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecRealInicioModified) {
			strColumnName = "FEC_REAL_INICIO";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecRealFinalModified) {
			strColumnName = "FEC_REAL_FINAL";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (avanceModified) {
			strColumnName = "AVANCE";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codPresupGIModified) {
			strColumnName = "COD_PRESUP_G_I";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codPresupEjecutorModified) {
			strColumnName = "COD_PRESUP_EJECUTOR";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (observacionesModified) {
			strColumnName = "OBSERVACIONES";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgActAutoModified) {
			strColumnName = "FLG_ACT_AUTO";
			strSet.append(cFirstTime);
			strSet.append(strColumnName);
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strColumnName = "OPTIMIST_LOCK";
		strSet.append(cFirstTime);
		strSet.append(strColumnName);
		strSet.append("=?");

		//Build the dynamic sentence
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(70 + strSet.length());
			strSentence.append("UPDATE CENMAN_RP_REVISION SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_REVISION=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idRevisionModified)
					if (idRevisionNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++, idRevision);
				if (createDateModified)
					if (createDateNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex++, new Timestamp(createDate.getTime()));
				if (updateDateModified)
					if (updateDateNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex++, new Timestamp(updateDate.getTime()));
				if (updateUserModified)
					if (updateUserNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, updateUser);
				if (updateProgramModified)
					if (updateProgramNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, updateProgram);
				if (idNodoGestionModified)
					if (idNodoGestionNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++, idNodoGestion);
				if (codRevisionModified)
					if (codRevisionNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, codRevision);
				if (desRevisionModified)
					if (desRevisionNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, desRevision);
				if (desRevisionXModified)
					if (desRevisionXNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, desRevisionX);
				if (tipoRevisionModified)
					if (tipoRevisionNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, tipoRevision);
				if (codEstadoModified)
					if (codEstadoNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, codEstado);
				if (idResponsableModified)
					if (idResponsableNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++, idResponsable);
				if (fecPrevInicioModified)
					if (fecPrevInicioNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex++, new Timestamp(fecPrevInicio.getTime()));
				if (fecPrevFinalModified)
					if (fecPrevFinalNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex++, new Timestamp(fecPrevFinal.getTime()));
				if (fecProdInicioModified)
					if (fecProdInicioNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex++, new Timestamp(fecProdInicio.getTime()));
				if (fecProdFinalModified)
					if (fecProdFinalNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex++, new Timestamp(fecProdFinal.getTime()));
				if (hrsPrevistasModified)
					if (hrsPrevistasNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex++, hrsPrevistas);
				if (ctePrevistoModified)
					if (ctePrevistoNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex++, ctePrevisto);
				if (idSecuencialElementoModified)
					if (idSecuencialElementoNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++, idSecuencialElemento);
				if (numNivelesModified)
					if (numNivelesNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++, numNiveles);
				if (nivelOtModified)
					if (nivelOtNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++, nivelOt);
				if (nivelPresupModified)
					if (nivelPresupNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++, nivelPresup);
				if (fecRealInicioModified)
					if (fecRealInicioNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex++, new Timestamp(fecRealInicio.getTime()));
				if (fecRealFinalModified)
					if (fecRealFinalNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex++, new Timestamp(fecRealFinal.getTime()));
				if (avanceModified)
					if (avanceNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex++, avance);
				if (codPresupGIModified)
					if (codPresupGINull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, codPresupGI);
				if (codPresupEjecutorModified)
					if (codPresupEjecutorNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, codPresupEjecutor);
				if (observacionesModified)
					if (observacionesNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, observaciones);
				if (flgActAutoModified)
					if (flgActAutoNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else
						if (flgActAuto)
							psUpdate.setInt(iIndex++, 1);
						else
							psUpdate.setInt(iIndex++, 0);

				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}

				psUpdate.setLong(iIndex++, lNextOptimistLock);
				psUpdate.setLong(iIndex++, idRevision);
				psUpdate.setLong(iIndex++, optimistLock);

				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_REVISION");
				}
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}

			//Set the new OPTIMIST_LOCK value
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}
	
	/**
	 * Deletes self object from the database
	 * @param _connection An open database connection
	 * @return true if success, otherwise exception
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException if no row matches the id and the optimist lock
	 */
	public boolean delete(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			//Build the fixed size sentence
			ps = _connection.prepareStatement(SQL_DELETE);

			//Set fields values to build the delete
			ps.setLong(iIndex++, idRevision);
			ps.setLong(iIndex++, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_REVISION");
			}
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();

		return true;
	}
	
	/**
	 * Loads a registry from the database and returns a filled object
	 * @param _connection An open database connection
	 * @param _idRevision The id of the registry to read
	 * @return A CenmanRpRevision object with the registry requested, or null if not found
	 * @throws SQLException
	 */
	public static CenmanRpRevision read(Connection _connection, long _idRevision)
	throws SQLException {
		CenmanRpRevision refCenmanRpRevision = new CenmanRpRevision();
		PreparedStatement ps = null;
		int iIndex = 1;

		//Build the fixed size sentence
		ps = _connection.prepareStatement(SQL_READ);

		//Set fields values to build select
		ps.setLong(iIndex++, _idRevision);

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanRpRevision.loadResultSet(rs);
		} else {
			refCenmanRpRevision = null;
		}

		ps.close();
		return refCenmanRpRevision;
	}
	
	/**
	 * Fill the fields from a ResultSet
	 * @param _rs A ResultSet positioned on the register to load
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs)
	throws SQLException {
		idRevision = _rs.getLong("ID_REVISION");
		idRevisionNull = _rs.wasNull();

		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();

		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();

		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		idNodoGestion = _rs.getLong("ID_NODO_GESTION");
		idNodoGestionNull = _rs.wasNull();

		codRevision = _rs.getString("COD_REVISION");
		codRevisionNull = _rs.wasNull();

		desRevision = _rs.getString("DES_REVISION");
		desRevisionNull = _rs.wasNull();

		desRevisionX = _rs.getString("DES_REVISION_X");
		desRevisionXNull = _rs.wasNull();

		tipoRevision = _rs.getString("TIPO_REVISION");
		tipoRevisionNull = _rs.wasNull();

		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();

		idResponsable = _rs.getLong("ID_RESPONSABLE");
		idResponsableNull = _rs.wasNull();

		if (_rs.getDate("FEC_PREV_INICIO") != null) {
			fecPrevInicio = new Date(_rs.getDate("FEC_PREV_INICIO").getTime());
		} else {
			fecPrevInicio = null;
		}
		fecPrevInicioNull = _rs.wasNull();

		if (_rs.getDate("FEC_PREV_FINAL") != null) {
			fecPrevFinal = new Date(_rs.getDate("FEC_PREV_FINAL").getTime());
		} else {
			fecPrevFinal = null;
		}
		fecPrevFinalNull = _rs.wasNull();

		if (_rs.getDate("FEC_PROD_INICIO") != null) {
			fecProdInicio = new Date(_rs.getDate("FEC_PROD_INICIO").getTime());
		} else {
			fecProdInicio = null;
		}
		fecProdInicioNull = _rs.wasNull();

		if (_rs.getDate("FEC_PROD_FINAL") != null) {
			fecProdFinal = new Date(_rs.getDate("FEC_PROD_FINAL").getTime());
		} else {
			fecProdFinal = null;
		}
		fecProdFinalNull = _rs.wasNull();

		hrsPrevistas = _rs.getDouble("HRS_PREVISTAS");
		hrsPrevistasNull = _rs.wasNull();

		ctePrevisto = _rs.getDouble("CTE_PREVISTO");
		ctePrevistoNull = _rs.wasNull();

		idSecuencialElemento = _rs.getLong("ID_SECUENCIAL_ELEMENTO");
		idSecuencialElementoNull = _rs.wasNull();

		numNiveles = _rs.getLong("NUM_NIVELES");
		numNivelesNull = _rs.wasNull();

		nivelOt = _rs.getLong("NIVEL_OT");
		nivelOtNull = _rs.wasNull();

		nivelPresup = _rs.getLong("NIVEL_PRESUP");
		nivelPresupNull = _rs.wasNull();

		if (_rs.getDate("FEC_REAL_INICIO") != null) {
			fecRealInicio = new Date(_rs.getDate("FEC_REAL_INICIO").getTime());
		} else {
			fecRealInicio = null;
		}
		fecRealInicioNull = _rs.wasNull();

		if (_rs.getDate("FEC_REAL_FINAL") != null) {
			fecRealFinal = new Date(_rs.getDate("FEC_REAL_FINAL").getTime());
		} else {
			fecRealFinal = null;
		}
		fecRealFinalNull = _rs.wasNull();

		avance = _rs.getDouble("AVANCE");
		avanceNull = _rs.wasNull();

		codPresupGI = _rs.getString("COD_PRESUP_G_I");
		codPresupGINull = _rs.wasNull();

		codPresupEjecutor = _rs.getString("COD_PRESUP_EJECUTOR");
		codPresupEjecutorNull = _rs.wasNull();

		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();

		flgActAuto = _rs.getBoolean("FLG_ACT_AUTO");
		flgActAutoNull = _rs.wasNull();

		resetModifiedFlags();
	}
	
	/**
	 * Searches the database matching the parameters _where and _sort.
	 * Use any columns you want in the clause and return all them as a Vector
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @param _sort Order by clause without ORDER BY text
	 * @return A Vector with all CenmanRpRevisiones returned by the SELECT
	 * @throws SQLException
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
	throws SQLException {
		String query = "SELECT * FROM CENMAN_RP_REVISION ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanRpRevisiones = new Vector();
		while (ls_rs.next()) {
			CenmanRpRevision myCenmanRpRevision = new CenmanRpRevision();
			myCenmanRpRevision.loadResultSet(ls_rs);
			myCenmanRpRevisiones.addElement(myCenmanRpRevision);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanRpRevisiones;
	}
	
	/**
	 * Searches the database matching the parameters _where and _sort.
	 * Use any columns you want in the clause and iterate over the results
	 * NOTE: Do not forget to close the iterator, using the method close()
	 * of ISQLIterator interface
	 * @see isf.persistence.ISQLIterator#close()
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @param _sort Order by clause without ORDER BY text
	 * @return A ISQLIterator with all CenmanRpRevisiones returned by the SELECT
	 * @throws SQLException
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws SQLException {
		String query = "SELECT * FROM CENMAN_RP_REVISION ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanRpRevisiones = new SQLIterator(ls_rs);
		return itCenmanRpRevisiones;
	}
	
	/**
	 * Number of registers in database that match the _where clause
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @return The number of registers that match the _where clause
	 * @throws SQLException
	 */
	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_REVISION ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 * Calculates the sum of all registers that match a condition with the column passed
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @param _columnName The column to sum
	 * @return The sum
	 * @throws SQLException
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_REVISION ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * Returns the result of a call to a SQL function passed as parameter
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can leave this null)
	 * @param _columnName The column to use as the methods's argument
	 * @param _function The SQL functions to call
	 * @return The result of the call to the function
	 * @throws SQLException
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_REVISION ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/**
	 * Calls the SQL fuction "MAX" to find the MAX value of a column using as criteria the <b>_where</b> clause
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can pass null)
	 * @param _columnName The column to use as the methods's argument (passed inside the function call)
	 * @return The result of the call to the function. Numbers come as Double and timestamps as Date
	 * @throws SQLException
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**
	 * Calls the SQL fuction "MIN" to find the MIN value of a column using as criteria the <b>_where</b> clause
	 * @param _connection An open database connection
	 * @param _where WHERE clause without the WHERE word (you can pass null)
	 * @param _columnName The column to use as the methods's argument (passed inside the function call)
	 * @return The result of the call to the function. Numbers come as Double and timestamps as Date
	 * @throws SQLException
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * Gets a new ID from the sequence CENMAN_SEQ_RP_REVISION
	 * @param _connection An open database connection
	 * @throws SQLException if the sequence value cannot be read
	 */
	public void newId(Connection _connection)
	throws SQLException {
		setIdRevision(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_REVISION", getClass().getName(), _connection));
	}
	
	/**
	 * Auxiliar method to get a new id, pooling a connection
	 * Warning: You can not use this method if you want to get 2 
	 * ids in a transaction, because for each sequence, is get 
	 * one different connection.
	 * @throws SQLException if the sequence value cannot be read
	 */
	public void newId()
	throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
	
	/**
	 * A simple iterator to go throw the registers that match a sentence.
	 *
	 */
	protected static class SQLIterator
	implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs)
		throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanRpRevision myCenmanRpRevision = new CenmanRpRevision();
				myCenmanRpRevision.loadResultSet(rs);
				ne = rs.next();
				return myCenmanRpRevision;
			} else {
				throw new NoSuchElementException();
			}
		}
		public void close()
		throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
