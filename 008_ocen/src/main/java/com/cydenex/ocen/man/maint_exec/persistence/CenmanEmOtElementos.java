/*
 * Maps one row of table CENMAN_EM_OT_ELEMENTOS to a mutable object and moves it to and from the
 * database through plain JDBC. Each column is held as a value plus a null flag and a modified
 * flag. Setters raise the modified flag, and insert and update use those flags to build SQL that
 * writes only the changed columns, while insertAll writes every column. OPTIMIST_LOCK acts as a
 * row version: inserts start it at 1, update advances it, and update and delete match on it and
 * throw GcgcCorruptedRegisterException when no row matches. Static methods read one row by
 * ID_ELEMENTO, search with caller-supplied WHERE and ORDER BY text, compute counts and aggregates,
 * and newId draws a key from a database sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Instances hold no connection. Every database method takes a Connection from the caller, except
 * newId(), which borrows one from the pool. No commit or rollback is issued here, so transaction
 * boundaries belong to whoever owns the connection.
 */
public class CenmanEmOtElementos   {
	/**
	 * The column order here must match the binding order in insertAll, which sets parameters 1 to
	 * 24 by position and ends with OPTIMIST_LOCK. Adding or moving a column means editing both
	 * places together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_ELEMENTOS(ID_ELEMENTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,NUM_ORDEN,INFORME,ID_PARADA,COMENTARIOS_PT,INFORME1,INFORME2,INFORME3,INFORME4,INFORME5,INFORME6,INFORME7,COD_ESTADO_INI,ID_AVERIA,FEC_INDIS_INI,FEC_INDIS_FIN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Used by delete. The lock condition makes the statement affect no row when the stored version
	 * differs from the in-memory optimistLock.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_ELEMENTO=? AND OPTIMIST_LOCK=?";
	/**
	 * SELECT * is needed because loadResultSet reads every column by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_ELEMENTO=?";
	/**
	 * Every column uses three fields: the value, a Null flag and a Modified flag. The Null flag
	 * starts true, so a new object reads as all-null. The Modified flag starts false, so nothing
	 * is written until a setter runs. For numeric columns the value is 0 while null, so callers
	 * must ask isNull rather than test for 0.
	 */
	private long  idElemento;
	private boolean idElementoNull=true;
	private boolean idElementoModified=false;
	private java.sql.Date  createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;
	private java.sql.Date  updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;
	private String  updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;
	private String  updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
	/**
	 * Row version used for optimistic locking. insert and insertAll set it to 1, update advances
	 * it, and loadResultSet reads it back. insert and update always write it, whatever
	 * optimistLockModified says.
	 */
	private long  optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private long  idOt;
	private boolean idOtNull=true;
	private boolean idOtModified=false;
	private long  idSecuencialElementos;
	private boolean idSecuencialElementosNull=true;
	private boolean idSecuencialElementosModified=false;
	private long  idSecuencialInventario;
	private boolean idSecuencialInventarioNull=true;
	private boolean idSecuencialInventarioModified=false;
	private long  numOrden;
	private boolean numOrdenNull=true;
	private boolean numOrdenModified=false;
	private String  informe;
	private boolean informeNull=true;
	private boolean informeModified=false;
	private long  idParada;
	private boolean idParadaNull=true;
	private boolean idParadaModified=false;
	private String  comentariosPt;
	private boolean comentariosPtNull=true;
	private boolean comentariosPtModified=false;
	private String  informe1;
	private boolean informe1Null=true;
	private boolean informe1Modified=false;
	private String  informe2;
	private boolean informe2Null=true;
	private boolean informe2Modified=false;
	private String  informe3;
	private boolean informe3Null=true;
	private boolean informe3Modified=false;
	private String  informe4;
	private boolean informe4Null=true;
	private boolean informe4Modified=false;
	private String  informe5;
	private boolean informe5Null=true;
	private boolean informe5Modified=false;
	private String  informe6;
	private boolean informe6Null=true;
	private boolean informe6Modified=false;
	private String  informe7;
	private boolean informe7Null=true;
	private boolean informe7Modified=false;
	private String  codEstadoIni;
	private boolean codEstadoIniNull=true;
	private boolean codEstadoIniModified=false;
	private long  idAveria;
	private boolean idAveriaNull=true;
	private boolean idAveriaModified=false;
	private java.sql.Timestamp  fecIndisIni;
	private boolean fecIndisIniNull=true;
	private boolean fecIndisIniModified=false;
	private java.sql.Timestamp  fecIndisFin;
	private boolean fecIndisFinNull=true;
	private boolean fecIndisFinModified=false;

	public long getIdElemento() {
		return idElemento;
	}
	/**
	 * Every setter, including the setNull variants, raises the Modified flag even when the value
	 * is unchanged. The column is then included in the next insert or update.
	 */
	public void setIdElemento(long _idElemento) {
		this.idElemento = _idElemento;
		this.idElementoModified = true;
		this.idElementoNull = false;
	}
	/**
	 * Stores 0 alongside the null flag, so getIdElemento returns 0 afterwards. isNullIdElemento is
	 * the only way to tell a null key from a real 0.
	 */
	public void setNullIdElemento() {
		this.idElemento = 0L;
		this.idElementoModified = true;
		this.idElementoNull = true;
	}
	/**
	 * Sums the column over the rows matching the WHERE text. See sumByCriteria for why an empty
	 * match comes back as 0.
	 */
	public static double sumIdElemento(Connection _connection, String _where) throws SQLException {
		return CenmanEmOtElementos.sumByCriteria(_connection, _where, "ID_ELEMENTO");
	}
	public boolean isNullIdElemento() {
		return this.idElementoNull;
	}

