package com.cydenex.ocen.man.maint_exec.persistence;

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

public class CenmanEmParteMaterial {
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENMAN_EM_PARTE_MATERIAL" +
		"(ID_MATERIAL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PARTE,DES_MATERIAL,COD_AMBITO,CAN_REAL,IMP_UNITARIO,OBSERVACIONES,OPTIMIST_LOCK) VALUES" +
		"(?,?,?,?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE =
		"DELETE FROM CENMAN_EM_PARTE_MATERIAL" +
		" WHERE ID_MATERIAL=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ =
		"SELECT * FROM CENMAN_EM_PARTE_MATERIAL" +
		" WHERE ID_MATERIAL=?";

	// Table attributes

	private long idMaterial;
	private Date createDate;
	private Date updateDate;
	private String updateUser;
	private String updateProgram;
	private long optimistLock;
	private long idParte;
	private String desMaterial;
	private String codAmbito;
	private double canReal;
	private double impUnitario;
	private String observaciones;

	// Attributes to control null values and modified columns

	private short __flagsNul = (short)0xFFFF;	// Java side (1 == null)
	private short __flagsMod = (short)0x0000;	// Columns to write (1 == modified)

	/**
	 * Getter for attribute idMaterial.
	 *
	 * @return current attribute value
	 */
	public long getIdMaterial() {
		return this.idMaterial;
	}

	/**
	 * Setter for attribute idMaterial.
	 *
	 * @param _idMaterial new value
	 */
	public void setIdMaterial( long _idMaterial ) {
		this.idMaterial = _idMaterial;
		this.__flagsMod |= (short)0x0001;
		__flagsNul &= (short)0xFFFE;
	}

	/**
	 * NULL setter for attribute idMaterial.
	 */
	public void setNullIdMaterial() {
		this.idMaterial = 0;
		this.__flagsMod |= (short)0x0001;
		__flagsNul |= (short)0x0001;
	}

