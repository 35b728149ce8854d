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

/**
 * Transaction class for CENMAN_PED_CUADRO_PRECIOS table
 *
 * This class may be used when a database transaction must be maden over the table CENMAN_PED_CUADRO_PRECIOS.
 * The class provides basic operations to read, insert, searchIn ,update and delete records.
 */

public class CenmanPedCuadroPrecios 
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PED_CUADRO_PRECIOS(ID_PED_CUADRO_PRECIOS,ID_PEDIDO,ID_CUADRO,FLG_DEFAULT,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_REVISION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENMAN_PED_CUADRO_PRECIOS WHERE ID_PED_CUADRO_PRECIOS=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENMAN_PED_CUADRO_PRECIOS WHERE ID_PED_CUADRO_PRECIOS=?";

//------------------------------------------------------------------------------------------------------------------

	/**
	 * primary key
	 */
	private long idPedCuadroPrecios;
	
	/**
	 * indicates if the value of idPedCuadroPrecios is null
	 */
	private boolean idPedCuadroPreciosNull = true;

	/**
	 * indicates if the value of idPedCuadroPrecios has been modified
	 */
	private boolean idPedCuadroPreciosModified = false;

	/**
	 * Index for performance
	 */
	private long idPedido;
	
	/**
	 * indicates if the value of idPedido is null
	 */
	private boolean idPedidoNull = true;

	/**
	 * indicates if the value of idPedido has been modified
	 */
	private boolean idPedidoModified = false;

	/**
	 * Index for performance
	 */
	private long idCuadro;
	
	/**
	 * indicates if the value of idCuadro is null
	 */
	private boolean idCuadroNull = true;

	/**
	 * indicates if the value of idCuadro has been modified
	 */
	private boolean idCuadroModified = false;

	/**
	 * Default
	 */
	private boolean flgDefault;
	
	/**
	 * indicates if the value of flgDefault is null
	 */
	private boolean flgDefaultNull = true;

	/**
	 * indicates if the value of flgDefault has been modified
	 */
	private boolean flgDefaultModified = false;

	/**
	 * Creation date
	 */
	private Date createDate;
	
	/**
	 * indicates if the value of createDate is null
	 */
	private boolean createDateNull = true;

	/**
	 * indicates if the value of createDate has been modified
	 */
	private boolean createDateModified = false;

	/**
	 * Last update date. to know when was last update made
	 */
	private Date updateDate;
	
	/**
	 * indicates if the value of updateDate is null
	 */
	private boolean updateDateNull = true;

	/**
	 * indicates if the value of updateDate has been modified
	 */
	private boolean updateDateModified = false;

	/**
	 * Last update program. to know what update program was
	 */
	private String updateProgram;
	
	/**
	 * indicates if the value of updateProgram is null
	 */
	private boolean updateProgramNull = true;

	/**
	 * indicates if the value of updateProgram has been modified
	 */
	private boolean updateProgramModified = false;

	/**
	 * Last update users. to know who was last update
	 */
	private String updateUser;
	
	/**
	 * indicates if the value of updateUser is null
	 */
	private boolean updateUserNull = true;

	/**
	 * indicates if the value of updateUser has been modified
	 */
	private boolean updateUserModified = false;

	/**
	 * Locking for optimist concurency
	 */
	private long optimistLock;
	
	/**
	 * indicates if the value of optimistLock is null
	 */
	private boolean optimistLockNull = true;

	/**
	 * indicates if the value of optimistLock has been modified
	 */
	private boolean optimistLockModified = false;

	/**
	 * patern
	 */
	private long idRevision;
	
	/**
	 * indicates if the value of idRevision is null
	 */
	private boolean idRevisionNull = true;

	/**
	 * indicates if the value of idRevision has been modified
	 */
	private boolean idRevisionModified = false;

	
	/**
	 * Retrieves the column value for idPedCuadroPrecios
	 * primary key
	 * @return long a column's value
	 */

	public long getIdPedCuadroPrecios()
	{
		return idPedCuadroPrecios;
	}

	/**
	 * Sets the value into the column idPedCuadroPrecios
	 * primary key
	 * @param _idPedCuadroPrecios : column's value
	 */
	public void setIdPedCuadroPrecios(long _idPedCuadroPrecios)
	{
		idPedCuadroPrecios = _idPedCuadroPrecios;
		idPedCuadroPreciosModified = true;
		idPedCuadroPreciosNull = false;
	}

	/**
	 * Sets the column idPedCuadroPrecios to default value
	 * primary key
	 */
	public void setNullIdPedCuadroPrecios() 
	{
		idPedCuadroPrecios = 0;
		idPedCuadroPreciosModified = true;
		idPedCuadroPreciosNull = true;
	}

	/**
	 * performs a sum of the 'idPedCuadroPrecios'
	 * primary key
	 */
	public static double sumIdPedCuadroPrecios(Connection _connection, String _where) throws SQLException
	{
	
		return sumByCriteria(_connection,_where,"ID_PED_CUADRO_PRECIOS");
	}
	
	/**
	 * Retrieves true if the column idPedCuadroPrecios is null
	 * primary key
	 */
	public boolean isNullIdPedCuadroPrecios()
	{
		return idPedCuadroPreciosNull;
	}
	
	/**
	 * Retrieves the column value for idPedido
	 * Index for performance
	 * @return long a column's value
	 */

	public long getIdPedido()
	{
		return idPedido;
	}

	/**
	 * Sets the value into the column idPedido
	 * Index for performance
	 * @param _idPedido : column's value
	 */
	public void setIdPedido(long _idPedido)
	{
		idPedido = _idPedido;
		idPedidoModified = true;
		idPedidoNull = false;
	}

	/**
	 * Sets the column idPedido to default value
	 * Index for performance
	 */
	public void setNullIdPedido() 
	{
		idPedido = 0;
		idPedidoModified = true;
		idPedidoNull = true;
	}

	/**
	 * performs a sum of the 'idPedido'
	 * Index for performance
	 */
	public static double sumIdPedido(Connection _connection, String _where) throws SQLException
	{
	
		return sumByCriteria(_connection,_where,"ID_PEDIDO");
	}
	
	/**
	 * Retrieves true if the column idPedido is null
	 * Index for performance
	 */
	public boolean isNullIdPedido()
	{
		return idPedidoNull;
	}
	
	/**
	 * Retrieves the column value for idCuadro
	 * Index for performance
	 * @return long a column's value
	 */

	public long getIdCuadro()
	{
		return idCuadro;
	}

	/**
	 * Sets the value into the column idCuadro
	 * Index for performance
	 * @param _idCuadro : column's value
	 */
	public void setIdCuadro(long _idCuadro)
	{
		idCuadro = _idCuadro;
		idCuadroModified = true;
		idCuadroNull = false;
	}

	/**
	 * Sets the column idCuadro to default value
	 * Index for performance
	 */
	public void setNullIdCuadro() 
	{
		idCuadro = 0;
		idCuadroModified = true;
		idCuadroNull = true;
	}

	/**
	 * performs a sum of the 'idCuadro'
	 * Index for performance
	 */
	public static double sumIdCuadro(Connection _connection, String _where) throws SQLException
	{
	
		return sumByCriteria(_connection,_where,"ID_CUADRO");
	}
	
	/**
	 * Retrieves true if the column idCuadro is null
	 * Index for performance
	 */
	public boolean isNullIdCuadro()
	{
		return idCuadroNull;
	}
	
	/**
	 * Retrieves the column value for flgDefault
	 * Default
	 * @return boolean a column's value
	 */

	public boolean getFlgDefault()
	{
		return flgDefault;
	}

	/**
	 * Sets the value into the column flgDefault
	 * Default
	 * @param _flgDefault : column's value
	 */
	public void setFlgDefault(boolean _flgDefault)
	{
		flgDefault = _flgDefault;
		flgDefaultModified = true;
		flgDefaultNull = false;
	}

	/**
	 * Sets the column flgDefault to default value
	 * Default
	 */
	public void setNullFlgDefault() 
	{
		flgDefault = false;
		flgDefaultModified = true;
		flgDefaultNull = true;
	}

	/**
	 * performs a sum of the 'flgDefault'
	 * Default
	 */
	public static double sumFlgDefault(Connection _connection, String _where) throws SQLException
	{
	
		return sumByCriteria(_connection,_where,"FLG_DEFAULT");
	}
	
	/**
	 * Retrieves true if the column flgDefault is null
	 * Default
	 */
	public boolean isNullFlgDefault()
	{
		return flgDefaultNull;
	}
	
	/**
	 * Retrieves the column value for createDate
	 * Creation date
	 * @return Date a column's value
	 */

	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Sets the value into the column createDate
	 * Creation date
	 * @param _createDate : column's value
	 */
	public void setCreateDate(Date _createDate)
	{
				_createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);	
		
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/**
	 * Sets the value into the column createDate
	 * Creation date
	 * @param _createDate : column's value
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Sets the column createDate to default value
	 * Creation date
	 */
	public void setNullCreateDate() 
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Retrieves true if the column createDate is null
	 * Creation date
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	
	/**
	 * Retrieves the column value for updateDate
	 * Last update date. to know when was last update made
	 * @return Date a column's value
	 */

	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Sets the value into the column updateDate
	 * Last update date. to know when was last update made
	 * @param _updateDate : column's value
	 */
	public void setUpdateDate(Date _updateDate)
	{
				_updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);	
		
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/**
	 * Sets the value into the column updateDate
	 * Last update date. to know when was last update made
	 * @param _updateDate : column's value
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Sets the column updateDate to default value
	 * Last update date. to know when was last update made
	 */
	public void setNullUpdateDate() 
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Retrieves true if the column updateDate is null
	 * Last update date. to know when was last update made
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	
	/**
	 * Retrieves the column value for updateProgram
	 * Last update program. to know what update program was
	 * @return String a column's value
	 */

	public String getUpdateProgram()
	{
		if(updateProgram == null)
		{
			return "";
		}
		if ("null".equals(updateProgram))
		{
			return "";
		}
		return updateProgram;
	}

	/**
	 * Sets the value into the column updateProgram
	 * Last update program. to know what update program was
	 * @param _updateProgram : column's value
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	 * Sets the column updateProgram to default value
	 * Last update program. to know what update program was
	 */
	public void setNullUpdateProgram() 
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Retrieves true if the column updateProgram is null
	 * Last update program. to know what update program was
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	
	/**
	 * Retrieves the column value for updateUser
	 * Last update users. to know who was last update
	 * @return String a column's value
	 */

	public String getUpdateUser()
	{
		if(updateUser == null)
		{
			return "";
		}
		if ("null".equals(updateUser))
		{
			return "";
		}
		return updateUser;
	}

	/**
	 * Sets the value into the column updateUser
	 * Last update users. to know who was last update
	 * @param _updateUser : column's value
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	 * Sets the column updateUser to default value
	 * Last update users. to know who was last update
	 */
	public void setNullUpdateUser() 
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Retrieves true if the column updateUser is null
	 * Last update users. to know who was last update
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	
	/**
	 * Retrieves the column value for optimistLock
	 * Locking for optimist concurency
	 * @return long a column's value
	 */

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Sets the value into the column optimistLock
	 * Locking for optimist concurency
	 * @param _optimistLock : column's value
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Sets the column optimistLock to default value
	 * Locking for optimist concurency
	 */
	public void setNullOptimistLock() 
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * performs a sum of the 'optimistLock'
	 * Locking for optimist concurency
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
	
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	
	/**
	 * Retrieves true if the column optimistLock is null
	 * Locking for optimist concurency
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	/**
	 * Retrieves the column value for idRevision
	 * patern
	 * @return long a column's value
	 */

	public long getIdRevision()
	{
		return idRevision;
	}

	/**
	 * Sets the value into the column idRevision
	 * patern
	 * @param _idRevision : column's value
	 */
	public void setIdRevision(long _idRevision)
	{
		idRevision = _idRevision;
		idRevisionModified = true;
		idRevisionNull = false;
	}

	/**
	 * Sets the column idRevision to default value
	 * patern
	 */
	public void setNullIdRevision() 
	{
		idRevision = 0;
		idRevisionModified = true;
		idRevisionNull = true;
	}

	/**
	 * performs a sum of the 'idRevision'
	 * patern
	 */
	public static double sumIdRevision(Connection _connection, String _where) throws SQLException
	{
	
		return sumByCriteria(_connection,_where,"ID_REVISION");
	}
	
	/**
	 * Retrieves true if the column idRevision is null
	 * patern
	 */
	public boolean isNullIdRevision()
	{
		return idRevisionNull;
	}
	
	/**
	 * creates a new copy of the object.
	 * @return CenmanPedCuadroPrecios the new object
	 */
	 
	public CenmanPedCuadroPrecios copy()
	{
		CenmanPedCuadroPrecios newObj = new CenmanPedCuadroPrecios();
		
		if(idPedCuadroPreciosNull)
			newObj.setNullIdPedCuadroPrecios();
		else
			newObj.setIdPedCuadroPrecios(getIdPedCuadroPrecios());
		
		if(idPedidoNull)
			newObj.setNullIdPedido();
		else
			newObj.setIdPedido(getIdPedido());
		
		if(idCuadroNull)
			newObj.setNullIdCuadro();
		else
			newObj.setIdCuadro(getIdCuadro());
		
		if(flgDefaultNull)
			newObj.setNullFlgDefault();
		else
			newObj.setFlgDefault(getFlgDefault());
		
		if(createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		
		if(updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		
		if(updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		
		if(updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		
		if(idRevisionNull)
			newObj.setNullIdRevision();
		else
			newObj.setIdRevision(getIdRevision());
				
		return newObj;
	}
	
	/**
	 * Resets all the 'modified' flags
	 */
	protected void resetModifiedFlags()
	{
		 idPedCuadroPreciosModified = false;
		 idPedidoModified = false;
		 idCuadroModified = false;
		 flgDefaultModified = false;
		 createDateModified = false;
		 updateDateModified = false;
		 updateProgramModified = false;
		 updateUserModified = false;
		 optimistLockModified = false;
		 idRevisionModified = false;
	}
	
	/**
	 * Sets all the 'modified' flags
	 */
	protected void setModifiedFlags()
	{
		 idPedCuadroPreciosModified = true;
		 idPedidoModified = true;
		 idCuadroModified = true;
		 flgDefaultModified = true;
		 createDateModified = true;
		 updateDateModified = true;
		 updateProgramModified = true;
		 updateUserModified = true;
		 optimistLockModified = true;
		 idRevisionModified = true;
	}
	
	
	

	/**
	 * This method inserts a new register in the database, using the column's value if they have been modified
	 * @param _connection the connection to use
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		//capacidad columnas
		StringBuffer strColumns = new StringBuffer(151);
		//capacidad valores
		StringBuffer strValues = new StringBuffer(15*2);
		char cFirstTime = ' ';

		if(idPedCuadroPreciosModified)		
		{
			strColumns.append(cFirstTime).append('"').append("ID_PED_CUADRO_PRECIOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
	 	} 
		
	
		if(idPedidoModified)		
		{
			strColumns.append(cFirstTime).append('"').append("ID_PEDIDO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
	 	} 
		
	
		if(idCuadroModified)		
		{
			strColumns.append(cFirstTime).append('"').append("ID_CUADRO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
	 	} 
		
	
		if(flgDefaultModified)		
		{
			strColumns.append(cFirstTime).append('"').append("FLG_DEFAULT").append('"');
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
		
	
		if(updateProgramModified)		
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
	 	} 
		
	
		if(updateUserModified)		
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
	 	} 
		
	
		if(idRevisionModified)		
		{
			strColumns.append(cFirstTime).append('"').append("ID_REVISION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
	 	} 
		
	
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	

		//sentencia
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_PED_CUADRO_PRECIOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
		
			if(idPedCuadroPreciosModified)
			{
				if (idPedCuadroPreciosNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}	
				else
					ps.setLong(iIndex,idPedCuadroPrecios);
				iIndex++;
			}	
		
			if(idPedidoModified)
			{
				if (idPedidoNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}	
				else
					ps.setLong(iIndex,idPedido);
				iIndex++;
			}	
		
			if(idCuadroModified)
			{
				if (idCuadroNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}	
				else
					ps.setLong(iIndex,idCuadro);
				iIndex++;
			}	
		
			if(flgDefaultModified)
			{
				if (flgDefaultNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}	
				else
				{
					if (flgDefault) 				
						ps.setInt(iIndex,1);
					else
						ps.setInt(iIndex,0);
				}
				iIndex++;
			}	
		
			if(createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}	
				else
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				iIndex++;
			}	
		
			if(updateDateModified)
			{
				if (updateDateNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}	
				else
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				iIndex++;
			}	
		
			if(updateProgramModified)
			{
				if (updateProgramNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}	
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}	
		
			if(updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}	
				else
					ps.setString(iIndex,updateUser);
				iIndex++;
			}	
		
			if(idRevisionModified)
			{
				if (idRevisionNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}	
				else
					ps.setLong(iIndex,idRevision);
				iIndex++;
			}	
		
			//flag de actualizacion
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}

		resetModifiedFlags();
		return true;

	}

	/**
	 * This method inserts a new register in the database, using ALL the column's value including null values
	 * @param _connection the connection to use
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
		
			if (idPedCuadroPreciosNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);	
			}	
			else
			{
				ps.setLong(iIndex,idPedCuadroPrecios);
			}
			iIndex++;
		
			if (idPedidoNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);	
			}	
			else
			{
				ps.setLong(iIndex,idPedido);
			}
			iIndex++;
		
			if (idCuadroNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);	
			}	
			else
			{
				ps.setLong(iIndex,idCuadro);
			}
			iIndex++;
		
			if (flgDefaultNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);	
			}	
			else
			{
				ps.setInt(iIndex,flgDefault ? 1 : 0);
			}
			iIndex++;
		
			if (createDateNull)
			{
				ps.setNull(iIndex,Types.DATE);	
			}	
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			}
			iIndex++;
		
			if (updateDateNull)
			{
				ps.setNull(iIndex,Types.DATE);	
			}	
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			}
			iIndex++;
		
			if (updateProgramNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);	
			}	
			else
			{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
		
			if (updateUserNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);	
			}	
			else
			{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
		
			if (idRevisionNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);	
			}	
			else
			{
				ps.setLong(iIndex,idRevision);
			}
			iIndex++;
		
			//flag de actualizacion
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}

		resetModifiedFlags();
		return true;

	}

	
	/**
	 * This method updates a register in the database, using the column's value if they have been modified
	 * @param _connection the connection to use
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		//condicion: idPedCuadroPrecios=? AND optimistlock=?
		StringBuffer strSet = new StringBuffer(171);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		//Campos calculados
		long lNextOptimistLock = 1;//iniciar valores v uso de flag de actualizacion

		
		if(idPedCuadroPreciosModified)
		{	
			strSet.append(cFirstTime).append("ID_PED_CUADRO_PRECIOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
	
		
		if(idPedidoModified)
		{	
			strSet.append(cFirstTime).append("ID_PEDIDO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
	
		
		if(idCuadroModified)
		{	
			strSet.append(cFirstTime).append("ID_CUADRO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
	
		
		if(flgDefaultModified)
		{	
			strSet.append(cFirstTime).append("FLG_DEFAULT").append("=?");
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
		
	
		
		if(updateProgramModified)
		{	
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
	
		
		if(updateUserModified)
		{	
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
	
		
		if(idRevisionModified)
		{	
			strSet.append(cFirstTime).append("ID_REVISION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
	
		//Flag de actualizacion
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");	
	
		
		if(hasColumnToUpdate == false)
		{
			//Nothing to update
			return true;
		}
		
		
		StringBuffer strSentence = new StringBuffer(87 + strSet.length());
		strSentence.append("UPDATE CENMAN_PED_CUADRO_PRECIOS SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_PED_CUADRO_PRECIOS=? AND OPTIMIST_LOCK=?");
		
		final String SQL_SENTENCE = strSentence.toString();


		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try
		{
			psUpdate = _connection.prepareStatement(SQL_SENTENCE);

		
			if(idPedCuadroPreciosModified)
			{
				if (idPedCuadroPreciosNull)
				{
					psUpdate.setNull(iIndex,Types.NUMERIC);	
				}	
				else
				{
					psUpdate.setLong(iIndex,idPedCuadroPrecios);
				}
				iIndex++;
			}	
		
			if(idPedidoModified)
			{
				if (idPedidoNull)
				{
					psUpdate.setNull(iIndex,Types.NUMERIC);	
				}	
				else
				{
					psUpdate.setLong(iIndex,idPedido);
				}
				iIndex++;
			}	
		
			if(idCuadroModified)
			{
				if (idCuadroNull)
				{
					psUpdate.setNull(iIndex,Types.NUMERIC);	
				}	
				else
				{
					psUpdate.setLong(iIndex,idCuadro);
				}
				iIndex++;
			}	
		
			if(flgDefaultModified)
			{
				if (flgDefaultNull)
				{
					psUpdate.setNull(iIndex,Types.NUMERIC);	
				}	
				else
				{
					if (flgDefault) 				
						psUpdate.setInt(iIndex,1);
					else
						psUpdate.setInt(iIndex,0);
				}
				iIndex++;
			}	
		
			if(createDateModified)
			{
				if (createDateNull)
				{
					psUpdate.setNull(iIndex,Types.DATE);	
				}	
				else
				{
					psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}	
		
			if(updateDateModified)
			{
				if (updateDateNull)
				{
					psUpdate.setNull(iIndex,Types.DATE);	
				}	
				else
				{
					psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}	
		
			if(updateProgramModified)
			{
				if (updateProgramNull)
				{
					psUpdate.setNull(iIndex,Types.VARCHAR);	
				}	
				else
				{
					psUpdate.setString(iIndex,updateProgram);
				}
				iIndex++;
			}	
		
			if(updateUserModified)
			{
				if (updateUserNull)
				{
					psUpdate.setNull(iIndex,Types.VARCHAR);	
				}	
				else
				{
					psUpdate.setString(iIndex,updateUser);
				}
				iIndex++;
			}	
		
			if(idRevisionModified)
			{
				if (idRevisionNull)
				{
					psUpdate.setNull(iIndex,Types.NUMERIC);	
				}	
				else
				{
					psUpdate.setLong(iIndex,idRevision);
				}
				iIndex++;
			}	
		
			// Caso especial para el flg de actualizacion
			if (optimistLock >=99)			{				
				lNextOptimistLock = 1;			
			} else {
				lNextOptimistLock = optimistLock + 1;
			}

			// Set de flag de actualizacion
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;	
		
			//Columnas PK		
			psUpdate.setLong(iIndex,idPedCuadroPrecios);
			iIndex++;
	
			psUpdate.setLong(iIndex,optimistLock);



			if (psUpdate.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table "+"CENMAN_PED_CUADRO_PRECIOS");
			}
		}
		finally
		{
			if (psUpdate != null) psUpdate.close();
		}			
	
		// Flag de actualizacion dentro de objeto
		setOptimistLock(lNextOptimistLock);					

		resetModifiedFlags();

		return true;

	}

	
	/**
	 * This method deletes a register in the database, using the primary key and the optimist lock
	 * @param _connection the connection to use
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
		
			
			ps.setLong(iIndex,idPedCuadroPrecios);
			iIndex++;
	
			ps.setLong(iIndex,optimistLock);
			
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table "+"CENMAN_PED_CUADRO_PRECIOS");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}

		setModifiedFlags();
		return true;
	}
			

	/**
	 * This method reads a register in the database by its primary key, or returns null if it does not exist
	 * @param _connection the connection to use
	 * @exception SQLException
	 */

	public static CenmanPedCuadroPrecios read(Connection _connection,long _idPedCuadroPrecios) throws SQLException
	{
		CenmanPedCuadroPrecios refCenmanPedCuadroPrecios = new CenmanPedCuadroPrecios();
		PreparedStatement ps = null;
		int iIndex = 1;
		ResultSet rs;

		ps = _connection.prepareStatement(SQL_READ);
		
		ps.setLong(iIndex,_idPedCuadroPrecios);
		iIndex++;
	
		rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmanPedCuadroPrecios.loadResultSet(rs);
		}
		else
		{
			refCenmanPedCuadroPrecios = null;
		}
		ps.close();
		return refCenmanPedCuadroPrecios;
	}
	
	/**
	 * Retrieves a row from a resultset and load the memory variables in the class.
	 * @param _rs the resultset to use
	 * @exception SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{


		idPedCuadroPrecios = _rs.getLong("ID_PED_CUADRO_PRECIOS");
		idPedCuadroPreciosNull = _rs.wasNull();	


		idPedido = _rs.getLong("ID_PEDIDO");
		idPedidoNull = _rs.wasNull();	


		idCuadro = _rs.getLong("ID_CUADRO");
		idCuadroNull = _rs.wasNull();	


		flgDefault = _rs.getBoolean("FLG_DEFAULT");
		flgDefaultNull = _rs.wasNull();	


		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}	
		else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();	


		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}	
		else
		{
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();	


		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();	


		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();	


		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();	


		idRevision = _rs.getLong("ID_REVISION");
		idRevisionNull = _rs.wasNull();	
		

		resetModifiedFlags();
	}

	/**
	 * search rows  
	 * @param _connection the connection to use
	 * @param _where the where statement
	 * @param _sort the sort statement
	 */
	 public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	 {
	 	String query = "SELECT * FROM CENMAN_PED_CUADRO_PRECIOS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE "+_where +" ";
		}		
		if (_sort != null && _sort.trim().length() > 0)
		{
			query +=" ORDER BY "+_sort +" ";
		}
				
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenmanPedCuadroPrecioses = new Vector();
		while (ls_rs.next())
		{		
			CenmanPedCuadroPrecios myCenmanPedCuadroPrecios = new CenmanPedCuadroPrecios();
			myCenmanPedCuadroPrecios.loadResultSet(ls_rs);
			myCenmanPedCuadroPrecioses.addElement(myCenmanPedCuadroPrecios);
		}
		ls_rs.close();			
	
		myStatement.close();
		return myCenmanPedCuadroPrecioses;
	}
	
	/**
	 * search rows obtainin a SQLIterator. This method helps to minimize the memory consumed by objects  
	 * @param _connection the connection to use
	 * @param _where the where statement
	 * @param _sort the sort statement
	 */
	 public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	 {
	 	String query = "SELECT * FROM CENMAN_PED_CUADRO_PRECIOS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE "+_where +" ";
		}		
		if (_sort != null && _sort.trim().length() > 0)
		{
			query +=" ORDER BY "+_sort +" ";
		}
				
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenmanPedCuadroPrecioses = new SQLIterator(ls_rs);
		
		return itCenmanPedCuadroPrecioses;
	}

	/**	
	 * Gets a record count of rows affected for a given criteria
	 * @param _connection the connection to use
	 * @param _where the where statement
	 */
	public static long countByCriteria(Connection _connection, String _where)throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PED_CUADRO_PRECIOS ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE "+_where +" ";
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
	 * Performs a sumatory of the provided column
	 * @param _connection the connection to use
	 * @param _where the where statement
	 * @param _columnName the column to sum
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)throws SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_PED_CUADRO_PRECIOS ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE "+_where +" ";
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
	 * Performs any function over the table for a given sql column
	 * @param _connection the connection to use
	 * @param _where the where statement
	 * @param _columnName the column the function is performed on
	 * @param _function SQL function in the database
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)throws SQLException
	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_PED_CUADRO_PRECIOS ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE "+_where +" ";
		}		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}

		}			
		ls_rs.close();			
		myStatement.close();
	
		return obj_result;
	}
	
	
	/**	
	 * Performs the MAX function over the table for a given column
	 * @param _connection the connection to use
	 * @param _where the where statement
	 * @param _columnName the column to use
	 */

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**	
	 * Performs the MIN function over the table for a given column
	 * @param _connection the connection to use
	 * @param _where the where statement
	 * @param _columnName the column to use
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	
	/**	
	 * Generates and modifies the unique ID for this register
	 * @param _connection the connection to use
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdPedCuadroPrecios(
			SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PED_CUADRO_PRECIOS",
				getClass().getName(), _connection));
		
	}	

	/**	
	 * Generates and modifies the unique ID for this register, using a temporary connection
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
			if (conn!=null) refPool.freeConnection(conn);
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

		public boolean hasNext() throws SQLException
		{
			return ne;
		}
	
		public Object next() throws SQLException
		{
			if (hasNext())			
			{
				CenmanPedCuadroPrecios myCenmanPedCuadroPrecios = new CenmanPedCuadroPrecios();
				myCenmanPedCuadroPrecios.loadResultSet(rs);
				ne = rs.next();
				return myCenmanPedCuadroPrecios;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
