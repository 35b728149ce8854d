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

public class CenbdeValorCaracLarga {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_VALOR_CARAC_LARGA(COD_INVENTARIO,ID_VALOR_CARAC_LARGA,ID_SECUENCIAL_INVENTARIO," +
		    "ID_TIPO_RESTO,FEC_HOR_ACT,COD_USUARIO_ACT,VALOR_CARACTERISTICA,CEN_NUM_CARACTERISTICA,FEC_HOR_CREACION," +
			"PROGRAMA_ACT,OPTIMIST_LOCK) " +
			"VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDE_VALOR_CARAC_LARGA WHERE ID_VALOR_CARAC_LARGA=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDE_VALOR_CARAC_LARGA WHERE ID_VALOR_CARAC_LARGA=?";

	private String codInventario;
	private boolean codInventarioNull=true;
	private boolean codInventarioModified=false;

/**
* <pre>
* Getter method for the field codInventario
* </pre>
**/
	public String getCodInventario() {if (codInventario==null) return "";
	if (codInventario.equals("null")) return "";
	return codInventario;
	}

/**
* <pre>
* Setter for the field codInventario
* </pre>
* @param _codInventario
**/
	public void setCodInventario(String _codInventario) {
		this.codInventario = _codInventario;
	codInventarioModified = true;
	codInventarioNull = (codInventario==null);
}

	public void setNullCodInventario() {
		this.codInventario = null;
		codInventarioModified = true;
		codInventarioNull = true;
	}
/**
* <pre>
* Null test method for the field codInventario
* </pre>
**/
	public boolean isNullCodInventario() {
		return codInventarioNull;
	}
	private long idValorCaracLarga;
	private boolean idValorCaracLargaNull=true;
	private boolean idValorCaracLargaModified=false;

/**
* <pre>
* Getter method for the field idValorCaracLarga
* </pre>
**/
	public long getIdValorCaracLarga() {
		return idValorCaracLarga;
	}

/**
* <pre>
* Setter for the field idValorCaracLarga
* </pre>
* @param _idValorCaracLarga
**/
	public void setIdValorCaracLarga(long _idValorCaracLarga) {
		this.idValorCaracLarga = _idValorCaracLarga;
	idValorCaracLargaModified = true;
	idValorCaracLargaNull = false;
}

	public void setNullIdValorCaracLarga() {
		this.idValorCaracLarga = 0;
		idValorCaracLargaModified = true;
		idValorCaracLargaNull = true;
	}

/**
* <pre>
* Method to calculate the sum of the field idValorCaracLarga
* </pre>
* @param _where Criteria to aggregate the previous sum
* @return Sum of the field idValorCaracLarga on db
**/
	public static double sumIdValorCaracLarga(Connection _connection, String _where)
	     throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_VALOR_CARAC_LARGA");
	}

/**
* <pre>
* Null test method for the field idValorCaracLarga
* </pre>
**/
	public boolean isNullIdValorCaracLarga() {
		return idValorCaracLargaNull;
	}
	private long idSecuencialInventario;
	private boolean idSecuencialInventarioNull=true;
	private boolean idSecuencialInventarioModified=false;

/**
* <pre>
* Getter method for the field idSecuencialInventario
* </pre>
**/
	public long getIdSecuencialInventario() {
		return idSecuencialInventario;
	}

/**
* <pre>
* Setter for the field idSecuencialInventario
* </pre>
* @param _idSecuencialInventario
**/
	public void setIdSecuencialInventario(long _idSecuencialInventario) {
		this.idSecuencialInventario = _idSecuencialInventario;
	idSecuencialInventarioModified = true;
	idSecuencialInventarioNull = false;
}

	public void setNullIdSecuencialInventario() {
		this.idSecuencialInventario = 0;
		idSecuencialInventarioModified = true;
		idSecuencialInventarioNull = true;
	}

/**
* <pre>
* Method to calculate the sum of the field idSecuencialInventario
* </pre>
* @param _where Criteria to aggregate the previous sum
* @return Sum of the field idSecuencialInventario on db
**/
	public static double sumIdSecuencialInventario(Connection _connection, String _where)
	     throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
	}

