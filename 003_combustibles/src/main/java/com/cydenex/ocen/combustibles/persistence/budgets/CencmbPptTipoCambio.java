package com.cydenex.ocen.combustibles.persistence.budgets;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

public class CencmbPptTipoCambio{

	// Insertion SQL
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_TIPO_CAMBIO(ID_TIPO_CAMBIO,ID_PRESUPUESTO,ID_MONEDA_1,ID_MONEDA_2,COD_TIPO_CAMBIO,VALOR,ID_PARAMETRO,N_USUARIO,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	// Delete SQL
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_TIPO_CAMBIO WHERE ID_TIPO_CAMBIO=? AND OPTIMIST_LOCK=?";

	// Select SQL
	private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_TIPO_CAMBIO WHERE ID_TIPO_CAMBIO=?";

	// id_tipo_cambio column
	private long idTipoCambio;
	private boolean idTipoCambioNull;
	private boolean idTipoCambioModified;

	// id_presupuesto column
	private long idPresupuesto;
	private boolean idPresupuestoNull;
	private boolean idPresupuestoModified;

	// id_moneda_1 column
	private long idMoneda1;
	private boolean idMoneda1Null;
	private boolean idMoneda1Modified;

	// id_moneda_2 column
	private long idMoneda2;
	private boolean idMoneda2Null;
	private boolean idMoneda2Modified;

	// cod_tipo_cambio column
	private String codTipoCambio;
	private boolean codTipoCambioNull;
	private boolean codTipoCambioModified;

	// valor column
	private double valor;
	private boolean valorNull;
	private boolean valorModified;

	// id_parametro column
	private long idParametro;
	private boolean idParametroNull;
	private boolean idParametroModified;

	// n_usuario column
	private long nUsuario;
	private boolean nUsuarioNull;
	private boolean nUsuarioModified;

	// fec_hor_act column
	private Date fecHorAct;
	private boolean fecHorActNull;
	private boolean fecHorActModified;

	// optimist_lock column
	private long optimistLock;
	private boolean optimistLockNull;
	private boolean optimistLockModified;

	// Constructor
	public CencmbPptTipoCambio() {
		this.idTipoCambioNull = true;
		this.idTipoCambioModified = false;
		this.idPresupuestoNull = true;
		this.idPresupuestoModified = false;
		this.idMoneda1Null = true;
		this.idMoneda1Modified = false;
		this.idMoneda2Null = true;
		this.idMoneda2Modified = false;
		this.codTipoCambioNull = true;
		this.codTipoCambioModified = false;
		this.valorNull = true;
		this.valorModified = false;
		this.idParametroNull = true;
		this.idParametroModified = false;
		this.nUsuarioNull = true;
		this.nUsuarioModified = false;
		this.fecHorActNull = true;
		this.fecHorActModified = false;
		this.optimistLockNull = true;
		this.optimistLockModified = false;
	}

	// Getters and Setters
	// Getter for idTipoCambio
	public long getIdTipoCambio() {
		return this.idTipoCambio;
	}

	// Setter for idTipoCambio
	public void setIdTipoCambio(long _idTipoCambio) {
		this.idTipoCambio = _idTipoCambio;
		this.idTipoCambioModified = true;
		this.idTipoCambioNull = false;
		return;
	}

	public void setNullIdTipoCambio() {
		this.idTipoCambio = 0;
		this.idTipoCambioModified = true;
		this.idTipoCambioNull = true;
		return;
	}

	public static double sumIdTipoCambio( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_TIPO_CAMBIO");
	}

	// Null assertion for idTipoCambio
	public boolean isNullIdTipoCambio() {
		return this.idTipoCambioNull;
	}

	// Getter for idPresupuesto
	public long getIdPresupuesto() {
		return this.idPresupuesto;
	}

	// Setter for idPresupuesto
	public void setIdPresupuesto(long _idPresupuesto) {
		this.idPresupuesto = _idPresupuesto;
		this.idPresupuestoModified = true;
		this.idPresupuestoNull = false;
		return;
	}

	public void setNullIdPresupuesto() {
		this.idPresupuesto = 0;
		this.idPresupuestoModified = true;
		this.idPresupuestoNull = true;
		return;
	}

	public static double sumIdPresupuesto( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PRESUPUESTO");
	}

	// Null assertion for idPresupuesto
	public boolean isNullIdPresupuesto() {
		return this.idPresupuestoNull;
	}

	// Getter for idMoneda1
	public long getIdMoneda1() {
		return this.idMoneda1;
	}

	// Setter for idMoneda1
	public void setIdMoneda1(long _idMoneda1) {
		this.idMoneda1 = _idMoneda1;
		this.idMoneda1Modified = true;
		this.idMoneda1Null = false;
		return;
	}

	public void setNullIdMoneda1() {
		this.idMoneda1 = 0;
		this.idMoneda1Modified = true;
		this.idMoneda1Null = true;
		return;
	}

	public static double sumIdMoneda1( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_MONEDA_1");
	}

	// Null assertion for idMoneda1
	public boolean isNullIdMoneda1() {
		return this.idMoneda1Null;
	}

	// Getter for idMoneda2
	public long getIdMoneda2() {
		return this.idMoneda2;
	}

	// Setter for idMoneda2
	public void setIdMoneda2(long _idMoneda2) {
		this.idMoneda2 = _idMoneda2;
		this.idMoneda2Modified = true;
		this.idMoneda2Null = false;
		return;
	}

	public void setNullIdMoneda2() {
		this.idMoneda2 = 0;
		this.idMoneda2Modified = true;
		this.idMoneda2Null = true;
		return;
	}

	public static double sumIdMoneda2( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_MONEDA_2");
	}

	// Null assertion for idMoneda2
	public boolean isNullIdMoneda2() {
		return this.idMoneda2Null;
	}

	// Getter for codTipoCambio
	public String getCodTipoCambio() {
		if (this.codTipoCambio == null) {
			return "";
		}
		if (this.codTipoCambio.equals("null")) {
			return "";
		}
		return this.codTipoCambio;
	}

	// Setter for codTipoCambio
	public void setCodTipoCambio(String _codTipoCambio) {
		this.codTipoCambio = _codTipoCambio;
		this.codTipoCambioModified = true;
		this.codTipoCambioNull = this.codTipoCambio == null;
		return;
	}

	public void setNullCodTipoCambio() {
		this.codTipoCambio = null;
		this.codTipoCambioModified = true;
		this.codTipoCambioNull = true;
		return;
	}

	// Null assertion for codTipoCambio
	public boolean isNullCodTipoCambio() {
		return this.codTipoCambioNull;
	}

	// Getter for valor
	public double getValor() {
		return this.valor;
	}

	// Setter for valor
	public void setValor(double _valor) {
		this.valor = _valor;
		this.valorModified = true;
		this.valorNull = false;
		return;
	}

	public void setNullValor() {
		this.valor = 0;
		this.valorModified = true;
		this.valorNull = true;
		return;
	}

	public static double sumValor( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR");
	}

	// Null assertion for valor
	public boolean isNullValor() {
		return this.valorNull;
	}

	// Getter for idParametro
	public long getIdParametro() {
		return this.idParametro;
	}

	// Setter for idParametro
	public void setIdParametro(long _idParametro) {
		this.idParametro = _idParametro;
		this.idParametroModified = true;
		this.idParametroNull = false;
		return;
	}

	public void setNullIdParametro() {
		this.idParametro = 0;
		this.idParametroModified = true;
		this.idParametroNull = true;
		return;
	}

	public static double sumIdParametro( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PARAMETRO");
	}

	// Null assertion for idParametro
	public boolean isNullIdParametro() {
		return this.idParametroNull;
	}

	// Getter for nUsuario
	public long getNUsuario() {
		return this.nUsuario;
	}

	// Setter for nUsuario
	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
		return;
	}

	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
		return;
	}

	public static double sumNUsuario( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	// Null assertion for nUsuario
	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}

	// Getter for fecHorAct
	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	// Setter for fecHorAct
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
		return;
	}

	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
		return;
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
		return;
	}

	// Null assertion for fecHorAct
	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	// Getter for optimistLock
	public long getOptimistLock() {
		return this.optimistLock;
	}

	// Setter for optimistLock
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
		return;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
		return;
	}

	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	// Null assertion for optimistLock
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * Creates a new CencmbPptTipoCambio with the same values of this
	 * CencmbPptTipoCambio object and returns it.
	 *
	 * @return CencmbPptTipoCambio object with the values of this
	 *         CencmbPptTipoCambio object.
	 */
	public CencmbPptTipoCambio copy() {
		CencmbPptTipoCambio newObj = new CencmbPptTipoCambio();

		if (this.idTipoCambioNull)
			newObj.setNullIdTipoCambio();
		else
			newObj.setIdTipoCambio(this.getIdTipoCambio());

		if (this.idPresupuestoNull)
			newObj.setNullIdPresupuesto();
		else
			newObj.setIdPresupuesto(this.getIdPresupuesto());

		if (this.idMoneda1Null)
			newObj.setNullIdMoneda1();
		else
			newObj.setIdMoneda1(this.getIdMoneda1());

		if (this.idMoneda2Null)
			newObj.setNullIdMoneda2();
		else
			newObj.setIdMoneda2(this.getIdMoneda2());

		if (this.codTipoCambioNull)
			newObj.setNullCodTipoCambio();
		else
			newObj.setCodTipoCambio(this.getCodTipoCambio());

		if (this.valorNull)
			newObj.setNullValor();
		else
			newObj.setValor(this.getValor());

		if (this.idParametroNull)
			newObj.setNullIdParametro();
		else
			newObj.setIdParametro(this.getIdParametro());

		if (this.nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());

		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());

		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		return newObj;
	}

	/**
	 * Resets all modification flags in the object.
	 */
	protected void resetModifiedFlags() {
		this.idTipoCambioModified = false;
		this.idPresupuestoModified = false;
		this.idMoneda1Modified = false;
		this.idMoneda2Modified = false;
		this.codTipoCambioModified = false;
		this.valorModified = false;
		this.idParametroModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
	}

	protected void setModifiedFlags() {
		this.idTipoCambioModified = true;
		this.idPresupuestoModified = true;
		this.idMoneda1Modified = true;
		this.idMoneda2Modified = true;
		this.codTipoCambioModified = true;
		this.valorModified = true;
		this.idParametroModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
	}

	/**
	 * Inserts this CencmbPptTipoCambio into the database.
	 *
	 * @param _connection Connection to the database where this object will be
	 *                    inserted.
	 * @return true if the insertion completed successfully.
	 * @exception SQLException if a database access error occurs.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// Create the instruction with the columns and values
		// with modified values
		StringBuffer strColumns = new StringBuffer(145);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';

		// By default, initialize FecHorAct with the current date
		if (!this.fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (this.idTipoCambioModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("ID_TIPO_CAMBIO");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.idPresupuestoModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("ID_PRESUPUESTO");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.idMoneda1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("ID_MONEDA_1");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.idMoneda2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("ID_MONEDA_2");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.codTipoCambioModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("COD_TIPO_CAMBIO");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.valorModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("VALOR");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.idParametroModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("ID_PARAMETRO");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("N_USUARIO");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("FEC_HOR_ACT");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// New inserts always start with optimist lock = 1
		strColumns.append(cFirstTime);
		strColumns.append((char)34);
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append((char)34);
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';


		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PPT_TIPO_CAMBIO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (this.idTipoCambioModified) { 
				if (this.idTipoCambioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idTipoCambio);
				iIndex++;
			}

			if (this.idPresupuestoModified) { 
				if (this.idPresupuestoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idPresupuesto);
				iIndex++;
			}

			if (this.idMoneda1Modified) { 
				if (this.idMoneda1Null)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idMoneda1);
				iIndex++;
			}

			if (this.idMoneda2Modified) { 
				if (this.idMoneda2Null)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idMoneda2);
				iIndex++;
			}

			if (this.codTipoCambioModified) { 
				if (this.codTipoCambioNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codTipoCambio);
				iIndex++;
			}

			if (this.valorModified) { 
				if (this.valorNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.valor);
				iIndex++;
			}

			if (this.idParametroModified) { 
				if (this.idParametroNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idParametro);
				iIndex++;
			}

			if (this.nUsuarioModified) { 
				if (this.nUsuarioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nUsuario);
				iIndex++;
			}

			if (this.fecHorActModified) { 
				if (this.fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}

			// New inserts always start with optimist lock = 1
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);

			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Forces the insertion of all data, regardless of which fields were
	 * modified.
	 *
	 * @param _connection Connection to the database where this object will be
	 *                    inserted.
	 * @return true if the insertion completed successfully.
	 * @exception SQLException if a database access error occurs.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.idTipoCambioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idTipoCambio);
			iIndex++;

			if (this.idPresupuestoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idPresupuesto);
			iIndex++;

			if (this.idMoneda1Null)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idMoneda1);
			iIndex++;

			if (this.idMoneda2Null)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idMoneda2);
			iIndex++;

			if (this.codTipoCambioNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.codTipoCambio);
			iIndex++;

			if (this.valorNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.valor);
			iIndex++;

			if (this.idParametroNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idParametro);
			iIndex++;

			if (this.nUsuarioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nUsuario);
			iIndex++;

			if (this.fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			iIndex++;

			// New inserts always start with optimist lock = 1
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);

			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Updates this CencmbPptTipoCambio into the database.
	 *
	 * @param _connection Connection to the database where this object will be
	 *                    updated.
	 * @return true if the update completed successfully.
	 * @exception SQLException if a database access error occurs.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Create the SQL update sentence
		StringBuffer strSet = new StringBuffer(165);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		// By default, update FecHorAct with the current date
		if (!this.fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}
	
		if (this.idTipoCambioModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO_CAMBIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.idPresupuestoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PRESUPUESTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.idMoneda1Modified) {
			strSet.append(cFirstTime);
			strSet.append("ID_MONEDA_1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.idMoneda2Modified) {
			strSet.append(cFirstTime);
			strSet.append("ID_MONEDA_2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codTipoCambioModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_CAMBIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.valorModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.idParametroModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PARAMETRO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Always update the optimist lock
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		//  Only do the update if we have modified columns
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());
			strSentence.append("UPDATE CENCMB_PPT_TIPO_CAMBIO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_TIPO_CAMBIO=? AND OPTIMIST_LOCK=?");

			// Create the instruction with the desired changes
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (this.idTipoCambioModified) {
					if (this.idTipoCambioNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idTipoCambio);
					iIndex++;
				}

				if (this.idPresupuestoModified) {
					if (this.idPresupuestoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idPresupuesto);
					iIndex++;
				}

				if (this.idMoneda1Modified) {
					if (this.idMoneda1Null)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idMoneda1);
					iIndex++;
				}

				if (this.idMoneda2Modified) {
					if (this.idMoneda2Null)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idMoneda2);
					iIndex++;
				}

				if (this.codTipoCambioModified) {
					if (this.codTipoCambioNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codTipoCambio);
					iIndex++;
				}

				if (this.valorModified) {
					if (this.valorNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.valor);
					iIndex++;
				}

				if (this.idParametroModified) {
					if (this.idParametroNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idParametro);
					iIndex++;
				}

				if (this.nUsuarioModified) {
					if (this.nUsuarioNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nUsuario);
					iIndex++;
				}

				if (this.fecHorActModified) {
					if (this.fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					iIndex++;
				}

				// Always update the optimist lock, wrapping back to 1 after 99
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex, this.idTipoCambio);
				iIndex++;

				psUpdate.setLong(iIndex, this.optimistLock);
				if (psUpdate.executeUpdate() == 0)
					 throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_TIPO_CAMBIO");

			} finally { 
				if (psUpdate != null)
					psUpdate.close();
			}

			// Update the optimist lock in the object as well
			this.setOptimistLock(lNextOptimistLock);

			// Clean the update flags, to initialize the state of the object
			this.resetModifiedFlags();
		} // Else, nothing to update

		return true;
	}

	/**
	 * Deletes this CencmbPptTipoCambio from the database. 
	 *
	 * @param _connection Connection to the database where this object will be
	 *                    deleted.
	 * @return true if the delete completed successfully.
	 * @exception SQLException if a database access error occurs.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try { 
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.idTipoCambio);
			iIndex++;

			ps.setLong(iIndex, this.optimistLock);

			if (ps.executeUpdate() == 0)
				 throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_TIPO_CAMBIO");

		} finally { 
			if (ps != null)
				ps.close();
		}

		this.setModifiedFlags();
		return true;
	}


	/**
	 * Obtains a CencmbPptTipoCambio from the database based on
	 * its primary key.
	 *
	 * @param _connection Connection to the database to make the search.
	 * @param _idTipoCambio of this object.
	 * @return CencmbPptTipoCambio retrieved from the database.
	 * @exception SQLException if a database access error occurs.
	 */
	public static CencmbPptTipoCambio read(Connection _connection, long _idTipoCambio)
		throws SQLException {
		CencmbPptTipoCambio refCencmbPptTipoCambio = new CencmbPptTipoCambio();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idTipoCambio);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbPptTipoCambio.loadResultSet(rs);
		} else {
			refCencmbPptTipoCambio = null;
		}

		ps.close();
		return refCencmbPptTipoCambio;
	}

	/**
	 * Loads a ResultSet object as the current values of this CencmbPptTipoCambio.
	 *
	 * @param _rs ResultSet with the values for this object.
	 * @exception SQLException if a database access error occurs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idTipoCambio = _rs.getLong("ID_TIPO_CAMBIO");
		this.idTipoCambioNull = _rs.wasNull();

		this.idPresupuesto = _rs.getLong("ID_PRESUPUESTO");
		this.idPresupuestoNull = _rs.wasNull();

		this.idMoneda1 = _rs.getLong("ID_MONEDA_1");
		this.idMoneda1Null = _rs.wasNull();

		this.idMoneda2 = _rs.getLong("ID_MONEDA_2");
		this.idMoneda2Null = _rs.wasNull();

		this.codTipoCambio = _rs.getString("COD_TIPO_CAMBIO");
		this.codTipoCambioNull = _rs.wasNull();

		this.valor = _rs.getDouble("VALOR");
		this.valorNull = _rs.wasNull();

		this.idParametro = _rs.getLong("ID_PARAMETRO");
		this.idParametroNull = _rs.wasNull();

		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();

		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		// Clean the update flags, to initialize the state of the object
		this.resetModifiedFlags();
	}

	/**
	 * Search all CencmbPptTipoCambioes in the database satisfying a WHERE clause.
	 *
	 * @param _connection Connection to the database.
	 * @param _where A WHERE clause (ommiting the WHERE statement) to do the selection.
	 * @param _sort A ORDER BY clause (ommitting the ORDER BY statement).
	 * @return Vector with the CencmbPptTipoCambios satisfying the WHERE condition.
	 *					If no CencmbPptTipoCambios are found, then return a Vector with zero elements.
	 * @exception SQLException if a database access error occurs.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException {

		String query = "SELECT * FROM CENCMB_PPT_TIPO_CAMBIO ";

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbPptTipoCambioes = new Vector();

		while (ls_rs.next()) {
			CencmbPptTipoCambio myCencmbPptTipoCambio = new CencmbPptTipoCambio();
			myCencmbPptTipoCambio.loadResultSet(ls_rs);
			myCencmbPptTipoCambioes.addElement(myCencmbPptTipoCambio);
		}
		ls_rs.close();
		myStatement.close();

		return myCencmbPptTipoCambioes;
	}

	/**
	 * Search all CencmbPptTipoCambios in the database satisfying a WHERE clause, returning
	 * a ISQLIterator object which can be used to navigate over the selected records.
	 *
	 * @param _connection Connection to the database.
	 * @param _where A WHERE clause (ommiting the WHERE statement) to do the selection.
	 * @param _sort A ORDER BY clause (ommitting the ORDER BY statement).
	 * @return ISQLIterator which can be used to navigate over the CencmbPptTipoCambio records.
	 *					If no CencmbPptTipoCambios are found, then first atempt to navigate over
	 *					the records will throw a NoSuchElementException.
	 * @exception SQLException if a database access error occurs.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * FROM CENCMB_PPT_TIPO_CAMBIO ";

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbPptTipoCambioes = new SQLIterator(ls_rs);

		return itCencmbPptTipoCambioes;
	}

	/**
	 * Counts the number of data existing in the CencmbPptTipoCambio table.
	 *
	 * @param _connection Connection to the database.
	 * @param _where WHERE clause (ommiting the WHERE) for the count.
	 * @return Number of records in the CencmbPptTipoCambio table.
	 * @exception SQLException if a database access error occurs.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_TIPO_CAMBIO ";
		if(_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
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
	 * Aux method to get a sumatory from this table.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_TIPO_CAMBIO ";
		if(_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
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
	 * Aux method to get an aggregate function from this table.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_TIPO_CAMBIO ";
		if(_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if( ls_rs.next() ){
			obj_result = ls_rs.getObject("CALCULATION");

			if( obj_result instanceof java.math.BigDecimal ) {
				obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
			} else if( obj_result instanceof java.sql.Timestamp ) {
				obj_result = new Date( ((java.sql.Timestamp)obj_result).getTime() );
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * @return Maximum value of the column (MAX function).
	 * @see CencmbPptTipoCambio#functionByCriteria(Connection, String, String, String)
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * @return Minimum value of the column (MIN function).
	 * @see CencmbPptTipoCambio#functionByCriteria(Connection, String, String, String)
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	public void newId(Connection _connection) throws SQLException {
		this.setIdTipoCambio(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_TIPO_CAMBIO", this.getClass().getName(), _connection));
	}
	
	public void newId() throws SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally{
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
		CencmbPptTipoCambio myCencmbPptTipoCambio = new CencmbPptTipoCambio();
		myCencmbPptTipoCambio.loadResultSet(rs);
		ne = rs.next();

		return myCencmbPptTipoCambio;
      }
      else {
         throw new java.util.NoSuchElementException();
      }
   }

   public void close() throws SQLException {
      // The statement is fetched before closing, since a closed result set may refuse getStatement()
      java.sql.Statement st = rs.getStatement();
      rs.close();
      st.close();
   }
 }
}
