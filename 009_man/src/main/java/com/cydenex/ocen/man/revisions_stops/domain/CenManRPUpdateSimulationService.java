/*
 * Saves a simulation header and its detail rows from one request, then answers with the stored
 * header id and lock value. A header id of 0 means a new simulation: any simulation already stored
 * for the same revision is deleted with its detail rows, a new header is inserted and each request
 * line becomes a new detail row. A nonzero id updates that header, inserts or updates each sent
 * line by its detail id, and deletes stored detail rows the request did not send. Both paths then
 * add one audit row and read the header back to build the result, all on the connection held by
 * the ExecuteObject. Checked exceptions from request parsing and persistence are turned into
 * CenBusinessRuleException with code -100 and a message from the bundle.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpSimAudit;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpSimDetalle;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpSimulacion;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRpSimulacionResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpSimulacionRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpSimulacionResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Update a simulation
 * 
 **/
public class CenManRPUpdateSimulationService extends CenManStandardService
{
	/**
	 * Passed as the single format argument of the InvalidXMLFormat bundle message in every handler
	 * that builds that message.
	 */
	private final static int _INPUT = 0;
	private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private final static String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private final static String _CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * Table names used only in the CantMakeTheActionInTable message, next to the Modify action;
	 * each SQL handler picks one of these two names.
	 */
	private final static String _TABLE_NAME_LIST = "CenmanRpSimDetalle";
	private final static String _TABLE_NAME_HEADER = "CenmanRpSimulacion";
	private final static String _MODIFY = "Modify";
	/**
	 * Error code given to every CenBusinessRuleException this class builds.
	 */
	private final static int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Initial capacity for the Vector and Hashtable locals; the search calls replace the Vectors,
	 * so in practice it only sizes the Hashtable of sent detail ids.
	 */
	private final static int _ARRAY_SIZE = 100;

	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Returns the object executeBusinessImpl stores with setBusinessObject; the cast throws
	 * ClassCastException if anything else was stored there.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		ICenManRpSimulacionResult result = (ICenManRpSimulacionResult) object.getBusinessObject();

