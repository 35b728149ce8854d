package com.cydenex.ocen.combustibles.persistence.common;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbPrevisionProduccion {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PREVISION_PRODUCCION(N_PREVISION_PRODUCCION,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,COD_GRUPO,COD_TAG_GRUPO,FECHA,EXTRACCION,SOCIEDAD,POTENCIA_GENERADA_0,POTENCIA_GENERADA_1,POTENCIA_GENERADA_2,POTENCIA_GENERADA_3,POTENCIA_GENERADA_4,POTENCIA_GENERADA_5,POTENCIA_GENERADA_6,POTENCIA_GENERADA_7,POTENCIA_GENERADA_8,POTENCIA_GENERADA_9,POTENCIA_GENERADA_10,POTENCIA_GENERADA_11,POTENCIA_GENERADA_12,POTENCIA_GENERADA_13,POTENCIA_GENERADA_14,POTENCIA_GENERADA_15,POTENCIA_GENERADA_16,POTENCIA_GENERADA_17,POTENCIA_GENERADA_18,POTENCIA_GENERADA_19,POTENCIA_GENERADA_20,POTENCIA_GENERADA_21,POTENCIA_GENERADA_22,POTENCIA_GENERADA_23,POTENCIA_GENERADA_24,POTENCIA_GENERADA_DIA,HORAS_DESPLAZADAS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PREVISION_PRODUCCION WHERE N_PREVISION_PRODUCCION=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_PREVISION_PRODUCCION WHERE N_PREVISION_PRODUCCION=?";
	private long nPrevisionProduccion;
	private boolean nPrevisionProduccionNull = true;
	private boolean nPrevisionProduccionModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;
	private long codGrupo;
	private boolean codGrupoNull = true;
	private boolean codGrupoModified = false;
	private String codTagGrupo;
	private boolean codTagGrupoNull = true;
	private boolean codTagGrupoModified = false;
	private Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;
	private long extraccion;
	private boolean extraccionNull = true;
	private boolean extraccionModified = false;
	private String sociedad;
	private boolean sociedadNull = true;
	private boolean sociedadModified = false;
	private double potenciaGenerada0;
	private boolean potenciaGenerada0Null = true;
	private boolean potenciaGenerada0Modified = false;
	private double potenciaGenerada1;
	private boolean potenciaGenerada1Null = true;
	private boolean potenciaGenerada1Modified = false;
	private double potenciaGenerada2;
	private boolean potenciaGenerada2Null = true;
	private boolean potenciaGenerada2Modified = false;
	private double potenciaGenerada3;
	private boolean potenciaGenerada3Null = true;
	private boolean potenciaGenerada3Modified = false;
	private double potenciaGenerada4;
	private boolean potenciaGenerada4Null = true;
	private boolean potenciaGenerada4Modified = false;
	private double potenciaGenerada5;
	private boolean potenciaGenerada5Null = true;
	private boolean potenciaGenerada5Modified = false;
	private double potenciaGenerada6;
	private boolean potenciaGenerada6Null = true;
	private boolean potenciaGenerada6Modified = false;
	private double potenciaGenerada7;
	private boolean potenciaGenerada7Null = true;
	private boolean potenciaGenerada7Modified = false;
	private double potenciaGenerada8;
	private boolean potenciaGenerada8Null = true;
	private boolean potenciaGenerada8Modified = false;
	private double potenciaGenerada9;
	private boolean potenciaGenerada9Null = true;
	private boolean potenciaGenerada9Modified = false;
	private double potenciaGenerada10;
	private boolean potenciaGenerada10Null = true;
	private boolean potenciaGenerada10Modified = false;
	private double potenciaGenerada11;
	private boolean potenciaGenerada11Null = true;
	private boolean potenciaGenerada11Modified = false;
	private double potenciaGenerada12;
	private boolean potenciaGenerada12Null = true;
	private boolean potenciaGenerada12Modified = false;
	private double potenciaGenerada13;
	private boolean potenciaGenerada13Null = true;
	private boolean potenciaGenerada13Modified = false;
	private double potenciaGenerada14;
	private boolean potenciaGenerada14Null = true;
	private boolean potenciaGenerada14Modified = false;
	private double potenciaGenerada15;
	private boolean potenciaGenerada15Null = true;
	private boolean potenciaGenerada15Modified = false;
	private double potenciaGenerada16;
	private boolean potenciaGenerada16Null = true;
	private boolean potenciaGenerada16Modified = false;
	private double potenciaGenerada17;
	private boolean potenciaGenerada17Null = true;
	private boolean potenciaGenerada17Modified = false;
	private double potenciaGenerada18;
	private boolean potenciaGenerada18Null = true;
	private boolean potenciaGenerada18Modified = false;
	private double potenciaGenerada19;
	private boolean potenciaGenerada19Null = true;
	private boolean potenciaGenerada19Modified = false;
	private double potenciaGenerada20;
	private boolean potenciaGenerada20Null = true;
	private boolean potenciaGenerada20Modified = false;
	private double potenciaGenerada21;
	private boolean potenciaGenerada21Null = true;
	private boolean potenciaGenerada21Modified = false;
	private double potenciaGenerada22;
	private boolean potenciaGenerada22Null = true;
	private boolean potenciaGenerada22Modified = false;
	private double potenciaGenerada23;
	private boolean potenciaGenerada23Null = true;
	private boolean potenciaGenerada23Modified = false;
	private double potenciaGenerada24;
	private boolean potenciaGenerada24Null = true;
	private boolean potenciaGenerada24Modified = false;
	private double potenciaGeneradaDia;
	private boolean potenciaGeneradaDiaNull = true;
	private boolean potenciaGeneradaDiaModified = false;
	private long horasDesplazadas;
	private boolean horasDesplazadasNull = true;
	private boolean horasDesplazadasModified = false;

	/**
	 * Default constructor
	 */
	public CencmbPrevisionProduccion() {
	}



	/** 
	 * Column N_PREVISION_PRODUCCION. Java type: long
	 */
	public long getNPrevisionProduccion() {
		return nPrevisionProduccion;
	}

	/**
	 * Assigned value to column N_PREVISION_PRODUCCION in memory. Java type: long
	 */
	public void setNPrevisionProduccion(long _nPrevisionProduccion) {
		nPrevisionProduccion = _nPrevisionProduccion;
		nPrevisionProduccionModified = true;
		nPrevisionProduccionNull = false;
	}

	/**
	 * Indicates that column N_PREVISION_PRODUCCION must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullNPrevisionProduccion() {
		nPrevisionProduccion = 0;
		nPrevisionProduccionModified = true;
		nPrevisionProduccionNull = true;
	}

	/**
	 * Sums value of column N_PREVISION_PRODUCCION, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumNPrevisionProduccion(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "N_PREVISION_PRODUCCION");
	}

	/**
	 * Indicates if the column N_PREVISION_PRODUCCION has null value. Java type: long
	 */
	public boolean isNullNPrevisionProduccion() {
		return nPrevisionProduccionNull;
	}

	/** 
	 * Column N_USUARIO. Java type: long
	 */
	public long getNUsuario() {
		return nUsuario;
	}

	/**
	 * Assigned value to column N_USUARIO in memory. Java type: long
	 */
	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * Indicates that column N_USUARIO must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * Sums value of column N_USUARIO, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	 * Indicates if the column N_USUARIO has null value. Java type: long
	 */
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	/** 
	 * Column FEC_HOR_ACT. Java type: Date
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Assigned value to column FEC_HOR_ACT in memory. Java type: Date
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Assigned value to column FEC_HOR_ACT in memory. Java type: Date.
	 * This method assigns the received value without transform it to a simple date. 
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Indicates that column FEC_HOR_ACT must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Indicates if the column FEC_HOR_ACT has null value. Java type: Date
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/** 
	 * Column OPTIMIST_LOCK. Java type: long
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Assigned value to column OPTIMIST_LOCK in memory. Java type: long
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Indicates that column OPTIMIST_LOCK must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sums value of column OPTIMIST_LOCK, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Indicates if the column OPTIMIST_LOCK has null value. Java type: long
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/** 
	 * Column COD_CENTRAL. Java type: long
	 */
	public long getCodCentral() {
		return codCentral;
	}

	/**
	 * Assigned value to column COD_CENTRAL in memory. Java type: long
	 */
	public void setCodCentral(long _codCentral) {
		codCentral = _codCentral;
		codCentralModified = true;
		codCentralNull = false;
	}

	/**
	 * Indicates that column COD_CENTRAL must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullCodCentral() {
		codCentral = 0;
		codCentralModified = true;
		codCentralNull = true;
	}

	/**
	 * Sums value of column COD_CENTRAL, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumCodCentral(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "COD_CENTRAL");
	}

	/**
	 * Indicates if the column COD_CENTRAL has null value. Java type: long
	 */
	public boolean isNullCodCentral() {
		return codCentralNull;
	}

	/** 
	 * Column COD_GRUPO. Java type: long
	 */
	public long getCodGrupo() {
		return codGrupo;
	}

	/**
	 * Assigned value to column COD_GRUPO in memory. Java type: long
	 */
	public void setCodGrupo(long _codGrupo) {
		codGrupo = _codGrupo;
		codGrupoModified = true;
		codGrupoNull = false;
	}

	/**
	 * Indicates that column COD_GRUPO must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullCodGrupo() {
		codGrupo = 0;
		codGrupoModified = true;
		codGrupoNull = true;
	}

	/**
	 * Sums value of column COD_GRUPO, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_GRUPO");
	}

	/**
	 * Indicates if the column COD_GRUPO has null value. Java type: long
	 */
	public boolean isNullCodGrupo() {
		return codGrupoNull;
	}

	/** 
	 * Column COD_TAG_GRUPO. Java type: String
	 */
	public String getCodTagGrupo() {
		if( codTagGrupo == null )
			return "";
		if( codTagGrupo.equals("null") )
			return "";
		return codTagGrupo;
	}

	/**
	 * Assigned value to column COD_TAG_GRUPO in memory. Java type: String
	 */
	public void setCodTagGrupo(String _codTagGrupo) {
		codTagGrupo = _codTagGrupo;
		codTagGrupoModified = true;
		codTagGrupoNull = (codTagGrupo == null);
	}

	/**
	 * Indicates that column COD_TAG_GRUPO must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullCodTagGrupo() {
		codTagGrupo = null;
		codTagGrupoModified = true;
		codTagGrupoNull = true;
	}

	/**
	 * Indicates if the column COD_TAG_GRUPO has null value. Java type: String
	 */
	public boolean isNullCodTagGrupo() {
		return codTagGrupoNull;
	}

	/** 
	 * Column FECHA. Java type: Date
	 */
	public Date getFecha() {
		return fecha;
	}

	/**
	 * Assigned value to column FECHA in memory. Java type: Date. This method
	 * transforms the received value to a simple date, without time values
	 */
	public void setFecha(Date _fecha) {
		fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		fechaModified = true;
		fechaNull = (fecha == null);
	}

	/**
	 * Assigned value to column FECHA in memory. Java type: Date.
	 * This method assigns the received value without transform it to a simple date. 
	 */
	public void setFechaExtended(Date _fecha) {
		fecha = _fecha;
		fechaModified = true;
		fechaNull = (fecha == null);
	}

	/**
	 * Indicates that column FECHA must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullFecha() {
		fecha = null;
		fechaModified = true;
		fechaNull = true;
	}

	/**
	 * Indicates if the column FECHA has null value. Java type: Date
	 */
	public boolean isNullFecha() {
		return fechaNull;
	}

	/** 
	 * Column EXTRACCION. Java type: long
	 */
	public long getExtraccion() {
		return extraccion;
	}

	/**
	 * Assigned value to column EXTRACCION in memory. Java type: long
	 */
	public void setExtraccion(long _extraccion) {
		extraccion = _extraccion;
		extraccionModified = true;
		extraccionNull = false;
	}

	/**
	 * Indicates that column EXTRACCION must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullExtraccion() {
		extraccion = 0;
		extraccionModified = true;
		extraccionNull = true;
	}

	/**
	 * Sums value of column EXTRACCION, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumExtraccion(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "EXTRACCION");
	}

	/**
	 * Indicates if the column EXTRACCION has null value. Java type: long
	 */
	public boolean isNullExtraccion() {
		return extraccionNull;
	}

	/** 
	 * Column SOCIEDAD. Java type: String
	 */
	public String getSociedad() {
		if( sociedad == null )
			return "";
		if( sociedad.equals("null") )
			return "";
		return sociedad;
	}

	/**
	 * Assigned value to column SOCIEDAD in memory. Java type: String
	 */
	public void setSociedad(String _sociedad) {
		sociedad = _sociedad;
		sociedadModified = true;
		sociedadNull = (sociedad == null);
	}

	/**
	 * Indicates that column SOCIEDAD must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullSociedad() {
		sociedad = null;
		sociedadModified = true;
		sociedadNull = true;
	}

	/**
	 * Indicates if the column SOCIEDAD has null value. Java type: String
	 */
	public boolean isNullSociedad() {
		return sociedadNull;
	}

	/** 
	 * Column POTENCIA_GENERADA_0. Java type: double
	 */
	public double getPotenciaGenerada0() {
		return potenciaGenerada0;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_0 in memory. Java type: double
	 */
	public void setPotenciaGenerada0(double _potenciaGenerada0) {
		potenciaGenerada0 = _potenciaGenerada0;
		potenciaGenerada0Modified = true;
		potenciaGenerada0Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_0 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada0() {
		potenciaGenerada0 = 0;
		potenciaGenerada0Modified = true;
		potenciaGenerada0Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_0, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada0(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_0");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_0 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada0() {
		return potenciaGenerada0Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_1. Java type: double
	 */
	public double getPotenciaGenerada1() {
		return potenciaGenerada1;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_1 in memory. Java type: double
	 */
	public void setPotenciaGenerada1(double _potenciaGenerada1) {
		potenciaGenerada1 = _potenciaGenerada1;
		potenciaGenerada1Modified = true;
		potenciaGenerada1Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_1 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada1() {
		potenciaGenerada1 = 0;
		potenciaGenerada1Modified = true;
		potenciaGenerada1Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_1, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada1(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_1");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_1 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada1() {
		return potenciaGenerada1Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_2. Java type: double
	 */
	public double getPotenciaGenerada2() {
		return potenciaGenerada2;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_2 in memory. Java type: double
	 */
	public void setPotenciaGenerada2(double _potenciaGenerada2) {
		potenciaGenerada2 = _potenciaGenerada2;
		potenciaGenerada2Modified = true;
		potenciaGenerada2Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_2 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada2() {
		potenciaGenerada2 = 0;
		potenciaGenerada2Modified = true;
		potenciaGenerada2Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_2, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada2(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_2");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_2 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada2() {
		return potenciaGenerada2Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_3. Java type: double
	 */
	public double getPotenciaGenerada3() {
		return potenciaGenerada3;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_3 in memory. Java type: double
	 */
	public void setPotenciaGenerada3(double _potenciaGenerada3) {
		potenciaGenerada3 = _potenciaGenerada3;
		potenciaGenerada3Modified = true;
		potenciaGenerada3Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_3 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada3() {
		potenciaGenerada3 = 0;
		potenciaGenerada3Modified = true;
		potenciaGenerada3Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_3, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada3(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_3");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_3 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada3() {
		return potenciaGenerada3Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_4. Java type: double
	 */
	public double getPotenciaGenerada4() {
		return potenciaGenerada4;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_4 in memory. Java type: double
	 */
	public void setPotenciaGenerada4(double _potenciaGenerada4) {
		potenciaGenerada4 = _potenciaGenerada4;
		potenciaGenerada4Modified = true;
		potenciaGenerada4Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_4 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada4() {
		potenciaGenerada4 = 0;
		potenciaGenerada4Modified = true;
		potenciaGenerada4Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_4, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada4(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_4");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_4 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada4() {
		return potenciaGenerada4Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_5. Java type: double
	 */
	public double getPotenciaGenerada5() {
		return potenciaGenerada5;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_5 in memory. Java type: double
	 */
	public void setPotenciaGenerada5(double _potenciaGenerada5) {
		potenciaGenerada5 = _potenciaGenerada5;
		potenciaGenerada5Modified = true;
		potenciaGenerada5Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_5 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada5() {
		potenciaGenerada5 = 0;
		potenciaGenerada5Modified = true;
		potenciaGenerada5Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_5, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada5(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_5");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_5 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada5() {
		return potenciaGenerada5Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_6. Java type: double
	 */
	public double getPotenciaGenerada6() {
		return potenciaGenerada6;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_6 in memory. Java type: double
	 */
	public void setPotenciaGenerada6(double _potenciaGenerada6) {
		potenciaGenerada6 = _potenciaGenerada6;
		potenciaGenerada6Modified = true;
		potenciaGenerada6Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_6 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada6() {
		potenciaGenerada6 = 0;
		potenciaGenerada6Modified = true;
		potenciaGenerada6Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_6, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada6(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_6");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_6 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada6() {
		return potenciaGenerada6Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_7. Java type: double
	 */
	public double getPotenciaGenerada7() {
		return potenciaGenerada7;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_7 in memory. Java type: double
	 */
	public void setPotenciaGenerada7(double _potenciaGenerada7) {
		potenciaGenerada7 = _potenciaGenerada7;
		potenciaGenerada7Modified = true;
		potenciaGenerada7Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_7 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada7() {
		potenciaGenerada7 = 0;
		potenciaGenerada7Modified = true;
		potenciaGenerada7Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_7, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada7(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_7");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_7 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada7() {
		return potenciaGenerada7Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_8. Java type: double
	 */
	public double getPotenciaGenerada8() {
		return potenciaGenerada8;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_8 in memory. Java type: double
	 */
	public void setPotenciaGenerada8(double _potenciaGenerada8) {
		potenciaGenerada8 = _potenciaGenerada8;
		potenciaGenerada8Modified = true;
		potenciaGenerada8Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_8 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada8() {
		potenciaGenerada8 = 0;
		potenciaGenerada8Modified = true;
		potenciaGenerada8Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_8, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada8(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_8");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_8 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada8() {
		return potenciaGenerada8Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_9. Java type: double
	 */
	public double getPotenciaGenerada9() {
		return potenciaGenerada9;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_9 in memory. Java type: double
	 */
	public void setPotenciaGenerada9(double _potenciaGenerada9) {
		potenciaGenerada9 = _potenciaGenerada9;
		potenciaGenerada9Modified = true;
		potenciaGenerada9Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_9 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada9() {
		potenciaGenerada9 = 0;
		potenciaGenerada9Modified = true;
		potenciaGenerada9Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_9, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada9(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_9");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_9 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada9() {
		return potenciaGenerada9Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_10. Java type: double
	 */
	public double getPotenciaGenerada10() {
		return potenciaGenerada10;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_10 in memory. Java type: double
	 */
	public void setPotenciaGenerada10(double _potenciaGenerada10) {
		potenciaGenerada10 = _potenciaGenerada10;
		potenciaGenerada10Modified = true;
		potenciaGenerada10Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_10 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada10() {
		potenciaGenerada10 = 0;
		potenciaGenerada10Modified = true;
		potenciaGenerada10Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_10, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada10(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_10");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_10 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada10() {
		return potenciaGenerada10Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_11. Java type: double
	 */
	public double getPotenciaGenerada11() {
		return potenciaGenerada11;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_11 in memory. Java type: double
	 */
	public void setPotenciaGenerada11(double _potenciaGenerada11) {
		potenciaGenerada11 = _potenciaGenerada11;
		potenciaGenerada11Modified = true;
		potenciaGenerada11Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_11 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada11() {
		potenciaGenerada11 = 0;
		potenciaGenerada11Modified = true;
		potenciaGenerada11Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_11, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada11(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_11");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_11 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada11() {
		return potenciaGenerada11Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_12. Java type: double
	 */
	public double getPotenciaGenerada12() {
		return potenciaGenerada12;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_12 in memory. Java type: double
	 */
	public void setPotenciaGenerada12(double _potenciaGenerada12) {
		potenciaGenerada12 = _potenciaGenerada12;
		potenciaGenerada12Modified = true;
		potenciaGenerada12Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_12 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada12() {
		potenciaGenerada12 = 0;
		potenciaGenerada12Modified = true;
		potenciaGenerada12Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_12, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada12(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_12");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_12 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada12() {
		return potenciaGenerada12Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_13. Java type: double
	 */
	public double getPotenciaGenerada13() {
		return potenciaGenerada13;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_13 in memory. Java type: double
	 */
	public void setPotenciaGenerada13(double _potenciaGenerada13) {
		potenciaGenerada13 = _potenciaGenerada13;
		potenciaGenerada13Modified = true;
		potenciaGenerada13Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_13 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada13() {
		potenciaGenerada13 = 0;
		potenciaGenerada13Modified = true;
		potenciaGenerada13Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_13, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada13(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_13");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_13 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada13() {
		return potenciaGenerada13Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_14. Java type: double
	 */
	public double getPotenciaGenerada14() {
		return potenciaGenerada14;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_14 in memory. Java type: double
	 */
	public void setPotenciaGenerada14(double _potenciaGenerada14) {
		potenciaGenerada14 = _potenciaGenerada14;
		potenciaGenerada14Modified = true;
		potenciaGenerada14Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_14 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada14() {
		potenciaGenerada14 = 0;
		potenciaGenerada14Modified = true;
		potenciaGenerada14Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_14, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada14(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_14");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_14 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada14() {
		return potenciaGenerada14Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_15. Java type: double
	 */
	public double getPotenciaGenerada15() {
		return potenciaGenerada15;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_15 in memory. Java type: double
	 */
	public void setPotenciaGenerada15(double _potenciaGenerada15) {
		potenciaGenerada15 = _potenciaGenerada15;
		potenciaGenerada15Modified = true;
		potenciaGenerada15Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_15 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada15() {
		potenciaGenerada15 = 0;
		potenciaGenerada15Modified = true;
		potenciaGenerada15Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_15, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada15(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_15");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_15 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada15() {
		return potenciaGenerada15Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_16. Java type: double
	 */
	public double getPotenciaGenerada16() {
		return potenciaGenerada16;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_16 in memory. Java type: double
	 */
	public void setPotenciaGenerada16(double _potenciaGenerada16) {
		potenciaGenerada16 = _potenciaGenerada16;
		potenciaGenerada16Modified = true;
		potenciaGenerada16Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_16 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada16() {
		potenciaGenerada16 = 0;
		potenciaGenerada16Modified = true;
		potenciaGenerada16Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_16, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada16(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_16");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_16 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada16() {
		return potenciaGenerada16Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_17. Java type: double
	 */
	public double getPotenciaGenerada17() {
		return potenciaGenerada17;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_17 in memory. Java type: double
	 */
	public void setPotenciaGenerada17(double _potenciaGenerada17) {
		potenciaGenerada17 = _potenciaGenerada17;
		potenciaGenerada17Modified = true;
		potenciaGenerada17Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_17 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada17() {
		potenciaGenerada17 = 0;
		potenciaGenerada17Modified = true;
		potenciaGenerada17Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_17, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada17(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_17");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_17 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada17() {
		return potenciaGenerada17Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_18. Java type: double
	 */
	public double getPotenciaGenerada18() {
		return potenciaGenerada18;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_18 in memory. Java type: double
	 */
	public void setPotenciaGenerada18(double _potenciaGenerada18) {
		potenciaGenerada18 = _potenciaGenerada18;
		potenciaGenerada18Modified = true;
		potenciaGenerada18Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_18 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada18() {
		potenciaGenerada18 = 0;
		potenciaGenerada18Modified = true;
		potenciaGenerada18Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_18, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada18(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_18");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_18 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada18() {
		return potenciaGenerada18Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_19. Java type: double
	 */
	public double getPotenciaGenerada19() {
		return potenciaGenerada19;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_19 in memory. Java type: double
	 */
	public void setPotenciaGenerada19(double _potenciaGenerada19) {
		potenciaGenerada19 = _potenciaGenerada19;
		potenciaGenerada19Modified = true;
		potenciaGenerada19Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_19 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada19() {
		potenciaGenerada19 = 0;
		potenciaGenerada19Modified = true;
		potenciaGenerada19Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_19, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada19(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_19");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_19 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada19() {
		return potenciaGenerada19Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_20. Java type: double
	 */
	public double getPotenciaGenerada20() {
		return potenciaGenerada20;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_20 in memory. Java type: double
	 */
	public void setPotenciaGenerada20(double _potenciaGenerada20) {
		potenciaGenerada20 = _potenciaGenerada20;
		potenciaGenerada20Modified = true;
		potenciaGenerada20Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_20 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada20() {
		potenciaGenerada20 = 0;
		potenciaGenerada20Modified = true;
		potenciaGenerada20Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_20, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada20(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_20");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_20 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada20() {
		return potenciaGenerada20Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_21. Java type: double
	 */
	public double getPotenciaGenerada21() {
		return potenciaGenerada21;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_21 in memory. Java type: double
	 */
	public void setPotenciaGenerada21(double _potenciaGenerada21) {
		potenciaGenerada21 = _potenciaGenerada21;
		potenciaGenerada21Modified = true;
		potenciaGenerada21Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_21 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada21() {
		potenciaGenerada21 = 0;
		potenciaGenerada21Modified = true;
		potenciaGenerada21Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_21, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada21(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_21");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_21 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada21() {
		return potenciaGenerada21Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_22. Java type: double
	 */
	public double getPotenciaGenerada22() {
		return potenciaGenerada22;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_22 in memory. Java type: double
	 */
	public void setPotenciaGenerada22(double _potenciaGenerada22) {
		potenciaGenerada22 = _potenciaGenerada22;
		potenciaGenerada22Modified = true;
		potenciaGenerada22Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_22 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada22() {
		potenciaGenerada22 = 0;
		potenciaGenerada22Modified = true;
		potenciaGenerada22Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_22, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada22(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_22");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_22 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada22() {
		return potenciaGenerada22Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_23. Java type: double
	 */
	public double getPotenciaGenerada23() {
		return potenciaGenerada23;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_23 in memory. Java type: double
	 */
	public void setPotenciaGenerada23(double _potenciaGenerada23) {
		potenciaGenerada23 = _potenciaGenerada23;
		potenciaGenerada23Modified = true;
		potenciaGenerada23Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_23 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada23() {
		potenciaGenerada23 = 0;
		potenciaGenerada23Modified = true;
		potenciaGenerada23Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_23, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada23(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_23");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_23 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada23() {
		return potenciaGenerada23Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_24. Java type: double
	 */
	public double getPotenciaGenerada24() {
		return potenciaGenerada24;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_24 in memory. Java type: double
	 */
	public void setPotenciaGenerada24(double _potenciaGenerada24) {
		potenciaGenerada24 = _potenciaGenerada24;
		potenciaGenerada24Modified = true;
		potenciaGenerada24Null = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_24 must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGenerada24() {
		potenciaGenerada24 = 0;
		potenciaGenerada24Modified = true;
		potenciaGenerada24Null = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_24, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGenerada24(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_24");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_24 has null value. Java type: double
	 */
	public boolean isNullPotenciaGenerada24() {
		return potenciaGenerada24Null;
	}

	/** 
	 * Column POTENCIA_GENERADA_DIA. Java type: double
	 */
	public double getPotenciaGeneradaDia() {
		return potenciaGeneradaDia;
	}

	/**
	 * Assigned value to column POTENCIA_GENERADA_DIA in memory. Java type: double
	 */
	public void setPotenciaGeneradaDia(double _potenciaGeneradaDia) {
		potenciaGeneradaDia = _potenciaGeneradaDia;
		potenciaGeneradaDiaModified = true;
		potenciaGeneradaDiaNull = false;
	}

	/**
	 * Indicates that column POTENCIA_GENERADA_DIA must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullPotenciaGeneradaDia() {
		potenciaGeneradaDia = 0;
		potenciaGeneradaDiaModified = true;
		potenciaGeneradaDiaNull = true;
	}

	/**
	 * Sums value of column POTENCIA_GENERADA_DIA, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumPotenciaGeneradaDia(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "POTENCIA_GENERADA_DIA");
	}

	/**
	 * Indicates if the column POTENCIA_GENERADA_DIA has null value. Java type: double
	 */
	public boolean isNullPotenciaGeneradaDia() {
		return potenciaGeneradaDiaNull;
	}

	/** 
	 * Column HORAS_DESPLAZADAS. Java type: long
	 */
	public long getHorasDesplazadas() {
		return horasDesplazadas;
	}

	/**
	 * Assigned value to column HORAS_DESPLAZADAS in memory. Java type: long
	 */
	public void setHorasDesplazadas(long _horasDesplazadas) {
		horasDesplazadas = _horasDesplazadas;
		horasDesplazadasModified = true;
		horasDesplazadasNull = false;
	}

	/**
	 * Indicates that column HORAS_DESPLAZADAS must be null during execution of the method
	 * update. The verification is performed logically in the method, and not in the database level
	 */
	public void setNullHorasDesplazadas() {
		horasDesplazadas = 0;
		horasDesplazadasModified = true;
		horasDesplazadasNull = true;
	}

	/**
	 * Sums value of column HORAS_DESPLAZADAS, filter the result with the given criteria
	 * parameter. Java type: double
	 */
	public static double sumHorasDesplazadas(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "HORAS_DESPLAZADAS");
	}

	/**
	 * Indicates if the column HORAS_DESPLAZADAS has null value. Java type: long
	 */
	public boolean isNullHorasDesplazadas() {
		return horasDesplazadasNull;
	}

	/**
	 * Returns a value copy of this element, built through the setters. Date attributes keep
	 * the same object reference in the copied element.
	 */
	public CencmbPrevisionProduccion copy() {
		CencmbPrevisionProduccion newObj = new CencmbPrevisionProduccion();
		if( nPrevisionProduccionNull )
			newObj.setNullNPrevisionProduccion();
		else
			newObj.setNPrevisionProduccion(getNPrevisionProduccion());
		if( nUsuarioNull )
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());
		if( fecHorActNull )
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if( codCentralNull )
			newObj.setNullCodCentral();
		else
			newObj.setCodCentral(getCodCentral());
		if( codGrupoNull )
			newObj.setNullCodGrupo();
		else
			newObj.setCodGrupo(getCodGrupo());
		if( codTagGrupoNull )
			newObj.setNullCodTagGrupo();
		else
			newObj.setCodTagGrupo(getCodTagGrupo());
		if( fechaNull )
			newObj.setNullFecha();
		else
			newObj.setFecha(getFecha());
		if( extraccionNull )
			newObj.setNullExtraccion();
		else
			newObj.setExtraccion(getExtraccion());
		if( sociedadNull )
			newObj.setNullSociedad();
		else
			newObj.setSociedad(getSociedad());
		if( potenciaGenerada0Null )
			newObj.setNullPotenciaGenerada0();
		else
			newObj.setPotenciaGenerada0(getPotenciaGenerada0());
		if( potenciaGenerada1Null )
			newObj.setNullPotenciaGenerada1();
		else
			newObj.setPotenciaGenerada1(getPotenciaGenerada1());
		if( potenciaGenerada2Null )
			newObj.setNullPotenciaGenerada2();
		else
			newObj.setPotenciaGenerada2(getPotenciaGenerada2());
		if( potenciaGenerada3Null )
			newObj.setNullPotenciaGenerada3();
		else
			newObj.setPotenciaGenerada3(getPotenciaGenerada3());
		if( potenciaGenerada4Null )
			newObj.setNullPotenciaGenerada4();
		else
			newObj.setPotenciaGenerada4(getPotenciaGenerada4());
		if( potenciaGenerada5Null )
			newObj.setNullPotenciaGenerada5();
		else
			newObj.setPotenciaGenerada5(getPotenciaGenerada5());
		if( potenciaGenerada6Null )
			newObj.setNullPotenciaGenerada6();
		else
			newObj.setPotenciaGenerada6(getPotenciaGenerada6());
		if( potenciaGenerada7Null )
			newObj.setNullPotenciaGenerada7();
		else
			newObj.setPotenciaGenerada7(getPotenciaGenerada7());
		if( potenciaGenerada8Null )
			newObj.setNullPotenciaGenerada8();
		else
			newObj.setPotenciaGenerada8(getPotenciaGenerada8());
		if( potenciaGenerada9Null )
			newObj.setNullPotenciaGenerada9();
		else
			newObj.setPotenciaGenerada9(getPotenciaGenerada9());
		if( potenciaGenerada10Null )
			newObj.setNullPotenciaGenerada10();
		else
			newObj.setPotenciaGenerada10(getPotenciaGenerada10());
		if( potenciaGenerada11Null )
			newObj.setNullPotenciaGenerada11();
		else
			newObj.setPotenciaGenerada11(getPotenciaGenerada11());
		if( potenciaGenerada12Null )
			newObj.setNullPotenciaGenerada12();
		else
			newObj.setPotenciaGenerada12(getPotenciaGenerada12());
		if( potenciaGenerada13Null )
			newObj.setNullPotenciaGenerada13();
		else
			newObj.setPotenciaGenerada13(getPotenciaGenerada13());
		if( potenciaGenerada14Null )
			newObj.setNullPotenciaGenerada14();
		else
			newObj.setPotenciaGenerada14(getPotenciaGenerada14());
		if( potenciaGenerada15Null )
			newObj.setNullPotenciaGenerada15();
		else
			newObj.setPotenciaGenerada15(getPotenciaGenerada15());
		if( potenciaGenerada16Null )
			newObj.setNullPotenciaGenerada16();
		else
			newObj.setPotenciaGenerada16(getPotenciaGenerada16());
		if( potenciaGenerada17Null )
			newObj.setNullPotenciaGenerada17();
		else
			newObj.setPotenciaGenerada17(getPotenciaGenerada17());
		if( potenciaGenerada18Null )
			newObj.setNullPotenciaGenerada18();
		else
			newObj.setPotenciaGenerada18(getPotenciaGenerada18());
		if( potenciaGenerada19Null )
			newObj.setNullPotenciaGenerada19();
		else
			newObj.setPotenciaGenerada19(getPotenciaGenerada19());
		if( potenciaGenerada20Null )
			newObj.setNullPotenciaGenerada20();
		else
			newObj.setPotenciaGenerada20(getPotenciaGenerada20());
		if( potenciaGenerada21Null )
			newObj.setNullPotenciaGenerada21();
		else
			newObj.setPotenciaGenerada21(getPotenciaGenerada21());
		if( potenciaGenerada22Null )
			newObj.setNullPotenciaGenerada22();
		else
			newObj.setPotenciaGenerada22(getPotenciaGenerada22());
		if( potenciaGenerada23Null )
			newObj.setNullPotenciaGenerada23();
		else
			newObj.setPotenciaGenerada23(getPotenciaGenerada23());
		if( potenciaGenerada24Null )
			newObj.setNullPotenciaGenerada24();
		else
			newObj.setPotenciaGenerada24(getPotenciaGenerada24());
		if( potenciaGeneradaDiaNull )
			newObj.setNullPotenciaGeneradaDia();
		else
			newObj.setPotenciaGeneradaDia(getPotenciaGeneradaDia());
		if( horasDesplazadasNull )
			newObj.setNullHorasDesplazadas();
		else
			newObj.setHorasDesplazadas(getHorasDesplazadas());
		return newObj;
	}

	protected void resetModifiedFlags() {
		nPrevisionProduccionModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codCentralModified = false;
		codGrupoModified = false;
		codTagGrupoModified = false;
		fechaModified = false;
		extraccionModified = false;
		sociedadModified = false;
		potenciaGenerada0Modified = false;
		potenciaGenerada1Modified = false;
		potenciaGenerada2Modified = false;
		potenciaGenerada3Modified = false;
		potenciaGenerada4Modified = false;
		potenciaGenerada5Modified = false;
		potenciaGenerada6Modified = false;
		potenciaGenerada7Modified = false;
		potenciaGenerada8Modified = false;
		potenciaGenerada9Modified = false;
		potenciaGenerada10Modified = false;
		potenciaGenerada11Modified = false;
		potenciaGenerada12Modified = false;
		potenciaGenerada13Modified = false;
		potenciaGenerada14Modified = false;
		potenciaGenerada15Modified = false;
		potenciaGenerada16Modified = false;
		potenciaGenerada17Modified = false;
		potenciaGenerada18Modified = false;
		potenciaGenerada19Modified = false;
		potenciaGenerada20Modified = false;
		potenciaGenerada21Modified = false;
		potenciaGenerada22Modified = false;
		potenciaGenerada23Modified = false;
		potenciaGenerada24Modified = false;
		potenciaGeneradaDiaModified = false;
		horasDesplazadasModified = false;
	}

	protected void setModifiedFlags() {
		nPrevisionProduccionModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codCentralModified = true;
		codGrupoModified = true;
		codTagGrupoModified = true;
		fechaModified = true;
		extraccionModified = true;
		sociedadModified = true;
		potenciaGenerada0Modified = true;
		potenciaGenerada1Modified = true;
		potenciaGenerada2Modified = true;
		potenciaGenerada3Modified = true;
		potenciaGenerada4Modified = true;
		potenciaGenerada5Modified = true;
		potenciaGenerada6Modified = true;
		potenciaGenerada7Modified = true;
		potenciaGenerada8Modified = true;
		potenciaGenerada9Modified = true;
		potenciaGenerada10Modified = true;
		potenciaGenerada11Modified = true;
		potenciaGenerada12Modified = true;
		potenciaGenerada13Modified = true;
		potenciaGenerada14Modified = true;
		potenciaGenerada15Modified = true;
		potenciaGenerada16Modified = true;
		potenciaGenerada17Modified = true;
		potenciaGenerada18Modified = true;
		potenciaGenerada19Modified = true;
		potenciaGenerada20Modified = true;
		potenciaGenerada21Modified = true;
		potenciaGenerada22Modified = true;
		potenciaGenerada23Modified = true;
		potenciaGenerada24Modified = true;
		potenciaGeneradaDiaModified = true;
		horasDesplazadasModified = true;
	}

	/**
	 * Creates a new SQL statement that inserts to CENCMB_PREVISION_PRODUCCION only the columns that have
	 * modified value. First, it Builds a SQL statement dinamically and them executes it
	 */
	public boolean insert(Connection _connection)
		throws SQLException {
		StringBuffer strColumns = new StringBuffer(15 * 50);
		StringBuffer strValues = new StringBuffer(37 * 3);
		char cFirstTime = ' ';
		if( ! fecHorActModified )
			setFecHorAct(new Date(System.currentTimeMillis()));
		if( nPrevisionProduccionModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_PREVISION_PRODUCCION").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( nUsuarioModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fecHorActModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codCentralModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_CENTRAL").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codGrupoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_GRUPO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codTagGrupoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_TAG_GRUPO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fechaModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FECHA").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( extraccionModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("EXTRACCION").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( sociedadModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("SOCIEDAD").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada0Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_0").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada1Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_1").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada2Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_2").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada3Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_3").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada4Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_4").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada5Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_5").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada6Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_6").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada7Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_7").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada8Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_8").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada9Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_9").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada10Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_10").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada11Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_11").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada12Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_12").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada13Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_13").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada14Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_14").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada15Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_15").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada16Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_16").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada17Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_17").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada18Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_18").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada19Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_19").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada20Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_20").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada21Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_21").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada22Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_22").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada23Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_23").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGenerada24Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_24").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( potenciaGeneradaDiaModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("POTENCIA_GENERADA_DIA").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( horasDesplazadasModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("HORAS_DESPLAZADAS").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(51
			+ strColumns.length()
			+ strValues.length());
		strSentence.append("INSERT INTO CENCMB_PREVISION_PRODUCCION(")
				.append(strColumns)
				.append(") VALUES (")
				.append(strValues)
				.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if( nPrevisionProduccionModified ) {
				if( nPrevisionProduccionNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nPrevisionProduccion);
				iIndex++;
			}
			if( nUsuarioModified ) {
				if( nUsuarioNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if( fecHorActModified ) {
				if( fecHorActNull )
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if( codCentralModified ) {
				if( codCentralNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codCentral);
				iIndex++;
			}
			if( codGrupoModified ) {
				if( codGrupoNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codGrupo);
				iIndex++;
			}
			if( codTagGrupoModified ) {
				if( codTagGrupoNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codTagGrupo);
				iIndex++;
			}
			if( fechaModified ) {
				if( fechaNull )
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
				iIndex++;
			}
			if( extraccionModified ) {
				if( extraccionNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, extraccion);
				iIndex++;
			}
			if( sociedadModified ) {
				if( sociedadNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, sociedad);
				iIndex++;
			}
			if( potenciaGenerada0Modified ) {
				if( potenciaGenerada0Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada0);
				iIndex++;
			}
			if( potenciaGenerada1Modified ) {
				if( potenciaGenerada1Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada1);
				iIndex++;
			}
			if( potenciaGenerada2Modified ) {
				if( potenciaGenerada2Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada2);
				iIndex++;
			}
			if( potenciaGenerada3Modified ) {
				if( potenciaGenerada3Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada3);
				iIndex++;
			}
			if( potenciaGenerada4Modified ) {
				if( potenciaGenerada4Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada4);
				iIndex++;
			}
			if( potenciaGenerada5Modified ) {
				if( potenciaGenerada5Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada5);
				iIndex++;
			}
			if( potenciaGenerada6Modified ) {
				if( potenciaGenerada6Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada6);
				iIndex++;
			}
			if( potenciaGenerada7Modified ) {
				if( potenciaGenerada7Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada7);
				iIndex++;
			}
			if( potenciaGenerada8Modified ) {
				if( potenciaGenerada8Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada8);
				iIndex++;
			}
			if( potenciaGenerada9Modified ) {
				if( potenciaGenerada9Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada9);
				iIndex++;
			}
			if( potenciaGenerada10Modified ) {
				if( potenciaGenerada10Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada10);
				iIndex++;
			}
			if( potenciaGenerada11Modified ) {
				if( potenciaGenerada11Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada11);
				iIndex++;
			}
			if( potenciaGenerada12Modified ) {
				if( potenciaGenerada12Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada12);
				iIndex++;
			}
			if( potenciaGenerada13Modified ) {
				if( potenciaGenerada13Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada13);
				iIndex++;
			}
			if( potenciaGenerada14Modified ) {
				if( potenciaGenerada14Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada14);
				iIndex++;
			}
			if( potenciaGenerada15Modified ) {
				if( potenciaGenerada15Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada15);
				iIndex++;
			}
			if( potenciaGenerada16Modified ) {
				if( potenciaGenerada16Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada16);
				iIndex++;
			}
			if( potenciaGenerada17Modified ) {
				if( potenciaGenerada17Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada17);
				iIndex++;
			}
			if( potenciaGenerada18Modified ) {
				if( potenciaGenerada18Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada18);
				iIndex++;
			}
			if( potenciaGenerada19Modified ) {
				if( potenciaGenerada19Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada19);
				iIndex++;
			}
			if( potenciaGenerada20Modified ) {
				if( potenciaGenerada20Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada20);
				iIndex++;
			}
			if( potenciaGenerada21Modified ) {
				if( potenciaGenerada21Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada21);
				iIndex++;
			}
			if( potenciaGenerada22Modified ) {
				if( potenciaGenerada22Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada22);
				iIndex++;
			}
			if( potenciaGenerada23Modified ) {
				if( potenciaGenerada23Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada23);
				iIndex++;
			}
			if( potenciaGenerada24Modified ) {
				if( potenciaGenerada24Null )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGenerada24);
				iIndex++;
			}
			if( potenciaGeneradaDiaModified ) {
				if( potenciaGeneradaDiaNull )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, potenciaGeneradaDia);
				iIndex++;
			}
			if( horasDesplazadasModified ) {
				if( horasDesplazadasNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, horasDesplazadas);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if( ps != null )
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Executes a constant predefined SQL insert statement to CENCMB_PREVISION_PRODUCCION regardless
	 * of which column has been assigned values
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if( nPrevisionProduccionNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nPrevisionProduccion);
			iIndex++;
			if( nUsuarioNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);
			iIndex++;
			if( fecHorActNull )
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if( codCentralNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codCentral);
			iIndex++;
			if( codGrupoNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codGrupo);
			iIndex++;
			if( codTagGrupoNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTagGrupo);
			iIndex++;
			if( fechaNull )
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
			iIndex++;
			if( extraccionNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, extraccion);
			iIndex++;
			if( sociedadNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, sociedad);
			iIndex++;
			if( potenciaGenerada0Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada0);
			iIndex++;
			if( potenciaGenerada1Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada1);
			iIndex++;
			if( potenciaGenerada2Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada2);
			iIndex++;
			if( potenciaGenerada3Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada3);
			iIndex++;
			if( potenciaGenerada4Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada4);
			iIndex++;
			if( potenciaGenerada5Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada5);
			iIndex++;
			if( potenciaGenerada6Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada6);
			iIndex++;
			if( potenciaGenerada7Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada7);
			iIndex++;
			if( potenciaGenerada8Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada8);
			iIndex++;
			if( potenciaGenerada9Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada9);
			iIndex++;
			if( potenciaGenerada10Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada10);
			iIndex++;
			if( potenciaGenerada11Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada11);
			iIndex++;
			if( potenciaGenerada12Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada12);
			iIndex++;
			if( potenciaGenerada13Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada13);
			iIndex++;
			if( potenciaGenerada14Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada14);
			iIndex++;
			if( potenciaGenerada15Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada15);
			iIndex++;
			if( potenciaGenerada16Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada16);
			iIndex++;
			if( potenciaGenerada17Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada17);
			iIndex++;
			if( potenciaGenerada18Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada18);
			iIndex++;
			if( potenciaGenerada19Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada19);
			iIndex++;
			if( potenciaGenerada20Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada20);
			iIndex++;
			if( potenciaGenerada21Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada21);
			iIndex++;
			if( potenciaGenerada22Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada22);
			iIndex++;
			if( potenciaGenerada23Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada23);
			iIndex++;
			if( potenciaGenerada24Null )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGenerada24);
			iIndex++;
			if( potenciaGeneradaDiaNull )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, potenciaGeneradaDia);
			iIndex++;
			if( horasDesplazadasNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, horasDesplazadas);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if( ps != null )
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Creates a new SQL statement that updates data in the table CENCMB_PREVISION_PRODUCCION
	 * only the columns that have modified value. First, it builds a SQL statement dinamically and them
	 * executes it. Optimistic transaction control: if no row matches the key and the loaded
	 * OPTIMIST_LOCK value, it throws an exception of class GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(824);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if( ! fecHorActModified )
			setFecHorAct(new Date(System.currentTimeMillis()));
		if( nPrevisionProduccionModified ) {
			strSet.append(cFirstTime);
			strSet.append("N_PREVISION_PRODUCCION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( nUsuarioModified ) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fecHorActModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codCentralModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_CENTRAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codGrupoModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( codTagGrupoModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_TAG_GRUPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( fechaModified ) {
			strSet.append(cFirstTime);
			strSet.append("FECHA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( extraccionModified ) {
			strSet.append(cFirstTime);
			strSet.append("EXTRACCION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( sociedadModified ) {
			strSet.append(cFirstTime);
			strSet.append("SOCIEDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada0Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_0").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada1Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_1").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada2Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_2").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada3Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_3").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada4Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_4").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada5Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_5").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada6Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_6").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada7Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_7").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada8Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_8").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada9Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_9").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada10Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_10").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada11Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_11").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada12Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_12").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada13Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_13").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada14Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_14").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada15Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_15").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada16Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_16").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada17Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_17").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada18Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_18").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada19Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_19").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada20Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_20").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada21Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_21").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada22Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_22").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada23Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_23").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGenerada24Modified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_24").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( potenciaGeneradaDiaModified ) {
			strSet.append(cFirstTime);
			strSet.append("POTENCIA_GENERADA_DIA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( horasDesplazadasModified ) {
			strSet.append(cFirstTime);
			strSet.append("HORAS_DESPLAZADAS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");
		if( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer(90 + strSet.length());
			strSentence.append("UPDATE CENCMB_PREVISION_PRODUCCION SET ").append(strSet).append(" WHERE N_PREVISION_PRODUCCION=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if( nPrevisionProduccionModified ) {
					if( nPrevisionProduccionNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nPrevisionProduccion);
					iIndex++;
				}
				if( nUsuarioModified ) {
					if( nUsuarioNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if( fecHorActModified ) {
					if( fecHorActNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if( codCentralModified ) {
					if( codCentralNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codCentral);
					iIndex++;
				}
				if( codGrupoModified ) {
					if( codGrupoNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codGrupo);
					iIndex++;
				}
				if( codTagGrupoModified ) {
					if( codTagGrupoNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTagGrupo);
					iIndex++;
				}
				if( fechaModified ) {
					if( fechaNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
					iIndex++;
				}
				if( extraccionModified ) {
					if( extraccionNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, extraccion);
					iIndex++;
				}
				if( sociedadModified ) {
					if( sociedadNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, sociedad);
					iIndex++;
				}
				if( potenciaGenerada0Modified ) {
					if( potenciaGenerada0Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada0);
					iIndex++;
				}
				if( potenciaGenerada1Modified ) {
					if( potenciaGenerada1Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada1);
					iIndex++;
				}
				if( potenciaGenerada2Modified ) {
					if( potenciaGenerada2Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada2);
					iIndex++;
				}
				if( potenciaGenerada3Modified ) {
					if( potenciaGenerada3Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada3);
					iIndex++;
				}
				if( potenciaGenerada4Modified ) {
					if( potenciaGenerada4Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada4);
					iIndex++;
				}
				if( potenciaGenerada5Modified ) {
					if( potenciaGenerada5Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada5);
					iIndex++;
				}
				if( potenciaGenerada6Modified ) {
					if( potenciaGenerada6Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada6);
					iIndex++;
				}
				if( potenciaGenerada7Modified ) {
					if( potenciaGenerada7Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada7);
					iIndex++;
				}
				if( potenciaGenerada8Modified ) {
					if( potenciaGenerada8Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada8);
					iIndex++;
				}
				if( potenciaGenerada9Modified ) {
					if( potenciaGenerada9Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada9);
					iIndex++;
				}
				if( potenciaGenerada10Modified ) {
					if( potenciaGenerada10Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada10);
					iIndex++;
				}
				if( potenciaGenerada11Modified ) {
					if( potenciaGenerada11Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada11);
					iIndex++;
				}
				if( potenciaGenerada12Modified ) {
					if( potenciaGenerada12Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada12);
					iIndex++;
				}
				if( potenciaGenerada13Modified ) {
					if( potenciaGenerada13Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada13);
					iIndex++;
				}
				if( potenciaGenerada14Modified ) {
					if( potenciaGenerada14Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada14);
					iIndex++;
				}
				if( potenciaGenerada15Modified ) {
					if( potenciaGenerada15Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada15);
					iIndex++;
				}
				if( potenciaGenerada16Modified ) {
					if( potenciaGenerada16Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada16);
					iIndex++;
				}
				if( potenciaGenerada17Modified ) {
					if( potenciaGenerada17Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada17);
					iIndex++;
				}
				if( potenciaGenerada18Modified ) {
					if( potenciaGenerada18Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada18);
					iIndex++;
				}
				if( potenciaGenerada19Modified ) {
					if( potenciaGenerada19Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada19);
					iIndex++;
				}
				if( potenciaGenerada20Modified ) {
					if( potenciaGenerada20Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada20);
					iIndex++;
				}
				if( potenciaGenerada21Modified ) {
					if( potenciaGenerada21Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada21);
					iIndex++;
				}
				if( potenciaGenerada22Modified ) {
					if( potenciaGenerada22Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada22);
					iIndex++;
				}
				if( potenciaGenerada23Modified ) {
					if( potenciaGenerada23Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada23);
					iIndex++;
				}
				if( potenciaGenerada24Modified ) {
					if( potenciaGenerada24Null )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGenerada24);
					iIndex++;
				}
				if( potenciaGeneradaDiaModified ) {
					if( potenciaGeneradaDiaNull )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, potenciaGeneradaDia);
					iIndex++;
				}
				if( horasDesplazadasModified ) {
					if( horasDesplazadasNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, horasDesplazadas);
					iIndex++;
				}
				if( optimistLock < 99 )
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, nPrevisionProduccion);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVISION_PRODUCCION");
			} finally {
				if( psUpdate != null )
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Executes a predefined SQL statement that deletes a register in the table CENCMB_PREVISION_PRODUCCION.
	 * Optimistic transaction control: if no row matches the key and the loaded OPTIMIST_LOCK
	 * value, it throws an exception of class GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nPrevisionProduccion);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVISION_PRODUCCION");
		} finally {
			if( ps != null )
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Executes a predefined SQL statement that reads a register from CENCMB_PREVISION_PRODUCCION.
	 * If the register does not exists, the reference to CencmbPrevisionProduccion will be null
	 */
	public static CencmbPrevisionProduccion read(Connection _connection,long _nPrevisionProduccion)
		throws SQLException {
		CencmbPrevisionProduccion refCencmbPrevisionProduccion = new CencmbPrevisionProduccion();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nPrevisionProduccion);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if( rs.next() )
			refCencmbPrevisionProduccion.loadResultSet(rs);
		else
			refCencmbPrevisionProduccion = null;
		ps.close();
		return refCencmbPrevisionProduccion;
	}

	/**
	 * Assign values to the variables of the object based on the values returned by a reading.
	 * The ResultSet should contain all the database columns
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException {
		this.nPrevisionProduccion = _rs.getLong("N_PREVISION_PRODUCCION");
		this.nPrevisionProduccionNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		if( _rs.getDate("FEC_HOR_ACT") != null )
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codCentral = _rs.getLong("COD_CENTRAL");
		this.codCentralNull = _rs.wasNull();
		this.codGrupo = _rs.getLong("COD_GRUPO");
		this.codGrupoNull = _rs.wasNull();
		this.codTagGrupo = _rs.getString("COD_TAG_GRUPO");
		this.codTagGrupoNull = _rs.wasNull();
		if( _rs.getDate("FECHA") != null )
			this.fecha = new Date(_rs.getDate("FECHA").getTime());
		else
			this.fecha = null;
		this.fechaNull = _rs.wasNull();
		this.extraccion = _rs.getLong("EXTRACCION");
		this.extraccionNull = _rs.wasNull();
		this.sociedad = _rs.getString("SOCIEDAD");
		this.sociedadNull = _rs.wasNull();
		this.potenciaGenerada0 = _rs.getDouble("POTENCIA_GENERADA_0");
		this.potenciaGenerada0Null = _rs.wasNull();
		this.potenciaGenerada1 = _rs.getDouble("POTENCIA_GENERADA_1");
		this.potenciaGenerada1Null = _rs.wasNull();
		this.potenciaGenerada2 = _rs.getDouble("POTENCIA_GENERADA_2");
		this.potenciaGenerada2Null = _rs.wasNull();
		this.potenciaGenerada3 = _rs.getDouble("POTENCIA_GENERADA_3");
		this.potenciaGenerada3Null = _rs.wasNull();
		this.potenciaGenerada4 = _rs.getDouble("POTENCIA_GENERADA_4");
		this.potenciaGenerada4Null = _rs.wasNull();
		this.potenciaGenerada5 = _rs.getDouble("POTENCIA_GENERADA_5");
		this.potenciaGenerada5Null = _rs.wasNull();
		this.potenciaGenerada6 = _rs.getDouble("POTENCIA_GENERADA_6");
		this.potenciaGenerada6Null = _rs.wasNull();
		this.potenciaGenerada7 = _rs.getDouble("POTENCIA_GENERADA_7");
		this.potenciaGenerada7Null = _rs.wasNull();
		this.potenciaGenerada8 = _rs.getDouble("POTENCIA_GENERADA_8");
		this.potenciaGenerada8Null = _rs.wasNull();
		this.potenciaGenerada9 = _rs.getDouble("POTENCIA_GENERADA_9");
		this.potenciaGenerada9Null = _rs.wasNull();
		this.potenciaGenerada10 = _rs.getDouble("POTENCIA_GENERADA_10");
		this.potenciaGenerada10Null = _rs.wasNull();
		this.potenciaGenerada11 = _rs.getDouble("POTENCIA_GENERADA_11");
		this.potenciaGenerada11Null = _rs.wasNull();
		this.potenciaGenerada12 = _rs.getDouble("POTENCIA_GENERADA_12");
		this.potenciaGenerada12Null = _rs.wasNull();
		this.potenciaGenerada13 = _rs.getDouble("POTENCIA_GENERADA_13");
		this.potenciaGenerada13Null = _rs.wasNull();
		this.potenciaGenerada14 = _rs.getDouble("POTENCIA_GENERADA_14");
		this.potenciaGenerada14Null = _rs.wasNull();
		this.potenciaGenerada15 = _rs.getDouble("POTENCIA_GENERADA_15");
		this.potenciaGenerada15Null = _rs.wasNull();
		this.potenciaGenerada16 = _rs.getDouble("POTENCIA_GENERADA_16");
		this.potenciaGenerada16Null = _rs.wasNull();
		this.potenciaGenerada17 = _rs.getDouble("POTENCIA_GENERADA_17");
		this.potenciaGenerada17Null = _rs.wasNull();
		this.potenciaGenerada18 = _rs.getDouble("POTENCIA_GENERADA_18");
		this.potenciaGenerada18Null = _rs.wasNull();
		this.potenciaGenerada19 = _rs.getDouble("POTENCIA_GENERADA_19");
		this.potenciaGenerada19Null = _rs.wasNull();
		this.potenciaGenerada20 = _rs.getDouble("POTENCIA_GENERADA_20");
		this.potenciaGenerada20Null = _rs.wasNull();
		this.potenciaGenerada21 = _rs.getDouble("POTENCIA_GENERADA_21");
		this.potenciaGenerada21Null = _rs.wasNull();
		this.potenciaGenerada22 = _rs.getDouble("POTENCIA_GENERADA_22");
		this.potenciaGenerada22Null = _rs.wasNull();
		this.potenciaGenerada23 = _rs.getDouble("POTENCIA_GENERADA_23");
		this.potenciaGenerada23Null = _rs.wasNull();
		this.potenciaGenerada24 = _rs.getDouble("POTENCIA_GENERADA_24");
		this.potenciaGenerada24Null = _rs.wasNull();
		this.potenciaGeneradaDia = _rs.getDouble("POTENCIA_GENERADA_DIA");
		this.potenciaGeneradaDiaNull = _rs.wasNull();
		this.horasDesplazadas = _rs.getLong("HORAS_DESPLAZADAS");
		this.horasDesplazadasNull = _rs.wasNull();
		this.resetModifiedFlags();
	}

	/**
	 * Searchs a list of elements, returned in a vector collection. The exact description of the statement is
	 * "SELECT * FROM CENCMB_PREVISION_PRODUCCION WHERE _where ORDER BY _sort". Note that the columns will be retrieved
	 * from DB and not from memory. Obviously, the _where clause refers to DB schema. The parameters can be
	 * null, and a list of all elements will be returned.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException {
		String query = "SELECT * FROM CENCMB_PREVISION_PRODUCCION ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		if( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbPrevisionProducciones = new Vector();
		while( ls_rs.next() ) {
				CencmbPrevisionProduccion myCencmbPrevisionProduccion = new CencmbPrevisionProduccion();
				myCencmbPrevisionProduccion.loadResultSet(ls_rs);
				myCencmbPrevisionProducciones.addElement(myCencmbPrevisionProduccion);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPrevisionProducciones;
	}

	/**
	 * Searchs a list of elements, returned in an iterator collection. The exact description of the statement is
	 * "SELECT * FROM CENCMB_PREVISION_PRODUCCION WHERE _where ORDER BY _sort". Note that the columns will be retrieved
	 * from DB and not from memory. Obviously, the _where clause refers to DB schema. The parameters can be
	 * null, and a list of all elements will be returned.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException {
		String query = "SELECT * FROM CENCMB_PREVISION_PRODUCCION ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		if( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbPrevisionProducciones = new SQLIterator(ls_rs);
		return itCencmbPrevisionProducciones;
	}

	/**
	 * Returns the count of rows
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREVISION_PRODUCCION ";
		if( _where != null && _where.trim().length() > 0 )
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
	 * Returns the sum of a column, filtering the result with the given criteria
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PREVISION_PRODUCCION ";
		if( _where != null && _where.trim().length() > 0 )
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
	 * Returns the minimum or maximum of a column, filtering the result with the given criteria
	 */
	private static Object functionByCriteria(Connection _connection, String _where,
		String _columnName, String _function)
		throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PREVISION_PRODUCCION ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			if( obj_result instanceof BigDecimal )
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if( obj_result instanceof Timestamp )
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the maximum of a column, filtering the result with the given criteria
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Returns the minimum of a column, filtering the result with the given criteria
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Builds a new ID. The default implementation uses the sequence CENCMB_SEQ_PREVISION_PRO
	 */
	public void newId(Connection _connection)
		throws SQLException {
		setNPrevisionProduccion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PREVISION_PRO", this.getClass()
			.getName(), _connection));
	}

	/**
	 * Builds a new ID using a connection taken from the pool, which is freed afterwards.
	 * If you already have a connection, use the method that receives a connection as parameter.
	 */
	public void newId()
		throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if( conn != null )
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Iterator over the rows of a search result, loading one element per row.
	 */
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * internal ResultSet object
		 */
		ResultSet rs;

		/**
		 * true while the iterator still has elements to be retrieved
		 */
		boolean ne;

		/**
		 * Constructs the iterator from the recordset retrieved by executing a sentence
		 */
		public SQLIterator(ResultSet _rs)
			throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Returns true if the iteration has more elements
		 */
		public boolean hasNext()
			throws SQLException {
			return ne;
		}

		/**
		 * Returns the next element in the iteration and moves to the next row. If the iterator
		 * has no more elements ({@link #hasNext()} returns false), a NoSuchElementException is thrown
		 */
		public Object next()
			throws SQLException {
			if( hasNext() ) {
				CencmbPrevisionProduccion myCencmbPrevisionProduccion = new CencmbPrevisionProduccion();
				myCencmbPrevisionProduccion.loadResultSet(rs);
				ne = rs.next();
				return myCencmbPrevisionProduccion;
			} else
				throw new NoSuchElementException();
		}

		/**
		 * Closes the iterator to free its resources. This method should be always executed 
		 * when finishing the use of the iterator, best within a finally block. Additionally,
		 * this method closes the Statement object as a side effect.
		 */
		public void close()
			throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

}
