/*
 * Maps one row of table CENMAN_PARAMETRIZACION_INSTALC to an object and provides insert, update,
 * delete, key lookup, search and aggregate queries over that table. Each column is held as three
 * fields: a value, a null flag and a modified flag. Setters raise the modified flag, and insert
 * and update build their SQL only from modified columns, binding values in the same fixed column
 * order used to build the text. OPTIMIST_LOCK acts as a version counter: inserts write 1, update
 * bumps it, and update and delete only succeed when the stored value equals the in-memory one.
 * loadResultSet fills every field from the current row and clears the modified flags; read, search
 * and the nested iterator all go through it.
 */
package com.cydenex.ocen.man.common.persistence;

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
 * One instance per table row. A fresh object reports every column as null and none as modified.
 * Fields change through setters, loadResultSet, or the write methods that reset or raise the
 * modified flags.
 */
public class CenmanParametrizacionInstalc  {

	/**
	 * The column order here must match the binding order in insertAll, which fills the eleven
	 * placeholders positionally with OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PARAMETRIZACION_INSTALC(ID_PARAMETRO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_NODO_GESTION,COD_PARAMETRO,DESCRIPCION,ID_SECUENCIAL_EMPRESA,VALOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the version match, so a row changed since it was loaded
	 * is left alone.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_PARAMETRIZACION_INSTALC WHERE ID_PARAMETRO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_PARAMETRIZACION_INSTALC WHERE ID_PARAMETRO=?";

	/**
	 * Primary key. update, delete and read use it in their WHERE clauses.
	 */
	private long idParametro;
	/**
	 * Null flags start true and modified flags start false, so an untouched column is skipped by
	 * insert and reported null by the isNull methods.
	 */
	private boolean idParametroNull = true;
	private boolean idParametroModified = false;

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
	 * Version counter compared in the WHERE clauses of update and delete. insert and insertAll set
	 * it to 1, and update advances it after a successful write.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long idNodoGestion;
	private boolean idNodoGestionNull = true;
	private boolean idNodoGestionModified = false;

	private String codParametro;
	private boolean codParametroNull = true;
	private boolean codParametroModified = false;

	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;

	private long idSecuencialEmpresa;
	private boolean idSecuencialEmpresaNull = true;
	private boolean idSecuencialEmpresaModified = false;

	private String valor;
	private boolean valorNull = true;
	private boolean valorModified = false;

	/**
	 * Default constructor
	 */
	public CenmanParametrizacionInstalc() {
		super();
	}

	public long getIdParametro() {
		return idParametro;
	}

	/**
	 * Marks the key as given and non-null. A primitive long cannot carry null, so the only way
	 * back to SQL NULL is setNullIdParametro.
	 */
	public void setIdParametro(long _idParametro) {
		idParametro = _idParametro;
		idParametroModified = true;
		idParametroNull = false;
	}

	/**
	 * Zeroes the value and marks it null while still flagging it modified, so the next insert or
	 * update binds SQL NULL for this column.
	 */
	public void setNullIdParametro() {
		idParametro = 0;
		idParametroModified = true;
		idParametroNull = true;
	}

