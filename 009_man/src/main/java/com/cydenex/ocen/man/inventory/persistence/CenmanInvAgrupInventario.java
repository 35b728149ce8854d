package com.cydenex.ocen.man.inventory.persistence;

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

public class CenmanInvAgrupInventario {

	private long idAgrupInven;
	private boolean idAgrupInvenNull, idAgrupInvenModified;
	private Date createDate;
	private boolean createDateNull, createDateModified;
	private Date updateDate;
	private boolean updateDateNull, updateDateModified;
	private String updateUser;
	private boolean updateUserNull, updateUserModified;
	private String updateProgram;
	private boolean updateProgramNull, updateProgramModified;
	private long optimistLock;
	private boolean optimistLockNull, optimistLockModified;
	private long idAgrupacion;
	private boolean idAgrupacionNull, idAgrupacionModified;
	private long numOrden;
	private boolean numOrdenNull, numOrdenModified;
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull, idSecuencialElementosModified;
	private long idSecuencialInventario;
	private boolean idSecuencialInventarioNull, idSecuencialInventarioModified;
	private boolean flgDisponible;
	private boolean flgDisponibleNull, flgDisponibleModified;
	private long idReglTipoEquipo;
	private boolean idReglTipoEquipoNull, idReglTipoEquipoModified;

/**
 * Constructor method.
 */
public CenmanInvAgrupInventario() {
	idAgrupInvenNull = true;
	idAgrupInvenModified = false;
	createDateNull = true;
	createDateModified = false;
	updateDateNull = true;
	updateDateModified = false;
	updateUserNull = true;
	updateUserModified = false;
	updateProgramNull = true;
	updateProgramModified = false;
	optimistLockNull = true;
	optimistLockModified = false;
	idAgrupacionNull = true;
	idAgrupacionModified = false;
	numOrdenNull = true;
	numOrdenModified = false;
	idSecuencialElementosNull = true;
	idSecuencialElementosModified = false;
	idSecuencialInventarioNull = true;
	idSecuencialInventarioModified = false;
	flgDisponibleNull = true;
	flgDisponibleModified = false;
	idReglTipoEquipoNull = true;
	idReglTipoEquipoModified = false;
}

/**
 * Read attribute accessor method
 * @return The attribute idAgrupInven content.
 */
public long getIdAgrupInven() {
	return idAgrupInven;
}

/**
 * Write attribute accessor method
 * @param _idAgrupInven The idAgrupInven new content
 */
public void setIdAgrupInven(long _idAgrupInven) {
	idAgrupInven = _idAgrupInven;
	idAgrupInvenModified = true;
	this.idAgrupInvenNull = false;
}

/**
 * Set the attribute as SQL NULL
 */
public void setNullIdAgrupInven() {
	idAgrupInven = 0L;
	idAgrupInvenModified = true;
	this.idAgrupInvenNull = true;
}

/**
 * Compute the attribute summatory by criteria
 * @param _connection The connection to the data base
 * @param _where Any condition to be applied (or null)
 * @return The summatory value
 * @throws SQLException Any SQL problem
 */
public static double sumIdAgrupInven(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "ID_AGRUP_INVEN");
}

/**
 * Check if the attribute is SQL NULL
 * @return The NULL state of idAgrupInven
 */
public boolean isNullIdAgrupInven() {
	return idAgrupInvenNull;
}

/**
 * Read attribute accessor method
 * @return The attribute createDate content.
 */
public Date getCreateDate() {
	return createDate;
}

/**
 * Write attribute accessor method
 * @param _createDate The createDate new content
 */
public void setCreateDate(Date _createDate) {
	createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
	createDateModified = true;
	this.createDateNull = (createDate==null);
}

public void setCreateDateExtended(Date _createDate) {
	createDate = _createDate;
	createDateModified = true;
	createDateNull = (createDate==null);
}

/**
 * Set the attribute as SQL NULL
 */
public void setNullCreateDate() {
	createDate = null;
	createDateModified = true;
	this.createDateNull = true;
}

/**
 * Check if the attribute is SQL NULL
 * @return The NULL state of createDate
 */