	/**
	 * Returns the stored instance itself. Changing it through setTime therefore changes this
	 * object without raising createDateModified, so update would not write that change.
	 */
	public java.sql.Date getCreateDate() {
		return this.createDate;
	}
	/**
	 * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it. The null
	 * flag is derived from the stored result, not from the argument.
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = this.createDate==null;
	}
	/**
	 * Stores the date exactly as given, without the SQLLanguageHelper call that setCreateDate
	 * makes.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = this.createDate==null;
	}
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	public boolean isNullCreateDate() {
		return this.createDateNull;
	}

	public java.sql.Date getUpdateDate() {
		return this.updateDate;
	}
	/**
	 * Same as setCreateDate: the helper-processed value is stored and the null flag follows the
	 * result.
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate==null;
	}
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate==null;
	}
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}

	/**
	 * Returns an empty string both for a real null and for the literal text "null", so callers
	 * cannot tell them apart here. isNullUpdateUser reports only a real null.
	 */
	public String getUpdateUser() {
		if(this.updateUser == null)
			return "";
		else if (this.updateUser.equals("null"))
			return "";
		else
			return this.updateUser;
	}
	/**
	 * A null argument clears the value and sets the null flag. An empty string is stored as a
	 * non-null value.
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = this.updateUser==null;
	}
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}

	public String getUpdateProgram() {
		if(this.updateProgram == null)
			return "";
		else if (this.updateProgram.equals("null"))
			return "";
		else
			return this.updateProgram;
	}
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = this.updateProgram==null;
	}
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * update and delete send this value in their WHERE clause. It must equal the stored
	 * OPTIMIST_LOCK for them to find the row.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	/**
	 * Sums the version numbers of the matching rows through sumByCriteria.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return CenmanEmOtElementos.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public long getIdOt() {
		return this.idOt;
	}
	public void setIdOt(long _idOt) {
		this.idOt = _idOt;
		this.idOtModified = true;
		this.idOtNull = false;
	}
	public void setNullIdOt() {
		this.idOt = 0L;
		this.idOtModified = true;
		this.idOtNull = true;
	}
	public static double sumIdOt(Connection _connection, String _where) throws SQLException {
		return CenmanEmOtElementos.sumByCriteria(_connection, _where, "ID_OT");
	}
	public boolean isNullIdOt() {
		return this.idOtNull;
	}

	public long getIdSecuencialElementos() {
		return this.idSecuencialElementos;
	}
	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		this.idSecuencialElementos = _idSecuencialElementos;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = false;
	}
	public void setNullIdSecuencialElementos() {
		this.idSecuencialElementos = 0L;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = true;
	}
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
		return CenmanEmOtElementos.sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}
	public boolean isNullIdSecuencialElementos() {
		return this.idSecuencialElementosNull;
	}

	public long getIdSecuencialInventario() {
		return this.idSecuencialInventario;
	}
	public void setIdSecuencialInventario(long _idSecuencialInventario) {
		this.idSecuencialInventario = _idSecuencialInventario;
		this.idSecuencialInventarioModified = true;
		this.idSecuencialInventarioNull = false;
	}
	public void setNullIdSecuencialInventario() {
		this.idSecuencialInventario = 0L;
		this.idSecuencialInventarioModified = true;
		this.idSecuencialInventarioNull = true;
	}
	public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException {
		return CenmanEmOtElementos.sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
	}
	public boolean isNullIdSecuencialInventario() {
		return this.idSecuencialInventarioNull;
	}

	public long getNumOrden() {
		return this.numOrden;
	}
	/**
	 * Like the other numeric setters, any long is accepted, including 0 and negatives; only
	 * setNullNumOrden makes the column null.
	 */
	public void setNumOrden(long _numOrden) {
		this.numOrden = _numOrden;
		this.numOrdenModified = true;
		this.numOrdenNull = false;
	}
	public void setNullNumOrden() {
		this.numOrden = 0L;
		this.numOrdenModified = true;
		this.numOrdenNull = true;
	}
	public static double sumNumOrden(Connection _connection, String _where) throws SQLException {
		return CenmanEmOtElementos.sumByCriteria(_connection, _where, "NUM_ORDEN");
	}
	public boolean isNullNumOrden() {
		return this.numOrdenNull;
	}

	/**
	 * Same mapping as getUpdateUser: a null or literal "null" comes back as an empty string, and
	 * isNullInforme gives the real null state.
	 */
	public String getInforme() {
		if(this.informe == null)
			return "";
		else if (this.informe.equals("null"))
			return "";
		else
			return this.informe;
	}
	public void setInforme(String _informe) {
		this.informe = _informe;
		this.informeModified = true;
		this.informeNull = this.informe==null;
	}
	public void setNullInforme() {
		this.informe = null;
		this.informeModified = true;
		this.informeNull = true;
	}
	public boolean isNullInforme() {
		return this.informeNull;
	}

	public long getIdParada() {
		return this.idParada;
	}
	public void setIdParada(long _idParada) {
		this.idParada = _idParada;
		this.idParadaModified = true;
		this.idParadaNull = false;
	}
	public void setNullIdParada() {
		this.idParada = 0L;
		this.idParadaModified = true;
		this.idParadaNull = true;
	}
	public static double sumIdParada(Connection _connection, String _where) throws SQLException {
		return CenmanEmOtElementos.sumByCriteria(_connection, _where, "ID_PARADA");
	}
	public boolean isNullIdParada() {
		return this.idParadaNull;
	}

	public String getComentariosPt() {
		if(this.comentariosPt == null)
			return "";
		else if (this.comentariosPt.equals("null"))
			return "";
		else
			return this.comentariosPt;
	}
	public void setComentariosPt(String _comentariosPt) {
		this.comentariosPt = _comentariosPt;
		this.comentariosPtModified = true;
		this.comentariosPtNull = this.comentariosPt==null;
	}
	public void setNullComentariosPt() {
		this.comentariosPt = null;
		this.comentariosPtModified = true;
		this.comentariosPtNull = true;
	}
	public boolean isNullComentariosPt() {
		return this.comentariosPtNull;
	}

