package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.domain.CenBdiDeleteMeasurementBatchData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionCadena;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionCancel;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers that delete one measurement, or one whole day of measurements, of a measure. They
 * optionally record the deleted rows in the cancelled-measurements table and trigger
 * recalculation.
 */
public class CenBdiMeasurementHelper {

    /**
     * Elimina la medida
     * 
     * @param codMeasure
     * @param dateTime
     * @param calenDesp
     * @param opLock
     * @param conn
     * @param errorBundle
     * @param header
     * @return
     *         <p>
     *         <ul><li>DELETED indica que ha sido borrada
     *         <li>NOT_FOUND indica que no se encontro el registro
     *         </ul>
     * @throws BusinessRuleException
     */
    public static CenBdiDeleteMeasurementBatchData deleteMeasure(Long codMeasure, Timestamp dateTime, Long calenDesp, Long opLock,
        Connection conn, ResourceBundle errorBundle,
        CenRqHeaderData header, boolean bCheckProtected) throws BusinessRuleException {
        Log logInstance = Log.getInstance();
        // The bundle is stored on the header because the SQLException handler below reads it back
        // through header.getErrBundle().
        header.setErrBundle(errorBundle);
        
        boolean bIsStringType = false;
        // The header user's id is stored as the deleting user in the history.
        String userId = String.valueOf(header.getUser().getId());
        // Deletion comes first. Recalculation runs only when the global delete-recalc flag is on
        // and the row was actually deleted, not when it was NOT_FOUND.
        CenBdiDeleteMeasurementBatchData state = deleteMeasure(codMeasure, dateTime, calenDesp, opLock, conn, errorBundle, userId, bCheckProtected);
        
        // Se recalculan las formulas que dependen de la medida despues de haberse borrado
        if (CenBdiShared.getBdiActivateDeleteRecalc() && state.getState().equals("DELETED")) {
            try {
                // Miramos si estamos en medidas de tipo texto
                CenbdmMedidas medida = CenbdmMedidas.read(conn, codMeasure);
                // The measure is treated as text when its value type equals the reference
                // parameter 11553 parsed as a long. Text measures skip recalculation.
                bIsStringType = medida.getCodTipoValor() == Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(conn , 11553L));
            } catch (SQLException e) {
                Object[] msg = { e.toString() };
                throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",
                        (((CenBdiResourceBundle) header.getErrBundle())).getString("ErrorWhileOperatingDatabase", msg));
            }
            
            // Las medidas de tipo texto no se recalculan
            if (!bIsStringType) {
                // Ponemos la medida como pendiente de calcular para recalcularla de nuevo
                CenBdiAssignForToMeasurementData forToMeasureDataPte = new CenBdiAssignForToMeasurementData();
                forToMeasureDataPte.setMeasureCode(codMeasure);
                forToMeasureDataPte.setFechaDesde(dateTime);
                forToMeasureDataPte.setFechaHasta(dateTime);
                List lstPteData = new ArrayList();
                lstPteData.add(forToMeasureDataPte);
                
                // The same pending sequence links the marking step to the calculation step. The
                // measure must be marked before calculateMeasure runs with that sequence.
                String szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);

                CenBdiMarkAllMeasuresData markAllMeasuresData = new CenBdiMarkAllMeasuresData(szSequencePte);
                // The measure is queued as pending with type 0 and the automatic flag set.
                markAllMeasuresData.setTypePending(0);
                markAllMeasuresData.setFlagAutomatic(true);
                CenBdiAssignForToMeasurementHelper.markAllMeasure(header, lstPteData, markAllMeasuresData);
                
                // Y la mandamos a calcular
                CenBdiAssignForToMeasurementData forToMeasureDataCalc = new CenBdiAssignForToMeasurementData();
                // The calculation entry carries only the sequence, with measure code 0 rather than
                // codMeasure.
                forToMeasureDataCalc.setMeasureCode(0L);
                forToMeasureDataCalc.setSequencePte(szSequencePte);
                List lstCalcData = new ArrayList();
                lstCalcData.add(forToMeasureDataCalc);
                
