/*
 * Maps one row of table CENEMI_FUNDS_PROJECTS_COSTS to an object that keeps three fields per
 * column: a value, a null flag and a modified flag. Setters change a value and mark it modified.
 * insert and update build their SQL from the modified columns only, while insertAll writes every
 * column. read, search, searchIterator and SQLIterator fill objects through loadResultSet, which
 * clears the modified flags. Every write binds OPTIMIST_LOCK: inserts start it at 1, and update
 * and delete match the row on ID_COST plus the current lock. Static helpers count, sum and take
 * MAX or MIN over rows, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.emi.manage.persistence;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.NoSuchElementException;

/**
 * Holds one cost row. A new instance has every column null and unmodified, so only the fields set
 * afterwards reach an insert or update.
 */
public class CenemiFundsProjectsCosts
{
    /**
     * Lists all sixteen columns with one placeholder each. insertAll binds values in exactly this
     * order, so adding a column means changing both places together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_FUNDS_PROJECTS_COSTS(ID_COST,ID_FUND_PROJECT,DATE_FROM_IMPUTATION,DATE_TO_IMPUTATION,COST_GENERAL_GEST,COST_GUARANTEE,COST_INTERMEDIATION,COST_PROCESSING,COST_EMI_RIGHTS,COST_SEVERAL,DES_COMMENT,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Removes the row only when both the key and the lock value still match. delete turns a zero
     * row count into an exception.
     */
    private static final String SQL_DELETE = "DELETE FROM CENEMI_FUNDS_PROJECTS_COSTS WHERE ID_COST=? AND OPTIMIST_LOCK=?";
    /**
     * Loads by primary key with SELECT *, so every column that loadResultSet reads by name must be
     * present in the table.
     */
    private static final String SQL_READ = "SELECT * FROM CENEMI_FUNDS_PROJECTS_COSTS WHERE ID_COST=?";

