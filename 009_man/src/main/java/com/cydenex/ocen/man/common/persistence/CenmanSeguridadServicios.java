package com.cydenex.ocen.man.common.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Objeto de persistencia
 */
public class CenmanSeguridadServicios {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_SEGURIDAD_SERVICIOS(ID_SEG_SERVICIO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_ENTIDAD,COD_SERVICIO,COD_USUARIO,COD_ACCION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE =	"DELETE FROM CENMAN_SEGURIDAD_SERVICIOS WHERE ID_SEG_SERVICIO=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ =		"SELECT * FROM CENMAN_SEGURIDAD_SERVICIOS WHERE ID_SEG_SERVICIO=?";

	/**
	* Atributo: Campo clave de identificación única
	*/
	private long idSegServicio;
	
	/**
	* Atributo: Campo técnico para control de concurrencia optimista
	*/
	private long optimistLock;
	
	/**
	* Atributo: Fecha de creación
	*/
	private Date createDate;
	
	/**
	* Atributo: Fecha de actualización
	*/
	private Date updateDate;
	
	/**
	* Atributo: Usuario de actualización
	*/
	private String updateUser;
	
	/**
	* Atributo: Programa de actualización
	*/
	private String updateProgram;
	
	/**
	* Atributo: Código de la entidad del dominio
	*/
	private String codEntidad;
	
	/**
	* Atributo: Código del servicio
	*/
	private String codServicio;
	
	/**
	* Atributo: Código del usuario
	*/
	private String codUsuario;
	
	/**
	* Atributo: Código de la acción
	*/
	private String codAccion;
	
	/**
	* Variable de uso interno que almacena
	* los flags de campos nulos
	*/
	private short __flagsNul = (short)0xFFFFFFFF;
	
	/**
	* Variable de uso interno que almacena
	* los flags de campos modificados
	*/
	private short __flagsMod = 0x00000000;
	
	/**
	* Obtiene: Atributo: Campo clave de identificación única
	*/
	public long getIdSegServicio() {
		return idSegServicio;
	}
	
	/**
	* Establece: Atributo: Campo clave de identificación única
	*/
	public void setIdSegServicio(long _idSegServicio) {
		this.idSegServicio = _idSegServicio;
		this.__flagsMod |= 0x0001;
		this.__flagsNul &= 0xFFFE;
	}
	
	/**
	* Establece a nulo el atributo: Campo clave de identificación única
	*/
	public void setNullIdSegServicio() {
		this.idSegServicio = 0L;
		this.__flagsMod |= 0x0001;
		this.__flagsNul |= 0x0001;
	}
	
	/**
	* Suma sobre el atributo Campo clave de identificación única
	*/
	public static double sumIdSegServicio(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SEG_SERVICIO");
	}
	
	/**
	* Determina si la variable está a nulo
	*/
	public boolean isNullIdSegServicio() {
		return (__flagsNul & 0x0001) != 0;
	}
	
	/**
	* Obtiene: Atributo: Campo técnico para control de concurrencia optimista
	*/
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
	* Establece: Atributo: Campo técnico para control de concurrencia optimista
	*/
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.__flagsMod |= 0x0002;
		this.__flagsNul &= 0xFFFD;
	}
	
	/**
	* Establece a nulo el atributo: Campo técnico para control de concurrencia optimista
	*/
	public void setNullOptimistLock() {
		this.optimistLock = 0L;
		this.__flagsMod |= 0x0002;
		this.__flagsNul |= 0x0002;
	}
	
	/**
	* Suma sobre el atributo Campo técnico para control de concurrencia optimista
	*/
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	/**
	* Determina si la variable está a nulo
	*/
	public boolean isNullOptimistLock() {
		return (__flagsNul & 0x0002) != 0;
	}
	
	/**
	* Obtiene: Atributo: Fecha de creación
	*/
	public Date getCreateDate() {
		return createDate;
	}
	
	/**
	* Establece: Atributo: Fecha de creación (sin hora)
	*/
	public void setCreateDate(Date value) {
		createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(value);
		this.__flagsMod |= 0x0004;
		this.__flagsNul = (short)((createDate == null) ? (this.__flagsNul | 0x0004) : (this.__flagsNul & 0xFFFB));
	}
	
