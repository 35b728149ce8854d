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
 * Persistent object class for table CENMAN_EM_HERRAMIENTAS_TAREAS.
 */
public class CenmanEmHerramientasTareas {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_HERRAMIENTAS_TAREAS(ID_HERRAMIENTAS_TAREAS,ID_OT,ID_TAREA,POSICION,CANTIDAD,COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) "
			+ "VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_HERRAMIENTAS_TAREAS WHERE ID_HERRAMIENTAS_TAREAS=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_HERRAMIENTAS_TAREAS WHERE ID_HERRAMIENTAS_TAREAS=?";

	/** Column ID_HERRAMIENTAS_TAREAS */
	private long idHerramientasTareas;
	private boolean idHerramientasTareasNull = true;
	private boolean idHerramientasTareasModified = false;

	/** Column ID_OT */
	private long idOt;
	private boolean idOtNull = true;
	private boolean idOtModified = false;

	/** Column ID_TAREA */
	private long idTarea;
	private boolean idTareaNull = true;
	private boolean idTareaModified = false;

	/** Column POSICION */
	private long posicion;
	private boolean posicionNull = true;
	private boolean posicionModified = false;

	/** Column CANTIDAD */
	private double cantidad;
	private boolean cantidadNull = true;
	private boolean cantidadModified = false;

	/** Column COD_TIPO_ELEMENTO */
	private String codTipoElemento;
	private boolean codTipoElementoNull = true;
	private boolean codTipoElementoModified = false;

	/** Column ID_SECUENCIAL_ELEMENTOS */
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;

	/** Column CREATE_DATE */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	/** Column UPDATE_DATE */
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	/** Column UPDATE_PROGRAM */
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	/** Column UPDATE_USER */
	private long updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	/** Column OPTIMIST_LOCK */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/** Creates a new CenmanEmHerramientasTareas object. */
	public CenmanEmHerramientasTareas() {
	}

	/**
	 * Column ID_HERRAMIENTAS_TAREAS getter method
	 */
	public long getIdHerramientasTareas() {
		return idHerramientasTareas;
	}

	/**
	 * Column ID_HERRAMIENTAS_TAREAS setter method
	 */
	public void setIdHerramientasTareas(long _idHerramientasTareas) {
		this.idHerramientasTareas = _idHerramientasTareas;
		this.idHerramientasTareasModified = true;
		this.idHerramientasTareasNull = false;
	}

	/**
	 * Method to set ID_HERRAMIENTAS_TAREAS field with a NULL value
	 */
	public void setNullIdHerramientasTareas() {
		this.idHerramientasTareas = 0;
		this.idHerramientasTareasModified = true;
		this.idHerramientasTareasNull = true;
	}

	/**
	 * Method to obtain the sum of records with the given criteria
	 */
	public static double sumIdHerramientasTareas(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_HERRAMIENTAS_TAREAS");
	}

	/**
	 * Method to access NULL status
	 */
	public boolean isNullIdHerramientasTareas() {
		return idHerramientasTareasNull;
	}

	/**
	 * Column ID_OT getter method
	 */
	public long getIdOt() {
		return idOt;
	}

	/**
	 * Column ID_OT setter method
	 */
	public void setIdOt(long _idOt) {
		this.idOt = _idOt;
		this.idOtModified = true;
		this.idOtNull = false;
	}

	/**
	 * Method to set ID_OT field with a NULL value
	 */
	public void setNullIdOt() {
		this.idOt = 0;
		this.idOtModified = true;
		this.idOtNull = true;
	}

	/**
	 * Method to obtain the sum of records with the given criteria
	 */
	public static double sumIdOt(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_OT");
	}

	/**
	 * Method to access NULL status
	 */
	public boolean isNullIdOt() {
		return idOtNull;
	}

	/**
	 * Column ID_TAREA getter method
	 */
	public long getIdTarea() {
		return idTarea;
	}

	/**
	 * Column ID_TAREA setter method
	 */
	public void setIdTarea(long _idTarea) {
		this.idTarea = _idTarea;
		this.idTareaModified = true;
		this.idTareaNull = false;
	}

