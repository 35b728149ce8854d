package com.cydenex.ocen.bdi.persistence;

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
 * Clase CenbdtInterpolation.
 *
 * Almacena los datos en la tabla CENBDT_INTERPOLATION.
 */
public class CenbdtInterpolation
{
  
	private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_INTERPOLATION(ID_INTERPOLATION,NAME,DESCRIPTION,COLUMNX_NAME,COLUMNY_NAME,FEC_HOR_ACT,COD_USU_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE="DELETE FROM CENBDT_INTERPOLATION WHERE ID_INTERPOLATION=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ="SELECT * FROM CENBDT_INTERPOLATION WHERE ID_INTERPOLATION=?";

  /**
 * Column CENBDT_INTERPOLATION.ID_INTERPOLATION.
 */
private long idInterpolation;
private boolean idInterpolationNull = true;
private boolean idInterpolationModified = false;

  /**
 * Column CENBDT_INTERPOLATION.NAME.
 */
private String name;
private boolean nameNull = true;
private boolean nameModified = false;

  /**
 * Column CENBDT_INTERPOLATION.DESCRIPTION.
 */
private String description;
private boolean descriptionNull = true;
private boolean descriptionModified = false;

  /**
 * Column CENBDT_INTERPOLATION.COLUMNX_NAME.
 */
private String columnxName;
private boolean columnxNameNull = true;
private boolean columnxNameModified = false;

  /**
 * Column CENBDT_INTERPOLATION.COLUMNY_NAME.
 */
private String columnyName;
private boolean columnyNameNull = true;
private boolean columnyNameModified = false;

  /**
 * Column CENBDT_INTERPOLATION.OPTIMIST_LOCK.
 */
private long optimistLock;
private boolean optimistLockNull = true;
private boolean optimistLockModified = false;

  /**
 * Column CENBDT_INTERPOLATION.FEC_HOR_ACT.
 */
private Date fecHorAct;
private boolean fecHorActNull = true;
private boolean fecHorActModified = false;

  /**
 * Column CENBDT_INTERPOLATION.COD_USU_ACT.
 */
private String codUsuAct;
private boolean codUsuActNull = true;
private boolean codUsuActModified = false;


  /**
 * Getter. Obtiene el valor de CENBDT_INTERPOLATION.ID_INTERPOLATION.
 */
public long getIdInterpolation() {
	return this.idInterpolation;
}

  /**
 * Setter. Asigna el valor de CENBDT_INTERPOLATION.ID_INTERPOLATION.
 */
public void setIdInterpolation(long _idInterpolation) {
		this.idInterpolation = _idInterpolation;
		this.idInterpolationModified = true;
		this.idInterpolationNull = false;
}

  /**
 * Setter. Asigna el valor NULL de CENBDT_INTERPOLATION.ID_INTERPOLATION.
 */
public void setNullIdInterpolation() {
		this.idInterpolation = 0;
		this.idInterpolationModified = true;
		this.idInterpolationNull = true;
}

  /**
 * Sumatoria. Obtiene la sumatoria de CENBDT_INTERPOLATION.ID_INTERPOLATION.
 * @param _connection Conexion a la base de datos.
 * @param _where Condicion WHERE.
 * @return Sumatoria.
 */
public static double sumIdInterpolation(Connection _connection,String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"ID_INTERPOLATION");
}

  /**
 * Obtiene si el valor de CENBDT_INTERPOLATION.ID_INTERPOLATION es nulo.
 * @return <code>true</code> si el mismo es nulo.
 */
public boolean isNullIdInterpolation() {
	return this.idInterpolationNull;
}

  /**
 * Getter. Obtiene el valor de CENBDT_INTERPOLATION.NAME.
 */
public String getName() {
		if (this.name == null)
			return "";
		if (this.name.equals("null"))
			return "";
		return this.name;
}

  /**
 * Setter. Asigna el valor de CENBDT_INTERPOLATION.NAME.
 */
public void setName(String _name) {
		this.name = _name;
		this.nameModified = true;
		this.nameNull = (this.name == null);
}