	/**
	* Establece el atributo a un objeto fecha con hora, minutos y segundos.
	* Esta función hay que ejecutarla si queremos
	* establecer una fecha que contenga minutos (incluso si el motivo es que ponemos un '0')
	*/
	public void setCreateDateExtended(Date value) {
		createDate = value;
		this.__flagsMod |= 0x0004;
		this.__flagsNul = (short)((createDate == null) ? (this.__flagsNul | 0x0004) : (this.__flagsNul & 0xFFFB));
	}
	
	/**
	* Establece a nulo el atributo: Fecha de creación
	*/
	public void setNullCreateDate() {
		this.createDate = null;
		this.__flagsMod |= 0x0004;
		this.__flagsNul |= 0x0004;
	}
	
	/**
	* Determina si la variable está a nulo
	*/
	public boolean isNullCreateDate() {
		return (__flagsNul & 0x0004) != 0;
	}
	
	/**
	* Obtiene: Atributo: Fecha de actualización
	*/
	public Date getUpdateDate() {
		return updateDate;
	}
	
	/**
	* Establece: Atributo: Fecha de actualización (sin hora)
	*/
	public void setUpdateDate(Date value) {
		updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(value);
		this.__flagsMod |= 0x0008;
		this.__flagsNul = (short)((updateDate == null) ? (this.__flagsNul | 0x0008) : (this.__flagsNul & 0xFFF7));
	}
	
	/**
	* Establece el atributo a un objeto fecha con hora, minutos y segundos.
	* Esta función hay que ejecutarla si queremos
	* establecer una fecha que contenga minutos (incluso si el motivo es que ponemos un '0')
	*/
	public void setUpdateDateExtended(Date value) {
		updateDate = value;
		this.__flagsMod |= 0x0008;
		this.__flagsNul = (short)((updateDate == null) ? (this.__flagsNul | 0x0008) : (this.__flagsNul & 0xFFF7));
	}
	
