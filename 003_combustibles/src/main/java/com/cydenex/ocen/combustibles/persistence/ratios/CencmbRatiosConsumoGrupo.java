package com.cydenex.ocen.combustibles.persistence.ratios;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbRatiosConsumoGrupo  {


/** Constant that contains the INSERT SQL statement for the ALL fields */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_RATIOS_CONSUMO_GRUPO(N_RATIOS_CONSUMO_GRUPO,N_USUARIO,FEC_HOR_ACT,N_RATIOS_CONSUMO,COD_GRUPO,COSTE_TOTAL,N_MONEDA,PRODUCCION,COD_UNIDAD,COD_TERM_EN,PRODUCCION_CIERRE,COSTE_TOTAL_REAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

/** Constant that contains the DELETE SQL statement */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_RATIOS_CONSUMO_GRUPO WHERE N_RATIOS_CONSUMO_GRUPO=? AND OPTIMIST_LOCK=?";

/** Constant that contains the READ SQL statement */
	private static final String SQL_READ = "SELECT * FROM CENCMB_RATIOS_CONSUMO_GRUPO WHERE N_RATIOS_CONSUMO_GRUPO=?";

// Attribute that contains the Value Object information
/** Attribute that contains N_RATIOS_CONSUMO_GRUPO field */
	private long nRatiosConsumoGrupo;

/** Attribute that contains "null" information for N_RATIOS_CONSUMO_GRUPO field */
	private boolean nRatiosConsumoGrupoNull = true;

/** Attribute that contains "modified" information for N_RATIOS_CONSUMO_GRUPO field */
	private boolean nRatiosConsumoGrupoModified = false;
/** Attribute that contains N_USUARIO field */
	private long nUsuario;

/** Attribute that contains "null" information for N_USUARIO field */
	private boolean nUsuarioNull = true;

/** Attribute that contains "modified" information for N_USUARIO field */
	private boolean nUsuarioModified = false;
/** Attribute that contains FEC_HOR_ACT field */
	private Date fecHorAct;

/** Attribute that contains "null" information for FEC_HOR_ACT field */
	private boolean fecHorActNull = true;

/** Attribute that contains "modified" information for FEC_HOR_ACT field */
	private boolean fecHorActModified = false;
/** Attribute that contains OPTIMIST_LOCK field */
	private long optimistLock;

/** Attribute that contains "null" information for OPTIMIST_LOCK field */
	private boolean optimistLockNull = true;

/** Attribute that contains "modified" information for OPTIMIST_LOCK field */
	private boolean optimistLockModified = false;
/** Attribute that contains N_RATIOS_CONSUMO field */
	private long nRatiosConsumo;

/** Attribute that contains "null" information for N_RATIOS_CONSUMO field */
	private boolean nRatiosConsumoNull = true;

/** Attribute that contains "modified" information for N_RATIOS_CONSUMO field */
	private boolean nRatiosConsumoModified = false;
/** Attribute that contains COD_GRUPO field */
	private long codGrupo;

/** Attribute that contains "null" information for COD_GRUPO field */
	private boolean codGrupoNull = true;

/** Attribute that contains "modified" information for COD_GRUPO field */
	private boolean codGrupoModified = false;
/** Attribute that contains COSTE_TOTAL field */
	private double costeTotal;

/** Attribute that contains "null" information for COSTE_TOTAL field */
	private boolean costeTotalNull = true;

/** Attribute that contains "modified" information for COSTE_TOTAL field */
	private boolean costeTotalModified = false;
/** Attribute that contains N_MONEDA field */
	private long nMoneda;

/** Attribute that contains "null" information for N_MONEDA field */
	private boolean nMonedaNull = true;

/** Attribute that contains "modified" information for N_MONEDA field */
	private boolean nMonedaModified = false;
/** Attribute that contains PRODUCCION field */
	private double produccion;

/** Attribute that contains "null" information for PRODUCCION field */
	private boolean produccionNull = true;

/** Attribute that contains "modified" information for PRODUCCION field */
	private boolean produccionModified = false;
/** Attribute that contains COD_UNIDAD field */
	private long codUnidad;

/** Attribute that contains "null" information for COD_UNIDAD field */
	private boolean codUnidadNull = true;

/** Attribute that contains "modified" information for COD_UNIDAD field */
	private boolean codUnidadModified = false;
/** Attribute that contains COD_TERM_EN field */
	private String codTermEn;

/** Attribute that contains "null" information for COD_TERM_EN field */
	private boolean codTermEnNull = true;

/** Attribute that contains "modified" information for COD_TERM_EN field */
	private boolean codTermEnModified = false;
/** Attribute that contains PRODUCCION_CIERRE field */
	private double produccionCierre;

/** Attribute that contains "null" information for PRODUCCION_CIERRE field */
	private boolean produccionCierreNull = true;

/** Attribute that contains "modified" information for PRODUCCION_CIERRE field */
	private boolean produccionCierreModified = false;
/** Attribute that contains COSTE_TOTAL_REAL field */
	private double costeTotalReal;

/** Attribute that contains "null" information for COSTE_TOTAL_REAL field */
	private boolean costeTotalRealNull = true;

/** Attribute that contains "modified" information for COSTE_TOTAL_REAL field */
	private boolean costeTotalRealModified = false;

// Getter & Setter of Value Object fields.

/** Getter for the <B>N_RATIOS_CONSUMO_GRUPO</B> field.
* @return long - Field value
*/
	public long getNRatiosConsumoGrupo() {
		return nRatiosConsumoGrupo;
	}

/** Setter for the <B>N_RATIOS_CONSUMO_GRUPO</B> field.
* @param _nRatiosConsumoGrupo - new field value.
*/
	public void setNRatiosConsumoGrupo( long _nRatiosConsumoGrupo) {
		nRatiosConsumoGrupo = _nRatiosConsumoGrupo;
		nRatiosConsumoGrupoModified = true;
                nRatiosConsumoGrupoNull = false;
	}

/** Null setter for the <B>N_RATIOS_CONSUMO_GRUPO</B> field.
*/
	public void setNullNRatiosConsumoGrupo() {
		nRatiosConsumoGrupo = 0L;
		nRatiosConsumoGrupoModified = true;
                nRatiosConsumoGrupoNull = true;
	}

/** Gets the sum of all records, depending on a criteria, for the <B>N_RATIOS_CONSUMO_GRUPO</B> field.
* @param _connection - ConnectionJDBC object
* @param _where      - SQL format criteria
* @return  The sum of records for this field
 * @throws SQLException
*/
	public static double sumNRatiosConsumoGrupo(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_RATIOS_CONSUMO_GRUPO");
	}

/** isNull method for the <B>N_RATIOS_CONSUMO_GRUPO</B> field.
* @return boolean
*/
	public boolean isNullNRatiosConsumoGrupo() {
		return nRatiosConsumoGrupoNull;
	}

/** Getter for the <B>N_USUARIO</B> field.
* @return long - Field value
*/
	public long getNUsuario() {
		return nUsuario;
	}

/** Setter for the <B>N_USUARIO</B> field.
* @param _nUsuario - new field value.
*/
	public void setNUsuario( long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
                nUsuarioNull = false;
	}

/** Null setter for the <B>N_USUARIO</B> field.
*/
	public void setNullNUsuario() {
		nUsuario = 0L;
		nUsuarioModified = true;
                nUsuarioNull = true;
	}

/** Gets the sum of all records, depending on a criteria, for the <B>N_USUARIO</B> field.
* @param _connection - ConnectionJDBC object
* @param _where      - SQL format criteria
* @return  The sum of records for this field
 * @throws SQLException
*/
	public static double sumNUsuario(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

/** isNull method for the <B>N_USUARIO</B> field.
* @return boolean
*/
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

/** Getter for the <B>FEC_HOR_ACT</B> field.
* @return Date - Field value
*/
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/** Setter for the <B>FEC_HOR_ACT</B> field.
	* @param _fecHorAct - new field value.
	*/
	public void setFecHorAct( Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}
	
	/** Setter for the <B>FEC_HOR_ACT</B> field with a different name.
	* @param _fecHorAct - new field value.
	*/
	public void setFecHorActExtended( Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

/** Null setter for the <B>FEC_HOR_ACT</B> field.
*/
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		fecHorActModified = true;
                fecHorActNull = true;
	}


/** isNull method for the <B>FEC_HOR_ACT</B> field.
* @return boolean
*/
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

/** Getter for the <B>OPTIMIST_LOCK</B> field.
* @return long - Field value
*/
	public long getOptimistLock() {
		return optimistLock;
	}

/** Setter for the <B>OPTIMIST_LOCK</B> field.
* @param _optimistLock - new field value.
*/
	public void setOptimistLock( long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
                optimistLockNull = false;
	}

/** Null setter for the <B>OPTIMIST_LOCK</B> field.
*/
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
                optimistLockNull = true;
	}

/** Gets the sum of all records, depending on a criteria, for the <B>OPTIMIST_LOCK</B> field.
* @param _connection - ConnectionJDBC object
* @param _where      - SQL format criteria
* @return  The sum of records for this field
 * @throws SQLException
*/
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

/** isNull method for the <B>OPTIMIST_LOCK</B> field.
* @return boolean
*/
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

/** Getter for the <B>N_RATIOS_CONSUMO</B> field.
* @return long - Field value
*/
	public long getNRatiosConsumo() {
		return nRatiosConsumo;
	}

/** Setter for the <B>N_RATIOS_CONSUMO</B> field.
* @param _nRatiosConsumo - new field value.
*/
	public void setNRatiosConsumo( long _nRatiosConsumo) {
		nRatiosConsumo = _nRatiosConsumo;
		nRatiosConsumoModified = true;
                nRatiosConsumoNull = false;
	}

/** Null setter for the <B>N_RATIOS_CONSUMO</B> field.
*/
	public void setNullNRatiosConsumo() {
		nRatiosConsumo = 0L;
		nRatiosConsumoModified = true;
                nRatiosConsumoNull = true;
	}

/** Gets the sum of all records, depending on a criteria, for the <B>N_RATIOS_CONSUMO</B> field.
* @param _connection - ConnectionJDBC object
* @param _where      - SQL format criteria
* @return  The sum of records for this field
 * @throws SQLException
*/
	public static double sumNRatiosConsumo(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_RATIOS_CONSUMO");
	}

/** isNull method for the <B>N_RATIOS_CONSUMO</B> field.
* @return boolean
*/
	public boolean isNullNRatiosConsumo() {
		return nRatiosConsumoNull;
	}

/** Getter for the <B>COD_GRUPO</B> field.
* @return long - Field value
*/
	public long getCodGrupo() {
		return codGrupo;
	}

/** Setter for the <B>COD_GRUPO</B> field.
* @param _codGrupo - new field value.
*/
	public void setCodGrupo( long _codGrupo) {
		codGrupo = _codGrupo;
		codGrupoModified = true;
                codGrupoNull = false;
	}

/** Null setter for the <B>COD_GRUPO</B> field.
*/
	public void setNullCodGrupo() {
		codGrupo = 0L;
		codGrupoModified = true;
                codGrupoNull = true;
	}

/** Gets the sum of all records, depending on a criteria, for the <B>COD_GRUPO</B> field.
* @param _connection - ConnectionJDBC object
* @param _where      - SQL format criteria
* @return  The sum of records for this field
 * @throws SQLException
*/
	public static double sumCodGrupo(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_GRUPO");
	}

/** isNull method for the <B>COD_GRUPO</B> field.
* @return boolean
*/
	public boolean isNullCodGrupo() {
		return codGrupoNull;
	}

/** Getter for the <B>COSTE_TOTAL</B> field.
* @return double - Field value
*/
	public double getCosteTotal() {
		return costeTotal;
	}

/** Setter for the <B>COSTE_TOTAL</B> field.
* @param _costeTotal - new field value.
*/
	public void setCosteTotal( double _costeTotal) {
		costeTotal = _costeTotal;
		costeTotalModified = true;
                costeTotalNull = false;
	}

/** Null setter for the <B>COSTE_TOTAL</B> field.
*/
	public void setNullCosteTotal() {
		costeTotal = 0.0;
		costeTotalModified = true;
                costeTotalNull = true;
	}

/** Gets the sum of all records, depending on a criteria, for the <B>COSTE_TOTAL</B> field.
* @param _connection - ConnectionJDBC object
* @param _where      - SQL format criteria
* @return  The sum of records for this field
 * @throws SQLException
*/
	public static double sumCosteTotal(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "COSTE_TOTAL");
	}

/** isNull method for the <B>COSTE_TOTAL</B> field.
* @return boolean
*/
	public boolean isNullCosteTotal() {
		return costeTotalNull;
	}

/** Getter for the <B>N_MONEDA</B> field.
* @return long - Field value
*/
	public long getNMoneda() {
		return nMoneda;
	}

/** Setter for the <B>N_MONEDA</B> field.
* @param _nMoneda - new field value.
*/
	public void setNMoneda( long _nMoneda) {
		nMoneda = _nMoneda;
		nMonedaModified = true;
                nMonedaNull = false;
	}

/** Null setter for the <B>N_MONEDA</B> field.
*/
	public void setNullNMoneda() {
		nMoneda = 0L;
		nMonedaModified = true;
                nMonedaNull = true;
	}

/** Gets the sum of all records, depending on a criteria, for the <B>N_MONEDA</B> field.
* @param _connection - ConnectionJDBC object
* @param _where      - SQL format criteria
* @return  The sum of records for this field
 * @throws SQLException
*/
	public static double sumNMoneda(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_MONEDA");
	}

/** isNull method for the <B>N_MONEDA</B> field.
* @return boolean
*/
	public boolean isNullNMoneda() {
		return nMonedaNull;
	}

/** Getter for the <B>PRODUCCION</B> field.
* @return double - Field value
*/
	public double getProduccion() {
		return produccion;
	}

/** Setter for the <B>PRODUCCION</B> field.
* @param _produccion - new field value.
*/
	public void setProduccion( double _produccion) {
		produccion = _produccion;
		produccionModified = true;
                produccionNull = false;
	}

/** Null setter for the <B>PRODUCCION</B> field.
*/
	public void setNullProduccion() {
		produccion = 0.0;
		produccionModified = true;
                produccionNull = true;
	}

/** Gets the sum of all records, depending on a criteria, for the <B>PRODUCCION</B> field.
* @param _connection - ConnectionJDBC object
* @param _where      - SQL format criteria
* @return  The sum of records for this field
 * @throws SQLException
*/
	public static double sumProduccion(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "PRODUCCION");
	}

