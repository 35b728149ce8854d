package com.cydenex.ocen.combustibles.persistence;

import isf.db.Pool;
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

public class CencmbConceptos{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONCEPTOS(N_CONCEPTO,N_USUARIO,FEC_HOR_ACT,COD_TIPO_CONCEPTO,COD_PERIODICIDAD,NOM_CONCEPTO,COD_AMBITO,COD_EMPRESA,N_MONEDA_1,COD_UNIDAD,COD_TIPO_INFORMACION,N_MONEDA_2,COD_TERM_EN,TIP_CAMBIO_UTILIZAR,TAG_CENCOR,SEND_CENCOR,TIPO_DEFINICION,COD_FORMULA_DEFINICION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CONCEPTOS WHERE N_CONCEPTO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_CONCEPTOS WHERE N_CONCEPTO=?";

	/* Atributes */
	private long nConcepto;
	private boolean nConceptoNull=true;
	private boolean nConceptoModified=false;
	private long nUsuario;
	private boolean nUsuarioNull=true;
	private boolean nUsuarioModified=false;
	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private String codTipoConcepto;
	private boolean codTipoConceptoNull=true;
	private boolean codTipoConceptoModified=false;
	private String codPeriodicidad;
	private boolean codPeriodicidadNull=true;
	private boolean codPeriodicidadModified=false;
	private String nomConcepto;
	private boolean nomConceptoNull=true;
	private boolean nomConceptoModified=false;
	private String codAmbito;
	private boolean codAmbitoNull=true;
	private boolean codAmbitoModified=false;
	private long codEmpresa;
	private boolean codEmpresaNull=true;
	private boolean codEmpresaModified=false;
	private long nMoneda1;
	private boolean nMoneda1Null=true;
	private boolean nMoneda1Modified=false;
	private long codUnidad;
	private boolean codUnidadNull=true;
	private boolean codUnidadModified=false;
	private String codTipoInformacion;
	private boolean codTipoInformacionNull=true;
	private boolean codTipoInformacionModified=false;
	private long nMoneda2;
	private boolean nMoneda2Null=true;
	private boolean nMoneda2Modified=false;
	private String codTermEn;
	private boolean codTermEnNull=true;
	private boolean codTermEnModified=false;
	private boolean tipCambioUtilizar;
	private boolean tipCambioUtilizarNull=true;
	private boolean tipCambioUtilizarModified=false;
	private String tagCencor;
	private boolean tagCencorNull=true;
	private boolean tagCencorModified=false;
	private boolean sendCencor;
	private boolean sendCencorNull=true;
	private boolean sendCencorModified=false;
	private String tipoDefinicion;
	private boolean tipoDefinicionNull=true;
	private boolean tipoDefinicionModified=false;
	private long codFormulaDefinicion;
	private boolean codFormulaDefinicionNull=true;
	private boolean codFormulaDefinicionModified=false;

	/* NConcepto */
	/**
	 * Get the content of NConcepto 
	 */

	public long getNConcepto(){
		return this.nConcepto;
	}

	/**
	 * Set the content of NConcepto 
	 * @param _nConcepto New NConcepto value.
	 */

	public void setNConcepto( long _nConcepto){
		nConcepto = _nConcepto;
		nConceptoModified = true;
		nConceptoNull = false;
	}

	/**
	 * Sets the 'nConcepto' field to SQL NULL.
	 */

	public void setNullNConcepto(){
		nConcepto = 0L;
		nConceptoModified = true;
		nConceptoNull = true;
	}

	/** Get the summatory of the field nConcepto for a resultset.
	 * @param _connection Connection object for DB access.
	 * @param _where SQL where criteria for the query.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return The summatory of the column.
	 */

	public static double sumNConcepto( Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection, _where, "N_CONCEPTO");
	}

	/**
	 * Tells if NConcepto is SQL NULL.
	 */

	public boolean isNullNConcepto(){
		return nConceptoNull;
	}

	/* NUsuario */
	/**
	 * Get the content of NUsuario 
	 */

	public long getNUsuario(){
		return this.nUsuario;
	}

	/**
	 * Set the content of NUsuario 
	 * @param _nUsuario New NUsuario value.
	 */

