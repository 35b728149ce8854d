/*
 * Maps one row of table CENMAN_EM_PARTE_RRHH_ADMIN to an object and runs its SQL over a JDBC
 * Connection supplied by the caller. Each column is held as a value plus two flags: whether it is
 * SQL NULL and whether it was set since the last load or write. Setters raise the modified flag,
 * and insert and update write only the flagged columns. OPTIMIST_LOCK works as a row version:
 * insert stores 1, update matches the current value and writes the next one, and delete matches it
 * too. Static helpers run searches, counts and aggregates built from caller-supplied WHERE and
 * ORDER BY text, and newId fills the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Typical use: create an instance, call newId or setIdRecurso, set fields, then insert; or obtain
 * one from read, search or searchIterator, change fields and call update or delete. Update and
 * delete both match on the idRecurso and optimistLock held in memory, so those two must reflect
 * the row as last read or written.
 */
public class CenmanEmParteRrhhAdmin {

	/**
	 * The sixteen placeholders follow this column order, and insertAll binds its values in exactly
	 * the same order, ending with OPTIMIST_LOCK.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PARTE_RRHH_ADMIN(ID_RECURSO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PARTE,COD_CATEGORIA,TIPO_HORA,ID_PERSONAL,NUM_PERSONAS,NUM_HORAS,IMP_HORA,OBSERVACIONES,FEC_INICIO_TS,FEC_FIN_TS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Both the key and the current lock value must match, so a row whose version has moved on
	 * since it was read is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read; the key is bound as the single parameter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE ID_RECURSO=?";

	/**
	 * Every column follows the same three-field pattern: the value, a Null flag that starts true,
	 * and a Modified flag that starts false. For numeric columns the value is 0 while the Null
	 * flag is set, and the flag decides whether SQL NULL is written.
	 */
	private long idRecurso;
	private boolean idRecursoNull = true;
	private boolean idRecursoModified = false;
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
	 * Row version counter; insert and insertAll set it to 1, and update advances it and wraps from
	 * 99 back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idParte;
	private boolean idParteNull = true;
	private boolean idParteModified = false;
	private String codCategoria;
	private boolean codCategoriaNull = true;
	private boolean codCategoriaModified = false;
	private String tipoHora;
	private boolean tipoHoraNull = true;
	private boolean tipoHoraModified = false;
	private long idPersonal;
	private boolean idPersonalNull = true;
	private boolean idPersonalModified = false;
	private long numPersonas;
	private boolean numPersonasNull = true;
	private boolean numPersonasModified = false;
	private double numHoras;
	private boolean numHorasNull = true;
	private boolean numHorasModified = false;
	private double impHora;
	private boolean impHoraNull = true;
	private boolean impHoraModified = false;
	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;
	private Timestamp fecInicioTs;
	private boolean fecInicioTsNull = true;
	private boolean fecInicioTsModified = false;
	private Timestamp fecFinTs;
	private boolean fecFinTsNull = true;
	private boolean fecFinTsModified = false;


	public long getIdRecurso() {
		return idRecurso;
	}

	/**
	 * Any value, 0 included, counts as non-null, and the column is marked for the next insert or
	 * update.
	 */
	public void setIdRecurso(long _idRecurso) {
		idRecurso = _idRecurso;
		idRecursoModified = true;
		idRecursoNull = false;
	}

	/**
	 * Stores 0 only as a placeholder; because the Null flag is true, insert and update bind SQL
	 * NULL for this column.
	 */
	public void setNullIdRecurso() {
		idRecurso = 0;
		idRecursoModified = true;
		idRecursoNull = true;
	}

	/**
	 * Sums ID_RECURSO over the rows matching _where, which is appended as raw SQL text; see
	 * sumByCriteria for the empty and no-row cases.
	 */
	public static double sumIdRecurso(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_RECURSO");
	}

