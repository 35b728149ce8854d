package com.cydenex.ocen.man.maint_legal.persistence;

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
 * 
 * Estructura para la tabla CENMAN_ML_EQUIP_DOC_EXT.
*/
public class CenmanMlEquipDocExt 
{
	//----------------------------------------------------------------------
	//---------------------- VARIABLES DE LA CLASE -------------------------
	//----------------------------------------------------------------------

    //Query para las operaciones bases
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_ML_EQUIP_DOC_EXT("+ 
			"ID_ML_EQUIP_DOC_EXT,ID_ML_REG_EQUIPO,ID_DOCUM,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) "+
			"VALUES(?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_ML_EQUIP_DOC_EXT WHERE ID_ML_EQUIP_DOC_EXT=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_ML_EQUIP_DOC_EXT WHERE ID_ML_EQUIP_DOC_EXT=?";
	
	private long lIDMLEQUIPDOCEXT;
	private boolean bIDMLEQUIPDOCEXTNull=true;
	private boolean bIDMLEQUIPDOCEXTModified=false;
	
	private long lIDMLREGEQUIPO;
	private boolean bIDMLREGEQUIPONull=true;
	private boolean bIDMLREGEQUIPOModified=false;
	
	private long lIDDOCUM;
	private boolean bIDDOCUMNull=true;
	private boolean bIDDOCUMModified=false;
	
	private Date sysCREATEDATE;
	private boolean bCREATEDATENull=true;
	private boolean bCREATEDATEModified=false;
	
	private Date sysUPDATEDATE;
	private boolean bUPDATEDATENull=true;
	private boolean bUPDATEDATEModified=false;
	
	private String strUPDATEPROGRAM;
	private boolean bUPDATEPROGRAMNull=true;
	private boolean bUPDATEPROGRAMModified=false;
	
	private String strUPDATEUSER;
	private boolean bUPDATEUSERNull=true;
	private boolean bUPDATEUSERModified=false;
	
	private long lOPTIMISTLOCK;
	private boolean bOPTIMISTLOCKNull=true;
	private boolean bOPTIMISTLOCKModified=false;

	
	//----------------------------------------------------------------------
	//------------------------ METODOS DE LA CLASE -------------------------
	//----------------------------------------------------------------------
	
	/** 
	 * Get method for the column mapping to the field IDMLEQUIPDOCEXT.
	*/
	public long getIdMlEquipDocExt()
	{
		return lIDMLEQUIPDOCEXT;
	}


	/** 
	 * Set method for the column mapping to the field IDMLEQUIPDOCEXT.
	*/
	public void setIdMlEquipDocExt(long _idMlEquipDocExt)
	{
		lIDMLEQUIPDOCEXT=_idMlEquipDocExt;
		bIDMLEQUIPDOCEXTModified=true;
		bIDMLEQUIPDOCEXTNull=false;
	}


	/** 
	 * Set method for the column mapping to the field IDMLEQUIPDOCEXT to null.
	*/
	public void setNullIdMlEquipDocExt()
	{
		lIDMLEQUIPDOCEXT=0;
		bIDMLEQUIPDOCEXTModified=true;
		bIDMLEQUIPDOCEXTNull=true;
	}


	/**
	 *  Calculates the sum for the column mapping to the field IDMLEQUIPDOCEXT.
	*/
	public static double sumIdMlEquipDocExt(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_ML_EQUIP_DOC_EXT");
	}


	/** 
	 * Checks if the value for the column mapping to the field IDMLEQUIPDOCEXT is null.
	*/
	public boolean isNullIdMlEquipDocExt()
	{
		return bIDMLEQUIPDOCEXTNull;
	}


	/** 
	 * Get method for the column mapping to the field IDMLREGEQUIPO.
	*/
	public long getIdMlRegEquipo()
	{
		return lIDMLREGEQUIPO;
	}


	/** 
	 * Set method for the column mapping to the field IDMLREGEQUIPO.
	*/
	public void setIdMlRegEquipo(long _idMlRegEquipo)
	{
		lIDMLREGEQUIPO=_idMlRegEquipo;
		bIDMLREGEQUIPOModified=true;
		bIDMLREGEQUIPONull=false;
	}


	/** 
	 * Set method for the column mapping to the field IDMLREGEQUIPO to null.
	*/
	public void setNullIdMlRegEquipo()
	{
		lIDMLREGEQUIPO=0;
		bIDMLREGEQUIPOModified=true;
		bIDMLREGEQUIPONull=true;
	}


	/**
	 *  Calculates the sum for the column mapping to the field IDMLREGEQUIPO.
	*/
	public static double sumIdMlRegEquipo(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_ML_REG_EQUIPO");
	}


	/** 
	 * Checks if the value for the column mapping to the field IDMLREGEQUIPO is null.
	*/
	public boolean isNullIdMlRegEquipo()
	{
		return bIDMLREGEQUIPONull;
	}


	/** 
	 * Get method for the column mapping to the field IDDOCUM.
	*/
	public long getIdDocum()
	{
		return lIDDOCUM;
	}


	/** 
	 * Set method for the column mapping to the field IDDOCUM.
	*/
	public void setIdDocum(long _idDocum)
	{
		lIDDOCUM=_idDocum;
		bIDDOCUMModified=true;
		bIDDOCUMNull=false;
	}


	/** 
	 * Set method for the column mapping to the field IDDOCUM to null.
	*/
	public void setNullIdDocum()
	{
		lIDDOCUM=0;
		bIDDOCUMModified=true;
		bIDDOCUMNull=true;
	}


	/**
	 *  Calculates the sum for the column mapping to the field IDDOCUM.
	*/
	public static double sumIdDocum(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_DOCUM");
	}


	/** 
	 * Checks if the value for the column mapping to the field IDDOCUM is null.
	*/
	public boolean isNullIdDocum()
	{
		return bIDDOCUMNull;
	}


	/** 
	 * Get method for the column mapping to the field CREATEDATE.
	*/
	public Date getCreateDate()
	{
		return sysCREATEDATE;
	}


	/** 
	 * Set method for the column mapping to the field CREATEDATE.
	*/
	public void setCreateDate(Date _createDate)
	{
		sysCREATEDATE=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		bCREATEDATEModified=true;
		bCREATEDATENull=(sysCREATEDATE==null);
	}


	/** 
	 * Set method for the column mapping to the field CREATEDATE.
	*/
	public void setCreateDateExtended(Date _createDate)
	{
		sysCREATEDATE=_createDate;
		bCREATEDATEModified=true;
		bCREATEDATENull=(sysCREATEDATE==null);
	}


	/** 
	 * Set method for the column mapping to the field CREATEDATE to null.
	*/
	public void setNullCreateDate()
	{
		sysCREATEDATE=null;
		bCREATEDATEModified=true;
		bCREATEDATENull=true;
	}


	/** 
	 * Checks if the value for the column mapping to the field CREATEDATE is null.
	*/
	public boolean isNullCreateDate()
	{
		return bCREATEDATENull;
	}


	/** 
	 * Get method for the column mapping to the field UPDATEDATE.
	*/
	public Date getUpdateDate()
	{
		return sysUPDATEDATE;
	}


	/** 
	 * Set method for the column mapping to the field UPDATEDATE.
	*/
	public void setUpdateDate(Date _updateDate)
	{
		sysUPDATEDATE=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		bUPDATEDATEModified=true;
		bUPDATEDATENull=(sysUPDATEDATE==null);
	}


	/** 
	 * Set method for the column mapping to the field UPDATEDATE.
	*/
	public void setUpdateDateExtended(Date _updateDate)
	{
		sysUPDATEDATE=_updateDate;
		bUPDATEDATEModified=true;
		bUPDATEDATENull=(sysUPDATEDATE==null);
	}


	/** 
	 * Set method for the column mapping to the field UPDATEDATE to null.
	*/
	public void setNullUpdateDate()
	{
		sysUPDATEDATE=null;
		bUPDATEDATEModified=true;
		bUPDATEDATENull=true;
	}


	/** 
	 * Checks if the value for the column mapping to the field UPDATEDATE is null.
	*/
	public boolean isNullUpdateDate()
	{
		return bUPDATEDATENull;
	}


	/** 
	 * Get method for the column mapping to the field UPDATEPROGRAM.
	*/
	public String getUpdateProgram()
	{
		if (strUPDATEPROGRAM==null)
			return "";
		if (strUPDATEPROGRAM.equals("null"))
			return "";
		return strUPDATEPROGRAM;
	}


	/** 
	 * Set method for the column mapping to the field UPDATEPROGRAM.
	*/
	public void setUpdateProgram(String _updateProgram)
	{
		strUPDATEPROGRAM=_updateProgram;
		bUPDATEPROGRAMModified=true;
		bUPDATEPROGRAMNull=(strUPDATEPROGRAM==null);
	}


	/** 
	 * Set method for the column mapping to the field UPDATEPROGRAM to null.
	*/
	public void setNullUpdateProgram()
	{
		strUPDATEPROGRAM=null;
		bUPDATEPROGRAMModified=true;
		bUPDATEPROGRAMNull=true;
	}


	/** 
	 * Checks if the value for the column mapping to the field UPDATEPROGRAM is null.
	*/
	public boolean isNullUpdateProgram()
	{
		return bUPDATEPROGRAMNull;
	}


	/** 
	 * Get method for the column mapping to the field UPDATEUSER.
	*/
	public String getUpdateUser()
	{
		if (strUPDATEUSER==null)
			return "";
		if (strUPDATEUSER.equals("null"))
			return "";
		return strUPDATEUSER;
	}


	/** 
	 * Set method for the column mapping to the field UPDATEUSER.
	*/
	public void setUpdateUser(String _updateUser)
	{
		strUPDATEUSER=_updateUser;
		bUPDATEUSERModified=true;
		bUPDATEUSERNull=(strUPDATEUSER==null);
	}


	/** 
	 * Set method for the column mapping to the field UPDATEUSER to null.
	*/
	public void setNullUpdateUser()
	{
		strUPDATEUSER=null;
		bUPDATEUSERModified=true;
		bUPDATEUSERNull=true;
	}


	/** 
	 * Checks if the value for the column mapping to the field UPDATEUSER is null.
	*/
	public boolean isNullUpdateUser()
	{
		return bUPDATEUSERNull;
	}


	/** 
	 * Get method for the column mapping to the field OPTIMISTLOCK.
	*/
	public long getOptimistLock()
	{
		return lOPTIMISTLOCK;
	}


	/** 
	 * Set method for the column mapping to the field OPTIMISTLOCK.
	*/
	public void setOptimistLock(long _optimistLock)
	{
		lOPTIMISTLOCK=_optimistLock;
		bOPTIMISTLOCKModified=true;
		bOPTIMISTLOCKNull=false;
	}


	/** 
	 * Set method for the column mapping to the field OPTIMISTLOCK to null.
	*/
	public void setNullOptimistLock()
	{
		lOPTIMISTLOCK=0;
		bOPTIMISTLOCKModified=true;
		bOPTIMISTLOCKNull=true;
	}


	/**
	 *  Calculates the sum for the column mapping to the field OPTIMISTLOCK.
	*/
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}


