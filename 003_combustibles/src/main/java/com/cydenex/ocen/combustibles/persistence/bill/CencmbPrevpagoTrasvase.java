package com.cydenex.ocen.combustibles.persistence.bill;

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

public class CencmbPrevpagoTrasvase
{

	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PREVPAGO_TRASVASE(N_PREVPAGO_TRASVASE,N_USUARIO,FEC_HOR_ACT,N_PREVIS_PAGO,N_UNIDAD_SUMIN_TRASVASE,COD_ALMACEN,CANTIDAD_ESTIM,MES,PORC_ESTIM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PREVPAGO_TRASVASE WHERE N_PREVPAGO_TRASVASE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_PREVPAGO_TRASVASE WHERE N_PREVPAGO_TRASVASE=?";




	private long	nPrevpagoTrasvase;
	private boolean	nPrevpagoTrasvaseNull = true;
	private boolean	nPrevpagoTrasvaseModified = false;
	private long	nUsuario;
	private boolean	nUsuarioNull = true;
	private boolean	nUsuarioModified = false;
	private Date	fecHorAct;
	private boolean	fecHorActNull = true;
	private boolean	fecHorActModified = false;
	private long	optimistLock;
	private boolean	optimistLockNull = true;
	private boolean	optimistLockModified = false;
	private long	nPrevisPago;
	private boolean	nPrevisPagoNull = true;
	private boolean	nPrevisPagoModified = false;
	private long	nUnidadSuminTrasvase;
	private boolean	nUnidadSuminTrasvaseNull = true;
	private boolean	nUnidadSuminTrasvaseModified = false;
	private long	codAlmacen;
	private boolean	codAlmacenNull = true;
	private boolean	codAlmacenModified = false;
	private double	cantidadEstim;
	private boolean	cantidadEstimNull = true;
	private boolean	cantidadEstimModified = false;
	private Date	mes;
	private boolean	mesNull = true;
	private boolean	mesModified = false;
	private double	porcEstim;
	private boolean	porcEstimNull = true;
	private boolean	porcEstimModified = false;




	/**
	Retrieves the value of the column N_PREVPAGO_TRASVASE
	*/
	public long getNPrevpagoTrasvase() { return this.nPrevpagoTrasvase; }
	public void setNPrevpagoTrasvase(long _nPrevpagoTrasvase) {
		this.nPrevpagoTrasvase=_nPrevpagoTrasvase;
		nPrevpagoTrasvaseModified=true;
		nPrevpagoTrasvaseNull=false;
	}
	public void setNullNPrevpagoTrasvase() {
		this.nPrevpagoTrasvase = 0L;
		nPrevpagoTrasvaseModified=true;
		nPrevpagoTrasvaseNull=true;
	}

	public static double sumNPrevpagoTrasvase(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_PREVPAGO_TRASVASE");
	}
	public boolean isNullNPrevpagoTrasvase() { return this.nPrevpagoTrasvaseNull; }

	/**
	Retrieves the value of the column N_USUARIO
	*/
	public long getNUsuario() { return this.nUsuario; }
	public void setNUsuario(long _nUsuario) {
		this.nUsuario=_nUsuario;
		nUsuarioModified=true;
		nUsuarioNull=false;
	}
	public void setNullNUsuario() {
		this.nUsuario = 0L;
		nUsuarioModified=true;
		nUsuarioNull=true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}
	public boolean isNullNUsuario() { return this.nUsuarioNull; }

	/**
	Retrieves the value of the column FEC_HOR_ACT
	*/
	public Date getFecHorAct() { return this.fecHorAct; }

	/**
	Sets the value of the column fecHorAct.
	@param _fecHorAct Date to assign. If null, it is treat like a NULL value.
	*/
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified=true;
		fecHorActNull = (fecHorAct==null);
	}
	/**************************************************************************
	Sets the value of the column fecHorAct as given.
	@param _fecHorAct Date to assign. If null, it is treat like a NULL value.
	*/
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified=true;
		fecHorActNull = (fecHorAct==null);
	}


	public void setNullFecHorAct() {
		this.fecHorAct = null;
		fecHorActModified=true;
		fecHorActNull=true;
	}

	public boolean isNullFecHorAct() { return this.fecHorActNull; }

	/**
	Retrieves the value of the column OPTIMIST_LOCK
	*/
	public long getOptimistLock() { return this.optimistLock; }
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock() {
		this.optimistLock = 0L;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() { return this.optimistLockNull; }

	/**
	Retrieves the value of the column N_PREVIS_PAGO
	*/
	public long getNPrevisPago() { return this.nPrevisPago; }
	public void setNPrevisPago(long _nPrevisPago) {
		this.nPrevisPago=_nPrevisPago;
		nPrevisPagoModified=true;
		nPrevisPagoNull=false;
	}
	public void setNullNPrevisPago() {
		this.nPrevisPago = 0L;
		nPrevisPagoModified=true;
		nPrevisPagoNull=true;
	}

	public static double sumNPrevisPago(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_PREVIS_PAGO");
	}
	public boolean isNullNPrevisPago() { return this.nPrevisPagoNull; }

	/**
	Retrieves the value of the column N_UNIDAD_SUMIN_TRASVASE
	*/
	public long getNUnidadSuminTrasvase() { return this.nUnidadSuminTrasvase; }
	public void setNUnidadSuminTrasvase(long _nUnidadSuminTrasvase) {
		this.nUnidadSuminTrasvase=_nUnidadSuminTrasvase;
		nUnidadSuminTrasvaseModified=true;
		nUnidadSuminTrasvaseNull=false;
	}
	public void setNullNUnidadSuminTrasvase() {
		this.nUnidadSuminTrasvase = 0L;
		nUnidadSuminTrasvaseModified=true;
		nUnidadSuminTrasvaseNull=true;
	}

	public static double sumNUnidadSuminTrasvase(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_UNIDAD_SUMIN_TRASVASE");
	}
	public boolean isNullNUnidadSuminTrasvase() { return this.nUnidadSuminTrasvaseNull; }

	/**
	Retrieves the value of the column COD_ALMACEN
	*/
	public long getCodAlmacen() { return this.codAlmacen; }
	public void setCodAlmacen(long _codAlmacen) {
		this.codAlmacen=_codAlmacen;
		codAlmacenModified=true;
		codAlmacenNull=false;
	}
	public void setNullCodAlmacen() {
		this.codAlmacen = 0L;
		codAlmacenModified=true;
		codAlmacenNull=true;
	}

	public static double sumCodAlmacen(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"COD_ALMACEN");
	}
	public boolean isNullCodAlmacen() { return this.codAlmacenNull; }

	/**
	Retrieves the value of the column CANTIDAD_ESTIM
	*/
	public double getCantidadEstim() { return this.cantidadEstim; }
	public void setCantidadEstim(double _cantidadEstim) {
		this.cantidadEstim=_cantidadEstim;
		cantidadEstimModified=true;
		cantidadEstimNull=false;
	}
	public void setNullCantidadEstim() {
		this.cantidadEstim = 0.0;
		cantidadEstimModified=true;
		cantidadEstimNull=true;
	}

	public static double sumCantidadEstim(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"CANTIDAD_ESTIM");
	}
	public boolean isNullCantidadEstim() { return this.cantidadEstimNull; }

	/**
	Retrieves the value of the column MES
	*/
	public Date getMes() { return this.mes; }

	/**
	Sets the value of the column mes, dropping the time part of the date.
	@param _mes Date to assign. If null, it is treat like a NULL value.
	*/
	public void setMes(Date _mes) {
		this.mes = SQLLanguageHelper.simpleDateWithoutTime(_mes);
		mesModified=true;
		mesNull = (mes==null);
	}
	/**************************************************************************
	Sets the value of the column mes as given, keeping the time part.
	@param _mes Date to assign. If null, it is treat like a NULL value.
	*/
	public void setMesExtended(Date _mes) {
		this.mes = _mes;
		mesModified=true;
		mesNull = (mes==null);
	}


	public void setNullMes() {
		this.mes = null;
		mesModified=true;
		mesNull=true;
	}

	public boolean isNullMes() { return this.mesNull; }

	/**
	Retrieves the value of the column PORC_ESTIM
	*/
	public double getPorcEstim() { return this.porcEstim; }
	public void setPorcEstim(double _porcEstim) {
		this.porcEstim=_porcEstim;
		porcEstimModified=true;
		porcEstimNull=false;
	}
	public void setNullPorcEstim() {
		this.porcEstim = 0.0;
		porcEstimModified=true;
		porcEstimNull=true;
	}

	public static double sumPorcEstim(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"PORC_ESTIM");
	}
	public boolean isNullPorcEstim() { return this.porcEstimNull; }


	/**************************************************************************
	Makes a clone of current object, including the id.
	@return A clone of current object. Never <code>null</code>.
	*/
	public CencmbPrevpagoTrasvase copy()
	{
		CencmbPrevpagoTrasvase newObj = new CencmbPrevpagoTrasvase();

		if (nPrevpagoTrasvaseNull)
			newObj.setNullNPrevpagoTrasvase();
		else
			newObj.setNPrevpagoTrasvase(getNPrevpagoTrasvase());
		if (nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (nPrevisPagoNull)
			newObj.setNullNPrevisPago();
		else
			newObj.setNPrevisPago(getNPrevisPago());
		if (nUnidadSuminTrasvaseNull)
			newObj.setNullNUnidadSuminTrasvase();
		else
			newObj.setNUnidadSuminTrasvase(getNUnidadSuminTrasvase());
		if (codAlmacenNull)
			newObj.setNullCodAlmacen();
		else
			newObj.setCodAlmacen(getCodAlmacen());
		if (cantidadEstimNull)
			newObj.setNullCantidadEstim();
		else
			newObj.setCantidadEstim(getCantidadEstim());
		if (mesNull)
			newObj.setNullMes();
		else
			newObj.setMes(getMes());
		if (porcEstimNull)
			newObj.setNullPorcEstim();
		else
			newObj.setPorcEstim(getPorcEstim());
		return newObj;
	}

	/**************************************************************************
	Resets the modified flags of current object.
	*/
	protected void resetModifiedFlags()
	{

		nPrevpagoTrasvaseModified=false;
		nUsuarioModified=false;
		fecHorActModified=false;
		optimistLockModified=false;
		nPrevisPagoModified=false;
		nUnidadSuminTrasvaseModified=false;
		codAlmacenModified=false;
		cantidadEstimModified=false;
		mesModified=false;
		porcEstimModified=false;
	}

	/**************************************************************************
	Marks all the fields as modified, so they are all written on the next
	insert or update.
	*/
	protected void setModifiedFlags()
	{

		nPrevpagoTrasvaseModified=true;
		nUsuarioModified=true;
		fecHorActModified=true;
		optimistLockModified=true;
		nPrevisPagoModified=true;
		nUnidadSuminTrasvaseModified=true;
		codAlmacenModified=true;
		cantidadEstimModified=true;
		mesModified=true;
		porcEstimModified=true;
	}

	/**************************************************************************
	Inserts current object in the database with the information of this.
	@param _connection SQL Connection to the database.
	@return <code>true</code>; failures are thrown as SQLException
	@throws SQLException
	*/
	public boolean insert(Connection _connection) throws SQLException
	{

		StringBuffer strColumns = new StringBuffer(156);
		StringBuffer strValues = new StringBuffer(30);

		char cFirstTime=' ';


		// defaults the update timestamp to now
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));


		if (nPrevpagoTrasvaseModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_PREVPAGO_TRASVASE");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_USUARIO");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (nPrevisPagoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_PREVIS_PAGO");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (nUnidadSuminTrasvaseModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_UNIDAD_SUMIN_TRASVASE");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (codAlmacenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("COD_ALMACEN");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (cantidadEstimModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("CANTIDAD_ESTIM");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (mesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("MES");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (porcEstimModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("PORC_ESTIM");strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}


		strColumns.append(cFirstTime);
		strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';

		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PREVPAGO_TRASVASE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (nPrevpagoTrasvaseModified) {
				if (nPrevpagoTrasvaseNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nPrevpagoTrasvase);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nUsuario);
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (nPrevisPagoModified) {
				if (nPrevisPagoNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nPrevisPago);
				iIndex++;
			}
			if (nUnidadSuminTrasvaseModified) {
				if (nUnidadSuminTrasvaseNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nUnidadSuminTrasvase);
				iIndex++;
			}
			if (codAlmacenModified) {
				if (codAlmacenNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,codAlmacen);
				iIndex++;
			}
			if (cantidadEstimModified) {
				if (cantidadEstimNull)
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,cantidadEstim);
				iIndex++;
			}
			if (mesModified) {
				if (mesNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(mes.getTime()));
				iIndex++;
			}
			if (porcEstimModified) {
				if (porcEstimNull)
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,porcEstim);
				iIndex++;
			}
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		//resets the modified flags
		resetModifiedFlags();

		return true;
	}

	/**************************************************************************
	Inserts current object in the database with the information of this,
	including the primary keys.
	@param _connection SQL Connection to the database.
	@return <code>true</code>; failures are thrown as SQLException
	@throws SQLException
	*/
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);


			// N_PREVPAGO_TRASVASE Primary key
			if (nPrevpagoTrasvaseNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, (nPrevpagoTrasvase));
			iIndex++;


			// N_USUARIO Not a primary key field
			if (nUsuarioNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, (nUsuario));
			iIndex++;


			// FEC_HOR_ACT Not a primary key field
			if (fecHorActNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;


			// N_PREVIS_PAGO Not a primary key field
			if (nPrevisPagoNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, (nPrevisPago));
			iIndex++;


			// N_UNIDAD_SUMIN_TRASVASE Not a primary key field
			if (nUnidadSuminTrasvaseNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, (nUnidadSuminTrasvase));
			iIndex++;


			// COD_ALMACEN Not a primary key field
			if (codAlmacenNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, (codAlmacen));
			iIndex++;


			// CANTIDAD_ESTIM Not a primary key field
			if (cantidadEstimNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, (cantidadEstim));
			iIndex++;


			// MES Not a primary key field
			if (mesNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(mes.getTime()));
			iIndex++;


			// PORC_ESTIM Not a primary key field
			if (porcEstimNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, (porcEstim));
			iIndex++;


			/* OPTIMIST_LOCK Optimist lock management */
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		//resets the modified flags
		resetModifiedFlags();

		return true;
	}

	/**************************************************************************
	Updates current data of the, to the database.
	@throws GcgcCorruptedRegisterException The register was updated previously, so current
	data is obsolete and cannot be updated.
	@return <code>true</code>; failures are thrown as exceptions
	@param _connection SQL Connection to the database.
	@see isf.persistence.GcgcCorruptedRegisterException
	@throws SQLException
	*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(176);
		char cFirstTime=' ';

		boolean hasColumnToUpdate = false;

		long lNextOptimistLock = 1L;


		// defaults the update timestamp to now
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));


		if (nPrevpagoTrasvaseModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PREVPAGO_TRASVASE");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (nPrevisPagoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PREVIS_PAGO");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (nUnidadSuminTrasvaseModified) {
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN_TRASVASE");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codAlmacenModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (cantidadEstimModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_ESTIM");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (mesModified) {
			strSet.append(cFirstTime);
			strSet.append("MES");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (porcEstimModified) {
			strSet.append(cFirstTime);
			strSet.append("PORC_ESTIM");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}


		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");strSet.append("=?");

		// When no columns to update, returns successfully
		if (! hasColumnToUpdate)
			return true;

		StringBuffer strSentence = new StringBuffer(84 + strSet.length());
		strSentence.append("UPDATE CENCMB_PREVPAGO_TRASVASE SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE N_PREVPAGO_TRASVASE=? AND OPTIMIST_LOCK=?");

		//do the sql sentence
		PreparedStatement psUpdate = null;
		int iIndex=1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());

			if (nPrevpagoTrasvaseModified) {
				if (nPrevpagoTrasvaseNull)
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,nPrevpagoTrasvase);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull)
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,nUsuario);
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull)
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (nPrevisPagoModified) {
				if (nPrevisPagoNull)
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,nPrevisPago);
				iIndex++;
			}
			if (nUnidadSuminTrasvaseModified) {
				if (nUnidadSuminTrasvaseNull)
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,nUnidadSuminTrasvase);
				iIndex++;
			}
			if (codAlmacenModified) {
				if (codAlmacenNull)
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,codAlmacen);
				iIndex++;
			}
			if (cantidadEstimModified) {
				if (cantidadEstimNull)
					psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					psUpdate.setDouble(iIndex,cantidadEstim);
				iIndex++;
			}
			if (mesModified) {
				if (mesNull)
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(mes.getTime()));
				iIndex++;
			}
			if (porcEstimModified) {
				if (porcEstimNull)
					psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					psUpdate.setDouble(iIndex,porcEstim);
				iIndex++;
			}
			if (optimistLock < 99)
				lNextOptimistLock = optimistLock + 1L;
			else
				lNextOptimistLock = 1L;
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex,nPrevpagoTrasvase);
			iIndex++;
			psUpdate.setLong(iIndex,optimistLock);
			if (psUpdate.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVPAGO_TRASVASE");
		}
		finally {
			if (psUpdate != null)
				psUpdate.close();
		}

		//updates the optimistLock field in the object
		setOptimistLock(lNextOptimistLock);

		//resets the modified flags
		resetModifiedFlags();

		return true;
	}

	/**************************************************************************
	Removes current object data of the database
	@param _connection SQL Connection to the database.
	@throws GcgcCorruptedRegisterException The register was updated previously, so current
	data is obsolete and cannot be deleted.
	@return <code>true</code>; failures are thrown as exceptions
	@see isf.persistence.GcgcCorruptedRegisterException
	@throws SQLException
	*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,nPrevpagoTrasvase);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVPAGO_TRASVASE");
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		//marks all fields as modified
		setModifiedFlags();

		return true;
	}

	/**************************************************************************
	Instanciates an object with the information found in the database under the id provided.
	@param _connection SQL Connection to the database.
	@param _nPrevpagoTrasvase The primary key of the table CENCMB_PREVPAGO_TRASVASE
	@return An instance of CencmbPrevpagoTrasvase with the information loaded, or <code>null</code> if do not exist any
	database information for the provided key(s).
	@throws SQLException
	*/
	public static CencmbPrevpagoTrasvase read(Connection _connection, long _nPrevpagoTrasvase) throws SQLException
	{
		CencmbPrevpagoTrasvase refCencmbPrevpagoTrasvase=new CencmbPrevpagoTrasvase();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex=1;
			ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex, _nPrevpagoTrasvase);
			iIndex++;

			rs = ps.executeQuery();

			if (rs.next()) {
				// if a row is obtained, then copy all the fields retrieved
				refCencmbPrevpagoTrasvase.loadResultSet(rs);
			}
			else {
				// no row is retrieved, so return null
				refCencmbPrevpagoTrasvase=null;
			}
			ps.close();
		
		return refCencmbPrevpagoTrasvase;
	}

	/**************************************************************************
	Loads the information of the result set provided into the fields of the object.
	@param _rs The result set with the data to load.
	@throws SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		nPrevpagoTrasvase = _rs.getLong("N_PREVPAGO_TRASVASE");
		nPrevpagoTrasvaseNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nPrevisPago = _rs.getLong("N_PREVIS_PAGO");
		nPrevisPagoNull = _rs.wasNull();
		nUnidadSuminTrasvase = _rs.getLong("N_UNIDAD_SUMIN_TRASVASE");
		nUnidadSuminTrasvaseNull = _rs.wasNull();
		codAlmacen = _rs.getLong("COD_ALMACEN");
		codAlmacenNull = _rs.wasNull();
		cantidadEstim = _rs.getDouble("CANTIDAD_ESTIM");
		cantidadEstimNull = _rs.wasNull();
		if (_rs.getDate("MES") != null)
			mes = new Date(_rs.getDate("MES").getTime());
		else
			mes = null;
		mesNull = _rs.wasNull();
		porcEstim = _rs.getDouble("PORC_ESTIM");
		porcEstimNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**************************************************************************
	Obtains a collection of objects of the table CENCMB_PREVPAGO_TRASVASE under the criteria provided,
	and ordered by the criteria in other given String.
	@param _connection SQL Connection to the database.
	@param _where Criteria. Note that it can be null or empty String, and in that case it will be ignored.
	@param _sort Order and direction. Note that it can be null or empty String, and in that case it will be
	ignored.
	@throws SQLException
	@return A Vector with instances of CencmbPrevpagoTrasvase, which fulfill the criteria provided. An empty
	Vector if no values are found.
	*/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_PREVPAGO_TRASVASE ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length()>0)
			query=query+" ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCencmbPrevpagoTrasvasees = new Vector();
		while (ls_rs.next()) {
			CencmbPrevpagoTrasvase myCencmbPrevpagoTrasvase=new CencmbPrevpagoTrasvase();
			myCencmbPrevpagoTrasvase.loadResultSet(ls_rs);
			myCencmbPrevpagoTrasvasees.addElement(myCencmbPrevpagoTrasvase);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPrevpagoTrasvasees;
	}

	/**************************************************************************
	Obtains a collection of objects as a cursor of the table CENCMB_PREVPAGO_TRASVASE under the criteria provided,
	and ordered by the criteria in other given String.
	@param _connection SQL Connection to the database.
	@param _where Criteria. Note that it can be null or empty String, and in that case it will be ignored.
	@param _sort Order and direction. Note that it can be null or empty String, and in that case it will be
	ignored.
	@throws SQLException
	@return A ISQLIterator, which fulfill the criteria provided. Never null, it will return an empty
	ISQLIterator if no values are found.
	@see ISQLIterator
	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_PREVPAGO_TRASVASE ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length()>0)
			query=query+" ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCencmbPrevpagoTrasvasees = new SQLIterator(ls_rs);
		return itCencmbPrevpagoTrasvasees;
	}

	/**************************************************************************
	Obtains the number of elements of the table CENCMB_PREVPAGO_TRASVASE under the criteria provided.
	@param _connection SQL Connection to the database.
	@param _where Criteria. Note that it can be null or empty String, and in that case it will be ignored.
	@throws SQLException
	@return The count of elements which that fulfill the criteria provided. 0 if none.
	*/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREVPAGO_TRASVASE ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**************************************************************************
	Obtains the sum of the values in the column field of the table CENCMB_PREVPAGO_TRASVASE under the criteria provided.
	@param _connection SQL Connection to the database.
	@param _columnName Name of the column name to sum.
	@param _where Criteria. Note that it can be null or empty String, and in that case it will be ignored.
	@throws SQLException
	@return The sum of the values in the column field, which fulfill the criteria provided.
	0 if none.
	*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_PREVPAGO_TRASVASE ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**************************************************************************
	Returns the result of the sql function over the giving column criteria giving the
	objects matching.
	@param _connection SQL Connection to the database.
	@param _columnName Name of the column name to operate with.
	@param _where Criteria. Note that it can be null or empty String, and in that case it will be ignored.
	@param _function Function name to apply
	@throws SQLException
	@return A value of the column field, which fulfill the
	criteria provided.
	The type of it can be converted to Date or Double when it is necessary.
	null if none.
	*/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,String _function) throws SQLException
	{
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_PREVPAGO_TRASVASE ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result=null;

		if (ls_rs.next()) {
			obj_result=ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result=new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**************************************************************************
	Returns the max of the values in the column field of the table CENCMB_PREVPAGO_TRASVASE under the criteria provided.
	@param _connection SQL Connection to the database.
	@param _columnName Name of the column name to search for the max value.
	@param _where Criteria. Note that it can be null or empty String, and in that case it will be ignored.
	@throws SQLException
	@return A value of the column field, which fulfill the
	criteria provided.
	The type of it can be converted to Date or Double when it is necessary.
	null if none.
	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**************************************************************************
	Returns the min of the values in the column field of the table CENCMB_PREVPAGO_TRASVASE under the criteria provided.
	@param _connection SQL Connection to the database.
	@param _columnName Name of the column name to search for the min value.
	@param _where Criteria. Note that it can be null or empty String, and in that case it will be ignored.
	@throws SQLException
	@return A value of the column field, which fulfill the
	criteria provided.
	The type of it can be converted to Date or Double when it is necessary.
	null if none.
	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/*************************************************************************
	 *     Gets a new id for the field N_PREVPAGO_TRASVASE from the
	 * sequence CENCMB_SEQ_PREVPAGO_TRASVASE.
	 * @param _connection the connection to the database.
	 * @throws SQLException
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setNPrevpagoTrasvase(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PREVPAGO_TRASVASE",this.getClass().getName(),_connection));
	}

	/**************************************************************************
	Overload of newId(Connection) that takes a connection from the pool.
	@throws SQLException
	*/
	public void newId() throws SQLException
	{
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try {
			conn=refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn!=null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 *   This class has for object return an object of the type
	 * ISQLIterator for the Class concerning.
	 **/
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs=_rs;
			ne=rs.next();
		}

		public boolean hasNext() throws SQLException { return ne; }

		public Object next() throws SQLException {
			if (hasNext()) {
			CencmbPrevpagoTrasvase myCencmbPrevpagoTrasvase=new CencmbPrevpagoTrasvase();
				myCencmbPrevpagoTrasvase.loadResultSet(rs);
				ne=rs.next();
				return myCencmbPrevpagoTrasvase;
			}
			else
				throw new NoSuchElementException();
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
