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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

 /**
 * Class for Persistent table CENBDM_MEDIDAS_TIPO_PARAM.
 */
public class CenbdmMedidasTipoParam  {

    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDIDAS_TIPO_PARAM(COD_TIPO_PARAM,FEC_HOR_ACT,COD_USUARIO_ACT,DES_TIPO_PARAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDIDAS_TIPO_PARAM WHERE COD_TIPO_PARAM=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDM_MEDIDAS_TIPO_PARAM WHERE COD_TIPO_PARAM=?";


    private long codTipoParam;
    private boolean codTipoParamNull = true;
    private boolean codTipoParamModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String desTipoParam;
    private boolean desTipoParamNull = true;
    private boolean desTipoParamModified = false;

   /**
    * Call to get the Column.
    *
    * @returns the Type long
    */
	public long getCodTipoParam() {
			return codTipoParam;
    }

   /**
    * Call to set the Column.

    * @param _codTipoParam the long to set
    */
	public void setCodTipoParam(long _codTipoParam) {
		codTipoParam = _codTipoParam;
		codTipoParamModified = true;
		codTipoParamNull = false;
    }

	/**
	 * Call to set the Column to NULL
	 */
	public void setNullCodTipoParam() {
		codTipoParam = 0;
		codTipoParamModified = true;
		codTipoParamNull = true;
    }
	/**
	 * Call to get the sum of a Column.
	 * @param _connection a valid Connection to a database
	 * @param _where the where query clause
	 * @returns a double with the sum of the Column
	 */
	public static double sumCodTipoParam(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_TIPO_PARAM");
            }
	/**
	 * Return if the Column is null.
	 * @returns true if the column is null
	 */
	public boolean isNullCodTipoParam() {
		return codTipoParamNull;
       }
   /**
    * Call to get the Column.
    *
    * @returns the Type Date
    */
	public Date getFecHorAct() {
			return fecHorAct;
    }

   /**
    * Call to set the Column.

    * @param _fecHorAct the Date to set
    */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = ( fecHorAct == null );
    }