		return result;
	}

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
	}

	/**
	 * Runs the save in a fixed order: header write, detail write, audit row, read-back, then
	 * commit. Every helper takes the connection from object, so all writes go through the same
	 * connection before object.commit is called.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
		ICenManRpSimulacionRequest REQUEST = (ICenManRpSimulacionRequest) object.getRequest();
		ICenManRpSimulacionRequest.Header header = null;
		ICenManRpSimulacionRequest.DataGlobal dataGlobal = null;

		try
		{
			ICenManRpSimulacionResult result = new CenManRpSimulacionResultDOMImpl();
			result.setUser(REQUEST.getUser()); 

			header = REQUEST.getHeader();
			dataGlobal = REQUEST.getDataGlobal();
			Long lo_IdSim = null;
			// A zero id marks a new simulation; a null id throws NullPointerException here, which
			// none of the catches below convert.
			if (header.getIdRpSim().longValue() == 0) // New Simulation -> must be inserted
			{
				//Delete Simulation if exist
				deleteSimData(header.getIdRevision(), object);
				// The delete runs before the insert so the search by revision cannot find and
				// remove the header about to be created.
				lo_IdSim = insertSimulation(header, object);
				insertDetailSim(REQUEST, lo_IdSim, object);
			}
			else // Update an existing Sim
			{
				// Returns the request's own id even when no stored row has it; in that case
				// obtainResultFromParam finds no row and throws, so commit is never reached.
				lo_IdSim = updateSimData( header, object);
				updateDetailSim(REQUEST, lo_IdSim, object);
			}
			// The audit row is written on both paths and before commit, so it shares the outcome
			// of the other writes.
			updateLogSim(header, object);
			// Reads the header back after all writes so the returned lock value is the one now
			// stored.
			result = obtainResultFromParam(lo_IdSim, object);

			object.setBusinessObject(result);
			// Reached only when every step above returned normally.
			object.commit();
		}
		catch (InvalidRequest ex)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (InvalidResult ex)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		finally
		{
			// Runs on every exit, including after a successful commit; on any failure path commit
			// was never called, so rollback is the only closing call made.
			object.rollback();
		}		

	}

	/**
	 * Removes the first simulation found for the revision together with its detail rows; zero
	 * matches leave the tables unchanged, and matches after the first are not touched.
	 */
	private static void deleteSimData(Long loIdRev, ExecuteObject object) throws CenBusinessRuleException
	{
		CenmanRpSimulacion pCenmanRpSimulacion = null;
		List listOfSim = new Vector(_ARRAY_SIZE);

		
		CenmanRpSimDetalle pCenmanRpSimDetalle = null;
		List listOfWO = new Vector(_ARRAY_SIZE);
		long lon_numberOfWO = 0;
		long lon_IdSim = 0;

		Connection conn = object.getConnection();
		
		try
		{
			// The filter is built by concatenating the numeric id, so a null loIdRev throws
			// NullPointerException before any search runs.
			listOfSim = CenmanRpSimulacion.search(conn, "id_revision = " + loIdRev.longValue(), null);
			if (listOfSim.size() >  0)
			{
				pCenmanRpSimulacion = (CenmanRpSimulacion) listOfSim.get(0);
			    lon_IdSim = pCenmanRpSimulacion.getIdRpSim();

		        listOfWO = CenmanRpSimDetalle.search(conn, "id_rp_sim =" + lon_IdSim, null);
		        lon_numberOfWO = listOfWO.size();

		        for (int int_i = 0; int_i < lon_numberOfWO; int_i++)
		        {
		        	pCenmanRpSimDetalle = (CenmanRpSimDetalle)listOfWO.get(int_i);
		            pCenmanRpSimDetalle.delete(conn);
		        }
				// The header is deleted last, after its detail rows, so no detail row is left
				// referencing a removed header id.
				pCenmanRpSimulacion.delete(conn);
			}
		}
		catch (SQLException e)
		{
			// Any SQL failure in this method is reported with the detail table name, whichever
			// statement failed.
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _MODIFY, _TABLE_NAME_LIST);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}
	
	/**
	 * Overwrites the stored header with the request values; a missing row is skipped without error
	 * and the header id is still returned.
	 */
	private Long updateSimData(ICenManRpSimulacionRequest.Header header, ExecuteObject object) throws CenBusinessRuleException
	{
		
		CenmanRpSimulacion pCenmanRpSimulacion = null;
		long lon_IdSim = 0;
	    Connection conn = object.getConnection();

	    try
	    {
	    	lon_IdSim = header.getIdRpSim();		
	        pCenmanRpSimulacion =   CenmanRpSimulacion.read(conn, lon_IdSim);
	    	if(pCenmanRpSimulacion != null)
	    	{
				obtainHeaderFromInput(pCenmanRpSimulacion, header, object);
				pCenmanRpSimulacion.update(conn);
	       	}
	    }
		catch (SQLException e)
		{
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _MODIFY, _TABLE_NAME_LIST);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (InvalidRequest ex)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	    return new Long(lon_IdSim);
	}

	/**
	 * Appends one audit row per save, copying the revision, user and simulation codes from the
	 * request header and stamping the program and user.
	 */
	private void updateLogSim(ICenManRpSimulacionRequest.Header header, ExecuteObject object) throws CenBusinessRuleException
	{
		Connection conn = object.getConnection();
	    java.util.Date dateFecSimTs = null;
	    try
	    {
	        CenmanRpSimAudit pCenmanRpSimAudit = new CenmanRpSimAudit();
	        pCenmanRpSimAudit.newId(conn);
	        pCenmanRpSimAudit.setIdRevision(header.getIdRevision());
	        pCenmanRpSimAudit.setCodUsuario(header.getCodUsuario());
	        pCenmanRpSimAudit.setCodRevision(header.getCodRevision());
	        pCenmanRpSimAudit.setCodSim(header.getCodSim());
	        pCenmanRpSimAudit.setDesSim(header.getDesSim());
	        // New simulation: the timestamp is now, the same rule obtainHeaderFromInput follows
	        // for a new header; existing one: the request's FecSim is used, and a null there
	        // throws NullPointerException at getTime.
	        if (header.getIdRpSim().longValue() == 0)
	        	dateFecSimTs = new java.util.Date();
	        else
	        	dateFecSimTs = header.getFecSim();
	        	
	        	// Runs after either branch; the if/else covers only the two assignments above,
	        	// whatever the indentation suggests.
	        	pCenmanRpSimAudit.setFecSimTs(new java.sql.Timestamp(dateFecSimTs.getTime()));
	        pCenmanRpSimAudit.setFecSimUpdateTs(new java.sql.Timestamp(new java.util.Date().getTime()));
	        pCenmanRpSimAudit.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
	        pCenmanRpSimAudit.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
	        pCenmanRpSimAudit.setUpdateProgram(this.getClass().getName());
	        // Concatenating with an empty string turns the numeric user id into text for the
	        // column.
	        pCenmanRpSimAudit.setUpdateUser("" + object.getRequest().getUser().getId());
	        pCenmanRpSimAudit.insert(conn);
	        }
		catch (InvalidRequest ex)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (SQLException e)
		{
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _MODIFY, _TABLE_NAME_LIST);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	/**
	 * Inserts every request line as a new detail row under loIdSim; any detail id the line carries
	 * is not used, and a request with zero lines inserts nothing.
	 */
	private void insertDetailSim(ICenManRpSimulacionRequest request, Long loIdSim, ExecuteObject object) throws CenBusinessRuleException
	{

		CenmanRpSimDetalle pCenmanRpSimDet = null;
		Connection conn = object.getConnection();
		ICenManRpSimulacionRequest.DataGlobal dataGlobal = null;
		ICenManRpSimulacionRequest.DataGlobal.Data data = null;
		
		try
		{
			dataGlobal = request.getDataGlobal();
			int N_RPTO = dataGlobal.getDataCount();
			if (N_RPTO > 0)
			{
				for(int i = 0; i < N_RPTO; i++)
				{ 
					data = dataGlobal.getData(i);
					pCenmanRpSimDet = new CenmanRpSimDetalle();
					// newId gives the row its own key before it is filled and inserted; the
					// caller's loIdSim becomes the parent id.
					pCenmanRpSimDet.newId(conn);
					obtainObjectFromRequest(data, loIdSim, pCenmanRpSimDet, object);
					pCenmanRpSimDet.insert(conn);
				}  	// end for
			} 		// end if
		} 			// end try
		catch (InvalidRequest ex)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (SQLException e)
		{
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _MODIFY, _TABLE_NAME_HEADER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	} 	// end insertDetailSim	

	private void updateDetailSim(ICenManRpSimulacionRequest request, Long loIdSim, ExecuteObject object) throws CenBusinessRuleException
	{
		CenmanRpSimDetalle pCenmanRpSimDet = null;
		Connection conn = object.getConnection();
		ICenManRpSimulacionRequest.DataGlobal dataGlobal = null;
		ICenManRpSimulacionRequest.DataGlobal.Data data = null;
		Hashtable listOfWOSended = new Hashtable(_ARRAY_SIZE);
				
		try
		{
			dataGlobal = request.getDataGlobal();
			int N_RPTO = dataGlobal.getDataCount();
			if (N_RPTO > 0)
			{
				for(int i = 0; i < N_RPTO; i++)
				{ 
					data = dataGlobal.getData(i);
					if (data.getIdRpSimDetail().longValue() == 0)
					{
						pCenmanRpSimDet = new CenmanRpSimDetalle();
						pCenmanRpSimDet.newId(conn);
						obtainObjectFromRequest(data, loIdSim, pCenmanRpSimDet, object);
						pCenmanRpSimDet.insert(conn);
					}
					else // Update detail line
					{
						// A sent detail id with no stored row becomes a SQLException and is
						// reported through the CantMakeTheActionInTable handler below.
						pCenmanRpSimDet = CenmanRpSimDetalle.read(conn, data.getIdRpSimDetail());
						if (pCenmanRpSimDet == null)
							throw new SQLException("No row found in table " + _TABLE_NAME_LIST + " for id " + data.getIdRpSimDetail());
						obtainObjectFromRequest(data, loIdSim, pCenmanRpSimDet, object);
						pCenmanRpSimDet.update(conn);
					}
					// Ids are recorded after the insert or read, so newly inserted rows are also
					// kept by the delete pass that follows.
					listOfWOSended.put(new Long(pCenmanRpSimDet.getIdRpSimDetalle()), new Long(pCenmanRpSimDet.getIdRpSimDetalle()));
				}  	// end for
			} 		// end if
			// Runs even when the request has no lines; the kept set is then empty and every detail
			// row of the simulation is deleted. The header id used here is the same value
			// updateSimData returned as loIdSim.
			deleteWONotSended(listOfWOSended, request.getHeader().getIdRpSim(), object);
		} 			// end try
		catch (InvalidRequest ex)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (SQLException e)
		{
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _MODIFY, _TABLE_NAME_HEADER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		
	} 		// end updateDetailSim	
	
	/**
	 * Deletes each detail row of the simulation whose id is not in listOfWOSended; rows inserted
	 * earlier on the same connection are found by the search and kept.
	 */
	private static void deleteWONotSended(Hashtable listOfWOSended, Long loIdSim, ExecuteObject object) throws CenBusinessRuleException
	{

		CenmanRpSimDetalle pCenmanRpSimDetalle = null;
		List listOfWO = new Vector(_ARRAY_SIZE);
		long lon_numberOfWO = 0;
		long lon_IdRpSimDet = 0;

		Connection conn = object.getConnection();
		
		try
		{
	        // The filter concatenates the numeric id, so a null loIdSim throws
	        // NullPointerException here.
	        listOfWO = CenmanRpSimDetalle.search(conn, "id_rp_sim =" + loIdSim.longValue(), null);
	        lon_numberOfWO = listOfWO.size();

	        for (int int_i = 0; int_i < lon_numberOfWO; int_i++)
	        {
	        	pCenmanRpSimDetalle = (CenmanRpSimDetalle)listOfWO.get(int_i);
	        	lon_IdRpSimDet = pCenmanRpSimDetalle.getIdRpSimDetalle();
	            // Hashtable.contains tests values, not keys; updateDetailSim stores each id as
	            // both key and value, so the lookup matches either way, and Long.equals compares
	            // by numeric value.
	            if (!listOfWOSended.contains(new Long(lon_IdRpSimDet)))
	            	pCenmanRpSimDetalle.delete(conn);
	        }
		}
		catch (SQLException e)
		{
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _MODIFY, _TABLE_NAME_LIST);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	/**
	 * Copies one request line onto a detail row for both insert and update. Nullable fields get an
	 * explicit setNull call when the line has no value, so an update clears a stored value the
	 * request omits rather than keeping it.
	 */
	private void obtainObjectFromRequest(ICenManRpSimulacionRequest.DataGlobal.Data data
		, Long loIdSim
		, CenmanRpSimDetalle pCenmanRpSimDet, ExecuteObject object) throws CenBusinessRuleException
	{
		try
		{
			pCenmanRpSimDet.setIdRpSim(loIdSim);
			pCenmanRpSimDet.setCodContrato(data.getCodContrato());
			pCenmanRpSimDet.setCodContratista(data.getCodContratista());
			pCenmanRpSimDet.setTipoContrato(data.getTipoContrato());
			if (data.getIdOt() == null)
				pCenmanRpSimDet.setNullIdOt();
			else
				pCenmanRpSimDet.setIdOt(data.getIdOt());
			if (data.getNumOt() == null)
				pCenmanRpSimDet.setNullNumOt();
			else
				pCenmanRpSimDet.setNumOt(data.getNumOt());
			pCenmanRpSimDet.setDesOt(data.getDesOt());
			if (data.getCodFuncional() == null)
				pCenmanRpSimDet.setNullCodFuncional();
			else
				pCenmanRpSimDet.setCodFuncional(data.getCodFuncional());
			if (data.getCodServEjec() == null)
				pCenmanRpSimDet.setNullCodServEjec();
			else
				pCenmanRpSimDet.setCodServEjec(data.getCodServEjec());
			if (data.getObservacion() == null)
				pCenmanRpSimDet.setNullObservacion();
			else
				pCenmanRpSimDet.setObservacion(data.getObservacion());
			// Real Costs
			setRealCostsFromRequest(data, object, pCenmanRpSimDet);
			// Prev Costs
			setPrevCostsFromRequest(data, object, pCenmanRpSimDet);
			// The lock value comes from the request line, not from the stored row.
			pCenmanRpSimDet.setOptimistLock(data.getOptimistLock());
			// Both dates take the current day on every call, whether the row is new or already
			// stored.
			pCenmanRpSimDet.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanRpSimDet.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanRpSimDet.setUpdateProgram(this.getClass().getName());
			pCenmanRpSimDet.setUpdateUser("" + object.getRequest().getUser().getId());
		} 	// end try
		catch (InvalidRequest ex)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	} 	// end private void obtainObjectFromRequest


	/**
	 * Copies the five real-cost amounts; each null amount is written as a database null through
	 * its setNull method instead of being left unchanged.
	 */
	private static void setRealCostsFromRequest(ICenManRpSimulacionRequest.DataGlobal.Data data
		, ExecuteObject object
		, CenmanRpSimDetalle pCenmanRpSimDet) throws CenBusinessRuleException
	{


		Double doValue = null;
		try
		{
			// Real Costs
			doValue = data.getImpPersonalReal();
			if (doValue == null)
				pCenmanRpSimDet.setNullImpPersonalReal();
			else
				pCenmanRpSimDet.setImpPersonalReal(doValue);
			doValue = data.getImpMaterialExtReal();
			if (doValue == null)
				pCenmanRpSimDet.setNullImpMaterialExtReal();
			else
				pCenmanRpSimDet.setImpMaterialExtReal(doValue);
			doValue = data.getImpOtrosReal();
			if (doValue == null)
				pCenmanRpSimDet.setNullImpOtrosReal();
			else
				pCenmanRpSimDet.setImpOtrosReal(doValue);
			doValue = data.getImpMaterialNoAlmReal();
			if (doValue == null)
				pCenmanRpSimDet.setNullImpMatNoAlmReal();
			else
				pCenmanRpSimDet.setImpMatNoAlmReal(doValue);
			doValue = data.getImpMaterialAlmReal();
			if (doValue == null)
				pCenmanRpSimDet.setNullImpMatAlmReal();
			else
				pCenmanRpSimDet.setImpMatAlmReal(doValue);
		}
		catch (InvalidRequest ex)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	} 	// end setRealCostsFromRequest

	/**
	 * Copies the five previous-cost amounts with the same rule: a null amount becomes a database
	 * null through its setNull method.
	 */
	private static void setPrevCostsFromRequest(ICenManRpSimulacionRequest.DataGlobal.Data data
		, ExecuteObject object
		, CenmanRpSimDetalle pCenmanRpSimDet) throws CenBusinessRuleException
	{
		Double doValue = null;

		try
		{
			// Prev Costs
			doValue = data.getImpPersonalPrev();
			if (doValue == null)
				pCenmanRpSimDet.setNullImpPersonalPrev();
			else
				pCenmanRpSimDet.setImpPersonalPrev(doValue);
			doValue = data.getImpMaterialExtPrev();
			if (doValue == null)
				pCenmanRpSimDet.setNullImpMaterialExtPrev();
			else
				pCenmanRpSimDet.setImpMaterialExtPrev(doValue);
			doValue = data.getImpOtrosPrev();
			if (doValue == null)
				pCenmanRpSimDet.setNullImpOtrosPrev();
			else
				pCenmanRpSimDet.setImpOtrosPrev(doValue);
			doValue = data.getImpMaterialNoAlmPrev();
			if (doValue == null)
				pCenmanRpSimDet.setNullImpMatNoAlmPrev();
			else
				pCenmanRpSimDet.setImpMatNoAlmPrev(doValue);
			doValue = data.getImpMaterialAlmPrev();
			if (doValue == null)
				pCenmanRpSimDet.setNullImpMatAlmPrev();
			else
				pCenmanRpSimDet.setImpMatAlmPrev(doValue);
		}
		catch (InvalidRequest ex)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	} 	// end setPrevCostsFromRequest
	
	/**
	 * Creates the header row: newId assigns the key, obtainHeaderFromInput fills it, insert writes
	 * it, and the generated key is returned as the parent id for the detail rows.
	 */
	private Long insertSimulation(ICenManRpSimulacionRequest.Header header, ExecuteObject object) throws CenBusinessRuleException
	{
		Connection conn = object.getConnection();
		CenmanRpSimulacion pCenmanRpSim = new CenmanRpSimulacion();
		
		try
		{
			pCenmanRpSim.newId(conn);
			obtainHeaderFromInput(pCenmanRpSim, header, object);
			pCenmanRpSim.insert(conn);
		}
		catch (SQLException e)
		{
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _MODIFY, _TABLE_NAME_HEADER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}	
		
		// Read after insert so the caller gets the key newId assigned.
		return new Long(pCenmanRpSim.getIdRpSim());
	}	// end private Long insertSimulation


	/**
	 * Fills a header row from the request for both insert and update; codes that may be absent get
	 * an explicit setNull call, as in the detail copy.
	 */
	private void obtainHeaderFromInput(CenmanRpSimulacion pCenmanRpSim
		, ICenManRpSimulacionRequest.Header header
		, ExecuteObject object) throws CenBusinessRuleException
	{
		try
		{
			pCenmanRpSim.setIdRevision(header.getIdRevision());
			pCenmanRpSim.setCodSim(header.getCodSim());
			pCenmanRpSim.setDesSim(header.getDesSim());
			// FecSimTs and CreateDate are set only for a new simulation, so an update keeps the
			// stored creation values, while FecSimUpdateTs below changes on every save.
			if (header.getIdRpSim().longValue() == 0)
				{
					pCenmanRpSim.setFecSimTs(new java.sql.Timestamp(new java.util.Date().getTime()));
					pCenmanRpSim.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
				}
			pCenmanRpSim.setFecSimUpdateTs(new java.sql.Timestamp(new java.util.Date().getTime()));
			// The lock value comes from the request header, not from the stored row.
			pCenmanRpSim.setOptimistLock(header.getOptimistLockSim());
			if (header.getCodContratista() == null)
				pCenmanRpSim.setNullCodContratista();
			else
				pCenmanRpSim.setCodContratista(header.getCodContratista());
			if (header.getCodFuncional() == null)
				pCenmanRpSim.setNullCodFuncional();
			else
				pCenmanRpSim.setCodFuncional(header.getCodFuncional());
			if (header.getCodElementoRev() == null)
				pCenmanRpSim.setNullCodElementRev();
			else
				pCenmanRpSim.setCodElementRev(header.getCodElementoRev());
			if (new Boolean(header.getDependientes()) == null)
				pCenmanRpSim.setNullDependientes();
			else
				pCenmanRpSim.setDependientes(header.getDependientes());
			if (new Boolean(header.getRuptura()) == null)
				pCenmanRpSim.setNullRuptura();
			else
				pCenmanRpSim.setRuptura(header.getRuptura());
			if (header.getTipoContrato() == null)
				pCenmanRpSim.setNullTipoContrato();
			else
				pCenmanRpSim.setTipoContrato(header.getTipoContrato());
			pCenmanRpSim.setCodUsuario(header.getCodUsuario());
			pCenmanRpSim.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanRpSim.setUpdateProgram(this.getClass().getName());
			pCenmanRpSim.setUpdateUser("" + object.getRequest().getUser().getId());

		}
		catch (InvalidRequest ex)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	} 	// end private void obtainHeaderFromInput

	/**
	 * Builds the reply from the stored header rather than from the request, returning its id and
	 * current optimistic-lock value.
	 */
	private static ICenManRpSimulacionResult obtainResultFromParam(Long loIdSim, ExecuteObject object) throws CenBusinessRuleException
 	{
		ICenManRpSimulacionResult result = null;
		CenmanRpSimulacion pCenmanRpSimulacion = null;
		ICenManRpSimulacionResult.Header rHeader = null;

		try
		{
			Connection conn = object.getConnection();
			pCenmanRpSimulacion = CenmanRpSimulacion.read(conn, loIdSim);
			if (pCenmanRpSimulacion !=  null)
			{
				result =  new CenManRpSimulacionResultDOMImpl();
				rHeader = new ICenManRpSimulacionResult.Header();
				rHeader.setIdRpSim(new Long(pCenmanRpSimulacion.getIdRpSim()));
				rHeader.setOptimistLockSim(new Long(pCenmanRpSimulacion.getOptimistLock()));
			} 	// end if
			else
				throw new SQLException("No row found in table " + _TABLE_NAME_HEADER + " for id " + loIdSim);
			result.setHeader(rHeader);
		} 	// end try
		catch (InvalidResult ex)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (SQLException e)
		{
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _MODIFY, _TABLE_NAME_HEADER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		return result;
	} 	// end private ICenManRpSimulacionResult obtainResultFromParam
}
