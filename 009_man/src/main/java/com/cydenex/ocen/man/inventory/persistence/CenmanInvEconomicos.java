package com.cydenex.ocen.man.inventory.persistence;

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

public class CenmanInvEconomicos { 

	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_INV_ECONOMICOS(ID_SECUENCIAL_INVENTARIO,COD_PROVEEDOR,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,FEC_CONSTRUC,FEC_ADQUISICION,FEC_INSTALACION,IMP_ADQUISICION,IMP_ACTUALIZADO,VAL_REMANENTE,NUM_FACTURA,NUM_ALBARAN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_INV_ECONOMICOS WHERE ID_SECUENCIAL_INVENTARIO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_INV_ECONOMICOS WHERE ID_SECUENCIAL_INVENTARIO=?";

	private long idSecuencialInventario;
	private String codProveedor;
	private Date createDate;
	private Date updateDate;
	private String updateUser;
	private String updateProgram;
	private long optimistLock;
	private Date fecConstruc;
	private Date fecAdquisicion;
	private Date fecInstalacion;
	private double impAdquisicion;
	private double impActualizado;
	private double valRemanente;
	private String numFactura;
	private String numAlbaran;

	// One bit per column: null state and modified state
	private short __flagsNul = (short) 0xffff;
	private short __flagsMod = (short) 0x0000;


	public long getIdSecuencialInventario() {
		return idSecuencialInventario;
	}

	public void setIdSecuencialInventario(long _idSecuencialInventario) {
		idSecuencialInventario = _idSecuencialInventario;
		__flagsMod |= 0x00000001;  // This column has been modified
		__flagsNul &= ~0x00000001;
	}

	public void setNullIdSecuencialInventario() {
		idSecuencialInventario = 0;
		__flagsMod |= 0x00000001;  // This column has been modified
		__flagsNul |= 0x00000001;
	}

	/**
	 * 
	 * @param _where Where clause of the query.
	 * @throws SQLException
	 */
	public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
	}

	public boolean isNullIdSecuencialInventario() {
		return (__flagsNul & 0x00000001) != 0;
	}

	public String getCodProveedor() {
		if (codProveedor == null) return "";
		if (codProveedor.equals("null")) return "";
		return codProveedor;
	}

	public void setCodProveedor(String _codProveedor) {
		codProveedor = _codProveedor;
		__flagsMod |= 0x00000002;  // This column has been modified
		__flagsNul = (short) ((codProveedor == null) ? (__flagsNul | 0x00000002) : (__flagsNul & ~0x00000002));
	}

	public void setNullCodProveedor() {
		codProveedor = null;
		__flagsMod |= 0x00000002;  // This column has been modified
		__flagsNul |= 0x00000002;
	}