    /**
     * Call to set the Column with its time details. Normally the setFecHorAct
     * must be used but if you need to use a Date object with its timePart
     * then this method must be used.
     */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = ( fecHorAct == null );
    }

	/**
	 * Call to set the Column to NULL
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
    }
	/**
	 * Return if the Column is null.
	 * @returns true if the column is null
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
       }
   /**
    * Call to get the Column.
    *
    * @returns the Type String
    */
	public String getCodUsuarioAct() {
		if( codUsuarioAct == null ){
			return "";
		}
		if( codUsuarioAct.equals("null") ){
			return "";
		}
		return codUsuarioAct;
    }

   /**
    * Call to set the Column.

    * @param _codUsuarioAct the String to set
    */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = ( codUsuarioAct == null );
    }

	/**
	 * Call to set the Column to NULL
	 */
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
    }
	/**
	 * Return if the Column is null.
	 * @returns true if the column is null
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
       }
   /**
    * Call to get the Column.
    *
    * @returns the Type long
    */
	public long getOptimistLock() {
			return optimistLock;
    }

   /**
    * Call to set the Column.

    * @param _optimistLock the long to set
    */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
    }

	/**
	 * Call to set the Column to NULL
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
    }
	/**
	 * Call to get the sum of a Column.
	 * @param _connection a valid Connection to a database
	 * @param _where the where query clause
	 * @returns a double with the sum of the Column
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
            }
	/**
	 * Return if the Column is null.
	 * @returns true if the column is null
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
       }
   /**
    * Call to get the Column.
    *
    * @returns the Type String
    */
	public String getDesTipoParam() {
		if( desTipoParam == null ){
			return "";
		}
		if( desTipoParam.equals("null") ){
			return "";
		}
		return desTipoParam;
    }

   /**
    * Call to set the Column.

    * @param _desTipoParam the String to set
    */
	public void setDesTipoParam(String _desTipoParam) {
		desTipoParam = _desTipoParam;
		desTipoParamModified = true;
		desTipoParamNull = ( desTipoParam == null );
    }

	/**
	 * Call to set the Column to NULL
	 */
	public void setNullDesTipoParam() {
		desTipoParam = null;
		desTipoParamModified = true;
		desTipoParamNull = true;
    }
	/**
	 * Return if the Column is null.
	 * @returns true if the column is null
	 */
	public boolean isNullDesTipoParam() {
		return desTipoParamNull;
       }

	/**
	 * Return a copy of this object
	 *
	 * @returns the copy
	 */

	public CenbdmMedidasTipoParam copy(){
		CenbdmMedidasTipoParam newObj = new CenbdmMedidasTipoParam();
		if (codTipoParamNull){
			newObj.setNullCodTipoParam();
		}else{
			newObj.setCodTipoParam(this.getCodTipoParam());
		}
		if (fecHorActNull){
			newObj.setNullFecHorAct();
		}else{
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if (codUsuarioActNull){
			newObj.setNullCodUsuarioAct();
		}else{
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if (optimistLockNull){
			newObj.setNullOptimistLock();
		}else{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (desTipoParamNull){
			newObj.setNullDesTipoParam();
		}else{
			newObj.setDesTipoParam(this.getDesTipoParam());
		}
		return newObj;
     }

	protected void resetModifiedFlags(){

		codTipoParamModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		desTipoParamModified = false;
     }

	protected void setModifiedFlags(){

		codTipoParamModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		desTipoParamModified = true;
     }

	/**
 	 *	Insert dynamic the object depending on the values modified.
	 *	Example: If the properties 'name','user' and 'country' was modified,
	 * 	The next statement is generated :
	 * 	"INSERT INTO (name,user,country) VALUES (?,?,?)";
 	 *
	 * @param _connection  an active connection.
 	 * @returns 			true if the object was inserted correctly.
 	 * @throws java.sql.SQLException
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		// Build the SQL Sentence and a String with the Values to insert.
		StringBuffer strColumns = new StringBuffer(82);
		StringBuffer strValues = new StringBuffer(15);
		char cFirstTime = ' ';
		if( codTipoParamModified ){
			strColumns.append( cFirstTime );
			strColumns.append( '\"');
			strColumns.append( "COD_TIPO_PARAM");
			strColumns.append( '\"');
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
            }
		if( fecHorActModified ){
			strColumns.append( cFirstTime );
			strColumns.append( '\"');
			strColumns.append( "FEC_HOR_ACT");
			strColumns.append( '\"');
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
            }
		if( codUsuarioActModified ){
			strColumns.append( cFirstTime );
			strColumns.append( '\"');
			strColumns.append( "COD_USUARIO_ACT");
			strColumns.append( '\"');
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
            }
		if( desTipoParamModified ){
			strColumns.append( cFirstTime );
			strColumns.append( '\"');
			strColumns.append( "DES_TIPO_PARAM");
			strColumns.append( '\"');
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
            }
			strColumns.append( cFirstTime );
			strColumns.append( '\"');
			strColumns.append( "OPTIMIST_LOCK");
			strColumns.append( '\"');
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		// Compose the insert sentence
		StringBuffer strSentence = new StringBuffer( 49 + strColumns.length() + strValues.length() );
		strSentence.append("INSERT INTO CENBDM_MEDIDAS_TIPO_PARAM(");
		strSentence.append( strColumns );
		strSentence.append(") VALUES (");
		strSentence.append( strValues );
		strSentence.append( ")");
		// Prepare the statement and set properties in order.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement( strSentence.toString() );
			if( codTipoParamModified ) {
				if( codTipoParamNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
				    ps.setLong( iIndex, codTipoParam );
				iIndex ++ ;
            }
			if( fecHorActModified ) {
				if( fecHorActNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
				iIndex ++ ;
            }
			if( codUsuarioActModified ) {
				if( codUsuarioActNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
				    ps.setString( iIndex, codUsuarioAct );
				iIndex ++ ;
            }
			if( desTipoParamModified ) {
				if( desTipoParamNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
				    ps.setString( iIndex, desTipoParam );
				iIndex ++ ;
            }
		    ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			// Execute the statement
			ps.executeUpdate();
		} // Close the resources
		finally {
			if( ps != null )
				ps.close();
        }
		resetModifiedFlags();
		return true;
     }

	/**
 	 *	Insert all the object.
 	 *
	 * @param _connection  an active connection.
 	 * @returns 			true if the object was inserted correctly.
 	 * @throws java.sql.SQLException
	 */

	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		// Prepare the statement and set properties in order.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement( this.SQL_INSERT_ALL );
			if( codTipoParamNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, codTipoParam );
			iIndex ++ ;
			if( fecHorActNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
			iIndex ++ ;
			if( codUsuarioActNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, codUsuarioAct );
			iIndex ++ ;
			if( desTipoParamNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, desTipoParam );
			iIndex ++ ;
		    ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			// Execute the statement
			ps.executeUpdate();
		} // Close the resources
		finally {
			if( ps != null )
				ps.close();
        }
		resetModifiedFlags();
		return true;
     }

	/**
 	 *	Update dynamic the object depending on the values modified.
	 *	Example: If the properties 'name','user' and 'country' was modified,
	 * 	The next statement is generated :
	 * 	"UPDATE CENBDM_MEDIDAS_TIPO_PARAM SET (name=?,user=?,country=?)";
 	 *
	 * @param _connection  an active connection.
 	 * @returns 			true if the object was updated correctly.
	 * @throws GcgcCorruptedRegisterException if no rows is affected.
 	 * @throws java.sql.SQLException
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(92);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock =1;
		// Compose the SET
		if( codTipoParamModified ){
			strSet.append( cFirstTime );
			strSet.append( "COD_TIPO_PARAM");
			strSet.append( "=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
		if( fecHorActModified ){
			strSet.append( cFirstTime );
			strSet.append( "FEC_HOR_ACT");
			strSet.append( "=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
		if( codUsuarioActModified ){
			strSet.append( cFirstTime );
			strSet.append( "COD_USUARIO_ACT");
			strSet.append( "=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
		if( desTipoParamModified ){
			strSet.append( cFirstTime );
			strSet.append( "DES_TIPO_PARAM");
			strSet.append( "=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
		strSet.append( cFirstTime );
		strSet.append( "OPTIMIST_LOCK");
		strSet.append( "=?");

		// Compose a SQL sentence
		if( hasColumnToUpdate ){
			StringBuffer strSentence = new StringBuffer(80 + strSet.length() );
			strSentence.append("UPDATE CENBDM_MEDIDAS_TIPO_PARAM SET ");
			strSentence.append( strSet );
			strSentence.append(" WHERE COD_TIPO_PARAM=? AND OPTIMIST_LOCK=?");
			// Prepare the statement and set the properties in order
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try  {
				psUpdate = _connection.prepareStatement( strSentence.toString());
				if( codTipoParamModified ) {
					if( codTipoParamNull )
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
					    psUpdate.setLong( iIndex, codTipoParam );
					iIndex ++ ;
                }
				if( fecHorActModified ) {
					if( fecHorActNull )
						psUpdate.setNull( iIndex, Types.DATE );
					else
						psUpdate.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
					iIndex ++ ;
                }
				if( codUsuarioActModified ) {
					if( codUsuarioActNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
					    psUpdate.setString( iIndex, codUsuarioAct );
					iIndex ++ ;
                }
				if( desTipoParamModified ) {
					if( desTipoParamNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
					    psUpdate.setString( iIndex, desTipoParam );
					iIndex ++ ;
                }
				if ( optimistLock < 99)
					lNextOptimistLock = optimistLock +1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex++;
				psUpdate.setLong( iIndex, codTipoParam );
				iIndex++;
				psUpdate.setLong( iIndex, optimistLock );
				if( psUpdate.executeUpdate() == 0 ){
					// Fila Modificada por otro usuario
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_TIPO_PARAM");
                }

			} // Close the resources
			finally {
				if( psUpdate != null )
					psUpdate.close();
            }
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
        }
		return true;
     }

	/**
 	 *	Delete dynamic the object depending on the key generated.
 	 *
	 * @param _connection  an active connection.
 	 * @returns 			true if the object was deleted correctly.
	 * @throws GcgcCorruptedRegisterException if no rows is affected.
 	 * @throws java.sql.SQLException
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		// Prepare the statement and set properties in order.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement( this.SQL_DELETE );
			ps.setLong(iIndex, codTipoParam);
			iIndex ++ ;
			ps.setLong(iIndex, optimistLock);
			// Execute the statement
			if( ps.executeUpdate() == 0 ){
				// Fila Modificada por otro usuario
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_TIPO_PARAM");
            }
		} // Close the resources
		finally {
			if( ps != null )
				ps.close();
        }
		this.setModifiedFlags();
		return true;
     }

	public static CenbdmMedidasTipoParam read(Connection _connection, long _codTipoParam) throws java.sql.SQLException {
		CenbdmMedidasTipoParam refCenbdmMedidasTipoParam = new CenbdmMedidasTipoParam();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong(iIndex, _codTipoParam);
		iIndex ++ ;
		ResultSet rs = ps.executeQuery();
		if( rs.next() )
			refCenbdmMedidasTipoParam.loadResultSet( rs );
		else
			refCenbdmMedidasTipoParam = null;
		ps.close();
		return refCenbdmMedidasTipoParam;
     }

	/**
	 * Load an object with the resultset fetch
	 *
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException{
	     codTipoParam = _rs.getLong("COD_TIPO_PARAM");
	     codTipoParamNull = _rs.wasNull();
		 if(_rs.getTimestamp("FEC_HOR_ACT") != null) {
	     	fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		 }else{
			fecHorAct = null;
         }
	     fecHorActNull = _rs.wasNull();
	     codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
	     codUsuarioActNull = _rs.wasNull();
	     optimistLock = _rs.getLong("OPTIMIST_LOCK");
	     optimistLockNull = _rs.wasNull();
	     desTipoParam = _rs.getString("DES_TIPO_PARAM");
	     desTipoParamNull = _rs.wasNull();
			this.resetModifiedFlags();
	}

    /**
     * Call to search using a WHERE and ORDER BY criteria.
     * This method reads all rows into a Vector and closes the ResultSet;
     * use searchIterator to read the rows one at a time.
     *
     * @param _connection  a valid Connection.
     * @param _where       a string with the valid where clause.
     * @param _sort        a string with the valid sort clause.
     * @returns            A Vector with the CenbdmMedidasTipoParam items that satisfies the criteria.
     * @throws java.sql.SQLException
     */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
		String query = "SELECT * FROM CENBDM_MEDIDAS_TIPO_PARAM ";
		if( _where != null && _where.trim().length() > 0)
			query += "WHERE "+ _where +" ";
		if( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY "+ _sort +" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

		CenbdmMedidasTipoParam myCenbdmMedidasTipoParam = null;
		Vector myCenbdmMedidasTipoParames = new Vector();
	while( ls_rs.next() ){
			myCenbdmMedidasTipoParam = new CenbdmMedidasTipoParam();
			myCenbdmMedidasTipoParam.loadResultSet( ls_rs );
			myCenbdmMedidasTipoParames.addElement( myCenbdmMedidasTipoParam );
		}

		// Close resultset
		ls_rs.close();
		myStatement.close();

		return myCenbdmMedidasTipoParames;
    }

    /**
     * Call to search using a WHERE and ORDER BY criteria.
     *
     * @param _connection  a valid Connection.
     * @param _where       a string with the valid where clause.
     * @param _sort        a string with the valid sort clause.
     * @returns            A ISQLIterator with the CenbdmMedidasTipoParam items that satisfies the criteria.
     * @throws java.sql.SQLException
     */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
		String query = "SELECT * FROM CENBDM_MEDIDAS_TIPO_PARAM ";
		if( _where != null && _where.trim().length() > 0)
			query += "WHERE "+ _where +" ";
		if( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY "+ _sort +" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

		ISQLIterator itCenbdmMedidasTipoParames = new SQLIterator( ls_rs );
		return itCenbdmMedidasTipoParames;
    }

	/**
	 * Call to return the de record count of a criteria
	 * @param _connection a valid Connection to a database
	 * @param _where      the where query clause
	 * @returns the number of rows that satisfy the criteria
	 * @throws java.sql.SQLException
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		// Compose the SQL sentence
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDAS_TIPO_PARAM ";
		if( _where != null && _where.trim().length() > 0)
			query += "WHERE "+ _where +" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		// Return the result
		return ll_recordCount;
    }

	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		// Compose the SQL sentence
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDM_MEDIDAS_TIPO_PARAM ";
		if( _where != null && _where.trim().length() > 0)
			query += "WHERE "+ _where +" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		// Return the result
		return ld_sumatory;
    }

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		// Compose the SQL sentence
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDM_MEDIDAS_TIPO_PARAM ";
		if( _where != null && _where.trim().length() > 0)
			query += "WHERE "+ _where +" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		// Get the function value
		Object obj_result = null;
		if( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			if( obj_result instanceof BigDecimal ) {
				obj_result = new Double (((BigDecimal)obj_result).doubleValue() );
            }else{
				if(obj_result instanceof Timestamp) {
					obj_result = new Date ( ((Timestamp)obj_result).getTime() );
                }
            }
        }
		//  Close resources
		ls_rs.close();
		myStatement.close();
		return obj_result;
    }

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


	/**
	 *	Call to obtain a new Id. Also assign it to the object.
	 *
	 *  @param _connection	a valid Connection.
	 *	@throws	java.sql.SQLException
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		setCodTipoParam( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENBDM_SEQ_MEDIDAS_TIPO_PARAM" , this.getClass().getName(), _connection ) );
    }

	/**
	 *	Call to obtain a new Id. Also assign it to the object.
	 *
	 *	@throws	java.sql.SQLException
	 */
	public void newId() throws java.sql.SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			newId(conn);
		}finally{
			if( conn != null ){
				refPool.freeConnection(conn);
            }
        }
    }


     protected static class SQLIterator implements ISQLIterator {
		 ResultSet rs;
		 boolean ne;
		 public SQLIterator( ResultSet _rs ) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
        }
         /**
         * Return true if exists more elements
         *
         * @throws java.sql.SQLException
         */

		 public boolean hasNext() throws java.sql.SQLException{
		 	return ne;
        }
         /**
         * Return the next element
         *
         * @throws java.sql.SQLException
         */

		 public Object next() throws java.sql.SQLException{
			 if(!hasNext()){
			 	throw new NoSuchElementException();
             }
			 CenbdmMedidasTipoParam myCenbdmMedidasTipoParam = new CenbdmMedidasTipoParam();
			 myCenbdmMedidasTipoParam.loadResultSet(rs);
			 ne = rs.next();
			 return myCenbdmMedidasTipoParam;
        }
         /**
         * Close the resources linked to the iterator
         *
         * @throws java.sql.SQLException
         */

		 public void close() throws java.sql.SQLException{
             rs.getStatement().close();
			 rs.close();
        }
     }

}
