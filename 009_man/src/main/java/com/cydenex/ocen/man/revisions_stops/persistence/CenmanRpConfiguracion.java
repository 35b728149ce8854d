package com.cydenex.ocen.man.revisions_stops.persistence;

import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanRpConfiguracion {
	//
	// Instance vars
	//
	private long idRpConfiguracion;
	private String idUsuario;
	private long colorPrevisto;
	private long colorReal;
	private long colorPrevistoHijo;
	private long colorRealHijo;
	private long colorPrevistoCritico;
	private long periodoDivisionSecundaria;
	private long periodoDivisionPrincipal;
	private long colorPrevistoAvance;
	private long optimistLock;
	private String updateUser;
	private Date updateDate;
	private Date createDate;
	private String updateProgram;
	private long colorRealAvance;
	private String camposOrdenados;
	private String camposMostrados;
	private String tiposOrdenacion;
	private long totalCamposMostrados;
	private long totalCamposOrdenados;
	private long barraHorizontal;
	private long barraVertical;
	private String columnasMostradas;
	private long totalColumnasMostradas;
	private long mostrarReales;
	private long mostrarPrevistos;
//
// Access methods for getting values and setting values to the instance vars
//
/**
 * Get the idRpConfiguracion value.
 *
 * @return a long
 */
public long getIdRpConfiguracion() {
	return idRpConfiguracion;
}
/**
 * Set the idRpConfiguracion value.
 *
 * @pos value The new value to set.
 */
public void setIdRpConfiguracion ( long _idRpConfiguracion ){
	idRpConfiguracion = _idRpConfiguracion;
	__flagsMod |= 0x1;
	__flagsNul &= ~0x1;
} //setIdRpConfiguracion
/**
 * Set the idRpConfiguracion column to null value.
 */
public void setNullIdRpConfiguracion(){
	idRpConfiguracion = 0;

	__flagsMod |= 0x1;
	__flagsNul |= 0x1;
} //setNullIdRpConfiguracion

public static double sumIdRpConfiguracion(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "ID_RP_CONFIGURACION");
}
/**
 * Check if  idRpConfiguracion column is null value.
 */
public boolean isNullIdRpConfiguracion() {
	return (0 != (__flagsNul & 0x1));
}
/**
 * Get the idUsuario value.
 *
 * @return a String
 */
public String getIdUsuario() {
	if(idUsuario == null){
		return "";
	}
	if (idUsuario.equals("null")){
		return "";
	}
	return idUsuario;
}
/**
 * Set the idUsuario value.
 *
 * @pos value The new value to set.
 */
public void setIdUsuario ( String _idUsuario ){
	idUsuario = _idUsuario;
	__flagsMod |= 0x2;
	__flagsNul = (idUsuario == null ? __flagsNul | 0x2 : __flagsNul & ~0x2);
} //setIdUsuario
/**
 * Set the idUsuario column to null value.
 */
public void setNullIdUsuario(){
	idUsuario = null;

	__flagsMod |= 0x2;
	__flagsNul |= 0x2;
} //setNullIdUsuario


/**
 * Check if  idUsuario column is null value.
 */
public boolean isNullIdUsuario() {
	return (0 != (__flagsNul & 0x2));
}
/**
 * Get the colorPrevisto value.
 *
 * @return a long
 */
public long getColorPrevisto() {
	return colorPrevisto;
}
/**
 * Set the colorPrevisto value.
 *
 * @pos value The new value to set.
 */
public void setColorPrevisto ( long _colorPrevisto ){
	colorPrevisto = _colorPrevisto;
	__flagsMod |= 0x4;
	__flagsNul &= ~0x4;
} //setColorPrevisto
/**
 * Set the colorPrevisto column to null value.
 */
public void setNullColorPrevisto(){
	colorPrevisto = 0;

	__flagsMod |= 0x4;
	__flagsNul |= 0x4;
} //setNullColorPrevisto

public static double sumColorPrevisto(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "COLOR_PREVISTO");
}
/**
 * Check if  colorPrevisto column is null value.
 */
public boolean isNullColorPrevisto() {
	return (0 != (__flagsNul & 0x4));
}
/**
 * Get the colorReal value.
 *
 * @return a long
 */
public long getColorReal() {
	return colorReal;
}
/**
 * Set the colorReal value.
 *
 * @pos value The new value to set.
 */
public void setColorReal ( long _colorReal ){
	colorReal = _colorReal;
	__flagsMod |= 0x8;
	__flagsNul &= ~0x8;
} //setColorReal
/**
 * Set the colorReal column to null value.
 */
public void setNullColorReal(){
	colorReal = 0;

	__flagsMod |= 0x8;
	__flagsNul |= 0x8;
} //setNullColorReal

public static double sumColorReal(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "COLOR_REAL");
}
/**
 * Check if  colorReal column is null value.
 */
public boolean isNullColorReal() {
	return (0 != (__flagsNul & 0x8));
}
/**
 * Get the colorPrevistoHijo value.
 *
 * @return a long
 */
public long getColorPrevistoHijo() {
	return colorPrevistoHijo;
}
/**
 * Set the colorPrevistoHijo value.
 *
 * @pos value The new value to set.
 */
public void setColorPrevistoHijo ( long _colorPrevistoHijo ){
	colorPrevistoHijo = _colorPrevistoHijo;
	__flagsMod |= 0x10;
	__flagsNul &= ~0x10;
} //setColorPrevistoHijo
/**
 * Set the colorPrevistoHijo column to null value.
 */
public void setNullColorPrevistoHijo(){
	colorPrevistoHijo = 0;

	__flagsMod |= 0x10;
	__flagsNul |= 0x10;
} //setNullColorPrevistoHijo

public static double sumColorPrevistoHijo(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "COLOR_PREVISTO_HIJO");
}
/**
 * Check if  colorPrevistoHijo column is null value.
 */
public boolean isNullColorPrevistoHijo() {
	return (0 != (__flagsNul & 0x10));
}
/**
 * Get the colorRealHijo value.
 *
 * @return a long
 */
public long getColorRealHijo() {
	return colorRealHijo;
}
/**
 * Set the colorRealHijo value.
 *
 * @pos value The new value to set.
 */
public void setColorRealHijo ( long _colorRealHijo ){
	colorRealHijo = _colorRealHijo;
	__flagsMod |= 0x20;
	__flagsNul &= ~0x20;
} //setColorRealHijo
/**
 * Set the colorRealHijo column to null value.
 */
public void setNullColorRealHijo(){
	colorRealHijo = 0;

	__flagsMod |= 0x20;
	__flagsNul |= 0x20;
} //setNullColorRealHijo

public static double sumColorRealHijo(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "COLOR_REAL_HIJO");
}
/**
 * Check if  colorRealHijo column is null value.
 */
public boolean isNullColorRealHijo() {
	return (0 != (__flagsNul & 0x20));
}
/**
 * Get the colorPrevistoCritico value.
 *
 * @return a long
 */
public long getColorPrevistoCritico() {
	return colorPrevistoCritico;
}
/**
 * Set the colorPrevistoCritico value.
 *
 * @pos value The new value to set.
 */
public void setColorPrevistoCritico ( long _colorPrevistoCritico ){
	colorPrevistoCritico = _colorPrevistoCritico;
	__flagsMod |= 0x40;
	__flagsNul &= ~0x40;
} //setColorPrevistoCritico
/**
 * Set the colorPrevistoCritico column to null value.
 */
public void setNullColorPrevistoCritico(){
	colorPrevistoCritico = 0;

	__flagsMod |= 0x40;
	__flagsNul |= 0x40;
} //setNullColorPrevistoCritico

public static double sumColorPrevistoCritico(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "COLOR_PREVISTO_CRITICO");
}
/**
 * Check if  colorPrevistoCritico column is null value.
 */
public boolean isNullColorPrevistoCritico() {
	return (0 != (__flagsNul & 0x40));
}
/**
 * Get the periodoDivisionSecundaria value.
 *
 * @return a long
 */
public long getPeriodoDivisionSecundaria() {
	return periodoDivisionSecundaria;
}
/**
 * Set the periodoDivisionSecundaria value.
 *
 * @pos value The new value to set.
 */
public void setPeriodoDivisionSecundaria ( long _periodoDivisionSecundaria ){
	periodoDivisionSecundaria = _periodoDivisionSecundaria;
	__flagsMod |= 0x80;
	__flagsNul &= ~0x80;
} //setPeriodoDivisionSecundaria
/**
 * Set the periodoDivisionSecundaria column to null value.
 */
public void setNullPeriodoDivisionSecundaria(){
	periodoDivisionSecundaria = 0;

	__flagsMod |= 0x80;
	__flagsNul |= 0x80;
} //setNullPeriodoDivisionSecundaria

public static double sumPeriodoDivisionSecundaria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "PERIODO_DIVISION_SECUNDARIA");
}
/**
 * Check if  periodoDivisionSecundaria column is null value.
 */
public boolean isNullPeriodoDivisionSecundaria() {
	return (0 != (__flagsNul & 0x80));
}
/**
 * Get the periodoDivisionPrincipal value.
 *
 * @return a long
 */
public long getPeriodoDivisionPrincipal() {
	return periodoDivisionPrincipal;
}
/**
 * Set the periodoDivisionPrincipal value.
 *
 * @pos value The new value to set.
 */