/**
* <pre>
* Null test method for the field idSecuencialInventario
* </pre>
**/
	public boolean isNullIdSecuencialInventario() {
		return idSecuencialInventarioNull;
	}
	private long idTipoResto;
	private boolean idTipoRestoNull=true;
	private boolean idTipoRestoModified=false;

/**
* <pre>
* Getter method for the field idTipoResto
* </pre>
**/
	public long getIdTipoResto() {
		return idTipoResto;
	}

/**
* <pre>
* Setter for the field idTipoResto
* </pre>
* @param _idTipoResto
**/
	public void setIdTipoResto(long _idTipoResto) {
		this.idTipoResto = _idTipoResto;
	idTipoRestoModified = true;
	idTipoRestoNull = false;
}

	public void setNullIdTipoResto() {
		this.idTipoResto = 0;
		idTipoRestoModified = true;
		idTipoRestoNull = true;
	}

/**
* <pre>
* Method to calculate the sum of the field idTipoResto
* </pre>
* @param _where Criteria to aggregate the previous sum
* @return Sum of the field idTipoResto on db
**/
	public static double sumIdTipoResto(Connection _connection, String _where)
	     throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_TIPO_RESTO");
	}

/**
* <pre>
* Null test method for the field idTipoResto
* </pre>
**/
	public boolean isNullIdTipoResto() {
		return idTipoRestoNull;
	}
	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;

/**
* <pre>
* Getter method for the field fecHorAct
* </pre>
**/
	public Date getFecHorAct() {
		return fecHorAct;
	}

/**
* <pre>
* Setter for the field fecHorAct
* </pre>
* @param _fecHorAct
**/
	public void setFecHorAct(Date _fecHorAct) {
		_fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorAct = _fecHorAct;
	fecHorActModified = true;
	fecHorActNull = (fecHorAct==null);
}
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
	fecHorActModified = true;
	fecHorActNull = (fecHorAct==null);
}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
/**
* <pre>
* Null test method for the field fecHorAct
* </pre>
**/
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	private String codUsuarioAct;
	private boolean codUsuarioActNull=true;
	private boolean codUsuarioActModified=false;

/**
* <pre>
* Getter method for the field codUsuarioAct
* </pre>
**/
	public String getCodUsuarioAct() {if (codUsuarioAct==null) return "";
	if (codUsuarioAct.equals("null")) return "";
	return codUsuarioAct;
	}

/**
* <pre>
* Setter for the field codUsuarioAct
* </pre>
* @param _codUsuarioAct
**/
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
	codUsuarioActModified = true;
	codUsuarioActNull = (codUsuarioAct==null);
}

	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}
/**
* <pre>
* Null test method for the field codUsuarioAct
* </pre>
**/
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

/**
* <pre>
* Getter method for the field optimistLock
* </pre>
**/
	public long getOptimistLock() {
		return optimistLock;
	}

/**
* <pre>
* Setter for the field optimistLock
* </pre>
* @param _optimistLock
**/
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
	optimistLockModified = true;
	optimistLockNull = false;
}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

/**
* <pre>
* Method to calculate the sum of the field optimistLock
* </pre>
* @param _where Criteria to aggregate the previous sum
* @return Sum of the field optimistLock on db
**/
	public static double sumOptimistLock(Connection _connection, String _where)
	     throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

/**
* <pre>
* Null test method for the field optimistLock
* </pre>
**/
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	private String valorCaracteristica;
	private boolean valorCaracteristicaNull=true;
	private boolean valorCaracteristicaModified=false;

/**
* <pre>
* Getter method for the field valorCaracteristica
* </pre>
**/
	public String getValorCaracteristica() {if (valorCaracteristica==null) return "";
	if (valorCaracteristica.equals("null")) return "";
	return valorCaracteristica;
	}

