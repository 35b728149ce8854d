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

/**
 * Clase que respalda al objeto de negocio CenbdtLoginRegistration.
 */
public class CenbdtLoginRegistration
{

	/** Sentencia SQL para insertar el registro de CenbdtLoginRegistration */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_LOGIN_REGISTRATION(" +
		"ID_LOGIN_REGISTRATION,COD_USUARIO_ACT,FEC_HOR_ACT,ID_USER_REG,NAME_USER_REG,REGISTRATION_DATE," + 
		"DESC_CORTA,DESC_LARGA,VERSION_PRODUCT,OPTIMIST_LOCK" +
		") VALUES(?,?,?,?,?,?,?,?,?,?)";

	/** Sentencia SQL para eliminar el registro de CenbdtLoginRegistration */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_LOGIN_REGISTRATION " +
		"WHERE ID_LOGIN_REGISTRATION=? AND OPTIMIST_LOCK=?";

	/** Sentencia SQL para cargar el registro de CenbdtLoginRegistration */
	private static final String SQL_READ = "SELECT * FROM CENBDT_LOGIN_REGISTRATION " +
		"WHERE ID_LOGIN_REGISTRATION=?";

	/** Campo respaldado por la propiedad IdLoginRegistration.  */
	private long idLoginRegistration;
	
	/** Indicador para nulidad de la propiedad IdLoginRegistration.  */
	private boolean idLoginRegistrationNull = true;
	
	/** Indicador de modificación de la propiedad IdLoginRegistration.  */
	private boolean idLoginRegistrationModified = false;

	/** Campo respaldado por la propiedad CodUsuarioAct.  */
	private String codUsuarioAct;
	
	/** Indicador para nulidad de la propiedad CodUsuarioAct.  */
	private boolean codUsuarioActNull = true;
	
	/** Indicador de modificación de la propiedad CodUsuarioAct.  */
	private boolean codUsuarioActModified = false;

	/** Campo respaldado por la propiedad FecHorAct.  */
	private Date  fecHorAct;
	
	/** Indicador para nulidad de la propiedad FecHorAct.  */
	private boolean fecHorActNull = true;
	
	/** Indicador de modificación de la propiedad FecHorAct.  */
	private boolean fecHorActModified = false;

	/** Campo respaldado por la propiedad OptimistLock.  */
	private long optimistLock;
	
	/** Indicador para nulidad de la propiedad OptimistLock.  */
	private boolean optimistLockNull = true;
	
	/** Indicador de modificación de la propiedad OptimistLock.  */
	private boolean optimistLockModified = false;

	/** Campo respaldado por la propiedad IdUserReg.  */
	private String idUserReg;

	/** Indicador para nulidad de la propiedad IdUserReg.  */
	private boolean idUserRegNull = true;
	
	/** Indicador de modificación de la propiedad IdUserReg.  */
	private boolean idUserRegModified = false;

	/** Campo respaldado por la propiedad NameUserReg.  */
	private String nameUserReg;

	/** Indicador para nulidad de la propiedad NameUserReg.  */
	private boolean nameUserRegNull = true;
	
	/** Indicador de modificación de la propiedad NameUserReg.  */
	private boolean nameUserRegModified = false;

	/** Campo respaldado por la propiedad RegistrationDate.  */
	private Date registrationDate;

	/** Indicador para nulidad de la propiedad RegistrationDate.  */
	private boolean registrationDateNull = true;
	
	/** Indicador de modificación de la propiedad RegistrationDate.  */
	private boolean registrationDateModified = false;

	/** Campo respaldado por la propiedad DescCorta.  */
	private String descCorta;

	/** Indicador para nulidad de la propiedad DescCorta.  */
	private boolean descCortaNull = true;
	
	/** Indicador de modificación de la propiedad DescCorta.  */
	private boolean descCortaModified = false;

	/** Campo respaldado por la propiedad DescLarga.  */
	private String descLarga;

	/** Indicador para nulidad de la propiedad DescLarga.  */
	private boolean descLargaNull = true;
	
	/** Indicador de modificación de la propiedad DescLarga.  */
	private boolean descLargaModified = false;

	/** Campo respaldado por la propiedad VersionProduct.  */
	private String versionProduct;

	/** Indicador para nulidad de la propiedad VersionProduct.  */
	private boolean versionProductNull = true;
	
	/** Indicador de modificación de la propiedad VersionProduct.  */
	private boolean versionProductModified = false;

	/**
	 * Regresa el valor de la propiedad IdLoginRegistration.
	 * Tipo del valor: long
	 */
	public long getIdLoginRegistration() {
		return idLoginRegistration;
	}

	/**
	 * Establece valor para la propiedad IdLoginRegistration.
	 * Tipo del valor: long
	 * @param _idLoginRegistration nuevo valor para la propiedad
	 */
	public void setIdLoginRegistration(long _idLoginRegistration) {
		idLoginRegistration = _idLoginRegistration;
		idLoginRegistrationModified = true;
		idLoginRegistrationNull = false;
	}

	/**
	 * Establece valor nulo para la propiedad IdLoginRegistration.
	 */
	public void setNullIdLoginRegistration() {
		idLoginRegistration = 0;
		idLoginRegistrationModified = true;
		idLoginRegistrationNull = true;
	}

	/**
	 * Regresa la suma de la propiedad IdLoginRegistration dentro de un grupo de registros.
	 * Tipo del valor: long
	 * @return el valor obtenido por la suma de la propiedad IdLoginRegistration.
	 */
	public static double sumIdLoginRegistration(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "ID_LOGIN_REGISTRATION");
	}

