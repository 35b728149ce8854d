package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * This is a file persistence class
 */
public class CenmanEmAcMtoRepuestos {

    	private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_EM_AC_MTO_REPUESTOS(ID_REPUESTO,"+
                                                                 "CREATE_DATE,"+
                                                                 "UPDATE_DATE,"+
                                                                 "UPDATE_USER,"+
                                                                 "UPDATE_PROGRAM,"+
                                                                 "ID_ACCION_MTO,"+
                                                                 "ID_RPTO,"+
                                                                 "COD_ALMACEN,"+
                                                                 "CAN_PREVISTA,"+
                                                                 "IMP_UNITARIO,"+
                                                                 "OBSERVACIONES,"+
                                                                 "COD_CENTRO,"+
                                                                 "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE="DELETE FROM CENMAN_EM_AC_MTO_REPUESTOS WHERE ID_REPUESTO=? "+
                                           "AND OPTIMIST_LOCK=?";

	private static final String SQL_READ="SELECT * FROM CENMAN_EM_AC_MTO_REPUESTOS WHERE ID_REPUESTO=?";

	private long idRepuesto;
	private boolean idRepuestoNull=true;
	private boolean idRepuestoModified=false;

	private java.sql.Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;

	private java.sql.Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;

	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;

	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;

	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	private long idAccionMto;
	private boolean idAccionMtoNull=true;
	private boolean idAccionMtoModified=false;

	private long idRpto;
	private boolean idRptoNull=true;
	private boolean idRptoModified=false;

	private String codAlmacen;
	private boolean codAlmacenNull=true;
	private boolean codAlmacenModified=false;

	private double canPrevista;
	private boolean canPrevistaNull=true;
	private boolean canPrevistaModified=false;

	private double impUnitario;
	private boolean impUnitarioNull=true;
	private boolean impUnitarioModified=false;

	private String observaciones;
	private boolean observacionesNull=true;
	private boolean observacionesModified=false;

	private String codCentro;
	private boolean codCentroNull=true;
	private boolean codCentroModified=false;

	/**
	 * Gets the id_Repuesto column
	 */
	public long getIdRepuesto() {
		return idRepuesto;
	}

	/**
	 * Sets the id_Repuesto column 
	 * @param _idRepuesto
	 */
	public void setIdRepuesto(long _idRepuesto)
	{
		idRepuesto=_idRepuesto;
		idRepuestoModified=true;
		idRepuestoNull=false;
	}

	/**
	 * Sets to null the id_Repuesto column
	 */
	public void setNullIdRepuesto()
	{
		idRepuesto=0L;
		idRepuestoModified=true;
		idRepuestoNull=true;
	}

	/**
	 * Sum all of the id_Repuesto column values for column
	 */
	public static double sumIdRepuesto(Connection _connection, String _where) throws SQLException 
	{
    		return sumByCriteria(_connection,_where,"ID_REPUESTO");
	}

	/**
	 * Know if the value of the id_Repuesto column has sense, if it is empty or wrong
	 */
	public boolean isNullIdRepuesto() 
	{
    		return idRepuestoNull;
	}

	/**
	 * Gets the create_Date column
	 */
	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/**
	 * Sets the create_Date column and applies simpleDateWithoutTime method 
	 * @param _createDate
	 */
	public void setCreateDate(java.sql.Date _createDate) 
	{
		createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull=(createDate==null);
	}

	/**
	 * Sets the create_Date column without applies simpleDateWithoutTime method 
	 * @param _createDate
	 */
    	public void setCreateDateExtended(java.sql.Date _createDate) 
    	{
    		createDate=_createDate;
    		createDateModified=true;
    		createDateNull=(createDate==null);
    	}

	/**
	 * Sets to null the create_Date column
	 */
	public void setNullCreateDate()
	{
		createDate=null;
		createDateModified=true;
		createDateNull=true;
	}

	/**
	 * Know if the value of the create_Date column has sense, if it is empty or wrong
	 */
	public boolean isNullCreateDate() 
	{
    		return createDateNull;
	}

	/**
	 * Gets the update_Date column
	 */
	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Sets the update_Date column and applies simpleDateWithoutTime method 
	 * @param _updateDate
	 */
	public void setUpdateDate(java.sql.Date _updateDate) 
	{
		updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}

	/**
	 * Sets the update_Date column without applies simpleDateWithoutTime method 
	 * @param _updateDate
	 */
    	public void setUpdateDateExtended(java.sql.Date _updateDate) 
    	{
    		updateDate=_updateDate;
    		updateDateModified=true;
    		updateDateNull=(updateDate==null);
    	}

	/**
	 * Sets to null the update_Date column
	 */
	public void setNullUpdateDate()
	{
		updateDate=null;
		updateDateModified=true;
		updateDateNull=true;
	}

	/**
	 * Know if the value of the update_Date column has sense, if it is empty or wrong
	 */
	public boolean isNullUpdateDate() 
	{
    		return updateDateNull;
	}

	/**
	 * Gets the update_User column value
	 */
	public String getUpdateUser() 
	{
		if(updateUser==null) return "";
		if(updateUser.equals("null")) return "";
		return updateUser;
	}

	/**
	 * Sets the update_User column 
	 * @param _updateUser
	 */
	public void setUpdateUser(String _updateUser)
	{

		updateUser=_updateUser;
		updateUserModified=true;
		updateUserNull=(updateUser==null);
	}

	/**
	 * Sets to null the update_User column
	 */
	public void setNullUpdateUser()
	{
		updateUser=null;
		updateUserModified=true;
		updateUserNull=true;
	}

	/**
	 * Know if the value of the update_User column has sense, if it is empty or wrong
	 */
	public boolean isNullUpdateUser() 
	{
		return updateUserNull;
	}

	/**
	 * Gets the update_Program column value
	 */
	public String getUpdateProgram() 
	{
		if(updateProgram==null) return "";
		if(updateProgram.equals("null")) return "";
		return updateProgram;
	}

	/**
	 * Sets the update_Program column 
	 * @param _updateProgram
	 */
	public void setUpdateProgram(String _updateProgram)
	{

		updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull=(updateProgram==null);
	}

	/**
	 * Sets to null the update_Program column
	 */
	public void setNullUpdateProgram()
	{
		updateProgram=null;
		updateProgramModified=true;
		updateProgramNull=true;
	}

	/**
	 * Know if the value of the update_Program column has sense, if it is empty or wrong
	 */
	public boolean isNullUpdateProgram() 
	{
		return updateProgramNull;
	}

	/**
	 * Gets the optimist_Lock column
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Sets the optimist_Lock column 
	 * @param _optimistLock
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	/**
	 * Sets to null the optimist_Lock column
	 */
	public void setNullOptimistLock()
	{
		optimistLock=0L;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	/**
	 * Sum all of the optimist_Lock column values for column
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException 
	{
    		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/**
	 * Know if the value of the optimist_Lock column has sense, if it is empty or wrong
	 */
	public boolean isNullOptimistLock() 
	{
    		return optimistLockNull;
	}

	/**
	 * Gets the id_Accion_Mto column
	 */
	public long getIdAccionMto() {
		return idAccionMto;
	}

	/**
	 * Sets the id_Accion_Mto column 
	 * @param _idAccionMto
	 */
	public void setIdAccionMto(long _idAccionMto)
	{
		idAccionMto=_idAccionMto;
		idAccionMtoModified=true;
		idAccionMtoNull=false;
	}

	/**
	 * Sets to null the id_Accion_Mto column
	 */
	public void setNullIdAccionMto()
	{
		idAccionMto=0L;
		idAccionMtoModified=true;
		idAccionMtoNull=true;
	}

	/**
	 * Sum all of the id_Accion_Mto column values for column
	 */
	public static double sumIdAccionMto(Connection _connection, String _where) throws SQLException 
	{
    		return sumByCriteria(_connection,_where,"ID_ACCION_MTO");
	}

	/**
	 * Know if the value of the id_Accion_Mto column has sense, if it is empty or wrong
	 */
	public boolean isNullIdAccionMto() 
	{
    		return idAccionMtoNull;
	}

	/**
	 * Gets the id_Rpto column
	 */
	public long getIdRpto() {
		return idRpto;
	}

	/**
	 * Sets the id_Rpto column 
	 * @param _idRpto
	 */
	public void setIdRpto(long _idRpto)
	{
		idRpto=_idRpto;
		idRptoModified=true;
		idRptoNull=false;
	}

	/**
	 * Sets to null the id_Rpto column
	 */
	public void setNullIdRpto()
	{
		idRpto=0L;
		idRptoModified=true;
		idRptoNull=true;
	}

	/**
	 * Sum all of the id_Rpto column values for column
	 */
	public static double sumIdRpto(Connection _connection, String _where) throws SQLException 
	{
    		return sumByCriteria(_connection,_where,"ID_RPTO");
	}

	/**
	 * Know if the value of the id_Rpto column has sense, if it is empty or wrong
	 */
	public boolean isNullIdRpto() 
	{
    		return idRptoNull;
	}

	/**
	 * Gets the cod_Almacen column value
	 */
	public String getCodAlmacen() 
	{
		if(codAlmacen==null) return "";
		if(codAlmacen.equals("null")) return "";
		return codAlmacen;
	}

	/**
	 * Sets the cod_Almacen column 
	 * @param _codAlmacen
	 */
	public void setCodAlmacen(String _codAlmacen)
	{

		codAlmacen=_codAlmacen;
		codAlmacenModified=true;
		codAlmacenNull=(codAlmacen==null);
	}

	/**
	 * Sets to null the cod_Almacen column
	 */
	public void setNullCodAlmacen()
	{
		codAlmacen=null;
		codAlmacenModified=true;
		codAlmacenNull=true;
	}

	/**
	 * Know if the value of the cod_Almacen column has sense, if it is empty or wrong
	 */
	public boolean isNullCodAlmacen() 
	{
		return codAlmacenNull;
	}

	/**
	 * Gets the can_Prevista column
	 */
	public double getCanPrevista() {
		return canPrevista;
	}

	/**
	 * Sets the can_Prevista column 
	 * @param _canPrevista
	 */
	public void setCanPrevista(double _canPrevista)
	{
		canPrevista=_canPrevista;
		canPrevistaModified=true;
		canPrevistaNull=false;
	}

	/**
	 * Sets to null the can_Prevista column
	 */
	public void setNullCanPrevista()
	{
		canPrevista=0L;
		canPrevistaModified=true;
		canPrevistaNull=true;
	}

	/**
	 * Sum all of the can_Prevista column values for column
	 */
	public static double sumCanPrevista(Connection _connection, String _where) throws SQLException 
	{
    		return sumByCriteria(_connection,_where,"CAN_PREVISTA");
	}

	/**
	 * Know if the value of the can_Prevista column has sense, if it is empty or wrong
	 */
	public boolean isNullCanPrevista() 
	{
    		return canPrevistaNull;
	}

	/**
	 * Gets the imp_Unitario column
	 */
	public double getImpUnitario() {
		return impUnitario;
	}

	/**
	 * Sets the imp_Unitario column 
	 * @param _impUnitario
	 */
	public void setImpUnitario(double _impUnitario)
	{
		impUnitario=_impUnitario;
		impUnitarioModified=true;
		impUnitarioNull=false;
	}

	/**
	 * Sets to null the imp_Unitario column
	 */
	public void setNullImpUnitario()
	{
		impUnitario=0L;
		impUnitarioModified=true;
		impUnitarioNull=true;
	}

	/**
	 * Sum all of the imp_Unitario column values for column
	 */
	public static double sumImpUnitario(Connection _connection, String _where) throws SQLException 
	{
    		return sumByCriteria(_connection,_where,"IMP_UNITARIO");
	}

	/**
	 * Know if the value of the imp_Unitario column has sense, if it is empty or wrong
	 */
	public boolean isNullImpUnitario() 
	{
    		return impUnitarioNull;
	}

	/**
	 * Gets the observaciones column value
	 */
	public String getObservaciones() 
	{
		if(observaciones==null) return "";
		if(observaciones.equals("null")) return "";
		return observaciones;
	}

	/**
	 * Sets the observaciones column 
	 * @param _observaciones
	 */
	public void setObservaciones(String _observaciones)
	{

		observaciones=_observaciones;
		observacionesModified=true;
		observacionesNull=(observaciones==null);
	}

	/**
	 * Sets to null the observaciones column
	 */
	public void setNullObservaciones()
	{
		observaciones=null;
		observacionesModified=true;
		observacionesNull=true;
	}

	/**
	 * Know if the value of the observaciones column has sense, if it is empty or wrong
	 */
	public boolean isNullObservaciones() 
	{
		return observacionesNull;
	}

	/**
	 * Gets the cod_Centro column value
	 */
	public String getCodCentro() 
	{
		if(codCentro==null) return "";
		if(codCentro.equals("null")) return "";
		return codCentro;
	}

	/**
	 * Sets the cod_Centro column 
	 * @param _codCentro
	 */
	public void setCodCentro(String _codCentro)
	{

		codCentro=_codCentro;
		codCentroModified=true;
		codCentroNull=(codCentro==null);
	}

	/**
	 * Sets to null the cod_Centro column
	 */
	public void setNullCodCentro()
	{
		codCentro=null;
		codCentroModified=true;
		codCentroNull=true;
	}

	/**
	 * Know if the value of the cod_Centro column has sense, if it is empty or wrong
	 */
	public boolean isNullCodCentro() 
	{
		return codCentroNull;
	}

/**
 * Create a CenmanEmAcMtoRepuestos object with the same values that the calling object
 */
	public CenmanEmAcMtoRepuestos copy()
	{
		CenmanEmAcMtoRepuestos newObj=new CenmanEmAcMtoRepuestos();

		if(idRepuestoNull) newObj.setNullIdRepuesto(); else newObj.setIdRepuesto(getIdRepuesto());
		if(createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
		if(updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
		if(updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
		if(updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
		if(optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
		if(idAccionMtoNull) newObj.setNullIdAccionMto(); else newObj.setIdAccionMto(getIdAccionMto());
		if(idRptoNull) newObj.setNullIdRpto(); else newObj.setIdRpto(getIdRpto());
		if(codAlmacenNull) newObj.setNullCodAlmacen(); else newObj.setCodAlmacen(getCodAlmacen());
		if(canPrevistaNull) newObj.setNullCanPrevista(); else newObj.setCanPrevista(getCanPrevista());
		if(impUnitarioNull) newObj.setNullImpUnitario(); else newObj.setImpUnitario(getImpUnitario());
		if(observacionesNull) newObj.setNullObservaciones(); else newObj.setObservaciones(getObservaciones());
		if(codCentroNull) newObj.setNullCodCentro(); else newObj.setCodCentro(getCodCentro());

		return newObj;
	}

	/**
	 * Reset to false all the fields modified Flags
	 */
	protected void resetModifiedFlags()
	{
		idRepuestoModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateUserModified=false;
		updateProgramModified=false;
		optimistLockModified=false;
		idAccionMtoModified=false;
		idRptoModified=false;
		codAlmacenModified=false;
		canPrevistaModified=false;
		impUnitarioModified=false;
		observacionesModified=false;
		codCentroModified=false;
	}

	/**
	 * Set to true all the fields modified Flags
	 */
	protected void setModifiedFlags()
	{
		idRepuestoModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateUserModified=true;
		updateProgramModified=true;
		optimistLockModified=true;
		idAccionMtoModified=true;
		idRptoModified=true;
		codAlmacenModified=true;
		canPrevistaModified=true;
		impUnitarioModified=true;
		observacionesModified=true;
		codCentroModified=true;
	}

/**
 * Insert a new row with the calling object values
 */
    public boolean insert(Connection _connection)
    	throws SQLException
    {
	StringBuffer strColumns=new StringBuffer(188);
	StringBuffer strValues=new StringBuffer(39);
	char cFirstTime=' ';

	if(idRepuestoModified)
	{
		strColumns.append(cFirstTime);
	   	strColumns.append('"');
		strColumns.append("ID_REPUESTO");
		strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
		cFirstTime=',';
	}

	if(createDateModified)
	{
		strColumns.append(cFirstTime);
	   	strColumns.append('"');
		strColumns.append("CREATE_DATE");
		strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
		cFirstTime=',';
	}

	if(updateDateModified)
	{
		strColumns.append(cFirstTime);
	   	strColumns.append('"');
		strColumns.append("UPDATE_DATE");
		strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
		cFirstTime=',';
	}

	if(updateUserModified)
	{
		strColumns.append(cFirstTime);
	   	strColumns.append('"');
		strColumns.append("UPDATE_USER");
		strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
		cFirstTime=',';
	}

	if(updateProgramModified)
	{
		strColumns.append(cFirstTime);
	   	strColumns.append('"');
		strColumns.append("UPDATE_PROGRAM");
		strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
		cFirstTime=',';
	}

	if(idAccionMtoModified)
	{
		strColumns.append(cFirstTime);
	   	strColumns.append('"');
		strColumns.append("ID_ACCION_MTO");
		strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
		cFirstTime=',';
	}

	if(idRptoModified)
	{
		strColumns.append(cFirstTime);
	   	strColumns.append('"');
		strColumns.append("ID_RPTO");
		strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
		cFirstTime=',';
	}

	if(codAlmacenModified)
	{
		strColumns.append(cFirstTime);
	   	strColumns.append('"');
		strColumns.append("COD_ALMACEN");
		strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
		cFirstTime=',';
	}

	if(canPrevistaModified)
	{
		strColumns.append(cFirstTime);
	   	strColumns.append('"');
		strColumns.append("CAN_PREVISTA");
		strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
		cFirstTime=',';
	}

	if(impUnitarioModified)
	{
		strColumns.append(cFirstTime);
	   	strColumns.append('"');
		strColumns.append("IMP_UNITARIO");
		strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
		cFirstTime=',';
	}

	if(observacionesModified)
	{
		strColumns.append(cFirstTime);
	   	strColumns.append('"');
		strColumns.append("OBSERVACIONES");
		strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
		cFirstTime=',';
	}

	if(codCentroModified)
	{
		strColumns.append(cFirstTime);
	   	strColumns.append('"');
		strColumns.append("COD_CENTRO");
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

	StringBuffer strSentence=new StringBuffer(50+strColumns.length()+strValues.length());

	strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_REPUESTOS(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");

	PreparedStatement ps=null;
	int iIndex=1;
	try
	{
		ps=_connection.prepareStatement(strSentence.toString());

		if(idRepuestoModified)
		{
				if(idRepuestoNull)
		  		ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idRepuesto);

			iIndex++;
		}

		if(createDateModified)
		{
				if(createDateNull)
		  		ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));

			iIndex++;
		}

		if(updateDateModified)
		{
				if(updateDateNull)
		  		ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));

			iIndex++;
		}

		if(updateUserModified)
		{
				if(updateUserNull)
		  		ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);

			iIndex++;
		}

		if(updateProgramModified)
		{
				if(updateProgramNull)
		  		ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);

			iIndex++;
		}

		if(idAccionMtoModified)
		{
				if(idAccionMtoNull)
		  		ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idAccionMto);

			iIndex++;
		}

		if(idRptoModified)
		{
				if(idRptoNull)
		  		ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idRpto);

			iIndex++;
		}

		if(codAlmacenModified)
		{
				if(codAlmacenNull)
		  		ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codAlmacen);

			iIndex++;
		}

		if(canPrevistaModified)
		{
				if(canPrevistaNull)
		  		ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,canPrevista);

			iIndex++;
		}

