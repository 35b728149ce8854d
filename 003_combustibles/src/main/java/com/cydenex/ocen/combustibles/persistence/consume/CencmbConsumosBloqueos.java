package com.cydenex.ocen.combustibles.persistence.consume;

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

public class CencmbConsumosBloqueos
{
	//-ATRIBUTES ----------------------------------------------------------
	//
	private long nConsumosBloqueos;
	private boolean nConsumosBloqueosNull = true;
	private boolean nConsumosBloqueosModified = false;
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
	private String accion;
	private boolean accionNull = true;
	private boolean accionModified = false;
	private Date mesAccion;
	private boolean mesAccionNull = true;
	private boolean mesAccionModified = false;
	private boolean activaAccion;
	private boolean activaAccionNull = true;
	private boolean activaAccionModified = false;



	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENCMB_CONSUMOS_BLOQUEOS(N_CONSUMOS_BLOQUEOS," +
		"N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,ACCION,MES_ACCION,ACTIVA_ACCION,OPTIMIST_LOCK) " +
		"VALUES(?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE =
		"DELETE FROM CENCMB_CONSUMOS_BLOQUEOS " +
		"WHERE N_CONSUMOS_BLOQUEOS=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ =
		"SELECT * FROM CENCMB_CONSUMOS_BLOQUEOS WHERE N_CONSUMOS_BLOQUEOS=?";

	/**
	 * Auxiliar class to use with the method searchIterator
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CencmbConsumosBloqueos myCencmbConsumosBloqueos = new CencmbConsumosBloqueos();
		myCencmbConsumosBloqueos.loadResultSet(rs);
				ne = rs.next();
				return myCencmbConsumosBloqueos;
			}
			else
				throw new NoSuchElementException();
		}

		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}


	//-METHODS ------------------------------------------------------------

	/**
	 * Get NConsumosBloqueos field
	 * @return
	 *    nConsumosBloqueos
	 */
	public long getNConsumosBloqueos()
	{
			return nConsumosBloqueos;
	}

	/**
	 * Set NConsumosBloqueos field
	 * @param _nConsumosBloqueos New value
	 */
	public void setNConsumosBloqueos(long _nConsumosBloqueos)
	{
			nConsumosBloqueos = _nConsumosBloqueos;

			nConsumosBloqueosModified = true;
			nConsumosBloqueosNull = false;
	}

	/**
	 * Set to null NConsumosBloqueos field
	 */
	public void setNullNConsumosBloqueos()
	{
			nConsumosBloqueos = 0;

			nConsumosBloqueosModified = true;
			nConsumosBloqueosNull = true;
	}

	/**
	 * Calculate the Summatory for a determinate criteria
	 * @param _connection Valid DB connection
	 * @param _where SQL WHERE statement
	 */

	public static double sumNConsumosBloqueos(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_CONSUMOS_BLOQUEOS");
	}

	/**
	 * Test if the NConsumosBloqueos field is null
	 * @return
	 *    true if it is null
	 *    false if it isn't null
	 */
	public boolean isNullNConsumosBloqueos()
	{
			return nConsumosBloqueosNull;
	}

	/**
	 * Get NUsuario field
	 * @return
	 *    nUsuario
	 */
	public long getNUsuario()
	{
			return nUsuario;
	}

	/**
	 * Set NUsuario field
	 * @param _nUsuario New value
	 */
	public void setNUsuario(long _nUsuario)
	{
			nUsuario = _nUsuario;

			nUsuarioModified = true;
			nUsuarioNull = false;
	}

	/**
	 * Set to null NUsuario field
	 */
	public void setNullNUsuario()
	{
			nUsuario = 0;

			nUsuarioModified = true;
			nUsuarioNull = true;
	}

	/**
	 * Calculate the Summatory for a determinate criteria
	 * @param _connection Valid DB connection
	 * @param _where SQL WHERE statement
	 */

	public static double sumNUsuario(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}

	/**
	 * Test if the NUsuario field is null
	 * @return
	 *    true if it is null
	 *    false if it isn't null
	 */
	public boolean isNullNUsuario()
	{
			return nUsuarioNull;
	}

	/**
	 * Get FecHorAct field
	 * @return
	 *    fecHorAct
	 */
	public Date getFecHorAct()
	{
			return fecHorAct;
	}

	/**
	 * Set FecHorAct field
	 * @param _fecHorAct New value
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
	fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
	
			fecHorActModified = true;
			fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Set FecHorAct field with hour
	 * @param _fecHorAct New value
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
			fecHorAct = _fecHorAct;

			fecHorActModified = true;
			fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Set to null FecHorAct field
	 */
	public void setNullFecHorAct()
	{
			fecHorAct = null;

			fecHorActModified = true;
			fecHorActNull = true;
	}

	/**
	 * Test if the FecHorAct field is null
	 * @return
	 *    true if it is null
	 *    false if it isn't null
	 */
	public boolean isNullFecHorAct()
	{
			return fecHorActNull;
	}

	/**
	 * Get OptimistLock field
	 * @return
	 *    optimistLock
	 */
	public long getOptimistLock()
	{
			return optimistLock;
	}

	/**
	 * Set OptimistLock field
	 * @param _optimistLock New value
	 */
	public void setOptimistLock(long _optimistLock)
	{
			optimistLock = _optimistLock;

			optimistLockModified = true;
			optimistLockNull = false;
	}

	/**
	 * Set to null OptimistLock field
	 */
	public void setNullOptimistLock()
	{
			optimistLock = 0;

			optimistLockModified = true;
			optimistLockNull = true;
	}

	/**
	 * Calculate the Summatory for a determinate criteria
	 * @param _connection Valid DB connection
	 * @param _where SQL WHERE statement
	 */

	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/**
	 * Test if the OptimistLock field is null
	 * @return
	 *    true if it is null
	 *    false if it isn't null
	 */
	public boolean isNullOptimistLock()
	{
			return optimistLockNull;
	}

	/**
	 * Get CodCentral field
	 * @return
	 *    codCentral
	 */
	public long getCodCentral()
	{
			return codCentral;
	}

	/**
	 * Set CodCentral field
	 * @param _codCentral New value
	 */
	public void setCodCentral(long _codCentral)
	{
			codCentral = _codCentral;

			codCentralModified = true;
			codCentralNull = false;
	}

	/**
	 * Set to null CodCentral field
	 */
	public void setNullCodCentral()
	{
			codCentral = 0;

			codCentralModified = true;
			codCentralNull = true;
	}

	/**
	 * Calculate the Summatory for a determinate criteria
	 * @param _connection Valid DB connection
	 * @param _where SQL WHERE statement
	 */

	public static double sumCodCentral(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"COD_CENTRAL");
	}

