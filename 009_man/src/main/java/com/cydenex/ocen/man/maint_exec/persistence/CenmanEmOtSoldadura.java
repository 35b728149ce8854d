/*
 * Maps one row of table CENMAN_EM_OT_SOLDADURA to a mutable object and moves it to and from the
 * database through JDBC. Each column is kept as a value plus a null flag and a modified flag:
 * setters raise the modified flag, while loading a row or writing one successfully clears them.
 * insert and update build their SQL from the modified columns only, and insertAll writes every
 * column. update and delete match on the id together with the OPTIMIST_LOCK value last seen, so a
 * row whose lock has moved on is not matched and an exception follows. Static helpers run SELECT
 * statements with caller-supplied WHERE and ORDER BY text to list, iterate, count, sum and take
 * the max or min, and newId draws the key from a database sequence.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Apart from the no-argument newId, every database method takes its Connection from the caller and
 * never closes it, so the caller decides on transactions and connection lifetime.
 */
public class CenmanEmOtSoldadura
{
/**
 * The column order here must match the binding order in insertAll, which fills these ten
 * placeholders one by one with OPTIMIST_LOCK last.
 */
private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_SOLDADURA(ID_OT_SOLDADURA,ID_PERSONAL,ID_ENTIDADES_DOCUM,RESULTADO_SOLDADURA,COMENTARIOS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

/**
 * Removes the row only when both the key and the lock value held by the object still match the
 * stored row.
 */
private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_SOLDADURA WHERE ID_OT_SOLDADURA=? AND OPTIMIST_LOCK=?";

/**
 * Key lookup used by read; at most one row is expected per id.
 */
private static final String SQL_READ	= "SELECT * FROM CENMAN_EM_OT_SOLDADURA WHERE ID_OT_SOLDADURA=?";



/**
 * Each column uses three fields: the value, a ...Null flag standing for SQL NULL (a primitive long
 * cannot hold it, so the value is 0 while null), and a ...Modified flag naming the columns insert
 * and update must write. A new object starts with every column null and unmodified.
 */
private long idOtSoldadura;
private boolean idOtSoldaduraNull = true;
private boolean idOtSoldaduraModified = false;
private long idPersonal;
private boolean idPersonalNull = true;
private boolean idPersonalModified = false;
private long idEntidadesDocum;
private boolean idEntidadesDocumNull = true;
private boolean idEntidadesDocumModified = false;
private String resultadoSoldadura;
private boolean resultadoSoldaduraNull = true;
private boolean resultadoSoldaduraModified = false;
private String comentarios;
private boolean comentariosNull = true;
private boolean comentariosModified = false;
/**
 * Row version counter: insert stores 1, update advances it within 1..99, and update and delete
 * compare it in their WHERE clause.
 */
private long optimistLock;
private boolean optimistLockNull = true;
private boolean optimistLockModified = false;
/**
 * Held as java.sql.Date; whatever time part it carries is sent to the database, since the write
 * methods bind it as a Timestamp.
 */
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


public long getIdOtSoldadura() {
	return this.idOtSoldadura;
}

/**
 * Marks the column as set and changed, so the next insert or update writes it.
 */
public void setIdOtSoldadura(long _idOtSoldadura) {
	this.idOtSoldadura = _idOtSoldadura;
	this.idOtSoldaduraModified = true;
  this.idOtSoldaduraNull = false;
}

/**
 * The value drops to 0, so getIdOtSoldadura cannot tell a stored 0 from NULL; isNullIdOtSoldadura
 * can.
 */
public void setNullIdOtSoldadura() {
	this.idOtSoldadura = 0L;
	this.idOtSoldaduraModified = true;
  this.idOtSoldaduraNull = true;
}

/**
 * Sums the column over the rows matching _where and returns it as a double; with no matching rows
 * SUM gives SQL NULL, which getDouble reads as 0.0.
 */
public static double sumIdOtSoldadura (Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria(_connection, _where, "ID_OT_SOLDADURA");
}

public boolean isNullIdOtSoldadura() {
  return this.idOtSoldaduraNull;
}

public long getIdPersonal() {
	return this.idPersonal;
}

public void setIdPersonal(long _idPersonal) {
	this.idPersonal = _idPersonal;
	this.idPersonalModified = true;
  this.idPersonalNull = false;
}

public void setNullIdPersonal() {
	this.idPersonal = 0L;
	this.idPersonalModified = true;
  this.idPersonalNull = true;
}

public static double sumIdPersonal (Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria(_connection, _where, "ID_PERSONAL");
}

public boolean isNullIdPersonal() {
  return this.idPersonalNull;
}

public long getIdEntidadesDocum() {
	return this.idEntidadesDocum;
}

public void setIdEntidadesDocum(long _idEntidadesDocum) {
	this.idEntidadesDocum = _idEntidadesDocum;
	this.idEntidadesDocumModified = true;
  this.idEntidadesDocumNull = false;
}

public void setNullIdEntidadesDocum() {
	this.idEntidadesDocum = 0L;
	this.idEntidadesDocumModified = true;
  this.idEntidadesDocumNull = true;
}

public static double sumIdEntidadesDocum (Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria(_connection, _where, "ID_ENTIDADES_DOCUM");
}

public boolean isNullIdEntidadesDocum() {
  return this.idEntidadesDocumNull;
}

/**
 * Returns an empty string both for a Java null and for the text "null", so callers that must tell
 * these apart check isNullResultadoSoldadura.
 */
public String getResultadoSoldadura() {
  if (this.resultadoSoldadura == null) return "";
	if (this.resultadoSoldadura.equals("null")) return "";
	return this.resultadoSoldadura;
}

/**
 * The null flag is taken from the argument, so passing null has the same effect as
 * setNullResultadoSoldadura.
 */
public void setResultadoSoldadura(String _resultadoSoldadura) {
	this.resultadoSoldadura = _resultadoSoldadura;
	this.resultadoSoldaduraModified = true;
  this.resultadoSoldaduraNull = (this.resultadoSoldadura == null);
}

public void setNullResultadoSoldadura() {
	this.resultadoSoldadura = null;
	this.resultadoSoldaduraModified = true;
  this.resultadoSoldaduraNull = true;
}

public boolean isNullResultadoSoldadura() {
  return this.resultadoSoldaduraNull;
}

public String getComentarios() {
  if (this.comentarios == null) return "";
	if (this.comentarios.equals("null")) return "";
	return this.comentarios;
}

public void setComentarios(String _comentarios) {
	this.comentarios = _comentarios;
	this.comentariosModified = true;
  this.comentariosNull = (this.comentarios == null);
}

public void setNullComentarios() {
	this.comentarios = null;
	this.comentariosModified = true;
  this.comentariosNull = true;
}

public boolean isNullComentarios() {
  return this.comentariosNull;
}

public long getOptimistLock() {
	return this.optimistLock;
}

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

public static double sumOptimistLock (Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
}

public boolean isNullOptimistLock() {
  return this.optimistLockNull;
}

public Date getCreateDate() {
	return this.createDate;
}

/**
 * The date is passed through SQLLanguageHelper.simpleDateWithoutTime before storing, and the null
 * flag follows what that call returns.
 */
public void setCreateDate(Date _createDate) {
	this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
	this.createDateModified = true;
  this.createDateNull = (this.createDate == null);
}


/**
 * Stores the argument unchanged, bypassing the helper used by setCreateDate.
 */
public void setCreateDateExtended(Date _createDate) {
	this.createDate = _createDate;
	this.createDateModified = true;
  this.createDateNull = (this.createDate == null);
}

public void setNullCreateDate() {
	this.createDate = null;
	this.createDateModified = true;
  this.createDateNull = true;
}

public boolean isNullCreateDate() {
  return this.createDateNull;
}

public Date getUpdateDate() {
	return this.updateDate;
}

/**
 * Same handling as setCreateDate: value passed through SQLLanguageHelper.simpleDateWithoutTime,
 * null flag from the result.
 */
public void setUpdateDate(Date _updateDate) {
	this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
	this.updateDateModified = true;
  this.updateDateNull = (this.updateDate == null);
}


/**
 * Stores the argument unchanged, unlike setUpdateDate.
 */
public void setUpdateDateExtended(Date _updateDate) {
	this.updateDate = _updateDate;
	this.updateDateModified = true;
  this.updateDateNull = (this.updateDate == null);
}

public void setNullUpdateDate() {
	this.updateDate = null;
	this.updateDateModified = true;
  this.updateDateNull = true;
}

public boolean isNullUpdateDate() {
  return this.updateDateNull;
}

public String getUpdateUser() {
  if (this.updateUser == null) return "";
	if (this.updateUser.equals("null")) return "";
	return this.updateUser;
}

public void setUpdateUser(String _updateUser) {
	this.updateUser = _updateUser;
	this.updateUserModified = true;
  this.updateUserNull = (this.updateUser == null);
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
  if (this.updateProgram == null) return "";
	if (this.updateProgram.equals("null")) return "";
	return this.updateProgram;
}

public void setUpdateProgram(String _updateProgram) {
	this.updateProgram = _updateProgram;
	this.updateProgramModified = true;
  this.updateProgramNull = (this.updateProgram == null);
}

public void setNullUpdateProgram() {
	this.updateProgram = null;
	this.updateProgramModified = true;
  this.updateProgramNull = true;
}

public boolean isNullUpdateProgram() {
  return this.updateProgramNull;
}

/**
 * Each column goes through its own setter or setNull method, so every column of the copy is marked
 * modified whatever the source's flags were; an insert on the copy therefore lists every column.
 * The lock value is copied too, so the copy can update the same stored row version.
 */
public CenmanEmOtSoldadura copy() {
	final CenmanEmOtSoldadura newObj = new CenmanEmOtSoldadura();
	
  if (this.idOtSoldaduraNull) newObj.setNullIdOtSoldadura(); else newObj.setIdOtSoldadura(this.getIdOtSoldadura());
  if (this.idPersonalNull) newObj.setNullIdPersonal(); else newObj.setIdPersonal(this.getIdPersonal());
  if (this.idEntidadesDocumNull) newObj.setNullIdEntidadesDocum(); else newObj.setIdEntidadesDocum(this.getIdEntidadesDocum());
  if (this.resultadoSoldaduraNull) newObj.setNullResultadoSoldadura(); else newObj.setResultadoSoldadura(this.getResultadoSoldadura());
  if (this.comentariosNull) newObj.setNullComentarios(); else newObj.setComentarios(this.getComentarios());
  if (this.optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(this.getOptimistLock());
  if (this.createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(this.getCreateDate());
  if (this.updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(this.getUpdateDate());
  if (this.updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(this.getUpdateUser());
  if (this.updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(this.getUpdateProgram());
  return newObj;
}

/**
 * Called after a successful write or load, so a later update sends only columns changed since
 * then.
 */
protected void resetModifiedFlags () {
 	this.idOtSoldaduraModified = false;
 	this.idPersonalModified = false;
 	this.idEntidadesDocumModified = false;
 	this.resultadoSoldaduraModified = false;
 	this.comentariosModified = false;
 	this.optimistLockModified = false;
 	this.createDateModified = false;
 	this.updateDateModified = false;
 	this.updateUserModified = false;
 	this.updateProgramModified = false;
}

/**
 * Called after delete so that every column counts as changed and a following insert writes the
 * whole object back.
 */
protected void setModifiedFlags () {
 	this.idOtSoldaduraModified = true;
 	this.idPersonalModified = true;
 	this.idEntidadesDocumModified = true;
 	this.resultadoSoldaduraModified = true;
 	this.comentariosModified = true;
 	this.optimistLockModified = true;
 	this.createDateModified = true;
 	this.updateDateModified = true;
 	this.updateUserModified = true;
 	this.updateProgramModified = true;
}



/**
 * Builds the column and placeholder lists from the modified columns only, so unmodified columns
 * are left out of the INSERT. Example: after newId and setComentarios the columns become
 * "ID_OT_SOLDADURA","COMENTARIOS","OPTIMIST_LOCK" with three placeholders. Returns true on
 * success; a database error surfaces as SQLException.
 */
public boolean insert(Connection _connection) throws java.sql.SQLException {
	final StringBuffer strColumns = new StringBuffer(164);
	final StringBuffer strValues = new StringBuffer(30);
	// Separator for the next entry: a space before the first one, a comma for every later one.
	// OPTIMIST_LOCK is always added, so neither list is ever empty.
	char cFirstTime = ' ';
	
	if (this.idOtSoldaduraModified) {
	  strColumns.append(cFirstTime).append('\"').append("ID_OT_SOLDADURA").append('\"');
	  strValues.append(cFirstTime).append('?');
	  cFirstTime = ',';
	}
	if (this.idPersonalModified) {
	  strColumns.append(cFirstTime).append('\"').append("ID_PERSONAL").append('\"');
	  strValues.append(cFirstTime).append('?');
	  cFirstTime = ',';
	}
	if (this.idEntidadesDocumModified) {
	  strColumns.append(cFirstTime).append('\"').append("ID_ENTIDADES_DOCUM").append('\"');
	  strValues.append(cFirstTime).append('?');
	  cFirstTime = ',';
	}
	if (this.resultadoSoldaduraModified) {
	  strColumns.append(cFirstTime).append('\"').append("RESULTADO_SOLDADURA").append('\"');
	  strValues.append(cFirstTime).append('?');
	  cFirstTime = ',';
	}
	if (this.comentariosModified) {
	  strColumns.append(cFirstTime).append('\"').append("COMENTARIOS").append('\"');
	  strValues.append(cFirstTime).append('?');
	  cFirstTime = ',';
	}
	if (this.createDateModified) {
	  strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
	  strValues.append(cFirstTime).append('?');
	  cFirstTime = ',';
	}
	if (this.updateDateModified) {
	  strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
	  strValues.append(cFirstTime).append('?');
	  cFirstTime = ',';
	}
	if (this.updateUserModified) {
	  strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
	  strValues.append(cFirstTime).append('?');
	  cFirstTime = ',';
	}
	if (this.updateProgramModified) {
	  strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
	  strValues.append(cFirstTime).append('?');
	  cFirstTime = ',';
	}
	
  // OPTIMIST_LOCK is appended without checking its modified flag, so it is always written and any
  // value set beforehand is replaced by 1 below.
  strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
  strValues.append(cFirstTime).append('?');

	final StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
	strSentence.append("INSERT INTO CENMAN_EM_OT_SOLDADURA(");
	strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");
	PreparedStatement ps = null;
	// Placeholders are numbered from 1. The binding block must test the same flags in the same
	// order as the column block above, or values land in the wrong columns.
	int iIndex = 1;
	
	try {
	ps = _connection.prepareStatement(strSentence.toString());
	
	if (this.idOtSoldaduraModified) {
	  if (this.idOtSoldaduraNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
	  else ps.setLong(iIndex, this.idOtSoldadura);
	  iIndex++;
	}
	if (this.idPersonalModified) {
	  if (this.idPersonalNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
	  else ps.setLong(iIndex, this.idPersonal);
	  iIndex++;
	}
	if (this.idEntidadesDocumModified) {
	  if (this.idEntidadesDocumNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
	  else ps.setLong(iIndex, this.idEntidadesDocum);
	  iIndex++;
	}
	if (this.resultadoSoldaduraModified) {
	  if (this.resultadoSoldaduraNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
	  else ps.setString(iIndex, this.resultadoSoldadura);
	  iIndex++;
	}
	if (this.comentariosModified) {
	  if (this.comentariosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
	  else ps.setString(iIndex, this.comentarios);
	  iIndex++;
	}
	if (this.createDateModified) {
	  // Dates are bound as Timestamp so any time part reaches the column; a null date is bound
	  // with type DATE.
	  if (this.createDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
	  else ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
	  iIndex++;
	}
	if (this.updateDateModified) {
	  if (this.updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
	  else ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
	  iIndex++;
	}
	if (this.updateUserModified) {
	  if (this.updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
	  else ps.setString(iIndex, this.updateUser);
	  iIndex++;
	}
	if (this.updateProgramModified) {
	  if (this.updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
	  else ps.setString(iIndex, this.updateProgram);
	  iIndex++;
	}
	
	 // The lock is bound as 1 and the object is set to 1 as well, so a later update's WHERE clause
	 // matches the stored row.
	 ps.setLong(iIndex, 1L);
   this.setOptimistLock(1L);
	

	// If this throws, the statement is still closed by finally but the modified flags stay raised,
	// so a retry writes the same columns; the in-memory lock has already become 1.
	ps.executeUpdate();
	
	} finally {
	  if (ps != null) ps.close();
	}
	this.resetModifiedFlags();
	return true;
}



/**
 * Writes all ten columns whatever the modified flags say, using the null flags to send SQL NULL;
 * the lock is forced to 1 as in insert.
 */
public boolean insertAll(Connection _connection) throws java.sql.SQLException {

	final String strSentence = SQL_INSERT_ALL;
	PreparedStatement ps = null;
	int iIndex = 1;
	
	try {
	ps = _connection.prepareStatement(strSentence.toString());
	if (this.idOtSoldaduraNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
	else ps.setLong(iIndex, this.idOtSoldadura);
	iIndex++;
	if (this.idPersonalNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
	else ps.setLong(iIndex, this.idPersonal);
	iIndex++;
	if (this.idEntidadesDocumNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
	else ps.setLong(iIndex, this.idEntidadesDocum);
	iIndex++;
	if (this.resultadoSoldaduraNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
	else ps.setString(iIndex, this.resultadoSoldadura);
	iIndex++;
	if (this.comentariosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
	else ps.setString(iIndex, this.comentarios);
	iIndex++;
	if (this.createDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
	else ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
	iIndex++;
	if (this.updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
	else ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
	iIndex++;
	if (this.updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
	else ps.setString(iIndex, this.updateUser);
	iIndex++;
	if (this.updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
	else ps.setString(iIndex, this.updateProgram);
	iIndex++;
	ps.setLong(iIndex, 1L);
  this.setOptimistLock(1L);

	ps.executeUpdate();
	
	} finally {
	  if (ps != null) ps.close();
	}
	this.resetModifiedFlags();
	return true;
}

/**
 * Sends only the modified columns plus the next lock value, and matches the row by id and the lock
 * value held now. Example: with optimistLock 5 and only comentarios changed it runs SET
 * COMENTARIOS=?,OPTIMIST_LOCK=? WHERE ID_OT_SOLDADURA=? AND OPTIMIST_LOCK=? with 6 and 5 for the
 * lock. When no column is modified it executes nothing, leaves the lock unchanged and still
 * returns true.
 */
public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
	final StringBuffer strSet = new StringBuffer(184);
	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;
	long lNextOptimistLock = 1L;
	
	if (this.idOtSoldaduraModified) {
	  strSet.append(cFirstTime).append("ID_OT_SOLDADURA").append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
	}
	if (this.idPersonalModified) {
	  strSet.append(cFirstTime).append("ID_PERSONAL").append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
	}
	if (this.idEntidadesDocumModified) {
	  strSet.append(cFirstTime).append("ID_ENTIDADES_DOCUM").append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
	}
	if (this.resultadoSoldaduraModified) {
	  strSet.append(cFirstTime).append("RESULTADO_SOLDADURA").append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
	}
	if (this.comentariosModified) {
	  strSet.append(cFirstTime).append("COMENTARIOS").append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
	}
	if (this.createDateModified) {
	  strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
	}
	if (this.updateDateModified) {
	  strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
	}
	if (this.updateUserModified) {
	  strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
	}
	if (this.updateProgramModified) {
	  strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
	}
	// Always appended, but the statement is only run when some data column is modified.
	strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

	if (hasColumnToUpdate) {
		StringBuffer strSentence = new StringBuffer(78 + strSet.length());
		strSentence.append("UPDATE CENMAN_EM_OT_SOLDADURA SET ");
		strSentence.append(strSet).append(" WHERE ID_OT_SOLDADURA=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		
		try {
		psUpdate = _connection.prepareStatement(strSentence.toString());

		
		if (this.idOtSoldaduraModified) {
		  if (this.idOtSoldaduraNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
		  else psUpdate.setLong(iIndex, this.idOtSoldadura);
		  iIndex++;
		}
		if (this.idPersonalModified) {
		  if (this.idPersonalNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
		  else psUpdate.setLong(iIndex, this.idPersonal);
		  iIndex++;
		}
		if (this.idEntidadesDocumModified) {
		  if (this.idEntidadesDocumNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
		  else psUpdate.setLong(iIndex, this.idEntidadesDocum);
		  iIndex++;
		}
		if (this.resultadoSoldaduraModified) {
		  if (this.resultadoSoldaduraNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
		  else psUpdate.setString(iIndex, this.resultadoSoldadura);
		  iIndex++;
		}
		if (this.comentariosModified) {
		  if (this.comentariosNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
		  else psUpdate.setString(iIndex, this.comentarios);
		  iIndex++;
		}
		if (this.createDateModified) {
		  if (this.createDateNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
		  else psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
		  iIndex++;
		}
		if (this.updateDateModified) {
		  if (this.updateDateNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
		  else psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
		  iIndex++;
		}
		if (this.updateUserModified) {
		  if (this.updateUserNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
		  else psUpdate.setString(iIndex, this.updateUser);
		  iIndex++;
		}
		if (this.updateProgramModified) {
		  if (this.updateProgramNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
		  else psUpdate.setString(iIndex, this.updateProgram);
		  iIndex++;
		}
		
		// The lock cycles within 1..99: 5 becomes 6, 98 becomes 99, and 99 wraps back to 1.
		if (this.optimistLock < 99) {
		  lNextOptimistLock = this.optimistLock + 1;
		}
		else {
		  lNextOptimistLock = 1L;
		}
		
    psUpdate.setLong(iIndex, lNextOptimistLock);
    iIndex++;
    
    // The WHERE clause uses the id held now, so if the id was modified the row is looked up by the
    // new value, which is also the one written in SET.
    psUpdate.setLong(iIndex, this.idOtSoldadura);
    iIndex++;
    
    psUpdate.setLong(iIndex, this.optimistLock);

		// Zero rows means no row has this id with the expected lock, for instance because it was
		// deleted or updated since being read. The in-memory lock and flags stay unchanged, so the
		// caller can reload before retrying.
		if (psUpdate.executeUpdate() == 0) throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_SOLDADURA");
		
		} finally {
		  if (psUpdate != null) psUpdate.close();
		}
		// The lock is advanced only after the database accepted the update, keeping the object
		// aligned with the stored row version.
		this.setOptimistLock(lNextOptimistLock);
		this.resetModifiedFlags();
	}
	return true;
}


/**
 * Deletes by id and lock, throwing when no row matched. Afterwards all modified flags are raised
 * so the same object can be inserted again as a whole; that insert resets the lock to 1.
 */
public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
	final String strSentence = SQL_DELETE;
	PreparedStatement ps = null;
	int iIndex = 1;

	try {
	ps = _connection.prepareStatement(strSentence);
	
	ps.setLong(iIndex, this.idOtSoldadura);
	iIndex++;
	ps.setLong(iIndex, this.optimistLock);

	if (ps.executeUpdate() == 0) throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_SOLDADURA");
	
	} finally {
	  if (ps != null) ps.close();
	}
	this.setModifiedFlags();
	return true;
}


/**
 * Returns the loaded object, or null when no row has this id. Closing the statement also closes
 * its ResultSet under JDBC rules.
 */
public static CenmanEmOtSoldadura read (Connection _connection, long _idOtSoldadura)  throws SQLException {
  CenmanEmOtSoldadura refCenmanEmOtSoldadura = new CenmanEmOtSoldadura();
  PreparedStatement ps = null;
  int iIndex = 1;

  ps = _connection.prepareStatement(SQL_READ);
  ps.setLong(iIndex, _idOtSoldadura);
  iIndex++;
  
  final ResultSet rs = ps.executeQuery();
  if (rs.next()) refCenmanEmOtSoldadura.loadResultSet(rs);
  else refCenmanEmOtSoldadura = null;
  ps.close();
  return refCenmanEmOtSoldadura;
}

/**
 * Reads the current row of any ResultSet that has these columns, without moving the cursor.
 * wasNull is checked right after each get, because getLong returns 0 for SQL NULL. The modified
 * flags are cleared at the end, so a freshly loaded object updates nothing until a setter is
 * called.
 */
public void loadResultSet(ResultSet _rs) throws SQLException {
	this.idOtSoldadura = _rs.getLong("ID_OT_SOLDADURA");
  this.idOtSoldaduraNull = _rs.wasNull();
	this.idPersonal = _rs.getLong("ID_PERSONAL");
  this.idPersonalNull = _rs.wasNull();
	this.idEntidadesDocum = _rs.getLong("ID_ENTIDADES_DOCUM");
  this.idEntidadesDocumNull = _rs.wasNull();
	this.resultadoSoldadura = _rs.getString("RESULTADO_SOLDADURA");
  this.resultadoSoldaduraNull = _rs.wasNull();
	this.comentarios = _rs.getString("COMENTARIOS");
  this.comentariosNull = _rs.wasNull();
	this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
  this.optimistLockNull = _rs.wasNull();
  // getDate is called twice, and wasNull below reflects the second call, which reads the same
  // column. The value is copied into a new Date object.
  if (_rs.getDate("CREATE_DATE") != null) this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
  else this.createDate = null;
  this.createDateNull = _rs.wasNull();
  if (_rs.getDate("UPDATE_DATE") != null) this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
  else this.updateDate = null;
  this.updateDateNull = _rs.wasNull();
	this.updateUser = _rs.getString("UPDATE_USER");
  this.updateUserNull = _rs.wasNull();
	this.updateProgram = _rs.getString("UPDATE_PROGRAM");
  this.updateProgramNull = _rs.wasNull();

	this.resetModifiedFlags();
}

/**
 * _where and _sort are inserted into the SQL as raw text, so they must be valid SQL fragments;
 * null or blank ones are left out. Every matching row is loaded into memory, and the Vector holds
 * CenmanEmOtSoldadura objects, empty when nothing matches.
 */
public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException {
	String query = "SELECT * FROM CENMAN_EM_OT_SOLDADURA ";
	if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " " ;
	if ((_sort != null) && (_sort.trim().length() > 0)) query += " ORDER BY " + _sort + " " ;
	final Statement myStatement = _connection.createStatement();
	final ResultSet ls_rs = myStatement.executeQuery(query);
	Vector myCenmanEmOtSoldaduraes = new Vector();
	while (ls_rs.next()) {
	CenmanEmOtSoldadura myCenmanEmOtSoldadura = new CenmanEmOtSoldadura();
	myCenmanEmOtSoldadura.loadResultSet(ls_rs);
	myCenmanEmOtSoldaduraes.addElement(myCenmanEmOtSoldadura);
	}
	ls_rs.close();
	myStatement.close();
	return myCenmanEmOtSoldaduraes;
}


/**
 * Unlike search, the statement and result set stay open and rows are turned into objects one at a
 * time by the iterator. The caller must call close on the iterator, which closes both.
 */
public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
  String query = "SELECT * FROM CENMAN_EM_OT_SOLDADURA ";
  if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " " ;
  if ((_sort != null) && (_sort.trim().length() > 0)) query += " ORDER BY " + _sort + " " ;
  final Statement myStatement = _connection.createStatement();
  final ResultSet ls_rs = myStatement.executeQuery(query);
  ISQLIterator itCenmanEmOtSoldaduraes = new SQLIterator(ls_rs);
  return itCenmanEmOtSoldaduraes;
}

/**
 * COUNT(*) always returns exactly one row, so the result of next needs no check.
 */
public static long countByCriteria(Connection _connection, String _where) throws SQLException {
	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_SOLDADURA ";
	if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " " ;
	final Statement myStatement = _connection.createStatement();
	final ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next(); final long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	ls_rs.close();
	myStatement.close();
	return ll_recordCount;
}

/**
 * _columnName is inserted into the SQL text, so it must be a column of this table; the public sum
 * methods pass fixed names.
 */
private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_SOLDADURA ";
	if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " " ;
	final Statement myStatement = _connection.createStatement();
	final ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next(); final double ld_sumatory = ls_rs.getDouble("SUMATORY");
	ls_rs.close();
	myStatement.close();
	return ld_sumatory;
}

/**
 * Runs _function over _columnName. A BigDecimal result becomes a Double and a Timestamp a
 * java.sql.Date; any other type is returned as the driver gives it. The result is null when no row
 * comes back or the aggregate is SQL NULL.
 */
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
	String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_SOLDADURA ";
	if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " " ;
	final Statement myStatement = _connection.createStatement();
	final ResultSet ls_rs = myStatement.executeQuery(query);
	Object obj_result = null;
	if (ls_rs.next()) {
		obj_result = ls_rs.getObject("CALCULATION");
		if (obj_result instanceof BigDecimal)	obj_result = new Double(((BigDecimal)obj_result).doubleValue());
		else if (obj_result instanceof Timestamp)	obj_result = new Date(((Timestamp)obj_result).getTime());
	}
	ls_rs.close();
	myStatement.close();
	return obj_result;
}

/**
 * The result type depends on the column: Double for numeric columns, java.sql.Date for date
 * columns, otherwise the driver's own object.
 */
public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	return functionByCriteria(_connection, _where, _columnName, "MAX");
}

/**
 * Same conversions as maxByCriteria, using MIN.
 */
public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	return functionByCriteria(_connection, _where, _columnName, "MIN");
}

/**
 * Takes the next value of sequence CENMAN_SEQ_EM_OT_SOLDADURA from the default generator, passing
 * this class name, and stores it through setIdOtSoldadura so the id counts as modified. Call it
 * before insert, since insert omits unmodified columns.
 */
public void newId(Connection _connection) throws SQLException {
	this.setIdOtSoldadura(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_SOLDADURA", this.getClass().getName(), _connection));
}


/**
 * Borrows a connection from the shared Pool for the sequence call and returns it in finally, even
 * when getting the id fails.
 */
public void newId() throws SQLException{
  final Pool refPool = Pool.getInstance();
  Connection conn = null;
  try {
    conn = refPool.getConnection(); 
    this.newId(conn); 
  } finally {
    if (conn != null) refPool.freeConnection(conn);
  }
}

 /**
  * Walks a result set one row ahead: ne records whether the cursor currently sits on a row that
  * next has not yet returned.
  */
 protected static class SQLIterator implements ISQLIterator {
  
  ResultSet rs;
  boolean ne;
  
  /**
   * Moves to the first row straight away, so hasNext is false from the start on an empty result.
   */
  public SQLIterator(ResultSet _rs) throws SQLException {
    this.rs = _rs;
    this.ne = rs.next();
  }
  
  public boolean hasNext() throws SQLException {
    return this.ne;
  }
  
  /**
   * Builds an object from the current row, then moves the cursor on, so ne always describes the
   * row the next call will return.
   */
  public Object next() throws SQLException {
    if (hasNext()) {
      CenmanEmOtSoldadura myCenmanEmOtSoldadura = new CenmanEmOtSoldadura();
      myCenmanEmOtSoldadura.loadResultSet(this.rs);
      this.ne = this.rs.next();
      return myCenmanEmOtSoldadura;
    }
    throw new NoSuchElementException();
  }
  
  /**
   * Closes the statement that produced the result set and then the result set itself; once the
   * iterator is closed, it must not be used again.
   */
  public void close() throws SQLException{
    this.rs.getStatement().close();
    this.rs.close();
  }
}

}
