/*
 * Maps one row of the CENMAM_WAS_DATA_ADMISSION table onto an object and reads and writes that row
 * through plain JDBC on a connection the caller supplies. For every column the object holds a
 * value, a null flag and a modified flag. Setters raise the modified flag, insert and update build
 * their SQL from the flagged columns, and the flags are cleared after a write runs or after
 * loadResultSet fills the object from read, search or searchIterator. The class owns
 * OPTIMIST_LOCK: insert writes 1, update writes the next value in a 1..99 cycle, and update and
 * delete match a row only while its stored lock equals the object's, raising
 * GcgcCorruptedRegisterException when no row matches. Static helpers count, sum, max and min over
 * a WHERE fragment written by the caller, and newId draws a key from a named sequence.
 */
package com.cydenex.ocen.mam.waste.persistence;

import isf.persistence.SQLLanguageHelper;

public  class CenmamWasDataAdmission     {

//	FIELDS

	private long idWDataAdmission;  
	/**
	 * Each column has three fields: the value, a Null flag that starts true so a new object is
	 * all-null, and a Modified flag that starts false. Insert and update write only columns whose
	 * Modified flag is set. For primitive columns the value is 0 whenever the Null flag is set.
	 */
	private boolean idWDataAdmissionNull = true ;
	private boolean idWDataAdmissionModified = false ;

	private long idWDataWarehouse;  
	private boolean idWDataWarehouseNull = true ;
	private boolean idWDataWarehouseModified = false ;

	private long idWCompany;  
	private boolean idWCompanyNull = true ;
	private boolean idWCompanyModified = false ;

	private java.sql.Timestamp dateRequestTs;  
	private boolean dateRequestTsNull = true ;
	private boolean dateRequestTsModified = false ;

	private String requestText;  
	private boolean requestTextNull = true ;
	private boolean requestTextModified = false ;

	private java.sql.Timestamp dateApprovalTs;  
	private boolean dateApprovalTsNull = true ;
	private boolean dateApprovalTsModified = false ;

	private String approvalNumber;  
	private boolean approvalNumberNull = true ;
	private boolean approvalNumberModified = false ;

	private java.sql.Date createDate;  
	private boolean createDateNull = true ;
	private boolean createDateModified = false ;

	private java.sql.Date updateDate;  
	private boolean updateDateNull = true ;
	private boolean updateDateModified = false ;

	private String updateUser;  
	private boolean updateUserNull = true ;
	private boolean updateUserModified = false ;

	private String updateProgram;  
	private boolean updateProgramNull = true ;
	private boolean updateProgramModified = false ;

	/**
	 * Row version counter kept by this class: insert stores 1, update sends the next value and
	 * then refreshes this field, and both update and delete match the row on the value held here.
	 */
	private long optimistLock;  
	private boolean optimistLockNull = true ;
	private boolean optimistLockModified = false ;

//	METHODS

//	GET for idWDataAdmission
	public long getIdWDataAdmission( )  {
		return this.idWDataAdmission;
	}

//	SET for idWDataAdmission
	public void setIdWDataAdmission(long _idWDataAdmission)  {
		this.idWDataAdmission = _idWDataAdmission;
		this.idWDataAdmissionModified = true;
		// A primitive can't carry null, so setting any value, 0 included, clears the Null flag;
		// only setNullIdWDataAdmission makes the column NULL.
		this.idWDataAdmissionNull = false;
	}

//	SetNull for idWDataAdmission
	public void setNullIdWDataAdmission( )  {
		// The value is zeroed as well, so the getter returns 0 for a NULL column, and setting
		// Modified makes insert or update write an explicit NULL.
		this.idWDataAdmission = 0;
		this.idWDataAdmissionModified = true;
		this.idWDataAdmissionNull = true ;
	}

//	Sum for idWDataAdmission
	public static double sumIdWDataAdmission(java.sql.Connection _connection, String _where)
		   throws java.sql.SQLException {
		// Static and independent of any instance: sums the column over the rows matching _where,
		// or over the whole table when _where is null or blank, through sumByCriteria.
		return sumByCriteria(_connection, _where, "ID_W_DATA_ADMISSION") ;
	}

//	ISNULL for idWDataAdmission
	public boolean isNullIdWDataAdmission( ) {
		return this.idWDataAdmissionNull;
	}

//	GET for idWDataWarehouse
	public long getIdWDataWarehouse( )  {
		return this.idWDataWarehouse;
	}

//	SET for idWDataWarehouse
	public void setIdWDataWarehouse(long _idWDataWarehouse)  {
		this.idWDataWarehouse = _idWDataWarehouse;
		this.idWDataWarehouseModified = true;
		this.idWDataWarehouseNull = false;
	}

//	SetNull for idWDataWarehouse
	public void setNullIdWDataWarehouse( )  {
		this.idWDataWarehouse = 0;
		this.idWDataWarehouseModified = true;
		this.idWDataWarehouseNull = true ;
	}

//	Sum for idWDataWarehouse
	public static double sumIdWDataWarehouse(java.sql.Connection _connection, String _where)
		   throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_W_DATA_WAREHOUSE") ;
	}

