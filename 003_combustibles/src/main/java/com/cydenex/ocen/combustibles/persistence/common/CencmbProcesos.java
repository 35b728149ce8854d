package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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

/**
 * File: CencmbProcesos.java<BR>
 * Java Object of the table CENCMB_PROCESOS<br>
 * Java Object
 * (file: CencmbProcesos.java).<br>
 * <br><br>
 */

public class CencmbProcesos{

	/** SQL INSERT staments for all columns in table CENCMB_PROCESOS.<br>*/
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PROCESOS(N_PROCESOS,N_USUARIO,FEC_HOR_ACT,TIPO_PROCESO,FECHA_TS,DESCRIPCION,ID_SECUENCIAL_ELEMENTOS,ID_EJEC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

	/** SQL DELETE staments for all key columns in table CENCMB_PROCESOS.<br>*/
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PROCESOS WHERE N_PROCESOS=? AND OPTIMIST_LOCK=?";

	/** SQL SELECT statement for all key columns in table CENCMB_PROCESOS.<br>*/
	private static final String SQL_READ = "SELECT * FROM CENCMB_PROCESOS WHERE N_PROCESOS=?";

	// Member attributes
	private long nProcesos;
	private boolean nProcesosNull = true;
	private boolean nProcesosModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String tipoProceso;
	private boolean tipoProcesoNull = true;
	private boolean tipoProcesoModified = false;

	private Timestamp fechaTs;
	private boolean fechaTsNull = true;
	private boolean fechaTsModified = false;

	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;

	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;

	private long idEjec;
	private boolean idEjecNull = true;
	private boolean idEjecModified = false;

	/**
	 * Get the value of the member attribute nProcesos.<br>
	 */
	public long getNProcesos(){
		return nProcesos;
	}

	/**
	 * Sets the value for the member attribute nProcesos.<br>
	 * @param _nProcesos the new value to set.
	 */
	public void setNProcesos(long _nProcesos){
		nProcesos = _nProcesos;
		nProcesosModified = true;
		nProcesosNull = false;
	}

	/**
	 * Sets to null the value for the member attribute nProcesos.<br>
	 */
	public void setNullNProcesos(){
		nProcesos = 0L;
		nProcesosModified = true;
		nProcesosNull = true;
	}

	/**
	 * obtains the sum of the values for the member attribute nProcesos to all the CencmbProcesos in the database.<br>
	 * @param _connection The connection to load records.
	 * @param _where The criteria used to compute the sumatory.
	 * @return The sumatory for the CencmbProcesos with member attribute nProcesos.<br>
	 */
	public static double sumNProcesos(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "N_PROCESOS");
	}

	/**
	 * Used to know if the member attribute nProcesos is null.<br>
	 * @return true if the attribute nProcesos is Null and false otherwise.
	 */
	public boolean isNullNProcesos(){
		return nProcesosNull;
	}

	/**
	 * Get the value of the member attribute nUsuario.<br>
	 */
	public long getNUsuario(){
		return nUsuario;
	}

