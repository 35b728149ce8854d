package com.cydenex.ocen.man.inventory.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;

public class CenmanInvAlarmCosteMto 
{
	private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_INV_ALARM_COSTE_MTO(ID_ALARM_CM,ID_SECUENCIAL_INVENTARIO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,FEC_REFERENCIA,CTE_MTO_AMA,CTE_MTO_ROJ,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE="DELETE FROM CENMAN_INV_ALARM_COSTE_MTO WHERE ID_ALARM_CM=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ="SELECT * FROM CENMAN_INV_ALARM_COSTE_MTO WHERE ID_ALARM_CM=?";
	private long idAlarmCm;
	private long idSecuencialInventario;
	private Date createDate;
	private Date updateDate;
	private String updateUser;
	private String updateProgram;
	private long optimistLock;
	private Date fecReferencia;
	private double cteMtoAma;
	private double cteMtoRoj;
	private short __flagsNul = (short)0xffff;
	private short __flagsMod = (short)0x0000;

	public CenmanInvAlarmCosteMto()
	{
	}

	/**
	 * Returns IdAlarmCm
	 * @return IdAlarmCm
	 */
	public long getIdAlarmCm()
	{
		return idAlarmCm;
	}


	/**
	 * Sets the value for IdAlarmCm
	 * @param _idAlarmCm New value for IdAlarmCm
	 */
	public void setIdAlarmCm(long _idAlarmCm)
	{
		idAlarmCm = _idAlarmCm;
		__flagsMod |= 1 ;
		__flagsNul &= 0xfffe;
	}

	/**
	 * Sets the column 'Id Alarm Cm' to null
	 */
	public void setNullIdAlarmCm()
	{
		idAlarmCm = 0;
		__flagsMod |= 1 ;
		__flagsNul |= 1 ;
	}
	public static double sumIdAlarmCm(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"ID_ALARM_CM");
	}
	/**
	 * Indicates if IdAlarmCm has a null value
	 * @return true if IdAlarmCm is null; false otherwise
	 */
	public boolean isNullIdAlarmCm()
	{
		return (__flagsNul & 1) != 0;
	}

	/**
	 * Returns IdSecuencialInventario
	 * @return IdSecuencialInventario
	 */
	public long getIdSecuencialInventario()
	{
		return idSecuencialInventario;
	}


	/**
	 * Sets the value for IdSecuencialInventario
	 * @param _idSecuencialInventario New value for IdSecuencialInventario
	 */
	public void setIdSecuencialInventario(long _idSecuencialInventario)
	{
		idSecuencialInventario = _idSecuencialInventario;
		__flagsMod |= 2 ;
		__flagsNul &= 0xfffd;
	}