public void setPeriodoDivisionPrincipal ( long _periodoDivisionPrincipal ){
	periodoDivisionPrincipal = _periodoDivisionPrincipal;
	__flagsMod |= 0x100;
	__flagsNul &= ~0x100;
} //setPeriodoDivisionPrincipal
/**
 * Set the periodoDivisionPrincipal column to null value.
 */
public void setNullPeriodoDivisionPrincipal(){
	periodoDivisionPrincipal = 0;

	__flagsMod |= 0x100;
	__flagsNul |= 0x100;
} //setNullPeriodoDivisionPrincipal

public static double sumPeriodoDivisionPrincipal(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "PERIODO_DIVISION_PRINCIPAL");
}
/**
 * Check if  periodoDivisionPrincipal column is null value.
 */
public boolean isNullPeriodoDivisionPrincipal() {
	return (0 != (__flagsNul & 0x100));
}
/**
 * Get the colorPrevistoAvance value.
 *
 * @return a long
 */
public long getColorPrevistoAvance() {
	return colorPrevistoAvance;
}
/**
 * Set the colorPrevistoAvance value.
 *
 * @pos value The new value to set.
 */
public void setColorPrevistoAvance ( long _colorPrevistoAvance ){
	colorPrevistoAvance = _colorPrevistoAvance;
	__flagsMod |= 0x200;
	__flagsNul &= ~0x200;
} //setColorPrevistoAvance
/**
 * Set the colorPrevistoAvance column to null value.
 */
public void setNullColorPrevistoAvance(){
	colorPrevistoAvance = 0;

	__flagsMod |= 0x200;
	__flagsNul |= 0x200;
} //setNullColorPrevistoAvance

public static double sumColorPrevistoAvance(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "COLOR_PREVISTO_AVANCE");
}
/**
 * Check if  colorPrevistoAvance column is null value.
 */
public boolean isNullColorPrevistoAvance() {
	return (0 != (__flagsNul & 0x200));
}
/**
 * Get the optimistLock value.
 *
 * @return a long
 */
public long getOptimistLock() {
	return optimistLock;
}
/**
 * Set the optimistLock value.
 *
 * @pos value The new value to set.
 */
public void setOptimistLock ( long _optimistLock ){
	optimistLock = _optimistLock;
	__flagsMod |= 0x400;
	__flagsNul &= ~0x400;
} //setOptimistLock
/**
 * Set the optimistLock column to null value.
 */
public void setNullOptimistLock(){
	optimistLock = 0;

	__flagsMod |= 0x400;
	__flagsNul |= 0x400;
} //setNullOptimistLock

public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
}
/**
 * Check if  optimistLock column is null value.
 */
public boolean isNullOptimistLock() {
	return (0 != (__flagsNul & 0x400));
}
/**
 * Get the updateUser value.
 *
 * @return a String
 */
public String getUpdateUser() {
	if(updateUser == null){
		return "";
	}
	if (updateUser.equals("null")){
		return "";
	}
	return updateUser;
}
/**
 * Set the updateUser value.
 *
 * @pos value The new value to set.
 */
public void setUpdateUser ( String _updateUser ){
	updateUser = _updateUser;
	__flagsMod |= 0x800;
	__flagsNul = (updateUser == null ? __flagsNul | 0x800 : __flagsNul & ~0x800);
} //setUpdateUser
/**
 * Set the updateUser column to null value.
 */
public void setNullUpdateUser(){
	updateUser = null;

	__flagsMod |= 0x800;
	__flagsNul |= 0x800;
} //setNullUpdateUser


/**
 * Check if  updateUser column is null value.
 */
public boolean isNullUpdateUser() {
	return (0 != (__flagsNul & 0x800));
}
/**
 * Get the updateDate value.
 *
 * @return a Date
 */
public Date getUpdateDate() {
	return updateDate;
}
/**
 * Set the updateDate value.
 *
 * @pos value The new value to set.
 */
public void setUpdateDate ( Date _updateDate ){
	updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
	__flagsMod |= 0x1000;
	__flagsNul = (updateDate == null ? __flagsNul | 0x1000 : __flagsNul & ~0x1000);
} //setUpdateDate
/**
 * Set the updateDate value, allowing timestamps.
 *
 * @pos value The new value to set.
 */
public void setUpdateDateExtended ( Date _updateDate ){
	updateDate = _updateDate;
	__flagsMod |= 0x1000;
	__flagsNul = (updateDate == null ? __flagsNul | 0x1000 : __flagsNul & ~0x1000);
} //setUpdateDateExtended
/**
 * Set the updateDate column to null value.
 */
public void setNullUpdateDate(){
	updateDate = null;

	__flagsMod |= 0x1000;
	__flagsNul |= 0x1000;
} //setNullUpdateDate




/**
 * Check if  updateDate column is null value.
 */
public boolean isNullUpdateDate() {
	return (0 != (__flagsNul & 0x1000));
}
/**
 * Get the createDate value.
 *
 * @return a Date
 */
public Date getCreateDate() {
	return createDate;
}
/**
 * Set the createDate value.
 *
 * @pos value The new value to set.
 */
public void setCreateDate ( Date _createDate ){
	createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
	__flagsMod |= 0x2000;
	__flagsNul = (createDate == null ? __flagsNul | 0x2000 : __flagsNul & ~0x2000);
} //setCreateDate
/**
 * Set the createDate value, allowing timestamps.
 *
 * @pos value The new value to set.
 */
public void setCreateDateExtended ( Date _createDate ){
	createDate = _createDate;
	__flagsMod |= 0x2000;
	__flagsNul = (createDate == null ? __flagsNul | 0x2000 : __flagsNul & ~0x2000);
} //setCreateDateExtended
/**
 * Set the createDate column to null value.
 */
public void setNullCreateDate(){
	createDate = null;

	__flagsMod |= 0x2000;
	__flagsNul |= 0x2000;
} //setNullCreateDate




/**
 * Check if  createDate column is null value.
 */
public boolean isNullCreateDate() {
	return (0 != (__flagsNul & 0x2000));
}
/**
 * Get the updateProgram value.
 *
 * @return a String
 */
public String getUpdateProgram() {
	if(updateProgram == null){
		return "";
	}
	if (updateProgram.equals("null")){
		return "";
	}
	return updateProgram;
}
/**
 * Set the updateProgram value.
 *
 * @pos value The new value to set.
 */
public void setUpdateProgram ( String _updateProgram ){
	updateProgram = _updateProgram;
	__flagsMod |= 0x4000;
	__flagsNul = (updateProgram == null ? __flagsNul | 0x4000 : __flagsNul & ~0x4000);
} //setUpdateProgram
/**
 * Set the updateProgram column to null value.
 */
public void setNullUpdateProgram(){
	updateProgram = null;

	__flagsMod |= 0x4000;
	__flagsNul |= 0x4000;
} //setNullUpdateProgram


/**
 * Check if  updateProgram column is null value.
 */
public boolean isNullUpdateProgram() {
	return (0 != (__flagsNul & 0x4000));
}
/**
 * Get the colorRealAvance value.
 *
 * @return a long
 */
public long getColorRealAvance() {
	return colorRealAvance;
}
/**
 * Set the colorRealAvance value.
 *
 * @pos value The new value to set.
 */
public void setColorRealAvance ( long _colorRealAvance ){
	colorRealAvance = _colorRealAvance;
	__flagsMod |= 0x8000;
	__flagsNul &= ~0x8000;
} //setColorRealAvance
/**
 * Set the colorRealAvance column to null value.
 */
public void setNullColorRealAvance(){
	colorRealAvance = 0;

	__flagsMod |= 0x8000;
	__flagsNul |= 0x8000;
} //setNullColorRealAvance

public static double sumColorRealAvance(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "COLOR_REAL_AVANCE");
}
/**
 * Check if  colorRealAvance column is null value.
 */
public boolean isNullColorRealAvance() {
	return (0 != (__flagsNul & 0x8000));
}
/**
 * Get the camposOrdenados value.
 *
 * @return a String
 */
public String getCamposOrdenados() {
	if(camposOrdenados == null){
		return "";
	}
	if (camposOrdenados.equals("null")){
		return "";
	}
	return camposOrdenados;
}
/**
 * Set the camposOrdenados value.
 *
 * @pos value The new value to set.
 */
public void setCamposOrdenados ( String _camposOrdenados ){
	camposOrdenados = _camposOrdenados;
	__flagsMod |= 0x10000;
	__flagsNul = (camposOrdenados == null ? __flagsNul | 0x10000 : __flagsNul & ~0x10000);
} //setCamposOrdenados
/**
 * Set the camposOrdenados column to null value.
 */
public void setNullCamposOrdenados(){
	camposOrdenados = null;

	__flagsMod |= 0x10000;
	__flagsNul |= 0x10000;
} //setNullCamposOrdenados


/**
 * Check if  camposOrdenados column is null value.
 */
public boolean isNullCamposOrdenados() {
	return (0 != (__flagsNul & 0x10000));
}
/**
 * Get the camposMostrados value.
 *
 * @return a String
 */
public String getCamposMostrados() {
	if(camposMostrados == null){
		return "";
	}
	if (camposMostrados.equals("null")){
		return "";
	}
	return camposMostrados;
}
/**
 * Set the camposMostrados value.
 *
 * @pos value The new value to set.
 */
public void setCamposMostrados ( String _camposMostrados ){
	camposMostrados = _camposMostrados;
	__flagsMod |= 0x20000;
	__flagsNul = (camposMostrados == null ? __flagsNul | 0x20000 : __flagsNul & ~0x20000);
} //setCamposMostrados
/**
 * Set the camposMostrados column to null value.
 */
