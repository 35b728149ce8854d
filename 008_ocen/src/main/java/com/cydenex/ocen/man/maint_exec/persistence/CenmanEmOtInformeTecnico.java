/*
 * Maps rows of table CENMAN_EM_OT_INFORME_TECNICO to Java objects and back over plain JDBC, keyed
 * by ID_INFORME_TECNICO and guarded by the OPTIMIST_LOCK version column. Each column has a value
 * field plus a Null flag and a Modified flag; setters raise Modified, and insert and update build
 * their column lists and bind their parameters only from modified columns, then clear the flags on
 * success. Rows come in through read, search, searchIterator or loadResultSet, which also clear
 * the flags, so a loaded object that is then changed sends only its changes. update and delete
 * match on both key and lock and throw GcgcCorruptedRegisterException when no row matches. Static
 * helpers count rows, or sum, max or min a column, under a WHERE condition supplied by the caller.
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
 * Instances hold no connection of their own; every database method takes one from the caller,
 * except the no-argument newId, which borrows one from the shared Pool and returns it.
 */
public class CenmanEmOtInformeTecnico  {


	// ********************************************************************
	// * SQL QUERYS **
	// ********************************************************************
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_INFORME_TECNICO(ID_INFORME_TECNICO,ID_OT,NUM_COMPONENTE,TEXTO_COMPONENTE,NUM_ACCION,TEXTO_ACCION,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,VALOR_ACCION,CHECK_COMPONENTE,COMENTARIOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Delete matches both the key and the lock value the object holds, so a row whose lock has
	 * moved on since it was read is left untouched and the delete reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_INFORME_TECNICO WHERE ID_INFORME_TECNICO=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column, and loadResultSet then reads each one by name, so the column order of
	 * the table does not matter here.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_INFORME_TECNICO WHERE ID_INFORME_TECNICO=?";

	// ********************************************************************
	// * FIELDS **
	// ********************************************************************
	private long idInformeTecnico;
	/**
	 * Every column keeps this trio: the value, a Null flag that starts true so a fresh object maps
	 * to NULL columns, and a Modified flag that starts false so insert and update skip the column
	 * until a setter touches it.
	 */
	private boolean idInformeTecnicoNull = true;
	private boolean idInformeTecnicoModified = false;

	private long idOt;
	private boolean idOtNull = true;
	private boolean idOtModified = false;

	private long numComponente;
	private boolean numComponenteNull = true;
	private boolean numComponenteModified = false;

	private String textoComponente;
	private boolean textoComponenteNull = true;
	private boolean textoComponenteModified = false;

	private long numAccion;
	private boolean numAccionNull = true;
	private boolean numAccionModified = false;

	private String textoAccion;
	private boolean textoAccionNull = true;
	private boolean textoAccionModified = false;

	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	private long updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	/**
	 * Version counter: insert and insertAll write 1, each successful update moves it up by one
	 * until 99 and then back to 1, and update and delete only reach the row whose lock still
	 * equals this value.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String valorAccion;
	private boolean valorAccionNull = true;
	private boolean valorAccionModified = false;

	/**
	 * Written to the database as the number 1 or 0 by insert, insertAll and update, and read back
	 * through getBoolean in loadResultSet.
	 */
	private boolean checkComponente;
	private boolean checkComponenteNull = true;
	private boolean checkComponenteModified = false;

	private String comentarios;
	private boolean comentariosNull = true;
	private boolean comentariosModified = false;


	// --------------------------------------------------------------------
	// ********************************************************************
	// * ID_INFORME_TECNICO
	// ********************************************************************
	// GETTER
	public long getIdInformeTecnico() {
		return idInformeTecnico;
	}

	// SETTER
	// Set the value
	public void setIdInformeTecnico(long _idInformeTecnico) {
		idInformeTecnico = _idInformeTecnico;
		idInformeTecnicoModified = true;
		idInformeTecnicoNull = false;
	}

	// Set the value to null
	public void setNullIdInformeTecnico() {
		// Clears the value to 0 but still raises Modified, so the next insert or update writes
		// NULL into the column instead of skipping it; the other setNull methods follow the same
		// rule.
		idInformeTecnico = 0; // Default value
		idInformeTecnicoModified = true;
		idInformeTecnicoNull = true;
	}

	// UTILITY
	public static double sumIdInformeTecnico(Connection _connection, String _where) throws SQLException {
			// Adds up ID_INFORME_TECNICO over the rows matching _where; sumByCriteria explains how
			// the condition text and an empty match are handled.
			return sumByCriteria(_connection, _where, "ID_INFORME_TECNICO");
	}

	// Is the attribute null?
	public boolean isNullIdInformeTecnico() {
		return idInformeTecnicoNull;
	}

	// --------------------------------------------------------------------
	// ********************************************************************
	// * ID_OT
	// ********************************************************************
	// GETTER
	public long getIdOt() {
		return idOt;
	}

	// SETTER
	// Set the value
	public void setIdOt(long _idOt) {
		idOt = _idOt;
		idOtModified = true;
		idOtNull = false;
	}

	// Set the value to null
	public void setNullIdOt() {
		idOt = 0; // Default value
		idOtModified = true;
		idOtNull = true;
	}

	// UTILITY
	public static double sumIdOt(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "ID_OT");
	}

