/*
 * Lists the fuels and fuel subtypes in one element's mix that are in force at a given date, with
 * the availability and proposal percentages for each fuel. An argument block holding an
 * ID_SECUENCIAL_ELEMENTOS value and a date string goes first through prepare, which opens or
 * reuses a connection and prepares the join. executeQuerys then binds the element once and the
 * date four times, and stores the ResultSet under CENCMB_GET_MIX_CMB_FOR_OPE_PROCA_QUERY. The
 * caller reads rows through getResultSet and then calls closeStatements. That closes the statement
 * and frees a pooled connection, but leaves open one injected through setConnection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Combustibles, mix de los combustibles asociados a una operadora/proceso/central.
 */
public class CENCMB_GET_MIX_CMB_FOR_OPE_PROCA_METHOD implements IExecutorMethod{
  /**
   * Holds the message text of the latest connection helper, which becomes the text of
   * SQLExceptions thrown by prepare and closeStatements.
   */
  private String strError=null;
  private String strMethodName=null;
  private Vector vArguments=null;
  private Vector vResultSet=null;
  private boolean bSetConnection=false;
  private PreparedStatement ps=null;
  private Pool refPool=Pool.getInstance();
  private Connection conndbcencom=null;

  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
    strMethodName=strMethod;
    vArguments=vArgumentValues;
  }
  
	/**
	 * Ignores null; otherwise it releases any pooled connection first, so none is leaked when the
	 * injected one takes its place.
	 */
	public void setConnection(Connection conn){
		if(conn != null){
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}

  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords=new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * The stored structure is a vector of one [name, ResultSet] pair; only that name is accepted,
   * and any other gives NameNotFoundException code 13.
   */
  public ResultSet getResultSet(String strQueryName)throws NameNotFoundException{
		if(strQueryName.equals("CENCMB_GET_MIX_CMB_FOR_OPE_PROCA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute()throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

  public boolean execute(int nBrowseMode)throws GcqsQuerySystemException{
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public boolean execute(String strMethod,Vector vArgumentsParam)throws GcqsQuerySystemException{
	  return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }
  
	/**
	 * Closing first matters, because otherwise a statement from an earlier run would stay open
	 * when prepare overwrites ps.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)throws GcqsQuerySystemException{
		try{
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Each failure is recorded while the remaining cleanup still runs, and one SQLException is
	 * thrown at the end if anything failed.
	 */
	public void closeStatements()throws SQLException{
		strError=new String();
		boolean bError=false;
		try{
			if(ps != null)
				ps.close();
		}catch(SQLException sqlex){
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+
			sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps=null;

		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException{
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

		/* Mix de combustibles del elemento, con disponibilidad y propuesta vigentes en la fecha indicada */
		ps = conndbcencom.prepareStatement(
		  "SELECT UNIQUE "+
      "   SUBTIPO.N_SUBTIPO_COMBUSTIBLE AS COD_SUBTIPO_COMB, "+
      "   SUBTIPO.DESCRIPCION AS DES_SUBTIPO_COMB, "+
      "   SUBTIPO.DESC_CORTA AS DES_CORT_SUBTIPO, "+
      "   COMB.N_COMBUSTIBLE AS COS_COMBUSTIBLE, "+
      "   COMB.DESCRIPCION AS DES_COMBUSTIBLE, "+
      "   DISP_COMB.PORC_MAX_RESP_LIM AS PORC_LIM_EMISION, "+
      "   PROP_COMB.PORC_MIX AS PORC_UTILIZ_OPR, "+
      "   DISP_COMB.PORC_MAX_NO_RESP_LIM AS PORC_DISP_CENTRAL "+
			"  FROM "+
			"   CENCMB_DISPONIBILIDAD_MIX DISP_MIX, "+
			"   CENCMB_DISPONIBILIDAD_COMB DISP_COMB, "+
			"   CENCMB_PROPUESTA_MIX PROP_MIX, "+
			"   CENCMB_PROPUESTA_COMB PROP_COMB, "+
			"   CENBDT_V_COMBUSTIBLES COMB, "+
			"   CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO "+
			"  WHERE "+
			"   DISP_MIX.ID_SECUENCIAL_ELEMENTOS = ? "+
      "   AND DISP_MIX.ID_SECUENCIAL_ELEMENTOS = PROP_MIX.ID_SECUENCIAL_ELEMENTOS "+
      "   AND (DISP_MIX.FEC_INI <= ? AND (DISP_MIX.FEC_FIN >= ? OR DISP_MIX.FEC_FIN IS NULL) ) "+
			"   AND DISP_MIX.ID_DISPONIBILIDAD = DISP_COMB.ID_DISPONIBILIDAD "+
			"   AND (PROP_MIX.FEC_INI <= ? AND (PROP_MIX.FEC_FIN >= ? OR PROP_MIX.FEC_FIN IS NULL) ) "+
      "   AND PROP_MIX.ID_PROPUESTA = PROP_COMB.ID_PROPUESTA "+
			"   AND DISP_COMB.N_COMBUSTIBLE = PROP_COMB.N_COMBUSTIBLE "+ 
			"   AND DISP_COMB.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE "+
			"   AND COMB.N_SUBTIPO_COMBUSTIBLE = SUBTIPO.N_SUBTIPO_COMBUSTIBLE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// The join links mix rows to per-fuel rows by ID_DISPONIBILIDAD and ID_PROPUESTA and
		// requires availability and proposal to name the same N_COMBUSTIBLE. Each window test is
		// inclusive at both ends and treats a null FEC_FIN as open-ended, so a mix whose FEC_INI
		// precedes the date and whose FEC_FIN is null still matches. UNIQUE drops duplicate rows
		// the joins would repeat.
		ps.setMaxRows(0);
  }

  /**
   * Fetches from the pool only when nothing is injected and nothing is held; otherwise it reuses
   * conndbcencom.
   */
  private boolean openConnections(){
    boolean bOk=true;
	strError=new String();

		if(!bSetConnection){
			try{
				if(conndbcencom == null)
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_GET_MIX_CMB_FOR_OPE_PROCA_METHOD");
			}catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

	/**
	 * With an injected connection this does nothing and returns true; otherwise the reference is
	 * cleared even when freeing throws.
	 */
	private boolean closeConnections(){
    boolean bOk=true;
	strError=new String();

		if(!bSetConnection){
			try{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_GET_MIX_CMB_FOR_OPE_PROCA_METHOD",conndbcencom);
			}catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcencom=null;
		}

		return bOk;
  }

  private boolean executeQuerys()throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux  = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Two values are required: the element id first, then the date string used for every
			// window bound.
			if(vQueryArgument.size()!=2)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			// La misma fecha acota la vigencia de la disponibilidad y de la propuesta
			ps.setTimestamp(2,new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			// The date string is parsed again for each placeholder; any exception from parsing or
			// from a non-String value is wrapped as code -2.
			ps.setTimestamp(3,new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			ps.setTimestamp(4,new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			ps.setTimestamp(5,new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));

			Vector vResultSetQuery= new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_MIX_CMB_FOR_OPE_PROCA_QUERY");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Only a successful query replaces vResultSet, so after a failure getResultSet still
			// returns the previous run's result.
			vResultSet=vResultSetAux;
			return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch ( Exception ex ) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
