/*
 * Maps rows of the CENMAN_RPTO_PROVEEDOR table onto objects and runs their reads, writes and
 * aggregate queries over JDBC. Each column is held as a value, a null flag and a modified flag.
 * Setters raise the modified flag, and insert and update build their column lists only from
 * flagged columns, then clear the flags on success. OPTIMIST_LOCK works as a version counter:
 * inserts start it at 1, while update and delete match on the held value and throw
 * GcgcCorruptedRegisterException when no row matches, and update also advances it. Rows come back
 * through read, search or the nested SQLIterator, and all three fill objects through
 * loadResultSet.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;

/**
 * Instances hold no connection: every persisting method takes the Connection to use, and the
 * caller owns its transaction and its closing. A new instance has every null flag true and every
 * modified flag false, so calling insert on it writes only OPTIMIST_LOCK, while insertAll writes
 * NULL for every other column.
 */
public class CenmanRptoProveedor {
	/**
	 * Primary key, bound in the WHERE clause of update and delete; it is filled by newId or
	 * setIdRptoProveedor, and insert never assigns it.
	 */
	private long idRptoProveedor;
	/**
	 * Null flags start true, so a column never set is sent as SQL NULL by insertAll.
	 */
	private boolean idRptoProveedorNull = true;
	/**
	 * Modified flags start false, so insert and update skip a column until one of its setters
	 * runs.
	 */
	private boolean idRptoProveedorModified = false;
	private java.lang.String codRpto;
	private boolean codRptoNull = true;
	private boolean codRptoModified = false;
	private java.lang.String codProveedor;
	private boolean codProveedorNull = true;
	private boolean codProveedorModified = false;
	private java.lang.String codRptoProveedor;
	private boolean codRptoProveedorNull = true;
	private boolean codRptoProveedorModified = false;
	private java.lang.String descRptoProveedor;
	private boolean descRptoProveedorNull = true;
	private boolean descRptoProveedorModified = false;
	private java.lang.String codDivisa;
	private boolean codDivisaNull = true;
	private boolean codDivisaModified = false;
	private double ultimoCoste;
	private boolean ultimoCosteNull = true;
	private boolean ultimoCosteModified = false;
	private double costeEstandar;
	private boolean costeEstandarNull = true;
	private boolean costeEstandarModified = false;
	private double plazoCompra;
	private boolean plazoCompraNull = true;
	private boolean plazoCompraModified = false;
	private java.lang.String codUnMedida;
	private boolean codUnMedidaNull = true;
	private boolean codUnMedidaModified = false;
	/**
	 * Held as java.sql.Date but bound as a Timestamp built from its milliseconds on every write,
	 * so any time part the field carries reaches the database.
	 */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private java.lang.String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private java.lang.String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	/**
	 * Version counter matched by update and delete; insert and insertAll set it to 1, and update
	 * advances it, wrapping back to 1 after 99.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private java.lang.String codProveedorDefecto;
	private boolean codProveedorDefectoNull = true;
	private boolean codProveedorDefectoModified = false;
	
	/**
	 * Lists all 16 columns with COD_PROVEEDOR_DEFECTO just before OPTIMIST_LOCK, which is the
	 * order insertAll binds its parameters in; reordering either side shifts every later value
	 * into the wrong column.
	 */
	private static final java.lang.String SQL_INSERT_ALL = "INSERT INTO CENMAN_RPTO_PROVEEDOR("
	 + "ID_RPTO_PROVEEDOR,"
	 + "COD_RPTO,"
	 + "COD_PROVEEDOR,"
	 + "COD_RPTO_PROVEEDOR,"
	 + "DESC_RPTO_PROVEEDOR,"
	 + "COD_DIVISA,"
	 + "ULTIMO_COSTE,"
	 + "COSTE_ESTANDAR,"
	 + "PLAZO_COMPRA,"
	 + "COD_UN_MEDIDA,"
	 + "CREATE_DATE,"
	 + "UPDATE_DATE,"
	 + "UPDATE_PROGRAM,"
	 + "UPDATE_USER,"
	 + "COD_PROVEEDOR_DEFECTO,"
	 + "OPTIMIST_LOCK) VALUES("
	 + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Matches the key and the held version together, so a row whose version another write has
	 * moved since it was read is not removed.
	 */
	private static final java.lang.String SQL_DELETE = "DELETE FROM CENMAN_RPTO_PROVEEDOR "
	 + "WHERE ID_RPTO_PROVEEDOR=? AND OPTIMIST_LOCK=?";

