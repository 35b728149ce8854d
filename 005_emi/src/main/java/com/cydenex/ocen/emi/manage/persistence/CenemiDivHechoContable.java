package com.cydenex.ocen.emi.manage.persistence;

import isf.db.Pool;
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
* Object for table CENEMI_DIV_HECHO_CONTABLE
*/
public class CenemiDivHechoContable 
{
	//Definition for field idOfficeHechoContable
	/** 
	* Stores the value for field ID_OFFICE_HECHO_CONTABLE
	*/
	private long idOfficeHechoContable;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean idOfficeHechoContableNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean idOfficeHechoContableModified = false;
	//Definition for field idOfficeDirectiveData
	/** 
	* Stores the value for field ID_OFFICE_DIRECTIVE_DATA
	*/
	private long idOfficeDirectiveData;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean idOfficeDirectiveDataNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean idOfficeDirectiveDataModified = false;
	//Definition for field hechoContable
	/** 
	* Stores the value for field HECHO_CONTABLE
	*/
	private String hechoContable;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean hechoContableNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean hechoContableModified = false;
	//Definition for field componenteContable
	/** 
	* Stores the value for field COMPONENTE_CONTABLE
	*/
	private String componenteContable;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean componenteContableNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean componenteContableModified = false;
	//Definition for field valor
	/** 
	* Stores the value for field VALOR
	*/
	private double valor;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean valorNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean valorModified = false;
	//Definition for field fecha
	/** 
	* Stores the value for field FECHA
	*/
	private Date fecha;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean fechaNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean fechaModified = false;
	//Definition for field estado
	/** 
	* Stores the value for field ESTADO
	*/
	private String estado;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean estadoNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean estadoModified = false;
	//Definition for field docSoporte
	/** 
	* Stores the value for field DOC_SOPORTE
	*/
	private String docSoporte;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean docSoporteNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean docSoporteModified = false;
	//Definition for field updateProgram
	/** 
	* Stores the value for field UPDATE_PROGRAM
	*/
	private String updateProgram;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean updateProgramNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean updateProgramModified = false;
	//Definition for field updateUser
	/** 
	* Stores the value for field UPDATE_USER
	*/
	private String updateUser;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean updateUserNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean updateUserModified = false;
	//Definition for field optimistLock
	/** 
	* Stores the value for field OPTIMIST_LOCK
	*/
	private long optimistLock;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean optimistLockNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean optimistLockModified = false;
	//Definition for field createDate
	/** 
	* Stores the value for field CREATE_DATE
	*/
	private Date createDate;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean createDateNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean createDateModified = false;
	//Definition for field updateDate
	/** 
	* Stores the value for field UPDATE_DATE
	*/
	private Date updateDate;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean updateDateNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean updateDateModified = false;
	//Definition for field idRefOrigen
	/** 
	* Stores the value for field ID_REF_ORIGEN
	*/
	private String idRefOrigen;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean idRefOrigenNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean idRefOrigenModified = false;
	//Definition for field idComponent
	/** 
	* Stores the value for field ID_COMPONENT
	*/
	private String idComponent;
	/** 
	* Stores the value will be true if the field is null. This is the default java value
	*/
	private boolean idComponentNull = true;
	/** 
	* Stores the modified status of the field
	*/
	private boolean idComponentModified = false;
	
	private final static String SQL_INSERT_ALL = "INSERT INTO CENEMI_DIV_HECHO_CONTABLE(ID_OFFICE_HECHO_CONTABLE,ID_OFFICE_DIRECTIVE_DATA,HECHO_CONTABLE,COMPONENTE_CONTABLE,VALOR,FECHA,ESTADO,DOC_SOPORTE,UPDATE_PROGRAM,UPDATE_USER,CREATE_DATE,UPDATE_DATE,ID_REF_ORIGEN,ID_COMPONENT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	private final static String SQL_DELETE = "DELETE FROM CENEMI_DIV_HECHO_CONTABLE WHERE ID_OFFICE_HECHO_CONTABLE=? AND OPTIMIST_LOCK=?";
	
	private final static String SQL_READ = "SELECT * FROM CENEMI_DIV_HECHO_CONTABLE WHERE ID_OFFICE_HECHO_CONTABLE=?";
	
