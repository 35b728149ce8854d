package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.SQLLanguageHelper;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Each column is held as three fields: the value, a null flag, and a modified flag. The getters,
 * setters and isNull methods below all follow this pattern.
 */
public class CenmanEmAccionMantenimiento {
	
	// fields
	
	private long idAgrupacion;
	/**
	 * Null flags start true and modified flags start false, so a new instance reads as all columns
	 * null and untouched. Primitive values still read 0 or false until they are set.
	 */
	private boolean idAgrupacionNull = true; 
	/**
	 * Every setter raises its modified flag, the setNull variants included. Nothing in this class
	 * lowers a modified flag again.
	 */
	private boolean idAgrupacionModified = false;
	private boolean flgFisicoFunc;
	private boolean flgFisicoFuncNull = true; 
	private boolean flgFisicoFuncModified = false;
	private Date fecEntVigor;
	private boolean fecEntVigorNull = true; 
	private boolean fecEntVigorModified = false;
	private Date fecVencimiento;
	private boolean fecVencimientoNull = true; 
	private boolean fecVencimientoModified = false;
	private String codEstado;
	private boolean codEstadoNull = true; 
	private boolean codEstadoModified = false;
	private String codCondicOp;
	private boolean codCondicOpNull = true; 
	private boolean codCondicOpModified = false;
	private long idCondicGen;
	private boolean idCondicGenNull = true; 
	private boolean idCondicGenModified = false;
	private boolean flgTecLegal;
	private boolean flgTecLegalNull = true; 
	private boolean flgTecLegalModified = false;
	private String codGrupoTec;
	private boolean codGrupoTecNull = true; 
	private boolean codGrupoTecModified = false;
	private String codPrioridad;
	private boolean codPrioridadNull = true; 
	private boolean codPrioridadModified = false;
	private String codServEjec;
	private boolean codServEjecNull = true; 
	private boolean codServEjecModified = false;
	private long idResponsable;
	private boolean idResponsableNull = true; 
	private boolean idResponsableModified = false;
	private String codEquipoTbjo;
	private boolean codEquipoTbjoNull = true; 
	private boolean codEquipoTbjoModified = false;
	private boolean flgDescargo;
	private boolean flgDescargoNull = true; 
	private boolean flgDescargoModified = false;
	private String tipoAislam;
	private boolean tipoAislamNull = true; 
	private boolean tipoAislamModified = false;
	private long diasMaxInicio;
	private boolean diasMaxInicioNull = true; 
	private boolean diasMaxInicioModified = false;
	private long diasMaxFinal;
	private boolean diasMaxFinalNull = true; 
	private boolean diasMaxFinalModified = false;
	private long codContratista;
	private boolean codContratistaNull = true; 
	private boolean codContratistaModified = false;
	private long idPedido;
	private boolean idPedidoNull = true; 
	private boolean idPedidoModified = false;
	private long diasRetrAma;
	private boolean diasRetrAmaNull = true; 
	private boolean diasRetrAmaModified = false;
	private long diasRetrRoj;
	private boolean diasRetrRojNull = true; 
	private boolean diasRetrRojModified = false;
	private double hrsDuracion;
	private boolean hrsDuracionNull = true; 
	private boolean hrsDuracionModified = false;
	private String tipoActualiz;
	private boolean tipoActualizNull = true; 
	private boolean tipoActualizModified = false;
	private String flgCarencia;
	private boolean flgCarenciaNull = true; 
	private boolean flgCarenciaModified = false;
	private boolean flgGenPeriod;
	private boolean flgGenPeriodNull = true; 
	private boolean flgGenPeriodModified = false;
	private boolean flgGenMedida;
	private boolean flgGenMedidaNull = true; 
	private boolean flgGenMedidaModified = false;
	private boolean flgGenContad;
	private boolean flgGenContadNull = true; 
	private boolean flgGenContadModified = false;
	private boolean flgGenCaso;
	private boolean flgGenCasoNull = true; 
	private boolean flgGenCasoModified = false;
	private long idOtCurso;
	private boolean idOtCursoNull = true; 
	private boolean idOtCursoModified = false;
	
	// setters & getters
	
	public long getIdAgrupacion() {
		// A primitive getter cannot show a null. After setNullIdAgrupacion() this returns 0, the
		// same as a stored 0, so use isNullIdAgrupacion() to tell them apart.
		return idAgrupacion;
	}
    