	   /**
	    * Sum SQL function for attribute idMaterial.
	    *
	    * @param _connection open JDBC connection
	    * @param _where part of the SQL where retrieving the records
	    * @return the SUM SQL retrieved value
		* @throws SQLException if some error occurs
	    */
	   public static double sumIdMaterial(
	   		Connection _connection,
			String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "ID_MATERIAL");
	   }

	/**
	 * Checks if idMaterial is null.
	 *
	 * @return true if current attribute is null
	 */
	public boolean isNullIdMaterial() {
		return (this.__flagsNul & (short)0x0001) != 0;
	}

	/**
	 * Getter for attribute createDate.
	 *
	 * @return current attribute value
	 */
	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * Setter for attribute createDate.
	 *
	 * @param _createDate new value
	 */
	public void setCreateDate( Date _createDate ) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.__flagsMod |= (short)0x0002;
		__flagsNul &= (short)0xFFFD;
		if ( this.createDate == null ) {
			__flagsNul |= (short)0x0002;
		} // end of if
	}

	/**
	 * Setter for attribute createDate.
	 *
	 * @param _createDate new value
	 */
	public void setCreateDateExtended( Date _createDate ) {
		this.createDate = _createDate;
		this.__flagsMod |= (short)0x0002;
		__flagsNul &= (short)0xFFFD;
		if ( this.createDate == null ) {
			__flagsNul |= (short)0x0002;
		} // end of if
	}

	/**
	 * NULL setter for attribute createDate.
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.__flagsMod |= (short)0x0002;
		__flagsNul |= (short)0x0002;
	}

	/**
	 * Checks if createDate is null.
	 *
	 * @return true if current attribute is null
	 */
	public boolean isNullCreateDate() {
		return (this.__flagsNul & (short)0x0002) != 0;
	}

	/**
	 * Getter for attribute updateDate.
	 *
	 * @return current attribute value
	 */
	public Date getUpdateDate() {
		return this.updateDate;
	}

	/**
	 * Setter for attribute updateDate.
	 *
	 * @param _updateDate new value
	 */
	public void setUpdateDate( Date _updateDate ) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.__flagsMod |= (short)0x0004;
		__flagsNul &= (short)0xFFFB;
		if ( this.updateDate == null ) {
			__flagsNul |= (short)0x0004;
		} // end of if
	}

	/**
	 * Setter for attribute updateDate.
	 *
	 * @param _updateDate new value
	 */
	public void setUpdateDateExtended( Date _updateDate ) {
		this.updateDate = _updateDate;
		this.__flagsMod |= (short)0x0004;
		__flagsNul &= (short)0xFFFB;
		if ( this.updateDate == null ) {
			__flagsNul |= (short)0x0004;
		} // end of if
	}

	/**
	 * NULL setter for attribute updateDate.
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.__flagsMod |= (short)0x0004;
		__flagsNul |= (short)0x0004;
	}

	/**
	 * Checks if updateDate is null.
	 *
	 * @return true if current attribute is null
	 */
	public boolean isNullUpdateDate() {
		return (this.__flagsNul & (short)0x0004) != 0;
	}

	/**
	 * Getter for attribute updateUser.
	 *
	 * @return current attribute value
	 */
	public String getUpdateUser() {
		if ( this.updateUser == null ) {
			return "";
		} // end of if
		else {
			if ( this.updateUser.equals("null") ) {
			   return "";
			} else {
		   	  return this.updateUser;
			}
		}
	}

	/**
	 * Setter for attribute updateUser.
	 *
	 * @param _updateUser new value
	 */
	public void setUpdateUser( String _updateUser ) {
		this.updateUser = _updateUser;
		this.__flagsMod |= (short)0x0008;
		__flagsNul &= (short)0xFFF7;
		if ( this.updateUser == null ) {
			__flagsNul |= (short)0x0008;
		} // end of if
	}

	/**
	 * NULL setter for attribute updateUser.
	 */
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.__flagsMod |= (short)0x0008;
		__flagsNul |= (short)0x0008;
	}

	/**
	 * Checks if updateUser is null.
	 *
	 * @return true if current attribute is null
	 */
	public boolean isNullUpdateUser() {
		return (this.__flagsNul & (short)0x0008) != 0;
	}

	/**
	 * Getter for attribute updateProgram.
	 *
	 * @return current attribute value
	 */
	public String getUpdateProgram() {
		if ( this.updateProgram == null ) {
			return "";
		} // end of if
		else {
			if ( this.updateProgram.equals("null") ) {
			   return "";
			} else {
		   	  return this.updateProgram;
			}
		}
	}

	/**
	 * Setter for attribute updateProgram.
	 *
	 * @param _updateProgram new value
	 */
	public void setUpdateProgram( String _updateProgram ) {
		this.updateProgram = _updateProgram;
		this.__flagsMod |= (short)0x0010;
		__flagsNul &= (short)0xFFEF;
		if ( this.updateProgram == null ) {
			__flagsNul |= (short)0x0010;
		} // end of if
	}

	/**
	 * NULL setter for attribute updateProgram.
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.__flagsMod |= (short)0x0010;
		__flagsNul |= (short)0x0010;
	}

	/**
	 * Checks if updateProgram is null.
	 *
	 * @return true if current attribute is null
	 */
	public boolean isNullUpdateProgram() {
		return (this.__flagsNul & (short)0x0010) != 0;
	}

	/**
	 * Getter for attribute optimistLock.
	 *
	 * @return current attribute value
	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Setter for attribute optimistLock.
	 *
	 * @param _optimistLock new value
	 */
	public void setOptimistLock( long _optimistLock ) {
		this.optimistLock = _optimistLock;
		this.__flagsMod |= (short)0x0020;
		__flagsNul &= (short)0xFFDF;
	}

	/**
	 * NULL setter for attribute optimistLock.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.__flagsMod |= (short)0x0020;
		__flagsNul |= (short)0x0020;
	}

	   /**
	    * Sum SQL function for attribute optimistLock.
	    *
	    * @param _connection open JDBC connection
	    * @param _where part of the SQL where retrieving the records
	    * @return the SUM SQL retrieved value
		* @throws SQLException if some error occurs
	    */
	   public static double sumOptimistLock(
	   		Connection _connection,
			String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	   }

	/**
	 * Checks if optimistLock is null.
	 *
	 * @return true if current attribute is null
	 */
	public boolean isNullOptimistLock() {
		return (this.__flagsNul & (short)0x0020) != 0;
	}

	/**
	 * Getter for attribute idParte.
	 *
	 * @return current attribute value
	 */
	public long getIdParte() {
		return this.idParte;
	}

	/**
	 * Setter for attribute idParte.
	 *
	 * @param _idParte new value
	 */
	public void setIdParte( long _idParte ) {
		this.idParte = _idParte;
		this.__flagsMod |= (short)0x0040;
		__flagsNul &= (short)0xFFBF;
	}

	/**
	 * NULL setter for attribute idParte.
	 */
	public void setNullIdParte() {
		this.idParte = 0;
		this.__flagsMod |= (short)0x0040;
		__flagsNul |= (short)0x0040;
	}

	   /**
	    * Sum SQL function for attribute idParte.
	    *
	    * @param _connection open JDBC connection
	    * @param _where part of the SQL where retrieving the records
	    * @return the SUM SQL retrieved value
		* @throws SQLException if some error occurs
	    */
	   public static double sumIdParte(
	   		Connection _connection,
			String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "ID_PARTE");
	   }

	/**
	 * Checks if idParte is null.
	 *
	 * @return true if current attribute is null
	 */
	public boolean isNullIdParte() {
		return (this.__flagsNul & (short)0x0040) != 0;
	}

	/**
	 * Getter for attribute desMaterial.
	 *
	 * @return current attribute value
	 */
	public String getDesMaterial() {
		if ( this.desMaterial == null ) {
			return "";
		} // end of if
		else {
			if ( this.desMaterial.equals("null") ) {
			   return "";
			} else {
		   	  return this.desMaterial;
			}
		}
	}

	/**
	 * Setter for attribute desMaterial.
	 *
	 * @param _desMaterial new value
	 */
	public void setDesMaterial( String _desMaterial ) {
		this.desMaterial = _desMaterial;
		this.__flagsMod |= (short)0x0080;
		__flagsNul &= (short)0xFF7F;
		if ( this.desMaterial == null ) {
			__flagsNul |= (short)0x0080;
		} // end of if
	}

	/**
	 * NULL setter for attribute desMaterial.
	 */
	public void setNullDesMaterial() {
		this.desMaterial = null;
		this.__flagsMod |= (short)0x0080;
		__flagsNul |= (short)0x0080;
	}

	/**
	 * Checks if desMaterial is null.
	 *
	 * @return true if current attribute is null
	 */
	public boolean isNullDesMaterial() {
		return (this.__flagsNul & (short)0x0080) != 0;
	}

	/**
	 * Getter for attribute codAmbito.
	 *
	 * @return current attribute value
	 */
	public String getCodAmbito() {
		if ( this.codAmbito == null ) {
			return "";
		} // end of if
		else {
			if ( this.codAmbito.equals("null") ) {
			   return "";
			} else {
		   	  return this.codAmbito;
			}
		}
	}

	/**
	 * Setter for attribute codAmbito.
	 *
	 * @param _codAmbito new value
	 */
	public void setCodAmbito( String _codAmbito ) {
		this.codAmbito = _codAmbito;
		this.__flagsMod |= (short)0x0100;
		__flagsNul &= (short)0xFEFF;
		if ( this.codAmbito == null ) {
			__flagsNul |= (short)0x0100;
		} // end of if
	}

	/**
	 * NULL setter for attribute codAmbito.
	 */
	public void setNullCodAmbito() {
		this.codAmbito = null;
		this.__flagsMod |= (short)0x0100;
		__flagsNul |= (short)0x0100;
	}

	/**
	 * Checks if codAmbito is null.
	 *
	 * @return true if current attribute is null
	 */
	public boolean isNullCodAmbito() {
		return (this.__flagsNul & (short)0x0100) != 0;
	}

	/**
	 * Getter for attribute canReal.
	 *
	 * @return current attribute value
	 */
	public double getCanReal() {
		return this.canReal;
	}

	/**
	 * Setter for attribute canReal.
	 *
	 * @param _canReal new value
	 */
	public void setCanReal( double _canReal ) {
		this.canReal = _canReal;
		this.__flagsMod |= (short)0x0200;
		__flagsNul &= (short)0xFDFF;
	}

	/**
	 * NULL setter for attribute canReal.
	 */
	public void setNullCanReal() {
		this.canReal = 0;
		this.__flagsMod |= (short)0x0200;
		__flagsNul |= (short)0x0200;
	}

	   /**
	    * Sum SQL function for attribute canReal.
	    *
	    * @param _connection open JDBC connection
	    * @param _where part of the SQL where retrieving the records
	    * @return the SUM SQL retrieved value
		* @throws SQLException if some error occurs
	    */
	   public static double sumCanReal(
	   		Connection _connection,
			String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "CAN_REAL");
	   }

	/**
	 * Checks if canReal is null.
	 *
	 * @return true if current attribute is null
	 */
	public boolean isNullCanReal() {
		return (this.__flagsNul & (short)0x0200) != 0;
	}

	/**
	 * Getter for attribute impUnitario.
	 *
	 * @return current attribute value
	 */
	public double getImpUnitario() {
		return this.impUnitario;
	}

	/**
	 * Setter for attribute impUnitario.
	 *
	 * @param _impUnitario new value
	 */
	public void setImpUnitario( double _impUnitario ) {
		this.impUnitario = _impUnitario;
		this.__flagsMod |= (short)0x0400;
		__flagsNul &= (short)0xFBFF;
	}

	/**
	 * NULL setter for attribute impUnitario.
	 */
	public void setNullImpUnitario() {
		this.impUnitario = 0;
		this.__flagsMod |= (short)0x0400;
		__flagsNul |= (short)0x0400;
	}

	   /**
	    * Sum SQL function for attribute impUnitario.
	    *
	    * @param _connection open JDBC connection
	    * @param _where part of the SQL where retrieving the records
	    * @return the SUM SQL retrieved value
		* @throws SQLException if some error occurs
	    */
	   public static double sumImpUnitario(
	   		Connection _connection,
			String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "IMP_UNITARIO");
	   }

	/**
	 * Checks if impUnitario is null.
	 *
	 * @return true if current attribute is null
	 */
	public boolean isNullImpUnitario() {
		return (this.__flagsNul & (short)0x0400) != 0;
	}

	/**
	 * Getter for attribute observaciones.
	 *
	 * @return current attribute value
	 */
	public String getObservaciones() {
		if ( this.observaciones == null ) {
			return "";
		} // end of if
		else {
			if ( this.observaciones.equals("null") ) {
			   return "";
			} else {
		   	  return this.observaciones;
			}
		}
	}

	/**
	 * Setter for attribute observaciones.
	 *
	 * @param _observaciones new value
	 */
	public void setObservaciones( String _observaciones ) {
		this.observaciones = _observaciones;
		this.__flagsMod |= (short)0x0800;
		__flagsNul &= (short)0xF7FF;
		if ( this.observaciones == null ) {
			__flagsNul |= (short)0x0800;
		} // end of if
	}

	/**
	 * NULL setter for attribute observaciones.
	 */
	public void setNullObservaciones() {
		this.observaciones = null;
		this.__flagsMod |= (short)0x0800;
		__flagsNul |= (short)0x0800;
	}

	/**
	 * Checks if observaciones is null.
	 *
	 * @return true if current attribute is null
	 */
	public boolean isNullObservaciones() {
		return (this.__flagsNul & (short)0x0800) != 0;
	}

	/**
	 * Copies the contents of this object into a new instance of
	 * the same class and returns it. Distinct object
	 * but with the same values (maintains the null flags; every
	 * attribute of the copy is marked as modified).
	 *
	 * @return the new object.
	 */
	public CenmanEmParteMaterial copy() {
		CenmanEmParteMaterial newObj = new CenmanEmParteMaterial();

		if ( (this.__flagsNul & (short)0x0001) != (short)0 ) {
			newObj.setNullIdMaterial();
		} // end of if
		else {
			newObj.setIdMaterial( this.getIdMaterial() );
		} // end of else

		if ( (this.__flagsNul & (short)0x0002) != (short)0 ) {
			newObj.setNullCreateDate();
		} // end of if
		else {
			newObj.setCreateDate( this.getCreateDate() );
		} // end of else

		if ( (this.__flagsNul & (short)0x0004) != (short)0 ) {
			newObj.setNullUpdateDate();
		} // end of if
		else {
			newObj.setUpdateDate( this.getUpdateDate() );
		} // end of else

		if ( (this.__flagsNul & (short)0x0008) != (short)0 ) {
			newObj.setNullUpdateUser();
		} // end of if
		else {
			newObj.setUpdateUser( this.getUpdateUser() );
		} // end of else

		if ( (this.__flagsNul & (short)0x0010) != (short)0 ) {
			newObj.setNullUpdateProgram();
		} // end of if
		else {
			newObj.setUpdateProgram( this.getUpdateProgram() );
		} // end of else

		if ( (this.__flagsNul & (short)0x0020) != (short)0 ) {
			newObj.setNullOptimistLock();
		} // end of if
		else {
			newObj.setOptimistLock( this.getOptimistLock() );
		} // end of else

		if ( (this.__flagsNul & (short)0x0040) != (short)0 ) {
			newObj.setNullIdParte();
		} // end of if
		else {
			newObj.setIdParte( this.getIdParte() );
		} // end of else

		if ( (this.__flagsNul & (short)0x0080) != (short)0 ) {
			newObj.setNullDesMaterial();
		} // end of if
		else {
			newObj.setDesMaterial( this.getDesMaterial() );
		} // end of else

		if ( (this.__flagsNul & (short)0x0100) != (short)0 ) {
			newObj.setNullCodAmbito();
		} // end of if
		else {
			newObj.setCodAmbito( this.getCodAmbito() );
		} // end of else

		if ( (this.__flagsNul & (short)0x0200) != (short)0 ) {
			newObj.setNullCanReal();
		} // end of if
		else {
			newObj.setCanReal( this.getCanReal() );
		} // end of else

		if ( (this.__flagsNul & (short)0x0400) != (short)0 ) {
			newObj.setNullImpUnitario();
		} // end of if
		else {
			newObj.setImpUnitario( this.getImpUnitario() );
		} // end of else

		if ( (this.__flagsNul & (short)0x0800) != (short)0 ) {
			newObj.setNullObservaciones();
		} // end of if
		else {
			newObj.setObservaciones( this.getObservaciones() );
		} // end of else

		return newObj;
	}

	protected void resetModifiedFlags() {
		this.__flagsMod &= (short)0xFFFE;
		this.__flagsMod &= (short)0xFFFD;
		this.__flagsMod &= (short)0xFFFB;
		this.__flagsMod &= (short)0xFFF7;
		this.__flagsMod &= (short)0xFFEF;
		this.__flagsMod &= (short)0xFFDF;
		this.__flagsMod &= (short)0xFFBF;
		this.__flagsMod &= (short)0xFF7F;
		this.__flagsMod &= (short)0xFEFF;
		this.__flagsMod &= (short)0xFDFF;
		this.__flagsMod &= (short)0xFBFF;
		this.__flagsMod &= (short)0xF7FF;
	}

	protected void setModifiedFlags() {
		this.__flagsMod |= (short)0x0001;
		this.__flagsMod |= (short)0x0002;
		this.__flagsMod |= (short)0x0004;
		this.__flagsMod |= (short)0x0008;
		this.__flagsMod |= (short)0x0010;
		this.__flagsMod |= (short)0x0020;
		this.__flagsMod |= (short)0x0040;
		this.__flagsMod |= (short)0x0080;
		this.__flagsMod |= (short)0x0100;
		this.__flagsMod |= (short)0x0200;
		this.__flagsMod |= (short)0x0400;
		this.__flagsMod |= (short)0x0800;
	}

	/**
	 * Inserts the modified columns of the current object into the database.
	 *
	 * @param _connection open JDBC connection
	 * @return <code>true</code> once the row is inserted
	 * @throws SQLException if some JDBC error occurs
	 */
	public boolean insert(
			Connection _connection)
			throws SQLException {
		StringBuffer strColumns = new StringBuffer(170);
		StringBuffer strValues = new StringBuffer(36);
		char cFirstTime = ' ';

		if ( (this.__flagsMod & (short)0x0001) != 0 ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MATERIAL");
			strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		} // end of if

		if ( (this.__flagsMod & (short)0x0002) != 0 ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		} // end of if

		if ( (this.__flagsMod & (short)0x0004) != 0 ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		} // end of if

		if ( (this.__flagsMod & (short)0x0008) != 0 ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		} // end of if

		if ( (this.__flagsMod & (short)0x0010) != 0 ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		} // end of if

		if ( (this.__flagsMod & (short)0x0040) != 0 ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PARTE");
			strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		} // end of if

		if ( (this.__flagsMod & (short)0x0080) != 0 ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_MATERIAL");
			strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		} // end of if

		if ( (this.__flagsMod & (short)0x0100) != 0 ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_AMBITO");
			strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		} // end of if

		if ( (this.__flagsMod & (short)0x0200) != 0 ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CAN_REAL");
			strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		} // end of if

		if ( (this.__flagsMod & (short)0x0400) != 0 ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMP_UNITARIO");
			strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		} // end of if

		if ( (this.__flagsMod & (short)0x0800) != 0 ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
		} // end of if

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(  48
			+ strColumns.length()
			+ strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_PARTE_MATERIAL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if ( (this.__flagsMod & (short)0x0001) != 0 ) {
				if ( (__flagsNul & (short)0x0001) != 0 ) {
					ps.setNull(iIndex,Types.NUMERIC);
				} // end of if__flagsNull
				else {
					ps.setLong(iIndex,this.idMaterial);
				} // end of else
				iIndex ++;
			} // end of if canUpdate

			if ( (this.__flagsMod & (short)0x0002) != 0 ) {
				if ( (__flagsNul & (short)0x0002) != 0 ) {
					ps.setNull(iIndex,Types.DATE);
				} // end of if__flagsNull
				else {
					ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
				} // end of else
				iIndex ++;
			} // end of if canUpdate

			if ( (this.__flagsMod & (short)0x0004) != 0 ) {
				if ( (__flagsNul & (short)0x0004) != 0 ) {
					ps.setNull(iIndex,Types.DATE);
				} // end of if__flagsNull
				else {
					ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
				} // end of else
				iIndex ++;
			} // end of if canUpdate

			if ( (this.__flagsMod & (short)0x0008) != 0 ) {
				if ( (__flagsNul & (short)0x0008) != 0 ) {
					ps.setNull(iIndex,Types.VARCHAR);
				} // end of if__flagsNull
				else {
					ps.setString(iIndex,this.updateUser);
				} // end of else
				iIndex ++;
			} // end of if canUpdate

			if ( (this.__flagsMod & (short)0x0010) != 0 ) {
				if ( (__flagsNul & (short)0x0010) != 0 ) {
					ps.setNull(iIndex,Types.VARCHAR);
				} // end of if__flagsNull
				else {
					ps.setString(iIndex,this.updateProgram);
				} // end of else
				iIndex ++;
			} // end of if canUpdate

			if ( (this.__flagsMod & (short)0x0040) != 0 ) {
				if ( (__flagsNul & (short)0x0040) != 0 ) {
					ps.setNull(iIndex,Types.NUMERIC);
				} // end of if__flagsNull
				else {
					ps.setLong(iIndex,this.idParte);
				} // end of else
				iIndex ++;
			} // end of if canUpdate

			if ( (this.__flagsMod & (short)0x0080) != 0 ) {
				if ( (__flagsNul & (short)0x0080) != 0 ) {
					ps.setNull(iIndex,Types.VARCHAR);
				} // end of if__flagsNull
				else {
					ps.setString(iIndex,this.desMaterial);
				} // end of else
				iIndex ++;
			} // end of if canUpdate

			if ( (this.__flagsMod & (short)0x0100) != 0 ) {
				if ( (__flagsNul & (short)0x0100) != 0 ) {
					ps.setNull(iIndex,Types.VARCHAR);
				} // end of if__flagsNull
				else {
					ps.setString(iIndex,this.codAmbito);
				} // end of else
				iIndex ++;
			} // end of if canUpdate

			if ( (this.__flagsMod & (short)0x0200) != 0 ) {
				if ( (__flagsNul & (short)0x0200) != 0 ) {
					ps.setNull(iIndex,Types.DOUBLE);
				} // end of if__flagsNull
				else {
					ps.setDouble(iIndex,this.canReal);
				} // end of else
				iIndex ++;
			} // end of if canUpdate

			if ( (this.__flagsMod & (short)0x0400) != 0 ) {
				if ( (__flagsNul & (short)0x0400) != 0 ) {
					ps.setNull(iIndex,Types.DOUBLE);
				} // end of if__flagsNull
				else {
					ps.setDouble(iIndex,this.impUnitario);
				} // end of else
				iIndex ++;
			} // end of if canUpdate

			if ( (this.__flagsMod & (short)0x0800) != 0 ) {
				if ( (__flagsNul & (short)0x0800) != 0 ) {
					ps.setNull(iIndex,Types.VARCHAR);
				} // end of if__flagsNull
				else {
					ps.setString(iIndex,this.observaciones);
				} // end of else
				iIndex ++;
			} // end of if canUpdate

				ps.setLong(iIndex,(long)1L);
				this.setOptimistLock((long)1L);

			ps.executeUpdate();
		} finally {
			if ( ps != null ) {
				ps.close();
			} // end of if
		} // end of finally

		this.resetModifiedFlags();

		return true;
	}

	/**
	 * Inserts all the columns of the current object into the database.
	 *
	 * @param _connection open JDBC connection
	 * @return <code>true</code> once the row is inserted
	 * @throws SQLException if some JDBC error occurs
	 */
	public boolean insertAll(
			Connection _connection)
			throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if ( (this.__flagsNul & (short)0x0001) != 0 ) {
				ps.setNull(iIndex,Types.NUMERIC);
			} // end of if__flagsNull
			else {
				ps.setLong(iIndex,this.idMaterial);
			} // end of else
			iIndex ++;

			if ( (this.__flagsNul & (short)0x0002) != 0 ) {
				ps.setNull(iIndex,Types.DATE);
			} // end of if__flagsNull
			else {
				ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
			} // end of else
			iIndex ++;

			if ( (this.__flagsNul & (short)0x0004) != 0 ) {
				ps.setNull(iIndex,Types.DATE);
			} // end of if__flagsNull
			else {
				ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
			} // end of else
			iIndex ++;

			if ( (this.__flagsNul & (short)0x0008) != 0 ) {
				ps.setNull(iIndex,Types.VARCHAR);
			} // end of if__flagsNull
			else {
				ps.setString(iIndex,this.updateUser);
			} // end of else
			iIndex ++;

			if ( (this.__flagsNul & (short)0x0010) != 0 ) {
				ps.setNull(iIndex,Types.VARCHAR);
			} // end of if__flagsNull
			else {
				ps.setString(iIndex,this.updateProgram);
			} // end of else
			iIndex ++;

			if ( (this.__flagsNul & (short)0x0040) != 0 ) {
				ps.setNull(iIndex,Types.NUMERIC);
			} // end of if__flagsNull
			else {
				ps.setLong(iIndex,this.idParte);
			} // end of else
			iIndex ++;

			if ( (this.__flagsNul & (short)0x0080) != 0 ) {
				ps.setNull(iIndex,Types.VARCHAR);
			} // end of if__flagsNull
			else {
				ps.setString(iIndex,this.desMaterial);
			} // end of else
			iIndex ++;

			if ( (this.__flagsNul & (short)0x0100) != 0 ) {
				ps.setNull(iIndex,Types.VARCHAR);
			} // end of if__flagsNull
			else {
				ps.setString(iIndex,this.codAmbito);
			} // end of else
			iIndex ++;

			if ( (this.__flagsNul & (short)0x0200) != 0 ) {
				ps.setNull(iIndex,Types.DOUBLE);
			} // end of if__flagsNull
			else {
				ps.setDouble(iIndex,this.canReal);
			} // end of else
			iIndex ++;

			if ( (this.__flagsNul & (short)0x0400) != 0 ) {
				ps.setNull(iIndex,Types.DOUBLE);
			} // end of if__flagsNull
			else {
				ps.setDouble(iIndex,this.impUnitario);
			} // end of else
			iIndex ++;

			if ( (this.__flagsNul & (short)0x0800) != 0 ) {
				ps.setNull(iIndex,Types.VARCHAR);
			} // end of if__flagsNull
			else {
				ps.setString(iIndex,this.observaciones);
			} // end of else
			iIndex ++;

				ps.setLong(iIndex,(long)1L);
				this.setOptimistLock((long)1L);

			ps.executeUpdate();
		} finally {
			if ( ps != null ) {
				ps.close();
			} // end of if
		} // end of finally

		this.resetModifiedFlags();

		return true;
	}

	/**
	 * Updates the current state of the object on the database.
	 * Nothing is written when no column has been modified.
	 *
	 * @param _connection open JDBC connection
	 * @return always <code>true</code>; failures are thrown
	 * @throws SQLException if some JDBC error occurs
	 * @throws GcgcCorruptedRegisterException if no row matches the
	 *         id and the optimistic lock
	 */
	public boolean update(
		Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(194);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if ( (this.__flagsMod & (short)0x0001) != 0 ) {
			strSet.append(cFirstTime);
			strSet.append("ID_MATERIAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // end of if

		if ( (this.__flagsMod & (short)0x0002) != 0 ) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // end of if

		if ( (this.__flagsMod & (short)0x0004) != 0 ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // end of if

		if ( (this.__flagsMod & (short)0x0008) != 0 ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // end of if

		if ( (this.__flagsMod & (short)0x0010) != 0 ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // end of if

		if ( (this.__flagsMod & (short)0x0040) != 0 ) {
			strSet.append(cFirstTime);
			strSet.append("ID_PARTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // end of if

		if ( (this.__flagsMod & (short)0x0080) != 0 ) {
			strSet.append(cFirstTime);
			strSet.append("DES_MATERIAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // end of if

		if ( (this.__flagsMod & (short)0x0100) != 0 ) {
			strSet.append(cFirstTime);
			strSet.append("COD_AMBITO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // end of if

		if ( (this.__flagsMod & (short)0x0200) != 0 ) {
			strSet.append(cFirstTime);
			strSet.append("CAN_REAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // end of if

		if ( (this.__flagsMod & (short)0x0400) != 0 ) {
			strSet.append(cFirstTime);
			strSet.append("IMP_UNITARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // end of if

		if ( (this.__flagsMod & (short)0x0800) != 0 ) {
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // end of if

			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");

		if ( hasColumnToUpdate ) {
			StringBuffer strSentence =
				new StringBuffer(76 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_PARTE_MATERIAL");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_MATERIAL=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if ( (this.__flagsMod & (short)0x0001) != 0 ) {
					if ( (__flagsNul & (short)0x0001) != 0 ) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} // end of if__flagsNull
					else {
						psUpdate.setLong(iIndex,this.idMaterial);
					} // end of else
					iIndex ++;
				} // end of if canUpdate

				if ( (this.__flagsMod & (short)0x0002) != 0 ) {
					if ( (__flagsNul & (short)0x0002) != 0 ) {
						psUpdate.setNull(iIndex,Types.DATE);
					} // end of if__flagsNull
					else {
						psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
					} // end of else
					iIndex ++;
				} // end of if canUpdate

				if ( (this.__flagsMod & (short)0x0004) != 0 ) {
					if ( (__flagsNul & (short)0x0004) != 0 ) {
						psUpdate.setNull(iIndex,Types.DATE);
					} // end of if__flagsNull
					else {
						psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
					} // end of else
					iIndex ++;
				} // end of if canUpdate

				if ( (this.__flagsMod & (short)0x0008) != 0 ) {
					if ( (__flagsNul & (short)0x0008) != 0 ) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} // end of if__flagsNull
					else {
						psUpdate.setString(iIndex,this.updateUser);
					} // end of else
					iIndex ++;
				} // end of if canUpdate

				if ( (this.__flagsMod & (short)0x0010) != 0 ) {
					if ( (__flagsNul & (short)0x0010) != 0 ) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} // end of if__flagsNull
					else {
						psUpdate.setString(iIndex,this.updateProgram);
					} // end of else
					iIndex ++;
				} // end of if canUpdate

				if ( (this.__flagsMod & (short)0x0040) != 0 ) {
					if ( (__flagsNul & (short)0x0040) != 0 ) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} // end of if__flagsNull
					else {
						psUpdate.setLong(iIndex,this.idParte);
					} // end of else
					iIndex ++;
				} // end of if canUpdate

				if ( (this.__flagsMod & (short)0x0080) != 0 ) {
					if ( (__flagsNul & (short)0x0080) != 0 ) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} // end of if__flagsNull
					else {
						psUpdate.setString(iIndex,this.desMaterial);
					} // end of else
					iIndex ++;
				} // end of if canUpdate

				if ( (this.__flagsMod & (short)0x0100) != 0 ) {
					if ( (__flagsNul & (short)0x0100) != 0 ) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} // end of if__flagsNull
					else {
						psUpdate.setString(iIndex,this.codAmbito);
					} // end of else
					iIndex ++;
				} // end of if canUpdate

				if ( (this.__flagsMod & (short)0x0200) != 0 ) {
					if ( (__flagsNul & (short)0x0200) != 0 ) {
						psUpdate.setNull(iIndex,Types.DOUBLE);
					} // end of if__flagsNull
					else {
						psUpdate.setDouble(iIndex,this.canReal);
					} // end of else
					iIndex ++;
				} // end of if canUpdate

				if ( (this.__flagsMod & (short)0x0400) != 0 ) {
					if ( (__flagsNul & (short)0x0400) != 0 ) {
						psUpdate.setNull(iIndex,Types.DOUBLE);
					} // end of if__flagsNull
					else {
						psUpdate.setDouble(iIndex,this.impUnitario);
					} // end of else
					iIndex ++;
				} // end of if canUpdate

				if ( (this.__flagsMod & (short)0x0800) != 0 ) {
					if ( (__flagsNul & (short)0x0800) != 0 ) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} // end of if__flagsNull
					else {
						psUpdate.setString(iIndex,this.observaciones);
					} // end of else
					iIndex ++;
				} // end of if canUpdate

			// The optimistic lock cycles through 1..99
			if ( this.optimistLock < (long)99L ) {
				lNextOptimistLock = this.optimistLock + 1;
			} else {
					lNextOptimistLock = (long)1L;
			} // end of else
			psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex ++;

			psUpdate.setLong(iIndex,this.idMaterial);
			iIndex ++;
			psUpdate.setLong(iIndex,this.optimistLock);
						if ( psUpdate.executeUpdate() == 0 ) {
					throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENMAN_EM_PARTE_MATERIAL");
				} // end of if
			} finally {
				if ( psUpdate != null ) {
					psUpdate.close();
				} // end of if
			} // end of finally

			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		} // end of if

		return true;
	}

	/**
	 * Deletes the current object from the database.
	 *
	 * @param _connection open JDBC connection
	 * @return <code>true</code> once the row is deleted
	 * @throws GcgcCorruptedRegisterException if no row matches the
	 *         id and the optimistic lock
	 * @throws SQLException if some JDBC error occurs
	 */
	public boolean delete(
			Connection _connection)
			throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex,this.idMaterial);
			iIndex ++;
			ps.setLong(iIndex,this.optimistLock);
			if ( ps.executeUpdate() == 0 ) {
				throw new GcgcCorruptedRegisterException(
					"No rows updated in table CENMAN_EM_PARTE_MATERIAL");
			} // end of if
		} finally {
			if ( ps != null ) {
				ps.close();
			} // end of if
		} // end of finally

		this.setModifiedFlags();

		return true;
	}

	/**
	 * Reads one CENMAN_EM_PARTE_MATERIAL from the
	 * database.
	 *
	 * @param _connection open JDBC connection
	 * @param _idMaterial part of the primary key
	 * @return The read element object, or null if not found
	 * @throws SQLException if some JDBC error occurs
	 */
	public static CenmanEmParteMaterial read(
			Connection _connection,
			long _idMaterial)
			throws SQLException {
		CenmanEmParteMaterial
			refCenmanEmParteMaterial = new CenmanEmParteMaterial();
		PreparedStatement ps = null;

		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex,_idMaterial);
		iIndex ++;

		ResultSet rs = ps.executeQuery();
		if ( rs.next() ) {
			refCenmanEmParteMaterial.loadResultSet(rs);
		} else {
			refCenmanEmParteMaterial = null;
		} // end of if

		ps.close();

		return refCenmanEmParteMaterial;
	}

	/**
	 * Loads the column values of the current row of the
	 * specified <code>ResultSet</code>.
	 *
	 * @param _rs the ResultSet
	 * @throws SQLException if some JDBC error occurs
	 */
	public void loadResultSet(
			ResultSet _rs)
			throws SQLException {
		this.idMaterial = _rs.getLong("ID_MATERIAL");
		__flagsNul = (short)
			((_rs.wasNull()) ? (__flagsNul | (short)0x0001) : (__flagsNul & (short)0xFFFE));
		if ( _rs.getDate("CREATE_DATE") != null ) {
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		} // end of else
		__flagsNul = (short)
			((_rs.wasNull()) ? (__flagsNul | (short)0x0002) : (__flagsNul & (short)0xFFFD));
		if ( _rs.getDate("UPDATE_DATE") != null ) {
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		} // end of else
		__flagsNul = (short)
			((_rs.wasNull()) ? (__flagsNul | (short)0x0004) : (__flagsNul & (short)0xFFFB));
		this.updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (short)
			((_rs.wasNull()) ? (__flagsNul | (short)0x0008) : (__flagsNul & (short)0xFFF7));
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (short)
			((_rs.wasNull()) ? (__flagsNul | (short)0x0010) : (__flagsNul & (short)0xFFEF));
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (short)
			((_rs.wasNull()) ? (__flagsNul | (short)0x0020) : (__flagsNul & (short)0xFFDF));
		this.idParte = _rs.getLong("ID_PARTE");
		__flagsNul = (short)
			((_rs.wasNull()) ? (__flagsNul | (short)0x0040) : (__flagsNul & (short)0xFFBF));
		this.desMaterial = _rs.getString("DES_MATERIAL");
		__flagsNul = (short)
			((_rs.wasNull()) ? (__flagsNul | (short)0x0080) : (__flagsNul & (short)0xFF7F));
		this.codAmbito = _rs.getString("COD_AMBITO");
		__flagsNul = (short)
			((_rs.wasNull()) ? (__flagsNul | (short)0x0100) : (__flagsNul & (short)0xFEFF));
		this.canReal = _rs.getDouble("CAN_REAL");
		__flagsNul = (short)
			((_rs.wasNull()) ? (__flagsNul | (short)0x0200) : (__flagsNul & (short)0xFDFF));
		this.impUnitario = _rs.getDouble("IMP_UNITARIO");
		__flagsNul = (short)
			((_rs.wasNull()) ? (__flagsNul | (short)0x0400) : (__flagsNul & (short)0xFBFF));
		this.observaciones = _rs.getString("OBSERVACIONES");
		__flagsNul = (short)
			((_rs.wasNull()) ? (__flagsNul | (short)0x0800) : (__flagsNul & (short)0xF7FF));

		this.resetModifiedFlags();
	}

	/**
	 * Search into the database the records matching the
	 * SQL statement retrieved from the specified where clause
	 * and order by statement,
	 * and return them in a Vector.
	 * 
	 * @param _connection open JDBC connection
	 * @param _where the where clause for the SQL query
	 * @param _sort the order by clause for the SQL query
	 * @return  the Vector containing the CenmanEmParteMaterial
	 *          objects found in the database
	 * @throws SQLException if some JDBC error occurs
	 */
	public static Vector search(
			Connection _connection,
			String _where,
			String _sort)
			throws SQLException {
		String query =
			"SELECT * FROM CENMAN_EM_PARTE_MATERIAL ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE "+_where+" ";
		} // end of if

		if ( _sort != null && _sort.trim().length() > 0 ) {
			query = query + " ORDER BY "+_sort+" ";
		} // end of if

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenmanEmParteMaterial myCenmanEmParteMaterial;
		Vector myCenmanEmParteMateriales = new Vector();

		while ( ls_rs.next() ) {
			myCenmanEmParteMaterial = new CenmanEmParteMaterial();
			myCenmanEmParteMaterial.loadResultSet(ls_rs);
			myCenmanEmParteMateriales.addElement(myCenmanEmParteMaterial);
		} // end of while

		ls_rs.close();
		myStatement.close();

		return myCenmanEmParteMateriales;
	}

	/**
	 * Search into the database the records matching the
	 * SQL statement retrieved from the specified where clause
	 * and order by statement, and returns them in an ISQLIterator.
	 * 
	 * @param _connection open JDBC connection
	 * @param _where the where clause for the SQL query
	 * @param _sort the order by clause for the SQL query
	 * @return   the ISQLIterator containing the found CenmanEmParteMaterial
	 *          objects 
	 * @throws SQLException if some JDBC error occurs
	 */
	public static ISQLIterator searchIterator(
			Connection _connection,
			String _where,
			String _sort)
			throws SQLException {
		String query =
			"SELECT * FROM CENMAN_EM_PARTE_MATERIAL ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE "+_where+" ";
		} // end of if

		if ( _sort != null && _sort.trim().length() > 0 ) {
			query = query + " ORDER BY "+_sort+" ";
		} // end of if

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmParteMateriales = new SQLIterator(ls_rs);

		return itCenmanEmParteMateriales;
	}

	/**
	 * Search into the database the records matching the
	 * SQL statement retrieved from the specified where clause
	 * and returns the count of the found registers.
	 * 
	 * @param _connection open JDBC connection
	 * @param _where the where clause for the SQL query
	 * @return   the number of records retrieved by the where clause
	 * @throws SQLException if some JDBC error occurs
	 */
	public static long countByCriteria(
			Connection _connection,
			String _where)
			throws SQLException {
		String query =
			"SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PARTE_MATERIAL ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE "+_where+" ";
		} // end of if

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * SQL sum on a given column, retrievable by a Criteria
	 * 
	 * @param _connection open JDBC connection
	 * @param _where the where clause for the SQL query
	 * @param _columnName   name of the column to be summed
	 * @return   the sum of the column over the records retrieved by the where clause
	 * @throws SQLException if some JDBC error occurs
	 */
	private static double sumByCriteria(
			Connection _connection,
			String _where,
			String _columnName)
			throws SQLException {
		String query =
			"SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PARTE_MATERIAL ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE "+_where+" ";
		} // end of if

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * SQL function on a given column, retrievable by a Criteria
	 * 
	 * @param _connection open JDBC connection
	 * @param _where the where clause for the SQL query
	 * @param _columnName   name of the column to have the function applied
	 * @param _function function name on the given column
	 * @return   object with the result of the retrieved result set
	 * @throws SQLException if some JDBC error occurs
	 */
	private static Object functionByCriteria(
			Connection _connection,
			String _where,
			String _columnName,
			String _function)
			throws SQLException {
		String query =
			"SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PARTE_MATERIAL ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE "+_where+" ";
		} // end of if

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if ( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");

			if ( obj_result instanceof BigDecimal ) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if ( obj_result instanceof Timestamp ) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			} // end of if
		} // end of if

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * SQL max statistical function on a given column, retrievable by a Criteria
	 * 
	 * @param _connection open JDBC connection
	 * @param _where the where clause for the SQL query
	 * @param _columnName   name of the column to have the function applied
	 * @return   object with the result of the retrieved result set
	 * @throws SQLException if some JDBC error occurs
	 */
	public static Object maxByCriteria(
			Connection _connection,
			String _where,
			String _columnName)
			throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * SQL min statistical function on a given column, retrievable by a Criteria
	 * 
	 * @param _connection open JDBC connection
	 * @param _where the where clause for the SQL query
	 * @param _columnName   name of the column to have the function applied
	 * @return   object with the result of the retrieved result set
	 * @throws SQLException if some JDBC error occurs
	 */
	public static Object minByCriteria(
			Connection _connection,
			String _where,
			String _columnName)
			throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Sets the object with a new id each time is called using the
	 * provided connection.
	 *
	 * @param _connection open JDBC connection
	 * @throws SQLException if some JDBC error occurs
	 */
	public void newId(Connection _connection) throws SQLException {
		this.setIdMaterial(
			SequenceGeneratorManager.getInstance()
								.getDefaultGenerator()
								.getSequence(
									"CENMAN_SEQ_EM_PARTE_MATERIAL",
									this.getClass().getName(),
									_connection));
	}

	/**
	 * Sets the object with a new id each time is called using the
	 * Pool connection.
	 *
	 * @throws SQLException if some JDBC error occurs
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if(conn != null) {
			refPool.freeConnection(conn);
			} // end of if
		} // end of finally
	}

	/**
	 * Iterates over the selected ResultSet. Gets the current
	 * row and loads it on a new CenmanEmParteMaterial.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = this.rs.next();
		}

		public boolean hasNext() throws SQLException {
			return this.ne;
		}

		public Object next() throws SQLException {
			if ( this.hasNext() ) {
				CenmanEmParteMaterial myCenmanEmParteMaterial = new CenmanEmParteMaterial();
				myCenmanEmParteMaterial.loadResultSet(this.rs);

				this.ne = rs.next();

				return myCenmanEmParteMaterial;
			} else {
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
    }

}