//	ISNULL for idWDataWarehouse
	public boolean isNullIdWDataWarehouse( ) {
		return this.idWDataWarehouseNull;
	}

//	GET for idWCompany
	public long getIdWCompany( )  {
		return this.idWCompany;
	}

//	SET for idWCompany
	public void setIdWCompany(long _idWCompany)  {
		this.idWCompany = _idWCompany;
		this.idWCompanyModified = true;
		this.idWCompanyNull = false;
	}

//	SetNull for idWCompany
	public void setNullIdWCompany( )  {
		this.idWCompany = 0;
		this.idWCompanyModified = true;
		this.idWCompanyNull = true ;
	}

//	Sum for idWCompany
	public static double sumIdWCompany(java.sql.Connection _connection, String _where)
		   throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_W_COMPANY") ;
	}

//	ISNULL for idWCompany
	public boolean isNullIdWCompany( ) {
		return this.idWCompanyNull;
	}

//	GET for dateRequestTs
	public java.sql.Timestamp getDateRequestTs( )  {
		return this.dateRequestTs;
	}

//	SET for dateRequestTs
	public void setDateRequestTs(java.sql.Timestamp _dateRequestTs)  {
		this.dateRequestTs = _dateRequestTs;
		this.dateRequestTsModified = true;
		// The Null flag follows the argument, so passing null here has the same effect as
		// setNullDateRequestTs.
		this.dateRequestTsNull = ( this.dateRequestTs == null )? true : false ;
	}

//	SetNull for dateRequestTs
	public void setNullDateRequestTs( )  {
		this.dateRequestTs = null;
		this.dateRequestTsModified = true;
		this.dateRequestTsNull = true ;
	}

//	ISNULL for dateRequestTs
	public boolean isNullDateRequestTs( ) {
		return this.dateRequestTsNull;
	}

//	GET for requestText
	public String getRequestText( )  {
		// Reading never yields null: a missing value and the literal text null both come back as
		// an empty string, so use isNullRequestText to tell a NULL column from stored text. The
		// other string getters behave the same way.
		if(this.requestText == null ) return "";
		if(this.requestText.equals("null") ) return "";
		return this.requestText;
	}

//	SET for requestText
	public void setRequestText(String _requestText)  {
		this.requestText = _requestText;
		this.requestTextModified = true;
		this.requestTextNull = ( this.requestText == null )? true : false ;
	}

//	SetNull for requestText
	public void setNullRequestText( )  {
		this.requestText = null;
		this.requestTextModified = true;
		this.requestTextNull = true ;
	}

//	ISNULL for requestText
	public boolean isNullRequestText( ) {
		return this.requestTextNull;
	}

//	GET for dateApprovalTs
	public java.sql.Timestamp getDateApprovalTs( )  {
		return this.dateApprovalTs;
	}

//	SET for dateApprovalTs
	public void setDateApprovalTs(java.sql.Timestamp _dateApprovalTs)  {
		this.dateApprovalTs = _dateApprovalTs;
		this.dateApprovalTsModified = true;
		this.dateApprovalTsNull = ( this.dateApprovalTs == null )? true : false ;
	}

//	SetNull for dateApprovalTs
	public void setNullDateApprovalTs( )  {
		this.dateApprovalTs = null;
		this.dateApprovalTsModified = true;
		this.dateApprovalTsNull = true ;
	}

//	ISNULL for dateApprovalTs
	public boolean isNullDateApprovalTs( ) {
		return this.dateApprovalTsNull;
	}

//	GET for approvalNumber
	public String getApprovalNumber( )  {
		if(this.approvalNumber == null ) return "";
		if(this.approvalNumber.equals("null") ) return "";
		return this.approvalNumber;
	}

//	SET for approvalNumber
	public void setApprovalNumber(String _approvalNumber)  {
		this.approvalNumber = _approvalNumber;
		this.approvalNumberModified = true;
		this.approvalNumberNull = ( this.approvalNumber == null )? true : false ;
	}

//	SetNull for approvalNumber
	public void setNullApprovalNumber( )  {
		this.approvalNumber = null;
		this.approvalNumberModified = true;
		this.approvalNumberNull = true ;
	}

//	ISNULL for approvalNumber
	public boolean isNullApprovalNumber( ) {
		return this.approvalNumberNull;
	}

//	GET for createDate
	public java.sql.Date getCreateDate( )  {
		return this.createDate;
	}

//	SET for createDate
	public void setCreateDate(java.sql.Date _createDate)  {
		// Unlike setCreateDateExtended, the value first passes through
		// SQLLanguageHelper.simpleDateWithoutTime, and the Null flag is taken from that helper's
		// result rather than from the argument.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = ( this.createDate == null )? true : false ;
	}

