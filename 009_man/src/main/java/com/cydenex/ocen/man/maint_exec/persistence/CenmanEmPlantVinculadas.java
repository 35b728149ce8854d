/*
 * Maps rows of table CENMAN_EM_PLANT_VINCULADAS to objects and back over JDBC, keyed by
 * ID_VINCULADA. Each column is held as a value plus a null flag and a modified flag. Setters raise
 * the modified flag, and insert and update build their SQL from only the flagged columns, binding
 * parameters in the same fixed column order used to write the SQL text. Every write sets
 * OPTIMIST_LOCK, and update and delete match on both the key and the held lock value, throwing
 * GcgcCorruptedRegisterException when no row matches. Static methods run reads, counts, sums and
 * min/max from caller-supplied WHERE and ORDER BY text, and SQLIterator hands out search rows one
 * at a time.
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
 * One instance stands for one row; its Modified flags are cleared by insert, insertAll, a
 * successful update that had columns to write, and loadResultSet, and all set again by delete.
 */
public class CenmanEmPlantVinculadas {

// BEGIN -- INSERT ALL
private static final String SQL_INSERT_ALL =
"INSERT INTO CENMAN_EM_PLANT_VINCULADAS"
+ "(ID_VINCULADA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PLANTILLA,ID_PLANT_VINC,OPTIMIST_LOCK) "
+ "VALUES(?,?,?,?,?,?,?,?)"; 
// END -- INSERT ALL

// BEGIN -- DELETE
private static final String SQL_DELETE ="DELETE FROM CENMAN_EM_PLANT_VINCULADAS WHERE ID_VINCULADA=? AND OPTIMIST_LOCK=?";
// END -- DELETE

// BEGIN -- READ
private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PLANT_VINCULADAS WHERE ID_VINCULADA=?";
// END -- READ
private long idVinculada;
/**
 * Each column has a value, a Null flag that starts true and a Modified flag that starts false; a
 * null long column is stored as 0L with its Null flag set, so a zero from a getter means nothing
 * until isNull says false.
 */
private boolean idVinculadaNull = true;
private boolean idVinculadaModified = false;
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
private long idPlantilla;
private boolean idPlantillaNull = true;
private boolean idPlantillaModified = false;
private long idPlantVinc;
private boolean idPlantVincNull = true;
private boolean idPlantVincModified = false;

/**
 * A fresh instance has every Null flag true and no Modified flag set, so insert on it names only
 * OPTIMIST_LOCK and update sends no statement at all.
 */
public CenmanEmPlantVinculadas() {
}

public long getIdVinculada() {
	return idVinculada;
}

public void setIdVinculada( long _idVinculada ){
	idVinculada = _idVinculada;
	idVinculadaModified = true;
	idVinculadaNull = false;
}

public void setNullIdVinculada(){
	idVinculada = 0L;
	idVinculadaModified = true;
	idVinculadaNull = true;
}

/**
 * Delegates to sumByCriteria, which places _where into the SQL text as given.
 */
public static double sumIdVinculada(Connection _connection, String _where) throws SQLException{
	return sumByCriteria(_connection, _where, "ID_VINCULADA");
}

public boolean isNullIdVinculada() {
	return idVinculadaNull;
}

public Date getCreateDate() {
	return createDate;
}

public void setCreateDate( Date _createDate ){
	// The Null flag follows what SQLLanguageHelper.simpleDateWithoutTime returns, not the
	// argument; setCreateDateExtended stores the given Date unchanged instead.
	createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
	createDateModified = true;
	createDateNull = (createDate == null);
}

public void setCreateDateExtended( Date _createDate ){
	createDate = _createDate;
	createDateModified = true;
	createDateNull = (createDate == null);
}

public void setNullCreateDate(){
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

public void setUpdateDate( Date _updateDate ){
	updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
	updateDateModified = true;
	updateDateNull = (updateDate == null);
}

public void setUpdateDateExtended( Date _updateDate ){
	updateDate = _updateDate;
	updateDateModified = true;
	updateDateNull = (updateDate == null);
}

public void setNullUpdateDate(){
	updateDate = null;
	updateDateModified = true;
	updateDateNull = true;
}

public boolean isNullUpdateDate() {
	return updateDateNull;
}

public String getUpdateUser() {
	// A stored null and the literal text "null" both read back as an empty string, while
	// isNullUpdateUser is true only for a Java null.
	if (updateUser == null)  return "";
	if (updateUser.equals("null")) return "";
	return updateUser;
}

public void setUpdateUser( String _updateUser ){
	updateUser = _updateUser;
	updateUserModified = true;
	updateUserNull = (updateUser == null);
}

public void setNullUpdateUser(){
	updateUser = null;
	updateUserModified = true;
	updateUserNull = true;
}

public boolean isNullUpdateUser() {
	return updateUserNull;
}

public String getUpdateProgram() {
	if (updateProgram == null)  return "";
	if (updateProgram.equals("null")) return "";
	return updateProgram;
}

public void setUpdateProgram( String _updateProgram ){
	updateProgram = _updateProgram;
	updateProgramModified = true;
	updateProgramNull = (updateProgram == null);
}

public void setNullUpdateProgram(){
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

public void setOptimistLock( long _optimistLock ){
	optimistLock = _optimistLock;
	optimistLockModified = true;
	optimistLockNull = false;
}

public void setNullOptimistLock(){
	optimistLock = 0L;
	optimistLockModified = true;
	optimistLockNull = true;
}

public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
}

public boolean isNullOptimistLock() {
	return optimistLockNull;
}

public long getIdPlantilla() {
	return idPlantilla;
}

public void setIdPlantilla( long _idPlantilla ){
	idPlantilla = _idPlantilla;
	idPlantillaModified = true;
	idPlantillaNull = false;
}

public void setNullIdPlantilla(){
	idPlantilla = 0L;
	idPlantillaModified = true;
	idPlantillaNull = true;
}

public static double sumIdPlantilla(Connection _connection, String _where) throws SQLException{
	return sumByCriteria(_connection, _where, "ID_PLANTILLA");
}

public boolean isNullIdPlantilla() {
	return idPlantillaNull;
}

public long getIdPlantVinc() {
	return idPlantVinc;
}

public void setIdPlantVinc( long _idPlantVinc ){
	idPlantVinc = _idPlantVinc;
	idPlantVincModified = true;
	idPlantVincNull = false;
}

public void setNullIdPlantVinc(){
	idPlantVinc = 0L;
	idPlantVincModified = true;
	idPlantVincNull = true;
}

public static double sumIdPlantVinc(Connection _connection, String _where) throws SQLException{
	return sumByCriteria(_connection, _where, "ID_PLANT_VINC");
}

public boolean isNullIdPlantVinc() {
	return idPlantVincNull;
}

/**
 * Every branch calls a setter, so the copy has all eight Modified flags set and an insert of it
 * writes every column. Values pass through getters and setters, so the text "null" in updateUser
 * or updateProgram becomes an empty string, and dates go through simpleDateWithoutTime again.
 */
public CenmanEmPlantVinculadas copy() {
	CenmanEmPlantVinculadas newObj = new CenmanEmPlantVinculadas();
	if (idVinculadaNull)
		newObj.setNullIdVinculada();
	else
		newObj.setIdVinculada(getIdVinculada());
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
	if (idPlantillaNull)
		newObj.setNullIdPlantilla();
	else
		newObj.setIdPlantilla(getIdPlantilla());
	if (idPlantVincNull)
		newObj.setNullIdPlantVinc();
	else
		newObj.setIdPlantVinc(getIdPlantVinc());
	return newObj;
}

/**
 * Run after a successful write or load so the object counts as matching the stored row; a later
 * update then sends only columns changed afterwards.
 */
protected void resetModifiedFlags() {
	idVinculadaModified = false;
	createDateModified = false;
	updateDateModified = false;
	updateUserModified = false;
	updateProgramModified = false;
	optimistLockModified = false;
	idPlantillaModified = false;
	idPlantVincModified = false;
}

/**
 * Run after delete so every column is written if the same object is inserted again.
 */
protected void setModifiedFlags() {
	idVinculadaModified = true;
	createDateModified = true;
	updateDateModified = true;
	updateUserModified = true;
	updateProgramModified = true;
	optimistLockModified = true;
	idPlantillaModified = true;
	idPlantVincModified = true;
}

/**
 * Builds the column list and the placeholder list in step, one entry per modified column, then
 * binds values in that same order, so both if-chains must keep the same column order. cFirstTime
 * is a space before the first entry and a comma after; with only ID_VINCULADA and ID_PLANTILLA
 * modified the text is INSERT INTO CENMAN_EM_PLANT_VINCULADAS(
 * "ID_VINCULADA","ID_PLANTILLA","OPTIMIST_LOCK") VALUES ( ?,?,?).
 */
public boolean insert(Connection _connection) throws SQLException {
	StringBuffer strColumns = new StringBuffer(121);
	StringBuffer strValues = new StringBuffer(24);
	char cFirstTime = ' ';
	if (idVinculadaModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_VINCULADA");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (createDateModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("CREATE_DATE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (updateDateModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_DATE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (updateUserModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_USER");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (updateProgramModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_PROGRAM");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (idPlantillaModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_PLANTILLA");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (idPlantVincModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_PLANT_VINC");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	// OPTIMIST_LOCK is written whatever its flags say, and always as 1, so a new row starts its
	// lock count at 1.
	strColumns.append(cFirstTime);
	strColumns.append('"');
	strColumns.append("OPTIMIST_LOCK");
	strColumns.append('"');
	strValues.append(cFirstTime);
	strValues.append('?');
	cFirstTime = ',';
	StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
	strSentence.append("INSERT INTO CENMAN_EM_PLANT_VINCULADAS(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");
	PreparedStatement ps = null;
	int iIndex = 1;
	try{
		ps = _connection.prepareStatement(strSentence.toString());
		// A modified column with its Null flag set is bound as SQL NULL of the matching JDBC type;
		// columns never modified are left out of the statement and get whatever the table supplies
		// for an omitted column.
		if (idVinculadaModified){
			if (idVinculadaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idVinculada);
			iIndex++;
		}
		if (createDateModified){
			if (createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
		}
		if (updateDateModified){
			if (updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
		}
		if (updateUserModified){
			if (updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
		}
		if (updateProgramModified){
			if (updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
		}
		if (idPlantillaModified){
			if (idPlantillaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idPlantilla);
			iIndex++;
		}
		if (idPlantVincModified){
			if (idPlantVincNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idPlantVinc);
			iIndex++;
		}
		// The lock is the last placeholder; the object's own lock is set to 1 before execution, so
		// if executeUpdate throws, the object already holds 1 and its Modified flags stay set.
		ps.setLong(iIndex, 1L);
		setOptimistLock(1L);
		ps.executeUpdate();
	} finally {
		if(ps != null) {
			ps.close();
		}
	}
	// Reached only when executeUpdate did not throw; the method either returns true or throws.
	resetModifiedFlags();
	return true;
}

/**
 * Writes all eight columns with the fixed SQL_INSERT_ALL text regardless of the Modified flags,
 * and each Null flag decides whether a column gets SQL NULL. Binding order must follow the column
 * order of SQL_INSERT_ALL, with OPTIMIST_LOCK last and set to 1.
 */
public boolean insertAll(Connection _connection) throws SQLException {
	PreparedStatement ps = null;
	int iIndex = 1;
	try{
		ps = _connection.prepareStatement(SQL_INSERT_ALL); 
		if (idVinculadaNull)
			ps.setNull(iIndex, Types.NUMERIC);
		else
			ps.setLong(iIndex, idVinculada);
		iIndex++;
		if (createDateNull)
			ps.setNull(iIndex, Types.DATE);
		else
			ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
		iIndex++;
		if (updateDateNull)
			ps.setNull(iIndex, Types.DATE);
		else
			ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
		iIndex++;
		if (updateUserNull)
			ps.setNull(iIndex, Types.VARCHAR);
		else
			ps.setString(iIndex, updateUser);
		iIndex++;
		if (updateProgramNull)
			ps.setNull(iIndex, Types.VARCHAR);
		else
			ps.setString(iIndex, updateProgram);
		iIndex++;
		if (idPlantillaNull)
			ps.setNull(iIndex, Types.NUMERIC);
		else
			ps.setLong(iIndex, idPlantilla);
		iIndex++;
		if (idPlantVincNull)
			ps.setNull(iIndex, Types.NUMERIC);
		else
			ps.setLong(iIndex, idPlantVinc);
		iIndex++;
		ps.setLong(iIndex, 1L);
		setOptimistLock(1L);
		ps.executeUpdate();
	} finally {
		if(ps != null) {
			ps.close();
		}
	}
	resetModifiedFlags();
	return true;
}

/**
 * Builds a SET clause from the modified columns plus OPTIMIST_LOCK and matches the row on
 * ID_VINCULADA and the held lock. The WHERE key is read from idVinculada after any setIdVinculada
 * call, so changing the id makes the statement look for a row with the new id.
 * optimistLockModified is not consulted: OPTIMIST_LOCK always gets the next lock value.
 */
public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	StringBuffer strSet = new StringBuffer(137);
	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;
	long lNextOptimistLock = 1L;
	if (idVinculadaModified){
		strSet.append(cFirstTime);
		strSet.append("ID_VINCULADA");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (createDateModified){
		strSet.append(cFirstTime);
		strSet.append("CREATE_DATE");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (updateDateModified){
		strSet.append(cFirstTime);
		strSet.append("UPDATE_DATE");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (updateUserModified){
		strSet.append(cFirstTime);
		strSet.append("UPDATE_USER");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (updateProgramModified){
		strSet.append(cFirstTime);
		strSet.append("UPDATE_PROGRAM");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (idPlantillaModified){
		strSet.append(cFirstTime);
		strSet.append("ID_PLANTILLA");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (idPlantVincModified){
		strSet.append(cFirstTime);
		strSet.append("ID_PLANT_VINC");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	strSet.append(cFirstTime);
	strSet.append("OPTIMIST_LOCK");
	strSet.append("=?");
	// With no modified column nothing is sent, and the method still returns true with the lock and
	// flags as they were.
	if (hasColumnToUpdate){
	StringBuffer strSentence = new StringBuffer(79 + strSet.length());
	strSentence.append("UPDATE CENMAN_EM_PLANT_VINCULADAS SET ");
	strSentence.append(strSet);
	strSentence.append(" WHERE ID_VINCULADA=?");
	strSentence.append(" AND OPTIMIST_LOCK=?");
	PreparedStatement psUpdate = null;
	int iIndex = 1;
	try{
		psUpdate = _connection.prepareStatement(strSentence.toString());
		if (idVinculadaModified){
			if (idVinculadaNull)
				psUpdate.setNull(iIndex, Types.NUMERIC);
			else
				psUpdate.setLong(iIndex, idVinculada);
			iIndex++;
		}
		if (createDateModified){
			if (createDateNull)
				psUpdate.setNull(iIndex, Types.DATE);
			else
				psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
		}
		if (updateDateModified){
			if (updateDateNull)
				psUpdate.setNull(iIndex, Types.DATE);
			else
				psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
		}
		if (updateUserModified){
			if (updateUserNull)
				psUpdate.setNull(iIndex, Types.VARCHAR);
			else
				psUpdate.setString(iIndex, updateUser);
			iIndex++;
		}
		if (updateProgramModified){
			if (updateProgramNull)
				psUpdate.setNull(iIndex, Types.VARCHAR);
			else
				psUpdate.setString(iIndex, updateProgram);
			iIndex++;
		}
		if (idPlantillaModified){
			if (idPlantillaNull)
				psUpdate.setNull(iIndex, Types.NUMERIC);
			else
				psUpdate.setLong(iIndex, idPlantilla);
			iIndex++;
		}
		if (idPlantVincModified){
			if (idPlantVincNull)
				psUpdate.setNull(iIndex, Types.NUMERIC);
			else
				psUpdate.setLong(iIndex, idPlantVinc);
			iIndex++;
		}
		// The lock cycles through 1..99: 5 becomes 6, 98 becomes 99, and 99 or any larger value
		// wraps to 1; 0 or a negative value simply gains one.
		if (optimistLock < 99L)
			lNextOptimistLock = optimistLock + 1L;
		else
			lNextOptimistLock = 1L;
		psUpdate.setLong(iIndex, lNextOptimistLock);
		iIndex++;
		// The two WHERE parameters follow all SET parameters: the key first, then the lock value
		// from before this update.
		psUpdate.setLong(iIndex, idVinculada);// WHERE idVinculada=?
		iIndex++;
		psUpdate.setLong(iIndex, optimistLock);// WHERE optimistLock=?
		// Zero affected rows means no row has this id with this lock, for example the stored lock
		// differs from the held one or the row does not exist; the exception leaves the held lock
		// and the Modified flags unchanged.
		if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_VINCULADAS");
	} finally {
		if(psUpdate != null) {
			psUpdate.close();
			}
	}
	// The object takes the new lock only after the row was written, so its next update or delete
	// matches the stored value.
	setOptimistLock(lNextOptimistLock);
	resetModifiedFlags();
	}
	return true;
}

/**
 * Deletes only when both the id and the held lock match; zero affected rows raises
 * GcgcCorruptedRegisterException and leaves the flags untouched.
 */
public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	PreparedStatement ps = null;
	int iIndex = 1;
	try{
		ps = _connection.prepareStatement(SQL_DELETE);
		ps.setLong(iIndex, idVinculada);
		iIndex++;
		ps.setLong(iIndex, optimistLock);
		if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_VINCULADAS");
	} finally {
		if(ps != null) {
			ps.close();
		}
	}
	setModifiedFlags();
	return true;
}

/**
 * Returns null when no row has the given id, otherwise an object loaded from the first matching
 * row with all Modified flags cleared.
 */
public static CenmanEmPlantVinculadas read(Connection _connection, long _idVinculada) throws SQLException {
	CenmanEmPlantVinculadas refCenmanEmPlantVinculadas = new CenmanEmPlantVinculadas();
	PreparedStatement ps = null;
	int iIndex = 1;
	ps = _connection.prepareStatement(SQL_READ);
	ps.setLong(iIndex, _idVinculada);
	iIndex++;
	ResultSet rs = ps.executeQuery();
	if (rs.next()) {
		refCenmanEmPlantVinculadas.loadResultSet(rs);
	} else{
		refCenmanEmPlantVinculadas = null;
	}
	ps.close();
	return refCenmanEmPlantVinculadas;
}

/**
 * Reads the current row by column name; each wasNull call must come straight after the read of its
 * own column to report that column.
 */
public void loadResultSet(ResultSet _rs) throws SQLException {
	idVinculada = _rs.getLong("ID_VINCULADA");
	idVinculadaNull = _rs.wasNull();
	// getDate is called twice here, and the second call is the last read before wasNull, so
	// createDateNull still reflects CREATE_DATE; the value is copied into a new Date from its
	// millisecond time.
	if (_rs.getDate("CREATE_DATE") != null)
		createDate = new Date(_rs.getDate("CREATE_DATE").getTime()); 
	else
		createDate = null;
	createDateNull = _rs.wasNull();
	if (_rs.getDate("UPDATE_DATE") != null)
		updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()); 
	else
		updateDate = null;
	updateDateNull = _rs.wasNull();
	updateUser = _rs.getString("UPDATE_USER");
	updateUserNull = _rs.wasNull();
	updateProgram = _rs.getString("UPDATE_PROGRAM");
	updateProgramNull = _rs.wasNull();
	optimistLock = _rs.getLong("OPTIMIST_LOCK");
	optimistLockNull = _rs.wasNull();
	idPlantilla = _rs.getLong("ID_PLANTILLA");
	idPlantillaNull = _rs.wasNull();
	idPlantVinc = _rs.getLong("ID_PLANT_VINC");
	idPlantVincNull = _rs.wasNull();
	// Clears every Modified flag, so a loaded object counts as unchanged and update sends nothing
	// until a setter is called.
	resetModifiedFlags();
}

/**
 * _where and _sort are appended as given after WHERE and ORDER BY, and null or blank text drops
 * the clause; _where ID_PLANTILLA=7 with _sort ID_VINCULADA gives SELECT * FROM
 * CENMAN_EM_PLANT_VINCULADAS WHERE ID_PLANTILLA=7  ORDER BY ID_VINCULADA. All rows are loaded into
 * the Vector before it is returned, and no match gives an empty Vector.
 */
public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
	String query = "SELECT * FROM CENMAN_EM_PLANT_VINCULADAS ";
	if (_where!=null && _where.trim().length()>0)
		query = query + "WHERE " + _where + " ";
	if (_sort!=null && _sort.trim().length()>0)
		query = query + " ORDER BY " + _sort + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	Vector myCenmanEmPlantVinculadases = new Vector();
	while(ls_rs.next()) {
		CenmanEmPlantVinculadas myCenmanEmPlantVinculadas = new CenmanEmPlantVinculadas();
		myCenmanEmPlantVinculadas.loadResultSet(ls_rs);
		myCenmanEmPlantVinculadases.addElement(myCenmanEmPlantVinculadas);
	}
	ls_rs.close();
	myStatement.close();
	return myCenmanEmPlantVinculadases;
}

/**
 * Unlike search, the statement and result set stay open after return; rows are loaded one at a
 * time by SQLIterator.next, and the caller must call its close to release the statement.
 */
public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
	String query = "SELECT * FROM CENMAN_EM_PLANT_VINCULADAS ";
	if (_where!=null && _where.trim().length()>0)
		query = query + "WHERE " + _where + " ";
	if (_sort!=null && _sort.trim().length()>0)
		query = query + " ORDER BY " + _sort + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ISQLIterator itCenmanEmPlantVinculadases = new SQLIterator(ls_rs);
	return itCenmanEmPlantVinculadases;
}

/**
 * COUNT(*) always yields exactly one row, so the row is read without checking next, and no match
 * gives 0.
 */
public static long countByCriteria(Connection _connection, String _where) throws SQLException{
	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PLANT_VINCULADAS ";
	if (_where!=null && _where.trim().length()>0)
		query = query + "WHERE " + _where + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	long ll_recordCount;
	ls_rs.next();
	ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	ls_rs.close();
	myStatement.close();
	return ll_recordCount;
}

/**
 * _columnName is placed into the SQL text. SUM over no matching rows or over only NULLs yields SQL
 * NULL, which getDouble reports as 0.0, so an empty match and a real zero sum both return 0.0.
 */
private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
	String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PLANT_VINCULADAS ";
	if (_where!=null && _where.trim().length()>0)
		query = query + "WHERE " + _where + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	double ld_sumatory;
	ls_rs.next();
	ld_sumatory = ls_rs.getDouble("SUMATORY");
	ls_rs.close();
	myStatement.close();
	return ld_sumatory;
}

/**
 * _function and _columnName are placed into the SQL text, so MAX with ID_PLANTILLA gives SELECT
 * MAX(ID_PLANTILLA) AS CALCULATION FROM CENMAN_EM_PLANT_VINCULADAS. A NULL result, as from MAX
 * over no rows, comes back as null; BigDecimal results become Double and Timestamp results become
 * java.sql.Date.
 */
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
	String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PLANT_VINCULADAS ";
	if (_where!=null && _where.trim().length()>0)
		query = query + "WHERE " + _where + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	Object obj_result = null;
	if (ls_rs.next()){
		obj_result = ls_rs.getObject("CALCULATION");
		// BigDecimal results are returned as Double
		if ( obj_result instanceof BigDecimal ) 
			obj_result = new Double ( ((BigDecimal)obj_result).doubleValue() );
		// Timestamp results are returned as Date
		else if ( obj_result instanceof Timestamp ) 
			obj_result = new Date ( ((Timestamp)obj_result).getTime() );
	}
	ls_rs.close();
	myStatement.close();
	return obj_result;
}

public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
    return functionByCriteria(_connection, _where, _columnName, "MAX");
}

public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
    return functionByCriteria(_connection, _where, _columnName, "MIN");
}

/**
 * Takes the next value of sequence CENMAN_SEQ_EM_PLANT_VINCULADA from the default generator,
 * passing this class's name, and stores it as the id, which marks ID_VINCULADA modified so insert
 * includes it.
 */
public void newId(Connection _connection) throws SQLException {
	setIdVinculada(SequenceGeneratorManager.getInstance()
	    .getDefaultGenerator()
	    .getSequence(
			"CENMAN_SEQ_EM_PLANT_VINCULADA",
			getClass().getName(),
			_connection
		));

}

/**
 * Borrows a connection from Pool for the sequence call and hands it back in finally, also when the
 * generator throws.
 */
public void newId() throws SQLException {
	Pool refPool = Pool.getInstance();
	Connection conn = null;
	try{
		conn = refPool.getConnection();
		newId(conn);
	}
	finally {
		if(conn != null) {
			refPool.freeConnection(conn);
		}
	}
}

/**
 * Reads one row ahead: ne records whether the cursor sits on a row not yet returned.
 */
protected static class SQLIterator implements ISQLIterator {

ResultSet rs;
boolean ne;

public SQLIterator(ResultSet _rs) throws SQLException {
	rs = _rs;
	// The first row is fetched here, so hasNext is correct before any call to next.
	ne = rs.next();
}

public boolean hasNext() throws SQLException {return ne;}

/**
 * Loads the current row into a new object, then advances the cursor; with no row left it throws
 * NoSuchElementException.
 */
public Object next() throws SQLException {
	if (hasNext()) {
		CenmanEmPlantVinculadas myCenmanEmPlantVinculadas = new CenmanEmPlantVinculadas();
		myCenmanEmPlantVinculadas.loadResultSet(rs);
		ne = rs.next();
		return myCenmanEmPlantVinculadas;
	} else {
		throw new NoSuchElementException();
	}
}

/**
 * Closes the statement behind the result set, then the result set itself; this is how the
 * statement opened by searchIterator is released.
 */
public void close() throws SQLException {
	rs.getStatement().close();
	rs.close();
}
      
}

}