	public void setNUsuario( long _nUsuario){
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * Sets the 'nUsuario' field to SQL NULL.
	 */

	public void setNullNUsuario(){
		nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/** Get the summatory of the field nUsuario for a resultset.
	 * @param _connection Connection object for DB access.
	 * @param _where SQL where criteria for the query.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return The summatory of the column.
	 */

	public static double sumNUsuario( Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection, _where, "N_USUARIO");
	}

	/**
	 * Tells if NUsuario is SQL NULL.
	 */

	public boolean isNullNUsuario(){
		return nUsuarioNull;
	}

	/* FecHorAct */
	/**
	 * Get the content of FecHorAct 
	 */

	public Date getFecHorAct(){
		return this.fecHorAct;
	}

	/**
	 * Set the content of FecHorAct 
	 * @param _fecHorAct New FecHorAct value.
	 */

	public void setFecHorAct( Date _fecHorAct){
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = ( fecHorAct == null);
	}

	/**
	 * Set the content of FecHorAct, same as setFecHorAct.
	 * @param _fecHorAct New FecHorAct value.
	 */

	public void setFecHorActExtended( Date _fecHorAct){
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = ( fecHorAct == null);
	}

	/**
	 * Set FecHorAct to null
	 */

	public void setNullFecHorAct(){
		fecHorAct = (Date)null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Tells if FecHorAct is SQL NULL.
	 */

	public boolean isNullFecHorAct(){
		return fecHorActNull;
	}

	/* OptimistLock */
	/**
	 * Get the content of OptimistLock 
	 */

	public long getOptimistLock(){
		return this.optimistLock;
	}

	/**
	 * Set the content of OptimistLock 
	 * @param _optimistLock New OptimistLock value.
	 */

	public void setOptimistLock( long _optimistLock){
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Sets the 'optimistLock' field to SQL NULL.
	 */

	public void setNullOptimistLock(){
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/** Get the summatory of the field optimistLock for a resultset.
	 * @param _connection Connection object for DB access.
	 * @param _where SQL where criteria for the query.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return The summatory of the column.
	 */

	public static double sumOptimistLock( Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Tells if OptimistLock is SQL NULL.
	 */

	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}

	/* CodTipoConcepto */
	/**
	 * Get the content of CodTipoConcepto 
	 */

	public String getCodTipoConcepto(){
		if( this.codTipoConcepto==null)return "";
		if( this.codTipoConcepto.equals( "null")) return "";
		return this.codTipoConcepto;
	}

	/**
	 * Set the content of CodTipoConcepto 
	 * @param _codTipoConcepto New CodTipoConcepto value.
	 */

	public void setCodTipoConcepto( String _codTipoConcepto ){
		codTipoConcepto = _codTipoConcepto;
		codTipoConceptoModified = true;
		codTipoConceptoNull = ( codTipoConcepto == null);
	}

	/**
	 * Set CodTipoConcepto to null
	 */

	public void setNullCodTipoConcepto(){
		codTipoConcepto = (String)null;
		codTipoConceptoModified = true;
		codTipoConceptoNull = true;
	}

	/**
	 * Tells if CodTipoConcepto is SQL NULL.
	 */

	public boolean isNullCodTipoConcepto(){
		return codTipoConceptoNull;
	}

	/* CodPeriodicidad */
	/**
	 * Get the content of CodPeriodicidad 
	 */

	public String getCodPeriodicidad(){
		if( this.codPeriodicidad==null)return "";
		if( this.codPeriodicidad.equals( "null")) return "";
		return this.codPeriodicidad;
	}

	/**
	 * Set the content of CodPeriodicidad 
	 * @param _codPeriodicidad New CodPeriodicidad value.
	 */

	public void setCodPeriodicidad( String _codPeriodicidad ){
		codPeriodicidad = _codPeriodicidad;
		codPeriodicidadModified = true;
		codPeriodicidadNull = ( codPeriodicidad == null);
	}

	/**
	 * Set CodPeriodicidad to null
	 */

	public void setNullCodPeriodicidad(){
		codPeriodicidad = (String)null;
		codPeriodicidadModified = true;
		codPeriodicidadNull = true;
	}

	/**
	 * Tells if CodPeriodicidad is SQL NULL.
	 */

	public boolean isNullCodPeriodicidad(){
		return codPeriodicidadNull;
	}

	/* NomConcepto */
	/**
	 * Get the content of NomConcepto 
	 */

	public String getNomConcepto(){
		if( this.nomConcepto==null)return "";
		if( this.nomConcepto.equals( "null")) return "";
		return this.nomConcepto;
	}

	/**
	 * Set the content of NomConcepto 
	 * @param _nomConcepto New NomConcepto value.
	 */

	public void setNomConcepto( String _nomConcepto ){
		nomConcepto = _nomConcepto;
		nomConceptoModified = true;
		nomConceptoNull = ( nomConcepto == null);
	}

	/**
	 * Set NomConcepto to null
	 */

	public void setNullNomConcepto(){
		nomConcepto = (String)null;
		nomConceptoModified = true;
		nomConceptoNull = true;
	}

	/**
	 * Tells if NomConcepto is SQL NULL.
	 */

	public boolean isNullNomConcepto(){
		return nomConceptoNull;
	}

	/* CodAmbito */
	/**
	 * Get the content of CodAmbito 
	 */

	public String getCodAmbito(){
		if( this.codAmbito==null)return "";
		if( this.codAmbito.equals( "null")) return "";
		return this.codAmbito;
	}

	/**
	 * Set the content of CodAmbito 
	 * @param _codAmbito New CodAmbito value.
	 */

	public void setCodAmbito( String _codAmbito ){
		codAmbito = _codAmbito;
		codAmbitoModified = true;
		codAmbitoNull = ( codAmbito == null);
	}

	/**
	 * Set CodAmbito to null
	 */

	public void setNullCodAmbito(){
		codAmbito = (String)null;
		codAmbitoModified = true;
		codAmbitoNull = true;
	}

	/**
	 * Tells if CodAmbito is SQL NULL.
	 */

	public boolean isNullCodAmbito(){
		return codAmbitoNull;
	}

	/* CodEmpresa */
	/**
	 * Get the content of CodEmpresa 
	 */

	public long getCodEmpresa(){
		return this.codEmpresa;
	}

	/**
	 * Set the content of CodEmpresa 
	 * @param _codEmpresa New CodEmpresa value.
	 */

	public void setCodEmpresa( long _codEmpresa){
		codEmpresa = _codEmpresa;
		codEmpresaModified = true;
		codEmpresaNull = false;
	}

	/**
	 * Sets the 'codEmpresa' field to SQL NULL.
	 */

	public void setNullCodEmpresa(){
		codEmpresa = 0L;
		codEmpresaModified = true;
		codEmpresaNull = true;
	}

	/** Get the summatory of the field codEmpresa for a resultset.
	 * @param _connection Connection object for DB access.
	 * @param _where SQL where criteria for the query.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return The summatory of the column.
	 */

	public static double sumCodEmpresa( Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection, _where, "COD_EMPRESA");
	}

	/**
	 * Tells if CodEmpresa is SQL NULL.
	 */

	public boolean isNullCodEmpresa(){
		return codEmpresaNull;
	}

	/* NMoneda1 */
	/**
	 * Get the content of NMoneda1 
	 */

	public long getNMoneda1(){
		return this.nMoneda1;
	}

	/**
	 * Set the content of NMoneda1 
	 * @param _nMoneda1 New NMoneda1 value.
	 */

	public void setNMoneda1( long _nMoneda1){
		nMoneda1 = _nMoneda1;
		nMoneda1Modified = true;
		nMoneda1Null = false;
	}

	/**
	 * Sets the 'nMoneda1' field to SQL NULL.
	 */

	public void setNullNMoneda1(){
		nMoneda1 = 0L;
		nMoneda1Modified = true;
		nMoneda1Null = true;
	}

	/** Get the summatory of the field nMoneda1 for a resultset.
	 * @param _connection Connection object for DB access.
	 * @param _where SQL where criteria for the query.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return The summatory of the column.
	 */

	public static double sumNMoneda1( Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection, _where, "N_MONEDA_1");
	}

	/**
	 * Tells if NMoneda1 is SQL NULL.
	 */

	public boolean isNullNMoneda1(){
		return nMoneda1Null;
	}

	/* CodUnidad */
	/**
	 * Get the content of CodUnidad 
	 */

	public long getCodUnidad(){
		return this.codUnidad;
	}

	/**
	 * Set the content of CodUnidad 
	 * @param _codUnidad New CodUnidad value.
	 */

	public void setCodUnidad( long _codUnidad){
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}

	/**
	 * Sets the 'codUnidad' field to SQL NULL.
	 */

	public void setNullCodUnidad(){
		codUnidad = 0L;
		codUnidadModified = true;
		codUnidadNull = true;
	}

	/** Get the summatory of the field codUnidad for a resultset.
	 * @param _connection Connection object for DB access.
	 * @param _where SQL where criteria for the query.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return The summatory of the column.
	 */

	public static double sumCodUnidad( Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection, _where, "COD_UNIDAD");
	}

	/**
	 * Tells if CodUnidad is SQL NULL.
	 */

	public boolean isNullCodUnidad(){
		return codUnidadNull;
	}

	/* CodTipoInformacion */
	/**
	 * Get the content of CodTipoInformacion 
	 */

	public String getCodTipoInformacion(){
		if( this.codTipoInformacion==null)return "";
		if( this.codTipoInformacion.equals( "null")) return "";
		return this.codTipoInformacion;
	}

	/**
	 * Set the content of CodTipoInformacion 
	 * @param _codTipoInformacion New CodTipoInformacion value.
	 */

	public void setCodTipoInformacion( String _codTipoInformacion ){
		codTipoInformacion = _codTipoInformacion;
		codTipoInformacionModified = true;
		codTipoInformacionNull = ( codTipoInformacion == null);
	}

	/**
	 * Set CodTipoInformacion to null
	 */

	public void setNullCodTipoInformacion(){
		codTipoInformacion = (String)null;
		codTipoInformacionModified = true;
		codTipoInformacionNull = true;
	}

	/**
	 * Tells if CodTipoInformacion is SQL NULL.
	 */

	public boolean isNullCodTipoInformacion(){
		return codTipoInformacionNull;
	}

	/* NMoneda2 */
	/**
	 * Get the content of NMoneda2 
	 */

	public long getNMoneda2(){
		return this.nMoneda2;
	}

	/**
	 * Set the content of NMoneda2 
	 * @param _nMoneda2 New NMoneda2 value.
	 */

	public void setNMoneda2( long _nMoneda2){
		nMoneda2 = _nMoneda2;
		nMoneda2Modified = true;
		nMoneda2Null = false;
	}

	/**
	 * Sets the 'nMoneda2' field to SQL NULL.
	 */

	public void setNullNMoneda2(){
		nMoneda2 = 0L;
		nMoneda2Modified = true;
		nMoneda2Null = true;
	}

	/** Get the summatory of the field nMoneda2 for a resultset.
	 * @param _connection Connection object for DB access.
	 * @param _where SQL where criteria for the query.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return The summatory of the column.
	 */

	public static double sumNMoneda2( Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection, _where, "N_MONEDA_2");
	}

