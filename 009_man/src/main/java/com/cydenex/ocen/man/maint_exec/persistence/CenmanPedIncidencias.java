/*
 * Maps one row of table CENMAN_PED_INCIDENCIAS to an object and runs the SQL that reads and writes
 * it. Each column has a value field, a null flag and a modified flag, and every setter marks its
 * column as modified. insert and update build their column lists only from modified columns, while
 * loadResultSet fills the fields from a row and clears every modified flag. As a result, an object
 * obtained from read, search or the iterator writes nothing until a setter runs. The OPTIMIST_LOCK
 * column is handled here: insert writes 1, update and delete match the held value, update advances
 * it, and a miss throws GcgcCorruptedRegisterException.
 */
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
 * A freshly constructed instance has every column null and unmodified. If it is inserted as is,
 * the row gets only OPTIMIST_LOCK.
 */
public class CenmanPedIncidencias {
	/**
	 * Every column uses the same three fields: the value, a Null flag that starts true, and a
	 * Modified flag that starts false. Primitive values hold 0 or false while their Null flag is
	 * set, so callers must check isNullX to tell a real 0 from a missing value.
	 */
	private long idIncidencia;
	private boolean idIncidenciaNull = true;
	private boolean idIncidenciaModified = false;

	private long numIncidencia;
	private boolean numIncidenciaNull = true;
	private boolean numIncidenciaModified = false;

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
	 * Holds the lock value last read or written. update puts it in its WHERE clause and replaces
	 * it with the next value in the range 1 to 99. delete only matches against it.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long idPedido;
	private boolean idPedidoNull = true;
	private boolean idPedidoModified = false;

	private Date fecIncidencia;
	private boolean fecIncidenciaNull = true;
	private boolean fecIncidenciaModified = false;

	private String desIncidencia;
	private boolean desIncidenciaNull = true;
	private boolean desIncidenciaModified = false;

	private String tipoIncidencia;
	private boolean tipoIncidenciaNull = true;
	private boolean tipoIncidenciaModified = false;

	private String codResponsable;
	private boolean codResponsableNull = true;
	private boolean codResponsableModified = false;

	/**
	 * Kept as a Java boolean but written to the database as NUMERIC 1 or 0, and read back through
	 * getBoolean.
	 */
	private boolean flgInformeRev;
	private boolean flgInformeRevNull = true;
	private boolean flgInformeRevModified = false;

	public long getIdIncidencia() {
		return idIncidencia;
	}

	/**
	 * Clears the null flag and marks the column, so the next insert or update sends ID_INCIDENCIA.
	 * update and delete also bind this field in their WHERE clause.
	 */
	public void setIdIncidencia(long _idIncidencia) {
		idIncidencia=_idIncidencia;
		idIncidenciaModified=true;
		idIncidenciaNull = false;
	}

	/**
	 * Stores 0 as a placeholder. getIdIncidencia then returns 0, and only isNullIdIncidencia shows
	 * that the column is null.
	 */
	public void setNullIdIncidencia() {
		idIncidencia = 0;
		idIncidenciaModified=true;
		idIncidenciaNull = true;
	}

	/**
	 * Sums this column over the rows matched by the raw WHERE text. sumByCriteria describes how an
	 * empty match is handled.
	 */
	public static double sumIdIncidencia(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_INCIDENCIA");
	}

	public boolean isNullIdIncidencia() {
		return idIncidenciaNull;
	}

	public long getNumIncidencia() {
		return numIncidencia;
	}

	public void setNumIncidencia(long _numIncidencia) {
		numIncidencia=_numIncidencia;
		numIncidenciaModified=true;
		numIncidenciaNull = false;
	}

	public void setNullNumIncidencia() {
		numIncidencia = 0;
		numIncidenciaModified=true;
		numIncidenciaNull = true;
	}

	public static double sumNumIncidencia(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_INCIDENCIA");
	}

