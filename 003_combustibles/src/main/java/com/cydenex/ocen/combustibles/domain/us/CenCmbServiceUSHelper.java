package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Class that allow invoke domain transactions from other domain services.
 *
 */
public class CenCmbServiceUSHelper {
	
	static Log log = Log.getInstance();
	
	/**
	 * Name of the stored query that counts a unit's associated sub-elements in the given states.
	 */
	private static final String _QS_COUNT_US_TYPE_SERV_SUBELEM = "CENCMB_COUNT_US_TYPE_SERV_SUBELEMENTS";

	/**
	 * Updates the states of service units associated with CUR to ABI 
	 * @param _lgCodUS long with the code of US -service-
	 * @param _object ExecuteObject with the connection, country, language, user, profile and error bundle
	 * @throws BusinessRuleException 
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 */
	public static void updateStateUSService(long _lgCodUS, ExecuteObject _object) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		// Builds the header from the ExecuteObject's request, bundle and connection. An
		// InvalidRequest is turned into a BusinessRuleException.
		CenRqHeaderData rqHeader = new CenRqHeaderData();
		try{
			rqHeader.setCountry(_object.getRequest().getCountry());
			rqHeader.setLanguage(_object.getRequest().getLanguage());
			rqHeader.setProfile(_object.getRequest().getProfile());
			rqHeader.setUser(_object.getRequest().getUser());
			rqHeader.setErrBundle(_object.getBundle());
			rqHeader.setConn(_object.getConnection());	
		}catch (InvalidRequest e) {
			e.printStackTrace();
			log.error(e.toString());
			throw CenCmbExceptions.getBusinessRuleException(e,_object.getBundle());
		}
		updateStateUSService(_lgCodUS, rqHeader);

	}	

	/**
	 * Updates the states of service units associated with CUR to ABI 
	 * @param _lgCodUS long with the code of US -service-
	 * @param _rq Request request
	 * @throws BusinessRuleException 
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 */
	public static void updateStateUSService(long _lgCodUS, Request _rq, Connection conn, ResourceBundle _errorBundle) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		// Same as the ExecuteObject overload, but the caller passes the request, connection and
		// bundle separately.
		CenRqHeaderData rqHeader = new CenRqHeaderData();
		try{
			rqHeader.setCountry(_rq.getCountry());
			rqHeader.setLanguage(_rq.getLanguage());
			rqHeader.setProfile(_rq.getProfile());
			rqHeader.setUser(_rq.getUser());
			rqHeader.setErrBundle(_errorBundle);
			rqHeader.setConn(conn);	
		}catch (InvalidRequest e) {
			e.printStackTrace();
			log.error(e.toString());
			throw CenCmbExceptions.getBusinessRuleException(e,_errorBundle);
		}
		updateStateUSService(_lgCodUS, rqHeader);

	}	

	/**
	 * Updates the states of service units associated with CUR to ABI 
	 * @param _lgCodUS long with the code of US -service-
	 * @param _rqHeader CenRqHeaderData with the request params
	 * @throws BusinessRuleException 
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 */	
	public static void updateStateUSService(long _lgCodUS, CenRqHeaderData _rqHeader) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		// All overloads end here. Nothing is committed in this method: the update and the history
		// delete run on the caller's connection, and the caller's transaction decides whether they
		// stay.
		log.trace("BEGIN updateStateUSService");
		CencmbUnidadSumin CmbUS = null;
		// Stored as the update date of the reopened unit.
		java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
		//continue only if no associated US is in state CAL or CON
		if (existsObjectsAssociated(_lgCodUS,_rqHeader)==0)
		{
			//obtain CencmbUnidadSumin object
			CmbUS = CencmbUnidadSumin.read(_rqHeader.getConn(), _lgCodUS);
			//check if current state is CUR and tipo unidad sumin = SE
			if (CmbUS.getCodEstado().equals("CUR") && CmbUS.getCodTipoUdSumin().equals("SE"))
			{
				//reopen the US, clear its progress and closing dates and remove its CUR history
				CmbUS.setCodEstado("ABI");
				CmbUS.setOptimistLock(CmbUS.getOptimistLock());
				CmbUS.setFecHorActExtended(today);
				CmbUS.setNUsuario(_rqHeader.getUser().getId());
				CmbUS.setFecAperturaExtended(CmbUS.getFecApertura());
				CmbUS.setNullFecCurso();
				CmbUS.setNullFecCierreContable();
				CmbUS.setNullFecCierreFisico();
				// The update happens before the CUR history is removed. Because both use the same
				// connection, a rollback by the caller undoes both.
				CmbUS.update(_rqHeader.getConn());
				CenCmbSaveHistoric.deleteHistoric(_rqHeader.getConn(),"USU",_lgCodUS,0L,"CUR");				
			}
		}
		log.trace("END updateStateUSService");
	}

	/**
	 * Counts the US associated with the given one that are in state CAL or CON
	 * @param _lgCodUS long with the code of US -service-
	 * @throws BusinessRuleException 
	 * @throws SQLException 
	 */	
	private static long existsObjectsAssociated(long _lgCodUS, CenRqHeaderData _rqHead) throws BusinessRuleException,SQLException{
		// Returns 0 when the query returns no result set or no row. Either case lets the reopen go
		// ahead.
		long lgResult = 0;
		ResourceBundle errorBundle = _rqHead.getErrBundle();
		List<Object> params = new Vector<Object>(10);
		String lstValidStates[] = new String[2];
		// Parameters go in this order: the unit id as text, then the array of states to count.
		params.add(String.valueOf(_lgCodUS));
		lstValidStates[0] = "CAL"; lstValidStates[1] = "CON";
		params.add(lstValidStates);
		String str_methodName = _QS_COUNT_US_TYPE_SERV_SUBELEM;
		GcqsQuerySystem querySystem = null;
		Vector results = new Vector();
		Vector arguments = new Vector();
		ResultSet rs = null;
		
		try{
			arguments.add(params);
			querySystem = new GcqsQuerySystem(str_methodName,
	                 						  arguments,
											  _rqHead.getUser().getId(),
											  _rqHead.getUser().getName(),
											  _rqHead.getProfile().getId(),
											  _rqHead.getLanguage().getLanguageCode(),
											  _rqHead.getCountry().getCountryCode());
			querySystem.setConnection(_rqHead.getConn());
		    querySystem.execute();
		    results = querySystem.getResults();
		    Vector vReturn = new Vector();
		    // The first result holds the ResultSet at position 1.
		    vReturn = (Vector)results.get(0);
		    rs = (ResultSet)vReturn.elementAt(1);
		    if (rs != null)
		    {
		        if (rs.next() ) {
					lgResult = rs.getLong(1); 
				}
			}			
		}
		catch (GcqsQuerySystemException e) {
		   log.error(e.toString());
	   	   e.printStackTrace();
	   	   throw CenCmbExceptions.getBusinessRuleException(e,errorBundle);
		}
		finally{
	        try{
				// An SQLException while closing becomes a BusinessRuleException. Being thrown from
				// finally, it replaces any exception already in flight. An SQLException from
				// rs.next() is not caught above and propagates unchanged.
				if (querySystem != null) querySystem.closeStatements();
				if (rs!=null) rs.close();
	        }catch(SQLException sqle){
	            throw CenCmbExceptions.getBusinessRuleException(sqle, errorBundle);
	        }
			
		}
		return lgResult;

	}
}