/** isNull method for the <B>PRODUCCION</B> field.
* @return boolean
*/
	public boolean isNullProduccion() {
		return produccionNull;
	}

/** Getter for the <B>COD_UNIDAD</B> field.
* @return long - Field value
*/
	public long getCodUnidad() {
		return codUnidad;
	}

/** Setter for the <B>COD_UNIDAD</B> field.
* @param _codUnidad - new field value.
*/
	public void setCodUnidad( long _codUnidad) {
		codUnidad = _codUnidad;
		codUnidadModified = true;
                codUnidadNull = false;
	}

/** Null setter for the <B>COD_UNIDAD</B> field.
*/
	public void setNullCodUnidad() {
		codUnidad = 0L;
		codUnidadModified = true;
                codUnidadNull = true;
	}

/** Gets the sum of all records, depending on a criteria, for the <B>COD_UNIDAD</B> field.
* @param _connection - ConnectionJDBC object
* @param _where      - SQL format criteria
* @return  The sum of records for this field
 * @throws SQLException
*/
	public static double sumCodUnidad(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

/** isNull method for the <B>COD_UNIDAD</B> field.
* @return boolean
*/
	public boolean isNullCodUnidad() {
		return codUnidadNull;
	}

/** Getter for the <B>COD_TERM_EN</B> field.
* @return String - Field value
*/
	public String getCodTermEn() {
		if (this.codTermEn == null )
			return "";
		if (this.codTermEn.equals("null"))
			return "";
		return codTermEn;
	}

	/** Setter for the <B>COD_TERM_EN</B> field.
	* @param _codTermEn - new field value.
	*/
	public void setCodTermEn( String _codTermEn) {
		this.codTermEn = _codTermEn;
		codTermEnModified = true;
		codTermEnNull = codTermEn == null;
	}
	

/** Null setter for the <B>COD_TERM_EN</B> field.
*/
	public void setNullCodTermEn() {
		this.codTermEn = null;
		codTermEnModified = true;
                codTermEnNull = true;
	}


/** isNull method for the <B>COD_TERM_EN</B> field.
* @return boolean
*/
	public boolean isNullCodTermEn() {
		return codTermEnNull;
	}

/** Getter for the <B>PRODUCCION_CIERRE</B> field.
* @return double - Field value
*/
	public double getProduccionCierre() {
		return produccionCierre;
	}

/** Setter for the <B>PRODUCCION_CIERRE</B> field.
* @param _produccionCierre - new field value.
*/
	public void setProduccionCierre( double _produccionCierre) {
		produccionCierre = _produccionCierre;
		produccionCierreModified = true;
                produccionCierreNull = false;
	}

/** Null setter for the <B>PRODUCCION_CIERRE</B> field.
*/
	public void setNullProduccionCierre() {
		produccionCierre = 0.0;
		produccionCierreModified = true;
                produccionCierreNull = true;
	}

/** Gets the sum of all records, depending on a criteria, for the <B>PRODUCCION_CIERRE</B> field.
* @param _connection - ConnectionJDBC object
* @param _where      - SQL format criteria
* @return  The sum of records for this field
 * @throws SQLException
*/
	public static double sumProduccionCierre(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "PRODUCCION_CIERRE");
	}