	/**
	 * Tells if NMoneda2 is SQL NULL.
	 */

	public boolean isNullNMoneda2(){
		return nMoneda2Null;
	}

	/* CodTermEn */
	/**
	 * Get the content of CodTermEn 
	 */

	public String getCodTermEn(){
		if( this.codTermEn==null)return "";
		if( this.codTermEn.equals( "null")) return "";
		return this.codTermEn;
	}

	/**
	 * Set the content of CodTermEn 
	 * @param _codTermEn New CodTermEn value.
	 */

	public void setCodTermEn( String _codTermEn ){
		codTermEn = _codTermEn;
		codTermEnModified = true;
		codTermEnNull = ( codTermEn == null);
	}

	/**
	 * Set CodTermEn to null
	 */

	public void setNullCodTermEn(){
		codTermEn = (String)null;
		codTermEnModified = true;
		codTermEnNull = true;
	}

	/**
	 * Tells if CodTermEn is SQL NULL.
	 */

	public boolean isNullCodTermEn(){
		return codTermEnNull;
	}

	/* TipCambioUtilizar */
	/**
	 * Get the content of TipCambioUtilizar 
	 */

	public boolean getTipCambioUtilizar(){
		return this.tipCambioUtilizar;
	}

	/**
	 * Set the content of TipCambioUtilizar 
	 * @param _tipCambioUtilizar New TipCambioUtilizar value.
	 */

	public void setTipCambioUtilizar( boolean _tipCambioUtilizar){
		tipCambioUtilizar = _tipCambioUtilizar;
		tipCambioUtilizarModified = true;
		tipCambioUtilizarNull = false;
	}

	/**
	 * Sets the 'tipCambioUtilizar' field to SQL NULL.
	 */

	public void setNullTipCambioUtilizar(){
		tipCambioUtilizar = false;
		tipCambioUtilizarModified = true;
		tipCambioUtilizarNull = true;
	}

	/** Get the summatory of the field tipCambioUtilizar for a resultset.
	 * @param _connection Connection object for DB access.
	 * @param _where SQL where criteria for the query.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return The summatory of the column.
	 */