	/** 
	 * Checks if the value for the column mapping to the field OPTIMISTLOCK is null.
	*/
	public boolean isNullOptimistLock()
	{
		return bOPTIMISTLOCKNull;
	}


	/** 
	 * Copy the method object to new copy.
	*/
	public CenmanMlEquipDocExt copy()
	{
		CenmanMlEquipDocExt newObj=new CenmanMlEquipDocExt();

		if (bIDMLEQUIPDOCEXTNull)
			newObj.setNullIdMlEquipDocExt();
		else newObj.setIdMlEquipDocExt(getIdMlEquipDocExt());


		if (bIDMLREGEQUIPONull)
			newObj.setNullIdMlRegEquipo();
		else newObj.setIdMlRegEquipo(getIdMlRegEquipo());


		if (bIDDOCUMNull)
			newObj.setNullIdDocum();
		else newObj.setIdDocum(getIdDocum());


		if (bCREATEDATENull)
			newObj.setNullCreateDate();
		else newObj.setCreateDate(getCreateDate());


		if (bUPDATEDATENull)
			newObj.setNullUpdateDate();
		else newObj.setUpdateDate(getUpdateDate());


		if (bUPDATEPROGRAMNull)
			newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(getUpdateProgram());


		if (bUPDATEUSERNull)
			newObj.setNullUpdateUser();
		else newObj.setUpdateUser(getUpdateUser());


		if (bOPTIMISTLOCKNull)
			newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());