public void setNullCamposMostrados(){
	camposMostrados = null;

	__flagsMod |= 0x20000;
	__flagsNul |= 0x20000;
} //setNullCamposMostrados


/**
 * Check if  camposMostrados column is null value.
 */
public boolean isNullCamposMostrados() {
	return (0 != (__flagsNul & 0x20000));
}
/**
 * Get the tiposOrdenacion value.
 *
 * @return a String
 */
public String getTiposOrdenacion() {
	if(tiposOrdenacion == null){
		return "";
	}
	if (tiposOrdenacion.equals("null")){
		return "";
	}
	return tiposOrdenacion;
}
/**
 * Set the tiposOrdenacion value.
 *
 * @pos value The new value to set.
 */
public void setTiposOrdenacion ( String _tiposOrdenacion ){
	tiposOrdenacion = _tiposOrdenacion;
	__flagsMod |= 0x40000;
	__flagsNul = (tiposOrdenacion == null ? __flagsNul | 0x40000 : __flagsNul & ~0x40000);
} //setTiposOrdenacion
/**
 * Set the tiposOrdenacion column to null value.
 */
public void setNullTiposOrdenacion(){
	tiposOrdenacion = null;

	__flagsMod |= 0x40000;
	__flagsNul |= 0x40000;
} //setNullTiposOrdenacion


/**
 * Check if  tiposOrdenacion column is null value.
 */
public boolean isNullTiposOrdenacion() {
	return (0 != (__flagsNul & 0x40000));
}
/**
 * Get the totalCamposMostrados value.
 *
 * @return a long
 */
public long getTotalCamposMostrados() {
	return totalCamposMostrados;
}
/**
 * Set the totalCamposMostrados value.
 *
 * @pos value The new value to set.
 */
public void setTotalCamposMostrados ( long _totalCamposMostrados ){
	totalCamposMostrados = _totalCamposMostrados;
	__flagsMod |= 0x80000;
	__flagsNul &= ~0x80000;
} //setTotalCamposMostrados
/**
 * Set the totalCamposMostrados column to null value.
 */
public void setNullTotalCamposMostrados(){
	totalCamposMostrados = 0;

	__flagsMod |= 0x80000;
	__flagsNul |= 0x80000;
} //setNullTotalCamposMostrados

public static double sumTotalCamposMostrados(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "TOTAL_CAMPOS_MOSTRADOS");
}
/**
 * Check if  totalCamposMostrados column is null value.
 */
public boolean isNullTotalCamposMostrados() {
	return (0 != (__flagsNul & 0x80000));
}
/**
 * Get the totalCamposOrdenados value.
 *
 * @return a long
 */
public long getTotalCamposOrdenados() {
	return totalCamposOrdenados;
}
/**
 * Set the totalCamposOrdenados value.
 *
 * @pos value The new value to set.
 */
public void setTotalCamposOrdenados ( long _totalCamposOrdenados ){
	totalCamposOrdenados = _totalCamposOrdenados;
	__flagsMod |= 0x100000;
	__flagsNul &= ~0x100000;
} //setTotalCamposOrdenados
/**
 * Set the totalCamposOrdenados column to null value.
 */
public void setNullTotalCamposOrdenados(){
	totalCamposOrdenados = 0;

	__flagsMod |= 0x100000;
	__flagsNul |= 0x100000;
} //setNullTotalCamposOrdenados

public static double sumTotalCamposOrdenados(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "TOTAL_CAMPOS_ORDENADOS");
}
/**
 * Check if  totalCamposOrdenados column is null value.
 */
public boolean isNullTotalCamposOrdenados() {
	return (0 != (__flagsNul & 0x100000));
}
/**
 * Get the barraHorizontal value.
 *
 * @return a long
 */
public long getBarraHorizontal() {
	return barraHorizontal;
}
/**
 * Set the barraHorizontal value.
 *
 * @pos value The new value to set.
 */
public void setBarraHorizontal ( long _barraHorizontal ){
	barraHorizontal = _barraHorizontal;
	__flagsMod |= 0x200000;
	__flagsNul &= ~0x200000;
} //setBarraHorizontal
/**
 * Set the barraHorizontal column to null value.
 */
public void setNullBarraHorizontal(){
	barraHorizontal = 0;

	__flagsMod |= 0x200000;
	__flagsNul |= 0x200000;
} //setNullBarraHorizontal

public static double sumBarraHorizontal(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "BARRA_HORIZONTAL");
}
/**
 * Check if  barraHorizontal column is null value.
 */
public boolean isNullBarraHorizontal() {
	return (0 != (__flagsNul & 0x200000));
}
/**
 * Get the barraVertical value.
 *
 * @return a long
 */
public long getBarraVertical() {
	return barraVertical;
}
/**
 * Set the barraVertical value.
 *
 * @pos value The new value to set.
 */
public void setBarraVertical ( long _barraVertical ){
	barraVertical = _barraVertical;
	__flagsMod |= 0x400000;
	__flagsNul &= ~0x400000;
} //setBarraVertical
/**
 * Set the barraVertical column to null value.
 */
public void setNullBarraVertical(){
	barraVertical = 0;

	__flagsMod |= 0x400000;
	__flagsNul |= 0x400000;
} //setNullBarraVertical

public static double sumBarraVertical(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "BARRA_VERTICAL");
}
/**
 * Check if  barraVertical column is null value.
 */
public boolean isNullBarraVertical() {
	return (0 != (__flagsNul & 0x400000));
}
/**
 * Get the columnasMostradas value.
 *
 * @return a String
 */
public String getColumnasMostradas() {
	if(columnasMostradas == null){
		return "";
	}
	if (columnasMostradas.equals("null")){
		return "";
	}
	return columnasMostradas;
}
/**
 * Set the columnasMostradas value.
 *
 * @pos value The new value to set.
 */
public void setColumnasMostradas ( String _columnasMostradas ){
	columnasMostradas = _columnasMostradas;
	__flagsMod |= 0x800000;
	__flagsNul = (columnasMostradas == null ? __flagsNul | 0x800000 : __flagsNul & ~0x800000);
} //setColumnasMostradas
/**
 * Set the columnasMostradas column to null value.
 */
public void setNullColumnasMostradas(){
	columnasMostradas = null;

	__flagsMod |= 0x800000;
	__flagsNul |= 0x800000;
} //setNullColumnasMostradas


/**
 * Check if  columnasMostradas column is null value.
 */
public boolean isNullColumnasMostradas() {
	return (0 != (__flagsNul & 0x800000));
}
/**
 * Get the totalColumnasMostradas value.
 *
 * @return a long
 */
public long getTotalColumnasMostradas() {
	return totalColumnasMostradas;
}
/**
 * Set the totalColumnasMostradas value.
 *
 * @pos value The new value to set.
 */
public void setTotalColumnasMostradas ( long _totalColumnasMostradas ){
	totalColumnasMostradas = _totalColumnasMostradas;
	__flagsMod |= 0x1000000;
	__flagsNul &= ~0x1000000;
} //setTotalColumnasMostradas
/**
 * Set the totalColumnasMostradas column to null value.
 */
public void setNullTotalColumnasMostradas(){
	totalColumnasMostradas = 0;

	__flagsMod |= 0x1000000;
	__flagsNul |= 0x1000000;
} //setNullTotalColumnasMostradas

public static double sumTotalColumnasMostradas(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "TOTAL_COLUMNAS_MOSTRADAS");
}
/**
 * Check if  totalColumnasMostradas column is null value.
 */
public boolean isNullTotalColumnasMostradas() {
	return (0 != (__flagsNul & 0x1000000));
}
/**
 * Get the mostrarReales value.
 *
 * @return a long
 */
public long getMostrarReales() {
	return mostrarReales;
}
/**
 * Set the mostrarReales value.
 *
 * @pos value The new value to set.
 */
public void setMostrarReales ( long _mostrarReales ){
	mostrarReales = _mostrarReales;
	__flagsMod |= 0x2000000;
	__flagsNul &= ~0x2000000;
} //setMostrarReales
/**
 * Set the mostrarReales column to null value.
 */
public void setNullMostrarReales(){
	mostrarReales = 0;

	__flagsMod |= 0x2000000;
	__flagsNul |= 0x2000000;
} //setNullMostrarReales

public static double sumMostrarReales(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "MOSTRAR_REALES");
}
/**
 * Check if  mostrarReales column is null value.
 */
public boolean isNullMostrarReales() {
	return (0 != (__flagsNul & 0x2000000));
}
/**
 * Get the mostrarPrevistos value.
 *
 * @return a long
 */
public long getMostrarPrevistos() {
	return mostrarPrevistos;
}
/**
 * Set the mostrarPrevistos value.
 *
 * @pos value The new value to set.
 */
public void setMostrarPrevistos ( long _mostrarPrevistos ){
	mostrarPrevistos = _mostrarPrevistos;
	__flagsMod |= 0x4000000;
	__flagsNul &= ~0x4000000;
} //setMostrarPrevistos
/**
 * Set the mostrarPrevistos column to null value.
 */
public void setNullMostrarPrevistos(){
	mostrarPrevistos = 0;

	__flagsMod |= 0x4000000;
	__flagsNul |= 0x4000000;
} //setNullMostrarPrevistos

public static double sumMostrarPrevistos(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	return sumByCriteria (_connection, _where, "MOSTRAR_PREVISTOS");
}
/**
 * Check if  mostrarPrevistos column is null value.
 */