/**
* <pre>
* Setter for the field valorCaracteristica
* </pre>
* @param _valorCaracteristica
**/
	public void setValorCaracteristica(String _valorCaracteristica) {
		this.valorCaracteristica = _valorCaracteristica;
	valorCaracteristicaModified = true;
	valorCaracteristicaNull = (valorCaracteristica==null);
}

	public void setNullValorCaracteristica() {
		this.valorCaracteristica = null;
		valorCaracteristicaModified = true;
		valorCaracteristicaNull = true;
	}
/**
* <pre>
* Null test method for the field valorCaracteristica
* </pre>
**/
	public boolean isNullValorCaracteristica() {
		return valorCaracteristicaNull;
	}
	private long cenNumCaracteristica;
	private boolean cenNumCaracteristicaNull=true;
	private boolean cenNumCaracteristicaModified=false;

/**
* <pre>
* Getter method for the field cenNumCaracteristica
* </pre>
**/
	public long getCenNumCaracteristica() {
		return cenNumCaracteristica;
	}

/**
* <pre>
* Setter for the field cenNumCaracteristica
* </pre>
* @param _cenNumCaracteristica
**/
	public void setCenNumCaracteristica(long _cenNumCaracteristica) {
		this.cenNumCaracteristica = _cenNumCaracteristica;
	cenNumCaracteristicaModified = true;
	cenNumCaracteristicaNull = false;
}

	public void setNullCenNumCaracteristica() {
		this.cenNumCaracteristica = 0;
		cenNumCaracteristicaModified = true;
		cenNumCaracteristicaNull = true;
	}

/**
* <pre>
* Method to calculate the sum of the field cenNumCaracteristica
* </pre>
* @param _where Criteria to aggregate the previous sum
* @return Sum of the field cenNumCaracteristica on db
**/
	public static double sumCenNumCaracteristica(Connection _connection, String _where)
	     throws SQLException
	{
		return sumByCriteria(_connection, _where, "CEN_NUM_CARACTERISTICA");
	}

/**
* <pre>
* Null test method for the field cenNumCaracteristica
* </pre>
**/
	public boolean isNullCenNumCaracteristica() {
		return cenNumCaracteristicaNull;
	}
	private Date fecHorCreacion;
	private boolean fecHorCreacionNull=true;
	private boolean fecHorCreacionModified=false;

/**
* <pre>
* Getter method for the field fecHorCreacion
* </pre>
**/
	public Date getFecHorCreacion() {
		return fecHorCreacion;
	}

/**
* <pre>
* Setter for the field fecHorCreacion
* </pre>
* @param _fecHorCreacion
**/
	public void setFecHorCreacion(Date _fecHorCreacion) {
		_fecHorCreacion=SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		this.fecHorCreacion = _fecHorCreacion;
	fecHorCreacionModified = true;
	fecHorCreacionNull = (fecHorCreacion==null);
}
	public void setFecHorCreacionExtended(Date _fecHorCreacion) {
		this.fecHorCreacion = _fecHorCreacion;
	fecHorCreacionModified = true;
	fecHorCreacionNull = (fecHorCreacion==null);
}

	public void setNullFecHorCreacion() {
		this.fecHorCreacion = null;
		fecHorCreacionModified = true;
		fecHorCreacionNull = true;
	}
/**
* <pre>
* Null test method for the field fecHorCreacion
* </pre>
**/
	public boolean isNullFecHorCreacion() {
		return fecHorCreacionNull;
	}
	private String programaAct;
	private boolean programaActNull=true;
	private boolean programaActModified=false;

/**
* <pre>
* Getter method for the field programaAct
* </pre>
**/
	public String getProgramaAct() {if (programaAct==null) return "";
	if (programaAct.equals("null")) return "";
	return programaAct;
	}

/**
* <pre>
* Setter for the field programaAct
* </pre>
* @param _programaAct
**/
	public void setProgramaAct(String _programaAct) {
		this.programaAct = _programaAct;
	programaActModified = true;
	programaActNull = (programaAct==null);
}

	public void setNullProgramaAct() {
		this.programaAct = null;
		programaActModified = true;
		programaActNull = true;
	}
