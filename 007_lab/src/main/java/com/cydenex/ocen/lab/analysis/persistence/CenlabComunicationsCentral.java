/*
 * Maps one row of the CENLAB_COMUNICATIONS_CENTRAL table to an object and moves it to and from the
 * database through JDBC. Every column is held as three fields: the value, a null flag that starts
 * true, and a modified flag that starts false and is set by each setter. insert and update build
 * their SQL from the modified flags, bind parameters in that same column order, and clear the
 * flags after success; loadResultSet fills the object from a row and clears them too.
 * OPTIMIST_LOCK works as a version: insert writes 1, update and delete only match a row whose lock
 * equals the in-memory value, and update advances it through 1 to 99 and back to 1. Static helpers
 * run searches, counts and aggregates over caller-supplied WHERE text, and newId draws the key
 * from a database sequence.
 */
package com.cydenex.ocen.lab.analysis.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenlabComunicationsCentral {

	   /**
	    * Starts with no column marked as modified, so an insert on a fresh object writes only
	    * OPTIMIST_LOCK plus the columns whose setters are called later; the null flags keep their
	    * initial true.
	    */
	   public CenlabComunicationsCentral()
	    {
	        idComunicationModified = false;
	        idAnalyzerModified = false;
	        dateAcqSampleTsModified = false;
	        valueStringModified = false;
	        codAdvanceModified = false;
	        codStateAnalysisModified = false;
	        idSecuencialElementsModified = false;
	        createDateModified = false;
	        updateDateModified = false;
	        updateProgramModified = false;
	        updateUserModified = false;
	        optimistLockModified = false;
	        blockModified = false;
	        importXlsTxtModified = false;
	        codTypeErrorModified = false;
	    }

		public long getIdComunication()
		{
		    return idComunication;
		}
			
		/**
		 * Marks the key as set and non-null; update and delete bind this value in their WHERE
		 * clause, so it must hold the stored row's key before either is called.
		 */
		public void setIdComunication(long _idComunication)
		{
			idComunication = _idComunication;
		    idComunicationModified = true;
		    idComunicationNull = false;
		}

		/**
		 * Stores 0 and flags the column as null, so insert and update bind SQL NULL instead of the
		 * number; the getter then returns 0, and isNullIdComunication is the only way to tell a
		 * null key from a real 0.
		 */
		public void setNullIdComunication()
		{
			idComunication = 0;
		    idComunicationModified = true;
		    idComunicationNull = true;
		}

		/**
		 * Sums the column over the rows matching _where through sumByCriteria; the other sum
		 * helpers below work the same way with their own column name.
		 */
		public static double sumIdComunication( Connection _connection, String _where )
			throws SQLException
		{
			return CenlabComunicationsCentral.sumByCriteria( _connection, _where, "ID_COMUNICATION" );
		}

		public boolean isNullIdComunication()
		{
			return idComunicationNull;
		}

		public long getIdAnalyzer()
		{
		    return idAnalyzer;
		}
			
		public void setIdAnalyzer(long _idAnalyzer)
		{
			idAnalyzer = _idAnalyzer;
		    idAnalyzerModified = true;
		    idAnalyzerNull = false;
		}

		public void setNullIdAnalyzer()
		{
			idAnalyzer = 0;
		    idAnalyzerModified = true;
		    idAnalyzerNull = true;
		}

		public static double sumIdAnalyzer( Connection _connection, String _where )
			throws SQLException
		{
			return CenlabComunicationsCentral.sumByCriteria( _connection, _where, "ID_ANALYZER" );
		}

		public boolean isNullIdAnalyzer()
		{
			return idAnalyzerNull;
		}

		/**
		 * Returns the stored Timestamp object itself, so changing it through its own setters
		 * alters this record without setting the modified flag.
		 */
		public Timestamp getDateAcqSampleTs()
		{
		    return dateAcqSampleTs;
		}
			
		/**
		 * Unlike the long setters, the null flag follows the argument: passing null has the same
		 * effect as setNullDateAcqSampleTs, and any non-null value clears the flag.
		 */
		public void setDateAcqSampleTs(Timestamp _dateAcqSampleTs)
		{
			dateAcqSampleTs = _dateAcqSampleTs;
		    dateAcqSampleTsModified = true;
		    dateAcqSampleTsNull = ( dateAcqSampleTs == null );
		}

		public void setNullDateAcqSampleTs()
		{
			dateAcqSampleTs = null;
		    dateAcqSampleTsModified = true;
		    dateAcqSampleTsNull = true;
		}

		public boolean isNullDateAcqSampleTs()
		{
			return dateAcqSampleTsNull;
		}

		/**
		 * Returns an empty string both when the field is null and when it holds the four-letter
		 * text "null", so a stored "null" reads the same as SQL NULL; every String getter in this
		 * class applies the same rule, and isNullValueString is needed to tell the cases apart.
		 */
		public String getValueString()
		{
			if( valueString == null )
				return "";
			else if( valueString.equals("null") )
				return "";
			else
				return valueString;
		}
			
		/**
		 * Stores the argument as given, including "" and "null"; only a Java null sets the null
		 * flag, in which case insert and update bind SQL NULL.
		 */
		public void setValueString(String _valueString)
		{
			valueString = _valueString;
		    valueStringModified = true;
		    valueStringNull = ( valueString == null );
		}

		public void setNullValueString()
		{
			valueString = null;
		    valueStringModified = true;
		    valueStringNull = true;
		}

		public boolean isNullValueString()
		{
			return valueStringNull;
		}

		public String getCodAdvance()
		{
			if( codAdvance == null )
				return "";
			else if( codAdvance.equals("null") )
				return "";
			else
				return codAdvance;
		}
			
		public void setCodAdvance(String _codAdvance)
		{
			codAdvance = _codAdvance;
		    codAdvanceModified = true;
		    codAdvanceNull = ( codAdvance == null );
		}

		public void setNullCodAdvance()
		{
			codAdvance = null;
		    codAdvanceModified = true;
		    codAdvanceNull = true;
		}

		public boolean isNullCodAdvance()
		{
			return codAdvanceNull;
		}

		public String getCodStateAnalysis()
		{
			if( codStateAnalysis == null )
				return "";
			else if( codStateAnalysis.equals("null") )
				return "";
			else
				return codStateAnalysis;
		}
			
		public void setCodStateAnalysis(String _codStateAnalysis)
		{
			codStateAnalysis = _codStateAnalysis;
		    codStateAnalysisModified = true;
		    codStateAnalysisNull = ( codStateAnalysis == null );
		}

		public void setNullCodStateAnalysis()
		{
			codStateAnalysis = null;
		    codStateAnalysisModified = true;
		    codStateAnalysisNull = true;
		}

		public boolean isNullCodStateAnalysis()
		{
			return codStateAnalysisNull;
		}

		public long getIdSecuencialElements()
		{
		    return idSecuencialElements;
		}
			
		public void setIdSecuencialElements(long _idSecuencialElements)
		{
			idSecuencialElements = _idSecuencialElements;
		    idSecuencialElementsModified = true;
		    idSecuencialElementsNull = false;
		}

		public void setNullIdSecuencialElements()
		{
			idSecuencialElements = 0;
		    idSecuencialElementsModified = true;
		    idSecuencialElementsNull = true;
		}

		public static double sumIdSecuencialElements( Connection _connection, String _where )
			throws SQLException
		{
			return CenlabComunicationsCentral.sumByCriteria( _connection, _where, "ID_SECUENCIAL_ELEMENTS" );
		}

		public boolean isNullIdSecuencialElements()
		{
			return idSecuencialElementsNull;
		}

		/**
		 * Returns the stored Date object itself, so changing it in place alters this record
		 * without marking the column modified.
		 */
		public Date getCreateDate()
		{
		    return createDate;
		}
			
		/**
		 * Stores the date after passing it through SQLLanguageHelper.simpleDateWithoutTime,
		 * whereas setCreateDateExtended keeps the value exactly; the null flag is taken from the
		 * stored result, not from the argument.
		 */
		public void setCreateDate(Date _createDate)
		{
			createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
		    createDateModified = true;
		    createDateNull = ( createDate == null );
		}
			
		/**
		 * Stores the date as given, so whatever milliseconds it carries are sent unchanged when
		 * insert or update binds it as a Timestamp.
		 */
		public void setCreateDateExtended(Date _createDate)
		{
			createDate = _createDate;
		    createDateModified = true;
		    createDateNull = ( createDate == null );
		}

		public void setNullCreateDate()
		{
			createDate = null;
		    createDateModified = true;
		    createDateNull = true;
		}

		public boolean isNullCreateDate()
		{
			return createDateNull;
		}

		public Date getUpdateDate()
		{
		    return updateDate;
		}
			
		/**
		 * Same handling as setCreateDate: the value goes through
		 * SQLLanguageHelper.simpleDateWithoutTime and the null flag follows the stored result.
		 */
		public void setUpdateDate(Date _updateDate)
		{
			updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
		    updateDateModified = true;
		    updateDateNull = ( updateDate == null );
		}
			
		/**
		 * Keeps the date exactly as passed, the counterpart of setUpdateDate without the helper
		 * call.
		 */
		public void setUpdateDateExtended(Date _updateDate)
		{
			updateDate = _updateDate;
		    updateDateModified = true;
		    updateDateNull = ( updateDate == null );
		}

		public void setNullUpdateDate()
		{
			updateDate = null;
		    updateDateModified = true;
		    updateDateNull = true;
		}

		public boolean isNullUpdateDate()
		{
			return updateDateNull;
		}

		public String getUpdateProgram()
		{
			if( updateProgram == null )
				return "";
			else if( updateProgram.equals("null") )
				return "";
			else
				return updateProgram;
		}
			
		public void setUpdateProgram(String _updateProgram)
		{
			updateProgram = _updateProgram;
		    updateProgramModified = true;
		    updateProgramNull = ( updateProgram == null );
		}

		public void setNullUpdateProgram()
		{
			updateProgram = null;
		    updateProgramModified = true;
		    updateProgramNull = true;
		}

		public boolean isNullUpdateProgram()
		{
			return updateProgramNull;
		}

		public String getUpdateUser()
		{
			if( updateUser == null )
				return "";
			else if( updateUser.equals("null") )
				return "";
			else
				return updateUser;
		}
			
		public void setUpdateUser(String _updateUser)
		{
			updateUser = _updateUser;
		    updateUserModified = true;
		    updateUserNull = ( updateUser == null );
		}

		public void setNullUpdateUser()
		{
			updateUser = null;
		    updateUserModified = true;
		    updateUserNull = true;
		}

		public boolean isNullUpdateUser()
		{
			return updateUserNull;
		}

		/**
		 * Holds the version read from the row, or the value left by insert (1) or update (the
		 * advanced value); update and delete send it back in their WHERE clause.
		 */
		public long getOptimistLock()
		{
		    return optimistLock;
		}
			
		/**
		 * Sets the modified flag, but insert and update never test optimistLockModified: insert
		 * always writes 1 and update always writes the advanced value, so calling this only
		 * changes what the WHERE clause of update and delete matches.
		 */
		public void setOptimistLock(long _optimistLock)
		{
			optimistLock = _optimistLock;
		    optimistLockModified = true;
		    optimistLockNull = false;
		}

		public void setNullOptimistLock()
		{
			optimistLock = 0;
		    optimistLockModified = true;
		    optimistLockNull = true;
		}

		public static double sumOptimistLock( Connection _connection, String _where )
			throws SQLException
		{
			return CenlabComunicationsCentral.sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
		}

		public boolean isNullOptimistLock()
		{
			return optimistLockNull;
		}

		public long getBlock()
		{
		    return block;
		}
			
		public void setBlock(long _block)
		{
			block = _block;
		    blockModified = true;
		    blockNull = false;
		}

		public void setNullBlock()
		{
			block = 0;
		    blockModified = true;
		    blockNull = true;
		}

		public static double sumBlock( Connection _connection, String _where )
			throws SQLException
		{
			return CenlabComunicationsCentral.sumByCriteria( _connection, _where, "BLOCK" );
		}

		public boolean isNullBlock()
		{
			return blockNull;
		}

		public boolean getImportXlsTxt()
		{
		    return importXlsTxt;
		}
			
		/**
		 * Kept as a Java boolean but written to the database as the number 1 or 0 by insert,
		 * insertAll and update.
		 */
		public void setImportXlsTxt(boolean _importXlsTxt)
		{
			importXlsTxt = _importXlsTxt;
		    importXlsTxtModified = true;
		    importXlsTxtNull = false;
		}

		/**
		 * Stores false as the value; only the null flag distinguishes NULL from a stored false,
		 * and with it set insert binds SQL NULL.
		 */
		public void setNullImportXlsTxt()
		{
			importXlsTxt = false;
		    importXlsTxtModified = true;
		    importXlsTxtNull = true;
		}

		/**
		 * Since the column is written as 1 or 0, the sum equals the number of matching rows stored
		 * with the flag true; rows holding NULL add nothing to a SQL SUM.
		 */
		public static double sumImportXlsTxt( Connection _connection, String _where )
			throws SQLException
		{
			return CenlabComunicationsCentral.sumByCriteria( _connection, _where, "IMPORT_XLS_TXT" );
		}

		public boolean isNullImportXlsTxt()
		{
			return importXlsTxtNull;
		}

		public String getCodTypeError()
		{
			if( codTypeError == null )
				return "";
			else if( codTypeError.equals("null") )
				return "";
			else
				return codTypeError;
		}
			
		public void setCodTypeError(String _codTypeError)
		{
			codTypeError = _codTypeError;
		    codTypeErrorModified = true;
		    codTypeErrorNull = ( codTypeError == null );
		}

		public void setNullCodTypeError()
		{
			codTypeError = null;
		    codTypeErrorModified = true;
		    codTypeErrorNull = true;
		}

		public boolean isNullCodTypeError()
		{
			return codTypeErrorNull;
		}

		/**
		 * Builds a new object by replaying each column through the public setters, so every
		 * modified flag of the copy ends up true and an insert on it writes all columns. Values
		 * pass through the getters, so a string holding "null" arrives as "", and the Timestamp
		 * object is shared with this record rather than duplicated.
		 */
		public CenlabComunicationsCentral copy()
		{
			CenlabComunicationsCentral newObj = new CenlabComunicationsCentral();
	        
	        // The null state is checked first because the numeric getters return 0 for a null
	        // column, and copying that 0 through the value setter would clear the copy's null
	        // flag.
	        if( idComunicationNull == true )
	        	newObj.setNullIdComunication();
	        else
	        	newObj.setIdComunication( this.getIdComunication() );

	        if( idAnalyzerNull == true )
	        	newObj.setNullIdAnalyzer();
	        else
	        	newObj.setIdAnalyzer( this.getIdAnalyzer() );

	        if( dateAcqSampleTsNull == true )
	        	newObj.setNullDateAcqSampleTs();
	        else
	        	newObj.setDateAcqSampleTs( this.getDateAcqSampleTs() );

	        if( valueStringNull == true )
	        	newObj.setNullValueString();
	        else
	        	newObj.setValueString( this.getValueString() );

	        if( codAdvanceNull == true )
	        	newObj.setNullCodAdvance();
	        else
	        	newObj.setCodAdvance( this.getCodAdvance() );

	        if( codStateAnalysisNull == true )
	        	newObj.setNullCodStateAnalysis();
	        else
	        	newObj.setCodStateAnalysis( this.getCodStateAnalysis() );

	        if( idSecuencialElementsNull == true )
	        	newObj.setNullIdSecuencialElements();
	        else
	        	newObj.setIdSecuencialElements( this.getIdSecuencialElements() );

	        // Goes through setCreateDate rather than setCreateDateExtended, so the copy holds the
	        // SQLLanguageHelper.simpleDateWithoutTime form of this date; the same holds for the
	        // update date below.
	        if( createDateNull == true )
	        	newObj.setNullCreateDate();
	        else
	        	newObj.setCreateDate( this.getCreateDate() );

	        if( updateDateNull == true )
	        	newObj.setNullUpdateDate();
	        else
	        	newObj.setUpdateDate( this.getUpdateDate() );

	        if( updateProgramNull == true )
	        	newObj.setNullUpdateProgram();
	        else
	        	newObj.setUpdateProgram( this.getUpdateProgram() );

	        if( updateUserNull == true )
	        	newObj.setNullUpdateUser();
	        else
	        	newObj.setUpdateUser( this.getUpdateUser() );

	        // The copy keeps the same lock value, so update or delete on either object matches the
	        // same stored version until one of them succeeds.
	        if( optimistLockNull == true )
	        	newObj.setNullOptimistLock();
	        else
	        	newObj.setOptimistLock( this.getOptimistLock() );

	        if( blockNull == true )
	        	newObj.setNullBlock();
	        else
	        	newObj.setBlock( this.getBlock() );

	        if( importXlsTxtNull == true )
	        	newObj.setNullImportXlsTxt();
	        else
	        	newObj.setImportXlsTxt( this.getImportXlsTxt() );

	        if( codTypeErrorNull == true )
	        	newObj.setNullCodTypeError();
	        else
	        	newObj.setCodTypeError( this.getCodTypeError() );

	        return newObj;
		}
	
	    /**
	     * Called after a successful insert, insertAll, update or loadResultSet, so the next update
	     * writes only the columns changed afterwards.
	     */
	    protected void resetModifiedFlags()
	    {
	        idComunicationModified = false;
	        idAnalyzerModified = false;
	        dateAcqSampleTsModified = false;
	        valueStringModified = false;
	        codAdvanceModified = false;
	        codStateAnalysisModified = false;
	        idSecuencialElementsModified = false;
	        createDateModified = false;
	        updateDateModified = false;
	        updateProgramModified = false;
	        updateUserModified = false;
	        optimistLockModified = false;
	        blockModified = false;
	        importXlsTxtModified = false;
	        codTypeErrorModified = false;
	    }

	    /**
	     * Used after delete so that a following insert writes every column again, recreating the
	     * row from all in-memory values.
	     */
	    protected void setModifiedFlags()
	    {
	        idComunicationModified = true;
	        idAnalyzerModified = true;
	        dateAcqSampleTsModified = true;
	        valueStringModified = true;
	        codAdvanceModified = true;
	        codStateAnalysisModified = true;
	        idSecuencialElementsModified = true;
	        createDateModified = true;
	        updateDateModified = true;
	        updateProgramModified = true;
	        updateUserModified = true;
	        optimistLockModified = true;
	        blockModified = true;
	        importXlsTxtModified = true;
	        codTypeErrorModified = true;
	    }
	    
	    /**
	     * Builds an INSERT listing only the columns whose modified flag is set, then
	     * OPTIMIST_LOCK, and binds parameters in the same order. With only the key and
	     * VALUE_STRING set the text is INSERT INTO CENLAB_COMUNICATIONS_CENTRAL(
	     * "ID_COMUNICATION","VALUE_STRING","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns left out
	     * receive whatever the table gives an omitted column. Returns true on success; failures
	     * surface as SQLException.
	     */
	    public boolean insert(Connection _connection)
	        throws SQLException
	    {
	        // The initial capacities are only sizing hints; both buffers grow as needed.
	        StringBuffer strColumns = new StringBuffer(245);
	        StringBuffer strValues = new StringBuffer(45);

	        // cFirstTime is a space before the first entry and a comma after it, so neither list
	        // needs trimming; both buffers share it, keeping columns and placeholders paired.
	        char cFirstTime = ' ';

	        // Each block appends one quoted column name and one placeholder; the binding code
	        // after prepareStatement must test the same flags in the same order, or values land in
	        // the wrong columns.
	        if( idComunicationModified )
	        {
	        	strColumns.append( cFirstTime );
	            strColumns.append('"');
	            strColumns.append( "ID_COMUNICATION" );
	            strColumns.append('"');
	            strValues.append( cFirstTime );
	        	strValues.append('?');
	        	cFirstTime = ',';
	        }

	        if( idAnalyzerModified )
	        {
	        	strColumns.append( cFirstTime );
	            strColumns.append('"');
	            strColumns.append( "ID_ANALYZER" );
	            strColumns.append('"');
	            strValues.append( cFirstTime );
	        	strValues.append('?');
	        	cFirstTime = ',';
	        }

	        if( dateAcqSampleTsModified )
	        {
	        	strColumns.append( cFirstTime );
	            strColumns.append('"');
	            strColumns.append( "DATE_ACQ_SAMPLE_TS" );
	            strColumns.append('"');
	            strValues.append( cFirstTime );
	        	strValues.append('?');
	        	cFirstTime = ',';
	        }

	        if( valueStringModified )
	        {
	        	strColumns.append( cFirstTime );
	            strColumns.append('"');
	            strColumns.append( "VALUE_STRING" );
	            strColumns.append('"');
	            strValues.append( cFirstTime );
	        	strValues.append('?');
	        	cFirstTime = ',';
	        }

	        if( codAdvanceModified )
	        {
	        	strColumns.append( cFirstTime );
	            strColumns.append('"');
	            strColumns.append( "COD_ADVANCE" );
	            strColumns.append('"');
	            strValues.append( cFirstTime );
	        	strValues.append('?');
	        	cFirstTime = ',';
	        }

	        if( codStateAnalysisModified )
	        {
	        	strColumns.append( cFirstTime );
	            strColumns.append('"');
	            strColumns.append( "COD_STATE_ANALYSIS" );
	            strColumns.append('"');
	            strValues.append( cFirstTime );
	        	strValues.append('?');
	        	cFirstTime = ',';
	        }

	        if( idSecuencialElementsModified )
	        {
	        	strColumns.append( cFirstTime );
	            strColumns.append('"');
	            strColumns.append( "ID_SECUENCIAL_ELEMENTS" );
	            strColumns.append('"');
	            strValues.append( cFirstTime );
	        	strValues.append('?');
	        	cFirstTime = ',';
	        }

	        if( createDateModified )
	        {
	        	strColumns.append( cFirstTime );
	            strColumns.append('"');
	            strColumns.append( "CREATE_DATE" );
	            strColumns.append('"');
	            strValues.append( cFirstTime );
	        	strValues.append('?');
	        	cFirstTime = ',';
	        }

	        if( updateDateModified )
	        {
	        	strColumns.append( cFirstTime );
	            strColumns.append('"');
	            strColumns.append( "UPDATE_DATE" );
	            strColumns.append('"');
	            strValues.append( cFirstTime );
	        	strValues.append('?');
	        	cFirstTime = ',';
	        }

	        if( updateProgramModified )
	        {
	        	strColumns.append( cFirstTime );
	            strColumns.append('"');
	            strColumns.append( "UPDATE_PROGRAM" );
	            strColumns.append('"');
	            strValues.append( cFirstTime );
	        	strValues.append('?');
	        	cFirstTime = ',';
	        }

	        if( updateUserModified )
	        {
	        	strColumns.append( cFirstTime );
	            strColumns.append('"');
	            strColumns.append( "UPDATE_USER" );
	            strColumns.append('"');
	            strValues.append( cFirstTime );
	        	strValues.append('?');
	        	cFirstTime = ',';
	        }

	        if( blockModified )
	        {
	        	strColumns.append( cFirstTime );
	            strColumns.append('"');
	            strColumns.append( "BLOCK" );
	            strColumns.append('"');
	            strValues.append( cFirstTime );
	        	strValues.append('?');
	        	cFirstTime = ',';
	        }

	        if( importXlsTxtModified )
	        {
	        	strColumns.append( cFirstTime );
	            strColumns.append('"');
	            strColumns.append( "IMPORT_XLS_TXT" );
	            strColumns.append('"');
	            strValues.append( cFirstTime );
	        	strValues.append('?');
	        	cFirstTime = ',';
	        }

	        if( codTypeErrorModified )
	        {
	        	strColumns.append( cFirstTime );
	            strColumns.append('"');
	            strColumns.append( "COD_TYPE_ERROR" );
	            strColumns.append('"');
	            strValues.append( cFirstTime );
	        	strValues.append('?');
	        	cFirstTime = ',';
	        }

	        // OPTIMIST_LOCK is always appended last and outside the flag checks, so even an object
	        // with nothing set produces a valid one-column insert.
	        strColumns.append( cFirstTime );
	        strColumns.append('"');
	        strColumns.append( "OPTIMIST_LOCK" );
	        strColumns.append('"');
	        strValues.append( cFirstTime );
			strValues.append('?');
			cFirstTime = ',';

	        // 52 is the length of the fixed text around the two lists: 41 for the INSERT INTO
	        // prefix with its parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
	        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length() );
	        strSentence.append( "INSERT INTO CENLAB_COMUNICATIONS_CENTRAL(" );
	        strSentence.append( strColumns );
	        strSentence.append( ") VALUES (" );
	        strSentence.append( strValues );
	        strSentence.append( ")" );

	        PreparedStatement ps = null;
	        // JDBC parameter positions start at 1; iIndex advances only for columns added to the
	        // text, so after the last block it points at the OPTIMIST_LOCK placeholder.
	        int iIndex = 1;
	        try
	        {
	     	   ps = _connection.prepareStatement( strSentence.toString() );
	           
	           if( idComunicationModified )
	           {
	        	   if( idComunicationNull )
	        		   ps.setNull( iIndex, java.sql.Types.NUMERIC );
	        	   else
	        		   ps.setLong( iIndex, idComunication );
	        	   iIndex ++;
	           }
	
	           if( idAnalyzerModified )
	           {
	        	   if( idAnalyzerNull )
	        		   ps.setNull( iIndex, java.sql.Types.NUMERIC );
	        	   else
	        		   ps.setLong( iIndex, idAnalyzer );
	        	   iIndex ++;
	           }
	
	           // The Timestamp field is bound directly here, while insertAll binds a new Timestamp
	           // built from its milliseconds.
	           if( dateAcqSampleTsModified )
	           {
	        	   if( dateAcqSampleTsNull )
	        		   ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
	        	   else
	        		   ps.setTimestamp( iIndex, dateAcqSampleTs );
	        	   iIndex ++;
	           }
	
	           if( valueStringModified )
	           {
	        	   if( valueStringNull )
	        		   ps.setNull( iIndex, java.sql.Types.VARCHAR );
	        	   else
	        		   ps.setString( iIndex, valueString );
	        	   iIndex ++;
	           }
	
	           if( codAdvanceModified )
	           {
	        	   if( codAdvanceNull )
	        		   ps.setNull( iIndex, java.sql.Types.VARCHAR );
	        	   else
	        		   ps.setString( iIndex, codAdvance );
	        	   iIndex ++;
	           }
	
	           if( codStateAnalysisModified )
	           {
	        	   if( codStateAnalysisNull )
	        		   ps.setNull( iIndex, java.sql.Types.VARCHAR );
	        	   else
	        		   ps.setString( iIndex, codStateAnalysis );
	        	   iIndex ++;
	           }
	
	           if( idSecuencialElementsModified )
	           {
	        	   if( idSecuencialElementsNull )
	        		   ps.setNull( iIndex, java.sql.Types.NUMERIC );
	        	   else
	        		   ps.setLong( iIndex, idSecuencialElements );
	        	   iIndex ++;
	           }
	
	           // The Date is bound as a Timestamp built from its milliseconds, so any time part it
	           // carries is sent; a set null flag sends SQL NULL typed as DATE.
	           if( createDateModified )
	           {
	        	   if( createDateNull )
	        		   ps.setNull( iIndex, java.sql.Types.DATE );
	        	   else
	        		   ps.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()) );
	        	   iIndex ++;
	           }
	
	           if( updateDateModified )
	           {
	        	   if( updateDateNull )
	        		   ps.setNull( iIndex, java.sql.Types.DATE );
	        	   else
	        		   ps.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()) );
	        	   iIndex ++;
	           }
	
	           if( updateProgramModified )
	           {
	        	   if( updateProgramNull )
	        		   ps.setNull( iIndex, java.sql.Types.VARCHAR );
	        	   else
	        		   ps.setString( iIndex, updateProgram );
	        	   iIndex ++;
	           }
	
	           if( updateUserModified )
	           {
	        	   if( updateUserNull )
	        		   ps.setNull( iIndex, java.sql.Types.VARCHAR );
	        	   else
	        		   ps.setString( iIndex, updateUser );
	        	   iIndex ++;
	           }
	
	           if( blockModified )
	           {
	        	   if( blockNull )
	        		   ps.setNull( iIndex, java.sql.Types.NUMERIC );
	        	   else
	        		   ps.setLong( iIndex, block );
	        	   iIndex ++;
	           }
	
	           // The boolean becomes the integer 1 or 0, and a null is typed NUMERIC, because the
	           // column is treated as a number on the database side.
	           if( importXlsTxtModified )
	           {
	        	   if( importXlsTxtNull )
	        		   ps.setNull( iIndex, java.sql.Types.NUMERIC );
	        	   else
	        	   {
	        		   if( importXlsTxt == true )
	        			   ps.setInt( iIndex, 1 );
	        		   else
	        			   ps.setInt( iIndex, 0 );
	        	   }
	        	   iIndex ++;
	           }
	
	           if( codTypeErrorModified )
	           {
	        	   if( codTypeErrorNull )
	        		   ps.setNull( iIndex, java.sql.Types.VARCHAR );
	        	   else
	        		   ps.setString( iIndex, codTypeError );
	        	   iIndex ++;
	           }

	           // A new row's lock always starts at 1; the in-memory value is set before
	           // executeUpdate, so it already reads 1 even if the insert then fails.
	           ps.setLong( iIndex, 1 );
	           this.setOptimistLock(1);
	                              
	           ps.executeUpdate();
	        }
	        finally
	        {
	           // The statement is closed whether or not executeUpdate throws; an exception still
	           // propagates and skips the flag reset below, so a retry sends the same columns.
	           if( ps != null )
	           {
	              ps.close();
	           }
	        }
	        
	        resetModifiedFlags();
	        
	        return true;
	    }

	    /**
	     * Writes all fifteen columns whatever the modified flags say, taking SQL NULL from each
	     * null flag, so columns never set go in as NULL. The lock is again forced to 1 and the
	     * flags are cleared after success.
	     */
	    public boolean insertAll(Connection _connection)
	        throws SQLException
	    {
	        PreparedStatement ps = null;
	        int iIndex = 1;
	        try
	        {
	     	   // The bindings below follow this fixed column list one to one; adding or moving a
	     	   // column means changing both.
	     	   ps = _connection.prepareStatement( "INSERT INTO CENLAB_COMUNICATIONS_CENTRAL(ID_COMUNICATION,ID_ANALYZER,DATE_ACQ_SAMPLE_TS,VALUE_STRING,COD_ADVANCE,COD_STATE_ANALYSIS,ID_SECUENCIAL_ELEMENTS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,BLOCK,IMPORT_XLS_TXT,COD_TYPE_ERROR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" );

	     	   if( idComunicationNull )
	     		   ps.setNull( iIndex, java.sql.Types.NUMERIC );
	     	   else
	     		   ps.setLong( iIndex, idComunication );
	     	   iIndex ++;
	           if( idAnalyzerNull )
	        	   ps.setNull( iIndex, java.sql.Types.NUMERIC );
	           else
	        	   ps.setLong( iIndex, idAnalyzer );
	           iIndex ++;
	           // Binds a fresh Timestamp built from getTime(), which carries whole milliseconds
	           // but not any finer nanosecond part the field may hold.
	           if( dateAcqSampleTsNull )
	        	   ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
	           else
	        	   ps.setTimestamp( iIndex, new java.sql.Timestamp(dateAcqSampleTs.getTime()) );
	           iIndex ++;
	           if( valueStringNull )
	        	   ps.setNull( iIndex, java.sql.Types.VARCHAR );
	           else
	        	   ps.setString( iIndex, valueString );
	           iIndex ++;
	           if( codAdvanceNull )
	        	   ps.setNull( iIndex, java.sql.Types.VARCHAR );
	           else
	        	   ps.setString( iIndex, codAdvance );
	           iIndex ++;
	           if( codStateAnalysisNull )
	        	   ps.setNull( iIndex, java.sql.Types.VARCHAR );
	           else
	        	   ps.setString( iIndex, codStateAnalysis );
	           iIndex ++;
	           if( idSecuencialElementsNull )
	        	   ps.setNull( iIndex, java.sql.Types.NUMERIC );
	           else
	        	   ps.setLong( iIndex, idSecuencialElements );
	           iIndex ++;
	           if( createDateNull )
	        	   ps.setNull( iIndex, java.sql.Types.DATE );
	           else
	        	   ps.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()) );
	           iIndex ++;
	           if( updateDateNull )
	        	   ps.setNull( iIndex, java.sql.Types.DATE );
	           else
	        	   ps.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()) );
	           iIndex ++;
	           if( updateProgramNull )
	        	   ps.setNull( iIndex, java.sql.Types.VARCHAR );
	           else
	        	   ps.setString( iIndex, updateProgram );
	           iIndex ++;
	           if( updateUserNull )
	        	   ps.setNull( iIndex, java.sql.Types.VARCHAR );
	           else
	        	   ps.setString( iIndex, updateUser );
	           iIndex ++;
	           if( blockNull )
	        	   ps.setNull( iIndex, java.sql.Types.NUMERIC );
	           else
	        	   ps.setLong( iIndex, block );
	           iIndex ++;
	           if( importXlsTxtNull )
	        	   ps.setNull( iIndex, java.sql.Types.NUMERIC );
	           else
	        	   ps.setInt( iIndex, (importXlsTxt == true) ? 1 : 0 );
	           iIndex ++;
	           if( codTypeErrorNull )
	        	   ps.setNull( iIndex, java.sql.Types.VARCHAR );
	           else
	        	   ps.setString( iIndex, codTypeError );
	           iIndex ++;
	           // After the fourteen increments above iIndex is 15, the OPTIMIST_LOCK placeholder.
	           ps.setLong( iIndex, 1 );
	           this.setOptimistLock(1);
                              
	           ps.executeUpdate();
	        }
	        finally
	        {
	           if( ps != null )
	           {
	              ps.close();
	           }
	        }
	        
	        resetModifiedFlags();

	        return true;
	    }

	    /**
	     * Writes only the modified columns plus a new OPTIMIST_LOCK, and only to the row whose key
	     * and lock equal the values held in memory. With no column modified, nothing is sent and
	     * the method still returns true; setting only the lock does not count, since
	     * optimistLockModified is not tested. On success the in-memory lock takes the new value
	     * and the flags are cleared.
	     */
	    public boolean update(Connection _connection)
	        throws SQLException, GcgcCorruptedRegisterException
	    {
	        StringBuffer strSet = new StringBuffer(275);
	        char cFirstTime = ' ';
	        // Stays false when nothing, or only the lock, was changed; that later skips building
	        // and running the statement.
	        boolean hasColumnToUpdate = false;
	        // Replaced inside the statement block by the value derived from the current lock.
	        long lNextOptimistLock = 1;

	        if( idComunicationModified == true )
	        {
	            strSet.append(cFirstTime);
	            strSet.append("ID_COMUNICATION");
	            strSet.append("=?");
	            cFirstTime = ',';
	            hasColumnToUpdate = true;
	        }

	        if( idAnalyzerModified == true )
	        {
	            strSet.append(cFirstTime);
	            strSet.append("ID_ANALYZER");
	            strSet.append("=?");
	            cFirstTime = ',';
	            hasColumnToUpdate = true;
	        }

	        if( dateAcqSampleTsModified == true )
	        {
	            strSet.append(cFirstTime);
	            strSet.append("DATE_ACQ_SAMPLE_TS");
	            strSet.append("=?");
	            cFirstTime = ',';
	            hasColumnToUpdate = true;
	        }

	        if( valueStringModified == true )
	        {
	            strSet.append(cFirstTime);
	            strSet.append("VALUE_STRING");
	            strSet.append("=?");
	            cFirstTime = ',';
	            hasColumnToUpdate = true;
	        }

	        if( codAdvanceModified == true )
	        {
	            strSet.append(cFirstTime);
	            strSet.append("COD_ADVANCE");
	            strSet.append("=?");
	            cFirstTime = ',';
	            hasColumnToUpdate = true;
	        }

	        if( codStateAnalysisModified == true )
	        {
	            strSet.append(cFirstTime);
	            strSet.append("COD_STATE_ANALYSIS");
	            strSet.append("=?");
	            cFirstTime = ',';
	            hasColumnToUpdate = true;
	        }

	        if( idSecuencialElementsModified == true )
	        {
	            strSet.append(cFirstTime);
	            strSet.append("ID_SECUENCIAL_ELEMENTS");
	            strSet.append("=?");
	            cFirstTime = ',';
	            hasColumnToUpdate = true;
	        }

	        if( createDateModified == true )
	        {
	            strSet.append(cFirstTime);
	            strSet.append("CREATE_DATE");
	            strSet.append("=?");
	            cFirstTime = ',';
	            hasColumnToUpdate = true;
	        }

	        if( updateDateModified == true )
	        {
	            strSet.append(cFirstTime);
	            strSet.append("UPDATE_DATE");
	            strSet.append("=?");
	            cFirstTime = ',';
	            hasColumnToUpdate = true;
	        }

	        if( updateProgramModified == true )
	        {
	            strSet.append(cFirstTime);
	            strSet.append("UPDATE_PROGRAM");
	            strSet.append("=?");
	            cFirstTime = ',';
	            hasColumnToUpdate = true;
	        }

	        if( updateUserModified == true )
	        {
	            strSet.append(cFirstTime);
	            strSet.append("UPDATE_USER");
	            strSet.append("=?");
	            cFirstTime = ',';
	            hasColumnToUpdate = true;
	        }

	        if( blockModified == true )
	        {
	            strSet.append(cFirstTime);
	            strSet.append("BLOCK");
	            strSet.append("=?");
	            cFirstTime = ',';
	            hasColumnToUpdate = true;
	        }

	        if( importXlsTxtModified == true )
	        {
	            strSet.append(cFirstTime);
	            strSet.append("IMPORT_XLS_TXT");
	            strSet.append("=?");
	            cFirstTime = ',';
	            hasColumnToUpdate = true;
	        }

	        if( codTypeErrorModified == true )
	        {
	            strSet.append(cFirstTime);
	            strSet.append("COD_TYPE_ERROR");
	            strSet.append("=?");
	            cFirstTime = ',';
	            hasColumnToUpdate = true;
	        }


	        // The lock assignment comes after all flagged columns, so its placeholder follows
	        // theirs and precedes the two WHERE placeholders.
	        strSet.append(cFirstTime);
	        strSet.append("OPTIMIST_LOCK");
	        strSet.append("=?");

			if( hasColumnToUpdate == true )
			{

		        // 84 is the length of the fixed text: 40 for the UPDATE ... SET prefix, 24 for the
		        // WHERE on the key and 20 for the AND on the lock.
		        StringBuffer strSentence = new StringBuffer(84 + strSet.length());
		        strSentence.append( "UPDATE CENLAB_COMUNICATIONS_CENTRAL SET " );
		        strSentence.append( strSet );
		        strSentence.append( " WHERE ID_COMUNICATION=?"  );
		        strSentence.append( " AND OPTIMIST_LOCK=?" );
		        PreparedStatement psUpdate = null;
		        int iIndex = 1;
		        try
		        {
		           psUpdate = _connection.prepareStatement(strSentence.toString());

		           // Binding repeats the flag tests of the SET text in the same order, so each
		           // value meets its own placeholder.
		           if( idComunicationModified == true )
		           {
		        	   if( idComunicationNull )
		        		   psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
		        	   else
		        		   psUpdate.setLong( iIndex, idComunication );
		        	   iIndex ++;
		           }

		           if( idAnalyzerModified == true )
		           {
		        	   if( idAnalyzerNull )
		        		   psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
		        	   else
		        		   psUpdate.setLong( iIndex, idAnalyzer );
		        	   iIndex ++;
		           }

		           if( dateAcqSampleTsModified == true )
		           {
		        	   if( dateAcqSampleTsNull )
		        		   psUpdate.setNull( iIndex, java.sql.Types.TIMESTAMP );
		        	   else
		        		   psUpdate.setTimestamp( iIndex, dateAcqSampleTs );
		        	   iIndex ++;
		           }

		           if( valueStringModified == true )
		           {
		        	   if( valueStringNull )
		        		   psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
		        	   else
		        		   psUpdate.setString( iIndex, valueString );
		        	   iIndex ++;
		           }

		           if( codAdvanceModified == true )
		           {
		        	   if( codAdvanceNull )
		        		   psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
		        	   else
		        		   psUpdate.setString( iIndex, codAdvance );
		        	   iIndex ++;
		           }

		           if( codStateAnalysisModified == true )
		           {
		        	   if( codStateAnalysisNull )
		        		   psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
		        	   else
		        		   psUpdate.setString( iIndex, codStateAnalysis );
		        	   iIndex ++;
		           }

		           if( idSecuencialElementsModified == true )
		           {
		        	   if( idSecuencialElementsNull )
		        		   psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
		        	   else
		        		   psUpdate.setLong( iIndex, idSecuencialElements );
		        	   iIndex ++;
		           }

		           if( createDateModified == true )
		           {
		        	   if( createDateNull )
		        		   psUpdate.setNull( iIndex, java.sql.Types.DATE );
		        	   else
		        		   psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()) );
		        	   iIndex ++;
		           }

		           if( updateDateModified == true )
		           {
		        	   if( updateDateNull )
		        		   psUpdate.setNull( iIndex, java.sql.Types.DATE );
		        	   else
		        		   psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()) );
		        	   iIndex ++;
		           }

		           if( updateProgramModified == true )
		           {
		        	   if( updateProgramNull )
		        		   psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
		        	   else
		        		   psUpdate.setString( iIndex, updateProgram );
		        	   iIndex ++;
		           }

		           if( updateUserModified == true )
		           {
		        	   if( updateUserNull )
		        		   psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
		        	   else
		        		   psUpdate.setString( iIndex, updateUser );
		        	   iIndex ++;
		           }

		           if( blockModified == true )
		           {
		        	   if( blockNull )
		        		   psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
		        	   else
		        		   psUpdate.setLong( iIndex, block );
		        	   iIndex ++;
		           }

		           // Same 1 or 0 encoding as insert, with NUMERIC for a null.
		           if( importXlsTxtModified == true )
		           {
		        	   if( importXlsTxtNull )
		        		   psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
		        	   else
		        	   {
		        		   if( importXlsTxt == true )
		        			   psUpdate.setInt( iIndex, 1 );
		        		   else
		        			   psUpdate.setInt( iIndex, 0 );
		        		   }
		        	   iIndex ++;
		           }

		           if( codTypeErrorModified == true )
		           {
		        	   if( codTypeErrorNull )
		        		   psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
		        	   else
		        		   psUpdate.setString( iIndex, codTypeError );
		        	   iIndex ++;
		           }

					// increment optimist lock
					if( optimistLock < 99 )
						lNextOptimistLock = optimistLock + 1;
					else
						lNextOptimistLock = 1;

	                // The lock cycles within 1 to 99: a current 98 becomes 99, 99 wraps to 1, and
	                // any value below 99, including 0 from a null lock, is simply incremented.
	                psUpdate.setLong(iIndex, lNextOptimistLock);
	                iIndex ++;
	                // The WHERE binds the in-memory idComunication and then the lock held before
	                // this update, so a row whose lock was changed by another write since it was
	                // read no longer matches.
	                psUpdate.setLong(iIndex, idComunication);
	                iIndex ++;
	                psUpdate.setLong(iIndex, optimistLock);

		           // Zero affected rows means either no row has this key or its stored lock
		           // differs; the exception leaves the in-memory lock and modified flags as they
		           // were.
		           if( psUpdate.executeUpdate() == 0 )
		           {
		              throw new GcgcCorruptedRegisterException( "No rows updated in table " + "CENLAB_COMUNICATIONS_CENTRAL" );
		           }
		        }
		        finally
		        {
		           if( psUpdate != null )
		           {
		              psUpdate.close();
		           }
		        }
		        
				// Adopted only after the row was written, so the in-memory lock matches the stored
				// one for the next update or delete.
				this.setOptimistLock( lNextOptimistLock );
		        // reset the modified flag
		        resetModifiedFlags();
			}

	        return true;
	    }

	    /**
	     * Removes the row only when both key and lock match the in-memory values, and throws
	     * GcgcCorruptedRegisterException when no row is affected. After success every modified
	     * flag is set, so insert on the same object would write all columns again.
	     */
	    public boolean delete(Connection _connection)
	        throws SQLException, GcgcCorruptedRegisterException
	    {
	        PreparedStatement ps = null;
            int iIndex = 1;
	        try
	        {
	           ps = _connection.prepareStatement(
	        		   	"DELETE FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_COMUNICATION=?" 
	        			+ " AND OPTIMIST_LOCK=?" 
	        		);
	           
	           // Positions 1 and 2 are the key and the current lock, in the order of the two
	           // placeholders.
	           ps.setLong(iIndex, idComunication);
                  iIndex ++;
	           ps.setLong(iIndex, optimistLock);
	           if( ps.executeUpdate() == 0 ) 
	           {
	              throw new GcgcCorruptedRegisterException( "No rows updated in table " + "CENLAB_COMUNICATIONS_CENTRAL" );
	           }

	        }
	        finally
	        {
	           if( ps != null )
	           {
	              ps.close();
	           }
	        }

	        // mark all fields as modified
		    setModifiedFlags();
	        return true;
	    }

	    /**
	     * Returns a new object loaded from the row with the given key, or null when no row has it;
	     * only the first row of the result is used.
	     */
	    public static com.cydenex.ocen.lab.analysis.persistence.CenlabComunicationsCentral read( Connection _connection, long _idComunication )
	        throws SQLException
	    {
	        com.cydenex.ocen.lab.analysis.persistence.CenlabComunicationsCentral refCenlabComunicationsCentral = new com.cydenex.ocen.lab.analysis.persistence.CenlabComunicationsCentral();

	        PreparedStatement ps = null;
            int iIndex = 1;

	        ps = _connection.prepareStatement( "SELECT * FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_COMUNICATION=?" );
	        ps.setLong(iIndex, _idComunication);
                iIndex ++;
	        ResultSet rs = ps.executeQuery();

	        if( rs.next() )
	        {
	        	// loadResultSet clears the modified flags, so the returned object updates nothing
	        	// until a setter is called.
	        	refCenlabComunicationsCentral.loadResultSet( rs );
	        }
	        else
	        {
	        	refCenlabComunicationsCentral = null;
	        }

	        ps.close();
	        
	        return refCenlabComunicationsCentral;
	    }

	    /**
	     * Copies the current row by column name, so the result set must carry every column of the
	     * table, as SELECT * does. Each wasNull call directly follows the read of its own column
	     * because wasNull reports only on the last value read; putting another read between them
	     * would mislabel nulls.
	     */
	    public void loadResultSet( ResultSet _rs )
	        throws SQLException
	    {
	        idComunication = _rs.getLong("ID_COMUNICATION");
	        idComunicationNull = _rs.wasNull();
	        idAnalyzer = _rs.getLong("ID_ANALYZER");
	        idAnalyzerNull = _rs.wasNull();
	        // getTimestamp is called twice and wasNull checks the second read; a NULL column
	        // leaves the field null with its null flag true.
	        if( _rs.getTimestamp("DATE_ACQ_SAMPLE_TS") != null )
	           dateAcqSampleTs = _rs.getTimestamp("DATE_ACQ_SAMPLE_TS");
	        else
	           dateAcqSampleTs = null;
	        dateAcqSampleTsNull = _rs.wasNull();
	        valueString = _rs.getString("VALUE_STRING");
	        valueStringNull = _rs.wasNull();
	        codAdvance = _rs.getString("COD_ADVANCE");
	        codAdvanceNull = _rs.wasNull();
	        codStateAnalysis = _rs.getString("COD_STATE_ANALYSIS");
	        codStateAnalysisNull = _rs.wasNull();
	        idSecuencialElements = _rs.getLong("ID_SECUENCIAL_ELEMENTS");
	        idSecuencialElementsNull = _rs.wasNull();
	        // Rebuilds a java.sql.Date from the milliseconds getDate returns, bypassing
	        // setCreateDate and its SQLLanguageHelper call; the same is done for UPDATE_DATE
	        // below.
	        if( _rs.getDate("CREATE_DATE") != null )
	           createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
	        else
	           createDate = null;
	        createDateNull = _rs.wasNull();
	        if( _rs.getDate("UPDATE_DATE") != null )
	           updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
	        else
	           updateDate = null;
	        updateDateNull = _rs.wasNull();
	        updateProgram = _rs.getString("UPDATE_PROGRAM");
	        updateProgramNull = _rs.wasNull();
	        updateUser = _rs.getString("UPDATE_USER");
	        updateUserNull = _rs.wasNull();
	        // The stored lock becomes the version that update and delete later send in their WHERE
	        // clause.
	        optimistLock = _rs.getLong("OPTIMIST_LOCK");
	        optimistLockNull = _rs.wasNull();
	        block = _rs.getLong("BLOCK");
	        blockNull = _rs.wasNull();
	        // getBoolean maps the stored number to true or false under JDBC rules, matching the 1
	        // or 0 written by insert and update; NULL reads as false with the null flag set.
	        importXlsTxt = _rs.getBoolean("IMPORT_XLS_TXT");
	        importXlsTxtNull = _rs.wasNull();
	        codTypeError = _rs.getString("COD_TYPE_ERROR");
	        codTypeErrorNull = _rs.wasNull();

	        // Clearing the flags last marks the loaded values as matching the stored row.
	        resetModifiedFlags();
	    }

	    /**
	     * Runs SELECT * with _where placed verbatim after WHERE and _sort after ORDER BY, each
	     * skipped when null or blank, and returns one loaded object per row in result order, or an
	     * empty Vector. Both texts become part of the SQL, so they must be SQL fragments using the
	     * table's column names: _where "ID_ANALYZER=3" and _sort "CREATE_DATE" give SELECT * FROM
	     * CENLAB_COMUNICATIONS_CENTRAL WHERE ID_ANALYZER=3 ORDER BY CREATE_DATE.
	     */
	    public static Vector search( Connection _connection, String _where, String _sort )
	        throws SQLException
	    {
	        String query = "SELECT * FROM CENLAB_COMUNICATIONS_CENTRAL ";

	        if( _where != null && _where.trim().length() > 0 )
	        {
	            query += "WHERE " + _where + " ";
	        }
	        if( _sort != null && _sort.trim().length() > 0 )
	        {
	            query += " ORDER BY " + _sort + " ";
	        }
	        // The whole result is read into memory before returning, unlike searchIterator, which
	        // loads row by row.
	        Statement myStatement = _connection.createStatement();
	        ResultSet ls_rs = myStatement.executeQuery(query);
			
	        Vector myCenlabComunicationsCentrales = new Vector<com.cydenex.ocen.lab.analysis.persistence.CenlabComunicationsCentral>();
	        while( ls_rs.next() )
	        {
	            com.cydenex.ocen.lab.analysis.persistence.CenlabComunicationsCentral myCenlabComunicationsCentral = new com.cydenex.ocen.lab.analysis.persistence.CenlabComunicationsCentral();
	            myCenlabComunicationsCentral.loadResultSet( ls_rs );

	            myCenlabComunicationsCentrales.addElement( myCenlabComunicationsCentral );
	        }
	        ls_rs.close();
	        myStatement.close();

	        return myCenlabComunicationsCentrales;
	    }

	    /**
	     * Walks a result set one row ahead: ne records whether a row is waiting, so hasNext needs
	     * no database call. With two rows, the constructor sets ne true, the first next returns
	     * row one and leaves ne true, the second returns row two and sets ne false, and a third
	     * call throws NoSuchElementException.
	     */
	    protected static class SQLIterator
	    	implements ISQLIterator
		{
		    ResultSet rs;
		    boolean ne;
			public SQLIterator( ResultSet _rs )
				throws SQLException
			{
				rs = _rs;
				// Reading ahead here makes an empty result set report hasNext false at once.
				ne = rs.next();
			}
			
			public boolean hasNext()
				throws SQLException
			{
				return ne;
			}
			
			public Object next()
				throws SQLException
			{
				if( hasNext() )
				{
					CenlabComunicationsCentral myCenlabComunicationsCentral = new CenlabComunicationsCentral();
					myCenlabComunicationsCentral.loadResultSet( rs );

					// The cursor advances only after loadResultSet, which reads from the current
					// row.
					ne = rs.next();
					return myCenlabComunicationsCentral;
				}
				throw new NoSuchElementException();
			}
			
			/**
			 * Closes the statement that produced the result set and then the set itself; callers
			 * of searchIterator must call this, because nothing else in this class closes that
			 * statement.
			 */
			public void close()
				throws SQLException
			{
				rs.getStatement().close();
				rs.close();
			}
		}
	    
	    /**
	     * Builds the same query as search but returns an iterator that loads objects on demand;
	     * the Statement stays open and belongs to the iterator until its close is called.
	     */
	    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort )
	    		throws SQLException
	    {
	        String query = "SELECT * FROM CENLAB_COMUNICATIONS_CENTRAL ";

	        if( _where != null && _where.trim().length() > 0 )
	        {
	            query += "WHERE " + _where + " ";
	        }
	        if( _sort != null && _sort.trim().length() > 0 )
	        {
	            query += " ORDER BY " + _sort + " ";
	        }
	        Statement myStatement = _connection.createStatement();
	        ResultSet ls_rs = myStatement.executeQuery( query );
			
	        ISQLIterator itCenlabComunicationsCentrales = new SQLIterator( ls_rs );

	        return itCenlabComunicationsCentrales;
	    }


	    /**
	     * Counts the rows matching _where, or all rows when it is null or blank; _where is placed
	     * into the SQL as written.
	     */
	    public static long countByCriteria( Connection _connection, String _where )
	        throws SQLException
	    {
	        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_COMUNICATIONS_CENTRAL ";

	        if( _where != null && _where.trim().length() > 0 )
	        {
	            query += "WHERE " + _where + " ";
	        }

	        Statement myStatement = _connection.createStatement();
	        ResultSet ls_rs = myStatement.executeQuery( query );
	        // COUNT(*) always yields exactly one row, so the result of next is not checked.
	        ls_rs.next();
	        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	        ls_rs.close();
	        myStatement.close();

	        return ll_recordCount;
	    }

	    /**
	     * Returns the SQL SUM of one column over the matching rows; _columnName is placed into the
	     * SQL as written. When no row matches, SUM yields NULL and getDouble reads it as 0.0, so
	     * an empty match and a true zero look the same.
	     */
	    private static double sumByCriteria( Connection _connection, String _where, String _columnName )
	        throws SQLException
	    {
	        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_COMUNICATIONS_CENTRAL ";

	        if( _where != null && _where.trim().length() > 0 )
	        {
	            query += "WHERE " + _where + " ";
	        }

	        Statement myStatement = _connection.createStatement();
		
	        ResultSet ls_rs = myStatement.executeQuery( query );
	        // An aggregate without GROUP BY returns exactly one row, so next is called without a
	        // check.
	        ls_rs.next();
	        double ld_sumatory = ls_rs.getDouble("SUMATORY");
	        ls_rs.close();
	        myStatement.close();

	        return ld_sumatory;
	    }

		/**
		 * Applies the aggregate named by _function to one column and normalises the result:
		 * BigDecimal becomes Double, Timestamp becomes java.sql.Date keeping its milliseconds, and
		 * any other type is returned unchanged. A NULL aggregate, such as MAX over no rows, gives
		 * null.
		 */
		private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function )
	        throws SQLException
	    {
	        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_COMUNICATIONS_CENTRAL ";

	        if( _where != null && _where.trim().length() > 0 )
	        {
	            query += "WHERE " + _where + " ";
	        }

	        Statement myStatement = _connection.createStatement();
		
	        ResultSet ls_rs = myStatement.executeQuery( query );
			
	        Object obj_result = null;
	        if( ls_rs.next() )
	        {
	        	obj_result = ls_rs.getObject("CALCULATION");
				if( obj_result instanceof java.math.BigDecimal )
					obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
				else if( obj_result instanceof java.sql.Timestamp )
					obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
	        }
	        ls_rs.close();
	        myStatement.close();

	        return obj_result;
	    }

	    /**
	     * Largest value of _columnName among the matching rows, typed as described for
	     * functionByCriteria; null when no row matches.
	     */
	    public static Object maxByCriteria( Connection _connection, String _where, String _columnName )
	        throws SQLException
	    {
	    	return functionByCriteria( _connection, _where, _columnName, "MAX" );
	    }

	    /**
	     * Smallest value of _columnName among the matching rows, with the same typing and the same
	     * null result when no row matches.
	     */
	    public static Object minByCriteria( Connection _connection, String _where, String _columnName )
	        throws SQLException
	    {
	    	return functionByCriteria( _connection, _where, _columnName, "MIN" );
	    }

	    /**
	     * Draws the next value of the database sequence CENLAB_SEQ_COMUNICATIONS through a SELECT
	     * from DUAL and stores it as the key, which marks it modified and non-null so a following
	     * insert includes it. If the query returns no row, the key is left as it was.
	     */
	    public void newId( Connection _connection )
	    	throws SQLException
	    {
	        ResultSet rs = null;
	        Statement st = null;
			try
			{
				// get sequence value
				st = _connection.createStatement();
				rs = st.executeQuery( "SELECT CENLAB_SEQ_COMUNICATIONS.NEXTVAL FROM DUAL" );
				if( rs.next() )
				{
		        	setIdComunication( rs.getLong(1) );
				}
				// The result set is closed on the success path; the finally block closes the
				// statement in every case.
				rs.close();
			}
			finally
			{
				if( st != null )
				{
					st.close();
				}
			}
	    }
	    
	    /**
	     * Does the same as newId(Connection) on a connection borrowed from Pool.getInstance rather
	     * than one the caller holds, and hands it back through freeConnection in the finally block
	     * even when the sequence query throws.
	     */
	    public void newId()
	    	throws SQLException
	    {
			Pool refPool = Pool.getInstance();
			Connection conn = null;
			try
			{
				conn = refPool.getConnection();
				newId( conn );
			}
			finally
			{
				if( conn != null )
					refPool.freeConnection( conn );
			}
	    }

		// modified flags
		private boolean idComunicationModified = false;
	
		// fields
		private long idComunication;
	
		// null flags
		private boolean idComunicationNull = true;

		// modified flags
		private boolean idAnalyzerModified = false;
	
		// fields
		private long idAnalyzer;
	
		// null flags
		private boolean idAnalyzerNull = true;

		// modified flags
		private boolean dateAcqSampleTsModified = false;
	
		// fields
		private Timestamp dateAcqSampleTs;
	
		// null flags
		private boolean dateAcqSampleTsNull = true;

		// modified flags
		private boolean valueStringModified = false;
	
		// fields
		private String valueString;
	
		// null flags
		private boolean valueStringNull = true;

		// modified flags
		private boolean codAdvanceModified = false;
	
		// fields
		private String codAdvance;
	
		// null flags
		private boolean codAdvanceNull = true;

		// modified flags
		private boolean codStateAnalysisModified = false;
	
		// fields
		private String codStateAnalysis;
	
		// null flags
		private boolean codStateAnalysisNull = true;

		// modified flags
		private boolean idSecuencialElementsModified = false;
	
		// fields
		private long idSecuencialElements;
	
		// null flags
		private boolean idSecuencialElementsNull = true;

		// modified flags
		private boolean createDateModified = false;
	
		// fields
		private Date createDate;
	
		// null flags
		private boolean createDateNull = true;

		// modified flags
		private boolean updateDateModified = false;
	
		// fields
		private Date updateDate;
	
		// null flags
		private boolean updateDateNull = true;

		// modified flags
		private boolean updateProgramModified = false;
	
		// fields
		private String updateProgram;
	
		// null flags
		private boolean updateProgramNull = true;

		// modified flags
		private boolean updateUserModified = false;
	
		// fields
		private String updateUser;
	
		// null flags
		private boolean updateUserNull = true;

		// modified flags
		private boolean optimistLockModified = false;
	
		// fields
		private long optimistLock;
	
		// null flags
		private boolean optimistLockNull = true;

		// modified flags
		private boolean blockModified = false;
	
		// fields
		private long block;
	
		// null flags
		private boolean blockNull = true;

		// modified flags
		private boolean importXlsTxtModified = false;
	
		// fields
		private boolean importXlsTxt;
	
		// null flags
		private boolean importXlsTxtNull = true;

		// modified flags
		private boolean codTypeErrorModified = false;
	
		// fields
		private String codTypeError;
	
		// null flags
		private boolean codTypeErrorNull = true;
	
        // predefined SQL sentences
   	private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_COMUNICATIONS_CENTRAL(ID_COMUNICATION,ID_ANALYZER,DATE_ACQ_SAMPLE_TS,VALUE_STRING,COD_ADVANCE,COD_STATE_ANALYSIS,ID_SECUENCIAL_ELEMENTS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,BLOCK,IMPORT_XLS_TXT,COD_TYPE_ERROR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   	private static final String SQL_DELETE = "DELETE FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_COMUNICATION=?" 
                + " AND OPTIMIST_LOCK=?";
   	private static final String SQL_READ = "SELECT * FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_COMUNICATION=?";

}