                // A failed recalculation is only logged. The measurement stays deleted and DELETED
                // is still returned.
                try {
                    CenBdiAssignForToMeasurementHelper.calculateMeasure(header, lstCalcData, false, true);
                } catch (BusinessRuleException e) {
                    logInstance.error( "Error en el cálculo. Error [" + e.toString() + "]"
                    		+ "Medida:[" + codMeasure.longValue() + "]");
                    logInstance.error( Exception_helper.getStackTrace(e));
                }
            }
        }
        
        return state;
    }
    
    /**
     * Elimina la medida
     * 
     * @param codMeasure
     * @param dateTime
     * @param calenDesp
     * @param opLock
     * @param conn
     * @param errorBundle
     * @throws BusinessRuleException
     */
    public static void deleteMeasure(Long codMeasure, Timestamp dateTime, Long calenDesp, Long opLock,
        Connection conn, ResourceBundle errorBundle) throws BusinessRuleException {
        // With no header available, the deletion is recorded under user "0", and the returned
        // state is discarded.
        String userId = "0";
        deleteMeasure(codMeasure, dateTime, calenDesp, opLock, conn, errorBundle, userId);
    }
    
    /**
     * Elimina la medida
     * 
     * @param codMeasure
     * @param dateTime
     * @param calenDesp
     * @param opLock
     * @param conn
     * @param errorBundle
     * @param userId
     * @throws BusinessRuleException
     */
    public static void deleteMeasure(Long codMeasure, Timestamp dateTime, Long calenDesp, Long opLock,
        Connection conn, ResourceBundle errorBundle, String userId) throws BusinessRuleException {
        // Protection and updatability are checked by default.
        deleteMeasure(codMeasure, dateTime, calenDesp, opLock, conn, errorBundle, userId, true);
    }
    
    /**
     * Elimina la medida
     * 
     * @param codMeasure
     * @param dateTime
     * @param calenDesp
     * @param opLock
     * @param conn
     * @param errorBundle
     * @param userId
     * @param bCheckProtected
     * @throws BusinessRuleException
     */
    public static CenBdiDeleteMeasurementBatchData deleteMeasure(Long codMeasure, Timestamp dateTime, Long calenDesp, Long opLock,
        Connection conn, ResourceBundle errorBundle, String userId,
        boolean bCheckProtected) throws BusinessRuleException {

        // The state starts as DELETED. Only the early NOT_FOUND returns change it; every other
        // failure leaves by exception.
        CenBdiDeleteMeasurementBatchData state = new CenBdiDeleteMeasurementBatchData("DELETED", null);
        Log logInstance = null;
        logInstance = Log.getInstance();
        boolean booBorrarTodoDia = false;
        
        // Atributos para eliminar medida cadena
        boolean bIsStringType = false;
        String sWhere = null;
        Collection lisMeCad = null;
        Collection lisMeC = null;
        Collection lisMeS = null;
        CenbdmMedicionCadena meCad = null;
        CenbdmMedicionC meC = null;
        CenbdmMedicionS meS = null;
        Iterator itCad = null;
        Iterator itC = null;
        Iterator itS = null;
        
        String sDateTime = null;
        
        StringBuffer cod = null;
        Long codPartMesAgr = null;
        
        Vector vLisMeCad= null;
        Vector vLisMeC= null;
        Vector vLisMeS= null;
        ArrayList notBlockMea = null;
        boolean bGesCal = true;
        
        try {
            boolean flagBadAction = false;
            boolean flag;
            CenbdmMedidas medida = CenbdmMedidas.read(conn, codMeasure);
            
            // isProtected is consulted only when the measure is updatable. Either condition
            // rejects the call before any measurement is read.
            if (bCheckProtected) {
                flagBadAction = !(isUpdatable(medida));
                if (!flagBadAction) {
                    flag = isProtected(medida);
                    if (flag) {
                        flagBadAction = true;
                    }
                }
                if (flagBadAction) {
                    throw new CenBusinessRuleException(-100, 
                            "MeasureIsProtectedOrNotUpdatable",
                            (((CenBdiResourceBundle) errorBundle)).getString("MeasureIsProtectedOrNotUpdatable"));
                }
            }
            
            // This uses a 24-hour pattern so the text matches the HH24 mask in the TO_DATE
            // expressions below.
            SimpleDateFormat formatoFecha = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
            sDateTime=formatoFecha.format(dateTime);
            
            // Codigo de particion: anio + mes + particion agregada, con dos digitos cada uno
            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy");
            // The partition code is the four-digit year, then the month and the aggregate
            // partition, each padded to two digits. For example, month 7 with partition 4 appends
            // "07" and "04", giving year followed by 0704. A partition of 100 or more adds three
            // digits instead of two.
            int anio = Integer.parseInt(formatter.format(dateTime));
            formatter = new SimpleDateFormat ("MM");
            int mes = Integer.parseInt(formatter.format(dateTime));
            cod = new StringBuffer();
        	cod.append(anio);
        	if(mes<10){
	        	cod = cod.append("0").append(mes);
        	}else{
        		cod = cod.append(mes);
        	}
        	if (medida.getCodPartAgr()<10){
        		cod = cod.append("0").append(medida.getCodPartAgr());
        	}else{
        		cod = cod.append(medida.getCodPartAgr());
        	}
        	// The padded digits are parsed as one number for the COD_PART_MES_AGR filter.
        	codPartMesAgr = Long.valueOf(cod.toString());
        	                        
            // Text measures live in CenbdmMedicionCadena and are keyed by FECHA_TS. Other measures
            // are split by calendar management into CenbdmMedicionC or CenbdmMedicionS, keyed by
            // FECHA.
            bIsStringType = medida.getCodTipoValor() == Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(conn , 11553L));
           if (bIsStringType) {
                sWhere = "COD_MEDIDA = '" + codMeasure + "' AND FECHA_TS = TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS') " +
                		" AND COD_PART_MES_AGR='"+codPartMesAgr+"' AND CALEN_DESP='"+calenDesp+"'";
               // Whole-day mode applies only when the MTZ flag is 1, complex mode is on, the
               // date-adjust setting allows it, and the measure's period code is above the hourly
               // periodicity. TRUNC then matches every row of that day, and booBorrarTodoDia
               // relaxes the single-row rule.
               if (CenBdiShared.getBdiActivarMtz() == 1L && CenBdmMTZ.isComplexMode()&&CenBdiShared.getBdiNoAjustFecLecMed()){
            	   if(medida.getCodPeriodo() > Long.parseLong(CenBdiShared.getBDIHourlyPeriodicity())){
		            	// Periodo inferior al horario: se borra el dia completo
           	       		sWhere = "COD_MEDIDA = '" + codMeasure + "' AND TRUNC(FECHA_TS) = TRUNC(TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS')) " +
		            				" AND COD_PART_MES_AGR='"+codPartMesAgr+"' AND CALEN_DESP='"+calenDesp+"'";
		            	booBorrarTodoDia = true;
		               }
               }
               lisMeCad= CenbdmMedicionCadena.search(conn,sWhere,null);
           	   // In single-row mode exactly one match is required: zero or several rows both
           	   // return NOT_FOUND and delete nothing. In whole-day mode an empty result passes on,
           	   // and the block check below then compares 0 with 0.
           	   if(lisMeCad.size()!=1 && !booBorrarTodoDia){
           		state.setState("NOT_FOUND");
           		logInstance.trace((((CenBdiResourceBundle) errorBundle)).getString("ErrorToTakeMeasurement")+". cod:"+ codMeasure + ". Date:"+sDateTime);
                   return state;
          	   }
        	   
                vLisMeCad = new Vector(); 
                notBlockMea = new ArrayList();
                
                vLisMeCad = (Vector)lisMeCad;
                
                bGesCal = true;
               	// bGesCal is true for text and calendar-managed rows and false for CenbdmMedicionS
               	// rows.
               	notBlockMea = getNotBlockedMea(vLisMeCad,bGesCal,conn);
               	
               	// Deletion is all or nothing. If any matched row is blocked, the exception is
               	// thrown before any row is deleted.
               	if(notBlockMea.size()==lisMeCad.size()){
               		// Si hay que borrar el dia entero se borran todas las cadenas. Si no solo borramos la cadena buscada
           
               		if (booBorrarTodoDia){
               			itCad = lisMeCad.iterator();
               			while(itCad.hasNext()){
		                	meCad = (CenbdmMedicionCadena)itCad.next();
               				meCad.delete(conn);
               			}
               		}else{
               			// Single-row mode guarantees one element here, so the loop leaves meCad on
               			// that row.
               			itCad = lisMeCad.iterator();
               			while(itCad.hasNext()){
		                	meCad = (CenbdmMedicionCadena)itCad.next();
						}
               			meCad.delete(conn);
					}
               	}else{
    			   throw new CenBusinessRuleException(-100, "MeasureNotDeleteHaveBlockMeasurement",
   		                   (((CenBdiResourceBundle) errorBundle)).getString("MeasureNotDeleteHaveBlockMeasurement"));
               	}
            } else {
                // For calendar-managed measures, CALEN_DESP is part of the key, so a null
                // calenDesp is rejected before the query is built.
                if (medida.getGestionCalendario().equals("S")) {
                    if (calenDesp == null) {
                       throw new BusinessRuleException((((CenBdiResourceBundle) errorBundle)).getString("ErrorCalenDesNull"),
                               -100L);
                   }
                    
                   sWhere = "COD_MEDIDA = '" + codMeasure + "' AND FECHA = TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS') " +
                   			" AND COD_PART_MES_AGR='"+codPartMesAgr+"' AND CALEN_DESP='"+calenDesp+"'";
                   if (CenBdiShared.getBdiActivarMtz() == 1L && CenBdmMTZ.isComplexMode()&&CenBdiShared.getBdiNoAjustFecLecMed()){
                	   if(medida.getCodPeriodo() > Long.parseLong(CenBdiShared.getBDIHourlyPeriodicity())){
		                	// Periodo inferior al horario: se borra el dia completo
		               		sWhere = "COD_MEDIDA = '" + codMeasure + "' AND TRUNC(FECHA) = TRUNC(TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS')) " +
		                			" AND COD_PART_MES_AGR='"+codPartMesAgr+"' AND CALEN_DESP='"+calenDesp+"'";
		                	booBorrarTodoDia = true;
		                }       
                   }
                   lisMeC = CenbdmMedicionC.search(conn,sWhere,null);
                   if(lisMeC.size()!=1 && !booBorrarTodoDia){
                	state.setState("NOT_FOUND");
                	logInstance.trace((((CenBdiResourceBundle) errorBundle)).getString("ErrorToTakeMeasurement")+". cod:"+ codMeasure + ". Date:"+sDateTime);
                    return state;
               	   } 
                
                   vLisMeC = new Vector();
                   notBlockMea = new ArrayList();
                   
                   vLisMeC = (Vector) lisMeC;
                   bGesCal = true;
                 	notBlockMea = getNotBlockedMea(vLisMeC,bGesCal,conn);
                 	if(notBlockMea.size()==lisMeC.size()){
                 		// Si hay que borrar el dia entero se borran todas las mediciones. Si no solo borramos la buscada
                         deleteMeasureHistC(codPartMesAgr, codMeasure, dateTime, calenDesp, conn, errorBundle);
                         
                         if (booBorrarTodoDia){
                     		itC = lisMeC.iterator();
	                         while(itC.hasNext()){
			                	meC = (CenbdmMedicionC)itC.next();
			                	updateIndexDelete(conn, errorBundle, meC, null, medida);
			               		meC.delete(conn);
	                         
	                           // Para el historico de eliminación 
	                       	   Double valueMeasurement = null; 
	                           // state keeps the value of the last deleted row with a non-null
	                           // value. A null row leaves the previous value in place, so in
	                           // whole-day mode the result may come from an earlier row.
	                           if (meC.isNullValor()) {
	                               valueMeasurement = null;
	                           } else {
	                               valueMeasurement = new Double(meC.getValor());
	                               state.setValue(valueMeasurement);
	                           }
	                           
	                           // The history row is built from fields of meC read before the
	                           // delete. It is written only when delete history is active.
	                           insertDelMeasurementHistoric(meC.getCodMedida(), meC.getFecha(), valueMeasurement,
	                               meC.getCalenDesp(), meC.getFecHorAct(), meC.getCodUsuarioAct(), meC.getFlag(), 
	                               userId, conn);
	                           
	                         }
                     	}else{
                     		// Single-row mode guarantees one element here, so the loop leaves meC
                     		// on that row.
                     		itC = lisMeC.iterator();
		                	while(itC.hasNext()){
		                		meC = (CenbdmMedicionC)itC.next();
			                	}
                     		updateIndexDelete(conn, errorBundle, meC, null, medida);
		               		meC.delete(conn);
	                       
	                         // Para el historico de eliminación 
	                     	   Double valueMeasurement = null; 
	                         if (meC.isNullValor()) {
	                             valueMeasurement = null;
	                         } else {
	                             valueMeasurement = new Double(meC.getValor());
	                             state.setValue(valueMeasurement);
	                         }
	                         
	                         insertDelMeasurementHistoric(meC.getCodMedida(), meC.getFecha(), valueMeasurement,
	                             meC.getCalenDesp(), meC.getFecHorAct(), meC.getCodUsuarioAct(), meC.getFlag(), 
	                             userId, conn);
	                         
                     	}
                	}else{
     			   throw new CenBusinessRuleException(-100, "MeasureNotDeleteHaveBlockMeasurement",
    	                   (((CenBdiResourceBundle) errorBundle)).getString("MeasureNotDeleteHaveBlockMeasurement"));
                	}
                   
                } else {
                   // CenbdmMedicionS rows are searched without CALEN_DESP. Their history rows
                   // record calenDesp as 0.
                   sWhere = "COD_MEDIDA = '" + codMeasure + "' AND FECHA = TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS') " +
                   		" AND COD_PART_MES_AGR='"+codPartMesAgr+"'";
                   if (CenBdiShared.getBdiActivarMtz() == 1L && CenBdmMTZ.isComplexMode()&&CenBdiShared.getBdiNoAjustFecLecMed()){
                	   if(medida.getCodPeriodo() > Long.parseLong(CenBdiShared.getBDIHourlyPeriodicity())){
		                	// Periodo inferior al horario: se borra el dia completo
		               		sWhere = "COD_MEDIDA = '" + codMeasure + "' AND TRUNC(FECHA) = TRUNC(TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS')) " +
		                			" AND COD_PART_MES_AGR='"+codPartMesAgr+"'";
		                	booBorrarTodoDia = true;
		                }    
                   }
                   lisMeS = CenbdmMedicionS.search(conn,sWhere,null);
                   // This applies the same rule as the other branches in positive form: continue
                   // with one match or in whole-day mode, otherwise NOT_FOUND.
                   if(lisMeS.size()==1 || booBorrarTodoDia){
	                vLisMeS = new Vector() ;
	                notBlockMea = new ArrayList();
	                
	                vLisMeS = (Vector)lisMeS;
	
	                bGesCal = false;
	               	notBlockMea = getNotBlockedMea(vLisMeS,bGesCal,conn);
	               	
	               	if(notBlockMea.size()==lisMeS.size()){
	               		// Si hay que borrar el dia entero se borran todas las mediciones. Si no solo borramos la buscada
                         deleteMeasureHistS(codPartMesAgr, codMeasure, dateTime, calenDesp, conn, errorBundle);
	               		
	               		if (booBorrarTodoDia){
	               			itS = lisMeS.iterator();
		                         while(itS.hasNext()){
				                	meS = (CenbdmMedicionS)itS.next();
				                	updateIndexDelete(conn, errorBundle, null, meS, medida);
				               		meS.delete(conn);
		                         
		                           // Para el historico de eliminación 
		                       	   Double valueMeasurement = null; 
		                           if (meS.isNullValor()) {
		                               valueMeasurement = null;
		                           } else {
		                               valueMeasurement = new Double(meS.getValor());
		                               state.setValue(valueMeasurement);
		                           }
		                           
		                           insertDelMeasurementHistoric(meS.getCodMedida(), meS.getFecha(), valueMeasurement,
		                               0L, meS.getFecHorAct(), meS.getCodUsuarioAct(), meS.getFlag(), 
		                               userId, conn);
		                           
		                         }
	               		}else{
	               			// Single-row mode guarantees one element here, so the loop leaves meS
	               			// on that row.
	               			itS = lisMeS.iterator();
			                 while(itS.hasNext()){
					                	meS = (CenbdmMedicionS)itS.next();
			                	}
	               			updateIndexDelete(conn, errorBundle, null, meS, medida);
		               		meS.delete(conn);
		                 
		                   Double valueMeasurement = null; 
		                   if (meS.isNullValor()) {
		                        valueMeasurement = null;
		                    } else {
		                        valueMeasurement = new Double(meS.getValor());
		                        state.setValue(valueMeasurement);
		                    }
		                   
		                    insertDelMeasurementHistoric(meS.getCodMedida(), meS.getFecha(), valueMeasurement,
		                        0L, meS.getFecHorAct(), meS.getCodUsuarioAct(), meS.getFlag(), 
		                        userId, conn);
		                 
	               		}
	               	}else{
	    			   throw new CenBusinessRuleException(-100, "MeasureNotDeleteHaveBlockMeasurement",
	   	                   (((CenBdiResourceBundle) errorBundle)).getString("MeasureNotDeleteHaveBlockMeasurement"));
	               	}
                   }else{
                 	state.setState("NOT_FOUND");
                 	logInstance.trace((((CenBdiResourceBundle) errorBundle)).getString("ErrorToTakeMeasurement")+". cod:"+ codMeasure + ". Date:"+sDateTime);
                    return state;
               	   }
                }
             }
        } catch (SQLException sqle) {
        	// Database and corrupted-register errors are both logged and rethrown as a
        	// BusinessRuleException with code -100 and the ErrorWhileOperatingDatabase message.
        	sqle.printStackTrace();
        	logInstance.error("[" + 
        			new Timestamp(System.currentTimeMillis()).toString() +
        			"]: Error [" + 
        			sqle.toString() + "]");
            throw new BusinessRuleException(-100L, (((CenBdiResourceBundle) errorBundle)).getString("ErrorWhileOperatingDatabase"),
                sqle.toString());
        } catch (GcgcCorruptedRegisterException gcre) {
        	gcre.printStackTrace();
        	logInstance.error("[" + 
        			new Timestamp(System.currentTimeMillis()).toString() +
        			"]: Error [" + 
        			gcre.toString() + "]");
            throw new BusinessRuleException(-100L, (((CenBdiResourceBundle) errorBundle)).getString("ErrorWhileOperatingDatabase"),
                gcre.toString());
        }
        return state;
    }

    /**
     * Guarda la medicion borrada en la tabla de mediciones canceladas, si esta activado el historico de borrado
     */
    private static void insertDelMeasurementHistoric(long codMedida, Date fecha, Double valor, long calenDesp,
        Date fecHorActInsert, String userIdInsert, long flag, String userIdDelete, Connection conn)
        throws SQLException, CenBusinessRuleException {
        // This does nothing when delete history is disabled, so callers need no check of their
        // own.
        if (CenBdiShared.getBdiActivateDeleteHis()) {
            CenbdmMedicionCancel medCancel = new CenbdmMedicionCancel();
            medCancel.setCodMedida(codMedida);
            medCancel.setFechaExtended(fecha);
            if (valor == null) {
                medCancel.setNullValor();
            } else {
                medCancel.setValor(valor);
            }
            medCancel.setCalenDesp(calenDesp);
            // The original row's last update time and user become the insertion data of the
            // cancelled record. The deleting user and the current time become its update data.
            medCancel.setFecHorInsercionExtended(fecHorActInsert);
            medCancel.setCodUsuarioInsercion(userIdInsert);
            medCancel.setCodUsuarioAct(userIdDelete);
            medCancel.setFlag(flag);
            // An id is assigned before insert so that each cancelled record gets its own key.
            medCancel.newId();
            medCancel.setFecHorActExtended(new Date(System.currentTimeMillis()));
            medCancel.insert(conn);
        }
    }
}