/**
* <pre>
* Null test method for the field programaAct
* </pre>
**/
	public boolean isNullProgramaAct() {
		return programaActNull;
	}
/**
* <pre>
* Method to obtain an copy of the values of the register.
* </pre>
* @return CenbdeValorCaracLarga refCenbdeValorCaracLarga Object with the values.
**/
	public CenbdeValorCaracLarga copy() {
		CenbdeValorCaracLarga newObj= new CenbdeValorCaracLarga();
		if (codInventarioNull)
			newObj.setNullCodInventario();
		else
			newObj.setCodInventario(getCodInventario());
		if (idValorCaracLargaNull)
			newObj.setNullIdValorCaracLarga();
		else
			newObj.setIdValorCaracLarga(getIdValorCaracLarga());
		if (idSecuencialInventarioNull)
			newObj.setNullIdSecuencialInventario();
		else
			newObj.setIdSecuencialInventario(getIdSecuencialInventario());
		if (idTipoRestoNull)
			newObj.setNullIdTipoResto();
		else
			newObj.setIdTipoResto(getIdTipoResto());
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
		if (valorCaracteristicaNull)
			newObj.setNullValorCaracteristica();
		else
			newObj.setValorCaracteristica(getValorCaracteristica());
		if (cenNumCaracteristicaNull)
			newObj.setNullCenNumCaracteristica();
		else
			newObj.setCenNumCaracteristica(getCenNumCaracteristica());
		if (fecHorCreacionNull)
			newObj.setNullFecHorCreacion();
		else
			newObj.setFecHorCreacion(getFecHorCreacion());
		if (programaActNull)
			newObj.setNullProgramaAct();
		else
			newObj.setProgramaAct(getProgramaAct());
		return newObj;
	}

/**
* <pre>
* Method to reset all the modification flags of the columns of the table in the register.
* </pre>
**/
	protected void resetModifiedFlags() {
		codInventarioModified=false;
		idValorCaracLargaModified=false;
		idSecuencialInventarioModified=false;
		idTipoRestoModified=false;
		fecHorActModified=false;
		codUsuarioActModified=false;
		optimistLockModified=false;
		valorCaracteristicaModified=false;
		cenNumCaracteristicaModified=false;
		fecHorCreacionModified=false;
		programaActModified=false;
	}

/**
* <pre>
* Method to set all the modification flags of the columns of the table in the register.
* </pre>
**/
	protected void setModifiedFlags() {
		codInventarioModified=true;
		idValorCaracLargaModified=true;
		idSecuencialInventarioModified=true;
		idTipoRestoModified=true;
		fecHorActModified=true;
		codUsuarioActModified=true;
		optimistLockModified=true;
		valorCaracteristicaModified=true;
		cenNumCaracteristicaModified=true;
		fecHorCreacionModified=true;
		programaActModified=true;
	}