//	SET extended for createDate
	public void setCreateDateExtended(java.sql.Date _createDate)  {
		// Stores the given Date as is, without the helper, so insert and update bind exactly this
		// value.
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = ( this.createDate == null )? true : false ;
	}

//	SetNull for createDate
	public void setNullCreateDate( )  {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true ;
	}

//	ISNULL for createDate
	public boolean isNullCreateDate( ) {
		return this.createDateNull;
	}

//	GET for updateDate
	public java.sql.Date getUpdateDate( )  {
		return this.updateDate;
	}

//	SET for updateDate
	public void setUpdateDate(java.sql.Date _updateDate)  {
		// Same split as createDate: this setter goes through simpleDateWithoutTime, and
		// setUpdateDateExtended does not.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = ( this.updateDate == null )? true : false ;
	}

//	SET extended for updateDate
	public void setUpdateDateExtended(java.sql.Date _updateDate)  {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = ( this.updateDate == null )? true : false ;
	}

//	SetNull for updateDate
	public void setNullUpdateDate( )  {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true ;
	}

//	ISNULL for updateDate
	public boolean isNullUpdateDate( ) {
		return this.updateDateNull;
	}

//	GET for updateUser
	public String getUpdateUser( )  {
		if(this.updateUser == null ) return "";
		if(this.updateUser.equals("null") ) return "";
		return this.updateUser;
	}

//	SET for updateUser
	public void setUpdateUser(String _updateUser)  {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = ( this.updateUser == null )? true : false ;
	}

//	SetNull for updateUser
	public void setNullUpdateUser( )  {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true ;
	}

//	ISNULL for updateUser
	public boolean isNullUpdateUser( ) {
		return this.updateUserNull;
	}

//	GET for updateProgram
	public String getUpdateProgram( )  {
		if(this.updateProgram == null ) return "";
		if(this.updateProgram.equals("null") ) return "";
		return this.updateProgram;
	}

//	SET for updateProgram
	public void setUpdateProgram(String _updateProgram)  {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = ( this.updateProgram == null )? true : false ;
	}

//	SetNull for updateProgram
	public void setNullUpdateProgram( )  {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true ;
	}

//	ISNULL for updateProgram
	public boolean isNullUpdateProgram( ) {
		return this.updateProgramNull;
	}

//	GET for optimistLock
	public long getOptimistLock( )  {
		return this.optimistLock;
	}

//	SET for optimistLock
	public void setOptimistLock(long _optimistLock)  {
		// Insert, insertAll and update overwrite this field themselves; a value set here before
		// update becomes the lock that the WHERE clause must match.
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

//	SetNull for optimistLock
	public void setNullOptimistLock( )  {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true ;
	}

//	Sum for optimistLock
	public static double sumOptimistLock(java.sql.Connection _connection, String _where)
		   throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK") ;
	}

//	ISNULL for optimistLock
	public boolean isNullOptimistLock( ) {
		return this.optimistLockNull;
	}

//	copy
	public CenmamWasDataAdmission copy() {
		// Builds a detached object column by column through the public setters and setNull
		// methods. Every column of the copy, null or not, ends up flagged as modified, so
		// inserting the copy writes all of them.
		CenmamWasDataAdmission newObj = new CenmamWasDataAdmission();
		if ( this.isNullIdWDataAdmission()) {
			newObj.setNullIdWDataAdmission();
		} else {
			newObj.setIdWDataAdmission(this.getIdWDataAdmission());
		}

		if ( this.isNullIdWDataWarehouse()) {
			newObj.setNullIdWDataWarehouse();
		} else {
			newObj.setIdWDataWarehouse(this.getIdWDataWarehouse());
		}

		if ( this.isNullIdWCompany()) {
			newObj.setNullIdWCompany();
		} else {
			newObj.setIdWCompany(this.getIdWCompany());
		}

		if ( this.isNullDateRequestTs()) {
			newObj.setNullDateRequestTs();
		} else {
			newObj.setDateRequestTs(this.getDateRequestTs());
		}

		if ( this.isNullRequestText()) {
			newObj.setNullRequestText();
		} else {
			// Copying through the getter turns the literal text null into an empty string, while a
			// null-flagged source takes the setNull branch instead; the other string columns below
			// are copied the same way.
			newObj.setRequestText(this.getRequestText());
		}

		if ( this.isNullDateApprovalTs()) {
			newObj.setNullDateApprovalTs();
		} else {
			newObj.setDateApprovalTs(this.getDateApprovalTs());
		}

		if ( this.isNullApprovalNumber()) {
			newObj.setNullApprovalNumber();
		} else {
			newObj.setApprovalNumber(this.getApprovalNumber());
		}

		if ( this.isNullCreateDate()) {
			newObj.setNullCreateDate();
		} else {
			// The copy goes through setCreateDate, not setCreateDateExtended, so the source date
			// passes through SQLLanguageHelper.simpleDateWithoutTime on the way; updateDate below
			// is handled the same way.
			newObj.setCreateDate(this.getCreateDate());
		}

		if ( this.isNullUpdateDate()) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}

		if ( this.isNullUpdateUser()) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}

		if ( this.isNullUpdateProgram()) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}

		if ( this.isNullOptimistLock()) {
			newObj.setNullOptimistLock();
		} else {
			// The copy carries the source's lock, so an update on the copy matches the same stored
			// row version.
			newObj.setOptimistLock(this.getOptimistLock());
		}

		return newObj;
   }

