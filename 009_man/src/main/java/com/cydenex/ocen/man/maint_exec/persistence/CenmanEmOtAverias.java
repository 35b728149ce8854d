package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

public class CenmanEmOtAverias {

	/** Variable to store the SQL statement for insertAll method. */
	private static final String SQL_INSERT_ALL =
		 "INSERT INTO CENMAN_EM_OT_AVERIAS(ID_OT_AVERIA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,ID_AVERIA,FEC_AVERIA_TS,ID_SECUENCIAL_INVENTARIO,COD_SINTOMA,COD_AC_CORREC,COD_EFECTO,COD_CAUSA,ID_SECUENCIAL_ELEMENTOS,COD_TIPO_OBJETO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/** Variable to store the SQL statement for delete method. */
	private static final String SQL_DELETE =
		 "DELETE FROM CENMAN_EM_OT_AVERIAS WHERE ID_OT_AVERIA=? AND OPTIMIST_LOCK=?";

	/** Variable to store the SQL statement for read method. */
	private static final String SQL_READ =
		 "SELECT * FROM CENMAN_EM_OT_AVERIAS WHERE ID_OT_AVERIA=?";

	/** Public getter method for the idOtAveria variable.
	 * @return idOtAveria variable
	 */
	public long getIdOtAveria()
	{
		return idOtAveria;
	}

	/** Public setter method for the idOtAveria variable.
	 * @param _idOtAveria variable to set.
	 */
	public void setIdOtAveria(long _idOtAveria) 
	{
		idOtAveria = _idOtAveria;
		__flagsMod = (short) (__flagsMod | 1);
		__flagsNul = (short) (__flagsNul & ~1);
	}

	/** Public setter method to set a null value on the idOtAveria variable. */
	public void setNullIdOtAveria()
	{
		idOtAveria = 0;
		__flagsMod = (short) (__flagsMod | 1);
		__flagsNul = (short) (__flagsNul | 1);
	}

	/** Public getter method for the ID_OT_AVERIA column aggregation in the DB. 
	* @param _connection actual connection to the DB.
	* @param _where WHERE statement to add to the SQL sentence (optional) 
	* @return sum sum of the ID_OT_AVERIA column. 
	*/
	public static double sumIdOtAveria(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria( _connection, _where, "ID_OT_AVERIA");
	}

	/** Public getter method to determine if the information stored into ID_OT_AVERIA is null or not. */
	public boolean isNullIdOtAveria()
	{
		return ((__flagsNul & 1) != 0);
	}

	/** Public getter method for the createDate variable.
	 * @return createDate variable
	 */
	public java.sql.Date getCreateDate()
	{
		return createDate;
	}