	/**
	 * Sets the value for the member attribute nUsuario.<br>
	 * @param _nUsuario the new value to set.
	 */
	public void setNUsuario(long _nUsuario){
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * Sets to null the value for the member attribute nUsuario.<br>
	 */
	public void setNullNUsuario(){
		nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * obtains the sum of the values for the member attribute nUsuario to all the CencmbProcesos in the database.<br>
	 * @param _connection The connection to load records.
	 * @param _where The criteria used to compute the sumatory.
	 * @return The sumatory for the CencmbProcesos with member attribute nUsuario.<br>
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	 * Used to know if the member attribute nUsuario is null.<br>
	 * @return true if the attribute nUsuario is Null and false otherwise.
	 */
	public boolean isNullNUsuario(){
		return nUsuarioNull;
	}

	/**
	 * Get the value of the member attribute fecHorAct.<br>
	 */
	public Date getFecHorAct(){
		return fecHorAct;
	}

	/**
	 * Sets the value for the member attribute fecHorAct.<br>
	 * @param _fecHorAct the new value to set.
	 */
	public void setFecHorAct(Date _fecHorAct){
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Sets the value for the member attribute fecHorAct.<br>
	 * @param _fecHorAct the new value to set.
	 */
	public void setFecHorActExtended(Date _fecHorAct){
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Sets to null the value for the member attribute fecHorAct.<br>
	 */
	public void setNullFecHorAct(){
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Used to know if the member attribute fecHorAct is null.<br>
	 * @return true if the attribute fecHorAct is Null and false otherwise.
	 */
	public boolean isNullFecHorAct(){
		return fecHorActNull;
	}

	/**
	 * Get the value of the member attribute optimistLock.<br>
	 */
	public long getOptimistLock(){
		return optimistLock;
	}

	/**
	 * Sets the value for the member attribute optimistLock.<br>
	 * @param _optimistLock the new value to set.
	 */
	public void setOptimistLock(long _optimistLock){
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Sets to null the value for the member attribute optimistLock.<br>
	 */
	public void setNullOptimistLock(){
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * obtains the sum of the values for the member attribute optimistLock to all the CencmbProcesos in the database.<br>
	 * @param _connection The connection to load records.
	 * @param _where The criteria used to compute the sumatory.
	 * @return The sumatory for the CencmbProcesos with member attribute optimistLock.<br>
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Used to know if the member attribute optimistLock is null.<br>
	 * @return true if the attribute optimistLock is Null and false otherwise.
	 */
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}

	/**
	 * Get the value of the member attribute tipoProceso.<br>
	 */
	public String getTipoProceso(){
		if(tipoProceso == null) return "";
		else if(tipoProceso.equals("null")) return "";
		else return tipoProceso;
	}

	/**
	 * Sets the value for the member attribute tipoProceso.<br>
	 * @param _tipoProceso the new value to set.
	 */
	public void setTipoProceso(String _tipoProceso){
		tipoProceso = _tipoProceso;
		tipoProcesoModified = true;
		tipoProcesoNull = (tipoProceso == null);
	}

	/**
	 * Sets to null the value for the member attribute tipoProceso.<br>
	 */
	public void setNullTipoProceso(){
		tipoProceso = null;
		tipoProcesoModified = true;
		tipoProcesoNull = true;
	}

	/**
	 * Used to know if the member attribute tipoProceso is null.<br>
	 * @return true if the attribute tipoProceso is Null and false otherwise.
	 */
	public boolean isNullTipoProceso(){
		return tipoProcesoNull;
	}

	/**
	 * Get the value of the member attribute fechaTs.<br>
	 */
	public Timestamp getFechaTs(){
		return fechaTs;
	}

	/**
	 * Sets the value for the member attribute fechaTs.<br>
	 * @param _fechaTs the new value to set.
	 */
	public void setFechaTs(Timestamp _fechaTs){
		fechaTs = _fechaTs;
		fechaTsModified = true;
		fechaTsNull = (fechaTs == null);
	}

	/**
	 * Sets to null the value for the member attribute fechaTs.<br>
	 */
	public void setNullFechaTs(){
		fechaTs = null;
		fechaTsModified = true;
		fechaTsNull = true;
	}

	/**
	 * Used to know if the member attribute fechaTs is null.<br>
	 * @return true if the attribute fechaTs is Null and false otherwise.
	 */
	public boolean isNullFechaTs(){
		return fechaTsNull;
	}

	/**
	 * Get the value of the member attribute descripcion.<br>
	 */
	public String getDescripcion(){
		if(descripcion == null) return "";
		else if(descripcion.equals("null")) return "";
		else return descripcion;
	}

	/**
	 * Sets the value for the member attribute descripcion.<br>
	 * @param _descripcion the new value to set.
	 */
	public void setDescripcion(String _descripcion){
		descripcion = _descripcion;
		descripcionModified = true;
		descripcionNull = (descripcion == null);
	}

	/**
	 * Sets to null the value for the member attribute descripcion.<br>
	 */
	public void setNullDescripcion(){
		descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
	}

	/**
	 * Used to know if the member attribute descripcion is null.<br>
	 * @return true if the attribute descripcion is Null and false otherwise.
	 */
	public boolean isNullDescripcion(){
		return descripcionNull;
	}

	/**
	 * Get the value of the member attribute idSecuencialElementos.<br>
	 */
	public long getIdSecuencialElementos(){
		return idSecuencialElementos;
	}

	/**
	 * Sets the value for the member attribute idSecuencialElementos.<br>
	 * @param _idSecuencialElementos the new value to set.
	 */
	public void setIdSecuencialElementos(long _idSecuencialElementos){
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}

	/**
	 * Sets to null the value for the member attribute idSecuencialElementos.<br>
	 */
	public void setNullIdSecuencialElementos(){
		idSecuencialElementos = 0L;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}

	/**
	 * obtains the sum of the values for the member attribute idSecuencialElementos to all the CencmbProcesos in the database.<br>
	 * @param _connection The connection to load records.
	 * @param _where The criteria used to compute the sumatory.
	 * @return The sumatory for the CencmbProcesos with member attribute idSecuencialElementos.<br>
	 */
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	/**
	 * Used to know if the member attribute idSecuencialElementos is null.<br>
	 * @return true if the attribute idSecuencialElementos is Null and false otherwise.
	 */
	public boolean isNullIdSecuencialElementos(){
		return idSecuencialElementosNull;
	}

	/**
	 * Get the value of the member attribute idEjec.<br>
	 */
	public long getIdEjec(){
		return idEjec;
	}

	/**
	 * Sets the value for the member attribute idEjec.<br>
	 * @param _idEjec the new value to set.
	 */
	public void setIdEjec(long _idEjec){
		idEjec = _idEjec;
		idEjecModified = true;
		idEjecNull = false;
	}

	/**
	 * Sets to null the value for the member attribute idEjec.<br>
	 */
	public void setNullIdEjec(){
		idEjec = 0L;
		idEjecModified = true;
		idEjecNull = true;
	}

	/**
	 * obtains the sum of the values for the member attribute idEjec to all the CencmbProcesos in the database.<br>
	 * @param _connection The connection to load records.
	 * @param _where The criteria used to compute the sumatory.
	 * @return The sumatory for the CencmbProcesos with member attribute idEjec.<br>
	 */
	public static double sumIdEjec(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_EJEC");
	}

	/**
	 * Used to know if the member attribute idEjec is null.<br>
	 * @return true if the attribute idEjec is Null and false otherwise.
	 */
	public boolean isNullIdEjec(){
		return idEjecNull;
	}

	/**
	 * Make a copy of the current JavaObject.<br>
	 * @return cencmbprocesos the new cencmbprocesos Object with the same values of the current CencmbProcesos instance.
	 */
	public CencmbProcesos copy(){
		CencmbProcesos newObj = new CencmbProcesos();
		if(nProcesosNull)
			newObj.setNullNProcesos();
		else newObj.setNProcesos(getNProcesos());
		if(nUsuarioNull)
			newObj.setNullNUsuario();
		else newObj.setNUsuario(getNUsuario());
		if(fecHorActNull)
			newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if(tipoProcesoNull)
			newObj.setNullTipoProceso();
		else newObj.setTipoProceso(getTipoProceso());
		if(fechaTsNull)
			newObj.setNullFechaTs();
		else newObj.setFechaTs(getFechaTs());
		if(descripcionNull)
			newObj.setNullDescripcion();
		else newObj.setDescripcion(getDescripcion());
		if(idSecuencialElementosNull)
			newObj.setNullIdSecuencialElementos();
		else newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		if(idEjecNull)
			newObj.setNullIdEjec();
		else newObj.setIdEjec(getIdEjec());
		return newObj;
	}

	/**
	 * Resets to false all the flags to indicate if the corresponding
	 * member attribute has been modified respect to the values read from the database.<br>
	 */
	protected void resetModifiedFlags(){
		nProcesosModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		tipoProcesoModified = false;
		fechaTsModified = false;
		descripcionModified = false;
		idSecuencialElementosModified = false;
		idEjecModified = false;
	}

	/**
	 * Sets to true all the flags to indicate if the corresponding
	 * member attribute has been modified respect to the values read from the database.<br>
	 */
	protected void setModifiedFlags(){
		nProcesosModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		tipoProcesoModified = true;
		fechaTsModified = true;
		descripcionModified = true;
		idSecuencialElementosModified = true;
		idEjecModified = true;
	}

	/**
	 * Creates a new record according to the current object values in the database.<br>
	 * @param _connection The connection to load records.
	 */
	public boolean insert(Connection _connection)	throws SQLException{
		StringBuffer strColumns = new StringBuffer(131);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		//Automatic insertion of java.sql.Date values
		if(!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
		if(nProcesosModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_PROCESOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nUsuarioModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(tipoProcesoModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_PROCESO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fechaTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(descripcionModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idSecuencialElementosModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idEjecModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_EJEC");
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
		StringBuffer strSentence = new StringBuffer(39 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PROCESOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if(nProcesosModified){
				if(nProcesosNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, nProcesos);
				iIndex++;
			}
			if(nUsuarioModified){
				if(nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if(fecHorActModified){
				if(fecHorActNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if(tipoProcesoModified){
				if(tipoProcesoNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, tipoProceso);
				iIndex++;
			}
			if(fechaTsModified){
				if(fechaTsNull) ps.setNull(iIndex, Types.TIMESTAMP);
				else ps.setTimestamp(iIndex, fechaTs);
				iIndex++;
			}
			if(descripcionModified){
				if(descripcionNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, descripcion);
				iIndex++;
			}
			if(idSecuencialElementosModified){
				if(idSecuencialElementosNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, idSecuencialElementos);
				iIndex++;
			}
			if(idEjecModified){
				if(idEjecNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, idEjec);
				iIndex++;
			}
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally{
			if(ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Creates a new record in the database with all the attributes by using only one SQL INSERT statement<br>
	 * @param _connection An open database connection.
	 * @return A boolean whithin the value <i>true</i> if the process goes well.
	 * @throws java.sql.SQLException when there is any problem with the database.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(nProcesosNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, nProcesos);
			iIndex++;
			if(nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, nUsuario);
			iIndex++;
			if(fecHorActNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if(tipoProcesoNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, tipoProceso);
			iIndex++;
			if(fechaTsNull) ps.setNull(iIndex, Types.TIMESTAMP);
			else ps.setTimestamp(iIndex, new Timestamp(fechaTs.getTime()));
			iIndex++;
			if(descripcionNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, descripcion);
			iIndex++;
			if(idSecuencialElementosNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idSecuencialElementos);
			iIndex++;
			if(idEjecNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idEjec);
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally{
			if(ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the current values in the database.<br>
	 * @param _connection The connection to load records.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(149);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		//Automatic insertion of java.sql.Date values
		if(!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
		if(nProcesosModified){
			strSet.append(cFirstTime);
			strSet.append("N_PROCESOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nUsuarioModified){
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(tipoProcesoModified){
			strSet.append(cFirstTime);
			strSet.append("TIPO_PROCESO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fechaTsModified){
			strSet.append(cFirstTime);
			strSet.append("FECHA_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(descripcionModified){
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idSecuencialElementosModified){
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idEjecModified){
			strSet.append(cFirstTime);
			strSet.append("ID_EJEC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if(hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(66 + strSet.length());
			strSentence.append("UPDATE CENCMB_PROCESOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_PROCESOS=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(nProcesosModified){
					if(nProcesosNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, nProcesos);
					iIndex++;
				}
				if(nUsuarioModified){
					if(nUsuarioNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if(fecHorActModified){
					if(fecHorActNull) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if(tipoProcesoModified){
					if(tipoProcesoNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, tipoProceso);
					iIndex++;
				}
				if(fechaTsModified){
					if(fechaTsNull) psUpdate.setNull(iIndex, Types.TIMESTAMP);
					else psUpdate.setTimestamp(iIndex, fechaTs);
					iIndex++;
				}
				if(descripcionModified){
					if(descripcionNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, descripcion);
					iIndex++;
				}
				if(idSecuencialElementosModified){
					if(idSecuencialElementosNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, idSecuencialElementos);
					iIndex++;
				}
				if(idEjecModified){
					if(idEjecNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, idEjec);
					iIndex++;
				}
				if(optimistLock < 99L) lNextOptimistLock = optimistLock + 1L;
				else lNextOptimistLock = 1L;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, nProcesos);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if(psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PROCESOS");
			}
			finally{
				if(psUpdate != null) psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the CencmbProcesos data from the database.<br>
	 * @param _connection The connection to load records.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nProcesos);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PROCESOS");
		}
		finally{
			if(ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads from the database the CencmbProcesos record with the given primary key.<br>
	 * @param _connection The connection to load records.
	 * @param _nProcesos The primary key value to search.
	 * @return The CencmbProcesos read, or null if there is no such record.
	 */
	public static CencmbProcesos read(Connection _connection, long _nProcesos) throws SQLException{
		CencmbProcesos refCencmbProcesos = new CencmbProcesos();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nProcesos);
		iIndex++;
		rs = ps.executeQuery();
		if(rs.next()) refCencmbProcesos.loadResultSet(rs);
		else refCencmbProcesos = null;
		ps.close();
		return refCencmbProcesos;
	}

	/**
	 * Loads the values of the current record on the ResultSet into this CencmbProcesos object.<br>
	 * @param _rs ResultSet with the CencmbProcesos data.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		nProcesos = _rs.getLong("N_PROCESOS");
		nProcesosNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if(_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		tipoProceso = _rs.getString("TIPO_PROCESO");
		tipoProcesoNull = _rs.wasNull();
		if(_rs.getTimestamp("FECHA_TS") != null) fechaTs = _rs.getTimestamp("FECHA_TS");
		else fechaTs = null;
		fechaTsNull = _rs.wasNull();
		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		idEjec = _rs.getLong("ID_EJEC");
		idEjecNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Obtains all the CencmbProcesos that match the search criteria.<br>
	 * @param _connection The connection to load records.
	 * @param _where A String with the filtering criteria, this must be a valid SQL Where Clause.
	 * @param _sort A String with the sort criteria, this must be a valid SQL Sort Clause.
	 * @return A Vector filled with CencmbProcesos's.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
		String query = "SELECT * FROM CENCMB_PROCESOS ";
		if(_where != null && _where.trim().length()>0)	query += "WHERE "+_where+" ";
		if(_sort != null && _sort.trim().length()>0)	query += " ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbProcesoses = new Vector();
		while(ls_rs.next()){
			CencmbProcesos myCencmbProcesos = new CencmbProcesos();
			myCencmbProcesos.loadResultSet(ls_rs);
			myCencmbProcesoses.addElement(myCencmbProcesos);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbProcesoses;
	}

	/**
	 * Obtains an ISQLIterator holding all the CencmbProcesos that match the search criteria.<br>
	 * @param _connection The connection to load records.
	 * @param _where A String with the filtering criteria, this must be a valid SQL Where Clause.
	 * @param _sort A String with the sort criteria, this must be a valid SQL Sort Clause.
	 * @return An ISQLIterator filled with CencmbProcesos's.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
		String query = "SELECT * FROM CENCMB_PROCESOS ";
		if(_where != null && _where.trim().length()>0)	query += "WHERE "+_where+" ";
		if(_sort != null && _sort.trim().length()>0)	query += " ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbProcesoses = new CencmbProcesos.SQLIterator(ls_rs);
		return itCencmbProcesoses;
	}

	/**
	 * Obtains the record count for the search criteria.<br>
	 * @param _connection The connection to load records.
	 * @param _where A String with the filtering criteria, this must be a valid SQL Where Clause.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PROCESOS ";
		if(_where != null && _where.trim().length()>0)	query += "WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Obtains the ssumatory for the table column for the search criteria.<br>
	 * @param _connection The connection to load records.
	 * @param _where A String with the filtering criteria, this must be a valid SQL Where Clause.
	 * @param _columnName The name of the column in the table used to compute the summatory.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_PROCESOS ";
		if(_where != null && _where.trim().length()>0)	query += "WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Obtains a column function for the table column for the search criteria.<br>
	 * @param _connection The connection to load records.
	 * @param _where A String with the filtering criteria, this must be a valid SQL Where Clause.
	 * @param _columnName The name of the column in the table used as parameter for the function.
	 * @param _function A String with the kind of function (MAX/MIN/SUM/AVG).
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_PROCESOS ";
		if(_where != null && _where.trim().length()>0)	query += "WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Obtains the maximum value for the column name passed as a parameter between the records in the CENCMB_PROCESOS table depending on the search criteria.<br>
	 * @param _connection The connection to load records.
	 * @param _where A String with the filtering criteria, this must be a valid SQL Where Clause.
	 * @param _columnName A String representing the table column name used to compute the maximum.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Obtains the minimum value for the column name passed as a parameter between the records in the CENCMB_PROCESOS table depending on the search criteria.<br>
	 * @param _connection The connection to load records.
	 * @param _where A String with the filtering criteria, this must be a valid SQL Where Clause.
	 * @param _columnName A String representing the table column name used to compute the minimum.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Obtains a new CencmbProcesos values for the primary keys that, at the same time, are unique in the table.<br>
	 * @param _connection The connection to load records.
	 */
	public void newId(Connection _connection) throws SQLException{
		setNProcesos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PROCESOS", getClass().getName(), _connection));
	}

	/**
	 * Obtains new key values for the primary keys of a CencmbProcesos that, at the same time, are unique in the table.<br>
	 */
	public void newId() throws SQLException{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally{
			if(conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * This class implements an ISQLIterator for java.sql.ResultSets<br>
	 * that hold records of type CencmbProcesos.<br>
	 */
	protected static class SQLIterator implements ISQLIterator{
		/** The Object used for the iteration. */
		ResultSet rs;
		/** A boolean indicating the existence of more records. */
		boolean ne;
		/**
		 * The constructor for this iterator, it makes the shift to the first
		 * record in the ResultSet.<br>
		 * @param _rs - The ResultSet holding records of type CencmbProcesos.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException{
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * This method returns whether the collection has more
		 * CencmbProcesos's to iterate over, or not.<br>
		 * @return true if the collection has more elements
		 *         and false if the end of the collection
		 *         is reached.
		 */
		public boolean hasNext() throws SQLException{
			return ne;
		}

		/**
		 * This method returns the CencmbProcesos object on the current iterator
		 * position in the <code>ISQLIterator</code> and moves to the
		 * next positions. NoSuchElementException is thrown if there
		 * are no more elements over the collection.<br>
		 * @return The current iterated object.
		 */
		public Object next() throws SQLException{
			CencmbProcesos myCencmbProcesos;
			if(hasNext()){
				myCencmbProcesos = new CencmbProcesos();
				myCencmbProcesos.loadResultSet(rs);
				ne = rs.next();
				return myCencmbProcesos;
			}
			else throw new NoSuchElementException();
		}

		/**
		 * This method closes the iterator and all its
		 * contained resources. Its very important not
		 * forgetting to close an <code>ISQLIterator</code>
		 * in order to free up resources.<br>
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}
}