	/**
	 * Selects by key only; read loads the first row returned.
	 */
	private static final java.lang.String SQL_READ = "SELECT * FROM CENMAN_RPTO_PROVEEDOR "
	 + "WHERE ID_RPTO_PROVEEDOR=?";
	
	public long getIdRptoProveedor() {
		return this.idRptoProveedor;
	}

	/**
	 * Every setter marks its column modified even when the value is unchanged, so the next insert
	 * or update writes it.
	 */
	public void setIdRptoProveedor(final long _idRptoProveedor) {
		this.idRptoProveedor = _idRptoProveedor;
		this.idRptoProveedorModified = true;
		this.idRptoProveedorNull = false;
	}
	
	/**
	 * Stores 0 beside the null flag, so getIdRptoProveedor then returns 0; only
	 * isNullIdRptoProveedor tells SQL NULL from a stored zero, and the numeric and date setNull
	 * methods below follow the same pattern.
	 */
	public void setNullIdRptoProveedor() {
		this.idRptoProveedor = 0;
		this.idRptoProveedorModified = true;
		this.idRptoProveedorNull = true;
	}
	
	/**
	 * Returns the column total as a double through sumByCriteria; _where is placed into the SQL
	 * text exactly as given.
	 */
	public static double sumIdRptoProveedor(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_RPTO_PROVEEDOR");
	}	

	public boolean isNullIdRptoProveedor() {
		return this.idRptoProveedorNull;
	}

	/**
	 * Returns an empty string both for a null field and for the literal text "null", so the result
	 * cannot tell these from a stored empty string; isNullCodRpto reads the flag instead, and
	 * every string getter below behaves the same way.
	 */
	public java.lang.String getCodRpto() {
		if (this.codRpto == null) return "";
		if (this.codRpto.equals("null")) return "";
		return this.codRpto;
	}

	/**
	 * Passing null stores null and sets the null flag, which gives the same result as
	 * setNullCodRpto.
	 */
	public void setCodRpto(final java.lang.String _codRpto) {
		this.codRpto = _codRpto;
		this.codRptoModified = true;
		this.codRptoNull = this.codRpto == null;
	}
	
	public void setNullCodRpto() {
		this.codRpto = null;
		this.codRptoModified = true;
		this.codRptoNull = true;
	}
	
	public boolean isNullCodRpto() {
		return this.codRptoNull;
	}

	public java.lang.String getCodProveedor() {
		if (this.codProveedor == null) return "";
		if (this.codProveedor.equals("null")) return "";
		return this.codProveedor;
	}

	public void setCodProveedor(final java.lang.String _codProveedor) {
		this.codProveedor = _codProveedor;
		this.codProveedorModified = true;
		this.codProveedorNull = this.codProveedor == null;
	}
	
	public void setNullCodProveedor() {
		this.codProveedor = null;
		this.codProveedorModified = true;
		this.codProveedorNull = true;
	}
	
	public boolean isNullCodProveedor() {
		return this.codProveedorNull;
	}

	public java.lang.String getCodRptoProveedor() {
		if (this.codRptoProveedor == null) return "";
		if (this.codRptoProveedor.equals("null")) return "";
		return this.codRptoProveedor;
	}

	public void setCodRptoProveedor(final java.lang.String _codRptoProveedor) {
		this.codRptoProveedor = _codRptoProveedor;
		this.codRptoProveedorModified = true;
		this.codRptoProveedorNull = this.codRptoProveedor == null;
	}
	
	public void setNullCodRptoProveedor() {
		this.codRptoProveedor = null;
		this.codRptoProveedorModified = true;
		this.codRptoProveedorNull = true;
	}
	
	public boolean isNullCodRptoProveedor() {
		return this.codRptoProveedorNull;
	}

	public java.lang.String getDescRptoProveedor() {
		if (this.descRptoProveedor == null) return "";
		if (this.descRptoProveedor.equals("null")) return "";
		return this.descRptoProveedor;
	}

