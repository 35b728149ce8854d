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

/**
 *
 * This class represent a single entity in databse table:<br>
 * <b>CENBDE_CARACTERISTICAS</b>
 */
public class CenbdeCaracteristicas{
    /**
     * Base DML Statements and rows
     */
    private static final String SQL_INSERT_ALL
		= "INSERT INTO CENBDE_CARACTERISTICAS(COD_CARACTERISTICA,NOM_CARACTERISTICA,DES_CARACTERISTICA,COD_TIPO_DATO,VALOR_MAXIMO,VALOR_MINIMO,TAMANO,NUM_DECIMALES,OBLIGATORIO,DECOD_CONTRA,PARAM_CONF,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE
		= "DELETE FROM CENBDE_CARACTERISTICAS WHERE COD_CARACTERISTICA=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ
		= "SELECT * FROM CENBDE_CARACTERISTICAS WHERE COD_CARACTERISTICA=?";

	/**
	 * COD_CARACTERISTICA
	 * <i></i><br>
	 * Primary Key<br>
	 **/
	private long codCaracteristica = 0;
	private boolean codCaracteristicaNull = true;
	private boolean codCaracteristicaModified = false;
	/**
	 * NOM_CARACTERISTICA
	 * <i></i><br>
	 *<br>
	 **/
	private String nomCaracteristica;
	private boolean nomCaracteristicaNull = true;
	private boolean nomCaracteristicaModified = false;
	/**
	 * DES_CARACTERISTICA
	 * <i></i><br>
	 *<br>
	 **/
	private String desCaracteristica;
	private boolean desCaracteristicaNull = true;
	private boolean desCaracteristicaModified = false;
	/**
	 * COD_TIPO_DATO
	 * <i></i><br>
	 *<br>
	 **/
	private String codTipoDato;
	private boolean codTipoDatoNull = true;
	private boolean codTipoDatoModified = false;
	/**
	 * VALOR_MAXIMO
	 * <i></i><br>
	 *<br>
	 **/
	private double valorMaximo = 0.0;
	private boolean valorMaximoNull = true;
	private boolean valorMaximoModified = false;
	/**
	 * VALOR_MINIMO
	 * <i></i><br>
	 *<br>
	 **/
	private double valorMinimo = 0.0;
	private boolean valorMinimoNull = true;
	private boolean valorMinimoModified = false;
	/**
	 * TAMANO
	 * <i></i><br>
	 *<br>
	 **/
	private long tamano = 0;
	private boolean tamanoNull = true;
	private boolean tamanoModified = false;
	/**
	 * NUM_DECIMALES
	 * <i></i><br>
	 *<br>
	 **/
	private long numDecimales = 0;
	private boolean numDecimalesNull = true;
	private boolean numDecimalesModified = false;
	/**
	 * OBLIGATORIO
	 * <i></i><br>
	 *<br>
	 **/
	private String obligatorio;
	private boolean obligatorioNull = true;
	private boolean obligatorioModified = false;
	/**
	 * DECOD_CONTRA
	 * <i></i><br>
	 *<br>
	 **/
	private String decodContra;
	private boolean decodContraNull = true;
	private boolean decodContraModified = false;
	/**
	 * PARAM_CONF
	 * <i>Parametres que tenga la configuracion del tipo de dato</i><br>
	 *<br>
	 **/
	private String paramConf;
	private boolean paramConfNull = true;
	private boolean paramConfModified = false;
	/**
	 * FEC_HOR_CREACION
	 * <i>Fecha si inserta registro </i><br>
	 *<br>
	 **/
	private Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;
	/**
	 * FEC_HOR_ACT
	 * <i>Fecha si actualiza registro</i><br>
	 *<br>
	 **/
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * COD_USUARIO_ACT
	 * <i>Codigo de usuario insercion/ ultima actualizacion</i><br>
	 *<br>
	 **/
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	/**
	 * PROGRAMA_ACT
	 * <i>Nombre del sp o programa que inserto o actualizo</i><br>
	 *<br>
	 **/
	private String programaAct;
	private boolean programaActNull = true;
	private boolean programaActModified = false;
	/**
	 * OPTIMIST_LOCK
	 * <i></i><br>
	 *<br>
	 **/
	private long optimistLock = 0;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	 * Default constructor
	 */
	public CenbdeCaracteristicas(){
	}
	/**
	 * COD_CARACTERISTICA
	 * <i></i><br>
	 * Primary Key<br>
	 **/
	public long getCodCaracteristica(){
		return codCaracteristica;
	}

	/**
	 * COD_CARACTERISTICA
	 * <i></i><br>
	 * Primary Key<br>
	 **/
	public void setCodCaracteristica(long _codCaracteristica){
		codCaracteristica= _codCaracteristica;
		codCaracteristicaModified= true;
		codCaracteristicaNull = false;
	}