	/**
	 * Method to set ID_TAREA field with a NULL value
	 */
	public void setNullIdTarea() {
		this.idTarea = 0;
		this.idTareaModified = true;
		this.idTareaNull = true;
	}

	/**
	 * Method to obtain the sum of records with the given criteria
	 */
	public static double sumIdTarea(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_TAREA");
	}

	/**
	 * Method to access NULL status
	 */
	public boolean isNullIdTarea() {
		return idTareaNull;
	}

	/**
	 * Column POSICION getter method
	 */
	public long getPosicion() {
		return posicion;
	}

	/**
	 * Column POSICION setter method
	 */
	public void setPosicion(long _posicion) {
		this.posicion = _posicion;
		this.posicionModified = true;
		this.posicionNull = false;
	}

	/**
	 * Method to set POSICION field with a NULL value
	 */
	public void setNullPosicion() {
		this.posicion = 0;
		this.posicionModified = true;
		this.posicionNull = true;
	}

	/**
	 * Method to obtain the sum of records with the given criteria
	 */
	public static double sumPosicion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "POSICION");
	}

	/**
	 * Method to access NULL status
	 */
	public boolean isNullPosicion() {
		return posicionNull;
	}

	/**
	 * Column CANTIDAD getter method
	 */
	public double getCantidad() {
		return cantidad;
	}

	/**
	 * Column CANTIDAD setter method
	 */
	public void setCantidad(double _cantidad) {
		this.cantidad = _cantidad;
		this.cantidadModified = true;
		this.cantidadNull = false;
	}

	/**
	 * Method to set CANTIDAD field with a NULL value
	 */
	public void setNullCantidad() {
		this.cantidad = 0;
		this.cantidadModified = true;
		this.cantidadNull = true;
	}

	/**
	 * Method to obtain the sum of records with the given criteria
	 */
	public static double sumCantidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CANTIDAD");
	}

	/**
	 * Method to access NULL status
	 */
	public boolean isNullCantidad() {
		return cantidadNull;
	}

	/**
	 * Column COD_TIPO_ELEMENTO getter method
	 */
	public String getCodTipoElemento() {
		if (codTipoElemento == null) {
			return "";
		} else if (codTipoElemento.equals("null")) {
			return "";
		} else {
			return codTipoElemento;
		}
	}

	/**
	 * Column COD_TIPO_ELEMENTO setter method
	 */
	public void setCodTipoElemento(String _codTipoElemento) {
		this.codTipoElemento = _codTipoElemento;
		this.codTipoElementoModified = true;
		this.codTipoElementoNull = (codTipoElemento == null);
	}

	/**
	 * Method to set COD_TIPO_ELEMENTO field with a NULL value
	 */
	public void setNullCodTipoElemento() {
		this.codTipoElemento = null;
		this.codTipoElementoModified = true;
		this.codTipoElementoNull = true;
	}

	/**
	 * Method to access NULL status
	 */
	public boolean isNullCodTipoElemento() {
		return codTipoElementoNull;
	}

	/**
	 * Column ID_SECUENCIAL_ELEMENTOS getter method
	 */
	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}

	/**
	 * Column ID_SECUENCIAL_ELEMENTOS setter method
	 */
	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		this.idSecuencialElementos = _idSecuencialElementos;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = false;
	}

	/**
	 * Method to set ID_SECUENCIAL_ELEMENTOS field with a NULL value
	 */
	public void setNullIdSecuencialElementos() {
		this.idSecuencialElementos = 0;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = true;
	}

	/**
	 * Method to obtain the sum of records with the given criteria
	 */
	public static double sumIdSecuencialElementos(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	/**
	 * Method to access NULL status
	 */
	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}

	/**
	 * Column CREATE_DATE getter method
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Column CREATE_DATE setter method The time part in the input parameter will
	 * be discarded
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	/**
	 * Column CREATE_DATE extended setter method The time part is also stored
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	/**
	 * Method to set CREATE_DATE field with a NULL value
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	/**
	 * Method to access NULL status
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**
	 * Column UPDATE_DATE getter method
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Column UPDATE_DATE setter method The time part in the input parameter
	 * will be discarded
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	/**
	 * Column UPDATE_DATE extended setter method The time part is also stored
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	/**
	 * Method to set UPDATE_DATE field with a NULL value
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	/**
	 * Method to access NULL status
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Column UPDATE_PROGRAM getter method
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		} else if (updateProgram.equals("null")) {
			return "";
		} else {
			return updateProgram;
		}
	}

	/**
	 * Column UPDATE_PROGRAM setter method
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (updateProgram == null);
	}

	/**
	 * Method to set UPDATE_PROGRAM field with a NULL value
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	/**
	 * Method to access NULL status
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * Column UPDATE_USER getter method
	 */
	public long getUpdateUser() {
		return updateUser;
	}

	/**
	 * Column UPDATE_USER setter method
	 */
	public void setUpdateUser(long _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = false;
	}

	/**
	 * Method to set UPDATE_USER field with a NULL value
	 */
	public void setNullUpdateUser() {
		this.updateUser = 0;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	/**
	 * Method to obtain the sum of records with the given criteria
	 */
	public static double sumUpdateUser(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "UPDATE_USER");
	}

	/**
	 * Method to access NULL status
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * Column OPTIMIST_LOCK getter method
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Column OPTIMIST_LOCK setter method
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Method to set OPTIMIST_LOCK field with a NULL value
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Method to obtain the sum of records with the given criteria
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Method to access NULL status
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Makes a full copy of the Object.
	 * 
	 * @return A copy of the Object.
	 */
	public CenmanEmHerramientasTareas copy() {

		CenmanEmHerramientasTareas newObj = new CenmanEmHerramientasTareas();

		if (idHerramientasTareasNull) {
			newObj.setNullIdHerramientasTareas();
		} else {
			newObj.setIdHerramientasTareas(getIdHerramientasTareas());
		}

		if (idOtNull) {
			newObj.setNullIdOt();
		} else {
			newObj.setIdOt(getIdOt());
		}

		if (idTareaNull) {
			newObj.setNullIdTarea();
		} else {
			newObj.setIdTarea(getIdTarea());
		}

		if (posicionNull) {
			newObj.setNullPosicion();
		} else {
			newObj.setPosicion(getPosicion());
		}

		if (cantidadNull) {
			newObj.setNullCantidad();
		} else {
			newObj.setCantidad(getCantidad());
		}

		if (codTipoElementoNull) {
			newObj.setNullCodTipoElemento();
		} else {
			newObj.setCodTipoElemento(getCodTipoElemento());
		}

		if (idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		} else {
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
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

		return newObj;

	}

	/*******************************************************************
	 * Method resetModifiedFlags ************************************** Set to
	 * false the modification status of columns *
	 ******************************************************************/
	protected void resetModifiedFlags() {

		idHerramientasTareasModified = false;
		idOtModified = false;
		idTareaModified = false;
		posicionModified = false;
		cantidadModified = false;
		codTipoElementoModified = false;
		idSecuencialElementosModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;

	}

	/*******************************************************************
	 * Method setModifiedFlags **************************************** Set to
	 * true the modification status of columns *
	 ******************************************************************/
	protected void setModifiedFlags() {

		idHerramientasTareasModified = true;
		idOtModified = true;
		idTareaModified = true;
		posicionModified = true;
		cantidadModified = true;
		codTipoElementoModified = true;
		idSecuencialElementosModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;

	}

	/*******************************************************************
	 * Method insert ***************************************************
	 * 
	 * @return Boolean Result of the operation *
	 ******************************************************************/
	public boolean insert(Connection _connection) throws SQLException {

		String strSentence; // Full SQL sentence to perform
		StringBuffer strColumns = new StringBuffer(187); // List of columns
		StringBuffer strValues = new StringBuffer(36); // List of values
		PreparedStatement ps; // Prepared statement for SQL sentence
		char cFirstTime = ' ';
		int iIndex = 1; // iIndex statement

		// Columns and values build
		if (idHerramientasTareasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_HERRAMIENTAS_TAREAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idOtModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idTareaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TAREA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (posicionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("POSICION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (cantidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANTIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoElementoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_ELEMENTO");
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
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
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
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// SQL full sentence that builds
		StringBuffer strSentence2 = new StringBuffer(53 + strColumns.length() + strValues.length());
		strSentence2.append("INSERT INTO CENMAN_EM_HERRAMIENTAS_TAREAS(");
		strSentence2.append(strColumns);
		strSentence2.append(") VALUES (");
		strSentence2.append(strValues);
		strSentence2.append(")");
		strSentence = strSentence2.toString();

		ps = null;
		iIndex = 1;
		try {
			// Prepared Statement creation
			ps = _connection.prepareStatement(strSentence);

			// Columns setting
			if (idHerramientasTareasModified) {
				if (idHerramientasTareasNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idHerramientasTareas);
				}
				iIndex++;
			}
			if (idOtModified) {
				if (idOtNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idOt);
				}
				iIndex++;
			}
			if (idTareaModified) {
				if (idTareaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idTarea);
				}
				iIndex++;
			}
			if (posicionModified) {
				if (posicionNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, posicion);
				}
				iIndex++;
			}
			if (cantidadModified) {
				if (cantidadNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cantidad);
				}
				iIndex++;
			}
			if (codTipoElementoModified) {
				if (codTipoElementoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codTipoElemento);
				}
				iIndex++;
			}
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialElementos);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, updateUser);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			// SQL Sentence execution
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		this.resetModifiedFlags();

		return true;

	}

	/*******************************************************************
	 * Method insertAll ************************************************
	 * 
	 * @return Boolean Result of the operation *
	 ******************************************************************/
	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps; // Prepared statement for SQL sentence
		int iIndex = 1; // iIndex statement

		// SQL Sentence execution
		ps = null;
		iIndex = 1;
		try {
			// Prepared Statement creation
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// Columns setting
			if (idHerramientasTareasNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idHerramientasTareas);
			}
			iIndex++;
			if (idOtNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idOt);
			}
			iIndex++;
			if (idTareaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idTarea);
			}
			iIndex++;
			if (posicionNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, posicion);
			}
			iIndex++;
			if (cantidadNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cantidad);
			}
			iIndex++;
			if (codTipoElementoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTipoElemento);
			}
			iIndex++;
			if (idSecuencialElementosNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialElementos);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, updateUser);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			// SQL Sentence execution
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		this.resetModifiedFlags();

		return true;

	}

	/*******************************************************************
	 * Method update ***************************************************
	 * 
	 * @return Boolean Result of the operation
	 ******************************************************************/
	public boolean update(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {

		String strSentence; // Full SQL sentence to perform
		StringBuffer strSentence2; // SQL full sentence to perform
		StringBuffer strSet = new StringBuffer(211); // List of columns to
														// update
		PreparedStatement psUpdate; // Prepared statement for SQL sentence
		int iIndex = 1; // iIndex statement
		char cFirstTime; // SQL sentence needs a temporary flag
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// Columns and values build
		cFirstTime = ' ';
		if (idHerramientasTareasModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_HERRAMIENTAS_TAREAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idOtModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idTareaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TAREA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (posicionModified) {
			strSet.append(cFirstTime);
			strSet.append("POSICION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cantidadModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoElementoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO");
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
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// SQL Sentence execution
		// If there are columns to update
		if (hasColumnToUpdate) {
			strSentence2 = new StringBuffer(92 + strSet.length());
			strSentence2.append("UPDATE CENMAN_EM_HERRAMIENTAS_TAREAS SET ");
			strSentence2.append(strSet);
			strSentence2.append(" WHERE ID_HERRAMIENTAS_TAREAS=? AND OPTIMIST_LOCK=?");
			strSentence = strSentence2.toString();

			psUpdate = null;
			iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence);

				// Columns setting
				if (idHerramientasTareasModified) {
					if (idHerramientasTareasNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idHerramientasTareas);
					}
					iIndex++;
				}
				if (idOtModified) {
					if (idOtNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idOt);
					}
					iIndex++;
				}
				if (idTareaModified) {
					if (idTareaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idTarea);
					}
					iIndex++;
				}
				if (posicionModified) {
					if (posicionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, posicion);
					}
					iIndex++;
				}
				if (cantidadModified) {
					if (cantidadNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidad);
					}
					iIndex++;
				}
				if (codTipoElementoModified) {
					if (codTipoElementoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoElemento);
					}
					iIndex++;
				}
				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idSecuencialElementos);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, updateUser);
					}
					iIndex++;
				}
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idHerramientasTareas);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENMAN_EM_HERRAMIENTAS_TAREAS");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();

		}

		return true;

	}

	/*******************************************************************
	 * Method delete ***************************************************
	 * 
	 * @return Boolean Result of the operation
	 ******************************************************************/
	public boolean delete(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {

		PreparedStatement ps; // Prepared statement for SQL sentence
		int iIndex = 1; // iIndex statement

		// SQL Sentence execution
		ps = null;
		iIndex = 1;
		try {
			// Prepared Statement creation
			ps = _connection.prepareStatement(SQL_DELETE);

			// Columns setting
			ps.setLong(iIndex, idHerramientasTareas);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENMAN_EM_HERRAMIENTAS_TAREAS");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		this.setModifiedFlags();

		return true;

	}

	/*******************************************************************
	 * Method read ***************************************
	 * 
	 * 
	 * @param _connection
	 *            _idHerramientasTareas Filter field
	 * 
	 * @return refCenmanEmHerramientasTareas
	 * 
	 * @throws SQLException
	 *             Thrown if a problem occurs while reading data
	 ******************************************************************/
	public static CenmanEmHerramientasTareas read(Connection _connection, long _idHerramientasTareas)
			throws SQLException {
		CenmanEmHerramientasTareas refCenmanEmHerramientasTareas = new CenmanEmHerramientasTareas();

		// Read by ID_HERRAMIENTAS_TAREAS construction

		PreparedStatement ps;
		ResultSet rs;
		int iIndex;

		ps = null;
		iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idHerramientasTareas);
		iIndex++;
		rs = ps.executeQuery();

		if (rs.next()) {
			refCenmanEmHerramientasTareas.loadResultSet(rs);
		} else {
			refCenmanEmHerramientasTareas = null;
		}
		ps.close();
		return refCenmanEmHerramientasTareas;
	}

	/*******************************************************************
	 * Method loadResultSet *************************************** Used to load
	 * the output of a select into an objects of this type * @param
	 * _rs ResultSet select
	 ******************************************************************/
	public void loadResultSet(ResultSet _rs) throws SQLException {

		idHerramientasTareas = _rs.getLong("ID_HERRAMIENTAS_TAREAS");
		idHerramientasTareasNull = _rs.wasNull();
		idOt = _rs.getLong("ID_OT");
		idOtNull = _rs.wasNull();
		idTarea = _rs.getLong("ID_TAREA");
		idTareaNull = _rs.wasNull();
		posicion = _rs.getLong("POSICION");
		posicionNull = _rs.wasNull();
		cantidad = _rs.getDouble("CANTIDAD");
		cantidadNull = _rs.wasNull();
		codTipoElemento = _rs.getString("COD_TIPO_ELEMENTO");
		codTipoElementoNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getLong("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		this.resetModifiedFlags();
	}

	/*******************************************************************
	 * Method search *****************************************
	 * 
	 * 
	 * @param _connection
	 *            _where _order by
	 * 
	 * @return Vector
	 * 
	 * @throws SQLException
	 *             Thrown if a problem occurs while reading data
	 ******************************************************************/
	public static Vector search(Connection _connection, String _where, String _sort)
			throws SQLException {
		Vector myCenmanEmHerramientasTareases;
		String query = "SELECT * FROM CENMAN_EM_HERRAMIENTAS_TAREAS ";

		// Complete filters for criteria and sort
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}

		// Execute sentence
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		myCenmanEmHerramientasTareases = new Vector();
		CenmanEmHerramientasTareas myCenmanEmHerramientasTareas;

		// Move ResultSet registers to a result Vector
		while (ls_rs.next()) {
			myCenmanEmHerramientasTareas = new CenmanEmHerramientasTareas();
			myCenmanEmHerramientasTareas.loadResultSet(ls_rs);
			myCenmanEmHerramientasTareases.addElement(myCenmanEmHerramientasTareas);
		}

		ls_rs.close();
		myStatement.close();

		return myCenmanEmHerramientasTareases;
	}

	/*******************************************************************
	 * Method searchIterator *****************************************
	 * 
	 * 
	 * @param _connection
	 *            _where _order by
	 * 
	 * @return ISQLIterator
	 * 
	 * @throws SQLException
	 *             Thrown if a problem occurs while reading data
	 ******************************************************************/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
			throws SQLException {
		ISQLIterator itCenmanEmHerramientasTareases;
		String query = "SELECT * FROM CENMAN_EM_HERRAMIENTAS_TAREAS ";

		// Complete filters for criteria and sort
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}

		// Execute sentence
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		itCenmanEmHerramientasTareases = new SQLIterator(ls_rs);

		return itCenmanEmHerramientasTareases;
	}

	/*******************************************************************
	 * Method countByCriteria ****************************************
	 * 
	 * @param _connection
	 *            _where
	 * 
	 * @return long
	 * 
	 * @throws SQLException
	 *             Thrown if a problem occurs while reading data
	 ******************************************************************/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		long ll_recordCount;
		String query;

		query = "SELECT COUNT(*) AS RECORD_COUNT " + "FROM CENMAN_EM_HERRAMIENTAS_TAREAS ";

		// Complete filters for criteria
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		// Execute sentence
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;

	}

	/*******************************************************************
	 * Method sumByCriteria ****************************************
	 * 
	 * @param _connection
	 *            _where _columnName
	 * 
	 * @return double
	 * 
	 * @throws SQLException
	 *             Thrown if a problem occurs while reading data
	 ******************************************************************/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		double ld_sumatory;
		String query;

		query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_HERRAMIENTAS_TAREAS ";

		// Complete filters for criteria
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		// Execute sentence
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;

	}

	/*******************************************************************
	 * Method functionByCriteria ****************************************
	 * 
	 * @param _connection
	 *            _where _columnName _function
	 * 
	 * @return Object
	 * 
	 * @throws SQLException
	 *             Thrown if a problem occurs while reading data
	 ******************************************************************/
	private static Object functionByCriteria(Connection _connection, String _where,
			String _columnName, String _function) throws SQLException {
		Object obj_result;
		String query;

		query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM CENMAN_EM_HERRAMIENTAS_TAREAS ";

		// Complete filters for criteria
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		// Execute sentence
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;

	}

	/*******************************************************************
	 * Method maxByCriteria ****************************************
	 * 
	 * @param _connection
	 *            _where _columnName
	 * 
	 * @return Object
	 * 
	 * @throws SQLException
	 *             Thrown if a problem occurs while reading data
	 ******************************************************************/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/*******************************************************************
	 * Method minByCriteria ****************************************
	 * 
	 * @param _connection
	 *            _where _columnName
	 * 
	 * @return Object
	 * 
	 * @throws SQLException
	 *             Thrown if a problem occurs while reading data
	 ******************************************************************/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/*******************************************************************
	 * Method newId
	 * 
	 * @throws SQLException
	 *             Thrown if a problem occurs in future inserts
	 ******************************************************************/
	public void newId(Connection _connection) throws SQLException {
		this.setIdHerramientasTareas(SequenceGeneratorManager.getInstance().getDefaultGenerator()
				.getSequence("CENMAN_SEQ_EM_HERRAM_TAREAS",
						this.getClass().getName(), _connection));
	}

	/*******************************************************************
	 * Method newId *
	 * 
	 * @throws SQLException
	 *             Thrown if a problem occurs in future inserts
	 ******************************************************************/
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/** ISQLIterator implementation class for this type. */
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

				CenmanEmHerramientasTareas myCenmanEmHerramientasTareas = new CenmanEmHerramientasTareas();

				myCenmanEmHerramientasTareas.loadResultSet(rs);
				ne = rs.next();

				return myCenmanEmHerramientasTareas;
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