/** isNull method for the <B>PRODUCCION_CIERRE</B> field.
* @return boolean
*/
	public boolean isNullProduccionCierre() {
		return produccionCierreNull;
	}

/** Getter for the <B>COSTE_TOTAL_REAL</B> field.
* @return double - Field value
*/
	public double getCosteTotalReal() {
		return costeTotalReal;
	}

/** Setter for the <B>COSTE_TOTAL_REAL</B> field.
* @param _costeTotalReal - new field value.
*/
	public void setCosteTotalReal( double _costeTotalReal) {
		costeTotalReal = _costeTotalReal;
		costeTotalRealModified = true;
                costeTotalRealNull = false;
	}

/** Null setter for the <B>COSTE_TOTAL_REAL</B> field.
*/
	public void setNullCosteTotalReal() {
		costeTotalReal = 0.0;
		costeTotalRealModified = true;
                costeTotalRealNull = true;
	}

/** Gets the sum of all records, depending on a criteria, for the <B>COSTE_TOTAL_REAL</B> field.
* @param _connection - ConnectionJDBC object
* @param _where      - SQL format criteria
* @return  The sum of records for this field
 * @throws SQLException
*/
	public static double sumCosteTotalReal(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "COSTE_TOTAL_REAL");
	}

/** isNull method for the <B>COSTE_TOTAL_REAL</B> field.
* @return boolean
*/
	public boolean isNullCosteTotalReal() {
		return costeTotalRealNull;
	}