public boolean isNullMostrarPrevistos() {
	return (0 != (__flagsNul & 0x4000000));
}
//
// SQL Statments
//
private static final String SQL_INSERT_ALL=
	"INSERT INTO CENMAN_RP_CONFIGURACION(" +
"ID_RP_CONFIGURACION,ID_USUARIO,COLOR_PREVISTO,COLOR_REAL,COLOR_PREVISTO_HIJO,COLOR_REAL_HIJO,COLOR_PREVISTO_CRITICO,PERIODO_DIVISION_SECUNDARIA,PERIODO_DIVISION_PRINCIPAL,COLOR_PREVISTO_AVANCE,UPDATE_USER,UPDATE_DATE,CREATE_DATE,UPDATE_PROGRAM,COLOR_REAL_AVANCE,CAMPOS_ORDENADOS,CAMPOS_MOSTRADOS,TIPOS_ORDENACION,TOTAL_CAMPOS_MOSTRADOS,TOTAL_CAMPOS_ORDENADOS,BARRA_HORIZONTAL,BARRA_VERTICAL,COLUMNAS_MOSTRADAS,TOTAL_COLUMNAS_MOSTRADAS,MOSTRAR_REALES,MOSTRAR_PREVISTOS,OPTIMIST_LOCK" +
") VALUES(" +
"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
")";

private static final String SQL_DELETE="DELETE FROM CENMAN_RP_CONFIGURACION WHERE " +
"ID_RP_CONFIGURACION=? AND OPTIMIST_LOCK=?" +
"";

private static final String SQL_READ="SELECT * FROM CENMAN_RP_CONFIGURACION WHERE ID_RP_CONFIGURACION=?";

private int __flagsNul = -1;
private int __flagsMod = 0;

public CenmanRpConfiguracion(){ }

public CenmanRpConfiguracion copy(){
	CenmanRpConfiguracion newObj = new CenmanRpConfiguracion();

	if( (__flagsNul & 0x1) !=0)
		newObj.setNullIdRpConfiguracion();
	else
		newObj.setIdRpConfiguracion(this.getIdRpConfiguracion());

	if( (__flagsNul & 0x2) !=0)
		newObj.setNullIdUsuario();
	else
		newObj.setIdUsuario(this.getIdUsuario());

	if( (__flagsNul & 0x4) !=0)
		newObj.setNullColorPrevisto();
	else
		newObj.setColorPrevisto(this.getColorPrevisto());

	if( (__flagsNul & 0x8) !=0)
		newObj.setNullColorReal();
	else
		newObj.setColorReal(this.getColorReal());

	if( (__flagsNul & 0x10) !=0)
		newObj.setNullColorPrevistoHijo();
	else
		newObj.setColorPrevistoHijo(this.getColorPrevistoHijo());

	if( (__flagsNul & 0x20) !=0)
		newObj.setNullColorRealHijo();
	else
		newObj.setColorRealHijo(this.getColorRealHijo());

	if( (__flagsNul & 0x40) !=0)
		newObj.setNullColorPrevistoCritico();
	else
		newObj.setColorPrevistoCritico(this.getColorPrevistoCritico());

	if( (__flagsNul & 0x80) !=0)
		newObj.setNullPeriodoDivisionSecundaria();
	else
		newObj.setPeriodoDivisionSecundaria(this.getPeriodoDivisionSecundaria());

	if( (__flagsNul & 0x100) !=0)
		newObj.setNullPeriodoDivisionPrincipal();
	else
		newObj.setPeriodoDivisionPrincipal(this.getPeriodoDivisionPrincipal());

	if( (__flagsNul & 0x200) !=0)
		newObj.setNullColorPrevistoAvance();
	else
		newObj.setColorPrevistoAvance(this.getColorPrevistoAvance());

	if( (__flagsNul & 0x400) !=0)
		newObj.setNullOptimistLock();
	else
		newObj.setOptimistLock(this.getOptimistLock());

	if( (__flagsNul & 0x800) !=0)
		newObj.setNullUpdateUser();
	else
		newObj.setUpdateUser(this.getUpdateUser());

	if( (__flagsNul & 0x1000) !=0)
		newObj.setNullUpdateDate();
	else
		newObj.setUpdateDate(this.getUpdateDate());

	if( (__flagsNul & 0x2000) !=0)
		newObj.setNullCreateDate();
	else
		newObj.setCreateDate(this.getCreateDate());

	if( (__flagsNul & 0x4000) !=0)
		newObj.setNullUpdateProgram();
	else
		newObj.setUpdateProgram(this.getUpdateProgram());

	if( (__flagsNul & 0x8000) !=0)
		newObj.setNullColorRealAvance();
	else
		newObj.setColorRealAvance(this.getColorRealAvance());

	if( (__flagsNul & 0x10000) !=0)
		newObj.setNullCamposOrdenados();
	else
		newObj.setCamposOrdenados(this.getCamposOrdenados());

	if( (__flagsNul & 0x20000) !=0)
		newObj.setNullCamposMostrados();
	else
		newObj.setCamposMostrados(this.getCamposMostrados());

	if( (__flagsNul & 0x40000) !=0)
		newObj.setNullTiposOrdenacion();
	else
		newObj.setTiposOrdenacion(this.getTiposOrdenacion());

	if( (__flagsNul & 0x80000) !=0)
		newObj.setNullTotalCamposMostrados();
	else
		newObj.setTotalCamposMostrados(this.getTotalCamposMostrados());

	if( (__flagsNul & 0x100000) !=0)
		newObj.setNullTotalCamposOrdenados();
	else
		newObj.setTotalCamposOrdenados(this.getTotalCamposOrdenados());

	if( (__flagsNul & 0x200000) !=0)
		newObj.setNullBarraHorizontal();
	else
		newObj.setBarraHorizontal(this.getBarraHorizontal());

	if( (__flagsNul & 0x400000) !=0)
		newObj.setNullBarraVertical();
	else
		newObj.setBarraVertical(this.getBarraVertical());

	if( (__flagsNul & 0x800000) !=0)
		newObj.setNullColumnasMostradas();
	else
		newObj.setColumnasMostradas(this.getColumnasMostradas());

	if( (__flagsNul & 0x1000000) !=0)
		newObj.setNullTotalColumnasMostradas();
	else
		newObj.setTotalColumnasMostradas(this.getTotalColumnasMostradas());

	if( (__flagsNul & 0x2000000) !=0)
		newObj.setNullMostrarReales();
	else
		newObj.setMostrarReales(this.getMostrarReales());

	if( (__flagsNul & 0x4000000) !=0)
		newObj.setNullMostrarPrevistos();
	else
		newObj.setMostrarPrevistos(this.getMostrarPrevistos());

	return newObj;
}

protected void resetModifiedFlags(){
	__flagsMod &= ~0x1;//-ID_RP_CONFIGURACION
	__flagsMod &= ~0x2;//-ID_USUARIO
	__flagsMod &= ~0x4;//-COLOR_PREVISTO
	__flagsMod &= ~0x8;//-COLOR_REAL
	__flagsMod &= ~0x10;//-COLOR_PREVISTO_HIJO
	__flagsMod &= ~0x20;//-COLOR_REAL_HIJO
	__flagsMod &= ~0x40;//-COLOR_PREVISTO_CRITICO
	__flagsMod &= ~0x80;//-PERIODO_DIVISION_SECUNDARIA
	__flagsMod &= ~0x100;//-PERIODO_DIVISION_PRINCIPAL
	__flagsMod &= ~0x200;//-COLOR_PREVISTO_AVANCE
	__flagsMod &= ~0x400;//-OPTIMIST_LOCK
	__flagsMod &= ~0x800;//-UPDATE_USER
	__flagsMod &= ~0x1000;//-UPDATE_DATE
	__flagsMod &= ~0x2000;//-CREATE_DATE
	__flagsMod &= ~0x4000;//-UPDATE_PROGRAM
	__flagsMod &= ~0x8000;//-COLOR_REAL_AVANCE
	__flagsMod &= ~0x10000;//-CAMPOS_ORDENADOS
	__flagsMod &= ~0x20000;//-CAMPOS_MOSTRADOS
	__flagsMod &= ~0x40000;//-TIPOS_ORDENACION
	__flagsMod &= ~0x80000;//-TOTAL_CAMPOS_MOSTRADOS
	__flagsMod &= ~0x100000;//-TOTAL_CAMPOS_ORDENADOS
	__flagsMod &= ~0x200000;//-BARRA_HORIZONTAL
	__flagsMod &= ~0x400000;//-BARRA_VERTICAL
	__flagsMod &= ~0x800000;//-COLUMNAS_MOSTRADAS
	__flagsMod &= ~0x1000000;//-TOTAL_COLUMNAS_MOSTRADAS
	__flagsMod &= ~0x2000000;//-MOSTRAR_REALES
	__flagsMod &= ~0x4000000;//-MOSTRAR_PREVISTOS
}