	/** Public setter method for the createDate variable.
	 * @param _createDate variable to set.
	 * @remarks This setter makes available to store the date without time.
	 */
	public void setCreateDate(java.sql.Date _createDate) 
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod = (short) (__flagsMod | 2);
		__flagsNul = (short) (createDate == null ? (__flagsNul | 2) : (__flagsNul & ~2));
	}

	/** Public setter method for the createDate variable.
	 * @param _createDate variable to set.
	 * @remarks This setter makes available to store the date with time.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) 
	{
		createDate = _createDate;
		__flagsMod = (short) (__flagsMod | 2);
		__flagsNul = (short) (createDate == null ? (__flagsNul | 2) : (__flagsNul & ~2));
	}

	/** Public setter method to set a null value on the createDate variable. */
	public void setNullCreateDate()
	{
		createDate = null;
		__flagsMod = (short) (__flagsMod | 2);
		__flagsNul = (short) (__flagsNul | 2);
	}

	/** Public getter method to determine if the information stored into CREATE_DATE is null or not. */
	public boolean isNullCreateDate()
	{
		return ((__flagsNul & 2) != 0);
	}

	/** Public getter method for the updateDate variable.
	 * @return updateDate variable
	 */
	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}

	/** Public setter method for the updateDate variable.
	 * @param _updateDate variable to set.
	 * @remarks This setter makes available to store the date without time.
	 */
	public void setUpdateDate(java.sql.Date _updateDate) 
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod = (short) (__flagsMod | 4);
		__flagsNul = (short) (updateDate == null ? (__flagsNul | 4) : (__flagsNul & ~4));
	}

	/** Public setter method for the updateDate variable.
	 * @param _updateDate variable to set.
	 * @remarks This setter makes available to store the date with time.
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate) 
	{
		updateDate = _updateDate;
		__flagsMod = (short) (__flagsMod | 4);
		__flagsNul = (short) (updateDate == null ? (__flagsNul | 4) : (__flagsNul & ~4));
	}

	/** Public setter method to set a null value on the updateDate variable. */
	public void setNullUpdateDate()
	{
		updateDate = null;
		__flagsMod = (short) (__flagsMod | 4);
		__flagsNul = (short) (__flagsNul | 4);
	}

	/** Public getter method to determine if the information stored into UPDATE_DATE is null or not. */
	public boolean isNullUpdateDate()
	{
		return ((__flagsNul & 4) != 0);
	}

	/** Public getter method for the updateUser variable.
	 * @return updateUser variable
	 */
	public String getUpdateUser()
	{
		if(updateUser == null)
		{
			return "";
		}
		else if(updateUser.equals("null"))
		{
			return "";
		}
		else
		{
			return updateUser;
		}
	}

	/** Public setter method for the updateUser variable.
	 * @param _updateUser variable to set.
	 */
	public void setUpdateUser(String _updateUser) 
	{
		updateUser = _updateUser;
		__flagsMod = (short) (__flagsMod | 8);
		__flagsNul = (short) (updateUser == null ? (__flagsNul | 8) : (__flagsNul & ~8));
	}

	/** Public setter method to set a null value on the updateUser variable. */
	public void setNullUpdateUser()
	{
		updateUser = null;
		__flagsMod = (short) (__flagsMod | 8);
		__flagsNul = (short) (__flagsNul | 8);
	}

	/** Public getter method to determine if the information stored into UPDATE_USER is null or not. */
	public boolean isNullUpdateUser()
	{
		return ((__flagsNul & 8) != 0);
	}

	/** Public getter method for the updateProgram variable.
	 * @return updateProgram variable
	 */
	public String getUpdateProgram()
	{
		if(updateProgram == null)
		{
			return "";
		}
		else if(updateProgram.equals("null"))
		{
			return "";
		}
		else
		{
			return updateProgram;
		}
	}

	/** Public setter method for the updateProgram variable.
	 * @param _updateProgram variable to set.
	 */
	public void setUpdateProgram(String _updateProgram) 
	{
		updateProgram = _updateProgram;
		__flagsMod = (short) (__flagsMod | 16);
		__flagsNul = (short) (updateProgram == null ? (__flagsNul | 16) : (__flagsNul & ~16));
	}

	/** Public setter method to set a null value on the updateProgram variable. */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		__flagsMod = (short) (__flagsMod | 16);
		__flagsNul = (short) (__flagsNul | 16);
	}

	/** Public getter method to determine if the information stored into UPDATE_PROGRAM is null or not. */
	public boolean isNullUpdateProgram()
	{
		return ((__flagsNul & 16) != 0);
	}

	/** Public getter method for the optimistLock variable.
	 * @return optimistLock variable
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/** Public setter method for the optimistLock variable.
	 * @param _optimistLock variable to set.
	 */
	public void setOptimistLock(long _optimistLock) 
	{
		optimistLock = _optimistLock;
		__flagsMod = (short) (__flagsMod | 32);
		__flagsNul = (short) (__flagsNul & ~32);
	}

	/** Public setter method to set a null value on the optimistLock variable. */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		__flagsMod = (short) (__flagsMod | 32);
		__flagsNul = (short) (__flagsNul | 32);
	}

	/** Public getter method for the OPTIMIST_LOCK column aggregation in the DB. 
	* @param _connection actual connection to the DB.
	* @param _where WHERE statement to add to the SQL sentence (optional) 
	* @return sum sum of the OPTIMIST_LOCK column. 
	*/
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
	}

	/** Public getter method to determine if the information stored into OPTIMIST_LOCK is null or not. */
	public boolean isNullOptimistLock()
	{
		return ((__flagsNul & 32) != 0);
	}

	/** Public getter method for the idOt variable.
	 * @return idOt variable
	 */
	public long getIdOt()
	{
		return idOt;
	}

	/** Public setter method for the idOt variable.
	 * @param _idOt variable to set.
	 */
	public void setIdOt(long _idOt) 
	{
		idOt = _idOt;
		__flagsMod = (short) (__flagsMod | 64);
		__flagsNul = (short) (__flagsNul & ~64);
	}

	/** Public setter method to set a null value on the idOt variable. */
	public void setNullIdOt()
	{
		idOt = 0;
		__flagsMod = (short) (__flagsMod | 64);
		__flagsNul = (short) (__flagsNul | 64);
	}

	/** Public getter method for the ID_OT column aggregation in the DB. 
	* @param _connection actual connection to the DB.
	* @param _where WHERE statement to add to the SQL sentence (optional) 
	* @return sum sum of the ID_OT column. 
	*/
	public static double sumIdOt(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria( _connection, _where, "ID_OT");
	}

	/** Public getter method to determine if the information stored into ID_OT is null or not. */
	public boolean isNullIdOt()
	{
		return ((__flagsNul & 64) != 0);
	}

	/** Public getter method for the idAveria variable.
	 * @return idAveria variable
	 */
	public long getIdAveria()
	{
		return idAveria;
	}

	/** Public setter method for the idAveria variable.
	 * @param _idAveria variable to set.
	 */
	public void setIdAveria(long _idAveria) 
	{
		idAveria = _idAveria;
		__flagsMod = (short) (__flagsMod | 128);
		__flagsNul = (short) (__flagsNul & ~128);
	}

	/** Public setter method to set a null value on the idAveria variable. */
	public void setNullIdAveria()
	{
		idAveria = 0;
		__flagsMod = (short) (__flagsMod | 128);
		__flagsNul = (short) (__flagsNul | 128);
	}

	/** Public getter method for the ID_AVERIA column aggregation in the DB. 
	* @param _connection actual connection to the DB.
	* @param _where WHERE statement to add to the SQL sentence (optional) 
	* @return sum sum of the ID_AVERIA column. 
	*/
	public static double sumIdAveria(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria( _connection, _where, "ID_AVERIA");
	}

	/** Public getter method to determine if the information stored into ID_AVERIA is null or not. */
	public boolean isNullIdAveria()
	{
		return ((__flagsNul & 128) != 0);
	}

	/** Public getter method for the fecAveriaTs variable.
	 * @return fecAveriaTs variable
	 */
	public java.sql.Timestamp getFecAveriaTs()
	{
		return fecAveriaTs;
	}

	/** Public setter method for the fecAveriaTs variable.
	 * @param _fecAveriaTs variable to set.
	 */
	public void setFecAveriaTs(java.sql.Timestamp _fecAveriaTs) 
	{
		fecAveriaTs = _fecAveriaTs;
		__flagsMod = (short) (__flagsMod | 256);
		__flagsNul = (short) (fecAveriaTs == null ? (__flagsNul | 256) : (__flagsNul & ~256));
	}

	/** Public setter method to set a null value on the fecAveriaTs variable. */
	public void setNullFecAveriaTs()
	{
		fecAveriaTs = null;
		__flagsMod = (short) (__flagsMod | 256);
		__flagsNul = (short) (__flagsNul | 256);
	}

	/** Public getter method to determine if the information stored into FEC_AVERIA_TS is null or not. */
	public boolean isNullFecAveriaTs()
	{
		return ((__flagsNul & 256) != 0);
	}

	/** Public getter method for the idSecuencialInventario variable.
	 * @return idSecuencialInventario variable
	 */
	public long getIdSecuencialInventario()
	{
		return idSecuencialInventario;
	}

	/** Public setter method for the idSecuencialInventario variable.
	 * @param _idSecuencialInventario variable to set.
	 */
	public void setIdSecuencialInventario(long _idSecuencialInventario) 
	{
		idSecuencialInventario = _idSecuencialInventario;
		__flagsMod = (short) (__flagsMod | 512);
		__flagsNul = (short) (__flagsNul & ~512);
	}

	/** Public setter method to set a null value on the idSecuencialInventario variable. */
	public void setNullIdSecuencialInventario()
	{
		idSecuencialInventario = 0;
		__flagsMod = (short) (__flagsMod | 512);
		__flagsNul = (short) (__flagsNul | 512);
	}

	/** Public getter method for the ID_SECUENCIAL_INVENTARIO column aggregation in the DB. 
	* @param _connection actual connection to the DB.
	* @param _where WHERE statement to add to the SQL sentence (optional) 
	* @return sum sum of the ID_SECUENCIAL_INVENTARIO column. 
	*/
	public static double sumIdSecuencialInventario(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria( _connection, _where, "ID_SECUENCIAL_INVENTARIO");
	}

	/** Public getter method to determine if the information stored into ID_SECUENCIAL_INVENTARIO is null or not. */
	public boolean isNullIdSecuencialInventario()
	{
		return ((__flagsNul & 512) != 0);
	}

	/** Public getter method for the codSintoma variable.
	 * @return codSintoma variable
	 */
	public String getCodSintoma()
	{
		if(codSintoma == null)
		{
			return "";
		}
		else if(codSintoma.equals("null"))
		{
			return "";
		}
		else
		{
			return codSintoma;
		}
	}

	/** Public setter method for the codSintoma variable.
	 * @param _codSintoma variable to set.
	 */
	public void setCodSintoma(String _codSintoma) 
	{
		codSintoma = _codSintoma;
		__flagsMod = (short) (__flagsMod | 1024);
		__flagsNul = (short) (codSintoma == null ? (__flagsNul | 1024) : (__flagsNul & ~1024));
	}

	/** Public setter method to set a null value on the codSintoma variable. */
	public void setNullCodSintoma()
	{
		codSintoma = null;
		__flagsMod = (short) (__flagsMod | 1024);
		__flagsNul = (short) (__flagsNul | 1024);
	}

	/** Public getter method to determine if the information stored into COD_SINTOMA is null or not. */
	public boolean isNullCodSintoma()
	{
		return ((__flagsNul & 1024) != 0);
	}

	/** Public getter method for the codAcCorrec variable.
	 * @return codAcCorrec variable
	 */
	public String getCodAcCorrec()
	{
		if(codAcCorrec == null)
		{
			return "";
		}
		else if(codAcCorrec.equals("null"))
		{
			return "";
		}
		else
		{
			return codAcCorrec;
		}
	}

	/** Public setter method for the codAcCorrec variable.
	 * @param _codAcCorrec variable to set.
	 */
	public void setCodAcCorrec(String _codAcCorrec) 
	{
		codAcCorrec = _codAcCorrec;
		__flagsMod = (short) (__flagsMod | 2048);
		__flagsNul = (short) (codAcCorrec == null ? (__flagsNul | 2048) : (__flagsNul & ~2048));
	}

	/** Public setter method to set a null value on the codAcCorrec variable. */
	public void setNullCodAcCorrec()
	{
		codAcCorrec = null;
		__flagsMod = (short) (__flagsMod | 2048);
		__flagsNul = (short) (__flagsNul | 2048);
	}

	/** Public getter method to determine if the information stored into COD_AC_CORREC is null or not. */
	public boolean isNullCodAcCorrec()
	{
		return ((__flagsNul & 2048) != 0);
	}

	/** Public getter method for the codEfecto variable.
	 * @return codEfecto variable
	 */
	public String getCodEfecto()
	{
		if(codEfecto == null)
		{
			return "";
		}
		else if(codEfecto.equals("null"))
		{
			return "";
		}
		else
		{
			return codEfecto;
		}
	}

	/** Public setter method for the codEfecto variable.
	 * @param _codEfecto variable to set.
	 */
	public void setCodEfecto(String _codEfecto) 
	{
		codEfecto = _codEfecto;
		__flagsMod = (short) (__flagsMod | 4096);
		__flagsNul = (short) (codEfecto == null ? (__flagsNul | 4096) : (__flagsNul & ~4096));
	}

	/** Public setter method to set a null value on the codEfecto variable. */
	public void setNullCodEfecto()
	{
		codEfecto = null;
		__flagsMod = (short) (__flagsMod | 4096);
		__flagsNul = (short) (__flagsNul | 4096);
	}

	/** Public getter method to determine if the information stored into COD_EFECTO is null or not. */
	public boolean isNullCodEfecto()
	{
		return ((__flagsNul & 4096) != 0);
	}

	/** Public getter method for the codCausa variable.
	 * @return codCausa variable
	 */
	public String getCodCausa()
	{
		if(codCausa == null)
		{
			return "";
		}
		else if(codCausa.equals("null"))
		{
			return "";
		}
		else
		{
			return codCausa;
		}
	}

	/** Public setter method for the codCausa variable.
	 * @param _codCausa variable to set.
	 */
	public void setCodCausa(String _codCausa) 
	{
		codCausa = _codCausa;
		__flagsMod = (short) (__flagsMod | 8192);
		__flagsNul = (short) (codCausa == null ? (__flagsNul | 8192) : (__flagsNul & ~8192));
	}

	/** Public setter method to set a null value on the codCausa variable. */
	public void setNullCodCausa()
	{
		codCausa = null;
		__flagsMod = (short) (__flagsMod | 8192);
		__flagsNul = (short) (__flagsNul | 8192);
	}

	/** Public getter method to determine if the information stored into COD_CAUSA is null or not. */
	public boolean isNullCodCausa()
	{
		return ((__flagsNul & 8192) != 0);
	}

	/** Public getter method for the idSecuencialElementos variable.
	 * @return idSecuencialElementos variable
	 */
	public long getIdSecuencialElementos()
	{
		return idSecuencialElementos;
	}

	/** Public setter method for the idSecuencialElementos variable.
	 * @param _idSecuencialElementos variable to set.
	 */
	public void setIdSecuencialElementos(long _idSecuencialElementos) 
	{
		idSecuencialElementos = _idSecuencialElementos;
		__flagsMod = (short) (__flagsMod | 16384);
		__flagsNul = (short) (__flagsNul & ~16384);
	}

	/** Public setter method to set a null value on the idSecuencialElementos variable. */
	public void setNullIdSecuencialElementos()
	{
		idSecuencialElementos = 0;
		__flagsMod = (short) (__flagsMod | 16384);
		__flagsNul = (short) (__flagsNul | 16384);
	}

	/** Public getter method for the ID_SECUENCIAL_ELEMENTOS column aggregation in the DB. 
	* @param _connection actual connection to the DB.
	* @param _where WHERE statement to add to the SQL sentence (optional) 
	* @return sum sum of the ID_SECUENCIAL_ELEMENTOS column. 
	*/
	public static double sumIdSecuencialElementos(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria( _connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	/** Public getter method to determine if the information stored into ID_SECUENCIAL_ELEMENTOS is null or not. */
	public boolean isNullIdSecuencialElementos()
	{
		return ((__flagsNul & 16384) != 0);
	}

	/** Public getter method for the codTipoObjeto variable.
	 * @return codTipoObjeto variable
	 */
	public String getCodTipoObjeto()
	{
		if(codTipoObjeto == null)
		{
			return "";
		}
		else if(codTipoObjeto.equals("null"))
		{
			return "";
		}
		else
		{
			return codTipoObjeto;
		}
	}

	/** Public setter method for the codTipoObjeto variable.
	 * @param _codTipoObjeto variable to set.
	 */
	public void setCodTipoObjeto(String _codTipoObjeto) 
	{
		codTipoObjeto = _codTipoObjeto;
		__flagsMod = (short) (__flagsMod | 32768);
		__flagsNul = (short) (codTipoObjeto == null ? (__flagsNul | 32768) : (__flagsNul & ~32768));
	}

	/** Public setter method to set a null value on the codTipoObjeto variable. */
	public void setNullCodTipoObjeto()
	{
		codTipoObjeto = null;
		__flagsMod = (short) (__flagsMod | 32768);
		__flagsNul = (short) (__flagsNul | 32768);
	}

	/** Public getter method to determine if the information stored into COD_TIPO_OBJETO is null or not. */
	public boolean isNullCodTipoObjeto()
	{
		return ((__flagsNul & 32768) != 0);
	}

	/** Method to return a copy of the object on which this is invoked.
	 * @return a new CenmanEmOtAverias object containing a copy of the information.
	 */
	public CenmanEmOtAverias copy()
	{
		CenmanEmOtAverias newObj = new CenmanEmOtAverias();
		if ((__flagsNul & 1) != 0) 
			newObj.setNullIdOtAveria();
		else
			newObj.setIdOtAveria(getIdOtAveria());
		if ((__flagsNul & 2) != 0) 
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if ((__flagsNul & 4) != 0) 
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if ((__flagsNul & 8) != 0) 
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if ((__flagsNul & 16) != 0) 
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if ((__flagsNul & 32) != 0) 
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if ((__flagsNul & 64) != 0) 
			newObj.setNullIdOt();
		else
			newObj.setIdOt(getIdOt());
		if ((__flagsNul & 128) != 0) 
			newObj.setNullIdAveria();
		else
			newObj.setIdAveria(getIdAveria());
		if ((__flagsNul & 256) != 0) 
			newObj.setNullFecAveriaTs();
		else
			newObj.setFecAveriaTs(getFecAveriaTs());
		if ((__flagsNul & 512) != 0) 
			newObj.setNullIdSecuencialInventario();
		else
			newObj.setIdSecuencialInventario(getIdSecuencialInventario());
		if ((__flagsNul & 1024) != 0) 
			newObj.setNullCodSintoma();
		else
			newObj.setCodSintoma(getCodSintoma());
		if ((__flagsNul & 2048) != 0) 
			newObj.setNullCodAcCorrec();
		else
			newObj.setCodAcCorrec(getCodAcCorrec());
		if ((__flagsNul & 4096) != 0) 
			newObj.setNullCodEfecto();
		else
			newObj.setCodEfecto(getCodEfecto());
		if ((__flagsNul & 8192) != 0) 
			newObj.setNullCodCausa();
		else
			newObj.setCodCausa(getCodCausa());
		if ((__flagsNul & 16384) != 0) 
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		if ((__flagsNul & 32768) != 0) 
			newObj.setNullCodTipoObjeto();
		else
			newObj.setCodTipoObjeto(getCodTipoObjeto());

		return newObj;
	}

	/** Method to reset the modified flags so the same data could be reused for an update. */
	protected void resetModifiedFlags()
	{
		__flagsMod = (short) (__flagsMod & ~1);
		__flagsMod = (short) (__flagsMod & ~2);
		__flagsMod = (short) (__flagsMod & ~4);
		__flagsMod = (short) (__flagsMod & ~8);
		__flagsMod = (short) (__flagsMod & ~16);
		__flagsMod = (short) (__flagsMod & ~32);
		__flagsMod = (short) (__flagsMod & ~64);
		__flagsMod = (short) (__flagsMod & ~128);
		__flagsMod = (short) (__flagsMod & ~256);
		__flagsMod = (short) (__flagsMod & ~512);
		__flagsMod = (short) (__flagsMod & ~1024);
		__flagsMod = (short) (__flagsMod & ~2048);
		__flagsMod = (short) (__flagsMod & ~4096);
		__flagsMod = (short) (__flagsMod & ~8192);
		__flagsMod = (short) (__flagsMod & ~16384);
		__flagsMod = (short) (__flagsMod & ~32768);
	}

	/** This method sets all modification flags, so that a following insertion
	 * writes every column.
	 */
	protected void setModifiedFlags()
	{
		__flagsMod = (short) (__flagsMod | 1);
		__flagsMod = (short) (__flagsMod | 2);
		__flagsMod = (short) (__flagsMod | 4);
		__flagsMod = (short) (__flagsMod | 8);
		__flagsMod = (short) (__flagsMod | 16);
		__flagsMod = (short) (__flagsMod | 32);
		__flagsMod = (short) (__flagsMod | 64);
		__flagsMod = (short) (__flagsMod | 128);
		__flagsMod = (short) (__flagsMod | 256);
		__flagsMod = (short) (__flagsMod | 512);
		__flagsMod = (short) (__flagsMod | 1024);
		__flagsMod = (short) (__flagsMod | 2048);
		__flagsMod = (short) (__flagsMod | 4096);
		__flagsMod = (short) (__flagsMod | 8192);
		__flagsMod = (short) (__flagsMod | 16384);
		__flagsMod = (short) (__flagsMod | 32768);
	}

	/** Insertion method. This insertion doesn't insert all columns, but only the modified ones
	 *  plus OPTIMIST_LOCK.
	 * @param _connection actual connection to use.
	 * @return boolean value indicating if the insertion has been done.
	 * @remarks After the insertion, the modification flags are reset.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(252);
		StringBuffer strValues = new StringBuffer(48);
		StringBuffer strSentence = null;

		char cFirstTime = ' ';

		if ((__flagsMod & 1) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("ID_OT_AVERIA");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		if ((__flagsMod & 2) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("CREATE_DATE");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		if ((__flagsMod & 4) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("UPDATE_DATE");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		if ((__flagsMod & 8) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("UPDATE_USER");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		if ((__flagsMod & 16) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		if ((__flagsMod & 64) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("ID_OT");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		if ((__flagsMod & 128) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("ID_AVERIA");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		if ((__flagsMod & 256) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("FEC_AVERIA_TS");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		if ((__flagsMod & 512) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		if ((__flagsMod & 1024) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("COD_SINTOMA");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		if ((__flagsMod & 2048) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("COD_AC_CORREC");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		if ((__flagsMod & 4096) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("COD_EFECTO");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		if ((__flagsMod & 8192) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("COD_CAUSA");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		if ((__flagsMod & 16384) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		if ((__flagsMod & 32768) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char) 34);
			strColumns.append("COD_TIPO_OBJETO");
			strColumns.append((char) 34);
			strValues.append(cFirstTime);
			strValues.append((char) 63);
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK
		strColumns.append(cFirstTime);
		strColumns.append((char) 34);
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append((char) 34);
		strValues.append(cFirstTime);
		strValues.append((char) 63);
		cFirstTime = ',';
 
		strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_AVERIAS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

				if ((__flagsMod & 1) != 0)
				{
			if ((__flagsNul & 1) != 0)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idOtAveria);
				iIndex++;
				}

				if ((__flagsMod & 2) != 0)
				{
			if ((__flagsNul & 2) != 0)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
				}

				if ((__flagsMod & 4) != 0)
				{
			if ((__flagsNul & 4) != 0)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
				}

				if ((__flagsMod & 8) != 0)
				{
			if ((__flagsNul & 8) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
				}

				if ((__flagsMod & 16) != 0)
				{
			if ((__flagsNul & 16) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
				}

				if ((__flagsMod & 64) != 0)
				{
			if ((__flagsNul & 64) != 0)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idOt);
				iIndex++;
				}

				if ((__flagsMod & 128) != 0)
				{
			if ((__flagsNul & 128) != 0)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idAveria);
				iIndex++;
				}

				if ((__flagsMod & 256) != 0)
				{
			if ((__flagsNul & 256) != 0)
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, fecAveriaTs);
				iIndex++;
				}

				if ((__flagsMod & 512) != 0)
				{
			if ((__flagsNul & 512) != 0)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idSecuencialInventario);
				iIndex++;
				}

				if ((__flagsMod & 1024) != 0)
				{
			if ((__flagsNul & 1024) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codSintoma);
				iIndex++;
				}

				if ((__flagsMod & 2048) != 0)
				{
			if ((__flagsNul & 2048) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codAcCorrec);
				iIndex++;
				}

				if ((__flagsMod & 4096) != 0)
				{
			if ((__flagsNul & 4096) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codEfecto);
				iIndex++;
				}

				if ((__flagsMod & 8192) != 0)
				{
			if ((__flagsNul & 8192) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codCausa);
				iIndex++;
				}

				if ((__flagsMod & 16384) != 0)
				{
			if ((__flagsNul & 16384) != 0)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idSecuencialElementos);
				iIndex++;
				}

				if ((__flagsMod & 32768) != 0)
				{
			if ((__flagsNul & 32768) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codTipoObjeto);
				iIndex++;
				}

				// OPTIMIST_LOCK
				ps.setLong(iIndex, 1);
				setOptimistLock( 1 );

			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	/** Insertion method. This insertion will insert ALL the columns from the table CENMAN_EM_OT_AVERIAS.
	 * @param _connection actual connection to use.
	 * @return boolean value indicating if the insertion has been done.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ((__flagsNul & 1) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idOtAveria);
			iIndex++;
			if ((__flagsNul & 2) != 0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if ((__flagsNul & 4) != 0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if ((__flagsNul & 8) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if ((__flagsNul & 16) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if ((__flagsNul & 64) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idOt);
			iIndex++;
			if ((__flagsNul & 128) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idAveria);
			iIndex++;
			if ((__flagsNul & 256) != 0)
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecAveriaTs.getTime()));
			iIndex++;
			if ((__flagsNul & 512) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idSecuencialInventario);
			iIndex++;
			if ((__flagsNul & 1024) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codSintoma);
			iIndex++;
			if ((__flagsNul & 2048) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codAcCorrec);
			iIndex++;
			if ((__flagsNul & 4096) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codEfecto);
			iIndex++;
			if ((__flagsNul & 8192) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codCausa);
			iIndex++;
			if ((__flagsNul & 16384) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idSecuencialElementos);
			iIndex++;
			if ((__flagsNul & 32768) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoObjeto);
			iIndex++;
			// OPTIMIST_LOCK
			ps.setLong(iIndex, 1);
			setOptimistLock( 1 );

			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/** Update the modified columns on the table CENMAN_EM_OT_AVERIAS using the primary key as criteria.
	* @param _connection actual connection to use.
	* @return boolean value indicating if the update has been done
	*/
	public boolean update(Connection _connection)  throws SQLException, GcgcCorruptedRegisterException
	{
	StringBuffer strSet = new StringBuffer(284);
	StringBuffer strSentence = null;

		char cFirstTime = ' ';

		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
				if ((__flagsMod & 1) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("ID_OT_AVERIA");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

				if ((__flagsMod & 2) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

				if ((__flagsMod & 4) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

				if ((__flagsMod & 8) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

				if ((__flagsMod & 16) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

				if ((__flagsMod & 64) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("ID_OT");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

				if ((__flagsMod & 128) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("ID_AVERIA");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

				if ((__flagsMod & 256) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("FEC_AVERIA_TS");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

				if ((__flagsMod & 512) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

				if ((__flagsMod & 1024) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("COD_SINTOMA");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

				if ((__flagsMod & 2048) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("COD_AC_CORREC");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

				if ((__flagsMod & 4096) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("COD_EFECTO");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

				if ((__flagsMod & 8192) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("COD_CAUSA");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

				if ((__flagsMod & 16384) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

				if ((__flagsMod & 32768) != 0)
				{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_OBJETO");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
				}

		// OPTIMIST_LOCK
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append( "=?");
		if (hasColumnToUpdate == true) 
		{
		strSentence = new StringBuffer(73 + strSet.length());
		strSentence.append("UPDATE CENMAN_EM_OT_AVERIAS SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_OT_AVERIA=? AND OPTIMIST_LOCK=?");

		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try
		{
			psUpdate = _connection.prepareStatement(strSentence.toString());

				if ((__flagsMod & 1) != 0)
				{
			if ((__flagsNul & 1) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idOtAveria);
				iIndex++;
				}

				if ((__flagsMod & 2) != 0)
				{
			if ((__flagsNul & 2) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
				}

				if ((__flagsMod & 4) != 0)
				{
			if ((__flagsNul & 4) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
				}

				if ((__flagsMod & 8) != 0)
				{
			if ((__flagsNul & 8) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, updateUser);
				iIndex++;
				}

				if ((__flagsMod & 16) != 0)
				{
			if ((__flagsNul & 16) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, updateProgram);
				iIndex++;
				}

				if ((__flagsMod & 64) != 0)
				{
			if ((__flagsNul & 64) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idOt);
				iIndex++;
				}

				if ((__flagsMod & 128) != 0)
				{
			if ((__flagsNul & 128) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idAveria);
				iIndex++;
				}

				if ((__flagsMod & 256) != 0)
				{
			if ((__flagsNul & 256) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
				else
					psUpdate.setTimestamp(iIndex, fecAveriaTs);
				iIndex++;
				}

				if ((__flagsMod & 512) != 0)
				{
			if ((__flagsNul & 512) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idSecuencialInventario);
				iIndex++;
				}

				if ((__flagsMod & 1024) != 0)
				{
			if ((__flagsNul & 1024) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, codSintoma);
				iIndex++;
				}

				if ((__flagsMod & 2048) != 0)
				{
			if ((__flagsNul & 2048) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, codAcCorrec);
				iIndex++;
				}

				if ((__flagsMod & 4096) != 0)
				{
			if ((__flagsNul & 4096) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, codEfecto);
				iIndex++;
				}

				if ((__flagsMod & 8192) != 0)
				{
			if ((__flagsNul & 8192) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, codCausa);
				iIndex++;
				}

				if ((__flagsMod & 16384) != 0)
				{
			if ((__flagsNul & 16384) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idSecuencialElementos);
				iIndex++;
				}

				if ((__flagsMod & 32768) != 0)
				{
			if ((__flagsNul & 32768) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, codTipoObjeto);
				iIndex++;
				}

			// OPTIMIST_LOCK
			if ( optimistLock < 99L )
				lNextOptimistLock = optimistLock + 1L;
			else
				lNextOptimistLock = 1L;
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex, idOtAveria);
			iIndex++;
			psUpdate.setLong(iIndex, optimistLock);

			if (psUpdate.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_AVERIAS");
	}
	finally
	{
			if (psUpdate != null)
				psUpdate.close();
	}

			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/** Delete method. Deletes the register of the table CENMAN_EM_OT_AVERIAS identified by the
	 * primary key and the optimistic lock.
	 * @param _connection actual connection to use.
	 * @return boolean value indicating if the deletion has been done.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idOtAveria);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_AVERIAS");
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		setModifiedFlags();
		return true;
	}

	/** Read method. This LOAD A CLASS FROM THE DATABASE.
	 * @param _connection actual connection to use 
	 * @param _idOtAveria primary key 
	 * @return CenmanEmOtAverias object with all the columns of the table CENMAN_EM_OT_AVERIAS, or null if not found 
	 */
	public static CenmanEmOtAverias read(Connection _connection, long _idOtAveria) throws SQLException
	{
		CenmanEmOtAverias refCenmanEmOtAverias = new CenmanEmOtAverias();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idOtAveria);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if(rs.next() == true)
			refCenmanEmOtAverias.loadResultSet(rs);
		else
			refCenmanEmOtAverias = null;

		ps.close();
		return refCenmanEmOtAverias;
	}

	/** Loads all the information from a ResultSet into the class variable.
	 * @param _rs resultset with the information.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{

		idOtAveria = _rs.getLong("ID_OT_AVERIA");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 1) : (__flagsNul & ~1));
		if(_rs.getDate("CREATE_DATE") != null )
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 2) : (__flagsNul & ~2));
		if(_rs.getDate("UPDATE_DATE") != null )
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 4) : (__flagsNul & ~4));
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 8) : (__flagsNul & ~8));
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 16) : (__flagsNul & ~16));
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 32) : (__flagsNul & ~32));
		idOt = _rs.getLong("ID_OT");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 64) : (__flagsNul & ~64));
		idAveria = _rs.getLong("ID_AVERIA");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 128) : (__flagsNul & ~128));
		if(_rs.getTimestamp("FEC_AVERIA_TS") != null )
			fecAveriaTs = _rs.getTimestamp("FEC_AVERIA_TS");
		else
			fecAveriaTs = null;
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 256) : (__flagsNul & ~256));
		idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 512) : (__flagsNul & ~512));
		codSintoma = _rs.getString("COD_SINTOMA");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 1024) : (__flagsNul & ~1024));
		codAcCorrec = _rs.getString("COD_AC_CORREC");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 2048) : (__flagsNul & ~2048));
		codEfecto = _rs.getString("COD_EFECTO");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 4096) : (__flagsNul & ~4096));
		codCausa = _rs.getString("COD_CAUSA");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 8192) : (__flagsNul & ~8192));
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 16384) : (__flagsNul & ~16384));
		codTipoObjeto = _rs.getString("COD_TIPO_OBJETO");
		__flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 32768) : (__flagsNul & ~32768));

		resetModifiedFlags();
	}

	/** Performs a query against the database, looking for registers that meets the requirements. 
	 * @param _connection actual connection to the database.
	 * @param _where where clause to perform the searching
	 * @param _sort sort information to get an ordered result
	 * @return a vector containing the result of the query. 
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_OT_AVERIAS ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmOtAveriases = new Vector();

		while(ls_rs.next())
		{
			CenmanEmOtAverias myCenmanEmOtAverias = new CenmanEmOtAverias();
			myCenmanEmOtAverias.loadResultSet(ls_rs);
			myCenmanEmOtAveriases.addElement(myCenmanEmOtAverias);
		}

		ls_rs.close();
		myStatement.close();

		return myCenmanEmOtAveriases;
	}

	/** Performs a query against the database, looking for registers that meets the requirements. 
	 * @param _connection actual connection to the database.
	 * @param _where where clause to perform the searching
	 * @param _sort sort information to get an ordered result
	 * @return an iterator over the result of the query. 
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_OT_AVERIAS ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmOtAveriases = new SQLIterator(ls_rs);

		return itCenmanEmOtAveriases;
	}

	/** Method for counting the number of registers for a specified criteria. 
	 * @param _connection actual connection to be used
	 * @param _where WHERE statement to pass to the application
	 * @return number of registers in the database with the specified criteria
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_AVERIAS ";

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

	/** Method for calculating a sumatory for a column string and specified criteria. 
	* @param _connection actual connection to be used
	* @param _where WHERE statement to pass to the application
	* @param _columnName name of the column to make the sumatory
	* @return amount of the sumatory
	*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_AVERIAS ";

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

	/** Method for calculating a function result for a specified colum with a specified criteria. 
	 * @param _connection actual connection to be used
	 * @param _where WHERE statement to pass to the application
	 * @param _columnName name of the column to make the function
	 * @param _function aggregate function to use
	 * @return amount of the function
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_AVERIAS ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next())
		{
			// Retrieve the result whatever it's.
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/** Method for calculating the max value for a string and specified criteria. 
	* @param _connection actual connection to be used
	* @param _where WHERE statement to pass to the application
	* @param _columnName name of the column to make the function
	* @return amount of the max
	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** Method for calculating the min value for a string and specified criteria. 
	* @param _connection actual connection to be used
	* @param _where WHERE statement to pass to the application
	* @param _columnName name of the column to make the function
	* @return amount of the min
	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Public method to get the next sequence value for the primary key. This methods uses
	 * the default SequenceGenerator load by the SequenceGeneratorManager.
	 * @param _connection actual connection to the database.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdOtAveria(isf.db.SequenceGeneratorManager.getInstance().
									 getDefaultGenerator().
									 getSequence("CENMAN_SEQ_EM_OT_AVERIAS", this.getClass().getName(), _connection));
	}

	/**
	 * Public method to get the next sequence value for the primary key. This methods uses
	 * the default SequenceGenerator load by the SequenceGeneratorManager.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn != null)
				refPool.freeConnection(conn);
		}
	}

	/** ID_OT_AVERIA */
	private long idOtAveria;

	/** CREATE_DATE */
	private java.sql.Date createDate;

	/** UPDATE_DATE */
	private java.sql.Date updateDate;

	/** UPDATE_USER */
	private String updateUser;

	/** UPDATE_PROGRAM */
	private String updateProgram;

	/** OPTIMIST_LOCK */
	private long optimistLock;

	/** ID_OT */
	private long idOt;

	/** ID_AVERIA */
	private long idAveria;

	/** FEC_AVERIA_TS */
	private java.sql.Timestamp fecAveriaTs;

	/** ID_SECUENCIAL_INVENTARIO */
	private long idSecuencialInventario;

	/** COD_SINTOMA */
	private String codSintoma;

	/** COD_AC_CORREC */
	private String codAcCorrec;

	/** COD_EFECTO */
	private String codEfecto;

	/** COD_CAUSA */
	private String codCausa;

	/** ID_SECUENCIAL_ELEMENTOS */
	private long idSecuencialElementos;

	/** COD_TIPO_OBJETO */
	private String codTipoObjeto;

	/** Null flags, one bit per column; all columns start as null. */
	private short __flagsNul = (short) 0xFFFF;

	/** Modification/insert flags. */
	private short __flagsMod = 0x0000;

	/** Class to implement my own ISQLIterator. A new CenmanEmOtAverias is created from the
	 * current row each time the method next() is called. 
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator
	{
		/** ResultSet containing the information to iterate through */
		ResultSet rs;

		/** This boolean indicates if there are more elements in the Resultset. */
		boolean ne;

		/** Constructor that sets the internal ResultSet and iterate.
		 * @param _rs Resultset to internally set.
		*/
		public SQLIterator(java.sql.ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();	
		}
		/** Tells whether there is a current row left to read; does not move the cursor. */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		/** If hasNext() returns true, then we'll take the next element */
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CenmanEmOtAverias myCenmanEmOtAverias = new CenmanEmOtAverias();
				myCenmanEmOtAverias.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmOtAverias;
			}
			else
			{
				throw new java.util.NoSuchElementException();
			}
		}
		/** Public method to close the iterator. */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
