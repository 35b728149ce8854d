/*
 * Brings the daily fuel existence records up to the current day for every company listed under the
 * batch's "UsersBatch" property entries, one entry at a time. Each entry supplies the login,
 * locale and company code. For each entry a connection is opened with auto-commit off and
 * CENCMB_EXISTENCIAS is locked. Real existences are then filled in for each storage element,
 * followed by not-real existences for each delivery frame, and everything is committed once at the
 * end. startUpdateExistencesBatch must run first because it sets m_log and m_errorBundle, which
 * the later methods read.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbCalculateExistences;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.util.CenCmbDate;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbUpdateExistencesBatch extends CenCmbBatchProcessInterface
{
	/**
	 * Null until startUpdateExistencesBatch assigns it; updateRealExistences and
	 * updateNotRealExistences call it directly, so they cannot run before that assignment.
	 */
	private Log m_log = null;
	/**
	 * Rebuilt for each property entry from that entry's language and country, then handed to
	 * queryRealExistences.
	 */
	private ResourceBundle m_errorBundle = null;

	/**
	 * The arguments are ignored; the entries to process come only from the property tree.
	 */
	public void start(String[] _args) 
	{
		start();
	}
     
	public static void main(String[] args) 
	{
		CenCmbUpdateExistencesBatch batch = new CenCmbUpdateExistencesBatch();
		batch.start();
 
	}
   
	/**
	 * Entries are processed in order inside a single try. An exception from one company leaves the
	 * loop, so the remaining entries are skipped and the execution is closed as NOK.
	 */
	public void start()
	{
		try
		{
			CenBdiLogMonitor.initExecution("OCENCBAE");

			String sClass = this.getClass().getName();
			// substring keeps the leading dot of the simple class name, giving
			// "ocen.combustible.batchProcessList.CenCmbUpdateExistencesBatch.UsersBatch".
			String sPathProperties = "ocen.combustible.batchProcessList" + sClass.substring(sClass.lastIndexOf('.'));
			sPathProperties += ".UsersBatch";
 
			PropertiesManager propManager = PropertiesManager.getInstance();
			IDirectoryBrowser dirBrowser =  propManager.getBrowserForURL(sPathProperties);

			Enumeration batchList = dirBrowser.getAll();

			while (batchList.hasMoreElements())
			{
				IDirectoryBrowser dirBatch = (IDirectoryBrowser)batchList.nextElement();

				URL url = dirBatch.getURL();
				// Each child entry's properties are looked up by the fragment part of its URL.
				Properties batchProp = propManager.getProperties(url.getRef());

				String Str_loginName = batchProp.getProperty("loginName");
				String Str_language = batchProp.getProperty("languageCode");
				String Str_country = batchProp.getProperty("countryCode");
				// A missing or non-numeric companyCode throws NumberFormatException here, which
				// the catch below turns into a NOK end.
				long lon_idCompany = Long.parseLong(batchProp.getProperty("companyCode"));
			  
				startUpdateExistencesBatch(lon_idCompany,Str_loginName,Str_language,Str_country);				
			}
			
			CenBdiLogMonitor.endExecutionOK();
		}
		catch (Exception e)
		{
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(),e));
		} 
		catch(Throwable e) 
		{
		  CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(),e));
		}
	}
   
	private void startUpdateExistencesBatch(long _idCompany, String _loginName, String language, String country) throws Exception
	{
		/* Local Variables declaration */
    Log m_log = this.m_log;
		// Sets the shared logger that the update methods use afterwards.
		this.m_log = Log.getInstance();
    this.m_log.trace("INIT startUpdateExistencesBatch");
    Pool dbPool = null;
    Connection conn = null;
    Statement db_stmt = null;
    // Today's date is used for both phases; their daily loops run up to and including it.
    Date dat_queryDate = new Date(new java.util.Date().getTime());
        
    try
    {
			/* Get Error ResourceBundle */
			m_errorBundle = null;
			m_errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language,country)); 

			dbPool = Pool.getInstance();
        
			/* We make a database connection */
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// With auto-commit off, the inserts of both phases form one transaction that is
			// committed or rolled back together.
			conn.setAutoCommit(false);
        
			/* We look up the batch user */
			Vector vUser = GcssUser.search(conn, "LOGIN_NAME = '" + _loginName + "'", "");
        
			// With no matching user this company is aborted; when several match, the first one is
			// used.
			if (vUser.size() <= 0)
				throw new Exception("Batch User "+_loginName+" doesn't exist");
        
			long lon_idBatchUser = ((GcssUser)vUser.elementAt(0)).getUserId();
           
			db_stmt = conn.createStatement();
        
			/* We LOCK the existences table for doing the recalculate */
			db_stmt.execute("LOCK TABLE CENCMB_EXISTENCIAS IN ROW SHARE MODE NOWAIT"); 
        
			/* We Recalculate the existences which has some real data */
			updateRealExistences(conn, dat_queryDate, _idCompany, lon_idBatchUser);
			
			/* We Recalculate the existences which has not some real data */
			updateNotRealExistences(conn, dat_queryDate,lon_idBatchUser);
			
			/* We Commit the modifications in the database */
			conn.commit();
			// Reached only when both phases returned normally.
			this.m_log.trace("Commit");
    }
    catch (Exception e)
		{
			// The error is logged, the rollback discards every insert of this company, and the
			// exception is rethrown so that start closes the execution as NOK.
			CenBdiLogMonitor.criticalError("Error :["+CenBdiLogMonitor.standardMessage(e.toString(),e)+"]");
			try
			{
				this.m_log.trace("Rollback");
				conn.rollback();
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
				CenBdiLogMonitor.criticalError("Error :["+CenBdiLogMonitor.standardMessage(e2.toString(),e2)+"]");
			}
			throw e;
		}
		finally
		{
			// Runs on success and on failure alike, so the connection always goes back to the
			// pool.
			dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
			conn = null;
		}
    
    this.m_log.trace("END startUpdateExistencesBatch");
	}

	private void updateRealExistences(Connection _conn, Date _dat_DiaActual, long _lon_idCompany, long _lon_idBatchUser)  throws Exception
	{
		/* Local variables declaration */
		CenCmbBdiElements refBDIElements = null;
		CenCmbStorageElements refElemento = null;
		CencmbExistencias refExistencias = null;
		CenCmbCalculateExistences cmbCalcExistence = new CenCmbCalculateExistences();
		long lon_codUnidad = 0L;
		String str_codTermEn = "";

		m_log.trace("BATCH  BEGIN updateRealExistences");
    
		try
		{
		  refBDIElements = CenCmbBdiElements.getInstance(_lon_idCompany);
		  Vector vElemenAlmacenamiento = refBDIElements.getStorageElements();

		    
		  // A null list is only reported as a business error; it does not throw, so the not-real
		  // phase still runs.
		  if (vElemenAlmacenamiento!=null)
		  {
			for ( int i=0; i<vElemenAlmacenamiento.size();i++)
			  {
				refElemento = (CenCmbStorageElements)vElemenAlmacenamiento.get(i);
				if (refElemento!=null)
				{
				  long lon_codAlmacen = refElemento.getNCodElemAlmac();
				  Vector vec_Unidad = new Vector();
				  /* Base the storage element we search the intake unid and metering unid */
				  obtenerUnidadyTermEn(_conn, refElemento, vec_Unidad, _lon_idCompany);   
				  // The vector stays empty when no aggregation-level row matched; such storage
				  // elements are skipped without any record.
				  if (vec_Unidad.size()>0)
				  {
					// Index 0 holds the unit code as a Long and index 1 the term code, in the
					// order obtenerUnidadyTermEn adds them.
					lon_codUnidad = ((Long)vec_Unidad.elementAt(0)).longValue();
					str_codTermEn =  (String)vec_Unidad.elementAt(1);

					/* We search the existences for the storage element */
					refExistencias = generateRealExistences(_conn,_dat_DiaActual,refElemento.getNCodAlmacen(),refElemento.getNCodElemAlmac(),lon_codUnidad,str_codTermEn,_lon_idBatchUser);
				  }
				}
			 }
		  }
		  else
		  {
			CenBdiLogMonitor.businessError("No hay elementos de almacenamiento",true);
		  }
		}
		catch (Exception e)
		{
			// Any failure is logged and rethrown, which rolls back the whole company transaction.
			CenBdiLogMonitor.criticalError("Error :["+CenBdiLogMonitor.standardMessage(e.toString(),e)+"]");
			throw e;
		}

		m_log.trace("BATCH  END updateRealExistences");
	}
   
   
	
	/* Start the Business rules to calculate from a Date to the Actual day for all the storage element */
	private CencmbExistencias generateRealExistences(Connection _conn, java.sql.Date _dat_Fecha, long _lon_CodAlmacen, long _lon_CodElemAlmacen, long _lon_CodUnidad, String _str_CodTermEn,long _lon_idBatchUser) throws Exception 
	{
		// Finds the last real existence before the given date and then creates one record per day
		// up to that date. Each new record is computed from the previous one.
		CencmbExistencias cmbExistencias = null;
		CenCmbCalculateExistences cmbCalcExistence = new CenCmbCalculateExistences();

		Date dat_queryDate = _dat_Fecha;
		
		try
		{
			/* Query the last real existences of the storage element */
			cmbExistencias = cmbCalcExistence.queryRealExistences(_conn,dat_queryDate,_lon_CodAlmacen,_lon_CodElemAlmacen,m_log, m_errorBundle);
		}
		catch (BusinessRuleException brEx)
		{
			//No hay existencias reales para el elemento de almacenamiento 
		}
		
		// With no earlier real record (the BusinessRuleException above is swallowed), only the
		// given day gets a record. Otherwise the run starts the day after the last record. For
		// example, a last record three days ago yields records for two days ago, yesterday and
		// today.
		if (cmbExistencias==null)
		  dat_queryDate = _dat_Fecha;
		else
			dat_queryDate = CenCmbDate.calculaFecha(new Date(cmbExistencias.getFecRegistro().getTime()), "DIA", 1);
		
		while (dat_queryDate.compareTo(_dat_Fecha)<=0)
		{
			try
			{
				// The previous day's record is passed in, so each day builds on the one before. If
				// only the insert fails, the computed record still becomes the base for the next
				// day.
				cmbExistencias = cmbCalcExistence.createRealExistence(_conn, cmbExistencias, dat_queryDate,_lon_CodAlmacen,_lon_CodElemAlmacen,_lon_CodUnidad,_str_CodTermEn,_lon_idBatchUser);  
				cmbExistencias.setNUsuario(_lon_idBatchUser);
				cmbExistencias.insert(_conn);
			}
			catch (java.sql.SQLException sql_e)
			{
				/* The insert error is logged and the next day is processed */
				CenBdiLogMonitor.dataError("Error :["+CenBdiLogMonitor.standardMessage(sql_e.toString(),sql_e)+"]",true);
			}
			// The date is advanced outside the try, so a failed insert cannot make the loop repeat
			// the same day.
			dat_queryDate = CenCmbDate.calculaFecha(new Date(dat_queryDate.getTime()), "DIA", 1);
		}
        
		return cmbExistencias;
	}

	
	/**
	 * Exceptions here are logged but not rethrown, so the real existences are still committed when
	 * this phase fails.
	 */
	private void updateNotRealExistences(Connection _conn, Date _dat_DiaActual, long _lon_idBatchUser)  throws Exception
	{
		CencmbMermTranRechVirt refExistencias = null;
		m_log.trace("BATCH  BEGIN updateNotRealExistences");
		
		try
		{
		  /* We search the existences for the storage element */
		  refExistencias = generateNotRealExistences(_conn,_dat_DiaActual,_lon_idBatchUser);
		}
		catch (Exception e)
		{
			m_log.trace(e.toString());
			CenBdiLogMonitor.criticalError("Error :["+CenBdiLogMonitor.standardMessage(e.toString(),e)+"]");
		}

		m_log.trace("BATCH  END updateNotRealExistences");
	}

	
	

	/* Start the Business rules to calculate from a Date to the Actual day for all the storage element */
	public CencmbMermTranRechVirt generateNotRealExistences(Connection _conn, java.sql.Date _dat_Fecha,long _lon_idBatchUser) throws Exception 
	{
		Vector vec_NotReal = null; // The Trade Not Real is a vector
		CencmbMermTranRechVirt cmbMermTranRechVirt = null; // The Not Real (In and Outs)
		CenCmbCalculateExistences cmbCalcExistence = new CenCmbCalculateExistences();
		
		try
		{
		  // When the query raises a BusinessRuleException, nothing is generated and null is
		  // returned.
		  vec_NotReal = queryNotRealExistences(_conn,_dat_Fecha);
		}
		catch (BusinessRuleException brEx)
		{
		  return cmbMermTranRechVirt;
		}
		
		// Each element is the latest record of one delivery frame, as selected by
		// queryNotRealExistences.
		for (int int_Index=0;int_Index<vec_NotReal.size();int_Index++)
		{
			cmbMermTranRechVirt = (CencmbMermTranRechVirt)vec_NotReal.elementAt(int_Index);
			
			if (cmbMermTranRechVirt!=null)
			{			  
			  /* One record per day, from the day after the last record up to the given date */
				Date dat_queryDate = CenCmbDate.calculaFecha(new Date(cmbMermTranRechVirt.getFecRegistro().getTime()), "DIA", 1);
			  
				try
				{  
					while (dat_queryDate.compareTo(_dat_Fecha)<=0)
					{
						// The supply unit, frame, unit and term are read from the frame's current
						// record. Each iteration replaces that record with the new one, so these
						// values carry forward day by day.
						cmbMermTranRechVirt = cmbCalcExistence.createNotRealExistence(_conn, cmbMermTranRechVirt, dat_queryDate,cmbMermTranRechVirt.getNUnidadSumin(),cmbMermTranRechVirt.getNMarcosEntrega(),cmbMermTranRechVirt.getCodUnidad(),cmbMermTranRechVirt.getCodTermEn(),_lon_idBatchUser);
						
						// The date advances before the insert. An SQLException leaves the while
						// loop, so the remaining days of that frame are skipped.
						dat_queryDate = CenCmbDate.calculaFecha(dat_queryDate, "DIA", 1);
						
						cmbMermTranRechVirt.insert(_conn);
					}
				}
				catch (SQLException e)
				{
					// An insert error stops this delivery frame and the next one is processed
				}
					
		   }
		}
        
		// Returns the last record handled, or null when the list was empty.
		return cmbMermTranRechVirt;
	}


	/* This method search the existences for the not real data in the given date */
	private Vector queryNotRealExistences (Connection _conn, Date _queryDate) throws Exception
	{
		CencmbMermTranRechVirt cmbMermTranRechVirt = new CencmbMermTranRechVirt();
		Date dat_queryDate = new java.sql.Date((new java.util.Date()).getTime());
		Vector v_cmbExistencias = new Vector(); //Existences result
		
		double cantExistFinPer_total = 0.0;
		double cantExistFinPer_ant = 0.0;
		String str_Where = "";
		String str_Order = "";
                
		/* Last record before the given date of each delivery frame */
		str_Where = "(N_MARCOS_ENTREGA,FEC_REGISTRO) IN " +
					"(SELECT N_MARCOS_ENTREGA,MAX(FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT,CENCMB_UNIDAD_SUMIN WHERE CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' AND" + "\tFEC_REGISTRO < TO_DATE('" +_queryDate + "','YYYY/MM/DD') GROUP BY N_MARCOS_ENTREGA)";										
		// Only frames whose supply unit has COD_ESTADO 'CUR' are considered, and only records
		// strictly before the given date. Matching on the (frame, maximum date) pair yields one
		// row per frame, unless several rows share that date.
		v_cmbExistencias = CencmbMermTranRechVirt.search(_conn,str_Where, str_Order);
		
		return v_cmbExistencias;
	}

	
	private void obtenerUnidadyTermEn (Connection _conn, CenCmbStorageElements _elem_almac, Vector _vec_Unidad, long _lon_idCompany) throws Exception 
	{
	  /* Local variables declaration */
	  CencmbDatosNivelAgr dat_CmbDatosNivelAgr = null;
	  // Finds the consumption unit and term code for a storage element in the aggregation-level
	  // data. The filter uses the element's fuel type or subtype, its company, and its plant or no
	  // plant.
	  Vector vec_DatosNivelAgr = null;
	  String str_Where = "";
	  String str_Order = "";
	  CenCmbBdiElements refBDIElements = null;
		
	  refBDIElements = CenCmbBdiElements.getInstance(_lon_idCompany);
		
	  // Aggregation level 1 filters by fuel type; any other level filters by fuel subtype.
	  if (_elem_almac.getNNivelAgr() == 1)
		str_Where = "COD_TIPO_COMBUSTIBLE=" + _elem_almac.getNTipoCombustible();
	  else
		str_Where = "COD_SUBTIPO_COMBUSTIBLE=" + _elem_almac.getNSubtipoCombustible();


	  str_Where += " AND COD_EMPRESA=" + _lon_idCompany;

	  // The plant comes from the company's cached BDI elements, keyed by storage element code.
	  long l_cod_central = refBDIElements.getCodCentralByStorageElement(_elem_almac.getNCodElemAlmac());

	  /* Rows of the storage element's plant or without a plant */
	  str_Where += " AND (COD_CENTRAL_AGR = " + l_cod_central + " OR COD_CENTRAL_AGR IS NULL)";

	  vec_DatosNivelAgr = CencmbDatosNivelAgr.search(_conn,str_Where,str_Order);

	  // The order string is empty, so when both a plant-specific row and a row without plant
	  // match, this code does not decide which one comes first and is used.
	  if (vec_DatosNivelAgr.size()>0)
	  {
		dat_CmbDatosNivelAgr=(CencmbDatosNivelAgr)vec_DatosNivelAgr.elementAt (0);   
		if (dat_CmbDatosNivelAgr!=null)
		{
		  // Both values are appended only when a row was found. Otherwise the caller's vector
		  // stays empty and the element is skipped.
		  _vec_Unidad.addElement (new Long (dat_CmbDatosNivelAgr.getCodUnidadCon ()));
		  _vec_Unidad.addElement (dat_CmbDatosNivelAgr.getCodTermEnCon ());
		}
	  }
  }
	
}