	public void setDescRptoProveedor(final java.lang.String _descRptoProveedor) {
		this.descRptoProveedor = _descRptoProveedor;
		this.descRptoProveedorModified = true;
		this.descRptoProveedorNull = this.descRptoProveedor == null;
	}
	
	public void setNullDescRptoProveedor() {
		this.descRptoProveedor = null;
		this.descRptoProveedorModified = true;
		this.descRptoProveedorNull = true;
	}
	
	public boolean isNullDescRptoProveedor() {
		return this.descRptoProveedorNull;
	}

	public java.lang.String getCodDivisa() {
		if (this.codDivisa == null) return "";
		if (this.codDivisa.equals("null")) return "";
		return this.codDivisa;
	}

	public void setCodDivisa(final java.lang.String _codDivisa) {
		this.codDivisa = _codDivisa;
		this.codDivisaModified = true;
		this.codDivisaNull = this.codDivisa == null;
	}
	
	public void setNullCodDivisa() {
		this.codDivisa = null;
		this.codDivisaModified = true;
		this.codDivisaNull = true;
	}
	
	public boolean isNullCodDivisa() {
		return this.codDivisaNull;
	}

	public double getUltimoCoste() {
		return this.ultimoCoste;
	}

	public void setUltimoCoste(final double _ultimoCoste) {
		this.ultimoCoste = _ultimoCoste;
		this.ultimoCosteModified = true;
		this.ultimoCosteNull = false;
	}
	
	public void setNullUltimoCoste() {
		this.ultimoCoste = 0;
		this.ultimoCosteModified = true;
		this.ultimoCosteNull = true;
	}
	
	/**
	 * Delegates to sumByCriteria; a filter matching no rows returns 0, the same as a real total of
	 * zero.
	 */
	public static double sumUltimoCoste(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ULTIMO_COSTE");
	}	

	public boolean isNullUltimoCoste() {
		return this.ultimoCosteNull;
	}

	public double getCosteEstandar() {
		return this.costeEstandar;
	}

	public void setCosteEstandar(final double _costeEstandar) {
		this.costeEstandar = _costeEstandar;
		this.costeEstandarModified = true;
		this.costeEstandarNull = false;
	}
	
	public void setNullCosteEstandar() {
		this.costeEstandar = 0;
		this.costeEstandarModified = true;
		this.costeEstandarNull = true;
	}
	
	public static double sumCosteEstandar(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COSTE_ESTANDAR");
	}	

	public boolean isNullCosteEstandar() {
		return this.costeEstandarNull;
	}

	public double getPlazoCompra() {
		return this.plazoCompra;
	}

	public void setPlazoCompra(final double _plazoCompra) {
		this.plazoCompra = _plazoCompra;
		this.plazoCompraModified = true;
		this.plazoCompraNull = false;
	}
	
	public void setNullPlazoCompra() {
		this.plazoCompra = 0;
		this.plazoCompraModified = true;
		this.plazoCompraNull = true;
	}
	
