/*
 * Maps one row of the CENBDT_INFORME_GENERADO table to an object and moves it to and from the
 * database through JDBC calls on a Connection that the caller supplies. Each column is held as a
 * value plus a null flag and a modified flag. Setters raise the modified flag, insert and update
 * build their SQL from the modified columns only, and loadResultSet, insert, insertAll and an
 * update that runs all clear the flags. The FICHERO bytes are written in two steps: the row is
 * first stored with an empty Oracle BLOB, then insertBlob reselects the row FOR UPDATE and streams
 * the bytes into it. OPTIMIST_LOCK is set to 1 on insert and is checked on update and delete, and
 * update also advances it, so an object must hold the lock value last read before it can change or
 * remove the row. Static helpers read a row by key, search with raw WHERE and ORDER BY text, and
 * compute COUNT, SUM, MAX and MIN.
 */
package com.cydenex.ocen.bdi.report.persistence;

import isf.db.Pool;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CenbdtInformeGenerado {


	/**
	 * The column order here fixes the order in which insertAll binds its eleven placeholders, from
	 * ID_INFORME_GENERADO through OPTIMIST_LOCK.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_GENERADO(ID_INFORME_GENERADO,COD_INFORME_PLANTILLA,SEC_FICHERO,NOMBRE_FICHERO,FICHERO,DESCRIPCION,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock value still match, so a row changed since it was
	 * read is left in place and delete reports this by throwing.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_GENERADO WHERE ID_INFORME_GENERADO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_GENERADO WHERE ID_INFORME_GENERADO=?";
	/**
	 * Used by insertBlob to reselect the row with a row lock before it writes into the row's
	 * FICHERO BLOB.
	 */
	private static final String SQL_READ_FORUPDATE = "SELECT * FROM CENBDT_INFORME_GENERADO WHERE ID_INFORME_GENERADO=? FOR UPDATE";


	/**
	 * Each column is kept as three fields: the value, a Null flag that starts true, and a Modified
	 * flag that starts false. Numeric columns hold 0 while they are null, so callers must test
	 * isNull rather than the value.
	 */
	private long idInformeGenerado;
	private boolean idInformeGeneradoNull = true;
	private boolean idInformeGeneradoModified = false;
	private long codInformePlantilla;
	private boolean codInformePlantillaNull = true;
	private boolean codInformePlantillaModified = false;
	private String secFichero;
	private boolean secFicheroNull = true;
	private boolean secFicheroModified = false;
	private String nombreFichero;
	private boolean nombreFicheroNull = true;
	private boolean nombreFicheroModified = false;
	/**
	 * Holds the whole file contents in memory; loadResultSet reads the full BLOB into this array.
	 */
	private byte[] fichero;
	private boolean ficheroNull = true;
	private boolean ficheroModified = false;
	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;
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
	 * Cycles through 1 to 99. Insert sets it to 1 and update advances it, and this value is what
	 * update and delete compare against the row.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 Gets the value of idInformeGenerado
	 */
	public long getIdInformeGenerado() {
		// Returns 0 while the column is null; isNullIdInformeGenerado tells the two cases apart.
		return idInformeGenerado;
	}

	/**
	 Sets the value of idInformeGenerado
	 */
	public void setIdInformeGenerado(long _idInformeGenerado) {
		this.idInformeGenerado = _idInformeGenerado;
		// Raising the modified flag makes insert include the column and makes update put it in the
		// SET clause.
		this.idInformeGeneradoModified = true;
		this.idInformeGeneradoNull = false;
	}

	/**
	 Sets the value of idInformeGenerado to null
	 */
	public void setNullIdInformeGenerado() {
		// The value drops to 0 but the modified flag is raised, so insert and update write SQL
		// NULL for the column.
		this.idInformeGenerado = 0L;
		this.idInformeGeneradoModified = true;
		this.idInformeGeneradoNull = true;
	}

	/**
	 Sums idInformeGenerado
	 */
	public static double sumIdInformeGenerado(Connection _connection, String _where) throws SQLException{
		// Delegates to sumByCriteria. _where goes into the query as given, and a filter that
		// matches no rows sums to 0.
		return sumByCriteria(_connection, _where, "ID_INFORME_GENERADO");
	}

	/**
	 Checks if idInformeGenerado is null
	 */
	public boolean isNullIdInformeGenerado() {
		return idInformeGeneradoNull;
	}
	
	/**
	 Gets the value of codInformePlantilla
	 */
	public long getCodInformePlantilla() {
		return codInformePlantilla;
	}

	/**
	 Sets the value of codInformePlantilla
	 */
	public void setCodInformePlantilla(long _codInformePlantilla) {
		this.codInformePlantilla = _codInformePlantilla;
		this.codInformePlantillaModified = true;
		this.codInformePlantillaNull = false;
	}

	/**
	 Sets the value of codInformePlantilla to null
	 */
	public void setNullCodInformePlantilla() {
		this.codInformePlantilla = 0L;
		this.codInformePlantillaModified = true;
		this.codInformePlantillaNull = true;
	}

	/**
	 Sums codInformePlantilla
	 */
	public static double sumCodInformePlantilla(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "COD_INFORME_PLANTILLA");
	}

	/**
	 Checks if codInformePlantilla is null
	 */
	public boolean isNullCodInformePlantilla() {
		return codInformePlantillaNull;
	}
	
	/**
	 Gets the value of secFichero
	 */
	public String getSecFichero() {
		// Returns "" both for a null value and for the literal text "null", so an empty result
		// does not show whether the column is null; use isNullSecFichero for that.
		if (secFichero==null)return "";
		else if(secFichero.equals("null"))return "";
		else return secFichero;
	}

	/**
	 Sets the value of secFichero
	 */
	public void setSecFichero(String _secFichero) {
		this.secFichero = _secFichero;
		this.secFicheroModified = true;
		// The null flag follows the argument, so passing null has the same effect as
		// setNullSecFichero.
		this.secFicheroNull = (secFichero == null);
	}

	/**
	 Sets the value of secFichero to null
	 */
	public void setNullSecFichero() {
		this.secFichero = null;
		this.secFicheroModified = true;
		this.secFicheroNull = true;
	}

	/**
	 Checks if secFichero is null
	 */
	public boolean isNullSecFichero() {
		return secFicheroNull;
	}
	
	/**
	 Gets the value of nombreFichero
	 */
	public String getNombreFichero() {
		// Same mapping as getSecFichero: null and the text "null" both come back as "".
		if (nombreFichero==null)return "";
		else if(nombreFichero.equals("null"))return "";
		else return nombreFichero;
	}

	/**
	 Sets the value of nombreFichero
	 */
	public void setNombreFichero(String _nombreFichero) {
		this.nombreFichero = _nombreFichero;
		this.nombreFicheroModified = true;
		this.nombreFicheroNull = (nombreFichero == null);
	}

	/**
	 Sets the value of nombreFichero to null
	 */
	public void setNullNombreFichero() {
		this.nombreFichero = null;
		this.nombreFicheroModified = true;
		this.nombreFicheroNull = true;
	}

	/**
	 Checks if nombreFichero is null
	 */
	public boolean isNullNombreFichero() {
		return nombreFicheroNull;
	}
	
	/**
	 Gets the value of fichero
	 */
	public byte[] getFichero() {
		// Returns the stored array itself, so changes made to it alter what a later insert or
		// update will write.
		return fichero;
	}

	/**
	 Sets the value of fichero
	 */
	public void setFichero(byte[] _fichero) {
		this.fichero = _fichero;
		this.ficheroModified = true;
		// The array reference is stored as passed; a null argument marks the column null.
		this.ficheroNull = (fichero == null);
	}

	/**
	 Sets the value of fichero to null
	 */
	public void setNullFichero() {
		this.fichero = null;
		this.ficheroModified = true;
		this.ficheroNull = true;
	}

	/**
	 Checks if fichero is null
	 */
	public boolean isNullFichero() {
		return ficheroNull;
	}
	
	/**
	 Gets the value of descripcion
	 */
	public String getDescripcion() {
		// Null and the text "null" both read as ""; isNullDescripcion gives the real null state.
		if (descripcion==null)return "";
		else if(descripcion.equals("null"))return "";
		else return descripcion;
	}

	/**
	 Sets the value of descripcion
	 */
	public void setDescripcion(String _descripcion) {
		this.descripcion = _descripcion;
		this.descripcionModified = true;
		this.descripcionNull = (descripcion == null);
	}

	/**
	 Sets the value of descripcion to null
	 */
	public void setNullDescripcion() {
		this.descripcion = null;
		this.descripcionModified = true;
		this.descripcionNull = true;
	}

	/**
	 Checks if descripcion is null
	 */
	public boolean isNullDescripcion() {
		return descripcionNull;
	}
	
	/**
	 Gets the value of createDate
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 Sets the value of createDate
	 */
	public void setCreateDate(Date _createDate) {
		// Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, while
		// setCreateDateExtended stores its argument unchanged. The null flag is taken from the
		// stored result.
		this.createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	/**
	 Sets the value of createDate
	 */
	public void setCreateDateExtended(Date _createDate) {
		// Stores the Date exactly as given, with no call to simpleDateWithoutTime.
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	/**
	 Sets the value of createDate to null
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	/**
	 Checks if createDate is null
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	
	/**
	 Gets the value of updateDate
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 Sets the value of updateDate
	 */
	public void setUpdateDate(Date _updateDate) {
		// Same as setCreateDate: the value goes through simpleDateWithoutTime, and the null flag
		// follows the result.
		this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	/**
	 Sets the value of updateDate
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		// Stores the argument unchanged, unlike setUpdateDate.
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	/**
	 Sets the value of updateDate to null
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	/**
	 Checks if updateDate is null
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	
	/**
	 Gets the value of updateUser
	 */
	public String getUpdateUser() {
		// Null and the text "null" both read as ""; check isNullUpdateUser to tell them apart.
		if (updateUser==null)return "";
		else if(updateUser.equals("null"))return "";
		else return updateUser;
	}

	/**
	 Sets the value of updateUser
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (updateUser == null);
	}

	/**
	 Sets the value of updateUser to null
	 */
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	/**
	 Checks if updateUser is null
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	
	/**
	 Gets the value of updateProgram
	 */
	public String getUpdateProgram() {
		// Null and the text "null" both read as ""; check isNullUpdateProgram to tell them apart.
		if (updateProgram==null)return "";
		else if(updateProgram.equals("null"))return "";
		else return updateProgram;
	}

	/**
	 Sets the value of updateProgram
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (updateProgram == null);
	}

	/**
	 Sets the value of updateProgram to null
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	/**
	 Checks if updateProgram is null
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	
	/**
	 Gets the value of optimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 Sets the value of optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		// Normally filled by loadResultSet, insert or update. Update and delete place this value
		// in their WHERE clause, so setting it by hand changes which row version they will match.
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 Sets the value of optimistLock to null
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 Sums optimistLock
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		// Sums the lock column over the rows chosen by the raw _where text.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 Checks if optimistLock is null
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	

	/**
	 Returns a copy of the object
	 */
	public CenbdtInformeGenerado copy() {
		// Builds the copy through the public setters, so every column of the new object is marked
		// modified, whether it is set or null, and a following insert writes all of them.
		CenbdtInformeGenerado newObj = new CenbdtInformeGenerado();
		if (this.idInformeGeneradoNull)
			newObj.setNullIdInformeGenerado();
		else
			newObj.setIdInformeGenerado(this.getIdInformeGenerado());

		if (this.codInformePlantillaNull)
			newObj.setNullCodInformePlantilla();
		else
			newObj.setCodInformePlantilla(this.getCodInformePlantilla());

		// String values are copied through their getters, so the getters' mapping of the text
		// "null" to "" also applies to the copy.
		if (this.secFicheroNull)
			newObj.setNullSecFichero();
		else
			newObj.setSecFichero(this.getSecFichero());

		if (this.nombreFicheroNull)
			newObj.setNullNombreFichero();
		else
			newObj.setNombreFichero(this.getNombreFichero());

		if (this.ficheroNull)
			newObj.setNullFichero();
		else {
			// The bytes go into a new array, so the copy and the original do not share the FICHERO
			// contents.
			byte[] aux = new byte[this.getFichero().length];
			System.arraycopy (this.getFichero(), 0, aux, 0, this.getFichero().length);
			newObj.setFichero(aux);
		}

		if (this.descripcionNull)
			newObj.setNullDescripcion();
		else
			newObj.setDescripcion(this.getDescripcion());

		// Uses setCreateDate, so the copied date passes through simpleDateWithoutTime instead of
		// being stored as is.
		if (this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());

		if (this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());

		if (this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());

		if (this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());

		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		return newObj;
	}

	/**
	 Resets the modified attributes
	 */
	protected void resetModifiedFlags() {
		// Runs after loadResultSet, insert, insertAll and an update that runs. After that the
		// object matches the row, and the next update writes only the columns changed afterwards.
		idInformeGeneradoModified = false;
		codInformePlantillaModified = false;
		secFicheroModified = false;
		nombreFicheroModified = false;
		ficheroModified = false;
		descripcionModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}

	/**
	 Sets the modified attributes
	 */
	protected void setModifiedFlags() {
		// Called by delete, so after the row is removed an insert of the same object writes every
		// column again.
		idInformeGeneradoModified = true;
		codInformePlantillaModified = true;
		secFicheroModified = true;
		nombreFicheroModified = true;
		ficheroModified = true;
		descripcionModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 Inserts a row with the values of the attributes of the class that have been modified (modified attribute is true)
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(176);
		StringBuffer strValues = new StringBuffer(33);
		// cFirstTime is a space before the first column and a comma after it, so the column and
		// value lists come out comma-separated with no leading comma.
		char cFirstTime = ' ';
		int iIndex = 1;

		// Example: with only idInformeGenerado and nombreFichero modified, strColumns becomes `
		// "ID_INFORME_GENERADO","NOMBRE_FICHERO","OPTIMIST_LOCK"` and strValues becomes ` ?,?,?`.
		if (this.idInformeGeneradoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INFORME_GENERADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codInformePlantillaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_INFORME_PLANTILLA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.secFicheroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SEC_FICHERO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.nombreFicheroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOMBRE_FICHERO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.ficheroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FICHERO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.descripcionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever its modified flag says, so every insert carries the
		// lock column and at least one placeholder.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The numbers passed to the StringBuffer constructors are only initial capacities; the
		// buffers grow as needed.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_INFORME_GENERADO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		try {
			boolean createBlob = false;
			ps = _connection.prepareStatement(strSentence.toString());

			// The bind blocks follow the same column order and the same Modified tests as the
			// lists built above. iIndex advances only for included columns, so the Nth ? receives
			// the Nth included value. Reordering one side without the other would bind values to
			// the wrong columns.
			if (this.idInformeGeneradoModified) {
				if (this.idInformeGeneradoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idInformeGenerado);
				}
				iIndex++;
			}

			if (this.codInformePlantillaModified) {
				if (this.codInformePlantillaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.codInformePlantilla);
				}
				iIndex++;
			}

			if (this.secFicheroModified) {
				if (this.secFicheroNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.secFichero);
				}
				iIndex++;
			}

			if (this.nombreFicheroModified) {
				if (this.nombreFicheroNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.nombreFichero);
				}
				iIndex++;
			}

			// A non-null file is first stored as an empty Oracle BLOB; insertBlob writes the
			// actual bytes once the row exists.
			if (this.ficheroModified) {
				if (this.ficheroNull) {
					ps.setNull(iIndex, java.sql.Types.BLOB);
				} else {
					createBlob = true;
					ps.setBlob(iIndex, oracle.sql.BLOB.empty_lob());
				}
				iIndex++;
			}

			if (this.descripcionModified) {
				if (this.descripcionNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.descripcion);
				}
				iIndex++;
			}

			if (this.createDateModified) {
				if (this.createDateNull){
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// Dates are bound as Timestamps, which keeps any time of day that the Date
					// holds.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}

			if (this.updateDateModified) {
				if (this.updateDateNull){
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}

			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}

			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}

			// The new row always starts at lock 1, whatever value was set on the object, and the
			// object records 1 so that a following update matches the row.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);

			// Runs before the BLOB write because insertBlob reselects the new row by the current
			// idInformeGenerado field.
			ps.executeUpdate();

			// write the blob contents into the empty blob just inserted
			if (createBlob) insertBlob(_connection);
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Flags are cleared only after the statement and any BLOB write have succeeded; after an
		// exception the object keeps its modified flags.
		resetModifiedFlags();
		return true;
	}

	/**
	 Inserts a row with all the values of the class
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Unlike insert, this binds all eleven columns in SQL_INSERT_ALL order, choosing between
		// value and NULL by each Null flag and ignoring the Modified flags.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			boolean createBlob = false;
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.idInformeGeneradoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idInformeGenerado);
			}
			iIndex++;

			if (this.codInformePlantillaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.codInformePlantilla);
			}
			iIndex++;

			if (this.secFicheroNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.secFichero);
			}
			iIndex++;

			if (this.nombreFicheroNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.nombreFichero);
			}
			iIndex++;

			if (this.ficheroNull) {
				ps.setNull(iIndex, java.sql.Types.BLOB);
			} else {
				createBlob = true;
				ps.setBlob(iIndex, oracle.sql.BLOB.empty_lob());
			}
			iIndex++;

			if (this.descripcionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.descripcion);
			}
			iIndex++;

			if (this.createDateNull){
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			}
			iIndex++;

			if (this.updateDateNull){
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			}
			iIndex++;

			if (this.updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;

			if (this.updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;

			// As in insert, the lock is always written as 1 and mirrored on the object.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);

			ps.executeUpdate();

			// write the blob contents into the empty blob just inserted
			if (createBlob) insertBlob(_connection);
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
    }
    /**
     * Reselects the row FOR UPDATE by idInformeGenerado and streams fichero into its BLOB locator,
     * replacing the empty BLOB written by insert or update. If no row matches, nothing is written
     * and no error is raised.
     */
    private void insertBlob(Connection _connection) throws SQLException{
		oracle.jdbc.OracleResultSet rs = null;
        PreparedStatement ps = null;
        int index = 1;

        ps = _connection.prepareStatement(SQL_READ_FORUPDATE);
        ps.setLong(index, idInformeGenerado);
		index++;

		rs = (oracle.jdbc.OracleResultSet)ps.executeQuery();
        if (rs.next()) {
			try {
				if (!ficheroNull) {
					oracle.sql.BLOB blob = (oracle.sql.BLOB) rs.getBLOB("FICHERO");
					// Trimming to length 0 first means a new file shorter than the old content
					// leaves no old bytes past its end.
					blob.trim(0); // Clear any existing contents before writing
					java.io.OutputStream os = blob.getBinaryOutputStream();
					os.write(this.fichero);
					os.close();
				}
			} catch(java.io.IOException e) {
				// I/O errors from the stream are rethrown as SQLException with the same message,
				// so callers deal with a single exception type.
				throw new SQLException(e.getMessage());
			}
        }
        if (rs != null)
            rs.close();
        if (ps != null)
            ps.close();
    }
	/**
	 Updates the modified attributes on the database
	 */
	public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(198);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the lock value to write; it is replaced before use whenever the statement is
		// built.
		long lNextOptimistLock = 1;

		// As in insert, each modified column adds NAME=? to the SET list, here without quoting the
		// column names.
		if (this.idInformeGeneradoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INFORME_GENERADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codInformePlantillaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_INFORME_PLANTILLA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.secFicheroModified) {
			strSet.append(cFirstTime);
			strSet.append("SEC_FICHERO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nombreFicheroModified) {
			strSet.append(cFirstTime);
			strSet.append("NOMBRE_FICHERO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.ficheroModified) {
			strSet.append(cFirstTime);
			strSet.append("FICHERO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.descripcionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always set, but on its own it does not count as a column to update.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// When no column other than the lock was modified, no statement runs, the lock and flags
		// stay as they are, and true is still returned.
		if (hasColumnToUpdate) {
			boolean createBlob = false;
			StringBuffer strSentence = new StringBuffer(83 + strSet.length());
			strSentence.append("UPDATE CENBDT_INFORME_GENERADO SET ");
			strSentence.append(strSet);
			// The WHERE clause matches the key and the lock value read earlier. If another writer
			// has advanced the lock in the meantime, it matches zero rows.
			strSentence.append(" WHERE ID_INFORME_GENERADO=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			try {
				int iIndex = 1;
				psUpdate = _connection.prepareStatement(strSentence.toString());

				// Binding repeats the SET-list order and Modified tests exactly, so the
				// placeholders line up with their columns.
				if (this.idInformeGeneradoModified) {
					if (this.idInformeGeneradoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idInformeGenerado);
					}
					iIndex++;
				}

				if (this.codInformePlantillaModified) {
					if (this.codInformePlantillaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.codInformePlantilla);
					}
					iIndex++;
				}

				if (this.secFicheroModified) {
					if (this.secFicheroNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.secFichero);
					}
					iIndex++;
				}

				if (this.nombreFicheroModified) {
					if (this.nombreFicheroNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.nombreFichero);
					}
					iIndex++;
				}

				if (this.ficheroModified) {
					if (this.ficheroNull) {
						psUpdate.setNull(iIndex, java.sql.Types.BLOB);
					} else {
						createBlob = true;
						// As in insert, the column becomes an empty BLOB here and insertBlob fills
						// it once the row has been updated.
						psUpdate.setBlob(iIndex, oracle.sql.BLOB.empty_lob());
					}
					iIndex++;
				}

				if (this.descripcionModified) {
					if (this.descripcionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.descripcion);
					}
					iIndex++;
				}

				if (this.createDateModified) {
					if (this.createDateNull){
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}

				if (this.updateDateModified) {
					if (this.updateDateNull){
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}

				if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}

				if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}

				// The next lock value cycles within 1..99: 5 becomes 6, 98 becomes 99, 99 wraps to
				// 1, and 0 also becomes 1.
				if (optimistLock < 99L) {
					lNextOptimistLock = optimistLock + 1L;
				} else {
					lNextOptimistLock = 1L;
				}

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;


				// The key bound here is the current field, which is also the new value when
				// idInformeGenerado was modified.
				psUpdate.setLong(iIndex, idInformeGenerado);
				iIndex++;

				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means the row is gone or its lock has moved on. The exception leaves
				// the object's lock value and flags unchanged.
				if (psUpdate.executeUpdate() == 0) {
					//throw exception if there isn't any modified row
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_GENERADO");
				}
				// write the blob contents into the empty blob just set
				if (createBlob) insertBlob(_connection);
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			//set new optimist lock
			setOptimistLock(lNextOptimistLock);

			// Reached only after the update and any BLOB write succeed. Together with the new lock
			// value just stored, this lets the same object be updated again without rereading the
			// row.
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 Deletes the row on the database with the primary key of the object
	 */
	public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idInformeGenerado);
			iIndex++;

			// The lock must equal the row's current value, as left by read, insert or the last
			// update, or no row is deleted and the method throws.
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				//throw exception if there isn't any modified row
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_GENERADO");
			}

		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		setModifiedFlags();

		return true;
	}

	/**
	 Reads a row from the database using the primary key and returns a new instance of the class with the attributes filled
	 */
	public static CenbdtInformeGenerado read(Connection _connection, long _idInformeGenerado) throws SQLException {
		// Returns null rather than throwing when no row has the given key.
		CenbdtInformeGenerado refCenbdtInformeGenerado = new CenbdtInformeGenerado();

		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idInformeGenerado);
		iIndex++;

		rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtInformeGenerado.loadResultSet(rs);
		} else {
			refCenbdtInformeGenerado = null;
		}
		// Closing the statement also closes its result set under JDBC rules.
		ps.close();
		return refCenbdtInformeGenerado;
	}

	/**
	 Assigns the attributes of the class with the columns of a ResultSet
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Each wasNull call must come directly after the getter for its own column, because it
		// reports on the last column read.
		idInformeGenerado = _rs.getLong("ID_INFORME_GENERADO");
		idInformeGeneradoNull = _rs.wasNull();
		codInformePlantilla = _rs.getLong("COD_INFORME_PLANTILLA");
		codInformePlantillaNull = _rs.wasNull();
		secFichero = _rs.getString("SEC_FICHERO");
		secFicheroNull = _rs.wasNull();
		nombreFichero = _rs.getString("NOMBRE_FICHERO");
		nombreFicheroNull = _rs.wasNull();
		java.sql.Blob blob = _rs.getBlob("FICHERO");
		ficheroNull = _rs.wasNull();
		if (blob == null) {
			fichero = null;
		} else {
			// Reads the whole BLOB into memory. JDBC BLOB positions start at 1, and the length is
			// cast to int.
			fichero = blob.getBytes(1,(int) blob.length());
		}
		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
		// getDate is called a second time when the value is present, so in both branches the last
		// column read is CREATE_DATE and the wasNull call below applies to it.
		if(_rs.getDate("CREATE_DATE")!=null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		// Same double read as CREATE_DATE, keeping updateDateNull tied to UPDATE_DATE.
		if(_rs.getDate("UPDATE_DATE")!=null)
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

		// Flags are cleared so a freshly loaded object starts with no pending changes.
		resetModifiedFlags();
	}

	/**
	 Executes a search in the database using the specified filter and sorting criteria
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// _where and _sort are inserted into the SQL text unchanged, and null or blank values skip
		// their clause. Example: a filter of COD_INFORME_PLANTILLA=3 and a sort of CREATE_DATE
		// give SELECT * FROM CENBDT_INFORME_GENERADO WHERE COD_INFORME_PLANTILLA=3  ORDER BY
		// CREATE_DATE.
		String query = "SELECT * FROM CENBDT_INFORME_GENERADO ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Every matching row is loaded into memory, including the bytes of each BLOB.
		java.util.Vector myCenbdtInformeGeneradoes = new java.util.Vector();
		while (ls_rs.next()) {
			CenbdtInformeGenerado myCenbdtInformeGenerado = new CenbdtInformeGenerado();
			myCenbdtInformeGenerado.loadResultSet(ls_rs);
			myCenbdtInformeGeneradoes.addElement(myCenbdtInformeGenerado);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtInformeGeneradoes;
	}

	/**
	 Executes a search in the database using the sorting criteria and returns a SQLIterator to traverse it
	 */
	public static isf.persistence.ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		// The statement and result set stay open after this returns; the caller must call close on
		// the iterator, which closes both.
		String query = "SELECT * FROM CENBDT_INFORME_GENERADO ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		isf.persistence.ISQLIterator itCenbdtInformeGeneradoes = new SQLIterator(ls_rs);

		return itCenbdtInformeGeneradoes;
	}

	/**
	 Counts the number of rows using the specified filter
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// COUNT(*) always yields one row, so the next() below finds it without a check; a filter
		// that matches nothing gives 0.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_GENERADO ";
		if (_where != null && _where.trim().length() > 0)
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
	 Sums the values of the column using the specified filter
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// _columnName goes straight into the SQL text; the public sum methods pass only fixed
		// column names.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_GENERADO ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows is SQL NULL, which getDouble returns as 0.0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 Executes a function using the specified filter
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// The function name, column and filter are all placed into the SQL text as given.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_GENERADO ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results come back as Double and timestamps as java.sql.Date. Other types are
			// returned unchanged, and the result is null when the aggregate has no value.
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
	 Returns the max value of the column using the specified filter
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		// _columnName is a raw column name such as CREATE_DATE; the result type follows the
		// conversions in functionByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 Returns the min value of the column using the specified filter
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		// Same as maxByCriteria, but with MIN.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 Sets the primary key with a new value obtained from the database sequence
	 */
	public void newId(Connection _connection) throws SQLException{
		ResultSet rs = null;
		Statement st = null;
		try{
			st = _connection.createStatement();
			// Draws the next sequence value and stores it through setIdInformeGenerado, so the key
			// is marked modified and insert includes it. If no row comes back, the key stays as it
			// was.
			rs = st.executeQuery("SELECT CENBDT_SEQ_INFORME_GENERADO.NEXTVAL FROM DUAL");
			if (rs.next())
				setIdInformeGenerado(rs.getLong(1));

			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}

	/**
	 Sets the primary key with a new value obtained from the database sequence
	 */
	public void newId() throws SQLException{
		// Borrows a connection from the shared Pool for the sequence query and hands it back with
		// freeConnection even when the query fails.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * An iterator over an open ResultSet that reads one row ahead; ne records whether the cursor
	 * sits on a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// The first row is fetched in the constructor, so hasNext is only a field read and an
			// empty result shows as false at once.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtInformeGenerado myCenbdtInformeGenerado = new CenbdtInformeGenerado();
				myCenbdtInformeGenerado.loadResultSet(rs);
				// Advances after loading, so the next hasNext reflects the row after the one just
				// returned.
				ne = rs.next();
				return myCenbdtInformeGenerado;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}
		public void close() throws java.sql.SQLException {
			// Closes the Statement behind the cursor as well; searchIterator gives the caller no
			// other reference to it.
			rs.getStatement().close();
			rs.close();
		}
	}


}