public boolean isNullCreateDate() {
	return createDateNull;
}

/**
 * Read attribute accessor method
 * @return The attribute updateDate content.
 */
public Date getUpdateDate() {
	return updateDate;
}

/**
 * Write attribute accessor method
 * @param _updateDate The updateDate new content
 */
public void setUpdateDate(Date _updateDate) {
	updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
	updateDateModified = true;
	this.updateDateNull = (updateDate==null);
}

public void setUpdateDateExtended(Date _updateDate) {
	updateDate = _updateDate;
	updateDateModified = true;
	updateDateNull = (updateDate==null);
}

/**
 * Set the attribute as SQL NULL
 */
public void setNullUpdateDate() {
	updateDate = null;
	updateDateModified = true;
	this.updateDateNull = true;
}

/**
 * Check if the attribute is SQL NULL
 * @return The NULL state of updateDate
 */
public boolean isNullUpdateDate() {
	return updateDateNull;
}

/**
 * Read attribute accessor method
 * @return The attribute updateUser content or the empty string if the attribute is SQL NULL
 */
public String getUpdateUser() {
	if (updateUser == null)
		return "";
	if (updateUser.equals("null")) return "";
	return updateUser;
}

/**
 * Write attribute accessor method
 * @param _updateUser The updateUser new content
 */
public void setUpdateUser(String _updateUser) {
	updateUser = _updateUser;
	updateUserModified = true;
	this.updateUserNull = (updateUser==null);
}


/**
 * Set the attribute as SQL NULL
 */
public void setNullUpdateUser() {
	updateUser = null;
	updateUserModified = true;
	this.updateUserNull = true;
}

/**
 * Check if the attribute is SQL NULL
 * @return The NULL state of updateUser
 */
public boolean isNullUpdateUser() {
	return updateUserNull;
}

/**
 * Read attribute accessor method
 * @return The attribute updateProgram content or the empty string if the attribute is SQL NULL
 */
public String getUpdateProgram() {
	if (updateProgram == null)
		return "";
	if (updateProgram.equals("null")) return "";
	return updateProgram;
}

/**
 * Write attribute accessor method
 * @param _updateProgram The updateProgram new content
 */
public void setUpdateProgram(String _updateProgram) {
	updateProgram = _updateProgram;
	updateProgramModified = true;
	this.updateProgramNull = (updateProgram==null);
}


/**
 * Set the attribute as SQL NULL
 */
public void setNullUpdateProgram() {
	updateProgram = null;
	updateProgramModified = true;
	this.updateProgramNull = true;
}

/**
 * Check if the attribute is SQL NULL
 * @return The NULL state of updateProgram
 */
public boolean isNullUpdateProgram() {
	return updateProgramNull;
}

/**
 * Read attribute accessor method
 * @return The attribute optimistLock content.
 */
public long getOptimistLock() {
	return optimistLock;
}

/**
 * Write attribute accessor method
 * @param _optimistLock The optimistLock new content
 */
public void setOptimistLock(long _optimistLock) {
	optimistLock = _optimistLock;
	optimistLockModified = true;
	this.optimistLockNull = false;
}

/**
 * Set the attribute as SQL NULL
 */
public void setNullOptimistLock() {
	optimistLock = 0L;
	optimistLockModified = true;
	this.optimistLockNull = true;
}

/**
 * Compute the attribute summatory by criteria
 * @param _connection The connection to the data base
 * @param _where Any condition to be applied (or null)
 * @return The summatory value
 * @throws SQLException Any SQL problem
 */
public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
}

/**
 * Check if the attribute is SQL NULL
 * @return The NULL state of optimistLock
 */
public boolean isNullOptimistLock() {
	return optimistLockNull;
}

/**
 * Read attribute accessor method
 * @return The attribute idAgrupacion content.
 */
public long getIdAgrupacion() {
	return idAgrupacion;
}

/**
 * Write attribute accessor method
 * @param _idAgrupacion The idAgrupacion new content
 */
public void setIdAgrupacion(long _idAgrupacion) {
	idAgrupacion = _idAgrupacion;
	idAgrupacionModified = true;
	this.idAgrupacionNull = false;
}