	/**
	* Establece a nulo el atributo: Fecha de actualización
	*/
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.__flagsMod |= 0x0008;
		this.__flagsNul |= 0x0008;
	}
	
	/**
	* Determina si la variable está a nulo
	*/
	public boolean isNullUpdateDate() {
		return (__flagsNul & 0x0008) != 0;
	}
	
	/**
	* Obtiene: Atributo: Usuario de actualización
	*/
	public String getUpdateUser() {
		if(updateUser==null) return "";
		if(updateUser.equals("null")) return "";
		return updateUser;
	}
	
	/**
	* Establece: Atributo: Usuario de actualización
	*/
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.__flagsMod |= 0x0010;
		this.__flagsNul = (short)((this.updateUser == null) ? (this.__flagsNul | 0x0010) : (this.__flagsNul & 0xFFEF));
	}
	
	/**
	* Establece a nulo el atributo: Usuario de actualización
	*/
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.__flagsMod |= 0x0010;
		this.__flagsNul |= 0x0010;
	}
	
	/**
	* Determina si la variable está a nulo
	*/
	public boolean isNullUpdateUser() {
		return (__flagsNul & 0x0010) != 0;
	}
	
	/**
	* Obtiene: Atributo: Programa de actualización
	*/
	public String getUpdateProgram() {
		if(updateProgram==null) return "";
		if(updateProgram.equals("null")) return "";
		return updateProgram;
	}
	
	/**
	* Establece: Atributo: Programa de actualización
	*/
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.__flagsMod |= 0x0020;
		this.__flagsNul = (short)((this.updateProgram == null) ? (this.__flagsNul | 0x0020) : (this.__flagsNul & 0xFFDF));
	}
	
	/**
	* Establece a nulo el atributo: Programa de actualización
	*/
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.__flagsMod |= 0x0020;
		this.__flagsNul |= 0x0020;
	}
	
	/**
	* Determina si la variable está a nulo
	*/
	public boolean isNullUpdateProgram() {
		return (__flagsNul & 0x0020) != 0;
	}
	
	/**
	* Obtiene: Atributo: Código de la entidad del dominio
	*/
	public String getCodEntidad() {
		if(codEntidad==null) return "";
		if(codEntidad.equals("null")) return "";
		return codEntidad;
	}
	
	/**
	* Establece: Atributo: Código de la entidad del dominio
	*/
	public void setCodEntidad(String _codEntidad) {
		this.codEntidad = _codEntidad;
		this.__flagsMod |= 0x0040;
		this.__flagsNul = (short)((this.codEntidad == null) ? (this.__flagsNul | 0x0040) : (this.__flagsNul & 0xFFBF));
	}
	
	/**
	* Establece a nulo el atributo: Código de la entidad del dominio
	*/
	public void setNullCodEntidad() {
		this.codEntidad = null;
		this.__flagsMod |= 0x0040;
		this.__flagsNul |= 0x0040;
	}
	
	/**
	* Determina si la variable está a nulo
	*/
	public boolean isNullCodEntidad() {
		return (__flagsNul & 0x0040) != 0;
	}
	
	/**
	* Obtiene: Atributo: Código del servicio
	*/
	public String getCodServicio() {
		if(codServicio==null) return "";
		if(codServicio.equals("null")) return "";
		return codServicio;
	}
	
	/**
	* Establece: Atributo: Código del servicio
	*/
	public void setCodServicio(String _codServicio) {
		this.codServicio = _codServicio;
		this.__flagsMod |= 0x0080;
		this.__flagsNul = (short)((this.codServicio == null) ? (this.__flagsNul | 0x0080) : (this.__flagsNul & 0xFF7F));
	}
	
	/**
	* Establece a nulo el atributo: Código del servicio
	*/
	public void setNullCodServicio() {
		this.codServicio = null;
		this.__flagsMod |= 0x0080;
		this.__flagsNul |= 0x0080;
	}
	
	/**
	* Determina si la variable está a nulo
	*/
	public boolean isNullCodServicio() {
		return (__flagsNul & 0x0080) != 0;
	}
	
	/**
	* Obtiene: Atributo: Código del usuario
	*/
	public String getCodUsuario() {
		if(codUsuario==null) return "";
		if(codUsuario.equals("null")) return "";
		return codUsuario;
	}
	
	/**
	* Establece: Atributo: Código del usuario
	*/
	public void setCodUsuario(String _codUsuario) {
		this.codUsuario = _codUsuario;
		this.__flagsMod |= 0x0100;
		this.__flagsNul = (short)((this.codUsuario == null) ? (this.__flagsNul | 0x0100) : (this.__flagsNul & 0xFEFF));
	}
	
	/**
	* Establece a nulo el atributo: Código del usuario
	*/
	public void setNullCodUsuario() {
		this.codUsuario = null;
		this.__flagsMod |= 0x0100;
		this.__flagsNul |= 0x0100;
	}
	
	/**
	* Determina si la variable está a nulo
	*/
	public boolean isNullCodUsuario() {
		return (__flagsNul & 0x0100) != 0;
	}
	
	/**
	* Obtiene: Atributo: Código de la acción
	*/
	public String getCodAccion() {
		if(codAccion==null) return "";
		if(codAccion.equals("null")) return "";
		return codAccion;
	}
	
	/**
	* Establece: Atributo: Código de la acción
	*/
	public void setCodAccion(String _codAccion) {
		this.codAccion = _codAccion;
		this.__flagsMod |= 0x0200;
		this.__flagsNul = (short)((this.codAccion == null) ? (this.__flagsNul | 0x0200) : (this.__flagsNul & 0xFDFF));
	}
	
	/**
	* Establece a nulo el atributo: Código de la acción
	*/
	public void setNullCodAccion() {
		this.codAccion = null;
		this.__flagsMod |= 0x0200;
		this.__flagsNul |= 0x0200;
	}
	
	/**
	* Determina si la variable está a nulo
	*/
	public boolean isNullCodAccion() {
		return (__flagsNul & 0x0200) != 0;
	}
	
	/**
	* Método copy:
	* Esta función se utiliza para pasar por valor una objeto
	*/
	public CenmanSeguridadServicios copy() {
		CenmanSeguridadServicios newObj = new CenmanSeguridadServicios();
		if((__flagsNul & 0x0001) != 0)
			newObj.setNullIdSegServicio();
		else
			newObj.setIdSegServicio(getIdSegServicio());
		if((__flagsNul & 0x0002) != 0)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if((__flagsNul & 0x0004) != 0)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if((__flagsNul & 0x0008) != 0)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if((__flagsNul & 0x0010) != 0)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if((__flagsNul & 0x0020) != 0)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if((__flagsNul & 0x0040) != 0)
			newObj.setNullCodEntidad();
		else
			newObj.setCodEntidad(getCodEntidad());
		if((__flagsNul & 0x0080) != 0)
			newObj.setNullCodServicio();
		else
			newObj.setCodServicio(getCodServicio());
		if((__flagsNul & 0x0100) != 0)
			newObj.setNullCodUsuario();
		else
			newObj.setCodUsuario(getCodUsuario());
		if((__flagsNul & 0x0200) != 0)
			newObj.setNullCodAccion();
		else
			newObj.setCodAccion(getCodAccion());
		return newObj;
	}
	
	/**
	* Método: Resetea los flags que indican la modificación
	* de las variables de instancia. Se llama después de
	* hacer el INSERT o UPDATE a nivel de BD.
	*/
	protected void resetModifiedFlags() {
		this.__flagsMod &= 0xFFFE;
		this.__flagsMod &= 0xFFFD;
		this.__flagsMod &= 0xFFFB;
		this.__flagsMod &= 0xFFF7;
		this.__flagsMod &= 0xFFEF;
		this.__flagsMod &= 0xFFDF;
		this.__flagsMod &= 0xFFBF;
		this.__flagsMod &= 0xFF7F;
		this.__flagsMod &= 0xFEFF;
		this.__flagsMod &= 0xFDFF;
	}
	
	/**
	* Método: Marca todos los flags que indican la modificación
	* de las variables de instancia.
	*/
	protected void setModifiedFlags() {
		this.__flagsMod |= 0x0001;
		this.__flagsMod |= 0x0002;
		this.__flagsMod |= 0x0004;
		this.__flagsMod |= 0x0008;
		this.__flagsMod |= 0x0010;
		this.__flagsMod |= 0x0020;
		this.__flagsMod |= 0x0040;
		this.__flagsMod |= 0x0080;
		this.__flagsMod |= 0x0100;
		this.__flagsMod |= 0x0200;
	}
	
	/**
	* Método insert:
	* Hace el INSERT correspondiente a este objeto.
	*/
	public boolean insert(java.sql.Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(149);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';
		if ((__flagsMod & 0x0001) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); //Dialecto Objetos BD
			strColumns.append("ID_SEG_SERVICIO");
			strColumns.append('"'); //Dialecto Objetos BD
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		if ((__flagsMod & 0x0004) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); //Dialecto Objetos BD
			strColumns.append("CREATE_DATE");
			strColumns.append('"'); //Dialecto Objetos BD
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		if ((__flagsMod & 0x0008) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); //Dialecto Objetos BD
			strColumns.append("UPDATE_DATE");
			strColumns.append('"'); //Dialecto Objetos BD
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		if ((__flagsMod & 0x0010) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); //Dialecto Objetos BD
			strColumns.append("UPDATE_USER");
			strColumns.append('"'); //Dialecto Objetos BD
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		if ((__flagsMod & 0x0020) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); //Dialecto Objetos BD
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"'); //Dialecto Objetos BD
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		if ((__flagsMod & 0x0040) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); //Dialecto Objetos BD
			strColumns.append("COD_ENTIDAD");
			strColumns.append('"'); //Dialecto Objetos BD
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		if ((__flagsMod & 0x0080) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); //Dialecto Objetos BD
			strColumns.append("COD_SERVICIO");
			strColumns.append('"'); //Dialecto Objetos BD
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		if ((__flagsMod & 0x0100) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); //Dialecto Objetos BD
			strColumns.append("COD_USUARIO");
			strColumns.append('"'); //Dialecto Objetos BD
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		if ((__flagsMod & 0x0200) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); //Dialecto Objetos BD
			strColumns.append("COD_ACCION");
			strColumns.append('"'); //Dialecto Objetos BD
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		strColumns.append(cFirstTime);
		strColumns.append('"'); //Dialecto Objetos BD
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"'); //Dialecto Objetos BD
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(50+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_SEGURIDAD_SERVICIOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if ((__flagsMod & 0x0001) != 0) {
				if((__flagsNul & 0x0001) != 0)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idSegServicio);
				iIndex++;
			}
			if ((__flagsMod & 0x0004) != 0) {
				if((__flagsNul & 0x0004) != 0)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x0008) != 0) {
				if((__flagsNul & 0x0008) != 0)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x0010) != 0) {
				if((__flagsNul & 0x0010) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if ((__flagsMod & 0x0020) != 0) {
				if((__flagsNul & 0x0020) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if ((__flagsMod & 0x0040) != 0) {
				if((__flagsNul & 0x0040) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codEntidad);
				iIndex++;
			}
			if ((__flagsMod & 0x0080) != 0) {
				if((__flagsNul & 0x0080) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codServicio);
				iIndex++;
			}
			if ((__flagsMod & 0x0100) != 0) {
				if((__flagsNul & 0x0100) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuario);
				iIndex++;
			}
			if ((__flagsMod & 0x0200) != 0) {
				if((__flagsNul & 0x0200) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codAccion);
				iIndex++;
			}
			ps.setLong(iIndex, 1L);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	
	/**
	* Método insert:
	* Hace el INSERT correspondiente a este objeto incluyendo todos los campos
	*/
	public boolean insertAll(java.sql.Connection _connection) throws SQLException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if((__flagsNul & 0x0001) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idSegServicio);
			iIndex++;
			if((__flagsNul & 0x0004) != 0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if((__flagsNul & 0x0008) != 0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if((__flagsNul & 0x0010) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if((__flagsNul & 0x0020) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if((__flagsNul & 0x0040) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codEntidad);
			iIndex++;
			if((__flagsNul & 0x0080) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codServicio);
			iIndex++;
			if((__flagsNul & 0x0100) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuario);
			iIndex++;
			if((__flagsNul & 0x0200) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codAccion);
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	
	/**
	* Método update:
	* Hace el UPDATE correspondiente a este objeto.
	*/
	public boolean update(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(169);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if ((__flagsMod & 0x0001) != 0) {
			strSet.append(cFirstTime);
			strSet.append("ID_SEG_SERVICIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		if ((__flagsMod & 0x0004) != 0) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		if ((__flagsMod & 0x0008) != 0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		if ((__flagsMod & 0x0010) != 0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		if ((__flagsMod & 0x0020) != 0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		if ((__flagsMod & 0x0040) != 0) {
			strSet.append(cFirstTime);
			strSet.append("COD_ENTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		if ((__flagsMod & 0x0080) != 0) {
			strSet.append(cFirstTime);
			strSet.append("COD_SERVICIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		if ((__flagsMod & 0x0100) != 0) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		if ((__flagsMod & 0x0200) != 0) {
			strSet.append(cFirstTime);
			strSet.append("COD_ACCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(82+strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENMAN_SEGURIDAD_SERVICIOS");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SEG_SERVICIO=? AND OPTIMIST_LOCK=?" );
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ((__flagsMod & 0x0001) != 0) {
					if((__flagsNul & 0x0001) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idSegServicio);
					iIndex++;
				}
				if ((__flagsMod & 0x0004) != 0) {
					if((__flagsNul & 0x0004) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 0x0008) != 0) {
					if((__flagsNul & 0x0008) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 0x0010) != 0) {
					if((__flagsNul & 0x0010) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if ((__flagsMod & 0x0020) != 0) {
					if((__flagsNul & 0x0020) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if ((__flagsMod & 0x0040) != 0) {
					if((__flagsNul & 0x0040) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codEntidad);
					iIndex++;
				}
				if ((__flagsMod & 0x0080) != 0) {
					if((__flagsNul & 0x0080) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codServicio);
					iIndex++;
				}
				if ((__flagsMod & 0x0100) != 0) {
					if((__flagsNul & 0x0100) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuario);
					iIndex++;
				}
				if ((__flagsMod & 0x0200) != 0) {
					if((__flagsNul & 0x0200) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codAccion);
					iIndex++;
				}
				// El contador de bloqueo optimista vuelve a 1 al llegar a 99
				if (optimistLock < 99L) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idSegServicio);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate()==0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_SEGURIDAD_SERVICIOS");
				}
			} finally {
				if(psUpdate!=null) psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	* Método delete:
	* Hace el DELETE correspondiente a este objeto.
	*/
	public boolean delete(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idSegServicio);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate()==0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_SEGURIDAD_SERVICIOS");
			}
		} finally {
			if (ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}
	
	/**
	* Método read:
	* Busca por clave primaria
	*/
	public static CenmanSeguridadServicios read(java.sql.Connection _connection, long _idSegServicio) throws SQLException {
		CenmanSeguridadServicios refCenmanSeguridadServicios = new CenmanSeguridadServicios();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idSegServicio);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanSeguridadServicios.loadResultSet(rs);
		} else {
			refCenmanSeguridadServicios = null;
		}
		ps.close();
		return refCenmanSeguridadServicios;
	}
	
	/**
	* Método loadResultSet:
	* Carga una fila del juego de registros.
	*/
	public void loadResultSet(java.sql.ResultSet _rs) throws SQLException {
		idSegServicio = _rs.getLong("ID_SEG_SERVICIO");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x0001) : (short)(__flagsNul & 0xFFFE);
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x0002) : (short)(__flagsNul & 0xFFFD);
		if(_rs.getDate("CREATE_DATE")!=null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x0004) : (short)(__flagsNul & 0xFFFB);
		if(_rs.getDate("UPDATE_DATE")!=null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x0008) : (short)(__flagsNul & 0xFFF7);
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x0010) : (short)(__flagsNul & 0xFFEF);
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x0020) : (short)(__flagsNul & 0xFFDF);
		codEntidad = _rs.getString("COD_ENTIDAD");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x0040) : (short)(__flagsNul & 0xFFBF);
		codServicio = _rs.getString("COD_SERVICIO");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x0080) : (short)(__flagsNul & 0xFF7F);
		codUsuario = _rs.getString("COD_USUARIO");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x0100) : (short)(__flagsNul & 0xFEFF);
		codAccion = _rs.getString("COD_ACCION");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x0200) : (short)(__flagsNul & 0xFDFF);
		resetModifiedFlags();
	}
	
	/**
	* Método: search
	* Recupera todos los objetos que cumplen con el criterio
	*/
	public static Vector search(java.sql.Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_SEGURIDAD_SERVICIOS ";
		if ((_where != null) && (_where.trim().length()>0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length()>0)) {
			query += " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanSeguridadServicioses = new Vector();
		while(ls_rs.next()) {
			CenmanSeguridadServicios myCenmanSeguridadServicios = new CenmanSeguridadServicios();
			myCenmanSeguridadServicios.loadResultSet(ls_rs);
			myCenmanSeguridadServicioses.addElement(myCenmanSeguridadServicios);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanSeguridadServicioses;
	}
	
	/**
	* Recupera todos los objetos que cumplen con el criterio
	* y devuelve un iterator
	*/
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_SEGURIDAD_SERVICIOS ";
		if ((_where != null) && (_where.trim().length()>0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length()>0)) {
			query += " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanSeguridadServicioses = new SQLIterator(ls_rs);
		return itCenmanSeguridadServicioses;
	}
	
	/**
	* Cuenta todos los registros que cumplen con el criterio
	*/
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_SEGURIDAD_SERVICIOS ";
		if ( (_where != null) && (_where.trim().length()>0) ) {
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
	
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_SEGURIDAD_SERVICIOS ";
		if ( (_where != null) && (_where.trim().length()>0) ) {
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
	
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_SEGURIDAD_SERVICIOS ";
		if ( (_where != null) && (_where.trim().length()>0) ) {
			query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}    
        
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	* Asigna nuevo numero de secuencia a idSegServicio
	*/
	public void newId(java.sql.Connection _connection) throws SQLException {
		setIdSegServicio(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_SEGURIDAD_SERVICIOS", getClass().getName(), _connection));
	}
	
	/**
	* Asigna nuevo numero de secuencia para idSegServicio
	*/
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if(conn!=null) refPool.freeConnection(conn);
		}
	}
	
	/**
	* Clase protegida SQLIterator implementa ISQLIterator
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
			if (hasNext()) {
				CenmanSeguridadServicios myCenmanSeguridadServicios = new CenmanSeguridadServicios();
				myCenmanSeguridadServicios.loadResultSet(rs);
				ne = rs.next();
				return myCenmanSeguridadServicios;
			} else {
				throw new NoSuchElementException();
			}
		}
		
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
		
	}
	
};
