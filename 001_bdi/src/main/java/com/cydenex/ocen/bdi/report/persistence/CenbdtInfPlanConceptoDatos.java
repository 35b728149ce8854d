package com.cydenex.ocen.bdi.report.persistence;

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
 * <b>Access to table persistence:CENBDT_INF_PLAN_CONCEPTO_DATOS</b>
 * 
 */
public class CenbdtInfPlanConceptoDatos {
	
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_INF_PLAN_CONCEPTO_DATOS(ID_CONCEPTO_DATOS,ID_CONCEPTO,FECHA,VALOR,COMENTARIO,VERSION,"+
		    "CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_ENTIDAD,OPTIMIST_LOCK) "+
		    "VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
		    
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_INF_PLAN_CONCEPTO_DATOS WHERE ID_CONCEPTO_DATOS=? AND OPTIMIST_LOCK=?";
	
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_INF_PLAN_CONCEPTO_DATOS WHERE ID_CONCEPTO_DATOS=?";

	//ID_CONCEPTO_DATOS
	private long idConceptoDatos;
	private boolean idConceptoDatosNull = true;
	private boolean idConceptoDatosModified = false;

	//ID_CONCEPTO
	private long idConcepto;
	private boolean idConceptoNull = true;
	private boolean idConceptoModified = false;

	//FECHA
	private Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;

	//VALOR
	private String valor;
	private boolean valorNull = true;
	private boolean valorModified = false;

	//COMENTARIO
	private String comentario;
	private boolean comentarioNull = true;
	private boolean comentarioModified = false;

	//VERSION
	private long version;
	private boolean versionNull = true;
	private boolean versionModified = false;

	//CREATE_DATE
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	//UPDATE_DATE
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	//UPDATE_PROGRAM
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	//UPDATE_USER
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	//OPTIMIST_LOCK
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	//ID_ENTIDAD
	private String idEntidad;
	private boolean idEntidadNull = true;
	private boolean idEntidadModified = false;

	
	//Constructor
	
	public CenbdtInfPlanConceptoDatos() {
	}

	//Getter for field IdConceptoDatos 

	/**
	 * @return <b>IdConceptoDatos</b>
	 */
	public long getIdConceptoDatos() {
		return idConceptoDatos;
	}

	//Setter for field IdConceptoDatos 

	/**
	 * @param _idConceptoDatos <b>ID_CONCEPTO_DATOS</b> that you wish to set
	 */
	public void setIdConceptoDatos(long _idConceptoDatos) {
		this.idConceptoDatos = _idConceptoDatos;
		this.idConceptoDatosModified = true;
		this.idConceptoDatosNull = false;
	}

	//Set null field IdConceptoDatos 

	public void setNullIdConceptoDatos() {
		this.idConceptoDatos = (long)0;
		this.idConceptoDatosModified = true;
		this.idConceptoDatosNull = true;
	}

	//Sum field IdConceptoDatos 

	public static double sumIdConceptoDatos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CONCEPTO_DATOS");
	}

	//Obtaing if field IdConceptoDatos 

	/**
	 * @return <b>true</b> if field IdConceptoDatos is null
	 */
	public boolean isNullIdConceptoDatos() {
		return idConceptoDatosNull;
	}

	//Getter for field IdConcepto 

	/**
	 * @return <b>IdConcepto</b>
	 */
	public long getIdConcepto() {
		return idConcepto;
	}

	//Setter for field IdConcepto 

	/**
	 * @param _idConcepto <b>ID_CONCEPTO</b> that you wish to set
	 */
	public void setIdConcepto(long _idConcepto) {
		this.idConcepto = _idConcepto;
		this.idConceptoModified = true;
		this.idConceptoNull = false;
	}

	//Set null field IdConcepto 

	public void setNullIdConcepto() {
		this.idConcepto = (long)0;
		this.idConceptoModified = true;
		this.idConceptoNull = true;
	}

	//Sum field IdConcepto 

