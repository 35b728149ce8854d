/*
 * Calculates monthly real specific consumptions for one budget and stores them. First,
 * executeQueries runs a grouped consumption query. fillConsumptions folds its rows into a nested
 * map: the outer key is the unit, central and group codes, the inner key is month and year, and
 * each entry holds summed energy quantity and cost. updateRealSpecificsConsumptions then reads
 * each unit's divisors for the ratio year and inserts one CONSUMOS_ESP row per result row. When
 * consumption exists for that key, it also inserts twelve monthly CONSUMOS_ESP_DATOS rows through
 * insertEnergiaDatos. Both passes must build the outer key in the same column order for lookups to
 * match.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptConsumosEsp;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptConsumosEspDatos;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds one caller's connection, locale, user, company and central list; nothing is reassigned
 * after construction, so an instance works for one company and locale.
 */
public class CenCmbGpCalcRealSpecificsConsumptions {

	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
		} // end of method toString

	/**
	 * Constructs a CenCmbGpCalcRealSpecificsConsumptions
	 *
	 * @param _conn 
	 *
	 */
	public CenCmbGpCalcRealSpecificsConsumptions(
	  Connection _conn  
	  , ResourceBundle _errorBundle
	  , String _language
	  , String _country
	  , long _user  
	  , long    company
	  , List   lstBudgetConfigCentrals
	  ,CenRqHeaderData rqHeader ) {
		// The connection is used by every query and insert but never closed in this class; closing
		// it is left to the caller.
		conn_ = _conn;
		errorBundle_ = _errorBundle;
		strLanguage_ = _language;
    strCountry_ = _country;
    user_ = _user;
    // Company, centrals and header belong to this instance.
    _lIdCompany = company;
    // The list is kept by reference, not copied; executeQueries reads its entries only when it
    // runs, so later changes by the caller are seen.
    _lstBudgetConfigCentrals = lstBudgetConfigCentrals;
    _rqHeader = rqHeader; 
	} // end of constructor

	/**
   * updateRealSpecificsConsumptions
	 * 
	 * @param _lon_id_presupuesto : The gcqs will search this.
	 * @param _dat_fechaRatio     : The gcqs will search this.
	 * @exception GcqsQuerySystemException : The exception will be propagated
	 * @exception SQLException : The exception will be propagated
	 */
	public void updateRealSpecificsConsumptions(long _lon_id_presupuesto
  		, Date _dat_fechaRatio)
		throws 
			GcqsQuerySystemException, SQLException, BusinessRuleException, InvalidRequest {

    ResultSet rs = null;
    CencmbPptConsumosEsp cencmbPptConsumosEsp = null;
		Calendar calendario = Calendar.getInstance();
		int int_mes = 1;
		StringBuffer  strKey = null;
		StringBuffer  strKey2 = null;
		GcqsQuerySystem querySystem = null;
		List vArguments = new Vector();
		List vArgQuery = new Vector();
		List vResults = null;
		Map  hmConsumptions = null;
		Map  hmQuantities   = null;
		List  lstConsum   = null;
		Calendar calDate = null;
		double value = 0;

    // executeQueries is called before the try block, so its exceptions reach the caller unchanged
    // instead of being turned into a BusinessRuleException.
    _log.trace("BEGIN updateRealSpecificsConsumptions");
	  
		// Get the real consumptions (we use a Map)
		hmConsumptions = executeQueries(_dat_fechaRatio);

		strKey = new StringBuffer(_STRING_BUFFER_SIZE);
		strKey2 = new StringBuffer(_STRING_BUFFER_SIZE);
		calDate = Calendar.getInstance();
		calDate.setTime(_dat_fechaRatio);
		// First day of month, so setting the month never rolls over
		calDate.set(Calendar.DATE, 1);
    
    try {
  		// Period from January of the ratio year to January of the next year
  	  calendario.setTime(_dat_fechaRatio);
      // The year string is taken before calendario is shifted, so it is always the ratio year.
      String Str_year = String.valueOf(calendario.get(Calendar.YEAR));
      
  		// Day of month and time of day carry over from the ratio date: 17 May 2023 becomes 17 May
  		// 2024, then 17 January 2024 as the end and 17 January 2023 as the start.
  		calendario.add(Calendar.YEAR, 1);
			calendario.set(Calendar.MONTH, 0);
			java.util.Date dat_fecha_fin = calendario.getTime();
			 
			calendario.add(Calendar.YEAR, -1);
			java.util.Date dat_fecha_inicio = calendario.getTime();
 		 
      // Execute query 
  		vArgQuery.add(CenCmbShared.getGlobalCteString(conn_,"CMB_CONSUME_SPECIFIC",errorBundle_));
  		// The argument order (constant, year, start, end) must match the parameters of the named
  		// query.
  		vArgQuery.add(Str_year);  		
  		vArgQuery.add(CenCmbDate.getDateString(dat_fecha_inicio));
  		vArgQuery.add(CenCmbDate.getDateString(dat_fecha_fin));	
  		
  		// GcqsQuerySystem takes a list of argument lists; this query gets a single list.
  		vArguments.add(vArgQuery);
      
      querySystem =
          new GcqsQuerySystem("CENCMB_MET_GP_CALC_INC_ENERGY_DAT",
                              (Vector)vArguments,
                              0,null,0,strLanguage_,strCountry_);
  		querySystem.setConnection(conn_);
      querySystem.execute();
      vResults =  querySystem.getResults();
      // Element 1 of the first result vector is cast to the ResultSet holding the per-unit
      // divisors VALOR_1 to VALOR_12.
      rs = (ResultSet)((Vector)vResults.get(0)).get(1);
      
      while (rs.next()) {
      	// The three codes are joined with no separator, in the same order fillConsumptions uses,
      	// so the map lookup below finds consumption for the same unit, central and group.
      	strKey = new StringBuffer(_STRING_BUFFER_SIZE);
      	// ID_CFG_UNID_PRESUP, COD_CENTRAL, COD_GRUPO
      	strKey.append(rs.getString("ID_CFG_UNID_PRESUP")); 
      	strKey.append(rs.getString("COD_CENTRAL"));
      	strKey.append(rs.getString("COD_GRUPO"));
      	// Insert data in db
      	// insert in CONSUMOS_ESP
        cencmbPptConsumosEsp = new CencmbPptConsumosEsp();
        // A header row is inserted for every result row even when no consumption exists for its
        // key; in that case it gets no monthly data rows.
        cencmbPptConsumosEsp.newId(conn_);
        cencmbPptConsumosEsp.setCentral(rs.getLong("COD_CENTRAL"));
        cencmbPptConsumosEsp.setGrupo(rs.getLong("COD_GRUPO"));
        cencmbPptConsumosEsp.setIdCfgUnidPresup(rs.getLong("ID_CFG_UNID_PRESUP"));
        cencmbPptConsumosEsp.setIdPresupuesto(_lon_id_presupuesto);
        cencmbPptConsumosEsp.setIdUnidad(rs.getLong("COD_UNIDAD"));
        cencmbPptConsumosEsp.setNUsuario(user_);
        cencmbPptConsumosEsp.setFecHorAct(new Date(new java.util.Date().getTime()));
        cencmbPptConsumosEsp.setOptimistLock(1);
        cencmbPptConsumosEsp.insert(conn_);	
        // insert in CONSUMOS_ESP_DATOS
        if ( hmConsumptions.containsKey(strKey.toString())){
        	hmQuantities = (HashMap)hmConsumptions.get(strKey.toString());
        	// For each month of the year, update bd.
        	for (int_mes=0;int_mes <12;int_mes++) {
        		// Resetting value each month stores a month without data as 0 instead of the
        		// previous month's result.
        		value = 0;
        		strKey2 = new StringBuffer(_STRING_BUFFER_SIZE);
            // With the day pinned to 1, month indexes 0 to 11 give January to December of the
            // ratio year; the key is the month number followed by the year, e.g. May 2023 gives
            // "52023", matching fillConsumptions.
            calDate.set(Calendar.MONTH, int_mes);
        		strKey2.append(calDate.get(Calendar.MONTH)+1).append(calDate.get(Calendar.YEAR));
        		if ((hmQuantities.containsKey(strKey2.toString()))){
        			// The specific consumption is the month's summed energy quantity (index 0; the
        			// cost at index 1 is not read here) divided by that month's VALOR column, e.g.
        			// 1500.0 / 300.0 gives 5.0. A divisor of zero or less keeps 0.
        			lstConsum =(List)hmQuantities.get(strKey2.toString());
        			// Avoid div by 0
        			if (rs.getDouble("VALOR_"+(int_mes+1)) > 0){
                value = ((Double)lstConsum.get(0)).doubleValue()/ rs.getDouble("VALOR_"+(int_mes+1));
        			}
        		}
        		// Data row for the month
        		insertEnergiaDatos(cencmbPptConsumosEsp.getIdConsumosEsp(), value, int_mes+1, _dat_fechaRatio );
        	}
        }
      }
    } catch (Exception e) {
    	// Any exception in the try, including SQL failures from the inserts, is logged and
    	// replaced by a BusinessRuleException with the errReadingRegister message and code 1. Rows
    	// already inserted are not undone here.
    	_log.error("Error: "+ e.getMessage());
      throw new BusinessRuleException(CenCmbError.getString(errorBundle_,"errReadingRegister"),1);
    }  finally {
      try {
  			// Statements are closed whether the loop succeeded or not; a close failure is only
  			// logged, so it never replaces the method's own outcome.
  			if (querySystem != null) {
  				querySystem.closeStatements();
  				querySystem = null;
  			}
        } catch (SQLException sqle) {
        	_log.error("Error: "+ sqle.getMessage());
          querySystem = null;
        }
     }	
    _log.trace("END updateRealSpecificsConsumptions");
	} // end of method updateRealSpecificsConsumptions
  
	/**
   * Insert a row in table CONSUMOS_ESP_DATOS
	 */
	private void insertEnergiaDatos(long _lon_ConsumosEspId, double _dou_valor, int _int_mes, Date _dat_fechaRatio)
		throws SQLException, BusinessRuleException {

		Calendar cal_nueva_fecha = Calendar.getInstance();
		CencmbPptConsumosEspDatos cencmbPptConsumosEspDatos = null;
		
		// The stored date is the first day of the given month in the ratio year, keeping the ratio
		// date's time of day; e.g. month 3 with 17 May 2023 gives 1 March 2023.
		cal_nueva_fecha.setTime(_dat_fechaRatio);
		cal_nueva_fecha.set(Calendar.DATE, 1);
		try {
	    cencmbPptConsumosEspDatos = new CencmbPptConsumosEspDatos();
	    cencmbPptConsumosEspDatos.newId(conn_);
	    cencmbPptConsumosEspDatos.setIdConsumosEsp( _lon_ConsumosEspId );
	    // _int_mes is 1-based while Calendar months are 0-based, hence the -1; the day was set to
	    // 1 first, so no month rolls over.
	    cal_nueva_fecha.set(Calendar.MONTH, _int_mes-1);
	    cencmbPptConsumosEspDatos.setFecha( new Date(cal_nueva_fecha.getTime().getTime()) );
	    cencmbPptConsumosEspDatos.setValor( _dou_valor );
	    cencmbPptConsumosEspDatos.setNUsuario(user_);
  		cencmbPptConsumosEspDatos.setFecHorAct(new Date(new java.util.Date().getTime()));
  		cencmbPptConsumosEspDatos.setOptimistLock(1);
	    cencmbPptConsumosEspDatos.insert(conn_);
		} catch (SQLException sqlE) {
    	// The error is logged and rethrown unchanged; updateRealSpecificsConsumptions turns it
    	// into a BusinessRuleException.
    	_log.error("Error: "+ sqlE.getMessage());
			throw sqlE;
		}
	} // end of method insertEnergiaDatos

  /**
   * executeQueries
   * It will bring the fuel consumptions for each unit/central/group into a Map
   * 
   * @exception GcqsQuerySystemException : The exception will be propagated
   * @exception SQLException : The exception will be propagated
   */
  private Map executeQueries(Date _fecRatio) 
    throws GcqsQuerySystemException, SQLException, BusinessRuleException, NumberFormatException, InvalidRequest   {
   
  	// Builds the two argument lists of the grouped consumption query, runs it, and hands only the
  	// first result set to fillConsumptions.
  	List     vResult    = null;
    GcqsQuerySystem querySystem = null;
   	String   strMethodName = "";
    List     vArguments = new Vector(1);
    List     vArgQuery1 = new Vector(4);
    List     vArgQuery2 = new Vector(2);
    Calendar ratioDate = null;
    Date  initDate = null;
    Date  endDate = null;
    Map hmConsumptions = null;
    List aux = null;
    
  	try {
      _log.trace("INIT CenCmbGpCalculateRealConsumptions.executeQueries");
      
  		// Prepare query (groups)
  	  strMethodName = "CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_GROUP";

  		/*
  		 * First query arguments: year, company id,
  		 * first day of the year and ratio date
  		 */
      ratioDate = Calendar.getInstance();
      ratioDate.setTime(_fecRatio);
      
  		// The end bound is the ratio date itself. Setting month 0 then gives January of the same
  		// year with the same day and time, e.g. 17 January 2023 to 17 May 2023.
  		endDate = new Date(ratioDate.getTime().getTime());
      ratioDate.set(Calendar.MONTH,0);
      initDate = new Date(ratioDate.getTime().getTime());
      vArgQuery1.add(String.valueOf(ratioDate.get(Calendar.YEAR)));

      vArgQuery1.add(Long.toString(_lIdCompany));
  		vArgQuery1.add(CenCmbDate.getDateString(initDate));
  		vArgQuery1.add(CenCmbDate.getDateString(endDate)); // has_mes

  		/*
  		 * Second query arguments: element types, store element types,
  		 * centrals, year and company id
  		 */
  	    String[] aElementTypes = 
  	    {CenCmbShared.getGlobalCteString(conn_,"CMB_central_element_type_bdi",errorBundle_),
  	     CenCmbShared.getGlobalCteString(conn_,"CMB_group_element_type_bdi",errorBundle_),
  	     CenCmbShared.getGlobalCteString(conn_,"CMB_park_st_element_type_bdi",errorBundle_),
  		   CenCmbShared.getGlobalCteString(conn_,"CMB_pila_st_element_type_bdi",errorBundle_),
  		   CenCmbShared.getGlobalCteString(conn_,"CMB_tank_st_element_type_bdi",errorBundle_)};
  		vArgQuery2.add(aElementTypes);
  		
  		String[] aStoreElementTypes = 
  		{CenCmbShared.getGlobalCteString(conn_
  				,"CMB_pila_st_element_type_bdi",errorBundle_),
  		 CenCmbShared.getGlobalCteString(conn_
  		 		,"CMB_tank_st_element_type_bdi",errorBundle_)};
  		vArgQuery2.add(aStoreElementTypes);
  		
  		String[] aCentrals = new String[_lstBudgetConfigCentrals.size( )];
  		for (int i = 0; i < _lstBudgetConfigCentrals.size( ); i++ ){
    		// Each entry is cast to String, so a non-String element throws ClassCastException; an
    		// empty list gives an empty array.
    		aCentrals[i] = (String) _lstBudgetConfigCentrals.get(i);
  		}
  		vArgQuery2.add(aCentrals);

  		vArgQuery2.add(String.valueOf(ratioDate.get(Calendar.YEAR)));
  		// add the idEmpresa
  		vArgQuery2.add(Long.toString(_lIdCompany));


  		vArguments.add(vArgQuery1);
  		vArguments.add(vArgQuery2);
      
      querySystem = new GcqsQuerySystem(strMethodName,(Vector)vArguments,0,null,0,strLanguage_,strCountry_);
      querySystem.setConnection(conn_);
  		querySystem.execute();
  		vResult =  querySystem.getResults();
  		// fillConsumptions reads the whole ResultSet here, before the finally block closes the
  		// statements that back it.
  		aux = (List)vResult.get(0);
  		hmConsumptions = fillConsumptions((ResultSet)aux.get(1),_fecRatio);
  	} 
  	catch (GcqsQuerySystemException e) {
      // Only query and SQL errors are logged here; BusinessRuleException, InvalidRequest and
      // NumberFormatException pass through unlogged.
      _log.error(e.getMessage());
  		throw e;
  	}
    
  	catch (SQLException e) {
      _log.error(e.getMessage());
  		throw e;
  	}
  	finally {
      try {
  			if (querySystem != null) {
  				querySystem.closeStatements();
  				querySystem = null;
  			}
      } catch (SQLException e) {
        // A close failure is rethrown from finally, which replaces any exception already leaving
        // the try block.
        _log.error(e.getMessage());
    		throw e;
      }
  	}
    _log.trace("END CenCmbGpCalculateRealConsumptions.executeQueries");
  	// On a normal return the map is never null; it is empty when the query returns no rows.
  	return hmConsumptions;
  }
  
	/**
	 * Fills the Map with values from the rs
	 * Creates a key with unit, central and group, and for that, with a new Map whose keys are the month and the 
	 * year, each containing a list with the remaining readed values 
	 */
	private Map fillConsumptions(ResultSet rs, Date _fecRatio ) throws SQLException, BusinessRuleException, GcqsQuerySystemException, InvalidRequest {
		// The outer key is the joined unit, central and group codes; its value maps a month and
		// year key to a two-element list of energy quantity and cost.
		Map hmResult = new HashMap(_HASH_MAP_SIZE); 
		Map hmQuantitys = new HashMap(_HASH_MAP_SIZE); 
	  StringBuffer  strKey = null;
	  StringBuffer  strKey2= null;  
	  List lstValues = null;
	  double dQuantity = 0;
	  double dValue = 0;
	  double dPCI = 0;
	  Calendar calDate = null;
	  
		_log.trace("INIT CenCmbGpCalculateRealConsumptions.fillConsumptions");
	  
		calDate = Calendar.getInstance();
		calDate.setTime(_fecRatio);
 
		while (rs.next()) {
			strKey = new StringBuffer(_STRING_BUFFER_SIZE);
			// ID_CFG_UNID_PRESUP, COD_CENTRAL, COD_GRUPO
			strKey.append(rs.getString("ID_CFG_UNID_PRESUP")); 
			strKey.append(rs.getString("COD_CENTRAL"));
			strKey.append(rs.getString("COD_GRUPO"));
			// Month and year key from FEC_RATIO
			strKey2 = new StringBuffer(_STRING_BUFFER_SIZE);
			// The month key comes from each row's FEC_RATIO, not from the ratio date; e.g. 31 May
			// 2023 gives "52023".
			calDate.setTime(rs.getDate("FEC_RATIO")); 
			strKey2.append(calDate.get(Calendar.MONTH)+1).append(calDate.get(Calendar.YEAR));
			if ((hmResult.containsKey(strKey.toString()))){
				// Key already exists
				// Get the quantities
				hmQuantitys = (HashMap)hmResult.get(strKey.toString());
				if (hmQuantitys.containsKey(strKey2.toString())){
					// Exists
					lstValues = (List)hmQuantitys.get(strKey2.toString());
					// Each row is converted to energy before summing, using its own fuel type,
					// subtype and PCI; ID_TIPO and ID_SUBTIPO must parse as integers or
					// NumberFormatException is thrown.
					dPCI = rs.getDouble("PCI");
					dQuantity = CenCmbGpUnitsConverter.getEnergyQuantity(
        		  Integer.parseInt(rs.getString("ID_TIPO")), Integer.parseInt(rs.getString("ID_SUBTIPO")), dPCI
        		  ,rs.getDouble("CANTIDAD_TOTAL_CONSUMO")
        		  ,conn_,_rqHeader, errorBundle_);

					// Rows with the same key and month accumulate: converted quantities 10.0 and
					// 5.0 with costs 100.0 and 40.0 give [15.0, 140.0].
					dQuantity = ((Double)lstValues.get(0)).doubleValue() + dQuantity;
					dValue    = ((Double)lstValues.get(1)).doubleValue() + rs.getDouble("COSTE_TOTAL_CONSUMO");
					lstValues.set(0, new Double(dQuantity));
					lstValues.set(1, new Double(dValue));
				} else {
					// Not exists
					lstValues = new Vector(2);
					dPCI = rs.getDouble("PCI");
					dQuantity = CenCmbGpUnitsConverter.getEnergyQuantity(
	        		  Integer.parseInt(rs.getString("ID_TIPO")), Integer.parseInt(rs.getString("ID_SUBTIPO")), dPCI 
	        		  ,rs.getDouble("CANTIDAD_TOTAL_CONSUMO")
	        		  ,conn_,_rqHeader, errorBundle_);
					lstValues.add(new Double(dQuantity));
					lstValues.add(new Double(rs.getDouble("COSTE_TOTAL_CONSUMO")));
				}
				// Putting back an existing list changes nothing; a new list adds the month.
				hmQuantitys.put(strKey2.toString(),lstValues);
			} else {
				// Key doesn't exist
				// Add to hmResult
				hmQuantitys = new HashMap(_HASH_MAP_SIZE); 
				lstValues = new Vector(2);
				dPCI = rs.getDouble("PCI");
				dQuantity = CenCmbGpUnitsConverter.getEnergyQuantity(
        		  Integer.parseInt(rs.getString("ID_TIPO")), Integer.parseInt(rs.getString("ID_SUBTIPO")), dPCI 
        		 ,rs.getDouble("CANTIDAD_TOTAL_CONSUMO")
        		 ,conn_,_rqHeader, errorBundle_);
				lstValues.add(new Double(dQuantity));
				lstValues.add(new Double(rs.getDouble("COSTE_TOTAL_CONSUMO")));
				hmQuantitys.put(strKey2.toString(), lstValues);
			}
			// Re-putting an existing month map changes nothing; for a new key it adds the entry.
			hmResult.put(strKey.toString(),hmQuantitys);
		}
		_log.trace("END CenCmbGpCalculateRealConsumptions.fillConsumptions");
		return hmResult;
	} // end of method fillConsumptions


	/* Attributes */
	private Connection conn_ = null;
	private ResourceBundle errorBundle_ = null;
	private long user_ = -1;
	private String strLanguage_ = null;
  private String strCountry_ = null;
  private Log _log  =  Log.getInstance();

  /**
   * These belong to the instance and are set by its constructor.
   */
  private long _lIdCompany = -1;
  private List _lstBudgetConfigCentrals = null;

  /**
   * These are initial capacities only; the maps and buffers grow past them.
   */
  private static final int _HASH_MAP_SIZE = 50;
	
	private static final int _STRING_BUFFER_SIZE = 25;
	
	/**
	 * Passed to every getEnergyQuantity call in fillConsumptions.
	 */
	private CenRqHeaderData 	     _rqHeader  = null;	

}