/**
 * Set the attribute as SQL NULL
 */
public void setNullIdAgrupacion() {
	idAgrupacion = 0L;
	idAgrupacionModified = true;
	this.idAgrupacionNull = true;
}

/**
 * Compute the attribute summatory by criteria
 * @param _connection The connection to the data base
 * @param _where Any condition to be applied (or null)
 * @return The summatory value
 * @throws SQLException Any SQL problem
 */
public static double sumIdAgrupacion(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "ID_AGRUPACION");
}

/**
 * Check if the attribute is SQL NULL
 * @return The NULL state of idAgrupacion
 */
public boolean isNullIdAgrupacion() {
	return idAgrupacionNull;
}

/**
 * Read attribute accessor method
 * @return The attribute numOrden content.
 */
public long getNumOrden() {
	return numOrden;
}

/**
 * Write attribute accessor method
 * @param _numOrden The numOrden new content
 */
public void setNumOrden(long _numOrden) {
	numOrden = _numOrden;
	numOrdenModified = true;
	this.numOrdenNull = false;
}

/**
 * Set the attribute as SQL NULL
 */
public void setNullNumOrden() {
	numOrden = 0L;
	numOrdenModified = true;
	this.numOrdenNull = true;
}

/**
 * Compute the attribute summatory by criteria
 * @param _connection The connection to the data base
 * @param _where Any condition to be applied (or null)
 * @return The summatory value
 * @throws SQLException Any SQL problem
 */
public static double sumNumOrden(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "NUM_ORDEN");
}

/**
 * Check if the attribute is SQL NULL
 * @return The NULL state of numOrden
 */
public boolean isNullNumOrden() {
	return numOrdenNull;
}

/**
 * Read attribute accessor method
 * @return The attribute idSecuencialElementos content.
 */
public long getIdSecuencialElementos() {
	return idSecuencialElementos;
}

/**
 * Write attribute accessor method
 * @param _idSecuencialElementos The idSecuencialElementos new content
 */
public void setIdSecuencialElementos(long _idSecuencialElementos) {
	idSecuencialElementos = _idSecuencialElementos;
	idSecuencialElementosModified = true;
	this.idSecuencialElementosNull = false;
}

/**
 * Set the attribute as SQL NULL
 */
public void setNullIdSecuencialElementos() {
	idSecuencialElementos = 0L;
	idSecuencialElementosModified = true;
	this.idSecuencialElementosNull = true;
}

/**
 * Compute the attribute summatory by criteria
 * @param _connection The connection to the data base
 * @param _where Any condition to be applied (or null)
 * @return The summatory value
 * @throws SQLException Any SQL problem
 */
public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
}

/**
 * Check if the attribute is SQL NULL
 * @return The NULL state of idSecuencialElementos
 */
public boolean isNullIdSecuencialElementos() {
	return idSecuencialElementosNull;
}

/**
 * Read attribute accessor method
 * @return The attribute idSecuencialInventario content.
 */
public long getIdSecuencialInventario() {
	return idSecuencialInventario;
}

/**
 * Write attribute accessor method
 * @param _idSecuencialInventario The idSecuencialInventario new content
 */
public void setIdSecuencialInventario(long _idSecuencialInventario) {
	idSecuencialInventario = _idSecuencialInventario;
	idSecuencialInventarioModified = true;
	this.idSecuencialInventarioNull = false;
}

/**
 * Set the attribute as SQL NULL
 */
public void setNullIdSecuencialInventario() {
	idSecuencialInventario = 0L;
	idSecuencialInventarioModified = true;
	this.idSecuencialInventarioNull = true;
}

/**
 * Compute the attribute summatory by criteria
 * @param _connection The connection to the data base
 * @param _where Any condition to be applied (or null)
 * @return The summatory value
 * @throws SQLException Any SQL problem
 */
public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
}

/**
 * Check if the attribute is SQL NULL
 * @return The NULL state of idSecuencialInventario
 */
public boolean isNullIdSecuencialInventario() {
	return idSecuencialInventarioNull;
}