		return newObj;
	}


	/** 
	 * Set the modified flags to false.
	*/
	protected void resetModifiedFlags()
	{

		bIDMLEQUIPDOCEXTModified=false;

		bIDMLREGEQUIPOModified=false;

		bIDDOCUMModified=false;

		bCREATEDATEModified=false;

		bUPDATEDATEModified=false;

		bUPDATEPROGRAMModified=false;

		bUPDATEUSERModified=false;

		bOPTIMISTLOCKModified=false;

	}


	/** 
	 * Set the modified flags to true.
	*/
	protected void setModifiedFlags()
	{

		bIDMLEQUIPDOCEXTModified=true;

		bIDMLREGEQUIPOModified=true;

		bIDDOCUMModified=true;

		bCREATEDATEModified=true;

		bUPDATEDATEModified=true;

		bUPDATEPROGRAMModified=true;

		bUPDATEUSERModified=true;

		bOPTIMISTLOCKModified=true;

	}


	/** 
	 * Method for the database table CENMAN_ML_EQUIP_DOC_EXT.INSERT.
	*/
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns=new StringBuffer(127);
		StringBuffer strValues=new StringBuffer(24);

		char cFirstTime=' ';
		if (bIDMLEQUIPDOCEXTModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');;
			strColumns.append("ID_ML_EQUIP_DOC_EXT");
			strColumns.append('"');;
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (bIDMLREGEQUIPOModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');;
			strColumns.append("ID_ML_REG_EQUIPO");
			strColumns.append('"');;
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (bIDDOCUMModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');;
			strColumns.append("ID_DOCUM");
			strColumns.append('"');;
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (bCREATEDATEModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');;
			strColumns.append("CREATE_DATE");
			strColumns.append('"');;
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (bUPDATEDATEModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');;
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');;
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (bUPDATEPROGRAMModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');;
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');;
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (bUPDATEUSERModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');;
			strColumns.append("UPDATE_USER");
			strColumns.append('"');;
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		strColumns.append(cFirstTime);
		strColumns.append('"');;
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');;
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';

		StringBuffer strSentence=new StringBuffer(47+strColumns.length()+strValues.length());

		strSentence.append("INSERT INTO CENMAN_ML_EQUIP_DOC_EXT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps=null;
		int iIndex=1;

		try
		{
			ps=_connection.prepareStatement(strSentence.toString());

			if (bIDMLEQUIPDOCEXTModified)
			{
				if (bIDMLEQUIPDOCEXTNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else ps.setLong(iIndex,lIDMLEQUIPDOCEXT);
				iIndex++;
			}

			if (bIDMLREGEQUIPOModified)
			{
				if (bIDMLREGEQUIPONull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else ps.setLong(iIndex,lIDMLREGEQUIPO);
				iIndex++;
			}

			if (bIDDOCUMModified)
			{
				if (bIDDOCUMNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else ps.setLong(iIndex,lIDDOCUM);
				iIndex++;
			}

			if (bCREATEDATEModified)
			{
				if (bCREATEDATENull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else ps.setTimestamp(iIndex,new java.sql.Timestamp(sysCREATEDATE.getTime()));
				iIndex++;
			}

			if (bUPDATEDATEModified)
			{
				if (bUPDATEDATENull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else ps.setTimestamp(iIndex,new java.sql.Timestamp(sysUPDATEDATE.getTime()));
				iIndex++;
			}

			if (bUPDATEPROGRAMModified)
			{
				if (bUPDATEPROGRAMNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,strUPDATEPROGRAM);
				iIndex++;
			}

			if (bUPDATEUSERModified)
			{
				if (bUPDATEUSERNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,strUPDATEUSER);
				iIndex++;
			}

			ps.setLong(iIndex,1);setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps!=null)
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}


	/** 
	 * Method for the database table CENMAN_ML_EQUIP_DOC_EXT.INSERT ALL.
	*/
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps=null;
		int iIndex=1;

		try
		{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);

			if (bIDMLEQUIPDOCEXTNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else ps.setLong(iIndex,lIDMLEQUIPDOCEXT);
			iIndex++;

			if (bIDMLREGEQUIPONull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else ps.setLong(iIndex,lIDMLREGEQUIPO);
			iIndex++;

			if (bIDDOCUMNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else ps.setLong(iIndex,lIDDOCUM);
			iIndex++;

			if (bCREATEDATENull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else ps.setTimestamp(iIndex,new java.sql.Timestamp(sysCREATEDATE.getTime()));
			iIndex++;

			if (bUPDATEDATENull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else ps.setTimestamp(iIndex,new java.sql.Timestamp(sysUPDATEDATE.getTime()));
			iIndex++;

			if (bUPDATEPROGRAMNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,strUPDATEPROGRAM);
			iIndex++;

			if (bUPDATEUSERNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,strUPDATEUSER);
			iIndex++;

			ps.setLong(iIndex,1);setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps!=null)
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}


	/** 
	 * Method for the database table CENMAN_ML_EQUIP_DOC_EXT.UPDATE.
	*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet=new StringBuffer(143);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;

		if (bIDMLEQUIPDOCEXTModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ML_EQUIP_DOC_EXT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (bIDMLREGEQUIPOModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ML_REG_EQUIPO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (bIDDOCUMModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (bCREATEDATEModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (bUPDATEDATEModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (bUPDATEPROGRAMModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (bUPDATEUSERModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate)
		{
			StringBuffer strSentence=new StringBuffer(83+strSet.length());

			strSentence.append("UPDATE CENMAN_ML_EQUIP_DOC_EXT SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ML_EQUIP_DOC_EXT=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate=null;
			int iIndex=1;

			try
			{
				psUpdate=_connection.prepareStatement(strSentence.toString());

				if (bIDMLEQUIPDOCEXTModified)
				{
					if (bIDMLEQUIPDOCEXTNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex,lIDMLEQUIPDOCEXT);
					iIndex++;
				}

				if (bIDMLREGEQUIPOModified)
				{
					if (bIDMLREGEQUIPONull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex,lIDMLREGEQUIPO);
					iIndex++;
				}

				if (bIDDOCUMModified)
				{
					if (bIDDOCUMNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex,lIDDOCUM);
					iIndex++;
				}

				if (bCREATEDATEModified)
				{
					if (bCREATEDATENull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(sysCREATEDATE.getTime()));
					iIndex++;
				}

				if (bUPDATEDATEModified)
				{
					if (bUPDATEDATENull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(sysUPDATEDATE.getTime()));
					iIndex++;
				}

				if (bUPDATEPROGRAMModified)
				{
					if (bUPDATEPROGRAMNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex,strUPDATEPROGRAM);
					iIndex++;
				}

				if (bUPDATEUSERModified)
				{
					if (bUPDATEUSERNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex,strUPDATEUSER);
					iIndex++;
				}

				if (lOPTIMISTLOCK<99)
					lNextOptimistLock=lOPTIMISTLOCK+1;
				else lNextOptimistLock=1;
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex,lIDMLEQUIPDOCEXT);
				iIndex++;

				psUpdate.setLong(iIndex,lOPTIMISTLOCK);

				if (psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_EQUIP_DOC_EXT");
			} finally {
				if (psUpdate!=null)
					psUpdate.close();
			}

			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}


	/** 
	 * Method for the database table CENMAN_ML_EQUIP_DOC_EXT.DELETE.
	*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
		int iIndex=1;

		try
		{
			ps=_connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex,lIDMLEQUIPDOCEXT);
			iIndex++;

			ps.setLong(iIndex,lOPTIMISTLOCK);

			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_EQUIP_DOC_EXT");
		} finally {
			if (ps!=null)
				ps.close();
		}

		setModifiedFlags();
		return true;
	}


	/** 
	* Static method for the database table CENMAN_ML_EQUIP_DOC_EXT.READ.
	*/
	public static CenmanMlEquipDocExt read(Connection _connection,long _idMlEquipDocExt) throws SQLException
	{
		CenmanMlEquipDocExt refCenmanMlEquipDocExt=new CenmanMlEquipDocExt();
		PreparedStatement ps=null;
		int iIndex=1;

		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idMlEquipDocExt);
		iIndex++;

		ResultSet rs=ps.executeQuery();

		if (rs.next())
			refCenmanMlEquipDocExt.loadResultSet(rs);
		else refCenmanMlEquipDocExt=null;

		ps.close();
		return refCenmanMlEquipDocExt;
	}


	/** 
	 * Method for the database table CENMAN_ML_EQUIP_DOC_EXT.LOAD RESULTSET.
	*/
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		lIDMLEQUIPDOCEXT=_rs.getLong("ID_ML_EQUIP_DOC_EXT");
		bIDMLEQUIPDOCEXTNull=_rs.wasNull();

		lIDMLREGEQUIPO=_rs.getLong("ID_ML_REG_EQUIPO");
		bIDMLREGEQUIPONull=_rs.wasNull();

		lIDDOCUM=_rs.getLong("ID_DOCUM");
		bIDDOCUMNull=_rs.wasNull();

		if (_rs.getDate("CREATE_DATE")!=null)
			sysCREATEDATE=new Date(_rs.getDate("CREATE_DATE").getTime());
		else sysCREATEDATE=null;
		bCREATEDATENull=_rs.wasNull();

		if (_rs.getDate("UPDATE_DATE")!=null)
			sysUPDATEDATE=new Date(_rs.getDate("UPDATE_DATE").getTime());
		else sysUPDATEDATE=null;
		bUPDATEDATENull=_rs.wasNull();

		strUPDATEPROGRAM=_rs.getString("UPDATE_PROGRAM");
		bUPDATEPROGRAMNull=_rs.wasNull();

		strUPDATEUSER=_rs.getString("UPDATE_USER");
		bUPDATEUSERNull=_rs.wasNull();

		lOPTIMISTLOCK=_rs.getLong("OPTIMIST_LOCK");
		bOPTIMISTLOCKNull=_rs.wasNull();

		resetModifiedFlags();
	}


	/** 
	 * Static method for the database table CENMAN_ML_EQUIP_DOC_EXT.SEARCH.
	*/
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
	{
		String query="SELECT * FROM CENMAN_ML_EQUIP_DOC_EXT ";

		if (_where!=null)
			if (_where.trim().length()>0)
				query=query + "WHERE " + _where + " ";

		if (_sort!=null)
			if (_sort.trim().length()>0)
				query=query + " ORDER BY " + _sort + " ";

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		Vector myCenmanMlEquipDocExtes=new Vector();
		while (ls_rs.next())
		{
			CenmanMlEquipDocExt myCenmanMlEquipDocExt=new CenmanMlEquipDocExt();
			myCenmanMlEquipDocExt.loadResultSet(ls_rs);
			myCenmanMlEquipDocExtes.addElement(myCenmanMlEquipDocExt);
		}

		ls_rs.close();
		myStatement.close();
		return myCenmanMlEquipDocExtes;
	}


	/** 
	 * Static method for the database table CENMAN_ML_EQUIP_DOC_EXT.SEARCH ITERATOR.
	*/
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException
	{
		String query="SELECT * FROM CENMAN_ML_EQUIP_DOC_EXT ";

		if (_where!=null)
			if (_where.trim().length()>0)
				query=query + "WHERE " + _where + " ";

		if (_sort!=null)
			if (_sort.trim().length()>0)
				query=query + " ORDER BY " + _sort + " ";

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		ISQLIterator itCenmanMlEquipDocExtes=new CenmanMlEquipDocExt.SQLIterator(ls_rs);
		return itCenmanMlEquipDocExtes;
	}


	/** 
	 * Static method for the database table CENMAN_ML_EQUIP_DOC_EXT.COUNT BY CRITERIA.
	*/
	public static long countByCriteria(Connection _connection,String _where) throws SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ML_EQUIP_DOC_EXT ";

		if (_where!=null)
			if (_where.trim().length()>0)
				query=query + "WHERE " + _where + " ";

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}


	/** 
	 * Static method for the database table CENMAN_ML_EQUIP_DOC_EXT.SUMMATORY BY CRITERIA.
	*/
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
	{
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_ML_EQUIP_DOC_EXT ";
		if (_where!=null)
			if (_where.trim().length()>0)
				query=query + "WHERE " + _where + " ";

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}


	/** 
	 * Static method for the database table CENMAN_ML_EQUIP_DOC_EXT.GENERIC OPERATION BY CRITERIA.
	*/
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException
	{
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_ML_EQUIP_DOC_EXT ";
		if (_where!=null)
			if (_where.trim().length()>0)
				query=query + "WHERE " + _where + " ";

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		Object obj_result=null;

		if (ls_rs.next())
		{
			obj_result=ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result=new Date(((Timestamp)obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/** 
	 * Static method for the database table CENMAN_ML_EQUIP_DOC_EXT.MAXIMUM BY CRITERIA.
	*/
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}


	/** 
	 * Static method for the database table CENMAN_ML_EQUIP_DOC_EXT.MINIMUM BY CRITERIA.
	*/
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}


	/** 
	 * Get a new Id for the database table CENMAN_ML_EQUIP_DOC_EXT for the specified connection, 
	 * for the field IDMLEQUIPDOCEXT.
	*/
	public void newId(Connection _connection) throws SQLException
	{
		setIdMlEquipDocExt(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_ML_EQUIP_DOC_EXT",getClass().getName(),_connection));
	}


	/** 
	 * Get a new Id for the database table CENMAN_ML_EQUIP_DOC_EXT, for the field IDMLEQUIPDOCEXT.
	*/
	public void newId() throws SQLException
	{
		Pool refPool=Pool.getInstance();
		Connection conn=null;

		try {
			conn=refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!=null)
				refPool.freeConnection(conn);
		}
	}

	
	/**
	 * Iterator to return Type CenmanMlEquipDocExt.
	 */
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
				CenmanMlEquipDocExt myCenmanMlEquipDocExt=new CenmanMlEquipDocExt();			
				myCenmanMlEquipDocExt.loadResultSet(rs);
				ne = rs.next();
				return myCenmanMlEquipDocExt;
			}
			else throw new NoSuchElementException();
		}
			
		public void close() throws SQLException
		{
			Statement st = rs.getStatement();
			rs.close();

			// cerrando el statement nos ahorramos el que
			// el driver se tenga que quedar esperando el close
			if (st!=null)
				st.close();
		}
	}
}
