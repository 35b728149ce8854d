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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Objeto que se mapea contra la tabla CENMAN_EM_OT_CORREOS
 */
public class CenmanEmOtCorreos
{
    //Constantes para sentencias dinamicas.
	private final static String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_CORREOS(ID_EM_OT_CORREO,ID_OT,ID_CORREO_ELECTRONICO,ID_CORREO_GRUPO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	private final static String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_CORREOS WHERE ID_EM_OT_CORREO=? AND OPTIMIST_LOCK=?";
	private final static String SQL_READ = "SELECT * FROM CENMAN_EM_OT_CORREOS WHERE ID_EM_OT_CORREO=?";
	
	//	Cada columna en la tabla posee al menos una variable, un mutador (set...)
	// y un sustractor (get...), asi como dos variables booleanas llamadas
	// ...Modified y ...Null
    private long idEmOtCorreo;
    private boolean idEmOtCorreoNull = true;
    private boolean idEmOtCorreoModified = false;
    private long idOt;
    private boolean idOtNull = true;
    private boolean idOtModified = false;
    private long idCorreoElectronico;
    private boolean idCorreoElectronicoNull = true;
    private boolean idCorreoElectronicoModified = false;
    private long idCorreoGrupo;
    private boolean idCorreoGrupoNull = true;
    private boolean idCorreoGrupoModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

	/**
	 * Obtiene el atributo idEmOtCorreo
	 *
	 * @return El valor del atributo
	 */
	public long  getIdEmOtCorreo() 
	{
		return idEmOtCorreo;
	}

	/**
	 * Establece el atributo idEmOtCorreo con  nuevo valor
	 *
	 * @param _idEmOtCorreo nuevo 
     */
	public void setIdEmOtCorreo(long  _idEmOtCorreo)
	{
		idEmOtCorreo = _idEmOtCorreo;
		this.idEmOtCorreoModified = true;
		this.idEmOtCorreoNull = false;
	}

	/**
	 * Ingresa valor nulo al atributo idEmOtCorreo
     */
	public void setNullIdEmOtCorreo()
	{
		idEmOtCorreo = 0L;
		this.idEmOtCorreoModified = true;
		this.idEmOtCorreoNull = true;
	}
        /**
    	 * Suma los atributos idEmOtCorreo que cumplan con una condicion
    	 *
    	 * @param _connection conexion con la base de datos
    	 * @param _where condicion de filtro de los valores
    	 * @return suma, 0.00 si no existen
    	 * @see #sumByCriteria
         */
        public static double sumIdEmOtCorreo(Connection _connection,
                       String _where)
            throws SQLException
        {
            return sumByCriteria(_connection, _where
                       , "ID_EM_OT_CORREO");
        }
        
	/**
	 * Verifica si el atributo idEmOtCorreo es Nulo.
	 * @return true si el atributo idEmOtCorreo es nulo.
     */
	public boolean isNullIdEmOtCorreo()
	{
			return idEmOtCorreoNull;
	}
	/**
	 * Obtiene el atributo idOt
	 *
	 * @return El valor del atributo
	 */
	public long  getIdOt() 
	{
		return idOt;
	}

	/**
	 * Establece el atributo idOt con  nuevo valor
	 *
	 * @param _idOt nuevo 
     */
	public void setIdOt(long  _idOt)
	{
		idOt = _idOt;
		this.idOtModified = true;
		this.idOtNull = false;
	}

	/**
	 * Ingresa valor nulo al atributo idOt
     */
	public void setNullIdOt()
	{
		idOt = 0L;
		this.idOtModified = true;
		this.idOtNull = true;
	}
        /**
    	 * Suma los atributos idOt que cumplan con una condicion
    	 *
    	 * @param _connection conexion con la base de datos
    	 * @param _where condicion de filtro de los valores
    	 * @return suma, 0.00 si no existen
    	 * @see #sumByCriteria
         */
        public static double sumIdOt(Connection _connection,
                       String _where)
            throws SQLException
        {
            return sumByCriteria(_connection, _where
                       , "ID_OT");
        }
        
	/**
	 * Verifica si el atributo idOt es Nulo.
	 * @return true si el atributo idOt es nulo.
     */
	public boolean isNullIdOt()
	{
			return idOtNull;
	}
	/**
	 * Obtiene el atributo idCorreoElectronico
	 *
	 * @return El valor del atributo
	 */
	public long  getIdCorreoElectronico() 
	{
		return idCorreoElectronico;
	}

	/**
	 * Establece el atributo idCorreoElectronico con  nuevo valor
	 *
	 * @param _idCorreoElectronico nuevo 
     */
	public void setIdCorreoElectronico(long  _idCorreoElectronico)
	{
		idCorreoElectronico = _idCorreoElectronico;
		this.idCorreoElectronicoModified = true;
		this.idCorreoElectronicoNull = false;
	}

	/**
	 * Ingresa valor nulo al atributo idCorreoElectronico
     */
	public void setNullIdCorreoElectronico()
	{
		idCorreoElectronico = 0L;
		this.idCorreoElectronicoModified = true;
		this.idCorreoElectronicoNull = true;
	}
        /**
    	 * Suma los atributos idCorreoElectronico que cumplan con una condicion
    	 *
    	 * @param _connection conexion con la base de datos
    	 * @param _where condicion de filtro de los valores
    	 * @return suma, 0.00 si no existen
    	 * @see #sumByCriteria
         */
        public static double sumIdCorreoElectronico(Connection _connection,
                       String _where)
            throws SQLException
        {
            return sumByCriteria(_connection, _where
                       , "ID_CORREO_ELECTRONICO");
        }
        
	/**
	 * Verifica si el atributo idCorreoElectronico es Nulo.
	 * @return true si el atributo idCorreoElectronico es nulo.
     */
	public boolean isNullIdCorreoElectronico()
	{
			return idCorreoElectronicoNull;
	}
	/**
	 * Obtiene el atributo idCorreoGrupo
	 *
	 * @return El valor del atributo
	 */
	public long  getIdCorreoGrupo() 
	{
		return idCorreoGrupo;
	}

	/**
	 * Establece el atributo idCorreoGrupo con  nuevo valor
	 *
	 * @param _idCorreoGrupo nuevo 
     */
	public void setIdCorreoGrupo(long  _idCorreoGrupo)
	{
		idCorreoGrupo = _idCorreoGrupo;
		this.idCorreoGrupoModified = true;
		this.idCorreoGrupoNull = false;
	}

	/**
	 * Ingresa valor nulo al atributo idCorreoGrupo
     */
	public void setNullIdCorreoGrupo()
	{
		idCorreoGrupo = 0L;
		this.idCorreoGrupoModified = true;
		this.idCorreoGrupoNull = true;
	}
        /**
    	 * Suma los atributos idCorreoGrupo que cumplan con una condicion
    	 *
    	 * @param _connection conexion con la base de datos
    	 * @param _where condicion de filtro de los valores
    	 * @return suma, 0.00 si no existen
    	 * @see #sumByCriteria
         */
        public static double sumIdCorreoGrupo(Connection _connection,
                       String _where)
            throws SQLException
        {
            return sumByCriteria(_connection, _where
                       , "ID_CORREO_GRUPO");
        }
        
	/**
	 * Verifica si el atributo idCorreoGrupo es Nulo.
	 * @return true si el atributo idCorreoGrupo es nulo.
     */
	public boolean isNullIdCorreoGrupo()
	{
			return idCorreoGrupoNull;
	}
	/**
	 * Obtiene el atributo createDate
	 *
	 * @return El valor del atributo
	 */
	public Date  getCreateDate() 
	{
		return createDate;
	}

	/**
	 * Establece el atributo createDate con  nuevo valor
	 *
	 * @param _createDate nuevo 
     */
	public void setCreateDate(Date  _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	/**
	 * Establece el atributo createDate con  nuevo valor completo de la fecha
	 *
	 * @param _createDate nuevo 
     */
	public void setCreateDateExtended(Date  _createDate)
	{
		createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	/**
	 * Ingresa valor nulo al atributo createDate
     */
	public void setNullCreateDate()
	{
		createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	/**
	 * Verifica si el atributo createDate es Nulo.
	 * @return true si el atributo createDate es nulo.
     */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	/**
	 * Obtiene el atributo updateDate
	 *
	 * @return El valor del atributo
	 */
	public Date  getUpdateDate() 
	{
		return updateDate;
	}

	/**
	 * Establece el atributo updateDate con  nuevo valor
	 *
	 * @param _updateDate nuevo 
     */
	public void setUpdateDate(Date  _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	/**
	 * Establece el atributo updateDate con  nuevo valor completo de la fecha
	 *
	 * @param _updateDate nuevo 
     */
	public void setUpdateDateExtended(Date  _updateDate)
	{
		updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	/**
	 * Ingresa valor nulo al atributo updateDate
     */
	public void setNullUpdateDate()
	{
		updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	/**
	 * Verifica si el atributo updateDate es Nulo.
	 * @return true si el atributo updateDate es nulo.
     */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	/**
	 * Obtiene el atributo updateUser
	 *
	 * @return El valor del atributo
	 */
	public String  getUpdateUser() 
	{
		if(updateUser==null)
			return "";
		if(updateUser.equals("null"))
			return "";
		return updateUser;
	}

	/**
	 * Establece el atributo updateUser con  nuevo valor
	 *
	 * @param _updateUser nuevo 
     */
	public void setUpdateUser(String  _updateUser)
	{
		updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (updateUser == null);
	}

	/**
	 * Ingresa valor nulo al atributo updateUser
     */
	public void setNullUpdateUser()
	{
		updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	/**
	 * Verifica si el atributo updateUser es Nulo.
	 * @return true si el atributo updateUser es nulo.
     */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	/**
	 * Obtiene el atributo updateProgram
	 *
	 * @return El valor del atributo
	 */
	public String  getUpdateProgram() 
	{
		if(updateProgram==null)
			return "";
		if(updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	/**
	 * Establece el atributo updateProgram con  nuevo valor
	 *
	 * @param _updateProgram nuevo 
     */
	public void setUpdateProgram(String  _updateProgram)
	{
		updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (updateProgram == null);
	}

	/**
	 * Ingresa valor nulo al atributo updateProgram
     */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	/**
	 * Verifica si el atributo updateProgram es Nulo.
	 * @return true si el atributo updateProgram es nulo.
     */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	/**
	 * Obtiene el atributo optimistLock
	 *
	 * @return El valor del atributo
	 */
	public long  getOptimistLock() 
	{
		return optimistLock;
	}

	/**
	 * Establece el atributo optimistLock con  nuevo valor
	 *
	 * @param _optimistLock nuevo 
     */
	public void setOptimistLock(long  _optimistLock)
	{
		optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Ingresa valor nulo al atributo optimistLock
     */
	public void setNullOptimistLock()
	{
		optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
        /**
    	 * Suma los atributos optimistLock que cumplan con una condicion
    	 *
    	 * @param _connection conexion con la base de datos
    	 * @param _where condicion de filtro de los valores
    	 * @return suma, 0.00 si no existen
    	 * @see #sumByCriteria
         */
        public static double sumOptimistLock(Connection _connection,
                       String _where)
            throws SQLException
        {
            return sumByCriteria(_connection, _where
                       , "OPTIMIST_LOCK");
        }
        
	/**
	 * Verifica si el atributo optimistLock es Nulo.
	 * @return true si el atributo optimistLock es nulo.
     */
	public boolean isNullOptimistLock()
	{
			return optimistLockNull;
	}
    /**
     * Clona un objeto de la clase CenmanEmOtCorreos
     */
	public CenmanEmOtCorreos copy()
	{
		CenmanEmOtCorreos newObj = new CenmanEmOtCorreos();
		if(idEmOtCorreoNull)
			newObj.setNullIdEmOtCorreo();
		else
			newObj.setIdEmOtCorreo(getIdEmOtCorreo());
		if(idOtNull)
			newObj.setNullIdOt();
		else
			newObj.setIdOt(getIdOt());
		if(idCorreoElectronicoNull)
			newObj.setNullIdCorreoElectronico();
		else
			newObj.setIdCorreoElectronico(getIdCorreoElectronico());
		if(idCorreoGrupoNull)
			newObj.setNullIdCorreoGrupo();
		else
			newObj.setIdCorreoGrupo(getIdCorreoGrupo());
		if(createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if(updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if(updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if(updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		return newObj;
	}

	/**
	 * Apaga las banderas de modificado de cada campo de la tabla.
     */
	protected void resetModifiedFlags()
	{
		idEmOtCorreoModified = false;
		idOtModified = false;
		idCorreoElectronicoModified = false;
		idCorreoGrupoModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}
	/**
	 * Enciende las banderas de modificado de cada campo de la tabla.
     */
	protected void setModifiedFlags()
	{
		idEmOtCorreoModified = true;
		idOtModified = true;
		idCorreoElectronicoModified = true;
		idCorreoGrupoModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}
	
	/**
	 * Guardar un objeto cuando no existe su llave en la base de datos
	 * @param _connection conexion con la base de datos
     */
	public boolean insert(Connection _connection)
		throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(286);
		StringBuffer strValues = new StringBuffer(54);
		char cFirstTime=' ';
		if(idEmOtCorreoModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_EM_OT_CORREO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(idOtModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_OT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(idCorreoElectronicoModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_CORREO_ELECTRONICO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(idCorreoGrupoModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_CORREO_GRUPO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(createDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(updateDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(updateUserModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(updateProgramModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
                                
		StringBuffer strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_CORREOS(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(idEmOtCorreoModified)
			{
				if(idEmOtCorreoNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idEmOtCorreo);
				}
				iIndex++;
			}
			if(idOtModified)
			{
				if(idOtNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idOt);
				}
				iIndex++;
			}
			if(idCorreoElectronicoModified)
			{
				if(idCorreoElectronicoNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idCorreoElectronico);
				}
				iIndex++;
			}
			if(idCorreoGrupoModified)
			{
				if(idCorreoGrupoNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idCorreoGrupo);
				}
				iIndex++;
			}
			if(createDateModified)
			{
				if(createDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if(updateDateModified)
			{
				if(updateDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if(updateUserModified)
			{
				if(updateUserNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if(updateProgramModified)
			{
				if(updateProgramNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Guardar un objeto con todas sus columnas cuando no existe su llave
	 * en la base de datos
	 * @param _connection conexion con la base de datos
     */
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idEmOtCorreoNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idEmOtCorreo);
			}
			iIndex++;
			if(idOtNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idOt);
			}
			iIndex++;
			if(idCorreoElectronicoNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idCorreoElectronico);
			}
			iIndex++;
			if(idCorreoGrupoNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idCorreoGrupo);
			}
			iIndex++;
			if(createDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if(updateDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if(updateUserNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if(updateProgramNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Actualizar un objeto ya existente en la base de datos.
	 * @param _connection conexion con la base de datos
	 * @return true en caso exitoso 
	 * @exception SQLException 
	 * @exception GcgcCorruptedRegisterException 
     */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(322);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(idEmOtCorreoModified)
		{
			strSet.append(cFirstTime).append("ID_EM_OT_CORREO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idOtModified)
		{
			strSet.append(cFirstTime).append("ID_OT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idCorreoElectronicoModified)
		{
			strSet.append(cFirstTime).append("ID_CORREO_ELECTRONICO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idCorreoGrupoModified)
		{
			strSet.append(cFirstTime).append("ID_CORREO_GRUPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified)
		{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified)
		{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified)
		{
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified)
		{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(76+strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_CORREOS SET ").append(strSet).append(" WHERE ID_EM_OT_CORREO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idEmOtCorreoModified)
				{
					if(idEmOtCorreoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idEmOtCorreo);
					}
					iIndex++;
				}
				if(idOtModified)
				{
					if(idOtNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idOt);
					}
					iIndex++;
				}
				if(idCorreoElectronicoModified)
				{
					if(idCorreoElectronicoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idCorreoElectronico);
					}
					iIndex++;
				}
				if(idCorreoGrupoModified)
				{
					if(idCorreoGrupoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idCorreoGrupo);
					}
					iIndex++;
				}
				if(createDateModified)
				{
					if(createDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if(updateDateModified)
				{
					if(updateDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if(updateUserModified)
				{
					if(updateUserNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if(updateProgramModified)
				{
					if(updateProgramNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if(optimistLock<99)
				{
					lNextOptimistLock = optimistLock+1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idEmOtCorreo);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if(psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_CORREOS");
			}
			finally
			{
				if(psUpdate!=null)
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Borrar un objeto existente en la base de datos.
	 * @param _connection conexion con la base de datos
	 * @return true en caso exitoso 
	 * @exception SQLException 
	 * @exception GcgcCorruptedRegisterException
     */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try 
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idEmOtCorreo);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_CORREOS");
		}
		finally
		{
			if(ps!=null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Crea un objeto con base en un llave existente en la base de datos.
	 * @param _connection conexion con la base de datos
	 * @param _idEmOtCorreo		 
	 * @return el objeto con id= _idEmOtCorreo 
	 * @exception SQLException
     */
	public static CenmanEmOtCorreos read(Connection _connection, long _idEmOtCorreo)
		throws SQLException
	{
		CenmanEmOtCorreos refCenmanEmOtCorreos = new CenmanEmOtCorreos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idEmOtCorreo);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCenmanEmOtCorreos.loadResultSet(rs);
		}
		else
		{
			refCenmanEmOtCorreos = null;
		}
		ps.close();
		return refCenmanEmOtCorreos;
	}

	/**
	 * Cargar un objeto con el primer registro del ResultSet.
	 * @param _rs ResultSet que contiene los datos de un registro
	 * @exception SQLException 
     */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		
			idEmOtCorreo = _rs.getLong("ID_EM_OT_CORREO");
			idEmOtCorreoNull = _rs.wasNull();
			idOt = _rs.getLong("ID_OT");
			idOtNull = _rs.wasNull();
			idCorreoElectronico = _rs.getLong("ID_CORREO_ELECTRONICO");
			idCorreoElectronicoNull = _rs.wasNull();
			idCorreoGrupo = _rs.getLong("ID_CORREO_GRUPO");
			idCorreoGrupoNull = _rs.wasNull();
			if(_rs.getDate("CREATE_DATE")!=null)
				createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
			else
				createDate = null;
			createDateNull = _rs.wasNull();
			if(_rs.getDate("UPDATE_DATE")!=null)
				updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
			else
				updateDate = null;
			updateDateNull = _rs.wasNull();
			updateUser = _rs.getString("UPDATE_USER");
			updateUserNull = _rs.wasNull();
			updateProgram = _rs.getString("UPDATE_PROGRAM");
			updateProgramNull = _rs.wasNull();
			optimistLock = _rs.getLong("OPTIMIST_LOCK");
			optimistLockNull = _rs.wasNull();
		idEmOtCorreo = _rs.getLong("ID_EM_OT_CORREO");
		idEmOtCorreoNull = _rs.wasNull();
		idOt = _rs.getLong("ID_OT");
		idOtNull = _rs.wasNull();
		idCorreoElectronico = _rs.getLong("ID_CORREO_ELECTRONICO");
		idCorreoElectronicoNull = _rs.wasNull();
		idCorreoGrupo = _rs.getLong("ID_CORREO_GRUPO");
		idCorreoGrupoNull = _rs.wasNull();
		if(_rs.getDate("CREATE_DATE")!=null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE")!=null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Crea un vector de objetos con base en una condicion where.
	 * @param _connection conexion con la base de datos
	 * @param _where condicion de filtro de las llaves
	 * @param _sort condicion de ordenamiento de las llaves de acuerdo al
	 * parametro especificado
	 * @exception SQLException 
     */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_OT_CORREOS ";
		if(_where!=null && _where.trim().length()>0)			query = query + "WHERE " + _where + " ";
		if(_sort!=null && _sort.trim().length()>0)			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmOtCorreoses = new Vector();
		while(ls_rs.next())
		{
			CenmanEmOtCorreos myCenmanEmOtCorreos = new CenmanEmOtCorreos();
			myCenmanEmOtCorreos.loadResultSet(ls_rs);
			myCenmanEmOtCorreoses.addElement(myCenmanEmOtCorreos);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmOtCorreoses;
	}

	/**
	 * Crea un iterador de objetos con base en una condicion where.
	 * @param _connection conexion con la base de datos
	 * @param _where condicion de filtro de las llaves
	 * @param _sort condicion de ordenamiento de las llaves de acuerdo al
	 * parametro especificado
	 * @exception SQLException 
     */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_OT_CORREOS ";
		if(_where!=null && _where.trim().length()>0)			query = query + "WHERE " + _where + " ";
		if(_sort!=null && _sort.trim().length()>0)			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmOtCorreoses = new SQLIterator(ls_rs);
		return itCenmanEmOtCorreoses;
	}

        /**
	 * Cuenta los registros de una tabla con base en una condicion where.
	 * @param _connection conexion con la base de datos
	 * @param _where condicion de filtro de las llaves
	 * @return cantidad de registros, 0 si no existen
	 * @exception SQLException
         */
        public static long countByCriteria(Connection _connection,
                       String _where)
            throws SQLException
        {
            String query = "SELECT COUNT(*) AS RECORD_COUNT FROM ";

            query = query + "CENMAN_EM_OT_CORREOS ";
            if(_where!=null && _where.trim().length()>0)
                query = query + "WHERE " + _where + " ";
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            ls_rs.next();
            long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

            ls_rs.close();
            myStatement.close();
            return ll_recordCount;
        }
        
        /**
	 * Suma los valores de una tabla que cumplan con una condicion
	 * @param _connection conexion con la base de datos
	 * @param _where condicion de filtro de las llaves
         * @param _columnName nombre de la columna que se va sumar
	 * @return suma, 0.00 si no existen
	 * @exception SQLException
         */
        private static double sumByCriteria(Connection _connection,
                       String _where, String _columnName)
            throws SQLException
        {
            String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM ";

            query = query + "CENMAN_EM_OT_CORREOS ";
            if(_where!=null && _where.trim().length()>0)
                query = query + "WHERE " + _where + " ";
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            ls_rs.next();
            double ld_sumatory = ls_rs.getDouble("SUMATORY");

            ls_rs.close();
            myStatement.close();
            return ld_sumatory;
        }
        
        /**
   	 * Ejecuta una función sobre una columna que cumpla
         * con una condicion
   	 * @param _connection conexion con la base de datos
   	 * @param _where condicion de filtro de las llaves
         * @param _columnName nombre de la columna para el respectivo cálculo
         * @param _function nombre de la función que se va usar
         * @return resultado, null si no existen registros
         * @see #sumByCriteria
         */
        private static Object functionByCriteria(Connection _connection,
                       String _where, String _columnName, String _function)
            throws SQLException
        {
            String query = "SELECT " + _function + "(" + _columnName +
                       ") AS CALCULATION FROM ";

            query = query + "CENMAN_EM_OT_CORREOS ";
            if(_where!=null && _where.trim().length()>0)
                query = query + "WHERE " + _where + " ";
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            Object obj_result = null;
            if(ls_rs.next()) {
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
   	 * Busca el valor mayor de una columna que cumpla con una condicion
   	 * @param _connection conexion con la base de datos
   	 * @param _where condicion de filtro de las llaves
         * @param _columnName nombre de la columna donde se busca el valor
         * @return resultado, null si no existen registros
         * @see #functionByCriteria
         */
        public static Object maxByCriteria(Connection _connection,
                       String _where, String _columnName)
            throws SQLException
        {
            return functionByCriteria(_connection, _where
                       , _columnName, "MAX");
        }
        
        /**
   	 * Busca el valor menor de una columna que cumpla con una condicion
   	 * @param _connection conexion con la base de datos
   	 * @param _where condicion de filtro de las llaves
         * @param _columnName nombre de la columna donde se busca el valor
         * @return resultado, null si no existen registros
         * @see #functionByCriteria
         */
        public static Object minByCriteria(Connection _connection,
                       String _where, String _columnName)
            throws SQLException
        {
            return functionByCriteria(_connection, _where
                       , _columnName, "MIN");
        }
	
    /**
     * Recupera una nueva llave del generador de secuencias
     */			
	public void newId(Connection _connection)
		throws SQLException
	{
		setIdEmOtCorreo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_CORREOS", this.getClass().getName(), _connection));
	}
	
    /**
     * Recupera una nueva llave del generador de secuencias usando una conexion del pool
     */
	public void newId()
		throws SQLException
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
			if(conn!=null)
				refPool.freeConnection(conn);
		}
	}
	
	/**
	 * Clase interna que recorre un ResultSet devolviendo objetos de la tabla.
	 * ISQLIterator provee los metodos hasNext(), next() y close().
	 */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        /**
         * Constructor para inicializar el resulset.
         */
        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }
        /**										
         * Devuelve la bandera que indica si quedan registros por recorrer.
         */
        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }
        /**
         * Carga un objeto con la informacion del registro actual del resultset.
         */
        public Object next()
            throws SQLException
        {
            if(hasNext())
            {
                CenmanEmOtCorreos myCenmanEmOtCorreos = new CenmanEmOtCorreos();
                myCenmanEmOtCorreos.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmOtCorreos;
            }
            else {
                throw new NoSuchElementException();
            }
        }
        /**
         * Libera recursos, cerrando los objetos resultset y statement      
         */
        public void close()
            throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
