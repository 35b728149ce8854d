package com.cydenex.ocen.man.maint_predic.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Container class of the table CENMAN_PRD_ALARMA_ESTADOS on a relational database.
 */
public class CenmanPrdAlarmaEstados
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PRD_ALARMA_ESTADOS(COD_ALARMA,DETECCION_FECHA,CAMBIO_FECHA,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,COD_ESTADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_PRD_ALARMA_ESTADOS WHERE COD_ALARMA=? AND DETECCION_FECHA=? AND CAMBIO_FECHA=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_PRD_ALARMA_ESTADOS WHERE COD_ALARMA=? AND DETECCION_FECHA=? AND CAMBIO_FECHA=?";
	
	private long codAlarma;
	private boolean codAlarmaNull = true;
	private boolean codAlarmaModified = false;
	private java.sql.Date deteccionFecha;
	private boolean deteccionFechaNull = true;
	private boolean deteccionFechaModified = false;
	private java.sql.Date cambioFecha;
	private boolean cambioFechaNull = true;
	private boolean cambioFechaModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private java.lang.String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private java.lang.String programaAct;
	private boolean programaActNull = true;
	private boolean programaActModified = false;
	private java.lang.String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	
	
	/**
	 * Get the current value of COD_ALARMA field.
	 * @return Current value of COD_ALARMA field.
	 */
	public long getCodAlarma()
	{
		return codAlarma;
	}
	
	/**
	 * Set a new value for COD_ALARMA field.
	 * @param _codAlarma New value for COD_ALARMA field.
	 */
	public void setCodAlarma(long _codAlarma)
	{
		this.codAlarma = _codAlarma;
		
		this.codAlarmaModified = true;
		this.codAlarmaNull = false;
	}
	
	/**
	 * Set the value of the COD_ALARMA field in null state.
	 */
	public void setNullCodAlarma()
	{
		this.codAlarma = 0L;
		
		this.codAlarmaModified = true;
		this.codAlarmaNull = true;
	}
	
	/**
	 * Return the SUM of the values of COD_ALARMA field in the filtered database register set.
	 * @param _connection Connection object to access to the database.
	 * @param _where Condition to select the registers where the sumatory will be applied.
	 * @throws SQLException On any database error.
	 * @return Sumatory of the entire sum of the values of the field.
	 */
	public static double sumCodAlarma(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_ALARMA");
	}
	
	/**
	 * If this method returns TRUE, the value of the field COD_ALARMA has the null value.
	 * @return TRUE if the value of the field COD_ALARMA is null, FALSE in other case.
	 */
	public boolean isNullCodAlarma()
	{
		return this.codAlarmaNull;
	}
	
	/**
	 * Get the current value of DETECCION_FECHA field.
	 * @return Current value of DETECCION_FECHA field.
	 */
	public java.sql.Date getDeteccionFecha()
	{
		return deteccionFecha;
	}
	
	/**
	 * Set a new value for DETECCION_FECHA field.
	 * Be sure to specify only Date fields, because the time values will be trowed out.<br />
	 * In order to fill a complete date field (date, hour, minute, second, millisecond), use setXXXExtended methods.
	 * @param _deteccionFecha New value for DETECCION_FECHA field.
	 */
	public void setDeteccionFecha(java.sql.Date _deteccionFecha)
	{
		this.deteccionFecha = SQLLanguageHelper.simpleDateWithoutTime(_deteccionFecha);
		
		this.deteccionFechaModified = true;
		this.deteccionFechaNull = (deteccionFecha == null);
	}
	
	/**
	 * Set a new value for DETECCION_FECHA field.
	 * The date must contains the date, hour, minute, second and millisecond to be stored in the database.
	 * @param _deteccionFecha New value for DETECCION_FECHA field.
	 */
	public void setDeteccionFechaExtended(java.sql.Date _deteccionFecha)
	{
		this.deteccionFecha = _deteccionFecha;
		
		this.deteccionFechaModified = true;
		this.deteccionFechaNull = (deteccionFecha == null);
	}
	
	/**
	 * Set the value of the DETECCION_FECHA field in null state.
	 */
	public void setNullDeteccionFecha()
	{
		this.deteccionFecha = null;
		
		this.deteccionFechaModified = true;
		this.deteccionFechaNull = true;
	}
	
	/**
	 * If this method returns TRUE, the value of the field DETECCION_FECHA has the null value.
	 * @return TRUE if the value of the field DETECCION_FECHA is null, FALSE in other case.
	 */
	public boolean isNullDeteccionFecha()
	{
		return this.deteccionFechaNull;
	}
	
	/**
	 * Get the current value of CAMBIO_FECHA field.
	 * @return Current value of CAMBIO_FECHA field.
	 */
	public java.sql.Date getCambioFecha()
	{
		return cambioFecha;
	}
	
	/**
	 * Set a new value for CAMBIO_FECHA field.
	 * Be sure to specify only Date fields, because the time values will be trowed out.<br />
	 * In order to fill a complete date field (date, hour, minute, second, millisecond), use setXXXExtended methods.
	 * @param _cambioFecha New value for CAMBIO_FECHA field.
	 */
	public void setCambioFecha(java.sql.Date _cambioFecha)
	{
		this.cambioFecha = SQLLanguageHelper.simpleDateWithoutTime(_cambioFecha);
		
		this.cambioFechaModified = true;
		this.cambioFechaNull = (cambioFecha == null);
	}
	
	/**
	 * Set a new value for CAMBIO_FECHA field.
	 * The date must contains the date, hour, minute, second and millisecond to be stored in the database.
	 * @param _cambioFecha New value for CAMBIO_FECHA field.
	 */
	public void setCambioFechaExtended(java.sql.Date _cambioFecha)
	{
		this.cambioFecha = _cambioFecha;
		
		this.cambioFechaModified = true;
		this.cambioFechaNull = (cambioFecha == null);
	}
	
	/**
	 * Set the value of the CAMBIO_FECHA field in null state.
	 */
	public void setNullCambioFecha()
	{
		this.cambioFecha = null;
		
		this.cambioFechaModified = true;
		this.cambioFechaNull = true;
	}
	
	/**
	 * If this method returns TRUE, the value of the field CAMBIO_FECHA has the null value.
	 * @return TRUE if the value of the field CAMBIO_FECHA is null, FALSE in other case.
	 */
	public boolean isNullCambioFecha()
	{
		return this.cambioFechaNull;
	}
	
	/**
	 * Get the current value of FEC_HOR_ACT field.
	 * @return Current value of FEC_HOR_ACT field.
	 */
	public java.sql.Date getFecHorAct()
	{
		return fecHorAct;
	}
	
	/**
	 * Set a new value for FEC_HOR_ACT field.
	 * Be sure to specify only Date fields, because the time values will be trowed out.<br />
	 * In order to fill a complete date field (date, hour, minute, second, millisecond), use setXXXExtended methods.
	 * @param _fecHorAct New value for FEC_HOR_ACT field.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}
	
	/**
	 * Set a new value for FEC_HOR_ACT field.
	 * The date must contains the date, hour, minute, second and millisecond to be stored in the database.
	 * @param _fecHorAct New value for FEC_HOR_ACT field.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}
	
	/**
	 * Set the value of the FEC_HOR_ACT field in null state.
	 */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}
	
	/**
	 * If this method returns TRUE, the value of the field FEC_HOR_ACT has the null value.
	 * @return TRUE if the value of the field FEC_HOR_ACT is null, FALSE in other case.
	 */
	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}
	
	/**
	 * Get the current value of COD_USUARIO_ACT field.
	 * @return Current value of COD_USUARIO_ACT field.
	 */
	public String getCodUsuarioAct()
	{
		if(codUsuarioAct == null)
			return "";
		if(codUsuarioAct.equals("null"))
			return "";
		
		return codUsuarioAct;
	}
	
	/**
	 * Set a new value for COD_USUARIO_ACT field.
	 * @param _codUsuarioAct New value for COD_USUARIO_ACT field.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		this.codUsuarioAct = _codUsuarioAct;
		
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (codUsuarioAct == null);
	}
	
	/**
	 * Set the value of the COD_USUARIO_ACT field in null state.
	 */
	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct = null;
		
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}
	
	/**
	 * If this method returns TRUE, the value of the field COD_USUARIO_ACT has the null value.
	 * @return TRUE if the value of the field COD_USUARIO_ACT is null, FALSE in other case.
	 */
	public boolean isNullCodUsuarioAct()
	{
		return this.codUsuarioActNull;
	}
	
	/**
	 * Get the current value of OPTIMIST_LOCK field.
	 * @return Current value of OPTIMIST_LOCK field.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	/**
	 * Set a new value for OPTIMIST_LOCK field.
	 * @param _optimistLock New value for OPTIMIST_LOCK field.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	
	/**
	 * Set the value of the OPTIMIST_LOCK field in null state.
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0L;
		
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	
	/**
	 * Return the SUM of the values of OPTIMIST_LOCK field in the filtered database register set.
	 * @param _connection Connection object to access to the database.
	 * @param _where Condition to select the registers where the sumatory will be applied.
	 * @throws SQLException On any database error.
	 * @return Sumatory of the entire sum of the values of the field.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	/**
	 * If this method returns TRUE, the value of the field OPTIMIST_LOCK has the null value.
	 * @return TRUE if the value of the field OPTIMIST_LOCK is null, FALSE in other case.
	 */
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}
	
	/**
	 * Get the current value of PROGRAMA_ACT field.
	 * @return Current value of PROGRAMA_ACT field.
	 */
	public String getProgramaAct()
	{
		if(programaAct == null)
			return "";
		if(programaAct.equals("null"))
			return "";
		
		return programaAct;
	}
	
	/**
	 * Set a new value for PROGRAMA_ACT field.
	 * @param _programaAct New value for PROGRAMA_ACT field.
	 */
	public void setProgramaAct(String _programaAct)
	{
		this.programaAct = _programaAct;
		
		this.programaActModified = true;
		this.programaActNull = (programaAct == null);
	}
	
	/**
	 * Set the value of the PROGRAMA_ACT field in null state.
	 */
	public void setNullProgramaAct()
	{
		this.programaAct = null;
		
		this.programaActModified = true;
		this.programaActNull = true;
	}
	
	/**
	 * If this method returns TRUE, the value of the field PROGRAMA_ACT has the null value.
	 * @return TRUE if the value of the field PROGRAMA_ACT is null, FALSE in other case.
	 */
	public boolean isNullProgramaAct()
	{
		return this.programaActNull;
	}
	
	/**
	 * Get the current value of COD_ESTADO field.
	 * @return Current value of COD_ESTADO field.
	 */
	public String getCodEstado()
	{
		if(codEstado == null)
			return "";
		if(codEstado.equals("null"))
			return "";
		
		return codEstado;
	}
	
	/**
	 * Set a new value for COD_ESTADO field.
	 * @param _codEstado New value for COD_ESTADO field.
	 */
	public void setCodEstado(String _codEstado)
	{
		this.codEstado = _codEstado;
		
		this.codEstadoModified = true;
		this.codEstadoNull = (codEstado == null);
	}
	
	/**
	 * Set the value of the COD_ESTADO field in null state.
	 */
	public void setNullCodEstado()
	{
		this.codEstado = null;
		
		this.codEstadoModified = true;
		this.codEstadoNull = true;
	}
	
	/**
	 * If this method returns TRUE, the value of the field COD_ESTADO has the null value.
	 * @return TRUE if the value of the field COD_ESTADO is null, FALSE in other case.
	 */
	public boolean isNullCodEstado()
	{
		return this.codEstadoNull;
	}
	
	/**
	 * Get a new CenmanPrdAlarmaEstados object with the same content as this one, not sharing the object in memory.
	 * @return A new CenmanPrdAlarmaEstados object with the same content.
	 */
	public CenmanPrdAlarmaEstados copy()
	{
		CenmanPrdAlarmaEstados newObj = new CenmanPrdAlarmaEstados();
		
		if(codAlarmaNull)
			newObj.setNullCodAlarma();
		else
			newObj.setCodAlarma(getCodAlarma());
		
		if(deteccionFechaNull)
			newObj.setNullDeteccionFecha();
		else
			newObj.setDeteccionFecha(getDeteccionFecha());
		
		if(cambioFechaNull)
			newObj.setNullCambioFecha();
		else
			newObj.setCambioFecha(getCambioFecha());
		
		if(fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		
		if(codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		
		if(programaActNull)
			newObj.setNullProgramaAct();
		else
			newObj.setProgramaAct(getProgramaAct());
		
		if(codEstadoNull)
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(getCodEstado());
		
		return newObj;
	}
	
	/**
	 * This method insert a database register with the current object information.
	 * Only the fields marked as 'modified' will be inserted to the database.  The other fields
	 * will have the default behaviour (Probably null).<br />
	 * @param _connection Connection object to access to the database.
	 * @throws SQLException If any SQL or connection error.
	 * @return Always TRUE if the method ends without Exceptions.
	 * @see #insertAll a secondary method to insert ALL the fields without verify which have a modified value.
	 */
	public boolean insert(Connection _connection)
		throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(122);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';
		
		if(codAlarmaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ALARMA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(deteccionFechaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DETECCION_FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(cambioFechaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CAMBIO_FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(programaActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codEstadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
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
		
		
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_PRD_ALARMA_ESTADOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			
			if(codAlarmaModified)
			{
				if(codAlarmaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codAlarma);
				iIndex++;
			}
			
			if(deteccionFechaModified)
			{
				if(deteccionFechaNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(deteccionFecha.getTime()));
				iIndex++;
			}
			
			if(cambioFechaModified)
			{
				if(cambioFechaNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(cambioFecha.getTime()));
				iIndex++;
			}
			
			if(fecHorActModified)
			{
				if(fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			
			if(codUsuarioActModified)
			{
				if(codUsuarioActNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			
			if(programaActModified)
			{
				if(programaActNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, programaAct);
				iIndex++;
			}
			
			if(codEstadoModified)
			{
				if(codEstadoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codEstado);
				iIndex++;
			}
			
			ps.setLong(iIndex, 1);
			setOptimistLock(1L);
			
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null) ps.close();
		}
		
		return true;
	}
	
	/**
	 * This method insert a database register with the current object information.
	 * Note that ALL the fields will be inserted to the database without verify if they have been modified or not.<br />
	 * @param _connection Connection object to access to the database.
	 * @throws SQLException If any SQL or connection error.
	 * @return Always TRUE if the method ends without Exceptions.
	 * @see #insert main insert with auto-detect functionallity.
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			if(codAlarmaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codAlarma);
			iIndex++;
			
			if(deteccionFechaNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(deteccionFecha.getTime()));
			iIndex++;
			
			if(cambioFechaNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(cambioFecha.getTime()));
			iIndex++;
			
			if(fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			
			if(codUsuarioActNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			
			if(programaActNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, programaAct);
			iIndex++;
			
			if(codEstadoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codEstado);
			iIndex++;
			
			ps.setLong(iIndex, 1);
			setOptimistLock(1L);
			
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null) ps.close();
		}
		
		return true;
	}
	
	/**
	 * This method update the database register which have the same COD_ALARMA,DETECCION_FECHA,CAMBIO_FECHA key than the current object.
	 * For update into the database only the fields marked as 'modified' will be set.  The other fields
	 * will be not updated.
	 * @param _connection Connection object to access to the database.
	 * @throws SQLException If any SQL or connection error.
	 * @throws GcgcCorruptedRegisterException Generated when the update changes no register.
	 * @return Always TRUE if the method ends without Exceptions.
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(138);
		
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		
		if(codAlarmaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ALARMA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(deteccionFechaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DETECCION_FECHA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(cambioFechaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CAMBIO_FECHA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(programaActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(codEstadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(101 + 16 + strSet.length());
			strSentence.append("UPDATE CENMAN_PRD_ALARMA_ESTADOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE COD_ALARMA=? AND DETECCION_FECHA=? AND CAMBIO_FECHA=? AND OPTIMIST_LOCK=?");
			
			PreparedStatement ps = null;
			int iIndex = 1;
			
			try
			{
				ps = _connection.prepareStatement(strSentence.toString());
				
				if(codAlarmaModified)
				{
					if(codAlarmaNull)
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex, codAlarma);
					iIndex++;
				}
				
				if(deteccionFechaModified)
				{
					if(deteccionFechaNull)
						ps.setNull(iIndex, java.sql.Types.DATE);
					else
						ps.setTimestamp(iIndex, new java.sql.Timestamp(deteccionFecha.getTime()));
					iIndex++;
				}
				
				if(cambioFechaModified)
				{
					if(cambioFechaNull)
						ps.setNull(iIndex, java.sql.Types.DATE);
					else
						ps.setTimestamp(iIndex, new java.sql.Timestamp(cambioFecha.getTime()));
					iIndex++;
				}
				
				if(fecHorActModified)
				{
					if(fecHorActNull)
						ps.setNull(iIndex, java.sql.Types.DATE);
					else
						ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				
				if(codUsuarioActModified)
				{
					if(codUsuarioActNull)
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
				
				if(programaActModified)
				{
					if(programaActNull)
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex, programaAct);
					iIndex++;
				}
				
				if(codEstadoModified)
				{
					if(codEstadoNull)
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex, codEstado);
					iIndex++;
				}
				
				if(optimistLock < 99L)
					lNextOptimistLock = optimistLock + 1L;
				else
					lNextOptimistLock = 1L;
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				
				ps.setLong(iIndex, codAlarma);
				iIndex++;
				
				ps.setTimestamp(iIndex, new java.sql.Timestamp(deteccionFecha.getTime()));
				iIndex++;
				
				ps.setTimestamp(iIndex, new java.sql.Timestamp(cambioFecha.getTime()));
				iIndex++;
				
				ps.setLong(iIndex, optimistLock);
				
				if(ps.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PRD_ALARMA_ESTADOS");
			}
			finally
			{
				if(ps != null) ps.close();
			}
			
			setOptimistLock(lNextOptimistLock);
		}
		
		return true;
	}
	
	/**
	 * This method delete a database register which have the same COD_ALARMA,DETECCION_FECHA,CAMBIO_FECHA key than the current object.
	 * @param _connection Connection object to access to the database.
	 * @throws SQLException On any database error.
	 * @throws GcgcCorruptedRegisterException If the delete operation affects no database register.
	 * @return Always TRUE if the method ends without Exceptions.
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			
			ps.setLong(iIndex, codAlarma);
			iIndex++;
			
			ps.setTimestamp(iIndex, new java.sql.Timestamp(deteccionFecha.getTime()));
			iIndex++;
			
			ps.setTimestamp(iIndex, new java.sql.Timestamp(cambioFecha.getTime()));
			iIndex++;
			
			ps.setLong(iIndex, optimistLock);
			
			if(ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PRD_ALARMA_ESTADOS");
		}
		finally
		{
			if(ps != null) ps.close();
		}
		
		return true;
	}
	
	/**
	 * Get content from database register by primary key.
	 * @param _connection Object to model the connection to the RDBMS.
	 * @throws SQLException On any database error.
	 * @param _codAlarma Field COD_ALARMA to take in account to select the register.
	 * @param _deteccionFecha Field DETECCION_FECHA to take in account to select the register.
	 * @param _cambioFecha Field CAMBIO_FECHA to take in account to select the register.
	 * @return Container with database register, null when not found.
	 */
	public static CenmanPrdAlarmaEstados read(Connection _connection, long _codAlarma, java.sql.Date _deteccionFecha, java.sql.Date _cambioFecha)
		throws SQLException
	{
		CenmanPrdAlarmaEstados refCenmanPrdAlarmaEstados = new CenmanPrdAlarmaEstados();
		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		
		ps.setLong(iIndex, _codAlarma);
		iIndex++;
			
		ps.setTimestamp(iIndex, new java.sql.Timestamp(_deteccionFecha.getTime()));
		iIndex++;
			
		ps.setTimestamp(iIndex, new java.sql.Timestamp(_cambioFecha.getTime()));
		iIndex++;
		
		ResultSet rs = ps.executeQuery();
		if(rs.next())
			refCenmanPrdAlarmaEstados.loadResultSet(rs);
		else
			refCenmanPrdAlarmaEstados = null;
		
		ps.close();
		return refCenmanPrdAlarmaEstados;
	}
	
	/**
	 * This method only is useful in the search and read methods.  Load a ResultSet into the class.<br />
	 * This method not change the cursor position of the ResultSet object.  Only update the Container object.
	 * @throws java.sql.SQLException In any database error.
	 * @param _rs ResultSet to load into the Container object.
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		codAlarma = _rs.getLong("COD_ALARMA");
		codAlarmaNull = _rs.wasNull();
		
		if(_rs.getDate("DETECCION_FECHA") != null)
			deteccionFecha = new java.sql.Date(_rs.getDate("DETECCION_FECHA").getTime());
		else
			deteccionFecha = null;
		deteccionFechaNull = _rs.wasNull();
		
		if(_rs.getDate("CAMBIO_FECHA") != null)
			cambioFecha = new java.sql.Date(_rs.getDate("CAMBIO_FECHA").getTime());
		else
			cambioFecha = null;
		cambioFechaNull = _rs.wasNull();
		
		if(_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		
		programaAct = _rs.getString("PROGRAMA_ACT");
		programaActNull = _rs.wasNull();
		
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
	}
	
	/**
	 * Search in the relational database table a set of values to fill a new Vector of container objects.
	 * @param _connection Object to model the connection to the relational database.
	 * @param _where Condition for the search. Pass a null or empty value if none.
	 * @param _sort Sort criteria for the search. Pass a null or empty value if never mind about the sort.
	 * @throws SQLException On any database connection error.
	 * @return A new Vector with all the results of the search in the database wrapped into the container class.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENMAN_PRD_ALARMA_ESTADOS ";
		if(_where != null)
		{
			if(_where.trim().length() > 0)
				query += "WHERE " + _where + " ";
		}
		if(_sort != null)
		{
			if(_sort.trim().length() > 0)
				query += " ORDER BY " + _sort + " ";
		}
		
		
		Statement myStatement = _connection.createStatement();
		
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanPrdAlarmaEstadoses = new Vector();
		while(ls_rs.next())
		{
			CenmanPrdAlarmaEstados myCenmanPrdAlarmaEstados = new CenmanPrdAlarmaEstados();
			myCenmanPrdAlarmaEstados.loadResultSet(ls_rs);
			
			myCenmanPrdAlarmaEstadoses.addElement(myCenmanPrdAlarmaEstados);
		}
		
		ls_rs.close();
		myStatement.close();
		
		return myCenmanPrdAlarmaEstadoses;
	}
	
	/**
	 * Count the number of CenmanPrdAlarmaEstados executing a simple select from it.
	 * @param _connection Object to model the connection with the relational database.
	 * @param _where Condition for the search. Pass a null or empty value if none.
	 * @throws SQLException On any database error.
	 * @return The number of CenmanPrdAlarmaEstados that match the condition (Or all without condition).
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PRD_ALARMA_ESTADOS ";
		if(_where != null)
		{
			if(_where.trim().length() > 0)
				query += "WHERE " + _where + " ";
		}
		
		
		Statement myStatement = _connection.createStatement();
		
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		long ll_recordCount;
		
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}
	
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_PRD_ALARMA_ESTADOS ";
		if(_where != null)
		{
			if(_where.trim().length() > 0)
				query += "WHERE " + _where + " ";
		}
		
		
		Statement myStatement = _connection.createStatement();
		
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		double ld_sumatory;
		
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}
	
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_PRD_ALARMA_ESTADOS ";
		if(_where != null)
		{
			if(_where.trim().length() > 0)
				query += "WHERE " + _where + " ";
		}
		
		
		Statement myStatement = _connection.createStatement();
		
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		Object obj_result = null;
		
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}
	
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * This method get a new value for primary key of this table in the RDBMS.<br />
	 * The value is set into the object.
	 * @param _connection Connection object to the RDBMS.
	 * @throws SQLException In any error access to the RDBMS.
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAN_SEQ_PRD_ALARMA_ESTADOS.NEXTVAL FROM DUAL");
			if(rs.next())
			{
				setCodAlarma(rs.getLong(1));
			}
			
			rs.close();
		}
		finally
		{
			if(st != null) st.close();
		}
	}
	
	/**
	 * This method get a new value for primary key of this table in the RDBMS.<br />
	 * The pool will be connected to the database and disconnected.  Interface with the Pool.
	 * The value is set into the object.
	 * @throws SQLException In any error access to the RDBMS.
	 */
	public void newId()
		throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn != null)
				refPool.freeConnection(conn);
		}
	}
}