	/**
	 * COD_CARACTERISTICA
	 * <i></i><br>
	 * Primary Key<br>
	 **/
	public void setNullCodCaracteristica(){
		codCaracteristica= 0;
		codCaracteristicaModified= true;
		codCaracteristicaNull = true;
	}

	/**
	* Summatory function used to know the aggregate value of the specified 
	* criteria for this column.
	**/
	public static double sumCodCaracteristica (Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where, "COD_CARACTERISTICA");
	}

	public boolean isNullCodCaracteristica(){
		return codCaracteristicaNull;
	}

	/**
	 * NOM_CARACTERISTICA
	 * <i></i><br>
	 *<br>
	 **/
	public String getNomCaracteristica(){
		if(nomCaracteristica== null) return "";
		if ( nomCaracteristica.equals("null") ) return "";
		return nomCaracteristica;
	}

	/**
	 * NOM_CARACTERISTICA
	 * <i></i><br>
	 *<br>
	 **/
	public void setNomCaracteristica(String _nomCaracteristica){
		nomCaracteristica= _nomCaracteristica;
		nomCaracteristicaModified= true;
		nomCaracteristicaNull= (nomCaracteristica== null);
	}

	/**
	 * NOM_CARACTERISTICA
	 * <i></i><br>
	 *<br>
	 **/
	public void setNullNomCaracteristica(){
		nomCaracteristica= null;
		nomCaracteristicaModified= true;
		nomCaracteristicaNull = true;
	}

	public boolean isNullNomCaracteristica(){
		return nomCaracteristicaNull;
	}

	/**
	 * DES_CARACTERISTICA
	 * <i></i><br>
	 *<br>
	 **/
	public String getDesCaracteristica(){
		if(desCaracteristica== null) return "";
		if ( desCaracteristica.equals("null") ) return "";
		return desCaracteristica;
	}

	/**
	 * DES_CARACTERISTICA
	 * <i></i><br>
	 *<br>
	 **/
	public void setDesCaracteristica(String _desCaracteristica){
		desCaracteristica= _desCaracteristica;
		desCaracteristicaModified= true;
		desCaracteristicaNull= (desCaracteristica== null);
	}

	/**
	 * DES_CARACTERISTICA
	 * <i></i><br>
	 *<br>
	 **/
	public void setNullDesCaracteristica(){
		desCaracteristica= null;
		desCaracteristicaModified= true;
		desCaracteristicaNull = true;
	}

	public boolean isNullDesCaracteristica(){
		return desCaracteristicaNull;
	}

	/**
	 * COD_TIPO_DATO
	 * <i></i><br>
	 *<br>
	 **/
	public String getCodTipoDato(){
		if(codTipoDato== null) return "";
		if ( codTipoDato.equals("null") ) return "";
		return codTipoDato;
	}

	/**
	 * COD_TIPO_DATO
	 * <i></i><br>
	 *<br>
	 **/
	public void setCodTipoDato(String _codTipoDato){
		codTipoDato= _codTipoDato;
		codTipoDatoModified= true;
		codTipoDatoNull= (codTipoDato== null);
	}

	/**
	 * COD_TIPO_DATO
	 * <i></i><br>
	 *<br>
	 **/
	public void setNullCodTipoDato(){
		codTipoDato= null;
		codTipoDatoModified= true;
		codTipoDatoNull = true;
	}

	public boolean isNullCodTipoDato(){
		return codTipoDatoNull;
	}

	/**
	 * VALOR_MAXIMO
	 * <i></i><br>
	 *<br>
	 **/
	public double getValorMaximo(){
		return valorMaximo;
	}

	/**
	 * VALOR_MAXIMO
	 * <i></i><br>
	 *<br>
	 **/
	public void setValorMaximo(double _valorMaximo){
		valorMaximo= _valorMaximo;
		valorMaximoModified= true;
		valorMaximoNull = false;
	}

	/**
	 * VALOR_MAXIMO
	 * <i></i><br>
	 *<br>
	 **/
	public void setNullValorMaximo(){
		valorMaximo= 0.0;
		valorMaximoModified= true;
		valorMaximoNull = true;
	}

	/**
	* Summatory function used to know the aggregate value of the specified 
	* criteria for this column.
	**/
	public static double sumValorMaximo (Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where, "VALOR_MAXIMO");
	}

	public boolean isNullValorMaximo(){
		return valorMaximoNull;
	}

	/**
	 * VALOR_MINIMO
	 * <i></i><br>
	 *<br>
	 **/
	public double getValorMinimo(){
		return valorMinimo;
	}

	/**
	 * VALOR_MINIMO
	 * <i></i><br>
	 *<br>
	 **/
	public void setValorMinimo(double _valorMinimo){
		valorMinimo= _valorMinimo;
		valorMinimoModified= true;
		valorMinimoNull = false;
	}

	/**
	 * VALOR_MINIMO
	 * <i></i><br>
	 *<br>
	 **/
	public void setNullValorMinimo(){
		valorMinimo= 0.0;
		valorMinimoModified= true;
		valorMinimoNull = true;
	}

	/**
	* Summatory function used to know the aggregate value of the specified 
	* criteria for this column.
	**/
	public static double sumValorMinimo (Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where, "VALOR_MINIMO");
	}

	public boolean isNullValorMinimo(){
		return valorMinimoNull;
	}

	/**
	 * TAMANO
	 * <i></i><br>
	 *<br>
	 **/
	public long getTamano(){
		return tamano;
	}

	/**
	 * TAMANO
	 * <i></i><br>
	 *<br>
	 **/
	public void setTamano(long _tamano){
		tamano= _tamano;
		tamanoModified= true;
		tamanoNull = false;
	}

	/**
	 * TAMANO
	 * <i></i><br>
	 *<br>
	 **/
	public void setNullTamano(){
		tamano= 0;
		tamanoModified= true;
		tamanoNull = true;
	}

	/**
	* Summatory function used to know the aggregate value of the specified 
	* criteria for this column.
	**/
	public static double sumTamano (Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where, "TAMANO");
	}

	public boolean isNullTamano(){
		return tamanoNull;
	}

	/**
	 * NUM_DECIMALES
	 * <i></i><br>
	 *<br>
	 **/
	public long getNumDecimales(){
		return numDecimales;
	}

	/**
	 * NUM_DECIMALES
	 * <i></i><br>
	 *<br>
	 **/
	public void setNumDecimales(long _numDecimales){
		numDecimales= _numDecimales;
		numDecimalesModified= true;
		numDecimalesNull = false;
	}

	/**
	 * NUM_DECIMALES
	 * <i></i><br>
	 *<br>
	 **/
	public void setNullNumDecimales(){
		numDecimales= 0;
		numDecimalesModified= true;
		numDecimalesNull = true;
	}

	/**
	* Summatory function used to know the aggregate value of the specified 
	* criteria for this column.
	**/
	public static double sumNumDecimales (Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where, "NUM_DECIMALES");
	}

	public boolean isNullNumDecimales(){
		return numDecimalesNull;
	}

	/**
	 * OBLIGATORIO
	 * <i></i><br>
	 *<br>
	 **/
	public String getObligatorio(){
		if(obligatorio== null) return "";
		if ( obligatorio.equals("null") ) return "";
		return obligatorio;
	}

	/**
	 * OBLIGATORIO
	 * <i></i><br>
	 *<br>
	 **/
	public void setObligatorio(String _obligatorio){
		obligatorio= _obligatorio;
		obligatorioModified= true;
		obligatorioNull= (obligatorio== null);
	}

	/**
	 * OBLIGATORIO
	 * <i></i><br>
	 *<br>
	 **/
	public void setNullObligatorio(){
		obligatorio= null;
		obligatorioModified= true;
		obligatorioNull = true;
	}

	public boolean isNullObligatorio(){
		return obligatorioNull;
	}

	/**
	 * DECOD_CONTRA
	 * <i></i><br>
	 *<br>
	 **/
	public String getDecodContra(){
		if(decodContra== null) return "";
		if ( decodContra.equals("null") ) return "";
		return decodContra;
	}

	/**
	 * DECOD_CONTRA
	 * <i></i><br>
	 *<br>
	 **/
	public void setDecodContra(String _decodContra){
		decodContra= _decodContra;
		decodContraModified= true;
		decodContraNull= (decodContra== null);
	}

	/**
	 * DECOD_CONTRA
	 * <i></i><br>
	 *<br>
	 **/
	public void setNullDecodContra(){
		decodContra= null;
		decodContraModified= true;
		decodContraNull = true;
	}

	public boolean isNullDecodContra(){
		return decodContraNull;
	}

	/**
	 * PARAM_CONF
	 * <i>Parametres que tenga la configuracion del tipo de dato</i><br>
	 *<br>
	 **/
	public String getParamConf(){
		if(paramConf== null) return "";
		if ( paramConf.equals("null") ) return "";
		return paramConf;
	}

	/**
	 * PARAM_CONF
	 * <i>Parametres que tenga la configuracion del tipo de dato</i><br>
	 *<br>
	 **/
	public void setParamConf(String _paramConf){
		paramConf= _paramConf;
		paramConfModified= true;
		paramConfNull= (paramConf== null);
	}

	/**
	 * PARAM_CONF
	 * <i>Parametres que tenga la configuracion del tipo de dato</i><br>
	 *<br>
	 **/
	public void setNullParamConf(){
		paramConf= null;
		paramConfModified= true;
		paramConfNull = true;
	}

	public boolean isNullParamConf(){
		return paramConfNull;
	}

	/**
	 * FEC_HOR_CREACION
	 * <i>Fecha si inserta registro </i><br>
	 *<br>
	 **/
	public Date getFecHorCreacion(){
		return fecHorCreacion;
	}

	/**
	 * FEC_HOR_CREACION
	 * <i>Fecha si inserta registro </i><br>
	 *<br>
	 **/
	public void setFecHorCreacion(Date _fecHorCreacion){
		fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		fecHorCreacionModified= true;
		fecHorCreacionNull= (fecHorCreacion== null);
	}

	/**
	 * FEC_HOR_CREACION
	 * <i>Fecha si inserta registro </i><br>
	 *<br>
	 **/
	public void setFecHorCreacionExtended(Date _fecHorCreacion){
		fecHorCreacion = _fecHorCreacion;
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}

	/**
	 * FEC_HOR_CREACION
	 * <i>Fecha si inserta registro </i><br>
	 *<br>
	 **/
	public void setNullFecHorCreacion(){
		fecHorCreacion= null;
		fecHorCreacionModified= true;
		fecHorCreacionNull = true;
	}

	public boolean isNullFecHorCreacion(){
		return fecHorCreacionNull;
	}

	/**
	 * FEC_HOR_ACT
	 * <i>Fecha si actualiza registro</i><br>
	 *<br>
	 **/
	public Date getFecHorAct(){
		return fecHorAct;
	}

	/**
	 * FEC_HOR_ACT
	 * <i>Fecha si actualiza registro</i><br>
	 *<br>
	 **/
	public void setFecHorAct(Date _fecHorAct){
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified= true;
		fecHorActNull= (fecHorAct== null);
	}

	/**
	 * FEC_HOR_ACT
	 * <i>Fecha si actualiza registro</i><br>
	 *<br>
	 **/
	public void setFecHorActExtended(Date _fecHorAct){
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * FEC_HOR_ACT
	 * <i>Fecha si actualiza registro</i><br>
	 *<br>
	 **/
	public void setNullFecHorAct(){
		fecHorAct= null;
		fecHorActModified= true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct(){
		return fecHorActNull;
	}

	/**
	 * COD_USUARIO_ACT
	 * <i>Codigo de usuario insercion/ ultima actualizacion</i><br>
	 *<br>
	 **/
	public String getCodUsuarioAct(){
		if(codUsuarioAct== null) return "";
		if ( codUsuarioAct.equals("null") ) return "";
		return codUsuarioAct;
	}

	/**
	 * COD_USUARIO_ACT
	 * <i>Codigo de usuario insercion/ ultima actualizacion</i><br>
	 *<br>
	 **/
	public void setCodUsuarioAct(String _codUsuarioAct){
		codUsuarioAct= _codUsuarioAct;
		codUsuarioActModified= true;
		codUsuarioActNull= (codUsuarioAct== null);
	}

	/**
	 * COD_USUARIO_ACT
	 * <i>Codigo de usuario insercion/ ultima actualizacion</i><br>
	 *<br>
	 **/
	public void setNullCodUsuarioAct(){
		codUsuarioAct= null;
		codUsuarioActModified= true;
		codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct(){
		return codUsuarioActNull;
	}

	/**
	 * PROGRAMA_ACT
	 * <i>Nombre del sp o programa que inserto o actualizo</i><br>
	 *<br>
	 **/
	public String getProgramaAct(){
		if(programaAct== null) return "";
		if ( programaAct.equals("null") ) return "";
		return programaAct;
	}

	/**
	 * PROGRAMA_ACT
	 * <i>Nombre del sp o programa que inserto o actualizo</i><br>
	 *<br>
	 **/
	public void setProgramaAct(String _programaAct){
		programaAct= _programaAct;
		programaActModified= true;
		programaActNull= (programaAct== null);
	}

	/**
	 * PROGRAMA_ACT
	 * <i>Nombre del sp o programa que inserto o actualizo</i><br>
	 *<br>
	 **/
	public void setNullProgramaAct(){
		programaAct= null;
		programaActModified= true;
		programaActNull = true;
	}

	public boolean isNullProgramaAct(){
		return programaActNull;
	}

	/**
	 * OPTIMIST_LOCK
	 * <i></i><br>
	 *<br>
	 **/
	public long getOptimistLock(){
		return optimistLock;
	}

	/**
	 * OPTIMIST_LOCK
	 * <i></i><br>
	 *<br>
	 **/
	public void setOptimistLock(long _optimistLock){
		optimistLock= _optimistLock;
		optimistLockModified= true;
		optimistLockNull = false;
	}

	/**
	 * OPTIMIST_LOCK
	 * <i></i><br>
	 *<br>
	 **/
	public void setNullOptimistLock(){
		optimistLock= 0;
		optimistLockModified= true;
		optimistLockNull = true;
	}

	/**
	* Summatory function used to know the aggregate value of the specified 
	* criteria for this column.
	**/
	public static double sumOptimistLock (Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}

	/**
	 * Copy this entity and return it
	**/
	public CenbdeCaracteristicas copy(){
		CenbdeCaracteristicas newObj = new CenbdeCaracteristicas();
		// Properties to copy
		if(codCaracteristicaNull) newObj.setNullCodCaracteristica();
		else newObj.setCodCaracteristica(this.getCodCaracteristica());

		if(nomCaracteristicaNull) newObj.setNullNomCaracteristica();
		else newObj.setNomCaracteristica(this.getNomCaracteristica());

		if(desCaracteristicaNull) newObj.setNullDesCaracteristica();
		else newObj.setDesCaracteristica(this.getDesCaracteristica());

		if(codTipoDatoNull) newObj.setNullCodTipoDato();
		else newObj.setCodTipoDato(this.getCodTipoDato());

		if(valorMaximoNull) newObj.setNullValorMaximo();
		else newObj.setValorMaximo(this.getValorMaximo());

		if(valorMinimoNull) newObj.setNullValorMinimo();
		else newObj.setValorMinimo(this.getValorMinimo());

		if(tamanoNull) newObj.setNullTamano();
		else newObj.setTamano(this.getTamano());

		if(numDecimalesNull) newObj.setNullNumDecimales();
		else newObj.setNumDecimales(this.getNumDecimales());

		if(obligatorioNull) newObj.setNullObligatorio();
		else newObj.setObligatorio(this.getObligatorio());

		if(decodContraNull) newObj.setNullDecodContra();
		else newObj.setDecodContra(this.getDecodContra());

		if(paramConfNull) newObj.setNullParamConf();
		else newObj.setParamConf(this.getParamConf());

		if(fecHorCreacionNull) newObj.setNullFecHorCreacion();
		else newObj.setFecHorCreacionExtended(this.getFecHorCreacion());

		if(fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorActExtended(this.getFecHorAct());

		if(codUsuarioActNull) newObj.setNullCodUsuarioAct();
		else newObj.setCodUsuarioAct(this.getCodUsuarioAct());

		if(programaActNull) newObj.setNullProgramaAct();
		else newObj.setProgramaAct(this.getProgramaAct());

		if(optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(this.getOptimistLock());

		return newObj;
	}

	protected void resetModifiedFlags(){
		codCaracteristicaModified = false;
		nomCaracteristicaModified = false;
		desCaracteristicaModified = false;
		codTipoDatoModified = false;
		valorMaximoModified = false;
		valorMinimoModified = false;
		tamanoModified = false;
		numDecimalesModified = false;
		obligatorioModified = false;
		decodContraModified = false;
		paramConfModified = false;
		fecHorCreacionModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		programaActModified = false;
		optimistLockModified = false;
	}

	protected void setModifiedFlags(){
		codCaracteristicaModified = true;
		nomCaracteristicaModified = true;
		desCaracteristicaModified = true;
		codTipoDatoModified = true;
		valorMaximoModified = true;
		valorMinimoModified = true;
		tamanoModified = true;
		numDecimalesModified = true;
		obligatorioModified = true;
		decodContraModified = true;
		paramConfModified = true;
		fecHorCreacionModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		programaActModified = true;
		optimistLockModified = true;
	}

	/**
	 * Execute a DML statement to insert this bean on the named table.
	 * This method will only insert the modified properties.
	 *
	 * @param 	Connection to be used to perform the database operation.
	 * @return	True if the insert was successful
	 * @exception  SQLException throught problem during insert
	 */
	public boolean insert(Connection _connection) throws SQLException{
		// Compose strColumns and strValues
		StringBuffer strColumns = new StringBuffer(258);
		StringBuffer strValues = new StringBuffer(48);
		char cFirstTime= ' ';
		if(codCaracteristicaModified){
			strColumns.append(cFirstTime).append('"').append("COD_CARACTERISTICA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		if(nomCaracteristicaModified){
			strColumns.append(cFirstTime).append('"').append("NOM_CARACTERISTICA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		if(desCaracteristicaModified){
			strColumns.append(cFirstTime).append('"').append("DES_CARACTERISTICA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		if(codTipoDatoModified){
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_DATO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		if(valorMaximoModified){
			strColumns.append(cFirstTime).append('"').append("VALOR_MAXIMO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		if(valorMinimoModified){
			strColumns.append(cFirstTime).append('"').append("VALOR_MINIMO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		if(tamanoModified){
			strColumns.append(cFirstTime).append('"').append("TAMANO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		if(numDecimalesModified){
			strColumns.append(cFirstTime).append('"').append("NUM_DECIMALES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		if(obligatorioModified){
			strColumns.append(cFirstTime).append('"').append("OBLIGATORIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		if(decodContraModified){
			strColumns.append(cFirstTime).append('"').append("DECOD_CONTRA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		if(paramConfModified){
			strColumns.append(cFirstTime).append('"').append("PARAM_CONF").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		if(fecHorCreacionModified){
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_CREACION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		if(fecHorActModified){
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		if(codUsuarioActModified){
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		if(programaActModified){
			strColumns.append(cFirstTime).append('"').append("PROGRAMA_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime= ',';
		}
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime= ',';
		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDE_CARACTERISTICAS(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if(codCaracteristicaModified){
				if( codCaracteristicaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codCaracteristica);
				++iIndex;
			}
			if(nomCaracteristicaModified){
				if( nomCaracteristicaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, nomCaracteristica);
				++iIndex;
			}
			if(desCaracteristicaModified){
				if( desCaracteristicaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, desCaracteristica);
				++iIndex;
			}
			if(codTipoDatoModified){
				if( codTipoDatoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codTipoDato);
				++iIndex;
			}
			if(valorMaximoModified){
				if( valorMaximoNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, valorMaximo);
				++iIndex;
			}
			if(valorMinimoModified){
				if( valorMinimoNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, valorMinimo);
				++iIndex;
			}
			if(tamanoModified){
				if( tamanoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, tamano);
				++iIndex;
			}
			if(numDecimalesModified){
				if( numDecimalesNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, numDecimales);
				++iIndex;
			}
			if(obligatorioModified){
				if( obligatorioNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, obligatorio);
				++iIndex;
			}
			if(decodContraModified){
				if( decodContraNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, decodContra);
				++iIndex;
			}
			if(paramConfModified){
				if( paramConfNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, paramConf);
				++iIndex;
			}
			if(fecHorCreacionModified){
				if( fecHorCreacionNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime() ));
				++iIndex;
			}
			if(fecHorActModified){
				if( fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime() ));
				++iIndex;
			}
			if(codUsuarioActModified){
				if( codUsuarioActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codUsuarioAct);
				++iIndex;
			}
			if(programaActModified){
				if( programaActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, programaAct);
				++iIndex;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			
			ps.executeUpdate();
		} finally{
			if( ps != null ) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Execute a DML statement to insert this bean on the named table.
	 * This method will insert all the properties.
	 *
	 * @param 	Connection to be used to perform the database operation.
	 * @return	True if the insert was successful
	 * @exception  SQLException throught problem during insert
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(codCaracteristicaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, codCaracteristica);
			++iIndex;
			if(nomCaracteristicaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, nomCaracteristica);
			++iIndex;
			if(desCaracteristicaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, desCaracteristica);
			++iIndex;
			if(codTipoDatoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codTipoDato);
			++iIndex;
			if(valorMaximoNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, valorMaximo);
			++iIndex;
			if(valorMinimoNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, valorMinimo);
			++iIndex;
			if(tamanoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, tamano);
			++iIndex;
			if(numDecimalesNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, numDecimales);
			++iIndex;
			if(obligatorioNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, obligatorio);
			++iIndex;
			if(decodContraNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, decodContra);
			++iIndex;
			if(paramConfNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, paramConf);
			++iIndex;
			if(fecHorCreacionNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime() ));
			++iIndex;
			if(fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime() ));
			++iIndex;
			if(codUsuarioActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codUsuarioAct);
			++iIndex;
			if(programaActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, programaAct);
			++iIndex;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally{
			if( ps != null ) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Execute a DML statement to update this bean on the named table.
	 * This method will only update the modified properties.
	 *
	 * @param 	Connection to be used to perform the database operation.
	 * @return	True if the update was successful
	 * @exception  SQLException throught problem during update
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		// Compose strSet
		StringBuffer strSet = new StringBuffer(290);
		char cFirstTime= ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(codCaracteristicaModified){
			strSet.append(cFirstTime).append("COD_CARACTERISTICA").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if(nomCaracteristicaModified){
			strSet.append(cFirstTime).append("NOM_CARACTERISTICA").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if(desCaracteristicaModified){
			strSet.append(cFirstTime).append("DES_CARACTERISTICA").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if(codTipoDatoModified){
			strSet.append(cFirstTime).append("COD_TIPO_DATO").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if(valorMaximoModified){
			strSet.append(cFirstTime).append("VALOR_MAXIMO").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if(valorMinimoModified){
			strSet.append(cFirstTime).append("VALOR_MINIMO").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if(tamanoModified){
			strSet.append(cFirstTime).append("TAMANO").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if(numDecimalesModified){
			strSet.append(cFirstTime).append("NUM_DECIMALES").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if(obligatorioModified){
			strSet.append(cFirstTime).append("OBLIGATORIO").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if(decodContraModified){
			strSet.append(cFirstTime).append("DECOD_CONTRA").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if(paramConfModified){
			strSet.append(cFirstTime).append("PARAM_CONF").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if(fecHorCreacionModified){
			strSet.append(cFirstTime).append("FEC_HOR_CREACION").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified){
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if(codUsuarioActModified){
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if(programaActModified){
			strSet.append(cFirstTime).append("PROGRAMA_ACT").append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if( hasColumnToUpdate ){
			StringBuffer strSentence = new StringBuffer(81+strSet.length());
			strSentence.append("UPDATE CENBDE_CARACTERISTICAS SET ").append(strSet).append(" WHERE COD_CARACTERISTICA=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(codCaracteristicaModified){
					if( codCaracteristicaNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codCaracteristica);
					++iIndex;
				}
				if(nomCaracteristicaModified){
					if( nomCaracteristicaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, nomCaracteristica);
					++iIndex;
				}
				if(desCaracteristicaModified){
					if( desCaracteristicaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, desCaracteristica);
					++iIndex;
				}
				if(codTipoDatoModified){
					if( codTipoDatoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codTipoDato);
					++iIndex;
				}
				if(valorMaximoModified){
					if( valorMaximoNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, valorMaximo);
					++iIndex;
				}
				if(valorMinimoModified){
					if( valorMinimoNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, valorMinimo);
					++iIndex;
				}
				if(tamanoModified){
					if( tamanoNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, tamano);
					++iIndex;
				}
				if(numDecimalesModified){
					if( numDecimalesNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, numDecimales);
					++iIndex;
				}
				if(obligatorioModified){
					if( obligatorioNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, obligatorio);
					++iIndex;
				}
				if(decodContraModified){
					if( decodContraNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, decodContra);
					++iIndex;
				}
				if(paramConfModified){
					if( paramConfNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, paramConf);
					++iIndex;
				}
				if(fecHorCreacionModified){
					if( fecHorCreacionNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime() ));
					++iIndex;
				}
				if(fecHorActModified){
					if( fecHorActNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime() ));
					++iIndex;
				}
				if(codUsuarioActModified){
					if( codUsuarioActNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codUsuarioAct);
					++iIndex;
				}
				if(programaActModified){
					if( programaActNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, programaAct);
					++iIndex;
				}
				if( optimistLock < 99 ) lNextOptimistLock= optimistLock+1;
				else lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				++iIndex;
				psUpdate.setLong(iIndex, codCaracteristica);
				++iIndex;
				psUpdate.setLong(iIndex, optimistLock);
				if( psUpdate.executeUpdate() == 0 ){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_CARACTERISTICAS");
				}
			} finally{
				if( psUpdate != null ) psUpdate.close();
			}
			//it sets optimistLock with the last value stored
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete this entity from the database
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, codCaracteristica);
			++iIndex;
			ps.setLong(iIndex, optimistLock);
			if( ps.executeUpdate() == 0 ){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_CARACTERISTICAS");
			}
		} finally{
			if( ps != null ) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	public static CenbdeCaracteristicas read(Connection _connection, long _codCaracteristica) throws SQLException{
		CenbdeCaracteristicas refCenbdeCaracteristicas = new CenbdeCaracteristicas();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		
			ps.setLong(iIndex, _codCaracteristica);
			++iIndex;
		
		ResultSet rs= ps.executeQuery();
		if( rs.next() ){
			refCenbdeCaracteristicas.loadResultSet(rs);
		}else{
			//it is null to indicate there was no record found
			refCenbdeCaracteristicas = null;
		}
		ps.close();
		return refCenbdeCaracteristicas;
	}

	/**
	 * Load this entitiy from the current row of the specified resultset. It
	 * assume the resultset has all the columns for CenbdeCaracteristicas.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		codCaracteristica = _rs.getLong("COD_CARACTERISTICA");
		codCaracteristicaNull= _rs.wasNull();
		nomCaracteristica = _rs.getString("NOM_CARACTERISTICA");
		nomCaracteristicaNull= _rs.wasNull();
		desCaracteristica = _rs.getString("DES_CARACTERISTICA");
		desCaracteristicaNull= _rs.wasNull();
		codTipoDato = _rs.getString("COD_TIPO_DATO");
		codTipoDatoNull= _rs.wasNull();
		valorMaximo = _rs.getDouble("VALOR_MAXIMO");
		valorMaximoNull= _rs.wasNull();
		valorMinimo = _rs.getDouble("VALOR_MINIMO");
		valorMinimoNull= _rs.wasNull();
		tamano = _rs.getLong("TAMANO");
		tamanoNull= _rs.wasNull();
		numDecimales = _rs.getLong("NUM_DECIMALES");
		numDecimalesNull= _rs.wasNull();
		obligatorio = _rs.getString("OBLIGATORIO");
		obligatorioNull= _rs.wasNull();
		decodContra = _rs.getString("DECOD_CONTRA");
		decodContraNull= _rs.wasNull();
		paramConf = _rs.getString("PARAM_CONF");
		paramConfNull= _rs.wasNull();
		if (_rs.getTimestamp("FEC_HOR_CREACION") != null)
			fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
		else
			fecHorCreacion= null;
		fecHorCreacionNull= _rs.wasNull();
		if (_rs.getTimestamp("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		else
			fecHorAct= null;
		fecHorActNull= _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull= _rs.wasNull();
		programaAct = _rs.getString("PROGRAMA_ACT");
		programaActNull= _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull= _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Search CenbdeCaracteristicas using the specified conditions that
	 * can be an empty string and ordered by the specified string that can
	 * be an empty string.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
		String query = "SELECT * FROM CENBDE_CARACTERISTICAS ";
		if( _where != null && _where.trim().length() > 0 ){
			query += "WHERE " + _where + " ";
		}
		if( _sort != null && _sort.trim().length() > 0 ){
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdeCaracteristicases = new Vector();
		while( ls_rs.next() ){
			CenbdeCaracteristicas myCenbdeCaracteristicas = new CenbdeCaracteristicas();
			myCenbdeCaracteristicas.loadResultSet(ls_rs);
			myCenbdeCaracteristicases.addElement(myCenbdeCaracteristicas);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdeCaracteristicases;
	}

	/**
	 * Search entities using the specified conditions that
	 * can be an empty string and ordered by the specified string that can
	 * be empty too. The return type of this function is a ISQLIterator
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
		String query = "SELECT * FROM CENBDE_CARACTERISTICAS ";
		if( _where != null && _where.trim().length() > 0 ){
			query += "WHERE " + _where + " ";
		}
		if( _sort != null && _sort.trim().length() > 0 ){
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdeCaracteristicases = new SQLIterator(ls_rs);
		return itCenbdeCaracteristicases;
	}

	/**
	 * Return the number of rows  for the specified criteria that
	 * can be an empty string.
	 * @param	Connection object to be used to calculate the criteria
	 * 			number of rows
	 * @param	String  containing the conditions to restric the number
	 * 			of the table
	*  */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_CARACTERISTICAS ";
		if( _where != null && _where.trim().length() > 0 ){
			query += "WHERE " + _where + " ";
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
	 * Summatory function for a specified column and criteria
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_CARACTERISTICAS ";
		if( _where != null && _where.trim().length() > 0 ){
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Used to make statistic and maths calculations on some function using
	 * a table column and return an Object.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_CARACTERISTICAS ";
		if( _where != null && _where.trim().length() > 0 ){
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal){
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}else if(obj_result instanceof Timestamp){
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Max function for a specified column and criteria. The return could be
	 * of any type (int, long, double, date, String)
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where, _columnName, "MAX");
	}

	/**
	 * Min function for a specified column and criteria. The return could be
	 * of any type (int, long, double, date, String)
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where, _columnName, "MIN");
	}

	/**
	 * This method obtain a new id for the primary key of this entity
	 * using the sequence generator
	 * @param    _connection the connection to be used in the sequence. 
	 *
	 */
	public void newId(Connection _connection) throws SQLException{
		setCodCaracteristica(
			SequenceGeneratorManager.getInstance().getDefaultGenerator()
				.getSequence("CENBDE_SEQ_CARACTERISTICAS", this.getClass().getName(), _connection)
		);
	}

	/**
	 * This method obtain a new id for the primary key of this entity
	 * using the sequence generator
	 * Obtain the connection and then call newId( Connection connection )
	 *
	 */
	public void newId() throws SQLException{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			newId(conn);
		} finally{
			if( conn != null )refPool.freeConnection(conn);
		}
	}

	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException{
			return ne;
		}

		public Object next() throws SQLException{
			if( hasNext() ){
				CenbdeCaracteristicas myCenbdeCaracteristicas = new CenbdeCaracteristicas();
				myCenbdeCaracteristicas.loadResultSet(rs);
				ne = rs.next();

				return myCenbdeCaracteristicas;
			}else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Close the statement and resultsets objects associated with 
		 * each iterator.
		 *
		 * @throws	SQLException
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}

}
