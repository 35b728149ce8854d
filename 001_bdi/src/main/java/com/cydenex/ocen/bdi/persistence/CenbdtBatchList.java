package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CenbdtBatchList {


	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_BATCH_LIST(ID_BATCH_LIST,COMANDO,DESCRIPCION,MODULO,LOG)" + " VALUES(?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_BATCH_LIST" + " WHERE ID_BATCH_LIST=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_BATCH_LIST WHERE ID_BATCH_LIST=?";


	private long idBatchList;
	private boolean idBatchListNull = true;	
	private boolean idBatchListModified = false;	

	/**
	* getIdBatchList
	* @return long
	*/
	public long getIdBatchList(){
		return idBatchList;
	}

	/**
	* setIdBatchList
	* @param _idBatchList  long
	*/
	public void setIdBatchList(long _idBatchList){
		this.idBatchList = _idBatchList;
		idBatchListModified = true;
		idBatchListNull = false;
	}

	/**
	* setNullIdBatchList
	* This method set as null the IdBatchList field.
	* The IdBatchList is Nullable.
	*/
	public void setNullIdBatchList(){
		this.idBatchList = 0;
		idBatchListModified = true;
		idBatchListNull = true;
	}

	/**
	* sumIdBatchList
	* @param _connection Connection for support transations
	* @param _where String with criteria sentence (WHERE)
	* @return double
	* This method returns the sum of the column value
	*/
	public static double sumIdBatchList(Connection _connection,String _where)
		throws SQLException{
		return sumByCriteria(_connection,_where,"ID_BATCH_LIST");
	}
	/**
	* isNullIdBatchList
	* This method returns if IdBatchList is Null or not.
	* @return boolean
	*/
	public boolean isNullIdBatchList(){
		return idBatchListNull;
	}

	private String comando;	// Nullable 	
	private boolean comandoNull = true;	
	private boolean comandoModified = false;	

	/**
	* getComando
	* @return String
	*/
	public String getComando(){
		if(this.comando==null) return "";
		if(this.comando.equals("null")) return "";
		return comando;
	}

	/**
	* setComando
	* @param _comando  String
	*/
	public void setComando(String _comando){
		this.comando = _comando;
		comandoModified = true;
		comandoNull = (this.comando == null);
	}

	/**
	* setNullComando
	* This method set as null the Comando field.
	* The Comando is Nullable.
	*/
	public void setNullComando(){
		this.comando = null;
		comandoModified = true;
		comandoNull = true;
	}

	/**
	* isNullComando
	* This method returns if Comando is Null or not.
	* @return boolean
	*/
	public boolean isNullComando(){
		return comandoNull;
	}

	private String descripcion;	// Nullable 	
	private boolean descripcionNull = true;	
	private boolean descripcionModified = false;	

	/**
	* getDescripcion
	* @return String
	*/
	public String getDescripcion(){
		if(this.descripcion==null) return "";
		if(this.descripcion.equals("null")) return "";
		return descripcion;
	}

	/**
	* setDescripcion
	* @param _descripcion  String
	*/
	public void setDescripcion(String _descripcion){
		this.descripcion = _descripcion;
		descripcionModified = true;
		descripcionNull = (this.descripcion == null);
	}

	/**
	* setNullDescripcion
	* This method set as null the Descripcion field.
	* The Descripcion is Nullable.
	*/
	public void setNullDescripcion(){
		this.descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
	}

	/**
	* isNullDescripcion
	* This method returns if Descripcion is Null or not.
	* @return boolean
	*/
	public boolean isNullDescripcion(){
		return descripcionNull;
	}

	private String modulo;	// Nullable 	
	private boolean moduloNull = true;	
	private boolean moduloModified = false;	

	/**
	* getModulo
	* @return String
	*/
	public String getModulo(){
		if(this.modulo==null) return "";
		if(this.modulo.equals("null")) return "";
		return modulo;
	}

	/**
	* setModulo
	* @param _modulo  String
	*/
	public void setModulo(String _modulo){
		this.modulo = _modulo;
		moduloModified = true;
		moduloNull = (this.modulo == null);
	}

	/**
	* setNullModulo
	* This method set as null the Modulo field.
	* The Modulo is Nullable.
	*/
	public void setNullModulo(){
		this.modulo = null;
		moduloModified = true;
		moduloNull = true;
	}

	/**
	* isNullModulo
	* This method returns if Modulo is Null or not.
	* @return boolean
	*/
	public boolean isNullModulo(){
		return moduloNull;
	}

	private String log;	// Nullable 	
	private boolean logNull = true;	
	private boolean logModified = false;	

	/**
	* getLog
	* @return String
	*/
	public String getLog(){
		if(this.log==null) return "";
		if(this.log.equals("null")) return "";
		return log;
	}

	/**
	* setLog
	* @param _log  String
	*/
	public void setLog(String _log){
		this.log = _log;
		logModified = true;
		logNull = (this.log == null);
	}

	/**
	* setNullLog
	* This method set as null the Log field.
	* The Log is Nullable.
	*/
	public void setNullLog(){
		this.log = null;
		logModified = true;
		logNull = true;
	}

	/**
	* isNullLog
	* This method returns if Log is Null or not.
	* @return boolean
	*/
	public boolean isNullLog(){
		return logNull;
	}

	/** ******************************************** 
	* copy
	* @return CenbdtBatchList
	* Creates a copy of the instance.
	*/
	public CenbdtBatchList copy(){
		CenbdtBatchList newObj = new CenbdtBatchList();
		if(idBatchListNull)
			newObj.setNullIdBatchList();
		else
			newObj.setIdBatchList( this.getIdBatchList() );
		if(comandoNull)
			newObj.setNullComando();
		else
			newObj.setComando( this.getComando() );
		if(descripcionNull)
			newObj.setNullDescripcion();
		else
			newObj.setDescripcion( this.getDescripcion() );
		if(moduloNull)
			newObj.setNullModulo();
		else
			newObj.setModulo( this.getModulo() );
		if(logNull)
			newObj.setNullLog();
		else
			newObj.setLog( this.getLog() );
		return newObj;
	}
	/** ******************************************** 
	* resetModifiedFlags
	* Sets the "modified" flags to false.
	* Used internally for the persistence of the object.
	*/
	protected void resetModifiedFlags(){
		idBatchListModified = false;
		comandoModified = false;
		descripcionModified = false;
		moduloModified = false;
		logModified = false;
	}
	/** ******************************************** 
	* setModifiedFlags
	* Sets the "modified" flags to true.
	*/
	protected void setModifiedFlags(){
		idBatchListModified = true;
		comandoModified = true;
		descripcionModified = true;
		moduloModified = true;
		logModified = true;
	}
	/**
	* insert
	* @param _connection Connection for support transations
	* @return boolean
	* This method insert the object in the database
	*/
	public boolean insert(Connection _connection) throws SQLException{

		StringBuffer strColumns=new StringBuffer(55);
		StringBuffer strValues=new StringBuffer(15);
		StringBuffer strSentence;

		char cFirstTime = ' ';

		if(idBatchListModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"'); 
			strColumns.append("ID_BATCH_LIST");
			strColumns.append('\"'); 
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(comandoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"'); 
			strColumns.append("COMANDO");
			strColumns.append('\"'); 
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(descripcionModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"'); 
			strColumns.append("DESCRIPCION");
			strColumns.append('\"'); 
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(moduloModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"'); 
			strColumns.append("MODULO");
			strColumns.append('\"'); 
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(logModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"'); 
			strColumns.append("LOG");
			strColumns.append('\"'); 
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		strSentence = new StringBuffer(41+strColumns.length()+ strValues.length());
		strSentence.append("INSERT INTO CENBDT_BATCH_LIST(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps=null;
		int iIndex = 1;
		try{
			ps=_connection.prepareStatement(strSentence.toString());
			if(idBatchListModified){
				if(idBatchListNull)
					ps.setNull(iIndex++,Types.NUMERIC);
				else
					ps.setLong(iIndex++,idBatchList);
			}
			if(comandoModified){
				if(comandoNull)
					ps.setNull(iIndex++,Types.VARCHAR);
				else
					ps.setString(iIndex++,comando);
			}
			if(descripcionModified){
				if(descripcionNull)
					ps.setNull(iIndex++,Types.VARCHAR);
				else
					ps.setString(iIndex++,descripcion);
			}
			if(moduloModified){
				if(moduloNull)
					ps.setNull(iIndex++,Types.VARCHAR);
				else
					ps.setString(iIndex++,modulo);
			}
			if(logModified){
				if(logNull)
					ps.setNull(iIndex++,Types.VARCHAR);
				else
					ps.setString(iIndex++,log);
			}
			ps.executeUpdate();
		}finally{
			if(ps!=null)ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	* insertAll
	* @param _connection Connection for support transations
	* @return boolean <code>True</code> if the insert was successful.
	* @throws java.sql.SQLException if some error occurs.
	* This method insert the object in the database using a constant SQL statement.
	*/
	public boolean insertAll(Connection _connection)throws SQLException{
		PreparedStatement ps=null;
		int iIndex = 1;
		try{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if(idBatchListNull)
				ps.setNull(iIndex++,Types.NUMERIC);
			else
				ps.setLong(iIndex++,idBatchList);
			if(comandoNull)
				ps.setNull(iIndex++,Types.VARCHAR);
			else
				ps.setString(iIndex++,comando);
			if(descripcionNull)
				ps.setNull(iIndex++,Types.VARCHAR);
			else
				ps.setString(iIndex++,descripcion);
			if(moduloNull)
				ps.setNull(iIndex++,Types.VARCHAR);
			else
				ps.setString(iIndex++,modulo);
			if(logNull)
				ps.setNull(iIndex++,Types.VARCHAR);
			else
				ps.setString(iIndex++,log);
			ps.executeUpdate();
		}finally{
			if(ps!=null)ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/** ******************************************** 
	* update
	* @param _connection Connection for support transations
	* @return boolean
	* This method updates the object in the database
	*/
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		StringBuffer strSet=new StringBuffer(65);
		StringBuffer strSentence;
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		if(idBatchListModified){
			strSet.append(cFirstTime);
			strSet.append("ID_BATCH_LIST");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(comandoModified){
			strSet.append(cFirstTime);
			strSet.append("COMANDO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(descripcionModified){
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(moduloModified){
			strSet.append(cFirstTime);
			strSet.append("MODULO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(logModified){
			strSet.append(cFirstTime);
			strSet.append("LOG");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(hasColumnToUpdate){
			strSentence = new StringBuffer(51+strSet.length());
			strSentence.append("UPDATE CENBDT_BATCH_LIST SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_BATCH_LIST=?");

			PreparedStatement psUpdate=null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idBatchListModified){
					if(idBatchListNull)
						psUpdate.setNull(iIndex++,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++,idBatchList);
				}
				if(comandoModified){
					if(comandoNull)
						psUpdate.setNull(iIndex++,Types.VARCHAR);
					else
						psUpdate.setString(iIndex++,comando);
				}
				if(descripcionModified){
					if(descripcionNull)
						psUpdate.setNull(iIndex++,Types.VARCHAR);
					else
						psUpdate.setString(iIndex++,descripcion);
				}
				if(moduloModified){
					if(moduloNull)
						psUpdate.setNull(iIndex++,Types.VARCHAR);
					else
						psUpdate.setString(iIndex++,modulo);
				}
				if(logModified){
					if(logNull)
						psUpdate.setNull(iIndex++,Types.VARCHAR);
					else
						psUpdate.setString(iIndex++,log);
				}
				psUpdate.setLong(iIndex++,idBatchList);
				if(psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_BATCH_LIST");
			}finally{
				if(psUpdate!=null)psUpdate.close();
			}
			resetModifiedFlags();
		}
		return true;
	}

	/**
	* delete
	* @param _connection Connection for support transations
	* @return boolean
	* This method delete the object in the database
	*/
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		PreparedStatement ps=null;
		int iIndex = 1;
		try{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex++,idBatchList);
			if(ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_BATCH_LIST");
		}finally{
			if(ps!=null)ps.close();
		}
		setModifiedFlags();
		return true;
	}

	public static CenbdtBatchList read(Connection _connection,
			long _idBatchList)
		throws SQLException {
		CenbdtBatchList refCenbdtBatchList = new  CenbdtBatchList();

		PreparedStatement ps=null;
		int iIndex = 1;

		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++,_idBatchList);
		ResultSet rs=ps.executeQuery();
		if(rs.next())
			refCenbdtBatchList.loadResultSet(rs);
		else
			refCenbdtBatchList = null;
		ps.close();

		return refCenbdtBatchList;
	}

	/** ******************************************** 
	* loadResultSet
	* @param _rs ResultSet
	* @throws java.sql.SQLException if there is a database problem
	* This method gets the values from the ResultSet
	* and sets them as the object's attributes.
	*/
	public void loadResultSet(ResultSet _rs) throws SQLException{

		idBatchList=_rs.getLong("ID_BATCH_LIST");
		idBatchListNull=_rs.wasNull();
		comando=_rs.getString("COMANDO");
		comandoNull=_rs.wasNull();
		descripcion=_rs.getString("DESCRIPCION");
		descripcionNull=_rs.wasNull();
		modulo=_rs.getString("MODULO");
		moduloNull=_rs.wasNull();
		log=_rs.getString("LOG");
		logNull=_rs.wasNull();
		resetModifiedFlags();
	}

	/**
	* search
	* @param _connection Connection for support transations
	* @param _where String with criteria sentence (WHERE)
	* @param _sort String with sort sentence (ORDER BY)
	* @return Vector
	* Search the database and returns a vector wirh objects of type CenbdtBatchList
	*/
	public static Vector search(Connection _connection,String _where,String _sort)
		throws SQLException{
		String query = "SELECT * FROM CENBDT_BATCH_LIST ";
		if(_where!=null && _where.trim().length()>0){
			query+="WHERE " + _where+" ";
		}
		if(_sort!=null && _sort.trim().length()>0){
			query+=" ORDER BY "+_sort+" ";}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
			Vector myCenbdtBatchListes = new Vector();
			while(ls_rs .next()) {
				CenbdtBatchList myCenbdtBatchList = new CenbdtBatchList();
				myCenbdtBatchList.loadResultSet(ls_rs);
				myCenbdtBatchListes .addElement(myCenbdtBatchList);
			}
		ls_rs .close();
		myStatement.close();
		return myCenbdtBatchListes;
	}

	/**
	* searchIterator
	* @param _connection Connection for support transations
	* @param _where String with criteria sentence (WHERE)
	* @param _sort String with sort sentence (ORDER BY)
	* @return ISQLIterator
	* Search the database and returns an iterator
	*/
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)
		throws SQLException{
		String query = "SELECT * FROM CENBDT_BATCH_LIST ";
		if(_where!=null && _where.trim().length()>0){
			query+="WHERE " + _where+" ";
		}
		if(_sort!=null && _sort.trim().length()>0){
			query+=" ORDER BY "+_sort+" ";}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtBatchListes = new SQLIterator(ls_rs); 
		return itCenbdtBatchListes;
	}

	/**
	* countByCriteria
	* @param _connection Connection for support transations
	* @param _where String with criteria sentence (WHERE)
	* @return long
	* Returns the count of records that match the criteria.
	*/
	public static long countByCriteria(Connection _connection,String _where)
		throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_BATCH_LIST ";
		if(_where!=null && _where.trim().length()>0){
			query+="WHERE " + _where+ " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs .next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	* sumByCriteria
	* @param _connection Connection for support transations
	* @param _where String with criteria sentence (WHERE)
	* @param _columnName String name of the column
	* @return double
	* This methods is used by the numeric columns in order to 
	* get the sumatory of the column.
	* Returns the sumatory of records that match the criteria.
	*/
	private static double sumByCriteria(Connection _connection,String _where,String _columnName)
		throws SQLException{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_BATCH_LIST ";
		if(_where!=null && _where.trim().length()>0){
			query+="WHERE " + _where+ " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs .next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	* functionByCriteria
	* @param _connection Connection for support transations
	* @param _where String with criteria sentence (WHERE)
	* @param _columnName String name of the column
	* @param _function String SQL function to apply
	* @return Object
	* @throws java.sql.SQLException if some error occurs.
	* This methods is used internally by other methods that allows to get
	* the result of a sql function that retrieves only one result.
	*/
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
		throws SQLException{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_BATCH_LIST ";
		if(_where!=null && _where.trim().length()>0){
			query+="WHERE " + _where+ " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs .next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
				obj_result = new java.lang.Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	* maxByCriteria
	* @param _connection Connection for support transations
	* @param _where String with criteria sentence (WHERE)
	* @return Object
	* @throws java.sql.SQLException if some error occurs.
	* Returns the maximum value of records that match the criteria.
	*/
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
		throws SQLException{
		return functionByCriteria(_connection, _where,_columnName,"MAX");
	}

	/**
	* minByCriteria
	* @param _connection Connection for support transations
	* @param _where String with criteria sentence (WHERE)
	* @return Object
	* @throws java.sql.SQLException if some error occurs.
	* Returns the minimum value of records that match the criteria.
	*/
	public static Object minByCriteria(Connection _connection,String _where,String _columnName)
		throws SQLException{
		return functionByCriteria(_connection, _where,_columnName,"MIN");
	}

	/**
	* newId
	* @param _connection Connection for support transations
	* @throws java.sql.SQLException if some error occurs.
	* This method generates a new sequence for the
	* IdBatchList field using the given connection.
	*/
	public void newId(Connection _connection)
		throws SQLException{
		setIdBatchList(SequenceGeneratorManager.getInstance().
				getDefaultGenerator().getSequence("CENBDT_SEQ_BATCH_LIST",getClass().getName(),_connection));
	}

	/**
	* newId
	* This method generate a new sequence for 
	* IdBatchList field.
	* The IdBatchList is Nullable.
	*/
	public void newId() throws SQLException{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			newId(conn);
		}finally{
			if(conn!=null)
				refPool.freeConnection(conn);
		}
	}

	protected static class SQLIterator implements ISQLIterator{

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs)
			throws SQLException{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext()
			throws SQLException{
			return ne;
		}

		public Object next()
			throws SQLException{
			if(hasNext()){
				CenbdtBatchList myCenbdtBatchList = new CenbdtBatchList();
				myCenbdtBatchList.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtBatchList;
			}
			throw new  NoSuchElementException ();
		}
		public void close()
			throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}// llave que cierra la clase iterator	
}
