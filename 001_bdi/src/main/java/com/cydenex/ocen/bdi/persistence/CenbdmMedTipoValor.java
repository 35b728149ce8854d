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
 *  Class CenbdmMedTipoValor generated for the table CENBDM_MED_TIPO_VALOR
 */
   public class CenbdmMedTipoValor {
    
   /**
	* Constant SQL Insert Sentence.
	*/
   private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MED_TIPO_VALOR" +
   			"(COD_TIPO_VALOR,FEC_HOR_ACT,COD_USUARIO_ACT,DES_TIPO_VALOR,PER_ENUM,PER_MAXMIN,OPTIMIST_LOCK) " +
   			"VALUES(?,?,?,?,?,?,?)";
   
   /**
	* Constant SQL Delete Sentence.
	*/
   private static final String SQL_DELETE = "DELETE FROM CENBDM_MED_TIPO_VALOR WHERE "+
   			 "COD_TIPO_VALOR=? AND OPTIMIST_LOCK=?";
   
   /**
	* Constant SQL Search by PK Sentence.
	*/
   private static final String SQL_READ = "SELECT * FROM CENBDM_MED_TIPO_VALOR WHERE "+
   			 "COD_TIPO_VALOR=?";

//Class Variables
    /**
    * Attribute codTipoValor
    */
    private long codTipoValor;
    
    /**
    * Attribute flag codTipoValorNull
    */
    private boolean codTipoValorNull = true;
    
    /**
    * Attribute flag codTipoValorModified
    */    
    private boolean codTipoValorModified = false;
    
    /**
    * Attribute fecHorAct
    */
    private Date fecHorAct;
    
    /**
    * Attribute flag fecHorActNull
    */
    private boolean fecHorActNull = true;
    
    /**
    * Attribute flag fecHorActModified
    */    
    private boolean fecHorActModified = false;
    
    /**
    * Attribute codUsuarioAct
    */
    private String codUsuarioAct;
    
    /**
    * Attribute flag codUsuarioActNull
    */
    private boolean codUsuarioActNull = true;
    
    /**
    * Attribute flag codUsuarioActModified
    */    
    private boolean codUsuarioActModified = false;
    
    /**
    * Attribute optimistLock
    */
    private long optimistLock;
    
    /**
    * Attribute flag optimistLockNull
    */
    private boolean optimistLockNull = true;
    
    /**
    * Attribute flag optimistLockModified
    */    
    private boolean optimistLockModified = false;
    
    /**
    * Attribute desTipoValor
    */
    private String desTipoValor;
    
    /**
    * Attribute flag desTipoValorNull
    */
    private boolean desTipoValorNull = true;
    
    /**
    * Attribute flag desTipoValorModified
    */    
    private boolean desTipoValorModified = false;
    
    /**
    * Attribute perEnum
    */
    private String perEnum;
    
    /**
    * Attribute flag perEnumNull
    */
    private boolean perEnumNull = true;
    
    /**
    * Attribute flag perEnumModified
    */    
    private boolean perEnumModified = false;
    
    /**
    * Attribute perMaxmin
    */
    private String perMaxmin;
    
    /**
    * Attribute flag perMaxminNull
    */
    private boolean perMaxminNull = true;
    
    /**
    * Attribute flag perMaxminModified
    */    
    private boolean perMaxminModified = false;

//Methods

    /**
     * Get method for codTipoValor.
     */
    public long getCodTipoValor(){
        return this.codTipoValor;
    }
    
    /**
     * Set method for codTipoValor.
	 * @param _codTipoValor
     */    
    public void setCodTipoValor( long _codTipoValor ) {
        this.codTipoValor = _codTipoValor;
        this.codTipoValorModified = true;
        this.codTipoValorNull = false;
    }
    
    /**
     * Set method for codTipoValor to null value.
     */    
    public void setNullCodTipoValor() {
        this.codTipoValor = 0;
        this.codTipoValorModified = true;
        this.codTipoValorNull = true;
    }
   
    /**
     * Static method to sum the value for codTipoValor by criteria. 
	 * @param _connection
     * @param _where
     * @return double sum of the codTipoValores
     * @throws SQLException
     */
    public static double sumCodTipoValor(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_TIPO_VALOR");
    }       
    
    /**
     * Check if codTipoValor is null.
     */    
    public boolean isNullCodTipoValor() {
        return this.codTipoValorNull;
    }
    /**
     * Get method for fecHorAct.
     */
    public Date getFecHorAct(){
        return this.fecHorAct;
    }
    
    /**
     * Set method for fecHorAct.
	 * @param _fecHorAct
     */    
    public void setFecHorAct( Date _fecHorAct ) {
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        this.fecHorActNull = ( this.fecHorAct == null ) ? true : false ;
    }
    
    /**
     * Set method for fecHorAct with time.
	 * @param _fecHorAct
     */    
    public void setFecHorActExtended( Date _fecHorAct ) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = ( this.fecHorAct == null ) ? true : false ;
    }
    
    /**
     * Set method for fecHorAct to null value.
     */    
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }
    
    /**
     * Check if fecHorAct is null.
     */    
    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }
    /**
     * Get method for codUsuarioAct.
     */
    public String getCodUsuarioAct(){
        if(this.codUsuarioAct == null)
            return "";
        if(((String)this.codUsuarioAct).equals("null"))
            return "";
        return this.codUsuarioAct;
    }
    
    /**
     * Set method for codUsuarioAct.
	 * @param _codUsuarioAct
     */    
    public void setCodUsuarioAct( String _codUsuarioAct ) {
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = ( this.codUsuarioAct == null ) ? true : false ;
    }
    
    /**
     * Set method for codUsuarioAct to null value.
     */    
    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }
    
    /**
     * Check if codUsuarioAct is null.
     */    
    public boolean isNullCodUsuarioAct() {
        return this.codUsuarioActNull;
    }
    /**
     * Get method for optimistLock.
     */
    public long getOptimistLock(){
        return this.optimistLock;
    }
    
    /**
     * Set method for optimistLock.
	 * @param _optimistLock
     */    
    public void setOptimistLock( long _optimistLock ) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    
    /**
     * Set method for optimistLock to null value.
     */    
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
   
    /**
     * Static method to sum the value for optimistLock by criteria. 
	 * @param _connection
     * @param _where
     * @return double sum of the optimistLocks
     * @throws SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }       
    
    /**
     * Check if optimistLock is null.
     */    
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }
    /**
     * Get method for desTipoValor.
     */
    public String getDesTipoValor(){
        if(this.desTipoValor == null)
            return "";
        if(((String)this.desTipoValor).equals("null"))
            return "";
        return this.desTipoValor;
    }
    
    /**
     * Set method for desTipoValor.
	 * @param _desTipoValor
     */    
    public void setDesTipoValor( String _desTipoValor ) {
        this.desTipoValor = _desTipoValor;
        this.desTipoValorModified = true;
        this.desTipoValorNull = ( this.desTipoValor == null ) ? true : false ;
    }
    
    /**
     * Set method for desTipoValor to null value.
     */    
    public void setNullDesTipoValor() {
        this.desTipoValor = null;
        this.desTipoValorModified = true;
        this.desTipoValorNull = true;
    }
    
    /**
     * Check if desTipoValor is null.
     */    
    public boolean isNullDesTipoValor() {
        return this.desTipoValorNull;
    }
    /**
     * Get method for perEnum.
     */
    public String getPerEnum(){
        if(this.perEnum == null)
            return "";
        if(((String)this.perEnum).equals("null"))
            return "";
        return this.perEnum;
    }
    
    /**
     * Set method for perEnum.
	 * @param _perEnum
     */    
    public void setPerEnum( String _perEnum ) {
        this.perEnum = _perEnum;
        this.perEnumModified = true;
        this.perEnumNull = ( this.perEnum == null ) ? true : false ;
    }
    
    /**
     * Set method for perEnum to null value.
     */    
    public void setNullPerEnum() {
        this.perEnum = null;
        this.perEnumModified = true;
        this.perEnumNull = true;
    }
    
    /**
     * Check if perEnum is null.
     */    
    public boolean isNullPerEnum() {
        return this.perEnumNull;
    }
    /**
     * Get method for perMaxmin.
     */
    public String getPerMaxmin(){
        if(this.perMaxmin == null)
            return "";
        if(((String)this.perMaxmin).equals("null"))
            return "";
        return this.perMaxmin;
    }
    
    /**
     * Set method for perMaxmin.
	 * @param _perMaxmin
     */    
    public void setPerMaxmin( String _perMaxmin ) {
        this.perMaxmin = _perMaxmin;
        this.perMaxminModified = true;
        this.perMaxminNull = ( this.perMaxmin == null ) ? true : false ;
    }
    
    /**
     * Set method for perMaxmin to null value.
     */    
    public void setNullPerMaxmin() {
        this.perMaxmin = null;
        this.perMaxminModified = true;
        this.perMaxminNull = true;
    }
    
    /**
     * Check if perMaxmin is null.
     */    
    public boolean isNullPerMaxmin() {
        return this.perMaxminNull;
    }

	/**
	 * Copy method returns a new instance with copied attributes
	 */    
	public CenbdmMedTipoValor copy() {
		CenbdmMedTipoValor newObj = new CenbdmMedTipoValor();

		if (this.codTipoValorNull) {
			newObj.setNullCodTipoValor();
		} else {
			newObj.setCodTipoValor( this.getCodTipoValor() );
		}
		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct( this.getFecHorAct() );
		}
		if (this.codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct( this.getCodUsuarioAct() );
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock( this.getOptimistLock() );
		}
		if (this.desTipoValorNull) {
			newObj.setNullDesTipoValor();
		} else {
			newObj.setDesTipoValor( this.getDesTipoValor() );
		}
		if (this.perEnumNull) {
			newObj.setNullPerEnum();
		} else {
			newObj.setPerEnum( this.getPerEnum() );
		}
		if (this.perMaxminNull) {
			newObj.setNullPerMaxmin();
		} else {
			newObj.setPerMaxmin( this.getPerMaxmin() );
		}

		return newObj;
	}

	/**
	 * Resets the updated flags to false.
	 */
	protected void resetModifiedFlags() {
		this.codTipoValorModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.desTipoValorModified = false;
		this.perEnumModified = false;
		this.perMaxminModified = false;
	}
	
	/**
	 * Set the updated flags to true.
	 */
	protected void setModifiedFlags() {
		this.codTipoValorModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.desTipoValorModified = true;
		this.perEnumModified = true;
		this.perMaxminModified = true;
	}

	/**
     * Inserts this object in the database.
     * @param _connection
     * @return boolean
     * @throws SQLException
     */
    public boolean insert(Connection _connection) throws SQLException 
    {
		/* This is the string for the columns names: */
		StringBuffer strColumns = new StringBuffer(106);

		/* This is the string for the values: */
	    StringBuffer strValues = new StringBuffer(21);

		/* This flag is used to know when stick a "," on the string, it is 
		 * different on the first time:
		 */
		char cFirstTime = ' ';

		/* Fill the field string for the COD_TIPO_VALOR field */
		if ( this.codTipoValorModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_VALOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		/* Fill the field string for the FEC_HOR_ACT field */
		if ( this.fecHorActModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		/* Fill the field string for the COD_USUARIO_ACT field */
		if ( this.codUsuarioActModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		/* Fill the field string for the DES_TIPO_VALOR field */
		if ( this.desTipoValorModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_TIPO_VALOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		/* Fill the field string for the PER_ENUM field */
		if ( this.perEnumModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PER_ENUM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		/* Fill the field string for the PER_MAXMIN field */
		if ( this.perMaxminModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PER_MAXMIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		/* Fill the field string for the OPTIMIST_LOCK field */
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';


        StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDM_MED_TIPO_VALOR(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
		int iIndex = 1;

        try 
        {
            ps = _connection.prepareStatement(strSentence.toString());
        	if (this.codTipoValorModified) {
        		if (this.codTipoValorNull) {
        			ps.setNull(iIndex,Types.NUMERIC);
        		} else {
        			ps.setLong(iIndex,this.codTipoValor);
        		}
                iIndex++;
            }
        	if (this.fecHorActModified) {
        		if (this.fecHorActNull) {
        			ps.setNull(iIndex,Types.DATE);
        		} else {
        			ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
        		}
                iIndex++;
            }
        	if (this.codUsuarioActModified) {
        		if (this.codUsuarioActNull) {
        			ps.setNull(iIndex,Types.VARCHAR);
        		} else {
        			ps.setString(iIndex,this.codUsuarioAct);
        		}
                iIndex++;
            }
        	if (this.desTipoValorModified) {
        		if (this.desTipoValorNull) {
        			ps.setNull(iIndex,Types.VARCHAR);
        		} else {
        			ps.setString(iIndex,this.desTipoValor);
        		}
                iIndex++;
            }
        	if (this.perEnumModified) {
        		if (this.perEnumNull) {
        			ps.setNull(iIndex,Types.VARCHAR);
        		} else {
        			ps.setString(iIndex,this.perEnum);
        		}
                iIndex++;
            }
        	if (this.perMaxminModified) {
        		if (this.perMaxminNull) {
        			ps.setNull(iIndex,Types.VARCHAR);
        		} else {
        			ps.setString(iIndex,this.perMaxmin);
        		}
                iIndex++;
            }

            ps.setLong(iIndex,1L);
            this.setOptimistLock(1L);

            ps.executeUpdate();
        } finally{
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

	/**
     * Inserts this object in the database. All fields are inserted.
     * @param _connection
     * @throws SQLException
     * @return boolean
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
		int iIndex = 1;

       try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

        if (this.codTipoValorNull) {
    		ps.setNull(iIndex,Types.NUMERIC);
        } else {
    		ps.setLong(iIndex,this.codTipoValor);
        }
		iIndex++;
        if (this.fecHorActNull) {
    		ps.setNull(iIndex,Types.DATE);
        } else {
    		ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
        }
		iIndex++;
        if (this.codUsuarioActNull) {
    		ps.setNull(iIndex,Types.VARCHAR);
        } else {
    		ps.setString(iIndex,this.codUsuarioAct);
        }
		iIndex++;
        if (this.desTipoValorNull) {
    		ps.setNull(iIndex,Types.VARCHAR);
        } else {
    		ps.setString(iIndex,this.desTipoValor);
        }
		iIndex++;
        if (this.perEnumNull) {
    		ps.setNull(iIndex,Types.VARCHAR);
        } else {
    		ps.setString(iIndex,this.perEnum);
        }
		iIndex++;
        if (this.perMaxminNull) {
    		ps.setNull(iIndex,Types.VARCHAR);
        } else {
    		ps.setString(iIndex,this.perMaxmin);
        }
		iIndex++;
        ps.setLong(iIndex,1L);
        this.setOptimistLock( 1L );
           
           ps.executeUpdate();
        } 
        finally{
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    
    /**
     * Updates this object in the database.
     * @param _connection
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException in case that it was executed another update
     * @return boolean
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		/* This is the string for the columns names: */
		StringBuffer strSet = new StringBuffer(120);

		/* This flag is used to know when stick a "," on the string, it is 
		 * different on the first time:
		 */
		char cFirstTime = ' ';

        /* This flag is used to know whether any column besides the optimist lock is to be updated */
        boolean hasColumnToUpdate = false;

		long lNextOptimistLock = 1L;
        /* Fill the field string for the COD_TIPO_VALOR field */
		if ( this.codTipoValorModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_VALOR");
			strSet.append("=?");
			cFirstTime = ',';
            hasColumnToUpdate = true;
		}

        /* Fill the field string for the FEC_HOR_ACT field */
		if ( this.fecHorActModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
            hasColumnToUpdate = true;
		}

        /* Fill the field string for the COD_USUARIO_ACT field */
		if ( this.codUsuarioActModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
            hasColumnToUpdate = true;
		}

        /* Fill the field string for the DES_TIPO_VALOR field */
		if ( this.desTipoValorModified ) {
			strSet.append(cFirstTime);
			strSet.append("DES_TIPO_VALOR");
			strSet.append("=?");
			cFirstTime = ',';
            hasColumnToUpdate = true;
		}

        /* Fill the field string for the PER_ENUM field */
		if ( this.perEnumModified ) {
			strSet.append(cFirstTime);
			strSet.append("PER_ENUM");
			strSet.append("=?");
			cFirstTime = ',';
            hasColumnToUpdate = true;
		}

        /* Fill the field string for the PER_MAXMIN field */
		if ( this.perMaxminModified ) {
			strSet.append(cFirstTime);
			strSet.append("PER_MAXMIN");
			strSet.append("=?");
			cFirstTime = ',';
            hasColumnToUpdate = true;
		}

        /* Fill the field string for the OPTIMIST_LOCK field */
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");


        if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(76+strSet.length());
            strSentence.append("UPDATE CENBDM_MED_TIPO_VALOR SET ");
            strSentence.append(strSet);
			strSentence.append(" WHERE COD_TIPO_VALOR=? AND OPTIMIST_LOCK=?");
			
            PreparedStatement psUpdate = null;
			int iIndex = 1;
			
        try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
        	if (this.codTipoValorModified) {
        		if (this.codTipoValorNull) {
        			psUpdate.setNull(iIndex,Types.NUMERIC);
        		} else {
        			psUpdate.setLong(iIndex,this.codTipoValor);
        		}
        		iIndex++;
			}
        	if (this.fecHorActModified) {
        		if (this.fecHorActNull) {
        			psUpdate.setNull(iIndex,Types.DATE);
        		} else {
        			psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
        		}
        		iIndex++;
			}
        	if (this.codUsuarioActModified) {
        		if (this.codUsuarioActNull) {
        			psUpdate.setNull(iIndex,Types.VARCHAR);
        		} else {
        			psUpdate.setString(iIndex,this.codUsuarioAct);
        		}
        		iIndex++;
			}
        	if (this.desTipoValorModified) {
        		if (this.desTipoValorNull) {
        			psUpdate.setNull(iIndex,Types.VARCHAR);
        		} else {
        			psUpdate.setString(iIndex,this.desTipoValor);
        		}
        		iIndex++;
			}
        	if (this.perEnumModified) {
        		if (this.perEnumNull) {
        			psUpdate.setNull(iIndex,Types.VARCHAR);
        		} else {
        			psUpdate.setString(iIndex,this.perEnum);
        		}
        		iIndex++;
			}
        	if (this.perMaxminModified) {
        		if (this.perMaxminNull) {
        			psUpdate.setNull(iIndex,Types.VARCHAR);
        		} else {
        			psUpdate.setString(iIndex,this.perMaxmin);
        		}
        		iIndex++;
			}

				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				} else{
					lNextOptimistLock = 1;
				}

				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
        	
        	psUpdate.setLong(iIndex,this.codTipoValor);
			iIndex++;
			psUpdate.setLong(iIndex,this.optimistLock);

			if (psUpdate.executeUpdate()==0) {
				GcgcCorruptedRegisterException e = new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MED_TIPO_VALOR");
				throw e;
			}
} 
finally{
	if (psUpdate != null) 
		psUpdate.close();
}

			this.setOptimistLock( lNextOptimistLock );
			resetModifiedFlags();
		}
		
        return true;
    }

    /**
     * Deletes this object from the database.
     * @param _connection
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException in case that it was executed another update
     * @return boolean
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
		int iIndex = 1;

       try {
            ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,this.codTipoValor);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);

           if (ps.executeUpdate() == 0) {
           	GcgcCorruptedRegisterException e = new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MED_TIPO_VALOR");
				throw e;
           }
        } 
        finally{
            if (ps != null) ps.close();
        }
        setModifiedFlags();
        return true;
    }

	/**
	 * Static method to read this object from an OID.
	 * @param _connection
	 * @param _codTipoValor
	 * @throws SQLException
	 * @return a CenbdmMedTipoValor object or null if it does not exists (ResultSet empty).
	 */    
	public static CenbdmMedTipoValor read( Connection _connection, 
													long _codTipoValor) 
												throws SQLException {
		CenbdmMedTipoValor refCenbdmMedTipoValor = new CenbdmMedTipoValor();
		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex,_codTipoValor);
			iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdmMedTipoValor.loadResultSet(rs);
		} else {
			refCenbdmMedTipoValor = null;
		}
		ps.close();
		return refCenbdmMedTipoValor;
	}
	
	/**
	 * Load object from a ResultSet.
	 * @param _rs
	 * @throws SQLException
	 */
	public void loadResultSet( ResultSet _rs) throws SQLException {
		this.codTipoValor = _rs.getLong("COD_TIPO_VALOR");			this.codTipoValorNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");			this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");			this.optimistLockNull = _rs.wasNull();
		this.desTipoValor = _rs.getString("DES_TIPO_VALOR");			this.desTipoValorNull = _rs.wasNull();
		this.perEnum = _rs.getString("PER_ENUM");			this.perEnumNull = _rs.wasNull();
		this.perMaxmin = _rs.getString("PER_MAXMIN");			this.perMaxminNull = _rs.wasNull();

	resetModifiedFlags();
	}
	
	/**
	 * Static method to search objects with a criteria and sorted.
	 * @param _connection
	 * @param _where
	 * @param _sort
	 * @throws SQLException
	 * @return Vector with the CenbdmMedTipoValor objects found or empty Vector when
	 * 		   not objects found.
	 */
	public static Vector search( Connection _connection, String _where, 
		String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_MED_TIPO_VALOR ";
	
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenbdmMedTipoValor myCenbdmMedTipoValor;
		Vector myCenbdmMedTipoValores = new Vector();

		while (ls_rs.next()) {
			myCenbdmMedTipoValor = new CenbdmMedTipoValor();
  			myCenbdmMedTipoValor.loadResultSet(ls_rs);
  			myCenbdmMedTipoValores.addElement(myCenbdmMedTipoValor);
		}
		ls_rs.close(); myStatement.close();
		return myCenbdmMedTipoValores;
	}
	
	
	/**
	 * Static method to search objects with a criteria and sorted. Returns
	 * an iterator to traverse the objects in memory one at the time.
	 *
	* @param _connection
	* @param _where
	* @param _sort
	* @throws SQLException
	* @return ISQLIterator with the CenbdmMedTipoValor objects found, without
	* 		   elements when not objects found.
	*/
	public static ISQLIterator searchIterator( Connection _connection, String _where,
		String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_MED_TIPO_VALOR ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdmMedTipoValores = new SQLIterator(ls_rs);

		return itCenbdmMedTipoValores;
	}
	
	/**
	 * Static method to count the number of records by criteria. 
	 * @param _connection
	 * @param _where
	 * @throws SQLException
	 * @return long with the number of records found.
	 */	
	public static long countByCriteria( Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MED_TIPO_VALOR ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close(); myStatement.close();
		return ll_recordCount;
	}
	
	// The auxiliar sumByCriteria method:
	private static double sumByCriteria( Connection _connection, String _where, String _columnName) throws SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MED_TIPO_VALOR ";
		if(_where != null && _where.trim().length() > 0)
		  query += "WHERE " + _where + " ";
		  
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
		}
		  

	//The auxiliar function method:
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MED_TIPO_VALOR ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
			
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if( obj_result instanceof BigDecimal )
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if( obj_result instanceof Timestamp )
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
		}
		
		
	/**
	 * Static method to get the max value for a column by criteria. 
	 * @param _connection
	 * @param _where
	 * @throws SQLException
	 * @return max
	 * @see minByCriteria
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**
	 * Static method to get the min value for a column by criteria. 
	 * @param _connection
	 * @param _where
	 * @throws SQLException
	 * @return min
	 * @see maxByCriteria
	 */
	public static Object minByCriteria( Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	 
	
	/**
	 * Generate a new codTipoValor from the sequence and set as the PK.
	 * @param _connection
	 */
	public void newId (Connection _connection) throws SQLException {
		this.setCodTipoValor( SequenceGeneratorManager.getInstance().getDefaultGenerator().
								getSequence( "CENBDM_SEQ_MED_TIPO_VALOR", getClass().getName(), _connection) );
	}
	
	/**
	 * Generate a new codTipoValor from the sequence and set as the PK.
	 */
	public void newId () throws SQLException {
	  Pool refPool = Pool.getInstance();
	  Connection conn = null; 
	  try {
	    conn = refPool.getConnection();
	    newId( conn );
	  }
	  finally {  
		  if (conn != null) {
			refPool.freeConnection(conn);
		  }
		}
	}
	
	    //for implementing an iterator with the resulset of the query
   protected static class SQLIterator implements ISQLIterator
   {
     ResultSet rs;
     boolean ne;
     
     public SQLIterator(ResultSet _rs) throws SQLException
     {
        rs=_rs;
        ne = rs.next();
     }
     
     public boolean hasNext () throws SQLException
     {
        return ne;
     }


     public Object next() throws SQLException
     {
        if (hasNext())
        {
          CenbdmMedTipoValor myCenbdmMedTipoValor = new CenbdmMedTipoValor();
          myCenbdmMedTipoValor.loadResultSet(rs);        
          ne = rs.next();
          return myCenbdmMedTipoValor;
        }
        else
           throw new NoSuchElementException();
     }
     
     
     public void close() throws SQLException
     {
       rs.getStatement().close();
       rs.close();
     }
   }
   
}
