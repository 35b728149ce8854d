/*
 * Maps one row of the CENMAM_XEAC_SEND_REPORT table to an object and runs its SQL over JDBC:
 * insert, full insert, update, delete, read by key, criteria searches and aggregates. Each column
 * has a value field, a null flag and a modified flag. Setters raise the modified flag, insert and
 * update write only the columns whose flag is set, and loadResultSet, insert, insertAll and a
 * successful update clear the flags. OPTIMIST_LOCK works as a version counter: inserts write 1,
 * update and delete require the stored value to match, and update advances it. The static search
 * methods build SELECT text from caller-supplied WHERE and ORDER BY fragments and fill instances
 * through loadResultSet, either all at once into a Vector or lazily through SQLIterator.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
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
 * Instances hold no connection and no lock of their own. Every database method takes its
 * Connection from the caller, except the no-argument newId, which borrows one from Pool.
 */
public class CenmamXeacSendReport {
//Class variables
	private static final String SQL_INSERT_ALL =
"INSERT INTO CENMAM_XEAC_SEND_REPORT(ID_XEAC_SEND_REPORT,ID_XEAC_REPORT,NEXT_DATE_GEN_TS,ACTIVO,FOCO,NOMBRE_FICHERO,RUTA_FICHERO,ID_SERVIDOR,ID_GRUPO_CORREO,OCUPADO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,PERIODICIDAD,PERIODICIDAD_UNIDADES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * The row is removed only when both the key and the version still match, so a row rewritten
	 * since it was read survives and delete reports it by exception.
	 */
	private static final String SQL_DELETE =
"DELETE FROM CENMAM_XEAC_SEND_REPORT WHERE ID_XEAC_SEND_REPORT=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column so that loadResultSet can fetch each one by name.
	 */
	private static final String SQL_READ =
	"SELECT * FROM CENMAM_XEAC_SEND_REPORT WHERE ID_XEAC_SEND_REPORT=?";
//Class attributes
private long idXeacSendReport;
/**
 * Each column uses three fields: the value, a Null flag and a Modified flag. Null starts true, so
 * a new object reads as all-null. Modified starts false, so insert and update skip untouched
 * columns. While a numeric or boolean column is null its value stays 0 or false, and only the flag
 * tells a real zero apart from a null.
 */
private boolean idXeacSendReportNull = true;
private boolean idXeacSendReportModified = false;
private long idXeacReport;
private boolean idXeacReportNull = true;
private boolean idXeacReportModified = false;
private Timestamp nextDateGenTs;
private boolean nextDateGenTsNull = true;
private boolean nextDateGenTsModified = false;
private boolean activo;
private boolean activoNull = true;
private boolean activoModified = false;
private String foco;
private boolean focoNull = true;
private boolean focoModified = false;
private String nombreFichero;
private boolean nombreFicheroNull = true;
private boolean nombreFicheroModified = false;
private String rutaFichero;
private boolean rutaFicheroNull = true;
private boolean rutaFicheroModified = false;
private long idServidor;
private boolean idServidorNull = true;
private boolean idServidorModified = false;
private long idGrupoCorreo;
private boolean idGrupoCorreoNull = true;
private boolean idGrupoCorreoModified = false;
private boolean ocupado;
private boolean ocupadoNull = true;
private boolean ocupadoModified = false;
private Date createDate;
private boolean createDateNull = true;
private boolean createDateModified = false;
private Date updateDate;
private boolean updateDateNull = true;
private boolean updateDateModified = false;
private String updateProgram;
private boolean updateProgramNull = true;
private boolean updateProgramModified = false;
private String updateUser;
private boolean updateUserNull = true;
private boolean updateUserModified = false;
/**
 * This is the row version as last read or written. Update and delete put it in their WHERE clause,
 * and update keeps it in the range 1 to 99.
 */
private long optimistLock;
private boolean optimistLockNull = true;
private boolean optimistLockModified = false;
private String periodicidad;
private boolean periodicidadNull = true;
private boolean periodicidadModified = false;
private long periodicidadUnidades;
private boolean periodicidadUnidadesNull = true;
private boolean periodicidadUnidadesModified = false;
	//Class methods
	public long getIdXeacSendReport() { return idXeacSendReport; }
	/**
	 * Marks the key as present and modified, so the next insert includes it and the next update
	 * also rewrites it in its SET list.
	 */
	public void setIdXeacSendReport(long _idXeacSendReport) {
		idXeacSendReport = _idXeacSendReport;
		idXeacSendReportModified = true;
		idXeacSendReportNull = false;
	}
	/**
	 * Resets the value to 0 but still marks it modified, so the next insert or update writes SQL
	 * NULL instead of skipping the column.
	 */
	public void setNullIdXeacSendReport() {
		idXeacSendReport = 0;
		idXeacSendReportModified = true;
		idXeacSendReportNull = true;
	}
	public static double sumIdXeacSendReport(
			Connection _connection,
			String _where)
			throws
			SQLException {
		// The column name is fixed here. Only _where comes from the caller, as raw SQL text
		// without the WHERE keyword.
		return sumByCriteria(
				_connection,
				_where,
				"ID_XEAC_SEND_REPORT");
	}
	/**
	 * The value getter returns 0 for a null key, so this flag is the only way to tell null from
	 * zero.
	 */
	public boolean isNullIdXeacSendReport() { return idXeacSendReportNull; }
	public long getIdXeacReport() { return idXeacReport; }
	public void setIdXeacReport(long _idXeacReport) {
		idXeacReport = _idXeacReport;
		idXeacReportModified = true;
		idXeacReportNull = false;
	}
	public void setNullIdXeacReport() {
		idXeacReport = 0;
		idXeacReportModified = true;
		idXeacReportNull = true;
	}
	public static double sumIdXeacReport(
			Connection _connection,
			String _where)
			throws
			SQLException {
		return sumByCriteria(
				_connection,
				_where,
				"ID_XEAC_REPORT");
	}
	public boolean isNullIdXeacReport() { return idXeacReportNull; }
	public Timestamp getNextDateGenTs() { return nextDateGenTs; }
	public void setNextDateGenTs(Timestamp _nextDateGenTs) {
		nextDateGenTs = _nextDateGenTs;
		nextDateGenTsModified = true;
		// The null flag is derived from the argument, so passing null has the same effect as
		// setNullNextDateGenTs.
		nextDateGenTsNull = (nextDateGenTs == null);
	}
	public void setNullNextDateGenTs() {
		nextDateGenTs = null;
		nextDateGenTsModified = true;
		nextDateGenTsNull = true;
	}
	public boolean isNullNextDateGenTs() { return nextDateGenTsNull; }
	public boolean getActivo() { return activo; }
	public void setActivo(boolean _activo) {
		activo = _activo;
		activoModified = true;
		activoNull = false;
	}
	public void setNullActivo() {
		activo = false;
		activoModified = true;
		activoNull = true;
	}
	/**
	 * Insert and update store booleans as 1 or 0, so for rows written by this class the sum counts
	 * the active rows; for example, three matching rows with 1, 0 and 1 give 2.0.
	 */
	public static double sumActivo(
			Connection _connection,
			String _where)
			throws
			SQLException {
		return sumByCriteria(
				_connection,
				_where,
				"ACTIVO");
	}
	public boolean isNullActivo() { return activoNull; }
	public String getFoco() {
		// Both a real null and the literal text "null" come back as an empty string, so callers
		// need isNullFoco to detect a stored null.
		if (foco == null) return "";
		if (foco.equals("null")) return "";
		return foco;
	}
	public void setFoco(String _foco) {
		foco = _foco;
		focoModified = true;
		focoNull = (foco == null);
	}
	public void setNullFoco() {
		foco = null;
		focoModified = true;
		focoNull = true;
	}
	public boolean isNullFoco() { return focoNull; }
	public String getNombreFichero() {
		if (nombreFichero == null) return "";
		if (nombreFichero.equals("null")) return "";
		return nombreFichero;
	}
	public void setNombreFichero(String _nombreFichero) {
		nombreFichero = _nombreFichero;
		nombreFicheroModified = true;
		nombreFicheroNull = (nombreFichero == null);
	}
	public void setNullNombreFichero() {
		nombreFichero = null;
		nombreFicheroModified = true;
		nombreFicheroNull = true;
	}
	public boolean isNullNombreFichero() { return nombreFicheroNull; }
	public String getRutaFichero() {
		if (rutaFichero == null) return "";
		if (rutaFichero.equals("null")) return "";
		return rutaFichero;
	}
	public void setRutaFichero(String _rutaFichero) {
		rutaFichero = _rutaFichero;
		rutaFicheroModified = true;
		rutaFicheroNull = (rutaFichero == null);
	}
	public void setNullRutaFichero() {
		rutaFichero = null;
		rutaFicheroModified = true;
		rutaFicheroNull = true;
	}
	public boolean isNullRutaFichero() { return rutaFicheroNull; }
	public long getIdServidor() { return idServidor; }
	public void setIdServidor(long _idServidor) {
		idServidor = _idServidor;
		idServidorModified = true;
		idServidorNull = false;
	}
	public void setNullIdServidor() {
		idServidor = 0;
		idServidorModified = true;
		idServidorNull = true;
	}
	public static double sumIdServidor(
			Connection _connection,
			String _where)
			throws
			SQLException {
		return sumByCriteria(
				_connection,
				_where,
				"ID_SERVIDOR");
	}
	public boolean isNullIdServidor() { return idServidorNull; }
	public long getIdGrupoCorreo() { return idGrupoCorreo; }
	public void setIdGrupoCorreo(long _idGrupoCorreo) {
		idGrupoCorreo = _idGrupoCorreo;
		idGrupoCorreoModified = true;
		idGrupoCorreoNull = false;
	}
	public void setNullIdGrupoCorreo() {
		idGrupoCorreo = 0;
		idGrupoCorreoModified = true;
		idGrupoCorreoNull = true;
	}
	public static double sumIdGrupoCorreo(
			Connection _connection,
			String _where)
			throws
			SQLException {
		return sumByCriteria(
				_connection,
				_where,
				"ID_GRUPO_CORREO");
	}
	public boolean isNullIdGrupoCorreo() { return idGrupoCorreoNull; }
	/**
	 * Returns false both for a stored false and for a null column; use isNullOcupado to tell them
	 * apart.
	 */
	public boolean getOcupado() { return ocupado; }
	public void setOcupado(boolean _ocupado) {
		ocupado = _ocupado;
		ocupadoModified = true;
		ocupadoNull = false;
	}
	public void setNullOcupado() {
		ocupado = false;
		ocupadoModified = true;
		ocupadoNull = true;
	}
	public static double sumOcupado(
			Connection _connection,
			String _where)
			throws
			SQLException {
		return sumByCriteria(
				_connection,
				_where,
				"OCUPADO");
	}
	public boolean isNullOcupado() { return ocupadoNull; }
	public Date getCreateDate() { return createDate; }
	public void setCreateDate(Date _createDate) {
          // Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns, and computes the null
          // flag from that stored result rather than from the argument.
          createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
          createDateModified = true;
          createDateNull = (createDate == null);
	}
	public void setCreateDateExtended(Date _createDate) {
          // Unlike setCreateDate, stores the argument as given without passing it through the
          // helper.
          createDate = _createDate;
          createDateModified = true;
          createDateNull = (createDate == null);
	}
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	public boolean isNullCreateDate() { return createDateNull; }
	public Date getUpdateDate() { return updateDate; }
	public void setUpdateDate(Date _updateDate) {
          // Like setCreateDate, the value passes through the helper, and the null flag follows the
          // helper's result.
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
	public boolean isNullUpdateDate() { return updateDateNull; }
	/**
	 * Like the other text getters, maps null and the text "null" to an empty string.
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) return "";
		if (updateProgram.equals("null")) return "";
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
	public boolean isNullUpdateProgram() { return updateProgramNull; }
	public String getUpdateUser() {
		if (updateUser == null) return "";
		if (updateUser.equals("null")) return "";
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
	public boolean isNullUpdateUser() { return updateUserNull; }
	/**
	 * Returns the version last loaded or written; the value is 0 on a new object until insert sets
	 * it to 1.
	 */
	public long getOptimistLock() { return optimistLock; }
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
	public static double sumOptimistLock(
			Connection _connection,
			String _where)
			throws
			SQLException {
		return sumByCriteria(
				_connection,
				_where,
				"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() { return optimistLockNull; }
	/**
	 * Like the other text getters, maps null and the text "null" to an empty string.
	 */
	public String getPeriodicidad() {
		if (periodicidad == null) return "";
		if (periodicidad.equals("null")) return "";
		return periodicidad;
	}
	public void setPeriodicidad(String _periodicidad) {
		periodicidad = _periodicidad;
		periodicidadModified = true;
		periodicidadNull = (periodicidad == null);
	}
	public void setNullPeriodicidad() {
		periodicidad = null;
		periodicidadModified = true;
		periodicidadNull = true;
	}
	public boolean isNullPeriodicidad() { return periodicidadNull; }
	public long getPeriodicidadUnidades() { return periodicidadUnidades; }
	public void setPeriodicidadUnidades(long _periodicidadUnidades) {
		periodicidadUnidades = _periodicidadUnidades;
		periodicidadUnidadesModified = true;
		periodicidadUnidadesNull = false;
	}
	public void setNullPeriodicidadUnidades() {
		periodicidadUnidades = 0;
		periodicidadUnidadesModified = true;
		periodicidadUnidadesNull = true;
	}
	public static double sumPeriodicidadUnidades(
			Connection _connection,
			String _where)
			throws
			SQLException {
		return sumByCriteria(
				_connection,
				_where,
				"PERIODICIDAD_UNIDADES");
	}
	public boolean isNullPeriodicidadUnidades() { return periodicidadUnidadesNull; }
	/**
	 * Every column goes through its setter, so every column of the copy is marked modified,
	 * whatever the source's flags were, and inserting the copy writes all columns. Text values
	 * pass through the getters, so a stored text "null" becomes an empty string in the copy. The
	 * dates go through setCreateDate and setUpdateDate, not the Extended variants.
	 */
	public CenmamXeacSendReport copy() {
		CenmamXeacSendReport newObj = new CenmamXeacSendReport();
	if (idXeacSendReportNull) {
		newObj.setNullIdXeacSendReport();
	} else {
		newObj.setIdXeacSendReport(getIdXeacSendReport());
	}
	if (idXeacReportNull) {
		newObj.setNullIdXeacReport();
	} else {
		newObj.setIdXeacReport(getIdXeacReport());
	}
	if (nextDateGenTsNull) {
		newObj.setNullNextDateGenTs();
	} else {
		newObj.setNextDateGenTs(getNextDateGenTs());
	}
	if (activoNull) {
		newObj.setNullActivo();
	} else {
		newObj.setActivo(getActivo());
	}
	if (focoNull) {
		newObj.setNullFoco();
	} else {
		newObj.setFoco(getFoco());
	}
	if (nombreFicheroNull) {
		newObj.setNullNombreFichero();
	} else {
		newObj.setNombreFichero(getNombreFichero());
	}
	if (rutaFicheroNull) {
		newObj.setNullRutaFichero();
	} else {
		newObj.setRutaFichero(getRutaFichero());
	}
	if (idServidorNull) {
		newObj.setNullIdServidor();
	} else {
		newObj.setIdServidor(getIdServidor());
	}
	if (idGrupoCorreoNull) {
		newObj.setNullIdGrupoCorreo();
	} else {
		newObj.setIdGrupoCorreo(getIdGrupoCorreo());
	}
	if (ocupadoNull) {
		newObj.setNullOcupado();
	} else {
		newObj.setOcupado(getOcupado());
	}
	if (createDateNull) {
		newObj.setNullCreateDate();
	} else {
		newObj.setCreateDate(getCreateDate());
	}
	if (updateDateNull) {
		newObj.setNullUpdateDate();
	} else {
		newObj.setUpdateDate(getUpdateDate());
	}
	if (updateProgramNull) {
		newObj.setNullUpdateProgram();
	} else {
		newObj.setUpdateProgram(getUpdateProgram());
	}
	if (updateUserNull) {
		newObj.setNullUpdateUser();
	} else {
		newObj.setUpdateUser(getUpdateUser());
	}
	if (optimistLockNull) {
		newObj.setNullOptimistLock();
	} else {
		newObj.setOptimistLock(getOptimistLock());
	}
	if (periodicidadNull) {
		newObj.setNullPeriodicidad();
	} else {
		newObj.setPeriodicidad(getPeriodicidad());
	}
	if (periodicidadUnidadesNull) {
		newObj.setNullPeriodicidadUnidades();
	} else {
		newObj.setPeriodicidadUnidades(getPeriodicidadUnidades());
	}
		return newObj;
	}
/**
 * Called after a load and after each successful write, so the object counts as matching its row
 * and the next update sends only later changes.
 */
protected void resetModifiedFlags() {
	idXeacSendReportModified = false;
	idXeacReportModified = false;
	nextDateGenTsModified = false;
	activoModified = false;
	focoModified = false;
	nombreFicheroModified = false;
	rutaFicheroModified = false;
	idServidorModified = false;
	idGrupoCorreoModified = false;
	ocupadoModified = false;
	createDateModified = false;
	updateDateModified = false;
	updateProgramModified = false;
	updateUserModified = false;
	optimistLockModified = false;
	periodicidadModified = false;
	periodicidadUnidadesModified = false;
}
/**
 * Used after delete so that every column counts as pending; an insert that follows then writes
 * every column.
 */
protected void setModifiedFlags() {
	idXeacSendReportModified = true;
	idXeacReportModified = true;
	nextDateGenTsModified = true;
	activoModified = true;
	focoModified = true;
	nombreFicheroModified = true;
	rutaFicheroModified = true;
	idServidorModified = true;
	idGrupoCorreoModified = true;
	ocupadoModified = true;
	createDateModified = true;
	updateDateModified = true;
	updateProgramModified = true;
	updateUserModified = true;
	optimistLockModified = true;
	periodicidadModified = true;
	periodicidadUnidadesModified = true;
}
//Class DB Methods
	public boolean insert(Connection _connection) throws SQLException {
	// Builds the column list and the placeholder list only for modified columns, in a fixed order,
	// then binds values in the same order. The two passes must stay aligned, or values land in the
	// wrong columns. For example, with only the key and FOCO modified, the columns become
	// "ID_XEAC_SEND_REPORT","FOCO","OPTIMIST_LOCK" and the values become ?,?,?.
	StringBuffer strColumns = new StringBuffer(262);
	StringBuffer strValues = new StringBuffer(51);
		// The separator starts as a space and turns into a comma after the first column, so commas
		// appear only between items.
		char cFirstTime = ' ';
	if (idXeacSendReportModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("ID_XEAC_SEND_REPORT");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (idXeacReportModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("ID_XEAC_REPORT");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (nextDateGenTsModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("NEXT_DATE_GEN_TS");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (activoModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("ACTIVO");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (focoModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("FOCO");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (nombreFicheroModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("NOMBRE_FICHERO");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (rutaFicheroModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("RUTA_FICHERO");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (idServidorModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("ID_SERVIDOR");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (idGrupoCorreoModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("ID_GRUPO_CORREO");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (ocupadoModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OCUPADO");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (createDateModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("CREATE_DATE");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (updateDateModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("UPDATE_DATE");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (updateProgramModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("UPDATE_PROGRAM");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (updateUserModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("UPDATE_USER");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (periodicidadModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("PERIODICIDAD");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (periodicidadUnidadesModified) {
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("PERIODICIDAD_UNIDADES");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
		// OPTIMIST_LOCK is appended whatever optimistLockModified says, so even an insert with
		// nothing modified has one column and one placeholder.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	// The number is only a capacity hint for the buffer; the length of the SQL text does not
	// depend on it.
	StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_XEAC_SEND_REPORT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Counts JDBC parameter positions from 1, and advances only for the columns that were
		// included in the lists above.
		int iIndex = 1;
	try {
		ps = _connection.prepareStatement(strSentence.toString());
	if (idXeacSendReportModified) {
		if (idXeacSendReportNull) {
			ps.setNull(iIndex,Types.NUMERIC);
		} else {
			ps.setLong(iIndex,idXeacSendReport);
		}//if..else
		iIndex++;
	}
	if (idXeacReportModified) {
		if (idXeacReportNull) {
			ps.setNull(iIndex,Types.NUMERIC);
		} else {
			ps.setLong(iIndex,idXeacReport);
		}//if..else
		iIndex++;
	}
	if (nextDateGenTsModified) {
		if (nextDateGenTsNull) {
			ps.setNull(iIndex,Types.TIMESTAMP);
		} else {
			ps.setTimestamp(iIndex,nextDateGenTs);
		}//if..else
		iIndex++;
	}
	if (activoModified) {
		if (activoNull) {
			ps.setNull(iIndex,Types.NUMERIC);
		} else {
			// Booleans are stored as the integers 1 and 0, which matches what getBoolean reads
			// back in loadResultSet.
			if (activo) {
				ps.setInt(iIndex,1);
			} else {
				ps.setInt(iIndex,0);
			}//if..else
		}//if..else
		iIndex++;
	}
	if (focoModified) {
		if (focoNull) {
			ps.setNull(iIndex,Types.VARCHAR);
		} else {
			ps.setString(iIndex,foco);
		}//if..else
		iIndex++;
	}
	if (nombreFicheroModified) {
		if (nombreFicheroNull) {
			ps.setNull(iIndex,Types.VARCHAR);
		} else {
			ps.setString(iIndex,nombreFichero);
		}//if..else
		iIndex++;
	}
	if (rutaFicheroModified) {
		if (rutaFicheroNull) {
			ps.setNull(iIndex,Types.VARCHAR);
		} else {
			ps.setString(iIndex,rutaFichero);
		}//if..else
		iIndex++;
	}
	if (idServidorModified) {
		if (idServidorNull) {
			ps.setNull(iIndex,Types.NUMERIC);
		} else {
			ps.setLong(iIndex,idServidor);
		}//if..else
		iIndex++;
	}
	if (idGrupoCorreoModified) {
		if (idGrupoCorreoNull) {
			ps.setNull(iIndex,Types.NUMERIC);
		} else {
			ps.setLong(iIndex,idGrupoCorreo);
		}//if..else
		iIndex++;
	}
	if (ocupadoModified) {
		if (ocupadoNull) {
			ps.setNull(iIndex,Types.NUMERIC);
		} else {
			if (ocupado) {
				ps.setInt(iIndex,1);
			} else {
				ps.setInt(iIndex,0);
			}//if..else
		}//if..else
		iIndex++;
	}
	if (createDateModified) {
		if (createDateNull) {
			ps.setNull(iIndex,Types.DATE);
		} else {
			// The date is bound as a Timestamp built from its milliseconds rather than through
			// setDate.
			ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
		}//if..else
		iIndex++;
	}
	if (updateDateModified) {
		if (updateDateNull) {
			ps.setNull(iIndex,Types.DATE);
		} else {
			ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
		}//if..else
		iIndex++;
	}
	if (updateProgramModified) {
		if (updateProgramNull) {
			ps.setNull(iIndex,Types.VARCHAR);
		} else {
			ps.setString(iIndex,updateProgram);
		}//if..else
		iIndex++;
	}
	if (updateUserModified) {
		if (updateUserNull) {
			ps.setNull(iIndex,Types.VARCHAR);
		} else {
			ps.setString(iIndex,updateUser);
		}//if..else
		iIndex++;
	}
	if (periodicidadModified) {
		if (periodicidadNull) {
			ps.setNull(iIndex,Types.VARCHAR);
		} else {
			ps.setString(iIndex,periodicidad);
		}//if..else
		iIndex++;
	}
	if (periodicidadUnidadesModified) {
		if (periodicidadUnidadesNull) {
			ps.setNull(iIndex,Types.NUMERIC);
		} else {
			ps.setLong(iIndex,periodicidadUnidades);
		}//if..else
		iIndex++;
	}
		// The version is always bound as 1, whatever optimistLock held. The field is then set to 1
		// so that a later update or delete finds this row, and the modified flag raised by
		// setOptimistLock is cleared by resetModifiedFlags below.
		ps.setLong(iIndex,1);
		setOptimistLock(1);
	ps.executeUpdate();
	} finally {
		if (ps != null) {
		ps.close();
		}//if
	}//try..finally
	// Runs only after executeUpdate returns. If the statement throws, the flags stay set, so a
	// retry writes the same columns.
	resetModifiedFlags();
	return true;
	}
	/**
	 * Writes all 17 columns with the fixed SQL_INSERT_ALL statement, whatever the modified flags
	 * say; only the null flags decide between NULL and a value. The binding order below must match
	 * the column order in that constant.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
	try {
		ps = _connection.prepareStatement(SQL_INSERT_ALL);
	if (idXeacSendReportNull) {
		ps.setNull(iIndex,Types.NUMERIC);
	} else {
		ps.setLong(iIndex,idXeacSendReport);
	}//if..else
	iIndex++;
	if (idXeacReportNull) {
		ps.setNull(iIndex,Types.NUMERIC);
	} else {
		ps.setLong(iIndex,idXeacReport);
	}//if..else
	iIndex++;
	if (nextDateGenTsNull) {
		ps.setNull(iIndex,Types.TIMESTAMP);
	} else {
		// Builds a new Timestamp from getTime, so only millisecond precision is sent here; insert
		// and update bind the field object itself.
		ps.setTimestamp(iIndex,new Timestamp(nextDateGenTs.getTime()));
	}//if..else
	iIndex++;
	if (activoNull) {
		ps.setNull(iIndex,Types.NUMERIC);
	} else {
		ps.setInt(iIndex,(activo) ? 1 : 0);
	}//if..else
	iIndex++;
	if (focoNull) {
		ps.setNull(iIndex,Types.VARCHAR);
	} else {
		ps.setString(iIndex,foco);
	}//if..else
	iIndex++;
	if (nombreFicheroNull) {
		ps.setNull(iIndex,Types.VARCHAR);
	} else {
		ps.setString(iIndex,nombreFichero);
	}//if..else
	iIndex++;
	if (rutaFicheroNull) {
		ps.setNull(iIndex,Types.VARCHAR);
	} else {
		ps.setString(iIndex,rutaFichero);
	}//if..else
	iIndex++;
	if (idServidorNull) {
		ps.setNull(iIndex,Types.NUMERIC);
	} else {
		ps.setLong(iIndex,idServidor);
	}//if..else
	iIndex++;
	if (idGrupoCorreoNull) {
		ps.setNull(iIndex,Types.NUMERIC);
	} else {
		ps.setLong(iIndex,idGrupoCorreo);
	}//if..else
	iIndex++;
	if (ocupadoNull) {
		ps.setNull(iIndex,Types.NUMERIC);
	} else {
		ps.setInt(iIndex,(ocupado) ? 1 : 0);
	}//if..else
	iIndex++;
	if (createDateNull) {
		ps.setNull(iIndex,Types.DATE);
	} else {
		ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
	}//if..else
	iIndex++;
	if (updateDateNull) {
		ps.setNull(iIndex,Types.DATE);
	} else {
		ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
	}//if..else
	iIndex++;
	if (updateProgramNull) {
		ps.setNull(iIndex,Types.VARCHAR);
	} else {
		ps.setString(iIndex,updateProgram);
	}//if..else
	iIndex++;
	if (updateUserNull) {
		ps.setNull(iIndex,Types.VARCHAR);
	} else {
		ps.setString(iIndex,updateUser);
	}//if..else
	iIndex++;
	if (periodicidadNull) {
		ps.setNull(iIndex,Types.VARCHAR);
	} else {
		ps.setString(iIndex,periodicidad);
	}//if..else
	iIndex++;
	if (periodicidadUnidadesNull) {
		ps.setNull(iIndex,Types.NUMERIC);
	} else {
		ps.setLong(iIndex,periodicidadUnidades);
	}//if..else
	iIndex++;
	// As in insert, the version is written as 1 and the field follows, so the object and the row
	// agree.
	ps.setLong(iIndex,1);
	setOptimistLock(1);
		ps.executeUpdate();
	} finally {
		if (ps != null) {
		ps.close();
		}//if
	}//try..finally
	resetModifiedFlags();
	return true;
	}
	/**
	 * The SET list holds each modified column plus OPTIMIST_LOCK, and the WHERE clause holds the
	 * key and the current version. When nothing is modified, no statement runs and the method
	 * still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	StringBuffer strSet = new StringBuffer(296);
	char cFirstTime = ' ';
	// Ignores OPTIMIST_LOCK, which is always appended, so calling setOptimistLock alone never
	// makes update run a statement.
	boolean hasColumnToUpdate = false;
	long lNextOptimistLock = 1;
	if (idXeacSendReportModified) {
		strSet.append(cFirstTime);
		strSet.append("ID_XEAC_SEND_REPORT");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (idXeacReportModified) {
		strSet.append(cFirstTime);
		strSet.append("ID_XEAC_REPORT");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (nextDateGenTsModified) {
		strSet.append(cFirstTime);
		strSet.append("NEXT_DATE_GEN_TS");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (activoModified) {
		strSet.append(cFirstTime);
		strSet.append("ACTIVO");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (focoModified) {
		strSet.append(cFirstTime);
		strSet.append("FOCO");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (nombreFicheroModified) {
		strSet.append(cFirstTime);
		strSet.append("NOMBRE_FICHERO");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (rutaFicheroModified) {
		strSet.append(cFirstTime);
		strSet.append("RUTA_FICHERO");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (idServidorModified) {
		strSet.append(cFirstTime);
		strSet.append("ID_SERVIDOR");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (idGrupoCorreoModified) {
		strSet.append(cFirstTime);
		strSet.append("ID_GRUPO_CORREO");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (ocupadoModified) {
		strSet.append(cFirstTime);
		strSet.append("OCUPADO");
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
	if (updateProgramModified) {
		strSet.append(cFirstTime);
		strSet.append("UPDATE_PROGRAM");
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
	if (periodicidadModified) {
		strSet.append(cFirstTime);
		strSet.append("PERIODICIDAD");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (periodicidadUnidadesModified) {
		strSet.append(cFirstTime);
		strSet.append("PERIODICIDAD_UNIDADES");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
		// The version column is always the last item of the SET list, so its new value is bound
		// right after the modified columns.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
//Only if there are modifications
	if (hasColumnToUpdate) {
	// The number is only a capacity hint, sized for the fixed UPDATE and WHERE text.
	StringBuffer strSentence = new StringBuffer(83 + strSet.length());
	strSentence.append("UPDATE CENMAM_XEAC_SEND_REPORT SET ");
	strSentence.append(strSet);
	strSentence.append(" WHERE ID_XEAC_SEND_REPORT=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
	try {
		psUpdate = _connection.prepareStatement(strSentence.toString());
	if (idXeacSendReportModified) {
		if (idXeacSendReportNull) {
			psUpdate.setNull(iIndex,Types.NUMERIC);
		} else {
			psUpdate.setLong(iIndex,idXeacSendReport);
		}//if..else
		iIndex++;
	}
	if (idXeacReportModified) {
		if (idXeacReportNull) {
			psUpdate.setNull(iIndex,Types.NUMERIC);
		} else {
			psUpdate.setLong(iIndex,idXeacReport);
		}//if..else
		iIndex++;
	}
	if (nextDateGenTsModified) {
		if (nextDateGenTsNull) {
			psUpdate.setNull(iIndex,Types.TIMESTAMP);
		} else {
			psUpdate.setTimestamp(iIndex,nextDateGenTs);
		}//if..else
		iIndex++;
	}
	if (activoModified) {
		if (activoNull) {
			psUpdate.setNull(iIndex,Types.NUMERIC);
		} else {
			if (activo) {
				psUpdate.setInt(iIndex,1);
			} else {
				psUpdate.setInt(iIndex,0);
			}//if..else
		}//if..else
		iIndex++;
	}
	if (focoModified) {
		if (focoNull) {
			psUpdate.setNull(iIndex,Types.VARCHAR);
		} else {
			psUpdate.setString(iIndex,foco);
		}//if..else
		iIndex++;
	}
	if (nombreFicheroModified) {
		if (nombreFicheroNull) {
			psUpdate.setNull(iIndex,Types.VARCHAR);
		} else {
			psUpdate.setString(iIndex,nombreFichero);
		}//if..else
		iIndex++;
	}
	if (rutaFicheroModified) {
		if (rutaFicheroNull) {
			psUpdate.setNull(iIndex,Types.VARCHAR);
		} else {
			psUpdate.setString(iIndex,rutaFichero);
		}//if..else
		iIndex++;
	}
	if (idServidorModified) {
		if (idServidorNull) {
			psUpdate.setNull(iIndex,Types.NUMERIC);
		} else {
			psUpdate.setLong(iIndex,idServidor);
		}//if..else
		iIndex++;
	}
	if (idGrupoCorreoModified) {
		if (idGrupoCorreoNull) {
			psUpdate.setNull(iIndex,Types.NUMERIC);
		} else {
			psUpdate.setLong(iIndex,idGrupoCorreo);
		}//if..else
		iIndex++;
	}
	if (ocupadoModified) {
		if (ocupadoNull) {
			psUpdate.setNull(iIndex,Types.NUMERIC);
		} else {
			if (ocupado) {
				psUpdate.setInt(iIndex,1);
			} else {
				psUpdate.setInt(iIndex,0);
			}//if..else
		}//if..else
		iIndex++;
	}
	if (createDateModified) {
		if (createDateNull) {
			psUpdate.setNull(iIndex,Types.DATE);
		} else {
			psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
		}//if..else
		iIndex++;
	}
	if (updateDateModified) {
		if (updateDateNull) {
			psUpdate.setNull(iIndex,Types.DATE);
		} else {
			psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
		}//if..else
		iIndex++;
	}
	if (updateProgramModified) {
		if (updateProgramNull) {
			psUpdate.setNull(iIndex,Types.VARCHAR);
		} else {
			psUpdate.setString(iIndex,updateProgram);
		}//if..else
		iIndex++;
	}
	if (updateUserModified) {
		if (updateUserNull) {
			psUpdate.setNull(iIndex,Types.VARCHAR);
		} else {
			psUpdate.setString(iIndex,updateUser);
		}//if..else
		iIndex++;
	}
	if (periodicidadModified) {
		if (periodicidadNull) {
			psUpdate.setNull(iIndex,Types.VARCHAR);
		} else {
			psUpdate.setString(iIndex,periodicidad);
		}//if..else
		iIndex++;
	}
	if (periodicidadUnidadesModified) {
		if (periodicidadUnidadesNull) {
			psUpdate.setNull(iIndex,Types.NUMERIC);
		} else {
			psUpdate.setLong(iIndex,periodicidadUnidades);
		}//if..else
		iIndex++;
	}
		// The version cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or any larger
		// value wraps to 1.
		if (optimistLock<99) {
			lNextOptimistLock = optimistLock+1;
		} //if
		else {
			lNextOptimistLock = 1;
		}//if..else
		psUpdate.setLong(iIndex,lNextOptimistLock);
		iIndex++;
		// The WHERE clause binds the in-memory key. If the key itself was modified, the same new
		// value is used in both SET and WHERE.
		psUpdate.setLong(iIndex,idXeacSendReport);
		iIndex++;
		// The old version goes into the WHERE clause, so a row changed by another writer since it
		// was loaded carries a different version and matches nothing.
		psUpdate.setLong(iIndex,optimistLock);
	// When no row matches, the exception is thrown before the field and the flags are touched. The
	// object keeps its old version and its pending changes, and the caller can reload and retry.
	if (psUpdate.executeUpdate() == 0) {
		throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XEAC_SEND_REPORT");
	} //if
	} finally {
		if (psUpdate != null) {
		psUpdate.close();
		}//if
	}//try..finally
		// Only after a successful write does the field take the new version, so the next update or
		// delete matches the row just written.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
	}//if
	return true;
	}
	/**
	 * Uses the key and version fields only; the modified flags play no part in this method.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
	try {
		ps = _connection.prepareStatement(SQL_DELETE);
		ps.setLong(iIndex,idXeacSendReport);
		iIndex++;
		ps.setLong(iIndex,optimistLock);
	// Zero rows means the key is absent or the version moved on, and both cases raise the same
	// exception.
	if (ps.executeUpdate() == 0) {
		throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XEAC_SEND_REPORT");
	} //if
	} finally {
		if (ps != null) {
		ps.close();
		}//if
	}//try..finally
	// The object keeps its values after the delete, and every column is marked as pending.
	setModifiedFlags();
	return true;
	}
		/**
		 * Returns null when no row has the given key; otherwise it returns an object with all
		 * modified flags cleared.
		 */
		public static CenmamXeacSendReport read(
			Connection _connection,
			long _idXeacSendReport)
			throws
			SQLException {
		CenmamXeacSendReport refCenmamXeacSendReport = new CenmamXeacSendReport();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idXeacSendReport);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmamXeacSendReport.loadResultSet(rs);
		} else {
			// Dropping the prepared object here is how a missing row is reported; no exception is
			// thrown.
			refCenmamXeacSendReport = null;
		}//if..else
		ps.close();
		return refCenmamXeacSendReport;
	}
	/**
	 * Reads the row the caller's result set is already on and never moves the cursor. wasNull
	 * always describes the last column read, so each null flag has to come right after the get for
	 * its own column.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
	idXeacSendReport = _rs.getLong("ID_XEAC_SEND_REPORT");
	idXeacSendReportNull = _rs.wasNull();
	idXeacReport = _rs.getLong("ID_XEAC_REPORT");
	idXeacReportNull = _rs.wasNull();
	// A non-null timestamp is fetched twice. The wasNull check below then reports on that second
	// read of the same column.
	if (_rs.getTimestamp("NEXT_DATE_GEN_TS") != null) {
	nextDateGenTs = _rs.getTimestamp("NEXT_DATE_GEN_TS");
	} else {
		nextDateGenTs = null;
	}//if..else
	nextDateGenTsNull = _rs.wasNull();
	// The JDBC getBoolean rules turn a numeric 0 into false and 1 into true. SQL NULL yields
	// false, with activoNull set to true.
	activo = _rs.getBoolean("ACTIVO");
	activoNull = _rs.wasNull();
	foco = _rs.getString("FOCO");
	focoNull = _rs.wasNull();
	nombreFichero = _rs.getString("NOMBRE_FICHERO");
	nombreFicheroNull = _rs.wasNull();
	rutaFichero = _rs.getString("RUTA_FICHERO");
	rutaFicheroNull = _rs.wasNull();
	idServidor = _rs.getLong("ID_SERVIDOR");
	idServidorNull = _rs.wasNull();
	idGrupoCorreo = _rs.getLong("ID_GRUPO_CORREO");
	idGrupoCorreoNull = _rs.wasNull();
	ocupado = _rs.getBoolean("OCUPADO");
	ocupadoNull = _rs.wasNull();
	// Builds a new java.sql.Date from the milliseconds of the date the driver returned.
	if (_rs.getDate("CREATE_DATE") != null) {
	createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
	} else {
		createDate = null;
	}//if..else
	createDateNull = _rs.wasNull();
	if (_rs.getDate("UPDATE_DATE") != null) {
	updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
	} else {
		updateDate = null;
	}//if..else
	updateDateNull = _rs.wasNull();
	updateProgram = _rs.getString("UPDATE_PROGRAM");
	updateProgramNull = _rs.wasNull();
	updateUser = _rs.getString("UPDATE_USER");
	updateUserNull = _rs.wasNull();
	optimistLock = _rs.getLong("OPTIMIST_LOCK");
	optimistLockNull = _rs.wasNull();
	periodicidad = _rs.getString("PERIODICIDAD");
	periodicidadNull = _rs.wasNull();
	periodicidadUnidades = _rs.getLong("PERIODICIDAD_UNIDADES");
	periodicidadUnidadesNull = _rs.wasNull();
	// Clearing the flags leaves nothing pending, so an update after a load writes only the columns
	// set later.
	resetModifiedFlags();
	} 
	/**
	 * _where and _sort are inserted verbatim after WHERE and ORDER BY, and a null or blank value
	 * leaves that clause out. All matching rows are loaded into memory at once, and the result is
	 * an empty Vector when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
	String query = "SELECT * FROM CENMAM_XEAC_SEND_REPORT ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}//if
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}//if
		// The statement and result set are closed at the end only when reading completes without
		// an exception.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamXeacSendReportes = new Vector();
	while (ls_rs.next()) {
	CenmamXeacSendReport myCenmamXeacSendReport = new CenmamXeacSendReport();
	myCenmamXeacSendReport.loadResultSet(ls_rs);
		myCenmamXeacSendReportes.addElement(myCenmamXeacSendReport);
	}//while
		ls_rs.close();
		myStatement.close();
	return (myCenmamXeacSendReportes);
	}
	/**
	 * Runs the same query text as search, but turns rows into objects one at a time. The statement
	 * and result set stay open until the caller closes the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
	String query = "SELECT * FROM CENMAM_XEAC_SEND_REPORT ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}//if
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}//if
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamXeacSendReportes = new SQLIterator(ls_rs);
	//The resultSet and statement will be closed after SQLIterator usage.
	return (itCenmamXeacSendReportes);
	}
	/**
	 * COUNT(*) always returns exactly one row, so next() is not checked, and no match gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_XEAC_SEND_REPORT ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}//if
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
	return ll_recordCount;
	}
/**
 * The SQL SUM of no rows is NULL, and getDouble reads NULL as 0, so an empty match gives 0.0, the
 * same as rows that add up to zero. The public sum methods pass fixed column names.
 */
private static double sumByCriteria(
			Connection _connection,
			String _where,
			String _columnName)
			throws
			SQLException {
		String query = "SELECT " + "SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_XEAC_SEND_REPORT ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}//if
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
	return ld_sumatory;
	}
/**
 * _function and _columnName are inserted verbatim into the SELECT. A BigDecimal result becomes a
 * Double and a Timestamp becomes a java.sql.Date with the same milliseconds; other types are
 * returned as the driver gives them. The result is null when the aggregate is NULL or no row comes
 * back.
 */
private static Object functionByCriteria(
			Connection _connection,
			String _where,
			String _columnName,
			String _function)
			throws
			SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_XEAC_SEND_REPORT ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}//if
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
	if (ls_rs.next()) {
		obj_result = ls_rs.getObject("CALCULATION");
		if (obj_result instanceof BigDecimal) {
			obj_result = new Double(((BigDecimal) obj_result).doubleValue());
		} else if (obj_result instanceof Timestamp) {
			obj_result = new Date(((Timestamp) obj_result).getTime());
		}//if
	} //if
		ls_rs.close();
		myStatement.close();
	return obj_result;
	}
	/**
	 * _columnName is caller-supplied SQL text and can name any column, including a date column,
	 * which comes back as a java.sql.Date.
	 */
	public static Object maxByCriteria(
			Connection _connection,
			String _where,
			String _columnName)
			throws
			SQLException {
		return functionByCriteria(
				_connection,
				_where,
				_columnName,
				"MAX");
	}
	/**
	 * Same as maxByCriteria but with MIN, so the result types follow the same rules.
	 */
	public static Object minByCriteria(
			Connection _connection,
			String _where,
			String _columnName)
			throws
			SQLException {
		return functionByCriteria(
				_connection,
				_where,
				_columnName,
				"MIN");
	}
	/**
	 * Fetches the next value of the table's sequence and stores it as the key, which marks it
	 * modified so the next insert includes it. If the query returns no row, the key stays as it
	 * was. Only the statement is closed; the caller's connection stays open.
	 */
	public void newId(Connection _connection) throws SQLException {
	ResultSet rs = null;
	Statement st = null;
	try {
		st = _connection.createStatement();
		rs = st.executeQuery("SELECT CENMAM_SEQ_XEAC_SEND_REPORT.NEXTVAL FROM DUAL");
		if (rs.next()) {
		setIdXeacSendReport(rs.getLong(1));
		}//if
		rs.close();
	} finally {
		if (st != null) {
			st.close();
		}//if
	}//try..finally
	}
	/**
	 * Borrows a connection from the Pool singleton and hands it back in finally, so it is returned
	 * even when the sequence query fails.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
	try {
		conn = refPool.getConnection();
	newId(conn);
	} finally {
		if (conn != null) {
		refPool.freeConnection(conn);
		}//if
	}//try..finally
	}
	//Closing the iterator closes the resultSet and its statement
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * rs is shared with its statement, and ne is a lookahead that holds whether rs is on a row
		 * not yet returned.
		 */
		ResultSet rs;
		boolean ne;

		/**
		 * Moves to the first row right away so that hasNext can answer without moving the cursor;
		 * an empty result gives false immediately.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}//SQLIterator

		public boolean hasNext() throws SQLException {
			return ne;
		}//hasNext

		/**
		 * Loads the current row into a new object, then advances and refreshes the lookahead. A
		 * call past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmamXeacSendReport myCenmamXeacSendReport = new CenmamXeacSendReport();
				myCenmamXeacSendReport.loadResultSet(rs);
				ne = rs.next();
				return myCenmamXeacSendReport;
			} else {
				throw new NoSuchElementException();
			}//if..else
		}//next

		public void close() throws SQLException {
			// Closes the statement that produced the result set first, then the result set itself.
			rs.getStatement().close();
			rs.close();
		}//close
	}//SQLIterator

}