  /**
 * Setter. Asigna el valor NULL de CENBDT_INTERPOLATION.NAME.
 */
public void setNullName() {
		this.name = null;
		this.nameModified = true;
		this.nameNull = true;
}

  /**
 * Obtiene si el valor de CENBDT_INTERPOLATION.NAME es nulo.
 * @return <code>true</code> si el mismo es nulo.
 */
public boolean isNullName() {
	return this.nameNull;
}

  /**
 * Getter. Obtiene el valor de CENBDT_INTERPOLATION.DESCRIPTION.
 */
public String getDescription() {
		if (this.description == null)
			return "";
		if (this.description.equals("null"))
			return "";
		return this.description;
}

  /**
 * Setter. Asigna el valor de CENBDT_INTERPOLATION.DESCRIPTION.
 */
public void setDescription(String _description) {
		this.description = _description;
		this.descriptionModified = true;
		this.descriptionNull = (this.description == null);
}

  /**
 * Setter. Asigna el valor NULL de CENBDT_INTERPOLATION.DESCRIPTION.
 */
public void setNullDescription() {
		this.description = null;
		this.descriptionModified = true;
		this.descriptionNull = true;
}

  /**
 * Obtiene si el valor de CENBDT_INTERPOLATION.DESCRIPTION es nulo.
 * @return <code>true</code> si el mismo es nulo.
 */
public boolean isNullDescription() {
	return this.descriptionNull;
}

  /**
 * Getter. Obtiene el valor de CENBDT_INTERPOLATION.COLUMNX_NAME.
 */
public String getColumnxName() {
		if (this.columnxName == null)
			return "";
		if (this.columnxName.equals("null"))
			return "";
		return this.columnxName;
}

  /**
 * Setter. Asigna el valor de CENBDT_INTERPOLATION.COLUMNX_NAME.
 */
public void setColumnxName(String _columnxName) {
		this.columnxName = _columnxName;
		this.columnxNameModified = true;
		this.columnxNameNull = (this.columnxName == null);
}

  /**
 * Setter. Asigna el valor NULL de CENBDT_INTERPOLATION.COLUMNX_NAME.
 */
public void setNullColumnxName() {
		this.columnxName = null;
		this.columnxNameModified = true;
		this.columnxNameNull = true;
}

  /**
 * Obtiene si el valor de CENBDT_INTERPOLATION.COLUMNX_NAME es nulo.
 * @return <code>true</code> si el mismo es nulo.
 */
public boolean isNullColumnxName() {
	return this.columnxNameNull;
}

  /**
 * Getter. Obtiene el valor de CENBDT_INTERPOLATION.COLUMNY_NAME.
 */
public String getColumnyName() {
		if (this.columnyName == null)
			return "";
		if (this.columnyName.equals("null"))
			return "";
		return this.columnyName;
}

  /**
 * Setter. Asigna el valor de CENBDT_INTERPOLATION.COLUMNY_NAME.
 */
public void setColumnyName(String _columnyName) {
		this.columnyName = _columnyName;
		this.columnyNameModified = true;
		this.columnyNameNull = (this.columnyName == null);
}

  /**
 * Setter. Asigna el valor NULL de CENBDT_INTERPOLATION.COLUMNY_NAME.
 */
public void setNullColumnyName() {
		this.columnyName = null;
		this.columnyNameModified = true;
		this.columnyNameNull = true;
}

  /**
 * Obtiene si el valor de CENBDT_INTERPOLATION.COLUMNY_NAME es nulo.
 * @return <code>true</code> si el mismo es nulo.
 */
public boolean isNullColumnyName() {
	return this.columnyNameNull;
}

  /**
 * Getter. Obtiene el valor de CENBDT_INTERPOLATION.OPTIMIST_LOCK.
 */
public long getOptimistLock() {
	return this.optimistLock;
}

  /**
 * Setter. Asigna el valor de CENBDT_INTERPOLATION.OPTIMIST_LOCK.
 */
public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
}

  /**
 * Setter. Asigna el valor NULL de CENBDT_INTERPOLATION.OPTIMIST_LOCK.
 */
