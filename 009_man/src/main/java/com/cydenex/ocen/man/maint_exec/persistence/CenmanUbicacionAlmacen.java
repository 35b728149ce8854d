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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class definition for Stored Object: CENMAN_UBICACION_ALMACEN<P>.
 **/
public class CenmanUbicacionAlmacen {
	//----------------------------------------------------------------------------
	//-- Private static constants
	//----------------------------------------------------------------------------
	/** SQL sentence that inserts all the fields in the table CENMAN_UBICACION_ALMACEN. */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_UBICACION_ALMACEN(ID_UBICACION_ALMACEN,COD_ALMACEN,COD_UBICACION,DES_UBICACION,COD_ZONA_ALMACEN,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/** SQL sentence that deletes a row in the table CENMAN_UBICACION_ALMACEN. */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_UBICACION_ALMACEN WHERE ID_UBICACION_ALMACEN=? AND OPTIMIST_LOCK=?";
	/** SQL sentence that reads the columns of a row in the table CENMAN_UBICACION_ALMACEN. */
	private static final String SQL_READ = "SELECT * FROM CENMAN_UBICACION_ALMACEN WHERE ID_UBICACION_ALMACEN=?";

	//----------------------------------------------------------------------------
	//-- Private members
	//----------------------------------------------------------------------------
	/** Database field: ID_UBICACION_ALMACEN. */
	private long idUbicacionAlmacen; /** Database field: ID_UBICACION_ALMACEN. */
	private boolean idUbicacionAlmacenNull = true; /** Database field: ID_UBICACION_ALMACEN. */
	private boolean idUbicacionAlmacenModified = false; /** Database field: COD_ALMACEN. */
	private String codAlmacen; /** Database field: COD_ALMACEN. */
	private boolean codAlmacenNull = true; /** Database field: COD_ALMACEN. */
	private boolean codAlmacenModified = false; /** Database field: COD_UBICACION. */
	private String codUbicacion; /** Database field: COD_UBICACION. */
	private boolean codUbicacionNull = true; /** Database field: COD_UBICACION. */
	private boolean codUbicacionModified = false; /** Database field: DES_UBICACION. */
	private String desUbicacion; /** Database field: DES_UBICACION. */
	private boolean desUbicacionNull = true; /** Database field: DES_UBICACION. */
	private boolean desUbicacionModified = false; /** Database field: COD_ZONA_ALMACEN. */
	private String codZonaAlmacen; /** Database field: COD_ZONA_ALMACEN. */
	private boolean codZonaAlmacenNull = true; /** Database field: COD_ZONA_ALMACEN. */
	private boolean codZonaAlmacenModified = false; /** Database field: CREATE_DATE. */
	private Date createDate; /** Database field: CREATE_DATE. */
	private boolean createDateNull = true; /** Database field: CREATE_DATE. */
	private boolean createDateModified = false; /** Database field: UPDATE_DATE. */
	private Date updateDate; /** Database field: UPDATE_DATE. */
	private boolean updateDateNull = true; /** Database field: UPDATE_DATE. */
	private boolean updateDateModified = false; /** Database field: UPDATE_USER. */
	private String updateUser; /** Database field: UPDATE_USER. */
	private boolean updateUserNull = true; /** Database field: UPDATE_USER. */
	private boolean updateUserModified = false; /** Database field: UPDATE_PROGRAM. */
	private String updateProgram; /** Database field: UPDATE_PROGRAM. */
	private boolean updateProgramNull = true; /** Database field: UPDATE_PROGRAM. */
	private boolean updateProgramModified = false; /** Database field: OPTIMIST_LOCK. */
	private long optimistLock; /** Database field: OPTIMIST_LOCK. */
	private boolean optimistLockNull = true; /** Database field: OPTIMIST_LOCK. */
	private boolean optimistLockModified = false;
	//----------------------------------------------------------------------------
	//-- Getters and setters
	//----------------------------------------------------------------------------
	/**
	 * Gets the field value IDUBICACIONALMACEN.
	 * @return The value of the field IDUBICACIONALMACEN.
	 */
	public long getIdUbicacionAlmacen() {
		return idUbicacionAlmacen;
	}

	/**
	 * Sets the field value IDUBICACIONALMACEN.
	 * <P>
	 * @param _idUbicacionAlmacen The new value for the field IDUBICACIONALMACEN.
	 */
	public void setIdUbicacionAlmacen(long _idUbicacionAlmacen) {
		idUbicacionAlmacen = _idUbicacionAlmacen;
		idUbicacionAlmacenModified = true;
		idUbicacionAlmacenNull = false;
	}

	/**
	 * Sets as null the value for the field IDUBICACIONALMACEN.
	 */
	public void setNullIdUbicacionAlmacen() {
		idUbicacionAlmacen = 0;
		idUbicacionAlmacenModified = true;
		idUbicacionAlmacenNull = true;
	}

	/**
	 * Gets the aggregate function SUM for the column IDUBICACIONALMACEN.
	 * @param _connection The connection to the database.
	 * @param _where An SQL where clause.
	 * @return The result for the aggregate function.
	 */
	public static double sumIdUbicacionAlmacen(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_UBICACION_ALMACEN");
	}

    /**
     * Evaluates if the field IDUBICACIONALMACEN is null.
     * @return true if field IDUBICACIONALMACEN is null.
     */
    public boolean isNullIdUbicacionAlmacen() {
	    return idUbicacionAlmacenNull;
	}

	/**
	 * Gets the field value CODALMACEN.
	 * <P>
	 * @return The value of the field CODALMACEN, or an empty string if it is null.
	 */
	public String getCodAlmacen() {
		if (codAlmacen == null)
			return "";
		if (codAlmacen.equals("null"))
			return "";
		return codAlmacen;
	}

	/**
	 * Sets the field value CODALMACEN.
	 * <P>
	 * @param _codAlmacen The new value for the field CODALMACEN.
	 */
	public void setCodAlmacen(String _codAlmacen) {
		codAlmacen = _codAlmacen;
		codAlmacenModified = true;
		codAlmacenNull = (codAlmacen == null);
	}

	/**
	 * Sets as null the value for the field CODALMACEN.
	 */
	public void setNullCodAlmacen() {
		codAlmacen = null;
		codAlmacenModified = true;
		codAlmacenNull = true;
	}

    /**
     * Evaluates if the field CODALMACEN is null.
     * @return true if field CODALMACEN is null.
     */
    public boolean isNullCodAlmacen() {
	    return codAlmacenNull;
	}

	/**
	 * Gets the field value CODUBICACION.
	 * <P>
	 * @return The value of the field CODUBICACION, or an empty string if it is null.
	 */
	public String getCodUbicacion() {
		if (codUbicacion == null)
			return "";
		if (codUbicacion.equals("null"))
			return "";
		return codUbicacion;
	}

	/**
	 * Sets the field value CODUBICACION.
	 * <P>
	 * @param _codUbicacion The new value for the field CODUBICACION.
	 */
	public void setCodUbicacion(String _codUbicacion) {
		codUbicacion = _codUbicacion;
		codUbicacionModified = true;
		codUbicacionNull = (codUbicacion == null);
	}

	/**
	 * Sets as null the value for the field CODUBICACION.
	 */
	public void setNullCodUbicacion() {
		codUbicacion = null;
		codUbicacionModified = true;
		codUbicacionNull = true;
	}

    /**
     * Evaluates if the field CODUBICACION is null.
     * @return true if field CODUBICACION is null.
     */
    public boolean isNullCodUbicacion() {
	    return codUbicacionNull;
	}

	/**
	 * Gets the field value DESUBICACION.
	 * <P>
	 * @return The value of the field DESUBICACION, or an empty string if it is null.
	 */
	public String getDesUbicacion() {
		if (desUbicacion == null)
			return "";
		if (desUbicacion.equals("null"))
			return "";
		return desUbicacion;
	}

	/**
	 * Sets the field value DESUBICACION.
	 * <P>
	 * @param _desUbicacion The new value for the field DESUBICACION.
	 */
	public void setDesUbicacion(String _desUbicacion) {
		desUbicacion = _desUbicacion;
		desUbicacionModified = true;
		desUbicacionNull = (desUbicacion == null);
	}

	/**
	 * Sets as null the value for the field DESUBICACION.
	 */
	public void setNullDesUbicacion() {
		desUbicacion = null;
		desUbicacionModified = true;
		desUbicacionNull = true;
	}

    /**
     * Evaluates if the field DESUBICACION is null.
     * @return true if field DESUBICACION is null.
     */
    public boolean isNullDesUbicacion() {
	    return desUbicacionNull;
	}

	/**
	 * Gets the field value CODZONAALMACEN.
	 * <P>
	 * @return The value of the field CODZONAALMACEN, or an empty string if it is null.
	 */
	public String getCodZonaAlmacen() {
		if (codZonaAlmacen == null)
			return "";
		if (codZonaAlmacen.equals("null"))
			return "";
		return codZonaAlmacen;
	}

	/**
	 * Sets the field value CODZONAALMACEN.
	 * <P>
	 * @param _codZonaAlmacen The new value for the field CODZONAALMACEN.
	 */
	public void setCodZonaAlmacen(String _codZonaAlmacen) {
		codZonaAlmacen = _codZonaAlmacen;
		codZonaAlmacenModified = true;
		codZonaAlmacenNull = (codZonaAlmacen == null);
	}

	/**
	 * Sets as null the value for the field CODZONAALMACEN.
	 */
	public void setNullCodZonaAlmacen() {
		codZonaAlmacen = null;
		codZonaAlmacenModified = true;
		codZonaAlmacenNull = true;
	}

    /**
     * Evaluates if the field CODZONAALMACEN is null.
     * @return true if field CODZONAALMACEN is null.
     */
    public boolean isNullCodZonaAlmacen() {
	    return codZonaAlmacenNull;
	}

	/**
	 * Gets the field value CREATEDATE.
	 * <P>
	 * @return The value of the field CREATEDATE.
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Sets the field value CREATEDATE without the time part.
	 * <P>
	 * @param _createDate The new value for the field CREATEDATE.
	 */
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Sets the field value CREATEDATE. This method doesn't have the Simple effect from 
	 * the basic setCreateDate method.
	 * <P>
	 * @param _createDate The new value for the field CREATEDATE.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Sets as null the value for the field CREATEDATE.
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

    /**
     * Evaluates if the field CREATEDATE is null.
     * @return true if field CREATEDATE is null.
     */
    public boolean isNullCreateDate() {
	    return createDateNull;
	}

	/**
	 * Gets the field value UPDATEDATE.
	 * <P>
	 * @return The value of the field UPDATEDATE.
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Sets the field value UPDATEDATE without the time part.
	 * <P>
	 * @param _updateDate The new value for the field UPDATEDATE.
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Sets the field value UPDATEDATE. This method doesn't have the Simple effect from 
	 * the basic setUpdateDate method.
	 * <P>
	 * @param _updateDate The new value for the field UPDATEDATE.
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Sets as null the value for the field UPDATEDATE.
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

    /**
     * Evaluates if the field UPDATEDATE is null.
     * @return true if field UPDATEDATE is null.
     */
    public boolean isNullUpdateDate() {
	    return updateDateNull;
	}

	/**
	 * Gets the field value UPDATEUSER.
	 * <P>
	 * @return The value of the field UPDATEUSER, or an empty string if it is null.
	 */
	public String getUpdateUser() {
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	/**
	 * Sets the field value UPDATEUSER.
	 * <P>
	 * @param _updateUser The new value for the field UPDATEUSER.
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	 * Sets as null the value for the field UPDATEUSER.
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

    /**
     * Evaluates if the field UPDATEUSER is null.
     * @return true if field UPDATEUSER is null.
     */
    public boolean isNullUpdateUser() {
	    return updateUserNull;
	}

	/**
	 * Gets the field value UPDATEPROGRAM.
	 * <P>
	 * @return The value of the field UPDATEPROGRAM, or an empty string if it is null.
	 */
	public String getUpdateProgram() {
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	/**
	 * Sets the field value UPDATEPROGRAM.
	 * <P>
	 * @param _updateProgram The new value for the field UPDATEPROGRAM.
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	 * Sets as null the value for the field UPDATEPROGRAM.
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

    /**
     * Evaluates if the field UPDATEPROGRAM is null.
     * @return true if field UPDATEPROGRAM is null.
     */
    public boolean isNullUpdateProgram() {
	    return updateProgramNull;
	}

	/**
	 * Gets the field value OPTIMISTLOCK.
	 * <P>
	 * @return The value of the field OPTIMISTLOCK.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Sets the field value OPTIMISTLOCK.
	 * <P>
	 * @param _optimistLock The new value for the field OPTIMISTLOCK.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Sets as null the value for the field OPTIMISTLOCK.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Gets the aggregate function SUM for the column OPTIMISTLOCK.
	 * @param _connection The connection to the database.
	 * @param _where An SQL where clause.
	 * @return The result for the aggregate function.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

    /**
     * Evaluates if the field OPTIMISTLOCK is null.
     * @return true if field OPTIMISTLOCK is null.
     */
    public boolean isNullOptimistLock() {
	    return optimistLockNull;
	}


	/**
	 * Copies all the properties of the actual object in another one.
	 * @return The copy of the actual object.
	 */
	public CenmanUbicacionAlmacen copy() {
		CenmanUbicacionAlmacen newObj = new CenmanUbicacionAlmacen();
		if (idUbicacionAlmacenNull) newObj.setNullIdUbicacionAlmacen();
		else newObj.setIdUbicacionAlmacen(getIdUbicacionAlmacen());

		if (codAlmacenNull) newObj.setNullCodAlmacen();
		else newObj.setCodAlmacen(getCodAlmacen());

		if (codUbicacionNull) newObj.setNullCodUbicacion();
		else newObj.setCodUbicacion(getCodUbicacion());

		if (desUbicacionNull) newObj.setNullDesUbicacion();
		else newObj.setDesUbicacion(getDesUbicacion());

		if (codZonaAlmacenNull) newObj.setNullCodZonaAlmacen();
		else newObj.setCodZonaAlmacen(getCodZonaAlmacen());

		if (createDateNull) newObj.setNullCreateDate();
		else newObj.setCreateDate(getCreateDate());

		if (updateDateNull) newObj.setNullUpdateDate();
		else newObj.setUpdateDate(getUpdateDate());

		if (updateUserNull) newObj.setNullUpdateUser();
		else newObj.setUpdateUser(getUpdateUser());

		if (updateProgramNull) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(getUpdateProgram());

		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());

		return newObj;
	}

	//----------------------------------------------------------------------------
	//-- Persistence methods
	//----------------------------------------------------------------------------
	/**
	 * Resets the modified flags in each field.
	 */
	protected void resetModifiedFlags() {
		idUbicacionAlmacenModified = false;

		codAlmacenModified = false;

		codUbicacionModified = false;

		desUbicacionModified = false;

		codZonaAlmacenModified = false;

		createDateModified = false;

		updateDateModified = false;

		updateUserModified = false;

		updateProgramModified = false;

		optimistLockModified = false;

	}

	/**
	 * Sets the modified flags in each field. This method is useful to update all
	 * the columns in the database.
	 */
	protected void setModifiedFlags() {
		idUbicacionAlmacenModified = true;

		codAlmacenModified = true;

		codUbicacionModified = true;

		desUbicacionModified = true;

		codZonaAlmacenModified = true;

		createDateModified = true;

		updateDateModified = true;

		updateUserModified = true;

		updateProgramModified = true;

		optimistLockModified = true;

	}

	/**
	 * Inserts this entity into the database using the connection parameter.
	 * @param _connection The connection to the database.
	 * @throws SQLException
	 * @return true if the insert was successfully executed.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(163);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';

		// [1] Add the modified fields
		if (idUbicacionAlmacenModified) {
			strColumns.append(cFirstTime); strColumns.append('"');
			strColumns.append("ID_UBICACION_ALMACEN"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (codAlmacenModified) {
			strColumns.append(cFirstTime); strColumns.append('"');
			strColumns.append("COD_ALMACEN"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (codUbicacionModified) {
			strColumns.append(cFirstTime); strColumns.append('"');
			strColumns.append("COD_UBICACION"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (desUbicacionModified) {
			strColumns.append(cFirstTime); strColumns.append('"');
			strColumns.append("DES_UBICACION"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (codZonaAlmacenModified) {
			strColumns.append(cFirstTime); strColumns.append('"');
			strColumns.append("COD_ZONA_ALMACEN"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (createDateModified) {
			strColumns.append(cFirstTime); strColumns.append('"');
			strColumns.append("CREATE_DATE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (updateDateModified) {
			strColumns.append(cFirstTime); strColumns.append('"');
			strColumns.append("UPDATE_DATE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (updateUserModified) {
			strColumns.append(cFirstTime); strColumns.append('"');
			strColumns.append("UPDATE_USER"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (updateProgramModified) {
			strColumns.append(cFirstTime); strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime); strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';

		// [2] Prepare the SQL sentence
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_UBICACION_ALMACEN(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		// [3] Execute the insert
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (idUbicacionAlmacenModified) { // ID_UBICACION_ALMACEN
				if (idUbicacionAlmacenNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, idUbicacionAlmacen);
				iIndex++;
			}

			if (codAlmacenModified) { // COD_ALMACEN
				if (codAlmacenNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, codAlmacen);
				iIndex++;
			}

			if (codUbicacionModified) { // COD_UBICACION
				if (codUbicacionNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, codUbicacion);
				iIndex++;
			}

			if (desUbicacionModified) { // DES_UBICACION
				if (desUbicacionNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, desUbicacion);
				iIndex++;
			}

			if (codZonaAlmacenModified) { // COD_ZONA_ALMACEN
				if (codZonaAlmacenNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, codZonaAlmacen);
				iIndex++;
			}

			if (createDateModified) { // CREATE_DATE
				if (createDateNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}

			if (updateDateModified) { // UPDATE_DATE
				if (updateDateNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}

			if (updateUserModified) { // UPDATE_USER
				if (updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, updateUser);
				iIndex++;
			}

			if (updateProgramModified) { // UPDATE_PROGRAM
				if (updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, updateProgram);
				iIndex++;
			}

			// Set optimist lock
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts all the attributes of this entity into the database using
	 * the connection parameter.
	 * @param _connection The connection to the database.
	 * @return true if the insert was successfully executed.
	 * @throws SQLException
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// Set identity
			if (idUbicacionAlmacenNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idUbicacionAlmacen);
			iIndex++;

			if (codAlmacenNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, codAlmacen);
			iIndex++;

			if (codUbicacionNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, codUbicacion);
			iIndex++;

			if (desUbicacionNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, desUbicacion);
			iIndex++;

			if (codZonaAlmacenNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, codZonaAlmacen);
			iIndex++;

			if (createDateNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;

			if (updateDateNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;

			if (updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, updateUser);
			iIndex++;

			if (updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, updateProgram);
			iIndex++;

			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates this entity in the database using the connection parameter.
	 * @param _connection The connection to the database.
	 * @return true if the update was successfully executed.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException if the optimist lock verification have failed.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(183);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// [1] Add the modified fields
		if (idUbicacionAlmacenModified) {
			strSet.append(cFirstTime); strSet.append("ID_UBICACION_ALMACEN"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}

		if (codAlmacenModified) {
			strSet.append(cFirstTime); strSet.append("COD_ALMACEN"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}

		if (codUbicacionModified) {
			strSet.append(cFirstTime); strSet.append("COD_UBICACION"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}

		if (desUbicacionModified) {
			strSet.append(cFirstTime); strSet.append("DES_UBICACION"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}

		if (codZonaAlmacenModified) {
			strSet.append(cFirstTime); strSet.append("COD_ZONA_ALMACEN"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}

		if (createDateModified) {
			strSet.append(cFirstTime); strSet.append("CREATE_DATE"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}

		if (updateDateModified) {
			strSet.append(cFirstTime); strSet.append("UPDATE_DATE"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}

		if (updateUserModified) {
			strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}

		if (updateProgramModified) {
			strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

		if (!hasColumnToUpdate) return true;

		// [2] Prepare the SQL sentence
		StringBuffer strSentence = new StringBuffer(85 + strSet.length());
		strSentence.append("UPDATE CENMAN_UBICACION_ALMACEN SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_UBICACION_ALMACEN=? AND OPTIMIST_LOCK=?");

		// [3] Execute the update
		PreparedStatement psUpdate = null;
		int iIndex = 1;

		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());

			if (idUbicacionAlmacenModified) { // ID_UBICACION_ALMACEN
				if (idUbicacionAlmacenNull) psUpdate.setNull(iIndex, Types.NUMERIC);
				else psUpdate.setLong(iIndex, idUbicacionAlmacen);
				iIndex++;
			}

			if (codAlmacenModified) { // COD_ALMACEN
				if (codAlmacenNull) psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, codAlmacen);
				iIndex++;
			}

			if (codUbicacionModified) { // COD_UBICACION
				if (codUbicacionNull) psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, codUbicacion);
				iIndex++;
			}

			if (desUbicacionModified) { // DES_UBICACION
				if (desUbicacionNull) psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, desUbicacion);
				iIndex++;
			}

			if (codZonaAlmacenModified) { // COD_ZONA_ALMACEN
				if (codZonaAlmacenNull) psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, codZonaAlmacen);
				iIndex++;
			}

			if (createDateModified) { // CREATE_DATE
				if (createDateNull) psUpdate.setNull(iIndex, Types.DATE);
				else psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}

			if (updateDateModified) { // UPDATE_DATE
				if (updateDateNull) psUpdate.setNull(iIndex, Types.DATE);
				else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}

			if (updateUserModified) { // UPDATE_USER
				if (updateUserNull) psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, updateUser);
				iIndex++;
			}

			if (updateProgramModified) { // UPDATE_PROGRAM
				if (updateProgramNull) psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, updateProgram);
				iIndex++;
			}

			// Compute the next OPTIMIST_LOCK value, wrapping after 99
			if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
			else lNextOptimistLock = 1;

			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;

			// Set the key value and the last value for the OPTIMIST_LOCK
			psUpdate.setLong(iIndex, idUbicacionAlmacen);
			iIndex++;

			psUpdate.setLong(iIndex, optimistLock);

			if (psUpdate.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_UBICACION_ALMACEN");
		}
		finally {
			if (psUpdate != null) psUpdate.close();
		}

		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}

	/**
	 * Deletes the row from de database that matches with the primary key of this entity.
	 * @param _connection The connection to the database.
	 * @return true if the delete was successfully executed.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException if the optimist lock verification have failed.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idUbicacionAlmacen);
			iIndex++;

			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_UBICACION_ALMACEN");
		}
		finally {
			if (ps != null) ps.close();
		}

		setModifiedFlags();
		return true;
	}

	/**
	 * Reads a register from the database
	 * @param _connection The connection to the database.
	 * @param _idUbicacionAlmacen Primary key for the row in the database.
	 * @return The entity with the attributes filled with the register values if the register doesn't exists null.
	 * @throws SQLException
	 */
	public static CenmanUbicacionAlmacen read(Connection _connection, long _idUbicacionAlmacen) throws SQLException {
		CenmanUbicacionAlmacen refCenmanUbicacionAlmacen = new CenmanUbicacionAlmacen();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idUbicacionAlmacen);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if (rs.next()) refCenmanUbicacionAlmacen.loadResultSet(rs);
		else refCenmanUbicacionAlmacen = null;
		ps.close();
		return refCenmanUbicacionAlmacen;
	}

	/**
	 * Updates the attributes of the entity with the values contained in the result set
	 * @param _rs The result set with the database information.
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idUbicacionAlmacen = _rs.getLong("ID_UBICACION_ALMACEN");
		idUbicacionAlmacenNull = _rs.wasNull();
		codAlmacen = _rs.getString("COD_ALMACEN");
		codAlmacenNull = _rs.wasNull();
		codUbicacion = _rs.getString("COD_UBICACION");
		codUbicacionNull = _rs.wasNull();
		desUbicacion = _rs.getString("DES_UBICACION");
		desUbicacionNull = _rs.wasNull();
		codZonaAlmacen = _rs.getString("COD_ZONA_ALMACEN");
		codZonaAlmacenNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else createDate = null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else updateDate = null;
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		resetModifiedFlags();
	}

	//----------------------------------------------------------------------------
	//-- Static find methods
	//----------------------------------------------------------------------------
	/**
	 * Executes a query and returns a vector whit the result. The query always
	 * gets the whole columns of the table from the database.
	 * <p>
	 * <b>WARNING: This method doesn't close the connection, the caller must do that.</b>
	 * @param _connection The connection to the database.
	 * @param _where A where clause without the "WHERE".
	 * @param _sort A order-by clause without the "ORDER BY".
	 * @return A vector whit the result of the query.
	 * @throws SQLException
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

		String query  = "SELECT * FROM CENMAN_UBICACION_ALMACEN ";
		if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0)) query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenmanUbicacionAlmacenes = new Vector();
		while (ls_rs.next()) {
			CenmanUbicacionAlmacen myCenmanUbicacionAlmacen = new CenmanUbicacionAlmacen();
			myCenmanUbicacionAlmacen.loadResultSet(ls_rs);
			myCenmanUbicacionAlmacenes.addElement(myCenmanUbicacionAlmacen);
		}
		ls_rs.close();
		myStatement.close();
	
		return myCenmanUbicacionAlmacenes;
	}

	/**
	 * Executes a query and returns an iterator with the result. The query
	 * always gets the whole columns of the table from the database.
	 * <p>
	 * <b>WARNING: This method doesn't close the connection, the caller must do that.</b>
	 * @param _connection The connection to the database.
	 * @param _where A where clause without the "WHERE".
	 * @param _sort A order-by clause without the "ORDER BY".
	 * @return An iterator with the result of the query.
	 * @throws SQLException
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

		String query  = "SELECT * FROM CENMAN_UBICACION_ALMACEN ";
		if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0)) query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenmanUbicacionAlmacenes = new SQLIterator(ls_rs);

		return itCenmanUbicacionAlmacenes;
	}

	/**
	 * Calculates the aggregate function count using a where clause.
	 * <p>
	 * <b>WARNING: This method doesn't close the connection, the caller must do that.</b>
	 * @param _connection The connection to the database.
	 * @param _where A where clause without the "WHERE".
	 * @return The value for the aggregate function count.
	 * @throws SQLException
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {

		String query  = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_UBICACION_ALMACEN ";
		if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
	
		return ll_recordCount;
	}

	/**
	 * Calculates the aggregate function sum using a where clause.
	 * <p>
	 * <b>WARNING: This method doesn't close the connection, the caller must do that.</b>
	 * @param _connection The connection to the database.
	 * @param _where A where clause without the "WHERE".
	 * @return The value for the aggregate function sum.
	 * @throws SQLException
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		String query  = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_UBICACION_ALMACEN ";
		if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
	
		return ld_sumatory;
	}

	/**
	 * Calculates an aggregate function over a column using a where clause.
	 * <p>
	 * <b>WARNING: This method doesn't close the connection, the caller must do that.</b>
	 * @param _connection The connection to the database.
	 * @param _where A where clause without the "WHERE".
	 * @param _columnName The name of the column in the table.
	 * @param _function The name of the aggregate function to be calculated.
	 * @return The aggregate function calculated for the column in question. The
	 * result is converted to an Object.
	 * @throws SQLException
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

		String query  = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_UBICACION_ALMACEN ";
		if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next()) {
    		obj_result = ls_rs.getObject("CALCULATION");
    		if (obj_result instanceof java.math.BigDecimal) obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
    		else if (obj_result instanceof java.sql.Timestamp) obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Calculates the aggregate function max using a where clause.
	 * <p>
	 * <b>WARNING: This method doesn't close the connection, the caller must do that.</b>
	 * @param _connection The connection to the database.
	 * @param _where A where clause without the "WHERE".
	 * @param _columnName The name of the column in the table.
	 * @return The value for the aggregate function max converted to an Object.
	 * @throws SQLException
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	/**
	 * Calculates the aggregate function min using a where clause.
	 * <p>
	 * <b>WARNING: This method doesn't close the connection, the caller must do that.</b>
	 * @param _connection The connection to the database.
	 * @param _where A where clause without the "WHERE".
	 * @param _columnName The name of the column in the table.
	 * @return The value for the aggregate function min converted to an Object.
	 * @throws SQLException
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Sets a new identifier for the entity using the SequenceGenerator.
	 * @param _connection The connection to the database.
	 * @throws SQLException
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdUbicacionAlmacen(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_UBICACION_ALMACEN", getClass().getName(), _connection));
	}

	/**
	 * Sets a new identifier for the entity using the SequenceGenerator and takes a
	 * connection from the pool.
	 * @throws SQLException
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Protected implementation of an iterator for CenmanUbicacionAlmacen.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;
		
		/**
		 * Creates a new iterator.
		 * @param _rs ResultSet with the data.
		 * @throws SQLException
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		
		/**
		 * Checks if there are more elements.
		 * @return true if there are more elements.
		 * @throws SQLException
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}
		
		/**
		 * Returns the next CenmanUbicacionAlmacen in the iterator.
		 * This method must be called if hasNext() returns true.
		 * @return The object CenmanUbicacionAlmacen.
		 * @throws SQLException
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanUbicacionAlmacen myCenmanUbicacionAlmacen = new CenmanUbicacionAlmacen();
				myCenmanUbicacionAlmacen.loadResultSet(rs);
				ne = rs.next();
				return myCenmanUbicacionAlmacen;
			}
			throw new NoSuchElementException();
		}

		/**
		 * Close the iterator and all the associated resources.
		 * @throws SQLException
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
