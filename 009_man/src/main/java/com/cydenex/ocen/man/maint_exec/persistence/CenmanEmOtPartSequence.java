/*
 * Maps one row of table CENMAN_EM_OT_PART_SEQUENCE to an object of eight columns and keeps two bit
 * masks with one bit per column: nullFlags says which columns hold SQL NULL, and modifiedFlags
 * says which columns were set since the last load or write. Setters fill a field and adjust both
 * masks, insert and update build their SQL from the modified bits, and then the modified mask is
 * cleared. OPTIMIST_LOCK acts as a version: it is written as 1 on insert, advanced on update, and
 * both update and delete match on it. Static search, count, sum, min and max methods put the
 * caller's where and sort text into the query, and newId takes the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public class CenmanEmOtPartSequence {
	
	/**
	 * The placeholders follow the order that insertAll binds, with OPTIMIST_LOCK last, so the two
	 * must change together.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_EM_OT_PART_SEQUENCE(ID_OT_PART,VALUE,ID_OT,CREATE_DATE,UPDATE_USER,UPDATE_PROGRAM,UPDATE_DATE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * The delete matches both the key and the lock value held in memory, so a row whose lock has
	 * moved on since it was read is not deleted.
	 */
	private static final String SQL_DELETE="DELETE FROM CENMAN_EM_OT_PART_SEQUENCE WHERE ID_OT_PART=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ="SELECT * FROM CENMAN_EM_OT_PART_SEQUENCE WHERE ID_OT_PART=?";
	
	private long idOtPart;
	private long value;
	private long idOt;
	private java.sql.Date createDate;
	private long optimistLock;
	private String updateUser;
	private String updateProgram;
	private java.sql.Date updateDate;
	/**
	 * Bits are 0x01 ID_OT_PART, 0x02 VALUE, 0x04 ID_OT, 0x08 CREATE_DATE, 0x10 OPTIMIST_LOCK, 0x20
	 * UPDATE_USER, 0x40 UPDATE_PROGRAM and 0x80 UPDATE_DATE; starting at 0xFF marks every column
	 * null until it is set or loaded.
	 */
	private byte nullFlags=(byte)0xFF;
	/**
	 * Starts at zero, so a new object has no column to write until a setter runs.
	 */
	private byte modifiedFlags=(byte)0x0;

	public CenmanEmOtPartSequence(){
	}
	 
	public long getIdOtPart(){
		return idOtPart;
	}
   
	public void setIdOtPart(long _idOtPart){
		
		this.idOtPart=_idOtPart;
		// Marks the column as changed, and the mask 0xFE clears only its null bit, leaving the
		// other seven bits as they were.
		modifiedFlags|=0x01;
		nullFlags&=(byte)0xFE;
	}

	public void setNullIdOtPart(){
		
		// The zero here is only a placeholder; the null bit decides that SQL NULL gets written.
		this.idOtPart=0;
		modifiedFlags|=0x01;
		nullFlags|=(byte)0x01;
	}
   
	/**
	 * Gives the SQL SUM of the column over the rows that match _where, as a double.
	 */
	public static double sumIdOtPart(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_OT_PART");
	}
   
	public boolean isNullIdOtPart(){
		return (nullFlags&0x01)!=0;
	}
   
	public long getValue(){
		return value;
	}
   
	public void setValue(long _value){
		
		this.value=_value;
		modifiedFlags|=0x02;
		nullFlags&=(byte)0xFD;
	}

	public void setNullValue(){
		
		this.value=0;
		modifiedFlags|=0x02;
		nullFlags|=(byte)0x02;
	}
   
	public static double sumValue(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"VALUE");
	}
   
	public boolean isNullValue(){
		return (nullFlags&0x02)!=0;
	}
   
	public long getIdOt(){
		return idOt;
	}
   
	public void setIdOt(long _idOt){
		
		this.idOt=_idOt;
		modifiedFlags|=0x04;
		nullFlags&=(byte)0xFB;
	}

	public void setNullIdOt(){
		
		this.idOt=0;
		modifiedFlags|=0x04;
		nullFlags|=(byte)0x04;
	}
   
	public static double sumIdOt(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_OT");
	}
   
	public boolean isNullIdOt(){
		return (nullFlags&0x04)!=0;
	}
   
	public java.sql.Date getCreateDate(){
		return createDate;
	}
   
	public void setCreateDate(java.sql.Date _createDate){
		
		// The date is passed through the helper, which drops its time of day, while
		// setCreateDateExtended stores the value as given; both of them write it with
		// setTimestamp.
		this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		modifiedFlags|=0x08;
		// The null bit follows the stored value, so when the result is null this call works like
		// setNullCreateDate.
		nullFlags=(byte)(createDate==null?nullFlags|0x08:nullFlags&0xF7);
	}
   
	public void setCreateDateExtended(java.sql.Date _createDate){
		
		this.createDate=_createDate;
		modifiedFlags|=0x08;
		nullFlags=(byte)(createDate==null?nullFlags|0x08:nullFlags&0xF7);
	}
   
	public void setNullCreateDate(){
		
		this.createDate=null;
		modifiedFlags|=0x08;
		nullFlags|=(byte)0x08;
	}
   
	public boolean isNullCreateDate(){
		return (nullFlags&0x08)!=0;
	}
   
	public long getOptimistLock(){
		return optimistLock;
	}
   
	/**
	 * Marks bit 0x10, but insert and update never read that bit; they always write the lock column
	 * themselves.
	 */
	public void setOptimistLock(long _optimistLock){
		
		this.optimistLock=_optimistLock;
		modifiedFlags|=0x10;
		nullFlags&=(byte)0xEF;
	}

	public void setNullOptimistLock(){
		
		this.optimistLock=0;
		modifiedFlags|=0x10;
		nullFlags|=(byte)0x10;
	}
   
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
   
	public boolean isNullOptimistLock(){
		return (nullFlags&0x10)!=0;
	}
   
	public String getUpdateUser(){
		
		// A null field and the literal text "null" both read back as an empty string, while
		// isNullUpdateUser reports only the null bit.
		if(updateUser==null)
			return ""; 
		else if(updateUser.equals("null"))
			return ""; 
		return updateUser;
	}
   
	public void setUpdateUser(String _updateUser){
		
		this.updateUser=_updateUser;
		modifiedFlags|=0x20;
		nullFlags=(byte)(updateUser==null?nullFlags|0x20:nullFlags&0xDF);
	}
   
	public void setNullUpdateUser(){
		
		this.updateUser=null;
		modifiedFlags|=0x20;
		nullFlags|=(byte)0x20;
	}
   
	public boolean isNullUpdateUser(){
		return (nullFlags&0x20)!=0;
	}
   
	public String getUpdateProgram(){
		
		if(updateProgram==null)
			return ""; 
		else if(updateProgram.equals("null"))
			return ""; 
		return updateProgram;
	}
   
	public void setUpdateProgram(String _updateProgram){
		
		this.updateProgram=_updateProgram;
		modifiedFlags|=0x40;
		nullFlags=(byte)(updateProgram==null?nullFlags|0x40:nullFlags&0xBF);
	}
   
	public void setNullUpdateProgram(){
		
		this.updateProgram=null;
		modifiedFlags|=0x40;
		nullFlags|=(byte)0x40;
	}
   
	public boolean isNullUpdateProgram(){
		return (nullFlags&0x40)!=0;
	}
   
	public java.sql.Date getUpdateDate(){
		return updateDate;
	}
   
	public void setUpdateDate(java.sql.Date _updateDate){
		
		this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		modifiedFlags|=0x80;
		nullFlags=(byte)(updateDate==null?nullFlags|0x80:nullFlags&0x7F);
	}
   
	public void setUpdateDateExtended(java.sql.Date _updateDate){
		
		this.updateDate=_updateDate;
		modifiedFlags|=0x80;
		nullFlags=(byte)(updateDate==null?nullFlags|0x80:nullFlags&0x7F);
	}
   
	public void setNullUpdateDate(){
		
		this.updateDate=null;
		modifiedFlags|=0x80;
		nullFlags|=(byte)0x80;
	}
   
	public boolean isNullUpdateDate(){
		return (nullFlags&0x80)!=0;
	}
   
	/**
	 * Each non-null column goes through its setter, so the copy has every modified bit set. Dates
	 * pass through setCreateDate and setUpdateDate, which drop the time, and a user or program
	 * stored as "null" becomes "" in the copy because the getters are used.
	 */
	public CenmanEmOtPartSequence copy(){
		
		CenmanEmOtPartSequence newObj=new CenmanEmOtPartSequence();
		
		if((nullFlags&0x01)!=0)
			newObj.setNullIdOtPart();
		else
			newObj.setIdOtPart(getIdOtPart());
		if((nullFlags&0x02)!=0)
			newObj.setNullValue();
		else
			newObj.setValue(getValue());
		if((nullFlags&0x04)!=0)
			newObj.setNullIdOt();
		else
			newObj.setIdOt(getIdOt());
		if((nullFlags&0x08)!=0)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if((nullFlags&0x10)!=0)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if((nullFlags&0x20)!=0)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if((nullFlags&0x40)!=0)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if((nullFlags&0x80)!=0)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		return newObj;
	}

	/**
	 * The eight masks together clear every bit, which leaves modifiedFlags at zero.
	 */
	protected void resetModifiedFlags(){
		
		modifiedFlags&=(byte)0xFE;
		modifiedFlags&=(byte)0xFD;
		modifiedFlags&=(byte)0xFB;
		modifiedFlags&=(byte)0xF7;
		modifiedFlags&=(byte)0xEF;
		modifiedFlags&=(byte)0xDF;
		modifiedFlags&=(byte)0xBF;
		modifiedFlags&=(byte)0x7F;
	}

	/**
	 * Marks every column as changed, so the next insert or update writes all of them.
	 */
	protected void setModifiedFlags(){
		
		modifiedFlags|=0x01;
		modifiedFlags|=0x02;
		modifiedFlags|=0x04;
		modifiedFlags|=0x08;
		modifiedFlags|=0x10;
		modifiedFlags|=0x20;
		modifiedFlags|=0x40;
		modifiedFlags|=0x80;
	}

	/**
	 * Lists only the columns whose modified bit is set, in a fixed order that skips bit 0x10, then
	 * adds OPTIMIST_LOCK. For example, after setIdOtPart and setValue alone the text is INSERT
	 * INTO CENMAN_EM_OT_PART_SEQUENCE( "ID_OT_PART","VALUE","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException 
	{
	     StringBuffer strColumns=new StringBuffer(104);
	     StringBuffer strValues=new StringBuffer(24);
		 // The separator is a space before the first item and a comma before every later item, so
		 // no extra comma is left at the start.
		 char cFirstTime = ' ';
 		if((modifiedFlags&0x01)!=0)
 		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT_PART");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
 		if((modifiedFlags&0x02)!=0)
 		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALUE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
 		if((modifiedFlags&0x04)!=0)
 		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
 		if((modifiedFlags&0x08)!=0)
 		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
 		if((modifiedFlags&0x20)!=0)
 		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
 		if((modifiedFlags&0x40)!=0)
 		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
 		if((modifiedFlags&0x80)!=0)
 		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
 		// The lock column is always added, so even with no modified bits the statement still
 		// inserts a row that holds only the lock.
 		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
				
		StringBuffer strSentence=new StringBuffer(50+strColumns.length()+strValues.length());
		
		strSentence.append("INSERT INTO CENMAN_EM_OT_PART_SEQUENCE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps=null;
		int iIndex=1;
		
		try
		{
			ps=_connection.prepareStatement(strSentence.toString());
			
			// Binding has to repeat the same order and conditions used to build the column list;
			// iIndex follows each placeholder position.
			if((modifiedFlags&0x01)!=0)
			{
				if((nullFlags&0x01)!=0)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idOtPart); 
				iIndex++;
			}
			if((modifiedFlags&0x02)!=0)
			{
				if((nullFlags&0x02)!=0)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,value); 
				iIndex++;
			}
			if((modifiedFlags&0x04)!=0)
			{
				if((nullFlags&0x04)!=0)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idOt); 
				iIndex++;
			}
			if((modifiedFlags&0x08)!=0)
			{
				if((nullFlags&0x08)!=0)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime())); 
				iIndex++;
			}
			if((modifiedFlags&0x20)!=0)
			{
				if((nullFlags&0x20)!=0)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser); 
				iIndex++;
			}
			if((modifiedFlags&0x40)!=0)
			{
				if((nullFlags&0x40)!=0)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram); 
				iIndex++;
			}
			if((modifiedFlags&0x80)!=0)
			{
				if((nullFlags&0x80)!=0)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime())); 
				iIndex++;
			}
			// A new row always starts at lock 1, and the field is set to match so that a later
			// update or delete can find the row.
			ps.setLong(iIndex,1); 
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
				ps.close();
		}
		// This is reached only when the statement succeeds; on an exception the modified bits stay
		// set, so a retry writes the same columns.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Binds all eight columns whatever the modified bits say, and the null bits choose between
	 * setNull and the field value.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		
		PreparedStatement ps=null;
		int iIndex=1;
		
		try
		{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			
			if((nullFlags&0x01)!=0)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idOtPart); 
			iIndex++;
			if((nullFlags&0x02)!=0)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,value); 
			iIndex++;
			if((nullFlags&0x04)!=0)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idOt); 
			iIndex++;
			if((nullFlags&0x08)!=0)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime())); 
			iIndex++;
			if((nullFlags&0x20)!=0)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateUser); 
			iIndex++;
			if((nullFlags&0x40)!=0)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram); 
			iIndex++;
			if((nullFlags&0x80)!=0)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime())); 
			iIndex++;
			ps.setLong(iIndex,1); 
			setOptimistLock(1);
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
	 * Sets only the modified columns plus the lock, and matches the row on key and old lock. If no
	 * bit is set, no statement runs and the method still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		StringBuffer strSet=new StringBuffer(120); 
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		// This is the value used when the current lock is 99 or higher.
		long lNextOptimistLock=1;
 		
		if((modifiedFlags&0x01)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_OT_PART");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if((modifiedFlags&0x02)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("VALUE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if((modifiedFlags&0x04)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_OT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if((modifiedFlags&0x08)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if((modifiedFlags&0x20)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if((modifiedFlags&0x40)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if((modifiedFlags&0x80)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
  		// The lock is always the last SET item, so it sits just before the two WHERE placeholders
  		// when binding.
  		strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
		
		if(hasColumnToUpdate)
		{	
			StringBuffer strSentence=new StringBuffer(77+strSet.length());
			
			strSentence.append("UPDATE CENMAN_EM_OT_PART_SEQUENCE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_OT_PART=? AND OPTIMIST_LOCK=?");
			
			PreparedStatement psUpdate=null;
			int iIndex=1;
			
			try
			{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if((modifiedFlags&0x01)!=0)
				{
					if((nullFlags&0x01)!=0)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idOtPart); 
					iIndex++;
				}
				if((modifiedFlags&0x02)!=0)
				{
					if((nullFlags&0x02)!=0)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,value); 
					iIndex++;
				}
				if((modifiedFlags&0x04)!=0)
				{
					if((nullFlags&0x04)!=0)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idOt); 
					iIndex++;
				}
				if((modifiedFlags&0x08)!=0)
				{
					if((nullFlags&0x08)!=0)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime())); 
					iIndex++;
				}
				if((modifiedFlags&0x20)!=0)
				{
					if((nullFlags&0x20)!=0)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateUser); 
					iIndex++;
				}
				if((modifiedFlags&0x40)!=0)
				{
					if((nullFlags&0x40)!=0)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateProgram); 
					iIndex++;
				}
				if((modifiedFlags&0x80)!=0)
				{
					if((nullFlags&0x80)!=0)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime())); 
					iIndex++;
				}
				// The lock runs from 1 to 99 and then wraps: 5 becomes 6, and 99 becomes 1.
				if(optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				psUpdate.setLong(iIndex,lNextOptimistLock); 
				iIndex++;
				// The WHERE clause takes the key and the lock from the fields as they are now, so
				// a key changed through setIdOtPart is also the key searched for.
				psUpdate.setLong(iIndex,idOtPart); 
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock); 
				
				// Zero rows means no row has this key with this lock value. The exception comes
				// before the fields change, so the object keeps its old lock and its modified
				// bits.
				if(psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PART_SEQUENCE");
			}
			finally
			{
				if(psUpdate!=null)
					psUpdate.close();
			}
			// The new lock is stored only after the row was written, so the object stays in step
			// with the database.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Deletes the row only when its key and lock still match the object, and throws when nothing
	 * was deleted.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idOtPart); 
			iIndex++;
			ps.setLong(iIndex,optimistLock); 
			if(ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PART_SEQUENCE");
		}
		finally{
			if(ps!=null)
				ps.close();
		}
		// After a delete every column is marked as changed, so inserting the same object again
		// writes all of its values.
		setModifiedFlags();
		return true;
	}
   
	/**
	 * Returns a loaded object, or null when no row has the given key.
	 */
	public static CenmanEmOtPartSequence read(Connection _connection,long _idOtPart) throws SQLException{
		CenmanEmOtPartSequence refCenmanEmOtPartSequence=new CenmanEmOtPartSequence();
		PreparedStatement ps=null;
		int iIndex=1;
		
		ps=_connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex,_idOtPart); 
		iIndex++;
		ResultSet rs=ps.executeQuery();
		
		if(rs.next())
		{
			refCenmanEmOtPartSequence.loadResultSet(rs);
		}
		else
			refCenmanEmOtPartSequence=null;
		ps.close();
		return refCenmanEmOtPartSequence;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException
	{	
			
		idOtPart=_rs.getLong("ID_OT_PART"); 
		// After getLong a SQL NULL comes back as 0, so wasNull is what tells a real 0 from NULL.
		nullFlags=_rs.wasNull()?(byte)(nullFlags|0x01):(byte)(nullFlags&0xFE);
			
		value=_rs.getLong("VALUE"); 
		nullFlags=_rs.wasNull()?(byte)(nullFlags|0x02):(byte)(nullFlags&0xFD);
			
		idOt=_rs.getLong("ID_OT"); 
		nullFlags=_rs.wasNull()?(byte)(nullFlags|0x04):(byte)(nullFlags&0xFB);
			
		// getDate is called twice, and wasNull on the line below refers to the second call; its
		// value is kept as a java.sql.Date.
		if(_rs.getDate("CREATE_DATE")!=null)
			createDate=new java.sql.Date(_rs.getDate("CREATE_DATE").getTime()); 
		else 
			createDate=null; 
		nullFlags=_rs.wasNull()?(byte)(nullFlags|0x08):(byte)(nullFlags&0xF7);
			
		optimistLock=_rs.getLong("OPTIMIST_LOCK"); 
		nullFlags=_rs.wasNull()?(byte)(nullFlags|0x10):(byte)(nullFlags&0xEF);
			
		updateUser=_rs.getString("UPDATE_USER"); 
		nullFlags=_rs.wasNull()?(byte)(nullFlags|0x20):(byte)(nullFlags&0xDF);
			
		updateProgram=_rs.getString("UPDATE_PROGRAM"); 
		nullFlags=_rs.wasNull()?(byte)(nullFlags|0x40):(byte)(nullFlags&0xBF);
			
		if(_rs.getDate("UPDATE_DATE")!=null)
			updateDate=new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime()); 
		else 
			updateDate=null; 
		nullFlags=_rs.wasNull()?(byte)(nullFlags|0x80):(byte)(nullFlags&0x7F);
		
		// A freshly loaded object has no modified bits, so calling update straight away runs no
		// statement.
		resetModifiedFlags();
	}
	
	/**
	 * _where and _sort go into the SQL text as they are, and null or blank values are left out.
	 * Rows are loaded one by one into a Vector in result order.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException{
		
		String query="SELECT * FROM CENMAN_EM_OT_PART_SEQUENCE ";
		
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		
		if(_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		
		java.util.Vector myCenmanEmOtPartSequencees=new java.util.Vector();
		while(ls_rs.next()){
			CenmanEmOtPartSequence myCenmanEmOtPartSequence=new CenmanEmOtPartSequence();
			
			myCenmanEmOtPartSequence.loadResultSet(ls_rs);
			myCenmanEmOtPartSequencees.addElement(myCenmanEmOtPartSequence);
		}
		ls_rs.close();
		myStatement.close();
		
  		return myCenmanEmOtPartSequencees;		
	}
	
	/**
	 * The statement stays open behind the returned iterator; it is released only when the caller
	 * calls close on that iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException{
		
		String query="SELECT * FROM CENMAN_EM_OT_PART_SEQUENCE ";
		
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		
		if(_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		
		ISQLIterator itCenmanEmOtPartSequencees=new SQLIterator(ls_rs);
  		return itCenmanEmOtPartSequencees;		
	}

	/**
	 * Reads one row ahead, and ne records whether a row is waiting to be returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException{
			this.rs = _rs;
			ne=rs.next();
		}
		
		public boolean hasNext() throws SQLException{
			return ne;
		}
		
		/**
		 * Loads the waiting row, then moves the cursor forward so that hasNext answers for the
		 * following row.
		 */
		public Object next() throws SQLException {
			if(hasNext()){
				CenmanEmOtPartSequence myCenmanEmOtPartSequence=new CenmanEmOtPartSequence();
			
				myCenmanEmOtPartSequence.loadResultSet(rs);
				ne=rs.next();
				return myCenmanEmOtPartSequence;
			}
			else
				throw new java.util.NoSuchElementException();
		}
		
		public void close() throws SQLException{
			// The statement is taken from the result set, since the iterator holds no other
			// reference to it.
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * COUNT(*) always yields one row, so the single next() before reading is enough.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PART_SEQUENCE ";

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
	 * SQL SUM over no matching rows gives NULL, which getDouble returns as 0, so an empty match
	 * gives 0.0.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_OT_PART_SEQUENCE ";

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
	 * _function and _columnName become part of the SQL text. A BigDecimal result is turned into
	 * Double and a Timestamp into java.sql.Date, other types come back as the driver gives them,
	 * and the result is null when no row comes back.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
		throws SQLException{
	
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_OT_PART_SEQUENCE ";

		if(_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
			
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
			
		Object obj_result=null;
		
		if(ls_rs.next()){
  			obj_result=ls_rs.getObject("CALCULATION");
	  		
  			if(obj_result instanceof BigDecimal)
  				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
  			else if(obj_result instanceof Timestamp)
  				obj_result=new java.sql.Date(((Timestamp)obj_result).getTime());
  		}
		ls_rs.close();
  		myStatement.close();
  		return obj_result;
	}
	
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) 
		throws SQLException{
		
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) 
		throws SQLException{
		
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	
	/**
	 * Takes the next value of sequence CENMAN_SEQ_EM_OT_PART_SEQUENCE from the default generator,
	 * passing this class name, and stores it as the key, which marks ID_OT_PART as modified.
	 */
	public void newId(Connection _connection) throws SQLException{
		setIdOtPart(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_PART_SEQUENCE",getClass().getName(),_connection));
	}
	
	/**
	 * Borrows a connection from the shared Pool and gives it back in finally, so it is returned
	 * even when the generator throws.
	 */
	public void newId() throws SQLException{
		
		Pool refPool=Pool.getInstance();
		Connection conn=null;

		try{
			conn=refPool.getConnection();
			newId(conn);
		}
		finally{
			if(conn!=null)
				refPool.freeConnection(conn);
		}
	}
}