public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
}

  /**
 * Sumatoria. Obtiene la sumatoria de CENBDT_INTERPOLATION.OPTIMIST_LOCK.
 * @param _connection Conexion a la base de datos.
 * @param _where Condicion WHERE.
 * @return Sumatoria.
 */
public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
}

  /**
 * Obtiene si el valor de CENBDT_INTERPOLATION.OPTIMIST_LOCK es nulo.
 * @return <code>true</code> si el mismo es nulo.
 */
public boolean isNullOptimistLock() {
	return this.optimistLockNull;
}

  /**
 * Getter. Obtiene el valor de CENBDT_INTERPOLATION.FEC_HOR_ACT.
 */
public Date getFecHorAct() {
	return this.fecHorAct;
}

  /**
 * Setter. Asigna el valor de CENBDT_INTERPOLATION.FEC_HOR_ACT.
 */
public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
}

/**
 * Setter extendido de CENBDT_INTERPOLATION.FEC_HOR_ACT.
 * @param _fecHorAct Dato de entrada.
 */
public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
}

  /**
 * Setter. Asigna el valor NULL de CENBDT_INTERPOLATION.FEC_HOR_ACT.
 */
public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
}

  /**
 * Obtiene si el valor de CENBDT_INTERPOLATION.FEC_HOR_ACT es nulo.
 * @return <code>true</code> si el mismo es nulo.
 */
public boolean isNullFecHorAct() {
	return this.fecHorActNull;
}

  /**
 * Getter. Obtiene el valor de CENBDT_INTERPOLATION.COD_USU_ACT.
 */
public String getCodUsuAct() {
		if (this.codUsuAct == null)
			return "";
		if (this.codUsuAct.equals("null"))
			return "";
		return this.codUsuAct;
}

  /**
 * Setter. Asigna el valor de CENBDT_INTERPOLATION.COD_USU_ACT.
 */
public void setCodUsuAct(String _codUsuAct) {
		this.codUsuAct = _codUsuAct;
		this.codUsuActModified = true;
		this.codUsuActNull = (this.codUsuAct == null);
}

  /**
 * Setter. Asigna el valor NULL de CENBDT_INTERPOLATION.COD_USU_ACT.
 */
public void setNullCodUsuAct() {
		this.codUsuAct = null;
		this.codUsuActModified = true;
		this.codUsuActNull = true;
}

  /**
 * Obtiene si el valor de CENBDT_INTERPOLATION.COD_USU_ACT es nulo.
 * @return <code>true</code> si el mismo es nulo.
 */
public boolean isNullCodUsuAct() {
	return this.codUsuActNull;
}

  
/**
 * Copia.
 * @return Copia del contenido de la clase.
 */
public CenbdtInterpolation copy() {
	CenbdtInterpolation newObj = new CenbdtInterpolation();

  	if (this.idInterpolationNull)
  		newObj.setNullIdInterpolation();
  	else
  		newObj.setIdInterpolation(getIdInterpolation());

  	if (this.nameNull)
  		newObj.setNullName();
  	else
  		newObj.setName(getName());

  	if (this.descriptionNull)
  		newObj.setNullDescription();
  	else
  		newObj.setDescription(getDescription());

  	if (this.columnxNameNull)
  		newObj.setNullColumnxName();
  	else
  		newObj.setColumnxName(getColumnxName());

  	if (this.columnyNameNull)
  		newObj.setNullColumnyName();
  	else
  		newObj.setColumnyName(getColumnyName());

  	if (this.optimistLockNull)
  		newObj.setNullOptimistLock();
  	else
  		newObj.setOptimistLock(getOptimistLock());

  	if (this.fecHorActNull)
  		newObj.setNullFecHorAct();
  	else
  		newObj.setFecHorAct(getFecHorAct());

  	if (this.codUsuActNull)
  		newObj.setNullCodUsuAct();
  	else
  		newObj.setCodUsuAct(getCodUsuAct());

  	return newObj;
}

  
/**
 * Resetea todos los flags de modificado de campo.
 */
 protected void resetModifiedFlags() {
  	this.idInterpolationModified = false;
  	this.nameModified = false;
  	this.descriptionModified = false;
  	this.columnxNameModified = false;
  	this.columnyNameModified = false;
  	this.optimistLockModified = false;
  	this.fecHorActModified = false;
  	this.codUsuActModified = false;
}

