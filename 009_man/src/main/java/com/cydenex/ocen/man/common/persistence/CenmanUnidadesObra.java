package com.cydenex.ocen.man.common.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistence class for table: CENMAN_UNIDADES_OBRA
 *
 */

public class CenmanUnidadesObra {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_UNIDADES_OBRA(ID_UUOO,COD_UUOO,DES_UUOO,ID_SECUENCIAL_ELEMENTOS,ID_REVISION,FLG_ALTA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,FLG_PDA,TIPO_UUOO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_UNIDADES_OBRA WHERE ID_UUOO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_UNIDADES_OBRA WHERE ID_UUOO=?";

	/**
	 * Atributo: idUuoo (ID_UUOO)
	 */
	private long idUuoo;
	private boolean idUuooNull = true;
	private boolean idUuooModified = false;

	/**
	 * Atributo: codUuoo (COD_UUOO)
	 */
	private String codUuoo;
	private boolean codUuooNull = true;
	private boolean codUuooModified = false;

	/**
	 * Atributo: desUuoo (DES_UUOO)
	 */
	private String desUuoo;
	private boolean desUuooNull = true;
	private boolean desUuooModified = false;

	/**
	 * Atributo: idSecuencialElementos (ID_SECUENCIAL_ELEMENTOS)
	 */
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;

	/**
	 * Atributo: idRevision (ID_REVISION)
	 */
	private long idRevision;
	private boolean idRevisionNull = true;
	private boolean idRevisionModified = false;

	/**
	 * Atributo: flgAlta (FLG_ALTA)
	 */
	private boolean flgAlta;
	private boolean flgAltaNull = true;
	private boolean flgAltaModified = false;

	/**
	 * Atributo: optimistLock (OPTIMIST_LOCK)
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * Atributo: createDate (CREATE_DATE)
	 */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	/**
	 * Atributo: updateDate (UPDATE_DATE)
	 */
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	/**
	 * Atributo: updateUser (UPDATE_USER)
	 */
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	/**
	 * Atributo: updateProgram (UPDATE_PROGRAM)
	 */
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	/**
	 * Atributo: flgPda (FLG_PDA)
	 */
	private boolean flgPda;
	private boolean flgPdaNull = true;
	private boolean flgPdaModified = false;

	/**
	 * Atributo: tipoUuoo (TIPO_UUOO)
	 */
	private String tipoUuoo;
	private boolean tipoUuooNull = true;
	private boolean tipoUuooModified = false;


	// Column getters and setters

	/**
	 * Getter of column ID_UUOO
	 * @return Value for field idUuoo
	 */
	public long getIdUuoo() {
		return idUuoo;
	}

	/**
	 * Setter of column ID_UUOO
	 * @param _idUuoo Value for field idUuoo
	 */
	public void setIdUuoo(long _idUuoo) {
		idUuoo = _idUuoo;
		idUuooModified = true;
		idUuooNull = false;
	}

	/**
	 * Null setter of column ID_UUOO
	 */
	public void setNullIdUuoo() {
		idUuoo = 0; // 0 implicated null or empty
		idUuooModified = true;
		idUuooNull = true;
	}

	/**
	 * Sumatory of column ID_UUOO
	 */
	public static double sumIdUuoo(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_UUOO");
	}

	/**
	 * Is null determinator of column ID_UUOO
	 * @return True if is null and false if not
	 */
	public boolean isNullIdUuoo() {
		return idUuooNull;
	}

	/**
	 * Getter of column COD_UUOO
	 * @return Value for field codUuoo
	 */
	public String getCodUuoo() {
		if (codUuoo == null) {
			return "";
		} else {
		if (codUuoo.equals("null")) {
			return "";
		} else {
			return codUuoo;
		}
		}
	}

	/**
	 * Setter of column COD_UUOO
	 * @param _codUuoo Value for field codUuoo
	 */
	public void setCodUuoo(String _codUuoo) {
		codUuoo = _codUuoo;
		codUuooModified = true;
		codUuooNull = (codUuoo == null); // If is null then set null
	}

	/**
	 * Null setter of column COD_UUOO
	 */
	public void setNullCodUuoo() {
		codUuoo = null;
		codUuooModified = true;
		codUuooNull = true;
	}

	/**
	 * Is null determinator of column COD_UUOO
	 * @return True if is null and false if not
	 */
	public boolean isNullCodUuoo() {
		return codUuooNull;
	}

	/**
	 * Getter of column DES_UUOO
	 * @return Value for field desUuoo
	 */
	public String getDesUuoo() {
		if (desUuoo == null) {
			return "";
		} else {
		if (desUuoo.equals("null")) {
			return "";
		} else {
			return desUuoo;
		}
		}
	}

	/**
	 * Setter of column DES_UUOO
	 * @param _desUuoo Value for field desUuoo
	 */
	public void setDesUuoo(String _desUuoo) {
		desUuoo = _desUuoo;
		desUuooModified = true;
		desUuooNull = (desUuoo == null); // If is null then set null
	}

	/**
	 * Null setter of column DES_UUOO
	 */
	public void setNullDesUuoo() {
		desUuoo = null;
		desUuooModified = true;
		desUuooNull = true;
	}

	/**
	 * Is null determinator of column DES_UUOO
	 * @return True if is null and false if not
	 */
	public boolean isNullDesUuoo() {
		return desUuooNull;
	}

	/**
	 * Getter of column ID_SECUENCIAL_ELEMENTOS
	 * @return Value for field idSecuencialElementos
	 */
	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}

