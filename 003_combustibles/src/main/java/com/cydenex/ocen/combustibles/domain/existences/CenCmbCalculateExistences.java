/*
 * Rebuilds daily stock rows for a storage element, and daily loss rows for a supply unit and
 * delivery frame, from a start date up to today. Each calculate method first asks its query helper
 * for the latest stored row on or before a reference date. It then searches the rows dated from
 * the start date to today in date order and walks the days one at a time, keeping an index into
 * that list. A day without a stored row gets a new row from the matching create helper, usually a
 * copy of the current row with its movement columns nulled. The stock walk also carries a running
 * closing quantity from day to day and writes it into each stored row it visits.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Has no fields, so one instance can serve any number of calls; every method works only with the
 * connection and arguments it is given.
 */
public class CenCmbCalculateExistences 
{	
	
	// MÈtodo que calcula las existencias iniciales y finales de un almacÈn determinado
	// Devuelve la Cantidad Final Real de Existencias
    public double calculateRealExistences(Connection conn,
                                        	Date beginDate,
                                        	long codStorage,
                                        	long storageElement,
                                        	long codUnidad, 
                                        	String codTerm, 
                                        	long nUser,
                                        	Log log,
                                        	ResourceBundle bundle,
                                        	boolean permitirExisNeg)
                                throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException 
    {
			// Stays null when no reference row is found, and that null selects the start-from-zero
			// branch below.
			CencmbExistencias cmbExistencias=null;
			// Current instant including the time of day; it bounds both the row search and the day
			// loop, so the last day processed is today.
			Date datActualTime=new Date(new java.util.Date().getTime());
			Vector vCmbExistencias=new Vector();
        	int intNRecords=0;
        	int iIndex=0;
        	// Rounded closing quantity of the latest day computed; this is the value stored in
        	// rows and returned.
        	double cantExistFinPerTotal=0.0;
			// Unrounded running balance carried from one day to the next; only the stored copy is
			// rounded, so rounding is not compounded across days.
			double cantExistFinPerAnt=0.0;
			// Reference date one day before beginDate: the reference row must close no later than
			// this, because beginDate itself is recomputed below.
			Date datQueryDate = CenCmbDate.calculaFecha(beginDate,"DIA",-1);

			// queryRealExistences throws BusinessRuleException unless exactly one row has the
			// latest date; here that is only logged and the calculation goes on from zero, while
			// an SQLException still leaves the method.
			try 
			{
           		cmbExistencias = queryRealExistences(conn, 
           														datQueryDate, 
           														codStorage, 
           														storageElement,
           														log,
           														bundle);
        	}
        	// No se han encontrado existencias
        	catch(BusinessRuleException brEx)
        	{
           		log.error(brEx.toString());
        	}
			
			Date datIndexDate;
		   	// Without a reference row the balance starts at 0, and the returned value stays 0.0
		   	// until a stored row is recomputed.
		   	if (cmbExistencias==null)
            {
            	datIndexDate=beginDate;
                cantExistFinPerAnt= 0;
            }
	     else
	     {
         	datIndexDate=cmbExistencias.getFecRegistro();
            // With a reference row closing at 250.1234567, the carried balance is 250.1234567 and
            // the total starts as the six-decimal rounded value.
            cantExistFinPerAnt= cmbExistencias.getCantExistFinPer();
            cantExistFinPerTotal= ComparatorDouble.round(cantExistFinPerAnt,6);
	     }

			// Inserta existencias de los dÌas que no se encuentran en el periodo desde la fecha del 
			// ˙ltimo registro hasta un dÌa ANTES de la fecha de registro actual
			for (; datIndexDate.compareTo(beginDate) < 0 && datIndexDate.compareTo(datQueryDate) > 0; datIndexDate = CenCmbDate.calculaFecha(datIndexDate,"DIA",1))
			{
				try
				{
	    			cmbExistencias=createRealExistence(conn, 
	    															cmbExistencias, 
	    															datIndexDate, 
	    															codStorage, 
	    															storageElement, 
	    															codUnidad, 
	    															codTerm, 
	    															nUser);
            		cmbExistencias.insert(conn);
            }
            catch(SQLException sqlEx)
            {
            	log.trace("               Error ("+sqlEx.getMessage()+
            							") - Insert Date "+datIndexDate+" Cant = "+cantExistFinPerTotal);
            }
        }

			String strWhere="";
			String strOrder="";
			// Busca las existencias de los dÌas que se encuentran entre la fecha de 
			// registro actual y la siguiente
			strWhere = " (COD_ALMACEN = "+codStorage+") AND ";
			strWhere += " (COD_ELEM_ALMAC = "+storageElement+") AND ";
			strWhere += " FEC_REGISTRO BETWEEN "+
								"(TO_DATE('"+beginDate.toString()+"','YYYY-MM-DD')) AND "+
								"(TO_DATE('"+datActualTime.toString()+"','YYYY-MM-DD')) ";
			strOrder = " FEC_REGISTRO ";
			vCmbExistencias = CencmbExistencias.search(conn,strWhere,strOrder);
			intNRecords=vCmbExistencias.size();
			// iIndex points at the next stored row not yet recomputed; each loop day consumes at
			// most one row.
			iIndex=0;
		  	// Visits every day from beginDate to today inclusive; an empty search result sends
		  	// every day to the insert branch at the end.
		  	for(datQueryDate = beginDate;datQueryDate.compareTo(datActualTime) <= 0;datQueryDate = CenCmbDate.calculaFecha(datQueryDate, "DIA",1))
		  	{
		  		if(iIndex<intNRecords)
		  		{
		  			// The row is read again on each day because the insert branch replaces
		  			// cmbExistencias with a new copy.
		  			cmbExistencias =(CencmbExistencias)vCmbExistencias.elementAt(iIndex);
		  			// si fecha proc. < fecha reg. => inserta un nuevo registro
	   			if (datQueryDate.compareTo(cmbExistencias.getFecRegistro()) < 0)
	   			{
						try
						{
							cmbExistencias=createRealExistence(conn, 
																			cmbExistencias, 
																			datQueryDate, 
																			codStorage, 
																			storageElement, 
																			codUnidad, 
																			codTerm, 
																			nUser);
							// The gap day has no movements and closes at the previous day's
							// balance; without this, the copy would keep the later row's closing
							// quantity.
							cmbExistencias.setCantExistFinPer(ComparatorDouble.round(cantExistFinPerAnt,6));
							cmbExistencias.insert(conn);
						}
						catch(SQLException sqlEx)
						{
							log.trace("               Error ("+sqlEx.getMessage()+
												") - Insert Date "+datQueryDate+" Cant = "+cantExistFinPerTotal);
						} 
			    	}
		   			// fecha proc. >= fecha reg. => actualizar registro
		   			else
				    { 
		   				// Calculo de las existencias finales del periodo
	        					// Existencias Finales Periodo Anterior
	        					cantExistFinPerTotal=cantExistFinPerAnt;
	        					// Existencias Recibidas (Entregas)
	        					if (!cmbExistencias.isNullCantEntregas())
	           					cantExistFinPerTotal+=cmbExistencias.getCantEntregas();
				        		// Existencias Recibidas(Entregas) Regularizadas
	        					if (!cmbExistencias.isNullRegulEntregas())
	           					cantExistFinPerTotal+=cmbExistencias.getRegulEntregas();
		        				// Existencias Regularizadas
	        					if (!cmbExistencias.isNullRegulExist())
	           					cantExistFinPerTotal+=cmbExistencias.getRegulExist();
     		    				// Regularizacion Consumos
	        					if (!cmbExistencias.isNullRegulConsumos())
	           					cantExistFinPerTotal-=cmbExistencias.getRegulConsumos();
		        				// Consumo Total
	        					if (!cmbExistencias.isNullCantConsumos())
	           					cantExistFinPerTotal-=cmbExistencias.getCantConsumos();
        						// Total/Parcial Cantidad de Expedicion
	        					if (!cmbExistencias.isNullCantExped())
           						cantExistFinPerTotal-=cmbExistencias.getCantExped();
		        				// Trasvases
    		    				if (!cmbExistencias.isNullTrasvases())
        			   		cantExistFinPerTotal+=cmbExistencias.getTrasvases();
        			
	        					// Guarda la existencia del dÌa (redondeada a seis decimales)
    		    			cantExistFinPerAnt = cantExistFinPerTotal;
		        				// The sum above adds deliveries, regularised deliveries, stock
		        				// regularisations and transfers, and subtracts regularised
		        				// consumption, consumption and dispatches, skipping null columns.
		        				// Example: previous 100, deliveries 50, consumption 30.25 and
		        				// transfers -5 give 114.75. Only the stored and returned value is
		        				// rounded here.
		        				cantExistFinPerTotal = ComparatorDouble.round(cantExistFinPerTotal,6);
        			
    					      // The sign check uses the rounded total that is about to be stored.
    					      if(cantExistFinPerTotal < 0)
    					      {
	    					      // When negatives are not allowed, any negative day stops the
	    					      // walk with BusinessRuleException and the remaining days are not
	    					      // processed.
	    					      if(!permitirExisNeg)
   					      	{
   					      		log.trace("          ERROR - > Existences is negative ");
    						    		throw new BusinessRuleException(bundle.getString("existNegative"),1) ;
    					      	}
    					      	// Si puede existir existencias negativas y la fecha es la actual, no esta
    					      	// permitido.
    					      	else if (CenCmbDate.compareDate(datQueryDate,datActualTime) == 0)
    					      	{
        				            log.trace("          ERROR - > Existences is negative ");
    						        throw new BusinessRuleException(bundle.getString("existNegative"),1) ;
    					      	}
    					      }

				            cmbExistencias.setOptimistLock(cmbExistencias.getOptimistLock());
                    		// Stamps the update time and the user before the recomputed closing
                    		// quantity is written back.
                    		cmbExistencias.setFecHorActExtended(new Date(new java.util.Date().getTime()));
                    		cmbExistencias.setNUsuario(nUser);
        					cmbExistencias.setCantExistFinPer(cantExistFinPerTotal);
				        		cmbExistencias.update(conn);
				        		// The index advances only here, so a stored row is consumed on the
				        		// day it is recomputed; if two rows share a date, the second is
				        		// recomputed on the following loop day.
				        		iIndex++;
		   			}
		  		}
		  		else
		  		{
	    			// No stored rows remain, so each later day up to today gets a fresh row built
	    			// from the key arguments, closing at the last rounded total.
	    			try
	             {
					cmbExistencias=createRealExistence(conn, 
					                                 null, 
					                                 datQueryDate, 
					                                 codStorage, 
					                                 storageElement, 
					                                 codUnidad, 
					                                 codTerm, 
					                                 nUser);
         			cmbExistencias.setCantExistFinPer(cantExistFinPerTotal);
     	      		cmbExistencias.insert(conn);
				}
	        		catch(SQLException sqlEx)
	        		{
	        			log.trace("               Error ("+sqlEx.getMessage()+
	             						") - Insert Date "+datQueryDate+" Cant = "+cantExistFinPerTotal);
	        		}
		  		}
		  	}
         
         // Returns the rounded closing quantity of the last stored row recomputed in this call,
         // or of the reference row when none is recomputed.
         // Inserted days do not change it.
         return cantExistFinPerTotal;
    }
    