//	Reset Modif Flags
	protected void resetModifiedFlags() {
		// Called after each write and at the end of loadResultSet, so an object fresh from the
		// database or just saved has nothing pending, and a bare update then issues no SQL.
		this.idWDataAdmissionModified = false;
		this.idWDataWarehouseModified = false;
		this.idWCompanyModified = false;
		this.dateRequestTsModified = false;
		this.requestTextModified = false;
		this.dateApprovalTsModified = false;
		this.approvalNumberModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateUserModified = false;
		this.updateProgramModified = false;
		this.optimistLockModified = false;
	}

//	SetModifiedFlags
	protected void setModifiedFlags() {
		// Marks every column as pending; delete calls it so that a following insert of the same
		// object would write all its in-memory values.
		this.idWDataAdmissionModified = true;
		this.idWDataWarehouseModified = true;
		this.idWCompanyModified = true;
		this.dateRequestTsModified = true;
		this.requestTextModified = true;
		this.dateApprovalTsModified = true;
		this.approvalNumberModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateUserModified = true;
		this.updateProgramModified = true;
		this.optimistLockModified = true;
	}

//	insert
	private static final String SQL_INSERT_ALL = 
	    "INSERT INTO CENMAM_WAS_DATA_ADMISSION(ID_W_DATA_ADMISSION,ID_W_DATA_WAREHOUSE,ID_W_COMPANY,DATE_REQUEST_TS,REQUEST_TEXT,DATE_APPROVAL_TS,APPROVAL_NUMBER,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)" ;

	/**
	 * Inserts only the columns whose Modified flag is set, plus OPTIMIST_LOCK, so columns left
	 * unflagged get whatever the table supplies for them. Always returns true; a failure surfaces
	 * as SQLException, and the flags are cleared only after the statement has run.
	 */
	public boolean insert(java.sql.Connection _connection)
		 throws java.sql.SQLException 
	{
		// Preparing sql
		StringBuffer strColumns = new StringBuffer(204);
		StringBuffer strValues = new StringBuffer(36);
		// Separator written before each column: a space for the first and a comma after that, so
		// there is no trailing comma. With only idWDataAdmission and requestText flagged, the
		// lists become "ID_W_DATA_ADMISSION","REQUEST_TEXT","OPTIMIST_LOCK" and ?,?,? with a
		// leading space.
		char cFirstTime = ' ' ;
		if( this.idWDataAdmissionModified ) {
			strColumns.append(cFirstTime).append('"').append("ID_W_DATA_ADMISSION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',' ;
		}

		if( this.idWDataWarehouseModified ) {
			strColumns.append(cFirstTime).append('"').append("ID_W_DATA_WAREHOUSE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',' ;
		}

		if( this.idWCompanyModified ) {
			strColumns.append(cFirstTime).append('"').append("ID_W_COMPANY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',' ;
		}

		if( this.dateRequestTsModified ) {
			strColumns.append(cFirstTime).append('"').append("DATE_REQUEST_TS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',' ;
		}

		if( this.requestTextModified ) {
			strColumns.append(cFirstTime).append('"').append("REQUEST_TEXT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',' ;
		}

		if( this.dateApprovalTsModified ) {
			strColumns.append(cFirstTime).append('"').append("DATE_APPROVAL_TS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',' ;
		}

		if( this.approvalNumberModified ) {
			strColumns.append(cFirstTime).append('"').append("APPROVAL_NUMBER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',' ;
		}

		if( this.createDateModified ) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',' ;
		}

		if( this.updateDateModified ) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',' ;
		}

		if( this.updateUserModified ) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',' ;
		}

		if( this.updateProgramModified ) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',' ;
		}

		// OPTIMIST_LOCK is appended unconditionally, so the column list is never empty even when
		// no other field was set.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',' ;

		// 49 is the length of the fixed text: 38 characters before the columns, 10 between the two
		// lists and 1 at the end; the capacity is only a sizing hint.
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length() );
		strSentence.append("INSERT INTO CENMAM_WAS_DATA_ADMISSION(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		// Preparing statement
		java.sql.PreparedStatement ps = null;
		// Parameters are bound in the same column order and under the same Modified tests used to
		// build the SQL, which keeps iIndex aligned with the placeholders; changing one sequence
		// without the other shifts every later value.
		int iIndex = 1 ;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			// Assigning Params

			if( this.idWDataAdmissionModified ) {
				// A flagged column whose Null flag is set is written as an explicit NULL of a
				// matching SQL type rather than as the zero held in the field.
				if(this.idWDataAdmissionNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idWDataAdmission);
				iIndex++;
			}

			if( this.idWDataWarehouseModified ) {
				if(this.idWDataWarehouseNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idWDataWarehouse);
				iIndex++;
			}

			if( this.idWCompanyModified ) {
				if(this.idWCompanyNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idWCompany);
				iIndex++;
			}

			if( this.dateRequestTsModified ) {
				if(this.dateRequestTsNull)
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, this.dateRequestTs);
				iIndex++;
			}

			if( this.requestTextModified ) {
				if(this.requestTextNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.requestText);
				iIndex++;
			}

			if( this.dateApprovalTsModified ) {
				if(this.dateApprovalTsNull)
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, this.dateApprovalTs);
				iIndex++;
			}

			if( this.approvalNumberModified ) {
				if(this.approvalNumberNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.approvalNumber);
				iIndex++;
			}

			if( this.createDateModified ) {
				if(this.createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;
			}

			if( this.updateDateModified ) {
				if(this.updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				iIndex++;
			}

			if( this.updateUserModified ) {
				if(this.updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateUser);
				iIndex++;
			}

			if( this.updateProgramModified ) {
				if(this.updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}

			// The lock placeholder always gets 1, whatever the field held, and the field is set to
			// match before the statement runs; if executeUpdate throws, the object keeps that 1
			// along with its Modified flags.
			ps.setLong(iIndex, 1);
			this.setOptimistLock( 1 );

			// The affected-row count is not examined here, unlike in update and delete.
			ps.executeUpdate();

		} finally {
			// Don't forget to close preparedStatement
			if ( ps != null ) ps.close();
		}

		// Reset modified flags
		this.resetModifiedFlags();

		return true;
	}

// insertAll
	public boolean insertAll(java.sql.Connection _connection)
		 throws java.sql.SQLException 
	{
		// Preparing statement
		java.sql.PreparedStatement ps = null;
		// Writes all twelve columns with the fixed SQL_INSERT_ALL text regardless of Modified
		// flags, so null-flagged columns go in as explicit NULL rather than table defaults, and
		// OPTIMIST_LOCK again gets 1.
		int iIndex = 1 ;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// Assigning Params

			if(this.idWDataAdmissionNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idWDataAdmission);
			iIndex++;

			if(this.idWDataWarehouseNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idWDataWarehouse);
			iIndex++;

			if(this.idWCompanyNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idWCompany);
			iIndex++;

			// Unlike insert, the two timestamp columns are rebuilt from getTime, which keeps whole
			// milliseconds but drops any finer nanosecond part.
			if(this.dateRequestTsNull)
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.dateRequestTs.getTime()));
			iIndex++;

			if(this.requestTextNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.requestText);
			iIndex++;

			if(this.dateApprovalTsNull)
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.dateApprovalTs.getTime()));
			iIndex++;

			if(this.approvalNumberNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.approvalNumber);
			iIndex++;

			if(this.createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			iIndex++;

			if(this.updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			iIndex++;

			if(this.updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser);
			iIndex++;

			if(this.updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;

			// Bound last, matching OPTIMIST_LOCK's position at the end of SQL_INSERT_ALL.
			ps.setLong(iIndex, 1);
			this.setOptimistLock( 1 );

			ps.executeUpdate();

		} finally {
			// Don't forget to close preparedStatement
			if ( ps != null ) ps.close();
		}

		// Reset modified flags
		this.resetModifiedFlags();

		return true;
	}

//	update
	public boolean update(java.sql.Connection _connection)
		 throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		// Preparing sql
		StringBuffer strSet = new StringBuffer(228);
		// Same separator scheme as insert: the first SET item is preceded by a space and later
		// ones by a comma.
		char cFirstTime = ' ' ;
		// Tracks whether any data column was flagged; OPTIMIST_LOCK alone does not count, so an
		// object with nothing pending produces no statement.
		boolean hasColumnToUpdate = false ;
		long lNextOptimistLock = 1;

		if( this.idWDataAdmissionModified ) {
			strSet.append(cFirstTime).append("ID_W_DATA_ADMISSION").append("=?");
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if( this.idWDataWarehouseModified ) {
			strSet.append(cFirstTime).append("ID_W_DATA_WAREHOUSE").append("=?");
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if( this.idWCompanyModified ) {
			strSet.append(cFirstTime).append("ID_W_COMPANY").append("=?");
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if( this.dateRequestTsModified ) {
			strSet.append(cFirstTime).append("DATE_REQUEST_TS").append("=?");
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if( this.requestTextModified ) {
			strSet.append(cFirstTime).append("REQUEST_TEXT").append("=?");
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if( this.dateApprovalTsModified ) {
			strSet.append(cFirstTime).append("DATE_APPROVAL_TS").append("=?");
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if( this.approvalNumberModified ) {
			strSet.append(cFirstTime).append("APPROVAL_NUMBER").append("=?");
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if( this.createDateModified ) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if( this.updateDateModified ) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if( this.updateUserModified ) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		if( this.updateProgramModified ) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}

		// The lock is always assigned in SET, so an update that matches a row moves the stored
		// version even when only one column changed.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		// When nothing is pending, the method returns true without touching the database, the lock
		// field or the flags.
		if ( hasColumnToUpdate ) {

			// 85 is the length of the fixed text: 37 characters before the SET list and 48 after
			// it.
			StringBuffer strSentence = new StringBuffer(85 + strSet.length() );
			strSentence.append("UPDATE CENMAM_WAS_DATA_ADMISSION SET ");
			strSentence.append(strSet);
			// The row is matched on its key and on the lock value this object last read or wrote,
			// so a row changed by another writer since then is not touched.
			strSentence.append(" WHERE ID_W_DATA_ADMISSION=? AND OPTIMIST_LOCK=?");

			// Preparing Statement
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				// Assigning params
				if( this.idWDataAdmissionModified ) {
					if ( this.idWDataAdmissionNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idWDataAdmission);
					iIndex++;
				}

				if( this.idWDataWarehouseModified ) {
					if ( this.idWDataWarehouseNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idWDataWarehouse);
					iIndex++;
				}

				if( this.idWCompanyModified ) {
					if ( this.idWCompanyNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idWCompany);
					iIndex++;
				}

				if( this.dateRequestTsModified ) {
					if ( this.dateRequestTsNull )
						psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex, this.dateRequestTs);
					iIndex++;
				}

				if( this.requestTextModified ) {
					if ( this.requestTextNull )
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.requestText);
					iIndex++;
				}

				if( this.dateApprovalTsModified ) {
					if ( this.dateApprovalTsNull )
						psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex, this.dateApprovalTs);
					iIndex++;
				}

				if( this.approvalNumberModified ) {
					if ( this.approvalNumberNull )
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.approvalNumber);
					iIndex++;
				}

				if( this.createDateModified ) {
					if ( this.createDateNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					iIndex++;
				}

				if( this.updateDateModified ) {
					if ( this.updateDateNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					iIndex++;
				}

				if( this.updateUserModified ) {
					if ( this.updateUserNull )
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}

				if( this.updateProgramModified ) {
					if ( this.updateProgramNull )
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}

				// The next lock value cycles through 1..99: 5 becomes 6, 98 becomes 99, and 99 or
				// anything larger wraps to 1.
				if (this.optimistLock < 99) lNextOptimistLock = this.optimistLock +1;
				else lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;
				// After the SET values come the WHERE values, key first and then the current lock,
				// in the order of the two placeholders in the suffix.
				psUpdate.setLong(iIndex, this.idWDataAdmission); iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);

				// Zero rows means the key is gone or the stored lock no longer equals this
				// object's, and this is reported as GcgcCorruptedRegisterException. The lock field
				// and flags then stay as they were, so the object still carries its pending
				// changes.
				if (psUpdate.executeUpdate() == 0) 
					throw new isf.persistence.GcgcCorruptedRegisterException(
						"No rows updated in table CENMAM_WAS_DATA_ADMISSION");

			} finally {
				// Don't forget to close preparedStatement
				if ( psUpdate != null) psUpdate.close();
			}

			// Reached only when one or more rows matched, so the in-memory lock now equals the
			// value just stored and a second update matches again.
			this.setOptimistLock( lNextOptimistLock );

			// reset modified flags
			this.resetModifiedFlags();

		}

		return true;
	}

//	delete
	public boolean delete(java.sql.Connection _connection)
		 throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException 
	{
		// Preparing statement
		java.sql.PreparedStatement ps = null;
		int iIndex = 1 ;
		try {
			// Uses the same key-plus-lock match as update, so a stale lock or a missing row leaves
			// the table unchanged.
			ps = _connection.prepareStatement("DELETE FROM CENMAM_WAS_DATA_ADMISSION WHERE ID_W_DATA_ADMISSION=? AND OPTIMIST_LOCK=?");

			ps.setLong(iIndex, this.idWDataAdmission); iIndex++;
			ps.setLong(iIndex, this.optimistLock);

			// No matching row raises GcgcCorruptedRegisterException with the same message text
			// that update uses.
			if (ps.executeUpdate() == 0) 
				throw new isf.persistence.GcgcCorruptedRegisterException(
					"No rows updated in table CENMAM_WAS_DATA_ADMISSION");

		} finally {
			// Don't forget to close preparedStatement
			if ( ps != null ) ps.close();
		}

		// After deletion every column is flagged as pending, so a later insert of this object
		// writes all its current values; the lock field keeps its old value.
		this.setModifiedFlags();

		return true;
	}

//	Read a Single Register
	private static final String SQL_READ = 
	 "SELECT * FROM CENMAM_WAS_DATA_ADMISSION WHERE ID_W_DATA_ADMISSION=?" ;

	/**
	 * Fetches the row whose key equals _idWDataAdmission into a fresh object, or returns null when
	 * no row matches; only the first row of the result is used.
	 */
	public static CenmamWasDataAdmission read(
		java.sql.Connection _connection, long _idWDataAdmission
	) throws java.sql.SQLException 
	{
		CenmamWasDataAdmission refCenmamWasDataAdmission = new CenmamWasDataAdmission() ;

		// Preparing statement
		java.sql.PreparedStatement ps = null;
		int iIndex = 1 ;
		ps = _connection.prepareStatement(SQL_READ);  

		// Assigning params
		ps.setLong(iIndex, _idWDataAdmission); iIndex++;

		// Executing Query
		java.sql.ResultSet rs = ps.executeQuery();

		// When rs.next() returns false the key does not exist, and the caller gets null rather
		// than an exception.
		if (rs.next()) {
			refCenmamWasDataAdmission.loadResultSet(rs);
		} else {
			refCenmamWasDataAdmission = null;
		}

		// Under JDBC rules, closing the statement also closes its result set, so rs is not closed
		// separately.
		ps.close();

		return refCenmamWasDataAdmission;
	}


//	Load data from resultset
	public void loadResultSet(java.sql.ResultSet _rs) 
		throws java.sql.SQLException
	{
		// getLong returns 0 for SQL NULL, so each Null flag comes from wasNull read directly after
		// its own get call; putting another read between them would report the wrong column.
		this.idWDataAdmission = _rs.getLong("ID_W_DATA_ADMISSION");
		this.idWDataAdmissionNull = _rs.wasNull();
		this.idWDataWarehouse = _rs.getLong("ID_W_DATA_WAREHOUSE");
		this.idWDataWarehouseNull = _rs.wasNull();
		this.idWCompany = _rs.getLong("ID_W_COMPANY");
		this.idWCompanyNull = _rs.wasNull();
		// The column is read twice, once for the null test and once for the value; wasNull below
		// reports on the last read made.
		if ( _rs.getTimestamp("DATE_REQUEST_TS") != null ) {
			this.dateRequestTs = _rs.getTimestamp("DATE_REQUEST_TS");
		} else {
			this.dateRequestTs = null;
		}
		this.dateRequestTsNull = _rs.wasNull();
		this.requestText = _rs.getString("REQUEST_TEXT");
		this.requestTextNull = _rs.wasNull();
		if ( _rs.getTimestamp("DATE_APPROVAL_TS") != null ) {
			this.dateApprovalTs = _rs.getTimestamp("DATE_APPROVAL_TS");
		} else {
			this.dateApprovalTs = null;
		}
		this.dateApprovalTsNull = _rs.wasNull();
		this.approvalNumber = _rs.getString("APPROVAL_NUMBER");
		this.approvalNumberNull = _rs.wasNull();
		// Dates are copied into a new java.sql.Date built from the driver's millisecond value
		// rather than kept as the driver's own object.
		if ( _rs.getDate("CREATE_DATE") != null ) {
			this.createDate = new java.sql.Date( _rs.getDate("CREATE_DATE").getTime() );
		} else {
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if ( _rs.getDate("UPDATE_DATE") != null ) {
			this.updateDate = new java.sql.Date( _rs.getDate("UPDATE_DATE").getTime() );
		} else {
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		// Loading ends with all flags cleared, so the object mirrors the row and update writes
		// only columns changed after this point.
		resetModifiedFlags();

	}

//	search method implementation
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort)
		   throws java.sql.SQLException 
	{
		// Getting query string
		String query = "SELECT * FROM CENMAM_WAS_DATA_ADMISSION ";
	
		// _where is inserted verbatim after WHERE and _sort after ORDER BY, so both must be SQL
		// fragments written in the table's column names; a null or whitespace-only argument drops
		// the clause.
		if ( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort  + " ";
		}

		// Getting statement
		java.sql.Statement myStatement = _connection.createStatement();

		// Executing query
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		// Loading result into a vector
		java.util.Vector myCenmamWasDataAdmissiones = new java.util.Vector() ;
		// Every row is loaded before returning, so the whole result is held in memory; an empty
		// result gives an empty Vector, never null.
		while(ls_rs.next()) {
			CenmamWasDataAdmission myCenmamWasDataAdmission = new CenmamWasDataAdmission() ;
			myCenmamWasDataAdmission.loadResultSet(ls_rs);
			myCenmamWasDataAdmissiones.addElement(myCenmamWasDataAdmission);
		}

		// close stuff
		ls_rs.close();
		myStatement.close();

		return myCenmamWasDataAdmissiones;
	}

//	searchIt implementation
/**
 * Classe CenmamWasDataAdmission: Iterador de objetos.
 **/

	protected static class SQLIterator implements isf.persistence.ISQLIterator {
		/**
		 * The result set being walked; once built, the iterator is responsible for closing it and
		 * its statement.
		 */
		java.sql.ResultSet rs ;
		/**
		 * True when the cursor sits on a row that next has not yet returned; the iterator always
		 * reads one row ahead.
		 */
		boolean ne ;

		/**
		 * Moves to the first row at once, so hasNext is already false for an empty result.
		 */
		public SQLIterator( java.sql.ResultSet _rs ) throws java.sql.SQLException {
			rs = _rs ;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne ;
		}

		/**
		 * Loads the current row, then moves the cursor on so that ne describes the following row;
		 * calling next past the end throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException {
			if ( hasNext() ) {
				CenmamWasDataAdmission myCenmamWasDataAdmission = new CenmamWasDataAdmission() ;
				myCenmamWasDataAdmission.loadResultSet( rs );
				ne = rs.next();
				return myCenmamWasDataAdmission;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set, then the result set itself;
		 * searchIterator leaves both open, so callers must call close when done.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

	/**
	 * Builds the same query as search, but returns an iterator that loads one object per next call
	 * from the open result set instead of filling a Vector.
	 */
	public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort)
		   throws java.sql.SQLException 
	{

		// Obtenemos la sentencia
		String query = "SELECT * FROM CENMAM_WAS_DATA_ADMISSION ";
		if ( _where != null && _where.trim().length() > 0 )
			query = query + "WHERE " + _where + " ";
		if ( _sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort  + " ";

		// Obtenemos el Statement
		java.sql.Statement myStatement = _connection.createStatement();

		// Ejecutamos la query
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		isf.persistence.ISQLIterator itCenmamWasDataAdmissiones = new SQLIterator( ls_rs );

		return itCenmamWasDataAdmissiones;
	}

// countByCriteria
	public static long countByCriteria(java.sql.Connection _connection, String _where)
		   throws java.sql.SQLException 
	{
		// Getting query string
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_DATA_ADMISSION ";
		// _where is handled exactly as in search; a null or blank value counts the whole table.
		if ( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}

		// Getting statement
		java.sql.Statement myStatement = _connection.createStatement();

		// Executing query
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		// The unconditional next works because COUNT(*) always produces one row, even when nothing
		// matches.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT") ;

		// close stuff
		ls_rs.close();
		myStatement.close();

		return ll_recordCount ;
	}

//	sumByCriteria
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName)
		   throws java.sql.SQLException 
	{
		// Getting query string
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_DATA_ADMISSION ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}

		// Getting statement
		java.sql.Statement myStatement = _connection.createStatement();

		// Executing query
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		// SUM over no rows, or over only NULLs, yields SQL NULL, which getDouble reports as 0.0,
		// so a zero result cannot tell an empty match from a real zero total.
		double ld_sumatory = ls_rs.getDouble("SUMATORY") ;

		// close stuff
		ls_rs.close();
		myStatement.close();

		return ld_sumatory ;
	}
	/**
	 * Runs the aggregate named by _function over _columnName, with both strings placed into the
	 * SQL text as given. The result is null when the query returns no row or the aggregate itself
	 * is NULL.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, 
		 String _columnName, String _function)
		   throws java.sql.SQLException 
	{
		// Getting query string
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_DATA_ADMISSION ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}

		// Getting statement
		java.sql.Statement myStatement = _connection.createStatement();

		// Executing query
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null ;
		if ( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION") ;
			// Numeric results that the driver returns as BigDecimal come back as Double, so values
			// beyond a double's precision are rounded.
			if ( obj_result instanceof java.math.BigDecimal ) {
				obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
			} else if ( obj_result instanceof java.sql.Timestamp ) {
				// Timestamp results become java.sql.Date carrying the same millisecond value;
				// other types, such as strings, are returned as the driver gave them.
				obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() ) ;
			} 
		}

		// close stuff
		ls_rs.close();
		myStatement.close();

		return obj_result ;
	}

//	maxByCriteria
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName)
		   throws java.sql.SQLException 
	{
		// Unlike the per-column sum methods, the column name comes from the caller; for a
		// timestamp column the result arrives as java.sql.Date.
		return functionByCriteria( _connection, _where, _columnName, "MAX");
	}

//	minByCriteria
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName)
		   throws java.sql.SQLException 
	{
		return functionByCriteria( _connection, _where, _columnName, "MIN");
	}

//	This method generates a new identifier for ID_W_DATA_ADMISSION
	public void newId(java.sql.Connection _connection) 
		 throws java.sql.SQLException 
	{
		// Asks the default generator of SequenceGeneratorManager for the next value of
		// CENMAM_SEQ_WAS_DATA_ADMISSION, also passing this class's name, and casts the result to
		// long.
		long idWDataAdmission  =  ((long) 
		isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator()
		.getSequence("CENMAM_SEQ_WAS_DATA_ADMISSION", this.getClass().getName(), _connection));

		// Setting the key raises its Modified flag, so a following insert includes
		// ID_W_DATA_ADMISSION.
		this.setIdWDataAdmission( idWDataAdmission );
	}

	public void newId() 
		 throws java.sql.SQLException 
	{
		// This overload borrows a connection from the shared pool for the duration of the sequence
		// call.
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null ;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			// The connection goes back to the pool even when newId(conn) throws.
			if ( conn != null ) refPool.freeConnection( conn );
		}
	}
}