	/**
	 * Setter of column ID_SECUENCIAL_ELEMENTOS
	 * @param _idSecuencialElementos Value for field idSecuencialElementos
	 */
	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}

	/**
	 * Null setter of column ID_SECUENCIAL_ELEMENTOS
	 */
	public void setNullIdSecuencialElementos() {
		idSecuencialElementos = 0; // 0 implicated null or empty
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}

	/**
	 * Sumatory of column ID_SECUENCIAL_ELEMENTOS
	 */
	public static double sumIdSecuencialElementos(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	/**
	 * Is null determinator of column ID_SECUENCIAL_ELEMENTOS
	 * @return True if is null and false if not
	 */
	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}

	/**
	 * Getter of column ID_REVISION
	 * @return Value for field idRevision
	 */
	public long getIdRevision() {
		return idRevision;
	}

	/**
	 * Setter of column ID_REVISION
	 * @param _idRevision Value for field idRevision
	 */
	public void setIdRevision(long _idRevision) {
		idRevision = _idRevision;
		idRevisionModified = true;
		idRevisionNull = false;
	}

	/**
	 * Null setter of column ID_REVISION
	 */
	public void setNullIdRevision() {
		idRevision = 0; // 0 implicated null or empty
		idRevisionModified = true;
		idRevisionNull = true;
	}

	/**
	 * Sumatory of column ID_REVISION
	 */
	public static double sumIdRevision(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_REVISION");
	}

	/**
	 * Is null determinator of column ID_REVISION
	 * @return True if is null and false if not
	 */
	public boolean isNullIdRevision() {
		return idRevisionNull;
	}

	/**
	 * Getter of column FLG_ALTA
	 * @return Value for field flgAlta
	 */
	public boolean getFlgAlta() {
		return flgAlta;
	}

	/**
	 * Setter of column FLG_ALTA
	 * @param _flgAlta Value for field flgAlta
	 */
	public void setFlgAlta(boolean _flgAlta) {
		flgAlta = _flgAlta;
		flgAltaModified = true;
		flgAltaNull = false;
	}

	/**
	 * Null setter of column FLG_ALTA
	 */
	public void setNullFlgAlta() {
		flgAlta = false; // 0 implicated null or empty
		flgAltaModified = true;
		flgAltaNull = true;
	}

	/**
	 * Sumatory of column FLG_ALTA
	 */
	public static double sumFlgAlta(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_ALTA");
	}

	/**
	 * Is null determinator of column FLG_ALTA
	 * @return True if is null and false if not
	 */
	public boolean isNullFlgAlta() {
		return flgAltaNull;
	}

	/**
	 * Getter of column OPTIMIST_LOCK
	 * @return Value for field optimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Setter of column OPTIMIST_LOCK
	 * @param _optimistLock Value for field optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Null setter of column OPTIMIST_LOCK
	 */
	public void setNullOptimistLock() {
		optimistLock = 0; // 0 implicated null or empty
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sumatory of column OPTIMIST_LOCK
	 */
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Is null determinator of column OPTIMIST_LOCK
	 * @return True if is null and false if not
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Getter of column CREATE_DATE
	 * @return Value for field createDate
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Setter of column CREATE_DATE
	 * @param _createDate Value for field createDate
	 */
	public void setCreateDate(Date _createDate) {
		// Simplify the date, deleting their time part
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);	// If is null then set null
	}

	/**
	 * Setter of column CREATE_DATE
	 * @param _createDate Value for field createDate
	 * An extended setter can manage the date with time part
	 */
	public void setCreateDateExtended(Date _createDate) {
		// Do not simplify the date
		createDate      = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);	// If is null then set null
	}

	/**
	 * Null setter of column CREATE_DATE
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Is null determinator of column CREATE_DATE
	 * @return True if is null and false if not
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**
	 * Getter of column UPDATE_DATE
	 * @return Value for field updateDate
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Setter of column UPDATE_DATE
	 * @param _updateDate Value for field updateDate
	 */
	public void setUpdateDate(Date _updateDate) {
		// Simplify the date, deleting their time part
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);	// If is null then set null
	}

	/**
	 * Setter of column UPDATE_DATE
	 * @param _updateDate Value for field updateDate
	 * An extended setter can manage the date with time part
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		// Do not simplify the date
		updateDate      = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);	// If is null then set null
	}

	/**
	 * Null setter of column UPDATE_DATE
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Is null determinator of column UPDATE_DATE
	 * @return True if is null and false if not
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Getter of column UPDATE_USER
	 * @return Value for field updateUser
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		} else {
		if (updateUser.equals("null")) {
			return "";
		} else {
			return updateUser;
		}
		}
	}

	/**
	 * Setter of column UPDATE_USER
	 * @param _updateUser Value for field updateUser
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null); // If is null then set null
	}

	/**
	 * Null setter of column UPDATE_USER
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Is null determinator of column UPDATE_USER
	 * @return True if is null and false if not
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * Getter of column UPDATE_PROGRAM
	 * @return Value for field updateProgram
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		} else {
		if (updateProgram.equals("null")) {
			return "";
		} else {
			return updateProgram;
		}
		}
	}

	/**
	 * Setter of column UPDATE_PROGRAM
	 * @param _updateProgram Value for field updateProgram
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null); // If is null then set null
	}

	/**
	 * Null setter of column UPDATE_PROGRAM
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Is null determinator of column UPDATE_PROGRAM
	 * @return True if is null and false if not
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * Getter of column FLG_PDA
	 * @return Value for field flgPda
	 */
	public boolean getFlgPda() {
		return flgPda;
	}

	/**
	 * Setter of column FLG_PDA
	 * @param _flgPda Value for field flgPda
	 */
	public void setFlgPda(boolean _flgPda) {
		flgPda = _flgPda;
		flgPdaModified = true;
		flgPdaNull = false;
	}

	/**
	 * Null setter of column FLG_PDA
	 */
	public void setNullFlgPda() {
		flgPda = false; // 0 implicated null or empty
		flgPdaModified = true;
		flgPdaNull = true;
	}

	/**
	 * Sumatory of column FLG_PDA
	 */
	public static double sumFlgPda(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_PDA");
	}

	/**
	 * Is null determinator of column FLG_PDA
	 * @return True if is null and false if not
	 */
	public boolean isNullFlgPda() {
		return flgPdaNull;
	}

	/**
	 * Getter of column TIPO_UUOO
	 * @return Value for field tipoUuoo
	 */
	public String getTipoUuoo() {
		if (tipoUuoo == null) {
			return "";
		} else {
		if (tipoUuoo.equals("null")) {
			return "";
		} else {
			return tipoUuoo;
		}
		}
	}

	/**
	 * Setter of column TIPO_UUOO
	 * @param _tipoUuoo Value for field tipoUuoo
	 */
	public void setTipoUuoo(String _tipoUuoo) {
		tipoUuoo = _tipoUuoo;
		tipoUuooModified = true;
		tipoUuooNull = (tipoUuoo == null); // If is null then set null
	}

	/**
	 * Null setter of column TIPO_UUOO
	 */
	public void setNullTipoUuoo() {
		tipoUuoo = null;
		tipoUuooModified = true;
		tipoUuooNull = true;
	}

	/**
	 * Is null determinator of column TIPO_UUOO
	 * @return True if is null and false if not
	 */
	public boolean isNullTipoUuoo() {
		return tipoUuooNull;
	}

	/*****************************************************************************************************
	 *************************** PERSISTENCE METHODS *****************************************************
	 *****************************************************************************************************/

	/**
	 * Clone this object
	 */
	public CenmanUnidadesObra copy() {
		CenmanUnidadesObra newObj = new CenmanUnidadesObra();
		if (idUuooNull) {
			newObj.setNullIdUuoo();
		} else {
			newObj.setIdUuoo(this.getIdUuoo());
		}
		if (codUuooNull) {
			newObj.setNullCodUuoo();
		} else {
			newObj.setCodUuoo(this.getCodUuoo());
		}
		if (desUuooNull) {
			newObj.setNullDesUuoo();
		} else {
			newObj.setDesUuoo(this.getDesUuoo());
		}
		if (idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		} else {
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
		}
		if (idRevisionNull) {
			newObj.setNullIdRevision();
		} else {
			newObj.setIdRevision(this.getIdRevision());
		}
		if (flgAltaNull) {
			newObj.setNullFlgAlta();
		} else {
			newObj.setFlgAlta(this.getFlgAlta());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}
		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (flgPdaNull) {
			newObj.setNullFlgPda();
		} else {
			newObj.setFlgPda(this.getFlgPda());
		}
		if (tipoUuooNull) {
			newObj.setNullTipoUuoo();
		} else {
			newObj.setTipoUuoo(this.getTipoUuoo());
		}
		return newObj;
	}

	/**
	 * Set all member flags to not modified
	 */
	protected void resetModifiedFlags() {
		idUuooModified = false;
		codUuooModified = false;
		desUuooModified = false;
		idSecuencialElementosModified = false;
		idRevisionModified = false;
		flgAltaModified = false;
		optimistLockModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		flgPdaModified = false;
		tipoUuooModified = false;
	}

	/**
	 * Set all member flags to modified
	 */
	protected void setModifiedFlags() {
		idUuooModified = true;
		codUuooModified = true;
		desUuooModified = true;
		idSecuencialElementosModified = true;
		idRevisionModified = true;
		flgAltaModified = true;
		optimistLockModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		flgPdaModified = true;
		tipoUuooModified = true;
	}

	/**
	 * Insert only modified columns
	 */
	public boolean insert(java.sql.Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(180);
		StringBuffer strValues = new StringBuffer(39);
		char cFirstTime = ' ';

		if (idUuooModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_UUOO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codUuooModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UUOO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (desUuooModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_UUOO");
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

		if (idRevisionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_REVISION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (flgAltaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_ALTA");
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

		if (flgPdaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_PDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (tipoUuooModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_UUOO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_UNIDADES_OBRA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {

			ps = _connection.prepareStatement(strSentence.toString());

			if (idUuooModified) {
				if (idUuooNull) {
				    ps.setNull(iIndex, java.sql.Types.NUMERIC); // As NUMERIC
				} else {
					ps.setLong(iIndex, idUuoo);
				}
				iIndex++;
			}

			if (codUuooModified) {
				if (codUuooNull) {
				    ps.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
				} else {
					ps.setString(iIndex, codUuoo);
				}
				iIndex++;
			}

			if (desUuooModified) {
				if (desUuooNull) {
				    ps.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
				} else {
					ps.setString(iIndex, desUuoo);
				}
				iIndex++;
			}

			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {
				    ps.setNull(iIndex, java.sql.Types.NUMERIC); // As NUMERIC
				} else {
					ps.setLong(iIndex, idSecuencialElementos);
				}
				iIndex++;
			}

			if (idRevisionModified) {
				if (idRevisionNull) {
				    ps.setNull(iIndex, java.sql.Types.NUMERIC); // As NUMERIC
				} else {
					ps.setLong(iIndex, idRevision);
				}
				iIndex++;
			}

			if (flgAltaModified) {
				if (flgAltaNull) {
				    ps.setNull(iIndex, java.sql.Types.NUMERIC); // BOOLEAN AS NUMERIC
				} else {
					if (flgAlta) {
						ps.setInt(iIndex, 1); //TRUE AS 1
					} else {
						ps.setInt(iIndex, 0); //FALSE AS 0
					}
				}
				iIndex++;
			}

			if (createDateModified) {
				if (createDateNull) {
				    ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}

			if (updateDateModified) {
				if (updateDateNull) {
				    ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}

			if (updateUserModified) {
				if (updateUserNull) {
				    ps.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}

			if (updateProgramModified) {
				if (updateProgramNull) {
				    ps.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}

			if (flgPdaModified) {
				if (flgPdaNull) {
				    ps.setNull(iIndex, java.sql.Types.NUMERIC); // BOOLEAN AS NUMERIC
				} else {
					if (flgPda) {
						ps.setInt(iIndex, 1); //TRUE AS 1
					} else {
						ps.setInt(iIndex, 0); //FALSE AS 0
					}
				}
				iIndex++;
			}

			if (tipoUuooModified) {
				if (tipoUuooNull) {
				    ps.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
				} else {
					ps.setString(iIndex, tipoUuoo);
				}
				iIndex++;
			}

			ps.setLong(iIndex, 1); // The optimist lock is the lowest value
			setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Insert all columns
	 */
	public boolean insertAll(java.sql.Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {

			ps = _connection.prepareStatement("INSERT INTO CENMAN_UNIDADES_OBRA("
				 + "ID_UUOO,"
				 + "COD_UUOO,"
				 + "DES_UUOO,"
				 + "ID_SECUENCIAL_ELEMENTOS,"
				 + "ID_REVISION,"
				 + "FLG_ALTA,"
				 + "CREATE_DATE,"
				 + "UPDATE_DATE,"
				 + "UPDATE_USER,"
				 + "UPDATE_PROGRAM,"
				 + "FLG_PDA,"
				 + "TIPO_UUOO,"
				 + "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");

			if (idUuooNull) {
			    ps.setNull(iIndex, java.sql.Types.NUMERIC); // As NUMERIC
			} else {
				ps.setLong(iIndex, idUuoo);
			}
			iIndex++;

			if (codUuooNull) {
			    ps.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
			} else {
				ps.setString(iIndex, codUuoo);
			}
			iIndex++;

			if (desUuooNull) {
			    ps.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
			} else {
				ps.setString(iIndex, desUuoo);
			}
			iIndex++;

			if (idSecuencialElementosNull) {
			    ps.setNull(iIndex, java.sql.Types.NUMERIC); // As NUMERIC
			} else {
				ps.setLong(iIndex, idSecuencialElementos);
			}
			iIndex++;

			if (idRevisionNull) {
			    ps.setNull(iIndex, java.sql.Types.NUMERIC); // As NUMERIC
			} else {
				ps.setLong(iIndex, idRevision);
			}
			iIndex++;

			if (flgAltaNull) {
			    ps.setNull(iIndex, java.sql.Types.NUMERIC); // BOOLEAN AS NUMERIC
			} else {
				ps.setInt(iIndex, flgAlta ? 1 : 0); //TRUE AS 1 AND FALSE AS 0
			}
			iIndex++;

			if (createDateNull) {
			    ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;

			if (updateDateNull) {
			    ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;

			if (updateUserNull) {
			    ps.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;

			if (updateProgramNull) {
			    ps.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;

			if (flgPdaNull) {
			    ps.setNull(iIndex, java.sql.Types.NUMERIC); // BOOLEAN AS NUMERIC
			} else {
				ps.setInt(iIndex, flgPda ? 1 : 0); //TRUE AS 1 AND FALSE AS 0
			}
			iIndex++;

			if (tipoUuooNull) {
			    ps.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
			} else {
				ps.setString(iIndex, tipoUuoo);
			}
			iIndex++;

			ps.setLong(iIndex, 1); // The optimist lock is the lowest value
			setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Update modified columns
	 */
	public boolean update(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(206);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idUuooModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UUOO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codUuooModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UUOO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (desUuooModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_UUOO");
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

		if (idRevisionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_REVISION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (flgAltaModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_ALTA");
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

		if (flgPdaModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_PDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (tipoUuooModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_UUOO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(68 + strSet.length());
			strSentence.append("UPDATE CENMAN_UNIDADES_OBRA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_UUOO=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {

				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idUuooModified) {
					if (idUuooNull) {
					    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); // As NUMERIC
					} else {
						psUpdate.setLong(iIndex, idUuoo);
					}
					iIndex++;
				}

				if (codUuooModified) {
					if (codUuooNull) {
					    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
					} else {
						psUpdate.setString(iIndex, codUuoo);
					}
					iIndex++;
				}

				if (desUuooModified) {
					if (desUuooNull) {
					    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
					} else {
						psUpdate.setString(iIndex, desUuoo);
					}
					iIndex++;
				}

				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {
					    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); // As NUMERIC
					} else {
						psUpdate.setLong(iIndex, idSecuencialElementos);
					}
					iIndex++;
				}

				if (idRevisionModified) {
					if (idRevisionNull) {
					    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); // As NUMERIC
					} else {
						psUpdate.setLong(iIndex, idRevision);
					}
					iIndex++;
				}

				if (flgAltaModified) {
					if (flgAltaNull) {
					    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); // BOOLEAN AS NUMERIC
					} else {
						if (flgAlta) {
							psUpdate.setInt(iIndex, 1); //TRUE AS 1
						} else {
							psUpdate.setInt(iIndex, 0); //FALSE AS 0
						}
					}
					iIndex++;
				}

				if (createDateModified) {
					if (createDateNull) {
					    psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}

				if (updateDateModified) {
					if (updateDateNull) {
					    psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}

				if (updateUserModified) {
					if (updateUserNull) {
					    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}

				if (updateProgramModified) {
					if (updateProgramNull) {
					    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}

				if (flgPdaModified) {
					if (flgPdaNull) {
					    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); // BOOLEAN AS NUMERIC
					} else {
						if (flgPda) {
							psUpdate.setInt(iIndex, 1); //TRUE AS 1
						} else {
							psUpdate.setInt(iIndex, 0); //FALSE AS 0
						}
					}
					iIndex++;
				}

				if (tipoUuooModified) {
					if (tipoUuooNull) {
					    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); // As VARCHAR
					} else {
						psUpdate.setString(iIndex, tipoUuoo);
					}
					iIndex++;
				}

				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else	// Wrap the optimist lock back to the lowest value
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex, idUuoo);
				iIndex++;

				psUpdate.setLong(iIndex, optimistLock);
				
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_UNIDADES_OBRA");
				}

			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);	// Update the optimist lock...
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete the register matching the primary key and optimist lock
	 * @param _connection Database connection
	 * @throws GcgcCorruptedRegisterException If no rows deleted
	 */
	public boolean delete(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement("DELETE FROM CENMAN_UNIDADES_OBRA WHERE ID_UUOO=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex, idUuoo);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_UNIDADES_OBRA");
			}
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Read the content of a register in the database by its primary key
	 * @param _connection Database connection
	 * @return The readed register or null if not exists
	 */
	public static CenmanUnidadesObra read(java.sql.Connection _connection, long _idUuoo) 	 
	throws SQLException { 	 

		CenmanUnidadesObra refCenmanUnidadesObra = new CenmanUnidadesObra(); 	 
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;

		ps = _connection.prepareStatement("SELECT * FROM CENMAN_UNIDADES_OBRA WHERE ID_UUOO=?"); 	 

		ps.setLong(iIndex, _idUuoo); 	 
		iIndex++;

		rs = ps.executeQuery(); 	 
		if (rs.next()) {
			refCenmanUnidadesObra.loadResultSet(rs); 	 
		} else {
			refCenmanUnidadesObra = null; 	 
		}
		ps.close();
		return refCenmanUnidadesObra; 	 
	} 	 

	/**
	 * Load from resulset
	 * @param _rs ResultSet
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idUuoo = _rs.getLong("ID_UUOO");
		idUuooNull = _rs.wasNull();

		codUuoo = _rs.getString("COD_UUOO");
		codUuooNull = _rs.wasNull();

		desUuoo = _rs.getString("DES_UUOO");
		desUuooNull = _rs.wasNull();

		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();

		idRevision = _rs.getLong("ID_REVISION");
		idRevisionNull = _rs.wasNull();

		flgAlta = _rs.getBoolean("FLG_ALTA");
		flgAltaNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;	// Null date
		}
		createDateNull = _rs.wasNull();

		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;	// Null date
		}
		updateDateNull = _rs.wasNull();

		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		flgPda = _rs.getBoolean("FLG_PDA");
		flgPdaNull = _rs.wasNull();

		tipoUuoo = _rs.getString("TIPO_UUOO");
		tipoUuooNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	 * Search registers in a table
	 * @param _connection Database connection
	 * @param _where The WHERE clause
	 * @param _sort The sort expression clause
	 * @return A Vector of CenmanUnidadesObra (Vector)
	 */
	public static Vector search(java.sql.Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_UNIDADES_OBRA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanUnidadesObraes = new Vector();
		while (ls_rs.next()) {
			CenmanUnidadesObra myCenmanUnidadesObra = new CenmanUnidadesObra();
			myCenmanUnidadesObra.loadResultSet(ls_rs);
			myCenmanUnidadesObraes.addElement(myCenmanUnidadesObra);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanUnidadesObraes;
	}

	/**
	 * Search registers in a table and keep the statement open
	 * @param _connection Database connection
	 * @param _where The WHERE clause
	 * @param _sort The sort expression clause
	 * @return A ISQLIterator like a Enumeration of CenmanUnidadesObra
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_UNIDADES_OBRA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanUnidadesObraes = new SQLIterator(ls_rs);
		return itCenmanUnidadesObraes;
	}

	/**
	 * Count the number of rows
	 * @param _connection Database connection
	 * @param _where The WHERE clause
	 * @return The number of rows queried (long)
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_UNIDADES_OBRA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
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
	 * Sum related column
	 * @param _connection Database connection
	 * @param _where The WHERE clause
	 * @param _columnName The column to sum
	 * @return The sum of the column (double)
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_UNIDADES_OBRA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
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
	 * Call a function by criteria
	 * @param _connection Database connection
	 * @param _where The WHERE clause
	 * @param _columnName The column to apply the function to
	 * @param _function The function to apply
	 * @return Result (Object)
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_UNIDADES_OBRA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Decimal results are returned as Double
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else
			// Timestamp results are returned as Date
			if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Maximize related column
	 * @param _connection Database connection
	 * @param _where The WHERE clause
	 * @param _columnName The column to max
	 * @return Result (Object)
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Minimize related column
	 * @param _connection Database connection
	 * @param _where The WHERE clause
	 * @param _columnName The column to min
	 * @return Result (Object)
	 */
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * New ID based on Sequence or Generator
	 * @param _connection Database connection for generate sequences...
	 * @throws SQLException Connection exceptions
	 */
	public void newId(java.sql.Connection _connection) throws SQLException {
		setIdUuoo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_UU_OO", this.getClass().getName(), _connection));
	}

	/**
	 * New ID using a connection taken from the pool
	 * @throws SQLException Connection exceptions
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	//****************************************************************************
	//******************* ITERATOR CLASS *****************************************
	//****************************************************************************
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return this.ne;
		}
		public Object next() throws SQLException {
			if (hasNext() == true) {
					CenmanUnidadesObra myCenmanUnidadesObra = new CenmanUnidadesObra();
							myCenmanUnidadesObra.loadResultSet(this.rs);
							this.ne = rs.next();
							return myCenmanUnidadesObra;
			} else {
				throw new NoSuchElementException();
			}
		}
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