	/**
	 * Extends the loss rows of a supply unit and delivery frame so that each day from beginDate to
	 * today has a row, without recomputing any quantity. Returns the last row it handled, which
	 * can be null when no reference row was found and no row was handled.
	 */
	public CencmbMermTranRechVirt calculateNotRealExistences(Connection conn,
																		Date beginDate,
																		long codUdSumin,
																		long codMarco,
																		long codUnidad,
																		String codTerm,
																		long nUser,
																		Log log,
																		ResourceBundle bundle) throws SQLException
	{
		CencmbMermTranRechVirt cmbMermTranRechVirt=null;
		Date datActualTime=new Date(new java.util.Date().getTime());
		Vector vCmbExistencias=new Vector();
		   	int intNRecords=0;
		   	int iIndex=0;
		   	double cantTrans=0.0;
		   	double cantVirtual=0.0;
		   	double cantRechaz=0.0;
			// Unlike the stock walk, the reference date is beginDate itself, so a row already
			// dated beginDate serves as the reference.
			Date datQueryDate = beginDate;
			
		try
		{
			// A missing or ambiguous reference row is only logged, leaving null.
			cmbMermTranRechVirt = queryNotRealExistences(conn, datQueryDate, codUdSumin, codMarco, log, bundle);
		}
		// No se han encontrado existencias
		catch(BusinessRuleException brEx)
		{
			log.error(brEx.toString());
		}
		
		Date datIndexDate;
		if (cmbMermTranRechVirt==null)
		{
			  	datIndexDate = beginDate;
		   	cantTrans = 0.0;
		   	cantVirtual = 0.0;
		   	cantRechaz = 0.0;
		 }
		 else
		 {
		  	datIndexDate=cmbMermTranRechVirt.getFecRegistro();
		   	cantTrans = 0.0;
		   	cantVirtual = 0.0;
		   	cantRechaz = 0.0;
		 }
		 
		// Inserta existencias de los dÌas que no se encuentran en el periodo desde la fecha del 
		// ˙ltimo registro hasta un dÌa ANTES de la fecha de registro actual
		for (; datIndexDate.compareTo(beginDate) < 0 && datIndexDate.compareTo(datQueryDate) > 0; datIndexDate = CenCmbDate.calculaFecha(datIndexDate,"DIA",1))
		{
		    try
		    {
		    	cmbMermTranRechVirt = createNotRealExistence(conn, 
		    																cmbMermTranRechVirt,
		    																datIndexDate,
		    																codUdSumin,
		    																codMarco,
		    																codUnidad,
		    																codTerm,
		    																nUser);
		       	cmbMermTranRechVirt.insert(conn);
		    }
		    catch(SQLException sqlEx)
		    {
		       	log.trace("               Error ("+sqlEx.getMessage()+
		       						") - Insert Date "+datIndexDate);
		    } 
		 }
		 
		 String strWhere="";
		 String strOrder="";
		 
		// Busca las existencias de los dÌas que se encuentran entre la fecha de 
		// registro actual y la siguiente
		 strWhere = " (N_UNIDAD_SUMIN = "+codUdSumin+") AND ";
		 strWhere += " (N_MARCOS_ENTREGA = "+codMarco+") AND ";
		 strWhere += " FEC_REGISTRO BETWEEN "+
		 					"(TO_DATE('"+beginDate.toString()+"','YYYY-MM-DD')) AND "+
		 					"(TO_DATE('"+datActualTime.toString()+"','YYYY-MM-DD')) ";
		 strOrder = " FEC_REGISTRO ";
		 vCmbExistencias = CencmbMermTranRechVirt.search(conn,strWhere,strOrder);
		 intNRecords=vCmbExistencias.size();
		 iIndex=0;
		 for(datQueryDate = beginDate;datQueryDate.compareTo(datActualTime) <= 0;datQueryDate = CenCmbDate.calculaFecha(datQueryDate, "DIA",1))
		 {
		  	if(iIndex<intNRecords)
		   {
		   	cmbMermTranRechVirt =(CencmbMermTranRechVirt)vCmbExistencias.elementAt(iIndex);
		      // si fecha proc. < fecha reg. => inserta un nuevo registro
		      if (datQueryDate.compareTo(cmbMermTranRechVirt.getFecRegistro()) < 0)
		      {
					try
					{
						cmbMermTranRechVirt = createNotRealExistence(conn,
		    																			cmbMermTranRechVirt,
		    																			datQueryDate,
		    																			codUdSumin,
		    																			codMarco,
		    																			codUnidad,
		    																			codTerm,
		    																			nUser);
					  	cmbMermTranRechVirt.insert(conn);
					}
					catch(SQLException sqlEx)
					{
			    		log.trace("               Error ("+sqlEx.getMessage()+
													") - Insert Date "+datQueryDate);
					}
				}
				// fecha proc. >= fecha reg. => el registro ya existe, se pasa al siguiente
				else
				{
					// A stored row on or before this day marks the day as covered, and the index
					// moves on without writing.
					iIndex++;
				}
			}
			else
			{
				try
				{
               // control de que no hay registro en BBDD antes de insertar
               if (cmbMermTranRechVirt == null)
               {
                  try
                  {
                     cmbMermTranRechVirt = queryNotRealExistences(conn, datQueryDate, codUdSumin, codMarco, log, bundle);
                  }
                  // No se han encontrado existencias
                  catch(BusinessRuleException brEx)
                  {
                     log.error(brEx.toString());
                  }
               }
               // A row is inserted only when none exists or the latest one is older than this day,
               // so a day that already has a row does not get a second one; with a latest row
               // dated the day before, a copy dated today is inserted.
               if (cmbMermTranRechVirt == null || cmbMermTranRechVirt.getFecRegistro().compareTo(datQueryDate) < 0)
               {
   					cmbMermTranRechVirt = createNotRealExistence(conn,
		    																		cmbMermTranRechVirt,
		    																		datQueryDate,
		    																		codUdSumin,
	    																			codMarco,
	    																			codUnidad,
	    																			codTerm,
    																				nUser);
		      		cmbMermTranRechVirt.insert(conn);
		      	}
	    		}
		    	catch(SQLException sqlEx)
    			{
    				log.trace("               Error ("+sqlEx.getMessage()+
    								") - Insert Date "+datQueryDate);
    			}
		   }
		}
         
		return cmbMermTranRechVirt;
	}

/*********************************************************************************
 * 
 * Auxiliares:
 * 
 * queryRealExistences: busca las existencias reales
 * 
 * queryNotRealExistences: busca las existencies virtuales
 * 
 * createRealExistence: crea una existencia real en la fecha pasada por par·metros
 * 
 * createNotRealExistence: crea una existencia virtual en la fecha pasada por par·metros
 * 
 **********************************************************************************/
	
