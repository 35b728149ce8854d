package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * Clase que se corresponde con la tabla CENCMB_PARAM_FUNC_COMB
 */
public class CencmbParamFuncComb {
	
	// --- CONSTANTS
	// Consultas parametrizadas
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PARAM_FUNC_COMB(N_PARAM_FUNC_COMB,N_USUARIO,FEC_HOR_ACT,COD_PARAM_FUNC,COD_VALOR_PARAM,COD_EMPRESA,MANTENIMIENTO,DESCRIPCION,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE     = "DELETE FROM CENCMB_PARAM_FUNC_COMB WHERE N_PARAM_FUNC_COMB=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ       = "SELECT * FROM CENCMB_PARAM_FUNC_COMB WHERE N_PARAM_FUNC_COMB=?";

	// --- PERSISTENT PROPERTIES
	private long   nParamFuncComb;
	private boolean nParamFuncCombNull = true;
	private boolean nParamFuncCombModified = false;

	private long   nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private Date   fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private long   optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String codParamFunc;
	private boolean codParamFuncNull = true;
	private boolean codParamFuncModified = false;

	private String codValorParam;
	private boolean codValorParamNull = true;
	private boolean codValorParamModified = false;

	private long   codEmpresa;
	private boolean codEmpresaNull = true;
	private boolean codEmpresaModified = false;

	private boolean mantenimiento;
	private boolean mantenimientoNull = true;
	private boolean mantenimientoModified = false;

	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;

	private long   idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;

	// --- ACCESO A LAS PROPIEDADES
	// --- ACCESO A LA PROPIEDAD nParamFuncComb
	/**
		Obtiene el valor de la propiedad nParamFuncComb
		@return nParamFuncComb
	*/
	public long getNParamFuncComb() {
		return nParamFuncComb;
	}

	/**
		Establece el valor de la propieddad nParamFuncComb
		@param nParamFuncComb
	*/
	public void setNParamFuncComb(long _nParamFuncComb) {
		this.nParamFuncComb = _nParamFuncComb;
		this.nParamFuncCombModified = true;
		this.nParamFuncCombNull = false;
	}

	/**
		Establece el valor a null de la propiedad nParamFuncComb
	*/
	public void setNullNParamFuncComb() {
		this.nParamFuncComb = 0;
		this.nParamFuncCombModified = true;
		this.nParamFuncCombNull = true;
	}
	
	public static double sumNParamFuncComb(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_PARAM_FUNC_COMB");
	}
	
	/**
		Determina si la propiedad nParamFuncComb es null
		@return true si es null, false en otro caso
	*/
	public boolean isNullNParamFuncComb() {
		return (nParamFuncCombNull);
	}

	// --- ACCESO A LA PROPIEDAD nUsuario
	/**
		Obtiene el valor de la propiedad nUsuario
		@return nUsuario
	*/
	public long getNUsuario() {
		return nUsuario;
	}

	/**
		Establece el valor de la propieddad nUsuario
		@param nUsuario
	*/
	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	/**
		Establece el valor a null de la propiedad nUsuario
	*/
	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}
	
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}
	
	/**
		Determina si la propiedad nUsuario es null
		@return true si es null, false en otro caso
	*/
	public boolean isNullNUsuario() {
		return (nUsuarioNull);
	}

	// --- ACCESO A LA PROPIEDAD fecHorAct
	/**
		Obtiene el valor de la propiedad fecHorAct
		@return fecHorAct
	*/
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
		Establece el valor de la propieddad fecHorAct
		@param fecHorAct
	*/
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}
	
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	/**
		Establece el valor a null de la propiedad fecHorAct
	*/
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}
	
	/**
		Determina si la propiedad fecHorAct es null
		@return true si es null, false en otro caso
	*/
	public boolean isNullFecHorAct() {
		return (fecHorActNull);
	}

	// --- ACCESO A LA PROPIEDAD optimistLock
	/**
		Obtiene el valor de la propiedad optimistLock
		@return optimistLock
	*/
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
		Establece el valor de la propieddad optimistLock
		@param optimistLock
	*/
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
		Establece el valor a null de la propiedad optimistLock
	*/
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	/**
		Determina si la propiedad optimistLock es null
		@return true si es null, false en otro caso
	*/
	public boolean isNullOptimistLock() {
		return (optimistLockNull);
	}

	// --- ACCESO A LA PROPIEDAD codParamFunc
	/**
		Obtiene el valor de la propiedad codParamFunc
		@return codParamFunc
	*/
	public String getCodParamFunc() {
		if (codParamFunc == null) return ("");
		if (codParamFunc.equals("null")) return("");
		return codParamFunc;
	}

	/**
		Establece el valor de la propieddad codParamFunc
		@param codParamFunc
	*/
	public void setCodParamFunc(String _codParamFunc) {
		this.codParamFunc = _codParamFunc;
		this.codParamFuncModified = true;
		this.codParamFuncNull = (codParamFunc == null);
	}

	/**
		Establece el valor a null de la propiedad codParamFunc
	*/
	public void setNullCodParamFunc() {
		this.codParamFunc = null;
		this.codParamFuncModified = true;
		this.codParamFuncNull = true;
	}
	
	/**
		Determina si la propiedad codParamFunc es null
		@return true si es null, false en otro caso
	*/
	public boolean isNullCodParamFunc() {
		return (codParamFuncNull);
	}

	// --- ACCESO A LA PROPIEDAD codValorParam
	/**
		Obtiene el valor de la propiedad codValorParam
		@return codValorParam
	*/
	public String getCodValorParam() {
		if (codValorParam == null) return ("");
		if (codValorParam.equals("null")) return("");
		return codValorParam;
	}

	/**
		Establece el valor de la propieddad codValorParam
		@param codValorParam
	*/
	public void setCodValorParam(String _codValorParam) {
		this.codValorParam = _codValorParam;
		this.codValorParamModified = true;
		this.codValorParamNull = (codValorParam == null);
	}

	/**
		Establece el valor a null de la propiedad codValorParam
	*/
	public void setNullCodValorParam() {
		this.codValorParam = null;
		this.codValorParamModified = true;
		this.codValorParamNull = true;
	}
	
	/**
		Determina si la propiedad codValorParam es null
		@return true si es null, false en otro caso
	*/
	public boolean isNullCodValorParam() {
		return (codValorParamNull);
	}

	// --- ACCESO A LA PROPIEDAD codEmpresa
	/**
		Obtiene el valor de la propiedad codEmpresa
		@return codEmpresa
	*/
	public long getCodEmpresa() {
		return codEmpresa;
	}

	/**
		Establece el valor de la propieddad codEmpresa
		@param codEmpresa
	*/
	public void setCodEmpresa(long _codEmpresa) {
		this.codEmpresa = _codEmpresa;
		this.codEmpresaModified = true;
		this.codEmpresaNull = false;
	}

	/**
		Establece el valor a null de la propiedad codEmpresa
	*/
	public void setNullCodEmpresa() {
		this.codEmpresa = 0;
		this.codEmpresaModified = true;
		this.codEmpresaNull = true;
	}
	
	public static double sumCodEmpresa(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_EMPRESA");
	}
	
	/**
		Determina si la propiedad codEmpresa es null
		@return true si es null, false en otro caso
	*/
	public boolean isNullCodEmpresa() {
		return (codEmpresaNull);
	}

	// --- ACCESO A LA PROPIEDAD mantenimiento
	/**
		Obtiene el valor de la propiedad mantenimiento
		@return mantenimiento
	*/
	public boolean getMantenimiento() {
		return mantenimiento;
	}

	/**
		Establece el valor de la propieddad mantenimiento
		@param mantenimiento
	*/
	public void setMantenimiento(boolean _mantenimiento) {
		this.mantenimiento = _mantenimiento;
		this.mantenimientoModified = true;
		this.mantenimientoNull = false;
	}

	/**
		Establece el valor a null de la propiedad mantenimiento
	*/
	public void setNullMantenimiento() {
		this.mantenimiento = (false);
		this.mantenimientoModified = true;
		this.mantenimientoNull = true;
	}
	
	public static double sumMantenimiento(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "MANTENIMIENTO");
	}
	
	/**
		Determina si la propiedad mantenimiento es null
		@return true si es null, false en otro caso
	*/
	public boolean isNullMantenimiento() {
		return (mantenimientoNull);
	}

	// --- ACCESO A LA PROPIEDAD descripcion
	/**
		Obtiene el valor de la propiedad descripcion
		@return descripcion
	*/
	public String getDescripcion() {
		if (descripcion == null) return ("");
		if (descripcion.equals("null")) return("");
		return descripcion;
	}

	/**
		Establece el valor de la propieddad descripcion
		@param descripcion
	*/
	public void setDescripcion(String _descripcion) {
		this.descripcion = _descripcion;
		this.descripcionModified = true;
		this.descripcionNull = (descripcion == null);
	}

	/**
		Establece el valor a null de la propiedad descripcion
	*/
	public void setNullDescripcion() {
		this.descripcion = null;
		this.descripcionModified = true;
		this.descripcionNull = true;
	}
	
	/**
		Determina si la propiedad descripcion es null
		@return true si es null, false en otro caso
	*/
	public boolean isNullDescripcion() {
		return (descripcionNull);
	}

	// --- ACCESO A LA PROPIEDAD idSecuencialElementos
	/**
		Obtiene el valor de la propiedad idSecuencialElementos
		@return idSecuencialElementos
	*/
	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}

	/**
		Establece el valor de la propieddad idSecuencialElementos
		@param idSecuencialElementos
	*/
	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		this.idSecuencialElementos = _idSecuencialElementos;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = false;
	}

	/**
		Establece el valor a null de la propiedad idSecuencialElementos
	*/
	public void setNullIdSecuencialElementos() {
		this.idSecuencialElementos = 0;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = true;
	}
	
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}
	
	/**
		Determina si la propiedad idSecuencialElementos es null
		@return true si es null, false en otro caso
	*/
	public boolean isNullIdSecuencialElementos() {
		return (idSecuencialElementosNull);
	}

	/**
		Copia el contenido del objeto.
		@return Objeto con el valor copiado.
	*/
	public CencmbParamFuncComb copy() {
		CencmbParamFuncComb newObj = new CencmbParamFuncComb();
		
		if (this.nParamFuncCombNull) {
			newObj.setNullNParamFuncComb();
		}
		else {
			newObj.setNParamFuncComb(this.getNParamFuncComb());
		}

		if (this.nUsuarioNull) {
			newObj.setNullNUsuario();
		}
		else {
			newObj.setNUsuario(this.getNUsuario());
		}

		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
			newObj.setFecHorAct(this.getFecHorAct());
		}

		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock(this.getOptimistLock());
		}

		if (this.codParamFuncNull) {
			newObj.setNullCodParamFunc();
		}
		else {
			newObj.setCodParamFunc(this.getCodParamFunc());
		}

		if (this.codValorParamNull) {
			newObj.setNullCodValorParam();
		}
		else {
			newObj.setCodValorParam(this.getCodValorParam());
		}

		if (this.codEmpresaNull) {
			newObj.setNullCodEmpresa();
		}
		else {
			newObj.setCodEmpresa(this.getCodEmpresa());
		}

		if (this.mantenimientoNull) {
			newObj.setNullMantenimiento();
		}
		else {
			newObj.setMantenimiento(this.getMantenimiento());
		}

		if (this.descripcionNull) {
			newObj.setNullDescripcion();
		}
		else {
			newObj.setDescripcion(this.getDescripcion());
		}

		if (this.idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		}
		else {
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
		}

		return newObj;
	}

	/**
		Borra los flags de registro modificado
	*/
	protected void resetModifiedFlags() {
		this.nParamFuncCombModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.codParamFuncModified = false;
		this.codValorParamModified = false;
		this.codEmpresaModified = false;
		this.mantenimientoModified = false;
		this.descripcionModified = false;
		this.idSecuencialElementosModified = false;
	};

	/**
		Activa los flags de registros modificados, para que el siguiente update modifique todos los campos
	*/
	protected void setModifiedFlags() {
		this.nParamFuncCombModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.codParamFuncModified = true;
		this.codValorParamModified = true;
		this.codEmpresaModified = true;
		this.mantenimientoModified = true;
		this.descripcionModified = true;
		this.idSecuencialElementosModified = true;
	}

	// --- PERSISTENT METHODS
	/**
		Inserta un registro en la base de datos que se corresponde con all objetoactual
		@param _connection Conexion a la base de datos
		@return true si la operacion se ha realizado con exito, false en otro caso
		@exception SQLException Ocurrio un error al acceder a la base de datos
	*/
	public boolean insert(Connection _connection)
	throws SQLException {
		StringBuffer strColumns = new StringBuffer(167);
		StringBuffer strValues = new StringBuffer(30);  
		char cFirstTime = ' ';

		// Datos de auditoria
		if (!fecHorActModified) {this.setFecHorAct(new Date(System.currentTimeMillis()));}

		if (nParamFuncCombModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("N_PARAM_FUNC_COMB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nUsuarioModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codParamFuncModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("COD_PARAM_FUNC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codValorParamModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("COD_VALOR_PARAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codEmpresaModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("COD_EMPRESA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (mantenimientoModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("MANTENIMIENTO");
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

		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Optimist Lock
		strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_PARAM_FUNC_COMB("); strSentence.append(strColumns); strSentence.append(") VALUES ("); strSentence.append(strValues); strSentence.append(")");

		// Preparar consulta
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (nParamFuncCombModified) {
				if (nParamFuncCombNull) {	ps.setNull(iIndex, Types.NUMERIC); } else {	ps.setLong(iIndex, nParamFuncComb); }
				iIndex++;
			}

			if (nUsuarioModified) {
				if (nUsuarioNull) {	ps.setNull(iIndex, Types.NUMERIC); } else {	ps.setLong(iIndex, nUsuario); }
				iIndex++;
			}

			if (fecHorActModified) {
				if (fecHorActNull) {	ps.setNull(iIndex, Types.DATE); } else {	ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); }
				iIndex++;
			}

			if (codParamFuncModified) {
				if (codParamFuncNull) {	ps.setNull(iIndex, Types.VARCHAR); } else {	ps.setString(iIndex, codParamFunc); }
				iIndex++;
			}

			if (codValorParamModified) {
				if (codValorParamNull) {	ps.setNull(iIndex, Types.VARCHAR); } else {	ps.setString(iIndex, codValorParam); }
				iIndex++;
			}

			if (codEmpresaModified) {
				if (codEmpresaNull) {	ps.setNull(iIndex, Types.NUMERIC); } else {	ps.setLong(iIndex, codEmpresa); }
				iIndex++;
			}

			if (mantenimientoModified) {
				if (mantenimientoNull) {	ps.setNull(iIndex, Types.NUMERIC); } else if (mantenimiento) { ps.setInt(iIndex, 1); } else { ps.setInt(iIndex, 0); }
				iIndex++;
			}

			if (descripcionModified) {
				if (descripcionNull) {	ps.setNull(iIndex, Types.VARCHAR); } else {	ps.setString(iIndex, descripcion); }
				iIndex++;
			}

			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {	ps.setNull(iIndex, Types.NUMERIC); } else {	ps.setLong(iIndex, idSecuencialElementos); }
				iIndex++;
			}

			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			
			// Ejecutar insertar
			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		
		// Borrar los flags de registro modificado
		this.resetModifiedFlags();
		return true;
	}

	/**
		Inserta un registro en la base de datos que se corresponde con all objetoactual pero tiene todos sus campos
		@param _connection Conexion a la base de datos
		@return true si la operacion se ha realizado con exito, false en otro caso
		@exception SQLException Ocurrio un error al acceder a la base de datos
	*/
	public boolean insertAll(Connection _connection)
	throws SQLException {
		// Preparar consulta
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nParamFuncCombNull) {	ps.setNull(iIndex, Types.NUMERIC); } else {	ps.setLong(iIndex, nParamFuncComb); }
			iIndex++;
			if (nUsuarioNull) {	ps.setNull(iIndex, Types.NUMERIC); } else {	ps.setLong(iIndex, nUsuario); }
			iIndex++;
			if (fecHorActNull) {	ps.setNull(iIndex, Types.DATE); } else {	ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); }
			iIndex++;
			if (codParamFuncNull) {	ps.setNull(iIndex, Types.VARCHAR); } else {	ps.setString(iIndex, codParamFunc); }
			iIndex++;
			if (codValorParamNull) {	ps.setNull(iIndex, Types.VARCHAR); } else {	ps.setString(iIndex, codValorParam); }
			iIndex++;
			if (codEmpresaNull) {	ps.setNull(iIndex, Types.NUMERIC); } else {	ps.setLong(iIndex, codEmpresa); }
			iIndex++;
			if (mantenimientoNull) {	ps.setNull(iIndex, Types.NUMERIC); } else {	ps.setInt(iIndex, mantenimiento?1:0); }
			iIndex++;
			if (descripcionNull) {	ps.setNull(iIndex, Types.VARCHAR); } else {	ps.setString(iIndex, descripcion); }
			iIndex++;
			if (idSecuencialElementosNull) {	ps.setNull(iIndex, Types.NUMERIC); } else {	ps.setLong(iIndex, idSecuencialElementos); }
			iIndex++;

			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			
			// Ejecutar insertar
			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		
		// Borrar los flags de registro modificado
		
		this.resetModifiedFlags();
		return true;		
	}

	/**
		Actualiza el registro en la base de datos que se corresponde con el objeto actual
		@param _connection Conexion a la base de datos
		@return true si la operacion se ha realizado con exito, false en otro caso
		@exception SQLException Ocurrio un error al acceder a la base de datos
		@exception GcgcCorruptedRegisterException El registro que se quiere actualizar ha sido modificado desde que lo cargó en memoria
	*/
	public boolean update(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(187);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// Datos de auditoria
		if (!fecHorActModified) {this.setFecHorAct(new Date(System.currentTimeMillis()));}

		if (nParamFuncCombModified) {
			strSet.append(cFirstTime); strSet.append("N_PARAM_FUNC_COMB");strSet.append("=?");cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nUsuarioModified) {
			strSet.append(cFirstTime); strSet.append("N_USUARIO");strSet.append("=?");cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified) {
			strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT");strSet.append("=?");cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codParamFuncModified) {
			strSet.append(cFirstTime); strSet.append("COD_PARAM_FUNC");strSet.append("=?");cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codValorParamModified) {
			strSet.append(cFirstTime); strSet.append("COD_VALOR_PARAM");strSet.append("=?");cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codEmpresaModified) {
			strSet.append(cFirstTime); strSet.append("COD_EMPRESA");strSet.append("=?");cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (mantenimientoModified) {
			strSet.append(cFirstTime); strSet.append("MANTENIMIENTO");strSet.append("=?");cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (descripcionModified) {
			strSet.append(cFirstTime); strSet.append("DESCRIPCION");strSet.append("=?");cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime); strSet.append("ID_SECUENCIAL_ELEMENTOS");strSet.append("=?");cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Optimist lock
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK");strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(80+strSet.length()); strSentence.append("UPDATE CENCMB_PARAM_FUNC_COMB SET ");strSentence.append(strSet);strSentence.append(" WHERE N_PARAM_FUNC_COMB=? AND OPTIMIST_LOCK=?");

			// Preparar consulta
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nParamFuncCombModified) {
					if (nParamFuncCombNull) {	psUpdate.setNull(iIndex, Types.NUMERIC); } else {	psUpdate.setLong(iIndex, nParamFuncComb); }
					iIndex++;
				}

				if (nUsuarioModified) {
					if (nUsuarioNull) {	psUpdate.setNull(iIndex, Types.NUMERIC); } else {	psUpdate.setLong(iIndex, nUsuario); }
					iIndex++;
				}

				if (fecHorActModified) {
					if (fecHorActNull) {	psUpdate.setNull(iIndex, Types.DATE); } else {	psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); }
					iIndex++;
				}

				if (codParamFuncModified) {
					if (codParamFuncNull) {	psUpdate.setNull(iIndex, Types.VARCHAR); } else {	psUpdate.setString(iIndex, codParamFunc); }
					iIndex++;
				}

				if (codValorParamModified) {
					if (codValorParamNull) {	psUpdate.setNull(iIndex, Types.VARCHAR); } else {	psUpdate.setString(iIndex, codValorParam); }
					iIndex++;
				}

				if (codEmpresaModified) {
					if (codEmpresaNull) {	psUpdate.setNull(iIndex, Types.NUMERIC); } else {	psUpdate.setLong(iIndex, codEmpresa); }
					iIndex++;
				}

				if (mantenimientoModified) {
					if (mantenimientoNull) {	psUpdate.setNull(iIndex, Types.NUMERIC); } else if (mantenimiento) { psUpdate.setInt(iIndex, 1); } else { psUpdate.setInt(iIndex, 0); }
					iIndex++;
				}

				if (descripcionModified) {
					if (descripcionNull) {	psUpdate.setNull(iIndex, Types.VARCHAR); } else {	psUpdate.setString(iIndex, descripcion); }
					iIndex++;
				}

				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {	psUpdate.setNull(iIndex, Types.NUMERIC); } else {	psUpdate.setLong(iIndex, idSecuencialElementos); }
					iIndex++;
				}

				// Optimist Lock
				if (optimistLock < 99) { lNextOptimistLock = optimistLock+1; } else { lNextOptimistLock = 1; }
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// Clave primaria y optimist lock de la condicion
				psUpdate.setLong(iIndex, nParamFuncComb);iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PARAM_FUNC_COMB");
				}
			}
			finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			// Reseteo los flags de registro modificado
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}

		return true;
	}

	/**
		Borra el registro en la base de datos que se corresponde con el objeto actual
		@param _connection Conexion a la base de datos
		@return true si la operacion se ha realizado con exito, false en otro caso
		@exception SQLException Ocurrio un error al acceder a la base de datos
		@exception GcgcCorruptedRegisterException El registro que se quiere borrar ha sido modificado desde que lo cargó en memoria
	*/
	public boolean delete(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException {

		// Preparar consulta
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			// Optimist Lock
			ps.setLong(iIndex, nParamFuncComb);iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PARAM_FUNC_COMB");
			}
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		
		// Activar los flags de registro modificado
		this.setModifiedFlags();
		return true;
	}

	/**
		Recupera el registro de la base de datos que se corresponde con el primary key
		@param _connection Conexion a la base de datos 	@param _nParamFuncComb Valor del Primary Key
		@return El objeto leido, o null si no existe
		@exception SQLException Ocurrio un error al acceder a la base de datos
	*/
	public static CencmbParamFuncComb read(Connection _connection, long _nParamFuncComb)
	throws SQLException {
		CencmbParamFuncComb refCencmbParamFuncComb = new CencmbParamFuncComb();

		// Preparar consulta
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nParamFuncComb);iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbParamFuncComb.loadResultSet(rs);
		}
		else {
			refCencmbParamFuncComb = null;
		}

		ps.close();

		return refCencmbParamFuncComb;
	}

	/**
		Rellena el objeto actual con el registro del ResultSet
		@param _rs ResultSet desde la que se tiene que leer los datos
		@exception SQLException Ocurrio un error al acceder a la base de datos
	*/
	public void loadResultSet(ResultSet _rs)
	throws SQLException {
		this.nParamFuncComb = _rs.getLong("N_PARAM_FUNC_COMB");this.nParamFuncCombNull = _rs.wasNull();

		this.nUsuario = _rs.getLong("N_USUARIO");this.nUsuarioNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");this.optimistLockNull = _rs.wasNull();

		this.codParamFunc = _rs.getString("COD_PARAM_FUNC");
		this.codParamFuncNull = _rs.wasNull();

		this.codValorParam = _rs.getString("COD_VALOR_PARAM");
		this.codValorParamNull = _rs.wasNull();

		this.codEmpresa = _rs.getLong("COD_EMPRESA");this.codEmpresaNull = _rs.wasNull();

		this.mantenimiento = _rs.getBoolean("MANTENIMIENTO");this.mantenimientoNull = _rs.wasNull();

		this.descripcion = _rs.getString("DESCRIPCION");
		this.descripcionNull = _rs.wasNull();

		this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");this.idSecuencialElementosNull = _rs.wasNull();
		// Borrar los flags de registro modificado
		this.resetModifiedFlags();
	}

	/**
		Busca todos los registros de la base de datos que cumplan una condicion y los devuelve en un vector
		@param _connection Conexion a la base de datos
		@param _where Criterio de busqueda
		@param _sort Criterio en base al cual se ordenará el resultado
		@return Los objetos encontrados
		@exception SQLException Ocurrio un error al acceder a la base de datos
	*/
	public static Vector search(Connection _connection, String _where, String _sort)
	throws SQLException {
		String query = "SELECT * FROM CENCMB_PARAM_FUNC_COMB ";
		if (_where != null && _where.trim().length() > 0) { query = query + "WHERE " + _where  + " ";}
		if (_sort != null && _sort.trim().length() > 0) { query = query + " ORDER BY " + _sort  + " ";}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		CencmbParamFuncComb myCencmbParamFuncComb;
		Vector myCencmbParamFuncCombes = new Vector();
		while (ls_rs.next()) {
			myCencmbParamFuncComb = new CencmbParamFuncComb();
			myCencmbParamFuncComb.loadResultSet(ls_rs);
			myCencmbParamFuncCombes.addElement(myCencmbParamFuncComb);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbParamFuncCombes;
	}

	/**
		Busca todos los registros de la base de datos que cumplan una condicion y los devuelve a través de un iterador
		@param _connection Conexion a la base de datos
		@param _where Criterio de busqueda
		@param _sort Criterio en base al cual se ordenará el resultado
		@return Iterador sobre los objetos encontrados
		@exception SQLException Ocurrio un error al acceder a la base de datos
	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws SQLException {
		String query = "SELECT * FROM CENCMB_PARAM_FUNC_COMB ";
		if (_where != null && _where.trim().length() > 0) { query = query + "WHERE " + _where  + " ";}
		if (_sort != null && _sort.trim().length() > 0) { query = query + " ORDER BY " + _sort  + " ";}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbParamFuncCombes = new SQLIterator(ls_rs);

		return itCencmbParamFuncCombes;
	}

	/**
		Busca el número de registros de la base de datos que cumplan una condicion
		@param _connection Conexion a la base de datos
		@param _where Criterio de busqueda
		@return El número de registros que cumplen la condicion
		@exception SQLException Ocurrio un error al acceder a la base de datos
	*/
	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PARAM_FUNC_COMB ";
		if (_where != null && _where.trim().length() > 0) { query = query + "WHERE " + _where  + " ";}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
		Calcula la suma de la columna propuesta
		@param _connection Conexion a la base de datos
		@param _where Criterio de busqueda
		@param _columnName Nombre de la columna id la que se quiere calcular la suma
		@return La suma de la columna sobre los registros que cumplen la condicion
		@exception SQLException Ocurrio un error al acceder a la base de datos
	*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PARAM_FUNC_COMB ";
		if (_where != null && _where.trim().length() > 0) { query = query + "WHERE " + _where  + " ";}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
		Aplica una función sobre una columna
		@param _connection Conexion a la base de datos
		@param _where Criterio de busqueda
		@param _columnName Nombre de la columna sobre la que se aplica la función
		@param _function Nombre de la función que se quiere aplicar
		@return El resultado de la función sobre los registros que cumplen la condicion
		@exception SQLException Ocurrio un error al acceder a la base de datos
	*/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PARAM_FUNC_COMB ";
		if (_where != null && _where.trim().length() > 0) { query = query + "WHERE " + _where  + " ";}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) { obj_result = new Double(((BigDecimal)obj_result).doubleValue());}
			else if (obj_result instanceof Timestamp) { obj_result = new Date(((Timestamp)obj_result).getTime());}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
		Obtiene el máximo de la columna propuesta
		@param _connection Conexion a la base de datos
		@param _where Criterio de busqueda
		@param _columnName Nombre de la columna de la que se quiere obtener el máximo
		@return El máximo de la columna sobre los registros que cumplen la condicion
		@exception SQLException Ocurrio un error al acceder a la base de datos
	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
		Obtiene el mínimo de la columna propuesta
		@param _connection Conexion a la base de datos
		@param _where Criterio de busqueda
		@param _columnName Nombre de la columna de la que se quiere obtener el mínimo
		@return El mínimo de la columna sobre los registros que cumplen la condicion
		@exception SQLException Ocurrio un error al acceder a la base de datos
	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
		Asigna un nuevo id a la propiedad del objeto actual, obtenido del generador
		de secuencias por defecto.
		@param _connection Conexion a la base de datos
		@exception SQLException Ocurrio un error al acceder a la base de datos
	*/
	public void newId(Connection _connection)
	throws SQLException {
		// Obtener la secuencia
		this.setNParamFuncComb(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PARAM_FUNC_COMB", getClass().getName(), _connection));
	}

	/**
		Asigna un nuevo id usando una conexion obtenida del pool, que se libera al terminar.
		@exception SQLException Ocurrio un error al acceder a la base de datos
	*/
	public void newId()
	throws SQLException {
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

	// --- INNER CLASS
	/**
		Clase utilizada internamente para poder tratar los vectores
		de datos a traves de un iterador.
	*/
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
			if (this.hasNext()) {
				CencmbParamFuncComb myCencmbParamFuncComb = new CencmbParamFuncComb();
				myCencmbParamFuncComb.loadResultSet(rs);
				ne = rs.next();
				return myCencmbParamFuncComb;
			}
			else {
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