	public static double sumTipCambioUtilizar( Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection, _where, "TIP_CAMBIO_UTILIZAR");
	}

	/**
	 * Tells if TipCambioUtilizar is SQL NULL.
	 */

	public boolean isNullTipCambioUtilizar(){
		return tipCambioUtilizarNull;
	}

	/* TagCencor */
	/**
	 * Get the content of TagCencor 
	 */

	public String getTagCencor(){
		if( this.tagCencor==null)return "";
		if( this.tagCencor.equals( "null")) return "";
		return this.tagCencor;
	}

	/**
	 * Set the content of TagCencor 
	 * @param _tagCencor New TagCencor value.
	 */

	public void setTagCencor( String _tagCencor ){
		tagCencor = _tagCencor;
		tagCencorModified = true;
		tagCencorNull = ( tagCencor == null);
	}

	/**
	 * Set TagCencor to null
	 */

	public void setNullTagCencor(){
		tagCencor = (String)null;
		tagCencorModified = true;
		tagCencorNull = true;
	}

	/**
	 * Tells if TagCencor is SQL NULL.
	 */

	public boolean isNullTagCencor(){
		return tagCencorNull;
	}

	/* SendCencor */
	/**
	 * Get the content of SendCencor 
	 */

	public boolean getSendCencor(){
		return this.sendCencor;
	}

	/**
	 * Set the content of SendCencor 
	 * @param _sendCencor New SendCencor value.
	 */

	public void setSendCencor( boolean _sendCencor){
		sendCencor = _sendCencor;
		sendCencorModified = true;
		sendCencorNull = false;
	}

	/**
	 * Sets the 'sendCencor' field to SQL NULL.
	 */

	public void setNullSendCencor(){
		sendCencor = false;
		sendCencorModified = true;
		sendCencorNull = true;
	}

	/** Get the summatory of the field sendCencor for a resultset.
	 * @param _connection Connection object for DB access.
	 * @param _where SQL where criteria for the query.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return The summatory of the column.
	 */

	public static double sumSendCencor( Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection, _where, "SEND_CENCOR");
	}

	/**
	 * Tells if SendCencor is SQL NULL.
	 */

	public boolean isNullSendCencor(){
		return sendCencorNull;
	}

	/* TipoDefinicion */
	/**
	 * Get the content of TipoDefinicion 
	 */

	public String getTipoDefinicion(){
		if( this.tipoDefinicion==null)return "";
		if( this.tipoDefinicion.equals( "null")) return "";
		return this.tipoDefinicion;
	}

	/**
	 * Set the content of TipoDefinicion 
	 * @param _tipoDefinicion New TipoDefinicion value.
	 */

	public void setTipoDefinicion( String _tipoDefinicion ){
		tipoDefinicion = _tipoDefinicion;
		tipoDefinicionModified = true;
		tipoDefinicionNull = ( tipoDefinicion == null);
	}

	/**
	 * Set TipoDefinicion to null
	 */

	public void setNullTipoDefinicion(){
		tipoDefinicion = (String)null;
		tipoDefinicionModified = true;
		tipoDefinicionNull = true;
	}

	/**
	 * Tells if TipoDefinicion is SQL NULL.
	 */

	public boolean isNullTipoDefinicion(){
		return tipoDefinicionNull;
	}

	/* CodFormulaDefinicion */
	/**
	 * Get the content of CodFormulaDefinicion 
	 */

	public long getCodFormulaDefinicion(){
		return this.codFormulaDefinicion;
	}

	/**
	 * Set the content of CodFormulaDefinicion 
	 * @param _codFormulaDefinicion New CodFormulaDefinicion value.
	 */

	public void setCodFormulaDefinicion( long _codFormulaDefinicion){
		codFormulaDefinicion = _codFormulaDefinicion;
		codFormulaDefinicionModified = true;
		codFormulaDefinicionNull = false;
	}

	/**
	 * Sets the 'codFormulaDefinicion' field to SQL NULL.
	 */

	public void setNullCodFormulaDefinicion(){
		codFormulaDefinicion = 0L;
		codFormulaDefinicionModified = true;
		codFormulaDefinicionNull = true;
	}

	/** Get the summatory of the field codFormulaDefinicion for a resultset.
	 * @param _connection Connection object for DB access.
	 * @param _where SQL where criteria for the query.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return The summatory of the column.
	 */

	public static double sumCodFormulaDefinicion( Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection, _where, "COD_FORMULA_DEFINICION");
	}

	/**
	 * Tells if CodFormulaDefinicion is SQL NULL.
	 */

	public boolean isNullCodFormulaDefinicion(){
		return codFormulaDefinicionNull;
	}

	/**
	 * Copy object.
	 */

	public CencmbConceptos copy(){
		CencmbConceptos newObj = new CencmbConceptos();
		if( nConceptoNull) newObj.setNullNConcepto();
		else newObj.setNConcepto( getNConcepto());
		if( nUsuarioNull) newObj.setNullNUsuario();
		else newObj.setNUsuario( getNUsuario());
		if( fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct( getFecHorAct());
		if( optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock( getOptimistLock());
		if( codTipoConceptoNull) newObj.setNullCodTipoConcepto();
		else newObj.setCodTipoConcepto( getCodTipoConcepto());
		if( codPeriodicidadNull) newObj.setNullCodPeriodicidad();
		else newObj.setCodPeriodicidad( getCodPeriodicidad());
		if( nomConceptoNull) newObj.setNullNomConcepto();
		else newObj.setNomConcepto( getNomConcepto());
		if( codAmbitoNull) newObj.setNullCodAmbito();
		else newObj.setCodAmbito( getCodAmbito());
		if( codEmpresaNull) newObj.setNullCodEmpresa();
		else newObj.setCodEmpresa( getCodEmpresa());
		if( nMoneda1Null) newObj.setNullNMoneda1();
		else newObj.setNMoneda1( getNMoneda1());
		if( codUnidadNull) newObj.setNullCodUnidad();
		else newObj.setCodUnidad( getCodUnidad());
		if( codTipoInformacionNull) newObj.setNullCodTipoInformacion();
		else newObj.setCodTipoInformacion( getCodTipoInformacion());
		if( nMoneda2Null) newObj.setNullNMoneda2();
		else newObj.setNMoneda2( getNMoneda2());
		if( codTermEnNull) newObj.setNullCodTermEn();
		else newObj.setCodTermEn( getCodTermEn());
		if( tipCambioUtilizarNull) newObj.setNullTipCambioUtilizar();
		else newObj.setTipCambioUtilizar( getTipCambioUtilizar());
		if( tagCencorNull) newObj.setNullTagCencor();
		else newObj.setTagCencor( getTagCencor());
		if( sendCencorNull) newObj.setNullSendCencor();
		else newObj.setSendCencor( getSendCencor());
		if( tipoDefinicionNull) newObj.setNullTipoDefinicion();
		else newObj.setTipoDefinicion( getTipoDefinicion());
		if( codFormulaDefinicionNull) newObj.setNullCodFormulaDefinicion();
		else newObj.setCodFormulaDefinicion( getCodFormulaDefinicion());
		return newObj;
	}

	/**
	 * Remove the modification flags on all the class attributes. The modification flag is set when a field of the clas is changed.
	 */

	protected void resetModifiedFlags(){
		nConceptoModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codTipoConceptoModified = false;
		codPeriodicidadModified = false;
		nomConceptoModified = false;
		codAmbitoModified = false;
		codEmpresaModified = false;
		nMoneda1Modified = false;
		codUnidadModified = false;
		codTipoInformacionModified = false;
		nMoneda2Modified = false;
		codTermEnModified = false;
		tipCambioUtilizarModified = false;
		tagCencorModified = false;
		sendCencorModified = false;
		tipoDefinicionModified = false;
		codFormulaDefinicionModified = false;
	}

	/**
	 * Set the modification flags on all the class attributes. The modification flag is set when a field of the clas is changed.
	 */

	protected void setModifiedFlags(){
		nConceptoModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codTipoConceptoModified = true;
		codPeriodicidadModified = true;
		nomConceptoModified = true;
		codAmbitoModified = true;
		codEmpresaModified = true;
		nMoneda1Modified = true;
		codUnidadModified = true;
		codTipoInformacionModified = true;
		nMoneda2Modified = true;
		codTermEnModified = true;
		tipCambioUtilizarModified = true;
		tagCencorModified = true;
		sendCencorModified = true;
		tipoDefinicionModified = true;
		codFormulaDefinicionModified = true;
	}

	/**
	 * Insert a new register taking data from this object.
	 * @param _connection The connection to be used on the SQL operations.
	 * @return It returns true if the insertion was successful.
	 * @throws SQLException Any error with the database.
	 */

	public boolean insert( Connection _connection) throws SQLException{
		StringBuffer strColumns = new StringBuffer(304);
		StringBuffer strValues = new StringBuffer(57);
		char cFirstTime = ' '; // Separator: blank before the first column, comma after it.
		if( nConceptoModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_CONCEPTO");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( nUsuarioModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_USUARIO");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fecHorActModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codTipoConceptoModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_CONCEPTO");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codPeriodicidadModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_PERIODICIDAD");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( nomConceptoModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("NOM_CONCEPTO");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codAmbitoModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_AMBITO");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codEmpresaModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_EMPRESA");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( nMoneda1Modified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_MONEDA_1");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codUnidadModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codTipoInformacionModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_INFORMACION");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( nMoneda2Modified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_MONEDA_2");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codTermEnModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TERM_EN");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( tipCambioUtilizarModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIP_CAMBIO_UTILIZAR");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( tagCencorModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("TAG_CENCOR");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( sendCencorModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("SEND_CENCOR");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( tipoDefinicionModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_DEFINICION");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codFormulaDefinicionModified){
			strColumns.append( cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_FORMULA_DEFINICION");
			strColumns.append('\"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append( cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append( cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer( 40+strColumns.length()+strValues.length());
		strSentence.append( "INSERT INTO CENCMB_CONCEPTOS(");
		strSentence.append( strColumns);
		strSentence.append( ") VALUES (");
		strSentence.append( strValues);
		strSentence.append( ")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if( nConceptoModified){
				if( nConceptoNull)ps.setNull( iIndex, Types.NUMERIC); // ( long )
				else ps.setLong( iIndex, nConcepto);
				iIndex++;
			}
			if( nUsuarioModified){
				if( nUsuarioNull)ps.setNull( iIndex, Types.NUMERIC); // ( long )
				else ps.setLong( iIndex, nUsuario);
				iIndex++;
			}
			if( fecHorActModified){
				if( fecHorActNull)ps.setNull( iIndex, Types.DATE); //( Date )
				else ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime()));
				iIndex++;
			}
			if( codTipoConceptoModified){
				if( codTipoConceptoNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
				else ps.setString( iIndex, codTipoConcepto);
				iIndex++;
			}
			if( codPeriodicidadModified){
				if( codPeriodicidadNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
				else ps.setString( iIndex, codPeriodicidad);
				iIndex++;
			}
			if( nomConceptoModified){
				if( nomConceptoNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
				else ps.setString( iIndex, nomConcepto);
				iIndex++;
			}
			if( codAmbitoModified){
				if( codAmbitoNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
				else ps.setString( iIndex, codAmbito);
				iIndex++;
			}
			if( codEmpresaModified){
				if( codEmpresaNull)ps.setNull( iIndex, Types.NUMERIC); // ( long )
				else ps.setLong( iIndex, codEmpresa);
				iIndex++;
			}
			if( nMoneda1Modified){
				if( nMoneda1Null)ps.setNull( iIndex, Types.NUMERIC); // ( long )
				else ps.setLong( iIndex, nMoneda1);
				iIndex++;
			}
			if( codUnidadModified){
				if( codUnidadNull)ps.setNull( iIndex, Types.NUMERIC); // ( long )
				else ps.setLong( iIndex, codUnidad);
				iIndex++;
			}
			if( codTipoInformacionModified){
				if( codTipoInformacionNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
				else ps.setString( iIndex, codTipoInformacion);
				iIndex++;
			}
			if( nMoneda2Modified){
				if( nMoneda2Null)ps.setNull( iIndex, Types.NUMERIC); // ( long )
				else ps.setLong( iIndex, nMoneda2);
				iIndex++;
			}
			if( codTermEnModified){
				if( codTermEnNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
				else ps.setString( iIndex, codTermEn);
				iIndex++;
			}
			if( tipCambioUtilizarModified){
				if( tipCambioUtilizarNull)ps.setNull( iIndex, Types.NUMERIC); // ( boolean )
				else if( tipCambioUtilizar) ps.setInt( iIndex, 1);
				else ps.setInt( iIndex, 0);
				iIndex++;
			}
			if( tagCencorModified){
				if( tagCencorNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
				else ps.setString( iIndex, tagCencor);
				iIndex++;
			}
			if( sendCencorModified){
				if( sendCencorNull)ps.setNull( iIndex, Types.NUMERIC); // ( boolean )
				else if( sendCencor) ps.setInt( iIndex, 1);
				else ps.setInt( iIndex, 0);
				iIndex++;
			}
			if( tipoDefinicionModified){
				if( tipoDefinicionNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
				else ps.setString( iIndex, tipoDefinicion);
				iIndex++;
			}
			if( codFormulaDefinicionModified){
				if( codFormulaDefinicionNull)ps.setNull( iIndex, Types.NUMERIC); // ( long )
				else ps.setLong( iIndex, codFormulaDefinicion);
				iIndex++;
			}
			long lNextOptimistLock = 1L;
			ps.setLong( iIndex, lNextOptimistLock);
			setOptimistLock( lNextOptimistLock);
			ps.executeUpdate();
		}
		finally{
			if( ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Insert a new register taking data from this object. All the fields (even the SQL null ones) will be included in the register.
	 * @param _connection The connection to be used on the SQL operations.
	 * @return It returns true if the insertion was successful.
	 * @throws SQLException Any error with the database.
	 */

	public boolean insertAll( Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if( nConceptoNull)ps.setNull( iIndex, Types.NUMERIC); // ( long )
			else ps.setLong( iIndex, nConcepto);
			iIndex++;
			if( nUsuarioNull)ps.setNull( iIndex, Types.NUMERIC); // ( long )
			else ps.setLong( iIndex, nUsuario);
			iIndex++;
			if( fecHorActNull)ps.setNull( iIndex, Types.DATE); //( Date )
			else ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime()));
			iIndex++;
			if( codTipoConceptoNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
			else ps.setString( iIndex, codTipoConcepto);
			iIndex++;
			if( codPeriodicidadNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
			else ps.setString( iIndex, codPeriodicidad);
			iIndex++;
			if( nomConceptoNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
			else ps.setString( iIndex, nomConcepto);
			iIndex++;
			if( codAmbitoNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
			else ps.setString( iIndex, codAmbito);
			iIndex++;
			if( codEmpresaNull)ps.setNull( iIndex, Types.NUMERIC); // ( long )
			else ps.setLong( iIndex, codEmpresa);
			iIndex++;
			if( nMoneda1Null)ps.setNull( iIndex, Types.NUMERIC); // ( long )
			else ps.setLong( iIndex, nMoneda1);
			iIndex++;
			if( codUnidadNull)ps.setNull( iIndex, Types.NUMERIC); // ( long )
			else ps.setLong( iIndex, codUnidad);
			iIndex++;
			if( codTipoInformacionNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
			else ps.setString( iIndex, codTipoInformacion);
			iIndex++;
			if( nMoneda2Null)ps.setNull( iIndex, Types.NUMERIC); // ( long )
			else ps.setLong( iIndex, nMoneda2);
			iIndex++;
			if( codTermEnNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
			else ps.setString( iIndex, codTermEn);
			iIndex++;
			if( tipCambioUtilizarNull)ps.setNull( iIndex, Types.NUMERIC); // ( boolean )
			else ps.setInt( iIndex, tipCambioUtilizar?1:0);
			iIndex++;
			if( tagCencorNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
			else ps.setString( iIndex, tagCencor);
			iIndex++;
			if( sendCencorNull)ps.setNull( iIndex, Types.NUMERIC); // ( boolean )
			else ps.setInt( iIndex, sendCencor?1:0);
			iIndex++;
			if( tipoDefinicionNull)ps.setNull( iIndex, Types.VARCHAR); // ( String )
			else ps.setString( iIndex, tipoDefinicion);
			iIndex++;
			if( codFormulaDefinicionNull)ps.setNull( iIndex, Types.NUMERIC); // ( long )
			else ps.setLong( iIndex, codFormulaDefinicion);
			iIndex++;
			long lNextOptimistLock = 1L;
			ps.setLong( iIndex, lNextOptimistLock);
			setOptimistLock( lNextOptimistLock);
			ps.executeUpdate();
		}
		finally{
			if( ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Update modified columns. The PreparedStatement will be closed.
	 * @param _connection Connection object for accesing the DB.
	 * @exception SQLException Any critical error.
	 */

	public boolean update( Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(342);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if( nConceptoModified){
			strSet.append( cFirstTime);
			strSet.append("N_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( nUsuarioModified){
			strSet.append( cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecHorActModified){
			strSet.append( cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codTipoConceptoModified){
			strSet.append( cFirstTime);
			strSet.append("COD_TIPO_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codPeriodicidadModified){
			strSet.append( cFirstTime);
			strSet.append("COD_PERIODICIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( nomConceptoModified){
			strSet.append( cFirstTime);
			strSet.append("NOM_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codAmbitoModified){
			strSet.append( cFirstTime);
			strSet.append("COD_AMBITO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codEmpresaModified){
			strSet.append( cFirstTime);
			strSet.append("COD_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( nMoneda1Modified){
			strSet.append( cFirstTime);
			strSet.append("N_MONEDA_1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codUnidadModified){
			strSet.append( cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codTipoInformacionModified){
			strSet.append( cFirstTime);
			strSet.append("COD_TIPO_INFORMACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( nMoneda2Modified){
			strSet.append( cFirstTime);
			strSet.append("N_MONEDA_2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codTermEnModified){
			strSet.append( cFirstTime);
			strSet.append("COD_TERM_EN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( tipCambioUtilizarModified){
			strSet.append( cFirstTime);
			strSet.append("TIP_CAMBIO_UTILIZAR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( tagCencorModified){
			strSet.append( cFirstTime);
			strSet.append("TAG_CENCOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( sendCencorModified){
			strSet.append( cFirstTime);
			strSet.append("SEND_CENCOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( tipoDefinicionModified){
			strSet.append( cFirstTime);
			strSet.append("TIPO_DEFINICION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codFormulaDefinicionModified){
			strSet.append( cFirstTime);
			strSet.append("COD_FORMULA_DEFINICION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append( cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if( hasColumnToUpdate){ // Only update if there is any different value to be updated
			StringBuffer strSentence = new StringBuffer( 67+strSet.length());
			strSentence.append( "UPDATE CENCMB_CONCEPTOS SET ");
			strSentence.append( strSet);
			strSentence.append( " WHERE N_CONCEPTO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if( nConceptoModified){
					if( nConceptoNull) psUpdate.setNull( iIndex, Types.NUMERIC); // ( long )
					else psUpdate.setLong( iIndex, nConcepto);
					iIndex++;
				}
				if( nUsuarioModified){
					if( nUsuarioNull) psUpdate.setNull( iIndex, Types.NUMERIC); // ( long )
					else psUpdate.setLong( iIndex, nUsuario);
					iIndex++;
				}
				if( fecHorActModified){
					if( fecHorActNull) psUpdate.setNull( iIndex, Types.DATE); //( Date )
					else psUpdate.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime()));
					iIndex++;
				}
				if( codTipoConceptoModified){
					if( codTipoConceptoNull) psUpdate.setNull( iIndex, Types.VARCHAR); // ( String )
					else psUpdate.setString( iIndex, codTipoConcepto);
					iIndex++;
				}
				if( codPeriodicidadModified){
					if( codPeriodicidadNull) psUpdate.setNull( iIndex, Types.VARCHAR); // ( String )
					else psUpdate.setString( iIndex, codPeriodicidad);
					iIndex++;
				}
				if( nomConceptoModified){
					if( nomConceptoNull) psUpdate.setNull( iIndex, Types.VARCHAR); // ( String )
					else psUpdate.setString( iIndex, nomConcepto);
					iIndex++;
				}
				if( codAmbitoModified){
					if( codAmbitoNull) psUpdate.setNull( iIndex, Types.VARCHAR); // ( String )
					else psUpdate.setString( iIndex, codAmbito);
					iIndex++;
				}
				if( codEmpresaModified){
					if( codEmpresaNull) psUpdate.setNull( iIndex, Types.NUMERIC); // ( long )
					else psUpdate.setLong( iIndex, codEmpresa);
					iIndex++;
				}
				if( nMoneda1Modified){
					if( nMoneda1Null) psUpdate.setNull( iIndex, Types.NUMERIC); // ( long )
					else psUpdate.setLong( iIndex, nMoneda1);
					iIndex++;
				}
				if( codUnidadModified){
					if( codUnidadNull) psUpdate.setNull( iIndex, Types.NUMERIC); // ( long )
					else psUpdate.setLong( iIndex, codUnidad);
					iIndex++;
				}
				if( codTipoInformacionModified){
					if( codTipoInformacionNull) psUpdate.setNull( iIndex, Types.VARCHAR); // ( String )
					else psUpdate.setString( iIndex, codTipoInformacion);
					iIndex++;
				}
				if( nMoneda2Modified){
					if( nMoneda2Null) psUpdate.setNull( iIndex, Types.NUMERIC); // ( long )
					else psUpdate.setLong( iIndex, nMoneda2);
					iIndex++;
				}
				if( codTermEnModified){
					if( codTermEnNull) psUpdate.setNull( iIndex, Types.VARCHAR); // ( String )
					else psUpdate.setString( iIndex, codTermEn);
					iIndex++;
				}
				if( tipCambioUtilizarModified){
					if( tipCambioUtilizarNull) psUpdate.setNull( iIndex, Types.NUMERIC); // ( boolean )
					else if( tipCambioUtilizar) psUpdate.setInt( iIndex, 1);
					else psUpdate.setInt( iIndex, 0);
					iIndex++;
				}
				if( tagCencorModified){
					if( tagCencorNull) psUpdate.setNull( iIndex, Types.VARCHAR); // ( String )
					else psUpdate.setString( iIndex, tagCencor);
					iIndex++;
				}
				if( sendCencorModified){
					if( sendCencorNull) psUpdate.setNull( iIndex, Types.NUMERIC); // ( boolean )
					else if( sendCencor) psUpdate.setInt( iIndex, 1);
					else psUpdate.setInt( iIndex, 0);
					iIndex++;
				}
				if( tipoDefinicionModified){
					if( tipoDefinicionNull) psUpdate.setNull( iIndex, Types.VARCHAR); // ( String )
					else psUpdate.setString( iIndex, tipoDefinicion);
					iIndex++;
				}
				if( codFormulaDefinicionModified){
					if( codFormulaDefinicionNull) psUpdate.setNull( iIndex, Types.NUMERIC); // ( long )
					else psUpdate.setLong( iIndex, codFormulaDefinicion);
					iIndex++;
				}
				if( optimistLock<99)lNextOptimistLock=optimistLock+1;
				else lNextOptimistLock = 1;
				psUpdate.setLong( iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong( iIndex, nConcepto);
				iIndex++;
				psUpdate.setLong( iIndex, optimistLock);
				if( psUpdate.executeUpdate()==0) throw new GcgcCorruptedRegisterException( "No rows updated in table CENCMB_CONCEPTOS");
			}
			finally{
				if( psUpdate!=null) psUpdate.close();
			}
			setOptimistLock( lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete current register.
	 * @param _connection Connection to be used for database access.
	 * @throws SQLException a critical error occurred.
	 */

	public boolean delete( Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong( iIndex, nConcepto);
			iIndex++;
			ps.setLong( iIndex, optimistLock);
			if( ps.executeUpdate()==0) throw new GcgcCorruptedRegisterException( "No rows updated in table CENCMB_CONCEPTOS");
		}
		finally{
			if( ps!=null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Read one register to an object of this class.
	 * @param _connection Connection to use.
	 * @param _nConcepto NConcepto of the register.
	 * @return Returns the object if the register exists or 'null' in other case.
	 * @throws SQLException If something wrong occurrs.
	 */

	public static CencmbConceptos read( Connection _connection, long _nConcepto) throws SQLException{
		CencmbConceptos refCencmbConceptos = new CencmbConceptos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong( iIndex, _nConcepto);
		iIndex++;
		ResultSet rs = ps.executeQuery( );
		if( rs.next()){
			refCencmbConceptos.loadResultSet( rs);
		}
		else refCencmbConceptos = null; // No data found.
		ps.close();
		return refCencmbConceptos;
	}

	/**
	 * Loads all the field from a ResultSet in the members of this class.
	 * @param _rs from which the register is read.
	 * @exception SQLException Any unexpected error.
	 */

	public void loadResultSet( ResultSet _rs) throws SQLException{
		nConcepto = _rs.getLong( "N_CONCEPTO");
		nConceptoNull = _rs.wasNull();
		nUsuario = _rs.getLong( "N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if( _rs.getDate( "FEC_HOR_ACT")!=null) fecHorAct = new Date( _rs.getDate( "FEC_HOR_ACT").getTime());
		else fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong( "OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codTipoConcepto = _rs.getString( "COD_TIPO_CONCEPTO");
		codTipoConceptoNull = _rs.wasNull();
		codPeriodicidad = _rs.getString( "COD_PERIODICIDAD");
		codPeriodicidadNull = _rs.wasNull();
		nomConcepto = _rs.getString( "NOM_CONCEPTO");
		nomConceptoNull = _rs.wasNull();
		codAmbito = _rs.getString( "COD_AMBITO");
		codAmbitoNull = _rs.wasNull();
		codEmpresa = _rs.getLong( "COD_EMPRESA");
		codEmpresaNull = _rs.wasNull();
		nMoneda1 = _rs.getLong( "N_MONEDA_1");
		nMoneda1Null = _rs.wasNull();
		codUnidad = _rs.getLong( "COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		codTipoInformacion = _rs.getString( "COD_TIPO_INFORMACION");
		codTipoInformacionNull = _rs.wasNull();
		nMoneda2 = _rs.getLong( "N_MONEDA_2");
		nMoneda2Null = _rs.wasNull();
		codTermEn = _rs.getString( "COD_TERM_EN");
		codTermEnNull = _rs.wasNull();
		tipCambioUtilizar = _rs.getBoolean( "TIP_CAMBIO_UTILIZAR");
		tipCambioUtilizarNull = _rs.wasNull();
		tagCencor = _rs.getString( "TAG_CENCOR");
		tagCencorNull = _rs.wasNull();
		sendCencor = _rs.getBoolean( "SEND_CENCOR");
		sendCencorNull = _rs.wasNull();
		tipoDefinicion = _rs.getString( "TIPO_DEFINICION");
		tipoDefinicionNull = _rs.wasNull();
		codFormulaDefinicion = _rs.getLong( "COD_FORMULA_DEFINICION");
		codFormulaDefinicionNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Build a Vector of objects of this class.
	 * @param _connection Connection object used in the query.
	 * @param _where SQL text where criteria for the query.
	 * @param _sort SQL text to sort criteria for the query.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return A Vector with all the matching values.
	 */

	public static Vector search( Connection _connection, String _where, String _sort) throws SQLException{
		String query = "SELECT * FROM CENCMB_CONCEPTOS ";
		if( _where != null){
			if( _where.trim().length() > 0) query += "WHERE " + _where + " ";
		}
		if( _sort != null){
			if( _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query);
		Vector myCencmbConceptoses = new Vector();
		while( ls_rs.next()){
			CencmbConceptos myCencmbConceptos = new CencmbConceptos();
			myCencmbConceptos.loadResultSet( ls_rs);
			myCencmbConceptoses.addElement( myCencmbConceptos);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbConceptoses;
	}

	/**
	 * Get an Iterator for a query sentence.
	 * @param _connection Connection object used in the query.
	 * @param _where SQL text where criteria for the query.
	 * @param _sort SQL text to sort criteria for the query.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return An Iterator object for the resultset.
	 */

	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort) throws SQLException{
		String query = "SELECT * FROM CENCMB_CONCEPTOS ";
		if( _where != null){
			if( _where.trim().length() > 0) query += "WHERE " + _where + " ";
		}
		if( _sort != null){
			if( _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query);
		ISQLIterator itCencmbConceptoses = new SQLIterator( ls_rs);
		return itCencmbConceptoses;
	}

	/** Count of records matching a criteria
	 * Do a 'SELECT COUNT(*) AS RECORD_COUNT FROM {TableName} WHERE {whereCriteria}', returning the records number.
	 * @param _connection Connection object for DB access.
	 * @param _where SQL where criteria for the query.
	 * @throws SQLException SQLException if any exception occurs while the execution.
	 * @return The number of matching records.
	 */

	public static long countByCriteria( Connection _connection, String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONCEPTOS ";
		if( _where != null){
			if( _where.trim().length() > 0) query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/** Get the summatory of the given column for a resultset.
	 * @param _connection Connection object for DB access.
	 * @param _where SQL where criteria for the query.
	 * @param _columnName SQL name of the column to compute the summatory.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return The summatory of the column.
	 */

	private static double sumByCriteria( Connection _connection, String _where, String _columnName) throws SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONCEPTOS ";
		if( _where != null){
			if( _where.trim().length() > 0) query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble( "SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/** Applies the given SQL aggregate function to a column; decimals come back as Double and timestamps as Date.
	 */

	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONCEPTOS ";
		if( _where != null){
			if( _where.trim().length() > 0) query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query);
		Object obj_result = null;
		if( ls_rs.next()){
			obj_result = ls_rs.getObject( "CALCULATION");
			if( obj_result instanceof BigDecimal) obj_result = new Double( ((BigDecimal)obj_result).doubleValue());
			else if( obj_result instanceof Timestamp) obj_result = new Date( ((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/** Get the maximum of the given column for a resultset.
	 * @param _connection Connection object for DB access.
	 * @param _where SQL where criteria for the query.
	 * @param _columnName SQL name of the column to look for.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return The maximum of the given column for a resultset.
	 */

	public static Object maxByCriteria( Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria( _connection, _where, _columnName, "MAX");
	}

	/** Get the minimum of the given column for a resultset.
	 * @param _connection Connection object for DB access.
	 * @param _where SQL where criteria for the query.
	 * @param _columnName SQL name of the column to look for.
	 * @throws SQLException if any exception occurs while the execution.
	 * @return The minimum of the given column for a resultset.
	 */

	public static Object minByCriteria( Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria( _connection, _where, _columnName, "MIN");
	}

	/** Calculates a new Id for this object and stores it in NConcepto.
	 * The id is calculated using a sequence of the DB called CENCMB_SEQ_CONCEPTOS.
	 * @param _connection Connection object for DB access.
	 * @exception SQLException If a database error occurs.
	 */

	public void newId( Connection _connection) throws SQLException{
		ResultSet rs = null;
		Statement st = null;
		try{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_CONCEPTOS.NEXTVAL FROM DUAL");
			if( rs.next()) setNConcepto( rs.getLong( 1));
			rs.close();
		}finally{
			if( st!=null)st.close();
		}
	}

	/** Calculates a new Id for this object and stores it in NConcepto, using a pooled connection.
	 * The id is calculated using a sequence of the DB called CENCMB_SEQ_CONCEPTOS.
	 * @exception SQLException If a database error occurs.
	 */

	public void newId() throws SQLException{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			newId( conn);
		}finally{
			if( conn!=null)refPool.freeConnection( conn);
		}
	}

	/* Protected embedded classes */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;

		/* Constructor */
		public SQLIterator( ResultSet _rs) throws SQLException{
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Returns 'true' when having not passed through all the resultset.
		 */

		@Override
		public boolean hasNext() throws SQLException{
			return ne;
		}

		/**
		 * Returns the next CencmbConceptos element.
		 */

		@Override
		public Object next() throws SQLException{
			if( hasNext()){
				CencmbConceptos myCencmbConceptos = new CencmbConceptos();
				myCencmbConceptos.loadResultSet( rs);
				ne = rs.next();
				return myCencmbConceptos;
			}
			else throw new NoSuchElementException();
		}

		/**
		 * Close ResultSet and Statement.
		 */

		@Override
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}
}
