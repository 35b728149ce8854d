package com.cydenex.ocen.bdi.persistence;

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

public class CenbdmUbicacion {
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_UBICACION(ID_UBICACION,FEC_HOR_ACT,COD_USUARIO_ACT,COD_TIPO_UBICACION,COD_UBICACION,DES_UBICACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDM_UBICACION WHERE ID_UBICACION=? AND OPTIMIST_LOCK=?";
	// Instruccion sql de consulta, con identificador
	private static final String SQL_READ = "SELECT * FROM CENBDM_UBICACION WHERE ID_UBICACION=?";
	
	private long idUbicacion;
	private boolean idUbicacionNull=true;
	private boolean idUbicacionModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull=true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified = false;

	private long codTipoUbicacion;
	private boolean codTipoUbicacionNull=true;
	private boolean codTipoUbicacionModified = false;

	private String codUbicacion;
	private boolean codUbicacionNull=true;
	private boolean codUbicacionModified = false;

	private String desUbicacion;
	private boolean desUbicacionNull=true;
	private boolean desUbicacionModified = false;

	

	/** 
	 * Retorna el valor del atributo <code>idUbicacion</code>
	 * 
	 * @return long valor del idUbicacion
	 **/
	public long getIdUbicacion() {
		return idUbicacion;
	}
	
	/** 
	 * Establece el valor del atributo <code>idUbicacion</code>
	 * 
	 * @param long idUbicacion valor a establecer
	 */
	public void setIdUbicacion(long _idUbicacion) {
		this.idUbicacion = _idUbicacion;
		idUbicacionModified = true;
		idUbicacionNull = false;
	}

	/** 
	 * Establece el valor del atributo <code>idUbicacion</code> a un valor nulo
	 */
	public void setNullIdUbicacion() {
		this.idUbicacion = (long)0;
		idUbicacionModified = true;
		idUbicacionNull = true;
	}

	/**
	 * Ejecuta una consulta y devuelve la sumatoria del campo seleccionado en la consulta
	 * 
	 * @param Connection _connection Conexion con la cual se va a obtener la sumatoria 
	 * @param String _where Criterio de busqueda con el cual se restringe el resultado de la consulta
	 * @return double Con el total sumado del campo IdUbicacion
	 */
	public static double sumIdUbicacion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_UBICACION");
	}
	/** 
	 * Consulta si el valor del campo <code>idUbicacion</code> es nulo
	 * 
	 * @return boolean el valor es nulo
	 */
	public boolean isNullIdUbicacion() {
		return idUbicacionNull;
	}
	
	
	/** 
	 * Retorna el valor del atributo <code>fecHorAct</code>
	 * 
	 * @return Date valor del fecHorAct
	 **/
	public Date getFecHorAct() {
		return fecHorAct;
	}
	
	/** 
	 * Establece el valor del atributo <code>fecHorAct</code>. Se limpia la fecha quitando las horas.
	 * 
	 * @param Date fecHorAct valor a establecer
	 */
	public void setFecHorAct(Date _fecHorAct) {
		// La fecha se almacena limpia de horas
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (this.fecHorAct == null)?true:false;
	}

	/**
	 * Establece el valor del campo fechaHora
	 * 
	 * @param _fecHorAct Fecha-hora a establecer
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (this.fecHorAct == null)?true:false;
	}

	/** 
	 * Establece el valor del atributo <code>fecHorAct</code> a un valor nulo
	 */
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/** 
	 * Consulta si el valor del campo <code>fecHorAct</code> es nulo
	 * 
	 * @return boolean el valor es nulo
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	
	
	/** 
	 * Retorna el valor del atributo <code>codUsuarioAct</code>
	 * 
	 * @return String valor del codUsuarioAct
	 **/
	public String getCodUsuarioAct() {
		//evaluar que no sea null
		if( codUsuarioAct == null)
			return "";
		//evaluar que no el string no sea nulo
		if(codUsuarioAct.equals("null"))
			return "";
		
		return codUsuarioAct;
	}
	