	/**
	 * Test if the CodCentral field is null
	 * @return
	 *    true if it is null
	 *    false if it isn't null
	 */
	public boolean isNullCodCentral()
	{
			return codCentralNull;
	}

	/**
	 * Get Accion field
	 * @return
	 *    accion
	 */
	public String getAccion()
	{
			if (accion == null)
				return "";
			else
				if (accion.equals("null"))
					return "";
			else
			return accion;
	}

	/**
	 * Set Accion field
	 * @param _accion New value
	 */
	public void setAccion(String _accion)
	{
			accion = _accion;

			accionModified = true;
			accionNull = (accion == null);
	}

	/**
	 * Set to null Accion field
	 */
	public void setNullAccion()
	{
			accion = null;

			accionModified = true;
			accionNull = true;
	}

	/**
	 * Test if the Accion field is null
	 * @return
	 *    true if it is null
	 *    false if it isn't null
	 */
	public boolean isNullAccion()
	{
			return accionNull;
	}

	/**
	 * Get MesAccion field
	 * @return
	 *    mesAccion
	 */
	public Date getMesAccion()
	{
			return mesAccion;
	}

	/**
	 * Set MesAccion field
	 * @param _mesAccion New value
	 */
	public void setMesAccion(Date _mesAccion)
	{
	mesAccion = SQLLanguageHelper.simpleDateWithoutTime(_mesAccion);
	
			mesAccionModified = true;
			mesAccionNull = (mesAccion == null);
	}