	/**
	 * Sums ID_PARAMETRO over the rows matching _where (all rows when _where is blank) through
	 * sumByCriteria.
	 */
	public static double sumIdParametro (Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "ID_PARAMETRO");
	}

	public boolean isNullIdParametro() {
		return idParametroNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Keeps the date exactly as given, including any time part, so its body matches
	 * setCreateDateExtended. A null argument marks the column null.
	 */
	public void setCreateDate(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);

	}

	/**
	 * Sets the new date with the time values
	 */
	public void setCreateDateExtended(Date _createDate) {
		// The stored value keeps whatever time part the argument carries. Insert and update later
		// bind it as a Timestamp.
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);

	}

	public void setNullCreateDate() {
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

	public void setUpdateDate(Date _updateDate) {
		// Passes the date through SQLLanguageHelper.simpleDateWithoutTime, unlike
		// setUpdateDateExtended. The null flag is taken from that result.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);

	}

	/**
	 * Sets the new date with the time values
	 */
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

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Returns "" both for null and for the literal text "null". Callers that need the real null
	 * state must use isNullUpdateUser.
	 */
	public String getUpdateUser() {
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";            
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

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * Same rule as getUpdateUser: null and "null" both come back as "".
	 */
	public String getUpdateProgram() {
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";            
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

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Normally driven by insert, update and loadResultSet. Setting it by hand changes the version
	 * that the next update or delete compares against.
	 */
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

	/**
	 * Sums OPTIMIST_LOCK over the rows matching _where through sumByCriteria.
	 */
	public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getIdNodoGestion() {
		return idNodoGestion;
	}

	/**
	 * Sets the value and marks it non-null and modified. Use setNullIdNodoGestion to store SQL
	 * NULL.
	 */
	public void setIdNodoGestion(long _idNodoGestion) {
		idNodoGestion = _idNodoGestion;
		idNodoGestionModified = true;
		idNodoGestionNull = false;
	}

	public void setNullIdNodoGestion() {
		idNodoGestion = 0;
		idNodoGestionModified = true;
		idNodoGestionNull = true;
	}

	/**
	 * Sums ID_NODO_GESTION over the rows matching _where through sumByCriteria.
	 */
	public static double sumIdNodoGestion (Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "ID_NODO_GESTION");
	}

	public boolean isNullIdNodoGestion() {
		return idNodoGestionNull;
	}

	/**
	 * Null and the literal "null" both read as "". isNullCodParametro tells the two apart.
	 */
	public String getCodParametro() {
		if (codParametro == null)
			return "";
		if (codParametro.equals("null"))
			return "";            
		return codParametro;
	}

	public void setCodParametro(String _codParametro) {
		codParametro = _codParametro;
		codParametroModified = true;
		codParametroNull = (codParametro == null);
	}

	public void setNullCodParametro() {
		codParametro = null;
		codParametroModified = true;
		codParametroNull = true;
	}

	public boolean isNullCodParametro() {
		return codParametroNull;
	}

	/**
	 * Null and the literal "null" both read as "". isNullDescripcion tells the two apart.
	 */
	public String getDescripcion() {
		if (descripcion == null)
			return "";
		if (descripcion.equals("null"))
			return "";            
		return descripcion;
	}

	public void setDescripcion(String _descripcion) {
		descripcion = _descripcion;
		descripcionModified = true;
		descripcionNull = (descripcion == null);
	}

	public void setNullDescripcion() {
		descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
	}

	public boolean isNullDescripcion() {
		return descripcionNull;
	}

	public long getIdSecuencialEmpresa() {
		return idSecuencialEmpresa;
	}

	public void setIdSecuencialEmpresa(long _idSecuencialEmpresa) {
		idSecuencialEmpresa = _idSecuencialEmpresa;
		idSecuencialEmpresaModified = true;
		idSecuencialEmpresaNull = false;
	}

	public void setNullIdSecuencialEmpresa() {
		idSecuencialEmpresa = 0;
		idSecuencialEmpresaModified = true;
		idSecuencialEmpresaNull = true;
	}

	/**
	 * Sums ID_SECUENCIAL_EMPRESA over the rows matching _where through sumByCriteria.
	 */
	public static double sumIdSecuencialEmpresa (Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "ID_SECUENCIAL_EMPRESA");
	}

	public boolean isNullIdSecuencialEmpresa() {
		return idSecuencialEmpresaNull;
	}

	/**
	 * Null and the literal "null" both read as "". isNullValor tells the two apart.
	 */
	public String getValor() {
		if (valor == null)
			return "";
		if (valor.equals("null"))
			return "";            
		return valor;
	}

	public void setValor(String _valor) {
		valor = _valor;
		valorModified = true;
		valorNull = (valor == null);
	}

	public void setNullValor() {
		valor = null;
		valorModified = true;
		valorNull = true;
	}

	public boolean isNullValor() {
		return valorNull;
	}

	/**
	 * Returns a copy of this object.
	 */
	public CenmanParametrizacionInstalc copy() {
		// Every column is copied through the public setters or setNull methods. The copy therefore
		// has all modified flags raised, so an insert on it writes every column.
		CenmanParametrizacionInstalc newObj = new CenmanParametrizacionInstalc();

		if (idParametroNull) {
			newObj.setNullIdParametro();
		} else {
			newObj.setIdParametro(getIdParametro());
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

		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}

		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}

		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}

		if (idNodoGestionNull) {
			newObj.setNullIdNodoGestion();
		} else {
			newObj.setIdNodoGestion(getIdNodoGestion());
		}

		if (codParametroNull) {
			newObj.setNullCodParametro();
		} else {
			newObj.setCodParametro(getCodParametro());
		}

		if (descripcionNull) {
			newObj.setNullDescripcion();
		} else {
			newObj.setDescripcion(getDescripcion());
		}

		if (idSecuencialEmpresaNull) {
			newObj.setNullIdSecuencialEmpresa();
		} else {
			newObj.setIdSecuencialEmpresa(getIdSecuencialEmpresa());
		}

		if (valorNull) {
			newObj.setNullValor();
		} else {
			newObj.setValor(getValor());
		}

		return newObj;
	}

	/**
	 * Resets all the modified flags in the object. Normally called after an insert , 
	 * update or any other data resynchronization with the DB.
	 */
	protected void resetModifiedFlags() {
		// Called after insert, insertAll, update and loadResultSet. A later update then sends only
		// the columns changed since that point.
		idParametroModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idNodoGestionModified = false;
		codParametroModified = false;
		descripcionModified = false;
		idSecuencialEmpresaModified = false;
		valorModified = false;
	}

	/**
	 * Resets all the modified flags in the object to TRUE (in order to generate an insert/update from
	 * every available value).
	 */
	protected void setModifiedFlags() {
		// Called after a successful delete. All current values stay in the fields, so an insert
		// afterwards would write every column again.
		idParametroModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idNodoGestionModified = true;
		codParametroModified = true;
		descripcionModified = true;
		idSecuencialEmpresaModified = true;
		valorModified = true;
	}

	/** 
	* Insert sentence. Only the modified columns (plus OPTIMIST_LOCK) are inserted.
	*/
	public boolean insert(Connection _connection) throws SQLException {
		// The column list and the placeholder list grow in step. cFirstTime starts as a space and
		// becomes a comma after the first column, so every column except the first is preceded by
		// a separator.
		StringBuffer strColumns = new StringBuffer(170);
		StringBuffer strValues = new StringBuffer(33);
		char cFirstTime = ' ';

		// Always set the createDate field if it was not given
		if (!createDateModified) {
			// Because setCreateDate raises createDateModified, CREATE_DATE always joins the column
			// list. The timestamp is the current system time in milliseconds, with its time part
			// kept.
			setCreateDate(new java.sql.Date(System.currentTimeMillis()));
		}

		if (idParametroModified) {
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes, making them quoted identifiers in
			// standard SQL.
			strColumns.append('"');
			strColumns.append("ID_PARAMETRO");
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

		if (idNodoGestionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_NODO_GESTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codParametroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PARAMETRO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (descripcionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idSecuencialEmpresaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_EMPRESA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (valorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended last whatever its flag, so its placeholder is always the final
		// parameter. Example: with only ID_PARAMETRO and VALOR set, the list becomes ID_PARAMETRO,
		// CREATE_DATE, VALOR, OPTIMIST_LOCK with four placeholders.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 54 is only an initial capacity hint. The buffer grows if the text is longer.
		StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_PARAMETRIZACION_INSTALC(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// iIndex tracks the next placeholder position. The binding blocks below must keep the same
		// order and the same modified-flag conditions as the column blocks above, or values land
		// in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (idParametroModified) {
				if (idParametroNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idParametro);
				}
				iIndex++;
			}

			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// The Date is bound as a Timestamp so any time part reaches the column.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}

			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}

			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}

			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}

			if (idNodoGestionModified) {
				if (idNodoGestionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idNodoGestion);
				}
				iIndex++;
			}

			if (codParametroModified) {
				if (codParametroNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codParametro);
				}
				iIndex++;
			}

			if (descripcionModified) {
				if (descripcionNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, descripcion);
				}
				iIndex++;
			}

			if (idSecuencialEmpresaModified) {
				if (idSecuencialEmpresaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialEmpresa);
				}
				iIndex++;
			}

			if (valorModified) {
				if (valorNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, valor);
				}
				iIndex++;
			}

			// The version is always written as 1, whatever is in memory, and mirrored on the
			// object before executeUpdate. If the statement throws, the object still holds 1 but
			// its modified flags stay raised.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only when executeUpdate returned without an exception. Failures propagate as
		// SQLException instead of returning false.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts all columns in the table.
	*/
	public boolean insertAll(Connection _connection) throws SQLException {
		// Binds all eleven columns of SQL_INSERT_ALL regardless of modified flags, using the null
		// flags to choose SQL NULL. Unlike insert, it does not fill CREATE_DATE automatically.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idParametroNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idParametro);
			}
			iIndex++;

			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;

			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;

			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;

			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;

			if (idNodoGestionNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idNodoGestion);
			}
			iIndex++;

			if (codParametroNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codParametro);
			}
			iIndex++;

			if (descripcionNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, descripcion);
			}
			iIndex++;

			if (idSecuencialEmpresaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialEmpresa);
			}
			iIndex++;

			if (valorNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, valor);
			}
			iIndex++;

			// The eleventh placeholder is OPTIMIST_LOCK, always 1 on insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**Update sentence*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		// The SET list holds only modified columns, plus OPTIMIST_LOCK, which is always last.
		StringBuffer strSet = new StringBuffer(192);
		char cFirstTime = ' ';
		// If no column is modified, this stays false and the method returns true without running
		// any statement or changing the version.
		boolean hasColumnToUpdate = false;

		long lNextOptimistLock = 1;

		if (idParametroModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PARAMETRO");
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

		if (idNodoGestionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_NODO_GESTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codParametroModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PARAMETRO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (descripcionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idSecuencialEmpresaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (valorModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Appended unconditionally. When nothing else is modified, the SET text is just "
		// OPTIMIST_LOCK=?", and the statement is never built from it.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");// optimist update too

		if (hasColumnToUpdate) {
			// 83 is only an initial capacity hint for the buffer.
			StringBuffer strSentence = new StringBuffer(83 + strSet.length());
			strSentence.append("UPDATE CENMAN_PARAMETRIZACION_INSTALC SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PARAMETRO=? AND OPTIMIST_LOCK=?");// optimist condition
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				// Binding follows the same order and conditions as the SET list above, so
				// positions line up one for one.
				if (idParametroModified) {
					if (idParametroNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idParametro);
					}
					iIndex++;
				}

				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}

				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}

				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}

				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}

				if (idNodoGestionModified) {
					if (idNodoGestionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idNodoGestion);
					}
					iIndex++;
				}

				if (codParametroModified) {
					if (codParametroNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codParametro);
					}
					iIndex++;
				}

				if (descripcionModified) {
					if (descripcionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, descripcion);
					}
					iIndex++;
				}

				if (idSecuencialEmpresaModified) {
					if (idSecuencialEmpresaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idSecuencialEmpresa);
					}
					iIndex++;
				}

				if (valorModified) {
					if (valorNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, valor);
					}
					iIndex++;
				}

				//get next optimistLock value (wraps back to 1 after 99)
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}

				// After the SET values come three parameters: the new version, then the key and
				// the current version for the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex, idParametro);
				iIndex++;

				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means no row has this key with this version, either because it is gone
				// or because its version moved on. The exception leaves the object's version and
				// flags untouched.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PARAMETRIZACION_INSTALC");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The new version is stored only after the write succeeds, so the object keeps
			// matching the row for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete sentence
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Matches on the in-memory key and version. Zero affected rows raises
			// GcgcCorruptedRegisterException, as in update.
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idParametro);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PARAMETRIZACION_INSTALC");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Raising every modified flag makes a following insert write all current values back.
		setModifiedFlags();

		return true;

	}

	/***
	 * reads a CenmanParametrizacionInstalc object from the database.
	 * @param _connection Connection to use.
	 * @param _idParametro Key for the object.
	 * @return CenmanParametrizacionInstalc object read from the database, or null if not found.
	 */
	public static CenmanParametrizacionInstalc read(Connection _connection, long _idParametro) throws SQLException {
		// Returns null when no row has the key. Closing the statement also closes its ResultSet
		// under JDBC rules.
		CenmanParametrizacionInstalc refCenmanParametrizacionInstalc = new CenmanParametrizacionInstalc();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idParametro);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanParametrizacionInstalc.loadResultSet(rs);
		} else {
			refCenmanParametrizacionInstalc = null;
		}
		ps.close();
		return refCenmanParametrizacionInstalc;
	}

	/**
	 * Loads all values from the given rs. Assumes that the correct "ResultSetTypes" are used.
	 * @param _rs ResultSet from the DB.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		// wasNull reports on the most recent getter, so each getX must be followed directly by its
		// wasNull. A NULL numeric column arrives as 0 with the flag set true.
		idParametro = _rs.getLong("ID_PARAMETRO");
		idParametroNull = _rs.wasNull();

		if (_rs.getDate("CREATE_DATE") != null) {
			// A new java.sql.Date is built from the driver's milliseconds, so any time part the
			// driver returns is kept.
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();

		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();

		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		idNodoGestion = _rs.getLong("ID_NODO_GESTION");
		idNodoGestionNull = _rs.wasNull();

		codParametro = _rs.getString("COD_PARAMETRO");
		codParametroNull = _rs.wasNull();

		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();

		idSecuencialEmpresa = _rs.getLong("ID_SECUENCIAL_EMPRESA");
		idSecuencialEmpresaNull = _rs.wasNull();

		valor = _rs.getString("VALOR");
		valorNull = _rs.wasNull();

		// A freshly loaded object has nothing pending, so an immediate update runs no statement.
		resetModifiedFlags();
	}

	/***
	 * Search for CenmanParametrizacionInstalc objects in the database.
	 * @param _connection Connection to use.
	 * @param _where WHERE clause
	 * @param _sort ORDER BY clause
	 * @return Vector with the objects found or an empty one if none.
	*/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// _where and _sort are appended verbatim as SQL text after WHERE and ORDER BY. A null or
		// blank value omits that clause.
		String query = "SELECT * FROM CENMAN_PARAMETRIZACION_INSTALC ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenmanParametrizacionInstalces = new Vector();

		// Each row becomes a new object filled by loadResultSet. The whole result is loaded before
		// returning, and an empty Vector means no rows.
		while (ls_rs.next()) {
			CenmanParametrizacionInstalc myCenmanParametrizacionInstalc = new CenmanParametrizacionInstalc();
			myCenmanParametrizacionInstalc.loadResultSet(ls_rs);
			myCenmanParametrizacionInstalces.addElement(myCenmanParametrizacionInstalc);
		}

		ls_rs.close();
		myStatement.close();

		return myCenmanParametrizacionInstalces;
	}

	/***
	 * Search for CenmanParametrizacionInstalc objects in the database, returning an iterator for each row (lightweight object creation).
	 * @param _connection Connection to use.
	 * @param _where WHERE clause
	 * @param _sort ORDER BY clause
	 * @return Iterator with the items found or an empty one if none.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_PARAMETRIZACION_INSTALC ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		// The statement and result set stay open for the iterator. The caller must call its close
		// method to release them.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenmanParametrizacionInstalces = new SQLIterator(ls_rs);

		return itCenmanParametrizacionInstalces;
	}

	/**
	 * Returns record count fullfilling the search criteria
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PARAMETRIZACION_INSTALC ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// COUNT(*) always returns exactly one row, so the result of next() is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * The column name is concatenated into the SQL. Under JDBC, getDouble returns 0 when SUM is
	 * NULL, which is what happens when no rows match.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_PARAMETRIZACION_INSTALC ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		//..get the data
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Builds "SELECT fn(column)" as text. BigDecimal results become Double and Timestamp results
	 * become java.sql.Date, while other types pass through as the driver returns them. The result
	 * is null when no row comes back or the value is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_PARAMETRIZACION_INSTALC ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Example: maxByCriteria(conn, "ID_NODO_GESTION=3", "ID_PARAMETRO") returns the largest key
	 * among those rows as a Double.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Updates object with sequenced primary key
	 */
	public void newId(Connection _connection) throws SQLException {
		// Asks the default sequence generator for the next value of the named sequence, passing
		// this class name along. setIdParametro then marks the key modified, so insert includes
		// it.
		setIdParametro(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PARAMETRIZACION_INS",
						this.getClass().getName(), _connection));
	}

	/**
	 * Updates object with sequenced primary key
	 */
	public void newId() throws SQLException {
		// Borrows a pooled connection and frees it in the finally block, even when the generator
		// throws.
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
	 * An ISQL iterator to be used at the search command
	 */
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * Holds the open result set, with ne as a one-row lookahead flag.
		 */
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// The constructor advances once so that hasNext can answer without moving the cursor.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object, then advances and records whether another row
		 * exists. Calling it past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanParametrizacionInstalc myCenmanParametrizacionInstalc = new CenmanParametrizacionInstalc();
				myCenmanParametrizacionInstalc.loadResultSet(rs);
				ne = rs.next();
				return myCenmanParametrizacionInstalc;
			} else
				throw new NoSuchElementException();
		}

		public void close() throws SQLException {
			// Fetches the owning statement through the result set so both are closed. The
			// statement is closed first.
			rs.getStatement().close();
			rs.close();
		}
	}

}