	public String getInforme1() {
		if(this.informe1 == null)
			return "";
		else if (this.informe1.equals("null"))
			return "";
		else
			return this.informe1;
	}
	public void setInforme1(String _informe1) {
		this.informe1 = _informe1;
		this.informe1Modified = true;
		this.informe1Null = this.informe1==null;
	}
	public void setNullInforme1() {
		this.informe1 = null;
		this.informe1Modified = true;
		this.informe1Null = true;
	}
	public boolean isNullInforme1() {
		return this.informe1Null;
	}

	public String getInforme2() {
		if(this.informe2 == null)
			return "";
		else if (this.informe2.equals("null"))
			return "";
		else
			return this.informe2;
	}
	public void setInforme2(String _informe2) {
		this.informe2 = _informe2;
		this.informe2Modified = true;
		this.informe2Null = this.informe2==null;
	}
	public void setNullInforme2() {
		this.informe2 = null;
		this.informe2Modified = true;
		this.informe2Null = true;
	}
	public boolean isNullInforme2() {
		return this.informe2Null;
	}

	public String getInforme3() {
		if(this.informe3 == null)
			return "";
		else if (this.informe3.equals("null"))
			return "";
		else
			return this.informe3;
	}
	public void setInforme3(String _informe3) {
		this.informe3 = _informe3;
		this.informe3Modified = true;
		this.informe3Null = this.informe3==null;
	}
	public void setNullInforme3() {
		this.informe3 = null;
		this.informe3Modified = true;
		this.informe3Null = true;
	}
	public boolean isNullInforme3() {
		return this.informe3Null;
	}

	public String getInforme4() {
		if(this.informe4 == null)
			return "";
		else if (this.informe4.equals("null"))
			return "";
		else
			return this.informe4;
	}
	public void setInforme4(String _informe4) {
		this.informe4 = _informe4;
		this.informe4Modified = true;
		this.informe4Null = this.informe4==null;
	}
	public void setNullInforme4() {
		this.informe4 = null;
		this.informe4Modified = true;
		this.informe4Null = true;
	}
	public boolean isNullInforme4() {
		return this.informe4Null;
	}

	public String getInforme5() {
		if(this.informe5 == null)
			return "";
		else if (this.informe5.equals("null"))
			return "";
		else
			return this.informe5;
	}
	public void setInforme5(String _informe5) {
		this.informe5 = _informe5;
		this.informe5Modified = true;
		this.informe5Null = this.informe5==null;
	}
	public void setNullInforme5() {
		this.informe5 = null;
		this.informe5Modified = true;
		this.informe5Null = true;
	}
	public boolean isNullInforme5() {
		return this.informe5Null;
	}

	public String getInforme6() {
		if(this.informe6 == null)
			return "";
		else if (this.informe6.equals("null"))
			return "";
		else
			return this.informe6;
	}
	public void setInforme6(String _informe6) {
		this.informe6 = _informe6;
		this.informe6Modified = true;
		this.informe6Null = this.informe6==null;
	}
	public void setNullInforme6() {
		this.informe6 = null;
		this.informe6Modified = true;
		this.informe6Null = true;
	}
	public boolean isNullInforme6() {
		return this.informe6Null;
	}

	public String getInforme7() {
		if(this.informe7 == null)
			return "";
		else if (this.informe7.equals("null"))
			return "";
		else
			return this.informe7;
	}
	public void setInforme7(String _informe7) {
		this.informe7 = _informe7;
		this.informe7Modified = true;
		this.informe7Null = this.informe7==null;
	}
	public void setNullInforme7() {
		this.informe7 = null;
		this.informe7Modified = true;
		this.informe7Null = true;
	}
	public boolean isNullInforme7() {
		return this.informe7Null;
	}

	public String getCodEstadoIni() {
		if(this.codEstadoIni == null)
			return "";
		else if (this.codEstadoIni.equals("null"))
			return "";
		else
			return this.codEstadoIni;
	}
	/**
	 * Returns an empty string when the code is null or the text "null". Code that compares state
	 * codes should check isNullCodEstadoIni first if it needs to tell those cases apart.
	 */
	public void setCodEstadoIni(String _codEstadoIni) {
		this.codEstadoIni = _codEstadoIni;
		this.codEstadoIniModified = true;
		this.codEstadoIniNull = this.codEstadoIni==null;
	}
	public void setNullCodEstadoIni() {
		this.codEstadoIni = null;
		this.codEstadoIniModified = true;
		this.codEstadoIniNull = true;
	}
	public boolean isNullCodEstadoIni() {
		return this.codEstadoIniNull;
	}

	public long getIdAveria() {
		return this.idAveria;
	}
	public void setIdAveria(long _idAveria) {
		this.idAveria = _idAveria;
		this.idAveriaModified = true;
		this.idAveriaNull = false;
	}
	public void setNullIdAveria() {
		this.idAveria = 0L;
		this.idAveriaModified = true;
		this.idAveriaNull = true;
	}
	public static double sumIdAveria(Connection _connection, String _where) throws SQLException {
		return CenmanEmOtElementos.sumByCriteria(_connection, _where, "ID_AVERIA");
	}
	public boolean isNullIdAveria() {
		return this.idAveriaNull;
	}

	public java.sql.Timestamp getFecIndisIni() {
		return this.fecIndisIni;
	}
	/**
	 * Stores the timestamp as given. In the shown code this setter and setFecIndisIniExtended
	 * behave the same, unlike the date setters, which differ in the SQLLanguageHelper call.
	 */
	public void setFecIndisIni(java.sql.Timestamp _fecIndisIni) {
		this.fecIndisIni = _fecIndisIni;
		this.fecIndisIniModified = true;
		this.fecIndisIniNull = this.fecIndisIni==null;
	}
	public void setFecIndisIniExtended(java.sql.Timestamp _fecIndisIni) {
		this.fecIndisIni = _fecIndisIni;
		this.fecIndisIniModified = true;
		this.fecIndisIniNull = this.fecIndisIni==null;
	}
	public void setNullFecIndisIni() {
		this.fecIndisIni = null;
		this.fecIndisIniModified = true;
		this.fecIndisIniNull = true;
	}
	public boolean isNullFecIndisIni() {
		return this.fecIndisIniNull;
	}