/**
 * Setea todos los flags de modificado de campo.
 */
 protected void setModifiedFlags() {
  	this.idInterpolationModified = true;
  	this.nameModified = true;
  	this.descriptionModified = true;
  	this.columnxNameModified = true;
  	this.columnyNameModified = true;
  	this.optimistLockModified = true;
  	this.fecHorActModified = true;
  	this.codUsuActModified = true;
}
  
/**
 * Inserta el objeto en la base de datos.
 * @param _connection Conexion a la base de datos.
 * @return <code>true</code>.
 */
public boolean insert(Connection _connection)
	throws SQLException
{
		StringBuffer strColumns = new StringBuffer(114);
		StringBuffer strValues = new StringBuffer(24);

		char cFirstTime = ' ';
		if (this.fecHorActModified == false) {
				this.setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (this.idInterpolationModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INTERPOLATION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.nameModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NAME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.descriptionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.columnxNameModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLUMNX_NAME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.columnyNameModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLUMNY_NAME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.fecHorActModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.codUsuActModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USU_ACT");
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

		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_INTERPOLATION(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;


		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (this.idInterpolationModified == true) {
				if (this.idInterpolationNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.idInterpolation);   
				}
				iIndex++;			
			}

			if (this.nameModified == true) {
				if (this.nameNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					// String
					ps.setString(iIndex,this.name);  
				}
				iIndex++;			
			}

			if (this.descriptionModified == true) {
				if (this.descriptionNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					// String
					ps.setString(iIndex,this.description);  
				}
				iIndex++;			
			}

			if (this.columnxNameModified == true) {
				if (this.columnxNameNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					// String
					ps.setString(iIndex,this.columnxName);  
				}
				iIndex++;			
			}

			if (this.columnyNameModified == true) {
				if (this.columnyNameNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					// String
					ps.setString(iIndex,this.columnyName);  
				}
				iIndex++;			
			}

			if (this.fecHorActModified == true) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;			
			}

			if (this.codUsuActModified == true) {
				if (this.codUsuActNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					// String
					ps.setString(iIndex,this.codUsuAct);  
				}
				iIndex++;			
			}

			long INITIAL_OPTIMIST_LOCK = 1;
			ps.setLong(iIndex, INITIAL_OPTIMIST_LOCK);
			this.setOptimistLock(INITIAL_OPTIMIST_LOCK);

			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		this.resetModifiedFlags(); 
		
	return true;
}



/**
 * Inserta duro.
 * @param _connection Conexion a la base de datos.
 * @return <code>true</code>.
 */
public boolean insertAll(Connection _connection)
	throws SQLException
{
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(CenbdtInterpolation.SQL_INSERT_ALL);

				if (this.idInterpolationNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.idInterpolation);
				}
				iIndex++;			

				if (this.nameNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					// String
					ps.setString(iIndex,this.name);  
				}
				iIndex++;			

				if (this.descriptionNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					// String
					ps.setString(iIndex,this.description);  
				}
				iIndex++;			

				if (this.columnxNameNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					// String
					ps.setString(iIndex,this.columnxName);  
				}
				iIndex++;			

				if (this.columnyNameNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					// String
					ps.setString(iIndex,this.columnyName);  
				}
				iIndex++;			

				if (this.fecHorActNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;			

				if (this.codUsuActNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					// String
					ps.setString(iIndex,this.codUsuAct);  
				}
				iIndex++;			

			long INITIAL_OPTIMIST_LOCK = 1;
			ps.setLong(iIndex, INITIAL_OPTIMIST_LOCK);
			this.setOptimistLock(INITIAL_OPTIMIST_LOCK);

			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
			
		this.resetModifiedFlags();
		
		return true;
}

  
/**
 * Actualiza el objeto en la base de datos.
 * @param _connection Conexion a la base de datos.
 * @return <code>true</code>.
 * @throws GcgcCorruptedRegisterException
 */
public boolean update(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException 
{
	StringBuffer strSet = new StringBuffer(130);

	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;
	long lNextOptimistLock = 1;

	if (this.fecHorActModified == false) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
	}

	if (this.idInterpolationModified == true) {
		strSet.append(cFirstTime);
		strSet.append("ID_INTERPOLATION");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if (this.nameModified == true) {
		strSet.append(cFirstTime);
		strSet.append("NAME");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if (this.descriptionModified == true) {
		strSet.append(cFirstTime);
		strSet.append("DESCRIPTION");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if (this.columnxNameModified == true) {
		strSet.append(cFirstTime);
		strSet.append("COLUMNX_NAME");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if (this.columnyNameModified == true) {
		strSet.append(cFirstTime);
		strSet.append("COLUMNY_NAME");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if (this.fecHorActModified == true) {
		strSet.append(cFirstTime);
		strSet.append("FEC_HOR_ACT");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if (this.codUsuActModified == true) {
		strSet.append(cFirstTime);
		strSet.append("COD_USU_ACT");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

	if (hasColumnToUpdate) {
		StringBuffer strSentence = new StringBuffer(77 + strSet.length());
		strSentence.append("UPDATE CENBDT_INTERPOLATION SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_INTERPOLATION=? AND OPTIMIST_LOCK=?");

		PreparedStatement psUpdate = null;
		int iIndex = 1;

		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());

			if (this.idInterpolationModified == true) {
				if (this.idInterpolationNull) {
					psUpdate.setNull(iIndex,Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex,this.idInterpolation);
				}
				iIndex++;			
			}

			if (this.nameModified == true) {
				if (this.nameNull) {
					psUpdate.setNull(iIndex,Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex,this.name);
				}
				iIndex++;			
			}

			if (this.descriptionModified == true) {
				if (this.descriptionNull) {
					psUpdate.setNull(iIndex,Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex,this.description);
				}
				iIndex++;			
			}

			if (this.columnxNameModified == true) {
				if (this.columnxNameNull) {
					psUpdate.setNull(iIndex,Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex,this.columnxName);
				}
				iIndex++;			
			}

			if (this.columnyNameModified == true) {
				if (this.columnyNameNull) {
					psUpdate.setNull(iIndex,Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex,this.columnyName);
				}
				iIndex++;			
			}

			if (this.fecHorActModified == true) {
				if (this.fecHorActNull) {
					psUpdate.setNull(iIndex,Types.DATE);
				} else {
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;			
			}

			if (this.codUsuActModified == true) {
				if (this.codUsuActNull) {
					psUpdate.setNull(iIndex,Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex,this.codUsuAct);
				}
				iIndex++;			
			}

	    	// El bloqueo optimista vuelve a 1 al llegar a 99
	    	lNextOptimistLock = 1;
			if (this.optimistLock < 99) {
				lNextOptimistLock = this.optimistLock + 1;
			} 
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;

			psUpdate.setLong(iIndex,this.idInterpolation);
			iIndex++;

			psUpdate.setLong(iIndex, this.optimistLock);

			if (psUpdate.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERPOLATION");

		} finally {
			if (psUpdate != null)
				psUpdate.close();
		}

		this.setOptimistLock(lNextOptimistLock);  

		this.resetModifiedFlags();  
	}
	return true;
}

  
/**
 * Borra el objeto en la base de datos.
 * @param _connection Conexion a la base de datos.
 * @return <code>true</code>.
 * @throws GcgcCorruptedRegisterException
 */
public boolean delete(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException 
{
	PreparedStatement ps = null;
	int iIndex = 1;
	
	try {
		ps = _connection.prepareStatement(CenbdtInterpolation.SQL_DELETE);

		ps.setLong(iIndex,this.idInterpolation);   
		iIndex++;

		ps.setLong(iIndex, this.optimistLock);

		if (ps.executeUpdate() == 0)
			throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERPOLATION");
			
	} finally {
		if (ps != null)
			ps.close();
	}

	this.setModifiedFlags(); 

	return true;
}

  
/**
 * Lee un dato en la base de datos.
 * @param _connection Conexion a la base de datos.
 * @param _idInterpolation Condicion PK. 
 * @return Objeto <code>CenbdtInterpolation</code> en caso de existir en la base, <code>null</code> en caso de no existir.
 */
public static CenbdtInterpolation read(Connection _connection,
									   long _idInterpolation)
	throws SQLException 
{
		CenbdtInterpolation refCenbdtInterpolation = new CenbdtInterpolation();
		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(CenbdtInterpolation.SQL_READ);

		ps.setLong(iIndex,_idInterpolation);   
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if (rs.next()) {
			refCenbdtInterpolation.loadResultSet(rs);

		} else {
			refCenbdtInterpolation = null;
		}

		ps.close();

		return refCenbdtInterpolation;
}



/**
 * Carga los datos desde el ResultSet.
 * @param _rs Resultset a cargar.
 */
public void loadResultSet(ResultSet _rs)
	throws SQLException
{
		this.idInterpolation = _rs.getLong("ID_INTERPOLATION");
		this.idInterpolationNull = _rs.wasNull();
		this.name = _rs.getString("NAME");
		this.nameNull = _rs.wasNull();
		this.description = _rs.getString("DESCRIPTION");
		this.descriptionNull = _rs.wasNull();
		this.columnxName = _rs.getString("COLUMNX_NAME");
		this.columnxNameNull = _rs.wasNull();
		this.columnyName = _rs.getString("COLUMNY_NAME");
		this.columnyNameNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
			if (_rs.getDate("FEC_HOR_ACT") != null) {
				this.fecHorAct = new Date((_rs.getDate("FEC_HOR_ACT")).getTime());
			}
			else {
				this.fecHorAct = null;
			}
		this.fecHorActNull = _rs.wasNull();
		this.codUsuAct = _rs.getString("COD_USU_ACT");
		this.codUsuActNull = _rs.wasNull();

	this.resetModifiedFlags();
}

 /**
 * Lista de dato en la base de datos.
 * @param _connection Conexion a la base de datos.
 * @param _where Condicion WHERE.
 * @return Vector de los objetos <code>CenbdtInterpolation</code>.
 */
 public static Vector search(Connection _connection, String _where, String _sort)
 	throws SQLException
{
	String query = "SELECT * FROM CENBDT_INTERPOLATION ";
	if (_where != null && _where.trim().length() > 0)
		query += "WHERE " + _where + " ";
	if (_sort != null && _sort.trim().length() > 0)
		query += " ORDER BY " + _sort + " ";

	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	Vector myCenbdtInterpolationes = new Vector();
	
	while (ls_rs.next()) {
		CenbdtInterpolation myCenbdtInterpolation = new CenbdtInterpolation();
		myCenbdtInterpolation.loadResultSet(ls_rs);
		myCenbdtInterpolationes.addElement(myCenbdtInterpolation);
	}
	
	ls_rs.close();
	myStatement.close();
	return myCenbdtInterpolationes;
}



/**
 * Iterador sobre la base de datos.
 * @param _connection Conexion a la base de datos.
 * @param _where Condicion WHERE.
 * @return Iterador <code>ISQLIterator</code> de los objetos <code>CenbdtInterpolation</code>.
 */
public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
 	throws SQLException
{
	String query = "SELECT * FROM CENBDT_INTERPOLATION ";
	if (_where != null && _where.trim().length() > 0)
		query += "WHERE " + _where + " ";
	if (_sort != null && _sort.trim().length() > 0)
		query += " ORDER BY " + _sort + " ";

	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ISQLIterator itCenbdtInterpolationes = new SQLIterator(ls_rs);
	return itCenbdtInterpolationes;
}


 /**
 * Cuenta cantidad de registros de una tabla.
 * @param _connection Conexion a la base de datos.
 * @param _where Condicion WHERE.
 * @return Cantidad de registros.
 */
public static long countByCriteria(Connection _connection,
								   String _where)
	throws SQLException
{
	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERPOLATION ";
	if (_where != null && _where.trim().length() > 0)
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
 * Sumatoria sobre table.
 * @param _connection Conexion a la base de datos.
 * @param _where Condicion WHERE.
 * @param _columnName Nombre de la columna.
 * @return Valor de la sumatoria.
 */
private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
{
	String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_INTERPOLATION ";

	if (_where != null && _where.trim().length() > 0)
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
 * Funcion sobre table.
 * @param _connection Conexion a la base de datos.
 * @param _where Condicion WHERE.
 * @param _columnName Nombre de la columna.
 * @param _function Funcion.
 * @return Valor de la funcion.
 */
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws SQLException
{
	String query = "SELECT " + _function + "("+_columnName+") AS CALCULATION FROM CENBDT_INTERPOLATION ";

	if (_where != null && _where.trim().length() > 0)
		query += "WHERE " + _where + " ";

	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);

	Object obj_result = null;
	
	if (ls_rs.next()) {
		obj_result = ls_rs.getObject("CALCULATION");

		if (obj_result instanceof BigDecimal)
			obj_result = new Double(((BigDecimal)obj_result).doubleValue());
		else if (obj_result instanceof Timestamp) {
			obj_result = new Date(((Timestamp)obj_result).getTime());
	}
}

	ls_rs.close();
	myStatement.close();
	return obj_result;
}



/**
 * Maximo sobre table.
 * @param _connection Conexion a la base de datos.
 * @param _where Condicion WHERE.
 * @param _columnName Nombre de la columna.
 * @return Valor de la funcion.
 */
public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
{
	return functionByCriteria(_connection, _where, _columnName, "MAX");
}

/**
 * Minimo sobre table.
 * @param _connection Conexion a la base de datos.
 * @param _where Condicion WHERE.
 * @param _columnName Nombre de la columna.
 * @return Valor de la funcion.
 */
public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
{
	return functionByCriteria(_connection, _where, _columnName, "MIN");
}

/**
 * Asigna un nuevo ID_INTERPOLATION obtenido de la secuencia CENBDT_SEQ_INTERPOLATION.
 * @param _connection Conexion a la base de datos.
 */
public void newId(Connection _connection)
	throws SQLException
{
	this.setIdInterpolation(SequenceGeneratorManager.getInstance().getDefaultGenerator()
			.getSequence("CENBDT_SEQ_INTERPOLATION", this.getClass().getName(), _connection));
}

/**
 * Asigna un nuevo ID_INTERPOLATION usando una conexion del pool.
 */
public void newId()
	throws SQLException
{
	Pool refPool = Pool.getInstance();
	Connection conn = null;
	try {
		conn = refPool.getConnection();
		this.newId(conn);
	} finally {
		if (conn != null)
			refPool.freeConnection(conn);
	}
}
  
protected static class SQLIterator implements ISQLIterator
{
	ResultSet rs;
	boolean ne;
	public SQLIterator(ResultSet _rs) throws SQLException
	{
		rs = _rs;
		ne = rs.next();
	}

	/**
	 * Verifica si existe un siguiente elemento del iterador.
	 * @return <code>true</code> si tiene elemento siguiente.
	 */
	public boolean hasNext() throws SQLException
	{
		return ne;
	}

	/**
	 * Obtiene el siguiente elemento del iterador.
	 * @return Siguiente elemento.
	 */
	public Object next() throws SQLException
	{
		if (hasNext() == true)
		{
			CenbdtInterpolation myCenbdtInterpolation = new CenbdtInterpolation();
			myCenbdtInterpolation.loadResultSet(rs);
			ne = rs.next();
			return myCenbdtInterpolation;
		}
		else
		{
			throw new NoSuchElementException();
		}
	}

	/**
	 * Cierra el iterador liberando los recursos.
	 */
	public void close() throws SQLException
	{
		rs.getStatement().close();
		rs.close();
	}
}

}