	/**
	 * Indica el estado nulo de la propiedad IdLoginRegistration.
	 * Tipo del valor: long
	 * @return true si el valor establecido es nulo, false en otro caso.
	 */
	public boolean isNullIdLoginRegistration() {
		return idLoginRegistrationNull;
	}

	/** Regresa el valor de la propiedad CodUsuarioAct. 
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
	        return "";
	    }
	     
	    if (codUsuarioAct.equals("null")) {
	        return "";
	    }
		
		return this.codUsuarioAct;
	}

	/** Establece valor para la propiedad CodUsuarioAct. 
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (this.codUsuarioAct == null);
	}

	/**
	 * Establece valor nulo para la propiedad CodUsuarioAct.
	 */
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	/**
	 * Indica el estado nulo de la propiedad CodUsuarioAct.
	 * Tipo del valor: String
	 * @return true si el valor establecido es nulo, false en otro caso.
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	/** Regresa el valor de la propiedad FecHorAct. 
	 */
	public Date  getFecHorAct() {
		return this.fecHorAct;
	}

	/** Establece valor para la propiedad FecHorAct. 
	 */
	public void setFecHorAct(Date  _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/** Establece valor para la propiedad FecHorAct sin truncate a fecha.
	 */
	public void setFecHorActExtended(Date  _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Establece valor nulo para la propiedad FecHorAct.
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Indica el estado nulo de la propiedad FecHorAct.
	 * Tipo del valor: Date                   
	 * @return true si el valor establecido es nulo, false en otro caso.
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * Regresa el valor de la propiedad OptimistLock.
	 * Tipo del valor: long
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Establece valor para la propiedad OptimistLock.
	 * Tipo del valor: long
	 * @param _optimistLock nuevo valor para la propiedad
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Establece valor nulo para la propiedad OptimistLock.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Regresa la suma de la propiedad OptimistLock dentro de un grupo de registros.
	 * Tipo del valor: long
	 * @return el valor obtenido por la suma de la propiedad OptimistLock.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Indica el estado nulo de la propiedad OptimistLock.
	 * Tipo del valor: long
	 * @return true si el valor establecido es nulo, false en otro caso.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/** Regresa el valor de la propiedad IdUserReg. 
	 */
	public String getIdUserReg() {
		if (idUserReg == null) {
	        return "";
	    }
	     
	    if (idUserReg.equals("null")) {
	        return "";
	    }
		
		return this.idUserReg;
	}

	/** Establece valor para la propiedad IdUserReg. 
	 */
	public void setIdUserReg(String _idUserReg) {
		this.idUserReg = _idUserReg;
		this.idUserRegModified = true;
		this.idUserRegNull = (this.idUserReg == null);
	}

	/**
	 * Establece valor nulo para la propiedad IdUserReg.
	 */
	public void setNullIdUserReg() {
		this.idUserReg = null;
		this.idUserRegModified = true;
		this.idUserRegNull = true;
	}

	/**
	 * Indica el estado nulo de la propiedad IdUserReg.
	 * Tipo del valor: String
	 * @return true si el valor establecido es nulo, false en otro caso.
	 */
	public boolean isNullIdUserReg() {
		return idUserRegNull;
	}

	/** Regresa el valor de la propiedad NameUserReg. 
	 */
	public String getNameUserReg() {
		if (nameUserReg == null) {
	        return "";
	    }
	     
	    if (nameUserReg.equals("null")) {
	        return "";
	    }
		
		return this.nameUserReg;
	}

	/** Establece valor para la propiedad NameUserReg. 
	 */
	public void setNameUserReg(String _nameUserReg) {
		this.nameUserReg = _nameUserReg;
		this.nameUserRegModified = true;
		this.nameUserRegNull = (this.nameUserReg == null);
	}

	/**
	 * Establece valor nulo para la propiedad NameUserReg.
	 */
	public void setNullNameUserReg() {
		this.nameUserReg = null;
		this.nameUserRegModified = true;
		this.nameUserRegNull = true;
	}

	/**
	 * Indica el estado nulo de la propiedad NameUserReg.
	 * Tipo del valor: String
	 * @return true si el valor establecido es nulo, false en otro caso.
	 */
	public boolean isNullNameUserReg() {
		return nameUserRegNull;
	}

	/** Regresa el valor de la propiedad RegistrationDate. 
	 */
	public Date getRegistrationDate() {
		return this.registrationDate;
	}

	/** Establece valor para la propiedad RegistrationDate. 
	 */
	public void setRegistrationDate(Date _registrationDate) {
		this.registrationDate = SQLLanguageHelper.simpleDateWithoutTime(_registrationDate);
		this.registrationDateModified = true;
		this.registrationDateNull = (this.registrationDate == null);
	}

	/** Establece valor para la propiedad RegistrationDate sin truncate.
	 */
	public void setRegistrationDateExtended(Date _registrationDate) {
		this.registrationDate = _registrationDate;
		this.registrationDateModified = true;
		this.registrationDateNull = (this.registrationDate == null);
	}

	/**
	 * Establece valor nulo para la propiedad RegistrationDate.
	 */
	public void setNullRegistrationDate() {
		this.registrationDate = null;
		this.registrationDateModified = true;
		this.registrationDateNull = true;
	}

	/**
	 * Indica el estado nulo de la propiedad RegistrationDate.
	 * Tipo del valor: Date
	 * @return true si el valor establecido es nulo, false en otro caso.
	 */
	public boolean isNullRegistrationDate() {
		return registrationDateNull;
	}

	/** Regresa el valor de la propiedad DescCorta. 
	 */
	public String getDescCorta() {
		if (descCorta == null) {
	        return "";
	    }
	     
	    if (descCorta.equals("null")) {
	        return "";
	    }
		
		return this.descCorta;
	}

	/** Establece valor para la propiedad DescCorta. 
	 */
	public void setDescCorta(String _descCorta) {
		this.descCorta = _descCorta;
		this.descCortaModified = true;
		this.descCortaNull = (this.descCorta == null);
	}

	/**
	 * Establece valor nulo para la propiedad DescCorta.
	 */
	public void setNullDescCorta() {
		this.descCorta = null;
		this.descCortaModified = true;
		this.descCortaNull = true;
	}

	/**
	 * Indica el estado nulo de la propiedad DescCorta.
	 * Tipo del valor: String
	 * @return true si el valor establecido es nulo, false en otro caso.
	 */
	public boolean isNullDescCorta() {
		return descCortaNull;
	}

	/** Regresa el valor de la propiedad DescLarga. 
	 */
	public String getDescLarga() {
		if (descLarga == null) {
	        return "";
	    }
	     
	    if (descLarga.equals("null")) {
	        return "";
	    }
		
		return this.descLarga;
	}

	/** Establece valor para la propiedad DescLarga. 
	 */
	public void setDescLarga(String _descLarga) {
		this.descLarga = _descLarga;
		this.descLargaModified = true;
		this.descLargaNull = (this.descLarga == null);
	}

	/**
	 * Establece valor nulo para la propiedad DescLarga.
	 */
	public void setNullDescLarga() {
		this.descLarga = null;
		this.descLargaModified = true;
		this.descLargaNull = true;
	}

	/**
	 * Indica el estado nulo de la propiedad DescLarga.
	 * Tipo del valor: String
	 * @return true si el valor establecido es nulo, false en otro caso.
	 */
	public boolean isNullDescLarga() {
		return descLargaNull;
	}

	/** Regresa el valor de la propiedad VersionProduct. 
	 */
	public String getVersionProduct() {
		if (versionProduct == null) {
	        return "";
	    }
	     
	    if (versionProduct.equals("null")) {
	        return "";
	    }
		
		return this.versionProduct;
	}

	/** Establece valor para la propiedad VersionProduct. 
	 */
	public void setVersionProduct(String _versionProduct) {
		this.versionProduct = _versionProduct;
		this.versionProductModified = true;
		this.versionProductNull = (this.versionProduct == null);
	}

	/**
	 * Establece valor nulo para la propiedad VersionProduct.
	 */
	public void setNullVersionProduct() {
		this.versionProduct = null;
		this.versionProductModified = true;
		this.versionProductNull = true;
	}

	/**
	 * Indica el estado nulo de la propiedad VersionProduct.
	 * Tipo del valor: String
	 * @return true si el valor establecido es nulo, false en otro caso.
	 */
	public boolean isNullVersionProduct() {
		return versionProductNull;
	}

	/**
	 * Obtiene una copia del objeto.
	 * @return una copia del objeto.
	 */
	public CenbdtLoginRegistration copy() {
		CenbdtLoginRegistration newObj = new CenbdtLoginRegistration();
		if (idLoginRegistrationNull) {
			newObj.setNullIdLoginRegistration();
		} else {
			newObj.setIdLoginRegistration(getIdLoginRegistration());
		}
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (idUserRegNull) {
			newObj.setNullIdUserReg();
		} else {
			newObj.setIdUserReg(getIdUserReg());
		}
		if (nameUserRegNull) {
			newObj.setNullNameUserReg();
		} else {
			newObj.setNameUserReg(getNameUserReg());
		}
		if (registrationDateNull) {
			newObj.setNullRegistrationDate();
		} else {
			newObj.setRegistrationDate(getRegistrationDate());
		}
		if (descCortaNull) {
			newObj.setNullDescCorta();
		} else {
			newObj.setDescCorta(getDescCorta());
		}
		if (descLargaNull) {
			newObj.setNullDescLarga();
		} else {
			newObj.setDescLarga(getDescLarga());
		}
		if (versionProductNull) {
			newObj.setNullVersionProduct();
		} else {
			newObj.setVersionProduct(getVersionProduct());
		}
		return newObj;
	}

	/**
	 * Resetea la bandera de modificación para las propiedades.
	 */
	protected void resetModifiedFlags() {
		idLoginRegistrationModified = false;
		codUsuarioActModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		idUserRegModified = false;
		nameUserRegModified = false;
		registrationDateModified = false;
		descCortaModified = false;
		descLargaModified = false;
		versionProductModified = false;
	}

	/**
	 * Establece a verdadero la bandera de modificación para las propiedades.
	 */
	protected void setModifiedFlags() {
		idLoginRegistrationModified = true;
		codUsuarioActModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		idUserRegModified = true;
		nameUserRegModified = true;
		registrationDateModified = true;
		descCortaModified = true;
		descLargaModified = true;
		versionProductModified = true;
	}

	/**
 	* Inserta el valor de las modificadas en la entidad CenbdtLoginRegistration en la base de datos.
 	* Las columnas del registro en la base de datos cuyas propiedades se hayan modificado.
 	* las demás sufrirán una inserción parcial.
 	* @param _connection conexión para la base de datos.
 	* @return indica si se realizó correctamente la inserción.
 	*/
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(166);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';
		//registro de fecha y hora de actualizacion del registro
		if(!fecHorActModified){
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		if (idLoginRegistrationModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("ID_LOGIN_REGISTRATION");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("FEC_HOR_ACT");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idUserRegModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("ID_USER_REG");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nameUserRegModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("NAME_USER_REG");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (registrationDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("REGISTRATION_DATE");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descCortaModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("DESC_CORTA");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descLargaModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("DESC_LARGA");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (versionProductModified) {
			strColumns.append(cFirstTime);
			strColumns.append((char)34);
			strColumns.append("VERSION_PRODUCT");
			strColumns.append((char)34);
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append((char)34);
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append((char)34);
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(45+strColumns.length()+3+strValues.length()+1);
		strSentence.append("INSERT INTO CENBDT_LOGIN_REGISTRATION(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idLoginRegistrationModified) {
				if (idLoginRegistrationNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idLoginRegistration);
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (idUserRegModified) {
				if (idUserRegNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, idUserReg);
				}
				iIndex++;
			}
			if (nameUserRegModified) {
				if (nameUserRegNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, nameUserReg);
				}
				iIndex++;
			}
			if (registrationDateModified) {
				if (registrationDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(registrationDate.getTime()));
				}
				iIndex++;
			}
			if (descCortaModified) {
				if (descCortaNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, descCorta);
				}
				iIndex++;
			}
			if (descLargaModified) {
				if (descLargaNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, descLarga);
				}
				iIndex++;
			}
			if (versionProductModified) {
				if (versionProductNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, versionProduct);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
 	* Inserta el valor de las propiedades de CenbdtLoginRegistration en la base de datos.
 	* @param _connection conexión para la base de datos.
 	* @return indica si se realizó correctamente la inserción.
 	*/
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idLoginRegistrationNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idLoginRegistration);
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (idUserRegNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, idUserReg);
			}
			iIndex++;
			if (nameUserRegNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, nameUserReg);
			}
			iIndex++;
			if (registrationDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(registrationDate.getTime()));
			}
			iIndex++;
			if (descCortaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, descCorta);
			}
			iIndex++;
			if (descLargaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, descLarga);
			}
			iIndex++;
			if (versionProductNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, versionProduct);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
 	* Actualiza el valor de las propiedades en la entidad CenbdtLoginRegistration en la base de datos.
 	* Las columnas del registro en la base de datos cuyas propiedades se hayan modificado.
 	* las demás sufrirán una inserción parcial.
 	* @param _connection conexión para la base de datos.
 	* @return indica si se realizó correctamente la actualización.
 	*/
	public boolean update(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(186);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		//Registro de fecha y hora de actualizacion del registro
		if(!fecHorActModified){
			setFecHorAct(new java.sql.Date(System.currentTimeMillis())) ;
		}
		if (idLoginRegistrationModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_LOGIN_REGISTRATION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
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
		if (idUserRegModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_USER_REG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nameUserRegModified) {
			strSet.append(cFirstTime);
			strSet.append("NAME_USER_REG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (registrationDateModified) {
			strSet.append(cFirstTime);
			strSet.append("REGISTRATION_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descCortaModified) {
			strSet.append(cFirstTime);
			strSet.append("DESC_CORTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descLargaModified) {
			strSet.append(cFirstTime);
			strSet.append("DESC_LARGA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (versionProductModified) {
			strSet.append(cFirstTime);
			strSet.append("VERSION_PRODUCT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(39+7+strSet.length()+41);
			strSentence.append("UPDATE CENBDT_LOGIN_REGISTRATION SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_LOGIN_REGISTRATION=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idLoginRegistrationModified) {
					if (idLoginRegistrationNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idLoginRegistration);
					}
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (idUserRegModified) {
					if (idUserRegNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, idUserReg);
					}
					iIndex++;
				}
				if (nameUserRegModified) {
					if (nameUserRegNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, nameUserReg);
					}
					iIndex++;
				}
				if (registrationDateModified) {
					if (registrationDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(registrationDate.getTime()));
					}
					iIndex++;
				}
				if (descCortaModified) {
					if (descCortaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, descCorta);
					}
					iIndex++;
				}
				if (descLargaModified) {
					if (descLargaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, descLarga);
					}
					iIndex++;
				}
				if (versionProductModified) {
					if (versionProductNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, versionProduct);
					}
					iIndex++;
				}
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idLoginRegistration);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if ( psUpdate.executeUpdate() == 0 ){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_LOGIN_REGISTRATION");
				}
				
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
 	* Elimina el registro en la entidad CenbdtLoginRegistration en la base de datos.
 	* Al eliminar se requiere corroborar que la propiedad OptimistLock coincida.
 	* @param _connection conexión para la base de datos.
 	* @return indica si se realizó correctamente la eliminación.
 	*/
	public boolean delete(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idLoginRegistration);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate()==0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_LOGIN_REGISTRATION");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
 	* Lee los datos de la entidad CenbdtLoginRegistration en la base de datos.
 	* @param _connection conexión para la base de datos.
 	* @param _idLoginRegistration identificador para realizar la carga de datos.
 	* @return el objeto CenbdtLoginRegistration con los datos cargados.
 	*/
	public static CenbdtLoginRegistration read(Connection _connection, long _idLoginRegistration)
	throws SQLException {
		CenbdtLoginRegistration refCenbdtLoginRegistration = new CenbdtLoginRegistration();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idLoginRegistration);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtLoginRegistration.loadResultSet(rs);
		} else {
			refCenbdtLoginRegistration = null;
		}
		ps.close();
		return refCenbdtLoginRegistration;
	}

	/**
 	* Carga el objeto con los datos del ResultSet.
 	* @param _rs apuntador al conjunto de registros.
 	*/
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idLoginRegistration = _rs.getLong("ID_LOGIN_REGISTRATION");
		idLoginRegistrationNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idUserReg = _rs.getString("ID_USER_REG");
		idUserRegNull = _rs.wasNull();
		nameUserReg = _rs.getString("NAME_USER_REG");
		nameUserRegNull = _rs.wasNull();
		if (_rs.getDate("REGISTRATION_DATE") != null) {
			registrationDate = new Date(_rs.getDate("REGISTRATION_DATE").getTime());
		} else {
			registrationDate = null;
		}
		registrationDateNull = _rs.wasNull();
		descCorta = _rs.getString("DESC_CORTA");
		descCortaNull = _rs.wasNull();
		descLarga = _rs.getString("DESC_LARGA");
		descLargaNull = _rs.wasNull();
		versionProduct = _rs.getString("VERSION_PRODUCT");
		versionProductNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/**
 	* Hace una búsqueda por criterio en la base de datos.
 	* @param _connection conexión para la base de datos.
 	* @param _where el criterio, debe ser una expresión SQL.
 	* @param _sort el criterio para ordenar el resultado.
 	* @return Vector que contiene el resultado de la operación.
 	*/
	public static Vector search(Connection _connection, String _where, String _sort)
	throws SQLException {
		String query = "SELECT * FROM CENBDT_LOGIN_REGISTRATION ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtLoginRegistrationes = new Vector();
		while (ls_rs.next()) {
			CenbdtLoginRegistration myCenbdtLoginRegistration = new CenbdtLoginRegistration();
			myCenbdtLoginRegistration.loadResultSet(ls_rs);
			myCenbdtLoginRegistrationes.addElement(myCenbdtLoginRegistration);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtLoginRegistrationes;
	}

	/**
 	* Hace una búsqueda por criterio en la base de datos y regresa un iterador con el resultado de la búsqueda.
 	* @param _connection conexión para la base de datos.
 	* @param _where el criterio, debe ser una expresión SQL.
 	* @param _sort el criterio para ordenar el resultado.
 	* @return iterador que contiene el resultado de la operación.
 	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws SQLException {
		String query = "SELECT * FROM CENBDT_LOGIN_REGISTRATION ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtLoginRegistrationes = new SQLIterator(ls_rs);
		return itCenbdtLoginRegistrationes;
	}

	/**
 	* Realiza una cuenta de registros que cumplen con un criterio determinado.
 	* @param _connection conexión para la base de datos.
 	* @param _where el criterio, debe ser una expresión SQL.
 	* @return la cuenta que cumple con el criterio.
 	*/
	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_LOGIN_REGISTRATION ";
		if (_where != null  && _where.trim().length() > 0) {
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
 	* Realiza la suma del valor en una columna determinada para los registros que
	* cumplen con un criterio.
 	* @param _connection conexión para la base de datos.
 	* @param _where el criterio, debe ser una expresión SQL.
	* @param _columnName nombre de la columna en la base de datos.
 	* @return regresa el valor de la suma.
 	*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_LOGIN_REGISTRATION ";
		if (_where != null && _where.trim().length() > 0) {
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
 	* Realiza el calculo de una función sobre los valores en una columna determinada
	* para los registros que cumplen con un criterio.
 	* @param _connection conexión para la base de datos.
 	* @param _where el criterio, debe ser una expresión SQL.
	* @param _columnName nombre de la columna en la base de datos.
	* @param _function nombre de la función SQL a aplicar.
 	* @return regresa el resultado de la función.
 	*/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
	String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " +
			"CENBDT_LOGIN_REGISTRATION ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}else if(obj_result instanceof java.sql.Timestamp) { //soporta SQL Fecha
				java.sql.Timestamp objTStamp =(( java.sql.Timestamp)obj_result);
				obj_result = new Date(objTStamp.getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
 	* Realiza la función máx sobre los valores en una columna determinada
	* para los registros que cumplen con un criterio.
 	* @param _connection conexión para la base de datos.
 	* @param _where el criterio, debe ser una expresión SQL.
	* @param _columnName nombre de la columna en la base de datos.
 	* @return regresa el máximo.
 	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
 	* Realiza la función mín sobre los valores en una columna determinada
	* para los registros que cumplen con un criterio.
 	* @param _connection conexión para la base de datos.
 	* @param _where el criterio, debe ser una expresión SQL.
	* @param _columnName nombre de la columna en la base de datos.
 	* @return regresa el mínimo.
 	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Obtiene una nueva secuencia para el campo IdLoginRegistration
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdLoginRegistration(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_LOGIN_REGISTRATION", this.getClass().getName(), _connection));
	}

	/**
	 * Obtiene una nueva secuencia para el campo IdLoginRegistration
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Iterador que regresa los objetos cargados de una secuencia de filas.
	 */
	protected static class SQLIterator implements ISQLIterator {

		/**  Apuntador al conjunto de registros. */
		ResultSet rs;

		/**
		 * Indica si hay más registros para posicionarse.
		 */
		boolean ne;

		/**
		 * Constructor del iterador.
		 * @param _rs apuntador al conjunto de registros.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Determina si hay más registros en el conjunto para leer.
		 * @return Indica si hay más registros para posicionarse.
		 */
		public boolean hasNext() throws SQLException{
			return ne;
		}

		/**
		 * Crea un nuevo objeto cargado.
		 * Throws NoSuchElementException Si no hay objetos por cargar.
		 * @return Objeto cargado.
		 */
		public Object next() throws SQLException{
			if (hasNext()) {
				CenbdtLoginRegistration myCenbdtLoginRegistration = new CenbdtLoginRegistration();
				myCenbdtLoginRegistration.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtLoginRegistration;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Cierra el conjunto de registros.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

}