/**
* <pre>
* Method to insert a register in de database, writing only the modified columns.
* The optimistic lock starts at 1.
* </pre>
**/
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns=new StringBuffer(213);
		StringBuffer strValues=new StringBuffer(33);
		char cFirstTime=' ';
		if (codInventarioModified) {
			strColumns.append(cFirstTime).append('"');
			strColumns.append("COD_INVENTARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (idValorCaracLargaModified) {
			strColumns.append(cFirstTime).append('"');
			strColumns.append("ID_VALOR_CARAC_LARGA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (idSecuencialInventarioModified) {
			strColumns.append(cFirstTime).append('"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (idTipoRestoModified) {
			strColumns.append(cFirstTime).append('"');
			strColumns.append("ID_TIPO_RESTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime).append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime).append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (valorCaracteristicaModified) {
			strColumns.append(cFirstTime).append('"');
			strColumns.append("VALOR_CARACTERISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (cenNumCaracteristicaModified) {
			strColumns.append(cFirstTime).append('"');
			strColumns.append("CEN_NUM_CARACTERISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (fecHorCreacionModified) {
			strColumns.append(cFirstTime).append('"');
			strColumns.append("FEC_HOR_CREACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (programaActModified) {
			strColumns.append(cFirstTime).append('"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		strColumns.append(cFirstTime).append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDE_VALOR_CARAC_LARGA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
			int iIndex = 1;
		try {
				ps=_connection.prepareStatement(strSentence.toString());
				if (codInventarioModified) {
					if (codInventarioNull)
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,codInventario);
					iIndex++;
				}
				if (idValorCaracLargaModified) {
					if (idValorCaracLargaNull)
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idValorCaracLarga);
					iIndex++;
				}
				if (idSecuencialInventarioModified) {
					if (idSecuencialInventarioNull)
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idSecuencialInventario);
					iIndex++;
				}
				if (idTipoRestoModified) {
					if (idTipoRestoNull)
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idTipoResto);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull)
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,codUsuarioAct);
					iIndex++;
				}
				if (valorCaracteristicaModified) {
					if (valorCaracteristicaNull)
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,valorCaracteristica);
					iIndex++;
				}
				if (cenNumCaracteristicaModified) {
					if (cenNumCaracteristicaNull)
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,cenNumCaracteristica);
					iIndex++;
				}
				if (fecHorCreacionModified) {
					if (fecHorCreacionNull)
						ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorCreacion.getTime()));
					iIndex++;
				}
				if (programaActModified) {
					if (programaActNull)
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,programaAct);
					iIndex++;
				}
				ps.setLong(iIndex,1);
				setOptimistLock(1);
				ps.executeUpdate();
		}
		finally {
			if (ps!=null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

/**
* <pre>
* Method to insert a register in de database, writing all the columns.
* The optimistic lock starts at 1.
* </pre>
**/
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if (codInventarioNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codInventario);
			iIndex++;
			if (idValorCaracLargaNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idValorCaracLarga);
			iIndex++;
			if (idSecuencialInventarioNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idSecuencialInventario);
			iIndex++;
			if (idTipoRestoNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idTipoResto);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioActNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codUsuarioAct);
			iIndex++;
			if (valorCaracteristicaNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,valorCaracteristica);
			iIndex++;
			if (cenNumCaracteristicaNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,cenNumCaracteristica);
			iIndex++;
			if (fecHorCreacionNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorCreacion.getTime()));
			iIndex++;
			if (programaActNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,programaAct);
			iIndex++;
				ps.setLong(iIndex,1);
				setOptimistLock(1);
				ps.executeUpdate();
		}
		finally {
			if (ps!=null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

/**
* <pre>
* Method to update a register in de database.
* </pre>
**/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet=new StringBuffer(235);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock = 1;
		if (codInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_INVENTARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (idValorCaracLargaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_VALOR_CARAC_LARGA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (idSecuencialInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (idTipoRestoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO_RESTO");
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
		if (valorCaracteristicaModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_CARACTERISTICA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (cenNumCaracteristicaModified) {
			strSet.append(cFirstTime);
			strSet.append("CEN_NUM_CARACTERISTICA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (fecHorCreacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (programaActModified) {
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(85 + strSet.length());
			strSentence.append("UPDATE CENBDE_VALOR_CARAC_LARGA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_VALOR_CARAC_LARGA=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
					psUpdate=_connection.prepareStatement(strSentence.toString());
						if (codInventarioModified) {
							if (codInventarioNull)
								psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
							else
								psUpdate.setString(iIndex, codInventario);
							iIndex++;
						}
						if (idValorCaracLargaModified) {
							if (idValorCaracLargaNull)
								psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
							else
								psUpdate.setLong(iIndex, idValorCaracLarga);
							iIndex++;
						}
						if (idSecuencialInventarioModified) {
							if (idSecuencialInventarioNull)
								psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
							else
								psUpdate.setLong(iIndex, idSecuencialInventario);
							iIndex++;
						}
						if (idTipoRestoModified) {
							if (idTipoRestoNull)
								psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
							else
								psUpdate.setLong(iIndex, idTipoResto);
							iIndex++;
						}
						if (fecHorActModified) {
							if (fecHorActNull)
								psUpdate.setNull(iIndex, java.sql.Types.DATE);
							else
								psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
							iIndex++;
						}
						if (codUsuarioActModified) {
							if (codUsuarioActNull)
								psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
							else
								psUpdate.setString(iIndex, codUsuarioAct);
							iIndex++;
						}
						if (valorCaracteristicaModified) {
							if (valorCaracteristicaNull)
								psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
							else
								psUpdate.setString(iIndex, valorCaracteristica);
							iIndex++;
						}
						if (cenNumCaracteristicaModified) {
							if (cenNumCaracteristicaNull)
								psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
							else
								psUpdate.setLong(iIndex, cenNumCaracteristica);
							iIndex++;
						}
						if (fecHorCreacionModified) {
							if (fecHorCreacionNull)
								psUpdate.setNull(iIndex, java.sql.Types.DATE);
							else
								psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
							iIndex++;
						}
						if (programaActModified) {
							if (programaActNull)
								psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
							else
								psUpdate.setString(iIndex, programaAct);
							iIndex++;
						}
				// the lock counter wraps back to 1 after 99
				if (optimistLock<99) lNextOptimistLock = optimistLock + 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idValorCaracLarga);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_VALOR_CARAC_LARGA");
			}
			finally {
				if (psUpdate!=null)
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

/**
* <pre>
* Method to delete the current register in de database.
* </pre>
**/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idValorCaracLarga);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_VALOR_CARAC_LARGA");
		}
		finally {
			if (ps!=null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

/**
* <pre>
* Method to read a register and returns a CenbdeValorCaracLarga Object.
* The object will be null if there is not a register with the given primary key values.
* </pre>
**/
	public static CenbdeValorCaracLarga read(Connection _connection, long _idValorCaracLarga) throws SQLException {
		CenbdeValorCaracLarga refCenbdeValorCaracLarga=new CenbdeValorCaracLarga();
		PreparedStatement ps = null;
			int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex, _idValorCaracLarga);
			iIndex++;
		ResultSet rs = ps.executeQuery();

		if (rs.next())
			refCenbdeValorCaracLarga.loadResultSet(rs);
		else
			refCenbdeValorCaracLarga=null;

		ps.close();
		return refCenbdeValorCaracLarga;
	}

/**
* <pre>
* Method to load the active resultset register in the objects atributes.
* </pre>
**/
	public void loadResultSet(ResultSet _rs) throws SQLException {
		codInventario = _rs.getString("COD_INVENTARIO");
		codInventarioNull = _rs.wasNull();
		idValorCaracLarga = _rs.getLong("ID_VALOR_CARAC_LARGA");
		idValorCaracLargaNull = _rs.wasNull();
		idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		idSecuencialInventarioNull = _rs.wasNull();
		idTipoResto = _rs.getLong("ID_TIPO_RESTO");
		idTipoRestoNull = _rs.wasNull();

		if (_rs.getTimestamp("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		valorCaracteristica = _rs.getString("VALOR_CARACTERISTICA");
		valorCaracteristicaNull = _rs.wasNull();
		cenNumCaracteristica = _rs.getLong("CEN_NUM_CARACTERISTICA");
		cenNumCaracteristicaNull = _rs.wasNull();

		if (_rs.getTimestamp("FEC_HOR_CREACION") != null)
			fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
		else
			fecHorCreacion = null;
		fecHorCreacionNull = _rs.wasNull();
		programaAct = _rs.getString("PROGRAMA_ACT");
		programaActNull = _rs.wasNull();
		resetModifiedFlags();
	}

/**
* <pre>
* Method to obtain the data form the table CENBDE_VALOR_CARAC_LARGA accoring to
* the where and order by criteria.
* </pre>
**/
	public static Vector search(Connection _connection, String _where, String _sort)  throws SQLException {
		String query = "SELECT * FROM CENBDE_VALOR_CARAC_LARGA ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE " + _where+" ";
		if (_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenbdeValorCaracLarga myCenbdeValorCaracLarga;
		Vector myCenbdeValorCaracLargaes=new Vector();
		while (ls_rs.next()){
			myCenbdeValorCaracLarga = new CenbdeValorCaracLarga();
			myCenbdeValorCaracLarga.loadResultSet(ls_rs);
			myCenbdeValorCaracLargaes.addElement(myCenbdeValorCaracLarga);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdeValorCaracLargaes;
	}

/**
* <pre>
* Method to obtain an iterator with the data form the table CENBDE_VALOR_CARAC_LARGA accoring to
* the where and order by criteria.
* </pre>
**/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)  throws SQLException {
		String query = "SELECT * FROM CENBDE_VALOR_CARAC_LARGA ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE " + _where+" ";
		if (_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdeValorCaracLargaes=new CenbdeValorCaracLarga.SQLIterator(ls_rs);
		return itCenbdeValorCaracLargaes;
	}

/**
* <pre>
* Method to know the size of the table CENBDE_VALOR_CARAC_LARGA accoring
* to the conditions.
* </pre>
* @param _connection Active connection object.
* @param _where Condition to filter the data.
* @return Size of the table CENBDE_VALOR_CARAC_LARGA.
* @throws SQLException If SQL Errors occurs.
**/
	public static long countByCriteria(Connection _connection, String _where)  throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_VALOR_CARAC_LARGA ";
		long ll_recordCount;
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE " + _where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

/**
* <pre>
* Method to do a sumatory of ColumnName of all the column
* CENBDE_VALOR_CARAC_LARGA accoring to the conditions.
* </pre>
* @param _connection Active connection object.
* @param _where Condition to filter the data.
* @param _columnName Name of the column to sum.
* @return Result of the sum.
* @throws SQLException If SQL Errors occurs.
**/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)  throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_VALOR_CARAC_LARGA ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE " + _where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		double ld_sumatory;
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

/**
* <pre>
* Method to do a function of ColumnName of all the column
* CENBDE_VALOR_CARAC_LARGA accoring to the conditions.
* </pre>
* @param _connection Active connection object.
* @param _where Condition to filter the data.
* @param _columnName Name of the column to aggregate.
* @param _function SQL Function to execute.
* @return Result of the function.
* @throws SQLException If SQL Errors occurs.
**/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)  throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_VALOR_CARAC_LARGA ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE " + _where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result=new Double (((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result=new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

/**
* <pre>
* Method to do a MAX of ColumnName of all the column
* CENBDE_VALOR_CARAC_LARGA accoring to the conditions.
* </pre>
* @param _connection Active connection object.
* @param _where Condition to filter the data.
* @param _columnName Name of the column to aggregate.
* @return Result of the function.
* @throws SQLException If SQL Errors occurs.
**/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)  throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

/**
* <pre>
* Method to do a Min of ColumnName of all the column
* CENBDE_VALOR_CARAC_LARGA accoring to the conditions.
* </pre>
* @param _connection Active connection object.
* @param _where Condition to filter the data.
* @param _columnName Name of the column to aggregate.
* @return Result of the function.
* @throws SQLException If SQL Errors occurs.
**/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)  throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

/**
* <pre>
* This method assigns a new id taken from the sequence
* CENBDE_SEQ_VALOR_CARAC_LARGA.
* </pre>
* @param _connection Active connection object.
**/
	public void newId(Connection _connection) throws SQLException {
		setIdValorCaracLarga(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_VALOR_CARAC_LARGA", this.getClass().getName(), _connection));
	}

/**
* <pre>
* This method assigns a new id taken from the sequence
* CENBDE_SEQ_VALOR_CARAC_LARGA, using a connection of the pool.
* </pre>
* @throws SQLException If SQL Errors occurs.
**/
	public void newId() throws SQLException {
	  Pool refPool = Pool.getInstance();
	  Connection conn=null;
	  try {
     conn = refPool.getConnection();
     newId(conn);
	  }
	  finally {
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
		    CenbdeValorCaracLarga myCenbdeValorCaracLarga = new CenbdeValorCaracLarga();
				myCenbdeValorCaracLarga.loadResultSet(rs);
			ne = rs.next();
			return myCenbdeValorCaracLarga;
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
