package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistent class for table CENBDT_MONEDA
 * 
 */
public class CenbdtMoneda {
	/** 
	 * Query for insert all columns
	 */
	private static final String SQL_INSERT_ALL=
		"INSERT INTO CENBDT_MONEDA"+
		"(COD_MONEDA,FEC_HOR_ACT,COD_USUARIO_ACT,DES_CORTA,DES_LARGA,COD_UNIDAD,CODIGO_ISO,OPTIMIST_LOCK)"+
		" VALUES(?,?,?,?,?,?,?,?)";

	/**
	 * Query for delete
	 */
	private static final String SQL_DELETE=
		"DELETE FROM CENBDT_MONEDA WHERE COD_MONEDA=? AND OPTIMIST_LOCK=?";

	/**
	 * Query for read
	 */
	private static final String SQL_READ=
		"SELECT * FROM CENBDT_MONEDA WHERE COD_MONEDA=?";

	/** 
	 * Column COD_MONEDA
	 */
	private long codMoneda;
	private boolean codMonedaNull=true;
	private boolean codMonedaModified=false;

	/** 
	 * Column FEC_HOR_ACT
	 */
	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;

	/** 
	 * Column COD_USUARIO_ACT
	 */
	private String codUsuarioAct;
	private boolean codUsuarioActNull=true;
	private boolean codUsuarioActModified=false;

	/** 
	 * Column OPTIMIST_LOCK
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	/** 
	 * Column DES_CORTA
	 */
	private String desCorta;
	private boolean desCortaNull=true;
	private boolean desCortaModified=false;

	/** 
	 * Column DES_LARGA
	 */
	private String desLarga;
	private boolean desLargaNull=true;
	private boolean desLargaModified=false;

	/** 
	 * Column COD_UNIDAD
	 */
	private long codUnidad;
	private boolean codUnidadNull=true;
	private boolean codUnidadModified=false;

	/** 
	 * Column CODIGO_ISO
	 */
	private String codigoIso;
	private boolean codigoIsoNull=true;
	private boolean codigoIsoModified=false;

	/**
	* Get the value of column COD_MONEDA
	* @return long
	 */
	public long getCodMoneda() {
		return codMoneda;
	}

	/**
	* Set the value of column COD_MONEDA
	* @param long codMoneda
	*/
	public void setCodMoneda(long _codMoneda) {
		codMoneda=_codMoneda;
		codMonedaModified=true;
		codMonedaNull=false;
	}

	/**
	* Set the column COD_MONEDA to null
	*/
	public void setNullCodMoneda() {
		codMoneda=0;
		codMonedaModified=true;
		codMonedaNull=true;
	}

	public static double sumCodMoneda(Connection _connection,String _where) 
			throws SQLException {
		return sumByCriteria(_connection,_where,"COD_MONEDA");
	}

	/**
	* Check for null value on column COD_MONEDA 
	* @return boolean
	 */
	public boolean isNullCodMoneda() {
		return codMonedaNull;
	}