	/**
	 * Any value clears the null flag, 0 included.
	 */
	public void setIdAgrupacion(long _idAgrupacion) {
		idAgrupacion = _idAgrupacion;
		idAgrupacionModified = true;
		idAgrupacionNull = false;
	}

	/**
	 * The value is reset to 0 so that no stale number stays behind the null flag.
	 */
	public void setNullIdAgrupacion() {
		idAgrupacion = 0;
		idAgrupacionModified = true;
		idAgrupacionNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field idAgrupacion
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the idAgrupacion records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumIdAgrupacion(Connection _connection, String _where) throws SQLException {
		// The column name is a string literal and is not derived from the field name, so renaming
		// one leaves the other unchanged. The result is a double whatever the column type.
		return sumByCriteria(_connection, _where, "ID_AGRUPACION");
	}
	
	/**
	 * This flag is the only way to tell a null column from a stored 0.
	 */
	public boolean isNullIdAgrupacion() {
		return idAgrupacionNull;
	}
	
	public boolean getFlgFisicoFunc() {
		// False is returned both for a stored false and for a null column; isNullFlgFisicoFunc()
		// tells them apart.
		return flgFisicoFunc;
	}
    
	public void setFlgFisicoFunc(boolean _flgFisicoFunc) {
		flgFisicoFunc = _flgFisicoFunc;
		flgFisicoFuncModified = true;
		flgFisicoFuncNull = false;
	}

	public void setNullFlgFisicoFunc() {
		// The value is reset to false together with the null flag, in the same way numeric columns
		// are reset to 0.
		flgFisicoFunc = false;
		flgFisicoFuncModified = true;
		flgFisicoFuncNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field flgFisicoFunc
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the flgFisicoFunc records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumFlgFisicoFunc(Connection _connection, String _where) throws SQLException {
		// This boolean column goes through the same sum helper as the numeric columns, and the
		// caller still gets a double.
		return sumByCriteria(_connection, _where, "FLG_FISICO_FUNC");
	}
	
	public boolean isNullFlgFisicoFunc() {
		return flgFisicoFuncNull;
	}
	
	public Date getFecEntVigor() {
		return fecEntVigor;
	}
    
	public void setFecEntVigor(Date _fecEntVigor) {
		// The value stored is whatever simpleDateWithoutTime returns for the argument.
		// setFecEntVigorExtended is the variant that stores the argument itself.
		fecEntVigor = SQLLanguageHelper.simpleDateWithoutTime(_fecEntVigor);
		fecEntVigorModified = true;
		// The null flag is taken from the stored value rather than from the argument, so it
		// follows what the helper returned.
		fecEntVigorNull = fecEntVigor == null;
	}

    /**
	 * Sets the date as given, keeping its time part.
     */	
	public void setFecEntVigorExtended(Date _fecEntVigor) {
		// do not simplify date.
		fecEntVigor = _fecEntVigor;
		// Passing null here has the same effect as setNullFecEntVigor().
		fecEntVigorModified = true;
		fecEntVigorNull = fecEntVigor == null;
	}
    
	public void setNullFecEntVigor() {
		fecEntVigor = null;
		fecEntVigorModified = true;
		fecEntVigorNull = true;
	}
	
	public boolean isNullFecEntVigor() {
		return fecEntVigorNull;
	}
	
	public Date getFecVencimiento() {
		return fecVencimiento;
	}
    
	public void setFecVencimiento(Date _fecVencimiento) {
		// This goes through the same helper as setFecEntVigor, and the null flag is again taken
		// from the stored result.
		fecVencimiento = SQLLanguageHelper.simpleDateWithoutTime(_fecVencimiento);
		fecVencimientoModified = true;
		fecVencimientoNull = fecVencimiento == null;
	}

    /**
	 * Sets the date as given, keeping its time part.
     */	
	public void setFecVencimientoExtended(Date _fecVencimiento) {
		// do not simplify date.
		fecVencimiento = _fecVencimiento;
		// Passing null here has the same effect as setNullFecVencimiento().
		fecVencimientoModified = true;
		fecVencimientoNull = fecVencimiento == null;
	}
    
	public void setNullFecVencimiento() {
		fecVencimiento = null;
		fecVencimientoModified = true;
		fecVencimientoNull = true;
	}
	
	public boolean isNullFecVencimiento() {
		return fecVencimientoNull;
	}
	
	public String getCodEstado() {
		// This getter never returns null: a null field reads as "".
		if (codEstado == null) return "";
		// The text "null" is also mapped to "". For example, after setCodEstado("null"),
		// getCodEstado() returns "" while isNullCodEstado() stays false.
		if (codEstado.equals("null")) return "";
		return codEstado;
	}
    
	public void setCodEstado(String _codEstado) {
		codEstado = _codEstado;
		codEstadoModified = true;
		// The null flag follows the argument, so setCodEstado(null) has the same effect as
		// setNullCodEstado().
		codEstadoNull = codEstado == null;
	}

	public void setNullCodEstado() {
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}
	
	public boolean isNullCodEstado() {
		return codEstadoNull;
	}
	
	public String getCodCondicOp() {
		// Same mapping as getCodEstado: both null and the text "null" read as "".
		if (codCondicOp == null) return "";
		if (codCondicOp.equals("null")) return "";
		return codCondicOp;
	}
    
	public void setCodCondicOp(String _codCondicOp) {
		codCondicOp = _codCondicOp;
		codCondicOpModified = true;
		// Passing null here has the same effect as setNullCodCondicOp().
		codCondicOpNull = codCondicOp == null;
	}

	public void setNullCodCondicOp() {
		codCondicOp = null;
		codCondicOpModified = true;
		codCondicOpNull = true;
	}
	
	public boolean isNullCodCondicOp() {
		return codCondicOpNull;
	}
	
	public long getIdCondicGen() {
		// A null column and a stored 0 both read as 0; use isNullIdCondicGen() to tell them apart.
		return idCondicGen;
	}
    
	public void setIdCondicGen(long _idCondicGen) {
		idCondicGen = _idCondicGen;
		idCondicGenModified = true;
		idCondicGenNull = false;
	}

	public void setNullIdCondicGen() {
		idCondicGen = 0;
		idCondicGenModified = true;
		idCondicGenNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field idCondicGen
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the idCondicGen records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumIdCondicGen(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CONDIC_GEN");
	}
	
	public boolean isNullIdCondicGen() {
		return idCondicGenNull;
	}
	
	public boolean getFlgTecLegal() {
		// A null column and a stored false both read as false; use isNullFlgTecLegal() to tell
		// them apart.
		return flgTecLegal;
	}
    
	public void setFlgTecLegal(boolean _flgTecLegal) {
		flgTecLegal = _flgTecLegal;
		flgTecLegalModified = true;
		flgTecLegalNull = false;
	}

	public void setNullFlgTecLegal() {
		flgTecLegal = false;
		flgTecLegalModified = true;
		flgTecLegalNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field flgTecLegal
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the flgTecLegal records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumFlgTecLegal(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_TEC_LEGAL");
	}
	
	public boolean isNullFlgTecLegal() {
		return flgTecLegalNull;
	}
	
	public String getCodGrupoTec() {
		// Both null and the text "null" read as "", so check isNullCodGrupoTec() to see a real
		// null.
		if (codGrupoTec == null) return "";
		if (codGrupoTec.equals("null")) return "";
		return codGrupoTec;
	}
    
	public void setCodGrupoTec(String _codGrupoTec) {
		codGrupoTec = _codGrupoTec;
		codGrupoTecModified = true;
		codGrupoTecNull = codGrupoTec == null;
	}

	public void setNullCodGrupoTec() {
		codGrupoTec = null;
		codGrupoTecModified = true;
		codGrupoTecNull = true;
	}
	
	public boolean isNullCodGrupoTec() {
		return codGrupoTecNull;
	}
	
	public String getCodPrioridad() {
		// Both null and the text "null" read as "", so check isNullCodPrioridad() to see a real
		// null.
		if (codPrioridad == null) return "";
		if (codPrioridad.equals("null")) return "";
		return codPrioridad;
	}
    
	public void setCodPrioridad(String _codPrioridad) {
		codPrioridad = _codPrioridad;
		codPrioridadModified = true;
		codPrioridadNull = codPrioridad == null;
	}

	public void setNullCodPrioridad() {
		codPrioridad = null;
		codPrioridadModified = true;
		codPrioridadNull = true;
	}
	
	public boolean isNullCodPrioridad() {
		return codPrioridadNull;
	}
	
	public String getCodServEjec() {
		// Both null and the text "null" read as "", so check isNullCodServEjec() to see a real
		// null.
		if (codServEjec == null) return "";
		if (codServEjec.equals("null")) return "";
		return codServEjec;
	}
    
	public void setCodServEjec(String _codServEjec) {
		codServEjec = _codServEjec;
		codServEjecModified = true;
		codServEjecNull = codServEjec == null;
	}

	public void setNullCodServEjec() {
		codServEjec = null;
		codServEjecModified = true;
		codServEjecNull = true;
	}
	
	public boolean isNullCodServEjec() {
		return codServEjecNull;
	}
	
	public long getIdResponsable() {
		return idResponsable;
	}
    
	public void setIdResponsable(long _idResponsable) {
		idResponsable = _idResponsable;
		idResponsableModified = true;
		idResponsableNull = false;
	}

	public void setNullIdResponsable() {
		idResponsable = 0;
		idResponsableModified = true;
		idResponsableNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field idResponsable
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the idResponsable records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumIdResponsable(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_RESPONSABLE");
	}
	
	public boolean isNullIdResponsable() {
		return idResponsableNull;
	}
	
	public String getCodEquipoTbjo() {
		// Both null and the text "null" read as "", so check isNullCodEquipoTbjo() to see a real
		// null.
		if (codEquipoTbjo == null) return "";
		if (codEquipoTbjo.equals("null")) return "";
		return codEquipoTbjo;
	}
    
	public void setCodEquipoTbjo(String _codEquipoTbjo) {
		codEquipoTbjo = _codEquipoTbjo;
		codEquipoTbjoModified = true;
		codEquipoTbjoNull = codEquipoTbjo == null;
	}

	public void setNullCodEquipoTbjo() {
		codEquipoTbjo = null;
		codEquipoTbjoModified = true;
		codEquipoTbjoNull = true;
	}
	
	public boolean isNullCodEquipoTbjo() {
		return codEquipoTbjoNull;
	}
	
	public boolean getFlgDescargo() {
		return flgDescargo;
	}
    
	public void setFlgDescargo(boolean _flgDescargo) {
		flgDescargo = _flgDescargo;
		flgDescargoModified = true;
		flgDescargoNull = false;
	}

	public void setNullFlgDescargo() {
		flgDescargo = false;
		flgDescargoModified = true;
		flgDescargoNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field flgDescargo
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the flgDescargo records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumFlgDescargo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_DESCARGO");
	}
	
	public boolean isNullFlgDescargo() {
		return flgDescargoNull;
	}
	
	public String getTipoAislam() {
		// Both null and the text "null" read as "", so check isNullTipoAislam() to see a real
		// null.
		if (tipoAislam == null) return "";
		if (tipoAislam.equals("null")) return "";
		return tipoAislam;
	}
    
	public void setTipoAislam(String _tipoAislam) {
		tipoAislam = _tipoAislam;
		tipoAislamModified = true;
		tipoAislamNull = tipoAislam == null;
	}

	public void setNullTipoAislam() {
		tipoAislam = null;
		tipoAislamModified = true;
		tipoAislamNull = true;
	}
	
	public boolean isNullTipoAislam() {
		return tipoAislamNull;
	}
	
	public long getDiasMaxInicio() {
		// A null column and a stored 0 both read as 0; use isNullDiasMaxInicio() to tell them
		// apart.
		return diasMaxInicio;
	}
    
	public void setDiasMaxInicio(long _diasMaxInicio) {
		diasMaxInicio = _diasMaxInicio;
		diasMaxInicioModified = true;
		diasMaxInicioNull = false;
	}

	public void setNullDiasMaxInicio() {
		diasMaxInicio = 0;
		diasMaxInicioModified = true;
		diasMaxInicioNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field diasMaxInicio
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the diasMaxInicio records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumDiasMaxInicio(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DIAS_MAX_INICIO");
	}
	
	public boolean isNullDiasMaxInicio() {
		return diasMaxInicioNull;
	}
	
	public long getDiasMaxFinal() {
		// A null column and a stored 0 both read as 0; use isNullDiasMaxFinal() to tell them
		// apart.
		return diasMaxFinal;
	}
    
	public void setDiasMaxFinal(long _diasMaxFinal) {
		diasMaxFinal = _diasMaxFinal;
		diasMaxFinalModified = true;
		diasMaxFinalNull = false;
	}

	public void setNullDiasMaxFinal() {
		diasMaxFinal = 0;
		diasMaxFinalModified = true;
		diasMaxFinalNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field diasMaxFinal
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the diasMaxFinal records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumDiasMaxFinal(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DIAS_MAX_FINAL");
	}
	
	public boolean isNullDiasMaxFinal() {
		return diasMaxFinalNull;
	}
	
	public long getCodContratista() {
		// This column is held as a long even though its name uses the cod prefix that the String
		// columns here also use.
		return codContratista;
	}
    
	public void setCodContratista(long _codContratista) {
		codContratista = _codContratista;
		codContratistaModified = true;
		codContratistaNull = false;
	}

	public void setNullCodContratista() {
		codContratista = 0;
		codContratistaModified = true;
		codContratistaNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field codContratista
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the codContratista records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumCodContratista(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_CONTRATISTA");
	}
	
	public boolean isNullCodContratista() {
		return codContratistaNull;
	}
	
	public long getIdPedido() {
		// A null column and a stored 0 both read as 0; use isNullIdPedido() to tell them apart.
		return idPedido;
	}
    
	public void setIdPedido(long _idPedido) {
		idPedido = _idPedido;
		idPedidoModified = true;
		idPedidoNull = false;
	}

	public void setNullIdPedido() {
		idPedido = 0;
		idPedidoModified = true;
		idPedidoNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field idPedido
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the idPedido records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumIdPedido(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PEDIDO");
	}
	
	public boolean isNullIdPedido() {
		return idPedidoNull;
	}
	
	public long getDiasRetrAma() {
		return diasRetrAma;
	}
    
	public void setDiasRetrAma(long _diasRetrAma) {
		diasRetrAma = _diasRetrAma;
		diasRetrAmaModified = true;
		diasRetrAmaNull = false;
	}

	public void setNullDiasRetrAma() {
		diasRetrAma = 0;
		diasRetrAmaModified = true;
		diasRetrAmaNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field diasRetrAma
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the diasRetrAma records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumDiasRetrAma(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DIAS_RETR_AMA");
	}
	
	public boolean isNullDiasRetrAma() {
		return diasRetrAmaNull;
	}
	
	public long getDiasRetrRoj() {
		return diasRetrRoj;
	}
    
	public void setDiasRetrRoj(long _diasRetrRoj) {
		diasRetrRoj = _diasRetrRoj;
		diasRetrRojModified = true;
		diasRetrRojNull = false;
	}

	public void setNullDiasRetrRoj() {
		diasRetrRoj = 0;
		diasRetrRojModified = true;
		diasRetrRojNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field diasRetrRoj
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the diasRetrRoj records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumDiasRetrRoj(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DIAS_RETR_ROJ");
	}
	
	public boolean isNullDiasRetrRoj() {
		return diasRetrRojNull;
	}
	
	public double getHrsDuracion() {
		// This is the only double column. A null column and a stored 0.0 both read as 0.0, so use
		// isNullHrsDuracion() to tell them apart.
		return hrsDuracion;
	}
    
	public void setHrsDuracion(double _hrsDuracion) {
		hrsDuracion = _hrsDuracion;
		hrsDuracionModified = true;
		hrsDuracionNull = false;
	}

	public void setNullHrsDuracion() {
		// The int literal 0 widens to 0.0.
		hrsDuracion = 0;
		hrsDuracionModified = true;
		hrsDuracionNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field hrsDuracion
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the hrsDuracion records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumHrsDuracion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "HRS_DURACION");
	}
	
	public boolean isNullHrsDuracion() {
		return hrsDuracionNull;
	}
	
	public String getTipoActualiz() {
		// Both null and the text "null" read as "", so check isNullTipoActualiz() to see a real
		// null.
		if (tipoActualiz == null) return "";
		if (tipoActualiz.equals("null")) return "";
		return tipoActualiz;
	}
    
	public void setTipoActualiz(String _tipoActualiz) {
		tipoActualiz = _tipoActualiz;
		tipoActualizModified = true;
		tipoActualizNull = tipoActualiz == null;
	}

	public void setNullTipoActualiz() {
		tipoActualiz = null;
		tipoActualizModified = true;
		tipoActualizNull = true;
	}
	
	public boolean isNullTipoActualiz() {
		return tipoActualizNull;
	}
	
	public String getFlgCarencia() {
		// Unlike the other flg columns, which are boolean, this one is a String. It follows the
		// String rules: both null and the text "null" read as "".
		if (flgCarencia == null) return "";
		if (flgCarencia.equals("null")) return "";
		return flgCarencia;
	}
    
	public void setFlgCarencia(String _flgCarencia) {
		flgCarencia = _flgCarencia;
		flgCarenciaModified = true;
		// Passing null here has the same effect as setNullFlgCarencia().
		flgCarenciaNull = flgCarencia == null;
	}

	public void setNullFlgCarencia() {
		flgCarencia = null;
		flgCarenciaModified = true;
		flgCarenciaNull = true;
	}
	
	public boolean isNullFlgCarencia() {
		return flgCarenciaNull;
	}
	
	public boolean getFlgGenPeriod() {
		// A null column and a stored false both read as false; check isNullFlgGenPeriod() to see a
		// real null.
		return flgGenPeriod;
	}
    
	public void setFlgGenPeriod(boolean _flgGenPeriod) {
		flgGenPeriod = _flgGenPeriod;
		flgGenPeriodModified = true;
		flgGenPeriodNull = false;
	}

	public void setNullFlgGenPeriod() {
		flgGenPeriod = false;
		flgGenPeriodModified = true;
		flgGenPeriodNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field flgGenPeriod
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the flgGenPeriod records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumFlgGenPeriod(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_GEN_PERIOD");
	}
	
	public boolean isNullFlgGenPeriod() {
		return flgGenPeriodNull;
	}
	
	public boolean getFlgGenMedida() {
		// A null column and a stored false both read as false; check isNullFlgGenMedida() to see a
		// real null.
		return flgGenMedida;
	}
    
	public void setFlgGenMedida(boolean _flgGenMedida) {
		flgGenMedida = _flgGenMedida;
		flgGenMedidaModified = true;
		flgGenMedidaNull = false;
	}

	public void setNullFlgGenMedida() {
		flgGenMedida = false;
		flgGenMedidaModified = true;
		flgGenMedidaNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field flgGenMedida
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the flgGenMedida records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumFlgGenMedida(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_GEN_MEDIDA");
	}
	
	public boolean isNullFlgGenMedida() {
		return flgGenMedidaNull;
	}
	
	public boolean getFlgGenContad() {
		// A null column and a stored false both read as false; check isNullFlgGenContad() to see a
		// real null.
		return flgGenContad;
	}
    
	public void setFlgGenContad(boolean _flgGenContad) {
		flgGenContad = _flgGenContad;
		flgGenContadModified = true;
		flgGenContadNull = false;
	}

	public void setNullFlgGenContad() {
		flgGenContad = false;
		flgGenContadModified = true;
		flgGenContadNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field flgGenContad
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the flgGenContad records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumFlgGenContad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_GEN_CONTAD");
	}
	
	public boolean isNullFlgGenContad() {
		return flgGenContadNull;
	}
	
	public boolean getFlgGenCaso() {
		// A null column and a stored false both read as false; check isNullFlgGenCaso() to see a
		// real null.
		return flgGenCaso;
	}
    
	public void setFlgGenCaso(boolean _flgGenCaso) {
		flgGenCaso = _flgGenCaso;
		flgGenCasoModified = true;
		flgGenCasoNull = false;
	}

	public void setNullFlgGenCaso() {
		flgGenCaso = false;
		flgGenCasoModified = true;
		flgGenCasoNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field flgGenCaso
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the flgGenCaso records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumFlgGenCaso(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_GEN_CASO");
	}
	
	public boolean isNullFlgGenCaso() {
		return flgGenCasoNull;
	}
	
	public long getIdOtCurso() {
		// Reads as 0 both before any setter runs and after setNullIdOtCurso(); the null flag
		// idOtCursoNull is the only field that tells these cases from a stored 0.
		return idOtCurso;
	}
    
	public void setIdOtCurso(long _idOtCurso) {
		idOtCurso = _idOtCurso;
		idOtCursoModified = true;
		idOtCursoNull = false;
	}

	public void setNullIdOtCurso() {
		// The value is reset to 0 together with the null flag, as for the other long columns.
		idOtCurso = 0;
		idOtCursoModified = true;
		idOtCursoNull = true;
	}
	
}