	/** 
	 * Establece el valor del atributo <code>codUsuarioAct</code>
	 * 
	 * @param String codUsuarioAct valor a establecer
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (this.codUsuarioAct == null)?true:false;
	}

	/** 
	 * Establece el valor del atributo <code>codUsuarioAct</code> a un valor nulo
	 */
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/** 
	 * Consulta si el valor del campo <code>codUsuarioAct</code> es nulo
	 * 
	 * @return boolean el valor es nulo
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	/** 
	 * Retorna el valor del atributo <code>optimistLock</code>
	 * 
	 * @return long valor del optimistLock
	 **/
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/** 
	 * Establece el valor del atributo <code>optimistLock</code>
	 * 
	 * @param long optimistLock valor a establecer
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/** 
	 * Establece el valor del atributo <code>optimistLock</code> a un valor nulo
	 */
	public void setNullOptimistLock() {
		this.optimistLock = (long)0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Ejecuta una consulta y devuelve la sumatoria del campo seleccionado en la consulta
	 * 
	 * @param Connection _connection Conexion con la cual se va a obtener la sumatoria 
	 * @param String _where Criterio de busqueda con el cual se restringe el resultado de la consulta
	 * @return double Con el total sumado del campo OptimistLock
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/** 
	 * Consulta si el valor del campo <code>optimistLock</code> es nulo
	 * 
	 * @return boolean el valor es nulo
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	
	/** 
	 * Retorna el valor del atributo <code>codTipoUbicacion</code>
	 * 
	 * @return long valor del codTipoUbicacion
	 **/
	public long getCodTipoUbicacion() {
		return codTipoUbicacion;
	}
	
	/** 
	 * Establece el valor del atributo <code>codTipoUbicacion</code>
	 * 
	 * @param long codTipoUbicacion valor a establecer
	 */
	public void setCodTipoUbicacion(long _codTipoUbicacion) {
		this.codTipoUbicacion = _codTipoUbicacion;
		codTipoUbicacionModified = true;
		codTipoUbicacionNull = false;
	}

	/** 
	 * Establece el valor del atributo <code>codTipoUbicacion</code> a un valor nulo
	 */
	public void setNullCodTipoUbicacion() {
		this.codTipoUbicacion = (long)0;
		codTipoUbicacionModified = true;
		codTipoUbicacionNull = true;
	}

	/**
	 * Ejecuta una consulta y devuelve la sumatoria del campo seleccionado en la consulta
	 * 
	 * @param Connection _connection Conexion con la cual se va a obtener la sumatoria 
	 * @param String _where Criterio de busqueda con el cual se restringe el resultado de la consulta
	 * @return double Con el total sumado del campo CodTipoUbicacion
	 */
	public static double sumCodTipoUbicacion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_TIPO_UBICACION");
	}
	/** 
	 * Consulta si el valor del campo <code>codTipoUbicacion</code> es nulo
	 * 
	 * @return boolean el valor es nulo
	 */
	public boolean isNullCodTipoUbicacion() {
		return codTipoUbicacionNull;
	}
	
	
	/** 
	 * Retorna el valor del atributo <code>codUbicacion</code>
	 * 
	 * @return String valor del codUbicacion
	 **/
	public String getCodUbicacion() {
		//evaluar que no sea null
		if( codUbicacion == null)
			return "";
		//evaluar que no el string no sea nulo
		if(codUbicacion.equals("null"))
			return "";
		
		return codUbicacion;
	}
	
	/** 
	 * Establece el valor del atributo <code>codUbicacion</code>
	 * 
	 * @param String codUbicacion valor a establecer
	 */
	public void setCodUbicacion(String _codUbicacion) {
		this.codUbicacion = _codUbicacion;
		codUbicacionModified = true;
		codUbicacionNull = (this.codUbicacion == null)?true:false;
	}

	/** 
	 * Establece el valor del atributo <code>codUbicacion</code> a un valor nulo
	 */
	public void setNullCodUbicacion() {
		this.codUbicacion = null;
		codUbicacionModified = true;
		codUbicacionNull = true;
	}

	/** 
	 * Consulta si el valor del campo <code>codUbicacion</code> es nulo
	 * 
	 * @return boolean el valor es nulo
	 */
	public boolean isNullCodUbicacion() {
		return codUbicacionNull;
	}