/**
 * Read attribute accessor method
 * @return The attribute flgDisponible content.
 */
public boolean getFlgDisponible() {
	return flgDisponible;
}

/**
 * Write attribute accessor method
 * @param _flgDisponible The flgDisponible new content
 */
public void setFlgDisponible(boolean _flgDisponible) {
	flgDisponible = _flgDisponible;
	flgDisponibleModified = true;
	this.flgDisponibleNull = false;
}

/**
 * Set the attribute as SQL NULL
 */
public void setNullFlgDisponible() {
	flgDisponible = false;
	flgDisponibleModified = true;
	this.flgDisponibleNull = true;
}

/**
 * Compute the attribute summatory by criteria
 * @param _connection The connection to the data base
 * @param _where Any condition to be applied (or null)
 * @return The summatory value
 * @throws SQLException Any SQL problem
 */
public static double sumFlgDisponible(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "FLG_DISPONIBLE");
}

/**
 * Check if the attribute is SQL NULL
 * @return The NULL state of flgDisponible
 */
public boolean isNullFlgDisponible() {
	return flgDisponibleNull;
}

/**
 * Read attribute accessor method
 * @return The attribute idReglTipoEquipo content.
 */
public long getIdReglTipoEquipo() {
	return idReglTipoEquipo;
}

/**
 * Write attribute accessor method
 * @param _idReglTipoEquipo The idReglTipoEquipo new content
 */
public void setIdReglTipoEquipo(long _idReglTipoEquipo) {
	idReglTipoEquipo = _idReglTipoEquipo;
	idReglTipoEquipoModified = true;
	this.idReglTipoEquipoNull = false;
}

/**
 * Set the attribute as SQL NULL
 */
public void setNullIdReglTipoEquipo() {
	idReglTipoEquipo = 0L;
	idReglTipoEquipoModified = true;
	this.idReglTipoEquipoNull = true;
}

/**
 * Compute the attribute summatory by criteria
 * @param _connection The connection to the data base
 * @param _where Any condition to be applied (or null)
 * @return The summatory value
 * @throws SQLException Any SQL problem
 */
public static double sumIdReglTipoEquipo(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "ID_REGL_TIPO_EQUIPO");
}

/**
 * Check if the attribute is SQL NULL
 * @return The NULL state of idReglTipoEquipo
 */
public boolean isNullIdReglTipoEquipo() {
	return idReglTipoEquipoNull;
}

/**
 * Clones the current object
 * @return The cloned object
 */
public CenmanInvAgrupInventario copy() {
	CenmanInvAgrupInventario newObj = new CenmanInvAgrupInventario();
	if (idAgrupInvenNull) newObj.setNullIdAgrupInven(); else newObj.setIdAgrupInven(getIdAgrupInven());
	if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
	if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
	if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
	if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
	if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
	if (idAgrupacionNull) newObj.setNullIdAgrupacion(); else newObj.setIdAgrupacion(getIdAgrupacion());
	if (numOrdenNull) newObj.setNullNumOrden(); else newObj.setNumOrden(getNumOrden());
	if (idSecuencialElementosNull) newObj.setNullIdSecuencialElementos(); else newObj.setIdSecuencialElementos(getIdSecuencialElementos());
	if (idSecuencialInventarioNull) newObj.setNullIdSecuencialInventario(); else newObj.setIdSecuencialInventario(getIdSecuencialInventario());
	if (flgDisponibleNull) newObj.setNullFlgDisponible(); else newObj.setFlgDisponible(getFlgDisponible());
	if (idReglTipoEquipoNull) newObj.setNullIdReglTipoEquipo(); else newObj.setIdReglTipoEquipo(getIdReglTipoEquipo());
	return newObj;
}

/**
 * Reset the modification state of the values
 */
protected void resetModifiedFlags() {
	idAgrupInvenModified = false;
	createDateModified = false;
	updateDateModified = false;
	updateUserModified = false;
	updateProgramModified = false;
	optimistLockModified = false;
	idAgrupacionModified = false;
	numOrdenModified = false;
	idSecuencialElementosModified = false;
	idSecuencialInventarioModified = false;
	flgDisponibleModified = false;
	idReglTipoEquipoModified = false;
}