	public CencmbExistencias queryRealExistences(	Connection conn, 
																	Date queryDate, 
																	long codStorage, 
																	long storageElement,
																	Log log,
																	ResourceBundle bundle) throws BusinessRuleException, SQLException 
	{
      CencmbExistencias cmbExistencias = new CencmbExistencias();
      Vector vCmbExistencias=new Vector();
      int intNRecords=0;
		String strWhere="";
		String strOrder="";
		
		// The subquery finds the latest FEC_REGISTRO on or before queryDate for this storage and
		// element, and the outer filter repeats the keys so only that pair's rows on that date
		// match.
		strWhere = " FEC_REGISTRO = " +
						"(SELECT MAX(FEC_REGISTRO) " +
						"FROM CENCMB_EXISTENCIAS " +
						"WHERE FEC_REGISTRO <= TO_DATE('"+queryDate.toString()+"','YYYY-MM-DD') AND ";
		strWhere += " COD_ALMACEN = "+codStorage+" AND ";
		strWhere += " COD_ELEM_ALMAC = "+storageElement+") ";
		strWhere += " AND COD_ALMACEN = "+codStorage;
		strWhere += " AND COD_ELEM_ALMAC = "+storageElement;
		vCmbExistencias = CencmbExistencias.search(conn,strWhere,strOrder);
		intNRecords=vCmbExistencias.size();
       	// Zero matches, when there is no history, and several rows sharing the latest date both
       	// raise BusinessRuleException; callers treat it as having no reference row.
       	if (intNRecords != 1)
      	{
				throw new BusinessRuleException(bundle.getString("existErrQueryExis"),1);
      	}
      	else
      	{
		 	cmbExistencias =(CencmbExistencias)vCmbExistencias.elementAt(0);
       	}
    	
      	return cmbExistencias;
  }
    