	/** 
	 * Retorna el valor del atributo <code>desUbicacion</code>
	 * 
	 * @return String valor del desUbicacion
	 **/
	public String getDesUbicacion() {
		//evaluar que no sea null
		if( desUbicacion == null)
			return "";
		//evaluar que no el string no sea nulo
		if(desUbicacion.equals("null"))
			return "";
		
		return desUbicacion;
	}
	
	/** 
	 * Establece el valor del atributo <code>desUbicacion</code>
	 * 
	 * @param String desUbicacion valor a establecer
	 */
	public void setDesUbicacion(String _desUbicacion) {
		this.desUbicacion = _desUbicacion;
		desUbicacionModified = true;
		desUbicacionNull = (this.desUbicacion == null)?true:false;
	}

	/** 
	 * Establece el valor del atributo <code>desUbicacion</code> a un valor nulo
	 */
	public void setNullDesUbicacion() {
		this.desUbicacion = null;
		desUbicacionModified = true;
		desUbicacionNull = true;
	}

	/** 
	 * Consulta si el valor del campo <code>desUbicacion</code> es nulo
	 * 
	 * @return boolean el valor es nulo
	 */
	public boolean isNullDesUbicacion() {
		return desUbicacionNull;
	}

	
	
	

	public CenbdmUbicacion copy() {
		CenbdmUbicacion newObj = new CenbdmUbicacion();
		if (idUbicacionNull)
			newObj.setNullIdUbicacion();
		else
			newObj.setIdUbicacion(this.getIdUbicacion());

		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());

		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		if (codTipoUbicacionNull)
			newObj.setNullCodTipoUbicacion();
		else
			newObj.setCodTipoUbicacion(this.getCodTipoUbicacion());

		if (codUbicacionNull)
			newObj.setNullCodUbicacion();
		else
			newObj.setCodUbicacion(this.getCodUbicacion());

		if (desUbicacionNull)
			newObj.setNullDesUbicacion();
		else
			newObj.setDesUbicacion(this.getDesUbicacion());

