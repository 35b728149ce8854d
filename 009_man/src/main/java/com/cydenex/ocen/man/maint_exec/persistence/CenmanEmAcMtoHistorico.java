/*
 * Maps one row of table CENMAN_EM_AC_MTO_HISTORICO onto an object with twelve columns, each held
 * as a value plus a null flag and a modified flag. Setters raise the modified flag, and insert and
 * update build SQL from the flagged columns only, binding parameters in the same fixed column
 * order in which the SQL text was assembled. OPTIMIST_LOCK guards concurrent writes: inserts start
 * it at 1, update and delete require the stored value in their WHERE clause, and update advances
 * it, wrapping after 99. Static helpers read by key, search with caller-supplied WHERE and ORDER
 * BY text into a Vector or a lazy iterator, and compute COUNT, SUM, MAX and MIN. newId fills the
 * key from a named sequence, borrowing a pooled connection when none is given.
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
 * This class is a representation of the table CENMAN_EM_AC_MTO_HISTORICO
 * You could insert, update, delete and select records
 */
public class CenmanEmAcMtoHistorico 
{	
	/**
	 * Lists all twelve columns in a fixed order; insertAll binds its twelve parameters by position
	 * in exactly this order, so reordering columns here means reordering the bindings there too.
	 */
	private static final String SQL_INSERT_ALL = new StringBuffer("INSERT INTO CENMAN_EM_AC_MTO_HISTORICO(")
												.append("ID_EM_AC_MTO_HISTORICO,")
												.append("ID_ACCION_MTO,")
												.append("FECHA_HISTORICO,")
												.append("CAMPO_HISTORICO,")
												.append("VALOR_HISTORICO,")
												.append("VALOR_NUEVO,")
												.append("CREATE_DATE,")
												.append("COD_USER,")
												.append("UPDATE_DATE,")
												.append("UPDATE_USER,")
												.append("UPDATE_PROGRAM,")
												.append("OPTIMIST_LOCK")
												.append(") VALUES(?,?,?,?,?,?,?,?,?,?,?,?)")
												.toString();
	/**
	 * Matching the lock value as well as the key means a row whose lock was advanced by another
	 * writer after this object was read is left in place, and delete then throws.
	 */
	private static final String SQL_DELETE = new StringBuffer("DELETE FROM CENMAN_EM_AC_MTO_HISTORICO ")
											.append("WHERE ID_EM_AC_MTO_HISTORICO=?")
											.append(" AND OPTIMIST_LOCK=?")
											.toString();
	/**
	 * SELECT * is safe here because loadResultSet reads every column by name, not by position.
	 */
	private static final String SQL_READ = new StringBuffer("SELECT * FROM CENMAN_EM_AC_MTO_HISTORICO ")
										.append("WHERE ID_EM_AC_MTO_HISTORICO=?")
										.toString();
	// Columns declaration
	
	private long	idEmAcMtoHistorico;
	/**
	 * Each column has a value, a Null flag and a Modified flag. Null starts true, so a fresh
	 * object represents an all-NULL row. Modified starts false, so nothing is written until a
	 * setter runs. Insert and update decide between SQL NULL and the value from the Null flag
	 * alone, never from the value.
	 */
	private boolean	idEmAcMtoHistoricoNull = true;
	private boolean idEmAcMtoHistoricoModified = false;
	private long	idAccionMto;
	private boolean	idAccionMtoNull = true;
	private boolean idAccionMtoModified = false;
	private Date	fechaHistorico;
	private boolean	fechaHistoricoNull = true;
	private boolean fechaHistoricoModified = false;
	private String	campoHistorico;
	private boolean	campoHistoricoNull = true;
	private boolean campoHistoricoModified = false;
	private String	valorHistorico;
	private boolean	valorHistoricoNull = true;
	private boolean valorHistoricoModified = false;
	private String	valorNuevo;
	private boolean	valorNuevoNull = true;
	private boolean valorNuevoModified = false;
	private Date	createDate;
	private boolean	createDateNull = true;
	private boolean createDateModified = false;
	private String	codUser;
	private boolean	codUserNull = true;
	private boolean codUserModified = false;
	private Date	updateDate;
	private boolean	updateDateNull = true;
	private boolean updateDateModified = false;
	private String	updateUser;
	private boolean	updateUserNull = true;
	private boolean updateUserModified = false;
	private String	updateProgram;
	private boolean	updateProgramNull = true;
	private boolean updateProgramModified = false;
	// optimist lock field
	private long	optimistLock;
	// indicates if this attribute has been set to null
	private boolean	optimistLockNull = true;
	/**
	 * Setters raise this flag, but insert and update write the lock column whether or not it is
	 * set.
	 */
	private boolean optimistLockModified = false;
	// Access methods for IDEMACMTOHISTORICO (long)