	public boolean isNullIdRecurso() {
		return idRecursoNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date _createDate) {
		// The value passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
		// and the Null flag is computed from that result rather than from the argument.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Stores the argument unchanged, unlike setCreateDate, which routes it through the helper
	 * first.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Both a Java null and the literal text "null" come back as "", so isNullUpdateUser is the
	 * only way to tell a real SQL NULL apart.
	 */
	public String getUpdateUser() {
		if(updateUser == null)
			return "";
		if(updateUser.equals("null"))
			return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public String getUpdateProgram() {
		if(updateProgram == null)
			return "";
		if(updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Normally driven by insert, update and loadResultSet; changing it by hand changes which row
	 * version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sums OPTIMIST_LOCK over the matching rows through sumByCriteria; _where is raw SQL text.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getIdParte() {
		return idParte;
	}

	public void setIdParte(long _idParte) {
		idParte = _idParte;
		idParteModified = true;
		idParteNull = false;
	}

	public void setNullIdParte() {
		idParte = 0;
		idParteModified = true;
		idParteNull = true;
	}

	public static double sumIdParte(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PARTE");
	}

	public boolean isNullIdParte() {
		return idParteNull;
	}

	public String getCodCategoria() {
		if(codCategoria == null)
			return "";
		if(codCategoria.equals("null"))
			return "";
		return codCategoria;
	}

	public void setCodCategoria(String _codCategoria) {
		codCategoria = _codCategoria;
		codCategoriaModified = true;
		codCategoriaNull = (codCategoria == null);
	}

	public void setNullCodCategoria() {
		codCategoria = null;
		codCategoriaModified = true;
		codCategoriaNull = true;
	}

	public boolean isNullCodCategoria() {
		return codCategoriaNull;
	}

	public String getTipoHora() {
		if(tipoHora == null)
			return "";
		if(tipoHora.equals("null"))
			return "";
		return tipoHora;
	}

	public void setTipoHora(String _tipoHora) {
		tipoHora = _tipoHora;
		tipoHoraModified = true;
		tipoHoraNull = (tipoHora == null);
	}

	public void setNullTipoHora() {
		tipoHora = null;
		tipoHoraModified = true;
		tipoHoraNull = true;
	}

	public boolean isNullTipoHora() {
		return tipoHoraNull;
	}

	public long getIdPersonal() {
		return idPersonal;
	}

	public void setIdPersonal(long _idPersonal) {
		idPersonal = _idPersonal;
		idPersonalModified = true;
		idPersonalNull = false;
	}

	public void setNullIdPersonal() {
		idPersonal = 0;
		idPersonalModified = true;
		idPersonalNull = true;
	}

	public static double sumIdPersonal(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PERSONAL");
	}

	public boolean isNullIdPersonal() {
		return idPersonalNull;
	}

	public long getNumPersonas() {
		return numPersonas;
	}

	public void setNumPersonas(long _numPersonas) {
		numPersonas = _numPersonas;
		numPersonasModified = true;
		numPersonasNull = false;
	}

	public void setNullNumPersonas() {
		numPersonas = 0;
		numPersonasModified = true;
		numPersonasNull = true;
	}

	public static double sumNumPersonas(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_PERSONAS");
	}

	public boolean isNullNumPersonas() {
		return numPersonasNull;
	}

	public double getNumHoras() {
		return numHoras;
	}

	/**
	 * Marks the column non-null even for 0.0; use setNullNumHoras to write SQL NULL.
	 */
	public void setNumHoras(double _numHoras) {
		numHoras = _numHoras;
		numHorasModified = true;
		numHorasNull = false;
	}

	public void setNullNumHoras() {
		numHoras = 0.0;
		numHorasModified = true;
		numHorasNull = true;
	}

	public static double sumNumHoras(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_HORAS");
	}

	public boolean isNullNumHoras() {
		return numHorasNull;
	}

	public double getImpHora() {
		return impHora;
	}

	public void setImpHora(double _impHora) {
		impHora = _impHora;
		impHoraModified = true;
		impHoraNull = false;
	}

	public void setNullImpHora() {
		impHora = 0.0;
		impHoraModified = true;
		impHoraNull = true;
	}

	public static double sumImpHora(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_HORA");
	}

	public boolean isNullImpHora() {
		return impHoraNull;
	}

	public String getObservaciones() {
		if(observaciones == null)
			return "";
		if(observaciones.equals("null"))
			return "";
		return observaciones;
	}

	public void setObservaciones(String _observaciones) {
		observaciones = _observaciones;
		observacionesModified = true;
		observacionesNull = (observaciones == null);
	}

	public void setNullObservaciones() {
		observaciones = null;
		observacionesModified = true;
		observacionesNull = true;
	}

	public boolean isNullObservaciones() {
		return observacionesNull;
	}

	public Timestamp getFecInicioTs() {
		return fecInicioTs;
	}

	public void setFecInicioTs(Timestamp _fecInicioTs) {
		fecInicioTs = _fecInicioTs;
		fecInicioTsModified = true;
		fecInicioTsNull = (fecInicioTs == null);
	}

	public void setNullFecInicioTs() {
		fecInicioTs = null;
		fecInicioTsModified = true;
		fecInicioTsNull = true;
	}

	public boolean isNullFecInicioTs() {
		return fecInicioTsNull;
	}

	public Timestamp getFecFinTs() {
		return fecFinTs;
	}

	/**
	 * The Timestamp reference is stored as given, and a null argument marks the column as NULL.
	 */
	public void setFecFinTs(Timestamp _fecFinTs) {
		fecFinTs = _fecFinTs;
		fecFinTsModified = true;
		fecFinTsNull = (fecFinTs == null);
	}

	public void setNullFecFinTs() {
		fecFinTs = null;
		fecFinTsModified = true;
		fecFinTsNull = true;
	}

	public boolean isNullFecFinTs() {
		return fecFinTsNull;
	}

	/**
	 * Builds a new instance by calling the public setters, choosing setNull or the setter for each
	 * column from its Null flag. Because the setters run, every Modified flag on the copy is true,
	 * so an insert of the copy writes every column. String values go through the getters, so a
	 * stored "null" string is copied as "", and dates are routed again through setCreateDate and
	 * setUpdateDate.
	 */
	public  CenmanEmParteRrhhAdmin copy(){

		CenmanEmParteRrhhAdmin newObj=new CenmanEmParteRrhhAdmin();

		if(idRecursoNull) newObj.setNullIdRecurso(); else newObj.setIdRecurso(getIdRecurso());
		if(createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
		if(updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
		if(updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
		if(updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
		if(optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
		if(idParteNull) newObj.setNullIdParte(); else newObj.setIdParte(getIdParte());
		if(codCategoriaNull) newObj.setNullCodCategoria(); else newObj.setCodCategoria(getCodCategoria());
		if(tipoHoraNull) newObj.setNullTipoHora(); else newObj.setTipoHora(getTipoHora());
		if(idPersonalNull) newObj.setNullIdPersonal(); else newObj.setIdPersonal(getIdPersonal());
		if(numPersonasNull) newObj.setNullNumPersonas(); else newObj.setNumPersonas(getNumPersonas());
		if(numHorasNull) newObj.setNullNumHoras(); else newObj.setNumHoras(getNumHoras());
		if(impHoraNull) newObj.setNullImpHora(); else newObj.setImpHora(getImpHora());
		if(observacionesNull) newObj.setNullObservaciones(); else newObj.setObservaciones(getObservaciones());
		if(fecInicioTsNull) newObj.setNullFecInicioTs(); else newObj.setFecInicioTs(getFecInicioTs());
		if(fecFinTsNull) newObj.setNullFecFinTs(); else newObj.setFecFinTs(getFecFinTs());
		return newObj;
	}

	/*PROTEGIDOS*/
	protected void resetModifiedFlags(){

		// Called after a successful insert, insertAll or update and at the end of loadResultSet,
		// so that only later changes are written by the next insert or update.
		idRecursoModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idParteModified = false;
		codCategoriaModified = false;
		tipoHoraModified = false;
		idPersonalModified = false;
		numPersonasModified = false;
		numHorasModified = false;
		impHoraModified = false;
		observacionesModified = false;
		fecInicioTsModified = false;
		fecFinTsModified = false;
	}

	/**
	 * Used by delete: once the row is gone, every column counts as modified, so a following insert
	 * writes all of them.
	 */
	protected void setModifiedFlags(){

		idRecursoModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idParteModified = true;
		codCategoriaModified = true;
		tipoHoraModified = true;
		idPersonalModified = true;
		numPersonasModified = true;
		numHorasModified = true;
		impHoraModified = true;
		observacionesModified = true;
		fecInicioTsModified = true;
		fecFinTsModified = true;
	}


	/*PUBLICOS*/
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		// The column list and the placeholder list are built side by side in a fixed column order,
		// and the binding loop below must follow that same order. cFirstTime begins as a space and
		// turns into a comma after the first column. For example, with only idRecurso and idParte
		// set, the statement becomes INSERT INTO CENMAN_EM_PARTE_RRHH_ADMIN(
		// "ID_RECURSO","ID_PARTE","OPTIMIST_LOCK") VALUES ( ?,?,?).
		StringBuffer strColumns = new StringBuffer(224);
		StringBuffer strValues = new StringBuffer(48);
		char cFirstTime = ' ';
		if(idRecursoModified){
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes, which makes them quoted identifiers in
			// SQL, so their case must match the table definition.
			strColumns.append('\"');
      strColumns.append("ID_RECURSO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(createDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
      strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
      strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateUserModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
      strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateProgramModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
      strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idParteModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
      strColumns.append("ID_PARTE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codCategoriaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
      strColumns.append("COD_CATEGORIA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(tipoHoraModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
      strColumns.append("TIPO_HORA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idPersonalModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
      strColumns.append("ID_PERSONAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(numPersonasModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
      strColumns.append("NUM_PERSONAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(numHorasModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
      strColumns.append("NUM_HORAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(impHoraModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
      strColumns.append("IMP_HORA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(observacionesModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
      strColumns.append("OBSERVACIONES");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecInicioTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
      strColumns.append("FEC_INICIO_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecFinTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
      strColumns.append("FEC_FIN_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and ignores optimistLockModified, so it is
		// always the last column and last placeholder, even when no other column is modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		
		// Only presizes the buffer: the fixed statement text plus both lists.
		StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());

		strSentence.append("INSERT INTO CENMAN_EM_PARTE_RRHH_ADMIN(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// JDBC parameters start at 1; iIndex moves forward only for columns that were added to the
		// statement, which keeps each value aligned with its placeholder.
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if(idRecursoModified){
				if(idRecursoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idRecurso);
				iIndex++;
			}
			if(createDateModified){
				if(createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if(updateDateModified){
				if(updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if(updateUserModified){
				if(updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if(updateProgramModified){
				if(updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if(idParteModified){
				if(idParteNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idParte);
				iIndex++;
			}
			if(codCategoriaModified){
				if(codCategoriaNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codCategoria);
				iIndex++;
			}
			if(tipoHoraModified){
				if(tipoHoraNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, tipoHora);
				iIndex++;
			}
			if(idPersonalModified){
				if(idPersonalNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idPersonal);
				iIndex++;
			}
			if(numPersonasModified){
				if(numPersonasNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, numPersonas);
				iIndex++;
			}
			if(numHorasModified){
				if(numHorasNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, numHoras);
				iIndex++;
			}
			if(impHoraModified){
				if(impHoraNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, impHora);
				iIndex++;
			}
			if(observacionesModified){
				if(observacionesNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, observaciones);
				iIndex++;
			}
			if(fecInicioTsModified){
				if(fecInicioTsNull)
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP );
				else
					ps.setTimestamp(iIndex, fecInicioTs);
				iIndex++;
			}
			if(fecFinTsModified){
				if(fecFinTsNull)
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP );
				else
					ps.setTimestamp(iIndex, fecFinTs);
				iIndex++;
			}
			// The final placeholder gets version 1, and the in-memory lock is set to match so that
			// a following update or delete targets this version.
			ps.setLong(iIndex, 1);
      setOptimistLock(1);
			ps.executeUpdate();
		}
		finally{
			if(ps != null)
				ps.close();
		}
		// Reached only if executeUpdate did not throw, because an exception leaves the method once
		// the finally block has closed the statement.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column from SQL_INSERT_ALL whatever the Modified flags say, choosing NULL or
	 * the value from each Null flag. The bind order below must stay in step with the column order
	 * of that constant.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			// Sixteen parameters are bound in sequence; a mismatch in count or order would put
			// values into the wrong columns or make the statement fail.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idRecursoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idRecurso);
			iIndex++;
			if(createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if(updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if(updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if(updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if(idParteNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idParte);
			iIndex++;
			if(codCategoriaNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codCategoria);
			iIndex++;
			if(tipoHoraNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, tipoHora);
			iIndex++;
			if(idPersonalNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idPersonal);
			iIndex++;
			if(numPersonasNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, numPersonas);
			iIndex++;
			if(numHorasNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, numHoras);
			iIndex++;
			if(impHoraNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, impHora);
			iIndex++;
			if(observacionesNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, observaciones);
			iIndex++;
			if(fecInicioTsNull)
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP );
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecInicioTs.getTime()));
			iIndex++;
			if(fecFinTsNull)
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP );
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFinTs.getTime()));
			iIndex++;
			// The sixteenth parameter is the version, set to 1 just as in insert.
			ps.setLong(iIndex, 1);
      setOptimistLock(1);
			ps.executeUpdate();
		}
		finally{
			if(ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds a SET list of the modified columns, in the same fixed order as insert, plus
	 * OPTIMIST_LOCK, and runs it against the row with the same key and current version. For
	 * example, with only numHoras changed and optimistLock 5, it runs UPDATE ... SET
	 * NUM_HORAS=?,OPTIMIST_LOCK=? WHERE ID_RECURSO=? AND OPTIMIST_LOCK=? with the values numHoras,
	 * 6, idRecurso and 5. When no data column is modified, no SQL runs and the method still
	 * returns true.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(256);
		char cFirstTime = ' ';
		// Only data columns set this; the OPTIMIST_LOCK entry added after the loop does not, so a
		// change to optimistLock alone does not trigger a write.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(idRecursoModified){
			strSet.append(cFirstTime);
      strSet.append("ID_RECURSO");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		if(createDateModified){
			strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		if(updateDateModified){
			strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		if(updateUserModified){
			strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		if(updateProgramModified){
			strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		if(idParteModified){
			strSet.append(cFirstTime);
      strSet.append("ID_PARTE");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		if(codCategoriaModified){
			strSet.append(cFirstTime);
      strSet.append("COD_CATEGORIA");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		if(tipoHoraModified){
			strSet.append(cFirstTime);
      strSet.append("TIPO_HORA");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		if(idPersonalModified){
			strSet.append(cFirstTime);
      strSet.append("ID_PERSONAL");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		if(numPersonasModified){
			strSet.append(cFirstTime);
      strSet.append("NUM_PERSONAS");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		if(numHorasModified){
			strSet.append(cFirstTime);
      strSet.append("NUM_HORAS");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		if(impHoraModified){
			strSet.append(cFirstTime);
      strSet.append("IMP_HORA");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		if(observacionesModified){
			strSet.append(cFirstTime);
      strSet.append("OBSERVACIONES");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		if(fecInicioTsModified){
			strSet.append(cFirstTime);
      strSet.append("FEC_INICIO_TS");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		if(fecFinTsModified){
			strSet.append(cFirstTime);
      strSet.append("FEC_FIN_TS");
      strSet.append("=?");
			cFirstTime = ',';
      hasColumnToUpdate=true;
		}
		// The version column always closes the SET list; it is bound after every modified column
		// and before the two WHERE parameters.
		strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
		if (hasColumnToUpdate){
			// The 77 only presizes the buffer for the fixed UPDATE text and the WHERE clause.
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_PARTE_RRHH_ADMIN SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idRecursoModified){
					if(idRecursoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idRecurso);
					iIndex++;
				}
				if(createDateModified){
					if(createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if(updateDateModified){
					if(updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if(updateUserModified){
					if(updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if(updateProgramModified){
					if(updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if(idParteModified){
					if(idParteNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idParte);
					iIndex++;
				}
				if(codCategoriaModified){
					if(codCategoriaNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codCategoria);
					iIndex++;
				}
				if(tipoHoraModified){
					if(tipoHoraNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, tipoHora);
					iIndex++;
				}
				if(idPersonalModified){
					if(idPersonalNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idPersonal);
					iIndex++;
				}
				if(numPersonasModified){
					if(numPersonasNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numPersonas);
					iIndex++;
				}
				if(numHorasModified){
					if(numHorasNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, numHoras);
					iIndex++;
				}
				if(impHoraModified){
					if(impHoraNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, impHora);
					iIndex++;
				}
				if(observacionesModified){
					if(observacionesNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, observaciones);
					iIndex++;
				}
				if(fecInicioTsModified){
					if(fecInicioTsNull)
						psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP );
					else
						psUpdate.setTimestamp(iIndex, fecInicioTs);
					iIndex++;
				}
				if(fecFinTsModified){
					if(fecFinTsNull)
						psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP );
					else
						psUpdate.setTimestamp(iIndex, fecFinTs);
					iIndex++;
				}
				// The version stays in the range 1 to 99: for example 5 becomes 6, and 99 wraps to
				// 1.
				if(optimistLock < 99){
					lNextOptimistLock = optimistLock + 1;
				}else{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE parameters use idRecurso and the version held before this update, so
				// the statement matches only a row still at the version this object last saw.
				psUpdate.setLong(iIndex, idRecurso);
        iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// A count of 0 means no row had this key with this version, either because it is
				// missing or because another write changed its version, and it is reported as
				// GcgcCorruptedRegisterException.
				if(psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PARTE_RRHH_ADMIN");
			}
			finally{
				if(psUpdate != null)
					psUpdate.close();
			}
			// The in-memory version and the flags change only after a successful write; when an
			// exception is thrown they keep their previous values.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();

		}
		return true;
	}


	/**
	 * Deletes the row matching both idRecurso and the current optimistLock, and throws
	 * GcgcCorruptedRegisterException when no row matched.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idRecurso);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PARTE_RRHH_ADMIN");
		}
		finally{
			if(ps != null)
				ps.close();
		}
		// Marks every column as modified, so calling insert on the same object afterwards writes
		// all of its values back.
		setModifiedFlags();
		return true;
	}


	/**
	 * Looks up one row by key and returns a fully loaded instance whose Modified flags are
	 * cleared, or null when no row has that key.
	 */
	public static CenmanEmParteRrhhAdmin read(Connection _connection, long _idRecurso) throws java.sql.SQLException {
		CenmanEmParteRrhhAdmin refCenmanEmParteRrhhAdmin = new CenmanEmParteRrhhAdmin();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRecurso);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first row is loaded, since the query filters on the key alone.
		if (rs.next()) {
			refCenmanEmParteRrhhAdmin.loadResultSet(rs);
		}else{
			refCenmanEmParteRrhhAdmin = null;
		}
		ps.close();
		return refCenmanEmParteRrhhAdmin;
	}

	/**
	 * Reads every column by name from the current row of the ResultSet, which the caller must
	 * already have positioned with next(). Each Null flag comes from wasNull() right after the
	 * column's read; for the date and timestamp columns the non-null branch reads the column a
	 * second time, and wasNull then reflects that second read of the same column. The Modified
	 * flags are cleared at the end, so a loaded object is clean until a setter runs.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
		idRecurso = _rs.getLong("ID_RECURSO");
		idRecursoNull = _rs.wasNull();
		// Dates are rewrapped as new java.sql.Date values built from the driver value's
		// milliseconds.
		if(_rs.getDate("CREATE_DATE") != null)
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null)
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		// The stored version is loaded here, and update and delete later match against it.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idParte = _rs.getLong("ID_PARTE");
		idParteNull = _rs.wasNull();
		codCategoria = _rs.getString("COD_CATEGORIA");
		codCategoriaNull = _rs.wasNull();
		tipoHora = _rs.getString("TIPO_HORA");
		tipoHoraNull = _rs.wasNull();
		idPersonal = _rs.getLong("ID_PERSONAL");
		idPersonalNull = _rs.wasNull();
		numPersonas = _rs.getLong("NUM_PERSONAS");
		numPersonasNull = _rs.wasNull();
		numHoras = _rs.getDouble("NUM_HORAS");
		numHorasNull = _rs.wasNull();
		impHora = _rs.getDouble("IMP_HORA");
		impHoraNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		// Timestamps are kept as the driver returns them, without being copied.
		if(_rs.getTimestamp("FEC_INICIO_TS") != null)
			fecInicioTs = _rs.getTimestamp("FEC_INICIO_TS");
		else
			fecInicioTs = null;
		fecInicioTsNull = _rs.wasNull();
		if(_rs.getTimestamp("FEC_FIN_TS") != null)
			fecFinTs = _rs.getTimestamp("FEC_FIN_TS");
		else
			fecFinTs = null;
		fecFinTsNull = _rs.wasNull();
		// A loaded object starts clean, so an update that follows a single setter call writes only
		// that column and the version.
		resetModifiedFlags();
	}

	/**
	 * Returns a Vector with one loaded instance per row. _where and _sort are appended as raw SQL
	 * after WHERE and ORDER BY, and a null, empty or whitespace-only value leaves that clause out.
	 * For example, _where "ID_PARTE=7" and _sort "ID_RECURSO" give SELECT * FROM
	 * CENMAN_EM_PARTE_RRHH_ADMIN WHERE ID_PARTE=7  ORDER BY ID_RECURSO.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_PARTE_RRHH_ADMIN ";
		if(_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length()>0) query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmParteRrhhAdmines = new Vector();
		CenmanEmParteRrhhAdmin myCenmanEmParteRrhhAdmin;
		// Every row is read into memory before the method returns, and the result set and
		// statement are then closed.
		while(ls_rs.next()){
			myCenmanEmParteRrhhAdmin = new CenmanEmParteRrhhAdmin();
			myCenmanEmParteRrhhAdmin.loadResultSet(ls_rs);
			myCenmanEmParteRrhhAdmines.addElement(myCenmanEmParteRrhhAdmin);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmParteRrhhAdmines;
	}


	/**
	 * Builds the same query as search but returns an iterator over the open result set instead of
	 * loading every row. The caller must call close() on the iterator, because that is what closes
	 * the statement and the result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_PARTE_RRHH_ADMIN ";
		if(_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length()>0) query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmParteRrhhAdmines = new SQLIterator(ls_rs);
		return itCenmanEmParteRrhhAdmines;
	}


  /**
   * Counts the rows matching _where, appended as raw SQL, or all rows when it is blank; COUNT(*)
   * returns exactly one row, so the single next() call is enough.
   */
  public static long countByCriteria(Connection _connection, String _where)throws java.sql.SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PARTE_RRHH_ADMIN ";
    if(_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }


	/**
	 * Runs SUM over the named column, which is inserted into the SQL as given; the public sum
	 * methods pass fixed column names.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PARTE_RRHH_ADMIN ";
		if(_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// When no row matches or every value is NULL, SUM yields NULL and getDouble returns 0.0,
		// so an empty match cannot be told apart from a real total of zero.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}


	/**
	 * Runs an aggregate such as MAX or MIN, named by _function, over _columnName, and both are
	 * inserted into the SQL text as given. The result is null when no row is returned or the
	 * aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PARTE_RRHH_ADMIN ";
		if(_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Normalizes driver types: BigDecimal results come back as Double, Timestamp results
			// as java.sql.Date holding the same milliseconds, and any other type is returned as
			// the driver gives it.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/**
	 * Returns the largest value of _columnName over the matching rows; the column name is inserted
	 * into the SQL text as given, and the result types follow functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Same as maxByCriteria, but using MIN.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the CENMAN_SEQ_EM_PARTE_RRHH_ADMIN sequence from the default
	 * generator, passing this class's name and the caller's connection, and stores it through
	 * setIdRecurso, so the key is marked non-null and modified for the next insert.
	 */
	public void newId(Connection _connection) throws SQLException{
		this.setIdRecurso(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                      .getSequence("CENMAN_SEQ_EM_PARTE_RRHH_ADMIN",
                      this.getClass().getName(), _connection));
	}


	/**
	 * Same as newId(Connection), but borrows a connection from the shared Pool for the call.
	 */
	public void newId() throws SQLException{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			this.newId(conn);
		}
    finally{
			// The borrowed connection goes back to the pool even when the sequence call throws.
			if(conn != null)
				refPool.freeConnection(conn);
		}
	}



	/*INNER CLASS FOR READING ISQLIterator */
	protected static class SQLIterator implements ISQLIterator{
		/**
		 * rs stays open for the iterator's whole life; ne holds whether rs is currently positioned
		 * on a row that has not been returned yet.
		 */
		ResultSet rs;
		boolean ne;
		/**
		 * Moves to the first row straight away, so hasNext is false from the start when the query
		 * matched nothing.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException{
			return ne;
		}
		/**
		 * Loads the current row and then moves ahead one row. For two rows: the constructor sets
		 * ne to true, the first next() returns row 1 with ne still true, the second returns row 2
		 * and sets ne to false, and a third throws NoSuchElementException.
		 */
		public Object next() throws SQLException{
			if(hasNext()){
				CenmanEmParteRrhhAdmin myCenmanEmParteRrhhAdmin = new CenmanEmParteRrhhAdmin();
				myCenmanEmParteRrhhAdmin.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmParteRrhhAdmin;
			}else{
				throw new java.util.NoSuchElementException();
			}
		}
		/**
		 * The statement is fetched from the result set and closed first, since searchIterator
		 * keeps no other reference to it; the result set is then closed.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}

}