	/**
	* Return the value associated with the column: ID_OFFICE_HECHO_CONTABLE
	*/
	public long getIdOfficeHechoContable( )
	{
		return idOfficeHechoContable;
	}	
	/**
	* Set the value related to the column: ID_OFFICE_HECHO_CONTABLE
	* @param _idOfficeHechoContable the ID_OFFICE_HECHO_CONTABLE value you wish to set
	*/
	public void setIdOfficeHechoContable(long _idOfficeHechoContable )
	{
		this.idOfficeHechoContable = _idOfficeHechoContable;
		this.idOfficeHechoContableModified = true;
		idOfficeHechoContableNull = false;
		
	}	
	/**
	* Set the value related to the column: ID_OFFICE_HECHO_CONTABLE to null
	*/
	public void setNullIdOfficeHechoContable( )
	{
		this.idOfficeHechoContable = 0;
		this.idOfficeHechoContableModified = true;
		idOfficeHechoContableNull = true;
	}	
	/**
	* Sums up the values from the column: ID_OFFICE_HECHO_CONTABLE by using the criteria passed in the argument
	* <BR>Usage sample: double total = CenemiDivHechoContable.sumIdOfficeHechoContable(_connection, "COLUMN1 = xxx");
	* @param _connection the _connection to be used to access the database. The _connection will not be automatically closed by the method.
	* @param _where the criteria used to sum the column, e.g. "COLUMN1 = xxx"
	* @return double with the sum of the field by the given criteria
	*/
	public static double sumIdOfficeHechoContable( java.sql.Connection _connection, String _where ) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_OFFICE_HECHO_CONTABLE");
	}
	/**
	* Return true if the field ID_OFFICE_HECHO_CONTABLE is null.
	* @return true if the field is null.
	*/
	public boolean isNullIdOfficeHechoContable( )
	{
		return idOfficeHechoContableNull;
	}
	/**
	* Return the value associated with the column: ID_OFFICE_DIRECTIVE_DATA
	*/
	public long getIdOfficeDirectiveData( )
	{
		return idOfficeDirectiveData;
	}	
	/**
	* Set the value related to the column: ID_OFFICE_DIRECTIVE_DATA
	* @param _idOfficeDirectiveData the ID_OFFICE_DIRECTIVE_DATA value you wish to set
	*/
	public void setIdOfficeDirectiveData(long _idOfficeDirectiveData )
	{
		this.idOfficeDirectiveData = _idOfficeDirectiveData;
		this.idOfficeDirectiveDataModified = true;
		idOfficeDirectiveDataNull = false;
		
	}	
	/**
	* Set the value related to the column: ID_OFFICE_DIRECTIVE_DATA to null
	*/
	public void setNullIdOfficeDirectiveData( )
	{
		this.idOfficeDirectiveData = 0;
		this.idOfficeDirectiveDataModified = true;
		idOfficeDirectiveDataNull = true;
	}	
	/**
	* Sums up the values from the column: ID_OFFICE_DIRECTIVE_DATA by using the criteria passed in the argument
	* <BR>Usage sample: double total = CenemiDivHechoContable.sumIdOfficeDirectiveData(_connection, "COLUMN1 = xxx");
	* @param _connection the _connection to be used to access the database. The _connection will not be automatically closed by the method.
	* @param _where the criteria used to sum the column, e.g. "COLUMN1 = xxx"
	* @return double with the sum of the field by the given criteria
	*/
	public static double sumIdOfficeDirectiveData( java.sql.Connection _connection, String _where ) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_OFFICE_DIRECTIVE_DATA");
	}
	/**
	* Return true if the field ID_OFFICE_DIRECTIVE_DATA is null.
	* @return true if the field is null.
	*/
	public boolean isNullIdOfficeDirectiveData( )
	{
		return idOfficeDirectiveDataNull;
	}
	/**
	* Return the value associated with the column: HECHO_CONTABLE
	*/
	public String getHechoContable( )
	{
		if ( hechoContable == null )
			return "";
		String strFromField = hechoContable;
		if( strFromField.equals("null") )
			strFromField = "";
		
		return strFromField;
		
	}	
	/**
	* Set the value related to the column: HECHO_CONTABLE
	* @param _hechoContable the HECHO_CONTABLE value you wish to set
	*/
	public void setHechoContable(String _hechoContable )
	{
		this.hechoContable = _hechoContable;
		this.hechoContableModified = true;
		hechoContableNull = (this.hechoContable == null );
		
	}	
	/**
	* Set the value related to the column: HECHO_CONTABLE to null
	*/
	public void setNullHechoContable( )
	{
		this.hechoContable = null;
		this.hechoContableModified = true;
		hechoContableNull = true;
	}	
	/**
	* Return true if the field HECHO_CONTABLE is null.
	* @return true if the field is null.
	*/
	public boolean isNullHechoContable( )
	{
		return hechoContableNull;
	}
	/**
	* Return the value associated with the column: COMPONENTE_CONTABLE
	*/
	public String getComponenteContable( )
	{
		if ( componenteContable == null )
			return "";
		String strFromField = componenteContable;
		if( strFromField.equals("null") )
			strFromField = "";
		
		return strFromField;
		
	}	
	/**
	* Set the value related to the column: COMPONENTE_CONTABLE
	* @param _componenteContable the COMPONENTE_CONTABLE value you wish to set
	*/
	public void setComponenteContable(String _componenteContable )
	{
		this.componenteContable = _componenteContable;
		this.componenteContableModified = true;
		componenteContableNull = (this.componenteContable == null );
		
	}	
	/**
	* Set the value related to the column: COMPONENTE_CONTABLE to null
	*/
	public void setNullComponenteContable( )
	{
		this.componenteContable = null;
		this.componenteContableModified = true;
		componenteContableNull = true;
	}	
	/**
	* Return true if the field COMPONENTE_CONTABLE is null.
	* @return true if the field is null.
	*/
	public boolean isNullComponenteContable( )
	{
		return componenteContableNull;
	}
	/**
	* Return the value associated with the column: VALOR
	*/
	public double getValor( )
	{
		return valor;
	}	
	/**
	* Set the value related to the column: VALOR
	* @param _valor the VALOR value you wish to set
	*/
	public void setValor(double _valor )
	{
		this.valor = _valor;
		this.valorModified = true;
		valorNull = false;
		
	}	
	/**
	* Set the value related to the column: VALOR to null
	*/
	public void setNullValor( )
	{
		this.valor = 0;
		this.valorModified = true;
		valorNull = true;
	}	
	/**
	* Sums up the values from the column: VALOR by using the criteria passed in the argument
	* <BR>Usage sample: double total = CenemiDivHechoContable.sumValor(_connection, "COLUMN1 = xxx");
	* @param _connection the _connection to be used to access the database. The _connection will not be automatically closed by the method.
	* @param _where the criteria used to sum the column, e.g. "COLUMN1 = xxx"
	* @return double with the sum of the field by the given criteria
	*/
	public static double sumValor( java.sql.Connection _connection, String _where ) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR");
	}
	/**
	* Return true if the field VALOR is null.
	* @return true if the field is null.
	*/
	public boolean isNullValor( )
	{
		return valorNull;
	}
	/**
	* Return the value associated with the column: FECHA
	*/
	public Date getFecha( )
	{
		return fecha;
	}	
	/**
	* Set the value related to the column: FECHA
	* @param _fecha the FECHA value you wish to set
	*/
	public void setFecha(Date _fecha )
	{
		this.fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		this.fechaModified = true;
		fechaNull = (this.fecha == null );
		
	}	
	/**
	* Set the value related to the column: FECHA keeping the time part
	* @param _fecha the FECHA value you wish to set
	*/
	public void setFechaExtended(Date _fecha )
	{
		this.fecha = _fecha;
		this.fechaModified = true;
		fechaNull = (this.fecha == null );
		
	}	
	/**
	* Set the value related to the column: FECHA to null
	*/
	public void setNullFecha( )
	{
		this.fecha = null;
		this.fechaModified = true;
		fechaNull = true;
	}	
	/**
	* Return true if the field FECHA is null.
	* @return true if the field is null.
	*/
	public boolean isNullFecha( )
	{
		return fechaNull;
	}
	/**
	* Return the value associated with the column: ESTADO
	*/
	public String getEstado( )
	{
		if ( estado == null )
			return "";
		String strFromField = estado;
		if( strFromField.equals("null") )
			strFromField = "";
		
		return strFromField;
		
	}	
	/**
	* Set the value related to the column: ESTADO
	* @param _estado the ESTADO value you wish to set
	*/
	public void setEstado(String _estado )
	{
		this.estado = _estado;
		this.estadoModified = true;
		estadoNull = (this.estado == null );
		
	}	
	/**
	* Set the value related to the column: ESTADO to null
	*/
	public void setNullEstado( )
	{
		this.estado = null;
		this.estadoModified = true;
		estadoNull = true;
	}	
	/**
	* Return true if the field ESTADO is null.
	* @return true if the field is null.
	*/
	public boolean isNullEstado( )
	{
		return estadoNull;
	}
	/**
	* Return the value associated with the column: DOC_SOPORTE
	*/
	public String getDocSoporte( )
	{
		if ( docSoporte == null )
			return "";
		String strFromField = docSoporte;
		if( strFromField.equals("null") )
			strFromField = "";
		
		return strFromField;
		
	}	
	/**
	* Set the value related to the column: DOC_SOPORTE
	* @param _docSoporte the DOC_SOPORTE value you wish to set
	*/
	public void setDocSoporte(String _docSoporte )
	{
		this.docSoporte = _docSoporte;
		this.docSoporteModified = true;
		docSoporteNull = (this.docSoporte == null );
		
	}	
	/**
	* Set the value related to the column: DOC_SOPORTE to null
	*/
	public void setNullDocSoporte( )
	{
		this.docSoporte = null;
		this.docSoporteModified = true;
		docSoporteNull = true;
	}	
	/**
	* Return true if the field DOC_SOPORTE is null.
	* @return true if the field is null.
	*/
	public boolean isNullDocSoporte( )
	{
		return docSoporteNull;
	}
	/**
	* Return the value associated with the column: UPDATE_PROGRAM
	*/
	public String getUpdateProgram( )
	{
		if ( updateProgram == null )
			return "";
		String strFromField = updateProgram;
		if( strFromField.equals("null") )
			strFromField = "";
		
		return strFromField;
		
	}	
	/**
	* Set the value related to the column: UPDATE_PROGRAM
	* @param _updateProgram the UPDATE_PROGRAM value you wish to set
	*/
	public void setUpdateProgram(String _updateProgram )
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		updateProgramNull = (this.updateProgram == null );
		
	}	
	/**
	* Set the value related to the column: UPDATE_PROGRAM to null
	*/
	public void setNullUpdateProgram( )
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		updateProgramNull = true;
	}	
	/**
	* Return true if the field UPDATE_PROGRAM is null.
	* @return true if the field is null.
	*/
	public boolean isNullUpdateProgram( )
	{
		return updateProgramNull;
	}
	/**
	* Return the value associated with the column: UPDATE_USER
	*/
	public String getUpdateUser( )
	{
		if ( updateUser == null )
			return "";
		String strFromField = updateUser;
		if( strFromField.equals("null") )
			strFromField = "";
		
		return strFromField;
		
	}	
	/**
	* Set the value related to the column: UPDATE_USER
	* @param _updateUser the UPDATE_USER value you wish to set
	*/
	public void setUpdateUser(String _updateUser )
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		updateUserNull = (this.updateUser == null );
		
	}	
	/**
	* Set the value related to the column: UPDATE_USER to null
	*/
	public void setNullUpdateUser( )
	{
		this.updateUser = null;
		this.updateUserModified = true;
		updateUserNull = true;
	}	
	/**
	* Return true if the field UPDATE_USER is null.
	* @return true if the field is null.
	*/
	public boolean isNullUpdateUser( )
	{
		return updateUserNull;
	}
	/**
	* Return the value associated with the column: OPTIMIST_LOCK
	*/
	public long getOptimistLock( )
	{
		return optimistLock;
	}	
	/**
	* Set the value related to the column: OPTIMIST_LOCK
	* @param _optimistLock the OPTIMIST_LOCK value you wish to set
	*/
	public void setOptimistLock(long _optimistLock )
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		optimistLockNull = false;
		
	}	
	/**
	* Set the value related to the column: OPTIMIST_LOCK to null
	*/
	public void setNullOptimistLock( )
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		optimistLockNull = true;
	}	
	/**
	* Sums up the values from the column: OPTIMIST_LOCK by using the criteria passed in the argument
	* <BR>Usage sample: double total = CenemiDivHechoContable.sumOptimistLock(_connection, "COLUMN1 = xxx");
	* @param _connection the _connection to be used to access the database. The _connection will not be automatically closed by the method.
	* @param _where the criteria used to sum the column, e.g. "COLUMN1 = xxx"
	* @return double with the sum of the field by the given criteria
	*/
	public static double sumOptimistLock( java.sql.Connection _connection, String _where ) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/**
	* Return true if the field OPTIMIST_LOCK is null.
	* @return true if the field is null.
	*/
	public boolean isNullOptimistLock( )
	{
		return optimistLockNull;
	}
	/**
	* Return the value associated with the column: CREATE_DATE
	*/
	public Date getCreateDate( )
	{
		return createDate;
	}	
	/**
	* Set the value related to the column: CREATE_DATE
	* @param _createDate the CREATE_DATE value you wish to set
	*/
	public void setCreateDate(Date _createDate )
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		createDateNull = (this.createDate == null );
		
	}	
	/**
	* Set the value related to the column: CREATE_DATE keeping the time part
	* @param _createDate the CREATE_DATE value you wish to set
	*/
	public void setCreateDateExtended(Date _createDate )
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		createDateNull = (this.createDate == null );
		
	}	
	/**
	* Set the value related to the column: CREATE_DATE to null
	*/
	public void setNullCreateDate( )
	{
		this.createDate = null;
		this.createDateModified = true;
		createDateNull = true;
	}	
	/**
	* Return true if the field CREATE_DATE is null.
	* @return true if the field is null.
	*/
	public boolean isNullCreateDate( )
	{
		return createDateNull;
	}
	/**
	* Return the value associated with the column: UPDATE_DATE
	*/
	public Date getUpdateDate( )
	{
		return updateDate;
	}	
	/**
	* Set the value related to the column: UPDATE_DATE
	* @param _updateDate the UPDATE_DATE value you wish to set
	*/
	public void setUpdateDate(Date _updateDate )
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		updateDateNull = (this.updateDate == null );
		
	}	
	/**
	* Set the value related to the column: UPDATE_DATE keeping the time part
	* @param _updateDate the UPDATE_DATE value you wish to set
	*/
	public void setUpdateDateExtended(Date _updateDate )
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		updateDateNull = (this.updateDate == null );
		
	}	
	/**
	* Set the value related to the column: UPDATE_DATE to null
	*/
	public void setNullUpdateDate( )
	{
		this.updateDate = null;
		this.updateDateModified = true;
		updateDateNull = true;
	}	
	/**
	* Return true if the field UPDATE_DATE is null.
	* @return true if the field is null.
	*/
	public boolean isNullUpdateDate( )
	{
		return updateDateNull;
	}
	/**
	* Return the value associated with the column: ID_REF_ORIGEN
	*/
	public String getIdRefOrigen( )
	{
		if ( idRefOrigen == null )
			return "";
		String strFromField = idRefOrigen;
		if( strFromField.equals("null") )
			strFromField = "";
		
		return strFromField;
		
	}	
	/**
	* Set the value related to the column: ID_REF_ORIGEN
	* @param _idRefOrigen the ID_REF_ORIGEN value you wish to set
	*/
	public void setIdRefOrigen(String _idRefOrigen )
	{
		this.idRefOrigen = _idRefOrigen;
		this.idRefOrigenModified = true;
		idRefOrigenNull = (this.idRefOrigen == null );
		
	}	
	/**
	* Set the value related to the column: ID_REF_ORIGEN to null
	*/
	public void setNullIdRefOrigen( )
	{
		this.idRefOrigen = null;
		this.idRefOrigenModified = true;
		idRefOrigenNull = true;
	}	
	/**
	* Return true if the field ID_REF_ORIGEN is null.
	* @return true if the field is null.
	*/
	public boolean isNullIdRefOrigen( )
	{
		return idRefOrigenNull;
	}
	/**
	* Return the value associated with the column: ID_COMPONENT
	*/
	public String getIdComponent( )
	{
		if ( idComponent == null )
			return "";
		String strFromField = idComponent;
		if( strFromField.equals("null") )
			strFromField = "";
		
		return strFromField;
		
	}	
	/**
	* Set the value related to the column: ID_COMPONENT
	* @param _idComponent the ID_COMPONENT value you wish to set
	*/
	public void setIdComponent(String _idComponent )
	{
		this.idComponent = _idComponent;
		this.idComponentModified = true;
		idComponentNull = (this.idComponent == null );
		
	}	
	/**
	* Set the value related to the column: ID_COMPONENT to null
	*/
	public void setNullIdComponent( )
	{
		this.idComponent = null;
		this.idComponentModified = true;
		idComponentNull = true;
	}	
	/**
	* Return true if the field ID_COMPONENT is null.
	* @return true if the field is null.
	*/
	public boolean isNullIdComponent( )
	{
		return idComponentNull;
	}
	
	/**
	* Creates a copy of current CenemiDivHechoContable object
	* @return The copy of object 
	*/
	public CenemiDivHechoContable copy()
	{
		CenemiDivHechoContable newObj = new CenemiDivHechoContable();
		if ( idOfficeHechoContableNull )
			newObj.setNullIdOfficeHechoContable();
		else
			newObj.setIdOfficeHechoContable( this.getIdOfficeHechoContable() );
		if ( idOfficeDirectiveDataNull )
			newObj.setNullIdOfficeDirectiveData();
		else
			newObj.setIdOfficeDirectiveData( this.getIdOfficeDirectiveData() );
		if ( hechoContableNull )
			newObj.setNullHechoContable();
		else
			newObj.setHechoContable( this.getHechoContable() );
		if ( componenteContableNull )
			newObj.setNullComponenteContable();
		else
			newObj.setComponenteContable( this.getComponenteContable() );
		if ( valorNull )
			newObj.setNullValor();
		else
			newObj.setValor( this.getValor() );
		if ( fechaNull )
			newObj.setNullFecha();
		else
			newObj.setFecha( this.getFecha() );
		if ( estadoNull )
			newObj.setNullEstado();
		else
			newObj.setEstado( this.getEstado() );
		if ( docSoporteNull )
			newObj.setNullDocSoporte();
		else
			newObj.setDocSoporte( this.getDocSoporte() );
		if ( updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram( this.getUpdateProgram() );
		if ( updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser( this.getUpdateUser() );
		if ( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( this.getOptimistLock() );
		if ( createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate( this.getCreateDate() );
		if ( updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate( this.getUpdateDate() );
		if ( idRefOrigenNull )
			newObj.setNullIdRefOrigen();
		else
			newObj.setIdRefOrigen( this.getIdRefOrigen() );
		if ( idComponentNull )
			newObj.setNullIdComponent();
		else
			newObj.setIdComponent( this.getIdComponent() );
		return newObj;
		
	}
	
	protected void resetModifiedFlags()
	{
		idOfficeHechoContableModified = false;
		idOfficeDirectiveDataModified = false;
		hechoContableModified = false;
		componenteContableModified = false;
		valorModified = false;
		fechaModified = false;
		estadoModified = false;
		docSoporteModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		createDateModified = false;
		updateDateModified = false;
		idRefOrigenModified = false;
		idComponentModified = false;
	}
	protected void setModifiedFlags()
	{
		idOfficeHechoContableModified = true;
		idOfficeDirectiveDataModified = true;
		hechoContableModified = true;
		componenteContableModified = true;
		valorModified = true;
		fechaModified = true;
		estadoModified = true;
		docSoporteModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		createDateModified = true;
		updateDateModified = true;
		idRefOrigenModified = true;
		idComponentModified = true;
	}
	/**
	* Inserts a new CenemiDivHechoContable object in the database
	* @param _connection the _connection to be used to insert the object. The _connection will not be automatically closed by the method.
	* @return a boolean indicating the operation succeded
	*/
	public boolean insert( java.sql.Connection _connection )
		throws java.sql.SQLException
	{
		StringBuffer strColumns = new StringBuffer( 238 );
		StringBuffer strValues = new StringBuffer( 45 );
		char cFirstTime = ' ';
		if ( idOfficeHechoContableModified )
		{
			strColumns.append( cFirstTime ).append( "\"" ).append( "ID_OFFICE_HECHO_CONTABLE" ).append( "\"" );
			strValues.append( cFirstTime ).append( "?" );
			cFirstTime = ',';
		}
		if ( idOfficeDirectiveDataModified )
		{
			strColumns.append( cFirstTime ).append( "\"" ).append( "ID_OFFICE_DIRECTIVE_DATA" ).append( "\"" );
			strValues.append( cFirstTime ).append( "?" );
			cFirstTime = ',';
		}
		if ( hechoContableModified )
		{
			strColumns.append( cFirstTime ).append( "\"" ).append( "HECHO_CONTABLE" ).append( "\"" );
			strValues.append( cFirstTime ).append( "?" );
			cFirstTime = ',';
		}
		if ( componenteContableModified )
		{
			strColumns.append( cFirstTime ).append( "\"" ).append( "COMPONENTE_CONTABLE" ).append( "\"" );
			strValues.append( cFirstTime ).append( "?" );
			cFirstTime = ',';
		}
		if ( valorModified )
		{
			strColumns.append( cFirstTime ).append( "\"" ).append( "VALOR" ).append( "\"" );
			strValues.append( cFirstTime ).append( "?" );
			cFirstTime = ',';
		}
		if ( fechaModified )
		{
			strColumns.append( cFirstTime ).append( "\"" ).append( "FECHA" ).append( "\"" );
			strValues.append( cFirstTime ).append( "?" );
			cFirstTime = ',';
		}
		if ( estadoModified )
		{
			strColumns.append( cFirstTime ).append( "\"" ).append( "ESTADO" ).append( "\"" );
			strValues.append( cFirstTime ).append( "?" );
			cFirstTime = ',';
		}
		if ( docSoporteModified )
		{
			strColumns.append( cFirstTime ).append( "\"" ).append( "DOC_SOPORTE" ).append( "\"" );
			strValues.append( cFirstTime ).append( "?" );
			cFirstTime = ',';
		}
		if ( updateProgramModified )
		{
			strColumns.append( cFirstTime ).append( "\"" ).append( "UPDATE_PROGRAM" ).append( "\"" );
			strValues.append( cFirstTime ).append( "?" );
			cFirstTime = ',';
		}
		if ( updateUserModified )
		{
			strColumns.append( cFirstTime ).append( "\"" ).append( "UPDATE_USER" ).append( "\"" );
			strValues.append( cFirstTime ).append( "?" );
			cFirstTime = ',';
		}
		if ( createDateModified )
		{
			strColumns.append( cFirstTime ).append( "\"" ).append( "CREATE_DATE" ).append( "\"" );
			strValues.append( cFirstTime ).append( "?" );
			cFirstTime = ',';
		}
		if ( updateDateModified )
		{
			strColumns.append( cFirstTime ).append( "\"" ).append( "UPDATE_DATE" ).append( "\"" );
			strValues.append( cFirstTime ).append( "?" );
			cFirstTime = ',';
		}
		if ( idRefOrigenModified )
		{
			strColumns.append( cFirstTime ).append( "\"" ).append( "ID_REF_ORIGEN" ).append( "\"" );
			strValues.append( cFirstTime ).append( "?" );
			cFirstTime = ',';
		}
		if ( idComponentModified )
		{
			strColumns.append( cFirstTime ).append( "\"" ).append( "ID_COMPONENT" ).append( "\"" );
			strValues.append( cFirstTime ).append( "?" );
			cFirstTime = ',';
		}
		strColumns.append( cFirstTime ).append( "\"" ).append( "OPTIMIST_LOCK" ).append( "\"" );
		strValues.append( cFirstTime ).append( "?" );
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENEMI_DIV_HECHO_CONTABLE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );
			if ( idOfficeHechoContableModified )
			{
				if ( idOfficeHechoContableNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, idOfficeHechoContable );
				iIndex++;
			}
			if ( idOfficeDirectiveDataModified )
			{
				if ( idOfficeDirectiveDataNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, idOfficeDirectiveData );
				iIndex++;
			}
			if ( hechoContableModified )
			{
				if ( hechoContableNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, hechoContable );
				iIndex++;
			}
			if ( componenteContableModified )
			{
				if ( componenteContableNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, componenteContable );
				iIndex++;
			}
			if ( valorModified )
			{
				if ( valorNull )
					ps.setNull( iIndex, Types.DOUBLE );
				else
					ps.setDouble( iIndex, valor );
				iIndex++;
			}
			if ( fechaModified )
			{
				if ( fechaNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
				iIndex++;
			}
			if ( estadoModified )
			{
				if ( estadoNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, estado );
				iIndex++;
			}
			if ( docSoporteModified )
			{
				if ( docSoporteNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, docSoporte );
				iIndex++;
			}
			if ( updateProgramModified )
			{
				if ( updateProgramNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, updateProgram );
				iIndex++;
			}
			if ( updateUserModified )
			{
				if ( updateUserNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, updateUser );
				iIndex++;
			}
			if ( createDateModified )
			{
				if ( createDateNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ( updateDateModified )
			{
				if ( updateDateNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ( idRefOrigenModified )
			{
				if ( idRefOrigenNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, idRefOrigen );
				iIndex++;
			}
			if ( idComponentModified )
			{
				if ( idComponentNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, idComponent );
				iIndex++;
			}
			ps.setLong( iIndex, 1 );
			setOptimistLock(1);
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
	/**
	* Execute a insert sql operation with all the fields in the class
	* @param _connection the _connection to be used to insert the object. The _connection will not be automatically closed by the method.
	* @return a boolean indicating if the invocation was succesful.
	*/
	public boolean insertAll( java.sql.Connection _connection )
		throws java.sql.SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if ( idOfficeHechoContableNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, idOfficeHechoContable );
			iIndex++;
			if ( idOfficeDirectiveDataNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, idOfficeDirectiveData );
			iIndex++;
			if ( hechoContableNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, hechoContable );
			iIndex++;
			if ( componenteContableNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, componenteContable );
			iIndex++;
			if ( valorNull )
				ps.setNull( iIndex, Types.DOUBLE );
			else
				ps.setDouble( iIndex, valor );
			iIndex++;
			if ( fechaNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
			iIndex++;
			if ( estadoNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, estado );
			iIndex++;
			if ( docSoporteNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, docSoporte );
			iIndex++;
			if ( updateProgramNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, updateProgram );
			iIndex++;
			if ( updateUserNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, updateUser );
			iIndex++;
			if ( createDateNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if ( updateDateNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if ( idRefOrigenNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, idRefOrigen );
			iIndex++;
			if ( idComponentNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, idComponent );
			iIndex++;
			ps.setLong( iIndex, 1 );
			setOptimistLock(1);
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
	
	
	/**
	* Executes an update using the fields set in the object. It uses the current value
	* from the OPTIMIST_LOCK field to validate the concurrency.
	* @param _connection the _connection to be used to update the object. The _connection will not be automatically closed by the method.
	* @return a boolean indicating the operation was succesful
	*/
	public boolean update( Connection _connection )
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(268);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if ( idOfficeHechoContableModified )
		{
			strSet.append( cFirstTime ).append( "ID_OFFICE_HECHO_CONTABLE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idOfficeDirectiveDataModified )
		{
			strSet.append( cFirstTime ).append( "ID_OFFICE_DIRECTIVE_DATA" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( hechoContableModified )
		{
			strSet.append( cFirstTime ).append( "HECHO_CONTABLE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( componenteContableModified )
		{
			strSet.append( cFirstTime ).append( "COMPONENTE_CONTABLE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( valorModified )
		{
			strSet.append( cFirstTime ).append( "VALOR" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fechaModified )
		{
			strSet.append( cFirstTime ).append( "FECHA" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( estadoModified )
		{
			strSet.append( cFirstTime ).append( "ESTADO" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( docSoporteModified )
		{
			strSet.append( cFirstTime ).append( "DOC_SOPORTE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateProgramModified )
		{
			strSet.append( cFirstTime ).append( "UPDATE_PROGRAM" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateUserModified )
		{
			strSet.append( cFirstTime ).append( "UPDATE_USER" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( createDateModified )
		{
			strSet.append( cFirstTime ).append( "CREATE_DATE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateDateModified )
		{
			strSet.append( cFirstTime ).append( "UPDATE_DATE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idRefOrigenModified )
		{
			strSet.append( cFirstTime ).append( "ID_REF_ORIGEN" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idComponentModified )
		{
			strSet.append( cFirstTime ).append( "ID_COMPONENT" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append( cFirstTime ).append( "OPTIMIST_LOCK" ).append( "=?" );
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer( 90 + strSet.length() );
			strSentence.append("UPDATE CENEMI_DIV_HECHO_CONTABLE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_OFFICE_HECHO_CONTABLE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement( strSentence.toString() );
				if ( idOfficeHechoContableModified )
				{
					if ( idOfficeHechoContableNull )
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						psUpdate.setLong( iIndex, idOfficeHechoContable );
					iIndex++;
				}
				if ( idOfficeDirectiveDataModified )
				{
					if ( idOfficeDirectiveDataNull )
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						psUpdate.setLong( iIndex, idOfficeDirectiveData );
					iIndex++;
				}
				if ( hechoContableModified )
				{
					if ( hechoContableNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, hechoContable );
					iIndex++;
				}
				if ( componenteContableModified )
				{
					if ( componenteContableNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, componenteContable );
					iIndex++;
				}
				if ( valorModified )
				{
					if ( valorNull )
						psUpdate.setNull( iIndex, Types.DOUBLE );
					else
						psUpdate.setDouble( iIndex, valor );
					iIndex++;
				}
				if ( fechaModified )
				{
					if ( fechaNull )
						psUpdate.setNull( iIndex, Types.DATE );
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
					iIndex++;
				}
				if ( estadoModified )
				{
					if ( estadoNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, estado );
					iIndex++;
				}
				if ( docSoporteModified )
				{
					if ( docSoporteNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, docSoporte );
					iIndex++;
				}
				if ( updateProgramModified )
				{
					if ( updateProgramNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, updateProgram );
					iIndex++;
				}
				if ( updateUserModified )
				{
					if ( updateUserNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, updateUser );
					iIndex++;
				}
				if ( createDateModified )
				{
					if ( createDateNull )
						psUpdate.setNull( iIndex, Types.DATE );
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ( updateDateModified )
				{
					if ( updateDateNull )
						psUpdate.setNull( iIndex, Types.DATE );
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ( idRefOrigenModified )
				{
					if ( idRefOrigenNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, idRefOrigen );
					iIndex++;
				}
				if ( idComponentModified )
				{
					if ( idComponentNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, idComponent );
					iIndex++;
				}
				//The optimist lock is incremented up to 99 (two digits)
				//then it is resetted to 1. The test is always done 
				//against the actual value in the database, then the one
				//in the object is only to check and increment
				if (optimistLock < 99L)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1L;
				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex++;
				psUpdate.setLong( iIndex, idOfficeHechoContable );
				iIndex++;
				psUpdate.setLong( iIndex, optimistLock );
				int iCount = psUpdate.executeUpdate( );
				if (iCount == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_DIV_HECHO_CONTABLE");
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
	/**
	* Executes a delete on the object. It uses the current value
	* from the OPTIMIST_LOCK field to validate the concurrency.
	* @param _connection the _connection to be used to delete the object. The _connection will not be automatically closed by the method.
	* @return a boolean indicating the operation was succesful
	*/
	public boolean delete( Connection _connection )
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong( iIndex, idOfficeHechoContable );
			iIndex++;
			ps.setLong( iIndex, optimistLock );
			int iResult = ps.executeUpdate( );
			if ( iResult == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_DIV_HECHO_CONTABLE");
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}
	/**
	* Static method to read a CenemiDivHechoContable object using the primary key fields
	* @param _connection the _connection to be used to read the object. The _connection will not be automatically closed by the method.
	* @param _idOfficeHechoContable the primary key value
	* @return a CenemiDivHechoContable object, or null if no row matches
	*/
	public static CenemiDivHechoContable read( java.sql.Connection _connection, long _idOfficeHechoContable )
		throws SQLException
	{
		CenemiDivHechoContable refCenemiDivHechoContable = new CenemiDivHechoContable();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong( iIndex, _idOfficeHechoContable );
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenemiDivHechoContable.loadResultSet(rs);
		else
			refCenemiDivHechoContable = null;
		ps.close();
		return refCenemiDivHechoContable;
		
	}
	/**
	* Retrieves the value for all the fields in current ResultSet.
	* The field type is used to identify which getter to invoke from
	* the ResultSet.
	* @param _rs A ResultSet object cursor to the registry that will be mapped to this object.
	*/
	public void loadResultSet( java.sql.ResultSet _rs )
		throws SQLException
	{
		idOfficeHechoContable = _rs.getLong("ID_OFFICE_HECHO_CONTABLE");
		idOfficeHechoContableNull = _rs.wasNull();
		idOfficeDirectiveData = _rs.getLong("ID_OFFICE_DIRECTIVE_DATA");
		idOfficeDirectiveDataNull = _rs.wasNull();
		hechoContable = (_rs.getString("HECHO_CONTABLE"));
		hechoContableNull = _rs.wasNull();
		componenteContable = (_rs.getString("COMPONENTE_CONTABLE"));
		componenteContableNull = _rs.wasNull();
		valor = _rs.getDouble("VALOR");
		valorNull = _rs.wasNull();
		if ( _rs.getDate("FECHA") != null )
			fecha = new Date( _rs.getDate("FECHA").getTime() );
		else
			fecha = null;
		fechaNull = _rs.wasNull();
		estado = (_rs.getString("ESTADO"));
		estadoNull = _rs.wasNull();
		docSoporte = (_rs.getString("DOC_SOPORTE"));
		docSoporteNull = _rs.wasNull();
		updateProgram = (_rs.getString("UPDATE_PROGRAM"));
		updateProgramNull = _rs.wasNull();
		updateUser = (_rs.getString("UPDATE_USER"));
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		if ( _rs.getDate("CREATE_DATE") != null )
			createDate = new Date( _rs.getDate("CREATE_DATE").getTime() );
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if ( _rs.getDate("UPDATE_DATE") != null )
			updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime() );
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		idRefOrigen = (_rs.getString("ID_REF_ORIGEN"));
		idRefOrigenNull = _rs.wasNull();
		idComponent = (_rs.getString("ID_COMPONENT"));
		idComponentNull = _rs.wasNull();
		resetModifiedFlags();
	}
	/**
	* Static method to search for a set of CenemiDivHechoContable objects by using a
	* criteria and an order by clause.
	* @param _connection the _connection to be used to run the query. The _connection will not be automatically closed by the method.
	* @param _where a string containing the criteria to apply to the query.
	* @param _sort A string containing the columns by which the objects will be ordered in the resultset
	* @return A Vector object with the result query or an empty Vector if no object matched the query.
	*/
	public static Vector search( java.sql.Connection _connection, String _where, String _sort )
		throws SQLException
	{
		String query = "SELECT * FROM CENEMI_DIV_HECHO_CONTABLE ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		if ( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCenemiDivHechoContablees = new Vector();
		while( ls_rs.next() )
		{
			CenemiDivHechoContable myCenemiDivHechoContable = new CenemiDivHechoContable();
			myCenemiDivHechoContable.loadResultSet(ls_rs);
			myCenemiDivHechoContablees.addElement(myCenemiDivHechoContable);
		}
		ls_rs.close();
		myStatement.close();
		return myCenemiDivHechoContablees;
		
	}
	
	/**
	* Static method to search for a set of CenemiDivHechoContable objects by using a
	* criteria and an order by clause.
	* This method returns an ISQLIterator than is more efficient than the method that 
	* will load all the objects into a Vector
	* @param _connection the _connection to be used to run the query. The _connection will not be automatically closed by the method.
	* @param _where a string containing the criteria to apply to the query.
	* @param _sort A string containing the columns by which the objects will be ordered in the resultset
	* @return an ISQLIterator object
	*/
	public static ISQLIterator searchIterator( java.sql.Connection _connection, String _where, String _sort )
		throws SQLException
	{
		String query = "SELECT * FROM CENEMI_DIV_HECHO_CONTABLE ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		if ( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery( query );
		ISQLIterator itCenemiDivHechoContablees = new SQLIterator(ls_rs);
		return itCenemiDivHechoContablees;
		
	}
	
	/**
	* Gets the number of registers in the table for specific record criteria
	* @param _connection the _connection to be used to run the query. The _connection will not be automatically closed by the method.
	* @param _where a string containing the criteria to apply to the query.
	* @return the count of registers
	*/
	public static long countByCriteria( java.sql.Connection _connection, String _where ) 
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_DIV_HECHO_CONTABLE ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
		
	}
	/**
	* gets the sum of values for specific field in the table
	* @param _connection the _connection to be used to run the query. The _connection will not be automatically closed by the method.
	* @param _columnName the column we want to sum
	* @param _where a string containing the criteria to apply to the query.
	* @return the sum of values for specific field in the table
	*/
	private static double sumByCriteria( java.sql.Connection _connection, String _where, String _columnName ) 
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_DIV_HECHO_CONTABLE ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
		
	}
	
	/**
	* generic sql function
	* @param _connection the connection to be used by this method. The connection will not be automatically closed by the method.
	* @param _where a string containing the criteria to apply to the query.
	* @param _columnName the column name to which we will apply the fuction
	* @param _function the function we are applying
	* @return the result for the calculated function
	* @throws SQLException
	*/
	private static Object functionByCriteria( java.sql.Connection _connection, String _where, String _columnName, String _function ) 
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_DIV_HECHO_CONTABLE ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		
		if ( ls_rs.next() )
		{
			obj_result = ls_rs.getObject( "CALCULATION" );
			if ( obj_result instanceof java.math.BigDecimal )
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if ( obj_result instanceof java.sql.Timestamp )
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
		
	}
	
	/**
	* finds the max value for specific field in the table
	* @param _connection the connection to be used by this method. The connection will not be automatically closed by the method.
	* @param _where a string containing the criteria to apply to the query.
	* @param _columnName the column to calculate the max value
	* @return the max for specific column in the table
	* @throws SQLException
	*/
	public static Object maxByCriteria( java.sql.Connection _connection, String _where, String _columnName )
		throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MAX");
	}
	
	
	/**
	* finds the min value for specific field in the table
	* @param _connection the connection to be used by this method. The connection will not be automatically closed by the method.
	* @param _where a string containing the criteria to apply to the query.
	* @param _columnName the column to calculate the min value
	* @return the min value for specific column in the table
	* @throws SQLException
	*/
	public static Object minByCriteria( java.sql.Connection _connection, String _where, String _columnName )
		throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MIN");
	}
	
	/**
	* Uses a sequence to get a new value that is not already used in the primary key
	* @param _connection the connection to be used to get the new id. The connection will not be automatically closed by the method.
	*/
	public void newId( java.sql.Connection _connection  )
	  throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENEMI_SEQ_HECHO_CONTABLE.NEXTVAL FROM DUAL");
			if (rs.next())
				setIdOfficeHechoContable(rs.getLong(1));
			rs.close();
		}
		finally
		{
			if (st != null)
				st.close();
		}
		
	}
	/**
	* Uses a sequence to get a new value that is not already used in the primary key.
	* This method automatically handles the connections to the pool
	*/
	public void newId()
		throws SQLException
	{
		Pool refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if ( conn != null )
				refPool.freeConnection( conn );
		}
		return;
		
	}
	
	/**
	* implementation for the ISQLIterator interface.
	* This class will use a connection and cursor.
	*/
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			ne = rs.next();
		}
		public  boolean hasNext()
			throws SQLException
		{
			return ne;
		}
		public Object next()
			throws SQLException
		{
			if (this.hasNext())
			{
				CenemiDivHechoContable myCenemiDivHechoContable = new CenemiDivHechoContable();
				myCenemiDivHechoContable.loadResultSet(rs);
				ne = rs.next();
				return myCenemiDivHechoContable;
			}
			else
				throw new NoSuchElementException();
		}
		public void close()
			throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