	public boolean isNullCodProveedor() {
		return (__flagsNul & 0x00000002) != 0;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 0x00000004;  // This column has been modified
		__flagsNul = (short) ((createDate == null) ? (__flagsNul | 0x00000004) : (__flagsNul & ~0x00000004));
	}

	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		__flagsMod |= 0x00000004;  // This column has been modified
		__flagsNul = (short) ((createDate == null) ? (__flagsNul | 0x00000004) : (__flagsNul & ~0x00000004));
	}

	public void setNullCreateDate() {
		createDate = null;
		__flagsMod |= 0x00000004;  // This column has been modified
		__flagsNul |= 0x00000004;
	}

	public boolean isNullCreateDate() {
		return (__flagsNul & 0x00000004) != 0;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 0x00000008;  // This column has been modified
		__flagsNul = (short) ((updateDate == null) ? (__flagsNul | 0x00000008) : (__flagsNul & ~0x00000008));
	}

	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		__flagsMod |= 0x00000008;  // This column has been modified
		__flagsNul = (short) ((updateDate == null) ? (__flagsNul | 0x00000008) : (__flagsNul & ~0x00000008));
	}

	public void setNullUpdateDate() {
		updateDate = null;
		__flagsMod |= 0x00000008;  // This column has been modified
		__flagsNul |= 0x00000008;
	}

	public boolean isNullUpdateDate() {
		return (__flagsNul & 0x00000008) != 0;
	}

	public String getUpdateUser() {
		if (updateUser == null) return "";
		if (updateUser.equals("null")) return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		__flagsMod |= 0x00000010;  // This column has been modified
		__flagsNul = (short) ((updateUser == null) ? (__flagsNul | 0x00000010) : (__flagsNul & ~0x00000010));
	}

	public void setNullUpdateUser() {
		updateUser = null;
		__flagsMod |= 0x00000010;  // This column has been modified
		__flagsNul |= 0x00000010;
	}

	public boolean isNullUpdateUser() {
		return (__flagsNul & 0x00000010) != 0;
	}

	public String getUpdateProgram() {
		if (updateProgram == null) return "";
		if (updateProgram.equals("null")) return "";
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		__flagsMod |= 0x00000020;  // This column has been modified
		__flagsNul = (short) ((updateProgram == null) ? (__flagsNul | 0x00000020) : (__flagsNul & ~0x00000020));
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		__flagsMod |= 0x00000020;  // This column has been modified
		__flagsNul |= 0x00000020;
	}

	public boolean isNullUpdateProgram() {
		return (__flagsNul & 0x00000020) != 0;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		__flagsMod |= 0x00000040;  // This column has been modified
		__flagsNul &= ~0x00000040;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		__flagsMod |= 0x00000040;  // This column has been modified
		__flagsNul |= 0x00000040;
	}

	/**
	 * 
	 * @param _where Where clause of the query.
	 * @throws SQLException
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return (__flagsNul & 0x00000040) != 0;
	}

	public Date getFecConstruc() {
		return fecConstruc;
	}

	public void setFecConstruc(Date _fecConstruc) {
		fecConstruc = SQLLanguageHelper.simpleDateWithoutTime(_fecConstruc);
		__flagsMod |= 0x00000080;  // This column has been modified
		__flagsNul = (short) ((fecConstruc == null) ? (__flagsNul | 0x00000080) : (__flagsNul & ~0x00000080));
	}

	public void setFecConstrucExtended(Date _fecConstruc) {
		fecConstruc = _fecConstruc;
		__flagsMod |= 0x00000080;  // This column has been modified
		__flagsNul = (short) ((fecConstruc == null) ? (__flagsNul | 0x00000080) : (__flagsNul & ~0x00000080));
	}

	public void setNullFecConstruc() {
		fecConstruc = null;
		__flagsMod |= 0x00000080;  // This column has been modified
		__flagsNul |= 0x00000080;
	}

	public boolean isNullFecConstruc() {
		return (__flagsNul & 0x00000080) != 0;
	}

	public Date getFecAdquisicion() {
		return fecAdquisicion;
	}

	public void setFecAdquisicion(Date _fecAdquisicion) {
		fecAdquisicion = SQLLanguageHelper.simpleDateWithoutTime(_fecAdquisicion);
		__flagsMod |= 0x00000100;  // This column has been modified
		__flagsNul = (short) ((fecAdquisicion == null) ? (__flagsNul | 0x00000100) : (__flagsNul & ~0x00000100));
	}

	public void setFecAdquisicionExtended(Date _fecAdquisicion) {
		fecAdquisicion = _fecAdquisicion;
		__flagsMod |= 0x00000100;  // This column has been modified
		__flagsNul = (short) ((fecAdquisicion == null) ? (__flagsNul | 0x00000100) : (__flagsNul & ~0x00000100));
	}

	public void setNullFecAdquisicion() {
		fecAdquisicion = null;
		__flagsMod |= 0x00000100;  // This column has been modified
		__flagsNul |= 0x00000100;
	}

	public boolean isNullFecAdquisicion() {
		return (__flagsNul & 0x00000100) != 0;
	}

	public Date getFecInstalacion() {
		return fecInstalacion;
	}

	public void setFecInstalacion(Date _fecInstalacion) {
		fecInstalacion = SQLLanguageHelper.simpleDateWithoutTime(_fecInstalacion);
		__flagsMod |= 0x00000200;  // This column has been modified
		__flagsNul = (short) ((fecInstalacion == null) ? (__flagsNul | 0x00000200) : (__flagsNul & ~0x00000200));
	}

	public void setFecInstalacionExtended(Date _fecInstalacion) {
		fecInstalacion = _fecInstalacion;
		__flagsMod |= 0x00000200;  // This column has been modified
		__flagsNul = (short) ((fecInstalacion == null) ? (__flagsNul | 0x00000200) : (__flagsNul & ~0x00000200));
	}

	public void setNullFecInstalacion() {
		fecInstalacion = null;
		__flagsMod |= 0x00000200;  // This column has been modified
		__flagsNul |= 0x00000200;
	}

	public boolean isNullFecInstalacion() {
		return (__flagsNul & 0x00000200) != 0;
	}

	public double getImpAdquisicion() {
		return impAdquisicion;
	}

	public void setImpAdquisicion(double _impAdquisicion) {
		impAdquisicion = _impAdquisicion;
		__flagsMod |= 0x00000400;  // This column has been modified
		__flagsNul &= ~0x00000400;
	}

	public void setNullImpAdquisicion() {
		impAdquisicion = 0;
		__flagsMod |= 0x00000400;  // This column has been modified
		__flagsNul |= 0x00000400;
	}

	/**
	 * 
	 * @param _where Where clause of the query.
	 * @throws SQLException
	 */
	public static double sumImpAdquisicion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_ADQUISICION");
	}

	public boolean isNullImpAdquisicion() {
		return (__flagsNul & 0x00000400) != 0;
	}

	public double getImpActualizado() {
		return impActualizado;
	}

	public void setImpActualizado(double _impActualizado) {
		impActualizado = _impActualizado;
		__flagsMod |= 0x00000800;  // This column has been modified
		__flagsNul &= ~0x00000800;
	}

	public void setNullImpActualizado() {
		impActualizado = 0;
		__flagsMod |= 0x00000800;  // This column has been modified
		__flagsNul |= 0x00000800;
	}

	/**
	 * 
	 * @param _where Where clause of the query.
	 * @throws SQLException
	 */
	public static double sumImpActualizado(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_ACTUALIZADO");
	}

	public boolean isNullImpActualizado() {
		return (__flagsNul & 0x00000800) != 0;
	}

	public double getValRemanente() {
		return valRemanente;
	}

	public void setValRemanente(double _valRemanente) {
		valRemanente = _valRemanente;
		__flagsMod |= 0x00001000;  // This column has been modified
		__flagsNul &= ~0x00001000;
	}

	public void setNullValRemanente() {
		valRemanente = 0;
		__flagsMod |= 0x00001000;  // This column has been modified
		__flagsNul |= 0x00001000;
	}

	/**
	 * 
	 * @param _where Where clause of the query.
	 * @throws SQLException
	 */
	public static double sumValRemanente(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VAL_REMANENTE");
	}

	public boolean isNullValRemanente() {
		return (__flagsNul & 0x00001000) != 0;
	}

	public String getNumFactura() {
		if (numFactura == null) return "";
		if (numFactura.equals("null")) return "";
		return numFactura;
	}

	public void setNumFactura(String _numFactura) {
		numFactura = _numFactura;
		__flagsMod |= 0x00002000;  // This column has been modified
		__flagsNul = (short) ((numFactura == null) ? (__flagsNul | 0x00002000) : (__flagsNul & ~0x00002000));
	}

	public void setNullNumFactura() {
		numFactura = null;
		__flagsMod |= 0x00002000;  // This column has been modified
		__flagsNul |= 0x00002000;
	}

	public boolean isNullNumFactura() {
		return (__flagsNul & 0x00002000) != 0;
	}

	public String getNumAlbaran() {
		if (numAlbaran == null) return "";
		if (numAlbaran.equals("null")) return "";
		return numAlbaran;
	}

	public void setNumAlbaran(String _numAlbaran) {
		numAlbaran = _numAlbaran;
		__flagsMod |= 0x00004000;  // This column has been modified
		__flagsNul = (short) ((numAlbaran == null) ? (__flagsNul | 0x00004000) : (__flagsNul & ~0x00004000));
	}

	public void setNullNumAlbaran() {
		numAlbaran = null;
		__flagsMod |= 0x00004000;  // This column has been modified
		__flagsNul |= 0x00004000;
	}

	public boolean isNullNumAlbaran() {
		return (__flagsNul & 0x00004000) != 0;
	}

	public CenmanInvEconomicos copy() {
		CenmanInvEconomicos newObj = new CenmanInvEconomicos();
		// Null columns are copied as null, the rest through their setters.
		if ((__flagsNul & 0x00000001)!=0) newObj.setNullIdSecuencialInventario();
		else newObj.setIdSecuencialInventario( getIdSecuencialInventario() );
		if ((__flagsNul & 0x00000002)!=0) newObj.setNullCodProveedor();
		else newObj.setCodProveedor( getCodProveedor() );
		if ((__flagsNul & 0x00000004)!=0) newObj.setNullCreateDate();
		else newObj.setCreateDate( getCreateDate() );
		if ((__flagsNul & 0x00000008)!=0) newObj.setNullUpdateDate();
		else newObj.setUpdateDate( getUpdateDate() );
		if ((__flagsNul & 0x00000010)!=0) newObj.setNullUpdateUser();
		else newObj.setUpdateUser( getUpdateUser() );
		if ((__flagsNul & 0x00000020)!=0) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram( getUpdateProgram() );
		if ((__flagsNul & 0x00000040)!=0) newObj.setNullOptimistLock();
		else newObj.setOptimistLock( getOptimistLock() );
		if ((__flagsNul & 0x00000080)!=0) newObj.setNullFecConstruc();
		else newObj.setFecConstruc( getFecConstruc() );
		if ((__flagsNul & 0x00000100)!=0) newObj.setNullFecAdquisicion();
		else newObj.setFecAdquisicion( getFecAdquisicion() );
		if ((__flagsNul & 0x00000200)!=0) newObj.setNullFecInstalacion();
		else newObj.setFecInstalacion( getFecInstalacion() );
		if ((__flagsNul & 0x00000400)!=0) newObj.setNullImpAdquisicion();
		else newObj.setImpAdquisicion( getImpAdquisicion() );
		if ((__flagsNul & 0x00000800)!=0) newObj.setNullImpActualizado();
		else newObj.setImpActualizado( getImpActualizado() );
		if ((__flagsNul & 0x00001000)!=0) newObj.setNullValRemanente();
		else newObj.setValRemanente( getValRemanente() );
		if ((__flagsNul & 0x00002000)!=0) newObj.setNullNumFactura();
		else newObj.setNumFactura( getNumFactura() );
		if ((__flagsNul & 0x00004000)!=0) newObj.setNullNumAlbaran();
		else newObj.setNumAlbaran( getNumAlbaran() );
		return newObj;
	}

	protected void resetModifiedFlags() {
		__flagsMod &= ~0x00000001;  // Reset this column as it has not been modified
		__flagsMod &= ~0x00000002;  // Reset this column as it has not been modified
		__flagsMod &= ~0x00000004;  // Reset this column as it has not been modified
		__flagsMod &= ~0x00000008;  // Reset this column as it has not been modified
		__flagsMod &= ~0x00000010;  // Reset this column as it has not been modified
		__flagsMod &= ~0x00000020;  // Reset this column as it has not been modified
		__flagsMod &= ~0x00000040;  // Reset this column as it has not been modified
		__flagsMod &= ~0x00000080;  // Reset this column as it has not been modified
		__flagsMod &= ~0x00000100;  // Reset this column as it has not been modified
		__flagsMod &= ~0x00000200;  // Reset this column as it has not been modified
		__flagsMod &= ~0x00000400;  // Reset this column as it has not been modified
		__flagsMod &= ~0x00000800;  // Reset this column as it has not been modified
		__flagsMod &= ~0x00001000;  // Reset this column as it has not been modified
		__flagsMod &= ~0x00002000;  // Reset this column as it has not been modified
		__flagsMod &= ~0x00004000;  // Reset this column as it has not been modified
	}

	protected void setModifiedFlags() {
		__flagsMod |= 0x00000001;  // This column has been modified
		__flagsMod |= 0x00000002;  // This column has been modified
		__flagsMod |= 0x00000004;  // This column has been modified
		__flagsMod |= 0x00000008;  // This column has been modified
		__flagsMod |= 0x00000010;  // This column has been modified
		__flagsMod |= 0x00000020;  // This column has been modified
		__flagsMod |= 0x00000040;  // This column has been modified
		__flagsMod |= 0x00000080;  // This column has been modified
		__flagsMod |= 0x00000100;  // This column has been modified
		__flagsMod |= 0x00000200;  // This column has been modified
		__flagsMod |= 0x00000400;  // This column has been modified
		__flagsMod |= 0x00000800;  // This column has been modified
		__flagsMod |= 0x00001000;  // This column has been modified
		__flagsMod |= 0x00002000;  // This column has been modified
		__flagsMod |= 0x00004000;  // This column has been modified
	}

	/**
	 *
	 * @param _connection A connection to the database.
	 * @return
	 * @throws SQLException
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(249);
		StringBuffer strValues = new StringBuffer(45);

		char cFirstTime = ' ';
		// Insert the columns that have been modified
		if ((__flagsMod & 0x00000001)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x00000002)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_PROVEEDOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x00000004)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x00000008)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x00000010)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x00000020)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x00000080)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_CONSTRUC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x00000100)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_ADQUISICION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x00000200)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_INSTALACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x00000400)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IMP_ADQUISICION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x00000800)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IMP_ACTUALIZADO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x00001000)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VAL_REMANENTE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x00002000)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_FACTURA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x00004000)!=0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_ALBARAN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Include optimistic lock next value
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_INV_ECONOMICOS");
		strSentence.append('(');
		strSentence.append(strColumns);
		strSentence.append(')');
		strSentence.append(" VALUES ");
		strSentence.append('(');
		strSentence.append(strValues);
		strSentence.append(')');
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// columns are set in this order: modified fields
			if ((__flagsMod & 0x00000001)!=0) { 
				if ((__flagsNul & 0x00000001)!=0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, idSecuencialInventario);
				iIndex++;
			}
			if ((__flagsMod & 0x00000002)!=0) { 
				if ((__flagsNul & 0x00000002)!=0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codProveedor);
				iIndex++;
			}
			if ((__flagsMod & 0x00000004)!=0) { 
				if ((__flagsNul & 0x00000004)!=0) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x00000008)!=0) { 
				if ((__flagsNul & 0x00000008)!=0) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x00000010)!=0) { 
				if ((__flagsNul & 0x00000010)!=0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if ((__flagsMod & 0x00000020)!=0) { 
				if ((__flagsNul & 0x00000020)!=0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if ((__flagsMod & 0x00000080)!=0) { 
				if ((__flagsNul & 0x00000080)!=0) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecConstruc.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x00000100)!=0) { 
				if ((__flagsNul & 0x00000100)!=0) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecAdquisicion.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x00000200)!=0) { 
				if ((__flagsNul & 0x00000200)!=0) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecInstalacion.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x00000400)!=0) { 
				if ((__flagsNul & 0x00000400)!=0) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, impAdquisicion);
				iIndex++;
			}
			if ((__flagsMod & 0x00000800)!=0) { 
				if ((__flagsNul & 0x00000800)!=0) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, impActualizado);
				iIndex++;
			}
			if ((__flagsMod & 0x00001000)!=0) { 
				if ((__flagsNul & 0x00001000)!=0) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, valRemanente);
				iIndex++;
			}
			if ((__flagsMod & 0x00002000)!=0) { 
				if ((__flagsNul & 0x00002000)!=0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, numFactura);
				iIndex++;
			}
			if ((__flagsMod & 0x00004000)!=0) { 
				if ((__flagsNul & 0x00004000)!=0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, numAlbaran);
				iIndex++;
			}
			// Optimistic lock
			ps.setLong(iIndex, 1L); 
			// We need also to change the value in the instance
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}

		resetModifiedFlags();
		return true;
	}


	/**
	 *
	 * @param _connection A connection to the database.
	 * @return
	 * @throws SQLException
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// set all the fields in this order.
			if ((__flagsNul & 0x00000001)!=0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idSecuencialInventario);
			iIndex++;
			if ((__flagsNul & 0x00000002)!=0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codProveedor);
			iIndex++;
			if ((__flagsNul & 0x00000004)!=0) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if ((__flagsNul & 0x00000008)!=0) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if ((__flagsNul & 0x00000010)!=0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, updateUser);
			iIndex++;
			if ((__flagsNul & 0x00000020)!=0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, updateProgram);
			iIndex++;
			if ((__flagsNul & 0x00000080)!=0) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecConstruc.getTime()));
			iIndex++;
			if ((__flagsNul & 0x00000100)!=0) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecAdquisicion.getTime()));
			iIndex++;
			if ((__flagsNul & 0x00000200)!=0) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecInstalacion.getTime()));
			iIndex++;
			if ((__flagsNul & 0x00000400)!=0) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, impAdquisicion);
			iIndex++;
			if ((__flagsNul & 0x00000800)!=0) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, impActualizado);
			iIndex++;
			if ((__flagsNul & 0x00001000)!=0) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, valRemanente);
			iIndex++;
			if ((__flagsNul & 0x00002000)!=0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, numFactura);
			iIndex++;
			if ((__flagsNul & 0x00004000)!=0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, numAlbaran);
			iIndex++;
			// Add integer optimistic lock field to insert
			ps.setLong(iIndex, 1L); 
			// We need to update the instance column too.
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}

		resetModifiedFlags();
		return true;
	}


	/**
	 *
	 * @param _connection A connection to the database.
	 * @return
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(279);

		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		// Update the columns that have been modified
		if ((__flagsMod & 0x00000001)!=0) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x00000002)!=0) {
			strSet.append(cFirstTime);
			strSet.append("COD_PROVEEDOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x00000004)!=0) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x00000008)!=0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x00000010)!=0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x00000020)!=0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x00000080)!=0) {
			strSet.append(cFirstTime);
			strSet.append("FEC_CONSTRUC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x00000100)!=0) {
			strSet.append(cFirstTime);
			strSet.append("FEC_ADQUISICION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x00000200)!=0) {
			strSet.append(cFirstTime);
			strSet.append("FEC_INSTALACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x00000400)!=0) {
			strSet.append(cFirstTime);
			strSet.append("IMP_ADQUISICION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x00000800)!=0) {
			strSet.append(cFirstTime);
			strSet.append("IMP_ACTUALIZADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x00001000)!=0) {
			strSet.append(cFirstTime);
			strSet.append("VAL_REMANENTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x00002000)!=0) {
			strSet.append(cFirstTime);
			strSet.append("NUM_FACTURA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x00004000)!=0) {
			strSet.append(cFirstTime);
			strSet.append("NUM_ALBARAN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Build update statement. Format GCGC_TABLE SET NAME_COLUMN = ? WHERE FK_NAME_COLUMN = ? AND NAME_COLUMN = ?

		// The optimist lock column should be always there.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {  // Whether is there any column with value
			StringBuffer strSentence = new StringBuffer(86 + strSet.length());

			strSentence.append("UPDATE CENMAN_INV_ECONOMICOS");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SECUENCIAL_INVENTARIO=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// columns are set in this order: modified fields
				if ((__flagsMod & 0x00000001)!=0) { 
					if ((__flagsNul & 0x00000001)!=0) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, idSecuencialInventario);
					iIndex++;
				}
				if ((__flagsMod & 0x00000002)!=0) { 
					if ((__flagsNul & 0x00000002)!=0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codProveedor);
					iIndex++;
				}
				if ((__flagsMod & 0x00000004)!=0) { 
					if ((__flagsNul & 0x00000004)!=0) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 0x00000008)!=0) { 
					if ((__flagsNul & 0x00000008)!=0) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 0x00000010)!=0) { 
					if ((__flagsNul & 0x00000010)!=0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if ((__flagsMod & 0x00000020)!=0) { 
					if ((__flagsNul & 0x00000020)!=0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if ((__flagsMod & 0x00000080)!=0) { 
					if ((__flagsNul & 0x00000080)!=0) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(fecConstruc.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 0x00000100)!=0) { 
					if ((__flagsNul & 0x00000100)!=0) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(fecAdquisicion.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 0x00000200)!=0) { 
					if ((__flagsNul & 0x00000200)!=0) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(fecInstalacion.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 0x00000400)!=0) { 
					if ((__flagsNul & 0x00000400)!=0) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, impAdquisicion);
					iIndex++;
				}
				if ((__flagsMod & 0x00000800)!=0) { 
					if ((__flagsNul & 0x00000800)!=0) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, impActualizado);
					iIndex++;
				}
				if ((__flagsMod & 0x00001000)!=0) { 
					if ((__flagsNul & 0x00001000)!=0) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, valRemanente);
					iIndex++;
				}
				if ((__flagsMod & 0x00002000)!=0) { 
					if ((__flagsNul & 0x00002000)!=0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, numFactura);
					iIndex++;
				}
				if ((__flagsMod & 0x00004000)!=0) { 
					if ((__flagsNul & 0x00004000)!=0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, numAlbaran);
					iIndex++;
				}
				// column modified is optimist lock
				if (optimistLock < 99) lNextOptimistLock = optimistLock+1;
				else lNextOptimistLock = 1;

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// where columns
				psUpdate.setLong(iIndex, idSecuencialInventario);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENMAN_INV_ECONOMICOS");
				}
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// Set the next value, just in case...
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
	
		return true;
	}


	/**
	 *
	 * @param _connection A connection to the database.
	 * @return
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
	
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idSecuencialInventario);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENMAN_INV_ECONOMICOS");
			}
		} finally {
			if (ps != null) ps.close();
		}
		setModifiedFlags();

		return true;
	}


	/**
	 * 
	 * @param _connection A connection to the database.
	 * @param _idSecuencialInventario
	 * @return The record, or null if it does not exist
	 * @throws SQLException
	 */
	public static CenmanInvEconomicos read(Connection _connection, long _idSecuencialInventario) throws SQLException {
		CenmanInvEconomicos refCenmanInvEconomicos = new CenmanInvEconomicos();
		PreparedStatement ps = null;
		int iIndex = 1;
	
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idSecuencialInventario);
		iIndex++;
	
		ResultSet rs = ps.executeQuery();
		if(rs.next()){
			refCenmanInvEconomicos.loadResultSet(rs);
		} else {
			refCenmanInvEconomicos = null;
		}
		ps.close();
	
		return refCenmanInvEconomicos;
	}


	/**
	 * This method loads in the instance a record, it is supposed that the resultSet is positioned on the current row.
	 * @param _rs A resulset
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00000001) : (__flagsNul & ~0x00000001));
		codProveedor = _rs.getString("COD_PROVEEDOR");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00000002) : (__flagsNul & ~0x00000002));
		if (_rs.getDate("CREATE_DATE") != null) createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else createDate = null;

		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00000004) : (__flagsNul & ~0x00000004));
		if (_rs.getDate("UPDATE_DATE") != null) updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else updateDate = null;

		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00000008) : (__flagsNul & ~0x00000008));
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00000010) : (__flagsNul & ~0x00000010));
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00000020) : (__flagsNul & ~0x00000020));
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00000040) : (__flagsNul & ~0x00000040));
		if (_rs.getDate("FEC_CONSTRUC") != null) fecConstruc = new Date(_rs.getDate("FEC_CONSTRUC").getTime());
		else fecConstruc = null;

		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00000080) : (__flagsNul & ~0x00000080));
		if (_rs.getDate("FEC_ADQUISICION") != null) fecAdquisicion = new Date(_rs.getDate("FEC_ADQUISICION").getTime());
		else fecAdquisicion = null;

		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00000100) : (__flagsNul & ~0x00000100));
		if (_rs.getDate("FEC_INSTALACION") != null) fecInstalacion = new Date(_rs.getDate("FEC_INSTALACION").getTime());
		else fecInstalacion = null;

		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00000200) : (__flagsNul & ~0x00000200));
		impAdquisicion = _rs.getDouble("IMP_ADQUISICION");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00000400) : (__flagsNul & ~0x00000400));
		impActualizado = _rs.getDouble("IMP_ACTUALIZADO");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00000800) : (__flagsNul & ~0x00000800));
		valRemanente = _rs.getDouble("VAL_REMANENTE");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00001000) : (__flagsNul & ~0x00001000));
		numFactura = _rs.getString("NUM_FACTURA");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00002000) : (__flagsNul & ~0x00002000));
		numAlbaran = _rs.getString("NUM_ALBARAN");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x00004000) : (__flagsNul & ~0x00004000));
		resetModifiedFlags();
	}


	/**
	 * 
	 * @param _where	Where clause of the query
	 * @param _sort		Order by clause of the query
	 * @return			A Vector with the elements
	 * @throws SQLException
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String ls_Query;

		ls_Query = "SELECT * FROM CENMAN_INV_ECONOMICOS ";
		if (_where != null && _where.trim().length() > 0) {
			ls_Query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			ls_Query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_Query);

		Vector myCenmanInvEconomicoses = new Vector();

		while (ls_rs.next()) {
			CenmanInvEconomicos myCenmanInvEconomicos = new CenmanInvEconomicos();
			myCenmanInvEconomicos.loadResultSet(ls_rs);
			myCenmanInvEconomicoses.addElement(myCenmanInvEconomicos);
		}
		ls_rs.close();
		myStatement.close();

		return myCenmanInvEconomicoses;
	}


	/**
	 * Allows to recover the info of the database by means of an iterator. This clause is suggested for searches that could
	 * return a lot of records, provided that record by record are recovered and therefore it will be not necessary to allocate
	 * as much memory in the machine.
	 * 
	 * @param _connection
	 * @param _where		Where clause of the query
	 * @param _sort			Order by clause of the query
	 * @return				An instance of an iterator that implements the ISQLIterator interface.
	 * @throws SQLException
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) 
				throws SQLException {
		String ls_Query;

		ls_Query = "SELECT * FROM CENMAN_INV_ECONOMICOS ";
		if (_where != null && _where.trim().length() > 0) {
			ls_Query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			ls_Query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_Query);

		ISQLIterator itCenmanInvEconomicoses = new CenmanInvEconomicos.SQLIterator(ls_rs);

		return itCenmanInvEconomicoses;
	}


	/**
	 *
	 * @param _where Where clause of the query.
	 * @return The number of matching records
	 * @throws SQLException
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String ls_Query;

		ls_Query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_INV_ECONOMICOS ";
		if (_where != null && _where.trim().length() > 0) {
			ls_Query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_Query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}


	/**
	 * 
	 * @param _where		Where clause of the query.
	 * @param _columnName	Name of the column to applicate the sumatory Function.
	 * @return				A double with the sumatory
	 * @throws SQLException
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String ls_Query;

		ls_Query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_INV_ECONOMICOS ";
		if (_where != null && _where.trim().length() > 0) {
			ls_Query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_Query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}


	/**
	 * This method returns the value result of applying a particular function, i.e. MAX, MIN, SUM ... to a column of the database.
	 * Numeric results are returned as Double and timestamps as Date; any other value is returned as read.
	 * 
	 * @param _where		Where clause of the query.
	 * @param _columnName	Name of the column to apply the function to.
	 * @param _function		Name of the SQL function.
	 * @return				The calculation, or null if there is no row.
	 * @throws SQLException
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
				throws SQLException {
		String ls_Query;

		ls_Query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_INV_ECONOMICOS ";
		if (_where != null && _where.trim().length() > 0) {
			ls_Query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_Query);

		Object obj_result = null;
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


	/**
	 *
	 * @param _where Where clause of the query.
	 * @param _columnName Name of the column
	 * @return The maximum value of the column.
	 * @throws SQLException
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	/**
	 *
	 * @param _where Where clause of the query.
	 * @param _columnName Name of the column
	 * @return The minimum value of the column.
	 * @throws SQLException
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 * This method assigns a new identifier from the database sequence to the current element. It should be called
	 * before inserting a new element.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdSecuencialInventario(SequenceGeneratorManager.getInstance().getDefaultGenerator().
					getSequence("CENMAN_SEQ_INV_ECONOMICOS", this.getClass().getName(), _connection));
	}

	/**
	 * This method assigns a new identifier from the database sequence to the current element, using a pooled connection.
	 */
	public void newId() throws SQLException {
		// The id comes from a database sequence, so a pooled connection is needed
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId( conn );
		} finally {
			if (conn!=null) refPool.freeConnection( conn );
		}
	}


	/**
	 * Iterator over the resultset
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator( ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanInvEconomicos myCenmanInvEconomicos = new CenmanInvEconomicos();
				myCenmanInvEconomicos.loadResultSet( rs );
				ne = rs.next();
				return myCenmanInvEconomicos;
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