protected void setModifiedFlags(){
	__flagsMod |= 0x1;//+ID_RP_CONFIGURACION
	__flagsMod |= 0x2;//+ID_USUARIO
	__flagsMod |= 0x4;//+COLOR_PREVISTO
	__flagsMod |= 0x8;//+COLOR_REAL
	__flagsMod |= 0x10;//+COLOR_PREVISTO_HIJO
	__flagsMod |= 0x20;//+COLOR_REAL_HIJO
	__flagsMod |= 0x40;//+COLOR_PREVISTO_CRITICO
	__flagsMod |= 0x80;//+PERIODO_DIVISION_SECUNDARIA
	__flagsMod |= 0x100;//+PERIODO_DIVISION_PRINCIPAL
	__flagsMod |= 0x200;//+COLOR_PREVISTO_AVANCE
	__flagsMod |= 0x400;//+OPTIMIST_LOCK
	__flagsMod |= 0x800;//+UPDATE_USER
	__flagsMod |= 0x1000;//+UPDATE_DATE
	__flagsMod |= 0x2000;//+CREATE_DATE
	__flagsMod |= 0x4000;//+UPDATE_PROGRAM
	__flagsMod |= 0x8000;//+COLOR_REAL_AVANCE
	__flagsMod |= 0x10000;//+CAMPOS_ORDENADOS
	__flagsMod |= 0x20000;//+CAMPOS_MOSTRADOS
	__flagsMod |= 0x40000;//+TIPOS_ORDENACION
	__flagsMod |= 0x80000;//+TOTAL_CAMPOS_MOSTRADOS
	__flagsMod |= 0x100000;//+TOTAL_CAMPOS_ORDENADOS
	__flagsMod |= 0x200000;//+BARRA_HORIZONTAL
	__flagsMod |= 0x400000;//+BARRA_VERTICAL
	__flagsMod |= 0x800000;//+COLUMNAS_MOSTRADAS
	__flagsMod |= 0x1000000;//+TOTAL_COLUMNAS_MOSTRADAS
	__flagsMod |= 0x2000000;//+MOSTRAR_REALES
	__flagsMod |= 0x4000000;//+MOSTRAR_PREVISTOS
}