		if(impUnitarioModified)
		{
				if(impUnitarioNull)
		  		ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,impUnitario);

			iIndex++;
		}

		if(observacionesModified)
		{
				if(observacionesNull)
		  		ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,observaciones);

			iIndex++;
		}

		if(codCentroModified)
		{
				if(codCentroNull)
		  		ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codCentro);

			iIndex++;
		}

			ps.setLong(iIndex,1L);
			setOptimistLock(1L);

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
 * Insert a new row with all the calling object values
 */
    public boolean insertAll(Connection _connection)
    	throws SQLException
    {

	PreparedStatement ps=null;
	int iIndex=1;
	try
	{
		ps=_connection.prepareStatement(SQL_INSERT_ALL);

				if(idRepuestoNull)
		  		ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idRepuesto);

		iIndex++;
				if(createDateNull)
		  		ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));

		iIndex++;
				if(updateDateNull)
		  		ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));

		iIndex++;
				if(updateUserNull)
		  		ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);

		iIndex++;
				if(updateProgramNull)
		  		ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);

		iIndex++;
				if(idAccionMtoNull)
		  		ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idAccionMto);

		iIndex++;
				if(idRptoNull)
		  		ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idRpto);

		iIndex++;
				if(codAlmacenNull)
		  		ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codAlmacen);

		iIndex++;
				if(canPrevistaNull)
		  		ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,canPrevista);

		iIndex++;
				if(impUnitarioNull)
		  		ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,impUnitario);

		iIndex++;
				if(observacionesNull)
		  		ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,observaciones);

		iIndex++;
				if(codCentroNull)
		  		ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codCentro);

		iIndex++;
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);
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
 * Update all the row associated with the calling object values
 */
    public boolean update(Connection _connection)
    	throws SQLException, GcgcCorruptedRegisterException
    {
	StringBuffer strSet=new StringBuffer(214);
	char cFirstTime=' ';
	boolean hasColumnToUpdate=false;
	long lNextOptimistLock=1L;

	if(idRepuestoModified)
	{
    		strSet.append(cFirstTime);
    		strSet.append("ID_REPUESTO");
    		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if(createDateModified)
	{
    		strSet.append(cFirstTime);
    		strSet.append("CREATE_DATE");
    		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if(updateDateModified)
	{
    		strSet.append(cFirstTime);
    		strSet.append("UPDATE_DATE");
    		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if(updateUserModified)
	{
    		strSet.append(cFirstTime);
    		strSet.append("UPDATE_USER");
    		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if(updateProgramModified)
	{
    		strSet.append(cFirstTime);
    		strSet.append("UPDATE_PROGRAM");
    		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if(idAccionMtoModified)
	{
    		strSet.append(cFirstTime);
    		strSet.append("ID_ACCION_MTO");
    		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if(idRptoModified)
	{
    		strSet.append(cFirstTime);
    		strSet.append("ID_RPTO");
    		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if(codAlmacenModified)
	{
    		strSet.append(cFirstTime);
    		strSet.append("COD_ALMACEN");
    		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if(canPrevistaModified)
	{
    		strSet.append(cFirstTime);
    		strSet.append("CAN_PREVISTA");
    		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if(impUnitarioModified)
	{
    		strSet.append(cFirstTime);
    		strSet.append("IMP_UNITARIO");
    		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if(observacionesModified)
	{
    		strSet.append(cFirstTime);
    		strSet.append("OBSERVACIONES");
    		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if(codCentroModified)
	{
    		strSet.append(cFirstTime);
    		strSet.append("COD_CENTRO");
    		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");

	if(hasColumnToUpdate)
	{
		StringBuffer strSentence=new StringBuffer(78+strSet.length());

		strSentence.append("UPDATE CENMAN_EM_AC_MTO_REPUESTOS SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_REPUESTO=? AND OPTIMIST_LOCK=?");

		PreparedStatement psUpdate=null;
		int iIndex=1;
		try
		{
			psUpdate=_connection.prepareStatement(strSentence.toString());

		if(idRepuestoModified)
		{
				if(idRepuestoNull)
		  		psUpdate.setNull(iIndex,Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,idRepuesto);

			iIndex++;
		}
		if(createDateModified)
		{
				if(createDateNull)
		  		psUpdate.setNull(iIndex,Types.DATE);
				else
					psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));

			iIndex++;
		}
		if(updateDateModified)
		{
				if(updateDateNull)
		  		psUpdate.setNull(iIndex,Types.DATE);
				else
					psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));

			iIndex++;
		}
		if(updateUserModified)
		{
				if(updateUserNull)
		  		psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,updateUser);

			iIndex++;
		}
		if(updateProgramModified)
		{
				if(updateProgramNull)
		  		psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,updateProgram);

			iIndex++;
		}
		if(idAccionMtoModified)
		{
				if(idAccionMtoNull)
		  		psUpdate.setNull(iIndex,Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,idAccionMto);

			iIndex++;
		}
		if(idRptoModified)
		{
				if(idRptoNull)
		  		psUpdate.setNull(iIndex,Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,idRpto);

			iIndex++;
		}
		if(codAlmacenModified)
		{
				if(codAlmacenNull)
		  		psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,codAlmacen);

			iIndex++;
		}
		if(canPrevistaModified)
		{
				if(canPrevistaNull)
		  		psUpdate.setNull(iIndex,Types.DOUBLE);
				else
					psUpdate.setDouble(iIndex,canPrevista);

			iIndex++;
		}
		if(impUnitarioModified)
		{
				if(impUnitarioNull)
		  		psUpdate.setNull(iIndex,Types.DOUBLE);
				else
					psUpdate.setDouble(iIndex,impUnitario);

			iIndex++;
		}
		if(observacionesModified)
		{
				if(observacionesNull)
		  		psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,observaciones);

			iIndex++;
		}
		if(codCentroModified)
		{
				if(codCentroNull)
		  		psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,codCentro);

			iIndex++;
		}

			if(optimistLock<99)
			lNextOptimistLock=optimistLock+1;
			else
			lNextOptimistLock=1L;
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;

			psUpdate.setLong(iIndex,idRepuesto);
			iIndex++;

			psUpdate.setLong(iIndex,optimistLock);

			if(psUpdate.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_REPUESTOS");
			}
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
 * delete the row associated with the calling object
 */
    public boolean delete(Connection _connection)
    	throws SQLException, GcgcCorruptedRegisterException
    {

	PreparedStatement ps=null;
	int iIndex=1;
	try
	{
		ps=_connection.prepareStatement(SQL_DELETE);
		ps.setLong(iIndex,idRepuesto);
		iIndex++;
		ps.setLong(iIndex,optimistLock);
		if(ps.executeUpdate()==0)
		{
			throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_REPUESTOS");
		}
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
 * load the row associated with the calling object
 */
    public static CenmanEmAcMtoRepuestos read(Connection _connection, long _idRepuesto)
    	throws SQLException
    {
	CenmanEmAcMtoRepuestos refCenmanEmAcMtoRepuestos=new CenmanEmAcMtoRepuestos();

	PreparedStatement ps=null;
	int iIndex=1;

		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idRepuesto);
		iIndex++;

	ResultSet rs=ps.executeQuery();

	if(rs.next())
	{
		refCenmanEmAcMtoRepuestos.loadResultSet(rs);
	}
	else
	{
		// Enviamos un objeto nulo para indicar que no se ha encontrado el registro
		refCenmanEmAcMtoRepuestos=null;
	}

	ps.close();
    	return refCenmanEmAcMtoRepuestos;
    }

/**
 * load the calling object from the current row of the result set
 */
    public void loadResultSet(ResultSet _rs)
    	throws SQLException
    {
	idRepuesto=_rs.getLong("ID_REPUESTO");
	idRepuestoNull=_rs.wasNull();

	if(_rs.getDate("CREATE_DATE")!=null)
		createDate=new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
	else
		createDate=null;
	createDateNull=_rs.wasNull();

	if(_rs.getDate("UPDATE_DATE")!=null)
		updateDate=new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
	else
		updateDate=null;
	updateDateNull=_rs.wasNull();

	updateUser=_rs.getString("UPDATE_USER");
	updateUserNull=_rs.wasNull();

	updateProgram=_rs.getString("UPDATE_PROGRAM");
	updateProgramNull=_rs.wasNull();

	optimistLock=_rs.getLong("OPTIMIST_LOCK");
	optimistLockNull=_rs.wasNull();

	idAccionMto=_rs.getLong("ID_ACCION_MTO");
	idAccionMtoNull=_rs.wasNull();

	idRpto=_rs.getLong("ID_RPTO");
	idRptoNull=_rs.wasNull();

	codAlmacen=_rs.getString("COD_ALMACEN");
	codAlmacenNull=_rs.wasNull();

	canPrevista=_rs.getDouble("CAN_PREVISTA");
	canPrevistaNull=_rs.wasNull();

	impUnitario=_rs.getDouble("IMP_UNITARIO");
	impUnitarioNull=_rs.wasNull();

	observaciones=_rs.getString("OBSERVACIONES");
	observacionesNull=_rs.wasNull();

	codCentro=_rs.getString("COD_CENTRO");
	codCentroNull=_rs.wasNull();

		resetModifiedFlags();
    }

/**
 * search and load the rows with the search condition that the user fills.
 */
    public static Vector search(Connection _connection, String _where, String _sort)
    	throws SQLException
    {
	String query="SELECT * FROM CENMAN_EM_AC_MTO_REPUESTOS ";


	if(_where!=null && _where.trim().length()>0)
		query+="WHERE "+_where+" ";
	if(_sort!=null && _sort.trim().length()>0)
		query+=" ORDER BY "+_sort+" ";

	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs=myStatement.executeQuery(query);

	Vector myCenmanEmAcMtoRepuestoses=new Vector();

	while(ls_rs.next())
	{
		CenmanEmAcMtoRepuestos myCenmanEmAcMtoRepuestos=new CenmanEmAcMtoRepuestos();

		myCenmanEmAcMtoRepuestos.loadResultSet(ls_rs);
		myCenmanEmAcMtoRepuestoses.addElement(myCenmanEmAcMtoRepuestos);
	}

	ls_rs.close();
	myStatement.close();

	return myCenmanEmAcMtoRepuestoses;
    }

/**
 * search the rows with the search condition that the user fills and return an iterator over them
 */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    	throws SQLException
    {
	String query="SELECT * FROM CENMAN_EM_AC_MTO_REPUESTOS ";


	if(_where!=null && _where.trim().length()>0)
		query+="WHERE "+_where+" ";
	if(_sort!=null && _sort.trim().length()>0)
		query+=" ORDER BY "+_sort+" ";

	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs=myStatement.executeQuery(query);

	ISQLIterator itCenmanEmAcMtoRepuestoses= new SQLIterator(ls_rs);

	return itCenmanEmAcMtoRepuestoses;
    }

/**
 * Count a row value with the search condition
 */
    public static long countByCriteria(Connection _connection, String _where)
    	throws SQLException
    {
	String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_REPUESTOS ";
	if(_where!=null && _where.trim().length()>0)
		query+="WHERE "+_where+" ";

	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs=myStatement.executeQuery(query);

	ls_rs.next();

	long ll_recordCount=ls_rs.getLong("RECORD_COUNT");

	ls_rs.close();
	myStatement.close();

	return ll_recordCount;
    }

/**
 * Sum a column value with the search condition
 */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    	throws SQLException
    {
	String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_AC_MTO_REPUESTOS ";
	if(_where!=null && _where.trim().length()>0)
		query+="WHERE "+_where+" ";

	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs=myStatement.executeQuery(query);

	ls_rs.next();

	double ld_sumatory=ls_rs.getDouble("SUMATORY");

	ls_rs.close();
	myStatement.close();

	return ld_sumatory;
    }

/**
 * Calculates a function over a column value with the search condition
 */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    	throws SQLException
    {
	String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_AC_MTO_REPUESTOS ";
	if(_where!=null && _where.trim().length()>0)
		query+="WHERE "+_where+" ";

	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs=myStatement.executeQuery(query);

	Object obj_result=null;

	if(ls_rs.next())
	{
	  obj_result=ls_rs.getObject("CALCULATION");
	  if (obj_result instanceof java.math.BigDecimal)
	   obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
	  else if (obj_result instanceof java.sql.Timestamp)
	   obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
	}

	ls_rs.close();
	myStatement.close();

	return obj_result;
    }

/**
 * Calculates the maximum value of a column value with the search condition
 */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    	throws SQLException
    {
    	return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

/**
 * Calculates the minimum value of a column value with the search condition
 */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    	throws SQLException
    {
    	return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

/**
 * Calculates the next sequence value for this table and sets it as the id
 */
    public void newId(Connection _connection)
    	throws SQLException
    {
    	setIdRepuesto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_REPUESTOS", getClass().getName(),_connection));
    }

/**
 * Calculates the next sequence value for this table using a pooled connection and sets it as the id
 */
    public void newId()
    	throws SQLException
    {
        Pool refPool=Pool.getInstance();
        Connection conn=null;

        try
        {
            conn=refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if(conn!=null)
            {
                refPool.freeConnection(conn);
            }
        }
    }

/**
 * static class to iterate an CENMAN_EM_AC_MTO_REPUESTOS table
 */
    protected static class SQLIterator implements ISQLIterator
    {
    	ResultSet rs;
    	boolean ne;

    	public SQLIterator(ResultSet _rs) throws SQLException
    	{
    		rs=_rs;
    		ne=rs.next();
    	}

    	public boolean hasNext() throws SQLException
    	{
    		return ne;
    	}

    	public Object next() throws SQLException
    	{
    		if(hasNext())
    		{
				CenmanEmAcMtoRepuestos myCenmanEmAcMtoRepuestos=new CenmanEmAcMtoRepuestos();

				myCenmanEmAcMtoRepuestos.loadResultSet(rs);
    			ne=rs.next();

    			return myCenmanEmAcMtoRepuestos;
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