		return newObj;
	}

	/**
	 * Asigna el valor false a todos los flags changed.
	 *
	 */
	protected void resetModifiedFlags() {
		idUbicacionModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		codTipoUbicacionModified = false;
		codUbicacionModified = false;
		desUbicacionModified = false;
	}

	/**
	 * Asigna el valor true a todos los flags changed, para obligar a actualizar todos los campos
	 * en la base de datos.
	 *
	 */
	protected void setModifiedFlags() {
		idUbicacionModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		codTipoUbicacionModified = true;
		codUbicacionModified = true;
		desUbicacionModified = true;
	}

	/**
	 * Inserta en la base de datos los campos marcados como modificados.
	 * 
	 * <p>El campo OPTIMIST_LOCK siempre se incluye y se inicializa a 1.
	 * 
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(116);
		StringBuffer strValues = new StringBuffer(21);
		char cFirstTime = ' ';

		if (idUbicacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_UBICACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codTipoUbicacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_UBICACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codUbicacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_UBICACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (desUbicacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_UBICACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDM_UBICACION");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");


		PreparedStatement ps = null;
		// Los parametros del prepared statement empiezan en 1
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (idUbicacionModified) {
				if (idUbicacionNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idUbicacion);
				iIndex++;
			}
			
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}
			
			if (codUsuarioActModified) {
				if (codUsuarioActNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.codUsuarioAct);
				iIndex++;
			}
			
			if (codTipoUbicacionModified) {
				if (codTipoUbicacionNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codTipoUbicacion);
				iIndex++;
			}
			
			if (codUbicacionModified) {
				if (codUbicacionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.codUbicacion);
				iIndex++;
			}
			
			if (desUbicacionModified) {
				if (desUbicacionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.desUbicacion);
				iIndex++;
			}
			
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);
			
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Ningun campo queda marcado como modificado
		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserta todos los campos del objeto en la base de datos.
	 * 
	 * <p>Simplemente ejecuta el insert del objeto, sin considerar los valores de los flags
	 * 
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idUbicacionNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idUbicacion);
			iIndex++;
			
			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			iIndex++;
			
			if (codUsuarioActNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.codUsuarioAct);
			iIndex++;
			
			if (codTipoUbicacionNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codTipoUbicacion);
			iIndex++;
			
			if (codUbicacionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.codUbicacion);
			iIndex++;
			
			if (desUbicacionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.desUbicacion);
			iIndex++;
			
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);

			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Actualiza en la base de datos los campos marcados como modificados
	 * 
	 * <p>Ejecuta la porción SET del update, basado en el valor de los flags changed.
	 * 
	 */
	public boolean update(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(130);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if (idUbicacionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UBICACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codTipoUbicacionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_UBICACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codUbicacionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UBICACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (desUbicacionModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_UBICACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(69 +
					strSet.length());
			strSentence.append("UPDATE CENBDM_UBICACION SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_UBICACION=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			// Los parametros del prepared statement empiezan en 1
			int iIndex = 1;
		
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				if (idUbicacionModified) {
					if (idUbicacionNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idUbicacion);
					iIndex++;
				}
				
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					iIndex++;
				}
				
				if (codUsuarioActModified) {
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codUsuarioAct);
					iIndex++;
				}
				
				if (codTipoUbicacionModified) {
					if (codTipoUbicacionNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codTipoUbicacion);
					iIndex++;
				}
				
				if (codUbicacionModified) {
					if (codUbicacionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codUbicacion);
					iIndex++;
				}
				
				if (desUbicacionModified) {
					if (desUbicacionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.desUbicacion);
					iIndex++;
				}
				
				if (this.optimistLock < 99L) {
					lNextOptimistLock = this.optimistLock + 1L;
				} else {
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				
				psUpdate.setLong(iIndex, this.idUbicacion);
				iIndex++;
				
				psUpdate.setLong(iIndex, this.optimistLock);

				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENBDM_UBICACION");
				}
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			this.setOptimistLock(lNextOptimistLock);
			// Ningun campo queda marcado como modificado
			resetModifiedFlags();

		}
		return true;
	}
	
	/**
	 * Elimina el registro instanciado
	 * 
	 * Ejecuta un DELETE de SQL usando como criterio de busqueda el
	 * identificador del objeto.
	 *
	 */
	public boolean delete(Connection aConnection) throws SQLException,
			GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		// Los parametros del prepared statement empiezan en 1
		int iIndex = 1;

		try {
			ps = aConnection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.idUbicacion);
			iIndex++;
			
			ps.setLong(iIndex, this.optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENBDM_UBICACION");
			}

		} finally {
			if (ps != null)
				ps.close();
		}

		setModifiedFlags();
		return true;
	}

	/**
	 * Carga en memoria la información de una entidad dado el identificador
	 * 
	 * Realiza un SELECT de SQL usando como criterio de busqueda el
	 * identificador del objeto. Carga en memoria los datos del objeto, y supone
	 * que no fueron modificados.
	 *
	 */
	public static CenbdmUbicacion read(Connection aConnection, long aIdUbicacion)
			throws SQLException {
		CenbdmUbicacion refCenbdmUbicacion = new CenbdmUbicacion();
		PreparedStatement ps = null;
		// Los parametros del prepared statement empiezan en 1
		int iIndex = 1;

		ps = aConnection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, aIdUbicacion);
		iIndex++;
		
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdmUbicacion.loadResultSet(rs);
		} else {
			refCenbdmUbicacion = null;
		}
		ps.close();

		return refCenbdmUbicacion;
	}

	/**
	 * Carga en los atributos del objeto la información del registro actual.
	 * 
	 * <p>Utilizada para obtener datos de un resultset obtenido como respuesta
	 * a un query de consulta.
	 * 
	 * <p>Asigna el valor false a los indicadores de actualizado del objeto,
	 * y asume que todos los campos provienen de una base de datos, por lo cual
	 * los flags de nulo se establecen como tal.
	 */
	public void loadResultSet(ResultSet rs) throws SQLException {

		idUbicacion = rs.getLong("ID_UBICACION");
		idUbicacionNull = rs.wasNull();

		if (rs.getTimestamp("FEC_HOR_ACT") != null)
			fecHorAct = new Date(rs.getTimestamp("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = rs.wasNull();

		codUsuarioAct = rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = rs.wasNull();

		optimistLock = rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = rs.wasNull();

		codTipoUbicacion = rs.getLong("COD_TIPO_UBICACION");
		codTipoUbicacionNull = rs.wasNull();

		codUbicacion = rs.getString("COD_UBICACION");
		codUbicacionNull = rs.wasNull();

		desUbicacion = rs.getString("DES_UBICACION");
		desUbicacionNull = rs.wasNull();

		// Reiniciar el indicador de actualizado para todos los campos
		resetModifiedFlags();
	}

	/**
	 * Obtiene un Vector de objetos con los datos de los registros retornados por
	 * el query dado.
	 * 
	 * <p>Si se escribe un query que excluya el numero de campos de la tabla,
	 * los campos ausentes no serán llenados, y los campos numericos tomaran los
	 * valores predeterminados.
	 * 
	 * @param _connection Conexión a la base de datos
	 * @param _where Definición del filtro
	 * @param _sort Definción del sort
	 */
	public static Vector search(Connection _connection, String _where,
			String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_UBICACION ";

		Vector myCenbdmUbicaciones;

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		myCenbdmUbicaciones = new Vector();
		while (ls_rs.next()) {
			CenbdmUbicacion myCenbdmUbicacion = new CenbdmUbicacion();
			myCenbdmUbicacion.loadResultSet(ls_rs);
			myCenbdmUbicaciones.addElement(myCenbdmUbicacion);
		}
		ls_rs.close();
		myStatement.close();

		return myCenbdmUbicaciones;
	}

	/**
	 * Obtiene un Iterator que puede leer los registros retornados por el query
	 * dado.
	 * 
	 * <p>Si se escribe un query que excluya el numero de campos de la tabla,
	 * los campos ausentes no serán llenados, y los campos numericos tomaran los
	 * valores predeterminados.
	 * 
	 * @param _connection Conexión a la base de datos
	 * @param _where Definición del filtro
	 * @param _sort Definción del sort
	 */
	public static ISQLIterator searchIterator(Connection _connection,
			String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_UBICACION ";

		ISQLIterator itCenbdmUbicaciones;
		
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		itCenbdmUbicaciones = new SQLIterator(ls_rs);

		// El ResultSet y el Statement se cierran en SQLIterator.close()

		return itCenbdmUbicaciones;
	}

	/**
	 * Obtiene el numero de registros que cumplen con una condicion
	 *
	 * Utilizada para obtener el numero de registros para usar en paginacion
	 * de resultados
	 *
	 * @param _connection Conexión a la base de datos
	 * @param _where Definición del filtro
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_UBICACION ";

		long ll_recordCount;

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Obtiene la sumatoria de las columnas que cumplen con una condicion
	 *
	 * Utilizada para obtener la sumatoria para algun campo
	 *
	 * @param _connection Conexión a la base de datos
	 * @param _where Definición del filtro
	 * @param _columnName Nombre de la columna a usar
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_UBICACION ";

		double ld_sumatory;

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection,
			String _where, String _columnName, String _function)
			throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM CENBDM_UBICACION ";
		Object obj_result;
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result)
						.doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Obtiene el máximo de la columna especificada. Cumple con las condiciones impuestas
	 *
	 * Utilizada para obtener el máximo de una columna
	 *
	 * @param _connection Conexión a la base de datos
	 * @param _where Definición del filtro
	 * @param _columnName Nombre de la columna a usar
	 */
	public static Object maxByCriteria(Connection _connection,
			String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Obtiene el mínimo de la columna especificada. Cumple con las condiciones impuestas
	 *
	 * Utilizada para obtener el mínimo de una columna
	 *
	 * @param _connection Conexión a la base de datos
	 * @param _where Definición del filtro
	 * @param _columnName Nombre de la columna a usar
	 */
	public static Object minByCriteria(Connection _connection,
			String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException {
        this.setIdUbicacion(SequenceGeneratorManager.getInstance()
                .getDefaultGenerator().getSequence("CENBDM_SEQ_UBICACION",
						this.getClass().getName(), _connection));
	}

	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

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
				CenbdmUbicacion myCenbdmUbicacion = new CenbdmUbicacion();

				myCenbdmUbicacion.loadResultSet(rs);

				ne = rs.next();

				return myCenbdmUbicacion;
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