	public static double sumIdConcepto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CONCEPTO");
	}

	//Obtaing if field IdConcepto 

	/**
	 * @return <b>true</b> if field IdConcepto is null
	 */
	public boolean isNullIdConcepto() {
		return idConceptoNull;
	}

	//Getter for field Fecha 

	/**
	 * @return <b>Fecha</b>
	 */
	public Date getFecha() {
		return fecha;
	}

	//Setter for field Fecha 

	/**
	 * @param _fecha <b>FECHA</b> that you wish to set
	 */
	public void setFecha(Date _fecha) {
		this.fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		this.fechaModified = true;
		this.fechaNull = (this.fecha == null);
	}
	
	public void setFechaExtended(Date _fecha) {
		this.fecha = _fecha;
		this.fechaModified = true;
		this.fechaNull = (this.fecha == null);
	}

	//Set null field Fecha 

	public void setNullFecha() {
		this.fecha = null;
		this.fechaModified = true;
		this.fechaNull = true;
	}

	//Obtaing if field Fecha 

	/**
	 * @return <b>true</b> if field Fecha is null
	 */
	public boolean isNullFecha() {
		return fechaNull;
	}

	//Getter for field Valor 

	/**
	 * @return <b>Valor</b>
	 */
	public String getValor() {
		if (valor == null) {
		    return "";
		}
		if (valor.equals("null")) {
		    return "";
		}
		return valor;
	}

	//Setter for field Valor 

	/**
	 * @param _valor <b>VALOR</b> that you wish to set
	 */
	public void setValor(String _valor) {
		this.valor = _valor;
		this.valorModified = true;
		this.valorNull = (this.valor == null);
	}

	//Set null field Valor 

	public void setNullValor() {
		this.valor = null;
		this.valorModified = true;
		this.valorNull = true;
	}

	//Obtaing if field Valor 

	/**
	 * @return <b>true</b> if field Valor is null
	 */
	public boolean isNullValor() {
		return valorNull;
	}

	//Getter for field Comentario 

	/**
	 * @return <b>Comentario</b>
	 */
	public String getComentario() {
		if (comentario == null) {
		    return "";
		}
		if (comentario.equals("null")) {
		    return "";
		}
		return comentario;
	}

	//Setter for field Comentario 

	/**
	 * @param _comentario <b>COMENTARIO</b> that you wish to set
	 */
	public void setComentario(String _comentario) {
		this.comentario = _comentario;
		this.comentarioModified = true;
		this.comentarioNull = (this.comentario == null);
	}

	//Set null field Comentario 

	public void setNullComentario() {
		this.comentario = null;
		this.comentarioModified = true;
		this.comentarioNull = true;
	}

	//Obtaing if field Comentario 

	/**
	 * @return <b>true</b> if field Comentario is null
	 */
	public boolean isNullComentario() {
		return comentarioNull;
	}

	//Getter for field Version 

	/**
	 * @return <b>Version</b>
	 */
	public long getVersion() {
		return version;
	}

	//Setter for field Version 

	/**
	 * @param _version <b>VERSION</b> that you wish to set
	 */
	public void setVersion(long _version) {
		this.version = _version;
		this.versionModified = true;
		this.versionNull = false;
	}

	//Set null field Version 

	public void setNullVersion() {
		this.version = (long)0;
		this.versionModified = true;
		this.versionNull = true;
	}

	//Sum field Version 

	public static double sumVersion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VERSION");
	}

	//Obtaing if field Version 

	/**
	 * @return <b>true</b> if field Version is null
	 */
	public boolean isNullVersion() {
		return versionNull;
	}

	//Getter for field CreateDate 

	/**
	 * @return <b>CreateDate</b>
	 */
	public Date getCreateDate() {
		return createDate;
	}

	//Setter for field CreateDate 

	/**
	 * @param _createDate <b>CREATE_DATE</b> that you wish to set
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	//Set null field CreateDate 

	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	//Obtaing if field CreateDate 

	/**
	 * @return <b>true</b> if field CreateDate is null
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	//Getter for field UpdateDate 

	/**
	 * @return <b>UpdateDate</b>
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	//Setter for field UpdateDate 

	/**
	 * @param _updateDate <b>UPDATE_DATE</b> that you wish to set
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	//Set null field UpdateDate 

	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	//Obtaing if field UpdateDate 

	/**
	 * @return <b>true</b> if field UpdateDate is null
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	//Getter for field UpdateProgram 

	/**
	 * @return <b>UpdateProgram</b>
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) {
		    return "";
		}
		if (updateProgram.equals("null")) {
		    return "";
		}
		return updateProgram;
	}

	//Setter for field UpdateProgram 

	/**
	 * @param _updateProgram <b>UPDATE_PROGRAM</b> that you wish to set
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}

	//Set null field UpdateProgram 

	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	//Obtaing if field UpdateProgram 

	/**
	 * @return <b>true</b> if field UpdateProgram is null
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	//Getter for field UpdateUser 

	/**
	 * @return <b>UpdateUser</b>
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
		    return "";
		}
		if (updateUser.equals("null")) {
		    return "";
		}
		return updateUser;
	}

	//Setter for field UpdateUser 

	/**
	 * @param _updateUser <b>UPDATE_USER</b> that you wish to set
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}

	//Set null field UpdateUser 

	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	//Obtaing if field UpdateUser 

	/**
	 * @return <b>true</b> if field UpdateUser is null
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	//Getter for field OptimistLock 

	/**
	 * @return <b>OptimistLock</b>
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	//Setter for field OptimistLock 

	/**
	 * @param _optimistLock <b>OPTIMIST_LOCK</b> that you wish to set
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	//Set null field OptimistLock 

	public void setNullOptimistLock() {
		this.optimistLock = (long)0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	//Sum field OptimistLock 

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	//Obtaing if field OptimistLock 

	/**
	 * @return <b>true</b> if field OptimistLock is null
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	//Getter for field IdEntidad 

	/**
	 * @return <b>IdEntidad</b>
	 */
	public String getIdEntidad() {
		if (idEntidad == null) {
		    return "";
		}
		if (idEntidad.equals("null")) {
		    return "";
		}
		return idEntidad;
	}

	//Setter for field IdEntidad 

	/**
	 * @param _idEntidad <b>ID_ENTIDAD</b> that you wish to set
	 */
	public void setIdEntidad(String _idEntidad) {
		this.idEntidad = _idEntidad;
		this.idEntidadModified = true;
		this.idEntidadNull = (this.idEntidad == null);
	}

	//Set null field IdEntidad 

	public void setNullIdEntidad() {
		this.idEntidad = null;
		this.idEntidadModified = true;
		this.idEntidadNull = true;
	}

	//Obtaing if field IdEntidad 

	/**
	 * @return <b>true</b> if field IdEntidad is null
	 */
	public boolean isNullIdEntidad() {
		return idEntidadNull;
	}

	//Copy

	/**
	 * @return A copy of this object
	 */
	public CenbdtInfPlanConceptoDatos copy() {
		CenbdtInfPlanConceptoDatos newObj = new CenbdtInfPlanConceptoDatos();
		if (this.idConceptoDatosNull) {
		    newObj.setNullIdConceptoDatos();
		} else {
			newObj.setIdConceptoDatos(this.getIdConceptoDatos());
		}
		if (this.idConceptoNull) {
		    newObj.setNullIdConcepto();
		} else {
			newObj.setIdConcepto(this.getIdConcepto());
		}
		if (this.fechaNull) {
		    newObj.setNullFecha();
		} else {
			newObj.setFecha(this.getFecha());
		}
		if (this.valorNull) {
		    newObj.setNullValor();
		} else {
			newObj.setValor(this.getValor());
		}
		if (this.comentarioNull) {
		    newObj.setNullComentario();
		} else {
			newObj.setComentario(this.getComentario());
		}
		if (this.versionNull) {
		    newObj.setNullVersion();
		} else {
			newObj.setVersion(this.getVersion());
		}
		if (this.createDateNull) {
		    newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}
		if (this.updateDateNull) {
		    newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (this.updateProgramNull) {
		    newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (this.updateUserNull) {
		    newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.optimistLockNull) {
		    newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.idEntidadNull) {
		    newObj.setNullIdEntidad();
		} else {
			newObj.setIdEntidad(this.getIdEntidad());
		}
		return newObj;
	}

	//Reset the modified flags
	
	protected void resetModifiedFlags() {
		this.idConceptoDatosModified = false;
		this.idConceptoModified = false;
		this.fechaModified = false;
		this.valorModified = false;
		this.comentarioModified = false;
		this.versionModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
		this.idEntidadModified = false;
	}

	//Set all the modified flags
	
	protected void setModifiedFlags() {
		this.idConceptoDatosModified = true;
		this.idConceptoModified = true;
		this.fechaModified = true;
		this.valorModified = true;
		this.comentarioModified = true;
		this.versionModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
		this.idEntidadModified = true;
	}

	//Insert only the modified fields

	/**
	 * Insert only the modified fields.
	 * 
	 * @param _connection The active connection to the database.
	 * @return <b>true</b> if the row was inserted into the database.
	 * @throws SQLException If some error occurred with the database.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(161);
		StringBuffer strValues = new StringBuffer(36);
		char cFirstTime = ' ';
		if (this.idConceptoDatosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONCEPTO_DATOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idConceptoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONCEPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.fechaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.valorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.comentarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COMENTARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.versionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VERSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idEntidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ENTIDAD");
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
		StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_INF_PLAN_CONCEPTO_DATOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.idConceptoDatosModified) {
				if (this.idConceptoDatosNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idConceptoDatos);
				}
				iIndex++;
			}
			if (this.idConceptoModified) {
				if (this.idConceptoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idConcepto);
				}
				iIndex++;
			}
			if (this.fechaModified) {
				if (this.fechaNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
				}
				iIndex++;
			}
			if (this.valorModified) {
				if (this.valorNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.valor);
				}
				iIndex++;
			}
			if (this.comentarioModified) {
				if (this.comentarioNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.comentario);
				}
				iIndex++;
			}
			if (this.versionModified) {
				if (this.versionNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.version);
				}
				iIndex++;
			}
			if (this.createDateModified) {
				if (this.createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateDateModified) {
				if (this.updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}
			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}
			if (this.idEntidadModified) {
				if (this.idEntidadNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.idEntidad);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Insert all the fields.
	 * 
	 * @param _connection The active connection to the database.
	 * @return <b>true</b> if the row was inserted into the database.
	 * @throws SQLException If some error occurred with the database.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.idConceptoDatosNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idConceptoDatos);
			}
			iIndex++;
			if (this.idConceptoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idConcepto);
			}
			iIndex++;
			if (this.fechaNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
			}
			iIndex++;
			if (this.valorNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.valor);
			}
			iIndex++;
			if (this.comentarioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.comentario);
			}
			iIndex++;
			if (this.versionNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.version);
			}
			iIndex++;
			if (this.createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (this.updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;
			if (this.updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;
			if (this.idEntidadNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.idEntidad);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Update only the modified fields.
	 * 
	 * @param _connection The active connection to the database.
	 * @return <b>true</b> only if the row was update into the database.
	 * @throws SQLException If some error occurred with the database.
	 * @throws GcgcCorruptedRegisterException If no row was updated.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(185);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (this.idConceptoDatosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CONCEPTO_DATOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idConceptoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fechaModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA");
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
		if (this.comentarioModified) {
			strSet.append(cFirstTime);
			strSet.append("COMENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.versionModified) {
			strSet.append(cFirstTime);
			strSet.append("VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idEntidadModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ENTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(88 + strSet.length());
			strSentence.append("UPDATE CENBDT_INF_PLAN_CONCEPTO_DATOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CONCEPTO_DATOS=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.idConceptoDatosModified) {
					if (this.idConceptoDatosNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idConceptoDatos);
					}
					iIndex++;
				}
				if (this.idConceptoModified) {
					if (this.idConceptoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idConcepto);
					}
					iIndex++;
				}
				if (this.fechaModified) {
					if (this.fechaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
					}
					iIndex++;
				}
				if (this.valorModified) {
					if (this.valorNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.valor);
					}
					iIndex++;
				}
				if (this.comentarioModified) {
					if (this.comentarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.comentario);
					}
					iIndex++;
				}
				if (this.versionModified) {
					if (this.versionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.version);
					}
					iIndex++;
				}
				if (this.createDateModified) {
					if (this.createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateDateModified) {
					if (this.updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}
				if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}
				if (this.idEntidadModified) {
					if (this.idEntidadNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.idEntidad);
					}
					iIndex++;
				}
				if (optimistLock < 99) { 
					lNextOptimistLock = this.optimistLock + 1;
				} else { 
					lNextOptimistLock = 1; 
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idConceptoDatos);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INF_PLAN_CONCEPTO_DATOS");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete from the table the row of this object.
	 * 
	 * @param _connection The active connection to the database.
	 * @return <b>true</b> only if the row was deleted from the database.
	 * @throws SQLException If some error occurred with the database.
	 * @throws GcgcCorruptedRegisterException If no row was deleted.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idConceptoDatos);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INF_PLAN_CONCEPTO_DATOS");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.setModifiedFlags();
		return true;
	}

	/**
	 * @param _connection The active connection to the database.
	 * @param _idConceptoDatos The primary key of the row to read.
	 * @return The CenbdtInfPlanConceptoDatos for/or null if not exists.
	 * @throws SQLException If some error occurred with the database.
	 */
	public static CenbdtInfPlanConceptoDatos read(Connection _connection, long _idConceptoDatos) throws SQLException {
		CenbdtInfPlanConceptoDatos refCenbdtInfPlanConceptoDatos = new CenbdtInfPlanConceptoDatos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idConceptoDatos);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtInfPlanConceptoDatos.loadResultSet(rs);
		} else {
			refCenbdtInfPlanConceptoDatos = null;
		}
		ps.close();
		return refCenbdtInfPlanConceptoDatos;
	}

	//Load data from a ResultSet

	/**
	 * @param _rs The ResultSet with the data.
	 * @throws SQLException If some error occurred with the database.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idConceptoDatos = _rs.getLong("ID_CONCEPTO_DATOS");
		this.idConceptoDatosNull = _rs.wasNull();
		this.idConcepto = _rs.getLong("ID_CONCEPTO");
		this.idConceptoNull = _rs.wasNull();
		if (_rs.getDate("FECHA") != null) {
			this.fecha = new Date(_rs.getDate("FECHA").getTime());
		} else {
			this.fecha = null;
		}
		this.fechaNull = _rs.wasNull();
		this.valor = _rs.getString("VALOR");
		this.valorNull = _rs.wasNull();
		this.comentario = _rs.getString("COMENTARIO");
		this.comentarioNull = _rs.wasNull();
		this.version = _rs.getLong("VERSION");
		this.versionNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) {
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.idEntidad = _rs.getString("ID_ENTIDAD");
		this.idEntidadNull = _rs.wasNull();
		this.resetModifiedFlags();
	}

	/**
	 * Search the elements on database
	 * @param _where The "and" conditions separated by blanks
	 * @param _sort The list of sort fields separated by comas
	 * @return Vector with CenbdtInfPlanConceptoDatos objects
	 * @throws SQLException If some error has ocurred in database
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INF_PLAN_CONCEPTO_DATOS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtInfPlanConceptoDatoses = new Vector();
		while (ls_rs.next()) {
			CenbdtInfPlanConceptoDatos myCenbdtInfPlanConceptoDatos = new CenbdtInfPlanConceptoDatos();
			myCenbdtInfPlanConceptoDatos.loadResultSet(ls_rs);
			myCenbdtInfPlanConceptoDatoses.addElement(myCenbdtInfPlanConceptoDatos);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtInfPlanConceptoDatoses;
	}

	/**
	 * @param _where The conditions separated by spaces.
	 * @param _sort The fields list to order separated by commas.
	 * @return Iterator for the elements
	 * @throws SQLException
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INF_PLAN_CONCEPTO_DATOS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtInfPlanConceptoDatoses = new SQLIterator(ls_rs);
		return itCenbdtInfPlanConceptoDatoses;
	}

	/**
	 * @param _connection Active connection to the database.
	 * @param _where The and separated by spaces conditions for the search
	 * @return The count of the records found.
	 * @throws SQLException If some error occurred in database.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INF_PLAN_CONCEPTO_DATOS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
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
	 * @param _connection Active connection to the database.
	 * @param _where The and separated by spaces conditions for the search
	 * @param _columnName The column that you wish sum
	 * @return The sumatory
	 * @throws SQLException If some error occurred in database.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INF_PLAN_CONCEPTO_DATOS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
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
	 * @param _connection Active connection to the database.
	 * @param _where The and separated by spaces conditions for the search
	 * @param _columnName The column that you wish make the function
	 * @param _function The function that you wish to use
	 * @return The calculation
	 * @throws SQLException If some error occurred in database.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INF_PLAN_CONCEPTO_DATOS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = (Object)ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * @param _connection Active connection to the database.
	 * @param _where The and separated by spaces conditions for the search
	 * @param _columnName The column that you wish max
	 * @return The max
	 * @throws SQLException If some error occurred in database.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * @param _connection Active connection to the database.
	 * @param _where The and separated by spaces conditions for the search
	 * @param _columnName The column that you wish min
	 * @return The min
	 * @throws SQLException If some error occurred in database.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	//Attain a new sequence ID 

	/**
	 * @param _connection The connection to the database.
	 * @throws SQLException If some error occurred during this process.
	 */
	public void newId(Connection _connection) throws SQLException {
		this.setIdConceptoDatos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INF_PLAN_CON_DATOS", this.getClass().getName(), _connection));
	}

	//Attain a new sequence ID 

	/**
	 * @throws SQLException If some error occurred during this process.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = this.rs.next();
		}

		public boolean hasNext() throws SQLException {
			return (this.ne);
		}

		public Object next() throws SQLException {
			if (this.hasNext()) {
				CenbdtInfPlanConceptoDatos myCenbdtInfPlanConceptoDatos = new CenbdtInfPlanConceptoDatos();
				myCenbdtInfPlanConceptoDatos.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return (myCenbdtInfPlanConceptoDatos);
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