	public CencmbMermTranRechVirt queryNotRealExistences(Connection conn, 
																			Date queryDate, 
																			long codUdSumin, 
																			long codMarco,
																			Log log,
																			ResourceBundle bundle) throws SQLException, BusinessRuleException
	{
		CencmbMermTranRechVirt cmbExistencias = new CencmbMermTranRechVirt();
		new Date(new java.util.Date().getTime());
		Vector vCmbExistencias=new Vector();
		int intNRecords=0;
		double cantExistFinPerTotal=0.0;
		double cantExistFinPerAnt=0.0;
		String strWhere="";
		String strOrder="";
		// Same latest-row-on-or-before lookup as queryRealExistences, on the loss table and keyed
		// by supply unit and delivery frame.
		strWhere = " FEC_REGISTRO = " +
						"(SELECT MAX(FEC_REGISTRO) " +
						"FROM CENCMB_MERM_TRAN_RECH_VIRT " +
						"WHERE FEC_REGISTRO <= TO_DATE('"+queryDate.toString()+"','YYYY-MM-DD') AND ";
		strWhere += " N_UNIDAD_SUMIN = "+codUdSumin+" AND ";
		strWhere += " N_MARCOS_ENTREGA = "+codMarco+") ";
		strWhere += " AND N_UNIDAD_SUMIN = "+codUdSumin;
		strWhere += " AND N_MARCOS_ENTREGA = "+codMarco;
		vCmbExistencias = CencmbMermTranRechVirt.search(conn,strWhere,strOrder);
		cantExistFinPerAnt= 0;
		intNRecords=vCmbExistencias.size();
      // Same exactly-one rule as queryRealExistences: zero or several rows raise
      // BusinessRuleException.
      if (intNRecords != 1)
      {
			throw new BusinessRuleException(bundle.getString("existErrQueryExis"),1);
      }
      else
      {
         cmbExistencias = (CencmbMermTranRechVirt)vCmbExistencias.elementAt(0);
      }
      
      return cmbExistencias;
	}
    