	public static double sumPlazoCompra(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "PLAZO_COMPRA");
	}	

	public boolean isNullPlazoCompra() {
		return this.plazoCompraNull;
	}

	public java.lang.String getCodUnMedida() {
		if (this.codUnMedida == null) return "";
		if (this.codUnMedida.equals("null")) return "";
		return this.codUnMedida;
	}

	public void setCodUnMedida(final java.lang.String _codUnMedida) {
		this.codUnMedida = _codUnMedida;
		this.codUnMedidaModified = true;
		this.codUnMedidaNull = this.codUnMedida == null;
	}
	
	public void setNullCodUnMedida() {
		this.codUnMedida = null;
		this.codUnMedidaModified = true;
		this.codUnMedidaNull = true;
	}
	
	public boolean isNullCodUnMedida() {
		return this.codUnMedidaNull;
	}

	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, whereas
	 * setCreateDateExtended stores the argument as given; in both, the null flag follows what is
	 * finally stored.
	 */
	public void setCreateDate(final Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate); 
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
	}
	
	/**
	 * Stores the Date unchanged, so whatever time part it carries is written by insert or update.
	 */
	public void setCreateDateExtended(final Date _createDate) {
		this.createDate = _createDate; 
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
	}
	
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	
	public boolean isNullCreateDate() {
		return this.createDateNull;
	}

	public Date getUpdateDate() {
		return this.updateDate;
	}

	/**
	 * Same handling as setCreateDate: the value goes through
	 * SQLLanguageHelper.simpleDateWithoutTime, while setUpdateDateExtended keeps it as given.
	 */
	public void setUpdateDate(final Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); 
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}
	
	public void setUpdateDateExtended(final Date _updateDate) {
		this.updateDate = _updateDate; 
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}
	
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	
	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}

	public java.lang.String getUpdateProgram() {
		if (this.updateProgram == null) return "";
		if (this.updateProgram.equals("null")) return "";
		return this.updateProgram;
	}

	public void setUpdateProgram(final java.lang.String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = this.updateProgram == null;
	}
	
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	
	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}

	public java.lang.String getUpdateUser() {
		if (this.updateUser == null) return "";
		if (this.updateUser.equals("null")) return "";
		return this.updateUser;
	}

	public void setUpdateUser(final java.lang.String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = this.updateUser == null;
	}
	
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	
	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}

	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Also called by insert, insertAll and update once they know the new version; setting it by
	 * hand changes which version the next update or delete matches.
	 */
	public void setOptimistLock(final long _optimistLock) {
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
	 * Sums the version column as a double through sumByCriteria.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}	

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public java.lang.String getCodProveedorDefecto() {
		if (this.codProveedorDefecto == null) return "";
		if (this.codProveedorDefecto.equals("null")) return "";
		return this.codProveedorDefecto;
	}

	public void setCodProveedorDefecto(final java.lang.String _codProveedorDefecto) {
		this.codProveedorDefecto = _codProveedorDefecto;
		this.codProveedorDefectoModified = true;
		this.codProveedorDefectoNull = this.codProveedorDefecto == null;
	}
	
	public void setNullCodProveedorDefecto() {
		this.codProveedorDefecto = null;
		this.codProveedorDefectoModified = true;
		this.codProveedorDefectoNull = true;
	}
	
	public boolean isNullCodProveedorDefecto() {
		return this.codProveedorDefectoNull;
	}

	/**
	 * Builds the new object through the public setters, so every column of the copy is marked
	 * modified and inserting it writes all columns. String values pass through the getters, so a
	 * stored "null" text arrives as an empty string. Dates go through setCreateDate and
	 * setUpdateDate rather than the Extended setters, and null columns stay null through the
	 * setNull calls.
	 */
	public CenmanRptoProveedor copy() {
		CenmanRptoProveedor newObj = new CenmanRptoProveedor();
		if (this.idRptoProveedorNull) {
			newObj.setNullIdRptoProveedor();
		} else {
			newObj.setIdRptoProveedor(this.getIdRptoProveedor());
		}
		if (this.codRptoNull) {
			newObj.setNullCodRpto();
		} else {
			newObj.setCodRpto(this.getCodRpto());
		}
		if (this.codProveedorNull) {
			newObj.setNullCodProveedor();
		} else {
			newObj.setCodProveedor(this.getCodProveedor());
		}
		if (this.codRptoProveedorNull) {
			newObj.setNullCodRptoProveedor();
		} else {
			newObj.setCodRptoProveedor(this.getCodRptoProveedor());
		}
		if (this.descRptoProveedorNull) {
			newObj.setNullDescRptoProveedor();
		} else {
			newObj.setDescRptoProveedor(this.getDescRptoProveedor());
		}
		if (this.codDivisaNull) {
			newObj.setNullCodDivisa();
		} else {
			newObj.setCodDivisa(this.getCodDivisa());
		}
		if (this.ultimoCosteNull) {
			newObj.setNullUltimoCoste();
		} else {
			newObj.setUltimoCoste(this.getUltimoCoste());
		}
		if (this.costeEstandarNull) {
			newObj.setNullCosteEstandar();
		} else {
			newObj.setCosteEstandar(this.getCosteEstandar());
		}
		if (this.plazoCompraNull) {
			newObj.setNullPlazoCompra();
		} else {
			newObj.setPlazoCompra(this.getPlazoCompra());
		}
		if (this.codUnMedidaNull) {
			newObj.setNullCodUnMedida();
		} else {
			newObj.setCodUnMedida(this.getCodUnMedida());
		}
		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}
		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.codProveedorDefectoNull) {
			newObj.setNullCodProveedorDefecto();
		} else {
			newObj.setCodProveedorDefecto(this.getCodProveedorDefecto());
		}
		return newObj;
	}
	
	/**
	 * Called after a successful insert, insertAll, update or loadResultSet, so the object then
	 * counts as matching the stored row and the next update writes only later changes.
	 */
	protected void resetModifiedFlags() {
		this.idRptoProveedorModified = false;
		this.codRptoModified = false;
		this.codProveedorModified = false;
		this.codRptoProveedorModified = false;
		this.descRptoProveedorModified = false;
		this.codDivisaModified = false;
		this.ultimoCosteModified = false;
		this.costeEstandarModified = false;
		this.plazoCompraModified = false;
		this.codUnMedidaModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
		this.codProveedorDefectoModified = false;
	}
	
	/**
	 * Used by delete so that, once the row is gone, a following insert writes every column back
	 * rather than only those changed since.
	 */
	protected void setModifiedFlags() {
		this.idRptoProveedorModified = true;
		this.codRptoModified = true;
		this.codProveedorModified = true;
		this.codRptoProveedorModified = true;
		this.descRptoProveedorModified = true;
		this.codDivisaModified = true;
		this.ultimoCosteModified = true;
		this.costeEstandarModified = true;
		this.plazoCompraModified = true;
		this.codUnMedidaModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
		this.codProveedorDefectoModified = true;
	}

    /**
     * Writes a new row from the modified columns plus OPTIMIST_LOCK, which is always appended last
     * and bound to 1 whatever version is held. For example, with only codRpto and codDivisa set,
     * the columns become "COD_RPTO","COD_DIVISA","OPTIMIST_LOCK" and the values ?,?,?. Columns
     * left out of the list take whatever the table gives them by default.
     */
    public boolean insert(Connection _connection) throws SQLException{
		StringBuffer strColumns = new StringBuffer(265);
		StringBuffer strValues = new StringBuffer(48);
		// Starts as a space and becomes a comma after the first column, so every entry except the
		// first is preceded by a separator.
		char cFirstTime = ' ';
		if (this.idRptoProveedorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_RPTO_PROVEEDOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codRptoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_RPTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codProveedorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_PROVEEDOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codRptoProveedorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_RPTO_PROVEEDOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.descRptoProveedorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DESC_RPTO_PROVEEDOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codDivisaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_DIVISA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.ultimoCosteModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ULTIMO_COSTE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.costeEstandarModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COSTE_ESTANDAR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.plazoCompraModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PLAZO_COMPRA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codUnMedidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_UN_MEDIDA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codProveedorDefectoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_PROVEEDOR_DEFECTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended outside the modified checks, so neither the column list nor
		// the value list is ever empty.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_RPTO_PROVEEDOR(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Placeholders are bound in the same order the lists were built, and iIndex advances
			// only for modified columns; both passes must test the same flags in the same order,
			// or values land in the wrong columns.
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.idRptoProveedorModified) {
				if (this.idRptoProveedorNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idRptoProveedor);
				}
				iIndex++;
			}
			if (this.codRptoModified) {
				if (this.codRptoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codRpto);
				}
				iIndex++;
			}
			if (this.codProveedorModified) {
				if (this.codProveedorNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codProveedor);
				}
				iIndex++;
			}
			if (this.codRptoProveedorModified) {
				if (this.codRptoProveedorNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codRptoProveedor);
				}
				iIndex++;
			}
			if (this.descRptoProveedorModified) {
				if (this.descRptoProveedorNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.descRptoProveedor);
				}
				iIndex++;
			}
			if (this.codDivisaModified) {
				if (this.codDivisaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codDivisa);
				}
				iIndex++;
			}
			if (this.ultimoCosteModified) {
				if (this.ultimoCosteNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, this.ultimoCoste);
				}
				iIndex++;
			}
			if (this.costeEstandarModified) {
				if (this.costeEstandarNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, this.costeEstandar);
				}
				iIndex++;
			}
			if (this.plazoCompraModified) {
				if (this.plazoCompraNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, this.plazoCompra);
				}
				iIndex++;
			}
			if (this.codUnMedidaModified) {
				if (this.codUnMedidaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codUnMedida);
				}
				iIndex++;
			}
			if (this.createDateModified) {
				if (this.createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// A non-null date is bound as a Timestamp from its milliseconds, while a null
					// is declared as DATE.
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateDateModified) {
				if (this.updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}
			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}
			if (this.codProveedorDefectoModified) {
				if (this.codProveedorDefectoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codProveedorDefecto);
				}
				iIndex++;
			}
			// The last placeholder is OPTIMIST_LOCK; the field is set to 1 to match before the
			// statement runs.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			// The statement is closed even when executeUpdate throws; in that case the flags are
			// not reset, so the same columns remain modified for another attempt.
			if (ps != null) {
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}	
	
    /**
     * Writes every column through SQL_INSERT_ALL whatever the modified flags say, binding NULL
     * wherever a null flag is set. OPTIMIST_LOCK is again forced to 1, and the flags are cleared
     * only after the statement succeeds.
     */
    public boolean insertAll(Connection _connection) throws SQLException{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.idRptoProveedorNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idRptoProveedor);
			}
			iIndex++;
			if (this.codRptoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codRpto);
			}
			iIndex++;
			if (this.codProveedorNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codProveedor);
			}
			iIndex++;
			if (this.codRptoProveedorNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codRptoProveedor);
			}
			iIndex++;
			if (this.descRptoProveedorNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.descRptoProveedor);
			}
			iIndex++;
			if (this.codDivisaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codDivisa);
			}
			iIndex++;
			if (this.ultimoCosteNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, this.ultimoCoste);
			}
			iIndex++;
			if (this.costeEstandarNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, this.costeEstandar);
			}
			iIndex++;
			if (this.plazoCompraNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, this.plazoCompra);
			}
			iIndex++;
			if (this.codUnMedidaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codUnMedida);
			}
			iIndex++;
			// Dates are bound the same way as in insert: a Timestamp from the field's
			// milliseconds, or NULL declared as DATE.
			if (this.createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (this.updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;
			if (this.updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;
			if (this.codProveedorDefectoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codProveedorDefecto);
			}
			iIndex++;
			// Sixteenth placeholder, the version, always starts at 1 for a new row.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}
	
    /**
     * Writes only modified columns to the row whose ID_RPTO_PROVEEDOR equals the held id and whose
     * OPTIMIST_LOCK equals the held version, setting the next version in the same statement. When
     * no data column is modified, it runs no SQL, still returns true and leaves the version
     * unchanged; a change to optimistLock alone does not count as a column to update.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(297);
		char cFirstTime = ' ';
		// Set by any data column; the version column is added later without touching it, so it
		// alone decides whether SQL runs.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (this.idRptoProveedorModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_RPTO_PROVEEDOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codRptoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_RPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codProveedorModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PROVEEDOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codRptoProveedorModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_RPTO_PROVEEDOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.descRptoProveedorModified) {
			strSet.append(cFirstTime);
			strSet.append("DESC_RPTO_PROVEEDOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codDivisaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_DIVISA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.ultimoCosteModified) {
			strSet.append(cFirstTime);
			strSet.append("ULTIMO_COSTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.costeEstandarModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_ESTANDAR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.plazoCompraModified) {
			strSet.append(cFirstTime);
			strSet.append("PLAZO_COMPRA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codUnMedidaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UN_MEDIDA");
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
		if (this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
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
		if (this.codProveedorDefectoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PROVEEDOR_DEFECTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK=? always ends the SET list, so every executed update also moves the
		// version.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			// The WHERE clause is appended after the SET list, so its two parameters are bound
			// last, after the new version.
			StringBuffer strSentence = new StringBuffer(79 + strSet.length());
			strSentence.append("UPDATE CENMAN_RPTO_PROVEEDOR SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_RPTO_PROVEEDOR=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.idRptoProveedorModified) {
					if (this.idRptoProveedorNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idRptoProveedor);
					}
					iIndex++;
				}
				if (this.codRptoModified) {
					if (this.codRptoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codRpto);
					}
					iIndex++;
				}
				if (this.codProveedorModified) {
					if (this.codProveedorNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codProveedor);
					}
					iIndex++;
				}
				if (this.codRptoProveedorModified) {
					if (this.codRptoProveedorNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codRptoProveedor);
					}
					iIndex++;
				}
				if (this.descRptoProveedorModified) {
					if (this.descRptoProveedorNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.descRptoProveedor);
					}
					iIndex++;
				}
				if (this.codDivisaModified) {
					if (this.codDivisaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codDivisa);
					}
					iIndex++;
				}
				if (this.ultimoCosteModified) {
					if (this.ultimoCosteNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, this.ultimoCoste);
					}
					iIndex++;
				}
				if (this.costeEstandarModified) {
					if (this.costeEstandarNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, this.costeEstandar);
					}
					iIndex++;
				}
				if (this.plazoCompraModified) {
					if (this.plazoCompraNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, this.plazoCompra);
					}
					iIndex++;
				}
				if (this.codUnMedidaModified) {
					if (this.codUnMedidaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codUnMedida);
					}
					iIndex++;
				}
				if (this.createDateModified) {
					if (this.createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateDateModified) {
					if (this.updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}
				if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}
				if (this.codProveedorDefectoModified) {
					if (this.codProveedorDefectoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codProveedorDefecto);
					}
					iIndex++;
				}
				// The version cycles through 1 to 99: a held value of 5 writes 6, while 99 or
				// anything larger writes 1, and a held 0 writes 1.
				if (this.optimistLock < 99){
					lNextOptimistLock = this.optimistLock + 1;
				}
				else{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE binds the current field value after the SET values; if the id was
				// changed through its setter, both SET and WHERE carry the new id, so the row
				// matched is the one already holding that id.
				psUpdate.setLong(iIndex, this.idRptoProveedor);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero affected rows means no row had both this id and this version, either
				// because it was removed or because another write moved its version; the exception
				// leaves the held version and the modified flags as they were.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RPTO_PROVEEDOR");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The object takes the new version only after the row is written, so its next update
			// or delete matches what is now stored.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}	
	
    /**
     * Removes the row matching the held id and version, throwing GcgcCorruptedRegisterException
     * when none matches. Field values are kept, and every column is then marked modified so the
     * same object can be inserted again as it is.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idRptoProveedor);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RPTO_PROVEEDOR");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.setModifiedFlags();
		return true;
	}
	
	
    /**
     * Returns the row with the given key loaded into a new object, or null when no row has that
     * key. Only the first row returned is loaded; the result set is not closed on its own, and
     * closing the statement closes it under JDBC.
     */
    public static CenmanRptoProveedor read(Connection _connection, long _idRptoProveedor) throws java.sql.SQLException{
		CenmanRptoProveedor refCenmanRptoProveedor = new CenmanRptoProveedor();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRptoProveedor);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanRptoProveedor.loadResultSet(rs);
		} else {
			refCenmanRptoProveedor = null;
		}
		ps.close();
		return refCenmanRptoProveedor;
	}
	
    /**
     * Copies the current row into the fields by column name, taking each null flag from wasNull
     * right after that column's read, then clears the modified flags so the object matches the
     * row. Under JDBC, numeric columns that are NULL read as 0, and their flags record the NULL.
     */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException{
		this.idRptoProveedor = _rs.getLong("ID_RPTO_PROVEEDOR");
		this.idRptoProveedorNull = _rs.wasNull();
		this.codRpto = _rs.getString("COD_RPTO");
		this.codRptoNull = _rs.wasNull();
		this.codProveedor = _rs.getString("COD_PROVEEDOR");
		this.codProveedorNull = _rs.wasNull();
		this.codRptoProveedor = _rs.getString("COD_RPTO_PROVEEDOR");
		this.codRptoProveedorNull = _rs.wasNull();
		this.descRptoProveedor = _rs.getString("DESC_RPTO_PROVEEDOR");
		this.descRptoProveedorNull = _rs.wasNull();
		this.codDivisa = _rs.getString("COD_DIVISA");
		this.codDivisaNull = _rs.wasNull();
		this.ultimoCoste = _rs.getDouble("ULTIMO_COSTE");
		this.ultimoCosteNull = _rs.wasNull();
		this.costeEstandar = _rs.getDouble("COSTE_ESTANDAR");
		this.costeEstandarNull = _rs.wasNull();
		this.plazoCompra = _rs.getDouble("PLAZO_COMPRA");
		this.plazoCompraNull = _rs.wasNull();
		this.codUnMedida = _rs.getString("COD_UN_MEDIDA");
		this.codUnMedidaNull = _rs.wasNull();
		// getDate runs twice when the value is present, and once when it is absent; either way it
		// is the last read before wasNull. The value is copied into a new java.sql.Date from its
		// milliseconds.
		if (_rs.getDate("CREATE_DATE") != null) {
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codProveedorDefecto = _rs.getString("COD_PROVEEDOR_DEFECTO");
		this.codProveedorDefectoNull = _rs.wasNull();
		this.resetModifiedFlags();
	}
	
    /**
     * Runs a SELECT with the optional _where and _sort text placed after WHERE and ORDER BY, and
     * loads every matching row into a Vector of new objects. A null or blank argument drops its
     * clause, and a query that matches nothing returns an empty Vector.
     */
    public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
		String query = "SELECT * FROM CENMAN_RPTO_PROVEEDOR ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
	 	}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
	 	}
		// The statement and result set are closed after the loop; an exception part-way leaves
		// that closing undone.
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenmanRptoProveedores = new java.util.Vector();
		while (ls_rs.next()) {
			CenmanRptoProveedor myCenmanRptoProveedor = new CenmanRptoProveedor();
			myCenmanRptoProveedor.loadResultSet(ls_rs);
			myCenmanRptoProveedores.addElement(myCenmanRptoProveedor);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanRptoProveedores;
	}	
	
    /**
     * Builds the same query as search, but returns a SQLIterator over the open result set instead
     * of loading every row. The statement stays open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
		String query = "SELECT * FROM CENMAN_RPTO_PROVEEDOR ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
	 	}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
	 	}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanRptoProveedores = new SQLIterator(ls_rs);
		return itCenmanRptoProveedores;
	}	
	
    /**
     * COUNT(*) always yields exactly one row, so a single next call suffices; a null or blank
     * _where counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RPTO_PROVEEDOR ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
	 	}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}	
	
    /**
     * Sums one column under the optional filter. SUM over no rows gives SQL NULL, which getDouble
     * returns as 0, so an empty match and a real zero total look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RPTO_PROVEEDOR ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
	 	}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}	
	
    /**
     * Applies the named SQL aggregate to _columnName and returns the single value, turning a
     * BigDecimal into a Double and a Timestamp into a java.sql.Date. Other types come back as the
     * driver gives them, and SQL NULL, such as MAX over no rows, comes back as null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RPTO_PROVEEDOR ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
	 	}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}	
	
    /**
     * Largest value of the named column under the filter, typed as functionByCriteria returns it.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}	
	
    /**
     * Smallest value of the named column under the filter, typed as functionByCriteria returns it.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}	
    
    /**
     * Asks the default sequence generator for the next value of CENMAN_SEQ_RPTO_PROVEEDOR, passing
     * this class's name and the given connection, and stores it through setIdRptoProveedor so the
     * id is marked modified for the next insert.
     */
    public void newId(Connection _connection) throws java.sql.SQLException{
    	this.setIdRptoProveedor(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RPTO_PROVEEDOR", this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool only for the sequence call, and returns it in
     * finally even when the call throws.
     */
    public void newId() throws java.sql.SQLException{
    	final Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if(conn!=null)
				refPool.freeConnection(conn);
		}
    }    
    
    
    /**
     * Reads one row ahead: ne records whether the result set is sitting on a row that next has not
     * yet returned.
     */
    protected static class SQLIterator implements ISQLIterator {
    	ResultSet rs;
		boolean ne;
		
		/**
		 * Advancing here makes hasNext correct before the first next call; an empty result sets ne
		 * to false at once.
		 */
		public SQLIterator( ResultSet _rs ) throws java.sql.SQLException {
			super();
			this.rs = _rs;
			this.ne = this.rs.next();						
		}
		
		public boolean hasNext() throws java.sql.SQLException {
			return this.ne;
		}

		/**
		 * Loads the current row into a new object, then advances so ne describes the following
		 * row; calling it when ne is false throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException {
			if ( hasNext() ) {
				com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoProveedor myCenmanRptoProveedor = new com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoProveedor();
				myCenmanRptoProveedor.loadResultSet(rs);
				this.ne = rs.next();
				return myCenmanRptoProveedor;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set, then the result set itself; this is
		 * the only place the statement opened by searchIterator is released.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}

    }
}