public boolean insert( java.sql.Connection _connection )throws SQLException{
	StringBuffer strColumns = new StringBuffer(536);
	StringBuffer strValues = new StringBuffer(81);

	char cFirstTime = ' ';
	if ((__flagsMod & 0x1) != 0){//ID_RP_CONFIGURACION
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("ID_RP_CONFIGURACION");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi ID_RP_CONFIGURACION
	if ((__flagsMod & 0x2) != 0){//ID_USUARIO
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("ID_USUARIO");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi ID_USUARIO
	if ((__flagsMod & 0x4) != 0){//COLOR_PREVISTO
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("COLOR_PREVISTO");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi COLOR_PREVISTO
	if ((__flagsMod & 0x8) != 0){//COLOR_REAL
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("COLOR_REAL");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi COLOR_REAL
	if ((__flagsMod & 0x10) != 0){//COLOR_PREVISTO_HIJO
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("COLOR_PREVISTO_HIJO");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi COLOR_PREVISTO_HIJO
	if ((__flagsMod & 0x20) != 0){//COLOR_REAL_HIJO
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("COLOR_REAL_HIJO");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi COLOR_REAL_HIJO
	if ((__flagsMod & 0x40) != 0){//COLOR_PREVISTO_CRITICO
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("COLOR_PREVISTO_CRITICO");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi COLOR_PREVISTO_CRITICO
	if ((__flagsMod & 0x80) != 0){//PERIODO_DIVISION_SECUNDARIA
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("PERIODO_DIVISION_SECUNDARIA");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi PERIODO_DIVISION_SECUNDARIA
	if ((__flagsMod & 0x100) != 0){//PERIODO_DIVISION_PRINCIPAL
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("PERIODO_DIVISION_PRINCIPAL");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi PERIODO_DIVISION_PRINCIPAL
	if ((__flagsMod & 0x200) != 0){//COLOR_PREVISTO_AVANCE
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("COLOR_PREVISTO_AVANCE");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi COLOR_PREVISTO_AVANCE
	if ((__flagsMod & 0x800) != 0){//UPDATE_USER
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("UPDATE_USER");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi UPDATE_USER
	if ((__flagsMod & 0x1000) != 0){//UPDATE_DATE
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("UPDATE_DATE");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi UPDATE_DATE
	if ((__flagsMod & 0x2000) != 0){//CREATE_DATE
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("CREATE_DATE");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi CREATE_DATE
	if ((__flagsMod & 0x4000) != 0){//UPDATE_PROGRAM
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("UPDATE_PROGRAM");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi UPDATE_PROGRAM
	if ((__flagsMod & 0x8000) != 0){//COLOR_REAL_AVANCE
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("COLOR_REAL_AVANCE");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi COLOR_REAL_AVANCE
	if ((__flagsMod & 0x10000) != 0){//CAMPOS_ORDENADOS
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("CAMPOS_ORDENADOS");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi CAMPOS_ORDENADOS
	if ((__flagsMod & 0x20000) != 0){//CAMPOS_MOSTRADOS
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("CAMPOS_MOSTRADOS");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi CAMPOS_MOSTRADOS
	if ((__flagsMod & 0x40000) != 0){//TIPOS_ORDENACION
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("TIPOS_ORDENACION");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi TIPOS_ORDENACION
	if ((__flagsMod & 0x80000) != 0){//TOTAL_CAMPOS_MOSTRADOS
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("TOTAL_CAMPOS_MOSTRADOS");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi TOTAL_CAMPOS_MOSTRADOS
	if ((__flagsMod & 0x100000) != 0){//TOTAL_CAMPOS_ORDENADOS
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("TOTAL_CAMPOS_ORDENADOS");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi TOTAL_CAMPOS_ORDENADOS
	if ((__flagsMod & 0x200000) != 0){//BARRA_HORIZONTAL
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("BARRA_HORIZONTAL");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi BARRA_HORIZONTAL
	if ((__flagsMod & 0x400000) != 0){//BARRA_VERTICAL
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("BARRA_VERTICAL");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi BARRA_VERTICAL
	if ((__flagsMod & 0x800000) != 0){//COLUMNAS_MOSTRADAS
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("COLUMNAS_MOSTRADAS");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi COLUMNAS_MOSTRADAS
	if ((__flagsMod & 0x1000000) != 0){//TOTAL_COLUMNAS_MOSTRADAS
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("TOTAL_COLUMNAS_MOSTRADAS");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi TOTAL_COLUMNAS_MOSTRADAS
	if ((__flagsMod & 0x2000000) != 0){//MOSTRAR_REALES
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("MOSTRAR_REALES");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi MOSTRAR_REALES
	if ((__flagsMod & 0x4000000) != 0){//MOSTRAR_PREVISTOS
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("MOSTRAR_PREVISTOS");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';
	} //fi MOSTRAR_PREVISTOS
		strColumns.append(cFirstTime);

		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');

		strValues.append(cFirstTime);

		strValues.append('?');

		cFirstTime = ',';

	StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
	strSentence.append("INSERT INTO CENMAN_RP_CONFIGURACION(");

	strSentence.append(strColumns);

	strSentence.append(") VALUES (");

	strSentence.append(strValues);

	strSentence.append(")");

	PreparedStatement ps = null;

	int iIndex = 1;
	try{
		ps = _connection.prepareStatement(strSentence.toString());

		if ( (__flagsMod & 0x1) != 0){//ID_RP_CONFIGURACION
			if ((__flagsNul & 0x1) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idRpConfiguracion);
			iIndex++;
		}
		if ( (__flagsMod & 0x2) != 0){//ID_USUARIO
			if ((__flagsNul & 0x2) !=0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, idUsuario);
			iIndex++;
		}
		if ( (__flagsMod & 0x4) != 0){//COLOR_PREVISTO
			if ((__flagsNul & 0x4) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, colorPrevisto);
			iIndex++;
		}
		if ( (__flagsMod & 0x8) != 0){//COLOR_REAL
			if ((__flagsNul & 0x8) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, colorReal);
			iIndex++;
		}
		if ( (__flagsMod & 0x10) != 0){//COLOR_PREVISTO_HIJO
			if ((__flagsNul & 0x10) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, colorPrevistoHijo);
			iIndex++;
		}
		if ( (__flagsMod & 0x20) != 0){//COLOR_REAL_HIJO
			if ((__flagsNul & 0x20) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, colorRealHijo);
			iIndex++;
		}
		if ( (__flagsMod & 0x40) != 0){//COLOR_PREVISTO_CRITICO
			if ((__flagsNul & 0x40) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, colorPrevistoCritico);
			iIndex++;
		}
		if ( (__flagsMod & 0x80) != 0){//PERIODO_DIVISION_SECUNDARIA
			if ((__flagsNul & 0x80) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, periodoDivisionSecundaria);
			iIndex++;
		}
		if ( (__flagsMod & 0x100) != 0){//PERIODO_DIVISION_PRINCIPAL
			if ((__flagsNul & 0x100) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, periodoDivisionPrincipal);
			iIndex++;
		}
		if ( (__flagsMod & 0x200) != 0){//COLOR_PREVISTO_AVANCE
			if ((__flagsNul & 0x200) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, colorPrevistoAvance);
			iIndex++;
		}
		if ( (__flagsMod & 0x800) != 0){//UPDATE_USER
			if ((__flagsNul & 0x800) !=0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
		}
		if ( (__flagsMod & 0x1000) != 0){//UPDATE_DATE
			if ((__flagsNul & 0x1000) !=0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
		}
		if ( (__flagsMod & 0x2000) != 0){//CREATE_DATE
			if ((__flagsNul & 0x2000) !=0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
		}
		if ( (__flagsMod & 0x4000) != 0){//UPDATE_PROGRAM
			if ((__flagsNul & 0x4000) !=0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
		}
		if ( (__flagsMod & 0x8000) != 0){//COLOR_REAL_AVANCE
			if ((__flagsNul & 0x8000) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, colorRealAvance);
			iIndex++;
		}
		if ( (__flagsMod & 0x10000) != 0){//CAMPOS_ORDENADOS
			if ((__flagsNul & 0x10000) !=0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, camposOrdenados);
			iIndex++;
		}
		if ( (__flagsMod & 0x20000) != 0){//CAMPOS_MOSTRADOS
			if ((__flagsNul & 0x20000) !=0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, camposMostrados);
			iIndex++;
		}
		if ( (__flagsMod & 0x40000) != 0){//TIPOS_ORDENACION
			if ((__flagsNul & 0x40000) !=0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, tiposOrdenacion);
			iIndex++;
		}
		if ( (__flagsMod & 0x80000) != 0){//TOTAL_CAMPOS_MOSTRADOS
			if ((__flagsNul & 0x80000) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, totalCamposMostrados);
			iIndex++;
		}
		if ( (__flagsMod & 0x100000) != 0){//TOTAL_CAMPOS_ORDENADOS
			if ((__flagsNul & 0x100000) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, totalCamposOrdenados);
			iIndex++;
		}
		if ( (__flagsMod & 0x200000) != 0){//BARRA_HORIZONTAL
			if ((__flagsNul & 0x200000) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, barraHorizontal);
			iIndex++;
		}
		if ( (__flagsMod & 0x400000) != 0){//BARRA_VERTICAL
			if ((__flagsNul & 0x400000) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, barraVertical);
			iIndex++;
		}
		if ( (__flagsMod & 0x800000) != 0){//COLUMNAS_MOSTRADAS
			if ((__flagsNul & 0x800000) !=0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, columnasMostradas);
			iIndex++;
		}
		if ( (__flagsMod & 0x1000000) != 0){//TOTAL_COLUMNAS_MOSTRADAS
			if ((__flagsNul & 0x1000000) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, totalColumnasMostradas);
			iIndex++;
		}
		if ( (__flagsMod & 0x2000000) != 0){//MOSTRAR_REALES
			if ((__flagsNul & 0x2000000) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, mostrarReales);
			iIndex++;
		}
		if ( (__flagsMod & 0x4000000) != 0){//MOSTRAR_PREVISTOS
			if ((__flagsNul & 0x4000000) !=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, mostrarPrevistos);
			iIndex++;
		}
		ps.setLong(iIndex,1L);

		this.setOptimistLock(1L);

		ps.executeUpdate();


	}//try
	finally{
		if (ps != null){
			ps.close();
		}//fi
	}//finally

	resetModifiedFlags();
	return true;//I never return false!
}//insertSQLOBJ


public boolean insertAll( java.sql.Connection _connection )throws SQLException{
	PreparedStatement ps = null;

	int iIndex = 1;
	try{
		ps = _connection.prepareStatement(SQL_INSERT_ALL);

		if ( (__flagsNul & 0x1) != 0)//ID_RP_CONFIGURACION
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,idRpConfiguracion);
		iIndex++;

		if ( (__flagsNul & 0x2) != 0)//ID_USUARIO
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
		    ps.setString(iIndex,idUsuario);
		iIndex++;

		if ( (__flagsNul & 0x4) != 0)//COLOR_PREVISTO
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,colorPrevisto);
		iIndex++;

		if ( (__flagsNul & 0x8) != 0)//COLOR_REAL
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,colorReal);
		iIndex++;

		if ( (__flagsNul & 0x10) != 0)//COLOR_PREVISTO_HIJO
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,colorPrevistoHijo);
		iIndex++;

		if ( (__flagsNul & 0x20) != 0)//COLOR_REAL_HIJO
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,colorRealHijo);
		iIndex++;

		if ( (__flagsNul & 0x40) != 0)//COLOR_PREVISTO_CRITICO
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,colorPrevistoCritico);
		iIndex++;

		if ( (__flagsNul & 0x80) != 0)//PERIODO_DIVISION_SECUNDARIA
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,periodoDivisionSecundaria);
		iIndex++;

		if ( (__flagsNul & 0x100) != 0)//PERIODO_DIVISION_PRINCIPAL
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,periodoDivisionPrincipal);
		iIndex++;

		if ( (__flagsNul & 0x200) != 0)//COLOR_PREVISTO_AVANCE
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,colorPrevistoAvance);
		iIndex++;

		if ( (__flagsNul & 0x800) != 0)//UPDATE_USER
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
		    ps.setString(iIndex,updateUser);
		iIndex++;

		if ( (__flagsNul & 0x1000) != 0)//UPDATE_DATE
			ps.setNull(iIndex, java.sql.Types.DATE);
		else
		    ps.setTimestamp(iIndex,  new java.sql.Timestamp(updateDate.getTime()));
		iIndex++;

		if ( (__flagsNul & 0x2000) != 0)//CREATE_DATE
			ps.setNull(iIndex, java.sql.Types.DATE);
		else
		    ps.setTimestamp(iIndex,  new java.sql.Timestamp(createDate.getTime()));
		iIndex++;

		if ( (__flagsNul & 0x4000) != 0)//UPDATE_PROGRAM
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
		    ps.setString(iIndex,updateProgram);
		iIndex++;

		if ( (__flagsNul & 0x8000) != 0)//COLOR_REAL_AVANCE
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,colorRealAvance);
		iIndex++;

		if ( (__flagsNul & 0x10000) != 0)//CAMPOS_ORDENADOS
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
		    ps.setString(iIndex,camposOrdenados);
		iIndex++;

		if ( (__flagsNul & 0x20000) != 0)//CAMPOS_MOSTRADOS
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
		    ps.setString(iIndex,camposMostrados);
		iIndex++;

		if ( (__flagsNul & 0x40000) != 0)//TIPOS_ORDENACION
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
		    ps.setString(iIndex,tiposOrdenacion);
		iIndex++;

		if ( (__flagsNul & 0x80000) != 0)//TOTAL_CAMPOS_MOSTRADOS
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,totalCamposMostrados);
		iIndex++;

		if ( (__flagsNul & 0x100000) != 0)//TOTAL_CAMPOS_ORDENADOS
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,totalCamposOrdenados);
		iIndex++;

		if ( (__flagsNul & 0x200000) != 0)//BARRA_HORIZONTAL
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,barraHorizontal);
		iIndex++;

		if ( (__flagsNul & 0x400000) != 0)//BARRA_VERTICAL
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,barraVertical);
		iIndex++;

		if ( (__flagsNul & 0x800000) != 0)//COLUMNAS_MOSTRADAS
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
		    ps.setString(iIndex,columnasMostradas);
		iIndex++;

		if ( (__flagsNul & 0x1000000) != 0)//TOTAL_COLUMNAS_MOSTRADAS
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,totalColumnasMostradas);
		iIndex++;

		if ( (__flagsNul & 0x2000000) != 0)//MOSTRAR_REALES
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,mostrarReales);
		iIndex++;

		if ( (__flagsNul & 0x4000000) != 0)//MOSTRAR_PREVISTOS
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,mostrarPrevistos);
		iIndex++;
		ps.setLong(iIndex,1L);

		this.setOptimistLock(1L);

		ps.executeUpdate();


	}//try
	finally{
		if (ps != null){
			ps.close();
		}//fi
	}//finally

	resetModifiedFlags();
	return true;//I never return false!
}//insertAll

public boolean update( java.sql.Connection _connection ) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
	StringBuffer strSet = new StringBuffer(590);
	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;
	long lNextOptimistLock = 1L;

	if ((__flagsMod & 0X1) != 0){//ID_RP_CONFIGURACION
		strSet.append(cFirstTime);
		strSet.append("ID_RP_CONFIGURACION");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi ID_RP_CONFIGURACION
	if ((__flagsMod & 0X2) != 0){//ID_USUARIO
		strSet.append(cFirstTime);
		strSet.append("ID_USUARIO");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi ID_USUARIO
	if ((__flagsMod & 0X4) != 0){//COLOR_PREVISTO
		strSet.append(cFirstTime);
		strSet.append("COLOR_PREVISTO");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi COLOR_PREVISTO
	if ((__flagsMod & 0X8) != 0){//COLOR_REAL
		strSet.append(cFirstTime);
		strSet.append("COLOR_REAL");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi COLOR_REAL
	if ((__flagsMod & 0X10) != 0){//COLOR_PREVISTO_HIJO
		strSet.append(cFirstTime);
		strSet.append("COLOR_PREVISTO_HIJO");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi COLOR_PREVISTO_HIJO
	if ((__flagsMod & 0X20) != 0){//COLOR_REAL_HIJO
		strSet.append(cFirstTime);
		strSet.append("COLOR_REAL_HIJO");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi COLOR_REAL_HIJO
	if ((__flagsMod & 0X40) != 0){//COLOR_PREVISTO_CRITICO
		strSet.append(cFirstTime);
		strSet.append("COLOR_PREVISTO_CRITICO");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi COLOR_PREVISTO_CRITICO
	if ((__flagsMod & 0X80) != 0){//PERIODO_DIVISION_SECUNDARIA
		strSet.append(cFirstTime);
		strSet.append("PERIODO_DIVISION_SECUNDARIA");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi PERIODO_DIVISION_SECUNDARIA
	if ((__flagsMod & 0X100) != 0){//PERIODO_DIVISION_PRINCIPAL
		strSet.append(cFirstTime);
		strSet.append("PERIODO_DIVISION_PRINCIPAL");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi PERIODO_DIVISION_PRINCIPAL
	if ((__flagsMod & 0X200) != 0){//COLOR_PREVISTO_AVANCE
		strSet.append(cFirstTime);
		strSet.append("COLOR_PREVISTO_AVANCE");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi COLOR_PREVISTO_AVANCE
	if ((__flagsMod & 0X800) != 0){//UPDATE_USER
		strSet.append(cFirstTime);
		strSet.append("UPDATE_USER");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi UPDATE_USER
	if ((__flagsMod & 0X1000) != 0){//UPDATE_DATE
		strSet.append(cFirstTime);
		strSet.append("UPDATE_DATE");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi UPDATE_DATE
	if ((__flagsMod & 0X2000) != 0){//CREATE_DATE
		strSet.append(cFirstTime);
		strSet.append("CREATE_DATE");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi CREATE_DATE
	if ((__flagsMod & 0X4000) != 0){//UPDATE_PROGRAM
		strSet.append(cFirstTime);
		strSet.append("UPDATE_PROGRAM");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi UPDATE_PROGRAM
	if ((__flagsMod & 0X8000) != 0){//COLOR_REAL_AVANCE
		strSet.append(cFirstTime);
		strSet.append("COLOR_REAL_AVANCE");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi COLOR_REAL_AVANCE
	if ((__flagsMod & 0X10000) != 0){//CAMPOS_ORDENADOS
		strSet.append(cFirstTime);
		strSet.append("CAMPOS_ORDENADOS");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi CAMPOS_ORDENADOS
	if ((__flagsMod & 0X20000) != 0){//CAMPOS_MOSTRADOS
		strSet.append(cFirstTime);
		strSet.append("CAMPOS_MOSTRADOS");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi CAMPOS_MOSTRADOS
	if ((__flagsMod & 0X40000) != 0){//TIPOS_ORDENACION
		strSet.append(cFirstTime);
		strSet.append("TIPOS_ORDENACION");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi TIPOS_ORDENACION
	if ((__flagsMod & 0X80000) != 0){//TOTAL_CAMPOS_MOSTRADOS
		strSet.append(cFirstTime);
		strSet.append("TOTAL_CAMPOS_MOSTRADOS");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi TOTAL_CAMPOS_MOSTRADOS
	if ((__flagsMod & 0X100000) != 0){//TOTAL_CAMPOS_ORDENADOS
		strSet.append(cFirstTime);
		strSet.append("TOTAL_CAMPOS_ORDENADOS");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi TOTAL_CAMPOS_ORDENADOS
	if ((__flagsMod & 0X200000) != 0){//BARRA_HORIZONTAL
		strSet.append(cFirstTime);
		strSet.append("BARRA_HORIZONTAL");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi BARRA_HORIZONTAL
	if ((__flagsMod & 0X400000) != 0){//BARRA_VERTICAL
		strSet.append(cFirstTime);
		strSet.append("BARRA_VERTICAL");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi BARRA_VERTICAL
	if ((__flagsMod & 0X800000) != 0){//COLUMNAS_MOSTRADAS
		strSet.append(cFirstTime);
		strSet.append("COLUMNAS_MOSTRADAS");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi COLUMNAS_MOSTRADAS
	if ((__flagsMod & 0X1000000) != 0){//TOTAL_COLUMNAS_MOSTRADAS
		strSet.append(cFirstTime);
		strSet.append("TOTAL_COLUMNAS_MOSTRADAS");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi TOTAL_COLUMNAS_MOSTRADAS
	if ((__flagsMod & 0X2000000) != 0){//MOSTRAR_REALES
		strSet.append(cFirstTime);
		strSet.append("MOSTRAR_REALES");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi MOSTRAR_REALES
	if ((__flagsMod & 0X4000000) != 0){//MOSTRAR_PREVISTOS
		strSet.append(cFirstTime);
		strSet.append("MOSTRAR_PREVISTOS");

		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
	} //fi MOSTRAR_PREVISTOS

	strSet.append(cFirstTime);
	strSet.append("OPTIMIST_LOCK");

	strSet.append("=?");


	if(hasColumnToUpdate){
		StringBuffer strSentence = new StringBuffer(83 + strSet.length());
		strSentence.append("UPDATE CENMAN_RP_CONFIGURACION SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_RP_CONFIGURACION=?");
		strSentence.append(" AND OPTIMIST_LOCK=?");

		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try{
			psUpdate = _connection.prepareStatement(strSentence.toString());

				if ( (__flagsMod & 0x1) != 0){//ID_RP_CONFIGURACION
					if ((__flagsNul & 0x1) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, idRpConfiguracion);
					iIndex++;
				}
				if ( (__flagsMod & 0x2) != 0){//ID_USUARIO
					if ((__flagsNul & 0x2) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
				    	psUpdate.setString(iIndex, idUsuario);
					iIndex++;
				}
				if ( (__flagsMod & 0x4) != 0){//COLOR_PREVISTO
					if ((__flagsNul & 0x4) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, colorPrevisto);
					iIndex++;
				}
				if ( (__flagsMod & 0x8) != 0){//COLOR_REAL
					if ((__flagsNul & 0x8) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, colorReal);
					iIndex++;
				}
				if ( (__flagsMod & 0x10) != 0){//COLOR_PREVISTO_HIJO
					if ((__flagsNul & 0x10) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, colorPrevistoHijo);
					iIndex++;
				}
				if ( (__flagsMod & 0x20) != 0){//COLOR_REAL_HIJO
					if ((__flagsNul & 0x20) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, colorRealHijo);
					iIndex++;
				}
				if ( (__flagsMod & 0x40) != 0){//COLOR_PREVISTO_CRITICO
					if ((__flagsNul & 0x40) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, colorPrevistoCritico);
					iIndex++;
				}
				if ( (__flagsMod & 0x80) != 0){//PERIODO_DIVISION_SECUNDARIA
					if ((__flagsNul & 0x80) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, periodoDivisionSecundaria);
					iIndex++;
				}
				if ( (__flagsMod & 0x100) != 0){//PERIODO_DIVISION_PRINCIPAL
					if ((__flagsNul & 0x100) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, periodoDivisionPrincipal);
					iIndex++;
				}
				if ( (__flagsMod & 0x200) != 0){//COLOR_PREVISTO_AVANCE
					if ((__flagsNul & 0x200) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, colorPrevistoAvance);
					iIndex++;
				}
				if ( (__flagsMod & 0x800) != 0){//UPDATE_USER
					if ((__flagsNul & 0x800) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
				    	psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if ( (__flagsMod & 0x1000) != 0){//UPDATE_DATE
					if ((__flagsNul & 0x1000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
				    	psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ( (__flagsMod & 0x2000) != 0){//CREATE_DATE
					if ((__flagsNul & 0x2000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
				    	psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ( (__flagsMod & 0x4000) != 0){//UPDATE_PROGRAM
					if ((__flagsNul & 0x4000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
				    	psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if ( (__flagsMod & 0x8000) != 0){//COLOR_REAL_AVANCE
					if ((__flagsNul & 0x8000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, colorRealAvance);
					iIndex++;
				}
				if ( (__flagsMod & 0x10000) != 0){//CAMPOS_ORDENADOS
					if ((__flagsNul & 0x10000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
				    	psUpdate.setString(iIndex, camposOrdenados);
					iIndex++;
				}
				if ( (__flagsMod & 0x20000) != 0){//CAMPOS_MOSTRADOS
					if ((__flagsNul & 0x20000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
				    	psUpdate.setString(iIndex, camposMostrados);
					iIndex++;
				}
				if ( (__flagsMod & 0x40000) != 0){//TIPOS_ORDENACION
					if ((__flagsNul & 0x40000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
				    	psUpdate.setString(iIndex, tiposOrdenacion);
					iIndex++;
				}
				if ( (__flagsMod & 0x80000) != 0){//TOTAL_CAMPOS_MOSTRADOS
					if ((__flagsNul & 0x80000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, totalCamposMostrados);
					iIndex++;
				}
				if ( (__flagsMod & 0x100000) != 0){//TOTAL_CAMPOS_ORDENADOS
					if ((__flagsNul & 0x100000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, totalCamposOrdenados);
					iIndex++;
				}
				if ( (__flagsMod & 0x200000) != 0){//BARRA_HORIZONTAL
					if ((__flagsNul & 0x200000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, barraHorizontal);
					iIndex++;
				}
				if ( (__flagsMod & 0x400000) != 0){//BARRA_VERTICAL
					if ((__flagsNul & 0x400000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, barraVertical);
					iIndex++;
				}
				if ( (__flagsMod & 0x800000) != 0){//COLUMNAS_MOSTRADAS
					if ((__flagsNul & 0x800000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
				    	psUpdate.setString(iIndex, columnasMostradas);
					iIndex++;
				}
				if ( (__flagsMod & 0x1000000) != 0){//TOTAL_COLUMNAS_MOSTRADAS
					if ((__flagsNul & 0x1000000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, totalColumnasMostradas);
					iIndex++;
				}
				if ( (__flagsMod & 0x2000000) != 0){//MOSTRAR_REALES
					if ((__flagsNul & 0x2000000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, mostrarReales);
					iIndex++;
				}
				if ( (__flagsMod & 0x4000000) != 0){//MOSTRAR_PREVISTOS
					if ((__flagsNul & 0x4000000) !=0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
				    	psUpdate.setLong(iIndex, mostrarPrevistos);
					iIndex++;
				}

			if (this.optimistLock < 99){
				lNextOptimistLock = this.optimistLock + 1;
			} else {
				lNextOptimistLock = 1L;
            }//fi

			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;

			psUpdate.setLong(iIndex,this.idRpConfiguracion);
			iIndex++;


			psUpdate.setLong(iIndex,this.optimistLock);
			if ( psUpdate.executeUpdate() == 0 ){
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_CONFIGURACION");
			}//fi

		}//try
		finally{
			if (psUpdate != null){
				psUpdate.close();
			}//fi
		}//finally
		this.setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
	}
	return true;//I never return false!
}//updateSQLOBJ



public boolean delete( java.sql.Connection _connection )throws SQLException, isf.persistence.GcgcCorruptedRegisterException{
	PreparedStatement ps = null;
	int iIndex = 1;
	try{
		ps = _connection.prepareStatement(SQL_DELETE);

		ps.setLong(iIndex,this.idRpConfiguracion);
		iIndex++;
		ps.setLong(iIndex,this.optimistLock);
		if ( ps.executeUpdate() == 0 ){
            throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_CONFIGURACION");
		}//fi
	}//try
	finally{
		if (ps != null){
			ps.close();
		}//fi
	}//finally
	setModifiedFlags();
	return true;//I never return false!
}//delete

public static CenmanRpConfiguracion read( java.sql.Connection _connection, long _idRpConfiguracion ) throws SQLException {
	CenmanRpConfiguracion refCenmanRpConfiguracion = new CenmanRpConfiguracion();

	PreparedStatement ps = null;
	int iIndex = 1;
	ps = _connection.prepareStatement(SQL_READ);

	ps.setLong(iIndex,_idRpConfiguracion);
	iIndex++;

	ResultSet rs = ps.executeQuery();

	if ( rs.next() ){
		refCenmanRpConfiguracion.loadResultSet( rs );
	}else{
		refCenmanRpConfiguracion = null;
	}//fi
	ps.close();
	return refCenmanRpConfiguracion;
}//read

public void loadResultSet(ResultSet _rs) throws SQLException    {
    	idRpConfiguracion = _rs.getLong("ID_RP_CONFIGURACION");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x1 : __flagsNul & ~0x1);

    	idUsuario = _rs.getString("ID_USUARIO");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x2 : __flagsNul & ~0x2);

    	colorPrevisto = _rs.getLong("COLOR_PREVISTO");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x4 : __flagsNul & ~0x4);

    	colorReal = _rs.getLong("COLOR_REAL");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x8 : __flagsNul & ~0x8);

    	colorPrevistoHijo = _rs.getLong("COLOR_PREVISTO_HIJO");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x10 : __flagsNul & ~0x10);

    	colorRealHijo = _rs.getLong("COLOR_REAL_HIJO");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x20 : __flagsNul & ~0x20);

    	colorPrevistoCritico = _rs.getLong("COLOR_PREVISTO_CRITICO");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x40 : __flagsNul & ~0x40);

    	periodoDivisionSecundaria = _rs.getLong("PERIODO_DIVISION_SECUNDARIA");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x80 : __flagsNul & ~0x80);

    	periodoDivisionPrincipal = _rs.getLong("PERIODO_DIVISION_PRINCIPAL");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x100 : __flagsNul & ~0x100);

    	colorPrevistoAvance = _rs.getLong("COLOR_PREVISTO_AVANCE");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x200 : __flagsNul & ~0x200);

    	optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x400 : __flagsNul & ~0x400);

    	updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x800 : __flagsNul & ~0x800);

    	if (_rs.getDate("UPDATE_DATE") != null){
    		updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    	}else{
    		updateDate = null;
        }//fi
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x1000 : __flagsNul & ~0x1000);

    	if (_rs.getDate("CREATE_DATE") != null){
    		createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    	}else{
    		createDate = null;
        }//fi
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x2000 : __flagsNul & ~0x2000);

    	updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x4000 : __flagsNul & ~0x4000);

    	colorRealAvance = _rs.getLong("COLOR_REAL_AVANCE");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x8000 : __flagsNul & ~0x8000);

    	camposOrdenados = _rs.getString("CAMPOS_ORDENADOS");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x10000 : __flagsNul & ~0x10000);

    	camposMostrados = _rs.getString("CAMPOS_MOSTRADOS");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x20000 : __flagsNul & ~0x20000);

    	tiposOrdenacion = _rs.getString("TIPOS_ORDENACION");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x40000 : __flagsNul & ~0x40000);

    	totalCamposMostrados = _rs.getLong("TOTAL_CAMPOS_MOSTRADOS");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x80000 : __flagsNul & ~0x80000);

    	totalCamposOrdenados = _rs.getLong("TOTAL_CAMPOS_ORDENADOS");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x100000 : __flagsNul & ~0x100000);

    	barraHorizontal = _rs.getLong("BARRA_HORIZONTAL");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x200000 : __flagsNul & ~0x200000);

    	barraVertical = _rs.getLong("BARRA_VERTICAL");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x400000 : __flagsNul & ~0x400000);

    	columnasMostradas = _rs.getString("COLUMNAS_MOSTRADAS");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x800000 : __flagsNul & ~0x800000);

    	totalColumnasMostradas = _rs.getLong("TOTAL_COLUMNAS_MOSTRADAS");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x1000000 : __flagsNul & ~0x1000000);

    	mostrarReales = _rs.getLong("MOSTRAR_REALES");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x2000000 : __flagsNul & ~0x2000000);

    	mostrarPrevistos = _rs.getLong("MOSTRAR_PREVISTOS");
		__flagsNul = (_rs.wasNull() ? __flagsNul | 0x4000000 : __flagsNul & ~0x4000000);

	resetModifiedFlags();
}//loadResultSet

public static Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		//Query Construction
		String query = "SELECT * FROM CENMAN_RP_CONFIGURACION ";
		if(_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}//fi
		if(_sort != null && _sort.trim().length() > 0){
			query += " ORDER BY "+_sort+" ";
		}//fi
		//Query Execution
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		//Iterate result of the query
		Vector myCenmanRpConfiguraciones = new Vector();
		while(ls_rs.next()){
			CenmanRpConfiguracion myCenmanRpConfiguracion = new CenmanRpConfiguracion();
			myCenmanRpConfiguracion.loadResultSet(ls_rs);
			myCenmanRpConfiguraciones.addElement(myCenmanRpConfiguracion);
		}//while
		ls_rs.close();
		myStatement.close();
		return myCenmanRpConfiguraciones;
	}//search

	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		//Query Construction
		String query = "SELECT * FROM CENMAN_RP_CONFIGURACION ";
		if(_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}//fi
		if(_sort != null && _sort.trim().length() > 0){
			query += " ORDER BY "+_sort+" ";
		}//fi
		//Query Execution
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		//Iterate result of the query
		ISQLIterator itCenmanRpConfiguraciones = new SQLIterator(ls_rs);
		return itCenmanRpConfiguraciones;
	}//searchIterator


  public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		//Query Construction
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_CONFIGURACION ";
		if(_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}//fi
		//Query Execution
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		//Get result of the query
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}//countByCriteria

	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		//Query Construction
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_RP_CONFIGURACION ";
		if(_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}//fi
		//Query Execution
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		//Get result of the query
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}//sumByCriteria

    private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		//Query Construction
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_RP_CONFIGURACION ";
		if(_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}//fi
		//Query Execution
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		//Get result of the query
		Object obj_result = null;
		if (ls_rs.next()) {
                    obj_result = ls_rs.getObject("CALCULATION");
                    if(obj_result instanceof java.math.BigDecimal){
                        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
                    } else if(obj_result instanceof java.sql.Timestamp) {
                        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }//if
          }//if
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}//functionByCriteria

	/**
	 *  Returns a maximum from specified column using the specified where clause
	 *
	 * @param  _connection  A database connection
	 * @param  _where	A where clause.
	 * @param  _columnName  A column name
	 *
	 * @return	Object representing the max column value. Decimal values are returned
	 * as java.lang.Double and TIMESTAMP values as java.sql.Date.
	 *@throws java.sql.SQLException if some database error occurs
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}//maxByCriteria

	/**
	 *  Returns a minimum from specified column using the specified where clause
	 *
	 * @param  _connection  A database connection
	 * @param  _where	A where clause.
	 * @param  _columnName  A column name
	 *
	 * @return	Object representing the min column value. Decimal values are returned
	 * as java.lang.Double and TIMESTAMP values as java.sql.Date.
	 *@throws java.sql.SQLException if some database error occurs
	 */
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}//minByCriteria


	protected static class SQLIterator implements ISQLIterator{

		ResultSet rs = null;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
		}//SQLIterator

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}//hasNext


		public Object next() throws java.sql.SQLException {
			Object obj;
			if (hasNext()) {
				CenmanRpConfiguracion myCenmanRpConfiguracion = new CenmanRpConfiguracion();

				myCenmanRpConfiguracion.loadResultSet(rs);

				ne = rs.next();
				obj = myCenmanRpConfiguracion;

				return obj;
			} else {
				throw new NoSuchElementException();
			}//fi
		}//next

		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}//close

	}//clase SQLIterator

public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
	setIdRpConfiguracion(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_CONFIGURACION", this.getClass().getName() , _connection));
}//newId

public void newId() throws java.sql.SQLException {
	isf.db.Pool refPool = isf.db.Pool.getInstance();
	java.sql.Connection conn = null;
	try{
		conn = refPool.getConnection();
		newId(conn);
	}finally{
		if (conn != null){
			refPool.freeConnection(conn);
		}//fi
	}//try
}//newId
}//end