/** Method that performs the data cloning.
* @return CencmbRatiosConsumoGrupo - Copy of value object.
*/
	public CencmbRatiosConsumoGrupo copy()
	{
		CencmbRatiosConsumoGrupo newObj = new CencmbRatiosConsumoGrupo();

		if (nRatiosConsumoGrupoNull)
			newObj.setNullNRatiosConsumoGrupo();
		else
			newObj.setNRatiosConsumoGrupo(this.getNRatiosConsumoGrupo());

		if (nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());

		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		if (nRatiosConsumoNull)
			newObj.setNullNRatiosConsumo();
		else
			newObj.setNRatiosConsumo(this.getNRatiosConsumo());

		if (codGrupoNull)
			newObj.setNullCodGrupo();
		else
			newObj.setCodGrupo(this.getCodGrupo());

		if (costeTotalNull)
			newObj.setNullCosteTotal();
		else
			newObj.setCosteTotal(this.getCosteTotal());

		if (nMonedaNull)
			newObj.setNullNMoneda();
		else
			newObj.setNMoneda(this.getNMoneda());

		if (produccionNull)
			newObj.setNullProduccion();
		else
			newObj.setProduccion(this.getProduccion());

		if (codUnidadNull)
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(this.getCodUnidad());

		if (codTermEnNull)
			newObj.setNullCodTermEn();
		else
			newObj.setCodTermEn(this.getCodTermEn());

		if (produccionCierreNull)
			newObj.setNullProduccionCierre();
		else
			newObj.setProduccionCierre(this.getProduccionCierre());

		if (costeTotalRealNull)
			newObj.setNullCosteTotalReal();
		else
			newObj.setCosteTotalReal(this.getCosteTotalReal());

	return newObj;
	} // copy

