package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmAcMtoSimulation {
	
  //	 Fields
  private long idSimulation;
  private boolean idSimulationNull = true;
  private long idNodeSimulation;
  private boolean idNodeSimulationNull = true;
  private String simulationCode;
  private boolean simulationCodeNull = true;
  private String description;
  private boolean descriptionNull = true;
  private String codState;
  private boolean codStateNull = true;
  private Date createDate;
  private boolean createDateNull = true;
  private Date updateDate;
  private boolean updateDateNull = true;
  private String updateUser;
  private boolean updateUserNull = true;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private long idNode;
  private boolean idNodeNull = true;
  private boolean flgDependent;
  private boolean flgDependentNull = true;
  private Date startDate;
  private boolean startDateNull = true;
  private Date endDate;
  private boolean endDateNull = true;
  private long workType1;
  private boolean workType1Null = true;
  private long workType2;
  private boolean workType2Null = true;
  private long workType3;
  private boolean workType3Null = true;
  private long workType4;
  private boolean workType4Null = true;
  private long workType5;
  private boolean workType5Null = true;
  private String maintenanceGroup1;
  private boolean maintenanceGroup1Null = true;
  private String maintenanceGroup2;
  private boolean maintenanceGroup2Null = true;
  private String maintenanceGroup3;
  private boolean maintenanceGroup3Null = true;
  private String maintenanceGroup4;
  private boolean maintenanceGroup4Null = true;
  private String maintenanceGroup5;
  private boolean maintenanceGroup5Null = true;
  private String codConditOp1;
  private boolean codConditOp1Null = true;
  private String codConditOp2;
  private boolean codConditOp2Null = true;
  private String codConditOp3;
  private boolean codConditOp3Null = true;
  private String codConditOp4;
  private boolean codConditOp4Null = true;
  private String codConditOp5;
  private boolean codConditOp5Null = true;
  private boolean pmDeactivated;
  private boolean pmDeactivatedNull = true;
  private long relationGroup;
  private boolean relationGroupNull = true;
  private String labourCategory1;
  private boolean labourCategory1Null = true;
  private String labourCategory2;
  private boolean labourCategory2Null = true;
  private String labourCategory3;
  private boolean labourCategory3Null = true;
  private String pmEvent1;
  private boolean pmEvent1Null = true;
  private String pmEvent2;
  private boolean pmEvent2Null = true;
  private String pmEvent3;
  private boolean pmEvent3Null = true;
  private Date pmEventDate1;
  private boolean pmEventDate1Null = true;
  private Date pmEventDate2;
  private boolean pmEventDate2Null = true;
  private Date pmEventDate3;
  private boolean pmEventDate3Null = true;
  private boolean flgOwnLabour;
  private boolean flgOwnLabourNull = true;
  private boolean flgExternalLabour;
  private boolean flgExternalLabourNull = true;
  private long externalLabour1;
  private boolean externalLabour1Null = true;
  private long jobProcedure;
  private boolean jobProcedureNull = true;
  private boolean flgIncludeWo;
  private boolean flgIncludeWoNull = true;
  private boolean flgIncludePm;
  private boolean flgIncludePmNull = true;
  private boolean flgWoRequested;
  private boolean flgWoRequestedNull = true;
  private boolean flgWoPlanned;
  private boolean flgWoPlannedNull = true;
  private boolean flgWoOnHold;
  private boolean flgWoOnHoldNull = true;
  private boolean flgWoInProgress;
  private boolean flgWoInProgressNull = true;
  private boolean flgWoCompleted;
  private boolean flgWoCompletedNull = true;
  private boolean flgWoClosed;
  private boolean flgWoClosedNull = true;
  private String codInventario;
  private boolean codInventarioNull = true;
  private String codTipoElemento1;
  private boolean codTipoElemento1Null = true;
  private String codTipoElemento2;
  private boolean codTipoElemento2Null = true;
  private String codTipoElemento3;
  private boolean codTipoElemento3Null = true;
  private String codTipoElemento4;
  private boolean codTipoElemento4Null = true;
  private String codTipoElemento5;
  private boolean codTipoElemento5Null = true;
  private long externalLabour2;
  private boolean externalLabour2Null = true;
  private long externalLabour3;
  private boolean externalLabour3Null = true;
  private long externalLabour4;
  private boolean externalLabour4Null = true;
  private long externalLabour5;
  private boolean externalLabour5Null = true;

	/**
	* Delete the object.
	* @param _connection The database connection
	* @exception SQLException If there is error while try interact with database itself
	* @exception GcgcCorruptedRegisterException If the optimist lock is not satisfied
	* @return boolean flag that indicate if the register has been deleted.
	*/    
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
	    	ps = _connection.prepareStatement("DELETE FROM CENMAN_EM_AC_MTO_SIMULATION WHERE ID_SIMULATION=? AND OPTIMIST_LOCK=?");
					ps.setLong(iIndex++,idSimulation);
					ps.setLong(iIndex++,optimistLock);
		 	if (ps.executeUpdate() == 0) {
		  		throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_SIMULATION");
		 	}
		} finally {
		 	if (ps != null)
		  		ps.close();
		}
		setModifiedFlags();
	    return true;
    }  

	public static CenmanEmAcMtoSimulation read(Connection _connection, long _idSimulation) throws SQLException
	{
    	CenmanEmAcMtoSimulation refCenmanEmAcMtoSimulation = new CenmanEmAcMtoSimulation();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENMAN_EM_AC_MTO_SIMULATION WHERE ID_SIMULATION=?");
				ps.setLong(iIndex++,_idSimulation);
		ResultSet rs = ps.executeQuery();
	 	if (rs.next()) {
			refCenmanEmAcMtoSimulation.loadResultSet(rs);
 		} else {
	  		refCenmanEmAcMtoSimulation = null;
		}
    	ps.close();
	    return refCenmanEmAcMtoSimulation;
	}
  
  	/**
  	* Load from the result set
  	* @param _rs ResultSet passed to be loaded
  	* @exception SQLException If there is error while try interact with database itself
  	*/    
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    	idSimulation = _rs.getLong("ID_SIMULATION");
    	idSimulationNull = _rs.wasNull();
    	idNodeSimulation = _rs.getLong("ID_NODE_SIMULATION");
    	idNodeSimulationNull = _rs.wasNull();
    	simulationCode = _rs.getString("SIMULATION_CODE");
    	simulationCodeNull = _rs.wasNull();
    	description = _rs.getString("DESCRIPTION");
    	descriptionNull = _rs.wasNull();
    	codState = _rs.getString("COD_STATE");
    	codStateNull = _rs.wasNull();
    	if (_rs.getDate("CREATE_DATE") != null)
      		createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    	else
      		createDate = null;
    	createDateNull = _rs.wasNull();
    	if (_rs.getDate("UPDATE_DATE") != null)
      		updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    	else
      		updateDate = null;
    	updateDateNull = _rs.wasNull();
    	updateUser = _rs.getString("UPDATE_USER");
    	updateUserNull = _rs.wasNull();
    	updateProgram = _rs.getString("UPDATE_PROGRAM");
    	updateProgramNull = _rs.wasNull();
    	optimistLock = _rs.getLong("OPTIMIST_LOCK");
    	optimistLockNull = _rs.wasNull();
    	idNode = _rs.getLong("ID_NODE");
    	idNodeNull = _rs.wasNull();
    	flgDependent = _rs.getBoolean("FLG_DEPENDENT");
    	flgDependentNull = _rs.wasNull();
    	if (_rs.getDate("START_DATE") != null)
      		startDate = new java.sql.Date(_rs.getDate("START_DATE").getTime());
    	else
      		startDate = null;
    	startDateNull = _rs.wasNull();
    	if (_rs.getDate("END_DATE") != null)
      		endDate = new java.sql.Date(_rs.getDate("END_DATE").getTime());
    	else
      		endDate = null;
    	endDateNull = _rs.wasNull();
    	workType1 = _rs.getLong("WORK_TYPE1");
    	workType1Null = _rs.wasNull();
    	workType2 = _rs.getLong("WORK_TYPE2");
    	workType2Null = _rs.wasNull();
    	workType3 = _rs.getLong("WORK_TYPE3");
    	workType3Null = _rs.wasNull();
    	workType4 = _rs.getLong("WORK_TYPE4");
    	workType4Null = _rs.wasNull();
    	workType5 = _rs.getLong("WORK_TYPE5");
    	workType5Null = _rs.wasNull();
    	maintenanceGroup1 = _rs.getString("MAINTENANCE_GROUP1");
    	maintenanceGroup1Null = _rs.wasNull();
    	maintenanceGroup2 = _rs.getString("MAINTENANCE_GROUP2");
    	maintenanceGroup2Null = _rs.wasNull();
    	maintenanceGroup3 = _rs.getString("MAINTENANCE_GROUP3");
    	maintenanceGroup3Null = _rs.wasNull();
    	maintenanceGroup4 = _rs.getString("MAINTENANCE_GROUP4");
    	maintenanceGroup4Null = _rs.wasNull();
    	maintenanceGroup5 = _rs.getString("MAINTENANCE_GROUP5");
    	maintenanceGroup5Null = _rs.wasNull();
    	codConditOp1 = _rs.getString("COD_CONDIT_OP1");
    	codConditOp1Null = _rs.wasNull();
    	codConditOp2 = _rs.getString("COD_CONDIT_OP2");
    	codConditOp2Null = _rs.wasNull();
    	codConditOp3 = _rs.getString("COD_CONDIT_OP3");
    	codConditOp3Null = _rs.wasNull();
    	codConditOp4 = _rs.getString("COD_CONDIT_OP4");
    	codConditOp4Null = _rs.wasNull();
    	codConditOp5 = _rs.getString("COD_CONDIT_OP5");
    	codConditOp5Null = _rs.wasNull();
    	pmDeactivated = _rs.getBoolean("PM_DEACTIVATED");
    	pmDeactivatedNull = _rs.wasNull();
    	relationGroup = _rs.getLong("RELATION_GROUP");
    	relationGroupNull = _rs.wasNull();
    	labourCategory1 = _rs.getString("LABOUR_CATEGORY1");
    	labourCategory1Null = _rs.wasNull();
    	labourCategory2 = _rs.getString("LABOUR_CATEGORY2");
    	labourCategory2Null = _rs.wasNull();
    	labourCategory3 = _rs.getString("LABOUR_CATEGORY3");
    	labourCategory3Null = _rs.wasNull();
    	pmEvent1 = _rs.getString("PM_EVENT1");
    	pmEvent1Null = _rs.wasNull();
    	pmEvent2 = _rs.getString("PM_EVENT2");
    	pmEvent2Null = _rs.wasNull();
    	pmEvent3 = _rs.getString("PM_EVENT3");
    	pmEvent3Null = _rs.wasNull();
    	if (_rs.getDate("PM_EVENT_DATE1") != null)
      		pmEventDate1 = new java.sql.Date(_rs.getDate("PM_EVENT_DATE1").getTime());
    	else
      		pmEventDate1 = null;
    	pmEventDate1Null = _rs.wasNull();
    	if (_rs.getDate("PM_EVENT_DATE2") != null)
      		pmEventDate2 = new java.sql.Date(_rs.getDate("PM_EVENT_DATE2").getTime());
    	else
      		pmEventDate2 = null;
    	pmEventDate2Null = _rs.wasNull();
    	if (_rs.getDate("PM_EVENT_DATE3") != null)
      		pmEventDate3 = new java.sql.Date(_rs.getDate("PM_EVENT_DATE3").getTime());
    	else
      		pmEventDate3 = null;
    	pmEventDate3Null = _rs.wasNull();
    	flgOwnLabour = _rs.getBoolean("FLG_OWN_LABOUR");
    	flgOwnLabourNull = _rs.wasNull();
    	flgExternalLabour = _rs.getBoolean("FLG_EXTERNAL_LABOUR");
    	flgExternalLabourNull = _rs.wasNull();
    	externalLabour1 = _rs.getLong("EXTERNAL_LABOUR1");
    	externalLabour1Null = _rs.wasNull();
    	jobProcedure = _rs.getLong("JOB_PROCEDURE");
    	jobProcedureNull = _rs.wasNull();
    	flgIncludeWo = _rs.getBoolean("FLG_INCLUDE_WO");
    	flgIncludeWoNull = _rs.wasNull();
    	flgIncludePm = _rs.getBoolean("FLG_INCLUDE_PM");
    	flgIncludePmNull = _rs.wasNull();
    	flgWoRequested = _rs.getBoolean("FLG_WO_REQUESTED");
    	flgWoRequestedNull = _rs.wasNull();
    	flgWoPlanned = _rs.getBoolean("FLG_WO_PLANNED");
    	flgWoPlannedNull = _rs.wasNull();
    	flgWoOnHold = _rs.getBoolean("FLG_WO_ON_HOLD");
    	flgWoOnHoldNull = _rs.wasNull();
    	flgWoInProgress = _rs.getBoolean("FLG_WO_IN_PROGRESS");
    	flgWoInProgressNull = _rs.wasNull();
    	flgWoCompleted = _rs.getBoolean("FLG_WO_COMPLETED");
    	flgWoCompletedNull = _rs.wasNull();
    	flgWoClosed = _rs.getBoolean("FLG_WO_CLOSED");
    	flgWoClosedNull = _rs.wasNull();
    	codInventario = _rs.getString("COD_INVENTARIO");
    	codInventarioNull = _rs.wasNull();
    	codTipoElemento1 = _rs.getString("COD_TIPO_ELEMENTO1");
    	codTipoElemento1Null = _rs.wasNull();
    	codTipoElemento2 = _rs.getString("COD_TIPO_ELEMENTO2");
    	codTipoElemento2Null = _rs.wasNull();
    	codTipoElemento3 = _rs.getString("COD_TIPO_ELEMENTO3");
    	codTipoElemento3Null = _rs.wasNull();
    	codTipoElemento4 = _rs.getString("COD_TIPO_ELEMENTO4");
    	codTipoElemento4Null = _rs.wasNull();
    	codTipoElemento5 = _rs.getString("COD_TIPO_ELEMENTO5");
    	codTipoElemento5Null = _rs.wasNull();
    	externalLabour2 = _rs.getLong("EXTERNAL_LABOUR2");
    	externalLabour2Null = _rs.wasNull();
    	externalLabour3 = _rs.getLong("EXTERNAL_LABOUR3");
    	externalLabour3Null = _rs.wasNull();
    	externalLabour4 = _rs.getLong("EXTERNAL_LABOUR4");
    	externalLabour4Null = _rs.wasNull();
    	externalLabour5 = _rs.getLong("EXTERNAL_LABOUR5");
    	externalLabour5Null = _rs.wasNull();
    	resetModifiedFlags();
	}	

  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
      String query = "SELECT * FROM CENMAN_EM_AC_MTO_SIMULATION ";
      if (_where != null && _where.trim().length() > 0)
        query = query + "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
        query = query + " ORDER BY " + _sort + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenmanEmAcMtoSimulationes = new Vector();
      while (ls_rs.next()) {
        CenmanEmAcMtoSimulation myCenmanEmAcMtoSimulation = new CenmanEmAcMtoSimulation();
        myCenmanEmAcMtoSimulation.loadResultSet(ls_rs);
        myCenmanEmAcMtoSimulationes.addElement(myCenmanEmAcMtoSimulation);
      }
      ls_rs.close();
      myStatement.close();
      return myCenmanEmAcMtoSimulationes;
  }

  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
      String query = "SELECT * FROM CENMAN_EM_AC_MTO_SIMULATION ";
      if (_where != null && _where.trim().length() > 0)
        query = query + "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
        query = query + " ORDER BY " + _sort + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenmanEmAcMtoSimulationes = new SQLIterator(ls_rs);
      return itCenmanEmAcMtoSimulationes;
  }
  /**
  * Counts number of rows
  * @param _where string with where clause
  * @return long Number of rows
  */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_SIMULATION ";
      if (_where != null && _where.trim().length() > 0)
        query = query + "WHERE " + _where + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT"); 
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
  }
  /**
  * Sumatory by criteria
  * @param _connection Connection
  * @param _where String condition
  * @param _columnName String column name
  * @return double Sum of the column
  */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
      String query = "SELECT SUM(" + _columnName +") AS SUMATORY FROM CENMAN_EM_AC_MTO_SIMULATION ";
      if (_where != null && _where.trim().length() > 0)
        query = query + "WHERE " + _where + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY"); 
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
  }
  /**
  * SQL Function invocation by criteria
  * @param _connection Connection
  * @param _columnName String column name
  * @param _function Case insensitive function name.
  * @param _where String condition
  * @return Object Result of the function, or null if there is no row
  */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
      String query = "SELECT " + _function +'(' + _columnName +") AS CALCULATION FROM CENMAN_EM_AC_MTO_SIMULATION ";
      if (_where != null && _where.trim().length() > 0)
        query = query + "WHERE " + _where + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next())
      {
        obj_result = ls_rs.getObject("CALCULATION");
        if (obj_result instanceof BigDecimal)
          obj_result = new Double(((BigDecimal)obj_result).doubleValue());
        else if (obj_result instanceof Timestamp)
          obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
  }

  /**
  *  Maximum by criteria
  * @param _connection Connection
  * @param _where String condition
  * @param _columnName String column name
  * @return Object
  */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
  *  Minimum by criteria
  * @param _connection Connection
  * @param _where String condition
  * @param _columnName String column name
  * @return Object
  */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
  }
  

  /**
  * Generate a new idSIMULATION id.
  * @param _connection The database connection
  * @exception SQLException If there is error while try interact with database itself
  */    
  public void newId(Connection _connection) throws SQLException
  {
    setIdSimulation(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_SIMUL", getClass().getName(), _connection));
  }
  
  /**
  * Generate a new idSIMULATION.
  * @exception SQLException If there is error while try interact with database itself
  */    
  public void newId() throws SQLException
  {
    Pool   refPool       = Pool.getInstance();
    Connection   conn           = null;
    try {
      conn       = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

	/**
	 * Iterates objects loading of them from a database result set.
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
				CenmanEmAcMtoSimulation myCenmanEmAcMtoSimulation = new CenmanEmAcMtoSimulation();
				myCenmanEmAcMtoSimulation.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmAcMtoSimulation;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

    	public void close() throws SQLException
		{
       		rs.close();
       		rs.getStatement().close();
		}
	}

}
