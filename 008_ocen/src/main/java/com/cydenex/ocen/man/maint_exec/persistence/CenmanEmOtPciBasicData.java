/*
 * Maps one row of table CENMAN_EM_OT_PCI_BASIC_DATA to an object of fourteen columns, each held as
 * a value plus a null flag and a modified flag. Setters raise the modified flag, and successful
 * writes and loads clear it. insert and update build their SQL from the modified flags, binding
 * parameters in the same column order in which they appended the placeholders, while insertAll
 * writes every column. OPTIMIST_LOCK carries optimistic locking: inserts store 1, update advances
 * it, and both update and delete match on ID_PCI plus the lock held in memory, throwing
 * GcgcCorruptedRegisterException when no row matches. Static read, search, searchIterator and the
 * count, sum, min and max helpers query the table, taking filter and sort as SQL text, and build
 * objects through loadResultSet.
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

public class CenmanEmOtPciBasicData {
	/**
	 * ID_PCI
	 */
	private long idPci;
	/**
	 * True while ID_PCI holds no value. It starts true, so a new object reads as all-null until
	 * setters run, and loadResultSet sets it from wasNull. Every column below repeats this pair of
	 * flags with the same meaning.
	 */
	private boolean idPciNull = true;
	/**
	 * Raised by every setter, including the setNull variants. insert and update include only
	 * columns whose flag is true, and resetModifiedFlags clears it after a successful write or a
	 * load.
	 */
	private boolean idPciModified = false;

	/**
	 * ID_OT
	 */
	private long idOt;
	private boolean idOtNull = true;
	private boolean idOtModified = false;

	/**
	 * COD_PCI
	 */
	private String codPci;
	private boolean codPciNull = true;
	private boolean codPciModified = false;

	/**
	 * COD_PCI_INT
	 */
	private String codPciInt;
	private boolean codPciIntNull = true;
	private boolean codPciIntModified = false;

	/**
	 * DESCRIPCION
	 */
	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;

	/**
	 * FECHA_INICIO
	 */
	private Date fechaInicio;
	private boolean fechaInicioNull = true;
	private boolean fechaInicioModified = false;

	/**
	 * FECHA_FIN
	 */
	private Date fechaFin;
	private boolean fechaFinNull = true;
	private boolean fechaFinModified = false;

	/**
	 * COD_ESTADO
	 */
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;

	/**
	 * ID_DOCUM
	 */
	private long idDocum;
	private boolean idDocumNull = true;
	private boolean idDocumModified = false;

	/**
	 * CREATE_DATE
	 */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	/**
	 * UPDATE_DATE
	 */
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	/**
	 * UPDATE_USER
	 */
	private long updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	/**
	 * UPDATE_PROGRAM
	 */
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	/**
	 * OPTIMIST_LOCK
	 */
	private long optimistLock;
	/**
	 * Neither insert nor update checks this flag; both always bind OPTIMIST_LOCK, so setting the
	 * lock alone never makes update send a statement.
	 */
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * Sentencia SQL para insert
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_PCI_BASIC_DATA(ID_PCI,ID_OT,COD_PCI,COD_PCI_INT,DESCRIPCION,FECHA_INICIO,FECHA_FIN,COD_ESTADO,ID_DOCUM,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Sentencia SQL para delete
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_PCI_BASIC_DATA WHERE ID_PCI=? AND OPTIMIST_LOCK=?";

	/**
	 * Sentencia SQL para read
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_PCI_BASIC_DATA WHERE ID_PCI=?";

	/**
	 * Recupera ID_PCI
	 */
	public long getIdPci() {
		return idPci;
	}

	/**
	 * Establece ID_PCI
	 */
	public void setIdPci(long _idPci) {
		// Any long, 0 included, counts as a value; only setNullIdPci marks the column null.
		idPci=_idPci;
		idPciModified=true;
		idPciNull=false;
	}

	/**
	 * Establece ID_PCI a nulo
	 */
	public void setNullIdPci() {
		// The 0 is only what the field holds; insert and update bind SQL NULL because idPciNull is
		// true, not because of this value.
		idPci=0;
		idPciModified=true;
		idPciNull=true;
	}

	/**
	 * Sumatoria basada en el criterio de filtrado para ID_PCI
	 */
	public static double sumIdPci(Connection _connection, String _where) throws SQLException {
		// Delegates to sumByCriteria with the column name fixed. _where is the text placed after
		// WHERE, and null or blank sums the whole table.
		return sumByCriteria(_connection,_where,"ID_PCI");
	}

	/**
	 * Informa si el atributo ID_PCI es nulo
	 */
	public boolean isNullIdPci() {
		return idPciNull;
	}

	/**
	 * Recupera ID_OT
	 */
	public long getIdOt() {
		return idOt;
	}

	/**
	 * Establece ID_OT
	 */
	public void setIdOt(long _idOt) {
		idOt=_idOt;
		idOtModified=true;
		idOtNull=false;
	}

	/**
	 * Establece ID_OT a nulo
	 */
	public void setNullIdOt() {
		idOt=0;
		idOtModified=true;
		idOtNull=true;
	}

	/**
	 * Sumatoria basada en el criterio de filtrado para ID_OT
	 */
	public static double sumIdOt(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_OT");
	}

	/**
	 * Informa si el atributo ID_OT es nulo
	 */
	public boolean isNullIdOt() {
		return idOtNull;
	}

	/**
	 * Recupera COD_PCI
	 */
	public String getCodPci() {
		// Never returns null: a missing value and the stored text "null" both come back as "".
		// Callers use isNullCodPci to tell an empty string from SQL NULL.
		if (codPci==null) return "";
		if (codPci.equals("null")) return "";
		return codPci;
	}

	/**
	 * Establece COD_PCI
	 */
	public void setCodPci(String _codPci) {
		codPci=_codPci;
		codPciModified=true;
		// Passing null here has the same effect as setNullCodPci; an empty string stays a non-null
		// value and is written as such.
		codPciNull=codPci==null?true:false;
	}

	/**
	 * Establece COD_PCI a nulo
	 */
	public void setNullCodPci() {
		codPci=null;
		codPciModified=true;
		codPciNull=true;
	}

	/**
	 * Informa si el atributo COD_PCI es nulo
	 */
	public boolean isNullCodPci() {
		return codPciNull;
	}

	/**
	 * Recupera COD_PCI_INT
	 */
	public String getCodPciInt() {
		// Same rule as getCodPci: null or the text "null" come back as "".
		if (codPciInt==null) return "";
		if (codPciInt.equals("null")) return "";
		return codPciInt;
	}

	/**
	 * Establece COD_PCI_INT
	 */
	public void setCodPciInt(String _codPciInt) {
		codPciInt=_codPciInt;
		codPciIntModified=true;
		codPciIntNull=codPciInt==null?true:false;
	}

	/**
	 * Establece COD_PCI_INT a nulo
	 */
	public void setNullCodPciInt() {
		codPciInt=null;
		codPciIntModified=true;
		codPciIntNull=true;
	}

	/**
	 * Informa si el atributo COD_PCI_INT es nulo
	 */
	public boolean isNullCodPciInt() {
		return codPciIntNull;
	}

	/**
	 * Recupera DESCRIPCION
	 */
	public String getDescripcion() {
		if (descripcion==null) return "";
		if (descripcion.equals("null")) return "";
		return descripcion;
	}

	/**
	 * Establece DESCRIPCION
	 */
	public void setDescripcion(String _descripcion) {
		descripcion=_descripcion;
		descripcionModified=true;
		descripcionNull=descripcion==null?true:false;
	}

	/**
	 * Establece DESCRIPCION a nulo
	 */
	public void setNullDescripcion() {
		descripcion=null;
		descripcionModified=true;
		descripcionNull=true;
	}

	/**
	 * Informa si el atributo DESCRIPCION es nulo
	 */
	public boolean isNullDescripcion() {
		return descripcionNull;
	}

	/**
	 * Recupera FECHA_INICIO
	 */
	public Date getFechaInicio() {
		// Returns the stored object itself, which may be null. Changing it through its own setters
		// alters this record without raising the modified flag.
		return fechaInicio;
	}

	/**
	 * Establece FECHA_INICIO sin la parte horaria
	 */
	public void setFechaInicio(Date _fechaInicio) {
		// Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns, and takes the null flag
		// from that result rather than from the argument.
		fechaInicio=SQLLanguageHelper.simpleDateWithoutTime(_fechaInicio);
		fechaInicioModified=true;
		fechaInicioNull=fechaInicio==null?true:false;
	}

	/**
	 * Establece FECHA_INICIO
	 */
	public void setFechaInicioExtended(Date _fechaInicio) {
		// Stores the given Date as is. insert and update bind it as a Timestamp built from
		// getTime(), so whatever time part it carries reaches the column.
		fechaInicio=_fechaInicio;
		fechaInicioModified=true;
		fechaInicioNull=fechaInicio==null?true:false;
	}

	/**
	 * Establece FECHA_INICIO a nulo
	 */
	public void setNullFechaInicio() {
		fechaInicio=null;
		fechaInicioModified=true;
		fechaInicioNull=true;
	}

	/**
	 * Informa si el atributo FECHA_INICIO es nulo
	 */
	public boolean isNullFechaInicio() {
		return fechaInicioNull;
	}

	/**
	 * Recupera FECHA_FIN
	 */
	public Date getFechaFin() {
		return fechaFin;
	}

	/**
	 * Establece FECHA_FIN sin la parte horaria
	 */
	public void setFechaFin(Date _fechaFin) {
		// Same handling as setFechaInicio: the helper's result is stored, and the null flag
		// follows it.
		fechaFin=SQLLanguageHelper.simpleDateWithoutTime(_fechaFin);
		fechaFinModified=true;
		fechaFinNull=fechaFin==null?true:false;
	}

	/**
	 * Establece FECHA_FIN
	 */
	public void setFechaFinExtended(Date _fechaFin) {
		fechaFin=_fechaFin;
		fechaFinModified=true;
		fechaFinNull=fechaFin==null?true:false;
	}

	/**
	 * Establece FECHA_FIN a nulo
	 */
	public void setNullFechaFin() {
		fechaFin=null;
		fechaFinModified=true;
		fechaFinNull=true;
	}

	/**
	 * Informa si el atributo FECHA_FIN es nulo
	 */
	public boolean isNullFechaFin() {
		return fechaFinNull;
	}

	/**
	 * Recupera COD_ESTADO
	 */
	public String getCodEstado() {
		if (codEstado==null) return "";
		if (codEstado.equals("null")) return "";
		return codEstado;
	}

	/**
	 * Establece COD_ESTADO
	 */
	public void setCodEstado(String _codEstado) {
		codEstado=_codEstado;
		codEstadoModified=true;
		codEstadoNull=codEstado==null?true:false;
	}

	/**
	 * Establece COD_ESTADO a nulo
	 */
	public void setNullCodEstado() {
		codEstado=null;
		codEstadoModified=true;
		codEstadoNull=true;
	}

	/**
	 * Informa si el atributo COD_ESTADO es nulo
	 */
	public boolean isNullCodEstado() {
		return codEstadoNull;
	}

	/**
	 * Recupera ID_DOCUM
	 */
	public long getIdDocum() {
		return idDocum;
	}

	/**
	 * Establece ID_DOCUM
	 */
	public void setIdDocum(long _idDocum) {
		idDocum=_idDocum;
		idDocumModified=true;
		idDocumNull=false;
	}

	/**
	 * Establece ID_DOCUM a nulo
	 */
	public void setNullIdDocum() {
		idDocum=0;
		idDocumModified=true;
		idDocumNull=true;
	}

	/**
	 * Sumatoria basada en el criterio de filtrado para ID_DOCUM
	 */
	public static double sumIdDocum(Connection _connection, String _where) throws SQLException {
		// Delegates to sumByCriteria for ID_DOCUM; rows where the column is NULL add nothing to
		// the SQL SUM.
		return sumByCriteria(_connection,_where,"ID_DOCUM");
	}

	/**
	 * Informa si el atributo ID_DOCUM es nulo
	 */
	public boolean isNullIdDocum() {
		return idDocumNull;
	}

	/**
	 * Recupera CREATE_DATE
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Establece CREATE_DATE sin la parte horaria
	 */
	public void setCreateDate(Date _createDate) {
		createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull=createDate==null?true:false;
	}

	/**
	 * Establece CREATE_DATE
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate=_createDate;
		createDateModified=true;
		createDateNull=createDate==null?true:false;
	}

	/**
	 * Establece CREATE_DATE a nulo
	 */
	public void setNullCreateDate() {
		createDate=null;
		createDateModified=true;
		createDateNull=true;
	}

	/**
	 * Informa si el atributo CREATE_DATE es nulo
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**
	 * Recupera UPDATE_DATE
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Establece UPDATE_DATE sin la parte horaria
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=updateDate==null?true:false;
	}

	/**
	 * Establece UPDATE_DATE
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate=_updateDate;
		updateDateModified=true;
		updateDateNull=updateDate==null?true:false;
	}

	/**
	 * Establece UPDATE_DATE a nulo
	 */
	public void setNullUpdateDate() {
		updateDate=null;
		updateDateModified=true;
		updateDateNull=true;
	}

	/**
	 * Informa si el atributo UPDATE_DATE es nulo
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Recupera UPDATE_USER
	 */
	public long getUpdateUser() {
		return updateUser;
	}

	/**
	 * Establece UPDATE_USER
	 */
	public void setUpdateUser(long _updateUser) {
		updateUser=_updateUser;
		updateUserModified=true;
		updateUserNull=false;
	}

	/**
	 * Establece UPDATE_USER a nulo
	 */
	public void setNullUpdateUser() {
		updateUser=0;
		updateUserModified=true;
		updateUserNull=true;
	}

	/**
	 * Sumatoria basada en el criterio de filtrado para UPDATE_USER
	 */
	public static double sumUpdateUser(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"UPDATE_USER");
	}

	/**
	 * Informa si el atributo UPDATE_USER es nulo
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * Recupera UPDATE_PROGRAM
	 */
	public String getUpdateProgram() {
		if (updateProgram==null) return "";
		if (updateProgram.equals("null")) return "";
		return updateProgram;
	}

	/**
	 * Establece UPDATE_PROGRAM
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull=updateProgram==null?true:false;
	}

	/**
	 * Establece UPDATE_PROGRAM a nulo
	 */
	public void setNullUpdateProgram() {
		updateProgram=null;
		updateProgramModified=true;
		updateProgramNull=true;
	}

	/**
	 * Informa si el atributo UPDATE_PROGRAM es nulo
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * Recupera OPTIMIST_LOCK
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Establece OPTIMIST_LOCK
	 */
	public void setOptimistLock(long _optimistLock) {
		// update and delete match the row on this value, so it must equal what the database holds.
		// read, loadResultSet, insert and update keep it in step.
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	/**
	 * Establece OPTIMIST_LOCK a nulo
	 */
	public void setNullOptimistLock() {
		// With the null flag set the field is 0, and update and delete still bind that 0 in their
		// WHERE clause.
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	/**
	 * Sumatoria basada en el criterio de filtrado para OPTIMIST_LOCK
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/**
	 * Informa si el atributo OPTIMIST_LOCK es nulo
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Realiza una copia independiente de esta instancia
	 */
	public CenmanEmOtPciBasicData copy() {
		// Each column goes through its public setter, so the copy has every modified flag raised,
		// and an insert of the copy writes all columns.
		CenmanEmOtPciBasicData newObj=new CenmanEmOtPciBasicData();

		if (idPciNull) newObj.setNullIdPci(); else newObj.setIdPci(getIdPci());
		if (idOtNull) newObj.setNullIdOt(); else newObj.setIdOt(getIdOt());
		// Strings are copied through the getters, so a stored text "null" arrives in the copy as
		// "".
		if (codPciNull) newObj.setNullCodPci(); else newObj.setCodPci(getCodPci());
		if (codPciIntNull) newObj.setNullCodPciInt(); else newObj.setCodPciInt(getCodPciInt());
		if (descripcionNull) newObj.setNullDescripcion(); else newObj.setDescripcion(getDescripcion());
		// Dates go through setFechaInicio and the other plain setters, not the Extended ones, so
		// the copy holds the result of simpleDateWithoutTime.
		if (fechaInicioNull) newObj.setNullFechaInicio(); else newObj.setFechaInicio(getFechaInicio());
		if (fechaFinNull) newObj.setNullFechaFin(); else newObj.setFechaFin(getFechaFin());
		if (codEstadoNull) newObj.setNullCodEstado(); else newObj.setCodEstado(getCodEstado());
		if (idDocumNull) newObj.setNullIdDocum(); else newObj.setIdDocum(getIdDocum());
		if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
		if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
		if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
		if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
		// The lock value is copied too, so the copy can update or delete the same row version as
		// the original.
		if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
		return newObj;
	}

	/**
	 * Pone los flags de modificacion en False
	 */
	protected void resetModifiedFlags() {
		// Called after a successful insert, insertAll or update and at the end of loadResultSet.
		// The object then describes the stored row with nothing pending.
		idPciModified=false;
		idOtModified=false;
		codPciModified=false;
		codPciIntModified=false;
		descripcionModified=false;
		fechaInicioModified=false;
		fechaFinModified=false;
		codEstadoModified=false;
		idDocumModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateUserModified=false;
		updateProgramModified=false;
		optimistLockModified=false;
	}

	/**
	 * Pone los flags de modificacion en True
	 */
	protected void setModifiedFlags() {
		// Used after delete, so every column counts as changed again and a later insert would
		// write all of them.
		idPciModified=true;
		idOtModified=true;
		codPciModified=true;
		codPciIntModified=true;
		descripcionModified=true;
		fechaInicioModified=true;
		fechaFinModified=true;
		codEstadoModified=true;
		idDocumModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateUserModified=true;
		updateProgramModified=true;
		optimistLockModified=true;
	}

	/**
	 * Insert dinamico, toma los datos del objeto.
	 * Las columnas y la sentencia son armadas de acuerdo a los flags de modificacion
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// Builds the column list and the placeholder list side by side. cFirstTime is a space
		// before the first entry and a comma after it; with ID_PCI and COD_PCI modified the lists
		// become  "ID_PCI","COD_PCI","OPTIMIST_LOCK" and  ?,?,?.
		int iIndex;
		StringBuffer strColumns = new StringBuffer(181);
		StringBuffer strValues = new StringBuffer(42);
		char cFirstTime = ' ';
		if(idPciModified) {
			strColumns.append(cFirstTime);
			// Column names are written as double-quoted SQL identifiers, which are matched
			// exactly, so they must keep the table's upper-case spelling.
			strColumns.append('"');
			strColumns.append("ID_PCI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idOtModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codPciModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PCI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codPciIntModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PCI_INT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(descripcionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fechaInicioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA_INICIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fechaFinModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA_FIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codEstadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idDocumModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DOCUM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever the flags say, so the statement always has at least
		// one column even when no setter was called.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 51 is the length of the fixed text appended below, so the buffer is sized for the whole
		// statement.
		StringBuffer strSentence= new StringBuffer(51+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_PCI_BASIC_DATA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters are bound in the same order and under the same flags as the lists were
			// built, and iIndex counts only the columns actually included. Changing one block
			// without the matching one shifts every later parameter.
			if(idPciModified) {
				if (idPciNull)  ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,idPci);
				iIndex++;
			}
			if(idOtModified) {
				if (idOtNull)  ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,idOt);
				iIndex++;
			}
			if(codPciModified) {
				if (codPciNull)  ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,codPci);
				iIndex++;
			}
			if(codPciIntModified) {
				if (codPciIntNull)  ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,codPciInt);
				iIndex++;
			}
			if(descripcionModified) {
				if (descripcionNull)  ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,descripcion);
				iIndex++;
			}
			if(fechaInicioModified) {
				// Dates are bound as a Timestamp from getTime(), while a null-flagged date is
				// bound as a Types.DATE null.
				if (fechaInicioNull)  ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(fechaInicio.getTime()));
				iIndex++;
			}
			if(fechaFinModified) {
				if (fechaFinNull)  ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(fechaFin.getTime()));
				iIndex++;
			}
			if(codEstadoModified) {
				if (codEstadoNull)  ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,codEstado);
				iIndex++;
			}
			if(idDocumModified) {
				if (idDocumNull)  ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,idDocum);
				iIndex++;
			}
			if(createDateModified) {
				if (createDateNull)  ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if(updateDateModified) {
				if (updateDateNull)  ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if(updateUserModified) {
				if (updateUserNull)  ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,updateUser);
				iIndex++;
			}
			if(updateProgramModified) {
				if (updateProgramNull)  ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			// The last placeholder is always OPTIMIST_LOCK, and a new row always starts at lock
			// value 1.
			ps.setLong(iIndex,1);
			// The field is set before executeUpdate, so if the insert throws, the object already
			// carries lock 1 and has its lock flag raised.
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) {
				ps.close();
			}
		}
		// Reached only when executeUpdate did not throw. The row count is not checked, and every
		// path that does not throw returns true.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Insert de todas las columnas, tomando todos los datos del objeto
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Binds all fourteen placeholders of SQL_INSERT_ALL in table order, ignoring the modified
		// flags. Columns never set are written as NULL because their null flags start true.
		int iIndex;
		PreparedStatement ps = null;
		iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idPciNull)  ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex,idPci);
			iIndex++;
			if (idOtNull)  ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex,idOt);
			iIndex++;
			if (codPciNull)  ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,codPci);
			iIndex++;
			if (codPciIntNull)  ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,codPciInt);
			iIndex++;
			if (descripcionNull)  ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,descripcion);
			iIndex++;
			if (fechaInicioNull)  ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(fechaInicio.getTime()));
			iIndex++;
			if (fechaFinNull)  ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(fechaFin.getTime()));
			iIndex++;
			if (codEstadoNull)  ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,codEstado);
			iIndex++;
			if (idDocumNull)  ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex,idDocum);
			iIndex++;
			if (createDateNull)  ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull)  ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateUserNull)  ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex,updateUser);
			iIndex++;
			if (updateProgramNull)  ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,updateProgram);
			iIndex++;
			// As in insert, the stored lock starts at 1, whatever the field held before.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Update dinamico, toma los datos del objeto.
	 * El set de columnas y la sentencia son armadas de acuerdo a los flags de modificacion
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Builds COL=? pairs for the modified columns in the same order insert uses.
		// hasColumnToUpdate records whether any real column was added.
		int iIndex;
		StringBuffer strSet= new StringBuffer(209);
		char cFirstTime= ' ';
		boolean hasColumnToUpdate = false;
		// Replaced by the computed next lock value before it is bound.
		long lNextOptimistLock = 1;
		if(idPciModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PCI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idOtModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codPciModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PCI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codPciIntModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PCI_INT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(descripcionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fechaInicioModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_INICIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fechaFinModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_FIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codEstadoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idDocumModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is added to the SET list every time but does not count toward
		// hasColumnToUpdate.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// With no modified column nothing is sent to the database, the lock and flags stay as they
		// are, and the method still returns true.
		if (hasColumnToUpdate) {
			// 74 is the length of the fixed UPDATE and WHERE text appended around strSet.
			StringBuffer strSentence = new StringBuffer(74+strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_PCI_BASIC_DATA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PCI=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			iIndex=1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Same order and flags as the SET list, so the SET values take parameters 1 to n
				// and the new lock, key and old lock follow.
				if(idPciModified) {
					if (idPciNull)  psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,idPci);
					iIndex++;
				}
				if(idOtModified) {
					if (idOtNull)  psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,idOt);
					iIndex++;
				}
				if(codPciModified) {
					if (codPciNull)  psUpdate.setNull(iIndex,Types.VARCHAR);
					else psUpdate.setString(iIndex,codPci);
					iIndex++;
				}
				if(codPciIntModified) {
					if (codPciIntNull)  psUpdate.setNull(iIndex,Types.VARCHAR);
					else psUpdate.setString(iIndex,codPciInt);
					iIndex++;
				}
				if(descripcionModified) {
					if (descripcionNull)  psUpdate.setNull(iIndex,Types.VARCHAR);
					else psUpdate.setString(iIndex,descripcion);
					iIndex++;
				}
				if(fechaInicioModified) {
					if (fechaInicioNull)  psUpdate.setNull(iIndex,Types.DATE);
					else psUpdate.setTimestamp(iIndex,new Timestamp(fechaInicio.getTime()));
					iIndex++;
				}
				if(fechaFinModified) {
					if (fechaFinNull)  psUpdate.setNull(iIndex,Types.DATE);
					else psUpdate.setTimestamp(iIndex,new Timestamp(fechaFin.getTime()));
					iIndex++;
				}
				if(codEstadoModified) {
					if (codEstadoNull)  psUpdate.setNull(iIndex,Types.VARCHAR);
					else psUpdate.setString(iIndex,codEstado);
					iIndex++;
				}
				if(idDocumModified) {
					if (idDocumNull)  psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,idDocum);
					iIndex++;
				}
				if(createDateModified) {
					if (createDateNull)  psUpdate.setNull(iIndex,Types.DATE);
					else psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if(updateDateModified) {
					if (updateDateNull)  psUpdate.setNull(iIndex,Types.DATE);
					else psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if(updateUserModified) {
					if (updateUserNull)  psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,updateUser);
					iIndex++;
				}
				if(updateProgramModified) {
					if (updateProgramNull)  psUpdate.setNull(iIndex,Types.VARCHAR);
					else psUpdate.setString(iIndex,updateProgram);
					iIndex++;
				}
				// El lock optimista cicla entre 1 y 99
				if (optimistLock<99) lNextOptimistLock = optimistLock+1;
				else lNextOptimistLock = 1;
				// A held lock of 5 is written as 6 and 99 as 1. Values above 99 also go to 1, and
				// 0 from a null lock goes to 1.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The WHERE clause uses the idPci field as it is now, so if ID_PCI was changed in
				// this object the match is against the new key. The lock bound next is the one
				// held before this update.
				psUpdate.setLong(iIndex,idPci);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means no row has this key with this lock, for instance after another
				// writer advanced the lock. The exception leaves the object's lock and flags
				// unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PCI_BASIC_DATA");
				}
			} finally {
				if (psUpdate!=null) {
					psUpdate.close();
				}
			}
			// The object takes the new lock only after a successful execute, so its next update or
			// delete matches the row just written. Resetting the flags afterwards also clears the
			// flag that setOptimistLock raised.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete del registro por ID_PCI y OPTIMIST_LOCK
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Matches on the key and the held lock, so the object must reflect the row's current
		// version. A stale lock gives zero rows and the exception.
		int iIndex;
		PreparedStatement ps = null;
		iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idPci);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate()==0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PCI_BASIC_DATA");
			}
		} finally {
			if (ps!=null) {
				ps.close();
			}
		}
		// After deletion every column counts as modified, so the same object can be inserted again
		// with all its values.
		setModifiedFlags();
		return true;
	}

	/**
	 * Carga un registro, creando el objeto a partir de la Base de Datos
	 */
	public static CenmanEmOtPciBasicData read(Connection _connection, long _idPci) throws SQLException {
		// Returns null when no row has the key; otherwise it returns a new object filled by
		// loadResultSet, with no modified flags set.
		int iIndex;
		CenmanEmOtPciBasicData refCenmanEmOtPciBasicData = new CenmanEmOtPciBasicData();
		PreparedStatement ps = null;
		ResultSet rs = null;
		iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idPci);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanEmOtPciBasicData.loadResultSet(rs);
		} else {
			refCenmanEmOtPciBasicData=null;
		}
		ps.close();
		return refCenmanEmOtPciBasicData;
	}

	/**
	 * Carga el registro desde el ResultSet
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Reads columns by name, so it works on the SELECT * rows of read, search and SQLIterator.
		// Each wasNull call must directly follow the getter for its column.
		idPci = _rs.getLong("ID_PCI");
		// getLong returns 0 for SQL NULL, so the null flag, not the value, tells whether ID_PCI
		// exists.
		idPciNull = _rs.wasNull();
		idOt = _rs.getLong("ID_OT");
		idOtNull = _rs.wasNull();
		codPci = _rs.getString("COD_PCI");
		codPciNull = _rs.wasNull();
		codPciInt = _rs.getString("COD_PCI_INT");
		codPciIntNull = _rs.wasNull();
		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
		// When the column has a value, getDate is called twice, and the wasNull that follows still
		// reports on this column because it refers to the last read. The value is copied into a
		// new Date from its milliseconds.
		if (_rs.getDate("FECHA_INICIO")!=null) fechaInicio = new Date(_rs.getDate("FECHA_INICIO").getTime());
		else fechaInicio = null;
		fechaInicioNull = _rs.wasNull();
		if (_rs.getDate("FECHA_FIN")!=null) fechaFin = new Date(_rs.getDate("FECHA_FIN").getTime());
		else fechaFin = null;
		fechaFinNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		idDocum = _rs.getLong("ID_DOCUM");
		idDocumNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE")!=null) createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else createDate = null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null) updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else updateDate = null;
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getLong("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// Clears the flags, so a freshly loaded object writes nothing on update until a setter
		// runs.
		resetModifiedFlags();
	}

	/**
	 * Realiza la busqueda a partir del criterio de filtrado y el orden especificado.
	 * Retorna un Vector con los objetos creados a partir de la base de datos
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// Builds SELECT * ... WHERE _where ORDER BY _sort, adding each part only when its argument
		// is non-null and not blank. Both arguments are inserted as SQL text and must use the
		// table's column names.
		String query="SELECT * FROM CENMAN_EM_OT_PCI_BASIC_DATA ";
		if(_where!=null) {
			if(_where.trim().length()>0) {
				query+="WHERE "+_where+" ";
			}
		}
		if(_sort!=null) {
			if(_sort.trim().length()>0) {
				query+=" ORDER BY "+_sort+" ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Every matching row is loaded at once; no match gives an empty Vector, never null.
		Vector myCenmanEmOtPciBasicDataes = new Vector();
		while(ls_rs.next()) {
			CenmanEmOtPciBasicData myCenmanEmOtPciBasicData = new CenmanEmOtPciBasicData();
			myCenmanEmOtPciBasicData.loadResultSet(ls_rs);
			myCenmanEmOtPciBasicDataes.addElement(myCenmanEmOtPciBasicData);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmOtPciBasicDataes;
	}

	/**
	 * Realiza la busqueda a partir del criterio de filtrado y el orden especificado.
	 * Retorna un iterador con los objetos creados a partir de la base de datos
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		// Same query as search, but the rows stay in the open ResultSet and SQLIterator turns them
		// into objects one at a time.
		String query="SELECT * FROM CENMAN_EM_OT_PCI_BASIC_DATA ";
		if(_where!=null) {
			if(_where.trim().length()>0) {
				query+="WHERE "+_where+" ";
			}
		}
		if(_sort!=null) {
			if(_sort.trim().length()>0) {
				query+=" ORDER BY "+_sort+" ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The statement is left open here. The caller must call close() on the iterator, which
		// closes both the statement and the result set.
		ISQLIterator itCenmanEmOtPciBasicDataes = new SQLIterator(ls_rs);
		return itCenmanEmOtPciBasicDataes;
	}

	/**
	 * Realiza el conteo de registros basados en el criterio de filtrado.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		long ll_recordCount;
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PCI_BASIC_DATA ";
		if(_where!=null) {
			if(_where.trim().length()>0) {
				query+="WHERE "+_where+" ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so the result of next() is not checked.
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Realiza la sumatoria de la columna indicada basada en el criterio de filtrado.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		double ld_sumatory;
		// _columnName goes into the SQL unquoted; the public sum methods pass only ID_PCI, ID_OT,
		// ID_DOCUM, UPDATE_USER and OPTIMIST_LOCK.
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PCI_BASIC_DATA ";
		if(_where!=null) {
			if(_where.trim().length()>0) {
				query+="WHERE "+_where+" ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// SUM over no matching rows still returns one row holding NULL, and getDouble turns NULL
		// into 0, so an empty filter result sums to 0.0.
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Calcula el valor de la funcion requerida de la columna indicada basada en el criterio de filtrado.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// _function and _columnName are placed in the SQL as given; maxByCriteria and
		// minByCriteria supply MAX and MIN and pass the caller's column name through.
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_PCI_BASIC_DATA ";
		if(_where!=null) {
			if(_where.trim().length()>0) {
				query+="WHERE "+_where+" ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) { 
			obj_result = ls_rs.getObject("CALCULATION");
			// Numbers that arrive as BigDecimal become Double, and a Timestamp becomes a
			// java.sql.Date. Other types, and null for an aggregate over no values, are returned
			// as the driver gives them.
			if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp) obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Calcula el valor maximo de la columna indicada basada en el criterio de filtrado.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// The result type follows functionByCriteria: a Double for BigDecimal numbers, a Date for
		// Timestamps, otherwise the driver's object, or null.
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Calcula el valor minimo de la columna indicada basada en el criterio de filtrado.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Extrae un nuevo valor de la secuencia CENMAN_SEQ_EM_OT_PCI_BAS_DATA,
	 * y lo asigna al campo ID_PCI.
	 */
	public void newId(Connection _connection) throws SQLException {
		// Asks the default generator for the next value of the named sequence, passing this
		// class's name, and stores it with setIdPci. ID_PCI is then non-null and modified, so the
		// next insert includes it.
		setIdPci(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_PCI_BAS_DATA",this.getClass().getName(),_connection));
	}

	/**
	 * Extrae un nuevo valor de la secuencia CENMAN_SEQ_EM_OT_PCI_BAS_DATA,
	 * y lo asigna al campo ID_PCI, usando una conexion del pool.
	 */
	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool only for the sequence call; the finally block
		// returns it even when the call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!=null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Clase iteradora de resultSet
	 */
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * Positioned on the row that next() will return; ne says whether such a row exists.
		 */
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs=_rs;
			// Advancing here makes hasNext a plain flag read, so an empty result gives false
			// before any call to next().
			ne=rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row, then moves ahead, so hasNext answers for the following row. Past
		 * the end it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanEmOtPciBasicData myCenmanEmOtPciBasicData = new CenmanEmOtPciBasicData();
				myCenmanEmOtPciBasicData.loadResultSet(rs);
				ne=rs.next();
				return myCenmanEmOtPciBasicData;
			}
			throw new NoSuchElementException();
		}

		public void close() throws SQLException {
			// Reaches the statement through the result set and closes it first, then closes the
			// result set itself.
			rs.getStatement().close();
			rs.close();
		}
	}
}