/** Method that reset all "modified" flags to false.
*/
	protected void resetModifiedFlags()
	{
		nRatiosConsumoGrupoModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nRatiosConsumoModified = false;
		codGrupoModified = false;
		costeTotalModified = false;
		nMonedaModified = false;
		produccionModified = false;
		codUnidadModified = false;
		codTermEnModified = false;
		produccionCierreModified = false;
		costeTotalRealModified = false;
	} // resetModifiedFlags

/** Method that set all "modified" flags to true.
*/
	protected void setModifiedFlags()
	{
		nRatiosConsumoGrupoModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nRatiosConsumoModified = true;
		codGrupoModified = true;
		costeTotalModified = true;
		nMonedaModified = true;
		produccionModified = true;
		codUnidadModified = true;
		codTermEnModified = true;
		produccionCierreModified = true;
		costeTotalRealModified = true;
	} // setModifiedFlags

/** Method that perform an INSERT SQL statement.
* @param _connection - Connection database object
 * @throws SQLException
* @return boolean - always TRUE; failures are thrown as exceptions.
*/
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(202);
		StringBuffer strValues = new StringBuffer(39);
		char cFirstTime = ' ';

		if (!fecHorActModified)
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		if (nRatiosConsumoGrupoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_RATIOS_CONSUMO_GRUPO");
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

		if (nRatiosConsumoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_RATIOS_CONSUMO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codGrupoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_GRUPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (costeTotalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_TOTAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nMonedaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_MONEDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (produccionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PRODUCCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codTermEnModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TERM_EN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (produccionCierreModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PRODUCCION_CIERRE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (costeTotalRealModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_TOTAL_REAL");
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

		StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_RATIOS_CONSUMO_GRUPO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (nRatiosConsumoGrupoModified) {
				if (nRatiosConsumoGrupoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nRatiosConsumoGrupo);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (nRatiosConsumoModified) {
				if (nRatiosConsumoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nRatiosConsumo);
				iIndex++;
			}
			if (codGrupoModified) {
				if (codGrupoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codGrupo);
				iIndex++;
			}
			if (costeTotalModified) {
				if (costeTotalNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, costeTotal);
				iIndex++;
			}
			if (nMonedaModified) {
				if (nMonedaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nMoneda);
				iIndex++;
			}
			if (produccionModified) {
				if (produccionNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, produccion);
				iIndex++;
			}
			if (codUnidadModified) {
				if (codUnidadNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codUnidad);
				iIndex++;
			}
			if (codTermEnModified) {
				if (codTermEnNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codTermEn);
				iIndex++;
			}
			if (produccionCierreModified) {
				if (produccionCierreNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, produccionCierre);
				iIndex++;
			}
			if (costeTotalRealModified) {
				if (costeTotalRealNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, costeTotalReal);
				iIndex++;
			}
			ps.setLong(iIndex, 1L);

			this.setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally {
			if (ps != null)ps.close();
		}
	resetModifiedFlags();
		return true;
	} //insert

/** Method that perform an complete INSERT SQL statement (using SQL_INSERT_ALL string).
* @param _connection - Connection database object
 * @throws SQLException
* @return boolean - always TRUE; failures are thrown as exceptions.
*/
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nRatiosConsumoGrupoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nRatiosConsumoGrupo);
			iIndex++;
			if (nUsuarioNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (nRatiosConsumoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nRatiosConsumo);
			iIndex++;
			if (codGrupoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codGrupo);
			iIndex++;
			if (costeTotalNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, costeTotal);
			iIndex++;
			if (nMonedaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nMoneda);
			iIndex++;
			if (produccionNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, produccion);
			iIndex++;
			if (codUnidadNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codUnidad);
			iIndex++;
			if (codTermEnNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codTermEn);
			iIndex++;
			if (produccionCierreNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, produccionCierre);
			iIndex++;
			if (costeTotalRealNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, costeTotalReal);
			iIndex++;
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();

		return true;
	} //insertAll

/** Method that perform an UPDATE SQL statement.
* @param _connection - Connection database object
 * @throws SQLException
 * @throws GcgcCorruptedRegisterException
* @return boolean - always TRUE; failures are thrown as exceptions.
*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(228);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if (!fecHorActModified)
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		if (nRatiosConsumoGrupoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_RATIOS_CONSUMO_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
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

		if (nRatiosConsumoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_RATIOS_CONSUMO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codGrupoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (costeTotalModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_TOTAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nMonedaModified) {
			strSet.append(cFirstTime);
			strSet.append("N_MONEDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (produccionModified) {
			strSet.append(cFirstTime);
			strSet.append("PRODUCCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codTermEnModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (produccionCierreModified) {
			strSet.append(cFirstTime);
			strSet.append("PRODUCCION_CIERRE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (costeTotalRealModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_TOTAL_REAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

	strSet.append(cFirstTime);
	strSet.append("OPTIMIST_LOCK");
	strSet.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(90 + strSet.length());
			strSentence.append("UPDATE CENCMB_RATIOS_CONSUMO_GRUPO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_RATIOS_CONSUMO_GRUPO=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nRatiosConsumoGrupoModified) {
					if (nRatiosConsumoGrupoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nRatiosConsumoGrupo);
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (nRatiosConsumoModified) {
					if (nRatiosConsumoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nRatiosConsumo);
					iIndex++;
				}
				if (codGrupoModified) {
					if (codGrupoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codGrupo);
					iIndex++;
				}
				if (costeTotalModified) {
					if (costeTotalNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, costeTotal);
					iIndex++;
				}
				if (nMonedaModified) {
					if (nMonedaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nMoneda);
					iIndex++;
				}
				if (produccionModified) {
					if (produccionNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, produccion);
					iIndex++;
				}
				if (codUnidadModified) {
					if (codUnidadNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codUnidad);
					iIndex++;
				}
				if (codTermEnModified) {
					if (codTermEnNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTermEn);
					iIndex++;
				}
				if (produccionCierreModified) {
					if (produccionCierreNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, produccionCierre);
					iIndex++;
				}
				if (costeTotalRealModified) {
					if (costeTotalRealNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, costeTotalReal);
					iIndex++;
				}

				if (optimistLock < 99L )
					lNextOptimistLock = optimistLock + 1L;
				else
					lNextOptimistLock = 1L;

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, nRatiosConsumoGrupo);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_RATIOS_CONSUMO_GRUPO");
			}
			finally {
				if (psUpdate != null) psUpdate.close();
			}
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	} //update

/** Method that perform a DELETE SQL statement.
* @param _connection - Connection database object
 * @throws SQLException
 * @throws GcgcCorruptedRegisterException
* @return boolean - always TRUE; failures are thrown as exceptions.
*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nRatiosConsumoGrupo);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new  GcgcCorruptedRegisterException("No rows updated in table CENCMB_RATIOS_CONSUMO_GRUPO");
		}
		finally {
			if (ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	} //delete

/** Method that perform a SELECT with a primary key parameter. If the SELECT gets results, they
		are returned as a new value object. Otherwise, the return value is null.
* @param _connection - Connection database object
 * @throws SQLException
* @param	_nRatiosConsumoGrupo primary key
* @return CencmbRatiosConsumoGrupo value object
*/
	public static CencmbRatiosConsumoGrupo read(Connection _connection, long _nRatiosConsumoGrupo) throws SQLException
	{
		CencmbRatiosConsumoGrupo refCencmbRatiosConsumoGrupo = new CencmbRatiosConsumoGrupo();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nRatiosConsumoGrupo);
			iIndex++;
		ResultSet rs = ps.executeQuery();

		if (rs.next())
			refCencmbRatiosConsumoGrupo.loadResultSet(rs);
		else refCencmbRatiosConsumoGrupo = null;

		ps.close();

		return refCencmbRatiosConsumoGrupo;
	} //read

/** Method that set the value object values from a ResultSet object (after a SELECT).
* @param _rs - result object
* @exception SQLException - if any access to result object produces any error
*/
	public void loadResultSet(ResultSet _rs) throws SQLException
	{

		nRatiosConsumoGrupo = _rs.getLong("N_RATIOS_CONSUMO_GRUPO");
		nRatiosConsumoGrupoNull= _rs.wasNull();

		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull= _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new java.sql.Date (_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull= _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull= _rs.wasNull();

		nRatiosConsumo = _rs.getLong("N_RATIOS_CONSUMO");
		nRatiosConsumoNull= _rs.wasNull();

		codGrupo = _rs.getLong("COD_GRUPO");
		codGrupoNull= _rs.wasNull();

		costeTotal = _rs.getDouble("COSTE_TOTAL");
		costeTotalNull= _rs.wasNull();

		nMoneda = _rs.getLong("N_MONEDA");
		nMonedaNull= _rs.wasNull();

		produccion = _rs.getDouble("PRODUCCION");
		produccionNull= _rs.wasNull();

		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull= _rs.wasNull();

		codTermEn = _rs.getString("COD_TERM_EN");
		codTermEnNull= _rs.wasNull();

		produccionCierre = _rs.getDouble("PRODUCCION_CIERRE");
		produccionCierreNull= _rs.wasNull();

		costeTotalReal = _rs.getDouble("COSTE_TOTAL_REAL");
		costeTotalRealNull= _rs.wasNull();

	resetModifiedFlags();

	} // loadResultSet

/** Method that returns a Vector of value objects. The records are filtered depending
			of the parameters.
* @param _connection - Connection database object
 * @throws SQLException
* @param _where Filter (WHERE part of SQL question)
* @param _sort Sort criteria (ORDER BY part of SQL question)
* @return Vector : Collection of value objects
*/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_RATIOS_CONSUMO_GRUPO ";
		if ((_where != null) && (_where.trim().length() > 0 ))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0 ))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbRatiosConsumoGrupoes = new Vector();
		while (ls_rs.next()) {
			CencmbRatiosConsumoGrupo myCencmbRatiosConsumoGrupo = new CencmbRatiosConsumoGrupo();
			myCencmbRatiosConsumoGrupo.loadResultSet(ls_rs);
			myCencmbRatiosConsumoGrupoes.addElement(myCencmbRatiosConsumoGrupo);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbRatiosConsumoGrupoes;
	} //search

/** Method that returns a ISQLIterator that allows fetch the records filtered depending
			of the parameters.
* @param _connection - Connection database object
 * @throws SQLException
* @param _where Filter (WHERE part of SQL question)
* @param _sort Sort criteria (ORDER BY part of SQL question)
* @return ISQLIterator : Iterator for traverse the record set
*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_RATIOS_CONSUMO_GRUPO ";
		if ((_where != null) && (_where.trim().length() > 0 ))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0 ))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbRatiosConsumoGrupoes = new CencmbRatiosConsumoGrupo.SQLIterator(ls_rs);
		return itCencmbRatiosConsumoGrupoes;
	} //searchIterator

/** Method that returns count of records of a query.
* @param _connection - Connection database object
 * @throws SQLException
* @param _where Filter (WHERE part of SQL question)
* @return long : Records count
*/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_RATIOS_CONSUMO_GRUPO ";
		if ((_where != null) && (_where.trim().length() > 0 ))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	} //countByCriteria

/** Method that returns the sum of a column.
* @param _connection - Connection database object
 * @throws SQLException
* @param _where Filter (WHERE part of SQL question)
* @param _columnName Column for getting sumatory
* @return double : Column sumatory
*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_RATIOS_CONSUMO_GRUPO ";
		if ((_where != null) && (_where.trim().length() > 0 ))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	} //sumByCriteria

/** Method that executes a group function.
* @param _connection - Connection database object
 * @throws SQLException
* @param _where Filter (WHERE part of SQL question)
* @param _columnName Column for executing group function
* @param _function Function (MIN, MAX, etc.)
* @return Object : function result
*/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" +_columnName+") AS CALCULATION FROM CENCMB_RATIOS_CONSUMO_GRUPO ";
		if ((_where != null) && (_where.trim().length() > 0 ))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date (((java.sql.Timestamp)obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();
		return obj_result;
	} //functionByCriteria

/** Method that returns maximal value for a column.
* @param _connection - Connection database object
 * @throws SQLException
* @param _where Filter (WHERE part of SQL question)
* @param _columnName Column for getting max value
* @return Object : maximal value
*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	} // maxByCriteria

/** Method that returns minimum value for a column.
* @param _connection - Connection database object
 * @throws SQLException
* @param _where Filter (WHERE part of SQL question)
* @param _columnName Column for getting min value
* @return Object : minimal value
*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	} // minByCriteria

/** Method that generates a new primary key value for table records, based on the
				sequence defined for this table. This method needs a Connection object instead of get it from the Pool manager.
* @param _connection - Connection database object.
 * @throws SQLException
*/
	public void newId(Connection _connection) throws SQLException {
		this.setNRatiosConsumoGrupo(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_RATIOS_CONSUMO_GRUP",this.getClass().getName(),_connection));
	} //newId(Connection)

/** Method that generates a new primary key value for table records, based on the
				sequence defined for this table. This method gets the Connection object from the Pool manager.
 * @throws SQLException
*/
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
	} //newId

/** Class that disposes Iterator Pattern for SQL queries.
*/
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbRatiosConsumoGrupo myCencmbRatiosConsumoGrupo = new CencmbRatiosConsumoGrupo();
				myCencmbRatiosConsumoGrupo.loadResultSet(rs);
				ne = rs.next();
				return myCencmbRatiosConsumoGrupo;
			}
			else throw new NoSuchElementException();
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	} // class SQLIterator

} // CencmbRatiosConsumoGrupo Bean class