/**
 * Set the modification state of every value as positive. <strong>Use it carefully!</strong>
 */
protected void setModifiedFlags() {
	idAgrupInvenModified = true;
	createDateModified = true;
	updateDateModified = true;
	updateUserModified = true;
	updateProgramModified = true;
	optimistLockModified = true;
	idAgrupacionModified = true;
	numOrdenModified = true;
	idSecuencialElementosModified = true;
	idSecuencialInventarioModified = true;
	flgDisponibleModified = true;
	idReglTipoEquipoModified = true;
}

private final static String SQL_INSERT_ALL = "INSERT INTO CENMAN_INV_AGRUP_INVENTARIO"
		+"(ID_AGRUP_INVEN,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_AGRUPACION"
		+",NUM_ORDEN,ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,FLG_DISPONIBLE,ID_REGL_TIPO_EQUIPO"
		+",OPTIMIST_LOCK)"
		+" VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

/**
 * Insert into database the modified values of this object.
 * @param _connection The connection to use
 * @return true always (if it's ok, an exception is thrown in other case)
 * @throws Any SQL problem
 */
public boolean insert(Connection _connection) throws SQLException {
	StringBuffer strColumns = new StringBuffer(212);
	StringBuffer strValues = new StringBuffer(36);
	char cFirstTime = ' ';
	if (idAgrupInvenModified) {
		strColumns.append(cFirstTime).append('"').append("ID_AGRUP_INVEN").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (createDateModified) {
		strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (updateDateModified) {
		strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (updateUserModified) {
		strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (updateProgramModified) {
		strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (idAgrupacionModified) {
		strColumns.append(cFirstTime).append('"').append("ID_AGRUPACION").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (numOrdenModified) {
		strColumns.append(cFirstTime).append('"').append("NUM_ORDEN").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (idSecuencialElementosModified) {
		strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_ELEMENTOS").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (idSecuencialInventarioModified) {
		strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_INVENTARIO").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (flgDisponibleModified) {
		strColumns.append(cFirstTime).append('"').append("FLG_DISPONIBLE").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	if (idReglTipoEquipoModified) {
		strColumns.append(cFirstTime).append('"').append("ID_REGL_TIPO_EQUIPO").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}
	strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
	strValues.append(cFirstTime).append('?');
	cFirstTime = ',';
	StringBuffer strSentence = new StringBuffer(51+strColumns.length()+strValues.length());
	strSentence.append("INSERT INTO CENMAN_INV_AGRUP_INVENTARIO(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");
	PreparedStatement ps = null;
	int iIndex = 1;
	try {
		ps = _connection.prepareStatement(strSentence.toString());
		if (idAgrupInvenModified) {
			if (idAgrupInvenNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex,idAgrupInven);
			iIndex++;
		}
		if (createDateModified) {
			if (createDateNull) ps.setNull(iIndex,java.sql.Types.DATE); else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			iIndex++;
		}
		if (updateDateModified) {
			if (updateDateNull) ps.setNull(iIndex,java.sql.Types.DATE); else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			iIndex++;
		}
		if (updateUserModified) {
			if (updateUserNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex,updateUser);
			iIndex++;
		}
		if (updateProgramModified) {
			if (updateProgramNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex,updateProgram);
			iIndex++;
		}
		if (idAgrupacionModified) {
			if (idAgrupacionNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex,idAgrupacion);
			iIndex++;
		}
		if (numOrdenModified) {
			if (numOrdenNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex,numOrden);
			iIndex++;
		}
		if (idSecuencialElementosModified) {
			if (idSecuencialElementosNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex,idSecuencialElementos);
			iIndex++;
		}
		if (idSecuencialInventarioModified) {
			if (idSecuencialInventarioNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex,idSecuencialInventario);
			iIndex++;
		}
		if (flgDisponibleModified) {
			if (flgDisponibleNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else if (flgDisponible) ps.setInt(iIndex,1); else ps.setInt(iIndex,0);
			iIndex++;
		}
		if (idReglTipoEquipoModified) {
			if (idReglTipoEquipoNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex,idReglTipoEquipo);
			iIndex++;
		}
		ps.setLong(iIndex,1L);
		setOptimistLock(1L);
		ps.executeUpdate();
	} finally {
		if (ps != null) ps.close();
	}
	resetModifiedFlags();
	return true;
}

	/**
	 * Insert into database (JDBC) every data of this object, NULL values included.
	 * Use this if you're 100% sure of what you are doing because can be extremely 
	 * dangerous. Unless you really know you need the SQL NULL values for an 
	 * insert, use the non 'All' method :-P
	 * @return true if the insert was ok (in other case, an exception is thrown)
	 * @throws any SQLException
	 */
public boolean insertAll(Connection _connection) throws SQLException {
	PreparedStatement ps = null;
	int iIndex = 1;
	try {
		ps = _connection.prepareStatement(SQL_INSERT_ALL);
		if (idAgrupInvenNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex,idAgrupInven);
		iIndex++;
		if (createDateNull) ps.setNull(iIndex,java.sql.Types.DATE); else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
		iIndex++;
		if (updateDateNull) ps.setNull(iIndex,java.sql.Types.DATE); else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
		iIndex++;
		if (updateUserNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex,updateUser);
		iIndex++;
		if (updateProgramNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex,updateProgram);
		iIndex++;
		if (idAgrupacionNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex,idAgrupacion);
		iIndex++;
		if (numOrdenNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex,numOrden);
		iIndex++;
		if (idSecuencialElementosNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex,idSecuencialElementos);
		iIndex++;
		if (idSecuencialInventarioNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex,idSecuencialInventario);
		iIndex++;
		if (flgDisponibleNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setInt(iIndex,flgDisponible?1:0);
		iIndex++;
		if (idReglTipoEquipoNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex,idReglTipoEquipo);
		iIndex++;
		ps.setLong(iIndex,1L);
		setOptimistLock(1L);
		ps.executeUpdate();
	} finally {
		if (ps != null) ps.close();
	}
	resetModifiedFlags();
	return true;
}

private final static String SQL_DELETE = "DELETE FROM CENMAN_INV_AGRUP_INVENTARIO"
		+" WHERE ID_AGRUP_INVEN=? AND OPTIMIST_LOCK=?";

/**
 * Update the modified values of this object in the database
 * @param _connection The connection to use
 * @return true always (if it's ok, an exception is thrown in other case) 
 * @throws GcgcCorruptedRegisterException  Database register was changed or deleted since objet reading
 * @throws Any SQL problem
 */
public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	StringBuffer strSet = new StringBuffer(236);
	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;
	long lNextOptimistLock = 1;
	if (idAgrupInvenModified) {
		strSet.append(cFirstTime).append("ID_AGRUP_INVEN").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (createDateModified) {
		strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (updateDateModified) {
		strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (updateUserModified) {
		strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (updateProgramModified) {
		strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (idAgrupacionModified) {
		strSet.append(cFirstTime).append("ID_AGRUPACION").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (numOrdenModified) {
		strSet.append(cFirstTime).append("NUM_ORDEN").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (idSecuencialElementosModified) {
		strSet.append(cFirstTime).append("ID_SECUENCIAL_ELEMENTOS").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (idSecuencialInventarioModified) {
		strSet.append(cFirstTime).append("ID_SECUENCIAL_INVENTARIO").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (flgDisponibleModified) {
		strSet.append(cFirstTime).append("FLG_DISPONIBLE").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (idReglTipoEquipoModified) {
		strSet.append(cFirstTime).append("ID_REGL_TIPO_EQUIPO").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
	if (hasColumnToUpdate) {
		StringBuffer strSentence = new StringBuffer(82+strSet.length());
		strSentence.append("UPDATE CENMAN_INV_AGRUP_INVENTARIO SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_AGRUP_INVEN=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if (idAgrupInvenModified) {
				if (idAgrupInvenNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); else psUpdate.setLong(iIndex,idAgrupInven);
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) psUpdate.setNull(iIndex,java.sql.Types.DATE); else psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) psUpdate.setNull(iIndex,java.sql.Types.DATE); else psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); else psUpdate.setString(iIndex,updateUser);
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); else psUpdate.setString(iIndex,updateProgram);
				iIndex++;
			}
			if (idAgrupacionModified) {
				if (idAgrupacionNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); else psUpdate.setLong(iIndex,idAgrupacion);
				iIndex++;
			}
			if (numOrdenModified) {
				if (numOrdenNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); else psUpdate.setLong(iIndex,numOrden);
				iIndex++;
			}
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); else psUpdate.setLong(iIndex,idSecuencialElementos);
				iIndex++;
			}
			if (idSecuencialInventarioModified) {
				if (idSecuencialInventarioNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); else psUpdate.setLong(iIndex,idSecuencialInventario);
				iIndex++;
			}
			if (flgDisponibleModified) {
				if (flgDisponibleNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); else if (flgDisponible) psUpdate.setInt(iIndex,1); else psUpdate.setInt(iIndex,0);
				iIndex++;
			}
			if (idReglTipoEquipoModified) {
				if (idReglTipoEquipoNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); else psUpdate.setLong(iIndex,idReglTipoEquipo);
				iIndex++;
			}
			if (optimistLock<99) lNextOptimistLock = optimistLock+1; else lNextOptimistLock = 1;
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex,idAgrupInven);
			iIndex++;
			psUpdate.setLong(iIndex,optimistLock);
			if (psUpdate.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_AGRUP_INVENTARIO");
		} finally {
			if (psUpdate != null) psUpdate.close();
		}
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
	}
	return true;
}

/**
 * Delete this object from database
 * @param _connection The connection to use
 * @return true if it's ok, an exception is thrown in other case
 * @throws GcgcCorruptedRegisterException  Database register was changed or deleted since objet reading
 * @throws SQLException Any SQL problem
 */
public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	PreparedStatement ps = null;
	int iIndex = 1;
	try {
		ps = _connection.prepareStatement(SQL_DELETE);
		ps.setLong(iIndex,idAgrupInven);
		iIndex++;
		ps.setLong(iIndex,optimistLock);
		if (ps.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_AGRUP_INVENTARIO");
	} finally {
		if (ps != null) ps.close();
	}
	setModifiedFlags();
	return true;
}

private final static String SQL_READ = "SELECT * FROM CENMAN_INV_AGRUP_INVENTARIO"
		+" WHERE ID_AGRUP_INVEN=?";

public static CenmanInvAgrupInventario read(Connection _connection, long _idAgrupInven) throws SQLException {
	CenmanInvAgrupInventario refCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
	PreparedStatement ps = null;
	int iIndex = 1;
	ps = _connection.prepareStatement(SQL_READ);
	ps.setLong(iIndex,_idAgrupInven);
	iIndex++;
	ResultSet rs = ps.executeQuery();
	if (rs.next()) {
		refCenmanInvAgrupInventario.loadResultSet(rs);
	} else refCenmanInvAgrupInventario = null;
	ps.close();
	return refCenmanInvAgrupInventario;
}

public void loadResultSet(ResultSet _rs) throws SQLException {
	idAgrupInven = _rs.getLong("ID_AGRUP_INVEN");
	idAgrupInvenNull = _rs.wasNull();
	if (_rs.getDate("CREATE_DATE")!=null)
		createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
	else createDate = null;
	createDateNull = _rs.wasNull();
	if (_rs.getDate("UPDATE_DATE")!=null)
		updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
	else updateDate = null;
	updateDateNull = _rs.wasNull();
	updateUser = _rs.getString("UPDATE_USER");
	updateUserNull = _rs.wasNull();
	updateProgram = _rs.getString("UPDATE_PROGRAM");
	updateProgramNull = _rs.wasNull();
	optimistLock = _rs.getLong("OPTIMIST_LOCK");
	optimistLockNull = _rs.wasNull();
	idAgrupacion = _rs.getLong("ID_AGRUPACION");
	idAgrupacionNull = _rs.wasNull();
	numOrden = _rs.getLong("NUM_ORDEN");
	numOrdenNull = _rs.wasNull();
	idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
	idSecuencialElementosNull = _rs.wasNull();
	idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
	idSecuencialInventarioNull = _rs.wasNull();
	flgDisponible = _rs.getBoolean("FLG_DISPONIBLE");
	flgDisponibleNull = _rs.wasNull();
	idReglTipoEquipo = _rs.getLong("ID_REGL_TIPO_EQUIPO");
	idReglTipoEquipoNull = _rs.wasNull();
	resetModifiedFlags();
}

public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
	String query = "SELECT * FROM CENMAN_INV_AGRUP_INVENTARIO ";
	if (_where != null && _where.trim().length() > 0) query = query +"WHERE "+_where+" ";
	if (_sort != null && _sort.trim().length() > 0) query = query +" ORDER BY "+_sort+" ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	CenmanInvAgrupInventario myCenmanInvAgrupInventario;
	Vector myCenmanInvAgrupInventarioes = new Vector();
	while (ls_rs.next()) {
		myCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
		myCenmanInvAgrupInventario.loadResultSet(ls_rs);
		myCenmanInvAgrupInventarioes.addElement(myCenmanInvAgrupInventario);
	}
	ls_rs.close();
	myStatement.close();
	return myCenmanInvAgrupInventarioes;
}

public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
	String query = "SELECT * FROM CENMAN_INV_AGRUP_INVENTARIO ";
	if (_where != null && _where.trim().length() > 0) query = query +"WHERE "+_where+" ";
	if (_sort != null && _sort.trim().length() > 0) query = query +" ORDER BY "+_sort+" ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ISQLIterator itCenmanInvAgrupInventarioes = new SQLIterator(ls_rs);
	return itCenmanInvAgrupInventarioes;
}

/**
 * Returns the number of records according the provided criteria.
 * @param _connection The connection to use
 * @param _where Any condition to be applied (or null)
 * @throws SQLException Any SQL problem
 * @return The count obtained 
 */
public static long countByCriteria(Connection _connection, String _where) throws SQLException {
	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_INV_AGRUP_INVENTARIO ";
	if (_where != null && _where.trim().length() > 0) query = query +"WHERE "+_where+" ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	ls_rs.close();
	myStatement.close();
	return ll_recordCount;
}

private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_INV_AGRUP_INVENTARIO ";
	if (_where != null && _where.trim().length() > 0) query = query +"WHERE "+_where+" ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	double ld_sumatory = ls_rs.getDouble("SUMATORY");
	ls_rs.close();
	myStatement.close();
	return ld_sumatory;
}

private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
	String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_INV_AGRUP_INVENTARIO ";
	if (_where != null && _where.trim().length() > 0) query = query +"WHERE "+_where+" ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	Object obj_result = null;
	if (ls_rs.next()) {
		obj_result = ls_rs.getObject("CALCULATION");
		if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
		else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
	}
	ls_rs.close();
	myStatement.close();
	return obj_result;
}

public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	return functionByCriteria(_connection, _where, _columnName, "MAX");
}

public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	return functionByCriteria(_connection, _where, _columnName, "MIN");
}

public void newId(Connection _connection) throws SQLException {
	setIdAgrupInven(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_INV_AGRUP_INVENTARI",getClass().getName(),_connection));
}

public void newId() throws SQLException {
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

protected static class SQLIterator implements ISQLIterator {

	ResultSet rs;
	boolean ne;

	public SQLIterator(ResultSet _rs) throws SQLException {
		rs = _rs;
		ne = rs.next();
	}

	public boolean hasNext() throws SQLException {
		return ne;
	}

	public Object next() throws SQLException {
		if (hasNext()) {
			CenmanInvAgrupInventario myCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
			myCenmanInvAgrupInventario.loadResultSet(rs);
			ne = rs.next();
			return myCenmanInvAgrupInventario;
		} else throw new NoSuchElementException();
	}

	public void close() throws SQLException {
		rs.getStatement().close();
		rs.close();
	}

}


}