	public CencmbExistencias createRealExistence(Connection conn, 
																CencmbExistencias row, 
																Date beginDate,
																long codStorage, 
																long storageElement, 
																long codUnidad,
																String codTerm,
																long nUser) throws SQLException
	{
	  	CencmbExistencias cmbExistencias = null;
	  		// With a row, the result starts from row.copy() and the key and closing-quantity
	  		// setters are skipped, so those values are whatever the copy holds; without one, the
	  		// keys come from the arguments and the closing quantity starts at 0.0.
	  		if(row!=null)
	  		{
				cmbExistencias = (CencmbExistencias)row.copy();
	  		}
	  		else
	  		{
   			cmbExistencias = new CencmbExistencias();
    			cmbExistencias.setNUsuario(nUser);
    			cmbExistencias.setCantExistFinPer(0.0);
    			cmbExistencias.setCodAlmacen(codStorage);
    			cmbExistencias.setCodElemAlmac(storageElement);
    			cmbExistencias.setCodUnidad(codUnidad);
    			// A null or empty terminal code is stored as a null column rather than as an empty
    			// string.
    			if (codTerm != null && ! codTerm.equals("") )
    				cmbExistencias.setCodTermEn(codTerm);
    			else
    				cmbExistencias.setNullCodTermEn();
	      }
  	    
  	    // newId(conn) runs on both paths, before the date and the movement columns are set.
  	    cmbExistencias.newId(conn); 
  	    
  	  	/*  Se a√±aden todos los campos a null porque solo va a  contener  FEC_REGISTRO, 
  	  		 * COD_ALMACEN, COD_ELEMENTO_ALMAC, COD_UNIDAD, COD_USUARIO_EN, NUM_USUARIO y OPTIMIST_LOCK
  	  		 */
			cmbExistencias.setFecRegistro(beginDate);
  			// Each movement, price and ratio column gets 0 and is then flagged null, so the row
  			// reads as having no movements and calculateRealExistences skips these columns in its
  			// sum. CantExistFinPer is not touched here, so callers that need another closing
  			// quantity set it after this call.
  			cmbExistencias.setCantEntregas(0.0);
  			cmbExistencias.setNullCantEntregas();
  			cmbExistencias.setCantExped(0.0);
    			cmbExistencias.setNullCantExped();
  			cmbExistencias.setCantConsumos(0.0);
  			cmbExistencias.setNullCantConsumos();
  			cmbExistencias.setTrasvases(0.0);
  			cmbExistencias.setNullTrasvases();
  			cmbExistencias.setRegulEntregas(0.0);
  			cmbExistencias.setNullRegulEntregas();
  			cmbExistencias.setRegulExist(0.0);
  			cmbExistencias.setNullRegulExist();
  			cmbExistencias.setRegulConsumos(0.0);
  			cmbExistencias.setNullRegulConsumos();
  			cmbExistencias.setPrecUnitComp(0.0);
  			cmbExistencias.setNullPrecUnitComp();
  			cmbExistencias.setPrecUnitMedio(0.0);
  			cmbExistencias.setNullPrecUnitMedio();
  			cmbExistencias.setValExistPrecmed(0.0);
  			cmbExistencias.setNullValExistPrecmed();
  			cmbExistencias.setValExistComp(0.0);
  			cmbExistencias.setNullValExistComp();
			cmbExistencias.setFecHorActExtended(new Date(new java.util.Date().getTime()));
    			cmbExistencias.setNRatiosConsumos(0);
			cmbExistencias.setNullNRatiosConsumos();     
    	
      	return cmbExistencias;
   }

