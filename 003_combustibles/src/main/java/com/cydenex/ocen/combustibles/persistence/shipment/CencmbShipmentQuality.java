package com.cydenex.ocen.combustibles.persistence.shipment;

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

public class CencmbShipmentQuality{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_SHIPMENT_QUALITY(N_SHIPMENT_QUALITY,FEC_HOR_ACT,N_USUARIO,N_SHIPMENT,COD_PARAMETER,COD_UNIT,VALUE_PARAM,REFERENCE_VALUE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_SHIPMENT_QUALITY WHERE N_SHIPMENT_QUALITY=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_SHIPMENT_QUALITY WHERE N_SHIPMENT_QUALITY=?";
	//
	// ****************************** Declaracion de la tabla ********************************************
	//
	/**
	* Numero de la muestra
	*/
	private long nShipmentQuality;
	private boolean nShipmentQualityNull = true;
	private boolean nShipmentQualityModified = false;
	/**
	* Fecha y hora de actualización del producto de la muestra
	*/
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	* Número de Usuario
	*/
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	* Contador de cambios de registro
	*/
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	* Numero de la muestra
	*/
	private long nShipment;
	private boolean nShipmentNull = true;
	private boolean nShipmentModified = false;
	/**
	* Codigo del parametro de calidad
	*/
	private long codParameter;
	private boolean codParameterNull = true;
	private boolean codParameterModified = false;
	/**
	* Codigo de la unidad del parametro de calidad
	*/
	private long codUnit;
	private boolean codUnitNull = true;
	private boolean codUnitModified = false;
	/**
	* Valor del parametro de calidad
	*/
	private double valueParam;
	private boolean valueParamNull = true;
	private boolean valueParamModified = false;
	/**
	* Valor de referencia del parametro de calidad
	*/
	private double referenceValue;
	private boolean referenceValueNull = true;
	private boolean referenceValueModified = false;

	//
	// **************************** Accesores para N_SHIPMENT_QUALITY ****************************
	//
	/**
	* Obtiene N_SHIPMENT_QUALITY
	* <br>Descripci\u00f3n: Numero de la muestra
	* @return long
	*/
	public long getNShipmentQuality(){
		return nShipmentQuality;
	}

	/**
	* Modifica N_SHIPMENT_QUALITY
	* <br>Descripci\u00f3n: Numero de la muestra
	* @param long _nShipmentQuality
	*/
	public void setNShipmentQuality(long _nShipmentQuality){
		nShipmentQuality = _nShipmentQuality;
		nShipmentQualityModified = true;
		nShipmentQualityNull = false;
	}

	/**
	* Modifica N_SHIPMENT_QUALITY en null
	* <br>Descripci\u00f3n: Numero de la muestra
	*/
	public void setNullNShipmentQuality(){
		nShipmentQuality = 0;
		nShipmentQualityModified = true;
		nShipmentQualityNull = true;
	}

	/**
	* Devuelve la suma de N_SHIPMENT_QUALITY
	* <br>Descripci\u00f3n: Numero de la muestra
	* @return double
	*/
	public static double sumNShipmentQuality(Connection _connection, String _where)throws SQLException {
		return sumByCriteria(_connection, _where, "N_SHIPMENT_QUALITY");
	}

	/**
	* Devuelve si N_SHIPMENT_QUALITY es nulo
	* <br>Descripci\u00f3n: Numero de la muestra
	* @return boolean
	*/
	public boolean isNullNShipmentQuality(){
		return nShipmentQualityNull;
	}


	//
	// **************************** Accesores para FEC_HOR_ACT ****************************
	//
	/**
	* Obtiene FEC_HOR_ACT
	* <br>Descripci\u00f3n: Fecha y hora de actualización del producto de la muestra
	* @return Date
	*/
	public Date getFecHorAct(){
		return fecHorAct;
	}

	/**
	* Modifica FEC_HOR_ACT
	* <br>Descripci\u00f3n: Fecha y hora de actualización del producto de la muestra
	* @param Date _fecHorAct
	*/
	public void setFecHorAct(Date _fecHorAct){
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	* Modifica FEC_HOR_ACT extendido
	* <br>Descripci\u00f3n: Fecha y hora de actualización del producto de la muestra
	* @param Date _fecHorAct
	*/
	public void setFecHorActExtended(Date _fecHorAct){
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	* Modifica FEC_HOR_ACT en null
	* <br>Descripci\u00f3n: Fecha y hora de actualización del producto de la muestra
	*/
	public void setNullFecHorAct(){
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	* Devuelve si FEC_HOR_ACT es nulo
	* <br>Descripci\u00f3n: Fecha y hora de actualización del producto de la muestra
	* @return boolean
	*/
	public boolean isNullFecHorAct(){
		return fecHorActNull;
	}


	//
	// **************************** Accesores para N_USUARIO ****************************
	//
	/**
	* Obtiene N_USUARIO
	* <br>Descripci\u00f3n: Número de Usuario
	* @return long
	*/
	public long getNUsuario(){
		return nUsuario;
	}

	/**
	* Modifica N_USUARIO
	* <br>Descripci\u00f3n: Número de Usuario
	* @param long _nUsuario
	*/
	public void setNUsuario(long _nUsuario){
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	* Modifica N_USUARIO en null
	* <br>Descripci\u00f3n: Número de Usuario
	*/
	public void setNullNUsuario(){
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	* Devuelve la suma de N_USUARIO
	* <br>Descripci\u00f3n: Número de Usuario
	* @return double
	*/
	public static double sumNUsuario(Connection _connection, String _where)throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	* Devuelve si N_USUARIO es nulo
	* <br>Descripci\u00f3n: Número de Usuario
	* @return boolean
	*/
	public boolean isNullNUsuario(){
		return nUsuarioNull;
	}


	//
	// **************************** Accesores para OPTIMIST_LOCK ****************************
	//
	/**
	* Obtiene OPTIMIST_LOCK
	* <br>Descripci\u00f3n: Contador de cambios de registro
	* @return long
	*/
	public long getOptimistLock(){
		return optimistLock;
	}

	/**
	* Modifica OPTIMIST_LOCK
	* <br>Descripci\u00f3n: Contador de cambios de registro
	* @param long _optimistLock
	*/
	public void setOptimistLock(long _optimistLock){
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	* Modifica OPTIMIST_LOCK en null
	* <br>Descripci\u00f3n: Contador de cambios de registro
	*/
	public void setNullOptimistLock(){
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	* Devuelve la suma de OPTIMIST_LOCK
	* <br>Descripci\u00f3n: Contador de cambios de registro
	* @return double
	*/
	public static double sumOptimistLock(Connection _connection, String _where)throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	* Devuelve si OPTIMIST_LOCK es nulo
	* <br>Descripci\u00f3n: Contador de cambios de registro
	* @return boolean
	*/
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}


	//
	// **************************** Accesores para N_SHIPMENT ****************************
	//
	/**
	* Obtiene N_SHIPMENT
	* <br>Descripci\u00f3n: Numero de la muestra
	* @return long
	*/
	public long getNShipment(){
		return nShipment;
	}

	/**
	* Modifica N_SHIPMENT
	* <br>Descripci\u00f3n: Numero de la muestra
	* @param long _nShipment
	*/
	public void setNShipment(long _nShipment){
		nShipment = _nShipment;
		nShipmentModified = true;
		nShipmentNull = false;
	}

	/**
	* Modifica N_SHIPMENT en null
	* <br>Descripci\u00f3n: Numero de la muestra
	*/
	public void setNullNShipment(){
		nShipment = 0;
		nShipmentModified = true;
		nShipmentNull = true;
	}

	/**
	* Devuelve la suma de N_SHIPMENT
	* <br>Descripci\u00f3n: Numero de la muestra
	* @return double
	*/
	public static double sumNShipment(Connection _connection, String _where)throws SQLException {
		return sumByCriteria(_connection, _where, "N_SHIPMENT");
	}

	/**
	* Devuelve si N_SHIPMENT es nulo
	* <br>Descripci\u00f3n: Numero de la muestra
	* @return boolean
	*/
	public boolean isNullNShipment(){
		return nShipmentNull;
	}


	//
	// **************************** Accesores para COD_PARAMETER ****************************
	//
	/**
	* Obtiene COD_PARAMETER
	* <br>Descripci\u00f3n: Codigo del parametro de calidad
	* @return long
	*/
	public long getCodParameter(){
		return codParameter;
	}

	/**
	* Modifica COD_PARAMETER
	* <br>Descripci\u00f3n: Codigo del parametro de calidad
	* @param long _codParameter
	*/
	public void setCodParameter(long _codParameter){
		codParameter = _codParameter;
		codParameterModified = true;
		codParameterNull = false;
	}

	/**
	* Modifica COD_PARAMETER en null
	* <br>Descripci\u00f3n: Codigo del parametro de calidad
	*/
	public void setNullCodParameter(){
		codParameter = 0;
		codParameterModified = true;
		codParameterNull = true;
	}

	/**
	* Devuelve la suma de COD_PARAMETER
	* <br>Descripci\u00f3n: Codigo del parametro de calidad
	* @return double
	*/
	public static double sumCodParameter(Connection _connection, String _where)throws SQLException {
		return sumByCriteria(_connection, _where, "COD_PARAMETER");
	}

	/**
	* Devuelve si COD_PARAMETER es nulo
	* <br>Descripci\u00f3n: Codigo del parametro de calidad
	* @return boolean
	*/
	public boolean isNullCodParameter(){
		return codParameterNull;
	}


	//
	// **************************** Accesores para COD_UNIT ****************************
	//
	/**
	* Obtiene COD_UNIT
	* <br>Descripci\u00f3n: Codigo de la unidad del parametro de calidad
	* @return long
	*/
	public long getCodUnit(){
		return codUnit;
	}

	/**
	* Modifica COD_UNIT
	* <br>Descripci\u00f3n: Codigo de la unidad del parametro de calidad
	* @param long _codUnit
	*/
	public void setCodUnit(long _codUnit){
		codUnit = _codUnit;
		codUnitModified = true;
		codUnitNull = false;
	}

	/**
	* Modifica COD_UNIT en null
	* <br>Descripci\u00f3n: Codigo de la unidad del parametro de calidad
	*/
	public void setNullCodUnit(){
		codUnit = 0;
		codUnitModified = true;
		codUnitNull = true;
	}

	/**
	* Devuelve la suma de COD_UNIT
	* <br>Descripci\u00f3n: Codigo de la unidad del parametro de calidad
	* @return double
	*/
	public static double sumCodUnit(Connection _connection, String _where)throws SQLException {
		return sumByCriteria(_connection, _where, "COD_UNIT");
	}

	/**
	* Devuelve si COD_UNIT es nulo
	* <br>Descripci\u00f3n: Codigo de la unidad del parametro de calidad
	* @return boolean
	*/
	public boolean isNullCodUnit(){
		return codUnitNull;
	}


	//
	// **************************** Accesores para VALUE_PARAM ****************************
	//
	/**
	* Obtiene VALUE_PARAM
	* <br>Descripci\u00f3n: Valor del parametro de calidad
	* @return double
	*/
	public double getValueParam(){
		return valueParam;
	}

	/**
	* Modifica VALUE_PARAM
	* <br>Descripci\u00f3n: Valor del parametro de calidad
	* @param double _valueParam
	*/
	public void setValueParam(double _valueParam){
		valueParam = _valueParam;
		valueParamModified = true;
		valueParamNull = false;
	}

	/**
	* Modifica VALUE_PARAM en null
	* <br>Descripci\u00f3n: Valor del parametro de calidad
	*/
	public void setNullValueParam(){
		valueParam = 0;
		valueParamModified = true;
		valueParamNull = true;
	}

	/**
	* Devuelve la suma de VALUE_PARAM
	* <br>Descripci\u00f3n: Valor del parametro de calidad
	* @return double
	*/
	public static double sumValueParam(Connection _connection, String _where)throws SQLException {
		return sumByCriteria(_connection, _where, "VALUE_PARAM");
	}

	/**
	* Devuelve si VALUE_PARAM es nulo
	* <br>Descripci\u00f3n: Valor del parametro de calidad
	* @return boolean
	*/
	public boolean isNullValueParam(){
		return valueParamNull;
	}


	//
	// **************************** Accesores para REFERENCE_VALUE ****************************
	//
	/**
	* Obtiene REFERENCE_VALUE
	* <br>Descripci\u00f3n: Valor de referencia del parametro de calidad
	* @return double
	*/
	public double getReferenceValue(){
		return referenceValue;
	}

	/**
	* Modifica REFERENCE_VALUE
	* <br>Descripci\u00f3n: Valor de referencia del parametro de calidad
	* @param double _referenceValue
	*/
	public void setReferenceValue(double _referenceValue){
		referenceValue = _referenceValue;
		referenceValueModified = true;
		referenceValueNull = false;
	}

	/**
	* Modifica REFERENCE_VALUE en null
	* <br>Descripci\u00f3n: Valor de referencia del parametro de calidad
	*/
	public void setNullReferenceValue(){
		referenceValue = 0;
		referenceValueModified = true;
		referenceValueNull = true;
	}

	/**
	* Devuelve la suma de REFERENCE_VALUE
	* <br>Descripci\u00f3n: Valor de referencia del parametro de calidad
	* @return double
	*/
	public static double sumReferenceValue(Connection _connection, String _where)throws SQLException {
		return sumByCriteria(_connection, _where, "REFERENCE_VALUE");
	}

	/**
	* Devuelve si REFERENCE_VALUE es nulo
	* <br>Descripci\u00f3n: Valor de referencia del parametro de calidad
	* @return boolean
	*/
	public boolean isNullReferenceValue(){
		return referenceValueNull;
	}

	/**
	* Obtiene una copia del objeto
	* Todos los atributos no nuevos se consideran valores a introducir en base de datos.
	* @return una copia del objeto
	*/
	public CencmbShipmentQuality copy(){
		CencmbShipmentQuality newObj = new CencmbShipmentQuality();
		if(nShipmentQualityNull)
			newObj.setNullNShipmentQuality();
		else
			newObj.setNShipmentQuality(getNShipmentQuality());
		if(fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if(nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if(nShipmentNull)
			newObj.setNullNShipment();
		else
			newObj.setNShipment(getNShipment());
		if(codParameterNull)
			newObj.setNullCodParameter();
		else
			newObj.setCodParameter(getCodParameter());
		if(codUnitNull)
			newObj.setNullCodUnit();
		else
			newObj.setCodUnit(getCodUnit());
		if(valueParamNull)
			newObj.setNullValueParam();
		else
			newObj.setValueParam(getValueParam());
		if(referenceValueNull)
			newObj.setNullReferenceValue();
		else
			newObj.setReferenceValue(getReferenceValue());
		return newObj;
	}

	/**
	* Resetea el indicador de valores modificados.
	*/
	protected void resetModifiedFlags() {
		nShipmentQualityModified = false;
		fecHorActModified = false;
		nUsuarioModified = false;
		optimistLockModified = false;
		nShipmentModified = false;
		codParameterModified = false;
		codUnitModified = false;
		valueParamModified = false;
		referenceValueModified = false;
	}

	/*
	* Establece el indicador de valores modificados.
	*/
	protected void setModifiedFlags() {
		nShipmentQualityModified = true;
		fecHorActModified = true;
		nUsuarioModified = true;
		optimistLockModified = true;
		nShipmentModified = true;
		codParameterModified = true;
		codUnitModified = true;
		valueParamModified = true;
		referenceValueModified = true;
	}

	/**
	* Inserta un registro con los campos modificados de un objeto CencmbShipmentQuality con _connection como conexi\u00f3n a
	* base de datos
	* @param _connection con conexi\u00f3n a base de datos
	* @return si se ha insertado el registro
	* @throws SQLException
	*/
	public boolean insert(Connection _connection)throws SQLException{
		StringBuffer strColumns = new StringBuffer(135);
		StringBuffer strValues = new StringBuffer(27); // 27 = 9 * 3
		char cFirstTime = ' ';
		if(!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

		if(nShipmentQualityModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_SHIPMENT_QUALITY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nUsuarioModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nShipmentModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_SHIPMENT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codParameterModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PARAMETER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codUnitModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(valueParamModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALUE_PARAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(referenceValueModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REFERENCE_VALUE");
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
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_SHIPMENT_QUALITY(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		// Ejecuta sentencia SQL
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if(nShipmentQualityModified){
				if(nShipmentQualityNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nShipmentQuality);
				iIndex++;
			}
			if(fecHorActModified){
				if(fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if(nUsuarioModified){
				if(nUsuarioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if(nShipmentModified){
				if(nShipmentNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nShipment);
				iIndex++;
			}
			if(codParameterModified){
				if(codParameterNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codParameter);
				iIndex++;
			}
			if(codUnitModified){
				if(codUnitNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codUnit);
				iIndex++;
			}
			if(valueParamModified){
				if(valueParamNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, valueParam);
				iIndex++;
			}
			if(referenceValueModified){
				if(referenceValueNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, referenceValue);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}finally{
			if(ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return(true);
	}

	/**
	* Inserta un registro de un objeto CencmbShipmentQuality con _connection como conexi\u00f3n a
	* base de datos
	* @param _connection con conexi\u00f3n a base de datos
	* @return si se ha insertado el registro
	* @throws SQLException
	*/
	public boolean insertAll(Connection _connection)throws SQLException{
		// Ejecuta sentencia SQL
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(nShipmentQualityNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nShipmentQuality);
			iIndex++;
			if(fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if(nUsuarioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);
			iIndex++;
			if(nShipmentNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nShipment);
			iIndex++;
			if(codParameterNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codParameter);
			iIndex++;
			if(codUnitNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codUnit);
			iIndex++;
			if(valueParamNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, valueParam);
			iIndex++;
			if(referenceValueNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, referenceValue);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}finally{
			if(ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return(true);
	}

	/**
	* Actualiza un registro con los campos modificados de un objeto CencmbShipmentQuality con _connection como conexi\u00f3n a
	* base de datos
	* @param _connection con conexi\u00f3n a base de datos
	* @return si se ha actualizado el registro
	* @throws SQLException
	* @throws GcgcCorruptedRegisterException
	*/
	public boolean update(Connection _connection)throws SQLException, GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(153);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));
		if(nShipmentQualityModified){
			strSet.append(cFirstTime);
			strSet.append("N_SHIPMENT_QUALITY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nUsuarioModified){
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nShipmentModified){
			strSet.append(cFirstTime);
			strSet.append("N_SHIPMENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codParameterModified){
			strSet.append(cFirstTime);
			strSet.append("COD_PARAMETER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codUnitModified){
			strSet.append(cFirstTime);
			strSet.append("COD_UNIT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(valueParamModified){
			strSet.append(cFirstTime);
			strSet.append("VALUE_PARAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(referenceValueModified){
			strSet.append(cFirstTime);
			strSet.append("REFERENCE_VALUE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if(hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(82 + strSet.length());
			strSentence.append("UPDATE CENCMB_SHIPMENT_QUALITY SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_SHIPMENT_QUALITY=? AND OPTIMIST_LOCK=?");

			// Ejecuta sentencia SQL
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate =_connection.prepareStatement(strSentence.toString());
				if(nShipmentQualityModified){
					if(nShipmentQualityNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nShipmentQuality);
					iIndex++;
				}
				if(fecHorActModified){
					if(fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if(nUsuarioModified){
					if(nUsuarioNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if(nShipmentModified){
					if(nShipmentNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nShipment);
					iIndex++;
				}
				if(codParameterModified){
					if(codParameterNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codParameter);
					iIndex++;
				}
				if(codUnitModified){
					if(codUnitNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codUnit);
					iIndex++;
				}
				if(valueParamModified){
					if(valueParamNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, valueParam);
					iIndex++;
				}
				if(referenceValueModified){
					if(referenceValueNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, referenceValue);
					iIndex++;
				}
				if(optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, nShipmentQuality);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if(psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SHIPMENT_QUALITY");
			}finally{
				if(psUpdate != null)
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return(true);
	}

	/**
	* Borra un registro de un objeto CencmbShipmentQuality con _connection como conexi\u00f3n a
	* base de datos
	* @param _connection con conexi\u00f3n a base de datos
	* @return si se ha borrado el registro
	* @throws SQLException
	* @throws GcgcCorruptedRegisterException
	*/
	public boolean delete(Connection _connection)throws SQLException, GcgcCorruptedRegisterException{

		// Ejecuta sentencia SQL
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nShipmentQuality);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SHIPMENT_QUALITY");
		}finally{
			if(ps != null)
				ps.close();
		}
		setModifiedFlags();
		return(true);
	}

	/**
	* Lee de bbdd un objeto CencmbShipmentQuality con _connection como conexi\u00f3n a
	* base de datos
	* @param _connection con conexi\u00f3n a base de datos
	* @param _nShipmentQuality
	* @return el objeto le\u00eddo, o null si no existe el registro
	* @throws SQLException
	*/
	public static CencmbShipmentQuality read(Connection _connection, long _nShipmentQuality)throws SQLException{
		CencmbShipmentQuality refCencmbShipmentQuality = new CencmbShipmentQuality();


		// Prepara sentencia SQL
		PreparedStatement ps = null;
		int iIndex = 1;
		ps =_connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _nShipmentQuality);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next())
			refCencmbShipmentQuality.loadResultSet(rs);
		else
			refCencmbShipmentQuality = null;
		ps.close();
		return refCencmbShipmentQuality;
	}

	/**
	* Carga el resultado de una consulta genérica de la tabla
	* @param _rs el acceso a los datos
	* @throws SQLException
	*/
	public void loadResultSet(ResultSet _rs)throws SQLException{
		nShipmentQuality = _rs.getLong("N_SHIPMENT_QUALITY");
		nShipmentQualityNull = _rs.wasNull();
		if(_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nShipment = _rs.getLong("N_SHIPMENT");
		nShipmentNull = _rs.wasNull();
		codParameter = _rs.getLong("COD_PARAMETER");
		codParameterNull = _rs.wasNull();
		codUnit = _rs.getLong("COD_UNIT");
		codUnitNull = _rs.wasNull();
		valueParam = _rs.getDouble("VALUE_PARAM");
		valueParamNull = _rs.wasNull();
		referenceValue = _rs.getDouble("REFERENCE_VALUE");
		referenceValueNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	* Consulta gen\u00e9rica de un objeto CencmbShipmentQuality con _connection como conexi\u00f3n a
	* base de datos
	* @param _connection con conexi\u00f3n a base de datos
	* @throws SQLException
	*/
	public static Vector search(Connection _connection, String _where, String _sort)throws SQLException{
		String query = "SELECT * FROM CENCMB_SHIPMENT_QUALITY ";
		if(_where != null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length()>0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbShipmentQualityes = new Vector();
		while(ls_rs.next()){
			CencmbShipmentQuality myCencmbShipmentQuality = new CencmbShipmentQuality();
			myCencmbShipmentQuality.loadResultSet(ls_rs);
			myCencmbShipmentQualityes.addElement(myCencmbShipmentQuality);
		}
		ls_rs.close();
		myStatement.close();
		return(myCencmbShipmentQualityes);
	}

	/**
	* Consulta gen\u00e9rica de un objeto CencmbShipmentQuality con _connection como conexi\u00f3n a
	* base de datos
	* @param _connection con conexi\u00f3n a base de datos
	* @throws SQLException
	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)throws SQLException{
		String query = "SELECT * FROM CENCMB_SHIPMENT_QUALITY ";
		if(_where != null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length()>0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbShipmentQualityes = new SQLIterator(ls_rs);
		return itCencmbShipmentQualityes;
	}

	/**
	* Conteo de objetos CencmbShipmentQuality con _connection como conexi\u00f3n a
	* base de datos
	* @param _connection con conexi\u00f3n a base de datos
	* @param _where Condici\u00f3n con las columnas
	* @throws SQLException
	*/
	public static long countByCriteria(Connection _connection, String _where)throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SHIPMENT_QUALITY ";
		if(_where != null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	* Realizar una sumaru los objetos CencmbShipmentQuality con _connection como conexi\u00f3n a
	* base de datos
	* @param _connection con conexi\u00f3n a base de datos
	* @throws SQLException
	*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)throws SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SHIPMENT_QUALITY ";
		if(_where != null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	* Realizar una función de un objeto CencmbShipmentQuality con _connection como conexi\u00f3n a
	* base de datos
	* @param _connection con conexi\u00f3n a base de datos
	* @throws SQLException
	*/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)throws SQLException{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SHIPMENT_QUALITY ";
		if(_where != null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal){
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}else if(obj_result instanceof Timestamp){
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	* Realizar una función max de un objeto CencmbShipmentQuality con _connection como conexi\u00f3n a
	* base de datos
	* @param _connection con conexi\u00f3n a base de datos
	* @return Object
	* @throws SQLException
	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	* Realizar una función min de un objeto CencmbShipmentQuality con _connection como conexi\u00f3n a
	* base de datos
	* @param _connection con conexi\u00f3n a base de datos
	* @return Object
	* @throws SQLException
	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	* Generador de clave primaria para un objeto CencmbShipmentQuality con _connection como conexi\u00f3n a
	* base de datos
	* @param _connection con conexi\u00f3n a base de datos
	*/
	public void newId(Connection _connection)throws SQLException{
		this.setNShipmentQuality(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_SHIPMENT_QUALITY", this.getClass().getName(), _connection));
	}

	public void newId()throws SQLException{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
				conn = refPool.getConnection();
				newId(conn);
		}finally{
				if(conn != null)
					refPool.freeConnection(conn);
		}
	}

	/**
	* Clase para la iterar por una consulta SQL.
	*/
	protected static class SQLIterator implements ISQLIterator{
		/**
		* ResultSet sobre el que se itera.
		*/
		ResultSet rs;
		/**
		* Indica si hay m\u00e1s elementos.
		*/
		boolean ne;

		/**
		* Creaci\u00f3n del iterador.
		*
		* @param _rs ResultSet sobre el que se itera.
		*/
		public SQLIterator(ResultSet _rs)throws SQLException{
			rs = _rs;
			ne =  rs.next();
		}

		/**
		* Indica si hay m\u00e1s elementos
		*
		* @return <code>true</code> El iterador tiene m\u00e1s elementos.
		*         <code>false</code> No hay m\u00e1s elementos en el iterador.
		*/
		public boolean hasNext()throws SQLException{
			return ne;
		}

		/**
		* Devuelve el siguiente valor del iterador
		*
		* @return CencmbShipmentQuality Objeto CencmbShipmentQuality
		* @exception java.util.NoSuchElementException No hay m\u00e1s elementos en el iterador.
		*/
		public Object next()throws SQLException{
			if(hasNext()){
				CencmbShipmentQuality myCencmbShipmentQuality = new CencmbShipmentQuality();
				myCencmbShipmentQuality.loadResultSet(rs);
				ne =  rs.next();
				return(myCencmbShipmentQuality);
			}else
				throw new NoSuchElementException();
		}

		/**
		* Cierra el ResultSet sobre el que se itera
		*/
		public void close()throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}

}