	public long getIdEmAcMtoHistorico() {
		// Returns 0 both for a stored zero and for a NULL column, so isNullIdEmAcMtoHistorico is
		// the only way to tell the two apart.
		return idEmAcMtoHistorico;
	}
	
	/**
	 * Marks the column modified and non-null, so the next insert or update writes this value.
	 */
	public void setIdEmAcMtoHistorico(long _idEmAcMtoHistorico) {
		this.idEmAcMtoHistorico = _idEmAcMtoHistorico;
		this.idEmAcMtoHistoricoModified = true;
		this.idEmAcMtoHistoricoNull = false;
	}

	/**
	 * The stored 0 is never written; the Null flag makes insert and update bind SQL NULL for this
	 * column.
	 */
	public void setNullIdEmAcMtoHistorico() {
		this.idEmAcMtoHistorico = 0;
		this.idEmAcMtoHistoricoModified = true;
		this.idEmAcMtoHistoricoNull = true;
	}

	/**
	 * The WHERE text is passed on verbatim to sumByCriteria, which appends it to the SELECT SUM
	 * query.
	 */
	public static double sumIdEmAcMtoHistorico(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_EM_AC_MTO_HISTORICO");
	}

	public boolean isNullIdEmAcMtoHistorico() {
		return idEmAcMtoHistoricoNull;
	}

	// Access methods for IDACCIONMTO (long)

	public long getIdAccionMto() {
		return idAccionMto;
	}
	
	/**
	 * Same pattern as the key setter: the value becomes non-null and is marked for the next write.
	 */
	public void setIdAccionMto(long _idAccionMto) {
		this.idAccionMto = _idAccionMto;
		this.idAccionMtoModified = true;
		this.idAccionMtoNull = false;
	}

	public void setNullIdAccionMto() {
		this.idAccionMto = 0;
		this.idAccionMtoModified = true;
		this.idAccionMtoNull = true;
	}