	// Is the attribute null?
	public boolean isNullIdOt() {
		return idOtNull;
	}

	// --------------------------------------------------------------------
	// ********************************************************************
	// * NUM_COMPONENTE
	// ********************************************************************
	// GETTER
	public long getNumComponente() {
		return numComponente;
	}

	// SETTER
	// Set the value
	public void setNumComponente(long _numComponente) {
		numComponente = _numComponente;
		numComponenteModified = true;
		numComponenteNull = false;
	}

	// Set the value to null
	public void setNullNumComponente() {
		numComponente = 0; // Default value
		numComponenteModified = true;
		numComponenteNull = true;
	}

	// UTILITY
	public static double sumNumComponente(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "NUM_COMPONENTE");
	}

	// Is the attribute null?
	public boolean isNullNumComponente() {
		return numComponenteNull;
	}

	// --------------------------------------------------------------------
	// ********************************************************************
	// * TEXTO_COMPONENTE
	// ********************************************************************
	// GETTER
	public String getTextoComponente() {
		// Hides both a Java null and the literal text "null" behind an empty string; callers that
		// must tell an empty value from a NULL column use isNullTextoComponente, which reports the
		// flag kept by the setters and loadResultSet. The other text getters apply the same
		// mapping.
		if ( textoComponente == null )
			return "";
		if ( textoComponente.equals( "null" ) )
			return "";
		return textoComponente;
	}

	// SETTER
	// Set the value
	public void setTextoComponente(String _textoComponente) {
		textoComponente = _textoComponente;
		textoComponenteModified = true;
		// Passing null here has the same effect as setNullTextoComponente, because the Null flag
		// is derived from the stored reference rather than forced to false.
		textoComponenteNull = textoComponente == null;
	}

	// Set the value to null
	public void setNullTextoComponente() {
		textoComponente = null; // Default value
		textoComponenteModified = true;
		textoComponenteNull = true;
	}

	// Is the attribute null?
	public boolean isNullTextoComponente() {
		return textoComponenteNull;
	}

	// --------------------------------------------------------------------
	// ********************************************************************
	// * NUM_ACCION
	// ********************************************************************
	// GETTER
	public long getNumAccion() {
		return numAccion;
	}

	// SETTER
	// Set the value
	public void setNumAccion(long _numAccion) {
		numAccion = _numAccion;
		numAccionModified = true;
		numAccionNull = false;
	}

	// Set the value to null
	public void setNullNumAccion() {
		numAccion = 0; // Default value
		numAccionModified = true;
		numAccionNull = true;
	}

	// UTILITY
	public static double sumNumAccion(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "NUM_ACCION");
	}

	// Is the attribute null?
	public boolean isNullNumAccion() {
		return numAccionNull;
	}

	// --------------------------------------------------------------------
	// ********************************************************************
	// * TEXTO_ACCION
	// ********************************************************************
	// GETTER
	public String getTextoAccion() {
		if ( textoAccion == null )
			return "";
		if ( textoAccion.equals( "null" ) )
			return "";
		return textoAccion;
	}

	// SETTER
	// Set the value
	public void setTextoAccion(String _textoAccion) {
		textoAccion = _textoAccion;
		textoAccionModified = true;
		textoAccionNull = textoAccion == null;
	}

	// Set the value to null
	public void setNullTextoAccion() {
		textoAccion = null; // Default value
		textoAccionModified = true;
		textoAccionNull = true;
	}

	// Is the attribute null?
	public boolean isNullTextoAccion() {
		return textoAccionNull;
	}

	// --------------------------------------------------------------------
	// ********************************************************************
	// * CREATE_DATE
	// ********************************************************************
	// GETTER
	public Date getCreateDate() {
		return createDate;
	}

	// SETTER
	// Set the value
	public void setCreateDate(Date _createDate) {
		// The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
		// the Null flag is taken from that result; setCreateDateExtended below stores the argument
		// as given.
		createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
		createDateModified = true;
		createDateNull = createDate == null;
	}
	
	/**
	 * UTILITY
	 * Set the value keeping the time part of the date object.
	 * @param _createDate
	 */
	public void setCreateDateExtended( Date _createDate ){
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}
	
	// Set the value to null
	public void setNullCreateDate() {
		createDate = null; // Default value
		createDateModified = true;
		createDateNull = true;
	}

	// Is the attribute null?
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	// --------------------------------------------------------------------
	// ********************************************************************
	// * UPDATE_DATE
	// ********************************************************************
	// GETTER
	public Date getUpdateDate() {
		return updateDate;
	}

	// SETTER
	// Set the value
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}
	
	/**
	 * UTILITY
	 * Set the value keeping the time part of the date object.
	 * @param _updateDate
	 */
	public void setUpdateDateExtended( Date _updateDate ){
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}
	
	// Set the value to null
	public void setNullUpdateDate() {
		updateDate = null; // Default value
		updateDateModified = true;
		updateDateNull = true;
	}

	// Is the attribute null?
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	// --------------------------------------------------------------------
	// ********************************************************************
	// * UPDATE_PROGRAM
	// ********************************************************************
	// GETTER
	public String getUpdateProgram() {
		if ( updateProgram == null )
			return "";
		if ( updateProgram.equals( "null" ) )
			return "";
		return updateProgram;
	}

	// SETTER
	// Set the value
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram == null;
	}

	// Set the value to null
	public void setNullUpdateProgram() {
		updateProgram = null; // Default value
		updateProgramModified = true;
		updateProgramNull = true;
	}

	// Is the attribute null?
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	// --------------------------------------------------------------------
	// ********************************************************************
	// * UPDATE_USER
	// ********************************************************************
	// GETTER
	public long getUpdateUser() {
		return updateUser;
	}

	// SETTER
	// Set the value
	public void setUpdateUser(long _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = false;
	}

	// Set the value to null
	public void setNullUpdateUser() {
		updateUser = 0; // Default value
		updateUserModified = true;
		updateUserNull = true;
	}

	// UTILITY
	public static double sumUpdateUser(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "UPDATE_USER");
	}

	// Is the attribute null?
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	// --------------------------------------------------------------------
	// ********************************************************************
	// * OPTIMIST_LOCK
	// ********************************************************************
	// GETTER
	public long getOptimistLock() {
		return optimistLock;
	}

	// SETTER
	// Set the value
	public void setOptimistLock(long _optimistLock) {
		// A value set here is what the next update or delete matches in its WHERE clause; insert,
		// insertAll, update and loadResultSet overwrite it with the value they read or write.
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	// Set the value to null
	public void setNullOptimistLock() {
		optimistLock = 0; // Default value
		optimistLockModified = true;
		optimistLockNull = true;
	}

	// UTILITY
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	// Is the attribute null?
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	// --------------------------------------------------------------------
	// ********************************************************************
	// * VALOR_ACCION
	// ********************************************************************
	// GETTER
	public String getValorAccion() {
		if ( valorAccion == null )
			return "";
		if ( valorAccion.equals( "null" ) )
			return "";
		return valorAccion;
	}

	// SETTER
	// Set the value
	public void setValorAccion(String _valorAccion) {
		valorAccion = _valorAccion;
		valorAccionModified = true;
		valorAccionNull = valorAccion == null;
	}

	// Set the value to null
	public void setNullValorAccion() {
		valorAccion = null; // Default value
		valorAccionModified = true;
		valorAccionNull = true;
	}

	// Is the attribute null?
	public boolean isNullValorAccion() {
		return valorAccionNull;
	}

	// --------------------------------------------------------------------
	// ********************************************************************
	// * CHECK_COMPONENTE
	// ********************************************************************
	// GETTER
	public boolean getCheckComponente() {
		// Returns false both for an unchecked component and for a NULL column, since
		// setNullCheckComponente and loadResultSet leave false behind in that case;
		// isNullCheckComponente separates the two.
		return checkComponente;
	}

	// SETTER
	// Set the value
	public void setCheckComponente(boolean _checkComponente) {
		checkComponente = _checkComponente;
		checkComponenteModified = true;
		checkComponenteNull = false;
	}

	// Set the value to null
	public void setNullCheckComponente() {
		checkComponente = false; // Default value
		checkComponenteModified = true;
		checkComponenteNull = true;
	}

	// UTILITY
	public static double sumCheckComponente(Connection _connection, String _where) throws SQLException {
		// Because this class writes the flag as 1 or 0, the sum over matched rows counts the
		// checked ones: rows holding 1, 0 and 1 give 2.0.
		return sumByCriteria(_connection, _where, "CHECK_COMPONENTE");
	}

	// Is the attribute null?
	public boolean isNullCheckComponente() {
		return checkComponenteNull;
	}

	// --------------------------------------------------------------------
	// ********************************************************************
	// * COMENTARIOS
	// ********************************************************************
	// GETTER
	public String getComentarios() {
		if ( comentarios == null )
			return "";
		if ( comentarios.equals( "null" ) )
			return "";
		return comentarios;
	}

	// SETTER
	// Set the value
	public void setComentarios(String _comentarios) {
		comentarios = _comentarios;
		comentariosModified = true;
		comentariosNull = comentarios == null;
	}

	// Set the value to null
	public void setNullComentarios() {
		comentarios = null; // Default value
		comentariosModified = true;
		comentariosNull = true;
	}

	// Is the attribute null?
	public boolean isNullComentarios() {
		return comentariosNull;
	}

	// ********************************************************************
	// * METHODS **
	// ********************************************************************
	// Copy this object
	public CenmanEmOtInformeTecnico copy() {
		// Builds the copy through the public setters, so every Modified flag on the new object
		// ends up true and a following insert on it writes every column, including those left
		// NULL.
		CenmanEmOtInformeTecnico newObj = new CenmanEmOtInformeTecnico();

		if ( idInformeTecnicoNull )
			newObj.setNullIdInformeTecnico();
		else
			newObj.setIdInformeTecnico( this.getIdInformeTecnico() );

		if ( idOtNull )
			newObj.setNullIdOt();
		else
			newObj.setIdOt( this.getIdOt() );

		if ( numComponenteNull )
			newObj.setNullNumComponente();
		else
			newObj.setNumComponente( this.getNumComponente() );

		if ( textoComponenteNull )
			newObj.setNullTextoComponente();
		else
			newObj.setTextoComponente( this.getTextoComponente() );

		if ( numAccionNull )
			newObj.setNullNumAccion();
		else
			newObj.setNumAccion( this.getNumAccion() );

		if ( textoAccionNull )
			newObj.setNullTextoAccion();
		else
			newObj.setTextoAccion( this.getTextoAccion() );

		if ( createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate( this.getCreateDate() );

		if ( updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate( this.getUpdateDate() );

		if ( updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram( this.getUpdateProgram() );

		if ( updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser( this.getUpdateUser() );

		if ( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( this.getOptimistLock() );

		if ( valorAccionNull )
			newObj.setNullValorAccion();
		else
			newObj.setValorAccion( this.getValorAccion() );

		if ( checkComponenteNull )
			newObj.setNullCheckComponente();
		else
			newObj.setCheckComponente( this.getCheckComponente() );

		if ( comentariosNull )
			newObj.setNullComentarios();
		else
			newObj.setComentarios( this.getComentarios() );


		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * the object then looks unchanged and a later update sends only the columns touched
	 * afterwards.
	 */
	protected void resetModifiedFlags() {
		idInformeTecnicoModified = false;
		idOtModified = false;
		numComponenteModified = false;
		textoComponenteModified = false;
		numAccionModified = false;
		textoAccionModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		valorAccionModified = false;
		checkComponenteModified = false;
		comentariosModified = false;

	}

	/**
	 * Used by delete so that, once the row is gone, a later insert on the same object writes every
	 * column rather than only those changed since loading.
	 */
	protected void setModifiedFlags() {
		idInformeTecnicoModified = true;
		idOtModified = true;
		numComponenteModified = true;
		textoComponenteModified = true;
		numAccionModified = true;
		textoAccionModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		valorAccionModified = true;
		checkComponenteModified = true;
		comentariosModified = true;

	}

	// Insert in data base
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(216);
		StringBuffer strValues = new StringBuffer(42);
		// Separator written before each entry: a space before the first one, a comma after that.
		// With only ID_OT and TEXTO_ACCION modified, the columns become
		// "ID_OT","TEXTO_ACCION","OPTIMIST_LOCK" and the values ?,?,? in the same order.
		char cFirstTime = ' ';

		// Analizing ID_INFORME_TECNICO
		if (idInformeTecnicoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("ID_INFORME_TECNICO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// Analizing ID_OT
		if (idOtModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("ID_OT").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// Analizing NUM_COMPONENTE
		if (numComponenteModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("NUM_COMPONENTE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// Analizing TEXTO_COMPONENTE
		if (textoComponenteModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("TEXTO_COMPONENTE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// Analizing NUM_ACCION
		if (numAccionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("NUM_ACCION").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// Analizing TEXTO_ACCION
		if (textoAccionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("TEXTO_ACCION").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// Analizing CREATE_DATE
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("CREATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// Analizing UPDATE_DATE
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("UPDATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// Analizing UPDATE_PROGRAM
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("UPDATE_PROGRAM").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// Analizing UPDATE_USER
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("UPDATE_USER").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// Analizing VALOR_ACCION
		if (valorAccionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("VALOR_ACCION").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// Analizing CHECK_COMPONENTE
		if (checkComponenteModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("CHECK_COMPONENTE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// Analizing COMENTARIOS
		if (comentariosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("COMENTARIOS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}


		// Analizing OPTIMIST_LOCK
		strColumns.append(cFirstTime);
		// OPTIMIST_LOCK is added whatever its Modified flag, so every inserted row gets a lock
		// value, and its placeholder is always the last one.
		strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(
				52 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_INFORME_TECNICO(").append(
				strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Parameters must be bound in exactly the order the columns were appended above,
			// skipping the same unmodified columns; iIndex moves on once per bound column, so the
			// two sequences have to change together.
			ps = _connection.prepareStatement(strSentence.toString());

			if (idInformeTecnicoModified) {

				if (idInformeTecnicoNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idInformeTecnico);
				iIndex++;
			}

			if (idOtModified) {

				if (idOtNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idOt);
				iIndex++;
			}

			if (numComponenteModified) {

				if (numComponenteNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,numComponente);
				iIndex++;
			}

			if (textoComponenteModified) {

				if (textoComponenteNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,textoComponente);
				iIndex++;
			}

			if (numAccionModified) {

				if (numAccionNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,numAccion);
				iIndex++;
			}

			if (textoAccionModified) {

				if (textoAccionNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,textoAccion);
				iIndex++;
			}

			if (createDateModified) {

				// Dates are bound as timestamps built from their millisecond value, so a time part
				// kept by the Extended setters reaches the database as well.
				if (createDateNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp( createDate.getTime()));
				iIndex++;
			}

			if (updateDateModified) {

				if (updateDateNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp( updateDate.getTime()));
				iIndex++;
			}

			if (updateProgramModified) {

				if (updateProgramNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}

			if (updateUserModified) {

				if (updateUserNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,updateUser);
				iIndex++;
			}

			if (valorAccionModified) {

				if (valorAccionNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,valorAccion);
				iIndex++;
			}

			if (checkComponenteModified) {

				// The boolean goes to a numeric column as 1 or 0, and a set Null flag binds SQL
				// NULL instead.
				if (checkComponenteNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else if (checkComponente)
					ps.setInt(iIndex,1);
				else
					ps.setInt(iIndex,0);
				iIndex++;
			}

			if (comentariosModified) {

				if (comentariosNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,comentarios);
				iIndex++;
			}

			// The final placeholder is OPTIMIST_LOCK, always 1 for a new row; the object takes the
			// same value so a following update or delete matches the row through its lock.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			// If executeUpdate throws, the finally block still closes the statement but
			// resetModifiedFlags is skipped, so the pending changes stay marked on the object.
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		// Returns true whenever no exception was raised; a failed insert shows up only as a
		// SQLException.
		return true;
	}

	// Insert in data base all the fields, even the null values
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Unlike insert, every column is bound whatever its Modified flag, in the fixed column
			// order of SQL_INSERT_ALL, so unset columns are written as NULL; the bindings below
			// must keep that order.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idInformeTecnicoNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idInformeTecnico);
			iIndex++;

			if (idOtNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idOt);
			iIndex++;

			if (numComponenteNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,numComponente);
			iIndex++;

			if (textoComponenteNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,textoComponente);
			iIndex++;

			if (numAccionNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,numAccion);
			iIndex++;

			if (textoAccionNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,textoAccion);
			iIndex++;

			if (createDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp( createDate.getTime()));
			iIndex++;

			if (updateDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp( updateDate.getTime()));
			iIndex++;

			if (updateProgramNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram);
			iIndex++;

			if (updateUserNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,updateUser);
			iIndex++;

			if (valorAccionNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,valorAccion);
			iIndex++;

			if (checkComponenteNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setInt(iIndex,checkComponente?1:0);
			iIndex++;

			if (comentariosNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,comentarios);
			iIndex++;

			// OPTIMIST_LOCK is the fourteenth placeholder of SQL_INSERT_ALL and is always 1 here
			// too.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	// Update the data base
	public boolean update(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		// The SET list is built from the modified columns the same way insert builds its column
		// list, with cFirstTime as the separator and one placeholder per column.
		StringBuffer strSet = new StringBuffer(244);
		char cFirstTime = ' ';
		// Records whether any data column changed; the lock column alone does not count, so an
		// unchanged object issues no statement at all.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// Analizing ID_INFORME_TECNICO
		if (idInformeTecnicoModified) {
			strSet.append(cFirstTime).append("ID_INFORME_TECNICO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Analizing ID_OT
		if (idOtModified) {
			strSet.append(cFirstTime).append("ID_OT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Analizing NUM_COMPONENTE
		if (numComponenteModified) {
			strSet.append(cFirstTime).append("NUM_COMPONENTE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Analizing TEXTO_COMPONENTE
		if (textoComponenteModified) {
			strSet.append(cFirstTime).append("TEXTO_COMPONENTE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Analizing NUM_ACCION
		if (numAccionModified) {
			strSet.append(cFirstTime).append("NUM_ACCION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Analizing TEXTO_ACCION
		if (textoAccionModified) {
			strSet.append(cFirstTime).append("TEXTO_ACCION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Analizing CREATE_DATE
		if (createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Analizing UPDATE_DATE
		if (updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Analizing UPDATE_PROGRAM
		if (updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Analizing UPDATE_USER
		if (updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Analizing VALOR_ACCION
		if (valorAccionModified) {
			strSet.append(cFirstTime).append("VALOR_ACCION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Analizing CHECK_COMPONENTE
		if (checkComponenteModified) {
			strSet.append(cFirstTime).append("CHECK_COMPONENTE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Analizing COMENTARIOS
		if (comentariosModified) {
			strSet.append(cFirstTime).append("COMENTARIOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		// The lock column always comes last in SET, so its placeholder follows all data columns
		// and precedes the two WHERE placeholders.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		// Sentence
		if (hasColumnToUpdate) {
			// Reached only when some column changed; otherwise update touches nothing in the
			// database and still returns true.
			StringBuffer strSentence = new StringBuffer(
					87 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_INFORME_TECNICO SET ")
					.append(strSet).append(" WHERE ID_INFORME_TECNICO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				// Binding order must follow the SET list above: data columns first, then the next
				// lock value, then the key and current lock for the WHERE clause.
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idInformeTecnicoModified) {

					if (idInformeTecnicoNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idInformeTecnico);
					iIndex++;
				}

				if (idOtModified) {

					if (idOtNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idOt);
					iIndex++;
				}

				if (numComponenteModified) {

					if (numComponenteNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,numComponente);
					iIndex++;
				}

				if (textoComponenteModified) {

					if (textoComponenteNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,textoComponente);
					iIndex++;
				}

				if (numAccionModified) {

					if (numAccionNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,numAccion);
					iIndex++;
				}

				if (textoAccionModified) {

					if (textoAccionNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,textoAccion);
					iIndex++;
				}

				if (createDateModified) {

					if (createDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp( createDate.getTime()));
					iIndex++;
				}

				if (updateDateModified) {

					if (updateDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp( updateDate.getTime()));
					iIndex++;
				}

				if (updateProgramModified) {

					if (updateProgramNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateProgram);
					iIndex++;
				}

				if (updateUserModified) {

					if (updateUserNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,updateUser);
					iIndex++;
				}

				if (valorAccionModified) {

					if (valorAccionNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,valorAccion);
					iIndex++;
				}

				if (checkComponenteModified) {

					if (checkComponenteNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else if (checkComponente)
						psUpdate.setInt(iIndex,1);
					else
						psUpdate.setInt(iIndex,0);
					iIndex++;
				}

				if (comentariosModified) {

					if (comentariosNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,comentarios);
					iIndex++;
				}

				// Optimistlock analyze
				if (optimistLock < 99) {
					// The lock counts from 1 up to 99 and then starts again at 1: a lock of 5 is
					// written as 6, and a lock of 99 is written as 1.
					lNextOptimistLock = optimistLock + 1; }
				else {
					lNextOptimistLock = 1; }
				psUpdate.setLong( iIndex, lNextOptimistLock);
				iIndex++;

				// WHERE binds the key and the lock currently held by the object, so the row
				// matches only if no other update has changed the lock since this object read or
				// last wrote it.
				psUpdate.setLong( iIndex++, idInformeTecnico );

				psUpdate.setLong( iIndex, optimistLock );

				// Zero updated rows means the key is absent or the lock has moved on; the
				// exception skips the lines after the try, leaving this object's lock and Modified
				// flags as they were.
				if ( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENMAN_EM_OT_INFORME_TECNICO");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// Only after a successful statement does the object take the new lock value, which
			// keeps it equal to the stored row for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	public boolean delete(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Binds the key and then the lock, matching the two placeholders of SQL_DELETE; zero
			// deleted rows raises the same exception as update.
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong( iIndex++, idInformeTecnico ); 
			
			ps.setLong( iIndex, optimistLock );

			if ( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException(
					"No rows updated in table CENMAN_EM_OT_INFORME_TECNICO");
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	// Builds an instance of CenmanEmOtInformeTecnico with the indicated pk
	public static CenmanEmOtInformeTecnico read(Connection _connection, long _idInformeTecnico)
			throws SQLException {
		// Returns null when no row has the given key; otherwise the new object holds that row with
		// all Modified flags cleared by loadResultSet.
		CenmanEmOtInformeTecnico refCenmanEmOtInformeTecnico = new CenmanEmOtInformeTecnico();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong( iIndex++, _idInformeTecnico ); 
		
		ResultSet rs = ps.executeQuery();
		if (rs.next())

			refCenmanEmOtInformeTecnico.loadResultSet(rs);
		else
			refCenmanEmOtInformeTecnico = null;

		ps.close();
		return refCenmanEmOtInformeTecnico;
	}

	// Loads the fields from the current row of the result set
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Each column is read and wasNull is checked right after it, since wasNull reports only on
		// the most recent get; a NULL numeric column reads as 0 with its Null flag set.
		idInformeTecnico 	= _rs.getLong("ID_INFORME_TECNICO"); 	idInformeTecnicoNull 	= _rs.wasNull();
		idOt 	= _rs.getLong("ID_OT"); 	idOtNull 	= _rs.wasNull();
		numComponente 	= _rs.getLong("NUM_COMPONENTE"); 	numComponenteNull 	= _rs.wasNull();
		textoComponente 	= _rs.getString("TEXTO_COMPONENTE"); 	textoComponenteNull 	= _rs.wasNull();
		numAccion 	= _rs.getLong("NUM_ACCION"); 	numAccionNull 	= _rs.wasNull();
		textoAccion 	= _rs.getString("TEXTO_ACCION"); 	textoAccionNull 	= _rs.wasNull();
		// The date is copied into a new java.sql.Date from its millisecond value; the Null flag
		// then comes from wasNull, which here refers to the second getDate call on the same
		// column.
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull 	= _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull 	= _rs.wasNull();
		updateProgram 	= _rs.getString("UPDATE_PROGRAM"); 	updateProgramNull 	= _rs.wasNull();
		updateUser 	= _rs.getLong("UPDATE_USER"); 	updateUserNull 	= _rs.wasNull();
		optimistLock 	= _rs.getLong("OPTIMIST_LOCK"); 	optimistLockNull 	= _rs.wasNull();
		valorAccion 	= _rs.getString("VALOR_ACCION"); 	valorAccionNull 	= _rs.wasNull();
		// getBoolean turns the stored 1 or 0 into true or false; a NULL reads as false with the
		// Null flag set.
		checkComponente 	= _rs.getBoolean("CHECK_COMPONENTE"); 	checkComponenteNull 	= _rs.wasNull();
		comentarios 	= _rs.getString("COMENTARIOS"); 	comentariosNull 	= _rs.wasNull();
		// Clears the Modified flags so a freshly loaded object counts as unchanged and a later
		// update sends only new edits.
		resetModifiedFlags();
	}

	// Static search function
	public static Vector search(Connection _connection, String _where,
			String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_INFORME_TECNICO ";
		// _where and _sort are appended as raw SQL text, without the WHERE and ORDER BY keywords,
		// which this method adds; null or blank values drop the clause. With _where ID_OT=7 and
		// _sort NUM_COMPONENTE the query ends in WHERE ID_OT=7 ORDER BY NUM_COMPONENTE.
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmOtInformeTecnicoes = new Vector();
		// Reads every matching row into memory before returning; an empty match gives an empty
		// Vector, never null.
		while (ls_rs.next()) {
			CenmanEmOtInformeTecnico myCenmanEmOtInformeTecnico = new CenmanEmOtInformeTecnico();
			myCenmanEmOtInformeTecnico.loadResultSet(ls_rs);
			myCenmanEmOtInformeTecnicoes.addElement(myCenmanEmOtInformeTecnico);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmOtInformeTecnicoes;
	}

	// Returns an iterator
	public static ISQLIterator searchIterator(Connection _connection,
			String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_INFORME_TECNICO ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Unlike search, the statement and result set stay open and belong to the returned
		// iterator; the caller has to call close on it to release them.
		ISQLIterator itCenmanEmOtInformeTecnicoes = new SQLIterator(ls_rs);
		return itCenmanEmOtInformeTecnicoes;
	}

	// Iterator inner class
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * ne holds whether rs stands on a row not yet handed out; the constructor moves to the
		 * first row so hasNext can answer without touching the result set.
		 */
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Builds an object from the current row and then moves on, so each row is returned once;
		 * past the last row it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanEmOtInformeTecnico myCenmanEmOtInformeTecnico = new CenmanEmOtInformeTecnico();
				myCenmanEmOtInformeTecnico.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmOtInformeTecnico;
			}
			throw new NoSuchElementException();
		}

		public void close() throws SQLException {
			// Closes the statement that produced the result set first, then the result set itself.
			rs.getStatement().close();
			rs.close();
		}
	}

	// Count by criteria
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException {
		// COUNT(*) yields exactly one row, so a single next call is enough, and a condition
		// matching nothing gives 0.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_INFORME_TECNICO ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	// sum by criteria
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		// _columnName is placed into the SQL as given. A SUM over no matching rows is SQL NULL,
		// which getDouble returns as 0.0, so an empty match and a true zero sum look the same to
		// the caller.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_INFORME_TECNICO ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	// Generyc function by criteria
	private static Object functionByCriteria(Connection _connection,
			String _where, String _columnName, String _function)
			throws SQLException {
		// _function and _columnName go into the query text as given; maxByCriteria and
		// minByCriteria pass MAX and MIN.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_INFORME_TECNICO ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arriving as BigDecimal become Double and timestamps become
			// java.sql.Date; other types pass through unchanged, and a NULL aggregate, as over no
			// rows, comes back as null.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	// Max by criteria
	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	// Min by criteria
	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	// Set a new key taken from the sequence
	public void newId(Connection _connection) throws SQLException {
		// Takes the next value of sequence CENMAN_SEQ_EM_OT_INF_TECNICO from the default generator
		// and stores it as the key, which also marks the key modified for the next insert.
		this.setIdInformeTecnico(SequenceGeneratorManager.getInstance()
				.getDefaultGenerator().getSequence(
						"CENMAN_SEQ_EM_OT_INF_TECNICO", this.getClass().getName(),
						_connection));
	}

	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool for the sequence call and hands it back in
		// finally, even when the call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}


}