	public boolean isNullNumIncidencia() {
		return numIncidenciaNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it. The null
	 * flag is taken from the stored result, so a null argument behaves like setNullCreateDate.
	 */
	public void setCreateDate(Date _createDate) {
		createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull = (createDate==null);
	}

	/**
	 * Stores the Date exactly as given, with no call to the helper. Whatever time part it carries
	 * reaches the column, because insert and update bind dates as Timestamps.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate=_createDate;
		createDateModified=true;
		createDateNull = (createDate==null);
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified=true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate) {
		updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull = (updateDate==null);
	}

	public void setUpdateDateExtended(Date _updateDate) {
		updateDate=_updateDate;
		updateDateModified=true;
		updateDateNull = (updateDate==null);
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified=true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Returns "" both when the column is null and when it holds the four-letter text null. The two
	 * cases differ only through isNullUpdateUser: it is true for a real null and false for the
	 * stored text.
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		} else if (updateUser.equals("null")) {
			return "";
		} else {
			return this.updateUser;
		}
	}

	public void setUpdateUser(String _updateUser) {
		updateUser=_updateUser;
		updateUserModified=true;
		// A null argument sets the null flag, which gives the same effect as setNullUpdateUser.
		updateUserNull = (updateUser==null);
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified=true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		} else if (updateProgram.equals("null")) {
			return "";
		} else {
			return this.updateProgram;
		}
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull = (updateProgram==null);
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified=true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert overwrites this with 1, and a successful update replaces it with the next lock value.
	 * Setting it by hand only changes which row version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified=true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getIdPedido() {
		return idPedido;
	}

	public void setIdPedido(long _idPedido) {
		idPedido=_idPedido;
		idPedidoModified=true;
		idPedidoNull = false;
	}

	public void setNullIdPedido() {
		idPedido = 0;
		idPedidoModified=true;
		idPedidoNull = true;
	}

	public static double sumIdPedido(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PEDIDO");
	}

	public boolean isNullIdPedido() {
		return idPedidoNull;
	}

	public Date getFecIncidencia() {
		return fecIncidencia;
	}

	public void setFecIncidencia(Date _fecIncidencia) {
		fecIncidencia=SQLLanguageHelper.simpleDateWithoutTime(_fecIncidencia);
		fecIncidenciaModified=true;
		fecIncidenciaNull = (fecIncidencia==null);
	}

	public void setFecIncidenciaExtended(Date _fecIncidencia) {
		fecIncidencia=_fecIncidencia;
		fecIncidenciaModified=true;
		fecIncidenciaNull = (fecIncidencia==null);
	}

	public void setNullFecIncidencia() {
		fecIncidencia = null;
		fecIncidenciaModified=true;
		fecIncidenciaNull = true;
	}

	public boolean isNullFecIncidencia() {
		return fecIncidenciaNull;
	}

	/**
	 * Uses the same null-to-"" rule as the other string getters. Callers therefore cannot tell an
	 * empty description from a missing one without isNullDesIncidencia.
	 */
	public String getDesIncidencia() {
		if (desIncidencia == null) {
			return "";
		} else if (desIncidencia.equals("null")) {
			return "";
		} else {
			return this.desIncidencia;
		}
	}

	public void setDesIncidencia(String _desIncidencia) {
		desIncidencia=_desIncidencia;
		desIncidenciaModified=true;
		desIncidenciaNull = (desIncidencia==null);
	}

	public void setNullDesIncidencia() {
		desIncidencia = null;
		desIncidenciaModified=true;
		desIncidenciaNull = true;
	}

	public boolean isNullDesIncidencia() {
		return desIncidenciaNull;
	}

	public String getTipoIncidencia() {
		if (tipoIncidencia == null) {
			return "";
		} else if (tipoIncidencia.equals("null")) {
			return "";
		} else {
			return this.tipoIncidencia;
		}
	}

	public void setTipoIncidencia(String _tipoIncidencia) {
		tipoIncidencia=_tipoIncidencia;
		tipoIncidenciaModified=true;
		tipoIncidenciaNull = (tipoIncidencia==null);
	}

	public void setNullTipoIncidencia() {
		tipoIncidencia = null;
		tipoIncidenciaModified=true;
		tipoIncidenciaNull = true;
	}

	public boolean isNullTipoIncidencia() {
		return tipoIncidenciaNull;
	}

	public String getCodResponsable() {
		if (codResponsable == null) {
			return "";
		} else if (codResponsable.equals("null")) {
			return "";
		} else {
			return this.codResponsable;
		}
	}

	public void setCodResponsable(String _codResponsable) {
		codResponsable=_codResponsable;
		codResponsableModified=true;
		codResponsableNull = (codResponsable==null);
	}

	public void setNullCodResponsable() {
		codResponsable = null;
		codResponsableModified=true;
		codResponsableNull = true;
	}

	public boolean isNullCodResponsable() {
		return codResponsableNull;
	}

	/**
	 * Returns false both when the flag is false and when it is null. Use isNullFlgInformeRev to
	 * tell the two apart.
	 */
	public boolean getFlgInformeRev() {
		return flgInformeRev;
	}

	public void setFlgInformeRev(boolean _flgInformeRev) {
		flgInformeRev=_flgInformeRev;
		flgInformeRevModified=true;
		flgInformeRevNull = false;
	}

	public void setNullFlgInformeRev() {
		flgInformeRev = false;
		flgInformeRevModified=true;
		flgInformeRevNull = true;
	}

	/**
	 * The flag is stored as 1 or 0, so this sum counts matching rows whose flag is set. For
	 * example, three matching rows with flags 1, 0 and 1 give 2.0.
	 */
	public static double sumFlgInformeRev(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_INFORME_REV");
	}

	public boolean isNullFlgInformeRev() {
		return flgInformeRevNull;
	}

	/**
	 * Builds the copy only through the public setters and setNull methods. Every branch therefore
	 * marks its column modified, and copy().insert() lists all twelve data columns.
	 */
	public CenmanPedIncidencias copy() {
		CenmanPedIncidencias newObj = new CenmanPedIncidencias();
		if (idIncidenciaNull== true) {
			newObj.setNullIdIncidencia();
		} else {
			newObj.setIdIncidencia(getIdIncidencia());
		}
		if (numIncidenciaNull== true) {
			newObj.setNullNumIncidencia();
		} else {
			newObj.setNumIncidencia(getNumIncidencia());
		}
		if (createDateNull== true) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
		if (updateDateNull== true) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if (updateUserNull== true) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if (updateProgramNull== true) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (optimistLockNull== true) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (idPedidoNull== true) {
			newObj.setNullIdPedido();
		} else {
			newObj.setIdPedido(getIdPedido());
		}
		if (fecIncidenciaNull== true) {
			newObj.setNullFecIncidencia();
		} else {
			newObj.setFecIncidencia(getFecIncidencia());
		}
		if (desIncidenciaNull== true) {
			newObj.setNullDesIncidencia();
		} else {
			newObj.setDesIncidencia(getDesIncidencia());
		}
		if (tipoIncidenciaNull== true) {
			newObj.setNullTipoIncidencia();
		} else {
			newObj.setTipoIncidencia(getTipoIncidencia());
		}
		if (codResponsableNull== true) {
			newObj.setNullCodResponsable();
		} else {
			newObj.setCodResponsable(getCodResponsable());
		}
		if (flgInformeRevNull== true) {
			newObj.setNullFlgInformeRev();
		} else {
			newObj.setFlgInformeRev(getFlgInformeRev());
		}
		return newObj;
	}

	/**
	 * Runs after a successful insert, insertAll or update and at the end of loadResultSet. After
	 * it runs, only columns changed by later setter calls are written.
	 */
	protected void resetModifiedFlags() {
		idIncidenciaModified=false;
		numIncidenciaModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateUserModified=false;
		updateProgramModified=false;
		optimistLockModified=false;
		idPedidoModified=false;
		fecIncidenciaModified=false;
		desIncidenciaModified=false;
		tipoIncidenciaModified=false;
		codResponsableModified=false;
		flgInformeRevModified=false;
	}
	/**
	 * Marks every column as changed so that a following insert on the same object lists every data
	 * column.
	 */
	protected void setModifiedFlags() {
		idIncidenciaModified=true;
		numIncidenciaModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateUserModified=true;
		updateProgramModified=true;
		optimistLockModified=true;
		idPedidoModified=true;
		fecIncidenciaModified=true;
		desIncidenciaModified=true;
		tipoIncidenciaModified=true;
		codResponsableModified=true;
		flgInformeRevModified=true;
	}

	/**
	 * Builds an INSERT from the modified columns only, then binds the values in the same order.
	 * Columns not listed keep whatever default the table gives them. The method returns true or
	 * throws SQLException, and flags are reset only when the statement completes.
	 */
	public boolean insert(Connection _connection) throws SQLException {
StringBuffer strColumns = new StringBuffer(208);
StringBuffer strValues = new StringBuffer(39);
// The first column is preceded by a space and each later one by a comma. For example, with only
// idIncidencia and desIncidencia modified, the columns read
// "ID_INCIDENCIA","DES_INCIDENCIA","OPTIMIST_LOCK" (quoted, space-led) and the values read ?,?,?
// after a leading space.
char cFirstTime=' ';
		if (idIncidenciaModified) {
strColumns.append(cFirstTime).append('"').append("ID_INCIDENCIA").append('"');
strValues.append(cFirstTime).append('?');
cFirstTime=',';
		}
		if (numIncidenciaModified) {
strColumns.append(cFirstTime).append('"').append("NUM_INCIDENCIA").append('"');
strValues.append(cFirstTime).append('?');
cFirstTime=',';
		}
		if (createDateModified) {
strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
strValues.append(cFirstTime).append('?');
cFirstTime=',';
		}
		if (updateDateModified) {
strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
strValues.append(cFirstTime).append('?');
cFirstTime=',';
		}
		if (updateUserModified) {
strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
strValues.append(cFirstTime).append('?');
cFirstTime=',';
		}
		if (updateProgramModified) {
strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
strValues.append(cFirstTime).append('?');
cFirstTime=',';
		}
		if (idPedidoModified) {
strColumns.append(cFirstTime).append('"').append("ID_PEDIDO").append('"');
strValues.append(cFirstTime).append('?');
cFirstTime=',';
		}
		if (fecIncidenciaModified) {
strColumns.append(cFirstTime).append('"').append("FEC_INCIDENCIA").append('"');
strValues.append(cFirstTime).append('?');
cFirstTime=',';
		}
		if (desIncidenciaModified) {
strColumns.append(cFirstTime).append('"').append("DES_INCIDENCIA").append('"');
strValues.append(cFirstTime).append('?');
cFirstTime=',';
		}
		if (tipoIncidenciaModified) {
strColumns.append(cFirstTime).append('"').append("TIPO_INCIDENCIA").append('"');
strValues.append(cFirstTime).append('?');
cFirstTime=',';
		}
		if (codResponsableModified) {
strColumns.append(cFirstTime).append('"').append("COD_RESPONSABLE").append('"');
strValues.append(cFirstTime).append('?');
cFirstTime=',';
		}
		if (flgInformeRevModified) {
strColumns.append(cFirstTime).append('"').append("FLG_INFORME_REV").append('"');
strValues.append(cFirstTime).append('?');
cFirstTime=',';
		}
// OPTIMIST_LOCK is always appended, and always last, whether or not setOptimistLock was called.
// The last placeholder bound below must match this position.
strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
strValues.append(cFirstTime).append('?');
cFirstTime = ',';

// 46 is the fixed text length: 35 for the INSERT prefix with its bracket, 10 for ") VALUES (" and
// 1 for the closing bracket. It is only an initial capacity and the buffer grows if needed.
StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
strSentence.append("INSERT INTO CENMAN_PED_INCIDENCIAS(").append(strColumns).append(") VALUES (").append(strValues).append(")");
PreparedStatement ps = null;
int iIndex=1;
try {
ps = _connection.prepareStatement(strSentence.toString());

		// Values are bound in exactly the order the column list was built, skipping the same
		// unmodified columns. Any column added to one block must be added at the same position in
		// the other block, or values will land in the wrong columns.
		if (idIncidenciaModified) {
			if (idIncidenciaNull == true) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idIncidencia);
			}
			iIndex=iIndex+1;
		}
		if (numIncidenciaModified) {
			if (numIncidenciaNull == true) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, numIncidencia);
			}
			iIndex=iIndex+1;
		}
		if (createDateModified) {
			if (createDateNull == true) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				// Dates are sent as Timestamps built from their milliseconds, so any time part
				// held by the field is kept.
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex=iIndex+1;
		}
		if (updateDateModified) {
			if (updateDateNull == true) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex=iIndex+1;
		}
		if (updateUserModified) {
			if (updateUserNull == true) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex=iIndex+1;
		}
		if (updateProgramModified) {
			if (updateProgramNull == true) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex=iIndex+1;
		}
		if (idPedidoModified) {
			if (idPedidoNull == true) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idPedido);
			}
			iIndex=iIndex+1;
		}
		if (fecIncidenciaModified) {
			if (fecIncidenciaNull == true) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecIncidencia.getTime()));
			}
			iIndex=iIndex+1;
		}
		if (desIncidenciaModified) {
			if (desIncidenciaNull == true) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, desIncidencia);
			}
			iIndex=iIndex+1;
		}
		if (tipoIncidenciaModified) {
			if (tipoIncidenciaNull == true) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, tipoIncidencia);
			}
			iIndex=iIndex+1;
		}
		if (codResponsableModified) {
			if (codResponsableNull == true) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codResponsable);
			}
			iIndex=iIndex+1;
		}


		// A null flag is sent as a NUMERIC null, and a boolean is sent as the integer 1 or 0.
		if (flgInformeRevModified) {
	        if (flgInformeRevNull == true) {
				ps.setNull(iIndex, Types.NUMERIC);
	        } else if (flgInformeRev) {
				ps.setInt(iIndex, 1);
	        } else {
				ps.setInt(iIndex, 0);
	        }
	        iIndex++;
		}
			// The last placeholder is always OPTIMIST_LOCK. The object is given the same value so
			// that a following update or delete matches the new row.
			ps.setLong(iIndex, 1);  // We set automatically the OptimistLock column.
			setOptimistLock(1);  // We set automatically the OptimistLock column.
			ps.executeUpdate();

} finally {
	if (ps != null) ps.close();
}
		// Reached only if executeUpdate did not throw. On failure the modified flags survive, so a
		// retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all thirteen columns in a fixed order, ignoring the modified flags. Each column whose
	 * null flag is set is sent as SQL NULL, and OPTIMIST_LOCK is forced to 1 just as insert does.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
