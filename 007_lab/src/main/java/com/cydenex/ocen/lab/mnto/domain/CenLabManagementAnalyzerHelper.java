/*
 * Applies delete, insert and modify actions from an analyzer update request to nested rows:
 * parameters, their ranks and each rank's calibration lines. updateAnalysisParams calls
 * updateTramos for a parameter's ranks, and updateTramos calls updateCtes for each rank's lines.
 * updateCtes finishes by letting desactiveK leave one line active per rank. updateTramos keeps
 * each referenced pattern's used flag current through usedPatterns. Every level copies a row
 * before modifying it and, with history switched on, hands old and new to CenLabHistoricHelper. No
 * method here commits.
 */
package com.cydenex.ocen.lab.mnto.domain;

import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerLinesCalib;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParam;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParamRank;
import com.cydenex.ocen.lab.mnto.persistence.CenlabPatterns;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabAnalyzerUpdateRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class CenLabManagementAnalyzerHelper
{		
	/**
	 * The audit program value written on every row these methods insert or update.
	 */
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.mnto.domain.CenLabAnalyzerUpdateService";

        /**
         * Initial capacity of the WHERE-clause buffer in desactiveK; a StringBuffer grows past it
         * when needed.
         */
        protected static final int INITIAL_SIZE = 10;
	
	/**
	 * Handles analyzer parameters. Each entry is deleted by id, inserted with a fresh id, or read
	 * and modified. Inserted and modified rows get the analyzer id plus the request's parameter id
	 * and order.
	 */
	public static void updateAnalyzerParams(long idAnalyzer, Connection conn, ResourceBundle errorBundle, String user, ICenLabAnalyzerUpdateRequest.Global.ListParamResultAnalyzer  listParam)
		throws CenBusinessRuleException
	{		
      	CenlabAnalyzerParam      parametro    	= null;
                CenlabAnalyzerParam      parametroOld    = null;
		// Read once per call, so every entry in the list sees the same history setting.
		boolean bHistoric = CenLabShared.getActivateHistoric();
       	
        	try
        	{
            		int 	accion 		= 0;
        	    	Date 	datToday 	= new Date(new java.util.Date().getTime());
		      	int  	size 		= listParam.getDataParamCount();
			ICenLabAnalyzerUpdateRequest.Global.ListParamResultAnalyzer.DataParam objData 	= null;
	
		        for(int i=0; i < size; i++)
		        {
				objData = listParam.getDataParam(i);
				accion = objData.getAccion();
	       	  	
				// A delete needs only the id; none of the fields below are set for it.
				if(accion == CenLabShared.baja())
                			{
					parametro = CenlabAnalyzerParam.read (conn, objData.getIdAnalyzerParam());
                    			
					parametro.delete (conn);
				}
				else{ 
					if(accion == CenLabShared.alta()){
						// newId assigns the key before insert, and the creation date is set only
						// on new rows.
						parametro = new CenlabAnalyzerParam();
						parametro.newId (conn);
                          			parametro.setCreateDateExtended (datToday);
                    			}

                    			if(accion == CenLabShared.modificacion()){
                        			parametro = CenlabAnalyzerParam.read (conn, objData.getIdAnalyzerParam ());
						// The copy is taken before any setter runs, so it holds the stored values
						// the history entry compares against.
						parametroOld = parametro.copy();
                        			if (objData.getOptimistLock () == null){
                                                  	parametro.setNullOptimistLock ();
                        			}	
                        			else{
                                  		parametro.setOptimistLock(objData.getOptimistLock());
                        			}
                		}
                
               	 		parametro.setUpdateDate (datToday);
                		parametro.setUpdateProgram (UPDATE_PROGRAM);
                		parametro.setUpdateUser (user);
			
                		parametro.setIdAnalyzer (idAnalyzer);
                		parametro.setIdParameter (objData.getIdParameter());
				
				parametro.setOrden (objData.getOrden());
				// Marks the row as an analyzer parameter; updateAnalysisParams writes false into
				// the same flag.
				parametro.setParamAnalyzer (true);
				
				// Only a new row is inserted; a modified row is updated.
				if(accion == CenLabShared.alta())
				{
					parametro.insert (conn);
				}
				else
                {
					parametro.update (conn);
				}
				// History is written after the update, so parametro already carries the new values
				// next to the old copy.
				if(bHistoric && accion == CenLabShared.modificacion()){
					CenLabHistoricHelper.generateHistoric(parametro, parametroOld, conn, errorBundle, user, idAnalyzer);
				}
				}
            }
		}
		catch (InvalidRequest e)
		{
			throw CenLabTreatExceptions.getBusinessRuleException( e, errorBundle );
		}

		catch (SQLException e)
		{
			// SQL errors are reported against CENLAB_ANALYZER_PARAM; the other two exception types
			// are converted with the bundle alone.
			throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle, "ACTUALIACIÓN", "CENLAB_ANALYZER_PARAM");
		}
		catch (GcgcCorruptedRegisterException e)
		{
			throw CenLabTreatExceptions.getBusinessRuleException( e, errorBundle );
		}
    }
    
    /**
     * Handles analysis-result parameters. They share the analyzer-parameter table but carry four
     * alarm flags, a multiplier and child ranks.
     */
    public static void updateAnalysisParams(long idAnalyzer, Connection conn, ResourceBundle errorBundle, String user, ICenLabAnalyzerUpdateRequest.Global.ListParamResultAnalysis  listParam)
        throws CenBusinessRuleException
    {
               	CenlabAnalyzerParam		parametro		= null;
                       	CenlabAnalyzerParam 	parametroOld   	= null;
            Map alarmas = null;
		boolean bHistoric = CenLabShared.getActivateHistoric();

        	try
        	{
        		int 	accion 		= 0;
       		    	Date 	datToday 	= new Date(new java.util.Date().getTime());
		      	int      size 		= listParam.getDataParamCount();
			ICenLabAnalyzerUpdateRequest.Global.ListParamResultAnalysis.DataParam objData 	= null;

           		// The alarm-type view is read once before the loop and passed to every history
           		// call, not queried per entry.
           		alarmas = CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_TYPE_ALARMS", conn, errorBundle);
	
           		for(int i=0; i < size; i++){
				objData = listParam.getDataParam(i);
				accion = objData.getAccion();

				if(accion == CenLabShared.baja()){
					parametro = CenlabAnalyzerParam.read (conn, objData.getIdAnalyzerParam());
					// Ranks go through updateTramos before the parameter row is deleted. Their own
					// deletes and calibration-line work therefore run while the parent row still
					// exists.
					if (objData.getListRank().getDataRankCount() > 0){
						updateTramos(parametro.getIdAnalyzerParam(), conn, errorBundle, user, idAnalyzer, objData.getListRank(), parametro.getIdParameter());
                            		}
                   			parametro.delete (conn);
                		}
				else{
					if(accion == CenLabShared.alta()){
						parametro = new CenlabAnalyzerParam();
						parametro.newId (conn);
                          			parametro.setCreateDateExtended (datToday);
                    			}

                    			if(accion == CenLabShared.modificacion()){
                        			parametro = CenlabAnalyzerParam.read (conn, objData.getIdAnalyzerParam ());
						parametroOld = parametro.copy(); 
                        			if (objData.getOptimistLock () == null){
                                  			parametro.setNullOptimistLock ();
                        			}else{
                                  			parametro.setOptimistLock(objData.getOptimistLock());
                        			}
                    			}
                
                			parametro.setUpdateDate (datToday);
                			parametro.setUpdateProgram (UPDATE_PROGRAM);
                			parametro.setUpdateUser (user);
			
                			parametro.setIdAnalyzer (idAnalyzer);
                			parametro.setIdParameter (objData.getIdParameter());

                			// Each alarm field counts as on only when it equals 1; 0 or any other
                			// value turns the flag off.
                			if(objData.getA1() == 1){
                    				parametro.setAlarmTolerance (true);
                			}else{
                    				parametro.setAlarmTolerance (false);
                			}

                			if(objData.getA2() == 1){
                   				 parametro.setAlarmTram (true);
                			}else{
                    				parametro.setAlarmTram (false);
                			}

                			if(objData.getA3() == 1){
                    				parametro.setAlarmLimCmb (true);
                			}else{
                    				parametro.setAlarmLimCmb (false);
                			}

                			if(objData.getA4() == 1){
                    				parametro.setAlarmPatter (true);
                			}else{
                    				parametro.setAlarmPatter (false);
                			}
					// A missing multiplier is stored as 1.0.
					if (objData.getMultiplyBy () == null){
						parametro.setMultiplyBy (1.0);
					}else{
                                  		parametro.setMultiplyBy (objData.getMultiplyBy ());
					}
					// Analysis-result parameters always get order 1 and a false analyzer-parameter
					// flag, unlike updateAnalyzerParams, which takes the order from the request.
					parametro.setOrden (1L);
					parametro.setParamAnalyzer(false);
			
					if(accion == CenLabShared.alta()){
						parametro.insert (conn);
					}else{
						parametro.update (conn);
					}
		
					// Ranks are handled after the parameter row is written, so a new parameter
					// already has the id each rank receives as its parent.
					if (objData.getListRank().getDataRankCount() > 0){
						updateTramos(parametro.getIdAnalyzerParam(), conn, errorBundle, user, idAnalyzer, objData.getListRank(), parametro.getIdParameter());
                            		}
				}
				// This sits outside the else but fires only for modifications, whose copy was
				// taken above.
				if(bHistoric && accion == CenLabShared.modificacion()){
					CenLabHistoricHelper.generateHistoric(parametro, parametroOld, conn, errorBundle, user, idAnalyzer, alarmas);
				}
			}
		}
		catch (InvalidRequest e){
		        throw CenLabTreatExceptions.getBusinessRuleException( e, errorBundle );
		}

		catch (SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle, "ACTUALIACIÓN", "CENLAB_ANALYZER_PARAM");
 	        }
		catch (GcgcCorruptedRegisterException e){
                	throw CenLabTreatExceptions.getBusinessRuleException( e, errorBundle );
        	}
	}

	/**
	 * Applies rank actions under one parameter. idAnalyzer and idParameter are carried only for
	 * history records and for the calls to updateCtes.
	 */
	public static void updateTramos(long idAnalyzerParam, Connection conn, ResourceBundle errorBundle, String user, long idAnalyzer, ICenLabAnalyzerUpdateRequest.Global.ListParamResultAnalysis.DataParam.ListRank listRank, long idParameter)
		throws CenBusinessRuleException
	{
		CenlabAnalyzerParamRank tramo 		= null;
		CenlabAnalyzerParamRank tramoOld	= null;
		boolean bHistoric = CenLabShared.getActivateHistoric();

		try
        	{
			int 	accion 		= 0;
            		Date 	datToday 	= new Date(new java.util.Date().getTime());
			int      size 		= listRank.getDataRankCount();
			ICenLabAnalyzerUpdateRequest.Global.ListParamResultAnalysis.DataParam.ListRank.DataRank objData 	= null;
	
			for(int i=0; i < size; i++){
				objData = listRank.getDataRank(i);
				accion = objData.getAccion();

				if(accion == CenLabShared.baja()){
					tramo = CenlabAnalyzerParamRank.read(conn, objData.getIdAnalyzerParamRank());
					// The copy made before the delete is what usedPatterns uses to find the
					// pattern this rank pointed to.
					tramoOld = tramo.copy();
					if (objData.getListK().getDataKCount() > 0){
						updateCtes(tramo.getIdAnalyzerParamRank(), conn, errorBundle, user, idAnalyzer, tramo.getDescriptionRank(), idParameter, objData.getListK());
					}
					// The rank is deleted before usedPatterns runs, so its search for ranks still
					// using the pattern no longer counts this one.
					tramo.delete (conn);
					usedPatterns(null, tramoOld, conn, bHistoric, errorBundle, user, accion);
				}
				else{
					if(accion == CenLabShared.alta()){
						tramo = new CenlabAnalyzerParamRank();
						tramo.newId (conn);
						tramo.setCreateDateExtended (datToday);
					}
					if(accion == CenLabShared.modificacion()) {
						tramo = CenlabAnalyzerParamRank.read (conn, objData.getIdAnalyzerParamRank ());
						tramoOld = tramo.copy();
						if (objData.getOptimistLock () == null){
							tramo.setNullOptimistLock ();
						}else{
							tramo.setOptimistLock(objData.getOptimistLock());
						}	
					}
					tramo.setIdAnalyzerParam (idAnalyzerParam);
					tramo.setUpdateDate (datToday);
					tramo.setUpdateProgram (UPDATE_PROGRAM);
					tramo.setUpdateUser (user);
					tramo.setDescriptionRank (objData.getDescriptionRank());
					// Pattern, upper limit and tolerance are optional. A null in the request
					// clears the column instead of leaving the previous value, while the lower
					// limit is always written.
					if (objData.getIdPattern () == null){
						tramo.setNullIdPattern ();
					}else{
						tramo.setIdPattern (objData.getIdPattern());
					}
					tramo.setLowerLimit (objData.getLowerLimit());
					if (objData.getUpperLimit () == null){
						tramo.setNullUpperLimit();
					}else{
						tramo.setUpperLimit(objData.getUpperLimit());
					}
					if (objData.getTolerance () == null){
						tramo.setNullTolerancePermissible ();
					}else{
						tramo.setTolerancePermissible (objData.getTolerance());
					}
					if(accion == CenLabShared.alta()){
						tramo.insert (conn);
					}else{
						tramo.update (conn);
					}
					// Runs after insert or update, so usedPatterns sees the rank's new pattern.
					// For a modification, tramoOld also lets it recheck the pattern used before.
					usedPatterns(tramo, tramoOld, conn, bHistoric, errorBundle, user, accion);
									
					if (objData.getListK().getDataKCount() > 0){
						updateCtes(tramo.getIdAnalyzerParamRank(), conn, errorBundle, user, idAnalyzer, tramo.getDescriptionRank(), idParameter, objData.getListK());
					}
                		}
				if(bHistoric && accion == CenLabShared.modificacion()){
					CenLabHistoricHelper.generateHistoric(tramo, tramoOld, conn, errorBundle, user, idAnalyzer, idParameter);
				}
			}
		}

		catch (InvalidRequest e){
	        	throw CenLabTreatExceptions.getBusinessRuleException( e, errorBundle );
		}

		catch (SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle, "ACTUALIACIÓN", "CENLAB_ANALYZER_PARAM_RANK");
        	}
	
		catch (GcgcCorruptedRegisterException e){
			throw CenLabTreatExceptions.getBusinessRuleException( e, errorBundle );
		}
	}

	/**
	 * Applies calibration-line actions under one rank; descripcion and idParameter are only
	 * forwarded to history records.
	 */
	public static void updateCtes(long idTramo, Connection conn, ResourceBundle errorBundle, String user, long idAnalyzer, String descripcion, long idParameter, ICenLabAnalyzerUpdateRequest.Global.ListParamResultAnalysis.DataParam.ListRank.DataRank.ListK listK)
		throws CenBusinessRuleException
	{
		CenlabAnalyzerLinesCalib cte		= null;
		CenlabAnalyzerLinesCalib cteOld		= null;
		try{
			int accion = 0;
			boolean bHistoric = CenLabShared.getActivateHistoric();
            		Date datToday = new Date (new java.util.Date().getTime());
			int size = listK.getDataKCount();
			ICenLabAnalyzerUpdateRequest.Global.ListParamResultAnalysis.DataParam.ListRank.DataRank.ListK.DataK objData = null;

			for(int i=0; i < size; i++){
				objData = listK.getDataK(i);
				accion = objData.getAccion();
				
				if(accion == CenLabShared.baja()){
					cte = CenlabAnalyzerLinesCalib.read(conn, objData.getIdLineCalibration());
					cte.delete (conn);
				}
				else{
					if(accion == CenLabShared.alta()){
						cte = new CenlabAnalyzerLinesCalib();
						cte.newId (conn);
						cte.setCreateDateExtended (datToday);
					}
					if(accion == CenLabShared.modificacion()){
						cte = CenlabAnalyzerLinesCalib.read (conn, objData.getIdLineCalibration());
						cteOld = cte.copy();
						if (objData.getOptimistLock () == null){
                        				cte.setNullOptimistLock ();
						}	
						else{
                                  			cte.setOptimistLock(objData.getOptimistLock());
						}
					}
										
					cte.setIdAnalyzerParamRank (idTramo);
					cte.setUpdateDate (datToday);
					cte.setUpdateProgram (UPDATE_PROGRAM);
					cte.setUpdateUser (user);
					// Only 1 marks a line active, and desactiveK can still override this flag
					// after the loop.
					if(objData.getActive() == 1){
                            			cte.setActive (true);
					}
					else{												            			
						cte.setActive (false);
                        		}
					// Both request dates are rewrapped as java.sql.Date from their millisecond
					// values.
					cte.setDateBeginExtended(new Date (objData.getDateBegin().getTime()));
					cte.setDateEndExtended (new Date (objData.getDateEnd().getTime()));
					cte.setValueK (objData.getValueK());
					if(accion == CenLabShared.alta()){
						cte.insert (conn);
					}else{
						cte.update (conn);
					}
				}
				if(bHistoric && accion == CenLabShared.modificacion()){
					CenLabHistoricHelper.generateHistoric(cte, cteOld, conn, errorBundle, user, idAnalyzer, descripcion, idParameter);
				}
			}
			// Runs once after all actions, over every line the rank has in the table, not only
			// those in the request.
			desactiveK(idTramo, conn);
		}
		catch (InvalidRequest e){
                	throw CenLabTreatExceptions.getBusinessRuleException( e, errorBundle );
		}

		catch (SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle, "ACTUALIACIÓN", "CENLAB_ANALYZER_LINES_CALIB");
		}
		catch (GcgcCorruptedRegisterException e){
                	throw CenLabTreatExceptions.getBusinessRuleException( e, errorBundle );
		}
	}

	// Leaves only the last calibration line of the rank (by ID_LINE_CALIBRATION) active
	private static void desactiveK(long idTramo, Connection conn)
		throws SQLException, GcgcCorruptedRegisterException
	{
		List 				vCalib 		= null;
		StringBuffer		sWhere 		= new StringBuffer(INITIAL_SIZE);
		CenlabAnalyzerLinesCalib 	objK 	= null;
		
		sWhere.append ("ID_ANALYZER_PARAM_RANK = ").append(idTramo);
		vCalib = CenlabAnalyzerLinesCalib.search (conn, sWhere.toString(), "ID_LINE_CALIBRATION");
		if (vCalib != null && !vCalib.isEmpty()){
			for (int i = 0; i < vCalib.size() - 1; i++){
				objK = (CenlabAnalyzerLinesCalib) vCalib.get (i);
				objK.setActive (false);
				objK.update (conn);
			}
			objK = (CenlabAnalyzerLinesCalib) vCalib.get(vCalib.size() - 1);
			objK.setActive (true);
			objK.update (conn);
		}
	}

	/**
	 * Keeps each pattern's used flag in line with the ranks that reference it. tramo is null for a
	 * delete, but the action checks short-circuit: a delete never touches tramo and an insert
	 * never touches tramoOld.
	 */
	private static void usedPatterns(CenlabAnalyzerParamRank tramo, CenlabAnalyzerParamRank tramoOld, Connection conn, boolean bHistoric, ResourceBundle errorBundle, String user, long accion)
		throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
	{
		CenlabPatterns patron = null;
		CenlabPatterns patronOld = null;
	
		// The pattern now set on an inserted or modified rank is marked used.
		if((accion == CenLabShared.alta() || accion == CenLabShared.modificacion()) && !tramo.isNullIdPattern()){
			patron = CenlabPatterns.read(conn, tramo.getIdPattern());
			patronOld = patron.copy();
			patron.setUsed(true);
			patron.update(conn);
		}

		// The previous pattern stays used if any rank still references it, and is marked unused
		// once none does. Example: moving a rank from pattern 3 to pattern 4, where it was the
		// only user of 3, leaves 3 unused and 4 used.
		if ((accion == CenLabShared.baja() || accion == CenLabShared.modificacion()) && !tramoOld.isNullIdPattern()){
			String where = "ID_PATTERN = " + tramoOld.getIdPattern();
			List vPatterns = null;
			vPatterns = CenlabAnalyzerParamRank.search(conn, where, null); 
			patron = CenlabPatterns.read(conn, tramoOld.getIdPattern());
			patronOld = patron.copy();
			if (vPatterns.isEmpty()){
				patron.setUsed(false);
				patron.update(conn);
			}else {
				patron.setUsed(true);
				patron.update(conn);
			}
		}

		// When both blocks ran, patron and patronOld were last set by the second, so the history
		// entry records the old pattern's change.
		if(bHistoric){
			CenLabHistoricHelper.generateHistoric(patron, patronOld, conn, errorBundle, user);
		}
	}
}
