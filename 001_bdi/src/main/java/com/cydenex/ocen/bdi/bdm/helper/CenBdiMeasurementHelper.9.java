package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionCHis;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionCadena;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionSHis;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmValRango;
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
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class CenBdiMeasurementHelper
{
	
	
	
	/**
	 * Unlinks a measurement from its chain of neighbours before it is deleted. Each neighbour is
	 * found by INDICE_BASE, and null and 0 both mean "no neighbour". The previous row's posterior
	 * index is set to the deleted row's posterior (0 at the end of the chain), but only when the
	 * measure's FIndexPost flag is "S". The next row's anterior index follows the same pattern
	 * under FIndexAnt. The two updates read only the unmodified medidasC/medidasS values, so their
	 * order does not matter.
	 */
	private static void updateIndexDelete(Connection conn, ResourceBundle bundle, CenbdmMedicionC medidasC, CenbdmMedicionS medidasS, CenbdmMedidas medida) throws BusinessRuleException
	{
		Vector lstPrev=new Vector();
		Vector lstPost=new Vector();
		
		String prev="";
	    String post="";
		
	    try {

	    	if(medidasC!=null)
			{
	    		CenbdmMedicionC medCPrev=null;
		    	CenbdmMedicionC medCPost=null;

		    	
		    	if(medidasC.isNullIndiceAnterior()==false && medidasC.getIndiceAnterior()!=0)
		    	{
		    		prev = "INDICE_BASE = "  + medidasC.getIndiceAnterior();	
		    		lstPrev = CenbdmMedicionC.search(conn, prev, null);
		    		if (lstPrev != null && lstPrev.size() != 0) 
				 	{
		    			// Only the first row with that INDICE_BASE is relinked; any further
		    			// matches are left untouched.
		    			medCPrev = (CenbdmMedicionC)lstPrev.elementAt(0);
		    			
		    			if(medida.getFIndexPost().equals("S"))
		    			{
				 			if(medidasC.isNullIndicePosterior()==false && medidasC.getIndicePosterior()!=0)
				 			{
				 				medCPrev.setIndicePosterior(medidasC.getIndicePosterior());
				 			}
				 			else
				 			{
				 				medCPrev.setIndicePosterior(0);
				 			}
				 			medCPrev.update(conn);
		    			}
				 	}	
		    	}

		    	
		    	if(medidasC.isNullIndicePosterior()==false && medidasC.getIndicePosterior()!=0)
		    	{
		    		post = "INDICE_BASE = "  + medidasC.getIndicePosterior();
					lstPost = CenbdmMedicionC.search(conn, post, null);
					if (lstPost != null && lstPost.size() != 0) 
				    {
						medCPost = (CenbdmMedicionC)lstPost.elementAt(0);
						
						if(medida.getFIndexAnt().equals("S"))
		    			{
				 			if(medidasC.isNullIndiceAnterior()==false && medidasC.getIndiceAnterior()!=0)
				 			{
				 				medCPost.setIndiceAnterior(medidasC.getIndiceAnterior());
				 			}
				 			else
				 			{
				 				medCPost.setIndiceAnterior(0);
				 			}
				 			medCPost.update(conn);
		    			}
				    }	
		    	}
			}
	    	
	    	
	    	if(medidasS!=null)
			{
		    	CenbdmMedicionS medSPrev=null;
		    	CenbdmMedicionS medSPost=null;

		    	if(medidasS.isNullIndiceAnterior()==false && medidasS.getIndiceAnterior()!=0)
		    	{
		    		prev = "INDICE_BASE = "  + medidasS.getIndiceAnterior();	
		    		lstPrev = CenbdmMedicionS.search(conn, prev, null);
		    		if (lstPrev != null && lstPrev.size() != 0) 
				 	{
		    			medSPrev = (CenbdmMedicionS)lstPrev.elementAt(0);
		    			
		    			if(medida.getFIndexPost().equals("S"))
		    			{
				 			if(medidasS.isNullIndicePosterior()==false && medidasS.getIndicePosterior()!=0)
				 			{
				 				medSPrev.setIndicePosterior(medidasS.getIndicePosterior());
				 			}
				 			else
				 			{
				 				medSPrev.setIndicePosterior(0);
				 			}
				 			medSPrev.update(conn);
		    			}
				 	}	
		    	}

		    	
		    	if(medidasS.isNullIndicePosterior()==false && medidasS.getIndicePosterior()!=0)
		    	{
		    		post = "INDICE_BASE = "  + medidasS.getIndicePosterior();
					lstPost = CenbdmMedicionS.search(conn, post, null);
					if (lstPost != null && lstPost.size() != 0) 
				    {
						medSPost = (CenbdmMedicionS)lstPost.elementAt(0);
						
						if(medida.getFIndexAnt().equals("S"))
		    			{
				 			if(medidasS.isNullIndiceAnterior()==false && medidasS.getIndiceAnterior()!=0)
				 			{
				 				medSPost.setIndiceAnterior(medidasS.getIndiceAnterior());
				 			}
				 			else
				 			{
				 				medSPost.setIndiceAnterior(0);
				 			}
				 			medSPost.update(conn);
		    			}
				    }	
		    	}
			}
	    	

        }
        catch (SQLException e)
		{
        	
			// The bundle must be a CenBdiResourceBundle, otherwise the cast itself throws. Any
			// non-SQL failure is rethrown below with code -1.
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase"), e.toString());
		}
        catch (Exception e)
		{
        	e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(), -1L);
		}
	}
	
	/**
	 * Deletes every calendar history row for the measure, partition, timestamp and calendar
	 * offset. An empty search result deletes nothing.
	 */
	private static void deleteMeasureHistC(Long codPartAgr, Long codMeasure, Timestamp dateTime, Long calenDesp, Connection conn, ResourceBundle errorBundle) throws BusinessRuleException
	{
		Log logInstance = null;
		logInstance = Log.getInstance();
		String sWhere = null;
		Collection lisMeHisC = null;
		CenbdmMedicionCHis meHisC = null;
		Iterator itC = null;
		String sDateTime = null;
		
		
		 try 
		 {
			 
			 	/*Construcción del sWhere*/
			 	
			 	SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 	// The format keeps whole seconds only, so the match against FECHA is at second
			 	// precision and the fractional part of the timestamp is ignored. HH (0-23) matches
			 	// HH24 in the TO_DATE mask.
			 	sDateTime = formatoFecha.format(dateTime);
			 	

			 	sWhere = "COD_MEDIDA = '" + codMeasure + "' AND FECHA = TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS')  AND COD_PART_MES_AGR='" + codPartAgr + "' AND CALEN_DESP='" + calenDesp + "'";
			 	
			 	
			 	lisMeHisC = CenbdmMedicionCHis.search(conn,sWhere,null);
			 	
			 	
	 			for(itC = lisMeHisC.iterator(); itC.hasNext();)
				{
	 				meHisC = (CenbdmMedicionCHis)itC.next();
					meHisC.delete(conn);
				}		 	
			 	
			
		 }
		 catch(SQLException sqle)
		 {
			 logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			 throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), sqle.toString());
		 }
		 catch(GcgcCorruptedRegisterException gcre)
		 {
			 logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
			 throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), gcre.toString());
		 }		
	}

	
	
	/**
	 * Same as deleteMeasureHistC for the history of measures without calendar management, so
	 * CALEN_DESP is not part of the match.
	 */
	private static void deleteMeasureHistS(Long codPartAgr, Long codMeasure, Timestamp dateTime, Long calenDesp, Connection conn, ResourceBundle errorBundle) throws BusinessRuleException
	{
		Log logInstance = null;
		logInstance = Log.getInstance();		
		String sWhere = null;
		Collection lisMeHisS = null;
		CenbdmMedicionSHis meHisS = null;
		Iterator itS = null;
		String sDateTime = null;
		
		
		 try 
		 {
			 	 
			 	/*Construcción del sWhere*/
			 	
			 	SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 	sDateTime = formatoFecha.format(dateTime);

			 	sWhere = "COD_MEDIDA = '" + codMeasure + "' AND FECHA = TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS')  AND COD_PART_MES_AGR='" + codPartAgr + "'";
			 	

			 	lisMeHisS = CenbdmMedicionSHis.search(conn,sWhere,null);
			 	
			 	
	 			for(itS = lisMeHisS.iterator(); itS.hasNext();)
				{
	 				meHisS = (CenbdmMedicionSHis)itS.next();
					meHisS.delete(conn);
				}		 	
			 	
			
		 }
		 catch(SQLException sqle)
		 {
			 logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			 throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), sqle.toString());
		 }
		 catch(GcgcCorruptedRegisterException gcre)
		 {
			 logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
			 throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), gcre.toString());
		 }		
	}
	
	
	/**
	 * Updates only the in-memory CenbdmMedidas; nothing is written to the database here. The
	 * stored last value is replaced when no date is held yet or the new date is equal or later, so
	 * a reading on the same date overwrites it.
	 */
	private static void lastMeasureMaxMin(CenbdmMedidas me, java.sql.Date date, double value, long calenDesp, CenRqHeaderData header)throws BusinessRuleException
	{
		Date fechHorAct = new Date(System.currentTimeMillis());
		boolean fValor = false;
		boolean mMed = false;

	 		//Comprobaciones Fecha Valor
			if (me.getFGuardaValor().equals("S"))
			{
		 		if(me.isNullFechaValor()){
		 			fValor = true;
		 		}
		 		else if (date.compareTo(me.getFechaValor()) >= 0)
		 		{
		 			fValor = true;
		 		}
		 		
		 		if (fValor)
		 		{
		 			me.setFechaValorExtended(date);
		 			me.setValor(value);
		 			if (me.getGestionCalendario().equals("S"))
		 			{
		 				// The calendar offset is copied only for measures with calendar
		 				// management.
		 				me.setCalenDesp(calenDesp);
		 			}
		 			me.setFecHorActExtended(fechHorAct);
		 			me.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		 		}			
			}
	    	/*Comprobaciones Max-Min*/
			if (me.getFGuardaMaxmin().equals("S"))
			{

		 		// Strict comparisons: a value equal to the current maximum or minimum changes
		 		// nothing, including the audit fields. The first value seen sets both maximum and
		 		// minimum.
		 		if (me.isNullMaximoMed()){
		 			mMed = true;
		 		}
		 		else if (value > (me.getMaximoMed()))
		 		{
		 			mMed = true;
		 		}
		 		else{
		 			mMed = false;
		 		}
		 		
		 		if (mMed)
		 		{
		 			me.setMaximoMed(value);
		 			me.setFecHorActExtended(fechHorAct);
		 			me.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		 		}
		 		
		 		if (me.isNullMinimoMed()){
		 			mMed = true;
		 		}
		 		else if (value < me.getMinimoMed())
		 		{
		 			mMed = true;
		 		}
		 		else{
		 			mMed = false;
		 		}
		 		
		 		if (mMed)
		 		{
		 			me.setMinimoMed(value);
		 			me.setFecHorActExtended(fechHorAct);
		 			me.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		 		}
		 			
					
			}	
	   }
	
	
	/**
	 * Coloca en <c>wcMIRDDestine CenBdiMeasureReadingsValuesData</c> los datos
	 * de la medida guardada en la base de datos. Si todo ha ido correctamente
	 * devuelve true.
	 * 
	 * @param wcMIRDOrigin		Datos que caracterizan el 'INSERT'
	 * @param wcMIRDDestine		Datos de la medida guardada
	 * @return	true			si todo el proceso ha ido correctamente
	 */
	public static boolean getMeasureInsertReturn(Connection conn, CenBdiMeasureReadingsValuesData wcMIRDOrigin, CenBdiMeasureReadingsValuesData wcMIRDDestine,  ResourceBundle  errorBundle) throws BusinessRuleException
	{
	    // Reads back the row just stored for the measure described by wcMIRDOrigin and copies its
	    // key, value, flag, lock and audit fields into wcMIRDDestine. It returns true or throws;
	    // it never returns false.
	    CenbdmMedidas lMedInsMeasure                = null;
	    CenbdmMedicionS lMedInsMeasureS             = null;
	    CenbdmMedicionC lMedInsMeasureC             = null;
	    CenbdmMedicionCadena lMedInsMeasureCad      = null;
	    
	    long            lMedInsCodPartMesAgr        = 0;
	    long            lMeasurementCode            = 0;
	    Date             jsqldFecha                 = null;
	    boolean         bIsStringType               = false;
		String sErrorCode = "ErrorWhileOperatingDatabase";
		Log logInstance = null;
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso getMeasureInsertReturn");
	    try
	    {
	            
	            lMeasurementCode       = wcMIRDOrigin.getMeasureCode();

	            if (!wcMIRDOrigin.getMeasurePersistenceObjectIsNull())
	            	lMedInsMeasure = wcMIRDOrigin.getMeasurePersistenceObject();
	            else
	            	lMedInsMeasure = CenbdmMedidas.read (conn, lMeasurementCode);

	            // The partition is derived from the origin's measure date and the measure's
	            // aggregation unit, exactly as at insert time, so the read hits the same
	            // partition.
	            lMedInsCodPartMesAgr = getCodPartMesAgr(lMedInsMeasure.getCodPartAgr(),
	                                                    wcMIRDOrigin.getMeasureDate());
	            
	            logInstance.info("Información de Vuelta : El codigo de partición es ["+lMedInsCodPartMesAgr+"]");
	            
	            jsqldFecha             = new Date(wcMIRDOrigin.getMeasureDate().getTime());

	          logInstance.info("Información de Vuelta : La fecha es ["+jsqldFecha.toString()+"]");
	           
	            // Defaulted before the equalsIgnoreCase branch below, which would otherwise fail
	            // on a null flag.
	            if (lMedInsMeasure.isNullGestionCalendario())
	                lMedInsMeasure.setGestionCalendario("N");

	           
	            
	            
	            // Ver si el tipo de valor es Cadena
	            bIsStringType = (lMedInsMeasure.getCodTipoValor() ==
	                     Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(conn,
	                                                      11553L)));

	            

	            /* El tipo de objeto a leer depende de la gestion de calendario
				 * y del tipo de valor.
				 */
				
				// Medidas de tipo valor Cadena
				if (bIsStringType)
				{
					// The string type is checked first, so a string measure uses
					// CenbdmMedicionCadena even when it also has calendar management.
					logInstance.info("Información de Vuelta : La medida es Cadena");
					
					lMedInsMeasureCad                     = CenbdmMedicionCadena.read(conn, lMedInsCodPartMesAgr,lMeasurementCode, wcMIRDOrigin.getMeasureDate(),wcMIRDOrigin.getCalendarDespl());

					wcMIRDDestine.setMeasureCode         (lMedInsMeasureCad.getCodMedida());
					wcMIRDDestine.setMeasureDate         (lMedInsMeasureCad.getFechaTs());
					wcMIRDDestine.setCalendarDespl       (lMedInsMeasureCad.getCalenDesp());   
					wcMIRDDestine.setOptimistLock        (lMedInsMeasureCad.getOptimistLock());
					wcMIRDDestine.setDescValueEnum       (lMedInsMeasureCad.getValor());
					wcMIRDDestine.setFlagPi              ("" + lMedInsMeasureCad.getFlag());
					wcMIRDDestine.setFecHorAct            (new Timestamp(lMedInsMeasureCad.getFecHorAct(). getTime()));
					wcMIRDDestine.setCodUserAct           (lMedInsMeasureCad.getCodUsuarioAct()); 
				}
				
				// Medidas con gestion de Calendario.
				else if (lMedInsMeasure.getGestionCalendario().equalsIgnoreCase("S"))
				{
					logInstance.info("Información de Vuelta : La medida tiene Gestión de Calendario");
					
					lMedInsMeasureC                 = CenbdmMedicionC.read   (conn, lMedInsCodPartMesAgr,
																		      lMeasurementCode,jsqldFecha,
									  	                                      wcMIRDOrigin.getCalendarDespl());					
					wcMIRDDestine.setMeasureCode         (lMedInsMeasureC .getCodMedida());
					wcMIRDDestine.setMeasureDate         (new Timestamp(lMedInsMeasureC .getFecha(). getTime()));
					wcMIRDDestine.setCalendarDespl       (lMedInsMeasureC .getCalenDesp());   
					wcMIRDDestine.setOptimistLock        (lMedInsMeasureC .getOptimistLock());
					wcMIRDDestine.setValue               (lMedInsMeasureC .getValor());
					wcMIRDDestine.setFlagPi              ("" + lMedInsMeasureC .getFlag());
					wcMIRDDestine.setFecHorAct            (new Timestamp(lMedInsMeasureC. getFecHorAct().  getTime()));
					wcMIRDDestine.setCodUserAct           (lMedInsMeasureC .getCodUsuarioAct());   
				}

				// Medidas sin gestion de Calendario
				else
				{
					logInstance.info("Información de Vuelta : La medida NO tiene Gestión de Calendario");
					
					lMedInsMeasureS                 = CenbdmMedicionS.read  (conn, lMedInsCodPartMesAgr,
																			 lMeasurementCode,jsqldFecha);
			     	wcMIRDDestine.setMeasureCode         (lMedInsMeasureS . getCodMedida());
					wcMIRDDestine.setMeasureDate         (new Timestamp(lMedInsMeasureS . getFecha(). getTime()));
					// Rows without calendar management have no offset, so the destination's offset
					// is reinitialised instead of copied.
					wcMIRDDestine.initCalendarDespl();   
					wcMIRDDestine.setOptimistLock        (lMedInsMeasureS . getOptimistLock());
					wcMIRDDestine.setValue               (lMedInsMeasureS . getValor());
					wcMIRDDestine.setFlagPi              ("" + lMedInsMeasureS . getFlag());
					wcMIRDDestine.setFecHorAct            (new Timestamp(lMedInsMeasureS. getFecHorAct().  getTime()));
					wcMIRDDestine.setCodUserAct           (lMedInsMeasureS . getCodUsuarioAct());   
				}               
	    }
	    catch(SQLException e)
	    {
	    	Object[] errores = {e.toString()};
	    	logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		  // Only SQLException is translated here; other exceptions from the reads propagate
		  // unchanged.
		  throw new BusinessRuleException(-100L, sErrorCode,((CenBdiResourceBundle)errorBundle).getString(sErrorCode,errores));
	    }
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN del proceso getMeasureInsertReturn");
	    return true;
	}	
	
	
	/**
	 * Devuelve el código de la partición Mes-Año para la unidad de agregacion
	 * y la fecha pasada.
	 *
	 * @param lCodPartAgr Código de la Unidad de Agregacion
	 * @param ttFecha Fecha activa
	 * @return El valor de la columna COD_PART_MES_AGR de
	 * TAB_PART_MES_AGR.
	 */
	public static long getCodPartMesAgr(long lCodPartAgr, Timestamp ttFecha)
	{
	    // Builds the partition code from Timestamp.toString() ("yyyy-mm-dd hh:mm:ss.f"): splitting
	    // on "-" keeps the year and month tokens and drops the third, which holds the day and
	    // time. The unit code follows, padded to two digits, so unit 7 appends "07" and unit 12
	    // appends "12", giving yyyyMM07 or yyyyMM12. A unit of 100 or more appends all its digits,
	    // so the result is no longer of fixed length.
	    String         zsFecha          = null;
	    StringTokenizer stklocalToken   = null;
	    StringBuffer   sbCodPartMesArg  = null;
	    int            iCounter         = 0;
	    long           lResult          = 0;
	    
	    sbCodPartMesArg  = new StringBuffer();

	    zsFecha          = ttFecha.toString();

	    // Tokenizar la fecha
	    stklocalToken = new StringTokenizer(zsFecha, "-");

	    // Quitar el "Dia" que está a la derecha de la fecha
	    for (iCounter = 0; iCounter < 2; iCounter++)
	      sbCodPartMesArg.append(stklocalToken.nextToken());

	    // Obtener el código de partición
	    if (lCodPartAgr < 10)
	    {
	      sbCodPartMesArg.append('0');
	      sbCodPartMesArg.append(lCodPartAgr);
	    }
	    else
	      sbCodPartMesArg.append(lCodPartAgr);

	    lResult = (new Long(sbCodPartMesArg.toString()).longValue());

	    return lResult;

	}
	
	
	/**
	 * Método que se encargará de ir validando cada una de las medidas que llegan para guardar.
	 * Además, se encarga de actualizar los atributos chequeo valor máximo/mínimo, calendario,
	 * fecha valor, etc.
	 *
	 * @param List lstData
	 * @param CenRqHeaderData header
	 * @return ArrayList
	 */
	public static ArrayList validationMeasurement(List lstData, CenRqHeaderData header)throws BusinessRuleException
	{
		// Validates each measure in order and returns the same, now updated, objects in a list of
		// the input's size. An empty input gives an empty list.
		ArrayList aReturnData = null;
		CenBdiBdmEFFormData pEFFormData = null;
		Vector    vCenbdmValRango = null;
		
		CenBdiMeasureReadingsValuesData measureData = null;
	 	CenbdmMedidas pCenbdmMedidas = null;
	 	

	 	Double  doValue = null;
	 	Date dtDate = null;
	 	
	 	String valCVInLimit = null;
	 	String valCVOutLimit = null;
	 	
	 	boolean bIsStringType = false;
	 	
		// These maps are shared across the whole batch and updated after each range validation, so
		// later items see the data of earlier ones.
		Hashtable hashData = new Hashtable(1000);
		Hashtable hashDates = new Hashtable(1000);
		// Caches the validation ranges per measure code, ordered by ORDEN_EJECUCION, so each
		// measure's ranges are queried at most once per call.
		Hashtable hashValRango = new Hashtable(25);
		
		try
		{
			
			vCenbdmValRango = new Vector();

	 		aReturnData = new ArrayList(lstData.size());
	 		
	 		
	 		/* Controlar si el objeto ha sido leído o no previamente.
			 * En caso negativo, llamar al objeto de persistencia
			 * homólogo
			 */
	 		setMeasurePersistenceObjects(header, lstData);
	 		
	 		//Cargo los códigos de dentro y fuera de límites
		 	valCVInLimit = CenBdiShared.getPropertyValueCodeInLimit();
		 	valCVOutLimit = CenBdiShared.getPropertyValueCodeOutLimit();

	 		
	 		for(int i=0;i<lstData.size();i++)
	 		{
	 			measureData =(CenBdiMeasureReadingsValuesData)lstData.get(i);
	 			dtDate = new Date(measureData.getMeasureDate().getTime());

	 			// doValue is not cleared when the value is null. It is only used in the range
	 			// branch, which itself requires a non-null value, so a stale number never reaches
	 			// it.
	 			if (!measureData.getValueIsNull())
		    		doValue = new Double(measureData.getValue());



	
		 		
			 		// Objects preloaded by setMeasurePersistenceObjects are reused, and only
			 		// missing ones are read one by one.
			 		if (!measureData.getMeasurePersistenceObjectIsNull())
			 			pCenbdmMedidas = measureData.getMeasurePersistenceObject();
			 		else
			 			pCenbdmMedidas = CenbdmMedidas.read (header.getConn(), measureData.getMeasureCode());
			 	
				    bIsStringType = (pCenbdmMedidas.getCodTipoValor() ==
		                     Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam       (header, 
		                                                      11553L)));
	
					if (bIsStringType)
					{
						// String measures skip all range and max/min checks and are always marked
						// OK and in-limit.
						measureData.setFlagOK(1L);
						measureData.setFlagPi(valCVInLimit);
					}
					else
					{
				    	
				    	//Chequeo si la medida tiene Validaciones para coger sus rangos de validación.
				    	//Este proceso lo hago para evitar hacer tantas consultas a BBDD, ya que compruebo si para una medida
				    	//ya los he recuperado anteriormente.
				    	//Compruebo si la medida tiene Validaciones
				    	if ("S".equals(pCenbdmMedidas.getTieneValidaciones()))
				    	{
				    		//Ya la he cogido anteriormente.
				    		if (hashValRango.containsKey(new Long(measureData.getMeasureCode())))
				    		{
				    			vCenbdmValRango = (Vector)hashValRango.get(new Long(measureData.getMeasureCode()));
				    		}
				    		//No la he cogido anteriormente.
				    		else
				    		{
				    			vCenbdmValRango = CenbdmValRango.search(header.getConn(), "COD_MEDIDA = " + measureData.getMeasureCode(), "ORDEN_EJECUCION");
				    			hashValRango.put(new Long(measureData.getMeasureCode()), vCenbdmValRango);
				    		}
				    	}
				    	
				    	// Range validation needs both configured ranges and a value. Otherwise,
				    	// including a null value, the default max/min check applies.
				    	if (!vCenbdmValRango.isEmpty() && !measureData.getValueIsNull())
				    	{
				    		pEFFormData = inicializarPData(pCenbdmMedidas, doValue);
							
				    		calculateValidationRanges(vCenbdmValRango, pEFFormData, measureData, pCenbdmMedidas, dtDate, true, hashData, hashDates, header.getErrBundle(), header);
							
				    		updateHashTables(hashData, hashDates, measureData);

				    	}		    	
				    	//Si no se cumple la condición, sigue la ejecución por defecto				    	
				    	else
				    	{
				    		validateMaxMin(header, measureData, pCenbdmMedidas, valCVInLimit, valCVOutLimit);
				    	}
					 	
				    	//Vuelvo a inicializar el vector vCenbdmValRango
				    	vCenbdmValRango = new Vector();
					}
				
					aReturnData.add(measureData);		 			 				
				 		
				 	 		

	 		}

			
		}
		catch (SQLException e)
		{
          Object[] msg = {e.toString()}; 
          throw Exception_helper.convertToCenBusinessRuleException(e,
                                                           -100,
                                                           "ErrorWhileOperatingDatabase",
                                                           ((CenBdiResourceBundle)header.getErrBundle()).
                                                                            getString("ErrorWhileOperatingDatabase", msg));
		}
		return aReturnData;
	}
}