	/**
	 * Set MesAccion field with hour
	 * @param _mesAccion New value
	 */
	public void setMesAccionExtended(Date _mesAccion)
	{
			mesAccion = _mesAccion;

			mesAccionModified = true;
			mesAccionNull = (mesAccion == null);
	}

	/**
	 * Set to null MesAccion field
	 */
	public void setNullMesAccion()
	{
			mesAccion = null;

			mesAccionModified = true;
			mesAccionNull = true;
	}

	/**
	 * Test if the MesAccion field is null
	 * @return
	 *    true if it is null
	 *    false if it isn't null
	 */
	public boolean isNullMesAccion()
	{
			return mesAccionNull;
	}

	/**
	 * Get ActivaAccion field
	 * @return
	 *    activaAccion
	 */
	public boolean getActivaAccion()
	{
			return activaAccion;
	}

	/**
	 * Set ActivaAccion field
	 * @param _activaAccion New value
	 */
	public void setActivaAccion(boolean _activaAccion)
	{
			activaAccion = _activaAccion;

			activaAccionModified = true;
			activaAccionNull = false;
	}

	/**
	 * Set to null ActivaAccion field
	 */
	public void setNullActivaAccion()
	{
			activaAccion = false;

			activaAccionModified = true;
			activaAccionNull = true;
	}

	/**
	 * Calculate the Summatory for a determinate criteria
	 * @param _connection Valid DB connection
	 * @param _where SQL WHERE statement
	 */