	/**
	* Get the value of column FEC_HOR_ACT
	* @return Date
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	* Set the value of column FEC_HOR_ACT
	* @param Date fecHorAct
	*/
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}

	/**
	* Set the value of column FEC_HOR_ACT with extended precision
	* @param Date fecHorAct with extended precision
	*/
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}

	/**
	* Set the column FEC_HOR_ACT to null
	*/
	public void setNullFecHorAct() {
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}

	/**
	* Check for null value on column FEC_HOR_ACT 
	* @return boolean
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	* Get the value of column COD_USUARIO_ACT
	* @return String
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct==null)
			return "";
		if (codUsuarioAct.equals("null"))
			return "";
		return codUsuarioAct;
	}

	/**
	* Set the value of column COD_USUARIO_ACT
	* @param String codUsuarioAct
	*/
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct=_codUsuarioAct;
		codUsuarioActModified=true;
		codUsuarioActNull=(codUsuarioAct==null);
	}

	/**
	* Set the column COD_USUARIO_ACT to null
	*/
	public void setNullCodUsuarioAct() {
		codUsuarioAct=null;
		codUsuarioActModified=true;
		codUsuarioActNull=true;
	}

	/**
	* Check for null value on column COD_USUARIO_ACT 
	* @return boolean
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	/**
	* Get the value of column OPTIMIST_LOCK
	* @return long
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	* Set the value of column OPTIMIST_LOCK
	* @param long optimistLock
	*/
	public void setOptimistLock(long _optimistLock) {
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	/**
	* Set the column OPTIMIST_LOCK to null
	*/
	public void setNullOptimistLock() {
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	public static double sumOptimistLock(Connection _connection,String _where) 
			throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/**
	* Check for null value on column OPTIMIST_LOCK 
	* @return boolean
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	* Get the value of column DES_CORTA
	* @return String
	 */
	public String getDesCorta() {
		if (desCorta==null)
			return "";
		if (desCorta.equals("null"))
			return "";
		return desCorta;
	}

	/**
	* Set the value of column DES_CORTA
	* @param String desCorta
	*/
	public void setDesCorta(String _desCorta) {
		desCorta=_desCorta;
		desCortaModified=true;
		desCortaNull=(desCorta==null);
	}

	/**
	* Set the column DES_CORTA to null
	*/
	public void setNullDesCorta() {
		desCorta=null;
		desCortaModified=true;
		desCortaNull=true;
	}

	/**
	* Check for null value on column DES_CORTA 
	* @return boolean
	 */
	public boolean isNullDesCorta() {
		return desCortaNull;
	}

	/**
	* Get the value of column DES_LARGA
	* @return String
	 */
	public String getDesLarga() {
		if (desLarga==null)
			return "";
		if (desLarga.equals("null"))
			return "";
		return desLarga;
	}

	/**
	* Set the value of column DES_LARGA
	* @param String desLarga
	*/
	public void setDesLarga(String _desLarga) {
		desLarga=_desLarga;
		desLargaModified=true;
		desLargaNull=(desLarga==null);
	}

	/**
	* Set the column DES_LARGA to null
	*/
	public void setNullDesLarga() {
		desLarga=null;
		desLargaModified=true;
		desLargaNull=true;
	}

	/**
	* Check for null value on column DES_LARGA 
	* @return boolean
	 */
	public boolean isNullDesLarga() {
		return desLargaNull;
	}

	/**
	* Get the value of column COD_UNIDAD
	* @return long
	 */
	public long getCodUnidad() {
		return codUnidad;
	}

	/**
	* Set the value of column COD_UNIDAD
	* @param long codUnidad
	*/
	public void setCodUnidad(long _codUnidad) {
		codUnidad=_codUnidad;
		codUnidadModified=true;
		codUnidadNull=false;
	}

	/**
	* Set the column COD_UNIDAD to null
	*/
	public void setNullCodUnidad() {
		codUnidad=0;
		codUnidadModified=true;
		codUnidadNull=true;
	}

	public static double sumCodUnidad(Connection _connection,String _where) 
			throws SQLException {
		return sumByCriteria(_connection,_where,"COD_UNIDAD");
	}

	/**
	* Check for null value on column COD_UNIDAD 
	* @return boolean
	 */
	public boolean isNullCodUnidad() {
		return codUnidadNull;
	}

	/**
	* Get the value of column CODIGO_ISO
	* @return String
	 */
	public String getCodigoIso() {
		if (codigoIso==null)
			return "";
		if (codigoIso.equals("null"))
			return "";
		return codigoIso;
	}

	/**
	* Set the value of column CODIGO_ISO
	* @param String codigoIso
	*/
	public void setCodigoIso(String _codigoIso) {
		codigoIso=_codigoIso;
		codigoIsoModified=true;
		codigoIsoNull=(codigoIso==null);
	}

	/**
	* Set the column CODIGO_ISO to null
	*/
	public void setNullCodigoIso() {
		codigoIso=null;
		codigoIsoModified=true;
		codigoIsoNull=true;
	}

	/**
	* Check for null value on column CODIGO_ISO 
	* @return boolean
	 */
	public boolean isNullCodigoIso() {
		return codigoIsoNull;
	}

	/**
	* Create a copy of this object
	* @return CenbdtMoneda
	 */
	public CenbdtMoneda copy() {
		CenbdtMoneda newObj=new CenbdtMoneda();
		if (codMonedaNull)
			newObj.setNullCodMoneda();
		else
			newObj.setCodMoneda(getCodMoneda());
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (desCortaNull)
			newObj.setNullDesCorta();
		else
			newObj.setDesCorta(getDesCorta());
		if (desLargaNull)
			newObj.setNullDesLarga();
		else
			newObj.setDesLarga(getDesLarga());
		if (codUnidadNull)
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(getCodUnidad());
		if (codigoIsoNull)
			newObj.setNullCodigoIso();
		else
			newObj.setCodigoIso(getCodigoIso());
		return newObj;
	}

	protected void resetModifiedFlags() {
		codMonedaModified=false;
		fecHorActModified=false;
		codUsuarioActModified=false;
		optimistLockModified=false;
		desCortaModified=false;
		desLargaModified=false;
		codUnidadModified=false;
		codigoIsoModified=false;
	}

	protected void setModifiedFlags() {
		codMonedaModified=true;
		fecHorActModified=true;
		codUsuarioActModified=true;
		optimistLockModified=true;
		desCortaModified=true;
		desLargaModified=true;
		codUnidadModified=true;
		codigoIsoModified=true;
	}

	/**
	* Insert this object into database only modified columns
	* @param _connection java.sql.Connection
	* @return boolean
	* @throws SQLException
	*/
	public boolean insert(Connection _connection)   throws SQLException {
		StringBuffer strColumns=new StringBuffer(111);
		StringBuffer strValues=new StringBuffer(24);
		char cFirstTime=' ';

		if (codMonedaModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("COD_MONEDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (fecHorActModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (codUsuarioActModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (desCortaModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("DES_CORTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (desLargaModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("DES_LARGA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (codUnidadModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (codigoIsoModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("CODIGO_ISO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		strColumns.append(cFirstTime); 
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';

		StringBuffer strSentence=new StringBuffer(37+strColumns.length()+strValues.length());

		strSentence.append("INSERT INTO CENBDT_MONEDA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(strSentence.toString());

			if (codMonedaModified) {
				if (codMonedaNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codMoneda);
				iIndex++;
			}

			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (codUsuarioActModified) {
				if (codUsuarioActNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codUsuarioAct);
				iIndex++;
			}

			if (desCortaModified) {
				if (desCortaNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,desCorta);
				iIndex++;
			}

			if (desLargaModified) {
				if (desLargaNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,desLarga);
				iIndex++;
			}

			if (codUnidadModified) {
				if (codUnidadNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codUnidad);
				iIndex++;
			}

			if (codigoIsoModified) {
				if (codigoIsoNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codigoIso);
				iIndex++;
			}

			ps.setLong(iIndex,1);	setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps!=null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	
	/**
	* Insert this object into database all columns
	* @param _connection java.sql.Connection
	* @return boolean
	* @throws SQLException
	*/
	public boolean insertAll(Connection _connection)   throws SQLException {
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_INSERT_ALL);

			if (codMonedaNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,codMoneda);
			iIndex++;

			if (fecHorActNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (codUsuarioActNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codUsuarioAct);
			iIndex++;

			if (desCortaNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,desCorta);
			iIndex++;

			if (desLargaNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,desLarga);
			iIndex++;

			if (codUnidadNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,codUnidad);
			iIndex++;

			if (codigoIsoNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codigoIso);
			iIndex++;

			ps.setLong(iIndex,1);	setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps!=null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	* Update this object in database
	* @param _connection java.sql.Connection
	* @return boolean
	* @throws SQLException
	* @throws GcgcCorruptedRegisterException if the optimistLock field does not match
	*/
	public boolean update(Connection _connection)   throws SQLException,GcgcCorruptedRegisterException {
		StringBuffer strSet=new StringBuffer(127);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;

		if (codMonedaModified) {
			strSet.append(cFirstTime); 
			strSet.append("COD_MONEDA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (fecHorActModified) {
			strSet.append(cFirstTime); 
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (codUsuarioActModified) {
			strSet.append(cFirstTime); 
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (desCortaModified) {
			strSet.append(cFirstTime); 
			strSet.append("DES_CORTA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (desLargaModified) {
			strSet.append(cFirstTime); 
			strSet.append("DES_LARGA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (codUnidadModified) {
			strSet.append(cFirstTime); 
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (codigoIsoModified) {
			strSet.append(cFirstTime); 
			strSet.append("CODIGO_ISO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		strSet.append(cFirstTime); 
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence=new StringBuffer(64+strSet.length());

			strSentence.append("UPDATE CENBDT_MONEDA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE COD_MONEDA=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate=null;
			int iIndex=1;
			try {
				psUpdate=_connection.prepareStatement(strSentence.toString());

			if (codMonedaModified) {
				if (codMonedaNull)
					psUpdate.setNull(iIndex,Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,codMoneda);
				iIndex++;
			}

			if (fecHorActModified) {
				if (fecHorActNull)
					psUpdate.setNull(iIndex,Types.DATE);
				else
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (codUsuarioActModified) {
				if (codUsuarioActNull)
					psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,codUsuarioAct);
				iIndex++;
			}

			if (desCortaModified) {
				if (desCortaNull)
					psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,desCorta);
				iIndex++;
			}

			if (desLargaModified) {
				if (desLargaNull)
					psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,desLarga);
				iIndex++;
			}

			if (codUnidadModified) {
				if (codUnidadNull)
					psUpdate.setNull(iIndex,Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,codUnidad);
				iIndex++;
			}

			if (codigoIsoModified) {
				if (codigoIsoNull)
					psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,codigoIso);
				iIndex++;
			}

			if (optimistLock<99)
				lNextOptimistLock=optimistLock+1;
			else
				lNextOptimistLock=1;

			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex,codMoneda);
			iIndex++;
			psUpdate.setLong(iIndex,optimistLock);
				if (psUpdate.executeUpdate()==0) 
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MONEDA");
			} finally {
				if (psUpdate!=null)
					psUpdate.close();
			}

			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	  
	/**
	* Delete this object in database
	* @param _connection java.sql.Connection
	* @return boolean
	* @throws SQLException
	* @throws GcgcCorruptedRegisterException if the optimistLock field does not match
	*/
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {

		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex,codMoneda);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate()==0) 
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MONEDA");
		} finally {
			if (ps!=null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	* Read an object from database
	* @param _connection java.sql.Connection
	* @param _codMoneda
	* @return CenbdtMoneda, or null if no row matches
	* @throws SQLException
	*/
	public static CenbdtMoneda read(Connection _connection,long _codMoneda) throws SQLException {
		CenbdtMoneda refCenbdtMoneda=new CenbdtMoneda();

		PreparedStatement ps=null;
		int iIndex=1;

		ps=_connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex,_codMoneda);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		if (rs.next())
			refCenbdtMoneda.loadResultSet(rs);
		else
			refCenbdtMoneda=null;
		ps.close();
		return refCenbdtMoneda;
	}

	/**
	* Loads in this object the data of the row pointed by the current position of the result set
	* @param _rs java.sql.ResultSet
	* @throws SQLException
	*/
	public void loadResultSet(ResultSet _rs) throws SQLException {

		codMoneda=_rs.getLong("COD_MONEDA");
		codMonedaNull=_rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT")!=null)
			fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct=null;
		fecHorActNull=_rs.wasNull();
		codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull=_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		desCorta=_rs.getString("DES_CORTA");
		desCortaNull=_rs.wasNull();
		desLarga=_rs.getString("DES_LARGA");
		desLargaNull=_rs.wasNull();
		codUnidad=_rs.getLong("COD_UNIDAD");
		codUnidadNull=_rs.wasNull();
		codigoIso=_rs.getString("CODIGO_ISO");
		codigoIsoNull=_rs.wasNull();
		resetModifiedFlags();
	}

	/**
	* Search persistent bean by where condition
	* @param _connection
	* @param _where
	* @param _sort
	* @return java.util.Vector
	* @throws SQLException
	*/
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
		String query="SELECT * FROM CENBDT_MONEDA ";
		// Is there a where condition?
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		// Is there a order condition?
		if (_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCenbdtMonedaes=new Vector();
		while (ls_rs.next()) {
			CenbdtMoneda myCenbdtMoneda=new CenbdtMoneda();
			myCenbdtMoneda.loadResultSet(ls_rs);
			myCenbdtMonedaes.addElement(myCenbdtMoneda);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtMonedaes;
	}

	/**
	* Returns an iterator with the result of the query
	* @param _connection
	* @param _where
	* @param _sort
	* @return isf.persistence.ISQLIterator
	* @throws SQLException
	*/
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
		String query="SELECT * FROM CENBDT_MONEDA ";
		// Is there a where condition?
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		// Is there a order condition?
		if (_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCenbdtMonedaes=new SQLIterator(ls_rs);
		return itCenbdtMonedaes;
	}

	/**
	* Counts persistence beans satisfies a criteria
	* @param _connection java.sql.Connection
	* @param _where
	* @return long
	* @throws SQLException
	*/
	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MONEDA ";
		// Is there a where condition?
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _connection,String _where,String _columnName) 
		throws SQLException {
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_MONEDA ";
		// Is there a where condition?
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) 
		throws SQLException {
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_MONEDA ";
		// Is there a where condition?
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next()) {
			obj_result=ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result=new Double((((java.math.BigDecimal) obj_result).doubleValue()));
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result=new Date(((java.sql.Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) 
		throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName) 
		throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	* Generates a new id for the id default number of table
	* @param _connection 
	* @throws SQLException 
	*/
	public void newId(Connection _connection) throws SQLException {
		setCodMoneda(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_MONEDA",this.getClass().getName(),_connection));
	}

	/**
	* Generates a new id for the id default number of table
	* @throws SQLException 
	*/
	public void newId() throws SQLException {
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try {
			conn=refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!=null)
				refPool.freeConnection(conn);
		}
	}

	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs=_rs;
			ne=rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtMoneda myCenbdtMoneda=new CenbdtMoneda();
				myCenbdtMoneda.loadResultSet(rs);
				ne=rs.next();
				return myCenbdtMoneda;
			}
			throw new NoSuchElementException();
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