	/**
	 * Delegates to sumByCriteria with this column's name; a WHERE that matches no rows yields 0.
	 */
	public static double sumIdAccionMto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ACCION_MTO");
	}

	public boolean isNullIdAccionMto() {
		return idAccionMtoNull;
	}

	// Access methods for FECHAHISTORICO (java.sql.Date)

	public Date getFechaHistorico() {
		return fechaHistorico;
	}
	
	public void setFechaHistorico(Date _fechaHistorico) {
		// Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and
		// derives the Null flag from that result rather than from the argument.
		this.fechaHistorico = SQLLanguageHelper.simpleDateWithoutTime(_fechaHistorico);
		this.fechaHistoricoModified = true;
		this.fechaHistoricoNull = (fechaHistorico == null);
	}

	public void setFechaHistoricoExtended(Date _fechaHistorico) {
		// Stores the Date exactly as given, without the helper, so any time part reaches the
		// database through the Timestamp binding in insert and update.
		this.fechaHistorico = _fechaHistorico;
		this.fechaHistoricoModified = true;
		this.fechaHistoricoNull = (fechaHistorico == null);
	}

	public void setNullFechaHistorico() {
		this.fechaHistorico = null;
		this.fechaHistoricoModified = true;
		this.fechaHistoricoNull = true;
	}

	public boolean isNullFechaHistorico() {
		return fechaHistoricoNull;
	}


	// Access methods for CAMPOHISTORICO (String)

	public String getCampoHistorico() {
		// Both a Java null and the literal text "null" come back as an empty string. The Null flag
		// does not change in either case, so isNullCampoHistorico stays false for a stored "null".
		if ( this.campoHistorico == null ) {
			return "";
		} // if
		else {
			if ( this.campoHistorico.equals( "null" ) ) {
				return "";
			} // if
		} // else

		return this.campoHistorico;
	}
	
	/**
	 * A null argument switches the column to the NULL state; an empty string is kept as a real,
	 * non-null value.
	 */
	public void setCampoHistorico(String _campoHistorico) {
		this.campoHistorico = _campoHistorico;
		this.campoHistoricoModified = true;
		this.campoHistoricoNull = (this.campoHistorico == null);
	}

	public void setNullCampoHistorico() {
		this.campoHistorico = null;
		this.campoHistoricoModified = true;
		this.campoHistoricoNull = true;
	}

	public boolean isNullCampoHistorico() {
		return campoHistoricoNull;
	}


	// Access methods for VALORHISTORICO (String)

	public String getValorHistorico() {
		// Same mapping as the other String getters: null or the text "null" is returned as "".
		if ( this.valorHistorico == null ) {
			return "";
		} // if
		else {
			if ( this.valorHistorico.equals( "null" ) ) {
				return "";
			} // if
		} // else

		return this.valorHistorico;
	}
	
	/**
	 * The Null flag follows the argument, so passing null here has the same effect as
	 * setNullValorHistorico.
	 */
	public void setValorHistorico(String _valorHistorico) {
		this.valorHistorico = _valorHistorico;
		this.valorHistoricoModified = true;
		this.valorHistoricoNull = (this.valorHistorico == null);
	}

	public void setNullValorHistorico() {
		this.valorHistorico = null;
		this.valorHistoricoModified = true;
		this.valorHistoricoNull = true;
	}

	public boolean isNullValorHistorico() {
		return valorHistoricoNull;
	}


	// Access methods for VALORNUEVO (String)

	public String getValorNuevo() {
		// Callers that must keep "" and NULL apart should test isNullValorNuevo instead of relying
		// on this getter.
		if ( this.valorNuevo == null ) {
			return "";
		} // if
		else {
			if ( this.valorNuevo.equals( "null" ) ) {
				return "";
			} // if
		} // else

		return this.valorNuevo;
	}
	
	public void setValorNuevo(String _valorNuevo) {
		this.valorNuevo = _valorNuevo;
		this.valorNuevoModified = true;
		this.valorNuevoNull = (this.valorNuevo == null);
	}

	public void setNullValorNuevo() {
		this.valorNuevo = null;
		this.valorNuevoModified = true;
		this.valorNuevoNull = true;
	}

	public boolean isNullValorNuevo() {
		return valorNuevoNull;
	}

	// Access methods for CREATEDATE (java.sql.Date)

	public Date getCreateDate() {
		return createDate;
	}
	
	/**
	 * Goes through the same helper as setFechaHistorico; use setCreateDateExtended to keep the
	 * Date untouched.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}


	// Access methods for CODUSER (String)

	public String getCodUser() {
		// Returns "" for a NULL column or for the stored text "null".
		if ( this.codUser == null ) {
			return "";
		} // if
		else {
			if ( this.codUser.equals( "null" ) ) {
				return "";
			} // if
		} // else

		return this.codUser;
	}
	
	public void setCodUser(String _codUser) {
		this.codUser = _codUser;
		this.codUserModified = true;
		this.codUserNull = (this.codUser == null);
	}

	public void setNullCodUser() {
		this.codUser = null;
		this.codUserModified = true;
		this.codUserNull = true;
	}

	public boolean isNullCodUser() {
		return codUserNull;
	}

	// Access methods for UPDATEDATE (java.sql.Date)

	public Date getUpdateDate() {
		return updateDate;
	}
	
	/**
	 * The Null flag is computed after the helper call, so it reflects the value actually stored.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	/**
	 * Bypasses the helper and stores the argument as given.
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}


	// Access methods for UPDATEUSER (String)

	public String getUpdateUser() {
		// Same empty-string mapping as the other String getters.
		if ( this.updateUser == null ) {
			return "";
		} // if
		else {
			if ( this.updateUser.equals( "null" ) ) {
				return "";
			} // if
		} // else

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
		return updateUserNull;
	}


	// Access methods for UPDATEPROGRAM (String)

	public String getUpdateProgram() {
		// Same empty-string mapping as the other String getters.
		if ( this.updateProgram == null ) {
			return "";
		} // if
		else {
			if ( this.updateProgram.equals( "null" ) ) {
				return "";
			} // if
		} // else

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
		return updateProgramNull;
	}


	// Access methods for OPTIMISTLOCK (long)

	public long getOptimistLock() {
		// Holds the lock value last read, inserted or written by update; update and delete send it
		// in their WHERE clause.
		return optimistLock;
	}
	
	/**
	 * Changing this by hand alters which row version a later update or delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Sums the lock column over the rows that the given WHERE text selects.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Every branch calls a setter, so every Modified flag in the copy ends up true and inserting
	 * the copy writes all columns. Dates pass again through the non-Extended setters and the
	 * simpleDateWithoutTime helper. Strings are copied through the getters, so a stored "null"
	 * text becomes "" in the copy.
	 */
	public CenmanEmAcMtoHistorico copy() {
		CenmanEmAcMtoHistorico newObj =  new CenmanEmAcMtoHistorico();

		if (this.idEmAcMtoHistoricoNull) {
			newObj.setNullIdEmAcMtoHistorico();
		} else {
			newObj.setIdEmAcMtoHistorico(this.getIdEmAcMtoHistorico());
		}

		if (this.idAccionMtoNull) {
			newObj.setNullIdAccionMto();
		} else {
			newObj.setIdAccionMto(this.getIdAccionMto());
		}

		if (this.fechaHistoricoNull) {
			newObj.setNullFechaHistorico();
		} else {
			newObj.setFechaHistorico(this.getFechaHistorico());
		}

		if (this.campoHistoricoNull) {
			newObj.setNullCampoHistorico();
		} else {
			newObj.setCampoHistorico(this.getCampoHistorico());
		}

		if (this.valorHistoricoNull) {
			newObj.setNullValorHistorico();
		} else {
			newObj.setValorHistorico(this.getValorHistorico());
		}

		if (this.valorNuevoNull) {
			newObj.setNullValorNuevo();
		} else {
			newObj.setValorNuevo(this.getValorNuevo());
		}

		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}

		if (this.codUserNull) {
			newObj.setNullCodUser();
		} else {
			newObj.setCodUser(this.getCodUser());
		}

		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}

		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}

		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}

		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}


		return newObj;
	}

	/**
	 * This resets the modified flags of the object.  This is called after persistence
	 * routines to reset the state of the object.
	 */
	protected void resetModifiedFlags() {
		// Called after insert, insertAll, a successful update with changed columns, and
		// loadResultSet, so the object then counts as matching the database row.
		idEmAcMtoHistoricoModified = false;
		idAccionMtoModified = false;
		fechaHistoricoModified = false;
		campoHistoricoModified = false;
		valorHistoricoModified = false;
		valorNuevoModified = false;
		createDateModified = false;
		codUserModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}

	/**
	 * This sets all the modified flags of the object.
	 */
	protected void setModifiedFlags() {
		// Used after delete, so an insert of the same object afterwards writes every column again.
		idEmAcMtoHistoricoModified = true;
		idAccionMtoModified = true;
		fechaHistoricoModified = true;
		campoHistoricoModified = true;
		valorHistoricoModified = true;
		valorNuevoModified = true;
		createDateModified = true;
		codUserModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * Inserts the instance into the database. Only the columns that have been modified
	 * are inserted, plus the optimist lock column, which always starts at 1.
	 */
	public boolean insert(Connection _connection) throws SQLException {

			// JDBC parameter position. It advances only for bound columns and must follow the same
			// column order used to build strColumns below.
			int iIndex = 1;

			// These sizes are initial capacities only; the buffers grow as needed.
			StringBuffer strColumns = new StringBuffer(6*32+3);
			StringBuffer strValues = new StringBuffer(6*6);
			// The separator is a space before the first item and a comma afterwards. For example,
			// with only idAccionMto and codUser modified, the columns read
			// "ID_ACCION_MTO","COD_USER","OPTIMIST_LOCK" and the values read ?,?,?.
			char cFirstTime = ' ';

			if (idEmAcMtoHistoricoModified) {
				// Column names are written as double-quoted identifiers, so the database matches
				// them exactly as written, in upper case.
				strColumns.append(cFirstTime).append('"').append("ID_EM_AC_MTO_HISTORICO").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (idAccionMtoModified) {
				strColumns.append(cFirstTime).append('"').append("ID_ACCION_MTO").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (fechaHistoricoModified) {
				strColumns.append(cFirstTime).append('"').append("FECHA_HISTORICO").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (campoHistoricoModified) {
				strColumns.append(cFirstTime).append('"').append("CAMPO_HISTORICO").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (valorHistoricoModified) {
				strColumns.append(cFirstTime).append('"').append("VALOR_HISTORICO").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (valorNuevoModified) {
				strColumns.append(cFirstTime).append('"').append("VALOR_NUEVO").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (createDateModified) {
				strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (codUserModified) {
				strColumns.append(cFirstTime).append('"').append("COD_USER").append('"');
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

			// The lock column is added every time, even when no other column is modified, so the
			// smallest insert sets only OPTIMIST_LOCK.
			strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';

			StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
			strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_HISTORICO(")
				.append(strColumns)
				.append(") VALUES (")
				.append(strValues)
				.append(")");

			PreparedStatement ps = null;

			try {
				// Values are bound as parameters; only the fixed column names become part of the
				// SQL text.
				ps = _connection.prepareStatement(strSentence.toString());

				if (idEmAcMtoHistoricoModified) {
					if (idEmAcMtoHistoricoNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.idEmAcMtoHistorico);
					}
					iIndex++;
				}

				if (idAccionMtoModified) {
					if (idAccionMtoNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.idAccionMto);
					}
					iIndex++;
				}

				if (fechaHistoricoModified) {
					if (fechaHistoricoNull) {
						ps.setNull(iIndex, Types.DATE);
					} else {
						// Dates are sent as a Timestamp built from the Date's milliseconds, so any
						// time part kept through an Extended setter is written too. A NULL date is
						// bound as Types.DATE.
						ps.setTimestamp(iIndex, new Timestamp(this.fechaHistorico.getTime()));
					}
					iIndex++;
				}

				if (campoHistoricoModified) {
					if (campoHistoricoNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.campoHistorico);
					}
					iIndex++;
				}

				if (valorHistoricoModified) {
					if (valorHistoricoNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.valorHistorico);
					}
					iIndex++;
				}

				if (valorNuevoModified) {
					if (valorNuevoNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.valorNuevo);
					}
					iIndex++;
				}

				if (createDateModified) {
					if (createDateNull) {
						ps.setNull(iIndex, Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}

				if (codUserModified) {
					if (codUserNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.codUser);
					}
					iIndex++;
				}

				if (updateDateModified) {
					if (updateDateNull) {
						ps.setNull(iIndex, Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}

				if (updateUserModified) {
					if (updateUserNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}

				if (updateProgramModified) {
					if (updateProgramNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}

				// The lock is bound as 1 and the object is set to 1 before executeUpdate runs, so
				// the object already holds 1 even if the statement then fails.
				ps.setLong(iIndex, 1L);
				this.setOptimistLock(1L);

				ps.executeUpdate();
			} finally {
				if (ps != null) {
					ps.close();
				}
			}

		// Reached only when executeUpdate returned without an exception. The affected row count is
		// not checked, and the method always returns true.
		resetModifiedFlags();
		return true;
	}

	


	/**
  	 * Inserts the instance into the database. All columns are inserted.
  	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Ignores the Modified flags: all twelve columns are bound, and the Null flags alone
		// decide which ones receive SQL NULL.
		PreparedStatement ps = null;
		int iIndex = 1;

		try {

			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idEmAcMtoHistoricoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idEmAcMtoHistorico);
			}
			iIndex++;
			if (idAccionMtoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idAccionMto);
			}
			iIndex++;
			if (fechaHistoricoNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.fechaHistorico.getTime()));
			}
			iIndex++;
			if (campoHistoricoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.campoHistorico);
			}
			iIndex++;
			if (valorHistoricoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.valorHistorico);
			}
			iIndex++;
			if (valorNuevoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.valorNuevo);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (codUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codUser);
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;

			// The twelfth placeholder is OPTIMIST_LOCK, always 1 for a new row.
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);

			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
	}

	/**
  	 * Update the record with column modified.
  	 */
	
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		// Builds the SET list from the modified columns in the same order used for binding below.
		StringBuffer strSet = new StringBuffer(219);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// This default is replaced by the computed next lock before it is bound.
		long lNextOptimistLock = 1;
		
		

		if (idEmAcMtoHistoricoModified) {
			strSet.append(cFirstTime).append("ID_EM_AC_MTO_HISTORICO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idAccionMtoModified) {
			strSet.append(cFirstTime).append("ID_ACCION_MTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaHistoricoModified) {
			strSet.append(cFirstTime).append("FECHA_HISTORICO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (campoHistoricoModified) {
			strSet.append(cFirstTime).append("CAMPO_HISTORICO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorHistoricoModified) {
			strSet.append(cFirstTime).append("VALOR_HISTORICO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorNuevoModified) {
			strSet.append(cFirstTime).append("VALOR_NUEVO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUserModified) {
			strSet.append(cFirstTime).append("COD_USER").append("=?");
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

		// The lock is always assigned in SET but does not count as a change, so it alone never
		// triggers an update.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		// With no modified data column, no statement runs, the lock is not advanced, the flags
		// stay as they are, and true is still returned.
		if (hasColumnToUpdate) {
			// The final SQL has the form UPDATE ... SET A=?,B=?,OPTIMIST_LOCK=? WHERE
			// ID_EM_AC_MTO_HISTORICO=? AND OPTIMIST_LOCK=?.
			StringBuffer strSentence = new StringBuffer(89 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_AC_MTO_HISTORICO SET ")
					   .append(strSet)
					   .append(" WHERE ID_EM_AC_MTO_HISTORICO=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;

			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				if (idEmAcMtoHistoricoModified) {
					if (idEmAcMtoHistoricoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idEmAcMtoHistorico);
					}
					iIndex++;
				}
				if (idAccionMtoModified) {
					if (idAccionMtoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idAccionMto);
					}
					iIndex++;
				}
				if (fechaHistoricoModified) {
					if (fechaHistoricoNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.fechaHistorico.getTime()));
					}
					iIndex++;
				}
				if (campoHistoricoModified) {
					if (campoHistoricoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.campoHistorico);
					}
					iIndex++;
				}
				if (valorHistoricoModified) {
					if (valorHistoricoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.valorHistorico);
					}
					iIndex++;
				}
				if (valorNuevoModified) {
					if (valorNuevoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.valorNuevo);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if (codUserModified) {
					if (codUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codUser);
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}
				// Cycles the lock through 1 to 99: 5 becomes 6 and 98 becomes 99, while 99 or any
				// larger value becomes 1. A lock of 0 becomes 1 as well.
				if (this.optimistLock < 99L) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1L;
				}

				// The last three parameters are the new lock for SET, then the key and the current
				// lock for WHERE. For example, with two changed columns, a lock of 7 and key 40,
				// parameters 3, 4 and 5 get 8, 40 and 7.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE uses the key field as it is now, so if setIdEmAcMtoHistorico changed
				// it before this call, the row is searched by the new key.
				psUpdate.setLong(iIndex, this.idEmAcMtoHistorico);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);

				// Zero rows means either the key is absent or another writer advanced the lock.
				// The exception skips the lines below, so the object keeps its old lock and its
				// Modified flags.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_HISTORICO");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			// Adopted only after success, so the next update or delete matches the row version
			// just written.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();

		}

		return true;
	}

	/**
	 * Removes the row only when both the key and the lock this object holds still match the stored
	 * row; otherwise it throws GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idEmAcMtoHistorico);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_HISTORICO");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}

		// Marks every column modified, so inserting this object again writes the full row.
		setModifiedFlags();

		return true;
	}

	/**
	 * Returns null when no row has the key; when a row exists, the object is loaded from it with
	 * all Modified flags cleared.
	 */
	public static CenmanEmAcMtoHistorico read(Connection _connection, long _idEmAcMtoHistorico) throws SQLException {
		CenmanEmAcMtoHistorico refCenmanEmAcMtoHistorico = new CenmanEmAcMtoHistorico();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idEmAcMtoHistorico);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanEmAcMtoHistorico.loadResultSet(rs);
		} else {
			refCenmanEmAcMtoHistorico = null;
		}

		ps.close();

		return refCenmanEmAcMtoHistorico;
	}

	/**
	 * Reads the row the cursor is on, so the caller must have moved it with next(). Each wasNull
	 * call reports on the get just before it.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException { 
		idEmAcMtoHistorico = _rs.getLong("ID_EM_AC_MTO_HISTORICO");
		idEmAcMtoHistoricoNull = _rs.wasNull();
		idAccionMto = _rs.getLong("ID_ACCION_MTO");
		idAccionMtoNull = _rs.wasNull();
		// getDate runs twice when the value is present. Either way the last call is a getDate on
		// this column, so wasNull below reflects it. The new Date keeps the driver's instance out
		// of this object.
		if ( _rs.getDate("FECHA_HISTORICO") != null ) {
			fechaHistorico = new Date(_rs.getDate("FECHA_HISTORICO").getTime());
		}
		else {
			fechaHistorico = null;
		}
		fechaHistoricoNull = _rs.wasNull();
		campoHistorico = _rs.getString("CAMPO_HISTORICO");
		campoHistoricoNull = _rs.wasNull();
		valorHistorico = _rs.getString("VALOR_HISTORICO");
		valorHistoricoNull = _rs.wasNull();
		valorNuevo = _rs.getString("VALOR_NUEVO");
		valorNuevoNull = _rs.wasNull();
		if ( _rs.getDate("CREATE_DATE") != null ) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		codUser = _rs.getString("COD_USER");
		codUserNull = _rs.wasNull();
		if ( _rs.getDate("UPDATE_DATE") != null ) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		// The lock is loaded so that a later update or delete can match this row version.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		// A freshly loaded object has nothing modified, so update without any setter call changes
		// nothing.
		resetModifiedFlags();
	}
	
	/**
	 * WHERE and ORDER BY text are appended verbatim, and null or blank text skips the clause. For
	 * example, ("ID_ACCION_MTO = 5", "FECHA_HISTORICO") gives SELECT * FROM
	 * CENMAN_EM_AC_MTO_HISTORICO WHERE ID_ACCION_MTO = 5  ORDER BY FECHA_HISTORICO. All rows are
	 * loaded into the Vector before it is returned.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_AC_MTO_HISTORICO ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		}

		if ( _sort != null && _sort.trim().length() > 0 ) {
			query += " ORDER BY " + _sort + " ";
		}

		// A plain Statement is used because the criteria arrive as SQL text, not as parameters.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

		Vector myCenmanEmAcMtoHistoricoes = new Vector();
		while ( ls_rs.next() ) {
			CenmanEmAcMtoHistorico myCenmanEmAcMtoHistorico = new CenmanEmAcMtoHistorico();
			myCenmanEmAcMtoHistorico.loadResultSet( ls_rs );
			myCenmanEmAcMtoHistoricoes.addElement( myCenmanEmAcMtoHistorico );
		} // while

		ls_rs.close();
		myStatement.close();

		return myCenmanEmAcMtoHistoricoes;
	}

    /**
	 * This method returns an iterator over the query criteria given.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		// Builds the same query as search but reads rows lazily. The statement stays open until
		// the caller calls close on the returned iterator.
		String query = "SELECT * FROM CENMAN_EM_AC_MTO_HISTORICO ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		}

		if ( _sort != null && _sort.trim().length() > 0 ) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

		// The constructor already advances to the first row, so an empty result gives hasNext
		// false at once.
		ISQLIterator itCenmanEmAcMtoHistoricoes = new SQLIterator(ls_rs);
		
		return itCenmanEmAcMtoHistoricoes;
	}

	/**
	 * This method returns the number of records for a generic criteria query
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// COUNT(*) always yields one row, so the single next() positions the cursor on it.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_HISTORICO ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		} // if

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();

		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
        
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * This method returns the sumatory of a column
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName)
		throws SQLException {

		// The column name is concatenated into the SQL text. SUM over no matching rows is SQL
		// NULL, which getDouble returns as 0.0.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_HISTORICO ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		} // if

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		
		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
		
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}
	/**
	 * This method returns the results of a statistic function for a criteria query and column
	 */
	private static  Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function) throws SQLException {

		// The function name and the column name both become SQL text. A BigDecimal result turns
		// into a Double and a Timestamp into java.sql.Date, holding the same milliseconds; other
		// types are returned as the driver gives them, and no row or a NULL result gives null.
		String	query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_HISTORICO ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		} // if

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object	obj_result = null;
		
		if( ls_rs.next() ) {
		
			obj_result = ls_rs.getObject( "CALCULATION" );
			
			if ( obj_result instanceof BigDecimal )
				obj_result = new Double( ( (BigDecimal) obj_result).doubleValue() );
			else if ( obj_result instanceof Timestamp )
				obj_result = new Date( ( (Timestamp) obj_result).getTime() );
		} // if

		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * This method returns the maximum value for a criteria query and column
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName)
		throws SQLException {
		
		// For example, maxByCriteria(c, null, "FECHA_HISTORICO") returns the latest date over the
		// whole table as a java.sql.Date.
		return functionByCriteria( _connection, _where, _columnName, "MAX");
	}


	/**
	 * This method returns the minimum value for a criteria query and column
	 */
	public static Object minByCriteria( Connection _connection, String _where, String _columnName)
		throws SQLException {

		return functionByCriteria( _connection, _where, _columnName, "MIN");
	}

	/*
	 * Generates a new key for the table using the default generator and
	 * sets the idEmAcMtoHistorico key with the new value.
	 */
	public void newId(Connection _connection) throws SQLException {
		// Asks the default generator for the next value of sequence
		// CENMAN_SEQ_EM_AC_MTO_HISTORICO, passing this class's name. The setter marks the key
		// modified, so a following insert writes it.
		setIdEmAcMtoHistorico(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_HISTORICO",
		 this.getClass().getName(), _connection));
	}

	/*
	 * Generates a new key for the table using the default generator and
	 * sets the idEmAcMtoHistorico key with the new value.
	 */
	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool and returns it in the finally block, even when
		// key generation throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}
	
	/**
	 * Iterator over the ResultSet of a search.
	 */
	protected static class SQLIterator implements ISQLIterator {

		/** The current result set. */
		ResultSet rs;

		/** next exists */
		boolean ne;

		/**
		 * Creates an iterator over a result set.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			// Reads one row ahead: ne records whether a loaded, unconsumed row is under the
			// cursor.
			this.rs = _rs;
			this.ne = rs.next();
		}

		/**
		 * Returns true if there are more elements, otherwise returns false.
		 */
		public boolean hasNext() throws SQLException {
			return this.ne;
		}

		/**
		 *  Returns the next element in the iterator. Throws NoSuchElementException if there are no more elements.
		 */
		public Object next() throws SQLException {
			// Loads the current row, then advances the cursor, so hasNext reflects the following
			// row. After the last row, a further call throws NoSuchElementException.
			if (hasNext()) {
				CenmanEmAcMtoHistorico myCenmanEmAcMtoHistorico = new CenmanEmAcMtoHistorico();
				myCenmanEmAcMtoHistorico.loadResultSet(rs);
				this.ne = rs.next();
				return myCenmanEmAcMtoHistorico;
			} else {
				throw new NoSuchElementException();
		    }
		}

		/**
		 * Closes the result set and its statement.
		 */
		public void close() throws SQLException {
			// Closes the Statement that produced the result set first, then the result set itself;
			// callers of searchIterator must call this to release both.
			this.rs.getStatement().close();
			this.rs.close();
		}

	}

}