    /**
     * Each column has three fields: its value, a flag telling whether it is SQL NULL, and a flag
     * telling whether it changed since the last load or write. Null flags start true and modified
     * flags start false.
     */
    private long idCost;
    private boolean idCostNull = true;
    private boolean idCostModified = false;
    
    
    /**
     * Held as a primitive long, so a null project key is recorded only by the flag, and the value
     * then reads 0.
     */
    private long idFundProject;
    private boolean idFundProjectNull = true;
    private boolean idFundProjectModified = false;
    
    
    /**
     * Dates are kept as java.sql.Date but bound with setTimestamp on every write, so any time of
     * day they carry is written too.
     */
    private java.sql.Date dateFromImputation;
    private boolean dateFromImputationNull = true;
    private boolean dateFromImputationModified = false;
    
    
    private java.sql.Date dateToImputation;
    private boolean dateToImputationNull = true;
    private boolean dateToImputationModified = false;
    
    
    /**
     * The six cost columns are doubles. A null cost reads 0 through its getter, so callers check
     * the matching isNull method to tell an absent cost from a zero one.
     */
    private double costGeneralGest;
    private boolean costGeneralGestNull = true;
    private boolean costGeneralGestModified = false;
    
    
    private double costGuarantee;
    private boolean costGuaranteeNull = true;
    private boolean costGuaranteeModified = false;
    
    
    private double costIntermediation;
    private boolean costIntermediationNull = true;
    private boolean costIntermediationModified = false;
    
    
    private double costProcessing;
    private boolean costProcessingNull = true;
    private boolean costProcessingModified = false;
    
    
    private double costEmiRights;
    private boolean costEmiRightsNull = true;
    private boolean costEmiRightsModified = false;
    
    
    private double costSeveral;
    private boolean costSeveralNull = true;
    private boolean costSeveralModified = false;
    
    
    /**
     * Text columns keep null in the field itself, and the null flag mirrors it.
     */
    private String desComment;
    private boolean desCommentNull = true;
    private boolean desCommentModified = false;
    
    
    /**
     * insert fills this with the current time when the caller has not set it beforehand.
     */
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    
    
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    
    
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    
    
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    
    
    
    /**
     * Version counter for optimistic locking. Both inserts set it to 1, update advances it, and
     * update and delete match the row on its current value.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    


	public long getIdCost()
	{
		return idCost;
	}
	/**
	 * Marks the key as present and changed, so the next insert or update sends ID_COST.
	 */
	public void setIdCost(long _idCost)
	{
		idCost = _idCost;
		idCostModified = true;
		idCostNull = false;
	}
	/**
	 * Stores 0 but flags the key null, so writes bind SQL NULL rather than 0.
	 */
	public void setNullIdCost()
	{
		idCost = 0;
		idCostModified = true;
		idCostNull = true;
	}
	/**
	 * Sums ID_COST over the rows matching _where. sumByCriteria describes how the condition text
	 * is used and what an empty match returns.
	 */
	public static double sumIdCost(java.sql.Connection _connection, String _where)
	  throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_COST");
	}	  
	public boolean isNullIdCost()
	{
		return idCostNull;
	}


	public long getIdFundProject()
	{
		return idFundProject;
	}
	public void setIdFundProject(long _idFundProject)
	{
		idFundProject = _idFundProject;
		idFundProjectModified = true;
		idFundProjectNull = false;
	}
	public void setNullIdFundProject()
	{
		idFundProject = 0;
		idFundProjectModified = true;
		idFundProjectNull = true;
	}
	public static double sumIdFundProject(java.sql.Connection _connection, String _where)
	  throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_FUND_PROJECT");
	}	  
	public boolean isNullIdFundProject()
	{
		return idFundProjectNull;
	}


	public java.sql.Date getDateFromImputation()
	{
		return dateFromImputation;
	}
	/**
	 * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it. The null
	 * flag is derived from the helper's result, not from the argument.
	 */
	public void setDateFromImputation(java.sql.Date _dateFromImputation)
	{
		dateFromImputation = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_dateFromImputation);
		dateFromImputationModified = true;
		dateFromImputationNull = dateFromImputation == null;
	}

	/**
	 * Stores the date exactly as given, without the helper used by setDateFromImputation. A null
	 * argument also marks the column null.
	 */
	public void setDateFromImputationExtended(java.sql.Date _dateFromImputation)
	{
		dateFromImputation = _dateFromImputation;
		dateFromImputationModified = true;
		dateFromImputationNull = dateFromImputation == null;
	}

	public void setNullDateFromImputation()
	{
		dateFromImputation = null;
		dateFromImputationModified = true;
		dateFromImputationNull = true;
	}
	
	public boolean isNullDateFromImputation()
	{
		return dateFromImputationNull;
	}


	public java.sql.Date getDateToImputation()
	{
		return dateToImputation;
	}
	public void setDateToImputation(java.sql.Date _dateToImputation)
	{
		dateToImputation = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_dateToImputation);
		dateToImputationModified = true;
		dateToImputationNull = dateToImputation == null;
	}

	public void setDateToImputationExtended(java.sql.Date _dateToImputation)
	{
		dateToImputation = _dateToImputation;
		dateToImputationModified = true;
		dateToImputationNull = dateToImputation == null;
	}

	public void setNullDateToImputation()
	{
		dateToImputation = null;
		dateToImputationModified = true;
		dateToImputationNull = true;
	}
	
	public boolean isNullDateToImputation()
	{
		return dateToImputationNull;
	}


	public double getCostGeneralGest()
	{
		return costGeneralGest;
	}
	/**
	 * Clears the null flag even for 0, so a zero cost is written as 0 rather than NULL.
	 */
	public void setCostGeneralGest(double _costGeneralGest)
	{
		costGeneralGest = _costGeneralGest;
		costGeneralGestModified = true;
		costGeneralGestNull = false;
	}
	public void setNullCostGeneralGest()
	{
		costGeneralGest = 0;
		costGeneralGestModified = true;
		costGeneralGestNull = true;
	}
	/**
	 * Sums COST_GENERAL_GEST over the table, limited by _where when that text is not blank.
	 */
	public static double sumCostGeneralGest(java.sql.Connection _connection, String _where)
	  throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "COST_GENERAL_GEST");
	}	  
	public boolean isNullCostGeneralGest()
	{
		return costGeneralGestNull;
	}


	public double getCostGuarantee()
	{
		return costGuarantee;
	}
	public void setCostGuarantee(double _costGuarantee)
	{
		costGuarantee = _costGuarantee;
		costGuaranteeModified = true;
		costGuaranteeNull = false;
	}
	public void setNullCostGuarantee()
	{
		costGuarantee = 0;
		costGuaranteeModified = true;
		costGuaranteeNull = true;
	}
	public static double sumCostGuarantee(java.sql.Connection _connection, String _where)
	  throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "COST_GUARANTEE");
	}	  
	public boolean isNullCostGuarantee()
	{
		return costGuaranteeNull;
	}


	public double getCostIntermediation()
	{
		return costIntermediation;
	}
	public void setCostIntermediation(double _costIntermediation)
	{
		costIntermediation = _costIntermediation;
		costIntermediationModified = true;
		costIntermediationNull = false;
	}
	public void setNullCostIntermediation()
	{
		costIntermediation = 0;
		costIntermediationModified = true;
		costIntermediationNull = true;
	}
	public static double sumCostIntermediation(java.sql.Connection _connection, String _where)
	  throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "COST_INTERMEDIATION");
	}	  
	public boolean isNullCostIntermediation()
	{
		return costIntermediationNull;
	}


	public double getCostProcessing()
	{
		return costProcessing;
	}
	public void setCostProcessing(double _costProcessing)
	{
		costProcessing = _costProcessing;
		costProcessingModified = true;
		costProcessingNull = false;
	}
	public void setNullCostProcessing()
	{
		costProcessing = 0;
		costProcessingModified = true;
		costProcessingNull = true;
	}
	public static double sumCostProcessing(java.sql.Connection _connection, String _where)
	  throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "COST_PROCESSING");
	}	  
	public boolean isNullCostProcessing()
	{
		return costProcessingNull;
	}


	public double getCostEmiRights()
	{
		return costEmiRights;
	}
	public void setCostEmiRights(double _costEmiRights)
	{
		costEmiRights = _costEmiRights;
		costEmiRightsModified = true;
		costEmiRightsNull = false;
	}
	public void setNullCostEmiRights()
	{
		costEmiRights = 0;
		costEmiRightsModified = true;
		costEmiRightsNull = true;
	}
	public static double sumCostEmiRights(java.sql.Connection _connection, String _where)
	  throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "COST_EMI_RIGHTS");
	}	  
	public boolean isNullCostEmiRights()
	{
		return costEmiRightsNull;
	}


	public double getCostSeveral()
	{
		return costSeveral;
	}
	public void setCostSeveral(double _costSeveral)
	{
		costSeveral = _costSeveral;
		costSeveralModified = true;
		costSeveralNull = false;
	}
	public void setNullCostSeveral()
	{
		costSeveral = 0;
		costSeveralModified = true;
		costSeveralNull = true;
	}
	public static double sumCostSeveral(java.sql.Connection _connection, String _where)
	  throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "COST_SEVERAL");
	}	  
	public boolean isNullCostSeveral()
	{
		return costSeveralNull;
	}


	/**
	 * Returns an empty string both when the field is null and when it holds the literal text null,
	 * so this getter never returns null. isNullDesComment reports the real flag.
	 */
	public String getDesComment()
	{
		if(desComment == null)
			return "";
		else if(desComment.equals("null"))
			return "";
		return desComment;
	}
	/**
	 * Accepts null and then marks the column null, so setDesComment(null) and setNullDesComment
	 * leave the same state.
	 */
	public void setDesComment(String _desComment)
	{
		desComment = _desComment;
		desCommentModified = true;
		desCommentNull = desComment == null;
	}

	public void setNullDesComment()
	{
		desComment = null;
		desCommentModified = true;
		desCommentNull = true;
	}
	
	public boolean isNullDesComment()
	{
		return desCommentNull;
	}


	public java.sql.Date getCreateDate()
	{
		return createDate;
	}
	/**
	 * Unlike setUpdateDate, this setter stores the value without the date helper, so it behaves
	 * the same as setCreateDateExtended.
	 */
	public void setCreateDate(java.sql.Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}

	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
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


	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}
	/**
	 * Runs the value through the same helper as setDateFromImputation, whereas
	 * setUpdateDateExtended keeps it unchanged.
	 */
	public void setUpdateDate(java.sql.Date _updateDate)
	{
		updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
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


	/**
	 * Maps null and the literal text null to an empty string, in the same way as getDesComment.
	 */
	public String getUpdateProgram()
	{
		if(updateProgram == null)
			return "";
		else if(updateProgram.equals("null"))
			return "";
		return updateProgram;
	}
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram == null;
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
		if(updateUser == null)
			return "";
		else if(updateUser.equals("null"))
			return "";
		return updateUser;
	}
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = updateUser == null;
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


	


	public long getOptimistLock()
	{
		return optimistLock;
	}
	/**
	 * Marks the lock as modified, but insert, insertAll and update bind the lock value whatever
	 * this flag says.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	

	/**
	 * Leaves the value at 0. A following update would then match rows with OPTIMIST_LOCK=0 and
	 * write 1.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	public static double sumOptimistLock(java.sql.Connection _connection, String _where)
	  throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}	  
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

    /**
     * Builds the copy through the public setters, so every column of the copy is marked modified
     * whatever the source flags were. Text columns are read through their getters, and two date
     * columns pass through the trimming setters again.
     */
    public CenemiFundsProjectsCosts copy()
    {
    	CenemiFundsProjectsCosts newObj = new CenemiFundsProjectsCosts();
    
  	    if(idCostNull)
    		newObj.setNullIdCost();
    	else
    		newObj.setIdCost(getIdCost());

  	    if(idFundProjectNull)
    		newObj.setNullIdFundProject();
    	else
    		newObj.setIdFundProject(getIdFundProject());

  	    // Goes through setDateFromImputation, so the copy holds the helper's result rather than
  	    // the raw stored value.
  	    if(dateFromImputationNull)
    		newObj.setNullDateFromImputation();
    	else
    		newObj.setDateFromImputation(getDateFromImputation());

  	    if(dateToImputationNull)
    		newObj.setNullDateToImputation();
    	else
    		newObj.setDateToImputation(getDateToImputation());

  	    if(costGeneralGestNull)
    		newObj.setNullCostGeneralGest();
    	else
    		newObj.setCostGeneralGest(getCostGeneralGest());

  	    if(costGuaranteeNull)
    		newObj.setNullCostGuarantee();
    	else
    		newObj.setCostGuarantee(getCostGuarantee());

  	    if(costIntermediationNull)
    		newObj.setNullCostIntermediation();
    	else
    		newObj.setCostIntermediation(getCostIntermediation());

  	    if(costProcessingNull)
    		newObj.setNullCostProcessing();
    	else
    		newObj.setCostProcessing(getCostProcessing());

  	    if(costEmiRightsNull)
    		newObj.setNullCostEmiRights();
    	else
    		newObj.setCostEmiRights(getCostEmiRights());

  	    if(costSeveralNull)
    		newObj.setNullCostSeveral();
    	else
    		newObj.setCostSeveral(getCostSeveral());

  	    // getDesComment turns a stored text null into an empty string. The copy then holds an
  	    // empty string here, with its null flag false.
  	    if(desCommentNull)
    		newObj.setNullDesComment();
    	else
    		newObj.setDesComment(getDesComment());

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

  	    // The lock value is copied, so the copy can update or delete the same row version.
  	    if(optimistLockNull)
    		newObj.setNullOptimistLock();
    	else
    		newObj.setOptimistLock(getOptimistLock());
    	return newObj;
    }
  
  	/**
  	 * Called after a successful insert, insertAll or update and at the end of loadResultSet. The
  	 * object then matches the database, and the next update sends only later changes.
  	 */
  	protected void resetModifiedFlags()
  	{
  	
	    idCostModified = false;
	    idFundProjectModified = false;
	    dateFromImputationModified = false;
	    dateToImputationModified = false;
	    costGeneralGestModified = false;
	    costGuaranteeModified = false;
	    costIntermediationModified = false;
	    costProcessingModified = false;
	    costEmiRightsModified = false;
	    costSeveralModified = false;
	    desCommentModified = false;
	    createDateModified = false;
	    updateDateModified = false;
	    updateProgramModified = false;
	    updateUserModified = false;
	    optimistLockModified = false;
  	
  	}

  	/**
  	 * Called after delete, so a later insert of the same object lists every column instead of only
  	 * the ones set since the last write.
  	 */
  	protected void setModifiedFlags()
  	{
  	
	    idCostModified = true;
	    idFundProjectModified = true;
	    dateFromImputationModified = true;
	    dateToImputationModified = true;
	    costGeneralGestModified = true;
	    costGuaranteeModified = true;
	    costIntermediationModified = true;
	    costProcessingModified = true;
	    costEmiRightsModified = true;
	    costSeveralModified = true;
	    desCommentModified = true;
	    createDateModified = true;
	    updateDateModified = true;
	    updateProgramModified = true;
	    updateUserModified = true;
	    optimistLockModified = true;
  	
  	}

    /**
     * Inserts only the columns marked modified, plus CREATE_DATE and OPTIMIST_LOCK, and returns
     * true unless an exception is thrown. Column names and placeholders are built here in the same
     * fixed order used for binding below. That shared order keeps each value on its own
     * placeholder.
     */
    public boolean insert(java.sql.Connection _connection)
    	throws java.sql.SQLException
    {
    	// Initial buffer sizes only; both buffers grow as needed.
    	StringBuffer strColumns = new StringBuffer(271);
    	StringBuffer strValues = new StringBuffer(48);
		// Separator written before each column: a space before the first, a comma before each
		// later one.
		char cFirstTime = ' ';

  	    // Stamps CREATE_DATE with the current time, time of day included, unless the caller set
  	    // it. This also marks CREATE_DATE modified, so at least one column always precedes
  	    // OPTIMIST_LOCK.
  	    if(!createDateModified)
    		setCreateDate(new java.sql.Date(System.currentTimeMillis()));
  	    
  	    
  	    // Example: with only the key and the project set, the lists become
  	    // "ID_COST","ID_FUND_PROJECT","CREATE_DATE","OPTIMIST_LOCK" and ?,?,?,?, each list led by
  	    // a space.
  	    if(idCostModified)
  	    {
   			strColumns.append(cFirstTime);
   			// Names are wrapped in double quotes, which makes them quoted identifiers that must
   			// match the table's column case exactly.
   			strColumns.append('"');
  			strColumns.append("ID_COST");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    if(idFundProjectModified)
  	    {
   			strColumns.append(cFirstTime);
   			strColumns.append('"');
  			strColumns.append("ID_FUND_PROJECT");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    if(dateFromImputationModified)
  	    {
   			strColumns.append(cFirstTime);
   			strColumns.append('"');
  			strColumns.append("DATE_FROM_IMPUTATION");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    if(dateToImputationModified)
  	    {
   			strColumns.append(cFirstTime);
   			strColumns.append('"');
  			strColumns.append("DATE_TO_IMPUTATION");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    if(costGeneralGestModified)
  	    {
   			strColumns.append(cFirstTime);
   			strColumns.append('"');
  			strColumns.append("COST_GENERAL_GEST");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    if(costGuaranteeModified)
  	    {
   			strColumns.append(cFirstTime);
   			strColumns.append('"');
  			strColumns.append("COST_GUARANTEE");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    if(costIntermediationModified)
  	    {
   			strColumns.append(cFirstTime);
   			strColumns.append('"');
  			strColumns.append("COST_INTERMEDIATION");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    if(costProcessingModified)
  	    {
   			strColumns.append(cFirstTime);
   			strColumns.append('"');
  			strColumns.append("COST_PROCESSING");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    if(costEmiRightsModified)
  	    {
   			strColumns.append(cFirstTime);
   			strColumns.append('"');
  			strColumns.append("COST_EMI_RIGHTS");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    if(costSeveralModified)
  	    {
   			strColumns.append(cFirstTime);
   			strColumns.append('"');
  			strColumns.append("COST_SEVERAL");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    if(desCommentModified)
  	    {
   			strColumns.append(cFirstTime);
   			strColumns.append('"');
  			strColumns.append("DES_COMMENT");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    if(createDateModified)
  	    {
   			strColumns.append(cFirstTime);
   			strColumns.append('"');
  			strColumns.append("CREATE_DATE");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    if(updateDateModified)
  	    {
   			strColumns.append(cFirstTime);
   			strColumns.append('"');
  			strColumns.append("UPDATE_DATE");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    if(updateProgramModified)
  	    {
   			strColumns.append(cFirstTime);
   			strColumns.append('"');
  			strColumns.append("UPDATE_PROGRAM");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    if(updateUserModified)
  	    {
   			strColumns.append(cFirstTime);
   			strColumns.append('"');
  			strColumns.append("UPDATE_USER");
   			strColumns.append('"');
   			strValues.append(cFirstTime);
			strValues.append('?');

  			cFirstTime = ',';
  	    }
  	    
  	    
   		// OPTIMIST_LOCK is always listed, whether or not it was modified.
   		strColumns.append(cFirstTime);
   		strColumns.append('"');
  		strColumns.append("OPTIMIST_LOCK");
   		strColumns.append('"');
   		strValues.append(cFirstTime);
		strValues.append('?');
    	
		cFirstTime = ',';

	    // 51 is only a size hint for the fixed text around the two lists.
	    StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENEMI_FUNDS_PROJECTS_COSTS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		java.sql.PreparedStatement ps = null;
		
		// Placeholder index. It rises by one only inside a modified block, mirroring the column
		// list built above.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

  	  		if(idCostModified)
  	    	{
				if(idCostNull)
				{
					// Nulls are sent with an explicit SQL type matching the column kind: NUMERIC
					// for ids, DOUBLE for costs, DATE for dates and VARCHAR for text.
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idCost);
				}
				iIndex++;
    		}
  	  		if(idFundProjectModified)
  	    	{
				if(idFundProjectNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idFundProject);
				}
				iIndex++;
    		}
  	  		if(dateFromImputationModified)
  	    	{
				if(dateFromImputationNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(dateFromImputation.getTime()));
				}
				iIndex++;
    		}
  	  		if(dateToImputationModified)
  	    	{
				if(dateToImputationNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(dateToImputation.getTime()));
				}
				iIndex++;
    		}
  	  		if(costGeneralGestModified)
  	    	{
				if(costGeneralGestNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, costGeneralGest);
				}
				iIndex++;
    		}
  	  		if(costGuaranteeModified)
  	    	{
				if(costGuaranteeNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, costGuarantee);
				}
				iIndex++;
    		}
  	  		if(costIntermediationModified)
  	    	{
				if(costIntermediationNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, costIntermediation);
				}
				iIndex++;
    		}
  	  		if(costProcessingModified)
  	    	{
				if(costProcessingNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, costProcessing);
				}
				iIndex++;
    		}
  	  		if(costEmiRightsModified)
  	    	{
				if(costEmiRightsNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, costEmiRights);
				}
				iIndex++;
    		}
  	  		if(costSeveralModified)
  	    	{
				if(costSeveralNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, costSeveral);
				}
				iIndex++;
    		}
  	  		if(desCommentModified)
  	    	{
				if(desCommentNull)
				{
					// Text is sent as given, so an empty string is stored as an empty string, not
					// as NULL.
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, desComment);
				}
				iIndex++;
    		}
  	  		if(createDateModified)
  	    	{
				if(createDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
    		}
  	  		if(updateDateModified)
  	    	{
				if(updateDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
    		}
  	  		if(updateProgramModified)
  	    	{
				if(updateProgramNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
    		}
  	  		if(updateUserModified)
  	    	{
				if(updateUserNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
    		}
    		
  	  		// A new row always starts with lock 1. The field is set to match, so a following
  	  		// update or delete on this object finds the row.
  	  		ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
  			if(ps != null)
  				ps.close();
		}
		// Reached only when executeUpdate did not throw.
		resetModifiedFlags();
    	return true;
    }

	/**
	 * Writes all sixteen columns with SQL_INSERT_ALL and ignores the modified flags, so
	 * null-flagged columns go in as NULL. Unlike insert, it does not fill CREATE_DATE, so an unset
	 * creation date is stored as NULL.
	 */
	public boolean insertAll(java.sql.Connection _connection)
		throws java.sql.SQLException
	{
		java.sql.PreparedStatement ps = null;
		
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// Bindings follow the column order of SQL_INSERT_ALL, one index per column with no
			// skips.
			if(idCostNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idCost);
			}
			iIndex++;
			if(idFundProjectNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idFundProject);
			}
			iIndex++;
			if(dateFromImputationNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(dateFromImputation.getTime()));
			}
			iIndex++;
			if(dateToImputationNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(dateToImputation.getTime()));
			}
			iIndex++;
			if(costGeneralGestNull)
			{
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, costGeneralGest);
			}
			iIndex++;
			if(costGuaranteeNull)
			{
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, costGuarantee);
			}
			iIndex++;
			if(costIntermediationNull)
			{
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, costIntermediation);
			}
			iIndex++;
			if(costProcessingNull)
			{
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, costProcessing);
			}
			iIndex++;
			if(costEmiRightsNull)
			{
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, costEmiRights);
			}
			iIndex++;
			if(costSeveralNull)
			{
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, costSeveral);
			}
			iIndex++;
			if(desCommentNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, desComment);
			}
			iIndex++;
			if(createDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if(updateDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if(updateProgramNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if(updateUserNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			// The sixteenth placeholder is the lock, fixed at 1 as in insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
    			if(ps != null)
	  			ps.close();
		}
		resetModifiedFlags();
    	return true;
    }

    /**
     * Updates the modified columns of the row with this ID_COST and the lock value last loaded or
     * written, then advances the lock. With no modified data column it runs no statement and
     * returns true, leaving flags and lock unchanged. A zero row count raises
     * GcgcCorruptedRegisterException. That happens when the key no longer exists or the lock
     * changed after this object read it.
     */
    public boolean update(java.sql.Connection _connection)
    	throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
    	StringBuffer strSet = new StringBuffer(303);
		char cFirstTime = ' ';
		// Set only by a modified data column. OPTIMIST_LOCK on its own does not count.
		boolean hasColumnToUpdate = false;
		// Starts at 1 and is recomputed from optimistLock before binding.
		long lNextOptimistLock = 1;
    	
    	
  	    
  	    
  	    // Example: with only COST_GUARANTEE modified, the statement becomes UPDATE
  	    // CENEMI_FUNDS_PROJECTS_COSTS SET  COST_GUARANTEE=?,OPTIMIST_LOCK=? WHERE ID_COST=? AND
  	    // OPTIMIST_LOCK=?, with four parameters.
  	    if(idCostModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("ID_COST");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    if(idFundProjectModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("ID_FUND_PROJECT");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    if(dateFromImputationModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("DATE_FROM_IMPUTATION");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    if(dateToImputationModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("DATE_TO_IMPUTATION");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    if(costGeneralGestModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("COST_GENERAL_GEST");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    if(costGuaranteeModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("COST_GUARANTEE");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    if(costIntermediationModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("COST_INTERMEDIATION");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    if(costProcessingModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("COST_PROCESSING");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    if(costEmiRightsModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("COST_EMI_RIGHTS");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    if(costSeveralModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("COST_SEVERAL");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    if(desCommentModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("DES_COMMENT");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    if(createDateModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("CREATE_DATE");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    if(updateDateModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("UPDATE_DATE");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    if(updateProgramModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    if(updateUserModified)
  	    {
   			strSet.append(cFirstTime);
  			strSet.append("UPDATE_USER");
			strSet.append("=?");
  			cFirstTime = ',';
  			hasColumnToUpdate = true;
  	    }
  	    
  	    
   		// Appended even when no other column was. Such a SET list is never used, because the
   		// statement is built only when hasColumnToUpdate is true.
   		strSet.append(cFirstTime);
  		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
    	
    	if(hasColumnToUpdate)
    	{
			// 75 is only a size hint for the fixed UPDATE and WHERE text.
			StringBuffer strSentence = new StringBuffer(75 + strSet.length());
			strSentence.append("UPDATE CENEMI_FUNDS_PROJECTS_COSTS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_COST=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;

			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				// Bound in the same order as the SET list, so a value is bound only for a column
				// that was listed.
				if(idCostModified)
				{
					if(idCostNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idCost);
					}
					iIndex++;
				}
				if(idFundProjectModified)
				{
					if(idFundProjectNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idFundProject);
					}
					iIndex++;
				}
				if(dateFromImputationModified)
				{
					if(dateFromImputationNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(dateFromImputation.getTime()));
					}
					iIndex++;
				}
				if(dateToImputationModified)
				{
					if(dateToImputationNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(dateToImputation.getTime()));
					}
					iIndex++;
				}
				if(costGeneralGestModified)
				{
					if(costGeneralGestNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, costGeneralGest);
					}
					iIndex++;
				}
				if(costGuaranteeModified)
				{
					if(costGuaranteeNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, costGuarantee);
					}
					iIndex++;
				}
				if(costIntermediationModified)
				{
					if(costIntermediationNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, costIntermediation);
					}
					iIndex++;
				}
				if(costProcessingModified)
				{
					if(costProcessingNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, costProcessing);
					}
					iIndex++;
				}
				if(costEmiRightsModified)
				{
					if(costEmiRightsNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, costEmiRights);
					}
					iIndex++;
				}
				if(costSeveralModified)
				{
					if(costSeveralNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, costSeveral);
					}
					iIndex++;
				}
				if(desCommentModified)
				{
					if(desCommentNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, desComment);
					}
					iIndex++;
				}
				if(createDateModified)
				{
					if(createDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if(updateDateModified)
				{
					if(updateDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if(updateProgramModified)
				{
					if(updateProgramNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if(updateUserModified)
				{
					if(updateUserNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				
				// the lock counter cycles through 1..99
				if(optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
						
				// Example: lock 5 becomes 6, 99 wraps to 1, and 0, as left by setNullOptimistLock,
				// becomes 1. The new value fills the SET placeholder and the old one fills the
				// WHERE placeholder.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause binds the current idCost field, after all the SET values.
				psUpdate.setLong(iIndex, idCost);
				iIndex++;
			  psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key together with this lock.
				if(psUpdate.executeUpdate() == 0)
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENEMI_FUNDS_PROJECTS_COSTS");
			}
			finally
			{
  				if(psUpdate != null)
  					psUpdate.close();
			}
			// The new lock is stored only after the row was written, so a failed update leaves the
			// object holding the old value.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
    	}
    	return true;
    }

    /**
     * Deletes the row only if its lock still equals optimistLock. A zero row count raises
     * GcgcCorruptedRegisterException and leaves the flags as they were.
     */
    public boolean delete(java.sql.Connection _connection)
    	throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Binds the key first and then the lock, following the placeholder order of
			// SQL_DELETE.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idCost);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			int li_rows = ps.executeUpdate();
			if(li_rows == 0)
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENEMI_FUNDS_PROJECTS_COSTS");
		}
		finally
		{
  			if(ps != null)
  				ps.close();
		}
		// Field values stay in the object after the delete; only the modified flags change.
		setModifiedFlags();

      	return true;
    }

	/**
	 * Returns null when no row has the key. Otherwise it returns an object loaded from the first
	 * row, with all modified flags cleared.
	 */
	public static CenemiFundsProjectsCosts read(java.sql.Connection _connection, long _idCost)
		throws java.sql.SQLException
	{
    	CenemiFundsProjectsCosts refCenemiFundsProjectsCosts = new CenemiFundsProjectsCosts();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idCost);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if(rs.next())
			refCenemiFundsProjectsCosts.loadResultSet(rs);
		else
			refCenemiFundsProjectsCosts = null;
		ps.close();
		
		return refCenemiFundsProjectsCosts;
	}
	/**
	 * Reads every column by name from the current row of _rs, which the caller must already have
	 * positioned with next(). Each null flag comes from wasNull right after its read, and the
	 * method ends by clearing the modified flags.
	 */
	public void loadResultSet(java.sql.ResultSet _rs)
	  throws java.sql.SQLException
	{
	    // getLong and getDouble return 0 for SQL NULL, so the wasNull flag is the only thing that
	    // marks those columns null.
	    idCost = _rs.getLong("ID_COST");
	    idCostNull = _rs.wasNull();
	    idFundProject = _rs.getLong("ID_FUND_PROJECT");
	    idFundProjectNull = _rs.wasNull();
		// For a non-null date, getDate runs a second time, and wasNull then reflects that later
		// read, which gives the same answer. A new java.sql.Date is built from the milliseconds,
		// so the object does not keep the driver's instance.
		if(_rs.getDate("DATE_FROM_IMPUTATION") != null)
			dateFromImputation = new java.sql.Date(_rs.getDate("DATE_FROM_IMPUTATION").getTime());
		else
			dateFromImputation = null;
	    dateFromImputationNull = _rs.wasNull();
		if(_rs.getDate("DATE_TO_IMPUTATION") != null)
			dateToImputation = new java.sql.Date(_rs.getDate("DATE_TO_IMPUTATION").getTime());
		else
			dateToImputation = null;
	    dateToImputationNull = _rs.wasNull();
	    costGeneralGest = _rs.getDouble("COST_GENERAL_GEST");
	    costGeneralGestNull = _rs.wasNull();
	    costGuarantee = _rs.getDouble("COST_GUARANTEE");
	    costGuaranteeNull = _rs.wasNull();
	    costIntermediation = _rs.getDouble("COST_INTERMEDIATION");
	    costIntermediationNull = _rs.wasNull();
	    costProcessing = _rs.getDouble("COST_PROCESSING");
	    costProcessingNull = _rs.wasNull();
	    costEmiRights = _rs.getDouble("COST_EMI_RIGHTS");
	    costEmiRightsNull = _rs.wasNull();
	    costSeveral = _rs.getDouble("COST_SEVERAL");
	    costSeveralNull = _rs.wasNull();
	    desComment = _rs.getString("DES_COMMENT");
	    desCommentNull = _rs.wasNull();
		if(_rs.getDate("CREATE_DATE") != null)
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
	    createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null)
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
	    updateDateNull = _rs.wasNull();
	    updateProgram = _rs.getString("UPDATE_PROGRAM");
	    updateProgramNull = _rs.wasNull();
	    updateUser = _rs.getString("UPDATE_USER");
	    updateUserNull = _rs.wasNull();
	    optimistLock = _rs.getLong("OPTIMIST_LOCK");
	    optimistLockNull = _rs.wasNull();
	    resetModifiedFlags();
	}
	/**
	 * Runs SELECT * with _where and _sort inserted as SQL text, each only when not blank after
	 * trimming. Returns a Vector of loaded objects, which is empty when no row matches.
	 */
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort)
	  throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENEMI_FUNDS_PROJECTS_COSTS ";
		// Example: _where ID_FUND_PROJECT=7 and _sort DATE_FROM_IMPUTATION give SELECT * FROM
		// CENEMI_FUNDS_PROJECTS_COSTS WHERE ID_FUND_PROJECT=7  ORDER BY DATE_FROM_IMPUTATION.
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		// Every row is loaded before the result set and the statement are closed.
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenemiFundsProjectsCostses = new java.util.Vector();

		while(ls_rs.next())
		{
    		CenemiFundsProjectsCosts myCenemiFundsProjectsCosts = new CenemiFundsProjectsCosts();
			myCenemiFundsProjectsCosts.loadResultSet(ls_rs);
			myCenemiFundsProjectsCostses.addElement(myCenemiFundsProjectsCosts);
		}
			
		ls_rs.close();
		myStatement.close();
		
		return myCenemiFundsProjectsCostses;
	}
	
	/**
	 * Builds the same query as search, but SQLIterator loads rows one at a time. The statement
	 * stays open until the caller closes the iterator.
	 */
	public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort)
	  throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENEMI_FUNDS_PROJECTS_COSTS ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		isf.persistence.ISQLIterator itCenemiFundsProjectsCostses = new SQLIterator(ls_rs);
		return itCenemiFundsProjectsCostses;
	}	
	
	/**
	 * COUNT(*) always yields one row, so next() finds a value without a check; with no match the
	 * count is 0.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) 
			throws java.sql.SQLException 
	{
    	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_FUNDS_PROJECTS_COSTS ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
			
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
	    ls_rs.next ();
	    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	    ls_rs.close();
	    myStatement.close ();
	
	    return ll_recordCount;
	    
	}
	
	/**
	 * Sums one column over the matching rows. SUM over no rows is SQL NULL, which getDouble
	 * returns as 0, so an empty match and a real zero total look the same.
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) 
			throws java.sql.SQLException 
	{
    	String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_FUNDS_PROJECTS_COSTS ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
			
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
	    ls_rs.next ();
	    double ld_sumatory = ls_rs.getDouble("SUMATORY");
	    ls_rs.close();
	    myStatement.close ();
	
	    return ld_sumatory;
		
	}
	
	/**
	 * Applies an aggregate function name to a column, both inserted as text, and returns the
	 * single result. BigDecimal becomes Double and Timestamp becomes java.sql.Date; other types
	 * come back as the driver gives them. No row, or an SQL NULL result, gives null.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, 
			String _columnName, String _function)
			throws java.sql.SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_FUNDS_PROJECTS_COSTS ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Example: MAX over a numeric column returned as BigDecimal 12.50 comes back as Double
			// 12.5. MAX over a date column returned as Timestamp comes back as a java.sql.Date
			// with the same milliseconds.
			if(obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close ();
		
		return obj_result;
	}
	
	/**
	 * Returns the largest value of the named column among the matching rows, converted as
	 * functionByCriteria describes.
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName)
		throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName)
	throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 * Draws the next value of sequence CENEMI_SEQ_FUNDS_PROJ_COSTS and stores it with setIdCost,
	 * which marks the key for the next insert. If the query returns no row, the key is left as it
	 * was.
	 */
	public void newId(java.sql.Connection _connection)
		throws java.sql.SQLException
	{
		java.sql.ResultSet rs = null;
		java.sql.Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENEMI_SEQ_FUNDS_PROJ_COSTS.NEXTVAL FROM DUAL");
			if(rs.next())
				setIdCost(rs.getLong(1));
			rs.close();
		}
		finally
		{
			if(st != null)
			st.close();
		}
	}
	
	/**
	 * Does the same as newId(Connection) on a connection taken from isf.db.Pool. The connection is
	 * handed back in finally, even when the query fails.
	 */
	public void newId() throws java.sql.SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}


	/**
	 * Keeps one step ahead of the ResultSet: ne records whether a current row exists, so hasNext
	 * never moves the cursor.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator
	{
		ResultSet rs;
		boolean ne;
	
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Reads the first row at construction so hasNext can answer at once. An empty result
			// makes ne false immediately.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		/**
		 * Loads the current row into a new object, then advances and caches whether another row
		 * exists. Once the rows are exhausted it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if(hasNext()) {
				CenemiFundsProjectsCosts myCenemiFundsProjectsCosts = new CenemiFundsProjectsCosts();
				myCenemiFundsProjectsCosts.loadResultSet(rs);
				ne = rs.next();
				return myCenemiFundsProjectsCosts;
			}
			else
				throw new NoSuchElementException();
		}
		/**
		 * Closes the statement that produced the rows, then the rows themselves. This matters
		 * because searchIterator never closes its statement.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}


}