	/**
	 * Sets the column 'Id Secuencial Inventario' to null
	 */
	public void setNullIdSecuencialInventario()
	{
		idSecuencialInventario = 0;
		__flagsMod |= 2 ;
		__flagsNul |= 2 ;
	}
	public static double sumIdSecuencialInventario(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"ID_SECUENCIAL_INVENTARIO");
	}
	/**
	 * Indicates if IdSecuencialInventario has a null value
	 * @return true if IdSecuencialInventario is null; false otherwise
	 */
	public boolean isNullIdSecuencialInventario()
	{
		return (__flagsNul & 2) != 0;
	}

	/**
	 * Returns CreateDate
	 * @return CreateDate
	 */
	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Sets the value for CreateDate
	 * (Only sets the date, without time! truncates the date)
	 * @param _createDate New value for CreateDate
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 4 ;
		__flagsNul = (short) (createDate==null?__flagsNul|4:__flagsNul&0xfffb);
	}

	/**
	 * Sets the value for CreateDate
	 * (Sets the date with the time)
	 * @param _createDate New value for CreateDate
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		__flagsMod |= 4 ;
		__flagsNul = (short) (createDate==null?__flagsNul|4:__flagsNul&0xfffb);
	}



	/**
	 * Sets the column 'Create Date' to null
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		__flagsMod |= 4 ;
		__flagsNul |= 4 ;
	}
	/**
	 * Indicates if CreateDate has a null value
	 * @return true if CreateDate is null; false otherwise
	 */
	public boolean isNullCreateDate()
	{
		return (__flagsNul & 4) != 0;
	}

	/**
	 * Returns UpdateDate
	 * @return UpdateDate
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Sets the value for UpdateDate
	 * (Only sets the date, without time! truncates the date)
	 * @param _updateDate New value for UpdateDate
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 8 ;
		__flagsNul = (short) (updateDate==null?__flagsNul|8:__flagsNul&0xfff7);
	}

	/**
	 * Sets the value for UpdateDate
	 * (Sets the date with the time)
	 * @param _updateDate New value for UpdateDate
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		__flagsMod |= 8 ;
		__flagsNul = (short) (updateDate==null?__flagsNul|8:__flagsNul&0xfff7);
	}



	/**
	 * Sets the column 'Update Date' to null
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		__flagsMod |= 8 ;
		__flagsNul |= 8 ;
	}
	/**
	 * Indicates if UpdateDate has a null value
	 * @return true if UpdateDate is null; false otherwise
	 */
	public boolean isNullUpdateDate()
	{
		return (__flagsNul & 8) != 0;
	}

	/**
	 * Returns UpdateUser
	 * @return UpdateUser
	 */
	public String getUpdateUser()
	{
		if(updateUser == null) {
			return "";
		}
		if(updateUser.equals("null")) {
			return "";
		}
		return updateUser;
	}


	/**
	 * Sets the value for UpdateUser
	 * @param _updateUser New value for UpdateUser
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		__flagsMod |= 16 ;
		__flagsNul = (short) (updateUser==null?__flagsNul|16:__flagsNul&0xffef);
	}



	/**
	 * Sets the column 'Update User' to null
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		__flagsMod |= 16 ;
		__flagsNul |= 16 ;
	}
	/**
	 * Indicates if UpdateUser has a null value
	 * @return true if UpdateUser is null; false otherwise
	 */
	public boolean isNullUpdateUser()
	{
		return (__flagsNul & 16) != 0;
	}

	/**
	 * Returns UpdateProgram
	 * @return UpdateProgram
	 */
	public String getUpdateProgram()
	{
		if(updateProgram == null) {
			return "";
		}
		if(updateProgram.equals("null")) {
			return "";
		}
		return updateProgram;
	}


	/**
	 * Sets the value for UpdateProgram
	 * @param _updateProgram New value for UpdateProgram
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		__flagsMod |= 32 ;
		__flagsNul = (short) (updateProgram==null?__flagsNul|32:__flagsNul&0xffdf);
	}



	/**
	 * Sets the column 'Update Program' to null
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		__flagsMod |= 32 ;
		__flagsNul |= 32 ;
	}
	/**
	 * Indicates if UpdateProgram has a null value
	 * @return true if UpdateProgram is null; false otherwise
	 */
	public boolean isNullUpdateProgram()
	{
		return (__flagsNul & 32) != 0;
	}

	/**
	 * Returns OptimistLock
	 * @return OptimistLock
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}


	/**
	 * Sets the value for OptimistLock
	 * @param _optimistLock New value for OptimistLock
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		__flagsMod |= 64 ;
		__flagsNul &= 0xffbf;
	}

	/**
	 * Sets the column 'Optimist Lock' to null
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		__flagsMod |= 64 ;
		__flagsNul |= 64 ;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	/**
	 * Indicates if OptimistLock has a null value
	 * @return true if OptimistLock is null; false otherwise
	 */
	public boolean isNullOptimistLock()
	{
		return (__flagsNul & 64) != 0;
	}

	/**
	 * Returns FecReferencia
	 * @return FecReferencia
	 */
	public Date getFecReferencia()
	{
		return fecReferencia;
	}

	/**
	 * Sets the value for FecReferencia
	 * (Only sets the date, without time! truncates the date)
	 * @param _fecReferencia New value for FecReferencia
	 */
	public void setFecReferencia(Date _fecReferencia)
	{
		fecReferencia = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecReferencia);
		__flagsMod |= 128 ;
		__flagsNul = (short) (fecReferencia==null?__flagsNul|128:__flagsNul&0xff7f);
	}

	/**
	 * Sets the value for FecReferencia
	 * (Sets the date with the time)
	 * @param _fecReferencia New value for FecReferencia
	 */
	public void setFecReferenciaExtended(Date _fecReferencia)
	{
		fecReferencia = _fecReferencia;
		__flagsMod |= 128 ;
		__flagsNul = (short) (fecReferencia==null?__flagsNul|128:__flagsNul&0xff7f);
	}



	/**
	 * Sets the column 'Fec Referencia' to null
	 */
	public void setNullFecReferencia()
	{
		fecReferencia = null;
		__flagsMod |= 128 ;
		__flagsNul |= 128 ;
	}
	/**
	 * Indicates if FecReferencia has a null value
	 * @return true if FecReferencia is null; false otherwise
	 */
	public boolean isNullFecReferencia()
	{
		return (__flagsNul & 128) != 0;
	}

	/**
	 * Returns CteMtoAma
	 * @return CteMtoAma
	 */
	public double getCteMtoAma()
	{
		return cteMtoAma;
	}


	/**
	 * Sets the value for CteMtoAma
	 * @param _cteMtoAma New value for CteMtoAma
	 */
	public void setCteMtoAma(double _cteMtoAma)
	{
		cteMtoAma = _cteMtoAma;
		__flagsMod |= 256 ;
		__flagsNul &= 0xfeff;
	}

	/**
	 * Sets the column 'Cte Mto Ama' to null
	 */
	public void setNullCteMtoAma()
	{
		cteMtoAma = 0;
		__flagsMod |= 256 ;
		__flagsNul |= 256 ;
	}
	public static double sumCteMtoAma(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"CTE_MTO_AMA");
	}
	/**
	 * Indicates if CteMtoAma has a null value
	 * @return true if CteMtoAma is null; false otherwise
	 */
	public boolean isNullCteMtoAma()
	{
		return (__flagsNul & 256) != 0;
	}

	/**
	 * Returns CteMtoRoj
	 * @return CteMtoRoj
	 */
	public double getCteMtoRoj()
	{
		return cteMtoRoj;
	}


	/**
	 * Sets the value for CteMtoRoj
	 * @param _cteMtoRoj New value for CteMtoRoj
	 */
	public void setCteMtoRoj(double _cteMtoRoj)
	{
		cteMtoRoj = _cteMtoRoj;
		__flagsMod |= 512 ;
		__flagsNul &= 0xfdff;
	}

	/**
	 * Sets the column 'Cte Mto Roj' to null
	 */
	public void setNullCteMtoRoj()
	{
		cteMtoRoj = 0;
		__flagsMod |= 512 ;
		__flagsNul |= 512 ;
	}
	public static double sumCteMtoRoj(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"CTE_MTO_ROJ");
	}
	/**
	 * Indicates if CteMtoRoj has a null value
	 * @return true if CteMtoRoj is null; false otherwise
	 */
	public boolean isNullCteMtoRoj()
	{
		return (__flagsNul & 512) != 0;
	}

	/**
	 * Copy all the data in the current object to a newCenmanInvAlarmCosteMto
	 * @return the newCenmanInvAlarmCosteMto created and filled properly
	 * @see #getIdAlarmCm
	 */
	public CenmanInvAlarmCosteMto copy()
	{
		CenmanInvAlarmCosteMto newObj = new CenmanInvAlarmCosteMto();
		if((__flagsNul&1)!=0) {
			newObj.setNullIdAlarmCm();
		}
		else {
			newObj.setIdAlarmCm(getIdAlarmCm());
		}
		if((__flagsNul&2)!=0) {
			newObj.setNullIdSecuencialInventario();
		}
		else {
			newObj.setIdSecuencialInventario(getIdSecuencialInventario());
		}
		if((__flagsNul&4)!=0) {
			newObj.setNullCreateDate();
		}
		else {
			newObj.setCreateDate(getCreateDate());
		}
		if((__flagsNul&8)!=0) {
			newObj.setNullUpdateDate();
		}
		else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if((__flagsNul&16)!=0) {
			newObj.setNullUpdateUser();
		}
		else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if((__flagsNul&32)!=0) {
			newObj.setNullUpdateProgram();
		}
		else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if((__flagsNul&64)!=0) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if((__flagsNul&128)!=0) {
			newObj.setNullFecReferencia();
		}
		else {
			newObj.setFecReferencia(getFecReferencia());
		}
		if((__flagsNul&256)!=0) {
			newObj.setNullCteMtoAma();
		}
		else {
			newObj.setCteMtoAma(getCteMtoAma());
		}
		if((__flagsNul&512)!=0) {
			newObj.setNullCteMtoRoj();
		}
		else {
			newObj.setCteMtoRoj(getCteMtoRoj());
		}
		return newObj;
	}

	/**
	 * Indicates that all the internal flags on all fields that shows
	 * which fields the developer changed should be reset
	 */
	protected void resetModifiedFlags()
	{
		__flagsMod = (short) (__flagsMod & 0xfffe);
		__flagsMod = (short) (__flagsMod & 0xfffd);
		__flagsMod = (short) (__flagsMod & 0xfffb);
		__flagsMod = (short) (__flagsMod & 0xfff7);
		__flagsMod = (short) (__flagsMod & 0xffef);
		__flagsMod = (short) (__flagsMod & 0xffdf);
		__flagsMod = (short) (__flagsMod & 0xffbf);
		__flagsMod = (short) (__flagsMod & 0xff7f);
		__flagsMod = (short) (__flagsMod & 0xfeff);
		__flagsMod = (short) (__flagsMod & 0xfdff);
	}

	/**
	 * Sets that all internal flags of modifications on the fields
	 * of this object are set as if all the values on all the fields
	 * were modified
	 */
	protected void setModifiedFlags()
	{
		__flagsMod |= 1;
		__flagsMod |= 2;
		__flagsMod |= 4;
		__flagsMod |= 8;
		__flagsMod |= 16;
		__flagsMod |= 32;
		__flagsMod |= 64;
		__flagsMod |= 128;
		__flagsMod |= 256;
		__flagsMod |= 512;
	}

	/**
	 * Inserts the object into the database
	 *
	 * @param _connection Connection object to a Database
	 * @return true if succesful.
	 * @exception if a problem occurs.
	 */
	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException
	{
		StringBuffer strColumns = new StringBuffer(161);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';

		if((__flagsMod & 1) != 0) { // Only if modified
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("ID_ALARM_CM");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 2) != 0) { // Only if modified
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("ID_SECUENCIAL_INVENTARIO");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 4) != 0) { // Only if modified
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("CREATE_DATE");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 8) != 0) { // Only if modified
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("UPDATE_DATE");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 16) != 0) { // Only if modified
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("UPDATE_USER");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 32) != 0) { // Only if modified
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("UPDATE_PROGRAM");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 128) != 0) { // Only if modified
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("FEC_REFERENCIA");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 256) != 0) { // Only if modified
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("CTE_MTO_AMA");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 512) != 0) { // Only if modified
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("CTE_MTO_ROJ");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("OPTIMIST_LOCK");strColumns.append('\"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(50+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_INV_ALARM_COSTE_MTO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if((__flagsMod & 1) != 0) { // Only if modified
				if((__flagsNul&1)!=0) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,idAlarmCm);
				}
				iIndex++;
			}

			if((__flagsMod & 2) != 0) { // Only if modified
				if((__flagsNul&2)!=0) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex,idSecuencialInventario);
				}
				iIndex++;
			}

			if((__flagsMod & 4) != 0) { // Only if modified
				if((__flagsNul&4)!=0) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}

			if((__flagsMod & 8) != 0) { // Only if modified
				if((__flagsNul&8)!=0) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}

			if((__flagsMod & 16) != 0) { // Only if modified
				if((__flagsNul&16)!=0) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}

			if((__flagsMod & 32) != 0) { // Only if modified
				if((__flagsNul&32)!=0) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}

			if((__flagsMod & 128) != 0) { // Only if modified
				if((__flagsNul&128)!=0) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex,new Timestamp(fecReferencia.getTime()));
				}
				iIndex++;
			}

			if((__flagsMod & 256) != 0) { // Only if modified
				if((__flagsNul&256)!=0) {
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex,cteMtoAma);
				}
				iIndex++;
			}

			if((__flagsMod & 512) != 0) { // Only if modified
				if((__flagsNul&512)!=0) {
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex,cteMtoRoj);
				}
				iIndex++;
			}

			ps.setLong(iIndex,(long)1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts the object into the database, all the fields. The primary key must be set
	 *
	 * @param _connection Connection object to a Database
	 * @return true if succesful.
	 * @exception if a problem occurs.
	 */
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if((__flagsNul&1)!=0) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,idAlarmCm);
			}
			iIndex++;

			if((__flagsNul&2)!=0) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex,idSecuencialInventario);
			}
			iIndex++;

			if((__flagsNul&4)!=0) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			}
			iIndex++;

			if((__flagsNul&8)!=0) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			}
			iIndex++;

			if((__flagsNul&16)!=0) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,updateUser);
			}
			iIndex++;

			if((__flagsNul&32)!=0) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;

			if((__flagsNul&128)!=0) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex,new Timestamp(fecReferencia.getTime()));
			}
			iIndex++;

			if((__flagsNul&256)!=0) {
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex,cteMtoAma);
			}
			iIndex++;

			if((__flagsNul&512)!=0) {
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex,cteMtoRoj);
			}
			iIndex++;

			ps.setLong(iIndex,(long)1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the object into the database. The primary key must be set
	 *
	 * @param _connection Connection object to a database
	 * @return true if succesful.
	 * @exception if a problem occurs.
	 */
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException,isf.persistence.GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(181);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if((__flagsMod & 1) != 0) { // Only if modified
			strSet.append(cFirstTime);strSet.append("ID_ALARM_CM");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 2) != 0) { // Only if modified
			strSet.append(cFirstTime);strSet.append("ID_SECUENCIAL_INVENTARIO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 4) != 0) { // Only if modified
			strSet.append(cFirstTime);strSet.append("CREATE_DATE");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 8) != 0) { // Only if modified
			strSet.append(cFirstTime);strSet.append("UPDATE_DATE");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 16) != 0) { // Only if modified
			strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 32) != 0) { // Only if modified
			strSet.append(cFirstTime);strSet.append("UPDATE_PROGRAM");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 128) != 0) { // Only if modified
			strSet.append(cFirstTime);strSet.append("FEC_REFERENCIA");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 256) != 0) { // Only if modified
			strSet.append(cFirstTime);strSet.append("CTE_MTO_AMA");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 512) != 0) { // Only if modified
			strSet.append(cFirstTime);strSet.append("CTE_MTO_ROJ");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(78+strSet.length());
			strSentence.append("UPDATE CENMAN_INV_ALARM_COSTE_MTO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ALARM_CM=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if((__flagsMod & 1) != 0) { // Only if modified
					if((__flagsNul&1)!=0) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex,idAlarmCm);
					}
					iIndex++;
				}

				if((__flagsMod & 2) != 0) { // Only if modified
					if((__flagsNul&2)!=0) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex,idSecuencialInventario);
					}
					iIndex++;
				}

				if((__flagsMod & 4) != 0) { // Only if modified
					if((__flagsNul&4)!=0) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}

				if((__flagsMod & 8) != 0) { // Only if modified
					if((__flagsNul&8)!=0) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}

				if((__flagsMod & 16) != 0) { // Only if modified
					if((__flagsNul&16)!=0) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}

				if((__flagsMod & 32) != 0) { // Only if modified
					if((__flagsNul&32)!=0) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}

				if((__flagsMod & 128) != 0) { // Only if modified
					if((__flagsNul&128)!=0) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex,new Timestamp(fecReferencia.getTime()));
					}
					iIndex++;
				}

				if((__flagsMod & 256) != 0) { // Only if modified
					if((__flagsNul&256)!=0) {
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex,cteMtoAma);
					}
					iIndex++;
				}

				if((__flagsMod & 512) != 0) { // Only if modified
					if((__flagsNul&512)!=0) {
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex,cteMtoRoj);
					}
					iIndex++;
				}

				if(optimistLock<99) {
					lNextOptimistLock = optimistLock+1;
				}
				else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idAlarmCm);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				if(psUpdate.executeUpdate()==0) {
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_ALARM_COSTE_MTO");
				}
			}
			finally
			{
				if(psUpdate!=null) {
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the object into the database. The primary key must be set.
	 *
	 * @param _connection Connection object to a Database
	 * @return true if succesfull
	 * @exception if a problem occurs.
	 */
	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException,isf.persistence.GcgcCorruptedRegisterException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idAlarmCm);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if(ps.executeUpdate()==0) {
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_ALARM_COSTE_MTO");
			}
		}
		finally
		{
			if(ps!=null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads an object from the database.
	 *
	 * @param _connection Connection object to a Database
	 * @param _idAlarmCm{@link long}to search the object
	 * @return the CenmanInvAlarmCosteMto if there is information in the database or null if there isn't
	 * @exception if a problem occurs.
	 */
	public static CenmanInvAlarmCosteMto read(java.sql.Connection _connection,long _idAlarmCm) throws java.sql.SQLException
	{
		CenmanInvAlarmCosteMto refCenmanInvAlarmCosteMto = new CenmanInvAlarmCosteMto();

		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idAlarmCm);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if(rs.next()) {
			refCenmanInvAlarmCosteMto.loadResultSet(rs);
		}
		else {
			refCenmanInvAlarmCosteMto = null;
		}
		ps.close();
		return refCenmanInvAlarmCosteMto;
	}

	/**
	 * Loads the object information from a ResultSet.
	 *
	 * @param _rs ResultSet with the information structured in a determined manner.
	 * @exception if a problem occurs.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
	{

		idAlarmCm = _rs.getLong("ID_ALARM_CM");
		__flagsNul = (short) (_rs.wasNull()?__flagsNul|1:__flagsNul & 0xfffe) ;

		idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		__flagsNul = (short) (_rs.wasNull()?__flagsNul|2:__flagsNul & 0xfffd) ;

		if(_rs.getDate("CREATE_DATE")!=null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else {
			createDate = null;
		}
		__flagsNul = (short) (_rs.wasNull()?__flagsNul|4:__flagsNul & 0xfffb) ;

		if(_rs.getDate("UPDATE_DATE")!=null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else {
			updateDate = null;
		}
		__flagsNul = (short) (_rs.wasNull()?__flagsNul|8:__flagsNul & 0xfff7) ;

		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (short) (_rs.wasNull()?__flagsNul|16:__flagsNul & 0xffef) ;

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (short) (_rs.wasNull()?__flagsNul|32:__flagsNul & 0xffdf) ;

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (short) (_rs.wasNull()?__flagsNul|64:__flagsNul & 0xffbf) ;

		if(_rs.getDate("FEC_REFERENCIA")!=null) {
			fecReferencia = new Date(_rs.getDate("FEC_REFERENCIA").getTime());
		}
		else {
			fecReferencia = null;
		}
		__flagsNul = (short) (_rs.wasNull()?__flagsNul|128:__flagsNul & 0xff7f) ;

		cteMtoAma = _rs.getDouble("CTE_MTO_AMA");
		__flagsNul = (short) (_rs.wasNull()?__flagsNul|256:__flagsNul & 0xfeff) ;

		cteMtoRoj = _rs.getDouble("CTE_MTO_ROJ");
		__flagsNul = (short) (_rs.wasNull()?__flagsNul|512:__flagsNul & 0xfdff) ;
		resetModifiedFlags();
	}

	/**
	 * Returns a Vector with all the objects in the database
	 *
	 * @param _connection Connection object to a Database
	 * @param _where where clausule without "WHERE" reserved word
	 * @param _sort sort. An example would be "id asc"
	 * @return a Vector with the objects in the database
	 * @exception if a problem occurs.
	 */
	public static java.util.Vector search(Connection _connection,String _where, String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENMAN_INV_ALARM_COSTE_MTO ";
		if((_where != null) && (_where.trim().length()>0)) {
			query += "WHERE "+_where+" ";
		}
		if((_sort != null) && (_sort.trim().length()>0)) {
			query += " ORDER BY "+_sort+" ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenmanInvAlarmCosteMtoes = new java.util.Vector();
		while(ls_rs.next()) {
			CenmanInvAlarmCosteMto myCenmanInvAlarmCosteMto = new CenmanInvAlarmCosteMto();
			myCenmanInvAlarmCosteMto.loadResultSet(ls_rs);
			myCenmanInvAlarmCosteMtoes.addElement(myCenmanInvAlarmCosteMto);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanInvAlarmCosteMtoes;
	}

	/**
	 * Returns an iterator over the objects in the database
	 *
	 * @param _connection Connection object to a Database
	 * @param _where where clausule without "WHERE" reserved word
	 * @param _sort sort. An example would be "id asc"
	 * @return A SQLIterator with the objects in the database
	 * @exception if a problem occurs.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where, String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENMAN_INV_ALARM_COSTE_MTO ";
		if((_where != null) && (_where.trim().length()>0)) {
			query += "WHERE "+_where+" ";
		}
		if((_sort != null) && (_sort.trim().length()>0)) {
			query += " ORDER BY "+_sort+" ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanInvAlarmCosteMtoes = new SQLIterator(ls_rs);
		return itCenmanInvAlarmCosteMtoes;
	}

	protected static class SQLIterator implements ISQLIterator
	{
		java.sql.ResultSet rs;
		boolean ne;
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException
		{
			return ne;
		}

		public Object next() throws java.sql.SQLException
		{
			if(hasNext()) {
				CenmanInvAlarmCosteMto myCenmanInvAlarmCosteMto = new CenmanInvAlarmCosteMto();
				myCenmanInvAlarmCosteMto.loadResultSet(rs);
				ne = rs.next();
				return myCenmanInvAlarmCosteMto;
			}
			else {
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws java.sql.SQLException
		{
			rs.getStatement().close();
			rs.close();
		}

	}

	/**
	 * Returns the count of the objects in the database
	 *
	 * @param _connection Connection object to a Database
	 * @param _where where clausule without "WHERE" reserved word
	 * @return the quantity of objects in the database.
	 * @exception if a problem occurs.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_INV_ALARM_COSTE_MTO ";
		if((_where != null) && (_where.trim().length()>0)) {
			query += "WHERE "+_where+" ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Returns the sum for a selected field to the objects in a table
	 *
	 * @param _connection Connection object to a Database
	 * @param _where where clausule without "WHERE" reserved word
	 * @param _columnName string with the column name in database to aggregate function
	 * @return the value of the sumatory of a determined field for a determined table
	 * @exception if a problem occurs.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_INV_ALARM_COSTE_MTO ";
		if((_where != null) && (_where.trim().length()>0)) {
			query += "WHERE "+_where+" ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Returns a result from an aggregate function performed over a selected field from
	 * a table
	 *
	 * @param _connection Connection object to a Database
	 * @param _where where clausule without "WHERE" reserved word
	 * @param _columnName string with the column name in database to aggregate function
	 * @param _function aggregate function code
	 * @return the object that contains a result from an aggregate function performed over a determined field in a table
	 * @exception if a problem occurs.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String  _columnName, String _function) throws java.sql.SQLException
	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_INV_ALARM_COSTE_MTO ";
		if((_where != null) && (_where.trim().length()>0)) {
			query += "WHERE "+_where+" ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.lang.Object obj_result = null;
		if(ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else if(obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the maximum value in a determined field from a table
	 *
	 * @param _connection Connection object to a Database
	 * @param _where where clausule without "WHERE" reserved word
	 * @param _columnName string with the column name in database to aggregate function
	 * @return the object that contains the maximum value for a field in a table
	 * @exception if a problem occurs.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Returns the minimum value in a determined field for a specific table
	 *
	 * @param _connection Connection object to a Database
	 * @param _where where clausule without "WHERE" reserved word
	 * @param _columnName string with the column name in database to aggregate function
	 * @return the object that contains a minimum value in a determined field for a table
	 * @exception if a problem occurs.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	public void newId(java.sql.Connection _connection) throws java.sql.SQLException
	{
		this.setIdAlarmCm(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_INV_ALARM_COSTE_MTO",getClass().getName(),_connection));
	}

	public void newId() throws java.sql.SQLException
	{
		Pool refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if(conn!=null) {
				refPool.freeConnection(conn);
			}
		}
	}

}