	public static double sumActivaAccion(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"ACTIVA_ACCION");
	}

	/**
	 * Test if the ActivaAccion field is null
	 * @return
	 *    true if it is null
	 *    false if it isn't null
	 */
	public boolean isNullActivaAccion()
	{
			return activaAccionNull;
	}


	/*****************************************************************************/
	/*****************************************************************************/
	//Tecnical processes
	/*****************************************************************************/
	/*****************************************************************************/
	/**
	* Some processes of this method assume that the field PK was ever 
	* contains a unique value and is not modified.
	*/
	

	/**
	 * Returns a copy of this object 
	 */
	public com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosBloqueos copy() {
		com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosBloqueos newObj = new com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosBloqueos();

		if(this.nConsumosBloqueosNull)
			newObj.setNullNConsumosBloqueos();
		else
			newObj.setNConsumosBloqueos(this.getNConsumosBloqueos());
		if(this.nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());
		if(this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		if(this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if(this.codCentralNull)
			newObj.setNullCodCentral();
		else
			newObj.setCodCentral(this.getCodCentral());
		if(this.accionNull)
			newObj.setNullAccion();
		else
			newObj.setAccion(this.getAccion());
		if(this.mesAccionNull)
			newObj.setNullMesAccion();
		else
			newObj.setMesAccion(this.getMesAccion());
		if(this.activaAccionNull)
			newObj.setNullActivaAccion();
		else
			newObj.setActivaAccion(this.getActivaAccion());
	return newObj;
	}

	/**
	* Internal method to reset the modified field flags.
	*/
	protected void resetModifiedFlags()
	{
		nConsumosBloqueosModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codCentralModified = false;
		accionModified = false;
		mesAccionModified = false;
		activaAccionModified = false;
	}

	/**
	* Internal method to set the modified field flags.
	*/
	protected void setModifiedFlags()
	{
		nConsumosBloqueosModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codCentralModified = true;
		accionModified = true;
		mesAccionModified = true;
		activaAccionModified = true;
	}

	/**
	 * Method insert
	 */
	public boolean insert (Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(116);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';
		if (nConsumosBloqueosModified)
		{
		  strColumns.append(cFirstTime);
		  strColumns.append('"');
		  strColumns.append("N_CONSUMOS_BLOQUEOS");
		  strColumns.append('"');
		  strValues.append(cFirstTime);
		  strValues.append('?');
		  cFirstTime = ',';
		}
		if (nUsuarioModified)
		{
		  strColumns.append(cFirstTime);
		  strColumns.append('"');
		  strColumns.append("N_USUARIO");
		  strColumns.append('"');
		  strValues.append(cFirstTime);
		  strValues.append('?');
		  cFirstTime = ',';
		}
		if (fecHorActModified)
		{
		  strColumns.append(cFirstTime);
		  strColumns.append('"');
		  strColumns.append("FEC_HOR_ACT");
		  strColumns.append('"');
		  strValues.append(cFirstTime);
		  strValues.append('?');
		  cFirstTime = ',';
		}
		if (codCentralModified)
		{
		  strColumns.append(cFirstTime);
		  strColumns.append('"');
		  strColumns.append("COD_CENTRAL");
		  strColumns.append('"');
		  strValues.append(cFirstTime);
		  strValues.append('?');
		  cFirstTime = ',';
		}
		if (accionModified)
		{
		  strColumns.append(cFirstTime);
		  strColumns.append('"');
		  strColumns.append("ACCION");
		  strColumns.append('"');
		  strValues.append(cFirstTime);
		  strValues.append('?');
		  cFirstTime = ',';
		}
		if (mesAccionModified)
		{
		  strColumns.append(cFirstTime);
		  strColumns.append('"');
		  strColumns.append("MES_ACCION");
		  strColumns.append('"');
		  strValues.append(cFirstTime);
		  strValues.append('?');
		  cFirstTime = ',';
		}
		if (activaAccionModified)
		{
		  strColumns.append(cFirstTime);
		  strColumns.append('"');
		  strColumns.append("ACTIVA_ACCION");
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

		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONSUMOS_BLOQUEOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps =  _connection.prepareStatement(strSentence.toString());
	
		if (nConsumosBloqueosModified)
		{
			if (nConsumosBloqueosNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,nConsumosBloqueos);
			}
			iIndex++;
		}
	
		if (nUsuarioModified)
		{
			if (nUsuarioNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,nUsuario);
			}
			iIndex++;
		}
	
		if (fecHorActModified)
		{
			if (fecHorActNull)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
		}
	
		if (codCentralModified)
		{
			if (codCentralNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,codCentral);
			}
			iIndex++;
		}
	
		if (accionModified)
		{
			if (accionNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,accion);
			}
			iIndex++;
		}
	
		if (mesAccionModified)
		{
			if (mesAccionNull)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new Timestamp(mesAccion.getTime()));
			}
			iIndex++;
		}
	
		if (activaAccionModified)
		{
			if (activaAccionNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else if (activaAccion) {
				ps.setInt(iIndex,1);
			}else{
				ps.setInt(iIndex,0);
			}
			iIndex++;
		}
		
			ps.setLong(iIndex, 1);
			// Update object with lock vaue
			setOptimistLock(1);
			
			ps.executeUpdate();
		}finally{
			if (ps != null) ps.close();
		}			
		resetModifiedFlags();
	
	return true; // if it returns there was no Excepcion
	}

	/**
	 * Method insertAll
	 */
	public boolean insertAll (Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps =  _connection.prepareStatement(SQL_INSERT_ALL);
	
			if (nConsumosBloqueosNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,nConsumosBloqueos);
			}
			iIndex++;
	
			if (nUsuarioNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,nUsuario);
			}
			iIndex++;
	
			if (fecHorActNull)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
	
			if (codCentralNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,codCentral);
			}
			iIndex++;
	
			if (accionNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,accion);
			}
			iIndex++;
	
			if (mesAccionNull)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new Timestamp(mesAccion.getTime()));
			}
			iIndex++;
	
			if (activaAccionNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setInt(iIndex,(activaAccion)?1:0);
			}
			iIndex++;
			
			ps.setLong(iIndex, 1);
			// Update object with lock vaue
			setOptimistLock(1);
			
			ps.executeUpdate();
		}finally{
			if (ps != null) ps.close();
		}	
	
		resetModifiedFlags();
	
	return true; // if it returns there was no Excepcion
	}

	/**
	 * Method update
	 */
	public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(132);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
	
		if (nConsumosBloqueosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_CONSUMOS_BLOQUEOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			
		if (nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			
		if (codCentralModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			
		if (accionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ACCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			
		if (mesAccionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("MES_ACCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			
		if (activaAccionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ACTIVA_ACCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
				
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		if (hasColumnToUpdate) // if hasn't to update, don't call the DB
		{
			StringBuffer strSentence = new StringBuffer(84+strSet.length());
			
			strSentence.append("UPDATE CENCMB_CONSUMOS_BLOQUEOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_CONSUMOS_BLOQUEOS=? AND OPTIMIST_LOCK=?");
			
			PreparedStatement psUpdate = null;
			int iIndex=1;
			try
			{
				psUpdate =  _connection.prepareStatement(strSentence.toString());
				
			if (nConsumosBloqueosModified)
			{
				if (nConsumosBloqueosNull)
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					psUpdate.setLong(iIndex,nConsumosBloqueos);
				}
				iIndex++;
			}		
	
			if (nUsuarioModified)
			{
				if (nUsuarioNull)
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					psUpdate.setLong(iIndex,nUsuario);
				}
				iIndex++;
			}		
	
			if (fecHorActModified)
			{
				if (fecHorActNull)
				{
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				}else{
					psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}		
	
			if (codCentralModified)
			{
				if (codCentralNull)
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					psUpdate.setLong(iIndex,codCentral);
				}
				iIndex++;
			}		
	
			if (accionModified)
			{
				if (accionNull)
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					psUpdate.setString(iIndex,accion);
				}
				iIndex++;
			}		
	
			if (mesAccionModified)
			{
				if (mesAccionNull)
				{
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				}else{
					psUpdate.setTimestamp(iIndex,new Timestamp(mesAccion.getTime()));
				}
				iIndex++;
			}		
	
			if (activaAccionModified)
			{
				if (activaAccionNull)
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}else if (activaAccion) {
					psUpdate.setInt(iIndex,1);
				}else{
					psUpdate.setInt(iIndex,0);
				}
				iIndex++;
			}	
				// Update object with lock vaue
				if (optimistLock<99){
					lNextOptimistLock=optimistLock+1;
				}else{
					lNextOptimistLock=1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// Primary columns
				psUpdate.setLong(iIndex, nConsumosBloqueos);
				iIndex++;
				// optimist lock
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate()==0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_BLOQUEOS");
				}
			}finally{
				if (psUpdate != null) psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
	return true; // if it returns there was no Excepcion
	}

	/**
	 * Method delete
	 */
	public boolean delete (Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps =  _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nConsumosBloqueos);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate()==0)
			{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_BLOQUEOS");
			}		
		}finally{
			if (ps != null) ps.close();
		}		
		
		setModifiedFlags(); // Modify all values because it is a deleted object
	return true; // if it returns there was no Excepcion
	}

	/**
	 * Method static read
	 */
	public static CencmbConsumosBloqueos read(Connection _connection, long _nConsumosBloqueos) throws SQLException
	{
		CencmbConsumosBloqueos refCencmbConsumosBloqueos = new CencmbConsumosBloqueos();
		PreparedStatement ps = null;
		int iIndex=1;
		ps =  _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nConsumosBloqueos);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCencmbConsumosBloqueos.loadResultSet(rs);
		}else{
			refCencmbConsumosBloqueos = null; // not Found
		}
		ps.close();
	return refCencmbConsumosBloqueos;
	
	}

	/**
	 * Method loadResultSet
	 */
	public void loadResultSet (ResultSet _rs) throws SQLException
	{
	
		nConsumosBloqueos = _rs.getLong("N_CONSUMOS_BLOQUEOS");
		nConsumosBloqueosNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else // Null date
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();
		accion = _rs.getString("ACCION");
		accionNull = _rs.wasNull();
		if (_rs.getDate("MES_ACCION") != null)
			mesAccion = new Date(_rs.getDate("MES_ACCION").getTime());
		else // Null date
			mesAccion = null;
		mesAccionNull = _rs.wasNull();
		activaAccion = _rs.getBoolean("ACTIVA_ACCION");
		activaAccionNull = _rs.wasNull();
	
		resetModifiedFlags();
	}

	/**
	 * Method search
	 */
	public static java.util.Vector search (Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CONSUMOS_BLOQUEOS ";
		ResultSet ls_rs;
	
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
	
		if ((_sort != null) && (_sort.trim().length() >0))
			query +=  " ORDER BY " + _sort + " ";
	
		Statement myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
	
		Vector myCencmbConsumosBloqueoses = new Vector();
		while (ls_rs.next())
		{
			CencmbConsumosBloqueos myCencmbConsumosBloqueos = new CencmbConsumosBloqueos();
			myCencmbConsumosBloqueos.loadResultSet(ls_rs);
			myCencmbConsumosBloqueoses.addElement(myCencmbConsumosBloqueos);
		}
		ls_rs.close();
		myStatement.close();
	
	return myCencmbConsumosBloqueoses;
	}

	/**
	 * Method searchIterator
	 */
	public static ISQLIterator searchIterator (Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CONSUMOS_BLOQUEOS ";
		ResultSet ls_rs;
	
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
	
		if ((_sort != null) && (_sort.trim().length()>0))
			query +=  " ORDER BY " + _sort + " ";
	
		Statement myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbConsumosBloqueoses =  new SQLIterator(ls_rs);
	
	return itCencmbConsumosBloqueoses;
	}

	/**
	 * Method countByCriteria
	 */
	public static long countByCriteria (Connection _connection, String _where)
			throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS_BLOQUEOS ";
		ResultSet ls_rs;
	
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
	
		Statement myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	
		ls_rs.close();
		myStatement.close();
	return ll_recordCount;
	
	}

	/**
	 * Method sumByCriteria
	 */
	private static double sumByCriteria (Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONSUMOS_BLOQUEOS ";
		ResultSet ls_rs;
	
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
	
		Statement myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
	
		ls_rs.close();
		myStatement.close();
	return ld_sumatory;
	
	}

	/**
	 * Method functionByCriteria
	 */
	private static Object functionByCriteria (Connection _connection, String _where, String _columnName, String _function)
			throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONSUMOS_BLOQUEOS ";
		ResultSet ls_rs;
	
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
	
		Statement myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
		}
	
		ls_rs.close();
		myStatement.close();
	return obj_result;
	
	}

	/**
	 * Method maxByCriteria
	 */
	public static Object maxByCriteria (Connection _connection, String _where, String _columnName)
			throws SQLException
	{
	return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Method minByCriteria
	 */
	public static Object minByCriteria (Connection _connection, String _where, String _columnName)
			throws SQLException
	{
	return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Refresh the object with a new id from a sequence
	 */
	public void newId (Connection _connection) throws SQLException
	{
		setNConsumosBloqueos(
			SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONSUMOS_BLOQUEOS",this.getClass().getName(),_connection));
	}

	/**
	 * Refresh the object with a new id from a sequence.
	 * Get a valid connection itself 
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
			conn=refPool.getConnection();
			newId(conn);
		}finally{
			if (conn!=null){
				refPool.freeConnection(conn);
			}
		}
	}

}