	public java.sql.Timestamp getFecIndisFin() {
		return this.fecIndisFin;
	}
	public void setFecIndisFin(java.sql.Timestamp _fecIndisFin) {
		this.fecIndisFin = _fecIndisFin;
		this.fecIndisFinModified = true;
		this.fecIndisFinNull = this.fecIndisFin==null;
	}
	public void setFecIndisFinExtended(java.sql.Timestamp _fecIndisFin) {
		this.fecIndisFin = _fecIndisFin;
		this.fecIndisFinModified = true;
		this.fecIndisFinNull = this.fecIndisFin==null;
	}
	public void setNullFecIndisFin() {
		this.fecIndisFin = null;
		this.fecIndisFinModified = true;
		this.fecIndisFinNull = true;
	}
	public boolean isNullFecIndisFin() {
		return this.fecIndisFinNull;
	}

	/**
	 * Builds a new, unsaved object carrying the same column values and null states. The copy
	 * shares no flags with the original.
	 */
	public com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos copy () {
		com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos newObj = new com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos();
		// All of the new object's Modified flags end up true, because each branch calls either a
		// setter or a setNull method. Inserting the copy therefore writes every column.
		if(this.idElementoNull)
			newObj.setNullIdElemento();
		else
			newObj.setIdElemento(this.getIdElemento());
		// Dates go through setCreateDate and setUpdateDate, so the copy gets the
		// SQLLanguageHelper-processed value rather than the field exactly as stored.
		if(this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if(this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		// String values are read through the getters, so a field holding the literal "null" is
		// copied as an empty, non-null string.
		if(this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if(this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		// The row version is copied as well, so both objects can target the same row. After one of
		// them updates it, the other's update or delete finds no matching version and throws.
		if(this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if(this.idOtNull)
			newObj.setNullIdOt();
		else
			newObj.setIdOt(this.getIdOt());
		if(this.idSecuencialElementosNull)
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
		if(this.idSecuencialInventarioNull)
			newObj.setNullIdSecuencialInventario();
		else
			newObj.setIdSecuencialInventario(this.getIdSecuencialInventario());
		if(this.numOrdenNull)
			newObj.setNullNumOrden();
		else
			newObj.setNumOrden(this.getNumOrden());
		if(this.informeNull)
			newObj.setNullInforme();
		else
			newObj.setInforme(this.getInforme());
		if(this.idParadaNull)
			newObj.setNullIdParada();
		else
			newObj.setIdParada(this.getIdParada());
		if(this.comentariosPtNull)
			newObj.setNullComentariosPt();
		else
			newObj.setComentariosPt(this.getComentariosPt());
		if(this.informe1Null)
			newObj.setNullInforme1();
		else
			newObj.setInforme1(this.getInforme1());
		if(this.informe2Null)
			newObj.setNullInforme2();
		else
			newObj.setInforme2(this.getInforme2());
		if(this.informe3Null)
			newObj.setNullInforme3();
		else
			newObj.setInforme3(this.getInforme3());
		if(this.informe4Null)
			newObj.setNullInforme4();
		else
			newObj.setInforme4(this.getInforme4());
		if(this.informe5Null)
			newObj.setNullInforme5();
		else
			newObj.setInforme5(this.getInforme5());
		if(this.informe6Null)
			newObj.setNullInforme6();
		else
			newObj.setInforme6(this.getInforme6());
		if(this.informe7Null)
			newObj.setNullInforme7();
		else
			newObj.setInforme7(this.getInforme7());
		if(this.codEstadoIniNull)
			newObj.setNullCodEstadoIni();
		else
			newObj.setCodEstadoIni(this.getCodEstadoIni());
		if(this.idAveriaNull)
			newObj.setNullIdAveria();
		else
			newObj.setIdAveria(this.getIdAveria());
		if(this.fecIndisIniNull)
			newObj.setNullFecIndisIni();
		else
			newObj.setFecIndisIni(this.getFecIndisIni());
		if(this.fecIndisFinNull)
			newObj.setNullFecIndisFin();
		else
			newObj.setFecIndisFin(this.getFecIndisFin());
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet. The
	 * object then holds no pending changes, and an update right after writes nothing.
	 */
	protected void resetModifiedFlags() {
		this.idElementoModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateUserModified = false;
		this.updateProgramModified = false;
		this.optimistLockModified = false;
		this.idOtModified = false;
		this.idSecuencialElementosModified = false;
		this.idSecuencialInventarioModified = false;
		this.numOrdenModified = false;
		this.informeModified = false;
		this.idParadaModified = false;
		this.comentariosPtModified = false;
		this.informe1Modified = false;
		this.informe2Modified = false;
		this.informe3Modified = false;
		this.informe4Modified = false;
		this.informe5Modified = false;
		this.informe6Modified = false;
		this.informe7Modified = false;
		this.codEstadoIniModified = false;
		this.idAveriaModified = false;
		this.fecIndisIniModified = false;
		this.fecIndisFinModified = false;
	}

	/**
	 * Called after delete. With every flag raised, a later insert on the same object writes all
	 * columns, with OPTIMIST_LOCK reset to 1.
	 */
	protected void setModifiedFlags() {
		this.idElementoModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateUserModified = true;
		this.updateProgramModified = true;
		this.optimistLockModified = true;
		this.idOtModified = true;
		this.idSecuencialElementosModified = true;
		this.idSecuencialInventarioModified = true;
		this.numOrdenModified = true;
		this.informeModified = true;
		this.idParadaModified = true;
		this.comentariosPtModified = true;
		this.informe1Modified = true;
		this.informe2Modified = true;
		this.informe3Modified = true;
		this.informe4Modified = true;
		this.informe5Modified = true;
		this.informe6Modified = true;
		this.informe7Modified = true;
		this.codEstadoIniModified = true;
		this.idAveriaModified = true;
		this.fecIndisIniModified = true;
		this.fecIndisFinModified = true;
	}

	/**
	 * Inserts a row containing only the modified columns plus OPTIMIST_LOCK, building the column
	 * list and placeholder list in one pass. Columns left out receive whatever default the table
	 * defines.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(339);
		StringBuffer strValues = new StringBuffer(72);
		// Separator that is a space before the first column and a comma afterwards, so the lists
		// never start with a comma. The same character goes into both lists to keep column names
		// and placeholders in step.
		char cFirstTime = ' ';
		// These blocks must keep the same order as the binding blocks after prepareStatement,
		// because parameters are bound by position.
		if (idElementoModified) {
			strColumns.append(cFirstTime);
			// Names are wrapped in double quotes, which makes them case-sensitive identifiers in
			// standard SQL. They must match the stored upper-case names exactly.
			strColumns.append('"');
			strColumns.append("ID_ELEMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idOtModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idSecuencialInventarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (numOrdenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_ORDEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (informeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INFORME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idParadaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PARADA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (comentariosPtModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COMENTARIOS_PT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (informe1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INFORME1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (informe2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INFORME2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (informe3Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INFORME3");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (informe4Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INFORME4");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (informe5Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INFORME5");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (informe6Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INFORME6");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (informe7Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INFORME7");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codEstadoIniModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO_INI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idAveriaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_AVERIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecIndisIniModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_INDIS_INI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecIndisFinModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_INDIS_FIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended unconditionally. Even an object with no modified columns
		// yields a valid statement, ending in ( "OPTIMIST_LOCK") VALUES ( ?).
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// Only an initial capacity; the buffer grows if the text turns out longer.
		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_ELEMENTOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex=1;
		try

		{
			ps = _connection.prepareStatement(strSentence.toString());
		
			// Binding walks the same flags in the same order as the column list, with iIndex
			// counting placeholders. For example, if only idOt and informe were modified, idOt
			// binds to 1, informe to 2 and OPTIMIST_LOCK to 3.
			if (idElementoModified) {
				// A column that is modified but null is written as an explicit SQL NULL. A column
				// that is not modified is left out, so any column default applies to it.
				if(this.idElementoNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.idElemento);
				iIndex++;
			}
			if (createDateModified) {
				if(this.createDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if(this.updateDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified) {
				if(this.updateUserNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.updateUser);
				iIndex++;
			}
			if (updateProgramModified) {
				if(this.updateProgramNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.updateProgram);
				iIndex++;
			}
			if (idOtModified) {
				if(this.idOtNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.idOt);
				iIndex++;
			}
			if (idSecuencialElementosModified) {
				if(this.idSecuencialElementosNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.idSecuencialElementos);
				iIndex++;
			}
			if (idSecuencialInventarioModified) {
				if(this.idSecuencialInventarioNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.idSecuencialInventario);
				iIndex++;
			}
			if (numOrdenModified) {
				if(this.numOrdenNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.numOrden);
				iIndex++;
			}
			if (informeModified) {
				if(this.informeNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.informe);
				iIndex++;
			}
			if (idParadaModified) {
				if(this.idParadaNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.idParada);
				iIndex++;
			}
			if (comentariosPtModified) {
				if(this.comentariosPtNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.comentariosPt);
				iIndex++;
			}
			if (informe1Modified) {
				if(this.informe1Null)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.informe1);
				iIndex++;
			}
			if (informe2Modified) {
				if(this.informe2Null)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.informe2);
				iIndex++;
			}
			if (informe3Modified) {
				if(this.informe3Null)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.informe3);
				iIndex++;
			}
			if (informe4Modified) {
				if(this.informe4Null)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.informe4);
				iIndex++;
			}
			if (informe5Modified) {
				if(this.informe5Null)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.informe5);
				iIndex++;
			}
			if (informe6Modified) {
				if(this.informe6Null)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.informe6);
				iIndex++;
			}
			if (informe7Modified) {
				if(this.informe7Null)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.informe7);
				iIndex++;
			}
			if (codEstadoIniModified) {
				if(this.codEstadoIniNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.codEstadoIni);
				iIndex++;
			}
			if (idAveriaModified) {
				if(this.idAveriaNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.idAveria);
				iIndex++;
			}
			if (fecIndisIniModified) {
				if(this.fecIndisIniNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIndisIni.getTime()));
				iIndex++;
			}
			if (fecIndisFinModified) {
				if(this.fecIndisFinNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIndisFin.getTime()));
				iIndex++;
			}
			// New rows always start at version 1, bound to the last placeholder.
			ps.setLong(iIndex, 1);
			// The local field is set before executeUpdate runs, so it already reads 1 if the
			// insert then throws.
			this.setOptimistLock( 1);
			ps.executeUpdate();

		} finally {
			// The statement is closed on success and on failure. An exception from executeUpdate
			// still propagates after the close.
			if (ps !=null) 
				ps.close();
		}
		// Flags are cleared only once executeUpdate has returned. After an exception the changes
		// stay pending, including the raised optimistLockModified flag.
		this.resetModifiedFlags();
		// Every path that completes returns true. Failures surface only as SQLException.
		return true;
	} // insert


	/**
	 * Writes every column regardless of the Modified flags, using the fixed SQL_INSERT_ALL text.
	 * Columns whose null flag is set are sent as SQL NULL, and OPTIMIST_LOCK is forced to 1.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex=1;
		try

		{
			ps = _connection.prepareStatement(CenmanEmOtElementos.SQL_INSERT_ALL);

			// Parameters are bound strictly by position, 1 to 24, following the column list in
			// SQL_INSERT_ALL.
			if (this.idElementoNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.idElemento);
			iIndex++;
			// Types.DATE is used for null dates and null timestamps alike. Non-null values of both
			// kinds go through setTimestamp.
			if (this.createDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE );
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			iIndex++;
			if (this.updateDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE );
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			iIndex++;
			if (this.updateUserNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.updateUser);
			iIndex++;
			if (this.updateProgramNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.updateProgram);
			iIndex++;
			if (this.idOtNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.idOt);
			iIndex++;
			if (this.idSecuencialElementosNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.idSecuencialElementos);
			iIndex++;
			if (this.idSecuencialInventarioNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.idSecuencialInventario);
			iIndex++;
			if (this.numOrdenNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.numOrden);
			iIndex++;
			if (this.informeNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.informe);
			iIndex++;
			if (this.idParadaNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.idParada);
			iIndex++;
			if (this.comentariosPtNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.comentariosPt);
			iIndex++;
			if (this.informe1Null)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.informe1);
			iIndex++;
			if (this.informe2Null)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.informe2);
			iIndex++;
			if (this.informe3Null)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.informe3);
			iIndex++;
			if (this.informe4Null)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.informe4);
			iIndex++;
			if (this.informe5Null)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.informe5);
			iIndex++;
			if (this.informe6Null)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.informe6);
			iIndex++;
			if (this.informe7Null)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.informe7);
			iIndex++;
			if (this.codEstadoIniNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.codEstadoIni);
			iIndex++;
			if (this.idAveriaNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.idAveria);
			iIndex++;
			if (this.fecIndisIniNull)
				ps.setNull(iIndex,java.sql.Types.DATE );
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIndisIni.getTime()));
			iIndex++;
			if (this.fecIndisFinNull)
				ps.setNull(iIndex,java.sql.Types.DATE );
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIndisFin.getTime()));
			iIndex++;
			// Position 24 is OPTIMIST_LOCK. As in insert, the in-memory version becomes 1 before
			// the statement executes.
			ps.setLong(iIndex, 1);
			this.setOptimistLock( 1);
			ps.executeUpdate();

		} finally {
			if (ps !=null) 
				ps.close();
		}
		// Clearing the flags here means an update right after insertAll sends nothing until a
		// setter is called again.
		this.resetModifiedFlags();
		return true;
	} // insertall


	/**
	 * Writes only the modified columns and advances the row version, matching on ID_ELEMENTO and
	 * the current version. When no data column is pending, no SQL is sent, the version stays as it
	 * is, and the method still returns true.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(387);
		char cFirstTime = ' ';
		// Records whether any data column was appended. optimistLockModified is not checked, so
		// calling setOptimistLock alone does not trigger a write.
		boolean hasColumnToUpdate = false;
		// This starting value is replaced before use; the real next version is computed after the
		// SET bindings.
		long lNextOptimistLock=1l;
		if (idElementoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ELEMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idOtModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idSecuencialInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (numOrdenModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_ORDEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (informeModified) {
			strSet.append(cFirstTime);
			strSet.append("INFORME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idParadaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PARADA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (comentariosPtModified) {
			strSet.append(cFirstTime);
			strSet.append("COMENTARIOS_PT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (informe1Modified) {
			strSet.append(cFirstTime);
			strSet.append("INFORME1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (informe2Modified) {
			strSet.append(cFirstTime);
			strSet.append("INFORME2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (informe3Modified) {
			strSet.append(cFirstTime);
			strSet.append("INFORME3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (informe4Modified) {
			strSet.append(cFirstTime);
			strSet.append("INFORME4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (informe5Modified) {
			strSet.append(cFirstTime);
			strSet.append("INFORME5");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (informe6Modified) {
			strSet.append(cFirstTime);
			strSet.append("INFORME6");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (informe7Modified) {
			strSet.append(cFirstTime);
			strSet.append("INFORME7");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codEstadoIniModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO_INI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idAveriaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_AVERIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecIndisIniModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_INDIS_INI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecIndisFinModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_INDIS_FIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The version column closes the SET list whatever was modified. Whenever hasColumnToUpdate
		// is true, cFirstTime is a comma here, and that is the only case in which this text is
		// used.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(74+strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_ELEMENTOS SET ");
			strSentence.append(strSet);
			// The WHERE clause is the optimistic check. The row is updated only if its stored
			// version still equals the one this object last read or wrote.
			strSentence.append(" WHERE ID_ELEMENTO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex=1;
			try

			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				// Bindings follow the SET list order. The three parameters after them are, in
				// order, the new version, the key and the old version.
				if (idElementoModified) {
					if(this.idElementoNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.idElemento);
					iIndex++;
				}
				if (createDateModified) {
					if(this.createDateNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified) {
					if(this.updateDateNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					iIndex++;
				}
				if (updateUserModified) {
					if(this.updateUserNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.updateUser);
					iIndex++;
				}
				if (updateProgramModified) {
					if(this.updateProgramNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.updateProgram);
					iIndex++;
				}
				if (idOtModified) {
					if(this.idOtNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.idOt);
					iIndex++;
				}
				if (idSecuencialElementosModified) {
					if(this.idSecuencialElementosNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.idSecuencialElementos);
					iIndex++;
				}
				if (idSecuencialInventarioModified) {
					if(this.idSecuencialInventarioNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.idSecuencialInventario);
					iIndex++;
				}
				if (numOrdenModified) {
					if(this.numOrdenNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.numOrden);
					iIndex++;
				}
				if (informeModified) {
					if(this.informeNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.informe);
					iIndex++;
				}
				if (idParadaModified) {
					if(this.idParadaNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.idParada);
					iIndex++;
				}
				if (comentariosPtModified) {
					if(this.comentariosPtNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.comentariosPt);
					iIndex++;
				}
				if (informe1Modified) {
					if(this.informe1Null)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.informe1);
					iIndex++;
				}
				if (informe2Modified) {
					if(this.informe2Null)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.informe2);
					iIndex++;
				}
				if (informe3Modified) {
					if(this.informe3Null)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.informe3);
					iIndex++;
				}
				if (informe4Modified) {
					if(this.informe4Null)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.informe4);
					iIndex++;
				}
				if (informe5Modified) {
					if(this.informe5Null)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.informe5);
					iIndex++;
				}
				if (informe6Modified) {
					if(this.informe6Null)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.informe6);
					iIndex++;
				}
				if (informe7Modified) {
					if(this.informe7Null)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.informe7);
					iIndex++;
				}
				if (codEstadoIniModified) {
					if(this.codEstadoIniNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.codEstadoIni);
					iIndex++;
				}
				if (idAveriaModified) {
					if(this.idAveriaNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.idAveria);
					iIndex++;
				}
				if (fecIndisIniModified) {
					if(this.fecIndisIniNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIndisIni.getTime()));
					iIndex++;
				}
				if (fecIndisFinModified) {
					if(this.fecIndisFinNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIndisFin.getTime()));
					iIndex++;
				}
				// Versions cycle through 1 to 99. For example, 5 becomes 6 and 98 becomes 99,
				// while 99 or anything larger wraps back to 1. A version of 0 or below also just
				// adds 1.
				if (this.optimistLock<99l)
					lNextOptimistLock=this.optimistLock+1l;
				else
					lNextOptimistLock=1l;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key comes from the in-memory idElemento. When idElemento itself was
				// modified, the same new value is used both in SET and in WHERE, so it must be the
				// key of the stored row for a match.
				psUpdate.setLong(iIndex, idElemento);
				iIndex++;
				// The old version is bound last, so the WHERE matches the version this object held
				// before the increment.
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero affected rows means no row has this key, or another writer changed the
				// version since it was read. Both cases throw, leaving this object's version and
				// flags untouched.
				if ( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_ELEMENTOS");

			} finally {
				if (psUpdate != null) 
					psUpdate.close();
			}
			// Only after a successful update does the object adopt the new version, so the next
			// update or delete matches the row just written.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	} // update


	/**
	 * Removes the row matching the key and current version, and throws
	 * GcgcCorruptedRegisterException when nothing matches. The in-memory field values are kept.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex=1;
		
		try

		{
			ps = _connection.prepareStatement(CenmanEmOtElementos.SQL_DELETE);
		
			// Key and version come from the in-memory fields. If the row was updated through
			// another object, the stored version differs and no row is deleted.
			ps.setLong(iIndex, idElemento);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if ( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_ELEMENTOS");

		} finally {
			if (ps !=null) 
				ps.close();
		}
		// Marks every column modified, so the still-populated object can be put back with all its
		// values through insert.
		this.setModifiedFlags();
		return true;
	} // delete

	/**
	 * Returns the row with the given key, or null when no row has it. Only the first returned row
	 * is loaded.
	 */
	public static com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos read(Connection _connection, long _idElemento) throws SQLException {
		CenmanEmOtElementos refCenmanEmOtElementos = new CenmanEmOtElementos();
		PreparedStatement ps = null;
		int iIndex=1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idElemento);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		// A miss yields null rather than an empty object, so callers must check the result before
		// using it.
		if ( rs.next() )
			refCenmanEmOtElementos.loadResultSet(rs);
		else
			refCenmanEmOtElementos = null;
		// Closing the statement also closes its result set, under JDBC rules.
		ps.close();
		return refCenmanEmOtElementos;
	}

	/**
	 * Fills this object from the current row of a result set. The set must already be positioned
	 * on a row and contain every column by name. The caller keeps the cursor, and it is not
	 * advanced here.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idElemento = _rs.getLong("ID_ELEMENTO");
		// wasNull refers to the most recent getter call, so each null flag must be read right
		// after its own value.
		this.idElementoNull = _rs.wasNull();
		// getDate is called twice, and the wasNull check below reflects the second call. new
		// java.sql.Date gives the object its own instance, separate from the driver's.
		if ( _rs.getDate("CREATE_DATE") != null )
			this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime()); 
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();
		if ( _rs.getDate("UPDATE_DATE") != null )
			this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime()); 
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		// The stored version is loaded so that later update and delete calls can match on it.
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.idOt = _rs.getLong("ID_OT");
		this.idOtNull = _rs.wasNull();
		this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull = _rs.wasNull();
		this.idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		this.idSecuencialInventarioNull = _rs.wasNull();
		this.numOrden = _rs.getLong("NUM_ORDEN");
		this.numOrdenNull = _rs.wasNull();
		this.informe = _rs.getString("INFORME");
		this.informeNull = _rs.wasNull();
		this.idParada = _rs.getLong("ID_PARADA");
		this.idParadaNull = _rs.wasNull();
		this.comentariosPt = _rs.getString("COMENTARIOS_PT");
		this.comentariosPtNull = _rs.wasNull();
		this.informe1 = _rs.getString("INFORME1");
		this.informe1Null = _rs.wasNull();
		this.informe2 = _rs.getString("INFORME2");
		this.informe2Null = _rs.wasNull();
		this.informe3 = _rs.getString("INFORME3");
		this.informe3Null = _rs.wasNull();
		this.informe4 = _rs.getString("INFORME4");
		this.informe4Null = _rs.wasNull();
		this.informe5 = _rs.getString("INFORME5");
		this.informe5Null = _rs.wasNull();
		this.informe6 = _rs.getString("INFORME6");
		this.informe6Null = _rs.wasNull();
		this.informe7 = _rs.getString("INFORME7");
		this.informe7Null = _rs.wasNull();
		this.codEstadoIni = _rs.getString("COD_ESTADO_INI");
		this.codEstadoIniNull = _rs.wasNull();
		this.idAveria = _rs.getLong("ID_AVERIA");
		this.idAveriaNull = _rs.wasNull();
		// Same double-call pattern as the dates. Rebuilding from getTime keeps whole milliseconds,
		// so any finer fraction of a second is dropped.
		if ( _rs.getTimestamp("FEC_INDIS_INI") != null )
			this.fecIndisIni = new java.sql.Timestamp(_rs.getTimestamp("FEC_INDIS_INI").getTime()); 
		else
			this.fecIndisIni = null;
		this.fecIndisIniNull = _rs.wasNull();
		if ( _rs.getTimestamp("FEC_INDIS_FIN") != null )
			this.fecIndisFin = new java.sql.Timestamp(_rs.getTimestamp("FEC_INDIS_FIN").getTime()); 
		else
			this.fecIndisFin = null;
		this.fecIndisFinNull = _rs.wasNull();
		// Clearing the flags means a freshly loaded object writes nothing on update until a setter
		// is called.
		this.resetModifiedFlags();
	}

	/**
	 * Returns every matching row as a Vector of fully loaded objects. A null, empty or
	 * whitespace-only filter or sort is left out, so search(conn, null, null) loads the whole
	 * table.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_ELEMENTOS ";
		if ( _where != null &&  _where.trim().length() > 0  )  {
			// The WHERE and ORDER BY texts are pasted in verbatim, so they must be valid SQL
			// fragments over the table's column names, such as "ID_OT=5" and "NUM_ORDEN".
			query+= "WHERE "+_where+" ";
		}
		 if ( _sort != null &&  _sort.trim().length() > 0  )  {
			query+=" ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenmanEmOtElementoses = new java.util.Vector();
		while ( ls_rs.next() ) {
			// Each row gets its own object, fully loaded before the cursor moves on.
			CenmanEmOtElementos myCenmanEmOtElementos = new CenmanEmOtElementos();
			myCenmanEmOtElementos.loadResultSet(ls_rs);
			myCenmanEmOtElementoses.addElement(myCenmanEmOtElementos);
		}
		// The set and statement are closed only after every row is loaded. The returned objects do
		// not depend on the cursor.
		ls_rs.close();
		myStatement.close();
		return myCenmanEmOtElementoses;
	}


	/**
	 * Runs the same query as search, but rows are turned into objects one at a time through
	 * SQLIterator. The Statement and ResultSet stay open until the caller calls close on the
	 * returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_ELEMENTOS ";
		if ( _where != null && _where.trim().length() > 0  )  {
			query+= "WHERE "+_where+" ";
		}
		 if ( _sort != null &&  _sort.trim().length() > 0  )  {
			query+=" ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmOtElementoses = new SQLIterator (ls_rs);
		return itCenmanEmOtElementoses;
	}

	/**
	 * COUNT(*) always yields exactly one row, so a single next call positions on it. No matching
	 * rows gives 0.
	 */
	public static long countByCriteria (Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_ELEMENTOS ";
		if ( _where != null &&  _where.trim().length() > 0  ) {
			query+= "WHERE "+_where+" ";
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
	 * Builds SUM over the named column, inserted as text; the public wrappers pass fixed column
	 * names. SUM over no rows is SQL NULL, which getDouble returns as 0, so an empty match and a
	 * true zero sum look the same.
	 */
	private static double sumByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_OT_ELEMENTOS ";
		if ( _where != null &&  _where.trim().length() > 0  ) {
			query+= "WHERE "+_where+" ";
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
	 * Runs an aggregate such as MAX or MIN over the named column and returns its single value. It
	 * returns null when the result has no row or the aggregate is SQL NULL, as with MAX over no
	 * matching rows.
	 */
	private static Object functionByCriteria (Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_OT_ELEMENTOS ";
		if ( _where != null &&  _where.trim().length() > 0  ) {
			query+= "WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// normalize numeric results to Double and timestamps to Date
			if ( obj_result instanceof BigDecimal) {
				// Only BigDecimal is converted. Other numeric classes the driver may return, such
				// as Long or Integer, pass through unchanged.
				obj_result = new Double( ((BigDecimal) obj_result).doubleValue());
			} else if ( obj_result instanceof java.sql.Timestamp ) {
				// The Date is built from the same milliseconds, so the time of day stays in the
				// value even though the type is Date.
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * The column text is placed inside MAX(...) unchanged. The returned class depends on the
	 * column, for example Double for a numeric column that the driver returns as BigDecimal.
	 */
	public static Object maxByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Draws the next value from sequence CENMAN_SEQ_EM_OT_ELEMENTOS through the default generator,
	 * passing this class's name. setIdElemento marks the key modified, so the next insert includes
	 * it.
	 */
	public void newId(Connection _connection) throws SQLException {
		this.setIdElemento(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_ELEMENTOS",  this.getClass().getName(), _connection));
	}
	/**
	 * Borrows a connection from the Pool singleton for the sequence call and returns it in
	 * finally, even when the call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool;
		refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}

	}

	/**
	 * Read-ahead cursor over a search result. ne records whether rs is positioned on a row not yet
	 * returned.
	 */
	protected static class SQLIterator implements ISQLIterator{
		java.sql.ResultSet rs;
		boolean ne;
		public SQLIterator (ResultSet _rs) throws SQLException {
			this.rs = _rs;
			// The constructor moves to the first row, so hasNext is already false for an empty
			// result.
			this.ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row into a new object, then advances the cursor so hasNext reflects
		 * the following row. Calling it past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanEmOtElementos myCenmanEmOtElementos = new CenmanEmOtElementos();
				myCenmanEmOtElementos.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmOtElementos;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}
		public void close() throws java.sql.SQLException{
			// The statement is fetched from rs before rs is closed, because getStatement on a
			// closed result set throws. Closing the statement also closes rs, and JDBC treats the
			// second close as a no-op.
			rs.getStatement().close();
			this.rs.close();
		}
	}
}