PreparedStatement ps = null;
int iIndex=1;
try {
ps = _connection.prepareStatement("INSERT INTO CENMAN_PED_INCIDENCIAS(ID_INCIDENCIA,NUM_INCIDENCIA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PEDIDO,FEC_INCIDENCIA,DES_INCIDENCIA,TIPO_INCIDENCIA,COD_RESPONSABLE,FLG_INFORME_REV,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");

		if (idIncidenciaNull == true) {
			ps.setNull(iIndex, Types.NUMERIC);
		} else {
			ps.setLong(iIndex, idIncidencia);
		}
		iIndex++;
		if (numIncidenciaNull == true) {
			ps.setNull(iIndex, Types.NUMERIC);
		} else {
			ps.setLong(iIndex, numIncidencia);
		}
		iIndex++;
		if (createDateNull == true) {
			ps.setNull(iIndex, Types.DATE);
		} else {
			ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
		}
		iIndex++;
		if (updateDateNull == true) {
			ps.setNull(iIndex, Types.DATE);
		} else {
			ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
		}
		iIndex++;
		if (updateUserNull == true) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, updateUser);
		}
		iIndex++;
		if (updateProgramNull == true) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, updateProgram);
		}
		iIndex++;
		if (idPedidoNull == true) {
			ps.setNull(iIndex, Types.NUMERIC);
		} else {
			ps.setLong(iIndex, idPedido);
		}
		iIndex++;
		if (fecIncidenciaNull == true) {
			ps.setNull(iIndex, Types.DATE);
		} else {
			ps.setTimestamp(iIndex, new Timestamp(fecIncidencia.getTime()));
		}
		iIndex++;
		if (desIncidenciaNull == true) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, desIncidencia);
		}
		iIndex++;
		if (tipoIncidenciaNull == true) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, tipoIncidencia);
		}
		iIndex++;
		if (codResponsableNull == true) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codResponsable);
		}
		iIndex++;
		if (flgInformeRevNull == true) {
			ps.setNull(iIndex, Types.NUMERIC);
		} else {
			ps.setInt(iIndex, (flgInformeRev ? 1 : 0));
		}
		iIndex++;
		ps.setLong(iIndex, 1);  // We set automatically the OptimistLock column.
		setOptimistLock(1);  // We set automatically the OptimistLock column.
		ps.executeUpdate();

} finally {
	if (ps != null) ps.close();
}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds an UPDATE with a SET list of the modified columns plus OPTIMIST_LOCK. It targets the
	 * row by ID_INCIDENCIA and the lock value held in memory. If no row matches, the method throws
	 * GcgcCorruptedRegisterException and leaves the object's lock and flags unchanged.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(234);
		char cFirstTime=' ';
		// Only data columns set this flag. Having OPTIMIST_LOCK alone in the SET list never causes
		// a statement to run.
		boolean hasColumnToUpdate = false;
		if (idIncidenciaModified) {
			strSet.append(cFirstTime).append("ID_INCIDENCIA").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numIncidenciaModified) {
			strSet.append(cFirstTime).append("NUM_INCIDENCIA").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idPedidoModified) {
			strSet.append(cFirstTime).append("ID_PEDIDO").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecIncidenciaModified) {
			strSet.append(cFirstTime).append("FEC_INCIDENCIA").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desIncidenciaModified) {
			strSet.append(cFirstTime).append("DES_INCIDENCIA").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoIncidenciaModified) {
			strSet.append(cFirstTime).append("TIPO_INCIDENCIA").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codResponsableModified) {
			strSet.append(cFirstTime).append("COD_RESPONSABLE").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgInformeRevModified) {
			strSet.append(cFirstTime).append("FLG_INFORME_REV").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			// Always appended after the data columns. It is used only when hasColumnToUpdate is
			// true, because otherwise the whole block below is skipped.
			strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=").append("?");  // We set automatically the OptimistLock column.
		if (hasColumnToUpdate) {
			// 76 covers the 34-character UPDATE prefix and the 42-character WHERE clause. As with
			// insert, it is only an initial buffer capacity.
			StringBuffer strSentence = new StringBuffer(76+strSet.length());
			strSentence.append("UPDATE CENMAN_PED_INCIDENCIAS SET ").append(strSet).append(" WHERE ID_INCIDENCIA=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex=1;
			long lNextOptimistLock;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idIncidenciaModified) {
					if (idIncidenciaNull == true) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idIncidencia);
					}
					iIndex++;
				}
				if (numIncidenciaModified) {
					if (numIncidenciaNull == true) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, numIncidencia);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull == true) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull == true) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull == true) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull == true) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (idPedidoModified) {
					if (idPedidoNull == true) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idPedido);
					}
					iIndex++;
				}
				if (fecIncidenciaModified) {
					if (fecIncidenciaNull == true) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecIncidencia.getTime()));
					}
					iIndex++;
				}
				if (desIncidenciaModified) {
					if (desIncidenciaNull == true) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, desIncidencia);
					}
					iIndex++;
				}
				if (tipoIncidenciaModified) {
					if (tipoIncidenciaNull == true) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, tipoIncidencia);
					}
					iIndex++;
				}
				if (codResponsableModified) {
					if (codResponsableNull == true) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codResponsable);
					}
					iIndex++;
				}
				if (flgInformeRevModified) {
			        if (flgInformeRevNull == true) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
			        } else if (flgInformeRev) {
						psUpdate.setInt(iIndex, 1);
			        } else {
						psUpdate.setInt(iIndex, 0);
			        }
			        iIndex++;
				}
				// We set automatically the OptimistLock column.
				if (optimistLock < 99) {
					// The lock cycles through 1 to 99. For example, 5 becomes 6 and 98 becomes 99,
					// but 99 wraps back to 1, and so does any other value of 99 or more.
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The last two placeholders belong to the WHERE clause: the row id first, then the
				// lock value as held before this update.
				psUpdate.setLong(iIndex, idIncidencia);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// A count of 0 means no row had this id with this lock. Either the row is gone, or
				// another writer advanced the lock since this object was read.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PED_INCIDENCIAS");
				}
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// The new lock is stored only after the row was updated, so the next update or delete
			// on this object matches the row as it now stands.
			setOptimistLock(lNextOptimistLock);  // We set automatically the OptimistLock column.
			resetModifiedFlags();
		}
		// Returns true also when no column was modified and no statement ran.
		return true;
	}

	/**
	 * Deletes the row only if both the id and the held lock still match, and throws
	 * GcgcCorruptedRegisterException when nothing was deleted.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement("DELETE FROM CENMAN_PED_INCIDENCIAS WHERE ID_INCIDENCIA=? AND OPTIMIST_LOCK=?");

			ps.setLong(iIndex, idIncidencia);
			iIndex++;

			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PED_INCIDENCIAS");
			}
		} finally {
			if (ps != null) ps.close();
		}
		// Marks every column as modified so that calling insert on this object afterwards would
		// write the full row again, with OPTIMIST_LOCK set back to 1.
		setModifiedFlags();
		return true;
	}

	/**
	 * Looks up one row by primary key and returns a loaded object with no modified flags, or null
	 * when no row has that id.
	 */
	public static CenmanPedIncidencias read(Connection _connection, long _idIncidencia) throws SQLException {
		CenmanPedIncidencias refCenmanPedIncidencias= new CenmanPedIncidencias();
		PreparedStatement ps = null;
		int iIndex=1;
		ps = _connection.prepareStatement("SELECT * FROM CENMAN_PED_INCIDENCIAS WHERE ID_INCIDENCIA=?");

		ps.setLong(iIndex, _idIncidencia);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanPedIncidencias.loadResultSet(rs);
		} else {
			// A missing row gives null rather than an empty object, so callers must test for null
			// before using the result.
			refCenmanPedIncidencias=null;
		}
		// Under JDBC, closing the statement also closes the ResultSet it produced.
		ps.close();
		return refCenmanPedIncidencias;
	}

	/**
	 * Reads every column by name from the cursor's current row; the caller must already have
	 * positioned the cursor with next(). Each null flag comes from wasNull right after the
	 * matching getter, so the getter must stay immediately before its wasNull check.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

			idIncidencia=_rs.getLong("ID_INCIDENCIA");
			idIncidenciaNull = _rs.wasNull();

			numIncidencia=_rs.getLong("NUM_INCIDENCIA");
			numIncidenciaNull = _rs.wasNull();

			// The date is fetched twice, and wasNull below reflects the second fetch. The value is
			// copied into a new java.sql.Date from its milliseconds.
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

			updateUser=_rs.getString("UPDATE_USER");
			updateUserNull = _rs.wasNull();

			updateProgram=_rs.getString("UPDATE_PROGRAM");
			updateProgramNull = _rs.wasNull();

			optimistLock=_rs.getLong("OPTIMIST_LOCK");
			optimistLockNull = _rs.wasNull();

			idPedido=_rs.getLong("ID_PEDIDO");
			idPedidoNull = _rs.wasNull();

			if (_rs.getDate("FEC_INCIDENCIA") != null) {
				fecIncidencia = new Date(_rs.getDate("FEC_INCIDENCIA").getTime());
			} else {
				fecIncidencia = null;
			}
			fecIncidenciaNull = _rs.wasNull();

			desIncidencia=_rs.getString("DES_INCIDENCIA");
			desIncidenciaNull = _rs.wasNull();

			tipoIncidencia=_rs.getString("TIPO_INCIDENCIA");
			tipoIncidenciaNull = _rs.wasNull();

			codResponsable=_rs.getString("COD_RESPONSABLE");
			codResponsableNull = _rs.wasNull();



			// getBoolean maps the stored 1 or 0 to true or false. A null column yields false with
			// the null flag set.
			flgInformeRev=_rs.getBoolean("FLG_INFORME_REV");
			flgInformeRevNull = _rs.wasNull();

		// Clears the modified flags so that a freshly loaded object writes nothing until a setter
		// marks a column.
		resetModifiedFlags();
	}

	/**
	 * Appends the WHERE text and the sort text to the SQL verbatim. For example, search(c,
	 * "ID_PEDIDO=5", "FEC_INCIDENCIA") runs SELECT * FROM CENMAN_PED_INCIDENCIAS WHERE ID_PEDIDO=5
	 * ORDER BY FEC_INCIDENCIA. Every matching row is loaded into the returned Vector before the
	 * method returns.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException {
		String query = "SELECT * FROM CENMAN_PED_INCIDENCIAS ";
		// Null, empty and whitespace-only text are all treated as absent, so the clause is left
		// out.
		if ((_where!=null) && (_where.trim().length()>0)) {
			query = query + "WHERE "+_where + " ";
		}
		if ((_sort!=null) && (_sort.trim().length()>0)) {
			query = query + " ORDER BY "+_sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanPedIncidenciases= new Vector();
		CenmanPedIncidencias myCenmanPedIncidencias;
		while (ls_rs.next()) {
			myCenmanPedIncidencias= new CenmanPedIncidencias();
			myCenmanPedIncidencias.loadResultSet(ls_rs);
			myCenmanPedIncidenciases.addElement(myCenmanPedIncidencias);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanPedIncidenciases;
	}

	/**
	 * Runs the same query as search but returns a lazy iterator over the open cursor. The
	 * Statement stays open until the caller calls close() on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException {
		String query = "SELECT * FROM CENMAN_PED_INCIDENCIAS ";
		if ((_where!=null) && (_where.trim().length()>0)) {
			query = query + "WHERE "+_where + " ";
		}
		if ((_sort!=null) && (_sort.trim().length()>0)) {
			query = query + " ORDER BY "+_sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanPedIncidenciases= new SQLIterator(ls_rs);
		return itCenmanPedIncidenciases;
	}

	/**
	 * COUNT(*) always yields exactly one row, even when nothing matches, so the next() call below
	 * is not checked.
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PED_INCIDENCIAS ";
		if ((_where!=null) && (_where.trim().length()>0)) {
			query = query + "WHERE "+_where + " ";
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
	 * Puts the column name and the WHERE text straight into the SQL and returns the single SUM row
	 * as a double.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_PED_INCIDENCIAS ";
		if ((_where!=null) && (_where.trim().length()>0)) {
			query = query + "WHERE "+_where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// When no rows match, SUM yields SQL NULL, and getDouble turns that into 0.0. An empty
		// match therefore returns 0.0, not an error.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs any single-column aggregate named by _function. It returns null when the result is SQL
	 * NULL, for example MAX over no matching rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName , String _function)
		throws SQLException {
		String query = "SELECT " + _function + "("+_columnName+") AS CALCULATION FROM CENMAN_PED_INCIDENCIAS ";
		if ((_where!=null) && (_where.trim().length()>0)) {
			query = query + "WHERE "+_where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arrive as BigDecimal and are returned as Double. Timestamp results
			// are returned as java.sql.Date with the same milliseconds. Any other type is returned
			// unchanged.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * For a date column, the result is a java.sql.Date, because functionByCriteria converts a
	 * Timestamp result.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName , "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName , "MIN");
	}

	/**
	 * Takes the next value of sequence CENMAN_SEQ_PED_INCIDENCIAS from the default generator and
	 * stores it through setIdIncidencia, which marks the id as modified for the next insert.
	 */
	public void newId(Connection _connection) throws SQLException {
        setIdIncidencia(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PED_INCIDENCIAS",getClass().getName(),_connection));
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and returns it in the
	 * finally block, whether or not the call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
			try {
			conn=refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!= null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Wraps an open ResultSet and reads one row ahead, so hasNext can answer without moving the
	 * cursor.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * True while the cursor is on a row that has not yet been returned.
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			// The constructor advances once, so for an empty result set ne starts false and next
			// throws straight away.
			this.ne = this.rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object and then advances the cursor, keeping ne in step
		 * for the following hasNext call.
		 */
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CenmanPedIncidencias myCenmanPedIncidencias = new CenmanPedIncidencias();
				myCenmanPedIncidencias.loadResultSet(rs);
				this.ne = this.rs.next();
				return myCenmanPedIncidencias;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the Statement that produced the cursor as well as the cursor itself. This is how
		 * the Statement opened by searchIterator gets released.
		 */
		public void close() throws java.sql.SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}

	}
}