	public CencmbMermTranRechVirt createNotRealExistence(Connection conn, 
																			CencmbMermTranRechVirt row, 
																			Date beginDate, 
																			long codUdSumin,
																			long codMarco,
																			long codUnidad,
																			String codTerm,
																			long nUser) throws SQLException
	{
		CencmbMermTranRechVirt cmbMermTranRechVirt = null;
		
		// As in createRealExistence, a given row starts from row.copy() and the key setters are
		// skipped.
		if(row!=null)
		{
	         cmbMermTranRechVirt = (CencmbMermTranRechVirt)row.copy();		
		}
		else
		{
      	cmbMermTranRechVirt = new CencmbMermTranRechVirt();
    		cmbMermTranRechVirt.setNUsuario(nUser);
    		cmbMermTranRechVirt.setNUnidadSumin(codUdSumin);
    		cmbMermTranRechVirt.setNMarcosEntrega(codMarco);
    		cmbMermTranRechVirt.setCodUnidad(codUnidad);
    		if (codTerm != null && ! codTerm.equals("") )
    			cmbMermTranRechVirt.setCodTermEn(codTerm);
    		else
    			cmbMermTranRechVirt.setNullCodTermEn();
      }

		cmbMermTranRechVirt.newId(conn);
		cmbMermTranRechVirt.setFecRegistro(beginDate);
		// Only the loss quantity is reset, to 0 and then null; other values of a copied row stay
		// as the copy holds them.
		cmbMermTranRechVirt.setCantMermas(0.0);
		cmbMermTranRechVirt.setNullCantMermas();
		cmbMermTranRechVirt.setFecHorActExtended(new Date(new java.util.Date().getTime()));
      return cmbMermTranRechVirt;
   }


}
